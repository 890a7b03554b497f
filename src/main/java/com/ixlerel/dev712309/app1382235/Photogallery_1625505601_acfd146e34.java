/*
 * Shows the bundled photo assets in a grid, opens a detail screen when one is tapped, and offers a
 * long-press menu to set a photo as wallpaper or share it. onCreate sizes the columns from the
 * display and attaches GalleryAdapter, whose view holders pass taps to onItemClick and build the
 * context menu that onContextItemSelected handles. Setting a wallpaper first checks storage write
 * permission, then either streams the asset to WallpaperManager or exports a copy to shared
 * Pictures storage and offers it through an ATTACH_DATA chooser. The wallpaperPending flag is
 * shared with WallpaperReceiver, which is registered in onCreate and unregistered in onDestroy.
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

public class Photogallery_1625505601_acfd146e34 extends AndromoActivity implements ItemClickListener {
    /**
     * Computed once when the class loads; the static view holder reads it to decide whether to
     * attach a context menu and add the wallpaper item.
     */
    private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    /**
     * Always true in this code, so the share item is always offered and every holder gets a
     * context menu.
     */
    private static boolean shareEnabled = true;
    private static AndromoActivity.ActivityHelper navHelper = new AndromoActivity.ActivityHelper();
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    GalleryAdapter adapter;
    int lastPosition = -1;
    /**
     * Set to 2 before a permission request; the rationale dialog passes it as the request code, so
     * the result reaches the case 2 branch of onRequestPermissionsResult.
     */
    int pendingRequestCode;
    /**
     * The adapter position picked from the menu, held across the asynchronous permission request
     * so the result handler can set the same photo.
     */
    private int pendingPosition;
    private int savedIndex = -1;
    /**
     * Set just before a direct WallpaperManager call and cleared on failure or once the change
     * broadcast arrives, so the success toast follows only wallpapers set through those calls.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * Thumbnail edge in pixels; onCreate sets it and the adapter uses it for square thumbnails.
     */
    private int columnWidth = 0;
    private int spanCount = 0;
    /**
     * 1 selects a grid with spacing; 0 or any other value gives a single-column list.
     */
    private int layoutType = 1;

    /**
     * Copies the asset at the given position into the shared Pictures/Sample Gallery folder and
     * returns its file URI. Null is returned when no asset path is available. When forWallpaper is
     * true the file is named "wallpaper" but keeps the asset's extension.
     */
    private Uri exportPhotoToStorage(int position, boolean forWallpaper) {
        String photoAssetPath = getPhotoAssetPath(position);
        Uri uri = null;
        File targetFile = null;
        if ("" != photoAssetPath) {
            Uri assetUri = Uri.parse(photoAssetPath);
            if (assetUri != null) {
                // The extension keeps its dot, so "sunset.jpg" gives ".jpg"; for a wallpaper
                // export the file becomes "wallpaper.jpg".
                String baseName = assetUri.getLastPathSegment();
                String extension = baseName.substring(baseName.lastIndexOf("."));
                if (!forWallpaper) {
                    if (baseName == null || "".equals(baseName)) {
                        baseName = "image";
                        extension = ".jpg";
                    }
                } else if (baseName == null || "".equals(baseName)) {
                    baseName = "wallpaper";
                    extension = ".jpg";
                } else {
                    extension = baseName.substring(baseName.lastIndexOf("."));
                    baseName = "wallpaper";
                }
                // From API 8 the public Pictures directory is used; older builds build the same
                // Pictures/Sample Gallery path under the external storage root.
                File directory = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Sample Gallery") : new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Sample Gallery");
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                String targetPath = directory.getAbsolutePath();
                if (targetPath != null) {
                    targetPath = uniqueFilePath(targetPath, baseName, extension);
                }
                if (targetPath != null) {
                    Uri fileUri = Uri.parse(targetPath);
                    if (fileUri != null) {
                        targetFile = new File(fileUri.getPath());
                    }
                    uri = fileUri;
                }
                if (targetFile != null) {
                    try {
                        copyAssetToFile(getResources().getAssets().openFd(photoAssetPath), targetFile);
                        // Asks the media scanner to index the new file so gallery apps and
                        // MediaStore queries can see it.
                        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return uri;
    }

    /**
     * Looks up the image row whose _data column equals the file's absolute path and returns its
     * content URI built from the row id. If there is no row but the file exists, a row holding
     * only the path is inserted and the insert's URI is returned; null when neither applies.
     */
    private static Uri getMediaStoreUri(Context context, File file) {
        String absolutePath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{absolutePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else if (file.exists()) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("_data", absolutePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        } else {
            return null;
        }
    }

    private static String uniqueFilePath(String directory, String baseName, String extension) {
        String fileName = baseName + extension;
        int i = 0;
        File file = new File(directory, fileName);
        while (file.exists()) {
            i++;
            fileName = baseName + i + extension;
            file = new File(directory, fileName);
        }
        return "file://" + directory + File.separator + fileName;
    }

    /**
     * Copies in 8 KB chunks until read returns -1. On failure both opened streams are closed
     * before the original error is rethrown, though an error while closing replaces it. On success
     * the input is closed first, then the output, whose close flushes the buffered bytes.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFileDescriptor, File file) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] buffer = new byte[8192];
            inputStream = new BufferedInputStream(assetFileDescriptor.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
        } catch (Throwable e) {
            if (e instanceof IOException) {
                e.printStackTrace();
            }
            // Close whatever was opened before passing the original failure on
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException closeException) {
                closeException.printStackTrace();
                throw closeException;
            }
            throw e;
        }
        try {
            inputStream.close();
            outputStream.close();
        } catch (IOException e2) {
            e2.printStackTrace();
            throw e2;
        }
    }

    /**
     * Entries come from the photo_files array, which must share its order with the adapter's
     * photo_index_files array because both are indexed by the same grid position. An empty entry
     * yields "", which callers treat as no photo.
     */
    private String getPhotoAssetPath(int position) {
        String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1625505601_acfd146e34_photo_files);
        return !"".equals(photoFiles[position]) ? "Photogallery_1625505601_acfd146e34/gallery_65/" + photoFiles[position] : "";
    }

    private void setWallpaperFromAssets(int position) {
        if (wallpaperEnabled) {
            // Only before API 9, and only when WallpaperHelper does not prefer a chooser, is the
            // asset streamed straight into WallpaperManager; every other case goes through the
            // chooser route.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
                String photoAssetPath = getPhotoAssetPath(position);
                if ("" != photoAssetPath) {
                    try {
                        // The flag is raised before setStream so the WALLPAPER_CHANGED broadcast
                        // that setStream causes finds it set and shows the success toast.
                        this.wallpaperPending = true;
                        WallpaperManager.getInstance(this).setStream(getResources().getAssets().open(photoAssetPath));
                        getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        this.wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                setWallpaperViaIntent(position);
            }
        }
    }

    /**
     * Exports a copy of the photo, resolves its MediaStore content URI and offers it in an
     * ATTACH_DATA chooser so another app can set it as wallpaper or contact photo. Nothing starts
     * when no MediaStore URI can be obtained.
     */
    private void setWallpaperViaIntent(int index) {
        if (wallpaperEnabled) {
            String photoAssetPath = getPhotoAssetPath(index);
            if ("" != photoAssetPath) {
                // wallpaperEnabled is true inside this guard, so the export is named "wallpaper"
                // with the asset's extension.
                Uri exportedUri = exportPhotoToStorage(index, wallpaperEnabled);
                File fileExport = new File(exportedUri.getPath());
                Uri mediaStoreUri = getMediaStoreUri(this, fileExport);
                if (mediaStoreUri != null) {
                    Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                    intent.setDataAndType(mediaStoreUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // The receiving app gets read and write access to the URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // NEW_TASK lets the chooser and the app it picks run in their own task.
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try {
                        startActivity(chooserIntent);
                    } catch (ActivityNotFoundException e) {
                        // When no app takes the chooser, WallpaperHelper's fallback is shown if it
                        // has one; otherwise the asset is streamed into WallpaperManager as in
                        // setWallpaperFromAssets.
                        if (WallpaperHelper.hasFallback()) {
                            WallpaperHelper.showFallback(this);
                            return;
                        }
                        try {
                            if (photoAssetPath != "") {
                                try {
                                    this.wallpaperPending = true;
                                    WallpaperManager.getInstance(this).setStream(getResources().getAssets().open(photoAssetPath));
                                    getActivityTitleForAnalytics();
                                } catch (IOException e2) {
                                    this.wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (NullPointerException e3) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the detail screen, loaded by class name, at the tapped position through the
     * "index_position" extra. CLEAR_TOP clears any activities above an existing instance of that
     * screen in the task, and if the class cannot be loaded the tap does nothing.
     */
    @Override
    public final void onItemClick(int position) {
        try {
            Intent intent = new Intent(this, Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625505601_acfd146e34_Content"));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            ActivityLauncher.launch(this, intent);
        } catch (ClassNotFoundException e) {
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        IntentFilter intentFilter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
        // Paired with unregisterReceiver in onDestroy; the receiver lives for the whole activity
        // lifetime so it can catch wallpaper changes made while the activity is paused.
        registerReceiver(this.wallpaperReceiver, intentFilter);
        setToolbarTitle(R.string.Photogallery_1625505601_acfd146e34_activity_title);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (this.recyclerView != null) {
            Display defaultDisplay = ((WindowManager) getSystemService("window")).getDefaultDisplay();
            // Starts from a third of the shorter display side. On a 1080x1920 portrait screen:
            // min(360, 640) = 360, 1080 / 360 = 3 columns, and the width stays 360.
            this.columnWidth = Math.min(defaultDisplay.getWidth() / 3, defaultDisplay.getHeight() / 3);
            this.spanCount = defaultDisplay.getWidth() / this.columnWidth;
            // Rounds the column count up when the width does not divide evenly, so no column grows
            // past the starting width. On 1920x1080 landscape: min(640, 360) = 360, 1920 / 360 =
            // 5, and 5 < 5.33 raises it to 6.
            if (((double) this.spanCount) < ((double) defaultDisplay.getWidth()) / ((double) this.columnWidth)) {
                this.spanCount++;
            }
            // Spreads the full width over the final count so the columns fill the row: in the
            // landscape example 1920 / 6 = 320 pixels each.
            this.columnWidth = defaultDisplay.getWidth() / this.spanCount;
            // Lets RecyclerView skip relayout of the list itself when item contents change, since
            // every cell has the same fixed size.
            this.recyclerView.setHasFixedSize(true);
            switch (this.layoutType) {
                case 0:
                    this.layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    this.layoutManager = new GridLayoutManager(this, this.spanCount);
                    break;
                default:
                    this.layoutManager = new LinearLayoutManager(this);
                    break;
            }
            this.recyclerView.setLayoutManager(this.layoutManager);
            // The adapter gets the final column width as the thumbnail size and this activity as
            // the click target for its holders.
            this.adapter = new GalleryAdapter(this, this.columnWidth, this);
            if (this.layoutType == 1) {
                // Spacing is added only in grid mode, matching the layout manager chosen above.
                this.recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            }
            this.recyclerView.setAdapter(this.adapter);
        }
        findViewById(R.id.contentAdLayout);
        AdManager.loadAds();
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
    public void onDestroy() {
        super.onDestroy();
        // Must run because the receiver was registered in onCreate; leaving it registered would
        // leak the activity.
        unregisterReceiver(this.wallpaperReceiver);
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
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1625505601_acfd146e34_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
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
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        return super.onOptionsItemSelected(menuItem);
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

    /**
     * The item id carries the adapter position set in onCreateContextMenu, and the group id
     * selects the action: 1 sets a wallpaper, 3 shares, 2 is consumed with no action. An id of -1,
     * RecyclerView's value for an unbound holder, falls through to the superclass.
     */
    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        Intent intent = null;
        int itemId = menuItem.getItemId();
        if (itemId != -1) {
            switch (menuItem.getGroupId()) {
                case 1:
                    if (wallpaperEnabled) {
                        this.pendingRequestCode = 2;
                        this.pendingPosition = itemId;
                        // With permission already granted the wallpaper is set now; otherwise the
                        // result arrives later in onRequestPermissionsResult, which reads
                        // pendingPosition.
                        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                            // When the system says a rationale is due, a dialog explains the
                            // request first and asks for permission only if the user taps OK.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                                String message = getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener permissionListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialogInterface, int which) {
                                        // The same listener serves both dialog buttons, and only
                                        // the positive one asks for permission.
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            ActivityCompat.requestPermissions(Photogallery_1625505601_acfd146e34.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, Photogallery_1625505601_acfd146e34.this.pendingRequestCode);
                                        }
                                    }
                                };
                                new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, permissionListener).setNegativeButton(android.R.string.cancel, permissionListener).create().show();
                            } else {
                                // Uses the literal 2, the same value placed in pendingRequestCode
                                // above, so both request paths reach the same result branch.
                                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
                            }
                        } else {
                            setWallpaperFromAssets(pendingPosition);
                        }
                    }
                    return true;
                case 2:
                    return true;
                case 3:
                    if (shareEnabled) {
                        if (shareEnabled) {
                            Intent sendIntent = new Intent("android.intent.action.SEND");
                            sendIntent.setType("image/jpeg");
                            String assetPath = getPhotoAssetPath(itemId);
                            if ("" != assetPath) {
                                // Shares a content URI under the app's FileAssetProvider authority
                                // followed by the asset path, so the receiving app reads the asset
                                // through that provider instead of a file copy. With an empty
                                // asset path the intent stays null and nothing starts.
                                sendIntent.putExtra("android.intent.extra.STREAM", Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/" + assetPath));
                                intent = Intent.createChooser(sendIntent, getString(R.string.share_using));
                            }
                        }
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                    return true;
                default:
                    return super.onContextItemSelected(menuItem);
            }
        }
        return super.onContextItemSelected(menuItem);
    }

    /**
     * Request code 2 comes from both permission paths in onContextItemSelected, and the photo to
     * use is the pendingPosition stored there.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                // An empty result array means the request was cancelled. Any other outcome does
                // nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setWallpaperFromAssets(pendingPosition);
                    return;
                }
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
        }
    }

    /**
     * The item count and thumbnails come from the photo_index_files array, while detail, wallpaper
     * and share use photo_files through getPhotoAssetPath, so both arrays must have matching
     * length and order.
     */
    public static final class GalleryAdapter extends RecyclerView.Adapter {
        private final LayoutInflater inflater;
        Resources resources;
        String[] photoFiles;
        int arrayResId = R.array.Photogallery_1625505601_acfd146e34_photo_index_files;
        private ImageCache imageLoader = null;
        private int thumbnailSize;
        private ItemClickListener itemClickListener;

        public GalleryAdapter(Context context, int size, ItemClickListener listener) {
            this.inflater = LayoutInflater.from(context);
            this.imageLoader = ImageCache.getInstance(context);
            this.resources = context.getResources();
            this.photoFiles = this.resources.getStringArray(this.arrayResId);
            this.thumbnailSize = size;
            this.itemClickListener = listener;
        }

        @Override
        public final int getItemCount() {
            return this.photoFiles.length;
        }

        /**
         * The view is tagged with its asset path before loading. When the cache returns a drawable
         * at once it is shown and the tag cleared; when it returns null, the tag stays set and the
         * ImageLoadRequest keeps the view and path.
         */
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            GalleryViewHolder galleryViewHolder = (GalleryViewHolder) viewHolder;
            if (galleryViewHolder != null && galleryViewHolder.thumbnail != null) {
                String assetPath = "Photogallery_1625505601_acfd146e34/gallery_65/" + this.photoFiles[position];
                ImageLoadRequest request = new ImageLoadRequest(galleryViewHolder.thumbnail, assetPath);
                galleryViewHolder.thumbnail.setTag(assetPath);
                BitmapDrawable drawable = this.imageLoader.loadDrawable(assetPath, request);
                if (drawable != null) {
                    galleryViewHolder.thumbnail.setImageDrawable(drawable);
                    galleryViewHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflated against the parent for its layout params but not attached, since
            // RecyclerView attaches holder views itself.
            return new GalleryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.index_grid_entry, viewGroup, false), this.thumbnailSize, this.itemClickListener);
        }

        public static final class GalleryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private ItemClickListener clickListener;

            /**
             * The context menu listener is attached only when wallpaper or share is enabled, and
             * the thumbnail is forced to a square of the given size.
             */
            public GalleryViewHolder(View itemView, int size, ItemClickListener listener) {
                super(itemView);
                this.clickListener = listener;
                itemView.setOnClickListener(this);
                if (wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                this.thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
                if (this.thumbnail != null) {
                    this.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                }
            }

            @Override
            public final void onClick(View view) {
                if (this.clickListener != null) {
                    // The current adapter position is read at click time, so a holder reused for
                    // another row reports its new position.
                    int adapterPosition = getAdapterPosition();
                    this.clickListener.onItemClick(adapterPosition);
                }
            }

            /**
             * Each item uses the adapter position as its id and group 1 for wallpaper or 3 for
             * share, the pair that onContextItemSelected decodes.
             */
            @Override
            public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
                int adapterPosition = getAdapterPosition();
                contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    contextMenu.add(1, adapterPosition, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    contextMenu.add(3, adapterPosition, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }

    final class WallpaperReceiver extends BroadcastReceiver {
        private WallpaperReceiver() {
        }

        WallpaperReceiver(byte b) {
            this();
        }

        /**
         * Shows the success toast only while a wallpaper set started here is pending, then clears
         * the flag so later wallpaper changes made elsewhere show nothing.
         */
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (Photogallery_1625505601_acfd146e34.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Photogallery_1625505601_acfd146e34.this.wallpaperPending = false;
            }
        }
    }
}
