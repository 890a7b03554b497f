/*
 * Static checks and rewrites of link URIs: sorting a link into the app's own scheme or a WebView
 * scheme, turning tel links into a form the dialer takes, and shortening link text for a toast.
 */
package com.ixlerel.dev712309.app1382235;

import android.net.Uri;

public final class UriUtils
{
	private UriUtils()
	{
	}

	/**
	 * A link of the app's own scheme, which opens one of its screens.
	 */
	public static boolean isAppLink(Uri uri)
	{
		// The constant goes first, so a relative link with no scheme gives false instead of
		// throwing.
		return "andromo".equals(uri.getScheme());
	}

	/**
	 * A link that stays in the WebView: web pages and the app's own files.
	 */
	public static boolean isWebUri(Uri uri)
	{
		String scheme = uri.getScheme();
		return "http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme);
	}

	/**
	 * The tel link as the dialer takes it: "tel://555-0100" and "tel:555-0100" both give
	 * "tel:555-0100".
	 */
	public static Uri toDialUri(Uri uri)
	{
		String number = uri.getSchemeSpecificPart();
		// Only one leading "//" is dropped; Uri.fromParts then encodes the rest as the
		// scheme-specific part.
		if (number.startsWith("//"))
			number = number.substring(2);
		return Uri.fromParts("tel", number, null);
	}

	/**
	 * The link as a toast shows it, with escapes decoded.
	 */
	public static String getDisplayText(Uri uri)
	{
		return Uri.decode(uri.toString());
	}

	/**
	 * Text longer than 60 characters is cut to 57 and ends in "...".
	 */
	public static String formatForDisplay(String text)
	{
		// null comes back as null. A 70-character text gives its first 57 characters plus "...",
		// so the result is exactly 60; a 60-character text is kept whole.
		if (text == null || text.length() <= 60)
			return text;
		return text.substring(0, 57) + "...";
	}
}
