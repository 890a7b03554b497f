/*
 * Shows a gallery of photos bundled as app assets in a swipeable pager, one page per entry in a
 * string-array resource, and lets the user toggle captions, share the current photo or set it as
 * wallpaper. Asset paths come from getPhotoPath, and the adapter's getItem builds the same folder
 * prefix. Sharing copies the asset into internal storage and hands it out through a file provider.
 * Wallpaper requests go through checkStoragePermission, then setAsWallpaper, which either copies
 * the photo to public Pictures and opens a system "set as" chooser or streams the asset straight
 * into WallpaperManager. The captionsVisible flag is shared state: it is saved across recreation,
 * toggled from the options menu and pushed to pages by setItemCaptionState as the pager moves,
 * while a receiver registered in onCreate and unregistered in onDestroy confirms direct wallpaper
 * changes with a toast.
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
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
 * The activity is its own page-change listener, so onCreate registers it on the pager and the
 * onPage callbacks below keep page captions in step with captionsVisible.
 */
public class Photogallery_1623083515_eae3d6e07b_Content extends AndromoActivity implements ViewPager.OnPageChangeListener
{

  /**
   * Static, so one helper serves every instance of this activity; here it is only consulted by
   * isParentReachable.
   */
  private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();

  int pendingPosition = -1;
  /**
   * When true, onCreate opens the pager at the page given by the launching intent's
   * "index_position" extra.
   */
  private boolean useIntentIndex = true;
  
  /**
   * Read once when the activity is constructed; it gates the menu entries and both wallpaper
   * paths.
   */
  private boolean canSetWallpaper = !FeatureFlags.isWallpaperDisabled();
  private boolean canShare = true;
  private boolean captionsEnabled = true;
  
  /**
   * Kept in a final field so the exact instance registered in onCreate is the one unregistered in
   * onDestroy.
   */
  private final BroadcastReceiver wallpaperChangedReceiver = new WallpaperSetReceiver();

