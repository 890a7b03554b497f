/*
 * Shows the bundled asset photos as a grid (or a list) of thumbnails; tapping one opens a content
 * screen at that index, and long-pressing offers set-as-wallpaper and share. onCreate sizes the
 * columns from the display and wires the RecyclerView to PhotoAdapter, whose ThumbnailHolders send
 * taps to onItemClick and build context menus that onContextItemSelected decodes (group id is the
 * action, item id is the position). Setting a wallpaper first secures write-storage permission. It
 * then either streams the asset into WallpaperManager or copies it to public storage, registers it
 * with MediaStore and offers an attach-data chooser. The wallpaperSetPending flag is shared with
 * WallpaperChangeReceiver, which is registered in onCreate and unregistered in onDestroy.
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
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Serves as its own ItemClickListener, so the adapter's holders call back into onItemClick with
 * the tapped position.
 */
public class Photogallery_1625505962_3e0dbafee8 extends AndromoActivity implements ItemClickListener {
// <editor-fold defaultstate="collapsed" desc="Initializers">   

	PhotoAdapter adapter;
	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager; 
	
	/**
	 * Evaluated once when the class loads; the static nested ThumbnailHolder also reads it to
	 * decide whether a context menu is attached at all.
	 */
	private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
	/**
	 * Checked in the holder, in the menu handler and in buildShareIntent.
	 */
	private static boolean shareEnabled = true;

	private static AndromoActivity.ActivityHelper parentNavHelper = new AndromoActivity.ActivityHelper();

	int pendingIndex = -1;
	private int lastIndex = -1;

	/**
	 * Raised just before a direct WallpaperManager write and cleared on failure or by the
	 * receiver, so the success toast appears only for wallpaper changes this screen started.
	 */
	private boolean wallpaperSetPending = false;

	/**
	 * Holds one receiver instance so the same object can be unregistered in onDestroy.
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();

	/**
	 * Pixel side of each grid cell, computed in onCreate and handed to the adapter as the
	 * thumbnail size.
	 */
	private int columnWidth = 0;
    private int spanCount = 0;

