/*
 * Shows the app's bundled photo assets in a swipeable pager, with menus to share the current
 * photo, set it as wallpaper, and toggle captions. The pager adapter builds one viewer fragment
 * per entry of the photo file array and keeps weak references to live fragments, so caption
 * changes can be pushed to pages already on screen. Caption visibility lives in captionsShown and
 * survives recreation through the saved-instance bundle under "CaptionState". Setting a wallpaper
 * first needs storage write permission under request code 2. It then either streams the asset to
 * WallpaperManager or copies it into the public pictures folder and offers an attach-data chooser.
 * A receiver registered in onCreate and unregistered in onDestroy shows a success toast only after
 * a change this activity started itself.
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
 * Acts as its own page-change listener, so scrolling and page selection can refresh caption
 * visibility on the fragments involved.
 */
public class Photogallery_1625493759_db04e0e3b8_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
    /**
     * Shared by all instances and used only to decide whether the parent screen is reachable.
     */
    private static AndromoActivity.ActivityHelper activityHelper;
    private boolean captionsEnabled;
    private boolean captionsShown;
    private ImageCache imageCache;
    PhotoPagerAdapter adapter;
    int lastPosition;
    /**
     * Set to 2 before a permission request so the rationale dialog's listener asks with the same
     * code that onRequestPermissionsResult accepts.
     */
    private int pendingRequestCode;
    /**
     * When true, onCreate jumps to the page given by the launching intent's "index_position"
     * extra.
     */
    private boolean restoreIndex;
    private boolean shareEnabled;
    private boolean wallpaperEnabled;
    /**
     * Raised just before this activity calls WallpaperManager.setStream, so the change broadcast
     * it causes can be told apart from changes made elsewhere.
     */
    private boolean wallpaperSetPending;
    private final BroadcastReceiver wallpaperReceiver;
    PhotoViewPager viewPager;

    static {
        activityHelper = new AndromoActivity.ActivityHelper();
    }

    public Photogallery_1625493759_db04e0e3b8_Content() {
        super();
        this.lastPosition = -1;
        this.restoreIndex = true;
        // When false, the wallpaper menu entries are removed and both wallpaper methods return at
        // once.
        this.wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
        this.shareEnabled = true;
        this.captionsEnabled = true;
        this.wallpaperReceiver = new WallpaperChangeReceiver();
        this.wallpaperSetPending = false;
        // Only a starting value; onCreate replaces it with the saved state or captionsEnabled.
        this.captionsShown = this.captionsEnabled;
        this.imageCache = null;
    }

    // Copies the photo asset into the public pictures folder and asks the media scanner to index it.
    private Uri copyWallpaperToPictures(int position, boolean wallpaper) {
        Uri uri;
        File pictures;
        String assetPath = getPhotoPath(position);
        Uri savedUri = null;
        File wallpaperPicture = null;
        // An empty path means the position is out of range or its array entry is blank; no file is
        // written then and null is returned.
        if (!assetPath.equals("") && (uri = Uri.parse(assetPath)) != null) {
            String baseName;
            String filename = uri.getLastPathSegment();
            // The extension keeps its dot, so "sunset.png" gives ".png".
            String extension = filename.substring(filename.lastIndexOf("."));
            // The only caller passes wallpaperEnabled, which is always true by the time it gets
            // here. The copy is therefore named "wallpaper" plus the extension, and later copies
            // become wallpaper1.png, wallpaper2.png and so on.
            if (wallpaper) {
                if (filename != null && !"".equals(filename)) {
                    extension = filename.substring(filename.lastIndexOf("."));
                } else {
                    extension = ".jpg";
                }
                baseName = "wallpaper";
            } else {
                if (filename != null && !"".equals(filename)) {
                    baseName = filename;
                } else {
                    extension = ".jpg";
                    baseName = "image";
                }
            }
            // Both branches end in the same named subfolder of the pictures directory. Older
            // releases build that path by hand under the external storage root.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
                pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Example Studio");
            else
                pictures = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Example Studio");
            if (!pictures.exists()) {
                pictures.mkdirs();
            }
            String uniqueName = pictures.getAbsolutePath();
            if (uniqueName != null) {
                uniqueName = uniqueFileUri(uniqueName, baseName, extension);
            }
            if (uniqueName != null) {
                Uri parsedUri = Uri.parse(uniqueName);
                if (parsedUri != null) {
                    wallpaperPicture = new File(parsedUri.getPath());
                }
                savedUri = parsedUri;
            }
            if (wallpaperPicture != null) {
                try {
                    // openFd works only on assets stored uncompressed in the package; otherwise it
                    // throws IOException. After any IOException the method still returns savedUri,
                    // so the caller gets the target Uri whether or not the copy finished.
                    copyAsset(getResources().getAssets().openFd(assetPath), wallpaperPicture);
                    // Asks the media scanner to index the new file, so it can appear in MediaStore
                    // for findOrInsertMediaUri.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, savedUri));
                    return savedUri;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return savedUri;
    }

    /**
     * Resolves a file on external storage to a MediaStore content Uri that other apps can open.
     */
    private static Uri findOrInsertMediaUri(Context context, File file) {
        String filePath = file.getAbsolutePath();
        // Matches on the DATA column, which holds the absolute file path, and fetches only _ID.
        Cursor imagesCursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);

        if (imagesCursor != null && imagesCursor.moveToFirst()) {
            int id = imagesCursor.getInt(imagesCursor.getColumnIndex(MediaStore.MediaColumns._ID));
            // Builds the row Uri from the found id, for example EXTERNAL_CONTENT_URI plus "/42".
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else {
            // With no row yet, a minimal row holding only the path is inserted, provided the file
            // is on disk; a missing file gives null.
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    // Appends a counter to the name until no file of that name exists.
    private static String uniqueFileUri(String directory, String fileName, String fileExt) {
        // With fileName "wallpaper" and fileExt ".jpg", it tries wallpaper.jpg, then
        // wallpaper1.jpg, wallpaper2.jpg and so on, stopping at the first name not taken.
        File file = new File(directory, fileName + fileExt);
        int count = 0;
        while (file.exists()) {
            count++;
            file = new File(directory, fileName + count + fileExt);
        }
        return "file://" + directory + File.separator + file.getName();
    }

    private void setWallpaperWithPermission() {
        this.pendingRequestCode = 2;
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            // True when the user has already turned the request down once; a dialog then explains
            // the need before asking again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                showPermissionRationale(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // Only the positive button goes on to the system permission request.
                        // Any other choice drops the action.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            ActivityCompat.requestPermissions(Photogallery_1625493759_db04e0e3b8_Content.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, Photogallery_1625493759_db04e0e3b8_Content.this.pendingRequestCode);
                        }
                    }
                });
            } else {
                // Uses the same literal 2 that onRequestPermissionsResult checks for.
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
            }
        } else {
            // With permission already granted, the wallpaper is applied at once for the page now
            // showing.
            applyWallpaper(this.viewPager.getCurrentItem());
        }
    }

    private void updateFragmentCaptions(int position, boolean show, boolean animate) {
        // The bounds check lets callers pass position + 1 on the last page without error.
        if (position < 0 || position >= this.adapter.getCount()) return;
        // Going through instantiateItem returns the fragment for that position, or creates one,
        // and also refreshes its weak reference in fragmentRefs.
        PhotoViewerFragment viewer = (PhotoViewerFragment) this.adapter.instantiateItem(this.viewPager, position);
        if (viewer != null) {
            viewer.setCaptionsVisible(show, animate);
        }
    }

    /**
     * Streams the asset into the target file in 8 KB chunks until read returns -1. Errors are
     * printed and rethrown, and the finally block closes whichever streams were opened.
     */
    private static void copyAsset(AssetFileDescriptor descriptor, File file) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            byte[] buffer = new byte[8192];
            in = new BufferedInputStream(descriptor.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(file));
            while (true) {
                int bytesRead = in.read(buffer);
                if (bytesRead != -1) {
                    out.write(buffer, 0, bytesRead);
                } else {
                    break;
                }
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

    private void showPermissionRationale(String message, DialogInterface.OnClickListener listener) {
        // Both buttons share one listener, so the listener must check which button was pressed.
        new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
    }

    /**
     * Returns null when sharing is off, when the position has no photo, or when any step of the
     * copy fails.
     */
    private Intent createShareIntent(int position) {
        if (this.shareEnabled) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            String path = getPhotoPath(position);
            if (!path.equals("")) {
                String extension = path.substring(path.lastIndexOf("."));
                // Assets can't be handed to other apps directly, so a copy goes into the app's
                // private files folder. Its name is the current time in milliseconds plus the
                // asset's extension, so each share gets a new file.
                File file = new File(getFilesDir(), System.currentTimeMillis() + extension);
                try {
                    InputStream in = getAssets().open(path);
                    byte[] buffer = new byte[1024];
                    FileOutputStream fos = new FileOutputStream(file);
                    while (true) {
                        // Copies in 1 KB chunks and stops on a read of 0 or -1.
                        int bytesRead = in.read(buffer, 0, 1024);
                        if (bytesRead <= 0) {
                            break;
                        }
                        fos.write(buffer, 0, bytesRead);
                    }
                    fos.close();
                    in.close();
                    // The authority is the package name plus ".provider". The read-grant flag lets
                    // the receiving app open the content Uri without storage permission.
                    Uri contentUri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    return shareIntent;
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Wraps the share intent in a chooser titled with the share_using string. A null from
     * createShareIntent passes through, and callers then start nothing.
     */
    private Intent createShareChooser(int position) {
        if (this.shareEnabled) {
            Intent intent = createShareIntent(position);
            if (intent != null) {
                return Intent.createChooser(intent, getString(R.string.share_using));
            }
        }
        return null;
    }

    private String getPhotoPath(int index) {
        String[] photos = this.getResources().getStringArray(R.array.Photogallery_1625493759_db04e0e3b8_photo_files);
        String photoPath = "";
        // For example, index 0 with entry "a.jpg" gives the gallery's fixed asset folder followed
        // by "/a.jpg". Any index outside the array, or a blank entry, leaves the result empty.
        if (index >= 0 && index < photos.length && !photos[index].equals("")) {
            photoPath = "Photogallery_1625493759_db04e0e3b8/gallery_27/" + photos[index];
        }
        return photoPath;
    }

    private void applyWallpaper(int position) {
        if (!this.wallpaperEnabled) return;
        // The wallpaper is set in place only below Gingerbread and only when WallpaperHelper does
        // not prefer a chooser. Every other case goes through the copy-and-chooser path.
        boolean setDirectly = Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser();
        if (setDirectly) {
            String photoPath = this.getPhotoPath(position);
            if (photoPath.equals("")) return;
            try {
                // Raised before setStream because the WALLPAPER_CHANGED broadcast can arrive as a
                // result of that call.
                wallpaperSetPending = true;
                WallpaperManager.getInstance(this).setStream(this.getResources().getAssets().open(photoPath));
                this.getActivityTitleForAnalytics();
            } catch (IOException e) {
                // Cleared on failure so a later, unrelated wallpaper change does not show the
                // success toast.
                wallpaperSetPending = false;
                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            }
        } else {
            this.launchSetWallpaper(position);
        }
    }

    private void launchSetWallpaper(int position) {
        if (!this.wallpaperEnabled) return;
        String photoPath = this.getPhotoPath(position);
        if (!photoPath.equals("")) {
            // The chooser needs a file other apps can read, so the asset is first copied into the
            // public pictures folder. The copy is then matched to a MediaStore content Uri.
            Uri wallpaperUri = this.copyWallpaperToPictures(position, this.wallpaperEnabled);
            File wallpaperFile = new File(wallpaperUri.getPath());
            Uri mediaUri = Photogallery_1625493759_db04e0e3b8_Content.findOrInsertMediaUri(this, wallpaperFile);
            // Without a MediaStore Uri the method ends with no chooser and no message.
            if (mediaUri != null) {
                // ACTION_ATTACH_DATA with an image type lists the apps that can use a picture, for
                // example to set it as a wallpaper or contact photo. This path never raises
                // wallpaperSetPending, so no success toast follows a choice made here.
                Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                attachIntent.setDataAndType(mediaUri, "image/*");
                attachIntent.putExtra("mimeType", "image/*");
                attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Intent chooserIntent = Intent.createChooser(attachIntent, getString(R.string.set_as_chooser_title));
                // The chooser is started with the new-task flag added.
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.getActivityTitleForAnalytics();
                try {
                    this.startActivity(chooserIntent);
                } catch (ActivityNotFoundException e) {
                    // If nothing can handle the chooser, WallpaperHelper's fallback is used when
                    // it has one. Otherwise the asset is streamed straight to WallpaperManager, as
                    // in the direct path of applyWallpaper.
                    if (WallpaperHelper.hasFallback()) {
                        WallpaperHelper.showFallback(this);
                    } else {
                        try {
                            if (photoPath.equals("")) return;
                            try {
                                wallpaperSetPending = true;
                                WallpaperManager.getInstance(this).setStream(this.getResources().getAssets().open(photoPath));
                                this.getActivityTitleForAnalytics();
                            } catch (IOException ioException) {
                                wallpaperSetPending = false;
                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                            }
                        } catch (NullPointerException ex) {
                            // ignored
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While dragging, the current page and the one sliding in next to it can both be visible,
        // so both get the current caption state without animation.
        this.updateFragmentCaptions(position, this.captionsShown, false);
        this.updateFragmentCaptions(position + 1, this.captionsShown, false);
    }

    @Override
    public final void onPageSelected(int position) {
        this.viewPager.currentView = null;
        // The newly selected page gets the caption state too, in case it was built before the last
        // toggle.
        this.updateFragmentCaptions(position, this.captionsShown, false);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return this.getString(R.string.Photogallery_1625493759_db04e0e3b8_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected int getDetailOverridesResId() {
        // The pinned variant replaces each of the two unpinned styles; any other style is returned
        // unchanged.
        int detailOverridesResId = super.getDetailOverridesResId();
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
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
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
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int position = this.viewPager.getCurrentItem();
        // A pager with no current page leaves the item to the superclass.
        if (position == -1) {
            return super.onContextItemSelected(item);
        }
        // Group ids match those added in onCreateContextMenu: 1 is wallpaper and 3 is share. Group
        // 2 is consumed without doing anything.
        switch (item.getGroupId()) {
            case 2: {
                break;
            }
            case 1: {
                if (this.wallpaperEnabled) {
                    this.setWallpaperWithPermission();
                }
                break;
            }
            case 3: {
                if (this.shareEnabled) {
                    Intent chooserIntent = this.createShareChooser(position);
                    if (chooserIntent != null) {
                        this.startActivity(chooserIntent);
                    }
                }
                break;
            }
            default: {
                return super.onContextItemSelected(item);
            }
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setToolbarTitle(R.string.Photogallery_1625493759_db04e0e3b8_activity_title);
        // Saved state wins; with no saved value under the key, captions default to shown.
        this.captionsShown = savedInstanceState != null ? savedInstanceState.getBoolean("CaptionState", true) : this.captionsEnabled;
        this.imageCache = ImageCache.getInstance(this);
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Must stay paired with the unregister in onDestroy.
        this.registerReceiver(this.wallpaperReceiver, intentFilter);
        this.adapter = new PhotoPagerAdapter(this.getSupportFragmentManager());
        this.viewPager = (PhotoViewPager) this.findViewById(R.id.pager);
        // Converts 16 dp to pixels for the gap between pages; at a density of 2.0 that is 32 px.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                this.getResources().getDisplayMetrics());
        this.viewPager.setPageMargin(px);
        this.viewPager.setAdapter(this.adapter);
        this.viewPager.setOnPageChangeListener(this);
        // A missing extra or -1 leaves the pager on its first page. The jump is made without
        // animation.
        if (this.restoreIndex) {
            int index = -1;
            Bundle args = this.getIntent().getExtras();
            if (args != null) {
                index = args.getInt("index_position", -1);
            }
            if (index != -1) {
                this.viewPager.setCurrentItem(index, false);
            }
        }
        this.findViewById(R.id.contentAdLayout);
        int contentAdType = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (this.wallpaperEnabled) {
            // The group ids here are the keys that onContextItemSelected switches on; the item id
            // is always 0.
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (this.shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.photo_viewer_options_menu, menu);
        // Removes the inflated entries for features that are turned off.
        if (menu != null) {
            if (!this.captionsEnabled) {
                menu.removeItem(R.id.captions);
            }
            if (!this.wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        if (this.shareEnabled) {
            // Share is added in code, not from the menu resource, and always appears as a toolbar
            // action with the share icon.
            MenuItem itemShare = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
            if (itemShare != null) {
                itemShare.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                if (itemShare != null) {
                    itemShare.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    itemShare.setIcon(R.drawable.ic_share_black_24dp);
                }
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        this.findViewById(R.id.contentAdLayout);
        int contentAdType = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate.
        this.unregisterReceiver(this.wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share: {
                Intent shareChooser = this.createShareChooser(this.viewPager.getCurrentItem());
                if (shareChooser != null) {
                    this.startActivity(shareChooser);
                }
                break;
            }
            case R.id.set_as_wallpaper: {
                this.setWallpaperWithPermission();
                break;
            }
            case R.id.captions: {
                // The page now showing animates its change, while every other live fragment
                // switches at once through its weak reference. References that were cleared or
                // collected give null and are skipped. Those pages pick up captionsShown when
                // getItem builds them again.
                this.captionsShown = !this.captionsShown;
                int currentItem = this.viewPager.getCurrentItem();
                this.updateFragmentCaptions(currentItem, this.captionsShown, true);
                for (int i = 0; i < this.adapter.getCount(); ++i) {
                    PhotoViewerFragment viewer = null;
                    WeakReference<Fragment> ref = this.adapter.fragmentRefs.get(i);
                    if (ref != null) {
                        viewer = (PhotoViewerFragment) ref.get();
                    }
                    if (i != currentItem && viewer != null) {
                        viewer.setCaptionsVisible(this.captionsShown, false);
                    }
                }
                break;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 2, the storage permission asked for the wallpaper, is handled here;
        // other codes go to the superclass.
        if (requestCode != 2) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // A denial, or an empty result from a cancelled request, ends the action silently.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            this.applyWallpaper(this.viewPager.getCurrentItem());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Reads the same "CaptionState" key that onCreate reads and onSaveInstanceState
            // writes.
            this.captionsShown = savedInstanceState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Saves the caption toggle so recreation restores it.
            savedInstanceState.putBoolean("CaptionState", this.captionsShown);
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
        // The layout must contain R.id.pager as a PhotoViewPager, because onCreate casts it to
        // that type.
        this.setContentView(R.layout.photo_main);
    }

    // Confirms a wallpaper change that this activity started.
    final class WallpaperChangeReceiver extends BroadcastReceiver {
        private WallpaperChangeReceiver() {
            super();
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // The broadcast fires for any wallpaper change. Only one that follows this activity's
            // own setStream shows the toast, and clearing the flag limits it to one toast per set.
            if (Photogallery_1625493759_db04e0e3b8_Content.this.wallpaperSetPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Photogallery_1625493759_db04e0e3b8_Content.this.wallpaperSetPending = false;
            }
        }
    }

    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Maps each page position to a weak reference to its fragment, so the caption toggle can
         * reach live pages without keeping them from being collected.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs;

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // The map entry stays, but its cleared reference returns null, so the caption loop
            // skips that page.
            WeakReference<Fragment> ref = this.fragmentRefs.get(position);
            if (ref != null) {
                ref.clear();
            }
        }

        @Override
        public final int getCount() {
            // Reads the array on every call, so the page count always equals the number of entries
            // in the photo file array.
            return Photogallery_1625493759_db04e0e3b8_Content.this.getResources().getStringArray(R.array.Photogallery_1625493759_db04e0e3b8_photo_files).length;
        }

        @Override
        public final Fragment getItem(int position) {
            Fragment photoFragment = null;
            Resources resources = Photogallery_1625493759_db04e0e3b8_Content.this.getResources();
            if (resources != null) {
                String[] photoFiles = resources.getStringArray(R.array.Photogallery_1625493759_db04e0e3b8_photo_files);
                String[] photoTitles = resources.getStringArray(R.array.Photogallery_1625493759_db04e0e3b8_photo_titles);
                String[] photoCaptions = resources.getStringArray(R.array.Photogallery_1625493759_db04e0e3b8_photo_captions);
                if (photoFiles != null && photoTitles != null && photoCaptions != null) {
                    // The three arrays are indexed by the same position, so the title and caption
                    // arrays need at least as many entries as the file array. The fragment starts
                    // with the current caption state and the shared image cache.
                    photoFragment = PhotoViewerFragment.newInstance("Photogallery_1625493759_db04e0e3b8/gallery_27/" + photoFiles[position], photoTitles[position], photoCaptions[position], Photogallery_1625493759_db04e0e3b8_Content.this.captionsShown, Photogallery_1625493759_db04e0e3b8_Content.this.imageCache);
                }
            }
            return photoFragment;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // The superclass may return an existing fragment or a new one. The old reference for
            // the position is cleared and replaced, so fragmentRefs always points at the fragment
            // now in use there.
            Object item = super.instantiateItem(container, position);
            if (item != null) {
                PhotoViewerFragment viewer = (PhotoViewerFragment) item;
                WeakReference<Fragment> ref = this.fragmentRefs.get(position);
                if (ref != null) {
                    ref.clear();
                }
                this.fragmentRefs.put(position, new WeakReference<Fragment>(viewer));
            }
            return item;
        }
    }
}
