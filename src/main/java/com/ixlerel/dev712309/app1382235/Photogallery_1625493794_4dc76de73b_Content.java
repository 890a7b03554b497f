/*
 * Shows a swipeable gallery of photos bundled as assets, one viewer fragment per page, built from
 * three parallel string arrays of file names, titles and captions. The pager adapter creates
 * fragments on demand and keeps weak references to live ones, so toggling captions can reach pages
 * already built, while pages built later read the shared captionsVisible flag. Sharing copies the
 * current asset into the app's files directory and sends it through a file provider URI. Setting a
 * wallpaper first needs write-storage permission, then either exports the photo to the public
 * Pictures folder and opens an attach-data chooser, or hands the asset stream to WallpaperManager.
 * A receiver registered in onCreate and unregistered in onDestroy shows a success toast only while
 * wallpaperChangePending is set.
 */
package com.ixlerel.dev712309.app1382235;

import android.app.WallpaperManager;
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

public class Photogallery_1625493794_4dc76de73b_Content extends AndromoActivity implements ViewPager.OnPageChangeListener
{

	/**
	 * Static helper shared by every instance of this activity; isParentReachable is its only use
	 * here.
	 */
	private static AndromoActivity.ActivityHelper parentNavigator = new AndromoActivity.ActivityHelper();

	/**
	 * Adapter and pager are created in onCreate; every menu, page and permission handler assumes
	 * onCreate has already run.
	 */
	PhotoPagerAdapter pagerAdapter;
	PhotoViewPager viewPager;

	int pendingPosition = -1;
	/**
	 * Set to 2 in ensureStoragePermission before any request, and onRequestPermissionsResult
	 * matches that value in its case 2.
	 */
	private int permissionRequestCode;

	private boolean restoreIndex = true;
	/**
	 * Fixed when the activity is constructed; gates the menu items and both wallpaper paths.
	 */
	private boolean wallpaperAllowed = !FeatureFlags.isWallpaperDisabled();
	private boolean shareAllowed = true;
	private boolean captionsAllowed = true;

	/**
	 * Only a starting value; onCreate always overwrites it from the saved state or
	 * captionsAllowed.
	 */
	private boolean captionsVisible = captionsAllowed;
	private ImageCache imageCache = null;
	/**
	 * True only between starting a direct WallpaperManager set and the next wallpaper-changed
	 * broadcast, so the receiver toasts only for changes this activity started; it is reset if
	 * opening the asset fails.
	 */
	private boolean wallpaperChangePending = false;

	/**
	 * Final, so the same instance that onCreate registers is the one onDestroy unregisters.
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();

	@SuppressWarnings("WeakerAccess")
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter
	{
		/**
		 * Maps a position to the fragment most recently instantiated there. Entries are cleared
		 * but never removed, so a lookup can return a reference whose get() is null; callers treat
		 * that as no live page.
		 */
		Map<Integer, WeakReference<Fragment>> fragmentCache = new HashMap<>();

		public PhotoPagerAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public Fragment getItem(int position)
		{
			final Resources resources = getResources();

			if (resources == null)
				return null;

			// The arrays are parallel: a position valid in the files array must also be valid in
			// the titles and captions arrays, or indexing them throws.
			final String[] photoFileArray = resources.getStringArray(R.array.Photogallery_1625493794_4dc76de73b_photo_files);
			final String[] photoTitleArray = resources.getStringArray(R.array.Photogallery_1625493794_4dc76de73b_photo_titles);
			final String[] photoCaptionArray = resources.getStringArray(R.array.Photogallery_1625493794_4dc76de73b_photo_captions);

			if (photoFileArray == null || photoTitleArray == null || photoCaptionArray == null)
				return null;

			// Same folder prefix as getAssetPath builds; the two must stay in sync or shared and
			// displayed files differ.
			final String photoFile = "Photogallery_1625493794_4dc76de73b/gallery_29/" + photoFileArray[position];
			final String photoTitle = photoTitleArray[position];
			final String photoCaption = photoCaptionArray[position];

			// captionsVisible is read at creation time, so a page created after a toggle starts in
			// the current caption state.
			return PhotoViewerFragment.newInstance(photoFile, photoTitle, photoCaption, captionsVisible, imageCache);
		}

