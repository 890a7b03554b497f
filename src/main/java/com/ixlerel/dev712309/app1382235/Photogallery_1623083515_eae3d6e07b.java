/*
 * Shows photo thumbnails in a grid or list, opens a detail screen when one is tapped, and offers a
 * long-press menu to set a photo as wallpaper or share it. onCreate sizes the columns from the
 * display and attaches IndexAdapter, whose ThumbnailHolder sends taps to onItemClick and builds
 * the context menu that onContextItemSelected decodes by group id. Setting wallpaper needs
 * write-storage permission first, so the chosen position waits in pendingPosition until the grant
 * arrives or is already present. The asset is then copied to public storage and registered with
 * MediaStore before an ATTACH_DATA chooser opens. A direct WallpaperManager path sets
 * wallpaperPending, and WallpaperReceiver clears it when the system reports the change.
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
import android.widget.AdapterView;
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

public class Photogallery_1623083515_eae3d6e07b extends AndromoActivity
        implements ItemClickListener {

    /**
     * Computed once when the class loads and static so the nested static ThumbnailHolder can read
     * it; it gates the wallpaper menu entry and both wallpaper methods.
     */
    private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    /**
     * Gates the share menu entry and the group-3 branch; nothing here changes it from true.
     */
    private static boolean shareEnabled = true;

    /**
     * Shared by every instance; only isParentReachable uses it.
     */
    private static AndromoActivity.ActivityHelper activityHelper;

    static {
        activityHelper = new AndromoActivity.ActivityHelper();
    }

    protected RecyclerView recyclerView;
    IndexAdapter adapter;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Set to 2 just before a permission request, which is the case onRequestPermissionsResult
     * handles.
     */
    int permissionRequestCode;

    int currentPosition = -1;
    private int initialPosition = -1;
    /**
     * Holds the long-pressed position across the asynchronous permission request, so setWallpaper
     * can run once the grant arrives.
     */
    private int pendingPosition;
    /**
     * Set just before a direct WallpaperManager.setStream call and cleared on IOException or by
     * WallpaperReceiver, so the success toast appears only for wallpapers this screen set.
     */
    private boolean wallpaperPending = false;
    /**
     * A single final instance, so the receiver registered in onCreate is the same object
     * unregistered in onDestroy.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * Filled in by onCreate; see the worked example there.
     */
    private int columnWidth = 0;
    private int columnCount = 0;

    /**
     * Mode of the grid layout.
     * Set to 0 for linear, 1 for grid (2 or more columns).
     */
    private int layoutMode = 1;

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    private Uri exportImageToStorage(int position, boolean isWallpaper) {
        String filePath = getImagePath(position);
        if (filePath == "") {
            return null;
        }

        Uri inUri = Uri.parse(filePath);
        if (inUri == null) {
            return null;
        }

        String fileName = inUri.getLastPathSegment();
        // The extension keeps its dot: "sunset.jpg" gives ".jpg".
        String extension = fileName.substring(fileName.lastIndexOf("."));

        if (isWallpaper) {
            if (fileName == null || "".equals(fileName)) {
                fileName = "wallpaper";
                extension = ".jpg";
            } else {
                extension = fileName.substring(fileName.lastIndexOf("."));
                fileName = "wallpaper";
            }
        } else {
            if (fileName == null || "".equals(fileName)) {
                fileName = "image";
                extension = ".jpg";
            }
        }

        File outPath;
        // On API 8 and later the public Pictures directory comes from the platform call; older
        // versions build the same path by hand under external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            outPath = new File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    File.separator + "Sample Studio");
        } else {
            outPath = new File(
                    Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Sample Studio");
        }

        // Creates the folder and any missing parents on the first export.
        if (!outPath.exists()) {
            outPath.mkdirs();
        }

        // Obtain the path to export file into.
        String path = outPath.getAbsolutePath();
        if (path != null) {
            path = uniqueFileUri(path, fileName, extension);
        }

        Uri outUri = null;
        File outFile = null;
        if (path != null) {
            outUri = Uri.parse(path);
            if (outUri != null) {
                outFile = new File(outUri.getPath());
            }
        }

        if (outFile != null) {
            try {
                // The asset is opened as a file descriptor, and copyStream reads it through
                // createInputStream.
                AssetFileDescriptor afd = getResources().getAssets().openFd(filePath);
                copyStream(afd, outFile);
                // Makes the media scanner index the new file so it appears in the gallery and in
                // MediaStore.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, outUri);
                sendBroadcast(intent);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // If the copy throws, the exception is only printed and outUri is still returned.
        return outUri;
    }

    // Obtain a content URI for the newly generated image file.
    private static Uri findOrInsertMediaUri(Context context, File wallpaperFile) {
        // Looks the file up by its absolute path in the DATA column. An existing row gives a
        // content URI ending in its id, so id 42 gives .../images/media/42. Otherwise, if the file
        // exists, a new row holding just the path is inserted. The result is null when neither
        // applies.
        String path = wallpaperFile.getAbsolutePath();
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.ImageColumns._ID},
                MediaStore.Images.ImageColumns.DATA + "=? ",
                new String[]{path}, null);

        Uri newUri = null;

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            newUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else if (wallpaperFile.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.DATA, path);
            newUri = context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }

        return newUri;
    }

    private static String uniqueFileUri(String directory, String name, String extension) {
        String filename = name + extension;
        int id = 0;
        File file = new File(directory, filename);

        // Don't overwrite existing files.
        while (file.exists()) {
            id++;
            filename = name + id + extension;
            file = new File(directory, filename);
        }

        return "file://" + directory + File.separator + filename;
    }

    /**
     * Copies the asset to dest in 8 KB chunks and closes both streams in finally. Any IOException
     * is printed and then rethrown to the caller.
     */
    private static void copyStream(AssetFileDescriptor afd, File dest) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            byte[] buf = new byte[8192];
            in = new BufferedInputStream(afd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(dest));
            int len = 0;
            // read returns -1 at end of stream; only len bytes are written because the last chunk
            // is usually partial.
            while ((len = in.read(buf)) != -1){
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
     * Looks up the file name at this position in photo_files and prefixes it with the gallery's
     * asset folder. An empty entry comes back as "" so callers can skip it. The position must lie
     * within the array, or the lookup throws ArrayIndexOutOfBoundsException.
     */
    private String getImagePath(int position) {
        String[] files = getResources().getStringArray(R.array.Photogallery_1623083515_eae3d6e07b_photo_files);
        String filePath = files[position];
        if (!"".equals(filePath)) {
            filePath = "Photogallery_1623083515_eae3d6e07b/gallery_17/" + filePath;
        }

        return filePath;
    }

    /**
     * Set the user's wallpaper.
     */

    private void setWallpaper(int position) {
        if (!wallpaperEnabled) {
            return;
        }

        // On API 9 and later, or when WallpaperHelper prefers a chooser, the export-and-chooser
        // path is used; the direct setStream below runs only otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
            setWallpaperViaIntent(position);

            return;
        }

        String imagePath = getImagePath(position);
        if (imagePath == "") {
            return;
        }

        try {
            // Marked pending before setStream, so the ACTION_WALLPAPER_CHANGED broadcast it
            // triggers is recognised by WallpaperReceiver.
            wallpaperPending = true;
            InputStream is = getResources().getAssets().open(imagePath);
            WallpaperManager wpm = WallpaperManager.getInstance(Photogallery_1623083515_eae3d6e07b.this);
            wpm.setStream(is);
            getActivityTitleForAnalytics();
        } catch (IOException e) {
            wallpaperPending = false;
            Toast.makeText(Photogallery_1623083515_eae3d6e07b.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Exports the asset, turns the copy into a MediaStore content URI and offers it through an
     * ATTACH_DATA chooser so the user can pick a wallpaper app. If no activity can handle the
     * chooser, it uses WallpaperHelper's fallback when there is one, and otherwise sets the stream
     * directly.
     */
    private void setWallpaperViaIntent(int position) {
        if (!wallpaperEnabled) {
            return;
        }

        String filePath = getImagePath(position);
        if (filePath == "") {
            return;
        }

        Uri uri;
        // wallpaperEnabled is always true at this point because of the early return, so the copy
        // is named "wallpaper".
        Uri outUri = exportImageToStorage(position, wallpaperEnabled);
        File wallpaperFile = new File(outUri.getPath());

        // A content URI is used rather than the file URI so the read grant below can apply to it;
        // without one the method stops here.
        Uri newUri = findOrInsertMediaUri(this, wallpaperFile);
        if (newUri != null) {
            uri = newUri;
        } else {
            return;
        }

        Intent setWallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
        setWallpaperIntent.setDataAndType(uri, "image/*");
        setWallpaperIntent.putExtra("mimeType", "image/*");
        // The grant flags let whichever app is chosen open the content URI.
        setWallpaperIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent chooserIntent = Intent.createChooser(setWallpaperIntent,
                getString(R.string.set_as_chooser_title));
        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivityTitleForAnalytics();

        try {
            startActivity(chooserIntent);
        } catch (ActivityNotFoundException e) {
            if (WallpaperHelper.hasFallback()) {
                WallpaperHelper.showFallback(this);
            } else try {
                if (filePath != "") {
                    wallpaperPending = true;
                    InputStream is = getResources().getAssets().open(filePath);
                    WallpaperManager wpm = WallpaperManager.getInstance(Photogallery_1623083515_eae3d6e07b.this);
                    wpm.setStream(is);
                    getActivityTitleForAnalytics();
                }
            } catch (IOException IOe) {
                wallpaperPending = false;
                Toast.makeText(Photogallery_1623083515_eae3d6e07b.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();

            } catch (NullPointerException NPe) {

            }
        }
    }

    /**
     * Loads the detail activity class by name and silently does nothing if it is absent. CLEAR_TOP
     * reuses an existing instance on the back stack, and index_position tells it which photo to
     * show.
     */
    @Override
    public final void onItemClick(int position) {
        Class<?> destClass;
        try {
            destClass = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1623083515_eae3d6e07b_Content");
        } catch (ClassNotFoundException classNotFoundException) {
            return;
        }

        final Intent intent = new Intent(this, destClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("index_position", position);
        ActivityLauncher.launch(this, intent);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1623083515_eae3d6e07b_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        // Fixed label reported as this screen's type.
        return "Photo Index";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        // The class names of parent screens come from a string array resource rather than code.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isParentReachable() {
        // Delegates to the shared helper with the "material" style key.
        return activityHelper.isParentReachable(this, "material");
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
     * The menu item id carries the adapter position and the group id carries the action, as set in
     * ThumbnailHolder.onCreateContextMenu: 1 is wallpaper, 3 is share, and 2 is consumed without
     * action. A position of -1, which is RecyclerView's NO_POSITION, equals INVALID_POSITION and
     * falls through to super.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int position = item.getItemId();
        if (position != AdapterView.INVALID_POSITION) {
            switch (item.getGroupId()) {
                case 1:
                    if (wallpaperEnabled) {
                        permissionRequestCode = 2;
                        pendingPosition = position;
                        // With permission already granted the wallpaper is set at once; otherwise
                        // a request is made, after an explanatory dialog if the system says one
                        // should be shown.
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // One listener serves both buttons, and only the positive
                                        // one starts the request, so Cancel simply drops the
                                        // action.
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                ActivityCompat.requestPermissions(Photogallery_1623083515_eae3d6e07b.this,
                                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                        permissionRequestCode);
                                                break;
                                        }
                                    }
                                };
                                String message = getString(R.string.file_save_permission_request);
                                android.support.v7.app.AlertDialog.Builder builder =
                                        new android.support.v7.app.AlertDialog.Builder(this);
                                builder
                                        .setMessage(message)
                                        .setPositiveButton(android.R.string.ok, onClickListener)
                                        .setNegativeButton(android.R.string.cancel, onClickListener)
                                        .create()
                                        .show();
                            } else {
                                ActivityCompat.requestPermissions(this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        permissionRequestCode);
                            }
                        } else {
                            setWallpaper(pendingPosition);
                        }
                    }
                    return true;
                case 2:
                    return true;
                case 3:
                    if (shareEnabled) {
                        Intent intent = null;
                        if (shareEnabled) {
                            intent = new Intent(Intent.ACTION_SEND);
                            // Shares under the image/jpeg type through the app's FileAssetProvider
                            // content URI, with the asset path appended, so no copy to storage is
                            // needed.
                            intent.setType("image/jpeg");

                            String shareFile = getImagePath(position);
                            if (shareFile != "") {
                                // Assumes a JPG/JPEG image.
                                Uri assetsUri = Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/" +
                                        shareFile);
                                intent.putExtra(Intent.EXTRA_STREAM, assetsUri);
                                intent = Intent.createChooser(intent, getString(R.string.share_using));
                            } else {
                                // An empty path leaves no intent, so nothing is launched.
                                intent = null;
                            }
                        }
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                    return true;
            }
        }

        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before anything else so a wallpaper change is caught for the whole life of
        // the activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);

        setToolbarTitle(R.string.Photogallery_1623083515_eae3d6e07b_activity_title);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null) {
            // Calculate column width and total count.
            WindowManager wm = (WindowManager) getSystemService(
                    Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // The base width is a third of the shorter side, and the column count is rounded up so
            // no column is wider than that. On 1080x1920 the base is 360, giving 3 columns of 360.
            // On 1920x1080 it is also 360, but 1920/360 is 5.33, so the count becomes 6 and each
            // column 1920/6 = 320.
            int originalColumnWidth = Math.min(
                    display.getWidth() / 3,
                    display.getHeight() / 3);
            columnCount = display.getWidth() / originalColumnWidth;
            double columnCountDbl = columnCount;
            if (columnCountDbl < ((double) display.getWidth() / (double) originalColumnWidth)) {
                columnCount++;
            }
            columnWidth = display.getWidth() / columnCount;

            recyclerView.setHasFixedSize(true);

            // layoutMode 1 gives a grid with columnCount spans; 0 or any other value gives a
            // single vertical list.
            switch (layoutMode) {
                case 0: // Linear
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1: // Grid
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }

            recyclerView.setLayoutManager(layoutManager);
            adapter = new IndexAdapter(this, columnWidth, this);

            // Spacing between cells is added only in grid mode.
            if (layoutMode == 1) {
                RecyclerView.ItemDecoration itemDecoration =
                        new GridSpacingDecoration(this, 4.0F);
                recyclerView.addItemDecoration(itemDecoration);
            }

            recyclerView.setAdapter(adapter);
        }

        findViewById(R.id.contentAdLayout);
        // Ads are requested at creation and again from onDelayedAdLoad.
        AdManager.loadAds();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        // Content ad.
        findViewById(R.id.contentAdLayout);
        AdManager.loadAds();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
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
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Matches the code stored in permissionRequestCode. An empty grantResults, as when the
            // request is interrupted, does nothing.
            case 2: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setWallpaper(pendingPosition);
                }
                break;
            }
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

    // RecyclerView adapter.
    @SuppressWarnings({"unused"})
    public static final class IndexAdapter
            extends RecyclerView.Adapter {
        // Supplies and caches the thumbnail drawables through ImageCache.getInstance.
        private ImageCache imageLoader = null;
        // Thumbnails come from photo_index_files, while getImagePath reads photo_files, so a
        // position means the same photo only when the two arrays line up entry for entry.
        int arrayResId = R.array.Photogallery_1623083515_eae3d6e07b_photo_index_files;
        String[] photoFiles;
        Resources resources;
        private final LayoutInflater inflater;
        private int thumbnailSize;
        private ItemClickListener clickListener;

        public static final class ThumbnailHolder
                extends RecyclerView.ViewHolder
                implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private ItemClickListener clickListener;

            /**
             * A tap always reaches the listener, but the long-press menu is attached only when
             * wallpaper or share is enabled. The thumbnail is forced to a thumbSize square.
             */
            public ThumbnailHolder(View view, int thumbSize, ItemClickListener listener) {
                super(view);
                this.clickListener = listener;
                view.setOnClickListener(this);

                if (wallpaperEnabled || shareEnabled) {
                    view.setOnCreateContextMenuListener(this);
                }

                thumbnail = (ImageView) view.findViewById(R.id.thumbnail);

                if (thumbnail != null) {
                    LinearLayout.LayoutParams layoutParams =
                            new LinearLayout.LayoutParams(thumbSize, thumbSize);
                    thumbnail.setLayoutParams(layoutParams);
                }
            }

            @Override
            public final void onClick(View v) {
                if (clickListener != null) {
                    // While the holder is being laid out, getAdapterPosition can return
                    // NO_POSITION (-1), which is passed on unchanged.
                    final int itemPosition = getAdapterPosition();
                    clickListener.onItemClick(itemPosition);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v,
                                                  ContextMenu.ContextMenuInfo menuInfo) {
                // Encodes the position as the item id and the action as the group id, which is
                // what onContextItemSelected decodes.
                final int itemPosition = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    menu.add(1, itemPosition, 0,
                            R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(3, itemPosition, 0,
                            R.string.photo_context_menu_share);
                }
            }
        }

        // thumbnailSize is the column width computed in onCreate; the file list is read once here.
        public IndexAdapter(Context context, int thumbnailSize, ItemClickListener listener) {
            this.inflater = LayoutInflater.from(context);
            this.imageLoader = ImageCache.getInstance(context);

            resources = context.getResources();
            photoFiles = resources.getStringArray(arrayResId);

            this.thumbnailSize = thumbnailSize;
            this.clickListener = listener;
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder,
                                           int position) {
            ThumbnailHolder thumbnailHolder = (ThumbnailHolder) holder;
            if (thumbnailHolder == null) {
                return;
            }

            if (thumbnailHolder.thumbnail == null) {
                return;
            }

            // The same asset prefix as getImagePath, but joined with a name from the index array.
            String filePath =
                    "Photogallery_1623083515_eae3d6e07b" + "/gallery_" +
                            "17" + "/" +
                            photoFiles[position];

            ImageLoadRequest loadRequest = new ImageLoadRequest(
                    thumbnailHolder.thumbnail,
                    filePath);
            // The tag records which path this view currently expects, and it is cleared when the
            // cache hands back a drawable straight away.
            thumbnailHolder.thumbnail.setTag(filePath);

            // When this returns null the view keeps its current image and loadRequest carries the
            // view and path.
            BitmapDrawable result = imageLoader.loadDrawable(filePath, loadRequest);

            // Set the BitmapDrawable result if available.
            if (result != null) {
                thumbnailHolder.thumbnail.setImageDrawable(result);
                thumbnailHolder.thumbnail.setTag(null);
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                int viewType) {
            // attachToRoot is false because RecyclerView adds the view itself.
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);
            return new ThumbnailHolder(view, this.thumbnailSize, this.clickListener);
        }
    }

    /**
     * An inner class so it can read and clear the activity's wallpaperPending. Wallpaper changes
     * that this screen did not start produce no toast.
     */
    final class WallpaperReceiver extends BroadcastReceiver {
        private WallpaperReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully,
                        Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }
}
