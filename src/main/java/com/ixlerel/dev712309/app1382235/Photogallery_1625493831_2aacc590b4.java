/*
 * Shows a gallery of bundled asset photos as a RecyclerView grid or list of thumbnails, opens a
 * detail activity when one is tapped, and offers a long-press context menu to set a photo as
 * wallpaper or to share it. IndexAdapter reads a string array of thumbnail file names, loads each
 * one through ImageCache, and reports taps and context-menu choices back to this activity by
 * adapter position. Setting a wallpaper first checks the external-storage write permission. It
 * then copies the asset into the public Pictures directory, registers the copy with MediaStore and
 * offers an attach-data chooser, with a direct WallpaperManager path as the alternative. A
 * broadcast receiver registered in onCreate and unregistered in onDestroy shows a success toast
 * when a wallpaper change arrives while wallpaperSetPending is set.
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

/**
 * Implements ItemClickListener so that the adapter's view holders can hand taps back to this
 * activity as adapter positions.
 */
public class Photogallery_1625493831_2aacc590b4 extends AndromoActivity implements ItemClickListener {

    /**
     * Whether the wallpaper set feature is enabled.
     */
    private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();

    /**
     * Whether the photo share feature is enabled.
     */
    private static boolean shareEnabled = true;

    /**
     * Static, so all instances of this activity share it; it is used only to answer
     * isParentReachable.
     */
    private static AndromoActivity.ActivityHelper navigationHelper = new AndromoActivity.ActivityHelper();
    IndexAdapter adapter;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Set to 2 before asking for storage permission and passed as the request code from the
     * rationale dialog, so the result lands in case 2 of onRequestPermissionsResult.
     */
    int pendingAction;
    /**
     * Remembers the long-pressed position across the asynchronous permission request, so
     * setWallpaper can run for the right photo once permission is granted.
     */
    private int selectedPosition;

    int lastIndex = -1;
    private int initialIndex = -1;

    /**
     * Raised just before a WallpaperManager call and cleared on failure or once the receiver has
     * reported the change; the receiver shows its toast only while this is set.
     */
    private boolean wallpaperSetPending = false;
    private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangeReceiver();

    /**
     * Both are computed from the display size in onCreate, before the layout manager and adapter
     * are built from them.
     */
    private int columnWidth = 0;
    private int spanCount = 0;

    /**
     * Defines the layout that should be used for the photo gallery.
     *
     * Values:
     * 0 - vertical list
     * 1 - grid layout
     */
    private int layoutMode = 1;

