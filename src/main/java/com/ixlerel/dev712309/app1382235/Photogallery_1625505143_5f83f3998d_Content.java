/*
 * Shows a swipeable, full-screen gallery of photos bundled as app assets, with one page per entry
 * of a string-array resource, and lets the user toggle captions, share the current photo or set it
 * as wallpaper. The pager adapter builds each page from the parallel files, titles and captions
 * arrays and keeps weak references to live fragments, so page-change callbacks and the captions
 * menu item can push the shared caption flag into them. Sharing copies the asset into app-private
 * storage and sends a provider URI. Wallpaper first checks storage write permission, then either
 * exports the photo to the public Pictures folder and offers a "set as" chooser, or streams the
 * asset straight to WallpaperManager. A receiver for wallpaper-changed broadcasts is registered in
 * onCreate and unregistered in onDestroy, and shows a success toast only while a direct set is
 * pending.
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

public class Photogallery_1625505143_5f83f3998d_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {

    /**
     * Created in onCreate; menu, page and permission callbacks dereference it, so they rely on
     * onCreate having run first.
     */
    Photogallery_1625505143_5f83f3998d_Content.PhotoPagerAdapter pagerAdapter;
    /**
     * Static, so one helper is shared by every instance of this activity; only isParentReachable
     * uses it.
     */
    private static AndromoActivity.ActivityHelper parentReachability = new AndromoActivity.ActivityHelper();

    PhotoViewPager viewPager;
    int pendingPosition = -1;
    /**
     * When true, onCreate opens the pager at the "index_position" extra of the launching intent.
     */
    private boolean useIntentIndex = true;
    /**
     * Read once per instance at construction; it gates the wallpaper menu entries and both
     * wallpaper paths.
     */
    private boolean wallpaperSupported = !FeatureFlags.isWallpaperDisabled();
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    private final BroadcastReceiver wallpaperReceiver = new Photogallery_1625505143_5f83f3998d_Content.WallpaperChangeReceiver();
    /**
     * Set true just before a direct WallpaperManager write. It is cleared by a failure or by the
     * receiver on the next wallpaper-changed broadcast, which shows the success toast only while
     * the flag is true.
     */
    private boolean wallpaperPending = false;
    /**
     * Live caption visibility: it starts from captionsEnabled, is restored from the "CaptionState"
     * key, is flipped by the captions menu item and is handed to every fragment the adapter
     * creates.
     */
    private boolean captionState = this.captionsEnabled;
    /**
     * Obtained in onCreate and passed to each fragment built by getItem, so it must be set before
     * the pager asks for pages.
     */
    private ImageCache imageCache = null;

    private Uri exportPhotoToPictures(int index, boolean asWallpaper) {

        String assetPath = this.getPhotoAssetPath(index);
        Uri exported = null;
        File publicFile = null;

        if (assetPath != "") {

            Uri assetUri = Uri.parse(assetPath);

            if (assetUri != null) {

                String filename = assetUri.getLastPathSegment();
                // The extension keeps its leading dot, e.g. "beach.png" gives ".png", so it can be
                // appended directly to a new base name.
                String extension = filename.substring(filename.lastIndexOf(".")); // fetch extension

                if(asWallpaper){

                    if ((filename != null) && ("".equals(filename) == false))
                    {
                        extension = filename.substring(filename.lastIndexOf(".")); // fetch extension
                        filename = "wallpaper";
                    }
                    else
                    {
                        filename = "wallpaper";
                        extension = ".jpg";
                    }

                }else{

                    if ((filename == null) || ("".equals(filename)))
                    {
                        filename = "image";
                        extension = ".jpg";
                    }

                }

                File pictures;

                // Froyo is API 8, where getExternalStoragePublicDirectory first exists; older
                // versions build the same Pictures path by hand from the storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {

                    // public Pictures folder
                    pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Sample Studio");

                }
                else
                {

                    // public Pictures folder
                    pictures = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "Sample Studio");

                }

                // mkdirs also creates any missing parent folders on the first export.
                if (!pictures.exists())
                {

                    pictures.mkdirs(); // create
                }

                String destinationUri = pictures.getAbsolutePath();

                if (destinationUri != null)
                {

                    destinationUri = buildUniqueFileUri(destinationUri, filename, extension);

                }

                if (destinationUri != null) {

                    //return value
                    exported = Uri.parse(destinationUri);

                    if (exported != null) {

                        publicFile = new File(exported.getPath());

                    }

                }

                // save to public directory on SD card
                if(publicFile != null){

                    try {

                        // export to public directory
                        Photogallery_1625505143_5f83f3998d_Content.copyAssetToFile(getResources().getAssets().openFd(assetPath), publicFile);

                        // notify new media available
                        sendBroadcast(new Intent (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, exported));

                    } catch (IOException e) {

                        // report exception
                        e.printStackTrace();

                    }

                }

            }

        }

        return exported;

    }

    // converts a file path to MediaStore URI form
    private static Uri getMediaStoreUri(Context context, File file) {

        // First looks for the image row whose DATA column equals this absolute path and, if there
        // is one, returns the content URI ending in its _ID, e.g. .../images/media/42. With no row
        // but an existing file, it inserts a row that holds only the path and returns the insert
        // result. A missing file gives null.
        String searchPath = file.getAbsolutePath();

        Cursor cursor = context.getContentResolver()
                .query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[] { MediaStore.Images.Media._ID },
                        MediaStore.Images.Media.DATA + "=? ",
                        new String[]{ searchPath }, null);

        if (cursor != null && cursor.moveToFirst()) {

            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));

        }
        else if (file.exists()) {

            ContentValues v = new ContentValues();
            v.put(MediaStore.Images.Media.DATA, searchPath);

            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);

        }
        else
        {

            return null;

        }

    }

    private static String buildUniqueFileUri(String path, String fileName, String ext) {

        String result;

        File file;
        int n = 0;

        do {

            result = fileName;

            if (n > 0)
            {
                result += Integer.toString(n);
            }

            result += ext;

            file = new File(path, result);
            n++;

        } while (file.exists());

        return "file://" + path + File.separator + result;

    }

    /**
     * Set to 2 before each request; onRequestPermissionsResult matches the literal 2, so the two
     * values must agree.
     */
    private int permissionRequestCode;

    /**
     * Makes sure WRITE_EXTERNAL_STORAGE is held before setWallpaper runs for the current page. If
     * it is already granted, the wallpaper is set at once. Otherwise permission is requested,
     * after a rationale dialog when the system advises one, and the wallpaper is set later from
     * onRequestPermissionsResult.
     */
    private void setWallpaperWithPermission(){

        this.permissionRequestCode = 2;


        // check if permission has been granted
        if (ContextCompat.checkSelfPermission(Photogallery_1625505143_5f83f3998d_Content.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // check if need to explain permission request
            if (ActivityCompat.shouldShowRequestPermissionRationale(Photogallery_1625505143_5f83f3998d_Content.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                // create message dialog
                Photogallery_1625505143_5f83f3998d_Content.this.showMessageDialog(
                        Photogallery_1625505143_5f83f3998d_Content.this.getString(R.string.file_save_permission_request),
                        new DialogInterface.OnClickListener() {

                            // showMessageDialog gives OK and Cancel the same listener, so the
                            // BUTTON_POSITIVE check below lets only OK trigger the request.
                            public void onClick(DialogInterface dialog, int which) {

                                // ask permission
                                if (which == DialogInterface.BUTTON_POSITIVE) {

                                    ActivityCompat.requestPermissions(
                                            Photogallery_1625505143_5f83f3998d_Content.this,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);

                                }

                            }

                        });

            }
            else
            {

                ActivityCompat.requestPermissions(Photogallery_1625505143_5f83f3998d_Content.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);

            }

        }
        else
        {

            this.setWallpaper(this.viewPager.getCurrentItem());

        }

    }


    /**
     * The bounds check drops positions past the last page, such as position + 1 from
     * onPageScrolled on the final photo. instantiateItem returns the fragment already held for
     * that position or creates one through getItem, and also records it in fragmentRefs.
     */
    private void updateFragmentAt(int index, boolean showCaption, boolean showAnimated) {

        if (index >= 0 && index < this.pagerAdapter.getCount()) {

            PhotoViewerFragment fragment = (PhotoViewerFragment) this.pagerAdapter.instantiateItem(this.viewPager, index);

            if (fragment != null) {

                fragment.setCaptionsVisible(showCaption, showAnimated);

            }

        }

    }

    /**
     * Streams the descriptor's bytes into file in 8 KiB chunks. An IOException while copying is
     * printed and rethrown to the caller. The finally block closes input and then output, and
     * closing output flushes what remains in its buffer, so the file is complete only after that
     * close.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFd, File file) throws IOException {

        BufferedOutputStream output = null;
        BufferedInputStream input = null;

        try {

            int bufferSize = 8192;
            byte[] data = new byte[bufferSize];

            input = new BufferedInputStream(assetFd.createInputStream());

            output = new BufferedOutputStream(new FileOutputStream(file));

            // read and save bytes
            int bytes;

            // read returns -1 at end of stream; only the count actually read is written, because
            // the last chunk is usually shorter than the buffer.
            while ((bytes = input.read(data)) != -1) {

                output.write(data, 0, bytes);

            }

        } catch (IOException e) {

            // report exception
            e.printStackTrace();
            throw e;

        }
        finally {

            try {

                // close streams
                if (input != null) {

                    input.close();

                }

                if (output != null) {

                    output.close();

                }

            } catch (IOException e) {

                // report exception
                e.printStackTrace();
                throw e;

            }

        }

    }

    /**
     * Both buttons share one listener; it tells them apart by the which argument, BUTTON_POSITIVE
     * for OK and BUTTON_NEGATIVE for Cancel.
     */
    private void showMessageDialog(String message, DialogInterface.OnClickListener clickListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(message)
                .setPositiveButton(android.R.string.ok, clickListener)
                .setNegativeButton(android.R.string.cancel, clickListener);

        AlertDialog dialog = builder.create();
        dialog.show();

    }


    private Intent createShareIntent(int index) {

        Intent intent = null;

        if (this.shareEnabled) {

            intent = new Intent(Intent.ACTION_SEND);

            intent.setType("image/*");

            String assetPath = this.getPhotoAssetPath(index);

            if (assetPath != "") {

                String extension = assetPath.substring(assetPath.lastIndexOf(".")); // fetch extension

                // Putting the current time in milliseconds in front of the extension gives each
                // share its own file name, e.g. "<millis>.jpg".
                extension = System.currentTimeMillis() + extension;

                File cacheLocation = new File(this.getFilesDir(), extension);

                try {

                    InputStream in = getAssets().open(assetPath);

                    // local file
                    OutputStream out = new FileOutputStream(cacheLocation);

                    // copy data
                    byte[] buf = new byte[1024];
                    int len;

                    // The loop stops once read returns -1 at end of stream.
                    while ((len = in.read(buf, 0, buf.length)) > 0) {

                        out.write(buf, 0, len);

                    }

                    out.close();
                    in.close();

                    String authority = this.getPackageName() + ".provider";

                    // secure URI
                    Uri secureUri = FileProviderWrapper.getUriForFile(this.getApplicationContext(), authority, cacheLocation);

                    // grant access
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_STREAM, secureUri);


                } catch (Exception e) {

                    // report exception
                    intent = null;

                }

            } else {

                // no photo to share
                intent = null;

            }

        }

        return intent;

    }

    /**
     * Wraps the share intent in a system chooser titled share_using. A null share intent gives a
     * null chooser, and callers skip startActivity in that case.
     */
    private Intent createShareChooser(int index) {

        Intent chooser = null;

        if(this.shareEnabled){

            Intent intent = this.createShareIntent(index);

            if (intent != null) {

                chooser = Intent.createChooser(intent, this.getString(R.string.share_using));

            }

        }

        return chooser;

    }

    /**
     * Maps a page index to its asset path by putting the gallery folder in front of that entry of
     * the files array. For example, index 0 with entry "a.jpg" gives ".../gallery_61/a.jpg". An
     * out-of-range index or an empty entry gives "", which every caller treats as "no photo".
     */
    private String getPhotoAssetPath(int index) {

        String assetPath = "";

        String[] files = getResources().getStringArray(R.array.Photogallery_1625505143_5f83f3998d_photo_files);

        if ((index >= 0 && index < files.length) && (!"".equals(files[index]))) {

            assetPath = "Photogallery_1625505143_5f83f3998d/gallery_61/" + files[index];

        }

        return assetPath;

    }

    /**
     * On API 9 and above, or when WallpaperHelper.prefersChooser() is true, it hands off to the
     * chooser path. Otherwise it streams the asset straight into WallpaperManager.setStream, with
     * wallpaperPending raised first so the later change broadcast turns into the success toast. On
     * IOException the flag is lowered again and a failure toast is shown.
     */
    private void setWallpaper(int index){

        if (this.wallpaperSupported) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {

                this.setWallpaperViaIntent(index);

            } else {

                String assetPath = this.getPhotoAssetPath(index);

                if (assetPath != "") {

                    try {

                        this.wallpaperPending = true;
                        InputStream stream = getResources().getAssets().open(assetPath);
                        WallpaperManager manager = WallpaperManager.getInstance(this);
                        manager.setStream(stream);

                        this.getActivityTitleForAnalytics();

                    } catch (IOException e) {
                        this.wallpaperPending = false;
                        Toast.makeText(Photogallery_1625505143_5f83f3998d_Content.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }

                }

            }

        }

    }

    /**
     * Exports the photo to public Pictures, resolves a MediaStore content URI for it and starts an
     * ACTION_ATTACH_DATA chooser so the user can pick an app to set it as wallpaper. Nothing
     * happens when no content URI can be obtained. If no activity handles the chooser, it shows
     * WallpaperHelper's fallback when one exists, or else sets the wallpaper directly as
     * setWallpaper does.
     */
    private void setWallpaperViaIntent(int index){

        if (this.wallpaperSupported) {

            String assetPath = this.getPhotoAssetPath(index);

            if (assetPath != "") {

                // Inside this branch wallpaperSupported is true, so the export always uses the
                // "wallpaper" base name.
                Uri uri = this.exportPhotoToPictures(index, this.wallpaperSupported);
                Uri contentUri = Photogallery_1625505143_5f83f3998d_Content.getMediaStoreUri(this, new File(uri.getPath()));

                if (contentUri != null) {

                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);

                    intent.setDataAndType(contentUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // Read and write grants let whichever app is chosen open the MediaStore entry.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    Intent chooser = Intent.createChooser(intent, this.getString(R.string.set_as_chooser_title));

                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    this.getActivityTitleForAnalytics();

                    try {

                        this.startActivity(chooser);

                    } catch (ActivityNotFoundException e) {

                        if (WallpaperHelper.hasFallback()) {

                            WallpaperHelper.showFallback(this);

                        } else {

                            // backup method
                            try {

                                if (assetPath != "") {

                                    try {

                                        this.wallpaperPending = true;
                                        InputStream stream = getResources().getAssets().open(assetPath);
                                        WallpaperManager manager = WallpaperManager.getInstance(this);
                                        manager.setStream(stream);

                                        this.getActivityTitleForAnalytics();

                                    } catch (IOException e3) {
                                        this.wallpaperPending = false;
                                        Toast.makeText(Photogallery_1625505143_5f83f3998d_Content.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }

                                }

                            } catch (NullPointerException e2) {

                                // do nothing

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

    /**
     * While dragging, both the current page and the one to its right can be on screen, so both get
     * the current caption state without animation.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.updateFragmentAt(position, this.captionState, false);
        this.updateFragmentAt(position + 1, this.captionState, false);
    }

    @Override
    public final void onPageSelected(int position) {
        this.viewPager.currentView = null;
        this.updateFragmentAt(position, this.captionState, false);
    }

    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1625505143_5f83f3998d_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected int getDetailOverridesResId() {
        // The two unpinned styles are swapped for their pinned forms; any other style id from the
        // parent is returned unchanged.
        int result = super.getDetailOverridesResId();

        // map unpinned styles to their pinned counterparts
        if (result == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
        {
            result = R.style.DetailOverrides_PinnedWithBackgroundImage;
        }
        else if(result == R.style.DetailOverrides_UnpinnedNoImage)
        {
            result = R.style.DetailOverrides_PinnedNoImage;
        }

        return result;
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

        return parentReachability.isParentReachable(this, "material");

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
     * Dispatches on the group ids assigned in onCreateContextMenu: 1 means wallpaper and 3 means
     * share. Group 2 is consumed with no action, and any other group goes to the parent. The
     * wallpaper path reads the current page again inside setWallpaperWithPermission instead of
     * using index.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {

        int index = this.viewPager.getCurrentItem();

        // check if index is valid
        if (index != -1) {

            int groupId = item.getGroupId();

            if (groupId == 1) {

                // group for set as wallpaper
                if (this.wallpaperSupported) {

                    this.setWallpaperWithPermission();

                }

            } else if (groupId == 3) {

                // check if sharing is enabled
                if (this.shareEnabled) {

                    // group for share
                    Intent chooser = this.createShareChooser(index);

                    if (chooser != null) {

                        this.startActivity(chooser);

                    }

                }

            } else if(groupId == 2) {

                // nothing to do

            } else {

                return super.onContextItemSelected(item);

            }

            return true;

        } else {

            return super.onContextItemSelected(item);

        }

    }

    /**
     * The order here matters: captionState and imageCache are set before the adapter is attached,
     * because getItem passes both to every fragment it creates. The receiver is registered here
     * and unregistered in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.setToolbarTitle(R.string.Photogallery_1625505143_5f83f3998d_activity_title);


        // A saved bundle takes priority; if it lacks the key, captions default to shown.
        this.captionState = savedInstanceState != null ? savedInstanceState.getBoolean("CaptionState", true) : this.captionsEnabled;
        this.imageCache = ImageCache.getInstance(this);

        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(this.wallpaperReceiver, filter);


        this.pagerAdapter = new Photogallery_1625505143_5f83f3998d_Content.PhotoPagerAdapter(getSupportFragmentManager());
        this.viewPager = (PhotoViewPager) findViewById(R.id.pager);

        // The 16dp page gap is converted to pixels for the current screen, e.g. 32 px at a density
        // of 2.0.
        this.viewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setOnPageChangeListener(this);

        if(this.useIntentIndex){

            // start at the position passed in the launching intent
            int index = -1;
            Bundle intentExtras = this.getIntent().getExtras();

            if (intentExtras != null) {

                index = intentExtras.getInt("index_position", -1);

            }

            if (index != -1) {

                // Jumps to the launch index without a scroll animation; ViewPager clamps an index
                // outside the page range to the nearest valid page.
                this.viewPager.setCurrentItem(index, false);

            }

        }

        View container = findViewById(R.id.contentAdLayout);

        int adType = AdConfig.Settings.adType;

        AdManager.loadAds();

    }

    /**
     * The group ids 1 and 3 used here must match the ones checked in onContextItemSelected.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

        super.onCreateContextMenu(menu, v, menuInfo);

        menu.setHeaderTitle(R.string.photo_context_menu_title);

        if(this.wallpaperSupported){

            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);

        }

        if (this.shareEnabled) {

            menu.add(3, 0, 0, R.string.photo_context_menu_share);

        }

    }

    /**
     * Inflates the options menu and removes the captions and wallpaper items when those features
     * are off. When sharing is on, it appends a share item with id R.id.share that always shows as
     * an action button, and onOptionsItemSelected handles that id.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);

        if (menu != null) {

            // remove captions
            if (this.captionsEnabled == false) {

                menu.removeItem(R.id.captions);

            }

            if(this.wallpaperSupported == false){

                menu.removeItem(R.id.set_as_wallpaper);

            }

        }

        // add up another share button
        // set item to always show as an action button
        if (this.shareEnabled) {

            MenuItem shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);

            if (shareItem != null) {

                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

                if (shareItem != null) {

                    shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

                    // set icon for menu item
                    shareItem.setIcon(R.drawable.ic_share_black_24dp);

                }

            }

        }

        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public void onDelayedAdLoad() {

        // After the parent's delayed-load step, this repeats the ad loading done at the end of
        // onCreate.
        super.onDelayedAdLoad();

        View container = findViewById(R.id.contentAdLayout);

        int adType = AdConfig.Settings.adType;

        AdManager.loadAds();

    }

    @Override
    public void onDestroy(){

        super.onDestroy();

        // Pairs with the registerReceiver call in onCreate; the receiver is unregistered after
        // super.onDestroy.
        unregisterReceiver(this.wallpaperReceiver);

    }

    /**
     * Captions flips captionState, animates the change on the current page and applies it without
     * animation to every other fragment still reachable through fragmentRefs. Fragments created
     * later receive the new state through getItem. The wallpaper and share items act on the
     * current page.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch(item.getItemId()){

            case R.id.captions:{

                this.captionState = !this.captionState;

                int index = this.viewPager.getCurrentItem();

                this.updateFragmentAt(index, this.captionState, true);

                for (int i = 0; i < this.pagerAdapter.getCount(); i++) {

                    Fragment cached = null;
                    // An entry may be missing, or cleared by destroyItem or garbage collection,
                    // hence the null checks before the cast.
                    WeakReference<Fragment> ref = this.pagerAdapter.fragmentRefs.get(i);

                    if (ref != null) {

                        cached = ref.get();

                    }

                    PhotoViewerFragment fragment = (PhotoViewerFragment) cached;

                    if ((i != index) && (fragment != null)) {

                        fragment.setCaptionsVisible(this.captionState, false);

                    }

                }

                return true;

            }

            case R.id.set_as_wallpaper:{

                this.setWallpaperWithPermission();

                return true;

            }

            case R.id.share:{

                int index = this.viewPager.getCurrentItem();

                Intent chooser = this.createShareChooser(index);

                if (chooser != null) {

                    startActivity(chooser);

                }

                return true;

            }

            default:{

                return super.onOptionsItemSelected(item);

            }

        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Code 2 is the value stored in permissionRequestCode. An empty grant array means the request
     * was cancelled. When permission is granted, the wallpaper is set for the page that is current
     * now, and a denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {

            case 2: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    this.setWallpaper(Photogallery_1625505143_5f83f3998d_Content.this.viewPager.getCurrentItem());

                }

            }

            break;

            default:

                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;

        }

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        // Reads the same "CaptionState" key that onSaveInstanceState writes, defaulting to shown,
        // and then lets the parent restore view state.
        if (savedInstanceState != null) {

            this.captionState = savedInstanceState.getBoolean("CaptionState", true);

        }

        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle saveInstanceState) {

        super.onSaveInstanceState(saveInstanceState);

        if (saveInstanceState != null) {

            // This key is read back in both onCreate and onRestoreInstanceState.
            saveInstanceState.putBoolean("CaptionState", this.captionState);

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
        // The layout must contain a PhotoViewPager with id pager, since onCreate looks it up and
        // casts it.
        this.setContentView(R.layout.photo_main);
    }

    /**
     * As an inner class it reads and clears the activity's wallpaperPending flag, so the success
     * toast appears at most once for each direct wallpaper set.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver {

        private WallpaperChangeReceiver() {

        }

        @Override
        public final void onReceive(Context context, Intent intent) {

            if (Photogallery_1625505143_5f83f3998d_Content.this.wallpaperPending) {

                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Photogallery_1625505143_5f83f3998d_Content.this.wallpaperPending = false;

            }

        }

    }

    /**
     * Builds pages on demand from the resource arrays and destroys off-screen ones. fragmentRefs
     * maps each position to a weak reference to its live fragment, so the activity can reach
     * on-screen fragments without keeping them alive.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Entries are cleared rather than removed in destroyItem, so a key stays for every
         * position that was ever instantiated.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs;

        public PhotoPagerAdapter(FragmentManager fragmentManager) {

            super(fragmentManager);
            this.fragmentRefs = new HashMap();

        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {

            super.destroyItem(container, position, object);
            WeakReference<Fragment> ref = this.fragmentRefs.get(position);

            if (ref != null) {

                ref.clear();

            }

        }

        @Override
        public final int getCount() {
            // The resource array is read again on each call. The titles and captions arrays must
            // be at least this long, because getItem indexes all three with the same position.
            return Photogallery_1625505143_5f83f3998d_Content.this.getResources().getStringArray(R.array.Photogallery_1625505143_5f83f3998d_photo_files).length;
        }

        @Override
        public final Fragment getItem(int position) {

            Resources resources = Photogallery_1625505143_5f83f3998d_Content.this.getResources();

            if (resources != null) {

                String[] files = resources.getStringArray(R.array.Photogallery_1625505143_5f83f3998d_photo_files);
                String[] titles = resources.getStringArray(R.array.Photogallery_1625505143_5f83f3998d_photo_titles);
                String[] captions = resources.getStringArray(R.array.Photogallery_1625505143_5f83f3998d_photo_captions);

                if (files != null && titles != null && captions != null) {

                    // Uses the same folder prefix as getPhotoAssetPath; both must change together.
                    String assetPath = "Photogallery_1625505143_5f83f3998d/gallery_61/" + files[position];

                    return PhotoViewerFragment.newInstance(assetPath, titles[position], captions[position], Photogallery_1625505143_5f83f3998d_Content.this.captionState, Photogallery_1625505143_5f83f3998d_Content.this.imageCache);

                }

            }

            return null;

        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {

            // The parent returns the fragment it already holds for this position, or calls getItem
            // to create one.
            Object fragmentObject = super.instantiateItem(container, position);

            if (fragmentObject != null) {

                Fragment fragment = (PhotoViewerFragment) fragmentObject;
                WeakReference<Fragment> ref = this.fragmentRefs.get(position);

                if (ref != null) {

                    // Any earlier reference for this position is cleared before it is replaced by
                    // one to the fragment now in use.
                    ref.clear();

                }

                this.fragmentRefs.put(position, new WeakReference(fragment));

            }

            return fragmentObject;

        }

    }

}
