/*
 * Shows a grid of photo thumbnails from the app's asset folder and lets the user open a photo,
 * share it or set it as wallpaper. GalleryAdapter creates one ThumbnailHolder per entry of a
 * string-array resource. A tap calls back onItemClick, which starts the detail screen with the
 * position. A long press builds a context menu whose item id is that same adapter position. The
 * wallpaper action first needs the storage write permission and keeps the position in
 * pendingPosition; applyWallpaper then either streams the asset into WallpaperManager or copies it
 * to the public Pictures folder, registers it in MediaStore and offers a chooser, while
 * wallpaperPending links the direct path to WallpaperReceiver.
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
 * Acts as the adapter's click listener, so thumbnails report taps straight back to this activity.
 */
public class Photogallery_1625493823_2bedf672a4 extends AndromoActivity implements ItemClickListener {

    /**
     * Read once when the class is loaded; when false, applyWallpaper and launchSetWallpaperIntent
     * return at once and the context menu leaves out the wallpaper entry.
     */
    private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    /**
     * Gates the share entry in the context menu and its handler; it is static because the static
     * nested ThumbnailHolder also reads it.
     */
    private static boolean shareEnabled = true;
    protected RecyclerView.LayoutManager layoutManager;
    protected RecyclerView recyclerView;
    int currentIndex = -1;
    /**
     * Request code for the storage permission; the wallpaper action sets it to 2, which matches
     * the case 2 branch of onRequestPermissionsResult.
     */
    int permissionRequestCode;
    private int savedPosition = -1;
    /**
     * Position picked in the context menu, kept so the wallpaper can still be applied when the
     * asynchronous permission result arrives later.
     */
    private int pendingPosition;
    /**
     * Set only just before a direct WallpaperManager.setStream call, so WallpaperReceiver toasts
     * only for wallpapers set that way and not for ones set through the chooser.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    private int itemSize = 0;
    private int spanCount = 0;
    /**
     * 1 selects a grid with spacing decoration; 0 or any other value selects a single-column list.
     */
    private int layoutMode = 1;
    private static AndromoActivity.ActivityHelper navigationHelper = new AndromoActivity.ActivityHelper();
    GalleryAdapter adapter;

