/*
 * Shows the app's bundled asset photos one per page in a swipeable pager and offers share and
 * set-as-wallpaper actions for the current photo. The photos come from three parallel string
 * arrays of file names, titles and captions. A state-saving pager adapter builds one viewer
 * fragment per position and keeps weak references to the live ones, so a caption toggle can reach
 * pages that already exist, while new pages read the shared captionsShown flag. Both the options
 * menu and the context menu route to the same share and wallpaper helpers. A receiver is
 * registered in onCreate and unregistered in onDestroy; it shows a toast when a wallpaper change
 * arrives while wallpaperSetPending is set.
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

public class Photogallery_1625503454_eb75b42079_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
    /**
     * Static, so every instance of this activity shares one helper; isParentReachable asks it
     * about the "material" parent.
     */
    private static AndromoActivity.ActivityHelper parentChecker = new AndromoActivity.ActivityHelper();
    /**
     * Set to 2 in setWallpaperWithPermission and read later by the rationale dialog's listener;
     * onRequestPermissionsResult only handles code 2.
     */
    private int permissionRequestCode;
    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager pager;
    int pendingIndex = -1;
    private boolean useIntentIndex = true;
    /**
     * Read once when the activity is constructed. It gates the wallpaper menu entries and both
     * wallpaper methods.
     */
    private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;
    /**
     * Must stay registered from onCreate to onDestroy; onDestroy unregisters it without checking.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    /**
     * Set to true just before WallpaperManager.setStream, so the WALLPAPER_CHANGED broadcast that
     * follows produces a toast. It is cleared when setStream throws IOException, or by the
     * receiver after the toast, so the toast appears once per request.
     */
    private boolean wallpaperSetPending = false;
    /**
     * This start value is overwritten in onCreate, from the saved bundle or from captionsEnabled,
     * before any page is built.
     */
    private boolean captionsShown = captionsEnabled;
    /**
     * Stays null until onCreate. getItem passes it to every fragment, so pages must not be created
     * before onCreate assigns it.
     */
    private ImageCache imageCache = null;

    /**
     * Reacts to WALLPAPER_CHANGED only while this activity has a direct setStream call
     * outstanding, so wallpaper changes made by other apps stay silent.
     */
    final class WallpaperSetReceiver extends BroadcastReceiver {
        private WallpaperSetReceiver() {
        }

        public final void onReceive(Context context, Intent intent) {
            if (Photogallery_1625503454_eb75b42079_Content.this.wallpaperSetPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperSetPending = false;
            }
        }
    }

    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Maps a pager position to its live fragment. The references are weak so the map does not
         * keep destroyed fragments alive. destroyItem clears an entry but leaves it in the map, so
         * a lookup can return a reference whose get() is null.
         */
        Map<Integer, WeakReference<Fragment>> fragmentCache = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Builds the fragment for a position. The three arrays are read again on each call and
         * indexed by the same position, so titles and captions need at least as many entries as
         * files, because getCount uses the files length. The asset path is the fixed gallery
         * folder plus the file name, and the fragment starts with the current caption visibility.
         */
        public final Fragment getItem(int position) {
            Resources res = getResources();
            if (res != null) {
                String[] files = res.getStringArray(R.array.Photogallery_1625503454_eb75b42079_photo_files);
                String[] titles = res.getStringArray(R.array.Photogallery_1625503454_eb75b42079_photo_titles);
                String[] captions = res.getStringArray(R.array.Photogallery_1625503454_eb75b42079_photo_captions);
                if (!(files == null || titles == null || captions == null)) {
                    return PhotoViewerFragment.newInstance("Photogallery_1625503454_eb75b42079/gallery_44/" + files[position], titles[position], captions[position], Photogallery_1625503454_eb75b42079_Content.this.captionsShown, imageCache);
                }
            }
            return null;
        }

        /**
         * Lets the state pager drop the fragment, then clears its weak reference so the caption
         * loop in onOptionsItemSelected skips that position.
         */
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            WeakReference<Fragment> ref = fragmentCache.get(position);
            if (ref != null) {
                ref.clear();
            }
        }

        /**
         * The superclass returns the fragment already attached at this position or makes a new one
         * through getItem. The cast assumes every page is a PhotoViewerFragment. Any older
         * reference for the position is cleared and replaced, so the map tracks the fragment now
         * in use. refreshFragment also calls this to fetch the live page.
         */
        public final Object instantiateItem(ViewGroup container, int position) {
            Object o = super.instantiateItem(container, position);
            if (o != null) {
                PhotoViewerFragment newViewer = (PhotoViewerFragment) o;
                WeakReference<Fragment> ref = fragmentCache.get(position);
                if (ref != null) {
                    ref.clear();
                }
                fragmentCache.put(position, new WeakReference<Fragment>(newViewer));
            }
            return o;
        }

        /**
         * The page count is the number of photo file entries, read from resources on each call.
         */
        public final int getCount() {
            return Photogallery_1625503454_eb75b42079_Content.this.getResources().getStringArray(R.array.Photogallery_1625503454_eb75b42079_photo_files).length;
        }
    }

    public final void onPageScrollStateChanged(int state) {
    }

    /**
     * During a drag the current page and the next one can both be on screen, so both get the
     * current caption state; refreshFragment ignores index + 1 past the last page.
     */
    public final void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {
        refreshFragment(index, this.captionsShown, false);
        refreshFragment(index + 1, this.captionsShown, false);
    }

    /**
     * Clears the pager's currentView before re-applying caption visibility to the newly selected
     * page.
     */
    public final void onPageSelected(int index) {
        pager.currentView = null;
        refreshFragment(index, this.captionsShown, false);
    }

    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1625503454_eb75b42079_activity_title);
    }

    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    /**
     * Swaps the two unpinned detail styles for their pinned versions; any other style id passes
     * through unchanged.
     */
    protected int getDetailOverridesResId() {
        int overridesId = super.getDetailOverridesResId();
        if (overridesId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            return R.style.DetailOverrides_PinnedWithBackgroundImage;
        }
        if (overridesId == R.style.DetailOverrides_UnpinnedNoImage) {
            return R.style.DetailOverrides_PinnedNoImage;
        }
        return overridesId;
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
        return parentChecker.isParentReachable(this, "material");
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Handles the group ids added in onCreateContextMenu: 1 is wallpaper and 3 is share. Group 2,
     * a disabled action or a failed share intent all fall through to return true, so the event is
     * consumed without any action.
     */
    public boolean onContextItemSelected(MenuItem item) {
        int index = pager.getCurrentItem();
        if (index != -1) {
            switch (item.getGroupId()) {
                case 1:
                    if (wallpaperEnabled) {
                        setWallpaperWithPermission();
                        return true;
                    }
                    break;
                case 2:
                    break;
                case 3:
                    if (shareEnabled) {
                        Intent shareChooser = createShareChooser(index);
                        if (shareChooser != null) {
                            startActivity(shareChooser);
                            return true;
                        }
                    }
                    break;
                default:
                    return super.onContextItemSelected(item);
            }
            return true;
        }
        return super.onContextItemSelected(item);
    }

    /**
     * The order matters here. captionsShown and imageCache are set before setAdapter, because
     * attaching the adapter can build pages through getItem, which reads both. A saved bundle
     * takes precedence over captionsEnabled, and a missing key counts as shown.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Photogallery_1625503454_eb75b42079_activity_title);
        boolean captionState = true;
        if (savedInstanceState != null) {
            captionState = savedInstanceState.getBoolean("CaptionState", true);
        } else if (!captionsEnabled) {
            captionState = false;
        }
        this.captionsShown = captionState;
        this.imageCache = ImageCache.getInstance(this);
        // The listener for WALLPAPER_CHANGED; onDestroy removes it.
        IntentFilter filter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
        registerReceiver(this.wallpaperReceiver, filter);
        this.pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        pager = (PhotoViewPager) findViewById(R.id.pager);
        // 16 dp becomes 32 px at density 2.0.
        pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics()));
        pager.setAdapter(this.pagerAdapter);
        pager.setOnPageChangeListener(this);
        // An "index_position" extra opens that page without animation; if the extra is absent or
        // -1, the pager stays on page 0.
        if (useIntentIndex) {
            int indexPosition = -1;
            Bundle b = getIntent().getExtras();
            if (b != null) {
                indexPosition = b.getInt("index_position", -1);
            }
            if (indexPosition != -1) {
                pager.setCurrentItem(indexPosition, false);
            }
        }
        findViewById(R.id.contentAdLayout);
        int contentAdType = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    /**
     * The group ids 1 (wallpaper) and 3 (share) are the keys that onContextItemSelected switches
     * on, and each item is added only if its feature is enabled.
     */
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (this.wallpaperEnabled) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (this.shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    /**
     * Inflates the menu and removes the caption and wallpaper items when those features are off.
     * The share item is added in code with the R.id.share id so that onOptionsItemSelected can
     * match it, and it is pinned to the toolbar with an icon.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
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
     * Repeats the ad loading from onCreate when ads are loaded later.
     */
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        findViewById(R.id.contentAdLayout);
        int contentAdType = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    /**
     * Unregisters the receiver from onCreate; calling unregisterReceiver on a receiver that is not
     * registered throws IllegalArgumentException.
     */
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.wallpaperReceiver);
    }

    /**
     * Caption toggling flips the shared flag and pushes it to live pages. Wallpaper goes through
     * the permission check, and share opens a chooser for the current page or does nothing if no
     * intent could be built.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.captions:
                this.captionsShown = !this.captionsShown;
                int currentIndex = pager.getCurrentItem();
                // The visible page is refreshed with animate set to true. Other live pages are
                // updated below with it false. Pages built later take captionsShown from getItem.
                refreshFragment(currentIndex, this.captionsShown, true);
                // Visits every position but only updates those whose weak reference still holds a
                // fragment. The current page is skipped because refreshFragment already updated it
                // with animation.
                for (int i = 0; i < this.pagerAdapter.getCount(); i++) {
                    Fragment cached = null;
                    WeakReference<Fragment> ref = this.pagerAdapter.fragmentCache.get(i);
                    if (ref != null) {
                        cached = ref.get();
                    }
                    PhotoViewerFragment viewer = (PhotoViewerFragment) cached;
                    if (!(i == currentIndex || viewer == null)) {
                        viewer.setCaptionsVisible(this.captionsShown, false);
                    }
                }
                return true;
            case R.id.set_as_wallpaper:
                setWallpaperWithPermission();
                return true;
            case R.id.share:
                Intent shareChooser = createShareChooser(pager.getCurrentItem());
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
     * Code 2 comes from setWallpaperWithPermission. If the grant is approved, the wallpaper is set
     * for the page shown now, which can differ from the page shown at request time. A denial or an
     * empty result array from a cancelled request does nothing.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 2) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setWallpaperFromAsset(pager.getCurrentItem());
        }
    }

    /**
     * Restores the caption flag from the same key written in onSaveInstanceState, using true when
     * the key is missing.
     */
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.captionsShown = savedInstanceState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * Saves the flag under "CaptionState", which onCreate and onRestoreInstanceState read back.
     */
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean("CaptionState", this.captionsShown);
        }
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }

    protected void setContentView() {
        setContentView(R.layout.photo_main);
    }

    /**
     * Maps a page index to its asset path. For example, with files {"a.jpg"}, index 0 gives the
     * gallery folder plus "/a.jpg", while index 1 or an empty entry gives "". Callers test the
     * result with != "", which matches because this method returns the same interned literal, so
     * any other empty string returned here would not be caught.
     */
    private String getPhotoPath(int index) {
        String[] files = getResources().getStringArray(R.array.Photogallery_1625503454_eb75b42079_photo_files);
        if (index < 0 || index >= files.length || "".equals(files[index])) {
            return "";
        }
        return "Photogallery_1625503454_eb75b42079/gallery_44/" + files[index];
    }

    /**
     * On Gingerbread and later, or when WallpaperHelper prefers a chooser, the request goes to
     * launchSetAsWallpaper. Otherwise the asset is streamed straight into WallpaperManager, and an
     * IOException shows a failure toast and clears the pending flag.
     */
    private void setWallpaperFromAsset(int index) {
        String filename;
        if (!this.wallpaperEnabled) {
            return;
        }
        // This condition holds on any API level from 9 up, so the direct-stream path below only
        // runs on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
            launchSetAsWallpaper(index);
            return;
        }
        filename = getPhotoPath(index);
        if (filename != "") {
            try {
                this.wallpaperSetPending = true;
                InputStream stream = getResources().getAssets().open(filename);
                WallpaperManager.getInstance(this).setStream(stream);
                getActivityTitleForAnalytics();
            } catch (IOException e) {
                this.wallpaperSetPending = false;
                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Exports a public copy of the photo, finds or creates its MediaStore entry, and offers an
     * ATTACH_DATA chooser so another app can set it as wallpaper. If no activity can take the
     * chooser, WallpaperHelper's fallback is shown when one exists; otherwise the asset is
     * streamed directly into WallpaperManager. Nothing happens if the MediaStore lookup returns
     * null.
     */
    private void launchSetAsWallpaper(int index) {
        if (this.wallpaperEnabled) {
            String filename = getPhotoPath(index);
            if (filename != "") {
                Uri imgUri = exportImage(index, this.wallpaperEnabled);
                Uri mediaStoreUri = getMediaStoreUri(this, new File(imgUri.getPath()));
                if (mediaStoreUri != null) {
                    Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                    intent.setDataAndType(mediaStoreUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // Grants both read and write URI permission to the receiving app.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent wallpaperIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    wallpaperIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try {
                        startActivity(wallpaperIntent);
                    } catch (ActivityNotFoundException e) {
                        if (WallpaperHelper.hasFallback()) {
                            WallpaperHelper.showFallback(this);
                            return;
                        }
                        // No app handles the chooser: set the asset as wallpaper directly
                        try {
                            if (filename != "") {
                                try {
                                    this.wallpaperSetPending = true;
                                    InputStream stream = getResources().getAssets().open(filename);
                                    WallpaperManager.getInstance(this).setStream(stream);
                                    getActivityTitleForAnalytics();
                                } catch (IOException e2) {
                                    this.wallpaperSetPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (NullPointerException ex) {
                            return;
                        }
                    }
                }
            }
        }
    }

    private Uri exportImage(int index, boolean isWallpaper) {
        String assetUrl;
        String path = getPhotoPath(index);
        Uri imgUri = null;
        if (path != "") {
            Uri uri = Uri.parse(path);
            if (uri != null) {
                String filename = uri.getLastPathSegment();
                String extension = filename.substring(filename.lastIndexOf("."));
                if (isWallpaper) {
                    if (filename == null || "".equals(filename)) {
                        filename = "wallpaper";
                        extension = ".jpg";
                    } else {
                        extension = filename.substring(filename.lastIndexOf("."));
                        filename = "wallpaper";
                    }
                } else if (filename == null || "".equals(filename)) {
                    filename = "image";
                    extension = ".jpg";
                }
                File exportDir;
                // API 8 and later have a getter for the public Pictures directory; older releases
                // build the same path by hand from external storage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    exportDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Sample Studio");
                } else {
                    exportDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Sample Studio");
                }
                // Creates the folder tree when it is missing, so buildUniqueFileUrl and the copy
                // have a place to write.
                if (!exportDir.exists()) {
                    exportDir.mkdirs();
                }
                String assetUrlPath = exportDir.getAbsolutePath();
                if (assetUrlPath != null) {
                    assetUrl = buildUniqueFileUrl(assetUrlPath, filename, extension);
                } else {
                    assetUrl = null;
                }
                if (assetUrl != null) {
                    imgUri = Uri.parse(assetUrl);
                }
                File outputFile = imgUri != null ? new File(imgUri.getPath()) : null;
                if (outputFile != null) {
                    try {
                        copyAsset(getResources().getAssets().openFd(path), outputFile);
                        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", imgUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return imgUri;
    }

    /**
     * Copies the asset into app-private storage and wraps the copy in a SEND intent with a
     * FileProvider content URI. It returns null when sharing is off, the index has no photo, or
     * any exception occurs during the copy or the URI lookup.
     */
    private Intent createShareIntent(int index) {
        if (!this.shareEnabled) {
            return null;
        }
        Intent result = new Intent("android.intent.action.SEND");
        result.setType("image/*");
        String photoPath = getPhotoPath(index);
        if (photoPath != "") {
            // A timestamp keeps each shared copy's name distinct while keeping the asset's
            // extension; for example, 12345 plus ".jpg" gives "12345.jpg".
            String fileName = System.currentTimeMillis() + photoPath.substring(photoPath.lastIndexOf("."));
            File tmpFile = new File(getFilesDir(), fileName);
            try {
                InputStream is = getAssets().open(photoPath);
                byte[] buf = new byte[1024];
                FileOutputStream os = new FileOutputStream(tmpFile);
                // Copies in 1024-byte chunks and stops on the first read that returns 0 or less.
                while (true) {
                    int len = is.read(buf, 0, 1024);
                    if (len <= 0) {
                        break;
                    }
                    os.write(buf, 0, len);
                }
                os.close();
                is.close();
                // The authority is the package name plus ".provider". The receiving app may read
                // the URI.
                Uri uriPath = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", tmpFile);
                result.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                result.putExtra("android.intent.extra.STREAM", uriPath);
                return result;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Wraps the share intent in a system chooser, returning null when there is nothing to share so
     * callers can skip startActivity.
     */
    private Intent createShareChooser(int index) {
        if (!this.shareEnabled) {
            return null;
        }
        Intent shareIntent = createShareIntent(index);
        if (shareIntent != null) {
            return Intent.createChooser(shareIntent, getString(R.string.share_using));
        }
        return null;
    }

    /**
     * Streams the asset descriptor into the target file through buffered streams in 8 KB reads. If
     * any step fails, it closes whichever streams were opened and rethrows the first exception. If
     * the copy succeeds, it closes both streams, and the output close flushes the buffer.
     */
    private static void copyAsset(AssetFileDescriptor from, File to) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            try {
                byte[] inBuffer = new byte[8192];
                in = new BufferedInputStream(from.createInputStream());
                out = new BufferedOutputStream(new FileOutputStream(to));
                while (true) {
                    int bytesRead = in.read(inBuffer);
                    if (bytesRead == -1) {
                        break;
                    }
                    out.write(inBuffer, 0, bytesRead);
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        } catch (Throwable th) {
            // Close whatever was opened, then rethrow the original failure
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
            throw th;
        }
        try {
            in.close();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

    private static String buildUniqueFileUrl(String dir, String filename, String extension) {
        String fullname = filename + extension;
        File f = new File(dir, fullname);
        int index = 0;
        while (f.exists()) {
            index++;
            fullname = filename + index + extension;
            f = new File(dir, fullname);
        }
        return "file://" + dir + File.separator + fullname;
    }

    /**
     * If the permission is already granted, the wallpaper is set at once. If the system says a
     * rationale should be shown, a dialog appears first. Otherwise the permission is requested
     * directly, and the result comes back in onRequestPermissionsResult with code 2.
     */
    private void setWallpaperWithPermission() {
        this.permissionRequestCode = 2;
        // Writing the exported copy into the public Pictures directory needs external storage
        // write access.
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                final String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
                showPermissionRationale(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
                    public final void onClick(DialogInterface dialog, int which) {
                        // Only the positive button goes on to request the permission.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            ActivityCompat.requestPermissions(Photogallery_1625503454_eb75b42079_Content.this, new String[]{permission}, permissionRequestCode);
                        }
                    }
                });
            } else {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
            }
        } else {
            setWallpaperFromAsset(pager.getCurrentItem());
        }
    }

    /**
     * Attaches the same listener to both buttons; the listener passed in checks the button index
     * to tell them apart.
     */
    private void showPermissionRationale(String rationale, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this).setMessage(rationale).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
    }

    /**
     * Ignores indexes outside the page range. instantiateItem returns the fragment already
     * attached for the index, or builds one through getItem, and caption visibility is then
     * applied to it.
     */
    private void refreshFragment(int index, boolean visible, boolean animate) {
        if (index >= 0 && index < this.pagerAdapter.getCount()) {
            PhotoViewerFragment viewer = (PhotoViewerFragment) this.pagerAdapter.instantiateItem(pager, index);
            if (viewer != null) {
                viewer.setCaptionsVisible(visible, animate);
            }
        }
    }

    /**
     * Looks up an image row by absolute file path. If a row is found, its id is appended to the
     * external images URI. If there is no row and the file does not exist, the result is null. If
     * there is no row but the file exists, a new row holding only the path is inserted and the
     * insert's URI is returned.
     */
    private static Uri getMediaStoreUri(Context context, File file) {
        String path = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{path}, null);
        int id;
        if (cursor != null && cursor.moveToFirst()) {
            id = cursor.getInt(cursor.getColumnIndex("_id"));
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else if (!file.exists()) {
            return null;
        } else {
            ContentValues values = new ContentValues();
            values.put("_data", path);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }
}
