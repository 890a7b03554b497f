/*
 * Holds the app's fixed wallpaper choices as compile-time constants, with read-only getters. It
 * also opens the system wallpaper picker when a fallback is wanted.
 */
package com.ixlerel.dev712309.app1382235;

import android.app.Activity;
import android.content.Intent;

/**
 * The app's settings for setting a wallpaper, and its fallback screen.
 */
public final class WallpaperHelper
{
	/**
	 * true: the "set as" chooser is used on every release, even below API 9; false: below API 9
	 * the photo is streamed straight to WallpaperManager.
	 */
	private static final boolean PREFERS_CHOOSER = true;

	/**
	 * true: when no app takes the "set as" chooser, the system's wallpaper picker opens; false:
	 * the photo is set as the wallpaper directly.
	 */
	private static final boolean HAS_FALLBACK = false;

	private WallpaperHelper()
	{
	}

	public static boolean prefersChooser()
	{
		// The value is a constant, so it never changes while the app runs.
		return PREFERS_CHOOSER;
	}

	public static boolean hasFallback()
	{
		return HAS_FALLBACK;
	}

	/**
	 * Opens the system's wallpaper picker.
	 */
	public static void showFallback(Activity activity)
	{
		// The set-wallpaper intent is wrapped in a chooser titled from a string resource. This
		// lets the user pick among every app that handles it.
		activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER), activity.getString(R.string.set_as_chooser_title)));
	}
}
