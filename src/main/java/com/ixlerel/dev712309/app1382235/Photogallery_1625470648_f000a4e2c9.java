/*
 * Shows a scrollable index of photo thumbnails taken from the app's bundled assets, opens a detail
 * activity when one is tapped, and offers a long-press menu to set a photo as wallpaper or share
 * it. PhotoIndexAdapter reads file names from a string array resource, gets each thumbnail from
 * the shared ImageCache, and sends taps back to the activity through ItemClickListener. A
 * wallpaper choice first checks the storage write permission; if a request is needed,
 * onRequestPermissionsResult resumes it with the stored pendingPhotoIndex. setAsWallpaper then
 * either streams the asset straight into WallpaperManager or copies it to the public pictures
 * folder and opens a "Set as" chooser. A receiver registered in onCreate and unregistered in
 * onDestroy shows a toast when a wallpaper change arrives while wallpaperPending is set.
 */
package com.ixlerel.dev712309.app1382235;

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
import android.support.v7.app.AlertDialog;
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
 * The activity both hosts the index and serves as the adapter's click listener, so a tap on any
 * thumbnail ends up in onItemClick.
 */
public class Photogallery_1625470648_f000a4e2c9 extends AndromoActivity implements ItemClickListener {
    /**
     * Looks up the content activity class by name at runtime and passes the tapped adapter
     * position as "index_position". FLAG_ACTIVITY_CLEAR_TOP closes any activities above an
     * existing instance in the task. If the class cannot be found, the tap does nothing.
     */
    @Override
    public final void onItemClick(int position) {
        try {
            Class<?> cls = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625470648_f000a4e2c9_Content");
            Intent intent = new Intent(this, cls);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            ActivityLauncher.launch(this, intent);
        } catch (ClassNotFoundException e) {
            // the content activity is not available
        }
    }

    /**
     * Binds one grid cell per entry of the photo index array, sized to the thumbnail edge computed
     * in onCreate.
     */
    public static final class PhotoIndexAdapter extends RecyclerView.Adapter {
        private final LayoutInflater inflater;
        private ImageCache imageLoader = null;
        private ItemClickListener clickListener;
        Resources resources;
        /**
         * Positions in this array are also used as indexes into the separate photo_files array by
         * the wallpaper and share actions, so both arrays must keep the same length and order.
         */
        int fileListId = R.array.Photogallery_1625470648_f000a4e2c9_photo_index_files;
        String[] photoNames;
        private int thumbSize;

        public PhotoIndexAdapter(Context context, int thumbnailSize, ItemClickListener listener) {
            inflater = LayoutInflater.from(context);
            imageLoader = ImageCache.getInstance(context);

            resources = context.getResources();
            photoNames = resources.getStringArray(fileListId);
            
            this.thumbSize = thumbnailSize;
            this.clickListener = listener;
        }

        @Override
        public final int getItemCount() {
            // The row count is the array length, so an empty array shows an empty grid.
            return photoNames.length;
        }

        /**
         * The ImageView is tagged with the asset path before the cache lookup. The tag is cleared
         * only when the cache returns a drawable at once. A null result leaves the tag in place,
         * along with the request object that holds the view and path.
         */
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            final PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
            if (holder == null) return;
            if (holder.thumbnail != null) {
                String assetPath = "Photogallery_1625470648_f000a4e2c9/gallery_19/" + photoNames[position];
                ImageLoadRequest request = new ImageLoadRequest(holder.thumbnail, assetPath);

                holder.thumbnail.setTag(assetPath);
                BitmapDrawable drawable = imageLoader.loadDrawable(assetPath, request);                        
                if (drawable != null) {
                    holder.thumbnail.setImageDrawable(drawable);
                    holder.thumbnail.setTag(null);
                }
            }
        }

