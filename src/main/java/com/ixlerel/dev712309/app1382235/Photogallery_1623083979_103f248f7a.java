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

public class Photogallery_1623083979_103f248f7a extends AndromoActivity implements ItemClickListener {

	// Control context-menu behavior
	private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
	private static boolean shareEnabled = true;
		
	private static AndromoActivity.ActivityHelper navHelper = new AndromoActivity.ActivityHelper();
	
	PhotoAdapter adapter;
	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	int pendingRequestCode;
	private int pendingPosition;
	int lastPosition = -1;
	private int savedIndex = -1;
	
	/**
	 * Set just before a direct WallpaperManager.setStream and cleared on failure or when the
	 * change broadcast arrives, so the receiver only reports changes this activity made itself.
	 */
	private boolean wallpaperPending = false;

	// Permission request codes
	private static final int WALLPAPER_PERMISSION_REQUEST= 2;
	
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
	
	private int columnWidth = 0;
	private int spanCount = 0;
	
	/**
	 * 0 is a list, 1 a grid; any other value falls back to a list. Only the grid gets the spacing
	 * decoration and uses spanCount.
	 */
	private int layoutType = 1; // 0=List, 1=Grid
	
	/**
	 * Copies the asset to the public Pictures/Example Gallery folder under a name that does not
	 * collide, then asks the media scanner to index it. An IOException during the copy is printed
	 * and the destination Uri is still returned.
	 */
	private Uri saveImageFile (final int position, final boolean isWallpaper) {
		final String pathname = photoPath(position);
		File destinationFile = null;

		if (pathname == "") {
			return null;
		}

		final Uri sourceUri = Uri.parse(pathname);
		if (sourceUri == null) {
			return null;
		}

		String baseFilename = sourceUri.getLastPathSegment();
		String extension = baseFilename.substring(baseFilename.lastIndexOf("."));
		
		// Wallpaper copies are always named "wallpaper" plus the source extension, counted up on
		// repeats: "sunset.png" becomes wallpaper.png, then wallpaper1.png.
		if (isWallpaper) {
			if (baseFilename == null || "".equals(baseFilename)) {
				baseFilename = "wallpaper";
				extension = ".jpg";
			} else {
				extension = baseFilename.substring(baseFilename.lastIndexOf("."));
				baseFilename = "wallpaper";
			}
		} else {
			if (baseFilename == null || "".equals(baseFilename)) {
				baseFilename = "image";
				extension = ".jpg";
			}
		}
		
		// File path where to save new file
		File directory;
		
		// API 8 and up ask the system for the public Pictures folder; older builds compose the
		// same path under external storage.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
	        directory = new File(
	        		Environment.getExternalStoragePublicDirectory(
	                    Environment.DIRECTORY_PICTURES), File.separator + "Example Gallery");
		} else {
	        directory = new File(
	        		Environment.getExternalStorageDirectory() + File.separator +
	        			"Pictures" + File.separator + "Example Gallery");
		}
		
        if (!directory.exists()) {
        	directory.mkdirs();
        }
		
		String filename = directory.getAbsolutePath();
		
        // Determine unique filepath where to save image file
        if (null != filename) {
        	filename = uniqueFilePath(filename, baseFilename, extension);
        }
		
		Uri destinationUri = null;
        if (null != filename) {
        	destinationUri = Uri.parse(filename);
        	if (null != destinationUri) {
        		destinationFile = new File(destinationUri.getPath());
        	}
        }
	
