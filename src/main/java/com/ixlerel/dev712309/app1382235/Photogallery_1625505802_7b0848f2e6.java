/*
 * Shows a grid of photos bundled as app assets and lets the user open one, set it as wallpaper, or
 * share it. onCreate sizes square cells from the display and gives a PhotoAdapter that size plus
 * the activity as click listener; a tap reaches onItemClick, which opens a detail activity with
 * the index. A long press builds a context menu whose item id is the photo position and whose
 * group id is the action, and onContextItemSelected decodes both. Before setting a wallpaper the
 * code checks storage permission, keeping selectedPosition so onRequestPermissionsResult can
 * resume. A receiver registered for the activity's lifetime shows a success toast when
 * wallpaperPending is set.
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

public class Photogallery_1625505802_7b0848f2e6 extends AndromoActivity
implements ItemClickListener {

    /**
     * Binds each name in the index string array to one grid cell. Thumbnails are loaded through an
     * ImageCache keyed by asset path, and clicks are reported through the listener given to the
     * constructor.
     */
    public static final class PhotoAdapter
        extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
        
        /**
         * Holds one cell's thumbnail view and forwards taps and long presses. The context menu
         * listener is attached only when the wallpaper or the share action is enabled, so with
         * both off a long press opens no menu.
         */
        public static final class PhotoViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnCreateContextMenuListener {
            
            ImageView thumbnail = null;
            private ItemClickListener listener;

            /**
             * imageSize is used for both width and height, so every thumbnail is square; for
             * example, a column width of 360 gives a 360x360 image.
             */
            public PhotoViewHolder(View itemView, int imageSize,
                ItemClickListener l) {
                super(itemView);
                listener = l;
                itemView.setOnClickListener(this);
                if (actionsEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = (ImageView)itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageSize, imageSize);
                    thumbnail.setLayoutParams(params);
                }
            }

            @Override
            public final void onClick(View view) {
                if (listener != null)
                {
                    // The adapter position is forwarded unchanged, so the listener can receive
                    // RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
                    int position = getAdapterPosition();
                    listener.onItemClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View view,
                ContextMenu.ContextMenuInfo menuInfo) {
                // The photo position doubles as the menu item id so onContextItemSelected can
                // recover which photo was pressed. Group 1 means wallpaper and group 3 means
                // share, and these must stay in step with the switch cases there.
                final int position = getAdapterPosition();
                int itemId = position;
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (actionsEnabled) {
                    menu.add(1, itemId, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(3, itemId, 0, R.string.photo_context_menu_share);
                }
            }
            
        }
        
        private int thumbnailSize;
        private ItemClickListener clickListener;
        /**
         * Resource id of the thumbnail name list; its length decides how many cells the grid
         * shows.
         */
        int photoFilesArrayId = 0;
        String photoFiles[];
        
        private final LayoutInflater inflater;
        private ImageCache imageCache = null;
        Resources resources;
        
        public PhotoAdapter(Context context, int thumbnailSize,
            ItemClickListener listener) {
            photoFilesArrayId = R.array.Photogallery_1625505802_7b0848f2e6_photo_index_files;
            inflater = LayoutInflater.from(context);
            imageCache = ImageCache.getInstance(context);
            resources = context.getResources();
            // This index array and the photo_files array read by getPhotoPath are separate lists
            // matched by position, so entry N in each must describe the same photo.
            photoFiles = resources.getStringArray(photoFilesArrayId);
            this.thumbnailSize = thumbnailSize;
            this.clickListener = listener;
        }
        
        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(PhotoViewHolder viewHolder,
            int position) {
            if (viewHolder != null && viewHolder.thumbnail != null) {
                // The path is relative to the app's assets and uses the same folder prefix as
                // getPhotoPath.
                String filePath = "Photogallery_1625505802_7b0848f2e6/gallery_72/" + photoFiles[position];
                ImageLoadRequest loadRequest = new ImageLoadRequest(viewHolder.thumbnail, filePath);
                // The tag records which path is being requested for this view. It is cleared only
                // when the cache hands back a drawable right away.
                viewHolder.thumbnail.setTag(filePath);
                // A non-null result is shown at once. On null, the view keeps whatever image it
                // had and the tag stays set to the requested path.
                BitmapDrawable drawable = imageCache.loadDrawable(filePath, loadRequest);
                if (drawable != null)
                {
                    viewHolder.thumbnail.setImageDrawable(drawable);
                    viewHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final PhotoViewHolder onCreateViewHolder(ViewGroup viewGroup,
            int viewType) {
            // Inflates with the parent's context and passes false so RecyclerView, not the
            // inflater, attaches the cell.
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            View v = inflater.inflate(R.layout.index_grid_entry, viewGroup, false);
            return new PhotoViewHolder(v, thumbnailSize, clickListener);
        }
    }
    
    /**
     * Static and computed once, when the class is loaded. The nested view holder reads it to
     * decide which menu entries to add.
     */
    private static boolean actionsEnabled = !FeatureFlags.isWallpaperDisabled();
    private static boolean shareEnabled = true;
    private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();
    PhotoAdapter adapter;
    protected RecyclerView recyclerView; //用来显示图片
    protected RecyclerView.LayoutManager layoutManager;
    int permissionRequestCode;
    int lastPosition = -1;

    private int initialPosition = -1;
    /**
     * Set to true just before a direct WallpaperManager write and reset if that write fails. The
     * receiver only shows its success toast while this is true, so wallpaper changes this activity
     * did not start stay silent.
     */
    private boolean wallpaperPending = false;
    /**
     * Keeps the photo chosen for a wallpaper across the asynchronous permission request, so the
     * grant callback knows what to apply.
     */
    private int selectedPosition;
    
    final class WallpaperChangeReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending)
            {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }
    
    /**
     * Registered in onCreate and removed in onDestroy; registration and removal must stay paired,
     * because unregistering a receiver that was never registered throws.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();

    private int columnWidth = 0;
    private int columnCount = 0;
    /**
     * Fixed at 1, so onCreate always builds a grid and adds the spacing decoration.
     */
    private int layoutType = 1; // 0 = LinearLayoutManager, 1 = GridLayoutManager
    
    /**
     * Copies the asset at this position into the public Pictures folder and returns the file URI
     * of the copy. It returns null when the photo path is empty. When isWallpaper is true, the
     * copy is named "wallpaper" and keeps the source extension.
     */
    private Uri exportPhotoToStorage(int position, boolean isWallpaper) {
        String path = getPhotoPath(position);
        Uri srcUri = null;
        Uri dstUri = null;
        File file = null;
        if (path != "") {
            srcUri = Uri.parse(path);
            if (srcUri != null) {
                String lastSegment = srcUri.getLastPathSegment();
                String fileSuffix = lastSegment.substring(lastSegment.lastIndexOf("."));
                String fileName = "image";
                String fileExt = ".jpg";
                if (isWallpaper) {
                    fileName = "wallpaper";
                    if (lastSegment != null && !"".equals(lastSegment)) {
                        fileExt = lastSegment.substring(lastSegment.lastIndexOf("."));
                    } else {
                        fileExt = ".jpg";
                    }
                } else {
                    if (lastSegment != null && !"".equals(lastSegment)) {
                        fileExt = fileSuffix;
                        fileName = lastSegment;
                    }
                }
                // On FROYO and later the public Pictures directory comes from the platform. Older
                // versions build the same Pictures path by hand under external storage.
                File dstFolder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    dstFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Example Studio");
                } else {
                    dstFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Example Studio");
                }
                if (!dstFolder.exists()) {
                    dstFolder.mkdirs();
                }
                String dstPath = dstFolder.getAbsolutePath();
                if (dstPath != null) {
                    dstPath = uniqueFilePath(dstPath, fileName, fileExt);
                }
                if (dstPath != null) {
                    dstUri = Uri.parse(dstPath);
                    if (dstUri != null) {
                        file = new File(dstUri.getPath());
                    }
                }
                if (file != null)
                {
                    try {
                        copyAssetToFile(getResources().getAssets().openFd(path), file);
                        // Asks the media scanner to index the new file so gallery apps and the
                        // MediaStore lookup can find it.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, dstUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return dstUri;
    }
    
    /**
     * Finds the MediaStore content URI for a file by matching its absolute path in the DATA
     * column. If a row exists, its _ID is appended to the images URI (id 42 gives
     * ".../images/media/42"). If no row exists but the file does, a new row holding only that path
     * is inserted and its URI returned. Otherwise it returns null.
     */
    private static Uri getMediaStoreUri(Context context, File file) {
        String path = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ",
            new String[] { path }, null);
        if (cursor != null && cursor.moveToFirst()){
            int id = cursor.getInt(cursor. getColumnIndex(MediaStore.MediaColumns._ID));
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else if (file.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            return null;
        }
    }
    
    /**
     * Tries "name+ext" first, then numbers it from 1 upward until no file with that name exists.
     * For example, if wallpaper.jpg and wallpaper1.jpg exist, the result ends in wallpaper2.jpg.
     * The check only reflects the moment it runs; nothing reserves the name.
     */
    private static String uniqueFilePath(String directory, String filename, String extension) {
        String filenameToTest = filename + extension;
        File f_target = new File(directory, filenameToTest);
        int i = 0;
        while (f_target.exists()) {
            filenameToTest = filename + ++i + extension;
            f_target = new File(directory, filenameToTest);
        }
        return "file://" + directory + File.separator + filenameToTest;
    }
    
    /**
     * Copies the asset in 8 KB chunks until read returns -1. Any IOException is printed and
     * rethrown to the caller, and the finally block closes whichever streams were opened.
     */
    private static void copyAssetToFile(AssetFileDescriptor fd, File destFile) throws IOException {
        InputStream inputStream = null;

        OutputStream outputStream = null;

        try {

            byte[] buffer = new byte[8192];

            inputStream = new BufferedInputStream(fd.createInputStream());

            outputStream = new BufferedOutputStream(new FileOutputStream(destFile));

            for (int len; (len = inputStream.read(buffer)) != -1;) {
                outputStream.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }
    
    /**
     * Reads the full-size photo list on every call. An empty entry yields an empty string, which
     * every caller treats as "no photo" and skips.
     */
    private String getPhotoPath(int position) {
        String retVal = "";
        String photoFiles[] = getResources().getStringArray(R.array.Photogallery_1625505802_7b0848f2e6_photo_files);
        if (!"".equals(photoFiles[position]))
        {
            retVal = "Photogallery_1625505802_7b0848f2e6/gallery_72/" + photoFiles[position];
        }
        return retVal;
    }
    
    /**
     * Uses the chooser on GINGERBREAD and later, or whenever WallpaperHelper prefers it. The
     * direct WallpaperManager path below runs only on older versions when no chooser is preferred.
     */
    private void setWallpaper(int position) {
        if (!actionsEnabled) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
            setWallpaperWithChooser(position);
        } else {
            String path = getPhotoPath(position);
            if (path != "") {
                try {
                    WallpaperManager wm;
                    // The flag is raised before setStream so that the WALLPAPER_CHANGED broadcast
                    // this write causes finds it already set.
                    wallpaperPending = true;
                    InputStream is = getResources().getAssets().open(path);
                    wm = WallpaperManager.getInstance(this);
                    wm.setStream(is);
                    getActivityTitleForAnalytics();
                } catch (IOException e) {
                    wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper,
                        Toast.LENGTH_LONG).show();
                }
            }
        }
    }
    
    /**
     * Exports a copy of the asset to shared storage, resolves its MediaStore URI, and offers an
     * ATTACH_DATA "set as" chooser with read and write grants. If no app can handle the chooser,
     * it either sets the wallpaper directly from the asset or, when WallpaperHelper has a
     * fallback, shows that instead.
     */
    private void setWallpaperWithChooser(int position) {
        if (actionsEnabled) {
            String path = getPhotoPath(position);
            if (path != "") {
                // actionsEnabled is always true inside this branch, so the export always uses the
                // "wallpaper" file name.
                Uri endUri = exportPhotoToStorage(position, actionsEnabled);
                Uri mediaUri = null;
                mediaUri = getMediaStoreUri(this, new File(endUri.getPath()));
                if (mediaUri != null) {
                    Intent target = new Intent(Intent.ACTION_ATTACH_DATA);
                    target.setDataAndType(mediaUri, "image/*");
                    target.putExtra("mimeType", "image/*");
                    target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent intent = Intent.createChooser(target, getString(R.string.set_as_chooser_title));
                    // NEW_TASK lets the chooser start as its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        if (!WallpaperHelper.hasFallback()) {
                            try {
                                WallpaperManager wm;
                                if (path != "") {
                                    wallpaperPending = true;
                                    InputStream is = getResources().getAssets().open(path);
                                    wm = WallpaperManager.getInstance(this);
                                    wm.setStream(is);
                                    getActivityTitleForAnalytics();
                                }
                            } catch (IOException ee) {
                                wallpaperPending = false;
                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                            } catch (NullPointerException ee2) {
                            }
                        } else {
                            WallpaperHelper.showFallback(this);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Resolves the detail activity by class name at runtime and passes the tapped index as
     * "index_position". CLEAR_TOP reuses an existing instance of that activity in the back stack.
     * If the class cannot be found, the tap does nothing.
     */
    @Override
    public final void onItemClick(int position)
    {
        Class<?> dynamicClass = null;
        try {
            dynamicClass = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625505802_7b0848f2e6_Content");
            Intent intent = new Intent(this, dynamicClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            ActivityLauncher.launch(this, intent);
        } catch (ClassNotFoundException e) { }
    }

    @Override
    protected String getActivityTitleForAnalytics()
    {
        return getString(R.string.Photogallery_1625505802_7b0848f2e6_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics()
    {
        // Fixed type label reported alongside the title for analytics.
        return "Photo Index";
    }

    @Override
    protected boolean getHandleCustomWindowColor()
    {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray()
    {
        return getResources().getStringArray(R.array.activity_000_classes);
    }
    
    @Override
    protected boolean isDetailActivity()
    {
        return false;
    }

    @Override
    protected boolean isParentReachable()
    {
        return activityHelper.isParentReachable(this, "material");
    }
    
    @Override
    protected boolean isToolbarEnabled()
    {
        return true;
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    /**
     * Decodes menu entries built by the view holder: the item id is the photo position and the
     * group id is the action. An id of -1 means no valid position and is passed to the superclass.
     * Handled groups return true so the event counts as consumed.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        int itemId = item.getItemId();
        if (itemId != -1)
        {
            switch (item.getGroupId())
            {
                case 1:
                    if(actionsEnabled) {
                        // Request code 2 is what onRequestPermissionsResult matches to resume the
                        // wallpaper action.
                        permissionRequestCode = 2;
                        selectedPosition = item.getItemId();
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED)
                        {
                            // When the platform suggests a rationale, a dialog explains it first.
                            // Both buttons share one listener, but only the positive button
                            // requests the permission; cancel just closes the dialog.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                            {
                                String message = getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialog, int which) {
                                        switch (which){
                                            case DialogInterface.BUTTON_POSITIVE:
                                                ActivityCompat.requestPermissions(Photogallery_1625505802_7b0848f2e6.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                                                break;
                                        }
                                    }
                                };

                                android.support.v7.app.AlertDialog.Builder ab = new android.support.v7.app.AlertDialog.Builder(this);
                                ab.setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
                            } else {
                                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                            }

                        } else {
                            // The permission is already held, so the wallpaper is applied at once
                            // without a request round trip.
                            setWallpaper(selectedPosition);
                        }
                    }
                    break;
                case 2:
                    // The view holder never adds group 2 entries, so this case only consumes the
                    // event.
                    break;
                case 3:
                    if(shareEnabled) {
                        Intent intent = null;
                        if (shareEnabled)
                        {
                              // Shares through a content URI made of the app's asset provider
                              // authority plus the asset path. The MIME type is fixed to
                              // image/jpeg whatever the file's extension. An empty path leaves the
                              // intent null, so nothing is started.
                              intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("image/jpeg");
                            String path = getPhotoPath(itemId);
                            if (path != "") {
                                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/" + path));
                                intent = Intent.createChooser(intent, getString(R.string.share_using));
                            } else {
                                intent = null;
                            }
                        }
                        if (intent != null)
                        {
                            startActivity(intent);
                        }
                    }
                    break;
                default:
                    return super.onContextItemSelected(item);
            }
            return true;
        } else {
            return super.onContextItemSelected(item);
        }
    }

    /**
     * The wallpaper receiver is registered before the grid is built so any wallpaper change is
     * caught while the activity exists. All grid setup is skipped if the layout has no
     * R.id.recycler.
     */
    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        
        IntentFilter filter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
        registerReceiver(wallpaperReceiver, filter);
        
        setToolbarTitle(R.string.Photogallery_1625505802_7b0848f2e6_activity_title);
        
        recyclerView = (RecyclerView) findViewById(R.id.recycler); //获取RecyclerView
        if (recyclerView != null)
        {
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // The cell starts at a third of the shorter display side. The column count is then
            // rounded up whenever the width does not divide evenly, and the width is recomputed so
            // the columns fill the screen. For 1000x1800: min(333, 600) = 333; 1000/333 = 3; 3 <
            // 3.003, so the count becomes 4 and the width becomes 1000/4 = 250. For 1080x1920 it
            // stays 3 columns of 360.
            columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / columnWidth;

            if (columnCount < ((double)display.getWidth())/(double)columnWidth)
            {
                columnCount += 1;
            }

            columnWidth = display.getWidth() / columnCount;

            recyclerView.setHasFixedSize(true); //让RecyclerView知道它的尺寸不会改变
            
            switch (layoutType) {
                case 0: // 0 = LinearLayoutManager
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1: // 1 = GridLayoutManager
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }

            recyclerView.setLayoutManager(layoutManager);
            // Created after the final columnWidth is computed, because that value becomes every
            // thumbnail's side length.
            adapter = new PhotoAdapter(this, columnWidth, this);
            if (layoutType == 1) // 1 = GridLayoutManager
            {
                final float spacing = 4.0f;
                // Spacing is added only for the grid layout; a linear layout gets no decoration.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, spacing));
            }
            recyclerView.setAdapter(adapter);
        }
        
        findViewById(R.id.contentAdLayout);
        AdManager.loadAds();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public void onDelayedAdLoad()
    {
        super.onDelayedAdLoad();
        
        findViewById(R.id.contentAdLayout);
        AdManager.loadAds();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        
        // Undoes the registration made in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
    }

    /**
     * Only request code 2 is handled here. It retries the wallpaper for the saved position when
     * the first result is a grant. A denial, or an empty result from a cancelled request, does
     * nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode) {
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setWallpaper(selectedPosition);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }
    
    @Override
    public void onStart() {
        super.onStart();
    }
    
    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    protected void setContentView()
    {
        // Supplies the layout searched in onCreate; without an R.id.recycler view in it, no grid
        // is shown.
        setContentView(R.layout.photo_index_main);
    }
    
}