	/**
	 * Selects the layout manager and whether grid spacing is added; values other than 0 and 1 fall
	 * back to a list.
	 */
	private int layoutMode = 1;     // 0 - list, 1 - grid
	// </editor-fold>   

// <editor-fold defaultstate="collapsed" desc="Lifecycle">   
	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_index_main);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Listening for ACTION_WALLPAPER_CHANGED lets the activity confirm a direct wallpaper
		// write.
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, filter);

        setToolbarTitle(R.string.Photogallery_1625505962_3e0dbafee8_activity_title);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);

        if (recyclerView != null) {
            WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();

            // Starts from a third of the shorter screen side, so a portrait screen gets at least
            // three columns.
            columnWidth = Math.min((display.getWidth() / 3), (display.getHeight() / 3));
            spanCount = display.getWidth() / columnWidth;
            // Rounds the column count up when the width isn't an exact multiple: for 1000x1800,
            // columnWidth 333 gives 1000/333 = 3, but 3 < 3.003, so spanCount becomes 4.
            if (spanCount < (double) display.getWidth() / columnWidth)
                spanCount++;
            // Recomputes the width so spanCount cells fill the screen, e.g. 1000/4 = 250; for
            // 1080x1920 it stays 1080/3 = 360.
            columnWidth = display.getWidth() / spanCount;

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
            }

            recyclerView.setLayoutManager(layoutManager);

            // Passing this activity as the listener routes holder taps to onItemClick.
            adapter = new PhotoAdapter(this, columnWidth, this);

            if (layoutMode == 1) {
                // Spacing is only applied in grid mode; the list layout gets none.
                GridSpacingDecoration spacing = new GridSpacingDecoration(this, 4.0F);
                recyclerView.addItemDecoration(spacing);
            }

            recyclerView.setAdapter(adapter);
        }

		findViewById(R.id.contentAdLayout);
		AdManager.loadAds();
	}

	// <editor-fold defaultstate="collapsed" desc="Wallpaper Helpers">
	private String getPhotoPath(int position) {
		// Maps a position to its asset path through the photo_files array, while the adapter
		// builds thumbnails from photo_index_files, so both arrays must list photos in the same
		// order. An empty entry yields "", which callers treat as no photo.
		String[] paths = getResources().getStringArray(R.array.Photogallery_1625505962_3e0dbafee8_photo_files);
		if ("".equals(paths[position])) {
			return "";
		}
		return "Photogallery_1625505962_3e0dbafee8/gallery_78/" + paths[position];
	}

	private void setAsWallpaper(int position) {
		if (!wallpaperEnabled)
			return;

		// Only old platforms without a chooser preference write the wallpaper directly; every
		// other case goes through the chooser.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
			String path = getPhotoPath(position);
			if (path != "") {
				try
				{
					// Set before setStream so the WALLPAPER_CHANGED broadcast triggered by the
					// write finds it raised.
					wallpaperSetPending = true;
					InputStream in = getResources().getAssets().open(path);
					WallpaperManager wm = WallpaperManager.getInstance(this);
					wm.setStream(in);
					getActivityTitleForAnalytics();
				}
				catch (IOException e) {
					wallpaperSetPending = false;
					Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				}
			}
		}
		else {
			showWallpaperChooser(position);
		}
	}

	/**
	 * Makes the asset readable by other apps by copying it to public storage and getting a
	 * MediaStore URI for it, then asks the user which app should use it.
	 */
	private void showWallpaperChooser(int position) {
		if (!wallpaperEnabled)
			return;

		String path = getPhotoPath(position);

		if (path != "") {
			// The copy is named "wallpaper" with the asset's extension and gets a unique suffix if
			// that name is taken.
			Uri storageUri = copyPhotoToStorage(position, wallpaperEnabled);
			Uri uri = getMediaStoreUri(this, new File(storageUri.getPath()));

			if (uri != null) {
				Intent target = new Intent(Intent.ACTION_ATTACH_DATA);
				target.setDataAndType(uri, "image/*");
				target.putExtra("mimeType", "image/*");
				// The receiving app reads the image through this URI, so it is granted access to
				// it.
				target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

				Intent intent = Intent.createChooser(target, getString(R.string.set_as_chooser_title));
				// The chooser is started as a new task.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				getActivityTitleForAnalytics();

				try {
					startActivity(intent);
					return;
				}
				catch (ActivityNotFoundException e) {
					// When no app handles ACTION_ATTACH_DATA, a helper fallback is preferred;
					// without one the asset is written directly, as in setAsWallpaper.
					if (WallpaperHelper.hasFallback()) {
						WallpaperHelper.showFallback(this);
						return;
					}
					else {
						try
						{
							if (path != "") {
								try {
									wallpaperSetPending = true;
									InputStream in = getResources().getAssets().open(path);
									WallpaperManager wm = WallpaperManager.getInstance(this);
									wm.setStream(in);
									getActivityTitleForAnalytics();
								}
								catch (IOException crap) {
									wallpaperSetPending = false;
									Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
								}
							}
						}
						catch (NullPointerException npe) {
							// ignored
						}
					}
				}
			}	
		}	
	}

	/**
	 * Finds or creates the MediaStore row for a file. An existing row yields EXTERNAL_CONTENT_URI
	 * plus its id (id 42 gives .../images/media/42), an existing file without a row is inserted,
	 * and a missing file returns null.
	 */
	private static Uri getMediaStoreUri(Context context, File file) {

        final String absPath = file.getAbsolutePath();

        // Matches on the DATA column, which holds the absolute file path.
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { absPath }, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            return Uri.withAppendedPath(baseUri, String.valueOf(id));
        } else if (file.exists()) {
    		ContentValues values = new ContentValues();
    		values.put(MediaStore.Images.Media.DATA, absPath);
    		return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            return null;
        }
    }

	private Uri copyPhotoToStorage(int position, boolean isWallpaper) {
		String assetPath = getPhotoPath(position);
		Uri storageUri = null;
		String name = null;
		String ext = ".jpg";

		if (assetPath != "")
			 {	
			Uri assetUri = Uri.parse(assetPath);
			if (assetUri != null) {
				name = assetUri.getLastPathSegment();
				// The extension keeps its dot: an asset ending in "beach.png" yields ".png".
				ext = name.substring(name.lastIndexOf("."));

				// Wallpaper copies reuse the fixed name "wallpaper", so repeated use produces
				// wallpaper.png, wallpaper1.png and so on.
				if (isWallpaper) {
					if (name == null || "".equals(name)) {
						name = "wallpaper";
						ext = ".jpg";
					}
					else {
						ext = name.substring(name.lastIndexOf("."));
						name =  "wallpaper";
					}
				}
				else {
					if (name == null || "".equals(name)) {
						name = "image";
						ext = ".jpg";
					}	
				}

				File mediaStorageDir = null;
				// API 8 added getExternalStoragePublicDirectory; older versions build the same
				// Pictures path by hand.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO)
				{
					mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
					 	+ File.separator + "Example Gallery");
				} else {
					mediaStorageDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures"
						+ File.separator + "Example Gallery");
				}
				// The copy below fails if the folder is missing, so it is created first.
				if (!mediaStorageDir.exists()){
                    mediaStorageDir.mkdirs();
                }

                String filePath = mediaStorageDir.getAbsolutePath();
            	if (filePath != null)
            		filePath = buildUniqueFilePath(filePath, name, ext);

            	if (filePath != null) {
            		storageUri = Uri.parse(filePath);
            	}

            	File file = null;
            	if (storageUri != null) {
            		file = new File(storageUri.getPath());
            	}

            	if (file != null) {
            		try {
            			// openFd works only for assets stored uncompressed; otherwise it throws an
            			// IOException, which lands in the catch below.
            			AssetFileDescriptor srcFileDescriptor = getResources().getAssets().openFd(assetPath );

            			copyAssetToFile(srcFileDescriptor, file);
            			// Asks the media scanner to index the new file, so it shows up in
            			// MediaStore.
            			Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, storageUri);
						this.sendBroadcast(scanIntent);

            		}
            		catch (IOException crap) {
            			// A failed copy is only logged; the caller still receives the URI.
            			crap.printStackTrace();
            		}
            	}
			}
		}
		return storageUri;
	}
