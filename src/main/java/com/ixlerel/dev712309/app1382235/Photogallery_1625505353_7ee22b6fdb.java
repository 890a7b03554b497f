/*
 * Shows a grid or list of thumbnails for images bundled in the app's assets, opens a detail
 * activity when one is tapped, and offers a long-press menu to set an image as wallpaper or share
 * it. onCreate sizes the thumbnails to the screen and attaches a PhotoAdapter, whose view holders
 * send taps to onItemClick and build context menus that carry the adapter position as the item id
 * and the action as the group id. onContextItemSelected routes wallpaper requests through a
 * storage permission check, keeping the position in pendingPosition until the permission result
 * arrives. applyWallpaper then either streams the asset straight into WallpaperManager or copies
 * it to public storage and offers it to a "set as" chooser. wallpaperPending is shared with
 * WallpaperReceiver, which onCreate registers and onDestroy unregisters, so a success toast
 * appears only for a wallpaper change this activity started.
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
 * Displays the thumbnails of the gallery images and opens the content activity for a
 * clicked image. Provides handling for context menu operations (wallpaper, share).
 */

public class Photogallery_1625505353_7ee22b6fdb extends AndromoActivity implements ItemClickListener {

    /**
     * Computed once when the class loads. The nested view holder also reads it to decide whether
     * to attach a context menu and add the wallpaper entry.
     */
    private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    /**
     * Gates the share entry in the context menu and the share branch of onContextItemSelected.
     */
    private static boolean shareEnabled = true;
    /**
     * One helper shared by every instance of this activity; only isParentReachable uses it.
     */
    private static AndromoActivity.ActivityHelper navHelper = new AndromoActivity.ActivityHelper();
    PhotoAdapter adapter;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Set to 2 just before a permission prompt so the rationale dialog's listener requests with
     * the code that onRequestPermissionsResult handles.
     */
    int requestCode;
    /**
     * Holds the long-pressed position across the asynchronous permission prompt, so the result
     * callback knows which image to apply.
     */
    private int pendingPosition;
    int currentPosition = -1;
    private int lastPosition = -1;
    /**
     * True only while a wallpaper set started by this activity is expected to complete. The
     * receiver shows its toast only when this is set, then clears it. Failures clear it here.
     */
    private boolean wallpaperPending = false;
    /**
     * A single instance, so the object registered in onCreate is the same one unregistered in
     * onDestroy.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * Side length in pixels of each square thumbnail, computed in onCreate from the display width
     * and passed to the adapter.
     */
    private int thumbnailSize = 0;
    private int columnCount = 0;
    // 0 = list, 1 = grid
    private int layoutType = 1;

