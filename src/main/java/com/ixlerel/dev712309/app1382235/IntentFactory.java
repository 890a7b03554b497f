/*
 * Static helpers with no instances that ready link addresses before they go to other apps.
 */
package com.ixlerel.dev712309.app1382235;

import android.content.Intent;
import android.net.Uri;

import java.net.URISyntaxException;

public final class IntentFactory
{
	private IntentFactory()
	{
	}

	/**
	 * The uri that the caller's intent carries. The code is the caller's own and opaque: it is not
	 * decoded, and the uri goes on as it is.
	 */
	public static Uri prepare(Uri uri, int code)
	{
		return uri;
	}

	/**
	 * What another app is handed for a link that leaves the WebView: an intent: link gives the
	 * browser fallback address it carries, any other link stays as it is. An intent: link that
	 * cannot be read, or has no fallback, throws IllegalArgumentException.
	 */
	public static Uri toExternalUri(Uri uri)
	{
		if (!"intent".equals(uri.getScheme()))
			return uri;
		try
		{
			// URI_INTENT_SCHEME parses the whole intent: form, so a link carrying
			// S.browser_fallback_url=<address> yields that address as a string extra, while a link
			// carrying only a package and scheme has none and throws.
			String fallback = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME).getStringExtra("browser_fallback_url");
			if (fallback == null)
				throw new IllegalArgumentException("No fallback address in " + uri);
			return Uri.parse(fallback);
		}
		catch (URISyntaxException e)
		{
			throw new IllegalArgumentException(e);
		}
	}
}