// </editor-fold>

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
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
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		return super.onOptionsItemSelected(menuItem);
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	public String[] getParentClassNamesArray() {
		// Up navigation reads its candidate parent activities from this array.
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isParentReachable() {
		return parentNavHelper.isParentReachable(this, "material");
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1625505962_3e0dbafee8_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Index";
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(wallpaperReceiver);
	}
// </editor-fold>

// <editor-fold defaultstate="collapsed" desc="Content Transition">
	@Override
	public final void onItemClick(int position) {
		try {
			Class<?> contentActivity = null;
			// Looked up by name, so if the content activity class is absent the tap silently does
			// nothing.
			contentActivity = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625505962_3e0dbafee8_Content");

			Intent intent = new Intent(this, contentActivity);
			// CLEAR_TOP reuses an existing content screen instead of stacking another.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The tapped position is passed under "index_position".
			intent.putExtra("index_position", position);

			ActivityLauncher.launch(this, intent);
		} catch (ClassNotFoundException cnfe) {
			// content activity not available
		}
	}
// </editor-fold>

// <editor-fold defaultstate="collapsed" desc="Broadcast Receiver">
	// Broadcast receiver to determine if setting the wallpaper succeeded.
	final class WallpaperChangeReceiver extends BroadcastReceiver {

		@Override
		public final void onReceive(Context context, Intent intent) {
			// Only changes this screen started produce the toast; the flag is then lowered so one
			// change gives one message.
			if (wallpaperSetPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully,
						Toast.LENGTH_LONG).show();
				wallpaperSetPending = false;
			}
		}
	}
// </editor-fold>