        /**
         * attachToRoot is false because RecyclerView attaches item views itself.
         */
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.index_grid_entry, viewGroup, false);
            return new PhotoViewHolder(view, thumbSize, clickListener);
        }

        /**
         * Each holder forwards clicks as adapter positions and builds the long-press menu.
         */
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private ItemClickListener clickListener;

            public PhotoViewHolder(View itemView, int thumbSize, ItemClickListener listener) {
                super(itemView);

                this.clickListener = listener;
                itemView.setOnClickListener(this);
                // The context menu listener is registered only when at least one menu item would
                // be shown; otherwise a long press does nothing.
                if (wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }

                thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Forces a square thumbnail whose side is the column width computed in
                    // onCreate.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(thumbSize, thumbSize);
                    thumbnail.setLayoutParams(params);
                }

            }

            /**
             * getAdapterPosition returns RecyclerView.NO_POSITION (-1) for a holder that is no
             * longer bound, and that value is passed on unchanged.
             */
            @Override
            public final void onClick(View view) {
                if (clickListener != null) {
                    int position = getAdapterPosition();
                    clickListener.onItemClick(position);
                }
            }

                /**
                 * The adapter position becomes the item ID and the action becomes the group ID (1
                 * wallpaper, 3 share); onContextItemSelected decodes both.
                 */
                @Override
                public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo info) {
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
    }

    /**
     * Static and read once when the class loads, so the static nested view holder can check it
     * without an activity reference.
     */
    private static boolean wallpaperEnabled = FeatureFlags.isWallpaperDisabled() ? false : true;
    private static boolean shareEnabled = true;

        @Override
        protected String getActivityTitleForAnalytics() {
            return getString(R.string.Photogallery_1625470648_f000a4e2c9_activity_title);
        }

        @Override
        protected String getActivityTypeForAnalytics() {
            return "Photo Index";
        }

        /**
         * This is an inner class so it can read and clear the activity's wallpaperPending. The
         * toast therefore appears only for changes this activity started, and only once for each
         * time the flag is set.
         */
        final class WallpaperReceiver extends BroadcastReceiver {
            @Override
            public final void onReceive(Context context, Intent intent) {
                if (wallpaperPending) {
                    Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                    wallpaperPending = false;
                }
            }
        }

        /**
         * The same instance must be passed to both registerReceiver and unregisterReceiver.
         */
        private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

        @Override
        protected void setContentView() {
                setContentView(R.layout.photo_index_main);
        }

    int selectedIndex = -1;
    private int lastIndex = -1;
    /**
     * Set to true just before a direct WallpaperManager write. It goes back to false on
     * IOException, or in the receiver once the change broadcast arrives.
     */
    private boolean wallpaperPending = false;
    
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    PhotoIndexAdapter photoAdapter;
        
        
    @Override
    protected boolean isToolbarEnabled() {
            return true;
    }

    /**
     * Both are zero until onCreate finds the RecyclerView and measures the display.
     */
    private int thumbnailSize = 0;
    private int columnCount = 0;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // register wallpaper change receiver
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
            // The receiver stays registered for the activity's whole life; onDestroy removes it.
            registerReceiver(wallpaperReceiver, filter);

        // set toolbar title
        setToolbarTitle(R.string.Photogallery_1625470648_f000a4e2c9_activity_title);

        // set recycler view and other attributes
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null) {
            // gather information about display                                
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // For a 1080x1920 screen, min(360, 640) = 360 and 1080 / 360 = 3 columns. For
            // 1000x1600, min(333, 533) = 333 and 1000 / 333 = 3, but 3.003 > 3, so the column
            // count becomes 4.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / thumbnailSize;

            // add one more column if the width is not an exact multiple of the thumbnail size
            if (columnCount < (display.getWidth() / (double)thumbnailSize) ) {
                columnCount += 1;
            }

            // Recomputes the edge so the columns span the width, leaving less than columnCount
            // pixels unused. In the 1000-wide example, 1000 / 4 gives 250-pixel thumbnails.
            thumbnailSize = display.getWidth() / columnCount;

            // Tells RecyclerView that adapter changes never alter its own size, so it can skip a
            // relayout of itself.
            recyclerView.setHasFixedSize(true);

            // layoutMode is fixed to grid by its initializer; the linear case and the default
            // build the same manager.
            switch (layoutMode) {
            case LAYOUTMODE_LINEAR:
                layoutManager = new LinearLayoutManager(this);
                break;
            case LAYOUTMODE_GRID:
                layoutManager = new GridLayoutManager(this, columnCount);
                break;
            default:
                layoutManager = new LinearLayoutManager(this);
                break;
            }

            recyclerView.setLayoutManager(layoutManager);
            photoAdapter = new PhotoIndexAdapter(this, thumbnailSize, this);

            if (layoutMode == LAYOUTMODE_GRID) {
                // The spacing decoration is added only in grid mode.
                RecyclerView.ItemDecoration itemDecoration = new GridSpacingDecoration(this, 4.0f);
                recyclerView.addItemDecoration(itemDecoration);
            }

            recyclerView.setAdapter(photoAdapter);
        }

            findViewById(R.id.contentAdLayout);
            // Ads are requested here and again in each onDelayedAdLoad callback.
            AdManager.loadAds();
         
} // onCreate

        private static final int LAYOUTMODE_LINEAR = 0;
        private static final int LAYOUTMODE_GRID = 1;
        /**
         * An instance field, read only by onCreate to pick the layout manager and decoration.
         */
        private int layoutMode = LAYOUTMODE_GRID; // 0 = linear, 1 = grid

