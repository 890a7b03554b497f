/*
 * A plain ViewPager with one added public field for the focused page's view; the two-argument
 * constructor is the one that layout inflation uses.
 */
package com.ixlerel.dev712309.app1382235;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The viewers' pager (@id/pager in photo_main).
 */
public class PhotoViewPager extends ViewPager
{
	/**
	 * The view of the page in focus; the viewers clear it when a page is selected.
	 */
	public View currentView;

	public PhotoViewPager(Context context)
	{
		super(context);
	}

	public PhotoViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
