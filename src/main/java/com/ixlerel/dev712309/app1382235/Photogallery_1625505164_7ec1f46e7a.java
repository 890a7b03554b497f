/*
 * Shows a scrolling grid of photo thumbnails taken from the app's assets, opens a detail screen
 * when one is tapped, and offers a long-press menu to set a photo as wallpaper or share it.
 * onCreate sizes the grid from the display and attaches ThumbnailAdapter; its view holders send
 * taps to onItemClick and build the context menu, with the action as group id and the adapter
 * position as item id. onContextItemSelected handles the menu, and a wallpaper request may wait
 * for the storage permission, saving the position in pendingItemId until
 * onRequestPermissionsResult runs. The wallpaperPending flag is shared with WallpaperReceiver,
 * which is registered in onCreate and unregistered in onDestroy.
 */
package com.ixlerel.dev712309.app1382235;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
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

/**
 * Implements ItemClickListener so the adapter's view holders can report taps straight back to this
 * activity.
 */
public class Photogallery_1625505164_7ec1f46e7a extends AndromoActivity implements ItemClickListener {

	/**
	 * Read once when the class loads; it controls the wallpaper menu entry, setAsWallpaper and
	 * attachOrSetWallpaper.
	 */
	private final static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
	private final static boolean shareEnabled = true;

	/**
	 * One static helper shared by all instances; isParentReachable delegates to it.
	 */
	private final static AndromoActivity.ActivityHelper parentChecker = new AndromoActivity.ActivityHelper();

	protected RecyclerView recyclerView;
	ThumbnailAdapter adapter;
	protected RecyclerView.LayoutManager layoutManager;

	/**
	 * Set to 2 before each storage permission request, matching the case 2 branch in
	 * onRequestPermissionsResult.
	 */
	int permissionRequestCode;
	/**
	 * Adapter position of the photo waiting for the wallpaper action, kept because the permission
	 * result arrives in a later callback.
	 */
	private int pendingItemId;

	int selectedIndex = -1;
	private int lastIndex = -1;

	// At the beginning, we don't expect a confirmation (pending) that our wallpaper change has been successful.
	private boolean wallpaperPending = false;

	// This BroadcastReceiver waits for the wallpaper change confirmation by the operating system and
	// shows a toast in this case.
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

	/**
	 * Computed in onCreate from the display size; columnWidth also becomes the square thumbnail
	 * size.
	 */
	private int columnWidth = 0;
	private int spanCount = 0;
	/**
	 * Chooses the layout manager in onCreate: 1 gives a grid, 0 or any other value gives a
	 * vertical list.
	 */
	private int layoutStyle = 1;

