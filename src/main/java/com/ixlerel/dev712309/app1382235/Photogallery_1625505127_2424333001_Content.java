/*
 * Shows a swipeable gallery of photos bundled as assets, and lets the user toggle captions, share
 * the current photo, or set it as wallpaper. The list of photos comes from a string-array
 * resource. Each page is a fragment built from the file, title and caption at the same index.
 * Caption visibility lives in captionsVisible: it is saved across recreation and pushed to
 * fragments on swipes and on the menu toggle. Sharing copies the asset into private storage and
 * sends a provider URI. Wallpaper requests pass a storage-permission check, then either stream the
 * asset to WallpaperManager or export it to public Pictures and open an ACTION_ATTACH_DATA
 * chooser. A broadcast receiver, registered in onCreate and unregistered in onDestroy, confirms
 * wallpaper changes that this activity started.
 */
package com.ixlerel.dev712309.app1382235;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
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
 * The activity is its own page-change listener, so caption state follows every drag and page
 * selection without a separate listener object.
 */
public class Photogallery_1625505127_2424333001_Content extends AndromoActivity implements ViewPager.OnPageChangeListener
{
	/**
	 * Pages are created on demand by the state pager adapter. The fragments map keeps weak
	 * references keyed by position, so the activity can reach already-loaded pages without keeping
	 * them alive.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter 
	{
		/**
		 * Entries are cleared but never removed, so a present key can still yield a null fragment
		 * from get().
		 */
		Map<Integer, WeakReference<Fragment>> fragments = new HashMap<Integer, WeakReference<Fragment>>();
		
		public PhotoPagerAdapter(FragmentManager fm) 
		{
			super(fm);
		}
		
		@Override
		public int getCount()
		{
			Resources res = getResources();
			// The page count is the number of entries in the files array. getItem indexes the
			// titles and captions arrays with the same position, so they need at least that many
			// entries.
			String[] resSource = res.getStringArray(R.array.Photogallery_1625505127_2424333001_photo_files);
			return resSource.length;
		}
		