@Override
public void onDelayedAdLoad() {
    super.onDelayedAdLoad();

        findViewById(R.id.contentAdLayout);
        AdManager.loadAds();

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
        protected boolean isDetailActivity() {
                return false;
        }


    /**
     * Unregisters the instance onCreate registered; unregistering a receiver that was never
     * registered throws IllegalArgumentException.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // unregister wallpaper change receiver
        unregisterReceiver(wallpaperReceiver);
    }

        @Override
        public void onStop() {
                super.onStop();
        }

        @Override
        public void onPause() {
                super.onPause();
        }

        @Override
        public void onBackPressed() {
                super.onBackPressed();
        }

     @Override
     protected boolean getHandleCustomWindowColor() {
         return false;
     }

        @Override
        protected boolean isParentReachable() {
                // Delegates to the shared static helper with the "material" argument.
                return parentChecker.isParentReachable(this, "material");
        }

    
    /**
     * One helper object is shared by every instance of this activity.
     */
    private static AndromoActivity.ActivityHelper parentChecker = new AndromoActivity.ActivityHelper();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    } // onCreateOptionsMenu

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Returns the superclass result unchanged; false means no handler consumed the item.
        boolean success = super.onOptionsItemSelected(item);
        if (success) {
            return true;
        }

        return false;
    } // onOptionsItemSelected
    
    /**
     * Fields are needed because the permission result arrives in a separate callback.
     * pendingPhotoIndex remembers which photo to use once the user answers.
     */
    int permissionRequestCode;
    private int pendingPhotoIndex;

    /**
     * Menu items from PhotoViewHolder carry the photo position as item ID and the action as group
     * ID. An ID of -1, from an unbound holder, goes to the superclass instead.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int index = item.getItemId();
        if (index == -1) {
            return super.onContextItemSelected(item);
        }

        switch (item.getGroupId()) {
        // If the permission is already granted, the wallpaper is set at once. Otherwise the code
        // either shows a rationale dialog or requests the permission directly, and both branches
        // break and leave the work to onRequestPermissionsResult. For example, on a first attempt
        // without a rationale, the request uses code 2, and a grant calls
        // setAsWallpaper(pendingPhotoIndex).
        case 1: // wallpaper
            if (wallpaperEnabled) { 
                permissionRequestCode = 2;
                pendingPhotoIndex = index;
                if (ContextCompat.checkSelfPermission(this,
                        "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        String message = getString(R.string.file_save_permission_request);
                        // Both dialog buttons share this listener, but only the positive one
                        // issues the request; cancel drops the action.
                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    ActivityCompat.requestPermissions(Photogallery_1625470648_f000a4e2c9.this,
                                            new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                                            permissionRequestCode);
                                }
                            }
                        };
                        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
                        break;
                    }
                    ActivityCompat.requestPermissions(this,
                            new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
                    break;
                }
                setAsWallpaper(pendingPhotoIndex);
            }
            break;
        // Group 2 is consumed with no action and still returns true.
        case 2:
            break;
        case 3: // share
            if (shareEnabled) {
                // A null intent, from an empty file name, makes the share do nothing, though the
                // item still counts as handled.
                Intent shareIntent = getShareIntent(index);
                if (shareIntent != null) {
                    startActivity(shareIntent);
                }
            }
            break;
        default:
            return super.onContextItemSelected(item);
        }
        return true;
    } // onContextItemSelected

    
    /**
     * Only request code 2 is handled here. An empty grantResults array, as from an interrupted
     * request, or a denial drops the wallpaper action silently.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 2) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setAsWallpaper(pendingPhotoIndex);
        } 
    }

    /**
     * Below API 9, unless WallpaperHelper prefers the chooser, the asset is streamed straight into
     * WallpaperManager. Every other case goes through setAsImage's "Set as" chooser.
     */
    private void setAsWallpaper(int index) {
        if (wallpaperEnabled) { 
            // below API 9 the wallpaper is set directly unless the "Set as" chooser is preferred
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
                String assetPath = getAssetPath(index);
                if (assetPath != "") {
                    try {
                        // The flag is set before the write so the ACTION_WALLPAPER_CHANGED
                        // broadcast can show the success toast.
                        wallpaperPending = true;
                        InputStream assetStream = getResources().getAssets().open(assetPath);

                        WallpaperManager manager = WallpaperManager.getInstance(this);
                        manager.setStream(assetStream);
                        getActivityTitleForAnalytics();
                    } 
                    catch (IOException ex) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
                return;
            }

            setAsImage(index);
        }
    }


        /**
         * Maps a position to an asset path. For example, an entry "sunset.jpg" becomes
         * "Photogallery_1625470648_f000a4e2c9/gallery_19/sunset.jpg". An empty entry returns "",
         * which callers use as the signal to skip. The index must lie within the photo_files
         * array.
         */
        private String getAssetPath(int index) {
                String[] assets = getResources().getStringArray(R.array.Photogallery_1625470648_f000a4e2c9_photo_files);
                if (!"".equals(assets[index])) {
                        String path = "Photogallery_1625470648_f000a4e2c9/gallery_19/" + assets[index];
                        return path;
                } else {
                        return "";
                }
        }
    
    /**
     * Copies the photo into the public pictures folder and resolves a media store URI for the
     * copy. It then offers that URI through an ACTION_ATTACH_DATA chooser, which lets the user
     * pick a wallpaper or contact-photo handler.
     */
    private void setAsImage(int index) {
        if (wallpaperEnabled) {
            String assetPath = getAssetPath(index);
            if (assetPath != "") {
                Uri savedUri = saveToPictures(index, wallpaperEnabled);
                // The saved URI uses the file scheme, so getPath yields the absolute path that
                // findMediaUri matches against the media store DATA column.
                Uri uri = findMediaUri(this, new File(savedUri.getPath()));
                if (uri != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(uri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // The grant flags let the chosen app open the media store URI without holding
                    // storage permission itself.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    
                    Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // FLAG_ACTIVITY_NEW_TASK starts the chooser in its own task.
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    
                    try {
                        startActivity(chooserIntent);
                    } catch (ActivityNotFoundException ex) {
                        // no activity can handle the chooser, so fall back
                        if (WallpaperHelper.hasFallback()) {
                            WallpaperHelper.showFallback(this);
                        } else {
                            try {
                                if (assetPath != "") {
                                    try {
                                        wallpaperPending = true;

                                        InputStream assetStream = getResources().getAssets().open(assetPath);

                                        WallpaperManager manager = WallpaperManager.getInstance(this);
                                        manager.setStream(assetStream);
                                        getActivityTitleForAnalytics();
                                    } catch (IOException e) {
                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }//if
                            } catch (NullPointerException npex) {
                                // ignored
                            }
                        }
                    }                            
                }
            }
        }
    }
  
    /**
     * Retrieve photo intent for sharing
     */
    private Intent getShareIntent(int index) {
        // Builds an ACTION_SEND intent of type image/jpeg whose stream is a content URI made by
        // appending the asset path to the provider authority. The result is wrapped in a chooser.
        // It returns null when sharing is off or the file name is empty.
        Intent intent = null;
        if (shareEnabled) {
            intent = new Intent(Intent.ACTION_SEND);                
            intent.setType("image/jpeg");
            
            String assetPath = getAssetPath(index);
            if (assetPath != "") {
                // Build content provider URI
                assetPath = "content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/" + assetPath;
                intent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.parse(assetPath));
                intent = Intent.createChooser(intent, getString(R.string.share_using));
            } else {
                intent = null;
            }
        }
        return intent;        
    } // getShareIntent
    
    /** Copies the given photo asset into the public pictures folder. */
    private Uri saveToPictures(int index, boolean forSetAs) {
        String assetPath = getAssetPath(index);
        if (assetPath != "") {
            Uri assetUri = Uri.parse(assetPath);
            if (assetUri != null) {
                String lastSegment = assetUri.getLastPathSegment();
    
                // Determine target name and extension
                String dstName = lastSegment;
                // The file name must contain a dot; the extension keeps it, so "sunset.jpg" gives
                // ".jpg".
                String extension = dstName.substring(dstName.lastIndexOf("."));

                if (forSetAs) {
                    if (dstName != null && !"".equals(dstName)) {
                        extension = dstName.substring(dstName.lastIndexOf("."));
                        dstName = "wallpaper";
                    } else {
                        dstName = "wallpaper";
                        extension = ".jpg";
                    }       
                } else if (dstName == null || "".equals(dstName)) {
                    dstName = "image";
                    extension = ".jpg";
                }
                
                File dstFile = null;
    
                // Get target directory
                File testDir = null;
                // From API 8 the public pictures directory API is used; older builds form the same
                // Pictures path by hand under the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    testDir = new File(Environment.getExternalStoragePublicDirectory(
                      Environment.DIRECTORY_PICTURES), File.separator + "Sample Gallery");
                } else {
                    testDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" 
                            + File.separator + "Sample Gallery" + File.separator);
                }
                // Creates the folder and any missing parents on the first save.
                if (!testDir.exists()) {
                    testDir.mkdirs();
                }
                String dstDir = testDir.getAbsolutePath();
                
                if (dstDir != null) {
                    // Avoids overwriting earlier saves by picking a name that does not exist yet.
                    String newPath = uniqueFilePath(dstDir, dstName, extension);
                    Uri targetFileUri = (newPath != null)? Uri.parse(newPath) : null;
                    if (targetFileUri != null) {
                        dstFile = new File(targetFileUri.getPath());
                    }
    
                    if (dstFile != null) {
                        try {
                            // openFd works only for assets stored uncompressed in the package;
                            // otherwise it throws an IOException, which is caught below.
                            AssetFileDescriptor assetFd = getResources().getAssets().openFd(assetPath);                    
                            copyAssetToFile(assetFd, dstFile);
    
                            // The media scan makes the copy visible to gallery apps and to the
                            // media store lookup in findMediaUri.
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, targetFileUri));
                        } catch (IOException e) {                    
                            e.printStackTrace();
                        }
                    } 
                    return targetFileUri;
                }            
            }
        }
        return null;
    } // saveToPictures
    
  /** Finds the media store URI of the file, inserting an entry if the file exists but is not yet known. */
  private static Uri findMediaUri(Context context, File file) {
    String path = file.getAbsolutePath();
    Cursor cursor = context.getContentResolver().query(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        new String[]{MediaStore.Images.Media._ID},
        MediaStore.Images.Media.DATA + "=? ",
        new String[]{path}, null);
    Uri uri = null;
  
    if (cursor != null && cursor.moveToFirst()) {
      int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
      uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
    } else if (file.exists()) {
      ContentValues values = new ContentValues();
      values.put(MediaStore.Images.Media.DATA, path);
      uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
    return uri;
  } // findMediaUri

  private static String uniqueFilePath(String dstDirPath, String dstName, String extension) {
        String newName = dstName + extension;
        File testFile = new File(dstDirPath, newName);

        int i = 0;
        while (testFile.exists()) {
            i++;
            newName = dstName + i + extension;                            
            testFile = new File(dstDirPath, newName);
        }

        String newFilePath = "file://" + dstDirPath + File.separator + newName;
        return newFilePath;                            
  }

  /**
   * Copies in 8 KB chunks until read returns -1. Exceptions are printed and rethrown, so the
   * caller's catch decides the outcome. Both streams are closed in the finally block, input first.
   */
  private static void copyAssetToFile(AssetFileDescriptor assetFd, File dstFile) throws IOException
  {
    InputStream is = null;
    OutputStream os = null;
    try
    {
        byte[] buffer = new byte[1024 * 8]; // buffer is 8K
        is = new BufferedInputStream(assetFd.createInputStream());
        os = new BufferedOutputStream(new FileOutputStream(dstFile));

        int len;
        while ((len = is.read(buffer)) != -1)
        {
            os.write(buffer, 0, len);
        }
    }
    catch (IOException ex)
    {
        ex.printStackTrace();
        throw ex;
    }
    finally
    {
        try
        {
            if (is != null)
                is.close();
            if (os != null)
                os.close();
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
            throw ex;
        }
    }
  } // copyAssetToFile    
}