    /**
     * Receives ACTION_WALLPAPER_CHANGED broadcasts. The flag check keeps wallpaper changes made
     * outside this activity from showing the toast, and clearing the flag limits the toast to one
     * per set.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (wallpaperSetPending) {
                Toast toast = Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG);
                toast.show();
                wallpaperSetPending = false;
            }
        }
    }

    private Uri copyImageToPictures(int index, boolean isWallpaper) {
        String path = getPhotoPath(index);
        if (path == "") {
            return null;
        }

        Uri outPutUri = null;

        Uri imageUri = Uri.parse(path);
        if (imageUri == null) {
            return null;
        }

        File outPutFile = null;
        String fname = imageUri.getLastPathSegment();
        // Takes everything from the last dot onward, so a source named "sunset.png" gives ".png"
        // and, in wallpaper mode, a target of "wallpaper.png".
        String extension = fname.substring(fname.lastIndexOf("."));
        String filename = "";

        if (isWallpaper) {
            if (fname != null && !"".equals(fname)) {
                extension = fname.substring(fname.lastIndexOf("."));
                filename = "wallpaper";
            } else {
                filename = "wallpaper";
                extension = ".jpg";
            }
        } else {
            if (fname != null && !"".equals(fname)) {
                extension = fname.substring(fname.lastIndexOf("."));
                filename = fname;
            } else {
                filename = "image";
                extension = ".jpg";
            }
        }

        File folder = null;
        // getExternalStoragePublicDirectory exists from API 8 on; older releases build the same
        // Pictures path by hand under the storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            folder = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), File.separator + "Sample Studio");
        }
        else {
            folder = new File(Environment.getExternalStorageDirectory() +
                    File.separator + "Pictures" + File.separator + "Sample Studio");
        }

        // Creates the folder and any missing parents before the copy writes into it.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        String fileUriString = folder.getAbsolutePath();

        if (fileUriString != null) {
            fileUriString = uniqueFileUri(fileUriString, filename, extension);
        }

        if (fileUriString != null) {
            outPutUri = Uri.parse(fileUriString);
            if (outPutUri != null) {
                outPutFile = new File(outPutUri.getPath());
            }
        }

        if (outPutFile != null) {
            try {
                copyAssetToFile(getResources().getAssets().openFd(path),
                        outPutFile);

                // Asks the media scanner to index the new file so that gallery apps and MediaStore
                // can see it.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, outPutUri);
                sendBroadcast(intent);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return outPutUri;
    }

    /**
     * Returns a MediaStore content Uri for a file on disk. It first queries for the image row
     * whose DATA column equals the file's absolute path and builds the Uri from that row's _ID. If
     * no row matches and the file exists, it inserts a row holding only the path and returns the
     * Uri the resolver gives back. It returns null when there is no match and the file is missing.
     */
    private static Uri getOrInsertMediaUri(Context context, File imageFile) {
        Uri imageUri = null;
        String pathToFile = imageFile.getAbsolutePath();

        Cursor curs = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{
                        MediaStore.Images.Media._ID
                }, MediaStore.Images.Media.DATA + "=? ",
                new String[]{
                        pathToFile
                }, null);
        if (curs != null && curs.moveToFirst()) {
            // For example, an _ID of 42 yields the external images content Uri with "/42"
            // appended.
            int id = curs.getInt(curs.getColumnIndex(MediaStore.MediaColumns._ID));
            imageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    String.valueOf(id));
        } else {
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, pathToFile);
                imageUri = context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        return imageUri;
    }

    private static String uniqueFileUri(String path, String name, String extension) {
        int count = 0;
        String fname = name + extension;
        File file = new File(path, fname);

        while (file.exists()) {
            count++;
            fname = name + count + extension;
            file = new File(path, fname);
        }

        return "file://" + path + File.separator + fname;
    }

    /**
     * Streams the asset into outFile in 8 KB chunks until read returns -1 at end of stream.
     * IOExceptions are printed and then rethrown so the caller sees the failure. Both streams are
     * closed in finally, and closing the buffered output stream flushes its last partial buffer to
     * the file.
     */
    private static void copyAssetToFile(AssetFileDescriptor afd, File outFile)
            throws IOException {
        InputStream is = null;
        OutputStream os = null;

        try {
            byte[] buffer = new byte[8192];
            int len = 0;

            is = new BufferedInputStream(afd.createInputStream());
            os = new BufferedOutputStream(new FileOutputStream(outFile));
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Maps a position to an asset path by indexing the photo_files array, which the adapter's
     * thumbnail array is read in parallel with by position. A blank entry yields "", which callers
     * use as the "no photo" signal, and the index must lie within the array.
     */
    private String getPhotoPath(int index) {
        String filename = "";

        String[] images = getResources().getStringArray(R.array.Photogallery_1625493831_2aacc590b4_photo_files);
        if (!"".equals(images[index])) {
            filename = "Photogallery_1625493831_2aacc590b4/gallery_33/" + images[index];
        }
        return filename;
    }

    /**
     * On Gingerbread and later, or when WallpaperHelper.prefersChooser() returns true, delegates
     * to setAsImage so the user picks a handler from a chooser. Otherwise it streams the asset
     * straight into WallpaperManager, and on IOException it clears the pending flag and shows a
     * failure toast.
     */
    private void setWallpaper(int position) {
        String filename = "";

        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
                setAsImage(position);
            }
            else {
                filename = getPhotoPath(position);
                if (filename != "") {
                    try {
                        // Set before setStream so that the ACTION_WALLPAPER_CHANGED broadcast that
                        // follows finds the flag raised and shows the success toast.
                        wallpaperSetPending = true;
                        InputStream instr = getResources().getAssets().open(filename);

                        WallpaperManager wpManager = WallpaperManager.getInstance(this);
                        wpManager.setStream(instr);

                        getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        wallpaperSetPending = false;
                        Toast toast = Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG);
                        toast.show();
                    }
                }
            }
        }
    }

    /**
     * Copies the photo into public storage, resolves a MediaStore content Uri for the copy, and
     * offers an ACTION_ATTACH_DATA chooser so another app can use the image, for example as a
     * wallpaper. Nothing happens when the position has no file name or no MediaStore Uri can be
     * obtained.
     */
    private void setAsImage(int position) {
        if (wallpaperEnabled) {
            String filename = getPhotoPath(position);
            if (filename != "") {
                Uri imageUri = copyImageToPictures(position, wallpaperEnabled);
                File imageToSet = new File(imageUri.getPath());

                Uri imageMediaUri = getOrInsertMediaUri(this, imageToSet);
                if (imageMediaUri != null) {
                    Intent setIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                    setIntent.setDataAndType(imageMediaUri, "image/*");
                    setIntent.putExtra("mimeType", "image/*");
                    // The read and write grants let whichever app the user picks open the content
                    // Uri.
                    setIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    Intent chooser = Intent.createChooser(setIntent,
                            getString(R.string.set_as_chooser_title));
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    getActivityTitleForAnalytics();

                    try {
                        startActivity(chooser);
                    } catch (ActivityNotFoundException anfe) {
                        if (WallpaperHelper.hasFallback()) {
                            WallpaperHelper.showFallback(this);
                        }
                        else {
                            try {
                                if (filename != "") {
                                    try {
                                        wallpaperSetPending = true;
                                        InputStream instr = getResources().getAssets().open(filename);

                                        WallpaperManager wpManager = WallpaperManager.getInstance(this);
                                        wpManager.setStream(instr);

                                        getActivityTitleForAnalytics();
                                    } catch (IOException e) {
                                        wallpaperSetPending = false;
                                        Toast toast = Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG);
                                        toast.show();
                                    }
                                }
                            } catch (NullPointerException npe) {
                                // ignore
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the detail activity, looked up by class name at runtime, passing the tapped position
     * as "index_position". FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing
     * instance in the task instead of stacking another one. If the class cannot be found, the tap
     * does nothing.
     */
    @Override
    public void onItemClick(int position) {
        try {
            Class<?> clazz_Photogallery_1625493831_2aacc590b4_Content = Class
                    .forName("com.ixlerel.dev712309.app1382235.Photogallery_1625493831_2aacc590b4_Content");
            Intent intent_Photogallery_1625493831_2aacc590b4_Content = new Intent(
                    this, clazz_Photogallery_1625493831_2aacc590b4_Content);
            intent_Photogallery_1625493831_2aacc590b4_Content.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent_Photogallery_1625493831_2aacc590b4_Content.putExtra(
                    "index_position", position);
            ActivityLauncher.launch(this,
                    intent_Photogallery_1625493831_2aacc590b4_Content);
        } catch (ClassNotFoundException cnfe) {
            // ignore
        }
    }

    /**
     * Define the content view layout of the activity.
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    /**
     * Used to determine whether to add or not to add a parent item to the toolbar.
     *
     * @return true if to add a parent menu item, false otherwise.
     */
    @Override
    protected boolean isParentReachable() {
        return navigationHelper.isParentReachable(this, "material");
    }

    /**
     * Returns the class names of the parent activities.
     *
     * @return a String[] with main parent activity class names.
     */
    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    /**
     * Whether the toolbar is enabled.
     */
    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    /**
     * The title used in analytics tracking.
     */
    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1625493831_2aacc590b4_activity_title);
    }

    /**
     * A directory in analytics tracker for grouping the activities.
     */
    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    /**
     * Used to determine whether to handle the custom window color.
     */
    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    /**
     * Creates the activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // register the receiver that will get notified when the wallpaper change occurs
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(wallpaperChangeReceiver, filter);

        setToolbarTitle(R.string.Photogallery_1625493831_2aacc590b4_activity_title);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null) {

            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // Column width starts at a third of the shorter screen side, and the span count is
            // rounded up so the columns fill the width. On a 1920x1080 display the start width is
            // min(640, 360) = 360, and 1920/360 = 5 is rounded up to 6 because 5.33 is higher. The
            // final width is then 1920/6 = 320. On a 1080x1920 display the result is 3 columns of
            // 360.
            columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);

            spanCount = display.getWidth() / columnWidth;
            if (spanCount < ((double) display.getWidth() / columnWidth)) {
                spanCount++;
            }
            columnWidth = display.getWidth() / spanCount;

            // Item changes do not alter the RecyclerView's own size, which lets it skip the layout
            // pass for its size on adapter updates.
            recyclerView.setHasFixedSize(true);

            switch (layoutMode) {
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

            // The adapter uses the column width as the square thumbnail size and reports taps to
            // this activity.
            adapter = new IndexAdapter(this, columnWidth, this);
            if (layoutMode == 1) {
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            }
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
    public void onStart() {
        super.onStart();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Case 2 matches both request paths in onContextItemSelected, so a grant resumes setting the
     * wallpaper for the position saved in selectedPosition. A denial, or a cancel that leaves
     * grantResults empty, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setWallpaper(selectedPosition);
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // onCreateContextMenu stores the adapter position as the item id and the action as the
        // group id: 1 for wallpaper and 3 for share. A position of -1, which is what
        // getAdapterPosition returns when the holder is no longer bound, goes to the superclass.
        final int position = item.getItemId();

        if (position == -1) {
            return super.onContextItemSelected(item);
        }

        switch (item.getGroupId()) {
            case 1:
                if (wallpaperEnabled) {
                    boolean granted = true;

                    pendingAction = 2;
                    selectedPosition = position;

                    // Without the permission it either shows a rationale dialog, whose OK button
                    // requests the permission and whose Cancel button does nothing, or it requests
                    // the permission directly. In both cases the wallpaper is set later from
                    // onRequestPermissionsResult rather than here.
                    int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            final String message = getString(R.string.file_save_permission_request);
                            final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        ActivityCompat.requestPermissions(Photogallery_1625493831_2aacc590b4.this,
                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                pendingAction);
                                    }
                                }
                            };
                            new android.support.v7.app.AlertDialog.Builder(this)
                                    .setMessage(message)
                                    .setPositiveButton(android.R.string.ok, listener)
                                    .setNegativeButton(android.R.string.cancel, listener)
                                    .create()
                                    .show();
                        }
                        else {
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    2);
                        }
                    }

                    if (granted) {
                        setWallpaper(position);
                    }
                }
                break;
            case 2:
                // used for description, do nothing
                break;
            // Shares through ACTION_SEND with a content Uri made of the FileAssetProvider
            // authority followed by the asset path. A chooser is started only when the position
            // has a file name.
            case 3:
                Intent intent = null;
                if (shareEnabled) {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("image/jpeg");
                    String filename = getPhotoPath(position);
                    if (filename != "") {
                        sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/" + String.valueOf(filename)));
                        intent = Intent.createChooser(sendIntent, getString(R.string.share_using));
                    }
                }
                if (intent != null) {
                    startActivity(intent);
                }
                break;
            default:
                return super.onContextItemSelected(item);
        }
        // Returns true so the menu system treats the wallpaper, description and share groups as
        // handled.
        return true;
    }

    /**
     * This hook is called whenever an item in your action bar (options menu) is
     * selected.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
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
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // unregister the receiver to prevent memory leak
        unregisterReceiver(wallpaperChangeReceiver);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    /**
     * Binds one thumbnail per entry of the photo_index_files array. It is a static nested class,
     * so it holds no implicit reference to the activity and reaches it only through the listener
     * passed in.
     */
    public final static class IndexAdapter extends RecyclerView.Adapter {

        int arrayResId = R.array.Photogallery_1625493831_2aacc590b4_photo_index_files;
        private final LayoutInflater inflater;
        private ImageCache imageCache = null;
        String[] photoFiles;
        Resources resources;

        private int thumbnailSize;
        private ItemClickListener clickListener;

        /**
         * Forwards taps to the listener and builds the long-press menu. The context-menu listener
         * is attached only when wallpaper or share is enabled, so otherwise a long press shows no
         * menu.
         */
        public static final class IndexViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

            ImageView thumbnail = null;
            private ItemClickListener clickListener;

            public IndexViewHolder(View itemView, int ts, ItemClickListener cl) {
                super(itemView);

                clickListener = cl;
                itemView.setOnClickListener(this);

                if (wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }

                thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Makes the thumbnail a ts-by-ts square so each cell matches the column width
                    // computed in onCreate.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(ts, ts));
                }
            }

            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    int pos = getAdapterPosition();
                    clickListener.onItemClick(pos);
                }
            }

            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // Encodes the action as the group id and the position as the item id, the pair
                // that onContextItemSelected decodes.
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

        public IndexAdapter(Context context, int ts, ItemClickListener cl) {
            inflater = LayoutInflater.from(context);
            imageCache = ImageCache.getInstance(context);

            resources = context.getResources();
            photoFiles = resources.getStringArray(arrayResId);

            thumbnailSize = ts;
            clickListener = cl;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);

            IndexViewHolder ivh = new IndexViewHolder(view, thumbnailSize, clickListener);
            return ivh;
        }

        /**
         * Builds the thumbnail's asset path and tags the ImageView with it before asking the
         * cache. When a cached drawable comes back, it is shown at once and the tag is cleared;
         * otherwise the view keeps its tag and the load request is left with the cache.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final IndexViewHolder ivh = (IndexViewHolder) holder;
            if (ivh != null && ivh.thumbnail != null) {
                String fileUri = "";

                fileUri = "Photogallery_1625493831_2aacc590b4/gallery_33/" + photoFiles[position];

                final ImageLoadRequest req = new ImageLoadRequest(ivh.thumbnail, fileUri);
                ivh.thumbnail.setTag(fileUri);
                final BitmapDrawable cachedDrawable = imageCache.loadDrawable(fileUri, req);
                if (cachedDrawable != null) {
                    ivh.thumbnail.setImageDrawable(cachedDrawable);
                    ivh.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public int getItemCount() {
            // The count comes from the thumbnail array, so positions passed back to the activity
            // range over that array's length.
            return photoFiles.length;
        }
    }
}
