/*
 * Shows a grid of bundled photo assets, opens a detail screen at the tapped index, and offers a
 * long-press menu to set a photo as wallpaper or share it. onCreate sizes square columns from the
 * display and builds an adapter that reads file names from a string array and loads thumbnails
 * through a shared image cache. A wallpaper request first passes a storage-permission check, and
 * the chosen position is kept in a field so onRequestPermissionsResult can resume it. The
 * wallpaper step either copies the asset to public storage and offers a set-as chooser, or streams
 * the asset straight into WallpaperManager, and a receiver shows a toast when the system reports
 * the change.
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
import android.widget.ListView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Photogallery_1625505769_d50e710309 extends AndromoActivity implements ItemClickListener {

    /**
     * True XOR the flag is simply the flag negated. The field is static so the nested view holder
     * can read it when it builds the context menu.
     */
    private static boolean wallpaperEnabled = true ^ FeatureFlags.isWallpaperDisabled();
    private static boolean shareEnabled = true;
    protected RecyclerView recyclerView;
    private static AndromoActivity.ActivityHelper navigationHelper = new AndromoActivity.ActivityHelper();
    PhotoAdapter adapter;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Set to 2 before the rationale dialog is shown, because the dialog's listener reads this
     * field later when the user presses OK.
     */
    int permissionRequestCode;
    private int savedPosition = -1;
    /**
     * Set just before a direct setStream call and cleared by the receiver, so the success toast
     * appears only for wallpaper changes this activity started.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    private int columnWidth = 0;
    private int columnCount = 0;
    /**
     * 1 selects a grid with spacing decoration, and 0 or any other value selects a vertical list.
     */
    private int layoutType = 1;
    /**
     * Adapter position whose wallpaper entry was picked, held across the asynchronous permission
     * request.
     */
    private int selectedPosition;
    int defaultPosition = -1;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it hears WALLPAPER_CHANGED only
     * while the activity exists.
     */
    final class WallpaperReceiver extends BroadcastReceiver {
        private WallpaperReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Every wallpaper change fires while the receiver is registered, including changes
            // made by other apps, so the pending flag filters out changes this activity did not
            // start.
            if (Photogallery_1625505769_d50e710309.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Photogallery_1625505769_d50e710309.this.wallpaperPending = false;
            }
        }
    }

    /**
     * The item count is the length of the index string array, and each item's asset path is a
     * fixed folder prefix plus that array's entry. The context-menu actions resolve the same
     * position through getPhotoPath, which reads a separate array.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {
        private ImageCache imageCache = null;
        int arrayResId = R.array.Photogallery_1625505769_d50e710309_photo_index_files;
        private final LayoutInflater inflater;
        String[] photoFiles;
        Resources resources;
        private int thumbnailSize;
        private ItemClickListener clickListener;

        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private ItemClickListener clickListener;

            public PhotoViewHolder(View itemView, int width, ItemClickListener callback) {
                super(itemView);
                this.clickListener = callback;
                itemView.setOnClickListener(this);
                // The context-menu listener is attached only when at least one menu action is
                // enabled, and shareEnabled is a constant true here.
                if (Photogallery_1625505769_d50e710309.wallpaperEnabled || Photogallery_1625505769_d50e710309.shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                this.thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
                if (this.thumbnail != null) {
                    // Width is used for both sides, so every thumbnail is a square sized to one
                    // grid column.
                    this.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(width, width));
                }
            }

            @Override
            public final void onClick(View view) {
                if (this.clickListener != null) {
                    // getAdapterPosition can return NO_POSITION (-1) while the adapter is
                    // updating, and that value is passed on unchanged.
                    this.clickListener.onItemClick(getAdapterPosition());
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu contextMenu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // The adapter position becomes the menu item id, and onContextItemSelected reads
                // it back with getItemId. Group 1 means wallpaper and group 3 means share.
                int id = getAdapterPosition();
                contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
                if (Photogallery_1625505769_d50e710309.wallpaperEnabled) {
                    contextMenu.add(1, id, 0, R.string.photo_context_menu_wallpaper);
                }
                if (Photogallery_1625505769_d50e710309.shareEnabled) {
                    contextMenu.add(3, id, 0, R.string.photo_context_menu_share);
                }
            }
        }

        public PhotoAdapter(Context context, int columnWidth, ItemClickListener callback) {
            this.inflater = LayoutInflater.from(context);
            this.imageCache = ImageCache.getInstance(context);
            this.resources = context.getResources();
            // File names are read once here, and later changes to the array are not seen by this
            // adapter instance.
            this.photoFiles = this.resources.getStringArray(this.arrayResId);
            this.thumbnailSize = columnWidth;
            this.clickListener = callback;
        }

        @Override
        public final int getItemCount() {
            return this.photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PhotoViewHolder vh = (PhotoViewHolder) holder;
            if (vh != null && vh.thumbnail != null) {
                // The tag records which path was requested for this view. It is cleared only when
                // the cache returns a drawable at once, and otherwise stays set while the load
                // request holds the view and path.
                String assetPathname = "Photogallery_1625505769_d50e710309/gallery_68/" + this.photoFiles[position];
                ImageLoadRequest imageLoadRequest = new ImageLoadRequest(vh.thumbnail, assetPathname);
                vh.thumbnail.setTag(assetPathname);
                BitmapDrawable bitmapDrawable = this.imageCache.loadDrawable(assetPathname, imageLoadRequest);
                if (bitmapDrawable != null) {
                    vh.thumbnail.setImageDrawable(bitmapDrawable);
                    vh.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is inflated with the thumbnail size fixed when the adapter was built, not
            // with the current parent width.
            return new PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false), this.thumbnailSize, this.clickListener);
        }
    }

    /**
     * Opens the detail activity, found by class name, with the tapped index in the index_position
     * extra. CLEAR_TOP reuses an instance already on the back stack, and if the class cannot be
     * found the tap does nothing.
     */
    @Override
    public final void onItemClick(int position) {
            try {
                Intent contentIntent = new Intent(this, Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625505769_d50e710309_Content"));
                contentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                contentIntent.putExtra("index_position", position);
                ActivityLauncher.launch(this, contentIntent);
            } catch (ClassNotFoundException e) {
            }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1625505769_d50e710309_activity_title);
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
    protected boolean isParentReachable() {
        return navigationHelper.isParentReachable(this, "material");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The item id is the adapter position set in onCreateContextMenu, and INVALID_POSITION is
        // -1.
        if (id != ListView.INVALID_POSITION) {
            Intent shareIntent;
            switch (item.getGroupId()) {
                case 1:
                    if (wallpaperEnabled) {
                        // Request code 2 must match the case handled in
                        // onRequestPermissionsResult.
                        this.permissionRequestCode = 2;
                        this.selectedPosition = id;
                        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                            // When a rationale is due, a dialog is shown first. OK requests the
                            // permission, Cancel does nothing, and both buttons share one
                            // listener.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                                DialogInterface.OnClickListener permissionListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialog, int which) {
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            ActivityCompat.requestPermissions(Photogallery_1625505769_d50e710309.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, permissionRequestCode);
                                        }
                                    }
                                };
                                new android.support.v7.app.AlertDialog.Builder(this).setMessage(getString(R.string.file_save_permission_request)).setPositiveButton(android.R.string.ok, permissionListener).setNegativeButton(android.R.string.cancel, permissionListener).create().show();
                                break;
                            }
                            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
                            break;
                        }
                        // The permission is already granted, so the wallpaper flow starts at once
                        // without a round trip.
                        setAsWallpaper(this.selectedPosition);
                        break;
                    }
                    break;
                // Group 2 has no action but is still reported as handled.
                case 2:
                    break;
                case 3:
                    if (shareEnabled) {
                        if (shareEnabled) {
                            shareIntent = new Intent("android.intent.action.SEND");
                            shareIntent.setType("image/jpeg");
                            // An empty string means the array entry for this position is blank, in
                            // which case no share intent is built.
                            String photoPath = getPhotoPath(id);
                            if (photoPath != "") {
                                // The asset-relative path is appended to the app's file-asset
                                // content provider URI, so the receiving app reads the image
                                // through that provider.
                                shareIntent.putExtra("android.intent.extra.STREAM", Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/".concat(String.valueOf(photoPath))));
                                shareIntent =  Intent.createChooser(shareIntent, getString(R.string.share_using));
                            } else {
                                shareIntent = null;
                            }
                        } else {
                            shareIntent = null;
                        }
                        if (shareIntent != null) {
                            startActivity(shareIntent);
                        }
                        break;
                    }
                    break;
                default:
                    return super.onContextItemSelected(item);
            }
            // Groups 1, 2 and 3 all end here and consume the selection, even when their action is
            // disabled.
            return true;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration happens in onCreate so the receiver's lifetime matches the unregister call
        // in onDestroy.
        registerReceiver(this.wallpaperReceiver, new IntentFilter("android.intent.action.WALLPAPER_CHANGED"));

        setToolbarTitle(R.string.Photogallery_1625505769_d50e710309_activity_title);

        this.recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (this.recyclerView != null) {
            Display display = ((WindowManager) getSystemService("window")).getDefaultDisplay();
            // Base column width is a third of the shorter display side. On 1080x1920:
            // min(360,640)=360, 1080/360=3 columns, no round-up, width 360. On 1080x1000:
            // min(360,333)=333, 1080/333=3, and 3 is less than 3.24 so there are 4 columns, giving
            // a width of 1080/4=270.
            int minLength = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            this.columnWidth = minLength;
            this.columnCount = display.getWidth() / minLength;
            if (((double) this.columnCount) < (((double) display.getWidth()) / ((double) this.columnWidth))) {
                this.columnCount++;
            }
            // Recomputing the width from the final count makes the columns fill the display width,
            // up to integer remainder.
            this.columnWidth = display.getWidth() / this.columnCount;
            this.recyclerView.setHasFixedSize(true);
            switch (this.layoutType) {
                case 0:
                    this.layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    this.layoutManager = new GridLayoutManager(this, this.columnCount);
                    break;
                default:
                    this.layoutManager = new LinearLayoutManager(this);
                    break;
            }
            this.recyclerView.setLayoutManager(this.layoutManager);
            this.adapter = new PhotoAdapter(this, this.columnWidth, this);
            if (this.layoutType == 1) {
                // Spacing decoration is added only in grid mode, where items sit side by side.
                this.recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0f));
            }
            this.recyclerView.setAdapter(this.adapter);
        }

        findViewById(R.id.contentAdLayout);
        AdManager.loadAds();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy pairs with the registerReceiver call in onCreate.
        unregisterReceiver(this.wallpaperReceiver);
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                // An empty result array means the request was interrupted, so nothing happens. On
                // grant, the position stored before the request is reused.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(this.selectedPosition);
                    return;
                }
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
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

    private Uri saveWallpaperImage(int position, boolean isWallpaper) {
        String assetPathname = getPhotoPath(position);
        File file = null;
        // getPhotoPath returns the empty-string literal for a blank entry, so comparing against it
        // here skips blank entries.
        if (assetPathname != "") {
            Uri assetUri = Uri.parse(assetPathname);
            if (assetUri != null) {
                String assetFilename = assetUri.getLastPathSegment();
                String assetExtension = assetFilename.substring(assetFilename.lastIndexOf("."));
                File directory;
                if (isWallpaper) {
                    if (assetFilename == null || "".equals(assetFilename)) {
                        assetFilename = "wallpaper";
                        assetExtension = ".jpg";
                    } else {
                        assetExtension = assetFilename.substring(assetFilename.lastIndexOf("."));
                        assetFilename = "wallpaper";
                    }
                } else if (assetFilename == null || "".equals(assetFilename)) {
                    assetFilename = "image";
                    assetExtension = ".jpg";
                }
                // FROYO and later use the public Pictures directory API, and older builds assemble
                // the same location by hand under external storage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Sample Studio");
                } else {
                    directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Sample Studio");
                }
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                String path = directory.getAbsolutePath();
                if (path != null) {
                 path = buildUniqueFileUri(path, assetFilename, assetExtension);
                }
                Uri uriPath = path != null ? Uri.parse(path) : null;
                if (uriPath != null) {
                    file = new File(uriPath.getPath());
                }
                if (file != null) {
                    try {
                        // An IOException from the copy is only printed, so the URI below is still
                        // returned when the copy fails.
                        copyAssetToFile(getResources().getAssets().openFd(assetPathname), file);
                        // The scan asks for the new file to be indexed in MediaStore, which
                        // getMediaUri queries next.
                        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uriPath));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return uriPath;
            }
        }
        return null;
    }

    /**
     * Returns the asset path under the gallery folder, or the empty string when the entry at this
     * position is blank. Callers compare the result against "".
     */
    private String getPhotoPath(int position) {
        String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1625505769_d50e710309_photo_files);
        if (!"".equals(photoFiles[position])) {
            return "Photogallery_1625505769_d50e710309/gallery_68/" + photoFiles[position];
        }
        return "";
    }

    /**
     * The chooser flow runs on GINGERBREAD and later, or when the helper prefers it. The direct
     * stream path runs only on older builds that do not.
     */
    private void setAsWallpaper(int position) {
        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
                launchSetAsIntent(position);
                return;
            }
            String assetPathname = getPhotoPath(position);
            if (assetPathname != "") {
                try {
                    // The flag is raised before setStream so the broadcast it triggers finds it
                    // set, and it is lowered again if opening or setting fails.
                    this.wallpaperPending = true;
                    InputStream inputStream = getResources().getAssets().open(assetPathname);
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                    wallpaperManager.setStream(inputStream);
                    getActivityTitleForAnalytics();
                } catch (IOException e) {
                    this.wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        }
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
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        findViewById(R.id.contentAdLayout);
        AdManager.loadAds();
    }

    /**
     * Saves a copy of the photo, resolves a MediaStore content URI for it, and offers an
     * ATTACH_DATA chooser with read and write grants. If no activity can handle the intent, it
     * shows the helper's fallback or streams the asset directly into WallpaperManager.
     */
    private void launchSetAsIntent(int position) {
        if (wallpaperEnabled) {
            String assetPathname = getPhotoPath(position);
            if (assetPathname != "") {
                // wallpaperEnabled is already known to be true here, so the copy is always named
                // "wallpaper" plus the original extension.
                Uri savedUri = saveWallpaperImage(position, wallpaperEnabled);
                String path = savedUri.getPath();
                Uri mediaUri = getMediaUri(this, new File(path));
                if (mediaUri != null) {
                    Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                    intent.setDataAndType(mediaUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // NEW_TASK lets the chooser start in its own task.
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try {
                        this.startActivity(chooserIntent);
                    } catch (ActivityNotFoundException e) {
                        if (WallpaperHelper.hasFallback()) {
                            WallpaperHelper.showFallback(this);
                        } else {
                            try {
                                if (assetPathname != "") {
                                    try {
                                        // This repeats the direct path from setAsWallpaper,
                                        // including the pending flag, so the receiver can still
                                        // confirm success.
                                        this.wallpaperPending = true;
                                        InputStream inputStream = getResources().getAssets().open(assetPathname);
                                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                                        wallpaperManager.setStream(inputStream);
                                        getActivityTitleForAnalytics();
                                    } catch (IOException e2) {
                                        this.wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException e3) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up the file's MediaStore row by its _data path. For id 42 it returns
     * EXTERNAL_CONTENT_URI/42. If no row exists but the file does, it inserts a row with just the
     * path and returns the new URI, and otherwise it returns null.
     */
    private static Uri getMediaUri(Context context, File imageFile) {
        Uri uri = null;
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            return Uri.withAppendedPath(baseUri, String.valueOf(id));
        } else if (imageFile.exists()) {
            ContentValues values = new ContentValues();
            values.put("_data", filePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            return uri;
        }
    }

    private static String buildUniqueFileUri(String dirFilePath, String baseFileName, String fileSuffix) {
        int suffixNum = 0;
        String newFileName = baseFileName + fileSuffix;
        File testFile = new File(dirFilePath, newFileName);
        while (testFile.exists()) {
            suffixNum++;
            newFileName = baseFileName + suffixNum + fileSuffix;
            testFile = new File(dirFilePath, newFileName);
        }
        return "file://" + dirFilePath + File.separator + newFileName;
    }

    /**
     * Streams the asset into the target file through an 8 KB buffer until read returns -1. Errors
     * are printed and rethrown, and both streams are closed in the finally block.
     */
    private static void copyAssetToFile(AssetFileDescriptor inputAssetFd, File targetFile) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            byte[] buf = new byte[8192];
            in = new BufferedInputStream(inputAssetFd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(targetFile));
            while (true) {
                int bytesRead = in.read(buf);
                if (bytesRead == -1) {
                    break;
                }
                // Only bytesRead bytes are written, since the last read usually fills just part of
                // the buffer.
                out.write(buf, 0, bytesRead);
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
            } catch (IOException e2) {
                e2.printStackTrace();
                throw e2;
            }
        }
    }
}
