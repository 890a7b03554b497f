/*
 * Shows a swipeable gallery of photos bundled as app assets, with one page fragment per entry of a
 * string-array resource, and lets the user toggle captions, share the current photo or set it as
 * wallpaper. onCreate connects the pager to the fragment adapter, can jump to a page index passed
 * in the launching intent, and registers a receiver for the wallpaper-changed broadcast. A
 * wallpaper request first checks the storage permission. It then copies the asset into the public
 * pictures folder, resolves a media store Uri and offers it to other apps, and sets the stream
 * directly only as a last resort. Sharing copies the asset into internal storage and exposes it
 * through a file provider Uri. One caption flag is shared by all pages and is kept across
 * recreation through the saved instance state.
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
import android.support.v7.app.AlertDialog;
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

public class Photogallery_1625506142_41f8725d57_Content extends AndromoActivity
		implements ViewPager.OnPageChangeListener {
	int lastPosition = -1;

	PhotoPagerAdapter adapter;

	PhotoViewPager pager;

	/**
	 * When true, onCreate moves the pager to the page given by the "index_position" extra of the
	 * launching intent.
	 */
	private boolean restoreIndex = true;
	/**
	 * Fixed when the activity object is built; it gates the wallpaper menu entries as well as
	 * applyWallpaper and setAsWallpaper.
	 */
	private boolean wallpaperSupported = !FeatureFlags.isWallpaperDisabled();
	private boolean shareSupported = true;
	/**
	 * Caption visibility used on a fresh start; when false, onCreateOptionsMenu also removes the
	 * captions toggle.
	 */
	private boolean captionDefault = true;
	/** Application's parent checker. */
	private static ActivityHelper parentChecker = new ActivityHelper();
	/**
	 * True while a wallpaper change is waiting to be confirmed by the WALLPAPER_CHANGED broadcast.
	 */
	private boolean wallpaperPending = false;
	/**
	 * Current caption visibility for every page: getItem passes it to new fragments, the captions
	 * menu item flips it, and it is saved under "CaptionState".
	 */
	private boolean captionState = captionDefault;
	private ImageCache imageCache = null;

	/** A request code to identify wallpaper permission request. */
	private int pendingRequestCode;

	/**
	 * Declared as an inner class so it can read and reset the activity's wallpaperPending flag; a
	 * wallpaper change that this activity did not start produces no toast.
	 */
	final class WallpaperChangedReceiver extends BroadcastReceiver {

		@Override
		public final void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	/**
	 * Registered in onCreate and unregistered in onDestroy, so the two calls must stay paired.
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperChangedReceiver();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setToolbarTitle(R.string.Photogallery_1625506142_41f8725d57_activity_title);

		// On recreation the flag comes from the bundle and defaults to true;
		// onRestoreInstanceState later reads the same key again.
		captionState = savedInstanceState == null ? captionDefault : savedInstanceState.getBoolean("CaptionState", true);
		// The shared cache is passed to every page fragment through getItem.
		imageCache = ImageCache.getInstance(this);

		// Subscribe to "Wallpaper changed" event, which is fired after setting a wallpaper.
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, filter);

		adapter = new PhotoPagerAdapter(getSupportFragmentManager());
		pager = (PhotoViewPager) findViewById(R.id.pager);
		// Converts 16 dp to pixels for the gap between pages; for example, a display density of
		// 2.0 gives a 32 px margin.
		pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
		pager.setAdapter(adapter);
		// Needed so that the scroll and selection callbacks below keep each page's caption in step
		// with captionState.
		pager.setOnPageChangeListener(this);

		if (restoreIndex) {
			// get passed page index
			int pos = -1;
			Bundle b = getIntent().getExtras();
			if (b != null) {
				pos = b.getInt("index_position", -1);
			}
			// A value of -1 means there was no bundle or no extra, so the pager stays on page 0;
			// passing false jumps there without animation.
			if (pos != -1) {
				pager.setCurrentItem(pos, false);
			}
		}

		findViewById(R.id.contentAdLayout);
		int adType = AdConfig.Settings.adType;
		// onDelayedAdLoad repeats these same ad steps.
		AdManager.loadAds();
	}

	@Override
	protected int getDetailOverridesResId() {
		// Swaps the two unpinned detail styles for their pinned counterparts and returns any other
		// style unchanged.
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
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();

		findViewById(R.id.contentAdLayout);
		int adType = AdConfig.Settings.adType;
		AdManager.loadAds();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Unregisters the receiver registered in onCreate.
		unregisterReceiver(wallpaperReceiver);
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
		return parentChecker.isParentReachable(this, "material");
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected void setContentView() {
		// The layout must contain a PhotoViewPager with id pager, because onCreate casts the view
		// it finds there.
		setContentView(R.layout.photo_main);
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// During a swipe both the current page and the next one can be visible, so both get the
		// caption state without animation; updateCaption ignores position + 1 when it runs past
		// the last page.
		updateCaption(position, captionState, false);
		updateCaption(position + 1, captionState, false);
	}

	@Override
	public final void onPageSelected(int position) {
		// Resets the pager's currentView field before reapplying caption visibility to the newly
		// selected page.
		pager.currentView = null;
		updateCaption(position, captionState, false);
	}

	/**
	 * Requests a permission to change a wallpaper.
	 */
	private void requestWallpaperPermission() {
		// Code 2 must match the case 2 branch in onRequestPermissionsResult, which finishes the
		// wallpaper flow after the user answers.
		pendingRequestCode = 2;
		String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
		// If the permission is already granted, the current page is set as wallpaper right away
		// with no prompt.
		if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
			// When the system asks for an explanation, a dialog is shown first; only its positive
			// button leads to the request, and cancel drops the action.
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
				showPermissionRationale(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_POSITIVE) {
							ActivityCompat.requestPermissions(Photogallery_1625506142_41f8725d57_Content.this, new String[]{
									Manifest.permission.WRITE_EXTERNAL_STORAGE
							}, pendingRequestCode);
						}
					}
				});
			} else {
				// This literal 2 is the same code as pendingRequestCode.
				ActivityCompat.requestPermissions(this, new String[]{
						Manifest.permission.WRITE_EXTERNAL_STORAGE
				}, 2);
			}
		} else {
			applyWallpaper(pager.getCurrentItem());
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 2:
				// An empty grantResults array (an interrupted request) or a denial ends the flow
				// silently.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// Uses the page that is current when the result arrives, which can differ from
					// the page at request time if the user swiped in between.
					applyWallpaper(pager.getCurrentItem());
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}
	}

	/**
	 * Updates image's caption in the specified page's view holder.
	 * @param position
	 * An index of the page, associated with a view holder, which should get its caption updated.
	 * @param visible
	 * True, to show the caption, false - to hide it.
	 * @param animate
	 * True, to animate the caption view's background color change, false - otherwise.
	 */
	private void updateCaption(int position, boolean visible, boolean animate) {
		// The bounds check lets callers pass -1 or one past the last page without harm.
		if (position >= 0 && position < adapter.getCount()) {
			// Through the adapter override below, this returns the existing fragment or creates
			// one via getItem, and it refreshes the weak reference stored for the position.
			PhotoViewerFragment fragment = (PhotoViewerFragment) adapter.instantiateItem(pager, position);
			if (fragment != null) {
				fragment.setCaptionsVisible(visible, animate);
			}
		}
	}

	/**
	 * Copies content of an asset, specified by given descriptor, to a file target.
	 * @param afd
	 * Asset file descriptor that specifies an asset to be copied.
	 * @param dst
	 * File to be used as a target.
	 * @throws IOException
	 * If reading the asset or writing the file fails.
	 */
	private static void copyAssetToFile(AssetFileDescriptor afd, File dst)
		throws IOException {
		InputStream in = null;
		OutputStream out = null;
		// Copies in 8 KB chunks until read returns -1 at the end of the asset.
		byte[] buffer = new byte[8192];
		try {
			int chunk;
			in = new BufferedInputStream(afd.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(dst));
			while ((chunk = in.read(buffer)) != -1) {
				out.write(buffer, 0, chunk);
			}
		} catch (IOException error) {
			// Logs the failure and rethrows it, so the caller still sees it.
			error.printStackTrace();
			throw error;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException error) {
				error.printStackTrace();
				throw error;
			}
		}
	}

	/**
	 * Generates a new unique file Uri string by combining specified <code>path</code> and <code>name</code> strings
	 * as well as the specified <code>extension</code>.
	 * 
	 * @param path
	 *            The first part of a file path string.
	 * @param name
	 *            The main part of a file name string.
	 * @param extension
	 *            The file extension string, which should be appended to the end of file name.
	 * @return A new unique file url string. The result is probably in invalid format if either <code>path</code> or
	 *         <code>name</code> is null, or <code>{@link String#isEmpty()}</code>.
	 */
	private static String uniqueFilePath(String path, String name, String extension) {
		// Tries name + extension first and then appends 1, 2, and so on. For example, for
		// "wallpaper" and ".jpg" it tries wallpaper.jpg, then wallpaper1.jpg, and so on until a
		// name is free. Only existence is checked; no file is created here.
		int counter = 0;
		String fileName = name + extension;
		File file = new File(path, fileName);

		while (file.exists()) {
			fileName = name + (++counter) + extension;
			file = new File(path, fileName);
		}

		return "file://" + path + File.separator + fileName;
	}

	/**
	 * Looks up the image row whose DATA column equals the file's absolute path. It returns that
	 * row's content Uri, inserts a new row when none exists but the file does, and returns null
	 * otherwise.
	 */
	private static Uri findOrInsertMediaUri(Context context, File file) {
		String path = file.getAbsolutePath();
		Cursor cursor = context.getContentResolver()
				.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{
						MediaStore.Images.Media._ID
				}, MediaStore.Images.Media.DATA + "=? ", new String[]{
						path
				}, null);
		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
			// For example, _ID 42 gives EXTERNAL_CONTENT_URI followed by "/42".
			return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
		} else if (file.exists()) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, path);
			return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		} else {
			return null;
		}
	}

	/**
	 * Saves a photo image file, specified by a photo's index, in the app's pictures folder.
	 * @param photoIndex
	 * An index of the photo in an array of photo resources.
	 * @param asWallpaper
	 * True, if a file name should be specified exactly as a wallpaper base name ("wallpaper") - false otherwise.
	 * @return
	 * The file Uri of the newly saved file.
	 */
	private Uri saveImageFile(int photoIndex, boolean asWallpaper) {
		// Flow: asset path, then name and extension from its last segment, then target folder,
		// then a unique file name, then the copy, then a media scan broadcast. An empty asset path
		// returns null; a failed copy is only logged and the target Uri is still returned.
		String photoFile = getPhotoAssetPath(photoIndex);
		Uri fileUri = null;
		if (photoFile != "") {
			fileUri = Uri.parse(photoFile);
			if (fileUri != null) {
				String fileName = fileUri.getLastPathSegment();
				// The extension keeps its dot; for example, "sunset.jpg" gives ".jpg".
				String fileExt = fileName.substring(fileName.lastIndexOf("."));
				// In wallpaper mode only the extension survives; for example, "sunset.png" is
				// stored as wallpaper.png, or wallpaper1.png if that name is taken.
				if (asWallpaper) {
					if (fileName == null || "".equals(fileName)) {
						fileName = "wallpaper";
						fileExt = ".jpg";
					} else {
						fileExt = fileName.substring(fileName.lastIndexOf("."));
						fileName = "wallpaper";
					}
				} else {
					if (fileName == null || "".equals(fileName)) {
						fileName = "image";
						fileExt = ".jpg";
					}
				}
				File storeDir = null;
				// FROYO and later use the public pictures directory API; older releases build the
				// same path from the storage root.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					storeDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Sample Studio");
				} else {
					storeDir = new File(
							Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES
							+ File.separator + "Sample Studio");
				}

				// if storage path doesn't exist, recreate it.
				if (!storeDir.exists()) {
					// mkdirs also creates any missing parent folders.
					storeDir.mkdirs();
				}

				String fileNameUri = storeDir.getAbsolutePath();
				if (fileNameUri != null) {
					fileNameUri = uniqueFilePath(fileNameUri, fileName, fileExt);
				}
				if (fileNameUri != null) {
					fileUri = Uri.parse(fileNameUri);
				} else {
					fileUri = null;
				}
				// getPath drops the file scheme and leaves the absolute path used for the copy.
				File file = fileUri == null ? null : new File(fileUri.getPath());

				if (file != null) {
					try {
						copyAssetToFile(getResources().getAssets().openFd(photoFile), file);
						// The scan broadcast asks the media scanner to index the new file, so that
						// it can appear in the media store.
						Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
						sendBroadcast(mediaScanIntent);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return fileUri;
	}

	/**
	 * Both buttons share one listener, so callers tell them apart by the which argument.
	 */
	private void showPermissionRationale(String text, DialogInterface.OnClickListener clickListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(text).setPositiveButton(android.R.string.ok, clickListener).setNegativeButton(android.R.string.cancel, clickListener).create().show();
	}

	/**
	 * Returns null when sharing is off, the index has no asset, or any copy or provider step
	 * throws.
	 */
	private Intent createShareIntent(int index) {
		if (shareSupported) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/*");
			String filePath = getPhotoAssetPath(index);
			if (filePath != "") {
				String ext = filePath.substring(filePath.lastIndexOf("."));
				// Names the copy after the current time in milliseconds plus the asset's
				// extension, so each share writes a new file in getFilesDir.
				String fileName = System.currentTimeMillis() + ext;
				// copy the asset to internal storage so it can be shared through the file provider
				File fileDest = new File(getFilesDir(), fileName);
				try {
					// copy content
					InputStream in = getAssets().open(filePath);
					byte[] bbuf = new byte[1024];
					int readlen = 0;
					FileOutputStream os = new FileOutputStream(fileDest);
					while ((readlen = in.read(bbuf, 0, bbuf.length)) > 0) {
						os.write(bbuf, 0, readlen);
					}
					os.close();
					in.close();
					// get content uri for the intent
					Uri fileUri = FileProviderWrapper.getUriForFile(getApplicationContext(),
							getPackageName() + ".provider", fileDest);
					// Lets the receiving app read the content Uri without holding any storage
					// permission of its own.
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					intent.putExtra(Intent.EXTRA_STREAM, fileUri);
					return intent;
				} catch (Exception e) {
					// no-op
					return null;
				}
			}
		}
		return null;
	}

	/**
	 * Wraps the share intent in a chooser titled share_using; a null intent gives a null result.
	 */
	private Intent createShareChooser(int index) {
		if (shareSupported) {
			Intent intent = createShareIntent(index);
			if (intent != null) {
				return Intent.createChooser(intent, getString(R.string.share_using));
			}
		}
		return null;
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1625506142_41f8725d57_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo";
	}

	/**
	 * Gets the internal url of a photos asset specified by photo index parameter.
	 * 
	 * @param index
	 *            An index of a photo being requested.
	 * @return The full url to a photo asset.
	 */
	private String getPhotoAssetPath(int index) {
		String[] fileNames = getResources().getStringArray(R.array.Photogallery_1625506142_41f8725d57_photo_files);
		// An index out of range, or an empty entry in the array, yields "", which every caller
		// treats as no photo.
		if (index >= 0 && index < fileNames.length && !"".equals(fileNames[index])) {
			// Builds the relative asset path by joining the gallery folder, gallery_80 and the
			// file name with File.separator; getItem builds the same path.
			return "Photogallery_1625506142_41f8725d57" + File.separator + "gallery_80" + File.separator
					+ fileNames[index];
		} else {
			return "";
		}
	}

	private void applyWallpaper(int imageIndex) {
		if (wallpaperSupported) {
			// On GINGERBREAD and later, or when WallpaperHelper prefers a chooser, control goes to
			// setAsWallpaper; otherwise the asset is streamed straight into WallpaperManager.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
				setAsWallpaper(imageIndex);
			} else {
				String wallpaperPath = getPhotoAssetPath(imageIndex);
				if (wallpaperPath != "") {
					InputStream stream = null;
					try {
						// success is confirmed by the WALLPAPER_CHANGED broadcast
						wallpaperPending = true;
						stream = getResources().getAssets().open(wallpaperPath);
						WallpaperManager.getInstance(this).setStream(stream);
						getActivityTitleForAnalytics();
					} catch (IOException error) {
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}

	private void setAsWallpaper(int imageIndex) {
		if (wallpaperSupported) {
			String wallpaperPath = getPhotoAssetPath(imageIndex);
			if (wallpaperPath != "") {
				// wallpaperSupported is true at this point, so the copy is saved under the
				// "wallpaper" base name.
				Uri tempFileUri = saveImageFile(imageIndex, wallpaperSupported);
				// The file-scheme Uri's path is the copied file's absolute path, which is what the
				// media store lookup matches on.
				Uri uri = findOrInsertMediaUri(this,
						new File(tempFileUri.getPath()));

				if (uri != null) {
					Intent setWallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
					setWallpaperIntent.setDataAndType(uri, "image/*");
					setWallpaperIntent.putExtra("mimeType", "image/*");
					// Grants the chosen app read and write access to the media store Uri.
					setWallpaperIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					Intent chooserIntent = Intent.createChooser(setWallpaperIntent,
							getString(R.string.set_as_chooser_title));

					chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					getActivityTitleForAnalytics();
					try {
						// If no activity handles the chooser, WallpaperHelper's fallback is shown
						// when it has one; otherwise the asset is streamed into WallpaperManager,
						// as in applyWallpaper.
						startActivity(chooserIntent);
					} catch (ActivityNotFoundException ex) {
						if (WallpaperHelper.hasFallback()) {
							WallpaperHelper.showFallback(this);
						} else {
							try {
								// no app handles the chooser, so set the wallpaper directly
								if (wallpaperPath != "") {
									InputStream stream = null;
									try {
										wallpaperPending = true;
										stream = getResources().getAssets().open(wallpaperPath);
										WallpaperManager.getInstance(this).setStream(stream);
										getActivityTitleForAnalytics();
									} catch (IOException error) {
										wallpaperPending = false;
										Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
									}
								}
							} catch (NullPointerException e) {
								// the wallpaper stays unchanged
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Creates one PhotoViewerFragment per entry of the photo_files array and keeps weak references
	 * to live fragments by position, so that the captions toggle can reach them without keeping
	 * them alive.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

		/**
		 * Keys are page positions. destroyItem clears a reference rather than removing the key, so
		 * get() returns null for pages that were destroyed.
		 */
		Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();

		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public final void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);
			if (fragmentRef != null) {
				fragmentRef.clear();
			}
		}

		@Override
		public final int getCount() {
			// Uses the same array as getPhotoAssetPath, so page positions and asset indices line
			// up.
			return getResources().getStringArray(R.array.Photogallery_1625506142_41f8725d57_photo_files).length;
		}

		@Override
		public final Fragment getItem(int position) {
			Resources res = getResources();
			Fragment result = null;
			if (res != null) {
				String[] files = res.getStringArray(R.array.Photogallery_1625506142_41f8725d57_photo_files);
				String[] titles = res.getStringArray(R.array.Photogallery_1625506142_41f8725d57_photo_titles);
				String[] captions = res.getStringArray(R.array.Photogallery_1625506142_41f8725d57_photo_captions);
				if (files != null && titles != null && captions != null) {
					// All three arrays are indexed by the same position, so titles and captions
					// need at least as many entries as files; the fragment gets the caption state
					// current at its creation.
					result = PhotoViewerFragment.newInstance("Photogallery_1625506142_41f8725d57" + File.separator + "gallery_80" + File.separator + files[position], titles[position], captions[position], captionState, imageCache);
				}
			}
			return result;
		}

		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			// The superclass returns the existing fragment or a new one from getItem; any stale
			// reference is cleared and then replaced.
			Object result = super.instantiateItem(container, position);
			if (result != null) {
				PhotoViewerFragment fragment = (PhotoViewerFragment) result;
				WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);
				if (fragmentRef != null) {
					fragmentRef.clear();
				}
				fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
			}
			return result;
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean result = true;
		int index = pager.getCurrentItem();
		if (index != -1) {
			// Group ids match onCreateContextMenu: 1 is wallpaper and 3 is share; group 2 is
			// consumed with no action.
			switch (item.getGroupId()) {
				case 1:
					if (wallpaperSupported) {
						requestWallpaperPermission();
					}
					break;
				case 2:
					break;
				case 3:
					if (shareSupported) {
						Intent chooser = createShareChooser(index);
						if (chooser != null) {
							startActivity(chooser);
						}
					}
					break;
				default:
					result = super.onContextItemSelected(item);
					break;
			}
		} else {
			result = super.onContextItemSelected(item);
		}
		return result;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View view,
									ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, view, menuInfo);

		menu.setHeaderTitle(R.string.photo_context_menu_title);

		if (wallpaperSupported) {
			// Group 1 is routed to requestWallpaperPermission by onContextItemSelected.
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		}
		if (shareSupported) {
			// Group 3 is routed to the share chooser by onContextItemSelected.
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.photo_viewer_options_menu, menu);

		if (menu != null) {
			if (!captionDefault) {
				menu.removeItem(R.id.captions);
			}
			if (!wallpaperSupported) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}

		if (shareSupported) {
			// The share item is added in code with id R.id.share so onOptionsItemSelected handles
			// it, and it is always shown as an action.
			MenuItem shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
			if (shareItem != null) {
				shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			}
			if (shareItem != null) {
				shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				shareItem.setIcon(R.drawable.ic_share_black_24dp);
			}
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.set_as_wallpaper:
				requestWallpaperPermission();
				return true;

			case R.id.share:
				// Share photo
				Intent shareIntent = createShareChooser(pager.getCurrentItem());
				if (shareIntent != null) {
					startActivity(shareIntent);
				}
				return true;

			case R.id.captions:
				// Flips the shared flag; the current page changes with animation and the others
				// change at once.
				captionState = !captionState;
				int currentPosition = pager.getCurrentItem();
				updateCaption(currentPosition, captionState, true);
				// Only pages whose weak reference is still live are updated here; the others pick
				// up captionState when getItem recreates them.
				for (int i = 0; i < adapter.getCount(); i++) {
					Fragment page = null;
					WeakReference<Fragment> pageRef = adapter.fragmentRefs.get(i);
					if (pageRef != null) {
						page = pageRef.get();
					}
					PhotoViewerFragment fragment = (PhotoViewerFragment) page;
					if (i != currentPosition && fragment != null) {
						fragment.setCaptionsVisible(captionState, false);
					}
				}
				return true;

			default:
				return super.onOptionsItemSelected(item);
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
	protected void onRestoreInstanceState(Bundle inState) {
		if (inState != null) {
			// Reads the same key as onCreate, defaulting to true.
			captionState = inState.getBoolean("CaptionState", true);
		}
		super.onRestoreInstanceState(inState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if (outState != null) {
			// Stored under the key that onCreate and onRestoreInstanceState read back.
			outState.putBoolean("CaptionState", captionState);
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
	public void onBackPressed() {
		super.onBackPressed();
	}
}
