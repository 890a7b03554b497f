package com.ixlerel.dev712309.app1382235;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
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
import android.provider.BaseColumns;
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
 * Gallery screen for the bundled photos. Shows them as a grid or list, opens the pager on a tap,
 * and offers "set as wallpaper" and "share" from a long-press context menu.
 */
public class Photogallery_1625505761_b710836056 extends AndromoActivity implements ItemClickListener {

    /**
     * Static, because GalleryViewHolder reads it to decide whether to attach the context menu at
     * all.
     */
    private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled(); // enable/disable "set as wallpaper" functionality
    private static boolean shareEnabled = true; // enable/disable "share" functionality

    protected RecyclerView.LayoutManager layoutManager;
    protected RecyclerView recyclerView;
    GalleryAdapter adapter = null;
    int lastPosition = -1;
    private int savedIndex = -1;
    /**
     * Set just before a wallpaper change this activity starts, and cleared on failure or after the
     * success toast. It lets WallpaperChangeReceiver tell its own changes apart from unrelated
     * broadcasts.
     */
    private boolean wallpaperPending = false;
    /**
     * Registered in onCreate and unregistered in onDestroy; those two calls must stay paired.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
    private int columnWidth = 0;
    private int spanCount = 0;
    private int layoutType = 1; // 1 for grid layout, or 0 for list layout
    /**
     * Read by PermissionRationaleListener when it asks for the permission again, so it must be set
     * before the rationale dialog is shown.
     */
    int pendingRequestCode;

