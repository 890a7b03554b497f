/*
 * Shows a grid of photo thumbnails bundled as app assets and lets the user open one, set it as
 * wallpaper or share it from a long-press context menu. The nested adapter reads file names from a
 * string array and loads thumbnails through an image cache, and clicks come back to the activity
 * through ItemClickListener, which opens a detail screen at that index. Setting a wallpaper first
 * checks the write-storage permission and keeps the index in pendingPhotoIndex until the
 * permission callback. It then either streams the asset into WallpaperManager or copies it to
 * shared Pictures storage, registers it with MediaStore and offers an attach-data chooser. A
 * receiver registered in onCreate and removed in onDestroy shows a success toast when the
 * wallpaper changes while wallpaperPending is set.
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

public class Photogallery_1625493852_4b09254df0 extends AndromoActivity implements ItemClickListener {

	/**
	 * Read once when the class loads and static, so the nested view holder also sees it and uses
	 * it to decide whether a context menu is attached at all.
	 */
	private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
	private static boolean shareEnabled = true;


	/**
	 * Shared helper, used here only by isParentReachable.
	 */
	private static AndromoActivity.ActivityHelper navHelper = new AndromoActivity.ActivityHelper();

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    PhotoAdapter adapter;
    int lastIndex = -1;

    /**
     * Stays 0 until onCreate derives it from the display size.
     */
    private int thumbnailSize = 0;
	private int columnCount = 0;
	/**
	 * 0 selects a list and 1 a grid; nothing in this class assigns it, so the grid and its spacing
	 * decoration are what onCreate builds.
	 */
	private int layoutType = 1;

    private int pendingSelection = -1;
	/**
	 * Set just before a WallpaperManager.setStream call and cleared on failure or by the receiver,
	 * so the success toast only follows changes this activity started.
	 */
	private boolean wallpaperPending = false;
	/**
	 * Passed to requestPermissions; the value 2 matches the case handled in
	 * onRequestPermissionsResult.
	 */
	int permissionRequestCode;
	/**
	 * Carries the chosen photo across the asynchronous permission request.
	 */
	private int pendingPhotoIndex;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();



    private Uri exportPhotoToStorage(final int selectedIndex, final boolean isExportForWallpaper) {

		String assetPath = getPhotoPath(selectedIndex);
		File assetImage = null;

		if (assetPath != "") {
			Uri assetUri = Uri.parse(assetPath);
			if (assetUri != null) {

				String filename = assetUri.getLastPathSegment();
				String extension = filename.substring(filename.lastIndexOf("."));
				if (isExportForWallpaper) {
					if (filename != null && !("".equals(filename))) {
						extension = filename.substring(filename.lastIndexOf("."));
						filename = "wallpaper";
					} else {
						extension = ".jpg";
						filename = "wallpaper";
					}
				} else {
					if (filename == null || ("".equals(filename))) {
						extension = ".jpg";
						filename = "image";
					}
				}

				final File dir;

				// Older builds lack the public-directory call, so the same Pictures subfolder path
				// is built by hand.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					dir = new File(
						Environment.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_PICTURES),
							File.separator + "Example Studio");
				} else {
					dir = new File(
						Environment.getExternalStorageDirectory() +
							File.separator + "Pictures" + File.separator +
							"Example Studio");
				}

				// Creates the folder and any missing parents before uniqueFileUri probes it for
				// free names.
				if (!dir.exists()) {
					dir.mkdirs();
				}
				String externalUri = dir.getAbsolutePath();

				if (externalUri != null) {
					externalUri = uniqueFileUri(externalUri, filename, extension);
				}
				Uri resultUri = null;
				if (externalUri != null) {
					resultUri = Uri.parse(externalUri);
					if (resultUri != null) {
						assetImage = new File(resultUri.getPath());
					}
				}
				if (assetImage != null) {
					try {
						// openFd works only for assets stored uncompressed in the package. An
						// IOException here is printed and the URI is still returned.
						AssetFileDescriptor afd = getResources().getAssets().openFd(assetPath);
						copyAssetToFile(afd, assetImage);

						// Lets gallery apps and MediaStore find the new file.
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, resultUri));

					} catch (final IOException ioe) {
						ioe.printStackTrace();
					}
				}
				return resultUri;
			}
		}
		return null;
	}

	/**
	 * Looks up the MediaStore image row whose DATA column equals the file's absolute path and
	 * returns its content URI. If no row matches and the file exists, inserts a row holding only
	 * DATA. Returns null when neither applies. The cursor is closed in finally on every path.
	 */
	private static Uri findOrInsertMediaUri(final Context ctx, final File image) {
		Uri uri = null;
		String imagePath = image.getAbsolutePath();
		String[] projection = new String[] {
				MediaStore.Images.Media._ID };
		String selection = MediaStore.Images.Media.DATA + "=? ";
		String[] selectArgs = new String[] { imagePath};
		Cursor c = ctx.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				projection,
				selection,
				selectArgs,
				null);
		try {
			if (c != null && c.moveToFirst()) {
				// For example, id 42 yields the external images URI with "/42" appended.
				int id = c.getInt(c.getColumnIndex(MediaStore.Images.Media._ID));
				uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						String.valueOf(id));
			} else if (image.exists()) {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.DATA, imagePath);

				uri = ctx.getContentResolver().insert(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						values);
			}
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return uri;
	}

	// Returns a file URI in the given directory that does not clash with an existing file
	private static String uniqueFileUri(String directoryPath, String filename, String extension) {

		String uniqueName = filename + extension;
		File retFile = new File(directoryPath, uniqueName);
		// The counter goes before the extension: image.jpg, then image1.jpg, image2.jpg and so on
		// until a name is free.
		int i = 0;
		while (retFile.exists()) {
			i = i + 1;
			uniqueName =filename + i + extension;
			retFile = new File(directoryPath, uniqueName);
		}
		return "file://" + directoryPath + File.separator + uniqueName;
	}

	/**
	 * Streams the asset to the file in 8 KB chunks. Errors are printed and rethrown to the caller.
	 * Both streams are closed in finally, and closing the buffered output writes out its remaining
	 * bytes.
	 */
	private static void copyAssetToFile(final AssetFileDescriptor inputAssetDes, final File outputFile)
			throws IOException {
		byte[] scratch = new byte[8192];
		InputStream inputStream = null;
		OutputStream outputStream = null;
		try {
			inputStream = new BufferedInputStream(inputAssetDes.createInputStream());
			outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));
			// read returns -1 at the end; only the count actually read is written, since the last
			// chunk is usually short.
			for (int read; (read = inputStream.read(scratch)) != -1; ) {
				outputStream.write(scratch, 0, read);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (inputStream != null) { inputStream.close(); }
				if (outputStream != null) { outputStream.close(); }
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * Maps a grid index to an asset path under the gallery folder, or "" for an empty entry, which
	 * callers test to skip work. The adapter draws thumbnails from a different array, so both
	 * arrays need the same order and length for a click to reach the right photo.
	 */
	private String getPhotoPath(final int selectedIndex) {
		final Resources resources = getResources();
		final String[] files = resources.getStringArray(R.array.Photogallery_1625493852_4b09254df0_photo_files);

		String assetPath = "";

		// An index outside the array throws ArrayIndexOutOfBoundsException.
		if (!"".equals(files[selectedIndex])) {
			assetPath = "Photogallery_1625493852_4b09254df0/gallery_36/" + files[selectedIndex];
		} else {
			assetPath = "";
		}
		return assetPath;
	}

	// Sets the wallpaper directly through the WallpaperManager on old versions,
	// otherwise offers a "set as" chooser
	private void setAsWallpaper(final int selectedIndex) {

		if (!wallpaperEnabled) {
			return;
		}

		// From GINGERBREAD on, or when the helper prefers a chooser, the work goes through
		// setPhotoAs; only older builds stream the asset straight into WallpaperManager.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
			setPhotoAs(selectedIndex);
		} else {
			String assetPath = getPhotoPath(selectedIndex);
			if (assetPath != "") {
				try {
					// Set before setStream so the wallpaper-changed broadcast that follows finds
					// it true.
					wallpaperPending = true;
					InputStream instr = getResources().getAssets().open(assetPath);
					WallpaperManager.getInstance(this).setStream(instr);
					getActivityTitleForAnalytics();
				} catch (IOException e) {
					wallpaperPending = false;
					Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	/**
	 * Exports the photo, gets a MediaStore content URI for it and opens an attach-data chooser so
	 * the user can pick a target such as the wallpaper picker. If no activity handles the intent,
	 * the helper's fallback is shown when one exists; otherwise the asset is streamed into
	 * WallpaperManager directly.
	 */
	private void setPhotoAs(final int selectedIndex) {

		if (!wallpaperEnabled) {
			return;
		}
		String assetPath = getPhotoPath(selectedIndex);

		if (assetPath != "") {
			// wallpaperEnabled is true past the early return, so the export is named "wallpaper".
			Uri resultUri = exportPhotoToStorage(selectedIndex, wallpaperEnabled);
			Uri imageUri = findOrInsertMediaUri(this, new File(resultUri.getPath()));
			if (imageUri != null) {

				final Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
				intent.setDataAndType(imageUri, "image/*");
				intent.putExtra("mimeType", "image/*");
				// The grant flags let the receiving app open the content URI.
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				final Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
				chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


				getActivityTitleForAnalytics();
				try {
					startActivity(chooser);
					return;
				} catch(ActivityNotFoundException e) { }

				if (WallpaperHelper.hasFallback()) {
					WallpaperHelper.showFallback(this);
					return;
				}
				try {
					if (assetPath != "") {
						try {
							wallpaperPending = true;
							InputStream instr = getResources().getAssets().open(assetPath);
							WallpaperManager.getInstance(this).setStream(instr);
							getActivityTitleForAnalytics();
						} catch (IOException e) {
							wallpaperPending = false;
							Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
						}
					}
				} catch (NullPointerException npe) {
					return;
				}
			}
		}
	}

	// Callback from photo grid item click
	@Override
	public final void onItemClick(final int index) {
		try {
			// The detail activity is resolved by name at run time; if the class cannot be found
			// the click does nothing.
			final Class<?> c = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625493852_4b09254df0_Content");

			Intent detailIntent = new Intent(this, c);
			// CLEAR_TOP removes any activities above an existing instance of the detail screen,
			// and the index_position extra tells it which photo to show.
			detailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			detailIntent.putExtra("index_position", index);
			ActivityLauncher.launch(this, detailIntent);
		} catch (final ClassNotFoundException cnfe) {
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		final IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, filter);

		setToolbarTitle(R.string.Photogallery_1625493852_4b09254df0_activity_title);

		recyclerView = (RecyclerView) findViewById(R.id.recycler);
		if (recyclerView != null) {

			final Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();



			// Aims for about three thumbnails across the shorter side. On a 1920x1080 display:
			// min(640, 360) = 360, 1920 / 360 = 5 columns.
			thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			columnCount = display.getWidth() / thumbnailSize;

			// Rounds the column count up when the width is not an exact multiple; 5 < 5.33, so the
			// example uses 6 columns.
			if (columnCount < (double) display.getWidth() / (double) thumbnailSize) {
				columnCount++;
			}

			// Shrinks the thumbnails to fill the width exactly: 1920 / 6 = 320 px. On 1080x1920
			// the count stays 3 and the size stays 360.
			thumbnailSize = display.getWidth() / columnCount;


			// Item sizes never change the list size, so RecyclerView can skip remeasuring itself.
			recyclerView.setHasFixedSize(true);

			// 0 is a list, 1 is a grid
			switch(layoutType) {
				case 0:
					layoutManager = new LinearLayoutManager(this);
					break;
				case 1:
					layoutManager = new GridLayoutManager(this, columnCount);
					break;
				default:
					layoutManager = new LinearLayoutManager(this);
					break;
			}
			recyclerView.setLayoutManager(layoutManager);

			// specify an adapter
			adapter = new PhotoAdapter(this, thumbnailSize, this);

			if (layoutType == 1) {
				// Spacing is only needed between grid cells.
				recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0f));
			}

			recyclerView.setAdapter(adapter);

		}

		findViewById(R.id.contentAdLayout);
        AdManager.loadAds();
	}


	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}



	@Override
	public void onDestroy() {
		super.onDestroy();


		// Pairs with registerReceiver in onCreate; the receiver must not outlive the activity.
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	protected void setContentView() {
		// Layouts for this activity
		setContentView(R.layout.photo_index_main);
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		return super.onOptionsItemSelected(item);
	}


	@Override
	public boolean onContextItemSelected(final MenuItem item) {

		// The item id carries the photo index and the group id the action; both are set by the
		// holder's onCreateContextMenu.
		final int photoSelectedIndex = item.getItemId();

		// -1 is RecyclerView's value for a holder without a position, so no photo can be acted on.
		if (photoSelectedIndex == -1) {
			return super.onContextItemSelected(item);
		}

		switch(item.getGroupId()) {
		case 1: 	// Set as Wallpaper
			if (!wallpaperEnabled) {
				return true;
			}
			permissionRequestCode = 2;
			pendingPhotoIndex = photoSelectedIndex;

			// Without the permission, either a rationale dialog or a direct request follows, and
			// setAsWallpaper runs later from onRequestPermissionsResult; with it, the wallpaper is
			// set at once.
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
					!= PackageManager.PERMISSION_GRANTED) {

				if (ActivityCompat.shouldShowRequestPermissionRationale(
						this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					String requestRationale = getString(R.string.file_save_permission_request);
					DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog, final int which) {
							// Only OK asks for the permission; Cancel just closes the dialog.
							if (which == DialogInterface.BUTTON_POSITIVE) {
								ActivityCompat.requestPermissions(
										Photogallery_1625493852_4b09254df0.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
							}

						}
					};
					android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this).setMessage(requestRationale)
							.setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener);
					android.support.v7.app.AlertDialog dialog = builder.create();
					dialog.show();
				} else {
					ActivityCompat.requestPermissions(
							this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
				}
			} else {
				setAsWallpaper(photoSelectedIndex);
			}
			return true;
		// onCreateContextMenu never adds group 2; it is consumed without action.
		case 2:
			return true;
		case 3:		// Share
			if (!shareEnabled) {
				return true;
			}

			Intent shareIntent = getSharePhotoIntent(photoSelectedIndex);
			if (shareIntent != null) {
				startActivity(shareIntent);
			}
			return true;
		default:
			break;
		}
		return super.onContextItemSelected(item);
	}

	/**
	 * Builds an ACTION_SEND intent whose stream is a content URI made of the app's provider
	 * authority followed by the asset path, wrapped in a chooser. Returns null when sharing is off
	 * or the array entry is empty. The MIME type is image/jpeg whatever the file extension.
	 */
	private Intent getSharePhotoIntent(final int photoSelectedIndex) {

		if (!shareEnabled) {
			return null;
		}

		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.setType("image/jpeg");

		String assetPath = getPhotoPath(photoSelectedIndex);
		if (assetPath != "") {
			shareIntent.putExtra(
					Intent.EXTRA_STREAM,
					Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/" + assetPath)
			);
			shareIntent = Intent.createChooser(
					shareIntent,
					getString(R.string.share_using)
			);
		} else {
			shareIntent = null;
		}

		return shareIntent;
	}

    /**
     * Binds entries of the thumbnail array to square image cells of thumbnailPx, fixed when the
     * adapter is built, and passes the click listener to each holder it creates.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {

		private ImageCache imageLoader = null;
        Resources resources;

        String[] photoFiles;
		int photoArrayId = R.array.Photogallery_1625493852_4b09254df0_photo_index_files;

        private int thumbnailPx;

        private final LayoutInflater inflater;
        private ItemClickListener clickListener;

        public PhotoAdapter(final Context context, final int thumbnailPx, final ItemClickListener listener) {
           inflater = LayoutInflater.from(context);
			imageLoader = ImageCache.getInstance(context);
           resources = context.getResources();
            photoFiles = resources.getStringArray(photoArrayId);
            this.thumbnailPx = thumbnailPx;
            this.clickListener = listener;
        }

        // Replace the contents of a view (invoked by the layout manager)
		@Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder viewholder, final int position) {
            // - get element from your data set at this position
            // - replace the contents of the view with that element

            PhotoViewHolder holder = (PhotoViewHolder)viewholder;
            if (holder != null) {

            	if (holder.thumbnail != null) {

            		// Paths are built the same way as in getPhotoPath, but from the thumbnail
            		// array.
            		String filePath = "Photogallery_1625493852_4b09254df0/gallery_36/" + photoFiles[position];

					ImageLoadRequest request = new ImageLoadRequest(holder.thumbnail, filePath);
					// The path is stored as the view's tag before the cache call. When the cache
					// returns a drawable at once, it is shown and the tag cleared; otherwise the
					// request object keeps the view and path.
					holder.thumbnail.setTag(filePath);
					BitmapDrawable result = imageLoader.loadDrawable(filePath, request);
					if (result != null) {
						holder.thumbnail.setImageDrawable(result);
						holder.thumbnail.setTag(null);
					}
				}
            }
        }

        // Create new views (invoked by the layout manager)
		@Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            // create a new view
            View view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.index_grid_entry, parent, false);
            PhotoViewHolder vh = new PhotoViewHolder(view, thumbnailPx, clickListener);
            return vh;
        }

		@Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        /**
         * Sends clicks to the listener with the holder's adapter position, adds a context menu
         * only when wallpaper or sharing is enabled and forces the thumbnail to a square of the
         * given size.
         */
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener,
			View.OnCreateContextMenuListener {
            ImageView thumbnail = null;

            private ItemClickListener listener;

            public PhotoViewHolder(final View view, final int thumbnailPx, final ItemClickListener clickListener) {
                super(view);

                this.listener = clickListener;

                view.setOnClickListener(this);
                if (wallpaperEnabled || shareEnabled) {
                	view.setOnCreateContextMenuListener(this);
                }

                thumbnail = (ImageView)view.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailPx, thumbnailPx));
                }
            }

			@Override
            public final void onClick(final View v) {
                if (listener != null) {
                	// Can be -1 while a layout is pending; the value is passed on unchanged.
                	final int index = getAdapterPosition();
                    listener.onItemClick(index);
                }
            }

			@Override
			public final void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfo) {
				final int index = getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);

				if (wallpaperEnabled) {
					// Group 1 means wallpaper and group 3 share; the item id holds the photo index
					// for onContextItemSelected.
					menu.add(1, index, 0, R.string.photo_context_menu_wallpaper);
				}
				if (shareEnabled) {
					menu.add(3, index, 0, R.string.photo_context_menu_share);
				}
			}
        }
    }

    /**
     * An inner class, so it can read and clear the activity's wallpaperPending.
     */
    final class WallpaperReceiver extends BroadcastReceiver {
		@Override
        public final void onReceive(final Context context, final Intent intent) {
			// Wallpaper changes made by other apps leave the flag false and show nothing.
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1625493852_4b09254df0_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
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
	protected boolean isParentReachable() { return navHelper.isParentReachable(this, "material"); }

	@Override
	public void onBackPressed() {
		super.onBackPressed();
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
	public void onRequestPermissionsResult(final int requestCode,
										   final String[] permissions,
										   final int[] grantResults) {
		// Code 2 is the wallpaper request from onContextItemSelected; an empty result means the
		// request was cancelled, and only a grant sets the remembered photo as wallpaper. Other
		// codes go to the base class.
		switch (requestCode) {
			case 2: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setAsWallpaper(pendingPhotoIndex);
				}
				return;
			}
		}

		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();

		findViewById(R.id.contentAdLayout);
		AdManager.loadAds();
	}

}
