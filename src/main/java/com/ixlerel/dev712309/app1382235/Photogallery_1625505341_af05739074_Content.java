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

public class Photogallery_1625505341_af05739074_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {

	// Context menu and share intent menu group IDs.
	private static final int WALLPAPER_CONTEXT_MENU_MENU_ID = 1;
	private static final int SHARE_CONTEXT_MENU_MENU_ID = 3;

	// General App and UI settings.
	private boolean useIntentIndex = true;
	private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
	private boolean shareEnabled = true;
	private boolean captionsEnabled = true;

	// Essential components of this view.
	PhotoPagerAdapter pagerAdapter;
	PhotoViewPager pager;

	// Page index placeholder, initially -1.
	int pendingIndex = -1;

	// Listens for receipt of the broadcast message that indicates the wallpaper has changed.
	private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangeReceiver();
	private boolean wallpaperSetPending = false;

	// State information related to whether captions are currently visible in the UI.
	private boolean captionsVisible = captionsEnabled;

	// Shared helper instance handed to each photo fragment.
	private ImageCache imageCache = null;
	
	// Copies the image asset at the given index into the public Pictures folder under a
	// unique file name, asks the media scanner to scan it, and returns its file Uri.
	private Uri copyImageToPictures(int index, boolean forWallpaper) {
		
		String fileAssetPath = getPhotoAssetPath(index);
		File localFile = null;
		Uri localFileUri = null;
		
		if (fileAssetPath == "")
			return null;

		Uri fileAssetUri = Uri.parse(fileAssetPath);
		if (fileAssetUri == null)
			return null;
		
		// The following code generates a filename and searches the
		// Pictures collection for a file with the same name, and adds
		// a new unique number suffix if identical names are found.
		String filename = fileAssetUri.getLastPathSegment();
		// The extension keeps its leading dot; e.g. "sunset.png" gives ".png".
		String fileExtension = filename.substring(filename.lastIndexOf("."));
		
		if (forWallpaper) {
			if (filename == null || "".equals(filename)) {
				filename = "wallpaper";
				fileExtension = ".jpg";
			} else {
				fileExtension = filename.substring(filename.lastIndexOf("."));
				// For the wallpaper copy the base name is replaced but the asset's extension is
				// kept; e.g. "sunset.png" becomes "wallpaper.png", or "wallpaper1.png" if that
				// name is taken.
				filename = "wallpaper";
			}
			
		} else {
			if (filename == null || "".equals(filename)) {
				filename = "image";
				fileExtension = ".jpg";
			}
		}

		File workingPath = null;
		// getExternalStoragePublicDirectory() is available only from API level 8; older levels
		// build the Pictures path by hand.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
			workingPath = new File(android.os.Environment.getExternalStoragePublicDirectory(
					android.os.Environment.DIRECTORY_PICTURES),File.separator + "Example Gallery");
		} else {
			workingPath = new File(android.os.Environment.getExternalStorageDirectory() + File.separator +
					"Pictures" + File.separator + "Example Gallery");
		}
		
		// The result of mkdirs() is not checked. If creation fails, the copy below throws an
		// IOException, which is caught here.
		if (!workingPath.exists())
			workingPath.mkdirs();
		String localFileName = workingPath.getAbsolutePath();
		if (localFileName != null)
			localFileName = uniqueFilePath(localFileName, filename, fileExtension);

		if (localFileName != null) {
			localFileUri = Uri.parse(localFileName);
			if (localFileUri != null)
				localFile = new File(localFileUri.getPath());
		} else {
			localFileUri = null;
		}

