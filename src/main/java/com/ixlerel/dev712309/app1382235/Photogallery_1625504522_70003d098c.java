/*
 * Shows the photos bundled as app assets in a grid or list of square thumbnails. Tapping a
 * thumbnail opens a detail activity, and a long press opens a context menu to set the photo as
 * wallpaper or share it. In that menu the group id selects the action and the item id carries the
 * adapter position. Setting wallpaper first checks the write-storage permission and keeps the
 * position in pendingPosition so the permission callback can carry on. It then either exports the
 * asset to public Pictures storage and offers an attach-data chooser, or streams the asset into
 * WallpaperManager. wallpaperPending is raised before a direct wallpaper write and lowered by the
 * wallpaper-changed receiver, which shows the success toast.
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

//
// Index activity for individual photos (pictures, artworks, etc.)
//
public class Photogallery_1625504522_70003d098c extends AndromoActivity implements ItemClickListener {

    //load photos as material or raw resources
    private static final boolean MATERIAL_PHOTOS = true;
    //wallpaper feature
    private static boolean wallpaperEnabled = false | !FeatureFlags.isWallpaperDisabled();
    //grant permission requests
    private static final int REQUEST_WRITE_STORAGE = 2;
    //share photo feature
    private static boolean shareEnabled = true;

    /**
     * Static, so every instance of this activity uses the same helper; here it only answers
     * isParentReachable.
     */
    private static AndromoActivity.ActivityHelper navHelper = new AndromoActivity.ActivityHelper();
    
    
    // AndromoActivity methods
    
    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }
    
    @Override
    protected boolean isDetailActivity() {
        return false;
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
    public String[] getParentClassNamesArray() {
        String[] result = {};
        result = getResources().getStringArray(R.array.activity_000_classes);
        return result;
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1625504522_70003d098c_activity_title);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // MATERIAL_PHOTOS is a constant, so this registration and the unregistration in onDestroy
        // always happen as a pair; an unmatched unregister would throw IllegalArgumentException.
        if (MATERIAL_PHOTOS) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
            registerReceiver(wallpaperReceiver, filter);
        }

        setToolbarTitle(R.string.Photogallery_1625504522_70003d098c_activity_title);

        // initialize recycler view
        recyclerView = (RecyclerView) this.findViewById(R.id.recycler);
        if (recyclerView != null) {
            // determine the column width for the grid
            WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();

            // Targets a third of the shorter screen side, then fits whole columns to the width.
            // For a 1080x1920 portrait display: min(360, 640) = 360, span = 1080 / 360 = 3, and
            // the width stays 360.
            columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            spanCount = display.getWidth() / columnWidth;
            // Rounds the span up when the width isn't an exact multiple, so columns never exceed
            // the target. For 1920x1080: target 360, 1920 / 360 = 5 but 5.33 > 5, so span becomes
            // 6.
            if (spanCount < (display.getWidth() / (double)columnWidth)) {
                spanCount++;
            }
            // Spreads the full width over the rounded span (1920 / 6 = 320 in the example above),
            // so the thumbnails fill the row apart from integer truncation.
            columnWidth = display.getWidth() / spanCount;

            recyclerView.setHasFixedSize(true);

            // layoutType is initialised to 1, so the grid branch is the one taken; any value other
            // than 1 falls back to a vertical list.
            switch (layoutType) {
            case 0:
                // use a linear layout manager
                layoutManager = new LinearLayoutManager(this);
                break;

            case 1:
                // use a grid layout manager
                GridLayoutManager gridManager = null;
                gridManager = new GridLayoutManager(this, spanCount);
                layoutManager = gridManager;
                break;

            default:
                layoutManager = new LinearLayoutManager(this);
                break;
            }
            recyclerView.setLayoutManager(layoutManager);

            // Set adapter populated with the gallery thumbnails
            this.adapter = new PhotoAdapter(this, columnWidth, this);

            // Spacing decoration is only added for the grid, where gaps between columns are
            // needed.
            if (layoutType == 1) {
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0f));
            }
            // The adapter was given columnWidth, which every view holder uses as both width and
            // height of its thumbnail.
            recyclerView.setAdapter(adapter);
        }

        View container = findViewById(R.id.contentAdLayout);
        AdManager.loadAds();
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
     public void onStart() {
        super.onStart();
     }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Mirrors the registration in onCreate under the same constant, so the receiver is
        // released exactly once.
        if (MATERIAL_PHOTOS) {
            unregisterReceiver(wallpaperReceiver);
        }
    }

     @Override
     public void onBackPressed() {
        super.onBackPressed();
     }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        View container = findViewById(R.id.contentAdLayout);
        AdManager.loadAds();
    }
    
     @Override
     public void onItemClick(int position) {
         try {
             // The detail activity is resolved by name at runtime; if the class is absent,
             // ClassNotFoundException is swallowed and the tap does nothing.
             Class<?> cls = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625504522_70003d098c_Content");
             if (cls != null) {
                 Intent intent = new Intent(this, cls);
                 // CLEAR_TOP reuses an existing detail activity in the task, closing anything
                 // above it, instead of stacking a second copy.
                 intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                 // position comes straight from the view holder's adapter position and tells the
                 // detail screen which photo to show.
                 intent.putExtra("index_position", position);

                 ActivityLauncher.launch(this, intent);
             }
         } catch (ClassNotFoundException e) {}
     }
     
     private Uri exportPhoto(int index, boolean forWallpaper) {
        Uri result = null;

        String sourcePath = getPhotoAssetPath(index);
        // getPhotoAssetPath returns the literal "" for a blank entry, and that same interned
        // literal is what this reference comparison matches.
        if (sourcePath != "") {
            Uri sourceUri = Uri.parse(sourcePath);
            if (sourceUri != null) {
                String fileName = sourceUri.getLastPathSegment();
                // Takes the extension from the last dot of the asset name, so "sunset.jpg" gives
                // ".jpg".
                String ext = fileName.substring(fileName.lastIndexOf("."));
                // For wallpaper only the base name is replaced; "sunset.png" is written as
                // "wallpaper.png", or as "wallpaper1.png" and so on if earlier copies exist.
                if (forWallpaper) {
                    if (fileName == null || "".equals(fileName)) {
                        fileName = "wallpaper";
                        ext = ".jpg";
                    } else {
                        ext = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    }
                } else {
                    if (fileName == null || "".equals(fileName)) {
                        fileName = "image";
                        ext = ".jpg";
                    }
                }
                
                File destDir = null;
                // FROYO and later ask for the public Pictures directory; older builds assemble the
                // same location from the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    destDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Sample Studio");
                } else {
                    destDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Sample Studio");
                }
                // Creates the whole directory chain on the first export.
                if (!destDir.exists()) {
                    destDir.mkdirs();
                }
                String destDirPath = destDir.getAbsolutePath();
                if (destDirPath != null) {
                    // Never overwrites an earlier export; a numbered name is chosen instead.
                    String destFileUri = uniqueFileUri(destDirPath, fileName, ext);
                    if (destFileUri != null) {
                        Uri destFileUriRef = Uri.parse(destFileUri);
                        result = destFileUriRef;
                        if (destFileUriRef != null) {
                            File destinatiobFile = new File(destFileUriRef.getPath());
                            if (destinatiobFile != null) {
                                try {
                                    copyAssetToFile(getResources().getAssets().openFd(sourcePath), destinatiobFile);
                                    // Asks the media scanner to index the new file so it shows up
                                    // in gallery apps and the media store.
                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result);
                                    sendBroadcast(intent);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Returns the MediaStore content URI for imageFile by matching its absolute path against the
     * DATA column, for example ".../images/media/42" for row id 42. If there is no row but the
     * file exists, a row holding only the path is inserted and its URI returned. Otherwise it
     * returns null.
     */
    private static Uri findOrInsertMediaUri(Context context, File imageFile) {
        String mediaUriQueryFilePath = imageFile.getAbsolutePath();

        Cursor cursor = context.getContentResolver().query(MediaStore
            .Images.Media.EXTERNAL_CONTENT_URI,
            new String[] {MediaStore.Images.Media._ID},
            MediaStore.Images.Media.DATA + "=? ",
            new String[] {mediaUriQueryFilePath}, null);

        // If several rows share the path, only the first one is used.
        if (cursor != null && cursor.moveToFirst())  {
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
            int id = cursor.getInt(idx);
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                String.valueOf(id));
        } else if (imageFile.exists())  {  // Image file exists, but media store does not know about it, let's insert it.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, mediaUriQueryFilePath);
            return context.getContentResolver().insert(MediaStore.Images.Media
                .EXTERNAL_CONTENT_URI, values);
        }

        return null;
    }

    private static String uniqueFileUri(String path, String fileName, String extension) {
        String filePath = fileName + extension;
        File file = new File(path, filePath);
        // The loop update rebuilds the File from the new name, so exists() is always checked
        // against the latest candidate.
        for (int fileIndex = 0; file.exists(); file = ((new File(path, filePath)))) {
            fileIndex++;
            filePath = fileName + fileIndex + extension;
        }
        String result = "file://" + path + File.separator + filePath;
        return result;
    }

    /**
     * Streams the asset into file in 8 KB chunks. Both streams are closed in finally, and any
     * IOException is printed and then rethrown to the caller.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFd, File file) throws IOException {
        InputStream in = null;
        OutputStream out = null;

        try {

            byte[] buffer = new byte[8192];
            int buflen;
            in = new BufferedInputStream(assetFd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(file));
            // read returns -1 at end of stream; only buflen bytes are written because the last
            // chunk usually fills just part of the buffer.
            while ((buflen = in.read(buffer)) != -1) {
                out.write(buffer, 0, buflen);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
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
    
    /**
     * Maps a position to its asset path in the photo_files array. A blank entry gives "", which
     * every caller treats as "no photo". The adapter reads thumbnails from a different array by
     * the same position, so the two arrays must stay aligned index for index.
     */
    private String getPhotoAssetPath(int index) {
        String result = "";
        
        String[] fileNames = getResources().getStringArray(R.array.Photogallery_1625504522_70003d098c_photo_files);
        if ("".equals(fileNames[index])) {
            return result;
        } else {
            result = "Photogallery_1625504522_70003d098c/gallery_48/" + fileNames[index];
        }
        
        return result;
    }
    
    /**
     * Only acts when wallpaper is enabled. On GINGERBREAD or later, or when WallpaperHelper
     * prefers it, this goes through the export-and-chooser path; otherwise the asset is streamed
     * directly into the system wallpaper.
     */
    private void setWallpaper(int pos) {
        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD ||
                WallpaperHelper.prefersChooser()) {

                attachAsWallpaper(pos);
            } else {
                String filePath = "";
                filePath = getPhotoAssetPath(pos);
                if (filePath != "") {
                    try {
                        // Raised before the write so the WALLPAPER_CHANGED broadcast that follows
                        // shows the success toast; lowered again on failure so a later unrelated
                        // change is not reported.
                        wallpaperPending = true;
                        InputStream is = getResources().getAssets().open(filePath);
                        WallpaperManager wm = WallpaperManager.getInstance(this);
                        wm.setStream(is);

                        getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Exports the photo under the "wallpaper" name (wallpaperEnabled is true here), turns the file
     * into a MediaStore content URI, and offers an ACTION_ATTACH_DATA chooser so another app can
     * apply it.
     */
    private void attachAsWallpaper(int pos) {
        if (wallpaperEnabled) {
            Intent pickIntent = null;
            String sourcePath = getPhotoAssetPath(pos);
            if (sourcePath != "") {
                Uri fileUri = exportPhoto(pos, wallpaperEnabled);
                Uri fileRef = findOrInsertMediaUri(this, new File(fileUri.getPath()));
                if (fileRef != null) {
                    // Display a picker to let the user select which app they want to attach their
                    // photo to.
                    pickIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                    pickIntent.setDataAndType(fileRef, "image/*");
                    pickIntent.putExtra("mimeType", "image/*");
                    pickIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    Intent chooserIntent = Intent.createChooser(pickIntent,
                        getString(R.string.set_as_chooser_title));
                    // NEW_TASK lets the chooser start as its own task.
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    getActivityTitleForAnalytics();

                    // If no activity can take the chooser, WallpaperHelper's fallback is shown
                    // when it has one. Otherwise the asset is written directly, the same way as in
                    // setWallpaper.
                    try {
                        startActivity(chooserIntent);
                    } catch (ActivityNotFoundException ex) {
                        if (WallpaperHelper.hasFallback()) {
                            WallpaperHelper.showFallback(this);
                        } else {
                            try {
                                if (sourcePath != "") {
                                    try {
                                        wallpaperPending = true;
                                        InputStream is = getResources().getAssets().open(sourcePath);
                                        WallpaperManager wm = WallpaperManager.getInstance(this);
                                        wm.setStream(is);

                                        getActivityTitleForAnalytics();
                                    } catch (IOException e) {
                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException e) {}
                        }
                    }
                }
            }
        }
    }
    
     @Override
     protected boolean isParentReachable() {
        // The "material" key is passed to the shared helper to decide whether up-navigation to a
        // parent is possible.
        return navHelper.isParentReachable(this, "material");
     }
     
    /**
     * Kept in a final field so onDestroy unregisters the same instance that onCreate registered.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

    /**
     * Inner class, so it reads this activity's wallpaperPending. Any wallpaper change while the
     * flag is up counts as success, and a change that nobody here started is ignored.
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
     
     // context menu data
     int selectedIndex = -1;
     private int savedIndex = -1;
     /**
      * True only between a direct wallpaper write and either its failure or the next
      * wallpaper-changed broadcast.
      */
     private boolean wallpaperPending = false;

     /**
      * Square thumbnail side in pixels, computed once in onCreate.
      */
     private int columnWidth = 0;
     /**
      * Number of grid columns, computed in onCreate; it is at least the integer ratio of screen
      * width to column width.
      */
     private int spanCount = 0;
     private int layoutType = 1; //#0=list, 1=grid
     
//---------- context menu for photo item --------------
     
     /**
      * Handle selected context menu item
      */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The view holder stores the adapter position as the item id and the action as the group
        // id: 1 for wallpaper, 2 for save, 3 for share.
        int index = item.getItemId();
        // An unbound holder reports RecyclerView.NO_POSITION (-1), so such items go to the
        // superclass instead of acting on an invalid photo.
        if (index != -1) {
            int itemType = item.getGroupId();
             switch (itemType) {
             case 1: //Set as wallpaper
                if (wallpaperEnabled) {
                    // Stored in fields so onRequestPermissionsResult can finish the request for
                    // the same photo after the system dialog returns.
                    pendingRequestCode = REQUEST_WRITE_STORAGE;
                    pendingPosition = index;

                    int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        // When a rationale is due, the explanation dialog comes first. Only the OK
                        // button requests the permission; Cancel falls through the switch and does
                        // nothing.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            String permString = getString(R.string.file_save_permission_request);
                            DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            ActivityCompat.requestPermissions(Photogallery_1625504522_70003d098c.this,
                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                pendingRequestCode);
                                            break;
                                    }
                                }
                            };
                            new AlertDialog.Builder(this)
                            .setMessage(permString)
                            .setPositiveButton(android.R.string.ok, clickListener)
                            .setNegativeButton(android.R.string.cancel, clickListener)
                            .create()
                            .show();
                        } else {
                            ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                REQUEST_WRITE_STORAGE);
                        }
                    } else {
                        // ok to set wallpaper
                        setWallpaper(pendingPosition);
                    }
                }
                // The wallpaper item is consumed even when the feature is off or a permission
                // request is still pending.
                return true;
             case 2: //Save to phone
                return true;
             case 3: //Share
                // Shares through this app's asset provider authority with the asset path appended.
                // A blank photo entry leaves shareIntent null, so nothing is started.
                if (shareEnabled) {
                    Intent shareIntent = null;
                    if (shareEnabled) {
                        shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                        // The MIME type is fixed to JPEG whatever the asset's extension is.
                        shareIntent.setType("image/jpeg");
                        String filePath = getPhotoAssetPath(index);
                        if (filePath != "") {
                            Uri uri = Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/" + filePath);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

                            // Setting intent for menu item
                            shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                        } else {
                            shareIntent = null;
                        }
                    }
                    if (shareIntent != null) {
                        startActivity(shareIntent);
                    }
                }
                return true;
             default: break;
             }
        }
        // Items with an unrecognised group, or with position -1, are left to the default handling.
        return super.onContextItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }
    
    /**
     * Holds the code for the pending permission request; the rationale dialog's OK button reads it
     * when it sends the request.
     */
    int pendingRequestCode;
    private int pendingPosition;
    
    /**
     * Resumes the wallpaper request for pendingPosition only if storage permission was granted. An
     * empty result array, which the platform gives for an interrupted request, and a denial both
     * end silently.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_WRITE_STORAGE:
                if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setWallpaper(pendingPosition);
                }
                break;

        default:
            // Any other request code belongs to the superclass.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
    
    
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    PhotoAdapter adapter;

    /**
     * Adapter for populating each {@link ImageView} instance
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
        private final LayoutInflater inflater;

        private int thumbnailSize = 0;
        /**
         * Shared cache from ImageCache.getInstance; it may return a thumbnail at once or fill it
         * in later through the load request.
         */
        private ImageCache imageLoader = null;
        
        private ItemClickListener itemClickListener;
        
        String[] photoFiles;
        /**
         * Both branches name the same index array, so the thumbnails do not depend on
         * MATERIAL_PHOTOS.
         */
        int arrayResId = MATERIAL_PHOTOS ? R.array.Photogallery_1625504522_70003d098c_photo_index_files : R.array.Photogallery_1625504522_70003d098c_photo_index_files;

        Resources res;

        public PhotoAdapter(Context context, int width, ItemClickListener itemClickListener) {
            inflater = LayoutInflater.from(context);

            imageLoader = ImageCache.getInstance(context);

            res = context.getResources();
            photoFiles = res.getStringArray(arrayResId);

            // Used by every view holder as the side of its square thumbnail.
            this.thumbnailSize = width;
            this.itemClickListener = itemClickListener;
        }

        @Override
        public int getItemCount() {
            // One cell for each entry in the thumbnail array.
            return photoFiles.length;
        }

        /**
         * Called when the {@link ImageView} for the view needs to be
         * populated with an image.
         */
        @Override
        public void onBindViewHolder(PhotoViewHolder holder, int position) {
            // Builds the asset path for this position and asks the cache for it. If a drawable
            // comes back at once it is shown and the path tag is cleared. If not, the view keeps
            // the path as its tag and the image is left to the load request.
            if (holder != null && holder.imageView != null) {
                String imagePath = MATERIAL_PHOTOS ? "Photogallery_1625504522_70003d098c/gallery_48/" : "";
                imagePath += photoFiles[position];
                
                ImageLoadRequest request = new ImageLoadRequest(holder.imageView, imagePath);
                holder.imageView.setTag(imagePath);
                BitmapDrawable bitmapDrawable = imageLoader.loadDrawable(imagePath, request);
                if (bitmapDrawable != null) {
                    holder.imageView.setImageDrawable(bitmapDrawable);
                    holder.imageView.setTag(null);
                }
            }
        }

        /**
         * Called when the {@link ViewHolder} instance for the view does
         * not exist yet; i.e. when the view is first bound to the adapter.
         * You should always inflate the view or construct it programmatically and initialize
         * the {@link ViewHolder} wrapper of the view
         */
        @Override
        public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the view to its parent itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoViewHolder(view, thumbnailSize, itemClickListener);
        }

        /**
         * The adapter needs view holder objects that wrap
         * access to the content views for each grid item.
         */
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView imageView = null;
            
            private ItemClickListener clickListener;
            
            public PhotoViewHolder(View view, int thumbnailSize, ItemClickListener itemClickListener) {
                super(view);

                this.clickListener = itemClickListener;
                view.setOnClickListener(this);
                // shareEnabled starts true and nothing here changes it, so the long-press menu
                // listener is installed on every cell.
                if (Photogallery_1625504522_70003d098c.wallpaperEnabled || Photogallery_1625504522_70003d098c.shareEnabled) {
                    view.setOnCreateContextMenuListener(this);                
                }

                imageView = (ImageView) view.findViewById(R.id.thumbnail);
                if (imageView != null) {
                    // Forces the thumbnail to a square of the computed column width.
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // May be RecyclerView.NO_POSITION (-1) while the adapter is changing, and it
                    // is passed on to the activity unchanged.
                    int index = getAdapterPosition();
                    clickListener.onItemClick(index);
                }
            }
            
            @Override
            public void onCreateContextMenu(ContextMenu menu, View view,
                    ContextMenu.ContextMenuInfo menuInfo) {

                // The position becomes each menu item's id, and the group ids 1 and 3 match the
                // cases in onContextItemSelected.
                int index = getAdapterPosition();

                menu.setHeaderTitle(R.string.photo_context_menu_title);

                if (Photogallery_1625504522_70003d098c.wallpaperEnabled) {
                    menu.add(1, index, 0, R.string.photo_context_menu_wallpaper);
                }
                if (Photogallery_1625504522_70003d098c.shareEnabled) {
                    menu.add(3, index, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }
}
