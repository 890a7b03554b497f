/*
 * Shows a swipeable, full-screen gallery of photos bundled as app assets, described by three
 * parallel string-array resources holding file names, titles and captions. A pager adapter builds
 * one viewer fragment per page and keeps weak references to them, so a captions toggle can reach
 * every page that is still alive. The options and context menus lead to sharing, which copies the
 * asset into private storage and exposes it through a file provider, and to setting a wallpaper.
 * Wallpaper setting first checks the storage-write permission, then either exports the photo to
 * public Pictures and offers an attach-data chooser, or streams the asset straight to the
 * wallpaper manager. A receiver registered in onCreate and unregistered in onDestroy uses the
 * shared wallpaperPending flag to confirm changes started here. Caption visibility survives
 * recreation under the "CaptionState" bundle key.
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

public class Photogallery_1625504522_70003d098c_Content extends AndromoActivity implements ViewPager.OnPageChangeListener
{
	// ---------------------------------------------------------------------------------------------
	// Variables

	private static AndromoActivity.ActivityHelper parentChecker = new AndromoActivity.ActivityHelper();

	/**
	 * Created in onCreate; the menu handlers and page listeners below dereference it without a
	 * null check, so they rely on onCreate having run first.
	 */
	PhotoPagerAdapter pagerAdapter;

	/**
	 * Bound to R.id.pager in onCreate; its current item is the photo index used by the share,
	 * wallpaper and permission-result paths.
	 */
	PhotoViewPager viewPager;

	int pendingPosition = -1;
	/**
	 * When true, onCreate jumps to the page given by the "index_position" intent extra.
	 */
	private boolean useIntentPosition = true;

	/**
	 * Read from a feature flag once per instance; it gates the menu entries, the context-menu
	 * entries, setWallpaper and attachAsWallpaper.
	 */
	private boolean canSetWallpaper = !FeatureFlags.isWallpaperDisabled();
	private boolean canShare = true;
	
	/**
	 * When false, onCreateOptionsMenu removes the captions item; it is also the initial value of
	 * captionsVisible on a fresh start.
	 */
	private boolean captionsAvailable = true;
	
	// manage wallpaper setting state
	private final BroadcastReceiver wallpaperChangedReceiver = new WallpaperChangedReceiver();
	/**
	 * Set to true just before a direct setStream call and cleared on failure or by the receiver,
	 * so only wallpaper changes made here produce the success toast.
	 */
	private boolean wallpaperPending = false;

	/**
	 * The field initializer is replaced in onCreate by the saved value when the activity is being
	 * recreated.
	 */
	private boolean captionsVisible = captionsAvailable; // captions visibility state
	/**
	 * Obtained in onCreate and passed to every fragment that getItem creates.
	 */
	private ImageCache imageCache = null;


	// ---------------------------------------------------------------------------------------------
	// Overrides

	@Override
	protected boolean isDetailActivity() { return true; }
	@Override
	protected boolean isParentReachable() { return parentChecker.isParentReachable(this, "material"); }
	@Override
	public String[] getParentClassNamesArray() { return getResources().getStringArray(R.array.activity_000_classes); }
	@Override
	protected boolean isToolbarEnabled() { return true; }
	@Override
	protected boolean getHandleCustomWindowColor() { return false; }
	@Override
	protected String getActivityTypeForAnalytics() { return "Photo"; }
	@Override
	protected String getActivityTitleForAnalytics() { return getString(R.string.Photogallery_1625504522_70003d098c_activity_title); }
	/**
	 * Swaps the two unpinned detail styles for their pinned variants; any other style id from the
	 * superclass is returned unchanged.
	 */
	@Override
	protected int getDetailOverridesResId()
	{
		int resId = super.getDetailOverridesResId();

		// use the pinned variants of the unpinned detail overrides
		if (resId == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
			resId = R.style.DetailOverrides_PinnedWithBackgroundImage;
		else if (resId == R.style.DetailOverrides_UnpinnedNoImage)
			resId = R.style.DetailOverrides_PinnedNoImage;

		return resId;
	}

	// ---------------------------------------------------------------------------------------------

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	/** context menu item selected */
	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		// Context-menu actions always act on the page currently shown, not on the view that was
		// long-pressed.
		final int position = viewPager.getCurrentItem();
			
		if (position == -1)
			return super.onContextItemSelected(item);
		
		// Group ids match those added in onCreateContextMenu: 1 sets the wallpaper and 3 shares;
		// group 2 is consumed without any action.
		switch (item.getGroupId())
		{
			case 1:
				if (canSetWallpaper)
					setWallpaperWithPermission();
				break;
			case 2:
				break;
			case 3:
				if (canShare)
				{
					final Intent intent = createShareChooser(position);
					if (intent != null)
						startActivity(intent);
				}
				break;
			default:
				return super.onContextItemSelected(item);
		}
		return true;
	}

	// ---------------------------------------------------------------------------------------------

	/** the overall action bar contextual menu */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		final MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.photo_viewer_options_menu, menu);
		
		if (menu != null)
		{
			// Removal happens after inflation, so the XML menu must define both ids for this to
			// have any effect.
			if (!captionsAvailable)
				menu.removeItem(R.id.captions);
			if (!canSetWallpaper)
				menu.removeItem(R.id.set_as_wallpaper);
		}
		
		// The share item is added in code rather than in the menu XML, and is pinned to the action
		// bar with a share icon.
		if (canShare)
		{
			MenuItem menuShare = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
			if (menuShare != null)
			{
				menuShare.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				if (menuShare != null)
				{
					menuShare.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
					menuShare.setIcon(R.drawable.ic_share_black_24dp);
				}
			}
		}
		
		return super.onCreateOptionsMenu(menu);
	}

	/** the overall action bar contextual menu entry selected */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch(item.getItemId())
		{
			case R.id.set_as_wallpaper:
				setWallpaperWithPermission();
				return true;
			case R.id.share:
				final Intent shareChooser = createShareChooser(viewPager.getCurrentItem());
				if (shareChooser != null)
					startActivity(shareChooser);
				return true;
			case R.id.captions:
				// Toggles the shared flag that getItem also reads, so pages created later pick up
				// the new state.
				captionsVisible = !captionsVisible;
				
				// update active fragment
				int position = viewPager.getCurrentItem();
				// Only the visible page animates its change; pages off screen switch instantly.
				updateFragmentState(position, captionsVisible, true);
				
				// update fragments of adjacent pages (if already instantiated)
				for (int i = 0; i < pagerAdapter.getCount(); i++)
				{
					// Looks up each index's weak reference; pages whose fragment was destroyed or
					// collected are skipped, and they get the current flag when getItem recreates
					// them.
					Fragment fragment = null;
					final WeakReference<Fragment> fragRef = pagerAdapter.fragmentRefs.get(i);
					if (fragRef != null)
						fragment = fragRef.get();
					PhotoViewerFragment f = (PhotoViewerFragment)fragment;
					if (f != null && i != position)
						f.setCaptionsVisible(captionsVisible, false);
				}
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/** creates the context menu */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		if (canSetWallpaper)
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		if (canShare)
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
	}

	// ---------------------------------------------------------------------------------------------

	/** sets the photo viewer layout */
	@Override
    protected void setContentView()
    {
		setContentView(R.layout.photo_main);
	}
	
	/** create */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setToolbarTitle(R.string.Photogallery_1625504522_70003d098c_activity_title);

		// On recreation the saved flag wins, defaulting to true when the key is missing; on a
		// fresh start the value follows captionsAvailable.
		captionsVisible = (savedInstanceState != null ?
				savedInstanceState.getBoolean("CaptionState", true) : captionsAvailable);
		
		imageCache = ImageCache.getInstance(this);
		
		// Registration here is paired with the unregister in onDestroy; the receiver must stay
		// registered while a wallpaper change is pending.
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperChangedReceiver, filter);
		
		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

		viewPager = (PhotoViewPager) findViewById(R.id.pager);
		// Converts a 16dp gap between pages to pixels; on a screen with density 2.0 this gives 32
		// px.
		viewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				16, getResources().getDisplayMetrics()));
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		
		// A missing extra or -1 leaves the pager on page 0; any other value is applied without a
		// scroll animation.
		if (useIntentPosition)
		{
		    final Bundle extras = getIntent().getExtras();
		    final int intentExtraPhotoIndex = (extras != null ? 
		    		extras.getInt("index_position", -1) : -1);
		    
			if (intentExtraPhotoIndex != -1)
			{
				viewPager.setCurrentItem(intentExtraPhotoIndex, false);
			}
		}
		
		View adLayout = findViewById(R.id.contentAdLayout);
		int adProvider = AdConfig.Settings.adType;
		AdManager.loadAds();
	}

    /** delayed ad load callback */
    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        View adLayout = findViewById(R.id.contentAdLayout);
        int adProvider = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		unregisterReceiver(wallpaperChangedReceiver);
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

	// ---------------------------------------------------------------------------------------------

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		if (savedInstanceState != null)
			captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Stored under the same key that onCreate and onRestoreInstanceState read back.
		if (outState != null)
			outState.putBoolean("CaptionState", captionsVisible);
	}

	// ---------------------------------------------------------------------------------------------

	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	// ---------------------------------------------------------------------------------------------
	// Permissions

	private static final int PERMISSIONS_REQUEST_SAVE_PICTURE = 2;

	/**
	 * Set on every setWallpaperWithPermission call and used as the request code when the rationale
	 * dialog's positive button asks for permission.
	 */
	private int permissionRequestCode;

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		// Only the save-picture request is handled here; any other code goes to the superclass.
		switch (requestCode) {
			case PERMISSIONS_REQUEST_SAVE_PICTURE: {
				// An empty result array, as when the request is interrupted, counts as a denial;
				// on denial nothing further happens.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)  {
					// permission granted for PERMISSIONS_REQUEST_SAVE_PICTURE
					setWallpaper(viewPager.getCurrentItem());
				}
				return;
			}
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
	
	/**
	 * Sets the wallpaper right away when the storage-write permission is already held; otherwise
	 * it asks for it, first showing a rationale dialog if the system suggests one, and
	 * onRequestPermissionsResult continues the flow.
	 */
	private void setWallpaperWithPermission()
	{
		permissionRequestCode = PERMISSIONS_REQUEST_SAVE_PICTURE;

		final int permissionCheck = ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

				// The positive button sends the permission request; the negative button only
				// closes the dialog.
				showPermissionRationale(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case DialogInterface.BUTTON_POSITIVE:
								// request permission to save pictures on the device
								ActivityCompat.requestPermissions(Photogallery_1625504522_70003d098c_Content.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
										permissionRequestCode);
								break;
							case DialogInterface.BUTTON_NEGATIVE:
								break;
						}
					}
				});

			} else {
				// request permission to save pictures on the device
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_SAVE_PICTURE);
			}
		} else {
			// Permission already granted, so the current page is used directly.
			setWallpaper(viewPager.getCurrentItem());
		}
	}

	// ---------------------------------------------------------------------------------------------
	// Utilities

	// adapter that returns fragments for each page
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Maps a page index to a weak reference to its fragment, so the map does not keep alive
         * fragments the adapter has released.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Builds the page's fragment from the same index in all three arrays, so the arrays must
         * have matching lengths; for a file entry "a.jpg" the asset path becomes
         * "Photogallery_1625504522_70003d098c/gallery_48/a.jpg".
         */
        @Override
        public Fragment getItem(int position) {

            Resources res = getResources();
            if (res == null)
                return null;

            String[] assets = res.getStringArray(R.array.Photogallery_1625504522_70003d098c_photo_files);
            String[] titles = res.getStringArray(R.array.Photogallery_1625504522_70003d098c_photo_titles);
            String[] captions = res.getStringArray(R.array.Photogallery_1625504522_70003d098c_photo_captions);

            // Returns null when any resource array is missing, leaving that page without a
            // fragment.
            if ((assets == null) || (titles == null) || (captions == null)) {
                return null;
            }

            String imgPath = "Photogallery_1625504522_70003d098c".concat("/").concat("gallery_48").concat("/").concat(assets[position]);
            PhotoViewerFragment fragment = PhotoViewerFragment.newInstance(imgPath, titles[position],
                    captions[position], captionsVisible, imageCache);
            return fragment;
        }

        @Override
        public int getCount() {
            // Re-reads the file-name array on each call; its length alone sets the page count.
            return getResources().getStringArray(R.array.Photogallery_1625504522_70003d098c_photo_files).length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The superclass returns the fragment already held for this page or creates one
            // through getItem.
            Object fragment = super.instantiateItem(container, position);
            if (fragment != null) {
                PhotoViewerFragment viewer = (PhotoViewerFragment) fragment;

                // Any older reference for this index is cleared before being replaced, so the map
                // holds one live reference per page.
                final WeakReference<Fragment> fragRef = fragmentRefs.get(position);
                if (fragRef != null)
                    fragRef.clear();

                fragmentRefs.put(position, new WeakReference<Fragment>(viewer));
            }

            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);

            // Clears the reference but keeps the map entry; lookups then see a reference whose
            // get() is null.
            final WeakReference<Fragment> fragRef = fragmentRefs.get(position);
            if (fragRef != null) {
                fragRef.clear();
            }
        }
    }
	
	/**
	 * Out-of-range positions are ignored, which lets callers pass position + 1 at the last page;
	 * instantiateItem supplies the page's fragment and refreshes its map entry.
	 */
	private void updateFragmentState(int position, boolean captionsVisible, boolean animate)
	{
		if (position >= 0 && position < pagerAdapter.getCount()) {
			PhotoViewerFragment f = (PhotoViewerFragment) pagerAdapter.instantiateItem(viewPager, position);
			if (f != null) {
				f.setCaptionsVisible(captionsVisible, animate);
			}
		}
	}

    /**
     * the photo page scroll listener is notified when pages are scrolled
     */
    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        // During a swipe both the page leaving and the page entering are visible, so both are
        // given the current caption state.
        updateFragmentState(position, captionsVisible, false);
        updateFragmentState(position + 1, captionsVisible, false);
    }

    @Override
    public void onPageSelected(int position)
    {
        // Clears the pager's currentView before the newly selected page is refreshed.
        viewPager.currentView = null;

        updateFragmentState(position, captionsVisible, false);
    }

    /** saves the given photo to the Pictures/<app-name> directory; returns the photo's file URI, or null */
	private Uri exportPhotoToPictures(int position, boolean isWallpaper)
	{
		// An empty asset path means the position is out of range or blank, so nothing is exported.
		final String assetPath = getPhotoAssetPath(position);
		if (assetPath == "")
			return null;

		Uri targetUri = null;
		Uri sourceUri = Uri.parse(assetPath);
		if (sourceUri != null)
		{
			// For an asset ".../a.png" this gives "a.png" and ".png"; in wallpaper mode the base
			// becomes "wallpaper" while the extension is kept, so the target is "wallpaper.png" or
			// a numbered variant.
			String originalName = sourceUri.getLastPathSegment();
			String extension = originalName.substring(originalName.lastIndexOf("."));
			String fullPath = null;

			// create export name
			if (isWallpaper)
			{
				if (originalName != null && !"".equals(originalName))
				{
					extension = originalName.substring(originalName.lastIndexOf(".")); // leave . in
					originalName = "wallpaper";
				} else
				{
					originalName = "wallpaper";
					extension = ".jpg";
				}
			}
			else if (originalName == null || "".equals(originalName))
			{
				// A non-wallpaper export with no usable name falls back to "image.jpg".
				originalName = "image";
				extension = ".jpg";
			}

			File file = null;
			// FROYO and newer use the public Pictures directory; older builds assemble the same
			// folder by hand under the external storage root.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
				file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
						File.separator + "Example Studio");
			else
				file = new File(Environment.getExternalStorageDirectory() + File.separator +
						"Pictures" + File.separator + "Example Studio");

			// create path to photo Pictures\<app-name>, if it doesn't exist
			if (!file.exists())
			{
				// mkdirs also creates any missing parent directories.
				file.mkdirs();
			}

			// create unique photo filename
			String path = file.getAbsolutePath();
			if (path != null)
			{
				fullPath = Photogallery_1625504522_70003d098c_Content.uniqueFileUri(path, originalName, extension);
			}

			if (fullPath != null) {
				// The string is parsed back into a Uri so its decoded path can name the
				// destination File.
				targetUri = Uri.parse(fullPath);
				if (targetUri != null)
					file = new File(targetUri.getPath());
				else
					file = null;
			} else
				file = null;

			// copy asset to the file system
			if (file != null)
			{
				try {
					AssetManager assetMan = getResources().getAssets();
					// openFd gives a descriptor for the asset, which copyAssetToFile reads through
					// an input stream.
					AssetFileDescriptor assetFD = assetMan.openFd(assetPath);
					copyAssetToFile(assetFD, file);

					// this informs the media store manager of the new image; this must
					// happen after file has been closed (by the above copy method)
					Intent broadcastNew = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, targetUri);
					sendBroadcast(broadcastNew);
				}
				catch (IOException e)
				{
					// The stack trace is printed and the method still returns targetUri, which was
					// set before the copy began.
					e.printStackTrace();
				}
			}
		}

		return targetUri;
	}

	/**
	 * Looks for a MediaStore image row whose DATA column equals the file's absolute path; if one
	 * is found with id 42, the result is EXTERNAL_CONTENT_URI plus "/42". If none is found, a new
	 * row is inserted for a file that exists, and otherwise null is returned.
	 */
	private static Uri findOrInsertMediaUri(Context context, File file)
	{
		final String filePath = file.getAbsolutePath();
		final String imageId = android.provider.MediaStore.Images.Media._ID;
		Cursor cursor = context.getContentResolver().query(
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { imageId, },
				android.provider.MediaStore.Images.Media.DATA +"=? ",
				new String[] { filePath }, null);

		// return found media URI
		if (cursor != null && cursor.moveToFirst())
		{
			int id = cursor.getInt(cursor.getColumnIndex(imageId));
			return Uri.withAppendedPath(
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
		}

		// insert new media URI (only if the file actually exists)
		else
		{
			// A file that does not exist gets no row, and the method returns null.
			if (file.exists())
			{
				ContentValues values = new ContentValues();
				values.put(android.provider.MediaStore.Images.Media.DATA, filePath);
				return context.getContentResolver().insert(
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			}
		}

		return null;
	}

	/* returns a file URI for the next unique photo file name based on the base name 'filename' */
	private static String uniqueFileUri(String path, String filename, String filetype)
	{
		// if filename exists, add a number after the filename before the filetype, and inc
		// number on each iteration until the filename is unique

		int inc = 0;
		String uniqueName = filename + filetype;
		File file = new File(path, uniqueName);
		// With "wallpaper" and ".jpg" in a folder that already holds wallpaper.jpg and
		// wallpaper1.jpg, the loop tries 1 and then 2, and settles on wallpaper2.jpg.
		while (file.exists())
		{
			inc++;
			uniqueName = filename + inc + filetype;
			file       = new File(path, uniqueName);
		}

		return "file://" + path + File.separator + uniqueName;
	}

	/** copies the asset represented by <src> to the new location represented by <dest> */
	private static void copyAssetToFile(AssetFileDescriptor src, File dest) throws IOException
	{
		InputStream in = null;
		OutputStream out = null;

		try {
			// The asset is copied in 8 KB chunks until read returns -1 at end of stream.
			byte content[] = new byte[8 * 1024]; // 8k buffer
			in     = new BufferedInputStream(src.createInputStream());
			out    = new BufferedOutputStream(new FileOutputStream(dest));

			int readCount = 0;
			while( (readCount = in.read(content)) != -1 ) {
				out.write(content, 0, readCount);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			// The exception is logged here and rethrown, so the caller's catch block also sees it.
			throw e;
		}
		finally
		{
			// Closing the buffered output stream flushes its last bytes to disk, which is why
			// exportPhotoToPictures broadcasts the media scan only after this method returns.
			try
			{
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * Both buttons share one listener, which tells them apart by the which argument.
	 */
	private void showPermissionRationale(String text, DialogInterface.OnClickListener listener) {
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);

		builder.setMessage(text)
				.setPositiveButton(android.R.string.ok, listener)
				.setNegativeButton(android.R.string.cancel, listener);

		android.support.v7.app.AlertDialog dialog = builder.create();
		dialog.show();
	}
	
    // ---------------------------------------------------------------------------------------------

    /** creates a share intent for the photo at <position> */
	private Intent createShareIntent(int position)
	{
		// Copies the asset into the app's private files directory and shares it as a content URI
		// from the file provider whose authority is the package name plus ".provider"; any
		// exception yields null, so callers simply skip starting an activity.
		if (!canShare)
			return null;
		
		final Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/*");
		
		String source = getPhotoAssetPath(position);
		if (source != "")
		{
			String fileExtension = source.substring(source.lastIndexOf("."));
			// The copy is named by the current millisecond count plus the asset's extension, so a
			// count of 1234 and an asset "a.jpg" give "1234.jpg".
			String fileName = System.currentTimeMillis() + fileExtension;
			File fp = new File(getFilesDir(), fileName);
			InputStream in = null;
			try {
				in = getAssets().open(source);
				byte[] buffer = new byte[1024];
				int read;
				FileOutputStream out = new FileOutputStream(fp);
				// Copies the asset in 1 KB reads until read returns no more bytes.
				while ((read = in.read(buffer, 0, buffer.length)) > 0) {
					out.write(buffer, 0, read);
				}
				out.close();
				in.close();

				Uri contentUri = FileProviderWrapper.getUriForFile(getApplicationContext(),
						getPackageName() + ".provider", fp);
				// Grants the receiving app read access to the content URI for this intent.
				shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
				return shareIntent;
			} catch (Exception e) {
				return null;
			}
		}

		return null;
	}

	private Intent createShareChooser(int position)
	{
		if (!canShare)
			return null;
		
        final Intent shareIntent = createShareIntent(position);
		if (shareIntent != null)
		{
	        // Wraps the share intent in a chooser so the user picks the target app.
	        return Intent.createChooser(shareIntent, getString(R.string.share_using));
		}
		
		return null;
	}

    // ---------------------------------------------------------------------------------------------

    /** returns the file path of the source photo from assets at a given position */
	private String getPhotoAssetPath(int position)
	{
		// Returns "" for an out-of-range position or a blank entry, and callers test for that
		// result before using the path.
		final Resources res = getResources();
		final String[] assets = res.getStringArray(R.array.Photogallery_1625504522_70003d098c_photo_files);
		
		if (position < 0 || position >= assets.length 
				|| "".equals(assets[position]))
			return "";
		
		return "Photogallery_1625504522_70003d098c".concat("/").concat("gallery_48").concat("/").concat(assets[position]);
	}
	
	/** sets the wallpaper/background image from the photo at <position> */
	private void setWallpaper(int position)
	{
		if (!canSetWallpaper)
			return;

		// On GINGERBREAD and newer, or whenever the helper prefers a chooser, the photo goes to
		// the attach-data chooser; only older builds without that preference stream the asset
		// straight to the wallpaper manager.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser())
		{
			attachAsWallpaper(position);
			return;
		}
		
		final String assetPath = getPhotoAssetPath(position);
		if (assetPath != "")
		{
			try 
			{
				// Set before setStream so the WALLPAPER_CHANGED broadcast that follows finds it
				// and shows the success toast.
				wallpaperPending = true;
				InputStream stream = getResources().getAssets().open(assetPath);
				WallpaperManager.getInstance(this).setStream(stream);
				getActivityTitleForAnalytics();
			} 
			catch (IOException e)
			{
				wallpaperPending = false;
				// On a read failure the flag is reset and the user is told the wallpaper was not
				// set.
				Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
			}
		}
	}
	
	/** offers the photo at <position> to a "set as" chooser instead of setting it directly */
	private void attachAsWallpaper(int position)
	{
		if (!canSetWallpaper)
			return;

		String assetPath = getPhotoAssetPath(position);
		if (assetPath == "")
			return;

        // canSetWallpaper is true at this point, so the export uses the "wallpaper" base name.
        Uri dataUri = exportPhotoToPictures(position, canSetWallpaper);

		// Maps the exported file to a MediaStore content URI; if none can be found or created, the
		// chooser is not shown.
		Uri photoUri = findOrInsertMediaUri(this, new File(dataUri.getPath()));
		if (photoUri == null)
			return;

		// The image MIME type is given both as the intent type and as a "mimeType" extra, and both
		// read and write grants go to the chosen app.
		Intent addIntent = new Intent(Intent.ACTION_ATTACH_DATA);
		addIntent.setDataAndType(photoUri, "image/*");
		addIntent.putExtra("mimeType", "image/*");
		addIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|
				Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		
		Intent chooserIntent = Intent.createChooser(addIntent, getString(R.string.set_as_chooser_title));

		chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        getActivityTitleForAnalytics();

        try {
            // ActivityNotFoundException means no app can take the attach request, which leads to
            // the helper's fallback or to a direct setStream.
            startActivity(chooserIntent);

        } catch (ActivityNotFoundException e) {
            if (WallpaperHelper.hasFallback()) {
                WallpaperHelper.showFallback(this);

            } else {
                // fallback method
                try {
                    if (assetPath != "") {
                        try {
                            // Same direct path as in setWallpaper: the pending flag is set before
                            // setStream and cleared if opening the asset fails.
                            wallpaperPending = true;
                            InputStream stream = getResources().getAssets().open(assetPath);
                            WallpaperManager.getInstance(this).setStream(stream);
                            getActivityTitleForAnalytics();
                        } catch (IOException innerEx) {
                            wallpaperPending = false;
                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (NullPointerException npe) {
                    // ignored
                }
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
	
	/** shows a confirmation when a pending wallpaper change has been applied */
	final class WallpaperChangedReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Wallpaper changes this activity did not start leave the flag false and show no
			// toast; the flag is cleared so a single change gives a single confirmation.
			if (wallpaperPending)
			{
				Toast.makeText(context, R.string.wallpaper_set_successfully, 
						Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}
}
