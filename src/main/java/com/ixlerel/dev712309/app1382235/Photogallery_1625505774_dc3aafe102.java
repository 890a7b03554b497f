/*
 * Shows the bundled gallery photos as a grid of thumbnails. Tapping a photo opens a detail
 * activity at that position, and a long-press menu offers set-as-wallpaper and share. The
 * wallpaper path runs from onContextItemSelected through a storage-permission check, which may go
 * through the request and onRequestPermissionsResult, to setAsWallpaper. setAsWallpaper either
 * streams the asset straight to WallpaperManager or exports a copy and opens an attach-data
 * chooser. The wallpaperPending flag is shared with WallpaperChangedReceiver, which is registered
 * in onCreate and unregistered in onDestroy, so a success toast appears only for wallpaper changes
 * this activity started.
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

public class Photogallery_1625505774_dc3aafe102 extends AndromoActivity implements ItemClickListener {
	/**
	 * Computed once when the class loads and read by the static nested PhotoViewHolder, so it
	 * decides both the context menu entries and whether the wallpaper methods run at all.
	 */
	private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
	private static boolean shareEnabled = true;

	/**
	 * Shared by every instance of this activity and consulted only by isParentReachable.
	 */
	private static AndromoActivity.ActivityHelper parentNavHelper = new AndromoActivity.ActivityHelper();

	protected RecyclerView.LayoutManager layoutManager;
	protected RecyclerView recyclerView;
	PhotoGridAdapter adapter;
	
	/**
	 * Set to 2 just before a rationale dialog is shown, so the dialog's OK button requests
	 * permission with the code that onRequestPermissionsResult's case 2 expects.
	 */
	int permissionRequestCode;
	int pendingIndex = -1;
	/**
	 * Remembers the long-pressed photo across the asynchronous permission request, because the
	 * result callback receives no position.
	 */
	private int selectedPosition;

	private int lastPosition = -1;
	/**
	 * Set true right before a wallpaper is applied and cleared on failure or once the change
	 * broadcast arrives.
	 */
	private boolean wallpaperPending = false;  // flag to check if wallpaper was started from app
	private final BroadcastReceiver wallpaperReceiver = new WallpaperChangedReceiver();

	private int thumbnailSize = 0;	
	private int columnCount = 0;
	/**
	 * 1 selects a grid with columnCount columns and spacing; 0 or any other value falls back to a
	 * single-column list.
	 */
	private int layoutMode = 1;

	@Override
	protected void setContentView()
	{
		setContentView(R.layout.photo_index_main);
	}

	@Override
	protected boolean isDetailActivity()
	{
		return false;
	}

	@Override
	protected boolean getHandleCustomWindowColor()
	{
		return false;
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1625505774_dc3aafe102_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Index";
	}	

	@Override
	protected boolean isParentReachable()
	{
		return parentNavHelper.isParentReachable(this, "material");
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
	public void onBackPressed() {
		super.onBackPressed();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Register our wallpaper intent
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Must stay paired with the unregisterReceiver call in onDestroy; unregistering a receiver
		// that was never registered throws IllegalArgumentException.
		registerReceiver(wallpaperReceiver, filter);

		setToolbarTitle(R.string.Photogallery_1625505774_dc3aafe102_activity_title);

		recyclerView = (RecyclerView) findViewById(R.id.recycler);		

		if (null != recyclerView)
		{			
			WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();

			// Start from a third of the shorter screen side, then round the column count up. For
			// example, on a 1000x1600 display: min(333, 533) = 333, and 1000 / 333 = 3, but 1000 /
			// 333.0 ≈ 3.003 > 3, so the grid gets 4 columns.
			thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			columnCount = display.getWidth() / thumbnailSize;
			if (columnCount < (double)display.getWidth() / (double)thumbnailSize) {
				columnCount++;
			}
			// Recomputed from the final column count so the columns fill the width. In the example
			// above, 1000 / 4 = 250 px per square thumbnail.
			thumbnailSize = display.getWidth() / columnCount;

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
			}	

			recyclerView.setLayoutManager(layoutManager);
			adapter = new PhotoGridAdapter(this, thumbnailSize, this);

			// Spacing is only added in grid mode; the list layout gets none.
			if (layoutMode == 1) {
			   recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
			}

			recyclerView.setAdapter(adapter);			
		}	

		findViewById(R.id.contentAdLayout);
		AdManager.loadAds();
	}

	public void onStart() {
		super.onStart();
	}

	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();

		findViewById(R.id.contentAdLayout);
		AdManager.loadAds();
	}

	public boolean onCreateOptionsMenu(Menu menu)
	{
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item)
	{
		return super.onOptionsItemSelected(item);
	}

	public void onPause() {
		super.onPause();
	}

	public void onStop() {
		super.onStop();

	}

	public void onDestroy() {
		super.onDestroy();    
		// Balances the registration made in onCreate so the receiver does not outlive the
		// activity.
		unregisterReceiver(wallpaperReceiver);
	}

	public void onRequestPermissionsResult(
			final int requestCode,
			final String[] permission,
			final int[] grantResults) {
		// Code 2 matches the request made for WRITE_EXTERNAL_STORAGE in onContextItemSelected.
		// Only the first result is checked because one permission is requested, and a denial
		// simply does nothing.
		switch (requestCode) {
			case 2: {
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED)
				{
					setAsWallpaper(selectedPosition);
				}
			}
			break;

			default:
				super.onRequestPermissionsResult(requestCode, permission, grantResults);
		}
	}

	private Uri exportPhoto(int position, boolean isWallpaper) {		
		String uriString = getPhotoAssetPath(position);
		Uri mediaUri = null;
		File file = null;

		if (uriString != "") {
			AssetFileDescriptor imgAfd = null;
			Uri imgUri = Uri.parse(uriString);
			if (imgUri != null) {				
				String lastSegment = imgUri.getLastPathSegment();
				// Keeps the text from the last dot onward, e.g. "beach.png" gives ".png".
				String fileExt = lastSegment.substring(lastSegment.lastIndexOf("."));

				String fileName = lastSegment;
				// Wallpaper exports are named "wallpaper" plus the asset's extension, so repeated
				// exports become wallpaper.png, wallpaper1.png and so on.
				if (isWallpaper) {
					if (lastSegment != null && !"".equals(lastSegment)) {
						fileExt   = lastSegment.substring(lastSegment.lastIndexOf("."));
						fileName  = "wallpaper";
					} else {
						fileName = "wallpaper";
						fileExt  = ".jpg";
					}
				} else {
					if (lastSegment == null || "".equals(lastSegment)) {
						fileName = "image";
						fileExt  = ".jpg";
					}
				}

				File exportDir;
				// getExternalStoragePublicDirectory exists from API 8 (Froyo); older systems build
				// the same Pictures path by hand.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					exportDir = new File(Environment.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_PICTURES), File.separator + "Example Studio");
				} else {					
			        exportDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures"
			                + File.separator + "Example Studio");
				}

				// mkdirs also creates any missing parent folders, so the first export works on a
				// fresh device.
				if (!exportDir.exists()) {
					exportDir.mkdirs();					
				}

				String mediaLocation = exportDir.getAbsolutePath(); 
				String newFileUri = null;
				if (mediaLocation != null) {
					newFileUri = uniqueFileUri(mediaLocation, fileName, fileExt);
				}

				// The returned string is parsed back into a Uri so its path can locate the target
				// file, and the same Uri is what the method returns.
				if (newFileUri != null) {
					mediaUri = Uri.parse(newFileUri);
					if (mediaUri != null) {
					    file = new File(mediaUri.getPath());
					} 
				}

				if (file != null) {
					AssetManager am;
					try {
						am = getResources().getAssets();
						imgAfd = am.openFd(uriString);
						copyAssetToFile(imgAfd, file);
						// The scan request makes the media scanner add the new file to MediaStore,
						// where findMediaUri and gallery apps can see it.
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, mediaUri));
					} catch (IOException e) {
						e.printStackTrace();
					}
				} // file
			} // imgUri
		} // string

		return mediaUri;
	}

	/**
	 * Looks up the MediaStore image row whose DATA column equals the file's absolute path. If a
	 * row is found, the content Uri is built from its _ID, e.g. id 42 gives .../images/media/42.
	 * Otherwise, if the file exists, a row holding only the path is inserted and its Uri returned.
	 * If neither applies, the result is null.
	 */
	private static Uri findMediaUri(Context context, File file) {
		String path = file.getAbsolutePath();
		Uri mediaUri = null;

		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID },
				MediaStore.Images.Media.DATA + "=? ",
				new String[] { path }, null);

		if (cursor != null && cursor.moveToFirst()) {
			int idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
			int id = cursor.getInt(idIndex);
			mediaUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
		} else if (file.exists()) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, path);
			mediaUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}
		return mediaUri;
	}

	private static String uniqueFileUri(String basePath, String fileNameBase, String fileExt) {
		String fileName = fileNameBase + fileExt;
		int i = 0;
		File f = new File(basePath, fileName);
		while (f.exists()) {
			i++;
			fileName = fileNameBase + i + fileExt;
			f = new File(basePath, fileName);
		}

		return "file://" + basePath + File.separator + fileName;
	}

	/**
	 * Streams the asset into the target in 8 KB chunks until read returns -1. Closing the buffered
	 * output in finally also flushes its last bytes. Errors are logged and rethrown, so
	 * exportPhoto's catch still sees them.
	 */
	private static void copyAssetToFile(AssetFileDescriptor source, File target) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {            
            byte[] buffer = new byte[8192];
            int bytesRead;

            inputStream = new BufferedInputStream(source.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(target));

            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
        } catch (IOException e) {
        	e.printStackTrace();
            throw e;
        } finally {
            try {
                if (inputStream != null) inputStream.close();
                if (outputStream != null) outputStream.close();
            } catch (IOException e) {
            	e.printStackTrace();
                throw e;
            }
        }        
	}

	/**
	 * Builds the asset-relative path <activity folder>/gallery_69/<name> from the full-size
	 * photo_files array. Returns "" for an empty entry. The position comes from the adapter, which
	 * counts the photo_index_files array, so photo_files needs an entry at every adapter position.
	 */
	private String getPhotoAssetPath(int position) {
		String uriString  = "";
		String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1625505774_dc3aafe102_photo_files);

		if (!"".equals(photoFiles[position])) {
			uriString = "Photogallery_1625505774_dc3aafe102" + "/" + "gallery_69" + "/" + photoFiles[position];
		}
		return uriString;	
	}

	/**
	 * Below API 9 (Gingerbread), unless WallpaperHelper prefers a chooser, the asset stream is
	 * handed straight to WallpaperManager. All other cases go through attachPhotoAsImage's
	 * chooser.
	 */
	private void setAsWallpaper (int position) {
		if (!wallpaperEnabled)
			return;
		else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD
				&& !WallpaperHelper.prefersChooser()) {
			String photoAssetPath =	getPhotoAssetPath(position);
		    if (photoAssetPath != "") {
			    WallpaperManager wm;
			    try {
				    // Raised before setStream so the change broadcast, which the system sends
				    // after the wallpaper is applied, triggers the success toast. It is lowered
				    // again if opening the asset fails.
				    wallpaperPending = true;
				    InputStream is = getResources().getAssets().open(photoAssetPath);
				    wm = WallpaperManager.getInstance(this);
				    wm.setStream(is);
				    getActivityTitleForAnalytics();
			    } catch (IOException e) {
				    wallpaperPending = false;
				    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
			    }
		    }
		} 
		else {
			attachPhotoAsImage(position);
		}
	}

	/**
	 * Exports a copy of the photo, resolves its MediaStore Uri, and offers it to apps through an
	 * ACTION_ATTACH_DATA chooser, the system's "set as" flow.
	 */
	private void attachPhotoAsImage(int position) {
		if (!wallpaperEnabled)
			return;
		String photoAssetPath =	getPhotoAssetPath(position);
	    if (photoAssetPath != "") {
            Uri uri, mediaUri;
            // wallpaperEnabled is always true here because of the early return, so the export uses
            // the wallpaper naming.
            uri = exportPhoto(position, wallpaperEnabled);
            // Receiving apps get the MediaStore content Uri rather than the file path, along with
            // read and write grant flags.
            mediaUri = findMediaUri(this, new File(uri.getPath()));
            if (mediaUri != null) {
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.setDataAndType(mediaUri, "image/*");
                intent.putExtra("mimeType", "image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivityTitleForAnalytics();
                try {
                    startActivity(chooser);
                } catch (ActivityNotFoundException e) {
                    // If no app can take the chooser, WallpaperHelper's fallback is shown when it
                    // has one. Otherwise the wallpaper is set directly, the same way as the
                    // old-platform branch of setAsWallpaper.
                    if (WallpaperHelper.hasFallback()) {
                        WallpaperHelper.showFallback(this);
                        return;
                    }
                    // No app handles the chooser: set the wallpaper directly
                    try {
						    if (photoAssetPath != "") {
							    WallpaperManager wm;
							    try {
								    wallpaperPending = true;
								    InputStream is = getResources().getAssets().open(photoAssetPath);
								    wm = WallpaperManager.getInstance(this);
								    wm.setStream(is);
								    getActivityTitleForAnalytics();
							    } catch (IOException e2) {
								    wallpaperPending = false;
								    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
							    }
						    }
                    } catch (NullPointerException e3) {
                    }
                }
            }
        }
	}

	/**
	 * ACTION_WALLPAPER_CHANGED fires for any wallpaper change on the device. The pending flag
	 * limits the toast to changes started here, and clearing it gives one toast per request.
	 */
	final class WallpaperChangedReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
			   Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
			   wallpaperPending = false;
			}
		}
	};	

	/**
	 * Creates one grid cell per entry of the thumbnail index array and loads each thumbnail from
	 * assets through the shared ImageCache.
	 */
	public static final class PhotoGridAdapter extends RecyclerView.Adapter {
		private final LayoutInflater inflater;
		private ItemClickListener clickListener;

		Resources resources;
		String[] photoFiles;
		/**
		 * Thumbnails come from this index array, while export, wallpaper and share use the
		 * photo_files array through getPhotoAssetPath.
		 */
		int photoFilesArrayRes = R.array.Photogallery_1625505774_dc3aafe102_photo_index_files;

		private ImageCache imageLoader = null;
		private int thumbnailWidth;

		public PhotoGridAdapter(Context context, int widthArg, ItemClickListener clickListener) {
			inflater = LayoutInflater.from(context);						
			imageLoader = ImageCache.getInstance(context);			
			resources = context.getResources();
			photoFiles = resources.getStringArray(photoFilesArrayRes);

			thumbnailWidth = widthArg;
			this.clickListener = clickListener;
		}

		@Override
		public int getItemCount() {
			return photoFiles.length;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
			PhotoViewHolder holder = (PhotoViewHolder)viewHolder;	
			if (holder != null && holder.thumbnail != null) {
				// Same folder layout as getPhotoAssetPath, but naming the thumbnail file for this
				// position.
				final String uriString = "Photogallery_1625505774_dc3aafe102" + "/" + "gallery_69" + "/" + photoFiles[position]; 
				ImageLoadRequest request = new ImageLoadRequest(holder.thumbnail, uriString);				
				// The tag records which path the view is waiting for. It is cleared when
				// loadDrawable returns a cached drawable at once; otherwise it stays set while the
				// image loads through the request.
				holder.thumbnail.setTag(uriString);
				BitmapDrawable result = imageLoader.loadDrawable(uriString, request);
				if (result != null) {
					holder.thumbnail.setImageDrawable(result);
					holder.thumbnail.setTag(null);
				}					
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Inflating against the parent gives correct layout params, and attachToRoot is false
			// because RecyclerView attaches the view itself.
			View v = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.index_grid_entry, parent, false);

			return new PhotoViewHolder(v, thumbnailWidth, clickListener);
		}

		/**
		 * Gives each cell a square thumbnail of the computed column width. Taps are forwarded to
		 * the activity as adapter positions, and the context menu is built only when wallpaper or
		 * share is enabled.
		 */
		public static final class PhotoViewHolder extends RecyclerView.ViewHolder  
		implements View.OnClickListener, View.OnCreateContextMenuListener {
			ImageView thumbnail = null;		
			private ItemClickListener clickListener;

			public PhotoViewHolder(View v, int thumbnailWidth, ItemClickListener listener) {
				super(v);
				
				clickListener = listener;
				v.setOnClickListener(this);
				if (wallpaperEnabled || shareEnabled) {
					v.setOnCreateContextMenuListener(this);
				}
				
				thumbnail = (ImageView) v.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailWidth, thumbnailWidth));
				}
			}

			@Override
			public void onClick(View view) {
				if (clickListener != null) {
					// getAdapterPosition can be RecyclerView.NO_POSITION (-1) while an item is
					// being removed; that value is passed on unchanged.
					int position = getAdapterPosition();
					clickListener.onItemClick(position);
				}
			}

			@Override
			public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {				
				int position = getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (wallpaperEnabled) {
				   // The group id selects the action (1 wallpaper, 3 share) and the item id
				   // carries the position, which onContextItemSelected reads back.
				   menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
				}
				if (shareEnabled) {
				   menu.add(3, position, 0, R.string.photo_context_menu_share);
				}
			}					
		}		
	}

	/**
	 * Opens the detail activity, looked up by class name, with the tapped position in the
	 * "index_position" extra. CLEAR_TOP reuses an existing instance on the back stack. If the
	 * class cannot be found, the tap does nothing.
	 */
	@Override
	public final void onItemClick(int position) {
		// Go to the detail view
		try {
			Class<?> cls = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625505774_dc3aafe102_Content");
			Intent intent = new Intent(this, cls);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("index_position", position);
		    ActivityLauncher.launch(this, intent);
		} catch (ClassNotFoundException e) {
		}
	}

	public boolean onContextItemSelected(MenuItem item) {		
		int position = item.getItemId();

		// An item id of -1 (NO_POSITION) does not name a photo, so the superclass handles it.
		if (position == -1) {
			return super.onContextItemSelected(item);
		}		

		switch(item.getGroupId()) {
		case 1:
			if (wallpaperEnabled) {								
				// Saved for the rationale dialog's listener, which runs later.
				permissionRequestCode = 2;
				selectedPosition = position;
				if (!(ContextCompat.checkSelfPermission(this,
						   Manifest.permission.WRITE_EXTERNAL_STORAGE)
						       == PackageManager.PERMISSION_GRANTED)) {

					// If a rationale is due, a dialog explains the request first. Both buttons
					// share one listener, but only OK actually requests the permission.
					if (ActivityCompat.shouldShowRequestPermissionRationale(this,
							   Manifest.permission.WRITE_EXTERNAL_STORAGE)) {										
						// Show an explanation to the user asynchronously -- don't block
						// this thread waiting for the user's response! After the user
						// sees the explanation, try again to request the permission.
						String fileSavePermissionRequest = getString(R.string.file_save_permission_request);				
						DialogInterface.OnClickListener permissionListener = new DialogInterface.OnClickListener() {
	    	                                @Override
	    	                                public void onClick(DialogInterface dialog, int button) {
	    	                                    if (button == DialogInterface.BUTTON_POSITIVE) {											                                    	
	    	                                        ActivityCompat.requestPermissions(Photogallery_1625505774_dc3aafe102.this,
	    											   new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
	    											   permissionRequestCode);
	    	                                    }
	    	                                }
	    	                            };
	    				new android.support.v7.app.AlertDialog.Builder(this)
	    	                            .setMessage(fileSavePermissionRequest)
	    	                            .setPositiveButton(android.R.string.ok, permissionListener)
	    	                            .setNegativeButton(android.R.string.cancel, permissionListener)
	    	                            .create().show();
						
					} else {

						// No explanation needed, we can request the permission.

						ActivityCompat.requestPermissions(this,
								new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
								2);
					}
				} else {
					// Permission is already held, so the wallpaper is set immediately without
					// going through onRequestPermissionsResult.
					setAsWallpaper(position);
				}
			}
		break;
		// Group 2 has no action but is still reported as handled.
		case 2:
			break;
		case 3:			
			Intent imgIntent = null;
			if (shareEnabled) {
				Intent intent = new Intent(Intent.ACTION_SEND);			
				intent.setType("image/jpeg");
				String photoAssetPath = getPhotoAssetPath(position);
				if (photoAssetPath != "") {
					// The asset path is appended to the FileAssetProvider content Uri so the
					// receiving app reads the photo through that provider. The type is declared as
					// image/jpeg whatever the file's extension.
					intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/" + photoAssetPath));

			        imgIntent = Intent.createChooser(intent, getString(R.string.share_using));
			    }
				
			}
			if (imgIntent != null) {
				startActivity(imgIntent);
			}
			break;
		default:
			return super.onContextItemSelected(item);
		}			
		// Returning true tells the framework the menu item was consumed.
		return true;
	}
}
