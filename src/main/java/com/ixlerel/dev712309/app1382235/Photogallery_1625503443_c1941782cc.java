/*
 * Shows the app's bundled asset photos as a grid of square thumbnails. Tapping a thumbnail opens a
 * content activity for that position, and a long-press context menu offers "set as wallpaper" and
 * "share". Setting a wallpaper first checks the storage-write permission. It then either copies
 * the asset to public storage and hands it to a system "Set as" chooser, or streams the asset
 * straight into WallpaperManager. The wallpaperPending flag is shared between the wallpaper code
 * and a WALLPAPER_CHANGED receiver, which shows a success toast only for changes this activity
 * started.
 */
package com.ixlerel.dev712309.app1382235;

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

public class Photogallery_1625503443_c1941782cc extends AndromoActivity implements ItemClickListener {
	/**
	 * Static and computed once at class load, because the static nested view holder reads it too
	 * when deciding which context-menu entries to add.
	 */
	private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
	private static boolean shareEnabled = true;

	private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();
	PhotoAdapter adapter;
	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	/**
	 * Set to 2 before any permission request, so onRequestPermissionsResult can match the result
	 * in its case 2.
	 */
	int permissionRequestCode;
	int lastSelectedIndex = -1;
	/**
	 * Holds the long-pressed position while the permission request is in flight, because the
	 * result callback does not carry the position.
	 */
	private int pendingPhotoPosition;
	private int previousIndex = -1;
	/**
	 * Raised just before a wallpaper is written and lowered on failure or by the receiver, so only
	 * changes started here show the success toast.
	 */
	private boolean wallpaperPending = false;

	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperSetReceiver();

