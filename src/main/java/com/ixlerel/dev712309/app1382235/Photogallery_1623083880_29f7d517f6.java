/*
 * Shows the bundled asset photos as a grid or list, opens a detail screen on tap, and offers a
 * long-press menu to set a photo as wallpaper or to share it. onCreate sizes square thumbnails
 * from the display width and attaches PhotoAdapter, whose view holders report taps through
 * onItemClick and build the context menu whose group ids onContextItemSelected dispatches on.
 * Setting a wallpaper first checks the storage permission, then either opens a "Set as" chooser on
 * a copy exported to the public Pictures folder and registered in MediaStore, or streams the asset
 * into WallpaperManager. The isSettingWallpaper flag is shared with WallpaperReceiver, which shows
 * a success toast only when a wallpaper change arrives while the flag is set.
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
import java.io.OutputStream;

public class Photogallery_1623083880_29f7d517f6 extends AndromoActivity implements ItemClickListener {

    /**
     * Computed once when the class loads; the view holder reads it to decide whether to offer the
     * wallpaper menu entry, and both wallpaper methods return early when it is false.
     */
    private static boolean allowSetWallpaper = !FeatureFlags.isWallpaperDisabled();
    private static boolean allowShare = true;
    private static AndromoActivity.ActivityHelper helper = new AndromoActivity.ActivityHelper();
    int selectedPosition = -1;
    /**
     * Adapter position of the photo chosen for wallpaper, kept across the asynchronous permission
     * request so onRequestPermissionsResult can resume with the same photo.
     */
    private int pendingItemId;
    private int pendingPosition = -1;
    /**
     * Set to 2 before asking for storage access; the rationale dialog's listener reads it, and
     * onRequestPermissionsResult matches 2 as the wallpaper request.
     */
    int permissionRequestCode;
    /**
     * Raised just before a wallpaper is written and lowered on failure or once WallpaperReceiver
     * has shown its toast, so wallpaper changes made elsewhere produce no toast.
     */
    private boolean isSettingWallpaper = false;
    /**
     * The same instance is registered in onCreate and unregistered in onDestroy, which is why it
     * is final.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    PhotoAdapter adapter;
    /**
     * Both values are derived in onCreate from the display size; the thumbnail size ends up as the
     * display width divided by the column count.
     */
    private int thumbnailSize = 0;
    private int columnCount = 0;
    // 0: linear list, 1: grid
    private int layoutMode = 1;

    private Uri exportPhotoFile(int position, boolean isWallpaper) {

        String filePath = getPhotoPath(position);
        Uri photoUri = null;
        File photoFile = null;

        if (filePath != "") {
            photoUri = Uri.parse(filePath);
            if (photoUri != null) {
                String filename = photoUri.getLastPathSegment();
                // The extension keeps its dot, so "sunset.png" gives ".png".
                String extension = filename.substring(filename.lastIndexOf("."));

                // Wallpaper exports keep the extension but replace the base name, so repeated
                // exports become wallpaper.png, wallpaper1.png and so on.
                if (isWallpaper) {
                    if (filename != null && !"".equals(filename)) {
                        extension = filename.substring(filename.lastIndexOf("."));
                        filename = "wallpaper";
                    } else {
                        filename = "wallpaper";
                        extension = ".jpg";
                    }
                } else {
                    if (filename == null || "".equals(filename)) {
                        filename = "image";
                        extension = ".jpg";
                    }
                }

                File folder = null;
                // From API 8 the public Pictures directory is used; older releases build the same
                // Pictures path from the storage root by hand.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
                    folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Sample Gallery");
                } else {
                    folder =
                            new File(Environment.getExternalStorageDirectory() + File.separator
                                    + "Pictures" + File.separator + "Sample Gallery");
                }

                if (!folder.exists()) {
                    folder.mkdirs();
                }

                String uristr = folder.getAbsolutePath();
                if (uristr != null) {
                    uristr = uniqueFileName(uristr, filename, extension);
                }
                if (uristr != null) {
                    photoUri = Uri.parse(uristr);
                    if (photoUri != null) {
                        photoFile = new File(photoUri.getPath());
                    }
                } else {
                    photoUri = null;
                }
                if (photoFile != null) {
                    try {
                        // AssetManager.openFd only works for assets stored uncompressed in the
                        // package; the scan broadcast afterwards makes the new copy visible to
                        // other apps.
                        copyAssetToFile(getResources().getAssets().openFd(filePath), photoFile);
                        Intent intent =
                                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        photoUri);
                        sendBroadcast(intent);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return photoUri;
    }

    /**
     * Returns a content URI for the image: the row whose DATA column equals the file's absolute
     * path, with its _ID appended to the external images URI. When no row exists it inserts one
     * holding only the path, or returns null if the file is missing.
     */
    private static Uri getMediaStoreUri(Context context, File file) {

        // Look up an existing MediaStore entry for the file, or insert one
        String path = file.getAbsolutePath();

        Cursor c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID},
                MediaStore.Images.ImageColumns.DATA + "=? ",
                new String[]{path}, null);

        if (c != null && c.moveToFirst()) {
            int id = c.getInt(c.getColumnIndex(MediaStore.Images.ImageColumns._ID));
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else {
            // Check the file
            if (!file.exists())
                return null;
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.DATA, path);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    private static String uniqueFileName(String filePath, String filename,
                                         String extension) {
        String fn = filename + extension;
        File file = new File(filePath, fn);
        int modifier = 0;
        while (file.exists()) {
            modifier++;
            fn = filename + modifier + extension;
            file = new File(filePath, fn);
        }
        filePath = "file://" + filePath + File.separator + fn;
        return filePath;
    }

    /**
     * Streams the asset into the destination file in 8 KiB chunks. IOExceptions are printed and
     * rethrown to the caller, and both streams are closed in the finally block.
     */
    private static void copyAssetToFile(final AssetFileDescriptor src, final File dst) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            byte[] buf = new byte[8192];
            in = new BufferedInputStream(src.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(dst));

            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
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
     * Looks up the index in the photo_files array and prefixes the asset folder, giving a path
     * such as the folder path plus "/name.jpg". An empty entry yields "", and an index outside the
     * array throws.
     */
    private String getPhotoPath(int index) {
        String photoPath = "";
        String path = "Photogallery_1623083880_29f7d517f6/gallery_46";
        Resources res = getResources();
        String[] photoFiles = res.getStringArray(R.array.Photogallery_1623083880_29f7d517f6_photo_files);
        // Positions come from the adapter, which lists the photo_index_files array, so both arrays
        // are read with the same index.
        photoPath = photoFiles[index];
        return !"".equals(photoPath) ? path + "/" + photoPath : "";
    }

    private void setWallpaper(int position) {
        if (!allowSetWallpaper) {
            return;
        }
        // From Gingerbread on, or when WallpaperHelper.prefersChooser() holds, the choice is handed to a "Set
        // as" chooser. Otherwise the asset is streamed straight into WallpaperManager.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
            setAsWallpaper(position);
        } else {
            String filePath = getPhotoPath(position);
            if (filePath != "") {
                try {
                    // The flag is raised before setStream so the WALLPAPER_CHANGED broadcast
                    // triggered by the write shows the success toast.
                    isSettingWallpaper = true;
                    InputStream is = getResources().getAssets().open(filePath);
                    WallpaperManager wm = WallpaperManager.getInstance(this);
                    wm.setStream(is);
                    getActivityTitleForAnalytics();
                } catch (IOException e) {
                    isSettingWallpaper = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Exports a "wallpaper" copy of the asset, resolves its MediaStore URI, and offers it through
     * an ACTION_ATTACH_DATA chooser with read and write grants. If no activity can handle the
     * chooser, it uses WallpaperHelper's fallback when one exists, otherwise it streams the asset
     * straight into WallpaperManager.
     */
    private void setAsWallpaper(int position) {

        if (!allowSetWallpaper) {
            return;
        }

        final String filePath = getPhotoPath(position);
        if (filePath != "") {

            // allowSetWallpaper is true here because of the guard above, so the export always
            // takes the wallpaper naming.
            Uri photoUri = exportPhotoFile(position, allowSetWallpaper);
            File photoFile = new File(photoUri.getPath());
            Uri mediaStoreUri = getMediaStoreUri(this, photoFile);
            if (mediaStoreUri != null) {
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.setDataAndType(mediaStoreUri, "image/*");
                intent.putExtra("mimeType", "image/*");
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                // NEW_TASK lets the chooser start as its own task rather than inside this
                // activity's stack.
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivityTitleForAnalytics();
                try {
                    startActivity(chooserIntent);
                } catch (ActivityNotFoundException ex) {
                    if (WallpaperHelper.hasFallback()) {
                        WallpaperHelper.showFallback(this);
                        return;
                    }
                    try {
                        if (filePath != "") {
                            try {
                                isSettingWallpaper = true;
                                InputStream is = getResources().getAssets().open(filePath);
                                WallpaperManager wm = WallpaperManager.getInstance(this);
                                wm.setStream(is);
                                getActivityTitleForAnalytics();
                            } catch (IOException e) {
                                isSettingWallpaper = false;
                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (NullPointerException ignore) {
                    }
                }
            }
        }
    }

    /**
     * Resolves the detail activity by class name at runtime and passes the tapped position as
     * "index_position". CLEAR_TOP reuses an existing instance of that activity in the stack, and
     * if the class cannot be found the tap does nothing.
     */
    @Override
    public void onItemClick(int position) {
        try {
            String clsName = "com.ixlerel.dev712309.app1382235.Photogallery_1623083880_29f7d517f6_Content";
            Class<?> cls = Class.forName(clsName);
            Intent intent = new Intent(this, cls);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            ActivityLauncher.launch(this, intent);
        } catch (ClassNotFoundException ignore) {
        }
    }

    /**
     * The item id carries the adapter position and the group id selects the action, both set in
     * onCreateContextMenu: 1 sets the wallpaper, 3 shares, and 2 is consumed with no action. An id
     * of -1 is passed to the superclass.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == -1) {
            return super.onContextItemSelected(item);
        }
        int groupId = item.getGroupId();
        switch (groupId) {
            case 1:
                if (allowSetWallpaper) {
                    permissionRequestCode = 2;
                    pendingItemId = id;
                    // With permission already granted the wallpaper is set immediately; otherwise
                    // the request is made, either after a rationale dialog or directly, and
                    // resumes in onRequestPermissionsResult.
                    if (android.support.v4.content.ContextCompat.checkSelfPermission(this,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            String message = getString(R.string.file_save_permission_request);
                            // Both dialog buttons share this listener, but only the positive
                            // button starts the permission request.
                            DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                                public final void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        ActivityCompat.requestPermissions(Photogallery_1623083880_29f7d517f6.this,
                                                new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                permissionRequestCode);
                                    }
                                }
                            };
                            new android.support.v7.app.AlertDialog.Builder(this)
                                    .setMessage(message)
                                    .setPositiveButton(android.R.string.ok, clickListener)
                                    .setNegativeButton(android.R.string.cancel, clickListener)
                                    .create()
                                    .show();
                        } else {
                            ActivityCompat.requestPermissions(this,
                                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    2);
                        }
                    } else {
                        setWallpaper(pendingItemId);
                    }
                }
                return true;
            case 3:
                if (allowShare) {
                    Intent chooserIntent = null;
                    if (allowShare) {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/jpeg");
                        // The asset path is appended to the app's asset provider authority, so
                        // other apps read the photo through that provider. The type is always
                        // image/jpeg, and an empty path starts no chooser but still consumes the
                        // menu item.
                        String filePath = getPhotoPath(id);
                        if (filePath != "") {
                            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/".concat(String.valueOf(filePath))));
                            chooserIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                        }
                    }
                    if (chooserIntent != null) {
                        startActivity(chooserIntent);
                    }
                }
                return true;
            case 2:
                return true;
        }

        return super.onContextItemSelected(item);
    }

    /**
     * Registers the wallpaper receiver first, then sizes thumbnails so that a whole number of
     * square cells exactly fills the display width.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);

        setToolbarTitle(R.string.Photogallery_1623083880_29f7d517f6_activity_title);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null) {

            WindowManager windowManager =
                    (WindowManager)getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();

            // Calculate ideal thumbnail size
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            // Calculate number of columns required for grid view and...
            // ... use the number of columns to calculate the grid element width
            columnCount = ((display.getWidth()) / thumbnailSize);
            if (columnCount < (double) (display.getWidth()) / (double) (thumbnailSize)) {
                columnCount++;
            }
            thumbnailSize = (display.getWidth()) / columnCount;

            recyclerView.setHasFixedSize(true);

            // layoutMode 1 gives a grid with columnCount spans; 0 and any other value give a
            // vertical list.
            switch (layoutMode) {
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

            adapter = new PhotoAdapter(this, thumbnailSize, this);

            if (layoutMode == 1) {
                // The spacing decoration is added only in grid mode.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            }

            recyclerView.setAdapter(adapter);
        }

        findViewById(R.id.contentAdLayout);
        // Ads load once on creation and again from onDelayedAdLoad.
        AdManager.loadAds();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        findViewById(R.id.contentAdLayout);
        AdManager.loadAds();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver lives exactly as long as the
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
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2:
                // Only the first result is checked because a single permission was requested; on
                // denial nothing happens and the pending position is left as it was.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setWallpaper(pendingItemId);
                }
                break;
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
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1623083880_29f7d517f6_activity_title);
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
        // The parent class names come from a string array resource instead of from code.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        // Delegates to the shared static helper, passing the theme name "material".
        return helper.isParentReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    /**
     * Creates one cell per entry in photo_index_files. Each bind builds the asset path for its
     * position and asks the shared ImageCache for the thumbnail.
     */
    public final static class PhotoAdapter extends RecyclerView.Adapter {

        private final LayoutInflater inflater;
        private ImageCache imageCache = null;
        Resources res;
        int arrayResId = R.array.Photogallery_1623083880_29f7d517f6_photo_index_files;
        String[] photoFiles;
        private int thumbSize;
        private ItemClickListener clickListener;

        public PhotoAdapter(Context context, int tSize, ItemClickListener listener) {
            inflater = LayoutInflater.from(context);
            this.imageCache = ImageCache.getInstance(context);
            res = context.getResources();
            photoFiles = res.getStringArray(arrayResId);
            thumbSize = tSize;
            clickListener = listener;
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ImageLoadRequest imageLoadRequest;

            PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
            if (holder != null && holder.thumbnail != null) {

                StringBuilder strBuilder = new StringBuilder();
                strBuilder.append("Photogallery_1623083880_29f7d517f6/");
                strBuilder.append("gallery_46");
                strBuilder.append("/");
                strBuilder.append(photoFiles[position]);
                String filePath = strBuilder.toString();
                imageLoadRequest = new ImageLoadRequest(holder.thumbnail, filePath);
                // The tag records the path the view was bound to. It is cleared when the cache
                // returns a drawable right away; when loadDrawable returns null the tag stays set,
                // and the ImageLoadRequest built above holds the view.
                holder.thumbnail.setTag(filePath);

                BitmapDrawable bitmapDrawable = imageCache.loadDrawable(filePath, imageLoadRequest);
                if (bitmapDrawable != null) {
                    holder.thumbnail.setImageDrawable(bitmapDrawable);
                    holder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
            // The same grid-entry layout is inflated in both list and grid modes; the holder sets
            // its square size.
            final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.index_grid_entry, viewGroup, false);
            return new PhotoViewHolder(view, thumbSize, clickListener);
        }

        /**
         * Forwards taps to the listener by adapter position and builds the wallpaper and share
         * context menu. The menu listener is attached only when at least one of the two actions is
         * allowed.
         */
        public final static class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

            ImageView thumbnail = null;
            private ItemClickListener listener;

            public PhotoViewHolder(View v, int thumbSize, ItemClickListener clickListener) {
                super(v);
                this.listener = clickListener;
                v.setOnClickListener(this);
                if (allowSetWallpaper || allowShare) {
                    v.setOnCreateContextMenuListener(this);
                }
                thumbnail = (ImageView) v.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Set the thumbnail size
                    LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(thumbSize, thumbSize);
                    thumbnail.setLayoutParams(llParams);
                }
            }

            @Override
            public final void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition returns -1 when the holder is no longer bound to an item,
                    // and that value is passed on unchanged.
                    final int position = getAdapterPosition();
                    listener.onItemClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (allowSetWallpaper) {
                    // The position becomes the menu item id and the group id encodes the action;
                    // both must match the cases in onContextItemSelected.
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (allowShare) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }

    /**
     * Listens for ACTION_WALLPAPER_CHANGED and clears the activity's isSettingWallpaper flag after
     * showing the toast, so each wallpaper set by this screen produces one toast.
     */
    final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (isSettingWallpaper) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                isSettingWallpaper = false;
            }
        }
    }
}
