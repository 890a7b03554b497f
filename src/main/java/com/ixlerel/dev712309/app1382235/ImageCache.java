/*
 * Process-wide singleton kept on the application context. A caller either gets a cached drawable
 * at once or gets null and a later callback: one background thread decodes the assets in turn, the
 * result goes into an LruCache weighed in bytes, and the callback is posted to the main looper so
 * ImageLoadRequest may touch its view.
 */
package com.ixlerel.dev712309.app1382235;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes gallery photos from the assets off the main thread and keeps them in memory, up to an
 * eighth of the heap.
 */
public class ImageCache
{
	private static ImageCache instance;

	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final ExecutorService decoder = Executors.newSingleThreadExecutor();
	/**
	 * The limit and sizeOf share one unit, bytes: a 256 MB heap allows 32 MB, and a 1000x1000 ARGB
	 * photo counts as 4,000,000.
	 */
	private final LruCache<String, BitmapDrawable> drawables = new LruCache<String, BitmapDrawable>((int)(Runtime.getRuntime().maxMemory() / 8))
	{
		@Override
		protected int sizeOf(String assetPath, BitmapDrawable drawable)
		{
			return drawable.getBitmap().getByteCount();
		}
	};

	private ImageCache(Context context)
	{
		this.context = context;
	}

	public static synchronized ImageCache getInstance(Context context)
	{
		// The instance is rebuilt only when the application context differs, so screens passing
		// themselves still share one cache.
		if (instance == null || instance.context != context.getApplicationContext())
			instance = new ImageCache(context.getApplicationContext());
		return instance;
	}

	/**
	 * Returns the drawable at once when it is cached. Otherwise decodes the asset in the
	 * background, keeps it, hands it to the request on the main thread, and returns null.
	 */
	public BitmapDrawable loadDrawable(final String assetPath, final ImageLoadRequest request)
	{
		BitmapDrawable cached = drawables.get(assetPath);
		if (cached != null)
			return cached;
		decoder.execute(new Runnable()
		{
			@Override
			public void run()
			{
				Bitmap bitmap = null;
				try (InputStream in = context.getAssets().open(assetPath))
				{
					bitmap = BitmapFactory.decodeStream(in);
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				// A missing asset or an undecodable stream leaves bitmap null; the request is then
				// never called back, and the view keeps what it showed.
				if (bitmap == null)
					return;
				final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
				drawables.put(assetPath, drawable);
				mainHandler.post(new Runnable()
				{
					@Override
					public void run()
					{
						request.onLoaded(drawable);
					}
				});
			}
		});
		return null;
	}
}
