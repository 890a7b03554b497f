/*
 * Shows a swipeable gallery of photos bundled as app assets, one PhotoViewerFragment per page,
 * with a caption toggle, sharing and set-as-wallpaper actions. The photo list is a string array
 * resource of file names, and both getPhotoPath and the pager adapter add the same asset folder to
 * each name, so their positions match. Sharing copies the asset into the app's files directory and
 * passes it on through a FileProviderWrapper content URI. Setting a wallpaper checks storage-write
 * permission, exports the asset to public Pictures storage, gets a MediaStore URI and launches an
 * attach-data chooser, with WallpaperManager as the direct path. Caption visibility lives in one
 * field, is saved under the CaptionState key, and reaches live fragments through the adapter's
 * weak-reference cache.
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
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ixlerel.dev712309.app1382235.AdConfig;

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
 * Implements OnPageChangeListener so caption visibility is reapplied to pages as they scroll into
 * view.
 */
public class Photogallery_1625493847_3c8c472b74_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {

  /**
   * Static, so every instance of this activity shares it; only isParentReachable uses it.
   */
  private static AndromoActivity.ActivityHelper navHelper = new AndromoActivity.ActivityHelper();

  int startPosition = -1;
  PhotoPagerAdapter pagerAdapter;
  PhotoViewPager pager;

  /**
   * Gates reading the index_position extra in onCreate.
   */
  private boolean restorePositionEnabled = true;
  /**
   * Computed once, when the instance is created; it gates the menu entries and both wallpaper
   * paths.
   */
  private boolean canSetWallpaper = (!FeatureFlags.isWallpaperDisabled());
  private boolean canShare = true;
  private boolean captionsEnabledByDefault = true;
  /**
   * The same instance must be passed to unregisterReceiver in onDestroy that was registered in
   * onCreate.
   */
  private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
  /**
   * Set true just before WallpaperManager.setStream, so only wallpaper changes started by this
   * activity produce the success toast; cleared on failure or when the broadcast arrives.
   */
  private boolean wallpaperPending = false;
  /**
   * Java runs field initializers in textual order, so captionsEnabledByDefault must stay declared
   * above this line for the value to be true.
   */
  private boolean captionsVisible = captionsEnabledByDefault;
  /**
   * Fetched in onCreate and handed to every fragment the adapter creates.
   */
  private ImageCache imageCache = null;

  /**
   * Set to 2 before a request; onRequestPermissionsResult handles case 2.
   */
  private int permissionRequestCode;

  private Uri exportImageFile(int position, boolean useWallpaperName) {
    String assetPath = getPhotoPath(position);

    // getPhotoPath returns the literal "" for an invalid position, and this identity check matches
    // that case.
    if ("" == assetPath)
      return null;

    Uri fileUri = null;
    File publicDirectory;
    File destinationFile = null;
    AssetFileDescriptor fd = null;
    String absolutePath = null;
    String name = null;
    String assetFileExtension = null;

    Uri uri = Uri.parse(assetPath);
    if (uri == null)
      return null;

    name = uri.getLastPathSegment();
    // The extension keeps its dot, so "sunset.png" yields ".png".
    assetFileExtension = name.substring(name.lastIndexOf("."));

    // With useWallpaperName the base name becomes "wallpaper" but keeps the asset's extension, so
    // "sunset.png" is exported as wallpaper.png, or wallpaper1.png if that file exists.
    if (useWallpaperName) {
      if ((name != null) && !("".equals(name))) {
        assetFileExtension = name.substring(name.lastIndexOf("."));
        name = "wallpaper";
      } else {
        name = "wallpaper";
        assetFileExtension = ".jpg";
      }
    } else if ((name == null) || "".equals(name)) {
      name = "image";
      assetFileExtension = ".jpg";
    }

    // FROYO and later use the public Pictures directory API; older builds build the same path by
    // hand.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO)
      publicDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Sample Studio");
    else
      publicDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Sample Studio");

    if (!publicDirectory.exists())
      publicDirectory.mkdirs();

    absolutePath = publicDirectory.getAbsolutePath();
    if (absolutePath != null)
      absolutePath = uniqueFileUri(absolutePath, name, assetFileExtension);

    if (absolutePath != null) {
      fileUri = Uri.parse(absolutePath);
      if (fileUri != null)
        destinationFile = new File(fileUri.getPath());
    }

    if (destinationFile != null) {
      try {
        // AssetManager.openFd works only on assets stored uncompressed; otherwise it throws an
        // IOException, which is caught below.
        fd = getResources().getAssets().openFd(assetPath);
        copyAssetToFile(fd, destinationFile);
        // Asks the media scanner to index the new file so other apps and the MediaStore can see
        // it.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
      } catch (IOException e) {
        e.printStackTrace();
      }
    }

    return fileUri;
  }

