/*
 * Shows a swipeable, full-screen photo gallery. Its pages come from a string-array resource of
 * asset file names, and the inner pager adapter builds a PhotoViewerFragment for each position.
 * The activity keeps one caption-visibility flag, pushes it to the visible fragments as pages
 * scroll or the menu toggles it, and saves it across recreation under "CaptionState". Sharing
 * copies the current asset into private storage and sends it through a file provider URI. Setting
 * a wallpaper first checks the write-storage permission, then either copies the asset into public
 * Pictures and opens an attach-data chooser, or streams it straight to WallpaperManager. A
 * receiver registered in onCreate and unregistered in onDestroy toasts when a direct set
 * completes.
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

public class Photogallery_1623084083_f613e6a6d3_Content extends AndromoActivity implements ViewPager.OnPageChangeListener
{
	/**
	 * The current item of this pager is the page index that the share, wallpaper and caption
	 * actions act on.
	 */
	PhotoViewPager viewPager;
	/**
	 * Besides creating the pages, the adapter keeps weak references to live fragments by position,
	 * which the caption toggle walks.
	 */
	PhotoPagerAdapter pagerAdapter;

	//-------------------------------------------------------------------------------------------
	// ===== F  I  E  L  D  S ================================================================
	//-------------------------------------------------------------------------------------------	
	private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();
	int initialIndex = -1;
	/**
	 * When true, onCreate opens the gallery at the "index_position" extra of the launching intent.
	 */
	private boolean useIndexExtra = true;
	/**
	 * This flag gates the context menu entry, the options menu item and both wallpaper methods, so
	 * a disabled wallpaper feature has no path to WallpaperManager.
	 */
	private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
	private boolean shareEnabled = true;
	private boolean captionsEnabled = true;
	/**
	 * Set to 2 before a request; onRequestPermissionsResult handles only code 2 and sets the
	 * wallpaper there.
	 */
	private int permissionRequestCode;
	/**
	 * Registered for ACTION_WALLPAPER_CHANGED in onCreate and unregistered in onDestroy.
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();

	/**
	 * Set just before a direct setStream and cleared on failure or by the receiver, so the success
	 * toast appears only for a wallpaper change this activity started.
	 */
	private boolean wallpaperSetPending = false;
	/**
	 * The user's current caption choice. It starts from captionsEnabled and is overwritten from
	 * saved state in onCreate and onRestoreInstanceState.
	 */
	private boolean captionState = captionsEnabled;
	/**
	 * Stays null until onCreate fetches the instance; every fragment created by getItem receives
	 * this same cache.
	 */
	private ImageCache imageCache = null;

	//-------------------------------------------------------------------------------------------
	// ===== A S S E T S  H A N D L I N G ================================================================
	//-------------------------------------------------------------------------------------------
	private Uri copyImageToPictures(int index, boolean wallpaperImage) {
		String assetPath = getAssetPath(index);
		if (assetPath == "") {
			return null;
		}

		Uri result = null;
		File outFile = null;
		String outFileName = null;
		String fileExtCheck = ".jpg";
		Uri assetUri = Uri.parse(assetPath);
		if (assetUri != null)
		{
			outFileName = assetUri.getLastPathSegment();
			// The extension runs from the last dot to the end, so "sea.png" gives ".png".
			fileExtCheck = outFileName.substring(outFileName.lastIndexOf("."));
			if (wallpaperImage)
			{
				if (outFileName != null && !"".equals(outFileName))
				{
					fileExtCheck = outFileName.substring(outFileName.lastIndexOf("."));
					outFileName = "wallpaper";
				}
				else
				{
					outFileName = "wallpaper";
					fileExtCheck = ".jpg";
				}
			}
			else
			{
				if (outFileName == null || "".equals(outFileName))
				{
					outFileName = "image";
					fileExtCheck = ".jpg";
				}
			}

			// Before Froyo there is no public-directory API, so the same Pictures subfolder path
			// is assembled by hand from the external storage root.
			File file;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
			{
				file = new File(
						Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
						File.separator + "Example Studio");
			} else
			{
				file = new File(
						Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Example Studio");
			}

			if (!file.exists())
			{
				file.mkdirs();
			}

			String folderStr = file.getAbsolutePath();
			if (folderStr != null)
			{
				String filePath = buildUniqueFilePath(folderStr, outFileName, fileExtCheck);
				result = Uri.parse(filePath);
				if (result != null)
				{
					outFile = new File(result.getPath());
				}
			}

			if (outFile != null)
			{
				try
				{
					copyAssetToFile(this.getResources().getAssets().openFd(assetPath), outFile);

					// The scan broadcast lets the media provider index the copy; getMediaUri later
					// looks the file up by path in that provider.
					Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result);
					sendBroadcast(mediaScanIntent);
				}
				catch (IOException ioe)
				{
					ioe.printStackTrace();
				}
			}
		}

		return result;
	} // copyImageToPictures

	private static Uri getMediaUri(Context context, File file){
		// Resolves a file to a MediaStore content URI. It first looks for an image row whose DATA
		// column equals the absolute path and builds EXTERNAL_CONTENT_URI/<id> from it. If there
		// is no row but the file exists, it inserts a row holding just the path and returns the
		// URI from the insert. If the file is missing too, it returns null and the chooser is
		// never shown.
		final String path = file.getAbsolutePath();
		Cursor c = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID },
				MediaStore.Images.Media.DATA + "=? ",
				new String[] {path}, null);
		if (c != null && c.moveToFirst()) {
			int id = c.getInt(c.getColumnIndex(MediaStore.MediaColumns._ID));
			Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			return Uri.withAppendedPath(baseUri, "" + id);
		} else {
			if (file.exists()) {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.DATA, path);
				return context.getContentResolver().insert(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			} else {
				return null;
			}
		}
	} // getMediaUri

	/**
	 * This method builds a file path, based on the file name given.
	 * If a file with the same or a very similar name already exists in the specified destination,
	 * the method tries to create unique names by appending some numbers to the given file name.
	 * @param folders The folders that already exist in the full file path given.
	 * @param fileName The desired file name to be used and appended to the folder given.
	 * @param ext The file's extension.
	 * @return A unique file path, or the desired file path if it is unique already.
	 */
	private static String buildUniqueFilePath(String folders, String fileName, String ext) {
		String tempFileName = fileName + ext;
		int count = 0;
		File lFile = new File(folders, tempFileName);

		while (lFile.exists()) {
			count++;
			tempFileName = fileName + count + ext;
			lFile = new File(folders, tempFileName);
		}

		return "file://" + folders + File.separator + tempFileName;
	} // buildUniqueFilePath

	private void checkPermissionAndSetWallpaper() {
		// The chooser path writes a copy into public storage, hence WRITE_EXTERNAL_STORAGE. If the
		// permission is already granted, the wallpaper is set for the current page at once.
		// Otherwise it is set later in onRequestPermissionsResult under request code 2.
		permissionRequestCode = 2;

		if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {
			// When a rationale is due, the system request is made only if the user presses the
			// dialog's positive button.
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

				showPermissionRationale(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Any other button closes the
						// rationale without asking.
						if (which == DialogInterface.BUTTON_POSITIVE) {
							ActivityCompat.requestPermissions(Photogallery_1623084083_f613e6a6d3_Content.this,
									new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
									permissionRequestCode);
						}
					}
				});

			} else {
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
			}
		} else {
			setWallpaper(viewPager.getCurrentItem());
		}
	} // checkPermissionAndSetWallpaper

	/**
	 * Positions outside the adapter are ignored, so callers may pass position + 1 on the last page.
	 * instantiateItem hands back the existing fragment or creates one.
	 */
	private void updateFragment(int position, boolean captionState, boolean fromOptionsState) {
		// The bounds check lets onPageScrolled pass position + 1 blindly. fromOptionsState is
		// passed through unchanged to the fragment.
		if (position >= 0
				&& position < pagerAdapter.getCount()) {
			// instantiateItem also refreshes fragmentRefs for this position, so the caption toggle
			// later sees the same instance.
			Fragment fragment = (Fragment) pagerAdapter.instantiateItem(viewPager, position);
			if (fragment != null) {
				((PhotoViewerFragment) fragment).setCaptionsVisible(captionState, fromOptionsState);
			}
		}
	}

	//-------------------------------------------------------------------------------------------
	// ===== S  U  P  P  O  R  T  I  N  G   ===============================================================
	//-------------------------------------------------------------------------------------------
	private static void copyAssetToFile(AssetFileDescriptor assetFileDescriptor, File outFile) throws IOException {
		// Streams the asset into outFile in 8 KB chunks through buffered streams. The finally
		// block closes whichever streams were opened, whether the copy finished or threw.
		// IOExceptions are printed and rethrown, so the caller decides how to react.
		InputStream inputStream = null;
		OutputStream outputStream = null;
		try {
			byte[] buf = new byte[8192];
			inputStream = new BufferedInputStream(assetFileDescriptor.createInputStream());
			outputStream = new BufferedOutputStream(new FileOutputStream(outFile));

			int c;
			// read returns the number of bytes actually filled, which can be less than 8192 on the
			// last chunk, and -1 at end of stream.
			while ((c = inputStream.read(buf)) != -1) {
				outputStream.write(buf, 0, c);
			}
		}
		catch(IOException ioException)
		{
			ioException.printStackTrace();
			throw ioException;
		}
		finally
		{
			try
			{
				if (inputStream != null)
				{
					inputStream.close();
				}
				if (outputStream != null)
				{
					outputStream.close();
				}
			}
			catch(IOException ioException)
			{
				ioException.printStackTrace();
				throw ioException;
			}
		}
	} // copyAssetToFile

	//-------------------------------------------------------------------------------------------
	// ===== C  O  N  T  E  X  T  ,  OPTIONS MENU & DIALOGS ===============================================================
	//-------------------------------------------------------------------------------------------
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		// The group id carries the action (1 wallpaper, 3 share) while every item id is 0, so
		// onContextItemSelected must switch on the group id.
		menu.setHeaderTitle(R.string.photo_context_menu_title);

		if (wallpaperEnabled) {
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		}
		if (shareEnabled) {
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
		}
	} // onCreateContextMenu

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		final int currentPage = viewPager.getCurrentItem();
		// Guards against a pager with no current page before any action uses the index.
		if (currentPage == -1) {
			return super.onContextItemSelected(item);
		}

		Intent intent;

		switch (item.getGroupId()) {
			case 1:
				if (wallpaperEnabled) {
					checkPermissionAndSetWallpaper();
				}
				return true;

			// Group 2 is never added by onCreateContextMenu; it is consumed without an action.
			case 2:
				return true;

			case 3:
				if (shareEnabled) {
					intent = createShareChooser(currentPage);
					if (intent != null) {
						startActivity(intent);
					}
				}
				return true;
		}

		return super.onContextItemSelected(item);
	} // onContextItemSelected

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// The captions and wallpaper items come from the XML menu and are removed when their
		// feature is off. The share item is added in code so that it only exists when sharing is
		// enabled.
		inflater.inflate(R.menu.photo_viewer_options_menu, menu);

		if (menu != null) {
			if (!captionsEnabled) {
				menu.removeItem(R.id.captions);
			}
			if (!wallpaperEnabled) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}

		if (shareEnabled) {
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
	} // onCreateOptionsMenu

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;

		switch (item.getItemId()) {
			case R.id.captions:
				// Flips the shared flag and applies it to the current page with fromOptionsState
				// true. Every other live fragment gets false. Pages whose weak reference is
				// cleared or collected are skipped; they pick up captionState when getItem
				// recreates them.
				captionState = !captionState;
				int currentPagePosition = viewPager.getCurrentItem();
				updateFragment(currentPagePosition, captionState, true);
				for (int i = 0; i < pagerAdapter.getCount(); i++) {
					Fragment fragment = null;
					WeakReference<Fragment> weakReference = pagerAdapter.fragmentRefs.get(i);
					if (weakReference != null) {
						fragment = weakReference.get();
					}
					PhotoViewerFragment pagerFragment = (PhotoViewerFragment) fragment;
					if (i != currentPagePosition
							&& pagerFragment != null) {
						pagerFragment.setCaptionsVisible(captionState, false);
					}
				}
				return true;

			case R.id.share:
				intent = createShareChooser(viewPager.getCurrentItem());
				if (intent != null) {
					startActivity(intent);
				}
				return true;

			case R.id.set_as_wallpaper:
				checkPermissionAndSetWallpaper();
				return true;
		}

		return super.onOptionsItemSelected(item);
	} // onOptionsItemSelected

	private void showPermissionRationale(String message, DialogInterface.OnClickListener listener) {
		// Both buttons share one listener, so the listener itself must check which button was
		// pressed.
		new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
	}

	private Intent buildShareIntent(int shareImageNo) {
		if (!shareEnabled) {
			return null;
		}

		// Copies the asset into the app's private files directory under a millisecond-timestamp
		// name that keeps the asset's extension. It exposes the copy through a provider URI with
		// authority "<package>.provider" and grants the receiver read access. It returns null if
		// sharing is off, the index has no asset, or any step throws, so callers skip
		// startActivity.
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/*");

		String assetPath = getAssetPath(shareImageNo);

		if (assetPath != "") {
			String fileExtCheck = assetPath.substring(assetPath.lastIndexOf("."));
			String outFileName = System.currentTimeMillis() + fileExtCheck;

			File outFile = new File(getFilesDir(), outFileName);

			try {
				InputStream in = getAssets().open(assetPath);
				final int buffer_size = 1024;
				byte[] buffer = new byte[buffer_size];
				FileOutputStream out = new FileOutputStream(outFile);
				// A read of 0 or -1 ends the copy; only the bytes actually read are written.
				while (true) {
					int read = in.read(buffer, 0, buffer_size);
					if (read <= 0)
						break;
					out.write(buffer, 0, read);
				}
				out.close();
				in.close();

				// Share the private copy through the app's file provider
				Uri contentUri = FileProviderWrapper.getUriForFile(
						getApplicationContext(),
						getPackageName() + ".provider", outFile);

				shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
			}
			catch (Exception exc) {
				shareIntent = null;
			}
		}
		else {
			shareIntent = null;
		}

		return shareIntent;
	} // buildShareIntent

	private Intent createShareChooser(int position) {
		if (!shareEnabled) {
			return null;
		}

		// A null from buildShareIntent propagates, so both callers start an activity only when a
		// chooser was built.
		Intent shareIntent = buildShareIntent(position);
		if (shareIntent != null) {
			// create the chooser with the original intent
			return Intent.createChooser(shareIntent, getString(R.string.share_using));
		}

		return null;
	} // createShareChooser

	private String getAssetPath(int index) {
		// Returns "" for an index out of range or an empty array entry, and callers test for ""
		// before using the path. Valid entries are prefixed with the gallery's asset folder.
		String[] listAssets = getResources().getStringArray(R.array.Photogallery_1623084083_f613e6a6d3_photo_files);
		if (index >= 0 && index < listAssets.length && !"".equals(listAssets[index])) {
			return "Photogallery_1623084083_f613e6a6d3/gallery_24/" + listAssets[index];
		}
		return "";
	} // getAssetPath

	//-------------------------------------------------------------------------------------------
	// ===== F R A G M E N T S  &  A D A P T E R S ================================================================
	//-------------------------------------------------------------------------------------------
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
		/**
		 * Weak references keep destroyed page fragments from being held alive by this map. Entries
		 * are keyed by page position and are replaced on each instantiateItem.
		 */
		Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();

		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public final Fragment getItem(int position) {
			// Builds the page from the three parallel arrays at the same position. The titles and
			// captions arrays must be at least as long as the files array, because getCount uses
			// only the files array.
			Fragment result = null;
			Resources res = getResources();
			if (res != null) {
				String[] listAssets = res.getStringArray(R.array.Photogallery_1623084083_f613e6a6d3_photo_files);
				String[] listTitles = res.getStringArray(R.array.Photogallery_1623084083_f613e6a6d3_photo_titles);
				String[] listCaptions = res.getStringArray(R.array.Photogallery_1623084083_f613e6a6d3_photo_captions);
				if (listAssets != null && listTitles != null && listCaptions != null) {
					String assetPath = "Photogallery_1623084083_f613e6a6d3/gallery_24/" + listAssets[position];
					result = PhotoViewerFragment.newInstance(assetPath, listTitles[position], listCaptions[position], captionState, imageCache);
				}
			}
			return result;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Clears the reference but leaves the map entry, so later lookups for this position
			// return a reference whose get() is null.
			super.destroyItem(container, position, object);
			WeakReference<Fragment> weakReference = fragmentRefs.get(position);
			if (weakReference != null) {
				weakReference.clear();
			}
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// super returns either the fragment the manager already holds or a new one from
			// getItem. Any older reference is cleared and replaced so the map always points to the
			// latest instance.
			Object result = super.instantiateItem(container, position);
			if (result != null) {
				PhotoViewerFragment fragment = (PhotoViewerFragment) result;

				WeakReference<Fragment> weakReference = fragmentRefs.get(position);
				if (weakReference != null) {
					weakReference.clear();
				}

				fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
			}

			return result;
		}

		@Override
		public final int getCount() {
			// The page count equals the number of asset entries, and getItem indexes the other two
			// arrays with the same positions.
			String[] listAssets = getResources().getStringArray(R.array.Photogallery_1623084083_f613e6a6d3_photo_files);
			return listAssets.length;
		}
	} // PhotoPagerAdapter

	//-------------------------------------------------------------------------------------------
	// ===== B R O A D C A S T   R E C E I V E R S ====================================================
	//-------------------------------------------------------------------------------------------
	final class WallpaperSetReceiver extends BroadcastReceiver
	{
		@Override
		public final void onReceive(Context context, Intent intent)
		{
			// Any wallpaper change while the flag is set triggers the toast, and the reset limits
			// it to one toast per set.
			if (wallpaperSetPending)
			{
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperSetPending = false;
			}
		}
	}

	//-------------------------------------------------------------------------------------------
	// ===== L I F E C Y C L E  M E T H O D S ===============================================================
	//-------------------------------------------------------------------------------------------
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	} // onBackPressed

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setToolbarTitle(R.string.Photogallery_1623084083_f613e6a6d3_activity_title);

		// The saved value wins over the field, and it defaults to true when the key is missing.
		boolean captionsEnabled = this.captionsEnabled; // need this.captionsEnabled because variable captionsEnabled is local
		if (savedInstanceState != null)
		{
			// no need to restore from savedInstanceState here, but we grab the user's captions choice
			captionsEnabled = savedInstanceState.getBoolean("CaptionState", true);
		}
		this.captionState = captionsEnabled;

		// The cache is fetched before setAdapter, so the first fragments created receive it
		// instead of null.
		imageCache = ImageCache.getInstance(this);

		// register wallpaper changed receiver
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, intentFilter);

		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
		viewPager = (PhotoViewPager) findViewById(R.id.pager);

		// set up the margin for pager
		int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
		viewPager.setPageMargin(margin);

		viewPager.setAdapter(pagerAdapter);

		viewPager.setOnPageChangeListener(this);

		// -1 means the extra is absent, and the pager then stays on page 0. setCurrentItem with
		// false jumps without the slide animation.
		if (useIndexExtra)
		{
			Bundle bundle = getIntent().getExtras();
			int index = -1;
			if (bundle != null) {
				index = bundle.getInt("index_position", -1);
			}

			if (index != -1)
			{
				viewPager.setCurrentItem(index, false);
			}
		}

		// The same ad-loading steps run again in onDelayedAdLoad.
		findViewById(R.id.contentAdLayout);
		int adType = AdConfig.Settings.adType;
		AdManager.loadAds();
	} // onCreate

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		// Runs after onCreate and reapplies the saved caption choice before super restores the
		// view hierarchy.
		if (savedInstanceState != null)
		{
			// grab the user's captions choice
			captionState = savedInstanceState.getBoolean("CaptionState", true);
		}

		super.onRestoreInstanceState(savedInstanceState);
	} // onRestoreInstanceState

	@Override
	public void onStart() {
		super.onStart();
	} // onStart

	@Override
	public void onResume() {
		super.onResume();
	} // onResume

	@Override
	public void onPause() {
		super.onPause();
	} // onPause

	@Override
	public void onStop() {
		super.onStop();
	} // onStop

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wallpaperReceiver);
	} // onDestroy

	@Override
	public void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);

		if (outState != null)
		{
			// This key must match the one read in onCreate and onRestoreInstanceState.
			outState.putBoolean("CaptionState", captionState);
		}
	} // onSaveInstanceState

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		// Code 2 matches checkPermissionAndSetWallpaper; every other request code goes to the
		// superclass.
		switch (requestCode) {
			case 2: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setWallpaper(viewPager.getCurrentItem());
				}
				return;
			}

			default:
				break;
		}

		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	} // onRequestPermissionsResult

	private void setWallpaper(int imageNo)
	{
		if (!wallpaperEnabled) {
			return;
		}

		// From Gingerbread on, the chooser is always used. The direct setStream path runs only
		// below that, and only when prefersChooser() is false.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD
				|| WallpaperHelper.prefersChooser()) {
			setWallpaperViaChooser(imageNo);
			return;
		}

		// On the direct path the pending flag is raised before setStream so that the resulting
		// broadcast shows the success toast. An IOException lowers it again and shows a failure
		// toast instead.
		String photoPath = getAssetPath(imageNo);
		if (photoPath != "") {
			try {
				wallpaperSetPending = true;
				InputStream is = getResources().getAssets().open(photoPath);
				WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
				wallpaperManager.setStream(is);
				getActivityTitleForAnalytics();
			}
			catch (IOException ioe) {
				wallpaperSetPending = false;
				Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
			}
		}
	}

	private void setWallpaperViaChooser(int imageNo)
	{
		if (!wallpaperEnabled) {
			return;
		}

		// Copies the asset into public Pictures, resolves a MediaStore URI for the copy and offers
		// it through an ACTION_ATTACH_DATA chooser. If the URI cannot be resolved, it returns
		// without any message.
		String photoPath = getAssetPath(imageNo);
		if (photoPath != "") {
			// wallpaperEnabled is always true here because of the guard above, so the copy is
			// named "wallpaper" plus the asset's extension.
			Uri uri = copyImageToPictures(imageNo, wallpaperEnabled);
			Uri dataUri = getMediaUri(this, new File(uri.getPath()));
			if (dataUri == null) {
				return;
			}

			Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
			attachIntent.setDataAndType(dataUri, "image/*");
			attachIntent.putExtra("mimeType", "image/*");
			attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

			Intent chooserIntent = Intent.createChooser(attachIntent, getString(R.string.set_as_chooser_title));
			chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			getActivityTitleForAnalytics();
			try {
				startActivity(chooserIntent);
			}
			catch (ActivityNotFoundException e) {

				// When no activity can take the chooser, the helper's fallback is shown if it has
				// one; otherwise the asset is streamed straight to WallpaperManager, as in
				// setWallpaper.
				if (WallpaperHelper.hasFallback()) {
					WallpaperHelper.showFallback(this);
				}
				else {
					try {
						if (photoPath != "") {
							try {
								wallpaperSetPending = true;
								InputStream is = getResources().getAssets().open(photoPath);
								WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
								wallpaperManager.setStream(is);
								getActivityTitleForAnalytics();
							}
							catch (IOException ioe) {
								wallpaperSetPending = false;
								Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
							}
						}
					}
					catch (NullPointerException npe) {
						// ignored
					}
				}
			}
		}
	} // setWallpaperViaChooser

	@Override
	protected void setContentView() {
		// onCreate casts R.id.pager from this layout to PhotoViewPager, so the layout must contain
		// that view.
		setContentView(R.layout.photo_main);
	}

	//-------------------------------------------------------------------------------------------
	// ===== S E T T E R S  &  G E T T E R S ===============================================================
	//-------------------------------------------------------------------------------------------
	@Override
	protected String getActivityTitleForAnalytics()
	{
		return getString(R.string.Photogallery_1623084083_f613e6a6d3_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics()
	{
		return "Photo";
	}

	@Override
	protected int getDetailOverridesResId()
	{
		// Maps the two unpinned styles to their pinned counterparts and leaves any other style
		// unchanged.
		int result = super.getDetailOverridesResId();
		if (result == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
			result = R.style.DetailOverrides_PinnedWithBackgroundImage;
		}
		else if (result == R.style.DetailOverrides_UnpinnedNoImage) {
			result = R.style.DetailOverrides_PinnedNoImage;
		}
		return result;
	}

	@Override
	protected boolean getHandleCustomWindowColor()
	{
		return false;
	}

	@Override
	public String[] getParentClassNamesArray()
	{
		return getResources().getStringArray(R.array.activity_000_classes);
	}  /* getParentClassNamesArray */

	@Override
	protected boolean isDetailActivity()
	{
		return true;
	}

	@Override
	protected boolean isParentReachable()
	{
		// Delegates to the shared static helper with the "material" value.
		return activityHelper.isParentReachable(this, "material");
	}

	@Override
	protected boolean isToolbarEnabled()
	{
		return true;
	}

	// ==== Ad Processing =====================================================
	@Override
	public void onDelayedAdLoad()
	{
		super.onDelayedAdLoad();

		findViewById(R.id.contentAdLayout);
		int adType = AdConfig.Settings.adType;
		AdManager.loadAds();
	} // onDelayedAdLoad

	@Override
	public void onPageScrollStateChanged(final int state)
	{
		// nothing to do there really...
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		// update the caption status of this page and the next one
		updateFragment(position, captionState, false);

		// While a page is dragged, both it and the next page are on screen, so both get the
		// current caption state. Position + 1 past the last page is ignored by updateFragment.
		updateFragment(position + 1, captionState, false);
	}

	@Override
	public void onPageSelected(int position)
	{
		// Resets the pager's currentView before the caption state is reapplied to the page that
		// just became current.
		viewPager.currentView = null;

		// Reapplies the caption state to the page at position.
		updateFragment(position, captionState, false);
	}
}
