/*
 * Shows the app's bundled photos as a grid of square thumbnails that fills the display width.
 * Tapping a thumbnail opens a content screen, and long-pressing it offers to set the photo as
 * wallpaper or to share it. GalleryAdapter turns thumbnail file names into asset paths for
 * ImageCache, and each ThumbnailViewHolder sends taps back and builds the long-press menu. In that
 * menu the group id picks the action and the item id carries the adapter position. A wallpaper
 * request first passes a storage-permission check, with the position kept in pendingPosition until
 * the grant arrives; then either the asset is copied to the public pictures folder and offered to
 * a system "set as" chooser, or it is streamed straight into WallpaperManager. wallpaperPending
 * links that call to a receiver registered in onCreate and unregistered in onDestroy, which shows
 * a toast when the wallpaper changes.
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

/**
 * The activity passes itself as the ItemClickListener for the adapter, so thumbnail taps arrive in
 * onItemClick below.
 */
public class Photogallery_1625505948_eca25928f6 extends AndromoActivity implements ItemClickListener {
//region Fields
    private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    private static boolean shareEnabled = true;

    GalleryAdapter adapter;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;

    /**
     * Shared by every instance of this activity; here it is used only to decide whether the parent
     * screen is reachable.
     */
    private static AndromoActivity.ActivityHelper navigationHelper = new AndromoActivity.ActivityHelper();

    int lastIndex = -1;

    /**
     * Set to 2 before a storage-permission request so that onRequestPermissionsResult can
     * recognise the answer under its case 2.
     */
    int pendingRequestCode;
    private int pendingIndex = -1;
    /**
     * Keeps the adapter position chosen for wallpaper while the permission dialog is open;
     * onRequestPermissionsResult reads it back.
     */
    private int pendingPosition;
    /**
     * True only between starting WallpaperManager.setStream and either its failure or the
     * receiver's toast, so wallpaper changes not started here produce no toast.
     */
    private boolean wallpaperPending = false;

    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();

    /**
     * Side length in pixels of each square thumbnail, worked out in onCreate from the display
     * size.
     */
    private int columnWidth = 0;
    private int columnCount = 0;
    /**
     * Any value other than 0 or 1 falls back to a list layout in onCreate.
     */
    private int layoutMode = 1; //0 for list, 1 for grid
//endregion Fields
//region Inner classes
    public Photogallery_1625505948_eca25928f6() {
        super();
    }
//region Adapter
    public final static class GalleryAdapter extends RecyclerView.Adapter {
        private final LayoutInflater inflater;
        private ImageCache imageLoader = null;
        Resources resources;
        String[] photoNames;
        /**
         * Lists the thumbnail file names. Its positions must line up with the photo_files array used
         * by getPhotoPath.
         */
        int arrayResId = R.array.Photogallery_1625505948_eca25928f6_photo_index_files;
        private int columnWidth;
        private ItemClickListener itemClickListener;

        /**
         * imgDimens is the edge length given to every thumbnail; clickListener is handed to each
         * view holder, which checks it for null before use.
         */
        public GalleryAdapter(Context context, int imgDimens, ItemClickListener clickListener) {
            super();

            inflater = LayoutInflater.from(context);
            imageLoader = ImageCache.getInstance(context);
            resources = context.getResources();
            photoNames = resources.getStringArray(arrayResId);

            columnWidth = imgDimens;
            itemClickListener = clickListener;
        }


        @Override
        public final int getItemCount() {
            // An empty thumbnail array gives an empty grid.
            return photoNames.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Photogallery_1625505948_eca25928f6.GalleryAdapter.ThumbnailViewHolder viewHolder = (Photogallery_1625505948_eca25928f6.GalleryAdapter.ThumbnailViewHolder) holder;

            // Guards against an entry layout without a thumbnail view, in which case the cell
            // stays blank.
            if ((viewHolder != null) && (viewHolder.thumbnail != null)) {
                // The path is relative to the assets root; for example, the name a.jpg becomes
                // Photogallery_1625505948_eca25928f6/gallery_76/a.jpg.
                String assetName = "Photogallery_1625505948_eca25928f6/gallery_76/" + photoNames[position];
                ImageLoadRequest request = new ImageLoadRequest(viewHolder.thumbnail, assetName);
                // The tag names the asset this view now waits for. It is cleared only when the
                // cache returns a drawable right away; otherwise it keeps the asset name.
                viewHolder.thumbnail.setTag(assetName);

                // A null result means the drawable is not ready yet, and nothing is set here.
                BitmapDrawable bd = imageLoader.loadDrawable(assetName, request);
                if (bd != null) {
                    viewHolder.thumbnail.setImageDrawable(bd);
                    viewHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // attachToRoot is false because RecyclerView attaches the view itself.
            View layout = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.index_grid_entry, viewGroup, false);
            return new Photogallery_1625505948_eca25928f6.GalleryAdapter.ThumbnailViewHolder(layout, columnWidth, itemClickListener);
        }


        public final static class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            private ItemClickListener clickListener;
            ImageView thumbnail = null;

            public ThumbnailViewHolder(View itemView, int columnWidth, ItemClickListener listener) {
                super(itemView);
                clickListener = listener;
                itemView.setOnClickListener(this);
                // The context-menu listener is attached only when at least one menu action is
                // enabled, so a long press never opens a menu that has only a title.
                if (wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Width and height are both columnWidth, which keeps every cell square.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, columnWidth));
                }
            }


