/*
 * Shows the bundled gallery images as square thumbnails in a RecyclerView, opens a detail screen
 * on tap, and offers "set as wallpaper" and "share" from a long-press context menu.
 * onContextItemSelected takes a menu choice and, for wallpaper, first checks the storage
 * permission; onRequestPermissionsResult resumes through pendingPosition once it is granted.
 * setWallpaper then either copies the asset to the public pictures folder and hands a MediaStore
 * URI to a system "set as" chooser, or streams the asset straight into WallpaperManager. The
 * wallpaperPending flag is shared with WallpaperReceiver, which shows a success toast when the
 * system reports the change. The receiver is registered in onCreate and unregistered in onDestroy.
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

public class Photogallery_1625507519_a6cdef10fe extends AndromoActivity implements ItemClickListener
{

    /**
     * Computed once when the class loads; static so the static nested ThumbnailHolder can read it
     * when deciding which context menu entries to add.
     */
    private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    private static boolean shareEnabled = true;

	/**
	 * One helper shared by every instance, used only by isParentReachable.
	 */
	private static AndromoActivity.ActivityHelper parentChecker = new AndromoActivity.ActivityHelper();
	
    GalleryAdapter galleryAdapter;
	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	
	/**
	 * Request code reused by the rationale dialog's listener when it asks for the permission; set
	 * to 2 before any request is made.
	 */
	int pendingRequestCode;
	/**
	 * Adapter position of the photo waiting on the storage permission, read again in
	 * onRequestPermissionsResult.
	 */
	private int pendingPosition;
	
    int selectedIndex = -1;
    private int lastIndex = -1;
    
    /**
     * Set true just before a wallpaper stream is applied and cleared by WallpaperReceiver or on
     * failure, so the success toast appears only for changes started here.
     */
    private boolean wallpaperPending = false;
     
    /**
     * Inner receiver so it can read and clear wallpaperPending on this activity.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver(); 
    
    private int itemSize = 0;
    private int spanCount = 0;
    
    // 0 = list, 1 = grid
    private int layoutMode = 1;
    
    @Override
    public String[] getParentClassNamesArray() 
    {
        // Class names of possible parent screens, read from a resource array.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected void setContentView()
    {
    	setContentView(R.layout.photo_index_main);
    }
    
    @Override
    protected boolean isParentReachable()
    {
		return parentChecker.isParentReachable(this, "material");
    }
    
	@Override
	protected boolean isToolbarEnabled()
	{
		return true;
	}    
    
    @Override
    protected boolean getHandleCustomWindowColor()
    {
        return false;
    }    
    
	@Override
	protected String getActivityTitleForAnalytics()
	{
    	return getString(R.string.Photogallery_1625507519_a6cdef10fe_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() 
	{
		return "Photo Index";
	}	
    
    @Override
    protected boolean isDetailActivity()
    {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The receiver goes up before any wallpaper action can start, so the broadcast that
        // follows setStream is not missed.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        
        registerReceiver(this.wallpaperReceiver, intentFilter);
        
        setToolbarTitle(R.string.Photogallery_1625507519_a6cdef10fe_activity_title); 

        this.recyclerView = (RecyclerView)findViewById(R.id.recycler);
        
        if(this.recyclerView != null)
        {
        	Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // The thumbnail size starts at a third of the shorter screen side, then the column
            // count is rounded up so the columns fill the width. Example 1000x1920: min(333, 640)
            // = 333, 1000/333 = 3, 3 < 3.003 so 4 columns, final size 1000/4 = 250. Example
            // 1080x1920: 360, exactly 3 columns, size stays 360.
            itemSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            spanCount = display.getWidth() / itemSize;
            
            if( spanCount < (double)display.getWidth() / (double)itemSize )
            	spanCount += 1;
            
            // Recomputed from the final column count so the cells add up to the display width,
            // with integer division leaving any remainder.
            itemSize = display.getWidth() / spanCount;
            this.recyclerView.setHasFixedSize(true);
            
            // Mode 1 builds a grid with spanCount columns; every other value falls back to a
            // vertical list.
            switch( layoutMode )
            {
            	case 1:
            	{
            		this.layoutManager = new GridLayoutManager(this, spanCount);
            		break;
            	}
            	
            	case 0:
            	{
            		this.layoutManager = new LinearLayoutManager(this);
            		break;
            	}
            	
            	default:
            	{
            		this.layoutManager = new LinearLayoutManager(this);	
            		break;
            	}
            }
            
            this.recyclerView.setLayoutManager(this.layoutManager);
            this.galleryAdapter = new GalleryAdapter(this, itemSize, this);
            
            // Spacing is added only in grid mode, where neighbouring cells would otherwise touch.
            if(layoutMode == 1)
            {
            	this.recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0f));
            }
            
            this.recyclerView.setAdapter(this.galleryAdapter);
        }
        
		@SuppressWarnings("unused")
		View adLayout = findViewById(R.id.contentAdLayout);
		
		AdManager.loadAds();
    }

    @Override
	public void onDelayedAdLoad()
	{	
		super.onDelayedAdLoad();
		
		@SuppressWarnings("unused")
		View adLayout = findViewById(R.id.contentAdLayout);
		
		AdManager.loadAds();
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
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }       
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Pairs with the registration in onCreate; the receiver must be registered here or this
        // call throws.
        unregisterReceiver(this.wallpaperReceiver);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        // The item id carries the adapter position put there by
        // ThumbnailHolder.onCreateContextMenu; -1 is RecyclerView's "no position" value, so such
        // items go to the superclass.
        int index = item.getItemId();

        if(index != -1)
        {
            // Group 1 is the wallpaper entry and group 3 the share entry, matching the groups used
            // in onCreateContextMenu.
            switch (item.getGroupId())
            {
                case 1:
                {
                    if(wallpaperEnabled)
                    {
                        pendingRequestCode = 2;
                        pendingPosition = index;

                        // Storage access is needed because the chooser path copies the asset into
                        // the public pictures folder before handing it on.
                        if (android.support.v4.content.ContextCompat.checkSelfPermission(this,
                                "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)
                        {
                            // When the system says a rationale should be shown, the request is
                            // made only from the dialog's OK button; Cancel leaves the permission
                            // unrequested and nothing else happens.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    "android.permission.WRITE_EXTERNAL_STORAGE"))
                            {
                                String permissionText = getString(R.string.file_save_permission_request);

                                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        if (which == DialogInterface.BUTTON_POSITIVE)
                                        {
                                            ActivityCompat.requestPermissions(Photogallery_1625507519_a6cdef10fe.this,
                                                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                                                    pendingRequestCode);
                                        }
                                    }
                                };

                                new android.support.v7.app.AlertDialog.Builder(this).setMessage(permissionText).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
                                // Stops here so the wallpaper is not set before the user answers
                                // the dialog; the result comes back through
                                // onRequestPermissionsResult.
                                break;
                            }

                            // request code 2: storage permission for setting the wallpaper
                            ActivityCompat.requestPermissions(this,
                                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
                            break;
                        }

                        // Reached only when the permission is already granted.
                        setWallpaper(pendingPosition);
                    }

                    break;
                }

                case 2:
                    break;

                case 3:
                {
                    if(shareEnabled)
                    {
                        Intent shareIntent = null;

                        if (shareEnabled)
                        {
                            // Shares the image through a content URI built from the provider
                            // authority plus the relative asset path, wrapped in a chooser so the
                            // user picks the target app.
                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                            sendIntent.setType("image/jpeg");

                            String assetPath = getAssetPath(index);

                            // A photo with an empty file entry yields no intent, so nothing is
                            // launched.
                            if (assetPath != "")
                            {
                                sendIntent.putExtra(Intent.EXTRA_STREAM,
                                        Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/"
                                                .concat(String.valueOf(assetPath))));
                                shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_using));
                            }
                            else
                                shareIntent = null;
                        }
                        else
                            shareIntent = null;

                        if (shareIntent != null)
                            startActivity(shareIntent);
                    }

                    break;
                }

                default:
                    return super.onContextItemSelected(item);
            }

            return true;
        }

        return super.onContextItemSelected(item);
    }
    
    private Uri copyAssetToStorage(int index, boolean forWallpaper)
    {
    	String assetFile = getAssetPath(index);
    	
    	if(assetFile != "")
    	{
        	Uri assetUri = Uri.parse(assetFile);
        	
        	if(assetUri != null)
        	{
        		File picturesDir = null;
        		String originalFilename = assetUri.getLastPathSegment();
        		String fileName = originalFilename;  
        		String extension = originalFilename.substring(originalFilename.lastIndexOf("."));	
        		
        		if(forWallpaper)
        		{
        			if(originalFilename != null && !"".equals(originalFilename))
        				extension = originalFilename.substring(originalFilename.lastIndexOf("."));
        			else
        				extension = ".jpg";
        			
        			fileName = "wallpaper";
        		}
        		else
        		{
        			if(originalFilename == null || "".equals(originalFilename))
        			{
        				fileName = "image";
        				extension = ".jpg";
        			}
        		}
        							
        		// From Froyo on, the platform's public pictures directory is used; older releases
        		// build the same "Pictures" path under the external storage root by hand.
        		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
        		{	
        			picturesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
			                          File.separator +  "Sample Studio");        			
        		}
        		else  
        		{
        			picturesDir = new File(Environment.getExternalStorageDirectory() + File.separator   
                                          + "Pictures" + File.separator + 
                                          "Sample Studio");
        		}
        		
        		File mediaStorageDir = picturesDir;
        		File mediaFile = null;
        		
        		// mkdirs creates any missing parent folders too, so the first copy works on a
        		// fresh device.
        		if(! mediaStorageDir.exists()) 
        		{
        			mediaStorageDir.mkdirs();
        		}
        		
        		String path = mediaStorageDir.getAbsolutePath();   		
        		
        		if (path != null) 
        		{
        			path = uniqueFileUri(path, fileName, extension);
        		}
        		
        		Uri copiedUri;
        		
        		if(path != null)
        		{
    				copiedUri = Uri.parse(path);	
    				
        			if(copiedUri != null)
        			{
        				mediaFile = new File(copiedUri.getPath()); 	
        			}
        		}
        		else
        		{
        			copiedUri = null;
        		}
        		
        		if(mediaFile != null)
        		{
        			try
            		{
        			  // openFd needs the asset to be stored uncompressed in the package; after
        			  // copying, a media scan broadcast asks the system to index the new file.
        			  copyStream(getResources().getAssets().openFd(assetFile), mediaFile);
        			  Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", copiedUri);
        			  
        			  sendBroadcast(mediaScanIntent);
            		}
            		catch(IOException ex)
            		{
            		   ex.printStackTrace();
            		}

        		}
        		
        		return copiedUri;
        	}
        }
    	
    	return null;
    }
    
    /**
     * Returns the MediaStore content URI for a file by matching its absolute path in the DATA
     * column. When no row matches but the file exists, a new row is inserted with just that path
     * and its URI returned; a missing file gives null.
     */
    private static Uri findMediaUri(Context context, File imageFile)
    {
        String filePathString = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePathString}, null);
        
        if (cursor != null && cursor.moveToFirst())
        {
            // The row id appended to the images collection URI forms the item's content URI, for
            // example ".../images/media/42".
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        }
        else
        {
	        if (imageFile.exists())
	        {
	            ContentValues values = new ContentValues();
	            values.put(MediaStore.Images.Media.DATA, filePathString);
	            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	        }
	        else
	        {
	            return null; 
	        }
        }
    }

    private static String uniqueFileUri(String folder, String filename, String extension)
    {
        int count = 0;
        String path = filename + extension;
        File file = new File(folder, path);

        while (file.exists())
        {
            count++;
            path = filename + count + extension;
            file = new File(folder, path);
        }

        return "file://" + folder + File.separator + path;
    }    
    
	/**
	 * Copies an asset into a file through an 8 KB buffer until read returns -1. Both streams are
	 * closed in finally whether or not the copy succeeded, and any IOException is printed and
	 * rethrown to the caller.
	 */
	@SuppressWarnings("resource")
	private static void copyStream(AssetFileDescriptor assetToCopy, File outFile) throws IOException
	{		
		InputStream inputStream = null;
		OutputStream outputStream = null;
		
		try
		{
			byte[] buffer = new byte[8192];
			inputStream = new BufferedInputStream(assetToCopy.createInputStream());
			outputStream = new BufferedOutputStream(new FileOutputStream(outFile));
			
			int len;
			while( (len = inputStream.read(buffer)) != -1)
				outputStream.write(buffer, 0, len);
		}
		catch(IOException ex)
		{
			ex.printStackTrace();
			
			throw ex;
		}
		finally
		{
			try
			{
				if(inputStream != null)
					inputStream.close();
				
				if(outputStream != null)
					outputStream.close();
			}
			catch(IOException ex)
			{
				ex.printStackTrace();
				throw ex;
			}
		}
	}    

    /**
     * Builds the asset-relative path for a photo from a fixed folder prefix and the entry at the
     * same position in the photo_files array; an empty entry returns "" so callers can skip photos
     * without a full-size file.
     */
    private String getAssetPath(int index)
    {
        String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1625507519_a6cdef10fe_photo_files);
        
        if(!"".equals(photoFiles[index]))
        	return "Photogallery_1625507519_a6cdef10fe" + "/" + "gallery" + "_" + "86" + "/" + photoFiles[index];
        else
        	return "";
    }    
    
    /**
     * Chooses between two ways of applying a wallpaper: the "set as" chooser on Gingerbread and
     * later, or when WallpaperHelper prefers it, and otherwise writing the asset stream directly.
     */
    private void setWallpaper(int index) 
    {
        if(wallpaperEnabled)
        {
        	String assetPath;
        	
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser())
            {
            	setAsWallpaper(index);
            }
            else
            {   	
            	assetPath = getAssetPath(index);
                    	
            	if(assetPath != "")
            	{
            		InputStream bitmapStream = null;
                    
            		try
            		{
            			// Raised before setStream so the broadcast that follows can be matched by
            			// WallpaperReceiver; lowered again if opening or applying the stream
            			// fails.
            			wallpaperPending = true;
            			bitmapStream = this.getResources().getAssets().open(assetPath);
            		
            			WallpaperManager.getInstance(this).setStream(bitmapStream);
            			getActivityTitleForAnalytics();
            		}
            		catch(IOException ex)
            		{
            			wallpaperPending = false;
            			Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            		}
            	}            	
            }
        }
    }
    
    /**
     * Copies the asset to shared storage, resolves it to a MediaStore URI and offers it through an
     * ATTACH_DATA chooser so the user can choose the wallpaper app. If no activity can handle the
     * chooser, WallpaperHelper's fallback is shown when it has one; otherwise the asset is written
     * directly through WallpaperManager.
     */
    private void setAsWallpaper(int index) 
    {
        if(wallpaperEnabled)
        {
        	String assetPath = getAssetPath(index);
                            
            if(assetPath != "")
            {
            	// forWallpaper is true inside this branch, so the copy is named "wallpaper" plus
            	// its extension.
            	Uri mediaUri = copyAssetToStorage(index, wallpaperEnabled);
            	
            	mediaUri = findMediaUri(this, new File(mediaUri.getPath()));
            	
            	if(mediaUri != null)
                {
                    try
                    {
                    	Intent attach = new Intent(Intent.ACTION_ATTACH_DATA);
                    	
                    	attach.setDataAndType(mediaUri, "image/*");
                    	attach.putExtra("mimeType", "image/*");
                    	
                    	attach.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    	Intent chooser = Intent.createChooser(attach, this.getString(R.string.set_as_chooser_title));
                    	
                    	// Needed so the chooser can start its own task.
                    	chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    	
                    	getActivityTitleForAnalytics();

                    	startActivity(chooser);
                    }
        	        catch(ActivityNotFoundException e)
        	        {
        	        	if(WallpaperHelper.hasFallback())
        	        	{
        	        		WallpaperHelper.showFallback(this);
        	        	}
                    	else 
                    	{
                    		try
                    		{
		                    	if(assetPath != "")
		                    	{
		                    		InputStream bitmapStream = null;
		                            
		                    		try
		                    		{
		                    			// Same direct path as in setWallpaper, used here only when
		                    			// no activity could take the chooser and there is no
		                    			// fallback.
		                    			wallpaperPending = true;
		                    			bitmapStream = getResources().getAssets().open(assetPath);
		                    		
		                    			WallpaperManager.getInstance(this).setStream(bitmapStream);
		                    			getActivityTitleForAnalytics();
		                    		}
		                    		catch(IOException ex)
		                    		{
		                    			wallpaperPending = false;
		                    			Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
		                    		}
		                    	}   
		                }
                      	catch(NullPointerException ex)
                      	{
                      		// ignored
                      	}                    		
                    }
                }
            }
        }
    }    

    
    }

    /**
     * Opens the detail screen by loading it by class name and passing the tapped position as
     * "index_position"; CLEAR_TOP drops any copy of that screen already above this one. When the
     * class cannot be found the tap does nothing.
     */
    @Override
    public final void onItemClick(int position)
    {
        Class targetClass = null;
        Intent intent = null;
        
    	try
    	{
    		targetClass = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625507519_a6cdef10fe_Content");
    		
    		intent = new Intent(this, targetClass);
        	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        	intent.putExtra("index_position", position);
    	  
        	ActivityLauncher.launch(this, intent);
    	}
    	catch(ClassNotFoundException ex)
    	{
    		// no detail activity available
    	}
    }
    
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {       
        return super.onCreateOptionsMenu(menu);
    }    

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        return super.onOptionsItemSelected(item);
    }
    
    /**
     * Feeds thumbnails from the photo_index_files array to the RecyclerView; positions line up
     * with the photo_files array used for wallpaper and sharing.
     */
    public static final class GalleryAdapter extends RecyclerView.Adapter  
    {
    	
    	private ImageCache imageLoader = null;
    	int photoArrayId = R.array.Photogallery_1625507519_a6cdef10fe_photo_index_files; 
    	Resources resources;
    	String[] photoFiles;
    	private int itemSize;
        private ItemClickListener clickListener;
        private final LayoutInflater inflater;
        
        public GalleryAdapter(Context ctx, int itemSize, ItemClickListener clickListener)
        {
            this.inflater 		= LayoutInflater.from(ctx);
            this.imageLoader 	= ImageCache.getInstance(ctx);
            this.resources	  	= ctx.getResources();
	      	this.photoFiles   	= this.resources.getStringArray(this.photoArrayId);
	      	this.itemSize     	= itemSize;
	      	this.clickListener 	= clickListener;
        }

		@Override
		public final int getItemCount() 
		{
			return this.photoFiles.length;
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) 
		{
            ThumbnailHolder thumbHolder = (ThumbnailHolder)holder;
            
			if(thumbHolder != null && thumbHolder.thumbnail != null)
			{
				// The cache key has the same folder-prefix form as getAssetPath, built from the
				// thumbnail file name.
				String imageCacheKey = "Photogallery_1625507519_a6cdef10fe" + "/" + "gallery" + "_" + "86" + "/" + this.photoFiles[position];
                
				ImageLoadRequest imageLoadRequest = new ImageLoadRequest(thumbHolder.thumbnail, imageCacheKey);
				
				// The tag marks which image the view is waiting for; it is cleared when the cache
				// hands back a drawable at once and is shown right away.
				thumbHolder.thumbnail.setTag(imageCacheKey);
					
				BitmapDrawable cachedBitmap = imageLoader.loadDrawable(imageCacheKey, imageLoadRequest);
					
				if(cachedBitmap != null)
				{
					thumbHolder.thumbnail.setImageDrawable(cachedBitmap);
					thumbHolder.thumbnail.setTag(null);
				}
			}
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			return new ThumbnailHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false), this.itemSize, this.clickListener);
		}
		
        /**
         * Holds one thumbnail view sized to a fixed square and forwards taps and long-press menus
         * for its position.
         */
        public static final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener 
        {
        	
            ImageView thumbnail 						= null;
            private ItemClickListener clickListener;

            public ThumbnailHolder(View itemView, int size, ItemClickListener clickListener)
            {
                super(itemView);
                
                this.clickListener = clickListener;
                
                itemView.setOnClickListener(this);
                
                // With both actions disabled no context menu is registered, so a long press opens
                // nothing.
                if(wallpaperEnabled || shareEnabled)
                	itemView.setOnCreateContextMenuListener(this);
                    
                this.thumbnail = (ImageView)itemView.findViewById(R.id.thumbnail);
                
                if(thumbnail != null)
                	this.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            }
            
            @Override
            public final void onClick(View view)
            {
                if (this.clickListener != null)
                {
                	// Reads the holder's current position at click time rather than the one it was
                	// bound with.
                	int clickedIndex = getAdapterPosition();
                	this.clickListener.onItemClick(clickedIndex);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) 
            {
            	// The adapter position becomes each item's id, which onContextItemSelected reads
            	// back as the photo index.
            	int index = getAdapterPosition();
            	
        		menu.setHeaderTitle(R.string.photo_context_menu_title);
        		
        		if(wallpaperEnabled)
        			menu.add(1, index, 0, R.string.photo_context_menu_wallpaper);
        		
        		if(shareEnabled)
        			menu.add(3, index, 0, R.string.photo_context_menu_share);
            }
        }
    }
           
    /**
     * Fires on every wallpaper change in the system but toasts only while wallpaperPending is set,
     * then clears it so one change yields one toast.
     */
    final class WallpaperReceiver extends BroadcastReceiver 
    {
        @Override
        public final void onReceive(Context context, Intent intent) 
        {
        	if(wallpaperPending)
        	{
        		Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
        		wallpaperPending = false;
        	}
        }
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) 
    {
        // request code 2: storage permission for setting the wallpaper
        if (requestCode != 2)
        {    
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

    	// A denied or empty result leaves the wallpaper unchanged without any message; a grant
    	// resumes with the photo saved in pendingPosition.
    	if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
    		setWallpaper(pendingPosition);
    	}
    }
    
}
