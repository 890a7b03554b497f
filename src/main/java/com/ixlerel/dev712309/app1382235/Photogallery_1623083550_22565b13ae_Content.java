/*
 * Shows a swipeable gallery of photos bundled as app assets, with one pager page per entry of the
 * photo-files string array, and options to toggle captions, share a photo or set it as wallpaper.
 * onCreate builds a PhotoPagerAdapter over parallel file, title and caption arrays, attaches it to
 * the pager, and jumps to the "index_position" intent extra when one is present. Caption
 * visibility is held in captionState, kept across recreation through the instance bundle and
 * pushed to fragments on toggle, page selection and scrolling. Sharing copies the asset into
 * private storage and offers it through a chooser. Setting the wallpaper first passes the
 * storage-permission flow, then either saves a public copy for an ATTACH_DATA chooser or streams
 * the asset to WallpaperManager, and a receiver reports success while wallpaperPending is set.
 */
package com.ixlerel.dev712309.app1382235;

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

/**
 * The activity registers itself as the pager's page-change listener in onCreate, so onPageSelected
 * and onPageScrolled below keep the captions of the visible pages in step with captionState.
 */
public class Photogallery_1623083550_22565b13ae_Content extends AndromoActivity
	implements ViewPager.OnPageChangeListener
{
	/**
	 * Static, so one helper is shared by every instance of this activity; here it is only
	 * consulted by isParentReachable.
	 */
	private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();

	/**
	 * Bundle key under which onSaveInstanceState stores captionState and onCreate and
	 * onRestoreInstanceState read it back.
	 */
	private static final String CAPTIONS_STATE = "CaptionState";

	int pendingIndex = -1;
	
	/**
	 * Holds the request code the rationale dialog's listener passes to requestPermissions, so that
	 * its result reaches the REQUEST_STORAGE_PERMISSION branch of onRequestPermissionsResult.
	 */
	private int storagePermissionRequestCode;
	private static final int REQUEST_STORAGE_PERMISSION = 2;

	private boolean useIntentIndex = true;
	/**
	 * Fixed when the activity is constructed; it decides whether the wallpaper item stays in the
	 * options menu and whether the context menu offers it.
	 */
	private boolean wallpaperSupported = !FeatureFlags.isWallpaperDisabled();
	private boolean shareEnabled = true;

	private boolean captionsEnabled = true;
	/**
	 * Starts equal to captionsEnabled; onCreate then replaces it with the saved value when the
	 * activity is being recreated.
	 */
	private boolean captionState = captionsEnabled;

	PhotoViewPager pager;
	PhotoPagerAdapter pagerAdapter;
	/**
	 * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired or
	 * unregisterReceiver throws.
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperChangedReceiver();
	/**
	 * True only from the moment a direct setStream call is attempted until the wallpaper-changed
	 * broadcast arrives or the attempt fails.
	 */
	private boolean wallpaperPending = false;

	protected void setContentView()
	{
		setContentView(R.layout.photo_main);
	}

	protected String getActivityTitleForAnalytics()
	{
		return getString(R.string.Photogallery_1623083550_22565b13ae_activity_title);
	}

	protected String getActivityTypeForAnalytics()
	{
		return "Photo";
	}

	/**
	 * Swaps the unpinned detail styles for their pinned equivalents, e.g. UnpinnedNoImage becomes
	 * PinnedNoImage; any other style id from the superclass is returned unchanged.
	 */
	protected int getDetailOverridesResId()
	{
		int detailOverridesResId = super.getDetailOverridesResId();
		if (detailOverridesResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
			detailOverridesResId = R.style.DetailOverrides_PinnedWithBackgroundImage;
		}
		else if (detailOverridesResId == R.style.DetailOverrides_UnpinnedNoImage) {
			detailOverridesResId = R.style.DetailOverrides_PinnedNoImage;
		}
		return detailOverridesResId;
	}

	protected boolean getHandleCustomWindowColor()
	{
		return false;
	}

	public String[] getParentClassNamesArray()
	{
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	protected boolean isDetailActivity()
	{
		return true;
	}

	protected boolean isParentReachable()
	{
		return activityHelper.isParentReachable(this, "material");
	}

	protected boolean isToolbarEnabled()
	{
		return true;
	}

	public void onBackPressed()
	{
		super.onBackPressed();
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Photogallery_1623083550_22565b13ae_activity_title);

		// A saved bundle that lacks the key falls back to true, which matches the default
		// captionsEnabled value.
		captionState = (savedInstanceState != null) ? savedInstanceState.getBoolean(CAPTIONS_STATE, true) : captionsEnabled;

		imageCache = ImageCache.getInstance(this);

		// Registered before the pager exists, so a wallpaper set from any page is reported by the
		// receiver.
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, filter);

		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

		pager = (PhotoViewPager)findViewById(R.id.pager);

		// Converts 16 dp to pixels for the gap between pages; on a screen with density 2.0 this is
		// 32 px, and the int cast truncates fractional results.
		pager.setPageMargin((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, getResources().getDisplayMetrics()));
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);

		// -1 stands for "no start index"; with it, or with a missing extra, the pager stays on its
		// first page.
		int startIndex = -1;
		if (useIntentIndex) {
			Bundle params = getIntent().getExtras();
			startIndex = (params != null) ? params.getInt("index_position", -1) : -1;
		}

		if (startIndex != -1) {
			// Passing false jumps straight to the page without the smooth-scroll animation.
			pager.setCurrentItem(startIndex, false);
		}

		findViewById(R.id.contentAdLayout);
		int adType = AdConfig.Settings.adType;
		AdManager.loadAds();
	}

	public void onDelayedAdLoad()
	{
		super.onDelayedAdLoad();
		findViewById(R.id.contentAdLayout);
		int adType = AdConfig.Settings.adType;
		AdManager.loadAds();
	}

	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.photo_viewer_options_menu, menu);

		if (menu != null)
		{
			// The inflated menu holds both optional items, so disabled features are taken out
			// afterwards rather than left out of the resource.
			if (!captionsEnabled) {
				menu.removeItem(R.id.captions);
			}
			if (!wallpaperSupported) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}

		// Share is added in code rather than inflated, and is pinned to the toolbar as an icon.
		if (shareEnabled) {
			MenuItem shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
			if (shareItem != null)
			{
				shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				if (shareItem != null) {
					shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
					shareItem.setIcon(R.drawable.ic_share_black_24dp);
				}
			}
		}
		return super.onCreateOptionsMenu(menu);
	}

	@SuppressWarnings("deprecation")
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int currentItem;
		switch (item.getItemId())
		{
		case R.id.set_as_wallpaper:
			ensureStoragePermission();
			return true;
		case R.id.captions:
			// XOR with true flips the flag, so each tap alternates between showing and hiding
			// captions.
			captionState = (captionState ^ true);
			currentItem = pager.getCurrentItem();
			// Only the visible page animates; the loop below updates the other live pages without
			// animation.
			updateFragmentCaptions(currentItem, captionState, true);
			// Walks the adapter's weak references so only fragments that still exist are updated;
			// pages created later get captionState through getItem instead.
			for (int i = 0; i < pagerAdapter.getCount(); i++) {
				Fragment cached = null;
				WeakReference<Fragment> fragRef = pagerAdapter.fragmentRefs.get(i);
				if (fragRef != null)
					cached = fragRef.get();
				PhotoViewerFragment fragment = (PhotoViewerFragment)cached;
				if ((i != currentItem) && (fragment != null))
					fragment.setCaptionsVisible(captionState, false);
			}
			return true;
		case R.id.share:
			Intent shareChooser = createShareChooser(pager.getCurrentItem());
			if (shareChooser != null) {
				startActivity(shareChooser);
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void onStart()
	{
		super.onStart();
	}

	public void onResume()
	{
		super.onResume();
	}

	public void onPause()
	{
		super.onPause();
	}

	public void onStop()
	{
		super.onStop();
	}

	public void onDestroy()
	{
		super.onDestroy();
		// Matches the registration in onCreate.
		unregisterReceiver(wallpaperReceiver);
	}

	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		if (outState != null)
			outState.putBoolean(CAPTIONS_STATE, captionState);
	}

	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		// Reads the flag before calling super, so it is already current when the superclass
		// restores state.
		if (savedInstanceState != null)
			captionState = savedInstanceState.getBoolean(CAPTIONS_STATE, true);
		super.onRestoreInstanceState(savedInstanceState);
	}

	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu, v, menuInfo);

		menu.setHeaderTitle(R.string.photo_context_menu_title);

		if (wallpaperSupported) {
			menu.add(WALLPAPER_MENU_GROUP, WALLPAPER_MENU_ITEM, Menu.NONE, R.string.photo_context_menu_wallpaper);
		}
		if (shareEnabled) {
			menu.add(SHARE_MENU_GROUP, SHARE_MENU_ITEM, Menu.NONE, R.string.photo_context_menu_share);
		}
	}

	/**
	 * Both menu items use id 0, so onContextItemSelected tells them apart by group id.
	 */
	private static final int WALLPAPER_MENU_GROUP = 1;
	private static final int WALLPAPER_MENU_ITEM = 0;
	private static final int SHARE_MENU_GROUP = 3;
	private static final int SHARE_MENU_ITEM = 0;

	@SuppressWarnings("deprecation")
	public boolean onContextItemSelected(MenuItem item)
	{
		int currentItem = pager.getCurrentItem();

		// Guards against a pager with no current page before any action uses the index.
		if (currentItem == -1) {
			return super.onContextItemSelected(item);
		}
		switch (item.getGroupId())
		{
		case WALLPAPER_MENU_GROUP:
			if (wallpaperSupported)
				ensureStoragePermission();
			return true;
		case 2:
			return true;
		case SHARE_MENU_GROUP:
			if (shareEnabled)
			{
				Intent shareChooser = createShareChooser(currentItem);
				if (shareChooser != null) {
					startActivity(shareChooser);
				}
			}
			return true;
		}
		return super.onContextItemSelected(item);
	}

	/**
	 * Returns null when sharing is disabled or createShareIntent fails; both callers check for
	 * null before starting it.
	 */
	private Intent createShareChooser(int photoIndex)
	{
		if (shareEnabled)
		{
			Intent shareIntent = createShareIntent(photoIndex);
			if (shareIntent != null) {
				return Intent.createChooser(shareIntent, getString(R.string.share_using));
			}
		}
		return null;
	}

	private Intent createShareIntent(int photoIndex)
	{
		if (!shareEnabled) {
			return null;
		}
		Intent shareIntent = new Intent("android.intent.action.SEND");
		shareIntent.setType("image/*");

		String photoFile = getPhotoPath(photoIndex);
		if (photoFile != "")
		{
			// The extension keeps its dot, e.g. "beach.png" gives ".png", so the private copy
			// keeps the image type.
			String fileExt = photoFile.substring(photoFile.lastIndexOf("."));

			File file = null;
			Uri uri = null;
			InputStream ipStream;
			try {
				// Copy the asset to private storage so it can be shared through the file provider
				file = new File(getFilesDir(), String.valueOf(System.currentTimeMillis()) + fileExt);
				ipStream = getAssets().open(photoFile);
				byte[] buffer = new byte[1024];
				FileOutputStream fileOut = new FileOutputStream(file);
				// Copies in 1 KB chunks until read returns 0 or -1.
				for (int r = ipStream.read(buffer, 0, 1024); r > 0; r = ipStream.read(buffer, 0, 1024)) {
					fileOut.write(buffer, 0, r);
				}
				fileOut.close();
				ipStream.close();
				// The provider authority is the package name followed by ".provider".
				uri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
				// Without the read grant the receiving app could not open the content URI.
				shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				shareIntent.putExtra("android.intent.extra.STREAM", uri);
				return shareIntent;
			}
			catch (Exception ex) {
				return null;
			}
		}
		return null;
	}

	/**
	 * Returns the asset-relative path for the index, or "" when the index is out of range or the
	 * array entry is blank; e.g. index 5 in a three-entry array gives "".
	 */
	private String getPhotoPath(int photoIndex)
	{
		String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1623083550_22565b13ae_photo_files);
		if ((photoIndex >= 0) && (photoIndex < photoFiles.length) && (!"".equals(photoFiles[photoIndex]))) {
			return "Photogallery_1623083550_22565b13ae/gallery_18/" + photoFiles[photoIndex];
		}
		return "";
	}

	/**
	 * Has three outcomes: it shows a rationale dialog, requests the permission directly, or sets
	 * the wallpaper right away if the permission is already granted.
	 */
	private void ensureStoragePermission() {
		// Reset on every call so the dialog listener below uses the same code that
		// onRequestPermissionsResult checks for.
		storagePermissionRequestCode = REQUEST_STORAGE_PERMISSION;
		if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE"))
			{
				showPermissionRationale(getString(R.string.file_save_permission_request),
										new DialogInterface.OnClickListener()
										{
											public final void onClick(DialogInterface dialog, int which) {
												// Only the positive button requests the
												// permission. Any other button just closes the
												// dialog.
												if (which == DialogInterface.BUTTON_POSITIVE)
													ActivityCompat.requestPermissions(Photogallery_1623083550_22565b13ae_Content.this,
																			 new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" },
																			 storagePermissionRequestCode);
											}
					});
				return;
			}

			// When no rationale is needed the request goes straight out; the outcome arrives in
			// onRequestPermissionsResult.
			ActivityCompat.requestPermissions(this, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, REQUEST_STORAGE_PERMISSION);
			return;
		}
		// Reached only when the permission is already granted, so the wallpaper is set without any
		// prompt.
		setWallpaper(pager.getCurrentItem());
	}

	/**
	 * Wires the same listener to both buttons; the listener tells them apart through its which
	 * argument.
	 */
	private void showPermissionRationale(String message, DialogInterface.OnClickListener clickListener) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setMessage(message).setPositiveButton(android.R.string.ok, clickListener).setNegativeButton(android.R.string.cancel, clickListener);
		alertDialog.create().show();
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// Other request codes are passed on to the superclass untouched.
		if (requestCode != REQUEST_STORAGE_PERMISSION) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}

		// An empty result array, as after an interrupted request, counts as a denial; a denial
		// gives no feedback.
		if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
		{
			setWallpaper(pager.getCurrentItem());
		}
	}

	@SuppressWarnings("deprecation")
	private void setWallpaper(int photoIndex)
	{
		if (wallpaperSupported)
		{
			// On GINGERBREAD and newer, or when the helper prefers a chooser, the intent route is
			// taken; only older builds stream the asset directly.
			if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) || (WallpaperHelper.prefersChooser()))
				setWallpaperViaIntent(photoIndex);
			else
			{
				String photoFile = getPhotoPath(photoIndex);
				if (photoFile != "") {
					try
					{
						// Set before setStream so the wallpaper-changed broadcast triggers the
						// success toast; cleared again if opening or setting fails.
						wallpaperPending = true;
						InputStream asset = getResources().getAssets().open(photoFile);
						WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
						wallpaperManager.setStream(asset);
						String title = getActivityTitleForAnalytics();
					}
					catch (IOException ex)
					{
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}

	private void setWallpaperViaIntent(int photoIndex)
	{
		if (wallpaperSupported)
		{
			String photoFile = getPhotoPath(photoIndex);
			if (photoFile != "")
			{
				Uri uri = saveImageToPictures(photoIndex, wallpaperSupported);
				// Turns the file path into a MediaStore content URI, reusing an existing row or
				// inserting one.
				Uri mediaStoreUri = getMediaStoreUri(this, new File(uri.getPath()));
				if (mediaStoreUri != null)
				{
					Intent intent = new Intent("android.intent.action.ATTACH_DATA");
					intent.setDataAndType(mediaStoreUri, "image/*");
					intent.putExtra("mimeType", "image/*");
					// Grants the receiving app read and write access to the MediaStore URI.
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					Intent wallpaperIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
					wallpaperIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					String title = getActivityTitleForAnalytics();
					try
					{
						startActivity(wallpaperIntent);
					}
					catch (ActivityNotFoundException ex)
					{
						// Fallback order: the helper's own fallback if it has one, otherwise the
						// asset is streamed straight to WallpaperManager.
						if (WallpaperHelper.hasFallback()) {
							WallpaperHelper.showFallback(this);
							return;
						}
						// No app handles the chooser: set the wallpaper directly
						try
						{
							if (photoFile != "") {
								try
								{
									wallpaperPending = true;
									InputStream asset = getResources().getAssets().open(photoFile);
									WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
									wallpaperManager.setStream(asset);
									title = getActivityTitleForAnalytics();
								}
								catch (IOException ex2)
								{
									wallpaperPending = false;
									Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
								}
							}
						}
						catch (NullPointerException ex1) {}
					}
				}
			}
		}
	}

	private Uri saveImageToPictures(int imageIndex, boolean wallpaperImage)
	{
		String fileName = "";
		String ext = ".jpg";
		
		String photoFile = getPhotoPath(imageIndex);
		if (photoFile != "")
		{
			Uri targetUri = null;
			Uri uri = Uri.parse(photoFile);
			if (uri != null) {
				fileName = uri.getLastPathSegment();
				ext = fileName.substring(fileName.lastIndexOf("."));
				if (wallpaperImage) { 
					if ((fileName == null) || ("".equals(fileName))) {
						fileName = "wallpaper";
						ext = ".jpg";
					}
					else {
						ext = fileName.substring(fileName.lastIndexOf("."));
						fileName = "wallpaper";
					}
				}
				else {
					if ((fileName == null) || ("".equals(fileName))) {
						fileName = "image";
						ext = ".jpg";
					} 
				}

				File dir;
				// FROYO and newer ask for the public Pictures directory; older builds assemble the
				// same location from external storage.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), 
								   File.separator + "Gallery Studio");
				} else {
					dir = new File(Environment.getExternalStorageDirectory()
								   + File.separator + "Pictures" + File.separator + "Gallery Studio");
				}
				if (!dir.exists()) { dir.mkdirs(); }
				String path = dir.getAbsolutePath();

				if (path != null) {
					path = uniqueFileUri(path, fileName, ext); // numbered name if the file already exists
				}
				File file = null;
				if (path != null) {
					targetUri = Uri.parse(path);
					if (targetUri != null) {
						file = new File(targetUri.getPath());
					}
				}
				if (file != null)
				{
					try {
						// openFd works only on assets stored uncompressed in the package; any
						// IOException is printed and the copy is skipped.
						copyAssetToFile(getResources().getAssets().openFd(photoFile), file);

						// Let the media scanner pick up the new image
						sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", targetUri));
					}
					catch (IOException ex) {
						ex.printStackTrace();
					}
				}
				// The target URI is returned even when the copy failed.
				return targetUri;
			}
		}
		return null;
	}

	/**
	 * Probes name, name1, name2 and so on until a free one appears; with wallpaper.jpg and
	 * wallpaper1.jpg present, the result ends in wallpaper2.jpg.
	 */
	private static String uniqueFileUri(String path, String filenameWithoutExt, String ext)
	{
		String requestedName = filenameWithoutExt + ext;
		File file = new File(path, requestedName);
		for (int i = 1; file.exists(); i++)
		{
			requestedName = filenameWithoutExt + i + ext;
			file = new File(path, requestedName);
		}
		return "file://" + path + File.separator + requestedName;
	}

	/**
	 * Streams the asset into the file in 8 KB buffered chunks; copy errors are printed and
	 * rethrown, and both streams are closed in finally, where close errors are also rethrown.
	 */
	private static void copyAssetToFile(AssetFileDescriptor assetFd, File file) throws IOException {
		InputStream inputStream = null;
		OutputStream outputStream = null;
		try {
			byte[] buffer = new byte[8192];
			inputStream = new BufferedInputStream(assetFd.createInputStream());
			outputStream = new BufferedOutputStream(new FileOutputStream(file));
			for (int r = inputStream.read(buffer); r != -1; r = inputStream.read(buffer))
				outputStream.write(buffer, 0, r);
		} catch (IOException ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
				throw ex;
			}
		}
	}

	private static Uri getMediaStoreUri(Context context, File file)
	{
		String path = file.getAbsolutePath();
		// Looks up an existing MediaStore row whose data column equals the absolute path.
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { "_id" }, "_data=? ", new String[] { path }, null);
		if ((cursor != null) && (cursor.moveToFirst()))
		{
			// A matching row yields a content URI built from its _id.
			int id = cursor.getInt(cursor.getColumnIndex("_id"));
			return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
		}
		// With no matching row, a new row is inserted for an existing file; a missing file gives
		// null.
		if (file.exists())
		{
			ContentValues values = new ContentValues();
			values.put("_data", path);
			return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}
		return null;
	}
		
	public void onPageScrollStateChanged(int state)
	{
	}

	public void onPageSelected(int position)
	{
		// Resets pager.currentView before the captions of the page at position are updated.
		pager.currentView = null;
		// Updates without animation because the page is already on screen when it becomes
		// selected.
		updateFragmentCaptions(position, captionState, false);
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		// While scrolling, the page at position and the one to its right are both partly visible,
		// so both get the current state; position + 1 past the last page fails the range check and
		// is skipped.
		updateFragmentCaptions(position, captionState, false);
		updateFragmentCaptions(position + 1, captionState, false);
	}

	/**
	 * Gets the page's fragment through the adapter's instantiateItem, which returns the existing
	 * fragment or creates one, and also refreshes fragmentRefs.
	 */
	private void updateFragmentCaptions(int fragmentIndex, boolean captionState, boolean animated)
	{
		if ((fragmentIndex >= 0) && (fragmentIndex < pagerAdapter.getCount()))
		{
			PhotoViewerFragment fragment = (PhotoViewerFragment)pagerAdapter.instantiateItem(pager, fragmentIndex);
			if (fragment != null) {
				fragment.setCaptionsVisible(captionState, animated);
			}
		}
	}

	@SuppressWarnings("deprecation")
	final class WallpaperChangedReceiver extends BroadcastReceiver
	{
		public void onReceive(Context context, Intent intent)
		{
			// Toasts only while a direct set is pending, so wallpaper changes made elsewhere show
			// nothing.
			if (wallpaperPending)
			{
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	/**
	 * Builds one PhotoViewerFragment per position from the three parallel resource arrays, and
	 * records weak references so the caption toggle can reach live pages without keeping them
	 * alive.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter
	{
		/**
		 * Keyed by page position; entries are cleared in destroyItem and replaced in
		 * instantiateItem.
		 */
		Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public Fragment getItem(int position)
		{
			Resources res = getResources();
			if (res != null)
			{
				String[] photoFiles = res.getStringArray(R.array.Photogallery_1623083550_22565b13ae_photo_files);
				String[] photoTitles = res.getStringArray(R.array.Photogallery_1623083550_22565b13ae_photo_titles);
				String[] photoCaptions = res.getStringArray(R.array.Photogallery_1623083550_22565b13ae_photo_captions);
				if ((photoFiles != null) && (photoTitles != null) && (photoCaptions != null)) {
					// The title and caption arrays are indexed with the same position, so they
					// must be at least as long as the files array.
					return PhotoViewerFragment.newInstance("Photogallery_1623083550_22565b13ae/gallery_18/" + photoFiles[position], photoTitles[position], photoCaptions[position], captionState, imageCache);
				}
			}
			return null;
		}

		public int getCount()
		{
			// The page count follows the files array alone; getItem relies on the other two arrays
			// matching it.
			return getResources().getStringArray(R.array.Photogallery_1623083550_22565b13ae_photo_files).length;
		}

		public void destroyItem(ViewGroup container, int position, Object object)
		{
			super.destroyItem(container, position, object);

			// Clearing the reference on destroy makes the caption loop skip pages that no longer
			// exist.
			WeakReference<Fragment> fragRef = fragmentRefs.get(position);
			if (fragRef != null) {
				fragRef.clear();
			}
		}

		public Object instantiateItem(ViewGroup container, int position)
		{
			Object object = super.instantiateItem(container, position);
			if (object != null)
			{
				PhotoViewerFragment fragment = (PhotoViewerFragment)object;
				// Any older reference for this position is cleared before the new fragment is
				// stored.
				WeakReference<Fragment> fragRef = fragmentRefs.get(position);
				if (fragRef != null) {
					fragRef.clear();
				}
				fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
			}
			return object;
		}
	}

	/**
	 * Assigned in onCreate before the pager is created, and handed to every fragment that getItem
	 * builds.
	 */
	private ImageCache imageCache = null;
}
