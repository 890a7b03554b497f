/*
 * Shows a swipeable gallery of photos bundled as app assets, one fragment per page, with actions
 * to toggle captions, share the current photo or set it as wallpaper. The pager adapter builds
 * each page from three parallel string-array resources (files, titles, captions) and keeps weak
 * references to live fragments, so the shared captionsVisible flag can be pushed to pages already
 * created. A wallpaper request first passes a storage-permission check. It then either streams the
 * asset straight into WallpaperManager, or exports a copy to the public Pictures folder, resolves
 * its media-store URI and offers an ATTACH_DATA chooser. Sharing copies the asset into internal
 * storage and hands it out through a file-provider URI. A receiver registered in onCreate and
 * unregistered in onDestroy shows a success toast when a wallpaper change arrives while
 * wallpaperPending is set.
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

/**
 * Implements the page-change listener so that caption visibility is reapplied to pages as they
 * scroll into view or become selected.
 */
public class Photogallery_1623081558_3b0e61e3a9_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {

    /**
     * Besides serving the pager, its fragments map is read by onOptionsItemSelected to reach every
     * live page when captions are toggled.
     */
    PhotoPagerAdapter adapter;
    PhotoViewPager pager;

    /**
     * Set to 2 before a rationale-driven request; onRequestPermissionsResult matches the literal
     * 2, the same code the direct request uses.
     */
    private int permissionRequestCode;
    private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();
    int lastPosition = -1;

    /**
     * When true, onCreate opens the pager at the "index_position" extra from the launching intent.
     */
    private boolean restoreIndexFromIntent = true;
    /**
     * Fixed at construction from the feature flag; it gates the context-menu entry, the
     * options-menu item and both wallpaper paths.
     */
    private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;

