/*
 * Shows a grid of photo thumbnails taken from the app's assets and lets the user open one, set it
 * as wallpaper or share it. onCreate sizes the thumbnails from the display and attaches
 * ThumbnailAdapter. Its view holders send taps to onItemClick and long-press menu choices to
 * onContextItemSelected. The wallpaper action first makes sure storage write permission is
 * granted, directly or through a rationale dialog and onRequestPermissionsResult. applyWallpaper
 * then either copies the asset to public storage and offers it in a "set as" chooser, or streams
 * it straight to WallpaperManager. A receiver, registered in onCreate and unregistered in
 * onDestroy, toasts success for direct sets flagged by wallpaperPending.
 */
package com.ixlerel.dev712309.app1382235;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Photogallery_1625505093_54037f7b77 extends AndromoActivity
		implements ItemClickListener {

	/**
	 * Static so the static nested view holder can read it; it decides whether the wallpaper menu
	 * entry appears and whether applyWallpaper and attachWallpaperIntent do anything. It is read
	 * once, when the class loads.
	 */
	private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
	/**
	 * Controls the share menu entry and the share branch of onContextItemSelected; nothing here
	 * changes it from true.
	 */
	private static boolean shareEnabled = true;
    private static final ActivityHelper parentChecker = new ActivityHelper();

	RecyclerView.Adapter adapter = null;
	protected RecyclerView.LayoutManager layoutManager;
	int lastPosition = -1;
	/**
	 * Set to 2 before a wallpaper permission request. The rationale dialog's OK button reuses it,
	 * so both request routes reach case 2 of onRequestPermissionsResult.
	 */
	int permissionRequestCode;
    /**
     * Holds the long-pressed item index across the asynchronous permission request, so the same
     * photo is applied once access is granted.
     */
    private int pendingItemPosition;

	@Override
	protected String getActivityTitleForAnalytics() {
		String activityTitle = getString(R.string.Photogallery_1625505093_54037f7b77_activity_title);
		return activityTitle;
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Index";
	}

    private int pendingIndex = -1;
	/**
	 * Set true just before a direct WallpaperManager stream and cleared on IO failure or by the
	 * receiver. Wallpaper changes made without this flag therefore show no toast.
	 */
	private boolean wallpaperPending = false;

	/**
	 * Inner, not static, so it can read and clear the enclosing activity's wallpaperPending flag.
	 */
	final class WallpaperReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

	private Uri saveToPictures(int index, boolean applyWallpaper) {
		Uri uri = null;
		AssetFileDescriptor afd = null;
		String assetPath = getAssetPath(index);
		if (assetPath != "") {
			uri = Uri.parse(assetPath);
			if (uri != null) {
				String assetName = uri.getLastPathSegment();
				// The suffix keeps the dot, so "beach.jpg" gives ".jpg", which uniqueFilePath
				// appends after any version number.
				String filterSuffix = assetName.substring(assetName.lastIndexOf("."));
				if (applyWallpaper) {
					if (assetName != null && !"".equals(assetName)) {
						filterSuffix = assetName.substring(assetName.lastIndexOf("."));
						assetName = "wallpaper";
					} else {
						assetName = "wallpaper";
						filterSuffix = ".jpg";
					}
				} else {
					if (assetName == null || "".equals(assetName)) {
						assetName = "image";
						filterSuffix = ".jpg";
					}
				}
				File binDir = null;
				// Froyo and later ask the platform for the public pictures directory; older
				// versions build the same Pictures path by hand under the external storage root.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					binDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Sample Studio");
				} else {
					binDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Sample Studio");
				}
				// Creates the whole folder chain on first use, so that opening the destination
				// file for writing can succeed.
				if (!binDir.exists()) {
					binDir.mkdirs();
				}
				String outputPath = binDir.getAbsolutePath();
				String mediaStoreFilePath = (outputPath != null) ?
					uniqueFilePath(outputPath, assetName, filterSuffix) : null;
				Uri dstUri = (mediaStoreFilePath != null) ? Uri.parse(mediaStoreFilePath) : null;
				File dstFile = null;
				if (dstUri != null) {
					dstFile = new File(dstUri.getPath());
				}
				if (dstFile != null) {
					try {
						// The file is fully copied before the scan broadcast, so the scanner
						// indexes complete content. An IOException is printed and the method goes
						// on to return dstUri.
						afd = getResources().getAssets().openFd(assetPath);
						copyAssetToFile(afd, dstFile);
						Intent mediaStoreIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, dstUri);
						sendBroadcast(mediaStoreIntent);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// Returned whether or not the copy succeeded; findOrInsertMediaUri then inserts a
				// row only if the file exists.
				return dstUri;
			}
		}
		return null;
	}

	/**
	 * Looks for the MediaStore image row whose DATA column equals the file's absolute path and
	 * builds a content URI from its _ID. If there is no row and the file exists, it inserts a row
	 * holding only that path and returns the new URI. Otherwise it returns null.
	 */
	private static Uri findOrInsertMediaUri(Context context, File file) {
		Uri result = null;
		String filePath = file.getAbsolutePath();
		Cursor cursor = context.getContentResolver().query(
			MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {
			MediaStore.Images.Media._ID
		}, MediaStore.Images.Media.DATA + "=? ", new String[] {
			filePath
		}, null);
		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
			Uri mediaUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
			result = mediaUri;
		} else if (file.exists()) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, filePath);
			Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			result = uri;
		}
		return result;
	}

	private static String uniqueFilePath(String targetDir, String baseName, String filterSuffix) {
		int version = 0;
		String name = baseName + filterSuffix;
		File uniqueFile = new File(targetDir, name);
		while (uniqueFile.exists()) {
			version++;
			name = baseName + version + filterSuffix;
			uniqueFile = new File(targetDir, name);
		}
		return "file://" + targetDir + File.separator + name;
	}

	/**
	 * Streams the asset's bytes to dst in 8 KB chunks. The streams are closed in finally so the
	 * handles are released on failure too. Closing the buffered output flushes its last bytes.
	 * IOExceptions are printed and rethrown to the caller.
	 */
	private static void copyAssetToFile(AssetFileDescriptor src, File dst) throws IOException {
		InputStream in = null;
		OutputStream out = null;
		try {
			byte[] buf = new byte[8192];
			in = new BufferedInputStream(src.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(dst));
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * Maps a list index to an asset path in the fixed gallery folder using the photo_files array,
	 * which is a different array from the one the thumbnails use. Empty entries give "", and an
	 * index past the array's end throws ArrayIndexOutOfBoundsException.
	 */
	private String getAssetPath(int index) {
		String assetPath = "";
		Resources res = getResources();
		String[] photos = res.getStringArray(R.array.Photogallery_1625505093_54037f7b77_photo_files);
		if (!"".equals(photos[index])) {
			assetPath = "Photogallery_1625505093_54037f7b77/gallery_58/" + photos[index];
		}
		return assetPath;
	}

	/**
	 * On Gingerbread and later, or when WallpaperHelper.prefersChooser is true, the photo goes
	 * through the "set as" chooser. Otherwise the asset stream goes straight to WallpaperManager,
	 * with wallpaperPending raised first so the receiver can confirm success.
	 */
	private void applyWallpaper(int index) {
		if (wallpaperEnabled) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
                attachWallpaperIntent(index);
            } else {
                String assetPath = getAssetPath(index);
                if (assetPath != "") {
                    try {
                        wallpaperPending = true;
                        InputStream bitmapStream = getResources().getAssets().open(assetPath);
                        WallpaperManager.getInstance(this).setStream(bitmapStream);
                        getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
		}
	}

    /**
     * Saves a copy of the photo, resolves its MediaStore content URI and sends ACTION_ATTACH_DATA
     * through a chooser so the user picks the app that sets it. The grant flags let that app open
     * the URI. Without a matching activity, WallpaperHelper's fallback is shown if it has one;
     * otherwise the asset is set directly.
     */
    private void attachWallpaperIntent(int index) {
        if (wallpaperEnabled) {
            String assetPath = getAssetPath(index);
            if (assetPath != "") {
                Uri dstUri = saveToPictures(index, wallpaperEnabled);
                // The content URI from MediaStore, not the file URI, is handed to the chooser.
                Uri mediaUri = findOrInsertMediaUri(this, new File(dstUri.getPath()));
                if (mediaUri != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(mediaUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try {
                        startActivity(chooserIntent);
                    } catch (ActivityNotFoundException anf) {
                        if (WallpaperHelper.hasFallback()) {
                            WallpaperHelper.showFallback(this);
                            return;
                        }
                        try {
                            // no chooser available: set the asset as wallpaper directly
                            if (assetPath != "") {
                                try {
                                    wallpaperPending = true;
                                    InputStream bitmapStream = getResources().getAssets().open(assetPath);
                                    WallpaperManager.getInstance(this).setStream(bitmapStream);
                                    getActivityTitleForAnalytics();
                                } catch (IOException e) {
                                    wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (NullPointerException npe) {
                            // ignored
                        }
                    }
                }
            }
        }
    }

	/**
	 * Resolves the detail activity class by name at run time and opens it with the tapped position
	 * in "index_position". CLEAR_TOP closes any activities above an instance already in the task.
	 * If the class is not found, the tap does nothing.
	 */
	@Override
	public final void onItemClick(int position) {
		Intent intent = null;
		try {
			Class<?> activity = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625505093_54037f7b77_Content");
			intent = new Intent(this, activity);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("index_position", position);
			ActivityLauncher.launch(this, intent);
		} catch (ClassNotFoundException e) {
			// noop
		}
	}

	/**
	 * Static, so everything it needs comes through the constructor. It builds one square thumbnail
	 * per entry of the photo_index_files array and loads each image from the gallery asset folder
	 * through ImageCache.
	 */
	public static final class ThumbnailAdapter
			extends RecyclerView.Adapter {
		private final LayoutInflater inflater;
		private ImageCache imageCache = null;

		int photoArrayId = 0;

		String photoFiles[];
		Resources resources;

		private ItemClickListener clickListener;
        private int thumbnailSize = 0;

		public ThumbnailAdapter(Context context, int thumbSize, ItemClickListener listener) {
			inflater = LayoutInflater.from(context);
			imageCache = ImageCache.getInstance(context);
			photoArrayId = R.array.Photogallery_1625505093_54037f7b77_photo_index_files;
            resources = context.getResources();
            photoFiles = resources.getStringArray(photoArrayId);
            thumbnailSize = thumbSize;
			clickListener = listener;
		}

		/**
		 * Sizes the thumbnail view to a thumbnailSize square, passes taps to the listener and
		 * builds the long-press menu.
		 */
		public static final class ThumbnailViewHolder
				extends RecyclerView.ViewHolder
                implements View.OnClickListener, View.OnCreateContextMenuListener {
			ImageView thumbnail = null;
			private ItemClickListener clickListener;

			@Override
			public final void onCreateContextMenu(ContextMenu menu,
                                                  View v,
                                                  ContextMenu.ContextMenuInfo menuInfo) {

				// The adapter position becomes the menu item id and the group id marks the action
				// (1 wallpaper, 3 share); onContextItemSelected decodes both.
				int position = getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (wallpaperEnabled) {
					MenuItem menuItem = menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
				}
				if (shareEnabled) {
					MenuItem menuItem = menu.add(3, position, 0, R.string.photo_context_menu_share);
				}
			}

			@Override
			public final void onClick(View v) {
				if (clickListener != null) {
					int position = getAdapterPosition();
					clickListener.onItemClick(position);
				}
			}

			/**
			 * The menu listener is set only when at least one action is enabled, so a long press
			 * never opens a menu with nothing but a header.
			 */
			public ThumbnailViewHolder(View itemView, int thumbnailSize, ItemClickListener listener) {
                super(itemView);
                clickListener = listener;
                itemView.setOnClickListener(this);
                if (wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Both sides get the size computed in onCreate, so the grid's columns together
                    // span the display width.
                    LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize);
                    thumbnail.setLayoutParams(lparams);
                }
			}
		}//end holder

		// Create new views (invoked by the layout manager)
		@Override
		public final RecyclerView.ViewHolder
		onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new ThumbnailViewHolder(itemView, thumbnailSize, clickListener);
		}

		// Replace the contents of a view (invoked by the layout manager)
		@SuppressWarnings("deprecation")
		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
			BitmapDrawable drawable = null;
			BitmapDrawable holderDrawable = null;
			ThumbnailViewHolder mHolder = (ThumbnailViewHolder)viewHolder;
			if (mHolder != null && mHolder.thumbnail != null) {
				String filePath = "Photogallery_1625505093_54037f7b77/gallery_58/" + photoFiles[position];
				ImageLoadRequest callback = null;
				callback = new ImageLoadRequest(mHolder.thumbnail, filePath);
				mHolder.thumbnail.setTag(filePath);
				drawable = imageCache.loadDrawable(filePath, callback);
				if (drawable != null) {
					holderDrawable = drawable;
					mHolder.thumbnail.setImageDrawable(holderDrawable);
					mHolder.thumbnail.setTag(null);
				}
			}
		}

		// Return the size of your dataset (invoked by the layout manager)
		@Override
		public final int getItemCount() {
            // The count comes from the thumbnail array, while getAssetPath indexes photo_files
            // with the same positions.
            return photoFiles.length;
		}
	}//end adapter

    private int thumbnailSize = 0;
    private int columnCount = 0;
    /**
     * 1 selects the grid, with its spacing decoration; 0 or any other value gives a vertical list.
     */
    private int layoutType = 1;
    protected RecyclerView recyclerView = null;

	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_index_main);
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected boolean isParentReachable() {
		return parentChecker.isParentReachable(this, "material");
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		return;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = super.onCreateOptionsMenu(menu);
		return result;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // register wallpaper receiver
        final IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Paired with the unregister call in onDestroy.
        registerReceiver(wallpaperReceiver, wallpaperFilter);
        setToolbarTitle(R.string.Photogallery_1625505093_54037f7b77_activity_title);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();	// deprecated
            // On a 1080x1920 display, min(360, 640) = 360 and 1080 / 360 = 3 columns, with no
            // remainder, so thumbnails stay at 360. On a 1920x1080 display the start is also 360,
            // and 1920 / 360 = 5.33, so 5 becomes 6 columns.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / thumbnailSize;
            // Rounds the column count up whenever the width is not an exact multiple. Thumbnails
            // are then shrunk to fit, so the landscape case gives 1920 / 6 = 320.
            if ((double) columnCount < ((double) display.getWidth() / (double) thumbnailSize)) {
                columnCount++;
            }
            thumbnailSize = display.getWidth() / columnCount;
            recyclerView.setHasFixedSize(true);
            switch (layoutType) {
                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }
            recyclerView.setLayoutManager(layoutManager);
            adapter = new ThumbnailAdapter(this, thumbnailSize, this);
            if (layoutType == 1) {
                // Adds 4.0F spacing between cells, only in grid mode.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            }
            recyclerView.setAdapter(adapter);
        }
        findViewById(R.id.contentAdLayout);
        AdManager.loadAds();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

	@Override
	public void
		onDelayedAdLoad() {
		super.onDelayedAdLoad();
		findViewById(R.id.contentAdLayout);
		AdManager.loadAds();
	}

    /**
     * An id of -1 (RecyclerView.NO_POSITION, from an unbound holder) and unknown groups go to
     * super. Group 1 applies the wallpaper at once when write access is granted. Otherwise it
     * shows a rationale dialog or requests access directly, both with code 2 and the stored
     * position. Group 3 shares the asset. Handled groups, including 2, which does nothing, return
     * true.
     */
    @SuppressWarnings("deprecation")
	@Override
    public boolean onContextItemSelected(MenuItem item) {
        int position = item.getItemId();
        if (position == -1) {
            return super.onContextItemSelected(item);
        }
	    String assetPath;
	    switch(item.getGroupId()) {
	        case 1:
			if (wallpaperEnabled) {
				permissionRequestCode = 2;
				pendingItemPosition = position;
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
					PackageManager.PERMISSION_GRANTED) {
					// Should we show an explanation?
					if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						String explanation = ((this.getString(R.string.file_save_permission_request) != null))
							? this.getString(R.string.file_save_permission_request)
							: "";
						android.support.v7.app.AlertDialog.Builder aDialog = new android.support.v7.app.AlertDialog.Builder(this);
						aDialog.setMessage(explanation).setPositiveButton(android.R.string.ok, permissionListener).setNegativeButton(android.R.string.cancel, permissionListener).create().show();
					} else {
						ActivityCompat.requestPermissions(this, new String[] {
							Manifest.permission.WRITE_EXTERNAL_STORAGE
						}, 2);
					}
				} else {
					applyWallpaper(position);
				}
			}
			break;
	        case 2:
	            break;
	        case 3:
	            if (shareEnabled) {
	                Intent chooserIntent = null;
	                if (shareEnabled) {
	                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
	                    shareIntent.setType("image/jpeg");
	                    assetPath = getAssetPath(position);
	                    if (assetPath != "") {
	                        // The URI joins the provider authority and the asset path. Unlike the
	                        // wallpaper route, sharing writes no copy to storage.
	                        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/" + assetPath));
	                        chooserIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
	                    }
	                }
	                if (chooserIntent != null) {
	                    startActivity(chooserIntent);
	                }
	            }
	            break;
	        default:
	            return super.onContextItemSelected(item);
	    }
	    return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean result = super.onOptionsItemSelected(menuItem);
        return result;
    }

    /**
     * Unregisters the receiver registered in onCreate; unregistering a receiver that is not
     * registered throws IllegalArgumentException.
     */
    @Override
    public void
        onDestroy() {
        super.onDestroy();

        // unbind listener for WallpaperReceiver
        unregisterReceiver(wallpaperReceiver);
    }

	/**
	 * Code 2 is the code used by both wallpaper request routes. A cancelled request gives empty
	 * grantResults and leaves the photo unapplied. Any other code goes to super.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
												 String permissions[], int[] grantResults) {
		switch (requestCode) {
			case 2: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					applyWallpaper(pendingItemPosition);
				}
				break;
			}
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}

	}

	/**
	 * OK asks for the permission again with permissionRequestCode. Cancel matches no case, so
	 * nothing is requested or applied.
	 */
	private final DialogInterface.OnClickListener permissionListener =
		new DialogInterface.OnClickListener() {
			@Override
			public final void onClick(DialogInterface dialog,
									  int which) {
				switch (which) {
					case DialogInterface.BUTTON_POSITIVE:
						ActivityCompat.requestPermissions(Photogallery_1625505093_54037f7b77.this, new String[] {
							Manifest.permission.WRITE_EXTERNAL_STORAGE
						}, permissionRequestCode);

						break;
				}
			}
		};

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

    @Override
    public void onResume() {
        super.onResume();
    }

}
