/*
 * Shows the app's bundled asset photos as a scrolling grid or list, opens a detail screen when a
 * photo is tapped, and offers a long-press menu to set a photo as wallpaper or share it.
 * Thumbnails come from one string array and full-size names from another, matched by position
 * under the same asset folder. For wallpaper, a storage permission check comes first; the chosen
 * position is stored so a later permission grant can finish the action. The photo is then either
 * streamed straight to the WallpaperManager or copied into the public Pictures folder, registered
 * with MediaStore and handed to a "set as" chooser. A receiver registered in onCreate and removed
 * in onDestroy shows a success toast only when a direct set is pending.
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
 * Implements ItemClickListener so the activity itself is handed to the adapter and receives taps
 * on grid cells.
 */
public class Photogallery_1625504938_e1a60649cc extends AndromoActivity implements ItemClickListener {

    /**
     * These are static because the static nested PhotoViewHolder reads them. Wallpaper is off
     * whenever FeatureFlags.isWallpaperDisabled() is true.
     */
    private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    /**
     * Starts true and gates both the share menu entry and getShareIntent.
     */
    private static boolean shareEnabled = true;
    /**
     * Static helper that isParentReachable asks about up-navigation.
     */
    private static final AndromoActivity.ActivityHelper navHelper = new AndromoActivity.ActivityHelper();

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    PhotoAdapter adapter;
    /**
     * Set to 2 before asking for storage permission; the rationale dialog's OK handler reads it as
     * its request code, and onRequestPermissionsResult acts only on code 2.
     */
    int pendingRequestCode;

    /**
     * Adapter position of the photo whose wallpaper action is waiting for a permission result.
     */
    private int pendingPosition;
    int lastPosition = -1;
    private int savedIndex = -1;
    /**
     * True from just before a direct WallpaperManager.setStream call until the next
     * wallpaper-changed broadcast, so the receiver toasts only for changes this activity started.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();

    /**
     * Both values are computed from the display size in onCreate; columnWidth becomes the square
     * thumbnail edge and spanCount the grid column count.
     */
    private int columnWidth = 0;
    private int spanCount = 0;
    /**
     * 1 selects a GridLayoutManager with spacing decoration; 0 or any other value selects a
     * vertical list.
     */
    private int layoutType = 1;

    private Uri copyPhotoToPictures(int position, boolean isWallpaper) {
        final String assetPath = getPhotoPath(position);
        if (assetPath == "")
            return null;

        // Build destination path
        Uri destinationUri = null;
        String destinationUrl = null;
        File destinationFile = null;

        Uri uri = Uri.parse(assetPath);
        if (uri == null) return destinationUri;

        String filename = uri.getLastPathSegment();
        String basename = filename;
        // The extension keeps its dot, so "sunset.jpg" gives ".jpg".
        String extension = filename.substring(filename.lastIndexOf("."));

        // Wallpaper copies are renamed to "wallpaper" plus the original extension, so repeated
        // copies become wallpaper.jpg, wallpaper1.jpg and so on, instead of piling up under photo
        // names.
        if (isWallpaper) {
            basename = "wallpaper";
            if (filename == null || "".equals(filename))
                extension = ".jpg";
            else
                extension = filename.substring(filename.lastIndexOf("."));
        } else {
            if (filename == null || "".equals(filename)) {
                basename = "image";
                extension = ".jpg";
            }
        }

        File directory;
        // FROYO and later ask the platform for the public Pictures directory; older builds
        // assemble the same subfolder under the external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            directory = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), File.separator + "Example Studio");
        } else {
            final String safeDir = File.separator + "Pictures" + File.separator + "Example Studio";
            directory = new File(Environment.getExternalStorageDirectory() + safeDir);
        }

        // If not existing, we'll create our folder here
        if (!directory.exists())
            directory.mkdirs();

        // Generate unique file name and file location
        String path = directory.getAbsolutePath();
        // The directory and base name go through buildUniqueFileUrl, so an existing file is never
        // overwritten by name.
        if (path != null)
            destinationUrl = buildUniqueFileUrl(path, basename, extension);

