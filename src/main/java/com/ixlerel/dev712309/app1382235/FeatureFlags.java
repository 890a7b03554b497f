/*
 * Static helpers with no instances: a fixed wallpaper switch, and intents built from link
 * addresses, either a plain view intent, an sms intent, or a link that names one of the app's own
 * screens by its class.
 */
package com.ixlerel.dev712309.app1382235;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class FeatureFlags
{
	private FeatureFlags()
	{
	}

	/**
	 * The app's switch for "set as wallpaper"; the app ships with the feature on.
	 */
	public static boolean isWallpaperDisabled()
	{
		return false;
	}

	/**
	 * Opens the address in another app; throws ActivityNotFoundException when none takes it.
	 */
	public static void openUrl(Context context, String url)
	{
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/**
	 * The intent for an sms or smsto link: smsto writes to the number, sms views it.
	 */
	public static Intent createIntent(Uri uri, String scheme)
	{
		return new Intent("smsto".equals(scheme) ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW, uri);
	}

	/**
	 * Opens a link of the app's own scheme, andromo://<screen class>/<page>, as that screen, with
	 * the page in the NAVIGATION_PAGE extra. Returns false when the app has no such screen.
	 */
	public static boolean openAppLink(Activity activity, Uri uri)
	{
		try
		{
			Intent intent = new Intent(activity, Class.forName(activity.getPackageName() + "." + uri.getHost()));
			// resolveActivity gives null when the class exists but is not a screen the package
			// manager can start, so that case also returns false.
			if (intent.resolveActivity(activity.getPackageManager()) == null)
				return false;
			intent.putExtra("com.ixlerel.dev712309.app1382235.NAVIGATION_PAGE", uri.getPath());
			activity.startActivity(intent);
			return true;
		}
		catch (ClassNotFoundException e)
		{
			return false;
		}
		catch (ActivityNotFoundException e)
		{
			return false;
		}
	}
}
