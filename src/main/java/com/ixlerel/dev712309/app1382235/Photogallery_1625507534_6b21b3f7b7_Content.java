/*
 * Shows a swipeable pager of photos bundled as assets, whose file names, titles and captions come
 * from three parallel string arrays, and lets the user toggle captions, share the current photo or
 * set it as wallpaper. The pager adapter builds one viewer fragment per index and keeps weak
 * references to them by position, so the caption toggle can reach pages that are already alive.
 * Wallpaper requests first pass the storage permission check; once it is granted, setWallpaper
 * either streams the asset straight to WallpaperManager or exports it to the public Pictures
 * folder and hands a media store URI to a chooser. Sharing copies the asset into private storage
 * and sends it through a file provider. Caption visibility survives recreation through the
 * "CaptionState" bundle key, and a wallpaper-changed receiver is registered in onCreate and
 * unregistered in onDestroy.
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

public class Photogallery_1625507534_6b21b3f7b7_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
    /**
     * Static and shared by every instance of this activity; here it is read only by
     * isParentReachable.
     */
    private static ActivityHelper activityHelper = new ActivityHelper();
    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager pager;
    /**
     * Set to 2 by ensureStoragePermission before the rationale dialog uses it, so it matches the
     * literal 2 in the direct request and in onRequestPermissionsResult.
     */
    private int permissionRequestCode;
    int initialIndex = -1;
    /**
     * Always true here, so onCreate always looks for an "index_position" extra in the launching
     * intent.
     */
    private boolean restoreIndexFromIntent = true;
    /**
     * Read once when the activity is constructed; it gates the wallpaper menu entries and both
     * wallpaper paths.
     */
    private boolean wallpaperSupported = !FeatureFlags.isWallpaperDisabled();
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
    /**
     * True only while a direct WallpaperManager.setStream call is in progress, so the success
     * toast appears for those calls and not for changes made through the chooser or by other apps.
     */
    private boolean wallpaperPending = false;
    /**
     * The initial value is replaced in onCreate, either from the saved "CaptionState" flag or
     * again from captionsEnabled.
     */
    private boolean captionsVisible = this.captionsEnabled;
    /**
     * Assigned in onCreate before the adapter is attached, so every fragment built by getItem
     * receives the instance rather than null.
     */
    private ImageCache imageCache = null;

    /**
     * Inner class so it can read and reset the activity's wallpaperPending flag; registered for
     * WALLPAPER_CHANGED in onCreate.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver {
        private WallpaperChangeReceiver() {
        }

        /**
         * Clearing the flag after the toast means a second broadcast for the same change shows
         * nothing.
         */
        public final void onReceive(Context context, Intent intent) {
            if (Photogallery_1625507534_6b21b3f7b7_Content.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Photogallery_1625507534_6b21b3f7b7_Content.this.wallpaperPending = false;
            }
        }
    }

    /**
     * Supplies one viewer fragment per photo index and records each live fragment so the caption
     * toggle can update pages that already exist.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Position to fragment. The references are weak so this map never keeps a destroyed
         * fragment alive; entries are cleared but never removed, so there is at most one key per
         * index.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * super.instantiateItem returns the fragment the adapter already holds for the position or
         * creates one through getItem. The old reference is cleared before the new one replaces
         * it. updateFragmentState also calls this to fetch a fragment, which refreshes the stored
         * reference.
         */
        public final Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (item != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment) item;
                WeakReference<Fragment> fragmentRef = this.fragmentRefs.get(Integer.valueOf(position));
                if (fragmentRef != null) {
                    fragmentRef.clear();
                }
                this.fragmentRefs.put(Integer.valueOf(position), new WeakReference<Fragment>(fragment));
            }
            return item;
        }

        /**
         * The key stays in the map with a cleared reference, so onOptionsItemSelected sees null
         * from get() and skips that page.
         */
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            WeakReference<Fragment> fragmentRef = this.fragmentRefs.get(Integer.valueOf(position));
            if (fragmentRef != null) {
                fragmentRef.clear();
            }
        }

        /**
         * The string array is read again on every call, so the page count always equals the number
         * of entries in the photo file array.
         */
        public final int getCount() {
            return Photogallery_1625507534_6b21b3f7b7_Content.this.getResources().getStringArray(R.array.Photogallery_1625507534_6b21b3f7b7_photo_files).length;
        }

        /**
         * The title and caption arrays are indexed with the same position as the file array, so
         * they must hold at least as many entries. The caption flag is captured when the fragment
         * is built, so pages created after a toggle start in the new state.
         */
        public final Fragment getItem(int position) {
            Resources res = Photogallery_1625507534_6b21b3f7b7_Content.this.getResources();
            if (res != null) {
                String[] photoFiles = res.getStringArray(R.array.Photogallery_1625507534_6b21b3f7b7_photo_files);
                String[] photoTitles = res.getStringArray(R.array.Photogallery_1625507534_6b21b3f7b7_photo_titles);
                String[] photoCaptions = res.getStringArray(R.array.Photogallery_1625507534_6b21b3f7b7_photo_captions);
                if (!(photoFiles == null || photoTitles == null || photoCaptions == null)) {
                    // The asset path is the gallery folder prefix plus the file entry, which is
                    // the same form getPhotoPath returns.
                    return PhotoViewerFragment.newInstance("Photogallery_1625507534_6b21b3f7b7/gallery_88/" + photoFiles[position], photoTitles[position], photoCaptions[position], Photogallery_1625507534_6b21b3f7b7_Content.this.captionsVisible, Photogallery_1625507534_6b21b3f7b7_Content.this.imageCache);
                }
            }
            return null;
        }
    }

    private Uri exportPhotoToPictures(int index, boolean isForWallpaper) {
        Uri photoUri;
        Uri inputUri;
        String photo = getPhotoPath(index);
        if (photo != "") {
            // The asset path is parsed only so the last path segment, the bare file name, can be
            // taken from it.
            inputUri = Uri.parse(photo);
            if (inputUri != null) {
                String fileName = inputUri.getLastPathSegment();
                String ext = fileName.substring(fileName.lastIndexOf("."));
                // Wallpaper exports keep the extension but replace the name. For example,
                // ".../beach.png" becomes "wallpaper.png", or "wallpaper1.png" if that file
                // already exists.
                if (isForWallpaper) {
                    if (fileName != null && !"".equals(fileName)) {
                        ext = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    } else {
                        fileName = "wallpaper";
                        ext = ".jpg";
                    }
                } else if (fileName == null || "".equals(fileName)) {
                    fileName = "image";
                    ext = ".jpg";
                }
                File publicPicturesLocation;
                // From Froyo on, the platform call supplies the shared Pictures directory; older
                // releases build the same path by hand from the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    publicPicturesLocation = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Example Studio");
                } else {
                    publicPicturesLocation = new File(new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory())).append(File.separator).append("Pictures").append(File.separator).append("Example Studio").toString());
                }
                if (!publicPicturesLocation.exists()) {
                    publicPicturesLocation.mkdirs();
                }
                String uniquePath = publicPicturesLocation.getAbsolutePath();
                if (uniquePath != null) {
                    uniquePath = uniqueFileUrl(uniquePath, fileName, ext);
                }
                if (uniquePath != null) {
                    photoUri = Uri.parse(uniquePath);
                } else {
                    photoUri = null;
                }
                File outputFile = photoUri != null ? new File(photoUri.getPath()) : null;
                if (outputFile != null) {
                    try {
                        // openFd gives a descriptor only for assets stored uncompressed in the
                        // package; otherwise it throws IOException, which lands in the catch
                        // below.
                        copyDescriptorToFile(getResources().getAssets().openFd(photo), outputFile);
                        // The scan broadcast lets the gallery and media store pick up the new
                        // file; findOrInsertMediaUri also inserts the row itself if the scan has
                        // not finished yet.
                        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", photoUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return photoUri;
            }
        }
        return null;
    }

    // Looks up the media store entry for the file, inserting one if none exists yet.
    private static Uri findOrInsertMediaUri(Context context, File outputFile) {
        // The "_data" column holds the absolute file path, so this selection finds the image row
        // for exactly this file. A row with id 42 gives a URI ending in "/42" under the external
        // images URI.
        String where = "_data=? ";
        String diskPath = outputFile.getAbsolutePath();
        Cursor c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, where, new String[]{diskPath}, null);
        if (c != null && c.moveToFirst()) {
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(c.getInt(c.getColumnIndex("_id"))));
        }
        // When no row is found, a new row is inserted that carries only the path, and only if the
        // file is really on disk; otherwise null is returned.
        if (outputFile.exists()) {
            ContentValues cv = new ContentValues();
            cv.put("_data", diskPath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
        }
        return null;
    }

    // Appends a counter to the file name until no file with that name exists.
    private static String uniqueFileUrl(String pathPrefix, String fileName, String ext) {
        String suggestedFileName = fileName + ext;
        File outFile = new File(pathPrefix, suggestedFileName);
        int count = 0;
        while (outFile.exists()) {
            count++;
            suggestedFileName = fileName + count + ext;
            outFile = new File(pathPrefix, suggestedFileName);
        }
        return "file://" + pathPrefix + File.separator + suggestedFileName;
    }

    /**
     * Both wallpaper menu routes go through here. If the permission is already held, the wallpaper
     * is set for the current page at once. Otherwise a request is made, directly or after the
     * rationale dialog, and onRequestPermissionsResult continues with the page that is current
     * when the user answers.
     */
    private void ensureStoragePermission() {
        this.permissionRequestCode = 2;
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                showPermissionRationale(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
                    public final void onClick(DialogInterface dialog, int which) {
                        // Every other button closes the dialog without asking for the permission.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            ActivityCompat.requestPermissions(Photogallery_1625507534_6b21b3f7b7_Content.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, Photogallery_1625507534_6b21b3f7b7_Content.this.permissionRequestCode);
                        }
                    }
                });
                return;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
                return;
            }
        }
        setWallpaper(this.pager.getCurrentItem());
    }

    /**
     * Positions outside 0 to getCount()-1 are ignored, which matters because onPageScrolled passes
     * position + 1 on the last page. instantiateItem returns the adapter's fragment for the
     * position, building it through getItem if needed.
     */
    private void updateFragmentState(int position, boolean captionsVisible, boolean animate) {
        if (position >= 0 && position < this.pagerAdapter.getCount()) {
            PhotoViewerFragment fragment = (PhotoViewerFragment) this.pagerAdapter.instantiateItem(this.pager, position);
            if (fragment != null) {
                fragment.setCaptionsVisible(captionsVisible, animate);
            }
        }
    }

    // Copies the asset to the file; I/O errors are printed and rethrown after closing the streams.
    private static void copyDescriptorToFile(AssetFileDescriptor assetFile, File outFile) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] buffer = new byte[8192];
            inputStream = new BufferedInputStream(assetFile.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(outFile));
            while (true) {
                int length = inputStream.read(buffer);
                if (length == -1) {
                    break;
                }
                outputStream.write(buffer, 0, length);
            }
        } catch (Throwable th) {
            if (th instanceof IOException) {
                th.printStackTrace();
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
            throw th;
        }
        try {
            // The input stream is closed before the output stream; if the input close throws, the
            // output close does not run.
            inputStream.close();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Both buttons share the same listener, which tells them apart by the which argument.
     */
    private void showPermissionRationale(String msg, DialogInterface.OnClickListener listener) {
        new android.support.v7.app.AlertDialog.Builder(this).setMessage(msg).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
    }

    /**
     * Copies the asset into the app's private files directory as <milliseconds><ext> and shares it
     * through the FileProvider with authority packageName + ".provider", so the
     * receiving app can read the URI. Returns null when
     * sharing is off, the index has no photo, or any step throws.
     */
    private Intent buildShareIntent(int index) {
        if (this.shareEnabled) {
            Intent retIntent = new Intent("android.intent.action.SEND");
            retIntent.setType("image/*");
            String photo = getPhotoPath(index);
            if (photo != "") {
                // The extension is kept so receiving apps see a matching file type;
                // "gallery_88/sunset.jpg" gives ".jpg".
                String ext = photo.substring(photo.lastIndexOf("."));
                // A millisecond timestamp as the name keeps repeated shares from overwriting an
                // earlier copy that another app may still be reading.
                String outFileName = System.currentTimeMillis() + ext;
                File outFile = new File(getFilesDir(), outFileName);
                try {
                    InputStream in = getAssets().open(photo);
                    // Copies in 1 KB chunks; the loop stops on any read result of 0 or below.
                    byte[] buf = new byte[1024];
                    FileOutputStream out = new FileOutputStream(outFile);
                    while (true) {
                        int len = in.read(buf, 0, 1024);
                        if (len <= 0) {
                            break;
                        }
                        out.write(buf, 0, len);
                    }
                    out.close();
                    in.close();
                    Uri fileUri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", outFile);
                    retIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    retIntent.putExtra("android.intent.extra.STREAM", fileUri);
                    return retIntent;
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * A null from buildShareIntent is passed on, so callers check the result before calling
     * startActivity.
     */
    private Intent createShareChooser(int index) {
        if (this.shareEnabled) {
            Intent shareIntent = buildShareIntent(index);
            if (shareIntent != null) {
                return Intent.createChooser(shareIntent, getString(R.string.share_using));
            }
        }
        return null;
    }

    /**
     * Returns the prefixed asset path, or "" when the index is out of range or its entry is blank.
     * For example, index 3 in a three-entry array gives "". Every caller treats "" as "no photo".
     */
    private String getPhotoPath(int index) {
        String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1625507534_6b21b3f7b7_photo_files);
        if (index >= 0 && index < photoFiles.length && !"".equals(photoFiles[index])) {
            return "Photogallery_1625507534_6b21b3f7b7/gallery_88/" + photoFiles[index];
        }
        return "";
    }

    /**
     * Uses the direct WallpaperManager path only below Gingerbread, and only when the helper does
     * not prefer the chooser; every other case goes to launchSetAsWallpaper.
     */
    private void setWallpaper(int index) {
        if (this.wallpaperSupported) {
            String photo;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
                photo = getPhotoPath(index);
                if (photo != "") {
                    try {
                        // The flag is raised before setStream so the WALLPAPER_CHANGED broadcast
                        // this call triggers finds it true and shows the success toast.
                        this.wallpaperPending = true;
                        InputStream assetStream = getResources().getAssets().open(photo);
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                        wallpaperManager.setStream(assetStream);
                        getActivityTitleForAnalytics();
                        return;
                    } catch (IOException e) {
                        // On failure the flag is lowered again, so a later wallpaper change made
                        // by another app does not produce the success toast.
                        this.wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                return;
            }
            launchSetAsWallpaper(index);
        }
    }

    /**
     * Exports the photo to Pictures and resolves its media store URI, because ATTACH_DATA targets
     * need a content URI, with read and write URI access. If no activity handles the chooser, the helper's fallback handler is
     * tried, and after that a direct setStream.
     */
    private void launchSetAsWallpaper(int index) {
        if (this.wallpaperSupported) {
            String photo = getPhotoPath(index);
            if (photo != "") {
                InputStream assetStream;
                // wallpaperSupported is always true at this point, so the export is always named
                // "wallpaper" with the asset's extension.
                Uri publicPicturesUri = exportPhotoToPictures(index, this.wallpaperSupported);
                Uri picUri = findOrInsertMediaUri(this, new File(publicPicturesUri.getPath()));
                if (picUri != null) {
                    Intent wallpaperIntent = new Intent("android.intent.action.ATTACH_DATA");
                    wallpaperIntent.setDataAndType(picUri, "image/*");
                    wallpaperIntent.putExtra("mimeType", "image/*");
                    wallpaperIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(wallpaperIntent, getString(R.string.set_as_chooser_title));
                    // NEW_TASK lets the chooser and the wallpaper app run in their own task,
                    // separate from this activity's task.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try {
                        startActivity(chooser);
                        return;
                    } catch (ActivityNotFoundException e) {
                        if (WallpaperHelper.hasFallback()) {
                            WallpaperHelper.showFallback(this);
                            return;
                        }
                        try {
                            if (photo != "") {
                                try {
                                    // This last fallback matches the direct path in setWallpaper,
                                    // including raising the pending flag before setStream and
                                    // lowering it on failure.
                                    this.wallpaperPending = true;
                                    assetStream = getResources().getAssets().open(photo);
                                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                                    wallpaperManager.setStream(assetStream);
                                    getActivityTitleForAnalytics();
                                    return;
                                } catch (IOException e2) {
                                    this.wallpaperPending = false;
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
    public final void onPageScrollStateChanged(int state) {
    }

    /**
     * While a page is dragged, both it and the page to its right can be on screen, so both get the
     * current caption state without animation.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        updateFragmentState(position, this.captionsVisible, false);
        updateFragmentState(position + 1, this.captionsVisible, false);
    }

    @Override
    public final void onPageSelected(int position) {
        // The pager's current view is reset before the newly selected fragment is updated.
        this.pager.currentView = null;
        updateFragmentState(position, this.captionsVisible, false);
    }

    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1625507534_6b21b3f7b7_activity_title);
    }

    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    /**
     * Swaps the two unpinned detail styles for their pinned counterparts, so UnpinnedNoImage
     * becomes PinnedNoImage. Any other style is returned unchanged.
     */
    protected int getDetailOverridesResId() {
        int overridesResId = super.getDetailOverridesResId();
        if (overridesResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            return R.style.DetailOverrides_PinnedWithBackgroundImage;
        }
        if (overridesResId == R.style.DetailOverrides_UnpinnedNoImage) {
            return R.style.DetailOverrides_PinnedNoImage;
        }
        return overridesResId;
    }

    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    protected boolean isDetailActivity() {
        return true;
    }

    protected boolean isParentReachable() {
        return activityHelper.isParentReachable(this, "material");
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Group ids match those added in onCreateContextMenu: 1 is wallpaper and 3 is share. Group 2
     * is consumed with no action, and any other group goes to the superclass.
     */
    public boolean onContextItemSelected(MenuItem item) {
        int photoIndex = this.pager.getCurrentItem();
        if (photoIndex == -1) {
            return super.onContextItemSelected(item);
        }
        boolean handled = false;
        switch (item.getGroupId()) {
            case 1:
                handled = true;
                if (this.wallpaperSupported) {
                    ensureStoragePermission();
                    break;
                }
                break;
            case 2:
                handled = true;
                break;
            case 3:
                handled = true;
                if (this.shareEnabled) {
                    Intent shareIntent = createShareChooser(photoIndex);
                    if (shareIntent != null) {
                        startActivity(shareIntent);
                        break;
                    }
                }
                break;
        }
        // An item counts as handled even when its feature is off or no share intent could be
        // built, so the superclass only sees unknown groups.
        return !handled ? super.onContextItemSelected(item) : true;
    }

    /**
     * The order matters here. The caption flag and the image cache are set before the adapter is
     * attached, because getItem reads both. The receiver registered here is unregistered in
     * onDestroy.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Photogallery_1625507534_6b21b3f7b7_activity_title);
        this.captionsVisible = savedInstanceState != null ? savedInstanceState.getBoolean("CaptionState", true) : this.captionsEnabled;
        this.imageCache = ImageCache.getInstance(this);
        registerReceiver(this.wallpaperReceiver, new IntentFilter("android.intent.action.WALLPAPER_CHANGED"));
        this.pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        this.pager = (PhotoViewPager) findViewById(R.id.pager);
        // 16 dp becomes 32 px at density 2.0.
        this.pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics()));
        this.pager.setAdapter(this.pagerAdapter);
        this.pager.setOnPageChangeListener(this);
        // An "index_position" extra selects the starting page without animation; a missing extra
        // or -1 keeps the pager on page 0.
        if (this.restoreIndexFromIntent) {
            Bundle intentExtras = getIntent().getExtras();
            int initialIndex = -1;
            if (intentExtras != null) {
                initialIndex = intentExtras.getInt("index_position", -1);
            }
            if (initialIndex != -1) {
                this.pager.setCurrentItem(initialIndex, false);
            }
        }
        findViewById(R.id.contentAdLayout);
        int contentAdSetting = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    /**
     * Items are grouped by feature rather than by item id, since onContextItemSelected switches on
     * the group id.
     */
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfoView) {
        super.onCreateContextMenu(menu, view, menuInfoView);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (this.wallpaperSupported) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (this.shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    /**
     * Captions and wallpaper come from the inflated menu and are removed when disabled. Share is
     * added in code instead, with the same R.id.share id that onOptionsItemSelected checks, and
     * always shown as a toolbar action.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            if (!this.captionsEnabled) {
                menu.removeItem(R.id.captions);
            }
            if (!this.wallpaperSupported) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        if (this.shareEnabled) {
            MenuItem shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
            if (shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                shareItem.setIcon(R.drawable.ic_share_black_24dp);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Runs the same ad loading steps as the end of onCreate.
     */
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        findViewById(R.id.contentAdLayout);
        int contentAdSetting = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    /**
     * Paired with registerReceiver in onCreate; without it the receiver would stay registered
     * after the activity is gone.
     */
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.wallpaperReceiver);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.captions:
                // The flag is flipped before any page is updated, so the current page and the
                // other live pages all receive the same new value.
                this.captionsVisible = !this.captionsVisible;
                int index = this.pager.getCurrentItem();
                updateFragmentState(index, this.captionsVisible, true);
                // Only the current page gets animate set to true; other pages still referenced are
                // updated with false, and pages whose reference has been cleared are skipped.
                for (int i = 0; i < this.pagerAdapter.getCount(); i++) {
                    WeakReference<Fragment> otherFragmentRef = this.pagerAdapter.fragmentRefs.get(Integer.valueOf(i));
                    PhotoViewerFragment otherFragment = (PhotoViewerFragment) (otherFragmentRef != null ? otherFragmentRef.get() : null);
                    if (i != index && otherFragment != null) {
                        otherFragment.setCaptionsVisible(this.captionsVisible, false);
                    }
                }
                return true;
            case R.id.set_as_wallpaper:
                // Goes through the permission check, which sets the wallpaper for the current page
                // once storage access is available.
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

    public void onPause() {
        super.onPause();
    }

    /**
     * Only request code 2, used by ensureStoragePermission, is handled here. A denial or an empty
     * result does nothing, and other codes go to the superclass.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 2) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setWallpaper(this.pager.getCurrentItem());
        }
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Uses the same key and default of true as onCreate, so the flag matches what
            // onSaveInstanceState stored.
            this.captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * The flag is saved after the superclass has added its own state, under the key that onCreate
     * and onRestoreInstanceState read.
     */
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            savedInstanceState.putBoolean("CaptionState", this.captionsVisible);
        }
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }

    /**
     * The photo_main layout must contain a PhotoViewPager with id pager, because onCreate casts
     * that view and attaches the adapter to it.
     */
    protected void setContentView() {
        setContentView(R.layout.photo_main);
    }
}
