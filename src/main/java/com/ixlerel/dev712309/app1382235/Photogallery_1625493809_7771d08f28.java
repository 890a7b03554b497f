/*
 * Shows a grid of photo thumbnails read from a string array of asset file names under one fixed
 * asset folder, and lets the user open, share or set any photo as wallpaper. Tapping a cell goes
 * from PhotoViewHolder through the ItemClickListener to onItemClick, which starts a content
 * activity looked up by name. A long press builds a context menu whose group id picks the action
 * and whose item id carries the adapter position, both read back in onContextItemSelected. The
 * wallpaper action may first ask for storage permission, keeping the position in pendingPosition
 * until onRequestPermissionsResult. A receiver registered in onCreate and unregistered in
 * onDestroy shows a success toast only while wallpaperPending is set.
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

/**
 * Implements ItemClickListener so that the adapter's view holders can report taps back to this
 * activity through onItemClick.
 */
public class Photogallery_1625493809_7771d08f28 extends AndromoActivity implements ItemClickListener {

    /**
     * The same code is passed to requestPermissions and matched in onRequestPermissionsResult, so
     * both places must keep this value.
     */
    private static final int WALLPAPER_SET_REQUEST_CODE = 2;

    /**
     * Static so that the static nested PhotoViewHolder can read these flags when it decides
     * whether to attach a context menu; wallpaperEnabled is computed once, when the class is
     * loaded.
     */
    private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    private static boolean shareEnabled = true;
    protected RecyclerView recyclerView;

    protected RecyclerView.LayoutManager layoutManager;

