/*
 * Shows a swipeable pager of photos bundled as assets, and lets the user toggle captions, share
 * the current photo or set it as wallpaper. The pager adapter builds one PhotoViewerFragment per
 * entry of three parallel string arrays and keeps weak references to the pages it creates. The
 * activity uses those references to push the shared captionsVisible flag to live pages. Wallpaper
 * requests pass through ensureStoragePermission and then setWallpaper, which either copies the
 * asset to public Pictures, registers it with the MediaStore and opens an "attach data" chooser,
 * or streams the asset straight into WallpaperManager. Sharing copies the asset into private
 * storage and sends a content URI through a chooser, and wallpaperPending links the direct
 * wallpaper calls to a receiver that confirms success.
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

public class Photogallery_1625505962_3e0dbafee8_Content extends AndromoActivity
        implements ViewPager.OnPageChangeListener
{
    /**
     * Request code for the storage permission. ensureStoragePermission sets it to 2 before the
     * rationale dialog can use it, which matches the literal 2 used by the direct request and
     * checked in onRequestPermissionsResult.
     */
    private int permissionRequestCode;

    int pendingPosition = -1;

    /**
     * When true, onCreate opens the pager at the "index_position" intent extra instead of the
     * first page.
     */
    private boolean useIntentPosition = true;
    /**
     * Gates both wallpaper menu entries and both wallpaper methods. It is also passed as the
     * isWallpaper argument of saveImageToPictures, so the copied file is always named "wallpaper"
     * on that path.
     */
    private boolean canSetWallpaper = !FeatureFlags.isWallpaperDisabled();
    /**
     * Gates the share menu entries and both share methods, which return null when it is false.
     */
    private boolean canShare = true;
    /**
     * Whether captions are offered at all. When false, the captions toggle is removed from the
     * options menu, and it is also the starting value of captionsVisible on a fresh launch.
     */
    private boolean captionsEnabled = true;

    /**
     * Creates pages on demand from the photo arrays and records each live fragment by position, so
     * the activity can reach pages that the pager created.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Maps a position to a weak fragment reference. destroyItem clears the referent but leaves
         * the key, so readers must null-check both the map entry and the result of get().
         */
        Map<Integer, WeakReference<Fragment>> fragments = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position)
        {
            Resources res = getResources();
            String[] fileNames;
            String[] titles;
            String[] captions;
            // The arrays are re-read on each call. Titles and captions are indexed by the same
            // position, so they must be at least as long as the files array that getCount uses.
            // The asset path has the same folder-prefix-plus-file-name form that getPhotoPath
            // builds, and null is returned when resources are unavailable.
            if (res != null)
            {
                fileNames = res.getStringArray(R.array.Photogallery_1625505962_3e0dbafee8_photo_files);
                titles = res.getStringArray(R.array.Photogallery_1625505962_3e0dbafee8_photo_titles);
                captions = res.getStringArray(R.array.Photogallery_1625505962_3e0dbafee8_photo_captions);
                if (fileNames != null && titles != null && captions != null)
                    return PhotoViewerFragment.newInstance("Photogallery_1625505962_3e0dbafee8" + "/gallery_78/" +
                                    fileNames[position], titles[position], captions[position],
                            captionsVisible, imageCache);
            }

            return null;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Only the referent is cleared and the position stays in the map, so a later caption
            // toggle finds a reference whose get() is null and skips it.
            WeakReference<Fragment> ref = fragments.get(position);
            if(ref != null)
                ref.clear();
        }

        @Override
        public final int getCount()
        {
            // This length bounds every position used by getItem, updateFragment and the caption
            // toggle loop.
            return getResources().getStringArray(R.array.Photogallery_1625505962_3e0dbafee8_photo_files)
                    .length;
        }


        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // super returns the existing fragment for the position or asks getItem for a new one.
            // Either way the weak reference is replaced, so repeated calls from updateFragment
            // keep the map pointing at the current instance. The cast assumes every page is a
            // PhotoViewerFragment.
            Object item = super.instantiateItem(container, position);
            PhotoViewerFragment frag;
            if (item != null) {
                frag = (PhotoViewerFragment) item;
                WeakReference<Fragment> ref = fragments.get(position);
                if(ref != null)
                    ref.clear();
                fragments.put(position, new WeakReference<Fragment>(frag));
            }
            return item;
        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy, so the two calls must stay paired.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();

    /**
     * Shows the success toast only when this activity set the wallpaper by streaming it itself.
     * The flag is cleared after the first broadcast, so later wallpaper changes made elsewhere
     * stay silent. The chooser branch of launchSetAsWallpaper never sets the flag, so it gets no
     * toast here.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver
    {
        @Override
        public final void onReceive(Context context, Intent intent)
        {
            if (wallpaperPending)
            {
                Toast.makeText(context, R.string.wallpaper_set_successfully,
                        Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Set true just before a direct WallpaperManager.setStream call, and back to false on an
     * IOException or when the receiver fires.
     */
    private boolean wallpaperPending = false;
    /**
     * Shared caption state. Each new fragment receives it in getItem, the scroll and selection
     * callbacks reapply it, and it is saved under "CaptionState".
     */
    private boolean captionsVisible = captionsEnabled;
    /**
     * Obtained in onCreate before the adapter exists, so every fragment built by getItem gets the
     * same cache.
     */
    private ImageCache imageCache = null;
    private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();

    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager viewPager;

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a drag, the page at position and the one to its right are both on screen, so both
        // get the current caption state without animation. updateFragment ignores position + 1 on
        // the last page.
        updateFragment(position, captionsVisible, false);
        updateFragment(position + 1, captionsVisible, false);
    }

    @Override
    public final void onPageSelected(int position) {
        // Clears the pager's currentView field before reapplying caption state, without animation,
        // to the newly selected page.
        viewPager.currentView = null;
        updateFragment(position, captionsVisible, false);
    }

    @Override
    protected boolean getHandleCustomWindowColor()
    {
        return false;
    }

    @Override
    protected String getActivityTypeForAnalytics()
    {
        return "Photo";
    }

    @Override
    protected String getActivityTitleForAnalytics()
    {
        return getString(R.string.Photogallery_1625505962_3e0dbafee8_activity_title);
    }

    /**
     * This function saves image to Pictures, so that the Gallery app can use it for wallpaper.
     *
     */
    private Uri saveImageToPictures(int position, boolean isWallpaper)
    {
        Uri copiedImagePath = null;
        File newImageFile = null;
        String strPath = getPhotoPath(position);

        // getPhotoPath returns its "" literal unchanged when no path was built, and equal string
        // literals are the same object in Java, so this identity check detects that case.
        if (strPath != "")
        {
            Uri assetPath = Uri.parse(strPath);
            if (assetPath != null)
            {
                String fileName = assetPath.getLastPathSegment();
                // The extension keeps its dot, e.g. ".png" from "sunset.png". The asset name must
                // contain a dot, because lastIndexOf returns -1 otherwise and substring then
                // throws.
                String extension = fileName.substring(fileName.lastIndexOf("."));

                // With isWallpaper the base name becomes "wallpaper" and the original extension is
                // kept. For example, "sunset.png" becomes "wallpaper.png", or "wallpaper1.png" if
                // that file exists. Otherwise the asset's own name is kept.
                if (isWallpaper)
                {
                    if (fileName == null || "".equals(fileName)) {
                        fileName = "wallpaper";
                        extension = ".jpg";
                    } else {
                        extension = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    }

                }
                else if (fileName == null || "".equals(fileName)) {
                    fileName = "image";
                    extension = ".jpg";
                }

                File pictureFile;
                // From API 8 the platform supplies the public Pictures directory. Older builds
                // assemble the same Pictures/Example Gallery path under external storage by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
                {
                    pictureFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            File.separator + "Example Gallery");
                } else {
                    String directory;
                    directory =  Environment.getExternalStorageDirectory()
                            + File.separator + "Pictures" + File.separator + "Example Gallery";
                    pictureFile = new File(directory);
                }
                // The mkdirs result is ignored. If the folder cannot be made, opening the output
                // file throws an IOException, and the catch below reports it.
                if (!pictureFile.exists())
                    //noinspection ResultOfMethodCallIgnored
                    pictureFile.mkdirs();

                String imagePath = pictureFile.getAbsolutePath();
                if (imagePath != null)
                    imagePath = uniqueFileName(imagePath, fileName, extension);

                if (imagePath != null) {
                    copiedImagePath = Uri.parse(imagePath);
                    if (copiedImagePath != null) {
                        // set the path
                        newImageFile = new File(copiedImagePath.getPath());
                    }
                }
                // copy the asset into the target file
                if (newImageFile != null)
                {
                    try
                    {
                        // openFd needs an asset stored uncompressed in the package. For a
                        // compressed one it throws, which lands in the catch below and leaves the
                        // file uncopied.
                        copyAsset(getResources().getAssets().openFd(strPath),
                                newImageFile);

                        // ask the media scanner to index the new file
                        Intent broadcast = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, copiedImagePath);
                        // sendBroadcast returns before the scan runs, so the file may not be
                        // indexed yet when getMediaStoreUri queries for it.
                        sendBroadcast(broadcast);
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }

        return copiedImagePath;
    }

    /**
     * Get a content URI for a file. Looks the file up in the MediaStore and inserts it if it is not there yet.
     *
     * @param context The context.
     * @param imageFile The file.
     * @return A content URI for the file or null if the file does not exist.
     */
    private static Uri getMediaStoreUri(final Context context, final File imageFile) {
        // Matches the file by its absolute path in the DATA column. If a row exists, its _ID is
        // appended to the external images URI, e.g. an id of 42 gives that URI plus "/42".
        String filePath = imageFile.getAbsolutePath();

        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,

                new String[] {
                        MediaStore.Images.Media._ID
                },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] {
                        filePath
                }, null);
        Uri media = null;
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            media = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else {
            // The scan requested during the copy may not have run yet, so a row holding only the
            // DATA path is inserted to get a usable content URI right away.
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                media = context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        return media;
    }

    /**
     * This method generates a unique file name for the image to be saved in Pictures
     */
    private static String uniqueFileName(String dirName, String fileName, String extension)
    {
        File file;
        String fileNm = fileName + extension;
        int i = 0;
        file = new File(dirName, fileNm);
        while (file.exists())
        {
            i++;
            fileNm = fileName + i + extension;
            file = new File(dirName, fileNm);
        }
        return "file://" + dirName + File.separator + fileNm;
    }

    /**
     * Sets the wallpaper at once when write access to external storage is already granted.
     * Otherwise it shows a rationale dialog when the platform asks for one, or requests the
     * permission directly. The answer arrives in onRequestPermissionsResult with code 2, which
     * then calls setWallpaper for the current page.
     */
    private void ensureStoragePermission() {
        permissionRequestCode = 2;
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showPermissionRationale(
                        getString(R.string.file_save_permission_request),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialogInterface, int which) {
                                // The same listener is attached to both dialog buttons, so only
                                // the positive button requests the permission and Cancel does
                                // nothing.
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Photogallery_1625505962_3e0dbafee8_Content.this,
                                                new String[]{
                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                permissionRequestCode);
                                }
                            }
                        });
            } else {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        } else {
            setWallpaper(viewPager.getCurrentItem());
        }
    }

    private void updateFragment(int position, boolean showCaptions, boolean animate)
    {
        // Out-of-range positions, such as position + 1 on the last page, are ignored.
        // instantiateItem hands back the existing fragment or creates one, and also refreshes the
        // adapter's weak reference.
        if (position >= 0 && position < pagerAdapter.getCount())
        {
            PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(viewPager, position);
            if (fragment != null)
                fragment.setCaptionsVisible(showCaptions, animate);
        }
    }

    @Override
    protected void setContentView()
    {
        setContentView(R.layout.photo_main);
    }

    @Override
    protected boolean isDetailActivity()
    {
        return true;
    }

    @Override
    protected int getDetailOverridesResId()
    {
        // Swaps each of the two unpinned detail styles for its pinned counterpart; any other style
        // is returned unchanged.
        int res = super.getDetailOverridesResId();
        if (res == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
            res = R.style.DetailOverrides_PinnedWithBackgroundImage;
        else if (res == R.style.DetailOverrides_UnpinnedNoImage)
            res = R.style.DetailOverrides_PinnedNoImage;

        return res;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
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
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        int position = viewPager.getCurrentItem();
        if (position != -1)
        {
            // Group ids match those added in onCreateContextMenu: 1 is wallpaper and 3 is share.
            // Group 2 is consumed without action, and any other group goes to the superclass.
            switch (item.getGroupId())
            {
                // Set As Wallpaper
                case 1:
                    // The permission check comes first because the chooser path writes a copy of
                    // the photo into public external storage.
                    if (canSetWallpaper)
                        ensureStoragePermission();
                    break;
                 // Share
                case 3:
                    if (canShare)
                    {
                        Intent intent = createShareChooser(position);
                        if (intent != null)
                            startActivity(intent);
                    }
                    break;
                case 2:
                    break;
                default:
                    return super.onContextItemSelected(item);
            }
            return true;
        }

        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Photogallery_1625505962_3e0dbafee8_activity_title);

        // Restores the toggle from "CaptionState", defaulting to shown; a fresh launch starts from
        // captionsEnabled instead.
        if (savedInstanceState != null)
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        else
            captionsVisible = captionsEnabled;

        // The cache must exist before the adapter is attached, because getItem passes it to each
        // fragment.
        imageCache = ImageCache.getInstance(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        viewPager = (PhotoViewPager) findViewById(R.id.pager);
        // Converts 16 dp to pixels for the gap between pages, e.g. 32 px on a screen with density
        // 2.0.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                16, getResources().getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);

        // A missing extra or an "index_position" of -1 leaves the pager on its first page. Any
        // other value jumps there without a scroll animation.
        if (useIntentPosition)
        {
            Bundle extras = getIntent().getExtras();
            int pos = -1;
            if (extras != null)
                pos = extras.getInt("index_position", -1);
            if (pos != -1)
                viewPager.setCurrentItem(pos, false);
        }

        findViewById(R.id.contentAdLayout);
        int adType = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        // These group ids are the ones onContextItemSelected switches on.
        if (canSetWallpaper)
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        if (canShare)
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items from the XML menu are removed according to the feature flags. The share action is
        // added in code with id R.id.share so that onOptionsItemSelected can handle it.
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);

        if (menu != null) {
            if (!captionsEnabled) {
                menu.removeItem(R.id.captions);
            }
            if (!canSetWallpaper)
                menu.removeItem(R.id.set_as_wallpaper);
        }
        MenuItem shareItem = null;
        if (canShare) {
            shareItem = menu.add(0, R.id.share,
                    0, R.string.options_menu_share);
            if (shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                if (shareItem != null)
                {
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
    public void onDestroy()
    {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.captions:
                // Flips the shared flag, animates the change on the visible page and applies it
                // instantly to other live pages through the adapter's weak references. Pages not
                // alive now pick up the new value from getItem when they are created.
                captionsVisible = !captionsVisible;
                int currentItem = viewPager.getCurrentItem();
                // force update only for the current fragment
                updateFragment(currentItem, captionsVisible, true);
                // change only visibility for all other fragments
                for (int i = 0; i < pagerAdapter.getCount(); i++)
                {
                    // Both the map entry and its referent can be null, for positions never
                    // instantiated or already destroyed.
                    Fragment frag = pagerAdapter.fragments.get(i) == null ? null :
                            pagerAdapter.fragments.get(i).get();
                    // the current one was already updated above
                    if (i != currentItem && frag != null)
                        ((PhotoViewerFragment) frag).setCaptionsVisible(captionsVisible, false);
                }
                return true;
            case R.id.share:
                Intent shareIntent = createShareChooser(viewPager.getCurrentItem());
                if (shareIntent != null)
                    startActivity(shareIntent);
                return true;
            case R.id.set_as_wallpaper:
                // This menu item exists only when canSetWallpaper is true, and setWallpaper checks
                // the flag again.
                ensureStoragePermission();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    /**
     * Streams the asset into toFile through an 8 KB buffer until read returns -1. An IOException
     * is printed and rethrown so that saveImageToPictures can catch it. The input stream is closed
     * before the output stream.
     */
    private static void copyAsset(AssetFileDescriptor fromAsset, File toFile) throws IOException
    {
        InputStream in = null;
        OutputStream out = null;
        try
        {
            in = new BufferedInputStream(fromAsset.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(toFile));

            // Transfer bytes from in to out
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1)
            {
                out.write(buf, 0, len);
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
            throw e;
        }
        finally
        {
            try
            {
                if (in != null)
                    in.close();
                if (out != null)
                    out.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
                throw e;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only request code 2 is handled here. An empty result array, as when the request is
        // interrupted, counts as a denial, and a denial does nothing.
        if (requestCode == 2) {
            // Request for storage permission.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setWallpaper(viewPager.getCurrentItem());
            }
        }
        else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        // Uses the same key and default as onCreate.
        if (savedInstanceState != null)
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Stored under the key that onCreate and onRestoreInstanceState read back.
        super.onSaveInstanceState(outState);
        if (outState != null)
            outState.putBoolean("CaptionState", captionsVisible);
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    /**
     * Both buttons share okListener, which tells them apart by the button code it receives.
     */
    private void showPermissionRationale(String message, DialogInterface.OnClickListener okListener) {
        new android.support.v7.app.AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, okListener)
                .setNegativeButton(android.R.string.cancel, okListener)
                .create()
                .show();
    }

    /**
     * Copies the photo into the app's private files folder under the current time in milliseconds
     * plus the original extension, e.g. 123456789.jpg. It then exposes the copy through
     * FileProviderWrapper under the package name plus ".provider". Any exception during the copy
     * or the URI lookup yields null.
     */
    private Intent buildShareIntent(final int position) {
        if (canShare)
        {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            String strPath = getPhotoPath(position);

            if (strPath != "") {
                String extension = strPath.substring(strPath.lastIndexOf("."));
                String tempFileName = System.currentTimeMillis() + extension;
                final File file = new File(getFilesDir(), tempFileName);

                try {
                    // Get the image from assets
                    InputStream assetInputStream = getAssets().open(strPath);
                    byte[] buffer = new byte[1024];
                    int length;
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    while ((length = assetInputStream.read(buffer, 0, 1024)) > 0) {
                        fileOutputStream.write(buffer, 0, length);
                    }
                    fileOutputStream.close();
                    assetInputStream.close();

                    // Content URI for the copied file
                    Uri uri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
                    // Gives the receiving app temporary read access to the content URI, since it
                    // cannot read this app's private files folder directly.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);

                    return intent;
                } catch (Exception e) {
                    return null;
                }
            }
        }

        return null;
    }

    /**
     * Wraps the share intent in a chooser titled share_using. A null intent passes through as
     * null, and callers then skip startActivity.
     */
    private Intent createShareChooser(final int position) {
        if (canShare)
        {
            Intent intent = buildShareIntent(position);
            if (intent != null) {
                return Intent.createChooser(intent, getString(R.string.share_using));
            }
        }

        return null;
    }

    /**
     * Returns "" when the position is outside the files array or its entry is empty, e.g. position
     * 5 with three files. Otherwise it returns the asset-relative path under the gallery folder.
     */
    private String getPhotoPath(int position)
    {
        String strPath = "";

        Resources res = this.getResources();
        String files[] = res.getStringArray(R.array.Photogallery_1625505962_3e0dbafee8_photo_files);

        if (position >= 0 && position < files.length && !"".equals(files[position]))
            strPath = "Photogallery_1625505962_3e0dbafee8" + "/gallery_78/" + files[position];

        return strPath;
    }
    
    @SuppressWarnings("ConstantConditions")
    private void setWallpaper(int position)
    {
        if (canSetWallpaper)
        {
            // From API 9, or whenever WallpaperHelper prefers a chooser, the chooser path is
            // taken. Only older builds without that preference stream the asset straight into
            // WallpaperManager.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser())
                launchSetAsWallpaper(position);
            else
            {
                String strPath = getPhotoPath(position);

                if (strPath != "") {
                    try
                    {
                        // Set before setStream so the resulting wallpaper-changed broadcast shows
                        // the success toast. It is reset on failure so that a later outside change
                        // stays silent.
                        wallpaperPending = true;
                        InputStream assetInputStream = getResources().getAssets().open(strPath);
                        WallpaperManager.getInstance(this).setStream(assetInputStream);
                        getActivityTitleForAnalytics();
                        return;
                    }
                    catch (IOException e)
                    {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void launchSetAsWallpaper(int position)
    {
        // Copies the photo into public Pictures and finds or creates its MediaStore entry. It then
        // offers the image through a chooser to apps that accept ATTACH_DATA for images.
        if (canSetWallpaper) {
            String strPath = getPhotoPath(position);

            if (strPath != "") {
                Uri fileUri = saveImageToPictures(position, canSetWallpaper);
                // getMediaStoreUri returns null when no MediaStore row matches the path and no
                // file exists there; in that case no chooser is launched.
                final Uri mediaStoreUri = getMediaStoreUri(this, new File(fileUri.getPath()));
                boolean isExceptionThrown = false;
                String mimeType = "image/*";
                if (mediaStoreUri != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(mediaStoreUri, mimeType);
                    intent.putExtra("mimeType", mimeType);
                    // The chooser runs in a new task, and the chosen app receives read and write
                    // grants on the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try {
                        startActivity(chooser);
                    } catch (ActivityNotFoundException anfe) {
                        isExceptionThrown = true;
                    }
                }
                // The fallbacks run only when no activity could start the chooser; a null
                // MediaStore URI skips them as well.
                if (isExceptionThrown) {
                    // No activity could handle the chooser
                    boolean hasFallback = WallpaperHelper.hasFallback();
                    if (hasFallback)
                    {
                        WallpaperHelper.showFallback(this);
                    }
                    else {
                        // A last resort
                        try {
                            if (strPath != "") {
                                try {
                                    // Same direct-stream path as in setWallpaper, with
                                    // wallpaperPending set so that the receiver confirms success.
                                    wallpaperPending = true;
                                    InputStream assetInputStream = getResources().getAssets().open(strPath);
                                    WallpaperManager.getInstance(this).setStream(assetInputStream);
                                    getActivityTitleForAnalytics();
                                    return;
                                } catch (IOException e) {
                                    wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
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
