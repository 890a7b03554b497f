/*
 * Shows a swipeable, full-screen gallery of photos bundled as app assets, one fragment per page,
 * with captions that can be toggled and options to share a photo or set it as wallpaper. The pager
 * adapter builds each page from three parallel string arrays in resources. It keeps weak
 * references to the page fragments it has created, so a caption toggle can reach pages that
 * already exist. Sharing copies the current asset into app-private storage and hands it out
 * through a file provider URI. Setting a wallpaper first passes the write-storage permission
 * check, then either exports the asset to the public pictures folder for an attach-data chooser or
 * streams it to the wallpaper manager. A receiver registered in onCreate and unregistered in
 * onDestroy shares the wallpaperChangePending flag with those paths, so it can confirm a change
 * this screen started.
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

public class Photogallery_1625493802_e1b9ecfe37_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {

    /**
     * Both are assigned in onCreate, and every menu, page and permission handler below reads them,
     * so none of those handlers may run before onCreate.
     */
    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager photoPager;

    int currentPosition = -1;

    private static final AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();
    /**
     * When true, onCreate opens the pager at the page given by the launching intent's
     * "index_position" extra.
     */
    private boolean useIntentIndex = true;

    // Feature Flags
    private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    /**
     * These two flags gate both the context menu and the options menu, and the share and wallpaper
     * paths check them again before acting.
     */
    private boolean shareEnabled = true;
    private boolean captionsAllowed = true;

    // Wallpaper Setter
    private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangedReceiver();
    /**
     * Set to true just before a wallpaper stream is applied, and cleared when applying it fails or
     * when the receiver has shown its toast, so the receiver only reacts while a change started
     * here is pending.
     */
    private boolean wallpaperChangePending = false;

    // Photo captions
    private boolean captionsShown = captionsAllowed;
    /**
     * One shared cache instance, handed to every page fragment created in getItem.
     */
    private ImageCache imageCache = null;

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1625493802_e1b9ecfe37_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected int getDetailOverridesResId() {

        // Maps each unpinned detail style to its pinned counterpart, so this screen always gets a
        // pinned variant of those two styles; any other style is returned unchanged.
        int detailResId = super.getDetailOverridesResId();

        switch (detailResId) {

            case R.style.DetailOverrides_UnpinnedWithBackgroundImage:
                detailResId = R.style.DetailOverrides_PinnedWithBackgroundImage;
                break;
            case R.style.DetailOverrides_UnpinnedNoImage:
                detailResId = R.style.DetailOverrides_PinnedNoImage;
                break;
        }
        return detailResId;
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

        // The -1 guard hands the event to the superclass when the pager reports no current page.
        int index = photoPager.getCurrentItem();
        if (index == -1) {
            return super.onContextItemSelected(item);
        }

        // Group ids match those added in onCreateContextMenu: 1 for wallpaper and 3 for share.
        // Group 2 is consumed with no action.
        switch (item.getGroupId()) {

            case 1:
                // set wallpaper option selected
                if (wallpaperEnabled) {
                    // The wallpaper is not set here; checkStoragePermission either sets it at once
                    // or leaves it to onRequestPermissionsResult after the user answers.
                    checkStoragePermission();
                }
                return true;

            case 2:
                return true;

            case 3:
                // share option selected
                if (shareEnabled) {
                    Intent shareIntent = createShareChooser(index);
                    if (shareIntent != null) {
                        startActivity(shareIntent);
                    }
                }
                return true;

            default:
                return super.onContextItemSelected(item);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int positionOffsetPixels) {
        // While a drag is in progress, both the page leaving view and the one entering it get the
        // current caption state without animation, so the incoming page matches the outgoing one.
        setPhotoCaptionVisible(position, captionsShown, false);
        setPhotoCaptionVisible(position + 1, captionsShown, false);
    }

    @Override
    public void onPageSelected(int position) {
        // Resets photoPager.currentView each time, then reapplies the caption state to the page at
        // position.
        photoPager.currentView = null;
        setPhotoCaptionVisible(position, captionsShown, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Photogallery_1625493802_e1b9ecfe37_activity_title);

        // Restore caption visibility
        captionsShown = (savedInstanceState != null) ? savedInstanceState.getBoolean("CaptionState", true) : captionsAllowed;

        imageCache = ImageCache.getInstance(this);

        // Notify the user once the wallpaper has been changed
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        registerReceiver(wallpaperChangeReceiver, intentFilter);
        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        photoPager = (PhotoViewPager) findViewById(R.id.pager);

        // Converts 16 dp to pixels for the gap between pages; on a display with density 2.0 the
        // gap is 32 px.
        int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());

        photoPager.setPageMargin(spacing);
        photoPager.setAdapter(pagerAdapter);
        // Registers this activity for page changes, so the onPage* overrides above run as pages
        // move.
        photoPager.setOnPageChangeListener(this);

        if(useIntentIndex) {
            Bundle extras = getIntent().getExtras();
            // A missing extras bundle or a missing or -1 value leaves the pager on page 0;
            // otherwise it jumps without a smooth scroll.
            int imagePosition = (extras != null) ? extras.getInt("index_position", -1) : -1;
            if (imagePosition != -1) {
                photoPager.setCurrentItem(imagePosition, false);
            }
        }

        // Same ad-loading sequence as onDelayedAdLoad.
        findViewById(R.id.contentAdLayout);
        int adMode = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);

        // Items are added by group id only (1 wallpaper, 3 share), and onContextItemSelected
        // dispatches on those ids.
        menu.setHeaderTitle(R.string.photo_context_menu_title);

        if (wallpaperEnabled) {
            menu.add(1, Menu.NONE, 0, R.string.photo_context_menu_wallpaper);
        }

        if (shareEnabled) {
            menu.add(3, Menu.NONE, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The inflated menu is trimmed by the feature flags, and the share item is then added in
        // code so that it always shows as an action with the share icon.
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);

        if (menu != null) {
            if (!captionsAllowed) {
                menu.removeItem(R.id.captions);
            }
            if (!wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if (shareEnabled) {
            // Uses the id R.id.share, which onOptionsItemSelected handles.
            MenuItem miShare = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
            if (miShare != null) {
                miShare.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                miShare.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                miShare.setIcon(R.drawable.ic_share_black_24dp);
            }
        }

        return super.onCreateOptionsMenu(menu);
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
        unregisterReceiver(wallpaperChangeReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.captions:
                // Flips the shared state, animates the change on the visible page, and then
                // applies it without animation to every other page that still has a live fragment.
                captionsShown = !captionsShown;
                int currentPosition = photoPager.getCurrentItem();
                setPhotoCaptionVisible(currentPosition, captionsShown, true);
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    Fragment fragment = null;
                    WeakReference<Fragment> fragmentRef = pagerAdapter.pageFragments.get(i);
                    // Pages never created, or whose fragment has been destroyed or collected, give
                    // a null here and are skipped; they pick up captionsShown later through
                    // getItem or the page callbacks.
                    if (fragmentRef != null) {
                        fragment = fragmentRef.get();
                    }
                    PhotoViewerFragment photoFrag = (PhotoViewerFragment) fragment;
                    if ((i != currentPosition) && (photoFrag != null)) {
                        photoFrag.setCaptionsVisible(captionsShown, false);
                    }
                }
                return true;

            case R.id.set_as_wallpaper:
                // The menu item only exists when wallpaper is enabled, and setWallpaperFromAsset
                // checks the flag again.
                checkStoragePermission();
                return true;

            case R.id.share:
                Intent shareChooser = createShareChooser(photoPager.getCurrentItem());
                if (shareChooser != null) {
                    startActivity(shareChooser);
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * A final field with a constant initializer, which is what lets it serve as a case label in
     * onRequestPermissionsResult.
     */
    private final int permissionRequestCode = 2;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case permissionRequestCode:
                // Only one permission is requested, so only the first result is checked; a denial
                // or an empty result does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setWallpaperFromAsset(photoPager.getCurrentItem());
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Reads the same key and default as onCreate, after onCreate has already run.
            captionsShown = savedInstanceState.getBoolean("CaptionState", true);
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
            // The key "CaptionState" is read back in both onCreate and onRestoreInstanceState.
            outState.putBoolean("CaptionState", captionsShown);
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
     * Runs on every system wallpaper-changed broadcast, but only shows a toast, and clears the
     * flag, when this screen started the change.
     */
    final class WallpaperChangedReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperChangePending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperChangePending = false;
            }
        }
    }

    /**
     * FragmentStatePagerAdapter builds pages through getItem and saves state for pages it
     * destroys. pageFragments maps each position to a weak reference to its fragment:
     * instantiateItem fills it and destroyItem clears it. Entries stay in the map, so callers must
     * null-check the referent.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        Map<Integer, WeakReference<Fragment>> pageFragments = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Clears the reference rather than removing the entry, so later lookups for this
            // position yield null.
            WeakReference<Fragment> fragmentRef = pageFragments.get(position);
            if (fragmentRef != null) {
                fragmentRef.clear();
            }
        }

        @Override
        public final int getCount() {
            // The page count is the length of the photo-files array, so the titles and captions
            // arrays are read at the same positions and must be at least as long.
            return getResources().getStringArray(R.array.Photogallery_1625493802_e1b9ecfe37_photo_files).length;
        }

        @Override
        public final Fragment getItem(int index) {

            PhotoViewerFragment fragment = null;
            Resources res = getResources();

            if (res != null) {

                String[] photos = res.getStringArray(R.array.Photogallery_1625493802_e1b9ecfe37_photo_files);
                String[] photoTitles = res.getStringArray(R.array.Photogallery_1625493802_e1b9ecfe37_photo_titles);
                String[] photoCaptions = res.getStringArray(R.array.Photogallery_1625493802_e1b9ecfe37_photo_captions);

                if (photos != null && photoTitles != null && photoCaptions != null) {
                    // Uses the same asset folder prefix as getPhotoPath, for example prefix plus
                    // "a.jpg" for a file named "a.jpg".
                    String photoUrl = "Photogallery_1625493802_e1b9ecfe37/gallery_30/" + photos[index];
                    // Passing captionsShown makes a newly built page start with the current
                    // caption state.
                    fragment = PhotoViewerFragment.newInstance(photoUrl, photoTitles[index], photoCaptions[index], captionsShown,
                            Photogallery_1625493802_e1b9ecfe37_Content.this.imageCache);
                }
            }
            return fragment;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {

            // The superclass returns the fragment it already holds for this position, or builds
            // one through getItem, so setPhotoCaptionVisible can call this repeatedly.
            Object item = super.instantiateItem(container, position);

            if (item != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment) item;
                WeakReference<Fragment> fragmentRef = pageFragments.get(position);
                if (fragmentRef != null) {
                    fragmentRef.clear();
                }
                // Replaces any earlier reference for this position with the fragment now in place.
                pageFragments.put(position, new WeakReference<>((Fragment) fragment));
            }
            return item;
        }
    }

    /* ---------------------------------------------------------------------------------------------

                                Photo export methods

    ---------------------------------------------------------------------------------------------*/

    private Uri exportPhotoFile(int position, boolean isWallpaper) {

        Uri fileUri = null;
        String photoAsset = getPhotoPath(position);
        if (photoAsset == "") {
            return fileUri;
        }

        Uri assetUri = Uri.parse(photoAsset);
        if (assetUri == null) {
            return fileUri;
        }

        // File extension and name
        String fileName = assetUri.getLastPathSegment();
        // The extension keeps its leading dot, for example ".png".
        String fileExt = fileName.substring(fileName.lastIndexOf("."));

        // Set default file name
        if (isWallpaper) {
            if (fileName != null && !"".equals(fileName)) {
                fileExt = fileName.substring(fileName.lastIndexOf("."));
                fileName = "wallpaper";
            } else {
                fileName = "wallpaper";
                fileExt = ".jpg";
            }
        } else if (fileName == null || "".equals(fileName)) {
            fileName = "image";
            fileExt = ".jpg";
        }

        // Target directory
        File saveDir = null;
        // From API 8 (FROYO) onward the platform's public pictures directory is used; earlier
        // builds assemble the same location by hand, and both end in the same subfolder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            saveDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Gallery Studio");
        } else {
            saveDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Gallery Studio");
        }

        // Create if not exists
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }

        // Prepare unique file name
        String filePath = saveDir.getAbsolutePath();
        if (filePath != null) {
            filePath = buildUniqueFileUri(filePath, fileName, fileExt);
        }

        if (filePath != null) {
            fileUri = Uri.parse(filePath);
        }

        // Create and save the file
        File file = null;
        if (fileUri != null) {
            file = new File(fileUri.getPath());
        }

        if (file != null) {
            try {
                // AssetManager.openFd throws FileNotFoundException, an IOException, for assets
                // stored compressed in the package, and that exception lands in the catch below.
                AssetFileDescriptor afd = getResources().getAssets().openFd(photoAsset);
                copyAssetToFile(afd, file);

                // Tell the media scanner about the new file so that it is immediately available to the user.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));

            } catch (IOException ex) {
                // The failure is only printed, and the URI is still returned to the caller.
                ex.printStackTrace();
            }
        }
        return fileUri;
    }

    private static Uri insertIntoMediaStore(Context context, File file) {

        // Looks up an images row whose DATA column equals the file's absolute path and returns its
        // content URI. If there is none and the file exists, it inserts a row and returns the new
        // URI. Otherwise it returns null.
        String filePath = file.getAbsolutePath();

        // Check if this image is already in the media stored
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath},
                null);

        if (cursor != null && cursor.moveToFirst()) {
            // The row id is appended to the external images URI; id 42 gives that URI followed by
            // "/42".
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            return contentUri;
        }

        // Image not found in the media store, let's add it
        if (file.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return null;
    }

    private static String buildUniqueFileUri(String directoryPath, String filename, String fileExt) {

        String tempName = filename + fileExt;
        File tempFile = new File(directoryPath, tempName);
        int duplicateIndex = 0;

        while (tempFile.exists()) {
            duplicateIndex++;
            tempName = filename + duplicateIndex + fileExt;
            tempFile = new File(directoryPath, tempName);
        }
        return "file://" + directoryPath + File.separator + tempName;
    }

    /**
     * Permission checker
     */
    private void checkStoragePermission() {

        // When write-storage permission is already held, the wallpaper is set immediately.
        // Otherwise it is requested under permissionRequestCode, after a rationale dialog when the
        // system advises one, and onRequestPermissionsResult finishes the job.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.
                showPermissionRationale(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // One listener serves both dialog buttons, so only the positive button
                        // leads to the request and cancel just closes the dialog.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            ActivityCompat.requestPermissions(Photogallery_1625493802_e1b9ecfe37_Content.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                        }
                    }
                });

            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
            }

        } else {
            setWallpaperFromAsset(photoPager.getCurrentItem());
        }
    }

    private void showPermissionRationale(String message, DialogInterface.OnClickListener onClickListener) {
        // The same listener is attached to OK and Cancel; the caller tells them apart by the
        // button id passed to onClick.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog dlg = builder
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, onClickListener)
                .setNegativeButton(android.R.string.cancel, onClickListener)
                .create();
        dlg.show();
    }

    /* ---------------------------------------------------------------------------------------------

                                Photo caption helper methods

    ---------------------------------------------------------------------------------------------*/

    private void setPhotoCaptionVisible(int position, boolean isVisible, boolean animate) {

        // Positions outside 0..count-1 are ignored. This matters because the onPageScrolled
        // override passes position + 1, which is past the end while the last page is shown.
        if (position < 0 || position >= pagerAdapter.getCount()) {
            return;
        }

        // Goes through the adapter's instantiateItem, so the weak-reference map is refreshed and a
        // page that doesn't exist yet is built.
        PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(photoPager, position);
        if (fragment != null) {
            fragment.setCaptionsVisible(isVisible, animate);
        }
    }

    /* ---------------------------------------------------------------------------------------------

                                    Photo Operations Helper methods

    ---------------------------------------------------------------------------------------------*/

    private static void copyAssetToFile(AssetFileDescriptor sourceFd, File targetFile) throws IOException {

        InputStream in = null;
        OutputStream out = null;

        try {
            // Copies in 8 KB chunks until read returns -1. Both streams are closed in the finally
            // block, and any IOException is printed and then rethrown to the caller.
            byte[] buffer = new byte[8192];
            in = new BufferedInputStream(sourceFd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(targetFile));

            for (int length; (length = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, length);
            }
        } catch (IOException ioEx) {
            ioEx.printStackTrace();
            throw ioEx;

        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ioEx) {
                ioEx.printStackTrace();
                throw ioEx;
            }
        }
    }

    private Intent createShareIntent(int position) {

        // Returns null when sharing is off, when the position has no asset, or when copying or
        // obtaining the provider URI throws. Otherwise it returns an ACTION_SEND intent carrying a
        // content URI with read permission granted.
        Intent shareIntent = null;
        if (!shareEnabled) {
            return shareIntent;
        }

        shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("image/*");

        String photoAsset = getPhotoPath(position);

        if (photoAsset != "") {

            String fileExt = photoAsset.substring(photoAsset.lastIndexOf("."));
            // The temporary copy in the app's files directory is named with the current time in
            // milliseconds plus the asset's extension, such as ".png", so successive shares don't
            // overwrite each other.
            String fileName = System.currentTimeMillis() + fileExt;
            File tempFile = new File(getFilesDir(), fileName);

            try {
                InputStream is = getAssets().open(photoAsset);
                int size = 1024;
                byte[] buffer = new byte[size];

                FileOutputStream fos = new FileOutputStream(tempFile);
                // size starts at 1024 only so that the loop is entered; read returns -1 at the end
                // of the stream, which ends the loop.
                while (size > 0) {
                    size = is.read(buffer, 0, buffer.length);
                    if (size > 0) {
                        fos.write(buffer, 0, size);
                    }
                }
                fos.close();
                is.close();

                // The provider authority is the package name followed by ".provider", and the
                // read-grant flag lets the receiving app open the URI.
                Uri imageUri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", tempFile);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

            } catch (Exception ex) {
                // Any exception turns the result into null, so callers start nothing.
                shareIntent = null;
            }
            return shareIntent;
        }
        return null;
    }

    private Intent createShareChooser(int position) {

        // Wraps the share intent in a system chooser titled share_using; a null share intent
        // yields null, and both callers then skip startActivity.
        Intent chooserIntent = null;
        if (!shareEnabled) {
            return chooserIntent;
        }

        Intent shareIntent = createShareIntent(position);
        if (shareIntent != null) {
            chooserIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
        }
        return chooserIntent;
    }

    private String getPhotoPath(int position) {

        // Returns the asset path for an in-range position with a non-empty file name, and ""
        // otherwise. Callers test for that empty result before opening anything.
        String photoPath = "";
        String[] photos = getResources().getStringArray(R.array.Photogallery_1625493802_e1b9ecfe37_photo_files);

        if (position >= 0 && position < photos.length) {
            if (!"".equals(photos[position])) {
                photoPath = "Photogallery_1625493802_e1b9ecfe37/gallery_30/" + photos[position];
            }
        }
        return photoPath;
    }

    private void setWallpaperFromAsset(int position) {

        // On GINGERBREAD or later, or when WallpaperHelper prefers a chooser, this defers to the
        // chooser path. Otherwise it streams the asset straight to WallpaperManager, raising
        // wallpaperChangePending first so the receiver confirms the change, and lowering it again
        // with a failure toast on IOException.
        if (!wallpaperEnabled) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
            setAsWallpaperViaChooser(position);
            return;
        }

        String photoAssetPath = getPhotoPath(position);
        if (photoAssetPath == "") {
            return;
        }

        try {
            wallpaperChangePending = true;
            InputStream imgStream = getResources().getAssets().open(photoAssetPath);
            WallpaperManager wpm = WallpaperManager.getInstance(this);
            wpm.setStream(imgStream);
            getActivityTitleForAnalytics();

        } catch (IOException ioe) {
            wallpaperChangePending = false;
            Toast.makeText(Photogallery_1625493802_e1b9ecfe37_Content.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
        }
    }

    private void setAsWallpaperViaChooser(int position) {

        if (!wallpaperEnabled) {
            return;
        }

        // Exports the asset, registers the exported file in the media store, and offers an
        // ATTACH_DATA chooser on the resulting content URI, granting read and write access to the
        // chosen app.
        String photoAssetPath = getPhotoPath(position);
        if (photoAssetPath == "") {
            return;
        }

        Uri fileUri = exportPhotoFile(position, wallpaperEnabled);
        // wallpaperEnabled is passed as isWallpaper and is true past the guard above, so the
        // exported file is always named "wallpaper" plus the asset's extension.
        Uri contentUri = insertIntoMediaStore(this, new File(fileUri.getPath()));

        if (contentUri != null) {

            Intent intent = new Intent("android.intent.action.ATTACH_DATA");
            intent.setDataAndType(contentUri, "image/*");
            intent.putExtra("mimeType", "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            final Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
            // The chooser is started with FLAG_ACTIVITY_NEW_TASK.
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            getActivityTitleForAnalytics();
            try {
                startActivity(chooserIntent);
            } catch (ActivityNotFoundException notFoundEx) {

                // When nothing can handle the chooser, the helper's fallback is shown if it has
                // one. Otherwise the asset is streamed directly to WallpaperManager, with the same
                // pending-flag handling as setWallpaperFromAsset.
                if (WallpaperHelper.hasFallback()) {
                    WallpaperHelper.showFallback(this);
                } else {

                    // No chooser available: set the wallpaper directly
                    try {
                        if (photoAssetPath != "") {
                            try {
                                wallpaperChangePending = true;
                                InputStream imgStream = getResources().getAssets().open(photoAssetPath);
                                WallpaperManager.getInstance(this).setStream(imgStream);
                                getActivityTitleForAnalytics();
                            } catch (IOException ioe) {
                                wallpaperChangePending = false;
                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (NullPointerException npe) {
                        // Ignored
                    }
                }
            }
        }
    }
}
