/*
 * Shows the photos bundled as app assets as a grid of thumbnails, opens a detail screen on tap,
 * and offers a long-press menu to set a photo as wallpaper or share it. The activity builds a
 * RecyclerView whose PhotoAdapter binds thumbnails through ImageCache, and whose view holders
 * report taps and menu creation back to the activity, with the adapter position carried as the
 * menu item id. A wallpaper request first passes a storage permission check. It then either copies
 * the asset into the public Pictures directory and offers it through an ACTION_ATTACH_DATA
 * chooser, or streams it straight to WallpaperManager. The wallpaperSetPending flag is shared with
 * a registered broadcast receiver, so a success toast appears only after a direct WallpaperManager
 * call made here.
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
import android.content.res.AssetManager;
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

public class Photogallery_1625505785_a657811033 extends AndromoActivity implements ItemClickListener {

    /**
     * Read once when the class loads; when false, the context menu has no wallpaper entry and both
     * wallpaper methods return without doing anything.
     */
    private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    /**
     * Gates the share menu entry and the share branch of onContextItemSelected; nothing in this
     * class reassigns it.
     */
    private static boolean shareEnabled = true;

    /**
     * Shared by all instances; consulted by isParentReachable.
     */
    private static AndromoActivity.ActivityHelper navHelper = new AndromoActivity.ActivityHelper();
    protected RecyclerView.LayoutManager layoutManager;
    protected RecyclerView recyclerView;
    PhotoAdapter adapter;
    /**
     * Request code used by the rationale dialog's permission request; it is set to 2 before the
     * dialog is shown, so onRequestPermissionsResult routes the answer to the wallpaper case.
     */
    int pendingRequestCode;
    int initialIndex = -1;
    /**
     * Adapter position of the photo picked from the context menu, kept across the asynchronous
     * permission request so onRequestPermissionsResult can still set that photo.
     */
    private int selectedPosition;
    private int lastIndex = -1;
    /**
     * True from just before a direct WallpaperManager.setStream call until the next
     * wallpaper-changed broadcast is received, or until the call throws an IOException.
     */
    private boolean wallpaperSetPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * Square thumbnail edge in pixels and the number of grid columns, both computed in onCreate
     * from the display size.
     */
    private int itemSize = 0;
    private int spanCount = 0;
    private int layoutType = 1; // 0 for list layout, 1 for grid layout.

    public Photogallery_1625505785_a657811033() {
    }

    private Uri copyImageToStorage(int position, boolean forWallpaper) {
        File destFile = null;
        String photoPath = getPhotoPath(position);
        Uri dest = null;
        if (photoPath != "") {
            Uri photoUri = Uri.parse(photoPath);
            if (photoUri != null) {
                String photoFileName = photoUri.getLastPathSegment();
                // Keeps the dot, so "beach.png" yields ".png".
                String destFileExt = photoFileName.substring(photoFileName.lastIndexOf("."));
                String destFileRoot = "image";
                // Wallpaper copies share the root "wallpaper", so repeated requests produce
                // wallpaper.png, wallpaper1.png and so on through buildUniqueFileUri.
                if (forWallpaper) {
                    destFileRoot = "wallpaper";
                    if (photoFileName != null && !"".equals(photoFileName)) {
                        destFileExt = photoFileName.substring(photoFileName.lastIndexOf("."));
                    } else {
                        destFileExt = ".jpg";
                    }
                } else {
                    if (photoFileName != null && !"".equals(photoFileName)) {
                        destFileRoot = photoFileName;
                    } else {
                        destFileExt = ".jpg";
                    }
                }
                File appFileDir;
                // API 8 and later expose the public Pictures directory directly; older releases
                // build the same path by hand under external storage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    appFileDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Gallery Studio");
                } else {
                    appFileDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Gallery Studio");
                }
                // Creates the folder, including any missing parents, on first use.
                if (!appFileDir.exists()) {
                    appFileDir.mkdirs();
                }
                String destFilePath = appFileDir.getAbsolutePath();
                if (destFilePath != null) {
                    destFilePath = buildUniqueFileUri(destFilePath, destFileRoot, destFileExt);
                }
                if (destFilePath != null) {
                    dest = Uri.parse(destFilePath);
                    if (dest != null) {
                        destFile = new File(dest.getPath());
                    }
                }
                if (destFile != null) {
                    try {
                        // openFd only works for assets stored uncompressed in the package;
                        // otherwise it throws an IOException, which the catch below handles.
                        AssetFileDescriptor asset = getResources().getAssets().openFd(photoPath);
                        copyAssetToFile(asset, destFile);
                        // Announces the new file so MediaStore can index it, which the lookup in
                        // getMediaUri depends on.
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, dest);
                        sendBroadcast(mediaScanIntent);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return dest;
    }

    /**
     * Finds the MediaStore row whose DATA column equals the file's absolute path and builds a
     * content Uri from its _ID; id 57, for example, gives EXTERNAL_CONTENT_URI/57. The scan
     * started in copyImageToStorage is asynchronous, so the row may not exist yet. In that case,
     * if the file exists, a row holding only DATA is inserted and its Uri returned. Otherwise the
     * result is null.
     */
    private static Uri getMediaUri(Context ctx, File photoFile) {
        Uri returnUri = null;
        String filePath = photoFile.getAbsolutePath();
        ContentResolver contentResolver = ctx.getContentResolver();
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            returnUri = Uri.withAppendedPath(baseUri, String.valueOf(id));
        } else if (photoFile.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            returnUri = ctx.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return returnUri;
    }

    private static String buildUniqueFileUri(String pathName, String rootName, String ext) {
        File file = null;
        String uniqueName = rootName + ext;
        String baseUri = "file://" + pathName + File.separator;

        file = new File(pathName, uniqueName);
        int i = 0;
        while (file.exists()) {
                ++i;
                uniqueName = rootName + i + ext;
                file = new File(pathName, uniqueName);
            }

        return baseUri + uniqueName;
    }

    /**
     * Streams the asset into destFile in 8 KB chunks. Any IOException is logged and rethrown to
     * the caller, and both streams are closed in the finally block whether or not the copy
     * succeeded.
     */
    private static void copyAssetToFile(AssetFileDescriptor asset, File destFile) throws IOException {
        InputStream is = null;
        OutputStream os = null;
        try {
            byte[] buffer = new byte[8192];
            is = new BufferedInputStream(asset.createInputStream());
            os = new BufferedOutputStream(new FileOutputStream(destFile));

            int bytesRead = 0;
            // read returns -1 at end of stream; writing only bytesRead bytes keeps the last,
            // partly filled chunk from adding stale buffer bytes.
            while ((bytesRead = is.read(buffer)) != -1) {
                os.write(buffer, 0, bytesRead);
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
     * Maps a position to the full-size asset path inside the gallery folder, or "" when the array
     * entry is empty. The adapter reads thumbnails from a different array, so the two arrays must
     * line up index by index, and position must lie within this one.
     */
    private String getPhotoPath(int position) {
        String[] photos = getResources().getStringArray(R.array.Photogallery_1625505785_a657811033_photo_files);
        return !"".equals(photos[position]) ? "Photogallery_1625505785_a657811033/gallery_70/" + photos[position] : "";
    }

    private void setAsWallpaper(int position) {
        if (wallpaperEnabled) {
            // GINGERBREAD is API 9, so on that level or newer, or whenever the helper prefers it,
            // the chooser path is used; only older devices stream the asset directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
                setWallpaperViaChooser(position);
            } else {
                String photoPath = getPhotoPath(position);
                if (photoPath != "") {
                    InputStream wallpaperStream = null;
                    try {
                        // Set before setStream so that the wallpaper-changed broadcast triggered
                        // by the call finds it true and shows the success toast.
                        wallpaperSetPending = true;
                        AssetManager am = getResources().getAssets();
                        wallpaperStream = am.open(photoPath);
                        WallpaperManager.getInstance(this).setStream(wallpaperStream);
                        getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        wallpaperSetPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Copies the asset to public storage, swaps the file Uri for a MediaStore content Uri, and
     * opens a chooser so the user picks which app sets the image. If no app handles
     * ACTION_ATTACH_DATA, it shows the helper's fallback when one exists, or else streams the
     * asset to WallpaperManager as setAsWallpaper does.
     */
    private void setWallpaperViaChooser(int position) { //position corresponds to zero-based index of image
        if (wallpaperEnabled) {
            String photoPath = getPhotoPath(position);
            if (photoPath != "") {
                InputStream wallpaperStream = null;
                // wallpaperEnabled is true inside this branch, so the copy is made under the
                // wallpaper file name.
                Uri imageUri = copyImageToStorage(position, wallpaperEnabled);
                File photoFile = new File(imageUri.getPath());
                imageUri = getMediaUri(this, photoFile);
                if (imageUri != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(imageUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // Lets whichever app is chosen open the MediaStore item through the content
                    // Uri.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // Starts the chooser's target in its own task.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try {
                        startActivity(chooser);
                    } catch (ActivityNotFoundException e) {
                        if (WallpaperHelper.hasFallback()) {
                            WallpaperHelper.showFallback(this);
                        } else {
                            try {
                                if (photoPath != "") {
                                    wallpaperStream = null;
                                    try {
                                        wallpaperSetPending = true;
                                        AssetManager am = getResources().getAssets();
                                        wallpaperStream = am.open(photoPath);
                                        WallpaperManager.getInstance(this).setStream(wallpaperStream);
                                        getActivityTitleForAnalytics();
                                    } catch (IOException ex) {
                                        wallpaperSetPending = false;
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
    }

    @Override
    public final void onItemClick(int position) {
                Intent intent = null;
                try {
                    Class<?> clazz = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625505785_a657811033_Content");
                    intent = new Intent(this, clazz);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("index_position", position);
                    ActivityLauncher.launch(Photogallery_1625505785_a657811033.this, intent);
                } catch (ClassNotFoundException e) {
                }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1625505785_a657811033_activity_title);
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
        // Names of the activities treated as parents of this one, read from a string array
        // resource.
        return getResources().getStringArray(R.array.activity_000_classes);    }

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

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The item id carries the adapter position set in onCreateContextMenu, and the group id
        // selects the action: 1 for wallpaper, 3 for share. Group 2 is consumed without any
        // action.
        int position = item.getItemId();
        if (position != -1) {
            switch (item.getGroupId()) {
                case 1: // wallpaper
                    if (wallpaperEnabled) {
                        // Must match case 2 in onRequestPermissionsResult.
                        this.pendingRequestCode = 2;
                        this.selectedPosition = position;
                        // Writing the copy into the public Pictures directory needs
                        // WRITE_EXTERNAL_STORAGE. If the permission is missing, the user first
                        // sees an explanation and is then asked, or is asked at once; if it is
                        // already granted, the wallpaper is set immediately.
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                String message = getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener onYesListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                ActivityCompat.requestPermissions(Photogallery_1625505785_a657811033.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, pendingRequestCode);
                                                break;
                                            // Cancel dismisses the dialog without a request, so no
                                            // wallpaper is set.
                                            case DialogInterface.BUTTON_NEGATIVE:
                                                break;
                                        }
                                    }
                                };
                                new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, onYesListener).setNegativeButton(android.R.string.cancel, onYesListener).create().show();
                            } else {
                                // The literal 2 is the same code stored in pendingRequestCode.
                                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                            }
                        } else {
                            setAsWallpaper(selectedPosition);
                        }
                    }
                    break;
                case 2:
                    break;
                case 3: // share
                    if (shareEnabled) {
                        Intent intent = null;
                        if (shareEnabled) {
                            // Shares through a content Uri made of the provider authority followed
                            // by the asset path, so the receiving app reads the asset from the
                            // provider and no copy is written to storage. The type is always
                            // declared as image/jpeg, whatever the file extension.
                            intent = new Intent(android.content.Intent.ACTION_SEND);
                            intent.setType("image/jpeg");
                            String assetPath = getPhotoPath(position);
                            if (assetPath != "") {
                                String authString = "com.ixlerel.dev712309.app1382235.provider.FileAssetProvider";
                                intent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.parse("content://" + authString + "/" + assetPath));
                                intent = Intent.createChooser(intent, getString(R.string.share_using));
                            } else {
                                intent = null;
                            }
                        }
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                    break;
                default:
                    // Groups not handled here go to the superclass.
                    return super.onContextItemSelected(item);
            }
            return true;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);
        setToolbarTitle(R.string.Photogallery_1625505785_a657811033_activity_title);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null) {
            Display display = ((WindowManager) getSystemService(AndromoActivity.WINDOW_SERVICE)).getDefaultDisplay();

            // The thumbnail edge starts at a third of the shorter screen side, the column count is
            // rounded up to fill the width, and the edge is then shrunk to width/columns. Portrait
            // 1080x1920: min(360, 640)=360, 1080/360=3 columns exactly, edge 360. Landscape
            // 1920x1080: edge 360, 1920/360=5 but 5.33>5 so 6 columns, edge 1920/6=320.
            int minItemSize = display.getWidth() / 3;
            int minHeight = display.getHeight() / 3;

            itemSize = Math.min(minItemSize, minHeight);
            spanCount = display.getWidth() / itemSize;
            if (spanCount < ((double) display.getWidth()) / itemSize) {
                ++spanCount;
            }
            itemSize = display.getWidth() / spanCount;

            recyclerView.setHasFixedSize(true);
            switch (layoutType) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this,spanCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
            }
            recyclerView.setLayoutManager(layoutManager);
            this.adapter = new PhotoAdapter(this,itemSize,this);
            // The spacing decoration is added only for the grid layout.
            if (layoutType == 1) {
                float spacing = 4.0F;
                GridSpacingDecoration itemDecoration = new GridSpacingDecoration(this,spacing);
                recyclerView.addItemDecoration(itemDecoration);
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
        // Uses the same receiver instance registered in onCreate.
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
            // Sets the wallpaper only when the first result is a grant; a denial or an empty
            // result array does nothing.
            case 2: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(selectedPosition);
                }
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
     * Reads the thumbnail file names once at construction; the item count is that array's length,
     * and every view holder receives the square edge computed in onCreate.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {

        private final LayoutInflater inflater;
        /**
         * Thumbnail names; the full-size names used for wallpaper and sharing come from a separate
         * array in getPhotoPath.
         */
        int arrayResId = R.array.Photogallery_1625505785_a657811033_photo_index_files;
        private ImageCache imageLoader = null;
        Resources resources;
        String[] photoFiles;
        private int thumbSize;
        private ItemClickListener clickListener;

        public PhotoAdapter(Context context, int tSize, ItemClickListener itemClickListener) {
            this.inflater = LayoutInflater.from(context);
            this.imageLoader = ImageCache.getInstance(context);
            this.resources = context.getResources();
            photoFiles = resources.getStringArray(this.arrayResId);
            this.thumbSize = tSize;
            this.clickListener = itemClickListener;
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder rvholder, int position) {
            PhotoViewHolder holder = (PhotoViewHolder) rvholder;
            if (holder != null && holder.thumbnail != null) {
                String url = "Photogallery_1625505785_a657811033/gallery_70/" + photoFiles[position];
                ImageLoadRequest request = new ImageLoadRequest(holder.thumbnail, url);
                holder.thumbnail.setTag(url);
                BitmapDrawable drawable = imageLoader.loadDrawable(url, request);
                if (drawable != null) {
                    holder.thumbnail.setImageDrawable(drawable);
                    holder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // The grid entry layout is inflated for every item regardless of layoutType.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.index_grid_entry, viewGroup, false);
            return new PhotoViewHolder(v,thumbSize,clickListener);
        }

        /**
         * Wires a row view for taps and, only when wallpaper or share is enabled, for long-press
         * context menus, and forces the thumbnail into a square of thumbSize pixels.
         */
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

            ImageView thumbnail = null;
            private ItemClickListener clickListener;

            public PhotoViewHolder(View v, int thumbSize, ItemClickListener listener) {
                super(v);
                clickListener = listener;
                v.setOnClickListener(this);
                if (wallpaperEnabled || shareEnabled) {
                    v.setOnCreateContextMenuListener(this);
                }

                thumbnail = (ImageView) v.findViewById(R.id.thumbnail);

                if (thumbnail != null) {
                    // LinearLayout params assume the thumbnail's parent in the entry layout is a
                    // LinearLayout.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(thumbSize,thumbSize);
                    thumbnail.setLayoutParams(params);
                }
            }

            @Override
            public final void onClick(View v) {
                if (clickListener != null) {
                    // The position is read at click time rather than stored at bind time, so it
                    // stays correct after the view is recycled.
                    int position = getAdapterPosition();
                    clickListener.onItemClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
                // The position becomes the item id that onContextItemSelected reads back. When it
                // is RecyclerView.NO_POSITION (-1), that handler ignores the item.
                int position = getAdapterPosition();
                contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    contextMenu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    contextMenu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }

    /**
     * An inner class so it can read and clear the activity's wallpaperSetPending. It toasts only
     * for wallpaper changes made directly by this activity, and clearing the flag keeps later
     * changes from elsewhere from showing the toast.
     */
    final class WallpaperReceiver extends BroadcastReceiver {
        private WallpaperReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperSetPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperSetPending = false;
            }
        }
    }
}
