/*
 * Shows the bundled gallery photos as a grid of thumbnails and lets the user open a photo, share
 * it, or set it as wallpaper. onCreate sizes the columns from the display and builds the layout
 * manager and PhotoAdapter, whose view holders report taps through onItemClick and build the
 * long-press menu. Menu picks reach onContextItemSelected; wallpaper requests first check the
 * external-storage write permission, keep the position in pendingPosition and resume in
 * onRequestPermissionsResult. A wallpaper is written either straight through WallpaperManager or
 * by copying the asset to public storage and offering an ACTION_ATTACH_DATA chooser. The
 * wallpaperPending flag is shared with a receiver that lives from onCreate to onDestroy and shows
 * a toast when the system reports the wallpaper changed.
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
 * Photo Index layout
 */

public class Photogallery_1625507542_89852c92e9 extends AndromoActivity implements ItemClickListener
{
    /**
     * Shared by every instance of this activity and used only to answer isParentReachable.
     */
    private static AndromoActivity.ActivityHelper parentHelper = new AndromoActivity.ActivityHelper();

    /**
     * Static so the nested static view holder can read it when deciding whether to attach a
     * context menu; it is read once, when the class loads.
     */
    private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    private static boolean shareEnabled = true;

    int lastIndex = -1;
	
	protected RecyclerView recyclerView;
	/**
	 * Request code handed to requestPermissions from the rationale dialog; it is set to 2 so that
	 * it matches the case handled in onRequestPermissionsResult.
	 */
	int permissionRequestCode;
	/**
	 * Adapter position waiting on the permission result, because the permission callback only
	 * receives the request code.
	 */
	private int pendingPosition;
	private int pendingIndex = -1;
    /**
     * Set just before a direct WallpaperManager write and cleared on failure or by the receiver,
     * so the success toast appears only for wallpapers set from this screen.
     */
    private boolean wallpaperPending = false;
    /**
     * An inner class, so it can read and clear wallpaperPending on this instance.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();

    protected RecyclerView.LayoutManager layoutManager;

    private int columnWidth = 0;
    private int columnCount = 0;
    /**
     * Picks the layout manager in onCreate: 0 gives a linear list, 1 a grid, and any other value
     * falls back to a linear list. Grid spacing is added only in mode 1.
     */
    private int layoutMode = 1;
    PhotoAdapter adapter;

