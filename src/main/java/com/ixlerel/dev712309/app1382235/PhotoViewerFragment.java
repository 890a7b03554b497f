/*
 * Every setting goes into the argument bundle so that a recreated page gets it back; the cache is
 * a plain field that only newInstance sets. onCreateView fills in the texts, applies the stored
 * caption state, tags the image view with its path and asks the cache, setting the image at once
 * on a hit and leaving it to the callback on a miss. setCaptionsVisible works both before and
 * after the view exists.
 */
package com.ixlerel.dev712309.app1382235;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of a viewer: the photo, with its title and caption in a panel that shows or hides.
 */
public class PhotoViewerFragment extends Fragment
{
	private static final String ASSET_PATH = "assetPath";
	private static final String TITLE = "title";
	private static final String CAPTION = "caption";
	private static final String CAPTIONS_VISIBLE = "captionsVisible";

	private ImageCache imageCache;
	private View captionPanel;

	public static PhotoViewerFragment newInstance(String assetPath, String title, String caption, boolean captionsVisible, ImageCache cache)
	{
		PhotoViewerFragment fragment = new PhotoViewerFragment();
		Bundle args = new Bundle();
		args.putString(ASSET_PATH, assetPath);
		args.putString(TITLE, title);
		args.putString(CAPTION, caption);
		args.putBoolean(CAPTIONS_VISIBLE, captionsVisible);
		fragment.setArguments(args);
		fragment.imageCache = cache;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Bundle args = getArguments();
		View view = inflater.inflate(R.layout.photo_viewer_page, container, false);
		((TextView)view.findViewById(R.id.title)).setText(args.getString(TITLE));
		((TextView)view.findViewById(R.id.caption)).setText(args.getString(CAPTION));
		captionPanel = view.findViewById(R.id.caption_panel);
		// No animation here, so a page that has just been built shows its captions in their stored
		// state at once.
		setCaptionsVisible(args.getBoolean(CAPTIONS_VISIBLE), false);

		// A page restored by the pager has no cache handed in.
		if (imageCache == null)
			imageCache = ImageCache.getInstance(inflater.getContext());
		String assetPath = args.getString(ASSET_PATH);
		ImageView photo = (ImageView)view.findViewById(R.id.photo);
		// The tag goes on before loadDrawable, so the later callback's tag check matches this
		// path.
		photo.setTag(assetPath);
		BitmapDrawable drawable = imageCache.loadDrawable(assetPath, new ImageLoadRequest(photo, assetPath));
		if (drawable != null)
			photo.setImageDrawable(drawable);
		return view;
	}

	/**
	 * Shows or hides the caption panel, fading it when animate; a page not yet shown keeps the
	 * state for when it is.
	 */
	public void setCaptionsVisible(boolean visible, boolean animate)
	{
		// The state is written to the arguments so the next onCreateView and a recreated page keep
		// it; this needs arguments from newInstance, because getArguments() is otherwise null.
		getArguments().putBoolean(CAPTIONS_VISIBLE, visible);
		if (captionPanel == null)
			return;
		captionPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
		if (animate)
		{
			AlphaAnimation fade = visible ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
			fade.setDuration(300);
			captionPanel.startAnimation(fade);
		}
	}
}
