/*
 * Shows a swipeable, full-screen viewer over photos bundled as assets, with file names, titles and
 * captions read from three parallel string arrays indexed by page position. The pager adapter
 * builds one viewer fragment per file entry and keeps weak references to them by position, so a
 * caption toggle can reach pages that already exist while new pages read the shared
 * captionsVisible flag when created. Caption visibility survives recreation through the
 * saved-state key "CaptionState". Set-as-wallpaper first passes a storage-permission check, then
 * exports the asset to public pictures storage, registers it in MediaStore and offers an
 * attach-data chooser, or streams the asset straight into WallpaperManager; sharing copies the
 * asset into app-private files and sends it through a file provider URI. A receiver registered in
 * onCreate and unregistered in onDestroy shows a success toast after a wallpaper change this
 * activity started.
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

public class Photogallery_1625505164_7ec1f46e7a_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {

	/**
	 * Feeds the pager one PhotoViewerFragment per entry of the photo files array, and records the
	 * live fragment for each position so onOptionsItemSelected can push caption changes to pages
	 * other than the current one.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
		
		/**
		 * Weak references let fragments the state adapter drops be collected; entries are cleared
		 * but never removed, so a position may map to an empty reference and readers must check
		 * get() for null.
		 */
		Map<Integer, WeakReference<Fragment>> fragmentRefs;

		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
			fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();
		}

		@Override
		public final int getCount() {
			// The page count comes from the files array alone; getItem indexes the titles and
			// captions arrays with the same position, so both must be at least as long as the
			// files array.
			return getResources().getStringArray(R.array.Photogallery_1625505164_7ec1f46e7a_photo_files).length;
		}
		
		@Override
		public final void destroyItem(ViewGroup container, int position, Object object) {
		    super.destroyItem(container, position, object);
		    // After the base class removes the page, its reference is cleared so the caption loop
		    // in onOptionsItemSelected skips it.
		    WeakReference<Fragment> frag = fragmentRefs.get(position);
		    if (frag != null) {
		    	frag.clear();
		    }
		}

		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
		    // The base class hands back the fragment already attached for this position or calls
		    // getItem to build one; either way the new object replaces and clears the old
		    // reference, and the cast relies on getItem only building PhotoViewerFragment pages.
		    Object item = super.instantiateItem(container, position);
		    if (item != null) {
		        PhotoViewerFragment photoFrag = (PhotoViewerFragment)item;
		    	WeakReference<Fragment> frag = fragmentRefs.get(position);
		    	if (frag != null) {
		    		frag.clear();
		    	}
		    	fragmentRefs.put(position, new WeakReference<Fragment>(photoFrag));
		    }
		    return item;
		}

		@Override
		public final Fragment getItem(int position) {
			// Stays null when resources or any of the three arrays are unavailable.
			PhotoViewerFragment result = null;
			Resources resources = getResources();
			if (resources != null) {
				String[] photoFiles = resources.getStringArray(R.array.Photogallery_1625505164_7ec1f46e7a_photo_files);
				String[] photoTitles = resources.getStringArray(R.array.Photogallery_1625505164_7ec1f46e7a_photo_titles);
				String[] photoCaptions = resources.getStringArray(R.array.Photogallery_1625505164_7ec1f46e7a_photo_captions);
				if ((photoFiles != null) && (photoTitles != null) && (photoCaptions != null)) {
					// Entry "a.jpg" becomes "Photogallery_1625505164_7ec1f46e7a/gallery_63/a.jpg",
					// the same prefix getPhotoPath builds, so both resolve to the same asset.
					String photoFilePathInAssets = "Photogallery_1625505164_7ec1f46e7a/gallery_63/" + photoFiles[position];
					String photoTitle = photoTitles[position];
					String photoCaption = photoCaptions[position];
					// Caption visibility and imageCache are read when the page is created, so a
					// page built after a toggle starts in the current caption state.
					result = PhotoViewerFragment.newInstance(photoFilePathInAssets, photoTitle, photoCaption, captionsVisible, imageCache);
				}
			}
			return result;
		}
	}
	
    /**
     * Fires on every wallpaper change on the device, but only toasts when wallpaperPending was set
     * by a direct setStream call here; clearing the flag keeps later changes made elsewhere
     * silent.
     */
    final class WallpaperChangedReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
    }

	/**
	 * Static, so one helper instance is shared by every instance of this activity.
	 */
	private static AndromoActivity.ActivityHelper reachabilityHelper = new AndromoActivity.ActivityHelper();

	/**
	 * Set to 2 in checkStoragePermission; onRequestPermissionsResult handles code 2 by applying
	 * the wallpaper.
	 */
	private int permissionRequestCode;
	private boolean useIntentIndex = true;
	/**
	 * Gates the wallpaper menu item, the context menu entry and both wallpaper methods.
	 */
	private boolean canSetWallpaper = !FeatureFlags.isWallpaperDisabled();
	private boolean canShare = true;
	private boolean captionsEnabled = true;
	private final WallpaperChangedReceiver wallpaperReceiver = new WallpaperChangedReceiver();
	/**
	 * Raised just before a direct setStream call, lowered when that call fails or when the change
	 * broadcast arrives.
	 */
	private boolean wallpaperPending = false;
	PhotoViewPager viewPager;
	PhotoPagerAdapter adapter;
    /**
     * Starts equal to captionsEnabled; onCreate overwrites it from saved state when there is any.
     */
    private boolean captionsVisible = true && captionsEnabled;
    private ImageCache imageCache = null;
	int selectedPosition = -1;

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}
	
	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1625505164_7ec1f46e7a_activity_title);
	}
	
	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo";
	}
	
	@Override  
    protected boolean isParentReachable() {
    	return reachabilityHelper.isParentReachable(this, "material");  
    }
    
    @Override
    public String[] getParentClassNamesArray() {
    	return getResources().getStringArray(R.array.activity_000_classes);
    }
    
    @Override
    protected int getDetailOverridesResId() {
    	int result = super.getDetailOverridesResId();
    	// The two unpinned detail styles are swapped for their pinned counterparts; any other
    	// style from the superclass passes through unchanged.
    	if (result == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
    		result = R.style.DetailOverrides_PinnedWithBackgroundImage;
    	} else if (result == R.style.DetailOverrides_UnpinnedNoImage) {
    		result = R.style.DetailOverrides_PinnedNoImage;
    	}
    	return result;
    }
    
    @Override
    protected boolean getHandleCustomWindowColor() {
    	return false;
    }
    
    @Override
    protected boolean isDetailActivity() {
    	return true;
    }
	
	// Copies the photo asset into the public pictures folder and returns its file URI.
	private Uri exportImageToStorage(int position, boolean forWallpaper) {
		Uri result = null;
	    String assetFilePath = getPhotoPath(position);
	    // getPhotoPath yields an empty string for an out-of-range position or an empty array
	    // entry.
	    if (assetFilePath != "") {
		    Uri wallpaperUri = Uri.parse(assetFilePath);
		    if (wallpaperUri != null) {
			    String wallpaperFileName = wallpaperUri.getLastPathSegment();
			    // The extension keeps its leading dot: "a.jpg" gives ".jpg".
			    String wallpaperFileExt = wallpaperFileName.substring(wallpaperFileName.lastIndexOf("."));
			    String fileNamePrefix = "image";
			    // For wallpaper the base name becomes "wallpaper", so exports land as
			    // wallpaper.jpg, wallpaper1.jpg and so on; otherwise the original base name is
			    // kept.
			    if (forWallpaper) {
			    	fileNamePrefix = "wallpaper";
			    	if ((wallpaperFileName != null) && (!"".equals(wallpaperFileName))) {
			    		wallpaperFileExt = wallpaperFileName.substring(wallpaperFileName.lastIndexOf("."));
			    		wallpaperFileName = fileNamePrefix;
			    	} else {
			    		wallpaperFileName = fileNamePrefix;
			    		wallpaperFileExt = ".jpg";
			    	}
			    } else if ((wallpaperFileName == null) || ("".equals(wallpaperFileName))) {
			    	wallpaperFileName = fileNamePrefix;
			    	wallpaperFileExt = ".jpg";
			    }
			    File directory = null;
			    // FROYO and later use the public pictures directory API; older builds compose the
			    // same "Pictures" path from the external storage root.
			    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			    	directory = new File(
			    		Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
			    		File.separator + "Buni Projects");
			    } else {
			    	directory = new File(
	                	Environment.getExternalStorageDirectory() +
	                	File.separator + "Pictures" +
	                	File.separator + "Buni Projects");
			    }
	            // Intermediate directories are created so the unique-name probe and the copy have
	            // a parent folder.
	            if (!directory.exists()) {
	            	directory.mkdirs();
	            }
	            String saveImagePath = directory.getAbsolutePath();
	            if (saveImagePath != null) {
	                saveImagePath = buildUniqueFileUri(saveImagePath, wallpaperFileName, wallpaperFileExt);
	            }
	            File file = null;
	            if (saveImagePath != null) {
	            	result = Uri.parse(saveImagePath);
	            	if (result != null) {
	            		file = new File(result.getPath());
	            	}
	            }
	            if (file != null) {
	            	try {
	            		// openFd needs the asset stored uncompressed, else it throws an
	            		// IOException, which is logged; result was already set above, so the URI
	            		// is returned whether or not the copy succeeded.
	            		AssetFileDescriptor afd = getResources().getAssets().openFd(assetFilePath);
	            		copyAssetToFile(afd, file);
	            		// The media scanner broadcast makes gallery apps index the newly written
	            		// file.
	            		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
	            		mediaScanIntent.setData(result);
	            		sendBroadcast(mediaScanIntent);
	            	} catch (IOException e) {
						e.printStackTrace();
					}
	            }
		    }
	    }
	    return result;
	}
	
	/**
	 * Looks for a MediaStore image row whose DATA column equals the file's absolute path and
	 * builds its content URI from the _ID; if none exists but the file does, inserts a row holding
	 * just the path; otherwise returns null.
	 */
	private static Uri findOrInsertMediaUri(Context context, File imageFile) {
		Uri result = null;
		Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		String path = imageFile.getAbsolutePath();
		Cursor cursor = context.getContentResolver().query(
			MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
			new String[] { MediaStore.Images.Media._ID },
			MediaStore.Images.Media.DATA + "=? ",
			new String[] { path }, null);
		if(cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
			result = Uri.withAppendedPath(contentUri, String.valueOf(id));
		} else if (imageFile.exists()) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, path);
			result = context.getContentResolver().insert(contentUri, values);
		}
		return result;
	}
	
	private static String buildUniqueFileUri(String dir, String fileName, String fileExt) {
		int x = 0;
		String fileNameAndExt = fileName + fileExt;
		File file = new File(dir, fileNameAndExt);
		while (file.exists()) {
			x++;
			fileNameAndExt = fileName + x + fileExt;
			file = new File(dir, fileNameAndExt);
		}
		return "file://" + dir + File.separator + fileNameAndExt;
	}
	
	/**
	 * When permission is already granted the wallpaper is applied to the current page at once;
	 * otherwise the request's answer arrives in onRequestPermissionsResult under code 2, which
	 * applies it there.
	 */
	private void checkStoragePermission() {
		permissionRequestCode = 2;
		if (ContextCompat.checkSelfPermission(this,
		Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				// The listener is bound to both dialog buttons, so only the positive button goes
				// on to request the permission; cancelling does nothing.
				showPermissionDialog(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
					@Override
					public final void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_POSITIVE) {
							ActivityCompat.requestPermissions(Photogallery_1625505164_7ec1f46e7a_Content.this,
							new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, permissionRequestCode);
						}
					}
				});
			} else {
				ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);   
			}
		} else {
			applyWallpaper(viewPager.getCurrentItem());
		}
	}
	
	/**
	 * The bounds check matters because onPageScrolled passes position + 1, which equals the page
	 * count on the last page.
	 */
	private void updateFragmentState(int position, boolean captionsVisible, boolean captionsButtonPressed) {
		if ((position >= 0) && (position < adapter.getCount())) {
	    	// Returns the fragment already attached for the position, or builds one through
	    	// getItem.
	    	PhotoViewerFragment frag = (PhotoViewerFragment) adapter.instantiateItem(viewPager, position);
	    	if (frag != null) {
	    		frag.setCaptionsVisible(captionsVisible, captionsButtonPressed);
	    	}
	    }
	}
	
	/**
	 * Copies in 8 KB chunks until read returns -1; any IOException is logged and rethrown to the
	 * caller, and the finally block closes whichever streams were opened.
	 */
	private static void copyAssetToFile(AssetFileDescriptor fileAd, File dest) throws IOException {
		InputStream in = null;
		OutputStream out = null;

		try {
			in = new BufferedInputStream(fileAd.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(dest));

			byte[] buf = new byte[8192];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
		} catch (IOException ex) {
			ex.printStackTrace();
			throw ex;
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
    
    // Shows the message with both dialog buttons bound to the same listener.
    private void showPermissionDialog(String message, DialogInterface.OnClickListener permissionListener) {
    	new android.support.v7.app.AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, permissionListener)
            .setNegativeButton(android.R.string.cancel, permissionListener)
            .create()
            .show();
    }
    
    private Intent buildShareIntent(int position) {
    	Intent shareIntent = null;
    	// Returns null when sharing is off, the asset path is empty or any step of the copy fails.
    	if (canShare) {
	    	shareIntent = new Intent(Intent.ACTION_SEND);
	        shareIntent.setType("image/*");
	        String imageFile = getPhotoPath(position);
	        if (imageFile != "") {
		        File outputFile = null;
		        String imageFileName = imageFile.substring(imageFile.lastIndexOf("."));
		        // The copy is named after the current time in milliseconds plus the asset's
		        // extension, such as "<millis>.jpg", inside the app's private files directory.
		        imageFileName = System.currentTimeMillis() + imageFileName;
		        outputFile = new File(getFilesDir(), imageFileName);
		        try {
			        InputStream is = getAssets().open(imageFile);
			        FileOutputStream fos = new FileOutputStream(outputFile);
			        int read = 0;
			        byte[] bytes = new byte[1024];
			        while((read = is.read(bytes, 0, 1024)) > 0) {
			            fos.write(bytes, 0, read);
			        }
			        fos.close();
			        is.close();
			        // The file provider authority is the package name plus ".provider"; the
			        // read-grant flag lets the receiving app open the content URI.
			        Uri uriToFile = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", outputFile);
			        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			        shareIntent.putExtra(Intent.EXTRA_STREAM, uriToFile);
		        } catch (final Exception e) {
		        	shareIntent = null;
		        }
	        } else {
	        	shareIntent = null;
	        }
    	}
        return shareIntent;
    }
    
    private Intent createShareChooser(int position) {
    	Intent chooser = null;
    	if (canShare) {
	    	// A null share intent leaves the chooser null, and both callers then skip
	    	// startActivity.
	    	Intent shareIntent = buildShareIntent(position);
	        if (shareIntent != null) {
	        	chooser = Intent.createChooser(shareIntent, getString(R.string.share_using));
	        }
    	}
    	return chooser;
    }
    
    private String getPhotoPath(int position) {
    	String photoFileName = "";
		String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1625505164_7ec1f46e7a_photo_files);
		String prefix = "Photogallery_1625505164_7ec1f46e7a/gallery_63/";
		// Out-of-range positions and empty entries both yield "", which callers test before use.
		if ((position >= 0) && (position < photoFiles.length)) {
	        if (!"".equals(photoFiles[position])) {
	        	photoFileName = prefix + photoFiles[position];
	        }
		}
		return photoFileName;
    }
    
    private void applyWallpaper(int position) {
		if (canSetWallpaper) {
			// GINGERBREAD and newer, or WallpaperHelper.prefersChooser, go through the
			// exported-file chooser; only older builds without that preference stream the asset
			// directly.
			if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) || (WallpaperHelper.prefersChooser())) {
				setAsWallpaper(position);
			} else {
		    	String assetFilePath = getPhotoPath(position);
		    	if (assetFilePath != "") {
			        try {
			        	// The flag is raised before setStream so the change broadcast that follows
			        	// triggers the success toast.
			        	wallpaperPending = true;
			        	InputStream is = getResources().getAssets().open(assetFilePath);
			        	WallpaperManager.getInstance(this).setStream(is);
					    getActivityTitleForAnalytics();
			        } catch (IOException e) {
			        	wallpaperPending = false;
			        	Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
			        }
		    	}
			}
		}
    }
    
    private void setAsWallpaper(int position) {
    	if (canSetWallpaper) {
	    	String assetFilePath = getPhotoPath(position);
	    	if (assetFilePath != "") {
				// forWallpaper is canSetWallpaper, already true here, so the export is named
				// wallpaper with a counter.
				Uri wallpaperUri = exportImageToStorage(position, canSetWallpaper);
				File imageFile = new File(wallpaperUri.getPath());
				// ACTION_ATTACH_DATA is handed a MediaStore content URI, found or inserted for the
				// exported file.
				Uri media = findOrInsertMediaUri(this, imageFile);
				
				if (media != null) {
					Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
					attachIntent.setDataAndType(media, "image/*");
					attachIntent.putExtra("mimeType", "image/*");
					attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					final Intent chooser = Intent.createChooser(attachIntent, getString(R.string.set_as_chooser_title));
					// NEW_TASK lets the chosen app open in its own task.
					chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    	getActivityTitleForAnalytics();

			        try {
			        	startActivity(chooser);
			        } catch (ActivityNotFoundException e) {
			        	// When no app can take the chooser, either WallpaperHelper's fallback is
			        	// shown or the asset is streamed into WallpaperManager the same way
			        	// applyWallpaper does on older builds.
			        	if (WallpaperHelper.hasFallback()) {
			        		WallpaperHelper.showFallback(this);
			        	} else {
					        try {
					        	if (assetFilePath != "") {
						        	try {
							        	wallpaperPending = true;
							        	InputStream is = getResources().getAssets().open(assetFilePath);
							        	WallpaperManager.getInstance(this).setStream(is);
									    getActivityTitleForAnalytics();
							        } catch (IOException exx) {
							        	wallpaperPending = false;
							        	Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
							        }
					        	}
					        } catch (final NullPointerException exc) { }
			        	}
			        }
				}
	    	}
    	}
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setToolbarTitle(R.string.Photogallery_1625505164_7ec1f46e7a_activity_title);
        
        // A restored activity takes the saved caption state, defaulting to true; a fresh start
        // uses captionsEnabled.
        captionsVisible = (savedInstanceState != null) ? savedInstanceState.getBoolean("CaptionState", true) : captionsEnabled;
        
        // The cache is fetched before the adapter exists, since getItem passes it to every new
        // page.
        imageCache = ImageCache.getInstance(this);
        
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Registered here and unregistered in onDestroy, so the receiver spans the activity's
		// whole lifetime.
		registerReceiver(wallpaperReceiver, intentFilter);
		
        adapter = new PhotoPagerAdapter(getSupportFragmentManager());
		viewPager = (PhotoViewPager) findViewById(R.id.pager);
		// 16 dp converted to pixels for the current density: at density 2.0 the gap between pages
		// is 32 px.
		int margin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
		viewPager.setPageMargin(margin);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(this);
		
		// An "index_position" extra opens that page without a scroll animation; a missing extra or
		// -1 keeps page 0.
		if (useIntentIndex) {
			Bundle extras = getIntent().getExtras();
			int indexPosition = -1;
			if(extras != null) {
				indexPosition = extras.getInt("index_position", -1);
			}
			if (indexPosition != -1) {
				viewPager.setCurrentItem(indexPosition, false);
			}
		}
		
		findViewById(R.id.contentAdLayout);
		int contentAd = AdConfig.Settings.adType;
		AdManager.loadAds();
    }
    
    @Override
    public void onDelayedAdLoad() {
    	super.onDelayedAdLoad();
    	findViewById(R.id.contentAdLayout);
		int contentAd = AdConfig.Settings.adType;
		AdManager.loadAds();
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle state) {
    	if (state != null) {
    		// Caption state is restored before super so the flag is set when the superclass
    		// restores the rest of the state; a missing key gives true.
    		captionsVisible = state.getBoolean("CaptionState", true);
    	}
        super.onRestoreInstanceState(state);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperReceiver);
    }
    
    @Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			// Saved under the key that onCreate and onRestoreInstanceState read back.
			outState.putBoolean("CaptionState", captionsVisible);
		}
	}

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        // Items are told apart by group ID, 1 for wallpaper and 3 for share, which
        // onContextItemSelected switches on.
        if (canSetWallpaper) {
        	menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (canShare) {
	        menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.photo_viewer_options_menu, menu);
		if (menu != null) {
			// The inflated menu is trimmed of the captions and wallpaper items when those features
			// are off.
			if (!captionsEnabled) {
				menu.removeItem(R.id.captions);
			}
			if (!canSetWallpaper) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}
		if (canShare) {
        	// Share is added in code rather than inflated, always shown in the toolbar with the
        	// share icon.
        	MenuItem actionShareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
        	if (actionShareItem != null) {
        		actionShareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        		if (actionShareItem != null) {
        			actionShareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        			actionShareItem.setIcon(R.drawable.ic_share_black_24dp);
        		}
        	}
		}
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		switch(itemId) {
		case R.id.captions:
			// The current page is updated with the button-pressed flag true, other live pages
			// through their weak references with false, and pages built later read the new value
			// in getItem.
			captionsVisible = (!captionsVisible);
			final int pos = viewPager.getCurrentItem();
			updateFragmentState(pos, captionsVisible, true);
			for (int i = 0; i < adapter.getCount(); i++) {
				PhotoViewerFragment someFrag = null;
				WeakReference<Fragment> ref = adapter.fragmentRefs.get(i);
				if (ref != null) {
					someFrag = (PhotoViewerFragment) ref.get();
				}
				if ((i != pos) && (someFrag != null)) {
					someFrag.setCaptionsVisible(captionsVisible, false);
				}
			}
		    return true;
		case R.id.set_as_wallpaper:
			checkStoragePermission();
		    return true;
		case R.id.share:
			Intent shareChooser = createShareChooser(viewPager.getCurrentItem());
			if (shareChooser != null) {
				startActivity(shareChooser);
			}
		    return true;
		}
		return super.onOptionsItemSelected(item);
	}

    @Override
    public boolean onContextItemSelected(MenuItem item) {
    	int groupId = item.getGroupId();
    	// Every group is only handled for a real page; a position of -1 goes straight to the
    	// superclass.
    	int position = viewPager.getCurrentItem();
    	boolean result = false;
    	if (position == -1) {
    		result = super.onContextItemSelected(item);
    	} else {
	    	switch (groupId) {
		    	case 1:
		    		if (canSetWallpaper) {
		    			checkStoragePermission();
		    		}
		    		result = true;
		    		break;
		    	// Group 2 is consumed without any action; onCreateContextMenu does not add it.
		    	case 2:
		    		result = true;
		    		break;
		    	case 3:
		    		if (canShare) {
			    		Intent chooser = createShareChooser(position);
			    		if (chooser != null) {
			    			startActivity(chooser);
			    		}
		    		}
		    		result = true;
		    		break;
		    	default:
		    		result = super.onContextItemSelected(item);
	    	}
    	}
    	return result;
    }
    
    @Override
    public final void onPageScrollStateChanged(int state) { }

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// During a swipe the page at position and the one after it can both be on screen, so both
		// get the current caption state.
		updateFragmentState(position, captionsVisible, false);
		updateFragmentState(position + 1, captionsVisible, false);
	}

	@Override
	public final void onPageSelected(int position) {
		viewPager.currentView = null;
		updateFragmentState(position, captionsVisible, false);
	}
	
    @Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_main);
	}
	
	@Override
	public void onPause() {
	    super.onPause();
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
       	switch (requestCode) {
       		case 2:
       		{
       			// The permission is granted only when grantResults holds a granted first entry; an
       			// empty array, as on an interrupted request, leaves the wallpaper unset.
       			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
       				applyWallpaper(viewPager.getCurrentItem());
       			}
       			break;
       		}
       		default:
       		{
       			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
       			break;
       		}
        }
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
	public void onStop() {
	    super.onStop();
	}
}
