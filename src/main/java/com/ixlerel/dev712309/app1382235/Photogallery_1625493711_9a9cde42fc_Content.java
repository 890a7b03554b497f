/*
 * Shows a swipeable full-screen gallery of images bundled as assets, with a caption toggle,
 * sharing and set-as-wallpaper actions. The pager adapter builds one viewer fragment per position
 * from three parallel string arrays (files, titles, captions) and keeps weak references to the
 * fragments it has created. The options menu and the page-change callbacks use those references to
 * push the shared captionsVisible flag into each page. Sharing copies the current asset into
 * app-private storage and exposes it through a file provider. Setting a wallpaper first checks
 * write-storage permission, then either streams the asset straight into WallpaperManager or copies
 * it to the public Pictures folder, registers it with MediaStore and offers a "set as" chooser;
 * wallpaperSetPending links the direct path to a receiver that lives from onCreate to onDestroy.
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

public class Photogallery_1625493711_9a9cde42fc_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
    /**
     * One helper shared by every instance of this activity; it is only consulted in
     * isParentReachable.
     */
    private static AndromoActivity.ActivityHelper parentHelper = new AndromoActivity.ActivityHelper();

    PhotoViewPager pager;
    PhotoPagerAdapter pagerAdapter;

    int pendingIndex = -1;

    /**
     * When true, onCreate reads the "index_position" extra from the launching intent to choose the
     * first page shown.
     */
    private boolean readIndexFromIntent = true;
    /**
     * Read once when the activity is constructed; it decides whether the wallpaper menu item and
     * context item exist, and both wallpaper methods return without acting when it is false.
     */
    private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();    
        
    private boolean shareEnabled = true;

    /**
     * Stored before any permission request so the rationale dialog's listener can pass the same
     * code, which onRequestPermissionsResult matches against WALLPAPER_REQ_CODE.
     */
    private int permissionRequestCode;
    private static final int WALLPAPER_REQ_CODE = 2;
    
    private boolean captionsEnabled = true;

    private static final String CAPTION_STATE = "CaptionState";
    
    /**
     * Registered for ACTION_WALLPAPER_CHANGED in onCreate and unregistered in onDestroy.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    /**
     * Set just before a direct WallpaperManager write and cleared by the receiver after its toast,
     * or by the IOException handler, so only a change this activity started produces the success
     * message.
     */
    private boolean wallpaperSetPending = false;
    
    /**
     * Starts from captionsEnabled, is replaced in onCreate by the saved value when one exists, and
     * is handed to each fragment that getItem creates.
     */
    private boolean captionsVisible = captionsEnabled;
    /**
     * Obtained in onCreate before the adapter is attached, so every fragment that getItem builds
     * receives the same cache.
     */
    private ImageCache imageCache = null;
    
    private Uri copyToPictures(int photoIndex, boolean isWallpaper) {
        Uri uri = null;

        String assetPath = getPhotoPath(photoIndex);
        if (assetPath != "") {
            uri = Uri.parse(assetPath);
            if (uri != null) {
                String lastSegment = uri.getLastPathSegment();
                // The extension runs from the last dot to the end, so "beach.png" gives ".png".
                String fileExtension = lastSegment.substring(lastSegment.lastIndexOf("."));

                String fileName;
                if (isWallpaper) {
                    if (lastSegment != null && !"".equals(lastSegment)) {
                        fileExtension = lastSegment.substring(lastSegment.lastIndexOf("."));
                        fileName = "wallpaper";
                    } else {
                        fileExtension = ".jpg";
                        fileName = "wallpaper";
                    }
                }
                else {
                    if (lastSegment != null && !"".equals(lastSegment)) {
                        fileName = lastSegment;
                    } else {
                        fileExtension = ".jpg";
                        fileName = "image";
                    }
                }

                File imageDir;
                // Builds from FROYO onward use the public-directory API; older builds build the
                // same Pictures subfolder path from the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    imageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Example Studio");
                } else {
                    String storageRoot = Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Example Studio";
                    imageDir = new File(storageRoot);
                }
                // Creates the whole folder chain on first use, so that uniqueFileUri and the
                // output stream have a directory to work in.
                if (!imageDir.exists()) {
                    imageDir.mkdirs();
                }
                String imageDirPath = imageDir.getAbsolutePath();

                String destinationFile = null;
                if (imageDirPath != null) {
                    destinationFile = uniqueFileUri(imageDirPath, fileName, fileExtension);
                }
                // From here on, uri names the destination copy instead of the asset, so the value
                // returned points at the new file.
                uri = null;
                if (destinationFile != null) {
                    uri = Uri.parse(destinationFile);
                }
                File dest = null;
                if (uri != null) {
	        		dest = new File(uri.getPath());
                }

                // An IOException from opening or copying the asset is only logged, and the
                // destination Uri is still returned even though the file may be missing or
                // incomplete.
                try {
    	    		if (dest != null) {
    	                AssetFileDescriptor aFd = getResources().getAssets().openFd(assetPath);
    	                
	    	            copyAssetToFile(aFd, dest);

	    	            // let the media scanner index the new file
	    	            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
	    	            // The scan broadcast asks the media scanner to index the new file so
	    	            // gallery apps can list it; findOrInsertMediaUri looks for that row later.
	    	            mediaScanIntent.setData(uri);
	    	            sendBroadcast(mediaScanIntent);
	            	}
	            }
	            catch (IOException e) {
	            	e.printStackTrace();
	            }
            }
        }
        return uri;
    }

    /**
     * Returns a MediaStore content Uri for the file by matching its absolute path against the DATA
     * column; a match with _ID 42 gives the images content Uri with "/42" appended. With no match
     * it inserts a row holding only the path, as long as the file exists, and otherwise returns
     * null.
     */
    private static Uri findOrInsertMediaUri(Context context, File file) {
        Uri uri = null;
        String path = file.getAbsolutePath();
        
        // find existing media
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { path }, null);
        // moveToFirst is false on an empty result, which sends control to the insert branch.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else if (file.exists()) {
            // create new media
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
            
        return uri;
    }
    
    private static String uniqueFileUri(String dirPath, String fileName, String fileExt) {

        int uniquifier = 0;
        File file = new File(dirPath, fileName + fileExt);
        while (file.exists()) {
                uniquifier++;
                file = new File(dirPath, fileName + uniquifier + fileExt);
        }
        return "file://" + dirPath + File.separator + file.getName();
    }

    /**
     * Supplies one PhotoViewerFragment per entry in the photo-files array; the state-saving base
     * class may drop fragments that are off screen, which is why references to them are held
     * weakly.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

    	/**
    	 * Maps each position to the fragment last instantiated there. Cleared entries keep their
    	 * key, so callers must check that get() is non-null as well as the reference itself.
    	 */
    	Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();
    
        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
        	// The files array sets the page count; titles and captions are read at the same
        	// positions, so both arrays need at least as many entries.
        	return getResources().getStringArray(R.array.Photogallery_1625493711_9a9cde42fc_photo_files).length;

        }

        @Override
        public final Fragment getItem(int position) {
            Fragment frag = null;
            
            Resources resources = getResources();
            if (resources != null) {
            	String[] filenames = resources.getStringArray(R.array.Photogallery_1625493711_9a9cde42fc_photo_files);
            	String[] titles = resources.getStringArray(R.array.Photogallery_1625493711_9a9cde42fc_photo_titles);
            	String[] captions = resources.getStringArray(R.array.Photogallery_1625493711_9a9cde42fc_photo_captions);
            	
            	if (filenames != null && titles != null && captions != null) {
            		// This prefix must match the one getPhotoPath builds, because share and
            		// wallpaper look up the same file by index.
            		String assetsDir = "Photogallery_1625493711_9a9cde42fc/gallery_26";
            		String filename = filenames[position];
            		String assetFile = assetsDir + "/" + filename;
            		
            		// construct new fragment
            		frag = PhotoViewerFragment.newInstance(assetFile, titles[position], captions[position], captionsVisible, imageCache);
            	}
            }
            
            return frag;
        }
        
        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // The base class returns the fragment already attached at this position, or calls
            // getItem to create one; the cast relies on getItem only producing
            // PhotoViewerFragment.
            Object item = super.instantiateItem(container, position);
            if (item != null) {
            	PhotoViewerFragment frag = (PhotoViewerFragment) item;
            	
            	// remove any previous reference for this position
            	WeakReference<Fragment> ref = fragmentRefs.get(position);
            	if (ref != null) {
            		// Clears the stale reference before replacing it, so any holder of the old
            		// WeakReference no longer reaches a fragment that has been replaced.
            		ref.clear();
            	}
            	
                fragmentRefs.put(position, new WeakReference<Fragment>(frag));
            }
            return item;
        }
        
        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        	// After destruction the entry still exists but is cleared, so the caption loop in
        	// onOptionsItemSelected skips this position.
        	WeakReference<Fragment> ref = fragmentRefs.get(position);
        	if (ref != null) {
        		ref.clear();
        	}
        }
    }
    
    /**
     * Has three outcomes: permission already granted sets the wallpaper at once; a previous
     * refusal shows a rationale dialog first; otherwise the system request is made directly. The
     * grant itself is handled in onRequestPermissionsResult.
     */
    private void checkStoragePermissionAndSet() {
        
        permissionRequestCode = WALLPAPER_REQ_CODE;
        
        // Check for the external storage permission
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // If you have already asked the user to enable the permission, show a prompt before asking again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                showPermissionRationale(getString(R.string.file_save_permission_request),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        	// only allow to request if user used positive button
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                // OK and Cancel share this listener, so the button check stops
                                // Cancel from reopening the system prompt.
                                ActivityCompat.requestPermissions(Photogallery_1625493711_9a9cde42fc_Content.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                            }
                        }
                    });
            } else {

                // Ask the permission for the first time
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WALLPAPER_REQ_CODE);
            }

        } else {

            // The permission is already enabled, set the currently shown photo as wallpaper
            setWallpaperFromAsset(pager.getCurrentItem());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        
        // Only one permission is requested, so only the first grant result is checked; a denial
        // does nothing, and the wallpaper request is dropped.
        switch (requestCode) {
        case WALLPAPER_REQ_CODE:
            // If granted, set the current photo as wallpaper
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setWallpaperFromAsset(pager.getCurrentItem());
            }
            break;
        default:
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Shows a rationale window for requesting permission with button click handler
     * @param message Message for the rationale information.
     * @param listener Button click handler for OK and Cancel buttons.
     */
    private void showPermissionRationale(String message, DialogInterface.OnClickListener listener) {
        new android.support.v7.app.AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener)
                .create().show();
    }
    
    /**
     * The bounds check lets onPageScrolled pass position + 1 on the last page without effect.
     * instantiateItem returns the existing fragment, or creates one, and also refreshes its entry
     * in fragmentRefs.
     */
    private void updateFragmentCaptions(int position, boolean captionsVisible, boolean animate) {
    	if (position >= 0 && position < pagerAdapter.getCount()) {
	    	PhotoViewerFragment frag = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, position);
	        if (frag != null) {
	        	frag.setCaptionsVisible(captionsVisible, animate);
	        }
    	}
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean done = false;

        switch (item.getItemId()) {
	        case (R.id.captions): {
	        	// The flag is flipped first so the current page and all other live pages receive
	        	// the same new value.
	        	captionsVisible = !captionsVisible;
 	        	int currentPosition = pager.getCurrentItem();
 	        	
 	        	// update current caption visibility
 	        	updateFragmentCaptions(currentPosition, captionsVisible, true);
 	        	
	            // toggle caption view for instantiated pages
	            for (int position = 0; position < pagerAdapter.getCount(); position++) {
	            	Fragment fragment = null;
	            	WeakReference<Fragment> ref = pagerAdapter.fragmentRefs.get(position);
	            	if (ref != null) {
	            		fragment = ref.get();
	            	}
	            	PhotoViewerFragment frag = (PhotoViewerFragment) fragment;
	            	if (position != currentPosition && frag != null) {
	            		frag.setCaptionsVisible(captionsVisible, false);
	            	}
	            }
	            done = true;
	            break;
	        }
            case (R.id.set_as_wallpaper): {
                checkStoragePermissionAndSet();
                done = true;
                break;
            }
	        case (R.id.share): {
	        	Intent shareChooser = createShareChooser(pager.getCurrentItem());
	        	if (shareChooser != null) {
	        		startActivity(shareChooser);
	        	}
	            done = true;
	            break;
	        }
        }

        // Items not handled here, such as the toolbar's up button, go to the base activity.
        if (!done) {
            done = super.onOptionsItemSelected(item);
        }

        return done;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // result ends up equal to the value returned by super.onCreateOptionsMenu, because it
        // starts false and becomes true only when that call returns true.
        boolean result = false;

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.photo_viewer_options_menu, menu);

        if (menu != null) {
        	// Items for disabled features are removed from the inflated XML menu rather than
        	// hidden.
        	if (!captionsEnabled) {
        		menu.removeItem(R.id.captions);
        	}
        	if (!wallpaperEnabled) {
        		menu.removeItem(R.id.set_as_wallpaper);
        	}
        }
        
        if (shareEnabled) {
            // The share item is added in code, so it exists only when shareEnabled is true, and it
            // is pinned to the action bar with its own icon.
            MenuItem miShare = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
            if (miShare != null) {
            	miShare.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            	if (miShare != null) {
            		miShare.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    miShare.setIcon(R.drawable.ic_share_black_24dp);
            	}
            }
        }

        // the defined menu xml takes precedence when building actionbar
        if (super.onCreateOptionsMenu(menu) != result) {
            result = true;
        }

        return result;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
    	
        // Every entry gets item id 0, so onContextItemSelected tells the entries apart by group
        // id: 1 is wallpaper and 3 is share.
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperEnabled) {
        	menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
    	
    	boolean handled = false;

    	int currentPosition = pager.getCurrentItem();
    	// A position of -1 hands the item to the base class without acting on a photo.
    	if (currentPosition != -1) {
	    	switch (item.getGroupId()) {
	    		case (1): {
	            	if (wallpaperEnabled) {
	            		checkStoragePermissionAndSet();
	            	}
		    		handled = true;
		    		break;
		    	}
		    	// Group 2 is consumed without any action; this menu adds no item to it.
		    	case (2): {
		    		handled = true;
		    		break;
		    	}
		    	case (3): {
	            	if (shareEnabled) {
		    			Intent chooserIntent = createShareChooser(currentPosition);
		    			if (chooserIntent != null) {
		    				startActivity(chooserIntent);
		    			}
	            	}
		    		handled = true;
		    		break;
		    	}
		    	default: {
		    		handled = super.onContextItemSelected(item);
		    		break;
		    	}
	    	}
    	}
    	else {
    		handled = super.onContextItemSelected(item);
    	}
    	
    	return handled;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // save state variables
        if (outState != null) {
	        // The caption flag is the only state saved here; the page index itself is not written.
	        outState.putBoolean(CAPTION_STATE, captionsVisible);
        }
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle state) {
        // restore state variables
        if (state != null) {
	        // A missing key falls back to true, the same default that onCreate uses.
	        captionsVisible = state.getBoolean(CAPTION_STATE, true);
        }
        super.onRestoreInstanceState(state);
    }
    
    // scroll state changes need no handling
    @Override
    public final void onPageScrollStateChanged(int scrollState) {
    }
    
    // keeps the captions of the scrolled page and the next one in sync
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page on the left of the scroll and position + 1 the page coming in, so
        // both pages already show the current caption state before the swipe settles.
        updateFragmentCaptions(position, captionsVisible, false);
        updateFragmentCaptions(position + 1, captionsVisible, false);
    }
    
    @Override
    public final void onPageSelected(int position) {
    	// clear any previous last event
    	pager.currentView = null;

    	// Re-applies the flag to the selected page without animation, covering pages created after
    	// the last toggle.
    	updateFragmentCaptions(position, captionsVisible, false);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setToolbarTitle(R.string.Photogallery_1625493711_9a9cde42fc_activity_title);

        // restore state variables
        captionsVisible = savedInstanceState != null ? savedInstanceState.getBoolean(CAPTION_STATE, true) : captionsEnabled;
        
        imageCache = ImageCache.getInstance(this);
        
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, intentFilter);
        
        View contentView = null;

    	// instantiate pager adapter
        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

        // instantiate and configure pager
        pager = (PhotoViewPager) findViewById(R.id.pager);

        // configure page margins (16dp)
        pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics()));

        // assign default adapter
        pager.setAdapter(pagerAdapter);
        
        // set page change listener
        pager.setOnPageChangeListener(this);
        
        int indexPosition = -1;
        
        if (readIndexFromIntent) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
            	// -1 means no start index was supplied, and the pager then stays on page 0.
            	indexPosition = extras.getInt("index_position", -1);
            }
            if (indexPosition != -1) {
            	// Jumps to the page with no smooth-scroll animation, so no intermediate pages
            	// scroll past on launch.
            	pager.setCurrentItem(indexPosition, false);
            }
        }

        contentView = (View) findViewById(R.id.contentAdLayout);
        int contentAdMode = AdConfig.Settings.adType;
        // The same ad steps run again in onDelayedAdLoad.
        AdManager.loadAds();
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        findViewById(R.id.contentAdLayout);
        int contentAdMode = AdConfig.Settings.adType;
        AdManager.loadAds();
    }
	
	@Override
    public void onDestroy() {
        super.onDestroy();
        
        // Pairs with the registerReceiver call in onCreate; the receiver stays registered while
        // the activity is stopped as well.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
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
	public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isParentReachable() {
		return parentHelper.isParentReachable(this, "material");
	}

	@Override
	protected boolean isDetailActivity() {
		return true;
	}
	
	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}
	  
	/**
	 * Maps the two unpinned detail styles to their pinned versions and returns any other style
	 * unchanged.
	 */
	@Override
	protected int getDetailOverridesResId() {
		int detailOverridesResId = super.getDetailOverridesResId();
		if (detailOverridesResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
			detailOverridesResId = R.style.DetailOverrides_PinnedWithBackgroundImage;
		}
		else if (detailOverridesResId == R.style.DetailOverrides_UnpinnedNoImage) {
			detailOverridesResId = R.style.DetailOverrides_PinnedNoImage;
		}
		return detailOverridesResId;
	}

    @Override
	protected void setContentView() {
        setContentView(R.layout.photo_main);
    }
    
	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo";
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		 return getString(R.string.Photogallery_1625493711_9a9cde42fc_activity_title);
	}
	
	/**
	 * Streams the asset descriptor into destFile through an 8 KB buffer. Any IOException is logged
	 * and rethrown, including one raised while closing, so copyToPictures catches it and skips the
	 * media scan.
	 */
	private static void copyAssetToFile(AssetFileDescriptor aFd, File destFile) throws IOException {
        InputStream source = null;
        OutputStream destination = null;
        byte[] buffer = new byte[8192];
        try {
            source = new BufferedInputStream(aFd.createInputStream());
            destination = new BufferedOutputStream(new FileOutputStream(destFile));
            int bytesRead = 0;
            while ((bytesRead = source.read(buffer)) != -1) {
                destination.write(buffer, 0, bytesRead);
            }
        }
        catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
        	try {
	            if (source != null) source.close();
	            if (destination != null) destination.close();
        	}
        	catch (IOException e) {
        		e.printStackTrace();
        		throw e;
        	}
        }
    }	
	
	/**
	 * Copies the asset into the app's private files directory under a name made from the current
	 * time in milliseconds plus the asset's extension; for example 12345 and ".jpg" give
	 * "12345.jpg". It returns an ACTION_SEND intent carrying a file-provider Uri with read
	 * permission granted. Any exception, or an index with no photo, returns null.
	 */
	private Intent createShareIntent(int photoIndex) {
		if (shareEnabled) {
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
	        sendIntent.setType("image/*");

			String demandedPhotoPath = getPhotoPath(photoIndex);
			if (demandedPhotoPath != "") {
				String ext = demandedPhotoPath.substring(demandedPhotoPath.lastIndexOf("."));
				long timestamp = System.currentTimeMillis();
				String filePath = timestamp + ext;
				File file = new File(getFilesDir(), filePath );
				InputStream is;
				try {
					is = getAssets().open(demandedPhotoPath);
	
					byte[] buffer = new byte[1024];
					int length = 0;
					FileOutputStream fos = new FileOutputStream(file);
					// read returns -1 at the end of the stream, and the "> 0" test stops the loop
					// there.
					while( (length = is.read(buffer, 0, buffer.length)) > 0 ) {
						fos.write(buffer, 0, length);
					}
	
					fos.close();
					is.close();

					// The provider authority is the package name followed by ".provider".
					Uri fileUri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
					sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					sendIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
					return sendIntent;
				} catch (Exception ex) {
					return  null;
				}
			}
		}

		return null;
	}

	
	/**
	 * Returns null when sharing is off or the copy failed, and both callers skip startActivity in
	 * that case.
	 */
	private Intent createShareChooser(int photoIndex) {
		Intent chooserIntent = null;
		
		if (shareEnabled) {
			Intent sendIntent = createShareIntent(photoIndex);
			if (sendIntent != null) {
				chooserIntent = Intent.createChooser(sendIntent, getString(R.string.share_using));
			}
		}
		
		return chooserIntent;
	}
	
	
	/**
	 * Returns the asset path for photoIndex, or "" when the index falls outside the files array or
	 * its entry is empty. Callers treat "" as meaning no photo.
	 */
	private String getPhotoPath(int photoIndex) {
		Resources resources = getResources();
		String[] photo_files = resources.getStringArray(R.array.Photogallery_1625493711_9a9cde42fc_photo_files);
		String demandedPhotoPath = "";
		if (photoIndex >= 0 && photoIndex < photo_files.length) {
			if (!"".equals(photo_files[photoIndex])) {
				demandedPhotoPath = "Photogallery_1625493711_9a9cde42fc/gallery_26/" + photo_files[photoIndex];
			}
		}
		return demandedPhotoPath;
	}
	
	
	private void setWallpaperFromAsset(int photoIndex) {
        if (wallpaperEnabled) {
        	// old devices without the "set as" intent set the wallpaper directly
        	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
	        	String demandedPhotoPath = getPhotoPath(photoIndex);
		        if (demandedPhotoPath != "") {
		            try {
						// Set before setStream so the change broadcast that follows finds it true
						// and the receiver shows its toast.
						wallpaperSetPending = true;
						InputStream ims = getResources().getAssets().open(demandedPhotoPath);
		        		WallpaperManager.getInstance(this).setStream(ims);
		        		
		            	getActivityTitleForAnalytics();
		        	} catch (IOException ioe) {
						wallpaperSetPending = false;
		            	Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
		        	}
				}
		        // Returning here keeps the direct path from falling through to the chooser, even
		        // when the index had no photo.
		        return;
        	}
        	setWallpaperViaIntent(photoIndex);
        }
    }

    /**
     * Offers the photo to other apps through a "set as" chooser.
     */
    private void setWallpaperViaIntent(int photoIndex) {
        if (wallpaperEnabled) {

            String demandedPhotoPath = getPhotoPath(photoIndex);

            if (demandedPhotoPath != "") {
            	
            	// isWallpaper is always true here, since wallpaperEnabled was checked above. Each
            	// wallpaper copy is therefore saved as "wallpaper" plus a number, so earlier
            	// copies are never overwritten.
            	Uri photoUri = copyToPictures(photoIndex, wallpaperEnabled);
            	File mediaFile = new File(photoUri.getPath());
        		Uri mediaUri = findOrInsertMediaUri(this, mediaFile);

                if (mediaUri != null) {
	                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
	                intent.setDataAndType(mediaUri, "image/*");
	                intent.putExtra("mimeType", "image/*");
	                // Read and write grants let whichever app the user picks open the MediaStore
	                // entry.
	                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
	                Intent chooser_intent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
	                // The chooser is started in a new task.
	                chooser_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	                
	            	getActivityTitleForAnalytics();
	
	                // launch the chooser
	                try {
	                    startActivity(chooser_intent);
	                }
	                catch (ActivityNotFoundException e) {
	                    // When no app handles ACTION_ATTACH_DATA, the helper's fallback is shown
	                    // if it has one; otherwise the asset is written directly to
	                    // WallpaperManager, the same way as the direct path above.
	                    if (WallpaperHelper.hasFallback()) {
	                        WallpaperHelper.showFallback(this);
	                    } else {
			            	try {
			            						        	
				            	if (demandedPhotoPath != "") {
						            try {
										wallpaperSetPending = true;
										InputStream ims = getResources().getAssets().open(demandedPhotoPath);
							    		WallpaperManager.getInstance(this).setStream(ims);
							    		
							        	getActivityTitleForAnalytics();
							    	} catch (IOException ioe) {
										wallpaperSetPending = false;
						            	Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
							    	}
				            	}
			            	
			            	} catch (NullPointerException npe) {
			            		// do nothing
			            	}
	                    }
	                }
                }
            }
        }
    }

    /**
     * Shows the success toast only while wallpaperSetPending is set, so changes made by other apps
     * produce no message, and neither does the chooser path, which never sets the flag.
     */
    private final class WallpaperSetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        	if (wallpaperSetPending) {
        		Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
        		wallpaperSetPending = false;
        	}
        }
    }
}
