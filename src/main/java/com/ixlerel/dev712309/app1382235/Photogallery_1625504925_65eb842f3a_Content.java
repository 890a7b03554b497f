/*
 * Shows the photos bundled as app assets in a swipeable pager, and lets the user toggle captions,
 * share the current photo or set it as wallpaper. Every feature starts from getPhotoPath, which
 * turns a page index into an asset path taken from the photo_files string array. Sharing copies
 * that asset into private storage and hands out a provider Uri. Setting a wallpaper either streams
 * the asset to WallpaperManager or exports it to public Pictures, registers it in MediaStore and
 * sends an ATTACH_DATA chooser. The activity and its fragments share the captionsVisible flag
 * through the adapter's weak-reference map, and a wallpaperJustSet flag links the wallpaper calls
 * to the broadcast receiver that onCreate registers and onDestroy unregisters.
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

public class Photogallery_1625504925_65eb842f3a_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {

    /**
     * Static, so one helper serves every instance of this activity; here it is used only for the
     * parent-reachability check.
     */
    private static AndromoActivity.ActivityHelper parentHelper = new AndromoActivity.ActivityHelper();
    private PhotoPagerAdapter pagerAdapter;
    private PhotoViewPager viewPager;
    /**
     * Set before asking for permission and passed to requestPermissions from the rationale dialog;
     * onRequestPermissionsResult handles only code 2.
     */
    private int permissionRequestCode;
    int selectedPosition = -1;
    /**
     * When true, onCreate opens the page given by the "index_position" intent extra instead of
     * page 0.
     */
    private boolean useIntentIndex = true;
    /**
     * Read once when the instance is built; it decides whether the menu items appear and guards
     * both wallpaper paths.
     */
    private boolean canSetWallpaper = !FeatureFlags.isWallpaperDisabled();
    private boolean canShare = true;
    private boolean captionsAvailable = true;
    // Wallpaper set receiver
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    /**
     * Raised just before a stream is handed to WallpaperManager and lowered again on failure, so
     * the receiver shows its toast only for changes started here and then clears the flag.
     */
    private boolean wallpaperJustSet = false;
    /**
     * Initial value only; onCreate replaces it with the saved "CaptionState" value when there is
     * saved state.
     */
    private boolean captionsVisible = captionsAvailable;
    /**
     * Obtained in onCreate and passed to every fragment the adapter builds.
     */
    private ImageCache imageCache = null;

    private Uri exportPhotoToStorage(int position, boolean forWallpaper) {
        String filePath = getPhotoPath(position);
        Uri outUri = null;
        File outFile = null;
        String fileName;
        String fileExt;
        if (!filePath.equals("")) {
            // The asset path is relative, and parsing it as a Uri serves only to take its last
            // path segment.
            Uri fileUri = Uri.parse(filePath);
            if (fileUri != null) {
                String tempFileName = fileUri.getLastPathSegment();
                String tempFileExt = tempFileName.substring(tempFileName.lastIndexOf("."));
                // For wallpaper the base name becomes "wallpaper" and the asset's extension is
                // kept, so repeated exports of a .png come out as wallpaper.png, wallpaper1.png
                // and so on, never overwriting.
                if (forWallpaper) {
                    if (tempFileName != null && !tempFileName.equals("")) {
                        tempFileExt = tempFileName.substring(tempFileName.lastIndexOf("."));
                        tempFileName = "wallpaper";
                    } else {
                        tempFileName = "wallpaper";
                        tempFileExt = ".jpg";
                    }
                } else if (tempFileName == null || tempFileName.equals("")) {
                    tempFileName = "image";
                    tempFileExt = ".jpg";
                }
                fileName = tempFileName;
                fileExt = tempFileExt;

                File destDir = null;
                // The public Pictures API needs API 8 (Froyo); older builds assemble the same
                // location by hand from the storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    destDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Example Studio");
                } else {
                    destDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Example Studio");
                }
                // The result of mkdirs is not checked; if the folder can't be made, the copy below
                // throws, the exception is logged, and outUri is still returned.
                if (!destDir.exists())
                    destDir.mkdirs();
                String destPath = destDir.getAbsolutePath();
                if (destPath != null) {
                    destPath = uniqueFileUri(destPath, fileName, fileExt);
                }

                if (destPath != null) {
                    outUri = Uri.parse(destPath);
                    if (outUri != null) {
                        outFile = new File(outUri.getPath());
                    }
                }
                try {
                    if (outFile != null) {
                        // AssetManager.openFd only works for assets stored uncompressed in the
                        // APK; otherwise it throws an IOException, which lands in the catch below.
                        copyAssetToFile(getResources().getAssets().openFd(filePath), outFile);
                        // The scan broadcast makes the new file visible to gallery apps and lets
                        // getMediaStoreUri find its row.
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, outUri);
                        sendBroadcast(mediaScanIntent);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return outUri;
    }

    /**
     * Looks up the image's MediaStore row by matching the DATA column against the file's absolute
     * path. If no row exists yet, for example because the scan has not finished, and the file is
     * on disk, it inserts a row for that path. Returns null when neither happens.
     */
    private static Uri getMediaStoreUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);
        Uri uri = null;
        if (cursor != null && cursor.moveToFirst()) {
            // A matching row with _ID 42 gives the Uri EXTERNAL_CONTENT_URI + "/42".
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else if (imageFile.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return uri;
    }

    // Used to find a unique unique file name, to make sure you don't overwrite existing files.
    private static String uniqueFileUri(String basePath, String fileName, String fileExt) {
        // Counts upward until no file exists. For example, if wallpaper.jpg and wallpaper1.jpg are
        // present, count reaches 2 and the result ends in "wallpaper2.jpg".
        int count = 0;
        String uniqueFileName = fileName + fileExt;
        File file = new File(basePath, uniqueFileName);
        while (file.exists()) {
            count++;
            uniqueFileName = fileName + count + fileExt;
            file = new File(basePath, uniqueFileName);
        }
        return "file://" + basePath + File.separator + uniqueFileName;
    }

    /**
     * The wallpaper path through setAsWallpaperViaIntent writes to public storage, so write
     * permission is checked first. If it is granted, the current page is set at once. Otherwise
     * the request, perhaps preceded by a rationale dialog, ends in onRequestPermissionsResult with
     * code 2, which sets the page that is current at that moment.
     */
    private void setWallpaperWithPermission() {
        permissionRequestCode = 2;
        final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.
                showPermissionRationale(getString(R.string.file_save_permission_request),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The same listener serves both dialog buttons; only OK leads to a
                                // request, and Cancel simply closes the dialog.
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    ActivityCompat.requestPermissions(Photogallery_1625504925_65eb842f3a_Content.this,
                                            permissions,
                                            permissionRequestCode);
                                }
                            }
                        });

            } else {

                // No explanation needed, we can request the permission.

                ActivityCompat.requestPermissions(this,
                        permissions,
                        2);
            }
        } else {
            setAsWallpaper(viewPager.getCurrentItem());
        }
    }

    /**
     * Listens for ACTION_WALLPAPER_CHANGED and reads the outer activity's flag, so wallpaper
     * changes made while the flag is false, such as those from other apps, produce no toast.
     */
    final class WallpaperSetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (wallpaperJustSet) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperJustSet = false;
            }
        }
    }

    /**
     * Out-of-range positions are ignored. instantiateItem returns the fragment already held for
     * the position or builds one through getItem, and the adapter's override records it in
     * fragmentRefs, so this also keeps the weak-reference map current.
     */
    private void refreshFragmentAt(int position, boolean captionsVisible, boolean animated) {
        if (position >= 0 && position < pagerAdapter.getCount()) {
            PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(viewPager, position);
            if (fragment != null) {
                fragment.setCaptionsVisible(captionsVisible, animated);
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While a page is being dragged, it and the page to its right can both be on screen, so
        // both get the current caption state without animation.
        refreshFragmentAt(position, captionsVisible, false);
        refreshFragmentAt(position + 1, captionsVisible, false);
    }

    @Override
    public final void onPageSelected(int position) {
        viewPager.currentView = null;
        // The newly selected page may have been built before the last toggle, so it is synced
        // without animation.
        refreshFragmentAt(position, captionsVisible, false);
    }

    /**
     * Streams the asset into the file in 8 KB chunks. Both streams are closed in finally, and
     * errors are logged and rethrown so the caller's catch sees them.
     */
    private static void copyAssetToFile(AssetFileDescriptor descriptor, File outputFile) throws IOException {
        InputStream is = null;
        OutputStream os = null;
        try {
            byte[] buffer = new byte[8192];
            is = new BufferedInputStream(descriptor.createInputStream());
            os = new BufferedOutputStream(new FileOutputStream(outputFile));
            int n;
            while ((n = is.read(buffer)) != -1) {
                os.write(buffer, 0, n);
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

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1625504925_65eb842f3a_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected int getDetailOverridesResId() {
        // Both unpinned detail styles are swapped for their pinned versions; any other style id is
        // returned unchanged.
        int id = super.getDetailOverridesResId();
        if (id == com.ixlerel.dev712309.app1382235.R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            id = com.ixlerel.dev712309.app1382235.R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (id == com.ixlerel.dev712309.app1382235.R.style.DetailOverrides_UnpinnedNoImage) {
            id = com.ixlerel.dev712309.app1382235.R.style.DetailOverrides_PinnedNoImage;
        }
        return id;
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
        return parentHelper.isParentReachable(this, "material");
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
        // -1 means no page is selected, so the base class handles the item.
        int position = viewPager.getCurrentItem();
        if (position == -1) {
            return super.onContextItemSelected(item);
        }
        // Group ids match those added in onCreateContextMenu: 1 is wallpaper and 3 is share. Group
        // 2 is consumed with no action.
        switch (item.getGroupId()) {
            case 1: // Wallpaper
                if (canSetWallpaper) {
                    setWallpaperWithPermission();
                }
                return true;
            case 2:
                return true;
            case 3: // Share
                if (canShare) {
                    Intent shareIntent = createShareChooser(position);
                    if (shareIntent != null) {
                        startActivity(shareIntent);
                    }
                }
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Photogallery_1625504925_65eb842f3a_activity_title);

        // On a fresh launch the flag follows captionsAvailable; on recreation it uses the saved
        // value, defaulting to true if the key is absent.
        captionsVisible = savedInstanceState != null ? savedInstanceState.getBoolean("CaptionState", true) : captionsAvailable;

        imageCache = ImageCache.getInstance(this);

        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Paired with the unregisterReceiver in onDestroy; unregistering a receiver that was never
        // registered throws IllegalArgumentException, so the two calls must stay matched.
        registerReceiver(wallpaperReceiver, filter);

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

        // The cast needs the layout's pager view to be a PhotoViewPager.
        viewPager = (PhotoViewPager) findViewById(R.id.pager);

        // Converts 16 dp to pixels; at a display density of 2.0 the gap between pages is 32 px.
        int marginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        viewPager.setPageMargin(marginPx);

        viewPager.setAdapter(pagerAdapter);
        // The listener is attached before the jump below, so moving to the requested index fires
        // onPageSelected for that page.
        viewPager.setOnPageChangeListener(this);

        if (useIntentIndex) {
            Bundle extras = getIntent().getExtras();
            // A missing extra gives -1 and the pager stays on page 0; ViewPager clamps any other
            // value into the valid page range.
            int idx = extras != null ? extras.getInt("index_position", -1) : -1;
            if (idx != -1) {
                viewPager.setCurrentItem(idx, false);
            }
        }

        // load ad immediate
        findViewById(R.id.contentAdLayout);
        int adType = com.ixlerel.dev712309.app1382235.AdConfig.Settings.adType;
        // onDelayedAdLoad repeats this same ad load.
        com.ixlerel.dev712309.app1382235.AdManager.loadAds();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);

        menu.setHeaderTitle(R.string.photo_context_menu_title);

        if (canSetWallpaper) {
            // Each entry uses its group id as the action key with item id 0, and
            // onContextItemSelected switches on the group.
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

        // Entries inflated from XML are removed when the feature they drive is turned off.
        if (menu != null) {
            if (!captionsAvailable) {
                menu.removeItem(R.id.captions);
            }
            if (!canSetWallpaper) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if (canShare) {
            // Share
            MenuItem shareMI = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
            if (shareMI != null) {
                shareMI.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                if (shareMI != null) {
                    shareMI.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    shareMI.setIcon(R.drawable.ic_share_black_24dp);
                }
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        findViewById(R.id.contentAdLayout);
        int adType = com.ixlerel.dev712309.app1382235.AdConfig.Settings.adType;
        com.ixlerel.dev712309.app1382235.AdManager.loadAds();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.captions:
                // The current page animates its change; cached neighbours switch instantly.
                // Fragments built later read the new flag in getItem.
                captionsVisible = !captionsVisible;
                int pos = viewPager.getCurrentItem();
                refreshFragmentAt(pos, captionsVisible, true);
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    Fragment cached = null;
                    // The reference may be empty because destroyItem cleared it or the fragment
                    // was collected; such pages are skipped.
                    WeakReference<Fragment> ref = pagerAdapter.fragmentRefs.get(i);
                    if (ref != null) {
                        cached = ref.get();
                    }
                    // Disable animation for all fragments except the current one
                    PhotoViewerFragment fragment = (PhotoViewerFragment) cached;
                    if (i != pos && fragment != null) {
                        fragment.setCaptionsVisible(captionsVisible, false);
                    }
                }
                return true;
            case R.id.set_as_wallpaper:
                setWallpaperWithPermission();
                return true;
            case R.id.share:
                Intent shareChooser = createShareChooser(viewPager.getCurrentItem());
                if (shareChooser != null) {
                    startActivity(shareChooser);
                }
                // Falls through to the common return true below.
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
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
            // Uses the same key and default as onCreate, so both restore paths agree.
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
            // The key "CaptionState" is read back in onCreate and onRestoreInstanceState.
            outState.putBoolean("CaptionState", captionsVisible);
        }
    }

    /**
     * Before Gingerbread (API 9), and unless WallpaperHelper prefers a chooser, the asset is
     * streamed straight to WallpaperManager, with the flag raised first so the resulting broadcast
     * shows the success toast. Every other case goes through the system chooser.
     */
    private void setAsWallpaper(int position) {
        if (canSetWallpaper) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
                String filePath = getPhotoPath(position);
                if (!filePath.equals("")) {
                    try {
                        wallpaperJustSet = true;
                        InputStream istr = getResources().getAssets().open(filePath);
                        WallpaperManager.getInstance(this).setStream(istr);
                        getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        wallpaperJustSet = false;
                        // A read failure lowers the flag so a later wallpaper change from
                        // elsewhere won't show the success toast.
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                setAsWallpaperViaIntent(position);
            }
        }
    }

    /**
     * Set as wallpaper via the system chooser.
     */
    private void setAsWallpaperViaIntent(int position) {
        // Exports the photo to public storage, resolves its MediaStore content Uri and offers it
        // through an ATTACH_DATA chooser. If no activity can handle the chooser, it tries
        // WallpaperHelper's fallback, then streams the asset directly.
        if (canSetWallpaper) {
            String filePath = getPhotoPath(position);
            if (!filePath.equals("")) {
                // canSetWallpaper is true inside this branch, so the export always uses the
                // "wallpaper" base name.
                Uri exportedUri = exportPhotoToStorage(position, canSetWallpaper);
                Uri mediaStoreUri = getMediaStoreUri(this, new File(exportedUri.getPath()));
                // A null Uri means the file is neither indexed nor on disk, and nothing is
                // launched.
                if (mediaStoreUri != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(mediaStoreUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // The grant flags let the receiving app open the content Uri, which it could
                    // not otherwise read.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // The chooser is started in a new task.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try {
                        startActivity(chooser);
                    } catch (ActivityNotFoundException e) {
                        // backup chooser
                        if (WallpaperHelper.hasFallback()) {
                            WallpaperHelper.showFallback(this);
                        } else {
                            // otherwise try the legacy way
                            try {
                                if (filePath != "") {
                                    // Same direct path as in setAsWallpaper, including raising the
                                    // flag before the stream is set.
                                    wallpaperJustSet = true;
                                    InputStream istr = getResources().getAssets().open(filePath);
                                    WallpaperManager.getInstance(this).setStream(istr);
                                    getActivityTitleForAnalytics();
                                }
                            } catch (IOException e2) {
                                wallpaperJustSet = false;
                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                            } catch (NullPointerException e2) {
                                // nothing left to fall back to
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null when sharing is off or the share intent could not be built; both callers then
     * launch nothing.
     */
    private Intent createShareChooser(int position) {
        if (canShare) {
            Intent shareIntent = createShareIntent(position);
            if (shareIntent != null) {
                return Intent.createChooser(shareIntent, getString(R.string.share_using));
            }
        }
        return null;
    }

    /**
     * Copies the asset into the app's private files directory under a name made of the current
     * time in milliseconds plus the asset's extension, such as ".jpg". It then exposes the copy
     * through the provider registered as the package name plus ".provider" and attaches it as
     * EXTRA_STREAM. Any exception during copying or Uri creation yields null.
     */
    private Intent createShareIntent(int position) {
        if (canShare) {
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("image/*");
            String shareImagePath = getPhotoPath(position);
            if (shareImagePath != "") {
                String fileExt = shareImagePath.substring(shareImagePath.lastIndexOf("."));
                String filename = System.currentTimeMillis() + fileExt;
                File sharedFile = null;

                File myFile = new File(getFilesDir(), filename);
                InputStream inputStream = null;
                try {
                    inputStream = this.getAssets().open(shareImagePath);

                    byte[] buffer = new byte[1024];
                    int read = 0;
                    FileOutputStream fos = new FileOutputStream(myFile);
                    // read returns -1 at the end of the stream, so the "> 0" test ends the loop.
                    while ((read = inputStream.read(buffer, 0, buffer.length)) > 0) {
                        fos.write(buffer, 0, read);
                    }
                    fos.close();
                    inputStream.close();
                    Uri uri = null;
                    sharedFile = myFile;
                    uri = FileProviderWrapper.getUriForFile(
                            getApplicationContext(),
                            getPackageName() + ".provider",
                            sharedFile);
                    // Without the read grant the receiving app could not open the provider Uri.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(android.content.Intent.EXTRA_STREAM, uri);

                    return intent;
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Returns the asset path for a valid position with a non-empty entry, otherwise "". Callers
     * treat "" as "no photo". For example, an entry "a.jpg" becomes the gallery folder path
     * followed by "/a.jpg".
     */
    private String getPhotoPath(int position) {
        final String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1625504925_65eb842f3a_photo_files);
        if (position >= 0 && position < photoFiles.length) {
            if (!"".equals(photoFiles[position])) {
                return "Photogallery_1625504925_65eb842f3a/gallery_54/" + photoFiles[position];
            }
        }
        return "";
    }

    @Override
    protected void setContentView() {
        setContentView(com.ixlerel.dev712309.app1382235.R.layout.photo_main);
    }

    /**
     * FragmentStatePagerAdapter destroys off-screen fragments and keeps only their saved state.
     * fragmentRefs maps positions to weak references so the caption toggle can reach live
     * fragments without keeping them alive.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        Map<Integer, WeakReference<Fragment>> fragmentRefs;

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The map entry stays but is cleared, so later lookups get null from the reference.
            super.destroyItem(container, position, object);

            final WeakReference<Fragment> ref = fragmentRefs.get(position);
            if (null != ref) {
                ref.clear();
            }
        }

        @Override
        public int getCount() {
            // The page count follows the photo_files array and is read from resources on each
            // call.
            return getResources().getStringArray(R.array.Photogallery_1625504925_65eb842f3a_photo_files).length;
        }

        @Override
        public Fragment getItem(int pos) {
            Resources res = getResources();
            if (res != null) {
                final String[] photoFiles = res.getStringArray(R.array.Photogallery_1625504925_65eb842f3a_photo_files);
                final String[] photoTitles = res.getStringArray(R.array.Photogallery_1625504925_65eb842f3a_photo_titles);
                final String[] photoCaptions = res.getStringArray(R.array.Photogallery_1625504925_65eb842f3a_photo_captions);
                if (photoFiles != null && photoTitles != null && photoCaptions != null) {
                    String photoPath = "Photogallery_1625504925_65eb842f3a/gallery_54/" + photoFiles[pos];
                    String photoTitle = photoTitles[pos];
                    String photoCaption = photoCaptions[pos];
                    return PhotoViewerFragment.newInstance(photoPath, photoTitle, photoCaption, captionsVisible, imageCache);
                }
            }
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Whether the fragment is reused or new, any older reference for this position is
            // cleared and replaced with one to the fragment now in use.
            Object fragment = super.instantiateItem(container, position);
            if (fragment != null) {
                final PhotoViewerFragment f = (PhotoViewerFragment) fragment;
                WeakReference<Fragment> objectWeakReference = fragmentRefs.get(position);
                if (null != objectWeakReference)
                    objectWeakReference.clear();
                fragmentRefs.put(position, new WeakReference<Fragment>(f));
            }
            return fragment;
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

    /**
     * Both buttons share the listener, which tells them apart by the button id it receives.
     */
    private void showPermissionRationale(String message, DialogInterface.OnClickListener clickListener) {
        new android.support.v7.app.AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, clickListener)
                .setNegativeButton(android.R.string.cancel, clickListener)
                .create()
                .show();
    }
}
