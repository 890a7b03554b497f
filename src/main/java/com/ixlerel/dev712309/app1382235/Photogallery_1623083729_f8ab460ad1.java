/*
 * Shows a fixed set of gallery photos as a thumbnail grid, opens a detail screen when one is
 * tapped, and offers a long-press menu to set a photo as wallpaper or share it. In onCreate the
 * grid is sized from the display, and PhotoAdapter loads each thumbnail through ImageCache;
 * PhotoViewHolder sends taps back to the activity and builds the context menu, putting the adapter
 * position in each item id. onContextItemSelected checks the storage permission and then calls
 * setWallpaper, using pendingPosition and pendingRequestCode, which onRequestPermissionsResult
 * reads back. setWallpaper either copies the asset into public Pictures and opens an "attach data"
 * chooser, or streams the asset to WallpaperManager, with WallpaperReceiver confirming success by
 * toast.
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
import java.io.OutputStream;

/**
 * Activity for the photo index; it passes itself to the adapter as the ItemClickListener, so
 * thumbnail taps come back to onItemClick with the tapped position.
 */
public class Photogallery_1623083729_f8ab460ad1 extends AndromoActivity implements ItemClickListener {	
	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	PhotoAdapter adapter;
	/**
	 * Static, so one helper is shared by every instance of this screen; it is read only by
	 * isParentReachable.
	 */
	private static AndromoActivity.ActivityHelper navHelper = new AndromoActivity.ActivityHelper();
	int lastPosition = -1;
	private int savedIndex = -1;	
	/**
	 * Set to true just before a wallpaper stream is handed to WallpaperManager, and cleared after
	 * the receiver's toast or on an IOException, so the success toast appears only for wallpaper
	 * changes this screen started.
	 */
	private boolean wallpaperPending = false;
	/**
	 * An inner class, so the receiver reads and clears wallpaperPending on this activity instance.
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
	/**
	 * Both are derived in onCreate from the display size; columnWidth also becomes the square
	 * thumbnail size.
	 */
	private int columnWidth = 0;
	private int spanCount = 0;
	/**
	 * 1 selects the grid layout and spacing decoration, 0 or any other value a vertical list;
	 * nothing shown here changes it.
	 */
	private int layoutType = 1;
	/**
	 * Static because the static nested PhotoViewHolder reads it; it is evaluated once, when the
	 * class is loaded.
	 */
	private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
	private static boolean shareEnabled = true;
	/**
	 * Stored before a permission request so the rationale dialog and onRequestPermissionsResult
	 * know which request code and which photo the grant belongs to.
	 */
	int pendingRequestCode;
	private int pendingPosition;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set up the broadcast receiver for notifying user when wallpaper was set
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Registered here and unregistered in onDestroy; the two calls must stay paired across the
		// activity lifetime.
		registerReceiver(wallpaperReceiver, filter);
		
