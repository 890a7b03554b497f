/*
 * Shows a grid of photo thumbnails read from bundled assets, opens a detail screen when one is
 * tapped, and offers set-as-wallpaper and share through a long-press context menu. onCreate sizes
 * square cells and fills the RecyclerView through ThumbnailAdapter. Each ThumbnailHolder builds
 * the menu with the adapter position as the item id, and onContextItemSelected dispatches on the
 * group id. The wallpaper action may first need the storage permission, so the position is parked
 * in pendingPosition for onRequestPermissionsResult. It then either streams the asset into
 * WallpaperManager, or copies it to public Pictures storage, registers it with MediaStore and
 * offers a "set as" chooser; wallpaperPending tells WallpaperReceiver when to confirm.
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

public class Photogallery_1625505127_2424333001 extends AndromoActivity implements ItemClickListener {
    /**
     * Set to true once in the static initializer; read by ThumbnailHolder to decide whether a
     * share menu entry appears and by the share branch of onContextItemSelected.
     */
    private static boolean shareEnabled;
    /**
     * Comes from FeatureFlags in the static initializer; it gates the wallpaper menu entry, the
     * permission flow and both wallpaper methods.
     */
    private static boolean wallpaperEnabled;
    /**
     * Shared helper that isParentReachable delegates to.
     */
    private static AndromoActivity.ActivityHelper featureHelper;
    /**
     * Request code that the rationale dialog passes to requestPermissions; it is set to 2 before
     * the check so that onRequestPermissionsResult matches its case 2.
     */
    int pendingRequestCode;
    /**
     * Grid that displays the photo thumbnails.
     */
    protected RecyclerView recyclerView;
    /**
     * Layout manager used to arrange the thumbnails inside the recycler view.
     */
    protected RecyclerView.LayoutManager layoutManager;

    /**
     * Internal receiver used to detect whether the wallpaper has been changed, so that a
     * confirmation can be shown after a wallpaper was set from this screen.
     */
    final class WallpaperReceiver extends BroadcastReceiver {
        /**
         * Only the byte overload below calls this, and the activity constructor creates the single
         * receiver instance through it.
         */
        private WallpaperReceiver() {
        }

        /* synthetic */ WallpaperReceiver(byte b) {
            this();
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // WALLPAPER_CHANGED is also sent for changes made by other apps, so the toast appears
            // only while this screen has a wallpaper request outstanding. Clearing the flag limits
            // it to one toast per request.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    int lastPosition;
    /**
     * Used to pass the position of the selected photo to onRequestPermissionsResult.
     */
    private int pendingPosition;
    private int unusedPosition;
    /**
     * Whether the wallpaper has been updated in response to an explicit user
     * action.
     */
    private boolean wallpaperPending;
    /**
     * Used for responding to system wallpaper changes.
     */
    private final BroadcastReceiver wallpaperReceiver;
    /**
     * Edge length of each square thumbnail in pixels.
     */
    private int columnWidth;
    /**
     * Number of thumbnail columns that fit across the screen.
     */
    private int columnCount;
    /**
     * Tracks which layout style to use to populate the list view.
     */
    private int layoutType;
    /**
     * Adapter supplying the thumbnail views.
     */
    ThumbnailAdapter adapter;

    private Uri exportPhoto(int index, boolean toWallpaper) {
        Uri outputUri = null;
        String aUri = getPhotoPath(index);

        if (aUri != "") {
            Uri inputUri = Uri.parse(aUri);
            if (inputUri != null) {
                File dstFile = null;
                String filename;
                String ext;

                String lastPathSegment = inputUri.getLastPathSegment();
                int lastDotPos = lastPathSegment.lastIndexOf(".");
                // The extension runs from the last dot to the end, so "sunset.png" gives ".png".
                ext = lastPathSegment.substring(lastDotPos);

                if (toWallpaper) {
                    if (lastPathSegment == null || "".equals(lastPathSegment)) {
                        filename = "wallpaper";
                        ext = ".jpg";
                    } else {
                        filename = "wallpaper";
                        lastDotPos = lastPathSegment.lastIndexOf(".");
                        ext = lastPathSegment.substring(lastDotPos);
                    }
                } else if (lastPathSegment == null || "".equals(lastPathSegment)) {
                    filename = "image";
                    ext = ".jpg";
                } else {
                    filename = lastPathSegment;
                }

                File exportDir;

                // Build 8 and later ask the platform for the public Pictures folder; older builds
                // assemble the same path from the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    exportDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            File.separator + "Buni Projects");
                } else {
                    exportDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Buni Projects");
                }

                // Creates the folder and any missing parents before a free name is chosen inside
                // it.
                if (!exportDir.exists()) {
                    exportDir.mkdirs();
                }

                String outputFile = exportDir.getAbsolutePath();
                if (outputFile != null) {
                    outputFile = uniqueFileUrl(outputFile, filename, ext);
                }

                if (outputFile != null) {
                    outputUri = Uri.parse(outputFile);
                    if (outputUri != null) {
                        dstFile = new File(outputUri.getPath());
                    }
                }

                if (dstFile != null) {
                    try {
                        // AssetManager.openFd only works on assets stored uncompressed in the
                        // package. Otherwise it throws FileNotFoundException, which the catch
                        // below handles as an IOException.
                        copyAsset(getResources().getAssets().openFd(aUri), dstFile);

                        // Asks the media scanner to index the new file so that it shows up in
                        // MediaStore and in gallery apps.
                        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", outputUri);
                        sendBroadcast(intent);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return outputUri;
    }

    /**
     * Returns a MediaStore content Uri for the file, which shareOrSetWallpaper uses as the data of
     * the ATTACH_DATA intent. It first looks for a row whose DATA column equals the absolute path
     * and builds ".../images/media/<id>" from its _ID. If no row is found and the file exists, it
     * inserts a row holding only the path and returns the new Uri; otherwise it returns null.
     */
    private static Uri findMediaUri(Context context, File file) {
        String absolutePath = file.getAbsolutePath();

        ContentResolver contentResolver = context.getContentResolver();
        Cursor c = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID}, MediaStore.Images.ImageColumns.DATA + "=? ",
                new String[]{absolutePath}, null);
        if (c != null) {
            if (c.moveToFirst()) {
                int idColumn = c.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                int id = c.getInt(idColumn);
                Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                return uri;
            }
        }

        // The scan requested in exportPhoto runs asynchronously, so the row may not exist yet when
        // this runs right after the copy.
        boolean fileExists = file.exists();

        if (fileExists) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.DATA, absolutePath);

            Uri newUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            return newUri;
        } else {
            return null;
        }
    }

    private static String uniqueFileUrl(String path, String filename, String ext) {

        String candidate = filename + ext;
        File file = new File(path, candidate);
        int counter = 0;

        while (file.exists()) {
            counter++;
            candidate = filename + counter + ext;
            file = new File(path, candidate);
        }

        return "file://" + path + File.separator + candidate;
    }

    /**
     * Copies an asset to a destination file.
     */
    private static void copyAsset(AssetFileDescriptor asset, File dstFile) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            byte[] buffer = new byte[8192];
            int bytesRead;
            in = new BufferedInputStream(asset.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(dstFile));
            // read returns -1 at the end of the stream. Writing only bytesRead bytes keeps stale
            // buffer contents out of the last, shorter chunk.
            while ((bytesRead = in.read(buffer)) != -1) {
                out.write(buffer, 0, bytesRead);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }
            }
        }
    }

    /**
     * Returns the asset path of the photo at the given index, or an empty string.
     */
    private String getPhotoPath(int index) {
        // Entries are file names relative to the gallery_60 asset folder, so an entry "a.jpg"
        // yields "Photogallery_1625505127_2424333001/gallery_60/a.jpg". The index must lie within
        // the array, or an ArrayIndexOutOfBoundsException is thrown. This reads a different array
        // from the one ThumbnailAdapter displays, so the two are expected to line up by position.
        String[] files = getResources().getStringArray(R.array.Photogallery_1625505127_2424333001_photo_files);
        String asset = "";

        // A blank entry leaves the result empty, and each caller checks for that before using the
        // path.
        if (!"".equals(files[index])) {
            asset = "Photogallery_1625505127_2424333001/gallery_60/" + files[index];
        }

        return asset;
    }

    /**
     * On Gingerbread and later, or when WallpaperHelper prefers a chooser, it hands off to
     * shareOrSetWallpaper. Otherwise it streams the asset straight into
     * WallpaperManager.setStream. Nothing happens when the wallpaper feature is off or the path is
     * empty.
     */
    private void setAsWallpaper(int index) {
        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
                shareOrSetWallpaper(index);
            } else {
                String asset = getPhotoPath(index);
                if (asset != "") {
                    try {
                        // Set before setStream, so the WALLPAPER_CHANGED broadcast it triggers
                        // finds the flag set and WallpaperReceiver shows its confirmation.
                        wallpaperPending = true;
                        InputStream in = getResources().getAssets().open(asset);
                        WallpaperManager manager = WallpaperManager.getInstance(this);
                        manager.setStream(in);
                        getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        // Cleared again so that a later wallpaper change made by another app does
                        // not produce the success toast.
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Exports the photo, resolves a MediaStore Uri for the copy, and opens an ATTACH_DATA chooser
     * so the user picks the app that applies it. If no activity can handle the chooser, it shows
     * WallpaperHelper's fallback when one exists, or else sets the wallpaper directly as
     * setAsWallpaper does.
     */
    private void shareOrSetWallpaper(int index) {
        if (wallpaperEnabled) {

            String asset = getPhotoPath(index);

            if (asset != "") {
                // wallpaperEnabled is true inside this branch, so the copy is named "wallpaper"
                // with the original extension, e.g. wallpaper.jpg, then wallpaper1.jpg on the next
                // export.
                Uri uri = exportPhoto(index, wallpaperEnabled);

                File file = new File(uri.getPath());
                Uri contentUri = findMediaUri(this, file);

                if (contentUri != null) {
                    Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                    intent.setDataAndType(contentUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // Lets the chosen app read and write the content Uri without holding a storage
                    // permission of its own.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // Starts the chooser in a new task.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    getActivityTitleForAnalytics();
                    try {
                        startActivity(chooser);
                    } catch (ActivityNotFoundException e) {
                        // Reached when no installed activity accepts ATTACH_DATA.
                        if (WallpaperHelper.hasFallback()) {
                            WallpaperHelper.showFallback(this);
                        } else {
                            try {
                                if (asset != "") {
                                    try {
                                        wallpaperPending = true;
                                        InputStream in = getResources().getAssets().open(asset);
                                        WallpaperManager manager = WallpaperManager.getInstance(this);
                                        manager.setStream(in);
                                        getActivityTitleForAnalytics();
                                    } catch (IOException e1) {
                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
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
     * {@inheritDoc}
     */
    @Override
    public final void onItemClick(int position) {
        // Looks up the detail activity by name at run time and passes the tapped position as
        // "index_position". CLEAR_TOP reuses an existing instance of that activity in the task by
        // closing the activities above it. If the class can't be found, the tap does nothing.
        try {
            Class<?> activityClass = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625505127_2424333001_Content");
            Intent intent = new Intent(this, activityClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            ActivityLauncher.launch(this, intent);
        } catch (ClassNotFoundException e) {
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        // Also used by onCreate as the toolbar title.
        return getString(R.string.Photogallery_1625505127_2424333001_activity_title);
    }

    /**
     * The analytics screen type name for this activity.
     */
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
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        return featureHelper.isParentReachable(this, "material");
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
     * Handle an item selection
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // onCreateContextMenu stores the adapter position as the item id and the action as the
        // group id: 1 for wallpaper and 3 for share. A position of -1 comes from
        // getAdapterPosition on an unbound holder and is passed to the superclass.
        int position = item.getItemId();
        if (position != -1) {
            switch (item.getGroupId()) {
                case 1:
                    if (wallpaperEnabled) {
                        // Permission results arrive asynchronously, so the request code and
                        // position are stored in fields for the dialog callback and
                        // onRequestPermissionsResult.
                        pendingRequestCode = 2;
                        pendingPosition = position;
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            setAsWallpaper(pendingPosition);
                            return true;
                        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            String msg = getString(R.string.file_save_permission_request);
                            DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        ActivityCompat.requestPermissions(Photogallery_1625505127_2424333001.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, pendingRequestCode);
                                    }
                                }
                            };
                            new android.support.v7.app.AlertDialog.Builder(this).setMessage(msg).setPositiveButton(android.R.string.ok, okListener).setNegativeButton(android.R.string.cancel, okListener).create().show();
                            return true;
                        } else {
                            // The literal 2 matches pendingRequestCode and the case handled in
                            // onRequestPermissionsResult.
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                            return true;
                        }
                    }
                    return true;
                case 2:
                    return true;

                case 3:
                    if (shareEnabled) {
                        Intent intent = null;
                        if (shareEnabled) {
                            // Shares through a content Uri on the app's FileAssetProvider
                            // authority with the asset path appended, so no file is exported and
                            // no storage permission is checked on this path.
                            intent = new Intent("android.intent.action.SEND");
                            intent.setType("image/jpeg");

                            String asset = getPhotoPath(position);
                            if (asset != "") {
                                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/" + asset));
                                intent = Intent.createChooser(intent, getString(R.string.share_using));
                            } else {
                                intent = null;
                            }
                        }

                        if (intent != null) {
                            startActivity(intent);
                        }
                        return true;
                    }
                    return true;
            }
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // this activity.
        final IntentFilter filter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
        registerReceiver(wallpaperReceiver, filter);

        setToolbarTitle(R.string.Photogallery_1625505127_2424333001_activity_title);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();

            // Square thumbnails, as many columns as are needed to cover the screen width
            columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = (display.getWidth() / columnWidth);
            // Rounds the column count up when the width isn't an exact multiple. For a 1000×1920
            // display the first size is min(333, 640) = 333, and 1000/333 = 3 is less than 3.003,
            // so 4 columns are used. For 1080×1920 it is 360 and exactly 3 columns.
            if (columnCount < (double) display.getWidth() / (double) columnWidth) {
                columnCount = columnCount + 1;
            }
            // Recomputes the cell size so the columns cover the width; in the 1000-pixel case each
            // cell becomes 1000/4 = 250.
            columnWidth = display.getWidth() / columnCount;

            recyclerView.setHasFixedSize(true);

            // The constructor fixes layoutType at 1, so the grid branch is taken; 0 and any other
            // value fall back to a vertical list.
            switch (layoutType) {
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

            // The activity is passed as the click listener, so taps reach onItemClick.
            adapter = new ThumbnailAdapter(this, columnWidth, this);

            if (layoutType == 1) {
                // Spacing is added only in grid mode.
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

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        findViewById(R.id.contentAdLayout);
        AdManager.loadAds();
    }

    @Override
    public void onDestroy() {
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                // grantResults is empty when the request is interrupted, and then nothing happens.
                // On a grant, the position stored by onContextItemSelected is used.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(pendingPosition);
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
     * A sub-class of RecyclerView.Adapter responsible for providing views
     * that represent items in a data set. This also provides access to the
     * underlying data items for use in a View.
     */
    public static final class ThumbnailAdapter extends RecyclerView.Adapter {
        /**
         * File names of the thumbnails to display.
         */
        String[] photoFiles;
        /**
         * The abstract root for all resources in a contextual environment. This is used to load
         * assets into the view layout, such as arrays.
         */
        Resources resources;
        /**
         * Edge length of each thumbnail.
         */
        private int columnWidth;

        /**
         * Shared cache obtained per context; it serves drawables already loaded and loads the
         * others in the background.
         */
        private ImageCache imageCache = null;

        private ItemClickListener clickListener;
        /**
         * The array resource listing the thumbnail files.
         */
        int photoIndexRes = R.array.Photogallery_1625505127_2424333001_photo_index_files;
        private final LayoutInflater inflater;

        public ThumbnailAdapter(Context context, int columnWidth, ItemClickListener clickListener) {
            this.inflater = LayoutInflater.from(context);

            imageCache = ImageCache.getInstance(context);

            resources = context.getResources();
            photoFiles = resources.getStringArray(photoIndexRes);

            this.columnWidth = columnWidth;
            this.clickListener = clickListener;
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        /**
         * Builds the asset path for the row and tags the ImageView with it before asking the
         * cache. If the cache already holds the drawable, it is applied at once and the tag is
         * cleared; otherwise the ImageLoadRequest receives the result later.
         */
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ThumbnailHolder thumbnailHolder = (ThumbnailHolder) holder;
            final String imageFile;

            if (thumbnailHolder != null && thumbnailHolder.thumbnail != null) {
                // Uses the photo_index_files array, while the wallpaper and share actions resolve
                // the same position through photo_files in the same folder.
                imageFile = "Photogallery_1625505127_2424333001/gallery_60/" + photoFiles[position];
                final ImageLoadRequest imageLoadRequest = new ImageLoadRequest(thumbnailHolder.thumbnail, imageFile);
                thumbnailHolder.thumbnail.setTag(imageFile);

                BitmapDrawable bitmapDrawable = imageCache.loadDrawable(imageFile, imageLoadRequest);
                if (bitmapDrawable != null) {
                    thumbnailHolder.thumbnail.setImageDrawable(bitmapDrawable);
                    thumbnailHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new ThumbnailHolder(view, columnWidth, clickListener);
        }

        /**
         * Describes a RecyclerView ViewHolder holding a single thumbnail.
         */
        public static final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private ItemClickListener listener;

            /**
             * Tap handling is always attached. The context menu listener is attached only when
             * wallpaper or share is enabled, so long-pressing shows no menu when both are off.
             */
            public ThumbnailHolder(View itemView, int columnWidth, ItemClickListener listener) {
                super(itemView);

                this.listener = listener;
                itemView.setOnClickListener(this);
                if (wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }

                thumbnail = ((ImageView) itemView.findViewById(R.id.thumbnail));
                if (thumbnail != null) {
                    // Forces a square of columnWidth by columnWidth pixels, whatever size the
                    // layout file gives the image.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, columnWidth));
                }
            }

            /**
             * When a thumbnail is clicked, notify the listener of its position.
             */
            @Override
            public final void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition returns -1 while the item isn't bound, and that value is
                    // passed on unchanged to onItemClick.
                    int position = getAdapterPosition();
                    listener.onItemClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo contextMenuInfo) {

                // The position becomes each entry's item id, and groups 1 and 3 match the cases in
                // onContextItemSelected.
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);

                if (wallpaperEnabled) {
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }

                if (shareEnabled) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }

    static {
        // Runs once when the class loads. The flags are shared by every instance and read by the
        // static ThumbnailHolder, which has no reference to the activity.
        wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
        shareEnabled = true;
        featureHelper = new AndromoActivity.ActivityHelper();
    }

    /**
     * Creates the wallpaper receiver here so it exists before onCreate registers it. layoutType 1
     * selects the grid layout, and columnWidth and columnCount are computed later in onCreate.
     */
    public Photogallery_1625505127_2424333001() {
        unusedPosition = -1;
        lastPosition = -1;
        wallpaperPending = false;
        wallpaperReceiver = new WallpaperReceiver((byte) 0);

        columnWidth = 0;
        columnCount = 0;
        layoutType = 1;
    }
}
