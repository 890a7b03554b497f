/*
 * Shows one gallery's photos full-screen in a swipeable pager and offers caption toggling, sharing
 * and setting a photo as wallpaper from the options or context menu. The photo list comes from
 * string-array resources naming asset files. The pager adapter builds one viewer fragment per
 * entry and keeps weak references to them, so the activity can reach live fragments when the
 * caption state changes. Wallpaper requests pass a storage-permission check, then either stream
 * the asset into WallpaperManager or copy it to the public Pictures folder and offer a "set as"
 * chooser. Sharing copies the asset into internal files and hands it out through a content URI,
 * and caption visibility survives recreation through the "CaptionState" bundle key.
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Full-screen photo pager for one gallery. It implements ViewPager.OnPageChangeListener, whose callbacks are
 * below, so captions stay in step while the user swipes.
 */
public class Photogallery_1625493823_2bedf672a4_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
  /**
   * One helper shared by every instance of this activity; isParentReachable asks it about the
   * "material" parent.
   */
  private static final AndromoActivity.ActivityHelper parentChecker = new AndromoActivity.ActivityHelper();
  PhotoPagerAdapter adapter;
  PhotoViewPager pager;
  private int permissionRequestCode;
  int currentIndex = -1;
  /**
   * While true, onCreate moves the pager to the page given by the "index_position" intent extra.
   */
  private boolean useIntentIndex = true;
  /**
   * Fixed when the activity is constructed; gates the wallpaper menu entries and both wallpaper
   * paths.
   */
  private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
  private boolean shareEnabled = true;
  private boolean captionsEnabled = true;

  /**
   * Listens for WALLPAPER_CHANGED and shows a success toast only while wallpaperPending is set.
   * Clearing the flag afterwards keeps wallpaper changes made elsewhere from producing a toast.
   */
  final class WallpaperSetReceiver extends BroadcastReceiver {
    private WallpaperSetReceiver() {
    }

    public final void onReceive(Context context, Intent intent) {
      if (Photogallery_1625493823_2bedf672a4_Content.this.wallpaperPending) {
        Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
        Photogallery_1625493823_2bedf672a4_Content.this.wallpaperPending = false;
      }

    }
  }

  /**
   * Registered in onCreate and unregistered in onDestroy, so it lives exactly as long as the
   * activity.
   */
  private final BroadcastReceiver wallpaperReceiver = new Photogallery_1625493823_2bedf672a4_Content.WallpaperSetReceiver();
  /**
   * Set just before a direct WallpaperManager.setStream call, cleared when that call fails or when
   * the receiver reports the change.
   */
  private boolean wallpaperPending = false;
  /**
   * Initial value only; onCreate replaces it with the saved state or captionsEnabled before the
   * adapter is built.
   */
  private boolean captionsVisible = captionsEnabled;
  /**
   * Assigned in onCreate and handed to each fragment that getItem creates.
   */
  private ImageCache imageCache = null;

  private Uri copyImageToPictures(int index, boolean asWallpaper) {
    String assetPath = this.getAssetPath(index);
    File targetFile = null;
    if (assetPath != "") {
      Uri assetUri = Uri.parse(assetPath);
      if (assetUri != null) {
        String lastPathSegment = assetUri.getLastPathSegment();
        // The extension includes the dot, taken from the last '.' onward: "sunset.jpg" gives
        // ".jpg".
        String extension = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
        String baseName;
        if (asWallpaper) {
          if (lastPathSegment != null && !"".equals(lastPathSegment)) {
            extension = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
            baseName = "wallpaper";
          } else {
            extension = ".jpg";
            baseName = "wallpaper";
          }
        } else if (lastPathSegment != null && !"".equals(lastPathSegment)) {
          baseName = lastPathSegment;
        } else {
          extension = ".jpg";
          baseName = "image";
        }

        File picturesDir;
        // The public Pictures directory API exists from API 8; older builds assemble the same
        // Pictures/"Sample Gallery" path from the external storage root by hand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
          picturesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Sample Gallery");
        } else {
          picturesDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Sample Gallery");
        }

        // mkdirs also creates missing parent folders; its result is not checked.
        if (!picturesDir.exists()) {
          picturesDir.mkdirs();
        }

        String directoryPath = picturesDir.getAbsolutePath();
        String filePath;
        if (directoryPath != null) {
          filePath = uniqueFilePath(directoryPath, baseName, extension);
        } else {
          filePath = null;
        }

        Uri fileUri;
        if (filePath != null) {
          fileUri = Uri.parse(filePath);
          if (fileUri != null) {
            targetFile = new File(fileUri.getPath());
          }
        } else {
          fileUri = null;
        }

        if (targetFile != null) {
          try {
            // A failed copy is only logged here, and the URI is still returned below.
            copyAsset(this.getResources().getAssets().openFd(assetPath), targetFile);
            // The scan broadcast adds the new file to the media store, where getMediaUri later
            // looks it up by path.
            this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fileUri));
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
   * Finds the media-store content URI for a file by matching the "_data" column against its
   * absolute path. When a row matches, its id is appended, e.g. id 42 gives
   * EXTERNAL_CONTENT_URI/42. With no row but an existing file, a new row holding just the path is
   * inserted and its URI returned; otherwise the result is null.
   */
  private static Uri getMediaUri(Context context, File file) {
    String absolutePath = file.getAbsolutePath();
    Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{absolutePath}, null);
    if (cursor != null && cursor.moveToFirst()) {
      int id = cursor.getInt(cursor.getColumnIndex("_id"));
      return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
    } else if (file.exists()) {
      ContentValues values = new ContentValues();
      values.put("_data", absolutePath);
      return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    } else {
      return null;
    }
  }

  // Appends a counter to the base name until no file with that name exists.
  private static String uniqueFilePath(String directory, String baseName, String extension) {
    String fileName = baseName + extension;
    File file = new File(directory, fileName);
    int counter = 0;

    // With base "wallpaper" and ".jpg", it tries wallpaper.jpg, then wallpaper1.jpg,
    // wallpaper2.jpg and so on, stopping at the first free name.
    for (; file.exists(); file = new File(directory, fileName)) {
      ++counter;
      fileName = baseName + counter + extension;
    }

    return "file://" + directory + File.separator + fileName;
  }

  /**
   * Also called from the wallpaper paths, where its result is discarded.
   */
  protected String getActivityTitleForAnalytics() {
    return this.getString(R.string.Photogallery_1625493823_2bedf672a4_activity_title);
  }

  /**
   * Before Gingerbread, and unless WallpaperHelper prefers a chooser, the asset stream goes
   * straight into WallpaperManager. Every other case goes through setWallpaperViaIntent. Nothing
   * happens when wallpapers are disabled or the index has no asset.
   */
  private void applyWallpaper(int index) {
    if (this.wallpaperEnabled) {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
        String assetPath = this.getAssetPath(index);
        if (assetPath != "") {
          try {
            // Set before setStream so a WALLPAPER_CHANGED broadcast produced by the call finds the
            // flag already raised.
            this.wallpaperPending = true;
            InputStream stream = this.getResources().getAssets().open(assetPath);
            WallpaperManager.getInstance(this).setStream(stream);
            this.getActivityTitleForAnalytics();
            return;
          } catch (IOException e) {
            // Reset on failure so a later unrelated wallpaper change does not show the success
            // toast.
            this.wallpaperPending = false;
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            return;
          }
        }

        return;
      }

      this.setWallpaperViaIntent(index);
    }
  }

  /**
   * Copies the photo into Pictures, resolves its media-store URI and offers an ATTACH_DATA ("set
   * as") chooser with read and write grants on that URI. If no activity can take the chooser,
   * WallpaperHelper's fallback is shown when it has one; otherwise the asset is set directly
   * through WallpaperManager, as in applyWallpaper.
   */
  private void setWallpaperViaIntent(int index) {
    if (this.wallpaperEnabled) {
      String assetPath = this.getAssetPath(index);
      if (assetPath != "") {
        Uri fileUri = this.copyImageToPictures(index, this.wallpaperEnabled);
        Uri mediaUri = getMediaUri(this, new File(fileUri.getPath()));
        if (mediaUri != null) {
          // The type is set both on the intent data and in the "mimeType" extra.
          Intent intent = new Intent("android.intent.action.ATTACH_DATA");
          intent.setDataAndType(mediaUri, "image/*");
          intent.putExtra("mimeType", "image/*");
          intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
          Intent chooser = Intent.createChooser(intent, this.getString(R.string.set_as_chooser_title));
          chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          this.getActivityTitleForAnalytics();
          try {
            this.startActivity(chooser);
            return;
          } catch (ActivityNotFoundException e) {
            if (WallpaperHelper.hasFallback()) {
              WallpaperHelper.showFallback(this);
              return;
            }

            try {
              if (assetPath != "") {
                try {
                  // Same direct path as applyWallpaper, with the flag raised first so the receiver
                  // can confirm success.
                  this.wallpaperPending = true;
                  InputStream stream = this.getResources().getAssets().open(assetPath);
                  WallpaperManager.getInstance(this).setStream(stream);
                  this.getActivityTitleForAnalytics();
                  return;
                } catch (IOException ioException) {
                  this.wallpaperPending = false;
                  Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                  return;
                }
              }

              return;
            } catch (NullPointerException nullPointerException) {
              return;
            }
          }
        }
      }
    }
  }

  /**
   * Makes sure WRITE_EXTERNAL_STORAGE is held before setting the current page as wallpaper. When
   * it is already granted the wallpaper is applied at once. Otherwise it is requested with code 2,
   * after a rationale dialog when the system asks for one, and onRequestPermissionsResult applies
   * the wallpaper if the user grants it.
   */
  private void checkStoragePermission() {
    this.permissionRequestCode = 2;
    if (android.support.v4.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
      if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
        String message = this.getString(R.string.file_save_permission_request);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
          @Override
          public final void onClick(DialogInterface dialog, int which) {
            // Both dialog buttons share this listener; only the positive one sends the request, so
            // Cancel just dismisses.
            if (which == DialogInterface.BUTTON_POSITIVE) {
              ActivityCompat.requestPermissions(Photogallery_1625493823_2bedf672a4_Content.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, Photogallery_1625493823_2bedf672a4_Content.this.permissionRequestCode);
            }

          }
        };
        this.showPermissionRationale(message, listener);
      } else {
        String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
        // The literal 2 equals permissionRequestCode and the code checked in
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, permissions, 2);
      }
    } else {
      this.applyWallpaper(this.pager.getCurrentItem());
    }
  }

  /**
   * The range check drops positions the adapter has no page for, such as position + 1 passed from
   * onPageScrolled on the last page. instantiateItem hands back the fragment already held for the
   * position, or creates one, and the caption state is then pushed into it.
   */
  private void updateFragment(int position, boolean showCaption, boolean animate) {
    if (position >= 0 && position < this.adapter.getCount()) {
      PhotoViewerFragment fragment = (PhotoViewerFragment)this.adapter.instantiateItem(this.pager, position);
      if (fragment != null) {
        fragment.setCaptionsVisible(showCaption, animate);
      }

    }
  }

  /**
   * Copies the asset descriptor's stream into file in 8 KB chunks until read returns -1. Both
   * streams are closed in finally, and closing the buffered output also flushes its last bytes to
   * the file. Errors are logged and rethrown to the caller.
   */
  private static void copyAsset(AssetFileDescriptor descriptor, File file) throws IOException {
    InputStream input = null;
    OutputStream output = null;
    try {
      byte[] buffer = new byte[8192];
      input = new BufferedInputStream(descriptor.createInputStream());
      output = new BufferedOutputStream(new FileOutputStream(file));
      int read;
      while ((read = input.read(buffer)) != -1) {
        output.write(buffer, 0, read);
      }
    } catch (IOException e) {
      e.printStackTrace();
      throw e;
    } finally {
      try {
        if (input != null) {
          input.close();
        }

        if (output != null) {
          output.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
        throw e;
      }
    }
  }

  protected String getActivityTypeForAnalytics() {
    return "Photo";
  }

  /**
   * Maps the two unpinned detail styles to their pinned counterparts and passes any other style id
   * through unchanged.
   */
  protected int getDetailOverridesResId() {
    int resId = super.getDetailOverridesResId();
    if (resId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
      resId = R.style.DetailOverrides_PinnedWithBackgroundImage;
    } else if (resId == R.style.DetailOverrides_UnpinnedNoImage) {
      resId = R.style.DetailOverrides_PinnedNoImage;
    }

    return resId;
  }

  protected boolean getHandleCustomWindowColor() {
    return false;
  }

  public String[] getParentClassNamesArray() {
    return this.getResources().getStringArray(R.array.activity_000_classes);
  }

  protected boolean isDetailActivity() {
    return true;
  }

  /**
   * Delegates to the shared helper with the "material" key.
   */
  protected boolean isParentReachable() {
    return parentChecker.isParentReachable(this, "material");
  }

  protected boolean isToolbarEnabled() {
    return true;
  }

  /**
   * Both buttons get the same listener, which tells them apart by the button id it receives.
   */
  private void showPermissionRationale(String message, DialogInterface.OnClickListener listener) {
    new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
  }

  /**
   * Copies the asset into the app's internal files directory and returns a SEND intent carrying it
   * as a content URI with a read grant. The copy is named by the current time in milliseconds plus
   * the asset's extension, e.g. "<millis>.jpg", so successive shares do not overwrite each other.
   * Any exception while copying yields null, and no share is offered.
   */
  private Intent buildShareIntent(int index) {
    Object result = null;
    if (this.shareEnabled) {
      Intent intent = new Intent("android.intent.action.SEND");
      intent.setType("image/*");
      String assetPath = this.getAssetPath(index);
      if (assetPath != "") {
        String extension = assetPath.substring(assetPath.lastIndexOf("."));
        String fileName = System.currentTimeMillis() + extension;
        File file = new File(this.getFilesDir(), fileName);

        try {
          InputStream input = this.getAssets().open(assetPath);
          byte[] buffer = new byte[1024];
          FileOutputStream output = new FileOutputStream(file);

          while(true) {
            int read = input.read(buffer, 0, 1024);
            // A read of -1 marks the end of the asset; zero is treated the same way.
            if (read <= 0) {
              output.close();
              input.close();
              Context appContext = this.getApplicationContext();
              // The authority is the package name plus ".provider", which FileProviderWrapper uses
              // to build the content URI.
              String authority = this.getPackageName() + ".provider";
              Uri contentUri = FileProviderWrapper.getUriForFile(appContext, authority, file);
              // The read grant lets whichever app receives the intent open the content URI.
              intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
              intent.putExtra("android.intent.extra.STREAM", contentUri);
              result = intent;
              break;
            }

            output.write(buffer, 0, read);
          }
        } catch (Exception e) {
          result = null;
        }
      }
    }

    return (Intent)result;
  }

  /**
   * Returns null when sharing is disabled or the intent could not be built; both callers check for
   * null before starting it.
   */
  private Intent createShareChooser(int index) {
    Object result = null;
    if (this.shareEnabled) {
      Intent shareIntent = this.buildShareIntent(index);
      result = null;
      if (shareIntent != null) {
        result = Intent.createChooser(shareIntent, this.getString(R.string.share_using));
      }
    }

    return (Intent)result;
  }

  /**
   * Turns a pager index into an asset path under the gallery folder, e.g. entry "a.jpg" gives
   * "Photogallery_1625493823_2bedf672a4/gallery_32/a.jpg". An out-of-range index or a blank entry
   * gives "", which callers test for.
   */
  private String getAssetPath(int index) {
    String[] files = this.getResources().getStringArray(R.array.Photogallery_1625493823_2bedf672a4_photo_files);
    return index >= 0 && index < files.length && !"".equals(files[index]) ? "Photogallery_1625493823_2bedf672a4/gallery_32/" + files[index] : "";
  }

  public void onBackPressed() {
    super.onBackPressed();
  }

  /**
   * Dispatches on the group ids set in onCreateContextMenu: 1 starts the wallpaper permission flow
   * and 3 launches the share chooser. Case 1 runs on into case 2, which only breaks, so both
   * return true. Unknown groups and a -1 current item go to the superclass.
   */
  public boolean onContextItemSelected(MenuItem item) {
    int currentItem = this.pager.getCurrentItem();
    if (currentItem != -1) {
      switch(item.getGroupId()) {
      case 1:
        if (this.wallpaperEnabled) {
          this.checkStoragePermission();
        }
      case 2:
        break;
      case 3:
        if (this.shareEnabled) {
          Intent chooser = this.createShareChooser(currentItem);
          if (chooser != null) {
            this.startActivity(chooser);
          }
        }
        break;
      default:
        return super.onContextItemSelected(item);
      }

      return true;
    } else {
      return super.onContextItemSelected(item);
    }
  }

  /**
   * Caption state is restored before the adapter is created, so getItem already builds fragments
   * with the right visibility. The wallpaper receiver registered here is released in onDestroy. A
   * start page from the intent extras is applied without animation.
   */
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setToolbarTitle(R.string.Photogallery_1625493823_2bedf672a4_activity_title);
    boolean captionState;
    if (savedInstanceState != null) {
      Bundle state = savedInstanceState;
      String key = "CaptionState";
      // A bundle without the key falls back to showing captions.
      captionState = state.getBoolean(key, true);
    } else {
      captionState = this.captionsEnabled;
    }

    this.captionsVisible = captionState;
    this.imageCache = ImageCache.getInstance(this);
    IntentFilter filter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
    this.registerReceiver(this.wallpaperReceiver, filter);
    this.adapter = new PhotoPagerAdapter(this.getSupportFragmentManager());
    PhotoViewPager viewPager = (PhotoViewPager)this.findViewById(R.id.pager);
    this.pager = viewPager;
    // 16 dp converted to pixels for the current density, e.g. 32 px at density 2.0.
    int pageMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, this.getResources().getDisplayMetrics());
    viewPager.setPageMargin(pageMargin);
    viewPager.setAdapter(this.adapter);
    // This activity receives the page callbacks below, which keep captions in step during swipes.
    this.pager.setOnPageChangeListener(this);
    if (this.useIntentIndex) {
      int startIndex = -1;
      Bundle extras = this.getIntent().getExtras();
      if (extras != null) {
        startIndex = extras.getInt("index_position", -1);
      }

      if (startIndex != -1) {
        this.pager.setCurrentItem(startIndex, false);
      }
    }

    findViewById(R.id.contentAdLayout);
    int adValue = AdConfig.Settings.adType;
    AdManager.loadAds();
  }

  /**
   * The group ids used here, 1 for wallpaper and 3 for share, are the ones onContextItemSelected
   * switches on.
   */
  public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, view, menuInfo);
    menu.setHeaderTitle(R.string.photo_context_menu_title);
    if (this.wallpaperEnabled) {
      menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
    }

    if (this.shareEnabled) {
      menu.add(3, 0, 0, R.string.photo_context_menu_share);
    }

  }

  /**
   * Inflates the menu, removes the captions and wallpaper items when those features are off, and
   * adds a share item shown as an action with an icon. Its id R.id.share is what
   * onOptionsItemSelected matches.
   */
  public boolean onCreateOptionsMenu(Menu menu) {
    this.getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
    if (menu != null) {
      if (!this.captionsEnabled) {
        menu.removeItem(R.id.captions);
      }

      if (!this.wallpaperEnabled) {
        menu.removeItem(R.id.set_as_wallpaper);
      }
    }

    if (this.shareEnabled) {
      MenuItem shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
      if (shareItem != null) {
        shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        if (shareItem != null) {
          shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
          shareItem.setIcon(R.drawable.ic_share_black_24dp);
        }
      }
    }

    return super.onCreateOptionsMenu(menu);
  }

  /**
   * Repeats the ad loading that onCreate performs.
   */
  public void onDelayedAdLoad() {
    super.onDelayedAdLoad();
    findViewById(R.id.contentAdLayout);
    int adValue = AdConfig.Settings.adType;
    AdManager.loadAds();
  }

  public void onDestroy() {
    super.onDestroy();
    this.unregisterReceiver(this.wallpaperReceiver);
  }

  /**
   * The captions item flips captionsVisible, animates the change on the current page and then
   * updates every other live fragment without animation. Wallpaper goes through the permission
   * check and share starts the chooser for the current page; other items go to the superclass.
   */
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    boolean handled;
    if (itemId != R.id.captions) {
      switch(itemId) {
      case R.id.set_as_wallpaper:
        this.checkStoragePermission();
        break;
      case R.id.share:
        int currentItem = this.pager.getCurrentItem();
        Intent chooser = this.createShareChooser(currentItem);
        if (chooser != null) {
          this.startActivity(chooser);
        }
        break;
      default:
        return super.onOptionsItemSelected(item);
      }

      handled = true;
    } else {
      // handled briefly holds the old visibility; XOR with true negates it, so true becomes false.
      handled = this.captionsVisible;
      boolean toggled = handled ^ true;
      this.captionsVisible = toggled;
      int currentPosition = this.pager.getCurrentItem();
      boolean visible = this.captionsVisible;
      this.updateFragment(currentPosition, visible, true);

      // Positions with no reference or a cleared one give null and are skipped; such pages get the
      // new state when getItem creates them again.
      for(int position = 0; position < this.adapter.getCount(); ++position) {
        Map refs = this.adapter.fragmentRefs;
        Integer key = position;
        Object reference = refs.get(key);
        PhotoViewerFragment fragment;
        if (reference == null) {
          fragment = null;
        } else {
          fragment = (PhotoViewerFragment)((WeakReference)reference).get();
        }

        PhotoViewerFragment otherFragment = fragment;
        if (position != currentPosition && otherFragment != null) {
          boolean captionState = this.captionsVisible;
          otherFragment.setCaptionsVisible(captionState, false);
        }
      }

      handled = true;
    }

    return handled;
  }

  @Override
  public final void onPageScrollStateChanged(int state) {
  }

  /**
   * During a swipe, pages position and position + 1 are both on screen, so both are synced without
   * animation.
   */
  @Override
  public final void onPageScrolled(int position, float offset, int positionOffsetPixels) {
    boolean visible = this.captionsVisible;
    this.updateFragment(position, visible, false);
    int nextPosition = position + 1;
    boolean nextVisible = this.captionsVisible;
    this.updateFragment(nextPosition, nextVisible, false);
  }

  /**
   * Syncs the newly selected page's captions without animation.
   */
  @Override
  public final void onPageSelected(int position) {
    this.pager.currentView = null;
    boolean visible = this.captionsVisible;
    this.updateFragment(position, visible, false);
  }

  public void onPause() {
    super.onPause();
  }

  /**
   * grantResults can be empty when the request is interrupted, hence the length check.
   */
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Code 2 is the storage request from checkStoragePermission; other codes go to the superclass.
    // A denial or an empty result does nothing.
    if (requestCode != 2) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      int currentItem = this.pager.getCurrentItem();
      this.applyWallpaper(currentItem);
    }

  }

  /**
   * Reads the same key that onCreate reads, defaulting to visible when it is missing.
   */
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      Bundle state = savedInstanceState;
      String key = "CaptionState";
      this.captionsVisible = state.getBoolean(key, true);
    }

    super.onRestoreInstanceState(savedInstanceState);
  }

  public void onResume() {
    super.onResume();
  }

  /**
   * Stored under the key that onCreate and onRestoreInstanceState read back.
   */
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (outState != null) {
      String key = "CaptionState";
      boolean visible = this.captionsVisible;
      outState.putBoolean(key, visible);
    }

  }

  public void onStart() {
    super.onStart();
  }

  public void onStop() {
    super.onStop();
  }

  protected void setContentView() {
    this.setContentView(R.layout.photo_main);
  }

  /**
   * Builds one viewer fragment per photo entry and records in fragmentRefs a weak reference to the
   * fragment last returned for each position. The activity reads this map to reach live fragments
   * without keeping destroyed ones reachable.
   */
  public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Keyed by page position; on destroy entries are cleared, not removed.
     */
    Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap();

    public PhotoPagerAdapter(FragmentManager manager) {
      super(manager);
    }

    /**
     * Clearing the reference stops the map from handing out the destroyed fragment; the key stays
     * until the position is instantiated again.
     */
    public final void destroyItem(ViewGroup container, int position, Object object) {
      super.destroyItem(container, position, object);
      Map refs = this.fragmentRefs;
      Integer key = position;
      Object reference = refs.get(key);
      if (reference != null) {
        ((WeakReference)reference).clear();
      }

    }

    /**
     * Reread from resources on each call; equals the number of file entries.
     */
    public final int getCount() {
      return Photogallery_1625493823_2bedf672a4_Content.this.getResources().getStringArray(R.array.Photogallery_1625493823_2bedf672a4_photo_files).length;
    }

    /**
     * The titles and captions arrays are indexed by the same position as files, so each must hold
     * at least as many entries. A new fragment takes the current captionsVisible and the shared
     * image cache.
     */
    public final Fragment getItem(int position) {
      Resources resources = Photogallery_1625493823_2bedf672a4_Content.this.getResources();
      if (resources != null) {
        String[] files = resources.getStringArray(R.array.Photogallery_1625493823_2bedf672a4_photo_files);
        String[] titles = resources.getStringArray(R.array.Photogallery_1625493823_2bedf672a4_photo_titles);
        String[] captions = resources.getStringArray(R.array.Photogallery_1625493823_2bedf672a4_photo_captions);
        if (files != null && titles != null && captions != null) {
          String assetPath = "Photogallery_1625493823_2bedf672a4/gallery_32/" + files[position];
          String title = titles[position];
          String caption = captions[position];
          boolean visible = Photogallery_1625493823_2bedf672a4_Content.this.captionsVisible;
          ImageCache cache = Photogallery_1625493823_2bedf672a4_Content.this.imageCache;
          return PhotoViewerFragment.newInstance(assetPath, title, caption, visible, cache);
        }
      }

      return null;
    }

    /**
     * The superclass returns the fragment already held for the position or creates one through
     * getItem. Any old reference is cleared and replaced, so the map holds the fragment returned
     * most recently for each position.
     */
    public final Object instantiateItem(ViewGroup container, int position) {
      Object item = super.instantiateItem(container, position);
      if (item != null) {
        PhotoViewerFragment fragment = (PhotoViewerFragment)item;
        Map refs = this.fragmentRefs;
        Integer key = position;
        Object reference = refs.get(key);
        if (reference != null) {
          ((WeakReference)reference).clear();
        }

        Map targetRefs = this.fragmentRefs;
        Integer targetKey = position;
        WeakReference newReference = new WeakReference(fragment);
        targetRefs.put(targetKey, newReference);
      }

      return item;
    }
  }
}
