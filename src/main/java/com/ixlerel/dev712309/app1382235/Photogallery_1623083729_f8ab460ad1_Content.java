/*
 * Shows a swipeable pager of photos whose file names come from a string-array resource, with one
 * PhotoViewerFragment per page built by the inner PhotoPagerAdapter. From the options menu or the
 * context menu the user can share the current photo or set it as wallpaper. Sharing copies the
 * asset into internal storage and hands a provider URI to a chooser. Setting a wallpaper first
 * checks the storage-write permission, then either streams the asset to WallpaperManager or saves
 * a copy to public Pictures, resolves its MediaStore URI and opens an attach-data chooser. A
 * caption-visibility flag shared by all pages is saved across recreation and pushed to fragments
 * on scrolls and toggles, while a receiver registered in onCreate and unregistered in onDestroy
 * reports wallpaper changes.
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
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Photogallery_1623083729_f8ab460ad1_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
	/**
	 * Static helper shared by every instance of this activity; isParentReachable delegates to it.
	 */
	private static AndromoActivity.ActivityHelper parentNavHelper = new AndromoActivity.ActivityHelper();

	PhotoPagerAdapter pagerAdapter;
	PhotoViewPager pager;

	int lastIndex = -1;
	/**
	 * When true, onCreate opens the pager at the "index_position" intent extra instead of the
	 * first page.
	 */
	private boolean useIntentIndex = true;

	/**
	 * Read once when the activity is constructed; it gates the wallpaper menu entries and both
	 * wallpaper paths.
	 */
	private boolean wallpaperSupported = !FeatureFlags.isWallpaperDisabled();

	private boolean shareEnabled = true;

	private static final String CAPTION_STATE = "CaptionState";

	private boolean captionsAvailable = true;
	private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangeReceiver();
	/**
	 * Set just before a direct setStream call so WallpaperChangeReceiver toasts only for changes
	 * started here; cleared on failure or after the toast.
	 */
	private boolean awaitingWallpaperChange = false;

	/**
	 * Starts at captionsAvailable, then onCreate replaces it with the saved state when one exists.
	 */
	private boolean captionsVisible = captionsAvailable;

	/**
	 * Obtained in onCreate and passed to every fragment that getItem creates.
	 */
	private ImageCache imageCache = null;

	/**
	 * Returns null when sharing is off or no intent could be built, so callers check for null
	 * before startActivity.
	 */
	private Intent createShareChooser(int index) {
		Intent intent = null;
		if (shareEnabled) {
			intent = createShareIntent(index);
			if (intent != null) {
				intent = Intent.createChooser(intent, getString(R.string.share_using));
			}
		}
		return intent;
	}

	/**
	 * The receiving app cannot read private assets, so the photo is copied into getFilesDir()
	 * under a name made from the current millis plus the asset's extension. For example, at millis
	 * 12345 the asset ".../a.jpg" becomes "12345.jpg".
	 */
	private Intent createShareIntent(int index) {

		Intent intent = null;

		if (shareEnabled) {
			intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/*");

			String photoPath = getPhotoPath(index);
			if (photoPath != "") {
				// prepare file name for temp file
				String fileExt = photoPath.substring(photoPath.lastIndexOf("."));
				String tempFileName = System.currentTimeMillis() + fileExt;

				// create temp file
				File tempFile = new File(getFilesDir(), tempFileName);

				// copy file from assets to temp path
				InputStream inputStream;
				try {
					// copy image asset to temp file
					inputStream = getAssets().open(photoPath);
					// Copies in 1 KB chunks until read returns zero or less.
					byte[] buffer = new byte[1024];
					FileOutputStream outputStream = new FileOutputStream(tempFile);
					int bytesRead = 0;
					while ((bytesRead = inputStream.read(buffer, 0, buffer.length)) > 0) {
						outputStream.write(buffer, 0, bytesRead);
					}
					outputStream.close();
					inputStream.close();

					// add temp file to intent
					String authority = getPackageName() + ".provider";
					Uri uri = FileProviderWrapper.getUriForFile(getApplicationContext(), authority, tempFile);

					// The read grant lets the chosen app open the content URI carried in
					// EXTRA_STREAM.
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					intent.putExtra(Intent.EXTRA_STREAM, uri);

				} catch (Exception e) {
					intent = null;
				}
			} else {
				intent = null;
			}
		}
		return intent;
	}

	/**
	 * Maps a pager position to its asset path under the gallery folder, e.g. entry "a.jpg" gives
	 * "Photogallery_1623083729_f8ab460ad1/gallery_40/a.jpg". An out-of-range index or an empty
	 * entry returns "", which the callers treat as no photo.
	 */
	private String getPhotoPath(int index) {
		final String[] photos = getResources().getStringArray(R.array.Photogallery_1623083729_f8ab460ad1_photo_files);
		if(index >= 0 && index < photos.length && !"".equals(photos[index])) {
			return "Photogallery_1623083729_f8ab460ad1/gallery_40/"+photos[index];
		}
		return "";
	}

	/**
	 * Streams the asset straight to WallpaperManager only below Gingerbread when
	 * WallpaperHelper.prefersChooser() is false; every other case goes through setAsPicture.
	 */
	private void setWallpaper(int index) {
		if(wallpaperSupported) {
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
				String path = getPhotoPath(index);
				if (path != "") {
					try {
						// The flag is raised before setStream so the wallpaper-changed broadcast
						// finds it set.
						awaitingWallpaperChange = true;
						InputStream ims = getResources().getAssets().open(path);
						WallpaperManager.getInstance(Photogallery_1623083729_f8ab460ad1_Content.this)
								.setStream(ims);
						getActivityTitleForAnalytics();
					} catch (IOException e) {
						awaitingWallpaperChange = false;
						Toast.makeText(Photogallery_1623083729_f8ab460ad1_Content.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			} else {
				setAsPicture(index);
			}
		}

	}

	/**
	 * Saves a public copy of the photo, finds or creates its MediaStore entry, and offers it
	 * through an ACTION_ATTACH_DATA chooser with read and write grants. When no activity can take
	 * the chooser, it shows WallpaperHelper's fallback if one exists, otherwise it sets the
	 * wallpaper directly.
	 */
	private void setAsPicture(int index) {
		if (wallpaperSupported == false) {
			return;
		}
		String path = getPhotoPath(index);
		if (path != "") {
			Uri originalUri = saveImageToGallery(index, wallpaperSupported);
			Uri mediaUri = findMediaUri(this, new File(originalUri.getPath()));
			if (mediaUri != null) {
				String mimeType = "image/*";
				Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
				intent.setDataAndType(mediaUri, mimeType);
				intent.putExtra("mimeType", mimeType);
				intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
				// NEW_TASK is added to the chooser intent itself, after wrapping, so it applies to
				// the chooser launch.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getActivityTitleForAnalytics();
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					if (WallpaperHelper.hasFallback() == true) {
						WallpaperHelper.showFallback(this);
					} else {
						// no chooser available: set the asset directly as wallpaper
						try {
							if (path != "") {
								try {
									awaitingWallpaperChange = true;
									InputStream ims = getResources().getAssets().open(path);
									WallpaperManager.getInstance(this).setStream(ims);
									getActivityTitleForAnalytics();
								} catch (IOException ioe) {
									awaitingWallpaperChange = false;
									Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
								}
							}
						} catch (NullPointerException ignore) {
						}
					}
				}
			}
		}
	}

	private Uri saveImageToGallery(int index, boolean isWallpaper) {
		Uri uri = null;

		String imagePath = getPhotoPath(index);
		if (imagePath != "") {
			Uri assetUri = Uri.parse(imagePath);
			if (assetUri != null) {
				String fileName = assetUri.getLastPathSegment();
				// The extension is taken from the last ".", including the dot.
				String fileExtension = fileName.substring(fileName.lastIndexOf("."));
				if (isWallpaper) {
					if (fileName != null && !"".equals(fileName)) {
						fileExtension = fileName.substring(fileName.lastIndexOf("."));
						fileName = "wallpaper";
					} else {
						fileName = "wallpaper";
						fileExtension = ".jpg";
					}
				} else if (fileName == null || "".equals(fileName)) {
					fileName = "image";
					fileExtension = ".jpg";
				}

				// prepare path for internal / external storage
				File dir;
				// From Froyo on, the system Pictures directory is used; older versions build the
				// same path by hand under external storage.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Buni Projects");
				} else {
					dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Buni Projects");
				}
				if (!dir.exists()) {
					dir.mkdirs();
				}
				String filePath = dir.getAbsolutePath();
				if(filePath != null) {
					filePath = uniqueFileUri(filePath, fileName, fileExtension);
				}

				Uri copyPath = null;
				if(filePath != null) {
					copyPath = Uri.parse(filePath);
				}

				File dst = null;

				if(copyPath != null) {
					dst = new File(copyPath.getPath());
				}

				if (dst != null) {
					// start copy file
					AssetFileDescriptor afd;
					try {
						// copy image asset to temp file
						afd = getResources().getAssets().openFd(imagePath);
						copyAssetToFile(afd, dst);

						// The media-scan broadcast asks the system to index the new file so it
						// appears in galleries and in MediaStore.
						Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, copyPath);
						sendBroadcast(mediaScanIntent);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				uri = copyPath;
			}
		}
		return uri;
	}

	/**
	 * Looks up the image row whose DATA column equals the file's absolute path and appends its id
	 * to the external images URI, so id 42 gives ".../images/media/42". With no match it inserts a
	 * row for the file if the file exists, otherwise it returns null.
	 */
	private static Uri findMediaUri(Context context, File targetFile) {
		String path = targetFile.getAbsolutePath();
		Cursor c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{ MediaStore.Images.Media._ID }, MediaStore.Images.ImageColumns.DATA + "=? ", new String[]{path}, null);
		if (c != null && c.moveToFirst()) {
			int id = c.getInt(c.getColumnIndex(MediaStore.MediaColumns._ID));
			return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
		} else {
			if (targetFile.exists()) {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.ImageColumns.DATA, path);
				return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			} else {
				return null;
			}
		}
	}

	private static String uniqueFileUri(String folder, String fileName, String fileExtension) {
		String alteredFileName = fileName + fileExtension;
		File generatedFile = new File(folder, alteredFileName);
		int count = 0;
		while (generatedFile.exists()) {
			count++;
			alteredFileName = fileName + count + fileExtension;
			generatedFile = new File(folder, alteredFileName);
		}

		return "file://" + folder + File.separator + alteredFileName;
	}

	/**
	 * Buffered copy in 8 KB chunks until read returns -1. Both streams are closed in finally, and
	 * IOExceptions are logged and rethrown to the caller.
	 */
	private static void copyAssetToFile(AssetFileDescriptor afd, File targetFile) throws IOException {
		InputStream inputStream = null;
		OutputStream outputStream = null;
		try {
			byte[] buffer = new byte[8192];
			inputStream = new BufferedInputStream(afd.createInputStream());
			outputStream = new BufferedOutputStream(new FileOutputStream(targetFile));
			int len = 0;
			while ((len = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * Holds the request code used by the rationale dialog; onRequestPermissionsResult compares
	 * against the literal 2, so the two must stay equal.
	 */
	private int permissionRequestCode;

	/**
	 * With the permission already granted, the wallpaper is set for the current page at once.
	 * Otherwise the request is made, after a rationale dialog when the system asks for one, and
	 * the wallpaper is set later from onRequestPermissionsResult.
	 */
	private void checkStoragePermissionAndSetWallpaper() {
		permissionRequestCode = 2;
		if (android.support.v4.content.ContextCompat.checkSelfPermission(this,
				android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {

			if (ActivityCompat.shouldShowRequestPermissionRationale(this,
					android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				DialogInterface.OnClickListener dialogOnClickListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only OK triggers the request; Cancel closes the dialog and nothing is
						// set.
						if (which == DialogInterface.BUTTON_POSITIVE) {
							ActivityCompat.requestPermissions(
									Photogallery_1623083729_f8ab460ad1_Content.this,
									new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
									permissionRequestCode);
						}
					}
				};

				String message = getString(R.string.file_save_permission_request);
				showPermissionRationale(message, dialogOnClickListener);
			} else {
				ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
			}
		} else {
			int currentItem = pager.getCurrentItem();
			setWallpaper(currentItem);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		// Results for other request codes are passed to the superclass untouched.
		if (requestCode != 2) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}
		// Only the first result is checked, since just one permission is requested; a denial does
		// nothing.
		if (grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			int currentItem = pager.getCurrentItem();
			setWallpaper(currentItem);
		}
	}

	private void showPermissionRationale(String message, DialogInterface.OnClickListener dialogOnClickListener) {
		// Both buttons share one listener, which tells them apart by the which argument.
		new android.support.v7.app.AlertDialog.Builder(this)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, dialogOnClickListener)
				.setNegativeButton(android.R.string.cancel, dialogOnClickListener)
				.create()
				.show();
	}

	/**
	 * instantiateItem returns the page's existing fragment or creates one, and records it in
	 * fragmentRefs. The bounds check makes calls for position+1 on the last page, or for -1, do
	 * nothing.
	 */
	private void refreshFragment(int pos, boolean showCaptions, boolean refreshList) {
		if (pos >= 0 && pos < pagerAdapter.getCount()) {
			PhotoViewerFragment pvf =
					(PhotoViewerFragment) pagerAdapter.instantiateItem(pager, pos);
			if (pvf != null) {
				pvf.setCaptionsVisible(showCaptions, refreshList);
			}
		}
	}

	/**
	 * Page change listener ====================================================
	 */
	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// While swiping, both partly visible pages, this one and the next, get the current caption
		// state without rebuilding their lists.
		refreshFragment(position, captionsVisible, false);
		refreshFragment(position + 1, captionsVisible, false);
	}

	@Override
	public final void onPageSelected(int position) {
		pager.currentView = null;
		refreshFragment(position, captionsVisible, false);
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	/**
	 * Lifecycle methods =======================================================
	 */
	@Override
	protected int getDetailOverridesResId() {
		// Swaps each unpinned detail style for its pinned counterpart; any other style id is
		// returned unchanged.
		int resourceId = super.getDetailOverridesResId();
		if (resourceId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
			resourceId = R.style.DetailOverrides_PinnedWithBackgroundImage;
		} else if (resourceId == R.style.DetailOverrides_UnpinnedNoImage) {
			resourceId = R.style.DetailOverrides_PinnedNoImage;
		}
		return resourceId;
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
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Captions default to visible when the key is missing from the bundle.
			captionsVisible = savedInstanceState.getBoolean(CAPTION_STATE, true);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			// Written after super so the caption flag sits alongside the framework's saved state.
			outState.putBoolean(CAPTION_STATE, captionsVisible);
		}
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_main);
	}

	@Override
	protected boolean isParentReachable() {
		return parentNavHelper.isParentReachable(this, "material");
	}

	@Override
	public String[] getParentClassNamesArray() {
		String [] parentClassesArray = getResources().getStringArray(R.array.activity_000_classes);
		return parentClassesArray;
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo";
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1623083729_f8ab460ad1_activity_title);
	}

	@Override
	protected boolean isDetailActivity() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Caption state is settled before the adapter is created, because getItem reads
		// captionsVisible when it builds each fragment.
		setToolbarTitle(R.string.Photogallery_1623083729_f8ab460ad1_activity_title);

		if (savedInstanceState != null) {
			captionsVisible = savedInstanceState.getBoolean(CAPTION_STATE, true);
		} else {
			captionsVisible = captionsAvailable;
		}

		imageCache = ImageCache.getInstance(this);

		IntentFilter wallpaperChangeFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Paired with unregisterReceiver in onDestroy; the receiver acts only while
		// awaitingWallpaperChange is set.
		registerReceiver(wallpaperChangeReceiver, wallpaperChangeFilter);

		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

		pager = (PhotoViewPager) findViewById(R.id.pager);

		// Converts 16 dp to pixels for the gap between pages, e.g. 32 px at density 2.0.
		int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources()
				.getDisplayMetrics());
		pager.setPageMargin(pageMargin);

		pager.setAdapter(pagerAdapter);

		pager.setOnPageChangeListener(this);

		// initial index
		if (useIntentIndex) {
			Bundle bundle = getIntent().getExtras();
			int index = -1;
			if (bundle != null) {
				// -1 marks a missing extra, in which case the pager stays on its first page.
				index = bundle.getInt("index_position", -1);
			}
			if (index != -1) {
				pager.setCurrentItem(index, false);
			}
		}

		// define and start ad loading
		findViewById(R.id.contentAdLayout);
		int defaultAdsStrategy = AdConfig.Settings.adType;
		AdManager.loadAds();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// Items are told apart by group id (1 wallpaper, 3 share), since every item id is 0;
		// onContextItemSelected switches on getGroupId.
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		if(wallpaperSupported) {
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		}
		if(shareEnabled) {
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int currentItem = pager.getCurrentItem();
		// If there is no current page, the selection is left to the superclass.
		if (currentItem != -1) {
			switch (item.getGroupId()) {
				case 1:
					if (wallpaperSupported) {
						checkStoragePermissionAndSetWallpaper();
					}
					break;
				case 2:
					break;
				case 3:
					if (shareEnabled) {
						Intent intent = createShareChooser(currentItem);
						if (intent != null) {
							startActivity(intent);
						}
					}
					break;
				default:
					return super.onContextItemSelected(item);
			}
			return true;
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The current page is refreshed with refreshList true. Every other fragment still
			// reachable through its weak reference is updated without a list refresh, and
			// collected or cleared entries are skipped.
			case R.id.captions:
				captionsVisible = !captionsVisible;
				int currentItem = pager.getCurrentItem();
				refreshFragment(currentItem, captionsVisible, true);
				for (int index = 0; index < pagerAdapter.getCount(); index++) {
					Fragment fragment = null;
					WeakReference<Fragment> fragmentRef = pagerAdapter.fragmentRefs.get(index);
					if (fragmentRef != null) {
						fragment = fragmentRef.get();
					}
					PhotoViewerFragment pvf = (PhotoViewerFragment) fragment;
					if (index != currentItem && pvf != null) {
						pvf.setCaptionsVisible(captionsVisible, false);
					}
				}
				return true;
			case R.id.set_as_wallpaper:
				checkStoragePermissionAndSetWallpaper();
				return true;
			case R.id.share:
				Intent intent = createShareChooser(pager.getCurrentItem());
				if (intent != null) {
					startActivity(intent);
				}
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.photo_viewer_options_menu, menu);

		if (menu != null) {
			if (!captionsAvailable) {
				menu.removeItem(R.id.captions);
			}
			if (!wallpaperSupported) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}

		if (shareEnabled) {
			MenuItem item = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
			if (item != null) {
				item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

				if (item != null) {
					item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
					item.setIcon(R.drawable.ic_share_black_24dp);
				}
			}
		}
		return super.onCreateOptionsMenu(menu);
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
		// Unregisters the receiver registered in onCreate so it is not leaked past this activity.
		unregisterReceiver(wallpaperChangeReceiver);
	}


	/**
	 * Inner class, so it reads and clears the activity's awaitingWallpaperChange flag.
	 */
	private class WallpaperChangeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (awaitingWallpaperChange) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				awaitingWallpaperChange = false;
			}
		}
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();

		// define and start ad loading
		findViewById(R.id.contentAdLayout);
		int defaultAdsStrategy = AdConfig.Settings.adType;
		AdManager.loadAds();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * fragmentRefs maps each position to a weak reference to its live fragment, so caption toggles
	 * can reach retained pages without keeping them from being collected.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
		Map<Integer, WeakReference<Fragment>> fragmentRefs =
				new HashMap<>();

		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// The page count is the length of the photo-file array, re-read from resources on each
			// call.
			final String[] photos = getResources().getStringArray(R.array.Photogallery_1623083729_f8ab460ad1_photo_files);

			return photos.length;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			// The reference is cleared but its map entry stays; lookups then return a reference
			// whose get() is null.
			WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);
			if (fragmentRef != null) {
				fragmentRef.clear();
			}
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Object item = super.instantiateItem(container, position);
			if (item != null) {
				PhotoViewerFragment fragment = (PhotoViewerFragment) item;
				// Any older reference for this position is cleared before the new fragment is
				// recorded.
				WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);
				if (fragmentRef != null) {
					fragmentRef.clear();
				}
				fragmentRefs.put(position, new WeakReference<>(fragment));
			}
			return item;
		}

		@Override
		public Fragment getItem(int position) {
			// Builds a fragment for a position from the file, title and caption arrays read by
			// that same index, so the title and caption arrays need at least as many entries as
			// the photo array. It returns null when resources or any array is null.
			Resources res = getResources();
			if (res != null) {
				final String[] photos = res.getStringArray(R.array.Photogallery_1623083729_f8ab460ad1_photo_files);
				final String[] titles = res.getStringArray(R.array.Photogallery_1623083729_f8ab460ad1_photo_titles);
				final String[] captions = res.getStringArray(R.array.Photogallery_1623083729_f8ab460ad1_photo_captions);

				if (photos != null && titles != null && captions != null) {
					String photoFile = photos[position];
					// Uses the same asset folder prefix as getPhotoPath, so sharing and wallpaper
					// read the file this page shows.
					String assetPath = "Photogallery_1623083729_f8ab460ad1/gallery_40/" + photoFile;
					return PhotoViewerFragment.newInstance(assetPath, titles[position], captions[position], captionsVisible, imageCache);
				}
			}
			return null;
		}

	}
}
