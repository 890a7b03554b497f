/*
 * Shows a grid of bundled asset photos in a RecyclerView and lets the user open one, share it or
 * set it as wallpaper from a long-press context menu. onCreate sizes square cells from the display
 * and builds the layout manager and PhotoAdapter. The adapter's view holders forward taps to
 * onItemClick and build the context menu, using the photo position as the menu item id.
 * onContextItemSelected dispatches on the menu group: wallpaper first obtains the storage-write
 * permission, directly or through a rationale dialog and onRequestPermissionsResult, and then
 * calls setAsWallpaper; share sends an asset content uri. The wallpaperPending flag is raised
 * before a direct wallpaper write and cleared by WallpaperChangeReceiver, which toasts success
 * when the system broadcasts the change.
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

public class Photogallery_1625504963_350a37dd1e extends AndromoActivity implements ItemClickListener {
   /**
    * Static so the nested view holder can read both flags when deciding whether to attach a
    * context menu and which entries to add.
    */
   private static boolean wallpaperSupported = !FeatureFlags.isWallpaperDisabled();
   private static boolean shareSupported = true;
   private static AndromoActivity.ActivityHelper parentReachabilityChecker = new AndromoActivity.ActivityHelper();

   Photogallery_1625504963_350a37dd1e.PhotoAdapter adapter;
   protected RecyclerView recyclerView;
   protected RecyclerView.LayoutManager layoutManager;
   /**
    * Set to WALLPAPER_PERMISSION before asking for storage access; the rationale dialog's listener
    * reads it back as the request code.
    */
   int pendingRequestCode;
   int selectedPosition = -1;

   /**
    * Photo position remembered across the asynchronous permission request so
    * onRequestPermissionsResult can act on the same photo.
    */
   private int pendingItemId;
   /**
    * These values serve as context-menu group ids; WALLPAPER_PERMISSION doubles as the permission
    * request code.
    */
   private static final int WALLPAPER = 1;
   private static final int WALLPAPER_PERMISSION = 2;
   private static final int SHARE = 3;
   private static final int LAYOUT_LIST = 0;
   private static final int LAYOUT_GRID = 1;

   /**
    * True between a direct WallpaperManager.setStream call and the next WALLPAPER_CHANGED
    * broadcast; reset when the asset cannot be opened.
    */
   private boolean wallpaperPending = false;

   private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
   private int lastSpanCount = -1;
   /**
    * Both are computed in onCreate; columnWidth ends up as the side of each square thumbnail.
    */
   private int columnWidth = 0;
   private int columnCount = 0;

   // mode can be LAYOUT_LIST or LAYOUT_GRID
   private int layoutMode = LAYOUT_GRID;

   @Override
   protected void setContentView() {
      setContentView(R.layout.photo_index_main);
   }

   @Override
   protected String getActivityTitleForAnalytics() {
      return getString(R.string.Photogallery_1625504963_350a37dd1e_activity_title);
   }

   @Override
   protected String getActivityTypeForAnalytics() {
      return "Photo Index";
   }

   @Override
   protected boolean isToolbarEnabled() {
      return true;
   }

   @Override
   protected boolean isParentReachable() {
      return parentReachabilityChecker.isParentReachable(this, "material");
   }

   @Override
   protected boolean isDetailActivity() {
      return false;
   }

   @Override
   protected boolean getHandleCustomWindowColor() {
      return false;
   }

   // Copies the bundled photo to the public pictures folder and returns its file uri.
   private Uri exportPhotoToStorage(int position, boolean asWallpaper) {
      String assetPath = this.getPhotoPath(position);
      File targetFile = null;
      if(assetPath != "") {
         Uri assetUri = Uri.parse(assetPath);
         if(assetUri != null) {
            String fileName = assetUri.getLastPathSegment();
            // The extension keeps its dot, so "beach.png" gives ".png"; in wallpaper mode the name
            // becomes "wallpaper" with that extension, then buildUniqueFilePath makes it unique.
            String extension = fileName.substring(fileName.lastIndexOf("."));
            if(asWallpaper) {
               if(fileName != null && !"".equals(fileName)) {
                  extension = fileName.substring(fileName.lastIndexOf("."));
                  fileName = "wallpaper";
               } else {
                  fileName = "wallpaper";
                  extension = ".jpg";
               }
            } else if(fileName == null || "".equals(fileName)) {
               fileName = "image";
               extension = ".jpg";
            }

            File directory;
            String albumName = "Example Studio";
            String picturesName = "Pictures";
            // From FROYO on, the system's public pictures directory is used; on older releases the
            // same layout is assembled by hand under the external storage root.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
               directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + albumName);
            } else {
               directory = new File(Environment.getExternalStorageDirectory() + File.separator + picturesName + File.separator + albumName);
            }

            // The directory is created first so the FileOutputStream in copyAssetToFile has an
            // existing parent.
            if(!directory.exists()) {
               directory.mkdirs();
            }

            String path = directory.getAbsolutePath();
            if(path != null) {
               path = buildUniqueFilePath(path, fileName, extension);
            }

            Uri fileUri;
            if(path != null) {
               fileUri = Uri.parse(path);
               if(fileUri != null) {
                  targetFile = new File(fileUri.getPath());
               }
            } else {
               fileUri = null;
            }

            // A failed copy is only logged; fileUri is returned even then.
            if(targetFile != null) {
               try {
                  AssetFileDescriptor descriptor = this.getResources().getAssets().openFd(assetPath);
                  copyAssetToFile(descriptor, targetFile);
                  // The scan broadcast asks the media scanner to index the new file, so
                  // findOrInsertMediaUri can find it by path.
                  Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fileUri);
                  this.sendBroadcast(scanIntent);
               } catch (IOException e) {
                  e.printStackTrace();
               }
            }

            return fileUri;
         }
      }

      return null;
   }

   /**
    * Looks up the MediaStore image row whose _data column equals the file's absolute path and
    * builds its content uri from _id, e.g. id 42 gives EXTERNAL_CONTENT_URI/42. With no row but an
    * existing file it inserts a row holding that path; otherwise it returns null.
    */
   private static Uri findOrInsertMediaUri(Context context, File file) {
      String absolutePath = file.getAbsolutePath();
      String[] projection = new String[]{"_id"};
      Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
      String[] selectionArgs = new String[]{absolutePath};
      Cursor cursor = context.getContentResolver().query(contentUri, projection, "_data=? ", selectionArgs, (String)null);
      Uri result;
      if(cursor != null && cursor.moveToFirst()) {
         result = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(cursor.getInt(cursor.getColumnIndex("_id"))));
      } else if(file.exists()) {
         ContentValues values = new ContentValues();
         values.put("_data", absolutePath);
         result = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
      } else {
         result = null;
      }

      return result;
   }

   // Appends an increasing counter to the base name until no file with that name exists.
   private static String buildUniqueFilePath(String directory, String baseName, String extension) {
      int counter = 0;
      String fileName = baseName + extension;
      File file = new File(directory, fileName);

      // Example: with wallpaper.jpg and wallpaper1.jpg present, the loop tries wallpaper1.jpg,
      // then wallpaper2.jpg and stops there.
      for(; file.exists(); file = new File(directory, fileName)) {
         ++counter;
         fileName = baseName + counter + extension;
      }

      StringBuilder builder = new StringBuilder("file://");
      builder.append(directory);
      builder.append(File.separator);
      builder.append(fileName);
      return builder.toString();
   }

   /**
    * Streams the asset into the file in 8 KB chunks until read returns -1; both streams are closed
    * in the finally block, input first, and any IOException is logged and rethrown to the caller.
    */
   private static void copyAssetToFile(AssetFileDescriptor descriptor, File file) throws IOException {
      InputStream input = null;
      OutputStream output = null;
      try {
         byte[] buffer = new byte[8192];
         input = new BufferedInputStream(descriptor.createInputStream());
         output = new BufferedOutputStream(new FileOutputStream(file));

         while(true) {
            int read = input.read(buffer);
            if(read == -1) {
               break;
            }

            output.write(buffer, 0, read);
         }
      } catch (IOException e) {
         e.printStackTrace();
         throw e;
      } finally {
         try {
            if(input != null) {
               input.close();
            }

            if(output != null) {
               output.close();
            }
         } catch (IOException e) {
            e.printStackTrace();
            throw e;
         }
      }
   }

   /**
    * Maps a list position to an asset path by prefixing the gallery folder to the matching entry
    * of the photo_files array, e.g. entry "a.jpg" gives ".../gallery_56/a.jpg". Positions come
    * from the adapter, which reads a separate array, so both arrays must list photos in the same
    * order and position must be within bounds.
    */
   private String getPhotoPath(int position) {
      String empty = "";
      String[] photoFiles = this.getResources().getStringArray(R.array.Photogallery_1625504963_350a37dd1e_photo_files);
      String path;
      if(photoFiles[position] != empty) {
         StringBuilder builder = new StringBuilder("Photogallery_1625504963_350a37dd1e/gallery_56/");
         builder.append(photoFiles[position]);
         path = builder.toString();
      } else {
         path = empty;
      }

      return path;
   }

   private void setAsWallpaper(int position) {
      if(wallpaperSupported) {
         // On GINGERBREAD and later, or when WallpaperHelper.prefersChooser() returns true, the
         // chooser path is taken; otherwise the asset is streamed straight into WallpaperManager.
         if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
            this.setWallpaperWithChooser(position);
         } else {
            String photoPath = this.getPhotoPath(position);
            if(photoPath != "") {
               try {
                  // The flag is raised before setStream so the WALLPAPER_CHANGED broadcast that
                  // follows finds it set and shows the success toast.
                  this.wallpaperPending = true;
                  InputStream stream = this.getResources().getAssets().open(photoPath);
                  WallpaperManager.getInstance(this).setStream(stream);
                  this.getActivityTitleForAnalytics();
               } catch (IOException e) {
                  this.wallpaperPending = false;
                  Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
               }
            }
         }
      }

   }

   /**
    * Exports the photo to public storage, resolves a MediaStore content uri for it and offers an
    * ATTACH_DATA chooser with read and write grants on that uri, so another app can apply the
    * image.
    */
   private void setWallpaperWithChooser(int position) {
      if(wallpaperSupported) {
         String photoPath = this.getPhotoPath(position);
         if(photoPath != "") {
            // wallpaperSupported is true inside this guard, so the exported copy is named
            // "wallpaper" plus the original extension.
            Uri fileUri = this.exportPhotoToStorage(position, wallpaperSupported);
            Uri contentUri = findOrInsertMediaUri(this, new File(fileUri.getPath()));
            if(contentUri != null) {
               Intent attachIntent = new Intent("android.intent.action.ATTACH_DATA");
               attachIntent.setDataAndType(contentUri, "image/*");
               attachIntent.putExtra("mimeType", "image/*");
               attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
               String chooserTitle = this.getString(R.string.set_as_chooser_title);
               Intent chooserIntent = Intent.createChooser(attachIntent, chooserTitle);
               chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               this.getActivityTitleForAnalytics();

               try {
                  this.startActivity(chooserIntent);
               } catch (ActivityNotFoundException e) {
                  if(WallpaperHelper.hasFallback()) {
                     WallpaperHelper.showFallback(this);
                  } else {
                     try {
                        if(photoPath != "") {
                           try {
                              this.wallpaperPending = true;
                              InputStream stream = this.getResources().getAssets().open(photoPath);
                              WallpaperManager.getInstance(this).setStream(stream);
                              this.getActivityTitleForAnalytics();
                           } catch (IOException ioException) {
                              this.wallpaperPending = false;
                              Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                           }
                        }
                     } catch (NullPointerException nullPointerException) {
                        // ignored
                     }
                  }
               }
            }
         }
      }

   }

   @Override
   public final void onItemClick(int position) {
      try {
         Class contentClass = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625504963_350a37dd1e_Content");
         Intent intent = new Intent(this, contentClass);
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         intent.putExtra("index_position", position);
         ActivityLauncher.launch(this, intent);
      } catch (ClassNotFoundException e) {
         // no content activity available
      }

   }

   @Override
   public String[] getParentClassNamesArray() {
      return this.getResources().getStringArray(R.array.activity_000_classes);
   }

   @Override
   public void onBackPressed() {
      super.onBackPressed();
   }

   @Override
   public boolean onContextItemSelected(MenuItem item) {
      boolean handled = true;
      int itemId = item.getItemId();
      if(itemId == -1) {
         handled = super.onContextItemSelected(item);
      } else {
         switch(item.getGroupId()) {
         case WALLPAPER:
            if(wallpaperSupported) {
               this.pendingRequestCode = WALLPAPER_PERMISSION;
               this.pendingItemId = itemId;
               // With permission already granted the wallpaper is set at once; otherwise a
               // rationale dialog or a direct request follows, and the result arrives in
               // onRequestPermissionsResult.
               if(ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                  if(ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                     String message = this.getString(R.string.file_save_permission_request);
                     DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                           // Only the positive button triggers the request; cancel just dismisses
                           // the dialog.
                           if(which == DialogInterface.BUTTON_POSITIVE) {
                              Photogallery_1625504963_350a37dd1e activity = Photogallery_1625504963_350a37dd1e.this;
                              String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
                              int requestCode = Photogallery_1625504963_350a37dd1e.this.pendingRequestCode;
                              ActivityCompat.requestPermissions(activity, permissions, requestCode);
                           }

                        }
                     };
                     (new AlertDialog.Builder(this)).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
                  } else {
                     ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, WALLPAPER_PERMISSION);
                  }
               } else {
                  this.setAsWallpaper(this.pendingItemId);
               }
            }
            break;
         case WALLPAPER_PERMISSION:
            break;
         case SHARE:
            if(shareSupported) {
               Intent shareIntent = null;
               if(shareSupported) {
                  // The stream extra is a content uri under the app's FileAssetProvider authority
                  // followed by the asset path, so no file copy is made for sharing.
                  shareIntent = new Intent("android.intent.action.SEND");
                  shareIntent.setType("image/jpeg");
                  String photoPath = this.getPhotoPath(itemId);
                  String empty = "";
                  if(empty != photoPath) {
                     shareIntent.putExtra("android.intent.extra.STREAM", Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/" + photoPath));
                     String chooserTitle = this.getString(R.string.share_using);
                     shareIntent = Intent.createChooser(shareIntent, chooserTitle);
                  } else {
                     // An empty photo path leaves no intent, so nothing is started.
                     shareIntent = null;
                  }
               }

               if(shareIntent != null) {
                  this.startActivity(shareIntent);
               }
            }
            break;
         default:
            handled = super.onContextItemSelected(item);
         }
      }

      return handled;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      IntentFilter filter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
      // The receiver registered here is unregistered in onDestroy; the two calls stay paired for
      // the activity's lifetime.
      this.registerReceiver(this.wallpaperReceiver, filter);
      this.setToolbarTitle(R.string.Photogallery_1625504963_350a37dd1e_activity_title);
      this.recyclerView = (RecyclerView)this.findViewById(R.id.recycler);
      if(this.recyclerView != null) {
         Display display = ((WindowManager)this.getSystemService("window")).getDefaultDisplay();
         // Example: on 1080x1920, min(360, 640) gives 360 and 1080/360 gives 3 columns of 360. On
         // 1000x1920, 333 gives 3 columns by integer division.
         this.columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
         this.columnCount = display.getWidth() / this.columnWidth;
         double count = (double)this.columnCount;
         double width = (double)display.getWidth();
         double cellWidth = (double)this.columnWidth;
         Double.isNaN(width);
         Double.isNaN(cellWidth);
         // The truncated count is compared with the exact ratio; for 1000/333 = 3.003 a fourth
         // column is added, and width is recomputed as 1000/4 = 250 so the columns fill the
         // screen.
         if(count < width / cellWidth) {
            ++this.columnCount;
         }

         this.columnWidth = display.getWidth() / this.columnCount;
         this.recyclerView.setHasFixedSize(true);
         switch(this.layoutMode) {
         case LAYOUT_LIST:
            this.layoutManager = new LinearLayoutManager(this);
            break;
         case LAYOUT_GRID:
            // The grid gets columnCount spans while the adapter receives columnWidth as the square
            // thumbnail size.
            this.layoutManager = new GridLayoutManager(this, this.columnCount);
            break;
         default:
            this.layoutManager = new LinearLayoutManager(this);
         }

         this.recyclerView.setLayoutManager(this.layoutManager);
         this.adapter = new Photogallery_1625504963_350a37dd1e.PhotoAdapter(this, this.columnWidth, this);
         if(this.layoutMode == LAYOUT_GRID) {
            // Spacing between cells is added only in grid mode.
            this.recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
         }

         this.recyclerView.setAdapter(this.adapter);
      }

      this.findViewById(R.id.contentAdLayout);
      AdManager.loadAds();
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      return super.onCreateOptionsMenu(menu);
   }

   @Override
   public void onDelayedAdLoad() {
      super.onDelayedAdLoad();
      this.findViewById(R.id.contentAdLayout);
      AdManager.loadAds();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Matches the registration in onCreate; skipping it would leave the receiver registered
      // after the activity is gone.
      this.unregisterReceiver(this.wallpaperReceiver);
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
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      switch(requestCode) {
      case WALLPAPER_PERMISSION:
         if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            this.setAsWallpaper(this.pendingItemId);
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

   /**
    * Supplies one square thumbnail per entry of the photo index array, loaded through ImageCache
    * from the same gallery folder that getPhotoPath uses.
    */
   public static final class PhotoAdapter extends RecyclerView.Adapter {
      private int thumbnailSize;
      private ItemClickListener itemClickListener;
      private ImageCache imageLoader = null;
      Resources resources;
      String[] photoFiles;
      /**
       * String-array resource listing thumbnail file names; it is read once in the constructor and
       * its length is the item count.
       */
      int layoutResId = R.array.Photogallery_1625504963_350a37dd1e_photo_index_files;
      private final LayoutInflater inflater;

      public PhotoAdapter(Context context, int thumbnailSize, ItemClickListener itemClickListener) {
         this.inflater = LayoutInflater.from(context);
         this.imageLoader = ImageCache.getInstance(context);
         this.resources = context.getResources();
         this.photoFiles = this.resources.getStringArray(this.layoutResId);
         this.thumbnailSize = thumbnailSize;
         this.itemClickListener = itemClickListener;
      }

      @Override
      public final int getItemCount() {
         return this.photoFiles.length;
      }

      @Override
      public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
         Photogallery_1625504963_350a37dd1e.PhotoAdapter.ThumbnailViewHolder holder = (Photogallery_1625504963_350a37dd1e.PhotoAdapter.ThumbnailViewHolder)viewHolder;
         if(holder != null && holder.thumbnail != null) {
            StringBuilder builder = new StringBuilder("Photogallery_1625504963_350a37dd1e/gallery_56/");
            builder.append(this.photoFiles[position]);
            String path = builder.toString();
            ImageLoadRequest request = new ImageLoadRequest(holder.thumbnail, path);
            holder.thumbnail.setTag(path);
            BitmapDrawable drawable = this.imageLoader.loadDrawable(path, request);
            if(drawable != null) {
               holder.thumbnail.setImageDrawable(drawable);
               holder.thumbnail.setTag((Object)null);
            }
         }

      }

      @Override
      public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         // Each entry is inflated from the grid entry layout and given the thumbnail size and
         // click listener shared by the adapter.
         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
         return new Photogallery_1625504963_350a37dd1e.PhotoAdapter.ThumbnailViewHolder(view, this.thumbnailSize, this.itemClickListener);
      }

      public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
         ImageView thumbnail = null;
         private ItemClickListener clickListener;

         public ThumbnailViewHolder(View view, int size, ItemClickListener clickListener) {
            super(view);
            this.clickListener = clickListener;
            view.setOnClickListener(this);
            // Long-press menus are attached only when at least one of wallpaper or share is
            // supported.
            if(Photogallery_1625504963_350a37dd1e.wallpaperSupported || Photogallery_1625504963_350a37dd1e.shareSupported) {
               view.setOnCreateContextMenuListener(this);
            }

            this.thumbnail = (ImageView)view.findViewById(R.id.thumbnail);
            if(this.thumbnail != null) {
               // Square size x size parameters give every thumbnail the column width computed in
               // onCreate.
               LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
               this.thumbnail.setLayoutParams(params);
            }
         }

         @Override
         public final void onClick(View view) {
            if(this.clickListener != null) {
               int position = this.getAdapterPosition();
               this.clickListener.onItemClick(position);
            }

         }

         @Override
         public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
            // The adapter position becomes the menu item id; a detached holder reports -1, which
            // onContextItemSelected hands to the superclass.
            int position = this.getAdapterPosition();
            menu.setHeaderTitle(R.string.photo_context_menu_title);
            if(Photogallery_1625504963_350a37dd1e.wallpaperSupported) {
               menu.add(Photogallery_1625504963_350a37dd1e.WALLPAPER, position, 0, R.string.photo_context_menu_wallpaper);
            }

            if(Photogallery_1625504963_350a37dd1e.shareSupported) {
               menu.add(Photogallery_1625504963_350a37dd1e.SHARE, position, 0, R.string.photo_context_menu_share);
            }

         }
      }
   }

   /**
    * Non-static so it can read and clear the activity's wallpaperPending flag; it toasts only for
    * a change that follows this activity's direct write, then clears the flag so later changes
    * from elsewhere stay silent.
    */
   final class WallpaperChangeReceiver extends BroadcastReceiver {
      private WallpaperChangeReceiver() {
      }

      @Override
      public final void onReceive(Context context, Intent intent) {
         if(Photogallery_1625504963_350a37dd1e.this.wallpaperPending) {
            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            Photogallery_1625504963_350a37dd1e.this.wallpaperPending = false;
         }

      }
   }
}
