/*
 * Shows a gallery of photos bundled as app assets in a swipeable pager; the file names, titles and
 * captions come from parallel string-array resources. From the options or context menu the user
 * can toggle captions, share the current photo or set it as wallpaper. Sharing copies the asset
 * into the app's private files folder and sends it through a file provider Uri. Setting wallpaper
 * first checks storage permission, then either streams the asset to WallpaperManager or copies it
 * into the public Pictures folder, indexes it in MediaStore and offers it through an
 * ACTION_ATTACH_DATA chooser. Caption state is shared by every page fragment and kept across
 * recreation under the "CaptionState" key, and a receiver registered in onCreate and removed in
 * onDestroy toasts after a wallpaper this activity started has been set.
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

/**
 * Registers itself as the pager's page change listener in onCreate, so caption state can be pushed
 * to pages as they scroll into view; the pages are built by the inner PhotoPagerAdapter.
 */
public class Photogallery_1625505955_9db70527b5_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager pager;

    int lastPosition = -1;

    // Flag indicates that the index position determines the currently viewed image.
    private boolean useIntentIndex = true;

    // Flag indicates whether the user can set photos as wallpaper.
    private boolean canSetWallpaper = !FeatureFlags.isWallpaperDisabled();
    // Flag indicates whether the user is able to share photos.
    private boolean canShare = true;
    // Flag indicates whether captions are enabled by default.
    private boolean defaultCaptionState = true;

    // Receiver that waits to hear that the wallpaper has changed.
    private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangeReceiver();

    // Flag to indicate that wallpaper set by stream is in progress.
    // This is used to present a toast once the process is completed.
    private boolean wallpaperSetPending = false;

    // Display status for text captions.
    private boolean captionState = defaultCaptionState;

    // Image cache handed to each photo fragment.
    private ImageCache imageCache = null;

    /**
     * Save the current photo image to the device Pictures folder.
     *
     * @param position Currently viewed image position.
     * @return Uri pointing to the saved image.
     */
    private android.net.Uri saveImageToPictures(int position, boolean isWallpaper) {
        // getPhotoPath returns an empty string when the position is out of range or its array
        // entry is blank; in that case nothing is copied and null is returned.
        String uriString = getPhotoPath(position);
        if (uriString == "")
            return null;

        android.net.Uri uri = android.net.Uri.parse(uriString);
        if (uri == null)
            return null;

        String fileName = uri.getLastPathSegment();
        // The extension runs from the last dot to the end of the name, so "beach.png" gives
        // ".png".
        String fileExt = fileName.substring(fileName.lastIndexOf("."));
        String fileNamePart = fileName;

        // For wallpaper the base name becomes "wallpaper" and the photo's extension is kept, so
        // "beach.png" is saved as "wallpaper.png", or as "wallpaper1.png" once that name is taken.
        if (isWallpaper) {
            if (fileNamePart == null || "".equals(fileNamePart)) {
                // Use this as the file name.
                fileNamePart = "wallpaper";
                // Default fails back to .jpg.
                fileExt = ".jpg";
            } else {
                // Modify the title for the wallpaper.
                fileExt = fileNamePart.substring(fileNamePart.lastIndexOf("."));
                fileNamePart = "wallpaper";
            }
        } else {
            if (fileNamePart == null || "".equals(fileNamePart)) {
                fileNamePart = "image";
                // Default fails back to .jpg.
                fileExt = ".jpg";
            }
        }

        File picDir;
        // API 8 and later ask the platform for the public Pictures folder; older builds build the
        // same location by hand under the external storage root, and the same subfolder name is
        // used both ways.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            picDir = new File(dir, java.io.File.separator + "Buni Projects");
        } else {
            picDir = new File(Environment.getExternalStorageDirectory() + java.io.File.separator + "Pictures" + java.io.File.separator + "Buni Projects");
        }

        // mkdirs also creates any missing parent folders; its result is not checked, and a failure
        // only shows up later when the copy fails.
        if (!picDir.exists())
            picDir.mkdirs();

        String path = picDir.getAbsolutePath();
        if (path != null) {
            path = uniqueFileUri(path, fileNamePart, fileExt);
        }

        android.net.Uri outUri = null;
        File file = null;
        if (path != null) {
            outUri = android.net.Uri.parse(path);
            if (outUri != null) {
                file = new File(outUri.getPath());
            }
        }

        if (file != null) {
            try {
                // openFd reads the asset path built by getPhotoPath; an IOException here or in
                // copyAsset is printed and swallowed, and outUri is still returned.
                android.content.res.AssetFileDescriptor afd = getResources().getAssets().openFd(uriString);
                copyAsset(afd, file);

                // Record the fact that this file exists.
                final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, outUri);
                // Asks the media scanner to index the new file so gallery apps and MediaStore can
                // see it.
                sendBroadcast(intent);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return outUri;
    }

    /**
     * Get an Android MediaStore compatible Uri for referencing the photo.
     *
     * @param context Activity context.
     * @param file    File to search for.
     * @return Uri or null if file was not found.
     */
    private static android.net.Uri getMediaUri(Context context, File file) {
        // Looks the file up in MediaStore by its absolute path in the DATA column; if it is
        // already indexed, the row id is used, otherwise a new row is inserted, but only if the
        // file exists on disk.
        android.net.Uri result = null;

        String path = file.getAbsolutePath();

        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{path}, null);

        // Previously indexed.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            // For a row id of 42 this gives EXTERNAL_CONTENT_URI with "/42" appended.
            result = android.net.Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else {
            // Not indexed yet.

            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, path);
                // insert returns the content Uri of the new row; if the file is missing, result
                // stays null and the caller skips the chooser.
                result = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }

        return result;
    }

    /**
     * Copies the asset byte for byte into the target file through an 8 KB buffer; any IOException
     * is printed and then rethrown so the caller's catch decides what to do.
     */
    private static void copyAsset(android.content.res.AssetFileDescriptor afd, File out) throws IOException {
        InputStream in = null;
        OutputStream outputStream = null;
        try {
            byte[] buffer = new byte[8192];
            in = new BufferedInputStream(afd.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(out));

            int read;
            // read returns -1 at end of stream; each chunk writes only the bytes actually read.
            while ((read = in.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                // Close in then out.
                if (in != null) {
                    in.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /*
     * Get a unique file name.
     */
    private static String uniqueFileUri(String path, String fileName, String fileExt) {
        // Tries the plain name first and then appends a counter before the extension until a free
        // name is found: "wallpaper.jpg", then "wallpaper1.jpg", "wallpaper2.jpg" and so on.
        String checkName = fileName + fileExt;
        File checkFile = new File(path, checkName);
        int counter = 0;

        while (checkFile.exists()) {
            counter++;
            checkName = fileName + counter + fileExt;
            checkFile = new File(path, checkName);
        }

        return "file://" + path + java.io.File.separator + checkName;
    }

    /*
     * Broadcast receiver for checking when wallpaper has been set.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver {
        /**
         * Toasts only when this activity started a stream-based set, then clears the flag so later
         * wallpaper changes made elsewhere show no toast.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // Check for a pending set operation.
            if (wallpaperSetPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperSetPending = false;
            }
        }
    }

    /**
     * Read inside the rationale dialog's click listener when it issues the request; it must match
     * the case handled in onRequestPermissionsResult.
     */
    private int permissionRequestCode;

    /*
     * Set the image as the wallpaper if the user has the required permissions.
     */
    private void ensureStoragePermission() {
        // Code 2 is the value that onRequestPermissionsResult handles by applying the wallpaper.
        permissionRequestCode = 2;

        // When write access is already granted, the wallpaper is applied at once to the current
        // page; otherwise the request result callback applies it later.
        int permissionStorage = android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionStorage != PackageManager.PERMISSION_GRANTED) {
            // A rationale is shown when the user has denied the permission before; only the
            // dialog's OK button goes on to request it again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String message = getString(R.string.file_save_permission_request);
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both dialog buttons share this listener, so the button id is used to
                        // tell OK from Cancel.
                        if (which == DialogInterface.BUTTON_POSITIVE)
                            ActivityCompat.requestPermissions(Photogallery_1625505955_9db70527b5_Content.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    permissionRequestCode);
                    }
                };
                showPermissionRationale(message, listener);
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2);
            }
        } else {
            applyWallpaper(pager.getCurrentItem());
        }
    }

    /**
     * Shows a plain two-button dialog; the caller's listener receives both the OK and the Cancel
     * clicks.
     */
    private void showPermissionRationale(String message, DialogInterface.OnClickListener listener) {
        new android.support.v7.app.AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener)
                .create().show();
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        // Only request code 2, the storage request for wallpaper, is handled here; any other code
        // goes to the superclass.
        switch (permsRequestCode) {
            case 2:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    applyWallpaper(pager.getCurrentItem());
                }
                break;
            default:
                super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);
        }
    }

    /**
     * Returns null when sharing is off, when there is no photo at the position, or when the copy
     * or provider lookup throws. The intent carries a content Uri with read permission granted to
     * the receiver.
     */
    private Intent buildShareIntent(int position) {
        Intent shareIntent = null;

        if (canShare) {
            shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");

            String uriString = getPhotoPath(position);
            if (uriString == "")
                return null;

            // Keeps the asset's extension, e.g. ".jpg" from ".../beach.jpg", so receivers can tell
            // the image type from the shared file name.
            String filenameEnd = uriString.substring(uriString.lastIndexOf("."));
            // A millisecond timestamp name such as "1234567890123.jpg" gives each share its own
            // file in the private files folder.
            String shareFilename = System.currentTimeMillis() + filenameEnd;

            File shareFile = new File(getFilesDir(), shareFilename);

            try {
                InputStream localInputStream = getAssets().open(uriString);
                byte[] buffer = new byte[1024];
                FileOutputStream localFileOutputStream = new FileOutputStream(shareFile);
                // read returns -1 at end of stream, which the len <= 0 check treats as done.
                while (true) {
                    int len = localInputStream.read(buffer, 0, buffer.length);
                    if (len <= 0)
                        break;
                    localFileOutputStream.write(buffer, 0, len);
                }
                localFileOutputStream.close();
                localInputStream.close();

                // The authority is the package name plus ".provider"; the provider must be
                // declared with that authority and must cover getFilesDir.
                Uri photoUri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", shareFile);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, photoUri);
            } catch (Exception localException) {
                return null;
            }
        }

        return shareIntent;
    }

    /**
     * Wraps the share intent in a system chooser titled with share_using; returns null when
     * sharing is off or the intent could not be built, and every caller checks for null before
     * starting it.
     */
    private Intent createShareChooser(int position) {
        if (canShare) {
            Intent shareIntent = buildShareIntent(position);
            if (shareIntent != null) {
                String title = getString(R.string.share_using);
                Intent chooser = Intent.createChooser(shareIntent, title);
                return chooser;
            }
        }
        return null;
    }

    /**
     * Derive the photo gallery image file for the specified position.
     *
     * @param position Current ViewPager position.
     * @return File path of photo.
     */
    private String getPhotoPath(int position) {
        // Maps a pager position to an asset path by putting the gallery folder in front of the
        // array entry, so an entry "beach.jpg" becomes
        // "Photogallery_1625505955_9db70527b5/gallery_77/beach.jpg"; an out-of-range position or a
        // blank entry gives "".
        Resources r = getResources();
        String[] files = r.getStringArray(R.array.Photogallery_1625505955_9db70527b5_photo_files);
        if (position >= 0 && position < files.length) {
            String uriString = files[position];
            if (!"".equals(uriString)) {
                String folder = "Photogallery_1625505955_9db70527b5/gallery_77";
                uriString = "" + folder + "/" + uriString;
                return uriString;
            }
        }
        return "";
    }

    /*
     * Set the image specified by the position as the wallpaper.
     * All calls must be subject to permission checking to ensure the
     * application has storage access rights.
     */
    private void applyWallpaper(int position) {
        // Below Gingerbread, unless the helper prefers a chooser, the asset is streamed straight
        // to WallpaperManager; every other case goes through the ACTION_ATTACH_DATA chooser.
        if (canSetWallpaper) {
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) && !WallpaperHelper.prefersChooser()) {
                String uriString = getPhotoPath(position);
                if (uriString != "") {
                    try {
                        // The flag is set before setStream so the WALLPAPER_CHANGED broadcast
                        // finds it set; it is cleared on failure so no success toast follows the
                        // error toast.
                        wallpaperSetPending = true;
                        InputStream wallpaperStream = getResources().getAssets().open(uriString);
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                        wallpaperManager.setStream(wallpaperStream);

                        getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        wallpaperSetPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                attachWallpaperIntent(position);
            }
        }
    }

    /**
     * Set the current image as the wallpaper via the intent mechanism.
     *
     * @param position Position of the photo to set as the wallpaper.
     */
    private void attachWallpaperIntent(int position) {
        // Copies the photo into the public Pictures folder under a "wallpaper" name, gets its
        // MediaStore content Uri and offers it to "set as" apps through a chooser. If no activity
        // can take the chooser, it uses the helper's fallback or streams the asset to
        // WallpaperManager.
        android.net.Uri uri;
        File imageFile = null;
        String uriString;

        if (canSetWallpaper) {
            // Photo file path.
            uriString = getPhotoPath(position);
            if (uriString == "")
                return;

            // canSetWallpaper is true inside this branch, so the copy is always saved under the
            // "wallpaper" name.
            uri = saveImageToPictures(position, canSetWallpaper);
            imageFile = new File(uri.getPath());
            // A MediaStore content Uri is passed instead of the file Uri so the receiving app can
            // read the image through the granted Uri permission.
            android.net.Uri imageUri = getMediaUri(this, imageFile);
            if (imageUri != null) {
                Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                attachIntent.setDataAndType(imageUri, "image/*");
                // The MIME type is also passed as a "mimeType" extra, in addition to the intent's
                // own type.
                attachIntent.putExtra("mimeType", "image/*");
                attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Intent chooser = Intent.createChooser(attachIntent, getString(R.string.set_as_chooser_title));
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                getActivityTitleForAnalytics();

                try {
                    startActivity(chooser);
                    return;
                } catch (ActivityNotFoundException e) {
                    // Reached only when the chooser cannot be started; the helper's fallback takes
                    // priority over the direct stream path.
                    if (WallpaperHelper.hasFallback()) {
                        WallpaperHelper.showFallback(this);
                    } else {
                        try {
                            if (uriString != "") {
                                try {
                                    wallpaperSetPending = true;
                                    InputStream wallpaperStream = getResources().getAssets().open(uriString);
                                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                                    wallpaperManager.setStream(wallpaperStream);

                                    getActivityTitleForAnalytics();
                                } catch (IOException ioException) {
                                    wallpaperSetPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (NullPointerException npe) {
                            // Ignored.
                        }
                    }
                }
            }
        }
    }

    // Page scroll state changes are not handled.
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    // Called while the pager scrolls.
    @Override
    public void onPageScrolled(int position, float offset, int positionOffsetPixels) {
        // Restore caption state to all visible fragments.
        refreshFragment(position, captionState, false);
        // While a swipe is in progress, the page at the position and the next one can both be on
        // screen, so both get the current caption state; refreshFragment ignores position + 1 past
        // the last page.
        refreshFragment(position + 1, captionState, false);
    }

    // Called when a new page is selected.
    @Override
    public void onPageSelected(int position) {
        pager.currentView = null;

        // Restore caption state to the new fragment.
        refreshFragment(position, captionState, false);
    }

    /*
     * Manage display for the fragment at the specified position.
     * @param position The Fragment Position.
     * @param captionState Set to true to show captions.
     * @param updateAction Passed on to the fragment along with the caption state.
     */
    private void refreshFragment(int position, boolean captionState, boolean updateAction) {
        // Positions outside 0 to count - 1 are ignored. For a page already added, instantiateItem
        // returns that fragment; otherwise it is built through getItem. The override also records
        // the fragment in fragmentRefs.
        if (position >= 0 && position < pagerAdapter.getCount()) {
            PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, position);
            if (fragment != null) {
                // Restore caption state.
                fragment.setCaptionsVisible(captionState, updateAction);
            }
        }
    }

    // ActivityHelper to check if parent is reachable.
    private static ActivityHelper parentChecker = new ActivityHelper();

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected int getDetailOverridesResId() {
        // Unpinned detail styles are swapped for their pinned versions, with or without a
        // background image; any other style id is returned unchanged.
        int result = super.getDetailOverridesResId();

        // Force override style if needed.
        if (result == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            result = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (result == R.style.DetailOverrides_UnpinnedNoImage) {
            result = R.style.DetailOverrides_PinnedNoImage;
        }

        return result;
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isParentReachable() {
        // Delegates to the shared ActivityHelper with the "material" key.
        return parentChecker.isParentReachable(this, "material");
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        String activityTitle = getString(R.string.Photogallery_1625505955_9db70527b5_activity_title);

        return activityTitle;
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        String activityType = "Photo";

        return activityType;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_main);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Group ids match those added in onCreateContextMenu: 1 is wallpaper and 3 is share; group
        // 2 is consumed with no action, and any other group goes to the superclass.
        int position = pager.getCurrentItem();
        if (position == -1)
            return super.onContextItemSelected(item);

        switch (item.getGroupId()) {
            case 1: {
                if (canSetWallpaper) {
                    ensureStoragePermission();
                }
                break;
            }

            case 2:
                break;

            case 3: {
                if (canShare) {
                    Intent shareChooser = createShareChooser(position);
                    if (shareChooser != null) {
                        startActivity(shareChooser);
                    }
                }
                break;
            }

            default:
                return super.onContextItemSelected(item);
        }
        return true;
    }

    /**
     * Builds one PhotoViewerFragment per entry of the photo files array and keeps weak references
     * to the live fragments by position, so a caption toggle can reach pages that are not on
     * screen without keeping them alive.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Map of WeakReference View Fragments by position
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();

        public PhotoPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // The count is read again from resources on each call, so it always matches the array
            // that getItem and getPhotoPath index into.
            return getResources().getStringArray(R.array.Photogallery_1625505955_9db70527b5_photo_files).length;
        }

        @Override
        public Fragment getItem(int position) {
            Resources r = getResources();
            if (r != null) {
                // The three arrays are indexed in parallel, so the titles and captions arrays need
                // at least as many entries as the files array, or indexing throws.
                String[] photoFiles = r.getStringArray(R.array.Photogallery_1625505955_9db70527b5_photo_files);
                String[] photoTitles = r.getStringArray(R.array.Photogallery_1625505955_9db70527b5_photo_titles);
                String[] photoCaptions = r.getStringArray(R.array.Photogallery_1625505955_9db70527b5_photo_captions);

                if (photoFiles != null && photoTitles != null && photoCaptions != null) {
                    String folder = "Photogallery_1625505955_9db70527b5/gallery_77";
                    String uri = "" + folder + "/" + photoFiles[position];

                    // Each new fragment starts with the current caption state and the shared image
                    // cache, so pages created after a toggle match pages already shown.
                    return PhotoViewerFragment.newInstance(uri, photoTitles[position], photoCaptions[position], captionState, imageCache);
                }
            }
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final Object object = super.instantiateItem(container, position);
            if (object != null) {
                PhotoViewerFragment item = (PhotoViewerFragment) object;
                // Any earlier reference for this position is cleared and replaced, so the map
                // holds only the newest fragment for each position.
                WeakReference<Fragment> oldFragment = fragmentRefs.get(position);
                if (oldFragment != null) {
                    oldFragment.clear();
                }
                fragmentRefs.put(position, new WeakReference<Fragment>(item));
            }
            return object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // The key stays in the map with a cleared reference, so lookups get null from get()
            // and skip that position.
            WeakReference<Fragment> oldFragment = fragmentRefs.get(position);
            if (oldFragment != null) {
                oldFragment.clear();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The caption state restored just below must be set before the adapter exists, because
        // getItem reads it when it creates the first fragments.
        setToolbarTitle(R.string.Photogallery_1625505955_9db70527b5_activity_title);

        // Restore captionState if needed.
        captionState = savedInstanceState != null ? savedInstanceState.getBoolean("CaptionState", true) : defaultCaptionState;

        // Obtain the image cache.
        imageCache = ImageCache.getInstance(this);

        // Listen for wallpapers change.
        IntentFilter wallpaperChangeFilter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
        // Paired with unregisterReceiver in onDestroy; the receiver belongs to this activity
        // instance and is not shared.
        registerReceiver(wallpaperChangeReceiver, wallpaperChangeFilter);

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

        pager = (PhotoViewPager) findViewById(R.id.pager);

        // 16dp margin between pages, converted to pixels.
        int pixelSeparation = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());

        // 16 dp converted to pixels, e.g. 32 px at a density factor of 2.0.
        pager.setPageMargin(pixelSeparation);
        pager.setAdapter(pagerAdapter);
        // This activity receives scroll and selection events, which keep the caption state in step
        // across pages.
        pager.setOnPageChangeListener(this);

        int index = -1;
        if (useIntentIndex) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // The "index_position" extra picks the first photo; -1, used when the extra is
                // absent, leaves the pager on position 0.
                index = extras.getInt("index_position", -1);
            }
            if (index != -1) {
                // initially visible image
                pager.setCurrentItem(index, false);
            }
        }

        // Ad implementation.
        // Locate the ad container.
        View contentAdView = findViewById(R.id.contentAdLayout);
        {
            int adType = AdConfig.Settings.adType;
        }

        AdManager.loadAds();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        // The group ids 1 and 3 added below are the ones onContextItemSelected switches on; each
        // item is added only when its feature is on.
        menu.setHeaderTitle(R.string.photo_context_menu_title);

        if (canSetWallpaper) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }

        if (canShare) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Items for disabled features are removed from the inflated menu; share is then added in
        // code with id R.id.share, which onOptionsItemSelected handles.
        inflater.inflate(R.menu.photo_viewer_options_menu, menu);

        if (menu != null) {
            if (!defaultCaptionState) {
                menu.removeItem(R.id.captions);
            }

            if (!canSetWallpaper) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if (canShare) {
            MenuItem item = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
            if (item != null) {
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                if (item != null) {
                    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    item.setIcon(R.drawable.ic_share_black_24dp);
                }
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        // Repeats the ad loading steps from onCreate when a delayed ad load is triggered.
        super.onDelayedAdLoad();

        // Locate the ad container.
        View contentAdView = findViewById(R.id.contentAdLayout);
        {
            int adType = AdConfig.Settings.adType;
        }

        AdManager.loadAds();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes the receiver registered in onCreate so it does not outlive the activity.
        unregisterReceiver(wallpaperChangeReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
            // Flips the caption state, applies it to the current page with updateAction true, and
            // then pushes it to every other live fragment with updateAction false.
            case R.id.captions: {
                // Toggle caption state.
                if (captionState) {
                    captionState = false;
                } else {
                    captionState = true;
                }

                int position = pager.getCurrentItem();

                // Apply the caption state to the current fragment,
                // then to the other loaded fragments.
                refreshFragment(position, captionState, true);

                // Walks every position but acts only where a weak reference still holds a
                // fragment; pages never created or already destroyed are skipped.
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    WeakReference<Fragment> weakRef = pagerAdapter.fragmentRefs.get(i);
                    PhotoViewerFragment frag = (PhotoViewerFragment) (weakRef != null ? weakRef.get() : null);
                    if (i != position && frag != null) {
                        frag.setCaptionsVisible(captionState, false);
                    }
                }
            }
            break;

            case R.id.share: {
                int position = pager.getCurrentItem();
                Intent shareChooser = createShareChooser(position);
                if (shareChooser != null) {
                    startActivity(shareChooser);
                }
            }
            break;

            case R.id.set_as_wallpaper: {
                // Same permission-checked path as the context menu's wallpaper item; the current
                // page is read only once permission is confirmed.
                ensureStoragePermission();
            }
            break;

            default: {
                result = super.onOptionsItemSelected(item);
            }
            break;
        }

        return result;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restore captionState if needed.
        if (savedInstanceState != null)
            captionState = savedInstanceState.getBoolean("CaptionState", true);
        // captionState is set before the superclass restores state, and it defaults to true when
        // the key is absent.
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stored under the "CaptionState" key, which onCreate and onRestoreInstanceState read
        // back.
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
}
