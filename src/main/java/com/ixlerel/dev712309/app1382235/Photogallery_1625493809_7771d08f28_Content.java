/*
 * Shows a swipeable pager of photos bundled as app assets, with one PhotoViewerFragment for each
 * entry of a string-array resource, and lets the user toggle captions, share the current photo or
 * set it as wallpaper. Caption visibility lives in captionState, which is kept across recreation
 * and pushed to on-screen fragments by the page-listener callbacks and the captions menu item. The
 * adapter keeps weak references to live fragments so the toggle can also reach pages that are not
 * on screen. Sharing copies the asset into private storage and hands out a content Uri. The
 * wallpaper flow checks storage permission, then either streams the asset to WallpaperManager or
 * copies it to public Pictures, registers it with MediaStore and opens a "Set as" chooser. A
 * receiver registered in onCreate and unregistered in onDestroy shows a success toast only while
 * wallpaperPending is set.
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

public class Photogallery_1625493809_7771d08f28_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {

    /**
     * Static, so every instance of this screen shares one helper; in the code shown it is used
     * only by isParentReachable.
     */
    private static AndromoActivity.ActivityHelper helper = new AndromoActivity.ActivityHelper();
    GalleryPagerAdapter pagerAdapter;
    PhotoViewPager pager;
    int currentPosition = -1;

    /**
     * When true, onCreate opens the pager at the page given by the launching intent's
     * index_position extra.
     */
    private boolean restoreSavedIndex = true;
    /**
     * Read once at construction; it gates the wallpaper menu items, the context-menu entry and
     * both wallpaper paths.
     */
    private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    private boolean shareEnabled = true;
    /**
     * When false, onCreateOptionsMenu removes the captions item. It is also the starting caption
     * state when there is no saved state.
     */
    private boolean captionsEnabled = true;

    /**
     * Final, so the same instance that onCreate registers is the one that onDestroy unregisters.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    /**
     * Set just before a direct setStream call and cleared on IOException or by the receiver. A
     * wallpaper changed by anything else therefore produces no toast.
     */
    private boolean wallpaperPending = false;

    /**
     * Overwritten in onCreate from the saved bundle and flipped by the captions menu item; getItem
     * reads it so new pages start in the current state.
     */
    private boolean captionState = captionsEnabled;

    /**
     * Null until onCreate fetches it; it must be set before the adapter creates fragments, because
     * getItem hands it to every new PhotoViewerFragment.
     */
    private ImageCache photoLoader = null;

    /**
     * After the base class's delayed-ad hook runs, this requests ads again through AdManager, the
     * same call onCreate makes.
     */
    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        final View contentAd = findViewById(com.ixlerel.dev712309.app1382235.R.id.contentAdLayout);
        final int adType = AdConfig.Settings.adType;

        AdManager.loadAds();
    }

    /**
     * Uses the same string resource that onCreate sets as the toolbar title.
     */
    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(com.ixlerel.dev712309.app1382235.R.string.Photogallery_1625493809_7771d08f28_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    private Uri saveToGallery(int position, boolean isWallpaper) {
        String photoPath = getPhotoPath(position);
        Uri imageUri = null;

        if (photoPath != "") {
            Uri assetUri = Uri.parse(photoPath);
            if (assetUri != null) {
                String extension;
                String filename;
                String assetFileName = assetUri.getLastPathSegment();
                // The extension runs from the last dot of the asset's last path segment: for
                // "…/pic.jpg" it is ".jpg".
                extension = assetFileName.substring(assetFileName.lastIndexOf("."));
                // Wallpaper copies always use the base name "wallpaper" plus the asset's
                // extension. uniqueFileUri then numbers repeats, giving wallpaper.jpg,
                // wallpaper1.jpg and so on.
                if (isWallpaper) {
                    if (assetFileName != null && !"".equals(assetFileName)) {
                        extension = assetFileName.substring(assetFileName.lastIndexOf("."));
                        filename = "wallpaper";
                    } else {
                        extension = ".jpg";
                        filename = "wallpaper";
                    }
                } else {
                    if (assetFileName != null && !"".equals(assetFileName)) {
                        filename = assetFileName;
                    } else {
                        extension = ".jpg";
                        filename = "image";
                    }
                }

                File pubImagesDir;
                // getExternalStoragePublicDirectory exists from API 8; older builds assemble the
                // same Pictures subfolder path by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    pubImagesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Sample Studio");
                } else {
                    pubImagesDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Sample Studio");
                }
                // mkdirs also creates any missing parents, so the folder exists before
                // uniqueFileUri probes names inside it.
                if (!pubImagesDir.exists()) {
                    pubImagesDir.mkdirs();
                }
                String folderName = pubImagesDir.getAbsolutePath();
                String targetFileUri;
                if (folderName != null)
                    targetFileUri = uniqueFileUri(folderName, filename, extension);
                else
                    targetFileUri = null;

                File targetFile = null;
                if (targetFileUri != null) {
                    Uri tgtFileUri = Uri.parse(targetFileUri);
                    imageUri = tgtFileUri;
                    if (tgtFileUri != null) {
                        targetFile = new File(tgtFileUri.getPath());
                    }
                }
                if (targetFile != null) {
                    try {
                        // AssetManager.openFd works only for assets stored uncompressed in the
                        // package; otherwise it throws an IOException subclass, which the catch
                        // below prints.
                        copyAssetToFile(getResources().getAssets().openFd(photoPath), targetFile);
                        // The scan broadcast lets MediaStore index the new file. findMediaStoreUri
                        // also inserts a row itself if the scan has not yet done so.
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri);
                        sendBroadcast(mediaScanIntent);
                    }
                    catch (IOException ioException) {
                        ioException.printStackTrace();
                    }
                }
            }
        }

        return imageUri;
    }

    /**
     * Looks up the MediaStore image whose DATA column equals the file's absolute path and appends
     * its _ID to EXTERNAL_CONTENT_URI, so id 42 gives that base Uri plus "/42". With no match it
     * inserts a row holding only DATA, provided the file exists. If neither a match nor an
     * existing file is found, it returns null.
     */
    private static Uri findMediaStoreUri(Context context, File image) {
        Uri imageUri = null;
        String imageFilePath = image.getAbsolutePath();

        /* retrieve image id */
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA+"=? ", new String[]{imageFilePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            imageUri = Uri.withAppendedPath(baseUri, String.valueOf(id));
        } else {
            if (image.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, imageFilePath);
                imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        return imageUri;
    }

    private static String uniqueFileUri(String folderName, String name, String ext) {
        String uniqueName = name + ext;
        File targetFile = new File(folderName, uniqueName);
        int c = 0;
        while (targetFile.exists()) {
            c++;
            uniqueName = name + c + ext;
            targetFile = new File(folderName, uniqueName);
        }
        String newUri = "file://" + folderName + File.separator + uniqueName;
        return newUri;
    }

    /**
     * Holds request code 2, the value onRequestPermissionsResult matches to resume setting the
     * wallpaper; the direct request below uses the same literal.
     */
    private int permissionRequestCode;

    /**
     * If storage write permission is already granted, it sets the wallpaper from the current page
     * at once. Otherwise it requests the permission, first showing a rationale dialog when the
     * system says one is due. A grant resumes in onRequestPermissionsResult.
     */
    private void setWallpaperWithPermission() {
        permissionRequestCode = 2;
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                final DialogInterface.OnClickListener onRetryRequestPermissionsClickListener = (dialog, which) -> {
                    // Only the positive button asks again. Any other button dismisses without
                    // asking.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        ActivityCompat.requestPermissions(Photogallery_1625493809_7771d08f28_Content.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                    }
                };
                showPermissionRationale(getString(com.ixlerel.dev712309.app1382235.R.string.file_save_permission_request), onRetryRequestPermissionsClickListener);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        } else {
            setWallpaperFromAssets(pager.getCurrentItem());
        }

    }

    /**
     * Code 2 resumes the wallpaper with whatever page is current when the result arrives, not the
     * page at request time. A denial, or an empty result array from a cancelled request, does
     * nothing. Any other code goes to the base class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2 : {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setWallpaperFromAssets(pager.getCurrentItem());
                }
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Returns the class names listed in a string-array resource; the base class decides how they
     * are used.
     */
    @Override
    public String[] getParentClassNamesArray() {
        String[] parents = getResources().getStringArray(com.ixlerel.dev712309.app1382235.R.array.activity_000_classes);
        return parents;
    }

    /**
     * Swaps each unpinned detail style for its pinned counterpart; any other style id passes
     * through unchanged.
     */
    @Override
    protected int getDetailOverridesResId() {
        int styleId = super.getDetailOverridesResId();
        if (styleId == com.ixlerel.dev712309.app1382235.R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            styleId = com.ixlerel.dev712309.app1382235.R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (styleId == com.ixlerel.dev712309.app1382235.R.style.DetailOverrides_UnpinnedNoImage) {
            styleId = com.ixlerel.dev712309.app1382235.R.style.DetailOverrides_PinnedNoImage;
        }
        return styleId;
    }

    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    /**
     * Delegates to the shared static helper with the fixed key "material".
     */
    protected boolean isParentReachable() {
        return helper.isParentReachable(this, "material");
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    protected boolean isDetailActivity() {
        return true;
    }

    /**
     * Both buttons share one listener; the listener tells them apart by the button value it
     * receives.
     */
    private void showPermissionRationale(String message, DialogInterface.OnClickListener listener) {
        android.support.v7.app.AlertDialog alertDialog = new android.support.v7.app.AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener)
                .create();
        alertDialog.show();
    }

    /**
     * Copies the photo at position into the app's private files directory under a name built from
     * the current millisecond count plus the asset's extension, such as "<millis>.jpg", so each
     * share writes a new file. It then returns an ACTION_SEND intent that carries a content Uri
     * and grants read access. It returns null when sharing is off, the position has no photo, or
     * any step throws.
     */
    private Intent buildShareIntent(int position) {
        if (shareEnabled) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            String photoPath = getPhotoPath(position);
            if (photoPath == "")
                return null;
            String extension = photoPath.substring(photoPath.lastIndexOf("."));
            String filename = System.currentTimeMillis() + extension;
            File file = new File(getFilesDir(), filename);
            try {
                InputStream inputStream = getAssets().open(photoPath);
                int read = 0;
                byte[] bytes = new byte[1024];
                FileOutputStream fo = new FileOutputStream(file);
                // Copies in 1 KB chunks until read returns a non-positive count at end of stream.
                while ((read = inputStream.read(bytes, 0, 1024)) > 0)
                    fo.write(bytes, 0, read);
                fo.close();
                inputStream.close();

                // FileProvider resolves the file only if this authority matches a provider
                // declared for the app and the file lies under one of its configured paths.
                String authority = getPackageName() + ".provider";
                Uri uri = FileProviderWrapper.getUriForFile(getApplicationContext(), authority, file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
            }
            catch (Exception e) {
                // Any failure, whether an IOException from the copy or an exception from the
                // provider, turns into a null intent, so callers simply skip starting an activity.
                intent = null;
            }
            return intent;
        } else {
            return null;
        }
    }

    /**
     * Wraps the share intent in a system chooser titled from share_using; a null from
     * buildShareIntent passes through as null.
     */
    private Intent createShareChooser(int position) {
        if (shareEnabled) {
            Intent intent = buildShareIntent(position);
            return intent != null ? Intent.createChooser(intent, getString(com.ixlerel.dev712309.app1382235.R.string.share_using)) : null;
        } else {
            return null;
        }
    }

    /**
     * Returns the asset-relative path made of the fixed gallery folder and the file name at
     * position. For example, position 0 with entry "p1.jpg" gives that folder plus "p1.jpg". A
     * negative position, one equal to or past the array length, or an empty entry gives "", which
     * callers test for before going on.
     */
    private String getPhotoPath(int position) {
        String assetDir = "Photogallery_1625493809_7771d08f28/gallery_31/";
        String[] photoFiles = getResources().getStringArray(com.ixlerel.dev712309.app1382235.R.array.Photogallery_1625493809_7771d08f28_photo_files);
        String photoPath = "";
        if ((position >= 0) && (position < photoFiles.length) && (!"".equals(photoFiles[position]))) {
            photoPath = assetDir + photoFiles[position];
        }
        return photoPath;
    }

    /**
     * Below API 9, and only when WallpaperHelper does not prefer a chooser, it streams the asset
     * straight to WallpaperManager. Otherwise it hands off to launchSetAsWallpaper, which goes
     * through the gallery copy and a "Set as" chooser.
     */
    private void setWallpaperFromAssets(int position) {
        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
                String photoPath = getPhotoPath(position);
                if (photoPath != "") {
                    try {
                        // The flag is set before setStream, so the wallpaper-changed broadcast
                        // that follows finds it true and shows the success toast.
                        wallpaperPending = true;
                        InputStream is = getResources().getAssets().open(photoPath);
                        WallpaperManager.getInstance(Photogallery_1625493809_7771d08f28_Content.this).setStream(is);
                        String activityTitle = getActivityTitleForAnalytics();
                    } catch (IOException ioException) {
                        wallpaperPending = false;
                        Toast.makeText(this, com.ixlerel.dev712309.app1382235.R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                launchSetAsWallpaper(position);
            }
        } /* end of if wallpaperEnabled */
    }

    /**
     * Copies the photo to public Pictures as a numbered wallpaper file and resolves its MediaStore
     * content Uri. It then offers it through an ACTION_ATTACH_DATA chooser with read and write
     * grants. If MediaStore yields no Uri, nothing happens. If no app handles the chooser, it uses
     * the WallpaperHelper fallback or, failing that, sets the wallpaper directly.
     */
    private void launchSetAsWallpaper(int position) {
        if (wallpaperEnabled) {
            String photoPath = getPhotoPath(position);
            if (photoPath != "") {
                // Inside this branch wallpaperEnabled is true, so the copy is saved under the
                // "wallpaper" base name.
                Uri imageUri = saveToGallery(position, wallpaperEnabled);
                // photoPath was checked non-empty, so saveToGallery returns a Uri here; its path
                // is what the MediaStore lookup matches against.
                Uri mediaStoreUri = findMediaStoreUri(this, new File(imageUri.getPath()));
                if (mediaStoreUri != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(mediaStoreUri, "image/*");
                    // The mime type is also passed as a plain extra, alongside the one given by
                    // setDataAndType.
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(intent, getString(com.ixlerel.dev712309.app1382235.R.string.set_as_chooser_title));
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    String activityTitle = getActivityTitleForAnalytics();
                    try {
                        startActivity(chooser);
                    } catch (ActivityNotFoundException e) {
                        // no app on device can handle "Set as" intent
                        if (WallpaperHelper.hasFallback()) {
                            WallpaperHelper.showFallback(this);
                        } else {
                            try {
                                if (photoPath != "") {
                                    try {
                                        wallpaperPending = true;
                                        InputStream is = getResources().getAssets().open(photoPath);
                                        WallpaperManager.getInstance(Photogallery_1625493809_7771d08f28_Content.this).setStream(is);
                                        activityTitle = getActivityTitleForAnalytics();
                                    } catch (IOException ioException) {
                                        wallpaperPending = false;
                                        Toast.makeText(this, com.ixlerel.dev712309.app1382235.R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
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

    // Confirms a wallpaper change that was requested from this screen
    final class WallpaperSetReceiver extends BroadcastReceiver {
        /**
         * ACTION_WALLPAPER_CHANGED fires for any wallpaper change. The flag limits the toast to
         * changes this screen started, and clearing it gives one toast per change.
         */
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, com.ixlerel.dev712309.app1382235.R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Copies the asset to targetFile through buffered streams with an 8 KB buffer until read
     * returns -1. Both streams are closed in finally. Any IOException, from copying or closing, is
     * printed and rethrown, so saveToGallery skips the media scan.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFileDescriptor, File targetFile) throws IOException {

        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] buffer = new byte[8192];
            int length;

            inputStream = new BufferedInputStream(assetFileDescriptor.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(targetFile));
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw (e);
        } finally {
            try {
                if (inputStream != null) inputStream.close();
                if (outputStream != null) outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw (e);
            }
        }
    }

    /**
     * Dispatches on the group ids that onCreateContextMenu assigns: 1 starts the
     * permission-checked wallpaper flow, 3 shares the current page, and 2 is consumed with no
     * action. Any other group goes to the base class.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int position = pager.getCurrentItem();
        if (position != -1) {
            switch (item.getGroupId()) {
                case 1:
                    if (wallpaperEnabled) {
                        setWallpaperWithPermission();
                    }
                    break;

                case 2:
                    break;

                case 3:
                    if (shareEnabled) {
                        Intent shareChooser = createShareChooser(position);
                        if (shareChooser != null)
                            startActivity(shareChooser);
                    }
                    break;

                default:
                    return super.onContextItemSelected(item);
            }
            return true;
        } else {
            return super.onContextItemSelected(item);
        }
    }

    @Override
    protected void setContentView() {
        // The layout must contain R.id.pager as a PhotoViewPager, because onCreate casts it to
        // that type.
        setContentView(com.ixlerel.dev712309.app1382235.R.layout.photo_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(com.ixlerel.dev712309.app1382235.R.string.Photogallery_1625493809_7771d08f28_activity_title);

        // A saved bundle without the key defaults to visible captions; a fresh start uses
        // captionsEnabled.
        captionState = savedInstanceState != null ? savedInstanceState.getBoolean("CaptionState", true) : captionsEnabled;
        photoLoader = ImageCache.getInstance(this);

        IntentFilter wallpaperChangedFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, wallpaperChangedFilter);
        pagerAdapter = new GalleryPagerAdapter(getSupportFragmentManager());
        pager = (PhotoViewPager) findViewById(com.ixlerel.dev712309.app1382235.R.id.pager);
        // Converts 16 dp to pixels for the gap between pages; on a screen with density 2.0 that is
        // 32 px.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);
        if (restoreSavedIndex) {
            Bundle extras = getIntent().getExtras();
            // A missing extra or a missing intent-extras bundle gives -1, which leaves the pager
            // on page 0. Otherwise it jumps without animation.
            int index = extras != null ? extras.getInt("index_position", -1) : -1;
            if (index != -1) {
                pager.setCurrentItem(index, false);
            }
        }

        final View contentAd = findViewById(com.ixlerel.dev712309.app1382235.R.id.contentAdLayout);
        final int adType = AdConfig.Settings.adType;

        AdManager.loadAds();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        menu.setHeaderTitle(com.ixlerel.dev712309.app1382235.R.string.photo_context_menu_title);
        if (wallpaperEnabled)
            menu.add(1, 0, 0, com.ixlerel.dev712309.app1382235.R.string.photo_context_menu_wallpaper);
        if (shareEnabled)
            menu.add(3, 0, 0, com.ixlerel.dev712309.app1382235.R.string.photo_context_menu_share);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(com.ixlerel.dev712309.app1382235.R.menu.photo_viewer_options_menu, menu);

        if (menu != null) {
            if (!captionsEnabled) {
                menu.removeItem(com.ixlerel.dev712309.app1382235.R.id.captions);
            }
            if (!wallpaperEnabled) {
                menu.removeItem(com.ixlerel.dev712309.app1382235.R.id.set_as_wallpaper);
            }
        }

        if (shareEnabled) {
            MenuItem shareItem = menu.add(Menu.NONE, com.ixlerel.dev712309.app1382235.R.id.share, Menu.NONE, com.ixlerel.dev712309.app1382235.R.string.options_menu_share);

            if (shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                if (shareItem != null) {
                    shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    shareItem.setIcon(com.ixlerel.dev712309.app1382235.R.drawable.ic_share_black_24dp);
                }
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registerReceiver call in onCreate, so the receiver does not outlive the
        // activity.
        unregisterReceiver(wallpaperReceiver);
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id != com.ixlerel.dev712309.app1382235.R.id.captions) {
            switch (id) {
                case com.ixlerel.dev712309.app1382235.R.id.set_as_wallpaper:
                    setWallpaperWithPermission();
                    return true;
                case com.ixlerel.dev712309.app1382235.R.id.share:
                    Intent shareChooser = createShareChooser(pager.getCurrentItem());
                    if (shareChooser != null)
                        startActivity(shareChooser);
                    return true;
                default:
                    return super.onOptionsItemSelected(item);
            }
        } else {
            captionState = !captionState;

            int currentPage = pager.getCurrentItem();
            applyCaptionState(currentPage, captionState, true);

            for (int i = 0; i < pagerAdapter.getCount(); ++i) {
                Fragment cached = null;
                // A position that was never instantiated has no entry, and a destroyed page's
                // reference was cleared, so cached stays null and the page is skipped.
                WeakReference<Fragment> cachedRef = pagerAdapter.fragmentCache.get(i);
                if (cachedRef != null) {
                    cached = cachedRef.get();
                }
                PhotoViewerFragment pageFragment = (PhotoViewerFragment) cached;
                if (i != currentPage && pageFragment != null) {
                    pageFragment.setCaptionsVisible(captionState, false);
                }
            }
            return true;
        }
    }

    private void applyCaptionState(int position, boolean captionVisible, boolean animated) {
        // instantiateItem returns the fragment the adapter already holds for the position, or
        // creates one through getItem, so the call always yields a fragment for a valid position.
        if (position >= 0 && position < pagerAdapter.getCount()) {
            // The range check keeps the page-scrolled callback from asking for page position + 1
            // past the last page. On the last of 5 pages, position + 1 is 5 and is ignored.
            PhotoViewerFragment current = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, position);
            if (current != null) {
                current.setCaptionsVisible(captionVisible, animated);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null)
            captionState = savedInstanceState.getBoolean("CaptionState", true);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the toggle under the same "CaptionState" key that onCreate and
        // onRestoreInstanceState read.
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean("CaptionState", captionState);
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

    // page scroll state changes need no handling
    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    // page scrolled
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a scroll, pages position and position + 1 can both be on screen, so both get the
        // state without animation.
        applyCaptionState(position, captionState, false);
        applyCaptionState(position + 1, captionState, false);
    }

    // page selected
    @Override
    public final void onPageSelected(int position) {
        pager.currentView = null;

        // No animation here; the scroll callbacks already applied the same captionState to this
        // page.
        applyCaptionState(position, captionState, false);
    }

    /**
     * Supplies one PhotoViewerFragment per entry of the photo files array.
     * FragmentStatePagerAdapter creates and destroys the fragments itself, so fragmentCache keeps
     * weak references by position that let the caption toggle reach fragments it did not create.
     */
    public final class GalleryPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Entries are cleared rather than removed when pages are destroyed, so the map holds at
         * most one key per page.
         */
        Map<Integer, WeakReference<Fragment>> fragmentCache = new HashMap<>();

        public GalleryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            WeakReference<Fragment> oldFragWeakRef = fragmentCache.get(position);
            if (oldFragWeakRef != null) {
                oldFragWeakRef.clear();
            }
        }

        /**
         * Reads the array length on each call, so the page count always matches the current
         * resources.
         */
        public final int getCount() {
            String[] photoFiles = getResources().getStringArray(com.ixlerel.dev712309.app1382235.R.array.Photogallery_1625493809_7771d08f28_photo_files);
            return photoFiles.length;
        }

        /**
         * Indexes the files, titles and captions arrays in parallel. The titles and captions
         * arrays must therefore be at least as long as the files array, since position runs up to
         * getCount() - 1. The fragment receives the current captionState, so pages created after a
         * toggle match it.
         */
        public final Fragment getItem(int position) {
            Fragment photoFragment = null;
            String assetDir = "Photogallery_1625493809_7771d08f28/gallery_31/";

            Resources res = Photogallery_1625493809_7771d08f28_Content.this.getResources();
            if (res != null) {
                String[] photoFiles = res.getStringArray(com.ixlerel.dev712309.app1382235.R.array.Photogallery_1625493809_7771d08f28_photo_files);
                String[] photoTitles = res.getStringArray(com.ixlerel.dev712309.app1382235.R.array.Photogallery_1625493809_7771d08f28_photo_titles);
                String[] photoCaptions = res.getStringArray(com.ixlerel.dev712309.app1382235.R.array.Photogallery_1625493809_7771d08f28_photo_captions);

                if (photoFiles != null && photoTitles != null && photoCaptions != null) {
                    String photoFile = photoFiles[position];
                    String photoTitle = photoTitles[position];
                    String photoCaption = photoCaptions[position];
                    photoFragment = PhotoViewerFragment.newInstance(assetDir + photoFile, photoTitle, photoCaption, Photogallery_1625493809_7771d08f28_Content.this.captionState, Photogallery_1625493809_7771d08f28_Content.this.photoLoader);
                }
            }

            return photoFragment;
        }

        /**
         * Replaces the cache entry for position with the fragment that super returns, first
         * clearing the old reference. The cast requires every page object to be a
         * PhotoViewerFragment.
         */
        public final Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (item != null) {
                PhotoViewerFragment current = (PhotoViewerFragment) item;
                WeakReference<Fragment> oldFragWeakRef = fragmentCache.get(position);
                if (oldFragWeakRef != null) {
                    oldFragWeakRef.clear();
                }
                fragmentCache.put(position, new WeakReference<Fragment>(current));
            }
            return item;
        }
    }

}
