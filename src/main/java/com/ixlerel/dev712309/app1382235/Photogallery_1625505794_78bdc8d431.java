/*
 * Shows a grid or list of photo thumbnails bundled in the app's assets, opens a detail screen when
 * one is tapped, and offers a long-press menu to share a photo or set it as wallpaper. The adapter
 * reads file names from a string array and loads thumbnails through a shared image cache. Each
 * view holder builds its context menu with the adapter position as the item id, and the activity
 * reads that id back when a menu item is picked. Setting a wallpaper first checks the
 * storage-write permission, keeping the position in pendingPosition so the permission callback can
 * finish the job. The export path copies the asset into a public Pictures subfolder, registers it
 * with the media store and offers a "set as" chooser; the direct path streams the asset into
 * WallpaperManager. The wallpaperPending flag is shared with a broadcast receiver registered in
 * onCreate and unregistered in onDestroy, so the success toast shows only for changes this screen
 * made.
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

public class Photogallery_1625505794_78bdc8d431 extends AndromoActivity implements ItemClickListener {

    // <editor-fold desc="Menu Group Constants">

    private static final int WALLPAPER = 1;

    /**
     * Group id for the share entry, used the same way as WALLPAPER.
     */
    private static final int SHARE_PHOTO = 3;

    // </editor-fold>

    // <editor-fold desc="Private Constants">

    private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();

    /**
     * When false, the share entry is left out of the menu and the SHARE_PHOTO branch does nothing.
     */
    private static boolean shareEnabled = true;

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult. It is
     * also stored in pendingRequestCode for the rationale dialog.
     */
    private static final int WRITE_STORAGE_PERM = 2;

    /**
     * Begins with a separator so that appending it to the Pictures path on older platforms still
     * gives a proper subfolder path.
     */
    private static final String ALBUM_FOLDER = File.separator + "Example Studio";

    // </editor-fold>

    // <editor-fold desc="Member Variables">

    private static AndromoActivity.ActivityHelper navHelper = new AndromoActivity.ActivityHelper();

    GalleryPagerAdapter adapter;

    protected RecyclerView recyclerView;

    protected RecyclerView.LayoutManager layoutManager;

    int lastPosition = -1;

    private int savedIndex = -1;

    /**
     * Set just before a permission request, so the rationale dialog's click handler, which runs
     * later, passes the same code.
     */
    int pendingRequestCode;

    /**
     * Photo position waiting on the permission result. Both the already-granted branch and
     * onRequestPermissionsResult pass it to setWallpaper.
     */
    private int pendingPosition;

    /**
     * True from the moment this screen writes a wallpaper until the next ACTION_WALLPAPER_CHANGED
     * broadcast. That broadcast is system-wide, so this flag is how the receiver knows the change
     * came from here.
     */
    private boolean wallpaperPending = false;

    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();

    /**
     * Thumbnail side length in pixels, computed in onCreate and passed to the adapter.
     */
    private int columnWidth = 0;

    private int spanCount = 0;

    /**
     * 0 selects a linear list and 1 a grid with spacing decoration; any other value falls back to
     * the list.
     */
    private int layoutType = 1;

    // </editor-fold>

    private Uri exportPhotoToPictures(int position, boolean isWallpaper) {

        // An asset path such as "<gallery folder>/beach.jpg", or "" when the array entry is empty,
        // in which case null is returned at once.
        final String assetPath = getPhotoPath(position);
        String fn = assetPath;
        File file = null;
        Uri uri = null;
        String ext = ".jpg";
        String prefix = "image";

        if (fn == "") {
            return uri;
        }

        // The asset path is parsed as a Uri only to pull out its last segment, the bare file name.
        final Uri inputUri = Uri.parse(fn);
        if (inputUri == null) {
            return uri;
        }

        fn = inputUri.getLastPathSegment();
        prefix = fn;

        // The extension keeps its dot: "beach.jpg" gives ".jpg".
        ext = fn.substring(fn.lastIndexOf("."));

        // Wallpaper exports use the prefix "wallpaper", so files are named "wallpaper.jpg", then
        // "wallpaper1.jpg", and so on as uniqueFileName finds names already taken.
        if (isWallpaper) {
            if (fn == null || "".equals(fn)) {
                prefix = "wallpaper";
                ext = ".jpg";
            } else {
                ext = fn.substring(fn.lastIndexOf("."));
                prefix = "wallpaper";
            }
        } else {
            if (fn == null || "".equals(fn)) {
                prefix = "image";
                ext = ".jpg";
            }
        }

        File albumDir;
        // getExternalStoragePublicDirectory only exists from API 8, so on older versions the
        // Pictures path is built by hand from the storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            albumDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ALBUM_FOLDER);
        } else {
            albumDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + ALBUM_FOLDER);
        }

        // mkdirs also creates any missing parent folders.
        if(!albumDir.exists()) {
            albumDir.mkdirs();
        }

        fn = albumDir.getAbsolutePath();
        if (fn != null) {
            fn = uniqueFileName(fn, prefix, ext);
        }

        if (fn != null) {
            uri = Uri.parse(fn);

            if (uri != null) {
                file = new File(uri.getPath());
            }
        }

        // create the file
        if ((file != null)) {
            try {
                // openFd needs the asset to be stored uncompressed in the package. Otherwise it
                // throws an IOException, which is caught below, and the uri is still returned.
                AssetFileDescriptor fd = getResources().getAssets().openFd(assetPath);
                copyAssetToFile(fd, file);
                // Make Android aware of the new file
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Null when the asset path is empty; otherwise the target uri, whether or not the copy
        // succeeded.
        return uri;
    }

    /**
     * Looks up an image row whose DATA column equals the file's absolute path and returns
     * EXTERNAL_CONTENT_URI with that row's id appended. If no row matches but the file exists, it
     * inserts a row holding just the path and returns the new uri; otherwise it returns null.
     */
    private static Uri getMediaStoreUri(final Context context, final File file) {
        final String absPath = file.getAbsolutePath();
        final Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                ,new String[] { MediaStore.Images.Media._ID }
                ,MediaStore.Images.Media.DATA + "=? "
                ,new String[] { absPath }, null);

        // Only the first matching row is used.
        if ((cursor != null) && cursor.moveToFirst()) {
            final int idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
            final int id = cursor.getInt(idIndex);
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        }

        // A freshly copied file may not be indexed yet, since the scan request is a broadcast
        // handled asynchronously, so a row is inserted directly.
        if (file.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, absPath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }

        return null;
    }

    private static String uniqueFileName(String folderPrefix, String prefix, String suffix) {
        String fileName = prefix + suffix;
        File file = new File(folderPrefix, fileName);
        int n = 0;
        while(file.exists()) {
            n++;
            fileName = prefix + n + suffix;
            file = new File(folderPrefix, fileName);
        }

        return "file://" + folderPrefix + File.separator + fileName;
    }

    /**
     * Copies the asset into the destination in 8 KB chunks until read returns -1 at end of stream.
     * Both streams are closed in finally; closing the buffered output flushes its last bytes, so
     * an error there is rethrown as well.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFd, File destinationFile) throws IOException {
            InputStream in = null;
            OutputStream out = null;
            try {
                in = new BufferedInputStream(assetFd.createInputStream());
                out = new BufferedOutputStream(new FileOutputStream(destinationFile));

                int read;
                byte[] buffer = new byte[8192];
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Rethrown so that exportPhotoToPictures skips the media-scan broadcast for a
                // partly written file.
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
     * Maps a position to an asset path under the gallery folder using the photo_files array, or ""
     * for an empty entry. The adapter reads the photo_index_files array, and the positions it
     * hands out are used unchanged here.
     */
    private String getPhotoPath(int position) {

        final String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1625505794_78bdc8d431_photo_files);

        if (!"".equals(photoFiles[position])) {
            return "Photogallery_1625505794_78bdc8d431/gallery_71/"
                    + photoFiles[position];
        } else {
            return "";
        }
    }

    private void setWallpaper(int position) {

        if (!wallpaperEnabled)
            return;

        // On Gingerbread and later, or when WallpaperHelper prefers a chooser, the
        // export-and-chooser path is used. Otherwise the asset is streamed straight into
        // WallpaperManager.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) || WallpaperHelper.prefersChooser()) {
            setAsImage(position);
        } else {
            // set as wallpaper directly
            final String foto = getPhotoPath(position);
            if (foto != "") {
                try {
                    // this requires a while, and the broadcast event that is fired when it's done is sent
                    // system wide! Which means other applications are receiving it as well!
                    // So let's prepare for that
                    wallpaperPending = true;
                    final InputStream strm = getResources().getAssets().open(foto);
                    WallpaperManager.getInstance(Photogallery_1625505794_78bdc8d431.this).setStream(strm);
                    getActivityTitleForAnalytics();
                } catch (IOException ce) {
                    // Cleared on failure so that a later, unrelated wallpaper change does not show
                    // the success toast.
                    wallpaperPending = false;
                    Toast.makeText(Photogallery_1625505794_78bdc8d431.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Exports the photo, resolves a media-store uri for the copy and offers an ACTION_ATTACH_DATA
     * ("set as") chooser. If no activity can handle it, WallpaperHelper's fallback is used when it
     * has one; otherwise the asset is written straight to WallpaperManager.
     */
    private void setAsImage(int position) {

        if (!wallpaperEnabled)
            return;

        final String foto = getPhotoPath(position);
        if (foto != "") {
            // export the photo to the Pictures folder first
            final Uri exportUri = exportPhotoToPictures(position, wallpaperEnabled);

            // exportUri's path is the absolute file path, for example
            // ".../Pictures/<folder>/wallpaper.jpg", which is the value the media-store lookup
            // matches against.
            Uri mediaUri = getMediaStoreUri(this, new File(exportUri.getPath()));

            if (mediaUri != null) {

                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.setDataAndType(mediaUri, "image/*");
                intent.putExtra("mimeType", "image/*");
                // The grant flags let the chosen app open mediaUri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                getActivityTitleForAnalytics();

                try {
                    // A missing handler raises ActivityNotFoundException, which leads into the
                    // fallback branches below.
                    startActivity(chooser);
                } catch (ActivityNotFoundException ane) {
                    // activity is not available, use system wallpaper try as last act
                    if (WallpaperHelper.hasFallback()) {
                        WallpaperHelper.showFallback(this);
                    } else {
                        try {
                            if (foto != "") {
                                try {
                                    // this requires a while, and the broadcast event that is fired when it's done is sent
                                    // system wide! Which means other applications are receiving it as well!
                                    // So let's prepare for that
                                    wallpaperPending = true;
                                    final InputStream strm = getResources().getAssets().open(foto);
                                    WallpaperManager.getInstance(Photogallery_1625505794_78bdc8d431.this).setStream(strm);
                                    getActivityTitleForAnalytics();
                                } catch (IOException ce) {
                                    wallpaperPending = false;
                                    Toast.makeText(Photogallery_1625505794_78bdc8d431.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (NullPointerException npe) {
                            // ignored
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the detail activity, found by class name, with the tapped position in the
     * "index_position" extra. CLEAR_TOP brings back an existing instance on the back stack and
     * clears the activities above it. If the class cannot be loaded, the tap does nothing.
     */
    @Override
    public final void onItemClick(int position) {
        try {
            final Class<?> cls = Class.forName(
                    "com.ixlerel.dev712309.app1382235.Photogallery_1625505794_78bdc8d431_Content");
            Intent intent = new Intent(this, cls);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            ActivityLauncher.launch(this, intent);
        } catch (ClassNotFoundException cnfe) {
            // content part is missing, do nothing
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        // The same title string is used for the toolbar in onCreate.
        return getString(R.string.Photogallery_1625505794_78bdc8d431_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        // Fixed type label reported to the base class's analytics.
        return "Photo Index";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        // Parent activity class names come from a string array resource.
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
     * The item id holds the adapter position set in onCreateContextMenu, and the group id selects
     * the action. getAdapterPosition gives -1 when the holder is not bound, so such items go to
     * super.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        final int position = item.getItemId();

        if (position == -1)
            return super.onContextItemSelected(item);

        switch (item.getGroupId()) {

            case SHARE_PHOTO:
                if (shareEnabled) {
                    Intent shareChooser = null;
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/jpeg");
                    final String photoPath = getPhotoPath(position);
                    if (photoPath != "") {
                        shareIntent.putExtra(Intent.EXTRA_STREAM,
                                Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/"
                                        .concat(String.valueOf(photoPath))));
                        shareChooser = Intent.createChooser(shareIntent, getString(R.string.share_using));
                    }
                    // shareChooser stays null for an empty path, so nothing is launched.
                    if (shareChooser != null) {
                        startActivity(shareChooser);
                    }
                }
                break;

            // Group 2 has no constant here; it is consumed with no action and the method returns
            // true.
            case 2:
                break;

            case WALLPAPER:

                // The position is stored before the permission check so the permission callback
                // knows which photo to use.
                if (wallpaperEnabled) {
                    pendingRequestCode = WRITE_STORAGE_PERM;
                    pendingPosition = position;
                    if (ContextCompat.checkSelfPermission(Photogallery_1625505794_78bdc8d431.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // The rationale flag is true when the user has denied the permission
                        // before without choosing not to be asked again. In that case the dialog
                        // explains the request first.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(Photogallery_1625505794_78bdc8d431.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            final String msg = getString(R.string.file_save_permission_request);
                            final DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            // Request the permission
                                            ActivityCompat.requestPermissions(Photogallery_1625505794_78bdc8d431.this,
                                                    new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                                    pendingRequestCode);
                                            break;
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            // Declined
                                            break;
                                    }
                                }
                            };

                            // OK issues the request with pendingRequestCode; Cancel closes the
                            // dialog and the wallpaper action is dropped.
                            new android.support.v7.app.AlertDialog.Builder(this)
                                    .setMessage(msg)
                                    .setPositiveButton(android.R.string.ok, onClickListener)
                                    .setNegativeButton(android.R.string.cancel, onClickListener)
                                    .create()
                                    .show();
                        } else {
                            // Request the permission, no reason given
                            ActivityCompat.requestPermissions(Photogallery_1625505794_78bdc8d431.this,
                                    new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                    WRITE_STORAGE_PERM);
                        }
                    } else {
                        // The permission is already granted, so the wallpaper is set at once.
                        setWallpaper(pendingPosition);
                    }
                }
                break;

            default:
                // Unknown groups go to super; the handled groups fall through to return true,
                // which consumes the selection.
                return super.onContextItemSelected(item);
        }

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // before we get started we subscribe to the broadcasted wallpaper event
        // I don't know, if this is really the best way...
        IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered before any wallpaper action can start, so the receiver is live when the
        // change broadcast arrives. It is paired with the unregister call in onDestroy.
        registerReceiver(wallpaperReceiver, wallpaperFilter);

        // set the title
        setToolbarTitle(R.string.Photogallery_1625505794_78bdc8d431_activity_title);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);

        if (recyclerView != null) {
            // Calculate ideal number of columns
            final Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
            // The base column width is a third of the shorter screen side. On a 1080x1920 portrait
            // screen this gives min(360, 640) = 360, and 1080/360 = 3 columns with no remainder.
            columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            spanCount = display.getWidth() / columnWidth;
            // A fractional column count is rounded up and the width shrunk to fit. On a 1920x1080
            // landscape screen, columnWidth is 360, 1920/360 = 5 but 5.33 > 5, so spanCount is 6
            // and columnWidth becomes 1920/6 = 320.
            if (spanCount < (display.getWidth() / (double) columnWidth))
                spanCount++;
            // Modify column width to ideal number
            columnWidth = display.getWidth() / spanCount;

            // use this setting to improve performance if you know that changes
            // in content do not change the layout size of the RecyclerView
            recyclerView.setHasFixedSize(true);

            // choose the layout manager: 0 = list, 1 = grid
            switch (layoutType) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, spanCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
            }
            recyclerView.setLayoutManager(layoutManager);

            // specify an adapter
            adapter = new GalleryPagerAdapter(this, columnWidth, Photogallery_1625505794_78bdc8d431.this);

            // Spacing decoration is only added for the grid layout.
            if (layoutType == 1) {
                // Add divider between columns
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4f));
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
        // Must pair with the registerReceiver call in onCreate. Unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        super.onDestroy();
        // unregister the wallpaper change broadcast receiver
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
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only the storage request is handled here. Empty grantResults mean the request was
        // cancelled; that case and a denial both drop the pending wallpaper action.
        switch (requestCode) {
            case WRITE_STORAGE_PERM:  {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted, do the action you have to do

                    // RE-Set WallPaper
                    setWallpaper(pendingPosition);
                }
                // The return keeps the storage case from falling through to the super call.
                return;
            }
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

    // <editor-fold desc="Helper Classes">

    public final static class GalleryPagerAdapter extends RecyclerView.Adapter {

        // <editor-fold desc="Member Variables">

        // array of resources to display
        String[] photoFiles;

        // the thumbnail side length
        private int thumbnailSize;

        // the image cache loader
        private ImageCache imageLoader = null;

        // resourcen reference
        Resources resources;

        /**
         * Thumbnail file names. The positions taken from this array are passed unchanged to
         * getPhotoPath, which indexes photo_files.
         */
        int arrayResId = R.array.Photogallery_1625505794_78bdc8d431_photo_index_files;

        // master inflater
        private final LayoutInflater inflater;

        // click notifications
        private ItemClickListener itemClickListener;

        // </editor-fold>

        // <editor-fold desc="Public Constructor">

        /**
         * Constructor
         *
         * @param thumbnailSize size of one thumbnail
         */
        public GalleryPagerAdapter(Context context, int thumbnailSize, ItemClickListener itemClickListener) {
            // The file array is read once here, so the item count stays fixed for the adapter's
            // lifetime.
            super();

            inflater = LayoutInflater.from(context);
            imageLoader = ImageCache.getInstance(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(arrayResId);
            this.thumbnailSize = thumbnailSize;
            this.itemClickListener = itemClickListener;
        }

        // </editor-fold>

        // <editor-fold desc="Override Methods">

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // The cast relies on onCreateViewHolder, which only ever builds ThumbnailViewHolder.
            ThumbnailViewHolder thumbHolder =  (ThumbnailViewHolder) holder;

            if (thumbHolder != null) {
                if (thumbHolder.thumbnail != null) {
                    final String path =  "Photogallery_1625505794_78bdc8d431/gallery_71/"
                            + photoFiles[position];


                    ImageLoadRequest loadRequest = new ImageLoadRequest(thumbHolder.thumbnail, path);
                    // Load this bitmap
                    thumbHolder.thumbnail.setTag(path);
                    BitmapDrawable imageDrawable = imageLoader.loadDrawable(path, loadRequest);
                    if (imageDrawable != null) {
                        thumbHolder.thumbnail.setImageDrawable(imageDrawable);
                        thumbHolder.thumbnail.setTag(null);
                    }
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches rows itself.
            final View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);

            return new ThumbnailViewHolder(itemView, thumbnailSize, itemClickListener);
        }

        // </editor-fold>

        // <editor-fold desc="ViewHolder Class">

        public final static class ThumbnailViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener, View.OnCreateContextMenuListener  {

            // <editor-fold desc="Member Variables">

            ImageView thumbnail = null;

            private ItemClickListener clickListener;

            // </editor-fold>

            public ThumbnailViewHolder(View itemView, int thumbnailSize, ItemClickListener thumbnailViewClickListener) {
                super(itemView);

                clickListener = thumbnailViewClickListener;
                itemView.setOnClickListener(this);

                // The long-press menu is only hooked up when at least one action is enabled, so an
                // empty menu is never shown.
                if (wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                // grab the view from the item view's view first
                thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);

                if (thumbnail != null) {
                    // adjust the size of the view according to the thumbnail size
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public final void onClick(View view) {
                if (clickListener != null) {
                    // getAdapterPosition follows the adapter's current data, which can differ from
                    // the laid-out position while updates are pending.
                    int itemPosition = getAdapterPosition();
                    // or use getLayoutPosition()
                    // what if GridView is reordered ?
                    clickListener.onItemClick(itemPosition);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
                // The position becomes each item's id with order 0, and onContextItemSelected
                // reads it back from there.
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    menu.add(WALLPAPER, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(SHARE_PHOTO, position, 0, R.string.photo_context_menu_share);
                }
            }

            // </editor-fold>
        }
    }

    // <editor-fold desc="Broadcast Receiver">

    final class WallpaperChangeReceiver extends BroadcastReceiver {

        private WallpaperChangeReceiver() {}

        @Override
        public final void onReceive(Context context, Intent intent) {

            // Every wallpaper change on the device reaches this receiver. It shows the toast only
            // while the flag is set, then clears the flag so later changes stay silent.
            if (wallpaperPending) {
                // this is for us, so show a user-friendly message
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }
    // </editor-fold>

    // </editor-fold>
}
