/*
 * Shows a grid of photo thumbnails read from bundled assets, opens a detail screen when a
 * thumbnail is tapped, and offers a long-press menu to set a photo as wallpaper or to share it.
 * Setting a wallpaper first checks storage write permission, keeping the chosen position in
 * pendingPosition so the permission callback can resume. It then copies the asset to a uniquely
 * named file in public Pictures storage, registers it with MediaStore and opens an attach-data
 * chooser. On older platforms, or when no chooser target exists, it streams the asset straight to
 * WallpaperManager instead. A wallpaperPending flag, set before each direct set and cleared by a
 * wallpaper-changed receiver that lives from onCreate to onDestroy, decides when the success toast
 * appears.
 */
package com.ixlerel.dev712309.app1382235;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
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
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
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

public class Photogallery_1625505341_af05739074
	extends AndromoActivity
	implements ItemClickListener
{
    /**
     * Computed once when the class loads and static, so the static view holder can read it when it
     * builds the context menu.
     */
    private static boolean hasWallpaperFeature 			= !FeatureFlags.isWallpaperDisabled();
    /**
     * Static for the same reason: the view holder reads it to decide whether to add the share
     * entry.
     */
    private static boolean canShare 					= true;

    /**
     * Shared by all instances and used only by isParentReachable.
     */
    private static AndromoActivity.ActivityHelper parentChecker = new AndromoActivity.ActivityHelper();
    int selectedPosition 								= -1;
    private int pendingIndex 							= -1;
    /**
     * Photo position waiting for the storage-permission answer; set in onContextItemSelected and
     * read in onRequestPermissionsResult.
     */
    private int pendingPosition;

    /**
     * True only between starting a direct wallpaper set and the next wallpaper-changed broadcast,
     * so the receiver can tell this activity's change from changes made by others.
     */
    private boolean wallpaperPending 					= false;
    private final BroadcastReceiver wallpaperReceiver 	= new WallpaperChangeReceiver();

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Set to 2 before a permission request, which matches the only case handled in
     * onRequestPermissionsResult.
     */
    int permissionRequestCode;

    /**
     * Computed in onCreate from the display size and passed to the adapter as the square thumbnail
     * size.
     */
    private int columnWidth = 0;
    private int columnCount = 0;
    /**
     * 1 selects the grid layout in onCreate; 0 or any other value selects a vertical list.
     */
    private int layoutType = 1;

    GalleryAdapter photoAdapter;

    private Uri saveWallpaperFile(int position, boolean forWallpaper) {
        String assetStr = getPhotoPath(position);
        String wallpaperStr = null;

        Uri assetUri = null;
        if (assetStr != "")
        {
            assetUri = Uri.parse(assetStr);
            if (assetUri != null) {
                String lastPathSegment = assetUri.getLastPathSegment();
                // The extension keeps its dot: "beach.png" gives ".png".
                String ext = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));

                // For wallpapers the base name is "wallpaper", so repeated saves become
                // wallpaper.png, wallpaper1.png and so on; otherwise the last path segment is used
                // as the base.
                if (forWallpaper) {
                    String wpPrefix = "wallpaper";
                    if (lastPathSegment != null && !"".equals(lastPathSegment)) {
                        wallpaperStr = wpPrefix;
                        ext = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
                    } else {
                        wallpaperStr = wpPrefix;
                        ext = ".jpg";
                    }
                } else {
                    wallpaperStr = lastPathSegment;
                    if (lastPathSegment == null || "".equals(lastPathSegment)) {
                        wallpaperStr = "image";
                        ext = ".jpg";
                    }
                }

                File wallpaperFile = null;
                String savePath = null;
                File wallpaperSaveDir = null;

                // From Froyo on, the platform API supplies the public Pictures directory; older
                // builds build the same Pictures subfolder path by hand under external storage.
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO){
                    wallpaperSaveDir =
                        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            File.separator + "Example Studio");
                } else {
                    wallpaperSaveDir =
                        new File(Environment.getExternalStorageDirectory()  + File.separator + "Pictures"
                                + File.separator + "Example Studio");
                }

                // The folder must exist before uniqueFileUri tests names in it and before the
                // FileOutputStream opens a file there.
                if (!wallpaperSaveDir.exists()){
                    wallpaperSaveDir.mkdirs();
                }

                savePath = wallpaperSaveDir.getAbsolutePath();
                if (savePath != null) {
                    savePath = uniqueFileUri(savePath, wallpaperStr, ext);
                }

                // The string is parsed back into a Uri, and its path gives the File to write.
                if (savePath != null) {
                    assetUri = Uri.parse(savePath);
                    if (assetUri != null) {
                        wallpaperFile = new File(assetUri.getPath());
                    }
                } else {
                    assetUri = null;
                }

                // openFd reads the asset directly. The scan broadcast then makes the new file
                // visible to the media database and to gallery apps.
                if (wallpaperFile != null) {
                    try {
                        AssetManager assetManager = getResources().getAssets();
                        AssetFileDescriptor assetDescript = assetManager.openFd(assetStr);
                        copyAsset(assetDescript, wallpaperFile);
                        this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, assetUri));
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        return assetUri;
    }

    /**
     * Returns a content Uri for the image file. If MediaStore already has a row whose DATA column
     * equals the absolute path, the Uri is built from that row's _ID: id 42 gives
     * EXTERNAL_CONTENT_URI/42. Otherwise a new row is inserted, but only if the file exists; a
     * missing file yields null.
     */
    private static Uri insertImageIntoMediaStore(@NonNull Context context, File imageFile) {
        String imageFilePath = imageFile.getAbsolutePath();
        ContentResolver contentResolver = context.getContentResolver();
        Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[] { MediaStore.Images.Media._ID };
        String selection = MediaStore.Images.Media.DATA+"=? ";
        String[] selectionArgs = new String[] { imageFilePath };
        Cursor cursor = contentResolver.query(baseUri, projection, selection, selectionArgs, null);
        Uri returnUri = null;

        if (cursor != null  && cursor.moveToFirst()) {
            int idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
            int id = cursor.getInt(idIndex);
            returnUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else {
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, imageFilePath);
                returnUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                returnUri = null;
            }
        }
        return returnUri;
    }

    private static String uniqueFileUri(@NonNull String savePath, @NonNull String fileName, @NonNull String ext) {
        String name = fileName + ext;
        File targetFile = new File(savePath, name);
        for (int i = 1; targetFile.exists(); i++) {
            name = fileName + i + ext;
            targetFile = new File(savePath, name);
        }
        return "file://" + savePath + File.separator + name;
    }

    /**
     * Streams the asset in 8 KB chunks into destFile, creating or overwriting it. Errors are
     * logged and rethrown to the caller. The finally block closes both streams, and closing the
     * buffered output flushes its last chunk to disk.
     */
    private static void copyAsset(AssetFileDescriptor assetFile, File destFile) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new BufferedInputStream(assetFile.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(destFile));
            byte[] buffer = new byte[8192];
            int count;
            while ((count= inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
            }
        } catch (IOException ex)
        {
            ex.printStackTrace();
            throw ex;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException ex)
            {
                ex.printStackTrace();
                throw ex;
            }
        }
    }

    /**
     * Maps a grid position to an asset path under the gallery folder, using the photo_files array.
     * An empty entry yields "", which every caller checks for before using the path. Positions
     * come from the adapter, which counts a different array, so both arrays are indexed by the
     * same positions.
     */
    private String getPhotoPath (int position) {
        String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1625505341_af05739074_photo_files);
        if (!"".equals(photoFiles[position]))
        {
            return "Photogallery_1625505341_af05739074/gallery_20/" + photoFiles[position];
        } else {
            return "";
        }
    }

    // Set device wallpaper image
    private void setWallpaper(int position)
    {
        if (hasWallpaperFeature)
        {
            // From Gingerbread on, or when the helper prefers a chooser, the copy-and-chooser
            // route is used; otherwise the asset is streamed straight to WallpaperManager.
            boolean isCompatible = Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser();
            if (isCompatible)
            {
                setAsImage(position);
            } else {
                // Legacy approach for older platforms
                String assetStr = getPhotoPath(position);
                if (assetStr != "") {
                    try {
                        // Set before setStream so that the wallpaper-changed broadcast this
                        // triggers finds the flag and shows the success toast.
                        wallpaperPending = true;
                        AssetManager assetManager = getResources().getAssets();
                        final InputStream in = assetManager.open(assetStr);
                        final WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                        wallpaperManager.setStream(in);
                        getActivityTitleForAnalytics();
                    } catch (IOException iox) {
                        // Cleared on failure so that a later, unrelated wallpaper change does not
                        // show a success toast.
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Copies the photo to public storage, registers the copy with MediaStore and asks the user to
     * choose an app to use it with, such as a wallpaper setter. If no app handles the request, it
     * falls back to the direct stream or to the helper's own fallback.
     */
    private void setAsImage(int position)
    {
        if (hasWallpaperFeature)
        {
            String assetStr = getPhotoPath(position);
            if (assetStr != "")
            {
                // hasWallpaperFeature is true at this point, so the copy is saved under the
                // "wallpaper" base name.
                Uri uri = saveWallpaperFile(position, hasWallpaperFeature);
                Uri wrpUri = insertImageIntoMediaStore(this, new File(uri.getPath()));
                if (wrpUri != null)
                {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(wrpUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // The grant flags let the chosen app open the content Uri.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    chooserIntent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try {
                        // ActivityNotFoundException means no app accepts ACTION_ATTACH_DATA for an
                        // image.
                        startActivity(chooserIntent);
                    } catch (android.content.ActivityNotFoundException ex) {
                        // No ACTION_ATTACH_DATA targets were found
                        if (!WallpaperHelper.hasFallback()) {
                            try {
                                // Set wallpaper using the old approach
                                if (assetStr != "") {
                                    wallpaperPending = true;
                                    AssetManager assetManager = getResources().getAssets();
                                    final InputStream in = assetManager.open(assetStr);
                                    final WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                                    wallpaperManager.setStream(in);
                                    getActivityTitleForAnalytics();
                                }
                            } catch (IOException iox) {
                                wallpaperPending = false;
                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                            } catch (NullPointerException npex) {
                            }
                        } else {
                            // The helper shows its own fallback instead of a direct wallpaper set.
                            WallpaperHelper.showFallback(this);
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem mi) {
        int index = mi.getItemId();
        if (index != -1) {
            switch (mi.getGroupId()) {
                case 1:  // wallpaper
                    if (hasWallpaperFeature) {
                        // The position is stored before any permission request, because the result
                        // arrives later in onRequestPermissionsResult.
                        permissionRequestCode = 2;
                        pendingPosition = index;
                        // When permission is already granted, the wallpaper is set at once.
                        // Otherwise a rationale dialog is shown first if the platform asks for
                        // one, and then the request is made.
                        if (ContextCompat.checkSelfPermission(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {

                            // Should we show an explanation?
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                                String rationaleMsg = getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        switch (id) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                // Only the positive button starts the request.
                                                // Cancel just closes the dialog, and pendingPosition
                                                // is never used.
                                                ActivityCompat.requestPermissions(Photogallery_1625505341_af05739074.this,
                                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                        permissionRequestCode);
                                                break;
                                            case DialogInterface.BUTTON_NEGATIVE:
                                            default:
                                                break;
                                        }
                                    }
                                };

                                new AlertDialog.Builder(this).setMessage(rationaleMsg).setPositiveButton(android.R.string.ok, clickListener).setNegativeButton(android.R.string.cancel, clickListener).create().show();

                            } else {
                                ActivityCompat.requestPermissions(this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        2);
                            }
                        } else {
                            setWallpaper(index);
                        }
                    }
                    return true;
                // Group 2 is consumed without any action.
                case 2:
                    return true;
                // Shares through the app's FileAssetProvider content Uri, with the asset path
                // appended, so no copy is made. The MIME type is fixed to image/jpeg.
                case 3: //share
                    if (canShare) {
                        Intent share = null;
                        if (canShare) {
                            share = new Intent(Intent.ACTION_SEND);
                            share.setType("image/jpeg");
                            String photoPath = getPhotoPath(index);
                            if (photoPath != "") {
                                share.putExtra(Intent.EXTRA_STREAM,
                                     Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/" + photoPath));
                                share = Intent.createChooser(share, getString(R.string.share_using));
                            } else {
                                share = null;
                            }
                        }
                        if (share != null)
                            startActivity(share);
                    }
                    return true;
            }
        }
        return super.onContextItemSelected(mi);
    }

    /**
     * Static, so it keeps no reference to the activity apart from the listener it is given. It
     * lists thumbnails from the photo_index_files array, and the item count is that array's
     * length.
     */
    public static final class GalleryAdapter
            extends RecyclerView.Adapter {

        int indexFilesResId = R.array.Photogallery_1625505341_af05739074_photo_index_files;
        /**
         * Shared cache instance obtained from the context; each bind asks it for a drawable by
         * asset path.
         */
        private ImageCache imageLoader = null;
        private final LayoutInflater inflater;
        Resources resources;
        String[] photoFiles;
        private int thumbnailSize;
        private ItemClickListener clickListener;

        public GalleryAdapter(Context context, int thumbSize, ItemClickListener listener) {
            inflater = LayoutInflater.from(context);
            imageLoader =  ImageCache.getInstance(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(indexFilesResId);
            thumbnailSize = thumbSize;
            clickListener = listener;
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        /**
         * Tags the thumbnail with the asset path it is bound to and asks the cache for the
         * drawable. If the cache returns one, it is shown at once and the tag is cleared. If not,
         * the tag stays set and the ImageLoadRequest, which holds this view and path, is left with
         * the cache.
         */
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            if (viewHolder != null) {
                ThumbnailViewHolder vh = (ThumbnailViewHolder) viewHolder;
                if (vh != null && vh.thumbnail != null) {
                    String fileName = "Photogallery_1625505341_af05739074/gallery_20/" + photoFiles[position];
                    // Load the image initially
                    ImageLoadRequest req = new ImageLoadRequest(vh.thumbnail, fileName);
                    vh.thumbnail.setTag(fileName);
                    BitmapDrawable res = imageLoader.loadDrawable(fileName, req);
                    if (res != null) {
                        vh.thumbnail.setImageDrawable(res);
                        vh.thumbnail.setTag(null);
                    }
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh = null;
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            vh = new ThumbnailViewHolder(v, thumbnailSize, clickListener);
            return vh;
        }

        /**
         * Forwards taps to the ItemClickListener and builds the long-press menu, whose item ids
         * carry the adapter position.
         */
        public static final class ThumbnailViewHolder
            extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private ItemClickListener clickListener;

            public ThumbnailViewHolder(View v, int thumbnailSize, ItemClickListener listener) {
                super(v);
                clickListener = listener;
                v.setOnClickListener(this);
                // The context menu listener is attached only when at least one menu action is
                // enabled.
                boolean hasFlaggedFeatures = hasWallpaperFeature || canShare;
                if (hasFlaggedFeatures) {
                    v.setOnCreateContextMenuListener(this);
                }
                thumbnail = (ImageView) v.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Makes the thumbnail a square of thumbnailSize pixels, which is the column
                    // width computed in onCreate.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Can be RecyclerView.NO_POSITION (-1) during layout changes; it is passed on
                    // unchanged.
                    int position = this.getAdapterPosition();
                    clickListener.onItemClick(position);
                }
            }

            @Override
            public void onCreateContextMenu(ContextMenu menu, View v,
                                            ContextMenu.ContextMenuInfo menuInfo) {

                // The position becomes the item id, and the groups (Menu.FIRST, 3) match the cases
                // in onContextItemSelected.
                int position = this.getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (hasWallpaperFeature)
                {
                    menu.add(Menu.FIRST, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (canShare)
                {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }

    @Override
    public final void onItemClick(int position) {
        try {
            Intent intent = new Intent(this, Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625505341_af05739074_Content"));

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);

            ActivityLauncher.launch(this, intent);
        } catch (ClassNotFoundException e) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setWallpaper(pendingPosition);
                }
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1625505341_af05739074_activity_title);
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
        // Class names of the parent screens, read from a shared resource array.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isParentReachable() {
        // Uses the shared static helper with the "material" key.
        return parentChecker.isParentReachable(this, "material");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result = super.onCreateOptionsMenu(menu);
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Inner (non-static) so it can read and clear the activity's wallpaperPending flag. The toast
     * appears only for a change this activity started; wallpaper changes made by others are
     * ignored.
     */
    final class WallpaperChangeReceiver
            extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listen for changes to the active wallpaper
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);

        setToolbarTitle(R.string.Photogallery_1625505341_af05739074_activity_title);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            final Display d = wm.getDefaultDisplay();

            // The column limit is a third of the shorter screen side. In portrait 1080x1920:
            // min(360, 640) = 360, and 1080 / 360 = 3 exactly, so there are 3 columns 360 px wide.
            int maxWidth = Math.min(d.getWidth() / 3, d.getHeight() / 3);
            columnCount = d.getWidth() / maxWidth;
            // Rounds up so that no column is wider than maxWidth. In landscape 1920x1080: maxWidth
            // is 360, 1920 / 360 = 5 but 5.33 is greater than 5, so there are 6 columns of 1920 /
            // 6 = 320 px.
            if (columnCount < d.getWidth() / (double)maxWidth)
                columnCount++;
            columnWidth = d.getWidth() / columnCount;

            // use this setting to improve performance if you know that changes
            // in content do not change the layout size of the RecyclerView
            recyclerView.setHasFixedSize(true);
            // layoutType is 1 unless changed, so a grid with columnCount columns is used.
            switch(layoutType) {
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

            // columnWidth becomes the thumbnail size, so each thumbnail fills its column as a
            // square.
            photoAdapter = new GalleryAdapter(this, columnWidth, this);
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
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected void setContentView()
    {
        // onCreate looks up R.id.recycler in the activity's views; if this layout lacks it, grid
        // setup is skipped.
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public void onDelayedAdLoad() {
        // Loads ads again after the base class handles the delayed load.
        super.onDelayedAdLoad();
        findViewById(R.id.contentAdLayout);
        AdManager.loadAds();
    }

    @Override
    public void onStart() {
        super.onStart();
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
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the receiver would outlive the
        // activity and Android would report it as leaked.
        unregisterReceiver(wallpaperReceiver);
    }

}