// <editor-fold defaultstate="collapsed" desc="File Helpers">
	private static String buildUniqueFilePath(String directory, String name, String ext) {
        // Tries name+ext, then name1+ext, name2+ext and so on until no file exists, e.g.
        // wallpaper.jpg, then wallpaper1.jpg. Only existence is checked; no file is created here.
        String localPath = name + ext;

        File dest = new File(directory, localPath);
        int index = 0;
        while (dest.exists()) {
            index++;
            localPath = name + index + ext;
            dest = new File(directory, localPath);
        }

        return "file://" + directory + File.separator + localPath;
    }

    private static void copyAssetToFile(AssetFileDescriptor fileDescriptor,
        File dstFile) throws IOException {
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            // Copies in 8 KB chunks until read returns -1.
            byte[] buffer = new byte[8192];
            in = new BufferedInputStream(fileDescriptor.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(dstFile));
            for (int c = in.read(buffer); c != -1; c = in.read(buffer)) {
                out.write(buffer, 0, c);
            }
        } catch (IOException crap) {
            crap.printStackTrace();
            // Rethrown after logging so the caller's catch sees the failure.
            throw crap;
        } finally {
        	// Both streams are closed in finally; closing the buffered output also flushes its
        	// remaining bytes to the file.
        	try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException crap) {
                crap.printStackTrace();
                throw crap;
            }
        }
    }

    // </editor-fold>
// </editor-fold>

	private int selectedPosition;		// <editor-fold defaultstate="collapsed" desc="Context Menu Handlers">
	/**
	 * The request code and selectedPosition are stored in fields because the permission result
	 * arrives later, in onRequestPermissionsResult.
	 */
	int permissionRequestCode;


	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The holder stores the adapter position as the item id and the action as the group id (1
		// wallpaper, 3 share). getAdapterPosition returns -1 when the item is gone, hence the
		// check.
		int position = item.getItemId();
		if (position != -1) { // position on list
			switch (item.getGroupId()) {
			case 1:
				if (wallpaperEnabled) {
					permissionRequestCode = 2;
					selectedPosition = position;

					// check permission
					int permissionCheck = android.support.v4.content.ContextCompat.checkSelfPermission(this,
							Manifest.permission.WRITE_EXTERNAL_STORAGE);
					// WRITE_EXTERNAL_STORAGE is needed because the chooser path copies the photo
					// to public storage.
					if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
						// Both dialog buttons share one callback; only OK goes on to request the
						// permission.
						if (ActivityCompat.shouldShowRequestPermissionRationale(this,
								Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							String alertText = getString(R.string.file_save_permission_request);
							DialogInterface.OnClickListener callback = new DialogInterface.OnClickListener()
							{
								@Override
								public final void onClick(DialogInterface dialog, int which) {
									if (which == DialogInterface.BUTTON_POSITIVE)
									{
										ActivityCompat.requestPermissions(Photogallery_1625505962_3e0dbafee8.this,
													new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
													permissionRequestCode
												);
									}
								}
							};
							new android.support.v7.app.AlertDialog.Builder(this)
									.setMessage(alertText)
									.setPositiveButton(android.R.string.ok, callback)
									.setNegativeButton(android.R.string.cancel, callback)
									.create()
									.show();
						} else {
							// Uses the literal 2, which is also the value stored in
							// permissionRequestCode above.
							ActivityCompat.requestPermissions(this,
									new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
									2);
							// permissionRequestCode == 2 bound do above
							// callback - onRequestPermissionsResult()
						}
					}
					else {
						// Permission is already held, so the wallpaper is set at once.
						setAsWallpaper(selectedPosition);
					}
				}
				// Consumes the item even when wallpapers are disabled.
				return true;
			case 2:
				return true;
			case 3:
				if (shareEnabled) {
					Intent intent = buildShareIntent(position);
					if (intent != null) {
						startActivity(intent);
					}
				}
				return true;
			}
		}
		return super.onContextItemSelected(item);	
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		// Request code 2 resumes the wallpaper flow with the position saved before asking; a
		// cancelled request gives an empty grantResults array.
		switch (requestCode) {
			case 2: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setAsWallpaper(selectedPosition);
				} else {
					// permission denied.
				}
				return;
			}

			default: {
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
		}
	}

	/**
	 * Builds a share chooser whose stream is a content URI under the app's asset provider, made by
	 * appending the asset path to the provider authority. Returns null when sharing is off or the
	 * position has no photo. The MIME type is always image/jpeg, whatever the file's extension.
	 */
	private Intent buildShareIntent(int position) {
		if (!shareEnabled)
			return null;

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/jpeg");

		String path = getPhotoPath(position);
		if (path != "") {
			String uri = "content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/".concat(String.valueOf(path));
			intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
			return Intent.createChooser(intent, getString(R.string.share_using));
		}

		return null;
	}
