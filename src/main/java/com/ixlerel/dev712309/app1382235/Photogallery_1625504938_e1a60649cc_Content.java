/*
 * Shows bundled asset photos full screen, one per ViewPager page, and lets the user toggle
 * captions, share the current photo, or set it as wallpaper. The adapter builds each viewer
 * fragment from three parallel string arrays (files, titles, captions) and keeps weak references
 * to the fragments it instantiates, so a caption toggle can reach pages that already exist.
 * Wallpaper requests pass a storage permission check first. Once granted, the asset is either
 * written straight to WallpaperManager or copied to the public Pictures folder, registered with
 * MediaStore and offered through an "attach data" chooser. Caption visibility survives recreation
 * through the "CaptionState" bundle key.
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
import android.support.v4.content.ContextCompat;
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

public class Photogallery_1625504938_e1a60649cc_Content extends AndromoActivity implements
        ViewPager.OnPageChangeListener {

    /**
     * Static, so every instance shares one helper; only isParentReachable uses it.
     */
    private static AndromoActivity.ActivityHelper parentChecker = new AndromoActivity.ActivityHelper();

    int lastIndex = -1;
    private boolean restoreIndexEnabled = true;
    /**
     * Read once when the activity is constructed; it gates the options item, the context item and
     * both wallpaper methods.
     */
    private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;
    /**
     * Final, so the instance registered in onCreate is the same one unregistered in onDestroy.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
    /**
     * Set to true just before a direct setStream call, and cleared on IOException or when the
     * receiver handles ACTION_WALLPAPER_CHANGED. The chooser path never sets it, so that path
     * shows no success toast.
     */
    private boolean wallpaperSetPending = false;
    /**
     * Only the starting value; onCreate and onRestoreInstanceState overwrite it.
     */
    private boolean captionsShown = captionsEnabled;


	PhotoPagerAdapter pagerAdapter;
	PhotoViewPager viewPager;
	/**
	 * ensureStoragePermission sets this to 2, and onRequestPermissionsResult matches the literal
	 * 2.
	 */
	private int permissionRequestCode;

	private Uri copyPhotoToPictures(int position, boolean isWallpaper) {
		String assetPath = getPhotoPath(position);
		if (assetPath == "") {
			return null;
		}
		Uri sourceImageUri = Uri.parse(assetPath);
		if (sourceImageUri == null) {
			return null;
		}
		String fileName = sourceImageUri.getLastPathSegment();

		// Keeps the dot, so "sunset.jpg" gives ".jpg".
		String fileExtension = fileName.substring(fileName.lastIndexOf("."));

		String fileNameToSearch = isWallpaper ? "wallpaper" : "image";

		if (fileName != null && !"".equals(fileName)) {
			// Wallpaper copies always use the base name "wallpaper", so repeated sets produce
			// wallpaper.jpg, wallpaper1.jpg, and so on.
			fileNameToSearch = isWallpaper ? "wallpaper" : fileName;

			int index = fileName.lastIndexOf(".");
			fileExtension = fileName.substring(index);
		} else {
			fileExtension = ".jpg";
		}
		
		File path = null;
		// From FROYO on, the platform's public Pictures directory is used; older devices build the
		// path from the external storage root plus "Pictures".
		String folder = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) ? Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()
				+ File.separator
				+ "Photo Gallery"
				: Environment.getExternalStorageDirectory() + File.separator
						+ "Pictures" + File.separator + "Photo Gallery";
		path = new File(folder);
		if (!path.exists()) {
			// Creates any missing parent folders as well, so buildUniqueFileUrl and the copy below
			// have a directory to work in.
			path.mkdirs();
		}

		String fileUrl = buildUniqueFileUrl(path.getAbsolutePath(),
											 fileNameToSearch,
											 fileExtension);

		Uri media_uri = null; 
		
		if (fileUrl != null)
		{
			media_uri = Uri.parse(fileUrl);
		}
		
		if (media_uri != null)
		{
			File file = new File(media_uri.getPath());

			try {
				copyAssetToFile(getResources().getAssets().openFd(assetPath), file);

				// Lets MediaStore pick up the new file so findMediaUri can later find it by path.
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
						media_uri));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return media_uri;
	}

	/**
	 * Looks for a MediaStore images row whose DATA column equals the file's absolute path and
	 * returns its content URI with the _ID appended. With no row but an existing file, it inserts
	 * a row holding only DATA and returns the insert URI. It returns null if the file is missing
	 * too.
	 */
	private static Uri findMediaUri(Context context, File file) {
        String imagePath = file.getAbsolutePath();

        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { android.provider.MediaStore.Images.Media._ID },
                android.provider.MediaStore.Images.Media.DATA + "=? ",
                new String[] { imagePath }, null);

        // The cursor is null if the query fails, and moveToFirst is false when no row matches;
        // both fall through to the insert branch.
        if (cursor != null && cursor.moveToFirst()) {
             int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
             Uri imageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
             return imageUri;
        } else {
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, imagePath);

                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
	}

	private static String buildUniqueFileUrl(String folderPath, String fileName,
			String fileExtension) {
		int counter = 0;
		String fileNameWithExtension = fileName + fileExtension;
		File file = new File(folderPath, fileNameWithExtension);

		while (file.exists()) {
			counter++;
			fileNameWithExtension = fileName + counter + fileExtension;
			file = new File(folderPath, fileNameWithExtension);
		}
		return "file://" + folderPath + File.separator + fileNameWithExtension;
	}

	/**
	 * If the permission is already granted, goes straight to setAsWallpaper for the current page.
	 * Otherwise it requests the permission, showing a rationale dialog first when the system asks
	 * for one. The grant comes back through onRequestPermissionsResult, which retries
	 * setAsWallpaper.
	 */
	private void ensureStoragePermission() {
		permissionRequestCode = 2;
		int permissionCheck = ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		
		if(permissionCheck != PackageManager.PERMISSION_GRANTED) {
			if(ActivityCompat.shouldShowRequestPermissionRationale(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

				showPermissionRationale(getString(R.string.file_save_permission_request),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            // OK and Cancel share one listener, so the button id decides whether
                            // to request.
                            if(which == DialogInterface.BUTTON_POSITIVE) {
                                ActivityCompat.requestPermissions(
                                        Photogallery_1625504938_e1a60649cc_Content.this,
                                        new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        permissionRequestCode);
                            }
                        }
                    });
			} else {
				ActivityCompat.requestPermissions(this,
						new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
			}
		} else {
			setAsWallpaper(viewPager.getCurrentItem());
		}
	}
	
	/**
	 * Ignores positions outside the adapter, such as position+1 on the last page during a scroll.
	 * instantiateItem returns the fragment already held for that position or creates one, and it
	 * refreshes the weak cache as well.
	 */
	private void refreshPageFragment(int position, boolean captionsVisible, boolean animate) {
		if (position < 0 || position >= pagerAdapter.getCount()) 
			return;
		
		PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(viewPager, position);
		if (fragment != null){
			fragment.setCaptionsVisible(captionsVisible, animate);
		}
	}

	/**
	 * Streams the asset into the file in 8 KB chunks. Read or write errors are logged and rethrown
	 * to the caller, and the finally block closes the streams.
	 */
	private static void copyAssetToFile(AssetFileDescriptor assetFile, File file) throws IOException {

		InputStream input = null;
		OutputStream output = null;
		try {
			byte[] buffer = new byte[8192];
			input = new BufferedInputStream(assetFile.createInputStream());
			output = new BufferedOutputStream(new FileOutputStream(file));

			int count;
			while ((count = input.read(buffer)) != -1) {
				output.write(buffer, 0, count);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (input != null) input.close();
				if (output != null) output.close();
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

    /**
     * Both buttons report to the same listener; the listener tells them apart by the which
     * argument.
     */
    private void showPermissionRationale(final String msg, final DialogInterface.OnClickListener listener) {
        new android.support.v7.app.AlertDialog.Builder(this).setMessage(msg)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener)
                .create()
                .show();
    }

	/**
	 * Copies the asset into the app's private files directory as "<currentTimeMillis><ext>" and
	 * exposes it through the FileProvider authority "<package>.provider" with a read grant. Any
	 * exception, or sharing being disabled, yields null.
	 */
	private Intent createShareIntent(int position) {
		if (!shareEnabled) return null;

		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/*");

		String imagePath = getPhotoPath(position);
		if (imagePath == "") return null;

		// Copy the image from assets to the local storage
		String fileExtension = imagePath.substring(imagePath.lastIndexOf("."));
		String fileName = String.valueOf(System.currentTimeMillis()) + fileExtension;
		File file = new File(getFilesDir(), fileName);
		try {
			AssetManager assets = getAssets();
			InputStream in = assets.open(imagePath);
			byte[] buffer = new byte[1024];
			
			FileOutputStream outputStream = new FileOutputStream(file);
			int count;
			// Copies 1 KB at a time and stops once read returns -1 at end of stream.
			while((count = in.read(buffer, 0, 1024)) > 0)
				outputStream.write(buffer, 0, count);
			
			outputStream.close();
			in.close();
			
			Uri contentUri = FileProviderWrapper.getUriForFile(getApplicationContext(),
					getPackageName()+".provider", file);
			shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);

		} catch (Exception e) {
			return null;
		}

		return shareIntent;
	}

	/**
	 * Wraps the share intent in a system chooser titled share_using. Returns null when sharing is
	 * off or the intent couldn't be built, and callers skip startActivity on null.
	 */
	private Intent createShareChooser(int position) {
		if (shareEnabled) {
			Intent shareIntent = createShareIntent(position);
			if (shareIntent != null) {
				return Intent.createChooser(shareIntent, getString(R.string.share_using));
			} else {
				return null;
			}
		} else {
			return null;
		}
	}
	
	/**
	 * Reads the file array on every call. Returns "" for an out-of-range index or a blank entry;
	 * otherwise, for example, entry "a.jpg" gives
	 * "Photogallery_1625504938_e1a60649cc/gallery_55/a.jpg".
	 */
	private String getPhotoPath(int position) {
		String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1625504938_e1a60649cc_photo_files);
		
		if (position < 0 || position >= photoFiles.length || "".equals(photoFiles[position])) 
			return "";
		
		return "Photogallery_1625504938_e1a60649cc/gallery_55" + "/" + photoFiles[position];
	}

	/**
	 * Writes the wallpaper directly only below GINGERBREAD and only when WallpaperHelper doesn't
	 * prefer a chooser; all other cases go to the chooser path.
	 */
	private void setAsWallpaper(int position) {
		if (!wallpaperEnabled) return;

		// Old platforms without chooser support get the wallpaper set directly
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
            String imagePath = getPhotoPath(position);
            if (imagePath == "") return;

			try {
				// Raised before setStream so the ACTION_WALLPAPER_CHANGED broadcast triggers the
				// success toast.
				wallpaperSetPending = true;
				InputStream input = getResources().getAssets().open(imagePath);
				WallpaperManager wm = WallpaperManager.getInstance(this);
				wm.setStream(input);

				String actionLabel = getActivityTitleForAnalytics();

			} catch (IOException e) {
				wallpaperSetPending = false;
				Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
			}
		} else {			
			setAsWallpaperWithChooser(position);
		}
	}

	/**
	 * Copies the photo into Pictures (named "wallpaper" here, since wallpaperEnabled is true past
	 * the guard) and resolves it to a MediaStore content URI. It then launches an
	 * ACTION_ATTACH_DATA chooser with read and write grants. If no activity can handle it, a
	 * WallpaperHelper fallback is used when one exists; otherwise the asset stream is set
	 * directly.
	 */
	private void setAsWallpaperWithChooser(int position) {
		if (!wallpaperEnabled) return;

        String imagePath = getPhotoPath(position);
        if (imagePath == "") return;

		// Copy photo to the pictures folder & get its content URI
		Uri destinationImageUri = copyPhotoToPictures(position, wallpaperEnabled);

        Uri photoUri = findMediaUri(this, new File(destinationImageUri.getPath()));
        // Returns silently when MediaStore can neither find nor insert the copy.
        if (photoUri == null) return;

        Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
        attachIntent.setDataAndType(photoUri, "image/*");
        attachIntent.putExtra("mimeType", "image/*");
        attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent chooser = Intent.createChooser(attachIntent, getString(R.string.set_as_chooser_title));
        // The chooser starts in a new task.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        String actionLabel = getActivityTitleForAnalytics();

        try {
            startActivity(chooser);
        } catch (ActivityNotFoundException e) {
			// A fallback, when available, takes precedence over setting the wallpaper directly.
			if (WallpaperHelper.hasFallback()) {
				WallpaperHelper.showFallback(this);
				return;
			}

            try {
                if (imagePath != "") {
                    try {
                        wallpaperSetPending = true;
                        InputStream input = getResources().getAssets().open(imagePath);
                        WallpaperManager wm = WallpaperManager.getInstance(this);
                        wm.setStream(input);

                        actionLabel = getActivityTitleForAnalytics();

                    } catch (IOException ioex) {
                        wallpaperSetPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } catch (NullPointerException npe) {
            }
        }
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Restore UI state from the savedInstanceState.
		// This bundle has also been passed to onCreate.
		if (savedInstanceState != null) {
			// Uses the same key and default as onCreate.
			captionsShown = savedInstanceState.getBoolean("CaptionState", true);

		}
		
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		if (outState != null)
		{
			// The key must match the "CaptionState" reads in onCreate and onRestoreInstanceState.
			outState.putBoolean("CaptionState", captionsShown);
		}

		// Save UI state changes to the savedInstanceState.
		// This bundle will be passed to onCreate if the 
		// process is killed and restarted.
	}

	/**
	 * The page count is the length of the file array. The title and caption arrays are indexed by
	 * the same position, so they need at least as many entries.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

		/**
		 * Maps each position to the fragment last instantiated there. The weak references don't
		 * keep fragments alive after the pager drops them. The caption toggle in
		 * onOptionsItemSelected reads this map.
		 */
		Map<Integer, WeakReference<Fragment>> fragmentCache = new HashMap<Integer, WeakReference<Fragment>>();

		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public final int getCount() {
			return getResources().getStringArray(R.array.Photogallery_1625504938_e1a60649cc_photo_files).length;
		}

		@Override
		public final Fragment getItem(int position) {
			PhotoViewerFragment fragment = null;

			Resources r = getResources();
            if (r == null) return fragment;

			String[] photoFiles = r.getStringArray(R.array.Photogallery_1625504938_e1a60649cc_photo_files);
			String[] titles = r.getStringArray(R.array.Photogallery_1625504938_e1a60649cc_photo_titles);
            String[] captions = r.getStringArray(R.array.Photogallery_1625504938_e1a60649cc_photo_captions);
			if (photoFiles != null && titles != null && captions != null) {
				// Instantiate a new fragment.
				String assetPath = "Photogallery_1625504938_e1a60649cc/gallery_55" + "/" + photoFiles[position];
				fragment = PhotoViewerFragment.newInstance(assetPath,
                        titles[position],
                        captions[position],
						captionsShown,
						imageCache);
			}

			return fragment;
		}
		
	    @Override
	    public final void destroyItem(ViewGroup container, int position, Object object) {
	        super.destroyItem(container, position, object);

	        // Clears the reference but leaves the map entry, so later lookups get a null fragment.
	        WeakReference<Fragment> ref = fragmentCache.get(position);
	        if (ref != null) {
	            ref.clear();
	        }
	    }
	    
	    @Override
	    public final Object instantiateItem(ViewGroup container, int position) {
			Object item = super.instantiateItem(container, position);
			
            if (item != null)
            {
    	        PhotoViewerFragment fragment = (PhotoViewerFragment) item;
    	        
    	        // Any older reference for this position is cleared and replaced with the fragment
    	        // now held.
    	        WeakReference<Fragment> ref = fragmentCache.get(position);
    	        if (ref != null) {
    	            ref.clear();
    	        }
    	
    	        fragmentCache.put(position, new WeakReference<Fragment>(fragment));
            }

	        return item;
	    }
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// While dragging, the current page and the next one can both be visible, so both are
		// synced without animation. position+1 past the end is dropped by the range check.
		refreshPageFragment(position, captionsShown, false);
		refreshPageFragment(position+1, captionsShown, false);
	}

	@Override
	public final void onPageSelected(int position) {
		// Resets the pager's currentView before syncing the newly selected page.
		viewPager.currentView = null;
		
		refreshPageFragment(position, captionsShown, false);
	}

	/**
	 * Toasts only while a direct set is pending, so wallpaper changes from the chooser path or
	 * other apps show nothing.
	 */
	final class WallpaperChangeReceiver extends BroadcastReceiver {
		private WallpaperChangeReceiver() {
		}

		@Override
		public final void onReceive(Context context, Intent intent) {
			if (wallpaperSetPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperSetPending = false;
			}
		}
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected int getDetailOverridesResId() {
        // Maps each unpinned detail style to its pinned counterpart and passes any other style
        // through unchanged.
        int detailOverridesResId = super.getDetailOverridesResId();
        if (detailOverridesResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            detailOverridesResId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (detailOverridesResId == R.style.DetailOverrides_UnpinnedNoImage) {
            detailOverridesResId = R.style.DetailOverrides_PinnedNoImage;
        }
		return detailOverridesResId;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.photo_viewer_options_menu, menu);

		if (menu != null) {

			// Menu items for disabled features are removed from the inflated menu.
			if (!captionsEnabled) {
				menu.removeItem(R.id.captions);
			}

			if (!wallpaperEnabled) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}

		if (shareEnabled) {
			// The share item is added in code and always shown as an action with its icon.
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
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		switch (itemId) {
		case R.id.captions:
			{
				// The current page animates its caption change, while other cached pages switch
				// without animation. Pages not yet created pick up the new state in getItem.
				captionsShown = !captionsShown;
				
				final int currentItem = viewPager.getCurrentItem();
				
				refreshPageFragment(currentItem, captionsShown, true);

				for (int i=0; i < pagerAdapter.getCount(); i++)
				{
					// A cleared or missing entry yields null, and that page is skipped.
					Fragment frag = pagerAdapter.fragmentCache.get(i) != null ? pagerAdapter.fragmentCache.get(i).get() : null;
					PhotoViewerFragment fragment = (PhotoViewerFragment) frag;

					if (i != currentItem && fragment != null)
					{
						// Toggle the visibility of the captions
						fragment.setCaptionsVisible(captionsShown, false);
					}
				}

				return true;
			}
		case R.id.set_as_wallpaper:
			{
                // Setting the wallpaper always goes through the storage permission check first.
                ensureStoragePermission();
                return true;
			}
		case R.id.share:
			{
				Intent shareChooser = createShareChooser(viewPager.getCurrentItem());
				if (shareChooser != null) {
					startActivity(shareChooser);
				}
				return true;
			}
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		
		if (wallpaperEnabled) {
			// Items are told apart by group id (1 for wallpaper, 3 for share) because every item
			// id is 0; onContextItemSelected switches on the group.
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		}
		if (shareEnabled) {
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
		}

	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		final int currentItem = viewPager.getCurrentItem();
		if (currentItem == -1) {
			return super.onContextItemSelected(item);
		}
		
		switch (item.getGroupId()) {
			case 1 : {
				// Set as wallpaper
                if (wallpaperEnabled) {
                    ensureStoragePermission();
                }
				return true;
			}
			// Group 2 is consumed with no action, and this menu never adds an item in that group.
			case 2 : {
				return true;
			}
			case 3 : {
				// Share
				if (shareEnabled) {
					Intent shareIntent = createShareChooser(currentItem);
					if (shareIntent != null) {
						startActivity(shareIntent);
					}
				}
				return true;
			}	
			default: break;
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isParentReachable()
	{
		return parentChecker.isParentReachable(this, "material");
	}

	@Override
	protected void setContentView()
	{
		setContentView(R.layout.photo_main);
	}

	@Override
	protected boolean isToolbarEnabled()
	{
		return true;
	}

	@Override
	protected boolean isDetailActivity()
	{
		return true;
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		// The analytics title uses the same string resource as the toolbar title.
		return getString(R.string.Photogallery_1625504938_e1a60649cc_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo";
	}

	/// Data Starts Here ///
    private ImageCache imageCache = null;
	/// Data Ends Here ///

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Caption state is settled before the adapter is attached, so the first fragments built by
		// getItem use it. The receiver is registered here and released in onDestroy.
		super.onCreate(savedInstanceState);
		
		setToolbarTitle(R.string.Photogallery_1625504938_e1a60649cc_activity_title);
		
		if (savedInstanceState != null)
		{
			// Restore value of members from saved state
			captionsShown = savedInstanceState.getBoolean("CaptionState", true);
		}
		else
		{
			captionsShown = captionsEnabled;
		}

		imageCache = ImageCache.getInstance(this);

        registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));

		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
		viewPager = (PhotoViewPager) findViewById(R.id.pager);

		/* Margin in dp which is placed between the pictures */
		final int lMargin = 16;
		
		// Converts 16 dp to pixels for the current screen; at density 2.0 that is 32 px.
		viewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 
				lMargin, getResources().getDisplayMetrics()));
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		
		// Open the photo at the index passed in the intent extras, if any
		if (restoreIndexEnabled) {
			int defaultIndex = -1;
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				defaultIndex = extras.getInt("index_position", defaultIndex);
			}
			// -1 means no "index_position" extra was passed; otherwise the pager jumps there
			// without a smooth scroll.
			if (defaultIndex != -1) {
				viewPager.setCurrentItem(defaultIndex, false);
			}
		}


		findViewById(R.id.contentAdLayout);
		int adType = AdConfig.Settings.adType;
		// Ads are loaded once the content view is set up.
		AdManager.loadAds();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();

        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(wallpaperReceiver);
	}

	@Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]grantResults) {
        switch (requestCode) {
            case 2: {
                // Empty results (a cancelled request) or a denial leave the wallpaper unset.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(viewPager.getCurrentItem());
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onDelayedAdLoad() {
        // Runs the same ad-loading steps as onCreate when a delayed load is triggered.
        super.onDelayedAdLoad();

        findViewById(R.id.contentAdLayout);
        int adType = AdConfig.Settings.adType;
        AdManager.loadAds();
    }
}
