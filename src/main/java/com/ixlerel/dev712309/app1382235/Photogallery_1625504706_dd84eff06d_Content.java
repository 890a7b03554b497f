/*
 * Shows a swipeable gallery of photos stored as app assets and listed in string-array resources,
 * with one PhotoViewerFragment per page built by the inner pager adapter. The activity keeps one
 * caption-visibility flag, saves it across recreation, and pushes it into fragments as pages
 * scroll or settle and when the captions menu item is toggled. Share and set-as-wallpaper actions
 * come from the options menu or the context menu. Each copies the current asset to a file: a
 * private copy exposed through a FileProvider for sharing, or a copy in the public Pictures folder
 * registered with MediaStore for the wallpaper chooser. Setting the wallpaper first passes a
 * storage-permission check, and a receiver registered in onCreate and unregistered in onDestroy
 * shows a success toast when a direct wallpaper set is pending.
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
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Photogallery_1625504706_dd84eff06d_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
    /**
     * Static, so every instance of this activity shares it; here it only answers
     * isParentReachable.
     */
    private static AndromoActivity.ActivityHelper navigationHelper = new AndromoActivity.ActivityHelper();
    PhotoViewPager viewPager;
    Photogallery_1625504706_dd84eff06d_Content.PhotoPagerAdapter pagerAdapter;
    int lastPosition = -1;
    private boolean handleIndexExtra = true;
    /**
     * Read once per instance when it is constructed; it gates the wallpaper menu items and every
     * wallpaper path below.
     */
    private boolean wallpaperSupported = !FeatureFlags.isWallpaperDisabled();
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;
    /**
     * An inner class, so that it can read and clear wallpaperSetPending on this activity.
     */
    private final BroadcastReceiver wallpaperReceiver = new Photogallery_1625504706_dd84eff06d_Content.WallpaperSetReceiver();
    /**
     * Set only by the direct WallpaperManager path just before it writes the wallpaper; cleared by
     * the receiver after its toast, or when that write throws.
     */
    private boolean wallpaperSetPending = false;
    /**
     * Shared caption state: getItem copies it into each newly created fragment, and the
     * page-change and menu handlers push it into fragments that already exist.
     */
    private boolean captionsVisible;
    /**
     * Null until onCreate fills it; the same cache is handed to every page fragment.
     */
    private ImageCache imageCache;

    public Photogallery_1625504706_dd84eff06d_Content() {
        // Field initializers run before this body, so captionsEnabled is already true here.
        this.captionsVisible = this.captionsEnabled;
        this.imageCache = null;
    }

    protected void setContentView() {
        this.setContentView(R.layout.photo_main);
    }

    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    protected String getActivityTitleForAnalytics() {
        return this.getString(R.string.Photogallery_1625504706_dd84eff06d_activity_title);
    }

    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    protected boolean isParentReachable() {
        return navigationHelper.isParentReachable(this, "material");
    }

    /**
     * Swaps each of the two unpinned detail styles for its pinned counterpart; any other style id
     * passes through unchanged.
     */
    protected int getDetailOverridesResId() {
        int resId = super.getDetailOverridesResId();
        if(resId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            return R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else {
            if(resId == R.style.DetailOverrides_UnpinnedNoImage) {
                return R.style.DetailOverrides_PinnedNoImage;
            }
        }

        return resId;
    }

    protected boolean isDetailActivity() {
        return true;
    }

    public String[] getParentClassNamesArray() {
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setToolbarTitle(R.string.Photogallery_1625504706_dd84eff06d_activity_title);
        // After recreation the saved flag wins, defaulting to true if the key is absent; a fresh
        // start uses captionsEnabled.
        this.captionsVisible = savedInstanceState != null?savedInstanceState.getBoolean("CaptionState", true):this.captionsEnabled;
        this.imageCache = ImageCache.getInstance(this);
        IntentFilter wallpaperChangedFilter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
        // Must stay paired with the unregisterReceiver call in onDestroy; unregistering a receiver
        // that was never registered throws IllegalArgumentException.
        this.registerReceiver(this.wallpaperReceiver, wallpaperChangedFilter);
        // Created only after captionsVisible and imageCache are set, because getItem reads both
        // when the pager asks for its first pages.
        this.pagerAdapter = new Photogallery_1625504706_dd84eff06d_Content.PhotoPagerAdapter(this.getSupportFragmentManager());
        this.viewPager = (PhotoViewPager)this.findViewById(R.id.pager);
        // 16dp becomes 32px on a screen with density 2.0.
        int pageMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, this.getResources().getDisplayMetrics());
        this.viewPager.setPageMargin(pageMargin);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setOnPageChangeListener(this);
        // handleIndexExtra is always true, so the index_position extra is always honoured; -1
        // means no extra was given, and the pager then stays on page 0.
        if(this.handleIndexExtra) {
            int startingPosition = -1;
            Bundle extras = this.getIntent().getExtras();
            if(extras != null) {
                startingPosition = extras.getInt("index_position", -1);
            }

            if(startingPosition != -1) {
                // false jumps straight to the page without the smooth-scroll animation.
                this.viewPager.setCurrentItem(startingPosition, false);
            }
        }

        this.findViewById(R.id.contentAdLayout);
        int adType = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        this.findViewById(R.id.contentAdLayout);
        int adType = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The captions and wallpaper items come from the XML menu and are removed when disabled. The
     * share item is added in code and always shown as a toolbar action with its icon.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if(menu != null) {
            if(!this.captionsEnabled) {
                menu.removeItem(R.id.captions);
            }

            if(!this.wallpaperSupported) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if(this.shareEnabled) {
            MenuItem item = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
            if(item != null) {
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                if(item != null) {
                    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    item.setIcon(R.drawable.ic_share_black_24dp);
                }
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
        case R.id.captions:
            // Toggles the shared flag. The page on screen gets it with the tap flag true; every
            // other fragment still held weakly gets it with false.
            this.captionsVisible = !this.captionsVisible;
            int currentItem = this.viewPager.getCurrentItem();
            this.updateFragmentState(currentItem, this.captionsVisible, true);

            for(int i = 0; i < this.pagerAdapter.getCount(); ++i) {
                Fragment cached = null;
                WeakReference<Fragment> fragRef = this.pagerAdapter.fragmentRefs.get(i);
                // Fragments whose references were cleared in destroyItem or collected are skipped;
                // they pick up the flag from getItem when the pager recreates them.
                if(fragRef != null) {
                    cached = fragRef.get();
                }
                PhotoViewerFragment fragment = (PhotoViewerFragment)cached;
                if(i != currentItem && fragment != null) {
                    fragment.setCaptionsVisible(this.captionsVisible, false);
                }
            }

            return true;
        case R.id.share:
            Intent shareChooser = this.createShareChooser(this.viewPager.getCurrentItem());
            if(shareChooser != null) {
                this.startActivity(shareChooser);
            }
            return true;
        case R.id.set_as_wallpaper:
            // Setting the wallpaper always goes through the permission check, which sets the
            // wallpaper itself once access is granted.
            this.ensureStoragePermission();
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Each item is told apart by its group id (1 wallpaper, 3 share), since both use item id 0;
     * onContextItemSelected switches on the group.
     */
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if(this.wallpaperSupported) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }

        if(this.shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }

    }

    public boolean onContextItemSelected(MenuItem item) {
        int currentItem = this.viewPager.getCurrentItem();
        if(currentItem != -1) {
            Intent shareChooser;
            switch(item.getGroupId()) {
            case 1:
                if(this.wallpaperSupported) {
                    this.ensureStoragePermission();
                }
                break;
            case 2:
                break;
            case 3:
                if(this.shareEnabled) {
                    shareChooser = this.createShareChooser(currentItem);
                    if(shareChooser != null) {
                        this.startActivity(shareChooser);
                    }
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

    /**
     * While scrolling between pages, both page position and page position + 1 can be on screen, so
     * both get the current caption state; updateFragmentState ignores position + 1 past the last
     * page.
     */
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.updateFragmentState(position, this.captionsVisible, false);
        this.updateFragmentState(position + 1, this.captionsVisible, false);
    }

    public final void onPageScrollStateChanged(int state) {
    }

    public final void onPageSelected(int position) {
        // Runs when the page at position is settled on; only that page has its caption state
        // refreshed here, and the tap flag stays false so this is not treated as a user toggle.
        this.viewPager.currentView = null;
        this.updateFragmentState(position, this.captionsVisible, false);
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }

    public void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(this.wallpaperReceiver);
    }

    public void onResume() {
        super.onResume();
    }

    public void onPause() {
        super.onPause();
    }

    /**
     * CaptionState is the key that onCreate and onRestoreInstanceState read back.
     */
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(outState != null) {
            outState.putBoolean("CaptionState", this.captionsVisible);
        }

    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if(savedInstanceState != null) {
            this.captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * The range check drops negative positions and position + 1 past the end. For example, with 5
     * photos, scrolling on page 4 also asks for 5, which fails 5 < 5 and is skipped.
     * instantiateItem returns the fragment the adapter already holds for that position, or creates
     * one.
     */
    private void updateFragmentState(int position, boolean visible, boolean isTapAction) {
        if(position >= 0 && position < this.pagerAdapter.getCount()) {
            PhotoViewerFragment fragment = (PhotoViewerFragment)this.pagerAdapter.instantiateItem(this.viewPager, position);
            if(fragment != null) {
                fragment.setCaptionsVisible(visible, isTapAction);
            }
        }

    }

    private void ensureStoragePermission() {
        // The field holds the same code 2 that onRequestPermissionsResult checks; the rationale
        // listener reads it when the button is clicked.
        this.permissionRequestCode = 2;
        // Only when the permission is already granted is the wallpaper set straight away. Writing
        // is needed because the image is copied into the shared Pictures folder.
        if(android.support.v4.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            if(ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                String rationale = this.getString(R.string.file_save_permission_request);
                showPermissionRationale(rationale, new DialogInterface.OnClickListener() {
                    public final void onClick(DialogInterface dialog, int which) {
                        // The same listener serves both dialog buttons, and only the positive
                        // button goes on to request the permission.
                        if(which == DialogInterface.BUTTON_POSITIVE) {
                            ActivityCompat.requestPermissions(
                                    Photogallery_1625504706_dd84eff06d_Content.this,
                                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                                    permissionRequestCode);
                        }

                    }
                });
            } else {
                // When no rationale is due, the system dialog is shown at once.
                ActivityCompat.requestPermissions(this,
                        new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
            }
        } else {
            this.setWallpaper(this.viewPager.getCurrentItem());
        }

    }

    /**
     * Both buttons share one listener, which tells them apart by the which argument.
     */
    private void showPermissionRationale(String message, DialogInterface.OnClickListener onClickListener) {
        (new android.support.v7.app.AlertDialog.Builder(this))
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, onClickListener)
                .setNegativeButton(android.R.string.cancel, onClickListener)
                .create().show();
    }

    private int permissionRequestCode;

    /**
     * Only request code 2 is handled here. An empty grantResults, as on a cancelled request, does
     * nothing. The wallpaper is taken from whichever page is current when the result arrives.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode == 2) {
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this.setWallpaper(this.viewPager.getCurrentItem());
            }

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private Uri saveImageToStorage(int currentItem, boolean settingWallpaper) {
        Uri assetUri = null;
        File targetFile = null;
        String photoPath = this.getPhotoPath(currentItem);
        if(photoPath != "") {
            assetUri = Uri.parse(photoPath);
            if(assetUri != null) {
                String fileName = assetUri.getLastPathSegment();
                String fileExt = fileName.substring(fileName.lastIndexOf("."));
                // For a wallpaper the base name is replaced while the extension is kept. For
                // example, asset beach.png becomes wallpaper.png, or wallpaper1.png if that name
                // is taken. Otherwise the asset's own file name is used.
                if(settingWallpaper) {
                    if(fileName == null || "".equals(fileName)) {
                        fileName = "wallpaper";
                        fileExt = ".jpg";
                    } else {
                        fileExt = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    }
                } else if(fileName == null || "".equals(fileName)) {
                    fileName = "image";
                    fileExt = ".jpg";
                }

                File destFolder;
                // From API 8 the public Pictures directory comes from the platform; older builds
                // assemble the same path by hand. Both end in the same subfolder.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    destFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Acme Studio");
                } else {
                    destFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Acme Studio");
                }

                if(!destFolder.exists()) {
                    destFolder.mkdirs();
                }

                String destPath = destFolder.getAbsolutePath();
                if(destPath != null) {
                    destPath = buildUniqueFileUrl(destPath, fileName, fileExt);
                }

                if(destPath != null) {
                    assetUri = Uri.parse(destPath);
                    if(assetUri != null) {
                        targetFile = new File(assetUri.getPath());
                    }
                } else {
                    assetUri = null;
                }

                if(targetFile != null) {
                    try {
                        // openFd only works for assets stored uncompressed in the package;
                        // otherwise it throws an IOException, which the catch below logs.
                        AssetFileDescriptor descriptor = this.getResources().getAssets().openFd(photoPath);
                        copyAssetToFile(descriptor, targetFile);
                        // Lets MediaStore index the new file; getMediaStoreUri later looks the
                        // file up by path, or inserts it itself.
                        Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", assetUri);
                        this.sendBroadcast(scanIntent);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }

        return assetUri;
    }

    /**
     * Streams the asset into targetFile through an 8 KB buffer. Both streams are closed in
     * finally, and errors are logged and rethrown so the caller's catch sees them.
     */
    private static void copyAssetToFile(AssetFileDescriptor descriptor, File targetFile) throws IOException {
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;

        try {
            byte[] buffer = new byte[8192];
            bis = new BufferedInputStream(descriptor.createInputStream());
            bos = new BufferedOutputStream(new FileOutputStream(targetFile));

            int len;
            while((len = bis.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            try {
                if(bis != null) {
                    bis.close();
                }

                if(bos != null) {
                    bos.close();
                }
            } catch (IOException closeEx) {
                closeEx.printStackTrace();
                throw closeEx;
            }

        }

    }

    /**
     * Looks for an image row whose _data column equals the file's absolute path and builds its
     * content URI from the _id, as EXTERNAL_CONTENT_URI/<id>. If there is no row but the file
     * exists, it inserts a row holding only _data and returns the new URI. Otherwise it returns
     * null.
     */
    private static Uri getMediaStoreUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{filePath}, null);
        if(cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            return Uri.withAppendedPath(baseUri, String.valueOf(id));
        } else if(imageFile.exists()) {
            ContentValues values = new ContentValues();
            values.put("_data", filePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            return null;
        }
    }

    private static String buildUniqueFileUrl(String destFolder, String fileName, String fileExt) {
        int counter = 0;

        String myFileName;
        for(myFileName = fileName + fileExt; new File(destFolder, myFileName).exists(); myFileName = fileName + counter + fileExt) {
            ++counter;
        }

        return "file://" + destFolder + File.separator + myFileName;
    }

    /**
     * Returns null when sharing is off or the share intent could not be built; both callers check
     * for null before starting it.
     */
    private Intent createShareChooser(int currentItem) {
        Intent chooser = null;
        if(this.shareEnabled) {
            Intent intent = this.createShareIntent(currentItem);
            if(intent != null) {
                chooser = Intent.createChooser(intent, this.getString(R.string.share_using));
            }
        }

        return chooser;
    }

    /**
     * Copies the asset into the app's private files directory under the current time in
     * milliseconds plus the asset's extension, for example <millis>.jpg. It then shares that file
     * through a FileProvider URI. Any exception during the copy or the URI lookup returns null, so
     * the share action does nothing.
     */
    private Intent createShareIntent(int currentItem) {
        if(this.shareEnabled) {
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("image/*");
            String photoPath = this.getPhotoPath(currentItem);
            if(photoPath != "") {
                // The extension runs from the last dot, so "a/b/photo.jpg" gives ".jpg".
                String fileExt = photoPath.substring(photoPath.lastIndexOf("."));
                String countedFileName = System.currentTimeMillis() + fileExt;
                File file = new File(this.getFilesDir(), countedFileName);

                try {
                    InputStream input = this.getAssets().open(photoPath);
                    byte[] buf = new byte[1024];
                    FileOutputStream os = new FileOutputStream(file);

                    int len;
                    while((len = input.read(buf, 0, 1024)) > 0) {
                        os.write(buf, 0, len);
                    }

                    os.close();
                    input.close();
                    Context targetContext = this.getApplicationContext();
                    // The authority must match the FileProvider declared for this package. The
                    // receiver gets read access to the URI.
                    String authority = this.getPackageName() + ".provider";
                    Uri shareUri = FileProviderWrapper.getUriForFile(targetContext, authority, file);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra("android.intent.extra.STREAM", shareUri);
                    return shareIntent;
                } catch (Exception ex) {
                }
            }
        }

        return null;
    }

    /**
     * Joins the gallery asset folder and the array entry. An index out of range, or an empty
     * entry, gives "". For example, index 2 with entry "c.jpg" gives the folder path plus /c.jpg,
     * and index -1 gives "".
     */
    private String getPhotoPath(int currentItem) {
        Resources res = this.getResources();
        String[] photoFiles = res.getStringArray(R.array.Photogallery_1625504706_dd84eff06d_photo_files);
        return currentItem >= 0 && currentItem < photoFiles.length && !"".equals(photoFiles[currentItem])?"Photogallery_1625504706_dd84eff06d/gallery_52/" + photoFiles[currentItem]:"";
    }

    /**
     * Below API 9, when the helper does not prefer a chooser, the wallpaper is written directly
     * through WallpaperManager; on all other builds it goes through a chooser intent.
     */
    private void setWallpaper(int currentItem) {
        if(this.wallpaperSupported) {
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
                this.setAsWallpaperOnLegacyDevice(currentItem);
            } else {
                this.setAsWallpaperViaIntent(currentItem);
            }
        }

    }

    /**
     * Saves a wallpaper-named copy, resolves its MediaStore content URI and offers a chooser of
     * apps that handle ATTACH_DATA for images. If no activity can take it, the helper's fallback
     * is shown, or the wallpaper is set directly.
     */
    private void setAsWallpaperViaIntent(int currentItem) {
        if(this.wallpaperSupported) {
            String photoPath = this.getPhotoPath(currentItem);
            if(photoPath != "") {
                Uri savedImgUri = this.saveImageToStorage(currentItem, this.wallpaperSupported);
                File outFile = new File(savedImgUri.getPath());
                Uri mediaStoreUri = getMediaStoreUri(this, outFile);
                if(mediaStoreUri != null) {
                    Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                    intent.setDataAndType(mediaStoreUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // The receiving app gets read and write access to the URI, and the chooser
                    // starts in a new task.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooserIntent = Intent.createChooser(intent, this.getString(R.string.set_as_chooser_title));
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.getActivityTitleForAnalytics();

                    try {
                        this.startActivity(chooserIntent);
                    } catch (ActivityNotFoundException ex) {
                        if(WallpaperHelper.hasFallback()) {
                            WallpaperHelper.showFallback(this);
                        } else {
                            try {
                                this.setAsWallpaperOnLegacyDevice(currentItem);
                            } catch (NullPointerException npe) {
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * The pending flag is set before setStream so that the WALLPAPER_CHANGED broadcast that
     * follows shows the success toast. An IOException clears the flag and shows a failure toast
     * instead.
     */
    private void setAsWallpaperOnLegacyDevice(int currentItem) {
        String photoPath = this.getPhotoPath(currentItem);
        if(photoPath != "") {
            try {
                this.wallpaperSetPending = true;
                InputStream input = this.getResources().getAssets().open(photoPath);
                WallpaperManager wm = WallpaperManager.getInstance(this);
                wm.setStream(input);
                this.getActivityTitleForAnalytics();
            } catch (IOException ex) {
                this.wallpaperSetPending = false;
                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Acts only while a direct set is pending; wallpaper changes at other times produce no toast.
     */
    final class WallpaperSetReceiver extends BroadcastReceiver {
        private WallpaperSetReceiver() {
        }

        public final void onReceive(Context context, Intent intent) {
            if(Photogallery_1625504706_dd84eff06d_Content.this.wallpaperSetPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Photogallery_1625504706_dd84eff06d_Content.this.wallpaperSetPending = false;
            }

        }
    }

    /**
     * Builds pages on demand from the three parallel string arrays and keeps a weak reference per
     * position, so the activity can reach live fragments without keeping them from being
     * collected.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Keyed by page position; instantiateItem replaces the entry and destroyItem clears it.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            WeakReference<Fragment> fragRef = fragmentRefs.get(position);
            if(fragRef != null) fragRef.clear();
        }

        /**
         * The titles and captions arrays are indexed by the same position as the files array, so
         * they must be at least as long, since getCount uses the files length. Each new fragment
         * gets the caption flag as it is at creation time.
         */
        public final Fragment getItem(int position) {
            Resources res = Photogallery_1625504706_dd84eff06d_Content.this.getResources();
            if(res != null) {
                String[] photoFiles = res.getStringArray(R.array.Photogallery_1625504706_dd84eff06d_photo_files);
                String[] photoTitles = res.getStringArray(R.array.Photogallery_1625504706_dd84eff06d_photo_titles);
                String[] photoCaptions = res.getStringArray(R.array.Photogallery_1625504706_dd84eff06d_photo_captions);
                if(photoFiles != null && photoTitles != null && photoCaptions != null) {
                    String photoPath = "Photogallery_1625504706_dd84eff06d/gallery_52/" + photoFiles[position];
                    return PhotoViewerFragment.newInstance(photoPath, photoTitles[position], photoCaptions[position], captionsVisible, imageCache);
                }
            }

            return null;
        }

        /**
         * The page count is the length of the photo_files array, read from resources on each call.
         */
        public final int getCount() {
            Resources res = Photogallery_1625504706_dd84eff06d_Content.this.getResources();
            return res.getStringArray(R.array.Photogallery_1625504706_dd84eff06d_photo_files).length;
        }

        /**
         * super returns the fragment already held for this position or creates one; the cast
         * requires every page to be a PhotoViewerFragment. The old reference is cleared before the
         * new one is stored.
         */
        public final Object instantiateItem(ViewGroup container, int position) {
            Object object = super.instantiateItem(container, position);
            if(object != null) {
                PhotoViewerFragment frag = (PhotoViewerFragment) object;
                WeakReference<Fragment> fragRef = fragmentRefs.get(position);
                if(fragRef != null) fragRef.clear();
                fragmentRefs.put(position, new WeakReference(frag));
            }
            return object;
        }
    }
}
