/*
 * Shows a grid of photo thumbnails loaded from packaged assets and lets the user open a photo, set
 * it as wallpaper or share it. PhotoAdapter turns each grid position into an asset path and loads
 * it through ImageCache. Its view holders report taps to onItemClick, which starts the detail
 * activity. Long presses build a context menu whose item id carries the position, and
 * onContextItemSelected reads it back. The wallpaper action first checks the storage permission,
 * possibly through a dialog and onRequestPermissionsResult, then calls setAsWallpaper, which
 * either streams the asset to WallpaperManager or copies it to public storage and offers a
 * chooser. The wallpaperPending flag is shared with a receiver registered in onCreate, which
 * confirms a wallpaper change only when this activity started it.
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
import android.os.Bundle;
import android.os.Environment;
import android.provider.BaseColumns;
import android.provider.MediaStore;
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

public class Photogallery_1625503432_b6f1c7260d extends AndromoActivity implements ItemClickListener {

    /**
     * Builds the thumbnail grid: the file names come from a string array resource, and each
     * position is bound by prefixing the gallery asset folder and asking the shared ImageCache for
     * a drawable.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {

        /**
         * An {@link ImageCache} instance for loading and caching individual photos
         */
        private ImageCache imageLoader = null;

        /**
         * A {@link LayoutInflater} for inflating new thumbnail views
         */
        private final LayoutInflater inflater;

        String[] photoFiles;
        /**
         * The grid reads this index array, while getPhotoPath reads a different array for
         * wallpaper and share; both are indexed by the same adapter position, so the two arrays
         * must list photos in the same order.
         */
        int photoIndexArrayId = R.array.Photogallery_1625503432_b6f1c7260d_photo_index_files;

        private int thumbnailSize;

        Resources resources;

        /**
         * Reads the file list once at construction, so getItemCount is fixed for the adapter's
         * lifetime; size is the square thumbnail edge in pixels computed in onCreate.
         */
        public PhotoAdapter(final Context context, int size, ItemClickListener listener) {
            inflater = LayoutInflater.from(context);
            imageLoader = ImageCache.getInstance(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(photoIndexArrayId);

            thumbnailSize = size;
            itemClickListener = listener;
        }

        private ItemClickListener itemClickListener;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            // Every row uses the same layout, so viewType is ignored; the holder receives the
            // thumbnail size and the click listener passed to the adapter.
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);

            return new PhotoViewHolder(view, thumbnailSize, itemClickListener);
        }

        /**
         * Holds one grid cell, forwards taps to the activity and builds the long-press menu from
         * the outer class's static feature flags.
         */
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener, View.OnCreateContextMenuListener {

            private ItemClickListener itemClickListener;

            ImageView thumbnail = null;

            public PhotoViewHolder(final View view, final int size, final ItemClickListener listener) {
                super(view);

                itemClickListener = listener;
                view.setOnClickListener(this);
                // A context menu is registered only when at least one action is available, so with
                // both flags off a long press opens no menu.
                if (wallpaperSupported || shareSupported)
                    view.setOnCreateContextMenuListener(this);

                thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
                // The thumbnail is forced to a size-by-size square so every cell in a column has
                // the same edge.
                if (thumbnail != null)
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            }

            @Override
            public final void onClick(final View view) {
                if (itemClickListener != null) {
                    // The current adapter position is read at click time rather than stored at
                    // bind time, because recycled holders move between positions.
                    int position = getAdapterPosition();
                    itemClickListener.onItemClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(final ContextMenu menu, final View view, final ContextMenu.ContextMenuInfo menuInfo) {
                // The position becomes the menu item id and the action becomes the group id (1 for
                // wallpaper, 3 for share, since ContextMenu.NONE is 0); onContextItemSelected
                // decodes both.
                int position = getAdapterPosition();

                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperSupported)
                    menu.add(ContextMenu.NONE + 1, position, ContextMenu.NONE, R.string.photo_context_menu_wallpaper);
                if (shareSupported)
                    menu.add(ContextMenu.NONE + 3, position, ContextMenu.NONE, R.string.photo_context_menu_share);
            }
        } // end of ViewHolder class

        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

            PhotoViewHolder photoGridViewHolder = (PhotoViewHolder) viewHolder;
            if (photoGridViewHolder != null && photoGridViewHolder.thumbnail != null) {
                // The asset path is also the cache key; for example, entry "a.jpg" becomes
                // "Photogallery_1625503432_b6f1c7260d/gallery_42/a.jpg".
                String url = "Photogallery_1625503432_b6f1c7260d/gallery_42/" + photoFiles[position];
                ImageLoadRequest request = new ImageLoadRequest(photoGridViewHolder.thumbnail, url);

                // The tag is set before the load and cleared only when the cache hands back a
                // drawable at once, so after binding a non-null tag means the thumbnail is still
                // waiting on the request.
                photoGridViewHolder.thumbnail.setTag(url);
                BitmapDrawable drawable = imageLoader.loadDrawable(url, request);
                if (drawable != null) {
                    photoGridViewHolder.thumbnail.setImageDrawable(drawable);
                    photoGridViewHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final int getItemCount() {
            // The grid size equals the index array length.
            return photoFiles.length;
        }
    }

    /**
     * Request code used by the rationale dialog; the wallpaper branch sets it to 2 to match the
     * case in onRequestPermissionsResult.
     */
    int pendingPermissionRequest;

    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();

    final class WallpaperChangeReceiver extends BroadcastReceiver {

        private WallpaperChangeReceiver() {
        }

        @Override
        public final void onReceive(final Context context, final Intent intent) {
            // Only a change this activity started shows the success toast, and the flag is reset
            // so later wallpaper changes from elsewhere stay silent.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    PhotoAdapter adapter;
    int selectedIndex = -1;
    private int lastIndex = -1;

    /**
     * Static, so the static view holder class can read these flags without a reference to the
     * activity.
     */
    private static boolean wallpaperSupported = !FeatureFlags.isWallpaperDisabled();
    private static boolean shareSupported = true;
    /**
     * Remembers the long-pressed position across the asynchronous permission request, so
     * onRequestPermissionsResult can apply it.
     */
    private int pendingPosition;
    /**
     * Set just before a wallpaper stream is handed to WallpaperManager and cleared by the receiver
     * or on failure.
     */
    private boolean wallpaperPending = false;
    protected RecyclerView recyclerView;
    private int thumbnailSize = 0;
    protected RecyclerView.LayoutManager layoutManager;
    private int columnCount = 0;
    /**
     * 1 selects the grid layout and its spacing decoration in onCreate; any other value gives a
     * vertical list.
     */
    private int layoutMode = 1;

    private static AndromoActivity.ActivityHelper navHelper = new AndromoActivity.ActivityHelper();

    private Uri saveImageToFile(int position, boolean isWallpaper) {

        String sourcePathString = getPhotoPath(position);
        // getPhotoPath returns "" when the photo_files entry for this position is empty.
        if (sourcePathString != "") {
            Uri sourceUri = Uri.parse(sourcePathString);
            if (sourceUri != null) {
                String fileNamePrefix = sourceUri.getLastPathSegment();
                // The postfix keeps the dot, so "beach.png" yields ".png".
                String fileNamePostFix = fileNamePrefix.substring(fileNamePrefix.lastIndexOf("."));

                // Wallpaper copies all share the base name "wallpaper" and keep their extension;
                // shared copies keep the original name. The ".jpg" default applies only when the
                // last path segment is empty.
                if (isWallpaper) {
                    if (fileNamePrefix != null && !"".equals(fileNamePrefix)) {
                        fileNamePostFix = fileNamePrefix.substring(fileNamePrefix.lastIndexOf("."));
                        fileNamePrefix = "wallpaper";
                    } else {
                        fileNamePrefix = "wallpaper";
                        fileNamePostFix = ".jpg";
                    }
                } else {
                    if (fileNamePrefix == null || "".equals(fileNamePrefix)) {
                        fileNamePrefix = "image";
                        fileNamePostFix = ".jpg";
                    }
                }

                File path;
                // From Froyo on, the platform's public Pictures directory is used; older devices
                // get the same folder built by hand under external storage.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO)
                    path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Example Gallery");
                else
                    path = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Example Gallery");
                if (!path.exists())
                    path.mkdirs();

                String targetPathString = path.getAbsolutePath();
                if (targetPathString != null)
                    targetPathString = uniqueFileUri(targetPathString, fileNamePrefix, fileNamePostFix);
                Uri targetUri = null;
                File file = null;
                if (targetPathString != null) {
                    targetUri = Uri.parse(targetPathString);
                    if (targetUri != null)
                        file = new File(targetUri.getPath());
                }

                if (file != null) {
                    try {
                        // openFd reads the asset directly from the package and throws an
                        // IOException for assets stored compressed, which lands in the catch
                        // below.
                        copyAssetToFile(getResources().getAssets().openFd(sourcePathString), file);
                        // The scan broadcast asks MediaStore to index the new file so a content
                        // Uri can later be found for it.
                        this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, targetUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return targetUri;
            }
        }

        return null;
    }

    /**
     * Maps an image file to a MediaStore content Uri by matching its absolute path in the DATA
     * column. If a row exists, it returns EXTERNAL_CONTENT_URI plus the row id. If no row exists
     * but the file does, it inserts a row holding only the path. It returns null when neither
     * applies. The insert branch covers the case where the asynchronous media scan has not
     * finished yet.
     */
    private static Uri findMediaUri(final Context context, final File imageFile) {
        String path = imageFile.getAbsolutePath();

        ContentResolver contentResolver = context.getContentResolver();
        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        Cursor cursor = contentResolver.query(contentUri, new String[]{BaseColumns._ID}, Images.Media.DATA + "=? ", new String[]{path}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
            return Uri.withAppendedPath(contentUri, String.valueOf(id));
        } else if (imageFile.exists()) {
            ContentValues values = new ContentValues();
            values.put(Images.Media.DATA, path);
            return context.getContentResolver().insert(contentUri, values);
        } else
            return null;
    }

    private static String uniqueFileUri(String path, String prefix, String postfix) {
        String fileName = prefix + postfix;
        File file = new File(path, fileName);
        int next = 0;

        while (file.exists()) {
            fileName = prefix + (++next) + postfix;
            file = new File(path, fileName);
        }

        return "file://" + path + File.separator + fileName;
    }

    /**
     * Streams the asset into the file through 8 KB buffers, prints and rethrows any read or write
     * failure, and closes both streams in finally. An existing file is overwritten.
     */
    private static void copyAssetToFile(final AssetFileDescriptor inputFd, final File file) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            byte[] buf = new byte[8192];

            in = new BufferedInputStream(inputFd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(file));

            int count = 0;
            while ((count = in.read(buf)) != -1) {
                out.write(buf, 0, count);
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
     * Reads the photo_files array on each call and joins the entry at position to the gallery
     * asset folder. An empty entry gives "", and a position outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    private String getPhotoPath(int position) {
        String photosTargetPath = "Photogallery_1625503432_b6f1c7260d/gallery_42/";
        String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1625503432_b6f1c7260d_photo_files);

        String path = "";
        if (!"".equals(photoFiles[position]))
            path = photosTargetPath + photoFiles[position];

        return path;
    }

    /**
     * Before Gingerbread, unless WallpaperHelper prefers the chooser, the asset is streamed
     * straight into WallpaperManager. In every other case it goes through showWallpaperChooser,
     * which needs the storage write granted earlier.
     */
    private void setAsWallpaper(int position) {
        if (!wallpaperSupported)
            return;

        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
            String path = getPhotoPath(position);
            if (path != "") {
                try {
                    // The flag is raised before setStream so the wallpaper-changed broadcast that
                    // follows finds it set; a failure lowers it again and shows an error toast.
                    wallpaperPending = true;
                    InputStream ins = getResources().getAssets().open(path);
                    WallpaperManager wpm = WallpaperManager.getInstance(this);
                    wpm.setStream(ins);
                    getActivityTitleForAnalytics();

                } catch (IOException e) {
                    wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }

        } else
            showWallpaperChooser(position);
    }

    /**
     * Copies the photo to public storage, resolves its MediaStore Uri and offers
     * ACTION_ATTACH_DATA through a chooser so another app can set it. The read/write grant flags
     * let the chosen app open the content Uri. If no app handles the chooser, it tries
     * WallpaperHelper's fallback and otherwise streams the asset to WallpaperManager.
     */
    private void showWallpaperChooser(int position) {
        if (!wallpaperSupported)
            return;

        String path = getPhotoPath(position);
        if (path != "") {
            // wallpaperSupported is always true here because of the early return above, so the
            // copy is named "wallpaper".
            Uri sourceUri = saveImageToFile(position, wallpaperSupported);
            File sourceFile = new File(sourceUri.getPath());

            Uri targetUri = findMediaUri(this, sourceFile);
            if (targetUri != null) {
                Intent wallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                wallpaperIntent.setDataAndType(targetUri, "image/*");
                wallpaperIntent.putExtra("mimeType", "image/*");
                wallpaperIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Intent chooserIntent = Intent.createChooser(wallpaperIntent, getString(R.string.set_as_chooser_title));
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivityTitleForAnalytics();
                try {
                    startActivity(chooserIntent);

                } catch (ActivityNotFoundException e) {
                    // No app handles the chooser; try the helper's fallback first
                    if (WallpaperHelper.hasFallback()) {
                        WallpaperHelper.showFallback(this);
                    } else
                        // Fall back to default wallpaper setter
                        try {
                            // Same direct path as setAsWallpaper: the pending flag is set before
                            // setStream and cleared with an error toast on IOException.
                            if (path != "") {
                                try {
                                    wallpaperPending = true;
                                    InputStream ins = getResources().getAssets().open(path);
                                    WallpaperManager wpm = WallpaperManager.getInstance(this);
                                    wpm.setStream(ins);
                                    getActivityTitleForAnalytics();

                                } catch (IOException e1) {
                                    wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                            }

                        } catch (NullPointerException e1) {
                            return;
                        }
                }
            }
        }

    }

    /*
     * @see com.ixlerel.dev712309.app1382235.AndromoActivity#setContentView()
     */
    @Override
    protected void setContentView() {
        // The layout must contain the recycler view with id recycler, which onCreate looks up.
        setContentView(R.layout.photo_index_main);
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
    protected boolean isParentReachable() {
        // Delegates to the shared static helper, passing the "material" style name.
        return navHelper.isParentReachable(this, "material");
    }

    /*
     * @see com.ixlerel.dev712309.app1382235.AndromoActivity#onDelayedAdLoad()
     */
    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        findViewById(R.id.contentAdLayout);
        // Ads are loaded here when the base class triggers a delayed load and also in onCreate.
        AdManager.loadAds();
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

        // Pairs with the registration in onCreate; both must stay in these two callbacks so the
        // receiver is registered exactly once per activity instance.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Wallpaper-changed broadcasts drive the success toast in WallpaperChangeReceiver.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);


        setToolbarTitle(R.string.Photogallery_1625503432_b6f1c7260d_activity_title);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null) {
            // Calculate optimal thumbnail size for this device size
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // Starts from a third of the shorter screen side. On 1920x1080 landscape this is
            // min(640, 360) = 360, so 1920/360 = 5 columns, rounded up to 6 because 5 < 5.33, and
            // 1920/6 = 320 px per thumbnail. On 1080x1920 portrait it gives 360 px, 3 columns and
            // 360 px again.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);

            // And column count to use
            columnCount = display.getWidth() / thumbnailSize;
            // Rounds the column count up when the width is not an exact multiple, so the
            // recomputed thumbnails shrink to fill the row rather than leave a gap.
            if (columnCount < (display.getWidth() / (double) thumbnailSize)) {
                columnCount += 1;
            }

            // Spreads the width evenly across the columns; integer division can leave a few pixels
            // unused.
            thumbnailSize = display.getWidth() / columnCount;

            recyclerView.setHasFixedSize(true);
            switch (layoutMode) {
                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
            }
            recyclerView.setLayoutManager(layoutManager);
            adapter = new PhotoAdapter(this, thumbnailSize, this);
            // Spacing is added only in grid mode, matching the GridLayoutManager chosen above.
            if (layoutMode == 1)
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            recyclerView.setAdapter(adapter);
        }

        //--- Ads ---
        findViewById(R.id.contentAdLayout);
        AdManager.loadAds();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /*
     * @see android.app.Activity#onContextItemSelected(android.view.MenuItem)
     */
    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        // The item id is the adapter position stored by onCreateContextMenu, and the group id is
        // the action; -1 comes from a holder with no position, so such items go to the base class.
        int position = item.getItemId();
        if (position == -1)
            return super.onContextItemSelected(item);

        int groupId = item.getGroupId();
        Intent shareIntent = null;

        switch (groupId) {
            case ContextMenu.NONE + 1:
                if (!wallpaperSupported)
                    return true;
                // Both fields must be set before any permission request, because the dialog and
                // onRequestPermissionsResult read them later.
                pendingPermissionRequest = 2;
                pendingPosition = position;
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Should we show an explanation?
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // Show dialog asking for permission request even if previously denied
                        String requestText = getString(R.string.file_save_permission_request);

                        DialogInterface.OnClickListener ok = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // OK and Cancel share this listener; only the positive button
                                // requests the permission, so Cancel drops the wallpaper action
                                // without a message.
                                if (which == DialogInterface.BUTTON_POSITIVE)
                                    ActivityCompat.requestPermissions(Photogallery_1625503432_b6f1c7260d.this,
                                            new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            pendingPermissionRequest);
                            }
                        };

                        new AlertDialog.Builder(this)
                                .setMessage(requestText)
                                .setPositiveButton(android.R.string.ok, ok)
                                .setNegativeButton(android.R.string.cancel, ok)
                                .create().show();

                        return true;

                    } else {
                        // Show permission request first before saving file
                        ActivityCompat.requestPermissions(this,
                                new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                2);
                        return true;
                    }
                } else {
                    // Permission granted before, set the wallpaper
                    setAsWallpaper(position);
                    return true;
                }

            // No menu item in this activity uses group 2; the selection is simply consumed.
            case ContextMenu.NONE + 2:
                return true;

            case ContextMenu.NONE + 3:
                if (!shareSupported)
                    return true;
                // The share intent always declares image/jpeg and points at this app's
                // FileAssetProvider authority with the asset path appended, so the receiving app
                // reads the photo straight from the package without a copy.
                if (shareSupported) {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("image/jpeg");
                    String path = getPhotoPath(position);
                    if (path != "") {
                        sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/" + path));
                        shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_using));
                    }
                }
                if (shareIntent != null) {
                    startActivity(shareIntent);
                }
                return true;

            default:
                return super.onContextItemSelected(item);
        }
    }

    /* (non-Javadoc)
	 * @see android.app.Activity#onRequestPermissionsResult(int, java.lang.String[], int[])
	 */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2:
                // Empty grant results, as when the request is interrupted, count as a denial;
                // nothing is shown and the pending position is left unused.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    setAsWallpaper(pendingPosition);
                }
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public String[] getParentClassNamesArray() {
        // Parent navigation relies on the activity class names listed in this array resource.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onItemClick(final int position) {
        try {
            // The detail activity is looked up by name at run time; if the class is missing, the
            // exception is swallowed and the tap does nothing.
            Class<?> cls = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625503432_b6f1c7260d_Content");
            Intent intent = new Intent(this, cls);
            // --- Navigation ---
            //Prevent unnecessary activity creations
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The detail activity receives the tapped grid position under "index_position".
            intent.putExtra("index_position", position);

            // Launch new activity
            ActivityLauncher.launch(this, intent);

        } catch (ClassNotFoundException e) {
            // ignore
        }
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        // Fixed type label used for analytics; the title comes from the activity title string
        // below.
        return "Photo Index";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1625503432_b6f1c7260d_activity_title);
    }

}

// end of class