    @Override
    protected void setContentView()
    {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    protected boolean getHandleCustomWindowColor()
    {
        return false;
    }

    @Override
    protected boolean isParentReachable()
    {
        return parentHelper.isParentReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray()
    {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isToolbarEnabled()
    {
        return true;
    }

    @Override
    protected String getActivityTypeForAnalytics()
    {
        return "Photo Index";
    }
    @Override
    protected String getActivityTitleForAnalytics()
    {
        return getString(R.string.Photogallery_1625507542_89852c92e9_activity_title);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    /**
     * Resolves the detail activity at run time from the class-name prefix plus "Content" and
     * passes the tapped position as the "index_position" extra. CLEAR_TOP removes any activities
     * above an existing instance of that screen. If the class cannot be loaded, the click does
     * nothing.
     */
    @Override
    public final void onItemClick(int position) {
        final String index_classname_prefix = "com.ixlerel.dev712309.app1382235.Photogallery_1625507542_89852c92e9_";
        try
        {
            Class<?> clazz = Class.forName(index_classname_prefix + "Content");
            Intent intent = new Intent(this, clazz);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            intent.putExtra("index_position", position);
            ActivityLauncher.launch(this, intent);
        }
        catch (ClassNotFoundException ex)
        {
        }
    }

    private Uri copyPhotoToStorage(int position, boolean isWallpaper)
    {
        Uri photoStorageUri = null;
        String path = getPhotoAssetPath(position);
        if (path != "")
        {
            File file = null;
            Uri fileUri = Uri.parse(path);
            if (fileUri != null)
            {
                String lastPathSegment = fileUri.getLastPathSegment();
                String basename = "image";
                String extension = ".jpg";

                // Takes everything from the last dot onward, so "a.b.jpg" gives ".jpg".
                extension = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));

                if (isWallpaper)
                {
                    if (lastPathSegment != null && !"".equals(lastPathSegment)) {
                        basename = "wallpaper";
                        extension = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
                    }
                    else
                    {
                        basename = "wallpaper";
                        extension = ".jpg";
                    }
                }
                else
                {
                    if (lastPathSegment != null && !"".equals(lastPathSegment)) {
                        basename = lastPathSegment;
                    }
                    else
                    {
                        extension = ".jpg";
                    }
                }

                // create a folder for the photo in the public pictures directory
                // on external storage.

                File destinationDirectory = null;
                int sdkVersion = Build.VERSION.SDK_INT;
                // getExternalStoragePublicDirectory exists only from API 8. Older releases build
                // the Pictures path under the storage root by hand, and both branches name the
                // same subfolder.
                if (sdkVersion >= Build.VERSION_CODES.FROYO) {
                    destinationDirectory = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES), File.separator + "Example Gallery");
                }
                else
                {
                    destinationDirectory = new File(Environment.getExternalStorageDirectory() +
                            File.separator + "Pictures" + File.separator + "Example Gallery");
                }

                // Creates the folder, and any missing parents, the first time a photo is saved.
                if (!destinationDirectory.exists()) {
                    destinationDirectory.mkdirs();
                }
                String folder = destinationDirectory.getAbsolutePath();

                String filepath = null;
                if (folder != null) {
                    // Chooses a name that does not exist yet, so earlier copies are never
                    // overwritten.
                    filepath = uniqueFileUri(folder, basename, extension);
                }
                if (filepath != null) {
                    // path : file://URI
                    photoStorageUri = Uri.parse(filepath);
                    if (photoStorageUri != null)
                    {
                        file = new File(photoStorageUri.getPath());
                    }
                }
                if (file != null)
                {
                    try {
                        // openFd works only for assets stored uncompressed in the package; for any
                        // other asset it throws an IOException, which is caught below.
                        copyAssetToFile(getResources().getAssets().openFd(path),
                                file);

                        // notify the media scanner so we get everything indexed
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                photoStorageUri);
                        // Asks the media scanner to index the new file so that gallery apps can
                        // see it.
                        sendBroadcast(intent);
                    }
                    catch(IOException ex)
                    {
                        // A failed copy is only logged; the URI computed above is still returned.
                        ex.printStackTrace();
                    }
                }
            }
        }

