/*
 * Shows a swipeable pager of photos bundled as app assets, listed by index in string array
 * resources, and lets the user toggle captions, share a photo or set it as wallpaper from the
 * options menu or the long-press context menu. The caption flag is one field of the activity: it
 * is saved with the instance state, passed to each page fragment when it is created, and pushed to
 * live pages through weak references kept by the pager adapter. Setting a wallpaper first checks
 * the storage permission. It then either streams the asset straight into WallpaperManager or
 * exports it to the public Pictures folder, looks it up in MediaStore and offers it through an
 * attach-data chooser. Sharing copies the asset into private storage and sends it through a file
 * provider content URI. A receiver for wallpaper-change broadcasts shows a success toast only
 * while a wallpaper change started by this screen is pending.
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

public class Photogallery_1625506151_e838f31a70_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
    /**
     * Static and shared by every instance of this screen; it is used only by isParentReachable.
     */
    private static ActivityHelper parentChecker = new ActivityHelper();
    /**
     * Both the adapter and the pager are created in onCreate, and the menu, context menu and page
     * listeners all read them afterwards.
     */
    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager pager;
    /**
     * Set to 2 in checkStoragePermission and read later by the rationale dialog listener, so it
     * must match the code tested in onRequestPermissionsResult.
     */
    private int permissionRequestCode;
    int lastIndex = -1;
    /**
     * When true, onCreate reads the index_position extra from the launch intent to choose the
     * first page shown.
     */
    private boolean useIntentIndex = true;
    /**
     * Evaluated once, when the activity is constructed. It decides whether the wallpaper options
     * menu item is kept, whether the context menu item is added, and whether either wallpaper
     * method does anything.
     */
    private boolean wallpaperAllowed = !FeatureFlags.isWallpaperDisabled();
    private boolean shareAllowed = true;
    private boolean captionsAllowed = true;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired,
     * because unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver((byte) 0);
    /**
     * Set to true just before a direct setStream call, and cleared either when that call fails or
     * when the receiver shows its toast.
     */
    private boolean wallpaperChangePending = false;
    /**
     * Starts from captionsAllowed, which is declared above and therefore already initialized.
     * onCreate and onRestoreInstanceState overwrite it from saved state.
     */
    private boolean captionsShown = captionsAllowed;
    /**
     * Obtained in onCreate and handed to every fragment that the adapter's getItem creates.
     */
    private ImageCache imageCache = null;

    private Uri exportPhotoFile(int position, boolean forWallpaper) {
        String photoAssetPath = getPhotoAssetPath(position);
        Uri uri = null;
        File file = null;
        if (photoAssetPath != "") {
            Uri assetUri = Uri.parse(photoAssetPath);
            if (assetUri != null) {
                String lastPathSegment = assetUri.getLastPathSegment();
                // The extension keeps its dot, so a segment of sunset.png gives .png.
                String extension = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
                if (forWallpaper) {
                    if (lastPathSegment == null || "".equals(lastPathSegment)) {
                        lastPathSegment = "wallpaper";
                        extension = ".jpg";
                    } else {
                        extension = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
                        lastPathSegment = "wallpaper";
                    }
                } else if (lastPathSegment == null || "".equals(lastPathSegment)) {
                    lastPathSegment = "image";
                    extension = ".jpg";
                }
                // On Froyo and later the folder is built from the public Pictures directory. Older
                // builds put together the same path from the external storage root plus Pictures.
                File directory = Build.VERSION.SDK_INT>=Build.VERSION_CODES.FROYO ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator+"Demo Studio") : new File((Environment.getExternalStorageDirectory()+File.separator+"Pictures")+File.separator+"Demo Studio");
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                String absolutePath = directory.getAbsolutePath();
                if (absolutePath != null) {
                    absolutePath = uniqueFileUri(absolutePath, lastPathSegment, extension);
                }
                if (absolutePath != null) {
                    uri = Uri.parse(absolutePath);
                    if (uri != null) {
                        file = new File(uri.getPath());
                    }
                }
                if (file != null) {
                    try {
                        copyAssetToFile(getResources().getAssets().openFd(photoAssetPath), file);
                        // Asks the media scanner to index the new file, so gallery apps and the
                        // MediaStore query in getMediaStoreUri can find it.
                        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return uri;
            }
        }
        return null;
    }

    /**
     * Looks for an image row whose _data column equals the file's absolute path and builds a
     * content URI with that row's id appended, for example EXTERNAL_CONTENT_URI/42. When there is
     * no row but the file exists, it inserts a row holding only _data and returns the new URI. It
     * returns null when there is neither a row nor a file.
     */
    private static Uri getMediaStoreUri(Context context, File file) {
        String absolutePath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{absolutePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        }
        if (file.exists()) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("_data", absolutePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
        return null;
    }

    // Appends a counter to the base name until no file with that name exists.
    private static String uniqueFileUri(String directory, String baseName, String extension) {
        // Example: with base name wallpaper and extension .jpg, the loop tries wallpaper.jpg, then
        // wallpaper1.jpg, then wallpaper2.jpg, and stops at the first name that does not exist.
        String fileName = baseName + extension;
        int counter = 0;
        for (File file = new File(directory, fileName); file.exists(); file = new File(directory, fileName)) {
            counter++;
            fileName = baseName + counter + extension;
        }
        return "file://" + directory + File.separator + fileName;
    }

    /**
     * Request code 2 must match the value checked in onRequestPermissionsResult. If the permission
     * is already granted, the wallpaper is applied at once with no prompt.
     */
    private void checkStoragePermission() {
        this.permissionRequestCode = 2;
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            applyWallpaper(this.pager.getCurrentItem());
            return;
        }
        // A rationale is shown only when the platform says so, typically after an earlier denial.
        // The request is then made only if the positive button is pressed.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            // The same listener is attached to both OK and Cancel, so the which check is what
            // keeps Cancel from sending the request.
            showPermissionRationale(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        ActivityCompat.requestPermissions(Photogallery_1625506151_e838f31a70_Content.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, Photogallery_1625506151_e838f31a70_Content.this.permissionRequestCode);
                    }
                }
            });
        } else {
            // The outcome arrives in onRequestPermissionsResult, which applies the wallpaper only
            // if the permission was granted.
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
        }
    }

    /**
     * Positions outside the adapter's range are ignored, which lets onPageScrolled pass position +
     * 1 while on the last page. The fragment is fetched through the adapter's instantiateItem,
     * which also refreshes its weak reference.
     */
    private void setFragmentCaptionState(int position, boolean showCaption, boolean animate) {
        PhotoViewerFragment photoViewerFragment;
        if (position < 0 || position >= this.pagerAdapter.getCount() || (photoViewerFragment = (PhotoViewerFragment) this.pagerAdapter.instantiateItem(this.pager, position)) == null) {
            return;
        }
        photoViewerFragment.setCaptionsVisible(showCaption, animate);
    }

    /**
     * Copies in 8 KB chunks until read returns -1. Any IOException from the copy or from closing
     * is printed and rethrown, and the finally block closes whichever streams were opened.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFileDescriptor, File file) throws IOException {
        InputStream inputStream = null;
        OutputStream bufferedOutputStream = null;
        try {
            byte[] buffer = new byte[8192];
            inputStream = new BufferedInputStream(assetFileDescriptor.createInputStream());
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                bufferedOutputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * One listener serves both buttons, so the caller tells them apart by the which argument.
     */
    private void showPermissionRationale(String message, DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, onClickListener).setNegativeButton(android.R.string.cancel, onClickListener).create().show();
    }

    /**
     * Returns null when sharing is disabled, when the position has no asset, or when any step of
     * the copy or URI lookup throws. The file provider authority used here is the package name
     * followed by .provider.
     */
    private Intent buildShareIntent(int position) {
        if (!this.shareAllowed) {
            return null;
        }
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        String photoAssetPath = getPhotoAssetPath(position);
        if (photoAssetPath == "") {
            return null;
        }
        // The file name is the current time in milliseconds followed by the asset's extension, so
        // each share writes a new file in the app's private files directory.
        String fileName = System.currentTimeMillis() + photoAssetPath.substring(photoAssetPath.lastIndexOf("."));
        File file = new File(getFilesDir(), fileName);
        try {
            InputStream inputStream = getAssets().open(photoAssetPath);
            byte[] buffer = new byte[1024];
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer, 0, 1024);
                // The copy stops at the first read that returns zero or less.
                if (read <= 0) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            fileOutputStream.close();
            inputStream.close();
            Uri uri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
            // The receiving app can read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("android.intent.extra.STREAM", uri);
            return intent;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null whenever buildShareIntent does, so both callers check for null before calling
     * startActivity.
     */
    private Intent createShareChooser(int position) {
        Intent shareIntent;
        if (!this.shareAllowed || (shareIntent = buildShareIntent(position)) == null) {
            return null;
        }
        return Intent.createChooser(shareIntent, getString(R.string.share_using));
    }

    /**
     * Maps a page index to a path inside the fixed gallery asset folder. For example, entry a.jpg
     * becomes Photogallery_1625506151_e838f31a70/gallery_81/a.jpg. An index outside the array or a
     * blank entry gives "", which is the value callers test for.
     */
    private String getPhotoAssetPath(int position) {
        String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1625506151_e838f31a70_photo_files);
        String path = "";
        if (position >= 0 && position < photoFiles.length) {
            String fileName = photoFiles[position];
            if (!"".equals(fileName)) {
                path = "Photogallery_1625506151_e838f31a70/gallery_81/" + fileName;
            }
        }
        return path;
    }

    /**
     * On builds older than Gingerbread, when WallpaperHelper does not prefer a chooser, the asset
     * is streamed straight into WallpaperManager. Every other case goes through
     * setAsWallpaperViaIntent.
     */
    private void applyWallpaper(int position) {
        if (!this.wallpaperAllowed) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
            String photoAssetPath = getPhotoAssetPath(position);
            if (photoAssetPath != "") {
                try {
                    // The flag is raised before setStream, so the wallpaper-changed broadcast that
                    // follows finds it set and shows the success toast.
                    this.wallpaperChangePending = true;
                    WallpaperManager.getInstance(this).setStream(getResources().getAssets().open(photoAssetPath));
                    getActivityTitleForAnalytics();
                    return;
                } catch (IOException e) {
                    this.wallpaperChangePending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    return;
                }
            }
            return;
        }
        setAsWallpaperViaIntent(position);
    }

    /**
     * Exports the photo, resolves a MediaStore URI for the exported file and offers it to other
     * apps through an attach-data chooser. The wallpaperAllowed value passed as forWallpaper is
     * always true at this point because of the guard, so the export is named wallpaper.
     */
    private void setAsWallpaperViaIntent(int position) {
        String photoAssetPath;
        Uri mediaStoreUri;
        if (!this.wallpaperAllowed || (photoAssetPath = getPhotoAssetPath(position)) == "") {
            return;
        }
        Uri fileUri = exportPhotoFile(position, this.wallpaperAllowed);
        if ((mediaStoreUri = getMediaStoreUri(this, new File(fileUri.getPath()))) != null) {
            Intent intent = new Intent("android.intent.action.ATTACH_DATA");
            intent.setDataAndType(mediaStoreUri, "image/*");
            intent.putExtra("mimeType", "image/*");
            // Grants both read and write access to the MediaStore URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
            // NEW_TASK is added to the chooser intent itself, because that is the intent passed to
            // startActivity.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivityTitleForAnalytics();
            try {
                startActivity(chooser);
            } catch (ActivityNotFoundException e) {
                // When no activity can handle the chooser, the helper's fallback is used if one
                // exists. Otherwise the asset is streamed directly into WallpaperManager, with the
                // same pending-flag handling as in applyWallpaper.
                if (WallpaperHelper.hasFallback()) {
                    WallpaperHelper.showFallback(this);
                    return;
                }
                try {
                    if (photoAssetPath != "") {
                        try {
                            this.wallpaperChangePending = true;
                            WallpaperManager.getInstance(this).setStream(getResources().getAssets().open(photoAssetPath));
                            getActivityTitleForAnalytics();
                        } catch (IOException ioe) {
                            this.wallpaperChangePending = false;
                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (NullPointerException npe) {
                }
            }
        }
    }

    /**
     * Inner class so that it can read and clear the activity's pending flag. The constructor that
     * takes a byte only delegates to the private one.
     */
    final class WallpaperSetReceiver extends BroadcastReceiver {
        private WallpaperSetReceiver() {
        }

        WallpaperSetReceiver(byte unused) {
            this();
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // A wallpaper change gives the success toast only while the flag is set. Clearing the
            // flag afterwards means later changes get no toast.
            if (Photogallery_1625506151_e838f31a70_Content.this.wallpaperChangePending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Photogallery_1625506151_e838f31a70_Content.this.wallpaperChangePending = false;
            }
        }
    }

    /**
     * Keeps a weak reference to the fragment at each position, so that caption toggles can reach
     * pages that are still alive without keeping destroyed pages in memory.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        Map<Integer, WeakReference<Fragment>> fragmentRefs;

        public PhotoPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            this.fragmentRefs = new HashMap();
        }

        @Override
        public final void destroyItem(ViewGroup viewGroup, int position, Object object) {
            // The reference is cleared but its map entry stays, so a lookup for a destroyed page
            // returns a reference whose get is null.
            super.destroyItem(viewGroup, position, object);
            WeakReference<Fragment> weakReference = this.fragmentRefs.get(Integer.valueOf(position));
            if (weakReference != null) {
                weakReference.clear();
            }
        }

        @Override
        public final int getCount() {
            // The photo file array is read again from resources on each call, and its length sets
            // the page count.
            return Photogallery_1625506151_e838f31a70_Content.this.getResources().getStringArray(R.array.Photogallery_1625506151_e838f31a70_photo_files).length;
        }

        @Override
        public final Fragment getItem(int position) {
            Resources resources = Photogallery_1625506151_e838f31a70_Content.this.getResources();
            if (resources == null) {
                return null;
            }
            // Titles and captions are read at the same index as the file, so those two arrays need
            // at least as many entries as the photo file array.
            String[] photoFiles = resources.getStringArray(R.array.Photogallery_1625506151_e838f31a70_photo_files);
            String[] titles = resources.getStringArray(R.array.Photogallery_1625506151_e838f31a70_photo_titles);
            String[] captions = resources.getStringArray(R.array.Photogallery_1625506151_e838f31a70_photo_captions);
            if (photoFiles == null || titles == null || captions == null) {
                return null;
            }
            // The current caption flag is passed in, so pages created after a toggle start with
            // the right visibility.
            return PhotoViewerFragment.newInstance("Photogallery_1625506151_e838f31a70/gallery_81/" + photoFiles[position], titles[position], captions[position], Photogallery_1625506151_e838f31a70_Content.this.captionsShown, Photogallery_1625506151_e838f31a70_Content.this.imageCache);
        }

        @Override
        public final Object instantiateItem(ViewGroup viewGroup, int position) {
            // Any earlier reference for this position is cleared and replaced by one to the
            // fragment now returned, whether it was newly created or reused.
            Object item = super.instantiateItem(viewGroup, position);
            if (item != null) {
                PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment) item;
                WeakReference<Fragment> weakReference = this.fragmentRefs.get(Integer.valueOf(position));
                if (weakReference != null) {
                    weakReference.clear();
                }
                this.fragmentRefs.put(Integer.valueOf(position), new WeakReference<>(photoViewerFragment));
            }
            return item;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    /**
     * During a swipe the caption state is applied, without animation, to the page being left and
     * to the next page, so a page coming into view already matches the flag.
     */
    @Override
    public final void onPageScrolled(int position, float offset, int positionOffsetPixels) {
        setFragmentCaptionState(position, this.captionsShown, false);
        setFragmentCaptionState(position + 1, this.captionsShown, false);
    }

    @Override
    public final void onPageSelected(int position) {
        this.pager.currentView = null;
        setFragmentCaptionState(position, this.captionsShown, false);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1625506151_e838f31a70_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected int getDetailOverridesResId() {
        int detailOverridesResId = super.getDetailOverridesResId();
        // Swaps each unpinned detail style for its pinned version. For example, UnpinnedNoImage
        // becomes PinnedNoImage, and any other style is returned unchanged.
        return detailOverridesResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage ? R.style.DetailOverrides_PinnedWithBackgroundImage : detailOverridesResId == R.style.DetailOverrides_UnpinnedNoImage ? R.style.DetailOverrides_PinnedNoImage : detailOverridesResId;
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
    public boolean onContextItemSelected(MenuItem menuItem) {
        // Context menu groups match those added in onCreateContextMenu: group 1 sets the wallpaper
        // and group 3 shares. Group 2 is consumed without any action, and other groups go to the
        // superclass.
        int currentItem = this.pager.getCurrentItem();
        if (currentItem == -1) {
            return super.onContextItemSelected(menuItem);
        }
        int groupId = menuItem.getGroupId();
        if (groupId != 1) {
            if (groupId != 2) {
                if (groupId != 3) {
                    return super.onContextItemSelected(menuItem);
                }
                if (this.shareAllowed) {
                    Intent shareChooser = createShareChooser(currentItem);
                    if (shareChooser != null) {
                        startActivity(shareChooser);
                    }
                }
            }
        } else if (this.wallpaperAllowed) {
            checkStoragePermission();
        }
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setToolbarTitle(R.string.Photogallery_1625506151_e838f31a70_activity_title);
        // Saved state takes priority and defaults to true when the key is missing. A fresh start
        // uses captionsAllowed.
        this.captionsShown = bundle != null ? bundle.getBoolean("CaptionState", true) : this.captionsAllowed;
        this.imageCache = ImageCache.getInstance(this);
        // Registration has to come before any wallpaper action can run, so that a pending change
        // is seen by the receiver.
        registerReceiver(this.wallpaperReceiver, new IntentFilter("android.intent.action.WALLPAPER_CHANGED"));
        this.pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        this.pager = (PhotoViewPager) findViewById(R.id.pager);
        // The margin is 16 dp in pixels. For example, that is 32 px at density 2.0.
        this.pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics()));
        this.pager.setAdapter(this.pagerAdapter);
        this.pager.setOnPageChangeListener(this);
        if (this.useIntentIndex) {
            Bundle extras = getIntent().getExtras();
            // A missing extra or a value of -1 leaves the pager on its default first page.
            int index = extras != null ? extras.getInt("index_position", -1) : -1;
            if (index != -1) {
                this.pager.setCurrentItem(index, false);
            }
        }
        findViewById(R.id.contentAdLayout);
        int adType = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        super.onCreateContextMenu(contextMenu, view, contextMenuInfo);
        contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
        // The group ids used here, 1 for wallpaper and 3 for share, are the ones
        // onContextItemSelected dispatches on.
        if (this.wallpaperAllowed) {
            contextMenu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (this.shareAllowed) {
            contextMenu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem shareItem;
        // The captions and wallpaper items come from the menu resource and are removed when
        // disabled, while the share item is added in code.
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            if (!this.captionsAllowed) {
                menu.removeItem(R.id.captions);
            }
            if (!this.wallpaperAllowed) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        if (this.shareAllowed && (shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share)) != null) {
            // SHOW_AS_ACTION_ALWAYS keeps the share icon in the toolbar.
            shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            if (shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                shareItem.setIcon(R.drawable.ic_share_black_24dp);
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
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(this.wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId != R.id.captions) {
            if (itemId != R.id.set_as_wallpaper) {
                if (itemId != R.id.share) {
                    return super.onOptionsItemSelected(menuItem);
                }
                Intent shareChooser = createShareChooser(this.pager.getCurrentItem());
                if (shareChooser != null) {
                    startActivity(shareChooser);
                }
                return true;
            }
            checkStoragePermission();
            return true;
        }
        // Flips the flag and animates the change on the current page. The loop then updates every
        // other page that still has a live fragment, without animation. Pages created later get
        // the new flag through getItem.
        this.captionsShown = !this.captionsShown;
        int currentItem = this.pager.getCurrentItem();
        setFragmentCaptionState(currentItem, this.captionsShown, true);
        for (int position = 0; position < this.pagerAdapter.getCount(); position++) {
            Fragment fragment = null;
            WeakReference<Fragment> reference = this.pagerAdapter.fragmentRefs.get(position);
            if (reference != null) {
                fragment = reference.get();
            }
            PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment) fragment;
            if (position != currentItem && photoViewerFragment != null) {
                photoViewerFragment.setCaptionsVisible(this.captionsShown, false);
            }
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only the first result is checked, because request code 2 always asks for the single storage
     * permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 2) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The wallpaper is applied to whichever page is current when the result arrives.
            applyWallpaper(this.pager.getCurrentItem());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        if (bundle != null) {
            // Uses the same key and default as onCreate, so both restore paths agree.
            this.captionsShown = bundle.getBoolean("CaptionState", true);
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
        if (bundle != null) {
            // The CaptionState key must match the key read in onCreate and in
            // onRestoreInstanceState.
            bundle.putBoolean("CaptionState", this.captionsShown);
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
        // The layout must contain the PhotoViewPager with id pager, which onCreate looks up and
        // casts.
        setContentView(R.layout.photo_main);
    }
}
