/*
 * Shows one gallery's photos in a swipeable pager whose pages are viewer fragments built from
 * three parallel string-array resources (files, titles, captions) under one asset folder. The
 * activity listens to its own pager, so every page that is selected or scrolled into view gets the
 * shared captionsVisible flag; the options menu flips that flag, and the saved-state bundle
 * carries it across recreation. Sharing copies the current asset into private storage and hands it
 * out through a file provider. Set-as-wallpaper first checks storage permission, then either
 * streams the asset straight to WallpaperManager or exports it to public Pictures, registers it
 * with the media store and offers an attach-data chooser. A wallpaper-changed receiver, registered
 * in onCreate and unregistered in onDestroy, confirms only the direct writes this activity
 * started.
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

/**
 * Pages through one gallery's photos and acts as its own pager's page-change listener. Offers
 * caption toggling, sharing and set-as-wallpaper from both the options menu and the context menu.
 */
public class Photogallery_1625506275_388e14f4df_Content extends com.ixlerel.dev712309.app1382235.AndromoActivity implements ViewPager.OnPageChangeListener {

    /**
     * Shared by every instance and used only by isParentReachable; created once in the static
     * initializer below.
     */
    private static AndromoActivity.ActivityHelper parentChecker;
    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager viewPager;
    int currentIndex = -1;
    /**
     * When true, onCreate jumps the pager to the "index_position" intent extra. Nothing in this
     * class clears it, so the jump always happens when that extra is present.
     */
    private boolean readIntentIndex = true;
    /**
     * Gates the wallpaper menu item, the wallpaper context item and both wallpaper paths, so one
     * flag hides and blocks the feature together.
     */
    private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangedReceiver();
    /**
     * Set just before a direct WallpaperManager write, and cleared either on IOException or once
     * the receiver has shown its toast. Wallpaper changes made elsewhere find it false and show
     * nothing.
     */
    private boolean wallpaperChangePending = false;
    /**
     * Starts from captionsEnabled; onCreate and onRestoreInstanceState then overwrite it from the
     * "CaptionState" bundle key, which defaults to true.
     */
    private boolean captionsVisible = captionsEnabled;
    /**
     * Image cache fetched in onCreate and passed to every fragment that getItem builds, so getItem
     * must not run before onCreate has set it.
     */
    private ImageCache pageLoader = null;

    static {
        parentChecker = new AndromoActivity.ActivityHelper();
    }

