/*
 * Shows the app's bundled photos as a grid of square thumbnails read from an asset folder, and
 * offers actions on each photo. A tap starts a detail activity, found by class name, with the
 * tapped position. A long press opens a context menu. "Set as wallpaper" first checks the
 * storage-write permission, then either copies the asset to public storage, registers it with the
 * MediaStore and offers an ATTACH_DATA chooser, or streams the asset straight into
 * WallpaperManager. "Share" builds a send intent that points at a content-provider URI for the
 * asset. A receiver for wallpaper-changed broadcasts shows a success toast only while the
 * pendingWallpaperSet flag is up, and the activity's create and destroy callbacks register and
 * unregister it as a pair.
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

public class Photogallery_1623254421_3c77ac248b extends AndromoActivity implements ItemClickListener {

    /**
     * Read once when the class loads, and static so the static nested holder can decide which menu
     * entries to offer; every wallpaper path checks it again before doing any work.
     */
    private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    private static boolean shareEnabled = true;

    /**
     * Reacts to the system's wallpaper-changed broadcast, but only toasts when this activity has
     * just started a direct WallpaperManager write, so changes made by other apps or by the
     * chooser flow stay silent.
     */
    final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The flag is lowered after the toast, so a second broadcast for the same request
            // shows nothing.
            if (pendingWallpaperSet) {
                Toast.makeText(context,
                        R.string.wallpaper_set_successfully,
                        Toast.LENGTH_LONG).show();
                pendingWallpaperSet = false;
            }
        }
    }

    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * Raised just before WallpaperManager.setStream and lowered again if opening the asset fails;
     * the receiver above consumes it.
     */
    private boolean pendingWallpaperSet = false;
    private static AndromoActivity.ActivityHelper parentChecker = new AndromoActivity.ActivityHelper();

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    int permissionRequestCode;
    /**
     * Holds the context-menu position while the permission dialog or request is pending, because
     * onRequestPermissionsResult only receives the request code.
     */
    private int pendingPosition;
    private int columnWidth = 0;
    private int columnCount = 0;
    /**
     * Selects the layout manager in onCreate: 0 gives a vertical list, 1 gives a grid with spacing
     * decoration, and any other value falls back to a list.
     */
    private int layoutMode = 1;
    GridAdapter gridAdapter;

    int selectedIndex = -1;
    private int initialIndex = -1;

    public static final class GridAdapter extends RecyclerView.Adapter<GridAdapter.GridEntryHolder> {

        /**
         * Each holder owns one inflated grid cell, sizes its thumbnail, and turns clicks and long
         * presses into adapter positions for the activity.
         */
        public static final class GridEntryHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private ItemClickListener clickListener;

            public GridEntryHolder(View v, int thumbnailSize, ItemClickListener clickListener) {
                super(v);
                this.clickListener = clickListener;
                v.setOnClickListener(this);

                // The long-press menu is attached only when at least one of its two actions can
                // appear, so a cell never opens an empty menu with just a header.
                if (wallpaperEnabled || shareEnabled) {
                    v.setOnCreateContextMenuListener(this);
                }

                thumbnail = (ImageView) v.findViewById(R.id.thumbnail);

                // Forces a square thumbnail whose side is the column width computed in onCreate,
                // so every cell in a row is the same size.
                if (thumbnail != null) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(thumbnailSize,
                            thumbnailSize);
                    thumbnail.setLayoutParams(params);
                }
            }

            @Override
            public void onClick(View v) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the holder is
                // being rebound or removed; that value is passed on as it is.
                if (clickListener != null) {
                    int index = getAdapterPosition();
                    clickListener.onItemClick(index);
                }
            }

            /**
             * The menu item's group id encodes the action (1 for wallpaper, 3 for share) and its
             * item id carries the adapter position; onContextItemSelected decodes both from the
             * selected MenuItem.
             */
            @Override
            public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
                int index = getAdapterPosition();
                contextMenu.setHeaderTitle(R.string.photo_context_menu_title);

                if (wallpaperEnabled) {
                    contextMenu.add(1, index, 0, R.string.photo_context_menu_wallpaper);
                }

                if (shareEnabled) {
                    contextMenu.add(3, index, 0, R.string.photo_context_menu_share);
                }
            }
        }

        /**
         * The thumbnails come from this index array, while getPhotoPath reads a separate full-size
         * array; both resolve under the same asset folder, so the two arrays are expected to line
         * up position by position.
         */
        int itemsArrayRes = R.array.Photogallery_1623254421_3c77ac248b_photo_index_files;
        private final LayoutInflater inflater;
        private ImageCache imageLoader = null;
        String[] photoFiles;
        Resources resources;
        private int thumbSize;
        private ItemClickListener clickListener;

        /**
         * Loads the thumbnail file list once at construction; getItemCount reports that array's
         * length, so the grid shows exactly one cell per entry.
         */
        public GridAdapter(Context context, int thumbnailSize, ItemClickListener clickListener) {
            inflater = LayoutInflater.from(context);
            imageLoader = ImageCache.getInstance(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(itemsArrayRes);
            thumbSize = thumbnailSize;
            this.clickListener = clickListener;
        }

        @Override
        public GridEntryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            GridEntryHolder holder = new GridEntryHolder(view, thumbSize, clickListener);
            return holder;
        }

        @Override
        public void onBindViewHolder(GridEntryHolder holder, int position) {
            GridEntryHolder gridEntryHolder = holder;
            if (gridEntryHolder != null && gridEntryHolder.thumbnail != null) {
                // Builds an asset-relative path, for example "folder/gallery_57/" plus the array
                // entry, which is used both as the cache key and as the asset to load.
                String fileUri = "Photogallery_1623254421_3c77ac248b/gallery_57/"
                        + photoFiles[position];
                ImageLoadRequest request = new ImageLoadRequest(gridEntryHolder.thumbnail,
                        fileUri);
                // The view is tagged with the path it is waiting for before the load starts; if
                // loadDrawable returns a drawable at once, it is shown and the tag is cleared,
                // otherwise the tag stays alongside the load request.
                gridEntryHolder.thumbnail.setTag(fileUri);
                BitmapDrawable bitmap = imageLoader.loadDrawable(fileUri, request);
                if (bitmap != null) {
                    gridEntryHolder.thumbnail.setImageDrawable(bitmap);
                    gridEntryHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public int getItemCount() {
            return photoFiles.length;
        }

    }

    private Uri prepareImageUri(int selectedIndex, boolean isWallpaper) {
        String fileUri = getPhotoPath(selectedIndex);
        File targetFile = null;
        Uri target = null;
        if (fileUri != "") {
            Uri sourceUri = Uri.parse(fileUri);
            if (sourceUri != null) {
                String fileName = sourceUri.getLastPathSegment();
                String fileExt = fileName.substring(fileName.lastIndexOf("."));
                // A wallpaper copy keeps the source extension but is renamed "wallpaper" (e.g.
                // "beach.png" becomes "wallpaper.png"); a plain copy keeps its own name, and
                // either kind gets a ".jpg" default when the name is empty.
                if (isWallpaper) {
                    if (fileName == null || "".equals(fileName)) {
                        fileName = "wallpaper";
                        fileExt = ".jpg";
                    } else {
                        fileExt = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    }
                } else {
                    if (fileName == null || "".equals(fileName)) {
                        fileName = "image";
                        fileExt = ".jpg";
                    }
                }
                File destinationDir = null;
                // From Froyo onward the platform's public Pictures directory is used; older
                // releases build the same path by hand from the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    destinationDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Example Studio");
                } else {
                    destinationDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Example Studio");
                }

                // The destination folder is created on first use so that the uniqueness check and
                // the FileOutputStream below have a parent directory.
                if (!destinationDir.exists()) {
                    destinationDir.mkdirs();
                }

                String destinationUri = destinationDir.getAbsolutePath();
                if (destinationUri != null) {
                    destinationUri = buildUniqueFileUri(destinationUri, fileName, fileExt);
                }

                if (destinationUri != null) {
                    target = Uri.parse(destinationUri);
                    if (target != null) {
                        targetFile = new File(target.getPath());
                    }
                }

                AssetFileDescriptor afd = null;
                if (targetFile != null) {
                    try {
                        // Assets are opened through a file descriptor so copyAssetToFile can
                        // stream them; an asset that the build stored compressed cannot be opened
                        // with openFd and lands in the catch.
                        afd = getResources().getAssets().openFd(fileUri);
                        copyAssetToFile(afd, targetFile);

                        // Run the media scanner service to index the new file
                        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, target);
                        // Sent only after the copy has finished, so the scanner indexes a complete
                        // file.
                        sendBroadcast(scanIntent);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return target;
    }

    private static Uri findOrInsertMediaUri(Context context, File targetFile) {
        String filePath = targetFile.getAbsolutePath();
        ContentResolver cr = context.getContentResolver();
        String[] columns = new String[]{
                MediaStore.Images.Media._ID
        };
        // Matches on the DATA column, which holds the absolute file path, with the path bound as a
        // parameter rather than concatenated.
        String whereClause = MediaStore.Images.Media.DATA + "=? ";
        String[] params = new String[]{
                filePath
        };
        String sortOrder = null;
        Uri resultUri = null;
        Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, whereClause, params, sortOrder);
        if (cursor != null && cursor.moveToFirst()) {
            int imageID = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // A matching row gives a content Uri such as ".../images/media/42", built from the
            // external images base Uri plus the row's _ID.
            resultUri = Uri.withAppendedPath(baseUri, "" + imageID);
        } else if (targetFile.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            resultUri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return resultUri;
    }

    private static String buildUniqueFileUri(String destinationDir, String fileName, String fileExt) {
        String fullFileName = fileName + fileExt;
        File existingFile = new File(destinationDir, fullFileName);
        int fileNumber = 0;
        while (existingFile.exists()) {
            fileNumber++;
            fullFileName = fileName + fileNumber + fileExt;
            existingFile = new File(destinationDir, fullFileName);
        }
        String targetUri = "file://" + destinationDir + File.separator + fullFileName;
        return targetUri;
    }

    /**
     * Streams the asset into the target file through an 8 KB buffer, overwriting any existing
     * content; read and close errors are printed and then rethrown to the caller.
     */
    private static void copyAssetToFile(AssetFileDescriptor fd, File targetFile) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte buffer[] = new byte[8192];
            int bytesRead;
            inputStream = new BufferedInputStream(fd.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(targetFile));
            // read returns -1 only at end of stream, and only the bytesRead actually filled are
            // written, so the last, shorter chunk is not padded.
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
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

    /**
     * Maps a grid position to the full-size asset path; an empty array entry yields "", which the
     * callers treat as "nothing to do". The index must lie within the array's bounds.
     */
    private String getPhotoPath(int selectedIndex) {
        String fileUri = "";
        final String[] photoPaths = getResources().getStringArray(R.array.Photogallery_1623254421_3c77ac248b_photo_files);
        if (!"".equals(photoPaths[selectedIndex])) {
            fileUri = "Photogallery_1623254421_3c77ac248b/gallery_57/" + photoPaths[selectedIndex];
        }
        return fileUri;
    }

    /**
     * Chooses between the system chooser flow and a direct WallpaperManager write: Gingerbread and
     * later, or a helper preference for the chooser, go through openSetWallpaperIntent; older
     * releases write the asset stream directly.
     */
    private void setAsWallpaper(int selectedIndex) {
        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
                openSetWallpaperIntent(selectedIndex);
            } else {
                String fileUri = getPhotoPath(selectedIndex);
                InputStream resource;
                if (fileUri != "") {
                    try {
                        // Raised before setStream so that the wallpaper-changed broadcast that
                        // follows shows the success toast; a failure to open the asset lowers it
                        // again and shows an error toast instead.
                        pendingWallpaperSet = true;
                        resource = getResources().getAssets().open(fileUri);
                        WallpaperManager.getInstance(this).setStream(resource);
                        String activityTitle = getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        pendingWallpaperSet = false;
                        Toast.makeText(this,
                                R.string.failed_to_set_wallpaper,
                                Toast.LENGTH_LONG).show();
                    }

                }
            }
        }
    }

    /**
     * Hands the photo to whichever app the user picks for "set as": it copies the asset to public
     * storage, turns the copy into a MediaStore content Uri and sends ACTION_ATTACH_DATA through a
     * chooser. If no app can handle it, it uses the helper's fallback or writes the wallpaper
     * directly.
     */
    private void openSetWallpaperIntent(int selectedIndex) {
        if (wallpaperEnabled) {
            String fileUri = getPhotoPath(selectedIndex);
            if (fileUri != "") {
                Uri targetUri = prepareImageUri(selectedIndex, wallpaperEnabled);
                targetUri = findOrInsertMediaUri(this, new File(targetUri.getPath()));
                if (targetUri != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(targetUri, "image/*");
                    intent.putExtra("mimeType", "image/*");

                    // Permission grant flags
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Together with the read grant above, this lets the chosen app open the
                    // MediaStore Uri without holding storage permission itself.
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    String title = getString(R.string.set_as_chooser_title);
                    Intent chooserIntent = Intent.createChooser(intent, title);
                    // Starts the chosen activity in its own task.
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    String activityTitle = getActivityTitleForAnalytics();

                    // ActivityNotFoundException is caught so that, when nothing can handle the
                    // chooser, the helper's fallback runs if it has one, and otherwise the asset
                    // is written directly with the same pending-flag handling as setAsWallpaper.
                    try {
                        startActivity(chooserIntent);
                    } catch (ActivityNotFoundException e) {
                        if (WallpaperHelper.hasFallback()) {
                            WallpaperHelper.showFallback(this);
                        } else {
                            try {
                                if (fileUri != "") {
                                    try {
                                        pendingWallpaperSet = true;
                                        InputStream resource;
                                        resource = getResources().getAssets().open(fileUri);
                                        WallpaperManager.getInstance(this).setStream(resource);
                                        String activityTitle2 = getActivityTitleForAnalytics();
                                    } catch (IOException e2) {
                                        pendingWallpaperSet = false;
                                        Toast.makeText(this,
                                                R.string.failed_to_set_wallpaper,
                                                Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException e2) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Registers the wallpaper receiver, then sizes the grid from the display and attaches the
     * layout manager, spacing decoration and adapter before loading ads. The registration here is
     * paired with the unregistration in onDestroy.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Register for wallpaper change react
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);

        // Set the generated title
        setToolbarTitle(R.string.Photogallery_1623254421_3c77ac248b_activity_title);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);

        if (recyclerView != null) {
            WindowManager w = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = w.getDefaultDisplay();
            // Starts from a third of the shorter display side, then fits whole columns across the
            // width; e.g. 1000x1920 gives min(333, 640)=333, 1000/333=3, and 3 < 3.003 rounds up
            // to 4 columns of 1000/4=250 px.
            columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);

            // The integer division rounds down, so the comparison with the exact quotient adds one
            // column whenever the width is not an exact multiple; 1080 wide gives exactly 3
            // columns of 360 px with no extra column.
            columnCount = display.getWidth() / columnWidth;
            if (columnCount < (double) display.getWidth() / (double) columnWidth) {
                columnCount++;
            }
            // The width is recomputed from the final column count so the columns fill the whole
            // display width.
            columnWidth = display.getWidth() / columnCount;
            recyclerView.setHasFixedSize(true);

            switch (layoutMode) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
            }
            recyclerView.setLayoutManager(layoutManager);

            gridAdapter = new GridAdapter(this, columnWidth, this);
            if (layoutMode == 1) {
                // Spacing is added only in grid mode, with 4.0 as the spacing value.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            }

            recyclerView.setAdapter(gridAdapter);
        }

        findViewById(R.id.contentAdLayout);
        AdManager.loadAds();
    }

    /**
     * Starts the photo detail activity, looked up by class name, with the tapped position as the
     * "index_position" extra; if that class cannot be found the tap does nothing. CLEAR_TOP reuses
     * an existing instance of that activity in the back stack instead of stacking a new one on
     * top.
     */
    @Override
    public void onItemClick(int position) {
        try {
            Class<?> c = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1623254421_3c77ac248b_Content");
            Intent intent = new Intent(this, c);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            ActivityLauncher.launch(this, intent);
        } catch (ClassNotFoundException e) {
        }
    }

    /**
     * Decodes the menu item: the item id is the adapter position and the group id is the action. A
     * position of -1 (no position) and unknown groups go to the superclass, while handled groups
     * return true.
     */
    public boolean onContextItemSelected(MenuItem item) {
        int index = item.getItemId();
        if (index != -1) {
            int groupId = item.getGroupId();
            switch (groupId) {
                case 1:
                    if (wallpaperEnabled) {
                        // Request code 2 is the value that onRequestPermissionsResult checks, and
                        // the position is saved in pendingPosition so the grant callback knows
                        // which photo to use.
                        permissionRequestCode = 2;
                        pendingPosition = index;
                        if (ContextCompat.checkSelfPermission(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            // When the system suggests an explanation, a dialog shows it first and
                            // the permission request is made only when the user presses OK; Cancel
                            // just closes the dialog.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                                String message = getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                ActivityCompat.requestPermissions(Photogallery_1623254421_3c77ac248b.this,
                                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                        permissionRequestCode);
                                                break;
                                            case DialogInterface.BUTTON_NEGATIVE:
                                                break;
                                        }
                                    }
                                };
                                new android.support.v7.app.AlertDialog.Builder(this)
                                        .setMessage(message)
                                        .setPositiveButton(android.R.string.ok, listener)
                                        .setNegativeButton(android.R.string.cancel, listener)
                                        .create()
                                        .show();
                            } else {
                                ActivityCompat.requestPermissions(this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        permissionRequestCode);
                            }
                        } else {
                            // With the permission already granted, the wallpaper is set at once
                            // without a request round trip.
                            setAsWallpaper(pendingPosition);
                        }
                    }
                    break;
                // Group 2 is consumed without any action, and no menu entry is created with that
                // group.
                case 2:
                    break;
                case 3:
                    // The share chooser starts only when prepareShare produced an intent, i.e. the
                    // photo path was not empty.
                    if (shareEnabled) {
                        Intent shareIntent = prepareShare(index);
                        if (shareIntent != null) {
                            startActivity(shareIntent);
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

    private Intent prepareShare(int selectedIndex) {
        Intent shareIntent = null;
        if (shareEnabled) {
            shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            String shareUri = getPhotoPath(selectedIndex);
            if (shareUri != "") {
                String contentProviderString = "content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/";
                // Prepend app content provider URI
                shareUri = contentProviderString + shareUri;
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(shareUri));
                shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
            } else {
                shareIntent = null;
            }
        }
        return shareIntent;
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public boolean onCreateOptionsMenu(final Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        findViewById(R.id.contentAdLayout);
        AdManager.loadAds();
    }

    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate so the receiver does not outlive the activity.
        unregisterReceiver(wallpaperReceiver);
    }

    public boolean onOptionsItemSelected(final MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        // A fixed type label reported to the analytics hooks in the base activity.
        return "Photo Index";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1623254421_3c77ac248b_activity_title);
    }

    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    public String[] getParentClassNamesArray() {
        // Supplies the class names from the activity_000_classes array for the base activity's
        // parent navigation.
        String[] classes = getResources().getStringArray(R.array.activity_000_classes);
        return classes;
    }


    protected boolean isDetailActivity() {
        return false;
    }

    protected boolean isParentReachable() {
        // Delegates to a helper shared by all instances, passing the "material" style key.
        return parentChecker.isParentReachable(this, "material");
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    public void onPause() {
        super.onPause();
    }

    /**
     * Handles only request code 2, the storage permission asked for before setting a wallpaper. A
     * cancelled request delivers empty result arrays, so the length check comes before
     * grantResults[0] is read, and a denial silently drops the pending action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(pendingPosition);
                }
                break;
            }

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onResume() {
        super.onResume();
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }

    protected void setContentView() {
        // Supplies the layout that contains the recycler and ad views that onCreate looks up.
        setContentView(R.layout.photo_index_main);
    }
    
}
