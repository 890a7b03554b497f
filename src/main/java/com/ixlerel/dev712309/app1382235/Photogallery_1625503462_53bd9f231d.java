/*
 * Shows the bundled photo assets as a grid (or list) of thumbnails, opens a detail screen when one
 * is tapped, and offers a long-press menu to set a photo as wallpaper or share it. PhotoAdapter
 * binds each position to an asset path through ImageCache, and ThumbnailHolder routes taps and
 * menu creation back to the activity by adapter position. The wallpaper action first checks
 * write-storage permission, keeping the chosen position in fields across the asynchronous request.
 * It then either streams the asset straight to WallpaperManager or copies it to public Pictures
 * storage, registers it with MediaStore and offers an attach chooser. The wallpaperPending flag is
 * shared with a receiver registered in onCreate and unregistered in onDestroy, so a success toast
 * appears only after a change this screen started.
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
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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

public class Photogallery_1625503462_53bd9f231d extends AndromoActivity implements ItemClickListener {

	/**
	 * Static and computed once when the class loads, so the static nested ThumbnailHolder can read
	 * it when deciding whether to attach a context menu.
	 */
	private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
	private static boolean shareEnabled = true;
	private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();

	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	PhotoAdapter adapter;

	int selectedPosition = -1;
	private int lastIndex = -1;
	/**
	 * Set to true just before the asset is streamed to WallpaperManager and cleared on IOException
	 * or by WallpaperChangedReceiver, so wallpaper changes made elsewhere show no toast.
	 */
	private boolean wallpaperPending = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperChangedReceiver();

	/**
	 * Both are derived from the display size in onCreate; thumbnailSize is passed to the adapter
	 * as the square edge of each cell.
	 */
	private int thumbnailSize = 0;
	private int columnCount = 0;
	/**
	 * Read only in onCreate to pick the layout manager; grid mode also adds the spacing
	 * decoration.
	 */
	private int layoutMode = 1; // 0 List, 1 Grid

	private Uri saveWallpaperFile(int index, boolean isWallpaper) {
		Uri result = null;
		File destinationFile = null;
		String fileName = "";
		String extension = ".jpg";

		String assetFileName = getImageAssetPath(index);
		if (assetFileName != "") {
			Uri assetFileUri = Uri.parse(assetFileName);
			if (assetFileUri != null) {
				fileName = assetFileUri.getLastPathSegment();
				// The extension comes from the last dot of the final path segment, for example
				// "beach.png" gives ".png".
				extension = fileName.substring(fileName.lastIndexOf("."));
				if (isWallpaper) {
					if (fileName != null && !"".equals(fileName)) {
						extension = fileName.substring(fileName.lastIndexOf("."));
					} else {
						extension = ".jpg";
					}
					// Wallpaper copies keep the asset's extension but use the base name
					// "wallpaper", so "beach.png" is saved as wallpaper.png, or wallpaper1.png if
					// that already exists.
					fileName = "wallpaper";
				} else {
					if (fileName == null || "".equals(fileName)) {
						fileName = "image";
						extension = ".jpg";
					}
				}
				File pictureFolderFile = null;
				// Older platforms lack getExternalStoragePublicDirectory, so the Pictures path is
				// built by hand from the storage root.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					pictureFolderFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
							File.separator + "Example Studio");
				} else {
					pictureFolderFile = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Example Studio");
				}
				// The folder must exist before uniqueFileUri probes names in it and before
				// FileOutputStream creates the file.
				if (!pictureFolderFile.exists()) {
					pictureFolderFile.mkdirs();
				}
				String pictureFolderPath = pictureFolderFile.getAbsolutePath();
				String fileUri = null;
				if (pictureFolderPath != null) {
					fileUri = uniqueFileUri(pictureFolderPath, fileName, extension);
				}
				if (fileUri != null) {
					result = Uri.parse(fileUri);
					if (result != null) {
						destinationFile = new File(result.getPath());
					}
				}
				if (destinationFile != null) {
					try {
						AssetFileDescriptor afd = getResources().getAssets().openFd(assetFileName);
						copyAssetToFile(afd, destinationFile);
	
						// The scan broadcast lets MediaStore pick up the new file;
						// findOrInsertMediaUri inserts a row itself if none is found yet.
						Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result);
						sendBroadcast(mediaScanIntent);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Looks up the MediaStore images row whose DATA column equals the file's absolute path and
	 * builds its content Uri from the first row's _ID; for example, id 42 gives the external
	 * images Uri with "/42" appended. With no match it inserts a row for an existing file, and
	 * returns null when the file is missing.
	 */
	private static Uri findOrInsertMediaUri(Context context, File image) {
		String path = image.getAbsolutePath();
		String projection[] = {MediaStore.Images.Media._ID};

		// Match on the file path
		String selection = MediaStore.Images.Media.DATA + "=? ";
		String[] selectionArgs = new String[] {path};
		
		ContentResolver cr = context.getContentResolver();
		Cursor c = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
		if (c != null && c.moveToFirst()) {
			int idCol = c.getColumnIndex(MediaStore.Images.Media._ID);
			int id = c.getInt(idCol);
			return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
		} else {
			if (image.exists()) {
				// We didn't find an entry in the content provider. Create it now
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.DATA, path);
				return cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			} else {
				return null;
			}
		}
	}

	// Appends a counter to the name until no file with that name exists in the folder
	private static String uniqueFileUri(String folderPath, String fileName, String extension) {
		String testPath;
		// The plain name is tried first and the counter starts at 1 only after it is taken:
		// wallpaper.jpg, then wallpaper1.jpg, wallpaper2.jpg.
		String name = fileName + extension;
		File file = new File(folderPath, name);
		int i = 0;
		while (file.exists()) {
			i++;
			name = fileName + i + extension;
			file = new File(folderPath, name);
		}
		// A plain string is returned; the caller parses it with Uri.parse and takes getPath() back
		// out.
		testPath = "file://" + folderPath + File.separator + name;
		return testPath;
	}

	/**
	 * Copies in 8 KB chunks until read returns -1. Errors are printed and rethrown so the caller's
	 * catch sees them, and both streams are closed in finally.
	 */
	private static void copyAssetToFile(AssetFileDescriptor afd, File toFile) throws IOException {
		InputStream in = null;
		OutputStream out = null;
		try {
			byte[] buffer = new byte[8192];
			int read;
			in = new BufferedInputStream(afd.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(toFile));
			while((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		} catch(IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if(in != null) in.close();
				if(out != null) out.close();
			} catch(IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * Returns the asset path for index, or "" when that array entry is empty, which callers treat
	 * as having no image. Adapter positions index this array even though thumbnails come from the
	 * photo_index_files array, so the same position picks the entry in each.
	 */
	private String getImageAssetPath(final int index) {
		String path = "";
		String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1625503462_53bd9f231d_photo_files);
		if (!"".equals(photoFiles[index])) {
			path = "Photogallery_1625503462_53bd9f231d/gallery_45/" + photoFiles[index];
		}
		return path;
	}

	/**
	 * Takes one of two paths. Before Gingerbread, unless WallpaperHelper prefers a chooser, the
	 * asset stream goes straight to WallpaperManager with wallpaperPending raised first. Otherwise
	 * it hands off to attachImageAsWallpaper.
	 */
	private void setAsWallpaper(final int index) {
		if (!wallpaperEnabled) {
			return;
		}
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
			final String imageAssetPath = getImageAssetPath(index);
			if (imageAssetPath != "") {
				try {
					wallpaperPending = true;
					InputStream inputStream = getResources().getAssets().open(imageAssetPath);
					WallpaperManager.getInstance(this).setStream(inputStream);
					getActivityTitleForAnalytics();
				} catch (IOException e) {
					wallpaperPending = false;
					Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				}
			}
			return;
		}
		
		attachImageAsWallpaper(index);
	}

	/**
	 * Copies the image to public storage, resolves a MediaStore content Uri for it, and offers an
	 * ACTION_ATTACH_DATA chooser so another app sets the wallpaper. It returns without action when
	 * wallpaper is disabled, the asset path is empty, or no media Uri can be obtained.
	 */
	private void attachImageAsWallpaper(final int index) {
		if (!wallpaperEnabled) {
			return;
		}
		Intent attachIntent;
		String imageAssetPath = getImageAssetPath(index);
		if (imageAssetPath == "") {
			return;
		}

		// wallpaperEnabled is always true past the early return, so the copy is always named
		// "wallpaper".
		Uri imageFileUri = saveWallpaperFile(index, wallpaperEnabled);
		Uri imageUri = findOrInsertMediaUri(this, new File(imageFileUri.getPath()));

		if (imageUri == null) {
			return;
		}
		attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
		attachIntent.setDataAndType(imageUri, "image/*");
		attachIntent.putExtra("mimeType", "image/*");
		// The grant flags let the app chosen in the chooser open the content Uri.
		attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		Intent chooser = Intent.createChooser(attachIntent, getString(R.string.set_as_chooser_title));
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		getActivityTitleForAnalytics();
		try {
			startActivity(chooser);
		} catch (ActivityNotFoundException anfe) {
			// When no app handles the chooser, a WallpaperHelper fallback is shown if one exists;
			// otherwise the asset is streamed directly, as on the older-platform path.
			if (WallpaperHelper.hasFallback()) {
				WallpaperHelper.showFallback(this);
				return;
			}
			try {
				if (imageAssetPath != "") {
					try {
						wallpaperPending = true;
						InputStream inputStream = getResources().getAssets().open(imageAssetPath);
						WallpaperManager.getInstance(this).setStream(inputStream);
						getActivityTitleForAnalytics();
					} catch (IOException e) {
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			} catch (NullPointerException npe) {
			}
		}
	}

	@Override
	public final void onItemClick(int position) {
		try {
			Class contentClass = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625503462_53bd9f231d_Content");
			Intent intent = new Intent(this, contentClass);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("index_position", position);
			ActivityLauncher.launch(this, intent);
		} catch (ClassNotFoundException e) {
		}
	}
	
	/**
	 * Called for every wallpaper change while registered, but it toasts only when this activity
	 * raised wallpaperPending, and then lowers the flag.
	 */
	final class WallpaperChangedReceiver extends BroadcastReceiver {
		
		@Override
		public final void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}
	
	/**
	 * Static, so it holds no activity reference beyond the listener it is given; its item count is
	 * the length of the photo_index_files array.
	 */
	public static final class PhotoAdapter extends RecyclerView.Adapter {
		
		private ImageCache bitmapCache = null;
        private final LayoutInflater inflater;
        Resources resources;
        String[] photoFiles;
    	int photoArrayId = R.array.Photogallery_1625503462_53bd9f231d_photo_index_files;
    	private int thumbnailSize;
    	private ItemClickListener clickListener;

        public PhotoAdapter(Context context, int thumbnailSize, ItemClickListener clickListener) {
        	super();
            this.inflater = LayoutInflater.from(context);
            this.bitmapCache = ImageCache.getInstance(context);
           	this.resources = context.getResources();
            this.photoFiles = this.resources.getStringArray(photoArrayId);
            this.thumbnailSize = thumbnailSize;
            this.clickListener = clickListener;
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ThumbnailHolder thumbnailHolder = (ThumbnailHolder) holder;
            if (thumbnailHolder == null || thumbnailHolder.thumbnail == null) return;
            
            // The view is tagged with the asset path before the cache lookup. When the cache
            // already holds the drawable it is set at once and the tag cleared; otherwise the view
            // is left to the load request built with the same view and path.
            String assetFileName = "Photogallery_1625503462_53bd9f231d/gallery_45/" + photoFiles[position];
            ImageLoadRequest loadRequest = new ImageLoadRequest(thumbnailHolder.thumbnail, assetFileName);
            thumbnailHolder.thumbnail.setTag(assetFileName);
            BitmapDrawable thumb = bitmapCache.loadDrawable(assetFileName, loadRequest);
			if (thumb != null) {
                thumbnailHolder.thumbnail.setImageDrawable(thumb);
                thumbnailHolder.thumbnail.setTag(null);
			}
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        	// The grid entry layout is inflated for every layout mode.
        	View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);

            return new ThumbnailHolder(itemView, thumbnailSize, clickListener);
        }

        /**
         * Each thumbnail is forced to a square of thumbnailSize pixels, and the context menu
         * listener is attached only when at least one menu action is enabled.
         */
        public static final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private ItemClickListener clickListener;

            public ThumbnailHolder(View itemView, int thumbnailSize, ItemClickListener clickListener) {
                super(itemView);
                this.clickListener = clickListener;
                itemView.setOnClickListener(this);
                if (wallpaperEnabled || shareEnabled) {
					itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public final void onClick(View view) {
                if (clickListener != null) {
                	// The position is read at click time, so it can be RecyclerView.NO_POSITION
                	// (-1) if the item is no longer bound.
                	final int position = getAdapterPosition();
                    clickListener.onItemClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            	// The menu item id carries the adapter position and the group id picks the action
            	// (1 wallpaper, 3 share); onContextItemSelected decodes both.
            	final int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
	                menu.add(1, position, Menu.NONE, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
	                menu.add(3, position, Menu.NONE, R.string.photo_context_menu_share);
                }
            }
        }
    }

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1625503462_53bd9f231d_activity_title);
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
		return activityHelper.isParentReachable(this, "material");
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
	 * These keep the chosen photo and request code across the asynchronous permission request so
	 * onRequestPermissionsResult can resume the wallpaper action.
	 */
	private int pendingItemPosition;
	int pendingRequestCode;
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int position = item.getItemId();
		// A position of -1 has no photo behind it, so the item is passed to the base class.
		if (position == -1) {
			return super.onContextItemSelected(item);
		}
		switch (item.getGroupId()) {
		case 1:
			if (wallpaperEnabled) {
				pendingRequestCode = 2;
				pendingItemPosition = position;
				// When permission is missing and the system advises a rationale, a dialog explains
				// it and only the positive button requests the permission; cancel leaves nothing
				// pending.
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					if (ActivityCompat.shouldShowRequestPermissionRationale(
							this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						String rationale = getString(R.string.file_save_permission_request);
						DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (which == DialogInterface.BUTTON_POSITIVE) {
									ActivityCompat.requestPermissions(Photogallery_1625503462_53bd9f231d.this,
											new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
											pendingRequestCode);
								}
							}
						};
						new AlertDialog.Builder(this)
								.setMessage(rationale)
								.setPositiveButton(android.R.string.ok, listener)
								.setNegativeButton(android.R.string.cancel, listener)
								.create().show();
					} else {
						// Request code 2 here and pendingRequestCode in the dialog both match the
						// case handled in onRequestPermissionsResult.
						ActivityCompat.requestPermissions(this,
								new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
								2);
					}
				} else {
					setAsWallpaper(pendingItemPosition);
				}
			}
			break;
		// Group 2 is consumed without any action.
		case 2:
			break;
		case 3:
			// Shares through the app's FileAssetProvider: the Uri is the provider authority
			// followed by the asset path, for example
			// ".../FileAssetProvider/Photogallery_1625503462_53bd9f231d/gallery_45/beach.jpg". The
			// type is always image/jpeg, and nothing is launched for an empty path.
			if (shareEnabled) {
				Intent chooser = null;
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/jpeg");
				String imageAssetPath = getImageAssetPath(position);
				if (imageAssetPath != "") {
					shareIntent.putExtra(Intent.EXTRA_STREAM,
							Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/"
									.concat(String.valueOf(imageAssetPath))));
					chooser = Intent.createChooser(shareIntent, getString(R.string.share_using));
				}
				if (chooser != null) {
					startActivity(chooser);
				}
			}
			break;
		default:
			return super.onContextItemSelected(item);
		}
		// Groups 1, 2 and 3 are reported as handled even when no screen was launched.
		return true;
	}
	
	@Override
	public void onCreate(final Bundle state) {
		super.onCreate(state);
		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// the activity.
		final IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, wallpaperFilter);
		setToolbarTitle(R.string.Photogallery_1625503462_53bd9f231d_activity_title);
		recyclerView = (RecyclerView) findViewById(R.id.recycler);
		if (recyclerView != null) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
	        // A third of the shorter display side is the starting size, and the column count
	        // rounds width divided by that size upward. For 1000×1600: min(333, 533) = 333,
	        // 1000/333 = 3, 3.003 exceeds 3 so there are 4 columns, and the final size is 1000/4 =
	        // 250. For 1080×1920 the division is exact: 3 columns of 360.
	        thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
	        columnCount = display.getWidth() / thumbnailSize;
	        if (columnCount < display.getWidth() / (double) thumbnailSize) columnCount++;
	        // Recomputing the size from the rounded-up column count makes the columns fill the
	        // width without overflowing it.
	        thumbnailSize = display.getWidth() / columnCount;
			recyclerView.setHasFixedSize(true);
			switch (layoutMode) {
			case 0: // list
				layoutManager = new LinearLayoutManager(this);
				break;
			case 1: // grid
				layoutManager = new GridLayoutManager(this, columnCount);
				break;
			default:
				layoutManager = new LinearLayoutManager(this);
				break;
			}    
			recyclerView.setLayoutManager(layoutManager);
	        // The activity is passed as the ItemClickListener, so thumbnail taps reach
	        // onItemClick.
	        adapter = new PhotoAdapter(this, thumbnailSize, this);
	        if (layoutMode == 1) {
	        	recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4));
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
		// Pairs with the registration in onCreate; leaving the receiver registered after destroy
		// would leak it.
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
	
	/**
	 * Request code 2 resumes the wallpaper action for the stored position only when the first
	 * result is granted. An empty result array, as from a cancelled request, does nothing.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		switch (requestCode) {
			case 2: {
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setAsWallpaper(pendingItemPosition);
				}
				break;
			}
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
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
		// Supplies photo_index_main as this screen's layout.
		setContentView(R.layout.photo_index_main);
	}
}
