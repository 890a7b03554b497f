/*
 * Displays a fixed set of bundled gallery images as a grid of square thumbnails and lets the user
 * open one, share it, or set it as wallpaper. onCreate sizes the thumbnails from the screen and
 * hands a PhotoIndexAdapter the names from one string array. The adapter loads each image through
 * ImageCache and reports taps back to the activity, which opens the detail screen for that
 * position. A long press builds a context menu whose item ids carry the same position.
 * onContextItemSelected checks the storage-write permission, storing pendingPosition so
 * onRequestPermissionsResult can resume, then copies the asset to shared storage for a "set as"
 * chooser, or shares it through a content URI. The wallpaperPending flag links a direct
 * WallpaperManager write to the registered receiver, which confirms the change with a toast.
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

/**
 * Shows a photo collection as an index of thumbnails.<br>
 * Uses a RecyclerView and grid layout.
 */
public class Photogallery_1625493711_9a9cde42fc extends AndromoActivity implements ItemClickListener {

    // User interface elements
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Both are computed in onCreate from the screen width and stay 0 until then; the adapter
     * receives the final thumbnailSize as its cell edge.
     */
    private int thumbnailSize = 0;
    private int columnCount = 0;
    /**
     * Picks the layout manager in onCreate: 1 means grid, while 0 or any other value means a
     * linear list.
     */
    private int layoutType = 1;

    // Store position of selected photo when permission request happens
    private int pendingPosition;
    /**
     * Set to 2 just before a permission request; onRequestPermissionsResult resumes the wallpaper
     * flow only for that code.
     */
    int permissionRequestCode;

    // Store reference to the adapter so that it can be used when a row is clicked
    PhotoIndexAdapter adapter;
    /**
     * Evaluated once when the class is initialised, not per activity instance; it gates the
     * wallpaper menu entry and every wallpaper method.
     */
    private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    private static boolean shareEnabled = true;

    int lastPosition = -1;

    private int savedPosition = -1;

    private static AndromoActivity.ActivityHelper navigationHelper = new ActivityHelper();

    private boolean wallpaperPending = false;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it is active for exactly the
     * activity's lifetime.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();

    final class WallpaperChangeReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // WALLPAPER_CHANGED also fires for changes made by other apps; the flag limits the
            // success toast to writes started here, and clearing it shows the toast once per
            // write.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    @Override
    public final void onItemClick(int position) {
        try {
            // The detail screen is looked up by name at run time; if that class is absent, the
            // exception is swallowed and the tap does nothing.
            Class<?> myClass = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625493711_9a9cde42fc_Content");
            Intent myIntent = new Intent(this, myClass);
            // CLEAR_TOP reuses a detail activity already in the task instead of stacking another
            // one, and index_position tells it which photo to show.
            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            myIntent.putExtra("index_position", position);
            ActivityLauncher.launch(this, myIntent);
        } catch (ClassNotFoundException e) {/* Do nothing */}
    }

    /**
     * Binds one thumbnail per entry of the index-files string array; the positions it reports
     * through clicks and the context menu are indexes into that array.
     */
    public static final class PhotoIndexAdapter extends RecyclerView.Adapter {
        
        /**
         * Holds one square thumbnail cell, forwards taps to the listener and builds the long-press
         * menu with the cell's adapter position.
         */
        public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

            private ItemClickListener listener;
            ImageView thumbnail = null;

            public ThumbnailViewHolder(View itemView, int width, ItemClickListener listener) {
                super(itemView);
                this.listener = listener;
                itemView.setOnClickListener(this);

                // With both features off there would be nothing to show in the menu, so long press
                // is left unhandled.
                if (wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }

                thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);

                if (thumbnail != null) {
                    // Forces a square cell of the size computed by the activity, e.g. 250 by 250
                    // pixels on a 1000-pixel-wide screen with four columns.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(width, width));
                }
            }

            @Override
            public final void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition can return -1 while the adapter is updating; that value
                    // is passed on unchanged.
                    final int position = getAdapterPosition();
                    listener.onItemClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                final int position = getAdapterPosition();

                menu.setHeaderTitle(R.string.photo_context_menu_title);

                if (wallpaperEnabled) {
                    // The adapter position is stored as the menu item id and the group id names
                    // the action, 1 for wallpaper and 3 for share; onContextItemSelected decodes
                    // both.
                    menu.add(1, position, Menu.NONE, R.string.photo_context_menu_wallpaper);
                }