		@Override
		public Fragment getItem(int position)
		{
			Resources res = getResources();
			if(res != null)
			{
				String[] resSource = res.getStringArray(R.array.Photogallery_1625505127_2424333001_photo_files);
				String[] resTitles = res.getStringArray(R.array.Photogallery_1625505127_2424333001_photo_titles);
				String[] resCaptions = res.getStringArray(R.array.Photogallery_1625505127_2424333001_photo_captions);
				// The asset path is the gallery folder plus the file entry; for example, entry
				// "a.jpg" at position 0 becomes
				// "Photogallery_1625505127_2424333001/gallery_60/a.jpg". The current
				// captionsVisible is passed so a newly created page matches the visible ones, and
				// all pages share the one imageCache.
				if(resSource != null && resTitles != null && resCaptions != null)
					return PhotoViewerFragment.newInstance("Photogallery_1625505127_2424333001/gallery_60/" + resSource[position],
							resTitles[position], resCaptions[position], captionsVisible, imageCache);
			}

			return null;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
		    // The base class detaches the fragment first; the weak reference is then cleared so
		    // the map no longer hands out the destroyed page.
		    super.destroyItem(container, position, object);
		    WeakReference<Fragment> weakRef = fragments.get(position);
		    if (weakRef != null)
		        weakRef.clear();
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
		    // The base class returns the fragment already attached at this position, or builds one
		    // through getItem. Because of this, updateFragmentCaption can call it to fetch a live
		    // page. The cast assumes every item is a PhotoViewerFragment.
		    Object obj = super.instantiateItem(container, position);
		    if (obj != null)
		    {
		        PhotoViewerFragment fragment = (PhotoViewerFragment)obj;
		        WeakReference<Fragment> weakRef = fragments.get(position);
		        if (weakRef != null)
		            weakRef.clear();
		        
		        // Any older reference for this position is cleared and replaced, so the map always
		        // points at the fragment the pager currently holds.
		        fragments.put(position, new WeakReference<Fragment>(fragment));
		    }
		    
		    return obj;
		}
	}
	
	PhotoPagerAdapter adapter;
	
	/*
	 * ViewPager.OnPageChangeListener implementation BEGIN
	 */
	
	PhotoViewPager viewPager;
	/**
	 * While dragging, both the page at position and the one to its right are partly on screen, so
	 * both get the current caption state without animation.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) 
	{
		updateFragmentCaption(position, captionsVisible, false);
		updateFragmentCaption(position + 1, captionsVisible, false);
	}
	
	int lastPosition = -1;
	@Override
	public void onPageSelected(int position)
	{
		// Clears the pager's currentView before syncing captions on the newly selected page.
		viewPager.currentView = null;
		updateFragmentCaption(position, captionsVisible, false);
	}
	
	private void updateFragmentCaption(int position, boolean isVisible, boolean animated)
	{
		// Guards the position + 1 call from onPageScrolled, which runs past the last page.
		if (position < 0 || position >= adapter.getCount())
		    return;
		
		// instantiateItem may create the fragment if this position is not loaded yet, so the call
		// is not only a lookup.
		PhotoViewerFragment fragment = (PhotoViewerFragment)adapter.instantiateItem(viewPager, position);
		if (fragment != null)
		    fragment.setCaptionsVisible(isVisible, animated);
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
	}
	
	/*
	 * ViewPager.OnPageChangeListener implementation END
	 */
    
    @Override
	protected void setContentView()
	{
		setContentView(R.layout.photo_main);
	}
    
    @Override
	protected boolean isDetailActivity()
	{
	    return true;
	}
	
	@Override
	protected int getDetailOverridesResId() 
	{
    	// Unpinned detail themes are swapped for their pinned counterparts: unpinned with
    	// background image becomes pinned with background image, and unpinned without image
    	// becomes pinned without image. Any other theme is returned unchanged.
    	int theme = super.getDetailOverridesResId();
    	if(theme == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
    		theme = R.style.DetailOverrides_PinnedWithBackgroundImage;
    	else if(theme == R.style.DetailOverrides_UnpinnedNoImage)
    		theme = R.style.DetailOverrides_PinnedNoImage;
		return theme;
	}
	
	@Override
	protected boolean getHandleCustomWindowColor()
	{
		return false;
	}

    @Override
    protected boolean isToolbarEnabled()
    {
        return true;
    }

	@Override
	protected String getActivityTitleForAnalytics()
	{
        return getString(R.string.Photogallery_1625505127_2424333001_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics()
	{
		return "Photo";
	}
	
	@Override
	public String[] getParentClassNamesArray()
	{
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isParentReachable()
	{
		return activityHelper.isParentReachable(this, "material");
	}

	/**
	 * Static, so one helper is shared by every instance of this activity.
	 */
	private static ActivityHelper activityHelper = new ActivityHelper();
	
    private boolean useIntentIndex = true;
    
    /**
     * Set to 2 in ensureStoragePermission before the rationale dialog's listener reads it when
     * requesting permission.
     */
    private int permissionRequestCode; // permission request code
    
    private boolean captionsVisible = true; // 'caption' state
    /**
     * Read once when the activity is constructed; it gates the context menu, the options menu and
     * both wallpaper paths.
     */
    private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled(); // 'setAsWallpaper' state
    private boolean captionsEnabled = true;
    private boolean shareEnabled = true;
    
    private ImageCache imageCache = null;

    @Override
	public void onStart()
	{
       	super.onStart();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Stored under "CaptionState", the same key read by onCreate and onRestoreInstanceState,
		// both of which default to true.
		if(outState != null)
			outState.putBoolean("CaptionState", captionsVisible);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		if(savedInstanceState != null)
			captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// Only request code 2 is handled here; it must stay equal to the value set in
		// permissionRequestCode and the literal 2 in ensureStoragePermission. The wallpaper is
		// applied to whatever page is current when the result arrives.
		if(requestCode != 2)
		{
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}
		
		// An empty result array, as when the request is interrupted, or a denial leaves the
		// wallpaper unchanged with no message.
		if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
			applyWallpaper(viewPager.getCurrentItem());
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setToolbarTitle(R.string.Photogallery_1625505127_2424333001_activity_title);

		// On a fresh start captions follow captionsEnabled. After recreation the saved flag wins,
		// defaulting to true if the key is absent.
		captionsVisible = savedInstanceState != null ? savedInstanceState.getBoolean("CaptionState", true) : captionsEnabled;
		imageCache = ImageCache.getInstance(this);
		
        // wallpaper changed receiver
        IntentFilter wallpaperChangedFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Must stay paired with unregisterReceiver in onDestroy; the receiver lives as long as the
        // activity.
        registerReceiver(wallpaperReceiver, wallpaperChangedFilter);
		
		adapter = new PhotoPagerAdapter(getSupportFragmentManager());
		
		viewPager = (PhotoViewPager)findViewById(R.id.pager);
		
        // Margin between pages
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources()
                .getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);
		
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(this);
		
        // handle 'position to switch to' explicitly coming from another activity
	    if (useIntentIndex)
        {
            Bundle bundle = getIntent().getExtras();
            // A caller can open a given photo with the "index_position" extra, where -1 means no
            // extra. setCurrentItem with false jumps there without a scroll animation.
            int activityPosition = bundle != null ? bundle.getInt("index_position", -1) : -1;
            if (activityPosition != -1)
            	viewPager.setCurrentItem(activityPosition, false);
        }
		
	    findViewById(R.id.contentAdLayout);
	    int adType = AdConfig.Settings.adType;
	    // Ads are loaded here and again from onDelayedAdLoad.
	    AdManager.loadAds();
	}
	
	@Override
	public void onDelayedAdLoad()
	{
		super.onDelayedAdLoad();

	    findViewById(R.id.contentAdLayout);
	    int adType = AdConfig.Settings.adType;
	    AdManager.loadAds();
    }
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
        // Balances the registerReceiver call in onCreate.
        unregisterReceiver(wallpaperReceiver);
	}
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		// Both items share item id 0 and order 0; the group id tells them apart: 1 for wallpaper
		// and 3 for share. onContextItemSelected switches on that group id.
		int id = 0;
		int order = 0;
		if(wallpaperEnabled)
			menu.add(1, id, order, R.string.photo_context_menu_wallpaper);
		if(shareEnabled)
			menu.add(3, id, order, R.string.photo_context_menu_share);
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		// The action applies to the page currently shown.
		int position = viewPager.getCurrentItem();
		if(position != -1)
		{
			switch(item.getGroupId())
			{
				case 1:
					// Wallpaper goes through the permission check, which either applies it now or
					// defers it to onRequestPermissionsResult.
					if(wallpaperEnabled)
						ensureStoragePermission();
					return true;
				// Group 2 is accepted but does nothing, and no item with that group is added here.
				case 2:
					return true;
				case 3:
					if(shareEnabled)
					{
						Intent shareChooser = createShareChooser(position);
						if(shareChooser != null)
							startActivity(shareChooser);
					}
					return true;
				default:
					return super.onContextItemSelected(item);
			}
		}

		return super.onContextItemSelected(item);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.photo_viewer_options_menu, menu);
		
    	// The captions and wallpaper items come from the inflated menu and are removed when
    	// disabled. The share item is added in code and always shown as a toolbar action.
    	if(menu != null)
    	{
    		if(!captionsEnabled)
	        	menu.removeItem(R.id.captions);
    		
    		if(!wallpaperEnabled)
    			menu.removeItem(R.id.set_as_wallpaper);
    	}
    	
		if(shareEnabled)
		{
    		MenuItem item = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
    		if(item != null)
    		{
    			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    			if(item != null)
    			{
    				item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    				item.setIcon(R.drawable.ic_share_black_24dp);
    			}
    		}
		}

		return super.onCreateOptionsMenu(menu);
	}
		
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
    	int id = item.getItemId();
    	if(id == R.id.captions)
    	{
    		// The flag flips first so every fragment update below uses the new value.
    		captionsVisible = !captionsVisible;
    		// update current fragment with animation and the other loaded ones instantly
    		int currentPosition = viewPager.getCurrentItem();
        	updateFragmentCaption(currentPosition, captionsVisible, true);
            // The weak-reference map covers pages the adapter has loaded. Positions never loaded,
            // or whose fragments were released, are skipped and take the new state from
            // captionsVisible when getItem builds them.
            for (int i = 0; i < adapter.getCount(); i++)
        	{
                Fragment loaded = null;
                WeakReference<Fragment> weakRef = adapter.fragments.get(i);
                if(weakRef != null)
                	loaded = weakRef.get();
                PhotoViewerFragment fragment = (PhotoViewerFragment)loaded;
                if(i != currentPosition && fragment != null)
                	fragment.setCaptionsVisible(captionsVisible, false);
        	}
    		return true;
    	}
    	else if(id == R.id.set_as_wallpaper)
    	{
    		ensureStoragePermission();
    		return true;
    	}
    	else if(id == R.id.share)
    	{
    		int position = viewPager.getCurrentItem();
    		Intent shareChooser = createShareChooser(position);
			if(shareChooser != null)
				startActivity(shareChooser);
			return true;
    	}

		return super.onOptionsItemSelected(item); 
	}
	
	/**
	 * Returns null when sharing is disabled or the share intent could not be built; both callers
	 * check for null before starting it.
	 */
	private Intent createShareChooser(int position)
	{
		if(shareEnabled)
		{
			Intent shareIntent = createShareIntent(position);
			if(shareIntent != null)
			{
				String chooserDialogTitle = getString(R.string.share_using);
				return Intent.createChooser(shareIntent, chooserDialogTitle);
			}
		}
		
		return null;
	}

	/**
	 * Shared apps cannot read assets, so the photo is first copied into the app's files directory
	 * under a timestamp name such as "<millis>.jpg". It is then exposed as a content URI whose
	 * authority is the package name plus ".provider", with read permission granted to the
	 * receiver.
	 */
	private Intent createShareIntent(int position)
	{
		if(shareEnabled)
		{
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/*");
			String photoSource = photoPathAt(position);
				
			// photoPathAt returns "" for an out-of-range position or empty entry, in which case no
			// intent is produced.
			if(photoSource != "")
			{
				String ext = photoSource.substring(photoSource.lastIndexOf(".")); // photo extension (from asset name)
				String fname = System.currentTimeMillis() + ext; // photo file name (timestamp + extension)
				File outputFilePath = new File(getFilesDir(), fname); // photo path ready to be shared
			
				try
				{
					InputStream is = getAssets().open(photoSource);
					byte[] buffer = new byte[1024];
			
					// Copy from the source to the Destination
					FileOutputStream fos = new FileOutputStream(outputFilePath);
					int bytesRead;
					// Copies in 1 KB chunks until read returns -1 at end of stream.
					while((bytesRead = is.read(buffer, 0, 1024)) > 0)
					{  
						fos.write(buffer, 0, bytesRead);
					}
			
					fos.close();
					is.close();
							
		            // Use the FileProvider to get a content URI
		            Uri fileUri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() 
		            		+ ".provider", outputFilePath);
		            
		            // attach photo file to share
			        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
				}
				catch(Exception ex)
				{
					// Any failure during copy or URI creation cancels the share instead of sending
					// an intent without a stream.
					return null;
				}
				
				return shareIntent;
			}
		}
		
		return null;
	}

    /**
     * Shows a toast only when wallpaperPending is set, so wallpaper changes made by other apps are
     * ignored. The flag is reset after the first broadcast, so one request yields at most one
     * toast.
     */
    private final class WallpaperChangedReceiver extends BroadcastReceiver 
    {
        @Override
        public void onReceive(Context context, Intent intent) 
        {
      	    if(wallpaperPending)
      	    {
    	        Toast.makeText(context, R.string.wallpaper_set_successfully,
    	                Toast.LENGTH_LONG).show();
    	        
    	        wallpaperPending = false;
      	    }
        }
    }
    
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangedReceiver();
    
    private boolean wallpaperPending = false;
	
	private void ensureStoragePermission()
	{
		// Must be set before the rationale dialog can fire, because its listener passes this field
		// as the request code.
		permissionRequestCode = 2;
		
		// check whether the storage permission has been granted
		if(android.support.v4.content.ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
		{
			// check if we should show an explanation
			if(ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE))
			{
				// show an explanation to the user
         		// after the user sees the explanation, try again to request the permission

				String rationale = getString(R.string.file_save_permission_request);

				DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
				{
    				public void onClick(DialogInterface dialog, int which)
    				{
    					// The same listener is used for the Cancel button; any other button value
    					// falls through without requesting.
    					if(which == DialogInterface.BUTTON_POSITIVE)
    					{
    						// the user accepted the explanation, request the permission
    						ActivityCompat.requestPermissions(Photogallery_1625505127_2424333001_Content.this,
    		                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
    		                        permissionRequestCode);
    					}
    				}
				};

        		// The request happens only if the user presses OK. The outcome then arrives in
        		// onRequestPermissionsResult.
        		showPermissionRationale(rationale, listener);
			}
			else
			{
   				// no explanation needed; request the permission
	            ActivityCompat.requestPermissions(this,
	                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
	                    2);
			}
		}
		else
		{
			// permission has been granted
			applyWallpaper(viewPager.getCurrentItem());
		}
	}
	
	private void showPermissionRationale(String rationale, DialogInterface.OnClickListener listener)
	{
		android.support.v7.app.AlertDialog.Builder builder =
 			    new android.support.v7.app.AlertDialog.Builder(this);
		// OK and Cancel share one listener, which tells them apart by the button value.
		builder.setMessage(rationale).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener);
		builder.create().show();
	}
	
	private void applyWallpaper(final int position)
	{
		if(wallpaperEnabled)
		{
			// Streaming directly to WallpaperManager is used only on builds older than Gingerbread
			// when the helper does not prefer a chooser. Every other case exports the photo and
			// offers a chooser.
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser())
			{
		    	String photoSource = photoPathAt(position);
		    	if(photoSource != "")
		    	{
			    	try
		    		{
		    			// Set before setStream so the change broadcast produces the success toast;
		    			// reset on failure so a later unrelated change does not.
		    			wallpaperPending = true;
		    			InputStream is = getResources().getAssets().open(photoSource);
		    			WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
		    			wallpaperManager.setStream(is);
		        		getActivityTitleForAnalytics();
			    	}
			    	catch(IOException ex)
			    	{
			    		wallpaperPending = false;
	    	    		Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
	    	    	}
		    	}
			}
			else
				launchSetAsWallpaper(position);
		}
	}
	
	/**
	 * The asset is exported to public storage and found or registered in the media store. An
	 * ACTION_ATTACH_DATA chooser then lets a wallpaper app take it. If no activity can handle the
	 * chooser, the code falls back to WallpaperHelper or to streaming the asset directly.
	 */
	private void launchSetAsWallpaper(final int position)
	{
		if(wallpaperEnabled)
		{
			// get a real photo file to send as an EXTRA data to set photo as wallpaper
	    	String photoSource = photoPathAt(position);
	    	if(photoSource != "")
	    	{
	    		// With isWallpaper true the export is named "wallpaper" plus the asset's
	    		// extension, for example "wallpaper.jpg", or "wallpaper1.jpg" if that already
	    		// exists.
	    		Uri wallpaperUri = exportPhoto(position, wallpaperEnabled);
	    		File wallpaperFile = new File(wallpaperUri.getPath());
	    		// look up or register the exported file in the media store
	    		Uri mediaUri = findMediaUri(this, wallpaperFile);
	    		if(mediaUri != null)
	    		{
	    		    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
	    		    intent.setDataAndType(mediaUri, "image/*");
	    		    intent.putExtra("mimeType", "image/*");
	    		    // The receiving app needs read and write grants on the media-store URI to load
	    		    // the image.
	    		    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
	    		    		Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
	    		    String title = getString(R.string.set_as_chooser_title);
	    			Intent chooser = Intent.createChooser(intent, title);
	    			// Needed when the chooser is started in a new task, so it can open outside
	    			// this activity's task.
	    			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    			
	        		getActivityTitleForAnalytics();
	    			
	    			try
		    		{
	    				// do we have any built-in device wallpaper activity to handle ACTION_ATTACH_DATA request?
	    				startActivity(chooser);
		    		}
		    		catch(ActivityNotFoundException ex)
		    		{
		    			// no we don't, try built-in wallpaper system service now, if possible
		    			if(WallpaperHelper.hasFallback())    				
			    			WallpaperHelper.showFallback(this);
		    			else
		    			{
		    				try
		    				{
		    					if(photoSource != "")
		    					{
						        	try
						    		{
						    			wallpaperPending = true;
						    			InputStream is = getResources().getAssets().open(photoSource);
						    			WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
						    			wallpaperManager.setStream(is);
						        		getActivityTitleForAnalytics();
							    	}
							    	catch(IOException ie)
							    	{
							    		wallpaperPending = false;
					    	    		Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					    	    	}
		    					}
		    				}
		    				catch(NullPointerException npe)
		    				{
		    				}
		    			}
		    		}
	    		}
	    	}
		}
	}
  
  	private Uri exportPhoto(int position, boolean isWallpaper)
  	{
  		String photoSource = photoPathAt(position);
  		
  		if(photoSource != "")
  		{
	  		Uri assetUri = Uri.parse(photoSource);
	  		if(assetUri != null)
	  		{
				String fname = assetUri.getLastPathSegment(); // img1.jpg
				String ext = fname.substring(fname.lastIndexOf(".")); // ".jpg"
				String suffixFname = fname;
	    		
				if(isWallpaper)
				{
					if(fname != null && !"".equals(fname))
					{
						suffixFname = "wallpaper";
			            ext = fname.substring(fname.lastIndexOf(".")); // img1.jpg
				    }
					else // fallback
					{
						suffixFname = "wallpaper";
						ext = ".jpg";
			        }
				}
				else
		        {
				    if(fname != null && !"".equals(fname))
				    	suffixFname = fname;
					else // fallback
					{
			            suffixFname = "image";
				    	ext = ".jpg";
				    }
				}
	    		
				// defaulting to a sub folder of the public Pictures directory
			    File dir = null;
			    String path = null;						
			    // Newer builds ask Environment for the public Pictures directory; older builds
			    // assemble the same location from the external storage root.
			    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
			    {
				    dir = new File(Environment.getExternalStoragePublicDirectory(
					    Environment.DIRECTORY_PICTURES), File.separator + "Example Studio");
				}
			    else
			    {
				    dir = new File(Environment.getExternalStorageDirectory() + 
						File.separator + "Pictures" + File.separator + "Example Studio");
			    }
				
	    		if(!dir.exists())
	    		{
	    			dir.mkdirs();
	    		}
	    		
	    		Uri targetUri = null;
	    		File targetFile = null;

	    		String pathToCheck = dir.getAbsolutePath();
		    	if(pathToCheck != null)
		    	{
		    		path = uniqueFileUrl(pathToCheck, suffixFname, ext);
		    	}
	    		if(path != null)
	    		{
	    			targetUri = Uri.parse(path);
	    			if(targetUri != null)
	    			{
	    				targetFile = new File(targetUri.getPath());
	    			}
	    		}
	    		
	    		if(targetFile != null)
	    		{
	    			try
	    			{
	    				// openFd works only for assets stored uncompressed in the package, and
	    				// failures are otherwise thrown as IOException. An IOException is logged
	    				// and the URI is still returned even if the copy did not complete.
	    				copyAsset(getResources().getAssets().openFd(photoSource), targetFile);
	    				// Asks the media scanner to index the new file so gallery apps and the
	    				// media store can see it.
	    				Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, targetUri);
	    				sendBroadcast(mediaScanIntent);
	    			}
	                catch (IOException e) 
	    			{
		                e.printStackTrace();
		            }
	    		}
	    		
	    		return targetUri;
	  		}
  		}
  		
  		return null;
  	}
  	
  	/**
  	 * Looks up the image row whose DATA column equals the file's absolute path and builds its
  	 * content URI from the row id. If no row exists but the file does, a new row is inserted with
  	 * just that path. If neither applies, it returns null.
  	 */
  	private static Uri findMediaUri(Context ctx, File file)
  	{
  		String path = file.getAbsolutePath();
  		ContentResolver cr = ctx.getContentResolver();
  		Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{
  				MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{path}, null);
  		Uri retUri = null;
  		if(cursor != null && cursor.moveToFirst())
  		{
  			int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
  			retUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
  		}
  		else if(file.exists())
  		{
  			ContentValues values=new ContentValues();
  			values.put(MediaStore.Images.Media.DATA, path);
  			retUri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
  		}
  		
  		return retUri;
  	}
  	
  	// return unique url on location 'path' with 'filename' 
  	private static String uniqueFileUrl(String path, String fname, String ext)
  	{
  		// Tries fname+ext, then fname1+ext, fname2+ext and so on. For example, if "wallpaper.jpg"
  		// and "wallpaper1.jpg" both exist, the result ends in "wallpaper2.jpg".
  		int counter = 0;
  		String name = fname + ext;
  		File file = new File(path, name);

  		while(file.exists())
  		{
  			counter++;
  			name = fname + counter + ext;
  			file = new File(path, name);
  		}

  		return "file://" + path + File.separator + name;
  	}

  	/**
  	 * Copies through 8 KB buffered streams. A read, write or close failure is logged and rethrown
  	 * to the caller, and the finally block closes whichever streams were opened.
  	 */
  	private static void copyAsset(AssetFileDescriptor assetFD, File targetFile) throws IOException
  	{
  		InputStream inputStream = null;
  		OutputStream out = null;

  		try
  	    {
  			byte[] buff = new byte[8192];
  			int len;

  		    inputStream = new BufferedInputStream(assetFD.createInputStream());
  		    out = new BufferedOutputStream(new FileOutputStream(targetFile));

  		    while ((len = inputStream.read(buff)) != -1)
  	        {
  		    	out.write(buff, 0, len);
  	        }
  	    }
  	    catch(IOException iOE)
  	    {
  	    	iOE.printStackTrace();
  	    	throw iOE;
  	    }
  	    finally
  	    {
  	     	// close the streams
  	        try
  	        {
  	        	if (inputStream != null) inputStream.close();
  	        	if (out != null) out.close();
  	        }
  	        catch(IOException iOE)
  	        {
  	        	iOE.printStackTrace();
  	        	throw iOE;
  	        }
  	    }
  	}
	
    /**
     * Maps a page index to its asset path. It returns "" when the position is outside the files
     * array or the entry is empty; for example, position 3 with three entries gives "". Every
     * caller tests for "" before opening the asset.
     */
    private String photoPathAt(int position)
    {
    	String photoSource = "";
    	String [] files = getResources().getStringArray(R.array.Photogallery_1625505127_2424333001_photo_files);
    	
    	if(position >= 0 && position < files.length)
    	{
    		if(!"".equals(files[position]))
    			photoSource = "Photogallery_1625505127_2424333001/" + "gallery_60" + "/" + files[position];
    	}
    		
		return photoSource;
    }
}
