/*
 * Shows a swipeable, full-screen gallery of photos whose file names come from a string-array
 * resource and whose images are read from the app's assets, one fragment per page. From the
 * toolbar menu or the context menu, the user can toggle captions on every page, share the current
 * photo, or set it as wallpaper. Sharing copies the asset into private storage and sends a
 * file-provider URI. Setting a wallpaper first checks storage permission, then either writes the
 * asset straight to WallpaperManager or exports a copy to public Pictures storage and offers an
 * "attach data" chooser. The adapter and pager are built in onCreate before any handler uses them,
 * and the wallpaper broadcast receiver lives from onCreate to onDestroy.
 */
package com.ixlerel.dev712309.app1382235;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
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
 * Listens to its own pager's page changes so that each page that becomes visible is given the
 * current caption visibility.
 */
public class Photogallery_1623083880_29f7d517f6_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {


    // Fields
    private static ActivityHelper activityHelper = new ActivityHelper();

    int lastPosition = -1;
    /**
     * Created in onCreate; every menu, page and permission handler below dereferences it without a
     * null check.
     */
    PhotoPagerAdapter adapter;
    /**
     * Found in onCreate from the photo_main layout, which setContentView inflates.
     */
    PhotoViewPager pager;

    // "Options" (easy configuration)
    private boolean restoreIndex = true;
    /**
     * Read once when the activity is constructed; it gates the wallpaper menu items, the
     * context-menu entry and both wallpaper methods.
     */
    private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;

    // State
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    /**
     * Set to true just before this activity writes a wallpaper, so the receiver can tell this
     * activity's changes from changes made by other apps.
     */
    private boolean wallpaperPending = false;
    /**
     * Starts from captionsEnabled but is overwritten in onCreate and onRestoreInstanceState from
     * the saved "CaptionState" value.
     */
    private boolean captionsShown = captionsEnabled;
    private ImageCache imageCache = null;

    /**
     * Handles the captions toggle, wallpaper and share actions; any other item, such as home/up,
     * goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {

            // Flips the shared flag, animates the change on the visible page only, then updates
            // every other fragment the adapter still holds without animation.
            case R.id.captions:
                captionsShown = !captionsShown;
                final int currPos = pager.getCurrentItem();
                updateFragment(currPos, captionsShown, true);
                // Fragments that were never created or have been collected are skipped; they pick
                // up the new flag later from getItem or updateFragment.
                for (int i = 0; i < adapter.getCount(); i++) {
                    Fragment fragment = null;
                    final WeakReference<Fragment> ref = adapter.fragments.get(i);
                    if (ref != null) {
                        fragment = ref.get();
                    }
                    final PhotoViewerFragment f = (PhotoViewerFragment)fragment;
                    if (f != null && i != currPos) {
                        f.setCaptionsVisible(captionsShown, false);
                    }
                }
                return true;

            // The wallpaper is only written after the storage permission check passes, either at
            // once or in onRequestPermissionsResult.
            case R.id.set_as_wallpaper:
                checkStoragePermission();
                return true;

            case R.id.share:
                // createShareChooser returns null when sharing is disabled or the copy fails, and
                // then nothing is started.
                final Intent shareChooser = createShareChooser(pager.getCurrentItem());
                if (shareChooser != null) {
                    startActivity(shareChooser);
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /*
     * PERMISSIONS
     */

    private int pendingRequestCode;

