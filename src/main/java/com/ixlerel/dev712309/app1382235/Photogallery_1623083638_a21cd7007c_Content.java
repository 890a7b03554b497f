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

public class Photogallery_1623083638_a21cd7007c_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
	
	private static final int CONTEXT_MENU_IMAGE_WALLPAPER_GROUP = 1;
	private static final int CONTEXT_MENU_URL_GROUP = 2;
	private static final int CONTEXT_MENU_IMAGE_SHARE_GROUP = 3;
	/**
	 * Request codes other than this one are passed on to the superclass in
	 * onRequestPermissionsResult.
	 */
	private static final int PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_SET_WALLPAPER = 2;
	
	/**
	* Helper class - used to determine whether the activity should be reachable from the option parent
	*/
	private static AndromoActivity.ActivityHelper parentHelper = new AndromoActivity.ActivityHelper();
	
	//	Pager-related fields
	PhotoViewPager pager;
	PhotoPagerAdapter pagerAdapter;
	int selectedIndex = -1;
	private boolean useIntentIndex = true;

	//	Settings-related fields
	private boolean wallpaperSupported = !FeatureFlags.isWallpaperDisabled();
	private boolean shareEnabled = true;
	private boolean captionsAvailable = true;
	
	
	//	Request code used when asking for permission to write files
	private int permissionRequestCode;
	
	
	private final BroadcastReceiver wallpaperReceiver = new WallpaperChangedReceiver();
	private boolean wallpaperPending = false;
	
	
	/**
	 * Field initializers run in textual order, so this reads captionsAvailable's value only
	 * because that field is declared above; moving it below would make it read false.
	 */
	private boolean captionsVisible = captionsAvailable;
	
	/** Passed to every photo fragment */
	private ImageCache photoInfoLoader = null;
	
	/** Fragment adapter for use in a FragmentActivity */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
		
		/** Stores a reference to each instantiated fragment, indexed by its position */
		Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();
		
		/** Constructor */
		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		* Returns a new instance of the fragment corresponding to the given position
		*/
		@Override
		public final Fragment getItem(int position) {
			Resources resources = getResources();
			if (resources != null) {
				String[] imageFileNames =
						resources.getStringArray(R.array
								.Photogallery_1623083638_a21cd7007c_photo_files);
				String[] imageTitles=
						resources.getStringArray(R.array
								.Photogallery_1623083638_a21cd7007c_photo_titles);
				String[] imageCaptions =
						resources.getStringArray(R.array
								.Photogallery_1623083638_a21cd7007c_photo_captions);
				if (imageFileNames != null && imageTitles != null && imageCaptions != null) {
					// The titles and captions arrays are indexed by the same position as
					// photo_files, so they need at least as many entries as getCount() reports.
					return PhotoViewerFragment.newInstance(
							"Photogallery_1623083638_a21cd7007c/gallery_39/"
									+ imageFileNames[position], imageTitles[position],
									imageCaptions[position], captionsVisible, photoInfoLoader);
				}
			}
			return null;
		}		
		
		/**
		* Creates a new instance of the fragment for the given position
		*/
		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			Object fragmentObject = super.instantiateItem(container, position);
			if (fragmentObject != null) {
				// The cast relies on getItem only producing PhotoViewerFragment instances.
				PhotoViewerFragment fragment = (PhotoViewerFragment) fragmentObject;
				
	            //	Clear any existing fragment reference for the given position
	            WeakReference<Fragment> oldWeakRef = fragmentRefs.get(position);
	            if (oldWeakRef != null) {
	                oldWeakRef.clear();
	            }
	            //	Store a new fragment reference for the given position
	            WeakReference<Fragment> newWeakRef = new WeakReference<Fragment>(fragment);
	            // Weak references let the map point at live fragments without keeping destroyed
	            // ones in memory; a position's entry is cleared on destroy but its key stays.
	            fragmentRefs.put(position, newWeakRef);
			}
			
            //	Returns the new fragment.
            return fragmentObject;
		}
		
		/**
		* Called to remove the given view from the list of fragments being maintained by this adapter.
		*/
		@Override
		public final void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			
	        //	Clear the given fragment
	        WeakReference<Fragment> weakRef = fragmentRefs.get(position);
	        if (weakRef != null) {
	        	weakRef.clear();
	        }
		}		
		
		/**
		* Returns the number of pages
		*/		
		@Override
		public final int getCount() {
			// The page count comes from photo_files alone.
			return getResources()
				.getStringArray(R.array.Photogallery_1623083638_a21cd7007c_photo_files).length;
		}
	}
	
	
	private Uri exportImageToPictures(int index, boolean isWallpaperUsed) {
		Uri dstContentUri = null;
		String photoPath = getPhotoPath(index);
		if (!photoPath.equals("")) {
			Uri sourceUri = Uri.parse(photoPath);
			if (sourceUri != null) {
				String displayName = sourceUri.getLastPathSegment();
				// Assumes the asset name contains a dot; for "sunset.png" this gives ".png".
				String extension =
						displayName.substring(displayName.lastIndexOf(".")); //  .jpg, .png, etc.
				String title = null;
				if (isWallpaperUsed) {
					if (displayName != null && !"".equals(displayName)) {
						title = "wallpaper";
						extension = displayName.substring(displayName.lastIndexOf("."));
					} else {
						title = "wallpaper";
						extension = ".jpg";
					}
				} else {
					if (displayName != null && !"".equals(displayName)) {
						title = displayName;
					} else {
						title = "image";
						extension = ".jpg";
					}
				}
				
				
				// From API 8 the public Pictures directory is used; older versions build the same
				// Pictures/Sample Studio path under the storage root by hand.
				File dstDirectory = null;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					dstDirectory = new File(
							Environment.getExternalStoragePublicDirectory(
					                Environment.DIRECTORY_PICTURES),
			        			File.separator + "Sample Studio");
				} else {
					dstDirectory = new File(
							   Environment.getExternalStorageDirectory() + File.separator
							   + "Pictures" + File.separator + "Sample Studio");
				}
				//	Create a new directory if it doesn't exist
				if (!dstDirectory.exists()) {
					dstDirectory.mkdirs();
				}
				
				String dstUriCandidate = null;
				String dstLocation = dstDirectory.getAbsolutePath();
				if (dstLocation != null) {
					dstUriCandidate = uniqueFilePath(dstLocation, title, extension);						
				}
				
				if (dstUriCandidate != null) {
					dstContentUri = Uri.parse(dstUriCandidate);
				}
				File dstFile = null;
				if (dstContentUri != null) {
					dstFile = new File(dstContentUri.getPath());
				}
				
				
				if (dstFile != null) {
					try {
						AssetFileDescriptor assetFd = getResources().getAssets().openFd(photoPath);
						copyAssetToFile(assetFd, dstFile);
						
						//	Trigger the media scanner so that the file will show up in the
						//	media store.
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, dstContentUri));
						
						
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return dstContentUri;
	}
	
	/**
	 * Returns a content Uri for the image by matching its absolute path in the DATA column. If
	 * there is no match, a record is inserted, but only when the file exists; otherwise null is
	 * returned.
	 */
	private static Uri findOrInsertMediaUri(Context context, File file) {
		Uri contentUri = null;
		//	Try to find a matching record
		ContentResolver cr = context.getContentResolver();
		String absolutePath = file.getAbsolutePath();
		String[] filePathColumn = {MediaStore.Images.Media._ID};
		Cursor cursor =
				cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, filePathColumn,
						MediaStore.Images.Media.DATA + "=? ", new String[]{ absolutePath }, null);
		if (cursor != null) {
		    boolean mediaFileFound = cursor.moveToFirst();
		    if (mediaFileFound) {
		    	int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
		    	int id = cursor.getInt(columnIndex);
		    	// For a row with _ID 42 this gives EXTERNAL_CONTENT_URI followed by "/42".
		    	contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
		    			String.valueOf(id));
		    }
		    
		} 
		if (contentUri == null) {
			//	Try to insert a new record
			if (file.exists()) {
				ContentValues values = new ContentValues(); 
				values.put(MediaStore.Images.Media.DATA, absolutePath);
				contentUri = 
						context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								values);
			}
		}
		return contentUri;
	}
	
	private static String uniqueFilePath(String parentPath, String title, String suffix) {
		String filename = title + suffix;
		File file = new File(parentPath, filename);
		int i = 0;
		while (file.exists()) {
			i++;
			filename = title + i + suffix;
			file = new File(parentPath, filename);
		}
		return "file://" + parentPath + File.separator + filename; 
	}
	
	private void checkPermissionAndSetWallpaper() {
		// The field is set before either branch because the dialog listener reads
		// permissionRequestCode later, when the user taps; both branches end up with the same
		// code, so onRequestPermissionsResult handles them in one case.
		permissionRequestCode = PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_SET_WALLPAPER;
		
		if (android.support.v4.content.ContextCompat.checkSelfPermission(this,
	            Manifest.permission.WRITE_EXTERNAL_STORAGE)
	            != PackageManager.PERMISSION_GRANTED) {
			
	        //	Should we show an explanation?
	        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
	                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
	            //
	            //	Show an explanation to the user *asynchronously* -- don't block
	            //	this thread waiting for the user's response! After the user
	            //	sees the explanation, try again to request the permission.
	        	
	        	DialogInterface.OnClickListener dialogClickListener =
	        			new DialogInterface.OnClickListener() {
	        		
					@Override
					public void onClick(DialogInterface  dialog, int which) {
				    // Only the positive button requests the permission; any other button closes
				    // the dialog without asking.
				    switch (which) {
				        case (DialogInterface.BUTTON_POSITIVE):
				            //Yes button clicked
				            ActivityCompat.requestPermissions(Photogallery_1623083638_a21cd7007c_Content.this,
				            	new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
				            		permissionRequestCode);
				            break;
				        
				    }
				  }
				};				
	        	
	        	String alertMessage = getString(R.string.file_save_permission_request); 

	        	showAlertDialog(alertMessage, dialogClickListener);	            

	            
	        } else {
	            //	No explanation needed, we can request the permission.
	            ActivityCompat.requestPermissions(this,
	                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
	                    PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_SET_WALLPAPER);
	            
	            //	PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_SET_WALLPAPER is an
	            //	app-defined int constant. The callback method gets the
	            //	result of the request.
	        }
	    } else {
	    	//	Set the current photo as wallpaper
	    	setWallpaper(pager.getCurrentItem());	    	
	    }		
	}

	/**
	* Refreshes a fragment at the desired position. This method is used to
	* refresh the state whenever it changes in the parent Activity.
	*/
	private void refreshFragment(int position, boolean captionsVisible, boolean animate) {
		// Positions outside the adapter are skipped, because the scroll callback also asks for
		// position + 1, which on the last page equals getCount().
		if (position >= 0 && position < pagerAdapter.getCount()) {
			PhotoViewerFragment photoFragment =
					(PhotoViewerFragment) pagerAdapter.instantiateItem(pager, position);
			if (photoFragment != null) {
				photoFragment.setCaptionsVisible(captionsVisible, animate);
			}
		}
	}
	
	/**
	 * Copies the asset in 8192-byte chunks and closes both streams in the finally block; any
	 * IOException is printed and rethrown to the caller.
	 */
	private static void copyAssetToFile(AssetFileDescriptor assetFd, File dstFile)
			throws IOException {
	    InputStream in = null;
	    OutputStream out = null;
	    try {
	      //  Prepare the buffers to be used
	      byte[] buffer = new byte[8192];
	      //  Establish the streams
	      in = new BufferedInputStream(assetFd.createInputStream());
	      out = new BufferedOutputStream(new FileOutputStream(dstFile));
	      int read = 0;
	      while ((read = in.read(buffer)) != -1) {
	        //  Write the buffer to the output stream  
	        out.write(buffer, 0, read);
	      }
	    } catch (IOException e) {
	    	e.printStackTrace();
	        throw e;
	    }finally {
	      //  Close the streams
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
	
	private void showAlertDialog(String messageText,
			DialogInterface.OnClickListener listener) {
	    // The same listener is passed twice; its switch reacts only to BUTTON_POSITIVE.
	    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
	    builder.setMessage(messageText)
		    .setPositiveButton(android.R.string.ok, listener)
		    .setNegativeButton(android.R.string.cancel, listener)
		    .create()
		    .show();
	}		
	
	private Intent createShareIntent(int index) {
		Intent shareIntent = null;
		if (shareEnabled) {
			shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			shareIntent.setType("image/*");
			
			String photoPath = getPhotoPath(index);
			if (!photoPath.equals("")) {
				// Load the image from the assets
				String extension =
						photoPath.substring(photoPath.lastIndexOf("."));
				// Each share writes a new file into the app's files directory, named with the
				// current time in milliseconds plus the source extension.
				String filename = System.currentTimeMillis() + extension;
				File imageFile = new File(getFilesDir(), filename);
				try {
					// Copy the image into the app's files directory
					InputStream is = getAssets().open(photoPath);
					int size = 1024; // 1K
					byte[] buffer = new byte[size];
					int len;
					FileOutputStream fos = new FileOutputStream(imageFile);
					while ((len = is.read(buffer, 0, size)) > 0) {
						fos.write(buffer, 0, len);
					}
					fos.close();
					is.close();
					// Retrieve the Uri of the file
					Uri contentUri =
							FileProviderWrapper.getUriForFile(
									getApplicationContext(), getPackageName() + ".provider", imageFile);
					// The read grant lets the target app open the FileProvider Uri without any
					// storage permission of its own.
					shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, contentUri);
					
				} catch (Exception e) {
					// Any failure while copying or building the Uri yields a null intent, and
					// createShareChooser then returns null as well.
					shareIntent = null;
				}
			} else {
				shareIntent = null;
			}
		}
		return shareIntent;
	}
	
	private Intent createShareChooser(int index) {
		Intent shareChooserIntent = null;
		if (shareEnabled) {
			Intent shareIntent = createShareIntent(index);
			if (shareIntent != null) {
				shareChooserIntent =
					Intent.createChooser(
							shareIntent, getString(R.string.share_using));
			}
		}
		return shareChooserIntent;
	}	
	
	/**
	 * Returns the asset path for a page, e.g. "c.jpg" becomes
	 * "Photogallery_1623083638_a21cd7007c/gallery_39/c.jpg". An out-of-range index or blank entry
	 * gives "", and callers test for "" rather than null.
	 */
	private String getPhotoPath(int index) {
		String[] imageFileNames =
				getResources().getStringArray(R.array.Photogallery_1623083638_a21cd7007c_photo_files);
		String relativePhotoPath;
		if (index >= 0 && index < imageFileNames.length &&
				!imageFileNames[index].equals("")) {
			
			relativePhotoPath =
				"Photogallery_1623083638_a21cd7007c/gallery_39/" + imageFileNames[index];
			
		} else {
			relativePhotoPath = "";
		}
		return relativePhotoPath;
	}	
	
	private void setWallpaper(int index) {
		if (wallpaperSupported) {
			// From API 9, or when the legacy API is reported, the image goes to a "set as"
			// chooser; otherwise the asset stream is written straight to the wallpaper.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
				setImageAsWallpaper(index);
			} else {
				String photoPath = getPhotoPath(index);
				if (!photoPath.equals("")) {
					//  Mark the change as pending so that the receiver can confirm it.
					try {
						// The flag is raised before setStream so that the ACTION_WALLPAPER_CHANGED
						// broadcast finds it true and shows the success toast; it is lowered on
						// IOException so no success toast follows a failure.
						wallpaperPending = true;
						AssetManager amanager = getResources().getAssets();
						InputStream photoStream = amanager.open(photoPath);
						//  Update the device's wallpaper
						WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
						wallpaperManager.setStream(photoStream);
						getActivityTitleForAnalytics();
						
					} catch (IOException ex) {
						wallpaperPending = false;							
						Toast.makeText(this, R.string.failed_to_set_wallpaper,
								Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}
	
	private void setImageAsWallpaper(int index) {
		if (wallpaperSupported) {
			String photoPath = getPhotoPath(index);
			if (!photoPath.equals("")) {
				// wallpaperSupported is always true inside this block, so the exported copy is
				// named "wallpaper" plus the source extension.
				Uri dstContentUri = exportImageToPictures(index, wallpaperSupported);
				
				Uri contentUri = findOrInsertMediaUri(this, new File(dstContentUri.getPath()));
				
				if (contentUri != null) {	
					Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
					intent.setDataAndType(contentUri,
						    "image/*");
					intent.putExtra("mimeType", "image/*");
					// The receiving app gets read and write access to the MediaStore Uri through
					// these flags, not through its own permissions.
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
					Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		
					Intent chooser = Intent.createChooser(intent,
							getString(R.string.set_as_chooser_title));
					
					// The chooser is started with NEW_TASK, so the selected app does not run in
					// this activity's task.
					chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getActivityTitleForAnalytics();
		
					try {
						startActivity(chooser);
						
					} catch (ActivityNotFoundException ex) {
						if (WallpaperHelper.hasFallback()) {
							//	Set As Dialog is available
							WallpaperHelper.showFallback(this);
						} else {
							try {
								if (!photoPath.equals("")) {
									//  Mark the change as pending so that the receiver can confirm it.
									try {
										wallpaperPending = true;
										AssetManager amanager = getResources().getAssets();
										InputStream photoStream = amanager.open(photoPath);
										//  Update the device's wallpaper
										WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
										wallpaperManager.setStream(photoStream);
										getActivityTitleForAnalytics();
										
									} catch (IOException ioEx) {
										wallpaperPending = false;							
										Toast.makeText(this, R.string.failed_to_set_wallpaper,
												Toast.LENGTH_LONG).show();
									}
								}	
							} catch (NullPointerException npe) { }
						}	
					}
				}
			}	
		}
	}	
	
	final class WallpaperChangedReceiver extends BroadcastReceiver {
	    @Override
	    public final void onReceive(Context context, Intent intent) {
	    	// Only a change started by this activity produces a toast; wallpaper changes made
	    	// elsewhere arrive with the flag false and are ignored.
	    	if (wallpaperPending) {
	    		//	Success!
	    		Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
	    		wallpaperPending = false; 
	    	}
	    	
	    }
	}
	
	/** Called when the pager is scrolling */
	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// During a swipe both the current page and the next one can be on screen, so both get the
		// current caption state.
		refreshFragment(position, captionsVisible, false);
		refreshFragment(position + 1, captionsVisible, false);
	}
	
	/** Called when the pager scroll state changes */
	@Override
	public final void onPageScrollStateChanged(int state) {
	}
	
	/** Called when the current page has been selected */
	@Override
	public final void onPageSelected(int position) {
		pager.currentView = null;	//	Drop the pager's cached view
		refreshFragment(position, captionsVisible, false);
	}	

  @Override
  protected void setContentView() {
    setContentView(R.layout.photo_main);      
  }

	/** Called when the activity is beginning */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Photogallery_1623083638_a21cd7007c_activity_title);
		if (savedInstanceState != null) {
			// A missing key restores captions as visible.
			captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
		} else {
			captionsVisible = captionsAvailable;
		}

		photoInfoLoader = ImageCache.getInstance(this);


		//  Register to receive notification about changes to the device's wallpaper.
		IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Registered here and unregistered in onDestroy, so the receiver lives as long as the
		// activity.
		registerReceiver(wallpaperReceiver, wallpaperFilter);

		pagerAdapter =
			new PhotoPagerAdapter(getSupportFragmentManager());
		pager = (PhotoViewPager) findViewById(R.id.pager);
		// Converts 16dp to pixels for the current screen, e.g. 32px at density 2.0.
		final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
		pager.setPageMargin(pageMargin);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);
		//  If enabled, scroll to the index passed in the intent
		if (useIntentIndex) {
			Intent intent = getIntent();
			Bundle extras = intent.getExtras();
			int intentIndex = -1;
			if (extras != null) {
				intentIndex = extras.getInt("index_position", -1);

			}
			// -1 means no index was supplied; otherwise the pager jumps to the index without
			// animation.
			if (intentIndex != -1) {
				pager.setCurrentItem(intentIndex, false);
			}
		}
		
		
		findViewById(R.id.contentAdLayout);
		int adConfigValue = AdConfig.Settings.adType;
		AdManager.loadAds();
	}	

	/** Populates the activity select menu */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		//	Inflates the selected menu resource
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.photo_viewer_options_menu, menu);		
		if (menu != null) {
			if (!captionsAvailable) {
				//	Remove "Show/Hide Captions" if there is no information to show.
				menu.removeItem(R.id.captions);
			}
			if (!wallpaperSupported) {
				//	Remove "Set As Wallpaper"
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}
		if (shareEnabled) {
			MenuItem shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE,
					R.string.options_menu_share);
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

	/** Populates the activity context menu */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		if (wallpaperSupported) {
			menu.add(CONTEXT_MENU_IMAGE_WALLPAPER_GROUP, 0, 0, R.string.photo_context_menu_wallpaper);
		}
		if (shareEnabled) {
			menu.add(CONTEXT_MENU_IMAGE_SHARE_GROUP, 0, 0, R.string.photo_context_menu_share);
		}
	}

	/** Called when the activity is ending */
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wallpaperReceiver);
	}
	
	/** Called when the activity menu item is selected */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.captions: {
				//  Toggle captions visibility				
				captionsVisible = !captionsVisible; 
				int pagerSelectedIndex = pager.getCurrentItem();
				//  Refresh the currently visible fragment
				refreshFragment(pagerSelectedIndex, captionsVisible, true);
				//  Update the captions of the other loaded fragments
				for (int i = 0; i < pagerAdapter.getCount(); i++) {
					Fragment loadedFragment = null;
					// An entry may exist while get() returns null, because destroyItem clears the
					// reference but keeps the key.
					WeakReference<Fragment> weakRef = pagerAdapter.fragmentRefs.get(i);
					if (weakRef != null) {
						loadedFragment = weakRef.get();
					}
					PhotoViewerFragment fragment =
							(PhotoViewerFragment) loadedFragment;
					// The selected page was already refreshed with animation above, so only the
					// other loaded pages are updated here, without animation.
					if (i != pagerSelectedIndex && fragment != null) {
						fragment.setCaptionsVisible(captionsVisible, false);
					}
				}
				
				return true;
				
			}
			
			case R.id.set_as_wallpaper: {
				checkPermissionAndSetWallpaper();
				return true;
			}
			
			case R.id.share: {
				int pagerSelectedIndex = pager.getCurrentItem();
				Intent shareChooserIntent =
						createShareChooser(pagerSelectedIndex);
				if (shareChooserIntent != null) {
					startActivity(shareChooserIntent);
				}
				return true;
			}			
			
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}	
	
	/** Called when the context menu is selected */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int pagerSelectedIndex = pager.getCurrentItem();
		int groupId;
		if (pagerSelectedIndex != -1) {
			groupId = item.getGroupId();
			switch (groupId) {
				case CONTEXT_MENU_IMAGE_SHARE_GROUP: {
					if (shareEnabled) {
						//  Share the selected photo to internal and external applications
						final Intent shareChooserIntent =
										createShareChooser(pagerSelectedIndex);
						// A null chooser means the share intent could not be built, so nothing is
						// started.
						if (shareChooserIntent != null) {
							startActivity(shareChooserIntent);
						}
					}
					return true;
				}
				
				case CONTEXT_MENU_IMAGE_WALLPAPER_GROUP: {
					if (wallpaperSupported) {
						//  Check external storage permission, then set wallpaper
						checkPermissionAndSetWallpaper();
					}
					return true;
				}

				// Items in this group are consumed without any action, so the superclass never
				// receives them.
				case CONTEXT_MENU_URL_GROUP: {
					return true;
				}					
				
				default:
					break;
			}			
		}
		return super.onContextItemSelected(item);
	}

	/*
	* Callback for the result of the permission request
	*/
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissionsArray, int[] grantResults) {
		switch (requestCode) {
			case PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_SET_WALLPAPER:
				//	Received permission result for writing to external storage.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					//	Permission granted to set wallpaper
					setWallpaper(pager.getCurrentItem());
				}
				break;
			
			default:
				//	Pass other results to the superclass
				super.onRequestPermissionsResult(requestCode, permissionsArray, grantResults);
		}
	}	

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}	
	
	/**
	 * Restores the activity state
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Uses the same key and default as onCreate, so both restore paths agree.
			captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
		}
		//	Calls a predefined method that restores the activity state
		super.onRestoreInstanceState(savedInstanceState);
	}	

	/**
	 * Saves the activity state
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			  outState.putBoolean("CaptionState", captionsVisible);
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
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public void onDelayedAdLoad() {
    super.onDelayedAdLoad();
	findViewById(R.id.contentAdLayout);
	int adConfigValue = AdConfig.Settings.adType;
	AdManager.loadAds();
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
  protected String getActivityTitleForAnalytics() {
	  return getString(R.string.Photogallery_1623083638_a21cd7007c_activity_title);
  }
  
  @Override
  protected String getActivityTypeForAnalytics() {
	  return "Photo";
  }

  //override to specify detail view overrides resource id explicitly 
  @Override
  protected int getDetailOverridesResId() {
    int resId = super.getDetailOverridesResId();
    // Unpinned detail styles are replaced by their pinned counterparts; any other style is
    // returned unchanged.
    if (resId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
      resId = R.style.DetailOverrides_PinnedWithBackgroundImage;
    } else if (resId == R.style.DetailOverrides_UnpinnedNoImage) {
      resId = R.style.DetailOverrides_PinnedNoImage;
    }
    
    return resId;
  }

  @Override
  protected boolean getHandleCustomWindowColor() {
    return false;
  }
  
}