            public final void onClick(View view) {
                if (clickListener != null) {
                    // getAdapterPosition can return RecyclerView.NO_POSITION (-1) during a pending
                    // layout change; it is passed on unchanged.
                    int position = getAdapterPosition();
                    clickListener.onItemClick(position);
                }
            }


            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // The position becomes the menu item id. When it is NO_POSITION the id is -1, and
                // onContextItemSelected skips such an item.
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);

                if (Photogallery_1625505948_eca25928f6.wallpaperEnabled) {
                    // Group 1 means wallpaper and group 3 means share; these numbers must match
                    // the switch in onContextItemSelected.
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }

                if (Photogallery_1625505948_eca25928f6.shareEnabled) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }
//endregion Adapter

    final class WallpaperChangeReceiver extends BroadcastReceiver {
        private WallpaperChangeReceiver() {
            super();
        }

        public final void onReceive(Context context, Intent intent) {

            // The toast appears only for a change this screen started; other
            // ACTION_WALLPAPER_CHANGED broadcasts are ignored.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }
//endregion Inner classes
//region Overrides
    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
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
        return navigationHelper.isParentReachable(this, "material");
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1625505948_eca25928f6_activity_title);
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The item id holds the adapter position set in onCreateContextMenu, not a menu resource
        // id.
        int index = item.getItemId();
        if (index != -1) {
            switch (item.getGroupId()) {
                case 1:
                    if (wallpaperEnabled) {
                        pendingRequestCode = 2;
                        pendingPosition = index;
                        // The wallpaper path may copy the photo into public external storage, so
                        // the write permission is checked before anything else happens.
                        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                            String permission = "android.permission.WRITE_EXTERNAL_STORAGE";

                            String message;
                            DialogInterface.OnClickListener onClick;
                            // If the system says a rationale should be shown, a dialog explains it
                            // first. Both buttons share one listener, which requests the
                            // permission only on the positive button; cancelling leaves
                            // pendingPosition unused.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                                message = getString(R.string.file_save_permission_request);
                                onClick = new DialogInterface.OnClickListener() {
                                    public final void onClick(DialogInterface dialog, int button) {
                                        if (button == DialogInterface.BUTTON_POSITIVE) {
                                            ActivityCompat.requestPermissions(Photogallery_1625505948_eca25928f6.this, new String[]{ "android.permission.WRITE_EXTERNAL_STORAGE" }, pendingRequestCode);
                                        }

                                    }
                                };
                                new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, onClick).setNegativeButton(android.R.string.cancel, onClick).create().show();
                            } else {
                                ActivityCompat.requestPermissions(this, new String[]{ "android.permission.WRITE_EXTERNAL_STORAGE" }, pendingRequestCode);
                            }
                        } else {
                            // The permission is already granted, so the wallpaper step runs at
                            // once.
                            setAsWallpaper(pendingPosition);
                        }
                    }
                    break;
                case 3:
                    if (shareEnabled) {
                        Intent shareIntent = null;
                        if (shareEnabled) {
                            shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/jpeg");
                            String photoPath = getPhotoPath(index);
                            // An empty entry in photo_files means there is no full-size file for
                            // this position, and sharing quietly stops.
                            if (photoPath != "") {
                                // The asset-relative path is appended to the app's provider
                                // authority to form the shared stream URI.
                                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/" + photoPath));
                                shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                            } else {
                                shareIntent = null;
                            }
                        }
                        if (shareIntent != null) {
                            startActivity(shareIntent);
                        }
                    }
                    break;
                // Group 2 is consumed without any action.
                case 2:
                    break;
                default:
                    return super.onContextItemSelected(item);
            }
            // Every handled group returns true so that the menu event is consumed.
            return true;
        }
        // An item with id -1 (no adapter position) is left to the base class.
        return super.onContextItemSelected(item);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with unregisterReceiver in onDestroy; without that call the receiver would
        // outlive the activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);

        setToolbarTitle(R.string.Photogallery_1625505948_eca25928f6_activity_title);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null) {
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

            // Example on a 1000x1600 display: min(333, 533) gives 333; 1000/333 gives 3 columns; 3
            // < 3.003, so the count rises to 4; the final width is 1000/4 = 250. On a 1080x1920
            // display this gives 3 columns of 360. Rounding the count up and dividing again makes
            // the columns fill the width.
            columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / columnWidth;
            if (columnCount < ((double) display.getWidth() / (double) columnWidth)) {
                columnCount = columnCount + 1;
            }
            columnWidth = display.getWidth() / columnCount;

            // Lets RecyclerView skip measuring its own size again when the adapter content
            // changes.
            recyclerView.setHasFixedSize(true);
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

            adapter = new GalleryAdapter(this, columnWidth, this);
            if (layoutMode == 1) {
                // The spacing decoration is added only in grid mode.
                GridSpacingDecoration decoration = new GridSpacingDecoration(this, 4.0F);
                recyclerView.addItemDecoration(decoration);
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
        super.onDestroy();
        // Unregisters the receiver that onCreate registered.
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                // An empty grantResults array, which happens when the request is interrupted, is
                // treated as a denial, and nothing happens.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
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
        // onCreate looks for R.id.recycler in this layout and skips the whole grid setup when it
        // is missing.
        setContentView(R.layout.photo_index_main);
    }
//endregion Overrides
//region Private methods
    //Copy photo to the app's folder in the public pictures directory
    private Uri exportPhotoToStorage(int position, boolean isWallpaper) {
        String photoPath = getPhotoPath(position);

        if ((photoPath != "")) {
            Uri photoUri = Uri.parse(photoPath);
            File destFile = null;

            if (photoUri != null) {

                String photoTitle = photoUri.getLastPathSegment();
                // The extension keeps its dot; beach.jpg gives .jpg.
                String photoExtension = photoTitle.substring(photoTitle.lastIndexOf("."));
                // Wallpaper copies are always named "wallpaper" plus the original extension, so
                // repeated exports become wallpaper.jpg, wallpaper1.jpg and so on.
                if (isWallpaper) {
                    if ((photoTitle != null) && !"".equals(photoTitle)) {
                        photoExtension = photoTitle.substring(photoTitle.lastIndexOf("."));
                        photoTitle = "wallpaper";
                    } else {
                        photoExtension = ".jpg";
                        photoTitle = "wallpaper";
                    }
                } else {
                    if ((photoTitle == null) || "".equals(photoTitle)) {
                        photoExtension = ".jpg";
                        photoTitle = "image";
                    }
                }

                File root;
                // On FROYO and later the system pictures folder is used; before that the path is
                // built under the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    root = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Example Studio");
                } else {
                    root = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Example Studio");
                }

                // Creates any missing parent folders so that the copy below can open its
                // destination.
                if (!root.exists()) {
                    root.mkdirs();
                }

                String rootPath = root.getAbsolutePath();
                String destFileUriStr = null;

                if (rootPath != null) {
                    destFileUriStr = buildUniqueFileUri(rootPath, photoTitle, photoExtension);
                }

                Uri photoDestination = null;
                if (destFileUriStr != null) {
                    photoDestination = Uri.parse(destFileUriStr);
                    if (photoDestination != null) {
                        destFile = new File(photoDestination.getPath());
                    }
                }

                if (destFile != null) {
                    AssetFileDescriptor afd = null;
                    try {
                        afd = getResources().getAssets().openFd(photoPath);
                        copyAssetToFile(afd, destFile);
                        // Asks the media scanner to index the new file so that MediaStore and
                        // gallery apps can see it.
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, photoDestination);
                        sendBroadcast(mediaScanIntent);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return photoDestination;
            }
        }
        return null;
    }


    /**
     * Looks up the image row whose DATA column matches the file's absolute path. If found, it
     * returns EXTERNAL_CONTENT_URI with the id appended (id 42 gives .../images/media/42).
     * Otherwise it inserts a new row when the file exists, or returns null.
     */
    private static Uri getMediaStoreUri(Context context, File fileImage) {
        String filePath = fileImage.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ", new String[] { filePath }, null);
        if ((cursor != null) && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            return Uri.withAppendedPath(baseUri, "" + id);
        } else if (fileImage.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            return null;
        }
    }

    private static String buildUniqueFileUri(String rootPath, String photoTitle, String photoExtension) {
        String primaryName = photoTitle + photoExtension;
        File file = new File(rootPath, primaryName);
        int idx = 0;

        while (file.exists()) {
            idx++;
            primaryName = photoTitle + idx + photoExtension;
            file = new File(rootPath, primaryName);
        }

        return "file://" + rootPath + File.separator + primaryName;
    }

    /**
     * Streams the asset into the destination file through an 8 KB buffer. IOExceptions are printed
     * and rethrown so the caller sees the failure, and the input is closed before the output.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFd, File destination) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            byte[] buf = new byte[8192];
            int len;
            in = new BufferedInputStream(assetFd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(destination));

            // read returns -1 at end of stream; each chunk writes only the len bytes actually
            // read.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (IOException ioe) {
                ioe.printStackTrace();
                throw ioe;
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
     * Reads the photo_files array on every call. The position must be within the array's bounds,
     * and an empty entry yields "".
     */
    private String getPhotoPath(int position) {
        String photoNames[] = getResources().getStringArray(R.array.Photogallery_1625505948_eca25928f6_photo_files);
        if (!"".equals(photoNames[position])) {
            return "Photogallery_1625505948_eca25928f6/gallery_76/" + photoNames[position];
        } else {
            return "";
        }
    }

    /**
     * On GINGERBREAD and later, or when WallpaperHelper.prefersChooser() is true, the work is
     * handed to the chooser flow. Otherwise the asset is streamed straight into WallpaperManager,
     * with wallpaperPending set first so that the receiver can show its toast.
     */
    private void setAsWallpaper(int position) {
        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
                openSetAsChooser(position);
                return;
            }

            String photoPath = getPhotoPath(position);
            if (photoPath != "") {
                InputStream wallpaperSrc = null;
                try {
                    wallpaperPending = true;
                    wallpaperSrc = getResources().getAssets().open(photoPath);
                    WallpaperManager.getInstance(this).setStream(wallpaperSrc);
                    getActivityTitleForAnalytics();
                } catch (IOException e) {
                    wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Exports the photo, resolves a MediaStore content URI for the copy, and offers it to apps
     * that handle ACTION_ATTACH_DATA. If no app is found, it uses WallpaperHelper's fallback when
     * one exists and otherwise sets the wallpaper directly.
     */
    private void openSetAsChooser(int position) {
        if (wallpaperEnabled) {
            String photoPath = getPhotoPath(position);
            if (photoPath != "") {
                InputStream wallpaperSrc = null;
                Uri photoUri = exportPhotoToStorage(position, wallpaperEnabled);

                File file = new File(photoUri.getPath());
                Uri mediaStoreUri = Photogallery_1625505948_eca25928f6.getMediaStoreUri(this, file);

                // When no MediaStore URI can be obtained, nothing is launched.
                if (mediaStoreUri != null) {
                    Intent setAsIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                    setAsIntent.setDataAndType(mediaStoreUri, "image/*");
                    setAsIntent.putExtra("mimeType", "image/*");
                    // The grant flags let the chosen app open the content URI without holding
                    // storage permission itself.
                    setAsIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    setAsIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    String chooserTitle = getString(R.string.set_as_chooser_title);
                    Intent chooserIntent = Intent.createChooser(setAsIntent, chooserTitle);
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();

                    try {
                        startActivity(chooserIntent);
                    } catch (ActivityNotFoundException e) {
                        // The helper's fallback, when available, replaces the direct
                        // WallpaperManager path and ends the method.
                        if (WallpaperHelper.hasFallback()) {
                            WallpaperHelper.showFallback(this);
                            return;
                        }
                        try {
                            if (photoPath != "") {
                                try {
                                    // Repeats the direct path from setAsWallpaper: raise the flag,
                                    // stream the asset, and clear the flag with a toast if an
                                    // IOException occurs.
                                    wallpaperPending = true;
                                    wallpaperSrc = getResources().getAssets().open(photoPath);
                                    WallpaperManager.getInstance(this).setStream(wallpaperSrc);
                                    getActivityTitleForAnalytics();
                                } catch (IOException e1) {
                                    wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (NullPointerException e1) {
                        }
                    }
                }
            }
        }
    }
//endregion Private methods
//region Overriden methods
    @Override
    public final void onItemClick(int position) {
        try {
            // The content activity is found by name at run time; if the class is missing,
            // ClassNotFoundException is ignored and the tap does nothing.
            Class<?> contentCls = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625505948_eca25928f6_Content");
            Intent contentIntent = new Intent(this, contentCls);
            // CLEAR_TOP reuses an existing content activity in the task and removes any activities
            // above it.
            contentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The receiving activity must read the position under this exact key; the value can be
            // -1 when the holder had no adapter position.
            contentIntent.putExtra("index_position", position);
            ActivityLauncher.launch(this, contentIntent);
        } catch (ClassNotFoundException e) {
        }
    }


//endregion Overriden methods
}
