/*
 * Shows the photos bundled with the app as assets in a grid and lets the user open one, share it,
 * or set it as wallpaper. onCreate sizes the grid cells from the display and binds PhotoAdapter,
 * whose view holders pass taps to onItemClick and build a long-press context menu. Menu choices
 * arrive in onContextItemSelected, keyed by group id, with the item id carrying the photo
 * position. The wallpaper action keeps that position in pendingPosition so it survives a storage
 * permission request. setWallpaper either streams the asset to WallpaperManager or copies it to
 * shared storage and offers a "set as" chooser. wallpaperPending links those attempts to
 * WallpaperReceiver.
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

/**
 * Implements ItemClickListener so the adapter's view holders can report grid taps back to this
 * activity.
 */
public class Photogallery_1623083638_a21cd7007c extends AndromoActivity implements ItemClickListener {
            
    /**
     * Static so the static nested PhotoViewHolder can read these flags when deciding whether to
     * attach a context menu. The wallpaper flag is computed once, when the class loads.
     */
    private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    private static boolean shareEnabled = true;
    private static AndromoActivity.ActivityHelper navHelper = new AndromoActivity.ActivityHelper();
    

    PhotoAdapter adapter;
    int lastPosition = -1;

    private int selectedIndex = -1;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    
    /**
     * Request code handed to the rationale dialog's permission request; it is set to 2 before the
     * dialog so the result lands in the wallpaper case of onRequestPermissionsResult.
     */
    int pendingRequestCode;
    /**
     * Photo position saved from the context menu before any permission prompt, and read back when
     * the permission is granted.
     */
    private int pendingPosition;
    /**
     * True from a wallpaper write attempt until the next wallpaper-changed broadcast; only while
     * it is true does the receiver show the success toast.
     */
    private boolean wallpaperPending = false;
    /**
     * Final, so the instance registered in onCreate is the same one unregistered in onDestroy.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

    /**
     * Both are filled in by onCreate; columnWidth also becomes the square thumbnail size passed to
     * the adapter.
     */
    private int columnWidth = 0;
    private int spanCount = 0;
    /**
     * 1 selects a grid with spacing decoration; 0 or any other value gives a plain vertical list.
     */
    private int layoutType = 1;

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1623083638_a21cd7007c_activity_title);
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
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        return navHelper.isParentReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The item id is the adapter position that onCreateContextMenu stored, and the group id picks
     * the action: 1 is wallpaper, 3 is share, and 2 is consumed without doing anything.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int index = item.getItemId();
        // INVALID_POSITION (-1) means no photo position came with the item, so the base class
        // handles it.
        if (index == ListView.INVALID_POSITION) {
            return super.onContextItemSelected(item);
        }
        switch (item.getGroupId()) {
            case 1:
                if (wallpaperEnabled) {
                    pendingRequestCode = 2;
                    pendingPosition = index;
                    // The chooser path copies the asset into shared external storage, so write
                    // permission is checked before either wallpaper path runs.
                    if (android.support.v4.content.ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // When a rationale is due, the request is made only from the dialog's OK
                        // button; cancel leaves pendingPosition set but starts nothing.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            String message = getString(R.string.file_save_permission_request);
                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        ActivityCompat.requestPermissions(Photogallery_1623083638_a21cd7007c.this,
                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, pendingRequestCode);
                                    }
                                }
                            };
                            new android.support.v7.app.AlertDialog.Builder(this)
                                    .setMessage(message)
                                    .setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener)
                                    .create()
                                    .show();
                        } else {
                            // Request code 2 matches the case handled in
                            // onRequestPermissionsResult.
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                        }
                        // Returns without setting the wallpaper; the work resumes in
                        // onRequestPermissionsResult if the user grants access.
                        return true;
                    }
                    setWallpaper(pendingPosition);
                }
                return true;
            case 2:
                return true;
            case 3:
                Intent shareIntent = null;
                if (shareEnabled) {
                    shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/jpeg");
                    // getPhotoPath returns an empty string for a blank array entry, and in that
                    // case nothing is shared.
                    String url = getPhotoPath(index);
                    if (url != "") {
                        // The stream URI is the provider authority followed by the asset-relative
                        // path, so the receiving app reads the image through that provider and not
                        // from a file.
                        shareIntent.putExtra(Intent.EXTRA_STREAM,
                                Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/"
                                        .concat(String.valueOf(url))));
                        // Wrapped in a chooser so the user picks the target app each time.
                        shareIntent = Intent.createChooser(shareIntent,
                                getString(R.string.share_using));
                    } else {
                        shareIntent = null;
                    }
                }
                // shareIntent stays null when sharing is disabled or the photo path is empty.
                if (shareIntent != null) {
                    startActivity(shareIntent);
                }
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);

        setToolbarTitle(R.string.Photogallery_1623083638_a21cd7007c_activity_title);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null) {
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // Worked example: on a 1000x1920 display, min(333, 640) gives 333 and 1000/333 gives 3
            // columns. Because 3 is less than 3.003, spanCount becomes 4. columnWidth is then
            // recomputed as 1000/4, which is 250. On a 1080x1920 display the result is exactly 3
            // columns of 360.
            columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            spanCount = display.getWidth() / columnWidth;
            // Rounding up keeps cells at or below the target width, and the recomputation below
            // makes the columns share the full width.
            if (spanCount < ((double) display.getWidth()) / columnWidth) {
                ++spanCount;
            }
            columnWidth = display.getWidth() / spanCount;

            // Item changes do not alter the RecyclerView's own size, which lets it skip full
            // relayouts.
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
                    break;
            }
            recyclerView.setLayoutManager(layoutManager);
            // columnWidth is passed as the thumbnail size, so each thumbnail is a square that
            // fills one column.
            adapter = new PhotoAdapter(this, columnWidth, this);
            if (layoutType == 1) {
                // Spacing decoration is added only in grid mode.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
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
        // Pairs with registerReceiver in onCreate; without it the receiver would outlive the
        // activity.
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
    public void onRequestPermissionsResult(int requestCode,
            String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2:
                // grantResults can be empty if the permission interaction was interrupted, so its
                // length is checked before indexing.
                if ((grantResults.length > 0)
                        && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    setWallpaper(pendingPosition);
                }
                break;
            default:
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
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    /**
     * The detail activity is loaded by class name at runtime; if that class cannot be found, the
     * tap is silently ignored. CLEAR_TOP reuses an existing instance and removes activities above
     * it, and "index_position" tells it which photo to show.
     */
    @Override
    public final void onItemClick(int position) {
        try {
            Class<?> cls = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1623083638_a21cd7007c_Content");
            Intent intent = new Intent(this, cls);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            ActivityLauncher.launch(this, intent);
        } catch (ClassNotFoundException e) {
        }
    }

    /**
     * The direct stream path is used only below Gingerbread and only when WallpaperHelper does not
     * prefer a chooser; every other case goes to setWallpaperWithChooser.
     */
    private void setWallpaper(int position) {
        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
                // Old platforms: set the wallpaper directly from the asset
                String photoPath = getPhotoPath(position);
                if (photoPath != "") {
                    try {
                        // Set before setStream so the change broadcast that follows finds the flag
                        // true; it is reset if the asset cannot be opened or written.
                        wallpaperPending = true;
                        InputStream stream = getResources().getAssets().open(photoPath);
                        WallpaperManager.getInstance(this).setStream(stream);
                        getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper,
                                Toast.LENGTH_LONG).show();
                    }
                }
                return;
            }
            setWallpaperWithChooser(position);
        }
    }

    /**
     * Copies the asset to shared storage, resolves a MediaStore URI for the copy, and offers an
     * ATTACH_DATA chooser for it. If no MediaStore URI is found or created, nothing further
     * happens.
     */
    private void setWallpaperWithChooser(int position) {
        if (wallpaperEnabled) {
            String photoPath = getPhotoPath(position);
            if (photoPath != "") {
                Uri fileUri = copyAssetToPictures(position, wallpaperEnabled);
                // The receiving app is given a MediaStore content URI, not the raw file path, so
                // the copied file must be looked up or registered first.
                Uri mediaUri = findOrInsertMediaUri(this, new File(fileUri.getPath()));
                if (mediaUri != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(mediaUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // The grant flags let whichever app the user chooses access the media entry.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(intent,
                            getString(R.string.set_as_chooser_title));
                    // NEW_TASK starts the chooser in its own task.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try {
                        startActivity(chooser);
                    } catch (ActivityNotFoundException e) {
                        // Thrown when no app can handle the chooser. A WallpaperHelper fallback is
                        // preferred when one exists; otherwise the asset is written as wallpaper
                        // directly, as in the direct stream path.
                        if (WallpaperHelper.hasFallback()) {
                            WallpaperHelper.showFallback(this);
                            return;
                        }
                        // No "set as" handler available: fall back to setting the wallpaper directly
                        try {
                            if (photoPath != "") {
                                try {
                                    wallpaperPending = true;
                                    InputStream stream = getResources().getAssets().open(photoPath);
                                    WallpaperManager.getInstance(this).setStream(stream);
                                    getActivityTitleForAnalytics();
                                } catch (IOException e1) {
                                    wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper,
                                            Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (NullPointerException e1) {
                        }
                    }
                }
            }
        }
    }


    private Uri copyAssetToPictures(int position, boolean isWallpaper) {
        Uri outUri = null;
        
        File destinationFile = null;
        String photoPath = getPhotoPath(position);
        if (photoPath != "") {
            Uri photoUri = Uri.parse(photoPath);
            if (photoUri != null) {
                String fileName = photoUri.getLastPathSegment();
                // The extension keeps its leading dot, so the base name and extension can be
                // joined directly.
                String fileextension = fileName.substring(fileName.lastIndexOf((".")));
                String filebase = fileName;
                if (isWallpaper == true) {
                    if (fileName != null && !"".equals(fileName)) {
                        filebase = "wallpaper";
                        fileextension = fileName.substring(fileName.lastIndexOf(("."))); 
                    } else {
                        filebase = "wallpaper";
                        fileextension = ".jpg";
                    }
                } else {
                    if (fileName == null || "".equals(fileName)) {
                        filebase = "image";
                        fileextension = ".jpg";
                    }
                }
                File directory = null;
                // From Froyo onward the platform supplies the public Pictures directory; earlier
                // versions build the same path by hand under the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    directory = new File(Environment.getExternalStoragePublicDirectory
                        (Environment.DIRECTORY_PICTURES), File.separator + "Example Studio");
                } else {
                    directory = new File(Environment.getExternalStorageDirectory() 
                        + File.separator + "Pictures" + File.separator + "Example Studio");
                }
                if (directory.exists() == false) {
                    directory.mkdirs();
                }
                fileName = directory.getAbsolutePath();
                String uniqueFileName = null;
                if (fileName != null) {
                    uniqueFileName = uniqueFileName(fileName, filebase, fileextension);
                }
                fileName = uniqueFileName;
                if (fileName != null) {
                    outUri = Uri.parse(fileName);
                    if (outUri != null) {
                        destinationFile = new File(outUri.getPath());
                    }
                }
                if (destinationFile != null) {
                    try {
                        AssetFileDescriptor afd = getResources().getAssets().openFd(photoPath);    
                        copyStream(afd, destinationFile);
                        // The scan broadcast lets gallery apps and MediaStore pick up the new
                        // file.
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                outUri);
                        sendBroadcast(mediaScanIntent);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return outUri;
    }

    /**
     * Looks for a MediaStore image row whose DATA column equals the file's absolute path and
     * returns EXTERNAL_CONTENT_URI with that row's id appended. If there is no such row and the
     * file exists, it inserts a row holding only the path and returns the new URI. Otherwise it
     * returns null.
     */
    private static Uri findOrInsertMediaUri(Context context, File file) {
        Cursor cursor = null;
        Uri result = null;

        final String[] projection = new String[] {
                MediaStore.Images.Media._ID };
        String selection = MediaStore.Images.Media.DATA + "=? ";
        String[] selectionArgs = new String[] { file.getAbsolutePath() };
        cursor = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, selection, selectionArgs, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                result = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    String.valueOf(id));
            }
        }
        if (result == null) {
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                result = context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        return result;
    }

    private static String uniqueFileName(String directory, String fileName, String fileExtension) {
        String value = null;
        String name = fileName + fileExtension;
        
        File file = new File(directory, name);
        int i = 0;
        while (file.exists()) {
            ++i;
            name = fileName + i + fileExtension;
            file = new File(directory, name);
        }
        value = "file://" + directory + File.separator + name;
        return value;
    }

    /**
     * Copies the asset in 8 KB chunks until read returns -1, then closes both streams in the
     * finally block. Any IOException is printed and rethrown to the caller.
     */
    private static void copyStream(AssetFileDescriptor afd, File outFile) throws IOException {
        
        InputStream input = null;
        OutputStream output = null;
        try {
            byte[] buffer = new byte[8 * 1024];
            input = new BufferedInputStream(afd.createInputStream());
            output = new BufferedOutputStream(new FileOutputStream(outFile));
            int len;
            while ((len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * An inner class, so it can read and clear the activity's wallpaperPending. Any wallpaper
     * change while the flag is set triggers the toast, and clearing the flag limits it to one
     * toast per attempt.
     */
    final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (wallpaperPending == true) {
                Toast.makeText(context, R.string.wallpaper_set_successfully,
                        Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }

        }
    }

    /**
     * Reads the full-size photo list, while the adapter reads a separate index list; both are
     * addressed by the same position. A blank entry yields an empty string, which callers treat as
     * no photo.
     */
    private String getPhotoPath(int index) {
        String photoPath = "";
        String[] files = getResources().getStringArray(R.array.Photogallery_1623083638_a21cd7007c_photo_files);
        if (!"".equals(files[index])) {
            photoPath = "Photogallery_1623083638_a21cd7007c/gallery_39/" + files[index];
        }
        return photoPath;
    }
    
    /**
     * Static nested adapter that loads each grid thumbnail through the shared ImageCache; it
     * reports taps through the listener it is given.
     */
    public static final class PhotoAdapter
            extends RecyclerView.Adapter {

        private final LayoutInflater inflater;
        private ItemClickListener clickListener;

        private ImageCache imageLoader = null;

        /**
         * This is the thumbnail list; the activity's getPhotoPath reads the full-size list at the
         * same positions.
         */
        int photoIndexArrayId = R.array.Photogallery_1623083638_a21cd7007c_photo_index_files;

        private int thumbSize;

        Resources resources;
        String[] photoFiles;

        public PhotoAdapter(Context context,
                           int thumbSize,
                           final ItemClickListener clickHandler) {
            inflater = LayoutInflater.from(context);
            imageLoader = ImageCache.getInstance(context);
            resources = context.getResources();
            // The list is read once in the constructor, so the item count is fixed for the
            // adapter's lifetime.
            photoFiles = resources.getStringArray(photoIndexArrayId);
            this.thumbSize = thumbSize;
            this.clickListener = clickHandler;
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
            if (viewHolder == null || viewHolder.thumbnail == null) {
                return;
            }
            // The same asset folder prefix that getPhotoPath uses.
            String filename = "Photogallery_1623083638_a21cd7007c/gallery_39/" + photoFiles[position];

            final ImageLoadRequest request = new ImageLoadRequest(viewHolder.thumbnail, filename);
            // The tag is set to the requested file name; it is cleared right away only when
            // loadDrawable hands back a drawable on this call.
            viewHolder.thumbnail.setTag(filename);

            final BitmapDrawable bmp = imageLoader.loadDrawable(filename, request);

            if (bmp != null) {
                viewHolder.thumbnail.setImageDrawable(bmp);
                viewHolder.thumbnail.setTag(null);
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.index_grid_entry, viewGroup, false);
            // thumbSize is passed on so each holder makes its ImageView a thumbSize-by-thumbSize
            // square.
            return new PhotoViewHolder(view, thumbSize, clickListener);
        }

        public static final class PhotoViewHolder
                extends RecyclerView.ViewHolder
                implements View.OnClickListener, View.OnCreateContextMenuListener {

            ImageView thumbnail = null;
            private ItemClickListener listener;

            public PhotoViewHolder(View view, int thumbSize, ItemClickListener listener) {
                super(view);
                this.listener = listener;
                view.setOnClickListener(this);
                // The long-press menu is attached only when at least one menu action is enabled.
                if (wallpaperEnabled || shareEnabled) {
                    view.setOnCreateContextMenuListener(this);
                }
                thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // The thumbnail gets square LinearLayout parameters of thumbSize by thumbSize.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(thumbSize, thumbSize);
                    thumbnail.setLayoutParams(params);
                }
            }

            @Override
            public final void onClick(View view) {
                if (listener != null) {
                    // getAdapterPosition can return -1 (no position) while the list is changing,
                    // and that value is passed on unchanged.
                    int position = getAdapterPosition();
                    listener.onItemClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v,
                    ContextMenu.ContextMenuInfo menuInfo) {
                // The adapter position becomes each menu item's id so onContextItemSelected can
                // tell which photo was chosen; group ids 1 and 3 match its switch cases.
                int index = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    menu.add(1, index, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(3, index, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }
    
    
}
