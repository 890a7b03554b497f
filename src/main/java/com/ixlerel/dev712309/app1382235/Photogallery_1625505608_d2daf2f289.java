/*
 * Shows a grid of thumbnails for photos bundled as app assets, whose names come from string-array
 * resources, and offers set-as-wallpaper and share actions through a long-press context menu. A
 * tap opens a detail activity, looked up by class name, with the tapped position as an extra. The
 * wallpaper action first checks the external storage write permission and keeps the position in
 * pendingPosition so the permission callback can resume it. It then either copies the asset into
 * the public pictures folder and hands a media-store URI to an ATTACH_DATA chooser, or streams the
 * asset straight to WallpaperManager. A receiver for wallpaper-changed broadcasts shows a success
 * toast only while wallpaperSetPending is set.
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

public class Photogallery_1625505608_d2daf2f289 extends AndromoActivity implements ItemClickListener {

    /**
     * Static so the nested static PhotoViewHolder can read them; together they decide which
     * context menu entries exist and whether the matching actions run.
     */
    private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    private static boolean shareEnabled = true;

    /**
     * Position waiting on the storage permission; written before any permission request and read
     * again in onRequestPermissionsResult.
     */
    private int pendingPosition;
    /**
     * Set to 2 before the rationale dialog so its button handler asks with the code that
     * onRequestPermissionsResult handles.
     */
    private int permissionRequestCode;

    int cachedIndex = -1;
    private int lastIndex = -1;

    /**
     * Raised just before WallpaperManager.setStream and cleared by the receiver, so wallpaper
     * changes made outside this screen give no toast.
     */
    private boolean wallpaperSetPending = false;

    /**
     * Registered in onCreate and unregistered in onDestroy; both calls must stay paired.
     */
    private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangeReceiver();

    /**
     * Filled in onCreate from the display size; columnWidth becomes the edge length of every
     * square thumbnail.
     */
    private int columnWidth = 0;
    private int columnCount = 0;

    private final static int LAYOUT_LINEAR = 0;
    private final static int LAYOUT_GRID = 1;

    private static AndromoActivity.ActivityHelper navHelper = new AndromoActivity.ActivityHelper();

    PhotoAdapter adapter;

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;

    /**
     * Fixed to grid; onCreate uses it to pick the layout manager and to decide whether spacing
     * decoration is added.
     */
    private int layoutMode = LAYOUT_GRID;

    /**
     * Inner, not static, so it can read and reset the activity's wallpaperSetPending flag.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver {
        private WallpaperChangeReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperSetPending) {
                // Indicate that the wallpaper change was successful
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperSetPending = false;
            }
        }
    }

    /**
     * Copies the asset at a position into the shared pictures folder and returns the copy's file
     * URI, or null when the position has no asset path. When isWallpaper is true the base name is
     * always "wallpaper", keeping the asset's extension. A failed copy is only printed, and the
     * URI is still returned.
     */
    private Uri saveImageToGallery(int position, boolean isWallpaper) {
        String path = getPhotoPath(position);
        String fileExtension = "";

        if (path != "") {
            Uri imageUri = Uri.parse(path);
            Uri fileUri = null;
            File outFile = null;

            if (imageUri != null) {
                String lastPathSegment = imageUri.getLastPathSegment();
                // Takes everything from the last dot, so "beach.png" gives ".png".
                fileExtension = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
                String fileName = null;
                String extension = null;

                if (isWallpaper) {
                    if (lastPathSegment == null || "".equals(lastPathSegment)) {
                        fileName = "wallpaper";
                        extension = ".jpg";
                    } else {
                        extension = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
                        fileName = "wallpaper";
                    }
                } else {
                    if (lastPathSegment == null || "".equals(lastPathSegment)) {
                        fileName = "image";
                        extension = ".jpg";
                    } else {
                        fileName = lastPathSegment;
                        extension = fileExtension;
                    }
                }

                File outDir;
                // getExternalStoragePublicDirectory exists only from API 8, so older builds
                // assemble the same pictures path by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    outDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Example Studio");
                } else {
                    outDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Example Studio");
                }
                // The copy needs the folder to exist first; the result of mkdirs is not checked
                // here.
                if (!outDir.exists()) {
                    outDir.mkdirs();
                }

                String outDirPath = outDir.getAbsolutePath();

                if (outDirPath != null) {
                    // Picks a name not yet taken, so an earlier saved copy is never overwritten.
                    String uniqueFileName = buildUniqueFileUri(outDirPath, fileName, extension);
                    if (uniqueFileName != null) {
                        fileUri = Uri.parse(uniqueFileName);
                    }
                    if (fileUri != null) {
                        outFile = new File(fileUri.getPath());
                    }
                }

                if (outFile != null) {
                    try {
                        // openFd works only on assets stored uncompressed in the package; for
                        // others it throws FileNotFoundException, which is caught below as an
                        // IOException.
                        AssetFileDescriptor afd = getResources().getAssets().openFd(path);
                        copyAssetToFile(afd, outFile);
                        // Asks the media scanner to index the new file so gallery apps can list
                        // it.
                        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fileUri));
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
     * Maps a file to its MediaStore images URI. It looks up an existing row whose DATA column
     * equals the absolute path and builds the URI from that row's _ID. If no row exists, it
     * inserts one for the file if the file exists, and returns null otherwise.
     */
    private static Uri findOrInsertMediaUri(Context context, File fileInput) {
        String filePath = fileInput.getAbsolutePath();

        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath }, null);

        // moveToFirst is false when the query matched no rows, which leads to the insert path.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else {
            if (fileInput.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);

                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    private static String buildUniqueFileUri(String path, String fileName, String extension) {
        String fullName = fileName.concat(extension);
        File file = new File(path, fullName);

        if (file.exists()) {
            int i = 0;
            while (file.exists()) {
                i++;
                fullName = fileName.concat(String.valueOf(i)).concat(extension);
                file = new File(path, fullName);
            }
        }
        return "file://" + path + File.separator + fullName;
    }

    /**
     * Streams the asset into the file in 8 KB chunks until read returns -1. Both streams are
     * closed in finally, and any IOException is printed and then rethrown to the caller.
     */
    private static void copyAssetToFile ( AssetFileDescriptor afd, File file) throws IOException {
        InputStream in = null;
        OutputStream out = null;

        try {
            byte[] buf = new byte[8192];
            in = new BufferedInputStream(afd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(file));
            int len;
            while ((len = in.read(buf)) != -1){ out.write(buf, 0, len); }
        } catch (IOException e) {
            e.printStackTrace();
            throw (e);
        } finally {
            try {
                if (in != null) { in.close(); }
                if (out != null) { out.close(); }
            } catch (IOException e) {
                e.printStackTrace();
                throw (e);
            }
        }
    }

    /**
     * Reads the resource array on every call and prefixes the asset folder. An empty entry gives
     * "", which every caller treats as "no photo". Positions come from the thumbnail array, so
     * this array must line up with it entry for entry.
     */
    private String getPhotoPath(int position) {
        String[] filesArray = getResources().getStringArray(R.array.Photogallery_1625505608_d2daf2f289_photo_files);
        String path = "";

        if (!"".equals(filesArray[position])) {
            path = "Photogallery_1625505608_d2daf2f289/gallery_66/" + filesArray[position];
        }
        return path;
    }

    /**
     * Sets the photo at a position as wallpaper. From Gingerbread on, or when
     * WallpaperHelper.prefersChooser() is true, it goes through attachAsWallpaper. Otherwise it
     * streams the asset directly and shows a failure toast on IOException.
     */
    private void setAsWallpaper(int position) {
        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD
                    || WallpaperHelper.prefersChooser()) {
                attachAsWallpaper(position);
            } else {
                String path = getPhotoPath(position);
                if (path != "") {
                    try {
                        // Raised before setStream so the wallpaper-changed broadcast that follows
                        // produces the success toast.
                        wallpaperSetPending = true;
                        InputStream in = getResources().getAssets().open(path);
                        WallpaperManager.getInstance(this).setStream(in);
                        getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        wallpaperSetPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Saves a copy of the photo named "wallpaper" and lets the user pick an app to set it. It
     * passes the copy by media-store content URI rather than by file URI. If no app can handle the
     * chooser, it uses WallpaperHelper's fallback when one exists, or else sets the wallpaper
     * directly.
     */
    private void attachAsWallpaper(int position) {
        if (wallpaperEnabled) {
            Intent chooser;
            String path = getPhotoPath(position);
            if (path != "") {
                // wallpaperEnabled is true inside this branch, so the copy is saved under the
                // "wallpaper" base name.
                Uri tempFileUri = saveImageToGallery(position, wallpaperEnabled);
                Uri uri = findOrInsertMediaUri(this, new File(tempFileUri.getPath()));
                // Without a media-store URI there is nothing to hand over, so the action ends
                // silently.
                if (uri == null) {
                    return;
                }
                Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                intent.setDataAndType(uri, "image/*");
                intent.putExtra("mimeType", "image/*");
                // Lets the chosen app open the media URI without holding storage permissions of
                // its own.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivityTitleForAnalytics();
                try {
                    startActivity(chooser);
                } catch (ActivityNotFoundException anf) {
                    if (WallpaperHelper.hasFallback()) {
                        WallpaperHelper.showFallback(this);
                    } else {
                        try {
                            if (path != "") {
                                try {
                                    wallpaperSetPending = true;
                                    InputStream in = getResources().getAssets().open(path);
                                    WallpaperManager.getInstance(this).setStream(in);
                                    getActivityTitleForAnalytics();
                                } catch (IOException e) {
                                    wallpaperSetPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                            } else {
                                return;
                            }
                        } catch (NullPointerException npe) {
                            // No wallpaper fallback available
                        }
                    }
                }
            }
        }
    }

    /**
     * Resolves the detail activity by name and starts it with the position under "index_position".
     * If the class is absent, the tap does nothing. CLEAR_TOP drops any activities above an
     * existing instance of it in the task.
     */
    @Override
    public final void onItemClick(int position) {
        try {
            Class<?> cls = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625505608_d2daf2f289_Content");
            Intent intent = new Intent(this, cls);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            ActivityLauncher.launch(this, intent);
        } catch (ClassNotFoundException ignore) { }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1625505608_d2daf2f289_activity_title);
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
     * The item id carries the adapter position and the group id picks the action, matching the
     * menu.add calls in PhotoViewHolder: 1 is wallpaper and 3 is share. Group 2 is consumed with
     * no action, and other groups go to the superclass.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int position = item.getItemId();
        String path = "";

        // -1 is RecyclerView.NO_POSITION, which the holder reports when it is not bound to an
        // item.
        if (position != -1) {
            switch (item.getGroupId()) {
                case 1:
                    if (wallpaperEnabled) {
                        permissionRequestCode = 2;
                        pendingPosition = position;
                        // With the permission already granted, the wallpaper is set right away;
                        // otherwise the request is made and onRequestPermissionsResult resumes it.
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // Both buttons share one listener, but only the positive button goes
                            // on to request the permission; cancel leaves the action dropped.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                String msg = getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener goRequest = new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialog, final int btnIndex) {
                                        if (btnIndex == DialogInterface.BUTTON_POSITIVE) {
                                            ActivityCompat.requestPermissions(Photogallery_1625505608_d2daf2f289.this,
                                                    new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, permissionRequestCode);
                                        }
                                    }
                                };
                                new android.support.v7.app.AlertDialog.Builder(this)
                                        .setMessage(msg)
                                        .setPositiveButton(android.R.string.ok, goRequest)
                                        .setNegativeButton(android.R.string.cancel, goRequest)
                                        .create().show();
                            } else {
                                // Uses the same code 2 that onRequestPermissionsResult handles.
                                ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
                            }
                        } else {
                            setAsWallpaper(pendingPosition);
                        }
                    }
                    break;

                case 2:
                    break;

                // Shares the asset through the app's content provider URI followed by the asset
                // path, so no copy is written. The type is always sent as image/jpeg.
                case 3:
                    if (shareEnabled) {
                        Intent chooser = null;
                        if (shareEnabled) {
                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.setType("image/jpeg");
                            path = getPhotoPath(position);
                            if (path != "") {
                                String contentUri = "content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/";
                                intent.putExtra("android.intent.extra.STREAM", Uri.parse(contentUri + path));
                                chooser = Intent.createChooser(intent, getString(R.string.share_using));
                            } else {
                                chooser = null;
                            }
                        }
                        if (chooser != null) {
                            startActivity(chooser);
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

        // Registered before any wallpaper action can run, so the success broadcast is never
        // missed.
        IntentFilter intentFilter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
        registerReceiver(wallpaperChangeReceiver, intentFilter);

        setToolbarTitle(R.string.Photogallery_1625505608_d2daf2f289_activity_title);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);

        if (recyclerView != null) {
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // Base width is a third of the shorter side, and the count is rounded up. On a
            // 1000x1920 screen, min(333, 640) is 333, 1000/333 gives 3, and 3 < 3.003 raises it to
            // 4. The width is then recomputed as 1000/4 = 250. On a 1080x1920 screen, 1080/360 is
            // exactly 3, so it stays 3 columns of 360.
            columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = (display.getWidth() / columnWidth);

            // Rounding up keeps each column no wider than the base width; recomputing the width
            // below then fills the screen width apart from integer truncation.
            if (columnCount < ((double) display.getWidth() / columnWidth)) {
                columnCount++;
            }
            columnWidth = (display.getWidth() / columnCount);

            recyclerView.setHasFixedSize(true);

            switch (layoutMode) {
                case LAYOUT_LINEAR:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case LAYOUT_GRID:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }
            recyclerView.setLayoutManager(layoutManager);
            // The adapter receives the final columnWidth, which every holder uses as its thumbnail
            // size.
            adapter = new PhotoAdapter(this, columnWidth, this);
            if (layoutMode == LAYOUT_GRID) {
                // Spacing decoration is added only in grid mode.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            }
            recyclerView.setAdapter(adapter);
        }

        findViewById(R.id.contentAdLayout);
        AdManager.loadAds();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menuInput) {
        return super.onCreateOptionsMenu(menuInput);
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
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(wallpaperChangeReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Code 2 resumes the wallpaper action for the stored position only if the first result is a
     * grant. A denial, or an empty result from a cancelled request, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(pendingPosition);
                }
                break;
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
     *  Adapter for the RecyclerView
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {
        private ImageCache imageLoader = null;
        /**
         * Thumbnail list whose length sets the item count; it is read once in the constructor.
         */
        int arrayResId = R.array.Photogallery_1625505608_d2daf2f289_photo_index_files;
        private final LayoutInflater inflater;
        Resources resources;
        String[] photoFiles;
        private int thumbSize;
        private ItemClickListener listener;

        public PhotoAdapter(Context context, int thumbSize, ItemClickListener listener) {
            inflater = LayoutInflater.from(context);
            imageLoader = ImageCache.getInstance(context);

            resources = context.getResources();
            photoFiles = resources.getStringArray(arrayResId);

            this.thumbSize = thumbSize;
            this.listener = listener;
        }

        /**
         * One item per entry in the thumbnail array.
         */
        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        /**
         * Builds the asset path for the position and asks the shared ImageCache for it. A non-null
         * result is shown at once. On null, the drawable is left to the ImageLoadRequest passed
         * in, and the tag keeps the path for comparison.
         */
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PhotoViewHolder vh = (PhotoViewHolder) holder;

            if (vh != null && vh.thumbnail != null) {
                String photoPath = "Photogallery_1625505608_d2daf2f289/gallery_66/" + photoFiles[position];
                ImageLoadRequest imageLoadRequest = new ImageLoadRequest(vh.thumbnail, photoPath);

                // Store the file name in its ImageView to be able to compare later
                vh.thumbnail.setTag(photoPath);

                BitmapDrawable cachedBitmap = imageLoader.loadDrawable(photoPath, imageLoadRequest);
                if (cachedBitmap != null) {
                    vh.thumbnail.setImageDrawable(cachedBitmap);
                    // Ensure the ImageView's tag value is cleared soon as it's no longer necessary
                    vh.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches item views itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoViewHolder(itemView, thumbSize, listener);
        }

        /**
         * Holder that forwards taps to the listener and builds the long-press menu.
         */
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private ItemClickListener clickListener;

            public PhotoViewHolder(View itemView, int thumbSize, ItemClickListener listener) {
                super(itemView);

                clickListener = listener;
                itemView.setOnClickListener(this);

                // With both actions off, no context menu listener is set and long press does
                // nothing.
                if (wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Square thumbnails whose edge equals the column width computed in onCreate.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
                }
            }

            @Override
            public final void onClick(View view) {
                if (clickListener != null) {
                    // May be -1 when the holder is no longer bound; it is passed on unchanged.
                    int position = getAdapterPosition();
                    clickListener.onItemClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo info) {
                // The position is stored as each item's id, and the group numbers 1 and 3 are read
                // back in onContextItemSelected.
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
}
