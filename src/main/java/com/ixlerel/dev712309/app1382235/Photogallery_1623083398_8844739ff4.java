/*
 * Shows a grid of photo thumbnails taken from bundled assets, opens a detail screen on tap, and
 * offers a long-press menu to share a photo or set it as wallpaper. The nested adapter reads the
 * thumbnail file array, sizes each cell to the width computed in onCreate and loads bitmaps
 * through the image cache; its holders report taps and build the context menu with the adapter
 * position as item id. Menu choices are routed by group id: share builds a chooser around a
 * content provider URI, while wallpaper first checks write-storage permission and stores the
 * position in pendingPosition so onRequestPermissionsResult can resume. The wallpaper is then
 * either streamed straight to WallpaperManager or copied to public pictures storage, registered
 * with the MediaStore and offered through an attach-data chooser. The wallpaperPending flag is
 * shared with a broadcast receiver, registered in onCreate and unregistered in onDestroy, that
 * shows a toast when the wallpaper changes.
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

public class Photogallery_1623083398_8844739ff4 extends AndromoActivity implements ItemClickListener
{
	/**
	 * Evaluated once when the class loads; ThumbnailHolder reads it too, so the menu entries and
	 * the action handlers always agree.
	 */
	private final static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
	private final static boolean shareEnabled = true;

	int selectedIndex = -1;
	private int lastIndex = -1;
	/**
	 * Position saved by the context menu before a permission request, because the permission
	 * result callback carries no position of its own.
	 */
	private int pendingPosition;
	/**
	 * Set true just before a direct setStream call and cleared on failure or by the receiver after
	 * its toast, so the success toast appears only for changes this activity started.
	 */
	private boolean wallpaperPending = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

	private final static AndromoActivity.ActivityHelper parentChecker = new AndromoActivity.ActivityHelper();

	/**
	 * The thumbnail size is calculated dynamically.
	 */
	private int thumbnailSize = 0;
	private int spanCount = 0;

	/**
	 * 1 selects a grid with spacing decoration; 0 or any other value gives a vertical list.
	 */
	private int layoutType = 1;

	protected RecyclerView.LayoutManager layoutManager;
	protected RecyclerView recyclerView;
	GalleryAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		IntentFilter wallpaperIntentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Registered here and unregistered in onDestroy, so the two calls must stay paired over
		// the activity's life.
		this.registerReceiver(wallpaperReceiver, wallpaperIntentFilter);
		this.setToolbarTitle(R.string.Photogallery_1623083398_8844739ff4_activity_title);
		// get recycler_view from layout
		recyclerView = (RecyclerView) findViewById(R.id.recycler);
		if (recyclerView != null) {
			// calculate how many columns are possible and set thumbnail size accordingly
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			// Worked example for a 1920x1080 landscape display: min(640, 360) = 360, 1920 / 360 =
			// 5 columns, 5 < 5.33 so the count rounds up to 6, and the final size is 1920 / 6 =
			// 320. Rounding the column count up and then dividing the width makes the cells fill
			// the full width with no partial column.
			thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			spanCount = display.getWidth() / thumbnailSize;
			if (spanCount < (double) display.getWidth() / (double) thumbnailSize)
				spanCount += 1;
			thumbnailSize = display.getWidth() / spanCount;
			recyclerView.setHasFixedSize(true);
			switch (layoutType) {
				case 0:
					layoutManager = new LinearLayoutManager(this);
					break;
				case 1:
					layoutManager = new GridLayoutManager(this, spanCount);
					break;
				default:
					layoutManager = new LinearLayoutManager(this);
					break;
			}
			recyclerView.setLayoutManager(layoutManager);
			// The adapter gets the computed cell width and this activity as its click listener.
			adapter = new GalleryAdapter(this, thumbnailSize, this);
			if (layoutType == 1) {
				// Spacing is added only for the grid layout.
				recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
			}
			recyclerView.setAdapter(adapter);
		}
		findViewById(R.id.contentAdLayout);
		AdManager.loadAds();
	}

	/**
	 * Set to 2 before the rationale dialog, because its listener runs later and must pass the same
	 * code that case 2 of onRequestPermissionsResult handles.
	 */
	int permissionRequestCode;

	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		final int itemId = item.getItemId();
		// The item id carries the adapter position set in ThumbnailHolder.onCreateContextMenu; -1
		// means the holder had no adapter position and the event goes to the superclass.
		if (itemId != -1) {
			// Groups 1 and 3 match the entries added in onCreateContextMenu; group 2 is consumed
			// without action, and any other group goes to the superclass.
			switch(item.getGroupId()) {
				/**
				 * Set wallpaper
				 */
				case 1:
					if (wallpaperEnabled) {
						permissionRequestCode = 2;
						pendingPosition = itemId;
						// With the permission already granted the wallpaper is set at once;
						// otherwise a rationale dialog or a direct request follows, and
						// setAsWallpaper resumes from onRequestPermissionsResult.
						if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
							setAsWallpaper(pendingPosition);
						} else {
							if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
								final String message = getString(R.string.file_save_permission_request);
								DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Cancel only dismisses the dialog, so no request is made
										// and nothing further happens for the saved position.
										if (which == DialogInterface.BUTTON_POSITIVE) {
											ActivityCompat.requestPermissions(Photogallery_1623083398_8844739ff4.this,
													new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
										}
									}
								};
								android.support.v7.app.AlertDialog.Builder alertBuilder = new android.support.v7.app.AlertDialog.Builder(this);
								alertBuilder.setMessage(message)
										.setPositiveButton(android.R.string.ok, dialogListener)
										.setNegativeButton(android.R.string.cancel, dialogListener)
										.create()
										.show();
							} else {
								ActivityCompat.requestPermissions(this,
										new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
							}
						}
					}
					break;
				case 2:
					break;
				/**
				 * Share
				 */
				case 3:
					if (shareEnabled) {
						Intent shareIntent = getShareIntent(itemId);
						if (shareIntent != null) {
							startActivity(shareIntent);
						}
					}
					break;
				default:
					return super.onContextItemSelected(item);
			}
			// returning true marks that we handled the event
			return true;
		} else {
			return super.onContextItemSelected(item);
		}
	}
	private Intent getShareIntent(int position) {
		if (shareEnabled) {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("image/jpeg");
			String imageUrl = getPhotoPath(position);
			if (imageUrl != "") {
				Uri assetPath = Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/".concat(String.valueOf(imageUrl)));
				sharingIntent.putExtra(Intent.EXTRA_STREAM, assetPath);
				return Intent.createChooser(sharingIntent, getString(R.string.share_using));
			}
		}
		return null;
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	private Uri prepareImageFile(int position, boolean setAsWallpaper){
		// get source path
		String sourcePath = getPhotoPath(position);
		if (sourcePath == "") {
			return null;
		}
		Uri sourceUri = Uri.parse(sourcePath);
		if (sourceUri == null) {
			return null;
		}
		File assetFile = null;
		// parse out file name
		String fileName = sourceUri.getLastPathSegment();
		String fileExt = fileName.substring(fileName.lastIndexOf("."));

		// setup target file name
		String wallpaperDir = "wallpaper";
		String imageDir     = "image";
		// For wallpaper the base name becomes "wallpaper" and keeps the source extension, so a
		// source "beach.png" is saved as "wallpaper.png", or "wallpaper1.png" if that name is
		// taken.
		if (setAsWallpaper) {
			if (fileName != null && !"".equals(fileName)) {
				fileExt = fileName.substring(fileName.lastIndexOf("."));
				fileName = wallpaperDir;
			} else {
				fileExt = ".jpg";
				fileName = wallpaperDir;
			}
		} else if (fileName == null || "".equals(fileName)) {
			fileExt = ".jpg";
			fileName = imageDir;
		}

		// Create the root folder if needed
		File imageRoot;
		// Build 8 and later use the system public pictures directory; older builds compose the
		// same folder from the storage root.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			imageRoot = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
			 File.separator + "Example Studio");
} else {
			imageRoot = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Example Studio");
		}
		if (!imageRoot.exists()) {
			imageRoot.mkdirs();
		}

		// create final target file path
		String targetPath = imageRoot.getAbsolutePath();
		if (targetPath != null){
			targetPath = uniqueFilePath(targetPath, fileName, fileExt);
		}

		Uri targetUri = null;
		if (targetPath != null){
			// create uri representing the target file
			targetUri = Uri.parse(targetPath);
			if (targetUri != null){
				// get file object
				assetFile  = new File(targetUri.getPath());
			}
		}
		// sourcePath is the file in the assets, assetFile the target file on external storage
		if (assetFile != null){
			// copy the asset to the target file
			try {
				// On an IOException the trace is printed and the target URI is still returned to
				// the caller.
				copyAssetToFile(getResources().getAssets().openFd(sourcePath), assetFile);
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, targetUri));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return targetUri;
	}
	/**
	 * Looks up the image row whose DATA column equals the file's absolute path and returns its
	 * content URI with the _ID appended, for example ".../images/media/42" for id 42; otherwise,
	 * if the file exists, inserts a row holding only the path and returns the new URI; null when
	 * neither applies.
	 */
	private static Uri getMediaStoreUri(Context context, File file){
		Uri uri = null;
		String filePath = file.getAbsolutePath();
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{ MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ", new String[] {filePath}, null);
		if(cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
			return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
		} else if(file.exists()) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, filePath);
			uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}
		return uri;
	}
	/**
	 * to get a uniquely named file name
	 */
	private static String uniqueFilePath(String path, String name, String suffix){
		// initial
		String index = "";
		// build complete path
		File file = new File(path, name + index + suffix);
		int autoIndex = 0;
		// check for existence
		while (file.exists()){
			index = String.valueOf(++autoIndex);
			file = new File(path, name + index + suffix);
		}
		return "file://" + path + File.separator + name + index + suffix;
	}
	/**
	 * Method to copy a given asset file to an external file on the device's sdcard
	 * @param inputFile the asset to copy
	 * @param outputFile the target file
	 * @throws IOException
	 */
	private static void copyAssetToFile(AssetFileDescriptor inputFile, File outputFile) throws IOException{
		// asset input stream
		InputStream myInput = null;
		// target file output stream
		OutputStream myOutput = null;
		// Copies in 8192-byte chunks; the finally block closes both streams, and exceptions are
		// printed and rethrown so prepareImageFile's catch still sees them.
		try {
			// initialize
			byte[] buffer = new byte[8192];
			// Open the asset as input
			myInput = new BufferedInputStream(inputFile.createInputStream());
			// Open the target file as output
			myOutput = new BufferedOutputStream(new FileOutputStream(outputFile));
			// transfer bytes from the input file to the output file
			int length;
			// read returns -1 at end of stream; only length bytes are written because the last
			// chunk is usually partial.
			while ((length = myInput.read(buffer)) != -1) {
				myOutput.write(buffer, 0, length);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			// Close the streams
			try {
				if (myInput != null)
					myInput.close();
				if (myOutput != null)
					myOutput.close();
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}
	/**
	 * Adapter showing the gallery thumbnails, loaded through the image cache.
	 */
	public static final class GalleryAdapter extends RecyclerView.Adapter {

		private final LayoutInflater inflater;
		private ImageCache imageCache = null;
		/**
		 * Thumbnails come from this array, while getPhotoPath reads a second array with the same
		 * position the adapter reported, so both arrays are indexed alike.
		 */
		int photoArrayResId = R.array.Photogallery_1623083398_8844739ff4_photo_index_files;
		Resources resources;
		String[] photoFiles;
		private ItemClickListener clickListener;
		private int thumbnailWidth;

		/**
		 * Constructor method
		 * @param context
		 * @param thumbnailWidth
		 */
		public GalleryAdapter(Context context, int thumbnailWidth, ItemClickListener clickListener) {
			this.inflater = LayoutInflater.from(context);
			this.imageCache = ImageCache.getInstance(context);
			this.resources = context.getResources();
			this.photoFiles = resources.getStringArray(photoArrayResId);
			this.thumbnailWidth = thumbnailWidth;
			this.clickListener = clickListener;
		}

		@Override
		public final int getItemCount() {
			return this.photoFiles.length;
		}

		@Override
		public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
			ThumbnailHolder thumbnailHolder = (ThumbnailHolder) holder;
			if (thumbnailHolder != null) {
				// skip holders without an ImageView
				if (thumbnailHolder.thumbnail != null) {
					// set thumbnail image
					String imageFile = "Photogallery_1623083398_8844739ff4/gallery_79/" + photoFiles[position];
					ImageLoadRequest request = new ImageLoadRequest(thumbnailHolder.thumbnail, imageFile);
					// The view is tagged with its path before the cache lookup; on a cache hit the
					// drawable is set at once and the tag cleared, otherwise the tag stays and the
					// image is left to the request passed to loadDrawable.
					thumbnailHolder.thumbnail.setTag(imageFile);
					BitmapDrawable thumbImage = this.imageCache.loadDrawable(imageFile, request);
					if (thumbImage != null) {
						// image came from the cache: show it and clear the pending tag
						thumbnailHolder.thumbnail.setImageDrawable(thumbImage);
						thumbnailHolder.thumbnail.setTag(null);
					}

				}
			}
		}

		/**
		 * Inflates a grid entry and wraps it in a thumbnail holder.
		 *
		 * @param parent
		 * @param viewType
		 * @return
		 */
		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
			// attachToRoot is false because RecyclerView attaches the view itself; the parent is
			// passed only for layout parameters.
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
			return new ThumbnailHolder(view, thumbnailWidth, clickListener);
		}

		/**
		 * Holds a thumbnail for use when recycling a thumbnail {@link ImageView}
		 */
		public static final class ThumbnailHolder extends RecyclerView.ViewHolder implements
			View.OnCreateContextMenuListener, View.OnClickListener {

			ImageView thumbnail = null;
			private ItemClickListener itemClickListener;

			public ThumbnailHolder(View itemView, int thumbnailWidth, final ItemClickListener clickListener) {
				super(itemView);
				itemClickListener = clickListener;
				itemView.setOnClickListener(this);
				// The context menu listener is attached only when at least one menu action is
				// enabled.
				if (wallpaperEnabled || shareEnabled) {
					itemView.setOnCreateContextMenuListener(this);
				}
				thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					// Each thumbnail is made square, thumbnailWidth on each side, matching the
					// column width computed in onCreate.
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(thumbnailWidth, thumbnailWidth);
					thumbnail.setLayoutParams(layoutParams);
				}
			}
			@Override
			public void onClick(View v)
			{
				if (itemClickListener != null) {
					// The position is passed on as is, including -1 when the holder has no adapter
					// position.
					int position = getAdapterPosition();
					itemClickListener.onItemClick(position);
				}
			}
			@Override
			public void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfo) {
				final int position = getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (wallpaperEnabled) {
					// The position is stored as the item id so onContextItemSelected can recover
					// which photo was pressed, while the group id selects the action.
					menu.add(1, position, 0, R.string.photo_context_menu_wallpaper); // group 1
				}
				if (shareEnabled) {
					menu.add(3, position, 0, R.string.photo_context_menu_share); // group 3
				}
			}
		}
	}

	final class WallpaperReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Toasts only when this activity started a setStream call; wallpaper changes from
			// elsewhere are ignored.
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	private void setAsWallpaper(int position)
	{
		if (wallpaperEnabled) {
			// Builds below 9, when the helper does not prefer a chooser, set the asset stream
			// directly; every other case goes through the chooser path.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
				String imagePath = getPhotoPath(position);
				if (imagePath != "") {
					InputStream is;
					try {
						// Set before the call so a change broadcast arriving during or after
						// setStream finds it true; cleared again if opening or setting the stream
						// fails.
						wallpaperPending = true;
						is = getResources().getAssets().open(imagePath);
						WallpaperManager.getInstance(this).setStream(is);
						getActivityTitleForAnalytics();
					} catch (IOException e) {
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			} else {
				setWallpaperViaChooser(position);
			}
		}
	}

	/**
	 * Returns "" when the array entry is empty, otherwise the asset path under the gallery folder,
	 * such as "Photogallery_1623083398_8844739ff4/gallery_79/sunset.jpg" for an entry
	 * "sunset.jpg".
	 */
	private String getPhotoPath(int position)
	{
		String result = "";
		String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1623083398_8844739ff4_photo_files);
		if (!"".equals(photoFiles[position]))
			result = "Photogallery_1623083398_8844739ff4/gallery_79/" + photoFiles[position];
		return result;
	}

	private void setWallpaperViaChooser(int position)
	{
		if (wallpaperEnabled) {
			final String imagePath = getPhotoPath(position);
			if (imagePath != "") {
				Intent intent;
				Uri mediaStoreUri;
				Intent setAsIntent;
				Context context = this;
				// The asset is copied to external storage and resolved to a MediaStore content
				// URI, since the attach-data chooser is given a content URI with read and write
				// grants.
				Uri imageUri = prepareImageFile(position, wallpaperEnabled);
				File file = new File(imageUri.getPath());
				mediaStoreUri = getMediaStoreUri(context, file);
				if (mediaStoreUri != null) {
					intent = new Intent(Intent.ACTION_ATTACH_DATA);
					intent.setDataAndType(mediaStoreUri, "image/*");
					intent.putExtra("mimeType", "image/*");
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					setAsIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
					// The chooser is started as a new task.
					setAsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getActivityTitleForAnalytics();
					try {
						this.startActivity(setAsIntent);
					} catch (ActivityNotFoundException e) {
						if (WallpaperHelper.hasFallback()) {
							WallpaperHelper.showFallback(this);
						} else {
							try {
								if (imagePath != "") {
									InputStream is;
									try {
										wallpaperPending = true;
										is = getResources().getAssets().open(imagePath);
										WallpaperManager.getInstance(this).setStream(is);
										getActivityTitleForAnalytics();
									} catch (IOException e1) {
										wallpaperPending = false;
										Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
									}
								}
							} catch (NullPointerException ee) {
								// ignored
							}
						}
					}
				}
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = super.onCreateOptionsMenu(menu);
		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void setContentView()
	{
		setContentView(R.layout.photo_index_main);
	}

	@Override
	protected boolean getHandleCustomWindowColor()
	{
		return false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
	                                       String permissions[], int[] grantResults) {
		// Code 2 resumes the wallpaper action for pendingPosition only when the first result is
		// granted; empty result arrays from a cancelled request do nothing.
		switch (requestCode) {
			case 2: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setAsWallpaper(pendingPosition);
				}
				return;
			}
			default: {
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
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
	protected boolean isParentReachable()
	{
		// Parent reachability is delegated to the shared static helper with the "material"
		// argument.
		return parentChecker.isParentReachable(this, "material");
	}
	@Override
	public void onItemClick(int position)
	{
		try {
			// The detail activity is loaded by name; if the class is not found the tap does
			// nothing.
			Class<?> destinationClass = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1623083398_8844739ff4_Content");
			Intent activityIntent = new Intent(this, destinationClass);
			activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// CLEAR_TOP brings back an existing detail instance and clears any activities above
			// it; the tapped position travels in the "index_position" extra.
			activityIntent.putExtra("index_position", position);
			ActivityLauncher.launch(this, activityIntent);
		} catch (ClassNotFoundException ignored) {
		}
	}

	@Override
	public String[] getParentClassNamesArray()
	{
		// Parent activity class names come from a resource array.
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	@Override
	public void onDelayedAdLoad()
	{
		super.onDelayedAdLoad();
		findViewById(R.id.contentAdLayout);
		// Ads are loaded again, as in onCreate.
		AdManager.loadAds();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the registration in onCreate, so the receiver is released with the activity.
		this.unregisterReceiver(wallpaperReceiver);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Index";
	}
	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1623083398_8844739ff4_activity_title);
	}
	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
