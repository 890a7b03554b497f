/*
 * Shows photos bundled as app assets in a swipeable pager, one viewer fragment per page, with
 * caption toggling, sharing and setting a photo as wallpaper. Three parallel string-array
 * resources (files, titles, captions) are indexed by page position; the adapter builds a fragment
 * per position and keeps weak references so caption changes can reach pages already created. A
 * wallpaper request first checks the storage permission, then exports the asset to public
 * Pictures, registers it with the media store and offers an attach-data chooser, or streams the
 * asset into WallpaperManager directly. A receiver registered in onCreate and unregistered in
 * onDestroy toasts when a wallpaper change arrives while a direct set is pending, and caption
 * visibility is carried through the saved-state bundle.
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

public class Photogallery_1625504691_76d0b9943a_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
	/**
	 * Assigned 2 in ensureStoragePermission; onRequestPermissionsResult tests the literal 2, so
	 * the two values must stay equal.
	 */
	private int storagePermissionRequestCode;

	int selectedIndex = -1;
	PhotoViewPager pager;

	/**
	 * Builds a viewer fragment per page and records a weak reference to each live one, so the
	 * activity can reach created fragments without keeping them in memory.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

		/**
		 * Maps a position to the fragment last instantiated there. Entries are cleared but never
		 * removed, so a lookup can yield a reference whose get() returns null.
		 */
		Map<Integer, WeakReference<Fragment>> fragmentCache = new HashMap<Integer, WeakReference<Fragment>>();

		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// The page count is the length of the files array only; the titles and captions arrays
			// are indexed by the same position in getItem, so they need at least as many entries
			// or that lookup throws ArrayIndexOutOfBoundsException.
			Resources res = getResources();
			String[] photoFiles = res.getStringArray(R.array.Photogallery_1625504691_76d0b9943a_photo_files);
			return photoFiles.length;
		}

		@Override
		public Fragment getItem(int i) {
			Resources res = getResources();
			if (res == null)
				return null;

			String[] photoFiles = res.getStringArray(R.array.Photogallery_1625504691_76d0b9943a_photo_files);
			String[] photoTitles = res.getStringArray(R.array.Photogallery_1625504691_76d0b9943a_photo_titles);
			String[] photoCaptions = res.getStringArray(R.array.Photogallery_1625504691_76d0b9943a_photo_captions);
			if (photoFiles == null || photoTitles == null || photoCaptions == null)
				return null;

			// Builds the same asset path as getPhotoAssetPath; a file entry "sunset.jpg" gives a
			// path ending in "/gallery_51/sunset.jpg".
			String location = "Photogallery_1625504691_76d0b9943a" + "/gallery_51/" + photoFiles[i];
			// The caption flag is captured at creation; later toggles reach existing fragments
			// through setCaptionsVisible instead.
			return PhotoViewerFragment.newInstance(location,
					photoTitles[i],
					photoCaptions[i],
					captionsVisible,
					photoRepository);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);

			// Clearing the weak reference after the fragment is removed keeps caption toggles from
			// reaching a fragment the pager has let go.
			WeakReference<Fragment> weakReference = fragmentCache.get(position);
			if (weakReference != null) {
				weakReference.clear();
			}
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The superclass returns the fragment already attached at this position or calls
			// getItem, which is why updatePageFragment can use this method as a lookup.
			Fragment fragment = (Fragment) super.instantiateItem(container, position);
			if (fragment != null) {
				PhotoViewerFragment pf = (PhotoViewerFragment) fragment;
				if (pf != null) {
					final Fragment oldFragment;
					WeakReference<Fragment> weakReference = fragmentCache.get(position);
					// Any earlier reference for this position is cleared before being replaced, so
					// each position holds one reference at most.
					if (weakReference != null && (oldFragment = weakReference.get()) != null)
						weakReference.clear();

					fragmentCache.put(position, new WeakReference<Fragment>(pf));
				}
			}

			return fragment;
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
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Never reassigned in this class, so onCreate always honours the "index_position" extra.
	 */
	private boolean applyIntentIndex = true;

	@Override
	protected boolean getHandleCustomWindowColor() {
		Boolean handle = false;
		return handle;
	}
	
	 @Override
	protected int getDetailOverridesResId() {
		// Swaps each unpinned detail style for its pinned counterpart; for example a base result
		// of UnpinnedNoImage becomes PinnedNoImage, and any other style passes through unchanged.
		int resId = super.getDetailOverridesResId();
        if (resId == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
            return R.style.DetailOverrides_PinnedWithBackgroundImage;
        
        if (resId == R.style.DetailOverrides_UnpinnedNoImage)
            return R.style.DetailOverrides_PinnedNoImage;
        return resId;
    }
	 
	/**
	 * Fixed when the activity is constructed; it removes the wallpaper menu entries and gates
	 * every wallpaper path below.
	 */
	private boolean canSetWallpaper = !FeatureFlags.isWallpaperDisabled();
	private boolean canShare = true;
	 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setToolbarTitle(R.string.Photogallery_1625504691_76d0b9943a_activity_title);

		// A restored state wins, defaulting to visible when the key is absent; a fresh start
		// copies captionsAvailable.
		if (savedInstanceState != null) {
			captionsVisible = savedInstanceState.getBoolean(STATE_CAPTIONS_VISIBLE, true);
		} else {
			captionsVisible = captionsAvailable;
		}
		
		// Obtained before the adapter exists because getItem hands it to every fragment it
		// creates.
		photoRepository = ImageCache.getInstance(this);

		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(wallpaperReceiver, filter);
		
		adapter = new PhotoPagerAdapter(getSupportFragmentManager());
		pager = (PhotoViewPager) findViewById(R.id.pager);
		// Converts 16 dp to pixels for the gap between pages; at a display density of 2.0 that is
		// 32 px.
		pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(this);
		
		// Must follow setAdapter so the pager has pages to jump to; -1 means no extra was given,
		// and the jump is made without animation.
		if (applyIntentIndex) {
			int index = -1;
			Bundle extras = getIntent().getExtras();
			if (extras != null)
				index = extras.getInt("index_position", -1);

			if (index != -1)
				pager.setCurrentItem(index, false);
		}
		
		findViewById(R.id.contentAdLayout);
		int adType = AdConfig.Settings.adType;
		AdManager.loadAds();
	}

	private Uri exportPhotoToStorage(int position, boolean isWallpaper) {
		String path = getPhotoAssetPath(position);
		if (path != "") {
			Uri uri = Uri.parse(path);

			if (uri != null) {
				String filename = uri.getLastPathSegment();
				// Takes the extension from the last dot, so "sunset.jpg" yields ".jpg"; the name
				// is expected to contain a dot.
				String fileExt = filename.substring(filename.lastIndexOf("."));

				// Wallpaper exports use the fixed base name "wallpaper", so repeated exports
				// become wallpaper.jpg, wallpaper1.jpg and so on.
				if (isWallpaper) {
					if (filename != null && !"".equals(filename)) {
						fileExt = filename.substring(filename.lastIndexOf("."));
						filename = "wallpaper";
					} else {
						filename = "wallpaper";
						fileExt = ".jpg";
					}
				} else {
					if (filename == null || "".equals(filename)) {
						filename = "image";
						fileExt = ".jpg";
					}
				}

				File file = null;
				// From FROYO on the public Pictures directory comes from the platform; earlier
				// versions build the same folder under external storage by hand.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					file = new File(Environment.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_PICTURES), File.separator + "Example Studio");
				} else {
					file = new File(Environment.getExternalStorageDirectory() + File.separator
							+ "Pictures" + File.separator + "Example Studio");
				}

				if (!file.exists()) {
					file.mkdirs();
				}

				String dir = file.getAbsolutePath();
				if (dir != null) {
					dir = buildUniqueFileUrl(dir, filename, fileExt);
				}

				File f = null;
				Uri fileUri;
				if (dir != null) {
					fileUri = Uri.parse(dir);

					if (fileUri != null) {
						f = new File(fileUri.getPath());
					}
				} else {
					fileUri = null;
				}

				if (f != null) {
					try {
						// AssetManager.openFd works only for assets stored uncompressed in the
						// APK; otherwise it throws and ends in the catch below.
						copyAssetToFile(getResources().getAssets().openFd(path), f);

						// tell the media scanner about the new file so that it is immediately available to the user
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
                        sendBroadcast(mediaScanIntent);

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
	 * Looks up the media store row whose DATA column equals the file's absolute path and returns
	 * its content Uri; if none exists and the file is on disk, inserts a row holding only DATA.
	 * Returns null when neither succeeds.
	 */
	private static Uri findOrInsertMediaUri(Context context, File file) {
		String filePath = file.getAbsolutePath();
		ContentResolver cr = context.getContentResolver();

		String[] projection = new String[] {MediaStore.Images.ImageColumns._ID};

		Cursor cursor = cr.query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				projection,
				MediaStore.Images.ImageColumns.DATA + "=? ",
				new String[] {filePath}, null);

		Uri uri = null;
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				int imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
				// A row with id 42 yields the external images content Uri with "/42" appended.
				uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId));
			}
		}

		if (uri == null && file.exists()) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.ImageColumns.DATA, filePath);
			uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}

		return uri;
	}

	private static String buildUniqueFileUrl(String dir, String filename, String ext) {
		String filenameWithExt = filename + ext;
		File f = new File(dir, filenameWithExt);

		int suffix = 0;
		while (f.exists()) {
			suffix++;
			filenameWithExt = filename + suffix + ext;
			f = new File(dir, filenameWithExt);
		}

		return "file://" + dir + File.separator + filenameWithExt;
	}

	/**
	 * If the write permission is already granted, sets the wallpaper for the current page at once;
	 * otherwise requests it, after a rationale dialog when the platform asks for one, and
	 * onRequestPermissionsResult continues the flow.
	 */
	private void ensureStoragePermission() {
		storagePermissionRequestCode = 2;

		// Verify that the storage permission has been granted.
		if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			// Permission is missing and must be requested.
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				showRationaleDialog(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Both dialog buttons share this listener, so which separates OK from
						// cancel; cancel requests nothing.
						if (which == DialogInterface.BUTTON_POSITIVE) {
							ActivityCompat.requestPermissions(Photogallery_1625504691_76d0b9943a_Content.this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
									storagePermissionRequestCode);
						}
					}
				});
			} else {
				// Request the storage permission directly.
				ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
			}
		} else {
			setWallpaperForPage(pager.getCurrentItem());
		}
	}

	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

	/**
	 * awaitingWallpaperResult is set only on the direct WallpaperManager paths, so a wallpaper set
	 * through the chooser raises no toast; resetting the flag limits each set to one toast.
	 */
	final class WallpaperReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (awaitingWallpaperResult) {
				Toast t = Toast.makeText(context, R.string.wallpaper_set_successfully,
						Toast.LENGTH_LONG);
				t.show();

				awaitingWallpaperResult = false;
			}
		}
	}

	/**
	 * Positions outside the page range are ignored, so callers may pass position + 1 past the last
	 * page. instantiateItem returns the page's fragment, creating it through getItem if needed.
	 */
	private void updatePageFragment(int position, boolean isVisible, boolean animate) {
		if (position >= 0 && position < adapter.getCount()) {
			PhotoViewerFragment fragment = (PhotoViewerFragment) adapter.instantiateItem(pager, position);
			if (fragment != null) {
				fragment.setCaptionsVisible(isVisible, animate);
			}
		}
	}
	
	/**
	 * Copies in 8 KB chunks. Streams are closed in finally, and any IOException is logged and then
	 * rethrown to the caller.
	 */
	private static void copyAssetToFile(AssetFileDescriptor afd, File file) throws IOException {
		InputStream in = null;
		OutputStream out = null;
		try {
			byte[] buffer = new byte[8192];
			in = new BufferedInputStream(afd.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(file));

			int read;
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

	/**
	 * The same listener serves both buttons, leaving the caller to tell them apart by the button
	 * id.
	 */
	private void showRationaleDialog(String message, DialogInterface.OnClickListener listener) {
		new android.support.v7.app.AlertDialog.Builder(this)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, listener)
				.setNegativeButton(android.R.string.cancel, listener)
				.create()
				.show();
	}

	/**
	 * Copies the asset into the app's private files directory as "<current millis><ext>", then
	 * shares it through a FileProvider Uri with read permission granted. Returns null when sharing
	 * is off, the position has no asset, or any step throws.
	 */
	private Intent createShareIntent(int position) {
		if (canShare) {
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("image/*");

			String path = getPhotoAssetPath(position);
			if (path != "") {
				String fileExt = path.substring(path.lastIndexOf("."));
				String filename = System.currentTimeMillis() + fileExt;

				File file = new File(getFilesDir(), filename);
				try {
					InputStream in = getAssets().open(path);
					byte[] buffer = new byte[1024];
					int read;
					OutputStream out = new FileOutputStream(file);
					// Reads 1 KB at a time and stops once read returns zero or less.
					while ((read = in.read(buffer, 0, 1024)) > 0) {
						out.write(buffer, 0, read);
					}

					out.close();
					in.close();

					// The authority is the package name plus ".provider" and must match a
					// FileProvider registered under that authority, or getUriForFile throws and
					// the method returns null.
					Uri fileUri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
					sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					sendIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
				} catch (Exception e) {
					return null;
				}

				return sendIntent;
			}
		}

		return null;
	}

	private Intent createShareChooser(int position) {
		if (canShare) {
			Intent sendIntent = createShareIntent(position);
			if (sendIntent != null) {
				// A null share intent propagates as a null chooser, which callers skip.
				return Intent.createChooser(sendIntent, getString(R.string.share_using));
			}
		}

		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);

		// Items are removed from the inflated menu per feature flag; the share item is added in
		// code and always shown in the action bar with its icon.
		if (menu != null) {
			if (!captionsAvailable) {
				menu.removeItem(R.id.captions);
			}

			if (!canSetWallpaper) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}

		if (canShare) {
			MenuItem item = menu.add(Menu.NONE, R.id.share, Menu.NONE,
					R.string.options_menu_share);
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
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.captions:
			// Flips the shared flag; the current page animates, other cached live fragments update
			// without animation, and pages not yet created read the flag in getItem.
			captionsVisible ^= true;

			int cur = pager.getCurrentItem();
			updatePageFragment(cur, captionsVisible, true);

			for (int i = 0; i < adapter.getCount(); i++) {
				Fragment fragment = null;
				WeakReference<Fragment> weakReference = adapter.fragmentCache.get(i);
				if (weakReference != null) {
					fragment = weakReference.get();
				}
				PhotoViewerFragment pf = (PhotoViewerFragment) fragment;
				if (i != cur && pf != null) {
					pf.setCaptionsVisible(captionsVisible, false);
				}
			}

			return true;
		case R.id.set_as_wallpaper:
			// Wallpaper setting always passes through the permission check first.
			ensureStoragePermission();
			return true;
		case R.id.share:
			Intent chooser = createShareChooser(pager.getCurrentItem());
			if (chooser != null) {
				startActivity(chooser);
			}
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Key shared by onCreate, onRestoreInstanceState and onSaveInstanceState.
	 */
	private static final String STATE_CAPTIONS_VISIBLE = "CaptionState";

	/**
	 * Declared before captionsVisible, so field initialization copies its value there in that
	 * order.
	 */
	private boolean captionsAvailable = true;
	private boolean captionsVisible = captionsAvailable;
	/**
	 * True only while a direct WallpaperManager set waits for the change broadcast.
	 */
	private boolean awaitingWallpaperResult = false;
	private ImageCache photoRepository = null;
	PhotoPagerAdapter adapter = null;
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Reads the same key as onCreate, defaulting to visible.
		if (savedInstanceState != null) {
			captionsVisible = savedInstanceState.getBoolean(STATE_CAPTIONS_VISIBLE, true);
			
		}
		
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Always call the superclass's implementation.
		super.onSaveInstanceState(outState);

		if (outState != null) {
			outState.putBoolean(STATE_CAPTIONS_VISIBLE, captionsVisible);
		}
	}
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_main);
	}

	/**
	 * On GINGERBREAD and later, or when the helper prefers a chooser, hands off to
	 * setImageAsWallpaper; otherwise streams the asset straight into WallpaperManager.
	 */
	private void setWallpaperForPage(int position) {
		if (canSetWallpaper) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
				setImageAsWallpaper(position);
			} else {
				String path = getPhotoAssetPath(position);
				if (path != "") {
					try {
						// Set before setStream so the change broadcast finds it; an IOException
						// resets it and shows a failure toast instead.
						awaitingWallpaperResult = true;
						InputStream in = getResources().getAssets().open(path);
						WallpaperManager.getInstance(this).setStream(in);
						String activityTitle = getActivityTitleForAnalytics();
					} catch (IOException e) {
						awaitingWallpaperResult = false;

						Toast t = Toast.makeText(this, R.string.failed_to_set_wallpaper,
								Toast.LENGTH_LONG);
						t.show();
					}
				}
			}
		}
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1625504691_76d0b9943a_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo";
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	private static ActivityHelper parentResolver = new ActivityHelper();
	
	@Override
	protected boolean isDetailActivity() {
		return true;
	}
	
	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}
	
	@Override
	protected boolean isParentReachable() {
        boolean found = parentResolver.isParentReachable(this, "material");
        return found;
    }

	/**
	 * Returns "" for a position outside the files array or an empty entry; callers compare the
	 * result against "". With three files, position 3 gives "".
	 */
	private String getPhotoAssetPath(int position) {
		Resources res = getResources();
		String[] files = res.getStringArray(R.array.Photogallery_1625504691_76d0b9943a_photo_files);
		if (position >= 0 && position < files.length) {
			if (!"".equals(files[position])) {
				return "Photogallery_1625504691_76d0b9943a" + "/gallery_51/" + files[position];
			}
		}

		return "";
	}

	/**
	 * Exports the photo, resolves its media store Uri and offers an attach-data chooser with read
	 * and write grants. If no activity handles the chooser, the helper fallback runs, or the asset
	 * is set directly through WallpaperManager.
	 */
	private void setImageAsWallpaper(int position) {
		if (canSetWallpaper) {
			String path = getPhotoAssetPath(position);
			if (path != "") {
				// canSetWallpaper is true inside this branch, so the export uses the wallpaper
				// file name.
				Uri inputUri = exportPhotoToStorage(position, canSetWallpaper);

				final File sharedFile = new File(inputUri.getPath());
				Uri uriToImage = findOrInsertMediaUri(this, sharedFile);
				if (uriToImage != null) {
					Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
					intent.setDataAndType(uriToImage, "image/*");
					intent.putExtra("mimeType", "image/*");
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

					Intent chooser = Intent.createChooser(intent,
							getString(R.string.set_as_chooser_title));
					// NEW_TASK lets the chooser start as its own task.
					chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					String activityTitle = getActivityTitleForAnalytics();
					try {
						startActivity(chooser);
					} catch (ActivityNotFoundException ex) {
						if (WallpaperHelper.hasFallback()) {
							WallpaperHelper.showFallback(this);
						} else {
							// no activity handles the chooser, set the wallpaper directly
							try {
								if (path != "") {
									awaitingWallpaperResult = true;
									InputStream in = getResources().getAssets().open(path);
									WallpaperManager.getInstance(this).setStream(in);
									String activityTitle1 = getActivityTitleForAnalytics();
								}
							} catch (IOException e) {
								awaitingWallpaperResult = false;

								Toast t = Toast.makeText(this, R.string.failed_to_set_wallpaper,
										Toast.LENGTH_LONG);
								t.show();
							} catch (NullPointerException ex1) {
								return;
							}
						}
					}
				}
			}
		}
	}

	// page scrolled: update the captions of the current and the next page
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Gives the page at position and the one sliding in after it the current caption state
		// without animation.
		updatePageFragment(position, captionsVisible, false);
		updatePageFragment(position + 1, captionsVisible, false);
	}

	// page selected
	@Override
	public void onPageSelected(int position) {
		pager.currentView = null;
		// The newly selected page gets the caption state without animation.
		updatePageFragment(position, captionsVisible, false);
	}

	// scroll state changes are ignored
	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		menu.setHeaderTitle(R.string.photo_context_menu_title);
		// Group ids carry the action (1 wallpaper, 3 share) because every item id is 0;
		// onContextItemSelected switches on the group id.
		if (canSetWallpaper) {
			menu.add(1, 0, 0,
					R.string.photo_context_menu_wallpaper);
		}

		if (canShare) {
			menu.add(3, 0, 0,
					R.string.photo_context_menu_share);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Acts on the page the pager currently shows; group 2 is accepted and does nothing.
		int position = pager.getCurrentItem();
		if (position != -1) {
			switch (item.getGroupId()) {
				case 1:
					if (canSetWallpaper) {
						ensureStoragePermission();
					}
					return true;
				case 2:
					return true;
				case 3:
					if (canShare) {
						Intent shareChooser = createShareChooser(position);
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
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// A grant sets the wallpaper for whatever page is current when the result arrives; a
		// denial does nothing.
		if (requestCode == 2) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				int position = pager.getCurrentItem();
				setWallpaperForPage(position);
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		findViewById(R.id.contentAdLayout);
		// Repeats the ad setup from onCreate when a delayed load is triggered.
		int adType = AdConfig.Settings.adType;
		AdManager.loadAds();
	}
    
    @Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
