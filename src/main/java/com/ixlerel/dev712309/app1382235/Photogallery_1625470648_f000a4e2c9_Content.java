/*
 * Shows a swipeable pager of photos bundled as app assets, one PhotoViewerFragment per page, with
 * a captions toggle, sharing and set-as-wallpaper. PageAdapter turns each entry of the photo_files
 * string array into an asset path and a fragment, and keeps weak references to live fragments so a
 * caption toggle can reach every page still in memory. Wallpaper requests go through
 * ensureStoragePermission, then onRequestPermissionsResult when a prompt was needed, then
 * setWallpaperFromAsset, which either streams the asset to WallpaperManager or copies it to public
 * Pictures and offers a "set as" chooser. Sharing copies the asset into private storage and sends
 * a FileProvider Uri. The caption state survives recreation through the "CaptionState" bundle key,
 * and the wallpaper receiver is registered in onCreate and unregistered in onDestroy.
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

public class Photogallery_1625470648_f000a4e2c9_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {

    /**
     * Listens for WALLPAPER_CHANGED, registered in onCreate. It shows the success toast only while
     * wallpaperChangePending is set, which only the direct setStream paths do. Resetting the flag
     * means one toast per request, and wallpaper changes made elsewhere stay silent.
     */
    final class WallpaperSetReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperChangePending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperChangePending = false;
            }
        }
    }

    /**
     * Because this extends FragmentStatePagerAdapter, pages far from the current one are destroyed
     * and their state saved. The fragments map is how the activity reaches the pages that are
     * still alive.
     */
    public final class PageAdapter extends FragmentStatePagerAdapter {
        /**
         * Keyed by page position. destroyItem clears entries but never removes them, so a lookup
         * can give a reference whose get() returns null.
         */
        Map<Integer, WeakReference<Fragment>> fragments = new HashMap<>();

        public PageAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final Fragment getItem(int position) {
            Resources resources = Photogallery_1625470648_f000a4e2c9_Content.this.getResources();
            // A null fragment here means the pager shows nothing for this position.
            if (resources == null) {
                return null;
            }
            // All three arrays are indexed by the same position and must be at least as long as
            // photo_files, which sets getCount. The path prefix must match the one in
            // photoAssetPath.
            String[] photoFiles = resources.getStringArray(R.array.Photogallery_1625470648_f000a4e2c9_photo_files);
            String[] photoTitles = resources.getStringArray(R.array.Photogallery_1625470648_f000a4e2c9_photo_titles);
            String[] photoCaptions = resources.getStringArray(R.array.Photogallery_1625470648_f000a4e2c9_photo_captions);
            if (photoFiles == null || photoTitles == null || photoCaptions == null) {
                return null;
            }
            // captionsVisible is read when the fragment is created, so a page built after a toggle
            // starts in the new state. Every page shares the one imageCache. For example, a
            // photo_files entry "a.jpg" becomes the asset path
            // "Photogallery_1625470648_f000a4e2c9/gallery_19/a.jpg".
            return PhotoViewerFragment.newInstance("Photogallery_1625470648_f000a4e2c9/gallery_19/" + photoFiles[position], photoTitles[position], photoCaptions[position], Photogallery_1625470648_f000a4e2c9_Content.this.captionsVisible, Photogallery_1625470648_f000a4e2c9_Content.this.imageCache);
        }

        @Override
        public final Object instantiateItem(ViewGroup viewGroup, int position) {
            // The base adapter returns the fragment it already holds for this position, or builds
            // one through getItem. refreshFragmentAt relies on this to look up a page.
            Object fragment = super.instantiateItem(viewGroup, position);
            if (fragment != null) {
                PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment) fragment;
                WeakReference<Fragment> weakReference = this.fragments.get(Integer.valueOf(position));
                if (weakReference != null) {
                    // Clears the old reference before replacing it, so each position maps to one
                    // reference to the current fragment.
                    weakReference.clear();
                }
                this.fragments.put(Integer.valueOf(position), new WeakReference<Fragment>(photoViewerFragment));
            }
            return fragment;
        }

        @Override
        public final void destroyItem(ViewGroup viewGroup, int position, Object object) {
            super.destroyItem(viewGroup, position, object);
            // Clearing after the base class has removed the fragment makes the caption loop in
            // onOptionsItemSelected skip this page.
            WeakReference<Fragment> weakReference = this.fragments.get(Integer.valueOf(position));
            if (weakReference != null) {
                weakReference.clear();
            }
        }

        @Override
        public final int getCount() {
            // Reads the array on every call, so the page count always equals the number of
            // photo_files entries.
            return Photogallery_1625470648_f000a4e2c9_Content.this.getResources().getStringArray(R.array.Photogallery_1625470648_f000a4e2c9_photo_files).length;
        }
    }

    /**
     * Static, so every instance of this activity shares the one helper.
     */
    private static ActivityHelper parentChecker = new ActivityHelper();
    PageAdapter pagerAdapter;
    PhotoViewPager pager;
    /**
     * Set to 2 in ensureStoragePermission. The direct request passes a literal 2 and
     * onRequestPermissionsResult checks for 2, so these values have to agree.
     */
    private int permissionRequestCode;
    int pendingIndex = -1;
    /**
     * When true, onCreate opens the pager at the "index_position" intent extra.
     */
    private boolean restoreIndexOnCreate = true;
    /**
     * Read once at construction. It decides whether the wallpaper menu items are shown and whether
     * either wallpaper path runs.
     */
    private boolean wallpaperSupported = (!FeatureFlags.isWallpaperDisabled());
    private boolean shareSupported = true;
    private boolean captionsAvailable = true;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    /**
     * Set just before a direct WallpaperManager.setStream call. It is cleared on IOException or by
     * WallpaperSetReceiver after its toast.
     */
    private boolean wallpaperChangePending = false;
    /**
     * Only a starting value. onCreate and onRestoreInstanceState overwrite it from the saved
     * bundle.
     */
    private boolean captionsVisible = this.captionsAvailable;
    private ImageCache imageCache = null;

    private Uri copyPhotoToPictures(int position, boolean forWallpaper) {
        String assetPath = photoAssetPath(position);
        File targetFile = null;
        if (assetPath != "") {
            Uri uri = Uri.parse(assetPath);
            if (uri != null) {
                String name = uri.getLastPathSegment();
                // The extension includes the dot, so "beach.png" gives ".png".
                String extension = name.substring(name.lastIndexOf("."));
                if (forWallpaper) {
                    if (name == null || "".equals(name)) {
                        name = "wallpaper";
                        extension = ".jpg";
                    } else {
                        extension = name.substring(name.lastIndexOf("."));
                        name = "wallpaper";
                    }
                } else if (name == null || "".equals(name)) {
                    name = "image";
                    extension = ".jpg";
                }
                // Before FROYO there is no public-directory API, so the Pictures path is built by
                // hand from the external storage root. Both branches give the same subfolder
                // layout.
                File directory = ((Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO ? new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Example Studio") : new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Example Studio")));
                if (!directory.exists()) {
                    // The folder must exist before buildUniqueFileUri checks for names in it and
                    // before the copy creates the file.
                    directory.mkdirs();
                }
                String targetPath = directory.getAbsolutePath();
                if (targetPath != null) {
                    targetPath = buildUniqueFileUri(targetPath, name, extension);
                }
                Uri targetUri;
                if (targetPath != null) {
                    targetUri = Uri.parse(targetPath);
                    if (targetUri != null) {
                        targetFile = new File(targetUri.getPath());
                    }
                } else {
                    targetUri = null;
                }
                if (targetFile != null) {
                    try {
                        // copyAssetToFile rethrows its IOException, which lands in the catch
                        // below, so the scan broadcast is sent only after the copy finished.
                        copyAssetToFile(getResources().getAssets().openFd(assetPath), targetFile);
                        // The scan makes the new file visible to MediaStore and gallery apps.
                        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", targetUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // targetUri is computed before the copy, so it is returned even when the copy
                // threw.
                return targetUri;
            }
        }
        return null;
    }

    /**
     * Finds the MediaStore image row whose _data column equals the file's absolute path. If one
     * exists it returns EXTERNAL_CONTENT_URI with that _id appended, for example
     * .../images/media/42 for id 42. If none exists and the file is on disk, it inserts a row
     * holding only _data and returns the new Uri. Otherwise it returns null.
     */
    private static Uri findOrInsertMediaUri(Context context, File file) {
        String absolutePath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{absolutePath}, null);
        if (cursor == null || !cursor.moveToFirst()) {
            if (file.exists()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("_data", absolutePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            }
        } else {
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(cursor.getInt(cursor.getColumnIndex("_id"))));
        }
        return null;
    }

    private static String buildUniqueFileUri(String directory, String baseName, String extension) {
        String fileName = baseName + extension;
        File file = new File(directory, fileName);
        int i = 0;
        while (true) {
            boolean exists = file.exists();
            if (!exists) {
                break;
            }
            i++;
            fileName = baseName + i + extension;
            file = new File(directory, fileName);
        }

        return "file://" + directory + File.separator + fileName;
    }

    /**
     * Entry point for both wallpaper actions. When the storage permission is already granted, the
     * wallpaper is set at once from the current page. Otherwise a permission request is made,
     * after a rationale dialog when the system asks for one, and onRequestPermissionsResult
     * finishes the job if the user grants it.
     */
    private void ensureStoragePermission() {
        this.permissionRequestCode = 2;
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                showStoragePermissionRationale(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        // The negative button does nothing.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            ActivityCompat.requestPermissions(Photogallery_1625470648_f000a4e2c9_Content.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, Photogallery_1625470648_f000a4e2c9_Content.this.permissionRequestCode);
                        }
                    }
                });
            } else {
                // Uses request code 2, the one onRequestPermissionsResult checks.
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
            }
        } else {
            // Uses the page shown at this moment. The permission-result path also reads the
            // current page, only later.
            setWallpaperFromAsset(pager.getCurrentItem());
        }
    }

    /**
     * Indices outside 0..count-1 are ignored, so callers may pass the page after the last one.
     * animate is passed on to setCaptionsVisible unchanged.
     */
    private void refreshFragmentAt(int index, boolean showCaptions, boolean animate) {
        if (index >= 0 && index < this.pagerAdapter.getCount()) {
            // Used as a lookup. It returns the live fragment or creates one, and it also refreshes
            // the weak-reference entry for this index.
            PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment) this.pagerAdapter.instantiateItem(pager, index);
            if (photoViewerFragment != null) {
                photoViewerFragment.setCaptionsVisible(showCaptions, animate);
            }
        }
    }

    /**
     * Copies in 8 KB chunks until read returns -1. An IOException from the copy or from closing is
     * logged and rethrown so the caller can skip its follow-up steps. Both streams are closed in
     * finally on success and on failure.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFileDescriptor, File file) throws IOException {
        InputStream bufferedInputStream = null;
        OutputStream bufferedOutputStream = null;
        try {
            byte[] buffer = new byte[8192];
            bufferedInputStream = new BufferedInputStream(assetFileDescriptor.createInputStream());
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
            while (true) {
                int read = bufferedInputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                bufferedOutputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * OK and Cancel share one listener, which tells them apart by the which argument.
     */
    private void showStoragePermissionRationale(String message, DialogInterface.OnClickListener listener) {
        new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
    }

    private Intent buildShareIntent(int position) {
        if (!this.shareSupported) {
            return null;
        }
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        String photoAssetPath = photoAssetPath(position);
        if (photoAssetPath != "") {
            String extension = photoAssetPath.substring(photoAssetPath.lastIndexOf("."));
            String fileName = System.currentTimeMillis() + extension;
            File file = new File(getFilesDir(), fileName);
            try {
                InputStream inputStream = getAssets().open(photoAssetPath);
                byte[] buffer = new byte[1024];
                OutputStream fileOutputStream = new FileOutputStream(file);
                while (true) {
                    int read = inputStream.read(buffer, 0, 1024);
                    // Stops when read returns -1 at end of stream, and also on 0.
                    if (read <= 0) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                fileOutputStream.close();
                inputStream.close();
                String authority = getPackageName() + ".provider";
                Uri contentUri = FileProviderWrapper.getUriForFile(getApplicationContext(), authority, file);
                // The receiving app can read the provider Uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra("android.intent.extra.STREAM", contentUri);
                return intent;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Wraps the share intent in a chooser titled share_using. A null from buildShareIntent is
     * passed on as null.
     */
    private Intent createShareChooser(int position) {
        if (!this.shareSupported) {
            return null;
        }
        Intent shareIntent = buildShareIntent(position);
        if (shareIntent != null) {
            return Intent.createChooser(shareIntent, getString(R.string.share_using));
        }
        return null;
    }

    /**
     * Returns "" when position is outside the array or the entry is empty. Callers test for ""
     * before opening the asset. With 5 entries, position 5 gives "".
     */
    private String photoAssetPath(int position) {
        String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1625470648_f000a4e2c9_photo_files);
        if (position >= 0 && position < photoFiles.length && !"".equals(photoFiles[position])) {
            return "Photogallery_1625470648_f000a4e2c9/gallery_19/" + photoFiles[position];
        }
        return "";
    }

    /**
     * On GINGERBREAD and later, or when WallpaperHelper.prefersChooser() is true, it hands off to
     * setWallpaperViaIntent. Otherwise it streams the asset straight to WallpaperManager. A
     * failure to open or write the stream resets the pending flag and shows the failure toast.
     */
    private void setWallpaperFromAsset(int position) {
        if (this.wallpaperSupported) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
                setWallpaperViaIntent(position);
                return;
            }
            String photoAssetPath = photoAssetPath(position);
            if (photoAssetPath != "") {
                try {
                    // Set before setStream so the receiver recognises the WALLPAPER_CHANGED
                    // broadcast this call causes.
                    this.wallpaperChangePending = true;
                    InputStream inputStream = getResources().getAssets().open(photoAssetPath);
                    WallpaperManager.getInstance(this).setStream(inputStream);
                    getActivityTitleForAnalytics();
                } catch (IOException e) {
                    this.wallpaperChangePending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Copies the photo into Pictures, gets a MediaStore content Uri for the copy and opens an
     * ATTACH_DATA chooser so the user picks the app that sets the wallpaper. If no activity can
     * handle it, WallpaperHelper's fallback is shown when available. Otherwise it falls back to
     * streaming the asset to WallpaperManager, the same way setWallpaperFromAsset does.
     */
    private void setWallpaperViaIntent(int position) {
        if (this.wallpaperSupported) {
            String photoAssetPath = photoAssetPath(position);
            if (photoAssetPath != "") {
                // wallpaperSupported is true inside this branch, so the copy is always named
                // "wallpaper" plus the asset's extension.
                Uri copiedUri = copyPhotoToPictures(position, this.wallpaperSupported);
                Uri mediaUri = findOrInsertMediaUri(this, new File(copiedUri.getPath()));
                if (mediaUri != null) {
                    Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                    intent.setDataAndType(mediaUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // NEW_TASK lets the chosen app run in its own task.
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try {
                        startActivity(chooserIntent);
                    } catch (ActivityNotFoundException e) {
                        // When the helper offers a fallback screen, it replaces the direct
                        // WallpaperManager attempt below.
                        if (WallpaperHelper.hasFallback()) {
                            WallpaperHelper.showFallback(this);
                            return;
                        }
                        try {
                            if (photoAssetPath != "") {
                                try {
                                    this.wallpaperChangePending = true;
                                    InputStream inputStream = getResources().getAssets().open(photoAssetPath);
                                    WallpaperManager.getInstance(this).setStream(inputStream);
                                    getActivityTitleForAnalytics();
                                    return;
                                } catch (IOException e2) {
                                    this.wallpaperChangePending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    return;
                                }
                            }
                            return;
                        } catch (NullPointerException e3) {
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        // The same string serves as the toolbar title set in onCreate.
        return getString(R.string.Photogallery_1625470648_f000a4e2c9_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    /**
     * Swaps the two unpinned detail styles for their pinned counterparts, so this screen always
     * uses a pinned variant. Any other style is returned unchanged.
     */
    @Override
    protected int getDetailOverridesResId() {
        int detailOverridesResId = super.getDetailOverridesResId();
        if (detailOverridesResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            return R.style.DetailOverrides_PinnedWithBackgroundImage;
        }
        if (detailOverridesResId == R.style.DetailOverrides_UnpinnedNoImage) {
            return R.style.DetailOverrides_PinnedNoImage;
        }
        return detailOverridesResId;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        // Class names of the activities treated as this screen's parents.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        // Checks the parent through the shared static helper, passing "material".
        return parentChecker.isParentReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Updates the visible page and the one after it, without animation. The page past the last
        // is dropped by the bounds check.
        refreshFragmentAt(position, this.captionsVisible, false);
        refreshFragmentAt(position + 1, this.captionsVisible, false);
    }

    /**
     * Clears the pager's currentView before refreshing the newly selected page with the current
     * caption state, without animation.
     */
    @Override
    public final void onPageSelected(int position) {
        pager.currentView = null;
        refreshFragmentAt(position, this.captionsVisible, false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The pager reports its page through getCurrentItem, and -1 is passed on to the base
        // class.
        int currentItem = pager.getCurrentItem();
        if (currentItem == -1) {
            return super.onContextItemSelected(item);
        }
        Intent intent;
        // Group ids match the ones added in onCreateContextMenu: 1 sets the wallpaper and 3
        // shares. Group 2 is consumed without any action.
        switch (item.getGroupId()) {
            case 1:
                if (this.wallpaperSupported) {
                    ensureStoragePermission();
                    break;
                }
                break;
            case 2:
                break;
            case 3:
                if (this.shareSupported) {
                    intent = createShareChooser(currentItem);
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
                break;
            default:
                return super.onContextItemSelected(item);
        }
        return true;
    }

    /**
     * Order matters here. The caption state is restored before the adapter exists, so the first
     * fragments from getItem see it. The receiver is registered here and released in onDestroy.
     * The adapter is attached before the start page is chosen from the "index_position" extra,
     * where -1 or no extras means the pager stays on page 0.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setToolbarTitle(R.string.Photogallery_1625470648_f000a4e2c9_activity_title);
        boolean captionState = this.captionsAvailable;
        if (bundle != null) {
            // A bundle without the key turns captions on.
            captionState = bundle.getBoolean("CaptionState", true);
        }
        this.captionsVisible = captionState;
        this.imageCache = ImageCache.getInstance(this);
        IntentFilter intentFilter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
        registerReceiver(this.wallpaperReceiver, intentFilter);
        this.pagerAdapter = new PageAdapter(getSupportFragmentManager());
        this.pager = (PhotoViewPager) findViewById(R.id.pager);
        // The gap is 16 dp; on a density-2.0 screen that is 32 px.
        this.pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics()));
        this.pager.setAdapter(this.pagerAdapter);
        this.pager.setOnPageChangeListener(this);
        if (this.restoreIndexOnCreate) {
            int index;
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                index = extras.getInt("index_position", -1);
            } else {
                index = -1;
            }
            if (index != -1) {
                // Jumps to the page without the scroll animation. This works only because the
                // adapter is already set.
                this.pager.setCurrentItem(index, false);
            }
        }
        findViewById(R.id.contentAdLayout);
        int adValue = AdConfig.Settings.adType;
        // Loads ads once the view is built. onDelayedAdLoad repeats the same step.
        AdManager.loadAds();
    }

    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {

        super.onCreateContextMenu(contextMenu, view, contextMenuInfo);

        contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
        if (this.wallpaperSupported) {
            contextMenu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (this.shareSupported) {
            contextMenu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            if (!this.captionsAvailable) {
                menu.removeItem(R.id.captions);
            }
            if (!this.wallpaperSupported) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        // Share is added in code rather than in the menu resource.
        if (this.shareSupported) {
            MenuItem shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
            if (shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
            if (shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                shareItem.setIcon(R.drawable.ic_share_black_24dp);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        findViewById(R.id.contentAdLayout);
        int adValue = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate. Without it the receiver would outlive the
        // activity.
        unregisterReceiver(this.wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id != R.id.captions) {
            switch (id) {
                case R.id.set_as_wallpaper:
                    ensureStoragePermission();
                    return true;
                case R.id.share:
                    Intent shareChooser = createShareChooser(this.pager.getCurrentItem());
                    if (shareChooser != null) {
                        startActivity(shareChooser);
                    }
                    return true;
                default:
                    return super.onOptionsItemSelected(item);
            }
        }
        // Only the current page gets animate=true. Other live pages are reached through the weak
        // references, and cleared ones are skipped. Pages created later take captionsVisible from
        // getItem.
        this.captionsVisible = !this.captionsVisible;
        id = this.pager.getCurrentItem();
        refreshFragmentAt(id, this.captionsVisible, true);
        for (int i = 0; i < this.pagerAdapter.getCount(); i++) {
            WeakReference<Fragment> weakReference = this.pagerAdapter.fragments.get(Integer.valueOf(i));
            PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment) (weakReference == null ? null : weakReference.get());
            if (!(i == id || photoViewerFragment == null)) {
                photoViewerFragment.setCaptionsVisible(this.captionsVisible, false);
            }
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 2, the wallpaper storage request, is handled here. If the user grants it, the
        // wallpaper is set from the page current now. An empty result array or a denial does
        // nothing.
        if (requestCode != 2) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setWallpaperFromAsset(this.pager.getCurrentItem());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores the toggle before the base class restores views, with captions on by default if
        // the key is absent.
        if (savedInstanceState != null) {
            this.captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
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
            // Writes the toggle under the key that onCreate and onRestoreInstanceState read.
            outState.putBoolean("CaptionState", this.captionsVisible);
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
        // This layout must contain the pager and contentAdLayout views that onCreate looks up.
        setContentView(R.layout.photo_main);
    }
}
