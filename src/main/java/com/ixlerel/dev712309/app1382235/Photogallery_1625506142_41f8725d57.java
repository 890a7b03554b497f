/*
 * Shows a grid of photo thumbnails loaded from the app's assets. Tapping a cell opens a detail
 * screen, and a long press offers to set the photo as wallpaper or to share it. `onCreate` sizes
 * the grid from the display and builds a `PhotoAdapter`, whose view holders send taps to
 * `onItemClick` and build the context menu that `onContextItemSelected` handles. Setting a
 * wallpaper runs from the permission check through `applyWallpaper` and `showSetAsChooser` into
 * `saveImageFile` and `findOrInsertMediaUri`, which copy the asset to public storage and hand its
 * media URI to a chooser. The fields `pendingAction` and `pendingItemId` carry a request across
 * the permission dialog, and `wallpaperPending` tells `WallpaperReceiver` when to show the success
 * toast.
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

public class Photogallery_1625506142_41f8725d57 extends AndromoActivity implements ItemClickListener {

    /**
     * Gates the wallpaper menu entry, its handling and both wallpaper methods; it is static so the
     * static nested `PhotoViewHolder` can read it when building menus.
     */
    private static boolean wallpaperSupported = !FeatureFlags.isWallpaperDisabled() && true;
	/**
	 * Gates the share menu entry and its handling, and is static for the same reason as
	 * `wallpaperSupported`.
	 */
	private static boolean shareSupported = true;
	private static AndromoActivity.ActivityHelper parentChecker = new AndromoActivity.ActivityHelper();
	int lastPosition = -1;

    private int lastIndex = -1;
	
    /**
     * Set to true just before `WallpaperManager.setStream` is called directly, and cleared by
     * `WallpaperReceiver` after its toast or by the `IOException` handlers, so the success toast
     * only follows a direct set from this screen.
     */
    private boolean wallpaperPending = false;
    /**
     * This single instance is registered in `onCreate` and must be the same object passed to
     * `unregisterReceiver` in `onDestroy`.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Computed in `onCreate` and also used as the side length of each square thumbnail.
     */
    private int columnWidth = 0;
    private int columnCount = 0;
    /**
     * A value of 1 selects a grid with spacing; 0 or any other value selects a vertical list.
     */
    private int layoutType = 1;
	
	PhotoAdapter adapter;

    /**
     * Set to 2 before a permission request and used as the request code from the rationale dialog,
     * so it must match the case handled in `onRequestPermissionsResult`.
     */
    int pendingAction;
    /**
     * The adapter position of the photo whose wallpaper request is waiting on the permission
     * result.
     */
    private int pendingItemId;

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1625506142_41f8725d57_activity_title);
    }

    @Override
	protected void setContentView() {
		setContentView(R.layout.photo_index_main);
	}
	
	@Override
    protected boolean isDetailActivity() { return false; }
	
	@Override
	protected boolean getHandleCustomWindowColor() { return false; }

	@Override
	protected boolean isParentReachable() {
		// Delegates to the shared static helper, passing this activity and the style key
		// "material".
		return parentChecker.isParentReachable(this, "material");
	}
	
	@Override
    protected boolean isToolbarEnabled() {
        return true;
    }
	
	@Override
    public String[] getParentClassNamesArray() {
		// The parent activity class names come from a string array resource.
		return getResources().getStringArray(R.array.activity_000_classes);
	}

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Listens for system wallpaper-change broadcasts so `WallpaperReceiver` can confirm a set;
        // it pairs with the unregister call in `onDestroy`.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);
        setToolbarTitle(R.string.Photogallery_1625506142_41f8725d57_activity_title);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        // Without a recycler view in the layout, no adapter is created, but ads are still
        // requested below.
        if (recyclerView != null) {
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // get column width according to display width and minimum column width.
            columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            // get column count according to display width and column width, add one more column if in boundaries.
            columnCount = display.getWidth() / columnWidth;
            // Example for 1920x1080 landscape: `columnWidth` = min(640, 360) = 360, 1920/360 = 5
            // and 5 < 5.33, so there are 6 columns, each 1920/6 = 320 wide. For 1080x1920
            // portrait: 360 wide, 3 columns, no extra column.
            if (columnCount < ((double) display.getWidth() / (double) columnWidth)) columnCount++;
            // stretch thumbnail view to fill empty gap
            columnWidth = display.getWidth() / columnCount;
            // The item count is fixed by a resource array, so content changes never resize the
            // recycler view.
            recyclerView.setHasFixedSize(true);
            switch (layoutType) {
                case 0:
                    layoutManager = new LinearLayoutManager(this); break;
                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount); break;
                default:
                    layoutManager = new LinearLayoutManager(this); break;
            }
            recyclerView.setLayoutManager(layoutManager);
            // The adapter receives `columnWidth` as the thumbnail size and this activity as the
            // click listener.
            adapter = new PhotoAdapter(this, columnWidth, this);
            if (layoutType == 1) {
                // Spacing between cells is added only in grid mode.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            }
            recyclerView.setAdapter(adapter);
        }
        // banner ad
        findViewById(R.id.contentAdLayout);
        AdManager.loadAds();
    }

    @Override
    public void onDelayedAdLoad() {
        // Repeats the ad request after the base class signals a delayed ad load.
        super.onDelayedAdLoad();
        // banner ad
        findViewById(R.id.contentAdLayout);
        AdManager.loadAds();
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
        // Must balance the registration made in `onCreate`.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // this is called only for items in context menu
    @Override
	public boolean onContextItemSelected(MenuItem item) {
        // Item ids are adapter positions set in `onCreateContextMenu`; -1 means no position, so
        // the base class handles it.
        int itemId = item.getItemId();
        if (itemId == -1) {
            return super.onContextItemSelected(item);
        }
		// Group ids match those added in `onCreateContextMenu`: 1 means wallpaper and 3 means
		// share; group 2 is accepted but does nothing.
		switch (item.getGroupId()) {
			case 1:
				if (wallpaperSupported) {
                    // The action and position are stored first because the permission answer can
                    // arrive later in `onRequestPermissionsResult`.
                    pendingAction = 2;
                    pendingItemId = itemId;
                    int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        // When the system asks for a rationale, a dialog explains the need first;
                        // only its OK button requests the permission, and Cancel leaves the
                        // request unmade.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            String message = getString(R.string.file_save_permission_request);
                            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        ActivityCompat.requestPermissions(Photogallery_1625506142_41f8725d57.this,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, pendingAction);
                                    }
                                }
                            };
                            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                            builder.setMessage(message).setPositiveButton(android.R.string.ok, dialogClickListener).setNegativeButton(android.R.string.cancel, dialogClickListener).create().show();
                        } else {
                            // The request code 2 is the one that `onRequestPermissionsResult`
                            // handles.
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    2);
                        }
                    } else {
                        // The permission is already held, so the wallpaper is applied at once.
                        applyWallpaper(itemId);
                    }
                }
				break;
			case 2:
				break;
			case 3:
				if (shareSupported) {
					Intent shareintent = null;
					if (shareSupported) {
						Intent intent = new Intent(Intent.ACTION_SEND);
						intent.setType("image/jpeg");
						// For example, an array entry "a.jpg" gives
						// "Photogallery_1625506142_41f8725d57/gallery_80/a.jpg", which is appended
						// to the content URI of the app's file provider below.
						String path = getPhotoAssetPath(itemId);
						if( path != "") {
							intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/" + path));
							// A chooser is built only when the position has an asset path; a blank
							// entry leaves `shareintent` null and nothing starts.
							shareintent = Intent.createChooser(intent, getString(R.string.share_using));
						}
					}
					if (shareintent != null) startActivity(shareintent);
				}
				break;
			default:
				// Groups other than the ones added by this screen go to the base class.
				return super.onContextItemSelected(item);
		}
		return true;
	}

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = super.onCreateOptionsMenu(menu);
		return result;
	}

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {		
		boolean result = super.onOptionsItemSelected(item);
		return result;
	}

    @Override
    public final void onItemClick(int position) {
        try {
            // The detail activity is looked up by name at runtime; if the class is absent, the tap
            // does nothing.
            Class<?> cls = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625506142_41f8725d57_Content");
            Intent intent = new Intent(this, cls);
            // `FLAG_ACTIVITY_CLEAR_TOP` removes any activities above an existing instance of the
            // detail screen, and the position tells it which photo to show first.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            ActivityLauncher.launch(this, intent);
        } catch (ClassNotFoundException ignored) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Matches the request code used in `onContextItemSelected`.
            case 2: { // write photo to device
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Resumes the stored request; a denial does nothing.
                    applyWallpaper(pendingItemId);
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private Uri saveImageFile(int position, boolean wallpaper) {
        Uri result = null;
        String filePath = getPhotoAssetPath(position);
        if (filePath != "") {
            Uri uri = Uri.parse(filePath);
            if (uri != null) {
                // The file name is the last segment of the asset path, for example "a.png".
                String filename = uri.getLastPathSegment();
                String extension = filename.substring(filename.lastIndexOf("."));
                if (wallpaper) {
                    if (filename == null || "".equals(filename)) {
                        filename = "wallpaper";
                        extension = ".jpg";
                    } else {
                        extension = filename.substring(filename.lastIndexOf("."));
                        filename = "wallpaper";
                    }
                } else {
                    if (filename == null || "".equals(filename)) {
                        filename = "image";
                        extension = ".jpg";
                    }
                }
                // save directory
                File directory;
                // On API 8 and above the platform's public Pictures directory is used; older
                // versions build the same path under external storage by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Sample Studio");
                } else {
                    directory = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "Sample Studio");
                }
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                String file_path = directory.getAbsolutePath();
                if (file_path != null) {
                    file_path = uniqueFilePath(file_path, filename, extension);
                }
                File destFile = null;
                if (file_path != null) {
                    result = Uri.parse(file_path);
                    if (result != null) {
                        destFile = new File(result.getPath());
                    }
                }
                if (destFile != null) {
                    try {
                        // A copy failure is printed, and the Uri of the intended file is still
                        // returned to the caller.
                        copyAssetToFile(getResources().getAssets().openFd(filePath), destFile);
                        // notify media scanner
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    /**
     * Looks up the MediaStore image row whose `DATA` column equals the file's absolute path and
     * builds a content URI from its id. If there is no row and the file exists on disk, it inserts
     * a new row with that path and returns the inserted URI. It returns null when there is neither
     * a row nor a file.
     */
    private static Uri findOrInsertMediaUri(Context context, File file) {
        Uri result = null;
        String path = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { path }, null);
        if (cursor != null && cursor.moveToFirst()) {
            int idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
            int databaseId = cursor.getInt(idIndex);
            result = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(databaseId));
        } else if (file.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            result = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return result;
    }

    private static String uniqueFilePath(String directory, String filename, String extension) {
        String filePath;
        File file;
        int i = 0;
        do {
            filePath = filename + (i > 0 ? i : "") + extension;
            file = new File(directory, filePath);
            i++;
        } while (file.exists());
        return "file://" + directory + File.separator + filePath; // "file://" needed for uri
    }

    /**
     * Streams the asset into the destination file in 8192-byte chunks. Failures are printed and
     * rethrown, and both streams are closed in the `finally` block.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFileDescriptor, File destFile) throws IOException {
        InputStream inStream = null;
        OutputStream outStream = null;
        try {
            byte[] buffer = new byte[8192];
            inStream = new BufferedInputStream(assetFileDescriptor.createInputStream());
            outStream = new BufferedOutputStream(new FileOutputStream(destFile));
            int read;
            // `read` returns -1 at the end of the stream, and only the bytes actually read are
            // written.
            while ((read = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (inStream != null) {
                    inStream.close();
                }
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Maps a position to an asset path through the photo-files array, or returns "" for a blank
     * entry. The adapter shows entries from a different array indexed by the same position, so
     * both arrays must line up, and the position must lie within their bounds.
     */
    private String getPhotoAssetPath(int position) {
        String filePath = "";
        String[] files = getResources().getStringArray(R.array.Photogallery_1625506142_41f8725d57_photo_files);
        if (!"".equals(files[position])) {
            filePath = "Photogallery_1625506142_41f8725d57/gallery_80/" + files[position];
        }
        return filePath;
    }

    /** note: only works if we have the permission, callers must have it checked before calling this method */
    private void applyWallpaper(int position) {
        if (wallpaperSupported) {
            // On API 9 and above, or when the helper prefers it, the user picks the target app
            // through a chooser; otherwise the asset is streamed directly to `WallpaperManager`.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
                showSetAsChooser(position);
            } else { // < 9
                String filePath = getPhotoAssetPath(position);
                if (filePath != "") {
                    try {
                        // The flag is set before the stream so the change broadcast this triggers
                        // shows the success toast.
                        wallpaperPending = true;
                        InputStream inputStream = getResources().getAssets().open(filePath);
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                        wallpaperManager.setStream(inputStream);
                        getActivityTitleForAnalytics();
                    } catch(IOException ignored) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /** note: only works if we have the file write permission, callers must have it checked before calling this method */
    private void showSetAsChooser(int position) {
        // Saves a copy of the photo, resolves its MediaStore URI and offers it through an
        // `ACTION_ATTACH_DATA` chooser with read and write URI grants. If no activity can handle
        // it, the helper's fallback is shown, or the asset is set as wallpaper directly.
        if (wallpaperSupported) {
            boolean wallpaperChooser = wallpaperSupported;
            String filePath = getPhotoAssetPath(position);
            if (filePath != "") {
                Uri uri = saveImageFile(position, wallpaperChooser);
                File file = new File(uri.getPath());
                Uri photoUri = findOrInsertMediaUri(this, file);
                // Without a media URI there is nothing to attach, so the method returns silently.
                if (photoUri == null) return;
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.setDataAndType(photoUri, "image/*");
                intent.putExtra("mimeType", "image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                // `FLAG_ACTIVITY_NEW_TASK` starts the chooser in its own task.
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivityTitleForAnalytics();
                try {
                    startActivity(chooserIntent);
                } catch (ActivityNotFoundException ignored) {
                    // Used only when no installed activity accepts the attach intent.
                    if (WallpaperHelper.hasFallback()) {
                        WallpaperHelper.showFallback(this);
                    } else { // apply wallpaper directly
                        try {
                            if (filePath != "") {
                                wallpaperPending = true;
                                InputStream inputStream = getResources().getAssets().open(filePath);
                                WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                                wallpaperManager.setStream(inputStream);
                                getActivityTitleForAnalytics();
                            }
                        } catch(IOException ignored2) {
                            wallpaperPending = false;
                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        } catch(NullPointerException ignored3) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Supplies one grid cell per entry of the photo index array and loads each thumbnail from the
     * gallery_80 asset folder through the shared `ImageCache`.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {

        /**
         * Passes taps to the listener by adapter position, and builds the long-press menu whose
         * group and item ids `onContextItemSelected` decodes.
         */
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private ItemClickListener clickListener;
            public PhotoViewHolder(View itemView, int thumbSize, ItemClickListener clickListener) {
                super(itemView);
                this.clickListener = clickListener;
                itemView.setOnClickListener(this);
                // The context menu is attached only when at least one of its features is enabled.
                if (wallpaperSupported || shareSupported) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Makes the thumbnail square, with `thumbSize` (the column width) on both
                    // sides.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
                }
            }

            @Override
            public final void onClick(View view) {
                if (clickListener != null) {
                    // The position is passed to the listener as is, including -1 when the holder
                    // has no adapter position.
                    int position = getAdapterPosition();
                    clickListener.onItemClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                // The group id selects the action, and the item id carries the adapter position.
                if (wallpaperSupported) menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                if (shareSupported) menu.add(3, position, 0, R.string.photo_context_menu_share);
            }
        }

        private final LayoutInflater inflater;
        private int thumbSize;
        private ImageCache imageCache = null;
        private ItemClickListener clickListener;
        Resources resources;
        String[] photoFiles;
        int layoutRes = R.array.Photogallery_1625506142_41f8725d57_photo_index_files;

        public PhotoAdapter(Context context, int columnWidth, ItemClickListener clickListener) {
            inflater = LayoutInflater.from(context);
            imageCache = ImageCache.getInstance(context);
            resources = context.getResources();
            // The file names are read once here, which fixes `getItemCount` for the adapter's
            // lifetime.
            photoFiles = resources.getStringArray(layoutRes);
            this.thumbSize = columnWidth;
            this.clickListener = clickListener;
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
            // A missing holder or a layout without a thumbnail view is skipped.
            if (holder == null || holder.thumbnail == null) return;
            String fileName = "Photogallery_1625506142_41f8725d57/gallery_80/" + photoFiles[position];
            ImageLoadRequest imageLoadRequest = new ImageLoadRequest(holder.thumbnail, fileName);
            holder.thumbnail.setTag(fileName);
            BitmapDrawable drawable = imageCache.loadDrawable(fileName, imageLoadRequest);
            if (drawable != null) {
                holder.thumbnail.setImageDrawable(drawable);
                holder.thumbnail.setTag(null);
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflates the cell without attaching it, since `RecyclerView` attaches it itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.index_grid_entry, viewGroup, false);
            return new PhotoViewHolder(view, thumbSize, clickListener);
        }
    }

    /**
     * This inner class reads and clears the activity's `wallpaperPending`, so the toast appears
     * once per direct set from this screen.
     */
    final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }
}