  /**
   * Looks up the MediaStore row whose DATA column equals the file's absolute path. If there is
   * none and the file exists, it inserts a row holding only DATA. It returns null when the query
   * finds nothing and the file is absent.
   */
  private static Uri getMediaStoreUri(Context context, File mediaFile) {
    String path = mediaFile.getAbsolutePath();

    Cursor c = context.getContentResolver().query(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        new String[]{MediaStore.Images.Media._ID},
        MediaStore.Images.Media.DATA + "=? ",
        new String[]{path}, null);

    Uri mediaUri = null;

    if ((c != null) && (c.moveToFirst())) {
      // An _ID of 42 gives EXTERNAL_CONTENT_URI with "/42" appended.
      int id = c.getInt(c.getColumnIndex(MediaStore.MediaColumns._ID));
      mediaUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
    } else if (mediaFile.exists()) {
      ContentValues values = new ContentValues();
      values.put(MediaStore.Images.Media.DATA, path);
      mediaUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    return mediaUri;
  }

  /**
   * Tries the base name, then appends 1, 2, and so on between base and extension until no such
   * file exists: wallpaper.jpg, then wallpaper1.jpg, then wallpaper2.jpg.
   */
  private static String uniqueFileUri(String directory, String fileNameBase, String fileNameExt) {
    String fileUri = "file://";
    String uniqueFileName;
    int version = 0;

    uniqueFileName = fileNameBase + fileNameExt;
    File f = new File(directory, uniqueFileName);
    while (f.exists()) {
      version++;
      uniqueFileName = fileNameBase + version + fileNameExt;
      f = new File(directory, uniqueFileName);
    }

    fileUri += directory + File.separator + uniqueFileName;

    return fileUri;
  }

  /**
   * If storage-write permission is already granted, sets the wallpaper at once. Otherwise it shows
   * a rationale dialog when the system asks for one, or requests the permission directly; the
   * answer arrives in onRequestPermissionsResult.
   */
  private void setWallpaperWithPermission() {
    permissionRequestCode = 2;
    int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
      if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        String msg = getString(R.string.file_save_permission_request);
        // Both dialog buttons share this listener; only the positive one requests the permission,
        // and Cancel does nothing further.
        showPermissionRationale(msg, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
              ActivityCompat.requestPermissions(Photogallery_1625493847_3c8c472b74_Content.this,
                  new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
            }
          }
        });
      } else {
        ActivityCompat.requestPermissions(this,
            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
      }
    } else {
      setWallpaper(pager.getCurrentItem());
    }
  }

  /**
   * The bounds check lets onPageScrolled pass position + 1 on the last page without effect.
   * instantiateItem returns the fragment the adapter already holds for that position, if there is
   * one.
   */
  private void refreshFragment(int position, boolean captionsVisible, boolean animate) {
    if ((position >= 0) && (position < pagerAdapter.getCount())) {
      PhotoViewerFragment f = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, position);
      if (f != null)
        f.setCaptionsVisible(captionsVisible, animate);
    }
  }

  /**
   * An inner class, so it reads and clears the activity's wallpaperPending. The chooser path never
   * sets that flag, so wallpaper changes made through another app show no toast here.
   */
  final class WallpaperSetReceiver extends BroadcastReceiver {
    private WallpaperSetReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      if (wallpaperPending) {
        Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
        wallpaperPending = false;
      }
    }
  }

  /**
   * Copies the asset's bytes through an 8 KB buffer, closes both streams in finally, and logs then
   * rethrows any IOException to the caller.
   */
  private static void copyAssetToFile(AssetFileDescriptor fd, File destination) throws IOException {
    InputStream is = null;
    OutputStream os = null;

    try {
      is = new BufferedInputStream(fd.createInputStream());
      os = new BufferedOutputStream(new FileOutputStream(destination));

      byte[] buffer = new byte[8192];
      int length;

      // read returns -1 at end of stream and may fill only part of the buffer, so only length
      // bytes are written.
      while ((length = is.read(buffer)) != -1) {
        os.write(buffer, 0, length);
      }
    } catch (IOException e) {
      e.printStackTrace();
      throw e;
    } finally {
      try {
        if (is != null)
          is.close();
        if (os != null)
          os.close();
      } catch (IOException e) {
        e.printStackTrace();
        throw e;
      }
    }
  }

  /**
   * OK and Cancel both call the same listener, which tells them apart by its which argument.
   */
  private void showPermissionRationale(String message, DialogInterface.OnClickListener listener) {
    new android.support.v7.app.AlertDialog.Builder(this)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, listener)
        .setNegativeButton(android.R.string.cancel, listener)
        .create()
        .show();
  }

  /**
   * Copies the asset into getFilesDir under the current time in milliseconds plus the asset's
   * extension, for example 12345.jpg, and returns an ACTION_SEND intent carrying its content URI.
   * It returns null if sharing is off, the position is invalid or any step throws.
   */
  private Intent buildShareIntent(int position) {
    if (!canShare)
      return null;

    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("image/*");

    String imagePath = getPhotoPath(position);
    if ("" == imagePath)
      return null;

    String imageFileName = null;
    File imageOutFile = null;
    Uri uri = null;

    String assetFileExtension = imagePath.substring(imagePath.lastIndexOf("."));
    imageFileName = System.currentTimeMillis() + assetFileExtension;
    imageOutFile = new File(getFilesDir(), imageFileName);

    try {
      InputStream in = getAssets().open(imagePath);
      byte[] buffer = new byte[1024];
      int read;
      FileOutputStream fos = new FileOutputStream(imageOutFile);

      while ((read = in.read(buffer, 0, buffer.length)) > 0) {
        fos.write(buffer, 0, read);
      }

      fos.close();
      in.close();
      // The authority is the package name plus ".provider"; FLAG_GRANT_READ_URI_PERMISSION lets
      // the receiving app read that URI.
      uri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", imageOutFile);
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      intent.putExtra(Intent.EXTRA_STREAM, uri);
      return intent;
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Wraps the share intent in a system chooser; a null intent gives null, so callers skip
   * startActivity.
   */
  private Intent createShareChooser(int position) {
    if (!canShare)
      return null;

    Intent chooser = null;
    Intent intent = buildShareIntent(position);

    if (intent != null)
      chooser = Intent.createChooser(intent, getString(R.string.share_using));

    return chooser;
  }

  /**
   * Reads the file-name array on each call. Position 0 naming "a.jpg" gives the gallery folder
   * followed by "a.jpg"; an out-of-range position or an empty entry gives "".
   */
  private String getPhotoPath(int position) {
    String folderPath = "";

    String[] fileNames = getResources().getStringArray(R.array.Photogallery_1625493847_3c8c472b74_photo_files);

    if ((position >= 0) && (position < fileNames.length) && (!"".equals(fileNames[position]))) {
      folderPath = "Photogallery_1625493847_3c8c472b74/gallery_35/";
      return folderPath + fileNames[position];
    } else
      return "";
  }

  private Intent createWallpaperIntent(Uri uri) {
    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
    intent.setDataAndType(uri, "image/*");
    intent.putExtra("mimeType", "image/*");
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    getActivityTitleForAnalytics();

    return chooser;
  }

  /**
   * fragmentCache maps each position to a weak reference to the last fragment built for it, so the
   * caption toggle can reach fragments that are still alive without keeping them in memory.
   */
  public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

    Map<Integer, WeakReference<Fragment>> fragmentCache = new HashMap<>();

    public PhotoPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      Resources res = getResources();
      if (res != null) {
        String[] imgFiles = res.getStringArray(R.array.Photogallery_1625493847_3c8c472b74_photo_files);
        String[] imgTitles = res.getStringArray(R.array.Photogallery_1625493847_3c8c472b74_photo_titles);
        String[] imgCaptions = res.getStringArray(R.array.Photogallery_1625493847_3c8c472b74_photo_captions);
        if ((imgFiles != null) && (imgTitles != null) && (imgCaptions != null)) {
          return PhotoViewerFragment.newInstance("Photogallery_1625493847_3c8c472b74/gallery_35/" + imgFiles[position],
              imgTitles[position], imgCaptions[position], captionsVisible, imageCache);
        }
      }
      return null;
    }

    @Override
    public int getCount() {
      return getResources().getStringArray(R.array.Photogallery_1625493847_3c8c472b74_photo_files).length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      Object item = super.instantiateItem(container, position);
      if (item != null) {
        PhotoViewerFragment fragment = (PhotoViewerFragment) item;
        WeakReference<Fragment> cachedFragRef = fragmentCache.get(position);
        if (cachedFragRef != null) {
          cachedFragRef.clear();
        }
        fragmentCache.put(position, new WeakReference<Fragment>(fragment));
      }

      return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      super.destroyItem(container, position, object);

      WeakReference<Fragment> cachedFragRef = fragmentCache.get(position);
      if (cachedFragRef != null)
        cachedFragRef.clear();
    }
  }

  @Override
  protected String getActivityTitleForAnalytics() {
    return getString(R.string.Photogallery_1625493847_3c8c472b74_activity_title);
  }

  @Override
  protected String getActivityTypeForAnalytics() {
    return "Photo";
  }

  /**
   * Swaps each unpinned detail style for its pinned version; any other style passes through
   * unchanged.
   */
  @Override
  protected int getDetailOverridesResId() {
    int defaultResId = super.getDetailOverridesResId();

    // Use the pinned variants of the unpinned detail styles
    if (defaultResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
      defaultResId = R.style.DetailOverrides_PinnedWithBackgroundImage;
    else if (defaultResId == R.style.DetailOverrides_UnpinnedNoImage)
      defaultResId = R.style.DetailOverrides_PinnedNoImage;

    return defaultResId;
  }

  @Override
  protected boolean getHandleCustomWindowColor() {
    return false;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setToolbarTitle(R.string.Photogallery_1625493847_3c8c472b74_activity_title);

    // A missing CaptionState key defaults to visible.
    captionsVisible = (savedInstanceState != null) ? savedInstanceState.getBoolean("CaptionState", true) : captionsEnabledByDefault;
    imageCache = ImageCache.getInstance(this);

    // Register a receiver to listen for wallpaper changes
    IntentFilter receiverFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
    registerReceiver(wallpaperReceiver, receiverFilter);

    pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
    pager = (PhotoViewPager) findViewById(R.id.pager);

    // Converts 16dp to pixels; at a density of 2.0 that gives a 32 px gap between pages.
    pager.setPageMargin((int) TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
    pager.setAdapter(pagerAdapter);
    pager.setOnPageChangeListener(this);

    if (restorePositionEnabled) {
      int position = -1;

      Bundle extras = getIntent().getExtras();
      if (extras != null) {
        position = extras.getInt("index_position", -1);
      }

      if (position != -1) {
        pager.setCurrentItem(position, false);
      }
    }

    // Initialize ads
    findViewById(R.id.contentAdLayout);
    int adType = AdConfig.Settings.adType;
    AdManager.loadAds();
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, v, menuInfo);
    menu.setHeaderTitle(R.string.photo_context_menu_title);
    if (canSetWallpaper)
      menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
    if (canShare)
      menu.add(3, 0, 0, R.string.photo_context_menu_share);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
    if (menu != null) {
      if (!captionsEnabledByDefault)
        menu.removeItem(R.id.captions);
      if (!canSetWallpaper)
        menu.removeItem(R.id.set_as_wallpaper);
    }

    if (canShare) {
      MenuItem shareMenu;
      shareMenu = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
      if (shareMenu != null) {
        shareMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        if (shareMenu != null) {
          shareMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
          shareMenu.setIcon(R.drawable.ic_share_black_24dp);
        }
      }
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public void onDelayedAdLoad() {
    super.onDelayedAdLoad();

    // Init ads
    findViewById(R.id.contentAdLayout);
    int adType = AdConfig.Settings.adType;
    AdManager.loadAds();
  }

  @Override
  public void onDestroy() {
    // Unregister the wallpaper broadcast receiver
    super.onDestroy();
    unregisterReceiver(wallpaperReceiver);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.captions:
        captionsVisible = !captionsVisible;
        int currentPosition = pager.getCurrentItem();
        refreshFragment(currentPosition, captionsVisible, true);
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
          Fragment cachedFragment = null;
          WeakReference<Fragment> cachedFragRef = pagerAdapter.fragmentCache.get(i);
          if (cachedFragRef != null)
            cachedFragment = cachedFragRef.get();
          PhotoViewerFragment fragment = (PhotoViewerFragment) cachedFragment;
          if ((i != currentPosition) && (fragment != null))
            fragment.setCaptionsVisible(captionsVisible, false);
        }
        return true;
      case R.id.set_as_wallpaper:
        setWallpaperWithPermission();
        return true;
      case R.id.share:
        Intent intent = createShareChooser(pager.getCurrentItem());
        if (intent != null)
          startActivity(intent);
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    switch (item.getGroupId()) {
      case 1:
        int position = pager.getCurrentItem();
        if (position != -1) {
          if (canSetWallpaper) {
            setWallpaperWithPermission();
          }
          return true;
        }
        break;
      case 2:
        position = pager.getCurrentItem();
        if (position != -1) {
          return true;
        }
        break;
      case 3:
        position = pager.getCurrentItem();
        if (position != -1) {
          if (canShare) {
            Intent intent = createShareChooser(position);
            if (intent != null)
              startActivity(intent);
          }
          return true;
        }
        break;
    }

    return super.onContextItemSelected(item);
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    switch (requestCode) {
      case 2: {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          setWallpaper(pager.getCurrentItem());
        }
      }
      break;
      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  @Override
  protected void onRestoreInstanceState(Bundle state) {
    if (state != null)
      captionsVisible = state.getBoolean("CaptionState", true);

    super.onRestoreInstanceState(state);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onSaveInstanceState(Bundle state) {
    super.onSaveInstanceState(state);
    if (state != null)
      state.putBoolean("CaptionState", captionsVisible);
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
   * On GINGERBREAD and later, or when WallpaperHelper prefers the chooser, it delegates to
   * setAsWallpaper. Otherwise it streams the asset straight into WallpaperManager, with
   * wallpaperPending set first so the broadcast receiver shows the success toast.
   */
  private void setWallpaper(int position) {
    if (!canSetWallpaper) {
      return;
    }

    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
        || (WallpaperHelper.prefersChooser())) {
      setAsWallpaper(position);
      return;
    }

    String photoPath = getPhotoPath(position);
    if ("" == photoPath)
      return;

    try {
      wallpaperPending = true;
      AssetManager assets = getResources().getAssets();
      InputStream is = assets.open(photoPath);
      WallpaperManager.getInstance(this).setStream(is);
      getActivityTitleForAnalytics();
    } catch (IOException e) {
      wallpaperPending = false;
      Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
    }
  }

  /**
   * Exports the photo under the wallpaper name, since canSetWallpaper is true here, gets its
   * MediaStore URI and launches the attach-data chooser. If no activity can handle the intent, it
   * uses WallpaperHelper's fallback when one exists, or else sets the wallpaper directly from the
   * asset. A null MediaStore URI does nothing.
   */
  private void setAsWallpaper(int position) {
    if (canSetWallpaper) {
      String photoPath = getPhotoPath(position);

      if ("" == photoPath)
        return;

      Uri uri = exportImageFile(position, canSetWallpaper);
      Uri mediaUri = getMediaStoreUri(this, new File(uri.getPath()));
      if (mediaUri != null) {
        Intent wallpaperIntent = createWallpaperIntent(mediaUri);
        try {
          startActivity(wallpaperIntent);
        } catch (ActivityNotFoundException e) {
          if (WallpaperHelper.hasFallback()) {
            WallpaperHelper.showFallback(this);
            return;
          }

          // No chooser available: set the wallpaper directly
          try {
            try {
              wallpaperPending = true;
              InputStream is = getResources().getAssets().open(photoPath);
              WallpaperManager.getInstance(this).setStream(is);
              getActivityTitleForAnalytics();
            } catch (IOException ioException) {
              wallpaperPending = false;
              Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            }
          } catch (NullPointerException npe) {
            // ignored
          }
        }
      }
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    refreshFragment(position, captionsVisible, false);
    refreshFragment(position + 1, captionsVisible, false);
  }

  @Override
  public void onPageSelected(int position) {
    pager.currentView = null;
    refreshFragment(position, captionsVisible, false);
  }

  @Override
  protected boolean isDetailActivity() {
    return true;
  }

  @Override
  protected boolean isParentReachable() {
    return navHelper.isParentReachable(this, "material");
  }

  @Override
  protected boolean isToolbarEnabled() {
    return true;
  }

  @Override
  public String[] getParentClassNamesArray() {
    return getResources().getStringArray(R.array.activity_000_classes);
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.photo_main);
  }
}
