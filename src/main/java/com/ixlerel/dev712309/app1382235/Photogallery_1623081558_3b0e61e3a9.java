/*
 * Shows bundled photo assets as a grid of thumbnails and lets the user open one, set it as
 * wallpaper or share it. onCreate sizes the thumbnails and hands them to the adapter, whose
 * holders send taps to onItemClick and build a context menu that onContextItemSelected handles by
 * group id (1 wallpaper, 3 share). Setting a wallpaper first checks for storage write permission
 * with request code 2, which onRequestPermissionsResult picks up again. It then either streams the
 * asset straight into WallpaperManager or copies it to the public Pictures folder and offers a
 * "set as" chooser. The wallpaperPending flag is shared with a receiver registered in onCreate and
 * unregistered in onDestroy.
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

public class Photogallery_1623081558_3b0e61e3a9  extends AndromoActivity
    implements ItemClickListener {

  /**
   * Evaluated once when the class loads; holders read it to decide whether the wallpaper menu
   * entry and the context menu listener exist at all.
   */
  private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
  private static boolean shareEnabled = true;

  /**
   * Shared by every instance and used only by isParentReachable.
   */
  private static AndromoActivity.ActivityHelper parentHelper = new AndromoActivity.ActivityHelper();

  // ... I. declarations -------------------------------------------------------

  ThumbnailAdapter adapter;
  protected RecyclerView recyclerView;
  protected RecyclerView.LayoutManager layoutManager;

  /**
   * Set to 2 before the rationale dialog so the dialog's listener requests with the same code
   * onRequestPermissionsResult checks for.
   */
  int permissionRequestCode;

  /**
   * The tapped adapter position, kept across the permission request so the wallpaper can be
   * applied once access is granted.
   */
  private int selectedPosition;

  int savedIndex = -1;
  private int savedOffset = -1;

  /**
   * True only while a direct WallpaperManager set is in progress; the receiver clears it after
   * showing the success toast.
   */
  private boolean wallpaperPending = false;

  private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();

  private int thumbnailSize = 0;
  private int columnCount = 0;
  private int layoutType = 1; //1 = grid, 0 = list

  private Uri exportPhotoToPictures(int position, boolean isWallpaper) {

    final String fileName = getPhotoAssetPath(position);
    if (fileName == "") {
      return null;
    }

    final Uri uri = Uri.parse(fileName);
    if (uri == null) {
      return null;
    }

    String pngUriFull = null;
    String photoSegment = uri.getLastPathSegment();
    // The extension keeps its leading dot, taken from the last dot in the segment, e.g. ".jpg".
    String pngUriExtension = photoSegment.substring(photoSegment.lastIndexOf("."));

    if (isWallpaper) {
      if (photoSegment == null || "".equals(photoSegment)) {
        photoSegment = "wallpaper";
        pngUriExtension = ".jpg";
      } else {
        pngUriExtension = photoSegment.substring(photoSegment.lastIndexOf("."));
        photoSegment = "wallpaper";
      }
    } else {
      if (photoSegment == null || "".equals(photoSegment)) {
        photoSegment = "image";
        pngUriExtension = ".jpg";
      }
    }

    File savedMediaDirectory = null;
    // Both branches point at the same Pictures subfolder; older builds lack
    // getExternalStoragePublicDirectory, so the path is put together by hand.
    if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ){
      savedMediaDirectory = new File(
          Environment.getExternalStoragePublicDirectory(
              Environment.DIRECTORY_PICTURES), File.separator + "Sample Studio");
    } else {
      String externalStoragePath =
          Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Sample Studio";
      savedMediaDirectory = new File(externalStoragePath);
    }

    // The folder, parents included, must exist before the unique-name check and the copy.
    if (!savedMediaDirectory.exists()) {
      savedMediaDirectory.mkdirs();
    }

    //check if file already exists
    String uriDirectory = savedMediaDirectory.getAbsolutePath();
    if (uriDirectory != null) {
      pngUriFull = uniqueFileUri(uriDirectory, photoSegment, pngUriExtension);
    }

    Uri saveUri;
    File saveFile = null;
    if (pngUriFull != null) {
      saveUri = Uri.parse(pngUriFull);
      if (saveUri != null) {
        saveFile = new File(saveUri.getPath());
      }
    } else {
      saveUri = null;
    }

    // Copy errors are only logged here; the caller still receives saveUri.
    if (saveFile != null) {
      try {
        AssetFileDescriptor afd = null;
        afd = getResources().getAssets().openFd(fileName);
        copyAssetToFile(afd, saveFile);
        // Indexing the new file makes it visible to gallery apps and gives findMediaStoreUri a row
        // to find.
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, saveUri);
        sendBroadcast(scanIntent);
      } catch (IOException e) {
        e.printStackTrace();
      }

    }

    return saveUri;
  }

  /**
   * Looks up the MediaStore image row whose DATA column equals the file's absolute path and
   * returns EXTERNAL_CONTENT_URI with that row id appended. If there is no row but the file
   * exists, it inserts a row holding only the path and returns the new uri; otherwise it returns
   * null.
   */
  private static Uri findMediaStoreUri(Context context, File imageFile) {
    final String path = imageFile.getAbsolutePath();
    final Uri imagesUri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    final ContentResolver resolver = context.getContentResolver();
    final String[] columns = { android.provider.MediaStore.Images.Media._ID };
    final String query = android.provider.MediaStore.Images.Media.DATA + "=? ";
    final String[] queryArgs = { path };
    final Cursor cursor = resolver.query(imagesUri, columns, query, queryArgs, null);
    if (cursor != null && cursor.moveToFirst()) {
      final int imageId = cursor.getInt(cursor.getColumnIndex(android.provider.MediaStore.Images.Media._ID));
      final String idQuery = String.valueOf(imageId);
      final Uri uri = Uri.withAppendedPath(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, idQuery);
      return uri;
    } else {
      if (imageFile.exists()) {
        final ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        final ContentResolver cr = context.getContentResolver();
        return cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
      }
    }
    return null;
  }

  private static String uniqueFileUri(
      String parentFolder, String fileName, String ext) {
    String desiredUri = fileName + ext;
    File desiredFile = new File(parentFolder, desiredUri);
    int numSuffix = 0;
    while (desiredFile.exists()) {
      numSuffix++;
      desiredUri = fileName + numSuffix + ext;
      desiredFile = new File(parentFolder, desiredUri);
    }
    return "file://" + parentFolder + File.separator + desiredUri;
  }

  /**
   * Streams the asset into file through an 8 KB buffer; any IOException is logged and rethrown to
   * the caller, and the input is closed before the output.
   */
  private static void copyAssetToFile(AssetFileDescriptor assetFileDescriptor, File file) throws IOException {
    InputStream stream = null;
    OutputStream output = null;

    try {
      byte[] buffer = new byte[8192];
      stream = new BufferedInputStream(assetFileDescriptor.createInputStream());
      output = new BufferedOutputStream(new FileOutputStream(file));

      // read returns -1 at end of stream; only bytesRead bytes are written because the last chunk
      // is usually shorter than the buffer.
      for (int bytesRead = stream.read(buffer); bytesRead != -1; bytesRead = stream.read(buffer)) {
        output.write(buffer, 0, bytesRead);
      }
    } catch (IOException e) {
      e.printStackTrace();
      throw e;
    } finally {
      if (stream != null) {
        try {
          stream.close();
        } catch (IOException e) {
          e.printStackTrace();
          throw e;
        }
      }
      if (output != null) {
        try {
          output.close();
        } catch (IOException e) {
          e.printStackTrace();
          throw e;
        }
      }
    }
  }

  /**
   * Maps a list position to its asset path inside the gallery folder, or to an empty string when
   * the array entry is empty, which callers test for before doing any work.
   */
  private String getPhotoAssetPath(int position) {
    String fileName = "";
    final String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1623081558_3b0e61e3a9_photo_files);
    // position must lie within the photo array, or the lookup throws.
    if (!"".equals(photoFiles[position])) {
      fileName = "Photogallery_1623081558_3b0e61e3a9/gallery_53/" + photoFiles[position];
    }
    return fileName;
  }

  private void applyWallpaper(int position) {

    if (!wallpaperEnabled) {
      return;
    }

    // Sets the wallpaper directly only before Gingerbread and only when the helper does not prefer
    // a chooser; every other case goes through chooseWallpaperTarget.
    final boolean preSetWallpaper = (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser());
    if (preSetWallpaper) {
      final String fileName = getPhotoAssetPath(position);
      if (fileName != "") {
        try {
          // Raised before setStream so the WALLPAPER_CHANGED broadcast that follows shows the
          // success toast, and lowered on failure so a later change made elsewhere shows nothing.
          wallpaperPending = true;
          final InputStream wallpaperStream = getResources().getAssets().open(fileName);
          WallpaperManager.getInstance(this).setStream(wallpaperStream);
          getActivityTitleForAnalytics();
        } catch (IOException e) {
          wallpaperPending = false;
          Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
        }
      }
    } else {
      chooseWallpaperTarget(position);
    }
  }

  /**
   * Exports a copy of the photo, turns its file into a MediaStore content uri and offers it
   * through an ACTION_ATTACH_DATA chooser. If no app can take it, the helper's fallback runs when
   * it has one; otherwise the asset is streamed into WallpaperManager the same way applyWallpaper
   * does.
   */
  private void chooseWallpaperTarget(int selectedPosition) {
    if (!wallpaperEnabled) {
      return;
    }

    final String fileName = getPhotoAssetPath(selectedPosition);
    if (fileName == "") {
      return;
    }

    final Uri wallpaperUri = exportPhotoToPictures(selectedPosition, wallpaperEnabled);
    final File wallpaperFile = new File(wallpaperUri.getPath());
    final Uri mediaStoreUri = findMediaStoreUri(this, wallpaperFile);

    if (mediaStoreUri != null) {

      final Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
      intent.setDataAndType(mediaStoreUri, "image/*");
      intent.putExtra("mimeType", "image/*");
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
          | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

      Intent choice = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
      // Needed so the chooser can start its own task.
      choice.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

      getActivityTitleForAnalytics();

      try {
        startActivity(choice);
      }  catch (ActivityNotFoundException ex) {

        if (WallpaperHelper.hasFallback()) {
          WallpaperHelper.showFallback(this);
          return;
        }

        //fallback
        try {
          if (fileName != "") {
            try {
              wallpaperPending = true;
              final InputStream wallpaperStream = getResources().getAssets().open(fileName);
              WallpaperManager.getInstance(this).setStream(wallpaperStream);
              getActivityTitleForAnalytics();
            } catch (IOException e) {
              wallpaperPending = false;
              Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            }
          }
        } catch (NullPointerException ignored) {}
      }
    }
  }

  // ... II. event handler -----------------------------------------------------

  @Override
  public final void onItemClick(int position) {
    // The detail activity class is found by name at run time, and the tapped position travels as
    // "index_position". CLEAR_TOP brings back an existing instance instead of stacking a new one;
    // if the class is missing the tap does nothing.
    Class theContentActivity;
    try {
      theContentActivity = Class.forName(
          "com.ixlerel.dev712309.app1382235.Photogallery_1623081558_3b0e61e3a9_Content");
      Intent launchItemContent = new Intent(Photogallery_1623081558_3b0e61e3a9.this,
          theContentActivity);
      launchItemContent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      launchItemContent.putExtra("index_position", position);
      ActivityLauncher.launch(Photogallery_1623081558_3b0e61e3a9.this, launchItemContent);
    } catch (ClassNotFoundException ignored) { }
  }

  // ... III. activity overrides ----------------------------------------------

  @Override
  protected String getActivityTitleForAnalytics() {
    return getString(R.string.Photogallery_1623081558_3b0e61e3a9_activity_title);
  }

  @Override
  protected String getActivityTypeForAnalytics() {
    return "Photo Index";
  }

  @Override
  protected boolean getHandleCustomWindowColor() { return false; }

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
    return parentHelper.isParentReachable(this, "material");
  }

  @Override
  protected boolean isToolbarEnabled() {
    return true;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Must stay paired with unregisterReceiver in onDestroy.
    IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
    registerReceiver(wallpaperReceiver, filter);

    setToolbarTitle(R.string.Photogallery_1623081558_3b0e61e3a9_activity_title);

    recyclerView = (RecyclerView) findViewById(R.id.recycler);
    if (recyclerView != null) {
      final WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
      final Display display = windowManager.getDefaultDisplay();
      final int screenWidth = display.getWidth();
      final int screenHeight = display.getHeight();

      // Takes a third of the smaller screen side, rounds the column count up, then shrinks the
      // size so the columns fill the width exactly. For 1080x1920 that gives 360, 3 columns, size
      // 360; for 1920x1080, 360 gives 5.33, so 6 columns of 320.
      thumbnailSize = (screenWidth / 3 <= screenHeight / 3) ? screenWidth / 3 : screenHeight / 3;
      columnCount = screenWidth / thumbnailSize;
      if (columnCount < screenWidth / (double) thumbnailSize) {
        ++columnCount;
      }
      thumbnailSize = screenWidth / columnCount;

      recyclerView.setHasFixedSize(true);

      // layoutType is always 1 here, so a grid with columnCount spans is built; 0 or any other
      // value would give a single-column list.
      switch (layoutType) {
        case 0:
          layoutManager = new LinearLayoutManager(this);
          break;
        case 1:
          layoutManager = new GridLayoutManager(this, columnCount);
          break;
        default:
          layoutManager = new LinearLayoutManager(this);
          break;
      }

      recyclerView.setLayoutManager(layoutManager);

      adapter = new ThumbnailAdapter(this, thumbnailSize, this);

      // Spacing is added only in grid mode.
      if (layoutType == 1) {
        GridSpacingDecoration decoration = new GridSpacingDecoration(this, 4f);
        recyclerView.addItemDecoration(decoration);
      }

      recyclerView.setAdapter(adapter);
    }
    findViewById(R.id.contentAdLayout);
    AdManager.loadAds();
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    // Holders use the adapter position as the item id, and an unbound holder reports -1, so those
    // items go to the superclass.
    if (itemId == -1) {
      return super.onContextItemSelected(item);
    }
    // Group ids come from ThumbnailHolder.onCreateContextMenu: 1 is wallpaper and 3 is share; 2 is
    // consumed with no action.
    switch (item.getGroupId()) {
      case 1:
        if (wallpaperEnabled) {
          permissionRequestCode = 2;
          selectedPosition = itemId;
          if (ContextCompat.checkSelfPermission(this,
              Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // When the user has declined before, a dialog explains the reason first, and
            // permission is requested only if they press OK.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
              String message = getString(R.string.file_save_permission_request);
              DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                  if (which == DialogInterface.BUTTON_POSITIVE) {
                    ActivityCompat.requestPermissions(
                        Photogallery_1623081558_3b0e61e3a9.this,
                        new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                        permissionRequestCode);
                  }
                }
              };
              new android.support.v7.app.AlertDialog.Builder(this)
                  .setMessage(message)
                  .setPositiveButton(android.R.string.ok, listener)
                  .setNegativeButton(android.R.string.cancel, listener)
                  .create()
                  .show();
            } else {
              // The literal 2 matches permissionRequestCode and the check in
              // onRequestPermissionsResult.
              ActivityCompat.requestPermissions(this,
                  new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                  2);
            }
            // The wallpaper is deferred; onRequestPermissionsResult applies it if access is
            // granted.
            return true;
          }
          applyWallpaper(selectedPosition);
          return true;
        }
        return true;
      case 2:
        return true;
      case 3:
        if (shareEnabled) {
          Intent intent = null;
          if (shareEnabled) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            String mFileName = getPhotoAssetPath(itemId);
            if (mFileName != "") {
              // The asset is shared through a content provider uri built from the asset path, so
              // no copy is written to storage.
              String mUriPrefix = "content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/";
              shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(mUriPrefix + mFileName));
              intent = Intent.createChooser(shareIntent, getString(R.string.share_using));
            }
          }
          if (intent != null) {
            startActivity(intent);
          }
        }
        return true;
    }
    return super.onContextItemSelected(item);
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

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {

    // Only the wallpaper permission request is handled here; any other code is passed to the
    // superclass.
    if (requestCode != 2) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      return;
    }

    // grantResults can be empty when the request is cancelled, so the length is checked before
    // reading it.
    if (grantResults.length > 0
        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      applyWallpaper(selectedPosition);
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
    setContentView(R.layout.photo_index_main);
  }

  // V. static classes ---------------------------------------------------------

  public static final class ThumbnailAdapter extends RecyclerView.Adapter {

    /**
     * Shared cache from ImageCache.getInstance, used to load each thumbnail drawable.
     */
    private ImageCache imageCache = null;
    // Resource array of thumbnail file names
    int photoIndexArrayId = R.array.Photogallery_1623081558_3b0e61e3a9_photo_index_files;
    // Resources instance for current context
    Resources resources;
    private final LayoutInflater inflater;
    private int thumbnailSize; //thumbnail
    // Array of file names to populate each item
    String[] fileNames;

    private ItemClickListener clickListener;

    public ThumbnailAdapter(Context context, int thumbnailSize, ItemClickListener clickListener) {
      inflater = LayoutInflater.from(context);
      imageCache = ImageCache.getInstance(context);
      resources = context.getResources();
      fileNames = resources.getStringArray(photoIndexArrayId);
      this.thumbnailSize = thumbnailSize;
      this.clickListener = clickListener;
    }

    @Override
    public final int getItemCount() {
      return fileNames.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ThumbnailHolder recyclerViewHolder = (ThumbnailHolder) holder;
      if ((recyclerViewHolder == null) || (recyclerViewHolder.thumbnail == null)) {
        return;
      }

      // Thumbnails come from a separate index array but live in the same asset folder as the full
      // photos.
      String fileName = "Photogallery_1623081558_3b0e61e3a9/gallery_53/" + fileNames[position];
      ImageLoadRequest loadRequest = new ImageLoadRequest(recyclerViewHolder.thumbnail, fileName);
      // The tag holds the file name while a load may be pending and is cleared only when the cache
      // returns a drawable at once.
      recyclerViewHolder.thumbnail.setTag(fileName);
      BitmapDrawable thumbnail = imageCache.loadDrawable(fileName, loadRequest);

      if (thumbnail != null) {
        recyclerViewHolder.thumbnail.setImageDrawable(thumbnail);
        recyclerViewHolder.thumbnail.setTag(null);
      }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(
          R.layout.index_grid_entry, parent, false);
      ThumbnailHolder holder = new ThumbnailHolder(view, thumbnailSize, clickListener);
      return holder;
    }

    /**
     * Forwards taps to the listener and builds the wallpaper and share context menu. The menu
     * listener is attached only when at least one of the two features is on.
     */
    public static final class ThumbnailHolder extends RecyclerView.ViewHolder
				implements View.OnClickListener, View.OnCreateContextMenuListener {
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
          // Forces every thumbnail to a thumbnailSize square so the grid cells match the computed
          // column width.
          LinearLayout.LayoutParams layoutParams =
              new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize);
          thumbnail.setLayoutParams(layoutParams);
        }
      }

      @Override
      public final void onClick(View v) {
        if (clickListener != null) {
          clickListener.onItemClick(getAdapterPosition());
        }
      }

      @Override
      public final void onCreateContextMenu(ContextMenu menu, View view,
          ContextMenu.ContextMenuInfo info) {

        // The position becomes each menu item's id, which onContextItemSelected reads back as the
        // photo index.
        int position = getAdapterPosition();

        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperEnabled) {
          menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled) {
          menu.add(3, position, 0, R.string.photo_context_menu_share);
        }
      }
    }
  }

  /**
   * Shows the success toast only while wallpaperPending is set. Wallpaper changes made through the
   * chooser or by other apps therefore show nothing.
   */
  final class WallpaperChangeReceiver
      extends BroadcastReceiver {

    private WallpaperChangeReceiver() {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
      if (wallpaperPending) {
        Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
        wallpaperPending = false;
      }
    }
  }
}