		@Override
		public int getCount()
		{
			final Resources resources = getResources();
			// Page count is the length of the files array alone, reread on every call.
			final String[] photoFileArray = resources.getStringArray(R.array.Photogallery_1625493794_4dc76de73b_photo_files);
			return photoFileArray.length;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			// The superclass returns the fragment the manager already holds for this position, or
			// calls getItem for a new one; refreshFragment relies on this to reach a page.
			Object fragmentObject = super.instantiateItem(container, position);

			if (fragmentObject != null)
			{
				PhotoViewerFragment fragment = (PhotoViewerFragment)fragmentObject;
				WeakReference<Fragment> ref = fragmentCache.get(position);

				// The old reference is cleared before being replaced, so anything still holding it
				// sees null rather than a stale fragment.
				if (ref != null)
					ref.clear();

				fragmentCache.put(position, new WeakReference<Fragment>(fragment));
			}

			return fragmentObject;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			super.destroyItem(container, position, object);
			// The entry stays in the map after clearing; the caption loop in onOptionsItemSelected
			// skips it because get() returns null.
			WeakReference<Fragment> ref = fragmentCache.get(position);

			if (ref != null)
				ref.clear();
		}
	}

	@SuppressWarnings("unused")
	@Override
	public void onPageScrollStateChanged(int state)
	{
		// This method is only implemented to comply the interface.
	}

	@SuppressWarnings({"TryFinallyCanBeTryWithResources", "SameParameterValue"})
	private static void copyAssetToFile(AssetFileDescriptor sourceAssetFile, File destination) throws IOException
	{
		InputStream astream = null;
		OutputStream output = null;

		try
		{
			byte[] buffer = new byte[8 * 1024];
			astream = new BufferedInputStream(sourceAssetFile.createInputStream());
			output = new BufferedOutputStream(new FileOutputStream(destination));

			int len;
			// Only len bytes of each chunk are written; a 20000-byte asset is written as 8192,
			// 8192, then 3616 bytes.
			while ((len = astream.read(buffer)) != -1)
				output.write(buffer, 0, len);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			throw e;

		}
		finally
		{
			try
			{
				if (astream != null)
					astream.close();

				if (output != null)
					output.close();
			}
			catch (IOException e2)
			{
				e2.printStackTrace();
				throw e2;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Photogallery_1625493794_4dc76de73b_activity_title);
		// After recreation the saved "CaptionState" wins, defaulting to true; on a fresh start the
		// value comes from captionsAllowed.
		captionsVisible = savedInstanceState != null ? savedInstanceState.getBoolean("CaptionState", true) : captionsAllowed;
		// Set before the adapter is attached so every fragment built by getItem receives the
		// cache.
		imageCache = ImageCache.getInstance(this);

		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, filter);

		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
		viewPager = (PhotoViewPager)findViewById(R.id.pager);
		// The 16 dp page gap is converted to pixels for the current screen; at a density of 2.0
		// that is 32 px.
		viewPager.setPageMargin( (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()) );
		viewPager.setAdapter(pagerAdapter);
		// Without this listener onPageSelected and onPageScrolled never run, and pages would keep
		// stale caption states.
		viewPager.setOnPageChangeListener(this);

		if (restoreIndex)
		{
			int position = -1;
			// An "index_position" extra picks the first page shown, without animation; a missing
			// extra or -1 keeps page 0.
			Bundle bundle = getIntent().getExtras();

			if (bundle != null)
				position = bundle.getInt("index_position", -1);

			if (position != -1)
				viewPager.setCurrentItem(position, false);
		}

		findViewById(R.id.contentAdLayout);
		int contentAdType = AdConfig.Settings.adType;
		AdManager.loadAds();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		// Reads the same key and default as onCreate, so both restore paths agree.
		if (savedInstanceState != null)
			captionsVisible = savedInstanceState.getBoolean("CaptionState", true);

		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onDelayedAdLoad()
	{
		super.onDelayedAdLoad();
		findViewById(R.id.contentAdLayout);
		int contentAdType = AdConfig.Settings.adType;
		AdManager.loadAds();
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState)
	{
		super.onSaveInstanceState(savedInstanceState);

		// Stored under "CaptionState", the key onCreate and onRestoreInstanceState read back.
		if (savedInstanceState != null)
			savedInstanceState.putBoolean("CaptionState", captionsVisible);
	}

	@Override
	public void onPageSelected(int position)
	{
		// The pager's currentView is reset on each page change, then the newly selected page gets
		// the current caption state without animation.
		viewPager.currentView = null;
		refreshFragment(position, captionsVisible, false);
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Pairs with registerReceiver in onCreate; both must stay in step.
		unregisterReceiver(wallpaperReceiver);
	}

	private void refreshFragment(int position, boolean showCaption, boolean animate)
	{
		// Out-of-range positions are ignored, so onPageScrolled can pass position + 1 on the last
		// page; with 5 pages, position 5 returns here.
		if (position < 0 || position >= pagerAdapter.getCount())
			return;

		// instantiateItem also refreshes the weak reference in fragmentCache for this position.
		PhotoViewerFragment fragment = (PhotoViewerFragment)pagerAdapter.instantiateItem(viewPager, position);

		if (fragment != null)
			fragment.setCaptionsVisible(showCaption, animate);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		// Both the page scrolled from and the one sliding in get the caption state, so the
		// incoming page already matches when it appears.
		refreshFragment(position, captionsVisible, false);
		refreshFragment(position + 1, captionsVisible, false);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu, v, menuInfo);
		// onContextItemSelected tells items apart by group id (1 wallpaper, 3 share), since every
		// item here has item id 0.
		menu.setHeaderTitle(R.string.photo_context_menu_title);

		if (wallpaperAllowed)
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);

		if (shareAllowed)
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		final int pos = viewPager.getCurrentItem();

		if (pos == -1)
			return super.onContextItemSelected(item);

		switch (item.getGroupId())
		{
			case 1:
			{
				// The wallpaper is not set here: ensureStoragePermission sets it at once, or
				// onRequestPermissionsResult sets it after a grant.
				if (wallpaperAllowed)
					ensureStoragePermission();

				return true;
			}

			case 2:
			{
				return true;
			}

			case 3:
			{
				if (shareAllowed)
				{
					Intent shareChooser = createShareChooser(pos);

					if (shareChooser != null)
						startActivity(shareChooser);
				}

				return true;
			}

			default:
				return super.onContextItemSelected(item);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);

		if (menu != null)
		{
			// The captions and wallpaper items come from the menu resource and are removed when
			// disallowed; share is added in code with R.id.share.
			if ( !captionsAllowed)
				menu.removeItem(R.id.captions);

			if ( !wallpaperAllowed)
				menu.removeItem(R.id.set_as_wallpaper);
		}

		if (shareAllowed)
		{
			MenuItem shareMenuItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);

			if (shareMenuItem != null)
			{
				shareMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

				if (shareMenuItem != null)
				{
					shareMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
					shareMenuItem.setIcon(R.drawable.ic_share_black_24dp);
				}
			}
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.id.captions:
				// The flag flips first, so the refresh below and any later getItem use the new
				// value.
				captionsVisible = !captionsVisible;
				final int pos = viewPager.getCurrentItem();

				// The current page animates the change. The other pages still alive only update
				// their captions, and pages created later read captionsVisible in getItem.
				refreshFragment(pos, captionsVisible, true);

				// Only fragments that are still alive get the new caption state
				for (int i = 0; i < pagerAdapter.getCount(); i++)
				{
					Fragment cached = null;
					// Positions with no entry or a cleared reference are skipped; they pick up
					// captionsVisible in getItem when rebuilt.
					WeakReference<Fragment> ref = pagerAdapter.fragmentCache.get(i);

					if (ref != null)
						cached = ref.get();

					PhotoViewerFragment fragment = (PhotoViewerFragment)cached;

					// The current page is skipped because it already got the animated change
					// above.
					if (i != pos && fragment != null)
						fragment.setCaptionsVisible(captionsVisible, false);
				}

				return true;

			case R.id.set_as_wallpaper:
				// Same permission-first path as the wallpaper context-menu item.
				ensureStoragePermission();
				return true;

			case R.id.share:
			{
				final int viewerPos = viewPager.getCurrentItem();
				Intent shareChooser = createShareChooser(viewerPos);

				if (shareChooser != null)
					startActivity(shareChooser);

				return true;
			}

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void setContentView()
	{
		setContentView(R.layout.photo_main);
	}

	@Override
	protected boolean isParentReachable()
	{
		return parentNavigator.isParentReachable(this, "material");
	}

	@Override
	protected boolean getHandleCustomWindowColor()
	{
		return false;
	}

	@Override
	protected boolean isDetailActivity()
	{
		return true;
	}

	@Override
	protected boolean isToolbarEnabled()
	{
		return true;
	}

	@Override
	public String[] getParentClassNamesArray()
	{
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected String getActivityTypeForAnalytics() { return "Photo"; }

	@Override
	protected String getActivityTitleForAnalytics()
	{
		return getString(R.string.Photogallery_1625493794_4dc76de73b_activity_title);
	}

	@Override
	protected int getDetailOverridesResId()
	{
		int defaultOverridesResId = super.getDetailOverridesResId();

		// The two unpinned detail styles map to their pinned counterparts, and any other style
		// passes through; UnpinnedNoImage becomes PinnedNoImage.
		if (defaultOverridesResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
			return R.style.DetailOverrides_PinnedWithBackgroundImage;

		else if (defaultOverridesResId == R.style.DetailOverrides_UnpinnedNoImage)
			return R.style.DetailOverrides_PinnedNoImage;

		else
			return defaultOverridesResId;
	}

	private void ensureStoragePermission()
	{
		permissionRequestCode = 2;

		// Exporting photos to the 'Pictures' folder needs permission to write external storage
		if (android.support.v4.content.ContextCompat.checkSelfPermission(this,
			android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
		{
			// The rationale dialog appears only when the system says to show one; only its OK
			// button goes on to request the permission.
			if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
			{
				showPermissionRationale(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						if (which == DialogInterface.BUTTON_POSITIVE)
							android.support.v4.app.ActivityCompat.requestPermissions(Photogallery_1625493794_4dc76de73b_Content.this,
								new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
					}
				});
			}
			else
				android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
		}
		else
			applyWallpaper(viewPager.getCurrentItem());
	}

	/**
	 * The same listener serves OK and Cancel, so it must check which button was pressed.
	 */
	private void showPermissionRationale(String message, DialogInterface.OnClickListener listener)
	{
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
		builder.setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener);
		android.support.v7.app.AlertDialog dialog = builder.create();
		dialog.show();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults)
	{
		switch (requestCode)
		{
			case 2:
			{
				// The wallpaper uses the page current when the result arrives; a denial or an
				// empty result array does nothing.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
					applyWallpaper(viewPager.getCurrentItem());
			}
			break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}
	}

	/**
	 * Returns the literal "" for an out-of-range position or an empty entry. Callers compare the
	 * result to "" with == and !=, which works because this empty case returns that same interned
	 * literal.
	 */
	private String getAssetPath(final int position)
	{
		final String[] pathArray = getResources().getStringArray(R.array.Photogallery_1625493794_4dc76de73b_photo_files);

		// With a 5-entry array, position 5 or -1 gives "".
		if ((position < 0 || position >= pathArray.length) || ("".equals(pathArray[position])))
			return "";

		return "Photogallery_1625493794_4dc76de73b/gallery_29/" + pathArray[position];
	}

	private Intent createShareChooser(final int position)
	{
		if (!shareAllowed)
			return null;

		Intent intent = createShareIntent(position);
		// Null when sharing is off or the intent could not be built; both callers then skip
		// startActivity.
		return (intent != null) ? android.content.Intent.createChooser(intent, getString(R.string.share_using)) : null;
	}

	private Intent createShareIntent(final int position)
	{
		if (!shareAllowed)
			return null;

		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("image/*");

		final String assetPath = getAssetPath(position);

		if ("" != assetPath)
		{
			// Each listed file name needs a dot: lastIndexOf returns -1 otherwise, and
			// substring(-1) throws. "beach.jpg" gives ".jpg".
			final String ext = assetPath.substring(assetPath.lastIndexOf("."));
			// The name is the current millisecond count plus the extension, so each share writes a
			// new file in the app's files directory.
			final String fileName = System.currentTimeMillis() + ext;
			File sendFile = new File(getFilesDir(), fileName);

			try
			{
				InputStream is = getAssets().open(assetPath);
				byte[] buffer = new byte[1024];
				FileOutputStream fos = new FileOutputStream(sendFile);
				int count;

				// The copy stops when read returns 0 or -1.
				while ((count = is.read(buffer, 0, 1024)) > 0)
					fos.write(buffer, 0, count);

				fos.close();
				is.close();

				// The authority is the package name plus ".provider"; the read-grant flag lets the
				// receiving app open the URI. Any exception during copy or lookup returns null, so
				// no chooser opens.
				Uri fileUri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", sendFile);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.putExtra(Intent.EXTRA_STREAM, fileUri);
				return intent;
			}
			catch(Exception ignored)
			{
				return null;
			}
		}

		return null;
	}

	private void applyWallpaper(final int position)
	{
		if (!wallpaperAllowed)
			return;

		// From GINGERBREAD on, the chooser path is always taken. The direct WallpaperManager path
		// runs only below that level, and only when WallpaperHelper.prefersChooser() is false.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser())
			setWallpaperViaChooser(position);
		else
		{
			final String assetPath = getAssetPath(position);

			if ("" != assetPath)
			{
				try
				{
					// Set before setStream so the wallpaper-changed broadcast that follows is
					// matched to this request.
					wallpaperChangePending = true;

					InputStream is = getResources().getAssets().open(assetPath);
					WallpaperManager wm = WallpaperManager.getInstance(this);
					wm.setStream(is);
					getActivityTitleForAnalytics();
				}
				catch (IOException e)
				{
					wallpaperChangePending = false;
					Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	private Uri exportPhoto(final int position, boolean forWallpaper)
	{
		final String assetPath = getAssetPath(position);

		if ("" == assetPath)
			return null;

		// The relative asset path parses to a URI whose last segment is the file name, for example
		// "beach.jpg".
		Uri srcUri = Uri.parse(assetPath);

		if (srcUri == null)
			return null;

		final String filenameWithExt = srcUri.getLastPathSegment();
		String filename, extension = filenameWithExt.substring(filenameWithExt.lastIndexOf("."));

		if (forWallpaper)
		{
			// For a wallpaper the base name is always "wallpaper": beach.jpg exports as
			// wallpaper.jpg, then wallpaper1.jpg, wallpaper2.jpg on later exports.
			if ((filenameWithExt != null) && !"".equals(filenameWithExt))
			{
				extension = filenameWithExt.substring(filenameWithExt.lastIndexOf("."));
				filename = "wallpaper";
			}
			else
			{
				filename = "wallpaper";
				extension = ".jpg";
			}
		}
		else
		{
			if ((filenameWithExt == null) || "".equals(filenameWithExt))
			{
				filename = "image";
				extension = ".jpg";
			}
			else
			{
				extension = filenameWithExt.substring(filenameWithExt.lastIndexOf("."));
				filename = filenameWithExt;
			}
		}

		final String folderName = "Example Studio";
		File exDir;

		// FROYO and later use the public Pictures directory; older builds assemble the same path
		// under the external storage root.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO)
			exDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + folderName);
		else
			exDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + folderName);

		if (!exDir.exists())
			exDir.mkdirs();

		String directoryPath = exDir.getAbsolutePath();
		String destFilePath = null;

		if (directoryPath != null)
			destFilePath = uniqueFilePath(directoryPath, filename, extension);

		Uri destFileUri = null;

		if (destFilePath != null)
		{
			destFileUri = Uri.parse(destFilePath);
			final File destFile = destFileUri != null ? new File(destFileUri.getPath()) : null;

			if (destFile != null)
			{
				try
				{
					// openFd reads the asset through a file descriptor. On IOException the trace
					// is printed and the URI is still returned; getMediaStoreUri then checks
					// whether the file exists.
					copyAssetToFile(getResources().getAssets().openFd(assetPath), destFile);
					// The scan broadcast asks the media scanner to index the new file, so the
					// media store can report it.
					sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destFileUri));
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}

		return destFileUri;
	}

	private void setWallpaperViaChooser(int position)
	{
		if (!wallpaperAllowed)
			return;

		final String assetPath = getAssetPath(position);

		if ("" == assetPath)
			return;

		// wallpaperAllowed is true past the guard above, so the export always uses the "wallpaper"
		// base name.
		Uri destFileUri = exportPhoto(position, wallpaperAllowed);
		Uri mediaStoreUri = getMediaStoreUri(this, new File(destFileUri.getPath()));

		// Null when the file is neither in the media store nor on disk; nothing is launched then.
		if (mediaStoreUri == null)
			return;

		Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
		intent.setDataAndType(mediaStoreUri, "image/*");
		intent.putExtra("mimeType", "image/*");
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		Intent pickIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
		// The NEW_TASK flag is added to the chooser intent itself.
		pickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		getActivityTitleForAnalytics();

		try
		{
			startActivity(pickIntent);
			return;
		}
		catch (android.content.ActivityNotFoundException ignored)
		{
			// With no app to handle the chooser, an available helper fallback is shown; otherwise
			// the asset goes straight to WallpaperManager, with the same pending-flag handling as
			// applyWallpaper.
			if (WallpaperHelper.hasFallback())
			{
				WallpaperHelper.showFallback(this);
				return;
			}

			try
			{
				if ("" != assetPath)
				{
					try
					{
						wallpaperChangePending = true;

						InputStream is = getResources().getAssets().open(assetPath);
						WallpaperManager wm = WallpaperManager.getInstance(this);
						wm.setStream(is);
						getActivityTitleForAnalytics();
					}
					catch (IOException e)
					{
						wallpaperChangePending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
			catch (NullPointerException e)
			{
				return;
			}
		}
	}

	/**
	 * Finds the media-store row whose DATA column equals the file path and returns its content
	 * URI, so id 42 gives EXTERNAL_CONTENT_URI/42. With no row but an existing file it inserts
	 * one; otherwise it returns null.
	 */
	private static Uri getMediaStoreUri(Context context, File imageFile)
	{
		String filePath = imageFile.getAbsolutePath();
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ", new String[] { filePath }, null);

		if (cursor != null && cursor.moveToFirst())
		{
			int mediaId = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
			return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(mediaId));
		}
		else
		{
			if (imageFile.exists())
			{
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.DATA, filePath);
				return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			}

			return null;
		}
	}

	private static String uniqueFilePath(String directoryPath, String filename, String extension)
	{
		File file = new File(directoryPath, filename + extension);

		for (int i = 1; file.exists(); i++)
			file = new File(directoryPath, filename + i + extension);

		return "file://" + directoryPath + File.separator + file.getName();
	}

	/**
	 * Runs on the main thread, since registerReceiver is called without a handler; it reads and
	 * clears the activity's pending flag, so each direct set gets at most one toast.
	 */
	final class WallpaperChangeReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (wallpaperChangePending)
			{
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperChangePending = false;
			}
		}
	}
}
