/*
 * Shows a grid of photo thumbnails taken from bundled assets and lets the user open a photo, set
 * it as wallpaper, or share it. The adapter reads file names from a string array resource and asks
 * a shared image cache for each thumbnail. A tap passes the adapter position to onItemClick, which
 * starts a content activity with that index. A long press builds a context menu whose item id is
 * the position and whose group id picks the action. The wallpaper path runs a storage permission
 * check first, and the wallpaperPending flag is shared with a broadcast receiver so the success
 * toast appears only while a direct wallpaper write is pending.
 */
package com.ixlerel.dev712309.app1382235;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class Photogallery_1625504706_dd84eff06d extends com.ixlerel.dev712309.app1382235.AndromoActivity implements ItemClickListener {
    /**
     * Read once when the class loads. It decides whether the wallpaper menu entry is added and
     * whether setWallpaper and showSetAsChooser do anything.
     */
    private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    /**
     * Always true here, so the share entry is always offered and the context menu listener is
     * always attached.
     */
    private static boolean shareEnabled = true;

    PhotoIndexAdapter adapter;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    int currentIndex = -1;
    /**
     * Set to 2 before the rationale dialog is shown, because the dialog's listener runs later and
     * reads this field to request the permission with the same code that
     * onRequestPermissionsResult handles.
     */
    int permissionRequestCode;
    /**
     * Keeps the adapter position across the asynchronous permission request, so
     * onRequestPermissionsResult can call setWallpaper for the photo the user picked.
     */
    private int pendingItemId;
    private int pendingIndex = -1;
    /**
     * Set just before a direct WallpaperManager write and cleared on failure or by the receiver
     * once the change broadcast arrives. While it is true, the receiver shows the success toast.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
    private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();
    /**
     * Filled in onCreate from the display size and passed to the adapter as the square thumbnail
     * size in pixels.
     */
    private int columnWidth = 0;
    private int columnCount = 0;
    /**
     * Fixed at 1, so onCreate builds a GridLayoutManager and adds the grid spacing decoration.
     */
    private int layoutType = 1; // 0 = Linear list, 1 = Grid view

    /**
     * Static so it holds no reference to the activity. The position of each item indexes
     * photoFiles here, and the same position is later used to index the full photo_files array in
     * getPhotoPath.
     */
    public static final class PhotoIndexAdapter extends RecyclerView.Adapter {
        private ImageCache imageCache = null;
        int indexArrayId = R.array.Photogallery_1625504706_dd84eff06d_photo_index_files;
        private final LayoutInflater inflater;
        Resources resources;
        String[] photoFiles;
        private int thumbnailSize;
        private ItemClickListener clickListener;

        /**
         * Loads the whole file name array once, so getItemCount stays fixed for the life of the
         * adapter.
         */
        public PhotoIndexAdapter (Context context, int size, final ItemClickListener itemClickListener) {
            inflater = LayoutInflater.from(context);
            imageCache = ImageCache.getInstance(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(indexArrayId);
            thumbnailSize = size;
            clickListener = itemClickListener;
        }

        /**
         * Forwards taps to the click listener and builds the long-press menu. The menu tags each
         * entry with the holder's current adapter position.
         */
        public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private ItemClickListener clickListener;

            public ThumbnailViewHolder (View view, int thumbnailSize, final ItemClickListener itemClickListener) {
                super(view);
                clickListener = itemClickListener;
                view.setOnClickListener(this);
                // When neither action is enabled, no context menu listener is set and a long press
                // does nothing.
                if (wallpaperEnabled || shareEnabled) view.setOnCreateContextMenuListener(this);
                thumbnail = (ImageView)view.findViewById(R.id.thumbnail);
                // Forces the thumbnail to a square of thumbnailSize pixels, so every grid cell
                // matches the column width computed in onCreate.
                if (thumbnail != null) thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
            }

            @Override
            public final void onClick(View view) {
                if (clickListener != null) {
                    // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the holder
                    // is being removed. That value is passed through unchanged.
                    final int position = getAdapterPosition();
                    clickListener.onItemClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // The position becomes the menu item id. onContextItemSelected reads it back, and
                // it treats -1 as no valid position.
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                // Group 1 marks the wallpaper action and group 3 marks the share action.
                // onContextItemSelected switches on these group ids.
                if (wallpaperEnabled) menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                if (shareEnabled) menu.add(3, position, 0, R.string.photo_context_menu_share);
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
            // The same grid entry layout is inflated whatever layoutType says.
            int layoutResource = R.layout.index_grid_entry;
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutResource, parent, false);
            return new ThumbnailViewHolder(view, thumbnailSize, clickListener);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageLoadRequest request;
            // Builds an asset-relative path under the gallery folder. For example, the entry
            // "beach.jpg" becomes ".../gallery_52/beach.jpg".
            String targetUrl = "Photogallery_1625504706_dd84eff06d/gallery_52/" + photoFiles[position];
            ThumbnailViewHolder thumbnailHolder = (ThumbnailViewHolder)holder;
            if (thumbnailHolder == null) return;
            if (thumbnailHolder.thumbnail == null) return;
            request = new ImageLoadRequest(thumbnailHolder.thumbnail, targetUrl);
            // The tag is set to the expected path before the cache lookup and cleared on a
            // synchronous cache hit. A non-null tag therefore marks a view whose image was handed
            // to the load request.
            thumbnailHolder.thumbnail.setTag(targetUrl);
            android.graphics.drawable.BitmapDrawable cachedImage = imageCache.loadDrawable(targetUrl, request);
            if (cachedImage != null) {
                thumbnailHolder.thumbnail.setImageDrawable(cachedImage);
                thumbnailHolder.thumbnail.setTag(null);
            }
        }

        @Override
        public final int getItemCount () {
            return photoFiles.length;
        }
    }

    private static String uniqueFilePath (String path, String name, String extension) {
        int count = 0;
        String fileName = name + extension;
        File file = new File(path, fileName);
        while (file.exists()) {
            fileName = name + ++count + extension;
            file = new File(path, fileName);
        }
        return("file://" + path + File.separator + fileName);
    }

    /**
     * Copies the asset in 8 KB chunks until read returns -1. An IOException is logged and rethrown
     * to the caller, and the finally block closes whichever streams were opened.
     */
    private static void copyStream (AssetFileDescriptor afd, File targetFile) throws IOException {
        InputStream bis = null;
        OutputStream bos = null;
        try {
            byte[] buffer = new byte[8192];
            bis = new BufferedInputStream(afd.createInputStream());
            bos = new BufferedOutputStream(new FileOutputStream(targetFile));
            while (true) {
                int n = bis.read(buffer);
                if (n == -1) {
                    break;
                }
                bos.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (bis != null) bis.close();
                if (bos != null) bos.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    private Uri copyPhotoToStorage(int index, boolean isWallpaperNotChoose) {
        boolean savingWallpaper = isWallpaperNotChoose;
        String filePath = getPhotoPath(index);
        if (filePath == "") return null;
        Uri uri = Uri.parse(filePath);
        if (uri != null) {
            String photoFileName = uri.getLastPathSegment();
            File targetFile = null;
            String name = photoFileName;
            // Takes the extension from the last dot, so "beach.jpg" gives ".jpg".
            String extension = photoFileName.substring(photoFileName.lastIndexOf("."));
            if (savingWallpaper) {
                if (photoFileName != null && !"".equals(photoFileName)) {
                    extension = photoFileName.substring(photoFileName.lastIndexOf("."));
                    name = "wallpaper";
                } else {
                    name = "wallpaper";
                    extension = ".jpg";
                }
            } else if (photoFileName == null || "".equals(photoFileName)) {
                name = "image";
                extension = ".jpg";
            }
            File targetDirectory;
            // On FROYO and newer, the public Pictures directory comes from the platform. Older
            // builds assemble the same path by hand, and both end in the same subfolder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                targetDirectory = new File(Environment.getExternalStoragePublicDirectory (Environment.DIRECTORY_PICTURES), File.separator + "Sample Studio");
            } else {
                targetDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Sample Studio");
            }
            if (!targetDirectory.exists()) targetDirectory.mkdirs();
            String targetFilePath = targetDirectory.getAbsolutePath();
            // Picks a free name so earlier copies are never overwritten.
            if (targetFilePath != null) targetFilePath = uniqueFilePath(targetFilePath, name, extension);
            Uri targetUri = null;
            if (targetFilePath != null) {
                targetUri = Uri.parse(targetFilePath);
                if (targetUri != null) targetFile = new File(targetUri.getPath());
            }
            if (targetFile != null) {
                try {
                    // AssetManager.openFd works only on assets stored uncompressed. If it or the
                    // copy throws, the error is logged and targetUri is still returned.
                    android.content.res.AssetFileDescriptor assetFd = getResources().getAssets().openFd(filePath);
                    copyStream (assetFd, targetFile);
                    // Asks the media scanner to index the new file so it can be found in the
                    // MediaStore.
                    sendBroadcast(new android.content.Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", targetUri));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return targetUri;
        }
        return null;
    }

    /**
     * Finds the MediaStore row whose DATA column equals the file's absolute path and returns
     * EXTERNAL_CONTENT_URI with that id appended (for example .../images/media/42). If no row
     * exists but the file does, it inserts a new row and returns its URI. Otherwise it returns
     * null.
     */
    private static Uri getMediaStoreUri (android.content.Context context, java.io.File targetFile) {
        String path = targetFile.getAbsolutePath();
        android.content.ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{android.provider.MediaStore.Images.Media._ID}, android.provider.MediaStore.Images.Media.DATA + "=? ", new String[]{path}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(android.provider.MediaStore.MediaColumns._ID));
            Uri baseUri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            return Uri.withAppendedPath(baseUri, String.valueOf(id));
        } else if (targetFile.exists()) {
            android.content.ContentValues values = new android.content.ContentValues();
            values.put(android.provider.MediaStore.MediaColumns.DATA, path);
            return resolver.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            return null;
        }
    }

    /**
     * Inner class, so it can read and clear the activity's wallpaperPending flag. It fires on
     * every WALLPAPER_CHANGED broadcast but only toasts while a write from this screen is pending.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver {
        private WallpaperChangeReceiver () {
        }

        @Override
        public final void onReceive(android.content.Context context, android.content.Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Photogallery_1625504706_dd84eff06d.this.wallpaperPending = false;
            }
        }
    }

    /**
     * Maps a position to its asset path, or to "" when the array entry is empty. Callers test for
     * that "" result. An index outside the array throws ArrayIndexOutOfBoundsException.
     */
    private String getPhotoPath (int index) {
        android.content.res.Resources resources = getResources();
        String[] photoFiles = resources.getStringArray(R.array.Photogallery_1625504706_dd84eff06d_photo_files);
        if (!"".equals(photoFiles[index])) return "Photogallery_1625504706_dd84eff06d/gallery_52/" + photoFiles[index];
        else return "";
    }

    /**
     * On GINGERBREAD and newer, or when the helper prefers it, this always hands off to the Set As
     * chooser. The direct asset-to-WallpaperManager write below runs only on older builds.
     */
    private void setWallpaper(int index) {
        if (!wallpaperEnabled) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
            showSetAsChooser(index);
            return;
        }
        String wallpaperFilePath = getPhotoPath(index);
        android.content.Context context = this;
        if (wallpaperFilePath == "") return;
        try {
            // The flag is raised before setStream so the WALLPAPER_CHANGED broadcast that follows
            // the write finds it set and shows the toast.
            wallpaperPending = true;
            InputStream data = context.getResources().getAssets().open(wallpaperFilePath);
            WallpaperManager.getInstance(context).setStream(data);
            getActivityTitleForAnalytics();
        } catch (IOException ignored) {
            wallpaperPending = false;
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Other apps cannot read this app's assets, so the photo is first copied to shared storage and
     * resolved to a MediaStore content URI. That URI is then offered through an ATTACH_DATA
     * chooser with read and write grants.
     */
    private void showSetAsChooser(int index) {
        if (wallpaperEnabled) {
            String wallpaperPath = getPhotoPath(index);
            boolean isValidPath = wallpaperPath != "";

            // Try showing a Set As chooser
            if (isValidPath) {
                Uri selectedUri = copyPhotoToStorage(index, wallpaperEnabled);
                Uri mediaStoreUri = getMediaStoreUri(this, new File(selectedUri.getPath()));
                if (mediaStoreUri != null) {
                    Intent intent = new android.content.Intent("android.intent.action.ATTACH_DATA");
                    intent.setDataAndType(mediaStoreUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION | android.content.Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooser = android.content.Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // NEW_TASK lets the chosen app run in its own task.
                    chooser.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                    android.content.Context context = this;
                    getActivityTitleForAnalytics();
                    try {
                        startActivity(chooser);
                    } catch (ActivityNotFoundException anf) {
                        // Try opening the native wallpaper settings in the system
                        if (WallpaperHelper.hasFallback()) {
                            // No app handled ATTACH_DATA, so the helper's own fallback screen is
                            // tried before the direct write.
                            WallpaperHelper.showFallback(this);
                        } else {
                            // Last chance: still try setting the wallpaper from the asset, but this might not work
                            try {
                                // The last resort writes the asset stream straight to the
                                // WallpaperManager. Here, too, the pending flag lets the receiver
                                // confirm success.
                                if (isValidPath) {
                                    wallpaperPending = true;
                                    InputStream data = context.getResources().getAssets().open(wallpaperPath);
                                    WallpaperManager.getInstance(context).setStream(data);
                                    getActivityTitleForAnalytics();
                                }
                            } catch (IOException ignored) {
                                wallpaperPending = false;
                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                            } catch (NullPointerException npe) {
                                // ignored
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onItemClick(int index) {
        try {
            // The content activity is looked up by name at run time. If that class is absent, the
            // tap is silently ignored.
            final java.lang.Class<?> clazz = java.lang.Class.forName ("com.ixlerel.dev712309.app1382235.Photogallery_1625504706_dd84eff06d_Content");
            Intent intent = new Intent(this, clazz);
            // CLEAR_TOP brings back an existing content activity instead of stacking a new one.
            // The position travels in the "index_position" extra.
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);

            /* The Intent to include the correct position number */
            intent.putExtra("index_position", index);

            com.ixlerel.dev712309.app1382235.ActivityLauncher.launch(this, intent);
        } catch (java.lang.ClassNotFoundException cnfe) {
            // no content activity to open
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        // Also called in the wallpaper paths, where its return value is discarded.
        return getString(R.string.Photogallery_1625504706_dd84eff06d_activity_title);
    }

    @Override
    protected  String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public String[] getParentClassNamesArray() {
        final android.content.res.Resources resources = getResources();
        // The parent class names come from a resource array, not from code.
        return resources.getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isDetailActivity () {
        return false;
    }

    @Override
    protected boolean isParentReachable () {
        // The shared static helper decides, with the "material" argument, whether the parent
        // screen can be reached.
        return activityHelper.isParentReachable (this, "material");
    }

    @Override
    protected void setContentView() {
        /* set layout main */
        setContentView(com.ixlerel.dev712309.app1382235.R.layout.photo_index_main);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Code 2 is the code used by both permission requests in onContextItemSelected. Only
            // the first result is checked, since only one permission is requested. A denied or
            // cancelled request (empty arrays) does nothing.
            case 2:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                   && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    // Permission was granted, so the user is able to perform the action he requested.
                    setWallpaper(pendingItemId);
                }
                break;
            default:
                // Any other request code is left to the base activity.
                super.onRequestPermissionsResult(requestCode , permissions, grantResults);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onContextItemSelected (android.view.MenuItem item) {
        // The item id is the adapter position stored in onCreateContextMenu. A -1 value means the
        // position was unknown, so the item is left to the base class.
        int index = item.getItemId();
        if (index == -1) return super.onContextItemSelected(item);
        // Group 1 is wallpaper and group 3 is share, matching the ids set when the menu was built.
        switch (item.getGroupId()) {
            case 1:
                if (wallpaperEnabled) {
                    permissionRequestCode = 2;
                    // Check whether we have permission to show the photo in the chooser
                    pendingItemId = index;
                    // Writing the copy to shared pictures storage needs WRITE_EXTERNAL_STORAGE.
                    // Without it, the user is either shown a rationale dialog or asked directly,
                    // and setWallpaper runs later from onRequestPermissionsResult.
                    if (android.support.v4.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                        // Permission is not granted
                        // Should we show an explanation?
                        if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            // Show an explanation to the user *asynchronously* -- don't block
                            // this thread waiting for the user's response! After the user
                            // sees the explanation, try again to request the permission.
                            String message = getString(R.string.file_save_permission_request);
                            // Both dialog buttons share this listener, and only the positive
                            // button goes on to request the permission.
                            final android.content.DialogInterface.OnClickListener listener = new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(android.content.DialogInterface dialog, int id) {
                                    if (id == android.content.DialogInterface.BUTTON_POSITIVE) {
                                        android.support.v4.app.ActivityCompat.requestPermissions (Photogallery_1625504706_dd84eff06d.this,
                                                new String[] { android.Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                                permissionRequestCode);
                                    }
                                }
                            };
                            android.support.v7.app.AlertDialog dialog =
                                new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create();

                            // The dialog returns at once. The menu handler still returns true, and
                            // the rest of the flow continues in the permission callback.
                            dialog.show();
                        } else {
                            // No explanation is needed, we can directly request the permission.
                            // The callback method gets the result of the request.
                            android.support.v4.app.ActivityCompat.requestPermissions (this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
                        }
                    } else {
                        // Permission is granted
                        setWallpaper(pendingItemId);
                    }
                }
                break;
            // Group 2 is consumed with no action. The menu built here adds only groups 1 and 3.
            case 2:
                break;
            case 3:
                if (shareEnabled) {
                    Intent chooserIntent = null;
                    if (shareEnabled) {
                        Intent intent = new android.content.Intent(android.content.Intent.ACTION_SEND);
                        intent.setType("image/jpeg");
                        String imagePath = getPhotoPath(index);
                        if (imagePath != "") {
                            // The photo is shared through the app's own content provider URI built
                            // from the asset path, so no copy is made. For example,
                            // ".../gallery_52/beach.jpg" is appended after the provider authority.
                            // The MIME type is always image/jpeg.
                            intent.putExtra(android.content.Intent.EXTRA_STREAM, android.net.Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/".concat(String.valueOf(imagePath))));
                            String title = getString(R.string.share_using);
                            chooserIntent = android.content.Intent.createChooser(intent, title);
                        }
                    }
                    // The chooser stays null when the asset path is empty, so nothing is started.
                    if (chooserIntent != null) {
                        startActivity(chooserIntent);
                    }
                }
                break;
            default:
                return super.onContextItemSelected (item);

        }
        // Returning true tells the framework that the wallpaper and share groups were handled
        // here.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* register wallpaper change receiver */
        android.content.IntentFilter filter = new android.content.IntentFilter ("android.intent.action.WALLPAPER_CHANGED");
        // Registered here and unregistered in onDestroy, so the receiver exists only for this
        // activity's lifetime.
        registerReceiver (wallpaperReceiver, filter);

        setToolbarTitle(R.string.Photogallery_1625504706_dd84eff06d_activity_title);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null) {
            android.view.WindowManager wm = (android.view.WindowManager) getSystemService(android.content.Context.WINDOW_SERVICE);
            android.view.Display display = wm.getDefaultDisplay();
            // Sizes columns to about a third of the shorter screen side, then rounds the column
            // count up and spreads the width evenly. For example, 1080x1920 gives min(360, 640) =
            // 360 and 1080/360 = 3 columns of 360. A 1920x1080 screen gives 360, then 5, which is
            // bumped to 6 because 1920/360 = 5.33, so the columns are 1920/6 = 320 wide.
            columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / columnWidth;
            if (columnCount < ((double)display.getWidth()) / ((double)columnWidth)) columnCount++;
            columnWidth = display.getWidth() / columnCount;
            recyclerView.setHasFixedSize(true);
            switch (layoutType) {
                case 0:
                    layoutManager = new LinearLayoutManager (this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager (this, columnCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager (this);
                    break;
            }
            recyclerView.setLayoutManager(layoutManager);
            // The final column width becomes the square thumbnail size, so each thumbnail fills
            // its grid cell.
            adapter = new PhotoIndexAdapter(this, columnWidth, this);
            // Spacing is added only in grid mode, matching the grid layout manager chosen above.
            if (layoutType == 1) recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            recyclerView.setAdapter(adapter);
        } // end if (recyclerView != null)
        findViewById(R.id.contentAdLayout);
        // Ads are requested once the screen is set up. onDelayedAdLoad repeats the same request
        // later.
        com.ixlerel.dev712309.app1382235.AdManager.loadAds();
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
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        findViewById(R.id.contentAdLayout);
        com.ixlerel.dev712309.app1382235.AdManager.loadAds();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate. After this point no wallpaper toast can be
        // shown for this activity.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
