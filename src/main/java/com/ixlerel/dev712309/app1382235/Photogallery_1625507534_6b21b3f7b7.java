/*
 * Shows the gallery's bundled asset images as a grid of thumbnails, opens a detail screen on tap,
 * and offers a long-press menu to set an image as wallpaper or to share it. onCreate sizes the
 * thumbnails from the display and hands that size to the nested adapter. Its view holders report
 * taps back through ItemClickListener and put the item position into each context menu entry's id.
 * The wallpaper path checks the storage write permission first. It then either copies the asset
 * into the public Pictures folder and registers it with MediaStore for a "set as" chooser, or
 * streams the asset straight into WallpaperManager. The wallpaperPending flag ties those writes to
 * a receiver that is registered in onCreate and unregistered in onDestroy.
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

public class Photogallery_1625507534_6b21b3f7b7 extends AndromoActivity implements ItemClickListener {
	/**
	 * Read once when the class loads. Static so the static nested view holder can read it when
	 * deciding which context menu entries to add.
	 */
	private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
	/**
	 * Never changed in the shown code, but it still guards the share menu entry and the share
	 * branch of onContextItemSelected.
	 */
	private static boolean shareEnabled = true;
	/**
	 * Shared by all instances; only isParentReachable uses it.
	 */
	private static ActivityHelper navigationChecker = new ActivityHelper();

	PhotoIndexAdapter adapter;
	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;

	int initialPosition = -1;
	private int savedPosition = -1;
	/**
	 * Sent with the request made from the rationale dialog; it is set to 2 before that request, so
	 * the result lands in case 2 of onRequestPermissionsResult.
	 */
	int permissionRequestCode;
	/**
	 * Photo position waiting on the permission result; onRequestPermissionsResult passes it to
	 * setAsWallpaper once the permission is granted.
	 */
	private int pendingPosition;
	
	/**
	 * Set true just before a wallpaper stream is written and cleared on failure or by the
	 * receiver, so only wallpaper changes made here raise the success toast.
	 */
	private boolean wallpaperPending = false;

	private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
	
	private int columnWidth = 0;
	private int columnCount = 0;
	/**
	 * Selects the layout manager in onCreate: 0 is a list, 1 is a grid with spacing decoration,
	 * and any other value is a list.
	 */
	private int layoutMode = 1;

	/**
	 * copies file to Pictures folder
	 */
	private Uri saveImageToStorage(int position, boolean isWallpaper) {
		AssetManager assetManager = null;

		// An asset-relative path under the gallery folder, or an empty string when the array entry
		// is empty.
		String filepath = getPhotoPath(position);
		String filename = "";
		String fileext = "";
		String newfilename = "";

		String storagetype = Environment.DIRECTORY_PICTURES;
		String[] subdir = new String[1];
		subdir[0] = "Demo Gallery";
		
		if ( filepath == "" ) {
			return null;
		}

		Uri filepathuri = Uri.parse(filepath);

		if (filepathuri == null) {
			return null;
		}

		filename = filepathuri.getLastPathSegment();
		// The extension keeps its dot, so "beach.jpg" gives ".jpg".
		fileext = filename.substring(filename.lastIndexOf("."));
		if (filename != null && !"".equals(filename)) {
			// Wallpaper copies are all named "wallpaper", so repeated copies become wallpaper.jpg,
			// wallpaper1.jpg and so on through makeUniqueFileUri.
			if (isWallpaper) {
				newfilename = "wallpaper";					
			} else {
				newfilename = filename;					
			}
		} else {
			if (isWallpaper) {
				newfilename = "wallpaper";
			} else {
				newfilename = "image";
			}
			fileext = ".jpg";
		}

		File subLocation = null;
		File sdcardLocation;

		String sdcard = null;

		Uri newFileUri = null;
		File newFile = null;

		// FROYO and later have an API for the public Pictures folder; older builds build the same
		// path by hand from the storage root.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			sdcardLocation = Environment.getExternalStoragePublicDirectory(storagetype);
		} else {
			sdcardLocation = new File(Environment.getExternalStorageDirectory() + File.separator + storagetype);
		}

		if (sdcardLocation != null) {
			subLocation = sdcardLocation;
			// Each level in subdir is created if it is missing, giving Pictures/Demo Gallery.
			for (String subFolder : subdir) {
				subLocation = new File(subLocation, subFolder);
				if (subLocation.exists() == false) {
					subLocation.mkdirs();
				}
			}
			if (subLocation != null) {
				sdcard = subLocation.getAbsolutePath();
			}
		}

		if (sdcard != null) {
			sdcard = makeUniqueFileUri(sdcard, newfilename, fileext);
		}

		if (sdcard != null) {
			newFileUri = Uri.parse(sdcard);
			if (newFileUri != null) {
				newFile = new File(newFileUri.getPath());
			}
		}

		try {
			if (newFile != null) {
				assetManager = getResources().getAssets();
				// Opens the same asset path that getPhotoPath produced, so the copy is a
				// byte-for-byte duplicate of the bundled image.
				AssetFileDescriptor fileDescriptor = assetManager.openFd(filepath);

				copyAssetToFile(fileDescriptor, newFile);

				// Tell the media scanner about the new file so that it is
				// immediately available to the user.
				Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, newFileUri);
				sendBroadcast(intent);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return newFileUri;
	}

	/**
	 * Looks up the MediaStore image row whose DATA column equals the file's absolute path and
	 * returns its content URI (an id of 42 gives EXTERNAL_CONTENT_URI/42). Otherwise, if the file
	 * is on disk, it inserts a row and returns the new URI. It returns null when the file does not
	 * exist.
	 */
	private static Uri findOrInsertMediaUri(Context context, File imageFile) {
		final String SEARCH_QUERY = MediaStore.Images.ImageColumns.DATA + "=? ";
		String filePath = imageFile.getAbsolutePath();

		final Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.ImageColumns._ID },
				SEARCH_QUERY,
				new String[] { filePath },
				null);

		// Check if the file already exists in media store
		if (cursor != null && cursor.moveToFirst()) {
			int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
			int id = cursor.getInt(columnIndex);

			// Found the id of this file
			return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
		}

		// Check if the file actually exists on disk
		if (imageFile.exists()) {

			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, filePath);

			return context.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}

		return null;
	}
	

	private static String makeUniqueFileUri(String filepath, String filename, String ext) {
		String new_uri = null;
		String new_filename = filename + ext;
		File new_file = new File(filepath, new_filename);
		int uniqueNumber = 0;

		while (new_file != null && new_file.exists()) {
			uniqueNumber++;
			new_filename = filename + uniqueNumber + ext;
			new_file = new File(filepath, new_filename);
		}

		if (new_file != null) {
			new_uri = "file://" + filepath + File.separator + new_filename;
		}

		return new_uri;
	}

	/**
	 * Copies an AssetFileDescriptor to a File.
	 * 
	 * @param assetDescriptor
	 *            the AssetFileDescriptor
	 * @param outFile
	 *            the File to write into
	 * @throws IOException
	 *             if something is wrong with the streams
	 */
	private static void copyAssetToFile(AssetFileDescriptor assetDescriptor, File outFile) throws IOException {
		InputStream in = null;
		BufferedOutputStream out = null;
		// An 8 KiB chunk size for the copy loop.
		byte[] buffer = new byte[8 * 1024];

		try {
			in = new BufferedInputStream(assetDescriptor.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(outFile));

			int len;
			// read returns -1 at end of stream; only the len bytes actually read are written each
			// pass.
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			// Closing out flushes the buffered tail, so the file would be truncated without it. A
			// failure while closing is printed and rethrown.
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
	 * A grid position indexes this photo_files array, while the adapter draws thumbnails from
	 * photo_index_files. Both arrays must therefore have the same length and order, and a position
	 * outside the array throws.
	 */
	private String getPhotoPath(int position) {
		String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1625507534_6b21b3f7b7_photo_files);
		if (!"".equals(photoFiles[position])) {
			return "Photogallery_1625507534_6b21b3f7b7/gallery_88/" + photoFiles[position];
		}
		return "";
	}

	private void setAsWallpaper(int position) {
		if (!wallpaperEnabled) {
			return;
		}

		// don't use WallpaperManager on Android > 2.2
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {

			// use the WallpaperPicker
			openSetAsChooser(position);
		} else {
			// use the WallpaperManager directly

			String filepath = getPhotoPath(position);

			if (filepath == "") {
				return;
			}

			try {
				// Set before setStream so the wallpaper-changed broadcast that follows finds it
				// true.
				wallpaperPending = true;
				InputStream wallpaperstream = getResources().getAssets().open(filepath);
				WallpaperManager.getInstance(this).setStream(wallpaperstream);
				getActivityTitleForAnalytics();
			} catch (IOException e) {
				wallpaperPending = false;
				Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Copies the asset to shared storage, gets a MediaStore URI for it and offers it through an
	 * ACTION_ATTACH_DATA chooser. If nothing can handle the chooser, it falls back to
	 * WallpaperHelper's fallback or to a direct WallpaperManager write.
	 */
	private void openSetAsChooser(int position) {
		if (!wallpaperEnabled) {
			return;
		}

		String filepath;
		Uri fileuri;
		Uri filechooseruri;
		Intent chooserIntent;
		File filefile;

		filepath = getPhotoPath(position);
		if (filepath == "") {
			return;
		}

		// wallpaperEnabled is true past the guard above, so the copy is named as a wallpaper file.
		fileuri = saveImageToStorage(position, wallpaperEnabled);
		filefile = new File(fileuri.getPath());
		// Other apps receive a MediaStore content URI rather than the raw file path.
		filechooseruri = findOrInsertMediaUri(this, filefile);

		if (filechooseruri != null) {
			Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
			intent.setDataAndType(filechooseruri, "image/*");
			intent.putExtra("mimeType", "image/*");
			// let the receiving app read and write the image
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
					| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

			String chooserTitle = getString(R.string.set_as_chooser_title);
			chooserIntent = Intent.createChooser(intent, chooserTitle);
			// NEW_TASK lets the chooser run as its own task.
			chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			getActivityTitleForAnalytics();

			// ActivityNotFoundException means no app accepts the chooser. WallpaperHelper's
			// fallback is tried first, then the direct stream write used by setAsWallpaper.
			try {
				startActivity(chooserIntent);
			} catch (ActivityNotFoundException exc) {
				// fallback #1
				if (WallpaperHelper.hasFallback()) {
					WallpaperHelper.showFallback(this);
					return;
				}

				// fallback #2
				try {
					if (filepath != "") {
						try {
							wallpaperPending = true;
							InputStream wallpaperstream = getResources().getAssets().open(filepath);
							WallpaperManager.getInstance(this).setStream(wallpaperstream);
							getActivityTitleForAnalytics();
						} catch (IOException e) {
							wallpaperPending = false;
							Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
						}
					}
				} catch (NullPointerException e2) {
				}
			}
		}
	}

	@Override
	public final void onItemClick(int position) {
		try {
			Intent myIntent = new Intent(this, Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625507534_6b21b3f7b7_Content"));
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			myIntent.putExtra("index_position", position);
			ActivityLauncher.launch(this, myIntent);
		} catch (ClassNotFoundException e) {
		}
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1625507534_6b21b3f7b7_activity_title);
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
		return navigationChecker.isParentReachable(this, "material");
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * The item id carries the adapter position set in onCreateContextMenu, and the group id
	 * carries the action: 1 is wallpaper and 3 is share. Group 2 is consumed with no action.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int position = item.getItemId();
		if (position == -1) {
			// it's not a context menu
			return super.onContextItemSelected(item);
		}

		switch (item.getGroupId()) {
		case 1:
			if (wallpaperEnabled) {
				// Both values are stored before any request, so the permission callback can finish
				// the wallpaper action for this photo.
				permissionRequestCode = 2;
				pendingPosition = position;
				if (android.support.v4.content.ContextCompat.checkSelfPermission(this,
						Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					// If the user has denied the permission before, a dialog explains why; only OK
					// issues the request, and cancel drops the action.
					if (ActivityCompat.shouldShowRequestPermissionRationale(this,
							Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						String message = getString(R.string.file_save_permission_request);
						final DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
							@Override public final void onClick(DialogInterface dialog, int which) {
								if (which == DialogInterface.BUTTON_POSITIVE) {
									ActivityCompat.requestPermissions(Photogallery_1625507534_6b21b3f7b7.this,
											new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
											permissionRequestCode);
								}
							}
						};
						android.support.v7.app.AlertDialog.Builder dlg = new android.support.v7.app.AlertDialog.Builder((this))
								.setMessage((message))
								.setPositiveButton(android.R.string.ok, clickListener)
								.setNegativeButton(android.R.string.cancel, clickListener);
						dlg.create().show();
					} else {
						ActivityCompat.requestPermissions(this,
								new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
					}
					// While the permission is pending, the item counts as handled and the
					// wallpaper is set later from onRequestPermissionsResult.
					return true;
				} else {
					setAsWallpaper(position);
				}
			}
			return true;
		case 2:
			return true;
		case 3:
			if (shareEnabled) {
				Intent shareIntent = null;
				shareIntent = shareEnabled ? new Intent(android.content.Intent.ACTION_SEND) : null;
				if (shareEnabled) {
					shareIntent.setType("image/jpeg");
					String filepath = getPhotoPath(position);
					if (filepath != "") {
						shareIntent.putExtra(
								android.content.Intent.EXTRA_STREAM,
								Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/" + String.valueOf(filepath)));
						shareIntent = Intent.createChooser(
								shareIntent,
								getString(R.string.share_using));
					} else {
						shareIntent = null;
					}
				}
				if (shareIntent != null) {
					startActivity(shareIntent);
				}
			}
			return true;
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// use broadcast to catch the wallpaper changed event
		IntentFilter intfil = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// the activity.
		registerReceiver(wallpaperReceiver, intfil);

		setToolbarTitle(R.string.Photogallery_1625507534_6b21b3f7b7_activity_title);

		// get the RecyclerView
		recyclerView = (RecyclerView) findViewById(R.id.recycler);
		if (recyclerView != null) {

			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			// Example on a 1920x1080 landscape display: the width is min(640, 360) = 360, so
			// 1920/360 = 5 columns. Because 5 < 5.33, a sixth column is added, and the width
			// becomes 1920/6 = 320. On 1080x1920 it stays 3 columns of 360.
			Display display = wm.getDefaultDisplay();

			// calculate columnWidth //

			// get max allowed thumbnail size (= one third of the screen)
			columnWidth = Math.min(
					display.getWidth() / 3,
					display.getHeight() / 3);

			// calculate the amount of columns that would fit on the screen
			columnCount = display.getWidth() / columnWidth;

			// check if there is additional horizontal space for another column
			if (columnCount < ((double) display.getWidth() / (double) columnWidth)) {
				// let's add one more column and adjust columnWidth to fit the
				// display width
				++columnCount;
			}

			// adjust the columnWidth to fit the display width
			columnWidth = display.getWidth() / columnCount;

			// Item size never depends on content; every thumbnail is columnWidth square.
			recyclerView.setHasFixedSize(true);
			
			switch (layoutMode) {
    			case 0:
    			    // use a linear layout manager
    				layoutManager = new LinearLayoutManager(this);
    				break;
    			case 1:
    			    // use a grid layout manager
    				layoutManager = new GridLayoutManager(this, columnCount);
    				break;
    			default:
    			    // use a linear layout manager //
    				layoutManager = new LinearLayoutManager(this);
			}
    		
            // attach LayoutManager to the RecyclerView //
			recyclerView.setLayoutManager(layoutManager);

			// ImageLoader used by the adapter
			adapter = new PhotoIndexAdapter(this, columnWidth, this);

			// The spacing decoration is only added in grid mode.
			if (layoutMode == 1) {
				recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0f));
			}
			
			recyclerView.setAdapter(adapter);
		}

		// advertising
		findViewById(R.id.contentAdLayout);
		// Called again from onDelayedAdLoad.
		AdManager.loadAds();
	}

	/**
	 * Binds each photo_index_files entry to a square thumbnail, loaded through the shared
	 * ImageCache from the gallery's asset folder.
	 */
	public final static class PhotoIndexAdapter extends RecyclerView.Adapter {

		private ItemClickListener clickListener;
		private ImageCache imageLoader = null;
		String[] photoFiles;
		int photoFilesArrayId = R.array.Photogallery_1625507534_6b21b3f7b7_photo_index_files;
		Resources resources;
		private final LayoutInflater inflater;
		private int thumbnailSize;

		public PhotoIndexAdapter(Context context, int thumbnailSize, ItemClickListener listener) {
			inflater = LayoutInflater.from(context);
			imageLoader = ImageCache.getInstance(context);
			resources = context.getResources();
			// The array is read once here; getItemCount is its length for the adapter's lifetime.
			photoFiles = resources.getStringArray(this.photoFilesArrayId);
			this.thumbnailSize = thumbnailSize;
			this.clickListener = listener;
		}
		
		@Override
        public final int getItemCount() {
        	return photoFiles.length;
        }

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
			if (photoHolder == null || photoHolder.thumbnail == null) {
				return;
			}
			
			// load bitmap with an ImageLoader
            String imageUrl = "Photogallery_1625507534_6b21b3f7b7/gallery_88/" + photoFiles[position];
            ImageLoadRequest imageRequest = new ImageLoadRequest(photoHolder.thumbnail, imageUrl);
            // The tag marks the URL this view is waiting for. When loadDrawable returns a drawable
            // at once, it is shown and the tag cleared; a null return leaves the tag and
            // imageRequest in place.
            photoHolder.thumbnail.setTag(imageUrl);
            
            final BitmapDrawable bitmapdrawable = imageLoader.loadDrawable(imageUrl, imageRequest);
            if (bitmapdrawable != null) {
            	photoHolder.thumbnail.setImageDrawable(bitmapdrawable);
            	photoHolder.thumbnail.setTag(null);
			}
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);

            // Every holder gets the computed column width as its thumbnail size, plus the activity
            // as the click listener.
            return new PhotoViewHolder(itemView, this.thumbnailSize, this.clickListener);
		}

		public final static class PhotoViewHolder extends RecyclerView.ViewHolder implements
				View.OnClickListener, View.OnCreateContextMenuListener {
			private ItemClickListener clickListener;

			ImageView thumbnail = null;
			
			public PhotoViewHolder(View view, int thumbnailSize, ItemClickListener listener) {
				super(view);
				clickListener = listener;
				view.setOnClickListener(this);
				// The context menu is only attached when at least one of its two actions is
				// enabled.
				if (wallpaperEnabled || shareEnabled) {
					view.setOnCreateContextMenuListener(this);
				}
				thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					// Forces a square thumbnail whose side is the column width computed in
					// onCreate.
					LinearLayout.LayoutParams imageLayout = new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize);
					thumbnail.setLayoutParams(imageLayout);
				}
			}

			@Override
			public final void onClick(View v) {
				if (clickListener != null) {
					// The adapter position at click time is passed on, so it matches the current
					// data even after the holder is reused.
					int position = getAdapterPosition();
					clickListener.onItemClick(position);
				}
			}

			@Override
			public final void onCreateContextMenu(ContextMenu menu, View v,
					ContextMenu.ContextMenuInfo menuInfo) {
				// The position becomes each entry's item id. The group ids 1 and 3 are what
				// onContextItemSelected switches on.
				int itemPosition = getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (wallpaperEnabled) {
					menu.add(1, itemPosition, 0,
							R.string.photo_context_menu_wallpaper);
				}
				if (shareEnabled) {
					menu.add(3, itemPosition, 0,
							R.string.photo_context_menu_share);
				}
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		// advertising
		findViewById(R.id.contentAdLayout);
		AdManager.loadAds();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate; without it the receiver would outlive the
		// activity.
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
	public void onRequestPermissionsResult(int requestCode,
            String permissions[], int[] grantResults) {
        // Both the dialog path and the direct request use code 2. Any other code goes to the
        // superclass.
        switch (requestCode) {
        
            case 2:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted
                	setAsWallpaper(pendingPosition);
                }
                return;

            default:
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
		// The layout must contain R.id.recycler, or onCreate skips all grid setup.
		setContentView(R.layout.photo_index_main);
	}

	// BroadcastReceiver: Catch the Wallpaper Changed event
	final class WallpaperChangeReceiver extends BroadcastReceiver {
		// no need to check if the Wallpaper change was our intent, we set
		// wallpaperPending manually
		@Override
		public final void onReceive(Context context, Intent intent) {
			// Changes made by other apps arrive while the flag is false and show no toast.
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully,
						Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}
}
