/*
 * Shows the bundled gallery photos as a grid (or list) of thumbnails, opens a detail activity with
 * the tapped position, and offers a long-press menu to set a photo as wallpaper or share it.
 * Setting a wallpaper copies the asset into the public Pictures folder, registers it with the
 * MediaStore and offers an ACTION_ATTACH_DATA chooser; failing that, it streams the asset straight
 * into WallpaperManager. The wallpaperPending flag is shared between the code that sets the
 * wallpaper and WallpaperReceiver, so that a success toast appears only for changes started here.
 * pendingPosition carries the chosen photo across the asynchronous write-permission request. The
 * receiver must be registered in onCreate and unregistered in onDestroy, as a pair.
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

public class Photogallery_1625507525_061b90fdc0 extends AndromoActivity implements ItemClickListener
{
	/**
	 * Static and shared by every instance of this activity; in this class it is used only by
	 * isParentReachable.
	 */
	static private AndromoActivity.ActivityHelper helper = new AndromoActivity.ActivityHelper();

	/**
	 * These flags are static because ThumbnailHolder is a static nested class and can read only
	 * static members of the outer class.
	 */
	static private boolean canSetWallpaper = !FeatureFlags.isWallpaperDisabled();
	static private boolean canShare = true;

	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	PhotoAdapter photoAdapter;

	/**
	 * Set to 2 before a permission request; onRequestPermissionsResult matches that literal 2, so
	 * the two values must change together.
	 */
	int permissionRequestCode;
	int selectedIndex = -1;
	private int lastIndex = -1;
	/**
	 * Adapter position of the photo whose wallpaper action is waiting on the permission result.
	 */
	private int pendingPosition;
	/**
	 * Set to true just before setStream and back to false on IOException or once the receiver has
	 * shown the success toast.
	 */
	private boolean wallpaperPending = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
	/**
	 * Both are computed in onCreate from the display size; they stay 0 when the layout has no
	 * recycler view.
	 */
	private int thumbnailWidth = 0;
	private int columnCount = 0;

	/**
	 * 1 selects a grid with spacing decoration; 0 or any other value selects a plain vertical
	 * list.
	 */
	private int layoutMode = 1;

	/**
	 * Return an image URI for a photo in the MediaStore, or NULL.
	 */
	private static Uri findOrInsertMediaUri(Context context, File imageFile)
	{
		final String columnPath = imageFile.getAbsolutePath();

		// Looks for a MediaStore row whose DATA column equals the file's absolute path, so a copy
		// that is already indexed is reused rather than inserted twice.
		Cursor c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Images.Media._ID},
				MediaStore.Images.Media.DATA + "=? ",
				new String[]{columnPath}, null);

		if (c != null && c.moveToFirst()) {
			// The first match gives a content URI of the form EXTERNAL_CONTENT_URI/<id>, which
			// other apps can open with a granted permission.
			int photoId = c.getInt(c.getColumnIndex(MediaStore.Images.Media._ID));
			return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(photoId));
		}

		// Reached when the query returned no cursor or no row; a file that is missing on disk
		// cannot be indexed.
		if (!imageFile.exists()) {
			// No photo is available in the MediaStore.
			return null;
		}

		// Found photo outside of the MediaStore. Add it in the MediaStore.

		ContentValues values = new ContentValues();
		// Only the path column is supplied; insert returns the new row's URI, which becomes the
		// method's result.
		values.put(MediaStore.Images.Media.DATA, columnPath);

		return context.getContentResolver().insert(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}

	/**
	 * Generate a unique URI in the gallery to attach the wallpaper data to.
	 *
	 * If <code>file.foo</code> already exists, then <code>file1.foo</code>,
	 * <code>file2.foo</code>, ... are tried in turn.
	 *
	 * @param dir The target directory name.
	 * @param base The file name.
	 * @param ext The file extension.
	 * @return a file URL that does not exist yet
	 */
	private static String uniqueFileUrl(String dir, String base, String ext) {
		// Example: base "wallpaper", ext ".png" tries wallpaper.png, then wallpaper1.png,
		// wallpaper2.png and so on, returning the first name that does not exist.
		String filePath = base.concat(ext);
		File dest = new File(dir, filePath);
		int increment = 0;
		// Only existence is checked and nothing is created here, so the caller must write the file
		// before asking for another unique name.
		while (dest.exists()) {
			filePath = base.concat(Integer.toString(++increment)).concat(ext);
			dest = new File(dir, filePath);
		}
		return "file://" + dir + File.separator + filePath;
	}

	/*
	 * Copies the contents of an asset into the given file.
	 */
	private static void copyAssetToFile(AssetFileDescriptor src, File dest) throws IOException {
		InputStream iStream = null;
		OutputStream oStream = null;

		try {
			int n = 0;
			// Copies in 8 KB chunks; read returns -1 only at the end of the stream.
			byte[] buffer = new byte[8192];

			iStream = new BufferedInputStream(src.createInputStream());
			oStream = new BufferedOutputStream(new FileOutputStream(dest));

			while ((n = iStream.read(buffer)) != -1) {
				oStream.write(buffer, 0, n);
			}

		} catch (IOException e) {
			e.printStackTrace();
			// The stack trace is logged and the exception rethrown, so the caller decides how to
			// handle a failed copy.
			throw e;
		} finally {
			try {
				if (iStream != null) {
					iStream.close();
				}
				if (oStream != null) {
					// Closing the buffered output stream flushes its last partial buffer; without
					// this the tail of the image would not reach the file.
					oStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	private String getPhotoPath(int index) {
		String PHOTO_PATH = "Photogallery_1625507525_061b90fdc0/gallery_87/";
		// Entries are indexed by adapter position, so this array must line up one-to-one with the
		// thumbnail array the adapter reads; an index outside it throws
		// ArrayIndexOutOfBoundsException.
		String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1625507525_061b90fdc0_photo_files);

		// An empty entry yields "", which every caller treats as "no photo"; e.g. entry "a.jpg"
		// yields the asset-relative path "<gallery folder>/a.jpg".
		if (!"".equals(photoFiles[index])) {
			return PHOTO_PATH + photoFiles[index];
		}

		return "";
	}

	private Uri saveImageToPictures(int index, boolean bSetWallpaper) {
		File dest = null;
		Uri url = null;

		String filePath = getPhotoPath(index);

		if(filePath != "") {
			url = Uri.parse(filePath);
		}

		if (url != null) {

			String baseName;
			String suffix = null;
			String name = url.getLastPathSegment();
			// Extension taken from the last dot of the asset name, e.g. "a.png" gives ".png".
			suffix = name.substring(name.lastIndexOf("."));

			// Wallpaper copies are named after "wallpaper" with the asset's extension, so "a.png"
			// becomes wallpaper.png, then wallpaper1.png on the next save.
			if (bSetWallpaper) {

				if (name == null || "".equals(name)) {
					baseName = "wallpaper";
					suffix = ".jpg";
				} else {
					baseName = "wallpaper";
					suffix = name.substring(name.lastIndexOf("."));
				}

			} else {

				if (name == null || "".equals(name)) {
					baseName = "image";
					suffix = ".jpg";
				} else {
					baseName = name;
				}

			}

			File dir;

			// API 8 and later have a public Pictures directory; older releases build the same path
			// by hand under external storage.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
						File.separator + "Example Studio");
			} else {
				dir = new File(Environment.getExternalStorageDirectory()
						+ File.separator + "Pictures"
						+ File.separator + "Example Studio");
			}

			// The folder is created on first use so that the copy below has a place to write to.
			if (!dir.exists()) {
				dir.mkdirs();
			}

			String dest_file = null;
			dest_file = dir.getAbsolutePath();

			if (dest_file != null) {
				dest_file = uniqueFileUrl(dest_file, baseName, suffix);
			}

			if (dest_file != null) {
				url = Uri.parse(dest_file);
				if (url != null) {
					dest = new File(url.getPath());
				}
			} else {
				url = null;
			}
		}

		// dest is still null when the photo path was empty, so nothing is copied and null is
		// returned.
		if (dest != null) {
			try {
				// An IOException here, from opening or copying, is only logged; url is still
				// returned.
				AssetFileDescriptor src = getResources().getAssets().openFd(filePath);
				copyAssetToFile(src, dest);

				// The scan broadcast lets gallery apps and the MediaStore pick up the new file.
				Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, url);
				sendBroadcast(mediaScanIntent);

			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return url;
	}

	/**
	 * On API 9+ or when WallpaperHelper prefers a chooser, the work goes to openSetAsIntent;
	 * otherwise the asset bytes are streamed directly into the system wallpaper.
	 */
	private void setAsWallpaper(int index) {
		if (!canSetWallpaper) {
			return;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {

			openSetAsIntent(index);

		} else {

			String filePath = getPhotoPath(index);

			if (filePath != "") {
				try {
					// Raised before setStream so that the ACTION_WALLPAPER_CHANGED broadcast it
					// triggers is recognised by WallpaperReceiver as this activity's change.
					wallpaperPending = true;
					InputStream is = getResources().getAssets().open(filePath);
					WallpaperManager.getInstance(this).setStream(is);

					getActivityTitleForAnalytics();
				} catch (IOException e) {
					wallpaperPending = false;
					Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	private void openSetAsIntent(int index) {
		if (!canSetWallpaper) {
			return;
		}

		String filePath = getPhotoPath(index);

		if (filePath != "") {
			// canSetWallpaper is true past the guard above, so the copy is always saved under the
			// "wallpaper" base name.
			Uri galleryUri = saveImageToPictures(index, canSetWallpaper);
			// Converts the saved file into a MediaStore content URI, because the receiving app
			// needs a URI it can be granted access to.
			Uri url = findOrInsertMediaUri(this, new File(galleryUri.getPath()));

			if (url != null) {
				Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
				intent.setDataAndType(url, "image/*");
				// The MIME type is supplied both as the intent type and as a "mimeType" extra for
				// handlers that read either one.
				intent.putExtra("mimeType", "image/*");
				// These grants let whichever app the user picks read and write the MediaStore URI.
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
						| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

				Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
				chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getActivityTitleForAnalytics();

				try {
					// Returns on success, so the fallback below runs only when no app handles
					// ACTION_ATTACH_DATA.
					startActivity(chooserIntent);
					return;
				} catch (ActivityNotFoundException e) {
					// no apps installed to handle ACTION_ATTACH_DATA
				}

				// fallback to another solution
				if (WallpaperHelper.hasFallback()) {
					// WallpaperHelper's own fallback takes priority; without one, the asset is
					// streamed into WallpaperManager exactly as in setAsWallpaper.
					WallpaperHelper.showFallback(this);
					return;
				} else {
					try {
						if (filePath != "") {
							try {
								wallpaperPending = true;
								InputStream is = getResources().getAssets().open(filePath);
								WallpaperManager.getInstance(this).setStream(is);

								getActivityTitleForAnalytics();
							} catch (IOException e) {
								wallpaperPending = false;
								Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
							}
						}
					}catch (NullPointerException e) {
						// ignored
					}
				}
				// end of fallback
			}
		}
	}

	/**
	 * An inner (non-static) class so it can read and clear the activity's wallpaperPending flag;
	 * it fires on any wallpaper change, but toasts only when this activity started one.
	 */
	final class WallpaperReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	/**
	 * Binds one square thumbnail per entry of the index array, loading bitmaps through the shared
	 * ImageCache; clicks and long presses are routed to the activity through the holders.
	 */
	public static final class PhotoAdapter extends RecyclerView.Adapter
	{
		private final LayoutInflater inflater;
		String[] photoNames;
		private ImageCache imageLoader = null;
		private ItemClickListener clickListener;
		private int thumbnailSize;

		Resources resources;
		int photoFilesArrayId = R.array.Photogallery_1625507525_061b90fdc0_photo_index_files;

		public PhotoAdapter(final Context context, int thumbnailSize, ItemClickListener clickListener)
		{
			this.inflater = LayoutInflater.from(context);
			this.imageLoader = ImageCache.getInstance(context);
			this.resources = context.getResources();
			this.photoNames = resources.getStringArray(photoFilesArrayId);
			this.thumbnailSize = thumbnailSize;
			this.clickListener = clickListener;
		}

		@Override
		public final int getItemCount()
		{
			return photoNames.length;
		}

		@Override
		public final void onBindViewHolder(final RecyclerView.ViewHolder vh, int position)
		{
			ThumbnailHolder holder = (ThumbnailHolder) vh;

			if (holder != null &&
				holder.thumbnail != null) {

				// Uses the same asset folder as getPhotoPath, but reads names from the index array
				// rather than the full-size photo array.
				String path = "Photogallery_1625507525_061b90fdc0/gallery_87/" + photoNames[position];
				ImageLoadRequest request = new ImageLoadRequest(holder.thumbnail, path);

				// The tag marks the view as waiting for this path; it is cleared when loadDrawable
				// returns a drawable at once, and a null return leaves it set for the queued
				// request.
				holder.thumbnail.setTag(path);
				BitmapDrawable bitmap = imageLoader.loadDrawable(path, request);

				if (bitmap != null) {
					holder.thumbnail.setImageDrawable(bitmap);
					holder.thumbnail.setTag(null);
				}
			}
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType)
		{
			final View itemView = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.index_grid_entry, parent, false);
			// Every holder is given the same square size that onCreate computed from the display
			// width.
			return new ThumbnailHolder(itemView, thumbnailSize, clickListener);
		}

		public static final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener
		{
			ImageView thumbnail = null;
			private ItemClickListener clickListener;

			public ThumbnailHolder(View itemView, int size, ItemClickListener clickListener) {
				super(itemView);

				this.clickListener = clickListener;
				itemView.setOnClickListener(this);

				// The long-press menu is attached only when at least one of its two actions is
				// enabled.
				if (canSetWallpaper || canShare) {
					itemView.setOnCreateContextMenuListener(this);
				}

				thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					// Forces a square size by size thumbnail, so rows line up with the column
					// count.
					final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
					thumbnail.setLayoutParams(layoutParams);
				}
			}

			@Override
			public final void onClick(View view) {
				if (this.clickListener != null) {
					// getAdapterPosition returns -1 while the item is not bound to a position, and
					// that value is passed on unchanged.
					final int position = getAdapterPosition();
					this.clickListener.onItemClick(position);
				}
			}

			@Override
			public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
				int position = getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);

				if (canSetWallpaper) {
					// The group id encodes the action (1 wallpaper, 3 share) and the item id
					// carries the adapter position; onContextItemSelected decodes both.
					menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
				}

				if (canShare) {
					menu.add(3, position, 0, R.string.photo_context_menu_share);
				}
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Listen for wallpaperReceiver events
		final IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Registered for the activity's whole lifetime; onDestroy unregisters it, so the two calls
		// must stay paired.
		registerReceiver(wallpaperReceiver, filter);

		setToolbarTitle(R.string.Photogallery_1625507525_061b90fdc0_activity_title);

		recyclerView = (RecyclerView) findViewById(R.id.recycler);

		// Calculate the dimensions of a thumbnail to get the optimum
		// number of images per row.
		if (recyclerView != null) {
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			// Example with a 1080x1920 display: min(360, 640) = 360, and 1080 / 360 = 3 columns
			// exactly. With 1000x1800: min(333, 600) = 333, 1000 / 333 = 3, and since 3 < 3.003
			// the count rounds up to 4.
			thumbnailWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			columnCount = display.getWidth() / thumbnailWidth;

			// Round the column count up when the width is not an exact multiple.
			if (columnCount < ((double) display.getWidth() / (double) thumbnailWidth))
				columnCount++;

			// Recomputes the width so the columns fill the screen exactly; in the second example
			// this gives 1000 / 4 = 250 px.
			thumbnailWidth = display.getWidth() / columnCount;

			recyclerView.setHasFixedSize(true);

			LinearLayoutManager manager;
			// GridLayoutManager is a subclass of LinearLayoutManager, so either choice fits this
			// variable.
			switch (layoutMode)
			{
				case 0: manager = new LinearLayoutManager(this); break;
				case 1: manager = new GridLayoutManager(this, columnCount); break;
				default: manager = new LinearLayoutManager(this); break;
			}

			layoutManager = manager;
			recyclerView.setLayoutManager(layoutManager);

			photoAdapter = new PhotoAdapter(
					this,
					thumbnailWidth,
					this);

			if (layoutMode == 1) {
				// Spacing is added only in grid mode; list mode has no decoration.
				recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4f));
			}

			recyclerView.setAdapter(photoAdapter);
		}

		findViewById(R.id.contentAdLayout);
		AdManager.loadAds();
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_index_main);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	public void onDelayedAdLoad()
	{
		super.onDelayedAdLoad();
		findViewById(R.id.contentAdLayout);
		AdManager.loadAds();
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1625507525_061b90fdc0_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Index";
	}

	/*
	 * Menu handling
	 */

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The item id holds the adapter position set in onCreateContextMenu; -1 means the holder
		// had no position, so the item is passed to the superclass.
		final int position = item.getItemId();
		if (position == -1) {
			return super.onContextItemSelected(item);
		}

		switch (item.getGroupId()) {
			case 1:
				// REQUEST_WRITE_PMS needed to set a wallpaper from internal gallery files
				if (canSetWallpaper) {
					// Request code 2 is matched in onRequestPermissionsResult. pendingPosition
					// keeps the position so the wallpaper can be set once the grant arrives.
					permissionRequestCode = 2;
					pendingPosition = position;

					// With the permission already granted, the wallpaper is set at once; otherwise
					// the result arrives later in onRequestPermissionsResult.
					if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
						// Should we show an explanation?
						if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							// Explain to the user why we need to write to the file system
							String message = getString(R.string.file_save_permission_request);

							DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									switch (which) {
										case DialogInterface.BUTTON_POSITIVE: {
											// Show the permissions dialog
											ActivityCompat.requestPermissions(Photogallery_1625507525_061b90fdc0.this,
													new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
													permissionRequestCode);
											break;
										}
										// Cancelling leaves pendingPosition stored, but nothing
										// else happens until the action is chosen again.
										case DialogInterface.BUTTON_NEGATIVE: {
											// nothing to do
											break;
										}
									}
								}
							};

							new android.support.v7.app.AlertDialog.Builder(this)
									.setMessage(message)
									.setPositiveButton(android.R.string.ok, dialogClickListener)
									.setNegativeButton(android.R.string.cancel, dialogClickListener)
									.create()
									.show();

						} else {
							// Show the permissions dialog
							ActivityCompat.requestPermissions(this,
									new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
									permissionRequestCode);
						}

					} else {
						// The permission is already granted
						setAsWallpaper(pendingPosition);
					}
				}

				return true;

			case 2:
				// Group 2 is consumed without any action.
				return true;

			case 3:
				if (canShare) {
					Intent intent = null;

					if (canShare) {
						intent = new Intent(Intent.ACTION_SEND);
						intent.setType("image/jpeg");

						String photoUrl = getPhotoPath(position);

						if (photoUrl != "") {

							// Points a content URI at this app's file-asset provider, with the
							// asset-relative path appended, e.g. .../FileAssetProvider/<gallery
							// folder>/a.jpg.
							intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/" + photoUrl));
							intent = Intent.createChooser(intent, getString(R.string.share_using));
						} else {
							intent = null;
						}
					}

					if (intent != null) startActivity(intent);
				}

				return true;
		}

		return super.onContextItemSelected(item);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		if (requestCode != 2) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}

		// grantResults can be empty when the request is interrupted; only one permission was
		// requested, so only the first result is checked, and a denial does nothing.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			setAsWallpaper(pendingPosition);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the registration made in onCreate.
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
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
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected boolean isParentReachable() {
		// Delegates to the shared static helper with the "material" style key.
		return helper.isParentReachable(this, "material");
	}

	@Override
	public final void onItemClick(int index) {
		try {
			// The detail activity is looked up by name; if the class is missing, the tap silently
			// does nothing.
			Class<?> detailClass = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625507525_061b90fdc0_Content");
			Intent intent = new Intent(this, detailClass);
			// CLEAR_TOP reuses an existing detail activity in the task instead of stacking a new
			// one, and index_position tells it which photo to show.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("index_position", index);
			ActivityLauncher.launch(this, intent);
		} catch (ClassNotFoundException e) {
		}
	}
}
