/*
 * Shows a swipeable pager of photos stored as app assets, described by three parallel string
 * arrays (file names, titles and captions), and lets the user toggle captions, share the current
 * photo or set it as wallpaper. onCreate builds a PhotoPagerAdapter, attaches it to the
 * PhotoViewPager and registers this activity for page events. Page events and the captions menu
 * item push the shared captionsVisible flag into live PhotoViewerFragments; the adapter's
 * weak-reference cache is how pages other than the current one are reached. Sharing copies the
 * asset into internal storage and sends it through a content provider URI. Wallpaper goes through
 * a storage permission check, then either exports the asset to public Pictures storage for an
 * ACTION_ATTACH_DATA chooser or streams it straight into WallpaperManager, with wallpaperPending
 * and a broadcast receiver (registered in onCreate, unregistered in onDestroy) reporting success.
 */
package com.ixlerel.dev712309.app1382235;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.widget.AdapterView;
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
 * Detail screen that pages through the gallery's photos and lets the user
 * toggle captions, share a photo or set it as wallpaper.
 */
@SuppressLint({
	"NewApi", "DefaultLocale"
})
public class Photogallery_1625493831_2aacc590b4_Content extends AndromoActivity 
	implements ViewPager.OnPageChangeListener {
	// Static, so one helper is shared by every instance of this screen; it is only consulted by
	// isParentReachable.
	private static ActivityHelper parentHelper = new ActivityHelper();
	// Always true here, so onCreate always looks for an "index_position" extra in the launching
	// intent.
	private boolean restoreIndexFromIntent = true;
	// Feature flags:
	private boolean wallpaperAvailable = !FeatureFlags.isWallpaperDisabled();
	// Both flags are constant true here, yet they still gate the menu entries, the context menu
	// entries and the share builders below.
	private boolean shareAvailable = true;
	private boolean captionsAvailable = true;
	// Fields:
	PhotoPagerAdapter pagerAdapter;
	PhotoViewPager photoPager;
	int selectedPosition = -1;
	// Held in a final field so the exact object registered in onCreate is the one unregistered in
	// onDestroy.
	private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
	// True only while a direct WallpaperManager.setStream call is in flight; the chooser path
	// leaves it false, so no success toast appears for wallpapers set through another app.
	private boolean wallpaperPending = false;
	// Overwritten in onCreate and onRestoreInstanceState from the "CaptionState" key, defaulting
	// to true when the key is missing.
	private boolean captionsVisible = captionsAvailable;
	// Null until onCreate; every fragment created by getItem receives this same cache instance.
	private ImageCache imageCache = null;

	final class WallpaperSetReceiver extends BroadcastReceiver {

		@Override
		public final void onReceive(final Context context, final Intent intent) {
			// The wallpaper has been set, and the user is back. Now finish the
			// wallpaper setting procedure.
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully,
						Toast.LENGTH_LONG).show();
				// Clearing the flag makes the toast appear once, so later wallpaper changes from
				// elsewhere stay silent.
				wallpaperPending = false;
			}
		}

	}

	/**
	 * Loads the photos from the assets folder into PhotoViewerFragments, along
	 * with their titles and captions from the string resources.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
		/**
		 * Maps a page position to the fragment last instantiated there. The references are weak so
		 * the cache never keeps a fragment alive; onOptionsItemSelected reads it to reach pages
		 * that are still attached but not current.
		 */
		Map<Integer, WeakReference<Fragment>> fragmentCache = new HashMap<Integer, WeakReference<Fragment>>();

		public PhotoPagerAdapter(FragmentManager supportFragmentManager) {
			super(supportFragmentManager);
		}

		@Override
		public final void destroyItem(ViewGroup container, int position,
				Object object) {
			// The map entry stays, but its cleared reference returns null, so callers must treat a
			// present entry with no fragment as a destroyed page.
			super.destroyItem(container, position, object);
			WeakReference<Fragment> weakReference = fragmentCache
					.get(position);
			if (weakReference != null) {
				weakReference.clear();
			}
		}

		@Override
		public final int getCount() {
			// Re-reads the file-name array each call, so the page count is exactly the number of
			// photo file names.
			return getResources().getStringArray(
					R.array.Photogallery_1625493831_2aacc590b4_photo_files).length;
		}

		@Override
		public final Fragment getItem(int position) {
			Resources r = getResources();
			if (r != null) {
				String[] photos = r
						.getStringArray(R.array.Photogallery_1625493831_2aacc590b4_photo_files);
				String[] titles = r
						.getStringArray(R.array.Photogallery_1625493831_2aacc590b4_photo_titles);
				String[] captions = r
						.getStringArray(R.array.Photogallery_1625493831_2aacc590b4_photo_captions);
				// All three arrays are indexed with the same position, so the title and caption
				// arrays must be at least as long as the file array.
				if (photos != null && titles != null && captions != null) {
					// The asset path uses the same prefix as getPhotoPath, and the current
					// captionsVisible is passed in so a freshly created page matches the pages
					// already shown.
					return PhotoViewerFragment.newInstance(
							"Photogallery_1625493831_2aacc590b4/gallery_33/"
									+ photos[position], titles[position],
							captions[position], captionsVisible,
							imageCache);
				}
			}
			return null;
		}

		@Override
		public final Object instantiateItem(final ViewGroup container, int position) {
			// FragmentStatePagerAdapter returns the already-added fragment for this position when
			// one exists and only calls getItem otherwise.
			Object item = super.instantiateItem(container, position);
			if (item != null) {
				PhotoViewerFragment fragment = (PhotoViewerFragment) item;
				WeakReference<Fragment> ref = fragmentCache.get(position);
				if (ref != null) {
					ref.clear();
				}
				// Overwriting the entry keeps the cache pointing at the newest fragment for this
				// position after an older one was replaced.
				fragmentCache.put(position, new WeakReference<Fragment>(fragment));
			}
			return item;
		}
	}

	// Request code 2 matches the case in onRequestPermissionsResult, which continues to
	// setWallpaper once storage access is granted.
	private void applyWallpaperWithPermission() {
		storagePermissionRequestCode = 2;
		if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			// Permission is not granted
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				// Show an explanation to the user *asynchronously* -- don't block
				// this thread waiting for the user's response! After the user
				// sees the explanation, try again to request the permission.
				showPermissionRationale(
						getString(R.string.file_save_permission_request),
						new DialogInterface.OnClickListener() {
							@Override 
							public void onClick(DialogInterface dialog, int which) {
								// The same listener serves both dialog buttons; only the positive
								// one asks for the permission, so cancel simply ends the attempt.
								if (which == DialogInterface.BUTTON_POSITIVE) {
									ActivityCompat.requestPermissions(Photogallery_1625493831_2aacc590b4_Content.this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, storagePermissionRequestCode);
								}
							}
						});
			} else {
				// No explanation needed, we can request the permission.
				ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
			}
		} else {
			// Permission has already been granted
			setWallpaper(photoPager.getCurrentItem());
		}
	}

	private void updateFragment(final int position, final boolean showCaptions, final boolean anim) {
		// Filters positions outside the adapter, e.g. on the last of 5 pages onPageScrolled passes
		// position 5, which returns here.
		if ((position < 0) || (position >= pagerAdapter.getCount())) {
			return;
		}
		// instantiateItem hands back the live fragment for the position and also refreshes its
		// entry in fragmentCache.
		PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter
				.instantiateItem(photoPager, position);
		if (fragment != null) {
			fragment.setCaptionsVisible(showCaptions, anim);
		}
	}

	// Looks up the MediaStore row whose DATA column equals the file's absolute path and builds a
	// content URI from its _ID (id 42 gives EXTERNAL_CONTENT_URI/42); with no row it inserts one
	// if the file exists, otherwise returns null.
	private static Uri findOrInsertMediaUri(final Context context, final File file) {
		final String path = file.getAbsolutePath();
		Uri mediaUri = null;
		final ContentResolver resolver = context.getContentResolver();
		final Cursor cursor = resolver.query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID }, 
				MediaStore.Images.Media.DATA + "=? ",
				new String[] { path }, null);
		if (cursor != null && cursor.moveToFirst()) {
			final int idx = cursor.getColumnIndex(MediaStore.Images.Media._ID);
			final int id = cursor.getInt(idx);
			mediaUri = Uri.withAppendedPath(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
		} else {
			if (file.exists()) {
				final ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.DATA, path);
				mediaUri = resolver.insert(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						values);
			}
		}
		return mediaUri;
	}

	private static String uniqueFileUri(final String path, final String name, final String ext) {
		String finalPath = "";
		String fileName = name + ext;
		File file = new File(path, fileName);
		int duplicate = 0;
		while (file.exists()) {
			duplicate++;
			fileName = name + duplicate + ext;
			file = new File(path, fileName);
		}
		finalPath = "file://" + path + File.separator + fileName;
		return finalPath;
	}

	private Uri exportPhoto(final int position, final boolean wallpaper) {
		final String path = getPhotoPath(position);
		if (path != "") {
			final Uri image = Uri.parse(path);
			if (image != null) {
				// Fetch file name
				String fileName = image.getLastPathSegment();
				// The extension keeps its dot, e.g. "beach.png" gives ".png".
				String imageExt = fileName.substring(fileName.lastIndexOf("."));
				// For wallpaper exports the base name becomes "wallpaper" with the original
				// extension, so repeats become wallpaper.png, wallpaper1.png and so on; other
				// exports keep the asset's own name.
				if (wallpaper) {
					if (fileName == null || "".equals(fileName)) {
						fileName = "wallpaper";
						imageExt = ".jpg";
					} else {
						final int fileExtPosition = fileName.lastIndexOf(".");
						final String fileExt = fileName.substring(fileExtPosition);
						imageExt = fileExt;
						fileName = "wallpaper";
					}
				} else {
					if (fileName == null || "".equals(fileName)) {
						fileName = "image";
						imageExt = ".jpg";
					}
				}
				File imagesFolder = null;
				// From API 8 the public Pictures directory comes from the platform; before that it
				// is built by hand from the external storage root.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					final String picturesDir = Environment.DIRECTORY_PICTURES;
					imagesFolder = new File(Environment.getExternalStoragePublicDirectory(picturesDir), File.separator + "Example Studio");
				} else {
					final String picturesDir = Environment.getExternalStorageDirectory().toString() + File.separator + "Pictures";
					imagesFolder = new File(picturesDir + File.separator + "Example Studio");
				}
				if (!imagesFolder.exists()) {
					// mkdirs also creates any missing parent folders.
					imagesFolder.mkdirs();
				}
				String folderPath = imagesFolder.getAbsolutePath();
				if (folderPath != null) {
					folderPath = uniqueFileUri(folderPath, fileName, imageExt);
				}
				final Uri mediaUri = folderPath != null ? Uri.parse(folderPath) : null;
				File destinationFile = null;
				if (mediaUri != null) {
					destinationFile = new File(mediaUri.getPath());
				}
				if (destinationFile != null) {
					try {
						// AssetManager.openFd only works for assets stored uncompressed in the
						// APK; otherwise it throws an IOException, caught below.
						copyAssetToFile(getResources().getAssets()
								.openFd(path), destinationFile);
						// force MediaScanner to re-scan the file
						sendBroadcast(new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
								mediaUri));
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				return mediaUri;
			}
		}
		return null;
	}

	@Override
	public final void onPageScrollStateChanged(final int state) {
	}

	@Override
	public final void onPageScrolled(final int position, final float positionOffset, int positionOffsetPixels) {
		// Updates both the page being left and the one sliding in, so the incoming page already
		// shows the right caption state mid-drag.
		updateFragment(position, captionsVisible, false);
		updateFragment((position + 1), captionsVisible, false);
	}

	@Override
	public final void onPageSelected(final int position) {
		photoPager.currentView = null;
		updateFragment(position, captionsVisible, false);
	}

	// Copies the asset in 8 KB chunks until read returns -1; failures are printed and rethrown,
	// and the finally block closes input then output, which also flushes the buffered output.
	private static void copyAssetToFile(final AssetFileDescriptor assetFileDescriptor,
			final File destinationFile) throws IOException {
		InputStream is = null;
		OutputStream os = null;
		try {
			is = new BufferedInputStream(assetFileDescriptor.createInputStream());
			os = new BufferedOutputStream(new FileOutputStream(destinationFile));

			byte[] buffer = new byte[1024 * 8];
			int length;
			while ((length = is.read(buffer)) != -1) {
				os.write(buffer, 0, length);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (os != null) {
					os.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	@Override
	protected String getActivityTitleForAnalytics(){
		return getString(R.string.Photogallery_1625493831_2aacc590b4_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics(){
		return "Photo";
	}

	@Override
	protected int getDetailOverridesResId(){
		// Unpinned detail themes are swapped for their pinned counterparts; any other theme id
		// passes through unchanged.
		int themeId = super.getDetailOverridesResId();
		if(themeId == R.style.DetailOverrides_UnpinnedWithBackgroundImage){
			themeId = R.style.DetailOverrides_PinnedWithBackgroundImage;
		}else if(themeId == R.style.DetailOverrides_UnpinnedNoImage){
			themeId = R.style.DetailOverrides_PinnedNoImage;
		}
		return themeId;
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
	protected boolean isDetailActivity(){
		return true;
	}

	@Override
	protected boolean isParentReachable() {
		return parentHelper.isParentReachable(this, "material");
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
	public boolean onContextItemSelected(final MenuItem item) {
		// Actions apply to the pager's current page, not to the view that was long-pressed.
		final int selectedPhotoPosition = photoPager.getCurrentItem();
		if (selectedPhotoPosition != AdapterView.INVALID_POSITION) {
			// Group ids match those given in onCreateContextMenu: 1 is wallpaper and 3 is share;
			// group 2 is consumed with no action, and any other group falls through to super.
			switch (item.getGroupId()) {
			case 1:
				// Set Image as ...
				if (wallpaperAvailable) {
					applyWallpaperWithPermission();
				}
				return true;
			case 2:
				return true;
			case 3:
				if (shareAvailable) {
					final Intent share = createShareChooser(selectedPhotoPosition);
					if (share != null) {
						startActivity(share);
					}
				}
				return true;
			}
			return super.onContextItemSelected(item);
		} else {
			return super.onContextItemSelected(item);
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Photogallery_1625493831_2aacc590b4_activity_title);
		if (savedInstanceState != null) {
			// Uses the flag stored by onSaveInstanceState; a bundle without the key yields true.
			captionsVisible = savedInstanceState.getBoolean("CaptionState",
					true);
		} else {
			captionsVisible = captionsAvailable;
		}
		imageCache = ImageCache.getInstance(this);
		// Register the wallpaper broadcast receiver...
		IntentFilter wallpaperSetFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Registered before the pager exists so no wallpaper broadcast is missed; onDestroy
		// unregisters it.
		registerReceiver(wallpaperReceiver, wallpaperSetFilter);
		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
		photoPager = (PhotoViewPager) findViewById(R.id.pager);
		// Converts a 16 dp gap between pages to pixels, e.g. 32 px on a screen with density 2.0.
		photoPager.setPageMargin((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 16, getResources()
				.getDisplayMetrics()));
		photoPager.setAdapter(pagerAdapter);
		// Routes scroll and selection events to onPageScrolled and onPageSelected, which keep
		// captions in sync.
		photoPager.setOnPageChangeListener(this);
		// restore the last photo on back
		if (restoreIndexFromIntent) {
			final Bundle bundle = getIntent().getExtras();
			int startPosition = AdapterView.INVALID_POSITION;
			if (bundle != null) {
				startPosition = bundle.getInt("index_position",
						AdapterView.INVALID_POSITION);
			}
			if (startPosition != AdapterView.INVALID_POSITION) {
				// false opens directly on the requested photo without animating through the pages
				// before it.
				photoPager.setCurrentItem(startPosition, false);
			}
		}
		findViewById(R.id.contentAdLayout);
		int contentAdMode = AdConfig.Settings.adType;
		// onDelayedAdLoad repeats this same ad load.
		AdManager.loadAds();
	}

	@Override
	public void onCreateContextMenu(final ContextMenu menu, final View v,
			final ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		if (wallpaperAvailable) {
			// Group ids here must match the cases in onContextItemSelected.
			menu.add(1, 0, 0,
					R.string.photo_context_menu_wallpaper);
		}
		if (shareAvailable) {
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
		if (menu != null) {
			// Removes inflated entries whose feature is switched off.
			if (!captionsAvailable) {
				menu.removeItem(R.id.captions);
			}
			if (!wallpaperAvailable) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}
		if (shareAvailable) {
			// Create an share action item for showing a share icon instead of
			// static string
			final MenuItem shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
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
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		findViewById(R.id.contentAdLayout);
		int contentAdMode = AdConfig.Settings.adType;
		AdManager.loadAds();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		final int itemId = item.getItemId();
		switch (itemId) {
		case R.id.captions:
			// Toggles the shared flag; the current page animates the change while other live pages
			// switch immediately.
			captionsVisible = !captionsVisible;
			final int activePhoto = photoPager.getCurrentItem();
			updateFragment(activePhoto, captionsVisible, true);
			// Pages whose reference is missing or cleared are skipped; if recreated later, getItem
			// passes them the new flag.
			for (int i = 0; i < pagerAdapter.getCount(); ++i) {
				Fragment cached = null;
				WeakReference<Fragment> reference = pagerAdapter.fragmentCache.get(i);
				if (reference != null) {
					cached = reference.get();
				}
				PhotoViewerFragment fragment = (PhotoViewerFragment) cached;
				if (i != activePhoto && fragment != null) {
					fragment.setCaptionsVisible(captionsVisible, false);
				}
			}
			return true;
		case R.id.share:
			final Intent shareChooser = createShareChooser(photoPager.getCurrentItem());
			if (shareChooser != null) {
				startActivity(shareChooser);
			}
			return true;
		case R.id.set_as_wallpaper:
			applyWallpaperWithPermission();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	// Assigned in applyWallpaperWithPermission before any permission request is made.
	private int storagePermissionRequestCode;

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String permissions[], int[] grantResults) {
		switch (requestCode) {
		// Code 2 is the storage permission requested for setting wallpaper.
		case 2: {
			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// A denied or cancelled request leaves the wallpaper untouched with no message.
				setWallpaper(photoPager.getCurrentItem());
			}
			break;
		}
		default:
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			break;
		}
	}

	@Override
	protected void onRestoreInstanceState(final Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Same key and default as onCreate.
			captionsVisible = savedInstanceState.getBoolean("CaptionState",
					true);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			// Read back by onCreate and onRestoreInstanceState after the activity is recreated.
			outState.putBoolean("CaptionState", captionsVisible);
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

	@Override
	protected void setContentView() {
		// The layout must contain R.id.pager as a PhotoViewPager, since onCreate casts it to that
		// type.
		setContentView(R.layout.photo_main);
	}

	// Wraps the share intent in a chooser titled with share_using; returns null when sharing is
	// off or the intent could not be built.
	private Intent createShareChooser(final int position) {
		if (shareAvailable) {
			final Intent share = buildShareIntent(position);
			if (share != null) {
				return Intent.createChooser(share,
						getString(R.string.share_using));
			}
		}
		return null;
	}

	// Copies the asset into the app's internal files directory under a name made of the current
	// millisecond count plus the extension, e.g. "<millis>.png", then exposes it through
	// FileProviderWrapper with the authority packageName + ".provider". Any exception during the
	// copy yields null.
	private Intent buildShareIntent(final int position) {
		if (shareAvailable) {
			final Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/*");
			final String path = getPhotoPath(position);
			if (path != "") {
				String imageExt = path.substring(path.lastIndexOf("."));
				String fileName = System.currentTimeMillis() + imageExt;
				File imagePath = new File(getFilesDir(), fileName);
				try {
					InputStream is = getAssets().open(path);
					byte[] buffer = new byte[1024];
					int size = 0;
					FileOutputStream fileOutStream = new FileOutputStream(
							imagePath);
					// Reads in 1 KB chunks until read returns 0 or -1.
					while ((size = is.read(buffer, 0, 1024)) > 0) {
						fileOutStream.write(buffer, 0, size);
					}
					fileOutStream.close();
					is.close();
					Uri contentUri = FileProviderWrapper.getUriForFile(
							getApplicationContext(), getPackageName()
							+ ".provider", imagePath);
					// Lets the receiving app open the content URI without holding a storage
					// permission.
					share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					share.putExtra(Intent.EXTRA_STREAM, contentUri);
					return share;
				} catch (Exception e) {
					return null;
				}
			}
		}
		return null;
	}

	// Returns the asset path built from the prefix and the file name at this index, or an empty
	// string when the index is outside the array or its entry is empty; e.g. an entry "a.jpg"
	// gives ".../gallery_33/a.jpg".
	private String getPhotoPath(final int position) {
		String file = "";
		final Resources r = getResources();
		final String[] photos = r
				.getStringArray(R.array.Photogallery_1625493831_2aacc590b4_photo_files);
		if (position >= 0 && position < photos.length) {
			file = photos[position];
			if (!"".equals(file)) {
				file = "Photogallery_1625493831_2aacc590b4/gallery_33/" + file;
			} else {
				return "";
			}
		}
		return file;
	}

	@SuppressLint("InlinedApi")
	private void setWallpaper(final int position) {
		if (wallpaperAvailable) {
			// Above API 8, or whenever WallpaperHelper prefers a chooser, the photo goes to
			// another app through setImageAs; otherwise it is streamed into WallpaperManager here.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO || WallpaperHelper.prefersChooser()) {
				setImageAs(position);
			} else {
				// set wallpaper manually
				final String file = getPhotoPath(position);
				if (file != "") {
					try {
						// Set before setStream so the receiver can announce success; an
						// IOException resets it and shows a failure toast instead.
						wallpaperPending = true;
						AssetManager assetManager = getResources().getAssets();
						InputStream in = assetManager.open(file);
						WallpaperManager wallpaper = WallpaperManager
								.getInstance(Photogallery_1625493831_2aacc590b4_Content.this);
						wallpaper.setStream(in);

						getActivityTitleForAnalytics();
					} catch (IOException e) {
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper,
								Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}

	// Exports the photo under the wallpaper name, resolves its MediaStore URI and offers it to
	// other apps through an ACTION_ATTACH_DATA chooser with read and write grants; when no app can
	// take it, either WallpaperHelper's fallback is shown or the asset is streamed directly into
	// WallpaperManager.
	private void setImageAs(final int index) {
		if (wallpaperAvailable) {
			final String path = getPhotoPath(index);
			if (path != "") {
				final Uri mediaUri = exportPhoto(index, wallpaperAvailable);
				// wallpaperAvailable is true at this point, so exportPhoto applies the "wallpaper"
				// naming.
				final Uri image = findOrInsertMediaUri(this, new File(mediaUri.getPath()));
				if (image != null) {
					final Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
					intent.setDataAndType(image, "image/*");
					intent.putExtra("mimeType", "image/*");
					intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
					final Intent chooser = Intent.createChooser(intent,
							getString(R.string.set_as_chooser_title));
					// NEW_TASK is added to the chooser intent itself before it is started.
					chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getActivityTitleForAnalytics();
					try {
						startActivity(chooser);
					} catch (ActivityNotFoundException e2) {
						// WallpaperHelper's fallback, when present, takes priority over setting
						// the wallpaper directly.
						if (WallpaperHelper.hasFallback()) {
							WallpaperHelper
									.showFallback(Photogallery_1625493831_2aacc590b4_Content.this);
						} else {
							try {
								if (path != "") {
									try {
										wallpaperPending = true;
										AssetManager assetManager = getResources()
												.getAssets();
										InputStream in = assetManager
												.open(path);
										WallpaperManager wallpaper = WallpaperManager
												.getInstance(Photogallery_1625493831_2aacc590b4_Content.this);
										wallpaper.setStream(in);

										getActivityTitleForAnalytics();
									} catch (IOException e3) {
										wallpaperPending = false;
										Toast.makeText(this,
												R.string.failed_to_set_wallpaper,
												Toast.LENGTH_LONG).show();
									}
								}
							} catch (NullPointerException e3) {
							}
						}
					}
				}
			}
		}
	}

	private void showPermissionRationale(String explanation,
										 DialogInterface.OnClickListener onClickListener) {
		// One listener is bound to both buttons; it tells them apart by the which argument.
		new android.support.v7.app.AlertDialog.Builder(this).setMessage(explanation).setPositiveButton(android.R.string.ok, onClickListener)
				.setNegativeButton(android.R.string.cancel, onClickListener).create().show();
	}
}
