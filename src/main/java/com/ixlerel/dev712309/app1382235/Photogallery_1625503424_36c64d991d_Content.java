/*
 * Shows bundled photo assets in a swipeable pager and lets the user toggle captions, share the
 * current photo, or set it as wallpaper. Each page fragment is built from three parallel string
 * arrays (files, titles, captions) and gets the current caption flag and the shared image cache.
 * The flag is kept across restarts under "CaptionState" and pushed to live fragments through weak
 * references held by the adapter. Sharing copies the asset into private storage and exposes it
 * through a file provider. Setting a wallpaper first checks storage permission (request code 2),
 * then exports the asset to a public Pictures folder, registers it with MediaStore and offers an
 * attach-data chooser, or calls WallpaperManager directly. A receiver registered in onCreate and
 * unregistered in onDestroy confirms direct wallpaper changes with a toast.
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
 * Registers itself as the page-change listener of its own pager, so swipes refresh caption state
 * on the pages involved.
 */
public class Photogallery_1625503424_36c64d991d_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {

    /**
     * Static, so every instance shares one helper; it is used only by isParentReachable.
     */
    private static AndromoActivity.ActivityHelper parentActivityResolver = new AndromoActivity.ActivityHelper();

    // ViewPager management
    PhotoViewPager viewPager;
    /**
     * Created in onCreate; its fragmentCache is also read directly by the captions menu handler.
     */
    PhotoPagerAdapter pagerAdapter;

    int currentPosition = -1;
    /**
     * Set to 2 before the rationale dialog is shown, because the dialog's click listener reads it
     * later; 2 must match the case handled in onRequestPermissionsResult.
     */
    private int permissionRequestCode;

    // Template settings
    private boolean scrollToIndex = true;
    /**
     * Evaluated once per instance at construction; it gates the wallpaper menu entries and both
     * wallpaper-setting paths.
     */
    private boolean wallpaperAllowed = !FeatureFlags.isWallpaperDisabled();
    /**
     * Gates the share entries in both menus and is checked again inside the share intent builders.
     */
    private boolean shareAllowed = true;
    /**
     * When false, the captions item is removed from the options menu; it is also the caption
     * default on a fresh start.
     */
    private boolean captionsAvailable = true;

    // Wallpaper helpers
    private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangeReceiver();

    /**
     * Set true just before WallpaperManager.setStream and reset on failure or by the receiver, so
     * only wallpaper changes made directly by this activity produce a toast; the chooser path
     * never sets it.
     */
    private boolean wallpaperChangePending = false;
    /**
     * Overwritten in onCreate and onRestoreInstanceState from the saved "CaptionState" value,
     * which defaults to true when the key is absent.
     */
    private boolean captionsVisible = captionsAvailable;
    /**
     * Filled in onCreate before the adapter is attached, so every fragment created by getItem
     * receives a non-null cache.
     */
    private ImageCache imageCache = null;