		setToolbarTitle(R.string.Photogallery_1623083729_f8ab460ad1_activity_title);		
		
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null) {    
            
            final Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
            // A column is a third of the shorter screen side, e.g. on a 1080x1920 portrait screen
            // min(360, 640) = 360.
            columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            
            // Rounds the column count up so the screen is filled: on 1920x1080 landscape,
            // columnWidth is 360, 1920/360 gives 5 but 5.33 as a double, so ncol becomes 6.
            int ncol = display.getWidth() / columnWidth;
            if (ncol < display.getWidth() / (double) columnWidth) {
                ncol++;
            }
            
            spanCount = ncol;
            // Shrinks the column so ncol columns fit the width, e.g. 1920/6 = 320; in portrait
            // 1080/3 stays 360.
            columnWidth = display.getWidth() / ncol;
 
            // The item count comes from a fixed resource array, so item changes never resize the
            // RecyclerView.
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
          
            // The adapter gets the column width as the square thumbnail size and this activity as
            // its click listener.
            adapter = new PhotoAdapter(this, columnWidth, this);
            
            // Spacing is added only for the grid layout; a list layout gets no decoration.
            if (layoutType == 1) {
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            }

            recyclerView.setAdapter(adapter);
        }
        
        findViewById(R.id.contentAdLayout);
        // Ads are loaded at creation and again in onDelayedAdLoad.
        AdManager.loadAds();
	}
	
	@Override
    public void onDelayedAdLoad() {
	    super.onDelayedAdLoad();
        findViewById(R.id.contentAdLayout);
        AdManager.loadAds();
	}
	
    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1623083729_f8ab460ad1_activity_title);
    }

	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_index_main);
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
    protected boolean isParentReachable() {
        final String defaultTheme = "material";
        // The "material" theme name is the default the shared helper uses when deciding whether
        // the parent screen can be reached.
        return navHelper.isParentReachable(this, defaultTheme);
    }
	
	@Override
	public void onItemClick(int pos) {
        try {
            // The detail activity is looked up by name at run time; if the class cannot be found,
            // the tap does nothing.
            Class contentClass = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1623083729_f8ab460ad1_Content");
            Intent it = new Intent(this, contentClass);
            // With CLEAR_TOP, a detail activity already in the task is brought forward and the
            // activities above it are removed, instead of stacking another copy.
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The detail screen receives the tapped position under "index_position", which may be
            // -1 if the holder had no adapter position.
            it.putExtra("index_position", pos);
            ActivityLauncher.launch(this, it);
        }
        catch (ClassNotFoundException cnf) {
        }

	}
	
	/**
	 * Static nested adapter that reads the thumbnail file names once in its constructor; the item
	 * count is the length of that array.
	 */
	public static final class PhotoAdapter extends RecyclerView.Adapter {
	    Resources resources;
	    String[] photoFiles;
	    private final LayoutInflater inflater;
	    private ItemClickListener itemClickListener;
	    private ImageCache imageLoader = null;
	    /**
	     * Thumbnails come from this index array, while getPhotoPath reads a separate photo array
	     * at the same position, so that array needs an entry for every thumbnail position.
	     */
	    int arrayResId = R.array.Photogallery_1623083729_f8ab460ad1_photo_index_files;
	    private int thumbnailSize;

	    public PhotoAdapter(Context context, int thumbnailSize,
	            ItemClickListener itemClickListener) {
	        inflater = LayoutInflater.from(context);
	        imageLoader = ImageCache.getInstance(context);	        
	        resources = context.getResources();
	        photoFiles = resources.getStringArray(arrayResId);	        
	        this.thumbnailSize = thumbnailSize;
	        this.itemClickListener = itemClickListener;
	    }

	    @Override
	    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
	            int itemType) {
	        // The parent is passed so the row gets proper layout params, but attachToRoot is false
	        // because RecyclerView attaches the view itself.
	        View v = LayoutInflater.from(viewGroup.getContext()).inflate(
	                R.layout.index_grid_entry, viewGroup, false);
	        return new PhotoViewHolder(v, thumbnailSize, itemClickListener);
	    }

	    @Override
	    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
	            int position) {
	        PhotoViewHolder holder = (PhotoViewHolder) viewHolder;

	        if (holder == null || holder.thumbnail == null) {
	            return;
	        }

	        // Asset path relative to the assets root, built from the shared gallery folder and
	        // this position's file name.
	        String photoFile = "Photogallery_1623083729_f8ab460ad1/gallery_40/" + photoFiles[position]; 
            ImageLoadRequest request = new ImageLoadRequest(holder.thumbnail, photoFile);	        
	        // The tag records which path the recycled view is waiting for; the request object
	        // holds the same view and path for the cache.
	        holder.thumbnail.setTag(photoFile);

	        BitmapDrawable image = imageLoader.loadDrawable(photoFile, request);
	        if (image != null) {
	            // When the cache returns a drawable at once it is shown directly, and the tag is
	            // cleared because nothing is pending.
	            holder.thumbnail.setImageDrawable(image);
	            holder.thumbnail.setTag(null);
	        }
	    }

	    @Override
	    public int getItemCount() {
	        return photoFiles.length;
	    }

	    /**
	     * Holder that sizes its thumbnail as a square, forwards clicks, and adds the context menu
	     * only when at least one menu entry can appear.
	     */
	    public static final class PhotoViewHolder extends RecyclerView.ViewHolder
	            implements View.OnClickListener, View.OnCreateContextMenuListener {
	        ImageView thumbnail = null;
	        private ItemClickListener clickListener;

	        public PhotoViewHolder(View itemView, int thumbnailSize,
	                ItemClickListener clickListener) {
	            super(itemView);
	            this.clickListener = clickListener;
	            itemView.setOnClickListener(this);
	            if (wallpaperEnabled || shareEnabled) {
	                itemView.setOnCreateContextMenuListener(this);
	            }
	            thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
	            if (thumbnail != null) {
	                // Width and height are both thumbnailSize, so each cell is a square as wide as
	                // one grid column.
	                thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
	            }                
	        }

	        @Override
	        public void onClick(View v) {
	            if (clickListener != null) {
	                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a layout
	                // is pending; that value is passed on unchanged.
	                final int itemPosition = getAdapterPosition();
	                clickListener.onItemClick(itemPosition);
	            }
	        }

            @Override
            public void onCreateContextMenu(ContextMenu menu, View v,
                    ContextMenu.ContextMenuInfo menuInfo) {
                // The item id carries the adapter position and the group id the action (1
                // wallpaper, 3 share); onContextItemSelected decodes both.
                final int itemPositon = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);

                // Group 1: set as wallpaper
                if (wallpaperEnabled) {
                    menu.add(1, itemPositon, 0,
                            R.string.photo_context_menu_wallpaper);
                }
                
                // Group 3: share
                if (shareEnabled) {
                    menu.add(3, itemPositon, 0,
                            R.string.photo_context_menu_share);
                }
            }	        
	    }
	}
	
	@Override
    public boolean onContextItemSelected(MenuItem item) {
        // The item id is the adapter position set in onCreateContextMenu; -1 skips the switch and
        // goes to the superclass.
        final int pos = item.getItemId();
        if (pos != -1) {
            switch (item.getGroupId()) {
            case 2:
                return true;

            // Set as wallpaper
            case 1:
                if (wallpaperEnabled) {

                    // Request code 2 is the value onRequestPermissionsResult checks, and
                    // pendingPosition is kept so the photo is still known after the permission
                    // dialog.
                    pendingRequestCode = 2;
                    pendingPosition = pos;

                    // When storage permission is already granted, the wallpaper is set at once
                    // with no dialog.
                    if (ContextCompat.checkSelfPermission(this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                                    PackageManager.PERMISSION_GRANTED) {
                        // Should we show an explanation?
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            String msg = getString(R.string.file_save_permission_request);

                            // Show an explanation to the user *asynchronously* -- don't block
                            // this thread waiting for the user's response! After the user
                            // sees the explanation, try again to request the permission.
                            DialogInterface.OnClickListener onClickListener =
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialog, int which) {
                                            // Only the positive button requests the permission;
                                            // cancel closes the dialog and no wallpaper is set.
                                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                                ActivityCompat.requestPermissions(
                                                        Photogallery_1623083729_f8ab460ad1.this,
                                                        new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                                        pendingRequestCode);
                                            }
                                        }
                                    };

                            android.support.v7.app.AlertDialog.Builder alertBuilder =
                                    new android.support.v7.app.AlertDialog.Builder(this);
                            alertBuilder.setMessage(msg).setPositiveButton(android.R.string.ok, onClickListener).setNegativeButton(android.R.string.cancel, onClickListener)
                                    .create().show();
                            
                        }
                        else {
                            ActivityCompat.requestPermissions(this,
                                    new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                    2);
                        }
                    }
                    else {
                        setWallpaper(pendingPosition);
                    }
                }
                return true;

            // Share
            case 3:
                if (shareEnabled) {
                    Intent shareIntent = null;
                    if (shareEnabled) {
                        // Shares the full-size photo through a content URI whose path is the asset
                        // path after the provider authority.
                        Intent it = new Intent(android.content.Intent.ACTION_SEND);
                        it.setType("image/jpeg");
                        String photoAssetPath = getPhotoPath(pos);
                        // A blank entry in the photo array gives an empty path, so no chooser is
                        // built and nothing starts.
                        if (photoAssetPath != "") {
                            it.putExtra(Intent.EXTRA_STREAM,
                                    Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/"
                                            + photoAssetPath));
                            shareIntent = Intent.createChooser(
                                    it,
                                    getString(R.string.share_using));
                        }
                    }
                    
                    if (shareIntent != null) {
                        startActivity(shareIntent);
                    }

                }
                return true;
            } 
        }

        // Reached for position -1 or any group not handled above.
        return super.onContextItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 2, the wallpaper flow, is handled here; other codes go to the
        // superclass.
        if (requestCode != 2) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // grantResults is empty when the request was interrupted, so a wallpaper is set only on an
        // explicit grant.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setWallpaper(pendingPosition);
        }
    }
	
	@Override
	public void onBackPressed() {
	    super.onBackPressed();
	}
	
	@Override
	public void onStart() {
	    super.onStart();		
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
	public void onStop() {
	    super.onStop();		
	}	
	
	@Override
	public void onDestroy() {
		super.onDestroy();

		// Unregister the receiver since we are no longer in scope
		unregisterReceiver(wallpaperReceiver);
	}
	
	/**
	 * Shows the success toast only when wallpaperPending is true, so wallpaper changes made
	 * elsewhere produce no message.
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
	
    @Override
    protected boolean isToolbarEnabled() {
        return true;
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
    
    private Uri copyPhotoToPictures(int position, boolean isWallpaper) {
        File dstFile = null;
        Uri dstUri = null;

        String dataPath = getPhotoPath(position);
        if (dataPath != "") {

            // Obtain the photo file uri
            Uri photoUri = Uri.parse(dataPath);
            if (photoUri != null) {
                String fileName = photoUri.getLastPathSegment();
                // The extension is taken from the last dot, e.g. "beach.png" gives ".png".
                String fileExt = fileName.substring(fileName.lastIndexOf("."));
                String fileTitle = fileName;

                // A wallpaper copy is named "wallpaper" and keeps the photo's extension, e.g.
                // "beach.png" becomes "wallpaper.png", or "wallpaper1.png" if that already exists.
                if (isWallpaper) {
                    if (fileName == null || "".equals(fileName)) {
                        fileTitle = "wallpaper";
                        fileExt = ".jpg";
                    }
                    else {
                        fileTitle = "wallpaper";
                        fileExt = fileName.substring(fileName.lastIndexOf("."));
                    }
                }
                // If not setting as wallpaper, keep the photo's own name
                else {
                    if (fileName == null || "".equals(fileName)) {
                        fileTitle = "image";
                        fileExt = ".jpg";
                    }
                }

                File sdWallpaperDir = null;
                // From Froyo on the public Pictures directory comes from the platform API; older
                // versions build the same path by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    sdWallpaperDir = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES), File.separator + "Sample Gallery");
                }
                else {
                    sdWallpaperDir = new File(Environment.getExternalStorageDirectory() +
                            File.separator + "Pictures" + File.separator + "Sample Gallery");
                }

                if (!sdWallpaperDir.exists()) {
                    sdWallpaperDir.mkdirs();
                }

                String sdFileUri = sdWallpaperDir.getAbsolutePath();
                if (sdFileUri != null) {
                    sdFileUri = uniqueFileUri(sdFileUri, fileTitle, fileExt);
                }

                if (sdFileUri != null) {
                    dstUri = Uri.parse(sdFileUri);
                    if (dstUri != null) {
                        dstFile = new File(dstUri.getPath());
                    }
                }

                if (dstFile != null) {
                    try {
                        // openFd works only for assets stored uncompressed in the package; a
                        // compressed asset makes it throw an IOException.
                        AssetFileDescriptor afd = getResources().getAssets().openFd(dataPath);
                        copyAssetToFile(afd, dstFile);
                        // Asks the media scanner to index the new file so gallery apps can see it.
                        Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                dstUri);
                        sendBroadcast(mediaScannerIntent);
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return dstUri;
    }

    /**
     * Returns the MediaStore content URI for a file: it looks up an existing row by its DATA path,
     * otherwise inserts a row if the file exists, and returns null when the file is missing.
     */
    private static Uri findMediaUri(Context context, File file) {
        final Uri EXTERNAL_CONTENT_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        final String FILE_PATH_COLUMN = MediaStore.Images.Media.DATA;

        String path = file.getAbsolutePath();

        // Query to see if file exists in media store
        Cursor c = context.getContentResolver().query(EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.ImageColumns._ID }, FILE_PATH_COLUMN + "=? ",
                new String[] { path },
                null);

        if (c != null && c.moveToFirst()) {
            int uriIndex = c.getColumnIndex(MediaStore.Images.ImageColumns._ID);
            int mediaId = c.getInt(uriIndex);
            // The content URI is the images collection URI with the row id appended.
            return Uri.withAppendedPath(EXTERNAL_CONTENT_URI, String.valueOf(mediaId));
        }

        // Not in the media store yet: register the file if it exists
        if (file.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.DATA, path);
            return context.getContentResolver().insert(EXTERNAL_CONTENT_URI, values);
        }

        return null;
    }

    private static String uniqueFileUri(String targetDirUri, String name, String extension) {
        String fileName = name + extension;
        int n = 0;
        File file = new File(targetDirUri, fileName);
        while (file.exists()) {
            n++;
            fileName = name + n + extension;
            file = new File(targetDirUri, fileName);
        }

        return "file://" + targetDirUri + File.separator + fileName;
    }

    /**
     * Copies the asset's bytes in 8 KB chunks; failures are logged and rethrown, and both streams
     * are closed in the finally block.
     */
    private static void copyAssetToFile(AssetFileDescriptor afd, File dstFile) throws IOException {
        InputStream in = null;
        OutputStream out = null;

        try {
            in = new BufferedInputStream(afd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(dstFile));

            // Transfer bytes from in to out
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        }
        catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        finally {
            try {
                if (in != null) {
                    in.close();
                }
                
                if (out != null) {
                    out.close();
                }
            }
            catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Reads the photo array on each call and returns the asset path for a position, or "" when
     * that entry is blank; the position must be within the array.
     */
    private String getPhotoPath(int position) {
        String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1623083729_f8ab460ad1_photo_files);
        String photoPath = "";
        if (!"".equals(photoFiles[position])) {
            photoPath = "Photogallery_1623083729_f8ab460ad1/gallery_40/" + photoFiles[position];
        }

        return photoPath;
    }

    /**
     * From Gingerbread on, or when WallpaperHelper prefers a chooser, the photo goes through
     * setAsPicture; otherwise the asset is streamed straight to WallpaperManager.
     */
    private void setWallpaper(int position) {
        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
                setAsPicture(position);
            }
            else {
                String photoAssetPath = getPhotoPath(position);
                if (photoAssetPath != "") {
                    try {
                        // Set before setStream so that the broadcast from the wallpaper change
                        // finds the flag already true and shows the toast.
                        wallpaperPending = true;
                        InputStream is = getResources().getAssets().open(photoAssetPath);
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                        wallpaperManager.setStream(is);
                        getActivityTitleForAnalytics();
                    }
                    catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Copies the photo to Pictures, resolves its MediaStore URI and offers a "set as" chooser with
     * read and write grants. If no activity handles it, WallpaperHelper's fallback is shown when
     * one exists, otherwise the asset is set as wallpaper directly.
     */
    private void setAsPicture(int position) {
        if (wallpaperEnabled) {
            String photoAssetPath = getPhotoPath(position);
            if (photoAssetPath != "") {
                // wallpaperEnabled is true inside this guard, so the copy is always given the
                // "wallpaper" name.
                Uri copiedPhotoUrl = copyPhotoToPictures(position, wallpaperEnabled);
                File photoFile = new File(copiedPhotoUrl.getPath());

                Uri dataUri = findMediaUri(this, photoFile);
                // When the media store gives no URI, no chooser is shown and nothing else happens.
                if (dataUri != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    String mimeType = "image/*";
                    intent.setDataAndType(dataUri, mimeType);

                    intent.putExtra("mimeType", mimeType);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    Intent destIntent = Intent.createChooser(intent,
                            getString(R.string.set_as_chooser_title));
                    // NEW_TASK starts the chooser in its own task, separate from this activity's
                    // task.
                    destIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();

                    try {
                        startActivity(destIntent);
                    }
                    catch (ActivityNotFoundException e) {
                        if (WallpaperHelper.hasFallback()) {
                            WallpaperHelper.showFallback(this);
                            return;
                        }

                        // Otherwise set the wallpaper directly
                        try {
                            if (photoAssetPath != "") {
                                try {
                                    wallpaperPending = true;
                                    InputStream is = getResources().getAssets().open(photoAssetPath);
                                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                                    wallpaperManager.setStream(is);
                                    getActivityTitleForAnalytics();
                                }
                                catch (IOException ioe) {
                                    wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                        catch (NullPointerException nple) {
                        }
                    }
                }
            }
        }
    }
}
