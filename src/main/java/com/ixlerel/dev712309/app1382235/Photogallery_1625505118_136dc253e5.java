/*
 * Shows a grid of photos bundled as assets and offers per-photo actions. onCreate sizes square
 * columns from the display, attaches PhotoAdapter, and registers a receiver for wallpaper changes
 * until onDestroy. A tap opens a detail activity with the clicked position. A long-press menu
 * shares a photo through a content URI, or sets it as wallpaper once storage-write permission is
 * granted. For wallpaper, the asset is either streamed straight into WallpaperManager, or copied
 * to public storage, registered with MediaStore and offered through a "set as" chooser.
 * pendingPosition carries the chosen photo across the permission request, and wallpaperSetPending
 * links a direct wallpaper set to the success toast shown by the receiver.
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

public class Photogallery_1625505118_136dc253e5 extends AndromoActivity implements ItemClickListener
{
	/**
	 * Static so the nested PhotoViewHolder can read it too. It controls whether the wallpaper menu
	 * entry is added and whether applyWallpaper and openSetAsIntent do anything.
	 */
	private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
	
	/**
	 * Static for the same reason as wallpaperEnabled. It controls the share menu entry and the
	 * share branch of onContextItemSelected.
	 */
	private static boolean shareEnabled = true;
	
	/**
	 * Shared helper whose only use here is the check in isParentReachable.
	 */
	private static AndromoActivity.ActivityHelper navigationHelper = new AndromoActivity.ActivityHelper();
	
	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;

	int selectedIndex = -1;
	private int pendingIndex = -1;
	
	/**
	 * Set to 2 before the rationale dialog is shown. The dialog's listener runs later and passes
	 * this value to requestPermissions, so the result reaches case 2 of
	 * onRequestPermissionsResult.
	 */
	int pendingRequestCode;
	/**
	 * Adapter position taken from the context menu item id. It outlives the asynchronous
	 * permission request, so onRequestPermissionsResult applies the photo the user picked.
	 */
	private int pendingPosition;
	/**
	 * Set true just before WallpaperManager.setStream and cleared on IOException.
	 * WallpaperReceiver shows the success toast only while it is true, then resets it, so each
	 * direct set gets one toast.
	 */
	private boolean wallpaperSetPending = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
	
	/**
	 * Square thumbnail size in pixels, computed in onCreate and handed to the adapter.
	 */
	private int columnWidth = 0;
	private int spanCount = 0;
	/**
	 * 1 selects the grid layout and grid spacing in onCreate; 0 or any other value gives a
	 * vertical list without spacing.
	 */
	private int layoutType = 1;

	PhotoAdapter adapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Registered here and unregistered in onDestroy, so the receiver hears wallpaper changes
		// for the whole lifetime of the activity.
		IntentFilter wallpaperIntentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, wallpaperIntentFilter);
		
		setToolbarTitle(R.string.Photogallery_1625505118_136dc253e5_activity_title);
		
		recyclerView = (RecyclerView) findViewById(R.id.recycler); 
		
		// If the layout has no view with this id, no layout manager or adapter is set and the
		// screen stays empty.
		if(recyclerView != null) 
		{
			final WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            final Display display = wm.getDefaultDisplay();

            // A column is a third of the shorter screen side, so both orientations fit at least
            // three columns.
            columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);

            // Determine the number of columns
            spanCount = (display.getWidth() / columnWidth);
            // Rounds the column count up when the width does not divide evenly. Example: width
            // 1000, height 1900 gives min(333, 633) = 333, 1000 / 333 = 3, and 3 < 3.003, so
            // spanCount becomes 4 and columnWidth becomes 1000 / 4 = 250. For 1080 by 1920 the
            // division is exact and there are 3 columns of 360.
            if (spanCount < ((double) display.getWidth()) / columnWidth) 
            {
                spanCount++;
            }
            
            // Now fix the column width.
            columnWidth = display.getWidth() / spanCount;
            
			recyclerView.setHasFixedSize(true);
			
			switch(layoutType) 
			{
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
			// The final columnWidth becomes the thumbnail edge, and the activity receives item
			// clicks through ItemClickListener.
			adapter = new PhotoAdapter(this, columnWidth, this);
			if (layoutType == 1) 
			{
			    int spacingDP = 4;
			    
				// Spacing is added only in grid mode, with 4 dp passed to the decoration.
				recyclerView.addItemDecoration(new GridSpacingDecoration(this, spacingDP));
			}
			recyclerView.setAdapter(adapter);
		}
				
		findViewById(R.id.contentAdLayout);
		// Ads are requested here and again from onDelayedAdLoad.
		AdManager.loadAds();
	}
	
	private Uri saveWallpaperFile(int index, boolean forWallpaper)
	{
		String filePath;
		String fileExt;
		String fileName;
	    Uri wallpaperFileUri = null;
	    
	    File fileSaved = null;
	    
	    if ((filePath = getPhotoPath(index)) != "") 
	    {
            Uri pathUri = Uri.parse(filePath);

            if (pathUri != null) 
            {
                fileName = pathUri.getLastPathSegment();
                              
                // The extension keeps its leading dot, for example ".png", so it can be appended
                // directly to a base name.
                fileExt = fileName.substring(fileName.lastIndexOf("."));

                if (forWallpaper) 
                {
                    if (fileName != null && !"".equals(fileName)) 
                    {
                        fileExt = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";   
                    } 
                    else 
                    {
                        fileName = "wallpaper";
                        fileExt = ".jpg";
                    }
                } 
                else 
                {
                    if (fileName != null && !"".equals(fileName)) 
                    {
                        // fileName is fine. Don't change it
                    } 
                    else 
                    {
                        fileName = "image";
                        fileExt = ".jpg";
                    }
                }
                
                File pictureDirectory = null;
                
                // From API 8 the public Pictures directory comes from the platform. Older builds
                // put together the same "Pictures" subpath under the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) 
                {
                    pictureDirectory =
                    new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Sample Studio");
                }
                else
                {
                        pictureDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Sample Studio");
                }
                
                // The folder is created on first use so the FileOutputStream in copyAssetToFile
                // has an existing parent.
                if (!pictureDirectory.exists()) 
                {
                    pictureDirectory.mkdirs();
                }
                
                String dirName = pictureDirectory.getAbsolutePath();
                
                if (dirName != null) 
                {
                    dirName = uniqueFileUri(dirName, fileName, fileExt);
                }

                if (dirName != null) 
                {
                    wallpaperFileUri = Uri.parse(dirName);
                    if(wallpaperFileUri != null)
                    {
                            fileSaved = new File(wallpaperFileUri.getPath());
                    }
                }
                
                if(fileSaved != null)
                {
                        try
                        {
                                // AssetManager.openFd works only for assets stored uncompressed in
                                // the package; otherwise it throws, which the IOException handler
                                // below catches.
                                final AssetFileDescriptor fd = getResources().getAssets().openFd(filePath);
                                
                                copyAssetToFile(fd, fileSaved);
                                
                                /* Send a broadcast to tell the MediaScanner to scan this new file */
		                Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		        	// The file URI of the new copy is scanned so MediaStore indexes it.
		        	// findOrInsertMediaUri then looks the copy up by path.
		        	mediaScannerIntent.setData(wallpaperFileUri);
		        	sendBroadcast(mediaScannerIntent);
                        }
                        catch (IOException e)
                        {
                                e.printStackTrace();
                        }
                }
                
            }
            
	    }
	    
	    return wallpaperFileUri;
	}
	
	/**
	 * Turns a file path into a MediaStore content URI. If a row with the same DATA path exists,
	 * its _ID is appended (id 42 gives EXTERNAL_CONTENT_URI/42). Otherwise, if the file exists, a
	 * row holding only the path is inserted and the URI from the insert is returned. A missing
	 * file gives null. The insert covers the case where the asynchronous scan broadcast has not
	 * yet created the row.
	 */
	private static Uri findOrInsertMediaUri(Context context, File file)
	{
	    String filePath = file.getAbsolutePath();
	    
	    String[] projection = { MediaStore.Images.Media._ID };
	    String selection = MediaStore.Images.Media.DATA + "=? ";
	    String[] selectionArgs = new String[] { filePath };

	    Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);

	    if (cursor != null && cursor.moveToFirst()) 
	    {
	    	int imageID = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
	       
	    	return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageID));
	    } 
	    else if (file.exists()) 
	    {
	    	ContentValues values = new ContentValues();
	    	
	    	values.put(MediaStore.Images.Media.DATA, filePath);
	       
	    	return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	    } 
	    else 
	    {
	    	return null;
	    }
	}
	
	private static String uniqueFileUri(String dirName, String fileName, String fileExt)
	{
	    String checkFilename;
	    String finalFileName;
	    
	    int c = 0;
	    
	    checkFilename = fileName + fileExt;
	    
	    File checkFile = new File(dirName, checkFilename);
	        
	    while (checkFile.exists()) 
	    {
	        c++;           
	        checkFilename = fileName + c + fileExt;
	        checkFile = new File(dirName, checkFilename);
	    }
	    
	    finalFileName = "file://" + dirName + File.separator + checkFilename;
	    
	    return finalFileName;
	}
	
	
	
	/**
	 * Streams the asset's bytes into target through buffered streams. An IOException from copying
	 * or closing is printed and rethrown to the caller. The finally block closes the input first,
	 * then the output, which flushes the buffered tail to the file.
	 */
	private static void copyAssetToFile(AssetFileDescriptor fd, File target) throws IOException 
    {
	       InputStream input = null;
	       OutputStream output = null;
	       
	       try
	       {
        	       final byte[] buffer = new byte[8 * 1024];
        	       
        	       input = new BufferedInputStream(fd.createInputStream());
        	       output = new BufferedOutputStream(new FileOutputStream(target));
        	
        	       // read returns -1 at end of stream. Each pass writes exactly the bytes read, so
        	       // a short final chunk is not padded.
        	       for (int read; (read = input.read(buffer)) != -1; output.write(buffer, 0, read));
	       }
	       catch (IOException e)
	       {
                       e.printStackTrace();
                       
                       throw e;
	       }
	       finally
	       {
	                  try
        	          {
        	                 if(input != null)
        	                      input.close();
        	                 
        	                 if(output != null)
        	                      output.close();
        	          }
        	          catch (IOException e)
        	          {
        	                 e.printStackTrace();
        	                 
        	                 throw e;
        	          }
	       }
    }
	
	/**
	 * Builds the asset path of the full-size photo from the photo_files array. The adapter shows
	 * thumbnails from the separate photo_index_files array, so position N in the grid must match
	 * entry N here. An empty entry yields "", which every caller treats as "no photo".
	 */
	private String getPhotoPath(int index)
	{
            String path = "";
            
            final String[] fileArray = getResources().getStringArray(R.array.Photogallery_1625505118_136dc253e5_photo_files);
            
            if (!"".equals(fileArray[index])) 
            {
               path = "Photogallery_1625505118_136dc253e5/gallery_59" + "/" + fileArray[index];
            }
            
            return path;
	}
	
	/**
	 * Only below API 9, and only when WallpaperHelper does not prefer a chooser, is the asset
	 * stream handed straight to WallpaperManager. Every other case goes through openSetAsIntent.
	 * wallpaperSetPending is raised before setStream so the change broadcast it triggers produces
	 * the success toast.
	 */
	private void applyWallpaper(int index)
	{
	    if (wallpaperEnabled) 
	    {
	        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser())
	        {
        	        String assetPath = getPhotoPath(index);
        	
        	        if (assetPath != "") 
        	        {
        	            try
        	            {          
        	                wallpaperSetPending = true;
        	                
        	                final InputStream istr = getResources().getAssets().open(assetPath);           
        	        
        	                WallpaperManager.getInstance(this).setStream(istr);
        	        
        	                getActivityTitleForAnalytics();
        	            }
        	            catch (IOException e)
        	            {
        	                    wallpaperSetPending = false;
        	                    
        	                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
        	            }
        	        }
	        }
	        else
	        {
	                openSetAsIntent(index);
	        }
	        
	    }
	}

	/**
	 * Saves a copy of the photo, resolves its MediaStore URI and offers it through an
	 * ACTION_ATTACH_DATA chooser, so the user picks which app sets the wallpaper. The intent
	 * carries read and write grants for the media URI, and the chooser is given
	 * FLAG_ACTIVITY_NEW_TASK. If no activity can handle it, the WallpaperHelper fallback is shown
	 * when available; otherwise the asset is streamed to WallpaperManager directly, as in
	 * applyWallpaper.
	 */
	private void openSetAsIntent(int index)
	{
	    if (wallpaperEnabled) 
	    {
		String assetPath = getPhotoPath(index);
		
		if (assetPath != "") 
		{
                    // wallpaperEnabled is always true inside this block, so the copy is always
                    // named "wallpaper" plus the asset's extension.
                    Uri wallpaperFileUri = saveWallpaperFile(index, wallpaperEnabled);
                    
                    Uri wallpaperMediaUri = findOrInsertMediaUri(this, new File(wallpaperFileUri.getPath()));
                    
                    if(wallpaperMediaUri != null)
                    {
                        Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                        
                        attachIntent.setDataAndType(wallpaperMediaUri, "image/*");
                        
                        attachIntent.putExtra("mimeType", "image/*");
                        
                        attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        
                        Intent chooser = Intent.createChooser(attachIntent, getString(R.string.set_as_chooser_title));
                        
                        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        
                        getActivityTitleForAnalytics();
                        
                        try 
                        {
                            startActivity(chooser);
                        }
                        catch (ActivityNotFoundException e)
                        {
    	                    if(WallpaperHelper.hasFallback())
    	                    {
    	                            WallpaperHelper.showFallback(this);
    	                    }
    	                    else
    	                    {
                                    try 
                                    {
                                        if (assetPath != "") 
                                        {
                                            try
                                            {          
                                                wallpaperSetPending = true;
                                                
                                                final InputStream istr = getResources().getAssets().open(assetPath);           
                                        
                                                WallpaperManager.getInstance(this).setStream(istr);
                                        
                                                getActivityTitleForAnalytics();
                                            }
                                            catch (IOException ex)
                                            {
                                                wallpaperSetPending = false;
                                                
                                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } 
                                    catch (NullPointerException ex) 
                                    {
                                    }
    	                    }
                        }
                    }
		}
	    }
	}

	@Override
	public void onPause()
	{
	    super.onPause();
	}

	@Override
	public void onResume()
	{
	    super.onResume();
	}

	@Override
	public void onDestroy()
	{
	    super.onDestroy();
	    // Pairs with registerReceiver in onCreate. Without it the activity would leak a registered
	    // receiver.
	    unregisterReceiver(wallpaperReceiver);
	}
	
	@Override
	public void onStart()
	{
	    super.onStart();

	}

	@Override
	public void onStop()
	{
	    super.onStop();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
	    boolean result = super.onCreateOptionsMenu(menu);
	    return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
	    return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Decodes the menu built in onCreateContextMenu. The group id selects the action (1 wallpaper,
	 * 3 share) and the item id is the adapter position of the photo. Group 2 does nothing but
	 * still reports the item as handled. Unknown groups and an item id of -1 go to the superclass.
	 */
	public boolean onContextItemSelected(MenuItem item)
	{
	        int menuItemIndex = item.getItemId();
	        if(menuItemIndex == -1)
	        {
	            return super.onContextItemSelected(item);
	        }
            switch(item.getGroupId()) 
            {
                case 1: 
				
				if (wallpaperEnabled) 
                {
					pendingRequestCode = 2;
					pendingPosition = menuItemIndex;
					
					// Without storage-write permission the switch ends at the break below, and
					// onRequestPermissionsResult finishes the wallpaper step if the request is
					// granted.
					if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) 
                    {
						if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) 
                        {
							String requestMessage = getString(R.string.file_save_permission_request);
							
							DialogInterface.OnClickListener positiveClickListener = new DialogInterface.OnClickListener() 
                            {	
								@Override
								public void onClick(DialogInterface dialog, int which) 
                                {
									// Both dialog buttons share this listener, and only the
									// positive one requests permission. Cancel just closes the
									// dialog and nothing is applied.
									if(which == DialogInterface.BUTTON_POSITIVE) 
                                    {
										ActivityCompat.requestPermissions(Photogallery_1625505118_136dc253e5.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, pendingRequestCode);
									}
								}
							};
							
							AlertDialog alertDialog = new AlertDialog.Builder(this).setMessage(requestMessage).setPositiveButton(android.R.string.ok, positiveClickListener).setNegativeButton(android.R.string.cancel, positiveClickListener).create();
							
							alertDialog.show();						
						} 
                        else 
                        {
							// The literal 2 is the same code as pendingRequestCode, so this path
							// also lands in case 2 of onRequestPermissionsResult.
							ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
						}
						
						break;
					}
					
					// Permission is already granted, so the wallpaper is applied right away.
					applyWallpaper(pendingPosition);
				}
				break;
                case 2:
                    break;
                case 3: 
		    if (shareEnabled) {
                
                        Intent shareIntent = null;
                        
                        if (shareEnabled) 
                        {
                            shareIntent = new Intent(Intent.ACTION_SEND);
                            
                            shareIntent.setType("image/jpeg");
                            
                            String assetPath = getPhotoPath(menuItemIndex);
                            
                            if (assetPath != "") 
                            {
                                // The share stream points at the asset through the package's
                                // FileAssetProvider authority, so the receiving app reads the
                                // asset without a copy being saved. The MIME type is fixed to
                                // image/jpeg whatever the file's extension. An empty photo path
                                // leaves shareIntent null and nothing is started.
                                Uri assetUri = Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/" + assetPath);
                                
                                shareIntent.putExtra(Intent.EXTRA_STREAM, assetUri);
                                
                                shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                            }
                            else
                            {
                                shareIntent = null;
                            }
                        }
                
                        if (shareIntent != null) 
                        {
                                startActivity(shareIntent);
                        }
                    }
                    break;
                default:
                    return super.onContextItemSelected(item);
            }
            return true;
	}
	
	/**
	 * Handles the answer to the storage request made from the context menu. Case 2 applies the
	 * remembered pendingPosition only if the first result is a grant. A denial, or an empty result
	 * array from a cancelled request, does nothing.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) 
	{
		switch(requestCode) 
		{
			case 2:
			{
				if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) 
				{
					applyWallpaper(pendingPosition);
				}
				
				break;
			}
			
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			break;
		}
	}

	/**
	 * Loads ads again when the superclass signals a delayed ad load.
	 */
	public void onDelayedAdLoad()
	{
	    super.onDelayedAdLoad();
				
		findViewById(R.id.contentAdLayout);
		AdManager.loadAds();
	}
	
    /**
     * Listens for ACTION_WALLPAPER_CHANGED. The toast appears only for changes made while
     * wallpaperSetPending is set, which happens only on the direct setStream paths and not after
     * the chooser. Wallpaper changes made by other apps are ignored.
     */
    final class WallpaperReceiver extends BroadcastReceiver 
    {
        public final void onReceive(Context context, Intent intent) 
        {
            if(wallpaperSetPending)
            {
            	Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
        	
            	wallpaperSetPending = false;
            }
        }
    }

	@Override
	protected void setContentView() 
	{
		// The photo_index_main layout supplies the recycler view that onCreate looks up.
		setContentView(R.layout.photo_index_main);
		
	}

	@Override
	protected boolean isDetailActivity() 
	{
		return false;
	}

	@Override
	protected String getActivityTitleForAnalytics() 
	{
		// Used for analytics: the title comes from the same string resource as the toolbar title.
		String activityTitle = getString(R.string.Photogallery_1625505118_136dc253e5_activity_title);
		
		return activityTitle;
	}

	@Override
	protected String getActivityTypeForAnalytics() 
	{
		return "Photo Index";
	}

	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
	}

	@Override
	protected boolean isParentReachable() 
	{
		// Delegates to the shared navigation helper, passing the theme string "material".
		return navigationHelper.isParentReachable(this, "material");
	}

	@Override
	protected boolean isToolbarEnabled() 
	{
		return true;
	}

	@Override
	public String[] getParentClassNamesArray() 
	{
		// The class names of possible parent screens come from a string array resource.
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	
	/**
	 * One grid cell per entry of photo_index_files. Each cell loads its thumbnail through the
	 * shared ImageCache at thumbSize pixels square.
	 */
	public static final class PhotoAdapter extends RecyclerView.Adapter
	{
		private final LayoutInflater inflater;
		private int thumbSize;
		private ImageCache imageCache = null;
		
		Resources resources;
		
		int indexArrayRes = R.array.Photogallery_1625505118_136dc253e5_photo_index_files;
		String[] photoFiles;
		
		private ItemClickListener clickListener;
		
		/**
		 * Forwards taps to the ItemClickListener as the adapter position, and builds the
		 * long-press menu that onContextItemSelected decodes.
		 */
		public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener
		{
			ImageView thumbnail = null;
			
			private ItemClickListener clickListener;
			
			public PhotoViewHolder(View itemView, int thumbSize, ItemClickListener listener)
			{
				super(itemView);
				
				this.clickListener = listener;
				
				itemView.setOnClickListener(this);
				
				// With both features off, no context menu listener is attached, so a long press
				// shows nothing.
				if (wallpaperEnabled || shareEnabled) 
				{
					itemView.setOnCreateContextMenuListener(this);
				}
				
				thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
				
				// Makes each thumbnail square, thumbSize by thumbSize, for example 250 by 250 px
				// for a 1000 px wide display.
				if(thumbnail != null)
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
			}
			
			 @Override
		        public void onClick(View view) 
		        {
				if(clickListener != null)
				{
					// The position is read at click time, so it reflects the holder's current
					// binding rather than the position it was created for.
					int position = getAdapterPosition();
	                clickListener.onItemClick(position);
				}
		        }
			 
			 @Override
				public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
				{
			        int index = getAdapterPosition();
			        
			        menu.setHeaderTitle(R.string.photo_context_menu_title);
					
			        if (wallpaperEnabled) 
			        {				
			        	// The group id encodes the action and the item id carries the position.
			        	// onContextItemSelected relies on both.
			        	menu.add(1, index, 0, R.string.photo_context_menu_wallpaper);
			        }
			        
			        if (shareEnabled) 
			        {
			        	menu.add(3, index, 0, R.string.photo_context_menu_share);
			        }
				}
		}

	    public PhotoAdapter(Context context, int thumbSize, ItemClickListener clickListener)
	    {
	        inflater = LayoutInflater.from(context);
	        imageCache = ImageCache.getInstance(context);
	        resources = context.getResources();
	        photoFiles = resources.getStringArray(indexArrayRes);
	        this.thumbSize = thumbSize;
	        this.clickListener = clickListener;
	    }
	 
	    @Override
	    public int getItemCount()
	    {
	        return photoFiles.length;
	    }
	 
	    /**
	     * The tag records which file the ImageView is waiting for. On a cache hit the drawable is
	     * set at once and the tag cleared. On a miss the tag stays and the ImageLoadRequest is
	     * left to supply the image.
	     */
	    @Override
	    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	    {
	    	PhotoViewHolder thisHolder = (PhotoViewHolder)holder;
	    	
	    	if(thisHolder != null && thisHolder.thumbnail != null)
	    	{
	        	// Uses the same asset folder prefix as getPhotoPath, but the thumbnail list
	        	// (photo_index_files) rather than the full-size list.
	        	String cacheFile = "Photogallery_1625505118_136dc253e5/gallery_59" + "/" + photoFiles[position];
	             
	        	ImageLoadRequest request = new ImageLoadRequest(thisHolder.thumbnail, cacheFile);
		             
	        	thisHolder.thumbnail.setTag(cacheFile);

	        	BitmapDrawable recycledDrawable = imageCache.loadDrawable(cacheFile, request);
		             
	        	if (recycledDrawable != null) 
	        	{
	        		thisHolder.thumbnail.setImageDrawable(recycledDrawable);
		                 
	        		thisHolder.thumbnail.setTag(null);
	        	}
	        }
	     }

	     @Override
	     public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	     {
	    	 // Passing false for attachToRoot leaves adding the view to the RecyclerView.
	    	 View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);

	    	 PhotoViewHolder viewHolder = new PhotoViewHolder(view, thumbSize, clickListener);
	         
	    	 return viewHolder;
	     }
	}

	/**
	 * Opens the detail activity, loaded by class name, with FLAG_ACTIVITY_CLEAR_TOP and the tapped
	 * position as the "index_position" extra. If the class cannot be found, the exception is
	 * swallowed and the tap does nothing.
	 */
	@Override
	public void onItemClick(int position) 
	{
		
	    try 
	    {
	        Class<?> contentDetailClass = 
	    	      Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625505118_136dc253e5_Content");
	        
	        if (contentDetailClass != null) 
			{
				Intent intent = new Intent(this, contentDetailClass);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("index_position", position);
						
				// Open the detail activity
				ActivityLauncher.launch(this, intent);
			}
	    } 
	    catch(ClassNotFoundException e) 
	    {
	        
	    }
	}
	
	@Override
	protected boolean getHandleCustomWindowColor()
	{
            // Returning false turns off the superclass's custom window colour handling for this
            // screen.
            return false;
	}
}
