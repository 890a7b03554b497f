/*
 * Shows a gallery of photos stored as app assets and lets the user page through them one at a
 * time. The photo names come from a string array resource. PhotoPagerAdapter builds one
 * PhotoViewerFragment per page and keeps weak references to the fragments it creates. A single
 * activity-level captionsVisible flag is pushed into fragments whenever pages scroll, are selected
 * or the caption option is toggled, and it survives recreation through the instance state bundle.
 * The share and wallpaper actions are reached from the options menu and the context menu. Sharing
 * copies the asset to internal storage and hands out a FileProvider URI, while setting the
 * wallpaper goes through a storage permission check and then either a "Set as" chooser or
 * WallpaperManager. A receiver registered in onCreate and unregistered in onDestroy confirms a
 * directly set wallpaper.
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

public class Photogallery_1625505794_78bdc8d431_Content extends AndromoActivity
        implements ViewPager.OnPageChangeListener {

    /**
     * Static, so it is shared by every instance of this activity; it is used only to answer
     * isParentReachable.
     */
    private static ActivityHelper navigationHelper = new ActivityHelper();

    int pendingIndex = -1;
    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager pager;
    /**
     * When true, onCreate jumps the pager to the page given by the launching intent's
     * "index_position" extra.
     */
    private boolean scrollToExtraIndex = true;
    /**
     * Computed once when the activity is constructed; it gates the wallpaper menu entries as well
     * as setWallpaper and setAsImage.
     */
    private boolean canSetWallpaper = !FeatureFlags.isWallpaperDisabled();
    private boolean canShare = true;
    private boolean captionsAvailable = true;
    /**
     * Set to 2 just before a permission request so that the rationale dialog's listener asks with
     * the same code that onRequestPermissionsResult matches.
     */
    private int permissionRequestCode;
    /**
     * Created with the activity, registered for wallpaper-changed broadcasts in onCreate and
     * unregistered in onDestroy.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    /**
     * Raised just before a wallpaper stream is handed to WallpaperManager. It is lowered again
     * either by the receiver, after it shows its success toast, or on IOException.
     */
    private boolean wallpaperSetPending = false;

    /**
     * Only an initial value; onCreate and onRestoreInstanceState overwrite it from the saved
     * bundle.
     */
    private boolean captionsVisible = captionsAvailable;

    /**
     * Assigned in onCreate before the adapter exists, so every fragment built by getItem receives
     * the same cache instance.
     */
    private ImageCache imageLoader = null;

    /**
     * Copies the photo asset at index into the public Pictures/Sample Studio folder and asks the
     * media scanner to index it. It returns null when the index has no photo. When isWallpaper is
     * true, the base name becomes "wallpaper" and keeps the asset's suffix. When it is false, the
     * asset's own name is kept. In both cases, a counter is added if the name is already taken.
     */
    private Uri exportPhotoToPictures(int index, boolean isWallpaper) {
        // getPhotoPath yields "" when the index is out of range or its array entry is empty.
        String photoPath = getPhotoPath(index);
        if (photoPath != "") {
            Uri outputUri = null;

            // The asset path is parsed only to take its last segment; for example
            // ".../gallery_71/sunset.png" gives "sunset.png" and a suffix of ".png", with the dot
            // included.
            Uri uri = Uri.parse(photoPath);
            if (uri != null) {
                String fileName = uri.getLastPathSegment();
                String fileSuffix = fileName.substring(fileName.lastIndexOf("."));

                if (isWallpaper) {
                    if (fileName == null || "".equals(fileName)) {
                        fileName = "wallpaper";
                        fileSuffix = ".jpg";
                    } else {
                        // Wallpaper exports keep only the extension, so "sunset.png" becomes the
                        // name "wallpaper" with the suffix ".png".
                        fileSuffix = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    }
                } else {
                    if (fileName == null || "".equals(fileName)) {
                        fileName = "image";
                        fileSuffix = ".jpg";
                    }
                }

                File imagesFolder;
                // On API 8 and later the public Pictures directory is asked for directly; older
                // versions build the same layout under the external storage root by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    // Android 2.2+ only.
                    imagesFolder = new File(Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), File.separator + "Sample Studio");
                } else {
                    imagesFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Sample Studio");
                }

                // Creates the whole folder chain when it is missing, so that uniqueFileName and
                // FileOutputStream have a directory to work in.
                if (!imagesFolder.exists()) {
                    imagesFolder.mkdirs();
                }

                String outputFileUri = imagesFolder.getAbsolutePath();
                if (outputFileUri != null) {
                    outputFileUri = uniqueFileName(outputFileUri, fileName, fileSuffix);
                }

                File outputFile = null;
                if (outputFileUri != null) {
                    outputUri = Uri.parse(outputFileUri);
                    if (outputUri != null) {
                        outputFile = new File(outputUri.getPath());
                    }
                }

                if (outputFile != null) {
                    try {
                        AssetManager am = getResources().getAssets();
                        // Opens the asset through a file descriptor; any IOException from here
                        // down is printed, and outputUri, already set, is still returned.
                        AssetFileDescriptor afd = am.openFd(photoPath);
                        copyAssetToFile(afd, outputFile);
                        // Asks the media scanner to index the newly written file so that it
                        // appears in the MediaStore.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, outputUri);
                        sendBroadcast(intent);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return outputUri;
        }
        return null;
    }

    /**
     * Finds the MediaStore image row whose DATA column equals the file's absolute path and builds
     * its content URI from the _ID, so an id of 42 gives EXTERNAL_CONTENT_URI/42. When no row
     * matches but the file exists, it inserts a row holding only the path and returns the insert's
     * URI. It returns null when neither applies.
     */
    private static Uri getMediaStoreUri(Context context, File file) {
        final String absPath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{android.provider.MediaStore.Images.Media._ID}, android.provider.MediaStore.Images.Media.DATA + "=? ", new String[]{absPath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            final int id = cursor.getInt(cursor.getColumnIndex(android.provider.MediaStore.MediaColumns._ID));
            return Uri.withAppendedPath(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else {
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(android.provider.MediaStore.Images.Media.DATA, absPath);
                return context.getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        return null;
    }

    /**
     * Tries name+suffix first, then name1, name2 and so on until no file exists. The returned
     * string is rebuilt from the same parts, so if image.jpg exists and image1.jpg does not, i
     * ends at 1 and the path ends in image1.jpg.
     */
    private static String uniqueFileName(String fileDir, String fileName, String fileSuffix) {
        File file = new File(fileDir, fileName + fileSuffix);
        int i = 0;
        while (file.exists())
            file = new File(fileDir, fileName + (++i) + fileSuffix);
        return "file://" + fileDir + File.separator + fileName + (i > 0 ? "" + i : "") + fileSuffix;
    }

    /**
     * If external write permission is already held, it sets the wallpaper for the current page at
     * once. Otherwise it requests the permission, first showing a rationale dialog when the system
     * says one is due. The outcome arrives in onRequestPermissionsResult under code 2.
     */
    private void checkPermissionAndSetWallpaper() {
        permissionRequestCode = 2;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The same listener serves both dialog buttons, so only OK leads to the
                        // request and Cancel just closes the dialog.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            ActivityCompat.requestPermissions(Photogallery_1625505794_78bdc8d431_Content.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    permissionRequestCode);
                        }
                    }
                };
                showPermissionRationale(getString(R.string.file_save_permission_request), onClickListener);
            } else {
                // Uses the literal 2, the same value as permissionRequestCode, so the result is
                // handled by the same case.
                ActivityCompat.requestPermissions(Photogallery_1625505794_78bdc8d431_Content.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2);
            }
        } else {
            setWallpaper(pager.getCurrentItem());
        }
    }

    /**
     * Indexes outside 0..count-1, such as position+1 on the last page, are ignored. The adapter's
     * instantiateItem returns the existing or new fragment for the index and also records it in
     * fragmentCache before its caption state is set.
     */
    private void updateFragmentState(int index, boolean captionsState, boolean animateMenu) {
        if (index >= 0 && index < pagerAdapter.getCount()) {
            PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, index);
            if (fragment != null) {
                fragment.setCaptionsVisible(captionsState, animateMenu);
            }
        }
    }

    /**
     * Streams the asset in 8 KB chunks into the output file and closes both streams in the finally
     * block. IO errors are printed and rethrown so the caller's catch decides what happens next.
     */
    private static void copyAssetToFile(AssetFileDescriptor afd, File outputFile) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            byte[] buffer = new byte[8 * 1024];
            int bytesRead;
            in = new BufferedInputStream(afd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(outputFile));
            while ((bytesRead = in.read(buffer)) != -1) {
                out.write(buffer, 0, bytesRead);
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
     * Builds a two-button dialog whose OK and Cancel share one listener; the listener tells them
     * apart by the which argument.
     */
    private void showPermissionRationale(String message, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, onClickListener);
        builder.setNegativeButton(android.R.string.cancel, onClickListener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Returns null when sharing is disabled, when the index has no photo, or when any step throws.
     * Otherwise it copies the asset into the app's private files directory under a name made of
     * the current time in milliseconds plus the original extension. It then wraps that file in a
     * FileProvider content URI with a read grant, so the receiving app can open it.
     */
    private Intent createShareIntent(int index) {
        if (canShare) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");

            String photoPath = getPhotoPath(index);
            if (photoPath != "") {
                // The suffix keeps its dot, so ".../a.jpg" gives ".jpg" and a file named like
                // <millis>.jpg.
                String fileSuffix = photoPath.substring(photoPath.lastIndexOf("."));
                String outputFileName = System.currentTimeMillis() + fileSuffix;

                File outputFile = new File(getFilesDir(), outputFileName);

                try {
                    InputStream in = getAssets().open(photoPath);
                    final int buffer_size = 1024;
                    byte[] buffer = new byte[buffer_size];

                    OutputStream out = new FileOutputStream(outputFile);
                    int length = 0;
                    while ((length = in.read(buffer, 0, buffer_size)) > 0) {
                        out.write(buffer, 0, length);
                    }
                    out.close();
                    in.close();

                    // The provider authority is the package name followed by ".provider".
                    Uri uri = FileProviderWrapper.getUriForFile(getApplicationContext(),
                            getPackageName() + ".provider", outputFile);
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    return share;
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Wraps the share intent in a chooser titled with share_using. A null from createShareIntent
     * passes through, and callers then skip startActivity.
     */
    private Intent createShareChooser(int index) {
        if (canShare) {
            Intent share = createShareIntent(index);
            if (share != null) {
                return Intent.createChooser(share, getString(R.string.share_using));
            }
        }
        return null;
    }

    /**
     * Re-reads the photo file array on each call. It returns the asset-relative path by prefixing
     * the gallery folder, so the entry "a.jpg" becomes
     * "Photogallery_1625505794_78bdc8d431/gallery_71/a.jpg". An out-of-range index or an empty
     * entry gives "".
     */
    private String getPhotoPath(int index) {
        Resources res = getResources();
        String[] photoFiles = res
                .getStringArray(R.array.Photogallery_1625505794_78bdc8d431_photo_files);
        if (index >= 0 && index < photoFiles.length) {
            if (!"".equals(photoFiles[index])) {
                String filePath = "Photogallery_1625505794_78bdc8d431/gallery_71/";
                return filePath + photoFiles[index];
            }
        }
        return "";
    }

    /**
     * On Gingerbread and later, or when WallpaperHelper prefers a chooser, the work is handed to
     * setAsImage. Otherwise the asset stream is given straight to WallpaperManager. In that case
     * the pending flag is raised first so the broadcast receiver can confirm success, and a
     * failure toast is shown on IOException.
     */
    private void setWallpaper(int index) {
        if (canSetWallpaper) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD
                    || WallpaperHelper.prefersChooser()) {
                setAsImage(index);
            } else {
                String resourcePath = getPhotoPath(index);
                if (resourcePath != "") {
                    try {
                        wallpaperSetPending = true;
                        InputStream ins = getResources().getAssets().open(resourcePath);
                        WallpaperManager manager = WallpaperManager.getInstance(this);
                        manager.setStream(ins);
                        getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        wallpaperSetPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Exports the photo as wallpaper[N].<ext> (isWallpaper is canSetWallpaper, which is true inside
     * this block). It then offers that photo's MediaStore URI to apps through an
     * ACTION_ATTACH_DATA chooser. If no chooser can start, it falls back to WallpaperHelper's
     * handler, or else to setting the wallpaper stream directly.
     */
    private void setAsImage(int index) {
        if (canSetWallpaper) {
            String resourcePath = getPhotoPath(index);
            if (resourcePath != "") {
                Uri outputUri = exportPhotoToPictures(index, canSetWallpaper);
                File outputFile = new File(outputUri.getPath());
                // Looks up or creates the MediaStore entry for the exported file; when that yields
                // null, nothing further happens.
                Uri imageMediaStoreUri = getMediaStoreUri(this, outputFile);
                if (imageMediaStoreUri != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(imageMediaStoreUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // NEW_TASK is added to the chooser intent itself, not just to the inner
                    // ACTION_ATTACH_DATA intent.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try {
                        startActivity(chooser);
                    } catch (ActivityNotFoundException exception) { // if there is no "Set as" chooser
                        // With no activity able to show the chooser, WallpaperHelper's fallback is
                        // preferred. Only without one is the asset streamed directly into
                        // WallpaperManager, raising the pending flag as setWallpaper does.
                        if (WallpaperHelper.hasFallback()) {
                            WallpaperHelper.showFallback(this);
                        } else {
                            try {
                                if (resourcePath != "") {
                                    try {
                                        wallpaperSetPending = true;
                                        InputStream ins = getResources().getAssets().open(resourcePath);
                                        WallpaperManager manager = WallpaperManager.getInstance(this);
                                        manager.setStream(ins);
                                        getActivityTitleForAnalytics();
                                    } catch (IOException e) {
                                        wallpaperSetPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException npe) {
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float offset, int positionOffsetPixels) {
        // Both the page being left and the page to its right get the current caption state without
        // animation, so a page sliding in already matches.
        updateFragmentState(position, captionsVisible, false);
        updateFragmentState(position + 1, captionsVisible, false);
    }

    @Override
    public final void onPageSelected(int position) {
        // Clears the pager's currentView before the newly selected page's fragment is refreshed.
        pager.currentView = null;
        updateFragmentState(position, captionsVisible, false);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1625505794_78bdc8d431_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected int getDetailOverridesResId() {
        // Swaps the two unpinned detail styles for their pinned counterparts; any other style id
        // is returned unchanged.
        int resId = super.getDetailOverridesResId();
        if (resId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            resId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (resId == R.style.DetailOverrides_UnpinnedNoImage) {
            resId = R.style.DetailOverrides_PinnedNoImage;
        }
        return resId;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources()
                .getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        // Delegates to the shared helper with the "material" argument.
        return navigationHelper.isParentReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Group ids match those given in onCreateContextMenu: 1 is the wallpaper entry and 3 is
        // share. Group 2 is consumed without doing anything, and any other group goes to the
        // superclass.
        int current = pager.getCurrentItem();
        if (current != -1) {
            switch (item.getGroupId()) {
                case 1:
                    if (canSetWallpaper) {
                        checkPermissionAndSetWallpaper();
                    }
                    return true;
                case 2:
                    return true;
                case 3:
                    if (canShare) {
                        Intent share = createShareChooser(current);
                        if (share != null) {
                            startActivity(share);
                        }
                    }
                    return true;
            }
            return super.onContextItemSelected(item);
        } else {
            return super.onContextItemSelected(item);
        }
    }

    //MARK: Activity Lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Photogallery_1625505794_78bdc8d431_activity_title);

        // On recreation the saved "CaptionState" flag wins, defaulting to true when the key is
        // absent. On first launch captionsAvailable is used.
        captionsVisible = savedInstanceState != null
                ? savedInstanceState.getBoolean("CaptionState", true)
                : captionsAvailable;

        imageLoader = ImageCache.getInstance(this);

        // Paired with unregisterReceiver in onDestroy; the receiver reacts only while
        // wallpaperSetPending is set.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

        pager = (PhotoViewPager) findViewById(R.id.pager);
        // Converts a 16dp gap between pages into pixels; at a density of 2.0 that is 32 px.
        pager.setPageMargin((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);

        // A missing bundle or an extra of -1 leaves the pager on its first page; any other value
        // jumps there without a scroll animation.
        if (scrollToExtraIndex) {
            Bundle bundle = getIntent().getExtras();
            int index_position = -1;
            if (bundle != null) {
                index_position = bundle.getInt("index_position", -1);
            }
            if (index_position != -1) {
                pager.setCurrentItem(index_position, false);
            }
        }

        View adView = findViewById(R.id.contentAdLayout);
        int adConfig = AdConfig.Settings.adType;
        // Ad loading starts here and again from onDelayedAdLoad.
        AdManager.loadAds();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (canSetWallpaper) {
            // Group 1 (wallpaper) and group 3 (share) are the ids onContextItemSelected switches
            // on.
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (canShare) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // After the menu is inflated, the caption and wallpaper entries are removed when they are
        // disabled. A share action is then added under R.id.share, which onOptionsItemSelected
        // matches, and it is always shown in the toolbar with the share icon.
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            if (!captionsAvailable) {
                menu.removeItem(R.id.captions);
            }
            if (!canSetWallpaper) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if (canShare) {
            MenuItem item = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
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
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        View adView = findViewById(R.id.contentAdLayout);
        int adConfig = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.set_as_wallpaper:
                checkPermissionAndSetWallpaper();
                return true;
            case R.id.share:
                Intent share = createShareChooser(pager.getCurrentItem());
                if (share != null) {
                    startActivity(share);
                }
                return true;
            case R.id.captions:
                // Flips the shared flag. The visible page then animates its change, while other
                // fragments still held by weak reference switch instantly. Fragments that were
                // never built or have since been collected pick up the flag later from getItem or
                // from updateFragmentState during scrolling.
                captionsVisible = !captionsVisible;

                int current = pager.getCurrentItem();
                updateFragmentState(current, captionsVisible, true);
                for (int index = 0; index < pagerAdapter.getCount(); index++) {
                    if (index != current) {
                        // only fragments that are still alive are updated
                        Fragment cached = null;
                        WeakReference<Fragment> reference = pagerAdapter.fragmentCache.get(index);
                        if (reference != null) {
                            cached = reference.get();
                        }
                        PhotoViewerFragment fragment = (PhotoViewerFragment) cached;
                        if (fragment != null) {
                            fragment.setCaptionsVisible(captionsVisible, false);
                        }
                    }
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // An empty grantResults array means the request was interrupted; the wallpaper is
                // set only when the first result is a grant.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setWallpaper(pager.getCurrentItem());
                }
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores the caption flag with the same key and default that onCreate uses, before the
        // superclass restores view state.
        if (savedInstanceState != null) {
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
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
            // Saved under "CaptionState", the key that onCreate and onRestoreInstanceState read
            // back.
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
    protected void setContentView() {
        setContentView(R.layout.photo_main);
    }

    //MARK: Receiver Classes
    final class WallpaperSetReceiver extends BroadcastReceiver {
        private WallpaperSetReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Confirms only a wallpaper this activity set through WallpaperManager. Changes made
            // elsewhere, or through the "Set as" chooser, never raise the flag and so show no
            // toast.
            if (Photogallery_1625505794_78bdc8d431_Content.this.wallpaperSetPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Photogallery_1625505794_78bdc8d431_Content.this.wallpaperSetPending = false;
            }
        }
    }

    //MARK: Adapter Classes
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Maps a page position to the fragment most recently instantiated there. Weak references
         * let fragments that the pager has released be collected, and the caption toggle reads
         * this map to reach pages that are still alive.
         */
        Map<Integer, WeakReference<Fragment>> fragmentCache = new HashMap<Integer, WeakReference<Fragment>>();

        public PhotoPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Clears the reference but leaves the map entry in place, so later lookups for this
            // position just see null.
            WeakReference<Fragment> fragment = fragmentCache.get(position);
            if (fragment != null) {
                fragment.clear();
            }
        }

        @Override
        public final int getCount() {
            // The page count is the length of the photo file array. getItem indexes the title and
            // caption arrays at the same position, so those arrays must be at least this long.
            return getResources()
                    .getStringArray(R.array.Photogallery_1625505794_78bdc8d431_photo_files).length;
        }

        @Override
        public final Fragment getItem(int position) {
            Resources res = getResources();
            Fragment fragment = null;
            if (res != null) {
                String[] photoFiles = res
                        .getStringArray(R.array.Photogallery_1625505794_78bdc8d431_photo_files);
                String[] photoTitles = res
                        .getStringArray(R.array.Photogallery_1625505794_78bdc8d431_photo_titles);
                String[] photoCaptions = res
                        .getStringArray(R.array.Photogallery_1625505794_78bdc8d431_photo_captions);

                if (photoFiles != null && photoTitles != null && photoCaptions != null) {
                    String filePath = "Photogallery_1625505794_78bdc8d431/gallery_71/";
                    // Each fragment starts with the caption flag as it is at creation time and
                    // receives the activity's shared image cache.
                    fragment = PhotoViewerFragment.newInstance(filePath + photoFiles[position],
                            photoTitles[position], photoCaptions[position],
                            Photogallery_1625505794_78bdc8d431_Content.this.captionsVisible,
                            Photogallery_1625505794_78bdc8d431_Content.this.imageLoader);
                }
            }
            return fragment;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (item != null) {
                PhotoViewerFragment fr = (PhotoViewerFragment) item;
                // A reference left from an earlier fragment at this position is cleared before the
                // new one replaces it in the map.
                WeakReference<Fragment> oldFragment = fragmentCache.get(position);
                if (oldFragment != null) {
                    oldFragment.clear();
                }
                fragmentCache.put(position, new WeakReference<Fragment>(fr));
            }
            return item;
        }
    }
}
