/*
 * Shows a swipeable, full-screen gallery of image assets listed in a string array, with menus to
 * toggle captions, share the current photo or set it as wallpaper. The pager adapter builds one
 * viewer fragment per asset and keeps weak references to the live fragments, so a caption toggle
 * can reach pages already on screen. captionState is handed to each new fragment, saved in
 * instance state and reapplied as pages scroll or are selected. Sharing copies the asset into
 * internal storage and offers its provider URI through a chooser. Setting wallpaper first checks
 * storage permission, then either streams the asset to WallpaperManager or exports it to public
 * pictures storage and offers an attach-data chooser; a registered receiver toasts when a direct
 * set finishes.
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
 * Detail activity that also listens to its own pager, so page scroll and selection callbacks can
 * keep captions in step with captionState.
 */
public class Photogallery_1625493839_7105dccf10_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
    /**
     * Shared by all instances; isParentReachable delegates to it to decide whether up navigation
     * has a parent to return to.
     */
    private static AndromoActivity.ActivityHelper parentChecker = new AndromoActivity.ActivityHelper();

    /**
     * State pager adapter whose pages come from three parallel resource arrays (files, titles,
     * captions) indexed by the same position.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Position to weak fragment reference, filled in instantiateItem; keys are never removed,
         * so a lookup may return a reference whose get() is already null, and callers must handle
         * that.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm) { super(fm); }

        @Override public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Only the referent is cleared; the map entry stays until instantiateItem replaces it
            // for the same position.
            WeakReference<Fragment> weakFragment = fragmentRefs.get(position);
            if (weakFragment != null) {
                weakFragment.clear();
            }
        }

        @Override public final int getCount() {
            Resources resources = Photogallery_1625493839_7105dccf10_Content.this.getResources();
            // Re-read on every call; the title and caption arrays must be at least as long as this
            // one, because getItem indexes all three with the same position.
            String[] photoArray = resources.getStringArray(R.array.Photogallery_1625493839_7105dccf10_photo_files);
            return photoArray.length;
        }

        /**
         * Called by the base adapter only when no saved fragment exists for the position; returns
         * null if resources or any of the arrays are unavailable.
         */
        @Override public final Fragment getItem(int position) {
            PhotoViewerFragment fragment = null;
            Resources resources = Photogallery_1625493839_7105dccf10_Content.this.getResources();
            if (resources != null) {
                String[] photoArray = resources.getStringArray(R.array.Photogallery_1625493839_7105dccf10_photo_files);
                String[] titleArray = resources.getStringArray(R.array.Photogallery_1625493839_7105dccf10_photo_titles);
                String[] captionArray = resources.getStringArray(R.array.Photogallery_1625493839_7105dccf10_photo_captions);
                if (photoArray != null && titleArray != null && captionArray != null) {
                    // The asset path is the gallery folder plus the file entry, e.g. entry "a.jpg"
                    // becomes ".../gallery_34/a.jpg"; passing the current captionState makes a
                    // newly built page match the latest toggle.
                    fragment = PhotoViewerFragment.newInstance(
                        "Photogallery_1625493839_7105dccf10/gallery_34/" + photoArray[position],
                        titleArray[position],
                        captionArray[position],
                        Photogallery_1625493839_7105dccf10_Content.this.captionState,
                        Photogallery_1625493839_7105dccf10_Content.this.imageCache);
                }
            }
            return (Fragment) fragment;
        }

        /**
         * The base call may return an existing fragment instead of calling getItem, so the weak
         * reference is refreshed on every call, including calls from setFragmentCaptionState.
         */
        @Override public final Object instantiateItem(ViewGroup container, int position) {
            Object fragmentObj = super.instantiateItem(container, position);
            if (fragmentObj != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment) fragmentObj;
                // The previous reference for this position is cleared before being replaced by one
                // pointing at the fragment now in use.
                WeakReference<Fragment> weakFragment = fragmentRefs.get(position);
                if (weakFragment != null) {
                    weakFragment.clear();
                }
                fragmentRefs.put(Integer.valueOf(position), new WeakReference<Fragment>(fragment));
            }
            return fragmentObj;
        }
    }

    private Uri exportPhotoToFile(int position, boolean isWallpaper) {
        String assetPath = this.getPhotoAssetPath(position);

        File targetFile = null;
        Uri targetFileUri = null;
        if (assetPath != "") {
            Uri assetFileUri = Uri.parse(assetPath);
            if (assetFileUri != null) {
                String currentFilename = assetFileUri.getLastPathSegment();
                // The extension keeps its leading dot, e.g. ".png" from "a.png", so it can be
                // appended straight to a new base name.
                String extension = currentFilename.substring(currentFilename.lastIndexOf("."));

                // For wallpaper exports the base name becomes "wallpaper" while the original
                // extension is kept, so "a.png" is saved as "wallpaper.png", or "wallpaper1.png"
                // if that already exists.
                if (isWallpaper) {
                    if (currentFilename == null || "".equals(currentFilename)) {
                        currentFilename = "wallpaper";
                        extension = ".jpg";
                    } else {
                        extension = currentFilename.substring(currentFilename.lastIndexOf("."));
                        currentFilename = "wallpaper";
                    }
                } else {
                    if (currentFilename == null || "".equals(currentFilename)) {
                        currentFilename = "image";
                        extension = ".jpg";
                    }
                }

                File baseDirectory;
                // Both branches resolve to a subfolder of the public Pictures directory; the older
                // one builds the path by hand because the public-directory API is only used from
                // FROYO onward.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    baseDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            File.separator + "Example Studio");
                } else {
                    baseDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures"
                            + File.separator + "Example Studio");
                }
                // The mkdirs result is not checked; if the folder cannot be made, opening the
                // output stream fails, which lands in the IOException handler below.
                if (!baseDirectory.exists()) {
                    baseDirectory.mkdirs();
                }
                String baseDir = baseDirectory.getAbsolutePath();
                if (baseDir != null) {
                    // The URI is assigned here, before the copy, so the method returns it even
                    // when the copy later throws.
                    String fileUri = buildUniqueFileUri(baseDir, currentFilename, extension);
                    if (fileUri != null) {
                        targetFileUri = Uri.parse(fileUri);
                        if (targetFileUri != null) {
                            targetFile = new File(targetFileUri.getPath());
                        }
                    }
                }
                if (targetFile != null) {
                    try {
                        // AssetManager.openFd throws for assets stored compressed in the package,
                        // which is caught below just like a write failure.
                        copyAssetToFile(getResources().getAssets().openFd(assetPath), targetFile);
                        // Asks the media scanner to index the new file so it appears in the media
                        // store and in gallery apps.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, targetFileUri));
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
        return targetFileUri;
    }

    /**
     * Looks up the media store entry for the file, inserting one if the file exists but is not yet indexed.
     */
    private static Uri findOrInsertMediaUri(Context context, File file) {
        // Matches on the _data column, which holds the absolute file path of each image row.
        String absolutePath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ",
                        new String[]{absolutePath}, null);
        // Only the first matching row is used; its numeric id is appended to the images content
        // URI, e.g. id 42 gives ".../images/media/42".
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        }
        // A file the scanner has not indexed yet gets a new row holding only its path; a missing
        // file yields null, which launchSetAsIntent treats as nothing to share.
        if (file.exists()) {
            ContentValues values = new ContentValues();
            values.put("_data", absolutePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return null;
    }

    /**
     * Builds a file URI in the directory, appending a counter to the name until no existing file clashes.
     */
    private static String buildUniqueFileUri(String directory, String name, String extension) {
        // For name "wallpaper" and extension ".jpg" this tries wallpaper.jpg, then wallpaper1.jpg,
        // wallpaper2.jpg and so on; the counter starts at 1 on the first clash.
        String fileName = name + extension;
        File file = new File(directory, fileName);
        int counter = 0;
        for (; file.exists(); file = new File(directory, fileName)) {
            counter++;
            fileName = name + counter + extension;
        }
        return "file://" + directory + File.separator + fileName;
    }

    /**
     * Streams the asset into file through an 8 KB buffer until read returns -1; any IOException is
     * printed and rethrown to the caller after both streams are closed.
     */
    private static void copyAssetToFile(AssetFileDescriptor descriptor, File file) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            byte[] buffer = new byte[8192];
            in = new BufferedInputStream(descriptor.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(file));
            while (true) {
                int read = in.read(buffer);
                if (read == -1) {
                    break;
                }
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            // The input stream is closed before the output stream, and a failure in either close
            // is printed and rethrown.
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

    /**
     * The same listener receives both the OK and the Cancel press, so the listener has to check
     * which button was pressed.
     */
    private void showPermissionRationale(String message, DialogInterface.OnClickListener listener) {
        new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
    }

    /**
     * Set to 2 before any request; onRequestPermissionsResult only continues the wallpaper flow
     * for that code.
     */
    private int permissionRequestCode;

    int pendingPhotoIndex = -1;

    /**
     * If the write permission is already granted, this goes straight to setAsWallpaper for the
     * current page; otherwise it asks for it, after a rationale dialog when the system advises
     * one, and the flow resumes in onRequestPermissionsResult.
     */
    private void ensureStoragePermission() {
        this.permissionRequestCode = 2;
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showPermissionRationale(this.getString(R.string.file_save_permission_request),
                        new DialogInterface.OnClickListener() {
                            @Override public final void onClick(DialogInterface dialog, int which) {
                                // Only the positive button starts the request; cancelling ends the
                                // flow without further notice.
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    ActivityCompat.requestPermissions(
                                            Photogallery_1625493839_7105dccf10_Content.this,
                                            new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                            permissionRequestCode);
                                }
                            }
                        });
                return;
            }
            ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
            return;
        }
        this.setAsWallpaper(pager.getCurrentItem());
    }

    /**
     * Gates reading the "index_position" extra in onCreate to choose the starting page.
     */
    private boolean indexFromIntentEnabled = true;

    /**
     * Evaluated once when the activity is constructed; it gates the wallpaper menu and context
     * items as well as both wallpaper code paths.
     */
    private boolean wallpaperSupported = !FeatureFlags.isWallpaperDisabled();

    private boolean shareEnabled = true;

    private boolean captionsEnabled = true;

    PhotoPagerAdapter pagerAdapter;

    PhotoViewPager pager;

    /**
     * Registered in onCreate and unregistered in onDestroy, so the two calls stay paired for the
     * activity's lifetime.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

    /**
     * Set true just before a direct setStream call and reset on failure; the receiver toasts only
     * while it is true, so wallpaper changes from the chooser path or from other apps show no
     * toast.
     */
    private boolean wallpaperPending = false;

    /**
     * Initial value only; onCreate and onRestoreInstanceState overwrite it from saved state when
     * there is any.
     */
    private boolean captionState = captionsEnabled;

    /**
     * Obtained in onCreate and passed to every fragment the adapter creates.
     */
    private ImageCache imageCache = null;

    /**
     * Positions outside 0 to getCount()-1 are ignored, so onPageScrolled can pass position+1 on
     * the last page safely.
     */
    private void setFragmentCaptionState(int position, boolean show, boolean animate) {
        if (position >= 0 && position < pagerAdapter.getCount()) {
            // instantiateItem returns the fragment already held for the position or creates one,
            // and also refreshes its entry in fragmentRefs.
            PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, position);
            if (fragment != null) {
                fragment.setCaptionsVisible(show, animate);
            }
        }
    }

    /**
     * Exports the photo as a wallpaper-named file, resolves it to a media store content URI and
     * offers it through an ACTION_ATTACH_DATA chooser with read and write grants.
     */
    private void launchSetAsIntent(int position) {
        if (wallpaperSupported) {
            String path = this.getPhotoAssetPath(position);
            if (path != "") {
                // wallpaperSupported is always true at this point, so the exported file is named
                // "wallpaper" plus the asset's extension.
                Uri exportedUri = exportPhotoToFile(position, wallpaperSupported);
                File file = new File(exportedUri.getPath());
                Uri contentUri = findOrInsertMediaUri(this, file);
                if (contentUri != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(contentUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // The chooser is started as a new task.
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
                        // No activity can handle the chooser: set the wallpaper directly
                        try {
                            if (path != "") {
                                try {
                                    wallpaperPending = true;
                                    InputStream wallpaperStream = getResources().getAssets().open(path);
                                    WallpaperManager.getInstance(this).setStream(wallpaperStream);
                                    getActivityTitleForAnalytics();
                                    return;
                                } catch (IOException ioe) {
                                    wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    return;
                                }
                            }
                            return;
                        } catch (NullPointerException npe) {
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Broadcast receiver for the wallpaper set operation originating from the Photo Viewer.
     */
    final class WallpaperReceiver extends BroadcastReceiver {
        /**
         * Fires for any wallpaper change; the pending flag limits the success toast to changes
         * this activity started directly.
         */
        @Override public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Below GINGERBREAD, unless the helper prefers a chooser, the asset is streamed straight into
     * WallpaperManager; in every other case the choice is handed to launchSetAsIntent.
     */
    private void setAsWallpaper(int pagerIndex) {
        if (wallpaperSupported) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
                String path = this.getPhotoAssetPath(pagerIndex);
                if (path != "") {
                    try {
                        wallpaperPending = true;
                        InputStream is = getResources().getAssets().open(path);
                        WallpaperManager.getInstance(this).setStream(is);
                        getActivityTitleForAnalytics();
                        return;
                    } catch (IOException ioe) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                return;
            }
            launchSetAsIntent(pagerIndex);
        }
    }

    /**
     *
     * @param pagerIndex
     *          The index of the Fragment representing the content to be shared.
     * @return an Intent Chooser, or null if no Intent can be resolved.
     */
    private Intent createShareChooser(int pagerIndex) {
        // A null share intent, from sharing being disabled or an export failure, produces a null
        // chooser that callers skip.
        final Intent sharingIntent = this.buildShareIntent(pagerIndex);

        Intent chooser = null;

        if (sharingIntent != null) {
            chooser = Intent.createChooser(sharingIntent, this.getString(R.string.share_using));
        }
        return chooser;
    }

    /**
     * Create the image asset path according to the image index.
     *
     * @param pagerIndex
     *          The image index.
     * @return the resource path of an image asset.
     */
    private String getPhotoAssetPath(int pagerIndex) {
        // Returns an empty string when the index is out of range or its array entry is blank;
        // callers compare against that empty result before using the path.
        String path = "";
        String[] photoArray = this.getResources().getStringArray(R.array.Photogallery_1625493839_7105dccf10_photo_files);

        if (pagerIndex >= 0 && (pagerIndex < photoArray.length) && (!"".equals(photoArray[pagerIndex]))) {
            path = "Photogallery_1625493839_7105dccf10/gallery_34/" + photoArray[pagerIndex];
        }
        return path;
    }

    /**
     * Export the shareable content to a temp file and create an Intent.
     *
     * @param pagerIndex The pager index.
     * @return an Intent
     */
    private Intent buildShareIntent(int pagerIndex) {
        // Copies the asset into the app's private files folder, names it with the current time in
        // milliseconds plus the asset's extension, and attaches a provider URI with a read grant;
        // any failure in the copy or URI step returns null.
        Intent intent = null;
        if (shareEnabled) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");

            String photoPath = this.getPhotoAssetPath(pagerIndex);
            if (photoPath != "") {
                String extension = photoPath.substring(photoPath.lastIndexOf("."));
                String timestamp = String.valueOf(System.currentTimeMillis());
                String filename = timestamp + extension;
                File targetFile = new File(this.getFilesDir(), filename);
                Uri exportedUri;
                try {
                    InputStream in = getAssets().open(photoPath);
                    // Copies in 1 KB chunks while read returns more than zero bytes.
                    byte[] buf = new byte[1024];
                    FileOutputStream out = new FileOutputStream(targetFile);
                    int len;
                    while ((len = in.read(buf, 0, buf.length)) > 0) {
                        out.write(buf, 0, len);
                    }
                    out.close();
                    in.close();

                    // The provider authority is the package name followed by ".provider".
                    exportedUri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", targetFile);

                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_STREAM, exportedUri);
                } catch (Exception e) {
                    intent = null;
                }
            } else {
                intent = null;
            }
        }
        return intent;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items are inflated first and then removed when their feature is off, so the menu
        // resource must define both the captions and set_as_wallpaper ids.
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            //If captions are not enabled, don't show the menu item:
            if (!captionsEnabled) {
                menu.removeItem(R.id.captions);
            }

            //If wallpaper options is not supported, don't show the menu item:
            if (!wallpaperSupported) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        //Share button
        if (shareEnabled) {
            // Share is added in code rather than inflated, and is always shown as a toolbar action
            // with a share icon.
            MenuItem shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
            if (shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                shareItem.setIcon(R.drawable.ic_share_black_24dp);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Every id other than captions is handled in the switch; the captions id falls through to
        // the toggle below.
        if (itemId != R.id.captions) {
            switch (itemId) {
                case R.id.set_as_wallpaper:
                    ensureStoragePermission();
                    return true;
                case R.id.share:
                    Intent chooser = createShareChooser(pager.getCurrentItem());
                    if (chooser != null) {
                        startActivity(chooser);
                    }
                    return true;
                default:
                    return super.onOptionsItemSelected(item);
            }
        }
        // Toggle captions on the current page, then on every other live page
        captionState ^= true;
        // The current page gets an animated change; every other page whose fragment is still
        // referenced is updated without animation.
        int currentItem = pager.getCurrentItem();
        setFragmentCaptionState(currentItem, captionState, true);
        for (int position = 0; position < pagerAdapter.getCount(); position++) {
            PhotoPagerAdapter adapter = pagerAdapter;
            Fragment fragment = null;
            WeakReference<Fragment> weakFragment = adapter.fragmentRefs.get(position);
            if (weakFragment != null) {
                fragment = weakFragment.get();
            }
            PhotoViewerFragment photoFragment = (PhotoViewerFragment) fragment;
            // Pages whose reference has been cleared are skipped; they take the current
            // captionState when they are rebuilt or scrolled into view.
            if (position != currentItem && photoFragment != null) {
                photoFragment.setCaptionsVisible(captionState, false);
            }
        }
        return true;
    }

    /**
     * The two actions are told apart by group id (1 for wallpaper, 3 for share), both with item id
     * 0, matching the switch in onContextItemSelected.
     */
    @Override public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        menu.setHeaderTitle(R.string.photo_context_menu_title);

        //If wallpaper action is not supported, don't show the menu item:
        if (wallpaperSupported) {
            menu.add(1, 0, Menu.NONE, R.string.photo_context_menu_wallpaper);
        }

        //Share action
        if (shareEnabled) {
            menu.add(3, 0, Menu.NONE, R.string.photo_context_menu_share);
        }
    }

    @Override public boolean onContextItemSelected(MenuItem item) {
        // Context actions always act on the page currently shown, not on the view that opened the
        // menu.
        int pagerIndex = pager.getCurrentItem();
        if (pagerIndex == -1) {
            return super.onContextItemSelected(item);
        }

        switch (item.getGroupId()) {
            case 1:
                if (wallpaperSupported) {
                    this.ensureStoragePermission();
                }
                return true;
            case 2:
                return true;
            case 3:
                if (shareEnabled) {
                    Intent pickIntent = this.createShareChooser(pagerIndex);
                    if (pickIntent != null) {
                        startActivity(pickIntent);
                    }
                }
                return true;
            default:
                break;
        }

        return super.onContextItemSelected(item);
    }

    @Override public final void onPageScrollStateChanged(int state) { }

    /**
     * During a drag the pages at position and position+1 can both be on screen, so both get the
     * current caption state without animation.
     */
    @Override public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.setFragmentCaptionState(position, captionState, false);
        this.setFragmentCaptionState(position + 1, captionState, false);
    }

    /**
     * Clears the pager's currentView before reapplying the caption state to the page at
     * position.
     */
    @Override public final void onPageSelected(int position) {
        //Reset the reference:
        pager.currentView = null;

        // Reapplied without animation so a page restored from saved state matches the latest
        // toggle.
        this.setFragmentCaptionState(position, captionState, false);
    }

    @Override protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setToolbarTitle(R.string.Photogallery_1625493839_7105dccf10_activity_title);

        // Restored before the adapter exists so the first fragments are created with the saved
        // state; a bundle without the key defaults to showing captions.
        captionState = savedInstanceState != null ? savedInstanceState.getBoolean("CaptionState", true) : captionsEnabled;

        imageCache = ImageCache.getInstance(this);

        // Wallpaper changes are broadcast system-wide, so this filter also catches changes that
        // this activity did not start.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);

        registerReceiver(wallpaperReceiver, filter);

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

        pager = (PhotoViewPager) findViewById(R.id.pager);
        // A 16 dp gap between pages is converted to pixels, e.g. 32 px at density 2.0.
        pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, getResources().getDisplayMetrics()));
        // The adapter is attached before setCurrentItem below, so the starting index applies to a
        // populated pager.
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);

        //Setting the ViewPager index
        if (indexFromIntentEnabled) {
            Bundle extras = getIntent().getExtras();
            int photoIndex = -1;
            if (extras != null) {
                photoIndex = extras.getInt("index_position", -1);
            }
            if (photoIndex != -1) {
                // Jumps without animation; ViewPager clamps an index past either end of the
                // adapter's range.
                pager.setCurrentItem(photoIndex, false);
            }
        }

        findViewById(R.id.contentAdLayout);
        int adMode = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        findViewById(R.id.contentAdLayout);
        int adMode = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override protected void setContentView() {
        setContentView(R.layout.photo_main);
    }

    @Override public void onResume() {
        super.onResume();
    }

    @Override public void onPause() {
        super.onPause();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (outState != null) {
            // Uses the same "CaptionState" key that onCreate and onRestoreInstanceState read back.
            outState.putBoolean("CaptionState", captionState);
        }
    }

    /**
     * Supplies the base activity with the parent class names read from a resource array.
     */
    @Override public String[] getParentClassNamesArray() {
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override protected boolean isDetailActivity() {
        return true;
    }

    @Override protected boolean isParentReachable() {
        // Delegates to the shared static helper with the "material" argument.
        return parentChecker.isParentReachable(this, "material");
    }

    @Override protected boolean isToolbarEnabled() {
        return true;
    }

    /**
     * Only request code 2 is handled here; any other code goes to the base class.
     */
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 2) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // A denial, or an empty result when the request is interrupted, ends the flow silently; a
        // grant sets the wallpaper for the page current at that moment.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            this.setAsWallpaper(pager.getCurrentItem());
        }
    }

    @Override protected void onRestoreInstanceState(final Bundle state) {
        if (state != null) {
            // Updated before the base call, with the same default of true that onCreate uses.
            captionState = state.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(state);
    }

    /**
     * Getter for detail activity override resource Id.
     *
     * @return override resource Id.
     */
    @Override protected int getDetailOverridesResId() {
        // Unpinned detail styles are swapped for their pinned variants, with or without a
        // background image; any other style is returned unchanged.
        int detailOverridesResId = super.getDetailOverridesResId();
        if (detailOverridesResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            detailOverridesResId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (detailOverridesResId == R.style.DetailOverrides_UnpinnedNoImage) {
            detailOverridesResId = R.style.DetailOverrides_PinnedNoImage;
        }
        return detailOverridesResId;
    }

    @Override protected String getActivityTitleForAnalytics() {
        // The same title resource as the toolbar title set in onCreate.
        return getString(R.string.Photogallery_1625493839_7105dccf10_activity_title);
    }

    @Override protected String getActivityTypeForAnalytics() {
        return "Photo";
    }
}