                if (shareEnabled) {
                    menu.add(3, position, Menu.NONE, R.string.photo_context_menu_share);
                }
            }

        }

        private final LayoutInflater inflater;

        private ImageCache imageLoader = null;
        String[] photoFiles;
        private int thumbnailSize;
        private ItemClickListener clickListener;
        Resources resources;
        /**
         * Names a different array from the one getPhotoPath reads; the two are matched only by
         * position.
         */
        int arrayResId = R.array.Photogallery_1625493711_9a9cde42fc_photo_index_files;

        public PhotoIndexAdapter(Context context, int thumbnailSize, ItemClickListener clickListener) {
            this.inflater = LayoutInflater.from(context);
            imageLoader = ImageCache.getInstance(context);
            resources = context.getResources();

            // File names are read once here, so getItemCount and binding work from this snapshot
            // of the array.
            this.photoFiles = resources.getStringArray(arrayResId);
            this.thumbnailSize = thumbnailSize;

            this.clickListener = clickListener;
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ThumbnailViewHolder vh = (ThumbnailViewHolder) holder;
            if (vh != null && vh.thumbnail != null) {
                // Thumbnails come from the same asset folder that getPhotoPath uses for full
                // photos.
                final String path = "Photogallery_1625493711_9a9cde42fc/gallery_26/" + photoFiles[position];
                final ImageLoadRequest imageLoadRequest = new ImageLoadRequest(vh.thumbnail, path);
                // The tag holds the requested path while the drawable is pending and is cleared
                // below when the cache returns a drawable right away.
                vh.thumbnail.setTag(path);

                // When this returns null, nothing is set here and the view keeps its path tag and
                // its current image.
                final BitmapDrawable bd = imageLoader.loadDrawable(path, imageLoadRequest);

                if (bd != null) {
                    vh.thumbnail.setImageDrawable(bd);
                    vh.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);
            ThumbnailViewHolder vh = new ThumbnailViewHolder(layoutView, thumbnailSize, clickListener);

            return vh;
        }
    }

    /**
     * Copies photo file to local storage and asks the media scanner to scan it.
     *
     * @param position
     *            index position of photo in collection.
     * @return Uri of the photo that was copied to local storage.
     */
    private Uri copyPhotoToStorage(int position, boolean addPrefix) {
        // Builds the target name, reserves a unique path in the public pictures folder, copies the
        // asset bytes there and asks the media scanner to index the copy. With addPrefix set, an
        // asset named beach.png becomes wallpaper.png, or wallpaper1.png if that already exists.
        File photoFile = null;
        String photoPath = getPhotoPath(position);
        Uri photoUri = null;

        if (photoPath != "") {
            photoUri = Uri.parse(photoPath);

            if (photoUri != null) {
                String photoFileName = photoUri.getLastPathSegment();
                String photoExt = photoFileName.substring(photoFileName.lastIndexOf("."));
                if (addPrefix) {
                    if (photoFileName != null && !"".equals(photoFileName)) {
                        photoExt = photoFileName.substring(photoFileName.lastIndexOf("."));
                        photoFileName = "wallpaper";
                    } else {
                        photoFileName = "wallpaper";
                        photoExt = ".jpg";
                    }
                } else if (photoFileName == null || "".equals(photoFileName)) {
                    photoFileName = "image";
                    photoExt = ".jpg";
                }

                File photoDir;

                // FROYO is API 8; from there the platform's public Pictures directory is used, and
                // below it a Pictures folder is built under external storage, with the same
                // subfolder either way.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    photoDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            File.separator + "Example Studio");
                } else {
                    photoDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures"
                            + File.separator + "Example Studio");
                }

                if (!photoDir.exists()) {
                    photoDir.mkdirs();
                }

                String targetPath = photoDir.getAbsolutePath();

                if (targetPath != null) {
                    targetPath = uniqueFilePath(targetPath, photoFileName, photoExt);
                }

                if (targetPath != null) {
                    photoUri = Uri.parse(targetPath);

                    if (photoUri != null) {
                        photoFile = new File(photoUri.getPath());
                    }
                } else {
                    photoUri = null;
                }

                if (photoFile != null) {
                    try {
                        // IO failures here are printed and not rethrown, so the caller still
                        // receives the target URI even if the copy did not finish.
                        copyAsset(getResources().getAssets().openFd(photoPath), photoFile);

                        // The scan broadcast lets gallery apps index the new file; it is sent only
                        // after a copy that did not throw.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, photoUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return photoUri;
    }

    private static Uri findOrInsertMediaUri(Context context, File file) {
        String localPath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { localPath }, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            return uri;
        } else if (file.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, localPath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            return null;
        }
    }

    /** Tries to determine a unique filename based on the prefix and extension. */
    private static String uniqueFilePath(String targetPath, String prefix, String ext) {
        int curInt = 0;

        String fileName = prefix + ext;
        File newFile = new File(targetPath, fileName);

        while (newFile.exists()) {
            curInt++;
            fileName = prefix + curInt + ext;
            newFile = new File(targetPath, fileName);
        }

        return "file://" + targetPath + File.separator + fileName;
    }

    /**
     * Streams the asset into target in 8 KB chunks through buffered streams. Errors are printed
     * and rethrown, and the finally block closes input before output.
     */
    private static void copyAsset(AssetFileDescriptor assetDescriptor, File target) throws IOException {
        // Old school method of copying to storage
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            inputStream = new BufferedInputStream(assetDescriptor.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(target));

            byte[] temp = new byte[8 * 1024];
            int len = 0;
            while ((len = inputStream.read(temp)) != -1) {
                outputStream.write(temp, 0, len);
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
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 2, the one set for the wallpaper action, is handled here; every other code
        // goes to the base activity.
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The callback carries no photo, so the position stored before the request is
                    // used. A denied or cancelled request drops the action without a message.
                    applyWallpaper(pendingPosition);
                }
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Returns the full-size asset path for a position, or an empty string when that array entry is
     * empty. The position comes from the thumbnail grid, which reads a separate array, so this
     * lookup relies on the two arrays lining up entry for entry.
     */
    private String getPhotoPath(final int position) {
        String photoPath = "";

        final String[] filenames = getResources().getStringArray(R.array.Photogallery_1625493711_9a9cde42fc_photo_files);
        if (!"".equals(filenames[position])) {
            photoPath = "Photogallery_1625493711_9a9cde42fc/gallery_26/" + filenames[position];
        }
        return photoPath;
    }

    private void applyWallpaper(int position) {
        if (!wallpaperEnabled) {
            return;
        }

        // The direct WallpaperManager path runs only below API 9, and only when
        // WallpaperHelper.prefersChooser() is false. Otherwise the photo goes through the "set as" chooser.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
            openSetAsIntent(position);
        } else {
            String photoPath = getPhotoPath(position);

            if (photoPath != "") {
                try {
                    // The flag is raised before setStream so that the WALLPAPER_CHANGED broadcast
                    // that follows shows the success toast; it is lowered again if opening the
                    // asset fails.
                    wallpaperPending = true;
                    InputStream data = getResources().getAssets().open(photoPath);
                    WallpaperManager manager = WallpaperManager.getInstance(this);
                    manager.setStream(data);
                    getActivityTitleForAnalytics();
                } catch (IOException e) {
                    wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Copies the photo to shared storage, resolves a MediaStore content URI for the copy, and
     * offers an ACTION_ATTACH_DATA chooser so the user picks the app that applies it. If no
     * activity can take the intent, it shows the helper's fallback when one exists, and otherwise
     * writes the asset straight to WallpaperManager.
     */
    private void openSetAsIntent(int position) {
        if (!wallpaperEnabled) {
            return;
        }

        String photoPath = getPhotoPath(position);

        if (photoPath != "") {
            // wallpaperEnabled is true past the check above, so the copy is named wallpaper with
            // the asset's own extension.
            Uri newUri = copyPhotoToStorage(position, wallpaperEnabled);
            File tempFile = new File(newUri.getPath());
            Uri localUri = findOrInsertMediaUri(this, tempFile);

            if (localUri != null) {
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.setDataAndType(localUri, "image/*");

                intent.putExtra("mimeType", "image/*");
                // The read and write grants let the receiving app open the MediaStore URI;
                // FLAG_ACTIVITY_NEW_TASK is then added to the chooser wrapper, not to the inner
                // intent.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                getActivityTitleForAnalytics();

                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    if (WallpaperHelper.hasFallback()) {
                        WallpaperHelper.showFallback(this);
                    } else {
                        try {
                            if (photoPath != "") {
                                try {
                                    // Same direct write as in applyWallpaper: the flag lets the
                                    // receiver confirm success, and it is reset if the asset
                                    // cannot be opened.
                                    wallpaperPending = true;
                                    InputStream data = getResources().getAssets().open(photoPath);
                                    WallpaperManager manager = WallpaperManager.getInstance(this);
                                    manager.setStream(data);
                                    getActivityTitleForAnalytics();
                                } catch (IOException ex) {
                                    wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (NullPointerException npe) {
                            // ignored
                        }
                    }
                }
            }
        }
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1625493711_9a9cde42fc_activity_title);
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
        // Parent reachability is decided by the shared static helper with the material style key.
        return navigationHelper.isParentReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The item id is the adapter position stored by ThumbnailViewHolder and the group id picks
        // the action; a position of -1 falls through to the base class.
        int position = item.getItemId();

        if (position != -1) {
            switch (item.getGroupId()) {
                case 1:
                    if (wallpaperEnabled) {
                        // The code and position are stored before any dialog or request, because
                        // onRequestPermissionsResult reads both later.
                        permissionRequestCode = 2;
                        pendingPosition = position;

                        int permissionCheck = ContextCompat.checkSelfPermission(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);

                        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                            // When the system reports that a rationale is due, the permission is
                            // requested only after the user taps OK in the dialog; Cancel ends the
                            // action.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                String message = getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                ActivityCompat.requestPermissions(Photogallery_1625493711_9a9cde42fc.this,
                                                        new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                                        permissionRequestCode);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                };

                                new AlertDialog.Builder(this)
                                        .setMessage(message)
                                        .setPositiveButton(android.R.string.ok, onClickListener)
                                        .setNegativeButton(android.R.string.cancel, onClickListener).create().show();
                            } else {
                                // No explanation needed, we can request the permission.
                                ActivityCompat.requestPermissions(Photogallery_1625493711_9a9cde42fc.this,
                                        new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                        permissionRequestCode);
                            }
                        } else {
                            // Permission is already granted, so the wallpaper flow starts at once
                            // with the tapped position.
                            applyWallpaper(position);
                        }
                    }
                    break;
                // ThumbnailViewHolder adds only groups 1 and 3, so this group is consumed without
                // any action.
                case 2:
                    break;
                case 3:
                    if (shareEnabled) {
                        Intent share = null;
    
                        if (shareEnabled) {
                            share = new Intent(Intent.ACTION_SEND);
                            share.setType("image/jpeg");
    
                            String photoPath = getPhotoPath(position);
                            
                            if (photoPath != "") {
                                // Shares through a content URI made from the app's provider
                                // authority and the asset path, so this branch makes no storage
                                // copy and asks for no permission. The type sent is image/jpeg
                                // whatever the file's extension.
                                share.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/" + photoPath));
                                share = Intent.createChooser(share, getString(R.string.share_using));
                            } else {
                                share = null;
                            }
                        }
    
                        if (share != null) {
                            startActivity(share);
                        }
                    }
                    break;
                default:
                    return super.onContextItemSelected(item);
            }
    
            return true;
        }

        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before any wallpaper action can start, so the confirmation broadcast is
        // received for as long as the activity exists.
        IntentFilter wallpaperChangeFilter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
        registerReceiver(wallpaperReceiver, wallpaperChangeFilter);
        
        // Add title to place holder
        setToolbarTitle(R.string.Photogallery_1625493711_9a9cde42fc_activity_title);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);

        if (recyclerView != null) {
            // Use this setting to improve performance if you know that changes in content do not change
            // the layout size of the RecyclerView
            recyclerView.setHasFixedSize(true);

            Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();

            // The thumbnail starts as a third of the shorter screen side. For a 1000 by 1600
            // screen, min(333, 533) is 333, and 1000/333 is 3 while 1000/333.0 is about 3.003, so
            // the count becomes 4.
            int minValue = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            this.thumbnailSize = minValue;
            // Round the column count up when the width is not an exact multiple of the thumbnail size
            this.columnCount = display.getWidth() / minValue;
            if (this.columnCount < display.getWidth() / (double) minValue) {
                this.columnCount++;
            }
            // The final size splits the width evenly between columns, e.g. 1000/4 gives 250
            // pixels. In landscape 1920 by 1080, 360 goes into 1920 5.33 times, which gives 6
            // columns of 320 pixels.
            this.thumbnailSize = display.getWidth() / this.columnCount;

            // Choose the layout manager for the layout type
            switch (layoutType) {
                case 0: // Linear
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1: // Grid
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default: // Linear
                    layoutManager = new LinearLayoutManager(this);
            }

            recyclerView.setLayoutManager(layoutManager);

            // Specify an adapter
            adapter = new PhotoIndexAdapter(this, thumbnailSize, this);

            if (layoutType == 1) {
                // Spacing is added only for the grid; the 4.0f value is passed to
                // GridSpacingDecoration as it stands.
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; without it the receiver would stay registered
        // after the activity is destroyed.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
