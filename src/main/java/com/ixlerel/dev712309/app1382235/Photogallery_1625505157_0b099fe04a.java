/*
 * Shows a grid of photos bundled as app assets and lets the user open one, set it as wallpaper, or
 * share it. onCreate sizes a square thumbnail column from the display and hands it to
 * PhotoAdapter, whose view holders forward taps to onItemClick and build a context menu that
 * onContextItemSelected dispatches on by group id. A wallpaper request first passes a
 * storage-permission check, and the chosen index waits in pendingPosition until
 * onRequestPermissionsResult resumes with it. Setting the wallpaper either copies the asset into
 * the public pictures folder and offers it through an attach-data chooser, or streams it straight
 * to WallpaperManager. In the direct path, wallpaperPending stays set until the registered
 * receiver sees the wallpaper-changed broadcast and shows a confirmation.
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
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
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

public class Photogallery_1625505157_0b099fe04a extends AndromoActivity implements ItemClickListener {

    /**
     * Evaluated once when the class loads and shared with the static nested view holder, where it
     * decides whether a context menu is attached and whether the wallpaper item is added.
     */
    private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    private static boolean shareEnabled = true;

    /**
     * Shared by every instance of this screen; it is used only for the parent-reachable check.
     */
    private static AndromoActivity.ActivityHelper navHelper = new AndromoActivity.ActivityHelper();

    PhotoAdapter adapter;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    int lastPosition = -1;
    /**
     * Request code handed to the permission request; onRequestPermissionsResult treats code 2 as
     * the wallpaper case.
     */
    int pendingRequestCode;
    /**
     * Item index kept while the permission prompt is open, because the grant result arrives later
     * in a separate callback.
     */
    private int pendingPosition;
    private int savedIndex = -1;
    /**
     * Set just before a direct WallpaperManager write and cleared by the receiver or on an
     * IOException, so the success toast appears only for writes this activity started.
     */
    private boolean wallpaperPending = false;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
    private int columnWidth = 0;
    private int spanCount = 0;
    /**
     * 1 selects a grid in onCreate; 0 or any other value gives a single-column list.
     */
    private int layoutType = 1;

    /**
     * Copies the asset at position into the shared pictures folder under a name that does not
     * collide with an existing file, asks the media scanner to index it, and returns its file URI.
     * Wallpaper copies are named "wallpaper" plus the asset's extension, so repeats become
     * wallpaper1, wallpaper2 and so on. Other copies keep the asset's own name. Returns null when
     * the position has no asset path.
     */
    private Uri saveImageToPictures(int position, boolean isWallpaper) {
        String photoPath = getPhotoPath(position);
        if (photoPath == "") {
            return null;
        }

        Uri photoUri = Uri.parse(photoPath);
        if (photoUri == null) {
            return null;
        }

        String filename = photoUri.getLastPathSegment();
        // The extension keeps its dot, so "beach.png" gives ".png".
        String extension = filename.substring(filename.lastIndexOf("."));
        if (isWallpaper) {
            if (filename != null && !"".equals(filename)) {
                extension = filename.substring(filename.lastIndexOf("."));
                filename = "wallpaper";
            } else {
                extension = ".jpg";
                filename = "wallpaper";
            }
        } else {
            if (filename == null || "".equals(filename)) {
                extension = ".jpg";
                filename = "image";
            }
        }

        File picDir;
        // Before FROYO the public-directory call is unavailable, so the same folder path is built
        // by hand from the storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            picDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Example Gallery");
        } else {
            picDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Example Gallery");
        }

        if (!picDir.exists()) {
            // Creates any missing parent folders too, so the copy below has a directory to write
            // into.
            picDir.mkdirs();
        }

        String uniqueFilename = picDir.getAbsolutePath();
        if (uniqueFilename != null) {
            uniqueFilename = uniqueFileUri(uniqueFilename, filename, extension);
        }

        Uri uniqueFileUri = null;
        File file = null;
        if (uniqueFilename != null) {
            uniqueFileUri = Uri.parse(uniqueFilename);
            if (uniqueFileUri != null) {
                file = new File(uniqueFileUri.getPath());
            }
        }

        if (file != null) {
            try {
                Resources resources = getResources();
                AssetManager assetManager = resources.getAssets();
                // openFd takes the asset-relative path from getPhotoPath. It works only for assets
                // stored uncompressed in the package and otherwise throws, which lands in the
                // catch below.
                AssetFileDescriptor assetFileDescriptor = assetManager.openFd(photoPath);
                copyAssetToFile(assetFileDescriptor, file);
                // The scan broadcast makes the new file visible to gallery apps and to the
                // MediaStore lookup in findOrInsertMediaUri.
                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uniqueFileUri));

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return uniqueFileUri;
    }

    /**
     * Looks up the MediaStore row whose DATA column equals the file's absolute path and builds a
     * content URI ending in its _ID, so id 42 gives the images URI followed by /42. If no row
     * exists yet but the file is on disk, it inserts a row pointing at that path and returns the
     * inserted URI. Otherwise it returns null.
     */
    private static Uri findOrInsertMediaUri(Context context, File target) {
        String path = target.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{path}, null);

        Uri uri = null;

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            uri = Uri.withAppendedPath(mediaUri, String.valueOf(id));
        } else if (target.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }

        return uri;
    }

    // Appends an increasing counter to the name until no file with that name exists.
    private static String uniqueFileUri(String baseDir, String baseFilename, String extension) {
        String uniqueFilename = baseFilename + extension;
        File file = new File(baseDir, uniqueFilename);
        int uniqueIndex = 0;
        // Example: if "wallpaper.jpg" and "wallpaper1.jpg" both exist, the loop tries index 1 and
        // then 2, and returns the path ending in "wallpaper2.jpg". The first candidate carries no
        // counter at all.
        while (file.exists()) {
            uniqueIndex++;
            uniqueFilename = baseFilename + uniqueIndex + extension;
            file = new File(baseDir, uniqueFilename);
        }

        return "file://" + baseDir + File.separator + uniqueFilename;
    }

    /**
     * Streams the asset into targetFile through an 8 KB buffer until read returns -1, replacing
     * any existing content. IOExceptions are logged and then rethrown so the caller's catch sees
     * them, and the finally block closes whichever streams were opened.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFileDescriptor, File targetFile) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            byte buffer[] = new byte[8*1024];
            in = new BufferedInputStream(assetFileDescriptor.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(targetFile));
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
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
     * Maps a grid index to an asset path under the gallery folder using the photo_files array. An
     * empty entry yields "", which callers treat as "no photo". The adapter draws thumbnails from
     * photo_index_files, so the two arrays must match position for position for a tapped thumbnail
     * to resolve to the same photo.
     */
    private String getPhotoPath(int index) {
        Resources resources = getResources();
        String[] files = resources.getStringArray(R.array.Photogallery_1625505157_0b099fe04a_photo_files);
        if (!"".equals(files[index])) {
            return "Photogallery_1625505157_0b099fe04a/gallery_62/" + files[index];
        }

        return "";
    }

    /**
     * Picks one of two routes. On GINGERBREAD and later, or when the helper prefers a chooser, it
     * delegates to setAsFromChooser so the user picks which app applies the image. Otherwise the
     * asset stream is written straight to the system wallpaper.
     */
    private void setWallpaperFromPhoto(int index) {
        if (!wallpaperEnabled) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
            setAsFromChooser(index);

        } else {
            String photoPath = getPhotoPath(index);
            if (photoPath != "") {
                try {
                    // Raised before setStream so the receiver, which may fire as soon as the
                    // wallpaper changes, already sees the flag.
                    wallpaperPending = true;
                    Resources resources = getResources();
                    AssetManager assetManager = resources.getAssets();
                    InputStream inputStream = assetManager.open(photoPath);

                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                    wallpaperManager.setStream(inputStream);

                    getActivityTitleForAnalytics();

                } catch (IOException e) {
                    // Cleared on failure so that a later, unrelated wallpaper change does not
                    // trigger a success toast.
                    wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Copies the photo to shared storage, resolves a MediaStore content URI for the copy, and
     * offers it through an ACTION_ATTACH_DATA chooser with read and write grants. If no activity
     * can handle the chooser, it opens the helper's fallback when one exists. Otherwise it writes
     * the asset directly with WallpaperManager, the same way setWallpaperFromPhoto does.
     */
    private void setAsFromChooser(int index) {
        if (!wallpaperEnabled) {
            return;
        }

        String photoPath = getPhotoPath(index);
        if (photoPath != "") {
            // wallpaperEnabled is known to be true at this point, so the copy is always named as a
            // wallpaper.
            Uri photoTempUri = saveImageToPictures(index, wallpaperEnabled);
            Uri imageUri = findOrInsertMediaUri(this, new File(photoTempUri.getPath()));
            if (imageUri != null) {
                Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                attachIntent.setDataAndType(imageUri, "image/*");
                attachIntent.putExtra("mimeType", "image/*");
                attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Intent chooserIntent = Intent.createChooser(attachIntent, getString(R.string.set_as_chooser_title));
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivityTitleForAnalytics();
                try {
                    startActivity(chooserIntent);

                } catch (ActivityNotFoundException e) {
                    if (WallpaperHelper.hasFallback()) {
                        WallpaperHelper.showFallback(this);

                    } else {
                        try {
                            if (photoPath != "") {
                                try {
                                    // As in the direct path, the flag is raised before writing so
                                    // the receiver can report the change.
                                    wallpaperPending = true;
                                    Resources resources = getResources();
                                    AssetManager assetManager = resources.getAssets();
                                    InputStream inputStream = assetManager.open(photoPath);

                                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                                    wallpaperManager.setStream(inputStream);

                                    getActivityTitleForAnalytics();

                                } catch (IOException ioException) {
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

    @Override
    public final void onItemClick(int index) {
        try {
            Class contentClass = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625505157_0b099fe04a_Content");
            Intent intent = new Intent(this, contentClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", index);
            ActivityLauncher.launch(this, intent);
        } catch (ClassNotFoundException e) {
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1625505157_0b099fe04a_activity_title);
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
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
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
     * Context menu items carry the photo index as the item id and the action as the group id: 1
     * for wallpaper and 3 for share, as added by the view holder. An item id of -1 is passed
     * straight to the base class.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        final int index = item.getItemId();
        if (index == -1) {
            return super.onContextItemSelected(item);
        }
        switch (item.getGroupId()) {
            case 1:
                if (!wallpaperEnabled) {
                    return true;
                }
                // Code 2 ties the later permission result back to this wallpaper action.
                pendingRequestCode = 2;
                pendingPosition = index;
                if (android.support.v4.content.ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // When the user has declined before, an explanation is shown first. The
                    // permission request runs only from the positive button, and cancel just
                    // closes the dialog.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        final DialogInterface.OnClickListener buttonListener = new android.content.DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Photogallery_1625505157_0b099fe04a.this,
                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                pendingRequestCode);
                                        break;
                                }
                            }
                        };
                        String requestText = getString(R.string.file_save_permission_request);
                        new android.support.v7.app.AlertDialog.Builder(this)
                                .setMessage(requestText)
                                .setPositiveButton(android.R.string.ok, buttonListener)
                                .setNegativeButton(android.R.string.cancel, buttonListener)
                                .create().show();

                    } else {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                pendingRequestCode);
                    }

                } else {
                    // The permission is already held, so the wallpaper is set at once without
                    // waiting for a callback.
                    setWallpaperFromPhoto(index);
                }
                return true;

            case 2:
                // Group 2 is consumed with no action; the view holder adds no items in that group.
                return true;

            case 3:
                if (!shareEnabled) {
                    return true;
                }

                Intent shareIntent = null;
                if (shareEnabled) {
                    shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/jpeg");
                    String photoPath = getPhotoPath(index);
                    if (photoPath != "") {
                        // The stream URI points at the asset through the app's file asset
                        // provider, so no copy is written to storage. The MIME type stays
                        // image/jpeg whatever the asset's extension.
                        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/" + photoPath));
                        shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                    } else {
                        shareIntent = null;
                    }
                }

                if (shareIntent != null) {
                    startActivity(shareIntent);
                }
                return true;

            default:
                break;
        }

        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered before any wallpaper action can start, so the confirmation
        // toast is not missed.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, intentFilter);

        setToolbarTitle(R.string.Photogallery_1625505157_0b099fe04a_activity_title);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null) {

            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();

            // Aims for about three thumbnails across the shorter side, then rounds the column
            // count up and splits the width evenly. At 1080x1920, the width is min(360, 640) = 360
            // and the span is 3 exactly, so each column is 360. At 1000x1920, the width is 333 and
            // 1000/333 gives 3 but about 3.003 as a double, so the span becomes 4 and each column
            // 250.
            columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            spanCount = display.getWidth() / columnWidth;
            if (spanCount < display.getWidth() / (double) columnWidth) {
                spanCount += 1;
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
            // The final columnWidth becomes each thumbnail's square edge.
            adapter = new PhotoAdapter(this, columnWidth, this);

            if (layoutType == 1) {
                // The 4.0F spacing decoration is added only in grid mode.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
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
        // Matches the registration in onCreate; the receiver must not outlive the activity.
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
            case 2: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setWallpaperFromPhoto(pendingPosition);
                }
                break;
            }

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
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
     * Binds one thumbnail per entry in photo_index_files, so the array's length sets the item
     * count. Bitmaps come from the shared ImageCache, and every holder gets the same square size
     * and click listener passed in at construction.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

        private final LayoutInflater inflater;
        private ImageCache imageLoader = null;
        int arrayResId = R.array.Photogallery_1625505157_0b099fe04a_photo_index_files;
        Resources resources;
        String photoFiles[];
        private int thumbnailSize;
        private ItemClickListener clickListener;

        public PhotoAdapter(Context context, int thumbnailSize, ItemClickListener itemClickListener) {
            inflater = LayoutInflater.from(context);
            imageLoader = ImageCache.getInstance(context);

            resources = context.getResources();
            photoFiles = resources.getStringArray(arrayResId);
            this.thumbnailSize = thumbnailSize;
            this.clickListener = itemClickListener;
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(PhotoViewHolder holder, int position) {
            PhotoViewHolder viewHolder = holder;
            if (viewHolder != null && viewHolder.thumbnail != null) {
                String photoPath = "Photogallery_1625505157_0b099fe04a/gallery_62/" + photoFiles[position];
                ImageLoadRequest request = new ImageLoadRequest(viewHolder.thumbnail, photoPath);
                // The path is stored as the view's tag while a load may still be pending. A cache
                // hit is shown at once and its tag is cleared.
                viewHolder.thumbnail.setTag(photoPath);
                BitmapDrawable drawable = imageLoader.loadDrawable(photoPath, request);
                if (drawable != null) {
                    viewHolder.thumbnail.setImageDrawable(drawable);
                    viewHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches item views itself.
            View item = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoViewHolder(item, thumbnailSize, clickListener);
        }

        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private ItemClickListener clickListener;

            public PhotoViewHolder(View itemView, int thumbnailSize, ItemClickListener clickListener) {
                super(itemView);
                this.clickListener = clickListener;
                itemView.setOnClickListener(this);
                // Long press opens a menu only when at least one action is enabled.
                if (wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }

                thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // The thumbnail gets square LinearLayout params at the computed size, which
                    // assumes its parent in the entry layout is a LinearLayout.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public final void onClick(View view) {
                if (clickListener != null) {
                    // The position is read at click time rather than bind time, so it reflects any
                    // moves since the item was bound.
                    final int index = getAdapterPosition();
                    clickListener.onItemClick(index);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
                // The position becomes the menu item id that onContextItemSelected reads back, and
                // the group ids pick the action.
                final int index = getAdapterPosition();
                contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    contextMenu.add(1, index, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    contextMenu.add(3, index, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }

    /**
     * An inner, non-static class, so it reads and clears the activity's wallpaperPending flag.
     * Each change broadcast after a pending request shows one success toast, and broadcasts while
     * nothing is pending are ignored.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver {
        private WallpaperChangeReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }
}
