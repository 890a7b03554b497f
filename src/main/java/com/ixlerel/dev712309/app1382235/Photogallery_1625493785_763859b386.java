/*
 * Shows the app's bundled asset photos as a RecyclerView grid of square thumbnails and routes taps
 * and context-menu choices to viewing, wallpaper or sharing. A tap passes the adapter position to
 * onItemClick, which starts the content activity with that index. The wallpaper action first makes
 * sure WRITE_EXTERNAL_STORAGE is granted, keeping the chosen index in pendingPhotoIndex across the
 * asynchronous permission request. It then either copies the asset into the public Pictures folder
 * and offers it through an ACTION_ATTACH_DATA chooser, or streams it straight into
 * WallpaperManager. The wallpaperPending flag is shared with WallpaperReceiver, which is
 * registered in onCreate and unregistered in onDestroy, so that a success toast follows only a
 * direct setStream call.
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
import android.provider.MediaStore.Images.Media;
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

/**
 * An activity showing the photos of the gallery as a grid of thumbnails.
 * Touching a thumbnail opens {@link Photogallery_1625493785_763859b386_Content}
 * at that index; the context menu sets a photo as wallpaper or shares it.
 */
public class Photogallery_1625493785_763859b386 extends com.ixlerel.dev712309.app1382235.AndromoActivity implements ItemClickListener {
	
	/**
	 * Static so the static nested ThumbnailHolder can read it. It is computed once when the class
	 * loads and gates the wallpaper menu entry, setAsWallpaper and setAsImage.
	 */
	private static boolean wallpaperEnabled = !com.ixlerel.dev712309.app1382235.FeatureFlags.isWallpaperDisabled();
	/**
	 * Gates the share menu entry. When either this flag or wallpaperEnabled is true, each
	 * thumbnail registers a context-menu listener.
	 */
	private static boolean shareEnabled = true;
	/**
	 * Shared by all instances and used only by isParentReachable.
	 */
	private static AndromoActivity.ActivityHelper navHelper = new AndromoActivity.ActivityHelper();

	/**
	 * Set to 2 before requesting permission. onRequestPermissionsResult compares against the
	 * literal 2, so the two values must stay equal.
	 */
	int permissionRequestCode;
    /**
     * Photo index remembered between the permission request and its result callback. Both the
     * granted path and onRequestPermissionsResult read it.
     */
    private int pendingPhotoIndex;

    int pendingIndex = -1;
    private int savedIndex = -1;
    /**
     * Set to true right before a direct WallpaperManager.setStream call and reset when that call
     * throws. WallpaperReceiver clears it after showing the toast, so later wallpaper changes made
     * outside this activity produce no message.
     */
    private boolean wallpaperPending = false;

    /**
     * A single final instance, so the same object that is registered in onCreate is the one
     * unregistered in onDestroy.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    
    /** Returns a file:// URI for a file in the directory whose name is not taken yet. */
    private static String buildUniqueUri(String directoryPath, String base, String extension) {
    	String file = base + extension;
		File mFile = new File(directoryPath, file);
		// Counts up until it finds a free name. For example, with base "wallpaper" and ".jpg" it
		// tries wallpaper.jpg, then wallpaper1.jpg, wallpaper2.jpg, and so on.
		int i = 0;
    	while (mFile.exists()) {
    		i++;
    		file = base + i + extension;
    		mFile = new File(directoryPath, file);
    	}    	
    	return "file://" + directoryPath + File.separator + file;
    }
   
