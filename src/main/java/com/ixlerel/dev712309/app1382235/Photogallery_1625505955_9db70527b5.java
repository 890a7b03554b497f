/*
 * Shows bundled photo assets as a grid of square thumbnails and offers per-photo actions. A tap
 * opens a detail activity looked up by class name, passing the position. A long press builds a
 * context menu whose item ids carry the adapter position. The wallpaper item first gets
 * write-storage permission, then setWallpaper either copies the asset to the shared Pictures
 * folder and opens a "set as" chooser, or streams the asset straight into WallpaperManager. In
 * that direct case, the wallpaperPending flag is shared with WallpaperReceiver, which shows a
 * success toast on the next wallpaper-changed broadcast. The share item sends a content URI built
 * from the same asset path.
 */
package com.ixlerel.dev712309.app1382235;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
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

public class Photogallery_1625505955_9db70527b5 extends AndromoActivity implements ItemClickListener {
    /**
     * Read once when the class loads; it is static so the static nested ThumbnailHolder can decide
     * which menu items to offer.
     */
    private static final boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    private static final boolean shareEnabled = true;
    /**
     * One helper is shared by every instance and is only used by isParentReachable.
     */
    private static AndromoActivity.ActivityHelper parentChecker = new AndromoActivity.ActivityHelper();

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    PhotoAdapter photoAdapter;
    int selectedIndex = selected_index_invalid;
    /**
     * Sentinel value -1, which equals RecyclerView.NO_POSITION, so onContextItemSelected passes
     * such item ids to the superclass.
     */
    private final static int selected_index_invalid = -1;
    private int lastIndex = selected_index_invalid;
    /**
     * Set just before a direct setStream call and cleared either on failure or by
     * WallpaperReceiver after it shows the success toast.
     */
    private boolean wallpaperPending = false;
    private final WallpaperReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * Both sizing fields stay 0 until onCreate computes them from the display.
     */
    private int thumbnailSize = 0;
    private int columnCount = 0;
    /**
     * 1 selects the grid layout with spacing decoration; 0 or any other value gives a
     * single-column list.
     */
    private int layoutMode = 1;
    /**
     * Holds the long-pressed position while the permission request is outstanding, so
     * onRequestPermissionsResult can still act on the right photo.
     */
    private int pendingPosition;
    /**
     * Set to 2 before prompting; PermissionDialogListener re-requests with this code so the answer
     * lands in the case 2 branch of onRequestPermissionsResult.
     */
    int permissionRequestCode;


