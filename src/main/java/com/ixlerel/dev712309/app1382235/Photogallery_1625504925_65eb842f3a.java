/*
 * Shows a grid of photos bundled as app assets and lets the user open one, share it, or set it as
 * wallpaper. onCreate sizes square thumbnail cells from the display and gives them to
 * PhotoIndexAdapter. Its view holders report taps through onItemClick and build a context menu
 * whose group id names the action and whose item id is the adapter position, which
 * onContextItemSelected reads back. Wallpaper requests first check storage write permission,
 * holding the position in pendingPosition until onRequestPermissionsResult. setWallpaper then
 * either streams the asset into WallpaperManager or exports it to public storage and offers a "set
 * as" chooser. WallpaperChangeReceiver, registered in onCreate and unregistered in onDestroy,
 * shows a success toast only while wallpaperPending is set.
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

public class Photogallery_1625504925_65eb842f3a extends AndromoActivity implements ItemClickListener {
   PhotoIndexAdapter adapter;
   protected RecyclerView recyclerView;
   protected RecyclerView.LayoutManager layoutManager;
   /**
    * Request code used by the rationale dialog's OK button; always set to 2 so the grant lands in
    * the case 2 branch of onRequestPermissionsResult.
    */
   int pendingRequestCode;
   /**
    * Adapter position of the photo waiting for storage permission, reused by
    * onRequestPermissionsResult once the grant arrives.
    */
   private int pendingPosition;
   int lastPosition = -1;
   /**
    * Static, so the nested view holders read it directly to decide which context menu entries
    * exist.
    */
   private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
   private static boolean shareEnabled = true;
   private int savedIndex = -1;
   /**
    * True only between a direct WallpaperManager.setStream call and either its IOException or the
    * next WALLPAPER_CHANGED broadcast; it gates the success toast.
    */
   private boolean wallpaperPending = false;
   private final BroadcastReceiver wallpaperReceiver = new Photogallery_1625504925_65eb842f3a.WallpaperChangeReceiver();
   private int columnWidth = 0;
   private int spanCount = 0;
   /**
    * 1 selects a grid with spacing decoration; any other value gives a plain vertical list.
    */
   private int layoutType = 1;
   private static AndromoActivity.ActivityHelper navHelper = new AndromoActivity.ActivityHelper();

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Registered here and unregistered in onDestroy with the same field instance, so the
      // receiver lives exactly as long as the activity.
      IntentFilter filter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
      this.registerReceiver(this.wallpaperReceiver, filter);
      this.setToolbarTitle(R.string.Photogallery_1625504925_65eb842f3a_activity_title);
      this.recyclerView = (RecyclerView)this.findViewById(R.id.recycler);
      if(this.recyclerView != null) {
         Display display = ((WindowManager)this.getSystemService("window")).getDefaultDisplay();
         // Starts from a third of the shorter screen side, in integer pixels. Landscape 1920x1080:
         // min(640, 360) = 360, so spanCount = 1920 / 360 = 5.
         this.columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
         this.spanCount = display.getWidth() / this.columnWidth;
         double currentSpan = (double)this.spanCount;
         double displayWidth = (double)display.getWidth();
         double cellWidth = (double)this.columnWidth;
         // Rounds the column count up when the width is not an exact multiple: 5 < 5.33, so
         // spanCount becomes 6. Portrait 1080x1920 gives 3 < 3.0, which is false, and stays at 3.
         if(currentSpan < displayWidth / cellWidth) {
            ++this.spanCount;
         }

         // Shrinks the cells so spanCount columns fill the width: 1920 / 6 = 320 px. This width is
         // also the square thumbnail size passed to the adapter.
         this.columnWidth = display.getWidth() / this.spanCount;
         this.recyclerView.setHasFixedSize(true);
         switch (this.layoutType) {
            case 1:
               this.layoutManager = new GridLayoutManager(this, this.spanCount);
               break;
            default:
               this.layoutManager = new LinearLayoutManager(this);
               break;
         }

         this.recyclerView.setLayoutManager(this.layoutManager);
         this.adapter = new PhotoIndexAdapter(this, this.columnWidth, this);
         if(this.layoutType == 1) {
            this.recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
         }

         this.recyclerView.setAdapter(this.adapter);
      }

      this.findViewById(R.id.contentAdLayout);
      AdManager.loadAds();
   }

   public boolean onCreateOptionsMenu(Menu menu) {
      return super.onCreateOptionsMenu(menu);
   }

   public void onDelayedAdLoad() {
      super.onDelayedAdLoad();
      this.findViewById(R.id.contentAdLayout);
      AdManager.loadAds();
   }

   public void onDestroy() {
      super.onDestroy();
      this.unregisterReceiver(this.wallpaperReceiver);
   }

   public boolean onOptionsItemSelected(MenuItem item) {
      return super.onOptionsItemSelected(item);
   }

   public void onPause() {
      super.onPause();
   }

   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      // Only code 2, the wallpaper flow, is handled here; every other request goes to the
      // superclass.
      switch(requestCode) {
      case 2:
         // A denied or cancelled request (empty results) does nothing.
         if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            this.setWallpaper(this.pendingPosition);
         }
         break;
      default:
         super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      }

   }

   public void onResume() {
      super.onResume();
   }

   public void onStart() {
      super.onStart();
   }

   public void onStop() {
      super.onStop();
   }

   /**
    * Menu items built in PhotoViewHolder.onCreateContextMenu carry the photo's adapter position as
    * item id and the action as group id: 1 for wallpaper, 3 for share.
    */
   public boolean onContextItemSelected(MenuItem item) {
      int itemId = item.getItemId();
      if(itemId == -1) {
         return super.onContextItemSelected(item);
      } else {
         switch(item.getGroupId()) {
         case 1:
            if(wallpaperEnabled) {
               // Set before branching so the dialog listener below, which runs later, requests
               // with the right code.
               this.pendingRequestCode = 2;
               this.pendingPosition = itemId;
               if(android.support.v4.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                  this.setWallpaper(this.pendingPosition);
               } else if(ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                  // The user has denied before, so an explanation is shown first; the request is
                  // sent only when OK is pressed.
                  String message = this.getString(R.string.file_save_permission_request);
                  DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                     @Override
                     public final void onClick(DialogInterface dialog, int which) {
                        // Any other button leaves the permission unrequested.
                        if(which == DialogInterface.BUTTON_POSITIVE) {
                           ActivityCompat.requestPermissions(Photogallery_1625504925_65eb842f3a.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, Photogallery_1625504925_65eb842f3a.this.pendingRequestCode);
                        }

                     }
                  };
                  (new android.support.v7.app.AlertDialog.Builder(this)).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
               } else {
                  // No rationale is needed, so the request is sent at once with code 2, matching
                  // onRequestPermissionsResult.
                  ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
               }
            }

            // The wallpaper group always consumes the click, even when wallpaper is disabled.
            return true;
         case 2:
            // Group 2 falls through to return true with no action.
            break;
         case 3:
            if(shareEnabled) {
               Intent chooser = null;
               if(shareEnabled) {
                  Intent sendIntent = new Intent("android.intent.action.SEND");
                  sendIntent.setType("image/jpeg");
                  String assetPath = this.resolveAssetPath(itemId);
                  if(assetPath != "") {
                     // The stream Uri is the provider authority followed by the asset path, e.g.
                     // an entry "a.jpg" yields
                     // ".../Photogallery_1625504925_65eb842f3a/gallery_54/a.jpg". A chooser is
                     // built only for a non-empty entry.
                     sendIntent.putExtra("android.intent.extra.STREAM", Uri.parse("content://com.ixlerel.dev712309.app1382235.provider.FileAssetProvider/".concat(String.valueOf(assetPath))));
                     chooser = Intent.createChooser(sendIntent, this.getString(R.string.share_using));
                  }
               }

               // An empty photo entry leaves chooser null, so nothing starts.
               if(chooser != null) {
                  this.startActivity(chooser);
               }
            }
            break;
         default:
            return super.onContextItemSelected(item);
         }

         return true;
      }
   }

   private Uri exportPhotoToStorage(int position, boolean forWallpaper) {
      String assetPath = this.resolveAssetPath(position);
      File targetFile = null;
      if(assetPath != "") {
         Uri assetUri = Uri.parse(assetPath);
         if(assetUri != null) {
            String baseName = assetUri.getLastPathSegment();
            // The extension keeps its dot: "beach.jpg" gives ".jpg".
            String extension = baseName.substring(baseName.lastIndexOf("."));
            // Wallpaper exports are renamed to "wallpaper" with the original extension, so
            // repeated exports become wallpaper.jpg, wallpaper1.jpg and so on. Other exports keep
            // their asset file name.
            if(forWallpaper) {
               if(baseName != null && !"".equals(baseName)) {
                  extension = baseName.substring(baseName.lastIndexOf("."));
                  baseName = "wallpaper";
               } else {
                  baseName = "wallpaper";
                  extension = ".jpg";
               }
            } else if(baseName == null || "".equals(baseName)) {
               baseName = "image";
               extension = ".jpg";
            }

            File directory;
            // From API 8 the public Pictures directory comes from the platform; earlier builds
            // assemble the same path from the storage root.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
               directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Sample Studio");
            } else {
               directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Sample Studio");
            }

            if(!directory.exists()) {
               directory.mkdirs();
            }

            String targetPath = directory.getAbsolutePath();
            if(targetPath != null) {
               targetPath = uniqueFileUri(targetPath, baseName, extension);
            }

            Uri targetUri;
            if(targetPath != null) {
               targetUri = Uri.parse(targetPath);
               if(targetUri != null) {
                  targetFile = new File(targetUri.getPath());
               }
            } else {
               targetUri = null;
            }

            if(targetFile != null) {
               try {
                  // openFd needs the asset to be stored uncompressed in the package; its
                  // IOException is caught here along with copy failures.
                  copyAssetToFile(this.getResources().getAssets().openFd(assetPath), targetFile);
                  // The scan request is what makes the new file appear in MediaStore and gallery
                  // apps.
                  this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", targetUri));
               } catch (IOException e) {
                  e.printStackTrace();
               }
            }

            return targetUri;
         }
      }

      return null;
   }

   /**
    * Returns the content Uri of the MediaStore image row whose _data column equals the file's
    * absolute path. If no row exists but the file does, it inserts a row with that path and
    * returns the new Uri; if neither exists, it returns null.
    */
   private static Uri getMediaStoreUri(Context context, File file) {
      String absolutePath = file.getAbsolutePath();
      Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{absolutePath}, null);
      if(cursor != null && cursor.moveToFirst()) {
         // Row id 42 gives EXTERNAL_CONTENT_URI followed by "/42".
         int id = cursor.getInt(cursor.getColumnIndex("_id"));
         return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
      } else if(file.exists()) {
         ContentValues values = new ContentValues();
         values.put("_data", absolutePath);
         return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
      } else {
         return null;
      }
   }

   // Appends a counter to the name until no file with that name exists.
   private static String uniqueFileUri(String directory, String baseName, String extension) {
      // With wallpaper.jpg and wallpaper1.jpg present: wallpaper.jpg exists, so counter becomes 1
      // and the for-update rebuilds file as wallpaper1.jpg. That exists too, so the loop moves to
      // wallpaper2.jpg, which is returned.
      String fileName = baseName + extension;
      File file = new File(directory, fileName);

      int counter;
      for(counter = 0; file.exists(); file = new File(directory, fileName)) {
         ++counter;
         fileName = baseName + counter + extension;
      }

      return "file://" + directory + File.separator + fileName;
   }

   /**
    * Copies the asset in 8 KB chunks and closes both streams in finally. A read, write or close
    * failure is printed and rethrown to the caller.
    */
   private static void copyAssetToFile(AssetFileDescriptor descriptor, File file) throws IOException {
      InputStream input = null;
      OutputStream output = null;

      try {
         byte[] buffer = new byte[8192];
         input = new BufferedInputStream(descriptor.createInputStream());
         output = new BufferedOutputStream(new FileOutputStream(file));

         int read;
         // read returns -1 at end of stream; only read bytes are written because the last chunk is
         // usually shorter than the buffer.
         while((read = input.read(buffer)) != -1) {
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
    * Maps a grid position to an asset path by prefixing the gallery folder to that entry of
    * photo_files. An empty entry gives "", which every caller checks before use. The grid itself
    * is filled from photo_index_files, so both arrays are read with the same index.
    */
   private String resolveAssetPath(int position) {
      String[] photoFiles = this.getResources().getStringArray(R.array.Photogallery_1625504925_65eb842f3a_photo_files);
      return !"".equals(photoFiles[position]) ? "Photogallery_1625504925_65eb842f3a/gallery_54/" + photoFiles[position] : "";
   }

   /**
    * Before Gingerbread, and unless WallpaperHelper.prefersChooser() says otherwise, the asset
    * stream goes straight into WallpaperManager; every other case takes the chooser path.
    */
   private void setWallpaper(int position) {
      if(wallpaperEnabled) {
         if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
            String assetPath = this.resolveAssetPath(position);
            if(assetPath != "") {
               try {
                  // Set before setStream so the WALLPAPER_CHANGED broadcast it triggers produces
                  // the success toast; it is cleared again if opening the asset fails.
                  this.wallpaperPending = true;
                  InputStream stream = this.getResources().getAssets().open(assetPath);
                  WallpaperManager.getInstance(this).setStream(stream);
                  this.getActivityTitleForAnalytics();
               } catch (IOException e) {
                  this.wallpaperPending = false;
                  Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
               }
            }
         } else {
            this.setWallpaperViaIntent(position);
         }
      }
   }

   /**
    * Exports the photo under the "wallpaper" name, since wallpaperEnabled is true here, then looks
    * up its MediaStore Uri and offers an ATTACH_DATA chooser. If no activity can handle that, it
    * shows WallpaperHelper's fallback when one exists, otherwise it sets the wallpaper directly as
    * setWallpaper does.
    */
   private void setWallpaperViaIntent(int position) {
      if(wallpaperEnabled) {
         String assetPath = this.resolveAssetPath(position);
         if(assetPath != "") {
            Uri exportedUri = this.exportPhotoToStorage(position, wallpaperEnabled);
            Uri contentUri = getMediaStoreUri(this, new File(exportedUri.getPath()));
            if(contentUri != null) {
               Intent attachIntent = new Intent("android.intent.action.ATTACH_DATA");
               attachIntent.setDataAndType(contentUri, "image/*");
               attachIntent.putExtra("mimeType", "image/*");
               // The receiving app needs these to open the MediaStore Uri.
               attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
               Intent chooser = Intent.createChooser(attachIntent, this.getString(R.string.set_as_chooser_title));
               // NEW_TASK lets the chosen app start in its own task.
               chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               this.getActivityTitleForAnalytics();

               try {
                  this.startActivity(chooser);
               } catch (ActivityNotFoundException e) {
                  // The helper fallback takes precedence; the direct WallpaperManager path runs
                  // only when none is available.
                  if(WallpaperHelper.hasFallback()) {
                     WallpaperHelper.showFallback(this);
                     return;
                  }

                  try {
                     if(assetPath != "") {
                        try {
                           this.wallpaperPending = true;
                           InputStream stream = this.getResources().getAssets().open(assetPath);
                           WallpaperManager.getInstance(this).setStream(stream);
                           this.getActivityTitleForAnalytics();
                        } catch (IOException ioException) {
                           this.wallpaperPending = false;
                           Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        }
                     }
                  } catch (NullPointerException nullPointerException) {
                  }
               }
            }
         }
      }
   }

   @Override
   public final void onItemClick(int position) {
      try {
         Class contentClass = Class.forName("com.ixlerel.dev712309.app1382235.Photogallery_1625504925_65eb842f3a_Content");
         Intent intent = new Intent(this, contentClass);
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         intent.putExtra("index_position", position);
         ActivityLauncher.launch(this, intent);
      } catch (ClassNotFoundException e) {
      }
   }

   protected String getActivityTitleForAnalytics() {
      return this.getString(R.string.Photogallery_1625504925_65eb842f3a_activity_title);
   }

   protected String getActivityTypeForAnalytics() {
      return "Photo Index";
   }

   protected boolean getHandleCustomWindowColor() {
      return false;
   }

   public String[] getParentClassNamesArray() {
      return this.getResources().getStringArray(R.array.activity_000_classes);
   }

   protected boolean isDetailActivity() {
      return false;
   }

   protected boolean isParentReachable() {
      // Delegates to the shared static helper with the "material" style key.
      return navHelper.isParentReachable(this, "material");
   }

   protected boolean isToolbarEnabled() {
      return true;
   }

   public void onBackPressed() {
      super.onBackPressed();
   }

   protected void setContentView() {
      this.setContentView(R.layout.photo_index_main);
   }

   /**
    * One cell per entry of photo_index_files. Thumbnails come from the shared ImageCache, and taps
    * go to the ItemClickListener given at construction.
    */
   public static final class PhotoIndexAdapter extends RecyclerView.Adapter {
      String[] photoFiles;
      Resources resources;
      int arrayResId;
      private ImageCache imageLoader;
      private final LayoutInflater inflater;
      private int thumbnailSize;
      private ItemClickListener itemClickListener;

      public PhotoIndexAdapter(Context context, int size, ItemClickListener listener) {
         this.imageLoader = null;
         // This is the thumbnail array, not the photo_files array that resolveAssetPath reads for
         // the share and wallpaper actions.
         this.arrayResId = R.array.Photogallery_1625504925_65eb842f3a_photo_index_files;
         this.inflater = LayoutInflater.from(context);
         this.imageLoader = ImageCache.getInstance(context);
         this.resources = context.getResources();
         this.photoFiles = this.resources.getStringArray(this.arrayResId);
         this.thumbnailSize = size;
         this.itemClickListener = listener;
      }

      public static final class PhotoViewHolder extends RecyclerView.ViewHolder
              implements View.OnClickListener, View.OnCreateContextMenuListener {
         private ItemClickListener clickListener;
         ImageView thumbnail = null;

         public PhotoViewHolder(View itemView, int size, ItemClickListener clickListener) {
            super(itemView);
            this.clickListener = clickListener;
            itemView.setOnClickListener(this);
            // The context menu is attached only when at least one action is enabled, so a long
            // press otherwise opens nothing.
            if (Photogallery_1625504925_65eb842f3a.wallpaperEnabled || Photogallery_1625504925_65eb842f3a.shareEnabled) {
               itemView.setOnCreateContextMenuListener(this);
            }

            this.thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
            if (this.thumbnail != null) {
               // Makes every thumbnail a size by size square, where size is the column width
               // computed in onCreate.
               this.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            }

         }

         public final void onClick(View view) {
            if (this.clickListener != null) {
               // The position is read when the click happens rather than stored at bind time, so
               // it follows the holder as it is recycled.
               int position = this.getAdapterPosition();
               this.clickListener.onItemClick(position);
            }

         }

         public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
            int position = this.getAdapterPosition();
            menu.setHeaderTitle(R.string.photo_context_menu_title);
            if (Photogallery_1625504925_65eb842f3a.wallpaperEnabled) {
               // Group 1 means wallpaper and group 3 means share; the item id is the position.
               // onContextItemSelected decodes both.
               menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
            }

            if (Photogallery_1625504925_65eb842f3a.shareEnabled) {
               menu.add(3, position, 0, R.string.photo_context_menu_share);
            }

         }
      }

      public final int getItemCount() {
         return this.photoFiles.length;
      }

      /**
       * Tags the view with the path it is being bound to, then asks the cache. A hit is shown at
       * once and the tag cleared; on a miss the image is left to the ImageLoadRequest built for
       * this view and path, and the tag keeps that path.
       */
      public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
         PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
         if (holder != null && holder.thumbnail != null) {
            String assetPath = "Photogallery_1625504925_65eb842f3a/gallery_54/" + this.photoFiles[position];
            ImageLoadRequest request = new ImageLoadRequest(holder.thumbnail, assetPath);
            holder.thumbnail.setTag(assetPath);
            BitmapDrawable drawable = this.imageLoader.loadDrawable(assetPath, request);
            if (drawable != null) {
               holder.thumbnail.setImageDrawable(drawable);
               holder.thumbnail.setTag(null);
            }

         }
      }

      public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         // attachToRoot is false because RecyclerView adds the item view to the parent itself.
         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
         return new Photogallery_1625504925_65eb842f3a.PhotoIndexAdapter.PhotoViewHolder(view, this.thumbnailSize, this.itemClickListener);
      }
   }

   /**
    * Shows the toast only for a wallpaper this activity set directly. It clears the flag so later
    * wallpaper changes made elsewhere produce no toast.
    */
   private final class WallpaperChangeReceiver extends BroadcastReceiver {
      public final void onReceive(Context context, Intent intent) {
         if (Photogallery_1625504925_65eb842f3a.this.wallpaperPending) {
            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            Photogallery_1625504925_65eb842f3a.this.wallpaperPending = false;
         }

      }
   }
}
