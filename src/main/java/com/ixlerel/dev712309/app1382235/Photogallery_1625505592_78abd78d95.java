/*
 * Shows the photos bundled as assets in a thumbnail grid, opens a detail screen on tap, and offers
 * a long-press menu to set a photo as wallpaper or share it. onCreate sizes the thumbnails and
 * wires PhotoAdapter, whose view holders send taps to onItemClick and build menus that carry the
 * photo position as the item id. A wallpaper choice first checks the storage permission under
 * request code 2, then continues in setWallpaper, either at once or from
 * onRequestPermissionsResult. setWallpaper either streams the asset straight to WallpaperManager,
 * or exports a copy to the public pictures folder, resolves its MediaStore Uri and launches a "set
 * as" chooser. The settingWallpaper flag is shared with WallpaperChangeReceiver, which is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.ixlerel.dev712309.app1382235;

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

public class Photogallery_1625505592_78abd78d95 extends AndromoActivity
  implements ItemClickListener
{
  /**
   * Static so that the static nested PhotoViewHolder can read it when deciding which context menu
   * entries to add.
   */
  private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
  private static boolean shareEnabled = true;
  private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();
  PhotoAdapter adapter;
  protected RecyclerView.LayoutManager layoutManager;
  protected RecyclerView recyclerView;
  /**
   * Read by PermissionRationaleListener when its OK button asks for the permission again.
   */
  int pendingRequestCode;
  int currentIndex = -1;
  private int savedPosition = -1;
  /**
   * Remembers which photo the wallpaper action targets while the permission request is in flight.
   */
  private int selectedPosition;
  /**
   * Set just before a direct setStream call and read by WallpaperChangeReceiver, so only this
   * activity's own wallpaper change shows the success toast.
   */
  private boolean settingWallpaper = false;
  private final BroadcastReceiver wallpaperChangedReceiver = new WallpaperChangeReceiver();
  private int thumbnailSize = 0;
  private int columnCount = 0;
  /**
   * 1 selects the grid layout in onCreate; any other value gives a single-column list.
   */
  private int layoutType = 1;

  private Uri exportPhotoToGallery(int position, boolean forWallpaper)
  {
    String assetPath = getPhotoAssetPath(position);
    File targetFile = null;
    if (assetPath != "")
    {
      Uri assetUri = Uri.parse(assetPath);
      if (assetUri != null)
      {
        String fileName = assetUri.getLastPathSegment();
        String extension = fileName.substring(fileName.lastIndexOf("."));
        if (forWallpaper)
        {
          if ((fileName != null) && (!"".equals(fileName)))
          {
            extension = fileName.substring(fileName.lastIndexOf("."));
            fileName = "wallpaper";
          }
          else
          {
            fileName = "wallpaper";
            extension = ".jpg";
          }
        }
        else if ((fileName == null) || ("".equals(fileName)))
        {
          fileName = "image";
          extension = ".jpg";
        }
        File picturesDir;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
          picturesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Sample Studio");
        else
          picturesDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Sample Studio");
        // mkdirs creates any missing parent directories; its result is not checked.
        if (!picturesDir.exists())
          picturesDir.mkdirs();
        String fileUrl = picturesDir.getAbsolutePath();
        if (fileUrl != null)
          fileUrl = uniqueFileUrl(fileUrl, fileName, extension);
        Uri fileUri;
        if (fileUrl != null)
        {
          fileUri = Uri.parse(fileUrl);
          if (fileUri != null)
            targetFile = new File(fileUri.getPath());
        }
        else
        {
          fileUri = null;
        }
        if (targetFile != null)
        {
          try
          {
            copyAssetToFile(getResources().getAssets().openFd(assetPath), targetFile);
            // The media scanner broadcast makes the new file show up in MediaStore and gallery
            // apps.
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fileUri));
          }
          catch (IOException localIOException)
          {
            // A failed copy is only printed; the Uri is still returned.
            localIOException.printStackTrace();
          }
        }
        return fileUri;
      }
    }
    return null;
  }

  /**
   * Looks up the MediaStore image row whose _data column equals the file's absolute path and
   * returns its content Uri. For example an existing row with id 42 gives EXTERNAL_CONTENT_URI
   * with "/42" appended. With no row, a new row holding only the path is inserted if the file
   * exists; otherwise null.
   */
  private static Uri findOrInsertMediaUri(Context context, File file)
  {
    String absolutePath = file.getAbsolutePath();
    Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { "_id" }, "_data=? ", new String[] { absolutePath }, null);
    if ((cursor != null) && (cursor.moveToFirst()))
    {
      int id = cursor.getInt(cursor.getColumnIndex("_id"));
      return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
    }
    if (file.exists())
    {
      ContentValues values = new ContentValues();
      values.put("_data", absolutePath);
      return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
    return null;
  }

  // Appends a counter to the name until no file of that name exists in the directory.
  private static String uniqueFileUrl(String directory, String baseName, String extension)
  {
    String fileName = baseName + extension;
    File file = new File(directory, fileName);
    int counter = 0;
    // The loop tries counters in order, so if "wallpaper.jpg" and "wallpaper1.jpg" both exist the
    // result ends in "wallpaper2.jpg".
    for (; file.exists(); file = new File(directory, fileName))
    {
      counter++;
      fileName = baseName + counter + extension;
    }
    return "file://" + directory + File.separator + fileName;
  }

  /**
   * Streams the asset into the file through an 8 KB buffer until read returns -1. Read or write
   * errors are printed and rethrown to the caller.
   */
  private static void copyAssetToFile(AssetFileDescriptor descriptor, File file)
    throws IOException
  {
    InputStream input = null;
    OutputStream output = null;
    try
    {
      byte[] buffer = new byte[8192];
      input = new BufferedInputStream(descriptor.createInputStream());
      output = new BufferedOutputStream(new FileOutputStream(file));
      while (true)
      {
        int read = input.read(buffer);
        if (read == -1)
          break;
        output.write(buffer, 0, read);
      }
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
      throw localIOException;
    }
    finally
    {
      try
      {
        if (input != null)
          input.close();
        // Closing the buffered output flushes its last partial buffer, so the file is complete
        // only after this step.
        if (output != null)
          output.close();
      }
      catch (IOException closeException)
      {
        closeException.printStackTrace();
        throw closeException;
      }
    }
  }

  /**
   * Maps a grid position to an asset path via the photo_files array; an empty entry gives "". The
   * index must lie inside that array, which is read by the same position as the adapter's
   * photo_index_files array, so the two must stay parallel.
   */
  private String getPhotoAssetPath(int position)
  {
    String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1625505592_78abd78d95_photo_files);
    if (!"".equals(photoFiles[position]))
      return "Photogallery_1625505592_78abd78d95/gallery_64/" + photoFiles[position];
    return "";
  }

  /**
   * The direct setStream path is used only below Gingerbread when WallpaperHelper does not prefer
   * a chooser; every other case goes through setAsWallpaperIntent.
   */
  private void setWallpaper(int position)
  {
    if (wallpaperEnabled)
    {
      if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) && (!WallpaperHelper.prefersChooser()))
      {
        String assetPath = getPhotoAssetPath(position);
        if (assetPath != "")
        {
          try
          {
            this.settingWallpaper = true;
            InputStream stream = getResources().getAssets().open(assetPath);
            WallpaperManager.getInstance(this).setStream(stream);
            getActivityTitleForAnalytics();
            return;
          }
          catch (IOException localIOException)
          {
            this.settingWallpaper = false;
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            return;
          }
        }
        return;
      }
      setAsWallpaperIntent(position);
    }
  }

  /**
   * Exports the photo, gets its MediaStore Uri and offers it through an ATTACH_DATA chooser, so
   * the user picks the app that sets the wallpaper. This path does not set settingWallpaper, so
   * the receiver shows no toast for it.
   */
  private void setAsWallpaperIntent(int position)
  {
    if (wallpaperEnabled)
    {
      String assetPath = getPhotoAssetPath(position);
      if (assetPath != "")
      {
        Uri fileUri = exportPhotoToGallery(position, wallpaperEnabled);
        Uri mediaUri = findOrInsertMediaUri(this, new File(fileUri.getPath()));
        if (mediaUri != null)
        {
          Intent attachIntent = new Intent("android.intent.action.ATTACH_DATA");
          attachIntent.setDataAndType(mediaUri, "image/*");
          attachIntent.putExtra("mimeType", "image/*");
          // Lets the chosen app read and write the content Uri without holding storage permission
          // itself.
          attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
          Intent chooserIntent = Intent.createChooser(attachIntent, getString(R.string.set_as_chooser_title));
          chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          getActivityTitleForAnalytics();
          try
          {
            startActivity(chooserIntent);
            return;
          }
          catch (ActivityNotFoundException localActivityNotFoundException)
          {
            // When no app can take the image, a WallpaperHelper fallback takes precedence over the
            // direct setStream below.
            if (WallpaperHelper.hasFallback())
            {
              WallpaperHelper.showFallback(this);
              return;
            }
            // No activity can take the image, so set the wallpaper directly.
            try
            {
              if (assetPath != "")
              {
                try
                {
                  this.settingWallpaper = true;
                  InputStream stream = getResources().getAssets().open(assetPath);
                  WallpaperManager.getInstance(this).setStream(stream);
                  getActivityTitleForAnalytics();
                  return;
                }
                catch (IOException localIOException)
                {
                  this.settingWallpaper = false;
                  Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                  return;
                }
              }
              return;
            }
            catch (NullPointerException localNullPointerException)
            {
              return;
            }
          }
        }
      }
    }
  }

  @Override
  public final void onItemClick(int position)
  {
    // The detail activity is loaded by name; if the class is missing the tap is ignored.
    try
    {
      Class contentClass = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625505592_78abd78d95_Content");
      Intent intent = new Intent(this, contentClass);
      // An existing content activity is reused instead of being stacked again.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      // The detail screen receives the tapped position under "index_position".
      intent.putExtra("index_position", position);
      ActivityLauncher.launch(this, intent);
    }
    catch (ClassNotFoundException localClassNotFoundException)
    {
    }
  }

  @Override
  protected String getActivityTitleForAnalytics()
  {
    return getString(R.string.Photogallery_1625505592_78abd78d95_activity_title);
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
    return activityHelper.isParentReachable(this, "material");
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

  @Override
  public boolean onContextItemSelected(MenuItem item)
  {
    int itemId = item.getItemId();
    // An item id of -1 means the holder had no adapter position when the menu was built, so the
    // event is passed to the superclass.
    if (itemId != -1)
    {
      switch (item.getGroupId())
      {
      // Group 1 is the wallpaper entry added by PhotoViewHolder and group 3 the share entry; group
      // 2 is accepted but does nothing.
      case 1:
        if (wallpaperEnabled)
        {
          this.pendingRequestCode = 2;
          this.selectedPosition = itemId;
          // Without the write permission the export in setAsWallpaperIntent can't create its copy,
          // so the permission is checked first. If a rationale is due, a dialog explains it and
          // its OK button repeats the request; either way the result arrives in
          // onRequestPermissionsResult.
          if (android.support.v4.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)
          {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE"))
            {
              String message = getString(R.string.file_save_permission_request);
              PermissionRationaleListener rationaleListener = new PermissionRationaleListener(this);
              new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, rationaleListener).setNegativeButton(android.R.string.cancel, rationaleListener).create().show();
              break;
            }
            ActivityCompat.requestPermissions(this, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, 2);
            break;
          }
          setWallpaper(this.selectedPosition);
        }
        break;
      case 2:
        break;
      case 3:
        if (shareEnabled)
        {
          Intent shareChooser;
          if (shareEnabled)
          {
            Intent sendIntent = new Intent("android.intent.action.SEND");
            sendIntent.setType("image/jpeg");
            String assetPath = getPhotoAssetPath(itemId);
            if (assetPath != "")
            {
              // The stream Uri is the provider's content authority followed by the asset path, so
              // receiving apps read the asset through FileAssetProvider instead of a file on
              // storage.
              sendIntent.putExtra("android.intent.extra.STREAM", Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/".concat(String.valueOf(assetPath))));
              shareChooser = Intent.createChooser(sendIntent, getString(R.string.share_using));
            }
            else
            {
              shareChooser = null;
            }
          }
          else
          {
            shareChooser = null;
          }
          if (shareChooser != null)
            startActivity(shareChooser);
        }
        break;
      default:
        return super.onContextItemSelected(item);
      }
      // Every group handled above, acted on or not, reports the item as consumed.
      return true;
    }
    return super.onContextItemSelected(item);
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    IntentFilter filter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
    // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as the
    // activity.
    registerReceiver(this.wallpaperChangedReceiver, filter);
    setToolbarTitle(R.string.Photogallery_1625505592_78abd78d95_activity_title);
    this.recyclerView = (RecyclerView)findViewById(R.id.recycler);
    if (this.recyclerView != null)
    {
      Display display = ((WindowManager)getSystemService("window")).getDefaultDisplay();
      // Fit as many columns as needed for thumbnails of about a third of the smaller screen side.
      this.thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
      // For a 1000x1920 screen: thumbnailSize = min(333, 640) = 333, columnCount = 1000/333 = 3,
      // then 3 < 3.003 adds a column for 4, and thumbnailSize becomes 1000/4 = 250. A 1080 width
      // gives exactly 3 columns of 360.
      this.columnCount = display.getWidth() / this.thumbnailSize;
      // Integer division rounds down, so a fractional column count is rounded up here; the
      // thumbnails then shrink to fill the width exactly.
      if (this.columnCount < (double)display.getWidth() / (double)this.thumbnailSize)
        this.columnCount++;
      this.thumbnailSize = display.getWidth() / this.columnCount;
      this.recyclerView.setHasFixedSize(true);
      LinearLayoutManager manager;
      switch (this.layoutType)
      {
      case 0:
        manager = new LinearLayoutManager(this);
        break;
      case 1:
        // GridLayoutManager extends LinearLayoutManager, so both choices fit the same variable.
        manager = new GridLayoutManager(this, this.columnCount);
        break;
      default:
        manager = new LinearLayoutManager(this);
        break;
      }
      this.layoutManager = manager;
      this.recyclerView.setLayoutManager(this.layoutManager);
      this.adapter = new PhotoAdapter(this, this.thumbnailSize, this);
      if (this.layoutType == 1)
        this.recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
      this.recyclerView.setAdapter(this.adapter);
    }
    findViewById(R.id.contentAdLayout);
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
    // Pairs with the registration in onCreate.
    unregisterReceiver(this.wallpaperChangedReceiver);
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
    // Codes other than 2 are not this activity's wallpaper permission request and go to the
    // superclass.
    if (requestCode != 2)
    {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      return;
    }
    // Empty results mean the request was cancelled. If permission is denied, nothing happens.
    if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
      setWallpaper(this.selectedPosition);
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
    setContentView(R.layout.photo_index_main);
  }

  /**
   * Binds one square thumbnail per entry of the photo_index_files array and hands taps and menus
   * to PhotoViewHolder.
   */
  public static final class PhotoAdapter extends RecyclerView.Adapter
  {
    private final LayoutInflater inflater;
    private ImageCache imageCache = null;
    String[] photoFiles;
    Resources resources;
    private int thumbnailSize;
    private ItemClickListener clickListener;
    int photoIndexFilesId = R.array.Photogallery_1625505592_78abd78d95_photo_index_files;

    public PhotoAdapter(Context context, int thumbnailSize, ItemClickListener clickListener)
    {
      this.inflater = LayoutInflater.from(context);
      this.imageCache = ImageCache.getInstance(context);
      this.resources = context.getResources();
      // The item count comes from this array, so it decides how many cells the grid shows.
      this.photoFiles = this.resources.getStringArray(this.photoIndexFilesId);
      this.thumbnailSize = thumbnailSize;
      this.clickListener = clickListener;
    }

    @Override
    public final int getItemCount()
    {
      return this.photoFiles.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
      PhotoViewHolder photoViewHolder = (PhotoViewHolder)holder;
      if ((photoViewHolder != null) && (photoViewHolder.thumbnail != null))
      {
        // The thumbnail path uses the same asset folder as getPhotoAssetPath.
        String path = "Photogallery_1625505592_78abd78d95/gallery_64/" + this.photoFiles[position];
        ImageLoadRequest loadRequest = new ImageLoadRequest(photoViewHolder.thumbnail, path);
        // The tag marks the path this view is waiting for; it is cleared only when the cache
        // returns a drawable right away, otherwise it stays beside the ImageLoadRequest built for
        // the same view and path.
        photoViewHolder.thumbnail.setTag(path);
        BitmapDrawable drawable = this.imageCache.loadDrawable(path, loadRequest);
        if (drawable != null)
        {
          photoViewHolder.thumbnail.setImageDrawable(drawable);
          photoViewHolder.thumbnail.setTag(null);
        }
      }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
      // The entry is inflated without attaching it, because RecyclerView adds the view to the
      // parent itself.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
      return new PhotoViewHolder(view, this.thumbnailSize, this.clickListener);
    }

    public static final class PhotoViewHolder extends RecyclerView.ViewHolder
      implements View.OnClickListener, View.OnCreateContextMenuListener
    {
      ImageView thumbnail = null;
      private ItemClickListener clickListener;

      /**
       * Sizes the thumbnail to a size-by-size square, and installs the context menu only when at
       * least one menu action is enabled.
       */
      public PhotoViewHolder(View view, int size, ItemClickListener clickListener)
      {
        super(view);
        this.clickListener = clickListener;
        view.setOnClickListener(this);
        if ((Photogallery_1625505592_78abd78d95.wallpaperEnabled) || (Photogallery_1625505592_78abd78d95.shareEnabled))
          view.setOnCreateContextMenuListener(this);
        this.thumbnail = (ImageView)view.findViewById(R.id.thumbnail);
        if (this.thumbnail != null)
          this.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(size, size));
      }

      @Override
      public final void onClick(View view)
      {
        if (this.clickListener != null)
        {
          // The position is read at click time, so it follows the holder's current place in the
          // adapter rather than the one it had when bound.
          int position = getAdapterPosition();
          this.clickListener.onItemClick(position);
        }
      }

      @Override
      public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo)
      {
        // Group ids 1 and 3 match the cases handled in onContextItemSelected.
        int position = getAdapterPosition();
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        // The item id carries the photo position; the group id selects the action.
        if (Photogallery_1625505592_78abd78d95.wallpaperEnabled)
          menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
        if (Photogallery_1625505592_78abd78d95.shareEnabled)
          menu.add(3, position, 0, R.string.photo_context_menu_share);
      }
    }
  }

  /**
   * An inner class so it can read and reset the activity's settingWallpaper flag.
   */
  final class WallpaperChangeReceiver extends BroadcastReceiver
  {
    private WallpaperChangeReceiver()
    {
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
      // Wallpaper changes not started by this activity's direct setStream leave the flag false and
      // show nothing; the flag is reset so only one toast appears per request.
      if (Photogallery_1625505592_78abd78d95.this.settingWallpaper)
      {
        Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
        Photogallery_1625505592_78abd78d95.this.settingWallpaper = false;
      }
    }
  }
}