    private Uri copyImageToStorage(int position, boolean isWallpaperFile) {
        String strFileName = null;
        String strFileExtension = null;
        Uri fileUri = null;
        File file = null;

        String sourcePath = getAssetPath(position);
        if (sourcePath != "") {
            Uri sourceUri = Uri.parse(sourcePath);
            if (sourceUri != null) {
                String assetFileName = sourceUri.getLastPathSegment();
                // The extension runs from the last dot onward and includes the dot, e.g. ".png",
                // because uniqueFilePath appends it directly after the base name.
                strFileExtension = assetFileName.substring(assetFileName.lastIndexOf("."));
                if (isWallpaperFile) {
                    if (assetFileName != null && !"".equals(assetFileName)) {
                        strFileExtension = assetFileName.substring(assetFileName.lastIndexOf("."));
                        strFileName = "wallpaper";
                    } else {
                        strFileName = "wallpaper";
                        strFileExtension = ".jpg";
                    }
                } else {
                    if (assetFileName != null && !"".equals(assetFileName)) {
                        strFileName = assetFileName;
                    } else {
                        strFileName = "image";
                        strFileExtension = ".jpg";
                    }
                }
                File picsDir = null;
                // API 8 and later ask the platform for the public Pictures directory; older
                // versions build the same path under the external storage root by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    picsDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Sample Studio");
                } else {
                    picsDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Sample Studio");
                }
                // mkdirs also creates missing parents; its result isn't checked, so a failure only
                // shows up when the copy cannot open the output file.
                if (!picsDir.exists()) {
                    picsDir.mkdirs();
                }

                String sdCardPath = picsDir.getAbsolutePath();
                String strPath = null;
                if (sdCardPath != null) {
                    strPath = uniqueFilePath(sdCardPath, strFileName, strFileExtension);
                }
                if (strPath != null) {
                    fileUri = Uri.parse(strPath);
                    if (fileUri != null) {
                        file = new File(fileUri.getPath());
                    }
                }
                if (file != null) {
                    try {
                        // The asset is opened by the same path relative to the assets root that
                        // getAssetPath built.
                        AssetFileDescriptor afd = getResources().getAssets().openFd(sourcePath);
                        copyAsset(afd, file);

                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        mediaScanIntent.setData(fileUri);
                        sendBroadcast(mediaScanIntent);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return fileUri;
            }
        }
        return null;
    }

    /**
     * Finds the MediaStore images content Uri for a file by matching its absolute path against the
     * DATA column, and builds it from the matching row's _ID. When no row matches but the file
     * exists, it inserts a row holding only that path and returns the Uri that insert gives back.
     * When neither holds, it returns null.
     */
    private static Uri getMediaUri(Context context, File file) {
        String path = file.getAbsolutePath();
        Uri uri = null;
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{path}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else if (file.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return uri;
    }

    private static String uniqueFilePath(String basePath, String fileName, String fileExt) {
        String fullName = fileName + fileExt;
        File file = new File(basePath, fullName);
        int i = 0;
        // Append a counter until the name is not taken yet
        while (file.exists()) {
            ++i;
            fullName = fileName + i + fileExt;
            file = new File(basePath, fullName);
        }
        String fs = File.separator;
        // The scheme prefix lets callers parse the result as a Uri; getPath on that Uri gives the
        // plain file path back.
        return "file://".concat(basePath).concat(fs).concat(fullName);
    }

    /**
     * Streams the whole asset into dest through an 8 KB buffer until read returns -1. Any
     * IOException while copying or closing is printed and rethrown, and both streams are closed in
     * finally however the loop ends.
     */
    private static void copyAsset(AssetFileDescriptor afd, File dest) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            // Allocate the buffer.
            byte[] buffer = new byte[8192];
            in = new BufferedInputStream(afd.createInputStream()); //open file that is saved in assets folder
            out = new BufferedOutputStream(new FileOutputStream(dest));
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null)
                    in.close();
                if (out != null)
                    out.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Maps a grid position to the asset path
     * "Photogallery_1625493823_2bedf672a4/gallery_32/<entry>" using the photo_files array, or
     * returns "" when that entry is empty. The position indexes the array directly, so it must be
     * within bounds. The adapter counts its items from photo_index_files and passes those same
     * positions here.
     */
    private String getAssetPath(int position) {
        String assetFolderName = "Photogallery_1625493823_2bedf672a4";
        String strPath = "";
        final String[] files = getResources().getStringArray(R.array.Photogallery_1625493823_2bedf672a4_photo_files);
        if (!"".equals(files[position])) {
            strPath = assetFolderName + "/gallery_32/" + files[position];
        }
        return strPath;
    }

    /**
     * Sets the wallpaper for position and does nothing when wallpapers are disabled. Below API 9,
     * unless WallpaperHelper prefers a chooser, the asset stream goes straight to
     * WallpaperManager; in every other case launchSetWallpaperIntent takes over.
     */
    private void applyWallpaper(int position) {
        if (!wallpaperEnabled)
            return;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
            // Set the wallpaper directly from the asset stream
            String sourcePath = getAssetPath(position);
            if (sourcePath != "") {
                try {
                    // Set before setStream so WallpaperReceiver can toast on the resulting change
                    // broadcast; it is cleared on failure so a later, unrelated wallpaper change
                    // does not toast.
                    wallpaperPending = true;
                    final InputStream inputStream = getResources().getAssets().open(sourcePath);
                    WallpaperManager wm = WallpaperManager.getInstance(this);
                    wm.setStream(inputStream);
                    getActivityTitleForAnalytics();
                } catch (IOException e) {
                    wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        } else {
            // Set wallpaper using an intent:
            launchSetWallpaperIntent(position);
        }
    }

    /**
     * Copies the asset to shared storage, looks up or creates its MediaStore entry, and offers it
     * through an ACTION_ATTACH_DATA chooser so the user can pick the app that applies it. Nothing
     * starts when no MediaStore Uri is obtained.
     */
    private void launchSetWallpaperIntent(int position) {
        if (!wallpaperEnabled) return;
        Uri fileUri = null;
        final String filePath = getAssetPath(position);
        if (filePath != "") {
            // wallpaperEnabled is true here because of the early return, so the copy is always
            // named wallpaper, wallpaper1 and so on.
            fileUri = copyImageToStorage(position, wallpaperEnabled);

            Uri mediaUri = getMediaUri(this, new File(fileUri.getPath()));
            if (mediaUri != null) {
                Intent wallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                wallpaperIntent.setDataAndType(mediaUri, "image/*");
                wallpaperIntent.putExtra("mimeType", "image/*");
                // Grants the receiving app read and write access to the MediaStore content Uri for
                // this intent.
                wallpaperIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Intent chooserIntent = Intent.createChooser(wallpaperIntent, getString(R.string.set_as_chooser_title));
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                getActivityTitleForAnalytics();
                try {
                    startActivity(chooserIntent);
                } catch (ActivityNotFoundException exWallpaper) {
                    if (WallpaperHelper.hasFallback()) {
                        WallpaperHelper.showFallback(this);
                        return;
                    }
                    // No activity can handle the intent, so set the wallpaper directly instead
                    try {
                        if (filePath != "") {
                            try {
                                wallpaperPending = true;
                                final InputStream inputStream = getResources().getAssets().open(filePath);
                                WallpaperManager wm = WallpaperManager.getInstance(this);
                                wm.setStream(inputStream);
                                getActivityTitleForAnalytics();
                            } catch (IOException e) {
                                wallpaperPending = false;
                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (NullPointerException exNullPointer) {
                        // ignored
                    }
                }
            }
        }
    }

    /**
     * Called by the adapter when a thumbnail has been clicked.
     */
    @Override
    public final void onItemClick(int position) {
        // Go to next screen to really view the image:

        Class<?> phDetailClass;
        // The detail activity is looked up by name at run time; if the class is not found, the tap
        // does nothing. CLEAR_TOP closes activities above an existing instance in the task instead
        // of stacking another one, and "index_position" tells it which photo to show.
        try {
            phDetailClass = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625493823_2bedf672a4_Content");
            Intent phDetailIntent = new Intent(this, phDetailClass);
            phDetailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Pass the clicked position to the detail screen
            phDetailIntent.putExtra("index_position", position);
            ActivityLauncher.launch(this, phDetailIntent);
        } catch (ClassNotFoundException ee) {
            // ignored
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        // Supplies the screen title as the name reported to the base class's analytics.
        return getString(R.string.Photogallery_1625493823_2bedf672a4_activity_title);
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
        // Parent screens come from the activity_000_classes array resource.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        // Delegates to the static helper shared by all instances of this screen.
        return navigationHelper.isParentReachable(this, "material");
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
     * The context menu stores the adapter position as the item id and the action as the group id:
     * 1 is wallpaper and 3 is share. Group 2 is accepted but does nothing. Handled groups return
     * true; an id of -1 or an unknown group goes to the superclass.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int position = item.getItemId();
        if (position != -1) {
            switch (item.getGroupId()) {
                case 1:

                    if (!wallpaperEnabled)
                        break;
                    // Sets code 2 and keeps the position before asking for the permission, because
                    // the answer arrives later in onRequestPermissionsResult. If the permission is
                    // already granted, the wallpaper is applied at once.
                    permissionRequestCode = 2;
                    pendingPosition = position;
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Permission is not granted
                        // Should we show an explanation?
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            // Show an explanation to the user *asynchronously* -- don't block
                            // this thread waiting for the user's response! After the user
                            // sees the explanation, try again to request the permission.

                            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            // Yes button clicked
                                            ActivityCompat.requestPermissions(Photogallery_1625493823_2bedf672a4.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                                            break;
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            // No button clicked
                                            break;
                                    }
                                }
                            };
                            // OK and Cancel share one listener: only OK requests the permission,
                            // and Cancel leaves the wallpaper unapplied.
                            String dialogMessage = getString(R.string.file_save_permission_request);
                            new android.support.v7.app.AlertDialog.Builder(this).setMessage(dialogMessage).setPositiveButton(android.R.string.ok, dialogClickListener).setNegativeButton(android.R.string.cancel, dialogClickListener).create().show();

                        } else {
                            // No explanation needed, we can request the permission.
                            int permissionRequestCode = 2;
                            // This local shadows the field but holds the same value 2, so the
                            // result still reaches the case 2 branch.
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                        }
                    } else {
                        // Permission has already been granted
                        applyWallpaper(pendingPosition);
                    }
                    break;
                case 2:

                    break;
                case 3:

                    if (!shareEnabled)
                        break;
                    if (shareEnabled) {
                        Intent intent = null;
                        if (shareEnabled) {
                            // Shares the asset itself, not a copy: the stream Uri is the
                            // FileAssetProvider authority followed by the asset path. The MIME
                            // type is always image/jpeg, whatever the file's extension. An empty
                            // asset path leaves the intent null, so nothing starts.
                            intent = new Intent(android.content.Intent.ACTION_SEND);
                            intent.setType("image/jpeg");
                            String sourcePath = getAssetPath(position);
                            if (sourcePath != "") {
                                intent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/" + sourcePath));
                                intent = Intent.createChooser(intent, getString(R.string.share_using));// dialog title ;
                            } else {
                                intent = null;
                            }
                        }
                        if (intent != null) {
                            startActivity(intent);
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

        // Register a receiver that listens for completion of wallpaper change request
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered before the views are built so ACTION_WALLPAPER_CHANGED reaches the receiver
        // for the whole life of the screen; onDestroy undoes exactly this registration.
        registerReceiver(wallpaperReceiver, filter);

        setToolbarTitle(R.string.Photogallery_1625493823_2bedf672a4_activity_title);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // Cells start at a third of the shorter side and are then fitted to the width. On a
            // 1920x1080 display, itemSize is min(640, 360) = 360 and 1920/360 gives 5 columns.
            // Because 5 < 5.33, spanCount is rounded up to 6.
            itemSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            spanCount = display.getWidth() / itemSize;
            if (spanCount < display.getWidth() / (double) itemSize) {
                // Round the column count up
                ++spanCount;
            }
            // Recomputed so the columns fill the width exactly, e.g. 1920/6 = 320 pixels per
            // square thumbnail.
            itemSize = display.getWidth() / spanCount;
            // use this setting to improve performance if you know that changes
            // in content do not change the layout size of the RecyclerView
            recyclerView.setHasFixedSize(true);

            switch (layoutMode) {
                case 0:
                    // use a linear layout manager
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    // use a grid layout manager
                    layoutManager = new GridLayoutManager(this, spanCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }
            recyclerView.setLayoutManager(layoutManager);

            // specify an adapter
            adapter = new GalleryAdapter(this, itemSize, this);


            // Spacing decoration is added only in grid mode; the list layout gets none.
            if (layoutMode == 1)
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            recyclerView.setAdapter(adapter);
        }

        // Load ads
        findViewById(R.id.contentAdLayout);
        // Ads are loaded here and again from onDelayedAdLoad.
        AdManager.loadAds();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        // Load ads
        findViewById(R.id.contentAdLayout);
        AdManager.loadAds();
    }

    @Override
    public void onDestroy() {
        // remember to unregister your receiver when the activity is finished
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate; unregistering a receiver that isn't
        // registered throws IllegalArgumentException.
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
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only code 2 is handled here and it returns without calling super. A cancelled request
        // gives empty grantResults, so no wallpaper is applied.
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted, start the relevant intent
                    applyWallpaper(pendingPosition);
                }
                return;
            }
        }
        // Pass other request codes to the super class
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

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
        // The layout is expected to hold R.id.recycler; when it doesn't, onCreate skips all grid
        // setup.
        setContentView(R.layout.photo_index_main);
    }

    final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {

            // Toasts only when this screen started a direct setStream; the flag is then cleared so
            // later changes stay silent.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
            return;
        }
    }

    /**
     * Binds one square thumbnail per entry of photo_index_files and loads each through the shared
     * ImageCache.
     */
    public static final class GalleryAdapter extends RecyclerView.Adapter {

        private final LayoutInflater inflater;
        Resources resources;
        String[] photoFiles;
        private ImageCache imageLoader = null;
        private int thumbSize;
        private ItemClickListener clickListener;

        /**
         * Counts and names the thumbnails; its positions are also used to index photo_files in
         * getAssetPath.
         */
        int fileListRes = R.array.Photogallery_1625493823_2bedf672a4_photo_index_files;

        public GalleryAdapter(Context context, int thumbSize, ItemClickListener clickListener) {
            inflater = LayoutInflater.from(context);
            imageLoader = ImageCache.getInstance(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(fileListRes);
            this.thumbSize = thumbSize;
            this.clickListener = clickListener;
        }

        // Create new views (invoked by the layout manager)
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each cell comes from index_grid_entry and is sized by the holder to the thumbSize
            // computed in onCreate.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new ThumbnailHolder(view, thumbSize, clickListener);
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ThumbnailHolder thumbnailHolder = (ThumbnailHolder) holder;
            if (thumbnailHolder != null && thumbnailHolder.thumbnail != null) {
                String path = "Photogallery_1625493823_2bedf672a4/gallery_32/" + photoFiles[position];
                ImageLoadRequest loadRequest = new ImageLoadRequest(thumbnailHolder.thumbnail, path);

                // The view is tagged with its path before loading, and the tag is cleared only
                // when the cache returns a drawable at once. A recycled holder gets a new tag on
                // its next bind.
                thumbnailHolder.thumbnail.setTag(path);
                BitmapDrawable bitmapDrawable = imageLoader.loadDrawable(path, loadRequest);
                if (bitmapDrawable != null) {
                    thumbnailHolder.thumbnail.setImageDrawable(bitmapDrawable);
                    thumbnailHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final int getItemCount() {
            // The item count comes from photo_index_files, not photo_files.
            return photoFiles.length;
        }

        // Provide a reference to the views for each data item
        // Complex data items may need more than one view per item, and
        // you provide access to all the views for a data item in a view holder
        public static final class ThumbnailHolder extends RecyclerView.ViewHolder implements
                View.OnClickListener,
                View.OnCreateContextMenuListener {

            ImageView thumbnail = null;
            private ItemClickListener listener;

            public ThumbnailHolder(View v, int thumbSize, ItemClickListener listener) {

                super(v);
                this.listener = listener;
                v.setOnClickListener(this);

                // A context menu is attached only when at least one of its two actions is enabled.
                if (wallpaperEnabled || shareEnabled)
                    v.setOnCreateContextMenuListener(this);

                thumbnail = (ImageView) v.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Square thumbnail of the computed cell size
                    LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(thumbSize, thumbSize);
                    thumbnail.setLayoutParams(ll);
                }
            }

            @Override
            public final void onClick(View v) {
                // 'v' is the view that was clicked by the user
                if (listener != null) {
                    // getAdapterPosition can be -1 while the adapter is being updated; that value
                    // is passed on unchanged.
                    int position = getAdapterPosition();
                    // Call the interface to notify the activity about the clicked pos
                    listener.onItemClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // The position becomes the item id and groups 1 and 3 mark the actions, matching
                // the switch in onContextItemSelected. A position of -1 sends the choice on to the
                // superclass.
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled)
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                if (shareEnabled)
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
            }
        }
    }
}
