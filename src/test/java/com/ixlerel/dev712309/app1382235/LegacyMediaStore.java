/*
 * A media store provider for tests, registered under MediaStore.AUTHORITY by install(). Each
 * insert records the _data path and returns the URI with that path's 1-based position as its id. A
 * query returns that id in an _id column when its first selection argument is a recorded path, and
 * null otherwise.
 */
package com.ixlerel.dev712309.app1382235;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The media store as an app that targets SDK 28 finds it on a device: it takes a row for a file
 * path (_data), which Robolectric's own media store refuses.
 */
public class LegacyMediaStore extends ContentProvider
{
	/**
	 * A path's place in this list is its row id minus one; duplicates are kept, and a query
	 * reports the first of them.
	 */
	private final List<String> paths = new ArrayList<>();

	static void install()
	{
		Robolectric.setupContentProvider(LegacyMediaStore.class, MediaStore.AUTHORITY);
	}

	@Override
	public boolean onCreate()
	{
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		// Only selectionArgs[0] is read, and the selection text, projection and URI are ignored.
		// For example, after inserting a and then b, querying b gives _id 2.
		if (!paths.contains(selectionArgs[0]))
			return null;
		MatrixCursor cursor = new MatrixCursor(new String[] { "_id" });
		cursor.addRow(new Object[] { paths.indexOf(selectionArgs[0]) + 1 });
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		paths.add(values.getAsString("_data"));
		return ContentUris.withAppendedId(uri, paths.size());
	}

	@Override
	public String getType(Uri uri)
	{
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		return 0;
	}
}