    /**
     * Inner (non-static) class so it can read and clear the activity's pending flag.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {

            // Wallpaper changes made by other apps, or through the chooser, arrive with the flag
            // false and are ignored.
            if (wallpaperChangePending) {

                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                // Cleared so a later unrelated wallpaper change does not show the toast again.
                wallpaperChangePending = false;
            }
        }
    }

    private Uri exportPhotoToGallery(final int position, final boolean isWallpaper) {

        final String assetPath = getPhotoAssetPath(position);
        AssetFileDescriptor afd;

        if (assetPath != "") {

            final Uri assetUri = Uri.parse(assetPath);

            if (assetUri != null) {

                String storedFilename = assetUri.getLastPathSegment();
                // The extension keeps its dot, e.g. "sunset.jpg" gives ".jpg".
                String fileExtension = storedFilename.substring(storedFilename.lastIndexOf("."));
                String externalFileName = storedFilename;

                // Wallpaper exports use the base name "wallpaper", so repeated exports become
                // wallpaper.jpg, wallpaper1.jpg and so on through uniqueFileUri.
                if (isWallpaper) {

                    externalFileName = "wallpaper";

                    if (storedFilename != null && !"".equals(storedFilename)) {

                        fileExtension = storedFilename.substring(storedFilename.lastIndexOf("."));

                    } else {

                        fileExtension = ".jpg";
                    }

                } else if (storedFilename == null || "".equals(storedFilename)) {

                    externalFileName = "image";
                    fileExtension = ".jpg";
                }

                File publicPictures;

                // getExternalStoragePublicDirectory exists only from API 8; older builds build the
                // same Pictures path by hand under the storage root.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {

                    publicPictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            File.separator + "Example Studio");

                } else {

                    publicPictures = new File(Environment.getExternalStorageDirectory() + File.separator
                            + "Pictures" + File.separator + "Example Studio");
                }

                // Create the storage directory if it does not exist
                if (!publicPictures.exists()) {
                    publicPictures.mkdirs();
                }

                // Get a unique image filename
                String exportUri = null;
                String publicPath = publicPictures.getAbsolutePath();

                if (publicPath != null) {

                    exportUri = uniqueFileUri(publicPath, externalFileName, fileExtension);
                }

                Uri fileUri = null;
                File exportFile = null;

                if (exportUri != null) {

                    fileUri = Uri.parse(exportUri);

                    if (fileUri != null) {

                        exportFile = new File(fileUri.getPath());
                    }
                }

                if (exportFile != null) {

                    try {

                        // openFd throws for assets stored compressed in the APK; that is an
                        // IOException and is caught below.
                        afd = getResources().getAssets().openFd(assetPath);
                        copyAssetToFile(afd, exportFile);

                        // Let the media scanner pick up the new file
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        mediaScanIntent.setData(fileUri);
                        this.sendBroadcast(mediaScanIntent);

                    } catch (IOException e) {

                        e.printStackTrace();
                    }
                }

                return fileUri;
            }
        }

        return null;
    }

    private static Uri findOrInsertMediaUri(Context context, File file) {

        Uri mediaUri = null;
        Cursor mediaCursor = null;
        ContentValues values = null;

        String filepath = file.getAbsolutePath();

        // Try to find a file matching the path
        mediaCursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.MediaColumns._ID}, MediaStore.MediaColumns.DATA + "=? ",
                new String[] {filepath}, null);

        // A null cursor or no matching row falls through to the insert branch; when several rows
        // match, the first one is used.
        if (mediaCursor != null && mediaCursor.moveToFirst()) {

            // Return the existing media URI
            int idColumn = mediaCursor.getColumnIndex(MediaStore.MediaColumns._ID);
            mediaUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    String.valueOf(mediaCursor.getInt(idColumn)));

        } else {

            // No file at this path exists in the media collection, insert it
            if (file.exists()) {

                // Only the file path is supplied; MediaStore fills in the other columns.
                values = new ContentValues();
                values.put(MediaStore.MediaColumns.DATA, filepath);

                mediaUri = context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }

        return mediaUri;
    }

    /**
     * Creates page fragments on demand and records each live fragment by position as a weak
     * reference, so the activity can reach pages the pager currently holds without keeping
     * destroyed ones alive.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Entries are never removed: destroyItem clears the reference but keeps the key, and
         * instantiateItem replaces it with a fresh reference.
         */
        Map<Integer, WeakReference<Fragment>> fragmentCache = new HashMap<Integer, WeakReference<Fragment>>();

        public PhotoPagerAdapter(FragmentManager fm) {

            super(fm);
        }

        @Override
        public final void destroyItem(final ViewGroup container, final int position, final Object object) {

            // After the super call the fragment is gone, so clearing the reference makes get()
            // return null, which the caption loop treats as "skip this page".
            super.destroyItem(container, position, object);

            WeakReference<Fragment> weakFrag = fragmentCache.get(Integer.valueOf(position));

            if (weakFrag != null) {

                weakFrag.clear();
            }
        }

        @Override
        public final int getCount() {

            // The page count comes from the files array alone; the titles and captions arrays are
            // indexed the same way in getItem, so they must be at least as long.
            return getResources().getStringArray(R.array.Photogallery_1625503424_36c64d991d_photo_files).length;
        }

