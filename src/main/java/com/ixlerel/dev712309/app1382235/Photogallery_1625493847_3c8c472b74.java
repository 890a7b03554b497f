/*
 * Shows a grid of photo thumbnails taken from the app's assets, opens a detail screen when one is
 * tapped, and offers wallpaper and share actions from a long-press context menu. onCreate sizes
 * square cells so that whole columns fill the screen width, then IndexAdapter binds each entry of
 * a string-array resource to a ThumbnailHolder, which loads its image through ImageCache. Context
 * menu items carry the adapter position as the item id and the action as the group id, and
 * onContextItemSelected reads both back. For wallpaper, the position is stored in pendingPosition
 * before any storage-permission request, so onRequestPermissionsResult can resume with it. The
 * wallpaper is either streamed straight to WallpaperManager or copied to public Pictures storage,
 * registered with the media store and offered through a "set as" chooser; wallpaperPending, read
 * by a receiver that lives from onCreate to onDestroy, decides whether a success toast appears.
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

public class Photogallery_1625493847_3c8c472b74 extends AndromoActivity implements ItemClickListener {
    /**
     * These static flags are shared with the nested holder, which uses them to decide whether to
     * attach a context menu and which items to add. wallpaperEnabled is read from FeatureFlags
     * only once, when the class loads.
     */
    private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    private static boolean shareEnabled = true;
    private static AndromoActivity.ActivityHelper navHelper = new AndromoActivity.ActivityHelper();
    
    /**
     * Request code kept for the rationale dialog's later permission request; it is set to 2 so the
     * result reaches the matching case in onRequestPermissionsResult.
     */
    int pendingRequestCode;
    /**
     * Adapter position to act on once the permission result arrives, because that callback carries
     * no position of its own.
     */
    private int pendingPosition;
    protected RecyclerView recyclerView;
    IndexAdapter adapter;
    protected RecyclerView.LayoutManager layoutManager;
    int lastPosition = -1;
    private int savedIndex = -1;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * Set to true just before a direct WallpaperManager write and cleared when that write fails.
     * The receiver shows the success toast only while this is true and then clears it, so a
     * wallpaper change made elsewhere shows no toast.
     */
    private boolean wallpaperPending = false;
    private int columnWidth = 0;
    private int spanCount = 0;
    /**
     * A value of 1 selects a grid with spacing decoration; 0 or any other value selects a vertical
     * list.
     */
    private int layoutType = 1;

    private Uri exportImageFile(int position, boolean forWallpaper) {

        String assetPath = getPhotoPath(position);
        Uri sourceUri;
        String fileExtension, fileName;
        AssetFileDescriptor afd;
        File storagePath;
        String destPath = null;
        Uri destUri = null;
        File destFile = null;

        if (assetPath != "") {
            // Determine a file name and file extension
            sourceUri = Uri.parse(assetPath);
            if (sourceUri != null) {
                fileName = sourceUri.getLastPathSegment();
                // The extension keeps its dot, so "a.jpg" gives ".jpg".
                fileExtension = fileName.substring(fileName.lastIndexOf("."));

                if (forWallpaper) {
                    if (fileName == null || "".equals(fileName)) {
                        fileName = "wallpaper";
                        fileExtension = ".jpg";
                    } else {
                        fileExtension = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    }
                } else {
                    if (fileName == null || "".equals(fileName)) {
                        fileName = "image";
                        fileExtension = ".jpg";
                    }
                }

                // Prepare destination directory
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    storagePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Example Gallery");
                } else {
                    storagePath = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Example Gallery");
                }
                // Creates the gallery folder on the first export; the result of mkdirs is not
                // checked.
                if (!storagePath.exists()) {
                    storagePath.mkdirs();
                }
                destPath = storagePath.getAbsolutePath();

                // Get a unique (incremented) file name in the destination directory
                if (destPath != null) {
                    destPath = uniqueFileUri(destPath, fileName, fileExtension);
                }
                if (destPath != null) {
                    destUri = Uri.parse(destPath); // File URI
                    if (destUri != null) {
                        destFile = new File(destUri.getPath()); // File Path
                    }
                }

                if (destFile != null) {
                    try {
                        // Asset to real file by copying stream
                        afd = getResources().getAssets().openFd(assetPath);
                        copyAssetToFile(afd, destFile);

                        // Notify the media scanner about the new file
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destUri);
                        sendBroadcast(mediaScanIntent);
                    } catch (IOException e) {
                        // Unable to open file
                        e.printStackTrace();
                    }
                }
            }
        }

        return destUri;
    }

    // Convert File Uri to Content Uri
    private static Uri getMediaStoreUri(Context context, File file) {
        // Looks up the image row whose DATA column equals the absolute path and returns
        // images/media/<id>. If there is no row but the file exists, it inserts a row holding only
        // the path and returns the inserted Uri; otherwise it returns null.
        String path = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ", new String[] { path }, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else if (file.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            return null;
        }
    }

    private static String uniqueFileUri(String storagePath, String fileName, String fileExtension) {
        int index = 0;
        File file = new File(storagePath, fileName + fileExtension);
        while (file.exists()) {
            index++;
            file = new File(storagePath, fileName + index + fileExtension);
        }
        return "file://" + storagePath + File.separator + fileName + (index > 0 ? index : "") + fileExtension;
    }

    // Copies the asset into the given file and then closes the streams
    private static void copyAssetToFile(final AssetFileDescriptor afd, final File destFile) throws IOException {
        // Copies in 8 KB chunks until read returns -1. The finally block closes the input stream,
        // then the output stream, and any failure is printed and rethrown to the caller.
        byte[] buffer = new byte[8192];
        int read;
        BufferedInputStream fin = null;
        BufferedOutputStream fout = null;
        try {
            fin = new BufferedInputStream(afd.createInputStream());
            fout = new BufferedOutputStream(new FileOutputStream(destFile));
            while ((read = fin.read(buffer)) != -1)
                fout.write(buffer, 0, read);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (fin != null)
                    fin.close();
                if (fout != null)
                    fout.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Maps a position to an asset path under the gallery folder using the full-size photo_files
     * array. An empty entry gives "", which callers treat as "no photo". The position must lie
     * within the array's bounds.
     */
    private String getPhotoPath(int position) {
        String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1625493847_3c8c472b74_photo_files);
		return !"".equals(photoFiles[position]) ? ("Photogallery_1625493847_3c8c472b74/gallery_35/" + photoFiles[position]) : "";
	}
    
    /**
     * Writes the asset straight into WallpaperManager only below Gingerbread, and only when
     * WallpaperHelper does not prefer a chooser; in every other case it uses setAsWallpaper's
     * export-and-chooser path.
     */
    private void setWallpaper(int index){

    	// Sets an image from assets as wallpaper not saving the image to persistent storage
		if (wallpaperEnabled) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
				InputStream stream;
                String assetPath = getPhotoPath(index);
		        if (assetPath != "") {
		            try {
		                // Set before the write so that the WALLPAPER_CHANGED broadcast that
		                // follows produces the success toast.
		                wallpaperPending = true;
		                // Get input stream from asset
		                stream = getResources().getAssets().open(assetPath);
		                // Set wallpaper
		                WallpaperManager.getInstance(this).setStream(stream);
		                getActivityTitleForAnalytics();
		            } catch (IOException e) {
		            	wallpaperPending = false;
		                Toast.makeText(Photogallery_1625493847_3c8c472b74.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
		        }
		    }
			} else {
				setAsWallpaper(index);
			}
		}
    }
    
	/**
	 * Exports the asset to storage (named "wallpaper", since wallpaperEnabled is true here),
	 * converts it to a media-store content Uri and opens an ACTION_ATTACH_DATA chooser so the user
	 * can pick the app that sets it. If no activity can handle the chooser, it falls back to
	 * WallpaperHelper's picker when one exists, and otherwise to the same direct stream write used
	 * in setWallpaper.
	 */
	private void setAsWallpaper(int index) {

		// Sets an image shared from Intent as wallpaper after setting it first to persistent storage
		if (wallpaperEnabled) {
            String assetPath = getPhotoPath(index);
            if (assetPath != "") {
                // Copy asset to external storage
                Uri destUri = exportImageFile(index, wallpaperEnabled);
                Uri mediaUri = getMediaStoreUri(this, new File(destUri.getPath())); // Convert File Uri to Content Uri

                // Create default set as chooser
                if (mediaUri != null) {
                    Intent setAsIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                    setAsIntent.setDataAndType(mediaUri, "image/*");
                    setAsIntent.putExtra("mimeType", "image/*");
                    setAsIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION); // Temporary read and write permission
                    Intent chooserIntent = Intent.createChooser(setAsIntent, getString(R.string.set_as_chooser_title));
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try {
                        startActivity(chooserIntent);
                    } catch (ActivityNotFoundException e) {
                        // Launch legacy wallpaper picker
                        if (WallpaperHelper.hasFallback()) {
                            WallpaperHelper.showFallback(this);
                        } else {
                            // Revert to old method
                            try {
                                if (assetPath != "") {
                                    try {
                                        wallpaperPending = true;
                                        // Get input stream from asset
                                        InputStream stream = getResources().getAssets().open(assetPath);
                                        // Set wallpaper
                                        WallpaperManager.getInstance(this).setStream(stream);
                                        getActivityTitleForAnalytics();
                                    } catch (IOException ioException) {
                                        wallpaperPending = false;
                                        Toast.makeText(Photogallery_1625493847_3c8c472b74.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException np) {
                            }
                        }
                    }
                }
            }
		}
	}
	
	@Override
	public final void onItemClick(int position) {
		try {
			Intent detailActivity = new Intent(Photogallery_1625493847_3c8c472b74.this, Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625493847_3c8c472b74_Content"));
			detailActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			detailActivity.putExtra("index_position", position);
			ActivityLauncher.launch(this, detailActivity);
		} catch (ClassNotFoundException e) {
		}
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1625493847_3c8c472b74_activity_title);
	}
	
	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Index";
	}
	
	@Override
	protected boolean isParentReachable() {
		return navHelper.isParentReachable(this, "material");
	}
	
	@Override
	public String[] getParentClassNamesArray() {
	    return getResources().getStringArray(R.array.activity_000_classes);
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
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
    public boolean onContextItemSelected(MenuItem item) {

		Intent intent;
		int index = item.getItemId();
		if (index != -1) {
	        switch (item.getGroupId()) {
	        case 1:
	        	// Set as wallpaper
	        	if(wallpaperEnabled){
	        		// Both values are stored before the permission request so the rationale dialog
	        		// and onRequestPermissionsResult can still reach them after this method
	        		// returns.
	        		pendingRequestCode = 2;
	        		pendingPosition = index;
		        	// Without write permission, this either shows a rationale dialog whose OK
		        	// button makes the request, or requests it directly. Both paths use code 2,
		        	// and the wallpaper is then set in onRequestPermissionsResult. Pressing Cancel
		        	// in the dialog does nothing.
		        	if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
		        	    // Should we show an explanation?
		        	    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
		        	        // Show an explanation to the user, then request the permission again
		        	        String rationale = getString(R.string.file_save_permission_request);
		        	    	DialogInterface.OnClickListener permissionListener = new DialogInterface.OnClickListener() {
		        	    	    @Override
		        	    	    public void onClick(DialogInterface dialog, int which) {
		        	    	    	if (which == DialogInterface.BUTTON_POSITIVE) {
		        		        	    ActivityCompat.requestPermissions(Photogallery_1625493847_3c8c472b74.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, pendingRequestCode);
		        	    			}	
		        	    	    }
		        	    	};
		        	    	android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
		        	    	builder.setMessage(rationale).setPositiveButton(android.R.string.ok, permissionListener).setNegativeButton(android.R.string.cancel, permissionListener).create().show();
		        	    } else {
		        	        // No explanation needed, we can request the permission.
		        	        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
		        	    }
		        	} else {
			    		setWallpaper(pendingPosition);
		        	}
	        	}
	            return true;
	        case 2:
	            return true;
	        case 3:
	        	// Share
	        	if(shareEnabled){
				intent = null;
				if (shareEnabled) {
					// Shares the asset through the app's FileAssetProvider content Uri, with the
					// asset path appended after the authority, so no copy to storage is needed.
					// The MIME type is always image/jpeg, whatever the file's extension. An empty
					// path leaves intent null, and nothing is started.
					intent = new Intent(Intent.ACTION_SEND);
				    intent.setType("image/jpeg");
		            String assetPath = getPhotoPath(index);
				    if (assetPath != "") {
				    	intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider" + "/" + assetPath));
					    intent = Intent.createChooser(intent, getString(R.string.share_using));
				    } else {
				    	intent = null;
				    }
				}
		        if (intent != null) {
		        	startActivity(intent);
				}
	        	}
	            return true;
	        default:
	        }
		}
	    return super.onContextItemSelected(item);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	    // Receive wallpaper changes.
	    IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
	    // The receiver is registered here and unregistered in onDestroy, so it lives exactly as
	    // long as this activity instance.
	    registerReceiver(wallpaperReceiver, filter);
	    
		setToolbarTitle(R.string.Photogallery_1625493847_3c8c472b74_activity_title);
		// Get a recycler view to show content
	    recyclerView = (RecyclerView) this.findViewById(R.id.recycler);
		if (recyclerView != null) {
	    	Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	    	// Determine column width, columns count and column width again to completely fill a screen's width
	    	columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			spanCount = display.getWidth() / columnWidth;
			if (spanCount < (double)display.getWidth() / (double)columnWidth) {
				spanCount++;
			}
			columnWidth = display.getWidth() / spanCount;
			recyclerView.setHasFixedSize(true);
			// Add a layout manager
			switch (layoutType) {
			case 0: layoutManager = new LinearLayoutManager(this); break;
			case 1: layoutManager = new GridLayoutManager(this, spanCount); break;
			default: layoutManager = new LinearLayoutManager(this); break;
			}
			recyclerView.setLayoutManager(layoutManager);
			// Add a content adapter
			adapter = new IndexAdapter(this, columnWidth, this);
			if (layoutType == 1) {
				recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F)); // Set decoration for layout spacing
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
	public void onDestroy() {
		super.onDestroy();
	    // Unregister wallpaper change receiver
		unregisterReceiver(wallpaperReceiver);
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
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                	setWallpaper(pendingPosition);
                }
                return;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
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
	protected void setContentView() {
		setContentView(R.layout.photo_index_main);
	}
	
	/**
	 * Binds the photo_index_files array, and getItemCount is that array's length. Positions from
	 * this adapter are later used to index photo_files in getPhotoPath, so the two arrays must
	 * match in order and length.
	 */
	public static final class IndexAdapter extends RecyclerView.Adapter {

		Resources resources;
		int arrayResId = R.array.Photogallery_1625493847_3c8c472b74_photo_index_files;
		String[] photoFiles;
		private final LayoutInflater inflater;
		private ImageCache imageLoader = null;
		private int thumbnailSize;
		private ItemClickListener itemClickListener;
		
		public IndexAdapter(Context context, int thumbnailSize, ItemClickListener itemClickListener) {
			super();
			inflater = LayoutInflater.from(context);
			imageLoader = ImageCache.getInstance(context);
			resources = context.getResources();
			photoFiles = resources.getStringArray(arrayResId);
			this.thumbnailSize = thumbnailSize;
			this.itemClickListener = itemClickListener;
		}
		
		/**
		 * Attaches a click listener to the whole item, and a long-press menu as well when either
		 * feature is on. It also forces the thumbnail to a square of thumbnailSize.
		 */
		public static final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
			
			ImageView thumbnail = null;
			private ItemClickListener itemClickListener;
			
			public ThumbnailHolder(View itemView, int thumbnailSize, ItemClickListener itemClickListener) {
				super(itemView);
				this.itemClickListener = itemClickListener;
				itemView.setOnClickListener(this);
				if (wallpaperEnabled || shareEnabled) {
					itemView.setOnCreateContextMenuListener(this);
				}
				thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
				}
			}
			
			@Override
			public final void onClick(View v) {
				if (itemClickListener != null) {
					// The position is read at click time rather than stored at bind time, so it
					// stays correct after the adapter's contents shift.
					final int position = this.getAdapterPosition();
					itemClickListener.onItemClick(position);
				}
			}
			
			@Override
			public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
				final int position = this.getAdapterPosition();
			    menu.setHeaderTitle(R.string.photo_context_menu_title);
		        if (wallpaperEnabled) {
		            // These group ids match the cases in onContextItemSelected, and the item id
		            // carries the position of this row.
		            menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
		        }
		        if (shareEnabled) {
		        	menu.add(3, position, 0, R.string.photo_context_menu_share);
		        }
		    }    	
		}
	    
	    @Override
	    public final int getItemCount() {
			return photoFiles.length;
		}
	    
	    @Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
	    	// Get the UI component
	    	ThumbnailHolder thumbHolder = (ThumbnailHolder) holder;
	    	// Get image from Asset
	    	if (thumbHolder != null && thumbHolder.thumbnail != null) {
	            // Built from the index array, so thumbnails come from photo_index_files while
	            // wallpaper and share use photo_files at the same position.
	            String assetPath = "Photogallery_1625493847_3c8c472b74/gallery_35/" + photoFiles[position];
	    		ImageLoadRequest loadRequest = new ImageLoadRequest(thumbHolder.thumbnail, assetPath);
	            // Tag the view with its asset path so a reused view can be recognized
		    	thumbHolder.thumbnail.setTag(assetPath);
			    // When the cache returns a drawable, it is shown at once and the tag is cleared.
			    // When it returns null, the path tag is left in place for loadRequest.
			    BitmapDrawable cachedBitmap = imageLoader.loadDrawable(assetPath, loadRequest);
			    if (cachedBitmap != null) {
					thumbHolder.thumbnail.setImageDrawable(cachedBitmap);
					thumbHolder.thumbnail.setTag(null);
			    }
	    	}
	    }
	    
		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
	        // Inflating with the parent but not attaching gives the root layout params suited to
	        // the RecyclerView without adding the view twice.
	        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
	        ThumbnailHolder holder = new ThumbnailHolder(layout, thumbnailSize, itemClickListener);
	        return holder;
		}
	}
	
    /**
     * Declared as an inner, non-static class so it can read and clear the activity's
     * wallpaperPending.
     */
    final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
        	// The toast appears only for wallpaper changes this activity started through a direct
        	// write.
        	if (wallpaperPending) {
        		Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
        		wallpaperPending = false;
        	}
        }
    }

}
