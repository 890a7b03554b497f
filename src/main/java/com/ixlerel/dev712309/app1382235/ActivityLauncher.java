/*
 * Static helper with no instances that starts the screen an intent names from a given activity.
 */
package com.ixlerel.dev712309.app1382235;

import android.app.Activity;
import android.content.Intent;

public final class ActivityLauncher
{
	private ActivityLauncher()
	{
	}

	/**
	 * Starts the screen that the intent names.
	 */
	public static void launch(Activity activity, Intent intent)
	{
		activity.startActivity(intent);
	}
}
