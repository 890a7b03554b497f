/*
 * Shows a swipeable gallery of photos bundled as assets, with one PhotoViewerFragment per page, a
 * shared caption-visibility toggle, and share and set-as-wallpaper actions. A string-array
 * resource of file names drives it: its length is the page count, and each entry is joined to a
 * fixed asset folder prefix to give the asset path used by the pager, the share copy and the
 * wallpaper export. The pager adapter keeps weak references to live fragments by position, so the
 * activity can push caption changes to pages that already exist. Setting a wallpaper first checks
 * storage permission. It then either exports the asset to public storage and offers its MediaStore
 * URI to an ATTACH_DATA chooser, or streams the asset straight to WallpaperManager. Before a
 * direct write it sets a pending flag so the wallpaper-changed receiver can show a success toast.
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
 * Acts as its own ViewPager page-change listener, so scrolling and selecting pages re-apply the
 * current caption state to the pages involved.
 */
public class Photogallery_1625505601_acfd146e34_Content extends AndromoActivity implements ViewPager.OnPageChangeListener
{
  /**
   * Static, so all instances of the activity share it; of the code here, only isParentReachable
   * uses it.
   */
  private static AndromoActivity.ActivityHelper navHelper = new AndromoActivity.ActivityHelper();
  
  PhotoPagerAdapter pagerAdapter;
  
  PhotoViewPager viewPager;
  
  /**
   * startSetWallpaper sets this to 2 and the rationale dialog passes it on;
   * onRequestPermissionsResult handles only request code 2.
   */
  private int permissionRequestCode;
  
  int selectedPosition = -1;
  
  /**
   * When true, onCreate reads the "index_position" intent extra to choose the first page shown.
   */
  private boolean useIntentIndex = true;
  
  /**
   * Evaluated once per instance from FeatureFlags. It gates the wallpaper menu items, the context
   * menu entry and both wallpaper paths.
   */
  private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
  
  private boolean shareEnabled = true;
  
  private boolean captionsEnabled = true;
  
  private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangeReceiver();
  
  /**
   * Set true just before a direct WallpaperManager write, and cleared on IOException or when the
   * receiver reports the change; the receiver shows its toast only while this is true.
   */
  private boolean wallpaperSetPending = false;
  
  /**
   * Starts equal to captionsEnabled, then onCreate overwrites it from saved state (default true)
   * or from captionsEnabled. The captions menu item flips it, and it is saved under
   * "CaptionState".
   */
  private boolean captionsVisible = captionsEnabled;
  
  /**
   * Obtained in onCreate and passed to every fragment that getItem creates.
   */
  private ImageCache imageCache = null;
  
