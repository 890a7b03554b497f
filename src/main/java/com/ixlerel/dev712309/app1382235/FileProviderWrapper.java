/*
 * Static pass-through to FileProvider.getUriForFile; the authority must name a FileProvider the
 * app declares, and the file must lie under its paths.
 */
package com.ixlerel.dev712309.app1382235;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

public final class FileProviderWrapper
{
	private FileProviderWrapper()
	{
	}

	/**
	 * The content address under which the support library's FileProvider serves the file.
	 */
	public static Uri getUriForFile(Context context, String authority, File file)
	{
		return FileProvider.getUriForFile(context, authority, file);
	}
}