    /**
     * copies the bitmap from the asset folder to the external storage
     *
     * @param idx index of the item in the associate data array
     * @return the uri path of the written file, can be null if the
     * operation failed
     */
    private Uri prepareWallpaperUri(int idx, boolean isWallpaper) {
        // default return value
        Uri uriRetVal = null;

        // An empty string here means the photo_files entry was empty, and the method then returns
        // null.
        String assetPath = getAssetPath(idx);
        if (assetPath != "") {
            Uri assetUri = Uri.parse(assetPath);
            File outFile = null;
            if (assetUri != null) {
                String tempfilename_full = assetUri.getLastPathSegment();
                String baseName = tempfilename_full;
                // The extension keeps its dot, e.g. "beach.jpg" gives ".jpg".
                String extension = tempfilename_full.substring(tempfilename_full.lastIndexOf("."));

                // With isWallpaper, every copy is named "wallpaper" plus the asset's extension, so
                // repeated sets give wallpaper.jpg, wallpaper1.jpg, and so on; without it the
                // asset's own file name is kept.
                if (isWallpaper) {
                    if (tempfilename_full != null && !"".equals(tempfilename_full)) {
                        extension = tempfilename_full.substring(tempfilename_full.lastIndexOf("."));
                        baseName = "wallpaper";
                    } else {
                        baseName = "wallpaper";
                        extension = ".jpg";
                    }
                } else {
                    if (tempfilename_full == null || "".equals(tempfilename_full)) {
                        baseName = "image";
                        extension = ".jpg";
                    }
                }

                // Old directory slightly varies for versions prior to 2.2
                File directory;
                // Public pictures directory lookup exists from API 8 on; older devices build the
                // equivalent path by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Example Gallery");
                } else {
                    directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Example Gallery");
                }

                // The result of mkdirs is not checked; if the folder is still missing, the
                // FileOutputStream in copyAsset throws and the catch below handles it.
                if (!directory.exists()) {
                    directory.mkdirs();
                }

                String outName = directory.getAbsolutePath();
                if (outName != null) {
                    outName = uniqueFileUri(outName, baseName, extension);
                }

                if (outName != null) {
                    uriRetVal = Uri.parse(outName);
                    if (uriRetVal != null) {
                        outFile = new File(uriRetVal.getPath());
                    }
                }

                if (outFile != null) {
                    // copy and tell the media scanner
                    try {
                        // openFd only works for assets stored uncompressed in the APK; otherwise
                        // it throws an IOException, which is only logged, and the URI computed
                        // above is still returned.
                        copyAsset(getResources().getAssets().openFd(assetPath), outFile);
                        // The broadcast asks the media scanner to index the new file so other apps
                        // and the media store can see it.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uriRetVal);
                        sendBroadcast(intent);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return uriRetVal;
    }


    /**
     * finds the media store URI for the supplied file, inserting the file
     * into the media store if it is not known yet
     *
     * @param context Activity context (for ContentProvider)
     * @param image   File path of the image
     * @return URI for the image file or null if the file does not exist
     */
    private static Uri findMediaUri(Context context, File image) {
        String path = image.getAbsolutePath();
        // Looks the image up by its absolute path in the DATA column of the external images table.
        Cursor cursor = context
                .getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media._ID},
                        MediaStore.Images.Media.DATA + "=? ",
                        new String[]{path}, null);

        Uri uri;
        if (cursor != null && cursor.moveToFirst()) {
            // The row's _ID is appended to the images content URI to form the item URI, e.g. id 42
            // gives …/images/media/42.
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else if (image.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            // The scan broadcast is asynchronous, so the row may not exist yet; inserting the path
            // directly yields a usable content URI right away.
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            uri = null;
        }

        return uri;
    }


    /**
     * given the supplied file path, base filename and extension this function
     * will return a unique file name based on the given input values... if the base.ext
     * file already exists then base1.ext and base2.ext, etc will be picked
     *
     * @param path      Containing path
     * @param basename  Base file name
     * @param extension Extension name including dot
     * @return file:// URI of the unique file name
     */
    private static String uniqueFileUri(String path, String basename, String extension) {
        String tentativeName = basename + extension;
        File testFile = new File(path, tentativeName);
        int addition = 0;
        // Counts upward until a free name is found, e.g. if wallpaper.jpg and wallpaper1.jpg
        // exist, the result ends in wallpaper2.jpg.
        while (testFile.exists()) {
            addition++;
            tentativeName = basename + addition + extension;
            testFile = new File(path, tentativeName);
        }

        return "file://" + path + File.separator + tentativeName;
    }


    /**
     * Copies the given asset (by AssetManager) to the given output file
     *
     * @param in  Asset file descriptor to be copied
     * @param out Output File (doesn't have to exist yet)
     * @throws IOException Thrown if anything goes wrong during the copy
     */
    private static void copyAsset(AssetFileDescriptor in, File out) throws IOException {
        InputStream input = null;
        OutputStream output = null;
        try {
            byte[] buffer = new byte[8192];
            input = new BufferedInputStream(in.createInputStream());
            output = new BufferedOutputStream(new FileOutputStream(out));
            int count;

            // read returns -1 at end of stream, and each write copies only the count actually
            // read, so a short last chunk is not padded.
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown after logging so the caller skips the media-scanner broadcast for a failed
            // copy.
            throw e;
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    // Closing the buffered output also flushes it; without the close, the last
                    // partly filled buffer would never reach the file.
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Returns the asset path of the given image file
     */
    private String getAssetPath(int idx) {
        String assetPath = "";
        // The tapped position from the thumbnail array indexes this array directly, so both arrays
        // are read position by position; an index past its end throws
        // ArrayIndexOutOfBoundsException.
        String photoFiles[] = getResources().getStringArray(R.array.Photogallery_1625505955_9db70527b5_photo_files);
        String filename = photoFiles[idx];
        if (!"".equals(filename)) {
            // E.g. "beach.jpg" becomes Photogallery_1625505955_9db70527b5/gallery_77/beach.jpg,
            // the same prefix onBindViewHolder builds for thumbnails.
            assetPath = "Photogallery_1625505955_9db70527b5/gallery_77/" + filename;
        }
        return assetPath;
    }

    /**
     * Sets the given index photo as wallpaper
     */
    private void setWallpaper(int idx) {
        if (wallpaperEnabled) {
            // From API 9 on, or when the helper asks for it, the chooser path is used; only older
            // devices without that preference set the wallpaper directly here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD ||
                    WallpaperHelper.prefersChooser()) {
                launchSetAsWallpaper(idx);
            } else {
                String assetPath = getAssetPath(idx);

                if (assetPath != "") {
                    boolean failed = false;
                    try {
                        // The flag is raised before setStream so the wallpaper-changed broadcast
                        // that follows finds it set.
                        wallpaperPending = true;
                        InputStream is = getResources().getAssets().open(assetPath);
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                        wallpaperManager.setStream(is);
                        getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        failed = true;
                    }

                    // Clearing the flag on failure keeps a later unrelated wallpaper change from
                    // showing the success toast.
                    if (failed) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Launches the system "set as" chooser for the given index photo
     */
    private void launchSetAsWallpaper(int idx) {
        if (wallpaperEnabled) {

            String assetPath = getAssetPath(idx);
            if (assetPath == "") {
                return;
            }

            // wallpaperEnabled is true at this point, so the copy is always named wallpaper plus
            // the asset's extension.
            Uri uri = prepareWallpaperUri(idx, wallpaperEnabled);
            Uri myImageUri = findMediaUri(this, new File(uri.getPath()));
            if (myImageUri != null) {
                // ACTION_ATTACH_DATA with an image URI is the system "set as" action, which lets
                // the user pick a wallpaper or other target app.
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.setDataAndType(myImageUri, "image/*");
                intent.putExtra("mimeType", "image/*");
                // Grants the chosen app access to the content URI it receives.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivityTitleForAnalytics();
                try {
                    startActivity(chooser);
                    return;
                } catch (ActivityNotFoundException ex) {
                    // no activity handles ACTION_ATTACH_DATA, display wallpaper controls
                    if (WallpaperHelper.hasFallback()) {
                        // When no app answers the chooser, the helper's fallback is preferred over
                        // setting the wallpaper directly.
                        WallpaperHelper.showFallback(this);
                        return;
                    }
                    // no wallpaper controls available, set the wallpaper directly
                    boolean failed = false;
                    try {
                        if (assetPath != "") {
                            try {
                                // Same direct route as in setWallpaper: raise the flag, stream the
                                // asset, and on failure clear it and show a toast.
                                wallpaperPending = true;
                                InputStream is = getResources()
                                        .getAssets().open(assetPath);
                                WallpaperManager wallpaperManager = WallpaperManager
                                        .getInstance(this);
                                wallpaperManager.setStream(is);
                                getActivityTitleForAnalytics();
                            } catch (IOException e) {
                                failed = true;
                            }
                        }
                    } catch (NullPointerException e) {
                        // avoid NPE
                    }
                    if (failed) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        try {
            // The detail activity is resolved by name at runtime, so a missing class only makes
            // the tap do nothing.
            Class<?> clazz = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625505955_9db70527b5_Content");
            Intent intent = new Intent(this, clazz);
            // CLEAR_TOP brings an existing instance of the detail activity forward instead of
            // stacking another one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The tapped adapter position is passed under the extra key index_position.
            intent.putExtra("index_position", position);
            ActivityLauncher.launch(this, intent);
        } catch (ClassNotFoundException cnfe) {
            // the content activity is not part of this app, ignore the click
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1625505955_9db70527b5_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    public String[] getParentClassNamesArray() {
        // The allowed parent activities come from a string-array resource rather than code.
        return (getResources().getStringArray(R.array.activity_000_classes));
    }

    @Override
    protected boolean isDetailActivity() { return false; }

    @Override
    protected boolean isParentReachable() {
        // Delegates to the shared helper with the "material" style name.
        return parentChecker.isParentReachable(this, "material");
    }

    @Override
    protected boolean getHandleCustomWindowColor() { return false; }

    @Override
    protected boolean isToolbarEnabled() { return true; }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The id is the adapter position that ThumbnailHolder.onCreateContextMenu gave to the
        // item.
        int idx = item.getItemId(); // set at creation time
        if (idx != selected_index_invalid) {
            // Group 1 is the wallpaper item and group 3 is the share item; the holder never adds
            // group 2.
            switch (item.getGroupId()) {
                case 1: // wallpaper menu item (with context menu)
                    if (wallpaperEnabled) {
                        // The code is stored in the field so PermissionDialogListener re-requests
                        // with the same value.
                        permissionRequestCode = 2;
                        pendingPosition = idx;
                        // Before API 23 the permission is granted at install, so this check passes
                        // and the wallpaper is set at once.
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            // True once the user has denied the request but not blocked further
                            // prompts; the explanation dialog is shown first.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                String permissionRationale = getString(R.string.file_save_permission_request);
                                final PermissionDialogListener permissionDialogListener =
                                        new PermissionDialogListener(this);
                                // Both buttons share one listener; only the positive button
                                // re-requests the permission.
                                new android.support.v7.app.AlertDialog.Builder(this)
                                        .setMessage(permissionRationale)
                                        .setPositiveButton(android.R.string.ok, permissionDialogListener)
                                        .setNegativeButton(android.R.string.cancel, permissionDialogListener)
                                        .create()
                                        .show();
                            } else {
                                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                            }
                        } else {
                            // Reads pendingPosition rather than idx, the same field the
                            // permission-result path uses, so both routes act on one value.
                            setWallpaper(pendingPosition);
                        }
                    }
                    return true;
                // no break
                case 2:
                    return true;
                // no break
                case 3: // share image item
                    if (shareEnabled) {
                        Intent shareIntent = null;
                        if (shareEnabled) {
                            // The photo is shared as an image/jpeg stream pointing at the app's
                            // asset provider authority followed by the asset path.
                            shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/jpeg");
                            String assetPath = getAssetPath(idx);
                            if (assetPath != "") {
                                shareIntent.putExtra(Intent.EXTRA_STREAM,
                                        Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/"
                                                + assetPath));
                                shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                            } else {
                                // With no asset path nothing is started, and the menu event still
                                // counts as handled.
                                shareIntent = null;
                            }
                        }

                        if (shareIntent != null) {
                            startActivity(shareIntent);
                        }
                    }
                    return true;
                // no break
                default:
                    // Ids from other groups are passed on to the superclass.
                    return super.onContextItemSelected(item);
            }
        } else {
            return super.onContextItemSelected(item);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setup the receiver for wallpaper changes
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // The receiver is registered for the whole activity lifetime and unregistered in
        // onDestroy, so a direct setStream is confirmed even after leaving the screen.
        registerReceiver(wallpaperReceiver, filter);

        setToolbarTitle(R.string.Photogallery_1625505955_9db70527b5_activity_title);

        recyclerView = (RecyclerView) this.findViewById(R.id.recycler);

        if (recyclerView != null) {
            WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // Worked example: 1000×1920 gives min(333, 640) = 333; 1000/333 = 3, but 3 < 3.003, so
            // 4 columns of 1000/4 = 250 px. For 1080×1920, 1080/360 = 3 exactly, so the tiles stay
            // 360 px.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            // display width / thumbnail size is at least 3 given sizing defaults above
            columnCount = display.getWidth() / thumbnailSize;
            // avoid one tile left over
            if ((double) columnCount < ((double) display.getWidth()) / ((double) thumbnailSize)) {
                // Adding a column and shrinking the tiles keeps a narrow strip from being left at
                // the right edge.
                columnCount++;
            }
            // resize columns to fit
            thumbnailSize = display.getWidth() / columnCount;
            // The item count comes from a fixed resource array, so the list size never changes
            // after creation.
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

            // specify an adapter
            photoAdapter = new PhotoAdapter(this, thumbnailSize, this);
            // if this grid view, add a margin around the tiles
            if (layoutMode == 1) {
                // Adds 4-unit spacing around each tile, only in grid mode.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0f));
            }
            recyclerView.setAdapter(photoAdapter);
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
        // Pairs with the registerReceiver call in onCreate; unregistering a receiver that was
        // never registered would throw IllegalArgumentException.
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
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Uses the position saved when the menu item was chosen, because the
                    // permission answer arrives asynchronously.
                    setWallpaper(pendingPosition);
                }
                break;
            default:
                // Codes other than 2 are passed to the superclass.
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
    protected void setContentView() {
        // Supplies the layout whose views onCreate looks up by id; if R.id.recycler is absent,
        // onCreate skips the grid setup.
        this.setContentView(R.layout.photo_index_main);
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Static nested class, so it holds no hidden reference to the activity; the context and click
     * listener are passed in explicitly.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {
        private final LayoutInflater inflater;
        private ImageCache imageLoader = null;
        /**
         * Thumbnail file names come from photo_index_files, while getAssetPath reads photo_files
         * for the full image.
         */
        int arrayResId = R.array.Photogallery_1625505955_9db70527b5_photo_index_files;
        Resources resources;
        String fileNames[];
        private int thumbnailSize;
        private ItemClickListener itemClickListener;

        public PhotoAdapter(Context context, int tSize, ItemClickListener itemClickListener) {
            inflater = LayoutInflater.from(context);
            this.imageLoader = ImageCache.getInstance(context);
            resources = context.getResources();
            // Read once in the constructor; getItemCount and onBindViewHolder both use this array.
            fileNames = resources.getStringArray(arrayResId);
            thumbnailSize = tSize;
            this.itemClickListener = itemClickListener;
        }


        /**
         * One tile view that forwards taps to the listener and builds the long-press menu.
         */
        public static final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private ItemClickListener clickListener;

            public ThumbnailHolder(View v, int thumbnailSize, ItemClickListener clickListener) {
                super(v);
                this.clickListener = clickListener;
                v.setOnClickListener(this);
                // The context-menu listener is attached only when at least one menu item would be
                // added.
                if (wallpaperEnabled || shareEnabled) {
                    v.setOnCreateContextMenuListener(this);
                }
                thumbnail = (ImageView) v.findViewById(R.id.thumbnail);
                if (thumbnail != null) {

                    // Makes each thumbnail a square of the side length the activity computed in
                    // onCreate.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize);

                    thumbnail.setLayoutParams(params);
                }
            }

            @Override
            public final void onClick(View view) {
                if (clickListener != null) {
                    // getAdapterPosition can be NO_POSITION (-1) while the layout is changing, and
                    // that value is passed on unchanged.
                    int idx = getAdapterPosition();
                    clickListener.onItemClick(idx);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
                // The position becomes each menu item's id, which is how onContextItemSelected
                // learns which photo was pressed.
                int idx = getAdapterPosition();

                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    menu.add(1, idx, 0, R.string.photo_context_menu_wallpaper); // groupId is 1 for the wallpaper context menu option
                }
                if (shareEnabled) {
                    menu.add(3, idx, 0, R.string.photo_context_menu_share); // groupId is 3 for the share context menu option
                }
            }
        }


        @Override
        public final int getItemCount() {
            return fileNames.length;
        }


        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ThumbnailHolder thumbnailHolder = (ThumbnailHolder) holder;
            if (thumbnailHolder != null) {
                if (thumbnailHolder.thumbnail != null) {
                    String fileName = fileNames[position];
                    BitmapDrawable img = null;
                    // The path is built with the same prefix and folder that getAssetPath uses for
                    // the full-size photo.
                    String assetPath = "gallery_77/" + fileName;
                    assetPath = "Photogallery_1625505955_9db70527b5/" + assetPath;
                    ImageLoadRequest request = new ImageLoadRequest(thumbnailHolder.thumbnail, assetPath);
                    // tag the view with the path being loaded
                    thumbnailHolder.thumbnail.setTag(assetPath);
                    // A returned drawable is shown at once and the tag is cleared; on null, the
                    // tag stays and the view is left for the load request.
                    img = imageLoader.loadDrawable(assetPath, request);
                    if (img != null) {
                        thumbnailHolder.thumbnail.setImageDrawable(img);
                        thumbnailHolder.thumbnail.setTag(null); // remove tag
                    }
                }
            }
        }


        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v;
            LayoutInflater vi = LayoutInflater.from(parent.getContext());
            // Inflating with the parent but attachToRoot false applies the parent's layout params,
            // while RecyclerView attaches the view itself.
            v = vi.inflate(R.layout.index_grid_entry, parent, false);
            return new ThumbnailHolder(v, thumbnailSize, itemClickListener);
        }
    }

    // receiver for listening to wallpaper changes
    final class WallpaperReceiver extends BroadcastReceiver {
        /**
         * As an inner class it reads and clears the activity's wallpaperPending flag; wallpaper
         * changes made while the flag is down show nothing.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // someone selected a wallpaper
            if (wallpaperPending) {
                // seems that wallpaper was successfully selected as wallpaper
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                // Clearing the flag makes the toast appear once for each direct wallpaper set.
                wallpaperPending = false;
            }
        }
    }
}
