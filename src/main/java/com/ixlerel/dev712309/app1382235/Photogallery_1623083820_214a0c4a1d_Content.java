/*
 * Presents a gallery of photos bundled as app assets in a swipeable pager, one fragment per photo,
 * with menus to toggle captions, share the current photo or make it the wallpaper. The pager
 * adapter builds fragments from three parallel string arrays (files, titles, captions) and keeps
 * weak references to them, so caption changes can reach every live page. Sharing copies the asset
 * into internal storage and exposes it through a file provider. Setting a wallpaper first ensures
 * storage permission, then either streams the asset straight to the wallpaper service or exports
 * it to public storage and offers it to a "set as" chooser. A broadcast receiver, registered in
 * onCreate and unregistered in onDestroy, shows a confirmation only after a direct set.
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
 * Also listens to its own pager, so scrolling and page selection keep each visible fragment's
 * caption state in step with captionVisible.
 */
public class Photogallery_1623083820_214a0c4a1d_Content extends AndromoActivity
		implements ViewPager.OnPageChangeListener {
	/**
	 * Matched in onRequestPermissionsResult; any other request code is passed to the superclass.
	 */
	private static final int PERMISSION_WALLPAPER_SET_REQUEST = 2;

	/**
	 * Static, so one helper is shared by every instance of this activity; used only by
	 * isParentReachable.
	 */
	private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();

	PhotoPagerAdapter pagerAdapter;
	PhotoViewPager viewPager;

  private int permissionRequestCode;
  
  int selectedIndex = -1;
  /**
   * Gates reading the "index_position" extra in onCreate; while true, the launching intent decides
   * the first page.
   */
  private boolean restoreIndexOnCreate = true;
  
  /**
   * Read once per instance; hides both wallpaper menu entries and turns setWallpaper and
   * setAsWallpaper into no-ops.
   */
  private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
  private boolean shareEnabled = true;
  private boolean captionsEnabled = true;
  private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
  // set while a wallpaper is being applied directly, so the change broadcast shows a confirmation
  private boolean wallpaperPending = false;

  /**
   * Starts from captionsEnabled, flips on each captions menu press and survives recreation under
   * the "CaptionState" key.
   */
  private boolean captionVisible = captionsEnabled;
  /**
   * Obtained in onCreate and handed to every fragment the adapter creates.
   */
  private ImageCache imageCache = null;
  
  private Uri exportPhotoToStorage(int index, boolean wallpaper) {
  	String imageUri = getPhotoPath(index);
  	if (imageUri=="") return null;
  	Uri imgUri = Uri.parse(imageUri);
  	Uri resultUri = null;
  	
  	if (imgUri!=null) {
  		String lastSegment = imgUri.getLastPathSegment();
  		// The extension keeps its leading dot: "a.b.jpg" gives ".jpg", which buildUniqueFileUri
  		// appends directly to the base name.
  		String extension = lastSegment.substring(lastSegment.lastIndexOf("."));
  		String defaultName = lastSegment;
  		// Wallpaper exports always share the base name "wallpaper", so repeated exports get
  		// numbered suffixes rather than overwriting one another.
  		if (wallpaper) {
  			defaultName = "wallpaper";
  			if ( (lastSegment != null) && !"".equals(lastSegment) ){
  				extension = lastSegment.substring(lastSegment.lastIndexOf("."));
  			}
  			else {
  				extension = ".jpg";
  			}
  		}
  		else {
  			if ( (lastSegment == null) || "".equals(lastSegment) ){
  				defaultName = "image";
  				extension = ".jpg";
  			}
  		}

  		File galleryDir;
  		// The public Pictures directory API is used only from FROYO on; older releases build the
  		// same path by hand from the storage root.
  		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
  			galleryDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
  					File.separator + "Example Gallery");
  		}
  		else {
  			galleryDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures"+ File.separator + "Example Gallery");
  		}
  		  
  		// Creates the folder and any missing parents, so the uniqueness check and the copy below
  		// have somewhere to write.
  		if (!galleryDir.exists()) galleryDir.mkdirs();
  		
  		String newUri = galleryDir.getAbsolutePath();
  		if (newUri!=null) newUri = buildUniqueFileUri(newUri, defaultName, extension);
  		
  		if (newUri!=null) {
  			resultUri = Uri.parse(newUri);
  			File file = null;
  			if (resultUri!=null) file = new File(resultUri.getPath());
  			
  			if (file!=null) {
          try {
          	// The path is relative to the APK assets, the same form getPhotoPath returns.
          	AssetFileDescriptor afd = getResources().getAssets().openFd(imageUri);
          	copyAssetToFile(afd, file);
          	// The scan lets the new file get a MediaStore row, which getMediaStoreUri looks up by
          	// path.
          	sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, resultUri));
          } catch (IOException e) {
              e.printStackTrace();
          }
  			}
  		}
  	}
  	return resultUri;
  }
  
	/**
	 * Finds the MediaStore image row whose "_data" column equals the file's absolute path and
	 * returns its content Uri. With no row and an existing file it inserts a row holding only that
	 * path; with no file it returns null.
	 */
	private static Uri getMediaStoreUri(final Context context, final File file) {	
	  String uriStr = file.getAbsolutePath();
	  Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { "_id" }, "_data=? ", new String[] { uriStr }, null);
	  if ((cursor!=null) && (cursor.moveToFirst())) {
	  	int id = cursor.getInt(cursor.getColumnIndex("_id"));
	  	return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
	  } 
	  else {
	  	if (file.exists()) {
	  		ContentValues values = new ContentValues();
	  		values.put("_data", uriStr);
	  		return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	  	} 
	  	else {
	  		return null;
	  	}
	  }
	}
	private static String buildUniqueFileUri(String path, String defaultName, String extension) {
		String fullName = defaultName + extension;
		File file = new File(path, fullName);
		int count = 0;
		
		while (file.exists()) {
			count++;
			fullName = defaultName + count + extension;
			file = new File(path, fullName);
		}
		return "file://" + path + File.separator + fullName;
	}  

	/**
	 * On grant it sets the wallpaper for the page shown now, not necessarily the one shown when
	 * the request started; a denial or a cancelled request, which yields empty arrays, does
	 * nothing.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, final String[] permissions,
			final int[] grantResults) {
		switch (requestCode) {
			case PERMISSION_WALLPAPER_SET_REQUEST: {
				// If request is cancelled, the result arrays are empty.
				if ((grantResults.length > 0)
						&& (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
					setWallpaper(viewPager.getCurrentItem());
				}				
				break;
			}
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * Sets the wallpaper at once if storage write permission is held; otherwise requests it, first
	 * showing a rationale dialog when the system says one is due. The result arrives in
	 * onRequestPermissionsResult.
	 */
	private void checkPermissionThenSetWallpaper() {
		permissionRequestCode = PERMISSION_WALLPAPER_SET_REQUEST;

		if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			// Should we show an explanation?
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				// The same listener receives both dialog buttons, so the request is made only when
				// which is BUTTON_POSITIVE; cancelling leaves the flow finished.
				showPermissionRationale(getString(R.string.file_save_permission_request),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (which == DialogInterface.BUTTON_POSITIVE) {
									ActivityCompat.requestPermissions(com.ixlerel.dev712309.app1382235.Photogallery_1623083820_214a0c4a1d_Content.this,
											new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
											permissionRequestCode);
								}
							}
						});
			}
			else {
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						PERMISSION_WALLPAPER_SET_REQUEST);
			}
		}
		else {
			setWallpaper(viewPager.getCurrentItem());
		}
	}

	/**
	 * Called on every wallpaper-change broadcast, including ones from other apps. It toasts only
	 * while wallpaperPending is set by a direct setStream call, then clears the flag so one set
	 * gives one toast.
	 */
	final class WallpaperSetReceiver extends android.content.BroadcastReceiver
  {
		@Override
    public final void onReceive(Context context, Intent intent) {
      if (wallpaperPending) {
      	Toast toast = Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG);
        toast.show();
      	wallpaperPending = false;
      }
    }
  }

  
	/**
	 * instantiateItem returns the pager's existing fragment for the position or creates it, so the
	 * caption state applies even to pages not yet built; out-of-range positions, such as
	 * position+1 on the last page, are skipped.
	 */
	private void refreshPhotoFragment(int position, boolean captions, boolean animate) {
		if ((position >= 0) && (position < pagerAdapter.getCount())) {
			PhotoViewerFragment fragment = (PhotoViewerFragment)pagerAdapter.instantiateItem(viewPager, position);
			if (fragment!=null) fragment.setCaptionsVisible(captions, animate);
		}
	}
	
 
  @Override
  public final void onPageScrollStateChanged(int state) {
  }
  
  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  	// Both the page leaving and the page entering are updated, so a neighbour sliding into view
  	// already shows the current caption state.
  	refreshPhotoFragment(position, captionVisible, false);
  	refreshPhotoFragment(position+1, captionVisible, false);
  }
  
  @Override
  public final void onPageSelected(int position) {
  	viewPager.currentView = null;
  	refreshPhotoFragment(position, captionVisible, false);
  }
  
  @Override
  protected String getActivityTitleForAnalytics() {
    return getString(R.string.Photogallery_1623083820_214a0c4a1d_activity_title);
  }

  @Override
  protected String getActivityTypeForAnalytics() {
    return "Photo";
  }
  
  @Override
  protected boolean getHandleCustomWindowColor() {
  	return false;
  }
  
  @Override
  public String[] getParentClassNamesArray() {
    return getResources().getStringArray(R.array.activity_000_classes);
  }
  
  /**
   * Swaps the two unpinned detail styles for their pinned counterparts; any other style id from
   * the superclass is returned unchanged.
   */
  @Override
  protected int getDetailOverridesResId() {
  	int resId = super.getDetailOverridesResId();
  	if (resId==R.style.DetailOverrides_UnpinnedWithBackgroundImage)
  		return R.style.DetailOverrides_PinnedWithBackgroundImage;
  	else if (resId==R.style.DetailOverrides_UnpinnedNoImage)
  		return R.style.DetailOverrides_PinnedNoImage;
  	return resId;
  }
  
  @Override
  protected boolean isDetailActivity() {
    return true;
  }
  
  @Override
  protected boolean isParentReachable() {
    return activityHelper.isParentReachable(this, "material");
  }
  
  @Override
  protected boolean isToolbarEnabled() {
    return true;
  }
  
  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }
  
  /**
   * Group ids match those given in onCreateContextMenu: 1 for wallpaper, 3 for share. Group 2 is
   * consumed without any action.
   */
  @Override
  public boolean onContextItemSelected(MenuItem item) {
    int position = viewPager.getCurrentItem();
    // Without a current page, the item goes to the superclass.
    if (position == -1) return super.onContextItemSelected(item);
    
		switch (item.getGroupId()) {
			case 1: {
				if (wallpaperEnabled) {
					checkPermissionThenSetWallpaper();
				}
				return true;
			}
			case 2: {
				return true;
			}
			case 3: {
				if (shareEnabled) {
					Intent chooser = createShareChooser(position);
					if (chooser != null) {
						startActivity(chooser);
					}
				}
				return true;
			}
			default: {
				return super.onContextItemSelected(item);
			}
		}
	}
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setToolbarTitle(R.string.Photogallery_1623083820_214a0c4a1d_activity_title);
    // A saved state with no "CaptionState" key shows captions; a fresh start uses captionsEnabled.
    captionVisible = (savedInstanceState!=null) ? (savedInstanceState.getBoolean("CaptionState", true)) : captionsEnabled;
    
    imageCache = ImageCache.getInstance(this);

    // Initialize WallpaperSetReceiver
    IntentFilter wallpaperReceiverFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED); 
    // Must stay paired with unregisterReceiver in onDestroy.
    registerReceiver(wallpaperReceiver, wallpaperReceiverFilter);
    
    // Create the adapter that returns a fragment for each photo.
    pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
    
    viewPager = (PhotoViewPager)findViewById(R.id.pager);
    // Converts 16 dp to pixels for the gap between pages; at density 2.0 that is 32 px.
    viewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
    viewPager.setAdapter(pagerAdapter);
    viewPager.setOnPageChangeListener(this);
    
    if (restoreIndexOnCreate) {
	    Bundle extras = getIntent().getExtras();
	    int index = -1;
	    if (extras!=null) index = extras.getInt("index_position", -1);
	    // Jumps without animation; a missing extra, or -1, keeps the pager's first page.
	    if (index != -1) {
	      viewPager.setCurrentItem(index, false);
	    }    	
    }

		findViewById(R.id.contentAdLayout);
		int contentAdSetting = AdConfig.Settings.adType;
		// The same ad setup runs again in onDelayedAdLoad.
		AdManager.loadAds();
  }
  
  @Override
	public void onCreateContextMenu (ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, view, menuInfo);
    
    menu.setHeaderTitle(R.string.photo_context_menu_title);
    // Only enabled actions get an entry; their group ids are what onContextItemSelected switches
    // on.
    if (wallpaperEnabled) menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
    if (shareEnabled) menu.add(3, 0, 0, R.string.photo_context_menu_share);
  }
  
	@Override
	public boolean onCreateOptionsMenu (Menu menu) {
		// The inflated menu holds the captions and wallpaper items; each is removed when its
		// feature is off.
		getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
		if (menu!=null) {
	    if (!captionsEnabled) menu.removeItem(R.id.captions);
	    if (!wallpaperEnabled) menu.removeItem(R.id.set_as_wallpaper);
		}
    
    if (shareEnabled) {
      // Added in code with the R.id.share id, which onOptionsItemSelected handles the same way as
      // the share context entry.
      MenuItem shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
      if (shareItem != null) {
				shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
				if (shareItem != null) {
						shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
						shareItem.setIcon(R.drawable.ic_share_black_24dp);					
				}
      }
    }
    return super.onCreateOptionsMenu(menu);
	}
    
	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();

		findViewById(R.id.contentAdLayout);
		int contentAdSetting = AdConfig.Settings.adType;
		AdManager.loadAds();
	}

	@Override
	public void onDestroy() {
    super.onDestroy();
    unregisterReceiver(wallpaperReceiver);
	}
  
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.set_as_wallpaper: {
				checkPermissionThenSetWallpaper();
				return true;
			}
			// The current page animates its caption change; other fragments still referenced in
			// the adapter's cache switch without animation. Fragments created later read
			// captionVisible in getItem.
			case R.id.captions: {
				captionVisible = !captionVisible;
				int currentPosition = viewPager.getCurrentItem();
				refreshPhotoFragment(currentPosition, captionVisible, true);
				for (int i = 0; i < pagerAdapter.getCount(); i++) {
					Fragment cachedFragment = null;
					// Entries may be missing, cleared by destroyItem or collected, so each one is
					// null-checked before use.
					WeakReference<Fragment> fragmentCacheEntry = pagerAdapter.fragmentCache.get(i);
					if (fragmentCacheEntry != null) {
						cachedFragment = fragmentCacheEntry.get();
					}
					PhotoViewerFragment fragment = (PhotoViewerFragment) cachedFragment;
					if ((i != currentPosition) && (fragment != null))
						fragment.setCaptionsVisible(captionVisible, false);
				}
				return true;
			}
			case R.id.share: {
				Intent chooser = createShareChooser(viewPager.getCurrentItem());
				if (chooser != null) {
					startActivity(chooser);
				}
				return true;
			}
			default: {
				return super.onOptionsItemSelected(item);
			}
		}
	}
  
	@Override
	public void onPause() {
	  super.onPause();
	}
  
  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    if (savedInstanceState != null)
      captionVisible = savedInstanceState.getBoolean("CaptionState", true);
    // Uses the same key and default as onCreate.
    super.onRestoreInstanceState(savedInstanceState);
  }
  
  @Override
  public void onResume() {
  	super.onResume();
  }
  
  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Written after the superclass saves its state; read back in onCreate and
    // onRestoreInstanceState.
    if (outState != null) outState.putBoolean("CaptionState", captionVisible);
  }
  
  /**
   * A {@link FragmentStatePagerAdapter} that returns a fragment for each photo of the gallery.
   */
  public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Maps position to the fragment last instantiated there. Weak references let fragments be
     * collected; destroyItem clears an entry and instantiateItem replaces it.
     */
    Map<Integer, WeakReference<Fragment>> fragmentCache = new HashMap<Integer, WeakReference<Fragment>>();
    
    public PhotoPagerAdapter(FragmentManager fm) {
      super(fm);
    }
    
		@Override
		public final void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			// The entry is cleared, not removed, so its key stays and get() on it returns null.
			WeakReference<Fragment> fragmentCacheEntry = fragmentCache.get(position);
			if (fragmentCacheEntry != null) {
				fragmentCacheEntry.clear();
			}
		}
    
    @Override
    public final int getCount() {
      // The files array sets the page count; getItem indexes the titles and captions arrays with
      // the same position, so they must be at least as long.
      return getResources().getStringArray(R.array.Photogallery_1623083820_214a0c4a1d_photo_files).length;
    }
    
    @Override
    public final Fragment getItem(int position) {
      Resources resources  = getResources();
      Fragment fragment = null;
      if (resources!=null) {
	    String[] photoFiles = resources.getStringArray(R.array.Photogallery_1623083820_214a0c4a1d_photo_files);
	    String[] photoTitles = resources.getStringArray(R.array.Photogallery_1623083820_214a0c4a1d_photo_titles);
	    String[] photoCaptions = resources.getStringArray(R.array.Photogallery_1623083820_214a0c4a1d_photo_captions);
	      
	    if ((photoFiles!=null) && (photoTitles!=null) && (photoCaptions!=null))
	      fragment = PhotoViewerFragment.newInstance("Photogallery_1623083820_214a0c4a1d/gallery_47/" + photoFiles[position], photoTitles[position], photoCaptions[position], captionVisible, imageCache);
      }
      return fragment;
    }
    
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
      // The superclass returns the fragment already attached for this position or creates one
      // through getItem.
      Object obj = super.instantiateItem(container, position);
      if (obj!= null) {
        PhotoViewerFragment fragment = (PhotoViewerFragment) obj;
        WeakReference<Fragment> fragmentCacheEntry = fragmentCache.get(position);
        if (fragmentCacheEntry != null) {
        	fragmentCacheEntry.clear();
        }
        fragmentCache.put(position, new WeakReference<Fragment> (fragment));
      }
      return obj;
    }
  }
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_main);
	}
	
  @Override
  public void onStart() {
    super.onStart();
  }
  
  @Override
  public void onStop() {
    super.onStop();
  }
  
  /**
   * Copies the asset into the app's internal files directory under a name made of the current time
   * in milliseconds plus the asset's extension, then exposes it through the file provider at
   * authority "<package>.provider". Any exception, including a missing provider, yields null.
   */
  private Intent createShareIntent(int index) {
    if (!shareEnabled) return null;
    
    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
    shareIntent.setType("image/*");
    
    String uri = getPhotoPath(index);
    if (uri=="") return null;
    
    // The extension keeps its dot: "x/cat.png" gives ".png".
    String ext = uri.substring(uri.lastIndexOf("."));
    String tempFileName = System.currentTimeMillis() + ext;
    File newFile = new File(getFilesDir(), tempFileName);
    
    try {
      InputStream inputStream = getAssets().open(uri);
      byte[] buffer = new byte[1024];
      int size;
      FileOutputStream fos = new FileOutputStream(newFile);
      // Copies in 1 KB chunks until read returns 0 or less.
      while ((size = inputStream.read(buffer, 0, buffer.length)) > 0) {
      	fos.write(buffer, 0, size);
      }
      fos.close();
      inputStream.close();
      
      Uri contentUri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", newFile);
      // Lets the receiving app read the provider Uri without holding storage permission itself.
      shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, contentUri);
    } catch (Exception exception) {
      return null;
    }
    return shareIntent;
  }
  
  /**
   * Wraps the share intent in a chooser titled from share_using; null when sharing is off or the
   * copy failed.
   */
  private Intent createShareChooser(int index) {
    if (!shareEnabled) return null;

    Intent intent = createShareIntent(index);
    Intent chooser = (intent != null) ? Intent.createChooser(intent, getString(R.string.share_using)) : null;
    return chooser;
  }
  
  /**
   * Returns the asset path of the photo at the given index, or an empty string.
   */
  private String getPhotoPath(int index) {
    String[] photoFiles;
    String uri = "";
    
    Resources resources  = getResources(); 
    photoFiles = resources.getStringArray(R.array.Photogallery_1623083820_214a0c4a1d_photo_files);
    // An index outside the files array, or an empty entry, gives "".
    if (index >= 0 && index < photoFiles.length) {
			uri = (!"".equals(photoFiles[index])) ? ("Photogallery_1623083820_214a0c4a1d/gallery_47/" + photoFiles[index]) : "";
    }
    return uri;
  }

  /**
   * Below GINGERBREAD, and unless WallpaperHelper prefers a chooser, the asset is streamed
   * straight to the wallpaper service; otherwise the "set as" chooser path in setAsWallpaper is
   * used.
   */
  private void setWallpaper(int index) {
  	if (!wallpaperEnabled) return;
  	
  	if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
  			&& !WallpaperHelper.prefersChooser()) {
  		String uri = getPhotoPath(index);
  		if (!(uri.equals("")))  {
  			try {
  				// Raised before setStream so the change broadcast it causes finds the flag set;
  				// lowered again if the asset cannot be opened.
  				wallpaperPending = true;
  				InputStream inputStream = getResources().getAssets().open(uri);
  				WallpaperManager manager = WallpaperManager.getInstance(this);
  				manager.setStream(inputStream);
  				this.getActivityTitleForAnalytics();
  			} catch (IOException e) {
  				wallpaperPending = false;
  				Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
  			}
  		}
  	}
  	else {
			setAsWallpaper(index);
  	}
  }
  
	/**
	 * Offers the photo to other apps through a "set as" chooser; if none is available,
	 * uses the helper's fallback or sets the wallpaper directly.
	 */
	private void setAsWallpaper(int index) {
		if (!wallpaperEnabled) return;
  	
		String uri = getPhotoPath(index);
  	if (uri=="") return;
  	
  	// wallpaperEnabled is true here, since the method returned early otherwise, so the export is
  	// always named "wallpaper" plus a suffix.
  	Uri contentUri = exportPhotoToStorage(index, wallpaperEnabled);
  	// Converts the exported file into a MediaStore content Uri, the form the attach-data intent is
  	// given.
  	Uri mediaStoreUri = getMediaStoreUri(this, new File(contentUri.getPath()));
  	if (mediaStoreUri != null) {
  		Intent setAs = new Intent(Intent.ACTION_ATTACH_DATA);
  		setAs.setDataAndType(mediaStoreUri, "image/*");
  		setAs.putExtra("mimeType", "image/*");
  		// Grants the chosen app access to the MediaStore item it receives.
  		setAs.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
  		Intent chooser = Intent.createChooser(setAs, getString(R.string.set_as_chooser_title));
  		// A new task is requested for the chooser.
  		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  		this.getActivityTitleForAnalytics();
  		try {				
  			startActivity(chooser);    						
  		} catch (ActivityNotFoundException e) {
  			// When no app can handle the chooser, the helper's fallback is preferred; only without
  			// one is the wallpaper set directly, like the older-release path in setWallpaper.
  			if (WallpaperHelper.hasFallback())
  				WallpaperHelper.showFallback(this);
  			else {
  				// set the wallpaper directly
  				try {
  					if (uri != "") {
  						try {
  							wallpaperPending = true;
  							InputStream inputStream = getResources().getAssets().open(uri);
  							WallpaperManager manager = WallpaperManager.getInstance(this);
  							manager.setStream(inputStream);
  							this.getActivityTitleForAnalytics();
  						} catch (IOException ie) {
  							wallpaperPending = false;
  							Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
  						}
  					}
  				} catch (NullPointerException npe) {
  					return;
  				}
  			}
  		}
  	}
	}

		/**
		 * The same listener goes to both buttons, so the caller tells them apart by the which
		 * argument.
		 */
		private void showPermissionRationale(final String rationale, final DialogInterface.OnClickListener onPositiveButtonClicked) {
			android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
			builder.setMessage(rationale)
					.setPositiveButton(android.R.string.ok, onPositiveButtonClicked)
					.setNegativeButton(android.R.string.cancel, onPositiveButtonClicked)
					.create()
					.show();
		}

		/**
		 * Streams the asset into the file through 8 KB buffered reads and writes. An IOException
		 * is logged and rethrown, and both streams are closed in finally whether or not copying
		 * succeeds.
		 */
		private static void copyAssetToFile(AssetFileDescriptor afd, File file) throws IOException {
          InputStream in = null;
          OutputStream out = null;
          try {
              int read;
              byte[] buffer = new byte[8 * 1024];
              in = new BufferedInputStream(afd.createInputStream());
              out = new BufferedOutputStream(new FileOutputStream(file));
              while ((read = in.read(buffer)) != -1) {
                  out.write(buffer, 0, read);
              }
          } catch (IOException e) {
              e.printStackTrace();
              throw e;
          } finally {
              // An error while closing is also logged and rethrown to the caller.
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

}
