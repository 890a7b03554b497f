/*
 * Shows a grid of photo thumbnails loaded from bundled assets and lets the user open a photo, set
 * it as wallpaper or share it. onCreate sizes square cells from the display and builds a
 * RecyclerView; PhotoAdapter binds each thumbnail through ImageCache and reports taps back through
 * ItemClickListener, and onItemClick then opens the content activity at that position. Long-press
 * menu items carry the adapter position as their item id, with group 1 for wallpaper and group 3
 * for share; wallpaper first asks for storage write permission and keeps the position in
 * pendingPosition while the request is open. The receiver registered in onCreate and unregistered
 * in onDestroy shows a toast when a wallpaper change started here finishes.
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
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

/**
 * A layout activity
 */
public class Photogallery_1623083820_214a0c4a1d extends AndromoActivity implements ItemClickListener {

	/**
	 * Evaluated once when the class loads; the view holders and the context-menu builder read it
	 * too, so it decides whether the wallpaper menu item exists at all.
	 */
	private static boolean wallpaperEnabled = FeatureFlags.isWallpaperDisabled() ? false : true;
	private static boolean shareEnabled = true;
	
	PhotoAdapter photoAdapter;
	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	/**
	 * Set to 2 just before a permission request, which is the code onRequestPermissionsResult
	 * checks for.
	 */
	int permissionRequestCode;
	/**
	 * Holds the long-pressed position across the asynchronous permission request so
	 * onRequestPermissionsResult can set that photo once access is granted.
	 */
	private int pendingPosition;
	int defaultPosition = -1;
	private int lastPosition = -1;
	private static ActivityHelper parentChecker = new ActivityHelper();
	
	/**
	 * Set true just before WallpaperManager.setStream and cleared by the receiver, so wallpaper
	 * changes made elsewhere show no toast.
	 */
	private boolean wallpaperChangePending = false;

	private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();

    /**
     * Used both as the grid cell edge and as the square thumbnail size handed to PhotoAdapter.
     */
    private int columnWidth = 0;
    private int columnCount = 0;
    // 0 = linear list, 1 = grid
    private int layoutType = 1;
	
	/**
	 * Registered for ACTION_WALLPAPER_CHANGED; it only reacts while a change started by this
	 * activity is pending, then resets the flag so one change shows one toast.
	 */
	final class WallpaperChangeReceiver extends BroadcastReceiver {
	    @Override
	    public void onReceive(Context context, Intent intent) {
	    	if (wallpaperChangePending) {
	    		Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperChangePending = false;
	    	}
	    }
	}
	
