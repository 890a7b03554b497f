/*
 * Shows a swipeable gallery of images stored in the app's assets, one PhotoViewerFragment per
 * page, and lets the user toggle captions, share the current image or set it as wallpaper.
 * PhotoPagerAdapter builds each page from three parallel string-array resources (files, titles,
 * captions) indexed by pager position, and keeps weak references to live fragments so the caption
 * toggle can reach every page that still exists. Sharing copies the asset into private file
 * storage and sends it through a file provider URI. Setting a wallpaper first checks the
 * storage-write permission under request code 2, then either streams the asset straight into
 * WallpaperManager or copies it into the public Pictures folder, resolves its MediaStore URI and
 * offers an attach-data chooser. A receiver registered in onCreate and unregistered in onDestroy
 * toasts when a wallpaper change arrives while wallpaperPending is set, and captionsVisible
 * survives recreation under the "CaptionState" key.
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
 * Listens to its own pager's page changes so pages scrolling into view pick up the current caption
 * visibility.
 */
public class Photogallery_1625505941_687e1f5909_Content extends AndromoActivity implements ViewPager.OnPageChangeListener
{

	/** Adapter for our image files */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		/** Keep track of fragments */
		Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();

		@Override
		public final int getCount()
		{
		    // The page count comes from the files array alone; getItem indexes the titles and
		    // captions arrays with the same position, so those arrays must be at least as long.
		    return getResources().getStringArray(R.array.Photogallery_1625505941_687e1f5909_photo_files).length;
		}

		@Override
		public final Fragment getItem(int position) {
		    // Stays null if resources are unavailable.
		    Fragment fragment = null;
		    Resources res = getResources();
		    if (res != null) {
		        String[] photoFiles = res.getStringArray(R.array.Photogallery_1625505941_687e1f5909_photo_files);
		        String[] photoTitles = res.getStringArray(R.array.Photogallery_1625505941_687e1f5909_photo_titles);
		        String[] photoCaptions = res.getStringArray(R.array.Photogallery_1625505941_687e1f5909_photo_captions);
		        if (photoFiles != null && photoTitles != null && photoCaptions != null) {
		            // The asset path is the gallery folder plus the file entry, so "a.jpg" at
		            // position 0 becomes ".../gallery_75/a.jpg". The current captionsVisible value
		            // is passed so newly built pages match the toggle.
		            fragment = PhotoViewerFragment.newInstance("Photogallery_1625505941_687e1f5909/gallery_75/"+photoFiles[position], photoTitles[position], 
		            		photoCaptions[position], captionsVisible, photoLoader);
		        }
		    }
		    return fragment;
		}

