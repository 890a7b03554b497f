/*
 * Shows a swipeable gallery of photos bundled as app assets, whose file names, titles and captions
 * come from three parallel string-array resources. onCreate builds a PhotoPagerAdapter that makes
 * one PhotoViewerFragment per page and keeps weak references to live fragments, so the caption
 * toggle can reach pages other than the current one. The options and context menus lead to share,
 * which copies the asset into private storage and offers it through a file provider, and to
 * set-as-wallpaper, which passes through the storage permission check and then either streams the
 * asset to WallpaperManager or saves a copy to Pictures and offers it to a "set as" chooser. A
 * wallpaper-changed receiver, registered in onCreate and unregistered in onDestroy, confirms
 * success only while wallpaperSetPending is set. Caption visibility is saved to and restored from
 * the instance-state bundle under "CaptionState".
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

public class Photogallery_1625505774_dc3aafe102_Content extends AndromoActivity implements ViewPager.OnPageChangeListener
{
    /**
     * Created in onCreate; its fragmentCache is also read directly by the captions menu handler.
     */
    Photogallery_1625505774_dc3aafe102_Content.PhotoPagerAdapter adapter;
    PhotoViewPager viewPager;

    /**
     * Set to 2 by ensureStoragePermission, the same code that onRequestPermissionsResult handles,
     * so the two must stay in step.
     */
    private int permissionRequestCode;

    int initialIndex = -1;

    /**
     * Because this is true, onCreate always jumps to the page named by the "index_position" extra
     * when that extra is present.
     */
    private boolean restorePosition = true;

    /*Wallpaper*/
    private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;
    /**
     * One final instance, so the object unregistered in onDestroy is the same one registered in
     * onCreate.
     */
    private final BroadcastReceiver wallpaperReceiver = new Photogallery_1625505774_dc3aafe102_Content.WallpaperChangeReceiver();
    /**
     * Set just before a direct WallpaperManager write and cleared on IOException or by the
     * receiver, so the success toast shows only while such a write is outstanding.
     */
    private boolean wallpaperSetPending = false;
    /**
     * Caption visibility shared by every page: replaced in onCreate and onRestoreInstanceState
     * from the saved bundle (default true), flipped by the captions menu item, and passed to each
     * new fragment in getItem.
     */
    private boolean captionState = captionsEnabled;

    /**
     * Obtained in onCreate and handed to every fragment the adapter creates.
     */
    private ImageCache loader = null;

    private Uri saveAssetToPictures(int index, boolean isWallpaper) {
        String filepath = getAssetPath(index);
        Uri outputUri = null;
        File outputFile = null;
        if (filepath != "") {
            Uri u = Uri.parse(filepath);
            if (u != null) {
                String filename = u.getLastPathSegment();
                // The extension runs from the last dot onward and includes the dot, e.g. ".png".
                String extension = filename.substring(filename.lastIndexOf("."));
                if (isWallpaper) {
                    if (filename != null && !"".equals(filename)) {
                        //if file already has extension use it instead default
                        extension = filename.substring(filename.lastIndexOf("."));
                        filename = "wallpaper";
                    } else {
                        filename = "wallpaper";
                        extension = ".jpg";
                    }
                } else {
                    // Outside the wallpaper case a non-empty asset name is kept as it is.
                    if (filename == null || "".equals(filename)) {
                        filename = "image";
                        extension = ".jpg";
                    }
                }

                File picturesDir;
                // From API 8 the platform gives the public Pictures path; older builds assemble
                // the same path by hand from the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    picturesDir = new File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                        File.separator + "Acme Studio");
                } else {
                    picturesDir = new File(Environment.getExternalStorageDirectory()
                        + File.separator + "Pictures"
                        + File.separator + "Acme Studio");
                }
                // Creates the folder and any missing parents before the first save.
                if (!picturesDir.exists()) {
                    picturesDir.mkdirs();
                }

                String filenameUri = picturesDir.getAbsolutePath();
                if (filenameUri != null) {
                    filenameUri = uniqueFileUri(filenameUri, filename, extension);
                }

                outputUri = filenameUri != null ? Uri.parse(filenameUri) : null;
                outputFile = outputUri != null ? new File(outputUri.getPath()) : null;

                if (outputFile != null) {
                    try {
                        copyAssetToFile(getResources().getAssets().openFd(filepath), outputFile);
                        // The scan makes the new file show in gallery apps and gives
                        // getMediaStoreUri a row to find.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, outputUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return outputUri;
    }

    /**
     * Finds the MediaStore images row whose DATA column equals the file's absolute path and
     * appends its _ID to EXTERNAL_CONTENT_URI, so id 42 gives ".../images/media/42". If no row
     * matches but the file exists, it inserts a row holding only the path and returns the inserted
     * Uri; with neither it returns null.
     */
    private static Uri getMediaStoreUri(Context context, File file) {
        String path = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            new String[] {MediaStore.Images.Media._ID},
            MediaStore.Images.Media.DATA + "=? ",
            new String[] {path},
            null
        );
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            return Uri.withAppendedPath(baseUri, String.valueOf(id));
        } else if (file.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            return null;
        }
    }

    private static String uniqueFileUri(String directoryPath, String filename, String extension) {
        String fullFilename = filename + extension;
        File file = new File(directoryPath, fullFilename);
        int count = 0;
        while (file.exists()) {
            fullFilename = filename + ++count + extension;
            file = new File(directoryPath, fullFilename);
        }
        return "file://" + directoryPath + File.separator + fullFilename;
    }

    /**
     * Gate in front of both wallpaper entry points: with WRITE_EXTERNAL_STORAGE granted it sets
     * the wallpaper at once; otherwise it asks for the permission and the wallpaper is set later
     * in onRequestPermissionsResult. When the system wants a rationale, a dialog explains first
     * and only its OK button makes the request, so Cancel just dismisses it.
     */
    private void ensureStoragePermission() {
        permissionRequestCode = 2;
        if (ContextCompat.checkSelfPermission(this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String message = getString(R.string.file_save_permission_request);
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            ActivityCompat.requestPermissions(Photogallery_1625505774_dc3aafe102_Content.this,
                                new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                permissionRequestCode);
                        }
                    }
                };
                showPermissionRationale(message, listener);
            } else {
                ActivityCompat.requestPermissions(this,
                    new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
            }
        } else {
            // Uses the page on screen at the moment of the call.
            setWallpaper(viewPager.getCurrentItem());
        }
    }

    /**
     * Copies data from {@code descriptor} into {@code dst}
     */
    private static void copyAssetToFile(AssetFileDescriptor descriptor, File dst) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // Copies in 8 KB chunks; any IOException is logged and rethrown to the caller, which
            // logs it again.
            byte[] buffer = new byte[8192];
            int n;
            inputStream = new BufferedInputStream(descriptor.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(dst));

            // read returns -1 at end of stream, and only n bytes are written because the last
            // chunk is usually partial.
            while ((n = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, n);
            }
        } catch (IOException ioEx) {
            ioEx.printStackTrace();
            throw ioEx;
        } finally {
            // Closing the buffered output flushes its last bytes, so the file is complete only
            // after this close succeeds; a close failure is rethrown and replaces any earlier
            // exception.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException ioEx) {
                ioEx.printStackTrace();
                throw ioEx;
            }
        }
    }

    @Override
    protected int getDetailOverridesResId() {
        int id = super.getDetailOverridesResId();
        if (id == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            id = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (id == R.style.DetailOverrides_UnpinnedNoImage) {
            id = R.style.DetailOverrides_PinnedNoImage;
        }
        return id;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isParentReachable() {
        return Photogallery_1625505774_dc3aafe102_Content.parentNavigator.isParentReachable(this, "material");
    }

    private static AndromoActivity.ActivityHelper parentNavigator = new AndromoActivity.ActivityHelper();

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    /**
     * Both buttons share one listener, which tells them apart by the which argument.
     */
    private void showPermissionRationale(String message,
                                         DialogInterface.OnClickListener okClickListener) {
        new AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, okClickListener)
            .setNegativeButton(android.R.string.cancel, okClickListener)
            .create()
            .show();
    }

    /**
     * Share targets cannot read this app's assets, so the asset is copied into the internal files
     * directory as "<current millis><extension>", e.g. "<millis>.jpg", and exposed through
     * FileProviderWrapper under the authority package name plus ".provider". A fresh copy is
     * written on every share. Returns null when sharing is off, the page has no asset, or any step
     * of the copy throws.
     */
    private Intent buildShareIntent(int viewerPosition) {
        Intent share = null;
        if (shareEnabled) {
            share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");

            String filepath = getAssetPath(viewerPosition);
            if (filepath != "") {
                String extension = filepath.substring(filepath.lastIndexOf("."));
                final String filename = System.currentTimeMillis() + extension;
                final File file = new File(getFilesDir(), filename);
                try {
                    final InputStream in = getAssets().open(filepath);
                    final byte[] buf = new byte[1024];

                    final OutputStream out = new FileOutputStream(file);

                    int b;
                    // Stops once read returns zero or -1.
                    while ((b = in.read(buf, 0, buf.length)) > 0) {
                        out.write(buf, 0, b);
                    }

                    out.close();
                    in.close();

                    Uri fileUri = FileProviderWrapper.getUriForFile(
                        getApplicationContext(),
                        getPackageName() + ".provider", file);
                    // The read grant lets the receiving app open the content Uri without storage
                    // permission.
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.putExtra(Intent.EXTRA_STREAM, fileUri);
                    return share;
                } catch (final Exception ignored) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Wraps the share intent in a chooser titled by share_using; null whenever buildShareIntent
     * yields nothing.
     */
    private Intent createShareChooser(final int viewerPosition) {
        Intent chooser = null;
        if (shareEnabled) {
            Intent shareIntent = buildShareIntent(viewerPosition);
            if (shareIntent != null) {
                chooser = Intent.createChooser(shareIntent,
                    getString(R.string.share_using));
            }
        }
        return chooser;
    }

    /**
     * Maps a page index to a path inside the gallery's asset folder, e.g. entry "a.jpg" gives
     * ".../gallery_69/a.jpg". Returns "" for an index outside the array or a blank entry, and
     * callers check for "" before opening anything.
     */
    private String getAssetPath(int index) {
        String[] asset_file_names = getResources().getStringArray(R.array.Photogallery_1625505774_dc3aafe102_photo_files);
        String file = "";
        if (index >= 0 && index < asset_file_names.length) {
            if (!"".equals(asset_file_names[index])) {
                file = "Photogallery_1625505774_dc3aafe102/gallery_69/" + asset_file_names[index];
            }
        }
        return file;
    }

    /**
     * Below GINGERBREAD, when WallpaperHelper does not prefer a chooser, the asset is streamed
     * straight into WallpaperManager with wallpaperSetPending raised so the receiver can confirm;
     * an IOException lowers the flag and shows a failure toast. Every other case goes through
     * setImageAsWallpaper.
     */
    private void setWallpaper(int viewerPosition) {
        if (wallpaperEnabled) {
            String filepath;
            InputStream in;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD
                && !WallpaperHelper.prefersChooser()) {

                filepath = getAssetPath(viewerPosition);
                if (filepath != "") {
                    try {
                        wallpaperSetPending = true;
                        in = getResources().getAssets().open(filepath);
                        WallpaperManager.getInstance(this).setStream(in);
                        getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        wallpaperSetPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                setImageAsWallpaper(viewerPosition);
            }
        }
    }

    /**
     * Saves a copy to Pictures, resolves its MediaStore content Uri and offers it in an
     * ACTION_ATTACH_DATA ("set as") chooser with read and write grants. If nothing can handle the
     * chooser, WallpaperHelper's fallback is shown when it has one; otherwise the asset is written
     * directly to WallpaperManager as in setWallpaper.
     */
    private void setImageAsWallpaper(int viewerPosition) {
        if (wallpaperEnabled) {
            String filepath = getAssetPath(viewerPosition);
            if (filepath != "") {
                Uri outputUri = saveAssetToPictures(viewerPosition, wallpaperEnabled);
                File outputFile = new File(outputUri.getPath());
                Uri imageUri = getMediaStoreUri(this, outputFile);
                // Without a content Uri from either the lookup or the insert, no chooser is shown.
                if (imageUri != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(imageUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(
                        intent, getString(R.string.set_as_chooser_title));
                    // The chooser is launched as a new task.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();

                    //check whether a default image handler exists
                    try {
                        startActivity(chooser);
                    }
                    catch (ActivityNotFoundException e) {
                        if (WallpaperHelper.hasFallback()) {
                            WallpaperHelper.showFallback(this);
                        } else {
                            InputStream in;
                            try {
                                if (filepath != "") {
                                    try {
                                        wallpaperSetPending = true;
                                        in = getResources().getAssets().open(filepath);
                                        WallpaperManager.getInstance(this).setStream(in);
                                        getActivityTitleForAnalytics();
                                    } catch (IOException ex) {
                                        wallpaperSetPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (final NullPointerException ignored) {
                            }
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
        refreshFragment(position, captionState, false);
        refreshFragment(position + 1, captionState, false);
    }

    @Override
    public final void onPageSelected(int position) {
        viewPager.currentView = null;
        refreshFragment(position, captionState, false);
    }

    /**
     * Skips positions outside the adapter, such as position + 1 on the last page. instantiateItem
     * returns the existing fragment for a position or creates one, and the adapter's override also
     * records it in fragmentCache.
     */
    private void refreshFragment(int position, boolean captionState, boolean immediateStateChange) {
        if (position >= 0 && position < adapter.getCount()) {
            PhotoViewerFragment f = (PhotoViewerFragment) adapter.instantiateItem(viewPager, position);
            if (f != null) {
                f.setCaptionsVisible(captionState, immediateStateChange);
            }
        }
    }

    /**
     * Analytics
     */
    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1625505774_dc3aafe102_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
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
    public boolean onContextItemSelected(MenuItem item) {
        // The current page, not the view the menu was opened on, decides which photo is acted on.
        int viewerPosition = viewPager.getCurrentItem();
        if (viewerPosition != -1) {
            int groupId = item.getGroupId();
            switch (groupId) {
                case 1:
                    if (wallpaperEnabled) {
                        ensureStoragePermission();
                    }
                    break;
                case 2:
                    break;
                case 3:
                    if (shareEnabled) {
                        final Intent chooser = createShareChooser(viewerPosition);
                        if (chooser != null) {
                            startActivity(chooser);
                        }
                    }
                    break;
                default:
                    return super.onContextItemSelected(item);
            }
            return true;
        }


        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setToolbarTitle(R.string.Photogallery_1625505774_dc3aafe102_activity_title);
        if (savedState != null) {
            captionState = savedState.getBoolean("CaptionState", true);
        } else {
            captionState = captionsEnabled;
        }
        loader = ImageCache.getInstance(this);

        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, intentFilter);

        adapter = new Photogallery_1625505774_dc3aafe102_Content.PhotoPagerAdapter(getSupportFragmentManager());
        viewPager = (PhotoViewPager) findViewById(R.id.pager);
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
            getResources().getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);

        if (restorePosition) {
            final Intent intent = getIntent();
            final Bundle extras = intent.getExtras();
            // -1 means no extras or no index, and the pager stays on its first page.
            int index = extras != null ? extras.getInt("index_position", -1) : -1;
            if (index != -1) {
                // false jumps to the page without a smooth scroll.
                viewPager.setCurrentItem(index, false);
            }
        }

        findViewById(R.id.contentAdLayout);
        final int adType
            = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    /**
     * Builds one PhotoViewerFragment per photo. fragmentCache maps each position to a weak
     * reference to its live fragment, so the caption toggle can update fragments that still exist
     * without keeping destroyed ones in memory.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        Map<Integer, WeakReference<Fragment>> fragmentCache = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            Resources resources = getResources();
            if (resources != null) {
                String[] files = resources.getStringArray(R.array.Photogallery_1625505774_dc3aafe102_photo_files);
                String[] titles = resources.getStringArray(R.array.Photogallery_1625505774_dc3aafe102_photo_titles);
                String[] descs = resources.getStringArray(R.array.Photogallery_1625505774_dc3aafe102_photo_captions);

                if (files != null && titles != null && descs != null) {
                    return PhotoViewerFragment.newInstance(
                        "Photogallery_1625505774_dc3aafe102/gallery_69/" + files[position],
                        titles[position],
                        descs[position],
                        captionState,
                        loader);
                }
            }
            return null;
        }

        @Override
        public final int getCount() {
            // The page count is the length of the files array.
            return getResources().getStringArray(R.array.Photogallery_1625505774_dc3aafe102_photo_files).length;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // Clears the weak reference but leaves its map entry, so later lookups find a
            // reference whose get() returns null.
            super.destroyItem(container, position, object);
            final WeakReference<Fragment> weakRef = fragmentCache.get(position);
            if (weakRef != null) {
                weakRef.clear();
            }
        }

        @Override
        public final Object instantiateItem(ViewGroup container, final int position) {
            // The superclass returns the fragment it already holds for this position or creates
            // one through getItem; any older reference for the position is cleared and replaced.
            Object obj = super.instantiateItem(container, position);
            if (obj != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment) obj;
                WeakReference<Fragment> weakRef = fragmentCache.get(position);
                if (weakRef != null) {
                    weakRef.clear();
                }
                weakRef = new WeakReference<Fragment>(fragment);
                fragmentCache.put(position, weakRef);
            }
            return obj;
        }
    }

    /**
     * Runs on every ACTION_WALLPAPER_CHANGED broadcast while registered, but toasts only when a
     * direct write from this activity raised the flag, then lowers it so later changes stay
     * silent.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver
    {
        private WallpaperChangeReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperSetPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperSetPending = false;
            }
        }
    }

    /**
     * OptionsMenu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Removes the captions and wallpaper items when those features are off, then adds a share
        // item shown as an action with a share icon when sharing is on.
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);

        if (menu != null) {
            if (!captionsEnabled) {
                menu.removeItem(R.id.captions);
            }
            if (!wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        if (shareEnabled) {
            MenuItem share = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
            if (share != null) {
                share.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
            if (share != null) {
                share.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                share.setIcon(R.drawable.ic_share_black_24dp);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.captions:
                captionState = !captionState;

                int current = viewPager.getCurrentItem();
                refreshFragment(current, captionState, true);

                //refresh other fragments
                for (int i = 0; i < adapter.getCount(); i++) {
                    Fragment cached = null;
                    WeakReference<Fragment> weakRef = adapter.fragmentCache.get(i);
                    if (weakRef != null) {
                        cached = weakRef.get();
                    }
                    PhotoViewerFragment f = (PhotoViewerFragment) cached;
                    if (i != current && f != null) {
                        f.setCaptionsVisible(captionState, false);
                    }
                }
                return true;
            case R.id.set_as_wallpaper:
                ensureStoragePermission();
                return true;
            case R.id.share:
                Intent shareChooser = createShareChooser(viewPager.getCurrentItem());
                if (shareChooser != null) {
                    startActivity(shareChooser);
                }
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Misc.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 2: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setWallpaper(viewPager.getCurrentItem());
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedState) {
        if (savedState != null) {
            captionState = savedState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(savedState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    protected void setContentView(){
        this.setContentView(R.layout.photo_main);
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    /**
     * Ads.
     */
    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        findViewById(R.id.contentAdLayout);
        final int adType
            = AdConfig.Settings.adType;
        AdManager.loadAds();
    }
}
