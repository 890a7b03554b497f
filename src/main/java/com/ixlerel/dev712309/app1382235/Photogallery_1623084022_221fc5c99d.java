/*
 * Shows a grid of photo thumbnails taken from bundled assets, opens a detail screen when one is
 * tapped, and offers a long-press menu to set a photo as wallpaper or share it. onCreate sizes the
 * cells from the display and attaches the nested adapter, whose view holders send taps back to
 * onItemClick and put the adapter position into each context menu item's id. onContextItemSelected
 * picks the action from the item's group; the wallpaper action first checks storage permission and
 * keeps the position in pendingPosition so onRequestPermissionsResult can resume it. The wallpaper
 * is either streamed straight to WallpaperManager or copied to the public Pictures folder and
 * handed to an attach-data chooser. The wallpaperPending flag is shared with the wallpaper
 * broadcast receiver, which is registered in onCreate and unregistered in onDestroy.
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

public class Photogallery_1623084022_221fc5c99d extends AndromoActivity implements ItemClickListener {

    /**
     * Read once, when the class loads. It gates the wallpaper menu entry, whether view holders
     * register a context menu, and both wallpaper methods.
     */
    private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    /**
     * Always true here. Together with wallpaperEnabled it decides whether thumbnails get a
     * long-press menu and whether the share action runs.
     */
    private static boolean shareEnabled = true;

    /**
     * Shared by every instance; used only by isParentReachable.
     */
    private static AndromoActivity.ActivityHelper themeHelper = new AndromoActivity.ActivityHelper();
    int selectedPosition = -1;
    private int previousIndex = -1;

    /**
     * Set to true just before a direct WallpaperManager call, reset when that call fails, and
     * cleared by WallpaperChangeReceiver once it has shown its toast.
     */
    private boolean wallpaperPending = false;
    /**
     * The same instance must be passed to registerReceiver in onCreate and to unregisterReceiver
     * in onDestroy.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();

    /**
     * Cell edge length in pixels and column count, both computed in onCreate before the adapter is
     * built.
     */
    private int itemSize = 0;
    private int spanCount = 0;
    /**
     * 1 selects a grid, 0 or any other value a vertical list; it also decides whether grid spacing
     * is added.
     */
    private int layoutType = 1;

    // ui components
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    PhotoIndexAdapter adapter;

    // permission handler
    int permissionRequestCode;
    /**
     * Adapter position of the photo chosen for wallpaper, kept across the permission request so
     * onRequestPermissionsResult can finish the job.
     */
    private int pendingPosition;

    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    protected boolean isParentReachable() {
        // Delegates to the shared helper, passing "material" as the theme name.
        return themeHelper.isParentReachable(this, "material");
    }

    protected boolean isDetailActivity() {
        return false;
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1623084022_221fc5c99d_activity_title);
    }

    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // register to listen for wallpaper changes
        final IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered before any UI setup so that a wallpaper set from this screen is always heard;
        // paired with the unregister in onDestroy.
        registerReceiver(wallpaperReceiver, filter);

        setToolbarTitle(R.string.Photogallery_1623084022_221fc5c99d_activity_title);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null) {

            // determine how many (sized) items to display per row
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // Starts from a third of the smaller screen side, then rounds the column count up so
            // the cells shrink to fill the width. For 1080x1920: min(360, 640) = 360, 1080 / 360 =
            // 3 with nothing left over, so 3 columns of 360. For 1920x1080: min(640, 360) = 360,
            // 1920 / 360 = 5 but 5 < 5.33, so 6 columns, and itemSize becomes 1920 / 6 = 320.
            int displayMinDimen = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            itemSize = displayMinDimen;
            spanCount = display.getWidth() / itemSize;
            if (spanCount < ((double) display.getWidth() / (double) itemSize)) {
                spanCount++;
            }
            // Recomputed so that spanCount cells span the full width; integer division drops any
            // leftover pixels.
            itemSize = display.getWidth() / spanCount;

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

            // Receives the final cell size and this activity as the click listener, so taps reach
            // onItemClick.
            adapter = new PhotoIndexAdapter(this, itemSize, this);
            if (layoutType == 1) {
                // Spacing is only added in grid mode; the list layout gets no decoration.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            }
            recyclerView.setAdapter(adapter);
        }

        findViewById(R.id.contentAdLayout);
        // Ads are requested once the content is set up; onDelayedAdLoad repeats the same request.
        AdManager.loadAds();
    }

    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        findViewById(R.id.contentAdLayout);
        AdManager.loadAds();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public void onStart() {
        super.onStart();
    }

    public void onResume() {
        super.onResume();
    }

    public void onPause() {
        super.onPause();
    }

    public void onStop() {
        super.onStop();
    }

    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperReceiver);
    }

    /**
     * Shows the success toast only for a change this activity started, then clears the flag so
     * each request toasts at most once.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    private Uri saveImageToPictures(int index, boolean isWallpaper) {

        // check for valid index
        Uri targetUri = null;
        String srcFile = photoAssetPath(index);
        if (srcFile != "") {

            // prepare destination file uri
            File destFile = null;
            Uri assetUri = Uri.parse(srcFile);
            if (assetUri != null) {

                String filename = "image";
                String filetype = ".jpg";

                // extract filename + .type from asset uri
                String lastSegment = assetUri.getLastPathSegment();
                // The extension is everything from the last dot of the last segment on, e.g.
                // ".jpg" for "photo.jpg".
                filetype = lastSegment.substring(lastSegment.lastIndexOf("."));

                if (isWallpaper) {
                    if (lastSegment != null && lastSegment.equals("") == false) {
                        filetype = lastSegment.substring(lastSegment.lastIndexOf("."));
                        filename = "wallpaper";
                    } else {
                        filename = "wallpaper";
                        filetype = ".jpg";
                    }
                } else {
                    if (lastSegment != null && lastSegment.equals("") == false) {
                        filename = lastSegment;
                    } else {
                        filetype = ".jpg";
                    }
                }

                // get the appropriate target path for pictures
                File storageRoot;
                // From API 8 on, the platform's public Pictures directory is used; older releases
                // build the same path by hand. Both end in "Sample Gallery".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    storageRoot = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Sample Gallery");
                } else {
                    storageRoot = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "Sample Gallery");
                }
                if (storageRoot.exists() == false) {
                    // Creates any missing parent folders so the copy below has a directory to
                    // write into.
                    storageRoot.mkdirs();
                }

                // pick a unique target file uri
                String targetUriString = storageRoot.getAbsolutePath();
                if (targetUriString != null) {
                    targetUriString = uniqueFileUri(targetUriString, filename, filetype);
                }

                // resolve the destination file
                if (targetUriString != null) {
                    targetUri = Uri.parse(targetUriString);
                    if (targetUri != null) {
                        destFile = new File(targetUri.getPath());
                    }
                }

                // copy source asset file uri to destination uri
                if (destFile != null) {
                    try {
                        AssetFileDescriptor srcFd = getResources().getAssets().openFd(srcFile);
                        copyAssetToFile(srcFd, destFile);

                        // broadcast 'media scan' intent for external storage usage
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, targetUri);
                        // Scanning makes the copy visible to gallery apps. The scan runs
                        // asynchronously, so findMediaStoreUri also inserts the row itself when it
                        // finds none.
                        sendBroadcast(mediaScanIntent);
                    } catch (IOException e) {
                        // On a copy failure the trace is printed and targetUri, which is already
                        // set, is still returned.
                        e.printStackTrace();
                    }
                }
            }
        }
        return targetUri; // return destination uri
    }

    /**
     * Looks up the image row whose DATA column equals the file's absolute path and builds its
     * content Uri from the _ID, e.g. id 42 gives EXTERNAL_CONTENT_URI + "/42". When no row matches
     * but the file exists, it inserts a row with just the path and returns the new Uri. When
     * neither holds, it returns null.
     */
    private static Uri findMediaStoreUri(Context context, File imageFile) {
        Uri mediaStoreUri = null;
        String imagePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{imagePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            // If the image file exists in MediaStore, use the MediaStore Images table Uri as the sharingUri
            int mediaID = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            mediaStoreUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(mediaID));
        } else if (imageFile.exists()) {
            // Otherwise add the image to the MediaStore so we have a sharingUri for it
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, imagePath);
            mediaStoreUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return mediaStoreUri;
    }

    private static String uniqueFileUri(String baseDir, String fileName, String fileType) {
        String targetName = fileName + fileType;
        File targetFile = new File(baseDir, targetName);
        int instance = 0;
        while (targetFile.exists()) {
            instance++;
            targetName = fileName + instance + fileType;
            targetFile = new File(baseDir, targetName);
        }
        return "file://" + baseDir + File.separator + targetName;
    }

    /**
     * Streams the asset into dst through 8192-byte buffered chunks until read returns -1. Any
     * IOException is printed and rethrown to the caller, and the finally block closes the input
     * and then the output.
     */
    private static void copyAssetToFile(final AssetFileDescriptor src, final File dst) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new BufferedInputStream(src.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(dst));
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (final IOException ioe) {
            ioe.printStackTrace();
            throw ioe;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (final IOException ioe) {
                ioe.printStackTrace();
                throw ioe;
            }
        }
    }

    /**
     * Returns the folder prefix plus the file name stored at index in the photo_files array, or ""
     * when that entry is blank; callers test for "". The index must lie within the array, and
     * positions here must line up with the photo_index_files array the adapter shows.
     */
    private String photoAssetPath(int index) {
        String assetPath = "";
        String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1623084022_221fc5c99d_photo_files);
        if (!"".equals(photoFiles[index])) {
            assetPath = "Photogallery_1623084022_221fc5c99d/gallery_23/" + photoFiles[index];
        }
        return assetPath;
    }

    /**
     * On API 9 and above, or whenever the helper prefers a chooser, this hands off to
     * setWallpaperViaChooser. Only older releases stream the asset straight into WallpaperManager.
     */
    private void setAsWallpaper(int index) {
        if (wallpaperEnabled == true) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
                setWallpaperViaChooser(index);
            } else {
                String assetPath = photoAssetPath(index);
                if (assetPath != "") {
                    try {
                        // Set before the call so that the broadcast following a successful change
                        // finds the flag and shows the success toast.
                        wallpaperPending = true;
                        InputStream fis = getResources().getAssets().open(assetPath);
                        WallpaperManager.getInstance(this).setStream(fis);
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
     * Saves a copy of the photo, resolves its MediaStore content Uri, and offers it through an
     * ACTION_ATTACH_DATA chooser so the user can pick the app that applies it. If no activity can
     * take the chooser, the helper's fallback is shown when it has one; otherwise the asset is
     * streamed straight to WallpaperManager. wallpaperEnabled is known to be true here, so the
     * copy is always saved under the "wallpaper" name.
     */
    private void setWallpaperViaChooser(int index) {
        if (wallpaperEnabled == true) {
            String assetPath = photoAssetPath(index);
            if (assetPath != "") {
                Uri uri = saveImageToPictures(index, wallpaperEnabled);
                // The saved file's path is turned back into a File so that its MediaStore row can
                // be found or created.
                Uri imageContentUri = findMediaStoreUri(this, new File(uri.getPath()));
                if (imageContentUri != null) {
                    Intent gallIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                    gallIntent.setDataAndType(imageContentUri, "image/*");
                    gallIntent.putExtra("mimeType", "image/*");
                    // Lets whichever app is chosen read and write the content Uri.
                    gallIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooserIntent = Intent.createChooser(gallIntent, getString(R.string.set_as_chooser_title));
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try {
                        startActivity(chooserIntent);
                    } catch (ActivityNotFoundException noActivityException) {
                        if (WallpaperHelper.hasFallback()) {
                            WallpaperHelper.showFallback(this);
                        } else {
                            try {
                                if (assetPath != "") {
                                    try {
                                        // Same direct path as in setAsWallpaper: the flag is
                                        // raised first and cleared again if opening or setting the
                                        // stream fails.
                                        wallpaperPending = true;
                                        InputStream fis = getResources().getAssets().open(assetPath);
                                        WallpaperManager.getInstance(this).setStream(fis);
                                        getActivityTitleForAnalytics();
                                    } catch (IOException e) {
                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException noContentUriException) {
                                // no image content uri so bail out
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Provides one square thumbnail cell per entry in the photo_index_files array, loading images
     * through the shared ImageCache.
     */
    public static final class PhotoIndexAdapter extends RecyclerView.Adapter {

        String[] photoFiles;

        Resources resources;
        private final LayoutInflater inflater;
        private ImageCache imageLoader = null;
        private ItemClickListener clickListener;

        private int itemSize;

        /**
         * The array named here sets the item count, and its entries are appended to the asset
         * folder path when binding.
         */
        int photoFilesResId = R.array.Photogallery_1623084022_221fc5c99d_photo_index_files;

        public PhotoIndexAdapter(Context context, int contentCellSize, ItemClickListener itemClickListener) {
            inflater = LayoutInflater.from(context);
            imageLoader = ImageCache.getInstance(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(photoFilesResId);
            itemSize = contentCellSize;
            clickListener = itemClickListener;
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            ThumbnailViewHolder thumbnailViewHolder = (ThumbnailViewHolder) holder;
            if (thumbnailViewHolder != null) {
                if (thumbnailViewHolder.thumbnail != null) {

                    String imageFileName = "Photogallery_1623084022_221fc5c99d/gallery_23/" + photoFiles[position];
                    ImageLoadRequest imageLoadRequest = new ImageLoadRequest(thumbnailViewHolder.thumbnail, imageFileName);
                    thumbnailViewHolder.thumbnail.setTag(imageFileName);
                    BitmapDrawable bmpDrawable = imageLoader.loadDrawable(imageFileName, imageLoadRequest);
                    if (bmpDrawable != null) {
                        thumbnailViewHolder.thumbnail.setImageDrawable(bmpDrawable);
                        thumbnailViewHolder.thumbnail.setTag(null);
                    }
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.index_grid_entry, viewGroup, false);
            return new ThumbnailViewHolder(view, itemSize, clickListener);
        }

        /**
         * Holds one cell's ImageView and forwards its taps and long-press menus to the activity.
         */
        public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

            ImageView thumbnail = null;
            private ItemClickListener clickListener;

            public ThumbnailViewHolder(View v, int itemSize, ItemClickListener itemClickListener) {
                super(v);
                clickListener = itemClickListener;
                v.setOnClickListener(this);
                // A long-press menu is only attached when at least one of its two actions is
                // enabled.
                if (wallpaperEnabled || shareEnabled) {
                    v.setOnCreateContextMenuListener(this);
                }
                thumbnail = (ImageView) v.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // square thumbnail sized to the grid cell
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemSize, itemSize);
                    thumbnail.setLayoutParams(params);
                }
            }

            public final void onClick(View v) {
                if (clickListener != null) {
                    // getAdapterPosition gives the cell's current position, or -1 (NO_POSITION)
                    // while the adapter is changing.
                    clickListener.onItemClick(getAdapterPosition());
                }
            }

            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    // The item id carries the adapter position and the group selects the action:
                    // Menu.FIRST for wallpaper, Menu.FIRST + 2 for share. onContextItemSelected
                    // reads both, and it ignores an id of -1.
                    menu.add(Menu.FIRST, position, Menu.NONE, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(Menu.FIRST + 2, position, Menu.NONE, R.string.photo_context_menu_share);
                }
            }
        }
    }

    @Override
    public final void onItemClick(int position) {
        try {
            final Class<?> intentClass = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1623084022_221fc5c99d_Content");
            Intent intent = new Intent(this, intentClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            ActivityLauncher.launch(this, intent);
        } catch (ClassNotFoundException e) {
        }
    }

    /**
     * Reads the position back from the item id and the action from the group id. Wallpaper needs
     * WRITE_EXTERNAL_STORAGE, because the chooser path writes a copy to public storage. Share
     * builds a provider content Uri directly from the asset, so it needs no file copy.
     */
    public boolean onContextItemSelected(MenuItem item) {

        int menuId = item.getItemId();
        if (menuId != -1) {
            switch (item.getGroupId()) {
                case Menu.FIRST: {
                    if (wallpaperEnabled == true) {
                        // Request code 2 matches the case handled in onRequestPermissionsResult.
                        permissionRequestCode = 2;
                        pendingPosition = menuId;
                        // check for storage permission before save
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                String message = getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialogInterface, int button) {
                                        if (button == DialogInterface.BUTTON_POSITIVE) {
                                            ActivityCompat.requestPermissions(Photogallery_1623084022_221fc5c99d.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                                        }
                                    }
                                };
                                // the same listener handles both dialog buttons
                                new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, dialogClickListener).setNegativeButton(android.R.string.cancel, dialogClickListener).create().show();
                            } else {
                                // No explanation is due, so the permission is requested
                                // immediately with the same code 2.
                                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                            }
                        } else {
                            // Permission is already held, so the wallpaper is set at once for the
                            // stored position.
                            setAsWallpaper(pendingPosition);
                        }
                    }
                }
                break;
                case Menu.FIRST + 1:
                    // The view holder never adds this group, so such an item is consumed without
                    // any action.
                    break;
                case Menu.FIRST + 2: {
                    if (shareEnabled == true) {
                        Intent chooserIntent;
                        if (shareEnabled == true) {
                            Intent mIntent = new Intent(Intent.ACTION_SEND);
                            mIntent.setType("image/jpeg");
                            String assetPath = photoAssetPath(menuId);
                            if (assetPath != "") {
                                // The receiving app reads the image through the app's
                                // FileAssetProvider, using the asset path after its authority. The
                                // MIME type is fixed to image/jpeg, and an empty asset path starts
                                // no chooser.
                                String mediaPath = "content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/" + assetPath;
                                mIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(mediaPath));
                                chooserIntent = Intent.createChooser(mIntent, getString(R.string.share_using));
                            } else {
                                chooserIntent = null;
                            }
                        } else {
                            chooserIntent = null;
                        }
                        if (chooserIntent != null) {
                            startActivity(chooserIntent);
                        }
                    }
                }
                break;
                default:
                    return super.onContextItemSelected(item);
            }
            // True marks the item as handled for both actions; an id of -1 falls through to the
            // superclass below.
            return true;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    setAsWallpaper(pendingPosition);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
