/*
 * Abstract ContentProvider base that holds only a per-thread Boolean flag field.
 */
package com.ixlerel.dev712309.app1382235;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider
{
	private final ThreadLocal<Boolean> threadFlag = new ThreadLocal<Boolean>();
}