    private Uri prepareImageUri(int position, boolean wallpaper) {
        String path = getImagePath(position);
        File targetFile = null;
        if (path != "") {
            Uri uri = Uri.parse(path);
            if (uri != null) {
                String filename = uri.getLastPathSegment();
                // The extension keeps its dot, e.g. "sunset.png" gives ".png".
                String extension = filename.substring(filename.lastIndexOf("."));
                if (wallpaper) {
                    if (filename != null && !"".equals(filename)) {
                        extension = filename.substring(filename.lastIndexOf("."));
                        filename = "wallpaper";
                    } else {
                        filename = "wallpaper";
                        extension = ".jpg";
                    }
                } else {
                    if (filename == null || "".equals(filename)) {
                        filename = "image";
                        extension = ".jpg";
                    }
                }
                File targetDir;
                String dir;
                // Both branches resolve to Pictures/Demo Gallery on external storage. Builds older
                // than FROYO lack getExternalStoragePublicDirectory, so they build the path by
                // hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    targetDir = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES), java.io.File.separator +
                            "Demo Gallery");
                } else {
                    targetDir = new File(Environment.getExternalStorageDirectory() +
                            java.io.File.separator + "Pictures" + java.io.File.separator +
                            "Demo Gallery");
                }
                // Created on first use so that uniqueFileUri's existence checks and the later copy
                // have a directory to work in.
                if (!targetDir.exists()) {
                    targetDir.mkdirs();
                }
                dir = targetDir.getAbsolutePath();
                String uniqueUri = dir;
                if (dir != null) {
                    uniqueUri =
                            uniqueFileUri(dir, filename, extension);    // if file exists, proper numbered suffix will be added to
                    // filename
                }
                Uri fileUri = null;
                if (uniqueUri != null) {
                    fileUri =
                            Uri.parse(uniqueUri);
                    if (fileUri != null) {
                        targetFile = new File(fileUri.getPath());
                    }
                }
                if (targetFile != null) {
                    AssetFileDescriptor srcDescriptor = null;
                    try {
                        srcDescriptor =
                                getResources().getAssets().openFd(path);
                        // The media scan is broadcast only after the copy finishes, so the scanner
                        // sees the complete file. findMediaUri later looks for the resulting
                        // MediaStore row.
                        copyAsset(srcDescriptor, targetFile);
                        Intent scanMediaIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
                        sendBroadcast(scanMediaIntent);
                    } catch (IOException e) {
                        // On an IOException the stack trace is printed, and fileUri is still
                        // returned below.
                        e.printStackTrace();
                    }
                }
                return fileUri;
            }
        }
        return null;
    }

    /**
     * Finds the MediaStore image row whose DATA column equals the file's absolute path and returns
     * its content Uri with the row id appended. Only the first match is used. If there is no row
     * but the file exists, it inserts a row holding just the path and returns the inserted Uri.
     * Otherwise it returns null.
     */
    private static Uri findMediaUri(Context context, File file) {
        String filePath = file.getAbsolutePath();
        String whereClause = MediaStore.Images.Media.DATA + "=? ";
        String[] params = new String[] {filePath};
        Cursor itemCursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media._ID}, whereClause, params, null);
        if (itemCursor != null) {
            try {
                if (itemCursor.moveToFirst()) {
                    int idColumn = itemCursor.getColumnIndex(MediaStore.Images.Media._ID);
                    int id = itemCursor.getInt(idColumn);
                    return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String
                            .valueOf(id));
                }
            } finally {
                // Runs on the early return as well, so the cursor is closed whether or not a row
                // was found.
                itemCursor.close();
            }
        }
        // Covers the case where the media scan broadcast has not yet added the freshly copied
        // file.
        if (file.exists()) {
            // if the file exists but not present in MediaStore, insert into MediaStore.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return null;
    }

    private static String uniqueFileUri(String path, String filename, String ext) {
        String fullnameToAttempt = filename + ext;
        File testFile = new File(path, fullnameToAttempt);
        int attemptNumber = 0;
        while (testFile.exists()) {
            attemptNumber++;
            fullnameToAttempt = filename + attemptNumber + ext;
            testFile = new File(path, fullnameToAttempt);
        }
        String result = "file://" + path + java.io.File.separator + fullnameToAttempt;
        return result;
    }

    /**
     * Streams the asset into dest in 8 KiB chunks, writing only the bytes each read returned,
     * since the last chunk is usually partial. Both streams are closed in finally. Closing the
     * buffered output also flushes it. Errors are printed and rethrown to the caller.
     */
    private static void copyAsset(AssetFileDescriptor source, File dest) throws IOException {
        InputStream input = null;
        OutputStream output = null;
        try {
            input = new BufferedInputStream(source.createInputStream());
            output = new BufferedOutputStream(new FileOutputStream(dest));
            byte[] buffer = new byte[8192];
            int length;
            while ((length = input.read(buffer)) != -1) {
                output.write(buffer, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (input != null) {
                    input.close();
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
     * Returns path for the item image, based on the item position.
     * @param position - index of the image file.
     * @return Full path to the image asset, or an empty string.
     */
    private String getImagePath(int position) {
        // Positions come from the adapter, which is sized by the photo_index_files array, so this
        // photo_files array must have an entry at every such position.
        Resources res = getResources();
        String[] imageFiles = res.getStringArray(R.array.Photogallery_1625505353_7ee22b6fdb_photo_files);

        // An empty entry means the item has no full image. Callers compare against the returned ""
        // and skip wallpaper or share.
        if (!"".equals(imageFiles[position])) {
            String fullPath = "Photogallery_1625505353_7ee22b6fdb/" + "gallery_21/" + imageFiles[position];
            return fullPath;
        }

        return "";
    }

    /**
     * Sets the wallpaper for the index list item.
     * @param position - index item position.
     */
    private void applyWallpaper(int position) {
        // Before GINGERBREAD, and unless WallpaperHelper prefers a chooser, the asset is streamed
        // straight into WallpaperManager. Every other case goes through setAsWallpaper's "set as"
        // chooser.
        if (wallpaperEnabled == true) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
                String path = getImagePath(position);
                if (path != "") {
                    try {
                        // Set before setStream so that the ACTION_WALLPAPER_CHANGED broadcast,
                        // when it arrives, finds the flag and shows the success toast.
                        wallpaperPending = true;
                        InputStream source = getResources().getAssets().open(path);
                        WallpaperManager manager = WallpaperManager.getInstance(Photogallery_1625505353_7ee22b6fdb.this);
                        manager.setStream(source);

                        String activityTitle = getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(Photogallery_1625505353_7ee22b6fdb.this, R
                                .string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
                // Returns even when the path is empty, so the direct branch never falls through to
                // the chooser.
                return;
            }

            setAsWallpaper(position);
        }
    }

    /**
     * Invokes 'set as' activity to set wallpaper.
     * @param position - position of the item in the index.
     */
    private void setAsWallpaper(int position) {
        // Copies the asset to public storage, resolves its MediaStore Uri, and starts an
        // ACTION_ATTACH_DATA chooser with read and write grants on that Uri. Nothing starts when
        // no MediaStore Uri is found. If no activity handles the intent, WallpaperHelper's
        // fallback is shown when it has one. Otherwise the asset is set directly through
        // WallpaperManager, as applyWallpaper does.
        if (wallpaperEnabled == true) {
            String path = getImagePath(position);
            if (path != "") {
                // wallpaperEnabled is true inside this branch, so the copy gets the "wallpaper"
                // file name.
                Uri imageUri = prepareImageUri(position, wallpaperEnabled);
                Uri mediaUri = findMediaUri(this, new File(imageUri.getPath()));
                if (mediaUri != null) {
                    Intent setAsIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                    setAsIntent.setDataAndType(mediaUri, "image/*");
                    setAsIntent.putExtra("mimeType", "image/*");
                    setAsIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent
                            .FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooserIntent = Intent.createChooser(setAsIntent, getString(R
                            .string.set_as_chooser_title));
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    String activityTitle = getActivityTitleForAnalytics();
                    try {
                        startActivity(chooserIntent);
                    } catch (ActivityNotFoundException e) {
                        if (WallpaperHelper.hasFallback()) {
                            WallpaperHelper.showFallback(this);
                        } else {
                            // No activity handles 'set as': set the wallpaper directly.
                            try {
                                if (path != "") {
                                    // Same pending-flag protocol as the direct path in
                                    // applyWallpaper: set before the stream, cleared on failure.
                                    wallpaperPending = true;
                                    InputStream source = getResources().getAssets().open(path);
                                    WallpaperManager manager = WallpaperManager.getInstance(this);
                                    manager.setStream(source);
                                    String titleForAnalytics = getActivityTitleForAnalytics();
                                }
                            } catch (IOException ioException) {
                                wallpaperPending = false;
                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                            } catch (NullPointerException npe) {
                                // just ignore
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
            Class<?> contentActivityClass = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625505353_7ee22b6fdb_Content");
            Intent intent = new Intent(this, contentActivityClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            ActivityLauncher.launch(this, intent);
        } catch (ClassNotFoundException e) {
            // just ignore
        }
    }

    @Override
    public void onDelayedAdLoad() {
        // The base class hook runs first, then ads are requested again.
        super.onDelayedAdLoad();

        findViewById(R.id.contentAdLayout);
        AdManager.loadAds();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The receiver is registered before the views are set up, and it stays registered until
        // onDestroy.
        super.onCreate(savedInstanceState);

        // Register wallpaper change receiver which displays
        // notification when wallpaper set request is completed.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);

        setToolbarTitle(R.string.Photogallery_1625505353_7ee22b6fdb_activity_title);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);

        if (recyclerView != null) {
            // Set the span count for the grid layout.
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // Starts from a third of the shorter screen side. For example, on a 1920x1080
            // landscape display, min(640, 360) = 360.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / thumbnailSize;
            // Rounds the column count up when the width is not a whole multiple: 1920/360 = 5 but
            // 1920/360.0 = 5.33, so 6 columns.
            if (columnCount < (double) display.getWidth() / (double) thumbnailSize) {
                columnCount++;
            }

            // Shrinks the thumbnails so the rounded-up columns fill the width: 1920/6 = 320. On a
            // 1080-wide portrait screen, 1080/360 = 3 exactly, so the size stays 360.
            thumbnailSize = display.getWidth() / columnCount;

            // Use this setting to improve performance if you know that changes
            // in content do not change the layout size of the RecyclerView.
            recyclerView.setHasFixedSize(true);

            // Choose the layout manager for the layout type.
            switch (layoutType) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;

                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;

                default:
                    // Ensure LIST layout type used if try to use non-existing one.
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }

            recyclerView.setLayoutManager(layoutManager);

            // Initialize photo index adapter.
            adapter = new PhotoAdapter(this, thumbnailSize, this);
            if (layoutType == 1) {
                // The spacing decoration is added only for the grid layout.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            }
            recyclerView.setAdapter(adapter);
        }

        findViewById(R.id.contentAdLayout);
        AdManager.loadAds();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        // Code 2 is the storage request made from the wallpaper menu entry. On a grant the
        // remembered position is applied. A denial or an empty result array does nothing.
        switch (requestCode) {
            case 2: {
                if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
                    applyWallpaper(pendingPosition);
                }
                break;
            }

            default:
                super.onRequestPermissionsResult(requestCode, permissions, results);
        }
    }

    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        // onCreateContextMenu puts the adapter position in the item id. The group id chooses the
        // action: 1 is wallpaper, 3 is share, and 2 is accepted but does nothing.
        int selectedItemPosition = item.getItemId();

        // Items without a position are passed to the parent.
        if (selectedItemPosition == -1) {
            return super.onContextItemSelected(item);
        }

        switch (item.getGroupId()) {
            // Wallpaper
            case 1: {
                if (wallpaperEnabled == true) {
                    requestCode = 2;
                    pendingPosition = selectedItemPosition;
                    // Copying the image to public storage needs write access, so the wallpaper is
                    // applied at once only when that is already granted.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission
                            .WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        applyWallpaper(pendingPosition);
                    } else {
                        // We don't have permission so prompt the user
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            String rationale = getString(R.string.file_save_permission_request);
                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        ActivityCompat.requestPermissions(
                                                Photogallery_1625505353_7ee22b6fdb.this,
                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                requestCode);
                                    }
                                }
                            };

                            android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog
                                    .Builder(this)
                                    .setMessage(rationale)
                                    .setPositiveButton(android.R.string.ok, listener)
                                    .setNegativeButton(android.R.string.cancel, listener);

                            android.support.v7.app.AlertDialog dialogAlert = dialogBuilder.create();
                            dialogAlert.show();

                        } else {
                            // Uses the same code 2 that requestCode holds, which
                            // onRequestPermissionsResult matches.
                            ActivityCompat.requestPermissions(
                                    Photogallery_1625505353_7ee22b6fdb.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    2);
                        }
                    }
                }
                break;
            }

            case 2:
                break;

            // Share
            case 3: {
                // Shares one image with ACTION_SEND. The stream Uri is the app's FileAssetProvider
                // authority followed by the asset path, so no file is copied here. The intent is
                // wrapped in a chooser before it starts.
                if (shareEnabled == true) {
                    Intent imageIntent = null;
                    if (shareEnabled == true) {
                        imageIntent = new Intent(Intent.ACTION_SEND);
                        imageIntent.setType("image/jpeg");
                        String path = getImagePath(selectedItemPosition);
                        if (path != "") {
                            Uri uri = Uri.parse("content://com.ixlerel.dev712309.app1382235" + ".provider.FileAssetProvider/" + String.valueOf
                                    (path));
                            imageIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            // Use simple image share flow (one image)
                            imageIntent = Intent.createChooser(imageIntent, getString(R.string.share_using));
                        } else {
                            // An empty path leaves no intent, so nothing is started.
                            imageIntent = null;
                        }
                    }

                    if (imageIntent != null) {
                        startActivity(imageIntent);
                    }
                }
                break;
            }

            default:
                return super.onContextItemSelected(item);
        }
        // Reached for groups 1, 2 and 3, which marks the selection as handled even when the
        // feature was disabled.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // The unregister below pairs with the registerReceiver call in onCreate. Without it the
        // receiver would outlive the activity.
        super.onDestroy();
        // Unregister wallpaper receiver.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            default:
                return super.onOptionsItemSelected(item);
        }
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

    /**
     * Broadcast receiver which provides wallpaper set ending notification using a toast
     * message.
     */
    final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent wallpaperIntent) {
            // Any wallpaper change triggers this broadcast. Checking the flag limits the toast to
            // changes this activity started, and clearing it means repeated broadcasts produce one
            // toast.
            if (wallpaperPending == true) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG)
                        .show();
                wallpaperPending = false;
            }
        }
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1625505353_7ee22b6fdb_activity_title);
    }

    @Override
    protected void setContentView() {
        // The layout should contain R.id.recycler. Without it, onCreate skips the grid setup
        // entirely and loads only the ads.
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    /**
     * @return True to indicate that parent hierarchy is reachable false otherwise.
     */
    @Override
    protected boolean isParentReachable() {
        // Delegates to the shared helper with the "material" key.
        return navHelper.isParentReachable(this, "material");
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    /**
     * Reads the thumbnail file names from the photo_index_files array once at construction. The
     * item count is that array's length. Each bound view gets its thumbnail through ImageCache
     * from the same asset folder that getImagePath uses.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

        String[] photoFiles;
        private ImageCache imageLoader = null;
        private final LayoutInflater inflater;
        private int thumbnailSize;
        private ItemClickListener clickListener;
        Resources resources;
        int arrayResId = R.array.Photogallery_1625505353_7ee22b6fdb_photo_index_files;

        public PhotoAdapter(Context context, int thumbnailSize, ItemClickListener clickListener) {
            inflater = LayoutInflater.from(context);
            imageLoader = ImageCache.getInstance(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(arrayResId);
            this.thumbnailSize = thumbnailSize;
            this.clickListener = clickListener;
        }

        // Create new views (invoked by the layout manager)
        @Override
        public PhotoViewHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
            // Create a new view.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);

            // Every holder gets the same square size and the same listener, which is the activity
            // passed in onCreate.
            return new PhotoViewHolder(v, thumbnailSize, clickListener);
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(final PhotoViewHolder holder, int position) {
            // - get element from your dataset at this position
            // - replace the contents of the view with that element

            if (holder != null && holder.thumbnail != null) {
                // Uses the same folder prefix as getImagePath, but the file name comes from the
                // thumbnail array.
                String path = "Photogallery_1625505353_7ee22b6fdb/gallery_21/" + photoFiles[position];
                ImageLoadRequest request = new ImageLoadRequest(holder.thumbnail, path);
                final BitmapDrawable cachedThumb;
                // The view is tagged with the path before loading. If loadDrawable returns a
                // drawable, it is shown immediately and the tag is cleared. Otherwise the tag
                // stays set and the request keeps the view and path.
                holder.thumbnail.setTag(path);
                cachedThumb = imageLoader.loadDrawable(path, request);

                // Draw image on view
                if (cachedThumb != null) {
                    holder.thumbnail.setImageDrawable(cachedThumb);
                    holder.thumbnail.setTag(null);
                }
            }
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            // A zero-length array gives an empty grid.
            return photoFiles.length;
        }

        /**
         * Generic viewholder for grid view item.
         */
        public final static class PhotoViewHolder extends RecyclerView.ViewHolder implements View
                .OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private ItemClickListener clickListener;

            /**
             * Gives the thumbnail square LayoutParams of thumbnailSize on both sides. A context
             * menu listener is attached only when wallpaper or share is enabled, so a long press
             * does nothing when both are off.
             */
            public PhotoViewHolder(View itemView, int thumbnailSize, ItemClickListener clickListener) {
                super(itemView);
                this.clickListener = clickListener;
                itemView.setOnClickListener(this);
                // Context menu only when wallpaper or share is enabled.
                if (wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);

                if (thumbnail != null) {
                    //make ImageView a square
                    LinearLayout.LayoutParams thumbLayoutParams = new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize);
                    thumbnail.setLayoutParams(thumbLayoutParams);
                }
            }

            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // May be -1 if the item was removed or is awaiting layout. It is passed
                    // through unchanged.
                    int position = getAdapterPosition();
                    clickListener.onItemClick(position);
                }
            }

            @Override
            public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
                // The position becomes the menu item id for each entry, and onContextItemSelected
                // reads it back from there. Group ids 1 and 3 select wallpaper and share there.
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                // Group 1: wallpaper
                if (wallpaperEnabled == true) {
                    menu.add(1, position, 0, R.string
                            .photo_context_menu_wallpaper);
                }
                // Group 3: share
                if (shareEnabled == true) {
                    menu.add(3, position, 0, R.string
                            .photo_context_menu_share);
                }
            }
        }
    }
}