// </editor-fold>   

// <editor-fold defaultstate="collapsed" desc="Ads Handler">
	@Override
	public void onDelayedAdLoad() {
		// Reloads ads when the base class signals a delayed ad load.
		super.onDelayedAdLoad();
		findViewById(R.id.contentAdLayout);
		AdManager.loadAds();
	}
// </editor-fold>   

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}	

	/**
	 * Supplies one square thumbnail per entry of the index array, loading images through the
	 * shared ImageCache.
	 */
	public static final class PhotoAdapter
            extends RecyclerView.Adapter {

        private ImageCache imageLoader = null;

        /**
         * Read once in the constructor, so the item count is fixed for the adapter's lifetime.
         */
        int arrayResId = R.array.Photogallery_1625505962_3e0dbafee8_photo_index_files;
        private final LayoutInflater inflater;
        String[] photoFiles;

        Resources resources;

        private int thumbSize;
        private ItemClickListener clickListener;

        public PhotoAdapter(Context context, int thumbSize, ItemClickListener clickListener) {
            inflater = LayoutInflater.from(context);
            imageLoader = ImageCache.getInstance(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(arrayResId);
            this.thumbSize = thumbSize;
            this.clickListener = clickListener;
        }

        @Override
        public final int getItemCount(){
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ThumbnailHolder vh = (ThumbnailHolder) holder;
            if (vh != null && vh.thumbnail != null) {
                // Thumbnails come from the same asset folder that getPhotoPath uses.
                String resourceName = "Photogallery_1625505962_3e0dbafee8/gallery_78/" + photoFiles[position];
                ImageLoadRequest request = new ImageLoadRequest(vh.thumbnail, resourceName);
                // The tag records which resource the view is waiting for; it is cleared when the
                // cache returns a drawable right away.
                vh.thumbnail.setTag(resourceName);
                // A non-null result is shown immediately; otherwise the request object carries the
                // view and path for a later load.
                final BitmapDrawable cachedResource = imageLoader.loadDrawable(resourceName, request);
                if (cachedResource != null) {
                    vh.thumbnail.setImageDrawable(cachedResource);
                    vh.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the grid entry layout; list mode only changes the layout manager.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new ThumbnailHolder(view, thumbSize, clickListener);
        }

        public static final class ThumbnailHolder
                extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private ItemClickListener clickListener;

            public ThumbnailHolder(View view, int thumbSize, ItemClickListener clickListener) {
                super(view);
                this.clickListener = clickListener;

                view.setOnClickListener(this);
                // With both features off, no context menu is attached and long presses do nothing
                // here.
                if (wallpaperEnabled || shareEnabled) {
                    view.setOnCreateContextMenuListener(this);
                }

                thumbnail = (ImageView) view.findViewById(R.id.thumbnail);

                if (thumbnail != null) {
                    // Forces a square thumbSize x thumbSize image, matching the computed column
                    // width.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(thumbSize, thumbSize);
                    thumbnail.setLayoutParams(params);
                }
            }

            @Override
            public final void onClick(View v) {
                if (clickListener != null) {
                    // May be -1 (NO_POSITION) while the item is being removed.
                    int index = getAdapterPosition();
                    clickListener.onItemClick(index);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                int index = getAdapterPosition();

                menu.setHeaderTitle(R.string.photo_context_menu_title);

                if (wallpaperEnabled) { 
                    // Group 1 and the item id carry the action and position that
                    // onContextItemSelected decodes.
                    menu.add(1, index, 0, R.string.photo_context_menu_wallpaper); 
                }

                if (shareEnabled) {
                    // Group 3 selects the share branch in onContextItemSelected.
                    menu.add(3, index, 0, R.string.photo_context_menu_share);
                }
            }

        }
    }
// </editor-fold>

}