		if (localFile != null) {
			try {
				AssetFileDescriptor fileAssetDescriptor = getResources().getAssets().openFd(fileAssetPath);
				copyAssetToFile(fileAssetDescriptor, localFile);
				// Initiate a single media file scan.
				Intent localFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localFileUri);
				// The scan runs asynchronously, so findOrInsertMediaUri() may run before the media
				// store knows the file; that method inserts an entry itself in that case.
				sendBroadcast(localFileIntent);
			} catch (IOException e) {
				e.printStackTrace();
				return localFileUri;
			}
		}
		
		return localFileUri;
	}
	
	// Looks up the media store Uri of the given image file, inserting a new entry if none is found.
	private static Uri findOrInsertMediaUri(Context context, File imageFile) {
		
		String path = imageFile.getAbsolutePath();
		
		ContentResolver contentResolver = context.getContentResolver(); 
		// Matches on the DATA column, which holds the absolute file path, and builds a content Uri
		// from the matched _ID.
		Cursor imageCursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {
			   MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ", new String[] {
			   path }, null);
        if (imageCursor != null && imageCursor.moveToFirst()) {
          int id = imageCursor.getInt(imageCursor.getColumnIndex(MediaStore.MediaColumns._ID));
          return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else {
          // An entry is inserted only when the file exists on disk; otherwise the result is null
          // and the caller launches no chooser.
          if (imageFile.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);

            Uri mediaFileUri = context.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            return mediaFileUri;
          }
        }
		
        return null;
	}	
	
	// Generates a uniquely named file path.
    private static String uniqueFilePath(String path, String filename, String extension) {
    	
    	String uniqueFilename = filename + extension;
    	File file = new File(path, uniqueFilename);

        int i = 0;
        while (file.exists()) {
            i++;
            uniqueFilename = filename + i + extension;
            file = new File(path, uniqueFilename);
        }
        return "file://" + path + File.separator + uniqueFilename;
    }
	
	// Handles the wallpaper and share context menu selections.
	@Override
	public boolean onContextItemSelected(MenuItem item) {
        
		// Reject the request to do anything if the pager index is invalid.
		int pagerIndex = pager.getCurrentItem();	
		// With no valid current page, the selection is left to the superclass.
		if (pagerIndex == -1)
			return super.onContextItemSelected(item);

		boolean handled = false;
		Intent shareIntent = null;
		
		switch (item.getGroupId())
		{
			// Context menu "Set As Image" option.
			case WALLPAPER_CONTEXT_MENU_MENU_ID:
				
				handled = true;
				
				// Bail out now if we shouldn't set the wallpaper for any reason.
				if (!wallpaperEnabled)
					break;
				
				setWallpaperWithPermission();				
				break;
			
			// Group 2 is consumed without an action.
			case 2:
				handled = true;
				break;
			
			// Context menu share selection.
			case SHARE_CONTEXT_MENU_MENU_ID:
				
				handled = true;
				
				// Bail out now if we shouldn't allow sharing for any reason.
				if (!shareEnabled)
					break;
				
				shareIntent = createShareChooser(pagerIndex);
				if (shareIntent != null) {
					startActivity(shareIntent);
				}
				break;
			
			default:
				return super.onContextItemSelected(item);
		}
		
		if (handled)
			return true;
		else
			return super.onContextItemSelected(item);
	}
    
	// Stores the caption visibility in the instance state.
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		
		if (savedInstanceState != null)
			savedInstanceState.putBoolean("CaptionState", captionsVisible);
	}	

	// Restores the caption visibility from the instance state.
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		
		// Runs after onCreate(); it applies the same key and default as onCreate(), so both paths
		// agree.
		if (savedInstanceState != null)
			captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
		
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	// Set the activity content from a layout resource.
	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_main);
	}

	// Sets up the toolbar, the wallpaper receiver, the pager and the ads.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		final Photogallery_1625505341_af05739074_Content activityContent = this;
		
		// Set the Toolbar title.
		final int activityTitleResID = R.string.Photogallery_1625505341_af05739074_activity_title;
		setToolbarTitle(activityTitleResID);
		
		// Save the default value of the captions UI.
		captionsVisible = savedInstanceState != null ? savedInstanceState.getBoolean("CaptionState", true) : captionsEnabled;
		
		// Get the helper classes going.
		imageCache = ImageCache.getInstance(this);
		
		// Listens for wallpaper changes so the user can be told when a wallpaper set from here took effect.
		IntentFilter wallpaperChangeFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Paired with unregisterReceiver() in onDestroy(). It must stay registered until then so
		// the toast can appear while this activity is alive.
		registerReceiver(wallpaperChangeReceiver, wallpaperChangeFilter);
		
		// Prepare the pager.
		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
		pager = (PhotoViewPager)this.findViewById(R.id.pager);
		// The 16dp page gap is converted to pixels; e.g. at density 2.0 it is 32 pixels.
		final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,	16, getResources().getDisplayMetrics());
		pager.setPageMargin(pageMargin);
		pager.setAdapter(pagerAdapter);
		// The activity is its own page-change listener, through the onPage* callbacks below.
		pager.setOnPageChangeListener(activityContent);
		
		if (useIntentIndex) {
			Bundle extras = this.getIntent().getExtras();
			int itemIndex = -1;

			if (extras != null)
				itemIndex = extras.getInt("index_position", -1);
		
			// -1 means the extra was not supplied, so the pager stays on its first page.
			if (itemIndex != -1)
				pager.setCurrentItem(itemIndex, false);
		}
		findViewById(R.id.contentAdLayout);
		int adMode = AdConfig.Settings.adType;
		AdManager.loadAds();
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		findViewById(R.id.contentAdLayout);
		int adMode = AdConfig.Settings.adType;
		AdManager.loadAds();
	}
	
	// App-specific context menu content (if enabled in this project).
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		
		super.onCreateContextMenu(menu, v, menuInfo);
		
		// Sets the application-specific context menu title and items.
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		// Dispatch in onContextItemSelected() relies on these group IDs, because every item ID is
		// Menu.NONE.
		if (wallpaperEnabled)
			menu.add(WALLPAPER_CONTEXT_MENU_MENU_ID, Menu.NONE, Menu.NONE, R.string.photo_context_menu_wallpaper);
		if (shareEnabled)
			menu.add(SHARE_CONTEXT_MENU_MENU_ID, Menu.NONE, Menu.NONE, R.string.photo_context_menu_share);
	}

	// App-specific menu resource inflation: programmatic manipulation, etc.
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu.
		MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.photo_viewer_options_menu, menu);

	    // Remove the photo-specific graphics options if required by the application settings.
	    if (menu != null) {
	    	if (!captionsEnabled)
	    		menu.removeItem(R.id.captions);
	    	if (!wallpaperEnabled)
	    		menu.removeItem(R.id.set_as_wallpaper);
	    }
	    
	    // Adds the share action to the options menu.
	    if (shareEnabled)
	    {
	    	// Added in code after inflation, and only when sharing is enabled.
	    	MenuItem item = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);

	    	if (item != null)
			{
				item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
	    	
				if (item != null)
				{
					item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
					item.setIcon(R.drawable.ic_share_black_24dp);
				}
			}
	    }
	    
		// Handle standard menu operations if necessary.
		return super.onCreateOptionsMenu(menu);
	}

	// App-specific menu handler.
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		boolean handled = true;
		int pagerIndex = 0;
		
		switch (item.getItemId()) {
			case R.id.captions:
				captionsVisible = !captionsVisible;
				
				// Apply the result to the active fragment first, then to the other cached fragments.
				pagerIndex = pager.getCurrentItem();
				// Only the visible page animates its caption change; the cached off-screen pages
				// switch without animation.
				applyFragmentState(pagerIndex, captionsVisible, true);
				
				for (int i = 0; i < pagerAdapter.getCount(); i++) {
					Fragment cachedFragment = null;
					// Entries may be missing, or cleared by destroyItem() or by garbage
					// collection; those fragments are skipped. They pick up the state from
					// captionsVisible when they are created again.
					WeakReference<Fragment> fragmentReference = pagerAdapter.fragmentCache.get(i);
					if (fragmentReference != null)
						cachedFragment = fragmentReference.get();
					PhotoViewerFragment fragment = (PhotoViewerFragment)cachedFragment;
					if (i != pagerIndex && fragment != null)
						fragment.setCaptionsVisible(captionsVisible, false);
				}
				break;

			case R.id.share:
				Intent shareChooser = createShareChooser(pager.getCurrentItem());
				if (shareChooser != null)
					startActivity(shareChooser);
				break;
	
			case R.id.set_as_wallpaper:
				setWallpaperWithPermission();				
				break;
	
			default:
				handled = super.onOptionsItemSelected(item);
		}

		return handled;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	// Sets the page state of the specified Fragment (if it is available).
	private void applyFragmentState(int index, boolean captionsVisible, boolean animateUI) {
		
		// Bail out now if the index is invalid.
		if (index < 0 || index >= pagerAdapter.getCount())
			return;
		
		// Routed through the adapter's instantiateItem() so that an existing fragment is reused
		// and its weak reference in fragmentCache is refreshed.
		PhotoViewerFragment fragment = (PhotoViewerFragment)pagerAdapter.instantiateItem(pager, index);
		if (fragment != null)
			fragment.setCaptionsVisible(captionsVisible, animateUI);		
	}
	
	// Page change callback for the selected page.
	@Override
	public final void onPageSelected(int index) {
		
		// Clear the pager's reference before syncing the new page.
		pager.currentView = null;
		
		// Ensure the current fragment is in sync with the caption visibility setting.
		applyFragmentState(index, captionsVisible, false);
	}
	
	// Page scroll callback.
	@Override
	public final void onPageScrolled(int position, float pageOffset, int positionOffsetPixels) {
		// Ensure the current and the next fragment are in sync with the caption visibility.
		applyFragmentState(position, captionsVisible, false);
		// During a scroll the following page is partly visible as well. position + 1 past the last
		// page is ignored by the range check in applyFragmentState().
		applyFragmentState(position + 1, captionsVisible, false);
	}
	
	// Page change callback (not used).
	@Override
	public final void onPageScrollStateChanged(int state) { }
	
	// Activity title used for analytics.
	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1625505341_af05739074_activity_title);
	}
	
	// Activity type used for analytics.
	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo";
	}
	
	// Returns the detail overrides style, replacing the unpinned styles with their pinned counterparts.
	@Override
	protected int getDetailOverridesResId()
	{
		final int projectDetailOverridesResId = super.getDetailOverridesResId();
		
		int overridesResId = projectDetailOverridesResId;
		// Unpinned detail styles are swapped for their pinned counterparts; any other style is
		// returned unchanged.
		if (projectDetailOverridesResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
			overridesResId = R.style.DetailOverrides_PinnedWithBackgroundImage;
		else if (projectDetailOverridesResId == R.style.DetailOverrides_UnpinnedNoImage)
			overridesResId = R.style.DetailOverrides_PinnedNoImage;
		
        return overridesResId;
	}
	
	// This Activity does not manage the status bar color.
	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}
	
	// Parent activity class names, read from a string array resource.
	@Override
	public String[] getParentClassNamesArray()
	{
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	// Detail activity indicator.
	@Override
	protected boolean isDetailActivity() {
		return true;
	}
	
	@Override
	protected boolean isParentReachable() {
	    return navigationHelper.isParentReachable(this, "material");
	}
	
	// The Toolbar is always enabled.
	@Override
	protected boolean isToolbarEnabled() {
		return true;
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
	public void onDestroy() {
		super.onDestroy();

		// Unregister the wallpaper change receiver.
    	unregisterReceiver(wallpaperChangeReceiver);
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}

	// Shows a confirmation once the wallpaper changes after this activity has set it.
	final class WallpaperChangeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only wallpaper changes started from this activity are confirmed; changes made by
			// other apps still arrive here but are ignored.
			if (wallpaperSetPending) {
				
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				
				// Reset to indicate that the wallpaper was not pending, since we already changed it.
				wallpaperSetPending = false;
			}    		
		}		
	}
	
	// Sets the wallpaper for the current photo, requesting the storage permission first if needed.
	private void setWallpaperWithPermission() {
		
		// Must stay 2 to match the request code checked in onRequestPermissionsResult(); the
		// rationale dialog reads this field when it requests the permission.
		permissionRequestCode = 2;
        
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {

        	// We already have permission from the user to write to external storage for this app.
        	setWallpaperFromAsset(pager.getCurrentItem());

        } else {

        	// The result of the request arrives in onRequestPermissionsResult().
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            	// Explain why the permission is needed before asking for it.
            	showMessageDialog(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
                        // Both dialog buttons report to this listener, so only the positive button
                        // may start the permission request.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
        					ActivityCompat.requestPermissions(Photogallery_1625505341_af05739074_Content.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
        							permissionRequestCode);
                        }
					}
				});

            } else {
            	// Uses the same request code 2 as permissionRequestCode.
            	ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
            			2);
            }
        }
	}

	// Request code used for the storage permission request.
	private int permissionRequestCode ;

	// Callback to respond to a results of a permission change for this Activity.
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	    // Only this activity's storage request is handled here; all other codes go to the
	    // superclass.
	    if (requestCode == 2) {
	        // If request is cancelled, the result arrays are empty.
	        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
	        	// Uses the page that is current when the result arrives, which may differ from the
	        	// page where the request started.
	        	setWallpaperFromAsset(pager.getCurrentItem());
	    	} else {
	            // Permission denied; the user can tap again to get another permission request.
	    	}
	        return;
	    }

	    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	// Shows a message dialog whose buttons both report to the given listener.
	private void showMessageDialog(String messageString, DialogInterface.OnClickListener selectionHandler) {
		
		new android.support.v7.app.AlertDialog.Builder(this).setMessage(messageString).setPositiveButton(android.R.string.ok, selectionHandler).setNegativeButton(android.R.string.cancel, selectionHandler).create().show();		
	}
	
	// Utility method to copy byte code from a file descriptor into a new file.
	private static void copyAssetToFile(AssetFileDescriptor sourceFileDescriptor, File destinationFile) throws IOException {
	    InputStream in = null;
	    OutputStream out = null;
	    try {
	        in = new BufferedInputStream(sourceFileDescriptor.createInputStream());
	        out = new BufferedOutputStream(new FileOutputStream(destinationFile));

	        // Transfer bytes from in to out.
	        byte[] buf = new byte[8192];
	        int len;
	        while ((len = in.read(buf)) != -1) {
	            out.write(buf, 0, len);
	        }
	        
	        in.close();
	        out.close();
	        
	    } catch (IOException e) {
            e.printStackTrace();
            // The exception is rethrown after logging, so copyImageToPictures() skips the media
            // scan.
            throw e;
	    } finally {
	    	try {
		        if (in != null)
		            in.close();
		        if (out != null)
		            out.close();

	    	} catch (IOException e) {
                e.printStackTrace();
                throw e;
	    	}
	    }
	}

    // Creates a share intent including the desired photo index and returns it.
    private Intent buildShareIntent(int index) {
    	
    	// Sharing could be turned off in the generator settings.
    	if (!shareEnabled)
    		return null;
    	
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        
        // Get the photo for the specified index, and bail out if it's not valid.
        String fileAssetPath = getPhotoAssetPath(index);
        
        if (fileAssetPath == "")
        	return null;
        
        // Create a file in the app's files folder to share.
    	String fileExtension = fileAssetPath.substring(fileAssetPath.lastIndexOf("."));
    	// The name is the current time in milliseconds plus the asset's extension; e.g. 123456
    	// with ".png" gives "123456.png". These files in getFilesDir() are not deleted here.
    	String filename = System.currentTimeMillis() + fileExtension;
        File sharedFile = new File(this.getFilesDir(), filename);
        
        // Copy the asset to the file.
        InputStream sourceAssetStream;
		
        try {
			sourceAssetStream = this.getAssets().open(fileAssetPath);
	        byte[] buf = new byte[1024];
	        int len;
	        
	        FileOutputStream destinationStream = new FileOutputStream(sharedFile);

	        while ((len = sourceAssetStream.read(buf, 0, buf.length)) > 0) {
	            destinationStream.write(buf, 0, len);
	        }

	        destinationStream.close();
	        sourceAssetStream.close();
	        
	        // Prepare the share intent.
	        Uri imagePathUri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", sharedFile);

	        // Lets the receiving app read the content Uri without needing storage permission.
	        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
	        shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, imagePathUri);
	        
		} catch (Exception e) {
			// Any failure while copying or building the Uri yields null, and callers then start no
			// chooser.
			return null;
		}
        
    	return shareIntent;
    }

    // Create a share intent including the desired photo index and returns a valid chooser.
    private Intent createShareChooser(int index) {
    	
    	// Sharing could be turned off in the generator settings.
    	if (!shareEnabled)
    		return null;

    	Intent shareIntent = buildShareIntent(index);
    	Intent chooserIntent = null;
    	
    	// Create the chooser intent.
    	if (shareIntent != null)
    		chooserIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
    	
    	return chooserIntent;
    }
    
    // Returns the asset path of the photo at the given index, or an empty string if the index is invalid.
	private String getPhotoAssetPath(int index) {
		
		// Extract the array of photo assets from the resources.
		Resources res = getResources();
		String fileAssetString = "";
		int fileAtindex, photoArrayLength;
		
		String fileAssets[];
		fileAssets = res.getStringArray(R.array.Photogallery_1625505341_af05739074_photo_files);
		photoArrayLength = fileAssets.length;
		
		if (index >= 0 && index < photoArrayLength)
			fileAtindex = index;
		else
			return "";
		
		if ("".equals(fileAssets[fileAtindex]))
			return "";
		
		// Entries in the photo_files array are relative to this asset folder.
		fileAssetString = "Photogallery_1625505341_af05739074/gallery_20/" + fileAssets[fileAtindex];
			
		return fileAssetString;
	}

	// Copies the photo to the Pictures folder and offers it through an ACTION_ATTACH_DATA chooser,
	// falling back to setting the wallpaper directly when no chooser activity is found.
	private void setAsWallpaperWithChooser(int index) {
		
		// Bail out now if we shouldn't set the wallpaper for any reason.
		if (!wallpaperEnabled)
			return;

		// Get the photo index requested.
		String fileAssetString;		
		fileAssetString = getPhotoAssetPath(index);
		if (fileAssetString == "")
			return;
		
		// wallpaperEnabled is passed as forWallpaper, and it is always true here because of the
		// check above, so the copy is named "wallpaper" plus the asset's extension.
		Uri localFileUri = copyImageToPictures(index, wallpaperEnabled);
		Uri localMediaFileUri = findOrInsertMediaUri(this, new File(localFileUri.getPath()));
		
		if (localMediaFileUri != null) {

			Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
			
			attachIntent.setDataAndType(localMediaFileUri, "image/*");
			attachIntent.putExtra("mimeType", "image/*");
			// The receiving app gets temporary read and write access to the media store entry.
			attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			
			Intent openInChooser = Intent.createChooser(attachIntent, getString(R.string.set_as_chooser_title));
			// NEW_TASK lets the chooser start in its own task.
			openInChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
	         
			getActivityTitleForAnalytics();
	         
			// Launch the intent chooser using ACTION_ATTACH_DATA.
			try {
				startActivity(openInChooser);
				
			} catch (ActivityNotFoundException e) {
				
				// Reached when no activity can handle ACTION_ATTACH_DATA. The wallpaper is then
				// set through the helper's chooser or, failing that, straight from the asset
				// stream.
				if (WallpaperHelper.hasFallback()) {
					WallpaperHelper.showFallback(this);
				} else {
					
					try {
							
						if (fileAssetString != "") {
								
							try {
								
								// Set the global flag temporarily since we will be receiving feedback that the wallpaper changed.
								wallpaperSetPending = true;
								
								InputStream in = getResources().getAssets().open(fileAssetString);
								WallpaperManager.getInstance(this).setStream(in);
									
								getActivityTitleForAnalytics();
								
							} catch (IOException ioEx) {
								// Cleared on failure so that a later wallpaper change made
								// elsewhere does not show this activity's success toast.
								wallpaperSetPending = false;
								Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
							}
						}
							
					} catch (NullPointerException nEx) { }
				}
			}
		}		
	}	
	
    // Sets the wallpaper straight from the asset on old platforms, otherwise goes through the chooser.
	private void setWallpaperFromAsset(int index) {

		// Bail out now if we shouldn't set the wallpaper for any reason.
		if (!wallpaperEnabled)
			return;
		
		// On GINGERBREAD and later, or when WallpaperHelper reports support, the wallpaper is
		// always set through the chooser path. The direct stream below runs only when neither
		// holds.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
			setAsWallpaperWithChooser(index);
			return;
		}
		
		// Get the photo index requested.
		String fileAssetString;
		fileAssetString = getPhotoAssetPath(index);
		
		// Set the wallpaper directly from the asset stream.
		try {
			if (fileAssetString != "") {
				try {
					
					// Set the global flag temporarily since we will be receiving feedback that the wallpaper changed.
					wallpaperSetPending = true;
					
					InputStream in = getResources().getAssets().open(fileAssetString);
					WallpaperManager.getInstance(this).setStream(in);
								
					getActivityTitleForAnalytics();
					
				} catch (IOException ioEx) {
					wallpaperSetPending = false;
					Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				}
			}
			
		} catch (NullPointerException nEx) { }
	}
	
	///////////////////////////////////////////////////////////////////////
	// The following code is specific to the usage by the PhotoViewerFragment class.
	///////////////////////////////////////////////////////////////////////
	
	
	// Instance variable for navigation helper.
	private static ActivityHelper navigationHelper = new ActivityHelper();
	
	// Fragment adapter class for photograph gallery navigation.
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

		// Weak references to the instantiated fragments, by position.
		Map<Integer, WeakReference<Fragment>> fragmentCache = new HashMap<Integer, WeakReference<Fragment>>();
		
	    public PhotoPagerAdapter(FragmentManager fm) {
	    	super(fm);
	    }

	    @Override
	    public int getCount() {
	        // The page count comes from the photo_files array alone. getItem() indexes the title
	        // and caption arrays with the same position, so those arrays must be at least as long.
	        return getResources().getStringArray(R.array.Photogallery_1625505341_af05739074_photo_files).length;
	    }

	    @Override
	    public Fragment getItem(int position) {

	    	String fileAssetString = "";
			
	        // Fetch the photo files, titles and captions.
	     	Resources res = getResources();
	    	String fileAssets[] = null;
	    	String titleAssets[] = null;
	    	String captionAssets[] = null;
	    	
	    	if (res != null) {
		    	fileAssets = res.getStringArray(R.array.Photogallery_1625505341_af05739074_photo_files);
		    	titleAssets = res.getStringArray(R.array.Photogallery_1625505341_af05739074_photo_titles);
		    	captionAssets = res.getStringArray(R.array.Photogallery_1625505341_af05739074_photo_captions);    		
	    	} else {
	    		return null;
	    	}
	    	
			if (fileAssets == null || titleAssets == null || captionAssets == null)
					return null;
			
	     	// Every asset path is this folder prefix plus the array entry; getPhotoAssetPath()
	     	// builds the same prefix, and the two must stay in step.
	     	fileAssetString = "Photogallery_1625505341_af05739074/gallery_20/" + fileAssets[position];
	     	String titleString = titleAssets[position];
	     	String captionString = captionAssets[position];
	        
	        // Creates the fragment for this position.
	    	return PhotoViewerFragment.newInstance(fileAssetString, titleString,
	    			captionString, captionsVisible, imageCache);
	    }

	    @Override
	    public void destroyItem(ViewGroup container, int position, Object object) {
	        super.destroyItem(container, position, object);
	        // Only the reference is cleared; the map key stays and reads back as a null fragment.
	        WeakReference<Fragment> fragmentReference = fragmentCache.get(position);

	        if (fragmentReference != null) {
	            fragmentReference.clear();
	        }
	    }

	    @Override
	    public Object instantiateItem(ViewGroup container, int position) {

	        Object ret = super.instantiateItem(container, position);
	        if (ret != null) {
	            PhotoViewerFragment fragment = (PhotoViewerFragment) ret;
	            WeakReference<Fragment> prev = fragmentCache.get(position);

	            // The old reference is cleared before it is replaced, so a stale fragment cannot
	            // be reached through the map.
	            if (prev != null)
	                prev.clear();

	            fragmentCache.put(position, new WeakReference<Fragment>(fragment));
	        }
	        return ret;
	    }
	}
	
}