    private static AndromoActivity.ActivityHelper navHelper = new AndromoActivity.ActivityHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // configure wallpaper handling
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);

        int layoutType = this.layoutType; // 1 for grid layout, or 0 for list layout
        setToolbarTitle(R.string.Photogallery_1625505761_b710836056_activity_title);
        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
            // col width is a third of the screen height or width, whichever is smaller
            Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
            //noinspection deprecation
            columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            // derive total grid span count based on result above
            //noinspection deprecation
            spanCount = display.getWidth() / columnWidth;
            // Integer division can leave a gap at the right edge. Example: width 1000 with
            // columnWidth 333 gives 3, but 1000 / 333.0 ≈ 3.003, so spanCount becomes 4 and
            // columnWidth becomes 250.
            if (spanCount < ((double) display.getWidth()) / columnWidth) {
                spanCount++;
            }
            // final column width should result in an integer span (no blank space at right)
            //noinspection deprecation
            columnWidth = display.getWidth() / spanCount;

            // implement the layout type
            recyclerView.setHasFixedSize(true);
            // Only 1 gives a grid; any other value falls through to a list.
            switch (layoutType) {
                case 1:
                    layoutManager = new GridLayoutManager(this, spanCount);
                    break;
                case 0:
                default:
                    layoutManager = new LinearLayoutManager(this);
            }
            recyclerView.setLayoutManager(layoutManager);

            // create and attach the image adapter that creates gallery items
            adapter = new GalleryAdapter(this, columnWidth, Photogallery_1625505761_b710836056.this);
            // Spacing is added for the grid only; list rows get none.
            if (layoutType == 1) {
                // add spacing around grid items
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0f));
            }
            recyclerView.setAdapter(adapter);
        } // end if recyclerView

        findViewById(R.id.contentAdLayout);

        AdManager.loadAds();
    } // end function onCreate


    private Uri copyToPictures(int photoIndex, boolean isWallpaper) {

        String assetPath = getAssetPath(photoIndex);
        if (assetPath == "") {
            return null;
        }
        Uri assetUri = Uri.parse(assetPath);
        String filename = "";
        String extension = "";
        if (assetUri != null) {
            filename = assetUri.getLastPathSegment();
            int extpos = filename.lastIndexOf(".");
            extension = filename.substring(extpos);
            // Wallpaper copies are always named "wallpaper" with the source extension;
            // uniqueFileUrl then adds a number when that name is taken.
            if (isWallpaper) {
                if (filename == null || "".equals(filename)) {
                    filename = "wallpaper";
                    extension = ".jpg";
                } else {
                    extpos = filename.lastIndexOf(".");
                    extension = filename.substring(extpos);
                    filename = "wallpaper";
                }
            } else {
                if (filename == null || "".equals(filename)) {
                    filename = "image";
                    extension = ".jpg";
                }
            }
        } else {
            return null;
        }

        // convenient copy folder is a named subfolder of "<storage>/Pictures"
        File path;
        // getExternalStoragePublicDirectory exists from FROYO on; older devices build the same
        // path by hand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            //noinspection deprecation
            path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Example Studio");
        } else {
            //noinspection deprecation
            path = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Example Studio");
        }
        if (!path.exists()) {
            path.mkdirs();
        }

        // filename toward end of following makes sure our copied file is unique
        String copyPath = path.getAbsolutePath();
        if (copyPath != null) {
            // Example: if "wallpaper.jpg" exists the result ends in "wallpaper1.jpg", and if that
            // exists too, "wallpaper2.jpg".
            copyPath = uniqueFileUrl(copyPath, filename, extension);
        }
        Uri copyUri = null;
        File copyDest = null;
        if (copyPath != null) {
            copyUri = Uri.parse(copyPath);
            if (copyUri != null) {
                copyDest = new File(copyUri.getPath());
            }
        }
        if (copyDest != null) {
            // attempts copy now but won't proceed if there is a problem with source file
            try {
                // openFd throws an IOException for assets stored compressed in the APK. That lands
                // in the catch below, so no scan is requested.
                copyAsset(getResources().getAssets().openFd(assetPath), copyDest);

                // flush image into MediaStore
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, copyUri);
                // The scan is what makes the copy visible to MediaStore, which insertMediaUri
                // looks up by path.
                sendBroadcast(mediaScanIntent);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return copyUri;

    }

    /**
     * Attempt to access or create a Media record for the supplied file.
     * @return url to media item that can be used by intents.
     */
    private static Uri insertMediaUri(Context context, File file) {

        // is file in media db already?
        String imagePath = file.getAbsolutePath();
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{BaseColumns._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{imagePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            // yes, so return existing reference
            int id = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
            Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            return Uri.withAppendedPath(baseUri, String.valueOf(id));
        } else {
            // no, so now attempt to insert to MediaStore
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, imagePath);
                return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }

    }

    /**
     * Ensure unique file based on assumption that file is being placed in a specified destination folder.
     */
    private static String uniqueFileUrl(String path, String name, String extension) {

        String filename = name + extension;
        File file = new File(path, filename);
        int counter = 0;
        while (file.exists()) {
            counter++;
            filename = name + counter + extension;
            file = new File(path, filename);
        }
        return "file://" + path + File.separator + filename;

    }

    /**
     * Copy an asset
     */
    private static void copyAsset(AssetFileDescriptor afd, File outFile) throws IOException {

        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] buffer = new byte[8192];
            inputStream = new BufferedInputStream(afd.createInputStream());
            //noinspection IOResourceOpenedButNotSafelyClosed
            outputStream = new BufferedOutputStream(new FileOutputStream(outFile));
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
            throw ioe;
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

    /**
     * Builds the path relative to the assets root, or returns "" for an empty entry. photoIndex
     * must lie within photo_files. Adapter positions come from photo_index_files, so both arrays
     * must keep the same order and length.
     */
    private String getAssetPath(int photoIndex) {

        String[] fileNames = getResources().getStringArray(R.array.Photogallery_1625505761_b710836056_photo_files);
        String assetName = fileNames[photoIndex];
        if (!"".equals(assetName)) {
            assetName = "Photogallery_1625505761_b710836056" + "/"
                        + "gallery_67" + "/" + fileNames[photoIndex];
            return assetName;
        } else {
            return "";
        }

    }

    /**
     * Sets wallpaper based on provided index in supporting resources.
     */
    private void setWallpaper(int photoIndex) {

        // set the bitmap as the wallpaper
        if (wallpaperEnabled) {
            // From GINGERBREAD on, or when WallpaperHelper blocks direct setting, the system "set
            // as" chooser is used. Only older devices stream the asset into WallpaperManager here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
                launchSetAs(photoIndex);
            } else {
                String assetName = getAssetPath(photoIndex);
                if (assetName != "") {

                    try {

                        // mark a pending change so the receiver can respond to it later
                        wallpaperPending = true;

                        // initiate wallpaper update and notify
                        InputStream is = getResources().getAssets().open(assetName);
                        WallpaperManager manager = WallpaperManager.getInstance(this);
                        manager.setStream(is);
                        getActivityTitleForAnalytics();

                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, getString(R.string.failed_to_set_wallpaper), Toast.LENGTH_LONG).show();
                    }

                }
            } // end if set as wallpaper explicitly supported
        } // end if wallpaperEnabled

    }


    /**
     * Sets wallpaper using 'set as' chooser.
     */
    private void launchSetAs(int photoIndex) {

        if (wallpaperEnabled) {

            String assetName = getAssetPath(photoIndex);
            if (assetName != "") {

                // copy to local storage so device can know about the image for 'set as' functionality
                Uri outputUri = copyToPictures(photoIndex, wallpaperEnabled);
                File file = new File(outputUri.getPath());
                Uri mediaUri = insertMediaUri(this, file);
                if (mediaUri != null) {

                    // craft intent and set as chooser
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(mediaUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // The receiving app gets access to the MediaStore Uri only through these grant
                    // flags.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    getActivityTitleForAnalytics();

                    try {

                        startActivity(chooser);

                    } catch (ActivityNotFoundException e) {
                        // no activity can handle the chooser, so fall back
                        if (WallpaperHelper.hasFallback()) {
                            WallpaperHelper.showFallback(this);
                        } else {
                            try {
                                if (assetName != "") {

                                    try {

                                        // mark a pending change so the receiver can respond to it later
                                        wallpaperPending = true;

                                        // initiate wallpaper update and notify
                                        InputStream is = getResources().getAssets().open(assetName);
                                        WallpaperManager manager = WallpaperManager.getInstance(this);
                                        manager.setStream(is);
                                        getActivityTitleForAnalytics();

                                    } catch (IOException e2) {
                                        wallpaperPending = false;
                                        Toast.makeText(this, getString(R.string.failed_to_set_wallpaper), Toast.LENGTH_LONG).show();
                                    }

                                }
                            } catch (NullPointerException npe) {
                                // ignored
                            }
                        }
                    }

                } // end if non-null mediaUri

            } // end if supplied photo index is valid

        }

    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1625505761_b710836056_activity_title);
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
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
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
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperReceiver);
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
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        return navHelper.isParentReachable(this, "material");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The menu item id carries the adapter position set in onCreateContextMenu, and the group id
     * picks the action: 1 is wallpaper, 3 is share. -1 is RecyclerView.NO_POSITION, meaning the
     * holder was not bound when the menu was built.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {

        // determine selection
        int selectedIndex = item.getItemId();

        // handle selection
        if (selectedIndex != -1) {

            // handle operation according to menu's group
            switch (item.getGroupId()) {

                // set as wallpaper group
                case 1:
                    if (wallpaperEnabled) {

                        // storage permission is needed to copy the image
                        pendingRequestCode = 2;
                        // Kept in a field because the permission result arrives later, in a
                        // separate callback.
                        pendingPosition = selectedIndex;

                        boolean hasWritePermission = android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                        if (!hasWritePermission) {
                            // True only after the user has declined once. The dialog's buttons are
                            // handled by PermissionRationaleListener.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                                // show an explanation to the user before requesting the permission again
                                String message = getString(R.string.file_save_permission_request);
                                PermissionRationaleListener permissionRationaleListener = new PermissionRationaleListener(this);
                                new android.support.v7.app.AlertDialog.Builder(this)
                                        .setMessage(message)
                                        .setPositiveButton(android.R.string.ok, permissionRationaleListener)
                                        .setNegativeButton(android.R.string.cancel, permissionRationaleListener)
                                        .create()
                                        .show();

                            } else {

                                // no explanation needed, we can request the permission.
                                ActivityCompat.requestPermissions(this,
                                        new String[]{
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                                        },
                                        2
                                );

                            }
                        } else {

                            // allow operation immediately if permission exists
                            setWallpaper(pendingPosition);

                        } // end if wallpaper permission check
                    }
                    return true; // return call here to avoid change logic below

                // onCreateContextMenu never adds items in group 2; the selection is consumed
                // without any action.
                case 2:
                    return true;

                // share group
                case 3:

                    if (shareEnabled) {

                        Intent handledIntent = null;
                        Intent shareIntent = null;

                        // handle sharing upon demand
                        if (shareEnabled) {

                            // prepare to share item
                            shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                            // The type is fixed to image/jpeg whatever the asset's extension.
                            shareIntent.setType("image/jpeg");
                            String assetName = getAssetPath(selectedIndex);
                            if (assetName != "") {
                                // The stream Uri is the provider authority followed by the asset's
                                // relative path, the same path getAssetPath builds.
                                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/" + assetName));
                                shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                                handledIntent = shareIntent;
                            }

                        }

                        // launch handled intent if any
                        if (handledIntent != null) {
                            startActivity(handledIntent);
                        }

                    }
                    return true; // return call here to avoid change logic below

                // other groups including default/none
                default:
                    return super.onContextItemSelected(item);

            }

        }

        // return call if selection handling yielded no action
        return super.onContextItemSelected(item);

    }

    private int pendingPosition;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 2) {
            // special handling for wallpaper permission
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // permission was granted
                setWallpaper(pendingPosition);

            }
        } else {
            // all other permission requests use default handling
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    /**
     * Opens the pager activity at the tapped index. position comes straight from
     * getAdapterPosition and can be -1. If the pager class cannot be loaded, the tap is silently
     * ignored.
     */
    @Override
    public void onItemClick(int position) {

        // launch pager along with index of current image
        try {
            Class<?> cls = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625505761_b710836056_Content");
            Intent intent = new Intent(Photogallery_1625505761_b710836056.this, cls);
            // CLEAR_TOP reuses an existing pager instance in the task instead of stacking another
            // one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            ActivityLauncher.launch(Photogallery_1625505761_b710836056.this, intent);
        } catch (ClassNotFoundException e) {
            // target activity not available
        }

    }


    /**
     * Lists the file names from photo_index_files, read once at construction, so the item count
     * never changes afterwards.
     */
    public static final class GalleryAdapter extends RecyclerView.Adapter {

        private final LayoutInflater inflater;
        private ImageCache imageLoader = null;
        int arrayResId = R.array.Photogallery_1625505761_b710836056_photo_index_files;
        String[] photoFiles;
        Resources resources;
        private int thumbnailSize;
        private ItemClickListener itemClickListener;

        public GalleryAdapter(Context context, int thumbnailSize, ItemClickListener itemClickListener) {
            this.inflater = LayoutInflater.from(context);
            imageLoader = ImageCache.getInstance(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(arrayResId);
            this.thumbnailSize = thumbnailSize;
            this.itemClickListener = itemClickListener;
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // retrieve view stubs from the holder for the position given
            GalleryViewHolder myHolder = (GalleryViewHolder) holder;

            if (myHolder != null && myHolder.thumbnail != null) {

                // Instantiate an image loading task and set it up to update the view upon completion
                String assetName = "Photogallery_1625505761_b710836056/gallery_67/" + photoFiles[position];
                ImageLoadRequest loaderTask = new ImageLoadRequest(myHolder.thumbnail, assetName);

                // initiate loading
                myHolder.thumbnail.setTag(assetName);
                BitmapDrawable cachedDrawable = imageLoader.loadDrawable(assetName, loaderTask);

                // show the image right away if it is already cached
                if (cachedDrawable != null) {
                    myHolder.thumbnail.setImageDrawable(cachedDrawable);
                    myHolder.thumbnail.setTag(null);
                }

            } // end if ImageView item fields valid

        } // end function onBindViewHolder



        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.index_grid_entry, viewGroup, false);
            return new GalleryViewHolder(view, thumbnailSize, itemClickListener);
        }


        /**
         * Square thumbnail sized to the column width. Taps go to the ItemClickListener, and a
         * context menu is attached only when wallpaper or share is enabled.
         */
        public static final class GalleryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

            ImageView thumbnail = null;
            private ItemClickListener clickListener;

            public GalleryViewHolder(View itemView, int imageWidth, ItemClickListener clickListener) {

                super(itemView);
                this.clickListener = clickListener;

                // listen for clicks anywhere in our card
                itemView.setOnClickListener(this);

                // respond to long click if wallpaper or share operations enabled
                if (wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }

                thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // LinearLayout.LayoutParams assumes the thumbnail's parent in index_grid_entry
                    // is a LinearLayout.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageWidth));
                }

            }

            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    int position = getAdapterPosition(); // gets item position
                    clickListener.onItemClick(position);
                }
            }

            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // menu item ids carry the adapter position of the item
                int currentPosition = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    // Group ids 1 and 3 must match the cases in onContextItemSelected.
                    menu.add(1, currentPosition, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(3, currentPosition, 0, R.string.photo_context_menu_share);
                }
            }

        }

    } // end class GalleryAdapter


    /**
     * Responds to wallpaper change, if any
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context intentContext, Intent wallpaperChangedIntent) {
            if (wallpaperPending) {
                Toast.makeText(intentContext, getString(R.string.wallpaper_set_successfully), Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

} // end class Photogallery_1625505761_b710836056