		// Now save assets image to file
		try {
			if (null != destinationFile) {
				final Resources resources = getResources();
				final AssetFileDescriptor afd = resources.getAssets().openFd(pathname);
	
				copyAssetToFile(afd, destinationFile);

				// Tell the media scanner about the new file so that it is
				// immediately available to the user.
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destinationUri));
			}
		} catch (final IOException e) {
			e.printStackTrace();
		}

		return destinationUri;
	}
	
    /**
     * Inserts the file in the system media provider database if it is not yet available and
     * returns its content Uri, otherwise null
     * @param context
     * @param file
     * @return
     */
    private static Uri findOrInsertMediaUri(final Context context, final File file) {
    	final String selectedPhotoPath = file.getAbsolutePath();
    	final ContentResolver cr = context.getContentResolver(); 
    	final Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.ImageColumns._ID}, 
                MediaStore.Images.ImageColumns.DATA + "=? ",  
                new String[]{selectedPhotoPath}, null);
    	if (cursor != null && cursor.moveToFirst()) {
    	    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
    	    return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
    	} else if (file.exists())  {
    	    final ContentValues values = new ContentValues();
    	    values.put(MediaStore.Images.Media.DATA, selectedPhotoPath);
    	    return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    	} else {
    	    return null;
    	}
    } 
    
    /**
     * Calculates, if file already exists, a new unique file name path. If it does not exist, 
     * full file path will be returned.
     * @param path
     * @param baseFilename
     * @param extension
     * @return
     */
    private static String uniqueFilePath(final String path, final String baseFilename, final String extension) { 
    	String filename = baseFilename + extension; 
		 File file = new File(path, filename); 
		 
		 int i = 0; 
		 
		 // While file exists, crude method to find a filename that doesn't collide
		 while (file.exists()) { 
			 i++; 
			 filename = baseFilename + i + extension; 
			 file = new File(path, filename); 
		  } 
		 
		 return "file://" + path + File.separator + filename;
	} 
    
    /**
     * Given an AssetFileDescriptor, copies the given asset to the target file.
     *
     * @param afd
     *            the AssetFileDescriptor to copy
     * @param target
     *            the file to which we copy the asset
     * @throws IOException
     *             if there is an error copying the asset to the target file
     */
    private static void copyAssetToFile(final AssetFileDescriptor afd, final File target)
            throws IOException {
        InputStream is = null;
        OutputStream os = null;
        try {
            is = new BufferedInputStream(afd.createInputStream());
            os = new BufferedOutputStream(new FileOutputStream(target));
            // Copies in 8192-byte chunks. Both streams are closed in finally and IOExceptions are
            // printed and rethrown.
            final byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
        } catch (final IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (null != is) {
                    is.close();
                }
                if (null != os) {
                    os.close();
                }
            } catch (final IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }
	
    private String photoPath(final int position) {
    	// The position comes from the adapter, which counts photo_index_files, but this indexes
    	// photo_files. Both arrays must list the same photos in the same order, or the wrong image
    	// is used or the index runs out of bounds.
    	final String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1623083979_103f248f7a_photo_files);
    	
        final String imageFileName = photoFiles[position];
        if ("".equals(imageFileName)) {
        	return "";
        } else {
        	return "Photogallery_1623083979_103f248f7a/gallery_22/" + imageFileName;
        }
    }
    
    /**
     * Sets the photo at the given position as wallpaper.
     * @param position
     */
	private void setWallpaper(int position) {
		if (!wallpaperEnabled) {
			return;
		}
		
		// Before SDK 9, set the wallpaper directly from the asset
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
			final String pathname = photoPath(position);

			if (pathname == "") {
				return;
			}

			try {
				// Set before setStream so the flag is already on when the WALLPAPER_CHANGED
				// broadcast reaches the receiver.
				wallpaperPending = true;

				// Open the asset file
				final InputStream inputStream = getResources().getAssets().open(pathname);

				// Set wallpaper from the asset stream
				WallpaperManager.getInstance(this).setStream(inputStream);
				
				getActivityTitleForAnalytics();
			} catch (final IOException e) {
				wallpaperPending = false;
				
				Toast.makeText(
						this,
						R.string.failed_to_set_wallpaper,
						Toast.LENGTH_LONG).show();
			}

			return;
		}
		
		this.applyWallpaper(position);
	}
	
	/**
	 * Saves a copy, registers it with MediaStore and offers an ACTION_ATTACH_DATA ("Set as")
	 * chooser. If no activity handles it, WallpaperHelper's fallback is used, else the asset
	 * stream is set directly.
	 */
	private void applyWallpaper(int position) {		
		if (!wallpaperEnabled) {
			return;
		}
		
		final String pathname = photoPath(position);

		if (pathname == "") {
			return;
		}

		// wallpaperEnabled is always true here because of the early return above, so the copy is
		// always saved under the "wallpaper" name.
		final Uri saveUri = saveImageFile(position, wallpaperEnabled);

		final Uri dataUri = findOrInsertMediaUri(this, new File(saveUri.getPath()));
		
		if (null != dataUri) {
			final Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
			attachIntent.setDataAndType(dataUri, "image/*");
			attachIntent.putExtra("mimeType", "image/*");
			// The receiving app needs these grants to open the MediaStore content Uri.
			attachIntent.addFlags(
					Intent.FLAG_GRANT_READ_URI_PERMISSION |
					Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			
			final Intent chooserIntent = Intent.createChooser(attachIntent, 
					getString(R.string.set_as_chooser_title));
			// Needed when starting from a context that has no task of its own.
			chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			getActivityTitleForAnalytics();

			try {
				// Let the user choose an activity that can set wallpaper
				startActivity(chooserIntent);
			} catch (ActivityNotFoundException ex) {
				// No activity can handle the chooser
				if (WallpaperHelper.hasFallback()) {
					// Use the fallback wallpaper approach
					WallpaperHelper.showFallback(this);
				} else {
					// Set the wallpaper directly from the asset
					try {
						if (pathname == "") {
							return;
						}
	
						try {
							wallpaperPending = true;
	
							// Open the asset file
							final InputStream inputStream = getResources().getAssets().open(pathname);
	
							// Set wallpaper from the asset stream
							WallpaperManager.getInstance(this).setStream(inputStream);
							
							getActivityTitleForAnalytics();
						} catch (final IOException e) {
							wallpaperPending = false;
							
							Toast.makeText(
									this,
									R.string.failed_to_set_wallpaper,
									Toast.LENGTH_LONG).show();
						}
					} catch (NullPointerException NPEx) {
						// Ignored
					}
				}
			}
		}
	}
	
    /**
     * Called as a callback of ItemClickListener whenever photo has been clicked in adapter.
     */
	@Override
	public final void onItemClick(final int position) {
		// Do one click action: Show detailed photo activity
		
		try {
			// Try to get a reference to the content activity using reflection
			final Class<?> sourceClass = Class.forName(
					"com.ixlerel.dev712309.app1382235.Photogallery_1623083979_103f248f7a_Content");
			
            final Intent intentPhoto = new Intent(Photogallery_1623083979_103f248f7a.this, sourceClass);
            intentPhoto.addFlags(
            		Intent.FLAG_ACTIVITY_CLEAR_TOP
            		);
            intentPhoto.putExtra("index_position", position);
                    
            ActivityLauncher.launch(Photogallery_1623083979_103f248f7a.this, intentPhoto);

		} catch (final ClassNotFoundException e) {
			return;
		}
	}
	
	
	// ----------------------------------------------------------------------------
	// Analytics
	// ----------------------------------------------------------------------------
	
	@Override
	protected String getActivityTitleForAnalytics() {
		return this.getString(R.string.Photogallery_1623083979_103f248f7a_activity_title);
	}
	
	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Index";
	}

	// ----------------------------------------------------------------------------
	// Setup Action Bar, allow up/home navigation
	// ----------------------------------------------------------------------------
	
	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}
	
	/**
	 * Returns a list of parent activity target class names from resources
	 */
	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	
	/**
	 * Is this a detail, child activity of a listing activity
	 */
	@Override
	protected boolean isDetailActivity() {
		return false;
	}
	
	@Override
	protected boolean isParentReachable() {
		return navHelper.isParentReachable(this, "material");
	}
	
	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_index_main);
	}

	// ----------------------------------------------------------------------------
	// Register wallpaper receiver
	// ----------------------------------------------------------------------------

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Register wallpaper receiver
		final IntentFilter wallpaperIntentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		super.registerReceiver(wallpaperReceiver, wallpaperIntentFilter);
		
		setToolbarTitle(R.string.Photogallery_1623083979_103f248f7a_activity_title);
		
		recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null) {
        	// Get a reference to the WindowManager
        	final WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);

        	// Get a reference to the Default Display
        	final Display display = wm.getDefaultDisplay();
        	
        	// Assume 3 columns at least
        	columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
        	spanCount = display.getWidth() / columnWidth;
        	
        	// Edge case, we need one more column to fill space
        	if (spanCount < (double) display.getWidth() / (double) columnWidth) {
        		spanCount++;
        	} 
        	
        	// Recompute the width so spanCount columns fill the display. 1000 / 4 = 250; landscape
        	// 1920x1080 gives 360, then 5 raised to 6, then 320.
        	columnWidth = display.getWidth() / spanCount;

        	
        	// Adapter changes never change the RecyclerView's own size, which lets it skip
        	// relayout on updates.
        	recyclerView.setHasFixedSize(true);
        	
        	switch (layoutType) {
        	case 0:
        		layoutManager = new LinearLayoutManager(this);
        		break;
        	case 1:
		        layoutManager = new GridLayoutManager(this, spanCount);
        		break;
        	default:
        		layoutManager = new LinearLayoutManager(this);
        	}
            recyclerView.setLayoutManager(layoutManager);
            
            adapter = new PhotoAdapter(this, columnWidth, this);
            
            if (layoutType == 1) {
            	recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0f));
            }
            
            recyclerView.setAdapter(adapter);
        }
        
		findViewById(R.id.contentAdLayout);
		AdManager.loadAds();
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		
		findViewById(R.id.contentAdLayout);
		AdManager.loadAds();
	}
	
	
	// ----------------------------------------------------------------------------
	// Unregister wallpaper receiver
	// ----------------------------------------------------------------------------

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Unregister wallpaper receiver
		super.unregisterReceiver(wallpaperReceiver);
	}
	
	
    // ----------------------------------------------------------------------------
	// Menu state handling
	// ----------------------------------------------------------------------------

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * Hook method to handle when a menu item was selected in the options menu.
	 */
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	// ----------------------------------------------------------------------------
	// MENU CONTEXT HANDLING
	// ----------------------------------------------------------------------------
		
	@Override
	public boolean onContextItemSelected(final MenuItem item) {
		// The item id holds the adapter position of the photo
		int index = item.getItemId();
		
		// Return imediately if we have no context-menu for this item
		if (index == -1) {
			return super.onContextItemSelected(item);
		}
		
		switch (item.getGroupId()) {
		case 1:
			if (wallpaperEnabled) {
				// The permission callback only receives the request code, so the code and photo
				// position are stored here for onRequestPermissionsResult to use.
				pendingRequestCode = WALLPAPER_PERMISSION_REQUEST;
				pendingPosition = index;

				if (ContextCompat.checkSelfPermission(this, 
								Manifest.permission.WRITE_EXTERNAL_STORAGE)
								!= PackageManager.PERMISSION_GRANTED) {
					
					// The listener requests the permission only for BUTTON_POSITIVE. Any other
					// button leaves the wallpaper unset.
					if (ActivityCompat.shouldShowRequestPermissionRationale(this, 
							Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						final String message = this.getString(R.string.file_save_permission_request);
						
						final DialogInterface.OnClickListener okClickListener = new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
								case DialogInterface.BUTTON_POSITIVE:
									ActivityCompat.requestPermissions(
											Photogallery_1623083979_103f248f7a.this,
											new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
											pendingRequestCode);									
									break;
								case DialogInterface.BUTTON_NEGATIVE:
									break;
								}
							}
						};
						
						final android.support.v7.app.AlertDialog.Builder alertDialogBuilder = 
								new android.support.v7.app.AlertDialog.Builder(Photogallery_1623083979_103f248f7a.this);
						
						// Set message
						alertDialogBuilder.setMessage(message);
						
						alertDialogBuilder.setPositiveButton(android.R.string.ok, okClickListener);
						alertDialogBuilder.setNegativeButton(android.R.string.cancel, okClickListener);
						alertDialogBuilder.create().show();
						
						return true;
					} else {
				        // No explanation needed, we can request the permission.
				        ActivityCompat.requestPermissions(
				        		Photogallery_1623083979_103f248f7a.this, 
				        		new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
				        		WALLPAPER_PERMISSION_REQUEST);	
				        
				        return true;
					}
				} else {
					// Permission already held, so set the wallpaper right away.
					this.setWallpaper(pendingPosition);
				}
				return true;
			}
			return true;
		case 2:
			return true;
		case 3:
			if (shareEnabled) {
				Intent sendIntent = null;
				if (shareEnabled) {
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("image/jpeg");
					
					String pathname = photoPath(index);
					if (pathname == "") {
						sendIntent = null;
					} else {
						// The asset path is appended to the provider authority, e.g.
						// .../FileAssetProvider/Photogallery_1623083979_103f248f7a/gallery_22/x.jpg.
						// The MIME type stays image/jpeg whatever the extension.
						final Uri shareUri = Uri.parse(
								"content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/"
										.concat(String.valueOf(pathname)));
						
						intent.putExtra(Intent.EXTRA_STREAM, shareUri);
						
						sendIntent = Intent.createChooser(intent, 
								getString(R.string.share_using));
					}
				}
				
				if (null != sendIntent) {
					this.startActivity(sendIntent);
				}
			}
			return true;
		default:
			return super.onContextItemSelected(item);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Other request codes belong to the base activity.
		if (requestCode != WALLPAPER_PERMISSION_REQUEST) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}
		
		// Set the wallpaper once storage permission was granted
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			this.setWallpaper(pendingPosition);
		}
	}

    /**
     * Called when the system detects that this Activity is now visible.
     */
	@Override
    public void onStart() {
        super.onStart();
    }
         
    /**
     * Called when the activity comes to the foreground.
     */
	@Override
    public void onResume() {
        super.onResume();
    }

	
	/**
     * Called when the activity goes into the background.
     */
	@Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Called when the system detects that this Activity is no longer visible.
     */
	@Override
    public void onStop() {
        super.onStop();
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    
    /**
     * Binds square thumbnails of thumbnailSize pixels and forwards clicks and context menus to the
     * activity.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {
    	private ImageCache imageLoader = null;
    	private final LayoutInflater inflater;
    	private ItemClickListener itemClickListener;
    	private int thumbnailSize;
    	Resources resources;
        String[] photoFiles;
    	int arrayResId = R.array.Photogallery_1623083979_103f248f7a_photo_index_files;
    	
    	public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
    		
    		ImageView imageView = null;
    		
    		private ItemClickListener clickListener;

    		public PhotoViewHolder(View v, final int imageViewDimension, final ItemClickListener itemClickListener) {
    			super(v);
    			
    			clickListener = itemClickListener;
    			
    			v.setOnClickListener(this);
    			
    			// With both actions off no context-menu listener is attached, so a long press
    			// shows nothing.
    			if (wallpaperEnabled || shareEnabled) {
    				v.setOnCreateContextMenuListener(this);
    			}
    			
    			imageView = (ImageView) v.findViewById(R.id.thumbnail);
    			
    			if (null != imageView) {
    				// LinearLayout.LayoutParams requires the thumbnail's parent in
    				// index_grid_entry to be a LinearLayout. Width and height are equal, making
    				// square cells.
    				final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageViewDimension, imageViewDimension);
    				
    				imageView.setLayoutParams(lp);
    			}
    		}

			@Override
			public final void onClick(View v) {
				if (this.clickListener != null) {
					// May be NO_POSITION (-1) during a layout change; it is passed on unchanged.
					final int index = getAdapterPosition();
					clickListener.onItemClick(index);
				}
			}

			// MENU CONTEXT HANDLING

			@Override
			public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
				final int index = getAdapterPosition();
				
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				
				if (wallpaperEnabled) {
					// Group ids 1 and 3 and the position used as item id must match the switch in
					// onContextItemSelected.
					menu.add(1, index, 0, R.string.photo_context_menu_wallpaper);
				}
				
				if (shareEnabled) {
					menu.add(3, index, 0, R.string.photo_context_menu_share);
				}
			}
    	}
    	
    	public PhotoAdapter(final Context context, 
    			final int imageViewDimension, final ItemClickListener itemClickListener) {
			this.inflater = LayoutInflater.from(context);
			this.imageLoader = ImageCache.getInstance(context);
			
	        resources = context.getResources();
	        photoFiles = resources.getStringArray(arrayResId);
			
	    	this.thumbnailSize = imageViewDimension;
	    	this.itemClickListener = itemClickListener;
    	}

    	
    	@Override
    	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
    			int viewType) {
    		// create a new view
    		View v = LayoutInflater.from(parent.getContext())
    				.inflate(R.layout.index_grid_entry, parent, false);
    		PhotoViewHolder vh = new PhotoViewHolder(v, thumbnailSize, itemClickListener);
    		return vh;
    	}

    	// Replace the contents of a view (invoked by the layout manager)
    	@Override
    	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;

            if (photoViewHolder != null && photoViewHolder.imageView != null) {
                // Thumbnails come from photo_index_files in the same asset folder that photoPath
                // uses.
                final String filename = "Photogallery_1623083979_103f248f7a/gallery_22/" + photoFiles[position]; 

                final ImageLoadRequest loadRequest = new ImageLoadRequest(photoViewHolder.imageView, filename);
                
                // Set a tag in case the
                // imageView got recycled
                // before a phto could be
                // decoded (i.e. this
                // ImageView is probably
                // already linked to
                // another filename).
                photoViewHolder.imageView.setTag(filename);
                
                final BitmapDrawable drawable = this.imageLoader.loadDrawable(filename, loadRequest);

                if (null != drawable) {
                    // Drawable is already available,
                    // show it right away.
                    photoViewHolder.imageView.setImageDrawable(drawable);

                    //clear tag so we know there's
                    // nothing more to be done for
                    // this view.
                    photoViewHolder.imageView.setTag(null);
                }
            }
    	}
    	
    	// Return the size of your dataset (invoked by the layout manager)
    	@Override
    	public final int getItemCount() {
    		return photoFiles.length;
    	}    	
	}

	/**
     * Broadcast receiver that receives the implicit
     * {@link Intent#ACTION_WALLPAPER_CHANGED} intent
     */
    final class WallpaperReceiver extends BroadcastReceiver {
    	
		@Override
		public final void onReceive(final Context context, final Intent intent) {
			// The chooser path in applyWallpaper never sets the flag, so a wallpaper set through
			// another app shows no toast here.
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				
				wallpaperPending = false;
			}
		}

    }

}
