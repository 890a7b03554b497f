/*
 * Shows a grid of photo thumbnails bundled as app assets, opens a detail activity when one is
 * tapped, and offers a long-press menu to set a photo as wallpaper or share it. onCreate sizes the
 * columns from the display, builds the grid and its adapter, and registers a wallpaper-change
 * receiver that onDestroy unregisters. A wallpaper request first checks write-storage permission
 * and keeps the position in pendingPosition so onRequestPermissionsResult can resume it.
 * setAsWallpaper then either exports the asset to the public Pictures folder and offers it through
 * an attach-data chooser, or streams it straight into WallpaperManager, raising wallpaperPending
 * so the receiver can confirm success.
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
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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
import android.widget.ListView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Photogallery_1623083550_22565b13ae extends AndromoActivity
    implements ItemClickListener {
  /**
   * Static so the nested view holder can read it; it decides whether holders register a context
   * menu and whether the wallpaper entry is added.
   */
  private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
  /**
   * Together with wallpaperEnabled this gates the long-press menu; the share entry and its handler
   * run only while it is true.
   */
  private static boolean shareEnabled = true;
  private static AndromoActivity.ActivityHelper parentChecker =
      new AndromoActivity.ActivityHelper();
  PhotoIndexAdapter adapter;
  /**
   * Set to 2 just before a permission request, the value onRequestPermissionsResult switches on to
   * resume a pending wallpaper action.
   */
  int permissionRequestCode;
  protected RecyclerView recyclerView;
  protected RecyclerView.LayoutManager layoutManager;
  int scrollPosition = -1;

  private int focusPosition = -1;

  /**
   * Adapter position saved before a permission request, because the request returns through a
   * separate callback that no longer has the menu item.
   */
  private int pendingPosition;
  /**
   * True from just before a direct WallpaperManager.setStream call until the next
   * WALLPAPER_CHANGED broadcast; it is reset to false when opening or streaming the asset throws.
   */
  private boolean wallpaperPending = false;

  /** Broadcast receiver set up to catch the WALLPAPER_CHANGED broadcast. */
  private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
  /**
   * Both are computed in onCreate from the display size; columnWidth also becomes the square
   * thumbnail size passed to the adapter.
   */
  private int columnWidth = 0;
  private int columnCount = 0;

  /**
   * Chooses the layout manager in onCreate: GridLayoutManager.VERTICAL gives the column grid with
   * spacing, 0 and any other value give a single linear list.
   */
  private int layoutMode = GridLayoutManager.VERTICAL;

  private Uri exportPhoto(final int position, final boolean isWallpaper) {
    File dir;
    String url = getPhotoAssetPath(position);

    if (!url.equals("")) {
      final Uri uri = Uri.parse(url);

      if (uri != null) {
        String localName = uri.getLastPathSegment();
        // The extension keeps its leading dot, for example ".jpg", so it can be appended straight
        // to a base name.
        String ext = localName.substring(localName.lastIndexOf("."));

        if (isWallpaper) {
          if (localName == null || "".equals(localName)) {
            localName = "wallpaper";
            ext = ".jpg";
          } else {
            ext = localName.substring(localName.lastIndexOf("."));
            localName = "wallpaper";
          }
        } else {
          if (localName == null || "".equals(localName)) {
            localName = "image";
            ext = ".jpg";
          }
        }

        // Froyo and later ask the platform for the public Pictures directory; older builds
        // assemble the same path by hand from the external storage root.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO)

          dir =
              new File(
                  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                  File.separator + "Example Studio");

        else

          dir =
              new File(
                  Environment.getExternalStorageDirectory()
                      + File.separator
                      + "Pictures"
                      + File.separator
                      + "Example Studio");

        // Creates the folder on first export so the unique-name check and the copy below have a
        // directory to work in.
        if (!dir.exists()) {
          dir.mkdirs();
        }

        String folder = dir.getAbsolutePath();

        // Picks a name not yet used in the folder, so earlier exports are never overwritten.
        url = (folder == null ? null : uniqueFileUrl(folder, localName, ext));

        Uri exportUri = (url == null ? null : Uri.parse(url));
        File mediaFile = null;

        if (exportUri != null) {
          mediaFile = new File(exportUri.getPath());
        }

        if (mediaFile != null) {
          try {
            final AssetManager asset = this.getResources().getAssets();
            // AssetManager.openFd only works on assets stored uncompressed in the package;
            // otherwise it throws, and that IOException lands in the catch below.
            copyAssetToFile(asset.openFd(uri.toString()), mediaFile);

            // The scan broadcast makes the new file visible to gallery apps and lets
            // findMediaStoreUri find its MediaStore row.
            Intent mediaScannerIntent =
                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, exportUri);
            sendBroadcast(mediaScannerIntent);
          } catch (IOException e) {
            e.printStackTrace();
          }
        }

        return exportUri;
      }
    }
    return null;
  }

  /**
   * Turns a file path into a MediaStore content Uri, which the attach-data intent needs instead of
   * a file Uri. An existing row matched on the DATA column gives a Uri built from its _ID, so id
   * 42 yields the images URI ending in "/42". If the scan has not indexed the file yet but it
   * exists, a new row holding only the path is inserted and its Uri returned; otherwise the result
   * is null.
   */
  private static Uri findMediaStoreUri(final Context context, final File mediaFile) {
    final String filePath = mediaFile.getAbsolutePath();
    final Cursor cursor =
        context
            .getContentResolver()
            .query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DATA + "=? ",
                new String[] {filePath},
                null);

    if (cursor != null && cursor.moveToFirst()) {
      final int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
      return Uri.withAppendedPath(
          MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
    } else if (mediaFile.exists()) {
      final ContentValues values = new ContentValues();
      values.put(MediaStore.Images.Media.DATA, filePath);
      return context
          .getContentResolver()
          .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    return null;
  }

  private static String uniqueFileUrl(String path, String fname, String suffix) {
    int i = 0;
    String name = fname + suffix;
    File tempFile = new File(path, name);

    while (tempFile.exists()) {
      i++;
      name = fname + i + suffix;
      tempFile = new File(path, name);
    }

    return "file://" + path + java.io.File.separator + name;
  }

  /**
   * Streams the asset into the destination file in 8 KB chunks. Errors are printed and rethrown so
   * the caller's catch still sees them, and the finally block closes the input and then the output
   * stream.
   */
  private static void copyAssetToFile(final AssetFileDescriptor source, final File destination)
      throws IOException {
    final byte[] buf = new byte[8192];
    InputStream in = null;
    OutputStream out = null;
    try {
      in = new BufferedInputStream(source.createInputStream());
      out = new BufferedOutputStream(new FileOutputStream(destination));

      int len;
      // read returns -1 at end of stream; each pass writes only the len bytes actually read, so a
      // short final chunk is not padded.
      while ((len = in.read(buf)) != -1) {
        out.write(buf, 0, len);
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
   * Maps a grid position to an asset-relative path using the photo_files array, whose entries must
   * line up with the thumbnail array the adapter uses, since the same position indexes both. An
   * empty entry yields "", which callers treat as no photo.
   */
  private String getPhotoAssetPath(final int position) {
    final String[] fileArray =
        getResources()
            .getStringArray(
                R.array.Photogallery_1623083550_22565b13ae_photo_files);
    String url = "";
    if (!"".equals(fileArray[position])) {
      url = "Photogallery_1623083550_22565b13ae/gallery_18" + "/" + fileArray[position];
    }

    return url;
  }

  /**
   * On Gingerbread and later, or when WallpaperHelper prefers a chooser, the work goes to
   * attachAsWallpaper; only older systems fall through to the direct WallpaperManager path.
   */
  private void setAsWallpaper(final int position) {
    if (wallpaperEnabled) {
      String url;

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD
          || WallpaperHelper.prefersChooser()) {
        attachAsWallpaper(position);
      }

      // Older systems: set the wallpaper directly from the asset stream
      else {
        url = getPhotoAssetPath(position);

        if (url != "") {
          try {
            // The flag is raised before setStream so the WALLPAPER_CHANGED broadcast that follows
            // finds it set and shows the success toast.
            wallpaperPending = true;
            InputStream fileInputStream = getResources().getAssets().open(url);
            WallpaperManager myWallpaperManager = WallpaperManager.getInstance(this);
            myWallpaperManager.setStream(fileInputStream);
            getActivityTitleForAnalytics();

          } catch (IOException e1) {
            wallpaperPending = false;
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
          }
        }
      }
    }
  }

  /**
   * Exports the photo, resolves a MediaStore content Uri for it and offers an ACTION_ATTACH_DATA
   * chooser so the user can pick the app that applies it. If no activity can handle the chooser,
   * WallpaperHelper's fallback is shown when it has one; otherwise the asset is streamed directly
   * into WallpaperManager as in setAsWallpaper.
   */
  private void attachAsWallpaper(final int position) {
    if (wallpaperEnabled) {
      final String photoUrl = getPhotoAssetPath(position);
      if (photoUrl == "") {
        return;
      }

      // wallpaperEnabled is true inside this branch, so the export is always saved under the
      // "wallpaper" base name.
      final Uri photoUri = this.exportPhoto(position, wallpaperEnabled);

      final File photoFile = new File(photoUri.getPath());
      final Uri contentUri = Photogallery_1623083550_22565b13ae.findMediaStoreUri(this, photoFile);

      if (contentUri != null) {
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);

        intent.setDataAndType(contentUri, "image/*");

        intent.putExtra("mimeType", "image/*");

        // The grant flags let whichever app the user picks open the content Uri, which it could
        // not read on its own.
        intent.addFlags(
            Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        final Intent chooser =
            Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
        // Without a new-task flag the chooser would launch into this activity's task.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        getActivityTitleForAnalytics();

        try {
          startActivity(chooser);
        } catch (android.content.ActivityNotFoundException ex) {

          if (WallpaperHelper.hasFallback()) {

            WallpaperHelper.showFallback(this);

          } else {
            try {
              if (photoUrl != "") {
                wallpaperPending = true;
                InputStream fileInputStream = getResources().getAssets().open(photoUrl);
                WallpaperManager myWallpaperManager = WallpaperManager.getInstance(this);
                myWallpaperManager.setStream(fileInputStream);
                getActivityTitleForAnalytics();
              }
            } catch (IOException e) {
              wallpaperPending = false;
              Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            } catch (NullPointerException e) {

            }
          }
        }
      }
    }
  }

  /**
   * Loads the detail activity class by name at runtime and starts it with the tapped position in
   * the "index_position" extra. CLEAR_TOP brings an existing instance forward instead of stacking
   * another; if the class cannot be found the tap is silently ignored.
   */
  @Override
  public final void onItemClick(final int position) {
    // Open the photo content activity at the selected position
    Class<?> c = null;
    try {
      c =
          Class.forName(
              "com.ixlerel.dev712309.app1382235.Photogallery_1623083550_22565b13ae_Content");
      Intent intent = new Intent(this, c);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.putExtra("index_position", position);
      ActivityLauncher.launch(this, intent);
    } catch (ClassNotFoundException e) {
    }
  }

  @Override
  protected String getActivityTitleForAnalytics() {
    return this.getString(R.string.Photogallery_1623083550_22565b13ae_activity_title);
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
    return this.getResources()
        .getStringArray(R.array.activity_000_classes);
  }

  @Override
  protected boolean isDetailActivity() {
    return false;
  }

  @Override
  protected boolean isParentReachable() {
    // The shared static helper decides from this activity and the "material" argument whether an
    // up-navigation parent exists.
    return parentChecker.isParentReachable(this, "material");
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
   * Decodes the long-press menu built by ThumbnailViewHolder: the item ID carries the adapter
   * position and the group ID the action, 1 for wallpaper and 3 for share, while 2 does nothing.
   * An ID of -1, the value of ListView.INVALID_POSITION and of RecyclerView's unbound position, is
   * passed to the superclass.
   */
  @Override
  public boolean onContextItemSelected(MenuItem item) {
    int position = item.getItemId();
    Intent intent;

    if (position == ListView.INVALID_POSITION) {
      return super.onContextItemSelected(item);
    }

    switch (item.getGroupId()) {
      case 1:
        if (wallpaperEnabled) {
          permissionRequestCode = 2;
          pendingPosition = position;
          // Without write permission the request is made, directly or after a rationale dialog,
          // and the case ends at the break below; the wallpaper is set later by
          // onRequestPermissionsResult using pendingPosition.
          if (ContextCompat.checkSelfPermission(
                  this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)

              != PackageManager.PERMISSION_GRANTED) {

            if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(
                this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

              final String permissionDesc =
                  getString(R.string.file_save_permission_request);

              // OK asks for the permission with the saved request code; Cancel closes the dialog,
              // leaving the wallpaper unset.
              final DialogInterface.OnClickListener onDialogClickListener =
                  new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(final DialogInterface dialog, final int which) {
                      switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                          final String[] permissions = {

                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                          };

                          android.support.v4.app.ActivityCompat.requestPermissions(
                              Photogallery_1623083550_22565b13ae.this,
                              permissions,
                              permissionRequestCode);

                          break;

                        case DialogInterface.BUTTON_NEGATIVE:
                          break;

                        default:
                      }
                    }
                  };

              final AlertDialog.Builder dialogBuilder =
                  new AlertDialog.Builder(this);

              dialogBuilder
                  .setMessage(permissionDesc)
                  .setPositiveButton(android.R.string.ok, onDialogClickListener)
                  .setNegativeButton(android.R.string.cancel, onDialogClickListener)
                  .create()
                  .show();

            } else {
              final String[] permissions = {

                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
              };

              android.support.v4.app.ActivityCompat.requestPermissions(
                  this, permissions, permissionRequestCode);
            }

            break;
          }

          // Reached only when the permission is already granted, so the wallpaper is set right
          // away.
          setAsWallpaper(position);
        }

        break;

      case 2:
        break;

      case 3:
        if (shareEnabled) {
          if (shareEnabled) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            String photoUrl = getPhotoAssetPath(position);
            if (photoUrl != "") {
              // The share Uri points at the app's FileAssetProvider with the asset path appended,
              // so the receiving app reads the photo through the provider without an export; every
              // photo is declared as image/jpeg.
              Uri photoUri =
                  Uri.parse(
                      "content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/"
                          + photoUrl);
              intent.putExtra(Intent.EXTRA_STREAM, photoUri);
              intent = Intent.createChooser(intent, getString(R.string.share_using));
            } else {
              intent = null;
            }
          } else {
            intent = null;
          }

          if (intent != null) {
            startActivity(intent);
          }
        }

        break;

      default:
        return super.onContextItemSelected(item);
    }

    return true;
  }

  /**
   * Registers the wallpaper receiver, sets the toolbar title, sizes the columns and wires the
   * recycler view, then starts ad loading.
   */
  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    /* Register the receiver that catches the WALLPAPER_CHANGED broadcast. */
    final IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
    // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as the
    // activity.
    this.registerReceiver(this.wallpaperReceiver, intentFilter);

    setToolbarTitle(R.string.Photogallery_1623083550_22565b13ae_activity_title);

    recyclerView = (RecyclerView) findViewById(R.id.recycler);
    if (recyclerView != null) {
      // Size the thumbnails so that whole columns fill the screen width
      Display display = ((WindowManager) this.getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
      // Starts from a third of the shorter side, rounds the column count up and then spreads the
      // width evenly. For 1000x1600: min(333, 533) = 333, 1000 / 333 = 3, and 3 < 3.003 raises it
      // to 4, giving 1000 / 4 = 250 px. For 1080x1920: 360, exactly 3 columns, 360 px each.
      columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
      columnCount = display.getWidth() / columnWidth;
      if (columnCount < (double) display.getWidth() / columnWidth) {
        columnCount++;
      }
      columnWidth = display.getWidth() / columnCount;

      // The item count is fixed once the adapter has read its array, so the recycler view can skip
      // re-measuring itself when items change.
      recyclerView.setHasFixedSize(true);
      switch (layoutMode) {
        case 0:
          layoutManager = new LinearLayoutManager(this);
          break;
        case GridLayoutManager.VERTICAL:
          layoutManager = new GridLayoutManager(this, columnCount);
          break;
        default:
          layoutManager = new LinearLayoutManager(this);
          break;
      }
      recyclerView.setLayoutManager(layoutManager);

      // The computed column width doubles as the square thumbnail size, and this activity receives
      // item taps.
      adapter = new PhotoIndexAdapter(this, columnWidth, this);

      if (layoutMode == GridLayoutManager.VERTICAL) {
        // Spacing between cells is added only in grid mode; a linear list gets no decoration.
        recyclerView.addItemDecoration(
            new GridSpacingDecoration(this, 4.0F));
      }
      recyclerView.setAdapter(adapter);
    }

    findViewById(R.id.contentAdLayout);
    AdManager.loadAds();
  }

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

    /* Unregister the wallpaperReceiver */
    unregisterReceiver(this.wallpaperReceiver);
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  /**
   * Only request code 2, the wallpaper request, is handled here. A grant resumes setAsWallpaper
   * with pendingPosition; a denial or an empty result array, as after a cancelled request, does
   * nothing, and other codes go to the superclass.
   */
  @Override
  public void onRequestPermissionsResult(
      final int requestCode, final String[] permissions, final int[] grantResults) {
    switch (requestCode) {
      case 2:
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          setAsWallpaper(pendingPosition);
        }

        break;

      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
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
    this.setContentView(R.layout.photo_index_main);
  }

  /**
   * Reads the thumbnail file names from the photo_index_files array once, in the constructor; the
   * item count is that array's length and each bound view asks the image cache for its thumbnail.
   */
  public static final class PhotoIndexAdapter extends RecyclerView.Adapter {
    private final LayoutInflater inflater;

    /** Uses a cache to store and retrieve thumbnails for the listed items */
    private ImageCache imageCache = null;

    String[] fileNames;
    Resources resources;
    int fileListResId;

    private int thumbnailSize;
    private ItemClickListener clickListener;

    /** Constructor: Initializes an Adapter for the provided context and loads the file list */
    public PhotoIndexAdapter(
        final Context context, int thumbnailSize, ItemClickListener clickListener) {
      this.fileListResId = R.array.Photogallery_1623083550_22565b13ae_photo_index_files;

      this.inflater = LayoutInflater.from(context);
      this.imageCache = ImageCache.getInstance(context);
      resources = context.getResources();
      fileNames = resources.getStringArray(this.fileListResId);
      this.thumbnailSize = thumbnailSize;
      this.clickListener = clickListener;
    }

    @Override
    public final int getItemCount() {
      return this.fileNames.length;
    }

    /** Populate an item view with its thumbnail, requested through the image cache */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ThumbnailViewHolder thumbnailHolder = (ThumbnailViewHolder) holder;
      if (thumbnailHolder == null || thumbnailHolder.thumbnail == null) {
        return;
      }
      // Create URI string for the photo thumbnail
      final String uri =
          ("Photogallery_1623083550_22565b13ae/gallery_18"
              + "/")
              + fileNames[position];

      // Request the thumbnail from the image cache
      final ImageLoadRequest request =
          new ImageLoadRequest(thumbnailHolder.thumbnail, uri);
      // The view is tagged with the Uri it is waiting for; when the cache already holds the
      // drawable it is shown at once and the tag is cleared, otherwise the tag stays and the
      // request has been handed to the cache.
      thumbnailHolder.thumbnail.setTag(uri);

      final BitmapDrawable cachedItem = this.imageCache.loadDrawable(uri, request);

      if (cachedItem != null) {
        thumbnailHolder.thumbnail.setImageDrawable(cachedItem);
        thumbnailHolder.thumbnail.setTag(null);
      }
    }

    /** Inflate a grid entry view and wrap it in a view holder */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
        ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView adds the item view to the parent itself.
      View itemView =
          LayoutInflater.from(parent.getContext())
              .inflate(R.layout.index_grid_entry, parent, false);
      ThumbnailViewHolder tvh = new ThumbnailViewHolder(itemView, thumbnailSize, clickListener);
      return tvh;
    }

    /**
     * Reports taps to the listener and builds the long-press menu; the menu listener is registered
     * only when at least one of wallpaper or share is enabled, and the thumbnail is forced to a
     * square of the given size.
     */
    public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, View.OnCreateContextMenuListener {
      ImageView thumbnail = null;

      private ItemClickListener clickListener;

      public ThumbnailViewHolder(
          View itemView, int thumbnailSize, ItemClickListener clickListener) {
        super(itemView);
        this.clickListener = clickListener;

        itemView.setOnClickListener(this);

        if (wallpaperEnabled || shareEnabled) {
          itemView.setOnCreateContextMenuListener(this);
        }

        this.thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
        if (this.thumbnail != null) {
          this.thumbnail.setLayoutParams(
              new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
        }
      }

      @Override
      public final void onClick(View v) {
        if (this.clickListener != null) {
          // getAdapterPosition gives the item's current place in the data rather than the position
          // it was first bound at.
          int position = getAdapterPosition();
          this.clickListener.onItemClick(position);
        }
      }

      @Override
      public final void onCreateContextMenu(
          ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Group IDs 1 and 3 encode the action and the item ID encodes the position, the pair
        // onContextItemSelected decodes to act on the right photo.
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
   * Inner class so it can read and clear the activity's wallpaperPending flag; a success toast
   * appears only once per pending set, and wallpaper changes this screen did not start are
   * ignored.
   */
  final class WallpaperChangeReceiver extends BroadcastReceiver {
    private WallpaperChangeReceiver() {}

    @Override
    public final void onReceive(final Context context, final Intent intent) {
      if (wallpaperPending) {
        Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
        wallpaperPending = false;
      }
    }
  }
}