    @Override
    protected boolean isParentReachable() {
        return navHelper.isParentReachable(this, "material");
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1625493809_7771d08f28_activity_title);
    }

    /**
     * Shared by every instance of this activity, because the field is static.
     */
    private static AndromoActivity.ActivityHelper navHelper = new AndromoActivity.ActivityHelper();

    private int lastPosition = -1;

    private int savedIndex = -1;

    /**
     * Package-private so the anonymous dialog listener in onContextItemSelected can pass it to
     * requestPermissions.
     */
    int pendingRequestCode;

    /**
     * Holds the index chosen in the context menu while the permission request is in progress,
     * because the grant arrives later in a separate callback.
     */
    private int pendingPosition;
    /**
     * Set just before a direct WallpaperManager.setStream call and cleared on IOException or by
     * WallpaperReceiver once its toast has been shown.
     */
    private boolean wallpaperPending = false;
    /**
     * Final so that the receiver object registered in onCreate is the same one unregistered in
     * onDestroy.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

    private Uri saveToGallery(int position, boolean isWallpaper) {
        File destinationFile = null;
        String photoPath = this.getPhotoPath(position);
        if (photoPath != "") {
            Uri sourceUri = Uri.parse(photoPath);
            if (sourceUri != null) {
                String lastSegment = sourceUri.getLastPathSegment();
                // The extension keeps its leading dot, so "sunset.png" yields ".png".
                String extension = lastSegment.substring(lastSegment.lastIndexOf("."));
                String fileName = lastSegment;

                // Wallpaper copies are always named "wallpaper" and keep the source extension,
                // while gallery copies keep the original file name.
                if (isWallpaper) {
                    if (lastSegment != null && !"".equals(lastSegment)) {
                        fileName = "wallpaper";
                        extension = lastSegment.substring(lastSegment.lastIndexOf("."));
                    } else {
                        fileName = "wallpaper";
                        extension = ".jpg";
                    }
                } else if (lastSegment == null || "".equals(lastSegment)) {
                    fileName = "image";
                    extension = ".jpg";
                }

                File destinationDirectory;
                // From Froyo on, the platform's public Pictures directory is used; older builds
                // assemble the same path under the storage root by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) { // Froyo (2.2)
                    String storagePath = Environment
                            .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
                    destinationDirectory = new File(storagePath + File.separator + "Sample Studio");
                } else { // Eclair (2.0 and 2.1) and older
                    String storagePath = (Environment.getExternalStorageDirectory()).toString();
                    destinationDirectory = new File(storagePath + File.separator + "Pictures" + File.separator + "Sample Studio");
                }
                // mkdirs also creates any missing parent directories.
                if (!destinationDirectory.exists()) {
                    destinationDirectory.mkdirs();
                }
                String destinationPath = destinationDirectory.getAbsolutePath();
                if (destinationPath != null) {
                    destinationPath = uniqueFileUri(destinationPath, fileName, extension);
                }
                Uri destinationUri;
                if (destinationPath != null) {
                    destinationUri = Uri.parse(destinationPath);
                    if (destinationUri != null) {
                        destinationFile = new File(destinationUri.getPath());
                    }
                } else {
                    destinationUri = null;
                }
                if (destinationFile != null) {
                    try {
                        // The asset is opened by its asset-relative path. The scan broadcast asks
                        // the media scanner to add the new file to MediaStore, where
                        // findMediaStoreUri will look for it.
                        AssetFileDescriptor afd = getResources().getAssets().openFd(photoPath);
                        copyAssetToFile(afd, destinationFile);
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destinationUri);
                        sendBroadcast(mediaScanIntent);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                return destinationUri;
            }
        }
        return null;
    }

    /**
     * Looks up the MediaStore image row whose DATA column equals the file's absolute path and
     * returns its content URI, for example ".../images/media/42" for id 42. If no row is found but
     * the file exists, it inserts a row holding only that path and returns the new URI. Otherwise
     * it returns null.
     */
    private static Uri findMediaStoreUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        ContentResolver cr = context.getContentResolver();
        String[] projection = {MediaStore.Images.ImageColumns._ID};
        Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.ImageColumns.DATA + "=? ", new String[]{filePath}, null);
        if (cur != null && cur.moveToFirst()) {
            int id = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
            return Uri.withAppendedPath(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    String.valueOf(id)
            );
        }
        if (imageFile.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.DATA, filePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return null;
    }

    private static String uniqueFileUri(String folder, String fileName, String extension) {
        String fullFileName = fileName + extension;
        File sd = new File(folder, fullFileName);
        int seq = 0;
        while (sd.exists()) {
            seq += 1;
            fullFileName = fileName + seq + extension;
            sd = new File(folder,
                    fullFileName);
        }
        return "file://" + folder + File.separator + fullFileName;
    }

    /**
     * Copies the asset in 8 KB chunks until read returns -1. Both streams are closed in finally,
     * and any IOException is printed and then rethrown to saveToGallery, which catches it.
     */
    private static void copyAssetToFile(AssetFileDescriptor afd, File destinationFile) throws IOException {
        InputStream asset = null;
        OutputStream output = null;
        try {
            byte[] buffer = new byte[8192];
            asset = new BufferedInputStream(afd.createInputStream());
            output = new BufferedOutputStream(new FileOutputStream(destinationFile));
            int read;
            while ((read = asset.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            try {
                if (asset != null) asset.close();
                if (output != null) output.close();
            } catch (IOException ex) {
                ex.printStackTrace();
                throw ex;
            }
        }
    }

    /**
     * Builds the asset-relative path for position from the photo_files array, or returns "" when
     * that entry is empty. The position comes from the adapter, which lists the photo_index_files
     * array, so the same index is used in both arrays and must be within this one's bounds.
     */
    private String getPhotoPath(int position) {
        String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1625493809_7771d08f28_photo_files);
        String filePath = "";
        if (!"".equals(photoFiles[position])) {
            filePath = "Photogallery_1625493809_7771d08f28" + "/" + "gallery_31" + "/" + photoFiles[position];
        }
        return filePath;
    }

    /**
     * Sets as wallpaper
     */
    @SuppressWarnings("deprecation")
    private void setWallpaperFromAssets(int position) {
        // Below Gingerbread, and unless WallpaperHelper prefers a chooser, the asset is streamed
        // straight into WallpaperManager; every other case goes through launchSetAsWallpaper.
        // wallpaperPending is raised before setStream so that the following wallpaper-changed
        // broadcast produces the success toast.
        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
                String photoPath = this.getPhotoPath(position);
                if (photoPath != "") {
                    try {
                        wallpaperPending = true;
                        InputStream is = getResources().getAssets().open(photoPath);
                        WallpaperManager.getInstance(this).setStream(is);
                        getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }

            } else {
                this.launchSetAsWallpaper(position);
            }
        }
    }

    /**
     * Copies the asset into the gallery, resolves a MediaStore content URI for the copy and offers
     * it through an ATTACH_DATA chooser so that another app can apply it. If no activity can
     * handle the chooser, it shows WallpaperHelper's fallback when one exists, or else sets the
     * wallpaper directly from the asset stream. The chooser route never raises wallpaperPending,
     * so no success toast follows it.
     */
    private void launchSetAsWallpaper(int position) {
        if (wallpaperEnabled) {
            String photoPath = this.getPhotoPath(position);
            if (photoPath != "") {
                // wallpaperEnabled is always true inside this branch, so the copy is always named
                // "wallpaper".
                Uri destinationUri = saveToGallery(position, wallpaperEnabled);
                File imageFile = new File(destinationUri.getPath());
                Uri wallpaperUri = findMediaStoreUri(this, imageFile);
                if (wallpaperUri != null) {
                    Intent wallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                    wallpaperIntent.setDataAndType(wallpaperUri, "image/*");
                    wallpaperIntent.putExtra("mimeType", "image/*");
                    // The grant flags let the app picked in the chooser open the MediaStore URI.
                    wallpaperIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    String setAs = this.getString(R.string.set_as_chooser_title);
                    Intent chooserIntent = Intent.createChooser(wallpaperIntent, setAs);
                    // NEW_TASK is added to the chooser intent before it is started.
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
                                        wallpaperPending = true;
                                        InputStream is = getResources().getAssets().open(photoPath);
                                        WallpaperManager.getInstance(this).setStream(is);
                                        getActivityTitleForAnalytics();
                                    } catch (IOException ex) {
                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException ex) {
                                // ignore
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The menu item id holds the adapter position and the group id selects the action: 1 sets the
     * wallpaper, 3 shares, and 2 is consumed without doing anything. An id of -1, RecyclerView's
     * NO_POSITION, skips all actions and goes to the superclass.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        final int index = item.getItemId();
        if (index != -1) {
            switch (item.getGroupId()) {
                case 1: {
                    // Set as wallpaper
                    if (wallpaperEnabled) {
                        // Stored before any permission request so that onRequestPermissionsResult
                        // can resume with the same photo.
                        pendingRequestCode = WALLPAPER_SET_REQUEST_CODE;
                        pendingPosition = index;
                        // The wallpaper path writes a copy to external storage, so
                        // WRITE_EXTERNAL_STORAGE is requested first; when it is already granted,
                        // the wallpaper is set immediately.
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // When a rationale is due, the request is made only from the dialog's
                            // OK button. Cancel just closes the dialog and leaves pendingPosition
                            // unused.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                String message = getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE: {
                                                final String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                                ActivityCompat.requestPermissions(Photogallery_1625493809_7771d08f28.this, permissions, pendingRequestCode);
                                                break;
                                            }
                                        }
                                    }
                                };
                                new AlertDialog.Builder(this)
                                        .setMessage(message)
                                        .setPositiveButton(android.R.string.ok, listener)
                                        .setNegativeButton(android.R.string.cancel, listener)
                                        .create()
                                        .show();
                            } else {
                                final String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                // With no rationale needed, the system prompt is shown right away.
                                ActivityCompat.requestPermissions(this, permissions, WALLPAPER_SET_REQUEST_CODE);
                            }
                        } else {
                            setWallpaperFromAssets(pendingPosition);
                        }
                    }
                    return true;
                }
                case 2:
                    return true;
                case 3: {
                    if (shareEnabled) {
                        // Share
                        if (shareEnabled) {
                            // Shares through a content URI on the FileAssetProvider authority with
                            // the asset path appended, for example
                            // ".../FileAssetProvider/Photogallery_1625493809_7771d08f28/gallery_31/a.jpg".
                            // The MIME type is fixed to image/jpeg whatever the file's extension,
                            // and the chooser is built only when the path is not empty.
                            final String type = "image/jpeg";
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType(type);
                            String photoPath = getPhotoPath(index);
                            Intent chooser = null;
                            if (photoPath != "") {
                                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(
                                        "content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/"
                                                .concat(String.valueOf(photoPath))));
                                String shareUsing = getString(R.string.share_using);
                                chooser = Intent.createChooser(shareIntent, shareUsing);
                            }
                            if (chooser != null) {
                                startActivity(chooser);
                            }
                        }
                        return true;
                    }
                    return true;
                }
                default:
                    return super.onContextItemSelected(item); // Important to call the superclass implementation
            }
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Supplies one square thumbnail cell for each entry of the photo_index_files array, loading
     * images through the shared ImageCache; the item count is that array's length.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {

        private final LayoutInflater inflater;
        private ImageCache imageLoader = null;

        Resources resources;
        String[] photoFiles;
        int arrayResId = R.array.Photogallery_1625493809_7771d08f28_photo_index_files;
        private int thumbnailSize;
        private ItemClickListener itemClickListener;

        public PhotoAdapter(Context context, int thumbnailSize, ItemClickListener listener) {
            inflater = LayoutInflater.from(context);
            imageLoader = ImageCache.getInstance(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(arrayResId);
            this.thumbnailSize = thumbnailSize;
            itemClickListener = listener;
        }

        @Override
        public int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
            if (photoViewHolder != null) {
                if (photoViewHolder.thumbnail != null) {
                    String fileName = "Photogallery_1625493809_7771d08f28/gallery_31/" + photoFiles[position];
                    ImageLoadRequest request = new ImageLoadRequest(photoViewHolder.thumbnail, fileName);
                    photoViewHolder.thumbnail.setTag(fileName);
                    BitmapDrawable bitmapDrawable = imageLoader.loadDrawable(fileName, request);
                    if (bitmapDrawable != null) {
                        photoViewHolder.thumbnail.setImageDrawable(bitmapDrawable);
                        photoViewHolder.thumbnail.setTag(null);
                    }
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the returned view to the parent
            // itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoViewHolder(view, thumbnailSize, itemClickListener);
        }

        /**
         * Forwards taps to the listener as adapter positions and builds the long-press menu. The
         * context menu listener is attached only when at least one of the wallpaper or share
         * features is enabled.
         */
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener, View.OnCreateContextMenuListener {

            private ItemClickListener clickListener;
            ImageView thumbnail = null;

            public PhotoViewHolder(View v, int thumbnailSize, ItemClickListener itemClickListener) {
                super(v);
                clickListener = itemClickListener;
                v.setOnClickListener(this);
                if (wallpaperEnabled || shareEnabled) {
                    v.setOnCreateContextMenuListener(this);
                }
                thumbnail = (ImageView) v.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Forces each thumbnail into a square whose side is thumbnailSize pixels,
                    // which onCreate sets to the computed column width.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize);
                    thumbnail.setLayoutParams(params);
                }
            }

            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // getAdapterPosition can return NO_POSITION (-1) during pending layout
                    // changes; that value is passed on unchanged.
                    int position = getAdapterPosition();
                    clickListener.onItemClick(position);
                }
            }

            @Override
            public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
                // Group ids 1 and 3 and the position as item id are the encoding that
                // onContextItemSelected decodes.
                final int pos = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    menu.add(1, pos, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(3, pos, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }

    /**
     * Resolves the content activity class by name at run time and starts it with the tapped index
     * in the "index_position" extra, with FLAG_ACTIVITY_CLEAR_TOP set. If that class cannot be
     * found, the tap does nothing.
     */
    @Override
    public void onItemClick(int position) {
        Class<?> c;
        try {
            String clsName = "com.ixlerel.dev712309.app1382235.Photogallery_1625493809_7771d08f28_Content";
            c = Class.forName(clsName);
            Intent intent = new Intent(this, c);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            ActivityLauncher.launch(this, intent);
        } catch (ClassNotFoundException ignored) {
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    /**
     * columnWidth and spanCount are filled in by onCreate; a layoutType of 1 selects the grid and
     * adds the spacing decoration.
     */
    private int columnWidth = 0;
    private int spanCount = 0;
    private int layoutType = 1;
    /**
     * The {@link RecyclerView.Adapter} associated with the {@link RecyclerView}.
     */
    PhotoAdapter adapter;

    /**
     * Registers the wallpaper receiver first, then sizes the grid from the display. columnWidth
     * starts at a third of the shorter side, spanCount is rounded up, and columnWidth is then
     * recomputed so the columns fill the width. For example, 1080x1920 gives 360 and 3 columns,
     * while 1920x1080 gives 360, then 6 columns, then 320 pixels each.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);
        setToolbarTitle(R.string.Photogallery_1625493809_7771d08f28_activity_title);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null) {
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            spanCount = display.getWidth() / columnWidth;
            // Rounds the column count up whenever the integer division dropped a remainder.
            if (spanCount < (double) display.getWidth() / (double) columnWidth) ++spanCount;
            // Recomputing after rounding up shrinks each column so that all spanCount columns fit
            // across the display.
            columnWidth = display.getWidth() / spanCount;
            // use this setting to improve performance if you know that changes
            // in content do not change the layout size of the RecyclerView
            recyclerView.setHasFixedSize(true);
            // pick the layout manager for the configured layout type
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
            // specify an adapter
            adapter = new PhotoAdapter(this, columnWidth, this);
            if (layoutType == 1) {
                // The spacing decoration is added only to the grid; the linear layouts get none.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0f));
            }
            recyclerView.setAdapter(adapter);
        }
        // Content AdView
        findViewById(R.id.contentAdLayout);
        // Ads are loaded once the content view and the grid are set up.
        AdManager.loadAds();
    }

    @Override
    public void onDelayedAdLoad() {
        // Repeats the ad load from onCreate when the base class signals a delayed load.
        super.onDelayedAdLoad();
        // Content AdView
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
        // Pairs with the registration in onCreate; without it the receiver would stay registered
        // after the activity is gone.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    /**
     * Only the wallpaper request code is handled here. A grant resumes with the stored
     * pendingPosition, while a denial or an empty result array (a cancelled request) does nothing;
     * every other code goes to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case WALLPAPER_SET_REQUEST_CODE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted, set the wallpaper
                    setWallpaperFromAssets(pendingPosition);
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * An inner class so it can read and clear the activity's wallpaperPending flag. Wallpaper
     * changes that this activity did not start directly with setStream produce no toast.
     */
    final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context,
                        R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }
}
