/*
 * Shows a swipeable gallery of photos that ship as package assets, each with a title and caption
 * taken from parallel string arrays, and lets the user toggle captions, share a photo or set it as
 * wallpaper. PhotoPagerAdapter builds a PhotoViewerFragment per index and keeps weak references to
 * live fragments by position, so the caption toggle can reach pages other than the visible one.
 * Wallpaper requests pass through checkStoragePermission and then setWallpaper, which either
 * streams the asset straight into WallpaperManager or exports it to the public Pictures folder,
 * resolves a MediaStore URI and offers an ACTION_ATTACH_DATA chooser. Sharing copies the asset
 * into app-private storage and sends a FileProvider URI. captionsShown is shared state saved under
 * "CaptionState" across recreation, and wallpaperPending links the direct wallpaper path to the
 * receiver that shows the success toast.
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
import android.content.res.AssetManager;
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

/*******************************************************************************
 * Photogallery_1625505802_7b0848f2e6
 *******************************************************************************/
public class Photogallery_1625505802_7b0848f2e6_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
    /**
     * Static, so one helper serves every instance of this activity; here it is used by
     * isParentReachable.
     */
    private static AndromoActivity.ActivityHelper helper = new AndromoActivity.ActivityHelper();

    /**
     * Supplies one PhotoViewerFragment per entry in the photo_files array and records which
     * fragment currently backs each position.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Maps a pager position to a weak reference to the fragment last instantiated there. The
         * references are weak so this map does not keep fragments alive after the adapter destroys
         * them. The caption toggle in onOptionsItemSelected reads it to reach off-screen pages.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs;

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();
        }

        @Override
        public Fragment getItem(int index) {
            // Called by the base adapter only when no saved fragment exists for the index. The
            // titles and captions arrays must have at least as many entries as photo_files, or
            // indexing them throws ArrayIndexOutOfBoundsException.
            Resources res = getResources();
            if (res != null) {
                String[] fileNames = res.getStringArray(R.array.Photogallery_1625505802_7b0848f2e6_photo_files);
                String[] titles = res.getStringArray(R.array.Photogallery_1625505802_7b0848f2e6_photo_titles);
                String[] captions = res.getStringArray(R.array.Photogallery_1625505802_7b0848f2e6_photo_captions);
                if (fileNames != null && titles != null && captions != null) {
                    String filePath, title, caption;
                    // The asset path is the gallery folder, then "gallery_72", then the file name.
                    // getPhotoPath builds the same path, so both must change together.
                    filePath = "Photogallery_1625505802_7b0848f2e6" + "/" + "gallery_72" + "/" + fileNames[index];
                    title = titles[index];
                    caption = captions[index];
                    // The current captionsShown value is passed in, so a page created after a
                    // toggle already matches the toggled state.
                    return PhotoViewerFragment.newInstance(filePath, title, caption, captionsShown, imageCache);
                }
            }
            // Reached only when resources or one of the arrays are unavailable.
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The base adapter returns the fragment it already holds for this position or else
            // creates one through getItem. updateFragment depends on this to fetch a page's
            // fragment without creating a duplicate.
            Object fragment = super.instantiateItem(container, position);
            if (fragment != null) {
                PhotoViewerFragment pvf = (PhotoViewerFragment)fragment;
                WeakReference<Fragment> currentFragmentRef = fragmentRefs.get(position);
                if (currentFragmentRef != null) {
                    // Clears the old reference before it is replaced, so anything still holding
                    // that entry now sees null.
                    currentFragmentRef.clear();
                }

                fragmentRefs.put(position, new WeakReference<Fragment>(pvf));
            }
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // The key stays in the map, but its reference now yields null, which the caption loop
            // skips.
            WeakReference<Fragment> currentFragmentRef = fragmentRefs.get(position);
            if (currentFragmentRef != null) {
                currentFragmentRef.clear();
            }
        }

        @Override
        public int getCount() {
            // The page count comes only from photo_files; the titles and captions arrays are not
            // checked here.
            return getResources().getStringArray(R.array.Photogallery_1625505802_7b0848f2e6_photo_files).length;
        }
    }

    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager pager;

    int selectedIndex = -1;

    /**
     * These switches gate both the menu entries and the action methods. wallpaperEnabled is fixed
     * from FeatureFlags when the activity is constructed.
     */
    private boolean useIntentIndex = true;
    private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;

    /**
     * Handles the system WALLPAPER_CHANGED broadcast registered in onCreate. It toasts only while
     * wallpaperPending is true, so wallpaper changes made elsewhere stay silent. Resetting the
     * flag limits each request to one toast.
     */
    class WallpaperSetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully,
                        Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    };

    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();

    /**
     * Set true just before a direct WallpaperManager.setStream call. It is cleared by the receiver
     * or when opening the asset fails.
     */
    private boolean wallpaperPending = false;
    /**
     * Becomes 2 in checkStoragePermission, matching the case handled in
     * onRequestPermissionsResult.
     */
    private int permissionRequestCode;
    /**
     * Field initializers run in order, so captionsEnabled is already set when this copies it.
     * onCreate and onRestoreInstanceState overwrite it from saved state.
     */
    private boolean captionsShown = captionsEnabled;
    /**
     * Filled in onCreate before the adapter is created, so every fragment built by getItem
     * receives the shared cache.
     */
    private ImageCache imageCache = null;

    private Uri exportPhoto(int index, boolean isWallpaper) {
        String assetFilePath = getPhotoPath(index);
        // getPhotoPath returns the literal "" for a missing photo. That literal is interned, so
        // the reference comparison matches it.
        if (assetFilePath == "") {
            return null;
        }

        Uri assetUri = Uri.parse(assetFilePath);
        if (assetUri == null) {
            return null;
        }

        final String fileName = assetUri.getLastPathSegment();

        // Takes the extension from the last dot, so "a.b.png" gives ".png". The file name must
        // contain a dot, because lastIndexOf returns -1 otherwise and substring(-1) throws.
        String ext = fileName.substring(fileName.lastIndexOf("."));
        String baseName;
        if (isWallpaper) {
            baseName = "wallpaper";
            ext = (fileName == null || "".equals(fileName)) ? ".jpg"
                    : fileName.substring(fileName.lastIndexOf("."));

        } else {
            baseName = (fileName == null || "".equals(fileName)) ? "image"
                    : fileName;
            ext = (fileName == null || "".equals(fileName)) ? ".jpg"
                    : fileName.substring(fileName.lastIndexOf("."));
        }

        File outputDir;
        // ~/Pictures
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            outputDir = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES) + File.separator + "Example Gallery");
        } else {
            outputDir = new File(Environment.getExternalStorageDirectory()
                    + File.separator + "Pictures" + File.separator + "Example Gallery");
        }

        // Creates the folder on the first export, before uniqueFilePath checks it for existing
        // names.
        if (!outputDir.exists())
            outputDir.mkdirs();

        String outputFilePath = outputDir.getAbsolutePath();
        if (outputFilePath != null) {
            outputFilePath = uniqueFilePath(outputFilePath, baseName, ext);
        }

        Uri outputUri = null;
        if (outputFilePath != null) {
            outputUri = Uri.parse(outputFilePath);
        }

        File outputFile = null;
        if (outputUri != null) {
            // Converting uri to path
            outputFile = new File(outputUri.getPath());
        }

        if (outputFile != null) {
            try {
                // openFd needs the asset stored uncompressed in the package. Otherwise it throws
                // an IOException, which is caught below.
                AssetFileDescriptor descriptor = this.getResources().getAssets().openFd(assetFilePath);
                copyAsset(descriptor, outputFile);

                // Asks the media scanner to index the new file, so gallery apps and the MediaStore
                // query in findMediaUri can find it.
                final Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, outputUri);
                sendBroadcast(scanIntent);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return outputUri;
    }

    /**
     * Turns a file on external storage into a MediaStore content URI. It first looks up an
     * existing row whose DATA column equals the absolute path and returns ".../images/media/<id>".
     * The scan requested in exportPhoto runs asynchronously, so when no row exists yet but the
     * file does, it inserts a row holding only the path and returns the new URI. It returns null
     * when the file is absent.
     */
    private static Uri findMediaUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();

        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DATA + "=? ",
                new String[]{filePath},
                null);


        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));

            // ContentProvider holds the image so we can return it's URI
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    String.valueOf(id));
        } else if (imageFile.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            return null;
        }
    }

    private static String uniqueFilePath(String basePath, String fileName, String fileExtension) {
        String baseFileName = fileName + fileExtension;
        File finalFile = new File(basePath, baseFileName);

        int index = 0;
        while (finalFile.exists()) {
            index++;
            baseFileName = fileName + index + fileExtension;
            finalFile = new File(basePath, baseFileName);
        }

        return "file://" + basePath + File.separator + baseFileName;
    }

    /**
     * Sets the wallpaper for the current page once WRITE_EXTERNAL_STORAGE is granted, since the
     * chooser path writes to public storage. When the permission is missing it asks, with a
     * rationale dialog first if the system advises one. The answer arrives in
     * onRequestPermissionsResult under request code 2, which then calls setWallpaper.
     */
    private void checkStoragePermission() {
        permissionRequestCode = 2;
        // Check WRITE_EXTERNAL_STORAGE permission
        final int permissionCheck = android.support.v4.content.ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            setWallpaper(pager.getCurrentItem());
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                // The same listener serves both dialog buttons, so only the positive button leads
                // to a request; cancel does nothing.
                showPermissionRationale(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            ActivityCompat.requestPermissions(Photogallery_1625505802_7b0848f2e6_Content.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    permissionRequestCode);
                        }
                    }
                });

            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, int positionOffsetPixels) {
        // While dragging, the page at position and the one after it are both partly visible, so
        // both get the current caption state. updateFragment ignores position + 1 past the last
        // page.
        updateFragment(position, captionsShown, false);
        updateFragment(position + 1, captionsShown, false);
    }

    @Override
    public void onPageSelected(int position) {
        pager.currentView = null;
        updateFragment(position, captionsShown, false);
    }

    /**
     * Applies the caption visibility to the fragment at index. Indexes outside 0..count-1 are
     * ignored. instantiateItem fetches the existing fragment and also refreshes its entry in
     * fragmentRefs.
     */
    private void updateFragment(int index, boolean showCaptions, boolean animatedTransition) {
        if (index >= 0 && index < pagerAdapter.getCount()) {
            PhotoViewerFragment photoFragment = (PhotoViewerFragment) pagerAdapter
                    .instantiateItem(pager, index);
            if (photoFragment != null) {
                photoFragment.setCaptionsVisible(showCaptions, animatedTransition);
            }
        }
    }

    /**
     * Copies the asset in 8 KB chunks until read returns -1. Any IOException is logged and
     * rethrown to exportPhoto, and the finally block closes whichever streams were opened.
     */
    private static void copyAsset(AssetFileDescriptor from, File to) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new BufferedInputStream(from.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(to));

            byte[] buf = new byte[8192];
            int read;
            while (-1 != (read = in.read(buf))) {
                out.write(buf, 0, read);
            }
        } catch (IOException ioException) {
            ioException.printStackTrace();
            throw ioException;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException closeReadInputEx) {
                    closeReadInputEx.printStackTrace();
                    throw closeReadInputEx;
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException closeWriteInputEx) {
                    closeWriteInputEx.printStackTrace();
                    throw closeWriteInputEx;
                }
            }
        }
    }

    /**
     * Shows a dialog with OK and Cancel buttons that both report to the given listener, which
     * decides by the button id.
     */
    private void showPermissionRationale(String message, DialogInterface.OnClickListener listener) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
    }

    /**
     * Copies the asset into app-private storage, named with the current time in milliseconds plus
     * its extension, such as "<millis>.png". The copy is shared through a FileProvider URI,
     * because other apps cannot read the private file path directly. The authority is the package
     * name plus ".provider", which must match the provider declared for the app. Any failure
     * returns null, so no chooser is shown.
     */
    private Intent buildShareIntent(int index) {
        if (shareEnabled) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");

            String assetPath = getPhotoPath(index);
            if (assetPath == "") {
                return null;
            }

            String ext = assetPath.substring(assetPath.lastIndexOf("."));
            String outputFileName = System.currentTimeMillis() + ext;
            File outputFile = new File(getFilesDir(), outputFileName);
            try {
                InputStream inputStream = getAssets().open(assetPath);
                byte[] buffer = new byte[1024];
                int length;
                FileOutputStream outputStream = new FileOutputStream(outputFile);
                // Copies in 1 KB chunks and stops when read returns 0 or -1.
                while ((length = inputStream.read(buffer, 0, buffer.length)) > 0) {
                    outputStream.write(buffer, 0, length);
                }
                outputStream.close();
                inputStream.close();

                Uri imageUri = FileProviderWrapper.getUriForFile(
                        getApplicationContext(),
                        getPackageName() + ".provider",
                        outputFile);
                // Grants the receiving app temporary read access to the content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                return shareIntent;
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Wraps the share intent in a chooser titled with share_using. A null from buildShareIntent is
     * passed on, so callers skip startActivity.
     */
    private Intent createShareChooser(int index) {
        if (shareEnabled) {
            Intent shareIntent = buildShareIntent(index);
            if (shareIntent != null) {
                return Intent.createChooser(shareIntent, getString(R.string.share_using));
            }
        }
        return null;
    }

    /**
     * Returns the asset-relative path for index, in the same layout as getItem. It returns "" when
     * the index is out of range or its entry is empty, and every caller tests for that literal.
     */
    private String getPhotoPath(int index) {
        String[] fileNames = getResources().getStringArray(R.array.Photogallery_1625505802_7b0848f2e6_photo_files);
        if (index >= 0 && index < fileNames.length && !"".equals(fileNames[index])) {
            String fileName = fileNames[index];
            return "Photogallery_1625505802_7b0848f2e6" + "/" + "gallery_72" + "/" + fileName;
        }

        return "";
    }

    /**
     * Streams the asset straight into WallpaperManager only below API 9, and only when
     * WallpaperHelper.prefersChooser() is false. All other cases go to attachAsWallpaper, which
     * hands the image to a chooser.
     */
    private void setWallpaper(int index) {
        if (!wallpaperEnabled) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
            String filePath = getPhotoPath(index);
            if (filePath == "") {
                return;
            }

            try {
                // Set before setStream so the WALLPAPER_CHANGED broadcast caused by the change
                // finds it true and shows the success toast.
                wallpaperPending = true;
                AssetManager am = getResources().getAssets();
                InputStream is = am.open(filePath);
                WallpaperManager wManager = WallpaperManager.getInstance(this);
                wManager.setStream(is);

                getActivityTitleForAnalytics();
            } catch (IOException e) {
                wallpaperPending = false;
                Toast.makeText(this, R.string.failed_to_set_wallpaper,
                        Toast.LENGTH_LONG).show();
            }
            return;
        }

        attachAsWallpaper(index);
    }

    /**
     * Exports the photo as "wallpaper<n>.<ext>", resolves it to a MediaStore URI and offers an
     * ACTION_ATTACH_DATA chooser so the user can choose which app sets it. If no activity can
     * handle the chooser, it uses WallpaperHelper's fallback when one exists. Otherwise it streams
     * the asset into WallpaperManager, as the direct path in setWallpaper does.
     */
    private void attachAsWallpaper(int index) {
        if (!wallpaperEnabled) {
            return;
        }

        String assetPath = getPhotoPath(index);
        if (assetPath == "") {
            return;
        }

        Uri outputUri = exportPhoto(index, true);
        File sourceFile = new File(outputUri.getPath());

        Uri dataUri = findMediaUri(this, sourceFile);
        // Null means the exported file was not found on disk and had no MediaStore row, so nothing
        // is offered.
        if (dataUri == null) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.setDataAndType(dataUri, "image/*");
        intent.putExtra("mimeType", "image/*");
        // Grants the chosen app read and write access to the MediaStore URI; the extra "mimeType"
        // repeats the type as an extra.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
        // NEW_TASK starts the chooser in its own task.
        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        getActivityTitleForAnalytics();
        try {
            startActivity(chooserIntent);
        } catch (ActivityNotFoundException e) {
            if (WallpaperHelper.hasFallback()) {
                WallpaperHelper.showFallback(this);
            } else {
                // Fallback to legacy
                try {
                    String filePath = getPhotoPath(index);
                    if (filePath == "") {
                        return;
                    }

                    try {
                        // Same direct sequence as in setWallpaper: the flag is set first so the
                        // receiver toasts on success.
                        wallpaperPending = true;
                        AssetManager am = getResources().getAssets();
                        InputStream is = am.open(filePath);
                        WallpaperManager wManager = WallpaperManager.getInstance(this);
                        wManager.setStream(is);

                        getActivityTitleForAnalytics();
                    } catch (IOException e2) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper,
                                Toast.LENGTH_LONG).show();
                    }
                    return;
                } catch (NullPointerException e2) {

                }
            }
        }
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1625505802_7b0848f2e6_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    /**
     * Reads the caption state before super restores the fragments. A missing key counts as
     * captions shown.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            captionsShown = savedInstanceState.getBoolean("CaptionState", true);
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Photogallery_1625505802_7b0848f2e6_activity_title);

        // Restores the caption state saved in onSaveInstanceState. A missing key gives true, and a
        // fresh start uses captionsEnabled.
        captionsShown = savedInstanceState != null ? savedInstanceState.getBoolean("CaptionState", true) : captionsEnabled;

        // Must run before the adapter is attached, since getItem passes imageCache to every
        // fragment it creates.
        imageCache = ImageCache.getInstance(this);

        IntentFilter filter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(wallpaperReceiver, filter);

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        pager = (PhotoViewPager) findViewById(R.id.pager);

        // Converts 16 dp to pixels for the gap between pages. At density 2.0 this gives 32 px, and
        // the cast truncates any fraction.
        int marginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, this.getResources().getDisplayMetrics());

        pager.setPageMargin(marginPx);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);

        // The launching intent may carry "index_position" to open a given photo; -1 or no extras
        // leaves page 0. Passing false skips the scroll animation, and ViewPager clamps indexes
        // past the last page.
        if (useIntentIndex) {
            Bundle extras = getIntent().getExtras();
            int index = extras != null ? extras.getInt("index_position", -1) : -1;
            if (index != -1) {
                pager.setCurrentItem(index, false);
            }
        }

        // content ad setup
        findViewById(R.id.contentAdLayout);
        int contentAdType = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    /**
     * Maps each unpinned detail style to its pinned counterpart, so this screen always gets a
     * pinned variant of the two styles handled here. Any other style id from the base class is
     * returned unchanged.
     */
    @Override
    protected int getDetailOverridesResId() {
        int overridesId = super.getDetailOverridesResId();
        if (overridesId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            overridesId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (overridesId == R.style.DetailOverrides_UnpinnedNoImage) {
            overridesId = R.style.DetailOverrides_PinnedNoImage;
        }

        return overridesId;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_main);
    }

    /**
     * Inflates the menu, removes the entries whose feature is switched off, and adds Share in code
     * as an always-visible toolbar action with an icon.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.photo_viewer_options_menu, menu);

        if (menu != null) {
            if (!captionsEnabled) {
                menu.removeItem(R.id.captions);
            }

            if (!wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if (shareEnabled) {
            final MenuItem shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
            if (shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                if (shareItem != null) {
                    shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    shareItem.setIcon(R.drawable.ic_share_black_24dp);
                }
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The context menu entries are told apart by group id: 1 for wallpaper and 3 for share, which
     * onContextItemSelected switches on.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        menu.setHeaderTitle(R.string.photo_context_menu_title);

        if (wallpaperEnabled) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.captions:
                // Flips the shared state first, so pages created later by getItem pick up the new
                // value.
                captionsShown = !captionsShown;

                int curIndex = pager.getCurrentItem();
                // Only the visible page gets the animated transition; the loop below switches the
                // others instantly.
                updateFragment(curIndex, captionsShown, true);

                final int itemCount = pagerAdapter.getCount();
                // With 5 pages and page 2 visible, this visits 0, 1, 3 and 4. Positions with no
                // entry or with a cleared reference give null and are skipped.
                for (int i = 0; i < itemCount; i++) {
                    WeakReference<Fragment> fragRef = pagerAdapter.fragmentRefs.get(i);
                    PhotoViewerFragment viewerFragment = (PhotoViewerFragment) (fragRef != null ? fragRef.get() : null);
                    if (i == curIndex) {
                        continue;
                    }
                    if (viewerFragment != null) {
                        viewerFragment.setCaptionsVisible(captionsShown, false);
                    }
                }
                return true;
            case R.id.set_as_wallpaper:
                // Goes through the permission check, which calls setWallpaper once storage access
                // is granted.
                checkStoragePermission();
                return true;
            case R.id.share:
                Intent shareChooser = createShareChooser(pager.getCurrentItem());
                if (shareChooser != null) {
                    startActivity(shareChooser);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Dispatches by the group ids set in onCreateContextMenu. Group 2 is consumed without any
     * action, and any other group goes to the base class.
     */
    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        boolean handled = false;
        int curIndex = pager.getCurrentItem();
        if (curIndex != -1) {
            switch (item.getGroupId()) {
                case 1:
                    if (wallpaperEnabled) {
                        checkStoragePermission();
                    }
                    handled = true;
                    break;
                case 2:
                    handled = true;
                    break;
                case 3:
                    if (shareEnabled) {
                        Intent shareChooserIntent = createShareChooser(curIndex);
                        if (shareChooserIntent != null) {
                            startActivity(shareChooserIntent);
                        }
                    }
                    handled = true;
                    break;
            }

            // Check to see if we need to give the super class a try
            if (!handled) {
                handled = super.onContextItemSelected(item);
            }
        } else {
            handled = super.onContextItemSelected(item);
        }
        return handled;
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

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Releases the receiver registered in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (wallpaperReceiver != null) {
            unregisterReceiver(wallpaperReceiver);
        }
    }

    /**
     * Stores the caption state under the key that onCreate and onRestoreInstanceState read back.
     */
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean("CaptionState", captionsShown);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {
        // Code 2 is the storage request from checkStoragePermission. Only the first result is
        // checked, since one permission is requested. An empty result array leaves the wallpaper
        // unset.
        switch (requestCode) {
            case 2: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setWallpaper(pager.getCurrentItem());
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Repeats the ad setup from onCreate when the base class triggers a delayed ad load.
     */
    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        // content ad setup
        findViewById(R.id.contentAdLayout);
        int contentAdType = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isParentReachable() {
        // Delegates to the shared static helper, passing the "material" argument.
        final boolean parentReachable = helper.isParentReachable(this, "material");
        return parentReachable;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }
}
