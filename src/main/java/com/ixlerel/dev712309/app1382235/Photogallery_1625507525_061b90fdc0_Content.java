/*
 * Shows a swipeable gallery of photos bundled as app assets, one PhotoViewerFragment per page, and
 * lets the user toggle captions, share the current photo, or use it as wallpaper. A string array
 * of file names sets the page count and the asset paths, and the share and wallpaper actions look
 * up the current pager position through getPhotoAssetPath. Caption visibility is shared state: the
 * options menu flips it, the page listeners and the adapter push it into fragments, and it is kept
 * across recreation under the "CaptionState" key. Wallpaper actions first pass a storage
 * permission check using request code 2, then either export the photo to the public pictures
 * folder and open a set-as chooser, or stream the asset into WallpaperManager, with a broadcast
 * receiver confirming the change.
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

public class Photogallery_1625507525_061b90fdc0_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {

    /**
     * The pager and its adapter are created together in onCreate, and every page action later
     * reads pager.getCurrentItem() as the photo index.
     */
    PhotoViewPager pager;
    PhotoPagerAdapter pagerAdapter;

    /**
     * Static, so one helper instance serves every instance of this activity.
     */
    private static AndromoActivity.ActivityHelper navHelper = new AndromoActivity.ActivityHelper();

    int initialIndex = -1;
    /**
     * When true, onCreate jumps to the page given by the "index_position" intent extra.
     */
    private boolean useIntentIndex = true;

    /**
     * Read once when the activity is constructed from the feature flag; it hides the wallpaper
     * menu entries and turns setAsWallpaper and launchSetAsChooser into no-ops.
     */
    private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it listens for the whole life of
     * the activity, not only while visible.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * Set to true just before this activity writes a wallpaper stream, so the receiver's toast
     * appears only for a change started here; it is reset on failure and after the toast.
     */
    private boolean wallpaperPending = false;

    /**
     * Only an initial value; onCreate overwrites it from saved state or captionsEnabled before any
     * fragment is built.
     */
    private boolean captionsVisible = captionsEnabled;

    /**
     * Holds the code passed to requestPermissions, including from the rationale dialog's listener;
     * onRequestPermissionsResult matches it against the literal 2.
     */
    private int permissionRequestCode;

    final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // ACTION_WALLPAPER_CHANGED also arrives for changes made by other apps; the pending
            // flag keeps those silent.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    private ImageCache imageCache = null;

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_main);
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isParentReachable() {
        return navHelper.isParentReachable(this, "material");
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Photogallery_1625507525_061b90fdc0_activity_title);
        // A saved bundle wins, with true as the default when the key is absent; a fresh launch
        // uses captionsEnabled.
        captionsVisible = ((savedInstanceState != null) ? savedInstanceState.getBoolean("CaptionState", true) : captionsEnabled);
        // The cache is fetched before the adapter exists because getItem hands it to every new
        // fragment.
        imageCache = ImageCache.getInstance(this);
        IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, wallpaperFilter);
        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        pager = (PhotoViewPager) findViewById(R.id.pager);
        // Converts a 16dp gap between pages to pixels, for example 32 px on a screen with density
        // 2.0.
        pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);
        // flip to initial position, if necessary
        if (useIntentIndex) {
            Bundle bundle = getIntent().getExtras();
            // -1 marks a missing extra or bundle, in which case the pager stays on page 0.
            int index = ((bundle != null) ? bundle.getInt("index_position",-1) : -1);
            if (index != -1) {
                pager.setCurrentItem(index, false);
            }
        }
        // init ads
        findViewById(R.id.contentAdLayout);
        int adType = AdConfig.Settings.adType;
        // onDelayedAdLoad repeats this same ad load sequence.
        AdManager.loadAds();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        findViewById(R.id.contentAdLayout);
        int adType = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restores the same key and default as onCreate; it runs after onCreate, before
            // fragments are refreshed by page events.
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Read back in onCreate and onRestoreInstanceState under the same key.
            outState.putBoolean("CaptionState", captionsVisible);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; without it the receiver would outlive the
        // activity.
        unregisterReceiver(wallpaperReceiver);
    }

    // page selected
    @Override
    public final void onPageSelected(int position) {
        pager.currentView = null;
        // The newly selected page is told the current caption state without animation.
        refreshPageFragment(position, captionsVisible, false);
    }

    // page scrolled
    @Override
    public final void onPageScrolled(int position, float offset, int positionOffsetPixels) {
        // During a drag, the page at position and the one to its right are both on screen, so both
        // get the caption state; position + 1 past the last page is dropped by the range check in
        // refreshPageFragment.
        refreshPageFragment(position, captionsVisible, false);
        refreshPageFragment(position + 1, captionsVisible, false);
    }

    // page scroll state changed
    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    /**
     * instantiateItem returns the fragment the adapter already holds for that position or builds
     * one through getItem, and records a weak reference as a side effect. With 5 photos, positions
     * 0 to 4 pass the check and 5 is ignored.
     */
    private void refreshPageFragment(int position, boolean captionsVisible, boolean animate) {
        if ((position >= 0) && (position < pagerAdapter.getCount())) {
            PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, position);
            if (fragment != null) {
                fragment.setCaptionsVisible(captionsVisible, animate);
            }
        }
    }

    // CONTEXT MENU
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The group id, not the item id, tells the actions apart: group 1 is wallpaper and group 3
        // is share, matching the switch in onContextItemSelected; every item id is 0.
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperEnabled) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onContextItemSelected(android.view.MenuItem item) {
        int position = pager.getCurrentItem();
        if (position != -1) {
            switch (item.getGroupId()) {
                case 1:
                    if (wallpaperEnabled) {
                        // The permission check calls setAsWallpaper with the current item itself,
                        // either at once or later from onRequestPermissionsResult.
                        ensureStoragePermission();
                    }
                    return true;
                case 2:
                    return true;
                case 3:
                    if (shareEnabled) {
                        // A null chooser means the share intent could not be built, and nothing is
                        // started.
                        Intent chooser = createShareChooser(position);
                        if (chooser != null) {
                            startActivity(chooser);
                        }
                    }
                    return true;
            }
        }
        return super.onContextItemSelected(item);
    }

    // MENU OPTIONS

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Entries for disabled features are removed from the inflated menu rather than hidden.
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
            // The share entry is added in code, shown as an action with its icon.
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.captions:
                // Only the current page is refreshed with animate true; the other live pages
                // keep their view state.
                captionsVisible = !captionsVisible;
                int currentPage = pager.getCurrentItem();
                // update current fragment
                refreshPageFragment(currentPage, captionsVisible, true);
                // update all remaining fragments
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    Fragment pageFragment = null;
                    WeakReference<Fragment> ref = pagerAdapter.fragmentRefs.get(i);
                    if (ref != null) {
                        pageFragment = ref.get();
                    }
                    PhotoViewerFragment fragment = (PhotoViewerFragment) pageFragment;
                    // The current page is skipped because it was already updated with animation
                    // above.
                    if (i != currentPage) {
                        if (fragment != null) {
                            fragment.setCaptionsVisible(captionsVisible, false);
                        }
                    }
                }
                return true;
            case R.id.set_as_wallpaper:
                // Same permission-first path as the context menu's wallpaper entry.
                ensureStoragePermission();
                return true;
            case R.id.share:
                int position = pager.getCurrentItem();
                Intent chooser = createShareChooser(position);
                if (chooser != null) {
                    startActivity(chooser);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Case 2 matches permissionRequestCode; a denial or an empty result, as when the
            // request is cancelled, leaves the wallpaper unset.
            case 2: {
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    int position = pager.getCurrentItem();
                    setAsWallpaper(position);
                }
            } break;
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /*============================= IMAGE ACTIONS  ====================================*/
    private Intent createShareChooser(int currentPage) {
        // Returns null when sharing is off or buildShareIntent fails; both callers check for null
        // before starting it.
        if (shareEnabled) {
            Intent intent = buildShareIntent(currentPage);
            return ((intent != null)
                ? Intent.createChooser(intent, getString(R.string.share_using))
                : null);
        } else {
            return null;
        }
    }

    /**
     * Copies the current asset into the app's private files folder under a name made of the
     * current time in milliseconds plus the original extension, for example "<millis>.png" for an
     * asset ending in ".png", and shares it through a content URI.
     */
    private Intent buildShareIntent(int currentPage) {
        if (shareEnabled) {
            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("image/*");

            String imgAssetStr = getPhotoAssetPath(currentPage);
            if (imgAssetStr != "") {
                // The extension keeps its leading dot, for example ".jpg".
                String extension = imgAssetStr.substring(imgAssetStr.lastIndexOf("."));

                // copy the asset to internal storage so it can be shared through the file provider
                String outfile = System.currentTimeMillis() + extension;
                File localFile = new File(getFilesDir(), outfile);

                try {
                    InputStream in = getAssets().open(imgAssetStr);
                    byte[] buf = new byte[1024];
                    int len;
                    FileOutputStream out = new FileOutputStream(localFile);
                    while ((len = in.read(buf, 0, 1024)) > 0) {
                        out.write(buf, 0, len);
                    }

                    out.close();
                    in.close();

                    // The authority is the package name plus ".provider", here
                    // "com.ixlerel.dev712309.app1382235.provider".
                    Uri imgUri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", localFile);

                    // The read grant lets the chosen app open the content URI without its own
                    // storage access.
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.putExtra(Intent.EXTRA_STREAM, imgUri);

                    return share;
                } catch (Exception e) {
                    // Any failure while copying or building the URI yields null, so no chooser
                    // appears.
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Builds the asset path for a page from the file-name array. With "beach.jpg" at position 2 it
     * returns the gallery prefix plus "beach.jpg"; a negative or too-large position, or a blank
     * entry, gives "", which callers treat as no photo.
     */
    private String getPhotoAssetPath(int position) {
        Resources res = getResources();
        String[] photoFileArr = res.getStringArray(R.array.Photogallery_1625507525_061b90fdc0_photo_files);
        final String pathPrefix = "Photogallery_1625507525_061b90fdc0/gallery_87/";
        String pathStr = ((position >= 0) && (position < photoFileArr.length) && (!"".equals(photoFileArr[position]))
                ? pathPrefix + photoFileArr[position]
                : "");
        return pathStr;
    }

    private void ensureStoragePermission() {
        // Stored before any branch so that both direct requests and the dialog's callback send the
        // code that onRequestPermissionsResult expects.
        permissionRequestCode = 2;

        // Storage permission is needed to export the photo to the pictures folder.
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // True after an earlier denial; the dialog explains the need, and only its OK button
            // sends the request, while Cancel does nothing.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showPermissionRationale(getString(R.string.file_save_permission_request),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE: {
                                        ActivityCompat.requestPermissions(Photogallery_1625507525_061b90fdc0_Content.this,
                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                permissionRequestCode);
                                    } break;
                                }
                            }
                        });
                // The outcome arrives later in onRequestPermissionsResult, which continues with
                // setAsWallpaper.
                return;
            } else {
                // permission has not been granted yet, request it
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        permissionRequestCode);
                return;
            }
        }
        // Permission already held, so the wallpaper flow runs at once.
        int currentPosition = pager.getCurrentItem();
        setAsWallpaper(currentPosition);
    }

    private void showPermissionRationale(String payload, DialogInterface.OnClickListener listener) {
        // One listener serves both buttons; its which argument tells them apart.
        new android.support.v7.app.AlertDialog.Builder(this)
                .setMessage(payload)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener)
                .create().show();
    }

    private void setAsWallpaper(int position) {
        if (wallpaperEnabled) {
            // The chooser path runs on GINGERBREAD or later, or when the helper prefers it; the
            // direct stream path runs only below that level without that preference.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) || (WallpaperHelper.prefersChooser())) {
                launchSetAsChooser(position);
            } else {
                String imgAssetStr = getPhotoAssetPath(position);
                if (imgAssetStr != "") {
                    // quick & dirty approach
                    try {
                        // Set before setStream so the receiver's toast fires for this change; the
                        // catch resets it when opening or writing the stream fails.
                        wallpaperPending = true;
                        Resources res = getResources();
                        AssetManager assetManager = res.getAssets();
                        InputStream wallpaperStream = assetManager.open(imgAssetStr);
                        WallpaperManager wpManager = WallpaperManager.getInstance(this);
                        wpManager.setStream(wallpaperStream);
                        String activityTitle = getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    private void launchSetAsChooser(int position) {
        if (wallpaperEnabled) {
            String imgAssetStr = getPhotoAssetPath(position);
            if (imgAssetStr != "") {
                Uri localUri = exportPhotoToPictures(position, wallpaperEnabled);
                File f = new File(localUri.getPath());
                // Turns the exported file into a MediaStore content URI; null means the file was
                // neither found nor inserted, and nothing is launched.
                Uri contenUri = getMediaUri(Photogallery_1625507525_061b90fdc0_Content.this, f);
                if (contenUri != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(contenUri, "image/*");
                    intent.putExtra("mimeType", "image/*");

                    // Read and write grants let the receiving app, such as a wallpaper or contact
                    // editor, open the image.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    // Launch chooser
                    Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // NEW_TASK starts the chooser in its own task.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    String activityTitle = getActivityTitleForAnalytics();
                    try {
                        startActivity(chooser);
                    } catch (ActivityNotFoundException ex) {
                        // no activity handles the chooser, fall back to setting the wallpaper directly
                        if (WallpaperHelper.hasFallback()) {
                            // When no activity can take the chooser, the helper's fallback is
                            // shown if it has one; otherwise the asset is streamed into
                            // WallpaperManager as in setAsWallpaper.
                            WallpaperHelper.showFallback(this);
                        } else {
                            try {
                                if (imgAssetStr != "") {
                                    try {
                                        wallpaperPending = true;
                                        Resources res = getResources();
                                        AssetManager assetManager = res.getAssets();
                                        InputStream wallpaperStream = assetManager.open(imgAssetStr);
                                        WallpaperManager wpManager = WallpaperManager.getInstance(this);
                                        wpManager.setStream(wallpaperStream);
                                        activityTitle = getActivityTitleForAnalytics();
                                    } catch (IOException e) {
                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }

                            } catch (NullPointerException npe) {
                                // OK to ignore
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up an image row by its absolute DATA path. A match builds a URI from its id, for
     * example id 42 gives the external images URI with "/42" appended; with no match, a row is
     * inserted only if the file exists, and otherwise null is returned.
     */
    private static Uri getMediaUri(Context context, File file) {
        String path = file.getAbsolutePath();
        Uri mediaUri = null;
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.ImageColumns._ID },
                MediaStore.Images.ImageColumns.DATA + "=? ",
                new String[] { path }, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            mediaUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,  String.valueOf(id));
        } else if (file.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.DATA, path);
            mediaUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return mediaUri;
    }

    private Uri exportPhotoToPictures(int currentPosition, boolean forWallpaper) {
        String imgAssetStr = getPhotoAssetPath(currentPosition);
        if (imgAssetStr != "") {
            File outFile = null;
            Uri outUri = null;
            // The asset path is relative, so Uri.parse keeps its segments and the last one is the
            // file name with extension.
            Uri srcUri = Uri.parse(imgAssetStr);
            if (srcUri != null) {
                String fileName = null;
                String extension = null;
                String nameAndExtension = srcUri.getLastPathSegment();
                extension = nameAndExtension.substring(nameAndExtension.lastIndexOf("."));
                if (forWallpaper) {
                    if ((nameAndExtension != null) && (!"".equals(nameAndExtension))) {
                        // For wallpaper, "beach.png" becomes base "wallpaper" with ".png", and
                        // uniqueFileUri picks "wallpaper.png", then "wallpaper1.png" on the next
                        // export.
                        fileName = "wallpaper";
                        extension = nameAndExtension.substring(nameAndExtension.lastIndexOf("."));
                    } else {
                        fileName = "wallpaper";
                        extension = ".jpg";
                    }
                } else {
                    if ((nameAndExtension != null) && (!"".equals(nameAndExtension))) {
                        fileName = nameAndExtension;
                        extension = fileName.substring(fileName.lastIndexOf("."));
                    } else {
                        fileName = "image";
                        extension = ".jpg";
                    }
                }
                File storageDir = null;
                // FROYO and later use the platform's public Pictures directory; older versions
                // build the same layout under the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Example Studio");
                } else {
                    storageDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Example Studio");
                }
                if (!storageDir.exists()) {
                    // The folder is created on the first export.
                    storageDir.mkdirs();
                }
                String uriPath = storageDir.getAbsolutePath();
                if (uriPath != null) {
                    uriPath = uniqueFileUri(uriPath, fileName, extension);
                }
                if (uriPath != null) {
                    outUri = Uri.parse(uriPath);
                    if (outUri != null) {
                        outFile = new File(outUri.getPath());
                    }
                }
                if (outFile != null) {
                    try {
                        Resources res = getResources();
                        AssetManager assetManager = res.getAssets();
                        // AssetManager.openFd opens only assets stored uncompressed in the
                        // package, and other assets throw here; the error is printed and the Uri
                        // is still returned, so getMediaUri finds no file and the chooser is not
                        // launched.
                        AssetFileDescriptor assetFd = assetManager.openFd(imgAssetStr);
                        copyAssetToFile(assetFd, outFile);
                        // Asks the media scanner to index the new file so it appears in gallery
                        // apps.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, outUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return outUri;
            }
        }
        return null;
    }

    private static String uniqueFileUri(String folderStr, String fileName, String extension) {
        String uniqueUri = null;
        int suffix = 0;
        String name = fileName + extension;
        File f = new File(folderStr, name);
        while (f.exists()) {
            suffix++;
            name = fileName + suffix + extension;
            f = new File(folderStr, name);
        }
        uniqueUri = "file://" + folderStr + File.separator + name;
        return uniqueUri;
    }

    /**
     * Copies in 8 KB chunks until read returns -1. A read or write error is printed and rethrown;
     * the finally block closes both streams and rethrows a close failure too, so callers see every
     * failure as an IOException.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFd, File outFile) throws IOException {
        InputStream in = null;
        OutputStream out = null;

        try {
            byte[] buf = new byte[8*1024];
            int len;
            in = new BufferedInputStream(assetFd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(outFile));
            while ((len = in.read(buf)) != -1)
                out.write(buf,0,len);
        } catch (IOException ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            try {
                if (in != null)
                    in.close();
                if (out != null)
                    out.close();
            } catch (IOException ex) {
                ex.printStackTrace();
                throw ex;
            }
        }
    }

    /*======================= ACTIVITY TITLE FOR ANALYTICS =======================*/
    @Override
    protected String getActivityTypeForAnalytics() {
        // Reported as the activity type alongside getActivityTitleForAnalytics.
        return "Photo";
    }

    @Override
    protected int getDetailOverridesResId() {
        // The two unpinned detail styles are swapped for their pinned counterparts; any other
        // style id passes through unchanged.
        int resId = super.getDetailOverridesResId();
        if (resId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            resId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (resId == R.style.DetailOverrides_UnpinnedNoImage) {
            resId = R.style.DetailOverrides_PinnedNoImage;
        }
        return resId;
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1625507525_061b90fdc0_activity_title);
    }

    /*======================= PHOTO PAGER ADAPTER ================================*/
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Weak references keyed by page position, so the map never keeps a destroyed fragment
         * alive; the caption toggle uses it to reach only live pages.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count is the number of file entries; the title and caption arrays are
            // indexed by the same position in getItem, so they must be at least as long.
            return getResources().getStringArray(R.array.Photogallery_1625507525_061b90fdc0_photo_files).length;
        }

        @Override
        public Fragment getItem(int position) {
            Resources res = getResources();
            if (res != null) {
                String[] photoFileArr = res.getStringArray(R.array.Photogallery_1625507525_061b90fdc0_photo_files);
                String[] photoTitleArr = res.getStringArray(R.array.Photogallery_1625507525_061b90fdc0_photo_titles);
                String[] photoCaptionArr = res.getStringArray(R.array.Photogallery_1625507525_061b90fdc0_photo_captions);
                if ((photoFileArr != null) && (photoTitleArr != null) && (photoCaptionArr != null)) {
                    final String pathPrefix = "Photogallery_1625507525_061b90fdc0/gallery_87/";
                    // Each new fragment gets the current captionsVisible, so pages built after a
                    // toggle match it.
                    return PhotoViewerFragment.newInstance(pathPrefix + photoFileArr[position], photoTitleArr[position], photoCaptionArr[position], captionsVisible, imageCache);
                }
            }
            // Returned only when resources or one of the three arrays are unavailable.
            return null;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // The reference is cleared but the map entry stays, so later lookups get null from
            // ref.get() and skip that page.
            WeakReference<Fragment> ref = fragmentRefs.get(position);
            if (ref != null) {
                ref.clear();
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Returns the existing fragment for the position or one built by getItem; the stored
            // reference is replaced on every call, so it always points at the latest fragment.
            Object item = super.instantiateItem(container, position);
            if (item != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment) item;
                WeakReference<Fragment> ref = fragmentRefs.get(position);
                if (ref != null) {
                    ref.clear();
                }
                fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
            }
            return item;
        }
    }

}
