/*
 * Shows a swipeable gallery of photos bundled as app assets, and lets the user toggle captions,
 * share the current photo or set it as the wallpaper. The activity owns a GalleryPagerAdapter
 * whose PhotoViewerFragment pages are built from three parallel string arrays of files, titles and
 * captions. It also holds one captionState flag, which updateFragment pushes into live pages as
 * the pager scrolls or the captions item is toggled. Wallpaper requests pass through
 * requestStoragePermission and then reach setWallpaper, either at once or from
 * onRequestPermissionsResult; setWallpaper hands a copied file to a system chooser or streams the
 * asset to WallpaperManager. A receiver registered in onCreate and unregistered in onDestroy shows
 * a success toast when a wallpaper change arrives while wallpaperPending is set.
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

public class Photogallery_1625503443_c1941782cc_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {

	/**
	 * Created in onCreate; its fragmentRefs map is read directly when captions are toggled, to
	 * reach pages that are already built.
	 */
	GalleryPagerAdapter adapter;
	PhotoViewPager pager;
	int lastPosition = -1;
	/**
	 * When true, onCreate opens the pager at the "index_position" extra of the launching intent
	 * instead of page 0.
	 */
	private boolean restoreFromIntent = true;
	/**
	 * Read once when the activity is constructed; gates the wallpaper context item, the options
	 * item and both wallpaper methods.
	 */
	private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
	private boolean shareEnabled = true;
	private boolean captionsEnabled = true;
	/**
	 * Must be registered and unregistered in pairs; onCreate and onDestroy do this, once per
	 * activity instance.
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
	/**
	 * Set just before this activity streams an image to WallpaperManager, and cleared by the
	 * receiver or on an IOException, so only wallpaper changes started here produce the success
	 * toast.
	 */
	private boolean wallpaperPending = false;
	/**
	 * One caption visibility shared by every page; it is saved and restored under the
	 * "CaptionState" key and passed to each new fragment in getItem.
	 */
	private boolean captionState = captionsEnabled;
	private ImageCache imageCache = null;
	/**
	 * Always set to 2 before a request; onRequestPermissionsResult matches that same literal.
	 */
	private int permissionRequestCode;
	private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();

	@Override
	protected boolean isDetailActivity() {
		return true;
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_main);
	}

	@Override
	protected int getDetailOverridesResId() {
		int overridesResId = super.getDetailOverridesResId();
		// Unpinned detail styles are swapped for their pinned counterparts, so the toolbar stays
		// pinned on this screen; any other style id passes through unchanged.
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
	public String[] getParentClassNamesArray(){
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isParentReachable(){
		boolean parentReachable =  activityHelper.isParentReachable(this, "material");
		return parentReachable;
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1625503443_c1941782cc_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setToolbarTitle(R.string.Photogallery_1625503443_c1941782cc_activity_title);

		if (savedInstanceState != null) {
			// A missing key falls back to true, that is, captions shown.
			captionState = savedInstanceState.getBoolean("CaptionState", true);
		} else {
			captionState = captionsEnabled;
		}

		// The cache is handed to every fragment created in getItem, so pages share decoded images.
		imageCache = ImageCache.getInstance(this);

		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, filter);

		adapter = new GalleryPagerAdapter(getSupportFragmentManager());
		pager = (PhotoViewPager) findViewById(R.id.pager);
		// Converts 16dp to pixels for the gap between pages; at a display density of 2.0 this
		// gives 32 px.
		pager.setPageMargin((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 16, getResources()
						.getDisplayMetrics()));
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(this);

		int initialPosition;
		if (restoreFromIntent) {
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				// -1 marks "no position given"; the pager is then left at its default first page.
				initialPosition = extras.getInt("index_position", -1);
			} else {
				initialPosition = -1;
			}
			if (initialPosition != -1) {
				// smoothScroll is false, so the chosen photo appears at once without animating
				// through the earlier pages.
				pager.setCurrentItem(initialPosition, false);
			}
		}


		findViewById(R.id.contentAdLayout);
		int adConfigValue = AdConfig.Settings.adType;
		// Ads are requested here and again from onDelayedAdLoad.
		AdManager.loadAds();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		if (wallpaperEnabled) {
			// The menu group id identifies the action: 1 is wallpaper and 3 is share.
			// onContextItemSelected switches on the group, not on the item id.
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		}
		if (shareEnabled) {
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int position = pager.getCurrentItem();
		if (position != -1) {
			int group = item.getGroupId();
			switch (group) {
			case 1:
				if (wallpaperEnabled) {
					// Setting the wallpaper always goes through the storage permission check; the
					// actual set happens there or in the permission callback.
					requestStoragePermission();
				}
				break;
			// Group 2 is consumed without doing anything, so it still returns true.
			case 2:
				break;
			case 3:
				if (shareEnabled) {
					Intent intent = createShareChooser(position);
					if (intent != null) {
						startActivity(intent);
					}
				}
				break;
			default:
				return super.onContextItemSelected(item);
			}
			return true;
		} else {
			return super.onContextItemSelected(item);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.photo_viewer_options_menu, menu);

		// Items for disabled features are removed from the inflated menu, so they never reach
		// onOptionsItemSelected.
		if (menu != null) {
			if (!captionsEnabled)
				menu.removeItem(R.id.captions);
			if (!wallpaperEnabled)
				menu.removeItem(R.id.set_as_wallpaper);
		}

		if (shareEnabled) {
			// The share item is added in code with the R.id.share id so that onOptionsItemSelected
			// handles it like an inflated item, and it is always shown as a toolbar action with
			// its own icon.
			MenuItem menuItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
			if (menuItem != null) {
				menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				if (menuItem != null) {
					MenuItem item = menuItem;
					item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
					item.setIcon(R.drawable.ic_share_black_24dp);
				}
			}
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int position;
		switch (item.getItemId()) {
		case R.id.captions:
			captionState = !captionState;
			position = pager.getCurrentItem();
			// Only the visible page animates its captions; the other live pages below switch
			// instantly.
			updateFragment(position, captionState, true);
			// Looks up every position but only touches fragments whose weak reference is still
			// set. Pages built later pick up captionState in getItem.
			for (int i = 0; i < adapter.getCount(); i++) {
				// only fragments that are already alive are updated
				Fragment cached = null;
				WeakReference<Fragment> ref = adapter.fragmentRefs.get(i);
				if (ref != null) {
					cached = ref.get();
				}
				PhotoViewerFragment fragment = (PhotoViewerFragment) cached;
				// The current page is skipped because it was already updated with animation.
				if (i != position && fragment != null) {
					fragment.setCaptionsVisible(captionState, false);
				}
			}
			return true;
		case R.id.set_as_wallpaper:
			requestStoragePermission();
			return true;
		case R.id.share:
			position = pager.getCurrentItem();
			Intent intent = createShareChooser(position);
			if (intent != null) {
				startActivity(intent);
			}
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Restores the flag before super restores the pager and fragments, so those see the
			// saved value.
			captionState = savedInstanceState.getBoolean("CaptionState", true);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			// Stored under the same key that onCreate and onRestoreInstanceState read back.
			outState.putBoolean("CaptionState", captionState);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// During a swipe two pages are visible, position and position + 1, so both are synced.
		// When dragging from page 3 toward 4, both get captionState; at the last page
		// updateFragment ignores the out-of-range neighbour.
		updateFragment(position, captionState, false);
		updateFragment(position + 1, captionState, false);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageSelected(int position) {
		// Resets the pager's currentView before the newly selected page is synced.
		pager.currentView = null;
		updateFragment(position, captionState, false);
	}

	@Override
	public void onDelayedAdLoad()
	{
		super.onDelayedAdLoad();

		findViewById(R.id.contentAdLayout);
		int adConfigValue = AdConfig.Settings.adType;
		AdManager.loadAds();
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
	public void onStop(){
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// 2 matches permissionRequestCode. Only one permission is requested, so only the first
		// result is checked; a denial silently does nothing.
		if (requestCode == 2) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				setWallpaper(pager.getCurrentItem());
			}
			return;
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	private void updateFragment(int position, boolean captionState,
			boolean animate) {
		// Out-of-range positions are ignored. instantiateItem returns the existing fragment for
		// the position or creates one, and records it in fragmentRefs either way.
		if (position >= 0 && position < adapter.getCount()) {
			PhotoViewerFragment fragment = (PhotoViewerFragment) adapter
					.instantiateItem(pager, position);
			if (fragment != null) {
				fragment.setCaptionsVisible(captionState, animate);
			}
		}
	}

	/**
	 * Copies the whole asset into dest in 8 KB chunks. An IOException is logged and rethrown to
	 * the caller, and the finally block closes whichever streams were opened.
	 */
	private static void copyAsset(AssetFileDescriptor assetFd, File dest)
			throws IOException {
		BufferedInputStream in = null;
		BufferedOutputStream out = null;
		try {
			byte[] buf = new byte[8192];
			in = new BufferedInputStream(assetFd.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(dest));
			int count;
			while ((count = in.read(buf)) != -1) {
				out.write(buf, 0, count);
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

	private static String uniqueFileUrl(String parentDirPath, String baseName,
			String suffix) {
		String fileName = baseName + suffix;
		File file = new File(parentDirPath, fileName);
		int i = 0;
		while (file.exists()) {
			fileName = baseName + (++i) + suffix;
			file = new File(parentDirPath, fileName);
		}
		final String fileUrl = "file://" + parentDirPath + File.separator
				+ fileName;
		return fileUrl;
	}

	/**
	 * If the permission is already held, the wallpaper is set immediately. Otherwise a rationale
	 * dialog is shown when Android asks for one, and only its OK button triggers the request; in
	 * all other cases the request is made directly. A grant reaches setWallpaper through
	 * onRequestPermissionsResult.
	 */
	private void requestStoragePermission() {
		permissionRequestCode = 2;

		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

				showDialog(
						getString(R.string.file_save_permission_request),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// showDialog gives the same listener to both buttons, so the
								// button has to be checked here; Cancel does nothing.
								if (which == DialogInterface.BUTTON_POSITIVE) {
									ActivityCompat.requestPermissions(Photogallery_1625503443_c1941782cc_Content.this,
											new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
											permissionRequestCode);
								}
							}
						}
				);
			} else {
				ActivityCompat.requestPermissions(this,
						new String[]{
								Manifest.permission.WRITE_EXTERNAL_STORAGE
						},
						permissionRequestCode);
			}
		} else {
			setWallpaper(pager.getCurrentItem());
		}

	}

	private Uri prepareImageUri(int position, boolean morphFilename)
	{
		String path = getPhotoPath(position);
		Uri uri = null;
		File file = null;

		if(path != "")
		{
			uri = Uri.parse(path);
			if(uri != null) {
				String filename = uri.getLastPathSegment();
				String extension;

				extension = filename.substring(filename.lastIndexOf("."));
				if(morphFilename) {
					if (filename == null || "".equals(filename)) {
						filename = "wallpaper";
						extension = ".jpg";
					}
					else {
						extension = filename.substring(filename.lastIndexOf("."));
						filename = "wallpaper";
					}
				}
				else
				{
					if (filename == null || "".equals(filename)) {
						filename = "image";
						extension = ".jpg";
					}
				}

				File targetDir;
				// From API 8 the platform's public Pictures directory is used; older releases
				// build the same path from the storage root by hand.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					targetDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),File.separator+"Example Studio");
				}
				else
				{
					targetDir = new File(Environment.getExternalStorageDirectory()+File.separator+"Pictures"+ File.separator+"Example Studio");
				}

				// Creates any missing parent folders so that the FileOutputStream in copyAsset can
				// open the target.
				if (!targetDir.exists()) {
					targetDir.mkdirs();
				}

				final String dirPath = targetDir.getAbsolutePath();
				String fileUrl = dirPath;
				if (dirPath != null) {
					fileUrl = uniqueFileUrl(dirPath, morphFilename?"wallpaper":filename, extension);
				}
				uri = fileUrl != null ? Uri.parse(fileUrl) : null;
				file = uri != null ? new File(uri.getPath()) : null;

				AssetFileDescriptor fd;
				if (file != null) {
					try {
						// openFd works only on assets stored uncompressed; a failure throws an
						// IOException, which is caught below, and the URI is still returned.
						fd = getResources().getAssets().openFd(path);
						copyAsset(fd, file);

						// Asks the media scanner to index the new file, so that findMediaUri can
						// locate it in MediaStore.
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
								uri));
					} catch (IOException e) {
						e.printStackTrace();
					}

				}

				return uri;
			}
		}

		return null;
	}

	/**
	 * The same listener receives both OK and Cancel, and the callback tells them apart by the
	 * which argument.
	 */
	private void showDialog(String message,
							DialogInterface.OnClickListener listener) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setMessage(message)
				.setPositiveButton(android.R.string.ok, listener)
				.setNegativeButton(android.R.string.cancel, listener);
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * Wraps the share intent in a system chooser titled from share_using, or returns null when
	 * sharing is off or the copy failed.
	 */
	private Intent createShareChooser(int position) {
		if (shareEnabled) {
			Intent intent = createShareIntent(position);
			if (intent != null) {
				return Intent.createChooser(intent,
						getString(R.string.share_using));
			}
		}
		return null;
	}

	/**
	 * Assets have no file path another app can open, so the photo is first copied into the app's
	 * private files directory under the current time in milliseconds plus the source extension; a
	 * time of 123456 ms with a .jpg source gives 123456.jpg. The copy is exposed through a
	 * FileProvider URI with the authority packageName + ".provider" and a read grant. Any
	 * exception yields null, so callers skip startActivity.
	 */
	private Intent createShareIntent(int position) {
		if (shareEnabled) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/*");
			String path = getPhotoPath(position);
			if (path != "") {
				String extension = path.substring(path.lastIndexOf("."));
				String filename = System.currentTimeMillis() + extension;
				File copyFile = new File(getFilesDir(), filename);
				InputStream in = null;
				try {
					in = getAssets().open(path);
					byte buf[] = new byte[1024];
					int len;
					OutputStream out = new FileOutputStream(copyFile);
					while ((len = in.read(buf, 0, buf.length)) > 0){
						out.write(buf, 0, len);
					}
					out.close();
					in.close();
					Uri uri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", copyFile);
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					intent.putExtra(Intent.EXTRA_STREAM, uri);
					return intent;
				} catch (Exception e) {
					return null;
				}
			}
		}
		return null;
	}

	/**
	 * The state adapter discards fragments for distant pages and keeps only their saved state.
	 * fragmentRefs maps each position to a weak reference, so the activity can reach live pages
	 * without keeping them in memory.
	 */
	public final class GalleryPagerAdapter extends FragmentStatePagerAdapter {
		
		Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();

		public GalleryPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		
		@Override
		public Fragment getItem(int position) {
			Resources res = getResources();
			if (res != null) {
				String[] files = res.getStringArray(R.array.Photogallery_1625503443_c1941782cc_photo_files);
				String[] titles = res.getStringArray(R.array.Photogallery_1625503443_c1941782cc_photo_titles);
				String[] captions = res
						.getStringArray(R.array.Photogallery_1625503443_c1941782cc_photo_captions);
				if (files != null && titles != null && captions != null) {
					String path = "Photogallery_1625503443_c1941782cc/gallery_43/"
							+ files[position];
					return PhotoViewerFragment.newInstance(path, titles[position],
							captions[position], captionState, imageCache);
				}
			}
			return null;
		}

		@Override
		public int getCount() {
			return getResources().getStringArray(
					R.array.Photogallery_1625503443_c1941782cc_photo_files).length;
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Clears any older reference for this position before storing the new one, so the map
			// holds at most one fragment per page.
			Object item = super.instantiateItem(container, position);
			PhotoViewerFragment frag = null;
			
			if (item != null) {
				frag =  (PhotoViewerFragment) item;
				
				WeakReference<Fragment> ref = fragmentRefs.get(position);
				if (ref != null) {
					ref.clear();
				}
				
				fragmentRefs.put(position, new WeakReference<Fragment>(frag));			
			}
			
			return item;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) 
		{
			// The map entry stays but its reference is cleared, so later lookups get null from
			// get() and skip this page.
			super.destroyItem(container, position, object);	
			
			WeakReference<Fragment> ref = fragmentRefs.get(position);
			if (ref != null) {
				ref.clear();
			}		
		}
	}

	/**
	 * Returns the asset path for position, or "" when position is out of range or its file entry
	 * is blank. Callers test for "" before using the path.
	 */
	private String getPhotoPath(int position) {
		String[] files = getResources().getStringArray(
				R.array.Photogallery_1625503443_c1941782cc_photo_files);
		if (position >= 0 && position < files.length) {
			String file = files[position];
			if (!"".equals(file)) {
				file = "Photogallery_1625503443_c1941782cc/gallery_43/" + file;
				return file;
			}
		}
		return "";
	}

	private void setWallpaper(int position) {
		if (wallpaperEnabled) {
			// From Gingerbread on, or when WallpaperHelper prefers a chooser, the system "set as"
			// flow is used. Older releases stream the asset straight into WallpaperManager.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
				setAsWallpaper(position);
			} else {
				String path = getPhotoPath(position);
				if (path != "") {
					try {
						// Set before setStream, so the WALLPAPER_CHANGED broadcast that follows
						// finds it true and shows the success toast.
						wallpaperPending = true;
						InputStream in = getResources().getAssets().open(path);
						WallpaperManager.getInstance(this).setStream(in);

						String wallpaperSetEvent = getActivityTitleForAnalytics();
					} catch (IOException e) {
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper,
								Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}

	/**
	 * Copies the photo to public storage, resolves its MediaStore content URI and offers it
	 * through an ATTACH_DATA chooser, letting another app apply it. If no activity can handle the
	 * chooser, WallpaperHelper's fallback is shown when it has one; otherwise the asset is
	 * streamed directly into WallpaperManager.
	 */
	private void setAsWallpaper(int position) {
		if (wallpaperEnabled) {
			String path = getPhotoPath(position);
			if (path != "") {
				Uri uri = prepareImageUri(position, wallpaperEnabled);
				File file = new File(uri.getPath());

				uri = findMediaUri(this, file);
				if (uri != null) {
					Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
					intent.setDataAndType(uri, "image/*");
					intent.putExtra("mimeType", "image/*");
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
							| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					Intent chooserIntent = Intent.createChooser(intent,
							getString(R.string.set_as_chooser_title));
					// NEW_TASK lets the chosen app run in its own task, separate from this
					// activity's stack.
					chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					String wallpaperSetEvent = getActivityTitleForAnalytics();
					try {
						startActivity(chooserIntent);
					} catch (ActivityNotFoundException e) {
						if (WallpaperHelper.hasFallback()) {
							WallpaperHelper.showFallback(this);
						} else {
							try {
								if (path != "") {
									wallpaperPending = true;
									InputStream in = getResources().getAssets()
											.open(path);
									WallpaperManager.getInstance(this)
											.setStream(in);

									wallpaperSetEvent = getActivityTitleForAnalytics();
								}
							} catch (IOException ioException) {
								wallpaperPending = false;
								Toast.makeText(this, R.string.failed_to_set_wallpaper,
										Toast.LENGTH_LONG).show();
							} catch (NullPointerException npe) {
								;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Finds the MediaStore row whose DATA column equals the file's absolute path and builds a
	 * content URI from its id; id 42 gives the images collection URI with "/42" appended. Without
	 * a match, a row is inserted for the file if it exists; otherwise null is returned and no
	 * chooser is launched.
	 */
	private static Uri findMediaUri(Context context, File imageFile) {
		String filePath = imageFile.getAbsolutePath();
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID },
				MediaStore.Images.Media.DATA + "=? ",
				new String[] { filePath }, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				int id = cursor.getInt(cursor
						.getColumnIndex(MediaStore.MediaColumns._ID));
				Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				return Uri.withAppendedPath(baseUri, String.valueOf(id));
			}
		}

		if (imageFile.exists()) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, filePath);
			return context.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		} else {
			return null;
		}
	}

	final class WallpaperReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Wallpaper changes made by other apps arrive while the flag is false and stay silent.
			// The flag is cleared after the toast, so one set gives one toast.
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully,
						Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}
}
