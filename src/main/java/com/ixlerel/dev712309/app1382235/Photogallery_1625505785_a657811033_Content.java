/*
 * Shows a swipeable gallery of photos packaged as app assets and lets the user toggle captions,
 * share the current photo, or set it as the wallpaper. The file, title and caption of each page
 * come from the same index of three string-array resources. A ViewPager backed by
 * PhotoPagerAdapter builds one PhotoViewerFragment per page, and the page callbacks push the
 * shared captionsVisible flag into the visible fragments. Menu and context-menu choices lead to
 * sharing through a FileProvider copy, or to wallpaper setting after a storage-permission check.
 * Wallpaper is set either by streaming the asset into WallpaperManager or by saving a copy to
 * Pictures and offering an ACTION_ATTACH_DATA chooser, and wallpaperPending ties that work to the
 * success toast shown by the broadcast receiver.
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

/**
 * Implements the page listener so the pager reports selection and scroll changes back here, where
 * caption state is applied to the affected fragments.
 */
public class Photogallery_1625505785_a657811033_Content extends AndromoActivity
		implements ViewPager.OnPageChangeListener {
	int pendingIndex = -1;
	PhotoViewPager pager;
	PhotoPagerAdapter pagerAdapter;
	/**
	 * When true, onCreate opens the pager at the page given by the "index_position" intent extra.
	 */
	private boolean useIntentIndex = true;
	/**
	 * Read once when the activity is constructed; it gates the menu items, the context-menu
	 * entries and both wallpaper paths.
	 */
	private boolean canSetWallpaper = !FeatureFlags.isWallpaperDisabled();
	private boolean canShare = true;
	private boolean captionsEnabled = true;
	/**
	 * Registered in onCreate and unregistered in onDestroy; it reacts to every wallpaper-change
	 * broadcast but only shows a toast while wallpaperPending is set.
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
	/**
	 * Set true just before an asset stream is handed to WallpaperManager, and cleared by the
	 * receiver or when opening the stream fails.
	 */
	private boolean wallpaperPending = false;
	/**
	 * Shared caption state, passed to each fragment the adapter creates and to every
	 * refreshPhotoFragment call; it is saved and restored under the "CaptionState" key.
	 */
	private boolean captionsVisible = captionsEnabled;
	/**
	 * Set to 2 before a permission request, matching the only case handled in
	 * onRequestPermissionsResult.
	 */
	private int storagePermissionRequestCode;
	/**
	 * Obtained in onCreate and handed to every fragment the adapter builds, so all pages share one
	 * cache.
	 */
	private ImageCache imageCache = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Photogallery_1625505785_a657811033_activity_title);
		// A missing key restores as true; on a fresh start the default comes from captionsEnabled.
		captionsVisible = savedInstanceState != null ? savedInstanceState.getBoolean("CaptionState", true) : captionsEnabled;
		imageCache = ImageCache.getInstance(this);
		// Registration here is paired with unregisterReceiver in onDestroy.
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, filter);

		// Setup the viewpager and its adapter
		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
		pager = (PhotoViewPager) findViewById(R.id.pager);
		// Converts a 16dp gap between pages to pixels for the current density; for example, a
		// density of 2.0 gives 32 px.
		pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics()));
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);
		// If we should use the photo index from the Intent
		if (useIntentIndex) {
			// Get the array index to use
			Bundle extras = getIntent().getExtras();
			// -1 stands for both a missing extras bundle and a missing key; in either case the
			// pager stays on its first page. A valid index is applied without animation.
			int index = extras != null ? extras.getInt("index_position", -1) : -1;
			// If the index is valid
			if (index != -1) {
				// Set it on the pager
				pager.setCurrentItem(index, false);
			}
		}
		findViewById(R.id.contentAdLayout);
		int adType = AdConfig.Settings.adType;
		AdManager.loadAds();
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		findViewById(R.id.contentAdLayout);
		int adType = AdConfig.Settings.adType;
		AdManager.loadAds();
	}

	/**
	 * Reads the same key that onSaveInstanceState writes, defaulting to visible.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Restore the previous photo caption state, if necessary
		if (savedInstanceState != null) {
			captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
		}
		// Call super last
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1625505785_a657811033_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo";
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected boolean isDetailActivity() {
		return true;
	}

	@Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

	/**
	 * Forces pinned detail styles: each unpinned variant is swapped for its pinned counterpart,
	 * and any other style passes through unchanged.
	 */
	@Override
	protected int getDetailOverridesResId() {
		int detailStyle = super.getDetailOverridesResId();

		if (detailStyle == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
			detailStyle = R.style.DetailOverrides_PinnedWithBackgroundImage;
		else if (detailStyle == R.style.DetailOverrides_UnpinnedNoImage)
			detailStyle = R.style.DetailOverrides_PinnedNoImage;

		return detailStyle;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Call super first
		super.onSaveInstanceState(outState);
		// Store the photo caption state
		if(outState != null)
			outState.putBoolean("CaptionState", captionsVisible);
	}

	/**
	 * Items are removed after inflation according to the feature flags; the share item is added in
	 * code under R.id.share, so onOptionsItemSelected routes it like an inflated item.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Create the options menu from XML
		getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);

		if (menu != null) {
			// Remove the Captions option if disabled
			if (!captionsEnabled)
				menu.removeItem(R.id.captions);
			// Remove the Wallpaper option if disabled
			if (!canSetWallpaper)
				menu.removeItem(R.id.set_as_wallpaper);
		}
		if(canShare) {
			MenuItem share = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
			if (share != null) {
				share.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				if (share != null) {
					share.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
					share.setIcon(R.drawable.ic_share_black_24dp);
				}
			}
		}

		// Call super last
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Toggles captions on the current page with animation, then applies the new state without
		// animation to every other page whose fragment is still reachable through the adapter's
		// weak references.
		case R.id.captions:
			captionsVisible = !captionsVisible;
			final int currentIndex = pager.getCurrentItem();
			refreshPhotoFragment(currentIndex, captionsVisible, true);
			// Set the caption whether they're supposed to show or not on each fragment in the pager adapter
			PhotoViewerFragment fragment;
			for (int i = 0, l = pagerAdapter.getCount(); i < l; i++) {
				Fragment cached = null;
				WeakReference<Fragment> fragmentWeak = pagerAdapter.fragments.get(i);
				// A missing entry or a cleared reference means the page's fragment was destroyed,
				// so it is skipped; it gets the current state when it is rebuilt, because getItem
				// and the page callbacks use captionsVisible.
				if (fragmentWeak != null)
					cached = fragmentWeak.get();
				fragment = (PhotoViewerFragment) cached;
				if (i != currentIndex && fragment != null)
					fragment.setCaptionsVisible(captionsVisible, false);
			}
			return true;
		case R.id.set_as_wallpaper:
			// The wallpaper work only starts once storage permission is held, either right away or
			// from onRequestPermissionsResult.
			ensureStoragePermission();
			return true;
		case R.id.share:
			Intent shareChooser = createShareChooser(pager.getCurrentItem());
			// The chooser is null when sharing is off or the asset copy failed, and then nothing
			// is started.
			if (shareChooser != null) startActivity(shareChooser);
			return true;
		default:
			// Call super last
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Context items are told apart only by group id (1 for wallpaper, 3 for share); each item id
	 * is 0, and onContextItemSelected switches on the group.
	 */
	@Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);

        menu.setHeaderTitle(R.string.photo_context_menu_title);

		if(canSetWallpaper)
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		if(canShare)
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
    }

	@Override
    public boolean onContextItemSelected(MenuItem item) {
		final int currentIndex = pager.getCurrentItem();
        // Don't allow context menu commands if there's no currently available photo
        if (currentIndex == -1) {
			return super.onContextItemSelected(item);
		}
        // Group 2 is consumed without any action.
        switch (item.getGroupId()) {
			case 1:
				if(canSetWallpaper)
					ensureStoragePermission();
				return true;
			case 2:
				return true;
			case 3:
				if(canShare) {
					Intent intent = createShareChooser(currentIndex);
					if (intent != null) this.startActivity(intent);
				}
				return true;
			default:
				// Call super last
				return super.onContextItemSelected(item);
		}
    }

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onPageSelected(int position) {
		// Clears the pager's currentView before caption state is applied to the newly selected
		// page.
		pager.currentView = null;
		refreshPhotoFragment(position, captionsVisible, false);
	}

	/**
	 * While a swipe is in progress both the page at position and the next one can be on screen, so
	 * both get the caption state. On the last page position + 1 equals getCount() and is ignored
	 * by the range check.
	 */
	@Override
	public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
		refreshPhotoFragment(position, captionsVisible, false);
		refreshPhotoFragment(position + 1, captionsVisible, false);
	}

	@Override
	public void onPageScrollStateChanged(int state) { }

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
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_main);
	}

	/**
	 * Only reports success for a wallpaper change this activity started, which it knows from
	 * wallpaperPending.
	 */
	final class WallpaperChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	/**
	 * The page count is the length of the files array, and getItem indexes the titles and captions
	 * arrays with the same position, so all three arrays need at least that many entries. The
	 * fragments map keeps weak references by position so live fragments can be reached without
	 * keeping them from being collected.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

		Map<Integer, WeakReference<android.support.v4.app.Fragment>> fragments = new HashMap<Integer, WeakReference<android.support.v4.app.Fragment>>();

		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// The array is read from resources on every call, not cached.
			return getResources().getStringArray(R.array.Photogallery_1625505785_a657811033_photo_files).length;
		}

		@Override
		public android.support.v4.app.Fragment getItem(int position) {
			Resources res = getResources();
			if(res != null) {
				String[] files = res.getStringArray(R.array.Photogallery_1625505785_a657811033_photo_files);
				String[] titles = res.getStringArray(R.array.Photogallery_1625505785_a657811033_photo_titles);
				String[] captions = res.getStringArray(R.array.Photogallery_1625505785_a657811033_photo_captions);
				if(files != null && titles != null && captions != null) {
					// For example, a files entry "a.jpg" becomes the asset path
					// "Photogallery_1625505785_a657811033/gallery_70/a.jpg", the same form that
					// getPhotoAssetPath builds.
					return PhotoViewerFragment.newInstance("Photogallery_1625505785_a657811033" + "/gallery_70" + "/" + files[position], titles[position], captions[position], captionsVisible, imageCache);
				}
			}
			return null;
		}

		/**
		 * Clearing the weak reference makes the caption loop skip this page; the map entry itself
		 * stays.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			WeakReference<android.support.v4.app.Fragment> fragmentWeak = fragments.get(position);
			if (fragmentWeak != null) fragmentWeak.clear();
		}

		/**
		 * The superclass returns the fragment it already holds for this position or builds one
		 * through getItem; either way the map gets a fresh weak reference to it.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Object fragmentObject = super.instantiateItem(container, position);
			if (fragmentObject != null) {
				PhotoViewerFragment fragment = (PhotoViewerFragment) fragmentObject;
				WeakReference<android.support.v4.app.Fragment> fragmentWeak = fragments.get(position);
				if (fragmentWeak != null) fragmentWeak.clear();
				fragments.put(position, new WeakReference<android.support.v4.app.Fragment>(fragment));
			}
			return fragmentObject;
		}
	}

	/**
	 * Uses instantiateItem to reach the fragment for a page, which may create it, and ignores
	 * positions outside 0 to getCount() - 1.
	 */
	private void refreshPhotoFragment(int pos, boolean captionsVisible, boolean animate) {
		if(pos >= 0 && pos < pagerAdapter.getCount()) {
			PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, pos);
			if (fragment != null)
				fragment.setCaptionsVisible(captionsVisible, animate);
		}
	}

	/**
	 * Returns "" for an out-of-range position or an empty array entry; every caller checks for ""
	 * before using the path.
	 */
	private String getPhotoAssetPath(int pos) {
		String path = "";
		Resources res = getResources();
		String []files = res.getStringArray(R.array.Photogallery_1625505785_a657811033_photo_files);

		if(pos >= 0 && pos < files.length && !"".equals(files[pos])) {
			path = "Photogallery_1625505785_a657811033" + "/gallery_70" + "/" + files[pos];
		}

		return path;
	}

	private Uri saveImageToPictures(int pos, boolean isWallpaper) {
		final String path = getPhotoAssetPath(pos);
		if (!path.equals("")) {
			Uri uri = Uri.parse(path);
			if (uri != null) {
				File finalLocation = null;
				File directory;
				Uri contentUri = null;
				String filename = uri.getLastPathSegment();
				// The extension keeps its dot, so "beach.jpg" gives ".jpg".
				String extension = filename.substring(filename.lastIndexOf("."));

				if (isWallpaper) {
					if (filename != null && !"".equals(filename)) {
						extension = filename.substring(filename.lastIndexOf("."));
						// Wallpaper copies keep the extension but take the base name "wallpaper",
						// so "beach.png" is saved as "wallpaper.png" or a numbered variant.
						filename = "wallpaper";
					}
					else {
						filename = "wallpaper";
						extension = ".jpg";
					}
				}
				else {
					if (filename == null || "".equals(filename)) {
						filename = "image";
						extension = ".jpg";
					}
				}

				// From FROYO on the public Pictures directory is used; earlier builds assemble the
				// same Pictures path under external storage by hand.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
					directory = new File(
							Environment.getExternalStoragePublicDirectory(
									Environment.DIRECTORY_PICTURES), File.separator + "Example Studio");
				} else {
					directory = new File(Environment.getExternalStorageDirectory() +
							File.separator + "Pictures" + File.separator + "Example Studio");
				}

				if (!directory.exists()) directory.mkdirs();

				String result = directory.getAbsolutePath();
				if (result != null) result = uniqueFileName(result, filename, extension);
				if (result != null) {
					contentUri = Uri.parse(result);
					if (contentUri != null) {
						finalLocation = new File(contentUri.getPath());
					}
				}
				if (finalLocation != null) {
					try {
						copyAssetToFile(getResources().getAssets().openFd(path), finalLocation);
						// Asks the media scanner to index the new file so gallery apps can see it.
						Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
						sendBroadcast(mediaScanIntent);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				return contentUri;
			}
		}
		return null;
	}

	/**
	 * Finds the MediaStore row whose DATA column equals the file path and returns its content Uri,
	 * for example id 42 becomes EXTERNAL_CONTENT_URI/42. With no matching row it inserts a new one
	 * holding only the path, but only if the file exists; otherwise it returns null.
	 */
	private static Uri getMediaStoreUri(Context context, File imageFile) {
		String filePath = imageFile.getAbsolutePath();
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Images.Media._ID},
				MediaStore.Images.Media.DATA + "=? ",
				new String[]{filePath}, null);
		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
			Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			return Uri.withAppendedPath(baseUri, "" + id);
		} else {
			if (imageFile.exists()) {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.DATA, filePath);
				return context.getContentResolver().insert(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			} else {
				return null;
			}
		}
	}

	private static String uniqueFileName(String location, String filename, String extension) {
		String result = filename + extension;

		long fileNumber = 1;
		File file = new File(location, result);
		while (file.exists()) {
			result = filename + fileNumber++ + extension;
			file = new File(location, result);
		}

		return "file://" + location + File.separator + result;
	}

	private void setWallpaperFromAsset(int pos) {
		if(canSetWallpaper) {
			// Below GINGERBREAD, unless WallpaperHelper prefers a chooser, the asset is streamed
			// straight into WallpaperManager; otherwise the attach-chooser path is used.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
				final String path = getPhotoAssetPath(pos);
				if (!path.equals("")) {
					try {
						// The flag is set before setStream so the change broadcast that follows
						// finds it set; an IOException clears it again and shows a failure toast.
						wallpaperPending = true;
						InputStream is = getResources().getAssets().open(path);
						WallpaperManager wallpaperManager =
								WallpaperManager.getInstance(this);
						wallpaperManager.setStream(is);
						this.getActivityTitleForAnalytics();
					} catch (IOException e) {
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			} else {
				setWallpaperViaAttach(pos);
			}
		}
	}

	/**
	 * Saves a copy named "wallpaper…" to Pictures (canSetWallpaper is true inside this guard),
	 * resolves a MediaStore content Uri for it, and offers an ACTION_ATTACH_DATA chooser so
	 * another app can apply it.
	 */
	private void setWallpaperViaAttach(int pos) {
		if(canSetWallpaper) {
			final String path = getPhotoAssetPath(pos);
			if (!path.equals("")) {
				Uri uri = saveImageToPictures(pos, canSetWallpaper);
				File imageFile = new File(uri.getPath());
				uri = getMediaStoreUri(this, imageFile);
				if (uri != null) {
					String mime = "image/*";
					Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
					intent.setDataAndType(uri, mime);
					intent.putExtra("mimeType", mime);
					// Lets the chosen app read and write the MediaStore Uri it is given.
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
							Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

					Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
					chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					this.getActivityTitleForAnalytics();
					try {
						startActivity(chooserIntent);
					} catch (ActivityNotFoundException e) {
						// When no app handles the attach intent, WallpaperHelper's fallback is
						// shown if it has one; otherwise the asset is streamed into
						// WallpaperManager directly, with the same pending-flag handling as
						// setWallpaperFromAsset.
						if (WallpaperHelper.hasFallback()) {
							WallpaperHelper.showFallback(this);
						} else {
							// No activity can handle the attach intent, set the wallpaper directly from the asset
							try {
								if (!path.equals("")) {
									try {
										wallpaperPending = true;
										InputStream is = getResources().getAssets().open(path);
										WallpaperManager.getInstance(this).setStream(is);
										this.getActivityTitleForAnalytics();
									} catch (IOException ioe) {
										wallpaperPending = false;
										Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
									}
								}
							} catch (NullPointerException npe) { }
						}
					}
				}
			}
		}
	}

	/**
	 * If the permission is already granted the wallpaper is set immediately; otherwise a request
	 * with code 2 is made, after a rationale dialog when the platform asks for one. A denial leads
	 * to no action.
	 */
	private void ensureStoragePermission() {
		storagePermissionRequestCode = 2;
		if (android.support.v4.content.ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				final String message = getString(R.string.file_save_permission_request);
				showPermissionRationale(message, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Both buttons share this listener,
						// so only the positive answer leads to a permission request.
						if (which == DialogInterface.BUTTON_POSITIVE) {
							ActivityCompat.requestPermissions(Photogallery_1625505785_a657811033_Content.this,
									new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
									storagePermissionRequestCode);
						}
					}
				});
			} else {
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						2);
			}
		} else {
			// Permission has already been granted.
			setWallpaperFromAsset(pager.getCurrentItem());
		}
	}

	/**
	 * Only one permission is requested, so only the first result is checked; an empty array means
	 * the request was cancelled.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 2: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setWallpaperFromAsset(pager.getCurrentItem());
				}
				return;
			}

			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * Both buttons get the same listener, which tells them apart by the which argument.
	 */
	private void showPermissionRationale(String message, DialogInterface.OnClickListener onClick) {
		android.support.v7.app.AlertDialog.Builder alertBuilder = new android.support.v7.app.AlertDialog.Builder(this);
		alertBuilder.setMessage(message)
				.setPositiveButton(android.R.string.ok, onClick)
				.setNegativeButton(android.R.string.cancel, onClick);
		android.support.v7.app.AlertDialog alert = alertBuilder.create();
		alert.show();
	}

	/**
	 * Copies the asset into the app's private files directory under a timestamp name, for example
	 * "<millis>.jpg", then exposes it through FileProviderWrapper with the authority
	 * "<package>.provider" and grants read access. Any exception during the copy yields null.
	 */
	private Intent buildShareIntent(int position) {
		if(canShare) {
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/*");
			final String path = getPhotoAssetPath(position);
			if (!path.equals("")) {
				// The extension includes the dot, so the copy keeps the asset's file type.
				final String ext = path.substring(path.lastIndexOf("."));
				final String filename = System.currentTimeMillis() + ext;
				final File file = new File(getFilesDir(), filename);
				try {
					InputStream is = getAssets().open(path);
					int size;
					byte[] buffer = new byte[1024];
					FileOutputStream fos = new FileOutputStream(file);

					// Copies in 1 KB chunks until read returns 0 or -1.
					while ((size = is.read(buffer, 0, 1024)) > 0) {
						fos.write(buffer, 0, size);
					}
					fos.close();
					is.close();

					Uri contentUri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);

					shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
					return shareIntent;
				} catch (Exception e) {
				}

			}
		}
		return null;
	}

	/**
	 * Wraps the share intent in a chooser titled by share_using; a null from buildShareIntent
	 * passes through as null.
	 */
	private Intent createShareChooser(int position) {
		if(canShare) {
			Intent shareIntent = buildShareIntent(position);
			if (shareIntent != null)
				return Intent.createChooser(shareIntent, getString(R.string.share_using));
		}
		return null;
	}

	/**
	 * Copies the asset through 8 KB buffered streams until end of stream, and closes both streams
	 * in finally; any IOException is logged and rethrown to the caller.
	 */
	private static void copyAssetToFile(AssetFileDescriptor afd, File to) throws IOException {
		InputStream in = null;
		OutputStream out = null;
		try {
			byte[] buffer = new byte[8192]; // 8 kb buffer
			in = new BufferedInputStream(afd.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(to));

			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (in != null) in.close();
				if (out != null) out.close();
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	@Override public String[] getParentClassNamesArray() { return getResources().getStringArray(R.array.activity_000_classes); }

	/**
	 * One static helper is shared by every instance of this activity.
	 */
	private static AndromoActivity.ActivityHelper parentChecker = new AndromoActivity.ActivityHelper();

	/**
	 * Parent reachability is checked with the "material" argument and the class names from
	 * getParentClassNamesArray.
	 */
	@Override protected boolean isParentReachable() { return parentChecker.isParentReachable(this, "material"); }

}