        if (destinationUrl != null) {
            destinationUri = Uri.parse(destinationUrl);
            if (destinationUri != null)
                destinationFile = new File(destinationUri.getPath());
        }

        if (destinationFile != null) {
            try {
                AssetFileDescriptor assetDescriptor = getResources().getAssets().openFd(assetPath);
                copyAssetToFile(assetDescriptor, destinationFile);
                // Scanning the new file adds it to MediaStore, where findMediaUri looks it up by
                // path afterwards.
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                mediaScanIntent.setData(destinationUri);
                sendBroadcast(mediaScanIntent);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return destinationUri;
    }

    /**
     * Returns a content Uri for an image file. It first queries MediaStore for a row whose DATA
     * column equals the absolute path and builds EXTERNAL_CONTENT_URI/<id> from it. If there is no
     * row but the file exists, it inserts a row holding only the path and returns the inserted
     * Uri. Otherwise it returns null.
     */
    private static Uri findMediaUri(Context context, File imageFile) {
        final String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{ MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{ filePath }, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            return Uri.withAppendedPath(baseUri, String.valueOf(id));
        } else {
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    private static String buildUniqueFileUrl(String directory, String filename, String extension) {
        String newFullName = filename + extension;
        File newFile = new File(directory, newFullName);

        int n = 0;
        while (newFile.exists()) {
            n++;
            newFullName = filename + n + extension;
            newFile = new File(directory, newFullName);
        }

        return "file://" + directory + File.separator + newFullName;
    }

    /**
     * Copies the asset bytes into dstFile in 8 KB chunks. Both streams are closed in the finally
     * block, and closing the buffered output flushes its last chunk. IOExceptions are printed and
     * rethrown so the caller's catch skips the media scan.
     */
    private static void copyAssetToFile(AssetFileDescriptor srcAssetDescriptor, File dstFile) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] buffer = new byte[8192];
            inputStream = new BufferedInputStream(srcAssetDescriptor.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(dstFile));
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Binds the thumbnail names from the index-files array, so the item count equals that array's
     * length. Positions line up with the full-size photo-files array read by getPhotoPath.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

        String[] photoFiles;
        Resources resources;
        int arrayResId = R.array.Photogallery_1625504938_e1a60649cc_photo_index_files;
        private final LayoutInflater inflater;
        private ImageCache imageLoader = null;
        private int thumbnailSize;
        private ItemClickListener itemClickListener;

        public PhotoAdapter(Context context, int imageThumbSize, ItemClickListener itemClickListener) {
            inflater = LayoutInflater.from(context);
            imageLoader = ImageCache.getInstance(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(arrayResId);
            thumbnailSize = imageThumbSize;
            this.itemClickListener = itemClickListener;
        }

        @Override
        public final PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoViewHolder(itemView, thumbnailSize, itemClickListener);
        }

        @Override
        public final void onBindViewHolder(PhotoViewHolder holder, int position) {
            PhotoViewHolder thisVh = holder;
            if (thisVh != null && thisVh.imageView != null) {
                // Thumbnails live under the same asset folder as the full-size photos, only with
                // names from the index array.
                final String photoPath = "Photogallery_1625504938_e1a60649cc/gallery_55/" + photoFiles[position];

                ImageLoadRequest photoRequest = new ImageLoadRequest(thisVh.imageView, photoPath);
                // The view is tagged with its path before the cache is asked. When the cache
                // returns a drawable at once, it is shown and the tag cleared; otherwise the image
                // is left to photoRequest, which holds this view and path.
                thisVh.imageView.setTag(photoPath);
                BitmapDrawable staticImage = imageLoader.loadDrawable(photoPath, photoRequest);
                if (staticImage != null) {
                    thisVh.imageView.setImageDrawable(staticImage);
                    thisVh.imageView.setTag(null);
                }
            }
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        /**
         * Receives item clicks and long-press menus. The thumbnail is forced to a square of
         * thumbnailSize pixels so every grid cell matches the computed column width.
         */
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

            ImageView imageView = null;
            private ItemClickListener clickListener;

            public PhotoViewHolder(View itemView, int thumbnailSize, ItemClickListener itemClickListener) {
                super(itemView);

                clickListener = itemClickListener;
                itemView.setOnClickListener(this);
                // The context menu listener is attached only when at least one menu action is
                // enabled, so a long press never opens an empty menu.
                if (wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }

                imageView = (ImageView) itemView.findViewById(R.id.thumbnail);
                if (imageView != null) {
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public final void onClick(View v) {
                if (clickListener != null) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the item left the
                    // adapter before the click; the value is passed on unchanged.
                    int pos = getAdapterPosition();
                    clickListener.onItemClick(pos);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu contextMenu, View v, ContextMenu.ContextMenuInfo contextMenuInfo) {
                final int position = getAdapterPosition();
                contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
                // The item id carries the adapter position and the group id selects the action (1
                // wallpaper, 3 share); onContextItemSelected decodes both.
                if (wallpaperEnabled)
                    contextMenu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                if (shareEnabled)
                    contextMenu.add(3, position, 0, R.string.photo_context_menu_share);
            }
        }
    }

    /**
     * Returns the asset path of the full-size photo at this position, or "" when that array entry
     * is empty. The position must be within the photo-files array, or the array access throws.
     */
    private String getPhotoPath(int position) {
        String path = "";
        String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1625504938_e1a60649cc_photo_files);
        if (!"".equals(photoFiles[position]))
            path = "Photogallery_1625504938_e1a60649cc/gallery_55/" + photoFiles[position];
        return path;
    }

    /**
     * Below GINGERBREAD, unless WallpaperHelper prefers a chooser, the asset is streamed straight
     * into the WallpaperManager. In every other case the copy-and-chooser route is used.
     */
    private void setAsWallpaper(int position) {
        if (!wallpaperEnabled) return;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
            final String photoFile = getPhotoPath(position);

            if (photoFile != "") {
                InputStream inputStream = null;
                try {
                    // Set before setStream so the broadcast that follows a successful change
                    // triggers the success toast; cleared on failure so a later unrelated change
                    // does not.
                    wallpaperPending = true;
                    inputStream = getResources().getAssets().open(photoFile);
                    WallpaperManager.getInstance(this).setStream(inputStream);
                    this.getActivityTitleForAnalytics();

                } catch (IOException e) {
                    wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }

        } else {
            setAsWallpaperWithChooser(position);
        }
    }

    /**
     * Copies the photo to shared storage, gets its MediaStore Uri and offers it to any app
     * handling ACTION_ATTACH_DATA. If no activity can handle the chooser, it uses
     * WallpaperHelper's fallback when one exists, or else sets the wallpaper directly as the
     * old-platform path does.
     */
    private void setAsWallpaperWithChooser(int position) {
        if (!wallpaperEnabled) return;

        final String photoPath = getPhotoPath(position);
        if (photoPath == "")
            return;

        // Copy image to Pictures directory
        final Uri imageUri = copyPhotoToPictures(position, wallpaperEnabled);
        final Uri media = findMediaUri(this, new File(imageUri.getPath()));
        if (media == null)
            return;

        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.setDataAndType(media, "image/*");
        intent.putExtra("mimeType", "image/*");
        // The grant flags give the receiving app access to the MediaStore Uri for this request.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
        // NEW_TASK lets the chooser start from this activity as its own task.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.getActivityTitleForAnalytics();

        try {
            startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            // Order of fallbacks: helper-supplied fallback first, then a direct setStream of the
            // asset.
            if (WallpaperHelper.hasFallback()) {
                WallpaperHelper.showFallback(this);
            } else {
                try {
                    if (photoPath != "") {
                        InputStream inputStream = null;
                        try {
                            wallpaperPending = true;
                            inputStream = getResources().getAssets().open(photoPath);
                            WallpaperManager.getInstance(this).setStream(inputStream);
                            this.getActivityTitleForAnalytics();
                        } catch (IOException exc) {
                            wallpaperPending = false;
                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                } catch (NullPointerException exc) {
                    // Ignored
                }
            }
        }
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        // Up-navigation reachability is decided by the shared helper for the "material" style.
        return navHelper.isParentReachable(this, "material");
    }
    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }
    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }
    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1625504938_e1a60649cc_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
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
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, ifilter);
        setToolbarTitle(R.string.Photogallery_1625504938_e1a60649cc_activity_title);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null) {

            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // Cells are at most a third of the shorter screen side, and the column count is
            // rounded up to fill the width. Example 1000x1600: min(333,533)=333, span=1000/333=3,
            // and 3 < 3.003 raises it to 4, so columnWidth=1000/4=250. On 1080x1920: 360, span 3
            // exactly, width stays 360.
            columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            spanCount = (display.getWidth() / columnWidth);
            if (spanCount < (display.getWidth()) / (double)columnWidth) {
                spanCount++;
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
            // The final column width becomes the thumbnail edge, and this activity receives item
            // taps.
            adapter = new PhotoAdapter(this, columnWidth, this);
            if (layoutType == 1)
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            recyclerView.setAdapter(adapter);
        }

        findViewById(R.id.contentAdLayout);
        AdManager.loadAds();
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
        unregisterReceiver(wallpaperReceiver);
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
    public boolean onContextItemSelected(MenuItem item) {
        // Item ids are adapter positions set in onCreateContextMenu; -1 (no position) is passed to
        // the superclass untouched.
        int position = item.getItemId();
        if (position == -1)
            return super.onContextItemSelected(item);

        switch (item.getGroupId()) {
            case 1: {
                if (wallpaperEnabled) {
                    pendingRequestCode = 2;
                    // The position is saved so onRequestPermissionsResult can finish the wallpaper
                    // action after the user answers.
                    pendingPosition = position;

                    // Without storage permission, a rationale dialog is shown when Android
                    // suggests one, and only its OK button requests the permission; Cancel drops
                    // the action. Otherwise the permission is requested directly with code 2. With
                    // permission already granted, the wallpaper is set at once.
                    if (android.support.v4.content.ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            String permissionMessage = getString(R.string.file_save_permission_request);
                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE)
                                        ActivityCompat.requestPermissions(Photogallery_1625504938_e1a60649cc.this,
                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, pendingRequestCode);
                                }
                            };
                            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                            builder.setMessage(permissionMessage)
                                    .setPositiveButton(android.R.string.ok, listener)
                                    .setNegativeButton(android.R.string.cancel, listener)
                                    .create()
                                    .show();
                        } else {
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                        }
                    } else {
                        setAsWallpaper(pendingPosition);
                    }
                }
                break;
            }
            case 2:
                // Group 2 is consumed with no action.
                break;
            case 3: {
                if (shareEnabled) {
                    Intent intent = shareEnabled ? getShareIntent(position) : null;
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
                break;
            }
            default:
                return super.onContextItemSelected(item);
        }
        // Handled groups return true so the menu event goes no further.
        return true;
    }

    @Override
    public final void onItemClick(final int index) {
        try {
            final String className = "com.ixlerel.dev712309.app1382235.Photogallery_1625504938_e1a60649cc_Content";
            Class contentClass = Class.forName(className);
            final Intent intent = new Intent(this, contentClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", index);
            ActivityLauncher.launch(this, intent);
        } catch (ClassNotFoundException e) {
            // Ignored when the content class is missing
        }
    }

    /**
     * Builds a share chooser for an ACTION_SEND intent whose stream is a content Uri: the app's
     * asset provider authority followed by the asset path. The type is always image/jpeg whatever
     * the file extension. Returns null when sharing is off or the photo entry is empty.
     */
    private Intent getShareIntent(int position) {
        if (!shareEnabled)
            return null;

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");

        String photoPath = getPhotoPath(position);
        Intent shareIntent = null;
        if (photoPath != "") {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/" + photoPath));
            shareIntent = Intent.createChooser(intent, getString(R.string.share_using));
        }
        return shareIntent;
    }

    /**
     * Inner, non-static class so it can read and clear the activity's wallpaperPending flag; each
     * pending direct set produces at most one toast.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }

    }

    /**
     * Only code 2 is handled here: the wallpaper action for pendingPosition runs when the first
     * result is a grant. A denial or an empty result array (a cancelled request) drops it. Other
     * codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(pendingPosition);
                }
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode,
                        permissions, grantResults);
            }
        }
    }
}
