/*
 * Shows a grid of bundled asset photos and lets the user open one in a detail screen, share it, or
 * set it as wallpaper. onCreate sizes square thumbnails from the display and hands them to
 * PhotoIndexAdapter, whose view holders forward taps to onItemClick and build a context menu where
 * the group id picks the action and the item id carries the position. The wallpaper action first
 * checks storage write permission, holding the position in pendingPosition until
 * onRequestPermissionsResult. It then either streams the asset into WallpaperManager or exports it
 * to the public pictures folder, indexes it in the media store and offers an attach-data chooser.
 * The wallpaperPending flag is shared with WallpaperChangedReceiver so a success toast appears
 * only after this activity asked for a change.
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

public class Photogallery_1623082119_61ba098c79 extends AndromoActivity implements ItemClickListener {
	/**
	 * Computed once at class load; it gates the wallpaper menu entry, context menu registration
	 * and both wallpaper methods.
	 */
	private static final boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
	private static final boolean shareEnabled = true;

	int selectedPosition = -1;
	private int defaultPosition = -1;

	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	PhotoIndexAdapter adapter;

	/**
	 * Set true just before a direct setStream call, cleared on IOException or when the receiver
	 * sees the wallpaper change.
	 */
	private boolean wallpaperPending = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperChangedReceiver();
	/**
	 * Position chosen from the context menu, kept across the asynchronous permission request so
	 * the result callback knows which photo to use.
	 */
	private int pendingPosition;
	/**
	 * Set to 2 before the rationale dialog, whose listener reads it on confirm;
	 * onRequestPermissionsResult only acts on that same code 2.
	 */
	int permissionRequestCode;
	
	
	// Copies the asset photo to the public pictures folder and returns its file Uri
	private Uri exportPhoto (int position, boolean needsJpeg) {
		String assetPath = getAssetPath( position );
		Uri fileUri = null;
		// An empty asset path skips the export and the method returns null.
		if ( assetPath != "" ) {
			Uri assetUri = Uri.parse( assetPath );
			if ( assetUri != null ) {
				String fileName = assetUri.getLastPathSegment();
				String fileType = fileName.substring( fileName.lastIndexOf(".") );
				// For wallpaper the base name becomes "wallpaper" but the asset's own extension is
				// kept, so "sunset.png" is saved as wallpaper.png, or wallpaper1.png if that
				// already exists.
				if ( needsJpeg ) {
					if ( fileName == null || "".equals( fileName ) ) {
						fileName = "wallpaper";
						fileType = ".jpg";
					} else {
						fileType = fileName.substring( fileName.lastIndexOf(".") );
						fileName = "wallpaper";
					}
				} else {
					if ( fileName == null || "".equals( fileName ) ) {
						fileName = "image"; 
						fileType = ".jpg";
					}
				}
				File outDir = null;
				// From FROYO on the public pictures directory comes from the platform; older
				// builds assemble the same Pictures path by hand under external storage.
				if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO ) {
					outDir = new File(Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_PICTURES ), File.separator + "Example Studio" );
				} else {
					outDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Example Studio" );
				}
				if (!outDir.exists()) {
					outDir.mkdirs();
				}
				String uriString = outDir.getAbsolutePath();
				if ( uriString != null ) {
					uriString = uniqueFileUri( uriString, fileName, fileType );
				}
				File targetFile = null;
				if ( uriString != null ) {
					fileUri = Uri.parse( uriString );
					if ( fileUri != null ) targetFile = new File( fileUri.getPath() );
				}
				if ( targetFile != null ) {
					try {
						copyStream( getResources().getAssets().openFd( assetPath ), targetFile );
						// The media scanner broadcast makes the new file visible to gallery apps.
						sendBroadcast( new Intent( Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri ) );
					} catch (IOException e) {
						// A copy failure is only logged; the Uri built above is still returned.
						e.printStackTrace();
					}
				}
			}
		}
		return fileUri;
	}
	
	
	// Looks up the file in the media store, inserting it when not yet indexed
	private static Uri findMediaUri (Context context, File file) {
		String fileName = file.getAbsolutePath();
		ContentResolver resolver = context.getContentResolver();
		// Matches on the _data column, which holds the absolute file path; the first row's _id is
		// appended to the images content Uri.
		Cursor cursor = resolver.query( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{ fileName }, null );
		if ( cursor != null && cursor.moveToFirst() ) {
			int columnIndex = cursor.getColumnIndex( "_id" );
			int id = cursor.getInt( columnIndex );
			return Uri.withAppendedPath( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf( id ) );
		} else {
			// With no indexed row, an existing file is inserted with only its path and the new
			// content Uri is returned; a missing file gives null.
			if ( file.exists() ) {
				ContentValues contentvalues = new ContentValues();
				contentvalues.put( "_data", fileName );
				return resolver.insert( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentvalues );
			} else {
				return null;
			}
		}
	}

	
	// Appends a counter to the base name until no file with that name exists
	private static String uniqueFileUri(String parent, String baseName, String extension) {
		String name = baseName + extension;
		int ordinality = 0;
		// Tries the plain name, then numbered ones: base "wallpaper" with ".jpg" checks
		// wallpaper.jpg, wallpaper1.jpg, wallpaper2.jpg until one is absent.
		for (File file = new File(parent, name); file.exists(); file = new File(parent, name)) {
			++ordinality;
			name = baseName + ordinality + extension;
		}
		return "file://" + parent + File.separator + name;
	}

	
	/**
	 * Copies the asset into the file through an 8 KB buffer until read returns -1; IOExceptions
	 * are logged and rethrown so the caller's handler runs, and the finally block closes input
	 * before output.
	 */
	private static void copyStream( AssetFileDescriptor afdFrom, File fileTo ) throws IOException {
		InputStream in = null;
		OutputStream out = null;
		try {
			byte[] buf = new byte[8192];
			in = new BufferedInputStream( afdFrom.createInputStream() );
			out = new BufferedOutputStream( new FileOutputStream(fileTo) );
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (in != null) in.close();
				if (out != null) out.close();
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	
	/**
	 * Position indexes the photo_files array and must be within it; the adapter shows thumbnails
	 * from the photo_index_files array at the same position, so the two arrays must line up entry
	 * by entry.
	 */
	private String getAssetPath ( int position ) {
		String assetPath = "";
		String[] photoNames = getResources().getStringArray( R.array.Photogallery_1623082119_61ba098c79_photo_files );
		if ( photoNames[ position ] != "" ) assetPath = "Photogallery_1623082119_61ba098c79/gallery_49/" + photoNames[ position ];
		return assetPath;
	}
	
	
	private void setAsWallpaper ( int position ) {
		if ( !wallpaperEnabled ) return;
		// A direct set happens only before GINGERBREAD and when the helper does not prefer a
		// chooser; every other case goes through setPhotoAs.
		boolean setDirectly = ( android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser() );
		if ( setDirectly ) {
			String assetPath = getAssetPath( position );
			if ( assetPath != "" ) {
				try {
					// The flag is raised before setStream so the wallpaper-changed broadcast that
					// follows shows the success toast.
					wallpaperPending = true;
					InputStream stream = getResources().getAssets().open( assetPath );
					WallpaperManager wallpaperManager = WallpaperManager.getInstance( this );
					wallpaperManager.setStream( stream );
					getActivityTitleForAnalytics();
				} catch (IOException e) {
					wallpaperPending = false;
					Toast.makeText( this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG ).show();
				}
			}
		} else {
			setPhotoAs( position );
		}
	}

	
	private void setPhotoAs ( int position ) {
		if ( !wallpaperEnabled ) return;
		String assetPath = getAssetPath( position );
		if ( assetPath != "" ) {
			// wallpaperEnabled is always true here because of the early return, so the export is
			// named wallpaper with the asset's extension.
			Uri localImageUri = exportPhoto( position, wallpaperEnabled );
			// The receiving app gets a media store content Uri rather than the file Uri from the
			// export.
			Uri linkedImageUri = findMediaUri(this, new File(localImageUri.getPath()));
			if (linkedImageUri != null) {
		        Intent intent;
				intent = new Intent( Intent.ACTION_ATTACH_DATA );
	        	intent.setDataAndType( linkedImageUri, "image/*" );
	        	intent.putExtra( "mimeType", "image/*" );
	      		// The grant flags let whichever app the user picks read and write the shared
	      		// image.
	      		intent.addFlags( Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION );
	      		Intent chooser = Intent.createChooser( intent, getString( R.string.set_as_chooser_title ) );
	      		chooser.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
				getActivityTitleForAnalytics();
				try {
					startActivity( chooser );
				} catch (ActivityNotFoundException noDefault) {
					if ( WallpaperHelper.hasFallback() ) {
						WallpaperHelper.showFallback(this);
					} else {
						try {
							if ( assetPath != "" ) {
								try {
									wallpaperPending = true;
									InputStream stream = getResources().getAssets().open( assetPath );
									WallpaperManager wallpaperManager = WallpaperManager.getInstance( this );
									wallpaperManager.setStream( stream );
									getActivityTitleForAnalytics();
								} catch (IOException e2) {
									wallpaperPending = false;
									Toast.makeText( this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG ).show();
								}
							}
						} catch ( NullPointerException ignore ) {}
					}
				}
			}
		}
	}

	
	@Override
	protected void setContentView () {
		setContentView( R.layout.photo_index_main );
	}

	@Override
	public boolean onCreateOptionsMenu (Menu menu) {
		return super.onCreateOptionsMenu( menu );
	}

	private int thumbnailSize = 0;
	private int columnCount = 0;
	private int layoutMode = 1;
	
	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate( savedInstanceState );
    	IntentFilter filter = new IntentFilter( Intent.ACTION_WALLPAPER_CHANGED );
    	// Registered here and unregistered in onDestroy, so the receiver lives for the whole
    	// activity.
    	registerReceiver( wallpaperReceiver, filter );
		setToolbarTitle( R.string.Photogallery_1623082119_61ba098c79_activity_title );
    	recyclerView = (RecyclerView) findViewById( R.id.recycler );
    	if (recyclerView != null) {
    		WindowManager wm = (WindowManager) this.getSystemService( Context.WINDOW_SERVICE );
    		Display display = wm.getDefaultDisplay();
    		// Fit whole square thumbnails across the screen width
    		thumbnailSize = Math.min( display.getWidth() / 3, display.getHeight() / 3 );
    		// Example: a 1000 by 1800 display gives min(333, 600) = 333, 1000 / 333 = 3 columns,
    		// but 3 is less than 3.003 so a fourth is added and each thumbnail becomes 1000 / 4 =
    		// 250; a 1080 width divides evenly into 3 columns of 360.
    		columnCount = display.getWidth() / thumbnailSize;
    		if (columnCount < (double) display.getWidth() / (double) thumbnailSize) {
    			++columnCount;
    		}
    		thumbnailSize = display.getWidth() / columnCount;
            recyclerView.setHasFixedSize( true );
    		// layoutMode is fixed at 1, so the grid manager is used and the spacing decoration
    		// below is added.
    		switch( layoutMode ) {
    			case 0: layoutManager = new LinearLayoutManager(this);
    				break;
    			case 1: layoutManager = new GridLayoutManager(this, columnCount);
    				break;
    			default: layoutManager = new LinearLayoutManager(this);
    				break;
    		}
    		recyclerView.setLayoutManager(layoutManager);
    		adapter = new PhotoIndexAdapter( this, thumbnailSize, this );
    		if ( layoutMode == 1 ) {
    			recyclerView.addItemDecoration( new GridSpacingDecoration( this, 4.0f ) );
    		}
            recyclerView.setAdapter( adapter );
    	}
		findViewById( R.id.contentAdLayout );
		AdManager.loadAds();
	}

	
	@Override
	protected String getActivityTitleForAnalytics() {
		return getString( R.string.Photogallery_1623082119_61ba098c79_activity_title );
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
    	return getResources().getStringArray( R.array.activity_000_classes );
    }
    
    @Override
    protected boolean isDetailActivity() {
    	return false;
    }
    
	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}
    
	@Override
	protected boolean isParentReachable() {
		return parentChecker.isParentReachable( this, "material" );
	}
	private static AndromoActivity.ActivityHelper parentChecker = new AndromoActivity.ActivityHelper();
	

	@Override
	public void onItemClick(int position) {
		try {
			// The detail activity is loaded by name; if the class is absent the tap does nothing.
			Class<?> detailActivityClass = Class.forName( "com.ixlerel.dev712309.app1382235.Photogallery_1623082119_61ba098c79_Content" );
			Intent detailIntent = new Intent( this, detailActivityClass );
			detailIntent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
			// The detail screen receives the tapped position under "index_position"; CLEAR_TOP
			// reuses an existing instance in the back stack.
			detailIntent.putExtra( "index_position", position );
			ActivityLauncher.launch( this, detailIntent );
		} catch (ClassNotFoundException ignore) {}
	}

	// Group 1 sets the photo as wallpaper, group 3 shares it
	@Override
	public boolean onContextItemSelected (MenuItem item) {
		int targetIndex = item.getItemId();
		// The item id is the adapter position set in onCreateContextMenu; -1, the RecyclerView
		// no-position value, goes to the superclass.
		if (targetIndex == -1) {
			return super.onContextItemSelected( item );
		} else {
			switch( item.getGroupId() ) {
				case 1: if ( wallpaperEnabled ) {
					permissionRequestCode = 2;
					pendingPosition = targetIndex;
					// Without write permission, a rationale dialog asks first when the platform
					// says to; otherwise the request goes out directly, and the wallpaper is set
					// later in onRequestPermissionsResult.
					if ( (ContextCompat.checkSelfPermission( this, Manifest.permission.WRITE_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED) ) {
						if ( ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE ) ) {
							String message = getString( R.string.file_save_permission_request );
							DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int buttonId) {
									if (buttonId == DialogInterface.BUTTON_POSITIVE) {
										ActivityCompat.requestPermissions(Photogallery_1623082119_61ba098c79.this, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, permissionRequestCode );
									}
								}
							};
							new AlertDialog.Builder(this).setMessage( message).setPositiveButton(android.R.string.ok, listener ).setNegativeButton(android.R.string.cancel, listener ).create().show();
						} else {
							ActivityCompat.requestPermissions( this, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2 );
						}
					} else {
						setAsWallpaper( pendingPosition );
					}
				}
	        	break;
				// Group 2 is accepted but does nothing.
				case 2:
					break;
				case 3: if ( shareEnabled ) {
					Intent chooser = getShareIntent( targetIndex );
					if (chooser != null) startActivity( chooser );
				}
					break;
				default: return super.onContextItemSelected( item );
			}
			return true;
		}
	}

	protected Intent getShareIntent(int targetIndex) {
		Intent chooser = null;
		if ( shareEnabled ) {
			Intent filterIntent = new Intent(Intent.ACTION_SEND);
			filterIntent.setType("image/jpeg");
			String assetPath = getAssetPath( targetIndex );
			if (assetPath != "") {
				// The photo is shared through a content Uri on the app's asset provider built from
				// the asset path; an empty path makes the method return null, which the caller
				// skips.
				filterIntent.putExtra( Intent.EXTRA_STREAM, Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/" + assetPath ) );
				chooser = Intent.createChooser( filterIntent, getString( R.string.share_using ) );
			}
		}
		return chooser;
	}

	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == 2) {
			// Only a grant for code 2 continues with the stored position; a denial leaves things
			// unchanged.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				setAsWallpaper( pendingPosition );
			}
		} else {
			super.onRequestPermissionsResult( requestCode, permissions, grantResults );
		}
	}

	
	@Override
	public void onBackPressed () {
		super.onBackPressed();
	}

	
	@Override
	public void onStart () {
		super.onStart();
	}

	@Override
	public void onPause () {
		super.onPause();
	}

	
	@Override
	public void onStop () {
		super.onStop();
	}

	
	@Override
	public void onResume () {
		super.onResume();
	}

	@Override
	public void onDestroy () {
		super.onDestroy();
    	// Pairs with the registration in onCreate.
    	unregisterReceiver( wallpaperReceiver );
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		// Reloads ads when the delayed load fires, as onCreate does.
		findViewById( R.id.contentAdLayout );
		AdManager.loadAds();
	}
	
	
	/**
	 * Binds one square thumbnail per entry of the photo_index_files array, loading images through
	 * the shared ImageCache and passing taps to the activity.
	 */
	public static final class PhotoIndexAdapter extends RecyclerView.Adapter {

		String[] photoFiles;
		int arrayResId = R.array.Photogallery_1623082119_61ba098c79_photo_index_files;
		private final LayoutInflater inflater;
    	private ImageCache imageCache = null;
    	Resources resources;
    	private int thumbSize;
        private ItemClickListener clickListener;

        public PhotoIndexAdapter( Context context, int thumbSize, ItemClickListener clickListener ) {
            inflater = LayoutInflater.from( context );
        	imageCache = ImageCache.getInstance( context );
        	resources = context.getResources();
        	photoFiles = resources.getStringArray( arrayResId );
        	this.thumbSize = thumbSize;
        	this.clickListener = clickListener;
        }

        @Override
        public int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public void onBindViewHolder( RecyclerView.ViewHolder holder, int position ) {
            PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
        	if ( viewHolder == null || viewHolder.thumbnail == null ) {
        		return;
        	}
        	// Builds the same asset folder path that getAssetPath uses, here from the index array.
        	String assetPath = "Photogallery_1623082119_61ba098c79/gallery_49/" + photoFiles[position];
			ImageLoadRequest request = new ImageLoadRequest( viewHolder.thumbnail, assetPath );
			// The view is tagged with the path while the load may still be pending; a drawable
			// returned at once is set directly and the tag cleared.
			viewHolder.thumbnail.setTag( assetPath );
			BitmapDrawable image = imageCache.loadDrawable( assetPath, request );
			if ( image != null ) {
				viewHolder.thumbnail.setImageDrawable( image );
				viewHolder.thumbnail.setTag( null );
			}
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.index_grid_entry, parent, false );
			return new PhotoViewHolder( view, thumbSize, clickListener );
        }

        /**
         * Each holder sends taps to the listener and, when wallpaper or sharing is enabled, builds
         * the context menu handled by the activity.
         */
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
    		ImageView thumbnail = null;
    		private ItemClickListener listener;

			public PhotoViewHolder( View itemView, int thumbSize, ItemClickListener clickListener ) {
				super( itemView );
				listener = clickListener;
				itemView.setOnClickListener( this );
				if ( wallpaperEnabled || shareEnabled ) {
					itemView.setOnCreateContextMenuListener( this );
				}
				thumbnail = (ImageView) itemView.findViewById( R.id.thumbnail );
				if ( thumbnail != null ) {
					// Square layout params of the computed thumbnail size keep the grid cells
					// uniform.
					thumbnail.setLayoutParams( new LinearLayout.LayoutParams( thumbSize, thumbSize ) );
				}
	        }

	        @Override
	        public void onClick (View view) {
	        	if (listener != null) {
	        		int index = getAdapterPosition();
	        		listener.onItemClick( index );
	        	}
	        }
	        
	        @Override
	        public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
	    		// The adapter position becomes the menu item id, and groups 1 and 3 match the
	    		// cases in onContextItemSelected.
	    		int index = getAdapterPosition();
	     		contextMenu.setHeaderTitle( R.string.photo_context_menu_title );
	     		if ( wallpaperEnabled ) {
	     			contextMenu.add( 1, index, 0, R.string.photo_context_menu_wallpaper );
	     		}
	     		if ( shareEnabled ) {
	     			contextMenu.add( 3, index, 0, R.string.photo_context_menu_share );
	     		}
	        }
			
        }
        
    }
	
	
	/**
	 * Any wallpaper change broadcast while a request is pending shows the success toast once and
	 * clears the flag; changes made elsewhere show nothing.
	 */
	final class WallpaperChangedReceiver extends BroadcastReceiver {
	    @Override
	    public void onReceive(Context context, Intent intent) {
	    	if (wallpaperPending) {
	    		Toast.makeText( context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG ).show();
	    		wallpaperPending = false;
	    	}
	    }
	}
	
}