	private Uri prepareImageUri(final int position, final boolean wallpaper) {
		final String fileString = this.getPhotoPath(position);
		File newFile = null;
		Uri newUri = null;
		if ((fileString != "")) {
			final Uri bitmapUri = Uri
					.parse(fileString);
			if (bitmapUri != null) {
				// get the file name from the URI
				String fileName = bitmapUri.getLastPathSegment(); // filename.jpg
				// The extension keeps its dot, so "beach.jpg" gives ".jpg".
				String ext = fileName.substring(fileName.lastIndexOf("."));

				// A wallpaper copy takes the base name "wallpaper" but keeps the source extension,
				// so "beach.png" becomes wallpaper.png, then wallpaper1.png on the next call.
				if (wallpaper) {
					if (fileName != null && !"".equals(fileName)) {
						ext = fileName.substring(fileName.lastIndexOf("."));
						fileName = "wallpaper";
					} else {
						fileName = "wallpaper";
						ext = ".jpg";
					}
				} else {
					if (fileName == null || "".equals(fileName)) {
						fileName = "image";
						ext = ".jpg";
					}
				}

				File appDir = null;
				// getExternalStoragePublicDirectory exists from API 8 on; older releases build the
				// same Pictures path by hand.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Example Studio");
				} else {
					appDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Example Studio");
				}

				// mkdirs also creates any missing parent folders.
				if (!appDir.exists()) {
					appDir.mkdirs();
				}

				String fileUrl = appDir.getAbsolutePath();
				if (fileUrl != null) {
					fileUrl = uniqueFileUrl(fileUrl, fileName, ext);
				}

				if (fileUrl != null) {
					newUri = Uri.parse(fileUrl);
					if (newUri != null) {
						newFile = new File(newUri.getPath());
					}
				}

				if (newFile != null) {
					// make a new file to the sd card

					try {
						// openFd reads the asset relative to the assets root. It throws
						// IOException for an asset stored compressed in the package, and that
						// exception is caught below.
						copyAsset(this.getResources().getAssets()
								.openFd(fileString), newFile);

						// The scan lets MediaStore index the copy, which findMediaUri then
						// queries.
						sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", newUri));

					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}


		return newUri;
	}

	/**
	 * Resolves a file to a MediaStore content URI by matching its absolute path against the DATA
	 * column. If no row exists yet but the file does, for instance because the scan is still
	 * running, it inserts a row itself. It returns null only when the file is missing.
	 */
	private static Uri findMediaUri(final Context context, final File imageFile) {
		final String filePath = imageFile.getAbsolutePath();
		Cursor cursor = context.getContentResolver()
				.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
						new String[]{filePath}, null);
		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
			return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
		} else if (imageFile.exists()) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, filePath);
			return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		} else {
			return null;
		}
	}

	private static String uniqueFileUrl(final String baseDir, final String baseName, final String ext) {
		String fileName = (baseName + ext);
		File myFile = new File(baseDir, fileName);
		int number = 0;

		while (myFile.exists()) {
			number++;
			fileName = (baseName +  number + ext);
			myFile = new File(baseDir, fileName);
		}

		return "file://" + baseDir + File.separator + fileName;
	}

	/**
	 * Copies the asset in 8 KB chunks and closes both streams in the finally block. Each
	 * IOException is logged and rethrown so the caller can handle it.
	 */
	private static void copyAsset(final AssetFileDescriptor src, final File dst) throws IOException {
		InputStream in = null;
		OutputStream out = null;
		try {
			byte[] buffer = new byte[8192];
			int read;

			in = new BufferedInputStream(src.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(dst));

			// read returns -1 at the end of the stream. Writing only read bytes keeps the last,
			// shorter chunk from being padded.
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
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
	 * Maps an index into the photo_files array and prefixes the gallery's asset folder, or returns
	 * "" for an empty entry. The adapter draws thumbnails from a different array, so both arrays
	 * must list photos in the same order for positions to match. An index out of range throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private String getPhotoPath(final int index) {
		final String[] photoFiles = this.getResources().getStringArray(
				R.array.Photogallery_1625503443_c1941782cc_photo_files);
		if (!"".equals(photoFiles[index])) {
			final String photoPath = "Photogallery_1625503443_c1941782cc" + "/" +
					"gallery_43" + "/" + photoFiles[index];
			return photoPath;
		} else {
			return "";
		}
	}

	private void setWallpaper(int index) {
		if (wallpaperEnabled) {
			// From Gingerbread on, or when the helper prefers a chooser, the photo goes through
			// the "Set as" chooser. Otherwise the asset is streamed directly into the system
			// wallpaper.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD
					|| WallpaperHelper.prefersChooser()) {
				setAsWallpaper(index);
			} else {
				final String bitmapFile = this.getPhotoPath(index);
				if (bitmapFile != "") {
					try {
						// Set before setStream so that the WALLPAPER_CHANGED broadcast that
						// follows finds the flag raised.
						wallpaperPending = true;
						final InputStream ims = this.getResources().getAssets()
								.open(bitmapFile);
						WallpaperManager.getInstance(this).setStream(ims);

						getActivityTitleForAnalytics();
					} catch (IOException e) {
						wallpaperPending = false;
						Toast.makeText(this,
								R.string.failed_to_set_wallpaper,
								Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}

	/**
	 * Copies the photo to public storage, turns the copy into a MediaStore URI and offers it to
	 * apps that accept ATTACH_DATA. If no activity handles the chooser, it uses the helper's
	 * fallback, or else writes the wallpaper directly as setWallpaper does.
	 */
	private void setAsWallpaper(final int position) {
		if (wallpaperEnabled) {
			final String fileString = this.getPhotoPath(position);
			if ((fileString != "")) {
				Uri newUri = prepareImageUri(position, wallpaperEnabled);
				Uri mediaUri = findMediaUri(this, new File(newUri.getPath()));

				if (mediaUri != null) {
					Intent intent = new Intent("android.intent.action.ATTACH_DATA");
					intent.setDataAndType(mediaUri, "image/*");
					intent.putExtra("mimeType", "image/*");
					// The two flags are distinct bits, so adding them equals OR-ing them. They let
					// the chosen app read and write the media URI.
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION + Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

					String title = getString(R.string.set_as_chooser_title);
					final Intent chooser = Intent.createChooser(intent, title);
					// NEW_TASK lets the chooser start as its own task.
					chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					getActivityTitleForAnalytics();
					try {
						startActivity(chooser);
					} catch (ActivityNotFoundException e) {
						if (WallpaperHelper.hasFallback()) {
							WallpaperHelper.showFallback(this);
						} else {
							try {
								if (fileString != "") {
									try {
										wallpaperPending = true;
										final InputStream ims = this.getResources().getAssets()
												.open(fileString);
										WallpaperManager.getInstance(this).setStream(ims);

										getActivityTitleForAnalytics();
									} catch (IOException ioException) {
										wallpaperPending = false;
										Toast.makeText(this,
												R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG)
												.show();
									}
								}
							} catch (NullPointerException npe) {
								return;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Serves one thumbnail per entry of the photo_index_files array. Each bind builds the asset
	 * path and asks the shared ImageCache for a drawable. A drawable the cache returns at once is
	 * shown immediately; otherwise the request is left with the cache.
	 */
	public static final class PhotoAdapter extends
			RecyclerView.Adapter {

		private ImageCache imageLoader = null;
		int photoArrayRes = R.array.Photogallery_1625503443_c1941782cc_photo_index_files;

		Resources resources;
		String[] photoFiles;

		private final LayoutInflater inflater;

		private int thumbnailWidth;
		private ItemClickListener clickListener;

		public PhotoAdapter(Context context, int thumbnailWidth, ItemClickListener listener) {
			inflater = LayoutInflater.from(context);
			imageLoader = ImageCache.getInstance(context);

			resources = context.getResources();
			photoFiles = resources
					.getStringArray(photoArrayRes);

			this.thumbnailWidth = thumbnailWidth;
			this.clickListener = listener;
		}

		@Override
		public final int getItemCount() {
			return photoFiles.length;
		}

		@Override
		public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

			PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
			if (photoHolder != null && photoHolder.thumbnail != null) {
				final String fileString = "Photogallery_1625503443_c1941782cc" + "/" +
						"gallery_43" + "/" + photoFiles[position];
				final ImageLoadRequest request = new ImageLoadRequest(photoHolder.thumbnail, fileString);
				// The tag holds the requested path while the load is outstanding and is cleared
				// below once a drawable is in place.
				photoHolder.thumbnail.setTag(fileString);
				final BitmapDrawable icon = imageLoader.loadDrawable(fileString, request);
				if (icon != null) {
					photoHolder.thumbnail.setImageDrawable(icon);
					photoHolder.thumbnail.setTag(null);
				}
			}
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
			final View view = LayoutInflater.from(
					parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
			// The holder sizes each thumbnail as a square of thumbnailWidth pixels.
			return new PhotoViewHolder(view, thumbnailWidth, clickListener);
		}

		/**
		 * Forwards taps with the adapter position and builds the long-press menu. Each menu item's
		 * id is the position and its group id picks the action: 1 for wallpaper, 3 for share.
		 * onContextItemSelected reads both back.
		 */
		public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
			private ItemClickListener clickCallback;

			ImageView thumbnail = null;

			public PhotoViewHolder(final View itemView, int size, ItemClickListener callback) {
				super(itemView);
				this.clickCallback = callback;
				itemView.setOnClickListener(this);
				// The menu listener is attached only when at least one action is enabled, so a
				// long press never opens an empty menu.
				if (wallpaperEnabled || shareEnabled) {
					itemView.setOnCreateContextMenuListener(this);
				}
				thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);

				if (thumbnail != null) {
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
					thumbnail.setLayoutParams(layoutParams);
				}
			}

			@Override
			public final void onClick(final View view) {
				if (clickCallback != null) {
					// getAdapterPosition returns NO_POSITION (-1) when the holder is not bound to
					// an item. The value is passed on unchanged.
					final int position = getAdapterPosition();
					clickCallback.onItemClick(position);
				}
			}

			@Override
			public final void onCreateContextMenu(final ContextMenu menu, final View v,
												  final ContextMenu.ContextMenuInfo menuInfo) {
				final int position = getAdapterPosition();

				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (wallpaperEnabled) {
					// Using the position as the item id is how the selection handler learns which
					// photo was chosen.
					menu.add(1, position, 0,
							R.string.photo_context_menu_wallpaper);
				}

				if (shareEnabled) {
					menu.add(3, position, 0,
							R.string.photo_context_menu_share);
				}
			}
		}

	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Index"; // do not localize
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return this.getString(R.string.Photogallery_1625503443_c1941782cc_activity_title);
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	public String[] getParentClassNamesArray() {
		return this.getResources().getStringArray(
				R.array.activity_000_classes);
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
	 * The item id carries the photo position, and -1 means the holder had no position, so the
	 * event goes to the superclass. For wallpaper, the storage-write permission is needed because
	 * the chooser path writes a copy to external storage. If it is already granted, the wallpaper
	 * is set at once; otherwise the request is made, after a rationale dialog when Android asks
	 * for one.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		final int position = item.getItemId();
		if (position != -1) {
			switch (item.getGroupId()) {
				case 1:
					if (wallpaperEnabled) {
						permissionRequestCode = 2;
						pendingPhotoPosition = position;
						if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
								!= PackageManager.PERMISSION_GRANTED) {
							// Should we show an explanation?
							if (ActivityCompat.shouldShowRequestPermissionRationale(this,
									android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
								// Show an explanation to the user *asynchronously* -- don't block
								// this thread waiting for the user's response! After the user
								// sees the explanation, try again to request the permission.

								 String message = getString(R.string.file_save_permission_request);
								 final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
									 @Override
									 public final void onClick(final DialogInterface dialog, final int which) {
										 // Both dialog buttons share this listener, but only the
										 // positive button triggers the request; cancel just
										 // dismisses.
										 if (which == DialogInterface.BUTTON_POSITIVE) {
											 ActivityCompat.requestPermissions(Photogallery_1625503443_c1941782cc.this,
													 new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
													 permissionRequestCode);
										 }
									 }
								 };

								android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(this)
										 .setMessage(message)
										 .setPositiveButton(android.R.string.ok, listener)
										 .setNegativeButton(android.R.string.cancel, listener)
										 .create();
								 dialog.show();
							} else {
								// No explanation needed, we can request the permission.

								ActivityCompat.requestPermissions(this,
										new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
										permissionRequestCode);
							}
						} else {
							setWallpaper(position);
						}
					}
					// The event is consumed even while the permission request is pending. The
					// wallpaper is then set from onRequestPermissionsResult.
					return true;
				// Group 2 is consumed with no action.
				case 2:
					return true;
				case 3:
					if (shareEnabled) {
						Intent intent = null;

						if (shareEnabled) {
							Intent shareIntent = new Intent(Intent.ACTION_SEND);

							final String mimeType = "image/jpeg";
							shareIntent.setType(mimeType);

							final String photoPath = getPhotoPath(position);
							if (photoPath != "") {
								// The stream URI is the provider authority followed by the asset
								// path, so the receiving app reads the photo through that
								// provider. The MIME type is declared as JPEG whatever the file
								// extension.
								shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/".concat(String.valueOf(photoPath))));

								String title = getString(R.string.share_using);
								intent = Intent.createChooser(shareIntent, title);
							}
						}

						// Stays null when the photo entry is empty, and then nothing is launched.
						if (intent != null) {
							startActivity(intent);
						}
					}
					return true;
				default:
					return super.onContextItemSelected(item);
			}
		}
		return super.onContextItemSelected(item);
	}

	/**
	 * Registers the wallpaper receiver, then sizes the grid so whole square thumbnails fill the
	 * screen width.
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		IntentFilter wallpaperChangedFilter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
		registerReceiver(wallpaperChangeReceiver, wallpaperChangedFilter);

		this.setToolbarTitle(R.string.Photogallery_1625503443_c1941782cc_activity_title);

		recyclerView = (RecyclerView) findViewById(R.id.recycler);
		if (recyclerView != null) {

			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			// For example, on a 1000x2000 display: min(333, 666) gives 333, and 1000 / 333 gives 3
			// columns. Because 3 < 3.003, this becomes 4 columns, and the size becomes 1000 / 4 =
			// 250. Rounding up the column count shrinks thumbnails so no partial gap remains.
			thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			columnCount = display.getWidth() / thumbnailSize;
			if (columnCount < (double) display.getWidth() / (double) thumbnailSize) {
				columnCount = columnCount + 1;
			}
			thumbnailSize = display.getWidth() / columnCount;

			recyclerView.setHasFixedSize(true);

			switch (layoutType) {
				case LAYOUT_TYPE_GRID:
					// Only the grid manager uses columnCount.
					layoutManager = new GridLayoutManager(this, columnCount);
					break;
				case LAYOUT_TYPE_LINEAR:
					layoutManager = new LinearLayoutManager(this);
					break;
				default:
					layoutManager = new LinearLayoutManager(this);
					break;
			}

			recyclerView.setLayoutManager(layoutManager);
			adapter = new PhotoAdapter(this, thumbnailSize, this);
			if (layoutType == LAYOUT_TYPE_GRID) {
				// The spacing decoration is added only for the grid layout.
				recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0f));
			}
			recyclerView.setAdapter(adapter);
		}

		findViewById(R.id.contentAdLayout);

		AdManager.loadAds();
	}

	/**
	 * Filled in by onCreate before the adapter is built.
	 */
	private int thumbnailSize = 0;
	private int columnCount = 0;
	private int layoutType = LAYOUT_TYPE_GRID;

	private static final int LAYOUT_TYPE_LINEAR = 0;
	private static final int LAYOUT_TYPE_GRID = 1;

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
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

		// Balances the registration in onCreate.
		unregisterReceiver(wallpaperChangeReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onItemClick(final int position) {
		try {
			Class<?> activityClass = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625503443_c1941782cc_Content");
			Intent intent = new Intent(this, activityClass);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("index_position", position);
			ActivityLauncher.launch(this, intent);
		} catch (ClassNotFoundException noClass) {
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			// Matches the request code set in onContextItemSelected. grantResults is empty when
			// the request was cancelled, and then the wallpaper is left untouched.
			case 2: {
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// Uses the position saved before the permission request.
					setWallpaper(pendingPhotoPosition);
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

		// This layout must provide the recycler id that onCreate looks up; onCreate skips the grid
		// setup if the id is missing.
		setContentView(R.layout.photo_index_main);
	}

	/**
	 * WALLPAPER_CHANGED fires for any wallpaper change, so the toast is shown only when this
	 * activity raised the flag. Clearing the flag stops later changes from repeating the toast.
	 */
	final class WallpaperSetReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(final Context context,
									final Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(
						context,
						R.string.wallpaper_set_successfully,
						Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}
}
