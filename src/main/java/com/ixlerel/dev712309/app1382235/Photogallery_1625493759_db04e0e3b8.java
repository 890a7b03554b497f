/*
 * Shows the app's bundled photo assets as a thumbnail grid, opens a detail screen when a thumbnail
 * is tapped, and offers a long-press menu to set a photo as wallpaper or to share it. onCreate
 * sizes square thumbnails from the display, builds the RecyclerView and attaches
 * PhotoIndexAdapter, whose ThumbnailViewHolder sends taps to onItemClick and fills the context
 * menu. onContextItemSelected reads back the menu group and item id, checks the storage
 * permission, and hands off to applyWallpaper, either directly or through
 * onRequestPermissionsResult. The wallpaperSetPending flag is shared with WallpaperChangeReceiver,
 * which is registered in onCreate and unregistered in onDestroy.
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
import android.provider.MediaStore.Images.Media;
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

public class Photogallery_1625493759_db04e0e3b8
        extends AndromoActivity
		implements ItemClickListener
{
	/**
	 * Read once when the class loads; these static flags are also read by the nested view holder
	 * to decide which context-menu entries exist.
	 */
	private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
	private static boolean shareEnabled = true;
	private static AndromoActivity.ActivityHelper andromoHelper = new AndromoActivity.ActivityHelper();

	PhotoIndexAdapter indexAdapter;
	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;

    int previousPosition = -1;
	private int lastSpanCount = -1;

	/**
	 * Set just before a direct WallpaperManager write and cleared on IOException or by
	 * WallpaperChangeReceiver after its success toast, so the toast follows only changes made here
	 * through the direct path.
	 */
	private boolean wallpaperSetPending = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
	/**
	 * The request code and the long-pressed position are kept across the asynchronous permission
	 * request so that onRequestPermissionsResult can apply the wallpaper to the same photo.
	 */
	int pendingRequestCode;
	private int pendingItemId;

	/**
	 * Both sizes are computed in onCreate from the display width.
	 */
	private int thumbnailSize = 0;
    private int columnCount = 0;
    /**
     * 1 selects a grid with spacing decoration; 0, 2 and any other value select a vertical list.
     */
    private int layoutType = 1;

	private Uri copyWallpaperToPictures(final int position, final boolean bRename)
	{
		Uri outputUri = null;
		final String photoAssetPath = getPhotoPath(position);
		if (photoAssetPath != "")
		{
			final Uri inputUri = Uri.parse(photoAssetPath);
			if (inputUri != null)
			{
				final String origAssetName = inputUri.getLastPathSegment();
				String outputFileBase = origAssetName;
				// Keeps everything from the last dot, so "sunset.png" gives ".png".
				String outputFileExt = origAssetName.substring(origAssetName.lastIndexOf("."));
				
				// With bRename the base becomes "wallpaper", so "sunset.png" is saved as
				// "wallpaper.png", or "wallpaper1.png" once that exists; otherwise the asset's own
				// name is kept.
				if (bRename)
				{
					if (origAssetName != null && !"".equals(origAssetName))
					{
						outputFileBase = "wallpaper";
						outputFileExt = origAssetName.substring(origAssetName.lastIndexOf("."));
					}
					else
					{
						outputFileBase = "wallpaper";
						outputFileExt = ".jpg";
					}
				}
				else if (origAssetName == null || "".equals(origAssetName))
				{
					outputFileBase = "image";
					outputFileExt = ".jpg";
				}
				File destDir = null;
				// FROYO is API 8; older releases get the Pictures path built by hand under the
				// external storage root.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
				{
					destDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
							, File.separator + "Example Studio");
				}
				else
				{
					destDir = new File(Environment.getExternalStorageDirectory()
							+ File.separator + "Pictures" + File.separator + "Example Studio");
				}
				// The mkdirs result is not checked; a directory that cannot be created shows up
				// later as the IOException from opening the output file.
				if (!destDir.exists())
				{
					destDir.mkdirs();
				}
				String targetPath = destDir.getAbsolutePath();
				String outputUriStr = null;
				if (targetPath != null)
				{
					// Picks a name not yet used in the folder so that earlier copies are not
					// overwritten.
					outputUriStr = uniqueFileUri(targetPath, outputFileBase, outputFileExt);
				}
				if (outputUriStr != null)
				{
					outputUri = Uri.parse(outputUriStr);
				}
				File outputFile = null;
				if (outputUri != null)
				{
					outputFile = new File(outputUri.getPath());	
				}
				if (outputFile != null)
				{
					try
					{
						final AssetManager assets = getResources().getAssets();
						// AssetManager.openFd works only for assets stored uncompressed in the
						// APK; for others it throws, and that is caught below.
						final AssetFileDescriptor descriptor = assets.openFd(photoAssetPath);
						copyAsset(descriptor, outputFile);
						// The scan broadcast lets MediaStore and gallery apps see the new file.
						final Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, outputUri);
						sendBroadcast(mediaScanIntent);
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
				}
			}
		}
		return outputUri;
	}
	
	/**
	 * Looks for the MediaStore image row whose DATA column equals the file's absolute path and
	 * returns its content Uri built from the row id. With no row and an existing file it inserts a
	 * row holding just the path and returns the inserted Uri; a missing file gives null.
	 */
	private static Uri findOrInsertMediaUri(final Context context, final File file)
	{
		final String mediaPath = file.getAbsolutePath();
		Uri mediaUri = null;
		final Cursor cursor = context.getContentResolver().query(
		           Media.EXTERNAL_CONTENT_URI, new String[] { Media._ID },
		           Media.DATA + "=? ",
		           new String[] { mediaPath }, null);
		// moveToFirst is false for an empty result, so "no match" also falls through to the insert
		// branch.
		if (cursor != null && cursor.moveToFirst()) 
		{
			final int idColumn = cursor.getColumnIndex(Media._ID);
			final int mediaId = cursor.getInt(idColumn);
			mediaUri = Uri.withAppendedPath(Media.EXTERNAL_CONTENT_URI, String.valueOf(mediaId));
		}
        else
        {
        	if (file.exists()) 
    		{
    			final ContentValues values = new ContentValues();
    			values.put(Media.DATA, mediaPath);
    			mediaUri = context.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
    		}
        }
		return mediaUri;
	}
	
	private static String uniqueFileUri(final String targetPath, final String fileBase, final String fileExt) 
	{
        final String fileWithExt = fileBase + fileExt;
	    File test = new File(targetPath, fileWithExt);
	    if (test.exists()) 
	    {
	        int rev = 0;
	        String fileName = fileWithExt;
	        while (test.exists()) 
	        {
	            rev++;
	            fileName = fileBase + rev + fileExt;
	            test = new File(targetPath, fileName);
	        }
	        return "file://" + targetPath + File.separator + fileName;
	    }
	    else
	    {
	    	return "file://" + targetPath + File.separator + fileWithExt;
	    }
	}

	/**
	 * Streams the asset into outputFile in 8 KB chunks until read returns -1. Errors are logged
	 * and rethrown so that the caller's catch sees them.
	 */
	private static void copyAsset(final AssetFileDescriptor descriptor, final File outputFile) throws IOException 
	{
	    InputStream is = null;
	    OutputStream os = null;
	    try 
	    {
	        is = new BufferedInputStream(descriptor.createInputStream());
	        os = new BufferedOutputStream(new FileOutputStream(outputFile));
	        final byte[] buf = new byte[8192];
	        int len;
	        while((len = is.read(buf)) != -1) 
	        {
	            os.write(buf, 0, len);
	        }
	    }
	    catch(final IOException e) 
	    {
	        e.printStackTrace();
	        throw e;
	    }
	    finally 
	    {
	    	try 
	    	{
				if (is != null) is.close();
				// Closing the buffered output stream flushes its last bytes, so the file is
				// complete only once this finally block has run.
				if (os != null) os.close();
			}
	    	catch (IOException e)
	    	{
	            e.printStackTrace();
	            throw e;
			}
	    }
	}
	
	/**
	 * Return the asset path of the photo at the specified index of
	 * the string resource array
	 * 
	 * @param photoId
	 *            - index of the photo
	 * @return an asset path for the photo
	 */
	private String getPhotoPath(final int photoId)
	{
		String result = "";
		final Resources r = getResources();
		// The index is an adapter position over the photo_index_files array, so this array and
		// photo_files must list the photos in the same order; an index past its end throws
		// ArrayIndexOutOfBoundsException.
		final String[] photos = r.getStringArray(R.array.Photogallery_1625493759_db04e0e3b8_photo_files);
		if (photos[photoId] != result)
		{
			// Example: entry "a.jpg" gives "Photogallery_1625493759_db04e0e3b8/gallery_27/a.jpg",
			// the same prefix the adapter uses for thumbnails.
			result = "Photogallery_1625493759_db04e0e3b8/gallery_" + 27 + "/" + photos[photoId];
		}
		return result;
	}

	/**
	 * Try to apply a selected photo as wallpaper.
	 * 
	 * @param photoId
	 *            - index of the photo
	 */
	private void applyWallpaper(final int photoId)
	{
		if (wallpaperEnabled)
		{
			// GINGERBREAD is API 9; from there on, or when the helper asks for it, the photo goes
			// through the system "set as" chooser, and otherwise the asset is streamed straight
			// into WallpaperManager.
			if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) || WallpaperHelper.prefersChooser())
			{
				launchSetWallpaper(photoId);
			}
			else
			{
				final String photoAssetPath = getPhotoPath(photoId);
				if (photoAssetPath != "")
				{
					try
					{
						// Set before setStream so that the wallpaper-changed broadcast that
						// follows a successful write finds the flag and shows the success toast.
						wallpaperSetPending = true;
						final InputStream inputStream = getResources().getAssets().open(photoAssetPath);
						WallpaperManager.getInstance(this).setStream(inputStream);
						getActivityTitleForAnalytics();
					}
					catch (IOException e)
					{
						wallpaperSetPending = false;
						Toast.makeText(Photogallery_1625493759_db04e0e3b8.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}
	
    /**
     * Try to apply a selected photo as wallpaper.
     * 
     * @param photoId index of the photo
     */
    private void launchSetWallpaper(final int photoId)
    {
        if (wallpaperEnabled)
        {
            final String photoAssetPath = getPhotoPath(photoId);
            if (photoAssetPath != "")
            {
                // The rename flag is wallpaperEnabled, which is true inside this branch, so the
                // copy here is always named wallpaper, wallpaper1 and so on.
                final Uri copied = copyWallpaperToPictures(photoId, wallpaperEnabled);
                // A MediaStore content Uri is resolved for the copy because receivers of the
                // intent below are granted read and write access to that Uri.
                final Uri wallpaperUri = findOrInsertMediaUri(Photogallery_1625493759_db04e0e3b8.this, new File(copied.getPath()));
                if (wallpaperUri != null)
                {
                    // ACTION_ATTACH_DATA with an image type lists every app that accepts "set as"
                    // for an image, such as the system wallpaper picker.
                    Intent setWallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                    setWallpaperIntent.setDataAndType(wallpaperUri, "image/*");
                    setWallpaperIntent.putExtra("mimeType", "image/*");
                    setWallpaperIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    setWallpaperIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooserIntent = Intent.createChooser(
                            setWallpaperIntent, getString(R.string.set_as_chooser_title));
                    // NEW_TASK starts the chooser in its own task.
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try
                    {
                        startActivity(chooserIntent);
                    }
                    catch (ActivityNotFoundException e)
                    {
                        // When no activity can handle the chooser, the helper's fallback is shown
                        // if it has one; otherwise the asset is written directly, as in
                        // applyWallpaper's pre-GINGERBREAD branch.
                        if (WallpaperHelper.hasFallback())
                        {
                            WallpaperHelper.showFallback(Photogallery_1625493759_db04e0e3b8.this);
                        }
                        else
                        {
                            // No chooser available: set the wallpaper directly
                            try
                            {
                                if (photoAssetPath != "")
                                {
                                    try
                                    {
                                        wallpaperSetPending = true;
                                        final InputStream inputStream = getResources().getAssets().open(photoAssetPath);
                                        WallpaperManager.getInstance(this).setStream(inputStream);
                                        getActivityTitleForAnalytics();
                                    }
                                    catch (IOException ex)
                                    {
                                        wallpaperSetPending = false;
                                        Toast.makeText(Photogallery_1625493759_db04e0e3b8.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                            catch (NullPointerException npe)
                            {
                            }
                        }
                    }
                }
            }
        }
    }
	
	/**
	 * Loads the detail activity class by name and starts it with the tapped position under
	 * "index_position"; CLEAR_TOP reuses an instance already on the stack. If the class is not
	 * found, the tap does nothing.
	 */
	@Override
	public final void onItemClick(final int position)
	{
		try
		{
			Class<?> cls = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625493759_db04e0e3b8_Content");
			Intent intent = new Intent(Photogallery_1625493759_db04e0e3b8.this, cls);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("index_position", position);
			ActivityLauncher.launch(
					Photogallery_1625493759_db04e0e3b8.this, intent);
		}
		catch (ClassNotFoundException e)
		{
		}
	}

	@Override
	protected String getActivityTitleForAnalytics()
	{
		return getString(R.string.Photogallery_1625493759_db04e0e3b8_activity_title);
	}
	
	@Override
	protected String getActivityTypeForAnalytics()
	{
		return "Photo Index";
	}
	
	@Override
	protected boolean getHandleCustomWindowColor()
	{
		return false;
	}
	
	@Override
	public String[] getParentClassNamesArray()
	{
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	
	@Override
	protected boolean isDetailActivity()
	{
		return false;
	}
	
	@Override
	protected boolean isParentReachable()
	{
		return andromoHelper.isParentReachable(this, "material");
	}
	
	@Override
	protected boolean isToolbarEnabled()
	{
		return true;
	}
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}
	
	/**
	 * Menu items come from ThumbnailViewHolder: the group id picks the action (1 wallpaper, 3
	 * share) and the item id is the adapter position.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		final int itemId = item.getItemId();
		// -1 is RecyclerView.NO_POSITION, which getAdapterPosition returns for a holder that is no
		// longer bound, so no photo can be chosen.
		if (itemId == -1)
		{
			return super.onContextItemSelected(item);
		}
		Intent shareIntent = null;
		switch (item.getGroupId())
		{
			case 1:
				if (wallpaperEnabled)
				{
					// 2 is the request code that onRequestPermissionsResult checks; the wallpaper
					// path needs write access because it copies the photo into Pictures.
					pendingRequestCode = 2;
					pendingItemId = itemId;
					if (ContextCompat.checkSelfPermission(Photogallery_1625493759_db04e0e3b8.this,
							Manifest.permission.WRITE_EXTERNAL_STORAGE)
							!= PackageManager.PERMISSION_GRANTED)
					{
						// The rationale dialog requests the permission only on OK; Cancel leaves
						// the wallpaper unset.
						if (ActivityCompat.shouldShowRequestPermissionRationale(
								Photogallery_1625493759_db04e0e3b8.this,
								Manifest.permission.WRITE_EXTERNAL_STORAGE))
						{
							String requestText = getString(R.string.file_save_permission_request);
							DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									if (which == DialogInterface.BUTTON_POSITIVE)
									{
										ActivityCompat.requestPermissions(Photogallery_1625493759_db04e0e3b8.this,
												new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
												pendingRequestCode);
									}
								}
							};
							new android.support.v7.app.AlertDialog.Builder(this)
									.setMessage(requestText)
									.setPositiveButton(android.R.string.ok, listener)
									.setNegativeButton(android.R.string.cancel, listener)
									.create()
									.show();
						}
						else
						{
							ActivityCompat.requestPermissions(Photogallery_1625493759_db04e0e3b8.this,
									new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
									2);
						}
					}
					else
					{
						applyWallpaper(pendingItemId);
					}
				}
				break;
            // No menu item is ever added with group 2, but such an item would still be reported as
            // handled.
            case 2:
				break;
			case 3:
				if (shareEnabled)
				{
					if (shareEnabled)
					{
						// Unlike the wallpaper branch, sharing copies nothing and asks for no
						// permission; the content Uri is the provider authority followed by the
						// asset path.
						String url = getPhotoPath(itemId);
						if (url == "")
						{
							shareIntent = null;
						}
						else
						{
							shareIntent = new Intent(Intent.ACTION_SEND);
							shareIntent.setType("image/jpeg");
							shareIntent.putExtra(Intent.EXTRA_STREAM,
									Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/" + url));
	            			shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
	            		}
					}
					else
					{
						shareIntent = null;
					}
					if (shareIntent != null) startActivity(shareIntent);
				}
				break;
			default:
				return super.onContextItemSelected(item);
		}
		return true;
	}

	/** Called when the activity is first created. */

	@Override
	public void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);

		// Registered for the whole life of the activity and unregistered in onDestroy.
		final IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, intentFilter);

		setToolbarTitle(R.string.Photogallery_1625493759_db04e0e3b8_activity_title);

		recyclerView = (RecyclerView) findViewById(R.id.recycler);
		if (recyclerView != null) 
		{
		    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // Example: on a 1080×1920 screen, min(360, 640) = 360 gives 3 columns of 360 px. On
            // 1920×1080, min(640, 360) = 360 gives 1920/360 = 5, which the check below rounds up
            // to 6, so thumbnails become 1920/6 = 320 px.
            int sizeToUse = Math.min(display.getWidth()/3, display.getHeight()/3);
            thumbnailSize = sizeToUse;
            columnCount = display.getWidth()/thumbnailSize;
            // Adds one column when the width does not divide evenly, which is a ceiling division.
            if (((double)columnCount) < ((double)display.getWidth())/((double)thumbnailSize))
            {
                ++columnCount;
            }
            // Shrinks each thumbnail so that the columns fill the width exactly.
            thumbnailSize = display.getWidth()/columnCount;
			recyclerView.setHasFixedSize(true);
			switch (layoutType)
			{
				case 0:
					layoutManager = new LinearLayoutManager(this);
					break;
				case 1:
					layoutManager = new GridLayoutManager(this, columnCount);
					break;
				case 2:
					layoutManager = new LinearLayoutManager(this);
					break;
				default:
					layoutManager = new LinearLayoutManager(this);
					break;
			}
			recyclerView.setLayoutManager(layoutManager);

			indexAdapter = new PhotoIndexAdapter(this, thumbnailSize, this);

			if (layoutType == 1)
			{
				// The 4.0f spacing decoration is added only for the grid layout.
				recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0f));
			}
			recyclerView.setAdapter(indexAdapter);
		}

		findViewById(R.id.contentAdLayout);
		// Ads are loaded here and loaded again when the base class calls onDelayedAdLoad.
		AdManager.loadAds();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onDelayedAdLoad()
	{
		super.onDelayedAdLoad();

		findViewById(R.id.contentAdLayout);
		AdManager.loadAds();
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		unregisterReceiver(wallpaperReceiver);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// An empty grantResults means the request was interrupted; a denial applies nothing.
		if (requestCode == 2)
		{
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED)
			{
				applyWallpaper(pendingItemId);
			}
		}
		else
		{
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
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
	protected void setContentView()
	{
		    // The layout must contain R.id.recycler, which onCreate looks up.
		    setContentView(R.layout.photo_index_main);
	}

	/**
	 * Binds the thumbnail file names from photo_index_files to square image views through the
	 * shared ImageCache.
	 */
	public static final class PhotoIndexAdapter
            extends RecyclerView.Adapter
    {
        private ItemClickListener clickListener;

		private ImageCache imageLoader = null;
        int photoFilesArrayId = R.array.Photogallery_1625493759_db04e0e3b8_photo_index_files;
        String[] photoFiles;

        private final LayoutInflater inflater;
        private int thumbnailSize;
        Resources resources;

        /**
		 * Creates an adapter for the photo thumbnails shown in a RecyclerView
		 */
        public PhotoIndexAdapter (Context context, int thumbnailSize, ItemClickListener clickListener)
        {
            this.inflater = LayoutInflater.from(context);
			imageLoader = com.ixlerel.dev712309.app1382235.ImageCache.getInstance(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(photoFilesArrayId);
            this.thumbnailSize = thumbnailSize;
            this.clickListener = clickListener;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);
            return new ThumbnailViewHolder(v, thumbnailSize, clickListener);
        }

        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
        {
            final ThumbnailViewHolder thumbHolder = (ThumbnailViewHolder) holder;
            if (thumbHolder != null && thumbHolder.thumbnail != null)
            {
				// Uses the same folder prefix as getPhotoPath, but with the name taken from the
				// index array.
				final String path = "Photogallery_1625493759_db04e0e3b8" + "/gallery_" + 27 + "/" + photoFiles[position];
				
				ImageView view = thumbHolder.thumbnail;
				
				ImageLoadRequest request 
						= new ImageLoadRequest(view,path);
				
				// The tag holds the requested path and is cleared only when the cache returns a
				// drawable at once; a null result leaves the tag set and the view unchanged here.
				view.setTag(path);
				BitmapDrawable drawable;
				drawable = imageLoader.loadDrawable(path, request);
				if (drawable != null)
				{
					view.setImageDrawable(drawable);
					view.setTag(null);
				}
            }
        }

        @Override
        public final int getItemCount()
        {
			return photoFiles.length;
        }

        /**
         * Sizes each thumbnail square, sends taps to the listener, and adds the long-press menu
         * only when wallpaper or sharing is enabled.
         */
        public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener, View.OnCreateContextMenuListener
        {
            private ItemClickListener listener;
            ImageView thumbnail = null;
            public ThumbnailViewHolder(View itemView, int thumbnailSize, ItemClickListener listener)
            {
                super(itemView);
                this.listener = listener;
                itemView.setOnClickListener(this);
                if (wallpaperEnabled || shareEnabled)
                {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null)
                {
                	thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public final void onClick(View v)
            {
                if (listener != null)
                {
                    // Can be -1 while the holder is being removed; it is passed on unchanged.
                    final int position = getAdapterPosition();
                    listener.onItemClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
            {
                final int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled)
                {
                    // The group id encodes the action and the item id carries the adapter
                    // position; onContextItemSelected reads both back.
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled)
                {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }

	/**
	 * Inner class, so it reads the activity's flag; the success toast appears only for a wallpaper
	 * set from here, and clearing the flag limits it to one toast per change.
	 */
	final class WallpaperChangeReceiver extends BroadcastReceiver
	{
		@Override
		public final void onReceive(Context context, Intent intent)
		{
			if (wallpaperSetPending)
			{
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperSetPending = false;
			}
		}
	}
}
