/*
 * An activity that shows a grid of thumbnails for photos bundled as assets, listed in string-array
 * resources. Tapping a cell opens a separate content activity at that position. A long press
 * offers "set as wallpaper" and "share" through a context menu. The wallpaper path first checks
 * the storage permission, then either streams the asset to WallpaperManager or copies it into the
 * public Pictures directory, resolves a MediaStore uri and hands it to an attach-data chooser. A
 * wallpaper-changed receiver, registered in onCreate and unregistered in onDestroy, shows a
 * success toast only while a wallpaper set started here is pending.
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

/**
 * Implements ItemClickListener so that the adapter's view holders can report taps back to
 * onItemClick with the cell's adapter position.
 */
public class Photogallery_1625505926_5c92625cec extends AndromoActivity implements ItemClickListener {

    protected RecyclerView recyclerView;

    /**
     * Static and read once when the class loads, so the static nested view holder can check it
     * when deciding whether to attach a context menu.
     */
    private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    private static boolean shareEnabled = true;
    /**
     * Set to true just before a stream is handed to WallpaperManager, so the receiver toasts only
     * for changes this activity started; cleared by the receiver or on an IOException.
     */
    private boolean wallpaperPending = false;
    private static AndromoActivity.ActivityHelper navigationChecker = new AndromoActivity.ActivityHelper();

    PhotoIndexAdapter photoAdapter;
    protected RecyclerView.LayoutManager layoutManager;
    int initialIndex = -1;

    /**
     * Request code that the rationale dialog's listener passes to requestPermissions; it is
     * assigned CONTEXT_GROUP_NEEDS_PERMISSION before the dialog is built.
     */
    int permissionRequestCode;
    /**
     * pendingPosition remembers the photo chosen from the context menu across the asynchronous
     * permission request, so onRequestPermissionsResult knows which photo to use.
     */
    private int pendingIndex = -1, pendingPosition;

