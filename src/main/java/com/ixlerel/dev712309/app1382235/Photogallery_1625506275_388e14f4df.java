/*
 * Shows a grid of photos bundled as app assets and lets the user open one in a detail screen,
 * share it, or set it as wallpaper. onCreate sizes square cells from the display and wires a
 * RecyclerView to PhotoAdapter, whose view holders send taps back through onItemClick and build
 * long-press menus. Each menu item carries the photo position as its item id and the action as its
 * group id. A wallpaper request first passes a storage permission check, keeping pendingPosition
 * until onRequestPermissionsResult. The photo is then written straight to WallpaperManager or
 * copied to the public Pictures directory and offered through an ACTION_ATTACH_DATA chooser; a
 * receiver registered in onCreate shows a success toast.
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

public class Photogallery_1625506275_388e14f4df extends AndromoActivity implements ItemClickListener {
	
	/**
	 * Static, so the nested static view holder can read it as well; every instance of this
	 * activity shares the value.
	 */
	private static boolean shareEnabled = true;
	/**
	 * Evaluated once, when the class is loaded. Later changes to the feature flag are not seen
	 * until the process restarts.
	 */
	private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
	PhotoAdapter adapter;
	protected RecyclerView.LayoutManager layoutManager;
	protected RecyclerView recyclerView;

	private int gridIndex = -1;
	int lastPosition = -1;
	private static AndromoActivity.ActivityHelper navHelper = new AndromoActivity.ActivityHelper();
	/**
	 * Set to true just before a direct WallpaperManager write and cleared on failure or by
	 * WallpaperReceiver. The success toast appears only while it is set.
	 */
	private boolean wallpaperPending = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
	/**
	 * Square cell side in pixels, computed in onCreate and passed to PhotoAdapter.
	 */
	private int itemWidth = 0;
	private int columnCount = 0;
	/**
	 * 1 selects the grid with spacing decoration; 0 or any other value selects a vertical list.
	 */
	private int layoutMode = 1;

	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_index_main);
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1625506275_388e14f4df_activity_title);
	}
	
	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Index";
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
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * Menu group ids identify the chosen action. The menu item id holds the adapter position.
	 */
	private static final int ACTION_WALLPAPER_GROUP = 1;
	private static final int ACTION_SHARE_GROUP = 3;
	int permissionRequestCode;
	/**
	 * Used both as a context-menu group and as the permission request code that
	 * onRequestPermissionsResult matches.
	 */
	private static final int RESULT_GROUP = 2;
	/**
	 * Photo index kept across the asynchronous permission request, so the wallpaper can be set
	 * once access is granted.
	 */
	private int pendingPosition;

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Item ids come from getAdapterPosition in onCreateContextMenu. -1 means the holder had no
		// position, and such items go to the superclass.
		final int position = item.getItemId();
		if (position != -1) {
			switch (item.getGroupId()) {

			case ACTION_WALLPAPER_GROUP:
				if (wallpaperEnabled) {
					permissionRequestCode = RESULT_GROUP;
					pendingPosition = position;
					// Write access is checked before any wallpaper path runs, because the chooser
					// path copies the asset into public external storage.
					int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
					if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
						// If a rationale should be shown, the request waits for the dialog. The
						// negative button does nothing, and the positive one sends
						// permissionRequestCode, which equals RESULT_GROUP, so both paths end in
						// the same result handler.
						if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							String msg = getString(R.string.file_save_permission_request);
							DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									if (which == DialogInterface.BUTTON_POSITIVE) {
										ActivityCompat.requestPermissions(Photogallery_1625506275_388e14f4df.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
									}
								}
							};
							android.support.v7.app.AlertDialog.Builder aBuilder = new android.support.v7.app.AlertDialog.Builder(this);
							aBuilder.setMessage(msg).setPositiveButton(android.R.string.ok, dialogListener).setNegativeButton(android.R.string.cancel, dialogListener)
									.create().show();
						} else {
							ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, RESULT_GROUP);
						}
					} else {
						// The permission is already granted, so no callback will arrive and the
						// wallpaper is set at once.
						setAsWallpaper(position);
					}
				}
				// The item is consumed even when wallpaper is disabled, so the superclass never
				// sees wallpaper-group items.
				return true;
			case RESULT_GROUP:
				return true;
			case ACTION_SHARE_GROUP:
				if (shareEnabled) {
					shareImage(position);
				}
				return true;
			default:
				// Unknown group, handled by the superclass
			}
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The receiver must stay registered for as long as wallpaperPending can be set. onDestroy
		// unregisters it to balance this call.
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, intentFilter);
		setToolbarTitle(R.string.Photogallery_1625506275_388e14f4df_activity_title);

		// These locals shadow the fields and are copied into them only after setup succeeds, so
		// the fields stay null if the layout has no recycler.
		PhotoAdapter adapter;
		RecyclerView.LayoutManager layoutManager;
		recyclerView = (RecyclerView) findViewById(R.id.recycler);
		if (recyclerView != null) {
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			// The cell starts at a third of the shorter side. At 1080x1920, min(360, 640) = 360
			// and 1080/360 = 3 with no remainder, so there are 3 columns of 360. At 1920x1080 the
			// cell is also 360, 1920/360 = 5 leaves a remainder, so there are 6 columns of 1920/6
			// = 320.
			itemWidth = Math.min(display.getWidth()/3, display.getHeight()/3);

			// Round the column count up so no empty area is left at the right edge,
			// then shrink the items so the columns fill the screen width exactly
			columnCount = display.getWidth() / itemWidth;
			if ((double)columnCount < (double)display.getWidth()/(double)itemWidth) {
				// There's empty space left, increase item count
				columnCount++;
			}
			// Integer division can leave a few pixels unused. For example, a width of 1000 over 3
			// columns gives 333 × 3 = 999.
			itemWidth = display.getWidth()/columnCount;
			recyclerView.setHasFixedSize(true);
			switch (layoutMode) {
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
			this.layoutManager = layoutManager;
			recyclerView.setLayoutManager(layoutManager);
			adapter = new PhotoAdapter(this, itemWidth, this);

			// Add spacing decoration for the grid layout
			if (layoutMode == 1) {
				// Spacing of 4 units between grid cells; the list layout gets none.
				recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4F));
			}

			recyclerView.setAdapter(adapter);
			this.adapter = adapter;
		}
		findViewById(R.id.contentAdLayout);
		AdManager.loadAds();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wallpaperReceiver);
	}
	
	private Uri copyAssetToPictures(int photoIndex, boolean forWallpaper) {
		String assetPath = getPhotoPath(photoIndex);
		if (assetPath != "") {
			File pictures = null;
			Uri fileUri = null;
			Uri assetUri = Uri.parse(assetPath);
			if (assetUri != null) {
				String fileName = assetUri.getLastPathSegment();
				// The extension includes the dot, so "beach.png" gives ".png", which is appended
				// to the chosen base name.
				String fileExt = fileName.substring(fileName.lastIndexOf("."));
				if (forWallpaper) {
					if (fileName != null && !"".equals(fileName)) {
						fileExt = fileName.substring(fileName.lastIndexOf("."));
						fileName = "wallpaper";
					} else {
						fileName = "wallpaper";
						fileExt = ".jpg";
					}
				} else {
					if (fileName == null || "".equals(fileName)) {
						fileName = "image";
						fileExt = ".jpg";
					}
				}

				// getExternalStoragePublicDirectory exists from API 8 on. Older releases build the
				// same Pictures path by hand from the storage root.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Buni Projects");
				} else {
					pictures = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Buni Projects");
				}
				if (!pictures.exists()) {
					pictures.mkdirs();
				}
				String picturePath = pictures.getAbsolutePath();
				if (picturePath != null) {
					picturePath = uniqueFileUri(picturePath, fileName, fileExt);
				}
				if (picturePath != null) {
					fileUri = Uri.parse(picturePath);
					if (fileUri != null) {
						pictures = new File(fileUri.getPath());
					}
				} else {
					fileUri = null;
					pictures = null;
				}
				
				if (pictures != null) {
					try {
						copyStream(getResources().getAssets().openFd(assetPath), pictures);
						// Asks the media scanner to index the new file so that it appears in
						// gallery apps.
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				return fileUri;
			}
		}
		return null;
	}
	
	/**
	 * Maps a file to a MediaStore content Uri. It looks up the row whose DATA column equals the
	 * absolute path and appends that row's _ID. If no row matches, it inserts one, but only when
	 * the file exists. It returns null when the file is missing and no row exists.
	 */
	private static Uri findOrInsertMediaUri(Context context, File f) {
		String path = f.getAbsolutePath();
		Uri media = null;
		Cursor photoCursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] {MediaStore.Images.Media._ID },
				MediaStore.Images.Media.DATA + "=? ",
				new String[] {path}, null);
		if ((photoCursor == null) || (photoCursor.moveToFirst() == false)) {
			if (f.exists()) {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.DATA, path);
				media = context.getContentResolver().insert(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						values);
			}
		} else {
			int columnIndex = photoCursor.getColumnIndex(MediaStore.Images.Media._ID);
			// The id is read with getInt and widened to long before it is turned into the Uri path
			// segment.
			long photoId = photoCursor.getInt(columnIndex);
			media = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(photoId));
		}
		return media;
	}
	
	/**
	 * Tries the bare name first, then appends 1, 2, … before the extension. For example, if
	 * "wallpaper.jpg" and "wallpaper1.jpg" exist, the result ends in "wallpaper2.jpg". The path is
	 * returned as a file-scheme string.
	 */
	private static String uniqueFileUri(String path, String name, String extension) {
		String fileName = name + extension;
        File file = new File(path, fileName);
        int counter = 0;
        while (file.exists()) {
        	fileName = name + String.valueOf(++counter) + extension;
            file = new File(path, fileName);;
        }
        return ContentResolver.SCHEME_FILE + "://" + path + File.separator + fileName;
	}
	
	/**
	 * Streams the asset into the output file through 8 KB buffers. A failure is printed and
	 * rethrown. The finally block closes the input stream before the output stream, and a failure
	 * while closing is also rethrown.
	 */
	private static void copyStream(AssetFileDescriptor assetFd, File out) throws IOException {

		InputStream is = null;
		OutputStream os = null;

		try {
			byte[] buffer = new byte[8192];
			is = new BufferedInputStream(assetFd.createInputStream());
			os = new BufferedOutputStream(new FileOutputStream(out));
			
			int data;
			// read returns the number of bytes filled or -1 at the end. Only that count is
			// written, so the last partial chunk carries no stale buffer bytes.
			while ((data = is.read(buffer)) != -1) {
				os.write(buffer, 0, data);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (is != null) is.close();
				if (os != null) os.close();
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * Full-size photos come from the photo_files array, while the adapter's thumbnails come from
	 * photo_index_files, so the two arrays must keep the same order and length. An empty entry
	 * yields "", which callers test to skip the action.
	 */
	private String getPhotoPath(int photoIndex) {
		String fileName;
		String assetPath = "";

		String[] assetFiles = getResources().getStringArray(R.array.Photogallery_1625506275_388e14f4df_photo_files);
		fileName = assetFiles[photoIndex];
		if (!"".equals(fileName)) {
			assetPath = "Photogallery_1625506275_388e14f4df/gallery_84" + "/" + fileName;
		}
		
		return assetPath;
	}
	
	/**
	 * Writes directly through WallpaperManager only below API 9, and only when WallpaperHelper
	 * does not prefer a chooser. Every other case goes through chooseWallpaperAction.
	 */
	private void setAsWallpaper(int photoIndex) {
		if (wallpaperEnabled) {
			// Set wallpaper directly
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD
					&& !WallpaperHelper.prefersChooser()) {
				String assetPath = getPhotoPath(photoIndex);

				if (assetPath != "") {
					try {
						// The flag is set before setStream, because the ACTION_WALLPAPER_CHANGED
						// broadcast it answers may arrive as soon as the write completes.
						wallpaperPending = true;
						InputStream is = getResources().getAssets().open(assetPath);
						WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
						wallpaperManager.setStream(is);
						
						getActivityTitleForAnalytics();
					} catch (IOException e) {
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			} else {
				// Set via ACTION_ATTACH_DATA chooser
				chooseWallpaperAction(photoIndex);
			}
		}
	}
	
	/**
	 * Copies the asset, resolves a MediaStore Uri for the copy, and offers it to apps that handle
	 * ACTION_ATTACH_DATA. If no app handles it, WallpaperHelper's fallback is shown when
	 * available. Otherwise the asset is written to WallpaperManager directly, as setAsWallpaper
	 * does.
	 */
	private void chooseWallpaperAction(int photoIndex) {
		if (wallpaperEnabled) {
			final String assetPath = getPhotoPath(photoIndex);
			if (assetPath != "") {
				Uri fileUri = copyAssetToPictures(photoIndex, wallpaperEnabled);
				File file = new File(fileUri.getPath());
				Uri mediaUri = findOrInsertMediaUri(this, file);

				if (mediaUri != null) {
					Intent intent = null;
					intent = new Intent(Intent.ACTION_ATTACH_DATA);
					intent.setDataAndType(mediaUri, "image/*");
					// Some receiving apps read the type from this extra rather than from the
					// intent type.
					intent.putExtra("mimeType", "image/*");
					// Lets the chosen app read and write the MediaStore item without holding
					// storage permission itself.
					intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

					intent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
					// NEW_TASK is added to the chooser wrapper, not the inner intent, so the
					// chooser starts in its own task.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					
					getActivityTitleForAnalytics();

					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						if (WallpaperHelper.hasFallback()) {
							// User likely doesn't have any app to handle ACTION_ATTACH_DATA on this device, alert the user
							WallpaperHelper.showFallback(this);
						} else {

							try {
								if (assetPath != "") {
									try {
										wallpaperPending = true;
										InputStream is = getResources().getAssets().open(assetPath);
										WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
										wallpaperManager.setStream(is);
										
										getActivityTitleForAnalytics();
									} catch (IOException innerException) {
										wallpaperPending = false;
										Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
									}
								}
								
							} catch (NullPointerException e1) {
								// Nothing to do
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Shows the success toast only for a wallpaper change this activity started. It clears the
	 * flag so that later changes from elsewhere stay silent.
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
	 * Serves one square thumbnail per entry of the photo_index_files array. thumbSize and the
	 * click listener are handed to every view holder it creates.
	 */
	public static final class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

		private final LayoutInflater inflater;
		private ImageCache imageLoader = null;
		int layoutResId = R.array.Photogallery_1625506275_388e14f4df_photo_index_files;
		Resources resources;
		String[] photoFiles;
		private int thumbSize;
		private ItemClickListener listener;

		public PhotoAdapter(Context context, int thumbSize, final ItemClickListener listener) {
			this.inflater = LayoutInflater.from(context);
			this.imageLoader = ImageCache.getInstance(context);
			final Resources res = context.getResources();
			this.resources = res;
			this.photoFiles = this.resources.getStringArray(layoutResId);
			this.thumbSize = thumbSize;
			this.listener = listener;
		}

		@Override
		public final int getItemCount() {
			int length = photoFiles.length;
			return length;
		}
		
		@Override
		public final void onBindViewHolder(PhotoViewHolder holder, int position) {
			final PhotoViewHolder photoViewHolder = holder;
			if (photoViewHolder != null && photoViewHolder.thumbnail != null) {
				// Uses the same asset folder prefix as getPhotoPath, so each thumbnail and its
				// full-size photo share one folder.
				final String path = "Photogallery_1625506275_388e14f4df/gallery_84" + "/" + photoFiles[position];
				ImageView view = photoViewHolder.thumbnail;
				ImageLoadRequest req = new ImageLoadRequest(view, path);
				// The view is tagged with its path before the cache lookup. The tag is cleared
				// only when loadDrawable returns a drawable at once; a null result leaves the tag
				// and the image to the ImageLoadRequest.
				photoViewHolder.thumbnail.setTag(path);
				BitmapDrawable bitmap = this.imageLoader.loadDrawable(path, req);
				if (bitmap != null) {
					photoViewHolder.thumbnail.setImageDrawable(bitmap);
					photoViewHolder.thumbnail.setTag(null);
				}
			}
		}

		@Override
		public final PhotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
			// The parent is given for layout params, but attachToRoot is false because
			// RecyclerView adds the view itself.
			View view = LayoutInflater.from(viewGroup.getContext())
					.inflate(R.layout.index_grid_entry, viewGroup, false);
			PhotoViewHolder viewHolder = new PhotoViewHolder(view, this.thumbSize, this.listener);
			return viewHolder;
		}
		
		/**
		 * Holds one cell. It forwards taps to the ItemClickListener and builds the long-press menu
		 * from the static feature flags.
		 */
		public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

			ImageView thumbnail = null;
			private ItemClickListener clickListener;

			public PhotoViewHolder(final View view, int thumbSize, final ItemClickListener listener) {
				super(view);
				this.clickListener = listener;
				view.setOnClickListener(this);

				// Without any enabled action, no context menu is registered, so a long press shows
				// nothing.
				if (wallpaperEnabled || shareEnabled) {
					view.setOnCreateContextMenuListener(this);
				}

				thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					// Forces the thumbnail to a thumbSize by thumbSize square, matching the column
					// width computed in onCreate.
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
				}
			}
			
			@Override
			public final void onClick(View view) {
				if (this.clickListener != null) {
					// getAdapterPosition returns -1 while the holder is detached or being rebound.
					// That value is passed on unchanged.
					final int position = getAdapterPosition();
					this.clickListener.onItemClick(position);
				}
			}

			@Override
			public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
				// The position becomes each item's id and the action its group, which is the pair
				// that onContextItemSelected decodes.
				final int position = getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (wallpaperEnabled) {
					menu.add(ACTION_WALLPAPER_GROUP, position, 0, R.string.photo_context_menu_wallpaper);
				}
				if (shareEnabled) {
					menu.add(ACTION_SHARE_GROUP, position, 0, R.string.photo_context_menu_share);
				}
			}
		}
	}

	@Override
	public final void onItemClick(int position) {
		try {
			Class<?> clazz = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625506275_388e14f4df" + "_Content");
			Intent topActivityIntent = new Intent(this, clazz);
			topActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			topActivityIntent.putExtra("index_position", position);
			ActivityLauncher.launch(this, topActivityIntent);
		} catch (ClassNotFoundException e) {
			// Detail activity not available - do nothing
		}
	}
	
	/**
	 * Shares the asset in place through the app's FileAssetProvider authority, with the asset path
	 * appended, so no copy is written. An empty path leaves the intent null and starts nothing.
	 */
	private void shareImage(int position) {
		Uri shareUri;
		Intent intent = null;
		if (shareEnabled) {
			intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/jpeg");
			final String assetPath = getPhotoPath(position);
			if (assetPath != "") {
				shareUri = Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/" + assetPath);
				intent.putExtra(Intent.EXTRA_STREAM, shareUri);
				intent = Intent.createChooser(intent, getString(R.string.share_using));
			} else {
				intent = null;
			}
		}
		if (intent != null) startActivity(intent);
	}

	@Override
	protected boolean isParentReachable() {
		return navHelper.isParentReachable(this, "material");
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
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
			case RESULT_GROUP: {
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
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		findViewById(R.id.contentAdLayout);
		AdManager.loadAds();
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
	public void onBackPressed() {
		super.onBackPressed();
	}
}
