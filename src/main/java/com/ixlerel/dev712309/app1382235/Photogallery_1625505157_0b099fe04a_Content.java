/*
 * Shows a swipeable gallery of images bundled as app assets, one PhotoViewerFragment per page,
 * with a caption toggle, sharing and setting an image as wallpaper. PhotoPagerAdapter builds each
 * page from three parallel string arrays (files, titles, captions) and keeps weak references to
 * live pages, so the activity can push caption visibility to every page it holds. The wallpaper
 * path runs from a menu item through ensureStoragePermission and applyWallpaper to either a direct
 * WallpaperManager call or setImageAsWallpaper, which copies the asset into the public Pictures
 * folder, resolves its MediaStore URI and opens a "set as" chooser. The shared state is
 * captionsVisible, read by every page update, and the wallpaperSetPending flag, read by a
 * broadcast receiver that is registered in onCreate and unregistered in onDestroy.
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

/**
 * Registers itself as the pager's page-change listener, so caption visibility is reapplied to
 * pages as they scroll into view.
 */
public class Photogallery_1625505157_0b099fe04a_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {

	// Whether to restore selected page index from Intent
	private boolean restoreIndexFromIntent = true;

	int selectedIndex = -1;

	// Code for requesting storage permission
	private int permissionRequestCode;

	// Whether image can be set as wallpaper
	private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
	// Whether image can be shared
	private boolean shareEnabled = true;
	// Whether image captions are available
	private boolean captionsAvailable = true;

	// Helper used to check whether the parent activity is reachable
	private static AndromoActivity.ActivityHelper navigationHelper = new AndromoActivity.ActivityHelper();

	/**
	 * Created in onCreate. Every menu, permission and page callback reads it, so those callbacks
	 * assume onCreate has already run.
	 */
	PhotoViewPager pager;
	PhotoPagerAdapter pagerAdapter;
	/**
	 * The same instance must be passed to registerReceiver in onCreate and to unregisterReceiver
	 * in onDestroy.
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
	/**
	 * Set true just before a direct WallpaperManager call and cleared on failure or after the
	 * success toast, so the receiver only reacts to wallpaper changes this activity started.
	 */
	private boolean wallpaperSetPending = false;

	// Whether captions should be visible for pages
	private boolean captionsVisible = captionsAvailable;

	/**
	 * Bundle key for captionsVisible. It is written in onSaveInstanceState and read in both
	 * onCreate and onRestoreInstanceState.
	 */
	private static final String CAPTION_STATE_KEY = "CaptionState";

	/**
	 * Obtained once in onCreate and handed to every page fragment, so all pages share one cache.
	 */
	private ImageCache imageCache = null;

	// Data adapter for Page views
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Maps page position to a weak reference to its live fragment. The reference is weak so
		 * the map does not keep destroyed pages alive. Entries are cleared but never removed, so a
		 * lookup can return a reference whose get() is null.
		 */
		Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