    //region copyPhotoToStorage()
    /**
     * Copies the given image from the assets to the public pictures folder and returns the URI of the copy.
     */
    private Uri copyPhotoToStorage(final int index, final boolean usedForWallpaper) {

        // A relative asset path such as the gallery folder plus "x.jpg", or an empty string when
        // the array entry is empty.
        final String absolutePathUri = getPhotoPath(index);
        File outputFile = null;
        Uri outputFileUri = null;
        String fileNameWithoutExtension;

        if (absolutePathUri != "") {

            final Uri contentUri = Uri.parse(absolutePathUri);
            if (contentUri != null) {

                // Parsing the relative path yields its final segment, e.g. "x.jpg", from which the
                // name and extension are taken.
                final String contentSegment = contentUri.getLastPathSegment();
                // Takes the text from the last dot onward, so "x.jpg" gives ".jpg".
                String fileExtension = contentSegment.substring(contentSegment.lastIndexOf("."));
                // Wallpaper copies all share the base name "wallpaper", so repeated copies become
                // wallpaper.jpg, wallpaper1.jpg and so on. Otherwise the segment itself is used as
                // the base name.
                if (usedForWallpaper) {
                    if ((contentSegment == null) || ("".equals(contentSegment))) {
                        fileNameWithoutExtension = "wallpaper";
                        fileExtension = ".jpg";
                    } else {
                        fileNameWithoutExtension = "wallpaper";
                        fileExtension = contentSegment.substring(contentSegment.lastIndexOf("."));
                    }
                } else {
                    if ((contentSegment == null) || ("".equals(contentSegment))) {
                        fileNameWithoutExtension = "image";
                        fileExtension = ".jpg";
                    } else {
                        fileNameWithoutExtension = contentSegment;
                    }
                }

                File picturesDirectory;
                // Both branches point at the same subfolder of the public Pictures directory; the
                // older branch builds that path by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    picturesDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Example Studio");
                } else {
                    picturesDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Example Studio");
                }

                File appImagesDirectory = picturesDirectory;
                // Creates the folder on first use so the later file write has a parent directory.
                if (!appImagesDirectory.exists()) {
                    appImagesDirectory.mkdirs();
                }

                // Determine an unique filename of the destination file.
                String uniqueEmptyFileUri = null;
                String uniqueEmptyFilepath = appImagesDirectory.getAbsolutePath();
                if (uniqueEmptyFilepath != null) {
                    // Picks a name that does not yet exist, so earlier copies are never
                    // overwritten.
                    uniqueEmptyFileUri = uniqueFileUri(uniqueEmptyFilepath, fileNameWithoutExtension, fileExtension);
                }

                if (uniqueEmptyFileUri != null) {
                    outputFileUri = Uri.parse(uniqueEmptyFileUri);
                    if (outputFileUri != null) {
                        outputFile = new File(outputFileUri.getPath());
                    }
                }

                if (outputFile != null) {
                    try {
                        final AssetManager assetManager = getResources().getAssets();
                        // The asset is opened by its relative path inside the APK's assets, not
                        // through the URI built above.
                        final AssetFileDescriptor assetFileDescriptor = assetManager.openFd(absolutePathUri);
                        copyAsset(assetFileDescriptor, outputFile);
                        // Asks the media scanner to index the new file, so it appears to gallery
                        // apps and can be found through MediaStore.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, outputFileUri));
                    } catch (IOException ex) {
                        // The error is only printed; the computed URI is returned anyway, so the
                        // result does not show whether the copy succeeded.
                        ex.printStackTrace();
                    }
                }

            }
        }

