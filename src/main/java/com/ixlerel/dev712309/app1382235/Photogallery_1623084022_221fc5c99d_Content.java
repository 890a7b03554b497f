/*
 * Shows a swipeable gallery of photos bundled as assets, each page a PhotoViewerFragment built
 * from three parallel resource string arrays holding file names, titles and captions. Caption
 * visibility is one activity-wide flag: the options menu toggles it, it is pushed to the current
 * page and to each page still reachable through the adapter's weak references, and it is saved
 * under "CaptionState". Sharing copies the asset into private storage and sends a file-provider
 * URI. Setting a wallpaper first checks write-storage permission, then either exports the asset to
 * public Pictures for an ATTACH_DATA chooser or streams it into WallpaperManager. A receiver
 * registered in onCreate and unregistered in onDestroy reports the resulting wallpaper change.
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

public class Photogallery_1623084022_221fc5c99d_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {

	/**
	 * Reads and clears the outer wallpaperPending flag, so the success toast shows at most once
	 * per request started here. A wallpaper change that arrives while the flag is false shows
	 * nothing.
	 */
	final class WallpaperChangeReceiver extends BroadcastReceiver {
		private WallpaperChangeReceiver() {}
		@Override
		public final void onReceive(Context context, Intent intent) {
			// The flag is set only just before a WallpaperManager.setStream call. Clearing it here
			// keeps later, unrelated wallpaper changes silent.
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully,
						Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	/**
	 * Page count and page content both come from resource arrays. fragmentRefs records the live
	 * fragment for each position so the caption toggle can reach pages other than the current one.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

		/**
		 * Weak values keep this map from holding destroyed fragments alive. Entries are keyed by
		 * page position and are cleared, but never removed, when a page is destroyed.
		 */
		Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();

		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public final int getCount() {
			// The file array's length alone sets the page count. The title and caption arrays must
			// be at least as long, or getItem indexes past their end.
			Resources res = getResources();
			String[] photos = res.getStringArray(R.array.Photogallery_1623084022_221fc5c99d_photo_files);
			return photos.length;
		}

		@Override
		public final Fragment getItem(int position) {
			Resources res = getResources();
			if (res != null) {
				String[] photos = res.getStringArray(R.array.Photogallery_1623084022_221fc5c99d_photo_files);
				String[] titles = res.getStringArray(R.array.Photogallery_1623084022_221fc5c99d_photo_titles);
				String[] captions = res.getStringArray(R.array.Photogallery_1623084022_221fc5c99d_photo_captions);
				if (photos != null && titles != null && captions != null) {
					// Same prefix as getPhotoAssetPath, relative to the asset root: entry "a.jpg"
					// becomes "Photogallery_1623084022_221fc5c99d/gallery_23/a.jpg".
					String photo = "Photogallery_1623084022_221fc5c99d/gallery_23/" + photos[position];
					// New pages take the current captionsShown value, so pages created after a
					// toggle already match it.
					return PhotoViewerFragment.newInstance(photo, titles[position], captions[position], captionsShown, imageHelper);
				}
			}
			return null;
		}

		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			// The superclass returns the fragment the FragmentManager still holds for this
			// position or builds one through getItem. The cast assumes every page is a
			// PhotoViewerFragment.
			Object fragment = super.instantiateItem(container, position);
			if (fragment != null) {
				PhotoViewerFragment photoViewer = (PhotoViewerFragment) fragment;
				WeakReference<Fragment> fragWeakRef = fragmentRefs
						.get(position);
				// Clearing the old reference before storing the new one leaves at most one
				// reference per position, pointing at the latest instance.
				if (fragWeakRef != null) {
					fragWeakRef.clear();
				}
				fragmentRefs.put(position, new WeakReference<Fragment>(
						photoViewer));
			}
			return fragment;
		}

		@Override
		public final void destroyItem(ViewGroup container, int position,
				Object object) {
			super.destroyItem(container, position, object);
			// Once cleared, the caption loop in onOptionsItemSelected gets null for this position
			// and skips it.
			WeakReference<Fragment> fragWeakRef = fragmentRefs.get(position);
			if (fragWeakRef != null) {
				fragWeakRef.clear();
			}
		}
	}

	PhotoPagerAdapter pagerAdapter;
	PhotoViewPager pager;
	int lastIndex = -1;

	/**
	 * When true, onCreate jumps to the page given by the "index_position" extra.
	 */
	private boolean restorePosition = true;
	/**
	 * Gates the wallpaper menu item, the context-menu entry and both wallpaper-setting methods.
	 */
	private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
	private boolean shareEnabled = true;
	private boolean captionsAvailable = true;

	private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
	private boolean wallpaperPending = false;
	/**
	 * The initializer copies captionsAvailable. onCreate then overrides it from saved state when
	 * there is any.
	 */
	private boolean captionsShown = captionsAvailable;
	private ImageCache imageHelper = null;

	private Uri exportImage(int index, boolean forWallpaper) {

		String imgAssetFilename = getPhotoAssetPath(index);
		if (imgAssetFilename != "") {
			Uri srcUri = Uri.parse(imgAssetFilename);
			if (srcUri != null) {
				String imgDstFilename = null;
				String imgDstFilePrefix = null;
				String imgDstFileSuffix = null;
				// The suffix is everything from the last dot, so "sunset.jpg" gives ".jpg".
				imgDstFilename = srcUri.getLastPathSegment();
				int startOfExtension = imgDstFilename.lastIndexOf(".");
				imgDstFileSuffix = imgDstFilename.substring(startOfExtension);
				// In wallpaper mode the prefix is "wallpaper", giving wallpaper.jpg,
				// wallpaper1.jpg and so on. Otherwise the whole last segment, extension included,
				// becomes the prefix.
				if (forWallpaper) {
					imgDstFilePrefix = "wallpaper";
					if (imgDstFilename == null || "".equals(imgDstFilename)) {
						imgDstFileSuffix = ".jpg";
					} else {
						startOfExtension = imgDstFilename.lastIndexOf(".");
						imgDstFileSuffix = imgDstFilename
								.substring(startOfExtension);
					}
				} else {
					imgDstFilePrefix = imgDstFilename;
					if (imgDstFilename == null || "".equals(imgDstFilename)) {
						imgDstFilePrefix = "image";
						imgDstFileSuffix = ".jpg";
					}
				}

				File imgDstFile = null;
				Uri imgDstUri = null;
				AssetFileDescriptor imgAssetFd = null;
				File picturesFolder;
				// API 8 and above have a public Pictures directory lookup. Older releases build
				// the same path by hand from the storage root.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					picturesFolder = new File(Environment
							.getExternalStoragePublicDirectory(
									Environment.DIRECTORY_PICTURES)
							+ File.separator + "Sample Studio");
				} else {
					picturesFolder = new File(Environment
							.getExternalStorageDirectory()
							+ File.separator
							+ "Pictures"
							+ File.separator + "Sample Studio");
				}

				// mkdirs also creates missing parents. Its result is not checked, so a failure
				// shows up later as an IOException from the copy.
				if (!picturesFolder.exists())
					picturesFolder.mkdirs();
				String destinationPath = picturesFolder.getAbsolutePath();
				if (destinationPath != null)
					destinationPath = uniqueFileUri(destinationPath,
							imgDstFilePrefix, imgDstFileSuffix);

				if (destinationPath != null) {
					imgDstUri = Uri.parse(destinationPath);
					if (imgDstUri != null) {
						imgDstFile = new File(imgDstUri.getPath());
					}
				}
				if (imgDstFile != null) {
					try {
						AssetManager am = getResources().getAssets();
						imgAssetFd = am.openFd(imgAssetFilename);
						copyStream(imgAssetFd, imgDstFile);
						// The scan broadcast lets MediaStore and gallery apps pick up the new
						// file. findOrInsertMediaUri inserts a row itself if the scan has not
						// finished.
						Intent intentScan = new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
								imgDstUri);
						sendBroadcast(intentScan);
					} catch (IOException e) {
						e.printStackTrace();
					}

				}
				return imgDstUri;
			}
		}
		return null;
	}

	/**
	 * Looks up the MediaStore image row whose _data column equals the file's absolute path and
	 * returns its content URI, for example id 42 gives EXTERNAL_CONTENT_URI/42. With no row and an
	 * existing file it inserts a row holding only DATA. It returns null when there is neither a
	 * row nor a file.
	 */
	private static Uri findOrInsertMediaUri(Context context, File file) {
		String filePath = file.getAbsolutePath();
		Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		Cursor cursor = context.getContentResolver().query(queryUri,
				new String[] { MediaStore.Images.Media._ID }, "_data=? ",
				new String[] { filePath }, null);
		if (cursor != null && cursor.moveToFirst()) {
			int colID = cursor
					.getColumnIndex(MediaStore.Images.Media._ID);
			int id = cursor.getInt(colID);
			return Uri.withAppendedPath(queryUri, String.valueOf(id));
		} else if (file.exists()) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, filePath);
			return context.getContentResolver().insert(queryUri, values);
		} else {
			return null;
		}
	}

	/**
	 * Copies the asset through an 8 KB buffer into dstFile, replacing its contents. Both streams
	 * are closed in finally, and any IOException is printed and rethrown to exportImage.
	 */
	private static void copyStream(AssetFileDescriptor assetFd, File dstFile)
			throws IOException {
		InputStream inputStream = null;
		OutputStream outputStream = null;

		try {
			byte[] buffer = new byte[8192];
			inputStream = new BufferedInputStream(assetFd.createInputStream());
			outputStream = new BufferedOutputStream(new FileOutputStream(
					dstFile));
			int n = 0;
			while ((n = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, n);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (inputStream != null)
					inputStream.close();
				if (outputStream != null)
					outputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * Request code 2 is the one onRequestPermissionsResult handles. It is also stored in a field
	 * so the dialog listener can reuse it. If permission is already granted, the current page is
	 * set as wallpaper at once. Otherwise the wallpaper is set later from the permission callback.
	 */
	private void ensureStoragePermission() {
		final int requestCode = 2;
		permissionRequestCode = requestCode;
		if (android.support.v4.content.ContextCompat.checkSelfPermission(Photogallery_1623084022_221fc5c99d_Content.this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(
					Photogallery_1623084022_221fc5c99d_Content.this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				showPermissionRationale(
						getString(R.string.file_save_permission_request),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// OK and Cancel share this listener. Only OK goes on to request
								// the permission, and Cancel ends the flow with nothing set.
								if (which == DialogInterface.BUTTON_POSITIVE) {
									ActivityCompat
											.requestPermissions(
													Photogallery_1623084022_221fc5c99d_Content.this,
													new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
													permissionRequestCode);
								}
							}
						});
			} else {
				ActivityCompat
						.requestPermissions(
								Photogallery_1623084022_221fc5c99d_Content.this,
								new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
								requestCode);
			}
		} else {
			setWallpaperFromAsset(pager.getCurrentItem());
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Only one permission is requested, so only the first grant result is checked. Any other
		// request code goes to the superclass.
		switch (requestCode) {
		case 2: {
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				setWallpaperFromAsset(pager.getCurrentItem());
			}
			return;
		}
		default:
			super.onRequestPermissionsResult(requestCode, permissions,
					grantResults);

		}
	}

	private void showPermissionRationale(String message,
			DialogInterface.OnClickListener onConfirm) {
		// The same listener is attached to both buttons. The caller tells them apart by the which
		// argument.
		new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, onConfirm)
				.setNegativeButton(android.R.string.cancel, onConfirm).create().show();
	}

	private int permissionRequestCode;

	// Builds a "file://" URI for a name that does not exist yet, appending 1, 2, ... as needed.
	private static String uniqueFileUri(String destinationPath,
			String imgDstFileName, String imgDstFileSuffix) {
		String imgDstFilePrefix = imgDstFileName;
		int suffixSequence = 0;
		String imgDstFullFileName = imgDstFilePrefix + imgDstFileSuffix;
		File f = new File(destinationPath, imgDstFullFileName);
		// The loop stops at the first free name. If wallpaper.jpg and wallpaper1.jpg exist, the
		// result ends in "wallpaper2.jpg".
		while (f.exists()) {
			++suffixSequence;
			imgDstFullFileName = imgDstFilePrefix + suffixSequence
					+ imgDstFileSuffix;
			f = new File(destinationPath, imgDstFullFileName);
		}
		return "file://" + destinationPath + File.separator + imgDstFullFileName;
	}

	private void updatePageFragment(int position, boolean isShowing,
			boolean animate) {
		// Out-of-range positions are ignored; for example, onPageScrolled passes position + 1 on
		// the last page. instantiateItem returns the held fragment or builds one, and it also
		// refreshes that position's weak reference.
		if (position >= 0 && position < pagerAdapter.getCount()) {
			PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, position);
			if (fragment != null) {
				fragment.setCaptionsVisible(isShowing, animate);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// During a swipe both the left page and the next page are visible, so both get the current
		// caption state without animation.
		updatePageFragment(position, captionsShown, false);
		updatePageFragment(position + 1, captionsShown, false);
	}

	@Override
	public void onPageSelected(int position) {
		pager.currentView = null;
		updatePageFragment(position, captionsShown, false);
	}

	/**
	 * Removes the captions and wallpaper items when those features are off. Share is added in code
	 * as an always-visible action with an icon.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
		if (menu != null) {
			if (!captionsAvailable) {
				menu.removeItem(R.id.captions);
			}
			if (!wallpaperEnabled) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}

		if (shareEnabled) {
			MenuItem shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE,
					R.string.options_menu_share);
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

	public boolean onOptionsItemSelected(MenuItem menuItem) {
		switch (menuItem.getItemId()) {
		case R.id.captions:
		{
			// The current page animates its caption change. Other live pages switch without
			// animation. Pages not yet alive get the new value from getItem when they are created.
			captionsShown = !captionsShown;
	
			int current = pager.getCurrentItem();
			updatePageFragment(current, captionsShown, true);
	
			// Walks every position. Positions with no reference, or whose fragment has been
			// collected, give null and are skipped.
			for (int i = 0; i < pagerAdapter.getCount(); i++) {
				Fragment fragment = null;
				WeakReference<Fragment> fragWeakRef = pagerAdapter.fragmentRefs
						.get(i);
				if (fragWeakRef != null) {
					fragment = fragWeakRef.get();
				}
				PhotoViewerFragment pvf = (PhotoViewerFragment) fragment;
				if (i != current && pvf != null) {
					pvf.setCaptionsVisible(captionsShown, false);
				}
			}
	
			return true;
		}

		case R.id.share: {
			Intent shareChooser = createShareChooser(pager.getCurrentItem());
			if (shareChooser != null) {
				startActivity(shareChooser);
			}
			return true;
		}
		case R.id.set_as_wallpaper: {
			// Setting a wallpaper always goes through the permission check first.
			ensureStoragePermission();
			return true;
		}
		default:
			return super.onOptionsItemSelected(menuItem);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int position;
		if ((position = pager.getCurrentItem()) != -1) {
			// Group ids match onCreateContextMenu: 1 sets the wallpaper and 3 shares. Group 2 is
			// consumed without any action, and any other group goes to the superclass.
			switch (item.getGroupId()) {
			case 1: {
				if (wallpaperEnabled) {
					ensureStoragePermission();
				}
				break;
			}

			case 2: {
				break;
			}

			case 3: {
				if (shareEnabled) {
					Intent shareChooser = createShareChooser(position);
					if (shareChooser != null)
						startActivity(shareChooser);
				}
				break;
			}

			default: {
				return super.onContextItemSelected(item);
			}
			}
			return true;
		} else {
			return super.onContextItemSelected(item);
		}
	}

	/**
	 * Copies the asset into the app's private files directory, naming it with the current time in
	 * milliseconds plus the asset's extension. It then wraps the file in a provider URI with the
	 * package name plus ".provider" as authority. The read grant lets the chosen app open that
	 * URI. Any exception yields null, and no chooser is shown.
	 */
	private Intent buildShareIntent(int position) {
		if (shareEnabled) {
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("image/*");
			String assetPath = getPhotoAssetPath(position);
			if (assetPath != "") {
				int extIndex = assetPath.lastIndexOf(".");
				String imgExt = assetPath.substring(extIndex);
				String localPath = System.currentTimeMillis() + imgExt;
				File localFile = new File(getFilesDir(), localPath);
				try {
					InputStream fis = getAssets().open(assetPath);
					byte[] buf = new byte[1024];
					int read = 0;

					FileOutputStream fos = new FileOutputStream(localFile);
					// The copy stops when read returns -1 at end of stream, or 0.
					while ((read = fis.read(buf, 0, 1024)) > 0) {
						fos.write(buf, 0, read);
					}

					fos.close();
					fis.close();

					Uri imgUri = FileProviderWrapper.getUriForFile(
							getApplicationContext(), getPackageName()
									+ ".provider", localFile);
					sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					sendIntent.putExtra(Intent.EXTRA_STREAM, imgUri);
					return sendIntent;
				} catch (Exception e) {
					return null;
				}
			}
		}

		return null;
	}

	/**
	 * A null share intent passes through as null, so callers skip startActivity.
	 */
	private Intent createShareChooser(int position) {
		if (shareEnabled) {
			Intent shareIntent = buildShareIntent(position);
			if (shareIntent != null) {
				return Intent.createChooser(shareIntent,
						getString(R.string.share_using));
			}
		}
		return null;
	}

	/**
	 * Returns "" for an index outside the array or an empty entry. Callers treat "" as "no photo".
	 */
	private String getPhotoAssetPath(int index) {
		Resources res = getResources();

		String[] files = res
				.getStringArray(R.array.Photogallery_1623084022_221fc5c99d_photo_files);
		if (index >= 0 && index < files.length) {
			if (!"".equals(files[index])) {
				return "Photogallery_1623084022_221fc5c99d/gallery_23/" + files[index];
			}
		}
		return "";
	}

	@SuppressWarnings("deprecation")
	private void setWallpaperFromAsset(int index) {
		if (wallpaperEnabled) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
				launchSetAsIntent(index);
			} else {
				String fileName = getPhotoAssetPath(index);
				if (fileName != "") {
					try {
						// Set before setStream so the receiver's toast fires for the change that
						// follows. It is reset on IOException, and a failure toast is shown
						// instead.
						wallpaperPending = true;
						InputStream fis = getResources().getAssets().open(
								fileName);
						WallpaperManager wm = WallpaperManager
								.getInstance(Photogallery_1623084022_221fc5c99d_Content.this);
						wm.setStream(fis);
						String title = getActivityTitleForAnalytics();
					} catch (IOException e) {
						wallpaperPending = false;
						Toast.makeText(Photogallery_1623084022_221fc5c99d_Content.this,
								R.string.failed_to_set_wallpaper,
								Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}

	/**
	 * Exports the asset to public storage, resolves a MediaStore content URI for it and offers an
	 * ATTACH_DATA chooser with read and write grants. When no media URI can be found, nothing
	 * happens.
	 */
	private void launchSetAsIntent(int index) {
		if (wallpaperEnabled) {
			String fileName = getPhotoAssetPath(index);
			if (fileName != "") {
				Uri imageUri = exportImage(index, wallpaperEnabled);
				Uri imgMediaUri = findOrInsertMediaUri(
						Photogallery_1623084022_221fc5c99d_Content.this, new File(
								imageUri.getPath()));
				if (imgMediaUri != null) {
					Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
					intent.setDataAndType(imgMediaUri, "image/*");
					// The "mimeType" extra repeats the MIME type alongside setDataAndType.
					intent.putExtra("mimeType", "image/*");
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
							| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					Intent chooser = Intent.createChooser(intent,
							getString(R.string.set_as_chooser_title));
					chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					String title = getActivityTitleForAnalytics();
					try {
						startActivity(chooser);
					} catch (ActivityNotFoundException e) {
						// When no activity handles the chooser, WallpaperHelper's fallback is
						// preferred. Failing that, the asset is streamed into WallpaperManager as
						// in setWallpaperFromAsset.
						if (WallpaperHelper.hasFallback()) {
							WallpaperHelper.showFallback(this);
						} else {
							try {
								if (fileName != "") {
									try {
										wallpaperPending = true;
										InputStream fis = getResources()
												.getAssets().open(fileName);
										WallpaperManager wm = WallpaperManager
												.getInstance(Photogallery_1623084022_221fc5c99d_Content.this);
										wm.setStream(fis);
										String activityTitle = getActivityTitleForAnalytics();
									} catch (IOException e1) {
										wallpaperPending = false;
										Toast.makeText(
												Photogallery_1623084022_221fc5c99d_Content.this,
												R.string.failed_to_set_wallpaper,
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

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Restores the caption flag, defaulting to shown, before the superclass restores the
		// views.
		if (savedInstanceState != null) {
			captionsShown = savedInstanceState.getBoolean("CaptionState", true);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	protected boolean isToolbarEnabled() {
		return true;
	}

	protected String getActivityTypeForAnalytics() {
		return "Photo";
	}

	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1623084022_221fc5c99d_activity_title);
	}

	// Detail screens use the pinned variant of the unpinned styles.
	@Override
	protected int getDetailOverridesResId() {
		int detailOverridesResId = super.getDetailOverridesResId();
		if (detailOverridesResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
			detailOverridesResId = R.style.DetailOverrides_PinnedWithBackgroundImage;
		} else if (detailOverridesResId == R.style.DetailOverrides_UnpinnedNoImage) {
			detailOverridesResId = R.style.DetailOverrides_PinnedNoImage;
		}
		// Any other style id is returned unchanged.
		return detailOverridesResId;
	}

	/**
	 * One static helper is shared by every instance of this activity.
	 */
	private static AndromoActivity.ActivityHelper navigationHelper = new AndromoActivity.ActivityHelper();

	public String[] getParentClassNamesArray() {
		Resources resources = getResources();
		// Parent class names come from the activity_000_classes resource array.
		return resources.getStringArray(R.array.activity_000_classes);
	}

	protected boolean isParentReachable() {
		return navigationHelper.isParentReachable(this, "material");
	}

	protected boolean isDetailActivity() {
		return true;
	}

	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	public void onStart() {
		super.onStart();
	}

	public void onResume() {
		super.onResume();
	}

	public void onPause() {
		super.onPause();
	}

	public void onStop() {
		super.onStop();
	}

	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu,
			View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		menu.setHeaderTitle(R.string.photo_context_menu_title);

		// Group ids 1 and 3 are what onContextItemSelected switches on. Every item id is 0.
		if (wallpaperEnabled)
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		if (shareEnabled)
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_main);
	}

	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setToolbarTitle(R.string.Photogallery_1623084022_221fc5c99d_activity_title);

		// Without saved state, captions start shown exactly when they are available. This must
		// happen before the adapter is built, so the first pages get the right state.
		if (icicle != null)
			captionsShown = icicle.getBoolean("CaptionState", true);
		else
			captionsShown = captionsAvailable;

		imageHelper = ImageCache.getInstance(this);

		// Registered here and unregistered in onDestroy, so the receiver lives as long as the
		// activity.
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		this.registerReceiver(wallpaperReceiver, filter);

		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

		pager = (PhotoViewPager) findViewById(R.id.pager);

		// Converts 16 dp to pixels for the gap between pages: at density 2.0 the margin is 32 px.
		float pageMargin = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 16,
				getResources().getDisplayMetrics());
		pager.setPageMargin((int) pageMargin);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);

		if (restorePosition) {
			// -1 means the "index_position" extra is absent. The jump uses no smooth scroll, so
			// the gallery opens directly on that photo.
			int startPosition = -1;
			Bundle extras = getIntent().getExtras();
			if (extras != null)
				startPosition = extras.getInt("index_position", -1);
			if (startPosition != -1) {
				pager.setCurrentItem(startPosition, false);
			}
		}

		findViewById(R.id.contentAdLayout);
		int contentAdType = AdConfig.Settings.adType;
		AdManager.loadAds();
	}

	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(wallpaperReceiver);
	}

	/**
	 * Runs after the delayed ad load.
	 */
	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		findViewById(R.id.contentAdLayout);
		int contentAdType = AdConfig.Settings.adType;
		AdManager.loadAds();
	}

	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			// Uses the same "CaptionState" key that onCreate and onRestoreInstanceState read.
			savedInstanceState.putBoolean("CaptionState", captionsShown);
		}
	}

}
