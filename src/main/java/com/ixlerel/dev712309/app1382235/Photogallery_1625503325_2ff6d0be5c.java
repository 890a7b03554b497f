/*
 * Shows a grid of photos bundled as app assets, opens a detail screen when one is tapped, and
 * offers a long-press menu to set a photo as wallpaper or share it. onCreate sizes the grid
 * columns from the display and attaches PhotoGridAdapter, whose view holders report taps through
 * onItemClick and build the context menu. In that menu the group id carries the action and the
 * item id carries the position. A wallpaper request first passes a storage-permission check.
 * setWallpaper then either streams the asset to WallpaperManager or copies it to public Pictures
 * storage and offers an ACTION_ATTACH_DATA chooser. The wallpaperPending flag links the direct
 * path to the registered WallpaperChangeReceiver, which shows one success toast.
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

public class Photogallery_1625503325_2ff6d0be5c extends AndromoActivity implements ItemClickListener {
    /**
     * Static, so every instance shares it, and the nested view holder reads it to decide whether
     * the wallpaper menu entry exists; the value is captured once, when the class loads.
     */
    private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    private static boolean shareEnabled = true;
    /**
     * Shared helper that isParentReachable delegates to.
     */
    private static AndromoActivity.ActivityHelper navHelper = new AndromoActivity.ActivityHelper();
    PhotoGridAdapter adapter;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Request code for the storage-permission request; it is set to 2 before asking so
     * onRequestPermissionsResult can match it.
     */
    int pendingRequestCode;
    int lastPosition = -1;
    /**
     * Position whose wallpaper action waits for the permission result.
     */
    private int pendingPosition;
    private int savedIndex = -1;
    /**
     * Set just before a direct WallpaperManager write and cleared on failure or by the receiver,
     * so the success toast appears only for wallpapers this screen set directly.
     */
    private boolean wallpaperPending = false;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
    private int columnWidth = 0;
    private int spanCount = 0;
    /**
     * 1 selects a grid with spacing decoration; 0 or any other value selects a vertical list.
     */
    private int layoutType = 1;

    private Uri saveImageToPictures(int position, boolean forWallpaper) {
        String asset = getPhotoAssetPath(position);
        if (asset != "") {
            Uri assetLoc = Uri.parse(asset);
            if (assetLoc != null) {
                String filename;
                String ext;
                String path = assetLoc.getLastPathSegment();
                // The extension keeps its dot, e.g. ".png" for "sunset.png".
                ext = path.substring(path.lastIndexOf("."));
                if (forWallpaper) {
                    if (path != null && !"".equals(path)) {
                        filename = "wallpaper";
                        ext = ext = path.substring(path.lastIndexOf("."));
                    } else {
                        filename = "wallpaper";
                        ext = ".jpg";
                    }
                } else if (path == null || "".equals(path)) {
                    filename = "image";
                    ext = ".jpg";
                } else {
                    filename = path;
                }
                File fileloc = null;
                String filePath = null;
                File saveDir;
                // From FROYO on, the platform's public Pictures directory is used; older versions
                // build the same location from the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    saveDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Sample Studio");
                } else {
                    saveDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Sample Studio");
                }
                // mkdirs also creates missing parent directories; its boolean result is not
                // checked.
                if (!saveDir.exists()) {
                    saveDir.mkdirs();
                }
                filePath = saveDir.getAbsolutePath();
                if (filePath != null) {
                    filePath = uniqueFileUri(filePath, filename, ext);
                }
                Uri fileUri = null;
                if (filePath != null) {
                    fileUri = Uri.parse(filePath);
                    if (fileUri != null) {
                        fileloc = new File(fileUri.getPath());
                    }
                }
                if (fileloc != null) {
                    try {
                        // openFd gives a descriptor into the package; it throws IOException for
                        // compressed assets, and that exception is caught below.
                        AssetFileDescriptor fdin = getResources().getAssets().openFd(asset);
                        copyStream(fdin, fileloc);
                        // The scan broadcast lets the MediaStore index the copy, which
                        // getMediaStoreUri then looks up.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    }
                }
                return fileUri;
            }
        }
        return null;
    }

    /**
     * Finds the MediaStore row whose DATA column equals the file's absolute path and returns the
     * images Uri with that row id appended. If no row matches but the file exists, it inserts a
     * row holding only the path and returns the new row's Uri. It returns null when neither
     * applies. The insert branch covers a file the media scanner has not indexed yet.
     */
    private static Uri getMediaStoreUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            return Uri.withAppendedPath(baseUri, "" + id);
        } else if (imageFile.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return null;
    }

    // Appends a counter to the name until no file of that name exists in the directory
    private static String uniqueFileUri(String path, String filename, String ext) {
        int count = 0;
        File f;
        String uname = filename + ext;
        f = new File(path, uname);
        while (f.exists()) {
            count++;
            uname = filename + count + ext;
            f = new File(path, uname);
        }
        return "file://" + path + File.separator + uname;
    }

    /**
     * Copies the asset's bytes into destFile, creating or truncating it, in 8 KB chunks. An
     * IOException is logged and rethrown to the caller, and the finally block closes both streams.
     */
    private static void copyStream(AssetFileDescriptor assetFD, File destFile) throws IOException {
        BufferedInputStream inputStream = null;
        BufferedOutputStream outputStream = null;
        try {
            byte[] data = new byte[8192];
            inputStream = new BufferedInputStream(assetFD.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(destFile));

            int bytesRead = 0;
            // read returns -1 at the end; only bytesRead bytes are written because the last chunk
            // is usually partial.
            while ((bytesRead = inputStream.read(data)) != -1) {
                outputStream.write(data, 0, bytesRead);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    // Closing the buffered output also flushes its remaining bytes; without it the
                    // end of the file would be lost.
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Maps a position to an asset path inside the gallery folder, using the full-size name array.
     * That array differs from the one the adapter reads thumbnails from, so one position picks
     * entries from both. An empty entry gives "", which callers test before use; a position
     * outside the array throws ArrayIndexOutOfBoundsException.
     */
    private String getPhotoAssetPath(int index) {
        Resources resources = getResources();
        String[] photos = resources.getStringArray(R.array.Photogallery_1625503325_2ff6d0be5c_photo_files);
        if (!"".equals(photos[index])) {
            return "Photogallery_1625503325_2ff6d0be5c/gallery_37/" + photos[index];
        }
        return "";
    }

    /**
     * Does nothing when wallpaper is disabled. Below GINGERBREAD, unless WallpaperHelper prefers a
     * chooser, it streams the asset straight into WallpaperManager; otherwise it hands off to
     * setAsWallpaperViaIntent.
     */
    private void setWallpaper(int index) {
        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
                String asset = getPhotoAssetPath(index);
                if (asset != "") {
                    InputStream stream;
                    try {
                        // Set before the write so the broadcast that follows a successful change
                        // finds it true.
                        wallpaperPending = true;
                        stream = getResources().getAssets().open(asset);
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                        wallpaperManager.setStream(stream);
                        // The returned title is discarded.
                        getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                setAsWallpaperViaIntent(index);
            }
        }
    }

    /**
     * Saves a copy of the photo to public storage, resolves it to a MediaStore content Uri and
     * shows a chooser of apps that accept ACTION_ATTACH_DATA for it. If no app handles that, it
     * uses WallpaperHelper's fallback when one exists, and otherwise writes the asset to
     * WallpaperManager directly as setWallpaper does. wallpaperEnabled is true inside this branch,
     * so the copy is named as a wallpaper.
     */
    private void setAsWallpaperViaIntent(int index) {
        if (wallpaperEnabled) {
            String asset = getPhotoAssetPath(index);
            if (asset != "") {
                InputStream instream;
                Uri setAsUri = saveImageToPictures(index, wallpaperEnabled);
                // saveImageToPictures returns null only for an empty asset name, which the check
                // above excludes.
                Uri mediaUri = getMediaStoreUri(this, new File(setAsUri.getPath()));
                if (mediaUri != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(mediaUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // The grants let the chosen app open the content Uri without its own storage
                    // permission.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent intentChooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // NEW_TASK lets the chooser start as its own task.
                    intentChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try {
                        startActivity(intentChooser);
                    } catch (ActivityNotFoundException e) {
                        if (WallpaperHelper.hasFallback()) {
                            WallpaperHelper.showFallback(this);
                        } else {
                            try {
                                if (asset != "") {
                                    try {
                                        wallpaperPending = true;
                                        instream = getResources().getAssets().open(asset);
                                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                                        wallpaperManager.setStream(instream);
                                        getActivityTitleForAnalytics();
                                    } catch (IOException e1) {
                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException npe) {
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
            // The detail screen's class is loaded by name at run time; if it cannot be found, the
            // tap does nothing. CLEAR_TOP returns to an existing instance on the back stack, and
            // the position travels as the "index_position" extra.
            Intent destIntent = new Intent(this, Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625503325_2ff6d0be5c_Content"));
            destIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            destIntent.putExtra("index_position", index);
            ActivityLauncher.launch(this, destIntent);
        } catch (ClassNotFoundException e) {
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1625503325_2ff6d0be5c_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    /**
     * Reads the parent screens' class names from a string array resource.
     */
    @Override
    public String[] getParentClassNamesArray() {
        Resources res = getResources();
        return res.getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        // Delegates to the shared helper with the "material" style.
        return navHelper.isParentReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The menu item id carries the adapter position and the group id the action, as set in
     * onCreateContextMenu: 1 sets the wallpaper, 3 shares, and 2 is consumed without action. A
     * wallpaper request needs WRITE_EXTERNAL_STORAGE because the image is copied to public
     * storage. Without it, the position is stored and permission is requested, with a rationale
     * dialog when the platform asks for one, and onRequestPermissionsResult finishes the job.
     * Unknown groups and id -1 go to the superclass.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int index = item.getItemId();
        String asset;
        // -1 is the adapter's no-position value, stored as the item id when the holder was not
        // bound.
        if (index != -1) {
            switch (item.getGroupId()) {
                case 1:
                    if (wallpaperEnabled) {
                        pendingRequestCode = 2;
                        pendingPosition = index;
                        if (ContextCompat.checkSelfPermission(this,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                final String textMessage = getString(R.string.file_save_permission_request);
                                // Callback function catching the user's choice
                                final DialogInterface.OnClickListener answerListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dlg, int button) {
                                        // Cancel uses the same listener, so any other button
                                        // simply closes the dialog.
                                        if (button == DialogInterface.BUTTON_POSITIVE) {
                                            ActivityCompat.requestPermissions(Photogallery_1625503325_2ff6d0be5c.this,
                                                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    pendingRequestCode);
                                        }
                                    }
                                };

                                // Get an instance of an AlertDialog.Builder
                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setMessage(textMessage);
                                builder.setPositiveButton(android.R.string.ok, answerListener);
                                builder.setNegativeButton(android.R.string.cancel, answerListener);

                                builder.create().show();
                            } else {
                                // Show the permission request dialog
                                ActivityCompat.requestPermissions(this,
                                        new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        pendingRequestCode);
                            }
                        } else {
                            setWallpaper(index);
                        }
                    }
                    return true;
                case 2:
                    return true;
                case 3:
                    if (shareEnabled) {
                        Intent intentChooser = null;
                        if (shareEnabled) {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/jpeg");
                            asset = getPhotoAssetPath(index);
                            if (asset != "") {
                                // Sharing points at the app's own provider with the asset path
                                // appended, so no copy or storage permission is needed; the MIME
                                // type stays image/jpeg whatever the file extension.
                                Uri uri = Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/" + String.valueOf(asset));
                                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                intentChooser = Intent.createChooser(shareIntent, getString(R.string.share_using));
                            }
                        }
                        if (intentChooser != null) {
                            startActivity(intentChooser);
                        }
                    }
                    return true;
            }
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any wallpaper action can run, so the change broadcast is never missed.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        this.registerReceiver(wallpaperReceiver, intentFilter);
        setToolbarTitle(R.string.Photogallery_1625503325_2ff6d0be5c_activity_title);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null) {
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // Example: on a 1000x1920 display, min(333, 640) = 333, so spanCount = 1000 / 333 = 3;
            // since 3 < 3.003 it becomes 4, and columnWidth = 1000 / 4 = 250. On 1080x1920 the
            // division is exact, giving 3 columns of 360. The column count is rounded up, then the
            // width is recomputed so the columns fill the display width.
            columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            spanCount = display.getWidth() / columnWidth;
            if ((double) spanCount < (double) display.getWidth() / (double) columnWidth) {
                spanCount++;
            }
            columnWidth = display.getWidth() / spanCount;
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
                    break;
            }

            recyclerView.setLayoutManager(layoutManager);
            // The column width becomes the thumbnail side, so each square thumbnail fills one
            // column.
            adapter = new PhotoGridAdapter(this, columnWidth, this);
            if (layoutType == 1) {
                // Spacing is added only in grid mode, where cells sit side by side.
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
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        this.unregisterReceiver(wallpaperReceiver);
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
                                           String permissions[], int[] grantResults) {
        // Code 2 matches pendingRequestCode; a grant resumes the wallpaper action for the stored
        // position, and a denial does nothing.
        switch (requestCode) {
            case 2:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setWallpaper(pendingPosition);
                }
                return;
            default:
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
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    /**
     * Shows the success toast only while wallpaperPending is true and then clears it. The flag is
     * set only on the direct WallpaperManager paths, so changes made from the chooser or by other
     * apps show no toast here.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Supplies one grid cell per thumbnail file name in its string array. Each cell's image comes
     * from ImageCache: a cached drawable is applied at once, and otherwise the ImageLoadRequest
     * built for the view handles the load.
     */
    public static final class PhotoGridAdapter extends RecyclerView.Adapter {

        private final LayoutInflater inflater;
        int photoFilesResId = R.array.Photogallery_1625503325_2ff6d0be5c_photo_index_files;
        String[] photoFiles;
        Resources resources;
        private int thumbnailSize;
        private ImageCache imageCache = null;
        private ItemClickListener clickListener;

        public PhotoGridAdapter(Context context, int thumbnailSize, ItemClickListener clickListener) {
            inflater = LayoutInflater.from(context);
            imageCache = ImageCache.getInstance(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(photoFilesResId);
            this.thumbnailSize = thumbnailSize;
            this.clickListener = clickListener;
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
            if (holder != null && holder.thumbnail != null) {
                ImageView imageView = holder.thumbnail;
                String photoFileUriPath = "Photogallery_1625503325_2ff6d0be5c/gallery_37/" + photoFiles[position];
                ImageLoadRequest loadRequest = new ImageLoadRequest(imageView, photoFileUriPath);
                // The tag records the path the view is waiting for; it is cleared when a cached
                // drawable is applied immediately.
                imageView.setTag(photoFileUriPath);
                BitmapDrawable drawable = imageCache.loadDrawable(photoFileUriPath, loadRequest);
                if (drawable != null) {
                    imageView.setImageDrawable(drawable);
                    imageView.setTag(null);
                }
            }

        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches item views itself.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoViewHolder(v, thumbnailSize, clickListener);
        }

        /**
         * Sizes each thumbnail as a square, forwards taps to the listener and builds the
         * long-press menu.
         */
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private ItemClickListener clickListener;

            public PhotoViewHolder(View itemView, int thumbnailSize, ItemClickListener listener) {
                super(itemView);
                clickListener = listener;
                itemView.setOnClickListener(this);
                // The menu listener is attached only when at least one action is enabled, so
                // otherwise a long press shows nothing.
                if (wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Square of thumbnailSize pixels per side, matching the column width computed
                    // in onCreate.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public final void onClick(View view) {
                if (clickListener != null) {
                    // The position can be -1 when the tap arrives while the adapter is changing;
                    // it is passed on unchanged.
                    int position = getAdapterPosition();
                    clickListener.onItemClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                int index = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);

                if (wallpaperEnabled) {
                    // Groups 1 and 3 match the cases in onContextItemSelected, and the item id
                    // carries the position.
                    menu.add(1, index, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(3, index, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }
}
