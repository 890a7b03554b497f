/*
 * A full-screen photo viewer that lets the user swipe between photos stored as app assets, built
 * from three parallel string arrays (file names, titles, captions) and a ViewPager that shows one
 * PhotoViewerFragment per entry. The context and options menus send the current page to three
 * features: a caption toggle, sharing, and setting the photo as wallpaper. The wallpaper path runs
 * ensureStoragePermission, then setWallpaper, and then either streams the asset straight into
 * WallpaperManager or uses setAsWallpaper, which copies it to public storage, resolves a
 * MediaStore URI and opens an attach-data chooser. The wallpaperChangePending flag is shared
 * between those paths and a receiver that is registered in onCreate and unregistered in onDestroy.
 * Caption visibility lives in captionsVisible, is saved under "CaptionState", and reaches the
 * pages through applyCaptionState and the adapter's weak-reference map.
 */
package com.ixlerel.dev712309.app1382235;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ixlerel.dev712309.app1382235.AdConfig;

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

public class Photogallery_1625505948_eca25928f6_Content extends AndromoActivity
		implements ViewPager.OnPageChangeListener {
	
	/**
	 * Static, so every instance of this activity shares it; here it is only used by
	 * isParentReachable.
	 */
	private static AndromoActivity.ActivityHelper helper = new AndromoActivity.ActivityHelper();

	/**
	 * The page count is the length of the files array, and getItem indexes titles and captions at
	 * the same position, so the three arrays must stay the same length.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
		
		/**
		 * Maps a page position to its most recently instantiated fragment, held weakly so
		 * destroyed pages can be collected. Entries are cleared but never removed, so get() on a
		 * found reference may return null.
		 */
		Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();

		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		
		@Override
		public final void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			// The reference is cleared while its map entry stays, which is why readers of
			// fragmentRefs must check get() for null.
			WeakReference<Fragment> fragRef = fragmentRefs.get(position);
			if (fragRef != null) {
				fragRef.clear();
			}
		}

		@Override
		public final int getCount() {
			return getResources()
					.getStringArray(
							R.array.Photogallery_1625505948_eca25928f6_photo_files).length;
		}
		
		@Override
		public final Fragment getItem(int position) {
			Fragment f = null;
			Resources res = getResources();
			if (res != null) {
				String[] files = res.getStringArray(
						R.array.Photogallery_1625505948_eca25928f6_photo_files);
				String[] titles = res.getStringArray(
						R.array.Photogallery_1625505948_eca25928f6_photo_titles);
				String[] captions = res.getStringArray(
						R.array.Photogallery_1625505948_eca25928f6_photo_captions);
				// If any of the three arrays is missing, no page is built and null is returned to
				// the pager.
				if (files == null || titles == null || captions == null) {
					return f;
				}
				
				// For example, the entry "a.jpg" becomes
				// "Photogallery_1625505948_eca25928f6/gallery_76/a.jpg", a path relative to the
				// assets root; getPhotoAssetPath builds the same prefix.
				String filePath = "Photogallery_1625505948_eca25928f6/gallery_76" + "/" + files[position];
				// Each new page receives the current captionsVisible value and the shared
				// imageCache, so pages created after a caption toggle already show the right
				// state.
				f = PhotoViewerFragment.newInstance(filePath, titles[position], captions[position], captionsVisible, imageCache);
			}
			return f;
		}
		
		@Override
		public final Object instantiateItem(final ViewGroup container, final int position) {
			// The superclass returns the fragment the FragmentManager already holds for this
			// position, or creates one through getItem; the cast assumes every page is a
			// PhotoViewerFragment.
			Object fragmentObject = super.instantiateItem(container, position);
			if (fragmentObject != null) {
				PhotoViewerFragment f = (PhotoViewerFragment) fragmentObject;
				// Drops any previous reference for this slot before storing the fragment now in
				// use, so the caption loop in onOptionsItemSelected reaches the live one.
				WeakReference<Fragment> fragRef = fragmentRefs.get(position);
				if (fragRef != null) {
					fragRef.clear();
				}
				fragmentRefs.put(position, new WeakReference<Fragment>(f));
			}
			return fragmentObject;
		}
		
	}

	PhotoPagerAdapter pagerAdapter;
	PhotoViewPager viewPager;
	
	
	private int permissionRequestCode;
	

	/**
	 * First looks for an existing MediaStore image row whose DATA column equals the file's
	 * absolute path. If none matches, a row is inserted for a file that exists, and null is
	 * returned for a file that does not.
	 */
	private static Uri findMediaUri(final Context context, final File imageFile) {
		final String path = imageFile.getAbsolutePath();
		final Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID },
				MediaStore.Images.Media.DATA + "=? ",
				new String[] { path }, null);

		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor
					.getColumnIndex(MediaStore.MediaColumns._ID));
			Uri baseUri = Uri.parse("content://media/external/images/media");
			return Uri.withAppendedPath(baseUri, "" + id);
		} else {
			if (imageFile.exists()) {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.DATA, path);
				return context.getContentResolver()
						.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								values);
			} else {
				return null;
			}
		}
	}

	/**
	 * Tries fileName+fileExt first, then appends a counter. For example, with wallpaper.jpg and
	 * wallpaper1.jpg both present, c=0 tests wallpaper1.jpg, c=1 tests wallpaper2.jpg, and that
	 * free name is returned. Only existence is checked; no file is created here.
	 */
	private static String uniqueFileUri(final String basePath,
			final String fileName, final String fileExt) {
		String newFileUri = fileName + fileExt;
		File newFile = new File(basePath, newFileUri);
		for (int c = 0; newFile.exists(); c++) {
			newFileUri = fileName + (c + 1) + fileExt;
			newFile = new File(basePath, newFileUri);
		}
		newFileUri = "file://" + basePath + File.separator + newFileUri;
		return newFileUri;
	}
	
	/**
	 * Returns null only when the asset path is empty. Otherwise fileUri is set before the copy
	 * starts, so a failed copy still returns the intended destination URI. With useWallpaperName
	 * the base name becomes "wallpaper" and the original extension is kept.
	 */
	private Uri copyImageToGallery(int index, boolean useWallpaperName) {
		
		final String srcInAssetPath = getPhotoAssetPath(index);
		Uri fileUri = null;
		File destFile = null;

		if (srcInAssetPath != "") {
			
			Uri sourceUri = Uri.parse(srcInAssetPath);
			if (sourceUri != null) {
				String fileName = sourceUri.getLastPathSegment();
				// The extension keeps its dot: "a.jpg" gives ".jpg".
				String fileExt = fileName.substring(fileName.lastIndexOf("."));
				
				if (useWallpaperName) {
					if (fileName != null && !"".equals(fileName)) {
						fileExt = fileName.substring(fileName.lastIndexOf("."));
						fileName = "wallpaper";
					}
					else {
						fileName = "wallpaper";
						fileExt = ".jpg";
					}
				} else {
					if (fileName == null || "".equals(fileName)) {
						fileName = "image";
						fileExt = ".jpg";
					}
				}
				
				File dir;
				// API 8 and later use the public Pictures directory; older releases build the same
				// Pictures path by hand from the external storage root.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					dir = new File(Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Example Studio");
				} else {
					dir = new File(Environment.getExternalStorageDirectory()
							+ File.separator + "Pictures" + File.separator
							+ "Example Studio");
				}

				// Creates the folder chain so that the FileOutputStream in copyAssetToFile can
				// open the destination.
				if (!dir.exists()) {
					dir.mkdirs();
				}

				final String dirPath = dir.getAbsolutePath();
				String newFileUri = null;
				if (dirPath != null) {
					newFileUri = uniqueFileUri(dirPath, fileName, fileExt);
				}

				if (newFileUri != null) {
					fileUri = Uri.parse(newFileUri);
					if (fileUri != null) {
						destFile = new File(fileUri.getPath());
					}
				}
				
				if (destFile != null) {
					AssetManager am = getResources().getAssets();
					try {
						// openFd only works for assets stored uncompressed in the package;
						// otherwise it throws an IOException, which is caught below and leaves no
						// copy.
						AssetFileDescriptor afd = am.openFd(srcInAssetPath);
						copyAssetToFile(afd, destFile);
						// The scan broadcast asks the media scanner to index the new file, and
						// findMediaUri later queries that index by path.
						final Intent intent = new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
						sendBroadcast(intent);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}				
			}

		}
		
		return fileUri;
	}
	
	/**
	 * Copies the asset in 8 KB chunks through buffered streams. Both streams are closed in
	 * finally, and any IOException is printed and rethrown to the caller.
	 */
	private static void copyAssetToFile(final AssetFileDescriptor afd, final File destFile) throws IOException {
		
		int len;
		byte[] buf = new byte[8192];
		
		InputStream is = null;
		OutputStream os = null;
		try {
			is = new BufferedInputStream(afd.createInputStream());
			os = new BufferedOutputStream(new FileOutputStream(destFile));
			while ((len = is.read(buf)) != -1) {
				os.write(buf, 0, len);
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

	int selectedIndex = -1;
	/**
	 * When true, onCreate opens the pager at the "index_position" extra from the launching intent.
	 */
	private boolean useIntentIndex = true;
	
	/**
	 * Request code 2 ties this request to the case in onRequestPermissionsResult that resumes
	 * setWallpaper for the current page. When the permission is already granted, the wallpaper is
	 * set right away.
	 */
	private void ensureStoragePermission() {
		permissionRequestCode = 2;
		if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

				final OnClickListener rationaleCallback = new OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Any other button just closes the dialog.
						if (which == DialogInterface.BUTTON_POSITIVE) {
							ActivityCompat.requestPermissions(Photogallery_1625505948_eca25928f6_Content.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
						}
					}
					
				};
				showPermissionRationale(getString(R.string.file_save_permission_request), rationaleCallback);
			} else {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
			}
		} else /* permission granted */ {
			setWallpaper(viewPager.getCurrentItem());
		}
	}
	
	private void showPermissionRationale(String text, OnClickListener callback) {
		// The same listener is handed to two builder calls; it acts only on BUTTON_POSITIVE.
		new android.support.v7.app.AlertDialog.Builder(this)
			.setMessage(text)
			.setPositiveButton(android.R.string.ok, callback)
			.setNegativeButton(android.R.string.cancel, callback)
			.create()
			.show();
	}
	
	/**
	 * Read once when the activity is constructed; it gates the menu entries as well as both
	 * wallpaper methods.
	 */
	private boolean canSetWallpaper = !FeatureFlags.isWallpaperDisabled();
	private boolean canShare = true;
	
	/**
	 * Copies the asset into the app's private files directory under a name made of the current
	 * milliseconds plus the asset's extension (e.g. "<millis>.jpg"). It then exposes the copy
	 * through FileProviderWrapper with read permission granted. Any exception yields null, and
	 * callers then start nothing.
	 */
	private Intent createShareIntent(int index) {
		if (canShare) {
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/*");
			String path = getPhotoAssetPath(index);
			if (path != "") {
				String ext = path.substring(path.lastIndexOf("."));
				String tmpFileName = Long.toString(System.currentTimeMillis())
						+ ext;
				File mediaFile = new File(getFilesDir(), tmpFileName);
				try {
					InputStream is = this.getAssets().open(path);
					int size;
					byte[] buffer = new byte[1024];

					FileOutputStream os = new FileOutputStream(mediaFile);
					// Copies in 1 KB chunks until read returns 0 or -1.
					while ((size = is.read(buffer, 0, buffer.length)) > 0) {
						os.write(buffer, 0, size);
					}

					os.close();
					is.close();
					// The authority passed is the package name followed by ".provider".
					Uri mediaUri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", mediaFile);
					shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					shareIntent.putExtra(Intent.EXTRA_STREAM, mediaUri);
					return shareIntent;
				} catch (Exception e2) {
				}
			}
		}
		return null;
	}
	
	/**
	 * Wraps the share intent in a chooser titled with share_using; a null share intent propagates
	 * as null.
	 */
	private Intent createShareChooser(int index) {
		if (canShare) {
			Intent shareIntent = createShareIntent(index);
			if (shareIntent != null) {
				String chooserTitle = getString(R.string.share_using);
				Intent chooser = Intent.createChooser(shareIntent, chooserTitle);
				return chooser;
			}
		}
		return null;
	}

	/**
	 * Returns "" for an index outside the files array or for an empty entry; every caller checks
	 * for "" before using the path.
	 */
	private String getPhotoAssetPath(int index) {
		String itemFilename = "";
		String[] filenames = getResources()
				.getStringArray(
						R.array.Photogallery_1625505948_eca25928f6_photo_files);
		if (index >= 0 && index < filenames.length) {
			itemFilename = filenames[index];
			if (!"".equals(itemFilename)) {
				itemFilename = "Photogallery_1625505948_eca25928f6/gallery_76" + "/"
						+ itemFilename;
			}
		}
		return itemFilename;
	}
	
	/**
	 * The chooser route is skipped only below API 9 when WallpaperHelper does not prefer it; every
	 * other case goes to setAsWallpaper.
	 */
	private void setWallpaper(int index) {
		if (canSetWallpaper) {
			// Older devices set the asset directly as wallpaper
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
				String srcInAssetPath = getPhotoAssetPath(index);
				if (srcInAssetPath != "") {
					try {
						// Raised before setStream so that the ACTION_WALLPAPER_CHANGED broadcast
						// it causes finds the flag set and shows the success toast.
						wallpaperChangePending = true;
						InputStream is = getResources().getAssets().open(srcInAssetPath);
						WallpaperManager wpi = WallpaperManager.getInstance(this);
						wpi.setStream(is);
						getActivityTitleForAnalytics();
					} catch (IOException e) {
						// Clearing the flag keeps a later wallpaper change made elsewhere from
						// producing a success toast.
						wallpaperChangePending = false;
						String errorTxt = getString(R.string.failed_to_set_wallpaper);
						Toast.makeText(this, errorTxt, Toast.LENGTH_LONG).show();
					}
				}
			} else {
				setAsWallpaper(index);
			}
		}
	}
	
	/**
	 * Copies the photo under the "wallpaper" name, resolves its MediaStore URI and offers an
	 * ACTION_ATTACH_DATA chooser with read and write grants. If no activity can handle it, the
	 * WallpaperHelper fallback or a direct WallpaperManager stream is used instead.
	 */
	private void setAsWallpaper(int index) {
		if (canSetWallpaper) {
			String path = getPhotoAssetPath(index);
			if (path != "") {
				Uri newFileUri = copyImageToGallery(index, canSetWallpaper);
				// newFileUri is non-null whenever path is non-empty, because copyImageToGallery
				// sets it before copying. If the copy failed, findMediaUri finds no file, returns
				// null, and nothing is launched.
				File newFile = new File(newFileUri.getPath());
				Uri mediaUri = findMediaUri(this, newFile);
				if (mediaUri != null) {

					Intent attachDataIntent = new Intent(Intent.ACTION_ATTACH_DATA);
					attachDataIntent.setDataAndType(mediaUri, "image/*");
					attachDataIntent.putExtra("mimeType", "image/*");
					attachDataIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
							| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

					Intent chooser = Intent.createChooser(attachDataIntent,
							getString(R.string.set_as_chooser_title));
					// NEW_TASK starts the chooser in its own task rather than on top of this
					// activity's stack.
					chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getActivityTitleForAnalytics();

					try {
						startActivity(chooser);
					} catch (ActivityNotFoundException e) {
						if (WallpaperHelper.hasFallback()) {
							WallpaperHelper.showFallback(this);
						} else {
							// Try the old way
							String srcInAssetPath = path;
							try {
								if (srcInAssetPath != "") {
									try {
										wallpaperChangePending = true;
										InputStream is = getResources().getAssets().open(srcInAssetPath);
										WallpaperManager wpi = WallpaperManager.getInstance(this);
										wpi.setStream(is);
										getActivityTitleForAnalytics();
									} catch (IOException e2) {
										wallpaperChangePending = false;
										String errorTxt = getString(R.string.failed_to_set_wallpaper);
										Toast.makeText(this, errorTxt, Toast.LENGTH_LONG).show();
									}
								}
							} catch (NullPointerException e2) {
							}
						}
					}
				}
			}
		}
	}

	private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
	final class WallpaperSetReceiver extends BroadcastReceiver {

		@Override
		public final void onReceive(final Context context, final Intent intent) {
			// Only changes started by this activity produce the toast, because both wallpaper
			// paths raise the flag first.
			if (wallpaperChangePending) {
				final String txt = context.getString(R.string.wallpaper_set_successfully);
				Toast.makeText(context, txt, Toast.LENGTH_LONG).show();
				wallpaperChangePending = false;
			}
		}
		
	}
	private boolean wallpaperChangePending = false;
	
	private boolean captionsAvailable = true;
	/**
	 * Starts equal to captionsAvailable and is overwritten from saved state in onCreate and
	 * onRestoreInstanceState.
	 */
	private boolean captionsVisible = captionsAvailable;
	
	/**
	 * Assigned in onCreate before the adapter is created, so getItem always hands fragments the
	 * instance.
	 */
	private ImageCache imageCache = null;
	
	/**
	 * instantiateItem returns the fragment already attached at that position, or builds it through
	 * getItem, and refreshes fragmentRefs. The bounds check filters out position+1 on the last
	 * page.
	 */
	private void applyCaptionState(int index, boolean visible, boolean animate) {
		if (index >= 0 && index < pagerAdapter.getCount()) { 
			PhotoViewerFragment frag = (PhotoViewerFragment) pagerAdapter.instantiateItem(viewPager, index);
			if (frag != null) {
				frag.setCaptionsVisible(visible, animate);
			}
		}
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// While a swipe is in progress, position is the page on the left and position+1 the page
		// coming in; both are kept in step without animation.
		applyCaptionState(position, captionsVisible, false);
		applyCaptionState(position + 1, captionsVisible, false);
	}
	
	@Override
	public final void onPageSelected(int position) {
		// Clears the pager's currentView field on every page change before reapplying the caption
		// state.
		viewPager.currentView = null;
		applyCaptionState(position, captionsVisible, false);
	}
	
	@Override
	public final void onPageScrollStateChanged(int state) {
		return;
	}
	
	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1625505948_eca25928f6_activity_title);
	}	
	
	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo";
	}
	
	@Override
	protected int getDetailOverridesResId() {
		int resId = super.getDetailOverridesResId();
		// Swaps each unpinned detail style for its pinned counterpart; any other style id is
		// returned unchanged.
		if (resId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
			resId = R.style.DetailOverrides_PinnedWithBackgroundImage;
		} else if (resId == R.style.DetailOverrides_UnpinnedNoImage) {
			resId = R.style.DetailOverrides_PinnedNoImage;
		}
		return resId;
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
		return helper.isParentReachable(this, "material");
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
	public boolean onContextItemSelected(MenuItem item) {
		int position = viewPager.getCurrentItem();
		
		if (position != -1) {

			// Group ids match those added in onCreateContextMenu: 1 is wallpaper and 3 is share.
			// Group 2 is consumed with no action, and group 0 falls through to super.
			switch (item.getGroupId()) {
			case 0: {
				break;
			}

			case 1: {
				if (canSetWallpaper) {
					ensureStoragePermission();
				}
				return true;
			}
			case 2: {
				return true;
			}

			case 3: {
				if (canShare) {
					Intent share = createShareChooser(position);
					if (share != null) {
						startActivity(share);
					}
				}
				return true;
			}
			}

		}
		
		return super.onContextItemSelected(item);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Photogallery_1625505948_eca25928f6_activity_title);
		
		if (savedInstanceState != null) {
			// Defaults to visible when the bundle lacks the key.
			captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
		}
		
		imageCache = ImageCache.getInstance(this);
		
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Registered here and unregistered in onDestroy; the pair must stay balanced or
		// unregisterReceiver throws.
		registerReceiver(wallpaperReceiver, filter);
		
		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
		viewPager = (PhotoViewPager) findViewById(R.id.pager);
		// Converts 16dp to pixels; on a density-2.0 screen the gap between pages is 32px.
		viewPager.setPageMargin((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 16, getResources()
						.getDisplayMetrics()));
		viewPager.setAdapter(pagerAdapter);

		viewPager.setOnPageChangeListener(this);

		if (useIntentIndex) {
			Bundle extras = getIntent().getExtras();
			int indexPosition = -1;
			if (extras != null) {
				// -1 means no index was passed, and the pager then stays on its first page.
				indexPosition = extras.getInt("index_position", -1);
			}
			if (indexPosition != -1) {
				viewPager.setCurrentItem(indexPosition, false);
			}
		}

		findViewById(R.id.contentAdLayout);
		
		int bannerType = AdConfig.Settings.adType;
		
		AdManager.loadAds();
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		
		if (canSetWallpaper) {
			// The group ids here are what onContextItemSelected switches on.
			menu.add(1, Menu.NONE, Menu.NONE, R.string.photo_context_menu_wallpaper);
		}
		
		if (canShare) {
			menu.add(3, Menu.NONE, Menu.NONE, R.string.photo_context_menu_share);
		}

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.photo_viewer_options_menu, menu);
		if (menu != null) {
			// Removes inflated items whose feature is switched off; the share item is added by
			// code below with id R.id.share so onOptionsItemSelected can handle it.
			if (!captionsAvailable) {
				menu.removeItem(R.id.captions);
			}
			if (!canSetWallpaper) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}
		
		if (canShare) {
			MenuItem menuItem = menu.add(Menu.NONE,
					R.id.share, Menu.NONE, R.string.options_menu_share);
			if (menuItem != null) {
				menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				if (menuItem != null) {
					menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
					menuItem.setIcon(R.drawable.ic_share_black_24dp);
				}
			}
		}
		
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		
		findViewById(R.id.contentAdLayout);
		
		int bannerType = AdConfig.Settings.adType;
		
		AdManager.loadAds();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wallpaperReceiver);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch (item.getItemId()) {
		
		case R.id.set_as_wallpaper:
			// No canSetWallpaper check is needed because onCreateOptionsMenu removes this item
			// when the flag is false.
			ensureStoragePermission();
			return true;
		
		case R.id.captions: {
			
			captionsVisible = !captionsVisible;
			
			int currentItemIndex = viewPager.getCurrentItem();
			// The visible page animates its change. Other pages still referenced in fragmentRefs
			// update without animation, collected ones are skipped, and pages created later get
			// the new state from getItem.
			applyCaptionState(currentItemIndex, captionsVisible, true);
			
			for (int i = 0 ; i < pagerAdapter.getCount() ; i++) {
				Fragment fragment = null;
				WeakReference<Fragment> fragRef = pagerAdapter.fragmentRefs.get(i);
				if (fragRef != null) {
					fragment = fragRef.get();
				}
				PhotoViewerFragment photoFragment = (PhotoViewerFragment) fragment;
				if (i != currentItemIndex && photoFragment != null) {
					photoFragment.setCaptionsVisible(captionsVisible, false);
				}
			}
			
			return true;
		}
		case R.id.share: {
			Intent share = createShareChooser(viewPager.getCurrentItem());
			if (share != null) {
				startActivity(share);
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
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		
		switch (requestCode) {
		case 2: {
			// Only the first result is checked because a single permission is requested; a denial
			// leaves the wallpaper unset with no message.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				setWallpaper(viewPager.getCurrentItem());
			}
			return;
		}
		}

		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Restored before super so that fragment state restored by the superclass is paired
			// with the saved caption setting.
			captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	@Override
	public void onResume() {
		super.onResume();		
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			// Written under the same "CaptionState" key that onCreate and onRestoreInstanceState
			// read.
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
		// onCreate casts R.id.pager from this layout to PhotoViewPager, so the layout has to
		// provide that view.
		setContentView(R.layout.photo_main);
	}
	
}
