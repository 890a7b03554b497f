/*
 * Shows a grid of photo thumbnails loaded from bundled assets and lets the user open a photo, set
 * it as wallpaper or share it. Tapping a thumbnail starts a detail activity with the position. A
 * long press builds a context menu whose group id names the action and whose item id carries the
 * position, and onContextItemSelected dispatches on both. The wallpaper action checks the
 * storage-write permission first, keeping the position in pendingItemId across the asynchronous
 * prompt. It then either streams the asset to WallpaperManager or copies it into public Pictures,
 * registers it in MediaStore and opens a "set as" chooser. wallpaperPending links the direct
 * wallpaper write to the broadcast receiver registered in onCreate and unregistered in onDestroy.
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

public class Photogallery_1623083780_d98e9d5158 extends AndromoActivity
        implements ItemClickListener
{
    /**
     * Evaluated once when the class loads, and shared by every instance and holder; it gates the
     * wallpaper menu entry, the context-menu listener and both wallpaper methods.
     */
    private static boolean mWallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    /**
     * Never changed in the shown code, so the share entry and share branch are always active.
     */
    private static boolean mShareEnabled = true;
    private static ActivityHelper mToolbarHelper = new ActivityHelper();

    ThumbnailAdapter adapter;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Set to 2 before asking for storage permission; the rationale dialog's OK button reuses it as
     * the request code, which onRequestPermissionsResult matches in its case 2.
     */
    int pendingRequestCode;
    /**
     * The context-menu item id, which is the adapter position, kept so the wallpaper can be set
     * once the permission result arrives.
     */
    private int pendingItemId;
    int selectedIndex = -1;
    private int lastIndex = -1;
    /**
     * Raised just before a wallpaper stream is written so the ACTION_WALLPAPER_CHANGED broadcast
     * that follows shows a success toast; wallpaper changes made by other apps leave it false and
     * stay silent.
     */
    private boolean wallpaperPending = false;

    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();

    /**
     * Inner, not static, so it can read and clear the activity's wallpaperPending flag.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG)
                        .show();
                // Cleared after one toast so a later wallpaper change from elsewhere does not show
                // it again.
                wallpaperPending = false;
            }
        }
    }
    private int thumbnailSize = 0;
    private int columnCount = 0;
    /**
     * Fixed at 1, which selects the grid layout and the spacing decoration in onCreate.
     */
    private int layoutStyle = 1;

    /**
     * Resolves the asset path for a position, picks a free file name in a Pictures subfolder,
     * copies the asset there and asks the media scanner to index it. The destination Uri is built
     * before the copy, so it is returned even when the copy throws; null is returned only for a
     * blank path.
     */
    private Uri copyToGallery(int position, boolean isWallpaper) {
        String path = getPhotoPath(position);

        if (path != "") {
            Uri source = Uri.parse(path);
            if (source != null) {
                String name, extension;

                name = source.getLastPathSegment();
                // The extension keeps its dot, so "cat.png" gives ".png".
                extension = name.substring(name.lastIndexOf("."));

                // Wallpaper copies are renamed "wallpaper" with the original extension, so
                // repeated sets produce wallpaper.png, wallpaper1.png and so on through
                // buildUniqueUri.
                if (isWallpaper) {
                    if (name == null || "".equals(name)) {
                        name = "wallpaper";
                        extension = ".jpg";
                    } else {
                        extension = name.substring(name.lastIndexOf("."));
                        name = "wallpaper";
                    }
                } else {
                    if (name == null || "".equals(name)) {
                        name = "image";
                        extension = ".jpg";
                    }
                }

                File destinationDir;
                // getExternalStoragePublicDirectory exists only from API 8; older builds put
                // together the same Pictures path by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    destinationDir = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES), File.separator + "Buni Projects");
                } else {
                    destinationDir = new File(Environment.getExternalStorageDirectory() + File.separator
                            + "Pictures" + File.separator + "Buni Projects");
                }

                if (!destinationDir.exists()) {
                    destinationDir.mkdirs();
                }

                String basePath = destinationDir.getAbsolutePath();
                if (basePath != null) {
                    basePath = buildUniqueUri(basePath, name, extension);
                }
                Uri destination = null;
                File file = null;
                if (basePath != null) {
                    destination = Uri.parse(basePath);
                    if (destination != null) {
                        file = new File(destination.getPath());
                    }
                }
                if (file != null) {
                    try {
                        // AssetManager.openFd works only for assets stored uncompressed in the
                        // package; otherwise it throws an IOException, which is logged here,
                        // leaving no copy.
                        copyStream(getResources().getAssets().openFd(path), file);
                        // The scan request makes the new file visible to gallery apps and lets
                        // findMediaUri find its row.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destination));
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                return destination;
            }
        }
        return null;
    }

    /**
     * Returns a content Uri for an image file: the id of the MediaStore row whose _data column
     * equals the absolute path, else a newly inserted row holding only that path if the file
     * exists, else null. The chooser in setAsImage needs this content Uri rather than the file
     * Uri.
     */
    private static Uri findMediaUri(Context context, File file) {
        Cursor cursor;
        ContentValues values;
        long id;
        String imagePath = file.getAbsolutePath();
        cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {
                        MediaStore.Images.Media._ID
                    },
                "_data=? ",
                new String[] {
                        imagePath
                    },
                null);

        if (cursor != null && cursor.moveToFirst()) {
            id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            // A row id of 42 yields EXTERNAL_CONTENT_URI followed by "/42".
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));

        } else if (file.exists()) {
            values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, imagePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        } else {
            return null;
        }
    }

    private static String buildUniqueUri(String directory, String name, String extension) {
        File file;
        int num = 0;
        String fullName = name + extension;
        file = new File(directory, fullName);
        while (file.exists()) {
            num++;
            fullName = name + num + extension;
            file = new File(directory, fullName);
        }
        return "file://" + directory + File.separator + fullName;
    }

    /**
     * Copies the asset in 8 KB chunks through buffered streams, logging and rethrowing any
     * IOException, and closes the input and then the output in finally so the file handles are
     * released on both paths.
     */
    private static void copyStream(AssetFileDescriptor source, File destination)
            throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            byte[] buf = new byte[8192];
            in = new BufferedInputStream(source.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(destination));

            int n;
            while ((n = in.read(buf)) != -1) {
                // Only n bytes are written because the last read usually fills just part of the
                // buffer.
                out.write(buf, 0, n);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                throw ex;
            }
        }
    }

    private void setWallpaper(int position) {
        if (mWallpaperEnabled) {
            // Older devices set the wallpaper directly; otherwise go through the "set as" chooser
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
                String path = getPhotoPath(position);
                if (path != "") {
                    try {
                        // Raised before setStream so the broadcast that the change triggers
                        // already sees it true; the catch lowers it again when the asset cannot be
                        // opened.
                        wallpaperPending = true;
                        InputStream in = getResources().getAssets().open(path);
                        WallpaperManager wpm = WallpaperManager.getInstance(this);
                        wpm.setStream(in);
                        getActivityTitleForAnalytics();
                    } catch (IOException ex) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG)
                                .show();
                    }
                }
                // Stops the direct path from also opening the chooser below.
                return;
            }
            setAsImage(position);
        }
    }

    /**
     * Copies the photo into the gallery, resolves its MediaStore Uri and offers it through an
     * ACTION_ATTACH_DATA chooser. The read and write grants let the chosen app open the content
     * Uri, and NEW_TASK starts the chooser in its own task.
     */
    private void setAsImage(int position) {
        if (mWallpaperEnabled) {
            String path= getPhotoPath(position);
            if (path != "") {
                // mWallpaperEnabled is always true at this point, so the copy is saved under the
                // "wallpaper" name.
                Uri uri = copyToGallery(position, mWallpaperEnabled);
                Uri mediaUri = findMediaUri(this, new File(uri.getPath()));

                if (mediaUri != null) {
                    String fileType = "image/*";
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(mediaUri, fileType);
                    intent.putExtra("mimeType", fileType);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try {
                        startActivity(chooserIntent);
                    } catch (ActivityNotFoundException ex) {
                        // When no app can take the chooser intent, a helper fallback is preferred;
                        // without one the asset is streamed straight to WallpaperManager, as in
                        // the direct branch of setWallpaper.
                        if (WallpaperHelper.hasFallback()) {
                            WallpaperHelper.showFallback(this);
                            return;
                        }
                        try {
                            if (path != "") {
                                try {
                                    wallpaperPending = true;
                                    InputStream in = getResources().getAssets().open(path);
                                    WallpaperManager wpm = WallpaperManager.getInstance(this);
                                    wpm.setStream(in);
                                    getActivityTitleForAnalytics();
                                } catch (IOException ioEx) {
                                    wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG)
                                            .show();
                                }
                            }
                        } catch (NullPointerException npe) {
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }


    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1623083780_d98e9d5158_activity_title);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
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
    protected boolean isParentReachable() {
        // Delegates to the shared helper with this activity and the "material" key.
        return mToolbarHelper.isParentReachable(Photogallery_1623083780_d98e9d5158.this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        Resources resources = getResources();
        // The parent activity class names come from a string-array resource rather than code.
        return resources.getStringArray(R.array.activity_000_classes);
    }

    /**
     * The detail class is looked up by name at run time, so the app still runs when it is absent;
     * CLEAR_TOP and the "index_position" extra pass the tapped adapter position to it.
     */
    @Override
    public void onItemClick(int position) {
        try {
            Class<?> activityClass = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1623083780_d98e9d5158_Content");
            Intent intent = new Intent(this, activityClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            ActivityLauncher.launch(this, intent);
        } catch (ClassNotFoundException ex) {
            // Detail activity not present; ignore the click
        }
    }

    private String getPhotoPath(int position) {
        Resources resources = getResources();
        String[] photoFiles = resources.getStringArray(R.array.Photogallery_1623083780_d98e9d5158_photo_files);
        String path = "";
        if (!"".equals(photoFiles[position])) {
            path = "Photogallery_1623083780_d98e9d5158" + "/" + "gallery_38" + "/"
                    + photoFiles[position];
        }
        return path;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);

        setToolbarTitle(R.string.Photogallery_1623083780_d98e9d5158_activity_title);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null) {

            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay();
            // A third of the shorter side. On 1280x720 this is min(426, 240) = 240, giving 1280 /
            // 240 = 5 columns; because 5 < 5.33 the count rises to 6 and the size becomes 1280 / 6
            // = 213, so whole columns fill the width.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);

            columnCount = display.getWidth() / thumbnailSize;
            if ((double) columnCount < ((double) display.getWidth()) / ((double) thumbnailSize)) {
                columnCount++;
            }

            thumbnailSize = display.getWidth() / columnCount;
            recyclerView.setHasFixedSize(true);

            // Style 0 and any unknown value fall back to a single-column list; style 1 uses
            // columnCount columns.
            switch (layoutStyle) {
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

            // The activity serves as the click listener, so tapping a holder reaches onItemClick.
            adapter = new ThumbnailAdapter(this, thumbnailSize, this);

            if (layoutStyle == 1) {
                // Spacing applies only to the grid; a list gets no decoration.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            }

            recyclerView.setAdapter(adapter);
        }

        findViewById(R.id.contentAdLayout);
        AdManager.loadAds();
    }

    /**
     * Ads are requested again when the base class signals a delayed load.
     */
    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        findViewById(R.id.contentAdLayout);
        AdManager.loadAds();
    }

    /**
     * These lifecycle and menu overrides only delegate to the base class.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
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
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Groups match those added in onCreateContextMenu: 1 is wallpaper, 3 is share and 2 is
     * consumed with no action. The item id is the adapter position, and -1, RecyclerView's
     * NO_POSITION, goes to the base class.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id != -1) {
            int groupId = item.getGroupId();
            switch (groupId) {
                case 1:
                    if (mWallpaperEnabled) {
                        pendingRequestCode = 2;
                        pendingItemId = id;
                        // The write permission is needed because the chooser path saves a copy
                        // into public Pictures. Once it is granted the wallpaper is set at once;
                        // otherwise the result arrives through onRequestPermissionsResult.
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                String message = getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Only OK requests the permission; Cancel closes the
                                        // dialog and the wallpaper is not set.
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                ActivityCompat.requestPermissions(Photogallery_1623083780_d98e9d5158.this, new String[] {
                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                }, pendingRequestCode);
                                                break;
                                        }
                                    }
                                };
                                new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
                            } else {
                                ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                            }
                        } else {
                            setWallpaper(pendingItemId);
                        }
                    }
                    return true;
                case 2:
                    return true;
                case 3:
                    if (mShareEnabled) {
                        // Null when the photo entry is blank, in which case nothing is started.
                        Intent shareIntent = mShareEnabled ? getShareIntent(id) : null;
                        if (shareIntent != null) {
                            startActivity(shareIntent);
                        }
                    }
                    return true;
                default:
                    return super.onContextItemSelected(item);
            }
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    /**
     * Builds an ACTION_SEND chooser whose stream is a content Uri made by appending the asset path
     * to the app's FileAssetProvider authority. The MIME type is always image/jpeg whatever the
     * file's extension, and a blank photo entry yields null.
     */
    private Intent getShareIntent(int index) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");

        String path = getPhotoPath(index);
        if (path != "") {
            Uri imageUri = Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/"
                    .concat(String.valueOf(path)));
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            return Intent.createChooser(shareIntent, getString(R.string.share_using));
        }

        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                // An empty results array means the request was cancelled; like a denial, it leaves
                // the wallpaper unset.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                setWallpaper(pendingItemId);
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
        }
    }

    /**
     * Supplies one square thumbnail per entry of photo_index_files, asking the shared ImageCache
     * for each drawable and passing clicks to the listener given by the activity.
     */
    public static final class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder> {
        private final LayoutInflater inflater;
        private ImageCache imageCache = null;
        Resources resources;
        int entriesArrayId = R.array.Photogallery_1623083780_d98e9d5158_photo_index_files;
        String[] photoFiles;
        private int thumbnailSize;
        private ItemClickListener listener;

        public ThumbnailAdapter(Context context, int thumbnailSize, ItemClickListener listener) {
            this.inflater = LayoutInflater.from(context);
            imageCache = ImageCache.getInstance(context);

            this.resources = context.getResources();
            this.photoFiles = resources.getStringArray(entriesArrayId);
            this.thumbnailSize = thumbnailSize;
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public void onBindViewHolder(final ThumbnailViewHolder holder, final int position) {
            if (holder != null) {
                final ImageView thumbnail = holder.thumbnail;
                if (thumbnail != null) {
                    String path = "Photogallery_1623083780_d98e9d5158" + "/" + "gallery_38" + "/"
                            + photoFiles[position];
                    ImageLoadRequest request = new ImageLoadRequest(thumbnail, path);
                    // The tag records which path this reused view is waiting for; it is cleared
                    // when the cache returns a drawable at once.
                    thumbnail.setTag(path);

                    // A null result leaves the image unset here, with the tag still naming the
                    // path the request was made for.
                    final BitmapDrawable drawable = imageCache.loadDrawable(path, request);
                    if (drawable != null) {
                        thumbnail.setImageDrawable(drawable);
                        thumbnail.setTag(null);
                    }
                }
            }
        }

        @Override
        public ThumbnailViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Here is where we inflate the custom layout
            View itemView = LayoutInflater
                    .from(viewGroup.getContext())
                    .inflate(R.layout.index_grid_entry,
                            viewGroup,
                            false);

            // Here we use a ViewHolder which makes view processing easy
            return new ThumbnailViewHolder(itemView, thumbnailSize, listener);
        }

        /**
         * Sizes each thumbnail to a thumbnailSize square, forwards clicks by adapter position and,
         * when either action is enabled, builds the long-press menu.
         */
        public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private ItemClickListener listener;

            public ThumbnailViewHolder(View itemView, int thumbnailSize, ItemClickListener listener) {
                super(itemView);
                this.listener = listener;
                itemView.setOnClickListener(this);
                if (mWallpaperEnabled || mShareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public void onClick(View view) {
                if (listener != null) {
                    final int position = getAdapterPosition();
                    listener.onItemClick(position);
                }
            }

            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                int index = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (mWallpaperEnabled) {
                    // Group 1 marks the wallpaper action and the item id carries the position that
                    // onContextItemSelected reads back.
                    menu.add(1, index, 0, R.string.photo_context_menu_wallpaper);
                }
                if (mShareEnabled) {
                    // Group 3 marks the share action, which onContextItemSelected turns into the
                    // share chooser.
                    menu.add(3, index, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }
}
