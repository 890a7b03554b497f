/*
 * Shows the photos bundled with the app as assets in a swipeable pager, one page per photo, with a
 * caption toggle, sharing and a set-as-wallpaper action. Three parallel string arrays (files,
 * titles, captions) feed PhotoPagerAdapter, which builds a PhotoViewerFragment for each page and
 * keeps weak references so caption changes can be pushed to pages that are still alive. The
 * caption state lives in captionsShown, which is saved under "CaptionState" and read back on
 * recreation. Setting a wallpaper first asks for WRITE_EXTERNAL_STORAGE (request code 2), then
 * either streams the asset into WallpaperManager or copies it to public Pictures, registers it
 * with MediaStore and opens a "set as" chooser. Sharing copies the asset into internal storage and
 * exposes it through a file provider URI.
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

public class Photogallery_1623083780_d98e9d5158_Content extends AndromoActivity
                                                         implements ViewPager.OnPageChangeListener
                                                          {
   

	
	/**
	 * Shared by every instance of this activity; here it is used only to answer isParentReachable.
	 */
	private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();
	PhotoPagerAdapter adapter;
	PhotoViewPager viewPager;
	int lastPosition = -1;

	/**
	 * When true, onCreate opens the pager at the "index_position" intent extra instead of the
	 * first photo.
	 */
	private boolean restoreIndex = true;
	/**
	 * Read once when the activity is constructed. It gates the wallpaper menu entries and both
	 * wallpaper code paths.
	 */
	private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
	private boolean shareEnabled = true;
	private boolean captionsEnabled = true;	
	
	private Uri copyToGallery(int position, boolean setAsWallpaper) {
        Uri mediaUri = null;
        String photoPath = getPhotoPath(position);

        if (photoPath != "") {
            Uri uri = Uri.parse(photoPath);
            if (uri != null) {
                String displayName = uri.getLastPathSegment();
                String fileNamePrefix;
                // Takes the extension from the last dot, so "beach.png" gives ".png".
                String fileExtension = displayName.substring(displayName.lastIndexOf("."));

                // Wallpaper copies all share the prefix "wallpaper". Repeated sets therefore
                // produce wallpaper.png, wallpaper1.png and so on through buildUniqueUri.
                if (setAsWallpaper) {
                    if (displayName == null || "".equals(displayName)) {
                        fileNamePrefix = "wallpaper";
                        fileExtension = ".jpg";
                    } else {
                        fileNamePrefix = "wallpaper";
                        fileExtension = displayName.substring(displayName.lastIndexOf("."));
                    }
                } else {
                    if (displayName == null || "".equals(displayName)) {
                        fileNamePrefix = "image";
                        fileExtension = ".jpg";
                    } else {
                        fileNamePrefix = displayName;
                    }
                }

                File externalStoragePublicDirectory;
                // On API 8 and above the platform resolves the public Pictures directory. Older
                // releases build the same path by hand under the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    externalStoragePublicDirectory = new File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            File.separator + "Example Studio");
                } else {
                    externalStoragePublicDirectory = new File(
                            Environment.getExternalStorageDirectory() +
                                    File.separator + "Pictures" + File.separator + "Example Studio");
                }

                // Creates the target folder on first use so that the FileOutputStream in
                // copyStream has a directory to write into.
                if (!externalStoragePublicDirectory.exists()) {
                    externalStoragePublicDirectory.mkdirs();
                }

                File myFile = null;
                File dir = externalStoragePublicDirectory;
                String dirPath = dir.getAbsolutePath();

                if (dirPath != null) {
                    dirPath = buildUniqueUri(dirPath, fileNamePrefix, fileExtension);
                    mediaUri = Uri.parse(dirPath);
                }

                if (mediaUri != null) {
                    myFile = new File(mediaUri.getPath());
                }

                if (myFile != null) {
                    try {
                        Resources resources = getResources();
                        // openFd works only on assets stored uncompressed in the package.
                        // Otherwise it throws an IOException, which is caught below, and no file
                        // is written.
                        AssetFileDescriptor assetFileDescriptor = resources.getAssets().openFd(photoPath);

                        copyStream(assetFileDescriptor, myFile);
                        // The scan broadcast lets gallery apps and MediaStore see the new file.
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, mediaUri);
                        sendBroadcast(mediaScanIntent);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return mediaUri;
    }

    /**
     * Resolves a file on external storage to a MediaStore content URI by matching its absolute
     * path against the DATA column. The first matching row yields EXTERNAL_CONTENT_URI/<id>. With
     * no match, an existing file is inserted as a new row holding only its path, and the inserted
     * URI is returned. A missing file gives null.
     */
    private static Uri findMediaUri(Context context, File file) {
        String path = file.getAbsolutePath();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = context.getContentResolver().query(
                uri,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { path }, null);

        if (cursor != null && cursor.moveToFirst()) {
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
            int id = cursor.getInt(idx);
            return Uri.withAppendedPath(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    String.valueOf(id));
        }
        if (file.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            return context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return null;
    }

    private static String buildUniqueUri(String path, String prefix,
                                         String extension) {
        int indexNo = 0;
        String filename = prefix + extension;
        File dest = new File(path, filename);
        while (dest.exists()) {
            indexNo++;
            filename = prefix + String.valueOf(indexNo) + extension;
            dest = new File(path, filename);
        }
        return "file://" + path + File.separator + filename;
    }
	
	/**
	 * Registered for ACTION_WALLPAPER_CHANGED in onCreate and unregistered in onDestroy, so it
	 * lives exactly as long as the activity.
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
	/**
	 * Set to true just before WallpaperManager.setStream and back to false on failure or after the
	 * success toast. This limits the receiver's toast to wallpaper changes this screen started.
	 */
	private boolean wallpaperPending = false;

	/**
	 * This is only an initial value. onCreate and onRestoreInstanceState overwrite it from the
	 * saved bundle.
	 */
	private boolean captionsShown = this.captionsEnabled;
    /**
     * Holds request code 2 for the rationale dialog's listener, which runs after this method has
     * returned.
     */
    private int pendingRequestCode;
	
	/**
	 * Obtained in onCreate and handed to every fragment that getItem creates.
	 */
	private ImageCache imageCache = null;
	   
	

	/**
	 * With storage permission already granted, this sets the wallpaper for the current page at
	 * once. Otherwise it asks the system, showing the rationale dialog first when the platform
	 * says a rationale is due. Either way, a grant arrives in onRequestPermissionsResult under
	 * code 2. Tapping Cancel in the dialog reaches the listener but matches no case, so nothing is
	 * requested.
	 */
	private void requestWallpaperPermission() {
		pendingRequestCode = 2;
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            	showDialog(getString(R.string.file_save_permission_request),
            			   new DialogInterface.OnClickListener() {
            				@Override
            				public void onClick(DialogInterface dialog, int which) {
            					switch (which) {
            					case DialogInterface.BUTTON_POSITIVE:
            						ActivityCompat.requestPermissions(Photogallery_1623083780_d98e9d5158_Content.this,
                                                                      new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                                      pendingRequestCode);
            						break;
            					}
            				}            					
            	});                
            } else {
            	ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        } else {
        	setWallpaper(viewPager.getCurrentItem());
        }
    }  
	
	
	/**
	 * Turns the system's wallpaper-changed broadcast into a success toast, but only while
	 * wallpaperPending is set.
	 */
	private class WallpaperSetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Always call the superclass so it can restore the view hierarchy
        if (savedInstanceState != null) {
            // Defaults to showing captions when the bundle lacks the key. This runs before super
            // so the state is in place while the views restore.
            this.captionsShown = savedInstanceState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Pushes caption visibility to the fragment at index and quietly ignores negative or
     * out-of-range indexes. instantiateItem returns the fragment already attached for that
     * position, or creates one through getItem, so this can bring a page into existence.
     */
    private void updateFragment(int index, boolean captionsVisibility, boolean forceUpdateState) {
        if (index < 0) {
            return;
        }
        if (index < this.adapter.getCount()) {
            final PhotoViewerFragment fragment = (PhotoViewerFragment) this.adapter.instantiateItem(this.viewPager, index);
            if (fragment != null) {
                fragment.setCaptionsVisible(captionsVisibility, forceUpdateState);
            }
        }
    }





    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    	// Both the page being left and the one sliding in (position + 1) get the current caption
    	// state while the user drags. On the last page, position + 1 equals getCount() and is
    	// filtered out by updateFragment.
    	updateFragment(position, this.captionsShown, false);
        updateFragment(position + 1, this.captionsShown, false);
    }

	@Override
	public void onPageSelected(int position) {
		viewPager.currentView = null;
		updateFragment(position, this.captionsShown, false);
	}
    
    /**
     * Copies the asset's bytes into destinationFile in 8 KB chunks through buffered streams. Both
     * streams are closed in finally, and any IOException is printed and rethrown to the caller.
     */
    private static void copyStream(AssetFileDescriptor sourceStream, File destinationFile) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] buf = new byte[8192];
            inputStream = new BufferedInputStream(sourceStream.createInputStream());           
            outputStream = new BufferedOutputStream(new FileOutputStream(destinationFile));
            int len = 0;
            while ((len = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
                throw e2;
            }
        }
    }

    /**
     * The same listener serves OK and Cancel. The listener tells them apart by the `which`
     * argument (BUTTON_POSITIVE or BUTTON_NEGATIVE).
     */
    private void showDialog(String message,
			DialogInterface.OnClickListener onClickListener) {
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
		builder.setMessage(message).setPositiveButton(android.R.string.ok, onClickListener)
				.setNegativeButton(android.R.string.cancel, onClickListener).create().show();
	}
    
    /**
     * Builds an ACTION_SEND intent for the photo at position, or returns null when sharing is off,
     * the position has no photo, or any step of the copy fails. The asset is written to the app's
     * internal files directory, because receiving apps can only read it through a content URI from
     * the file provider. The intent grants them read access to that URI.
     */
    private Intent createShareIntent(int position) {
    	if (shareEnabled) {    		
    		Intent intent = new Intent(Intent.ACTION_SEND);
    		intent.setType("image/*");
    		
    		String photoPath = getPhotoPath(position);
    		if (photoPath != "") {
    			String displayName = photoPath;
    			String fileExtension = displayName.substring(displayName.lastIndexOf("."));
    			// The file name is the current millisecond count plus the original extension; for
    			// example 123456789 and ".jpg" give "123456789.jpg". Each share therefore writes a
    			// new file rather than overwriting an earlier copy.
    			displayName = System.currentTimeMillis() + fileExtension;
	    		File myFile = new File(getFilesDir(), displayName);
	 
	    		try {
	    			InputStream inputStream = getAssets().open(photoPath);	    		    
	
	    			byte[] buffer = new byte[1024];
	    			int bytesRead;
	    			FileOutputStream fileOutputStream = new FileOutputStream(myFile);
	    			while ((bytesRead = inputStream.read(buffer, 0, buffer.length)) > 0) { 
	    				fileOutputStream.write(buffer, 0, bytesRead);
	    			}
	    			fileOutputStream.close();
	    			inputStream.close();
	    			// The provider authority is this app's package name followed by ".provider".
	    			Uri uri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", myFile);
	
	    			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
	    			intent.putExtra(Intent.EXTRA_STREAM, uri);
	    		} catch (Exception e) {
	    			return null;
	    		}
    		
	    		return intent;
    		}
    	}
		
		return null;
	}
    
    /**
     * Wraps the share intent in a system chooser titled with share_using. It returns null whenever
     * createShareIntent does, so callers must check before starting it.
     */
    private Intent createShareChooser(int position) {
    	if (shareEnabled) {
	    	Intent intent = createShareIntent(position);
	    	if (intent != null) {
    			String title = getString(R.string.share_using);
	    		return Intent.createChooser(intent, title);
	    	}
    	}
    	return null;
    }
	
	/**
	 * Maps a pager position to an asset path. With an array entry "a.jpg", the result is
	 * "Photogallery_1623083780_d98e9d5158/gallery_38/a.jpg". An out-of-range position, or an empty
	 * array entry, yields "", which every caller treats as "no photo".
	 */
	private String getPhotoPath(int position) {
		String[] photoArray = getResources().getStringArray(R.array.Photogallery_1623083780_d98e9d5158_photo_files);		
		String photoPath;
		if (position >= 0 && position < photoArray.length) {
			photoPath = photoArray[position];
			if (!"".equals(photoPath)) {
				photoPath = "Photogallery_1623083780_d98e9d5158" + "/gallery_38/" + photoPath;
			}
		} else {
			photoPath = "";
		}		
		return photoPath;
	}

	/**
	 * Streams the asset straight into WallpaperManager only on releases before API 9, and only
	 * when WallpaperHelper does not prefer a chooser. Every other case goes through setAsImage and
	 * the system "set as" chooser.
	 */
	private void setWallpaper(int position) {
	    if (wallpaperEnabled) {
	    	if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) &&
	    		!WallpaperHelper.prefersChooser()) {	
	        	String photoPath = getPhotoPath(position);
	        	if (photoPath != "") {
		            try {
		                wallpaperPending = true;

		                Resources resources = getResources();
		                InputStream inputStream = resources.getAssets().open(photoPath);

		                WallpaperManager.getInstance(this).setStream(inputStream);

		                getActivityTitleForAnalytics();
		            } catch (IOException e) {
		                wallpaperPending = false;
		                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
		            }
	        	}
	       	} else {
	        	setAsImage(position);
	        }
        }
    }	
	
	/**
	 * Hands the photo to whichever app handles ACTION_ATTACH_DATA, usually a "set as" screen.
	 * Assets have no MediaStore entry, so the photo is first copied into public storage and then
	 * resolved to a content URI with findMediaUri. When no app can handle the chooser,
	 * WallpaperHelper's fallback is shown if it has one. Otherwise the asset is streamed directly
	 * into WallpaperManager.
	 */
	private void setAsImage(int position) {
		if (wallpaperEnabled) {
			String photoPath = getPhotoPath(position);
			if (photoPath != "") {
				
				/* assets cannot be served through the media store, so the photo is copied to external
				   storage first and then looked up in the media store */
				
				boolean isSetAsWallpaper = true;
				Uri fileUri = copyToGallery(position, isSetAsWallpaper);

				File filePath = new File(fileUri.getPath());
				Uri imageUri = findMediaUri(Photogallery_1623083780_d98e9d5158_Content.this, filePath);
				if (imageUri != null) {	
					Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
					intent.setDataAndType(imageUri, "image/*");
					intent.putExtra("mimeType", "image/*");
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					String title = Photogallery_1623083780_d98e9d5158_Content.this.getString(R.string.set_as_chooser_title);
					Intent chooser = Intent.createChooser(intent, title);
					// NEW_TASK lets the chosen app start as its own task.
					chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	
					Photogallery_1623083780_d98e9d5158_Content.this.getActivityTitleForAnalytics();
					try {
						startActivity(chooser);
					} catch (ActivityNotFoundException e) {
						if (WallpaperHelper.hasFallback()) {
							WallpaperHelper.showFallback(Photogallery_1623083780_d98e9d5158_Content.this);
						} else {
							// This path matches the direct WallpaperManager branch in
							// setWallpaper. It sets wallpaperPending so the receiver's toast
							// confirms success, and shows a toast on IOException.
							try {
								// fall back to wallpaper manager
					 			if (photoPath != "") {
					 	            try {
					 	                wallpaperPending = true;
					 	                
					 	                Resources resources = getResources();
					 	                InputStream inputStream = resources.getAssets().open(photoPath);
				 	                
					 	                WallpaperManager.getInstance(Photogallery_1623083780_d98e9d5158_Content.this).setStream(inputStream);
				 	                
					 	                getActivityTitleForAnalytics();
					 	            } catch (IOException fnf) {
					 	                wallpaperPending = false;
					 	                Toast.makeText(Photogallery_1623083780_d98e9d5158_Content.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					 	            }
					 			}
							} catch (NullPointerException ex) {
							}
						}
					}
				}
			}
		}
	}	

   

	@Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Swaps each unpinned detail style for its pinned counterpart and leaves any other style the
     * base class picks unchanged.
     */
    @Override
    protected int getDetailOverridesResId() {
        int currentOverrides = super.getDetailOverridesResId();
        if (currentOverrides == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            currentOverrides = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (currentOverrides == R.style.DetailOverrides_UnpinnedNoImage) {
            currentOverrides = R.style.DetailOverrides_PinnedNoImage;
        }
        return currentOverrides;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1623083780_d98e9d5158_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        // "material" is passed through to the shared helper, which decides whether the parent
        // screen can be navigated to.
        return activityHelper.isParentReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public String[] getParentClassNamesArray() {
    	return getResources().getStringArray(R.array.activity_000_classes);
    }    
    
    /**
     * Supplies one PhotoViewerFragment per photo. FragmentStatePagerAdapter creates and destroys
     * these fragments as the user swipes.
     */
    public class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Maps each position to a weak reference to its live fragment. onOptionsItemSelected uses
         * it to reach pages without keeping destroyed fragments in memory.
         */
        Map<Integer, WeakReference<Fragment>> fragments;

        public PhotoPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            fragments = new HashMap<Integer, WeakReference<Fragment>>();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Clears the reference but keeps the map entry, so later lookups for this position
            // find a reference whose get() returns null.
            super.destroyItem(container, position, object);
            WeakReference<Fragment> fragment = fragments.get(position);
            if (fragment != null) {
                fragment.clear();
            }
        }

        @Override
        public int getCount() {
        	// Re-reads the files array on every call. The page count is always the number of photo
        	// entries, including empty ones.
        	Resources resources = getResources();
        	String[] photoArray = resources.getStringArray(R.array.Photogallery_1623083780_d98e9d5158_photo_files);
            return photoArray.length;
        }

        /**
         * Builds the page from the three parallel arrays at the same index, so the titles and
         * captions arrays must be at least as long as the files array. The caption visibility is
         * taken from captionsShown at creation time. A page recreated after a toggle therefore
         * starts in the current state without any push.
         */
        @Override
        public Fragment getItem(int index) {
            Fragment fragment = null;
            Resources resources = getResources();
            if (resources != null) {
	        	String[] photoArray = resources.getStringArray(R.array.Photogallery_1623083780_d98e9d5158_photo_files);
	        	String[] titlesArray = resources.getStringArray(R.array.Photogallery_1623083780_d98e9d5158_photo_titles);
	        	String[] captionsArray = resources.getStringArray(R.array.Photogallery_1623083780_d98e9d5158_photo_captions);        	
	
	            if (photoArray != null && titlesArray != null && captionsArray != null) {
	                fragment = PhotoViewerFragment.newInstance("Photogallery_1623083780_d98e9d5158" + "/gallery_38/" + photoArray[index],
	                        titlesArray[index], captionsArray[index], captionsShown, imageCache);
	            }
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns the fragment already attached for this position, or a newly created
            // one. The map entry is replaced so it always points at the current instance.
            Object item = super.instantiateItem(container, position);
            if (item != null) {
                PhotoViewerFragment photoFragment = (PhotoViewerFragment) item;

                WeakReference<Fragment> fragment = fragments.get(position);
                if (fragment != null) {
                    fragment.clear();
                }
                fragments.put(position, new WeakReference<Fragment>(
                        photoFragment));
            }
            return item;
        }
    }

    
    /**
     * Dispatches on the menu group rather than the item id, because onCreateContextMenu gives
     * every entry item id 0. Menu.FIRST sets the wallpaper and Menu.FIRST + 2 shares. Menu.FIRST +
     * 1 is consumed without any action.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        final int position = viewPager.getCurrentItem();
        if (position != -1) {
            switch (item.getGroupId()) {
                case Menu.FIRST:
                	if (wallpaperEnabled) { 
                		requestWallpaperPermission();
                	} 
                    return true;
                case Menu.FIRST + 1:
                    return true;                	
                case Menu.FIRST + 2:
                	if (shareEnabled) {
	                	Intent intent = createShareChooser(position);
	                	if (intent != null) {
	                		startActivity(intent);
	                	}
                	}
                    return true;
            }
        }

        return super.onContextItemSelected(item);
    }
    
    @Override
    public void onCreate(Bundle bundle) {

    	super.onCreate(bundle);
        
        setToolbarTitle(R.string.Photogallery_1623083780_d98e9d5158_activity_title);        

        // The caption state must be settled before the adapter is attached, because getItem reads
        // it when creating the first pages.
        this.captionsShown = bundle != null ? bundle.getBoolean("CaptionState", true) : this.captionsEnabled;
        
        this.imageCache = ImageCache.getInstance(this);

        final IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(this.wallpaperReceiver, wallpaperFilter);
        
        this.adapter = new PhotoPagerAdapter(getSupportFragmentManager());
        this.viewPager = (PhotoViewPager) findViewById(R.id.pager);

        // Converts a 16dp gap between pages to pixels; on a display with density 2.0 this gives 32
        // px.
        this.viewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, this.getResources()
                .getDisplayMetrics()));
        this.viewPager.setAdapter(this.adapter);
        this.viewPager.setOnPageChangeListener(this);

        // -1 means the intent carried no starting index. The pager then stays on its default first
        // page. setCurrentItem uses false to jump there without a scroll animation.
        if (restoreIndex) {
	        int initialIndex = -1;
	        Bundle extras = getIntent().getExtras();
	        if (extras != null) {
	        	initialIndex = extras.getInt("index_position", -1);
	        }
	        if (initialIndex != -1) {
	        	this.viewPager.setCurrentItem(initialIndex, false);
	        }
        }
        
        // init ads
        
        findViewById(R.id.contentAdLayout);
        int adType = AdConfig.Settings.adType;
        AdManager.loadAds();
    }
    
    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);

        // Groups Menu.FIRST and Menu.FIRST + 2 must match the cases in onContextItemSelected.
        if (wallpaperEnabled) {
        	menu.add(Menu.FIRST, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled) {
	        menu.add(Menu.FIRST + 2, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.photo_viewer_options_menu, menu);

        // Entries from the XML menu whose feature is turned off are removed here. The share action
        // is added in code instead, as an always-visible toolbar icon.
        if (menu != null) {
            if (!captionsEnabled) {
                menu.removeItem(R.id.captions);
            }
            if (!wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        
        if (shareEnabled) {
        	MenuItem item = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
        	if (item != null) {
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                if (item != null) {                	
                    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    item.setIcon(R.drawable.ic_share_black_24dp);
                }	        		
        	}
        }

        return super.onCreateOptionsMenu(menu);
    }
    

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Repeats the ad set-up from onCreate for when ads are loaded after a delay.
     */
    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        // init ads
        findViewById(R.id.contentAdLayout);
        int adType = AdConfig.Settings.adType;
        AdManager.loadAds();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate. Without it the activity's receiver
        // would stay registered after it is destroyed.
        unregisterReceiver(this.wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        switch (itemId) {
            case R.id.captions:
                // Flips the shared state first, then forces the current page to apply it. The loop
                // then updates every other page whose fragment is still referenced, without
                // forcing. Pages already destroyed pick up the new state from captionsShown when
                // getItem recreates them.
                captionsShown = !captionsShown;
                final int selected = viewPager.getCurrentItem();
                updateFragment(selected, captionsShown, true);

                final int limit = this.adapter.getCount();
                for (int i = 0; i < limit; i++) {
                    Fragment cached = null;
                    WeakReference<Fragment> reference = this.adapter.fragments.get(i);
                    if (reference != null) {
                        cached = reference.get();
                    }
                    PhotoViewerFragment fragment = (PhotoViewerFragment) cached;
                    if (i != selected && fragment != null) {
                        fragment.setCaptionsVisible(captionsShown, false);
                    }
                }
                return true;
            case R.id.set_as_wallpaper:
            	// This goes through the same permission check as the context menu, so the
            	// wallpaper is set now or after the user grants access.
            	requestWallpaperPermission();
                return true;
            case R.id.share:
            	// createShareChooser returns null when the copy fails or sharing is off. In that
            	// case the tap is consumed and nothing is started.
            	Intent chooser = createShareChooser(viewPager.getCurrentItem());
            	if (chooser != null) {
            		startActivity(chooser);
            	}
                return true;                
            default:
                return super.onOptionsItemSelected(item);
        }
    }    
    
    @Override
    public void onPause() {
        super.onPause();
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            // Code 2 comes from requestWallpaperPermission. A grant sets the wallpaper for
            // whichever page is current now. A denial, or an empty result from a cancelled
            // request, does nothing.
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setWallpaper(viewPager.getCurrentItem());
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (outState != null) {
            // Stores the caption state under the same "CaptionState" key that onCreate and
            // onRestoreInstanceState read back.
            outState.putBoolean("CaptionState", this.captionsShown);
        }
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
    protected void setContentView() {
        // Supplies photo_main as this screen's layout. onCreate looks up R.id.pager in it and
        // casts it to PhotoViewPager.
        setContentView(R.layout.photo_main);
    }
    
}
