/*
 * Shows a swipeable gallery of photos packaged as assets. Each page is a viewer fragment built
 * from three parallel string-array resources (files, titles, captions) indexed by page position.
 * The options and context menus let the user toggle captions, share the current photo, or set it
 * as wallpaper. Setting a wallpaper first passes a storage-permission check. It then either
 * streams the asset straight into WallpaperManager, or copies it to public storage, registers it
 * with MediaStore and offers an ATTACH_DATA chooser. The captionsShown flag is shared by the page
 * callbacks, the menu handlers and saved state so that live pages agree.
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

public class Photogallery_1623083398_8844739ff4_Content extends AndromoActivity implements
ViewPager.OnPageChangeListener {

	/**
	 * Listens for ACTION_WALLPAPER_CHANGED. It is registered in onCreate and unregistered in
	 * onDestroy, so those two calls must stay paired.
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();

	/**
	 * Obtained in onCreate and handed to every fragment that getItem creates. It is null before
	 * then.
	 */
	private ImageCache imageCache = null;

	/**
	 * Nothing here sets this to false, so onCreate always honours the "index_position" intent
	 * extra.
	 */
	private boolean restoreFromIntent = true;

	int selectedIndex = -1;

	/**
	 * Evaluated once, when the activity is constructed. When false it hides both wallpaper menu
	 * entries and turns setWallpaper and setWallpaperViaChooser into no-ops.
	 */
	private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
	private boolean shareEnabled = true;
	private boolean captionsEnabled = true;
	/**
	 * Starts from captionsEnabled. onCreate replaces it with the saved "CaptionState" on a
	 * recreate, and the captions menu item flips it.
	 */
	private boolean captionsShown = captionsEnabled;

	/**
	 * Raised just before a direct WallpaperManager write. It is cleared on IOException or when the
	 * change broadcast arrives, so the success toast appears once per write.
	 */
	private boolean wallpaperPending = false;

	private static final int REQUEST_WRITE_STORAGE = 2;

	/**
	 * Read later by the rationale dialog's listener. It is only ever assigned
	 * REQUEST_WRITE_STORAGE, which is the code onRequestPermissionsResult matches.
	 */
	private int permissionRequestCode;

	/**
	 * Declared as an inner, non-static class so it can read and reset the activity's
	 * wallpaperPending flag.
	 */
	final class WallpaperSetReceiver extends BroadcastReceiver {

		private WallpaperSetReceiver() {
		}

		@Override
		public final void onReceive(final Context context, final Intent intent) {

			// Wallpaper changes made by other apps, or through the chooser path, leave the flag
			// false and produce no toast.
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully,
						Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}

		}

	}

	public final class GalleryPagerAdapter extends FragmentStatePagerAdapter {

		/**
		 * Weak references to instantiated fragments, keyed by position. They let the captions
		 * toggle reach pages that are off screen but still alive, without holding those fragments
		 * in memory.
		 */
		Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

		public GalleryPagerAdapter(final FragmentManager fm) {
			super(fm);
		}

		@Override
		public final void destroyItem(final ViewGroup container, final int position,
				final Object object) {
			super.destroyItem(container, position, object);

			// After destroyItem the reference is cleared, so the captions loop sees null at this
			// position and skips it. The map entry itself remains.
			final WeakReference<Fragment> ref = fragmentRefs.get(position);

			if (ref != null) {
				ref.clear();
			}

		}

		@Override
		public final int getCount() {

			// The count follows photo_files. getItem indexes the titles and captions arrays with
			// the same position, so both need at least this many entries.
			return getResources().getStringArray(R.array.Photogallery_1623083398_8844739ff4_photo_files).length;

		}

		@Override
		public final Fragment getItem(final int position) {

			final Fragment fragment;
			final Resources resources = getResources();

			if (resources != null) {

				final String[] image_paths = resources.getStringArray(R.array.Photogallery_1623083398_8844739ff4_photo_files);
				final String[] titles = resources.getStringArray(R.array.Photogallery_1623083398_8844739ff4_photo_titles);
				final String[] descriptions = resources.getStringArray(R.array.Photogallery_1623083398_8844739ff4_photo_captions);

				if (image_paths != null && titles != null
						&& descriptions != null) {

					// The asset path is the gallery folder prefix plus the file name; for example,
					// "c.jpg" becomes ".../gallery_79/c.jpg". The current captionsShown value is
					// passed in, so newly built pages match the toggle.
					fragment = PhotoViewerFragment.newInstance(
							"Photogallery_1623083398_8844739ff4/gallery_79/" + image_paths[position],
							titles[position], descriptions[position],
							captionsShown, imageCache);

				} else {

					fragment = null;

				}

			} else {

				fragment = null;

			}

			return fragment;

		}

		@Override
		public final Object instantiateItem(final ViewGroup container,
				final int position) {

			// super returns the fragment the FragmentManager already holds for this position, or
			// else calls getItem. In either case the weak map is repointed at the result.
			final Object item = super.instantiateItem(container,
					position);

			if (item != null) {
				// This cast relies on getItem producing only PhotoViewerFragment instances.
				final PhotoViewerFragment fragment = (PhotoViewerFragment) item;
				final WeakReference<Fragment> ref = fragmentRefs.get(position);

				if (ref != null) {
					ref.clear();
				}

				fragmentRefs.put(position, new WeakReference<>(fragment));

			}

			return item;

		}

	}

	GalleryPagerAdapter adapter;
	PhotoViewPager viewPager;

	/**
	 * Maps a page index to its asset path. It returns "" for an index outside the array or for an
	 * empty entry; for example, index -1 or an index equal to the array length gives "". Callers
	 * compare against "" before opening the asset.
	 */
	private String getPhotoPath(final int position) {

		final String fileName;
		final String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1623083398_8844739ff4_photo_files);

		if (position >= 0 && position < photoFiles.length) {

			final String file = photoFiles[position];

			if (!"".equals(file)) {

				fileName = "Photogallery_1623083398_8844739ff4/gallery_79/" + file;

			} else {

				fileName = "";

			}

		} else {

			fileName = "";

		}

		return fileName;

	}

	/**
	 * Shared entry point for both wallpaper menu routes. If write-storage permission is already
	 * granted, it sets the current page as wallpaper at once. Otherwise it requests the
	 * permission, first showing an OK/Cancel explanation when the platform says a rationale is
	 * due; the outcome arrives in onRequestPermissionsResult.
	 */
	private void requestWallpaperPermission() {

		permissionRequestCode = REQUEST_WRITE_STORAGE;

		if (android.support.v4.content.ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

				showConfirmDialog(getString(R.string.file_save_permission_request),
						new DialogInterface.OnClickListener() {
							@Override
							public final void onClick(final DialogInterface dialog,
												final int which) {
								// Both buttons share this listener, so only OK goes on to the
								// system request. Cancel simply closes the dialog.
								if (which == DialogInterface.BUTTON_POSITIVE) {
									ActivityCompat.requestPermissions(Photogallery_1623083398_8844739ff4_Content.this,
											new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
											permissionRequestCode);
								}
							}
						});

			} else {

				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						REQUEST_WRITE_STORAGE);
			}

		} else {

			setWallpaper(viewPager.getCurrentItem());

		}

	}

	private void setWallpaper(final int position) {

		if (wallpaperEnabled) {

			// Direct streaming is used only below API 9, and only when the helper does not prefer
			// the chooser. Every newer device takes setWallpaperViaChooser.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD
					&& !WallpaperHelper.prefersChooser()) {

				final String path = getPhotoPath(position);

				if (path != "") {
					try {
						// Raised before the write so the receiver recognises the change broadcast
						// that follows it.
						wallpaperPending = true;

						InputStream stream = getResources().getAssets().open(path);

						WallpaperManager mgr = WallpaperManager.getInstance(this);

						mgr.setStream(stream);

						getActivityTitleForAnalytics();

					} catch (IOException e) {
						wallpaperPending = false;

						Toast.makeText(this, R.string.failed_to_set_wallpaper,
								Toast.LENGTH_LONG).show();
					}
				}

			} else {

				setWallpaperViaChooser(position);

			}

		}
	}

	/**
	 * Copies the asset into public Pictures storage and finds or inserts its MediaStore row. It
	 * then sends ATTACH_DATA with that content URI through a chooser, so the user picks the app
	 * that applies it. If no app can handle the intent, the helper fallback is shown when one
	 * exists; otherwise the asset is streamed directly, as in setWallpaper.
	 */
	private void setWallpaperViaChooser(final int position) {

		if (wallpaperEnabled) {

			String path = getPhotoPath(position);

			if (path != "") {

				final Uri uri = prepareImageFile(position, wallpaperEnabled);
				final File file = new File(uri.getPath());

				final Uri new_uri = getMediaStoreUri(this, file);

				if (new_uri != null) {
					Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);

					intent.setDataAndType(new_uri, "image/*");
					intent.putExtra("mimeType", "image/*");
					// These grants let whichever app receives the intent open the MediaStore URI.
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
							| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

					Intent chooser = Intent.createChooser(intent,
							getString(R.string.set_as_chooser_title));

					chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					getActivityTitleForAnalytics();

					try {

						startActivity(chooser);

					} catch (ActivityNotFoundException e) {

						if (WallpaperHelper.hasFallback()) {

							WallpaperHelper.showFallback(this);

						} else {

							try {

								if (path != "") {
									try {
										wallpaperPending = true;

										InputStream stream = getResources().getAssets().open(path);

										WallpaperManager mgr = WallpaperManager.getInstance(this);

										mgr.setStream(stream);

										getActivityTitleForAnalytics();

									} catch (IOException ex) {
										wallpaperPending = false;

										Toast.makeText(this, R.string.failed_to_set_wallpaper,
												Toast.LENGTH_LONG).show();
									}
								}

							} catch (NullPointerException ex) {
							}

						}

					}

				}

			}

		}

	}

	/**
	 * One listener serves both buttons. Callers check the button constant passed to onClick to
	 * tell OK from Cancel.
	 */
	private void showConfirmDialog(final String aMessage,
			final DialogInterface.OnClickListener aListener) {
		new android.support.v7.app.AlertDialog.Builder(this)
				.setMessage(aMessage)
				.setPositiveButton(android.R.string.ok, aListener)
				.setNegativeButton(android.R.string.cancel, aListener)
				.create().show();
	}

	/**
	 * Copies the asset into app-private files under a millisecond-timestamp name that keeps the
	 * extension, then exposes the copy through FileProviderWrapper with a read grant. The provider
	 * authority is the package name plus ".provider". It returns null when sharing is off, when
	 * the path is empty, or when any step of the copy throws.
	 */
	private Intent buildShareIntent(final int position) {

		Intent intent;

		if (shareEnabled) {

			intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/*");

			final String path = getPhotoPath(position);

			if (path != "") {
				// The extension is taken from the last dot, so "a.b.jpg" yields ".jpg", and a copy
				// made at time 1000 is named "1000.jpg".
				final String extension = path.substring(path.lastIndexOf("."));
				final String fileName = Long.toString(System.currentTimeMillis()) + extension;
				final File file = new File(getFilesDir(), fileName);

				try {
					InputStream is = getAssets().open(path);
					byte[] buffer = new byte[1024];

					FileOutputStream fos = new FileOutputStream(file);

					int read;

					// The loop ends at the first read that returns 0 or -1.
					while ((read = is.read(buffer, 0, buffer.length)) > 0) {
						fos.write(buffer, 0, read);
					}

					fos.close();
					is.close();

					Uri fileUri = FileProviderWrapper.getUriForFile(getApplicationContext(),
							getPackageName() + ".provider", file);

					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					intent.putExtra(Intent.EXTRA_STREAM, fileUri);

				} catch (Exception e) {
					intent = null;
				}
			} else {

				intent = null;

			}

		} else {

			intent = null;

		}

		return intent;

	}

	/**
	 * Wraps the share intent in a chooser titled share_using. A null intent propagates as a null
	 * chooser, and both callers then skip startActivity.
	 */
	private Intent createShareChooser(final int position) {

		final Intent chooser;

		if (shareEnabled) {

			final Intent intent = buildShareIntent(position);

			if (intent != null) {

				chooser = Intent.createChooser(intent,
						getString(R.string.share_using));

			} else {

				chooser = null;

			}
		} else {

			chooser = null;

		}

		return chooser;

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Group ids match those added in onCreateContextMenu: 1 means wallpaper and 3 means share.
	 * Group 2 is consumed with no action, and every action applies to the current page.
	 */
	@Override
	public boolean onContextItemSelected(final MenuItem item) {
		int position = viewPager.getCurrentItem();

		if (position != -1) {
			switch (item.getGroupId()) {
				case 1:
					if (wallpaperEnabled) {

						requestWallpaperPermission();

					}
					return true;
				case 2:
					return true;
				case 3:
					if (shareEnabled) {

						final Intent chooser = createShareChooser(position);

						if (chooser != null) {
							startActivity(chooser);
						}

					}
					return true;
				default:
					return super.onContextItemSelected(item);
			}
		} else {
			return super.onContextItemSelected(item);
		}

	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setToolbarTitle(R.string.Photogallery_1623083398_8844739ff4_activity_title);

		// On a recreate the saved toggle takes precedence over the default. onRestoreInstanceState
		// reads the same key again later.
		captionsShown = savedInstanceState != null ? savedInstanceState
				.getBoolean("CaptionState", true) : captionsEnabled;

		imageCache = ImageCache.getInstance(this);

		final IntentFilter wallpaperFilter = new IntentFilter(
				Intent.ACTION_WALLPAPER_CHANGED);

		registerReceiver(wallpaperReceiver, wallpaperFilter);

		// getItem reads captionsShown and imageCache, so both are assigned above, before the
		// adapter is attached.
		adapter = new GalleryPagerAdapter(getSupportFragmentManager());
		viewPager = (PhotoViewPager) findViewById(R.id.pager);

		// Converts 16dp to pixels for the current screen density; at density 2.0 this gives 32 px.
		final int margin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 16, getResources()
						.getDisplayMetrics());

		viewPager.setPageMargin(margin);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(this);

		if (restoreFromIntent) {

			final Bundle intentExtras = getIntent().getExtras();
			final int index_position = intentExtras != null ? intentExtras.getInt("index_position", -1) : -1;

			// Jumps to the page without animation. A missing extra gives -1, which leaves the
			// pager on page 0.
			if (index_position != -1) {
				viewPager.setCurrentItem(index_position, false);
			}

		}

		findViewById(R.id.contentAdLayout);
		final int mode = AdConfig.Settings.adType;
		AdManager.loadAds();

	}

	@Override
	public void onCreateContextMenu(final ContextMenu menu, final View v,
			final ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		menu.setHeaderTitle(R.string.photo_context_menu_title);

		if (wallpaperEnabled) {

			// The group id is what onContextItemSelected switches on. The item id is always 0.
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);

		}

		if (shareEnabled) {

			menu.add(3, 0, 0, R.string.photo_context_menu_share);

		}

	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);

		if (menu != null) {

			// Features that are disabled have their entries removed from the inflated menu
			// resource.
			if (!captionsEnabled) {

				menu.removeItem(R.id.captions);

			}

			if (!wallpaperEnabled) {

				menu.removeItem(R.id.set_as_wallpaper);

			}

		}

		if (shareEnabled) {
			// The share item is added in code rather than from the resource. Its R.id.share id is
			// matched in onOptionsItemSelected.
			final MenuItem shareMenuItem = menu.add(Menu.NONE, R.id.share, Menu.NONE,
					R.string.options_menu_share);

			if (shareMenuItem != null) {
				shareMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

				if (shareMenuItem != null) {
					shareMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
					shareMenuItem.setIcon(R.drawable.ic_share_black_24dp);
				}
			}

		}

		return super.onCreateOptionsMenu(menu);

	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		findViewById(R.id.contentAdLayout);
		final int mode = AdConfig.Settings.adType;
		AdManager.loadAds();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wallpaperReceiver);
	}

	/**
	 * During a swipe both the outgoing and the incoming page are updated, so the incoming page
	 * already shows the current caption state. A position + 1 past the end is filtered out by
	 * updateFragment.
	 */
	@Override
	public final void onPageScrolled(final int position,
			final float positionOffset, int positionOffsetPixels) {
		updateFragment(position, captionsShown, false);
		updateFragment(position + 1, captionsShown, false);
	}

	/**
	 * Positions outside 0 to count - 1 are ignored. instantiateItem returns the existing fragment
	 * or builds one, and refreshes its weak-map entry as it does so. updateHeight is true only
	 * when the captions menu item calls this.
	 */
	private void updateFragment(final int position,
			final boolean captionsShown, final boolean updateHeight) {

		if (position >= 0 && position < adapter.getCount()) {

			final PhotoViewerFragment fragment = (PhotoViewerFragment) adapter
					.instantiateItem(viewPager, position);

			if (fragment != null) {

				fragment.setCaptionsVisible(captionsShown, updateHeight);

			}

		}

	}

	@Override
	public final void onPageSelected(final int index) {

		viewPager.currentView = null;

		updateFragment(index, captionsShown, false);

	}

	@Override
	public final void onPageScrollStateChanged(final int state) {
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		final int id = item.getItemId();

		switch (id) {
			case R.id.set_as_wallpaper: {

				requestWallpaperPermission();
				return true;

			}
			// The toggle is applied with a height update to the current page, then without one to
			// each other page still weakly reachable. Pages created later take the new value
			// through getItem.
			case R.id.captions: {

				captionsShown = !captionsShown;

				final int page = viewPager.getCurrentItem();

				updateFragment(page, captionsShown, true);

				for (int i = 0; i < adapter.getCount(); i++) {

					Fragment cached = null;
					final WeakReference<Fragment> ref = adapter.fragmentRefs.get(i);

					if (ref != null) {
						cached = ref.get();
					}

					final PhotoViewerFragment fragment = (PhotoViewerFragment) cached;

					if (i != page && fragment != null) {

						fragment.setCaptionsVisible(captionsShown, false);

					}

				}

				return true;

			}
			case R.id.share: {

				final Intent chooser = createShareChooser(viewPager
						.getCurrentItem());

				if (chooser != null) {
					startActivity(chooser);
				}

				return true;

			}
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {

		// Only REQUEST_WRITE_STORAGE is handled here. A denial, or an empty result array, does
		// nothing.
		switch (requestCode) {
			case REQUEST_WRITE_STORAGE: {
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// Uses the page that is current when the result arrives, which may differ from
					// the page current when permission was requested.
					setWallpaper(viewPager.getCurrentItem());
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
			// Uses the same key and the same default of true as onCreate.
			captionsShown = savedInstanceState.getBoolean("CaptionState", true);
		}

		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(final Bundle savedInstanceState) {

		super.onSaveInstanceState(savedInstanceState);

		if (savedInstanceState != null) {
			// Stored under "CaptionState", which onCreate and onRestoreInstanceState read back.
			savedInstanceState.putBoolean("CaptionState", captionsShown);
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

	private Uri prepareImageFile(int position, boolean prepareWallpaperFile) {

		String filePath = getPhotoPath(position);
		Uri returnUri = null;
		File dstFile = null;
		if (filePath != "") {
			Uri fileUri = Uri.parse(filePath);
			if (fileUri != null) {
				String fileName = fileUri.getLastPathSegment();
				String fileSuffix = fileName.substring(fileName.lastIndexOf("."));
				String saveAs;
				if (prepareWallpaperFile) {
					if (fileName != null && !"".equals(fileName)) {
						saveAs = "wallpaper";
						fileSuffix = fileName.substring(fileName.lastIndexOf("."));
					} else {
						saveAs = "wallpaper";
						fileSuffix = ".jpg";
					}
				} else {
					if (fileName == null || "".equals(fileName)) {
						saveAs = "image";
						fileSuffix = ".jpg";
					} else {
						saveAs = fileName;
					}
				}
				File fileDir;
				// From API 8 the platform's public Pictures directory is used; older versions
				// build the same location from the external storage root.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					fileDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
							File.separator + "Example Studio");
				} else {
					fileDir = new File(Environment.getExternalStorageDirectory()
							+ File.separator + "Pictures" + File.separator + "Example Studio");
				}
				if (!fileDir.exists()) {
					fileDir.mkdirs();
				}
				String newFilePath = fileDir.getAbsolutePath();
				if (newFilePath != null) {
					newFilePath = uniqueFilePath(newFilePath, saveAs, fileSuffix);
				}
				if (newFilePath != null) {
					returnUri = Uri.parse(newFilePath);
					if (returnUri != null) {
						dstFile = new File(returnUri.getPath());
					}
				}
				if (dstFile != null) {
					try {
						// openFd needs the asset to be stored uncompressed in the package. Any
						// IOException is logged, and the URI built above is still returned.
						copyAssetToFile(getResources().getAssets().openFd(filePath), dstFile);
						// The scan request lets the copy appear in media collections, which
						// getMediaStoreUri searches by path.
						sendBroadcast(new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, returnUri));
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return returnUri;
	}

	/**
	 * Copies through an 8 KB buffer until end of stream. Errors are logged and rethrown, and both
	 * streams are closed in the finally block.
	 */
	private static void copyAssetToFile(final AssetFileDescriptor assetFd, final File outputFile) throws IOException {
		InputStream in = null;
		OutputStream out = null;
		try {
			byte[] buffer = new byte[8 * 1024];
			int read;
			in = new BufferedInputStream(assetFd.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(outputFile));
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	private static String uniqueFilePath(String path, String name, String ext) {
		String nameExt = name + ext;
		int count = 0;
		File f = new File(path, nameExt);
		while (f.exists()) {
			nameExt = name + (++count) + ext;
			f = new File(path, nameExt);
		}
		return "file://" + path + File.separator + nameExt;
	}

	/**
	 * Looks for an images row whose DATA column equals the file's absolute path and builds a
	 * content URI from that row's _ID. If no row matches, it inserts one for an existing file; if
	 * the file does not exist, it returns null.
	 */
	private static Uri getMediaStoreUri(final Context context, final File file) {
		final String filePath = file.getAbsolutePath();
		final Uri fileUri;
		final Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		final Cursor cursor = context.getContentResolver().query(
				imagesUri, new String[]{MediaStore.Images.ImageColumns._ID},
				MediaStore.Images.ImageColumns.DATA + "=? ",
				new String[]{filePath}, null);
		if (cursor != null && cursor.moveToFirst()) {
			final int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
			fileUri = Uri.withAppendedPath(imagesUri, String.valueOf(id));
		} else {
			if (file.exists()) {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.ImageColumns.DATA, filePath);
				fileUri = context.getContentResolver().insert(imagesUri, values);
			} else {
				fileUri = null;
			}
		}
		return fileUri;
	}

	/**
	 * A single static helper shared by all instances. isParentReachable consults it.
	 */
	private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();

	@Override
	protected int getDetailOverridesResId() {
		// Swaps each unpinned detail style for its pinned counterpart. Any other style is returned
		// unchanged.
		int detailOverridesRes = super.getDetailOverridesResId();
		if (detailOverridesRes == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
			detailOverridesRes = R.style.DetailOverrides_PinnedWithBackgroundImage;
		} else if (detailOverridesRes == R.style.DetailOverrides_UnpinnedNoImage) {
			detailOverridesRes = R.style.DetailOverrides_PinnedNoImage;
		}
		return detailOverridesRes;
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
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1623083398_8844739ff4_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo";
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
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_main);
	}

}
