/*
 * Pages through a gallery of photos bundled as app assets, where each page is a
 * PhotoViewerFragment built from three parallel string arrays holding file names, titles and
 * captions. PhotoPagerAdapter supplies the pages and keeps weak references to the fragments it
 * hands out. The activity listens to page changes and pushes one shared caption-visibility flag
 * into the fragments, and the captions menu toggle uses the adapter's weak references to reach
 * other live pages. Sharing copies the current asset into internal storage and hands it out
 * through a FileProvider URI. Setting a wallpaper first checks the write-storage permission, then
 * either streams the asset to WallpaperManager or copies it into the public Pictures folder,
 * registers it in MediaStore and opens a set-as chooser. A receiver registered in onCreate and
 * unregistered in onDestroy shows a success toast when a wallpaper change arrives while a direct
 * set is pending.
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

public class Photogallery_1625503432_b6f1c7260d_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
    /**
     * Static helper shared by every instance of this activity; in this class it only answers
     * isParentReachable.
     */
    private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();

    int lastPosition = -1;
    /**
     * When true, onCreate jumps the pager to the page given by the "index_position" intent extra.
     */
    private boolean restorePosition = true;
    /**
     * Read once when the activity is constructed; it gates the wallpaper menu item, the context
     * menu entry, setAsWallpaper and startSetAsIntent.
     */
    private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;
    /**
     * Kept in a final field because onDestroy must unregister the same object that onCreate
     * registered.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * Set to true just before a direct WallpaperManager.setStream call and cleared on failure or
     * by the receiver after its toast, so only wallpaper changes started here produce the success
     * toast.
     */
    private boolean wallpaperPending = false;
    /**
     * Set to 2 by requestWallpaper; onRequestPermissionsResult matches the same literal 2.
     */
    private int permissionRequestCode;
    /**
     * Starts at captionsEnabled and is overwritten in onCreate from saved state; one flag shared
     * by every page fragment.
     */
    private boolean captionsVisible = captionsEnabled;
    /**
     * Fetched in onCreate and passed into every fragment the adapter creates.
     */
    private ImageCache imageCache = null;
    /**
     * Both assigned in onCreate; the page callbacks and menu handlers dereference them without
     * null checks.
     */
    PhotoPagerAdapter adapter;
    PhotoViewPager viewPager;

    /*
     * getName of the activity type for analytics event
     */
    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    /*
     * Returns the array with the class names of the parent activities
     */
    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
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
    protected boolean isParentReachable() {
        return activityHelper.isParentReachable(this, "material");
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1625503432_b6f1c7260d_activity_title);
    }

    @Override
    protected int getDetailOverridesResId() {
        // Swaps each of the two unpinned detail themes for its pinned counterpart, so
        // UnpinnedNoImage becomes PinnedNoImage; any other theme passes through unchanged.
        int theme = super.getDetailOverridesResId();
        if (theme == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            theme = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (theme == R.style.DetailOverrides_UnpinnedNoImage) {
            theme = R.style.DetailOverrides_PinnedNoImage;
        }
        return theme;
    }

    /**
     * Copies the bytes of an asset descriptor into destFile, overwriting it, through 8 KB buffers;
     * an IOException is printed and then rethrown to the caller, and both streams are closed in
     * the finally block.
     */
    private static void copyAssetToFile(final AssetFileDescriptor fileDescriptor, final File destFile) throws IOException {
        InputStream fileInput = null;
        OutputStream fileOutput = null;

        try {
            // Transfer bytes from in to out

            final byte[] buf = new byte[8192];
            int len;

            // The descriptor's input stream covers only this asset's bytes, not the whole package
            // file.
            fileInput = new BufferedInputStream(fileDescriptor.createInputStream());
            fileOutput = new BufferedOutputStream(new FileOutputStream(destFile));
            // read returns -1 at end of stream, and each write passes len so a final partial
            // buffer is written without padding.
            while ((len = fileInput.read(buf)) != -1) {
                fileOutput.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (fileInput != null) {
                    fileInput.close();
                }
                if (fileOutput != null) {
                    fileOutput.close();
                }
            } catch (final IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Finds the MediaStore image row whose DATA column equals the file's absolute path and returns
     * its content URI; if there is no row but the file exists on disk, it inserts a row holding
     * only the path and returns the inserted URI; otherwise it returns null.
     */
    private static Uri findMediaUri(final Context context, final File file) {
        final String szFilePath = file.getAbsolutePath();

        // A content resolver lets you query and insert information
        // from a remote content provider. This is your access point for the
        // MediaStore intent.
        final ContentResolver resolver = context.getContentResolver();

        // Define the Columns we want to return in our query
        final String columnsToReturn[] = new String[]{
                MediaStore.Images.Media._ID};
        // The "=?" placeholder carries the path as a selection argument, so characters in the path
        // need no escaping.
        final Cursor imageCursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columnsToReturn, MediaStore.Images.Media.DATA + "=? ",
                new String[]{szFilePath}, null);

        // A null cursor and an empty result are both treated as "not found".
        boolean exists = imageCursor != null && imageCursor.moveToFirst();
        Uri result = null;
        if (exists) {
            final int idColumnIndex = imageCursor
                    .getColumnIndex(MediaStore.Images.Media._ID);
            final int nImageId = imageCursor.getInt(idColumnIndex);

            // Image Path
            final String strImagePath = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    .toString();

            // Image
            result = Uri.withAppendedPath(Uri.parse(strImagePath), ""
                    + nImageId);
        } else if (file.exists()) {
            // Only the DATA column is filled in here; insert can return null, and that null is
            // passed on to the caller.
            final ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, szFilePath);
            result = context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }

        // The cursor is closed on both the found and the not-found paths, after its id has been
        // read.
        if (imageCursor != null) {
            imageCursor.close();
        }

        return result;
    }

    private static String uniqueFileUri(final String dir, final String baseName, final String extension) {
        String filenameWithExtension = baseName + extension;
        File file = new File(dir, filenameWithExtension);

        // count is incremented before the name is rebuilt, so the first retry uses 1; the loop
        // condition re-checks the new file each time.
        for (int count = 0; file.exists(); file = new File(dir, filenameWithExtension)) {
            ++count;
            filenameWithExtension = baseName + count + extension;
        }
        return "file://" + dir + File.separator + filenameWithExtension;
    }

    /**
     * Copies the asset at index into a fixed subfolder of the public Pictures directory under a
     * unique name, asks the media scanner to index it and returns its file URI; it returns null
     * when the index has no photo path. isWallpaper picks the base name "wallpaper" instead of the
     * asset's own file name.
     */
    private Uri saveImageToFile(final int index, final boolean isWallpaper) {
        Uri imageFileUri = null;
        File imageFile = null;

        final String path = getPhotoPath(index);
        if ((path != "")) {
            final Uri photoUri = Uri.parse(path);
            if (photoUri != null) {

                // File image
                final String filename = photoUri.getLastPathSegment();
                // Asset file names must contain a dot, because the extension is taken from the
                // last dot onward; "sunset.png" gives ".png".
                String extension = filename.substring(filename.lastIndexOf("."));
                String genericfilename;

                // Wallpaper copies always use the base "wallpaper", so sunset.png is saved as
                // wallpaper.png, then wallpaper1.png the next time.
                if (isWallpaper) {
                    if ((filename == null) || ("".equals(filename))) {
                        genericfilename = "wallpaper";
                        extension = ".jpg";
                    } else {
                        genericfilename = "wallpaper";
                        extension = filename.substring(filename.lastIndexOf("."));
                    }
                } else {
                    if ((filename == null) || ("".equals(filename))) {
                        genericfilename = "image";
                        extension = ".jpg";
                    } else {
                        extension = filename.substring(filename.lastIndexOf("."));
                        genericfilename = filename;
                    }
                }

                // Directory and generate file name
                File dir;

                // Chooses the public-directory API on API level 8 and above, and builds the same
                // Pictures path by hand on older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    // getExternalStoragePublicDirectory() is available from API 8
                    dir = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES), java.io.File.separator
                            + "Example Studio");
                } else {
                    // Use the old getExternalStorageDirectory()
                    dir = new File(Environment.getExternalStorageDirectory()
                            + File.separator + "Pictures" + File.separator
                            + "Example Studio");
                }

                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The unique name is returned as a URI string and parsed back so that the File and
                // the returned URI point to the same path.
                String szDir = dir.getAbsolutePath();
                if (szDir != null) {
                    String szFile = uniqueFileUri(szDir, genericfilename, extension);
                    if (szFile != null) {
                        imageFileUri = Uri.parse(szFile);
                        if (imageFileUri != null) {
                            imageFile = new File(imageFileUri.getPath());
                        }
                    }
                }
                if (imageFile != null) {
                    try {
                        // If openFd or the copy throws, the error is only printed, and the planned
                        // URI is still returned.
                        copyAssetToFile(getResources().getAssets().openFd(path), imageFile);
                        // Show image in Gallery
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageFileUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return imageFileUri;
    }

    /**
     * Receives every ACTION_WALLPAPER_CHANGED broadcast while it is registered, including changes
     * made by other apps, but toasts only while wallpaperPending is set. It is an inner class so
     * that it can read and clear the activity's field.
     */
    final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully,
                        Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /*
     * the pagerAdapter
     */

    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Maps each position to a weak reference to the last fragment instantiated there, so the
         * map does not keep destroyed fragments alive; the captions toggle in
         * onOptionsItemSelected reads it.
         */
        Map<Integer, WeakReference<Fragment>> fragments;

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments = new HashMap<>();

        }

        @Override
        public Fragment getItem(int position) {
            PhotoViewerFragment fragment = null;
            Resources res = getResources();
            if (res != null) {

                final String[] photo_files = res.getStringArray(R.array.Photogallery_1625503432_b6f1c7260d_photo_files);
                final String[] photo_titles = res.getStringArray(R.array.Photogallery_1625503432_b6f1c7260d_photo_titles);
                final String[] photo_captions = res.getStringArray(R.array.Photogallery_1625503432_b6f1c7260d_photo_captions);

                if ((photo_files != null) && (photo_titles != null) && (photo_captions != null)) {
                    fragment = PhotoViewerFragment.newInstance("Photogallery_1625503432_b6f1c7260d/gallery_42/" + photo_files[position], photo_titles[position], photo_captions[position], captionsVisible, imageCache);
                }
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Reloads the array on each call; the page count is the number of entries in the photo
            // files array.
            return getResources().getStringArray(R.array.Photogallery_1625503432_b6f1c7260d_photo_files).length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object fragmentObject = super.instantiateItem(container, position);
            if (fragmentObject != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment) fragmentObject;
                WeakReference<Fragment> weakRefFragment = fragments.get(position);
                if (weakRefFragment != null) {
                    weakRefFragment.clear();
                }
                fragments.put(position, new WeakReference<Fragment>(fragment));
            }

            return fragmentObject;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);

            WeakReference<Fragment> weakRefFragment = fragments.get(position);
            if (weakRefFragment != null) {
                weakRefFragment.clear();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // pre-update the current and the next fragment
        updateFragmentCaptions(position, captionsVisible, false);
        updateFragmentCaptions(position + 1, captionsVisible, false);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        viewPager.currentView = null;
        // Syncs the newly selected page with the shared flag as a non-user change.
        updateFragmentCaptions(position, captionsVisible, false);
    }

    /**
     * Uses instantiateItem as a lookup, which returns the existing fragment or creates one through
     * getItem; positions outside 0 to count-1 are ignored, and isUserAction is passed through
     * unchanged.
     */
    private void updateFragmentCaptions(final int position, final boolean captionsVisible, final boolean isUserAction) {
        if (position >= 0 && position < adapter.getCount()) {
            PhotoViewerFragment fragment = (PhotoViewerFragment) adapter.instantiateItem(viewPager, position);
            if (fragment != null) {
                fragment.setCaptionsVisible(captionsVisible, isUserAction);
            }
        }
    }

    /**
     * If write-storage permission is already granted, sets the current page as wallpaper at once;
     * otherwise it requests the permission, first showing a rationale dialog when the platform
     * asks for one, and onRequestPermissionsResult continues on grant.
     */
    private void requestWallpaper() {
        permissionRequestCode = 2;
        int permissionCheck = android.support.v4.content.ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showPermissionRationale(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The same listener serves both dialog buttons; only the positive button
                        // requests the permission, and cancelling leaves the wallpaper unset.
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Photogallery_1625503432_b6f1c7260d_Content.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        permissionRequestCode);
                                break;
                        }
                    }
                });

            } else {
                // The literal 2 matches permissionRequestCode and the case handled in
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2);
            }
        } else {
            final int position = viewPager.getCurrentItem();
            setAsWallpaper(position);
        }
    }

    private void showPermissionRationale(final String rationale, DialogInterface.OnClickListener listener) {
        new android.support.v7.app.AlertDialog.Builder(this).setMessage(rationale).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Photogallery_1625503432_b6f1c7260d_activity_title);

        // After recreation the user's last toggle is restored, defaulting to true if the key is
        // missing; a fresh start uses captionsEnabled.
        captionsVisible = (savedInstanceState != null) ? savedInstanceState.getBoolean("CaptionState", true) : captionsEnabled;

        imageCache = ImageCache.getInstance(this);
        final IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Stays registered for the whole activity lifetime, including while it is stopped, until
        // onDestroy.
        registerReceiver(wallpaperReceiver, wallpaperFilter);

        // The PagerAdapter
        adapter = new PhotoPagerAdapter(getSupportFragmentManager());
        // The ViewPager
        viewPager = (PhotoViewPager) findViewById(R.id.pager);

        // page margin
        float pageMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources()
                .getDisplayMetrics());
        // Converts 16dp to pixels and truncates the result; at a density of 3.0 this gives a 48px
        // gap between pages.
        viewPager.setPageMargin((int) pageMargin);

        viewPager.setAdapter(adapter);
        // Routes page scroll and selection callbacks to this activity, which keeps fragment
        // captions in sync.
        viewPager.setOnPageChangeListener(this);

        if (restorePosition) {
            final Bundle bundle = getIntent().getExtras();
            // -1 means that there are no extras or no "index_position" key; any other value is
            // jumped to without animation.
            final int curItem = (bundle != null) ? bundle.getInt("index_position", -1) : -1;
            if (curItem != -1) {
                viewPager.setCurrentItem(curItem, false);
            }
        }

        /* AD */
        findViewById(R.id.contentAdLayout);
        int adType = AdConfig.Settings.adType;
        // The same ad loading runs again in onDelayedAdLoad.
        AdManager.loadAds();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_main);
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
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    /**
     * Copies the asset into the app's internal files directory under a name made of the current
     * milliseconds plus the asset's extension, exposes it through a FileProvider content URI with
     * read access, and returns an ACTION_SEND intent. It returns null when sharing is off, when
     * the index has no photo, or when any step throws.
     */
    private Intent createShareIntent(final int index) {
        if (!shareEnabled) {
            return null;
        }
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");

        final String path = getPhotoPath(index);
        if ((path != "")) {
            final String extension = path.substring(path.lastIndexOf("."));
            final String tempFileName = System.currentTimeMillis() + extension;
            final File tempFile = new File(getFilesDir(), tempFileName);
            try {
                final InputStream in = getAssets().open(path);
                final byte[] buffer = new byte[1024];
                final FileOutputStream out = new FileOutputStream(tempFile);

                int read = 0;
                // read only returns -1 at end of stream with this non-empty buffer, so the loop
                // ends after the last chunk has been written.
                while ((read = in.read(buffer, 0, buffer.length)) > 0) {
                    out.write(buffer, 0, read);
                }

                out.close();
                in.close();

                // The authority is the package name plus ".provider"; any exception from building
                // the URI is caught below, and the method then returns null.
                final String authority = getPackageName() + ".provider";
                final Uri imageUri = FileProviderWrapper.getUriForFile(
                        getApplicationContext(), authority, tempFile);

                // The read grant lets the receiving app open the content URI without needing its
                // own storage permission.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                return intent;
            } catch (Exception ignore) {
                return null;
            }
        }
        return null;
    }

    /**
     * Wraps the share intent in a titled chooser so the user picks a target each time; a null
     * share intent gives null.
     */
    private Intent createShareChooser(final int index) {
        if (!shareEnabled) {
            return null;
        }
        final Intent intent = createShareIntent(index);
        if (intent != null) {
            return Intent.createChooser(intent, getString(R.string.share_using));
        }
        return null;
    }

    /**
     * Returns the asset path for index, with the gallery folder prefixed, so entry "a.jpg" becomes
     * ".../gallery_42/a.jpg"; an out-of-range index or an empty entry gives the empty string.
     */
    private String getPhotoPath(final int index) {
        String[] photo_files = getResources().getStringArray(R.array.Photogallery_1625503432_b6f1c7260d_photo_files);
        String photo_file = "";
        if ((index >= 0) && (index < photo_files.length) && !"".equals(photo_files[index])) {
            photo_file = "Photogallery_1625503432_b6f1c7260d/gallery_42/" + photo_files[index];
        }
        return photo_file;
    }

    /**
     * Below SDK 9, and when WallpaperHelper.prefersChooser() is false, the asset is streamed straight
     * to WallpaperManager. Otherwise it goes through the set-as chooser.
     */
    private void setAsWallpaper(final int index) {
        if (!wallpaperEnabled) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
            final String path = getPhotoPath(index);
            if ((path != "")) {
                try {
                    // The flag is raised before setStream so that it is already set when the
                    // change broadcast reaches the receiver.
                    wallpaperPending = true;
                    InputStream stream = getResources().getAssets().open(path);
                    WallpaperManager.getInstance(this).setStream(stream);
                    getActivityTitleForAnalytics();
                } catch (IOException e) {
                    wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        } else {
            startSetAsIntent(index);
        }
    }

    /**
     * Saves a copy of the asset, resolves its MediaStore content URI and launches an
     * ACTION_ATTACH_DATA chooser. If no activity can handle the chooser, it shows the
     * WallpaperHelper fallback when one exists and otherwise streams the asset straight to
     * WallpaperManager.
     */
    private void startSetAsIntent(final int index) {
        if (!wallpaperEnabled) {
            return;
        }
        final String path = getPhotoPath(index);
        File imageFile = null;
        if ((path != "")) {
            // wallpaperEnabled is always true at this point because of the early return, so the
            // copy is named wallpaper, wallpaper1 and so on.
            Uri imageUri = saveImageToFile(index, wallpaperEnabled);
            imageFile = new File(imageUri.getPath());
            // The file URI is replaced by a MediaStore content URI; if both the lookup and the
            // insert give null, nothing is launched.
            imageUri = findMediaUri(this, imageFile);
            if (imageUri != null) {
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.setDataAndType(imageUri, "image/*");
                intent.putExtra("mimeType", "image/*");
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Intent chooserIntent = Intent.createChooser(intent,
                        getString(R.string.set_as_chooser_title));
                // The chooser is started in a new task.
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivityTitleForAnalytics();
                try {
                    startActivity(chooserIntent);
                } catch (ActivityNotFoundException e) {
                    // This branch runs only when no activity can handle the chooser.
                    if (WallpaperHelper.hasFallback()) {
                        WallpaperHelper.showFallback(this);
                    } else {
                        try {
                            if ((path != "")) {
                                try {
                                    wallpaperPending = true;
                                    InputStream stream = getResources().getAssets().open(path);
                                    WallpaperManager.getInstance(this).setStream(stream);
                                    getActivityTitleForAnalytics();
                                } catch (IOException e1) {
                                    wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (NullPointerException ne) {
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemID = item.getItemId();

        // The share item is added in code under R.id.share by onCreateOptionsMenu.
        if (itemID == R.id.share) {
            // Share
            int position = viewPager.getCurrentItem();
            Intent intent = createShareChooser(position);
            if (intent != null) {
                startActivity(intent);
            }
            return true;
        } else if (itemID == R.id.set_as_wallpaper) {
            // Set as Wallpaper / Wallpaper
            requestWallpaper();
            return true;
        } else if (itemID == R.id.captions) {
            // Captions show/hide
            captionsVisible = !captionsVisible;
            // The current page gets the change as a user action; the loop then pushes the flag as
            // a non-user change to every other page that still has a live cached fragment,
            // skipping positions with no reference or a cleared one. Pages created later read
            // captionsVisible in getItem.
            int position = viewPager.getCurrentItem();
            updateFragmentCaptions(position, captionsVisible, true);
            // update the captions of the other fragments that are still alive
            for (int i = 0; i < adapter.getCount(); ++i) {
                Fragment cached = null;
                WeakReference<Fragment> weakRefFragment = adapter.fragments.get(i);
                if (weakRefFragment != null) {
                    cached = weakRefFragment.get();
                }
                PhotoViewerFragment fragment = (PhotoViewerFragment) cached;
                if ((i != position) && fragment != null) {
                    fragment.setCaptionsVisible(captionsVisible, false);
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Saved under "CaptionState", which both onCreate and onRestoreInstanceState read
            // back.
            outState.putBoolean("CaptionState", captionsVisible);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle inState) {
        if (inState != null) {
            // Runs after onCreate and sets the same restored value again, before delegating to
            // super.
            captionsVisible = inState.getBoolean("CaptionState", true);
        }

        super.onRestoreInstanceState(inState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            // Handles the request made by requestWallpaper; on grant it reads the page that is
            // current at that moment, which may differ from the page shown when the request was
            // made.
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    final int position = viewPager.getCurrentItem();
                    setAsWallpaper(position);
                }
                return;
            }

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {

        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        // Items are told apart by group id alone: 1 for wallpaper and 3 for share, with item id 0
        // in both groups, and onContextItemSelected switches on the group.
        if (wallpaperEnabled) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Returns true if the event was handled, false otherwise
        final int index = viewPager.getCurrentItem();
        if (index == -1) {
            return super.onContextItemSelected(item);
        }

        // Dispatches on group id because every item added in onCreateContextMenu has id 0; group 2
        // is accepted and does nothing.
        switch (item.getGroupId()) {
            // Set as Wallpaper / Wallpaper
            case 1:
                if (wallpaperEnabled) {
                    requestWallpaper();
                }
                break;

            case 2:
                break;

            // Share
            case 3:
                if (shareEnabled) {
                    Intent intent = createShareChooser(index);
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
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflated items for captions and wallpaper are removed when their features are off, while
        // the share item is added in code and always shown in the toolbar with an icon.
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);

        if (menu != null) {
            // Captions
            if (!captionsEnabled) {
                menu.removeItem(R.id.captions);
            }
            // Wallpaper
            if (!wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        // Share
        if (shareEnabled) {
            // Reuses R.id.share so that onOptionsItemSelected handles taps on this item.
            MenuItem share = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
            if (share != null) {
                share.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                if (share != null) {
                    share.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    share.setIcon(R.drawable.ic_share_black_24dp);
                }
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        // Repeats the ad loading from onCreate after the base class has run its own delayed load.
        super.onDelayedAdLoad();

        /* AD */
        findViewById(R.id.contentAdLayout);
        int adType = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

}