    /**
     * Asks for WRITE_EXTERNAL_STORAGE when it is missing and shows a rationale dialog first if the
     * user has already declined. When the permission is already held, it sets the wallpaper for
     * the current page at once.
     */
    private void checkStoragePermission() {
        // Request code 2 is what onRequestPermissionsResult matches to know that the grant belongs
        // to the wallpaper flow.
        pendingRequestCode = 2;
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        /*----*/ != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showPermissionRationale(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // Both dialog buttons share this listener, so the which check makes sure
                        // Cancel closes the dialog without requesting anything.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            ActivityCompat.requestPermissions(Photogallery_1623083880_29f7d517f6_Content.this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, pendingRequestCode);
                        }
                    }
                });
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        } else {
            setWallpaper(pager.getCurrentItem());
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Results for other request codes belong to the superclass and are passed on unchanged.
        if (requestCode != 2) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // An empty result array, which is what an interrupted request returns, and a denial are
        // both ignored without any message.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setWallpaper(pager.getCurrentItem());
        }
    }

    /*
     * onPageChangeListener overrides
     */

    @Override
    public void onPageScrollStateChanged(final int state) {
    }

    /**
     * While the user drags, both the page on the left and the page on the right are partly
     * visible, so both get the caption state. For example, on the last of 5 pages, position + 1 is
     * 5, which updateFragment rejects.
     */
    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        updateFragment(position, captionsShown, false);
        updateFragment(position + 1, captionsShown, false);
    }

    @Override
    public void onPageSelected(final int position) {
        // Clears the pager's currentView before the newly selected page is updated.
        pager.currentView = null;
        updateFragment(position, captionsShown, false);
    }

    /**
     * Out-of-range positions are ignored. instantiateItem returns the fragment the adapter already
     * has for that position or creates one, so a page that is not yet on screen still ends up with
     * the flag.
     */
    private void updateFragment(final int position, final boolean captionsShown, final boolean animate) {
        if (position >= 0 && position < adapter.getCount()) {
            final PhotoViewerFragment fragment = (PhotoViewerFragment)adapter.instantiateItem(pager, position);
            if (fragment != null) {
                fragment.setCaptionsVisible(captionsShown, animate);
            }
        }
    }

    /*
     * WALLPAPER & FILE HANDLING
     */

    private Uri exportPhotoFile(int position, final boolean asWallpaper) {
        String fileNameStr;
        String fileExtStr;

        // An empty string means the position is out of range or the array entry is blank, and
        // nothing is exported.
        final String from = getPhotoPath(position);
        if ("".equals(from)) {
            return null;
        }

        final Uri fromAsUri = Uri.parse(from);
        if (fromAsUri == null) {
            return null;
        }

        // For an asset path ending in "sunset.png", this gives the name "sunset.png" and the
        // extension ".png".
        fileNameStr = fromAsUri.getLastPathSegment();
        fileExtStr = fileNameStr.substring(fileNameStr.lastIndexOf("."));

        // Wallpaper exports keep the extension but are renamed "wallpaper", so repeated exports
        // become wallpaper.png, wallpaper1.png and so on.
        if (asWallpaper) {
            if (fileNameStr == null || "".equals(fileNameStr)) {
                fileNameStr = "wallpaper";
                fileExtStr = ".jpg";
            } else {
                fileExtStr = fileNameStr.substring(fileNameStr.lastIndexOf("."));
                fileNameStr = "wallpaper";
            }
        } else if (fileNameStr == null || "".equals(fileNameStr)) {
            fileNameStr = "image";
            fileExtStr = ".jpg";
        }

        File photoDir;
        // API 8 and later have a public Pictures directory lookup; older releases build the same
        // path from the root of external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            photoDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Sample Gallery");
        } else {
            photoDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Sample Gallery");
        }

        // The result of mkdirs is not checked; if the folder cannot be created, the copy below
        // throws an IOException, which is logged.
        if (!photoDir.exists()) {
            photoDir.mkdirs();
        }

        final String photoDirStr = photoDir.getAbsolutePath();
        String wallpaperFileUri = null;
        if (photoDirStr != null) {
            // Picks a name that does not exist yet, so earlier exports are never overwritten.
            wallpaperFileUri = uniqueFileName(photoDirStr, fileNameStr, fileExtStr);
        }
        final Uri wallpaperUri = (wallpaperFileUri != null ? Uri.parse(wallpaperFileUri) : null);
        final File wallpaperFile = (wallpaperUri != null ? new File(wallpaperUri.getPath()) : null);

        if (wallpaperFile != null) {
            try {
                // openFd works only on assets stored uncompressed in the package; any failure to
                // open or copy is printed and skipped.
                copyAssetToFile(getResources().getAssets().openFd(from), wallpaperFile);
                // let's make sure it shows up in the gallery
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, wallpaperUri));
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }

        // The URI is returned even when the copy threw, so callers get the intended path whether
        // or not a file was written there.
        return wallpaperUri;
    }

    /**
     * Looks up the MediaStore image row whose DATA column equals the file's absolute path and
     * builds a content URI from its _ID. For example, id 42 gives EXTERNAL_CONTENT_URI/42. If
     * there is no row and the file exists, it inserts one; otherwise it returns null.
     */
    private static Uri getMediaStoreUri(final Context context, final File file) {
        final String path = file.getAbsolutePath();
        final ContentResolver cr = context.getContentResolver();
        Uri uri = null;
        final Cursor cursor = cr.query(
        /*----*/MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{ MediaStore.Images.Media._ID}
        /*----*/ , MediaStore.Images.Media.DATA + "=? "
        /*----*/ , new String[]{path}, null);

        // A null cursor or an empty result falls through to the insert branch.
        if (cursor != null && cursor.moveToFirst()) {
            final int id = cursor.getInt(cursor
            /*----*/.getColumnIndex(MediaStore.MediaColumns._ID));
            final Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            uri = Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (file.exists()) {
                final ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, path);
                uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }

        return uri;
    }

    private static String uniqueFileName(final String path, final String proposeName, final String proposeExt) {
        String propose;

        propose = proposeName + proposeExt;
        File fileTest = new File(path, propose);
        int counter = 0;
        // The counter grows without bound, so the loop ends only when a free name is found.
        while (fileTest.exists()) {
            ++counter;
            propose = proposeName + counter + proposeExt;
            // try the next candidate name
            fileTest = new File(path, propose);
        }

        return "file://" + path + File.separator + propose;
    }

    /**
     * Streams the asset into dst in 8 KB chunks through buffered streams. Open, read or write
     * errors are printed and rethrown to the caller, and the finally block closes whichever
     * streams were opened.
     */
    private static void copyAssetToFile(final AssetFileDescriptor src, final File dst) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            final byte[] buf = new byte[0x2000]; // 8 KB
            in = new BufferedInputStream(src.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(dst));
            int len;
            // read returns -1 only at the end of the stream; a short read writes just len bytes
            // from the buffer.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (final IOException e) {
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
            } catch (final IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /*
     * Permission handling
     */

    private void showPermissionRationale(final String message, final DialogInterface.OnClickListener listener) {
        // Cancel is given the same listener as OK, so the listener must check which button was
        // pressed.
        new android.support.v7.app.AlertDialog.Builder(this)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, listener)
        .setNegativeButton(android.R.string.cancel, listener)
        .create()
        /*--*/.show();
    }

    /**
     * Wraps the share intent in a system chooser titled with the share_using string; it returns
     * null when sharing is off or the intent could not be built.
     */
    private Intent createShareChooser(final int position) {
        if (shareEnabled) {
            final Intent intent = createShareIntent(position);
            if (intent != null) {
                return Intent.createChooser(intent, getString(R.string.share_using));
            }
        }
        return null;
    }

    /**
     * Builds an ACTION_SEND intent for the photo at position by copying the asset into the app's
     * files directory and attaching a content URI for it. It returns null for an empty path, a
     * disabled share option or any error while copying.
     */
    private Intent createShareIntent(final int position) {
        if (shareEnabled) {
            final Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");

            final String path = getPhotoPath(position);
            if (!"".equals(path)) {
                // copy the asset into private storage so it can be shared through the file provider
                final String ext = path.substring(path.lastIndexOf("."));
                // The name is the current millisecond count plus the asset's extension, so shares
                // made at different times do not overwrite each other.
                final String filename = System.currentTimeMillis() + ext;
                final File file = new File(this.getFilesDir(), filename);
                try {
                    final InputStream ins = getAssets().open(path);
                    final byte[] buffer = new byte[1024];
                    final FileOutputStream fos = new FileOutputStream(file);
                    int length;
                    // Copies in 1 KB chunks until read reports no more bytes.
                    while ((length = ins.read(buffer, 0, buffer.length)) > 0) {
                        fos.write(buffer, 0, length);
                    }
                    fos.close();
                    ins.close();

                    // The file-provider authority is the package name with ".provider" appended.
                    final Uri photoUri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
                    // Without this read grant, the receiving app could not open the content URI.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);

                    return shareIntent;
                } catch (final Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Maps a page index to an asset path by adding the gallery's asset folder to the array entry
     * at that index. For example, entry "a.jpg" becomes "<folder>/a.jpg". It returns "" for
     * out-of-range indexes and blank entries, and every caller checks for that.
     */
    private String getPhotoPath(final int position) {
        final Resources res = getResources();
        final String[] pictures = res.getStringArray(R.array.Photogallery_1623083880_29f7d517f6_photo_files);

        if (position >= 0 && position < pictures.length) {
            final String path = "Photogallery_1623083880_29f7d517f6/gallery_46/" + pictures[position];

            if (!"".equals(pictures[position])) {
                return path;
            }
        }
        return "";
    }

    /*
     * Wallpaper management
     */

    final class WallpaperSetReceiver extends BroadcastReceiver {
        /**
         * ACTION_WALLPAPER_CHANGED also fires when other apps change the wallpaper, so the toast
         * is shown only while a change from this activity is pending, and the flag is then
         * cleared.
         */
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * On releases before Gingerbread, unless WallpaperHelper prefers a chooser, it writes the
     * asset straight to WallpaperManager. Otherwise it hands off to setAsWallpaper.
     */
    private void setWallpaper(final int position) {
        if (wallpaperEnabled) {

            // older devices without chooser support set the wallpaper directly
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
                final String path = getPhotoPath(position);

                if (!"".equals(path)) {

                    try {
                        // Set before setStream so that the broadcast caused by the change finds
                        // the flag already true.
                        wallpaperPending = true;
                        final InputStream is = getResources().getAssets().open(path);
                        final WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                        wallpaperManager.setStream(is);
                        getActivityTitleForAnalytics();
                    } catch (final IOException e) {
                        // Clears the flag on failure so that a later wallpaper change by another
                        // app does not show the success toast.
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }

            } else { // use the "set as" chooser
                setAsWallpaper(position);
            }
        }
    }

    /**
     * Exports a "wallpaper" copy of the photo, resolves a MediaStore content URI for it, and
     * offers an "attach data" chooser such as "set as" targets. If no activity can handle the
     * chooser, it uses WallpaperHelper's fallback or writes the asset directly.
     */
    private void setAsWallpaper(final int position) {
        if (wallpaperEnabled) {
            final String path = getPhotoPath(position);

            if (!"".equals(path)) {
                // wallpaperEnabled is always true inside this branch, so the export is named
                // "wallpaper".
                final Uri wallpaperUri = exportPhotoFile(position, wallpaperEnabled);
                final File wallpaperFile = new File(wallpaperUri.getPath());
                final Uri mediaStoreUri = getMediaStoreUri(this, wallpaperFile);

                // Without a MediaStore URI, there is nothing a "set as" target could open, so the
                // method quietly stops.
                if (mediaStoreUri == null) {
                    return;
                }

                final Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                final String MIME_TYPE = "image/*";
                intent.setDataAndType(mediaStoreUri, MIME_TYPE);
                // The "mimeType" extra repeats the type for receivers that read it from the extras
                // rather than from the intent type.
                intent.putExtra("mimeType", MIME_TYPE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                final String chooserTitle = getString(R.string.set_as_chooser_title);
                final Intent chooserIntent = Intent.createChooser(intent, chooserTitle);
                // The chooser starts its target as a new task.
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivityTitleForAnalytics();

                try {
                    startActivity(chooserIntent);
                } catch (final android.content.ActivityNotFoundException ex) {
                    // no chooser available: fall back
                    if (WallpaperHelper.hasFallback()) {
                        // WallpaperHelper's fallback is used when one exists; otherwise, the asset
                        // is written directly to WallpaperManager, as on older devices.
                        WallpaperHelper.showFallback(this);
                    } else {
                        try {
                            if (!"".equals(path)) {

                                try {
                                    // As in setWallpaper, the flag must be true before setStream
                                    // so that the receiver reports success.
                                    wallpaperPending = true;
                                    final InputStream is = getResources().getAssets().open(path);
                                    final WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                                    wallpaperManager.setStream(is);
                                    getActivityTitleForAnalytics();
                                } catch (final IOException e) {
                                    wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (final NullPointerException npe) {

                        }
                    }
                }
            }
        }
    }

    /*
     * Android lifecycle
     */

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Order matters here: the caption state is restored before the adapter exists so new
        // fragments get it, and the receiver is registered before any wallpaper can be set.
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Photogallery_1623083880_29f7d517f6_activity_title);

        // A saved bundle without the key defaults to captions shown; a fresh start uses the
        // captionsEnabled option.
        captionsShown = (savedInstanceState != null ? savedInstanceState.getBoolean("CaptionState", true) : captionsEnabled);

        imageCache = ImageCache.getInstance(this);

        final IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Paired with unregisterReceiver in onDestroy, so the receiver stays active even while the
        // activity is paused or stopped.
        registerReceiver(wallpaperReceiver, filter);

        adapter = new PhotoPagerAdapter(getSupportFragmentManager());
        pager = (PhotoViewPager)findViewById(R.id.pager);
        // Converts a 16 dp gap between pages into pixels; for example, a density of 2.0 gives 32
        // px.
        pager.setPageMargin((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        /*----*/16, getResources().getDisplayMetrics()));
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(this);
        // The launching intent can pick the starting photo with "index_position"; a missing extra
        // or -1 leaves the pager on the first page.
        if (restoreIndex) {
            final Bundle extras = getIntent().getExtras();
            final int index = (extras != null ? extras.getInt("index_position", -1) : -1);
            if (index != -1) {
                pager.setCurrentItem(index, false);
            }
        }

        findViewById(R.id.contentAdLayout);
        int adMode = AdConfig.Settings.adType;
        // Ads are requested here and again from onDelayedAdLoad.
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
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            captionsShown = savedInstanceState.getBoolean("CaptionState", true);
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        if (outState != null) {
            outState.putBoolean("CaptionState", captionsShown);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; unregistering a receiver that is not registered
        // would throw.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfo) {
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
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater inflater = getMenuInflater();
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

    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        final int position = pager.getCurrentItem();

        if (position == -1) {
            return super.onContextItemSelected(item);
        } else {
            switch (item
            /*----*/.getGroupId()) {

                case 1: // setting the wallpaper
                    // Wallpaper goes through the same permission check as the toolbar action.
                    if (wallpaperEnabled) {
                        checkStoragePermission();
                    }
                    return true;

                case 2:
                    return true;

                case 3: // sharing the photo
                    if (shareEnabled) {
                        final Intent intent = createShareChooser(position);
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                    return true;

                default:
                    return super.onContextItemSelected(item);
            }
        }
    }

    /*
     * Overrides option handling from AndromoActivity
     */

    @Override
    protected int getDetailOverridesResId() {
        // Swaps the unpinned detail styles for their pinned variants, so this screen's toolbar
        // always uses a pinned style; any other style id is returned unchanged.
        int overridesResId = super.getDetailOverridesResId();

        if (overridesResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            overridesResId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (overridesResId == R.style.DetailOverrides_UnpinnedNoImage) {
            overridesResId = R.style.DetailOverrides_PinnedNoImage;
        }

        return overridesResId;
    }

    /*
     * Override getters
     */

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_main);
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1623083880_29f7d517f6_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected boolean isParentReachable() {
        // Whether the parent screen can be reached is decided by the shared static helper, using
        // the "material" setting.
        return activityHelper.isParentReachable(this, "material");
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        // The possible parent activity class names come from a string-array resource.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    /*
     * NESTED CLASSES
     */

    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Maps page positions to weak references to their fragments, so the captions toggle can
         * reach live pages without the adapter keeping them from being collected. Entries are
         * replaced in instantiateItem and cleared in destroyItem but never removed.
         */
        Map<Integer, WeakReference<Fragment>> fragments = new HashMap<Integer, WeakReference<Fragment>>();

        public PhotoPagerAdapter(final FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Reads the array again on every call, so the page count always equals the number of
            // entries in the photo file list.
            final Resources res = getResources();
            final String[] pictures = res.getStringArray(R.array.Photogallery_1623083880_29f7d517f6_photo_files);
            return pictures.length;
        }

        @Override
        public Fragment getItem(final int position) {
            // Creates a fragment from the file, title and caption at the same index and passes the
            // current caption flag, so new pages match the toggle. The titles and captions arrays
            // must have at least as many entries as the file list.
            final Resources res = getResources();
            if (res != null) {
                final String[] pictures = res.getStringArray(R.array.Photogallery_1623083880_29f7d517f6_photo_files);
                final String[] titles = res.getStringArray(R.array.Photogallery_1623083880_29f7d517f6_photo_titles);
                final String[] captions = res.getStringArray(R.array.Photogallery_1623083880_29f7d517f6_photo_captions);
                if (pictures != null && titles != null && captions != null) {
                    final String path = "Photogallery_1623083880_29f7d517f6/gallery_46/" + pictures[position];
                    return PhotoViewerFragment.newInstance(path, titles[position], captions[position], captionsShown, imageCache);
                }
            }
            return null;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            final Object fragment = super.instantiateItem(container, position);
            if (fragment != null) {
                // make sure to clean up weak references when they are no longer valid
                final PhotoViewerFragment simpleFragment = (PhotoViewerFragment)fragment;
                final WeakReference<Fragment> oldRef = fragments.get(position);
                if (oldRef != null) {
                    oldRef.clear();
                }
                fragments.put(position, new WeakReference<Fragment>(simpleFragment));
            }
            return fragment;
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            super.destroyItem(container, position, object);
            final WeakReference<Fragment> oldRef = fragments.get(position);
            if (oldRef != null) {
                oldRef.clear();
            }
        }
    }
}
