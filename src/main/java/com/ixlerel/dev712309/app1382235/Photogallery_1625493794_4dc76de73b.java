/*
 * Shows a grid (or list) of photos bundled as app assets, whose file names come from string-array
 * resources, and offers a tap to open a detail activity plus a long-press menu to set a photo as
 * wallpaper or share it. Taps flow from PhotoViewHolder through onItemClick, while menu items
 * carry the adapter position as their item id and are decoded by onContextItemSelected. Setting a
 * wallpaper first checks the storage permission, resuming through onRequestPermissionsResult with
 * pendingPosition. It then either copies the asset into public pictures storage, registers it with
 * the media store and opens a "set as" chooser, or streams the asset straight to WallpaperManager.
 * A receiver registered in onCreate and unregistered in onDestroy shows a toast when a wallpaper
 * change arrives while wallpaperPending is set.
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
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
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

@SuppressWarnings({"FieldCanBeLocal", "SameParameterValue"})
public class Photogallery_1625493794_4dc76de73b extends AndromoActivity implements ItemClickListener {

    // Computed once when the class loads. It gates the context-menu entry and both wallpaper
    // methods, and it is static so the static nested view holder can read it.
    private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    // Together with wallpaperEnabled it decides whether each holder registers a context-menu
    // listener at all.
    private static boolean shareEnabled = true;
    private static ActivityHelper navHelper = new ActivityHelper();

    // Set to REQUEST_SET_WALLPAPER before any permission request, so the rationale dialog's
    // requestPermissions call reports back to the matching branch of onRequestPermissionsResult.
    int pendingRequestCode;
    // Holds the chosen item index while the permission request is outstanding, because
    // onRequestPermissionsResult receives no position of its own.
    private int pendingPosition;
    int lastPosition = -1;
    private int savedIndex = -1;
    // Set to true just before WallpaperManager.setStream and cleared on IOException or by the
    // receiver after its toast. The chooser path never sets it, so no toast follows a change made
    // through the chooser.
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

    // Derived in onCreate from the display size and passed to the adapter, where each thumbnail
    // becomes a columnWidth by columnWidth square.
    private int columnWidth = 0;
    private int spanCount = 0;
    // 1 selects a grid with spacing; 0 or any other value selects a plain vertical list.
    private int layoutType = 1;

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;

    PhotoAdapter adapter;

    // Non-static so it can read and clear the activity's wallpaperPending flag; it receives
    // ACTION_WALLPAPER_CHANGED broadcasts.
    final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                // Cleared so that a later wallpaper change made elsewhere does not repeat the
                // success toast.
                wallpaperPending = false;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any wallpaper action can run, so the change broadcast caused by
        // setStream is not missed.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, intentFilter);
        setToolbarTitle(R.string.Photogallery_1625493794_4dc76de73b_activity_title);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // Starts from a third of the shorter screen side. For 1080x1920 this is min(360, 640)
            // = 360, giving spanCount 1080/360 = 3 and no round-up. For 1200x1000 it is min(400,
            // 333) = 333, giving 1200/333 = 3.
            columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            spanCount = display.getWidth() / columnWidth;
            // Rounds the column count up when the width does not divide evenly. In the 1200x1000
            // case, 3 < 3.6 makes spanCount 4, so the columns come out narrower than the first
            // estimate rather than wider.
            if ((double) spanCount < (double) display.getWidth() / (double) columnWidth)
                spanCount += 1;
            // Recomputed so that spanCount columns fill the width exactly, with leftover pixels
            // dropped. 1200/4 gives 300.
            columnWidth = display.getWidth() / spanCount;

            // The item count comes from a fixed resource array, so content changes never resize
            // the RecyclerView.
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
            }

            recyclerView.setLayoutManager(layoutManager);
            // The activity passes itself as the ItemClickListener, so holder taps end up in
            // onItemClick.
            adapter = new PhotoAdapter(this, columnWidth, this);

            if (layoutType == 1) {
                // Spacing is added only in grid mode, where the decoration separates cells on
                // every side.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            }
            recyclerView.setAdapter(adapter);
        }
        View contentAdLayout = findViewById(R.id.contentAdLayout);
        AdManager.loadAds();
    }

    @Override
    protected void setContentView() {
        // Supplies the layout that holds the recycler view looked up in onCreate.
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        return;
    }

    @Override
    protected boolean isParentReachable() {
        return navHelper.isParentReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        // Class names from this resource array identify the activities that count as parents of
        // this screen.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onItemClick(int position) {
        try {
            // The detail activity is looked up by name at run time. If the class cannot be loaded,
            // the exception is swallowed and the tap does nothing.
            Class<?> photoContentClass = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625493794_4dc76de73b_Content");
            Intent photoContentIntent = new Intent(this, photoContentClass);
            // CLEAR_TOP reuses an existing detail instance in the task instead of stacking another
            // one. The position travels as the "index_position" extra.
            photoContentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            photoContentIntent.putExtra("index_position", position);
            ActivityLauncher.launch(this, photoContentIntent);
        } catch (ClassNotFoundException e) {
        }
    }

    // Reads thumbnail names from the photo_index_files array, while getPhotoPath reads full images
    // from photo_files using the same position. Both arrays must list the same photos in the same
    // order, or a tap or menu action will act on a different image or index past the end.
    public static final class PhotoAdapter extends RecyclerView.Adapter {
        private final LayoutInflater inflater;
        private ImageCache imageLoader = null;
        Resources resources;
        String[] photoFiles;
        private int columnWidth;
        private ItemClickListener clickListener;

        int arrayResId = R.array.Photogallery_1625493794_4dc76de73b_photo_index_files;

        public PhotoAdapter(Context context, int columnWidth, ItemClickListener clickListener) {
            inflater = LayoutInflater.from(context);
            this.imageLoader = ImageCache.getInstance(context);
            this.resources = context.getResources();
            // Loaded once at construction; getItemCount returns its length, so the grid always
            // shows one cell per array entry.
            photoFiles = resources.getStringArray(arrayResId);
            this.columnWidth = columnWidth;
            this.clickListener = clickListener;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflated without attaching to the parent, as RecyclerView requires; the holder then
            // fixes the thumbnail to a square of columnWidth.
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.index_grid_entry, viewGroup, false);
            return new PhotoViewHolder(view, columnWidth, clickListener);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
            if (viewHolder != null && viewHolder.thumbnail != null) {
                // Thumbnails live in the same asset folder that getPhotoPath uses for full images.
                String url = "Photogallery_1625493794_4dc76de73b/gallery_29/" + photoFiles[position];

                ImageLoadRequest request = new ImageLoadRequest(viewHolder.thumbnail, url);
                // The tag records which URL this recycled view is waiting for. When loadDrawable
                // returns a drawable at once, it is applied right away and the tag is cleared; a
                // null result leaves the tag set to url.
                viewHolder.thumbnail.setTag(url);
                BitmapDrawable cachedDrawable = this.imageLoader.loadDrawable(url, request);

                if (cachedDrawable != null) {
                    viewHolder.thumbnail.setImageDrawable(cachedDrawable);
                    viewHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        /**
         * Static, so it reads the outer class's static flags but never the activity instance;
         * clicks reach the activity only through the listener it is given.
         */
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
                                                                                             View.OnCreateContextMenuListener {

            ImageView thumbnail = null;
            private ItemClickListener clickListener;

            public PhotoViewHolder(View view, int columnWidth, ItemClickListener itemClickListener) {
                super(view);
                this.clickListener = itemClickListener;
                view.setOnClickListener(this);
                // With both features off, no context-menu listener is set and a long press shows
                // no menu.
                if (wallpaperEnabled || shareEnabled) {
                    view.setOnCreateContextMenuListener(this);
                }
                thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Gives each cell a square of columnWidth pixels, so three 360-pixel cells
                    // span a 1080-pixel screen.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, columnWidth));
                }
            }

            @Override
            public final void onClick(View view) {
                if (clickListener != null) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder is
                    // unbound or awaiting layout, and that value is passed on unchanged.
                    final int position = getAdapterPosition();
                    clickListener.onItemClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
                // The adapter position becomes the menu item id and the action becomes the group
                // id; onContextItemSelected decodes both and skips an id of -1.
                final int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    menu.add(MENU_GROUP_SET_WALLPAPER, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(MENU_GROUP_SHARE_IMG, position, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }

    private Uri getPhotoUri(int nIndex, boolean bForWallpaper) {
        Uri uresult = null;
        String srcFile = getPhotoPath(nIndex);
        File destFile = null;

        if (srcFile != "") {
            Uri u = Uri.parse(srcFile);

            if (u != null) {
                String filename = u.getLastPathSegment();

                // The extension keeps its leading dot, for example ".jpg", because uniqueFileUri
                // joins name and extension directly.
                String ext = filename.substring(filename.lastIndexOf("."));
                String fn = null;

                if (bForWallpaper) {
                    fn = "wallpaper";

                    if (filename == null || "".equals(filename)) {
                        filename = "wallpaper";
                        ext = ".jpg";
                    } else {
                        ext = filename.substring(filename.lastIndexOf("."));
                        filename = fn;
                    }
                } else {
                    fn = "image";

                    if (filename == null || "".equals(filename)) {
                        filename = fn;
                        ext = ".jpg";
                    }
                }

                File mediaStorageDir = null;

                // From FROYO on, the platform supplies the public pictures directory; older
                // versions build the same path by hand under external storage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Buni Projects"
                    );
                } else {
                    mediaStorageDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Buni Projects"
                    );
                }

                // Creates the folder tree on first use, so the unique-name check and the copy have
                // a directory to work in.
                if (!mediaStorageDir.exists()) {
                    mediaStorageDir.mkdirs();
                }

                String destDir = mediaStorageDir.getAbsolutePath();
                String destPath = null;

                if (destDir != null) {
                    destPath = uniqueFileUri(destDir, filename, ext);
                }

                if (destPath != null) {
                    uresult = Uri.parse(destPath);
                    if (uresult != null) {
                        destFile = new File(uresult.getPath());
                    }
                }

                if (destFile != null) {
                    AssetManager am = getResources().getAssets();
                    try {
                        // openFd fails with an IOException for assets stored compressed in the
                        // package. Any open or copy failure is only logged, and uresult still
                        // holds the destination URI.
                        AssetFileDescriptor assetFileDescriptor = am.openFd(srcFile);
                        copyAsset(assetFileDescriptor, destFile);

                        // The scan broadcast asks the media scanner to index the new file;
                        // findMediaUri later looks for the same path in the media store.
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                uresult);
                        this.sendBroadcast(mediaScanIntent);
                    } catch (IOException e) {
                        // eat this
                        e.printStackTrace();
                    }
                }
            }
        }

        return uresult;
    }

    // Looks up the media-store row whose DATA column equals the file's absolute path and returns
    // its content URI, for example ".../images/media/42" for id 42. If there is no row but the
    // file exists, it inserts one with just the path and returns the new URI. Otherwise it returns
    // null.
    @Nullable
    private static Uri findMediaUri(Context context, File f) {
        String filePath = f.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else {
            if (f.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    private static String uniqueFileUri(String filePath, String fileName, String fileExtension) {
        String name = fileName + fileExtension;
        File file = new File(filePath, name);
        int i = 0;
        while (file.exists()) {
            i++;
            name = fileName + i + fileExtension;
            file = new File(filePath, name);
        }
        return "file://" + filePath + File.separator + name;
    }

    // Streams the asset into destFile through buffered streams in 8 KB chunks until read returns
    // -1. I/O errors are printed and rethrown to the caller, and both streams are closed in
    // finally.
    private static void copyAsset(AssetFileDescriptor assetFileDescriptor, File destFile)
            throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // read this file into InputStream
            inputStream = new BufferedInputStream(assetFileDescriptor.createInputStream());

            // write the inputStream to a FileOutputStream
            outputStream =
                    new BufferedOutputStream(new FileOutputStream(destFile));

            int read = 0;
            byte[] bytes = new byte[1024 * 8];

            while ((read = inputStream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, read);
            }

        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
                if (outputStream != null)
                    outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    @SuppressWarnings("TypeMayBeWeakened")
    private String getPhotoPath(int nIndex) {
        String srcDir = "Photogallery_1625493794_4dc76de73b/gallery_29/";
        String[] assets = getResources().getStringArray(R.array.Photogallery_1625493794_4dc76de73b_photo_files);

        if (!"".equals(assets[nIndex])) {
            return srcDir + assets[nIndex];
        } else
            return "";
    }

    // On GINGERBREAD and later, or when the helper prefers a chooser, this hands off to
    // setWallpaperViaChooser. Otherwise it streams the asset directly into WallpaperManager.
    private void setAsWallpaper(int nIndex) {

        if (!wallpaperEnabled) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
            setWallpaperViaChooser(nIndex);
        } else {
            String asset = getPhotoPath(nIndex);
            if (asset != "") {
                try {
                    // Raised before setStream, so the change broadcast that setStream triggers
                    // finds the flag set and shows the success toast.
                    wallpaperPending = true;
                    AssetManager am = getResources().getAssets();
                    InputStream is = am.open(asset);

                    WallpaperManager.getInstance(this).setStream(is);
                    final String label = getActivityTitleForAnalytics();
                } catch (IOException e) {
                    wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @SuppressWarnings({"deprecation", "ConstantConditions"})
    private void setWallpaperViaChooser(int nIndex) {
        if (!wallpaperEnabled) {
            return;
        }

        Uri fileUri = null;
        String asset = getPhotoPath(nIndex);
        if (asset != "") {
            fileUri = getPhotoUri(nIndex, wallpaperEnabled);

            // Receiving apps get a media-store content URI rather than the file path; without a
            // matching row or file, no chooser is shown.
            Uri wallpaperUri = findMediaUri(this, new File(fileUri.getPath()));
            if (wallpaperUri != null) {
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.setDataAndType(wallpaperUri, "image/*");
                intent.putExtra("mimeType", "image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                // NEW_TASK lets the chooser start as its own task.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                final String label = getActivityTitleForAnalytics();
                try {
                    startActivity(chooser);
                    return;
                } catch (ActivityNotFoundException e) {
                    if (WallpaperHelper.hasFallback()) {
                        WallpaperHelper.showFallback(this);
                        return;
                    }
                    try {

                        if (asset != "") {
                            try {
                                // Same direct route as setAsWallpaper, with the flag raised before
                                // setStream for the receiver's toast.
                                wallpaperPending = true;
                                AssetManager am = getResources().getAssets();
                                InputStream is = am.open(asset);

                                WallpaperManager.getInstance(this).setStream(is);
                                final String label2 = getActivityTitleForAnalytics();
                            } catch (IOException e2) {
                                wallpaperPending = false;
                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (NullPointerException e3) {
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
    protected String getActivityTitleForAnalytics() {
        return getResources().getString(R.string.Photogallery_1625493794_4dc76de73b_activity_title);
    }

    // Group ids tell onContextItemSelected which action a menu item stands for; the item id
    // carries the photo position.
    private static final int MENU_GROUP_SET_WALLPAPER = 1;
    private static final int MENU_GROUP_RESERVED = 2;
    private static final int MENU_GROUP_SHARE_IMG = 3;

    // Shares the value 2 with MENU_GROUP_RESERVED, but the two are used in separate switches and
    // never compared with each other.
    private static final int REQUEST_SET_WALLPAPER = 2;

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The item id is the adapter position set in onCreateContextMenu; -1 means the holder had
        // no position and falls through to super.
        int mnuDataIndex = item.getItemId();
        if (mnuDataIndex != -1) {
            final int position = mnuDataIndex;
            switch (item.getGroupId()) {
                case MENU_GROUP_SET_WALLPAPER:
                    if (wallpaperEnabled) {
                        pendingRequestCode = REQUEST_SET_WALLPAPER;
                        pendingPosition = position;

                        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                        // With the permission already granted, the wallpaper is set at once.
                        // Otherwise the user is asked, after a rationale dialog when the platform
                        // advises one, and onRequestPermissionsResult finishes the job using
                        // pendingPosition.
                        if (result == PackageManager.PERMISSION_GRANTED) {
                            setAsWallpaper(position);
                        } else {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                String message = getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Both buttons share this listener, but only the positive
                                        // one requests the permission, so Cancel just closes the
                                        // dialog.
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            ActivityCompat.requestPermissions(Photogallery_1625493794_4dc76de73b.this,
                                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    pendingRequestCode);
                                        }
                                    }
                                };

                                new android.support.v7.app.AlertDialog.Builder(this)
                                        .setMessage(message)
                                        .setPositiveButton(android.R.string.ok, okListener)
                                        .setNegativeButton(android.R.string.cancel, okListener)
                                        .create().show();
                                return true;
                            } else {
                                ActivityCompat.requestPermissions(this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        REQUEST_SET_WALLPAPER);
                            }
                        }
                    }
                    // The selection is consumed even when wallpaper is disabled or a permission
                    // request is pending.
                    return true;
                case MENU_GROUP_RESERVED:
                    return true;
                case MENU_GROUP_SHARE_IMG: {
                    if (shareEnabled) {
                        final Intent intent = getShareIntent(position);
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }

                    return true;
                }
            }
        }
        return super.onContextItemSelected(item);
    }

    @Nullable
    private Intent getShareIntent(int position) {
        if (shareEnabled) {
            Intent result = new Intent(android.content.Intent.ACTION_SEND);
            result.setType("image/jpeg");
            String asset = getPhotoPath(position);
            if (asset != "") {
                String data = "content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/".concat(String.valueOf(asset));
                result.putExtra(Intent.EXTRA_STREAM, Uri.parse(data));
                return Intent.createChooser(result, getString(R.string.share_using));
            }
        }
        return null;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        View contentAdLayout = findViewById(R.id.contentAdLayout);
        AdManager.loadAds();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SET_WALLPAPER:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(pendingPosition);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
        }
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
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; a receiver still registered when the activity
        // is destroyed is reported as leaked.
        unregisterReceiver(wallpaperReceiver);
    }
}
