/*
 * Shows a grid of photo thumbnails from app assets and lets the user open a photo, set it as
 * wallpaper, or share it. onCreate sizes the thumbnails from the display and hands them to
 * PhotoIndexAdapter. Its ThumbnailHolder sends taps to onItemClick and builds a context menu in
 * which the item id is the adapter position and the group id picks the action. The wallpaper
 * action needs storage write permission, so the position waits in pendingPosition until
 * onRequestPermissionsResult resumes it. Wallpaper setting either copies the photo into Pictures
 * and offers a chooser, or streams the asset straight to WallpaperManager, with wallpaperPending
 * telling WallpaperSetReceiver to toast after a direct set.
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

public class Photogallery_1623256422_8fe478b8b7 extends AndromoActivity
		implements ItemClickListener {

	/**
	 * Static and shared by every holder: true unless FeatureFlags reports wallpaper disabled; it
	 * gates the wallpaper menu item and both wallpaper methods.
	 */
	private static boolean mWallpaperEnabled = FeatureFlags.isWallpaperDisabled() ? false : true;
	/**
	 * While this is true, every ThumbnailHolder registers a context menu, whatever the wallpaper
	 * flag says.
	 */
	private static boolean mShareEnabled = true;
	private static ActivityHelper themeChecker = new ActivityHelper();

	PhotoIndexAdapter adapter;
	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	/**
	 * Set to 2 before asking for permission; the rationale dialog passes it as the request code
	 * that onRequestPermissionsResult checks for.
	 */
	int pendingRequestCode;
	int mDefaultPosition = -1;
	private int mPosition = mDefaultPosition;
	/**
	 * Position saved across the asynchronous permission request so the wallpaper can be applied
	 * once permission is granted.
	 */
	private int pendingPosition;
	/**
	 * Set true just before a direct setStream and cleared on failure or after the success toast,
	 * so the toast shows once per set.
	 */
	private boolean wallpaperPending = false;
	/**
	 * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();

	private Uri copyPhotoToPictures(int position, boolean wallpaper) {
		String fileUri = getPhotoAssetPath(position);
		if(fileUri != "") {
			Uri assetUri = Uri.parse(fileUri);
			if(assetUri != null) {
				String fileName = assetUri.getLastPathSegment();
				// The extension includes the dot, e.g. ".jpg", and is reused when the base name is
				// replaced.
				String ext = fileName.substring(fileName.lastIndexOf("."));
				if(wallpaper) {
					if(fileName == null || "".equals(fileName)) {
						fileName = "wallpaper";
						ext = ".jpg";
					} else {
						ext = fileName.substring(fileName.lastIndexOf("."));
						fileName = "wallpaper";
					}
				} else {
					if(fileName == null || "".equals(fileName)) {
						fileName = "image";
						ext = ".jpg";
					}
				}

				File dst;
				// On API 8 and later this uses the public Pictures directory; older builds
				// assemble the same folder from the storage root.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					dst = new File(Environment.getExternalStoragePublicDirectory("Pictures"), File.separator + "Example Gallery");
				} else {
					dst = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Example Gallery");
				}

				if(!dst.exists()) {
					dst.mkdirs();
				}
				String uniqueFileUri = dst.getAbsolutePath();
				if(uniqueFileUri != null) {
					uniqueFileUri = buildUniqueFilePath(uniqueFileUri, fileName, ext);
				}

				File fdst = null;
				Uri uniqueUri = null;
				if(uniqueFileUri != null) {
					uniqueUri = Uri.parse(uniqueFileUri);
					if(uniqueUri != null) {
						fdst = new File(uniqueUri.getPath());
					}
				}
				if(fdst != null) {
					try {
						copyAssetToFile(getResources().getAssets().openFd(fileUri), fdst);

						// The scan broadcast lets MediaStore and gallery apps index the new file,
						// which findOrInsertMediaUri can then look up.
						Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uniqueUri);
						sendBroadcast(scanIntent);
					}
					catch(IOException ioex) {
						ioex.printStackTrace();
					}
				}
				return uniqueUri;
			}
		}
		return null;
	}
	/**
	 * Finds the MediaStore image row whose DATA column equals the file's absolute path and returns
	 * the content Uri with its _ID appended, e.g. id 42 gives .../images/media/42. With no row but
	 * an existing file, it inserts a row holding only DATA and returns the new Uri; otherwise it
	 * returns null.
	 */
	private static Uri findOrInsertMediaUri(Context context, File file) {
		String path = file.getAbsolutePath();
		Cursor c = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] {MediaStore.MediaColumns._ID},
				MediaStore.MediaColumns.DATA + "=? ",
				new String[] {path}, null);
		if (c != null && c.moveToFirst()) {
			int id = c.getInt(c.getColumnIndex(MediaStore.MediaColumns._ID));
			return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
		}

		if (file.exists()) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.MediaColumns.DATA, path);
			return context.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}

		return null;
	}

	private static String buildUniqueFilePath(String path, String filename, String ext) {
		String name = filename + ext;
		File file = new File(path, name);
		// If file exists try with another filename
		int i = 0;
		while(file.exists()) {
			name = filename + (++i) + ext;
			file = new File(path, name);
		}
		return "file://" + path + File.separator + name;
	}
	/**
	 * Streams the asset into dst in 8 KB chunks. IOExceptions are printed and rethrown to the
	 * caller, and the finally block closes the input stream and then the output stream.
	 */
	private static void copyAssetToFile(AssetFileDescriptor assetfd, File dst) throws IOException {
		InputStream is = null;
		OutputStream os = null;
		try {
			byte[] buffer = new byte[8192];
			is = new BufferedInputStream(assetfd.createInputStream());
			os = new BufferedOutputStream(new FileOutputStream(dst));
			int read;
			// read returns -1 at end of stream; only the bytes actually read are written, since
			// the last chunk is usually partial.
			while((read = is.read(buffer)) != -1) {
				os.write(buffer, 0, read);
			}
		} catch(IOException ioex) {
			ioex.printStackTrace();
			throw ioex;
		} finally {
			try {
				if(is != null) {
					is.close();
				}
				if(os != null) {
					os.close();
				}
			} catch(IOException ioex) {
				ioex.printStackTrace();
				throw ioex;
			}
		}
	}
	/**
	 * Maps a grid position to an asset path under gallery_50 using the photo_files array,
	 * returning "" for an empty entry. Because the adapter takes thumbnail names from a different
	 * array, the two arrays must line up index by index, and position must be within bounds.
	 */
	private String getPhotoAssetPath(int position) {
		String[] photos = getResources().getStringArray(
				R.array.Photogallery_1623256422_8fe478b8b7_photo_files);
		if(!"".equals(photos[position])) {
			return "Photogallery_1623256422_8fe478b8b7/gallery_50/" + photos[position];
		}
		return "";
	}
	/**
	 * On API 9 and later, or when WallpaperHelper prefers a chooser, this delegates to
	 * openWallpaperChooser. Otherwise it sets the wallpaper straight from the asset stream,
	 * raising wallpaperPending first so the receiver can confirm, and on IOException it clears the
	 * flag and shows a failure toast.
	 */
	private void applyWallpaper(int position) {
		if (mWallpaperEnabled) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD ||
					WallpaperHelper.prefersChooser()) {
				openWallpaperChooser(position);
			} else {
				String assetPath = getPhotoAssetPath(position);
				if(assetPath != "") {
					try {
						wallpaperPending = true;
						InputStream is = getResources().getAssets().open(assetPath);
						WallpaperManager.getInstance(this).setStream(is);
						String wallpaperName = getActivityTitleForAnalytics();
					} catch (IOException ioex) {
						wallpaperPending = false;
						Toast.makeText(this,
								R.string.failed_to_set_wallpaper,
								Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}

	/**
	 * Copies the photo into Pictures, resolves a MediaStore Uri for the copy and offers it through
	 * an ACTION_ATTACH_DATA chooser, granting read and write access to the chosen app. If no
	 * activity can handle it, WallpaperHelper's fallback wins when present; otherwise the asset is
	 * set directly, as in applyWallpaper.
	 */
	private void openWallpaperChooser(int position) {
		if (mWallpaperEnabled) {
			String assetPath = getPhotoAssetPath(position);
			if(assetPath != "") {
				Uri uri = copyPhotoToPictures(position, mWallpaperEnabled);
				// The path of the file Uri returned by the copy is what the MediaStore DATA lookup
				// compares against.
				Uri mediaUri = findOrInsertMediaUri(this, new File(uri.getPath()));
				if(mediaUri != null) {
					Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
					intent.setDataAndType(mediaUri, "image/*");
					intent.putExtra("mimeType", "image/*");
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
							| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					Intent chooserIntent = Intent.createChooser(intent,
							getString(R.string.set_as_chooser_title));
					// NEW_TASK lets the chooser start as its own task.
					chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					String wallpaperName = getActivityTitleForAnalytics();
					try {
						startActivity(chooserIntent);
					} catch (ActivityNotFoundException e) {
						// Returning here skips the direct WallpaperManager path entirely.
						if (WallpaperHelper.hasFallback()) {
							WallpaperHelper.showFallback(this);
							return;
						}
						try {
							if(assetPath != "") {
								try {
									wallpaperPending = true;
									InputStream is = getResources().getAssets().open(assetPath);
									WallpaperManager.getInstance(this).setStream(is);

									wallpaperName = getActivityTitleForAnalytics();
								} catch (IOException ioex) {
									wallpaperPending = false;
									Toast.makeText(this,
											R.string.failed_to_set_wallpaper,
											Toast.LENGTH_LONG).show();
								}
							}
						} catch (NullPointerException npe) {
						}
					}
				}
			}
		}
	}

	@Override
	public final void onItemClick(int position) {
		try {
			Class<?> cls = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1623256422_8fe478b8b7_Content");
			Intent intent = new Intent(this, cls);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("index_position", position);
			ActivityLauncher.launch(this, intent);
		} catch (ClassNotFoundException e) {

		}
	}

	/**
	 * Supplies one square thumbnail per entry of the photo_index_files array; the item count is
	 * that array's length.
	 */
	public static final class PhotoIndexAdapter extends RecyclerView.Adapter {
		private final LayoutInflater inflater;
		private ImageCache imageCache = null;
		Resources resources;
		String[] photoFiles;
		int photoIndexArrayId = R.array.Photogallery_1623256422_8fe478b8b7_photo_index_files;
		private int thumbSize;
		private ItemClickListener clickListener;

		public PhotoIndexAdapter(Context context, int size, ItemClickListener listener) {
			this.inflater = LayoutInflater.from(context);
			imageCache = ImageCache.getInstance(context);
			this.resources = context.getResources();
			this.photoFiles = resources.getStringArray(photoIndexArrayId);
			this.thumbSize = size;
			this.clickListener = listener;
		}

		@Override
		public final int getItemCount() {
			return photoFiles.length;
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			ThumbnailHolder h = (ThumbnailHolder)holder;
			if(h != null && h.thumbnail != null) {
				String assetPath = "Photogallery_1623256422_8fe478b8b7/gallery_50/" + photoFiles[position];
				ImageLoadRequest request = new ImageLoadRequest(h.thumbnail, assetPath);
				h.thumbnail.setTag(assetPath);
				BitmapDrawable drawable = imageCache.loadDrawable(assetPath, request);
				if (drawable != null) {
					h.thumbnail.setImageDrawable(drawable);
					h.thumbnail.setTag(null);
				}
			}
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View v = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.index_grid_entry, parent, false);
			return new ThumbnailHolder(v, thumbSize, clickListener);
		}

		public static final class ThumbnailHolder extends RecyclerView.ViewHolder
				implements View.OnClickListener, View.OnCreateContextMenuListener {
			ImageView thumbnail = null;
			private ItemClickListener clickListener;

			/**
			 * Click handling is always registered, but the context menu only when wallpaper or
			 * share is enabled. The thumbnail gets thumbSize by thumbSize LinearLayout params, so
			 * its parent in index_grid_entry must be a LinearLayout.
			 */
			public ThumbnailHolder(View itemView, int thumbSize, ItemClickListener listener) {
				super(itemView);

				this.clickListener = listener;
				itemView.setOnClickListener(this);
				if(mWallpaperEnabled || mShareEnabled) {
					itemView.setOnCreateContextMenuListener(this);
				}

				thumbnail = (ImageView)itemView.findViewById(R.id.thumbnail);
				if(thumbnail != null) {
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
				}
			}

			@Override
			public final void onClick(View v) {
				if(clickListener != null) {
					// getAdapterPosition reads the position at click time, which is -1
					// (NO_POSITION) during pending layout updates.
					final int position = getAdapterPosition();
					clickListener.onItemClick(position);
				}
			}

			@Override
			public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
				// The position is stored as the item id, and group 1 (wallpaper) or 3 (share)
				// tells onContextItemSelected which action to run.
				final int position = getAdapterPosition();

				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (mWallpaperEnabled) {
					menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
				}
				if (mShareEnabled) {
					menu.add(3, position, 0, R.string.photo_context_menu_share);
				}
			}
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int position = item.getItemId();
		if(position == -1) return super.onContextItemSelected(item);

		switch (item.getGroupId()) {
			case 1: {
				if (mWallpaperEnabled) {
					pendingRequestCode = 2;
					pendingPosition = position;

					if (android.support.v4.content.ContextCompat.checkSelfPermission(
							this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
							!= PackageManager.PERMISSION_GRANTED) {

						if (ActivityCompat.shouldShowRequestPermissionRationale(this,
								Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							String msg = getString(R.string.file_save_permission_request);
							// Both dialog buttons share this listener; only the positive button
							// requests permission, so cancel just dismisses.
							DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
								@Override
								public final void onClick(DialogInterface dialog, int which) {
									switch (which) {
										case DialogInterface.BUTTON_POSITIVE:
											ActivityCompat.requestPermissions(
													Photogallery_1623256422_8fe478b8b7.this,
													new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
													pendingRequestCode);
											break;
									}
								}
							};
							android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
							android.support.v7.app.AlertDialog dialog = builder.setMessage(msg)
									.setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create();
							dialog.show();
						} else {
							ActivityCompat.requestPermissions(this,
									new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
									2);
						}
					} else {
						applyWallpaper(position);
					}
				}
				break;
			}
			case 2: {
				break;
			}
			case 3: {
				if(mShareEnabled) {
					Intent shareIntent = null;
					if (mShareEnabled) {
						shareIntent = new Intent(Intent.ACTION_SEND);
						shareIntent.setType("image/jpeg");
						String assetPath = getPhotoAssetPath(position);
						if (assetPath != "") {
							// The share stream is a content Uri made from the FileAssetProvider
							// authority plus the asset path; an empty path leaves shareIntent
							// null, so nothing starts.
							shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(
									"content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/" + assetPath));
							shareIntent = Intent.createChooser(shareIntent,
									getString(R.string.share_using));
						} else {
							shareIntent = null;
						}
					}
					if(shareIntent != null) {
						startActivity(shareIntent);
					}
				}
				break;
			}
			default: {
				return super.onContextItemSelected(item);
			}
		}

		return true;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		if(requestCode == 2) {
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				applyWallpaper(pendingPosition);
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (wallpaperReceiver != null) {
			IntentFilter wallpaperSetFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
			registerReceiver(wallpaperReceiver, wallpaperSetFilter);
		}

		setToolbarTitle(R.string.Photogallery_1623256422_8fe478b8b7_activity_title);

		int spanCount;
		// Fixed at 1, which selects the grid; 0 or any other value would give a vertical list.
		int layoutType = 1;
		int thumbnailSize = 0;

		recyclerView = (RecyclerView) findViewById(R.id.recycler);

		if (null != recyclerView) {
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();

			// Calculate thumbnail size
			thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			spanCount = display.getWidth() / thumbnailSize;
			if (spanCount < (double) display.getWidth() / thumbnailSize) {
				spanCount++;
			}
			thumbnailSize = display.getWidth() / spanCount;

			// Fixed size lets RecyclerView skip remeasuring itself when items change.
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

			adapter = new PhotoIndexAdapter(this, thumbnailSize, this);

			if(layoutType == 1) {
				// Spacing is added only for the grid layout.
				recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
			}

			recyclerView.setAdapter(adapter);
		}

		/* Begin Ads */
		View l = findViewById(R.id.contentAdLayout);
		AdManager.loadAds();
		/* End Ads */
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	/**
	 * As an inner class it shares the activity's wallpaperPending. It toasts on a
	 * wallpaper-changed broadcast only when a direct set raised the flag, and then clears the
	 * flag.
	 */
	final class WallpaperSetReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully,
						Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onPause() {
		super.onPause();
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
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the registerReceiver call in onCreate.
		unregisterReceiver(wallpaperReceiver);
	}

	/* AndromoActivity */
	@Override
	protected void setContentView() {
		// onCreate looks up R.id.recycler in this layout.
		setContentView(R.layout.photo_index_main);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Index";
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1623256422_8fe478b8b7_activity_title);
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isParentReachable() {
		// Delegates to ActivityHelper, passing the "material" theme name.
		return themeChecker.isParentReachable(this, "material");
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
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
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		View l = findViewById(R.id.contentAdLayout);
		AdManager.loadAds();
	}
}