	@Override
	protected boolean isDetailActivity() {
		return false;
	}
	
	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}
	
	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}
	
	@Override
	protected boolean isParentReachable() {
		// Delegates to the shared static helper, passing the fixed string "material".
		return parentChecker.isParentReachable(this, "material");
	}

    private Uri saveWallpaperFile(int position, boolean wallpaperMode) {
    	String sourcePath = getAssetPath(position);
    	if (sourcePath != "") {
    		Uri sourceImageUri = Uri.parse(sourcePath);
    		if (sourceImageUri != null) {
				File destFile = null;
				String sourceFile = sourceImageUri.getLastPathSegment();
				
				String extension = sourceFile.substring(sourceFile.lastIndexOf("."));
				
				String destFilename = "image";
				String destExtension = ".jpg";
				// Wallpaper mode uses the base name "wallpaper" with the source file's extension;
				// otherwise the base comes from the source file name.
				if (wallpaperMode) {
					destFilename = "wallpaper";
					if (sourceFile != null && !"".equals(sourceFile)) {
						destExtension = sourceFile.substring(sourceFile.lastIndexOf("."));						
					}
				} else if (sourceFile != null && !"".equals(sourceFile)) {
					destFilename = sourceFile;
					destExtension = sourceFile.substring(sourceFile.lastIndexOf("."));
				}
				
				File file = null;
				 
				// The public pictures directory lookup exists from API 8 on; older devices build
				// the same folder path by hand under external storage.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Sample Studio");
				} else {
					file = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Sample Studio");
				}
				// Created up front so the name check and the copy below have a directory to work
				// in.
				if (!file.exists()) {
					file.mkdirs();
				}
				
				String destFilePath = file.getAbsolutePath();
				
				String destName = null;
				if (destFilePath != null) {
					destName = uniqueFileUri(destFilePath, destFilename, destExtension);
				}
				
				Uri destFileUri = null;
				if (destName != null) {
					destFileUri = Uri.parse(destName);
					if (destFileUri != null) {
						// The Uri came from uniqueFileUri, so its path is the absolute destination
						// path.
						destFile = new File(destFileUri.getPath());
					}
				}
				 
				if (destFile != null) {
					try {
						// openFd takes a path relative to the assets root, which is the form
						// getAssetPath returns.
						AssetFileDescriptor assetFd = getResources().getAssets().openFd(sourcePath);
						copyAssetToFile(assetFd, destFile);
				    	
						// Tell the media scanner about the new file so that it is immediately
		                // available to the user.
		                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destFileUri));
			        } catch (IOException e) {
			        	e.printStackTrace();
			        }
		 		}
				// Returned after the copy is attempted, including when the copy threw and was only
				// logged.
				return destFileUri;
	    	}
    	}
    	return null;
    }

	/**
	 * Finds the media store image row whose DATA column equals the file's absolute path and
	 * returns a content Uri built from its _ID. With no match and an existing file it inserts a
	 * row holding only the path and returns the new Uri; otherwise it returns null.
	 */
	private static Uri findOrInsertMediaUri(Context context, File path) {
        String filePath = path.getAbsolutePath();
        
    	ContentResolver resolver = context.getContentResolver();
        Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        
        String selector = MediaStore.Images.Media.DATA + "=? ";
        String[] selectArgs = new String[] { filePath };
        String[] cols = new String[] { MediaStore.Images.Media._ID };
        
        // See if this photo is already in the media db
        Cursor cursor = resolver.query(baseUri, cols, selector, selectArgs, null);
        if ((cursor != null) && cursor.moveToFirst()) {
            int index = cursor.getColumnIndex(MediaStore.Images.Media._ID);
            int photoId = cursor.getInt(index);
            
        	// For example, a row with _ID 42 yields the external images content Uri with "/42"
        	// appended.
        	return Uri.withAppendedPath( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(photoId) );
        } else {
        	File file = path;
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                return imageUri;
            }
        	return null;
        }
    }
    
	private static String uniqueFileUri(String dir, String baseName, String ext) {
        int index = 0;
        String name = baseName + ext;
        File file = new File(dir, name);
        while (file.exists()) {
            index++;
            name = baseName + index + ext;
            file = new File(dir, name);
        }
        return ContentResolver.SCHEME_FILE + "://" + dir + File.separator + name;
	}

	/**
     * Copy data from asset Stream to an output local file stream.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFd, File destFile) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
        	// Streams in 8 KB chunks and writes only the count actually read, so the last partial
        	// chunk is not padded.
        	byte[] buffer = new byte[8192];
        	int read;

        	in = new BufferedInputStream(assetFd.createInputStream());
        	out = new BufferedOutputStream(new FileOutputStream(destFile));

        	while ((read = in.read(buffer)) != -1) {
        		out.write(buffer, 0, read);
        	}
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown after logging so saveWallpaperFile's catch sees it and skips the media
            // scanner broadcast.
            throw e;
        } finally {
        	if (in != null) {
        		try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
					throw e;
				}
        	}
        	// Closing the buffered output also flushes it, so the file's last bytes are written
        	// only at this point.
        	if (out != null) {
	       		try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
					throw e;
				}
        	}
        }
    }

	/**
	 * Maps a position to a path relative to the assets root, using the photo_files array; an empty
	 * entry gives "". Thumbnails come from a different array, so both arrays must list photos in
	 * the same order for positions to match.
	 */
	private String getAssetPath(int position) {
		
		String SCREENSHOT_RES_PATH = "Photogallery_1623083820_214a0c4a1d/gallery_47";
    	
		String[] files = getResources().getStringArray(R.array.Photogallery_1623083820_214a0c4a1d_photo_files);
		
 		String assetPath = "";
			
		if (!"".equals(files[position])) {
	    	assetPath = SCREENSHOT_RES_PATH + "/" + files[position];
		}
		return assetPath;
	}
	
	
	/**
	 * Below API 9, and when WallpaperHelper doesn't prefer a chooser, streams the asset straight
	 * into WallpaperManager; otherwise it hands off to setAsWallpaper. Does nothing while
	 * wallpaper is turned off.
	 */
	@SuppressWarnings("unused")
	private void setWallpaper(int position) {
		if (wallpaperEnabled) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
				// Set the wallpaper directly with WallpaperManager
				String assetPath = getAssetPath(position);

				if (assetPath != "") {
					try {
						// Raised before setStream because the change broadcast that follows is
						// only acknowledged while this flag is true; a failed open clears it
						// again.
						wallpaperChangePending  = true;
						InputStream is = getResources().getAssets().open(assetPath);
						WallpaperManager wpm = WallpaperManager.getInstance(this);
						wpm.setStream(is);
						
						// Called for its side effect only; the returned title is not used.
						getActivityTitleForAnalytics();
					} catch (IOException e) {
						wallpaperChangePending  = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			} else {
				setAsWallpaper(position);
			}
		}
	}
	
	/**
	 * Saves the asset as a public image, resolves a media store Uri for it and offers an
	 * ACTION_ATTACH_DATA chooser so another app can apply it. If no activity handles the chooser
	 * it tries WallpaperHelper's fallback, then sets the wallpaper directly.
	 */
	private void setAsWallpaper(int position) {
	    if (wallpaperEnabled) {
	    	
	    	String assetPath = getAssetPath(position);
	    	
	        if (assetPath != "") {
	        	// wallpaperEnabled is true inside this branch, so the copy always uses wallpaper
	        	// naming.
	        	Uri destImageUri = saveWallpaperFile(position, wallpaperEnabled);
	        	
	        	File imagePath = new File(destImageUri.getPath());
				Uri uri = findOrInsertMediaUri(this, imagePath);
			
				// A null Uri means the saved file wasn't in the media store and didn't exist on
				// disk, so nothing is offered.
				if (uri != null) {
					Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
					attachIntent.setDataAndType(uri, "image/*");
					attachIntent.putExtra("mimeType", "image/*");
					
					// Lets the app chosen in the chooser read and write the media store entry
					// behind the Uri.
					attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					
					Intent wallpaperIntent = Intent.createChooser(attachIntent, getString(R.string.set_as_chooser_title));
					wallpaperIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						
					getActivityTitleForAnalytics();
					try {
						startActivity(wallpaperIntent);
						return;
					} catch (ActivityNotFoundException e) {
						// The helper's fallback takes priority; only without one is the asset
						// streamed to WallpaperManager here.
						if (WallpaperHelper.hasFallback()) {
							WallpaperHelper.showFallback(this);
							return;
			            }
			            try {
			            	if (assetPath != "") {
		            		try {
		            			wallpaperChangePending = true;
		            			InputStream is = getResources().getAssets().open(assetPath);
		            			WallpaperManager wpm = WallpaperManager.getInstance(this);
		            			wpm.setStream(is);

		            			getActivityTitleForAnalytics();
		            		} catch (IOException e2) {
		            			wallpaperChangePending = false;
		            			Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
		            		}
		            	}
		            } catch (NullPointerException e3) {
		            }
		            return;
			   	}
			}
	        }
	    }
	}
	
	/**
	 * Looks up the content activity class by name and opens it with the tapped position as
	 * "index_position"; CLEAR_TOP reuses an existing instance in the task. If the class is
	 * missing, the tap does nothing.
	 */
	@Override
	public final void onItemClick(final int position) {
		
		try {
			Class<?> cls = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1623083820_214a0c4a1d_Content");

			Intent myIntent = new Intent(this, cls);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			myIntent.putExtra("index_position", position);
			
			ActivityLauncher.launch(this, myIntent);
		} catch (ClassNotFoundException e) {
			
		}
	}

	/**
	 * Supplies one square thumbnail cell per entry in the photo index array; taps and long presses
	 * are routed back through the given ItemClickListener and the activity's context-menu
	 * handling.
	 */
	public static final class PhotoAdapter extends RecyclerView.Adapter {
		
			public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
				
				private ItemClickListener clickListener;
				ImageView thumbnailView = null;
		
				/**
				 * Fixes the thumbnail to size by size pixels, so every cell is square at the width
				 * computed in onCreate.
				 */
				public PhotoViewHolder(View v, int size, ItemClickListener itemClickListener) {
					super(v);
					clickListener = itemClickListener;
					v.setOnClickListener(this);
					// The context menu is only hooked up when it would have at least one item to
					// show.
					if (wallpaperEnabled || shareEnabled) {
						v.setOnCreateContextMenuListener(this);
					}
					thumbnailView = (ImageView) v.findViewById(R.id.thumbnail);
					if (thumbnailView != null) {
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
						thumbnailView.setLayoutParams(params);
					}
				}
		
				@Override
				public final void onClick(View v) {
					if (clickListener != null) {
						// getAdapterPosition can be NO_POSITION (-1) while the layout is changing;
						// the listener receives that value unchanged.
						int itemPosition = getAdapterPosition();
						clickListener.onItemClick(itemPosition);
					}
				}
		
				@Override
				public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
					// The position becomes the menu item id, which is how onContextItemSelected
					// knows which photo was pressed; -1 there means no valid item.
					final int itemPosition = getAdapterPosition();
					
					menu.setHeaderTitle(R.string.photo_context_menu_title);
		
					if (wallpaperEnabled) {
						// Group ids pick the action in onContextItemSelected: 1 is wallpaper, 3 is
						// share.
						menu.add(1, itemPosition, 0, R.string.photo_context_menu_wallpaper);
					}
						
					if (shareEnabled) {
						menu.add(3, itemPosition, 0, R.string.photo_context_menu_share);
					}
				}
			}
		
			private final LayoutInflater inflater;
	    	private int thumbnailSize;
			private ItemClickListener itemClickListener;
			
	    	Resources resources;
	    	/**
	    	 * Thumbnail names come from the index array, separate from the photo_files array that
	    	 * getAssetPath uses for full images.
	    	 */
	    	int arrayResId = R.array.Photogallery_1623083820_214a0c4a1d_photo_index_files;
	    			
	    	String[] fileNames;

	    	private ImageCache imageCache = null;
	    	
			public PhotoAdapter(Context context, int thumbnailSize,
					ItemClickListener itemClickListener) {
				inflater = LayoutInflater.from(context);
				this.imageCache = ImageCache.getInstance(context);
				
				resources = context.getResources();
			    fileNames = resources.getStringArray(arrayResId);
			    
			    this.thumbnailSize = thumbnailSize;
			    this.itemClickListener = itemClickListener;
			}
			
			/**
			 * Create new views (invoked by the layout manager)
			 * 
			 */
			@Override
			public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
				// Create a new view.
				LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
				// Not attached to the parent here; the RecyclerView adds the view itself.
				View v = inflater.inflate(R.layout.index_grid_entry, viewGroup, false);
		
				PhotoViewHolder viewHolder =  new PhotoViewHolder(v, thumbnailSize, itemClickListener);
		
				return viewHolder;
			}
			
			@Override
			public final int getItemCount() {
				// The item count is the length of the thumbnail name array.
				return fileNames.length;
			}
		
			@Override
			public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
				
				String SCREENSHOT_RES_PATH = "Photogallery_1623083820_214a0c4a1d/gallery_47/";
				PhotoViewHolder holder = (PhotoViewHolder)viewHolder;

				if (holder != null) {
					if (holder.thumbnailView != null) {
						String fileName = fileNames[position];
						String filePath = SCREENSHOT_RES_PATH + fileName;
												
						ImageLoadRequest loadRequest = new ImageLoadRequest(holder.thumbnailView, filePath);
						
						// The tag is set to the path before the cache lookup and cleared only when
						// a cached drawable is applied at once; on a cache miss the load request
						// is passed to the cache and the tag keeps the path.
						holder.thumbnailView.setTag(filePath);
						
						BitmapDrawable cachedCopy = imageCache.loadDrawable(filePath, loadRequest);
						if (cachedCopy != null) {
							holder.thumbnailView.setImageDrawable(cachedCopy);
							holder.thumbnailView.setTag(null);
						}
					}
				}
			}
		}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		// Paired with the unregister in onDestroy.
		final IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		this.registerReceiver(this.wallpaperReceiver, intentFilter);
        
		setToolbarTitle(R.string.Photogallery_1623083820_214a0c4a1d_activity_title);
		
		recyclerView = (RecyclerView) findViewById(R.id.recycler);
		if (recyclerView != null) {
			
			// the size of the grid view square pieces
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			// Aims for about three cells across the shorter side, then rounds the column count up
			// and shares the width evenly. Example 1000x1800: min(333,600)=333, 1000/333=3, 3 <
			// 3.003 so 4 columns, width 1000/4=250; for 1080x1920 it stays 3 columns of 360.
			columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			
			columnCount = display.getWidth() / columnWidth;
			if (columnCount < (double)display.getWidth() / columnWidth) {
                columnCount += 1;
            }
            columnWidth = display.getWidth() / columnCount;
			
			// improves performance if you know changes in content
			// do not change the size of the RecyclerView.
			recyclerView.setHasFixedSize(true);

			// layoutType is 1 here, so the grid branch runs; other values fall back to a vertical
			// list.
			switch(layoutType) {
			case 0:
				layoutManager = new LinearLayoutManager(this);
				break;
			case 1:
				layoutManager = new GridLayoutManager(this, columnCount);
				break;
			default:
				layoutManager = new LinearLayoutManager(this);
			}		
			recyclerView.setLayoutManager(layoutManager);
		    
			// The activity passes itself as the click listener, so taps land in onItemClick.
			photoAdapter = new PhotoAdapter(this, columnWidth, this);
			if (layoutType == 1)
				recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
			recyclerView.setAdapter(photoAdapter);
		}

		findViewById(R.id.contentAdLayout);
		AdManager.loadAds();
   }
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }
	
	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();

		findViewById(R.id.contentAdLayout);
		AdManager.loadAds();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistered after super.onDestroy; needed because the receiver was registered in
		// onCreate.
		this.unregisterReceiver(this.wallpaperReceiver);
	}

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
     }
    
	@Override
	public void onPause() {			
		super.onPause();
       
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		
		// 2 is the code stored in permissionRequestCode for the wallpaper request; on denial or an
		// empty result nothing happens.
		if (requestCode == 2) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				setWallpaper(pendingPosition);
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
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
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The item id holds the adapter position stored when the menu was built.
		int position = item.getItemId();
		
		if (position != -1) {
			switch (item.getGroupId()) {
			case 1:
				if (wallpaperEnabled) {
					permissionRequestCode = 2;
					
					pendingPosition = position;
					
					// With write permission already granted the wallpaper is set at once;
					// otherwise a request is made and setWallpaper runs later from
					// onRequestPermissionsResult.
					if (android.support.v4.content.ContextCompat.checkSelfPermission(this,
				                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
		    	    	
			            // Should we show an explanation?
						boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(this,
					                Manifest.permission.WRITE_EXTERNAL_STORAGE);
						if (shouldShow) {
							// Explain to the user why we need to write the permission.
					    	String dialogText = getString(R.string.file_save_permission_request);
					    	
					    	// One listener serves both buttons; only the positive button requests
					    	// the permission, while cancel just closes the dialog.
					    	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
					            @Override
					            public void onClick(DialogInterface dialogInterface, int i) {
					                switch (i) {
					                    case DialogInterface.BUTTON_POSITIVE: 
					                        ActivityCompat.requestPermissions(Photogallery_1623083820_214a0c4a1d.this,
													                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
													                            permissionRequestCode
			                        	);
			                        break;
			                    }
			                }
			            };
			            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
			            builder.setMessage(dialogText)
	                    	.setPositiveButton(android.R.string.ok, listener)
	                    	.setNegativeButton(android.R.string.cancel, listener)
	                    	.create().show();
						} else {
							// No explanation needed, we can request the permissions.

							ActivityCompat.requestPermissions(this,
						                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						                permissionRequestCode);
						}
						// Leaves the switch so the method still reports the item as handled while
						// the permission request is open.
						break;
				    } else {
						setWallpaper(position);
					}
				}
				break;
			
			case 2:
				break;
			
			case 3:
				if (shareEnabled) {
					Intent shareIntent = null;
					if (shareEnabled) {
						shareIntent = new Intent(Intent.ACTION_SEND);
						
						shareIntent.setType("image/jpeg");
						
						String assetPath = getAssetPath(position);
						if (assetPath != "") {
							// Shares through a content Uri made from the provider authority plus
							// the asset path, so no file is copied; the type is always declared
							// image/jpeg.
							shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/"+assetPath));
							shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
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
				// Group 2 and the handled groups return true; any other group goes to the base
				// class.
				return super.onContextItemSelected(item);
			}
			
			return true;
		} else {
			return super.onContextItemSelected(item);
		}
	}
	
	@Override
	protected String getActivityTypeForAnalytics() {
    	return "Photo Index";
	}
	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1623083820_214a0c4a1d_activity_title);
	}
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_index_main);	
	}
	
	@Override
	public String[] getParentClassNamesArray() {
		Resources resources = getResources();
		// The parent activity class names come from a string array resource.
		return resources.getStringArray(R.array.activity_000_classes);
	}
}
