/*
 * Shows a grid of square photo thumbnails read from app assets and sends a tap to a detail
 * activity with the tapped position. A long-press opens a context menu whose item id is the
 * adapter position and whose group id picks the action: 1 sets the photo as wallpaper, 3 shares
 * it. Setting the wallpaper first checks write-storage permission and keeps the position in
 * pendingPosition so the permission callback can finish the job. From there the photo is either
 * streamed straight to WallpaperManager, or copied into public Pictures, registered in MediaStore
 * and offered through an attach-data chooser. A receiver registered in onCreate shows a success
 * toast only while wallpaperPending is set.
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
 * Shows the gallery photos as a grid of thumbnails. Tapping a thumbnail opens
 * {@link Photogallery_1625493839_7105dccf10_Content}; long-pressing offers setting it as wallpaper or sharing it.
 */
public class Photogallery_1625493839_7105dccf10 extends AndromoActivity
        implements ItemClickListener {

    /**
     * Created in onCreate, and only when the layout contains the recycler view.
     */
    Photogallery_1625493839_7105dccf10.GalleryPagerAdapter adapter;
    int lastPosition = -1;
    protected RecyclerView recyclerView;

    protected RecyclerView.LayoutManager layoutManager;
    private int savedIndex = -1;
    /**
     * Set to true just before WallpaperManager.setStream and back to false if opening the asset
     * fails; the receiver clears it after toasting, so each direct set gives at most one toast and
     * wallpaper changes made elsewhere give none.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * Static and read once when the class loads; the static ThumbnailHolder also reads it to
     * decide whether to attach a context menu at all.
     */
    private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    private static boolean shareEnabled = true;
    /**
     * Computed in onCreate from the display size; used as the side of every square thumbnail.
     */
    private int columnWidth = 0;
    private int spanCount = 0;
    /**
     * 1 selects a grid plus spacing decoration; 0 or any other value selects a vertical list.
     */
    private int layoutType = 1;
    private static AndromoActivity.ActivityHelper navHelper = new AndromoActivity.ActivityHelper();

    /**
     * Set to 2 before asking for permission; the rationale dialog's OK button passes it as the
     * request code, which matches case 2 in onRequestPermissionsResult.
     */
    int pendingRequestCode;
    /**
     * Remembers which photo was long-pressed so that onRequestPermissionsResult can set it as
     * wallpaper once permission is granted.
     */
    private int pendingPosition;

    /**
     * Registered for ACTION_WALLPAPER_CHANGED in onCreate and unregistered in onDestroy.
     */
    final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(final Context context, final Intent intent) {
            if (Photogallery_1625493839_7105dccf10.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Reads the list of thumbnail file names once in the constructor; each row binds one file from
     * the asset folder into a square ImageView.
     */
    public static final class GalleryPagerAdapter extends RecyclerView.Adapter {
        private final LayoutInflater inflater;
        private ImageCache imageLoader = null;
        /**
         * The index array gives the thumbnails, while getPhotoPath reads the separate photo_files
         * array at the same position, so both arrays are indexed by the adapter position.
         */
        int arrayResId = R.array.Photogallery_1625493839_7105dccf10_photo_index_files;
        String[] photoFiles;
        Resources resources;
        private int thumbnailSize;
        private ItemClickListener itemClickListener;
        public GalleryPagerAdapter(final Context context, int columnWidth, ItemClickListener listener) {
            this.inflater = LayoutInflater.from(context);
            this.imageLoader = ImageCache.getInstance(context);
            this.resources = context.getResources();
            this.photoFiles = resources.getStringArray(arrayResId);
            this.thumbnailSize = columnWidth;
            this.itemClickListener = listener;
        }

        @Override
        public final int getItemCount() {
            // Equals the length of the index array; an empty array gives an empty grid.
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ThumbnailHolder itemHolder = (ThumbnailHolder)holder;
            if ((itemHolder != null) && (itemHolder.imageView != null)) {
                // Path relative to the assets root: the fixed gallery folder plus the listed file
                // name.
                String filename = "Photogallery_1625493839_7105dccf10/gallery_34/" + this.photoFiles[position];
                ImageLoadRequest imageLoadRequest = new ImageLoadRequest(itemHolder.imageView, filename);
                // The tag holds the file name before loading and is cleared when a drawable comes
                // back at once, so a non-null tag marks a view still waiting for its image.
                itemHolder.imageView.setTag(filename);
                // When this returns null the view keeps its current content; the request object
                // carries the view and file name.
                BitmapDrawable drawable = imageLoader.loadDrawable(filename, imageLoadRequest);
                if (drawable != null) {
                    itemHolder.imageView.setImageDrawable(drawable);
                    itemHolder.imageView.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without attaching to the parent, as RecyclerView requires; the holder
            // receives the thumbnail size and the click listener.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);
            ThumbnailHolder itemHolder = new ThumbnailHolder(v, thumbnailSize, itemClickListener);
            return itemHolder;
        }

        public static final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
                View.OnCreateContextMenuListener {

            private ItemClickListener clickListener;

            public ThumbnailHolder(View view, int thumbnailSize, ItemClickListener listener) {
                super(view);
                clickListener = listener;
                view.setOnClickListener(this);
                // With both features off, no menu listener is set, so a long-press opens no empty
                // menu.
                if (wallpaperEnabled || shareEnabled) {
                    view.setOnCreateContextMenuListener(this);
                }
                imageView = (ImageView)view.findViewById(R.id.thumbnail);
                if (imageView != null) {
                    // Forces a thumbnailSize square; for example, 360 x 360 pixels on a
                    // 1080-pixel-wide portrait screen.
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public final void onClick(View view) {
                if (clickListener != null) {
                    // getAdapterPosition returns -1 (NO_POSITION) when the holder is not bound to
                    // an item; that value is passed on unchanged.
                    int position = getAdapterPosition();
                    clickListener.onItemClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // The position becomes each item's id, so onContextItemSelected reads it back with
                // getItemId; a position of -1 is sent to super there.
                final int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }

            /**
             * Stays null if the entry layout has no thumbnail view; onBindViewHolder then skips
             * binding.
             */
            ImageView imageView = null;
        }
    }

    private Uri copyPhotoToPictures(int position, boolean asWallpaper) {
        String assetPath = getPhotoPath(position);
        if ("" != assetPath) {
            Uri photoUri = Uri.parse(assetPath);
            if ((null != photoUri)) {
                String baseName = photoUri.getLastPathSegment();
                // The extension includes the dot and starts at the last dot, so "a.b.jpg" gives
                // ".jpg".
                String extension = baseName.substring(baseName.lastIndexOf("."));
                if (asWallpaper) {
                    if ((null != baseName) && !"".equals(baseName)) {
                        extension = baseName.substring(baseName.lastIndexOf("."));
                        baseName = "wallpaper";
                    } else {
                        baseName = "wallpaper";
                        extension = ".jpg";
                    }

                } else {
                    if ((null == baseName) || "".equals(baseName)) {
                        baseName = "image";
                        extension = ".jpg";
                    }
                }
                File outputDir;
                // From API 8 the system public Pictures directory is used; older releases build
                // the same folder under external storage by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    outputDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            File.separator + "Example Studio");
                } else {
                    outputDir = new File(Environment.getExternalStorageDirectory()
                        + File.separator + "Pictures" + File.separator + "Example Studio");
                }

                // Creates the folder and any missing parent folders the first time a photo is
                // saved.
                if (!outputDir.exists()) {
                    outputDir.mkdirs();
                }

                String outputPath = outputDir.getAbsolutePath();
                if (null != outputPath) {
                    outputPath = uniqueFilePath(outputPath, baseName, extension);
                }
                File outputFile = null;
                Uri outputUri = null;
                if (null != outputPath) {
                    outputUri = Uri.parse(outputPath);
                    if (null != outputUri) {
                        outputFile = new File(outputUri.getPath());
                    }
                }

                if (null != outputFile) {
                    try {
                        // AssetFileDescriptor.openFd works only for assets stored uncompressed;
                        // otherwise it throws, the copy is skipped and the error is printed.
                        copyAssetToFile(getResources().getAssets().openFd(assetPath), outputFile);
                        // Asks the media scanner to index the new file so gallery apps can find
                        // it.
                        sendBroadcast( new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, outputUri ) );
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return outputUri;

            }
        }
        return null;
    }

    /**
     * Looks up the MediaStore image row whose DATA column equals the file's absolute path and
     * returns its content Uri; if there is no row but the file exists, it inserts one and returns
     * the new Uri; otherwise it returns null.
     */
    private static Uri findOrInsertMediaUri(Context context, File imageFile) {
        final String path = imageFile.getAbsolutePath();

        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{ MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{ path }, null);

        if (null != cursor) {
            if (cursor.moveToFirst()) {
                // With a matched _ID of 42, the result is the external images content Uri with
                // "/42" appended.
                int idIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                int id = cursor.getInt(idIndex);
                Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                return Uri.withAppendedPath(baseUri, String.valueOf(id));
            }
        }

        if (imageFile.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }

        return null;
    }

    private static String uniqueFilePath(String directory, String baseName, String extension) {
        String name = baseName + extension;
        File file = new File(directory, name);
        int count = 0;
        while (file.exists()) {
            count++;
            name = baseName + count + extension;
            file = new File(directory, name);
        }
        return "file://" + directory + File.separator + name;
    }

    /**
     * Streams the asset into outputFile in 8 KB chunks through buffered streams; any IOException
     * is printed and rethrown to the caller.
     */
    private static void copyAssetToFile(AssetFileDescriptor descriptor, File outputFile) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            byte[] buffer = new byte[8192];
            in = new BufferedInputStream(descriptor.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(outputFile));
            int len;
            // read returns -1 at end of stream; a short read writes only the len bytes it actually
            // filled.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Closing out also flushes its buffer, so the last chunk reaches the file only at this
            // point.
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
     * Reads the photo_files array, not the thumbnail index array, and prefixes the gallery asset
     * folder; an empty entry yields "". A position outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    private String getPhotoPath(int position) {
        String[] photoFiles = this.getResources().getStringArray(R.array.Photogallery_1625493839_7105dccf10_photo_files);
        String filename = "Photogallery_1625493839_7105dccf10/gallery_34/" + photoFiles[position];

        if (!"".equals(photoFiles[position])) {
            return filename;
        }
        return "";

    }

    private void setWallpaper(int position) {
        if (wallpaperEnabled) {

            // On API 9 and later, or when WallpaperHelper.prefersChooser() is true, the user picks
            // the target through a chooser; otherwise the asset stream is written straight to the
            // system wallpaper.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
                || WallpaperHelper.prefersChooser()) {
                setWallpaperViaIntent(position);
            } else {
                String assetPath = getPhotoPath(position);
                if ("" != assetPath) {
                    try {
                        // Raised before setStream so that the ACTION_WALLPAPER_CHANGED broadcast
                        // that follows produces the success toast.
                        wallpaperPending = true;
                        InputStream in = getResources().getAssets().open(assetPath);
                        WallpaperManager.getInstance(Photogallery_1625493839_7105dccf10.this).setStream(in);
                        getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(Photogallery_1625493839_7105dccf10.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Copies the photo out of assets, because other apps cannot read them, resolves a MediaStore
     * content Uri for the copy and offers it through an ACTION_ATTACH_DATA chooser with read and
     * write grants. If no activity can handle it, it uses WallpaperHelper's fallback when one
     * exists, or else sets the wallpaper directly.
     */
    private void setWallpaperViaIntent(int position) {
        if (wallpaperEnabled) {
            final String assetPath = getPhotoPath(position);

            if ("" != assetPath) {
                // wallpaperEnabled is true inside this branch, so the copy is saved under the
                // "wallpaper" base name.
                File photoFile = new File(copyPhotoToPictures(position, wallpaperEnabled).getPath());
                final Uri photoUri = findOrInsertMediaUri(Photogallery_1625493839_7105dccf10.this, photoFile);
                if (null != photoUri) {
                    final Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(photoUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    Intent openInChooser = Intent.createChooser(intent, Photogallery_1625493839_7105dccf10.this.getString(R.string.set_as_chooser_title));
                    // Needed when the chooser is started with a task of its own.
                    openInChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try {
                        startActivity(openInChooser);
                    } catch (final ActivityNotFoundException act) {
                        if (WallpaperHelper.hasFallback()) {
                            WallpaperHelper.showFallback(this);
                        } else {
                            try {
                                if ("" != assetPath) {
                                    wallpaperPending = true;
                                    InputStream in = getResources().getAssets().open(assetPath);
                                    WallpaperManager.getInstance(Photogallery_1625493839_7105dccf10.this).setStream(in);
                                    getActivityTitleForAnalytics();
                                }
                            } catch (IOException e) {
                                wallpaperPending = false;
                                Toast.makeText(Photogallery_1625493839_7105dccf10.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                            } catch (NullPointerException e) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the detail activity class by name and passes the tapped position as "index_position";
     * CLEAR_TOP reuses an existing instance in the back stack. If the class cannot be found, the
     * tap does nothing.
     */
    @Override
    public final void onItemClick(int position) {
        try {
            Class<?> content = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625493839_7105dccf10_Content");

            final Intent photoIntent = new Intent(this, content);

            photoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            photoIntent.putExtra("index_position", position);
            ActivityLauncher.launch(this, photoIntent);
        } catch (ClassNotFoundException cnfe) {
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1625493839_7105dccf10_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        // Fixed type label reported for every instance of this screen.
        return "Photo Index";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        // The classes that count as this screen's parents come from a resource array.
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
     * The item id holds the adapter position and the group id the action. Group 1 sets the
     * wallpaper at once if write-storage permission is already granted; otherwise it requests
     * permission, first showing a rationale dialog when the system says one is due. Group 2 is
     * consumed and does nothing, and group 3 shares the photo.
     */
    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        int position = menuItem.getItemId();
        if (position == -1) {
            return super.onContextItemSelected(menuItem);
        }
        switch (menuItem.getGroupId()) {
            case 1: {
                if (wallpaperEnabled) {
                    // Stored before asking so the asynchronous permission result knows the request
                    // code and which photo to use.
                    pendingRequestCode = 2;
                    this.pendingPosition = position;
                    if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {

                        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            final String message = this.getString(R.string.file_save_permission_request);
                            final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(final DialogInterface dialog, final int which) {
                                    // Only OK sends the request; Cancel closes the dialog and
                                    // nothing happens later.
                                    if (which == DialogInterface.BUTTON_POSITIVE) {

                                        ActivityCompat.requestPermissions(Photogallery_1625493839_7105dccf10.this,
                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, pendingRequestCode);
                                    }
                                }
                            };
                            new android.support.v7.app.AlertDialog.Builder(this)
                                    .setMessage(message)
                                    .setPositiveButton(android.R.string.ok, listener)
                                    .setNegativeButton(android.R.string.cancel, listener)
                                    .create()
                                    .show();

                        } else {
                            // The callback method gets the result of the request.
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                        }
                    } else {
                        setWallpaper(position);
                    }
                }
                break;
            }
            case 2: {
                break;
            }
            case 3: {
                if (shareEnabled) {
                    Intent shareIntent = null;
                    if (shareEnabled) {
                        final Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        // The MIME type is fixed as image/jpeg whatever the file's extension.
                        sendIntent.setType("image/jpeg");
                        String assetPath = getPhotoPath(position);
                        if ("" != assetPath) {
                            // Appends the asset path to the app's asset provider authority, for
                            // example ".../FileAssetProvider/<gallery folder>/a.jpg", so receivers
                            // read straight from the assets without a copy.
                            sendIntent.putExtra(Intent.EXTRA_STREAM,
                                    Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/"
                                            .concat(String.valueOf(assetPath))));
                            shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_using));
                        }
                    }
                    if (shareIntent != null) {
                        startActivity(shareIntent);
                    }
                }
                break;
            }
            default: {
                return super.onContextItemSelected(menuItem);
            }
        }
        // Groups 1, 2 and 3 all report the item as handled.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(this.wallpaperReceiver, filter);

        setToolbarTitle(R.string.Photogallery_1625493839_7105dccf10_activity_title);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (null != recyclerView) {

            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // A column is one third of the shorter screen side. On a 1000 x 1800 screen: min(333,
            // 600) = 333, 1000/333 = 3 columns, and since 1000/333.0 ≈ 3.003 is above 3 the count
            // becomes 4, giving a final width of 1000/4 = 250. On a 1080 x 1920 screen it stays at
            // 3 columns of 360.
            columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            spanCount = display.getWidth() / columnWidth;
            // Adjust column width to fill remaining space, if any
            if ((double)spanCount < (double) display.getWidth() / columnWidth)
                spanCount++;
            columnWidth = display.getWidth() / spanCount;

            recyclerView.setHasFixedSize(true);

            switch (layoutType) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    // Span count comes from the calculation above, so thumbnails fill the full
                    // display width.
                    layoutManager = new GridLayoutManager(this, spanCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }

            recyclerView.setLayoutManager(layoutManager);
            // The final column width becomes the thumbnail side, and this activity receives taps
            // through ItemClickListener.
            adapter = new GalleryPagerAdapter(this, columnWidth, this);

            if (layoutType == 1) {
                // Adds a 4.0f spacing between grid cells; the list layout has none.
                recyclerView.addItemDecoration(
                        new GridSpacingDecoration(this,
                                4.0f));
            }

            recyclerView.setAdapter(adapter);
        }

        findViewById(R.id.contentAdLayout);

        // Ads are requested after the grid is set up; onDelayedAdLoad requests them again.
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
        // Pairs with the registration in onCreate; without it the receiver would outlive the
        // activity.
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
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {

        // Code 2 is used by both the direct request and the rationale dialog's request. Results
        // can be empty when the request is interrupted, hence the length check before reading
        // grantResults[0].
        switch (requestCode) {
            case 2: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setWallpaper(this.pendingPosition);
                }
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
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
        // The layout must contain R.id.recycler, or onCreate builds no grid.
        setContentView(R.layout.photo_index_main);
    }
}
