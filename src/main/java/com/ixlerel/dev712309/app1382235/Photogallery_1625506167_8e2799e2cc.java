/*
 * Shows bundled photo assets as a grid (or list) of thumbnails, opens a detail screen when one is
 * tapped, and offers a long-press menu to set the photo as wallpaper or share it. onCreate sizes
 * the cells from the display and builds PhotoAdapter, which reads thumbnail file names from a
 * string array and loads them through ImageCache. Each context-menu item carries the photo
 * position as its item id and the action as its group id. Setting a wallpaper first needs
 * write-storage permission, so the position waits in pendingPosition until the grant arrives;
 * wallpaperSetPending links the wallpaper call to the receiver that shows the success toast.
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
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/*
 * Photo index screen. Opens the detail activity with the selected position in the 'index_position' extra.
 */

public class Photogallery_1625506167_8e2799e2cc extends AndromoActivity implements ItemClickListener {
	/**
	 * Static, so one helper is shared by every instance of this screen; it is read in
	 * isParentReachable.
	 */
	private static AndromoActivity.ActivityHelper navHelper = new AndromoActivity.ActivityHelper(); 

	/**
	 * Evaluated once when the class loads; being static, it is also read by the static nested
	 * PhotoViewHolder when it builds menus.
	 */
	private static boolean wallpaperEnabled = !com.ixlerel.dev712309.app1382235.FeatureFlags.isWallpaperDisabled();
	private static boolean shareEnabled = true;

	PhotoAdapter adapter;
	protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;    
	/**
	 * Set to 2 before a permission request, so the result arrives in the matching case 2 of
	 * onRequestPermissionsResult.
	 */
	int permissionRequestCode;
	int lastIndex = -1;
	
    private int pendingIndex = -1;
    /**
     * Holds the long-pressed position across the asynchronous permission request, so the wallpaper
     * step can run later with the same photo.
     */
    private int pendingPosition;
    /**
     * Raised just before a direct WallpaperManager call and lowered when the change broadcast is
     * seen or the call fails. While it is false, wallpaper changes produce no toast.
     */
    private boolean wallpaperSetPending = false;
    private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangeReceiver();

    /**
     * Square thumbnail size in pixels and number of grid columns, both computed from the display
     * size in onCreate.
     */
    private int itemWidth = 0;
    private int spanCount = 0;
    // 0 = linear list, 1 = grid
    private int layoutMode = 1;
	
