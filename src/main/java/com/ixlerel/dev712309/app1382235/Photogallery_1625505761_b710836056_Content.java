/*
 * Shows a swipeable gallery of photos bundled as app assets, one viewer fragment per page, with
 * options to share a photo, set it as wallpaper and show or hide captions. Parallel string arrays
 * of file names, titles and captions feed the pager adapter, which builds each page's fragment and
 * keeps weak references to the live ones so caption changes can reach them. Sharing copies the
 * asset into private storage and hands it out through a file provider Uri. Setting a wallpaper
 * first asks for external-storage write permission, then either streams the asset into
 * WallpaperManager or exports it to the public Pictures folder and offers an attach-data chooser.
 * The captionsVisible flag is shared by the pager callbacks, new fragments and saved state, and
 * wallpaperPending links a direct wallpaper attempt to the receiver that confirms it.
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

public class Photogallery_1625505761_b710836056_Content extends AndromoActivity implements
    ViewPager.OnPageChangeListener {

  /**
   * Shared static helper that isParentReachable asks whether a parent screen can be navigated to.
   */
  private static AndromoActivity.ActivityHelper parentChecker = new AndromoActivity.ActivityHelper();

  /**
   * Set to 2 before a permission request so the rationale dialog's callback asks with the same
   * code that onRequestPermissionsResult accepts.
   */
  private int requestCode;

  int lastPosition = -1;

  /**
   * When true, onCreate reads the "index_position" extra to choose the first page shown.
   */
  private boolean restoreIndexFromIntent = true;

  /**
   * Read once when the activity object is built; gates the wallpaper menu entries and both
   * wallpaper methods.
   */
  private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();

  private boolean shareEnabled = true;

  private boolean captionsEnabled = true;

  /**
   * Registered in onCreate and unregistered in onDestroy, so it only lives as long as the
   * activity.
   */
  private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();

  /**
   * Set just before a stream goes to WallpaperManager and cleared on IOException or when the
   * receiver reports a change, so the success toast follows only this activity's own request.
   */
  private boolean wallpaperPending = false;

  PhotoViewPager viewPager;

  PhotoPagerAdapter adapter;

  /**
   * Starts from captionsEnabled, is overwritten from saved state in onCreate and
   * onRestoreInstanceState, and is flipped by the captions menu item.
   */
  private boolean captionsVisible = captionsEnabled;

  /**
   * Assigned in onCreate and passed to every fragment built in getItem.
   */
  private ImageCache imageCache = null;

  private Uri exportPhotoToPictures(int photoIndex, boolean wallpaper) {
    // Get asset path and create Uri for it.
    final String photoPath = getPhotoAssetPath(photoIndex);
    File outputFile = null;
    AssetFileDescriptor fd;

    if (photoPath != "") {
      Uri source = Uri.parse(photoPath);
      if (source != null) {
        // We need to know the photo attributes to construct a valid Uri for it,
        // so parse the required info from the asset path.
        String name = source.getLastPathSegment();
        // The suffix keeps the dot: an asset ending in "sunset.jpg" gives ".jpg", while the prefix
        // starts as the whole segment.
        String suffix = name.substring(name.lastIndexOf("."));
        String prefix = name;
        // If the photo also needs to become the new wallpaper, we need some info to construct
        // a specific name for it.
        if (wallpaper) {
          if (name != null && !"".equals(name)) {
            suffix = name.substring(name.lastIndexOf("."));
            prefix = "wallpaper";
          } else {
            prefix = "wallpaper";
            suffix = ".jpg";
          }
        } else if (name == null || "".equals(name)) {
          prefix = "image";
          suffix = ".jpg";
        }
        File picturesDir;
        // From API 8 the public Pictures directory API is used; older versions build a "Pictures"
        // path under the external storage root by hand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
          picturesDir = new File(Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES), File.separator + "Northwind Studio");
        } else {
          picturesDir = new File(Environment.getExternalStorageDirectory() +
            File.separator + "Pictures" + File.separator + "Northwind Studio");
        }
        // Creates the folder and any missing parents before a free file name is searched for in
        // it.
        if (!picturesDir.exists()) {
          picturesDir.mkdirs();
        }
        String savedPath = picturesDir.getAbsolutePath();
        Uri savedUri = null;
        if (savedPath != null) {
          savedPath = buildUniqueUri(savedPath, prefix, suffix);
        }
        if (savedPath != null) {
          savedUri = Uri.parse(savedPath);
          if (savedUri != null) {
            outputFile = new File(savedUri.getPath());
          }
        }
        if (outputFile != null) {
          try {
            // openFd only opens assets that are stored uncompressed in the package; other assets
            // throw here and the IOException is logged.
            fd = getResources().getAssets().openFd(photoPath);
            copyAsset(fd, outputFile);
            // Asks the media scanner to index the new file so gallery apps and the MediaStore
            // lookup can find it.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, savedUri));
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
        return savedUri;
      }
    }
    return null;
  }

  /**
   * Finds the MediaStore row whose DATA column equals the file's absolute path and returns its
   * content Uri. With no row but an existing file, it inserts a row holding just that path and
   * returns the new Uri; otherwise it returns null.
   */
  private static Uri findOrInsertImageUri(Context context, File file) {
    String fullPath = file.getAbsolutePath();
    Cursor cursor = context.getContentResolver().query(
      MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
      new String[]{android.provider.BaseColumns._ID},
      MediaStore.Images.ImageColumns.DATA + "=? ",
      new String[]{fullPath}, null);
    if (cursor != null && cursor.moveToFirst()) {
      // For a row id of 42 the result is the external images content Uri with "/42" appended.
      int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
      return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
    } else if (file.exists()) {
      ContentValues values = new ContentValues();
      values.put(MediaStore.Images.ImageColumns.DATA, fullPath);
      return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    } else {
      return null;
    }
  }

  private static String buildUniqueUri(String basePath, String name, String suffix) {
    String fileName = name + suffix;
    File f = new File(basePath, fileName);
    int count = 0;
    while (f.exists()) {
      count++;
      fileName = name + String.valueOf(count) + suffix;
      f = new File(basePath, fileName);
    }
    return "file://" + basePath + File.separator + fileName;
  }

  /**
   * With permission already granted the wallpaper is set at once for the current page; otherwise
   * the request is made, with a rationale dialog first when the system says one should be shown,
   * and onRequestPermissionsResult carries on.
   */
  private void requestStoragePermissionAndSetWallpaper() {
    requestCode = 2;
    // Check if we have write permission for external file storage.
    if (ContextCompat.checkSelfPermission(this,
      Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      // No permission to write external storage.
      if (ActivityCompat.shouldShowRequestPermissionRationale(this,
        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        // Prompt user with permission rationale.
        showPermissionRationale(getString(R.string.file_save_permission_request),
          new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              // Both dialog buttons share this listener, so only the positive button goes on to
              // request the permission.
              if (which == DialogInterface.BUTTON_POSITIVE) {
                ActivityCompat.requestPermissions(Photogallery_1625505761_b710836056_Content.this,
                  new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
              }
            }
          }
        );
      } else {
        // Request permission.
        ActivityCompat.requestPermissions(this,
          new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
      }
    } else {
      // Permission already granted. Use the current page index to set the wallpaper.
      setWallpaper(viewPager.getCurrentItem());
    }
  }

  /**
   * instantiateItem hands back the fragment already added for that position or creates one, and
   * the adapter also records it in its weak-reference map. The range check matters because
   * onPageScrolled passes page + 1, which equals getCount on the last page.
   */
  private void refreshPhotoFragment(int position, boolean captions, boolean animate) {
    // If the given position is outside the range of page indices, return.
    if (position < 0 || position >= adapter.getCount()) {
      return;
    }
    // Instantiate the photo viewer fragment for the given page index.
    PhotoViewerFragment f = (PhotoViewerFragment) adapter.instantiateItem(viewPager, position);
    // If we have a valid fragment, apply the specified caption state.
    if (f != null) {
      f.setCaptionsVisible(captions, animate);
    }
  }

  /**
   * Streams the asset into the file through an 8 KiB buffer; an IOException from the copy or from
   * closing is logged and rethrown to the caller, and the finally block closes whichever streams
   * were opened.
   */
  private static void copyAsset(AssetFileDescriptor afd, File outputFile) throws IOException {
    InputStream photoInput = null;
    OutputStream photoOutput = null;

    try {
      byte[] buffer = new byte[8 * 1024];
      int read;

      // Get streams on the photo asset.
      photoInput = new BufferedInputStream(afd.createInputStream());
      photoOutput = new BufferedOutputStream(new FileOutputStream(outputFile));

      // Copy the photo stream to file.
      while ((read = photoInput.read(buffer)) != -1) {
        photoOutput.write(buffer, 0, read);
      }
    } catch (IOException e) {
      e.printStackTrace();
      throw e;
    } finally {
      try {
        // Close photo stream to release resources.
        if (photoInput != null) {
          photoInput.close();
        }
        // Close file stream to release resources.
        if (photoOutput != null) {
          photoOutput.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
        throw e;
      }
    }
  }

  /**
   * The same listener serves OK and Cancel, so it must check which button was pressed.
   */
  private void showPermissionRationale(String message,
                                       DialogInterface.OnClickListener clickListener) {
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
    dialogBuilder.setMessage(message).setPositiveButton(android.R.string.ok, clickListener).setNegativeButton(android.R.string.cancel, clickListener).create().show();
  }

  /**
   * Copies the page's asset into the app's private files directory under the current time in
   * milliseconds plus the asset's extension, e.g. "12345.jpg", and exposes it through a file
   * provider Uri with authority package name + ".provider". Any exception, such as a missing
   * asset, makes it return null, as does an empty asset path or disabled sharing.
   */
  private Intent buildShareIntent(int page) {
    if (shareEnabled) {
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.setType("image/*");
      // Get asset path for this page's photo.
      final String photoPath = getPhotoAssetPath(page);
      File outputFile;
      if (photoPath != "") {
        // We need to know the photo attributes to construct a valid Uri for it,
        // so parse the required info from the asset path.
        String suffix = photoPath.substring(photoPath.lastIndexOf("."));
        // Name the copy after the current time.
        String name = String.valueOf(System.currentTimeMillis()) + suffix;
        outputFile = new File(getFilesDir(), name);
        try {
          // Get an InputStream to the photo asset.
          InputStream input = this.getAssets().open(photoPath);
          // Read data into buffer.
          byte[] buffer = new byte[1024];
          int read;
          // Get an OutputStream to the file on device.
          FileOutputStream output = new FileOutputStream(outputFile);
          // Write the file.
          while ((read = input.read(buffer, 0, 1024)) > 0) {
            output.write(buffer, 0, read);
          }
          output.close();
          input.close();
          // Build a Uri for the file.
          Uri uri = FileProviderWrapper.getUriForFile(getApplicationContext(),
            getPackageName() + ".provider", outputFile);
          // The file sits in private storage, so the receiving app can only read it through this
          // Uri grant.
          intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          intent.putExtra(Intent.EXTRA_STREAM, uri);
          return intent;
        } catch (Exception e) {
          return null;
        }
      }
    }
    return null;
  }

  /**
   * Wraps the share intent in a chooser titled with share_using; a null intent passes through as
   * null so callers skip startActivity.
   */
  private Intent createShareChooser(int page) {
    if (shareEnabled) {
      Intent intent = buildShareIntent(page);
      if (intent != null) {
        return Intent.createChooser(intent, getString(R.string.share_using));
      }
    }
    return null;
  }

  /**
   * Maps a page index to the asset path under the gallery folder, the same prefix getItem uses. An
   * index outside the file-name array or a blank entry yields the empty string, which callers
   * treat as no photo.
   */
  private String getPhotoAssetPath(int page) {
    Resources r = getResources();
    String[] images = r.getStringArray(R.array.Photogallery_1625505761_b710836056_photo_files);
    String photoPath = "";
    // If the provided page index is in the range of valid page indices and
    // we have a file name string for it, build the asset path.
    if (page >= 0 && page < images.length) {
      if (!"".equals(images[page])) {
        photoPath = "Photogallery_1625505761_b710836056" + "/" + "gallery_67" + "/" + images[page];
      }
    }

    return photoPath;
  }

  /**
   * Devices at Gingerbread or later, and older ones where WallpaperHelper.prefersChooser() is
   * true, take the chooser path; only older devices without that preference hand the asset stream
   * straight to WallpaperManager.
   */
  private void setWallpaper(int page) {
    if (wallpaperEnabled) {
      if (!(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser())) {
        // Use a chooser to set the wallpaper.
        setWallpaperWithChooser(page);
        return;
      }
      // Get asset path to current photo.
      final String photoPath = getPhotoAssetPath(page);
      if (photoPath != "") {
        try {
          // Set before setStream so the flag is already true when the wallpaper-changed broadcast
          // reaches the receiver.
          wallpaperPending = true;
          // Fetch photo input stream and ask WallpaperManager to use it as wallpaper.
          InputStream ins = getResources().getAssets().open(photoPath);
          WallpaperManager wm = WallpaperManager.getInstance(this);
          wm.setStream(ins);
          getActivityTitleForAnalytics();
        } catch (IOException e) {
          wallpaperPending = false;
          Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
        }
      }
    }
  }

  /**
   * Exports the photo to Pictures (always under the "wallpaper" name, since wallpaperEnabled is
   * true here), resolves its MediaStore content Uri and offers a "set as" chooser with read and
   * write grants on it. When no app handles the request, WallpaperHelper's fallback is shown if it
   * has one, otherwise the asset is streamed into WallpaperManager as in setWallpaper.
   */
  private void setWallpaperWithChooser(int page) {
    if (wallpaperEnabled) {
      final String photoPath = getPhotoAssetPath(page);
      if (photoPath != "") {
        Uri saved = exportPhotoToPictures(page, wallpaperEnabled);
        Uri mediaUri = findOrInsertImageUri(this, new File(saved.getPath()));
        if (mediaUri != null) {
          // This string is the value of Intent.ACTION_ATTACH_DATA, the action apps register to
          // receive content such as a wallpaper image.
          Intent intent = new Intent("android.intent.action.ATTACH_DATA");
          intent.setDataAndType(mediaUri, "image/*");
          intent.putExtra("mimeType", "image/*");
          intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
            Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
          Intent chooser = Intent.createChooser(intent,
            getString(R.string.set_as_chooser_title));
          chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          getActivityTitleForAnalytics();
          try {
            startActivity(chooser);
            return;
          } catch (ActivityNotFoundException anf) {
            // If no app can handle the request, fall back to the wallpaper helper
            // or the WallpaperManager.
            if (WallpaperHelper.hasFallback()) {
              WallpaperHelper.showFallback(this);
            } else {
              try {
                if (photoPath != "") {
                  try {
                    wallpaperPending = true;
                    // Fetch photo input stream and ask WallpaperManager to use it as wallpaper.
                    InputStream ins = getResources().getAssets().open(photoPath);
                    WallpaperManager wm = WallpaperManager.getInstance(this);
                    wm.setStream(ins);
                    getActivityTitleForAnalytics();
                  } catch (IOException e) {
                    wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG)
                      .show();
                  }
                }
              } catch (NullPointerException npe) {
                // no-op.
              }
            }
          }
        }
      }
    }
  }

  /*
   * ViewPager.OnPageChangeListener interface
   */
  @Override
  public final void onPageScrolled(int page, float positionOffset, int positionOffsetPixels) {
    // During a swipe the page and its right neighbour are both on screen, so both get the current
    // caption state without animation.
    refreshPhotoFragment(page, captionsVisible, false);
    refreshPhotoFragment(page + 1, captionsVisible, false);
  }

  @Override
  public final void onPageSelected(int page) {
    viewPager.currentView = null;
    final int position = page;
    // Get fragment for the given position and update it with the caption state.
    refreshPhotoFragment(position, captionsVisible, false);
  }

  @Override
  public final void onPageScrollStateChanged(int state) {
    // no-op.
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Order matters: the adapter must be set on the pager before setCurrentItem can move to a
    // restored index, and the receiver is registered before any wallpaper can be requested.
    super.onCreate(savedInstanceState);

    // Set title text.
    setToolbarTitle(R.string.Photogallery_1625505761_b710836056_activity_title);

    // Restore the captions mode, if one is available.
    captionsVisible = savedInstanceState != null ? savedInstanceState
        .getBoolean("CaptionState", true) : captionsEnabled;

    // Instantiate an image cache that all photo fragments could use.
    imageCache = ImageCache.getInstance(this);

    // Init and register the wallpaper change receiver.
    IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
    registerReceiver(wallpaperReceiver, wallpaperFilter);

    // Init the photo pager adapter and the pager with it.
    adapter = new PhotoPagerAdapter(getSupportFragmentManager());
    viewPager = (PhotoViewPager) findViewById(R.id.pager);

    // Converts a 16 dp gap between pages into pixels, e.g. 32 px at a density of 2.0.
    viewPager.setPageMargin(
        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
          getResources().getDisplayMetrics()));

    viewPager.setAdapter(adapter);
    viewPager.setOnPageChangeListener(this);

    // Check if page index is to be restored and is valid, and set it to the pager.
    if (restoreIndexFromIntent) {
      Bundle bundle = getIntent().getExtras();
      int i = bundle != null ? bundle
          .getInt("index_position", -1) : -1;
      // -1 is the default when there are no extras or no key, leaving the pager on its first page.
      if (i != -1) {
        viewPager.setCurrentItem(i, false);
      }
    }

    findViewById(R.id.contentAdLayout);
    int adType = AdConfig.Settings.adType;
    // Ads are loaded once the content is set up; onDelayedAdLoad repeats the same call.
    AdManager.loadAds();
  }

  @Override
  public void onDestroy() {
    // Pairs with registerReceiver in onCreate.
    super.onDestroy();
    // Unregister the wallpaper change receiver.
    unregisterReceiver(wallpaperReceiver);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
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
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      // Uses the same key and default as onCreate.
      captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
    }
    super.onRestoreInstanceState(savedInstanceState);
  }

  @Override
  public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
    // Only the storage request made with code 2 is handled here; any other code goes to the
    // superclass.
    if (code != 2) {
      super.onRequestPermissionsResult(code, permissions, grantResults);
      return;
    }
    // Set the wallpaper once the storage permission has been granted.
    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      // Uses the page shown when the result arrives, which may differ from the page shown when the
      // request was made.
      setWallpaper(viewPager.getCurrentItem());
    }
  }

  @Override
  public void onDelayedAdLoad() {
    super.onDelayedAdLoad();
    findViewById(R.id.contentAdLayout);
    int adType = AdConfig.Settings.adType;
    AdManager.loadAds();
  }

  /**
   * Saves the current captions setting.
   */
  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (outState != null) {
      // Read back under the same key in onCreate and onRestoreInstanceState.
      outState.putBoolean("CaptionState", captionsVisible);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    final int id = item.getItemId();
    switch (id) {
      case R.id.share:
        Intent shareChooser = createShareChooser(viewPager.getCurrentItem());
        if (shareChooser != null) {
          startActivity(shareChooser);
        }
        return true;
      case R.id.set_as_wallpaper:
        requestStoragePermissionAndSetWallpaper();
        return true;
      // Only the current page animates the change; the loop below updates the other live fragments
      // silently, and fragments built later get the new state from getItem.
      case R.id.captions:
        captionsVisible = !captionsVisible;

        final int currentPosition = viewPager.getCurrentItem();
        // Update the current photo fragment with the new captions
        // state and animate it.
        refreshPhotoFragment(currentPosition, captionsVisible, true);

        final int count = adapter.getCount();
        // Update all other photo fragements with the new captions
        // state but without animation.
        for (int i = 0; i < count; i++) {
          Fragment fragment = null;
          // Pages never instantiated have no entry, and destroyed or collected ones give a null
          // referent; both are skipped.
          WeakReference<Fragment> ref = adapter.fragments.get(i);
          if (ref != null) {
            fragment = ref.get();
          }
          PhotoViewerFragment f = (PhotoViewerFragment) fragment;
          // The current page was already updated with animation above.
          if (i != currentPosition && f != null) {
            f.setCaptionsVisible(captionsVisible, false);
          }
        }
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, v, menuInfo);
    // Group 1 means wallpaper and group 3 means share; onContextItemSelected switches on these
    // group ids.
    menu.setHeaderTitle(R.string.photo_context_menu_title);
    if (wallpaperEnabled) {
      menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
    }
    if (shareEnabled) {
      menu.add(3, 0, 0, R.string.photo_context_menu_share);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Items for disabled features are removed from the inflated menu, and the share item is added
    // here with R.id.share so onOptionsItemSelected routes it.
    getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);

    if (menu != null) {
      if (!captionsEnabled) {
        menu.removeItem(R.id.captions);
      }
      if (!wallpaperEnabled) {
        menu.removeItem(R.id.set_as_wallpaper);
      }
    }

    if (shareEnabled) {
      MenuItem item = menu.add(Menu.NONE, R.id.share, Menu.NONE,
        R.string.options_menu_share);

      if (item != null) {
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        if (item != null) {
          item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
          item.setIcon(R.drawable.ic_share_black_24dp);
        }
      }
    }

    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    // Context actions act on the page currently shown; group 2 is consumed without doing anything.
    final int i = viewPager.getCurrentItem();
    if (i != -1) {
      switch (item.getGroupId()) {
        case 1:
          // Wallpaper id
          if (wallpaperEnabled) {
            requestStoragePermissionAndSetWallpaper();
          }
          return true;
        case 2:
          return true;
        case 3:
          // Share id
          if (shareEnabled) {
            Intent shareIntent = createShareChooser(i);
            if (shareIntent != null) {
              startActivity(shareIntent);
            }
          }
          return true;
        default:
          return super.onContextItemSelected(item);
      }
    } else {
      return super.onContextItemSelected(item);
    }
  }

  /**
   * Maps each unpinned detail style to its pinned counterpart, keeping the background-image
   * variant; any other style passes through unchanged.
   */
  @Override
  protected int getDetailOverridesResId() {
    int overridesResId = super.getDetailOverridesResId();
    if (overridesResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
      overridesResId = R.style.DetailOverrides_PinnedWithBackgroundImage;
    } else if (overridesResId == R.style.DetailOverrides_UnpinnedNoImage) {
      overridesResId = R.style.DetailOverrides_PinnedNoImage;
    }

    return overridesResId;
  }

  @Override
  protected boolean getHandleCustomWindowColor() {
    return false;
  }

  @Override
  protected boolean isToolbarEnabled() {
    return true;
  }

  @Override
  protected boolean isDetailActivity() {
    return true;
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.photo_main);
  }

  @Override
  protected boolean isParentReachable() {
    // Delegates to the shared static helper, passing the string "material".
    return parentChecker.isParentReachable(this, "material");
  }

  @Override
  public String[] getParentClassNamesArray() {
    return getResources().getStringArray(R.array.activity_000_classes);
  }

  @Override
  protected String getActivityTitleForAnalytics() {
    return getString(R.string.Photogallery_1625505761_b710836056_activity_title);
  }

  @Override
  protected String getActivityTypeForAnalytics() {
    return "Photo";
  }

  /**
   * FragmentStatePagerAdapter destroys fragments for far-off pages and keeps only their saved
   * state, so the map holds weak references keyed by position, letting the activity reach live
   * fragments without keeping them alive.
   */
  public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

    Map<Integer, WeakReference<Fragment>> fragments;

    public PhotoPagerAdapter(FragmentManager fm) {
      super(fm);
      fragments = new HashMap<Integer, WeakReference<Fragment>>();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      Object item = super.instantiateItem(container, position);

      if (item != null) {
        PhotoViewerFragment f = (PhotoViewerFragment) item;
        // A position that is instantiated again has its old reference cleared before the new one
        // replaces it.
        WeakReference<Fragment> prev = fragments.get(position);
        if (prev != null) {
          prev.clear();
        }
        fragments.put(position, new WeakReference<Fragment>(f));
      }
      return item;
    }

    @Override
    public int getCount() {
      // The page count is the length of the file-name array, the same array getPhotoAssetPath
      // indexes, so page indices and asset paths line up.
      return getResources().getStringArray(R.array.Photogallery_1625505761_b710836056_photo_files).length;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      super.destroyItem(container, position, object);
      // The entry stays in the map but is cleared, so a later get() returns null and the caption
      // loop skips it.
      WeakReference<Fragment> prev = fragments.get(position);
      if (prev != null) {
        prev.clear();
      }
    }

    @Override
    public Fragment getItem(int position) {
      Resources r = getResources();
      if (r != null) {
        // Load the arrays containing photo attributes,
        // e.g. file name, title and caption.
        String[] files = r.getStringArray(R.array.Photogallery_1625505761_b710836056_photo_files);
        String[] titles = r.getStringArray(R.array.Photogallery_1625505761_b710836056_photo_titles);
        String[] captions = r
            .getStringArray(R.array.Photogallery_1625505761_b710836056_photo_captions);

        if (files != null && titles != null && captions != null) {
          // Create a new photo viewer fragment and give it the asset path,
          // title, caption, current captions mode and reference to the
          // image cache.
          return PhotoViewerFragment.newInstance(
            "Photogallery_1625505761_b710836056" + "/" + "gallery_67" + "/" + files[position],
            titles[position], captions[position], captionsVisible, imageCache);
        }
      }

      return null;
    }
  }

  /*
   * Wallpaper stuff
   */
  final class WallpaperChangeReceiver extends BroadcastReceiver {

    private WallpaperChangeReceiver() {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
      // The flag is cleared after the toast so wallpaper changes made elsewhere later do not show
      // it.
      if (wallpaperPending) {
        Toast.makeText(context, R.string.wallpaper_set_successfully,
            Toast.LENGTH_LONG).show();
        wallpaperPending = false;
      }
    }
  }
}
