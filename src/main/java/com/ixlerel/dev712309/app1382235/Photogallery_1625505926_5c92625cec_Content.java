package com.ixlerel.dev712309.app1382235;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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

/**
 * Detail screen that pages through the photos listed in the photo_files string array. It listens
 * to its own pager and offers setting a photo as wallpaper, sharing it, and showing or hiding
 * captions.
 */
public class Photogallery_1625505926_5c92625cec_Content extends AndromoActivity
    implements ViewPager.OnPageChangeListener
{
    int                                      currentIndex = -1;
    private int                              storagePermissionRequestCode;
    private                  boolean         restorePositionFromIntent                 = true;
    private                  boolean         wallpaperSupported                        = !FeatureFlags.isWallpaperDisabled();
    private                  boolean         shareSupported                            = true;
    private                  boolean         captionsEnabled                           = true;
    /**
     * Registered in onCreate and unregistered in onDestroy. The two calls must stay paired.
     */
    private final            BroadcastReceiver wallpaperChangeReceiver                 = new WallpaperChangedReceiver((byte) 0);
    /**
     * Set to true just before this activity changes the wallpaper, and cleared on failure or by
     * the first WALLPAPER_CHANGED broadcast. The receiver uses it to toast only for changes this
     * screen made.
     */
    private                  boolean         awaitingWallpaperResult = false;
    /**
     * Field initialisers run in declaration order, so captionsEnabled has already been set when
     * this is read. Moving this line above captionsEnabled would make it start as false.
     */
    private                  boolean         captionsVisible         = captionsEnabled;
    private static           ActivityHelper  navigationHelper        = new ActivityHelper();
    private ImageCache photoLoader            = null;
    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager    photoPager;

    private Uri exportPhotoToPictures(int i, boolean flag)
    {
        String assetPath = getPhotoAssetPath(i);
        File file = null;
        if(assetPath != "")
        {
            Uri uri2 = Uri.parse(assetPath);
            if(uri2 != null)
            {
                String s = uri2.getLastPathSegment();
                String extension = s.substring(s.lastIndexOf("."));
                if(flag)
                {
                    if(s != null && !"".equals(s))
                    {
                        extension = s.substring(s.lastIndexOf("."));
                        s = "wallpaper";
                    } else
                    {
                        s = "wallpaper";
                        extension = ".jpg";
                    }
                } else
                if(s == null || "".equals(s))
                {
                    s = "image";
                    extension = ".jpg";
                }
                File file2;
                // getExternalStoragePublicDirectory exists only from API 8, so older releases
                // build the same Pictures path by hand.
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO)
                    file2 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Example Studio");
                else
                    file2 = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Example Studio");
                if(!file2.exists())
                    file2.mkdirs();
                String s3 = file2.getAbsolutePath();
                if(s3 != null)
                    s3 = makeUniqueFileUri(s3, s, extension);
                Uri uri1;
                if(s3 != null)
                {
                    uri1 = Uri.parse(s3);
                    if(uri1 != null)
                        file = new File(uri1.getPath());
                } else
                {
                    uri1 = null;
                }
                // A copy failure is only logged. The caller still receives uri1.
                if(file != null)
                    try
                    {
                        copyAssetToFile(getResources().getAssets().openFd(assetPath), file);
                        // The scan broadcast adds the new file to the media store so other apps
                        // can find it.
                        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri1));
                    }
                    catch(IOException ioexception)
                    {
                        ioexception.printStackTrace();
                    }
                return uri1;
            }
        }
        return null;
    }

    /**
     * Looks up the MediaStore row whose _data column equals the file's absolute path and returns
     * EXTERNAL_CONTENT_URI/<id>. If no row matches, it inserts one, but only for a file that
     * exists. Otherwise it returns null.
     */
    private static Uri findOrInsertMediaUri(Context context, File file)
    {
        String s = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {
            "_id"
        }, "_data=? ", new String[] {
            s
        }, null);
        if(cursor != null && cursor.moveToFirst())
        {
            int i = cursor.getInt(cursor.getColumnIndex("_id"));
            return Uri.withAppendedPath(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(i));
        }
        if(file.exists())
        {
            ContentValues contentvalues = new ContentValues();
            contentvalues.put("_data", s);
            return context.getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentvalues);
        } else
        {
            return null;
        }
    }

    // Appends a counter to the base name until no file of that name exists in the directory.
    private static String makeUniqueFileUri(String s, String s1, String s2)
    {
        String s3 = s1 + s2;
        File file = new File(s, s3);
        int i = 0;
        while(file.exists()) 
        {
            i++;
            s3 = s1 + i + s2;
            file = new File(s, s3);
        }
        return "file://" + s + File.separator + s3;
    }

    private void setWallpaperWithPermission()
    {
        // Request code 2 must match case 2 in onRequestPermissionsResult. The else branch below
        // passes the literal 2, so both places must change together.
        storagePermissionRequestCode = 2;
        int i = android.support.v4.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        // Only a result of 0 goes straight to setting the wallpaper. Any other result asks for the
        // permission first.
        if(i != 0)
        {
            if(ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE"))
                showPermissionRationale(getString(R.string.file_save_permission_request), new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public final void onClick(DialogInterface dialoginterface, int j)
                    {
                        // The same listener is given to more than one dialog button. Only the positive
                        // button requests the permission.
                        if(j == DialogInterface.BUTTON_POSITIVE)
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
     * Indices outside the adapter are ignored, so callers may pass i + 1 on the last page.
     * instantiateItem also records the fragment in fragmentRefs.
     */
    private void applyCaptionState(int i, boolean flag, boolean flag1)
    {
        if(i >= 0 && i < pagerAdapter.getCount())
        {
            PhotoViewerFragment photoviewerfragment = (PhotoViewerFragment)pagerAdapter.instantiateItem(photoPager, i);
            if(photoviewerfragment != null)
                photoviewerfragment.setCaptionsVisible(flag, flag1);
        }
    }

    /**
     * Streams through an 8 KB buffer. Both streams are closed in finally, and any IOException is
     * logged and then rethrown to the caller.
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
                int k = inputstream.read(buffer);
                if(k == -1)
                    break;
                outputstream.write(buffer, 0, k);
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
     * Copies the asset into getFilesDir() under "<currentTimeMillis><extension>" and shares it
     * through FileProvider. The authority is the package name plus ".provider". Each call writes a
     * new file, and nothing here deletes them. Any exception makes this return null, as do sharing
     * being off or an empty path.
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
            String uri2 = System.currentTimeMillis() + extension;
            File file = new File(getFilesDir(), uri2);
            InputStream is;
            OutputStream os;
            byte[] buffer;
            int read = 0;
            try {
                is = getAssets().open(photoPath);
                buffer = new byte[1024];

                os = new FileOutputStream(file);
                do {
                    // The copy stops at the first read that returns 0 or -1.
                    read = is.read(buffer, 0, 1024);
                    if (read > 0) {
                        os.write(buffer, 0, read);
                    } else {
                        os.close();
                        is.close();
                        Uri uri3 = FileProviderWrapper.getUriForFile(getApplicationContext(), (new StringBuilder()).append(getPackageName()).append(".provider").toString(), file);
                        // The receiving app can open the content Uri.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.putExtra("android.intent.extra.STREAM", uri3);

                        return shareIntent;
                    }
                } while (true);
            } catch (Exception e) {
                return null;
            }
        }
    }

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
     * Maps a pager index to an asset path under the gallery_73 folder. An index out of range
     * returns "", and every caller treats "" as "no photo".
     */
    private String getPhotoAssetPath(int i)
    {
        String avector[] = getResources().getStringArray(R.array.Photogallery_1625505926_5c92625cec_photo_files);
        if(i >= 0 && i < avector.length)
        {
            String s = avector[i];
            if(!"".equals(s))
                return (new StringBuilder("Photogallery_1625505926_5c92625cec/gallery_73/")).append(s).toString();
        }
        return "";
    }

    private void setWallpaper(int i)
    {
        if(!wallpaperSupported)
            return;
        // From API 9, or when WallpaperHelper asks for it, the photo goes through a "set as"
        // chooser. Otherwise WallpaperManager is given the asset stream directly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
            setWallpaperViaIntent(i);
            return;
        } else {
            String s = getPhotoAssetPath(i);
            if (s != "") {
                try {
                    awaitingWallpaperResult = true;
                    InputStream inputStream = getResources().getAssets().open(s);
                    WallpaperManager.getInstance(Photogallery_1625505926_5c92625cec_Content.this).setStream(inputStream);
                    getActivityTitleForAnalytics();
                } catch (IOException ioexception) {
                    awaitingWallpaperResult = false;
                    Toast.makeText(Photogallery_1625505926_5c92625cec_Content.this, R.string.failed_to_set_wallpaper, 1).show();
                }
            }
        }
    }

    /**
     * Exports the photo, resolves its MediaStore content Uri and offers it to ATTACH_DATA
     * handlers. If no activity can handle the chooser, WallpaperHelper's fallback is used when
     * available. Otherwise the wallpaper is set directly from the asset.
     */
    private void setWallpaperViaIntent(int index)
    {
        if (!wallpaperSupported) {
            return;
        } else {
            String s = getPhotoAssetPath(index);
            if (s != "") {
                // wallpaperSupported is always true here because of the early return, so the
                // exported file is named "wallpaper".
                Uri uri = exportPhotoToPictures(index, wallpaperSupported);
                Uri uri1 = findOrInsertMediaUri(this, new File(uri.getPath()));
                if (uri1 != null) {
                    Intent intent1 = new Intent("android.intent.action.ATTACH_DATA");
                    intent1.setDataAndType(uri1, "image/*");
                    intent1.putExtra("mimeType", "image/*");
                    // Grants both read and write Uri permission to the chosen handler.
                    intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent intent2 = Intent.createChooser(intent1, getString(R.string.set_as_chooser_title));
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try {
                        startActivity(intent2);
                    } catch (ActivityNotFoundException activitynotfoundexception) {
                        if (WallpaperHelper.hasFallback())
                            WallpaperHelper.showFallback(this);
                        else {
                        try {
                            if (s != "") {
                                try {
                                    awaitingWallpaperResult = true;
                                    InputStream inputstream = getResources().getAssets().open(s);
                                    WallpaperManager.getInstance(Photogallery_1625505926_5c92625cec_Content.this).setStream(inputstream);
                                    getActivityTitleForAnalytics();
                                } catch (IOException _ex) {
                                    awaitingWallpaperResult = false;
                                    Toast.makeText(Photogallery_1625505926_5c92625cec_Content.this, R.string.failed_to_set_wallpaper, 1).show();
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
    public final void onPageScrollStateChanged(int i)
    {
    }

    @Override
    public final void onPageScrolled(int i, float f1, int positionOffsetPixels)
    {
        // Both page i and the page after it get the current caption state, so a neighbouring page
        // shows the same state as this one. An i + 1 past the end is ignored by applyCaptionState.
        applyCaptionState(i, captionsVisible, false);
        applyCaptionState(i + 1, captionsVisible, false);
    }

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

    @Override
    protected int getDetailOverridesResId()
    {
        int i = super.getDetailOverridesResId();
        // This screen always uses the pinned variant of the inherited detail style, both with and
        // without a background image.
        if (i == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
            i = R.style.DetailOverrides_PinnedWithBackgroundImage;
        else if(i == R.style.DetailOverrides_UnpinnedNoImage)
            i = R.style.DetailOverrides_PinnedNoImage;
        return i;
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

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setToolbarTitle(R.string.Photogallery_1625505926_5c92625cec_activity_title);
        // After recreation, the saved caption state wins, defaulting to true. On a fresh start,
        // captionsEnabled is used.
        captionsVisible = bundle != null ? bundle.getBoolean("CaptionState", true) : captionsEnabled;
        photoLoader = ImageCache.getInstance(this);
        IntentFilter intentfilter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
        registerReceiver(wallpaperChangeReceiver, intentfilter);
        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        photoPager = (PhotoViewPager)findViewById(R.id.pager);
        // applyDimension unit 1 is COMPLEX_UNIT_DIP. The 16 dp margin becomes pixels, for example
        // 32 px at density 2.0.
        photoPager.setPageMargin((int)TypedValue.applyDimension(1, 16F, getResources().getDisplayMetrics()));
        photoPager.setAdapter(pagerAdapter);
        photoPager.setOnPageChangeListener(this);
        if(restorePositionFromIntent)
        {
            Bundle extras = getIntent().getExtras();
            int i = -1;
            if(extras != null)
                i = extras.getInt("index_position", -1);
            // A missing extra or a value of -1 leaves the pager where the adapter starts it.
            if(i != -1)
                photoPager.setCurrentItem(i, false);
        }
        findViewById(R.id.contentAdLayout);
        int adPlacement = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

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
            MenuItem menuitem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if(menuitem != null)
            {
                // 2 is MenuItem.SHOW_AS_ACTION_ALWAYS, which keeps Share in the toolbar rather
                // than the overflow.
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
        int adPlacement = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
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
        case R.id.captions:
            captionsVisible = !captionsVisible;
            int i = photoPager.getCurrentItem();
            // The current page is updated with the third argument set to true. Other live pages
            // are reached through weak references with false. Pages not created yet read
            // captionsVisible in getItem.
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
    public void onRequestPermissionsResult(int i, String as[], int ai[])
    {
        switch(i)
        {
        case 2:
            // 0 is PackageManager.PERMISSION_GRANTED. A denial or an empty result does nothing.
            if(ai.length > 0 && ai[0] == 0)
                setWallpaper(photoPager.getCurrentItem());
            break;

        default:
            super.onRequestPermissionsResult(i, as, ai);
            break;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle)
    {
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
        // "CaptionState" is the same key read in onCreate and onRestoreInstanceState.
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

    private void showPermissionRationale(String message, DialogInterface.OnClickListener onClickListener) {
        new android.support.v7.app.AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, onClickListener)
                .setNegativeButton(android.R.string.cancel, onClickListener)
                .create().show();
    }

    /**
     * The page count comes from the photo_files array. Live fragments are tracked by position
     * through weak references, so the caption toggle can reach them without keeping them in
     * memory.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter
    {

        @Override
        public final void destroyItem(ViewGroup viewgroup, int i, Object obj)
        {
            super.destroyItem(viewgroup, i, obj);
            WeakReference<Fragment> weakreference = fragmentRefs.get(Integer.valueOf(i));
            if(weakreference != null)
                weakreference.clear();
        }

        @Override
        public final int getCount()
        {
            return getResources().getStringArray(R.array.Photogallery_1625505926_5c92625cec_photo_files).length;
        }

        @Override
        public final Fragment getItem(int i)
        {
            Resources resources = getResources();
            if(resources != null)
            {
                // The three arrays are indexed together. titles and captions must be at least as
                // long as files, or getItem throws for the extra positions.
                String as[] = resources.getStringArray(R.array.Photogallery_1625505926_5c92625cec_photo_files);
                String as1[] = resources.getStringArray(R.array.Photogallery_1625505926_5c92625cec_photo_titles);
                String as2[] = resources.getStringArray(R.array.Photogallery_1625505926_5c92625cec_photo_captions);
                if(as != null && as1 != null && as2 != null)
                    return PhotoViewerFragment.newInstance((new StringBuilder("Photogallery_1625505926_5c92625cec/gallery_73/")).append(as[i]).toString(), as1[i], as2[i], captionsVisible, photoLoader);
            }
            return null;
        }

        @Override
        public final Object instantiateItem(ViewGroup viewgroup, int i)
        {
            Object obj = super.instantiateItem(viewgroup, i);
            if(obj != null)
            {
                PhotoViewerFragment photoviewerfragment = (PhotoViewerFragment)obj;
                // Any earlier reference for this position is cleared before the new fragment is
                // stored.
                WeakReference<Fragment> weakreference = fragmentRefs.get(Integer.valueOf(i));
                if(weakreference != null)
                    weakreference.clear();
                fragmentRefs.put(Integer.valueOf(i), new WeakReference<Fragment>(photoviewerfragment));
            }
            return obj;
        }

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
            // Only a change started by this screen produces the success toast. Other
            // WALLPAPER_CHANGED broadcasts are ignored.
            if(awaitingWallpaperResult)
            {
                Toast.makeText(context, R.string.wallpaper_set_successfully, 1).show();
                awaitingWallpaperResult = false;
            }
        }

        private WallpaperChangedReceiver()
        {
        }

        /**
         * The byte argument is unused. This constructor only delegates to the private one.
         */
        WallpaperChangedReceiver(byte byte0)
        {
            this();
        }
    }

}