        /**
         * Clears the position's reference after the superclass removes the fragment, so the
         * caption loop in onOptionsItemSelected skips pages that are gone.
         */
        @Override
		public final void destroyItem(ViewGroup container, int position, Object object) {
			// Reset the ref in fragmentRefs
			super.destroyItem(container, position, object);
			WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);
			if (fragmentRef != null) {
				fragmentRef.clear();
			}
		}

		/**
		 * Re-reads the files array on each call. This count bounds updatePageCaptions and the
		 * caption loop.
		 */
		@Override
		public final int getCount() {
			return getResources().getStringArray(R.array.Photogallery_1625505157_0b099fe04a_photo_files).length;
		}

		/**
		 * Uses the same index in all three arrays, so titles and captions must be at least as long
		 * as files. Example: position 2 with files[2] = "a.jpg" gives the asset path
		 * "Photogallery_1625505157_0b099fe04a/gallery_62/a.jpg". The caption flag is captured when
		 * the fragment is created.
		 */
		@Override
		public final Fragment getItem(int position) {
			Resources resources = getResources();
			if (resources != null) {
				String[] files = resources.getStringArray(R.array.Photogallery_1625505157_0b099fe04a_photo_files);
				String[] titles = resources.getStringArray(R.array.Photogallery_1625505157_0b099fe04a_photo_titles);
				String[] captions = resources.getStringArray(R.array.Photogallery_1625505157_0b099fe04a_photo_captions);
				if (files != null && titles != null && captions != null) {
                    // This prefix must stay identical to the one in getPhotoPath, because share
                    // and wallpaper open the same assets by that path.
                    String photoPath = "Photogallery_1625505157_0b099fe04a/gallery_62/" + files[position];
					String title = titles[position];
					String caption = captions[position];
					return PhotoViewerFragment.newInstance(photoPath, title, caption, captionsVisible, imageCache);
				} else {
					return null;
				}
			} else {
				return null;
			}
		}

		/**
		 * The superclass returns the existing fragment for the position or creates one through
		 * getItem. Any older reference for that slot is cleared and replaced, and the cast assumes
		 * every page is a PhotoViewerFragment.
		 */
		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			Fragment fragment = (Fragment) super.instantiateItem(container, position);
			if (fragment != null) {
				PhotoViewerFragment f = (PhotoViewerFragment) fragment;
				WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);
				if (fragmentRef != null) {
					fragmentRef.clear();
				}
				fragmentRefs.put(position, new WeakReference<Fragment>(f));
			}
			return fragment;
		}
	}

	// Copies the image asset into the public Pictures folder under a unique name
	// Returns the file URI of the saved image
	@SuppressWarnings("deprecation")
	private Uri saveImageToPictures(int position, final boolean forWallpaper) {
		Uri retVal = null; File f = null;
		String photoPath = getPhotoPath(position);
		if (photoPath != "") {
			Uri uri = Uri.parse(photoPath);
			if (uri != null) {
				// The extension keeps its dot: for "sunset.jpg" the extension is ".jpg".
				String imageFileName = uri.getLastPathSegment(); String extension = imageFileName.substring(imageFileName.lastIndexOf("."));
				// For wallpaper the base name becomes "wallpaper" but the extension is kept, so
				// "sunset.png" is saved as "wallpaper.png", or as a numbered variant from
				// uniqueFileUri.
				if (forWallpaper) {
					if (imageFileName != null && ! "".equals(imageFileName)) {
						extension = imageFileName.substring(imageFileName.lastIndexOf("."));
						imageFileName = "wallpaper";
					} else {
						imageFileName = "wallpaper"; extension = ".jpg";
					}
				} else {
					if (imageFileName == null || "".equals(imageFileName)) {
						imageFileName = "image"; extension = ".jpg";
					}
				}
				File pictureDir;
				// Picks the public Pictures directory through the API on FROYO and later, and
				// through a hand-built path on older versions; both cases end in the same fixed
				// subfolder.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					pictureDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Example Studio");
				} else {
					pictureDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Example Studio");
				}
				// Creates the folder tree on the first save.
				if (! pictureDir.exists()) {
					pictureDir.mkdirs();
				}
				String destinationPath = pictureDir.getAbsolutePath();
				if (destinationPath != null) destinationPath = uniqueFileUri(destinationPath, imageFileName, extension);
				if (destinationPath != null) {
					retVal = Uri.parse(destinationPath);
					if (retVal != null) {
						f = new File(retVal.getPath());
					}
				}
				if (f != null) {
					try {
						AssetFileDescriptor afd = getResources().getAssets().openFd(photoPath);
						copyAssetToFile(afd, f);
						// Update pictures database
						Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, retVal);
						// Asks the media scanner to index the new file so it shows up in gallery
						// apps. An IOException from the copy is only logged, and the URI is still
						// returned.
						this.sendBroadcast(intent);
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				}
			}
		}
		return retVal;
	}

	/**
	 * Looks for a MediaStore row whose _data column equals the file's absolute path and builds a
	 * content URI from its _id; for example, id 42 becomes EXTERNAL_CONTENT_URI/42. With no row
	 * but an existing file, it inserts a row holding only DATA and returns the new URI. It returns
	 * null when neither applies.
	 */
	private static Uri findOrInsertMediaUri(final Context ctx, final File imageFile) {
		Uri retVal = null;
		String path = imageFile.getAbsolutePath();
		Uri uriBase = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		final String imageColumnsMain[] = new String[]{MediaStore.Images.Media._ID};
		final String imageMediaQuery = "_data=? ";
		Cursor imageCursor = ctx.getContentResolver().query(uriBase, imageColumnsMain, imageMediaQuery, new String[]{path}, null);
		if (imageCursor != null && imageCursor.moveToFirst()) {
			int idx = imageCursor.getColumnIndex(MediaStore.Images.Media._ID);
			int id = imageCursor.getInt(idx);
			retVal = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
		} else if (imageFile.exists()) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, path);
			retVal = ctx.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}
		return retVal;
	}

	private static String uniqueFileUri(String outputDir, String filename, String extension) {
		int index = 0;
		String outputFileName = filename + extension;
		File photoFile = new File(outputDir, outputFileName);
		while (photoFile.exists()) {
			index ++;
			outputFileName = filename + index + extension;
			photoFile = new File(outputDir, outputFileName);
		}
		return "file://" + outputDir + File.separator + outputFileName;
	}

	// Checks storage permissions and calls applyWallpaper() if granted
	private void ensureStoragePermission() {
		String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
		// Request code 2 is the value onRequestPermissionsResult checks to resume the wallpaper
		// flow.
		permissionRequestCode = 2; // wallpaper
		// When permission is already held, the wallpaper is applied to the page currently shown.
		if (android.support.v4.content.ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
			// Permission granted
			applyWallpaper(pager.getCurrentItem());
		} else {
			// Permission denied
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
				// Shows a rationale dialog first. Only the OK button triggers the system request,
				// and Cancel ends the flow.
				String fileSavePermission = getString(R.string.file_save_permission_request);
				showMessageDialog(fileSavePermission, new DialogInterface.OnClickListener() {
					@Override
					public final void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_POSITIVE) {
							ActivityCompat.requestPermissions(Photogallery_1625505157_0b099fe04a_Content.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
						}
					}
				});
			} else {
				// Requests directly with the same code 2, so the result still reaches the
				// wallpaper branch.
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
			}
		}
	}

	/**
	 * Indexes outside 0..count-1 are ignored; for example, position + 1 on the last page from
	 * onPageScrolled. instantiateItem returns the existing fragment or creates one.
	 */
	private void updatePageCaptions(int pageIndex, boolean show, boolean animated) {
		if (pageIndex >= 0 && pageIndex < pagerAdapter.getCount()) {
			Fragment fragment = (Fragment) pagerAdapter.instantiateItem(pager, pageIndex);
			if (fragment != null) {
				((PhotoViewerFragment) fragment).setCaptionsVisible(show, animated);
			}
		}
	}

	/**
	 * Copies in 8 KiB chunks until read returns -1, logs and rethrows any IOException, and closes
	 * both streams in finally.
	 */
	private static void copyAssetToFile(AssetFileDescriptor afd, File destination) throws IOException {
		InputStream in = null;
		OutputStream out = null;
		try {
			byte[] buffer = new byte[8 * 1024]; int length;
			in = new BufferedInputStream(afd.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(destination));
			while((length = in.read(buffer)) != -1) { out.write(buffer, 0, length); }
		} catch(IOException ex) {
			ex.printStackTrace();; throw ex;
		} finally {
			try { if (in != null) in.close(); if (out != null) out.close(); } catch(IOException ex) { ex.printStackTrace(); throw ex; }
		}
	}

	/**
	 * OK and Cancel share one listener, so the listener must check which button was pressed.
	 */
	private void showMessageDialog(String message, final DialogInterface.OnClickListener listener) {
		new android.support.v7.app.AlertDialog.Builder(this)
			.setMessage(message)
			.setPositiveButton(android.R.string.ok, listener)
			.setNegativeButton(android.R.string.cancel, listener)
			.create()
			.show();
	}

	// Returns an intent for sharing currently selected image
	private Intent buildShareIntent(int selectedIndex) {
		// Returns null when sharing is disabled, the path is empty, or any exception occurs while
		// copying.
		if (shareEnabled) {
			Intent shareIntent = new Intent(Intent.ACTION_SEND);

			shareIntent.setType("image/*");

			Context ctx = getApplicationContext();
			String photoPath = getPhotoPath(selectedIndex);
			if (photoPath != "") {
				InputStream stream = null;

				// The temp file is named with the current millisecond time plus the asset's
				// extension, such as ".jpg", so repeated shares do not overwrite each other.
				String imageExtension = photoPath.substring(photoPath.lastIndexOf("."));
				String tempFileName = System.currentTimeMillis() + imageExtension;

				try {
					// Copies into the app's private files directory, which other apps can reach
					// only through the FileProvider URI below.
					File destFile = new File(getFilesDir(), tempFileName);

	                stream = getAssets().open(photoPath);

	                int size = 0;
	                byte[] buffer = new byte[1024];

	                FileOutputStream fOut = new FileOutputStream(destFile);

	                // Copies until read returns 0 or -1.
	                while ((size = stream.read(buffer, 0, buffer.length)) > 0) {
	                    fOut.write(buffer, 0, size);
	                }

	                fOut.close();
	                stream.close();

					// The authority is the package name plus ".provider". The read-grant flag lets
					// the receiving app open the content URI.
					Uri uri = FileProviderWrapper.getUriForFile(ctx, ctx.getPackageName() + ".provider", destFile);
					shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

					return shareIntent;
				} catch (Exception ex) {}
			}
		}
		return null;
	}

	// Returns an intent chooser for sharing the selected image
	private Intent createShareChooser(int currentSelection) {
		// Wraps the share intent in a titled chooser; a null from buildShareIntent passes through,
		// and callers then skip startActivity.
		if (shareEnabled) {
			Intent shareIntent = buildShareIntent(currentSelection);
			if (shareIntent != null) {
				String title = getString(R.string.share_using);
				return Intent.createChooser(shareIntent, title);
			}
		}
		return null;
	}

	/**
	 * Returns "" for an out-of-range index or an empty array entry; otherwise it returns the asset
	 * path with the gallery folder prefix, and callers test for "".
	 */
	private String getPhotoPath(int index) {
		String photoPath = "";
		String[] sourceArray = getResources().getStringArray(R.array.Photogallery_1625505157_0b099fe04a_photo_files);
		if (index >= 0 && index < sourceArray.length && !"".equals(sourceArray[index])) {
			photoPath = "Photogallery_1625505157_0b099fe04a/gallery_62/" + sourceArray[index];
		}
		return photoPath;
	}

	/**
	 * Fires on every wallpaper change on the device, but only shows the success toast when this
	 * activity set the pending flag, and then clears it.
	 */
	final class WallpaperSetReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			if (wallpaperSetPending) {
				String toastMsg = getString(R.string.wallpaper_set_successfully);
				Toast toast = Toast.makeText(context, toastMsg, Toast.LENGTH_LONG);
				toast.show();
				wallpaperSetPending = false;
			}
		}
	}

	/**
	 * On GINGERBREAD and later, or when WallpaperHelper prefers a chooser, it delegates to
	 * setImageAsWallpaper. Otherwise it streams the asset straight into
	 * WallpaperManager.setStream, setting the pending flag first so the broadcast produces the
	 * toast.
	 */
	private void applyWallpaper(int currentSelection) {
		if (wallpaperEnabled) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
				// Use intent chooser for >= 2.3
				setImageAsWallpaper(currentSelection);
			} else {
				String photoPath = getPhotoPath(currentSelection);
				if (photoPath != "") {
					InputStream stream = null;
					try {
						wallpaperSetPending = true;
						stream = getResources().getAssets().open(photoPath);
						WallpaperManager wm = WallpaperManager.getInstance(this);
						wm.setStream(stream);
						String activityTitle = getActivityTitleForAnalytics();
					} catch (IOException e) {
						wallpaperSetPending = false;
						Toast toast = Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG);
						toast.show();
					}
				}
			}
		}
	}

	/**
	 * Saves a copy under Pictures, resolves it to a MediaStore URI and starts an
	 * ACTION_ATTACH_DATA chooser. The chooser carries read and write grants and NEW_TASK, so
	 * another app can apply the image as wallpaper.
	 */
	@SuppressWarnings("deprecation")
	private void setImageAsWallpaper(int currentSelection) {
		// Attempt to apply wallpaper
		if (wallpaperEnabled) {
			String photoPath = getPhotoPath(currentSelection);
			if (photoPath != "") {
				// wallpaperEnabled is true inside this branch, so the copy is always named with
				// the "wallpaper" base name.
				Uri imgTempUri = saveImageToPictures(currentSelection, wallpaperEnabled);
				File imageFile = new File(imgTempUri.getPath());
				Uri imageUri = findOrInsertMediaUri(this, imageFile);
				if (imageUri != null) {
					Intent wallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
					wallpaperIntent.setDataAndType(imageUri, "image/*");
					wallpaperIntent.putExtra("mimeType", "image/*");
					wallpaperIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

					String chooserTitle = getString(R.string.set_as_chooser_title);
					Intent chooser = Intent.createChooser(wallpaperIntent, chooserTitle);
					chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					String activityTitle = getActivityTitleForAnalytics();

					// If no activity can handle the chooser, it shows WallpaperHelper's fallback
					// when available; otherwise it sets the wallpaper directly from the asset
					// stream, with the same pending-flag handling as applyWallpaper.
					try {
						startActivity(chooser);
					} catch (ActivityNotFoundException e) {
						if (WallpaperHelper.hasFallback()) {
							WallpaperHelper.showFallback(this);
						} else {
							try {
								// Fall back to setting the wallpaper directly
								if (photoPath != "") {
									InputStream stream = null;
									try {
										wallpaperSetPending = true;
										stream = getResources().getAssets().open(photoPath);
										WallpaperManager wm = WallpaperManager.getInstance(this);
										wm.setStream(stream);
										String activityTitle2 = getActivityTitleForAnalytics();
									} catch (IOException ioException) {
										wallpaperSetPending = false;
										Toast toast = Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG);
										toast.show();
									}
								}
							} catch(NullPointerException npe) {
							}
						}
					}
				}
			}
		}
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1625505157_0b099fe04a_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo";
	}

	/**
	 * Swaps the two unpinned detail styles for their pinned counterparts; any other style id is
	 * returned unchanged.
	 */
	@Override
	protected int getDetailOverridesResId() {
		int resId = super.getDetailOverridesResId();
		if (resId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
			resId = R.style.DetailOverrides_PinnedWithBackgroundImage;
		} else if (resId == R.style.DetailOverrides_UnpinnedNoImage) {
			resId = R.style.DetailOverrides_PinnedNoImage;
		}
		return resId;
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isParentReachable() {
		// Delegates to the shared static helper, passing the "material" argument.
		return Photogallery_1625505157_0b099fe04a_Content.navigationHelper.isParentReachable(this, "material");
	}

	@Override
	protected boolean isDetailActivity() {
		return true;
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
	protected void setContentView() {
		// onCreate looks up R.id.pager (cast to PhotoViewPager) and R.id.contentAdLayout, so this
		// layout must provide both.
		setContentView(R.layout.photo_main);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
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

	/**
	 * Stores the caption toggle after the superclass saves the view hierarchy.
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Always call the superclass so it can save the view hierarchy state
		if (savedInstanceState != null) {
			savedInstanceState.putBoolean(CAPTION_STATE_KEY, captionsVisible);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Reads the same key as onCreate with the same default of true, so both paths restore the
		// same caption state.
		if (savedInstanceState != null){
			captionsVisible = savedInstanceState.getBoolean(CAPTION_STATE_KEY, true);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only request code 2 belongs to the wallpaper flow here; every other code goes to the
		// superclass.
		if (requestCode != 2) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}
		// Storage permission for saving the wallpaper image
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			applyWallpaper(pager.getCurrentItem());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

		// Set toolbar title
		int titleResId = R.string.Photogallery_1625505157_0b099fe04a_activity_title;
		setToolbarTitle(titleResId);

		// Caption state must be set before the adapter is attached, because getItem passes
		// captionsVisible to each new fragment.
		if (savedInstanceState != null) {
			captionsVisible = savedInstanceState.getBoolean(CAPTION_STATE_KEY, true);
		} else {
			captionsVisible = captionsAvailable;
		}

		imageCache = ImageCache.getInstance(this);

	    // Register wallpaper change broadcast receiver
	    IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
	    // Registered here and unregistered in onDestroy, so the receiver is active for the whole
	    // activity lifetime.
	    registerReceiver(wallpaperReceiver, filter);

		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

	    // Find the ViewPager in the hierarchy
	    pager = (PhotoViewPager) findViewById(R.id.pager);

		// Set page margins
		int pageMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
		// Converts 16 dp to pixels for the gap between pages; for example, at density 2.0 it
		// becomes 32 px.
		pager.setPageMargin(pageMargin);

		// The adapter must be attached before setCurrentItem, or the index has no pages to select.
		pager.setAdapter(pagerAdapter);
	    pager.setOnPageChangeListener(this);

	    // Retrieve passed values
	    if (restoreIndexFromIntent) {
			int index = -1;
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				// The caller passes the starting page as "index_position". The default of -1
				// leaves the pager on its first page.
				index = extras.getInt("index_position", -1);
			}
			if (index != -1) {
				// Passing false jumps to the page without a smooth-scroll animation.
				pager.setCurrentItem(index, false);
			}
		}

		final int adLayoutResId = R.id.contentAdLayout;
		findViewById(adLayoutResId);
		int adMode = AdConfig.Settings.adType;
		// Starts ad loading after the content views exist; onDelayedAdLoad repeats these steps.
		AdManager.loadAds();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		if (wallpaperEnabled)
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		if (shareEnabled)
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
   	 	MenuInflater inflater = getMenuInflater();
   	 	inflater.inflate(R.menu.photo_viewer_options_menu, menu);
		if (menu != null) {
			// Remove captions option when unavailable
			if (! captionsAvailable) {
				menu.removeItem(R.id.captions);
			}
			// Remove Set as wallpaper option when unavailable
	    	if (! wallpaperEnabled) {
	    		menu.removeItem(R.id.set_as_wallpaper);
	    	}
		}
		if (shareEnabled) {
			MenuItem menuItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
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
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
		    case R.id.set_as_wallpaper:
		    	ensureStoragePermission();
		    	return true;
		    case R.id.share:
		    	Intent shareChooser = createShareChooser(pager.getCurrentItem());
		    	if (shareChooser != null) {
		    		startActivity(shareChooser);
		    	}
		    	return true;
			case R.id.captions:
				// Flips captionsVisible, and newState holds the flipped value. The current page
				// animates, while the other live pages found through fragmentRefs update without
				// animation; cleared references are skipped.
				boolean newState = captionsVisible ^= true;
	    		int currentIndex = pager.getCurrentItem();
				// Forces immediate caption layout request
				updatePageCaptions(currentIndex, newState, true);
	    		// Update other held page fragment instances
    			for (int i = 0; i < pagerAdapter.getCount(); i ++) {
    				Fragment fragment = null;
    				WeakReference<Fragment> fragmentRef = pagerAdapter.fragmentRefs.get(i);
    				if (fragmentRef != null) {
    					fragment = fragmentRef.get();
    				}
    				PhotoViewerFragment viewer = (PhotoViewerFragment)fragment;
    				if (i != currentIndex && viewer != null) {
    					viewer.setCaptionsVisible(captionsVisible, false);
    				}
    			}
	    		return true;
			default:
				return super.onOptionsItemSelected(item);
	    }
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int currentSelection = pager.getCurrentItem();
		if (currentSelection != -1) {
			switch (item.getGroupId()) {
				case 1:
					// Set as wallpaper
					if (wallpaperEnabled)
						ensureStoragePermission();
					return true;
				case 2:
					return true;
				case 3:
					// Share
					if (shareEnabled) {
						Intent shareIntent = createShareChooser(currentSelection);
						if (shareIntent != null) {
							startActivity(shareIntent);
						}
					}
					return true;
			}
		}
	    return super.onContextItemSelected(item);
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Apply caption state to the pages being scrolled
		updatePageCaptions(position, captionsVisible, false);
		updatePageCaptions(position + 1, captionsVisible, false);
	}
	
	@Override
	public final void onPageSelected(int position) {
		// Resets the pager's currentView before reapplying the caption state to the newly selected
		// page.
		pager.currentView = null;
		// Update current page caption
		updatePageCaptions(position, captionsVisible, false);
	}
	
	@Override
	public final void onPageScrollStateChanged(int state) {
		// Intentionally left blank
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();

		final int adLayoutResId = R.id.contentAdLayout;
		findViewById(adLayoutResId);
		int adMode = AdConfig.Settings.adType;
		AdManager.loadAds();
	}
	
}
