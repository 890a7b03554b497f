/*
 * Shows a swipeable set of photos bundled as app assets, one page per entry of a string-array
 * resource, and lets the user toggle captions, share the current photo or set it as wallpaper. The
 * pager adapter builds a viewer fragment for each position from parallel file, title and caption
 * arrays, and keeps weak references to the live fragments so the activity can push the shared
 * caption state to them. Wallpaper requests first pass a storage-permission check, then either
 * copy the asset into the public Pictures folder, register it with the media store and offer an
 * attach-data chooser, or stream the asset straight to the wallpaper manager. A pending flag
 * raised before a direct wallpaper write is read by a broadcast receiver, registered in onCreate
 * and unregistered in onDestroy, to toast success when the system reports a wallpaper change.
 * Sharing copies the asset into private app files and hands it out through a file provider URI.
 */
package com.ixlerel.dev712309.app1382235;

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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Photogallery_1625493785_763859b386_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
	/**
	 * Created in onCreate; updateFragmentState and the captions menu handler read it, so they rely
	 * on onCreate having run.
	 */
	Photogallery_1625493785_763859b386_Content.PhotoPagerAdapter adapter;
	PhotoViewPager pager;
	private static AndromoActivity.ActivityHelper themeHelper = new AndromoActivity.ActivityHelper();
	int pendingIndex = -1;
	/**
	 * When true, onCreate jumps the pager to the position passed in the launching intent.
	 */
	private boolean restoreIndexFromIntent = true;
	/**
	 * Gates both wallpaper paths as well as the wallpaper entries in the options and context
	 * menus.
	 */
	private boolean canSetWallpaper = !FeatureFlags.isWallpaperDisabled();
	private boolean shareEnabled = true;
	private boolean captionsEnabledByDefault = true;
	/**
	 * An inner receiver, so it can read and clear wallpaperPending on this activity instance.
	 */
	private final BroadcastReceiver wallpaperChangeReceiver = new Photogallery_1625493785_763859b386_Content.WallpaperReceiver((byte)0);
	/**
	 * Raised just before a direct wallpaper write and lowered on failure or when the change
	 * broadcast arrives, so only wallpaper changes started from this screen produce the success
	 * toast.
	 */
	private boolean wallpaperPending = false;
	/**
	 * One caption state shared by every page; saved under "CaptionState" and handed to each
	 * fragment the adapter creates.
	 */
	private boolean captionsVisible = captionsEnabledByDefault;
	private ImageCache imageCache;
	/**
	 * Set to 2 before asking for storage access; onRequestPermissionsResult handles that same
	 * code.
	 */
	private int permissionRequestCode;

	/**
	 * Maps a pager position to its asset path, or to an empty string when the position is out of
	 * range or the array entry is blank; callers treat the empty string as no photo. Example:
	 * position 0 with entry "a.jpg" gives the gallery folder plus "/a.jpg", while position -1
	 * gives "".
	 */
	private String getPhotoAssetPath(int position) {
		String[] photoFileNames = this.getResources().getStringArray(R.array.Photogallery_1625493785_763859b386_photo_files);
		return position >= 0 && position < photoFileNames.length && !"".equals(photoFileNames[position])?"Photogallery_1625493785_763859b386/gallery_28/" + photoFileNames[position]:"";
	}

	private void setWallpaper(int position) {
		if(this.canSetWallpaper) {
			// On GINGERBREAD and later, or when the helper prefers a chooser, control passes to
			// the chooser path, so the direct stream write below runs only on older releases
			// without that preference.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
				this.setWallpaperWithChooser(position);
				return;
			}

			String assetPath = this.getPhotoAssetPath(position);
			if(assetPath != "") {
				try {
					// Raised before setStream so the WALLPAPER_CHANGED broadcast that follows
					// finds it set.
					this.wallpaperPending = true;
					InputStream wallpaperStream = this.getResources().getAssets().open(assetPath);
					WallpaperManager wm = WallpaperManager.getInstance(this);
					wm.setStream(wallpaperStream);
					this.getActivityTitleForAnalytics();
				} catch (IOException e) {
					// Lowering the flag on failure keeps a later, unrelated wallpaper change from
					// showing the success toast.
					this.wallpaperPending = false;
					Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				}
			}
		}

	}

	/**
	 * Copies the asset to shared storage, gets a media store content URI for the copy, and hands
	 * that URI to ATTACH_DATA so the user picks the app that applies it.
	 */
	private void setWallpaperWithChooser(int position) {
		if(this.canSetWallpaper) {
			String assetPath = this.getPhotoAssetPath(position);
			if(assetPath != "") {
				Uri photoUri = this.copyAssetToPictures(position, this.canSetWallpaper);
				Uri wallpaperUri = insertIntoMediaStore(this, new File(photoUri.getPath()));
				// Without a media store entry there is nothing to hand over, so the method ends
				// without a message.
				if(wallpaperUri == null) {
					return;
				}

				Intent wallpaperIntent = new Intent("android.intent.action.ATTACH_DATA");
				wallpaperIntent.setDataAndType(wallpaperUri, "image/*");
				wallpaperIntent.putExtra("mimeType", "image/*");
				// Read and write access for the app that receives the image.
				wallpaperIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				Intent wallpaperChooser = Intent.createChooser(wallpaperIntent, this.getString(R.string.set_as_chooser_title));
				// The chooser is started as a new task.
				wallpaperChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.getActivityTitleForAnalytics();

				try {
					this.startActivity(wallpaperChooser);
				} catch (ActivityNotFoundException notFound) {
					// When no activity accepts the chooser, a helper fallback is shown if one
					// exists; otherwise the asset is streamed directly below.
					if(WallpaperHelper.hasFallback()) {
						WallpaperHelper.showFallback(this);
						return;
					}

					// No app handles the chooser: set the wallpaper directly from the asset
					try {
						if(assetPath != "") {
							try {
								this.wallpaperPending = true;
								InputStream wallpaperStream = this.getResources().getAssets().open(assetPath);
								WallpaperManager.getInstance(this).setStream(wallpaperStream);
								this.getActivityTitleForAnalytics();
							} catch (IOException e) {
								this.wallpaperPending = false;
								Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
							}
						}
					} catch (NullPointerException npe) {
						return;
					}
					return;
				}
			}

		}
	}

	// Copies the photo asset into the public Pictures folder and returns its file URI
	private Uri copyAssetToPictures(int position, boolean isWallpaper) {
		String assetPath = this.getPhotoAssetPath(position);
		if(assetPath == "") {
			return null;
		} else {
			Uri assetUri = Uri.parse(assetPath);
			if(assetUri == null) {
				return null;
			} else {
				// The extension is cut from the last dot, so "sunset.jpg" gives ".jpg".
				String fileName = assetUri.getLastPathSegment();
				String fileExt = fileName.substring(fileName.lastIndexOf("."));
				// For wallpaper the base name becomes "wallpaper" and the extension is kept, so
				// "sunset.png" is saved as "wallpaper.png", or "wallpaper1.png" once that exists.
				if(isWallpaper) {
					if(fileName != null && !"".equals(fileName)) {
						fileExt = fileName.substring(fileName.lastIndexOf("."));
						fileName = "wallpaper";
					} else {
						fileName = "wallpaper";
						fileExt = ".jpg";
					}
				} else if(fileName == null || "".equals(fileName)) {
					fileName = "image";
					fileExt = ".jpg";
				}

				File myDirectory;
				// FROYO and later use the platform Pictures directory; older releases build the
				// same location by hand under the external storage root.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					myDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Gallery Works");
				} else {
					myDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Gallery Works");
				}

				if(!myDirectory.exists()) {
					myDirectory.mkdirs();
				}

				String fullPathUri = myDirectory.getAbsolutePath();
				if(fullPathUri != null) {
					fullPathUri = buildUniqueFileUri(fullPathUri, fileName, fileExt);
				}

				Uri imageUri = null;
				File imageFile = null;
				if(fullPathUri != null) {
					imageUri = Uri.parse(fullPathUri);
					if(imageUri != null) {
						imageFile = new File(imageUri.getPath());
					}
				}

				if(imageFile != null) {
					try {
						AssetFileDescriptor descriptor = this.getResources().getAssets().openFd(assetPath);
						copyAssetToFile(descriptor, imageFile);
						// Asks the media scanner to index the new file so gallery apps can list
						// it.
						Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", imageUri);
						this.sendBroadcast(mediaScanIntent);
					} catch (IOException e) {
						// The error is only printed; the URI built above is returned either way.
						e.printStackTrace();
					}
				}

				return imageUri;
			}
		}
	}

	/**
	 * Looks for a media store row whose _data column equals the file's absolute path and returns
	 * its content URI; otherwise inserts a row for the file if it exists, or returns null if it
	 * doesn't. Example: a matching row with _id 42 gives the external images URI followed by
	 * "/42". Reusing a row keeps repeated wallpaper requests for the same path from adding
	 * duplicates.
	 */
	private static Uri insertIntoMediaStore(Context context, File file) {
		String path = file.getAbsolutePath();
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{path}, null);
		if(cursor != null && cursor.moveToFirst()) {
			int serverImageId = cursor.getInt(cursor.getColumnIndex("_id"));
			return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(serverImageId));
		} else if(file.exists()) {
			ContentValues values = new ContentValues();
			values.put("_data", path);
			return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		} else {
			return null;
		}
	}

	// Appends an increasing number to the name until no file with that name exists
	private static String buildUniqueFileUri(String fullPath, String filename, String extension) {
		String fileUri = filename + extension;
		int nextFileNumber = 0;

		// Numbering starts at 1 after the bare name: if "wallpaper.jpg" and "wallpaper1.jpg" both
		// exist, the loop stops at "wallpaper2.jpg".
		for(File testFile = new File(fullPath, fileUri); testFile.exists(); testFile = new File(fullPath, fileUri)) {
			++nextFileNumber;
			fileUri = filename + nextFileNumber + extension;
		}

		return "file://" + fullPath + File.separator + fileUri;
	}

	/**
	 * Streams the asset in 8192-byte chunks until read returns -1; a read or write error is
	 * printed and rethrown, and both streams are closed in finally, where a close error is also
	 * rethrown in place of any earlier exception.
	 */
	private static void copyAssetToFile(AssetFileDescriptor fileDescriptor, File destinationFile) throws IOException {
		InputStream inputStream = null;
		BufferedOutputStream outputStream = null;

		try {
			byte[] buffer = new byte[8192];
			inputStream = new BufferedInputStream(fileDescriptor.createInputStream());
			outputStream = new BufferedOutputStream(new FileOutputStream(destinationFile));

			int bytes;
			while((bytes = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, bytes);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if(inputStream != null) {
					inputStream.close();
				}

				if(outputStream != null) {
					outputStream.close();
				}
			} catch (IOException closeError) {
				closeError.printStackTrace();
				throw closeError;
			}

		}
	}

	/**
	 * Positions outside 0 to count minus one are ignored, which lets onPageScrolled pass position
	 * + 1 on the last page. Fetching the fragment through instantiateItem also records it in the
	 * adapter's weak cache.
	 */
	private void updateFragmentState(int position, boolean visible, boolean updateVisualState) {
		if(position >= 0 && position < this.adapter.getCount()) {
			PhotoViewerFragment fragment = (PhotoViewerFragment)this.adapter.instantiateItem(this.pager, position);
			if(fragment != null) {
				fragment.setCaptionsVisible(visible, updateVisualState);
			}

		}
	}

	@Override
	public final void onPageSelected(int position) {
		// Clears the pager's currentView, then applies the caption state to the new page without
		// the visual update.
		this.pager.currentView = null;
		this.updateFragmentState(position, this.captionsVisible, false);
	}

	/**
	 * One listener serves both buttons, so the caller decides by the button value.
	 */
	private void showPermissionRationale(String message, DialogInterface.OnClickListener clickListener) {
		(new android.support.v7.app.AlertDialog.Builder(this)).setMessage(message).setPositiveButton(android.R.string.ok, clickListener).setNegativeButton(android.R.string.cancel, clickListener).create().show();
	}

	/**
	 * Write access to external storage is asked for because the chooser path copies the photo into
	 * the public Pictures folder. If the system says a rationale should be shown, a dialog
	 * explains first and only its OK button requests; otherwise the request is made straight away.
	 * The answer arrives in onRequestPermissionsResult.
	 */
	private void checkPermissionAndSetWallpaper() {
		this.permissionRequestCode = 2;
		// When the permission is already held, the wallpaper is set immediately.
		if(android.support.v4.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
			if(ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
				this.showPermissionRationale(this.getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
					@Override
					public final void onClick(DialogInterface dialog, int button) {
						// The same listener is attached to the other
						// button, which does nothing.
						if(button == DialogInterface.BUTTON_POSITIVE) {
							ActivityCompat.requestPermissions(Photogallery_1625493785_763859b386_Content.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, Photogallery_1625493785_763859b386_Content.this.permissionRequestCode);
						}

					}
				});
			} else {
				// The literal 2 matches permissionRequestCode and the case handled in
				// onRequestPermissionsResult.
				ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
			}
		} else {
			this.setWallpaper(this.pager.getCurrentItem());
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch(requestCode) {
		case 2:
			// Only the first result is checked, as just one permission is requested; a denial or
			// an empty result does nothing.
			if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				this.setWallpaper(this.pager.getCurrentItem());
			}
			break;
		default:
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}

	}

	/**
	 * Copies the asset into the app's private files directory under a name made of the current
	 * time in milliseconds plus the original extension, so repeated shares make separate files.
	 * Returns null when sharing is off, the position has no asset, or any exception occurs while
	 * copying or building the URI.
	 */
	private Intent createShareIntent(int position) {
		if(this.shareEnabled) {
			Intent shareIntent = new Intent("android.intent.action.SEND");
			shareIntent.setType("image/*");
			String assetPath = this.getPhotoAssetPath(position);
			if(assetPath != "") {
				String fileExt = assetPath.substring(assetPath.lastIndexOf("."));
				String cacheFileName = System.currentTimeMillis() + fileExt;
				File cacheFile = new File(this.getFilesDir(), cacheFileName);

				try {
					InputStream assetStream = this.getAssets().open(assetPath);
					byte[] syncFileContents = new byte[1024];
					FileOutputStream fileOutputStream = new FileOutputStream(cacheFile);

					int contentChunkSize;
					// The loop stops when read returns 0 or -1, copying 1024 bytes at a time.
					while((contentChunkSize = assetStream.read(syncFileContents, 0, 1024)) > 0) {
						fileOutputStream.write(syncFileContents, 0, contentChunkSize);
					}

					fileOutputStream.close();
					assetStream.close();
					Uri uri = FileProviderWrapper.getUriForFile(this.getApplicationContext(), this.getPackageName() + ".provider", cacheFile);
					// The receiving app can read the cached file.
					shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					shareIntent.putExtra("android.intent.extra.STREAM", uri);
					return shareIntent;
				} catch (Exception e) {
					return null;
				}
			}
		}

		return null;
	}

	/**
	 * Wraps the share intent in a chooser titled with the share_using string; a null intent passes
	 * through as null, so callers must check.
	 */
	private Intent createShareChooser(int position) {
		if(this.shareEnabled) {
			Intent shareIntent = this.createShareIntent(position);
			return shareIntent != null?Intent.createChooser(shareIntent, this.getString(R.string.share_using)):null;
		} else {
			return null;
		}
	}

	// Clears the pending-wallpaper flag for the receiver
	static boolean clearWallpaperPending(Photogallery_1625493785_763859b386_Content activity) {
		activity.wallpaperPending = false;
		return false;
	}

	@Override
	public final void onPageScrolled(int position, float offset, int positionOffsetPixels) {
		this.updateFragmentState(position, this.captionsVisible, false);
		this.updateFragmentState(position + 1, this.captionsVisible, false);
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setToolbarTitle(R.string.Photogallery_1625493785_763859b386_activity_title);
		// A restored instance reads the saved state, defaulting to shown; a fresh start uses the
		// default.
		this.captionsVisible = savedInstanceState != null?savedInstanceState.getBoolean("CaptionState", true):this.captionsEnabledByDefault;
		this.imageCache = ImageCache.getInstance(this);
		IntentFilter wallpaperChangeFilter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
		// Registered here for the activity's lifetime and unregistered in onDestroy.
		this.registerReceiver(this.wallpaperChangeReceiver, wallpaperChangeFilter);
		this.adapter = new Photogallery_1625493785_763859b386_Content.PhotoPagerAdapter(this.getSupportFragmentManager());
		this.pager = (PhotoViewPager)this.findViewById(R.id.pager);
		// 16 dp of page margin, for example 32 px at density 2.0.
		this.pager.setPageMargin((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, this.getResources().getDisplayMetrics()));
		// The adapter is set before setCurrentItem below, since the pager needs the page count to
		// accept the index.
		this.pager.setAdapter(this.adapter);
		this.pager.setOnPageChangeListener(this);
		if(this.restoreIndexFromIntent) {
			Bundle extras = this.getIntent().getExtras();
			// Missing extras or a missing key yield -1, which leaves the pager on its first page.
			int index = extras != null?extras.getInt("index_position", -1):-1;
			if(index != -1) {
				this.pager.setCurrentItem(index, false);
			}
		}

		this.findViewById(R.id.contentAdLayout);
		int adType = AdConfig.Settings.adType;
		// The same ad loading runs again in onDelayedAdLoad.
		AdManager.loadAds();

	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return this.getString(R.string.Photogallery_1625493785_763859b386_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo";
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected boolean isDetailActivity() {
		return true;
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if(savedInstanceState != null) {
			// Reads the same key and default that onCreate uses, before the base class restores
			// its own state.
			this.captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
		}

		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(outState != null) {
			// Written under the key that onCreate and onRestoreInstanceState read back.
			outState.putBoolean("CaptionState", this.captionsVisible);
		}

	}

	@Override
	public void onPause() {
		super.onPause();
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
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate.
		this.unregisterReceiver(this.wallpaperChangeReceiver);
	}

	@Override
	protected int getDetailOverridesResId() {
		// Swaps each unpinned detail style for its pinned counterpart; any other style is returned
		// unchanged.
		int styleResId = super.getDetailOverridesResId();
		if(styleResId == com.ixlerel.dev712309.app1382235.R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
			styleResId = com.ixlerel.dev712309.app1382235.R.style.DetailOverrides_PinnedWithBackgroundImage;
		} else if(styleResId == com.ixlerel.dev712309.app1382235.R.style.DetailOverrides_UnpinnedNoImage) {
			styleResId = com.ixlerel.dev712309.app1382235.R.style.DetailOverrides_PinnedNoImage;
		}

		return styleResId;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = this.getMenuInflater();
		menuInflater.inflate(R.menu.photo_viewer_options_menu, menu);
		MenuItem shareMenuItem = null;
		if(menu != null) {
			// The captions item is dropped when captions are off by default, and the wallpaper
			// item when wallpaper setting is disabled.
			if(!this.captionsEnabledByDefault) {
				menu.removeItem(R.id.captions);
			}

			if(!this.canSetWallpaper) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}

		if(this.shareEnabled) {
			// The share item is added in code rather than inflated with the menu.
			shareMenuItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
			if(shareMenuItem != null) {
				shareMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				if(shareMenuItem != null) {
					shareMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
					shareMenuItem.setIcon(R.drawable.ic_share_black_24dp);
				}
			}
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, view, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		if(this.canSetWallpaper) {
			// Both entries use item ID 0, so onContextItemSelected tells them apart by group: 1
			// for wallpaper, 3 for share.
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		}

		if(this.shareEnabled) {
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
		}

	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int position = this.pager.getCurrentItem();
		// A -1 position falls through to the base handler.
		if(position == -1) {
			return super.onContextItemSelected(item);
		} else {
			switch(item.getGroupId()) {
			case 1:
				if(this.canSetWallpaper) {
					this.checkPermissionAndSetWallpaper();
				}
				break;
			// Group 2 is consumed without any action.
			case 2:
				break;
			case 3:
				if(this.shareEnabled) {
					Intent shareChooser = this.createShareChooser(position);
					if(shareChooser != null) {
						this.startActivity(shareChooser);
					}
				}
				break;
			default:
				return super.onContextItemSelected(item);
			}

			return true;
		}
	}

	@Override
	protected boolean isParentReachable() {
		return themeHelper.isParentReachable(this, "material");
	}

	@Override
	public String[] getParentClassNamesArray() {
		return this.getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected void setContentView() {
		this.setContentView(R.layout.photo_main);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		this.findViewById(R.id.contentAdLayout);
		int adType = AdConfig.Settings.adType;
		AdManager.loadAds();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		int currentItemPos;
		switch(itemId) {
		case R.id.captions:
			// Flips the shared state, applies it with a visual update to the current page, then
			// quietly to every other page still held in the weak cache.
			this.captionsVisible = !this.captionsVisible;
			currentItemPos = this.pager.getCurrentItem();
			this.updateFragmentState(currentItemPos, this.captionsVisible, true);

			for(int i = 0; i < this.adapter.getCount(); ++i) {
				Photogallery_1625493785_763859b386_Content.PhotoPagerAdapter pagerAdapter = this.adapter;
				Fragment fragment = null;
				WeakReference<Fragment> fragmentWeakRef = pagerAdapter.fragmentCache.get(i);
				// Entries may be missing or cleared once the pager destroys a page, so null
				// fragments are skipped.
				if(fragmentWeakRef != null) {
					fragment = fragmentWeakRef.get();
				}

				PhotoViewerFragment viewerFragment = (PhotoViewerFragment)fragment;
				if(i != currentItemPos && viewerFragment != null) {
					viewerFragment.setCaptionsVisible(this.captionsVisible, false);
				}
			}

			return true;
		case R.id.set_as_wallpaper:
			this.checkPermissionAndSetWallpaper();
			return true;
		case R.id.share:
			Intent shareChooser = this.createShareChooser(this.pager.getCurrentItem());
			if(shareChooser != null) {
				this.startActivity(shareChooser);
			}
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
		/**
		 * Maps each position to a weak reference to the fragment last instantiated there, so the
		 * map doesn't keep fragments the manager has released.
		 */
		Map<Integer, WeakReference<Fragment>> fragmentCache = new HashMap<>();

		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public final int getCount() {
			// Re-reads the file array on each call; the page count equals its number of entries.
			return Photogallery_1625493785_763859b386_Content.this.getResources().getStringArray(R.array.Photogallery_1625493785_763859b386_photo_files).length;
		}

		@Override
		public final void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			WeakReference<Fragment> fragmentWeakRef = this.fragmentCache.get(position);
			if(fragmentWeakRef != null) {
				// The reference is cleared but the map entry stays, so later lookups get null from
				// it.
				fragmentWeakRef.clear();
			}

		}

		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			Object fragment = super.instantiateItem(container, position);
			if(fragment != null) {
				PhotoViewerFragment fragmentRef = (PhotoViewerFragment)fragment;
				WeakReference<Fragment> weakRef = this.fragmentCache.get(position);
				if(weakRef != null) {
					// Any older reference for this position is cleared before the new one replaces
					// it.
					weakRef.clear();
				}

				this.fragmentCache.put(position, new WeakReference<Fragment>(fragmentRef));
			}

			return fragment;
		}

		@Override
		public final Fragment getItem(int position) {
			// The title and caption arrays are indexed by the same position as the file array, so
			// they need at least as many entries. Each new fragment gets the current caption state
			// and the shared image cache.
			Resources res = Photogallery_1625493785_763859b386_Content.this.getResources();
			if(res != null) {
				String[] photoFiles = res.getStringArray(R.array.Photogallery_1625493785_763859b386_photo_files);
				String[] titles = res.getStringArray(R.array.Photogallery_1625493785_763859b386_photo_titles);
				String[] captions = res.getStringArray(R.array.Photogallery_1625493785_763859b386_photo_captions);
				if(photoFiles != null && titles != null && captions != null) {
					String title = titles[position];
					String caption = captions[position];
					String fileName = photoFiles[position];
					String photoAsset = "Photogallery_1625493785_763859b386/gallery_28/" + fileName;
					return PhotoViewerFragment.newInstance(photoAsset, title, caption, Photogallery_1625493785_763859b386_Content.this.captionsVisible, Photogallery_1625493785_763859b386_Content.this.imageCache);
				}
			}

			return null;
		}
	}

	/**
	 * Shows the success toast only when wallpaperPending is set, then lowers the flag, so each
	 * direct wallpaper write yields at most one toast.
	 */
	final class WallpaperReceiver extends BroadcastReceiver {
		private WallpaperReceiver() {
		}

		@Override
		public final void onReceive(Context context, Intent intent) {
			if(Photogallery_1625493785_763859b386_Content.this.wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				Photogallery_1625493785_763859b386_Content.clearWallpaperPending(Photogallery_1625493785_763859b386_Content.this);
			}

		}

		/**
		 * Forwards to the private constructor; the outer field initializer creates the receiver
		 * through this one.
		 */
		WallpaperReceiver(byte ignored) {
			this();
		}
	}
}
