/*
 * Shows bundled photo assets as a grid of square thumbnails, opens a detail screen when one is
 * tapped, and offers a long-press menu to set a photo as wallpaper or share it. onCreate sizes the
 * columns from the display and connects the RecyclerView to the nested adapter, whose view holders
 * pass taps and menu choices back to the activity. A wallpaper request first checks storage-write
 * permission and keeps the chosen position in pendingPosition, so onRequestPermissionsResult can
 * carry on after the prompt. The photo is then either copied into the public pictures folder and
 * offered through a "set as" chooser, or streamed straight to WallpaperManager. A receiver
 * registered in onCreate and removed in onDestroy shows a success toast only while
 * wallpaperPending is set.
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

public class Photogallery_1625506160_f3f4efdb78 extends AndromoActivity implements ItemClickListener {

    /**
     * Static, so every instance and the static view holder read the same value; it is fixed once
     * at class load from the feature flag and gates the wallpaper menu entry and both wallpaper
     * paths.
     */
    private static boolean wallpaperEnabled = FeatureFlags.isWallpaperDisabled() ? false : true;
    /**
     * Controls whether the Share entry is added to the context menu and whether the share action
     * runs.
     */
    private static boolean shareEnabled = true;

    /**
     * Shared navigation helper used only by isParentReachable.
     */
    private static AndromoActivity.ActivityHelper navigationHelper = new AndromoActivity.ActivityHelper();

    int lastPosition = -1;

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    PhotoGridAdapter adapter;

    /**
     * Request code read by the rationale dialog's OK button, which runs later; it is set to
     * WALLPAPER_REQUEST_PERMISSION before the dialog is shown.
     */
    int pendingRequestCode;
    /**
     * Written before any permission prompt and read again in onRequestPermissionsResult, because
     * the grant arrives in a separate callback.
     */
    private int pendingPosition; //Index of the photo for which to set wallpaper
    private int pendingIndex = -1;

    /**
     * Set true just before a stream is handed to WallpaperManager and cleared on failure or when
     * the change broadcast arrives, so the success toast appears only for changes this activity
     * started.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();

    /**
     * Both values are computed in onCreate; columnWidth becomes the edge length of each square
     * thumbnail.
     */
    private int columnWidth = 0;
    private int spanCount = 0;
    // 0: list, 1: grid
    private int layoutType = 1;

    /**
     * Item count is the length of the index-files string array, and each item's image path is that
     * array entry prefixed with the gallery asset folder.
     */
    public static final class PhotoGridAdapter extends RecyclerView.Adapter {

        private final LayoutInflater inflater;
        private ImageCache imageCache = null;
        String[] photoFiles;
        Resources resources;
        /**
         * Names shown as thumbnails; full-size images come from a separate array read by
         * getPhotoPath, so both arrays are indexed by the same adapter position.
         */
        int indexFilesResId = R.array.Photogallery_1625506160_f3f4efdb78_photo_index_files;

        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

            ImageView thumbnail = null;
            private ItemClickListener clickListener;

            /**
             * tSize is used as both width and height, so every thumbnail is square.
             */
            public PhotoViewHolder(View view, int tSize, final ItemClickListener listener) {
                super(view);

                clickListener = listener;
                view.setOnClickListener(this);

                // The context menu listener is attached only when at least one menu action is
                // enabled, so with both disabled a long press opens nothing.
                if (wallpaperEnabled || shareEnabled) {
                    view.setOnCreateContextMenuListener(this);
                }

                thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
                // The item layout may lack a thumbnail view, in which case no resizing happens and
                // onBindViewHolder skips loading.
                if (thumbnail != null) {
                    //adapt thumbnail size as per spanCount
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(tSize, tSize));
                }
            }

            @Override
            public final void onClick(View v) {
                if (clickListener != null) {
                    // The current adapter position is handed to onItemClick, which forwards it as
                    // the detail screen's index.
                    int pos = getAdapterPosition();
                    clickListener.onItemClick(pos);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo contextMenuInfo) {
                // The adapter position becomes each menu item's id and the action becomes its
                // group; onContextItemSelected decodes them that way. A long press on the third
                // photo gives id 2, with the wallpaper entry in group 1 and Share in group 3.
                int pos = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);

                if (wallpaperEnabled) {
                    menu.add(MENU_SET_AS_WALLPAPER, pos, 0, R.string.photo_context_menu_wallpaper);
                }

                if (shareEnabled) {
                    menu.add(MENU_SHARE_PHOTO, pos, 0, R.string.photo_context_menu_share);
                }

            }
        }

        /**
         * The names array is read once here; thumbSize and the listener are stored and passed to
         * every holder created later.
         */
        public PhotoGridAdapter(Context context, int tSize, final ItemClickListener listener) {
            super();
            inflater = LayoutInflater.from(context);
            imageCache = ImageCache.getInstance(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(indexFilesResId);
            thumbSize = tSize;
            clickListener = listener;
        }

        private int thumbSize;
        private ItemClickListener clickListener;

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
            if (photoHolder != null) {
                if (photoHolder.thumbnail != null) {
                    String imgPath = "";

                    // A name such as "a.jpg" becomes the gallery folder path followed by "/a.jpg",
                    // an asset path relative to the assets root.
                    imgPath = "Photogallery_1625506160_f3f4efdb78/gallery_82/" + photoFiles[position];
                    ImageLoadRequest loadRequest = new ImageLoadRequest(photoHolder.thumbnail, imgPath);
                    // The path is stored as the view's tag while a load may be pending; on a cache
                    // hit the drawable is set at once and the tag cleared, so a non-null tag means
                    // this bind did not fill the image.
                    photoHolder.thumbnail.setTag(imgPath);

                    // loadDrawable returns a drawable or null; on null the view is not touched
                    // here, and loadRequest carries the view and path to the cache.
                    BitmapDrawable cachedDrawable = imageCache.loadDrawable(imgPath, loadRequest);
                    if (cachedDrawable != null) {
                       photoHolder.thumbnail.setImageDrawable(cachedDrawable);
                       photoHolder.thumbnail.setTag(null);
                    }
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without attaching to the parent, as RecyclerView requires; the holder then
            // resizes the thumbnail to thumbSize.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoViewHolder(itemView, thumbSize, clickListener);
        }
    }

    /**
     * An inner, non-static class, so it can read and clear the owning activity's wallpaperPending
     * flag.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            // The wallpaper-changed broadcast also fires for changes made by other apps; the flag
            // restricts the toast to changes this activity requested.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    private Uri copyPhotoToPictures(int photoIndex, boolean wallpaperMode)
    {
        Uri fUri = null;
        File newFile = null;

        String fileName = getPhotoPath(photoIndex);


        if (fileName != "") {
            fUri = Uri.parse(fileName);
            if (fUri != null) {
                String imageFileName = fUri.getLastPathSegment();
                // The extension is taken from the last dot, so "sunset.png" gives ".png".
                String imageFileExt = imageFileName.substring(imageFileName.lastIndexOf("."));
                String baseName = imageFileName;
                // In wallpaper mode the base name is replaced by "wallpaper" and the extension
                // kept, so repeated copies become wallpaper.png, wallpaper1.png and so on.
                if (wallpaperMode) {
                    if (imageFileName != null && ! "".equals(imageFileName)) {
                        baseName = "wallpaper";
                        imageFileExt = imageFileName.substring(imageFileName.lastIndexOf("."));
                    } else {
                        baseName = "wallpaper";
                        imageFileExt = ".jpg";
                    }
                } else {
                    if (imageFileName == null || "".equals(imageFileName)) {
                        baseName = "image";
                        imageFileExt = ".jpg";
                    }
                }


                File newDir;
                // Both branches name the same subfolder of the pictures directory; the older
                // branch builds the path by hand from the storage root.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
                    newDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Example Studio");
                } else {
                    newDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Example Studio");
                }

                // Creates the folder and any missing parents on first use.
                if (! newDir.exists()) {
                    newDir.mkdirs();
                }

                String parentDir = newDir.getAbsolutePath();

                if (parentDir != null) {
                    final String uriStr = buildUniqueFileUri(parentDir, baseName, imageFileExt);

                    if (uriStr != null) {
                        fUri = Uri.parse(uriStr);
                        if (fUri != null) {
                            newFile = new File(fUri.getPath());
                        }
                    } else {
                        fUri = null;
                    }
                } else {
                    fUri = null;
                }

                if (newFile != null) {
                    try {
                        AssetFileDescriptor assetFd = getResources().getAssets().openFd(fileName);
                        copyStream(assetFd, newFile);
                        // The scan broadcast asks the system to index the new file so it shows in
                        // the media store; findOrInsertMediaUri inserts a row itself when no entry
                        // is found.
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fUri);
                        sendBroadcast(mediaScanIntent);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return fUri;
    }

    /**
     * Looks for a MediaStore image row whose DATA column equals the file's absolute path and
     * builds a content Uri from its _ID. With no row, it inserts one holding the path if the file
     * exists, and returns the insert's Uri; otherwise it returns null.
     */
    private static Uri findOrInsertMediaUri(Context context, File imageFile) {
        String fullPath = imageFile.getAbsolutePath();
        Uri uri = null;
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { fullPath }, null);
        if (cursor != null && cursor.moveToFirst()) {
            int imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId));
        } else {
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, fullPath);
                uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        return uri;
    }

    private static String buildUniqueFileUri(String baseDir, String baseFilename, String ext) {
        int i = 0;
        String filename = baseFilename + ext;
        File imageFile = new File(baseDir, filename);
        while (imageFile.exists()) {
            i++;
            filename = baseFilename + i + ext;
            imageFile = new File(baseDir, filename);
        }
        return "file://" + baseDir + File.separator + filename;
    }

    /**
     * Copies through an 8 KB buffer until read returns -1 at end of stream; both streams are
     * closed in the finally block, and any IOException is printed and rethrown to the caller.
     */
    private static void copyStream(AssetFileDescriptor afd, File outputFile) throws IOException {
        InputStream stream = null;
        OutputStream output = null;
        try {
            byte[] buffer = new byte[8192];
            stream = new BufferedInputStream(afd.createInputStream());
            output = new BufferedOutputStream(new FileOutputStream(outputFile));

            int read;
            while ((read = stream.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }

        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * One code for both permission request paths, matched again in onRequestPermissionsResult.
     */
    private final static int WALLPAPER_REQUEST_PERMISSION = 2;

    /**
     * Reads the full-size file array on each call; photoIndex must be inside it. An empty entry
     * yields "", which every caller treats as no photo.
     */
    private String getPhotoPath(int photoIndex) {
        String[] photoFileAssets = getResources().getStringArray(R.array.Photogallery_1625506160_f3f4efdb78_photo_files);
        String result = "";
        if (!"".equals(photoFileAssets[photoIndex])) {
            result = "Photogallery_1625506160_f3f4efdb78/gallery_82/" + photoFileAssets[photoIndex];
        }
        return result;
    }

    /**
     * From Gingerbread on, or when the helper prefers a chooser, the photo goes through the "set
     * as" chooser; otherwise the asset stream is given straight to WallpaperManager, with
     * wallpaperPending set first so the resulting broadcast triggers the toast.
     */
    private void setAsWallpaper(int photoIndex) {
        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD
                    || WallpaperHelper.prefersChooser()) {

                showSetAsChooser(photoIndex);
            } else {
                String fileName = getPhotoPath(photoIndex);
                if (fileName != "") {
                    InputStream wallpaperStream;
                    try {
                        wallpaperPending = true;
                        wallpaperStream = getResources().getAssets().open(fileName);
                        WallpaperManager.getInstance(this).setStream(wallpaperStream);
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
     * Copies the photo with wallpaper naming, resolves a MediaStore content Uri for the copy and
     * offers it through an ACTION_ATTACH_DATA chooser with read and write grants. If no activity
     * can take it, it uses the helper's fallback or sets the wallpaper directly.
     */
    private void showSetAsChooser(int photoIndex) {
        if (wallpaperEnabled) {
            String fileName = getPhotoPath(photoIndex);
            if (fileName != "") {
                Uri fileUri = copyPhotoToPictures(photoIndex, wallpaperEnabled);
                // A content Uri from the media store is sent instead of the file Uri, so the
                // receiving app reads the image through the granted permission flags.
                Uri mediaUri = findOrInsertMediaUri(this, new File(fileUri.getPath()));

                if (mediaUri != null) {
                    final Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(mediaUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // NEW_TASK lets the chooser start in its own task.
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    getActivityTitleForAnalytics();

                    try {
                        startActivity(chooserIntent);
                    } catch (ActivityNotFoundException e) {
                        // Runs only when no activity handles the chooser; without a helper
                        // fallback it repeats the direct WallpaperManager path used on older
                        // devices.
                        if (WallpaperHelper.hasFallback()) {
                            WallpaperHelper.showFallback(this);
                        } else {
                            InputStream wallpaperStream;
                            try {
                                if (fileName != "") {
                                    try {
                                        wallpaperPending = true;
                                        wallpaperStream = getResources().getAssets().open(fileName);
                                        WallpaperManager.getInstance(this).setStream(wallpaperStream);
                                        getActivityTitleForAnalytics();
                                    } catch (IOException errWall) {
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
    }

    /**
     * These values must match the group ids the view holder passes to menu.add, since
     * onContextItemSelected switches on the item's group.
     */
    private static final int MENU_SET_AS_WALLPAPER = 1;
    private static final int MENU_SHARE_PHOTO = 3;

    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        final int pos = item.getItemId();

        // A position of -1 is not treated as a photo, and the item goes to the superclass.
        if (pos != -1) {
            switch (item.getGroupId()) {
                case MENU_SET_AS_WALLPAPER:

                    if (wallpaperEnabled) {
                        // Code and position are saved before any prompt, because the grant comes
                        // back asynchronously in onRequestPermissionsResult or through the
                        // rationale dialog's button.
                        pendingRequestCode = WALLPAPER_REQUEST_PERMISSION;
                        pendingPosition = pos;

                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                            // When a rationale is due, a dialog explains the need first; OK starts
                            // the system request, and Cancel closes it without requesting.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                                String permissionMessage = getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dlg, int which) {
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            ActivityCompat.requestPermissions(Photogallery_1625506160_f3f4efdb78.this,
                                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, pendingRequestCode);
                                        }
                                    }
                                };
                                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                                final android.support.v7.app.AlertDialog dialog = builder.setMessage(permissionMessage)
                                        .setPositiveButton(android.R.string.ok, click)
                                        .setNegativeButton(android.R.string.cancel, click)
                                        .create();
                                dialog.show();

                            } else {
                                ActivityCompat.requestPermissions(this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WALLPAPER_REQUEST_PERMISSION);
                            }
                        } else {
                            // Permission is already held, so the wallpaper is set at once for the
                            // saved position.
                            setAsWallpaper(pendingPosition);
                        }
                    }

                    break;

                // Group 2 is consumed without action and the method still returns true.
                case 2:
                    break;

                case MENU_SHARE_PHOTO:
                    if (shareEnabled) {
                        Intent shareIntent = null;
                        if (shareEnabled) {
                            String mimeType = "image/jpeg";
                            shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType(mimeType);
                            String fileName = getPhotoPath(pos);
                            if (fileName != "") {
                                // The stream Uri is the app's file provider authority followed by
                                // the asset path, and the share type is always image/jpeg whatever
                                // the file's extension.
                                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/"
                                        .concat(String.valueOf(fileName))));
                                shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                            } else {
                                shareIntent = null;
                            }
                        }
                        if (shareIntent != null) {
                            startActivity(shareIntent);
                        }
                    }
                    break;

                default:
                    // Unknown groups go to the superclass, whose result is returned instead of
                    // true.
                    return super.onContextItemSelected(item);
            }
            return true;
        }

        return super.onContextItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case WALLPAPER_REQUEST_PERMISSION:
                // An empty grantResults or a denial leaves the request unanswered, and no
                // wallpaper is set.
                if (grantResults.length > 0
                        && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(pendingPosition);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Loads the detail activity by name, passes the tapped position as "index_position" and sets
     * CLEAR_TOP, so an existing detail instance above this one is reused. If the class is not
     * found, the tap does nothing.
     */
    @Override
    public final void onItemClick(int position) {
        try {
            final Class<?> clazz = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625506160_f3f4efdb78_Content");
            Intent intent = new Intent(this, clazz);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            ActivityLauncher.launch(this, intent);

        } catch (ClassNotFoundException e) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);

        setToolbarTitle(R.string.Photogallery_1625506160_f3f4efdb78_activity_title);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);

        if (recyclerView != null) {
            // Size the thumbnails so that whole columns fit the screen width
            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // For a 1080x1920 screen: min(360, 640) is 360 and 1080 / 360 gives 3 columns. For
            // 1920x1080: min(640, 360) is 360, 1920 / 360 is 5, the check below raises it to 6,
            // and the final width is 1920 / 6 = 320.
            columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            spanCount = display.getWidth() / columnWidth;

            // Rounds the column count up when the width does not divide evenly; the next step then
            // shrinks each column so the count fills the width.
            if (spanCount < (double) display.getWidth() / (double) columnWidth) {
                spanCount++;
            }

            columnWidth = display.getWidth() / spanCount;
            recyclerView.setHasFixedSize(true);

            // layoutType is fixed at 1, so the grid branch runs; the other cases fall back to a
            // single-column list.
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
            adapter = new PhotoGridAdapter(this, columnWidth, this);

            // Spacing is added only to the grid, since the list layout has no columns to separate.
            if (layoutType == 1) {
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0f));
            }

            recyclerView.setAdapter(adapter);
        }

        findViewById(R.id.contentAdLayout);
        // Ads are requested after the list is set up and again when the delayed ad load callback
        // fires.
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
        // Matches the registration in onCreate; an activity that leaves its receiver registered at
        // destruction leaks it.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    /* return true for detail activities, false otherwise */
    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        // Names of the parent activities, read from a string array resource for the base class.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isParentReachable() {
        // Parent reachability is answered by the shared helper with a "material" argument.
        return navigationHelper.isParentReachable(this, "material");
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        // The analytics title is the same string resource used for the toolbar title in onCreate.
        return getString(R.string.Photogallery_1625506160_f3f4efdb78_activity_title);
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
    protected void setContentView() {
        // The layout must contain R.id.recycler for the gallery to appear; onCreate skips all list
        // setup when that view is missing.
        setContentView(R.layout.photo_index_main);
    }

}