		@Override
		public final void destroyItem(ViewGroup container, int position, Object object)
		{
			super.destroyItem(container, position, object);
			
			// Only the reference is cleared and the map entry stays, so later lookups through
			// ref.get() return null for destroyed pages.
			WeakReference<Fragment> ref = fragmentRefs.get(position);
            if (ref != null) {
                ref.clear();
            }
		}

		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			// The superclass hands back the fragment already attached at this position or creates
			// one through getItem. The cast assumes every page is a PhotoViewerFragment, and any
			// previous reference for the slot is replaced.
			Object obj = super.instantiateItem(container, position);
			if (obj != null) {
			    PhotoViewerFragment f = (PhotoViewerFragment) obj;
			    WeakReference<Fragment> ref = fragmentRefs.get(position);
			    if (ref != null) {
			        ref.clear();
			    }
			    fragmentRefs.put(position, new WeakReference<Fragment>(f));
			}
			return obj;
		}
	}

	/**
	 * Save an image from our app assets to gallery
	 */
    private Uri saveImageToGallery(int position, boolean isWallpaper)
    {
    	// Stays null when the position has no asset path or no target file could be built.
    	Uri contentUri = null;
    	//getting current image path from our assets
    	String imagePath = getPhotoPath(position);
    	String fileName;
    	String extension;
    	File imageFile = null;
    	if(imagePath != "")
    	{
    		Uri uri  = Uri.parse(imagePath);
    		if(uri != null) {
    			fileName = uri.getLastPathSegment();//last path segment as a file name
    			// The extension runs from the last dot, so "sunset.png" yields ".png".
    			extension = fileName.substring(fileName.lastIndexOf("."));
    			// For wallpapers only the base name is replaced and the extension kept:
    			// "sunset.png" is saved as "wallpaper.png", or "wallpaper1.png" if that name is
    			// taken.
    			if(isWallpaper){//if we're saving an image for the wallpaper settings
    				if(fileName != null && !"".equals(fileName))
    				{
    					extension = fileName.substring(fileName.lastIndexOf("."));
    					fileName = "wallpaper";
    				}
    				else{//default values
    					fileName = "wallpaper";
    					extension = ".jpg";
    				}
    			}
    			else if (fileName == null || "".equals(fileName)) {//if we're saving image to the gallery and file name is empty
    				//default values
    				fileName = "image";
        			extension = ".jpg";
    			}
    			File parentPath;
    			// From API 8 the public Pictures directory is used; older versions build the same
    			// layout by hand under the external storage root.
    			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
    				parentPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator+"Example Studio");
				} else {
					parentPath = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Example Studio");
				}
    			//if directory doesn't exist
    			if(!parentPath.exists()){
    				//creating a new directory
    				parentPath.mkdirs();
    			}
    			String gallery = parentPath.getAbsolutePath();
    			
    			String imagePathInput = null;
    			if(gallery != null){
    				imagePathInput = uniqueFilePath(gallery, fileName, extension);//creates a new unique filename string (if the file with such name exists, renaming appropriately)
    			}
    			if(imagePathInput != null)
        		{
    				contentUri = Uri.parse(imagePathInput);//generating Uri which we will return as a result
	    			if(contentUri != null)
	    			{
			    		imageFile = new File(contentUri.getPath());
	    			}
        		}
        		if(imageFile != null)//if we are able to use our generated filename
        		{
            		try {
						// Streams the asset through its file descriptor into the new file; an
						// IOException is printed and the already built contentUri is still
						// returned.
						copyAsset(getResources().getAssets().openFd(imagePath), imageFile);//copies our image from assets to a given path
	    				// Asks the media scanner to index the new file so it shows up in the
	    				// gallery and in MediaStore queries.
	    				sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri));//updates the gallery
	    	    	} catch (IOException e) {
	    				e.printStackTrace();
	    	    	}
            	}
	    	}
    	}
    	return contentUri;
    }
	
	/**
	 * MediaStore uri (from the users gallery) of the given file, inserting the file if it isn't there yet
	 */
	private static Uri getMediaUri(Context context, File file) {
		// The lookup matches the MediaStore DATA column against the file's absolute path.
		String path = file.getAbsolutePath();
		String[] projection = {MediaStore.Images.ImageColumns._ID};
		Cursor c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Images.ImageColumns.DATA+"=? ",
				new String[] {path}, null);
		if (c != null && c.moveToFirst())//if at least one mediastore uri was found
		{ 
		    int id = c.getInt(c.getColumnIndex(MediaStore.Images.ImageColumns._ID));
		    // The first matching row's _ID is appended to the images collection URI, so id 42
		    // gives ".../images/media/42".
		    return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id)); 
		} 
		else 
		{ 
		    // With no matching row, an existing file is inserted with just its path and the new
		    // row's URI is returned; a missing file gives null.
		    if (file.exists()) 
		    {
			    ContentValues values = new ContentValues(); 
			    values.put(MediaStore.Images.ImageColumns.DATA, path); 
			    return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values); 
		    } 
		    else 
		    { 
		        return null; 
		    } 
		}
	}
	
	/**
	 * Checks if a file with given path and filename exists, renaming appropriately if so.
	 */
	private static String uniqueFilePath(String dir, String name, String extension)
	{
		final String scheme = "file://";
		String result;
		String filePath = name+extension;
		File file = new File(dir, filePath);	
		int i = 0;
		while(file.exists())
		{
			i++;
			filePath = name+i+extension;
			file = new File(dir, filePath);
		}
		result = scheme + dir + File.separator + filePath;
		return result;
	}
	
	@SuppressWarnings("deprecation")
	private void requestWallpaperPermission() {
		// Stored in a field so the rationale dialog's listener can pass it later; both request
		// paths use 2, the case onRequestPermissionsResult handles.
		requestCode = 2;
		int permissionCheck = android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// When the permission is already held, the wallpaper for the current page is applied at
		// once.
		if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Both dialog buttons share this listener, so only the positive button leads to
                // the permission request.
                showPermissionRationale(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            ActivityCompat.requestPermissions(Photogallery_1625505941_687e1f5909_Content.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Photogallery_1625505941_687e1f5909_Content.this.requestCode);
                        }
                    }
                });
            } else {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
		} else {
            applyWallpaper(pager.getCurrentItem());
		}
	}
	
	@Override
	public final void onPageScrolled(final int position, final float positionOffset, int positionOffsetPixels) {
        // Updates the page being left and the one sliding in; updateFragment ignores position + 1
        // past the last page.
        updateFragment(position, captionsVisible, false);
		updateFragment(position + 1, captionsVisible, false);
	}

	@Override
	public final void onPageSelected(final int position) {
		// Clears the pager's currentView before refreshing the newly selected page.
		pager.currentView = null;
        updateFragment(position, captionsVisible, false);
	}

	@Override
	public final void onPageScrollStateChanged(final int state) {
	}

	/**
	 * Shared by every instance and used only for the parent-reachability check.
	 */
	private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();
	private int requestCode;

	int lastIndex = -1;
	/**
	 * When true, onCreate honours an "index_position" extra in the launching intent.
	 */
	private boolean restoreIndex = true;
	
	/**
	 * Read once at construction; it gates the wallpaper menu items and both wallpaper paths.
	 */
	private boolean wallpaperSupported = !FeatureFlags.isWallpaperDisabled();
	private boolean shareEnabled = true;
	private boolean captionsAvailable = true;

	PhotoPagerAdapter adapter;

	private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
	/**
	 * Set just before a direct setStream call and cleared on failure or when the change broadcast
	 * arrives.
	 */
	private boolean wallpaperPending = false;

	final class WallpaperSetReceiver extends BroadcastReceiver {

		@Override
		public final void onReceive(Context context, Intent intent)
		{
			// Only wallpaper changes made by this screen's direct-stream path raise the toast;
			// other changes are ignored.
			if (Photogallery_1625505941_687e1f5909_Content.this.wallpaperPending)
			{
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
	    		
				Photogallery_1625505941_687e1f5909_Content.this.wallpaperPending = false;
			}
		}
	}


	/**
	 * Field initializers run in declaration order, so captionsAvailable, declared above, is
	 * already true here.
	 */
	private boolean captionsVisible = captionsAvailable;

	private static void copyAsset(AssetFileDescriptor fileInput, File fileOutput) throws IOException
	{
		InputStream inputStream = null;
		OutputStream outputStream = null;
		try {
			// Copies in 8 KB chunks until read returns -1; copy or close failures are printed and
			// rethrown to the caller.
			final byte[] buffer = new byte[8192];
			
			inputStream = new BufferedInputStream(fileInput.createInputStream());
			outputStream = new BufferedOutputStream(new FileOutputStream(fileOutput));
			
	        int len;
	        while ((len = inputStream.read(buffer)) != -1) {
	            outputStream.write(buffer, 0, len);
	        }
			
		} catch (IOException ioe) {
			ioe.printStackTrace();
			
			throw ioe;
		} finally {
			try {
				if (inputStream != null) inputStream.close();
				if (outputStream != null) outputStream.close();
			} catch (IOException ioe) {
				ioe.printStackTrace();
				
				throw ioe;
			}
		}
	}

	/**
	 * Stays null until onCreate obtains the shared ImageCache; pages receive it through getItem.
	 */
	private ImageCache photoLoader = null;

	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setToolbarTitle(R.string.Photogallery_1625505941_687e1f5909_activity_title);
		
		if (savedInstanceState != null) {
            // Without a saved value, captions default to visible.
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        } else {
            captionsVisible = captionsAvailable;
        }
		
		// Must be set before the adapter is attached below, because getItem passes this loader to
		// every page it builds.
		photoLoader = ImageCache.getInstance(this);

		IntentFilter pictureSetFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(wallpaperReceiver, pictureSetFilter);
		
        adapter = new PhotoPagerAdapter(getSupportFragmentManager());
		pager = (PhotoViewPager)findViewById(R.id.pager);
		
		// 16 dp converted to pixels for the gap between pages, e.g. 32 px at density 2.0.
		int marginPx = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, getResources().getDisplayMetrics());
		pager.setPageMargin(marginPx);
		
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(this);
		
		if (restoreIndex) {
		    int new_index = -1;
		    Bundle extras = getIntent().getExtras();
		    if (extras != null) {
		        new_index = extras.getInt("index_position", -1);
		    }
		    
		    // -1 means no index was supplied; false jumps straight to the page without scrolling
		    // animation.
		    if (new_index != -1) {
		        pager.setCurrentItem(new_index, false);
		    }
		}

		findViewById(R.id.contentAdLayout);
		int adType = com.ixlerel.dev712309.app1382235.AdConfig.Settings.adType;
		// The same ad-loading sequence runs again in onDelayedAdLoad.
		com.ixlerel.dev712309.app1382235.AdManager.loadAds();
		
	}


	PhotoViewPager pager;

	/**
	 * Updates caption visibility of the fragment at the given position
	 */
	private void updateFragment(int pos, boolean captionsVisible, boolean animate) 
	{
		// Out-of-range positions are skipped; instantiateItem returns the attached fragment or
		// creates one, refreshing its weak reference as well.
		if (pos >= 0 && pos < adapter.getCount()) {
	        PhotoViewerFragment fragment = (PhotoViewerFragment) adapter.instantiateItem(pager, pos);
            if (fragment != null) {
                fragment.setCaptionsVisible(captionsVisible, animate);
            }
		}
	}
	
	/**
	 * Both buttons report to the same listener, which tells them apart by the button id it
	 * receives.
	 */
	private void showPermissionRationale(String message, DialogInterface.OnClickListener buttonClickListener){
		new android.support.v7.app.AlertDialog.Builder(this)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, buttonClickListener)
        .setNegativeButton(android.R.string.cancel, buttonClickListener)
        .create().show();
	}
	
	/**
	 * Generate a share intent to share image at the given position
	 * @return intent instance
	 */
	private Intent createShareIntent(int position){
		// Stays null when sharing is disabled; an empty asset path or any copy failure also yields
		// null.
		Intent shareIntent = null;
		if(shareEnabled){
			shareIntent = new Intent(Intent.ACTION_SEND);
	    	shareIntent.setType("image/*");		    	
			
			String imagePath = getPhotoPath(position);
			if(imagePath != ""){
				String ext = imagePath.substring(imagePath.lastIndexOf("."));//extension
				// Naming the copy by the current millis plus the asset extension, e.g.
				// "12345.jpg", keeps repeated shares from overwriting one another.
				long currentMillis = System.currentTimeMillis();//we'll use current milliseconds as a filename
				String fileName = String.valueOf(currentMillis)+ext;
				File imgFile = new File(getFilesDir(), fileName);
				InputStream fileIn = null;
				try {
					fileIn = getAssets().open(imagePath);
					byte[] buf = new byte[1024];
					int len;
					//copying from assets folder to the files folder
					FileOutputStream fileOut = new FileOutputStream(imgFile);
					while ((len = fileIn.read(buf, 0, 1024)) > 0) {
						fileOut.write(buf, 0, len);
					}
					fileOut.close();
					fileIn.close();
					// The copy in private storage is exposed as a content URI under the package's
					// ".provider" authority, and the read grant lets the receiving app open it.
					Uri attachment = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName()+".provider", imgFile);
					shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					shareIntent.putExtra(Intent.EXTRA_STREAM, attachment);
				} catch (Exception e) {
					return null;
				}
				
			} else return null;
			
		}
		
		return shareIntent;
	}
	
	/**
	 * Generates a share intent, creates a chooser activity and returns it
	 * @return intent instance
	 */
	private Intent createShareChooser(int position)
	{
		Intent shareChooser = null;
		if(shareEnabled)
		{
			Intent shareIntent = createShareIntent(position);
			if(shareIntent != null)
			{
				// The chooser wraps the send intent with a localized title; a null share intent
				// means nothing is started.
				shareChooser = Intent.createChooser(shareIntent, getString(R.string.share_using));
			}
		}
		
		return shareChooser;
	}
	
	private String getPhotoPath(int position)
	{
		String result = "";
		Resources res = getResources();
		String[] imageFiles = res.getStringArray(R.array.Photogallery_1625505941_687e1f5909_photo_files);//array of file_name strings
		// Returns "" for a position outside the array or an empty entry; otherwise the same
		// asset-relative path getItem builds.
		if(position >= 0 && position < imageFiles.length && !"".equals(imageFiles[position])){
			result = imageFiles[position];
			result = "Photogallery_1625505941_687e1f5909/gallery_75/"+result;
		}
		
		return result;
	}
	
	/**
	 * Applies currently active image as a wallpaper
	 */
	private void applyWallpaper(int position){
		
		if (wallpaperSupported) {
			// The direct stream path is used only below API 9 and when WallpaperHelper does not
			// prefer a chooser; every other case goes through setWallpaperViaIntent.
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()){//sets the wallpaper directly on older API levels
				String imagePath = getPhotoPath(position);
				if(imagePath != "")
				{			
					try{
						// Set before setStream so the change broadcast finds it true.
						wallpaperPending = true;
						InputStream inputStream = getResources().getAssets().open(imagePath);
						WallpaperManager wpManager = WallpaperManager.getInstance(this);					
						wpManager.setStream(inputStream);
						getActivityTitleForAnalytics();					
					} catch(IOException e)
					{
						wallpaperPending = false;
						// A failed asset open or stream clears the pending flag and tells the
						// user.
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			} 
			else{
				setWallpaperViaIntent(position);
			}
		}
	}
	
	protected int getDetailOverridesResId()
	{
		// Unpinned detail styles are swapped for their pinned counterparts; any other style passes
		// through unchanged.
		int result = super.getDetailOverridesResId();
		if (result == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
		{
			result = R.style.DetailOverrides_PinnedWithBackgroundImage;
		}
		else if (result == R.style.DetailOverrides_UnpinnedNoImage)
		{
			result = R.style.DetailOverrides_PinnedNoImage;
		}
		
		return result;
	}

	protected boolean getHandleCustomWindowColor()
	{
		return false;
	}

	public String[] getParentClassNamesArray()
	{
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	protected boolean isParentReachable()
	{
		// Delegates to the shared helper with the "material" key.
		return activityHelper.isParentReachable(this, "material");
	}

	protected boolean isToolbarEnabled()
	{
		return true;
	}

	protected boolean isDetailActivity()
	{
		return true;
	}

	protected String getActivityTitleForAnalytics()
	{
		return getString(R.string.Photogallery_1625505941_687e1f5909_activity_title);
	}
	
	protected String getActivityTypeForAnalytics() {
		return "Photo";
	}

	/**
	 * Setting wallpaper with a standard intent
	 */
	private void setWallpaperViaIntent(int position){
		if(wallpaperSupported){
			String imagePath = getPhotoPath(position);
			if(imagePath != ""){
				// wallpaperSupported is true inside this branch, so the copy is saved under the
				// "wallpaper" base name.
				Uri contentUri = saveImageToGallery(position, wallpaperSupported);//gallery Uri for the image
				
				// Turns the saved file into a MediaStore content URI; when both lookup and insert
				// fail, no chooser is shown.
				Uri mediaUri = getMediaUri(this, new File(contentUri.getPath()));
	
				if (mediaUri != null) {
					Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
					attachIntent.setDataAndType(mediaUri, "image/*");
					attachIntent.putExtra("mimeType", "image/*");	    		
					// Both grant flags let the chosen app open the image through the MediaStore
					// URI.
					attachIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
	
					
					Intent chooser = Intent.createChooser(attachIntent, getString(R.string.set_as_chooser_title));
					chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    			getActivityTitleForAnalytics();
	    			try{
	                    startActivity(chooser);
	    			} catch(ActivityNotFoundException e)
	    			{
	    				// When no activity can take the chooser, a helper fallback is shown if one
	    				// exists; otherwise the asset is streamed straight into WallpaperManager
	    				// as in applyWallpaper.
	    				if(WallpaperHelper.hasFallback()){
	        				WallpaperHelper.showFallback(this);
	        				return;
	        			}
	    				try {
	    					//tries setting wallpaper inside our app
	    					if(imagePath != "")
	    					{
	    						try{
	    							wallpaperPending = true;
	    							InputStream inputStream = getResources().getAssets().open(imagePath);
	    							WallpaperManager wpManager = WallpaperManager.getInstance(this);
	    							wpManager.setStream(inputStream);
	    							getActivityTitleForAnalytics();
	    						} catch(IOException ioe)
	    						{
	    							wallpaperPending = false;
	    							Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
	    						}
	    					}
	    				} catch(NullPointerException npe)
	    				{
	    					
	    				}
	    			}
	                
				}
			}    		
		}		
	}

	protected void setContentView()
	{
		// The layout must supply the pager and contentAdLayout views that onCreate looks up.
		setContentView(R.layout.photo_main);
	}

	public void onBackPressed() {
		super.onBackPressed();
	}

	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		if (savedInstanceState != null) {
            // Read before the superclass restores the view hierarchy; the default is visible.
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }
		super.onRestoreInstanceState(savedInstanceState);
	}

    public void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu(menu, v, menuInfo);
        
        // Group ids 1 and 3 identify the wallpaper and share entries in onContextItemSelected; the
        // item ids are all 0.
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperSupported) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }
	
	public boolean onContextItemSelected(MenuItem item) {
		int pos = pager.getCurrentItem();
		if (pos != -1) {
			switch (item.getGroupId()) {
                case 1:
                    if (wallpaperSupported) {
                        requestWallpaperPermission();
                    }
                    return true;
                case 2:
                    // Group 2 is consumed without any action.
                    return true;
                case 3:
                    if (shareEnabled) {
                        Intent shareChooser = createShareChooser(pos);
                        if (shareChooser != null) {
                            startActivity(shareChooser);
                        }
                    }
                    return true;
            }
		}
		return super.onContextItemSelected(item);
	}
	
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater mi = getMenuInflater();
		
		// Items for disabled features are removed from the inflated menu; share is added in code
		// and always shown as an action icon.
		mi.inflate(R.menu.photo_viewer_options_menu, menu);
		if(menu != null){
			if(!captionsAvailable){
				menu.removeItem(R.id.captions);
			}
			
			if(!wallpaperSupported){
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}
		MenuItem shareItem;
		if(shareEnabled){
			shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, 
					R.string.options_menu_share);
			if(shareItem != null){
				shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				if(shareItem != null){
					shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
					shareItem.setIcon(R.drawable.ic_share_black_24dp);
				}
			}
		}
		
		return super.onCreateOptionsMenu(menu);
	}
	
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		    case R.id.set_as_wallpaper:
                requestWallpaperPermission();
                return true;
		    case R.id.share:
                Intent shareChooser = createShareChooser(pager.getCurrentItem());
                if (shareChooser != null) {
                    startActivity(shareChooser);
                }
                return true;
			case R.id.captions:
                // The current page animates its change; every other page with a live reference
                // switches without animation, and pages built later get the value through getItem.
                captionsVisible = !captionsVisible;

                int pos = pager.getCurrentItem();
                updateFragment(pos, captionsVisible, true);

                // Loops over all positions because only some of them hold live fragments at any
                // time.
                for (int i = 0; i < adapter.getCount(); i++) {
                    Fragment refFragment = null;
                    WeakReference<Fragment> ref = adapter.fragmentRefs.get(i);
                    if (ref != null) {
                        refFragment = ref.get();
                    }
                    PhotoViewerFragment fragment = (PhotoViewerFragment) refFragment;
                    if (i != pos && fragment != null) {
                        fragment.setCaptionsVisible(captionsVisible, false);
                    }
                }
                return true;
			default:
				return super.onOptionsItemSelected(item);			
		}
	}
	
	public void onDestroy() {
		super.onDestroy();

		unregisterReceiver(wallpaperReceiver);
	}
	
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		findViewById(R.id.contentAdLayout);
		int adType = com.ixlerel.dev712309.app1382235.AdConfig.Settings.adType;
		com.ixlerel.dev712309.app1382235.AdManager.loadAds();
	}

	public void onPause() {
		super.onPause();
	}
	
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
	        case 2:
	        	// Only request code 2 is handled here; a denial does nothing.
	        	if (grantResults.length > 0
	                    && grantResults[0]
	                    == PackageManager.PERMISSION_GRANTED) {
					//wallpaper with gallery saving
            		applyWallpaper(pager.getCurrentItem());
	        	}
	        	break;
	        default:
	        	super.onRequestPermissionsResult(requestCode, permissions,
                        grantResults);
		}
	}
	
	public void onResume()
	{
		super.onResume();
	}
	
	public void onSaveInstanceState(final Bundle outInstanceState)
	{
		super.onSaveInstanceState(outInstanceState);
		if (outInstanceState != null) {
            // Stored under the key that onCreate and onRestoreInstanceState read back.
            outInstanceState.putBoolean("CaptionState", captionsVisible);
        }
	}

	public void onStart() {
		super.onStart();
	}

	public void onStop() {
		super.onStop();
	}

}
