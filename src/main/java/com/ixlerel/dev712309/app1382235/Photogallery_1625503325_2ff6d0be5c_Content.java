/*
 * Shows a swipeable gallery of photos bundled as assets, with one fragment page for each entry in
 * a resource string array, and offers caption toggling, sharing and setting a photo as wallpaper.
 * onCreate builds the pager adapter and can jump to a start index taken from the intent extras.
 * The page-change callbacks and the captions menu item then push the shared captionState into the
 * page fragments. Sharing copies the asset into private storage and sends it through a
 * file-provider URI. The wallpaper path first checks the storage-write permission, then either
 * streams the asset to WallpaperManager or saves a copy under the public Pictures directory,
 * resolves it in MediaStore and offers a "set as" chooser. A receiver registered in onCreate and
 * unregistered in onDestroy shows a success toast only while a direct wallpaper set is pending.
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

import com.ixlerel.dev712309.app1382235.AdConfig;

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

public class Photogallery_1625503325_2ff6d0be5c_Content
extends AndromoActivity
implements ViewPager.OnPageChangeListener {
    private static ActivityHelper activityHelper = new ActivityHelper();
    /**
     * Holds the request code used for the storage-permission request; it is set to 2, which is the
     * case onRequestPermissionsResult handles.
     */
    private int permissionRequestCode;
    private boolean restorePosition = true;
    /**
     * XOR with true negates the flag, so wallpaper actions are on unless FeatureFlags reports them
     * disabled.
     */
    private boolean wallpaperEnabled = true ^ FeatureFlags.isWallpaperDisabled();
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    /**
     * Set to true just before a direct WallpaperManager.setStream call, and cleared on an
     * IOException or by WallpaperSetReceiver after it shows the success toast.
     */
    private boolean wallpaperPending = false;
    /**
     * Caption visibility shared by every page; it starts from captionsEnabled, is toggled from the
     * options menu and is saved and restored under "CaptionState".
     */
    private boolean captionState = this.captionsEnabled;
    PhotoPagerAdapter adapter;
    private ImageCache imageCache = null;
    PhotoViewPager viewPager;
    int lastPosition = -1;

    private Uri saveImageToPictures(int position, boolean forWallpaper) {
        String assetPath = this.getPhotoAssetPath(position);
        File file = null;
        if (assetPath == "") return null;
        Uri assetUri = Uri.parse(assetPath);
        if (assetUri == null) return null;
        String fileName = assetUri.getLastPathSegment();
        // The extension keeps its dot, so "beach.png" gives ".png".
        String extension = fileName.substring(fileName.lastIndexOf("."));
        if (forWallpaper) {
            if (fileName != null && !"".equals(fileName)) {
                extension = fileName.substring(fileName.lastIndexOf("."));
                fileName = "wallpaper";
            } else {
                fileName = "wallpaper";
                extension = ".jpg";
            }
        } else if (fileName == null || "".equals(fileName)) {
            fileName = "image";
            extension = ".jpg";
        }
        // API 8 and above use the platform's public Pictures directory; older versions build the
        // same path from the external storage root.
        File directory = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Example Studio") : new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Example Studio");
        if (!directory.exists()) {
            // mkdirs also creates any missing parent directories before the uniqueness check and
            // the copy.
            directory.mkdirs();
        }
        String filePath = directory.getAbsolutePath();
        if (filePath != null) {
            filePath = Photogallery_1625503325_2ff6d0be5c_Content.uniqueFileUri(filePath, fileName, extension);
        }
        Uri fileUri = null;
        if (filePath != null) {
            fileUri = Uri.parse(filePath);
            if (fileUri != null) {
                file = new File(fileUri.getPath());
            }
        }
        if (file == null) return fileUri;
        try {
            Photogallery_1625503325_2ff6d0be5c_Content.copyStream(this.getResources().getAssets().openFd(assetPath), file);
            // Asks the media scanner to index the new file so that it appears in MediaStore and
            // gallery apps.
            this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fileUri));
            return fileUri;
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
            return fileUri;
        }
    }

    /**
     * Returns a MediaStore content URI for the file. It first queries for a row whose _data column
     * equals the absolute path and appends that row's id, so id 42 gives EXTERNAL_CONTENT_URI/42.
     * With no matching row it inserts a row holding only _data when the file exists, and returns
     * null when it does not.
     */
    private static Uri getMediaStoreUri(Context context, File file) {
        String absolutePath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{absolutePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        }
        if (!file.exists()) return null;
        ContentValues contentValues = new ContentValues();
        contentValues.put("_data", absolutePath);
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    // Returns a "file://" URI for a name in the directory that does not exist yet, appending a counter if needed.
    private static String uniqueFileUri(String directory, String baseName, String extension) {
        // The counter is pre-incremented, so if "wallpaper.jpg" exists the next tries are
        // "wallpaper1.jpg", "wallpaper2.jpg" and so on, until a free name is found.
        String fileName = baseName + extension;
        File file = new File(directory, fileName);
        int counter = 0;
        while (file.exists()) {
            fileName = baseName + ++counter + extension;
            file = new File(directory, fileName);
        }
        return "file://" + directory + File.separator + fileName;
    }

    /**
     * Sets the current page as wallpaper at once if storage write permission is granted. Otherwise
     * it shows a rationale dialog whose OK button requests the permission, or requests it
     * directly. Either request comes back to onRequestPermissionsResult with code 2, which calls
     * setWallpaper when the permission is granted.
     */
    private void setWallpaperWithPermission() {
        this.permissionRequestCode = 2;
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                this.showPermissionRationale(this.getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener(){

                    @Override
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        // OK and Cancel share this listener, so only the positive button leads to
                        // a request.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            ActivityCompat.requestPermissions(Photogallery_1625503325_2ff6d0be5c_Content.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, Photogallery_1625503325_2ff6d0be5c_Content.this.permissionRequestCode);
                        }
                    }
                });
                return;
            }
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
            return;
        }
        this.setWallpaper(this.viewPager.getCurrentItem());
    }

    /**
     * Looks up the page fragment through the adapter's instantiateItem, which reuses an existing
     * fragment for the position and also records it in the adapter's weak-reference map.
     */
    private void setFragmentCaptions(int position, boolean visible, boolean animate) {
        // Callers pass position + 1, which equals the page count on the last page, so out-of-range
        // positions are ignored.
        if (position < 0 || position >= this.adapter.getCount()) {
            return;
        }
        PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment)this.adapter.instantiateItem(this.viewPager, position);
        if (photoViewerFragment == null) return;
        photoViewerFragment.setCaptionsVisible(visible, animate);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Keeps both the page at position and the one to its right in the current caption state,
        // since both can be on screen at once.
        this.setFragmentCaptions(position, this.captionState, false);
        this.setFragmentCaptions(position + 1, this.captionState, false);
    }

    @Override
    public final void onPageSelected(int position) {
        this.viewPager.currentView = null;
        // Applies the current caption state to the newly selected page without animation.
        this.setFragmentCaptions(position, this.captionState, false);
    }

    /**
     * Copies the asset into the file in 8 KB chunks until read returns -1. Both streams are closed
     * in finally, input first. IOExceptions are printed and rethrown, so saveImageToPictures sees
     * a failed copy.
     */
    private static void copyStream(AssetFileDescriptor assetFileDescriptor, File file) throws IOException {
        InputStream bufferedInputStream = null;
        OutputStream bufferedOutputStream = null;
        try {
            byte[] buffer = new byte[8192];
            bufferedInputStream = new BufferedInputStream(assetFileDescriptor.createInputStream());
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
            do {
                int read;
                if ((read = bufferedInputStream.read(buffer)) == -1) break;
                bufferedOutputStream.write(buffer, 0, read);
            } while (true);
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
            throw iOException;
        }
        finally {
            try {
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.close();
                }
            }
            catch (IOException iOException) {
                iOException.printStackTrace();
                throw iOException;
            }
        }
    }

    /**
     * Both buttons use the same listener, which tells them apart by the button constant it
     * receives.
     */
    private void showPermissionRationale(String message, DialogInterface.OnClickListener onClickListener) {
        new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, onClickListener).setNegativeButton(android.R.string.cancel, onClickListener).create().show();
    }

    /**
     * Copies the asset into the app's private files directory under a name of the form
     * "<millis>.ext", keeping the asset's extension. The copy is shared as a URI whose authority
     * is the package name plus ".provider", and the receiver gets read access. Any exception
     * gives null.
     */
    private Intent createShareIntent(int position) {
        if (!this.shareEnabled) return null;
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        String assetPath = this.getPhotoAssetPath(position);
        if (assetPath == "") return null;
        String extension = assetPath.substring(assetPath.lastIndexOf("."));
        // An asset ending in ".jpg" gives a name of the form "<millis>.jpg", so repeated shares
        // write separate files.
        String fileName = System.currentTimeMillis() + extension;
        File file = new File(this.getFilesDir(), fileName);
        try {
            InputStream inputStream = this.getAssets().open(assetPath);
            byte[] buffer = new byte[1024];
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            do {
                int read;
                // Reads up to 1024 bytes at a time and stops when read returns 0 or -1.
                if ((read = inputStream.read(buffer, 0, 1024)) <= 0) break;
                fileOutputStream.write(buffer, 0, read);
            } while (true);
            fileOutputStream.close();
            inputStream.close();
            Uri uri = FileProviderWrapper.getUriForFile(this.getApplicationContext(), this.getPackageName() + ".provider", file);
            // Lets the receiving app read the content URI without holding any storage permission
            // itself.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("android.intent.extra.STREAM", uri);
            return intent;
        }
        catch (Exception exception) {
            return null;
        }
    }

    /**
     * Wraps the share intent in the system chooser titled share_using; it returns null when
     * sharing is off or the intent could not be built.
     */
    private Intent createShareChooser(int position) {
        if (!this.shareEnabled) return null;
        Intent shareIntent = this.createShareIntent(position);
        if (shareIntent == null) return null;
        return Intent.createChooser(shareIntent, this.getString(R.string.share_using));
    }

    /**
     * Returns "" for a position outside the photo_files array or an empty entry, and callers check
     * for that before using the path; otherwise the file name is prefixed with the gallery's asset
     * folder.
     */
    private String getPhotoAssetPath(int position) {
        String[] photoFiles = this.getResources().getStringArray(R.array.Photogallery_1625503325_2ff6d0be5c_photo_files);
        if (position < 0 || position >= photoFiles.length || "".equals(photoFiles[position])) {
            return "";
        }
        return "Photogallery_1625503325_2ff6d0be5c/gallery_37/" + photoFiles[position];
    }

    /**
     * Below API 9, and when WallpaperHelper does not prefer a chooser, streams the asset straight
     * into WallpaperManager and marks the set as pending so the receiver can confirm it. Every
     * other case goes through setAsWallpaperViaIntent.
     */
    private void setWallpaper(int position) {
        InputStream inputStream;
        if (!this.wallpaperEnabled) return;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
            String assetPath = this.getPhotoAssetPath(position);
            if (assetPath == "") return;
            try {
                this.wallpaperPending = true;
                inputStream = this.getResources().getAssets().open(assetPath);
                WallpaperManager.getInstance(this).setStream(inputStream);
                this.getActivityTitleForAnalytics();
                return;
            }
            catch (IOException iOException) {
                this.wallpaperPending = false;
                // Clears the pending flag before showing the failure toast, so a later unrelated
                // wallpaper change does not produce a success toast.
                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                return;
            }
        }
        this.setAsWallpaperViaIntent(position);
    }

    /**
     * Saves a copy to Pictures, resolves its MediaStore URI and sends an ATTACH_DATA ("set as")
     * chooser for it. It returns early if wallpaper is disabled, the position has no asset or no
     * MediaStore URI is found.
     */
    private void setAsWallpaperViaIntent(int position) {
        if (!this.wallpaperEnabled) return;
        String assetPath = this.getPhotoAssetPath(position);
        if (assetPath == "") return;
        // wallpaperEnabled is known to be true here because of the check above, so the copy is
        // always saved under the "wallpaper" name.
        Uri fileUri = this.saveImageToPictures(position, this.wallpaperEnabled);
        Uri mediaUri = Photogallery_1625503325_2ff6d0be5c_Content.getMediaStoreUri(this, new File(fileUri.getPath()));
        if (mediaUri == null) return;
        Intent intent = new Intent("android.intent.action.ATTACH_DATA");
        intent.setDataAndType(mediaUri, "image/*");
        intent.putExtra("mimeType", "image/*");
        // Grants read and write access to the URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The chooser lets the user pick the app that applies the image, such as the system
        // wallpaper picker.
        Intent chooser = Intent.createChooser(intent, this.getString(R.string.set_as_chooser_title));
        // Starts the chooser in a new task.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.getActivityTitleForAnalytics();
        try {
            this.startActivity(chooser);
            return;
        }
        catch (ActivityNotFoundException activityNotFoundException) {
            // With no app able to handle "set as", the WallpaperHelper fallback is preferred when
            // one exists.
            if (WallpaperHelper.hasFallback()) {
                WallpaperHelper.showFallback(this);
                return;
            }
            // No activity handles "set as": apply the wallpaper directly.
            try {
                if (assetPath == "") return;
                try {
                    this.wallpaperPending = true;
                    InputStream inputStream = this.getResources().getAssets().open(assetPath);
                    WallpaperManager.getInstance(this).setStream(inputStream);
                    this.getActivityTitleForAnalytics();
                    return;
                }
                catch (IOException iOException) {
                    this.wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    return;
                }
            }
            catch (NullPointerException nullPointerException) {
                return;
            }
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return this.getString(R.string.Photogallery_1625503325_2ff6d0be5c_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    /**
     * Maps the unpinned detail styles to their pinned versions and passes any other style through.
     * For example, DetailOverrides_UnpinnedNoImage becomes DetailOverrides_PinnedNoImage.
     */
    @Override
    protected int getDetailOverridesResId() {
        int pinnedResId;
        int detailOverridesResId = super.getDetailOverridesResId();
        if (detailOverridesResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            detailOverridesResId = pinnedResId = R.style.DetailOverrides_PinnedWithBackgroundImage;
            return detailOverridesResId;
        }
        if (detailOverridesResId == R.style.DetailOverrides_UnpinnedNoImage) {
            pinnedResId = R.style.DetailOverrides_PinnedNoImage;
            return pinnedResId;
        }
        return detailOverridesResId;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        // The class names come from the activity_000_classes string array.
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        // Delegates to the shared ActivityHelper with the "material" style name.
        return activityHelper.isParentReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Dispatches on the group IDs set in onCreateContextMenu. Group 3 shares the current page,
     * group 2 is consumed with no action, and group 1 falls out of the switch into the wallpaper
     * permission flow. Any other group, or a current item of -1, goes to super.
     */
    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        int currentItem = this.viewPager.getCurrentItem();
        if (currentItem == -1) return super.onContextItemSelected(menuItem);
        switch (menuItem.getGroupId()) {
            default: {
                return super.onContextItemSelected(menuItem);
            }
            case 3: {
                if (!this.shareEnabled) return true;
                Intent intent = this.createShareChooser(currentItem);
                if (intent == null) return true;
                this.startActivity(intent);
                return true;
            }
            case 2: {
                return true;
            }
            // Case 1 has no body, so control leaves the switch and reaches the wallpaper code
            // below.
            case 1: 
        }
        if (!this.wallpaperEnabled) return true;
        this.setWallpaperWithPermission();
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        int position;
        super.onCreate(bundle);
        this.setToolbarTitle(R.string.Photogallery_1625503325_2ff6d0be5c_activity_title);
        // A saved bundle wins and defaults to true if the key is absent; a fresh start uses
        // captionsEnabled.
        this.captionState = bundle != null ? bundle.getBoolean("CaptionState", true) : this.captionsEnabled;
        this.imageCache = ImageCache.getInstance(this);
        IntentFilter intentFilter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        this.registerReceiver(this.wallpaperReceiver, intentFilter);
        this.adapter = new PhotoPagerAdapter(this.getSupportFragmentManager());
        this.viewPager = (PhotoViewPager)this.findViewById(R.id.pager);
        // Converts 16dp to pixels for the gap between pages; at density 2.0 this gives 32 px.
        this.viewPager.setPageMargin((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, this.getResources().getDisplayMetrics()));
        this.viewPager.setAdapter(this.adapter);
        this.viewPager.setOnPageChangeListener(this);
        if (this.restorePosition) {
            Bundle extras = this.getIntent().getExtras();
            // The "index_position" extra picks the starting page, which is shown without a scroll
            // animation; -1 or a missing extra leaves the pager on page 0.
            position = extras != null ? extras.getInt("index_position", -1) : -1;
            if (position != -1) {
                this.viewPager.setCurrentItem(position, false);
            }
        }
        this.findViewById(R.id.contentAdLayout);
        int adType = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    /**
     * Adds the wallpaper item in group 1 and the share item in group 3, matching the group IDs
     * that onContextItemSelected switches on; both use item ID 0.
     */
    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        super.onCreateContextMenu(contextMenu, view, contextMenuInfo);
        contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
        if (this.wallpaperEnabled) {
            contextMenu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (!this.shareEnabled) return;
        contextMenu.add(3, 0, 0, R.string.photo_context_menu_share);
    }

    /**
     * Removes the captions and wallpaper items when those features are off, and adds a share item
     * that always shows as a toolbar action with a share icon.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem menuItem;
        this.getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            if (!this.captionsEnabled) {
                menu.removeItem(R.id.captions);
            }
            if (!this.wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        if (this.shareEnabled && (menuItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share)) != null) {
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            if (menuItem != null) {
                menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                menuItem.setIcon(R.drawable.ic_share_black_24dp);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Repeats the ad loading done at the end of onCreate when loading is deferred.
     */
    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        this.findViewById(R.id.contentAdLayout);
        int adType = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(this.wallpaperReceiver);
    }

    /**
     * Share and set-as-wallpaper reuse the same paths as the context menu. The captions item falls
     * through the switch and toggles the shared caption state.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            default: {
                return super.onOptionsItemSelected(menuItem);
            }
            case R.id.share: {
                Intent shareChooser = this.createShareChooser(this.viewPager.getCurrentItem());
                if (shareChooser == null) return true;
                this.startActivity(shareChooser);
                return true;
            }
            case R.id.set_as_wallpaper: {
                this.setWallpaperWithPermission();
                return true;
            }
            case R.id.captions: 
        }
        // The current page is updated with animation. Other live pages change without animation,
        // and pages created later pick up captionState in getItem.
        this.captionState = !this.captionState;
        int currentItem = this.viewPager.getCurrentItem();
        this.setFragmentCaptions(currentItem, this.captionState, true);
        for (int i = 0; i < this.adapter.getCount(); ++i) {
            PhotoPagerAdapter photoPagerAdapter = this.adapter;
            Fragment fragment = null;
            // Entries can be missing or cleared by destroyItem or by garbage collection, hence the
            // null checks before use.
            WeakReference<Fragment> weakReference = photoPagerAdapter.fragments.get(i);
            if (weakReference != null) {
                fragment = weakReference.get();
            }
            PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment)fragment;
            if (i == currentItem) continue;
            if (photoViewerFragment == null) continue;
            photoViewerFragment.setCaptionsVisible(this.captionState, false);
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Handles only request code 2 from setWallpaperWithPermission. An empty grantResults array, as
     * when the request is cancelled, and a denial both leave the wallpaper unchanged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
            }
            case 2: 
        }
        if (grantResults.length <= 0) return;
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) return;
        this.setWallpaper(this.viewPager.getCurrentItem());
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        if (bundle != null) {
            // Reads the caption state before super restores the rest of the state, defaulting to
            // shown when the key is absent.
            this.captionState = bundle.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (bundle == null) return;
        // Stores the caption state under the key that onCreate and onRestoreInstanceState read.
        bundle.putBoolean("CaptionState", this.captionState);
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
        // The photo_main layout must contain the R.id.pager view that onCreate casts to
        // PhotoViewPager.
        this.setContentView(R.layout.photo_main);
    }

    /**
     * Shows the success toast for a WALLPAPER_CHANGED broadcast only while a direct set started
     * here is pending. It then clears the flag, so wallpaper changes made elsewhere stay silent.
     */
    final class WallpaperSetReceiver
    extends BroadcastReceiver {
        private WallpaperSetReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (!Photogallery_1625503325_2ff6d0be5c_Content.this.wallpaperPending) return;
            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            Photogallery_1625503325_2ff6d0be5c_Content.this.wallpaperPending = false;
        }
    }

    /**
     * Keeps weak references to the fragments it creates, keyed by position, so the activity can
     * reach live pages without keeping destroyed ones in memory.
     */
    public final class PhotoPagerAdapter
    extends FragmentStatePagerAdapter {
        Map<Integer, WeakReference<Fragment>> fragments = new HashMap<Integer, WeakReference<Fragment>>();

        public PhotoPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Clears the reference but leaves the map entry in place, so lookups for that position
         * yield null until the page is created again.
         */
        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            WeakReference<Fragment> weakReference = this.fragments.get(position);
            if (weakReference == null) return;
            weakReference.clear();
        }

        @Override
        public final int getCount() {
            // Reads the photo_files array on each call, so the page count always equals its
            // length.
            return Photogallery_1625503325_2ff6d0be5c_Content.this.getResources().getStringArray(R.array.Photogallery_1625503325_2ff6d0be5c_photo_files).length;
        }

        /**
         * Builds a page from the same index in the files, titles and captions arrays, so the
         * titles and captions arrays need at least as many entries as photo_files. It passes the
         * current captionState so new pages match the toggle.
         */
        @Override
        public final Fragment getItem(int position) {
            Resources resources = Photogallery_1625503325_2ff6d0be5c_Content.this.getResources();
            if (resources == null) return null;
            String[] photoFiles = resources.getStringArray(R.array.Photogallery_1625503325_2ff6d0be5c_photo_files);
            String[] photoTitles = resources.getStringArray(R.array.Photogallery_1625503325_2ff6d0be5c_photo_titles);
            String[] photoCaptions = resources.getStringArray(R.array.Photogallery_1625503325_2ff6d0be5c_photo_captions);
            if (photoFiles == null) return null;
            if (photoTitles == null) return null;
            if (photoCaptions == null) return null;
            return PhotoViewerFragment.newInstance("Photogallery_1625503325_2ff6d0be5c/gallery_37/" + photoFiles[position], photoTitles[position], photoCaptions[position], Photogallery_1625503325_2ff6d0be5c_Content.this.captionState, Photogallery_1625503325_2ff6d0be5c_Content.this.imageCache);
        }

        @Override
        public final Object instantiateItem(ViewGroup viewGroup, int position) {
            // The base class reuses a restored or existing fragment for the position or creates
            // one through getItem.
            Object item = super.instantiateItem(viewGroup, position);
            if (item == null) return item;
            PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment)item;
            WeakReference<Fragment> weakReference = this.fragments.get(position);
            if (weakReference != null) {
                weakReference.clear();
            }
            // Replaces any earlier reference for this position, so the map always points at the
            // fragment most recently handed to the pager.
            this.fragments.put(position, new WeakReference<Fragment>(photoViewerFragment));
            return item;
        }

    }

}
