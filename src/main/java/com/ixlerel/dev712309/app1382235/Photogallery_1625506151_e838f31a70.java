/*
 * Shows the bundled gallery photos as a grid (or list) of square thumbnails and lets the user
 * open, share or set a photo as wallpaper. A tap goes through PhotoViewHolder.onClick to
 * onItemClick, which starts the detail activity with the index. A long press builds a context menu
 * whose entries onContextItemSelected turns into a share chooser or a wallpaper request. For
 * wallpaper, pendingPosition and pendingRequestCode carry the chosen item across the
 * storage-permission prompt to onRequestPermissionsResult. wallpaperPending is set just before the
 * direct setStream calls and is read by a receiver, which is registered in onCreate and
 * unregistered in onDestroy.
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

public class Photogallery_1625506151_e838f31a70 extends AndromoActivity
	implements ItemClickListener {

	/**
	 * Static, so the static nested PhotoViewHolder can read it when deciding whether to attach a
	 * context menu; it is evaluated once when the class loads.
	 */
	private static boolean canSetWallpaper = !FeatureFlags.isWallpaperDisabled();
	private static boolean canShare = true;

	// RecyclerView instance that displays the photo album:
	protected RecyclerView recycler;

	// Layout manager that lays out each card in the RecyclerView:
	protected RecyclerView.LayoutManager layoutManager;

	// Adapter that populates the RecyclerView contents:
	PhotoAdapter adapter;

	int currentIndex = -1;
	/**
	 * Set to 2 before prompting; the rationale dialog's listener reads it later, when the user
	 * presses the positive button.
	 */
	int pendingRequestCode;
	/**
	 * Adapter position waiting on the permission result; onRequestPermissionsResult passes it to
	 * setAsWallpaper.
	 */
	private int pendingPosition;
	private int lastIndex = -1;
	/**
	 * True only between a direct setStream call and the next wallpaper-changed broadcast, so the
	 * receiver toasts only for changes this activity started.
	 */
	private boolean wallpaperPending = false;
	private final BroadcastReceiver wallpaperReceiver =
		new WallpaperReceiver();
	/**
	 * Square tile edge in pixels, computed in onCreate and handed to the adapter.
	 */
	private int thumbnailSize = 0;
	private int spanCount = 0;
	private int layoutMode = 1; // 0 = list, 1 = grid
	private static ActivityHelper navHelper = new ActivityHelper();

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * The menu item id carries the adapter position and the group id picks the action (1
	 * wallpaper, 3 share), matching how onCreateContextMenu adds them. For example, choosing share
	 * on the fifth tile arrives as group 3, id 4.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Check item id set on creation
		int pos = item.getItemId();

		// -1 is what getAdapterPosition gives for an unbound holder, so such items are left to the
		// superclass.
		if (pos != -1) {
			int opt = item.getGroupId();
			switch (opt) {
				case 1:
					if (canSetWallpaper) {
						pendingRequestCode = 2;
						pendingPosition = pos;
						// Saving the copied file needs external-storage write access, so the
						// wallpaper action waits for that grant.
						if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
							!= PackageManager.PERMISSION_GRANTED) {
							// Should we show an explanation?
							if (ActivityCompat.shouldShowRequestPermissionRationale(this,
								Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
								String message = getString(R.string.file_save_permission_request);
								// Both dialog buttons share this listener; only the positive one
								// requests the permission, and cancel leaves the pending position
								// unused.
								DialogInterface.OnClickListener dcl = new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										if (which == DialogInterface.BUTTON_POSITIVE) {
											// Request the permission
											ActivityCompat.requestPermissions(Photogallery_1625506151_e838f31a70.this,
												new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
												pendingRequestCode
											);
										}
									}
								};
								AlertDialog dialog = new AlertDialog.Builder(this)
									.setMessage(message)
									.setPositiveButton(R.string.permission_add_yes, dcl)
									.setNegativeButton(android.R.string.cancel, dcl)
									.create();
								dialog.show();
							} else {
								// No explanation needed, we can request the permission.
								ActivityCompat.requestPermissions(
									this,
									new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
									2
								);
							}
						} else {
							// Permission already held, so the wallpaper is set at once.
							setAsWallpaper(pendingPosition);
						}
					}
					break;
				case 2:
					break;
				case 3:
					// Share Photo
					if (canShare) {
						Intent shareIntent = null;
						if (canShare) {
							shareIntent = new Intent(Intent.ACTION_SEND);
							shareIntent.setType("image/jpeg");
							String assetPath =
								getPhotoPath(pos);
							// An empty path means the list entry has no asset, so no chooser is
							// started.
							if (assetPath != "") {
								// The photo is offered as a content URI built from the asset
								// provider's authority plus the asset path, so the receiving app
								// reads it through that provider.
								Uri photoUri = Uri.parse(
									"content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/" +
										assetPath
								);
								shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
								shareIntent =
									Intent.createChooser(shareIntent,
										getString(R.string.share_using)
									);
							} else {
								shareIntent = null;
							}
						}

						if (shareIntent != null) {
							startActivity(shareIntent);
						}
					}
					break;
				default:
					// Leave the chain intact if others have added menu
					// items using the same group id.
					return super.onContextItemSelected(item);
			}
			return true;
		}
		return super.onContextItemSelected(item);
	}

	// Copy the photo asset into the public Pictures folder and return its file URI
	private Uri copyAssetToPictures(int position, boolean isWallpaper) {
		Uri destUri = null;
		String assetPath = getPhotoPath(position);

		if (assetPath != "") {
			Uri uri = Uri.parse(assetPath);
			if (uri != null) {
				String pathToStore;
				File imageFile = null;
				String fileExt;
				String fileName = uri.getLastPathSegment();
				// The extension keeps its dot: "beach.jpg" gives ".jpg".
				fileExt = fileName.substring(fileName.lastIndexOf("."));

				Resources resources = getResources();
				if (isWallpaper) {
					if (fileName != null && !"".equals(fileName)) {
						fileExt = fileName.substring(fileName.lastIndexOf("."));
						fileName = "wallpaper";
					} else {
						fileName = "wallpaper";
						fileExt = ".jpg";
					}
				} else {
					if (fileName == null || "".equals(fileName)) {
						fileName = "image";
						fileExt = ".jpg";
					}
				}

				File picturesDirectory;
				// getExternalStoragePublicDirectory exists from Froyo on; older devices build the
				// same Pictures path by hand.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					picturesDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
						File.separator + "Example Studio");
				} else {
					picturesDirectory = new File(Environment.getExternalStorageDirectory()
						+ File.separator + "Pictures"
						+ File.separator + "Example Studio");
				}
				if (!picturesDirectory.exists()) {
					picturesDirectory.mkdirs();
				}
				pathToStore = picturesDirectory.getAbsolutePath();
				if (pathToStore != null) {
					pathToStore = buildUniqueFileUri(pathToStore, fileName, fileExt);
				}

				if (pathToStore != null) {
					destUri = Uri.parse(pathToStore);
					if (destUri != null) {
						imageFile = new File(destUri.getPath());
					}
				}

				if (imageFile != null) {
					try {
						AssetFileDescriptor afd;
						// openFd works only on assets stored uncompressed; otherwise it throws a
						// FileNotFoundException, which is an IOException and ends up in the catch
						// below.
						afd = resources.getAssets().openFd(assetPath);
						copyStream(afd, imageFile);
						// Scanning registers the new file with MediaStore, which findMediaUri then
						// queries by path.
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destUri));
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return destUri;
	}

	/**
	 * Looks up the MediaStore row whose DATA column equals the file's absolute path and builds a
	 * content URI from its _ID. If there is no row but the file exists, it inserts a row holding
	 * only the path and returns the URI of that row; otherwise it returns null.
	 */
	private static Uri findMediaUri(Context context, File imageFile) {
		final String filePath = imageFile.getAbsolutePath();
		final Cursor cursor = context.getContentResolver().query(
			MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
			new String[]{MediaStore.Images.Media._ID},
			MediaStore.Images.Media.DATA + "=? ",
			new String[]{filePath}, null);
		if (cursor != null && cursor.moveToFirst()) {
			final int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
			return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
		} else if (imageFile.exists()) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, filePath);
			return context.getContentResolver().insert(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		} else {
			return null;
		}
	}

	private static String buildUniqueFileUri(String path, String fileName, String ext){
		String newName = fileName + ext;

		File newFile = new File(path, newName);
		int n = 0;

		while(newFile.exists()){
		  n++;
		  newName = fileName + n + ext;
		  newFile = new File(path, newName);
		}
		return "file://" + path + File.separator + newName;
	}

	/**
	 * Copies in 8 KB chunks, closes both streams in finally, and logs an IOException before
	 * rethrowing it to the caller.
	 */
	static private void copyStream(AssetFileDescriptor afd, File path) throws IOException {
		final int BUFFER = 8192;
		InputStream in = null;
		OutputStream out = null;

		try {
			in = new BufferedInputStream(
				afd.createInputStream());
			out = new BufferedOutputStream(
				new FileOutputStream(path));

			int count;
			byte data[] = new byte[BUFFER];

			while ((count = in.read(data)) != -1) {
				out.write(data, 0, count);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * An inner class, so it reads and clears the activity's wallpaperPending flag; onCreate
	 * registers it for ACTION_WALLPAPER_CHANGED.
	 */
	final class WallpaperReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	// Get the photo's asset path based on its intent position from the collection
	private String getPhotoPath(int position) {
		Resources resources = getResources();
		String photoPath = "";
		String[] assetPaths = resources.getStringArray(
			R.array.Photogallery_1625506151_e838f31a70_photo_files
		);

		if (!"".equals(assetPaths[position])) {
			photoPath = "Photogallery_1625506151_e838f31a70/gallery_81" + "/" + assetPaths[position];
		}

		return photoPath;
	}

	// Set the photo as wallpaper directly on old devices, otherwise through a chooser
	private void setAsWallpaper(int position) {
		if (canSetWallpaper) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD &&
					!WallpaperHelper.prefersChooser()) {
				String imagePath = getPhotoPath(position);

				if (imagePath != "") {
					try {
						// Raised before setStream so that the broadcast the change triggers is
						// toasted; the catch lowers it again.
						wallpaperPending = true;
						AssetManager manager = getResources().getAssets();
						InputStream stream = manager.open(imagePath);
						WallpaperManager.getInstance(this).setStream(stream);
						getActivityTitleForAnalytics();
					} catch (IOException e) {
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			} else {
				setAsWallpaperChooser(position);
			}
		}
	}

	// Copy image file to Pictures/ and pass its URI to chooser
	private void setAsWallpaperChooser(int position) {
		if (canSetWallpaper) {
			String imagePath = getPhotoPath(position);

			if (imagePath != "") {
				// canSetWallpaper is true inside this branch, so the copy is named "wallpaper".
				Uri imageUri = copyAssetToPictures(position, canSetWallpaper);
				// Other apps get access through a content URI, so the copied file is resolved to
				// its MediaStore entry.
				Uri targetUri = findMediaUri(this, new File(imageUri.getPath()));
				if (targetUri != null) {
					Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
					intent.setDataAndType(targetUri, "image/*");
					intent.putExtra("mimeType", "image/*");
					intent.addFlags(
						Intent.FLAG_GRANT_READ_URI_PERMISSION
							| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					Intent chooser = Intent.createChooser(
						intent,
						getString(R.string.set_as_chooser_title));
					// NEW_TASK lets the chooser start as its own task.
					chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getActivityTitleForAnalytics();
					try {
						startActivity(chooser);
					} catch (ActivityNotFoundException e) {
						// Fall back on direct wallpaper setting.
						if (WallpaperHelper.hasFallback()) {
							WallpaperHelper.showFallback(this);
						} else {
							try {
								if (imagePath != "") {
									try {
										wallpaperPending = true;
										AssetManager manager = getResources().getAssets();
										InputStream stream = manager.open(imagePath);
										WallpaperManager.getInstance(this).setStream(stream);
										getActivityTitleForAnalytics();
									} catch (IOException err) {
										wallpaperPending = false;
										Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
									}
								}
							} catch (NullPointerException err) {
							}
						}
					}
				}
			}
		}
	}

	// Open the selected index entry as the new detail window
	@Override
	public final void onItemClick(int position) {
		Class clsContent;

		// Create the intent to start Photogallery_1625506151_e838f31a70_Content:
		try {
			clsContent = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625506151_e838f31a70_Content");
			Intent intent = new Intent(this, clsContent);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			// Pass the index position to detail activity
			intent.putExtra("index_position", position);

			// Continue with flow for selected activity
			ActivityLauncher.launch(this, intent);
		} catch (ClassNotFoundException e) {
		}
	}

	@Override
	/** Permission callback - called when the user responds to the permission request. */
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
			// Request code 2 is the code used by both permission paths in onContextItemSelected.
			// An empty result array means the request was cancelled, so only an actual grant
			// resumes the pending wallpaper.
			case 2: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setAsWallpaper(pendingPosition);
				}
				break;
			}
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Register for the wallpaper intent.
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		this.registerReceiver(wallpaperReceiver, filter);

		setToolbarTitle(R.string.Photogallery_1625506151_e838f31a70_activity_title);
		recycler = (RecyclerView) findViewById(R.id.recycler);
		if (recycler != null) {
			// Fit at least three square thumbnails across the screen
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).
				getDefaultDisplay();
			thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			spanCount = display.getWidth() / thumbnailSize;
			if ((double) spanCount < (double) display.getWidth() / (double) thumbnailSize) {
				spanCount = spanCount + 1;
			}
			thumbnailSize = display.getWidth() / spanCount;
			recycler.setHasFixedSize(true);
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

			recycler.setLayoutManager(layoutManager);

			// Adapter sets up card display content, passing the grid
			// tile width (physical pixels) as thumbnail size
			adapter = new PhotoAdapter(this, thumbnailSize, this);
			// Spacing between tiles only applies to the grid layout.
			if (layoutMode == 1) {
				recycler.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
			}
			recycler.setAdapter(adapter);
		}

		// Content layout
		findViewById(R.id.contentAdLayout);
		// Ad loading is repeated in onDelayedAdLoad for the delayed case.
		AdManager.loadAds();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();

		// Content layout
		findViewById(R.id.contentAdLayout);
		AdManager.loadAds();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate.
		this.unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected boolean getHandleCustomWindowColor() { return false; }

	@Override
	protected boolean isDetailActivity() { return false; }

	@Override
	protected boolean isParentReachable() {
		// Whether the up/parent navigation is reachable is decided by the shared helper with the
		// "material" style key.
		return this.navHelper.isParentReachable(this, "material");
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1625506151_e838f31a70_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Index";
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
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
	 * Photo adapter for RecyclerView
	 */
	public static final class PhotoAdapter extends RecyclerView.Adapter {
		// Photo asset files list:
		String[] photoFiles;
		/**
		 * Thumbnails are named by this array, which is separate from the full-size list read in
		 * getPhotoPath.
		 */
		int photoFilesArrayId = R.array.Photogallery_1625506151_e838f31a70_photo_index_files;
		Resources resources;
		private final LayoutInflater inflater;
		private int thumbnailSize;
		private ImageCache imageLoader = null;
		private ItemClickListener listener;

		public PhotoAdapter(
			Context context,
			int tileWidth,
			ItemClickListener click)
		{
			// Cache the LayoutInflater.
			inflater = LayoutInflater.from(context);

			// Store contextual values:
			imageLoader = ImageCache.getInstance(context);
			resources = context.getResources();
			// Read the list of photo files
			photoFiles = resources.getStringArray(photoFilesArrayId);
			thumbnailSize = tileWidth;
			listener = click;
		}

		@Override
		public int getItemCount() {
			return photoFiles.length;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// Asks the image cache for the thumbnail under its asset path, tagging the view with
			// that path first. On a cache hit the drawable is set at once and the tag cleared; on
			// a miss the tag stays and the request object holding the view and path goes to the
			// cache.
			PhotoViewHolder photoHolder = (PhotoViewHolder) holder;

			if (photoHolder != null && photoHolder.thumbnail != null) {
				// Asset path of the photo
				String filePath = "Photogallery_1625506151_e838f31a70/gallery_81/" + photoFiles[position];

				// Try getting a cached image for this asset
				ImageLoadRequest req = new ImageLoadRequest(photoHolder.thumbnail, filePath);
				photoHolder.thumbnail.setTag(filePath);
				BitmapDrawable bd = imageLoader.loadDrawable(filePath, req);

				if (bd != null) {
					// Asset exists in cache, use it
					photoHolder.thumbnail.setImageDrawable(bd);
					photoHolder.thumbnail.setTag(null);
				}
			}
			return;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
			View photoView = LayoutInflater.from(viewGroup.getContext())
				.inflate(R.layout.index_grid_entry, viewGroup, false);
			// Every tile gets the same square size and click listener from the adapter.
			RecyclerView.ViewHolder vh = new PhotoViewHolder(photoView, thumbnailSize, listener);
			return vh;
		}

		/**
		 * ViewHolder for RecylerView grid tiles
		 */
		public static final class PhotoViewHolder extends RecyclerView.ViewHolder
			implements View.OnClickListener, View.OnCreateContextMenuListener {
			ImageView thumbnail = null;
			private ItemClickListener clickListener;

			/**
			 * The thumbnail is forced to a thumbnailSize square. The context menu is attached only
			 * when wallpaper or sharing is enabled, since otherwise it would have no entries.
			 */
			public PhotoViewHolder(View itemView, int thumbnailSize, ItemClickListener listener) {
				super(itemView);

				clickListener = listener;
				itemView.setOnClickListener(this);
				if (canSetWallpaper || canShare) {
					itemView.setOnCreateContextMenuListener(this);
				}
				thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
				}
			}

			@Override
			public void onClick(View v) {
				if (clickListener != null) {
					// May be -1 when the holder is no longer bound; it is passed on as is.
					int pos = getAdapterPosition();
					clickListener.onItemClick(pos);
				}
			}

			@Override
			public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
				// Passes the position as the item id and uses group ids 1 and 3, which
				// onContextItemSelected decodes.
				int pos = getAdapterPosition();

				menu.setHeaderTitle(R.string.photo_context_menu_title);

				if (canSetWallpaper) {
					menu.add(1, pos, 0, R.string.photo_context_menu_wallpaper);
				}

				if (canShare) {
					menu.add(3, pos, 0, R.string.photo_context_menu_share);
				}
			}
		}
	}
}
