/*
 * Shows a swipeable gallery of photos bundled as app assets, one PhotoViewerFragment per entry of
 * the photo_files string array, and offers caption toggling, sharing and setting a photo as
 * wallpaper. The caption flag captionsVisible is saved and restored across recreation and pushed
 * to live fragments through applyCaptionState and the adapter's weak fragment map. Setting a
 * wallpaper first checks storage permission, then either exports the photo to the public Pictures
 * folder and offers an attach-data chooser, or writes the asset stream straight to
 * WallpaperManager. For a direct write, awaitingWallpaperResult is raised so the receiver
 * registered in onCreate can report success; onDestroy unregisters that receiver. Sharing copies
 * the asset into app-private storage and exposes it through a FileProvider content Uri.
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
import android.os.Bundle;
import android.os.Environment;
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

public class Photogallery_1625505926_5c92625cec_Content extends AndromoActivity
    implements ViewPager.OnPageChangeListener
{
    int                                      currentIndex = -1;
    /**
     * Set to 2 just before a permission request; the rationale dialog's listener reads it later,
     * and onRequestPermissionsResult matches the literal 2.
     */
    private int                              storagePermissionRequestCode;
    /**
     * When true, onCreate moves the pager to the position passed in the "index_position" extra.
     */
    private                  boolean         restorePositionFromIntent                 = true;
    /**
     * Gates the wallpaper menu items and both wallpaper paths, and is passed as the forWallpaper
     * flag when exporting.
     */
    private                  boolean         wallpaperSupported                        = !FeatureFlags.isWallpaperDisabled();
    private                  boolean         shareSupported                            = true;
    private                  boolean         captionsEnabled                           = true;
    /**
     * Registered in onCreate and unregistered in onDestroy; the byte argument only selects the
     * package-visible constructor.
     */
    private final            BroadcastReceiver wallpaperChangeReceiver                 = new WallpaperChangedReceiver((byte) 0);
    /**
     * Raised just before a direct WallpaperManager write, and cleared either by an IOException or
     * by the receiver once it shows the success toast; the chooser path never raises it.
     */
    private                  boolean         awaitingWallpaperResult = false;
    /**
     * Replaced in onCreate and onRestoreInstanceState, saved under "CaptionState", and read by
     * getItem for each new fragment.
     */
    private                  boolean         captionsVisible         = captionsEnabled;
    private static           ActivityHelper  navigationHelper        = new ActivityHelper();
    /**
     * Fetched in onCreate and handed to every fragment that getItem creates.
     */
    private ImageCache photoLoader            = null;
    /**
     * Both are set in onCreate; every menu, page and permission callback below dereferences them.
     */
    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager    photoPager;

    private Uri exportPhotoToPictures(int i, boolean forWallpaper)
    {
        String assetPath = getPhotoAssetPath(i);
        File file = null;
        if(assetPath != "")
        {
            Uri assetUri = Uri.parse(assetPath);
            if(assetUri != null)
            {
                String fileName = assetUri.getLastPathSegment();
                // The extension runs from the last dot to the end, so "beach.jpg" gives ".jpg".
                String extension = fileName.substring(fileName.lastIndexOf("."));
                if(forWallpaper)
                {
                    if(fileName != null && !"".equals(fileName))
                    {
                        extension = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    } else
                    {
                        fileName = "wallpaper";
                        extension = ".jpg";
                    }
                } else
                if(fileName == null || "".equals(fileName))
                {
                    fileName = "image";
                    extension = ".jpg";
                }
                File directory;
                // From API 8 on, the platform's public Pictures directory is used; older builds
                // build the same location from the storage root by hand.
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO)
                    directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Example Studio");
                else
                    directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Example Studio");
                // Creates the folder and any missing parents before makeUniqueFileUri probes it
                // for free names.
                if(!directory.exists())
                    directory.mkdirs();
                String filePath = directory.getAbsolutePath();
                if(filePath != null)
                    filePath = makeUniqueFileUri(filePath, fileName, extension);
                Uri fileUri;
                if(filePath != null)
                {
                    fileUri = Uri.parse(filePath);
                    if(fileUri != null)
                        file = new File(fileUri.getPath());
                } else
                {
                    fileUri = null;
                }
                // A copy failure is only logged. The caller still receives fileUri.
                if(file != null)
                    try
                    {
                        copyAssetToFile(getResources().getAssets().openFd(assetPath), file);
                        // sendBroadcast returns before the scan finishes, so the MediaStore row
                        // may not exist yet when the caller looks it up; findOrInsertMediaUri then
                        // inserts one.
                        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fileUri));
                    }
                    catch(IOException ioexception)
                    {
                        ioexception.printStackTrace();
                    }
                return fileUri;
            }
        }
        return null;
    }

    /**
     * Finds the MediaStore image row whose _data column equals the file's absolute path and
     * returns its content Uri, for example EXTERNAL_CONTENT_URI followed by "/42" for id 42. When
     * no row matches, it inserts one for an existing file and returns the new Uri, and returns
     * null when the file is absent.
     */
    private static Uri findOrInsertMediaUri(Context context, File file)
    {
        String absolutePath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {
            "_id"
        }, "_data=? ", new String[] {
            absolutePath
        }, null);
        if(cursor != null && cursor.moveToFirst())
        {
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            return Uri.withAppendedPath(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        }
        if(file.exists())
        {
            ContentValues contentvalues = new ContentValues();
            contentvalues.put("_data", absolutePath);
            return context.getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentvalues);
        } else
        {
            return null;
        }
    }

    // Appends a counter to the base name until no file of that name exists in the directory.
    private static String makeUniqueFileUri(String directory, String baseName, String extension)
    {
        String fileName = baseName + extension;
        File file = new File(directory, fileName);
        // With "wallpaper.jpg" already present, the loop tries "wallpaper1.jpg", then
        // "wallpaper2.jpg", stopping at the first free name.
        int i = 0;
        while(file.exists()) 
        {
            i++;
            fileName = baseName + i + extension;
            file = new File(directory, fileName);
        }
        return "file://" + directory + File.separator + fileName;
    }

    /**
     * Sets the wallpaper for the current page straight away when WRITE_EXTERNAL_STORAGE is
     * granted. Otherwise it asks for the permission under request code 2, first showing a
     * rationale dialog when the platform says one is due; a grant then reaches setWallpaper
     * through onRequestPermissionsResult.
     */
    private void setWallpaperWithPermission()
    {
        storagePermissionRequestCode = 2;
        int permissionCheck = android.support.v4.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        if(permissionCheck != PackageManager.PERMISSION_GRANTED)
        {
            if(ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE"))
                showPermissionRationale(getString(R.string.file_save_permission_request), new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public final void onClick(DialogInterface dialoginterface, int which)
                    {
                        // The same listener is given to more than one dialog button. Only the positive
                        // button requests the permission.
                        if(which == DialogInterface.BUTTON_POSITIVE)
                            ActivityCompat.requestPermissions(Photogallery_1625505926_5c92625cec_Content.this, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, storagePermissionRequestCode);
                    }
                });
            else
                ActivityCompat.requestPermissions(this, new String[] {
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                }, 2);
        } else
        {
            setWallpaper(photoPager.getCurrentItem());
        }
    }

    /**
     * instantiateItem returns the fragment already held for position i, or creates one through
     * getItem, and records it in fragmentRefs. The bounds check lets callers pass i + 1 on the
     * last page without effect.
     */
    private void applyCaptionState(int i, boolean visible, boolean animate)
    {
        if(i >= 0 && i < pagerAdapter.getCount())
        {
            PhotoViewerFragment photoviewerfragment = (PhotoViewerFragment)pagerAdapter.instantiateItem(photoPager, i);
            if(photoviewerfragment != null)
                photoviewerfragment.setCaptionsVisible(visible, animate);
        }
    }

    /**
     * Streams the asset into the file in 8 KB chunks until read returns -1. Any IOException,
     * including one from closing, is printed and rethrown to the caller. The input stream is
     * closed before the output stream.
     */
    private static void copyAssetToFile(AssetFileDescriptor descriptor, File file) throws IOException
    {
        byte[] buffer = new byte[8192];
        InputStream inputstream = null;
        OutputStream outputstream = null;
        try
        {
            inputstream = new BufferedInputStream(descriptor.createInputStream());
            outputstream = new BufferedOutputStream(new FileOutputStream(file));
            do
            {
                int read = inputstream.read(buffer);
                if(read == -1)
                    break;
                outputstream.write(buffer, 0, read);
            } while(true);
        }
        catch(IOException ioexception)
        {
            ioexception.printStackTrace();
            throw ioexception;
        }
        finally
        {
            try
            {
                if(inputstream != null)
                    inputstream.close();
                if(outputstream != null)
                    outputstream.close();
            }
            catch(IOException ioexception)
            {
                ioexception.printStackTrace();
                throw ioexception;
            }
        }
    }

    /**
     * Copies the asset into the app's private files directory under a name made of the current
     * millisecond count plus the asset's extension, for example "12345.png". It then builds a SEND
     * intent whose stream extra is a FileProvider content Uri for that copy. It returns null when
     * sharing is off, the index has no asset, or any exception occurs on the way.
     */
    private Intent buildShareIntent(int index)
    {
        if(!shareSupported)
            return null;
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("image/*");
        String photoPath = getPhotoAssetPath(index);
        if(photoPath == "")
        {
            return null;
        } else {
            String extension = photoPath.substring(photoPath.lastIndexOf("."));
            String fileName = System.currentTimeMillis() + extension;
            File file = new File(getFilesDir(), fileName);
            InputStream is;
            OutputStream os;
            byte[] buffer;
            int read = 0;
            try {
                is = getAssets().open(photoPath);
                buffer = new byte[1024];

                os = new FileOutputStream(file);
                // Each pass reads up to 1024 bytes; a result of 0 or -1 is treated as the end,
                // which closes both streams and finishes the intent.
                do {
                    read = is.read(buffer, 0, 1024);
                    if (read > 0) {
                        os.write(buffer, 0, read);
                    } else {
                        os.close();
                        is.close();
                        // The FileProvider authority is the package name followed by ".provider".
                        Uri contentUri = FileProviderWrapper.getUriForFile(getApplicationContext(), (new StringBuilder()).append(getPackageName()).append(".provider").toString(), file);
                        // The receiving app can open the content Uri.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.putExtra("android.intent.extra.STREAM", contentUri);

                        return shareIntent;
                    }
                } while (true);
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Wraps the share intent in a system chooser titled with share_using; a null from
     * buildShareIntent passes through as null.
     */
    private Intent createShareChooser(int i)
    {
        if(!shareSupported)
            return null;
        Intent intent = buildShareIntent(i);
        if(intent != null)
            return Intent.createChooser(intent, getString(R.string.share_using));
        else
            return null;
    }

    /**
     * Maps a pager position to an asset path by prefixing the photo_files entry with the gallery's
     * asset folder, so an entry "a.jpg" becomes the folder path plus "/a.jpg". An out-of-range
     * index or an empty entry yields "", which callers check for before touching assets.
     */
    private String getPhotoAssetPath(int i)
    {
        String photoFiles[] = getResources().getStringArray(R.array.Photogallery_1625505926_5c92625cec_photo_files);
        if(i >= 0 && i < photoFiles.length)
        {
            String fileName = photoFiles[i];
            if(!"".equals(fileName))
                return (new StringBuilder("Photogallery_1625505926_5c92625cec/gallery_73/")).append(fileName).toString();
        }
        return "";
    }

    /**
     * On API 9 and later, or when WallpaperHelper.prefersChooser() is true, this hands off to
     * setWallpaperViaIntent. Otherwise it writes the asset stream directly with WallpaperManager
     * and raises awaitingWallpaperResult so the receiver can confirm. An IOException lowers the
     * flag again and shows a failure toast.
     */
    private void setWallpaper(int i)
    {
        if(!wallpaperSupported)
            return;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
            setWallpaperViaIntent(i);
            return;
        } else {
            String assetPath = getPhotoAssetPath(i);
            if (assetPath != "") {
                try {
                    awaitingWallpaperResult = true;
                    InputStream inputStream = getResources().getAssets().open(assetPath);
                    WallpaperManager.getInstance(Photogallery_1625505926_5c92625cec_Content.this).setStream(inputStream);
                    getActivityTitleForAnalytics();
                } catch (IOException ioexception) {
                    awaitingWallpaperResult = false;
                    Toast.makeText(Photogallery_1625505926_5c92625cec_Content.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Exports a copy of the photo and resolves its MediaStore content Uri, then starts an
     * ATTACH_DATA chooser so the user picks the app that applies it. If no activity can handle the
     * chooser, WallpaperHelper's fallback is shown when it has one. Otherwise the asset is written
     * directly through WallpaperManager, the same way setWallpaper does it.
     */
    private void setWallpaperViaIntent(int index)
    {
        if (!wallpaperSupported) {
            return;
        } else {
            String assetPath = getPhotoAssetPath(index);
            if (assetPath != "") {
                Uri fileUri = exportPhotoToPictures(index, wallpaperSupported);
                Uri mediaUri = findOrInsertMediaUri(this, new File(fileUri.getPath()));
                if (mediaUri != null) {
                    Intent attachIntent = new Intent("android.intent.action.ATTACH_DATA");
                    attachIntent.setDataAndType(mediaUri, "image/*");
                    attachIntent.putExtra("mimeType", "image/*");
                    // Grants both read and write Uri permission to the chosen handler.
                    attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooserIntent = Intent.createChooser(attachIntent, getString(R.string.set_as_chooser_title));
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try {
                        startActivity(chooserIntent);
                    } catch (ActivityNotFoundException activitynotfoundexception) {
                        // Runs only when the chooser cannot be started.
                        if (WallpaperHelper.hasFallback())
                            WallpaperHelper.showFallback(this);
                        else {
                        try {
                            if (assetPath != "") {
                                try {
                                    awaitingWallpaperResult = true;
                                    InputStream inputstream = getResources().getAssets().open(assetPath);
                                    WallpaperManager.getInstance(Photogallery_1625505926_5c92625cec_Content.this).setStream(inputstream);
                                    getActivityTitleForAnalytics();
                                } catch (IOException _ex) {
                                    awaitingWallpaperResult = false;
                                    Toast.makeText(Photogallery_1625505926_5c92625cec_Content.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (NullPointerException nullpointerexception) { }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state)
    {
    }

    /**
     * While a drag is in progress, page i and the page after it can both be on screen, so both get
     * the current caption state without animation.
     */
    @Override
    public final void onPageScrolled(int i, float positionOffset, int positionOffsetPixels)
    {
        applyCaptionState(i, captionsVisible, false);
        applyCaptionState(i + 1, captionsVisible, false);
    }

    /**
     * Resets the pager's currentView field, then syncs captions on the newly selected page.
     */
    @Override
    public final void onPageSelected(int i)
    {
        photoPager.currentView = null;
        applyCaptionState(i, captionsVisible, false);
    }

    @Override
    protected String getActivityTitleForAnalytics()
    {
        return getString(R.string.Photogallery_1625505926_5c92625cec_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics()
    {
        return "Photo";
    }

    /**
     * Swaps each unpinned detail style for its pinned counterpart; any other style id is returned
     * unchanged.
     */
    @Override
    protected int getDetailOverridesResId()
    {
        int detailOverridesResId = super.getDetailOverridesResId();
        if (detailOverridesResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
            detailOverridesResId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        else if(detailOverridesResId == R.style.DetailOverrides_UnpinnedNoImage)
            detailOverridesResId = R.style.DetailOverrides_PinnedNoImage;
        return detailOverridesResId;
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
    protected boolean isParentReachable()
    {
        // Delegates to the shared static ActivityHelper, passing "material" as shown.
        return navigationHelper.isParentReachable(this, "material");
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
     * Group ids match those added in onCreateContextMenu: 1 sets the wallpaper and 3 shares. Group
     * 2 is consumed without any action, and any other group goes to the superclass. Each handled
     * group returns true.
     */
    @Override
    public boolean onContextItemSelected(MenuItem menuitem)
    {
        int i = photoPager.getCurrentItem();
        if(i != -1)
            switch(menuitem.getGroupId())
            {
            case 1:
                if(wallpaperSupported)
                    setWallpaperWithPermission();
                break;

            case 2:
                break;

            case 3:
                if(shareSupported)
                {
                    Intent intent = createShareChooser(i);
                    if(intent != null)
                        startActivity(intent);
                }
                break;

            default:
                return super.onContextItemSelected(menuitem);
            }
        else
            return super.onContextItemSelected(menuitem);
        return true;
    }

    /**
     * Reads the caption flag and registers the wallpaper receiver, which onDestroy unregisters. It
     * then builds the adapter, binds it and this listener to the pager, and optionally jumps to
     * the position in the starting intent.
     */
    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setToolbarTitle(R.string.Photogallery_1625505926_5c92625cec_activity_title);
        // After recreation, the saved "CaptionState" flag wins, defaulting to true; a fresh start
        // uses captionsEnabled.
        captionsVisible = bundle != null ? bundle.getBoolean("CaptionState", true) : captionsEnabled;
        photoLoader = ImageCache.getInstance(this);
        IntentFilter intentfilter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
        registerReceiver(wallpaperChangeReceiver, intentfilter);
        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        photoPager = (PhotoViewPager)findViewById(R.id.pager);
        // The 16 dp margin becomes pixels, for example 32 px at density 2.0.
        photoPager.setPageMargin((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16F, getResources().getDisplayMetrics()));
        photoPager.setAdapter(pagerAdapter);
        photoPager.setOnPageChangeListener(this);
        // An "index_position" extra of 3 opens the fourth photo with no scroll animation; a
        // missing extra or -1 leaves the pager on the first page.
        if(restorePositionFromIntent)
        {
            Bundle extras = getIntent().getExtras();
            int i = -1;
            if(extras != null)
                i = extras.getInt("index_position", -1);
            if(i != -1)
                photoPager.setCurrentItem(i, false);
        }
        findViewById(R.id.contentAdLayout);
        int adType = AdConfig.Settings.adType;
        // Ads load once here; onDelayedAdLoad repeats the same steps.
        AdManager.loadAds();
    }

    /**
     * Adds the wallpaper item under group 1 and the share item under group 3, and only those that
     * are enabled; onContextItemSelected switches on these group ids.
     */
    @Override
    public void onCreateContextMenu(ContextMenu contextmenu, View view, android.view.ContextMenu.ContextMenuInfo contextmenuinfo)
    {
        super.onCreateContextMenu(contextmenu, view, contextmenuinfo);
        contextmenu.setHeaderTitle(R.string.photo_context_menu_title);
        if(wallpaperSupported)
            contextmenu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        if(shareSupported)
            contextmenu.add(3, 0, 0, R.string.photo_context_menu_share);
    }

    /**
     * Inflates the options menu, removes the captions and wallpaper items when those features are
     * off, and adds a share item under R.id.share. That item is always shown in the action bar
     * with a share icon, and onOptionsItemSelected handles it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if(menu != null)
        {
            if(!captionsEnabled)
                menu.removeItem(R.id.captions);
            if(!wallpaperSupported)
                menu.removeItem(R.id.set_as_wallpaper);
        }
        if(shareSupported)
        {
            MenuItem menuitem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
            if(menuitem != null)
            {
                menuitem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                if(menuitem != null)
                {
                    menuitem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    menuitem.setIcon(R.drawable.ic_share_black_24dp);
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
        // Pairs with registerReceiver in onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(wallpaperChangeReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem)
    {
        switch (menuitem.getItemId()) {
        case R.id.set_as_wallpaper:
            setWallpaperWithPermission();
            return true;
        case R.id.share:
            Intent intent = createShareChooser(photoPager.getCurrentItem());
            if (intent != null)
                startActivity(intent);
            return true;
        // Flips the flag and animates the change on the current page. It then applies the flag
        // without animation to every other fragment still reachable through fragmentRefs.
        // Fragments already collected are skipped; new ones pick up captionsVisible when getItem
        // creates them.
        case R.id.captions:
            captionsVisible = !captionsVisible;
            int i = photoPager.getCurrentItem();
            applyCaptionState(i, captionsVisible, true);
            for (int j = 0; j < pagerAdapter.getCount(); j++) {
                Fragment fragment = null;
                WeakReference<Fragment> reference = pagerAdapter.fragmentRefs.get(j);
                if (reference != null) {
                    fragment = reference.get();
                }
                PhotoViewerFragment photoviewerfragment = (PhotoViewerFragment) fragment;
                if (j != i && photoviewerfragment != null) {
                    photoviewerfragment.setCaptionsVisible(captionsVisible, false);
                }
            }
            return true;

        default:
            return super.onOptionsItemSelected(menuitem);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int grantResults[])
    {
        switch(requestCode)
        {
        // Matches the request code used in setWallpaperWithPermission.
        case 2:
            // A denial or an empty result does nothing.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                setWallpaper(photoPager.getCurrentItem());
            break;

        default:
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            break;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle)
    {
        // Reads the flag written by onSaveInstanceState, defaulting to true, before the superclass
        // restores the rest.
        if(bundle != null)
            captionsVisible = bundle.getBoolean("CaptionState", true);
        super.onRestoreInstanceState(bundle);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        // Stores the caption flag under the key that onCreate and onRestoreInstanceState read
        // back.
        if(bundle != null)
            bundle.putBoolean("CaptionState", captionsVisible);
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
        setContentView(R.layout.photo_main);
    }

    /**
     * Both buttons share one listener, which tells them apart by the button id it receives.
     */
    private void showPermissionRationale(String message, DialogInterface.OnClickListener onClickListener) {
        new android.support.v7.app.AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, onClickListener)
                .setNegativeButton(android.R.string.cancel, onClickListener)
                .create().show();
    }

    /**
     * Creates one page per photo_files entry and lets FragmentStatePagerAdapter save and discard
     * off-screen fragments. It keeps weak references by position so the activity can reach live
     * fragments without keeping them alive.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter
    {

        /**
         * Clears the weak reference but leaves the map entry in place, so later lookups get null
         * from get() and skip that position.
         */
        @Override
        public final void destroyItem(ViewGroup viewgroup, int i, Object object)
        {
            super.destroyItem(viewgroup, i, object);
            WeakReference<Fragment> weakreference = fragmentRefs.get(Integer.valueOf(i));
            if(weakreference != null)
                weakreference.clear();
        }

        @Override
        public final int getCount()
        {
            // The count is read from resources on every call, so it always equals the length of
            // the photo_files array.
            return getResources().getStringArray(R.array.Photogallery_1625505926_5c92625cec_photo_files).length;
        }

        /**
         * Builds the fragment for position i from the same index of three parallel arrays. The
         * titles and captions arrays need at least as many entries as photo_files, or the index
         * lookup throws ArrayIndexOutOfBoundsException.
         */
        @Override
        public final Fragment getItem(int i)
        {
            Resources resources = getResources();
            if(resources != null)
            {
                String photoFiles[] = resources.getStringArray(R.array.Photogallery_1625505926_5c92625cec_photo_files);
                String photoTitles[] = resources.getStringArray(R.array.Photogallery_1625505926_5c92625cec_photo_titles);
                String photoCaptions[] = resources.getStringArray(R.array.Photogallery_1625505926_5c92625cec_photo_captions);
                if(photoFiles != null && photoTitles != null && photoCaptions != null)
                    return PhotoViewerFragment.newInstance((new StringBuilder("Photogallery_1625505926_5c92625cec/gallery_73/")).append(photoFiles[i]).toString(), photoTitles[i], photoCaptions[i], captionsVisible, photoLoader);
            }
            return null;
        }

        /**
         * After the superclass returns the existing or new fragment, any older reference for that
         * position is cleared and replaced with one to this fragment.
         */
        @Override
        public final Object instantiateItem(ViewGroup viewgroup, int i)
        {
            Object item = super.instantiateItem(viewgroup, i);
            if(item != null)
            {
                PhotoViewerFragment photoviewerfragment = (PhotoViewerFragment)item;
                WeakReference<Fragment> weakreference = fragmentRefs.get(Integer.valueOf(i));
                if(weakreference != null)
                    weakreference.clear();
                fragmentRefs.put(Integer.valueOf(i), new WeakReference<Fragment>(photoviewerfragment));
            }
            return item;
        }

        /**
         * Keyed by pager position; holds only weak references to the fragments.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs;

        public PhotoPagerAdapter(FragmentManager fragmentmanager)
        {
            super(fragmentmanager);
            fragmentRefs = new HashMap<>();
        }
    }

    final class WallpaperChangedReceiver extends BroadcastReceiver
    {

        @Override
        public final void onReceive(Context context, Intent intent)
        {
            // Acts only while a direct write is pending, so wallpaper changes from other sources,
            // or from the chooser path, show no toast.
            if(awaitingWallpaperResult)
            {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                awaitingWallpaperResult = false;
            }
        }

        private WallpaperChangedReceiver()
        {
        }

        /**
         * Delegates to the private no-arg constructor; the activity creates the receiver with
         * (byte) 0.
         */
        WallpaperChangedReceiver(byte byte0)
        {
            this();
        }
    }

}
