/*
 * Shows a grid of photo thumbnails bundled as app assets and lets the user open one, share it or
 * set it as wallpaper. PhotoAdapter reads file names from a string array and asks ImageCache for
 * each thumbnail. Its view holders send taps to onItemClick, which starts the detail screen with
 * the position. They also build a context menu whose group id picks the action (1 wallpaper, 3
 * share) and whose item id carries the position. A wallpaper request checks the write-storage
 * permission first and keeps the position in pendingPosition so onRequestPermissionsResult can
 * resume it. setWallpaper then either streams the asset straight to WallpaperManager or copies it
 * into the public Pictures folder and offers a "Set as" chooser; the wallpaperPending flag lets
 * the receiver registered in onCreate toast on the next wallpaper change.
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
import android.provider.MediaStore.Images;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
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

public class Photogallery_1625505933_1cd9018d76 extends AndromoActivity implements ItemClickListener {

    /**
     * Fixed once at class load and static, so the static nested view holder can read it too when
     * deciding which context menu entries to add.
     */
    private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    private static boolean shareEnabled = true;
    /**
     * Used only by isParentReachable.
     */
    private static AndromoActivity.ActivityHelper navHelper = new AndromoActivity.ActivityHelper();

    /**
     * Adapter position of a wallpaper request that is waiting on the permission dialog; read back
     * in onRequestPermissionsResult.
     */
    private int pendingPosition;

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    PhotoAdapter adapter;
    /**
     * Set to 2 before any prompt; the rationale dialog passes it to requestPermissions so the
     * result lands in case 2 of onRequestPermissionsResult.
     */
    int pendingRequestCode;
    int lastPosition = -1;
    private int savedIndex = -1;
    /**
     * True while a direct WallpaperManager set is in progress, so only that change triggers the
     * success toast; reset on failure or after the toast.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
    /**
     * columnWidth and spanCount are computed in onCreate; columnWidth also becomes the square
     * thumbnail size.
     */
    private int columnWidth = 0;
    private int spanCount = 0;
    /**
     * 1 selects a grid with spacing, any other value a plain vertical list.
     */
    private int layoutType = 1;

    public Photogallery_1625505933_1cd9018d76() {
        super();
    }


    private Uri saveToPictures(int index, boolean isWallpaperRequest) {
        String internalPath = getAssetPath(index);

        if (internalPath == "")
            return null; // error case

        Uri sourceUri = Uri.parse(internalPath);

        if (sourceUri == null)
            return null; // error case

        String fileName = sourceUri.getLastPathSegment();
        // The extension keeps its dot, e.g. "sunset.png" gives ".png".
        String ext = fileName.substring(fileName.lastIndexOf("."));

        // For a wallpaper request the base name becomes "wallpaper" but the asset's extension
        // stays, so "sunset.png" is saved as "wallpaper.png", or "wallpaper1.png" if that exists.
        if (isWallpaperRequest) {
            if (fileName != null && !"".equals(fileName)) {
                fileName = sourceUri.getLastPathSegment();
                ext = fileName.substring(fileName.lastIndexOf("."));
                fileName = "wallpaper";
            } else {
                fileName = "wallpaper";
                ext = ".jpg";
            }
        } else if (fileName == null || "".equals(fileName)) {
            fileName = "image";
            ext = ".jpg";
        }

        File fullPicturesPath;
        // Froyo and later ask the platform for the public Pictures directory; older builds
        // assemble the same location from the external storage root by hand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
            fullPicturesPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Example Studio");
        else
            fullPicturesPath = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Example Studio");

        // mkdirs also creates any missing parent folders.
        if (!fullPicturesPath.exists())
            fullPicturesPath.mkdirs();

        String destinationPath = fullPicturesPath.getAbsolutePath();
        if (destinationPath != null)
            destinationPath = buildUniquePath(
                    destinationPath, fileName, ext);

        Uri destinationUri = null;
        File destinationFile = null;

        if (destinationPath != null){
            destinationUri = Uri.parse(destinationPath);
            if (destinationUri != null)
                destinationFile = new File(destinationUri.getPath());
        }

        if (destinationFile != null) {
            try {
                AssetFileDescriptor asset = getResources().getAssets().openFd(internalPath);
                copyAssetToFile(asset, destinationFile);
                // Scanning the new file makes it visible in the MediaStore, which
                // findOrInsertMediaUri then queries.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destinationUri));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return destinationUri;
    }

    /**
     * Looks up the MediaStore image row whose DATA column equals the file's absolute path and
     * builds a content Uri from its _ID. With no match but an existing file, it inserts a row
     * holding only DATA and returns the Uri from the insert. Returns null when there is no match
     * and the file does not exist.
     */
    private static Uri findOrInsertMediaUri(Context context, File file) {
        Uri uri = null;
        String path = file.getAbsolutePath();
        String[] columns = {Images.Media._ID};
        String where = Images.Media.DATA + "=? ";
        String[] selectionArgs = new String[] { path };

        Cursor cursor = context.getContentResolver().query(
                Images.Media.EXTERNAL_CONTENT_URI, columns, where, selectionArgs, null);

        if (cursor != null && cursor.moveToFirst()) {
            // With an _ID of 42 the result is EXTERNAL_CONTENT_URI with "/42" appended.
            int imageId = cursor.getInt(cursor.getColumnIndex(Images.Media._ID));
            uri = Uri.withAppendedPath(Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId));
        } else if (file.exists()){
            // no media store entry yet for this file, so create one
            ContentValues values = new ContentValues();
            values.put(Images.Media.DATA, path);
            uri = context.getContentResolver().insert(Images.Media.EXTERNAL_CONTENT_URI, values);
        }

        return uri;
    } // findOrInsertMediaUri

    private static String buildUniquePath(String directory,
                                          String baseName, String extension) {
        String name = baseName + extension;
        File candidate = new File(directory, name);
        int i = 0;
        while (candidate.exists()) {
            i++;
            name = baseName + i + extension;
            candidate = new File(directory, name);
        }
        return "file://" + directory + File.separator + name;
    } // buildUniquePath

    /**
     * Streams the asset into destination through an 8 KB buffer, creating or overwriting the file.
     * Any IOException is printed and rethrown to the caller, and both streams are closed in the
     * finally block.
     */
    private static void copyAssetToFile(AssetFileDescriptor asset, File destination) throws IOException {
        InputStream in = null;
        OutputStream out = null;

        try {
            byte buffer[] = new byte[8192];
            int read;
            in = new BufferedInputStream(asset.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(destination));
            // read returns -1 at the end of the asset, and only the bytes actually read are
            // written, since the last chunk is usually shorter than the buffer.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null)
                    in.close();
                if (out != null)
                    out.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    } // copyAssetToFile

    /**
     * Maps a position to an asset path inside the gallery folder using the photo_files array,
     * while the adapter uses photo_index_files for thumbnails, so the same index selects entries
     * in both. Returns an empty string for an empty entry, and an index beyond the array throws.
     */
    private String getAssetPath(int index) {
        String internalPath = "";
        String[] files = getResources().getStringArray(R.array.Photogallery_1625505933_1cd9018d76_photo_files);
        if (!"".equals(files[index]))
            internalPath = "Photogallery_1625505933_1cd9018d76/gallery_74/" + files[index];
        return internalPath;
    }

    /**
     * Does nothing when wallpapers are disabled. Before Gingerbread, unless WallpaperHelper
     * prefers a chooser, the asset is streamed straight to WallpaperManager; every other case goes
     * through setAsWallpaper.
     */
    private void setWallpaper(int index) {
        if (!wallpaperEnabled)
            return;

        // on old platforms without wallpaper helper support, set the stream directly
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
            String internalPath = getAssetPath(index);
            if (internalPath == "")
                return;

            try {
                // Set before setStream so the wallpaper-changed broadcast produced by this call
                // shows the success toast.
                wallpaperPending = true;
                InputStream is = getResources().getAssets().open(internalPath);
                WallpaperManager.getInstance(this).setStream(is);
                getActivityTitleForAnalytics();
            } catch (IOException e) {
                wallpaperPending = false;
                Toast.makeText(this,
                        R.string.failed_to_set_wallpaper,
                        Toast.LENGTH_LONG).show();
            }
        } else {
            setAsWallpaper(index);
        }

    }

    /**
     * Saves the photo as a "wallpaper" file in Pictures, resolves its MediaStore Uri and opens an
     * ATTACH_DATA chooser titled "Set as". It returns quietly when no media Uri can be found. If
     * no activity handles the intent, WallpaperHelper's fallback is shown when it has one;
     * otherwise the asset is streamed to WallpaperManager as in setWallpaper.
     */
    private void setAsWallpaper(int index) {
        if (!wallpaperEnabled)
            return;

        String internalPath = getAssetPath(index);
        if (internalPath == "")
            return;

        // wallpaperEnabled is already known to be true here, so the copy is always named
        // "wallpaper".
        Uri imageUri = saveToPictures(index, wallpaperEnabled);
        Uri imageMediaUri = findOrInsertMediaUri(this, new File(imageUri.getPath()));
        if (imageMediaUri == null)
            return;

        Intent wall = new Intent(Intent.ACTION_ATTACH_DATA);
        wall.setDataAndType(imageMediaUri, "image/*");
        wall.putExtra("mimeType", "image/*");
        // The receiving app needs these grants to open the content Uri.
        wall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        wall = Intent.createChooser(wall, getString(R.string.set_as_chooser_title));
        // Added to the chooser intent itself, after wrapping.
        wall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivityTitleForAnalytics();

        try {
            startActivity(wall);
        } catch (ActivityNotFoundException e) {
            // no activity handles ATTACH_DATA
            if (WallpaperHelper.hasFallback()) {
                WallpaperHelper.showFallback(this);
            } else {
                try {
                    if (internalPath != "") {
                        try {
                            // Same direct path as in setWallpaper: flag first, cleared with a
                            // toast if the asset cannot be opened or set.
                            wallpaperPending = true;
                            InputStream is = getResources().getAssets().open(internalPath);
                            WallpaperManager.getInstance(this).setStream(is);
                            getActivityTitleForAnalytics();
                        } catch (IOException ee) {
                            wallpaperPending = false;
                            Toast.makeText(this,
                                    R.string.failed_to_set_wallpaper,
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (NullPointerException ie) {
                    // ignore exception
                }
            }
        }

    }

    @Override
    public final void onItemClick(int position) {
        try {
            int nativePosition = position;
            Class<?> cls = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625505933_1cd9018d76_Content");
            Intent i = new Intent(this, cls);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("index_position", nativePosition);
            ActivityLauncher.launch(this, i);
        } catch (ClassNotFoundException e) {
        }
    }

    /**
     * Inner, not static, so it can read and reset the activity's wallpaperPending flag. Wallpaper
     * changes while nothing is pending produce no toast, and a pending set produces at most one.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context,
                        R.string.wallpaper_set_successfully,
                        Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    @Override
    protected void setContentView() {

        setContentView(R.layout.photo_index_main);
    }

    @Override
    protected boolean isToolbarEnabled() {

        return true;
    }

    /**
     * Registers the wallpaper receiver, which onDestroy unregisters, and sizes the grid so its
     * columns span the display width.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        IntentFilter wallFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, wallFilter);

        setToolbarTitle(R.string.Photogallery_1625505933_1cd9018d76_activity_title);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null) {
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // For a 1000x1600 display: columnWidth = min(333, 533) = 333 and spanCount = 1000/333
            // = 3. Since 3 < 3.003, spanCount rises to 4, and columnWidth is recomputed as 1000/4
            // = 250.
            columnWidth = Math.min(display.getWidth()/3, display.getHeight()/3);
            spanCount = display.getWidth() / columnWidth;

            // round the column count up so the columns fill the whole width
            if (spanCount < (display.getWidth() / (double)columnWidth))
                spanCount = spanCount + 1;

            // Recomputed so spanCount columns cover the width, leaving only the integer division
            // remainder.
            columnWidth = display.getWidth() / spanCount;

            recyclerView.setHasFixedSize(true);
            switch (layoutType){
                case 0: {
                    layoutManager = new LinearLayoutManager(this);
                    break;
                }
                case 1: {
                    layoutManager = new GridLayoutManager(this, spanCount);
                    break;
                }
                default: {
                    layoutManager = new LinearLayoutManager(this);
                }
            }
            recyclerView.setLayoutManager(layoutManager);
            adapter = new PhotoAdapter(this, columnWidth, this);
            // Spacing is added only for the grid layout.
            if (layoutType == 1)
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            recyclerView.setAdapter(adapter);
        }

        View adContainer = findViewById(R.id.contentAdLayout);
        AdManager.loadAds();
    }


    @Override
    public void onStart() {

        super.onStart();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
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
    protected boolean isParentReachable() {

        // Delegates to the shared helper with the "material" style.
        return navHelper.isParentReachable(this, "material");
    }

    @Override
    protected boolean isDetailActivity() {

        return false;
    }

    @Override
    protected String getActivityTitleForAnalytics() {

        return getString(R.string.Photogallery_1625505933_1cd9018d76_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {

        return "Photo Index";
    }

    @Override
    public void onStop() {

        super.onStop();
    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }


    @Override
    public void onDelayedAdLoad() {

        super.onDelayedAdLoad();
        View adContainer = findViewById(R.id.contentAdLayout);
        AdManager.loadAds();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate; the receiver is registered once per
        // activity instance.
        unregisterReceiver(wallpaperReceiver);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The item id carries the adapter position and the group id the action: 1 wallpaper, 2 handled
     * with no action, 3 share. An id of -1, the adapter's no-position value, and unknown groups go
     * to the superclass.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int position = item.getItemId();
        if (position == -1)
            return super.onContextItemSelected(item);

        switch (item.getGroupId()) {
            case 1:
                if (wallpaperEnabled) {
                    // Both values are stored before any prompt so onRequestPermissionsResult can
                    // resume this request.
                    pendingRequestCode = 2;
                    pendingPosition = position;
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                        setWallpaper(position);
                    }
                    else {
                        // When Android advises a rationale, a dialog explains it and only the OK
                        // button requests the permission; Cancel leaves the request dropped.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            String message = getString(R.string.file_save_permission_request);
                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        ActivityCompat.requestPermissions(Photogallery_1625505933_1cd9018d76.this,
                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                pendingRequestCode);
                                    }
                                }
                            };

                            new AlertDialog.Builder(this)
                                    .setMessage(message).setPositiveButton(android.R.string.ok, listener)
                                    .setNegativeButton(android.R.string.cancel, listener)
                                    .create().show();
                        } else {
                            // Uses the literal 2, the same code stored in pendingRequestCode, so
                            // both prompt paths end in the same case below.
                            ActivityCompat.requestPermissions(
                                    this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                        }
                    }
                }
                return true;
            case 2:
                return true;
            case 3:
                if (shareEnabled) {
                    Intent share = null;
                    if (shareEnabled) {
                        share = new Intent(Intent.ACTION_SEND);
                        share.setType("image/jpeg");
                        String photoPath = getAssetPath(position);
                        if (photoPath != "") {
                            // The photo is shared through a content Uri made from the provider
                            // authority plus the asset path, and typed image/jpeg whatever the
                            // file's extension. An empty asset path means nothing is shared.
                            share.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/" + photoPath));
                            share = Intent.createChooser(share, getString(R.string.share_using));
                        } else
                            share = null;
                    }

                    if (share != null) {
                        startActivity(share);
                    }
                }
                return true;
            default:
                return super.onContextItemSelected(item);
        }

    } // onContextItemSelected

    /**
     * Code 2 resumes the stored wallpaper request only when the first result is a grant; a denial
     * drops it with no message. Other codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){

        switch(requestCode){
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if(grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    setWallpaper(pendingPosition);
                }
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Static, so it holds only what the constructor receives. It reads photo_index_files once, and
     * the array length is the item count, so positions run from 0 to length minus 1.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {

        String[] photoFiles;
        int arrayResId = R.array.Photogallery_1625505933_1cd9018d76_photo_index_files;
        private ImageCache imageLoader = null;
        Resources resources;
        private final LayoutInflater inflater;
        private int thumbnailSize;
        private ItemClickListener itemClickListener;

        public PhotoAdapter(Context context, int thumbnailSize, ItemClickListener clickListener){
            inflater = LayoutInflater.from(context);
            imageLoader = ImageCache.getInstance(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(arrayResId);
            this.thumbnailSize = thumbnailSize;
            this.itemClickListener = clickListener;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoViewHolder(view, thumbnailSize, itemClickListener);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

            PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
            if (holder != null && holder.thumbnail != null){
                // The view is tagged with the asset path before the load. When loadDrawable
                // returns a drawable at once, it is shown and the tag cleared; otherwise the tag
                // stays on the view along with the request object.
                String assetPath = "Photogallery_1625505933_1cd9018d76/gallery_74/" + photoFiles[position];
                final ImageLoadRequest req = new ImageLoadRequest(holder.thumbnail, assetPath);
                holder.thumbnail.setTag(assetPath);
                BitmapDrawable d = imageLoader.loadDrawable(assetPath, req);
                if (d != null) {
                    holder.thumbnail.setImageDrawable(d);
                    holder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final int getItemCount() {

            return photoFiles.length;
        }

        /**
         * Sends taps and context-menu requests from one grid cell back to the activity, and sizes
         * the thumbnail as a square of the computed column width.
         */
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener,
                View.OnCreateContextMenuListener {

            ImageView thumbnail = null;
            private ItemClickListener clickListener;

            public PhotoViewHolder(View itemView, int thumbnailSize, ItemClickListener listener) {

                super(itemView);
                clickListener = listener;
                itemView.setOnClickListener(this);
                // Without any enabled action no context menu listener is set, so a long press
                // shows no menu.
                if (wallpaperEnabled || shareEnabled)
                    itemView.setOnCreateContextMenuListener(this);

                thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // With the numbers from onCreate this gives a 250 by 250 pixel thumbnail.
                    LinearLayout.LayoutParams thumbLp = new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize);
                    thumbnail.setLayoutParams(thumbLp);
                }
            }

            @Override
            public final void onClick(View v) {

                if (clickListener != null){
                    // getAdapterPosition may return -1 while the adapter is changing; the value is
                    // passed on unchanged.
                    int pos = getAdapterPosition();
                    clickListener.onItemClick(pos);
                }
            }


            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

                // The position goes in as the item id so onContextItemSelected can tell which
                // photo was pressed; the group ids 1 and 3 match its switch cases.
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
