/*
 * Shows a swipeable pager of photos bundled as app assets, one PhotoViewerFragment per page, and
 * lets the user toggle captions, share the current photo or use it as wallpaper. Photo file names
 * come from a string array resource and get an asset folder prefix, both in getPhotoAssetPath and
 * in the adapter's getItem. Sharing copies the asset into private storage and exposes it through
 * FileProviderWrapper. Setting a wallpaper first checks the storage write permission, then exports
 * the asset to the public Pictures folder, registers it with MediaStore and opens a "set as"
 * chooser, falling back to WallpaperManager. The caption flag lives in the activity, survives
 * recreation through the saved-state bundle and reaches live fragments through refreshFragment and
 * the adapter's weak references.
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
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

public class Photogallery_1623082119_61ba098c79_Content extends AndromoActivity
		implements ViewPager.OnPageChangeListener {
	/**
	 * Static, so every instance of this activity shares one helper; here it is used only to decide
	 * whether the parent screen is reachable.
	 */
	private static AndromoActivity.ActivityHelper activityHelper = new ActivityHelper();
	PhotoPagerAdapter pagerAdapter;
	PhotoViewPager viewPager;

	private int permissionRequestCode;
	int lastPosition = -1;
	/**
	 * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired, or
	 * unregisterReceiver throws for a receiver that was never registered.
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
	/**
	 * Set to true just before a direct WallpaperManager.setStream call and cleared either when
	 * that call throws IOException or when the receiver shows its toast. Only the next
	 * WALLPAPER_CHANGED broadcast after a direct set produces the success message.
	 */
	private boolean wallpaperJustSet = false;
	private ImageCache imageCache = null;

	private boolean useIntentIndex = true;
	private boolean wallpaperSupported = !FeatureFlags.isWallpaperDisabled();
	private boolean shareEnabled = true;
	private boolean captionsEnabled = true;
	/**
	 * Starts as captionsEnabled, but onCreate replaces it with the saved "CaptionState" value when
	 * the activity is recreated.
	 */
	private boolean captionsVisible = captionsEnabled;

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	/**
	 * Refreshes caption state on the page at position and the page after it, since both can be
	 * visible while scrolling.
	 */
	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		refreshFragment(position, captionsVisible, false);
		refreshFragment(position + 1, captionsVisible, false);
	}

	@Override
	public final void onPageSelected(int position) {
		viewPager.currentView = null;
		refreshFragment(position, captionsVisible, false);
	}

	/**
	 * Handles WALLPAPER_CHANGED broadcasts. It reports success only while the flag is set and then
	 * clears the flag, so wallpaper changes from elsewhere show no toast.
	 */
	final class WallpaperReceiver extends BroadcastReceiver {
		private WallpaperReceiver() {}

		@Override
		public final void onReceive(Context context, Intent intent) {
			if (wallpaperJustSet) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperJustSet = false;
			}
		}
	}

	private Uri exportImage(final int itemPosition, final boolean forWallpaper) {
		String assetPath = getPhotoAssetPath(itemPosition);
		if (assetPath != "") {
			Uri assetUri = Uri.parse(assetPath);
			if (assetUri != null) {
				String assetFullName = assetUri.getLastPathSegment();
				String assetExtension = assetFullName.substring(assetFullName.lastIndexOf("."));
				String assetName;
				if (forWallpaper) {
					if (assetFullName == null || "".equals(assetFullName)) {
						assetName = "wallpaper";
						assetExtension = ".jpg";
					} else {
						assetExtension = assetFullName.substring(assetFullName.lastIndexOf("."));
						assetName = "wallpaper";
					}
				} else {
					if (assetFullName == null || "".equals(assetFullName)) {
						assetName = "image";
						assetExtension = ".jpg";
					} else {
						assetName = assetFullName;
					}
				}
				File dir;
				// Both branches resolve to an "Example Studio" folder under the device's shared
				// Pictures directory; the public-directory API is used only from FROYO on.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Example Studio");
				} else {
					dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Example Studio");
				}
				// Creates the folder before copying, because FileOutputStream cannot create
				// missing parent directories.
				if (!dir.exists())
					dir.mkdirs();
				String fileUri = dir.getAbsolutePath();
				if (fileUri != null) {
					fileUri = uniqueFileUri(fileUri, assetName, assetExtension);
				}
				Uri targetUri = null;
				File outputFile = null;
				if (fileUri != null) {
					targetUri = Uri.parse(fileUri);
					if (targetUri != null) {
						outputFile = new File(targetUri.getPath());
					}
				}
				if (outputFile != null) {
					try {
						copyAssetToFile(getResources().getAssets().openFd(assetPath), outputFile);
						// The scan runs asynchronously, so the MediaStore row may not exist yet
						// when openSetAsChooser looks it up; getMediaStoreUri covers that by
						// inserting a row itself.
						sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", targetUri));
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
				return targetUri;
			}
		}
		return null;
	}

	/**
	 * Looks up the MediaStore image row whose _data column equals the file's absolute path and
	 * builds a content Uri from its _id. If no row exists but the file does, it inserts one. It
	 * returns null when the file is missing.
	 */
	private static Uri getMediaStoreUri(Context context, File file) {
		String fullPath = file.getAbsolutePath();
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { "_id" }, "_data=? ", new String[] { fullPath }, null);
		if (cursor != null && cursor.moveToFirst()) {
			return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(cursor.getInt(cursor.getColumnIndex("_id"))));
		}
		if (file.exists()) {
			ContentValues contentValues = new ContentValues();
			contentValues.put("_data", fullPath);
			return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
		}
		return null;
	}

	private static String uniqueFileUri(String folder, String fileName, String fileExtension) {
		String fileFullName = fileName + fileExtension;
		File dst = new File(folder, fileFullName);
		int i = 0;
		while (dst.exists()) {
			fileFullName = fileName + (++i) + fileExtension;
			dst = new File(folder, fileFullName);
		}
		return "file://" + folder + File.separator + fileFullName;
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1623082119_61ba098c79_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo";
	}

	/**
	 * Forces the pinned variant of the two unpinned detail styles; any other style from the
	 * superclass passes through unchanged.
	 */
	@Override
	protected int getDetailOverridesResId() {
		int overridesResId = super.getDetailOverridesResId();
		if (overridesResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
			overridesResId = R.style.DetailOverrides_PinnedWithBackgroundImage;
		} else if (overridesResId == R.style.DetailOverrides_UnpinnedNoImage) {
			overridesResId = R.style.DetailOverrides_PinnedNoImage;
		}
		return overridesResId;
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
		return true;
	}

	@Override
	protected boolean isParentReachable() {
		return activityHelper.isParentReachable(this, "material");
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	/**
	 * Request code 2 must match the case in onRequestPermissionsResult, which resumes the
	 * wallpaper flow once permission is granted. When permission is already held, the current page
	 * is set straight away.
	 */
	private void setWallpaperWithPermission() {
		permissionRequestCode = 2;
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				// The same listener serves both dialog buttons, so the check on which lets only OK
				// start the permission request.
				showPermissionRationale(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_POSITIVE) {
							ActivityCompat.requestPermissions(Photogallery_1623082119_61ba098c79_Content.this,
									new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
									permissionRequestCode);
						}
					}
				});
			} else {
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						2);
			}
		} else {
			setAsWallpaper(viewPager.getCurrentItem());
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int itemPosition = viewPager.getCurrentItem();
		if (itemPosition != -1) {
			// Group ids match those added in onCreateContextMenu: 1 is wallpaper and 3 is share.
			// Group 2 is consumed without doing anything.
			switch (item.getGroupId()) {
				case 1:
					if (wallpaperSupported) {
						setWallpaperWithPermission();
					}
					return true;
				case 2: // skip
					return true;
				case 3:
					if (shareEnabled) {
						Intent shareChooser = createShareChooser(itemPosition);
						if (shareChooser != null) {
							startActivity(shareChooser);
						}
					}
					return true;
			}
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Photogallery_1623082119_61ba098c79_activity_title);
		// Defaults to true when the bundle lacks the key and uses the compile-time captionsEnabled
		// on a fresh start.
		captionsVisible = (savedInstanceState != null) ?
				savedInstanceState.getBoolean("CaptionState", true) : captionsEnabled;
		imageCache = ImageCache.getInstance(this);
		registerReceiver(wallpaperReceiver,
				new IntentFilter("android.intent.action.WALLPAPER_CHANGED"));

		// Create an adapter with the fragments we show on the ViewPager
		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

		viewPager = (PhotoViewPager) findViewById(R.id.pager);
		// Converts 16 dp to pixels for the gap between pages; at density 2.0 that is 32 px.
		int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				16, getResources().getDisplayMetrics());
		viewPager.setPageMargin(px);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		// The "index_position" extra selects the starting page without animation; a missing extra
		// or -1 leaves the pager on page 0.
		if (useIntentIndex) {
			int itemIndex = -1;
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				itemIndex = bundle.getInt("index_position", -1);
			}
			if (itemIndex != -1) {
				viewPager.setCurrentItem(itemIndex, false);
			}
		}

		findViewById(R.id.contentAdLayout);
		int adMode = AdConfig.Settings.adType;
		AdManager.loadAds();
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		findViewById(R.id.contentAdLayout);
		int adMode = AdConfig.Settings.adType;
		AdManager.loadAds();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, view, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		if (wallpaperSupported) {
			// The group id is what onContextItemSelected switches on, so these ids and the switch
			// cases must change together.
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		}
		if (shareEnabled) {
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
		if (menu != null) {
			// Removes inflated items for features switched off, so their handlers in
			// onOptionsItemSelected cannot be reached.
			if (!captionsEnabled) {
				menu.removeItem(R.id.captions);
			}
			if (!wallpaperSupported) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}
		if (shareEnabled) {
			// The share item is added in code rather than inflated; its id R.id.share routes taps
			// to the share case in onOptionsItemSelected.
			MenuItem shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
			if (shareItem != null) {
				shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				if (shareItem != null) {
					shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
					shareItem.setIcon(R.drawable.ic_share_black_24dp);
				}
			}
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.share:
				Intent shareChooser = createShareChooser(viewPager.getCurrentItem());
				if (shareChooser != null) {
					startActivity(shareChooser);
				}
				return true;
			case R.id.set_as_wallpaper:
				setWallpaperWithPermission();
				return true;
			case R.id.captions:
				// Only the current page animates its caption change; other live fragments switch
				// instantly. Pages whose fragment is not held yet pick up the new value when
				// getItem creates them, because it passes captionsVisible.
				captionsVisible = !captionsVisible;
				int curItem = viewPager.getCurrentItem();
				refreshFragment(curItem, captionsVisible, true);
				for (int i = 0; i < pagerAdapter.getCount(); i++) {
					Fragment fragment = null;
					// Entries can be missing or cleared after destroyItem, so both a null
					// reference and a collected fragment are skipped.
					WeakReference<Fragment> fragRef = pagerAdapter.fragmentRefs.get(i);
					if (fragRef != null) {
						fragment = fragRef.get();
					}
					PhotoViewerFragment f = (PhotoViewerFragment) fragment;
					if (i != curItem && f != null) {
						f.setCaptionsVisible(captionsVisible, false);
					}
				}
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// An empty result array means the user dismissed the request, so nothing happens. Any
		// other request code goes to the superclass.
		switch (requestCode) {
			case 2:
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setAsWallpaper(viewPager.getCurrentItem());
				}
				return;
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			// Uses the same "CaptionState" key that onCreate and onRestoreInstanceState read back.
			savedInstanceState.putBoolean("CaptionState", captionsVisible);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Streams the asset into outputFile in 8 KB chunks. An IOException from reading, writing or
	 * closing is logged and rethrown, so exportImage's catch sees it. Both streams are closed in
	 * finally, whether or not the copy succeeded.
	 */
	private static void copyAssetToFile(AssetFileDescriptor assetFile, File outputFile) throws IOException {
		java.io.InputStream inputStream = null;
		OutputStream outputStream = null;
		try {
			inputStream = new BufferedInputStream(assetFile.createInputStream());
			outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));

			byte[] buffer = new byte[8192];
			int len;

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
			} catch (IOException e2) {
				e2.printStackTrace();
				throw e2;
			}
		}
	}

	/**
	 * Exports the photo, maps the exported file to a MediaStore content Uri and offers an
	 * ACTION_ATTACH_DATA chooser so another app can apply it. If no app handles it,
	 * WallpaperHelper's fallback runs when one exists; otherwise the asset is written straight to
	 * WallpaperManager.
	 */
	private void openSetAsChooser(int itemPosition) {
		if (!wallpaperSupported) {
			return;
		}
		String assetUrl = getPhotoAssetPath(itemPosition);
		if (assetUrl != "") {
			Uri exportPathUri = exportImage(itemPosition, wallpaperSupported);
			Uri mediaStoreUri = getMediaStoreUri(this, new File(exportPathUri.getPath()));
			if (mediaStoreUri != null) {
				Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
				intent.setDataAndType(mediaStoreUri, "image/*");
				intent.putExtra("mimeType", "image/*");
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				// The chooser is started with NEW_TASK, and the read/write grants let the
				// receiving app open the MediaStore Uri.
				intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

				Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
				chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getActivityTitleForAnalytics();
				try {
					startActivity(chooserIntent);
					return;
				} catch (ActivityNotFoundException e) {
					if (WallpaperHelper.hasFallback()) {
						WallpaperHelper.showFallback(this);
						return;
					}
					try {
						if (assetUrl != "") {
							// The flag is raised before setStream so that the WALLPAPER_CHANGED
							// broadcast it triggers shows the success toast; the IOException
							// branch lowers it again.
							wallpaperJustSet = true;
							InputStream inputStream = getResources().getAssets().open(assetUrl);
							WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
							wallpaperManager.setStream(inputStream);
							getActivityTitleForAnalytics();
						}
					} catch (IOException e2) {
						wallpaperJustSet = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					} catch (NullPointerException e3) {
					}
				}
			}
		}
	}

	/**
	 * Positions outside the adapter range are ignored, which lets callers pass position + 1 past the
	 * last page. instantiateItem returns the existing fragment for the position or creates one.
	 */
	private void refreshFragment(int position, boolean captionsState, boolean animate) {
		// Positions outside the adapter's range are ignored, which lets callers pass position + 1
		// past the last page.
		if (position < 0 || position >= pagerAdapter.getCount()) {
			return;
		}
		PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter
				.instantiateItem(viewPager, position);
		if (fragment != null) {
			fragment.setCaptionsVisible(captionsState, animate);
		}
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_main);
	}

	private void showPermissionRationale(String message, DialogInterface.OnClickListener yesListener) {
		new android.support.v7.app.AlertDialog.Builder(this)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, yesListener)
				.setNegativeButton(android.R.string.cancel, yesListener)
				.create()
				.show();
	}

	/**
	 * Copies the asset into the app's private files directory under a millisecond-timestamp name
	 * that keeps the asset's extension, such as "<millis>.jpg". It then wraps the file in a
	 * content Uri whose authority is the package name plus ".provider" and grants the receiver
	 * read access. Any exception yields null, which createShareChooser treats as nothing to share.
	 */
	private Intent buildShareIntent(int itemPosition) {
		if (shareEnabled) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/*");
			String assetUrl = getPhotoAssetPath(itemPosition);
			if (assetUrl != "") {
				String ext = assetUrl.substring(assetUrl.lastIndexOf("."));
				String tempFileName = System.currentTimeMillis() + ext;
				File tempFile = new File(getFilesDir(), tempFileName);
				try {
					InputStream asset = getAssets().open(assetUrl);
					byte[] buffer = new byte[1024];
					FileOutputStream outputStream = new FileOutputStream(tempFile);
					int bytesRead;
					while ((bytesRead = asset.read(buffer, 0, buffer.length)) > 0) {
						outputStream.write(buffer, 0, bytesRead);
					}
					outputStream.close();
					asset.close();
					Uri uri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", tempFile);
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					intent.putExtra(Intent.EXTRA_STREAM, uri);
					return intent;
				} catch (Exception e) {
					return null;
				}
			}
		}
		return null;
	}

	/**
	 * Returns null when sharing is off or the share intent could not be built, so callers must
	 * check before calling startActivity.
	 */
	private Intent createShareChooser(int index) {
		if (shareEnabled) {
			Intent shareIntent = buildShareIntent(index);
			if (shareIntent != null) {
				Intent shareIntentChooser = Intent.createChooser(shareIntent, getString(R.string.share_using));
				return shareIntentChooser;
			}
		}
		return null;
	}

	/**
	 * Returns an empty string for an index outside the photo array or a blank entry, and callers
	 * test for that result. For example, index 2 with entry "c.jpg" gives
	 * "Photogallery_1623082119_61ba098c79/gallery_49/c.jpg".
	 */
	private String getPhotoAssetPath(final int itemIndex) {
		Resources resources = getResources();
		String[] photoFiles = resources.getStringArray(R.array.Photogallery_1623082119_61ba098c79_photo_files);
		String result = "";
		if (itemIndex >= 0 && itemIndex < photoFiles.length && !"".equals(photoFiles[itemIndex])) {
			result = "Photogallery_1623082119_61ba098c79/gallery_49/" + photoFiles[itemIndex];
		}
		return result;
	}

	/**
	 * Below GINGERBREAD, unless WallpaperHelper prefers the chooser, the asset is written directly
	 * through WallpaperManager. Every other case goes through openSetAsChooser.
	 */
	private void setAsWallpaper(int itemPosition) {
		if (!wallpaperSupported) {
			return;
		}
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
			if (!WallpaperHelper.prefersChooser()) {
				String assetUrl = getPhotoAssetPath(itemPosition);
				if (assetUrl != "") {
					try {
						wallpaperJustSet = true;
						InputStream inputStream = getResources().getAssets().open(assetUrl);
						WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
						wallpaperManager.setStream(inputStream);
						getActivityTitleForAnalytics();
					} catch (IOException e) {
						wallpaperJustSet = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
				return;
			}
		}
		openSetAsChooser(itemPosition);
	}

	/**
	 * Builds pages from the photo file resource array. fragmentRefs records the fragment currently
	 * shown at each position so caption changes can reach pages that were already created; the
	 * references are weak and are cleared in destroyItem.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			// Clears the reference but keeps its map entry, so later lookups find a reference that
			// returns null rather than a stale fragment.
			WeakReference<Fragment> ref = fragmentRefs.get(position);
			if (ref != null) {
				ref.clear();
			}
		}

		@Override
		public int getCount() {
			Resources res = getResources();
			return res.getStringArray(R.array.Photogallery_1623082119_61ba098c79_photo_files).length;
		}

		@Override
		public Fragment getItem(int position) {
			// The titles and captions arrays are indexed by the same position as the files array,
			// so they need at least as many entries; otherwise this throws
			// ArrayIndexOutOfBoundsException.
			Resources res = getResources();
			if (res != null) {
				String[] photoFiles = res.getStringArray(R.array.Photogallery_1623082119_61ba098c79_photo_files);
				String[] photoTitles = res.getStringArray(R.array.Photogallery_1623082119_61ba098c79_photo_titles);
				String[] photoCaptions = res
						.getStringArray(R.array.Photogallery_1623082119_61ba098c79_photo_captions);
				if (photoFiles != null && photoTitles != null && photoCaptions != null) {
					return PhotoViewerFragment.newInstance("Photogallery_1623082119_61ba098c79/gallery_49/" + photoFiles[position],
							photoTitles[position], photoCaptions[position], captionsVisible, imageCache);
				}
			}
			return null;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The superclass returns the fragment already attached at this position or creates one
			// through getItem; either way its reference replaces the old one.
			Object fragment = super.instantiateItem(container, position);
			if (fragment != null) {
				PhotoViewerFragment f = (PhotoViewerFragment) fragment;
				WeakReference<Fragment> ref = fragmentRefs.get(position);
				if (ref != null) {
					ref.clear();
				}
				fragmentRefs.put(position, new WeakReference<Fragment>(f));
			}
			return fragment;
		}

		/**
		 * Keyed by page position; the adapter writes it, and the captions toggle in
		 * onOptionsItemSelected reads it.
		 */
		Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();
	}

}
