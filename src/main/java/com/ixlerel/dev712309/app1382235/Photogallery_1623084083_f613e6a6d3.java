/*
 * Shows a grid of photo thumbnails from bundled assets and lets the user open, share or set one as
 * wallpaper. onCreate sizes the grid from the display and binds PhotoIndexAdapter, whose holders
 * forward taps to onItemClick and build a context menu whose item id is the adapter position.
 * Choosing wallpaper passes a storage permission check and then setWallpaper. That method either
 * opens a "set as" chooser on an image exported to public storage and registered with MediaStore,
 * or streams the asset into WallpaperManager. A receiver registered from onCreate to onDestroy
 * shows a success toast only while wallpaperSetInProgress is set.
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
import android.provider.BaseColumns;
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
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Photogallery_1623084083_f613e6a6d3 extends AndromoActivity implements ItemClickListener {
	/**
	 * Static so the static nested ThumbnailHolder can read it when deciding which context menu
	 * entries to add.
	 */
	private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
	private static boolean shareEnabled = true;
	private static AndromoActivity.ActivityHelper helper = new AndromoActivity.ActivityHelper();
	int selectedPosition = -1;
	private int lastPosition = -1;
	/**
	 * Holds the position chosen from the context menu while the permission request is pending,
	 * because onRequestPermissionsResult receives no position of its own.
	 */
	private int pendingPosition;
	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	/**
	 * Set just before a direct WallpaperManager write so the receiver can tell this activity's
	 * change from one made elsewhere; it is cleared on failure or after the toast.
	 */
	private boolean wallpaperSetInProgress = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
	PhotoIndexAdapter adapter;
	private int itemSize = 0;
	private int columnCount = 0;
	/**
	 * 1 selects a grid with spacing decoration; 0 and any other value select a single-column list.
	 */
	private int layoutMode = 1;
	/**
	 * Package-private so WritePermissionClickListener can pass the same code, and
	 * onRequestPermissionsResult can match it in its case 2.
	 */
	int permissionRequestCode;

    final class WallpaperReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            // ACTION_WALLPAPER_CHANGED arrives for any wallpaper change, so the toast appears only
            // when this activity started a direct write, and at most once per write.
            if (wallpaperSetInProgress) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperSetInProgress = false;
            }
        }
    }

	/**
	 * pos indexes the photo_files string array; an empty entry yields "", which every caller
	 * checks before using the path. For an entry "a.jpg" the result is the asset path under the
	 * gallery_24 folder.
	 */
	private String getAssetPath(final int pos) {
        Resources res = getResources();
        String[] photoFiles = res.getStringArray(R.array.Photogallery_1623084083_f613e6a6d3_photo_files);
        if (!"".equals(photoFiles[pos])) {
            return "Photogallery_1623084083_f613e6a6d3/gallery_24/" + photoFiles[pos];
        }
        return "";
    }

	private void setWallpaper(final int position) {
        if (wallpaperEnabled) {
            // From Gingerbread on, or when the helper prefers it, the user picks the target app
            // through a chooser; only older builds without that preference write the wallpaper
            // directly.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
                setWallpaperViaIntent(position);
            } else {
                String assetName = getAssetPath(position);

                if (assetName != "") {
                    InputStream is;
                    try {
                        // The flag is raised before setStream so the change broadcast finds it
                        // set.
                        wallpaperSetInProgress = true;
                        is = getResources().getAssets().open(assetName);
                        WallpaperManager.getInstance(this).setStream(is);
                        getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        wallpaperSetInProgress = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper,
                                Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
	}

    private Uri exportImage(int pos, boolean fromWallpaper) {
        String srcFilename = getAssetPath(pos);
        String dstFilename;
        File dstFile = null;
        Uri dstUri = null;

        if (srcFilename != "") {
            Uri srcUri = Uri.parse(srcFilename);
            if (srcUri != null) {
                String filename = srcUri.getLastPathSegment();
                String filenameBase = filename;
                // Takes the extension with its dot, e.g. ".jpg" from "sunset.jpg".
                String ext = filename.substring(filename.lastIndexOf("."));

                if (fromWallpaper) {
                    if (filename != null && !"".equals(filename)) {
                        filenameBase = "wallpaper";
                        ext = filename.substring(filename.lastIndexOf("."));
                    } else {
                        filenameBase = "wallpaper";
                        ext = ".jpg";
                    }
                } else {
                    if (filename == null || "".equals(filename)) {
                        filenameBase = "image";
                        ext = ".jpg";
                    }
                }

                File dstDir = null;
                // Both branches end at the same Pictures subfolder; Froyo and later ask the
                // platform for the public Pictures directory, while older builds join the path by
                // hand.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
                    dstDir = new File(Environment.getExternalStoragePublicDirectory
                            (Environment.DIRECTORY_PICTURES), File.separator +
                            "Example Studio");
                } else {
                    dstDir = new File(Environment.getExternalStorageDirectory()
                            + File.separator + "Pictures" + File.separator + "Example Studio");
                }
                if (!dstDir.exists()) {
                    dstDir.mkdirs();
                }
                dstFilename = dstDir.getAbsolutePath();
                if (dstFilename != null) {
                    dstFilename = uniqueFilePath(dstFilename, filenameBase, ext);
                }
                if (dstFilename != null) {
                    dstUri = Uri.parse(dstFilename);
                    if (dstUri != null) {
                        dstFile = new File(dstUri.getPath());
                    }
                }
                if (dstFile != null) {
                    try {
                        AssetFileDescriptor assetFd = getResources().getAssets().openFd(srcFilename);
                        // A copy failure is only logged, yet the Uri is still returned, so callers
                        // get a path even if no file was written.
                        copyStream(assetFd, dstFile);
                        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, dstUri);
                        // Asks the media scanner to index the new file so gallery apps can see it.
                        sendBroadcast(scanIntent);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return dstUri;
            }
        }
        return null;
    }

    /**
     * Looks up the MediaStore row whose DATA column equals the file's absolute path and returns
     * its content Uri. When no row matches but the file exists, a new row with that path is
     * inserted; otherwise the result is null.
     */
    private static Uri findOrInsertMediaUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        // Check if image was already added
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { BaseColumns._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{ filePath }, null);
        if (cursor != null && cursor.moveToFirst()) {
            // The row id is appended to the images collection Uri, e.g. id 42 gives
            // EXTERNAL_CONTENT_URI/42.
            int id = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    String.valueOf(id));
        } else if (imageFile.exists()) { // If not add it to the image registry
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            return null;
        }
    }

    /**
     * Probes names until one is free: if wallpaper.jpg and wallpaper1.jpg exist, the loop tries
     * wallpaper2.jpg and returns it. The first try has no number, and the counter starts at 1
     * after that.
     */
    private static String uniqueFilePath(String folder, String filenameBase, String extension) {
        File file;
        int number = 0;
        String filename = filenameBase + extension;

        file = new File(folder, filename);

        while(file.exists()) {
            number++;
            filename = filenameBase + number + extension;
            file = new File(folder, filename);
        }
        return "file://" + folder + File.separator + filename;
    }

    /**
     * Copies the whole asset to dst through 8 KB buffered reads and writes; any IOException is
     * logged and rethrown, and both streams are closed in the finally block.
     */
    private static void copyStream(AssetFileDescriptor assetFd, File dst) throws IOException {
        InputStream in = null;
        OutputStream out = null;

        try {
            byte[] buffer = new byte[8192];
            in = new BufferedInputStream(assetFd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(dst));

            int bytesRead;
            while ((bytesRead = in.read(buffer)) != -1)
                out.write(buffer, 0, bytesRead);
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown so exportImage skips the media scan broadcast after a failed copy.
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
    }

    private void setWallpaperViaIntent(int pos) {
        if (wallpaperEnabled) {
            File photoFile;
            String assetName = getAssetPath(pos);
            if (assetName != "") {
                // The fromWallpaper argument is always true here because of the enclosing
                // wallpaperEnabled check, so the export is named "wallpaper".
                Uri photoUri = exportImage(pos, wallpaperEnabled);
                String dstFilename = photoUri.getPath();
                photoFile = new File(dstFilename);

                // ACTION_ATTACH_DATA receivers are given a MediaStore content Uri rather than a
                // file path, so the exported file is looked up or registered first.
                Uri contentUri = findOrInsertMediaUri(this, photoFile);
                if (contentUri != null) {
                    Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                    attachIntent.setDataAndType(contentUri, "image/*");
                    attachIntent.putExtra("mimeType", "image/*");
                    // Lets the chosen app read the image through the granted content Uri.
                    attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    Intent chosenIntent = Intent.createChooser(attachIntent,
                            getString(R.string.set_as_chooser_title));
                    // Needed because the chooser is started with flags suited to a new task.
                    chosenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try {
                        startActivity(chosenIntent);
                    } catch (ActivityNotFoundException anf) {
                        // When no activity can handle the chooser, the helper's fallback is shown
                        // if one exists; otherwise the asset is written to WallpaperManager
                        // directly, as in setWallpaper's older path.
                        if (WallpaperHelper.hasFallback()) {
                            WallpaperHelper.showFallback(this);
                        } else {
                            try {
                                InputStream is;
                                if (assetName != "") {
                                    try {
                                        wallpaperSetInProgress = true;
                                        is = getResources().getAssets().open(assetName);
                                        WallpaperManager.getInstance(this).setStream(is);
                                        getActivityTitleForAnalytics();
                                    } catch (IOException e) {
                                        wallpaperSetInProgress = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper,
                                                Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException npe) {
                            }
                        }
                    }
                }
            }
        }
    }

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The item id carries the adapter position set in onCreateContextMenu; -1 is
		// RecyclerView's NO_POSITION, returned when the holder is no longer bound.
		int position = item.getItemId();
		if (position != -1) {
			Intent intent = null;
			// Group ids match those used in onCreateContextMenu: 1 for wallpaper and 3 for share.
			// Group 2 is consumed without action.
			switch (item.getGroupId()) {
				case 1:
                    if (wallpaperEnabled) {
						permissionRequestCode = 2;
						pendingPosition = position;
						if (android.support.v4.content.ContextCompat.checkSelfPermission
							(this,
							Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
							PackageManager.PERMISSION_GRANTED) {
							// The rationale dialog is shown only if the system says so; its OK
							// button asks again with the same request code, so both routes reach
							// onRequestPermissionsResult.
							if (ActivityCompat
									.shouldShowRequestPermissionRationale(
											this,
											Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
								String message = getString(
										R.string.file_save_permission_request);
								WritePermissionClickListener listener =
										new WritePermissionClickListener(this);
								new android.support.v7.app.AlertDialog.Builder(this).setMessage(
										message).setPositiveButton(android.R.string.ok,
										listener).setNegativeButton(android.R.string.cancel, listener).create().show();
							} else {
								ActivityCompat.requestPermissions(this,
										new String[]{Manifest
												.permission.WRITE_EXTERNAL_STORAGE},
										permissionRequestCode);
							}
						} else {
							// Permission already granted, so the wallpaper is set at once.
							setWallpaper(pendingPosition);
						}
					}
					break;
				case 2:
					break;
				case 3:
					if (shareEnabled) {
						intent = null;
						Uri uri;
						if (shareEnabled) {
                            intent = new Intent(Intent.ACTION_SEND);
							intent.setType("image/jpeg");

                            String assetName = getAssetPath(position);
                            if (assetName != "") {
                                // The asset path is appended to the app's FileAssetProvider
                                // authority, so the receiving app reads the image through that
                                // provider instead of from a copied file.
                                uri = Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/" + assetName);
                                intent.putExtra(Intent.EXTRA_STREAM, uri);
                                Intent chosenIntent = Intent.createChooser(intent,
                                        getString(R.string.share_using));
                                intent = chosenIntent;
                            } else {
                                intent = null;
                            }
						}
						if (intent != null)
							startActivity(intent);
					}
					break;
				default:
					return super.onContextItemSelected(item);
			}
			// Groups 1, 2 and 3 all report the item as handled, even when nothing was started.
			return true;
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		switch (requestCode) {
			case 2:
				// An empty grantResults array, which happens when the request is cancelled, counts
				// as a denial.
				if (grantResults.length > 0 && grantResults[0] ==
						PackageManager.PERMISSION_GRANTED) {
					setWallpaper(pendingPosition);
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered for the activity's whole lifetime and unregistered in onDestroy, so success
        // toasts can arrive after the chooser or direct write returns.
        registerReceiver(wallpaperReceiver, filter);

        setToolbarTitle(R.string.Photogallery_1623084083_f613e6a6d3_activity_title);
		recyclerView = (RecyclerView) findViewById(R.id.recycler);
		if (null != recyclerView)
		 {
			Display display = ((WindowManager) getSystemService(
					Context.WINDOW_SERVICE)).getDefaultDisplay();
			// The target cell is a third of the shorter side. For 1080x1920 it is 360, giving 3
			// columns; for 1920x1080 it is still 360, giving 5 columns.
			int targetItemSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			columnCount = display.getWidth() / targetItemSize;
                // A partial column rounds up: 1920/360 = 5.33, so 5 becomes 6, and each item is
                // then 1920/6 = 320 pixels wide.
                if ((double) columnCount < ((double) display.getWidth()
                        / (double) targetItemSize)) {
                    columnCount += 1;
                }
            itemSize = display.getWidth() / columnCount;
            // Safe because every cell has the same computed size whatever the content.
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

            int spacing = 4;
            adapter = new PhotoIndexAdapter(this, itemSize, this);
            if (layoutMode == 1) {
                // Spacing decoration is added only in grid mode.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, spacing));
            }
            recyclerView.setAdapter(adapter);
        }
        // Ads load here and again in onDelayedAdLoad.
        findViewById(R.id.contentAdLayout);
        AdManager.loadAds();
	}

    /**
     * Standard lifecycle callback, not used here.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Standard lifecycle callback, not used here.
     */
    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    /**
     * Standard lifecycle callback, not used here
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Standard lifecycle callback, not used here
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    /**
     * Binds thumbnails listed in the photo_index_files array; positions are shared with
     * getAssetPath, which reads the photo_files array by the same index.
     */
    public static final class PhotoIndexAdapter extends RecyclerView.Adapter {

        public static final class ThumbnailHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private ItemClickListener clickListener;

            public ThumbnailHolder(View parent, int itemSize,
                                   ItemClickListener listener) {
                super(parent);

                clickListener = listener;
                parent.setOnClickListener(this);
                // The long-press menu is attached only if at least one of its entries will be
                // present.
                if (wallpaperEnabled || shareEnabled) {
                    parent.setOnCreateContextMenuListener(this);
                }
                thumbnail = (ImageView) parent.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Forces a square thumbnail of the size computed in onCreate.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            itemSize, itemSize);
                    thumbnail.setLayoutParams(lp);
                }
            }

            @Override
            public final void onClick(View v) {
                if (clickListener != null) {
                    final int position = getAdapterPosition();
                    // The position may be NO_POSITION (-1) if the holder was unbound after the
                    // tap.
                    clickListener.onItemClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu contextMenu, View view,
                                                  ContextMenu.ContextMenuInfo contextMenuInfo) {
                final int position = getAdapterPosition();
                contextMenu.setHeaderTitle(R.string.photo_context_menu_title);

                if (wallpaperEnabled) {
                    // Puts the position in the item id so onContextItemSelected knows which photo
                    // was chosen.
                    contextMenu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    contextMenu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }

        private final LayoutInflater inflater;

        private ImageCache imageLoader = null;
        private int itemSize;
        int fileArrayId = R.array.Photogallery_1623084083_f613e6a6d3_photo_index_files;
        String[] photoFiles;
        Resources resources;
        private ItemClickListener clickListener;

        public PhotoIndexAdapter(Context context, int itemSize, ItemClickListener clickListener) {
            super();
            this.inflater = LayoutInflater.from(context);
            imageLoader = ImageCache.getInstance(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(fileArrayId);
            this.itemSize = itemSize;
            this.clickListener = clickListener;
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder,
                                     final int position) {
            ThumbnailHolder thumbnailHolder = (ThumbnailHolder) holder;
            if (thumbnailHolder != null) {
                if (thumbnailHolder.thumbnail != null) {
                    String uriString = "Photogallery_1623084083_f613e6a6d3/gallery_24/" + photoFiles[position];
                    ImageLoadRequest request = new ImageLoadRequest(thumbnailHolder.thumbnail, uriString);
                    // The tag holds the requested path while a load may be pending, and is cleared
                    // when the cache returns a drawable at once.
                    thumbnailHolder.thumbnail.setTag(uriString);

                    BitmapDrawable cachedBitmap = imageLoader.loadDrawable(uriString, request);
                    if (cachedBitmap != null) {
                        thumbnailHolder.thumbnail.setImageDrawable(cachedBitmap);
                        thumbnailHolder.thumbnail.setTag(null);
                    }
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.index_grid_entry, parent, false);
            return new ThumbnailHolder(view, itemSize, clickListener);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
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
	protected String getActivityTypeForAnalytics() {
		return "Photo Index";
	}

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
	protected boolean isParentReachable() {
		return helper.isParentReachable(this, "material");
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
	public void onItemClick(int position) {
		Class<?> extraActivityClass;
		try {
			// The detail activity is looked up by name; if the class is not found, the tap does
			// nothing.
			extraActivityClass = Class.forName(
					"com.ixlerel.dev712309.app1382235.Photogallery_1623084083_f613e6a6d3_Content");
			Intent intent = new Intent(this, extraActivityClass);
            // CLEAR_TOP reuses an existing instance of the detail activity in the task, closing
            // any activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("index_position", position);
			ActivityLauncher.launch(this, intent);
		} catch(ClassNotFoundException e) {
		}
	}

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1623084083_f613e6a6d3_activity_title);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        findViewById(R.id.contentAdLayout);
        AdManager.loadAds();
    }
}