  /**
   * Only toasts while waitingForWallpaper is set, so wallpaper changes made by other apps, or
   * through the chooser path, which never sets the flag, produce no message.
   */
  private class WallpaperSetReceiver extends BroadcastReceiver
  {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (waitingForWallpaper) {
        Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
        waitingForWallpaper = false;
      }
    }
  }

  /**
   * Set just before a direct WallpaperManager.setStream call; cleared either by the receiver after
   * its toast or by the IOException handler when the asset cannot be opened.
   */
  private boolean waitingForWallpaper = false;

  
  PhotoPagerAdapter pagerAdapter;
  PhotoViewPager viewPager;
  /**
   * Initial value only; onCreate overwrites it from saved state or from captionsEnabled before any
   * page fragment is built.
   */
  private boolean captionsVisible = captionsEnabled;
  /**
   * Obtained in onCreate and handed to every page fragment, so all pages draw from one cache.
   */
  private ImageCache imageCache = null;
    
  @Override
  protected String getActivityTitleForAnalytics() {
    return getString(R.string.Photogallery_1623083515_eae3d6e07b_activity_title);
  }

  @Override
  protected String getActivityTypeForAnalytics() {
    return "Photo";
  }

  @Override
  protected int getDetailOverridesResId() {
    // Maps the two unpinned detail styles to their pinned counterparts; any other style id from
    // the base class is returned unchanged.
    int resid = super.getDetailOverridesResId();
    if (resid == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
      resid = R.style.DetailOverrides_PinnedWithBackgroundImage;
    } else if (resid == R.style.DetailOverrides_UnpinnedNoImage) {
      resid = R.style.DetailOverrides_PinnedNoImage;
    }
    return resid;
  }

  @Override
  protected boolean getHandleCustomWindowColor() {
    return false;
  }

  @Override
  public String[] getParentClassNamesArray() {
    return getResources().getStringArray(R.array.activity_000_classes);
  }

  @Override
  protected boolean isDetailActivity() {
    return true;
  }

  @Override
  protected boolean isParentReachable() {
    return activityHelper.isParentReachable(this, "material");
  }

  @Override
  protected boolean isToolbarEnabled() {
    return true;
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.photo_main);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }


  private Uri copyImageToPictures(int position, boolean wallpaper) {

    String photo_file = getPhotoPath(position);
    if (photo_file != "") {
      Uri uri = Uri.parse(photo_file);
      if (uri != null) {
        String name = uri.getLastPathSegment();

        // The extension is taken from the last dot and includes it, so "a.b.jpg" gives ".jpg".
        String ext = name.substring(name.lastIndexOf("."));

        if (wallpaper) {
          if (name == null || "".equals(name)) {
            name = "wallpaper";
            ext = ".jpg";
          } else {
            ext = name.substring(name.lastIndexOf("."));
            name = "wallpaper";
          }
        } else {
          if (name == null || "".equals(name)) {
            name = "image";
            ext = ".jpg";
          }
        }

        File picDir = null;
        // On FROYO and later the platform's public Pictures directory is used; older devices get
        // the same layout built by hand under the external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
          picDir = new File(Environment.getExternalStoragePublicDirectory(
              Environment.DIRECTORY_PICTURES), File.separator + "Example Studio");
        } else {
          picDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures"
              + File.separator + "Example Studio");
        }

        // Creates the whole folder chain when missing so that the FileOutputStream opened in
        // copyAssetToFile has a parent directory.
        if (! picDir.exists()) {
          picDir.mkdirs();
        }

        String sd_path = picDir.getAbsolutePath();

        if (sd_path != null) {
          sd_path = uniqueFileUri(sd_path, name, ext);
        }

        Uri sd_uri = null;
        if (sd_path != null) {
          sd_uri = Uri.parse(sd_path);
        }
        File wallpaper_file = null;
        if (sd_uri != null) {
          wallpaper_file = new File(sd_uri.getPath());
        }

        if (wallpaper_file != null) {
          try {
            // AssetManager.openFd only works for assets stored uncompressed in the package;
            // otherwise it throws an IOException, which is caught below.
            copyAssetToFile(getResources().getAssets().openFd(photo_file), wallpaper_file);

            // Asks the media scanner to index the new file so it gets a MediaStore row;
            // getMediaStoreUri inserts a row itself if none exists yet when it queries.
            Intent mediaScanIntent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, sd_uri);
            sendBroadcast(mediaScanIntent);

          } catch (IOException e) {
            e.printStackTrace();
          }

        }

        return sd_uri;
      }
    }
    return null;
  }

  /**
   * Resolves a file to its content Uri in the external images table by matching the DATA column
   * against the absolute path. If a row exists its _ID is appended to the table Uri; if none
   * exists but the file does, a row holding only the path is inserted and its Uri returned;
   * otherwise null.
   */
  private static Uri getMediaStoreUri(Context context, File file) {

    Uri uri = null;
    String filePath = file.getAbsolutePath();
    Cursor c = context.getContentResolver().query(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        new String[] {android.provider.MediaStore.Files.FileColumns._ID},
        android.provider.MediaStore.Images.Media.DATA + "=? ",
        new String[] {filePath}, null);

    if (c != null && c.moveToFirst()) {
      int id = c.getInt(c.getColumnIndex(MediaStore.MediaColumns._ID));
      uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
    } else {
      if (file.exists()) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, filePath);
        uri = context.getContentResolver().insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
      }
    }
    return uri;
  }

  private static String uniqueFileUri(String path, String name, String extension) {
    int number = 0;
    String fileName = name + extension;
    File file = new File(path, name + extension);
    while (file.exists()) {
      fileName = name + ++number + extension;
      file = new File(path, fileName);
    }
    return "file://" + path + File.separator + fileName;
  }

  /**
   * Holds the request code 2 that the rationale dialog passes to requestPermissions;
   * onRequestPermissionsResult answers only that code.
   */
  private int storageRequestCode;

  /**
   * Entry point for both wallpaper menu actions. With write permission already granted it sets the
   * current page as wallpaper at once; otherwise it shows a rationale dialog or requests the
   * permission directly, and onRequestPermissionsResult continues the flow on grant. The page is
   * read when the wallpaper is finally set, so a swipe during the permission prompt changes which
   * photo is used.
   */
  private void checkStoragePermission() {

    storageRequestCode = 2;
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        != PackageManager.PERMISSION_GRANTED) {
      if (ActivityCompat.shouldShowRequestPermissionRationale(this,
          Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        //Show permission explanation dialog...
        showConfirmDialog(getString(R.string.file_save_permission_request),
            new DialogInterface.OnClickListener() {

              public void onClick(DialogInterface dialog, int which) {
                // The same listener serves both buttons, so only the positive button leads to a
                // permission request; cancel ends the flow.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                  ActivityCompat.requestPermissions(Photogallery_1623083515_eae3d6e07b_Content.this,
                      new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                      storageRequestCode);
                }
              }
            });
      } else {
        //Request permission...
        ActivityCompat.requestPermissions(this,
            new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
            2);
      }
    } else {
      //Permission already granted...
      setAsWallpaper(viewPager.getCurrentItem());
    }
  }

  /**
   * Streams the asset into the file in 8 KB chunks. Closing the buffered output flushes its last
   * partial buffer, so the file is complete only after the finally block runs. Errors are printed
   * and rethrown to the caller.
   */
  private static void copyAssetToFile(AssetFileDescriptor assetFd, File file) throws IOException {
    InputStream is = null;
    OutputStream os = null;
    try {
      byte[] buffer = new byte[8192];
      is = new BufferedInputStream(assetFd.createInputStream());
      os = new BufferedOutputStream(new FileOutputStream(file));
      int n;
      while ((n = is.read(buffer)) != -1) {
        os.write(buffer, 0, n);
      }
    } catch (IOException e) {
      e.printStackTrace();
      throw e;
    } finally {
      try {
        if (is != null) {
          is.close();
        }
        if (os != null) {
          os.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
        throw e;
      }
    }
  }

  /**
   * Both buttons share one listener; callers tell them apart by the which argument, as
   * checkStoragePermission does.
   */
  private void showConfirmDialog(String msg, DialogInterface.OnClickListener onClickListener) {
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
    dialogBuilder.setMessage(msg)
        .setPositiveButton(android.R.string.ok, onClickListener)
        .setNegativeButton(android.R.string.cancel, onClickListener);

    AlertDialog dialog = dialogBuilder.create();
    dialog.show();
  }

  // Share ----------------------------------------------------------------------------------------------------------------------------------------------------
  private Intent createShareIntent(int position) {
    // Builds an ACTION_SEND intent for the photo at position by copying the asset into internal
    // storage under a millisecond-timestamp name with the original extension, so "a.png" becomes
    // "<millis>.png". Returns null when sharing is off, the position has no photo, or any copy or
    // provider step throws.
    Intent shareIntent = null;
    if (canShare) {
      shareIntent = new Intent(Intent.ACTION_SEND);
      shareIntent.setType("image/*");
      Uri uri = null;

      String photo_file = getPhotoPath(position);
      if (photo_file != "") {
        String ext = photo_file.substring(photo_file.lastIndexOf("."));

        String fileName = System.currentTimeMillis() + ext;
        File file = new File(getFilesDir(), fileName);
        try {
          InputStream is = getAssets().open(photo_file);
          int size;
          byte[] buffer = new byte[1024];
          FileOutputStream fos = new FileOutputStream(file);
          while ((size = is.read(buffer, 0, buffer.length)) > 0) {
            fos.write(buffer, 0, size);
          }
          fos.close();
          is.close();

          // The provider authority is the package name plus ".provider"; the read grant lets the
          // receiving app open the content Uri without any storage permission.
          uri = FileProviderWrapper.getUriForFile(getApplicationContext(),
              getPackageName() + ".provider", file);
          shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        } catch (Exception e) {
          shareIntent = null;
        }
      } else {
        shareIntent = null;
      }
    }
    return shareIntent;
  }

  /**
   * Wraps the share intent in a system chooser titled with share_using; a null share intent yields
   * null, and both callers then skip startActivity.
   */
  private Intent createShareChooser(int position) {
    Intent shareChooser = null;
    if (canShare) {
      Intent send = createShareIntent(position);
      if (send != null) {
        shareChooser = Intent.createChooser(send, getString(R.string.share_using));
      }
    }
    return shareChooser;
  }
  
  /**
   * Maps a pager position to an asset path under the gallery's fixed folder, or "" when the
   * position is out of range or its array entry is empty. Example: entry "a.jpg" at position 0
   * gives "Photogallery_1623083515_eae3d6e07b/gallery_17/a.jpg". Callers treat "" as no photo.
   */
  private String getPhotoPath(int position) {
    Resources resources = getResources();
    String[] photoPaths = resources.getStringArray(R.array.Photogallery_1623083515_eae3d6e07b_photo_files);
    String photo_file = "";
    if (position >= 0 && position < photoPaths.length
        && !"".equals(photoPaths[position])) {
      photo_file = "Photogallery_1623083515_eae3d6e07b" + "/" + 
          "gallery_17" + "/" + photoPaths[position];
    }
    return photo_file;
  }
  
  /**
   * On GINGERBREAD and later, or when WallpaperHelper prefers a chooser, this hands off to
   * setWallpaperViaIntent. Otherwise it streams the asset straight into WallpaperManager, setting
   * waitingForWallpaper first so the change broadcast triggers the success toast.
   */
  private void setAsWallpaper(int position) {
    if (canSetWallpaper) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD
          || WallpaperHelper.prefersChooser()) {
        setWallpaperViaIntent(position);
      } else {
        String photo_file = getPhotoPath(position);
        if (photo_file != "") {
          InputStream is;
          try {
            waitingForWallpaper = true;

            is = getResources().getAssets().open(photo_file);
            WallpaperManager myWallpaperManager
                = WallpaperManager.getInstance(this);
            myWallpaperManager.setStream(is);

            getActivityTitleForAnalytics();
          } catch (IOException e) {
            waitingForWallpaper = false;
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG)
                .show();
          }
        }
      }
    }
  }


  /**
   * Copies the photo to public Pictures under a "wallpaper" name, resolves its MediaStore Uri and
   * offers it through an ACTION_ATTACH_DATA chooser, with the type repeated in a "mimeType" extra.
   * When no activity can take the intent it falls back to WallpaperHelper's own fallback or,
   * failing that, to a direct setStream like setAsWallpaper's. Nothing happens when no MediaStore
   * Uri can be obtained.
   */
  private void setWallpaperViaIntent(int position) {
    if (canSetWallpaper) {
      String photo_file = getPhotoPath(position);
      if (photo_file != "") {
        Uri sd_uri = copyImageToPictures(position, canSetWallpaper);

        Uri media_uri = getMediaStoreUri(this, new File(sd_uri.getPath()));
        if (media_uri != null) {
          Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
          intent.setDataAndType(media_uri, "image/*");
          intent.putExtra("mimeType", "image/*");
          intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
          Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
          // Starts the chooser in a new task.
          chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          getActivityTitleForAnalytics();
          try {
            startActivity(chooser);
            return;
          } catch (ActivityNotFoundException e) {
            // No activity can handle the intent, so set the wallpaper directly.
            if (WallpaperHelper.hasFallback()) {
              WallpaperHelper.showFallback(this);
            } else {
              try {
                if (photo_file != "") {
                  InputStream is;
                  try {
                    waitingForWallpaper = true;

                    is = getResources().getAssets().open(photo_file);
                    WallpaperManager myWallpaperManager
                        = WallpaperManager.getInstance(this);
                    myWallpaperManager.setStream(is);

                    getActivityTitleForAnalytics();
                  } catch (IOException error) {
                    waitingForWallpaper = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG)
                        .show();
                  }
                }
              } catch (NullPointerException poe) {

              }
            }
          }
        }
      }
    }
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    // Dispatches on the group ids that onCreateContextMenu assigns: 1 for wallpaper, 3 for share.
    // Group 2 is consumed without doing anything, and other groups go to the base class.
    int index = viewPager.getCurrentItem();
    if (index != -1) {
      switch (item.getGroupId()) {
        case 1: {
          if (canSetWallpaper) {
            checkStoragePermission();
          }
          return true;
        }
        case 2: {
          return true;
        }
        case 3: {
          if (canShare) {
            Intent shareIntent = createShareChooser(index);
            if (shareIntent != null) {
              startActivity(shareIntent);
            }
          }
          return true;
        }
        default:
          return super.onContextItemSelected(item);
      }
    } else {
      return super.onContextItemSelected(item);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Base setup runs first so the toolbar and content view exist before the title and pager are
    // configured.
    super.onCreate(savedInstanceState);

    setToolbarTitle(R.string.Photogallery_1623083515_eae3d6e07b_activity_title);

    if (savedInstanceState != null) {
      // Falls back to visible when the saved bundle has no "CaptionState" key.
      captionsVisible = savedInstanceState.getBoolean("CaptionState",
          true);
    } else {
      captionsVisible = captionsEnabled;
    }

    // The caption state is settled before the adapter is created, so the first fragments from
    // getItem are built with the restored value.
    imageCache = ImageCache.getInstance(this);

    IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
    registerReceiver(wallpaperChangedReceiver, intentFilter);

    // Create an adapter that when requested, will return a fragment representing an object in
    // the collection.
    //
    // ViewPager and its adapters use support library fragments, so we must use
    // getSupportFragmentManager.
    pagerAdapter = new PhotoPagerAdapter(
        getSupportFragmentManager());

    // The 16 dp page margin is converted to pixels for the current screen; at density 2.0 it
    // becomes 32 px.
    viewPager = (PhotoViewPager)findViewById(R.id.pager);
    viewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        16, getResources().getDisplayMetrics()));
    viewPager.setAdapter(pagerAdapter);
    viewPager.setOnPageChangeListener(this);

    if (useIntentIndex) {
      Intent intent = getIntent();
      Bundle extras = intent.getExtras();
      int index_position = -1;
      if (extras != null) {
        index_position = extras.getInt("index_position", -1);
      }
      // The -1 default leaves the pager on page 0; smoothScroll false jumps straight to the
      // requested page without animating through the others.
      if (index_position != -1) {
        viewPager.setCurrentItem(index_position, false);
      }
    }

    findViewById(R.id.contentAdLayout);
    int adType = AdConfig.Settings.adType;
    // onDelayedAdLoad repeats these same ad steps.
    AdManager.loadAds();
  }

  @Override
  public void onDelayedAdLoad() {
    super.onDelayedAdLoad();
    findViewById(R.id.contentAdLayout);
    int adType = AdConfig.Settings.adType;
    AdManager.loadAds();
  }
  
  /**
   * Group ids 1 and 3 must match the cases in onContextItemSelected; each entry is added only when
   * its feature is enabled.
   */
  @Override
  public void onCreateContextMenu(ContextMenu menu, View v,
      ContextMenu.ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, v, menuInfo);
    menu.setHeaderTitle(R.string.photo_context_menu_title);
    if (canSetWallpaper) {
      menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper); 
    }
    if (canShare) {
      menu.add(3, 0, 0, R.string.photo_context_menu_share);
    }
  }


  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.photo_viewer_options_menu, menu);
    // Items inflated from XML for disabled features are removed, so onOptionsItemSelected never
    // receives them.
    if (menu != null) {
      if (! captionsEnabled) {
        menu.removeItem(R.id.captions); 
      }
      if (! canSetWallpaper) {
        menu.removeItem(R.id.set_as_wallpaper); 
      }
    }
    if (canShare) {
      // The share item is added in code rather than inflated, always shown as an action with the
      // share icon.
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

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handle presses on the action bar items
    switch (item.getItemId()) {
      // No canSetWallpaper test is needed here because onCreateOptionsMenu removes this item when
      // wallpaper setting is off.
      case R.id.set_as_wallpaper: {
        checkStoragePermission();
        return true;
      }
      case R.id.share: {
        Intent shareChooser = createShareChooser(viewPager.getCurrentItem());
        if (shareChooser != null) {
          startActivity(shareChooser);
        }
        return true;
      }
      case R.id.captions: {
        // The toggle animates only the visible page; every other live fragment is updated without
        // animation, and pages not yet built pick up the new flag when getItem creates them.
        captionsVisible = ! captionsVisible;
        
        int selectedItem = viewPager.getCurrentItem();
        setItemCaptionState(selectedItem, captionsVisible, true);
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
          Fragment pageFragment = null;
          // Fragments are held weakly, so a reference may be missing or already cleared; those
          // positions are skipped.
          WeakReference<Fragment> ref = pagerAdapter.pageFragments.get(i);
          if (ref != null) {
            pageFragment = ref.get();
          }
          PhotoViewerFragment fragment = (PhotoViewerFragment) pageFragment;
          if(i != selectedItem && fragment != null) {
            fragment.setCaptionsVisible(captionsVisible, false);
          }
        }

        return true;
      }
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {

    switch (requestCode) {
      // Code 2 matches storageRequestCode; only a grant continues to setAsWallpaper, so a denial
      // ends the flow silently.
      case 2: {
        // if request is cancelled, the result arrays are empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          // Permission granted...
          setAsWallpaper(viewPager.getCurrentItem());
        }
        return;
      }
      default: {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      }
    }

  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      // Reads the same key and default as onCreate before the base class restores views and
      // fragments.
      captionsVisible = savedInstanceState.getBoolean("CaptionState",
          true);
    }
    super.onRestoreInstanceState(savedInstanceState);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (outState != null) {
      // Saved under the key that onCreate and onRestoreInstanceState read back.
      outState.putBoolean("CaptionState", captionsVisible);
    }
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
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the registration in onCreate.
    unregisterReceiver(wallpaperChangedReceiver);
  }

  

  /**
   * Sets the caption state on a fragment by assessing its current position.
   * @param position the position in the view pager for which to set the
   * caption state
   * @param enabled whether captions are enabled
   * @param animate whether to animate the caption
   */
  private void setItemCaptionState(int position, boolean enabled, boolean animate) {

    // Anything outside the bounds of the page count will not have a fragment
    // at the moment
    if (position < 0 || position >= pagerAdapter.getCount()) {
      return;
    }

    // FragmentStatePagerAdapter.instantiateItem returns the page's existing fragment when there is
    // one and otherwise builds it through getItem; the override below also records it in
    // pageFragments.
    PhotoViewerFragment fragment = ((PhotoViewerFragment)pagerAdapter
        .instantiateItem(viewPager, position));
    if (fragment != null) {
      fragment.setCaptionsVisible(enabled, animate);
    }
  }

  /**
   * Supplies one PhotoViewerFragment per entry of the photo-files array and tracks live fragments
   * by position through weak references, so the caption toggle can reach them without keeping them
   * alive.
   */
  public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

    Map<Integer, WeakReference<Fragment>> pageFragments = new HashMap<>();

    public PhotoPagerAdapter(final FragmentManager fm) {
      super(fm);
    }

    @Override
    public int getCount() {
      // The count comes from the files array alone; getItem indexes the titles and captions arrays
      // with the same position, so they need at least as many entries.
      return getResources().getStringArray(R.array.Photogallery_1623083515_eae3d6e07b_photo_files).length;
    }

    @Override
    public Fragment getItem(int position) {
      Fragment ret  = null;
      Resources resources = getResources();
      if (resources != null) {
        String[] photoFiles = resources.getStringArray(R.array.Photogallery_1623083515_eae3d6e07b_photo_files);
        String[] photoTitles = resources.getStringArray(R.array.Photogallery_1623083515_eae3d6e07b_photo_titles);
        String[] photoCaptions = resources.getStringArray(R.array.Photogallery_1623083515_eae3d6e07b_photo_captions);
        if (photoFiles != null && photoTitles != null && photoCaptions != null) {
          // Each fragment gets the caption state current at creation time; later changes reach it
          // through setCaptionsVisible.
          ret = PhotoViewerFragment.newInstance(
              "Photogallery_1623083515_eae3d6e07b" + "/" + "gallery_17" + "/" + photoFiles[position],
              photoTitles[position],
              photoCaptions[position],
              captionsVisible,
              imageCache);
        }
      }
      return ret;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      super.destroyItem(container, position, object);
      // Clears the reference but keeps the map entry, so later lookups for this position get a
      // null fragment until instantiateItem stores a new one.
      WeakReference<Fragment> ref = pageFragments.get(position);
      if (ref != null) {
        ref.clear();
      }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      // Any older reference for this position is cleared and replaced, so the map always points at
      // the fragment most recently handed to the pager.
      PhotoViewerFragment fragment = (PhotoViewerFragment)super.instantiateItem(container,
          position);
      if (fragment != null) {
        WeakReference<Fragment> ref = pageFragments.get(position);
        if (ref != null) {
          ref.clear();
        }
        ref = new WeakReference<Fragment>(fragment);
        pageFragments.put(position, ref);
      }
      return fragment;
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    // Keeps captions in step for the page at position and the page after it, without animation.
    setItemCaptionState(position, captionsVisible, false);
    // position is the leftmost visible page, so position + 1 is the page sliding in; past the last
    // page setItemCaptionState simply returns.
    setItemCaptionState(position + 1, captionsVisible, false);
  }

  @Override
  public void onPageSelected(int position) {
    viewPager.currentView = null;

    // Reapplies the caption state to the page at position without animation.
    setItemCaptionState(position, captionsVisible, false);
  }
}