        @Override
        public final Fragment getItem(int index) {

            Resources res = getResources();

            if (res != null) {

                String[] assetFiles = res.getStringArray(R.array.Photogallery_1625503424_36c64d991d_photo_files);
                String[] photoTitles = res.getStringArray(R.array.Photogallery_1625503424_36c64d991d_photo_titles);
                String[] photoCaptions = res.getStringArray(R.array.Photogallery_1625503424_36c64d991d_photo_captions);

                if (assetFiles != null && photoTitles != null && photoCaptions != null) {

                    // Builds the same asset path as getPhotoAssetPath but without its empty-entry
                    // check; the fragment takes the caption visibility current at creation, which
                    // is how pages outside the cache pick up a toggle.
                    return PhotoViewerFragment.newInstance("Photogallery_1625503424_36c64d991d" + "/" + "gallery_41" + "/" +
                            assetFiles[index], photoTitles[index], photoCaptions[index], captionsVisible, imageCache);
                }
            }

            return null;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {

            // FragmentStatePagerAdapter returns the fragment already held for this position if
            // there is one, and only otherwise calls getItem; refreshFragmentAt relies on this to
            // reach live pages.
            Object item = super.instantiateItem(container, position);

            if (item != null) {

                // The cast holds only because getItem creates PhotoViewerFragment instances.
                PhotoViewerFragment fragment = (PhotoViewerFragment) item;

                WeakReference<Fragment> weakFrag = fragmentCache.get(Integer.valueOf(position));

                if (weakFrag != null) {

                    weakFrag.clear();
                }

                // Rewritten on every call so the entry always points at the fragment most recently
                // handed to the pager.
                fragmentCache.put(Integer.valueOf(position), new WeakReference<Fragment>(fragment));
            }

            return item;
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {

	    return getString(R.string.Photogallery_1625503424_36c64d991d_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {

        return "Photo";
    }

    @Override
    protected int getDetailOverridesResId() {

        // Only the two unpinned styles are mapped; any other style id is returned unchanged.
        int resId = super.getDetailOverridesResId();

        // Photo pages always use the pinned variant of the detail style
        if (resId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {

            resId = R.style.DetailOverrides_PinnedWithBackgroundImage;

        } else if (resId == R.style.DetailOverrides_UnpinnedNoImage) {

            resId = R.style.DetailOverrides_PinnedNoImage;
        }

        return resId;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {

        return false;
    }

    /**
     * @return A string array of all the class names for the parent activity chain.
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
    protected boolean isParentReachable() {

	    return parentActivityResolver.isParentReachable(this, "material");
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

        // Context actions always apply to the page currently shown.
        int index = viewPager.getCurrentItem();

        if (index != -1) {

            // onCreateContextMenu here adds only groups 1 (wallpaper) and 3 (share); group 2 is
            // consumed without action.
            switch (item.getGroupId()) {

                case 1:

                {
                    if (wallpaperAllowed) {

                        // Goes through the storage permission check before any file is written.
                        setWallpaperWithPermission();
                    }

                    return true;
                }

                case 3:

                {
                    if (shareAllowed) {

                        Intent chooser = createShareChooser(index);

                        if (chooser != null) {

                            startActivity(chooser);
                        }
                    }

                    return true;
                }

                case 2:

                {

                    return true;
                }

                default:

                    break;
            }
        }

        // Unhandled groups go to the base activity.
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Photogallery_1625503424_36c64d991d_activity_title);

        // A recreated activity keeps the user's caption choice; a fresh one starts from
        // captionsAvailable.
        captionsVisible = savedInstanceState != null ? savedInstanceState.
                getBoolean("CaptionState", true) : captionsAvailable;

        // The same cache is handed to every fragment created in getItem.
        imageCache = ImageCache.getInstance(this);

        // Listen for wallpaper changes to confirm a successful set
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Must stay paired with unregisterReceiver in onDestroy; unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        registerReceiver(wallpaperChangeReceiver, filter);

        // Created only after captionsVisible and imageCache are set, because getItem reads both
        // when the pager asks for its first pages.
        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

        viewPager = (PhotoViewPager) findViewById(R.id.pager);

        // Converts 16dp to pixels for the gap between pages, e.g. density 2.0 gives 32.
        int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                16, getResources().getDisplayMetrics());

        viewPager.setPageMargin(pixel);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);

        if (scrollToIndex) {

            int viewIndex = -1;

            Bundle extras = getIntent().getExtras();

            if (extras != null) {

                // The caller may pass the starting page as "index_position"; -1 means no extra and
                // keeps page 0.
                viewIndex = extras.getInt("index_position", -1);
            }

            if (viewIndex != -1) {

                // Jumps without animation; ViewPager clamps an index beyond the last page to the
                // last page.
                viewPager.setCurrentItem(viewIndex, false);
            }
        }

        // Ad layout and settings are looked up; the results are not used
        findViewById(R.id.contentAdLayout);
        int adNetwork = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    @Override
    public void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfo) {

        super.onCreateContextMenu(menu, v, menuInfo);

        menu.setHeaderTitle(R.string.photo_context_menu_title);

        if (wallpaperAllowed) {

            // Group id 1 is what onContextItemSelected matches for wallpaper.
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }

        if (shareAllowed) {

            // Group id 3 is what onContextItemSelected matches for share.
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater menuInflater = getMenuInflater();

        // The inflated menu holds the captions and wallpaper items; each is removed when its
        // feature flag is off.
        menuInflater.inflate(R.menu.photo_viewer_options_menu, menu);

        if (menu != null) {

            if (!captionsAvailable) {

                menu.removeItem(R.id.captions);
            }

            if (!wallpaperAllowed) {

                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if (shareAllowed) {

            // Added in code with id R.id.share, which onOptionsItemSelected handles, and always
            // shown in the toolbar with a share icon.
            MenuItem shareAction = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);

            if (shareAction != null) {

                shareAction.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

                if (shareAction != null) {

                    shareAction.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    shareAction.setIcon(R.drawable.ic_share_black_24dp);
                }
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {

        super.onDelayedAdLoad();

        // Ad layout and settings are looked up; the results are not used
        findViewById(R.id.contentAdLayout);
        int adNetwork = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Balances the registerReceiver call in onCreate.
        unregisterReceiver(wallpaperChangeReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

	        case R.id.share:

			{
				int index = viewPager.getCurrentItem();

                Intent chooser = createShareChooser(index);

                if (chooser != null) {

                    startActivity(chooser);
                }

	        	return true;
	        }

            case R.id.captions:

            {
                // The new flag applies to the visible page with an animated scrim, to other live
                // pages without animation, and to pages created later through getItem.
                captionsVisible = !captionsVisible;

                int currentIndex = viewPager.getCurrentItem();

                refreshFragmentAt(currentIndex, captionsVisible, true);

                for (int i = 0; i < pagerAdapter.getCount(); i++) {

                    PhotoViewerFragment frag = null;

                    if (i != currentIndex) {

                        // Pages the pager has destroyed have cleared references and are skipped;
                        // positions never instantiated have no entry.
                        final Map<Integer, WeakReference<Fragment>> cache = pagerAdapter.fragmentCache;

                        // i is autoboxed to Integer, matching the keys written by the adapter.
                        WeakReference<Fragment> weakFrag = cache.get(i);

                        if (weakFrag != null) {

                            frag = (PhotoViewerFragment) weakFrag.get();
                        }

                        if (frag == null) {

                            continue;
                        }

                        frag.setCaptionsVisible(captionsVisible, false);
                    }
                }

                return true;
            }

            case R.id.set_as_wallpaper:

            {
                setWallpaperWithPermission();

                return true;
            }

            default:

                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {

            // 2 is the request code used by setWallpaperWithPermission and its rationale dialog.
            case 2:

            {
                // If request is cancelled, the result arrays are empty.

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Reads the page showing when the result arrives, which may differ from the
                    // page shown when the request was made if the user swiped meanwhile.
                    int currentPosition = viewPager.getCurrentItem();

                    setWallpaperFromAssets(currentPosition);
                }

                break;
            }

            default:

                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {

        if (savedInstanceState != null) {

            // onCreate already read this key, so this re-applies the same value after the base
            // restore.
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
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

            // Read back by onCreate and onRestoreInstanceState with a default of true.
            outState.putBoolean("CaptionState", captionsVisible);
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

    @Override
    public final void onPageScrollStateChanged(final int state) {}

    @Override
    public final void onPageScrolled(final int position, final float positionOffset, int positionOffsetPixels) {

        // During a swipe both the outgoing page and the next one get the current caption state;
        // position + 1 past the last page is dropped by the bounds check.
        refreshFragmentAt(position, captionsVisible, false);
        refreshFragmentAt(position + 1, captionsVisible, false);
    }

    @Override
    public final void onPageSelected(final int position) {

        viewPager.currentView = null;

        refreshFragmentAt(position, captionsVisible, false);
    }

    /**
     * Applies the given caption visibility to the page at position when it is in range;
     * instantiateItem returns the held fragment or creates one, so the call can also build a page
     * that was not yet present.
     */
    private void refreshFragmentAt(final int position, final boolean toggleCaption, final boolean animateScrim) {

        if ((position >= 0) && (position < pagerAdapter.getCount())) {

            PhotoViewerFragment frag = (PhotoViewerFragment) pagerAdapter.instantiateItem(viewPager, position);

            if (frag != null) {

                frag.setCaptionsVisible(toggleCaption, animateScrim);
            }
        }
    }

    private static String uniqueFileUri(String dirPath, String name, String extension) {

        String namePart = name + extension;
        File file = new File(dirPath, namePart);
        int index = 0;

        while ((file != null) && (file.exists())) {

            namePart = name + ++index + extension;
            file = new File(dirPath, namePart);
        }

        return "file://" + dirPath + File.separator + namePart;
    }

    /**
     * With storage permission already granted it sets the wallpaper right away; otherwise it
     * requests permission, after a rationale dialog when the system asks for one, and
     * onRequestPermissionsResult resumes the flow on code 2. Cancelling the dialog ends the flow.
     */
    private void setWallpaperWithPermission() {

        permissionRequestCode = 2;

        final String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;

        if (ContextCompat.checkSelfPermission(this, permission)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {

                showPermissionRationale(getString(R.string.file_save_permission_request),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public final void onClick(DialogInterface dialog, int which) {

                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:

                                        ActivityCompat.requestPermissions(Photogallery_1625503424_36c64d991d_Content.this,
                                                new String[] {permission},
                                                permissionRequestCode);

                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:

                                        break;
                                }
                            }
                        }
                );

            } else {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2);
            }

        } else {

            int currentPosition = viewPager.getCurrentItem();

            setWallpaperFromAssets(currentPosition);
        }
    }

    /**
     * Streams the asset's bytes into file through 8 KB buffered chunks, overwriting any existing
     * content; both streams are closed in finally, and any IOException is printed and rethrown to
     * the caller.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFile, File file) throws IOException {

        InputStream in = null;
        OutputStream out = null;

        try {

            byte[] buffer = new byte[8192];
            int read;
            in = new BufferedInputStream(assetFile.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(file));

            while ((read = in.read(buffer)) != -1) {

                out.write(buffer, 0, read);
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

    /**
     * Both buttons share one listener, which tells them apart by the which argument.
     */
    private void showPermissionRationale(String message,
                                         DialogInterface.OnClickListener listener) {

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);

        builder.setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener)
                .create()
                .show();
    }

    /**
     * Copies the asset at index into the app's files directory under a time-based name, e.g.
     * "12345.png", and returns an ACTION_SEND intent carrying a file-provider Uri with read access
     * granted. Returns null when sharing is off, the index has no asset, or any step throws.
     */
    private Intent buildShareIntent(final int index) {

        if (shareAllowed) {

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");

            String shareAssetPath = getPhotoAssetPath(index);

            if (shareAssetPath != "") {

                // Save asset image as a temp file
                String fileExtension = shareAssetPath.substring(shareAssetPath.lastIndexOf("."));
                String tempBaseName = System.currentTimeMillis() + "" + fileExtension;
                File file = new File(getFilesDir(), tempBaseName);

                try {

                    InputStream inputStream = getAssets().open(shareAssetPath);
                    byte[] buffer = new byte[1024];
                    int length;
                    FileOutputStream fileOutput = new FileOutputStream(file);

                    // Copies 1 KB at a time until read reports end of stream.
                    while ((length = inputStream.read(buffer, 0, 1024)) > 0) {

                        fileOutput.write(buffer, 0, length);
                    }

                    fileOutput.close();
                    inputStream.close();

                    // Add the image Uri
                    Uri fileUri = FileProviderWrapper.getUriForFile(getApplicationContext(),
                            getPackageName() +".provider", file);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);

                    return shareIntent;

                } catch (Exception e) {

                    return null;
                }
            }
        }

        return null;
    }

