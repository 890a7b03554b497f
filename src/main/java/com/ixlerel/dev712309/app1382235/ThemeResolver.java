/*
 * Finds the theme resource a screen runs with, taking the screen's own manifest entry first and
 * the application's theme otherwise.
 */
package com.ixlerel.dev712309.app1382235;

import android.app.Activity;
import android.content.pm.PackageManager;

public final class ThemeResolver
{
	private ThemeResolver()
	{
	}

	/**
	 * The theme resource of the screen, or the application's theme when the screen sets none.
	 */
	public static int resolve(Activity activity)
	{
		try
		{
			int theme = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).getThemeResource();
			// A theme of 0 means the screen sets none; a screen the package manager cannot find
			// also falls through to the application's theme below.
			if (theme != 0)
				return theme;
		}
		catch (PackageManager.NameNotFoundException e)
		{
		}
		return activity.getApplicationInfo().theme;
	}
}
