/*
 * ImageCache calls this back on the main thread once its decode finishes.
 */
package com.ixlerel.dev712309.app1382235;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * An image view waiting for an asset. The image is set only while the view's tag still equals the
 * path, so a view recycled for another photo in the meantime is left alone.
 */
public class ImageLoadRequest
{
	private final ImageView view;
	private final String assetPath;

	public ImageLoadRequest(ImageView view, String assetPath)
	{
		this.view = view;
		this.assetPath = assetPath;
	}

	void onLoaded(BitmapDrawable drawable)
	{
		// Relies on the caller having set the tag to the path before asking the cache, as
		// PhotoViewerFragment does.
		if (assetPath.equals(view.getTag()))
			view.setImageDrawable(drawable);
	}
}