        // Null when the photo path is empty or no destination file could be chosen.
        return outputFileUri;
    }
    //endregion

    //region findOrInsertMediaUri()
    private static Uri findOrInsertMediaUri(final Context context, final File imageFile) {

        // Looks up the MediaStore row whose DATA column equals the file's absolute path and asks
        // only for its _ID.
        final String imagePath = imageFile.getAbsolutePath();
        final String[] projection = { MediaStore.Images.Media._ID };
        final String selection = MediaStore.Images.Media.DATA + "=? ";
        final String[] selectionArgs = new String[] { imagePath };
        final ContentResolver contentResolver = context.getContentResolver();
        final Cursor c = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
        // On a match, the row id is appended to the external images URI, e.g. id 42 gives that URI
        // followed by "/42".
        if (c != null && c.moveToFirst()) {
            final int id = c.getInt(c.getColumnIndex(MediaStore.MediaColumns._ID));
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else if (imageFile.exists()) {
            final ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, imagePath);
            return contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            // Null when the file is neither indexed nor present on disk.
            return null;
        }
    }
    //endregion

    //region uniqueFileUri()
    // Returns a file URI from the given prefix and suffix that does not exist in the given directory.
    private static String uniqueFileUri(String directory, String prefix, String suffix) {

        final String fileUriPrefix = "file://";

        // The counter starts at 0, but the first name tried has no number, e.g. "wallpaper.jpg".
        int fileInfix = 0;
        String fileName = prefix + suffix;
        File outputFile = new File(directory, fileName);

        // When a file already exists in the output folder, modify the name until it is unique.
        while (outputFile.exists()) {
            // Numbers are appended straight after the prefix: if wallpaper.jpg and wallpaper1.jpg
            // exist, the loop stops at wallpaper2.jpg.
            ++fileInfix;
            fileName = prefix + fileInfix + suffix;
            outputFile = new File(directory, fileName);
        }

        // The name is only checked, not reserved; the file itself is created later, when copyAsset
        // opens it for writing.
        return fileUriPrefix + directory + File.separator + fileName;
    }
    //endregion

	//region copyAsset()
	private static void copyAsset(AssetFileDescriptor source, File dst) throws IOException {

		InputStream in = null;
		OutputStream out = null;

		try {

			// The copy goes through a fixed 8 KB buffer, so memory use does not depend on the
			// image size.
			final int bufferSize = 8192;
			final byte[] buffer = new byte[bufferSize];
			int count;

			in = new BufferedInputStream(source.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(dst));

			// Only the bytes actually read are written, so a short final chunk is copied
			// correctly, and the loop ends when read returns -1.
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}

		} catch (IOException ex) {
			ex.printStackTrace();
			// The exception is rethrown after printing, so the caller's catch block still sees the
			// failure.
			throw ex;
		} finally {
			// Closing the buffered output also flushes its remaining bytes to the file.
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}
	//endregion

	//region getPhotoPath()
	private String getPhotoPath(int index) {
		// The empty default tells callers that this array entry has no photo.
		String retVal = "";
		// Indexed by adapter positions that come from a different array, so both arrays must list
		// the photos in the same order; an index outside the array throws.
		final String[] fileArray = getResources().getStringArray(R.array.Photogallery_1625505164_7ec1f46e7a_photo_files);
		if (!"".equals(fileArray[index])) {
			retVal = "Photogallery_1625505164_7ec1f46e7a/" + "gallery_63/" + fileArray[index];
		}
		return retVal;
	}
	//endregion

	//region setAsWallpaper()
	private void setAsWallpaper(final int index) {

		// Guard that makes the method do nothing when the feature flag turns wallpapers off.
		if (!wallpaperEnabled) {
			return;
		}

		// On GINGERBREAD or later, or when the helper prefers a chooser, the photo goes through
		// the Attach Data chooser; otherwise the asset is streamed directly into the system
		// wallpaper.
		if ( (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) || (WallpaperHelper.prefersChooser()) ) {
			attachOrSetWallpaper(index);
		} else {
			final String absolutePhotoPath = getPhotoPath(index);
			if (absolutePhotoPath != "") {
				try {
					// Set before setStream so that the WALLPAPER_CHANGED broadcast caused by this
					// call produces the success toast.
					wallpaperPending = true;
					InputStream in = getResources().getAssets().open(absolutePhotoPath);
					WallpaperManager wm = WallpaperManager.getInstance(this);
					wm.setStream(in);
					getActivityTitleForAnalytics();
				} catch (IOException ex) {
					// Cleared on failure so that a later wallpaper change not caused by this
					// activity does not show a success toast.
					wallpaperPending = false;
					Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				}
			}
		}
	}
	//endregion

	//region attachOrSetWallpaper()
	/**
	 * Copies the photo to the public pictures folder and offers it through the Attach Data chooser;
	 * sets it directly through the WallpaperManager when no activity handles the chooser.
	 */
	private void attachOrSetWallpaper(final int index) {

		if (!wallpaperEnabled) {
			return;
		}

		final String absolutePhotoPath = getPhotoPath(index);
		if (absolutePhotoPath != "") {

			// wallpaperEnabled is true at this point, so the copy gets the "wallpaper" base name.
			Uri fileUri = copyPhotoToStorage(index, this.wallpaperEnabled);
			// Other apps get a MediaStore content URI for the copied file, because they open it
			// from there.
			Uri mediaUri = findOrInsertMediaUri(this, new File(fileUri.getPath()));

			if (mediaUri != null) {

				Intent wallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
				wallpaperIntent.setDataAndType(mediaUri, "image/*");
				wallpaperIntent.putExtra("mimeType", "image/*");
				// The grant flags let whichever app handles the chooser read the content URI.
				wallpaperIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

				String chooserTitle = getString(R.string.set_as_chooser_title);
				Intent chooserIntent = Intent.createChooser(wallpaperIntent, chooserTitle);
				// The chooser is started in a new task.
				chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				getActivityTitleForAnalytics();
				// Without any handler for the chooser, the helper's fallback is shown if it has
				// one; otherwise the asset is streamed into WallpaperManager as in setAsWallpaper.
				try {
					startActivity(chooserIntent);
				} catch (ActivityNotFoundException ex) {
                    if (WallpaperHelper.hasFallback()) {
                        WallpaperHelper.showFallback(this);
                    } else {
                        try {
                            if (absolutePhotoPath != "") {
                                try {
                                    wallpaperPending = true;
                                    InputStream in = getResources().getAssets().open(absolutePhotoPath);
                                    WallpaperManager wm = WallpaperManager.getInstance(this);
                                    wm.setStream(in);
                                    getActivityTitleForAnalytics();
                                } catch (IOException e) {
                                    wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (NullPointerException e) {

                        }
                    }
                }
			}
		}
	}
	//endregion

	@Override
	public final void onItemClick(int index) {
		try {
			// The detail activity is looked up by class name; if it cannot be found, the tap does
			// nothing.
			Class<?> detailClass = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625505164_7ec1f46e7a_Content");
			Intent intent = new Intent(this, detailClass);
			// If the detail screen is already in the task, the activities above it are cleared
			// instead of a second copy being stacked.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			// Pass the selected list index.
			intent.putExtra("index_position", index);

			ActivityLauncher.launch(this, intent);

		} catch (ClassNotFoundException e) {
		}
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1625505164_7ec1f46e7a_activity_title);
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
	public String[] getParentClassNamesArray() {
	    return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected boolean isParentReachable() {
		return parentChecker.isParentReachable(this, "material");
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		// onCreateContextMenu encodes the action as the group id (1 wallpaper, 3 share) and the
		// adapter position as the item id.
		final int groupId = item.getGroupId();
		final int posId = item.getItemId();
		boolean retVal = true;

		// -1 is RecyclerView's no-position value, returned when the holder was not bound as the
		// menu was built; such items go to the superclass.
		if (posId == -1) {
			return super.onContextItemSelected(item);
		} else {
			switch (groupId) {
			case 1: // Set as wallpaper
                if (wallpaperEnabled) {

                    // The request code and position are saved first, because the permission answer
                    // comes back later in onRequestPermissionsResult.
                    permissionRequestCode = 2;
                    pendingItemId = posId;

                    // With the permission already granted, the wallpaper is set at once and no
                    // request is made.
                    if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                        // Should we show an explanation?
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            // Show an explanation to the user; the permission is requested
                            // again when the user confirms the dialog.
                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Only the OK button requests the permission again; Cancel
                                    // simply closes the dialog and the wallpaper is not set.
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            ActivityCompat.requestPermissions(
                                                    Photogallery_1625505164_7ec1f46e7a.this,
                                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    permissionRequestCode);
                                            break;
                                    }
                                }
                            };

                            final String dialogMessage = getString(R.string.file_save_permission_request);
                            final android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
                            dialogBuilder
                                    .setMessage(dialogMessage)
                                    .setPositiveButton(android.R.string.ok, listener)
                                    .setNegativeButton(android.R.string.cancel, listener)
                                    .create()
                                    .show();

                        } else {
                            // No explanation needed, we can request the permission.
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                        }
                    } else {
                        setAsWallpaper(pendingItemId);
                    }
                }
				break;
			// Group 2 is accepted and does nothing.
			case 2:
				break;
			case 3: // Share
                if (shareEnabled) {
                    Intent intent = null;
                    if (shareEnabled) {
                        intent = new Intent(android.content.Intent.ACTION_SEND);
                        // The type is declared as JPEG whatever the asset's extension is.
                        intent.setType("image/jpeg");

                        final String photoPath = getPhotoPath(posId);
                        if (photoPath != "") {

                            // The content URI is the provider authority followed by the asset
                            // path, e.g. the authority plus "/<gallery folder>/x.jpg".
                            Uri fileUri = Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/" + photoPath);
                            intent.putExtra(Intent.EXTRA_STREAM, fileUri);

                            String chooserTitle = getString(R.string.share_using);
                            intent = Intent.createChooser(intent, chooserTitle);
                        } else {
                            // With an empty photo path no intent is built, so nothing is started.
                            intent = null;
                        }
                    }
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
				break;
			default:
				return super.onContextItemSelected(item);
			}
		}

		// true tells the framework that groups 1 to 3 were handled here.
		return retVal;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Register a receiver to receive the confirmation that we've succeeded in setting a new wallpaper.
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Registered before any wallpaper action can start, so the confirmation broadcast is not
		// missed; onDestroy unregisters it.
		registerReceiver(wallpaperReceiver, filter);

		setToolbarTitle(R.string.Photogallery_1625505164_7ec1f46e7a_activity_title);

		// Determine number of columns and the related item size.
		recyclerView = (RecyclerView) findViewById(R.id.recycler);
		if (recyclerView != null) {

			final Display defaultDisplay = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

			// minDim is a third of the shorter display side: a 1080×1920 screen gives min(360,
			// 640) = 360.
			final int minDim = Math.min(defaultDisplay.getWidth() / 3, defaultDisplay.getHeight() / 3);

			double ratio;

			int spans = defaultDisplay.getWidth() / minDim;
			ratio = (double) spans;
			// Integer division drops the remainder, so the span count is raised by one when the
			// width is not an exact multiple. In landscape 1920×1080: 1920/360 = 5, but 5.33 > 5,
			// so there are 6 spans.
			if (ratio < (double) defaultDisplay.getWidth() / minDim) {
				++spans;
			}

			this.spanCount = spans;
			// Each column takes an equal share of the width, e.g. 1920/6 = 320 or 1080/3 = 360;
			// this becomes the thumbnail edge length.
			this.columnWidth = defaultDisplay.getWidth() / this.spanCount;

			// use this setting to improve performance if you know that changes
			// in content do not change the layout size of the RecyclerView
			recyclerView.setHasFixedSize(true);

			// Set layout manager.
			switch (layoutStyle) {
			case 0: layoutManager = new LinearLayoutManager(this); break;
			case 1: layoutManager = new GridLayoutManager(this, spanCount); break;
			default: layoutManager = new LinearLayoutManager(this); break;
			}

			recyclerView.setLayoutManager(layoutManager);

			// Set the adapter.
			adapter = new ThumbnailAdapter(Photogallery_1625505164_7ec1f46e7a.this, columnWidth, this);

			// Add item decoration to GridView only.
			if (layoutStyle == 1) {
				// The 4.0F spacing decoration is added only in grid mode.
				recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
			}
			recyclerView.setAdapter(adapter);
		}

		
		findViewById(R.id.contentAdLayout);
		// Ads are loaded here and again in onDelayedAdLoad.
		AdManager.loadAds();
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		boolean retValue = super.onCreateOptionsMenu(menu);

		return retValue;
	}

	
	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		
		findViewById(R.id.contentAdLayout);
		AdManager.loadAds();
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();

		unregisterReceiver(wallpaperReceiver);
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission was granted, set the pending wallpaper.
                    setAsWallpaper(pendingItemId);
                }
                break;
            }
            default:
                // Request codes other than 2 are passed to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void setContentView() {
		// This layout must contain R.id.recycler, or onCreate skips all grid setup.
		setContentView(R.layout.photo_index_main);
	}


	//region class ThumbnailAdapter
	public final static class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder> {

		/**
		 * The thumbnails come from the index file array, while the wallpaper and share actions use
		 * getPhotoPath's photo file array at the same position.
		 */
		int photoListArrayId = R.array.Photogallery_1625505164_7ec1f46e7a_photo_index_files;
		Resources resources;
		String[] photoNames;
		private int thumbnailSize;
		private final LayoutInflater inflater;
		private ItemClickListener itemClickListener;

		private ImageCache imageCache = null;

		public ThumbnailAdapter(final Context context, final int thumbnailSize, final ItemClickListener itemClickListener) {
			inflater = LayoutInflater.from(context);

			// Uses the shared ImageCache instance obtained from the context.
			imageCache = ImageCache.getInstance(context);

			resources = context.getResources();
			photoNames = resources.getStringArray(photoListArrayId);
			
			this.thumbnailSize = thumbnailSize;
			this.itemClickListener = itemClickListener;
		}

		// The following three methods are required to implement the Adapter.
		@Override
		public final int getItemCount() {
			// One grid cell per entry in the thumbnail array.
			return photoNames.length;
		}

		@Override
		public final void onBindViewHolder(ThumbnailViewHolder holder, int position) {
			final ThumbnailViewHolder viewHolder = holder;

			if (viewHolder != null) {

				if (viewHolder.thumbnail != null) {

					final String path = "Photogallery_1625505164_7ec1f46e7a" + "/" + "gallery_63" + "/" + photoNames[position];
					final ImageLoadRequest loadRequest = new ImageLoadRequest(viewHolder.thumbnail, path);

					// The tag records which path the view is waiting for. On an immediate cache
					// hit the image is set and the tag cleared; otherwise the tag stays while the
					// load request holds the view.
					viewHolder.thumbnail.setTag(path);
					final BitmapDrawable bmp = imageCache.loadDrawable(path, loadRequest);
					if (bmp != null) {
						viewHolder.thumbnail.setImageDrawable(bmp);
						viewHolder.thumbnail.setTag(null);
					}
				}
			}
		}

		@Override
		public final ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
			// Each holder gets the square size and the click listener, so the cell and the menu
			// wiring are done once per created view.
			return new ThumbnailViewHolder(view, this.thumbnailSize, this.itemClickListener);
		}


		public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder
				implements View.OnClickListener, View.OnCreateContextMenuListener {

			private ItemClickListener clickListener;
			ImageView thumbnail = null;

			public ThumbnailViewHolder(View v, int thumbnailSize, ItemClickListener clickListener) {
				super(v);
				this.clickListener = clickListener;
				v.setOnClickListener(this);
				// The context menu is attached only when at least one of its actions is enabled.
				if (wallpaperEnabled || shareEnabled) {
					v.setOnCreateContextMenuListener(this);
				}

				thumbnail = (ImageView) v.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					// The thumbnail is made square, with the column width from onCreate as its
					// edge length.
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
				}
			}

			@Override
			public final void onClick(View v) {
				if (clickListener != null) {
					// The current adapter position is passed on unchanged; onItemClick sends it to
					// the detail screen.
					int index = getAdapterPosition();
					clickListener.onItemClick(index);
				}
			}

			@Override
			public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

				// This position becomes the menu item id that onContextItemSelected reads back.
				int index = getAdapterPosition();

				menu.setHeaderTitle(R.string.photo_context_menu_title);

				// Group 1: set as wallpaper, group 3: share.
				if (wallpaperEnabled) {
					menu.add(1, index, 0, R.string.photo_context_menu_wallpaper);
				}
				if (shareEnabled) {
					menu.add(3, index, 0, R.string.photo_context_menu_share);
				}
			}

		}
	}
	//endregion

	//region class WallpaperReceiver
	final class WallpaperReceiver extends BroadcastReceiver {

		@Override
		public final void onReceive(Context context, Intent intent) {
			// The broadcast arrives for any wallpaper change, so the toast appears only while this
			// activity has a request pending. Clearing the flag limits it to one toast per
			// request.
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}
	//endregion
}