    /**
     * Returns a content URI for the file. It reuses the existing MediaStore row whose DATA column
     * matches the absolute path, inserts a new row with only DATA when none matches but the file
     * exists, and returns null otherwise.
     */
    private static Uri insertMediaStoreImage(Context context, File file) {
		String filePath = file.getAbsolutePath();
		ContentResolver cr = context.getContentResolver();
		Cursor cursor = cr.query(Media.EXTERNAL_CONTENT_URI, new String[] { Media._ID }, Media.DATA + "=? ", new String[] { filePath }, null);
		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor.getColumnIndex(Media._ID));
			return Uri.withAppendedPath(Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
		} else if (file.exists()) {
			ContentValues values = new ContentValues();
			values.put(Media.DATA, filePath);
			return context.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
		} else {
			return null;
		}	
	}
	
	/**
	 * Streams the asset into destFile in 8 KB chunks. An IOException is printed and rethrown, and
	 * the finally block closes whichever streams were opened.
	 */
	private static void copyAssetToFile(AssetFileDescriptor afd, File destFile) throws IOException {
		InputStream input = null;
		OutputStream output = null;
		try {
				byte b[] = new byte[8192];
				int retval;
				input = new BufferedInputStream(afd.createInputStream());
				output = new BufferedOutputStream(new FileOutputStream(destFile));
				// read returns -1 at end of stream. Only retval bytes are written because the last
				// chunk is usually shorter than the buffer.
				while ((retval = input.read(b)) != -1) {
					output.write(b, 0, retval);
				}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {						
				if (input != null) input.close();
				if (output != null) output.close();
			} catch (IOException e) {
					e.printStackTrace();
					throw e;
			}
		}
	}	
	
    private Uri copyAssetToPictures(int index, boolean isWallpaper) {
		String assetFilename = getPhotoPath(index);
		if (assetFilename != "") {
			Uri assetUri = Uri.parse(assetFilename);
			if (assetUri != null) {
				File targetFile = null;
				String path = assetUri.getLastPathSegment();
				// Assumes the asset's last path segment contains a dot, because substring(-1)
				// would throw. For example, "sunset.jpg" gives ".jpg".
				String extension = path.substring(path.lastIndexOf("."));
				String filename = "image";		
				// For a wallpaper the copy is named "wallpaper" plus the asset's extension. For
				// example, "sunset.jpg" becomes wallpaper.jpg, or wallpaper1.jpg if that name
				// exists.
				if (isWallpaper) {
					if (path != null && !"".equals(path)) {
						extension = path.substring(path.lastIndexOf("."));
						filename = "wallpaper";	
					} else {
						filename = "wallpaper";	
						extension = ".jpg";
					}
				}else {
					if (path != null && !"".equals(path)) {				
						filename = path;
					} else {
						filename = "image";
						extension = ".jpg";
					}
				}
	
				File mediaDir = null;				
				// getExternalStoragePublicDirectory exists only from API 8. Older releases build
				// the same Pictures path by hand.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					mediaDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Sample Studio");
				} else {				
					mediaDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Sample Studio");
				}
			    // mkdirs also creates missing parent directories, so the unique-name search and
			    // the copy have a folder to write into.
			    if (!mediaDir.exists()) {
		            mediaDir.mkdirs();
		        }
			    String directoryPath = mediaDir.getAbsolutePath();
			    String uriString = null;
				if (directoryPath != null) {
					uriString = buildUniqueUri(directoryPath, filename, extension);
				}
					
				Uri targetUri = null;
				if (uriString != null) {
					targetUri = Uri.parse(uriString);					
					if (targetUri != null) {
						targetFile = new File(targetUri.getPath());		
					}
				}
			
				if (targetFile != null) {			
					AssetFileDescriptor afd;
					try {
						afd = getResources().getAssets().openFd(assetFilename);
						copyAssetToFile(afd, targetFile);
						
						// The scan broadcast makes the new file visible to gallery apps and to
						// MediaStore queries.
						Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, targetUri);
						sendBroadcast(intent);
					} catch (IOException e) {
						e.printStackTrace();
					}			
				}
				
				return targetUri;
			}
		}
		return null;
	}
    
    /**
     * Maps a grid position to an asset-relative path under the gallery folder, using the
     * photo_files array. The adapter draws thumbnails from the photo_index_files array at the same
     * position, so both arrays must list photos in the same order. Returns an empty string when
     * the entry is empty.
     */
    private String getPhotoPath(int photoFileIndex) {
		String photoPath = "";
		String filename = getResources().getStringArray(R.array.Photogallery_1625493785_763859b386_photo_files)[photoFileIndex];
		if (filename != "") {
			photoPath = "Photogallery_1625493785_763859b386/gallery_28/" + filename;									
		}
		return photoPath;
    }
    
    private void setAsWallpaper(int index) {  
    	if (wallpaperEnabled) {
	    	// From Gingerbread on, or when the helper prefers a chooser, the user picks the
	    	// handling app. Otherwise the asset is streamed straight into the system wallpaper.
	    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
				setAsImage(index);
			} else {
				String assetFilename = getPhotoPath(index);
				if (assetFilename != "") {
					try {
						// Raised before setStream so that WallpaperReceiver, which fires on
						// ACTION_WALLPAPER_CHANGED, knows the change came from here and shows the
						// success toast.
						wallpaperPending = true;
						InputStream inputStream = getResources().getAssets().open(assetFilename);
						WallpaperManager.getInstance(Photogallery_1625493785_763859b386.this).setStream(inputStream);
						
						getActivityTitleForAnalytics();
						
					} catch (IOException e1) {
						// Cleared on failure so that a later, unrelated wallpaper change does not
						// show a success toast.
						wallpaperPending = false;
						Toast.makeText(Photogallery_1625493785_763859b386.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
	    	}
    	}
    }
    
    /**
     * Copies the photo into Pictures, registers it in MediaStore, and offers it through an
     * ACTION_ATTACH_DATA ("set as") chooser. If no activity handles the chooser, it falls back to
     * the helper or to setting the wallpaper directly.
     */
    private void setAsImage(int index) {

    	if (wallpaperEnabled) {
	    	String assetFilename = getPhotoPath(index);
			if (assetFilename != "") {
				// The wallpaperEnabled guard above makes this argument true here, so the copy
				// always gets the "wallpaper" file name.
				Uri wallpaperUri = copyAssetToPictures(index, wallpaperEnabled);
				
				File wallpaperFile = new File(wallpaperUri.getPath());
				
				wallpaperUri = insertMediaStoreImage(this, wallpaperFile);
				
				if (wallpaperUri != null) {
					Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);		
					intent.setDataAndType(wallpaperUri, "image/*");
					intent.putExtra("mimeType", "image/*");
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
	        		Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
	        		// NEW_TASK launches the chooser in its own task.
	        		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        		
	        		getActivityTitleForAnalytics();
	        		
	        		try {
	        			startActivity(chooser);
					} catch (ActivityNotFoundException ex) {
						// no app handles the chooser, so set the wallpaper directly
						if (WallpaperHelper.hasFallback()) {															
							// When the helper offers its own fallback, it takes over and the asset
							// is not streamed here.
							WallpaperHelper.showFallback(Photogallery_1625493785_763859b386.this);
						} else {
							try {	
								if (assetFilename != "") {
					    			try {
					    				// Same direct setStream path as setAsWallpaper, including
					    				// raising and resetting wallpaperPending.
					    				wallpaperPending = true;
										InputStream inputStream = getResources().getAssets().open(assetFilename);
										WallpaperManager.getInstance(Photogallery_1625493785_763859b386.this).setStream(inputStream);
										
										getActivityTitleForAnalytics();
										
									} catch (IOException e1) {
										wallpaperPending = false;
										Toast.makeText(Photogallery_1625493785_763859b386.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
									}
					    			
					    		}
							} catch (NullPointerException e) {
							}
						}
					}
				} 
			} 
    	}
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_index_main);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registered for every instance and paired with the unregisterReceiver call in onDestroy.
		IntentFilter filter =  new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, filter);			
		// set toolbar title
		setToolbarTitle(R.string.Photogallery_1625493785_763859b386_activity_title);
		 		
		recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null) {

		WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		// Picks a column width of at most a third of the shorter side, then rounds the column
		// count up and spreads the width evenly. For example, on a 1000x1920 display the width is
		// 333, the count is 1000/333 = 3, which rounds up to 4 because 1000/333.0 > 3, and the
		// final width is 1000/4 = 250.
		columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
		columnCount = display.getWidth() / columnWidth;				
		if (columnCount < display.getWidth() / (double)columnWidth) {							
			columnCount++;
		}
		columnWidth = display.getWidth() / columnCount;

        recyclerView.setHasFixedSize(true);
        // layoutType is fixed at 1, so a grid with columnCount columns is used. Value 0 and any
        // other value give a single-column list.
        switch (layoutType) {
            case 0:
                layoutManager = new LinearLayoutManager(this);
                break;
            case 1:
                layoutManager = new GridLayoutManager(this, columnCount);
                break;
            default:
                layoutManager = new LinearLayoutManager(this);
                break;
        }
        recyclerView.setLayoutManager(layoutManager);

        // The adapter gets the computed width so each thumbnail is square, and gets this activity
        // as the click target.
        adapter = new IndexAdapter(this, columnWidth, this);
        if (layoutType == 1) {
            // Spacing is added only between grid cells, never in the list layout.
            recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0f));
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
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        findViewById(R.id.contentAdLayout);
        AdManager.loadAds();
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
    protected String getActivityTypeForAnalytics() {
    	return "Photo Index";
    }

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1625493785_763859b386_activity_title);
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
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
    
    /**
     * Loads the content activity by its class name and passes the position as "index_position".
     * CLEAR_TOP brings an existing instance forward instead of stacking another one. If the class
     * cannot be found, the tap does nothing.
     */
    @Override
    public final void onItemClick(int index) {
		Context context = Photogallery_1625493785_763859b386.this;
		try {
			Class<?> contentActivityClass = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625493785_763859b386_Content");
			Intent intent = new Intent(context, contentActivityClass);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("index_position", index);
			ActivityLauncher.launch(this, intent);
		} catch (ClassNotFoundException e) {
		}
	}
    
    @Override
	public void onDestroy() {
    	super.onDestroy();
    	// Undoes the registration made in onCreate. Without it the receiver would leak past the
    	// activity.
    	unregisterReceiver(wallpaperReceiver);
	}

	/**
	 * Static, so it holds no reference to the activity. Clicks reach the activity only through the
	 * ItemClickListener passed in.
	 */
	public static final class IndexAdapter extends RecyclerView.Adapter<IndexAdapter.ThumbnailHolder> {
		
		private final LayoutInflater inflater;
    	private ImageCache imageLoader = null;	    		    	
    	String[] photoFiles;
    	/**
    	 * Thumbnail file names. The list length sets the item count, and each position is also
    	 * used as the index into getPhotoPath.
    	 */
    	int photoFilesArrayId = R.array.Photogallery_1625493785_763859b386_photo_index_files;
		Resources resources;
		private int columnWidth;
		private ItemClickListener clickListener;

        public IndexAdapter(Context context, int cItemWidth, ItemClickListener clickListener) {
			super();
			inflater = LayoutInflater.from(context);
			imageLoader = ImageCache.getInstance(context);
			resources = context.getResources();
			photoFiles = resources.getStringArray(photoFilesArrayId);
			columnWidth = cItemWidth;
            this.clickListener = clickListener;
		}

        @Override
        public int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public void onBindViewHolder(ThumbnailHolder vh, int position) {
            if (vh == null) return;
            if (vh.thumbnail == null) return;
            // Thumbnails are read from the same asset folder that getPhotoPath uses.
            String photoFile = "Photogallery_1625493785_763859b386/gallery_28/" + photoFiles[position];
            ImageLoadRequest imageLoadRequest = new ImageLoadRequest(vh.thumbnail, photoFile);
            // The tag records the requested path before loadDrawable runs. It is cleared only when
            // the cache returns a bitmap right away, so a non-null tag marks a thumbnail whose
            // load was handed to the ImageLoadRequest.
            vh.thumbnail.setTag(photoFile);
            BitmapDrawable cachedBitmap = imageLoader.loadDrawable(photoFile, imageLoadRequest);
            if (cachedBitmap != null) {
                vh.thumbnail.setImageDrawable(cachedBitmap);
                vh.thumbnail.setTag(null);
            }
        }

        @Override
        public IndexAdapter.ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);
            // Every holder receives the same column width and listener, so all cells share one
            // size and click handling.
            ThumbnailHolder vh = new ThumbnailHolder(v, columnWidth, clickListener);
            return vh;
        }

		public static final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
                View.OnCreateContextMenuListener {

			ImageView thumbnail = null;
            private ItemClickListener clickListener;

            public ThumbnailHolder(View v, int cItemWidth, ItemClickListener clickListener) {
                super(v);
                this.clickListener = clickListener;
                v.setOnClickListener(this);
                // No context menu is attached when both wallpaper and share are disabled.
                if (wallpaperEnabled || shareEnabled) {
					v.setOnCreateContextMenuListener(this);
				}
                thumbnail = (ImageView) v.findViewById(R.id.thumbnail);
                if (thumbnail != null)  {

                    // The thumbnail is forced to a square cItemWidth by cItemWidth. This uses
                    // LinearLayout parameters to match the thumbnail's parent in the entry layout.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(cItemWidth, cItemWidth);
                    thumbnail.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onClick(View v) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while an item's
                // position is not known, and that value is passed on unchanged.
                int position = getAdapterPosition();
                if (clickListener != null) clickListener.onItemClick(position);
            }

			@Override
			public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
				int position = getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (wallpaperEnabled) {
					// Group 1 means wallpaper and group 3 means share. The item id carries the
					// adapter position, which onContextItemSelected reads back as the photo index.
					menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
				}
				if (shareEnabled) {
					menu.add(3, position, 0,  R.string.photo_context_menu_share);
				}
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/**
	 * An inner, non-static class so it can read and clear the activity's wallpaperPending flag.
	 */
	final class WallpaperReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}
										
	// set wallpaper or share image when the user selects it from the context menu
	@Override
	public boolean onContextItemSelected(final MenuItem item) {
        final int groupId = item.getGroupId();
        int index = item.getItemId();
        // An item id of -1 is the NO_POSITION value that a holder can record, so no photo index is
        // available and the item is passed to super.
        if (index == -1) {
            return super.onContextItemSelected(item);
        }
        boolean success = false;
        switch (groupId)
        {
            case 1:
                if (wallpaperEnabled) {
                    // The request code must match the 2 checked in onRequestPermissionsResult. The
                    // index is saved first because the permission result arrives later.
                    permissionRequestCode = 2;
                    pendingPhotoIndex = index;
                    int permissionCheck = ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // Write permission is needed because setAsImage copies the photo into the
                    // public Pictures folder.
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        // Shows a rationale dialog first. OK sends the permission request, and
                        // Cancel leaves the action undone.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            String message = getString(R.string.file_save_permission_request);
                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        ActivityCompat.requestPermissions(Photogallery_1625493785_763859b386.this,
                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                permissionRequestCode);
                                    }
                                }
                            };
                            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                            builder.setMessage(message)
                                    .setPositiveButton(android.R.string.ok, listener)
                                    .setNegativeButton(android.R.string.cancel, listener);
                            builder.create().show();
                        } else {
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    permissionRequestCode);
                        }
                    } else {
                        // Permission is already held, so the wallpaper is set at once using the
                        // index just saved.
                        setAsWallpaper(pendingPhotoIndex);
                    }
                }
                success = true;
                break;
            case 3: // share image
                if (shareEnabled) {
                    Intent intent = null;
                    if (shareEnabled) {
                        intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/jpeg");
                        String imagePath = getPhotoPath(index);
                        if (imagePath != "") {
                            // The image is shared through the app's FileAssetProvider content URI
                            // built from the asset path, so no file copy is made. The chooser
                            // title comes from share_using.
                            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/".concat(String.valueOf(imagePath))));
                            intent = Intent.createChooser(intent, getString(com.ixlerel.dev712309.app1382235.R.string.share_using));

                        } else {
                            intent = null;
                        }
                    }
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
                success = true;
                break;
            // Group 2 is consumed as handled with no action.
            case 2:
                success = true;
                break;
            default:
                success = super.onContextItemSelected(item);
        }
        return success;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only the wallpaper flow uses code 2. A grant resumes it with the index saved before the
        // request, and a denial or an empty result leaves it undone.
        if (requestCode == 2) {

            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setAsWallpaper(pendingPhotoIndex);
            }
            return;
        }

        // Any other request code is passed to the base activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    Photogallery_1625493785_763859b386.IndexAdapter adapter;

    /**
     * Set in onCreate from the display size and passed to the adapter as the square thumbnail
     * size.
     */
    private int columnWidth = 0;
    private int columnCount = 0;
    /**
     * 1 selects the grid layout and the spacing decoration in onCreate.
     */
    private int layoutType = 1;


}
