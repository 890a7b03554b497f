/*
 * A full-screen viewer that pages through images bundled as app assets, listed in a string-array
 * resource, and lets the user toggle captions, share the current photo or set it as wallpaper. The
 * pager adapter builds one PhotoViewerFragment per array entry and keeps weak references to the
 * live ones, so the activity can push caption visibility to them while scrolling and when the
 * captions option is toggled. Sharing copies the asset into private app storage and hands it out
 * through a file provider URI. Setting wallpaper first checks the external-storage write
 * permission, then either copies the asset into the public Pictures folder and offers a "set as"
 * chooser, or streams the asset straight to WallpaperManager. A wallpaper-changed receiver,
 * registered in onCreate and unregistered in onDestroy, confirms only changes that a direct stream
 * attempt started, and caption visibility survives recreation under the "CaptionState" bundle key.
 */
package com.ixlerel.dev712309.app1382235;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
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

public class Photogallery_1625506167_8e2799e2cc_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult, so the
     * wallpaper flow resumes once the user grants access.
     */
    private static final int PERMISSION_REQUEST_SET_WALLPAPER = 2;

    /**
     * Static, so all instances share it; it is used only by isParentReachable.
     */
    private static AndromoActivity.ActivityHelper parentChecker = new AndromoActivity.ActivityHelper();

    PhotoPagerAdapter adapter;
    PhotoViewPager viewPager;
    int lastIndex = -1;

    /**
     * Read by the rationale dialog's listener when it requests the permission;
     * checkPermissionAndSetWallpaper sets it before it shows the dialog.
     */
    private int permissionRequestCode;

    /**
     * When true, onCreate opens the page given by the "index_position" intent extra.
     */
    private boolean indexFromIntent = true;
    /**
     * Evaluated once per instance. When false, the wallpaper menu entries are never offered and
     * both wallpaper methods return at once.
     */
    private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;

    private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangeReceiver();
    /**
     * Set just before a direct WallpaperManager.setStream call and cleared on IOException or by
     * the receiver, so the success toast appears only for changes this activity started.
     */
    private boolean wallpaperSetPending = false;

    /**
     * Only an initial value; onCreate replaces it from the saved bundle or from captionsEnabled
     * before any fragment is created.
     */
    private boolean captionsVisible = captionsEnabled;
    /**
     * One cache shared by every page fragment; it is obtained in onCreate before the adapter
     * exists, so getItem always passes a real instance.
     */
    private ImageCache imageCache = null;

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Keep the captions of the current and the next page in sync while scrolling
        setFragmentCaptionsVisible(position, captionsVisible, false);
        // While dragging, position is the left-hand visible page, so position + 1 is the page
        // coming into view; setFragmentCaptionsVisible ignores it past the last page.
        setFragmentCaptionsVisible(position + 1, captionsVisible, false);
    }

    @Override
    public final void onPageSelected(int position) {
        viewPager.currentView = null;
        // Applied without animation so that a page created before the last toggle still shows the
        // current setting.
        setFragmentCaptionsVisible(position, captionsVisible, false);
    }

    private Uri saveAssetToPictures(int index, boolean asWallpaper) {
        String assetPath = getAssetPath(index);
        if (assetPath == "") {
            return null;
        }

        Uri assetPathUri = Uri.parse(assetPath);
        if (assetPathUri == null) {
            return null;
        }

        // The bare file name, for example "sunset.jpg" from ".../gallery_83/sunset.jpg"; the next
        // line takes the extension including its dot, ".jpg".
        String assetFileName = assetPathUri.getLastPathSegment();
        String assetExtension = assetFileName.substring(assetFileName.lastIndexOf("."));

        String fileName;
        String fileExt;
        // Wallpaper copies are always named "wallpaper" plus the asset's extension, so repeated
        // saves become wallpaper.jpg, wallpaper1.jpg and so on.
        if (asWallpaper) {
            if (assetFileName == null || "".equals(assetFileName)) {
                fileName = "wallpaper";
                fileExt = ".jpg";
            } else {
                fileName = "wallpaper";
                fileExt = assetFileName.substring(assetFileName.lastIndexOf("."));
            }
        } else {
            if (assetFileName == null || "".equals(assetFileName)) {
                fileName = "image";
                fileExt = ".jpg";
            } else {
                fileName = assetFileName;
                fileExt = assetExtension;
            }
        }

        File directory;
        // getExternalStoragePublicDirectory exists from FROYO on; older releases build the same
        // Pictures path by hand under the external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Demo Gallery");
        } else {
            directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Demo Gallery");
        }

        if (!directory.exists()) {
            // mkdirs also creates any missing parent folders.
            directory.mkdirs();
        }

        Uri dstUri;
        String fileUri = null;
        String dirPath = directory.getAbsolutePath();
        if (dirPath != null) {
            // The directory must exist before this call, because the uniqueness check tests files
            // inside it.
            fileUri = buildUniqueFileUri(dirPath, fileName, fileExt);
        }

        File dst = null;
        if (fileUri != null) {
            dstUri = Uri.parse(fileUri);
            if (dstUri != null) {
                dst = new File(dstUri.getPath());
            } else {
                dstUri = null;
            }
        } else {
            dstUri = null;
        }

        if (dst != null) {
            try {
                AssetManager assets = getResources().getAssets();
                // AssetManager.openFd works only for assets stored uncompressed in the package;
                // otherwise it throws an IOException, which is caught below, and no scan request
                // is sent.
                AssetFileDescriptor afd = assets.openFd(assetPath);
                copyAssetToFile(afd, dst);
                // The scan lets the media store record the new file so that findOrInsertMediaUri
                // can find it by its path.
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, dstUri);
                sendBroadcast(scanIntent);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return dstUri;
    }

    /**
     * Streams the asset into file in 8 KB chunks, replacing any earlier content. Both streams are
     * closed in finally, and an IOException from copying or closing is logged and then rethrown to
     * the caller.
     */
    private static void copyAssetToFile(AssetFileDescriptor afd, File file) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            byte[] buffer = new byte[8192];
            inputStream = new BufferedInputStream(afd.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(file));

            int cnt;
            while ((cnt = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, cnt);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
                if (outputStream != null)
                    outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    private static String buildUniqueFileUri(String directory, String fileName, String ext) {
        String name = fileName + ext;
        int counter = 0;
        File f = new File(directory, name);
        while (f.exists()) {
            name = fileName + (++counter) + ext;
            f = new File(directory, name);
        }
        return "file://" + directory + File.separator + name;
    }

    /**
     * Looks up the media-store row whose DATA column equals the file's absolute path and returns
     * its content URI. If there is no row and the file exists, it inserts one holding only that
     * path; if the file does not exist, it returns null.
     */
    private static Uri findOrInsertMediaUri(Context context, File file) {
        String filePath = file.getAbsolutePath();
        String[] projection = {MediaStore.Images.Media._ID};
        String selection = MediaStore.Images.Media.DATA + "=? ";
        String[] selectionArgs = new String[]{filePath};
        final ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);

        // When several rows share the path, only the first is used.
        if (cursor != null && cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
            int imageID = cursor.getInt(columnIndex);

            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageID));
        } else if (file.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            return null;
        }
    }

    /**
     * With WRITE_EXTERNAL_STORAGE already granted, this sets the current page as wallpaper at
     * once. Otherwise it requests the permission, first showing a rationale dialog when the
     * platform says one is due, and onRequestPermissionsResult carries on after a grant.
     */
    private void checkPermissionAndSetWallpaper() {
        permissionRequestCode = PERMISSION_REQUEST_SET_WALLPAPER;
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int whichButton) {
                        // The same listener serves both buttons; only OK triggers the request, and
                        // Cancel just closes the dialog.
                        if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                            ActivityCompat.requestPermissions(Photogallery_1625506167_8e2799e2cc_Content.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                        }
                    }
                };
                showPermissionRationale(getString(R.string.file_save_permission_request), listener);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_SET_WALLPAPER);
            }
        } else {
            int currentItem = viewPager.getCurrentItem();
            setWallpaperFromAsset(currentItem);
        }
    }

    private void setFragmentCaptionsVisible(int position, boolean visible, boolean animate) {
        // Positions outside 0..count-1 are skipped, so position + 1 past the last page is
        // harmless.
        if (position >= 0 && position < adapter.getCount()) {
            // instantiateItem returns the fragment the adapter already holds for that position, or
            // creates one through getItem, which also records it in fragmentRefs.
            PhotoViewerFragment fragment = (PhotoViewerFragment) adapter.instantiateItem(viewPager, position);
            if (fragment != null) {
                fragment.setCaptionsVisible(visible, animate);
            }
        }
    }

    /**
     * One listener is attached to both buttons, so it must check which button was pressed.
     */
    private void showPermissionRationale(String rational, DialogInterface.OnClickListener listener) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setMessage(rational)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener);
        builder.create().show();
    }

    /**
     * Builds an ACTION_SEND intent for the asset at index. The asset is copied into getFilesDir()
     * under the current time in milliseconds plus its extension, and the copy is exposed through a
     * content URI. It returns null when sharing is off, the index has no asset, or any exception
     * occurs while copying or building the URI.
     */
    private Intent createShareIntent(int index) {
        if (!shareEnabled)
            return null;

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");

        String assetPath = getAssetPath(index);

        if (assetPath == "") {
            return null;
        }

        String ext = assetPath.substring(assetPath.lastIndexOf("."));
        String fileName = System.currentTimeMillis() + ext;
        File file = new File(getFilesDir(), fileName);

        try {
            AssetManager assets = getAssets();
            InputStream inputStream = assets.open(assetPath);

            byte[] buffer = new byte[1024];
            FileOutputStream outputStream = new FileOutputStream(file);
            int count;
            // The loop ends when read returns 0 or -1.
            while ((count = inputStream.read(buffer, 0, 1024)) > 0) {
                outputStream.write(buffer, 0, count);
            }
            outputStream.close();
            inputStream.close();

            // For this package the authority is "com.ixlerel.dev712309.app1382235.provider".
            String authority = getPackageName() + ".provider";
            Uri uri = FileProviderWrapper.getUriForFile(getApplicationContext(), authority, file);

            // The read grant lets the app the user picks open the content URI without any storage
            // permission of its own.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            return shareIntent;
        } catch (Exception e) {
            return null;
        }
    }

    private Intent createShareChooser(int index) {
        if (!shareEnabled) {
            return null;
        }
        Intent shareIntent = createShareIntent(index);
        // A null share intent passes through as null, so callers check before startActivity.
        return (shareIntent != null) ? Intent.createChooser(shareIntent, getString(R.string.share_using)) : null;
    }

    /**
     * Maps a page index to its asset path. Entry "sunset.jpg" at index 0 gives
     * "Photogallery_1625506167_8e2799e2cc/gallery_83/sunset.jpg". An index out of range or an
     * empty entry gives "", which every caller treats as "no image".
     */
    private String getAssetPath(int index) {
        Resources res = getResources();
        String[] imageFiles = res.getStringArray(R.array.Photogallery_1625506167_8e2799e2cc_photo_files);

        if (index >= 0 && index < imageFiles.length && !"".equals(imageFiles[index])) {
            return "Photogallery_1625506167_8e2799e2cc/gallery_83/" + imageFiles[index];
        }

        return "";
    }

    private void setWallpaperFromAsset(int index) {
        if (!wallpaperEnabled)
            return;
        // On GINGERBREAD and later, or when WallpaperHelper.prefersChooser() is true, the chooser
        // path is used and the direct stream below is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
            setWallpaperViaIntent(index);
            return;
        }
        String assetPath = getAssetPath(index);
        if (assetPath == "") {
            return;
        }
        try {
            // The flag must be set before setStream, so that the wallpaper-changed broadcast that
            // follows is recognized by the receiver.
            wallpaperSetPending = true;
            AssetManager assets = getResources().getAssets();
            InputStream inputStream = assets.open(assetPath);
            WallpaperManager.getInstance(this).setStream(inputStream);

            getActivityTitleForAnalytics();
        } catch (IOException e) {
            wallpaperSetPending = false;
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Saves a "wallpaper" copy to Pictures, resolves its media-store URI and offers an
     * ACTION_ATTACH_DATA chooser. If no activity can take the chooser, it shows WallpaperHelper's
     * fallback when one exists, and otherwise streams the asset straight to WallpaperManager.
     * Nothing happens when no media URI is found.
     */
    private void setWallpaperViaIntent(int index) {
        if (!wallpaperEnabled)
            return;

        String assetPath = getAssetPath(index);
        if (assetPath == "") {
            return;
        }

        // wallpaperEnabled is always true here because of the early return, so the copy is saved
        // under the "wallpaper" name.
        Uri uri = saveAssetToPictures(index, wallpaperEnabled);
        final Uri dataUri = findOrInsertMediaUri(this, new File(uri.getPath()));
        if (dataUri != null) {
            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
            intent.setDataAndType(dataUri, "image/*");
            intent.putExtra("mimeType", "image/*");

            // The grants let the chosen handler read and write the media entry through the content
            // URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            String chooserTitle = getString(R.string.set_as_chooser_title);
            Intent chooser = Intent.createChooser(intent, chooserTitle);
            // NEW_TASK lets the chosen handler run in its own task.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            getActivityTitleForAnalytics();

            try {
                startActivity(chooser);
                return;
            } catch (ActivityNotFoundException anfe) {
                // Fall through so we can try the stream approach
            }

            // Reached only when the chooser could not be started.
            if (WallpaperHelper.hasFallback()) {
                WallpaperHelper.showFallback(this);
                return;
            }

            try {
                if (assetPath != "") {
                    try {
                        // As in setWallpaperFromAsset, the flag is raised before the stream is
                        // handed over.
                        wallpaperSetPending = true;
                        AssetManager assets = getResources().getAssets();
                        InputStream inputStream = assets.open(assetPath);
                        WallpaperManager.getInstance(this).setStream(inputStream);

                        getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        wallpaperSetPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } catch (NullPointerException e) {

            }
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1625506167_8e2799e2cc_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    /**
     * Turns the unpinned detail styles into their pinned counterparts, for example UnpinnedNoImage
     * becomes PinnedNoImage; any other style is returned unchanged.
     */
    @Override
    protected int getDetailOverridesResId() {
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
        // The parent activity classes come from a resource array rather than code.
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
    public boolean onContextItemSelected(MenuItem item) {
        // The current page is the photo that the menu action applies to.
        int selectedItem = viewPager.getCurrentItem();
        if (selectedItem == -1) {
            return super.onContextItemSelected(item);
        }

        // Group IDs match those given in onCreateContextMenu: 1 is wallpaper and 3 is share. Group
        // 2 is consumed with no action, and any other group goes to the superclass.
        switch (item.getGroupId()) {
            case 1:
                if (wallpaperEnabled) {
                    checkPermissionAndSetWallpaper();
                }
                break;
            case 2:
                break;
            case 3:
                if (shareEnabled) {
                    Intent intent = createShareChooser(selectedItem);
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Caption state is restored here before the adapter is created, so the first fragments
        // built by getItem already get the right value.
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Photogallery_1625506167_8e2799e2cc_activity_title);

        if (savedInstanceState != null) {
            // Defaults to visible when the bundle lacks the key.
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        } else {
            captionsVisible = captionsEnabled;
        }

        imageCache = ImageCache.getInstance(this);

        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Paired with unregisterReceiver in onDestroy; the receiver stays registered for the whole
        // life of the activity.
        registerReceiver(wallpaperChangeReceiver, filter);

        // Set up the pager
        adapter = new PhotoPagerAdapter(getSupportFragmentManager());
        viewPager = (PhotoViewPager) findViewById(R.id.pager);

        // Converts 16 dp of gap between pages into pixels, for example 32 px at a density of 2.0.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);

        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);

        // Check if we want to follow the index
        if (indexFromIntent) {
            Bundle extras = getIntent().getExtras();
            // -1 means no extra was given, and the pager then stays on page 0.
            int index = -1;
            if (extras != null) {
                index = extras.getInt("index_position", -1);
            }
            if (index != -1) {
                viewPager.setCurrentItem(index, false);
            }
        }

        // Ads are loaded here and again from onDelayedAdLoad.
        findViewById(R.id.contentAdLayout);
        int adType = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        // Menu items
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        // These group IDs are the ones onContextItemSelected switches on; each entry is added only
        // while its feature is enabled.
        if (wallpaperEnabled) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);

        // Items for disabled features are removed from the inflated menu. Share is added in code
        // as an always-visible action with an icon.
        if (menu != null && captionsEnabled == false) {
            menu.removeItem(R.id.captions);
        }
        if (menu != null && wallpaperEnabled == false) {
            menu.removeItem(R.id.set_as_wallpaper);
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
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        findViewById(R.id.contentAdLayout);
        int adType = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterReceiver(wallpaperChangeReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.set_as_wallpaper:
                // Goes through the permission check first, as the context-menu path does.
                checkPermissionAndSetWallpaper();
                return true;
            case R.id.share:
                Intent shareChooser = createShareChooser(viewPager.getCurrentItem());
                if (shareChooser != null) {
                    startActivity(shareChooser);
                }
                return true;
            case R.id.captions:
                // Only the current page animates. Other fragments still reachable through
                // fragmentRefs switch instantly, and pages not created yet read captionsVisible in
                // getItem.
                captionsVisible = !captionsVisible;
                int cur = viewPager.getCurrentItem();
                setFragmentCaptionsVisible(cur, captionsVisible, true);
                int count = adapter.getCount();
                for (int i = 0; i < count; i++) {
                    WeakReference<Fragment> fragmentRef = adapter.fragmentRefs.get(i);
                    PhotoViewerFragment fragment = fragmentRef != null ? (PhotoViewerFragment) fragmentRef.get() : null;
                    if (i == cur) {
                        continue;
                    }
                    if (fragment != null) {
                        fragment.setCaptionsVisible(captionsVisible, false);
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
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_SET_WALLPAPER: {
                // Only the first result is checked because a single permission was requested; a
                // denial does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    int currentItem = viewPager.getCurrentItem();
                    setWallpaperFromAsset(currentItem);
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Defaults to visible when the bundle lacks the key.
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
            // Read back under the same key in onCreate and onRestoreInstanceState.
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

    /**
     * Shows the success toast only while a direct wallpaper set is pending, then clears the flag,
     * so wallpaper changes made elsewhere show nothing.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperSetPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperSetPending = false;
            }
        }
    }

    /**
     * Creates one fragment per entry of the photo files array and tracks the live fragments by
     * position for the activity's caption updates.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Keyed by page position and held weakly, so the map never keeps a destroyed fragment
         * alive. instantiateItem replaces an entry, and destroyItem clears the reference but keeps
         * the key, so lookups can return a reference whose get() is null.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs =
                new HashMap<Integer, WeakReference<Fragment>>();

        public PhotoPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);

            WeakReference<Fragment> weakRef = fragmentRefs.get(position);
            if (weakRef != null) {
                weakRef.clear();
            }
        }

        @Override
        public final int getCount() {
            Resources resources = getResources();
            // The page count is read from resources on each call and equals the number of photo
            // files.
            return resources.getStringArray(R.array.Photogallery_1625506167_8e2799e2cc_photo_files).length;
        }

        @Override
        public final Fragment getItem(int position) {
            Fragment result = null;
            Resources resources = getResources();
            if (resources != null) {
                // The title and caption arrays are indexed by the same position, so each needs at
                // least as many entries as the files array.
                String[] fileNames = resources.getStringArray(R.array.Photogallery_1625506167_8e2799e2cc_photo_files);
                String[] photoTitles = resources.getStringArray(R.array.Photogallery_1625506167_8e2799e2cc_photo_titles);
                String[] photoCaptions = resources.getStringArray(R.array.Photogallery_1625506167_8e2799e2cc_photo_captions);
                if (fileNames != null && photoTitles != null && photoCaptions != null) {
                    String assetPath = "Photogallery_1625506167_8e2799e2cc/gallery_83/" + fileNames[position];
                    result = PhotoViewerFragment.newInstance(assetPath, photoTitles[position], photoCaptions[position],
                            captionsVisible, imageCache);
                }
            }
            return result;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // The superclass either returns a fragment it already holds for this position or calls
            // getItem to build one.
            final Object item = super.instantiateItem(container, position);
            if (item != null) {
                PhotoViewerFragment photoFragment = (PhotoViewerFragment) item;

                // Any older reference for this position is cleared before the new one is stored.
                WeakReference<Fragment> weakRef = fragmentRefs.get(position);
                if (weakRef != null) {
                    weakRef.clear();
                }
                fragmentRefs.put(position, new WeakReference<Fragment>(photoFragment));
            }
            return item;
        }
    }
}