    /**
     * Builds a new viewer fragment for each position and keeps weak references to the live ones.
     * The caption toggle can then reach pages that are on screen without holding destroyed pages
     * in memory.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Keyed by page position. References are cleared but their keys are never removed, so a
         * lookup can return an empty reference and callers must check get() for null.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final Fragment getItem(int i) {
            Resources resources = getResources();
            if (resources != null) {
                // All three arrays are read on every call and indexed by the same position, so
                // entry i of each array must describe the same photo.
                String[] files = resources.getStringArray(R.array.Photogallery_1625506275_388e14f4df_photo_files);
                String[] titles = resources.getStringArray(R.array.Photogallery_1625506275_388e14f4df_photo_titles);
                String[] captions = resources.getStringArray(R.array.Photogallery_1625506275_388e14f4df_photo_captions);
                if (files != null && titles != null && captions != null) {
                    // The asset path is the fixed gallery folder prefix followed by files[i]; for
                    // example, an entry x.jpg at position 2 becomes the prefix followed by x.jpg.
                    return PhotoViewerFragment.newInstance("Photogallery_1625506275_388e14f4df/gallery_84/" + files[i], titles[i], captions[i], captionsVisible, pageLoader);
                }
            }
            return null;
        }

        @Override
        public final int getCount() {
            // The page count comes only from the files array; if titles or captions are shorter,
            // getItem throws for the extra positions.
            return getResources().getStringArray(R.array.Photogallery_1625506275_388e14f4df_photo_files).length;
        }

        @Override
        public final Object instantiateItem(ViewGroup viewGroup, int i) {
            // The base adapter returns the fragment it already holds for this position, or one
            // made through getItem. Any earlier reference is cleared and replaced, so the map
            // always points at the newest instance.
            Object item = super.instantiateItem(viewGroup, i);
            if (item != null) {
                PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment) item;
                WeakReference<Fragment> weakReference = fragmentRefs.get(i);
                if (weakReference != null) {
                    weakReference.clear();
                }
                fragmentRefs.put(i, new WeakReference<Fragment>(photoViewerFragment));
            }
            return item;
        }

        @Override
        public final void destroyItem(ViewGroup viewGroup, int i, Object object) {
            // Clearing after the base adapter removes the page makes the caption loop in
            // onOptionsItemSelected skip fragments that are gone.
            super.destroyItem(viewGroup, i, object);
            WeakReference<Fragment> weakReference = fragmentRefs.get(i);
            if (weakReference != null) {
                weakReference.clear();
            }
        }
    }

    final class WallpaperChangedReceiver extends BroadcastReceiver {
        private WallpaperChangedReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Only changes flagged by a direct write produce the success toast.
            if (Photogallery_1625506275_388e14f4df_Content.this.wallpaperChangePending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperChangePending = false;
            }
        }
    }

    /**
     * The range check covers both -1 and positions past the end; for example, scrolling on the
     * last page asks for i + 1 == count, which is skipped. The fragment is looked up through
     * instantiateItem, so a position not yet held is built by getItem and recorded in
     * fragmentRefs.
     */
    private void applyCaptionState(int i, boolean visible, boolean animate) {
        if (i >= 0 && i < pagerAdapter.getCount()) {
            PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(viewPager, i);
            if (photoViewerFragment != null) {
                photoViewerFragment.setCaptionsVisible(visible, animate);
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
        // During a swipe, both the page leaving (i) and the page coming in (i + 1) get the current
        // caption state without animation, so neither shows a stale caption.
        boolean visible = captionsVisible;
        applyCaptionState(i, visible, false);
        applyCaptionState(i + 1, visible, false);
    }

    @Override
    public final void onPageSelected(int i) {
        // Resets the custom pager's currentView before syncing the newly selected page.
        viewPager.currentView = null;
        applyCaptionState(i, captionsVisible, false);
    }

    /**
     * Returns "" for an out-of-range index or a blank file entry, and callers treat "" as "no
     * photo". For example, index 5 with five entries gives "".
     */
    private String getPhotoAssetPath(int i) {
        String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1625506275_388e14f4df_photo_files);
        boolean isValid = i >= 0 && i < photoFiles.length && !"".equals(photoFiles[i]);
        return isValid ? "Photogallery_1625506275_388e14f4df/gallery_84/" + photoFiles[i] : "";
    }

    /**
     * The extra copy is needed because a file provider serves files, not packaged assets. The copy
     * is written to getFilesDir() under a time-based name, and its content URI goes into an
     * ACTION_SEND intent.
     */
    private Intent buildShareIntent(int i) {
        if (!shareEnabled) {
            return null;
        }
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        String photoAssetPath = getPhotoAssetPath(i);
        if (photoAssetPath == "") {
            return null;
        }
        // Reuses i for the position of the last dot. The extension, dot included, is appended to
        // the current millisecond time, so a time of 12345 and x.png give 12345.png. A name
        // without a dot makes substring throw, and the catch below returns null.
        i = photoAssetPath.lastIndexOf(".");
        String fileName = new StringBuilder().append(System.currentTimeMillis()).append(photoAssetPath.substring(i)).toString();
        File file = new File(getFilesDir(), fileName);
        try {
            InputStream inputStream = getAssets().open(photoAssetPath);
            // Copies in 1 KB chunks until read returns 0 or -1.
            byte[] buffer = new byte[1024];
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            while (true) {
                i = inputStream.read(buffer, 0, 1024);
                if (i <= 0) {
                    break;
                }
                fileOutputStream.write(buffer, 0, i);
            }
            fileOutputStream.close();
            inputStream.close();
            // The authority is the package name plus ".provider" and must match a provider
            // declared for this app. The read-grant flag lets the receiving app open the content
            // URI.
            Uri uri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("android.intent.extra.STREAM", uri);
            return intent;
        } catch (Exception e) {
            return null;
        }
    }

    private Intent buildShareChooser(int i) {
        if (!shareEnabled) {
            return null;
        }
        Intent shareIntent = buildShareIntent(i);
        // A null share intent passes through as null, so callers only need one null check.
        return shareIntent != null ? Intent.createChooser(shareIntent, getString(R.string.share_using)) : null;
    }

    private void setWallpaper(int i) {
        String photoAssetPath;
        if (wallpaperEnabled) {
            // Writes directly to WallpaperManager only below API 9 and only when WallpaperHelper
            // doesn't prefer a chooser; every other case uses the export-and-chooser route.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
                photoAssetPath = getPhotoAssetPath(i);
                if (photoAssetPath != "") {
                    try {
                        // Raised before setStream so that a wallpaper-changed broadcast caused by
                        // this write finds the flag already set.
                        wallpaperChangePending = true;
                        InputStream inputStream = getResources().getAssets().open(photoAssetPath);
                        WallpaperManager.getInstance(this).setStream(inputStream);
                        getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        wallpaperChangePending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
                return;
            }
            setAsWallpaperIntent(i);
        }
    }

    /**
     * Exports the photo to public storage, resolves its media-store content URI and offers it
     * through an ATTACH_DATA chooser, so the user picks the app that applies it.
     */
    private void setAsWallpaperIntent(int i) {
        if (wallpaperEnabled) {
            String photoAssetPath = getPhotoAssetPath(i);
            if (photoAssetPath == "") {
                return;
            }
            Uri exportedUri = exportPhotoToGallery(i, wallpaperEnabled);
            Uri mediaUri = findOrInsertMediaUri(this, new File(exportedUri.getPath()));
            if (mediaUri == null) {
                return;
            }
            Intent intent = new Intent("android.intent.action.ATTACH_DATA");
            intent.setDataAndType(mediaUri, "image/*");
            intent.putExtra("mimeType", "image/*");
            // Grants the chosen app read and write access to the content URI; NEW_TASK starts the
            // chooser in its own task.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivityTitleForAnalytics();

            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // If nothing can handle the chooser, WallpaperHelper's fallback runs when
                // available; otherwise the same direct WallpaperManager write as in setWallpaper
                // is used.
                if (WallpaperHelper.hasFallback()) {
                    WallpaperHelper.showFallback(this);
                } else {
                    try {
                        if (photoAssetPath != "") {
                            try {
                                wallpaperChangePending = true;
                                InputStream inputStream = getResources().getAssets().open(photoAssetPath);
                                WallpaperManager.getInstance(this).setStream(inputStream);
                                getActivityTitleForAnalytics();
                            } catch (IOException e2) {
                                wallpaperChangePending = false;
                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (NullPointerException e2) {
                        return;
                    }
                }
            }
        }
    }

    private Uri exportPhotoToGallery(int i, boolean asWallpaper) {
        String folderName = "Buni Projects";
        String photoAssetPath = getPhotoAssetPath(i);
        File file = null;
        if (photoAssetPath != "") {
            Uri assetUri = Uri.parse(photoAssetPath);
            if (assetUri != null) {
                String lastPathSegment = assetUri.getLastPathSegment();
                // The extension is taken from the last dot of the final path segment, so
                // "sunset.png" gives ".png".
                String extension = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
                if (asWallpaper) {
                    if (lastPathSegment != null && !"".equals(lastPathSegment)) {
                        extension = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
                        lastPathSegment = "wallpaper";
                    } else {
                        lastPathSegment = "wallpaper";
                        extension = ".jpg";
                    }
                } else if (lastPathSegment == null || "".equals(lastPathSegment)) {
                    extension = ".jpg";
                    lastPathSegment = "image";
                }
                File directory;
                // From API 8 the platform's public Pictures directory is used; earlier builds
                // build the same path by hand from the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            File.separator + folderName);
                } else {
                    directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + folderName);
                }
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                String absolutePath = directory.getAbsolutePath();
                if (absolutePath != null) {
                    absolutePath = uniqueFileUrl(absolutePath, lastPathSegment, extension);
                }
                Uri fileUri;
                if (absolutePath != null) {
                    fileUri = Uri.parse(absolutePath);
                    if (fileUri != null) {
                        file = new File(fileUri.getPath());
                    }
                } else {
                    fileUri = null;
                }
                if (file != null) {
                    try {
                        // AssetManager.openFd needs the asset stored uncompressed in the package.
                        // An IOException is only printed, and the URI is still returned.
                        copyAssetToFile(getResources().getAssets().openFd(photoAssetPath), file);
                        // The scan broadcast asks the media scanner to index the new file so
                        // gallery apps and the media store can see it.
                        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fileUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return fileUri;
            }
        }
        return null;
    }

    /**
     * Streams the asset in 8 KB buffered chunks until read returns -1, then closes both streams.
     * On any failure it closes whatever was opened and rethrows; an exception while closing is
     * thrown in place of the original one.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFileDescriptor, File file) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] buffer = new byte[8192];
            inputStream = new BufferedInputStream(assetFileDescriptor.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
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
            inputStream.close();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Adds a counter before the extension until no file with that name exists. For example, if
     * wallpaper.jpg and wallpaper1.jpg exist, it returns the URL for wallpaper2.jpg.
     */
    private static String uniqueFileUrl(String directory, String baseName, String extension) {
        String fileName = baseName + extension;
        File file = new File(directory, fileName);
        int i = 0;
        while (file.exists()) {
            i++;
            fileName = baseName + i + extension;
            file = new File(directory, fileName);
        }
        return "file://" + directory + File.separator + fileName;
    }

    /**
     * Request code for the storage permission prompt; onRequestPermissionsResult matches the same
     * value 2.
     */
    private int storagePermissionRequest;

    /**
     * Runs setWallpaper at once if write access is already granted. Otherwise it shows a rationale
     * dialog whose OK button requests the permission, or requests it directly, and the wallpaper
     * step resumes only from onRequestPermissionsResult.
     */
    private void ensureStoragePermission() {
        storagePermissionRequest = 2;
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                showPermissionRationale(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            ActivityCompat.requestPermissions(Photogallery_1625506275_388e14f4df_Content.this,
                                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, storagePermissionRequest);
                        }
                    }
                });
                return;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
                return;
            }
        }
        setWallpaper(viewPager.getCurrentItem());
    }

    /**
     * Looks up the image row whose _data column equals the file's absolute path and builds its
     * content URI from the _id. With no row, it inserts a new one for an existing file and returns
     * null for a missing file.
     */
    private static Uri findOrInsertMediaUri(Context context, File file) {
        String absolutePath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ",
                new String[]{absolutePath}, null);
        int id;
        if (cursor == null || !cursor.moveToFirst()) {
            if (file.exists()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("_data", absolutePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            }
            return null;
        } else {
            id = cursor.getInt(cursor.getColumnIndex("_id"));
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        }
    }

    /**
     * Both buttons share one listener, which tells them apart by the which argument; Cancel
     * therefore does nothing in ensureStoragePermission.
     */
    private void showPermissionRationale(String message, DialogInterface.OnClickListener onClickListener) {
        new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, onClickListener).setNegativeButton(android.R.string.cancel, onClickListener).create().show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        // Removes entries for disabled features from the inflated menu, then adds share as an
        // always-visible action with an icon.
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
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int currentItem;
        switch (menuItem.getItemId()) {
            case R.id.captions:
                // XOR with true flips the flag.
                captionsVisible ^= true;
                currentItem = viewPager.getCurrentItem();
                applyCaptionState(currentItem, captionsVisible, true);
                // Only the current page animates; other live pages found through the weak
                // references update instantly, and pages not yet built pick up the new state from
                // getItem.
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    WeakReference<Fragment> weakReference = pagerAdapter.fragmentRefs.get(i);
                    PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment) (weakReference != null ? weakReference.get() : null);
                    if (i != currentItem && photoViewerFragment != null) {
                        photoViewerFragment.setCaptionsVisible(captionsVisible, false);
                    }
                }
                return true;
            case R.id.set_as_wallpaper:
                // Wallpaper always goes through the permission check first, because the chooser
                // route writes to public storage.
                ensureStoragePermission();
                return true;
            case R.id.share:
                Intent shareChooser = buildShareChooser(viewPager.getCurrentItem());
                if (shareChooser != null) {
                    startActivity(shareChooser);
                }
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1625506275_388e14f4df_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected int getDetailOverridesResId() {
        int detailOverridesResId = super.getDetailOverridesResId();
        // Swaps the two unpinned detail styles for their pinned counterparts and leaves every
        // other style unchanged.
        if (detailOverridesResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            detailOverridesResId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (detailOverridesResId == R.style.DetailOverrides_UnpinnedNoImage) {
            detailOverridesResId = R.style.DetailOverrides_PinnedNoImage;
        }
        return detailOverridesResId;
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
        return parentChecker.isParentReachable(this, "material");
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
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setToolbarTitle(R.string.Photogallery_1625506275_388e14f4df_activity_title);
        // A saved bundle takes priority over the captionsEnabled default, so a recreated activity
        // keeps the state the user last picked.
        this.captionsVisible = bundle != null ? bundle.getBoolean("CaptionState", true) : this.captionsEnabled;
        this.pageLoader = ImageCache.getInstance(this);
        registerReceiver(this.wallpaperReceiver, new IntentFilter("android.intent.action.WALLPAPER_CHANGED"));
        this.pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        this.viewPager = (PhotoViewPager) findViewById(R.id.pager);
        // Converts 16 dp to pixels for the page gap; at a density of 2.0 this gives 32 px.
        this.viewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics()));
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setOnPageChangeListener(this);
        if (this.readIntentIndex) {
            bundle = getIntent().getExtras();
            int i = -1;
            if (bundle != null) {
                i = bundle.getInt("index_position", -1);
            }
            if (i != -1) {
                // Passing false for smooth scrolling jumps straight to the requested photo.
                this.viewPager.setCurrentItem(i, false);
            }
        }
        // Ad-loading steps, repeated in onDelayedAdLoad.
        findViewById(R.id.contentAdLayout);
        int adMode = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(this.wallpaperReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        // The caption state is read before super restores the saved view state.
        if (bundle != null) {
            this.captionsVisible = bundle.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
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
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        super.onCreateContextMenu(contextMenu, view, contextMenuInfo);
        contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperEnabled) {
            // Group ids 1 and 3 identify the actions, because onContextItemSelected switches on
            // the group and all item ids are 0.
            contextMenu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled) {
            contextMenu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_main);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (bundle != null) {
            // Stored under "CaptionState", the key read by onCreate and onRestoreInstanceState.
            bundle.putBoolean("CaptionState", this.captionsVisible);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        // Actions apply to the pager's current page; -1 falls through to the base handling.
        int currentItem = viewPager.getCurrentItem();
        if (currentItem != -1) {
            switch (menuItem.getGroupId()) {
                case 1:
                    if (wallpaperEnabled) {
                        ensureStoragePermission();
                    }
                    return true;
                // Group 2 is consumed without any action.
                case 2:
                    return true;
                case 3:
                    if (shareEnabled) {
                        Intent shareChooser = buildShareChooser(currentItem);
                        if (shareChooser != null) {
                            startActivity(shareChooser);
                        }
                    }
                    return true;
                default:
                    return super.onContextItemSelected(menuItem);
            }
        }
        return super.onContextItemSelected(menuItem);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 2, from ensureStoragePermission, is handled here. The wallpaper is set only
        // when the first result is granted; a denial does nothing.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setWallpaper(viewPager.getCurrentItem());
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDelayedAdLoad() {
        // Repeats the ad-loading steps from the end of onCreate when the base activity triggers a
        // delayed load.
        super.onDelayedAdLoad();
        findViewById(R.id.contentAdLayout);
        int adMode = AdConfig.Settings.adType;
        AdManager.loadAds();
    }
}