  private Uri exportPhotoToStorage(int position, boolean forWallpaper)
  {
    String assetPath = getPhotoAssetPath(position);
    File targetFile = null;
    if (assetPath == "") {
      return null;
    }
    Uri assetUri = Uri.parse(assetPath);
    if (assetUri == null) {
      return null;
    }
    String baseName = assetUri.getLastPathSegment();
    String extension = baseName.substring(baseName.lastIndexOf("."));
    if (forWallpaper)
    {
      if ((baseName == null) || ("".equals(baseName)))
      {
        baseName = "wallpaper";
        extension = ".jpg";
      }
      else
      {
        extension = baseName.substring(baseName.lastIndexOf("."));
        baseName = "wallpaper";
      }
    }
    else if ((baseName == null) || ("".equals(baseName)))
    {
      baseName = "image";
      extension = ".jpg";
    }
    File directory;
    // From Froyo on, the platform supplies the public Pictures directory; older builds assemble
    // the same location from the external storage root.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
      directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Example Studio");
    } else {
      directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Example Studio");
    }
    // On the first export this creates the folder together with any missing parents.
    if (!directory.exists()) {
      directory.mkdirs();
    }
    String targetPath = directory.getAbsolutePath();
    if (targetPath != null) {
      targetPath = uniqueFilePath(targetPath, baseName, extension);
    }
    Uri targetUri = null;
    if (targetPath != null)
    {
      targetUri = Uri.parse(targetPath);
      if (targetUri != null) {
        targetFile = new File(targetUri.getPath());
      }
    }
    if (targetFile != null) {
      try
      {
        copyAssetToFile(getResources().getAssets().openFd(assetPath), targetFile);
        // The scan request lets the copied image appear in the media store, where getMediaStoreUri
        // later looks it up.
        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", targetUri));
        return targetUri;
      }
      catch (IOException exception)
      {
        exception.printStackTrace();
      }
    }
    return targetUri;
  }
  
  /**
   * Finds the MediaStore images row whose _data column equals the file's absolute path and builds
   * a content URI by appending its _id. If no row exists yet but the file does, it inserts a row
   * holding only the path and returns the new URI, which covers a media scan that has not
   * finished. It returns null when neither applies.
   */
  private static Uri getMediaStoreUri(Context context, File file)
  {
    String path = file.getAbsolutePath();
    Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { "_id" }, "_data=? ", new String[] { path }, null);
    if ((cursor != null) && (cursor.moveToFirst()))
    {
      int id = cursor.getInt(cursor.getColumnIndex("_id"));
      return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
    }
    if (file.exists())
    {
      ContentValues values = new ContentValues();
      values.put("_data", path);
      return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
    return null;
  }
  
  private static String uniqueFilePath(String directory, String baseName, String extension)
  {
    String fileName = baseName + extension;
    File file = new File(directory, fileName);
    int i = 0;
    while (file.exists())
    {
      i++;
      fileName = baseName + i + extension;
      file = new File(directory, fileName);
    }
    return "file://" + directory + File.separator + fileName;
  }
  
  @Override
  protected boolean isParentReachable()
  {
    return navHelper.isParentReachable(this, "material");
  }
  
  /**
   * Shared entry point for the options-menu and context-menu wallpaper actions. With
   * write-external-storage granted it goes straight to setWallpaperFromAssets for the current
   * page. Otherwise it shows a rationale dialog whose OK button requests the permission, or
   * requests it directly, and the answer arrives in onRequestPermissionsResult under code 2.
   */
  private void startSetWallpaper()
  {
    permissionRequestCode = 2;
    if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)
    {
      if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE"))
      {
        showPermissionRationale(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener()
        {
          @Override
          public final void onClick(DialogInterface dialog, int which)
          {
            // OK and Cancel share this listener, so only the positive button requests the
            // permission; Cancel just dismisses the dialog.
            if (which == DialogInterface.BUTTON_POSITIVE) {
              ActivityCompat.requestPermissions(Photogallery_1625505601_acfd146e34_Content.this, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, permissionRequestCode);
            }
          }
        });
        return;
      }
      ActivityCompat.requestPermissions(this, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, 2);
      return;
    }
    setWallpaperFromAssets(viewPager.getCurrentItem());
  }
  
  @Override
  protected String getActivityTitleForAnalytics()
  {
    return getString(R.string.Photogallery_1625505601_acfd146e34_activity_title);
  }
  
  @Override
  protected String getActivityTypeForAnalytics()
  {
    return "Photo";
  }
  
  /**
   * Swaps the two unpinned detail styles for their pinned counterparts; any other style is
   * returned unchanged.
   */
  @Override
  protected int getDetailOverridesResId()
  {
    int overridesResId = super.getDetailOverridesResId();
    if (overridesResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
      overridesResId = R.style.DetailOverrides_PinnedWithBackgroundImage;
    } else if (overridesResId == R.style.DetailOverrides_UnpinnedNoImage) {
      overridesResId = R.style.DetailOverrides_PinnedNoImage;
    }
    return overridesResId;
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
    return true;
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
   * Dispatches on the group id set in onCreateContextMenu: group 1 is wallpaper and group 3 is
   * share. Group 2 is consumed without action, and any other group goes to the superclass.
   */
  @Override
  public boolean onContextItemSelected(MenuItem item)
  {
    int position = viewPager.getCurrentItem();
    if (position == -1) {
      return super.onContextItemSelected(item);
    }
    switch (item.getGroupId())
    {
    case 1: 
      if (wallpaperEnabled) {
        startSetWallpaper();
      }
      break;
    case 2: 
      break;
    case 3: 
      if (shareEnabled)
      {
        Intent chooser = createShareChooser(position);
        if (chooser != null) {
          startActivity(chooser);
        }
      }
      break;
    default: 
      return super.onContextItemSelected(item);
    }
    return true;
  }
  
  @Override
  public void onCreate(Bundle savedState)
  {
    super.onCreate(savedState);
    setToolbarTitle(R.string.Photogallery_1625505601_acfd146e34_activity_title);
    // Caption state must be settled before the adapter exists, because getItem hands
    // captionsVisible to each new fragment.
    if (savedState != null) {
      this.captionsVisible = savedState.getBoolean("CaptionState", true);
    } else {
      this.captionsVisible = captionsEnabled;
    }
    this.imageCache = ImageCache.getInstance(this);
    IntentFilter filter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
    // Registered here for WALLPAPER_CHANGED and unregistered in onDestroy, so the receiver lives
    // as long as the activity.
    registerReceiver(this.wallpaperChangeReceiver, filter);
    this.pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
    this.viewPager = ((PhotoViewPager)findViewById(R.id.pager));
    // The page margin is 16dp. At a display density of 2.0 that gives a margin of 32px.
    this.viewPager.setPageMargin((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, getResources().getDisplayMetrics()));
    this.viewPager.setAdapter(this.pagerAdapter);
    this.viewPager.setOnPageChangeListener(this);
    // A missing extra or -1 keeps the pager on its first page; any other index is shown without a
    // scroll animation.
    if (useIntentIndex)
    {
      Bundle extras = getIntent().getExtras();
      int index = -1;
      if (extras != null) {
        index = extras.getInt("index_position", -1);
      }
      if (index != -1) {
        this.viewPager.setCurrentItem(index, false);
      }
    }
    findViewById(R.id.contentAdLayout);
    int adType = AdConfig.Settings.adType;
    // Ads load here and again whenever onDelayedAdLoad runs.
    AdManager.loadAds();
  }
  
  /**
   * Every item has id 0, so the group id (1 for wallpaper, 3 for share) is the only thing
   * onContextItemSelected can tell them apart by.
   */
  @Override
  public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo)
  {
    super.onCreateContextMenu(menu, view, menuInfo);
    menu.setHeaderTitle(R.string.photo_context_menu_title);
    if (wallpaperEnabled) {
      menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
    }
    if (shareEnabled) {
      menu.add(3, 0, 0, R.string.photo_context_menu_share);
    }
  }
  
  /**
   * Removes the inflated captions and wallpaper items when those features are off. The share item
   * is added in code with R.id.share, so onOptionsItemSelected recognises it like an inflated
   * item.
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
    if (menu != null)
    {
      if (!captionsEnabled) {
        menu.removeItem(R.id.captions);
      }
      if (!wallpaperEnabled) {
        menu.removeItem(R.id.set_as_wallpaper);
      }
    }
    if (shareEnabled)
    {
      MenuItem shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
      if (shareItem != null)
      {
        // Keeps the share item always visible in the toolbar.
        shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        if (shareItem != null)
        {
          shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
          shareItem.setIcon(R.drawable.ic_share_black_24dp);
        }
      }
    }
    return super.onCreateOptionsMenu(menu);
  }
  
  @Override
  public void onDelayedAdLoad()
  {
    super.onDelayedAdLoad();
    findViewById(R.id.contentAdLayout);
    int adType = AdConfig.Settings.adType;
    AdManager.loadAds();
  }
  
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    unregisterReceiver(this.wallpaperChangeReceiver);
  }
  
  /**
   * The captions item flips captionsVisible, animates the change on the current page, then updates
   * the other live fragments without animation. With five photos and page 2 showing, page 2
   * animates while pages 0, 1, 3 and 4 switch instantly if their fragments are still referenced.
   * Pages not yet created pick up the flag from getItem.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    int itemId = item.getItemId();
    if (itemId != R.id.captions)
    {
      switch (itemId)
      {
      case R.id.set_as_wallpaper: 
        startSetWallpaper();
        return true;
      case R.id.share: 
        Intent chooser = createShareChooser(this.viewPager.getCurrentItem());
        if (chooser != null) {
          startActivity(chooser);
        }
        return true;
      default: 
        return super.onOptionsItemSelected(item);
      }
    }
    this.captionsVisible ^= true;
    int currentItem = this.viewPager.getCurrentItem();
    refreshFragmentAt(currentItem, this.captionsVisible, true);
    int j = 0;
    while (j < this.pagerAdapter.getCount())
    {
      Fragment fragment = null;
      // destroyItem clears these references, so get returns null for destroyed pages and the loop
      // skips them.
      WeakReference<Fragment> reference = this.pagerAdapter.fragmentRefs.get(j);
      if (reference != null) {
        fragment = reference.get();
      }
      PhotoViewerFragment photoFragment = (PhotoViewerFragment)fragment;
      if ((j != currentItem) && (photoFragment != null)) {
        photoFragment.setCaptionsVisible(this.captionsVisible, false);
      }
      j++;
    }
    return true;
  }
  
  @Override
  public void onPause()
  {
    super.onPause();
  }
  
  /**
   * Only request code 2 is handled here. A grant applies the wallpaper for whichever page is
   * current when the result arrives, and a denial does nothing.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    if (requestCode != 2)
    {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      return;
    }
    if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
      setWallpaperFromAssets(this.viewPager.getCurrentItem());
    }
  }
  
  @Override
  protected void onRestoreInstanceState(Bundle savedState)
  {
    // Runs before the superclass restores view state, using the same key and default as onCreate.
    if (savedState != null) {
      this.captionsVisible = savedState.getBoolean("CaptionState", true);
    }
    super.onRestoreInstanceState(savedState);
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
  }
  
  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    // Saved under the key that onCreate and onRestoreInstanceState read back.
    super.onSaveInstanceState(outState);
    if (outState != null) {
      outState.putBoolean("CaptionState", this.captionsVisible);
    }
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
  public final void onPageScrollStateChanged(int state) {}
  
  /**
   * During a swipe, both the outgoing page and the incoming one at position + 1 receive the
   * current caption state; refreshFragmentAt ignores position + 1 when it is past the last page.
   */
  @Override
  public final void onPageScrolled(int position, float offset, int positionOffsetPixels)
  {
    refreshFragmentAt(position, this.captionsVisible, false);
    refreshFragmentAt(position + 1, this.captionsVisible, false);
  }
  
  @Override
  public final void onPageSelected(int position)
  {
    // Resets the pager's currentView field before the newly selected page is refreshed.
    this.viewPager.currentView = null;
    refreshFragmentAt(position, this.captionsVisible, false);
  }
  
  @Override
  protected void setContentView()
  {
    setContentView(R.layout.photo_main);
  }
  
  /**
   * Out-of-range positions are ignored. instantiateItem returns the fragment already held for the
   * position, or creates one through getItem, and the adapter's override records a fresh weak
   * reference to it.
   */
  private void refreshFragmentAt(int position, boolean captionVisible, boolean animate)
  {
    if ((position >= 0) && (position < this.pagerAdapter.getCount()))
    {
      PhotoViewerFragment fragment = (PhotoViewerFragment)this.pagerAdapter.instantiateItem(this.viewPager, position);
      if (fragment != null) {
        fragment.setCaptionsVisible(captionVisible, animate);
      }
    }
  }
  
  /**
   * Streams the asset into the file in 8 KB chunks until read reports end of stream. Both streams
   * are closed in finally, and any IOException is printed and then rethrown to the caller.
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
      for (;;)
      {
        int read = input.read(buffer);
        if (read == -1) {
          break;
        }
        output.write(buffer, 0, read);
      }
    }
    catch (IOException exception)
    {
      exception.printStackTrace();
      throw exception;
    }
    finally
    {
      try
      {
        if (input != null) {
          input.close();
        }
        if (output != null) {
          output.close();
        }
      }
      catch (IOException closeException)
      {
        closeException.printStackTrace();
        throw closeException;
      }
    }
  }
  
  /**
   * The same listener handles OK and Cancel, so it must check which button was pressed.
   */
  private void showPermissionRationale(String message, DialogInterface.OnClickListener listener)
  {
    new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
  }
  
  /**
   * Copies the asset into the app's internal files directory under the current time in
   * milliseconds plus the original extension, so "…/beach.jpg" becomes something like
   * "<millis>.jpg". It exposes that file through the FileProvider authority "<package>.provider".
   * Any exception during the copy returns null.
   */
  private Intent createShareIntent(int position)
  {
    if (!shareEnabled) {
      return null;
    }
    Intent intent = new Intent("android.intent.action.SEND");
    intent.setType("image/*");
    String assetPath = getPhotoAssetPath(position);
    if (assetPath == "") {
      return null;
    }
    String extension = assetPath.substring(assetPath.lastIndexOf("."));
    File file = new File(getFilesDir(), System.currentTimeMillis() + extension);
    try
    {
      InputStream input = getAssets().open(assetPath);
      byte[] buffer = new byte[1024];
      FileOutputStream output = new FileOutputStream(file);
      for (;;)
      {
        int read = input.read(buffer, 0, buffer.length);
        // A read of zero or less (end of stream returns -1) ends the copy.
        if (read <= 0) {
          break;
        }
        output.write(buffer, 0, read);
      }
      output.close();
      input.close();
      Uri uri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
      // The receiving app gets read access to the shared URI.
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      intent.putExtra("android.intent.extra.STREAM", uri);
      return intent;
    }
    catch (Exception exception) {}
    return null;
  }
  
  /**
   * Returns null when sharing is disabled or the share copy failed; both callers check for null
   * before starting the chooser.
   */
  private Intent createShareChooser(int position)
  {
    if (shareEnabled)
    {
      Intent intent = createShareIntent(position);
      if (intent != null) {
        return Intent.createChooser(intent, getString(R.string.share_using));
      }
    }
    return null;
  }
  
  /**
   * For an in-range, non-empty entry this returns "<prefix>/gallery_65/<entry>"; for example,
   * entry "a.jpg" gives "Photogallery_1625505601_acfd146e34/gallery_65/a.jpg". A negative or
   * too-large position, or an empty entry, gives "".
   */
  private String getPhotoAssetPath(int position)
  {
    String[] files = getResources().getStringArray(R.array.Photogallery_1625505601_acfd146e34_photo_files);
    if ((position >= 0) && (position < files.length) && (!"".equals(files[position])))
    {
      StringBuilder builder = new StringBuilder();
      builder.append("Photogallery_1625505601_acfd146e34");
      builder.append('/');
      builder.append("gallery_65");
      builder.append('/');
      builder.append(files[position]);
      return builder.toString();
    }
    return "";
  }
  
  private void setWallpaperFromAssets(int position)
  {
    if (!wallpaperEnabled) {
      return;
    }
    // On Gingerbread and later, or whenever WallpaperHelper prefers the chooser, the
    // export-and-chooser route is used; only older builds without that preference stream the asset
    // directly below.
    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) || (WallpaperHelper.prefersChooser()))
    {
      setWallpaperViaIntent(position);
      return;
    }
    String assetPath = getPhotoAssetPath(position);
    if (assetPath == "") {
      return;
    }
    try
    {
      // Set before the write so the WALLPAPER_CHANGED broadcast that follows finds it true and
      // shows the success toast.
      this.wallpaperSetPending = true;
      InputStream input = getResources().getAssets().open(assetPath);
      WallpaperManager.getInstance(this).setStream(input);
      getActivityTitleForAnalytics();
      return;
    }
    catch (IOException exception)
    {
      this.wallpaperSetPending = false;
      Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
    }
  }
  
  /**
   * Exports the photo to public storage, resolves a MediaStore content URI for it and offers it to
   * an ATTACH_DATA chooser. If no app can take the chooser, it uses WallpaperHelper's fallback
   * when one exists, and otherwise writes the asset to WallpaperManager itself. When no MediaStore
   * URI can be obtained, nothing happens.
   */
  private void setWallpaperViaIntent(int position)
  {
    if (!wallpaperEnabled) {
      return;
    }
    String assetPath = getPhotoAssetPath(position);
    if (assetPath == "") {
      return;
    }
    // The only caller passes wallpaperEnabled, which is always true at this point because of the
    // check above, so the export is named as a wallpaper.
    Uri exportedUri = exportPhotoToStorage(position, wallpaperEnabled);
    Uri mediaUri = getMediaStoreUri(this, new File(exportedUri.getPath()));
    if (mediaUri != null)
    {
      Intent attachIntent = new Intent("android.intent.action.ATTACH_DATA");
      attachIntent.setDataAndType(mediaUri, "image/*");
      attachIntent.putExtra("mimeType", "image/*");
      // The chosen app gets both read and write access to the content URI.
      attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
      Intent chooser = Intent.createChooser(attachIntent, getString(R.string.set_as_chooser_title));
      chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      getActivityTitleForAnalytics();
      try
      {
        startActivity(chooser);
        return;
      }
      catch (ActivityNotFoundException notFound)
      {
        if (WallpaperHelper.hasFallback())
        {
          WallpaperHelper.showFallback(this);
          return;
        }
        // No app can handle the chooser: set the wallpaper directly
        try
        {
          if (assetPath != "") {
            try
            {
              this.wallpaperSetPending = true;
              InputStream input = getResources().getAssets().open(assetPath);
              WallpaperManager.getInstance(this).setStream(input);
              getActivityTitleForAnalytics();
              return;
            }
            catch (IOException exception)
            {
              this.wallpaperSetPending = false;
              Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
              return;
            }
          }
          return;
        }
        catch (NullPointerException exception)
        {
          return;
        }
      }
    }
  }
  
  /**
   * Reacts to every WALLPAPER_CHANGED broadcast while registered, but toasts only after a direct
   * set from this activity. It then clears the flag, so a later unrelated change shows no toast.
   */
  final class WallpaperChangeReceiver
    extends BroadcastReceiver
  {
    private WallpaperChangeReceiver() {}
    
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
  
  /**
   * FragmentStatePagerAdapter destroys off-screen fragments. fragmentRefs, keyed by position,
   * holds weak references so the activity can reach live fragments without keeping them alive.
   */
  public final class PhotoPagerAdapter
    extends FragmentStatePagerAdapter
  {
    Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap();
    
    public PhotoPagerAdapter(FragmentManager fragmentManager)
    {
      super(fragmentManager);
    }
    
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object)
    {
      super.destroyItem(container, position, object);
      // The entry stays in the map but is cleared, so later lookups get null from the reference.
      WeakReference reference = (WeakReference)this.fragmentRefs.get(Integer.valueOf(position));
      if (reference != null) {
        reference.clear();
      }
    }
    
    @Override
    public final int getCount()
    {
      // Re-reads the resource array on every call; the number of file entries is the number of
      // pages.
      return Photogallery_1625505601_acfd146e34_Content.this.getResources().getStringArray(R.array.Photogallery_1625505601_acfd146e34_photo_files).length;
    }
    
    /**
     * Builds the same asset path as getPhotoAssetPath and pairs it with the title and caption at
     * the same index. The new fragment receives the current caption state and the shared image
     * cache.
     */
    @Override
    public final Fragment getItem(int position)
    {
      Resources resources = Photogallery_1625505601_acfd146e34_Content.this.getResources();
      if (resources != null)
      {
        String[] files = resources.getStringArray(R.array.Photogallery_1625505601_acfd146e34_photo_files);
        String[] titles = resources.getStringArray(R.array.Photogallery_1625505601_acfd146e34_photo_titles);
        String[] captions = resources.getStringArray(R.array.Photogallery_1625505601_acfd146e34_photo_captions);
        if ((files != null) && (titles != null) && (captions != null))
        {
          StringBuilder builder = new StringBuilder();
          builder.append("Photogallery_1625505601_acfd146e34");
          builder.append('/');
          builder.append("gallery_65");
          builder.append('/');
          builder.append(files[position]);
          return PhotoViewerFragment.newInstance(builder.toString(), titles[position], captions[position], captionsVisible, imageCache);
        }
      }
      return null;
    }
    
    @Override
    public final Object instantiateItem(ViewGroup container, int position)
    {
      // The superclass may return a fragment it already holds, so any earlier reference for this
      // position is cleared before a new one replaces it.
      Object item = super.instantiateItem(container, position);
      if (item != null)
      {
        PhotoViewerFragment fragment = (PhotoViewerFragment)item;
        WeakReference reference = (WeakReference)this.fragmentRefs.get(Integer.valueOf(position));
        if (reference != null) {
          reference.clear();
        }
        this.fragmentRefs.put(Integer.valueOf(position), new WeakReference(fragment));
      }
      return item;
    }
  }
}