    /**
     * A single receiver instance, registered in onCreate and unregistered in onDestroy; it reads
     * and clears wallpaperPending on this activity.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangedReceiver();
    /**
     * Set just before a direct setStream call so the next WALLPAPER_CHANGED broadcast shows a
     * success toast; cleared on IOException or when the broadcast arrives.
     */
    private boolean wallpaperPending = false;

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_main);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1623081558_3b0e61e3a9_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isParentReachable() {
        return activityHelper.isParentReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected int getDetailOverridesResId() {
        // Maps the two unpinned overlays to their pinned counterparts so the detail toolbar stays
        // pinned; any other overlay is returned unchanged.
        int themeOverlayId = super.getDetailOverridesResId();
        if (themeOverlayId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            themeOverlayId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (themeOverlayId == R.style.DetailOverrides_UnpinnedNoImage) {
            themeOverlayId = R.style.DetailOverrides_PinnedNoImage;
        }
        return themeOverlayId;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    /**
     * Starts from captionsEnabled at construction and is replaced in onCreate, so its final
     * starting value depends on whether saved state exists.
     */
    private boolean captionsVisible = captionsEnabled;
    private ImageCache imageCache = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Photogallery_1623081558_3b0e61e3a9_activity_title);
        // Saved state wins and defaults to true if the key is absent; a fresh start uses
        // captionsEnabled.
        captionsVisible = savedInstanceState != null ? savedInstanceState.getBoolean("CaptionState", true) : captionsEnabled;
        imageCache = ImageCache.getInstance(this);
        IntentFilter wallpaperIntentFilter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
        // Registered for the whole activity lifetime; onDestroy must unregister the same instance,
        // or the activity would leak the receiver.
        registerReceiver(wallpaperReceiver, wallpaperIntentFilter);

        this.adapter = new PhotoPagerAdapter(getSupportFragmentManager());
        pager = (PhotoViewPager) findViewById(R.id.pager);
        // Converts 16dp to pixels for the gap between pages; on a display with density 2.0 this
        // gives a 32-pixel margin.
        pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, getResources().getDisplayMetrics()));
        pager.setAdapter(this.adapter);
        pager.setOnPageChangeListener(this);

        // -1 means no starting page was given, and the pager stays on page 0.
        int position = -1; 
        if (restoreIndexFromIntent) {
            Bundle extras = this.getIntent().getExtras();
            position = extras != null ? extras.getInt("index_position", -1) : -1; 
        }
        if (position != -1) {
            // Passing false jumps straight to the chosen photo instead of animating through every
            // earlier page.
            pager.setCurrentItem(position, false);
        }

        findViewById(R.id.contentAdLayout);
        int adNetworkId = AdConfig.Settings.adType;
        // Ads are requested here at creation and again from onDelayedAdLoad.
        AdManager.loadAds();
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        findViewById(R.id.contentAdLayout);
        int adNetworkId = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate, so it reapplies the saved caption state in case onCreate used the
        // default.
        if (savedInstanceState != null) {
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public final void onPageSelected(int position) {
        pager.currentView = null;
        setFragmentCaptions(position, captionsVisible, false);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { 
        // While dragging, the page at position and the one to its right can both be visible, so
        // both get the current caption state; setFragmentCaptions ignores position + 1 beyond the
        // last page.
        setFragmentCaptions(position, captionsVisible, false);
        setFragmentCaptions(position + 1, captionsVisible, false);
    }

    @Override
    public final void onPageScrollStateChanged(int scrollState) { 
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean("CaptionState", captionsVisible);
        }
    }

    /**
     * Indexes outside 0..getCount()-1 are ignored. instantiateItem returns the pager's existing
     * fragment or creates one through getItem, and it also records the weak reference used for
     * caption toggling.
     */
    private void setFragmentCaptions(int fragmentIndex, boolean captionsVisible, boolean animated) {
        if (fragmentIndex >= 0 && fragmentIndex < adapter.getCount()) {
            PhotoViewerFragment viewerFragment = (PhotoViewerFragment) adapter.instantiateItem(pager, fragmentIndex);
            if (viewerFragment != null) {
                viewerFragment.setCaptionsVisible(captionsVisible, animated);
            }
        }    
    }
    
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Keyed by page position; weak references let the map track fragments without keeping
         * destroyed ones alive.
         */
        Map<Integer, WeakReference<Fragment>> fragments = new HashMap<Integer, WeakReference<Fragment>>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            PhotoViewerFragment viewerFragment = null;
            Resources resources = getResources();
            if (resources != null) {
                // The three arrays are indexed by the same position, and getCount uses only the
                // files array, so titles and captions need at least as many entries as files.
                String[] photoFiles = resources.getStringArray(R.array.Photogallery_1623081558_3b0e61e3a9_photo_files);
                String[] photoTitles = resources.getStringArray(R.array.Photogallery_1623081558_3b0e61e3a9_photo_titles);
                String[] photoCaptions = resources.getStringArray(R.array.Photogallery_1623081558_3b0e61e3a9_photo_captions);
                if ((photoFiles != null) && (photoTitles != null) && (photoCaptions != null)) {
                    // Builds the same asset path as getPhotoAssetPath; a file entry "a.jpg"
                    // becomes "Photogallery_1623081558_3b0e61e3a9/gallery_53/a.jpg". The current
                    // caption flag is passed so new pages start in the right state.
                    viewerFragment = PhotoViewerFragment.newInstance("Photogallery_1623081558_3b0e61e3a9/gallery_53/" + photoFiles[position], photoTitles[position], photoCaptions[position], captionsVisible, imageCache);
                }
            }
            return viewerFragment;
        }

        @Override
        public final int getCount() {
            String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1623081558_3b0e61e3a9_photo_files);
            // The page count is the number of file entries; an empty array gives an empty pager.
            return photoFiles.length;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container,  position, object);
            // Only clears the reference and keeps the key, so later lookups for this position get
            // a reference whose get() returns null.
            WeakReference<Fragment> ref = fragments.get(position);
            if (ref != null) {
                ref.clear();
            }
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // The base class may return a fragment restored from saved state rather than a new
            // one, so the stored reference is replaced each time.
            Object object = super.instantiateItem(container, position);
            if (object != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment) object;
                WeakReference<Fragment> ref = fragments.get(position);
                if (ref != null) {
                    ref.clear();
                }
                fragments.put(position, new WeakReference<Fragment>(fragment));
            }
            return object;
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Items are told apart by group id (1 for wallpaper, 3 for share), and both use item id 0;
        // onContextItemSelected switches on the group.
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperEnabled) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean handled = false;
        int position = pager.getCurrentItem(); 
        if (position != -1) {
            // Group 2 is consumed without any action; unknown groups fall through to the
            // superclass.
            switch (item.getGroupId()) {
            case 1:
                if (wallpaperEnabled) {
                    checkStoragePermission();
                }
                handled = true;                
                break;
            case 2:
                handled = true;
                break;
            case 3:
                if (shareEnabled) {
                    Intent intent = createShareChooser(position);
                    if (intent != null) {
                    	startActivity(intent);
                    }
                }
                handled = true;                
                break;
            }
        }
        return handled ? true : super.onContextItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the full menu, then removes items whose feature is turned off. The share item
        // is not in the XML and is added with the R.id.share id that onOptionsItemSelected
        // handles.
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
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
        case R.id.captions:
            // The current page changes with animation, and other live pages change instantly
            // through their weak references. Pages not yet created pick up the new value through
            // getItem and the page-change callbacks.
            captionsVisible = !captionsVisible;
            int currentPosition = pager.getCurrentItem(); 
            setFragmentCaptions(currentPosition, captionsVisible, true);
            for (int i = 0; i < adapter.getCount(); i++) {
                Fragment fragment = null;
                WeakReference<Fragment> ref = adapter.fragments.get(i);
                if (ref != null) {
                    fragment = ref.get();
                }
                PhotoViewerFragment viewerFragment = (PhotoViewerFragment) fragment;
                if ((i != currentPosition) && (viewerFragment != null)) {
                    viewerFragment.setCaptionsVisible(captionsVisible, false);
                }
            }
            break;
        case R.id.share:
            Intent shareChooser = createShareChooser(pager.getCurrentItem());
            if (shareChooser != null) {
                startActivity(shareChooser);
            }
            break;
        case R.id.set_as_wallpaper:
            // Wallpaper is applied only after the permission check passes, either here or in
            // onRequestPermissionsResult.
            checkStoragePermission();
            break;
        default:
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * If permission is already granted, the wallpaper is applied at once. Otherwise it is
     * requested, showing a rationale dialog first when the platform asks for one, and the grant
     * result arrives in onRequestPermissionsResult.
     */
    private void checkStoragePermission() {
        permissionRequestCode = 2;
        int hasStoragePermission = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        if (hasStoragePermission != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                showPermissionRationale(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // The same listener serves both dialog buttons, so only OK requests the
                        // permission; Cancel simply closes the dialog.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            ActivityCompat.requestPermissions(Photogallery_1623081558_3b0e61e3a9_Content.this,
                                    new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"}, permissionRequestCode);
                        }
                    }
                });
            } else {
                ActivityCompat.requestPermissions(this, new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
            }
        } else {
            applyWallpaper(pager.getCurrentItem());
        }
    }

    private void showPermissionRationale(String message, DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, onClickListener).setNegativeButton(android.R.string.cancel, onClickListener).create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2) {
            // An empty result array, as when the request is interrupted, or a denial leaves the
            // wallpaper unchanged without any message.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                applyWallpaper(pager.getCurrentItem());
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Chooses between setting the wallpaper directly from the asset stream and exporting it for a
     * system "set as" chooser, depending on the platform level and on WallpaperHelper.
     */
    private void applyWallpaper(int position) {
        if (wallpaperEnabled) {
            // Old platforms set the wallpaper directly from the asset
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
                String assetPath = getPhotoAssetPath(position);
                if (assetPath != "") {
                    try {
                        // Raised before setStream so that the broadcast triggered by the change
                        // finds the flag set and shows the success toast.
                        wallpaperPending = true;
                        InputStream imageStream = getResources().getAssets().open(assetPath);
                        WallpaperManager wpManager = WallpaperManager.getInstance(this);
                        wpManager.setStream(imageStream);
                        getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
                // This path returns without trying the chooser, even when the asset path was
                // empty.
                return;
            }
            // Reached on newer platforms, or when WallpaperHelper prefers a chooser.
            setAsWallpaperOrFallback(position);
        }
    }

    /**
     * Exports a copy of the photo, looks up its media-store URI and offers apps that accept
     * ATTACH_DATA. If no such app exists, it uses WallpaperHelper's fallback when one is
     * available, and otherwise streams the asset into WallpaperManager directly.
     */
    private void setAsWallpaperOrFallback(int position) {
        if (wallpaperEnabled) {
            String assetPath = getPhotoAssetPath(position);
            if (assetPath != "") {
                Uri uri = exportPhotoToPictures(position, wallpaperEnabled);
                File file = new File(uri.getPath());
                // The chooser needs a content URI from the media store rather than the file path;
                // if the lookup returns null, nothing happens.
                Uri mediaUri = findMediaStoreUri(this, file);
                if (mediaUri != null) {
                    Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                    intent.setDataAndType(mediaUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // Grants the receiving app access to the media-store URI for the duration of
                    // the request.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // Launches the chooser in a new task.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    getActivityTitleForAnalytics();
                    try {
                        startActivity(chooser);
                        return;
                    } catch (ActivityNotFoundException e) {
                        // A fallback from WallpaperHelper takes priority over the direct
                        // WallpaperManager path.
                        if (WallpaperHelper.hasFallback()) {
                            WallpaperHelper.showFallback(this);
                            return;
                        }
                        try {
                            if (assetPath != "") {
                                try {
                                    wallpaperPending = true;
                                    InputStream imageStream = getResources().getAssets().open(assetPath);
                                    WallpaperManager wpManager = WallpaperManager.getInstance(this);
                                    wpManager.setStream(imageStream);
                                    getActivityTitleForAnalytics();
                                } catch (IOException e1) {
                                    wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (NullPointerException e1) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns "" for a negative index, an index past the end or a blank entry; with three files,
     * index 3 gives "". Callers treat "" as no photo.
     */
    private String getPhotoAssetPath(int index) {
        String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1623081558_3b0e61e3a9_photo_files);
        String asset = "";
        if ((index >= 0) && (index < photoFiles.length) && (!"".equals(photoFiles[index]))) {
            asset = "Photogallery_1623081558_3b0e61e3a9" + "/" + "gallery_53" + "/" + photoFiles[index];
        }
        return asset;
    }

    private Uri exportPhotoToPictures(int index, boolean forWallpaper) {
        File imageFile = null;
        String assetPath = getPhotoAssetPath(index);
        if (assetPath != "") {
            Uri assetUri = Uri.parse(assetPath);
            if (assetUri != null) {
                String filename = assetUri.getLastPathSegment();
                String ext = filename.substring(filename.lastIndexOf("."));
                // For wallpaper the base name is replaced and only the extension kept:
                // "sunset.png" becomes "wallpaper.png", or "wallpaper1.png" if that already
                // exists.
                if (forWallpaper) {
                    if (filename == null || "".equals(filename)) {
                        filename = "wallpaper";
                        ext = ".jpg";
                    } else { 
                        ext = filename.substring(filename.lastIndexOf("."));
                        filename = "wallpaper";
                    }
                } else {
                    if (filename == null || "".equals(filename)) {
                        filename = "image";
                        ext = ".jpg";
                    }
                }

                File imagesDir;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    imagesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Maple Studio");
                } else {
                    imagesDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Maple Studio");
                }
                // mkdirs creates any missing parent folders too; its result is not checked.
                if (!imagesDir.exists()) {
                    imagesDir.mkdirs();
                }
                String imageUriPath = imagesDir.getAbsolutePath();
                if (imageUriPath != null) {
                    imageUriPath = uniqueFileUri(imageUriPath, filename, ext);
                }
                Uri imageUri = null;
                if (imageUriPath != null) {
                    imageUri = Uri.parse(imageUriPath);
                    if (imageUri != null) {
                        imageFile = new File(imageUri.getPath());
                    }
                }
                if (imageFile != null) {
                    try {
                        // AssetManager.openFd works only for assets stored uncompressed in the
                        // package; otherwise it throws an IOException, which is caught below, and
                        // no file is written.
                        copyAssetToFile(getResources().getAssets().openFd(assetPath), imageFile);
                        // The scan broadcast gets the file into the media store, where
                        // findMediaStoreUri later looks it up by path.
                        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", imageUri);
                        sendBroadcast(intent);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return imageUri;
            }
        }
        return null;
    }

    // Looks up the file in the media store, registering it there if it is missing
    private static Uri findMediaStoreUri(Context context, File imageFile) {
        final String filePath = imageFile.getAbsolutePath();
        // Matches rows whose DATA column equals the absolute path and appends the first match's
        // _ID; id 42 gives EXTERNAL_CONTENT_URI + "/42".
        final Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ", new String[] { filePath }, null);
        if (cursor != null && cursor.moveToFirst()) {
            final int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            return Uri.withAppendedPath(baseUri, String.valueOf(id));
        } else if (imageFile.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            // When no row exists yet but the file is on disk, a new row holding only the path is
            // inserted, and the insert's URI is returned.
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            return null;
        }
    }

    // Appends a counter to the name until no file with that name exists
    private static String uniqueFileUri(String directory, String filename, String ext) {
        String name = filename + ext;
        int count = 0;
        File newFile = new File(directory, name);
        while (newFile.exists()) {
            count++;
            name = filename + count + ext;
            newFile = new File(directory, name);
        }
        return "file://" + directory + File.separator + name;
    }

    /**
     * Copies in 8 KB chunks until read returns -1. Both streams are closed in finally, and any
     * IOException is printed and rethrown so exportPhotoToPictures can catch it.
     */
    private static void copyAssetToFile(AssetFileDescriptor src, File dst) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new BufferedInputStream(src.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(dst));
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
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

    private Intent createShareChooser(int position) {
        if (shareEnabled) {
            Intent intent = createShareIntent(position);
            // Wraps the send intent in a chooser, or returns null when the intent could not be
            // built; callers skip startActivity on null.
            return intent != null ? Intent.createChooser(intent, getString(R.string.share_using)) : null;
        }
        return null;
    }

    /**
     * Copies the asset into the app's internal files directory under a name made of the current
     * time in milliseconds plus the asset's extension, for example "<millis>.jpg". It then exposes
     * the copy through the provider whose authority is the package name plus ".provider". Any
     * exception during copying or URI lookup returns null.
     */
    private Intent createShareIntent(int position) {
        if (shareEnabled) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            String assetPath = getPhotoAssetPath(position);
            if (assetPath != "") {
                String ext = assetPath.substring(assetPath.lastIndexOf("."));
                String filename = System.currentTimeMillis() + ext;
                File file = new File(getFilesDir(), filename);
                try {
                    InputStream input = getAssets().open(assetPath);
                    byte[] buffer = new byte[1024];
                    int size;
                    FileOutputStream output = new FileOutputStream(file);
                    while ((size = input.read(buffer, 0, buffer.length)) > 0) {
                        output.write(buffer, 0, size);
                    }
                    output.close();
                    input.close();
                    Uri uri = FileProviderWrapper.getUriForFile(getApplicationContext(), String.format("%s.provider", getPackageName()), file);
                    // Lets the receiving app read the provider URI without any storage permission
                    // of its own.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    return shareIntent;
                } catch (Exception e) {
                }
            }
        }
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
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
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // Confirms a wallpaper change that this activity started
    final class WallpaperChangedReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Only changes this activity flagged are confirmed, and clearing the flag limits each
            // request to one toast. The chooser path never sets the flag, so changes made through
            // another app show no toast.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

}