    private Uri saveImageFile(int position, boolean isWallpaper) {
        String assetPath = getPhotoAssetPath(position);
        Uri returnUri = null;
        File file = null;
        if (assetPath != "") {
            Uri assetUri = Uri.parse(assetPath);
            if (assetUri != null) {
                String lastPathSegment = assetUri.getLastPathSegment();

                String filename = lastPathSegment;
                // The extension keeps its dot: the last segment "beach.png" gives ".png".
                String extension = filename.substring(filename.lastIndexOf("."));
                if (isWallpaper)    {
                    if (filename != null && !"".equals(lastPathSegment)) {
                        filename = "wallpaper";
                        extension = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
                    } else {
                        filename = "wallpaper";
                        extension = ".jpg";
                    }
                } else if (filename == null || "".equals(lastPathSegment)) {
                    filename = "image";
                    extension = ".jpg";
                }

                File dir;

                // getExternalStoragePublicDirectory exists only from API 8, so older devices build
                // the same Pictures path by hand from the storage root.
                if( Build.VERSION.SDK_INT>=Build.VERSION_CODES.FROYO ) {
                    dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Example Studio");
                }
                else {
                    dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Example Studio");
                }

                // Creates any missing parent directories so that the FileOutputStream opened in
                // copyAssetToFile has a directory to write into.
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                String filePath = dir.getAbsolutePath();
                if (filePath != null) {
                    filePath = buildUniqueFilePath(filePath, filename, extension);
                }

                if (filePath != null) {
                    returnUri = Uri.parse(filePath);
                    if (returnUri != null) {
                        file = new File(returnUri.getPath());
                    }
                }

                if (file != null)   {
                    try {
                        // openFd works only for assets that are stored uncompressed in the
                        // package; otherwise it throws an IOException, which is caught below.
                        copyAssetToFile(getResources().getAssets().openFd(assetPath), file);
                        // Scanning the new file lets galleries see it, and lets the MediaStore
                        // lookup in getMediaStoreUri find it by path.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, returnUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return returnUri;
    }

    // Looks up the MediaStore content uri of the file, inserting a new entry if the file exists but is not indexed yet
    private static Uri getMediaStoreUri(final Context context, final File file) {
        Uri result = null;
        String fileFullName = file.getAbsolutePath();
        ContentResolver contentResolver = context.getContentResolver();
        String[] projection = new String[] {MediaStore.Images.Media._ID};
        // Matches on the DATA column, which holds the absolute file path, and asks only for the
        // row id.
        Cursor cursor = contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.Media.DATA + "=? ", new String[] {fileFullName}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // The row id is appended to the images content uri, so id 42 gives
            // .../images/media/42.
            result = Uri.withAppendedPath(baseUri, String.valueOf(id));
        } else if (file.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, fileFullName);
            // Reached only when no row exists but the file is on disk; the method returns null
            // when neither case applies.
            result = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }

        return result;
    }

    private static String buildUniqueFilePath(String directory, String baseFilename, String extension) {
        String testFilename = baseFilename + extension;
        File test = new File(directory, testFilename);

        for (int i = 0; test.exists();) {
            i++;
            testFilename = baseFilename + i + extension;
            test = new File(directory, testFilename);
        }

        return "file://" + directory + File.separator + testFilename;
    }

    /**
     * Streams the asset into dst in 8 KB chunks and closes both streams in finally. An IOException
     * from copying or closing is printed and then rethrown, so the caller sees the failure.
     */
    private static void copyAssetToFile(AssetFileDescriptor src, File dst) throws IOException {
        InputStream in = null;
        OutputStream out = null;

        try {
            byte[] buf = new byte[8192];
            in = new BufferedInputStream(src.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(dst));
            int len;

            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (IOException ioException) {
            ioException.printStackTrace();
            throw ioException;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException closeException) {
                closeException.printStackTrace();
                throw closeException;
            }
        }
    }

    /**
     * Supplies one square thumbnail cell per entry of the index-files array and loads each image
     * through the shared ImageCache.
     */
    public static final class PhotoIndexAdapter extends RecyclerView.Adapter {

        private int thumbnailSize;
        private final LayoutInflater inflater;
        private ImageCache imageCache = null;
        Resources resources;
        String[] photoFiles;
        /**
         * Thumbnail file names come from a separate array from the full-size names used by
         * getPhotoAssetPath. Positions from this adapter index that other array, so the two arrays
         * line up by position.
         */
        int layoutResId = R.array.Photogallery_1625505926_5c92625cec_photo_index_files;
        private ItemClickListener clickListener;

        /**
         * sz is the edge length in pixels of each square cell, computed in onCreate and passed on
         * to every holder.
         */
        public PhotoIndexAdapter(Context context, int sz, ItemClickListener listener)	{
            inflater = LayoutInflater.from(context);
            imageCache = ImageCache.getInstance(context);
            resources 	= context.getResources();
            photoFiles = resources.getStringArray(layoutResId);
            thumbnailSize = sz;
            clickListener = listener;
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ThumbnailViewHolder thvh = (ThumbnailViewHolder) holder;
            // Layouts without a thumbnail view get nothing bound.
            if ( thvh == null || thvh.thumbnail == null ) {
                return;
            }

            String pathToThumbnail = "Photogallery_1625505926_5c92625cec/gallery_73/" + photoFiles[position];
            ImageLoadRequest loadRequest = new ImageLoadRequest(thvh.thumbnail, pathToThumbnail);
            // The tag records which path the view is waiting for. It is cleared at once when the
            // cache returns a drawable synchronously, and otherwise stays set along with the load
            // request.
            thvh.thumbnail.setTag(pathToThumbnail);
            BitmapDrawable bmpDraw = imageCache.loadDrawable(pathToThumbnail, loadRequest);
            if (bmpDraw != null)	{
                thvh.thumbnail.setImageDrawable(bmpDraw);
                thvh.thumbnail.setTag(null);
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)	{
            // Inflated with the parent so that layout params resolve, but not attached, because
            // RecyclerView attaches the view itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false );
            return new ThumbnailViewHolder(itemView, thumbnailSize, clickListener);
        }

        /**
         * A tap reports the adapter position; the context menu is registered only when wallpaper
         * or sharing is enabled, so a long press does nothing otherwise.
         */
        public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private ItemClickListener clickListener;

            public ThumbnailViewHolder(View v, int widthHeightPixels, ItemClickListener listener) {
                super(v);

                clickListener = listener;

                v.setOnClickListener(this);

                if (wallpaperEnabled || shareEnabled) {
                    v.setOnCreateContextMenuListener(this);
                }

                thumbnail = (ImageView) v.findViewById(R.id.thumbnail);

                if (thumbnail != null) {
                    // Forces a square cell of widthHeightPixels on each side, so thumbnails in a
                    // grid row share one size.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(widthHeightPixels,  widthHeightPixels);
                    thumbnail.setLayoutParams(layoutParams);
                }
            }

            @Override
            public final void onClick(View v) {
                if (clickListener != null) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a layout is
                    // pending; the value is passed through unchanged.
                    int position = getAdapterPosition();
                    clickListener.onItemClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // The position becomes the menu item id and the group id selects the action;
                // onContextItemSelected reads both back and ignores an id of -1.
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    menu.add(CONTEXT_GROUP_WALLPAPER, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(CONTEXT_GROUP_SHARE, position, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }

    private int thumbnailSize = 0;
    private int columnCount = 0;
    /**
     * layoutType 1 selects the grid in onCreate; 0 or any other value gives a single-column list.
     */
    private int layoutType = 1;

    /**
     * Returns the asset path of the full-size photo at position, or "" for a blank array entry,
     * which callers treat as "no photo".
     */
    private String getPhotoAssetPath(int position)	{
        Resources resources 	= getResources();
        String[] photoFiles = resources.getStringArray(R.array.Photogallery_1625505926_5c92625cec_photo_files);
        if (!"".equals(photoFiles[position])) {
            return "Photogallery_1625505926_5c92625cec/gallery_73/" + photoFiles[position];
        }
        return "";
    }

    /**
     * Group ids pick the action in onContextItemSelected. CONTEXT_GROUP_NEEDS_PERMISSION also
     * serves as the permission request code and gets no menu item of its own.
     */
    private static final int CONTEXT_GROUP_WALLPAPER = 1;
    private static final int CONTEXT_GROUP_NEEDS_PERMISSION = 2;
    private static final int CONTEXT_GROUP_SHARE = 3;

    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1625505926_5c92625cec_activity_title);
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
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        return navigationChecker.isParentReachable(this, "material");
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    /**
     * ACTION_WALLPAPER_CHANGED arrives for any wallpaper change, including ones made by other
     * apps, so the toast is shown only while wallpaperPending is set.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully,  Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        findViewById(R.id.contentAdLayout);
        AdManager.loadAds();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy; the two calls must stay paired, because
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, wallpaperFilter);

        setToolbarTitle(R.string.Photogallery_1625505926_5c92625cec_activity_title);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);

        if (recyclerView != null) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // Cell size starts at a third of the shorter side. For 1080x1920, min(360, 640) is
            // 360, which gives 1080/360 = 3 columns. For 1920x1080, min(640, 360) is 360, and
            // 1920/360 is 5 in integer division.
            thumbnailSize = Math.min( display.getWidth() / 3, display.getHeight() / 3 );
            columnCount = display.getWidth() / thumbnailSize;

            // Rounds the column count up when the width does not divide evenly: 5 < 5.33 becomes 6
            // columns, so cells shrink to fill the row instead of leaving a gap.
            if ( columnCount < (double)display.getWidth() / (double) thumbnailSize ) {
                columnCount++;
            }

            // Recomputes the size from the final column count, so 1920/6 = 320 pixels and the
            // columns fit within the display width.
            thumbnailSize = display.getWidth() / columnCount;

            recyclerView.setHasFixedSize(true);

            switch (layoutType) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }

            recyclerView.setLayoutManager(layoutManager);

            photoAdapter = new PhotoIndexAdapter(this, thumbnailSize, this);

            if (layoutType == 1) {
                // Spacing is added only for the grid layout.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            }

            recyclerView.setAdapter(photoAdapter);
        }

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

        // Pairs with the registration in onCreate so the receiver does not outlive the activity.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)   {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Resolves the content activity by class name at runtime; if that class is absent, the tap
     * silently does nothing. CLEAR_TOP closes any activities above an existing instance in the
     * task, and index_position tells it which photo to show.
     */
    @Override
    public void onItemClick(int position) {
        try {
            Class<?> cls = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625505926_5c92625cec_Content");
            Intent intent = new Intent(this, cls);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            ActivityLauncher.launch(this, intent);
        } catch (ClassNotFoundException ignored) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only the wallpaper permission code is handled here; denial or a cancelled request (empty
        // arrays) does nothing, and all other codes go to the superclass.
        switch (requestCode) {
            case CONTEXT_GROUP_NEEDS_PERMISSION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Resumes the wallpaper action for the photo chosen before the permission
                    // prompt.
                    setWallpaper(pendingPosition);
                }

                break;
            }

            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
        }
    }

    /**
     * Below API 9, and when the helper does not prefer a chooser, streams the asset directly into
     * WallpaperManager. In every other case it defers to attachAsWallpaper.
     */
    private void setWallpaper(int position) {
        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && WallpaperHelper.prefersChooser() == false ) {
                String assetPath = getPhotoAssetPath(position);
                if (assetPath != "") {
                    try {
                        // Setting the flag before setStream ensures the flag is already set when
                        // the change broadcast reaches the receiver.
                        wallpaperPending = true;
                        InputStream inputStream = getResources().getAssets().open(assetPath);
                        WallpaperManager.getInstance(this).setStream(inputStream);
                        getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper,  Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                attachAsWallpaper(position);
            }
        }
    }

    /**
     * Copies the photo to public storage, looks up its MediaStore uri and offers an
     * ACTION_ATTACH_DATA chooser so that another app can set the wallpaper. If no app can handle
     * it, it falls back to the helper's fallback or to a direct WallpaperManager stream.
     */
    private void attachAsWallpaper(int position)  {
        if (wallpaperEnabled) {
            String assetPath = getPhotoAssetPath(position);
            if (assetPath != "") {
                // wallpaperEnabled is true inside this branch, so the copy is saved under the
                // "wallpaper" base name.
                Uri imageUri = saveImageFile(position, wallpaperEnabled);
                Uri mediaStoreUri = getMediaStoreUri(this, new File(imageUri.getPath()));
                // Without a MediaStore entry there is nothing to hand to the chooser, so nothing
                // happens.
                if (mediaStoreUri != null) {
                    Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                    attachIntent.setDataAndType(mediaStoreUri, "image/*");
                    attachIntent.putExtra("mimeType", "image/*");
                    // The receiving app needs these grants to open the content uri that this
                    // activity owns.
                    attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent attachChooserIntent = Intent.createChooser(attachIntent, getString(R.string.set_as_chooser_title));
                    // Needed because the chooser is started as a separate task.
                    attachChooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try {
                        startActivity(attachChooserIntent);
                    } catch (ActivityNotFoundException ex) {
                        // Thrown when no activity can handle the chooser intent; the helper's own
                        // fallback takes priority over setting the stream directly.
                        if (WallpaperHelper.hasFallback()) {
                            WallpaperHelper.showFallback(this);
                        } else {
                            try {
                                if (assetPath != "") {
                                    try {
                                        wallpaperPending = true;
                                        InputStream inputStream = getResources().getAssets().open(assetPath);
                                        WallpaperManager.getInstance(this).setStream(inputStream);
                                        getActivityTitleForAnalytics();
                                    } catch (IOException exc) {
                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException ignored) {}
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean  onContextItemSelected(MenuItem item) {
        // The item id is the adapter position stored by the holder's context menu; -1 means no
        // valid cell and goes to the superclass.
        int index = item.getItemId();
        if (index != -1) {
            switch (item.getGroupId()) {
                case CONTEXT_GROUP_WALLPAPER:
                    if (wallpaperEnabled) {
                        // Stored for the rationale dialog's listener, which runs later and reads
                        // the field instead of a local value.
                        permissionRequestCode = CONTEXT_GROUP_NEEDS_PERMISSION;
                        pendingPosition = index;
                        // Storage write permission is needed because attachAsWallpaper writes a
                        // copy into the public Pictures directory.
                        if (ContextCompat.checkSelfPermission(this,  Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)   {
                            // When the system asks for a rationale, a dialog explains the need
                            // first: OK sends the request, and Cancel drops the action.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                String message = getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener actionListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which){
                                            case DialogInterface.BUTTON_POSITIVE:
                                                ActivityCompat.requestPermissions(Photogallery_1625505926_5c92625cec.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                                                break;
                                            case DialogInterface.BUTTON_NEGATIVE:
                                                break;
                                        }
                                    }
                                };

                                new android.support.v7.app.AlertDialog.Builder(this).setMessage(message)
                                        .setPositiveButton(android.R.string.ok, actionListener)
                                        .setNegativeButton(android.R.string.cancel, actionListener)
                                        .create()
                                        .show();
                            } else {
                                ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, CONTEXT_GROUP_NEEDS_PERMISSION);
                            }
                        } else {
                            // The permission is already held, so the action proceeds at once for
                            // the stored position.
                            setWallpaper(pendingPosition);
                        }
                    }
                    break;

                // No menu item is ever added in this group; the case only keeps such items from
                // reaching the superclass.
                case CONTEXT_GROUP_NEEDS_PERMISSION:
                    break;

                case CONTEXT_GROUP_SHARE:
                    if (shareEnabled) {
                        Intent intent;

                        if (shareEnabled) {
                            // Shares the asset through the app's own file-asset content provider,
                            // using a content uri with the asset path appended. The type is
                            // image/jpeg whatever the file's extension.
                            intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("image/jpeg");
                            String assetPath = getPhotoAssetPath(index);
                            if (assetPath != "") {
                                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/" + assetPath));
                                intent = Intent.createChooser(intent, getString(R.string.share_using));
                            } else {
                                // A blank asset entry leaves nothing to share, so no activity is
                                // started.
                                intent = null;
                            }
                        } else {
                            intent = null;
                        }

                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                    break;

                default:
                    return super.onContextItemSelected(item);
            }

            // Returning true marks the item as consumed for every handled group.
            return true;
        }

        return super.onContextItemSelected(item);
    }
}
