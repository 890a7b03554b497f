/*
 * Shows a grid of photo thumbnails read from app assets and lets the user open a photo, set it as
 * wallpaper, or share it. onCreate sizes square thumbnails from the display and builds a
 * RecyclerView with the nested PhotoAdapter. Each view holder sends taps to onItemClick and builds
 * a context menu whose group id picks the action and whose item id carries the adapter position.
 * onContextItemSelected dispatches on that group; the wallpaper action first passes a
 * storage-permission check, then setWallpaper either copies the asset into public Pictures and
 * offers an attach-data chooser, or streams it straight to WallpaperManager. A receiver registered
 * in onCreate and unregistered in onDestroy shows a success toast when a wallpaper-changed
 * broadcast arrives while a direct set is pending.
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

public class Photogallery_1625505941_687e1f5909 extends AndromoActivity implements ItemClickListener{

    /**
     * Computed once when the class loads. It gates the wallpaper menu entry, the group 1 handler
     * and both wallpaper methods, so flipping the flag at runtime has no effect here.
     */
    private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    /**
     * Gates the share menu entry and the group 3 handler. When either flag is true, holders attach
     * a context menu listener.
     */
    private static boolean shareEnabled = true;

    /**
     * Shared by all instances; only isParentReachable uses it, always with the "material"
     * argument.
     */
    private static AndromoActivity.ActivityHelper parentResolver = new AndromoActivity.ActivityHelper();

    protected RecyclerView.LayoutManager layoutManager;
    protected RecyclerView recyclerView;

    Photogallery_1625505941_687e1f5909.PhotoAdapter adapter;

    /**
     * Set to 2 before the rationale dialog so its OK button requests with the same code that
     * onRequestPermissionsResult checks.
     */
    int permissionRequestCode;

    int lastSelectedPosition = -1;

    /**
     * Holds the adapter position across the asynchronous permission request, so
     * onRequestPermissionsResult can retry setWallpaper for the same photo.
     */
    private int selectedItemId;
    private int pendingPosition = -1;
    /**
     * True only between the start of a direct WallpaperManager stream and either its IOException
     * or the next wallpaper-changed broadcast, so the receiver toasts only while such a set is in
     * progress.
     */
    private boolean wallpaperPending = false;

    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();

    /**
     * Both are zero until onCreate derives them from the display size.
     */
    private int thumbSize = 0;
    private int columnCount = 0;
    /**
     * 1 selects a grid with columnCount columns plus spacing; 0 or any other value selects a
     * vertical list.
     */
    private int layoutMode = 1;

    /**
     * Binds one thumbnail per entry of the index file-name array, loading each through ImageCache
     * and sizing each holder's image square.
     */
    final static class PhotoAdapter extends RecyclerView.Adapter {

        private ItemClickListener clickListener;
        private ImageCache bitmapCache = null;

        /** Reference to resources object */
        Resources resources;

        /** Index filenames used to preview photos inside index grid */
        String[] fileNames;

        private int thumbnailSize;

        /**
         * The item count is this array's length, so a position is an index into it;
         * getPhotoAssetPath reads a separate array with the same positions.
         */
        int fileListResId = R.array.Photogallery_1625505941_687e1f5909_photo_index_files;

        private final LayoutInflater inflater;

        public PhotoAdapter(Context context, int thumbSize, ItemClickListener clickListener) {

            this.inflater = LayoutInflater.from(context);

            // Fetched once per adapter and used for every bind, so thumbnails loaded earlier can
            // be returned without reloading.
            this.bitmapCache = ImageCache.getInstance(context);

            // Resource lookup & cache
            resources = context.getResources();
            // Read once here, so later resource changes need a new adapter.
            fileNames = resources.getStringArray(fileListResId);

            this.thumbnailSize = thumbSize;

            this.clickListener = clickListener;
        }

        @Override
        public int getItemCount() {
            return fileNames.length;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            // The cast relies on every holder coming from onCreateViewHolder below, which only
            // creates PhotoViewHolder.
            Photogallery_1625505941_687e1f5909.PhotoAdapter.PhotoViewHolder photoHolder = (Photogallery_1625505941_687e1f5909.PhotoAdapter.PhotoViewHolder) holder;

            // A holder whose layout has no thumbnail view is left unbound rather than failing.
            if (photoHolder == null || photoHolder.thumbnail == null) {
                return;
            }

            // Load thumbnail image
            final String path  = "Photogallery_1625505941_687e1f5909/gallery_75/" + fileNames[position];
            final ImageLoadRequest request = new ImageLoadRequest(photoHolder.thumbnail, path);

            // The path is stored as the view's tag before loading. When the cache hands back a
            // drawable at once, it is shown and the tag cleared. On a null result the tag keeps
            // the path and this method sets no image.
            photoHolder.thumbnail.setTag(path);

            final BitmapDrawable bitmap = bitmapCache.loadDrawable(path, request);

            if(bitmap != null) {
                photoHolder.thumbnail.setImageDrawable(bitmap);
                photoHolder.thumbnail.setTag(null);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

            // Inflated against the parent without attaching, as RecyclerView requires, and the
            // holder gets the square size computed in onCreate.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);

            return new Photogallery_1625505941_687e1f5909.PhotoAdapter.PhotoViewHolder(view, thumbnailSize, clickListener);
        }

        final static class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

            private ItemClickListener listener;
            ImageView thumbnail = null;

            public PhotoViewHolder(View itemView, int thumbSize, ItemClickListener listener) {
                super(itemView);

                this.listener = listener;
                itemView.setOnClickListener(this);
                // The listener is attached only when at least one action is enabled, so a
                // long-press never opens a menu with just a header.
                if(wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
                if(thumbnail != null) {
                    // Square params, e.g. a thumbSize of 250 gives a 250x250 image in the grid
                    // cell.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
                }
            }

            @Override
            public void onClick(View v) {
                if(listener != null) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) for a holder not
                    // currently bound; that value is passed through to the listener unchanged.
                    int position = this.getAdapterPosition();
                    listener.onItemClick(position);
                }
            }

            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

                // The position becomes the menu item id and the group encodes the action (1
                // wallpaper, 3 share), which onContextItemSelected decodes; -1 there falls through
                // to the superclass.
                int position = this.getAdapterPosition();

                menu.setHeaderTitle(R.string.photo_context_menu_title);

                if(wallpaperEnabled) {
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if(shareEnabled) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }

    /**
     * Reacts to the system wallpaper-changed broadcast registered in onCreate, but only toasts
     * while wallpaperPending is set, then clears it so one set gives one toast.
     */
    private class WallpaperChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(wallpaperPending) {

                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    private Uri saveImageToPictures(int position, final boolean forWallpaper) {

        String path = getPhotoAssetPath(position);

        if (path != "") {
            Uri uri = Uri.parse(path);

            if (uri != null) {

                String name = uri.getLastPathSegment();
                // The extension keeps its dot, e.g. "photo.jpg" gives ".jpg", so it can be
                // appended directly to a base name.
                String ext = name.substring(name.lastIndexOf("."));

                // Wallpaper copies drop the original base name but keep the asset's extension.
                if (forWallpaper) {
                    if (name == null || "".equals(name)) {
                        name  = "wallpaper";
                        ext   = ".jpg";
                    } else {
                        ext  = name.substring(name.lastIndexOf("."));
                        name = "wallpaper";
                    }
                } else {
                    if (name == null || "".equals(name)) {
                        name  = "image";
                        ext   = ".jpg";
                    }
                }

                String dir = "";
                File directory = null;

                // API 8 and later ask the framework for the public Pictures directory; older
                // builds assemble the same Pictures path from the storage root, and both use the
                // same subfolder name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Example Studio");
                } else {
                    directory = new File(Environment.getExternalStorageDirectory()+File.separator+"Pictures"+File.separator+"Example Studio");
                }

                // Missing parent directories are created too on first use.
                if (!directory.exists()) {
                    directory.mkdirs();
                }

                dir = directory.getAbsolutePath();
                String filePath = null;

                if (dir != null) {
                    filePath = buildUniqueFilePath(dir, name, ext);
                }

                Uri imageUri = null;
                File imageFile = null;

                if (filePath != null) {
                    imageUri = Uri.parse(filePath);

                    if (imageUri != null) {
                        imageFile = new File(imageUri.getPath());
                    }
                }

                if (imageFile != null) {
                    try {
                        // The asset is opened through a file descriptor, which serves as the copy
                        // source.
                        AssetFileDescriptor afd = this.getResources().getAssets().openFd(path);
                        copyAssetToFile(afd, imageFile);

                        // send event so that Gallery app updates its index
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri);
                        sendBroadcast(intent);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                return imageUri;
            }
        }

        return null;
    }

    /**
     * Resolves a file to a MediaStore content URI. It first queries for a row whose DATA column
     * equals the absolute path and builds the URI from its _ID (e.g. id 42 gives
     * EXTERNAL_CONTENT_URI/42). If there is no row but the file exists, it inserts one with just
     * the path. Otherwise it returns null.
     */
    private static Uri findOrInsertMediaUri(Context context, File imageFile) {

        ContentResolver cr = context.getContentResolver();
        String path = imageFile.getAbsolutePath();
        String[] columns = new String[] {
                MediaStore.Images.Media._ID
        };
        String select = MediaStore.Images.Media.DATA + "=? ";
        Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = cr.query(baseUri, columns, select, new String[] { path }, null);

        Uri media = null;

        if (cursor != null && cursor.moveToFirst()) {

            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            media = Uri.withAppendedPath(baseUri, String.valueOf(id));

        } else if (imageFile.exists()) {

            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            Uri newUri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            media = newUri;
        }

        return media;
    }

    private static String buildUniqueFilePath(String dir, String namePart, String ext) {

        String name = namePart + ext;
        int n = 0;

        File file = new File(dir, name);

        while (file.exists()) {
            n++;
            name = namePart + n + ext;
            file = new File(dir, name);
        }

        return "file://" + dir + File.separator + name;

    }

    /**
     * Streams the asset into outFile in 8 KB chunks through buffered streams, logging and
     * rethrowing any IOException so the caller's catch sees it.
     */
    private static void copyAssetToFile(AssetFileDescriptor afd, File outFile) throws IOException {

        InputStream in = null;
        OutputStream out = null;
        try {

            byte[] buffer = new byte[8192];
            int read;

            in = new BufferedInputStream(afd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(outFile));

            // read returns -1 at end of stream, and only the bytes actually read are written, so
            // the last partial chunk is not padded with stale buffer data.
            while((read = in.read(buffer)) != -1){
                out.write(buffer, 0, read);
            }

        } catch (IOException e) {

            e.printStackTrace();
            throw e;

        } finally {

            // Both streams are closed whether or not the copy succeeded; closing the buffered
            // output flushes its remaining bytes, and a close failure is also rethrown.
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
     * Maps an adapter position to a full photo's asset path via the photo_files array, in the same
     * gallery_75 folder the thumbnails use. An empty entry yields "", which every caller checks
     * before using the path. The position must be a valid index into that array.
     */
    private String getPhotoAssetPath(int position) {

        String[] images = getResources().getStringArray(R.array.Photogallery_1625505941_687e1f5909_photo_files);

        if (!"".equals(images[position])) {
            return "Photogallery_1625505941_687e1f5909/gallery_75/" + images[position];
        }

        return "";
    }

    /**
     * On API 9 (Gingerbread) and later, or when WallpaperHelper prefers a chooser, the work goes
     * to setAsImage. Otherwise the asset is streamed straight into WallpaperManager, and the
     * broadcast receiver reports success.
     */
    private void setWallpaper(int position) {

        if (wallpaperEnabled) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {

                setAsImage(position);

            } else {

                String path = getPhotoAssetPath(position);

                if (path != "") {

                    try {
                        // Set before the stream is handed over so a wallpaper-changed broadcast
                        // caused by this call finds it true; the catch resets it when opening or
                        // setting fails.
                        wallpaperPending = true;
                        InputStream wallpaperStream = this.getResources().getAssets().open(path);
                        WallpaperManager manager = WallpaperManager.getInstance(this);
                        manager.setStream(wallpaperStream);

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
     * Saves a wallpaper-named copy, resolves it to a MediaStore URI and offers an
     * ACTION_ATTACH_DATA chooser so the user picks the app that applies it. If no activity can
     * handle the chooser, WallpaperHelper's fallback is shown when available; otherwise the asset
     * is streamed to WallpaperManager as in setWallpaper.
     */
    private void setAsImage(int position) {

        if (wallpaperEnabled) {

            String path = getPhotoAssetPath(position);

            if (path != "") {

                // wallpaperEnabled is always true at this point because of the enclosing check, so
                // the copy is named "wallpaper" plus the asset's extension.
                Uri savedImageUri = saveImageToPictures(position, wallpaperEnabled);
                Uri media = findOrInsertMediaUri(this, new File(savedImageUri.getPath()));

                if (media != null) {

                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(media, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // The grants let whichever app the user picks open the MediaStore URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // NEW_TASK starts the chooser in its own task rather than stacking it on this
                    // activity's task.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    getActivityTitleForAnalytics();

                    try {
                        this.startActivity(chooser);
                    } catch (ActivityNotFoundException e) {

                        if (WallpaperHelper.hasFallback()) {
                            WallpaperHelper.showFallback(this);
                        } else {
                            try {
                                if (path != "") {
                                    try {
                                        wallpaperPending = true;
                                        InputStream wallpaperStream = this.getResources().getAssets().open(path);
                                        WallpaperManager manager = WallpaperManager.getInstance(this);
                                        manager.setStream(wallpaperStream);

                                        getActivityTitleForAnalytics();
                                    } catch (IOException ex) {

                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();

                                    }
                                }
                            } catch (NullPointerException ex) { }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the detail activity, looked up by class name, at the tapped photo. The position goes
     * in the "index_position" extra, and CLEAR_TOP removes activities above an already running
     * instance instead of stacking another. If the class cannot be found, the tap does nothing.
     */
    @Override
    public final void onItemClick(int position) {

        try {

            Class aClass = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625505941_687e1f5909_Content");
            Intent intent = new Intent(this, aClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);

            ActivityLauncher.launch(this, intent);

        } catch(ClassNotFoundException e) { }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1625505941_687e1f5909_activity_title);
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
     * Candidate parent activities for up-navigation come from the activity_000_classes array.
     */
    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        return parentResolver.isParentReachable(this, "material");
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
     * Decodes menu items built by PhotoViewHolder: the item id is the adapter position and the
     * group id is the action. Items with id -1, and unknown groups, go to the superclass; handled
     * groups return true.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {

        int position = item.getItemId();

        if(position == -1) {
            return super.onContextItemSelected(item);
        }

        switch (item.getGroupId()) {
            case 1: {

                if(wallpaperEnabled) {

                    // Both the dialog path and the direct request use code 2, the value
                    // onRequestPermissionsResult handles.
                    permissionRequestCode = 2;
                    selectedItemId = position;

                    // Write access to external storage is needed because setAsImage writes the
                    // copy into the public Pictures folder.
                    int permissionCheck = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        // When Android asks for a rationale, the request is made only after the
                        // user presses OK; Cancel drops the action without calling setWallpaper.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                            String message = getString(R.string.file_save_permission_request);
                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {

                                        ActivityCompat.requestPermissions(Photogallery_1625505941_687e1f5909.this,
                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                permissionRequestCode);
                                    }
                                }
                            };

                            (new android.support.v7.app.AlertDialog.Builder(this)).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();

                        } else {

                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                        }

                    } else {

                        // With permission already held, the wallpaper is set at once using the
                        // position stored above.
                        setWallpaper(selectedItemId);
                    }
                }

                break;
            }
            // Group 2 is consumed without action; no menu item in this class uses it.
            case 2: {
                break;
            }
            case 3: {

                if(shareEnabled) {

                    Intent intent = null;

                    if(shareEnabled) {

                        intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/jpeg");

                        String path = getPhotoAssetPath(position);
                        if (path != "") {
                            Uri uri = Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/" + path);
                            intent.putExtra(Intent.EXTRA_STREAM, uri);

                            intent = Intent.createChooser(intent, getString(R.string.share_using));
                        } else {
                            intent = null;
                        }
                    }
                    if(intent != null) {

                        this.startActivity(intent);
                    }

                }

                break;
            }
            default: {
                return super.onContextItemSelected(item);
            }
        }

        return true;
    }

    /**
     * Registers the wallpaper receiver, sets the title and, when the layout contains the recycler,
     * sizes the grid and attaches the adapter, then loads ads.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with unregisterReceiver in onDestroy so the receiver lives exactly as long as the
        // activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);

        setToolbarTitle(R.string.Photogallery_1625505941_687e1f5909_activity_title);


        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if(recyclerView != null) {
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            // Starts from a third of the smaller dimension, rounds the column count up so the
            // columns fill the width, then divides the width evenly. For 1080x1920 that is
            // min(360, 640)=360 and 1080/360=3 columns of 360. For 1000x1800 it is 333, 1000/333=3
            // < 3.003, so 4 columns of 250.
            thumbSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / thumbSize;

            if (columnCount < (double) display.getWidth() / (double) thumbSize) {
                columnCount = columnCount + 1;
            }

            thumbSize = (display.getWidth() / columnCount);

            // Item size does not depend on content, since every cell is thumbSize square.
            recyclerView.setHasFixedSize(true);

            LinearLayoutManager linear_layout = null;

            switch (layoutMode) {
                case 0:
                    linear_layout = new LinearLayoutManager(this);
                    break;
                case 1:
                    linear_layout = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    linear_layout = new LinearLayoutManager(this);
            }

            layoutManager = linear_layout;
            recyclerView.setLayoutManager(layoutManager);

            adapter = new Photogallery_1625505941_687e1f5909.PhotoAdapter(this, thumbSize, this);

            // Spacing of 4.0 is added only for the grid; the list layouts get no decoration.
            if(layoutMode == 1) { //// if grid is used, add insets
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            }

            recyclerView.setAdapter(adapter);
        }

        findViewById(R.id.contentAdLayout);

        AdManager.loadAds();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        boolean result = super.onCreateOptionsMenu(menu);

        return result;
    }

    /**
     * Repeats the ad load from onCreate when the base class triggers a delayed load.
     */
    @Override
    public void onDelayedAdLoad() {

        super.onDelayedAdLoad();

        findViewById(R.id.contentAdLayout);

        AdManager.loadAds();
    }

    @Override
    public void onDestroy() {
        // Unregistering here balances the registration in onCreate; without it the receiver would
        // stay registered after the activity is gone.
        super.onDestroy();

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

    /**
     * Handles only code 2. The first result must be a grant before the stored position is retried;
     * an empty result array from a cancelled request does nothing, and other codes go to the
     * superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 2) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                setWallpaper(selectedItemId);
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

    /**
     * photo_index_main must contain the recycler view that onCreate looks up; if it has none,
     * onCreate skips list setup.
     */
    @Override
    protected void setContentView(){

        setContentView(R.layout.photo_index_main);

    }

}
