/*
 * Shows bundled asset photos as a grid of square thumbnails, opens a detail screen on tap, and
 * offers a long-press menu to share a photo or set it as wallpaper. onCreate sizes the cells from
 * the display and wires PhotoAdapter, whose view holders send taps to onItemClick and build the
 * context menu whose group and item ids onContextItemSelected reads back. The wallpaper action
 * first secures write-storage permission, keeping the chosen position in selectedIndex so
 * onRequestPermissionsResult can resume it. It then either streams the asset straight to
 * WallpaperManager or copies it to the public Pictures folder, registers it with MediaStore and
 * hands it to a "set as" chooser. A receiver registered in onCreate and unregistered in onDestroy
 * turns the next wallpaper-changed broadcast into a success toast while wallpaperPending is set.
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

public class Photogallery_1625505143_5f83f3998d extends AndromoActivity implements ItemClickListener {
    /**
     * Both flags are also read by the view holder: the context menu listener is attached, and each
     * menu entry added, only when its flag is on.
     */
    private static boolean shareEnabled = true, wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    /**
     * Adapter position of the photo picked from the context menu, kept so the wallpaper action can
     * run after the permission dialog returns.
     */
    private int selectedIndex;
    /**
     * Request code for the storage permission; set to 2 before a request, the same value
     * onRequestPermissionsResult checks.
     */
    int permissionRequestCode, lastIndex = -1;
    private int spanCount = 0, itemSize = 0, layoutType = 1, initialIndex = -1;
    PhotoAdapter adapter;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    private static AndromoActivity.ActivityHelper navHelper = new AndromoActivity.ActivityHelper();
    /**
     * Raised only just before a direct WallpaperManager.setStream call and cleared on failure or
     * by the first wallpaper-changed broadcast after it; the chooser path never raises it, so that
     * path gets no success toast.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

    /**
     * Clearing the flag after the toast means a later wallpaper change made elsewhere shows
     * nothing.
     */
    final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (Photogallery_1625505143_5f83f3998d.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Photogallery_1625505143_5f83f3998d.this.wallpaperPending = false;
            }
        }
    }

    private Uri copyWallpaperToStorage(int position, boolean forWallpaper) {
        File directory;
        Uri uri;
        String assetPath = getAssetPath(position);
        Uri targetUri = null;
        File targetFile = null;
        if (assetPath != ""){
            Uri assetUri = Uri.parse(assetPath);
            if (assetUri != null) {
                String baseName = assetUri.getLastPathSegment();
                // The extension keeps its dot, e.g. a.jpg gives .jpg.
                String extension = baseName.substring(baseName.lastIndexOf("."));
                if (forWallpaper) {
                    if (baseName != null && !"".equals(baseName)) {
                        extension = baseName.substring(baseName.lastIndexOf("."));
                        baseName = "wallpaper";
                    } else {
                        baseName = "wallpaper";
                        extension = ".jpg";
                    }
                } else if (baseName == null || "".equals(baseName)) {
                    baseName = "image";
                    extension = ".jpg";
                }
                // Froyo and later ask the platform for the public Pictures directory; older
                // versions build the same path by hand under the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Example Studio");
                } else {
                    directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Example Studio");
                }
                // Missing folders, parents included, are created before a free name is searched
                // for.
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                String targetPath = directory.getAbsolutePath();
                if (targetPath != null) {
                    targetPath = uniqueFilePath(targetPath, baseName, extension);
                }
                if (targetPath == null) {
                    uri = null;
                } else {
                    uri = Uri.parse(targetPath);
                }
                if (uri != null) {
                    targetUri = Uri.parse(targetPath);
                    if (targetUri != null) {
                        targetFile = new File(targetUri.getPath());
                    }
                }
                if (targetFile != null) {
                    try {
                        copyStream(getResources().getAssets().openFd(assetPath), targetFile);
                        // The scan broadcast asks the media scanner to index the new file so
                        // galleries can see it.
                        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", targetUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return targetUri;
            }
            return null;
        }
        return null;
    }

    /**
     * Returns a MediaStore images URI for the file. If a row whose _data column equals the
     * absolute path exists, its _id is appended to the external images URI (id 42 gives
     * .../images/media/42); otherwise, if the file exists, a row holding only that path is
     * inserted and the insert's URI returned. Null when the file is absent and not already
     * indexed.
     */
    private static Uri findOrInsertMediaUri(Context context, File file) {
        String absolutePath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{absolutePath}, null);
        if (cursor == null || !cursor.moveToFirst()) {
            if (file.exists()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("_data", absolutePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            }
            return null;
        }
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(cursor.getInt(cursor.getColumnIndex("_id"))));
    }

    // Appends a counter to the name until no file with that name exists.
    private static String uniqueFilePath(String directory, String baseName, String extension) {
        int i = 0;
        StringBuilder sb = new StringBuilder();
        sb.append(baseName);
        sb.append(extension);
        String fileName = sb.toString();
        // The counter starts at 1 and goes before the extension: with wallpaper.jpg taken the next
        // try is wallpaper1.jpg, then wallpaper2.jpg.
        for (File file = new File(directory, fileName); file.exists(); file = new File(directory, fileName)) {
            i++;
            fileName = baseName + i + extension;
        }
        StringBuilder uriBuilder = new StringBuilder("file://");
        uriBuilder.append(directory);
        uriBuilder.append(File.separator);
        uriBuilder.append(fileName);
        return uriBuilder.toString();
    }

    /**
     * Copies the whole asset into the file through buffered streams in 8192-byte chunks until read
     * returns -1. Both streams are closed in finally, input first; an IOException from copying or
     * closing is printed and then rethrown to the caller.
     */
    private static void copyStream(AssetFileDescriptor assetFileDescriptor, File file) throws IOException {
        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;

        try {
            try {
                byte[] buffer = new byte[8192];
                bufferedInputStream = new BufferedInputStream(assetFileDescriptor.createInputStream());
                // FileOutputStream creates the file, or truncates it if it exists.
                bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
                while (true) {
                    int read = bufferedInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    bufferedOutputStream.write(buffer, 0, read);
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        } finally {
            try {
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
                throw e2;
            }
        }
    }

    /**
     * Maps an adapter position to a full-size asset path, e.g. entry a.jpg gives
     * Photogallery_1625505143_5f83f3998d/gallery_61/a.jpg. An empty entry yields an empty string,
     * which each caller treats as no image. The grid thumbnails come from a different array at the
     * same position, so the two arrays are matched by index.
     */
    private String getAssetPath(int position) {
        String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1625505143_5f83f3998d_photo_files);
        if (!"".equals(photoFiles[position])) {
            StringBuilder sb = new StringBuilder("Photogallery_1625505143_5f83f3998d");
            sb.append("/gallery_61/");
            sb.append(photoFiles[position]);
            return sb.toString();
        }
        return "";
    }

    /**
     * Does nothing when wallpaper is disabled. On the direct path wallpaperPending goes up before
     * the stream is handed over so the receiver can confirm; on IOException it is dropped and an
     * error toast shown.
     */
    private void setWallpaper(int position) {
        if (wallpaperEnabled) {
            // Old platforms set the wallpaper directly; everything else goes through the "set as" chooser.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
                String assetPath = getAssetPath(position);
                if (assetPath != "") {
                    try {
                        this.wallpaperPending = true;
                        InputStream inputStream = getResources().getAssets().open(assetPath);
                        WallpaperManager.getInstance(this).setStream(inputStream);
                        getActivityTitleForAnalytics();
                        return;
                    } catch (IOException e) {
                        this.wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                return;
            }
            setWallpaperViaIntent(position);
        }
    }

    /**
     * Copies the photo to shared storage, resolves a MediaStore URI for it and offers it through a
     * chooser to apps handling ATTACH_DATA. A null media URI ends the method with no message.
     */
    private void setWallpaperViaIntent(int position) {
        if (wallpaperEnabled) {
            String assetPath = getAssetPath(position);
            if (assetPath != "") {
                // wallpaperEnabled is true here, so the copy is always named wallpaper plus the
                // asset's extension.
                File file = new File(copyWallpaperToStorage(position, wallpaperEnabled).getPath());
                Uri mediaUri = findOrInsertMediaUri(this, file);
                if (mediaUri != null) {
                    Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                    intent.setDataAndType(mediaUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // The chosen app gets access to the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // NEW_TASK lets the chosen app start in its own task.
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try {
                        startActivity(chooserIntent);
                        return;
                    } catch (ActivityNotFoundException e) {
                        if (WallpaperHelper.hasFallback()) {
                            WallpaperHelper.showFallback(this);
                            return;
                        }
                        try {
                            if (assetPath != "") {
                                try {
                                    this.wallpaperPending = true;
                                    InputStream inputStream = getResources().getAssets().open(assetPath);
                                    WallpaperManager.getInstance(this).setStream(inputStream);
                                    getActivityTitleForAnalytics();
                                    return;
                                } catch (IOException e2) {
                                    this.wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    return;
                                }
                            }
                            return;
                        } catch (NullPointerException e3) {
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onItemClick(int position) {
        try {
            Class<?> cls = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625505143_5f83f3998d_Content");
            Intent intent = new Intent(this, cls);
            // Reuses an existing instance of the target instead of stacking another one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            ActivityLauncher.launch(this, intent);
        } catch (ClassNotFoundException e) {
        }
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
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        // Also called after each wallpaper set or chooser launch, with the result discarded.
        return getString(R.string.Photogallery_1625505143_5f83f3998d_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Paired with unregisterReceiver in onDestroy, so the receiver lives for the activity's
        // lifetime.
        registerReceiver(this.wallpaperReceiver, new IntentFilter("android.intent.action.WALLPAPER_CHANGED"));
        setToolbarTitle(R.string.Photogallery_1625505143_5f83f3998d_activity_title);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (this.recyclerView != null) {
            Display default_display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // Cells start at a third of the shorter display side; the column count is rounded up
            // whenever the width isn't an exact multiple, then cells shrink to fill the width. For
            // 1000x1920: itemSize min(333,640)=333, spanCount 1000/333=3, 3 < 3.003 so 4 columns,
            // final itemSize 1000/4=250. For 1080x1920 it stays 3 columns of 360.
            this.itemSize = Math.min(default_display.getWidth() / 3, default_display.getHeight() / 3);
            this.spanCount = default_display.getWidth() / this.itemSize;
            double currentSpan = this.spanCount;
            double width = default_display.getWidth();
            int cellWidth = this.itemSize;
            Double.isNaN(width);
            Double.isNaN(cellWidth);
            if (currentSpan < width / cellWidth) {
                this.spanCount++;
            }
            this.itemSize = default_display.getWidth() / this.spanCount;
            // Fixed size tells the RecyclerView that adapter changes won't change its own size.
            this.recyclerView.setHasFixedSize(true);
            RecyclerView.LayoutManager layoutManager;
            // layoutType is 1 by default, so the grid is used; 0 or any other value gives a single
            // list.
            switch (this.layoutType) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, this.spanCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }
            this.layoutManager = layoutManager;
            this.recyclerView.setLayoutManager(this.layoutManager);
            // The activity is passed as the click listener, so thumbnail taps reach onItemClick.
            this.adapter = new PhotoAdapter(this, this.itemSize, this);
            if (this.layoutType == 1) {
                // Spacing is added only to the grid, matching the layout chosen above.
                this.recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0f));
            }
            this.recyclerView.setAdapter(this.adapter);
        }
        findViewById(R.id.contentAdLayout);
        // Ads are loaded here and again from onDelayedAdLoad.
        AdManager.loadAds();
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        findViewById(R.id.contentAdLayout);
        AdManager.loadAds();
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that was never registered throws, so this must stay paired with
        // the registration in onCreate.
        unregisterReceiver(this.wallpaperReceiver);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Handles the long-press menu built by PhotoViewHolder: the group id picks the action (1
     * wallpaper, 3 share) and the item id carries the adapter position. An item id of -1, which
     * getAdapterPosition reports when the holder has no position, goes to the base class.
     */
    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        Intent intent;
        String assetPath;
        int itemId = menuItem.getItemId();
        if (itemId == -1) {
            return super.onContextItemSelected(menuItem);
        }
        switch (menuItem.getGroupId()) {
            case 1:
                if (wallpaperEnabled) {
                    // Code and position are stored before any request so the result callback can
                    // finish the wallpaper action.
                    this.permissionRequestCode = 2;
                    this.selectedIndex = itemId;
                    // Already granted: set at once. If the platform says to explain first, a
                    // dialog shows the rationale and requests only on OK; otherwise the request
                    // goes out directly. Each branch consumes the click.
                    if (android.support.v4.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                        setWallpaper(this.selectedIndex);
                        return true;
                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        String message = getString(R.string.file_save_permission_request);
                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialogInterface, int which) {
                                // Any other button dismisses the dialog without requesting permission.
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    ActivityCompat.requestPermissions(Photogallery_1625505143_5f83f3998d.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, Photogallery_1625505143_5f83f3998d.this.permissionRequestCode);
                                }
                            }
                        };
                        new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
                        return true;
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
                        return true;
                    }
                }
                return true;
            case 2:
                return true;
            case 3:
                // Builds a SEND intent of type image/jpeg whose stream points at the asset through
                // the app's FileAssetProvider authority, then wraps it in a chooser; an empty
                // asset path sends nothing.
                boolean shareAllowed = shareEnabled;
                if (shareAllowed) {
                    if (!shareAllowed) {
                        intent = null;
                    } else {
                        Intent sendIntent = new Intent("android.intent.action.SEND");
                        sendIntent.setType("image/jpeg");
                        assetPath = getAssetPath(itemId);
                        if (assetPath != "") {
                            sendIntent.putExtra("android.intent.extra.STREAM", Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/".concat(String.valueOf(assetPath))));
                            intent = Intent.createChooser(sendIntent, getString(R.string.share_using));
                        } else {
                            intent = null;
                        }
                    }
                    if (intent != null) {
                        startActivity(intent);
                        return true;
                    }
                }
                return true;
            default:
                return super.onContextItemSelected(menuItem);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setWallpaper(this.selectedIndex);
                return;
            }
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Binds one square thumbnail of itemSize per entry of the index files array and leaves taps
     * and context-menu creation to its view holders.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {
        Resources resources;
        String[] fileNames;
        int fileArrayId = R.array.Photogallery_1625505143_5f83f3998d_photo_index_files;
        private ImageCache imageLoader = null;
        private final LayoutInflater inflater;
        private int itemSize;
        private ItemClickListener clickListener;

        /**
         * Reports clicks to the listener with the holder's current adapter position and builds the
         * per-photo context menu.
         */
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            private ItemClickListener clickListener;
            ImageView thumbnail = null;

            public PhotoViewHolder(View view, int size, ItemClickListener itemClickListener) {
                super(view);
                this.clickListener = itemClickListener;
                view.setOnClickListener(this);
                // With neither action enabled there is no menu to show, so the listener is
                // skipped.
                if (Photogallery_1625505143_5f83f3998d.wallpaperEnabled || Photogallery_1625505143_5f83f3998d.shareEnabled) {
                    view.setOnCreateContextMenuListener(this);
                }
                this.thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
                ImageView imageView = this.thumbnail;
                if (imageView != null) {
                    // Forces the thumbnail to a square of the computed cell size.
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                }
            }

            @Override
            public final void onClick(View view) {
                ItemClickListener itemClickListener = this.clickListener;
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(getAdapterPosition());
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
                // The position becomes the menu item id; groups 1 and 3 are the values
                // onContextItemSelected switches on.
                int adapterPosition = getAdapterPosition();
                contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
                if (Photogallery_1625505143_5f83f3998d.wallpaperEnabled) {
                    contextMenu.add(1, adapterPosition, 0, R.string.photo_context_menu_wallpaper);
                }
                if (Photogallery_1625505143_5f83f3998d.shareEnabled) {
                    contextMenu.add(3, adapterPosition, 0, R.string.photo_context_menu_share);
                }
            }
        }

        public PhotoAdapter(Context context, int size, ItemClickListener itemClickListener) {
            this.inflater = LayoutInflater.from(context);
            this.imageLoader = ImageCache.getInstance(context);
            this.resources = context.getResources();
            // The file list is read once here, so getItemCount stays fixed for the adapter's life.
            this.fileNames = this.resources.getStringArray(this.fileArrayId);
            this.itemSize = size;
            this.clickListener = itemClickListener;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new PhotoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.index_grid_entry, viewGroup, false), this.itemSize, this.clickListener);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            PhotoViewHolder photoViewHolder = (PhotoViewHolder) viewHolder;
            if (photoViewHolder == null || photoViewHolder.thumbnail == null) {
                return;
            }
            // The path goes on the view's tag before loading; a drawable returned at once is shown
            // and the tag cleared, otherwise the tag stays and the request keeps the view and
            // path.
            StringBuilder sb = new StringBuilder("Photogallery_1625505143_5f83f3998d");
            sb.append("/gallery_61/");
            sb.append(this.fileNames[position]);
            String assetPath = sb.toString();
            ImageLoadRequest imageLoadRequest = new ImageLoadRequest(photoViewHolder.thumbnail, assetPath);
            photoViewHolder.thumbnail.setTag(assetPath);
            BitmapDrawable drawable = this.imageLoader.loadDrawable(assetPath, imageLoadRequest);
            if (drawable != null) {
                photoViewHolder.thumbnail.setImageDrawable(drawable);
                photoViewHolder.thumbnail.setTag(null);
            }
        }

        @Override
        public final int getItemCount() {
            return this.fileNames.length;
        }
    }
}