        return photoStorageUri;
    }

    /**
     * Looks for a MediaStore image row whose DATA column equals the file's absolute path and
     * returns EXTERNAL_CONTENT_URI with that row's id appended. If no row matches but the file
     * exists, it inserts a row holding only the path and returns the new row's URI. It returns
     * null when the file is neither indexed nor present.
     */
    private static Uri getMediaStoreUri(Context ctx, File file) {
        String path = file.getAbsolutePath();
        Uri result = null;
        Cursor cursor = null;
        cursor = ctx.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {
                        MediaStore.Images.Media._ID
                },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] {
                        path
                },
                null);

        // moveToFirst returns false when nothing matches; if several rows match, the first one is
        // used.
        if (cursor != null && cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
            int id = cursor.getInt(columnIndex);
            result = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        }
        else if (file.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            result = ctx.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }

        return result;
    }

    private static String uniqueFileUri(String directoryName, String fileprefix, String filesuffix) {
        int i = 0;

        String filename = fileprefix + filesuffix;
        File file = new File(directoryName, filename);
        while (file.exists())
        {
            i++;
            filename = fileprefix + i + filesuffix;
            file = new File(directoryName, filename);
        }

        return "file://" + directoryName + File.separator + filename;
    }

    /**
     * Streams the asset into dst through buffered streams in 8 KB chunks, stopping when read
     * returns -1. Errors are logged and then rethrown to the caller.
     */
    private static void copyAssetToFile(AssetFileDescriptor src, File dst) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new BufferedInputStream(src.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(dst));
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
            throw ioe;
        } finally {
            // Both streams are closed here whether or not the copy succeeded. Closing the buffered
            // output also flushes its last bytes, so an error at that point is rethrown as well.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException closeException) {
                closeException.printStackTrace();
                throw closeException;
            }
        }
    }

    /**
     * Maps a grid position to an asset path by putting the gallery folder in front of that entry
     * of the photo_files array; an empty entry gives "". Positions come from the adapter, which
     * reads photo_index_files, so both arrays are indexed by the same position. A position outside
     * the array throws ArrayIndexOutOfBoundsException.
     */
    private String getPhotoAssetPath(int position)
    {
        final String[] filesArray = getResources().getStringArray(R.array.Photogallery_1625507542_89852c92e9_photo_files);
        String path = "";
        if (!"".equals(filesArray[position])) {
            path = "Photogallery_1625507542_89852c92e9/gallery_89/" + filesArray[position];
        }

        return path;
    }

    /**
     * Does nothing when wallpaper is disabled. Below Gingerbread, unless WallpaperHelper prefers a
     * chooser, it streams the asset straight into WallpaperManager. In every other case it hands
     * off to setPhotoAs, which lets another app set the photo.
     */
    private void setAsWallpaper(int position)
    {
        if (!wallpaperEnabled)
        {
            return;
        }

        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser())
        {
            String path = getPhotoAssetPath(position);
            if (path != "") {
                try {
                    // Raised before setStream so that the WALLPAPER_CHANGED broadcast that follows
                    // finds it set; it is reset if the asset cannot be opened or written.
                    wallpaperPending = true;
                    InputStream is = getResources().getAssets().open(path);
                    WallpaperManager manager = WallpaperManager.getInstance(this);
                    manager.setStream(is);
                    getActivityTitleForAnalytics();
                } catch (IOException e) {
                    wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper,
                            Toast.LENGTH_LONG).show();
                }
            }
        }
        else
        {
            setPhotoAs(position);
        }
    }
    
    /**
     * Copies the asset to public storage, passing wallpaperEnabled, which is true past the guard,
     * so the copy is named "wallpaper…". It then resolves a MediaStore content URI and offers an
     * ACTION_ATTACH_DATA chooser, so the user picks the app that applies the photo. The read and
     * write grants let the chosen app open that content URI.
     */
    private void setPhotoAs(int position)
    {
        if (!wallpaperEnabled)
        {
            return;
        }

        String path = getPhotoAssetPath(position);
        if (path != "") {
            Uri photoStorageUri = copyPhotoToStorage(position, wallpaperEnabled);

            Uri contentUri = getMediaStoreUri(this, new File(photoStorageUri.getPath()));
            if (contentUri != null) {
                Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                attachIntent.setDataAndType(contentUri, "image/*");
                attachIntent.putExtra("mimeType", "image/*");
                attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                attachIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Intent chooserIntent = Intent.createChooser(attachIntent,
                        getString(R.string.set_as_chooser_title));
                // NEW_TASK is added so the chooser starts in its own task.
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivityTitleForAnalytics();

                // If no app can take the chooser, WallpaperHelper's fallback runs when it has one.
                // Otherwise the asset is written directly through WallpaperManager, with the same
                // pending-flag handling as setAsWallpaper.
                try {
                    startActivity(chooserIntent);
                } catch (ActivityNotFoundException ex) {
                    if (WallpaperHelper.hasFallback())
                    {
                        WallpaperHelper.showFallback(this);
                    }
                    else
                    {
                        try {
                            if (path != "") {
                                try {
                                    wallpaperPending = true;
                                    InputStream is = getResources().getAssets().open(path);
                                    WallpaperManager manager = WallpaperManager.getInstance(this);
                                    manager.setStream(is);
                                    getActivityTitleForAnalytics();
                                } catch (IOException e) {
                                    wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (java.lang.NullPointerException nex)
                        {
                            // ignored
                        }
                    }
                }
            }
        }
    }


    /**
     * The receiver is registered before anything else, so it covers the whole life of the
     * activity, and it is matched by unregisterReceiver in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        final IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);

        setToolbarTitle(R.string.Photogallery_1625507542_89852c92e9_activity_title);

        // Get a reference to the RecyclerView
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null) {
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			// Column width is a third of the shorter screen side. On a 1080x1920 screen that is
			// min(360, 640) = 360, giving 1080 / 360 = 3 columns.
			columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			columnCount = display.getWidth() / columnWidth;
			// Rounds the column count up when the width does not divide evenly. On a 1920x1080
			// screen, 1920 / 360 = 5 is below 5.33, so the count becomes 6 and the recomputed
			// width is 1920 / 6 = 320.
			if ((double)columnCount < ((double)display.getWidth() / (double)columnWidth))
			{
				columnCount += 1;
			}
			// Recalculate columnWidth so the columns fill the display width
			columnWidth = display.getWidth() / columnCount;
			// Make sure it has a fixed size for performance
			recyclerView.setHasFixedSize(true);
			
            // Create and set the RecyclerViews LayoutManager
            RecyclerView.LayoutManager layoutManager;
            switch (layoutMode)
            {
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
            // The local variable shadows the field, so it is copied into the field for use outside
            // onCreate.
            this.layoutManager = layoutManager;
            recyclerView.setLayoutManager(this.layoutManager);

            // Create and set the RecyclerView's Adapter
            adapter = new PhotoAdapter(this, columnWidth, this);
            // Spacing decoration is only added for the grid layout.
            if (layoutMode == 1) {
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            }
            recyclerView.setAdapter(adapter);
        }

        findViewById(R.id.contentAdLayout);
        AdManager.loadAds();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Matches registerReceiver in onCreate; without it the receiver would outlive the
        // activity.
        unregisterReceiver(wallpaperReceiver);
    }


    /**
     * Receives every wallpaper change on the device but shows a toast only while wallpaperPending
     * is set. It then clears the flag, so each request shows at most one toast.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver
    {
        @Override
        public final void onReceive(Context context, Intent intent)
        {
            // Toast notification to show users has been set to wallpaper
            String message = "";
            if (wallpaperPending)
            {
                message = context.getString(R.string.wallpaper_set_successfully);
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Menu items built by PhotoViewHolder use the group id as the action and the item id as the
     * adapter position. Group 1 sets the wallpaper once the write permission is held; otherwise it
     * shows a rationale dialog or requests the permission directly with code 2, and the work
     * continues in onRequestPermissionsResult. Group 2 is consumed with no action. Group 3 shares
     * the photo through a chooser.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        int position = 0;
        int itemId = item.getItemId();
        // RecyclerView.NO_POSITION is -1, so a menu built while the item had no position is passed
        // to the superclass.
        if (itemId == -1)
        {
            return super.onContextItemSelected(item);
        }

        switch (item.getGroupId()) {
            case 1:
                if (wallpaperEnabled) {
                    permissionRequestCode = 2;
                    // The position is kept before the permission request because the result
                    // callback gives only the request code.
                    pendingPosition = position = itemId;

                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {

                        // Should we show an explanation?
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                            // Show an explanation to the user; the permission is requested
                            // again once the user accepts it.
                            String msg = getString(R.string.file_save_permission_request);
                            // One listener serves both buttons; only the positive button requests
                            // the permission, and cancel leaves the pending position unused.
                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {

                                        ActivityCompat.requestPermissions(Photogallery_1625507542_89852c92e9.this,
                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                permissionRequestCode);
                                    }
                                }
                            };
                            android.support.v7.app.AlertDialog.Builder alert = new android.support.v7.app.AlertDialog.Builder(this)
                                    .setMessage(msg)
                                    .setPositiveButton(android.R.string.ok, listener)
                                    .setNegativeButton(android.R.string.cancel, listener);
                            alert.create().show();
                        } else {

                            // No explanation needed, we can request the permission.

                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    2);
                        }

                    } else {
                        setAsWallpaper(position);
                    }
                }
                // The event is consumed even when wallpaper is disabled.
                return true; // true == consume event
            case 2:
                return true; // true == consume event
            case 3:
                if (shareEnabled) {
                    Intent intent = null;

                    if (shareEnabled) {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/jpeg");
                        String path = getPhotoAssetPath(itemId);
                        if (path != "") {
                            // The asset path is appended to the app's content-provider authority,
                            // so sharing makes no file copy. An empty path leaves intent null and
                            // nothing is started.
                            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/" + path));
                            intent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                        }
                    } else {
                        intent = null;
                    }

                    if (intent != null) {
                        startActivity(intent);
                    }
                }
                return true; // true == consume event
            default:
                return super.onContextItemSelected(item);
        }
    }

    /**
     * Code 2 covers both request paths in onContextItemSelected. An empty grantResults array,
     * which Android delivers when a request is interrupted, counts as a denial. Other codes go to
     * the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
        switch (requestCode)
        {
            case 2:
                {
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    {
                        // permission was granted, set the pending photo as wallpaper
                        setAsWallpaper(pendingPosition);
                    }
                    return;
                }

            default:
                {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
	{
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Loads ads again in the same way as at the end of onCreate.
     */
    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        findViewById(R.id.contentAdLayout);
        AdManager.loadAds();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
	{
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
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

    /**
     * Static, so it keeps only the Context resources and the listener it is given, not the
     * activity itself. It shows one square thumbnail per entry of photo_index_files, and the item
     * count is that array's length. Bitmaps come from the shared ImageCache.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {

        private ImageCache imageLoader = null;
        private ItemClickListener clickListener;
        private final LayoutInflater inflater;
        private int thumbnailSize;
        int photoFilesArrayId = R.array.Photogallery_1625507542_89852c92e9_photo_index_files;
        Resources resources;
        String[] photoFiles;

        public PhotoAdapter(Context ctx, int thumbSize, ItemClickListener listener) {
            inflater = LayoutInflater.from(ctx);
            imageLoader = ImageCache.getInstance(ctx);
            resources = ctx.getResources();

            photoFiles = resources.getStringArray(photoFilesArrayId);

            thumbnailSize = thumbSize;
            clickListener = listener;
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        /**
         * The ImageView is tagged with its path before the cache is asked. A cached bitmap is
         * shown at once and the tag is cleared. A null result leaves the tag in place, recording
         * which path this recycled view should now show while the ImageLoadRequest holds the view.
         */
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
            if (holder != null && holder.thumbnail != null)
            {
                String path = "Photogallery_1625507542_89852c92e9/gallery_89/" + photoFiles[position];
                ImageLoadRequest imageLoadRequest = new ImageLoadRequest(holder.thumbnail, path);
                holder.thumbnail.setTag(path);
                BitmapDrawable bitmapDrawable = imageLoader.loadDrawable(path, imageLoadRequest);
                if (bitmapDrawable != null) {
                    holder.thumbnail.setImageDrawable(bitmapDrawable);
                    holder.thumbnail.setTag(null);
                }
            }

        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoViewHolder(view, thumbnailSize, clickListener);
        }

        /**
         * Forwards taps to the listener by adapter position and builds the long-press menu whose
         * item ids carry that position.
         */
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener
        {

            ImageView thumbnail = null;
            private ItemClickListener clickListener;

            public PhotoViewHolder(View itemView, int thumbnailSize, ItemClickListener listener) {
                super(itemView);
                clickListener = listener;
                itemView.setOnClickListener(this);
                // The context menu is attached only when at least one of its actions is enabled.
                if (wallpaperEnabled || shareEnabled)
                {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null)
                {
                    // Makes each thumbnail a square whose sides equal the column width computed in
                    // onCreate.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public final void onClick(View v) {
                if (clickListener != null) {
                    // getAdapterPosition can be -1 while the item is being removed or before
                    // layout; that value is passed on unchanged.
                    int position = getAdapterPosition();
                    clickListener.onItemClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(
                    ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
            {

                // The position becomes each menu item's id and is read back as itemId in
                // onContextItemSelected, where group 1 means wallpaper and group 3 means share.
                int position = getAdapterPosition();

                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled)
                {
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }

                if (shareEnabled)
                {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }
}