	/**
	 * Inner, non-static class, so it can read and clear the activity's wallpaperSetPending flag
	 * when ACTION_WALLPAPER_CHANGED arrives.
	 */
	final class WallpaperChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (wallpaperSetPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperSetPending = false;
			}
		}
	};
	
	/**
	 * Binds thumbnail file names to square image cells. Clicks are reported to the
	 * ItemClickListener passed in, not handled here.
	 */
	public static final class PhotoAdapter extends RecyclerView.Adapter {        	

    	public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
    		ImageView thumbnail = null;
    		private ItemClickListener listener;
    		
			public PhotoViewHolder(View v, int thumbSize, ItemClickListener listener) {
                super(v);
                
                this.listener = listener;
                
                v.setOnClickListener(this);
                // The menu listener is attached only when at least one action is enabled, so a
                // long press never opens a menu with just a title.
                if (wallpaperEnabled || shareEnabled) {
                	v.setOnCreateContextMenuListener(this);
                }
                
                thumbnail = (ImageView) v.findViewById(R.id.thumbnail);
                
                if (thumbnail != null) {            			
	            	// Forces each thumbnail to a thumbSize by thumbSize square; with a 1080 px
	            	// wide display this is 360 by 360.
	            	LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(thumbSize, thumbSize);
		            thumbnail.setLayoutParams(param);	   
                }
            }

    		@Override
    		public void onClick(View v) {
    			if (null != listener) {
    				// The position is read at click time, so it matches the item's current place
    				// in the adapter.
    				final int position = getAdapterPosition();
    				listener.onItemClick(position);
    			}
    		}

    		@Override
			public void onCreateContextMenu(ContextMenu menu, View v,
					ContextMenu.ContextMenuInfo menuInfo) {
				// The position becomes the menu item id, and groups 1 (wallpaper) and 3 (share)
				// tell onContextItemSelected which action was picked.
				int index = getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);	
				if (wallpaperEnabled) {
					menu.add(1, index, 0, R.string.photo_context_menu_wallpaper);
				}
				if (shareEnabled) {
					menu.add(3, index, 0, R.string.photo_context_menu_share);	
				}
			}	
        }
    	
        private final LayoutInflater inflater;
        Resources resources;
        String []photoFiles;
        private int thumbSize;

        private ItemClickListener clickListener;
        private ImageCache imageCache = null;      
        
        /**
         * Thumbnail names come from photo_index_files, while the full-size files for wallpaper and
         * sharing come from photo_files in getAssetPath; both are looked up by the same position.
         */
        int arrayResId = R.array.Photogallery_1625506167_8e2799e2cc_photo_index_files;        

        public PhotoAdapter(Context context, int thumbSize, ItemClickListener clickListener) {
            inflater = LayoutInflater.from(context);
            imageCache = ImageCache.getInstance(context);
            resources = context.getResources();
    		photoFiles = resources.getStringArray(arrayResId);            
    		this.thumbSize = thumbSize;
    		this.clickListener = clickListener;
        }
    	
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoViewHolder(v, thumbSize, clickListener);
        }

		@Override
		public final int getItemCount() {
			// One cell per entry in the thumbnail array.
			return photoFiles.length;
		}
		
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {     	
        	PhotoViewHolder holder = (PhotoViewHolder) vh;
        	if (null == holder || null == holder.thumbnail) {
        		return;
        	}
        	
        	// Asset-relative path: the gallery folder plus the file name from the array.
        	String file = "Photogallery_1625506167_8e2799e2cc/gallery_83/" + photoFiles[position];
            ImageLoadRequest request = new ImageLoadRequest(holder.thumbnail, file);
        	// The tag records which file this view asked for. If the cache returns a drawable at
        	// once, it is shown now and the tag is cleared.
        	holder.thumbnail.setTag(file);
  			BitmapDrawable bd = imageCache.loadDrawable(file, request);
  			if (null != bd) {
  				holder.thumbnail.setImageDrawable(bd);
  				holder.thumbnail.setTag(null);
  			}    	
        }        
    }	
	
	/**
	 * Maps a position to a full-size asset path, or "" when that array entry is empty; e.g.
	 * "a.jpg" becomes "Photogallery_1625506167_8e2799e2cc/gallery_83/a.jpg". The index must be
	 * inside the array.
	 */
	private String getAssetPath(int index) {
        final String[] files = getResources().getStringArray(com.ixlerel.dev712309.app1382235.R.array.Photogallery_1625506167_8e2799e2cc_photo_files);
        String asset = "";
		if (!"".equals(files[index])) {
			asset = "Photogallery_1625506167_8e2799e2cc/gallery_83/" + files[index];
		}
        return asset;
	}
	
	private Uri saveAssetToPictures(int index, boolean forWallpaper) {
		Uri imageFileUri = null;
		
		String assetPath = getAssetPath(index);
		if (assetPath != "") {
			String fileExtension = ".jpg";
			String outputFileName = "image";
			Uri assetUri = Uri.parse(assetPath);
			if (null != assetUri) {
				String fullFile = assetUri.getLastPathSegment();
				// The extension is everything from the last dot, e.g. ".png" for "beach.png".
				fileExtension = fullFile.substring(fullFile.lastIndexOf("."));
				if (forWallpaper) {
					if (fullFile != null && !"".equals(fullFile)) {
						outputFileName = "wallpaper";
						fileExtension = fullFile.substring(fullFile.lastIndexOf("."));
					}
					else {
						outputFileName = "wallpaper";
						fileExtension = ".jpg";
					}
				} else {
					if (fullFile != null && !"".equals(fullFile)) {
						// it has a file name, keep it and take its extension
						outputFileName = fullFile;
						fileExtension = fullFile.substring(fullFile.lastIndexOf("."));
					}					
				}
			} else {
				return null;
			}
	
			File destDir;
			// From Froyo on, the platform's public Pictures directory is used; before that, a
			// Pictures folder under the external storage root stands in for it.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				destDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
						File.separator + "Acme Studio");			
			}
			else {
				destDir = new File(Environment.getExternalStorageDirectory() + 
						File.separator + "Pictures" + File.separator + "Acme Studio");			
			}
			if (!destDir.exists()) {
				// Creates the whole folder chain on first use.
				destDir.mkdirs();			
			}
			String pictureDir = destDir.getAbsolutePath();
			if (null != pictureDir) {
				String filepath = buildUniqueFileUri(pictureDir, outputFileName, fileExtension);
				if(null != filepath) {
					imageFileUri = Uri.parse(filepath);
		    	}
			}
			if (null != imageFileUri) {
				File destFile = null;
				// have someplace to dump the asset here to 
				destFile = new File(imageFileUri.getPath());
				if (null != destFile) {
					try {
						final AssetManager mgr = getResources().getAssets();
						// AssetManager.openFd throws an IOException for assets stored compressed
						// in the package. That is caught below, so no copy is made, but the Uri is
						// still returned.
						final AssetFileDescriptor afd = mgr.openFd(assetPath);
						copyAssetToFile(afd, destFile);

						// Without this broadcast the new file is not indexed by MediaStore, and
						// the lookup in findOrInsertMediaUri would find no row.
						Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageFileUri);
						sendBroadcast(scanIntent);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return imageFileUri;
	}	
    
	/**
	 * Looks up the MediaStore row whose DATA column equals the file's absolute path and returns
	 * its content Uri, EXTERNAL_CONTENT_URI plus the row id. With no row and an existing file, it
	 * inserts one. With neither, it returns null.
	 */
	private static Uri findOrInsertMediaUri(Context context, File imageFile) {
		String path = imageFile.getAbsolutePath();
		ContentResolver resolver = context.getContentResolver();
		String[] projection = { MediaStore.Images.Media._ID };
		String selection = MediaStore.Images.Media.DATA + "=? ";
		String[] selectArgs = { path };
		Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection,
				selectArgs, null);

		Uri uri = null;
		if (null != cursor && cursor.moveToFirst()) {
			int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
			int imageId = cursor.getInt(columnIndex);
			uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId));
		} else if (imageFile.exists()) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, path);
			uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}

		return uri;
	}

	private static String buildUniqueFileUri(String directory, String filename,
			String extension) {
		String fullFileName = filename + extension;

		File f = new File(directory, fullFileName);
		int index = 0;
		while (f.exists()) {
			index++;
			fullFileName = filename + index + extension;
			f = new File(directory, fullFileName);
		}
		return "file://" + directory + File.separator + fullFileName;
	}

	/**
	 * Streams the asset into the file in 8 KB chunks until read returns -1. A failure is logged
	 * and rethrown, and both streams are closed in finally.
	 */
	private static void copyAssetToFile(AssetFileDescriptor afd, File file) throws IOException {
		InputStream is = null;
		OutputStream os = null;
		try {
			byte[] buffer = new byte[8192];
			int read;
			is = new BufferedInputStream(afd.createInputStream());
			os = new BufferedOutputStream(new FileOutputStream(file));

			while ((read = is.read(buffer)) != -1) {
				os.write(buffer, 0, read);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (null != is) is.close(); 
				if (null != os) os.close();
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * From Gingerbread on, or when WallpaperHelper prefers it, the work goes to the chooser path.
	 * Otherwise the asset stream goes straight to WallpaperManager.
	 */
	@SuppressWarnings("deprecation")
	private void setWallpaperFromAsset(int index) {
		if (!wallpaperEnabled) {
			return;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
			chooseWallpaperApp(index);
		} else {
			String assetPath = getAssetPath(index);
			if (assetPath != "") {
				try {
					// Raised before setStream, so the ACTION_WALLPAPER_CHANGED broadcast caused by
					// this call produces the success toast.
					wallpaperSetPending = true;
					final AssetManager mgr = getResources().getAssets();
					final InputStream assetStream = mgr.open(assetPath);
					WallpaperManager wmgr = WallpaperManager.getInstance(this);
					wmgr.setStream(assetStream);
					getActivityTitleForAnalytics();
				} catch (IOException e) {
					// Cleared on failure, so a later unrelated wallpaper change does not show a
					// success message.
					wallpaperSetPending = false;				
					Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				}			
			}
		}
	}
	
	/**
	 * Saves a copy of the asset, resolves its MediaStore Uri and offers an ACTION_ATTACH_DATA
	 * chooser with read and write grants. If no app can handle it, WallpaperHelper's fallback is
	 * used, or else the asset is sent straight to WallpaperManager.
	 */
	@SuppressWarnings("deprecation")
	private void chooseWallpaperApp(int index) {
		if (!wallpaperEnabled) {
			return;
		}		
		String assetPath = getAssetPath(index);
		if (assetPath != "") {
			// wallpaperEnabled is always true here because of the early return, so the copy is
			// named "wallpaper".
			Uri imageUri = saveAssetToPictures(index, wallpaperEnabled);
			File imageFile = new File(imageUri.getPath());
			Uri mediaUri = findOrInsertMediaUri(Photogallery_1625506167_8e2799e2cc.this, imageFile);
			if (mediaUri != null) {
				Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
				intent.setDataAndType(mediaUri, "image/*");
				intent.putExtra("mimeType", "image/*");
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
				// NEW_TASK lets the chooser start as its own task.
				chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getActivityTitleForAnalytics();
				try {
					
					// Returns without exception if Activity chooser started successfully
					startActivity(chooser);
				} catch (ActivityNotFoundException e) {
					if (WallpaperHelper.hasFallback()) {
						WallpaperHelper.showFallback(this);
					} else {
						try {
							if (assetPath != "") {
								try {
									wallpaperSetPending = true;
									final AssetManager mgr = getResources().getAssets();
									final InputStream assetStream = mgr.open(assetPath);
									WallpaperManager wmgr = WallpaperManager.getInstance(this);
									wmgr.setStream(assetStream);
									getActivityTitleForAnalytics();
								} catch (IOException e2) {
									wallpaperSetPending = false;				
									Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
								}			
							}							
						} catch (NullPointerException e2) {
							// ignored
						}						
					}
				}
			}
		}		
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The item id is the adapter position set in onCreateContextMenu; -1 is passed to the base
		// class.
		final int index = item.getItemId();	
		if (index == -1) {
			return super.onContextItemSelected(item);
		}
		switch (item.getGroupId()) {
			case 1:
				if (wallpaperEnabled) {
					// The request code and position are saved before any permission prompt,
					// because the grant arrives later in onRequestPermissionsResult.
					permissionRequestCode = 2;
			    	pendingPosition = index;
					if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
							!= PackageManager.PERMISSION_GRANTED) {
						
						// When a rationale is needed, the dialog asks first. Only the positive
						// button requests the permission; cancel leaves the wallpaper unset.
						if (ActivityCompat.shouldShowRequestPermissionRationale(this,
								Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						    // Show an explanation to the user *asynchronously* -- don't block
						    // this thread waiting for the user's response! After the user
						    // sees the explanation, try again to request the permission.
							String explain = getResources().getString(R.string.file_save_permission_request);
							DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									if (which == DialogInterface.BUTTON_POSITIVE) {
										ActivityCompat.requestPermissions(Photogallery_1625506167_8e2799e2cc.this,
											new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
											permissionRequestCode);											
									}
								}
							};
							android.support.v7.app.AlertDialog.Builder aBuilder = new android.support.v7.app.AlertDialog.Builder(this);
							aBuilder.setMessage(explain).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
						} else {
							// No explanation needed, we can request the permission.
							ActivityCompat.requestPermissions(this,
									new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
									permissionRequestCode);
						}
					} else {
						// Permission has already been granted
						setWallpaperFromAsset(pendingPosition);
					}
				}   
				break;
			// Group 2 is consumed with no action, and the method still returns true.
			case 2:
				break;
			case 3:
				if (shareEnabled) {
					Intent shareIntent = null;
					if (shareEnabled) {
						shareIntent = new Intent(android.content.Intent.ACTION_SEND);
						// The MIME type is fixed as image/jpeg whatever the asset's extension.
						shareIntent.setType("image/jpeg");
						String file = getAssetPath(index);
						if (file != "") {
							// The share Uri is the app's FileAssetProvider authority followed by
							// the asset path, e.g.
							// ".../FileAssetProvider/Photogallery_1625506167_8e2799e2cc/gallery_83/a.jpg".
							String contentUri = "content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/";
							contentUri += file;

							Uri imageUri = Uri.parse(contentUri);
							shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
							shareIntent = Intent.createChooser(shareIntent, getResources().getString(R.string.share_using));
						} else {
							shareIntent = null;
						}
					}
					if (shareIntent != null) {
						startActivity(shareIntent);
					}
				}
				break;			
			default:
				return super.onContextItemSelected(item);
		}
		return true;
	}
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_index_main);
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1625506167_8e2799e2cc_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Index";
	}
	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}
	
	@Override
    protected boolean isParentReachable() {
		return navHelper.isParentReachable(this, "material");
    }

	@Override
	public String[] getParentClassNamesArray() {
		final String[] parentClasses = getResources().getStringArray(
				R.array.activity_000_classes);
		return parentClasses;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  
        
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        final IntentFilter wallpaperIntentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperChangeReceiver, wallpaperIntentFilter);

        // Set the toolbar title
        setToolbarTitle(R.string.Photogallery_1625506167_8e2799e2cc_activity_title);

		recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (null != recyclerView) {
        	Display display = ((WindowManager) this
        			.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        	
        	// Cells aim at a third of the shorter side. For a 1080x1920 display this gives
        	// min(360, 640) = 360, so 3 columns.
        	itemWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
        	
        	spanCount = display.getWidth() / itemWidth;
			// Rounds the column count up when the width does not divide evenly. For 1000x1920:
			// itemWidth is 333, 1000/333 = 3, and 3 < 3.003, so the count becomes 4.
			spanCount = (spanCount < (double) display.getWidth() / (double) itemWidth) ? spanCount + 1 	: spanCount;
			
			// Resizes cells to fill the width exactly; with 4 columns, 1000/4 = 250 px.
			itemWidth = display.getWidth() / spanCount;
				
			recyclerView.setHasFixedSize(true);
			switch (layoutMode) {
			case 0:
				layoutManager = new LinearLayoutManager(this);
				break;
			case 1:
				layoutManager = new GridLayoutManager(this, spanCount);				
				break;
			default:
				layoutManager = new LinearLayoutManager(this);
				break;
			}

			recyclerView.setLayoutManager(layoutManager);
			adapter = new PhotoAdapter(this, itemWidth, this);
			// Spacing is added only in grid mode, matching the GridLayoutManager chosen above.
			if (layoutMode == 1) {
				recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
			}
			recyclerView.setAdapter(adapter);
        }

        findViewById(R.id.contentAdLayout);
        AdManager.loadAds();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
    public final void onItemClick(int position) {    	
    	try {
			// The detail activity is loaded by name at run time; if the class is missing, the
			// click does nothing.
			final Class<?> detailClass = Class
					.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625506167_8e2799e2cc_Content");
        	Intent intent = new Intent(this, detailClass);    
        	// With CLEAR_TOP, if the detail activity is already in the task, the activities above
        	// it are closed rather than stacking a new copy.
        	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);        	
        	// The detail screen reads the tapped position from the "index_position" extra.
        	intent.putExtra("index_position", position);
            ActivityLauncher.launch(this, intent);
		} catch (ClassNotFoundException e) {
			// detail activity is missing, nothing to open
		}
    }

 // handle the BACK button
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
	public void onDestroy() {
    	super.onDestroy();
        // Pairs with registerReceiver in onCreate; without it the receiver would outlive the
        // activity.
        unregisterReceiver(wallpaperChangeReceiver);
    }

    @Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		findViewById(R.id.contentAdLayout);
		AdManager.loadAds();
	}
    
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		switch (requestCode) {
		// A cancelled request gives empty arrays, hence the length check. A denial does nothing,
		// so the wallpaper is not set.
		case 2: {
			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

				// permission was granted, set the wallpaper
				setWallpaperFromAsset(pendingPosition);
			}
			break;
		}
		default: {
			// Other request codes are left to the base activity.
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
		}
	}
}