    private Intent createShareChooser(final int index) {

        if (shareAllowed) {

            Intent shareIntent = buildShareIntent(index);

            // A null intent means the copy failed, and the caller then starts nothing.
            return shareIntent != null ? Intent.createChooser(shareIntent,
                    getString(R.string.share_using)) : null;
        }

        return null;
    }

    /**
     * Returns the assets-relative path "Photogallery_1625503424_36c64d991d/gallery_41/" plus the
     * file name at index, e.g. entry "a.jpg" gives ".../gallery_41/a.jpg"; an out-of-range index
     * or an empty array entry gives "".
     */
    private String getPhotoAssetPath(final int index) {

        String asset = "";
        String[] photoAssets = getResources().getStringArray(R.array.
                Photogallery_1625503424_36c64d991d_photo_files);

        if ((index >= 0) && (index < photoAssets.length) && (!"".equals(photoAssets[index]))) {

            asset = "Photogallery_1625503424_36c64d991d" + "/" + "gallery_41" + "/" + photoAssets[index];
        }

        return asset;
    }

    /**
     * API 9 and later, or a helper preference for the chooser, use the export-and-chooser path;
     * only older builds hand the asset stream straight to WallpaperManager.
     */
    private void setWallpaperFromAssets(final int position) {

        if (wallpaperAllowed) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {

                setWallpaperViaChooser(position);

            } else {

                String assetPath = getPhotoAssetPath(position);
                InputStream in_s = null;
                WallpaperManager wpm;

                if (assetPath != "") {

                    try {

                        // Set before setStream so the ACTION_WALLPAPER_CHANGED broadcast that
                        // follows finds it and shows the success toast.
                        wallpaperChangePending = true;

                        in_s = getResources().getAssets().open(assetPath);
                        wpm = WallpaperManager.getInstance(this);

                        wpm.setStream(in_s);

                        getActivityTitleForAnalytics();

                    } catch (IOException e) {

                        wallpaperChangePending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Exports the asset as a "wallpaper" file, resolves its MediaStore Uri and offers an
     * ACTION_ATTACH_DATA chooser with read and write grants. If no activity can handle it, the
     * helper's fallback runs or the asset is set directly through WallpaperManager. Nothing
     * happens when no media Uri is found.
     */
    private void setWallpaperViaChooser(final int position) {

        if (wallpaperAllowed) {

            String assetPath = getPhotoAssetPath(position);
            InputStream in_s = null;

            if (assetPath != "") {

                // Inside this branch wallpaperAllowed is true, so the export uses the wallpaper
                // base name.
                Uri exportFileUri = exportPhotoToGallery(position, wallpaperAllowed);
                Uri mediaFileUri = findOrInsertMediaUri(this, new File(exportFileUri.getPath()));

                if (mediaFileUri != null) {

                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(mediaFileUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // NEW_TASK lets the chooser start in its own task.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    getActivityTitleForAnalytics();

                    try {

                        startActivity(chooser);

                    } catch (ActivityNotFoundException ex) {

                        if (WallpaperHelper.hasFallback()) {

                            WallpaperHelper.showFallback(this);

                        } else {

                            if (assetPath != "") {

                                try {

                                    // Same direct path as setWallpaperFromAssets, so the receiver
                                    // confirms success with a toast.
                                    wallpaperChangePending = true;

                                    in_s = getResources().getAssets().open(assetPath);

                                    WallpaperManager wpm_ = WallpaperManager.getInstance(this);

                                    wpm_.setStream(in_s);

                                    getActivityTitleForAnalytics();

                                } catch (IOException e) {

                                    wallpaperChangePending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();

                                } catch (NullPointerException e) {

                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
