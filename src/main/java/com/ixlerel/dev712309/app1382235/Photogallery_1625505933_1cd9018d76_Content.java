/*
 * Shows a swipeable pager of photos bundled as app assets, one PhotoViewerFragment per entry of
 * the photo_files string array, with parallel title and caption arrays. PhotoPagerAdapter builds
 * the fragments and keeps weak references to them, so the page-change callbacks and the caption
 * toggle can push the shared captionState to fragments that are still alive. The context and
 * options menus lead to sharing, which copies the asset to an internal file and sends it through a
 * content URI. They also lead to setting the wallpaper, which checks the storage permission,
 * copies the asset to a public pictures folder, registers it with MediaStore and opens an
 * ATTACH_DATA chooser, or streams the asset straight into WallpaperManager. captionState survives
 * recreation under the "CaptionState" key. The wallpaperPending flag is shared with a broadcast
 * receiver that is registered in onCreate and unregistered in onDestroy.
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

public class Photogallery_1625505933_1cd9018d76_Content extends AndromoActivity implements ViewPager.OnPageChangeListener{

    int pendingIndex = -1;
    /**
     * When true, onCreate opens the pager at the "index_position" extra of the launching intent
     * instead of the first page.
     */
    private boolean useIntentIndex = true;

    /**
     * Evaluated once at construction; it gates the wallpaper menu entries in both menus and both
     * wallpaper code paths.
     */
    private boolean wallpaperSupported = !FeatureFlags.isWallpaperDisabled();
    /**
     * Both flags are fixed at true here; setting either to false removes the matching menu entries
     * and makes the share builders return null.
     */
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;

    /**
     * Listens for ACTION_WALLPAPER_CHANGED between onCreate and onDestroy.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * Set to true only just before a direct WallpaperManager.setStream call, so wallpaper changes
     * that come through the chooser or from outside the app produce no toast.
     */
    private boolean wallpaperPending = false;
    /**
     * Current caption visibility, handed to every newly created fragment; onCreate and
     * onRestoreInstanceState replace the initial value.
     */
    private boolean captionState = captionsEnabled;
    /**
     * Obtained in onCreate and passed to each fragment that getItem creates.
     */
    private ImageCache imageCache = null;

    /**
     * Static, so every instance of this activity shares one helper for the parent-reachability
     * check.
     */
    private static AndromoActivity.ActivityHelper parentChecker = new AndromoActivity.ActivityHelper();

    /**
     * Both are assigned in onCreate; the page callbacks, menus and permission result all
     * dereference them.
     */
    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager viewPager;

    /**
     * Reacts only when this activity has just streamed a wallpaper itself, then clears the flag so
     * the toast appears once per set.
     */
    final class WallpaperReceiver extends BroadcastReceiver{

                @Override
                public void onReceive(Context context, Intent intent) {

                    if (wallpaperPending)
                    {
                        Toast.makeText(context,
                                R.string.wallpaper_set_successfully,
                                Toast.LENGTH_LONG).show();
                        wallpaperPending = false;
                    }
                }
            }

    /**
     * FragmentStatePagerAdapter may destroy off-screen fragments and save their state, so
     * fragmentRefs holds weak references keyed by position and never keeps a fragment alive on its
     * own.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        Map<Integer, WeakReference<Fragment>> fragmentRefs;

        public PhotoPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();
        }

        /**
         * Re-reads the resource array on each call; the page count always equals the number of
         * photo files.
         */
        @Override
        public int getCount() {
            Resources resources = getResources();
            String[] defPhotoFilesArray = resources.getStringArray(R.array.Photogallery_1625505933_1cd9018d76_photo_files);
            return defPhotoFilesArray.length;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            Resources resources = getResources();
            if (resources != null) {
                // The three arrays are indexed in parallel by position, so the titles and captions
                // arrays must be at least as long as photo_files or indexing throws.
                String[] defPhotoFilesArray = resources.getStringArray(R.array.Photogallery_1625505933_1cd9018d76_photo_files);
                String[] defPhotoTitlesArray = resources.getStringArray(R.array.Photogallery_1625505933_1cd9018d76_photo_titles);
                String[] defPhotoCaptionsArray = resources.getStringArray(R.array.Photogallery_1625505933_1cd9018d76_photo_captions);

                if ((defPhotoFilesArray != null) && (defPhotoTitlesArray != null) && (defPhotoCaptionsArray != null)) {
                    // Builds the same asset path as getPhotoPath, e.g. entry "a.jpg" becomes the
                    // gallery_74 prefix plus "/a.jpg"; captionState is read at creation time, so a
                    // fragment created after a toggle starts in the current state.
                    fragment = PhotoViewerFragment.newInstance("Photogallery_1625505933_1cd9018d76/gallery_74/" + defPhotoFilesArray[position],
                                                     defPhotoTitlesArray[position],
                                                     defPhotoCaptionsArray[position],
                                                     captionState,
                                                     imageCache);
                }
            }

            return fragment;

        }

        /**
         * The map entry is cleared but kept, so the caption toggle loop later gets null from
         * ref.get() and skips that position.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            WeakReference<Fragment> ref = fragmentRefs.get(position);
            if (ref != null) {
                ref.clear();
            }
        }

        /**
         * super returns the fragment the manager already has for this position, or creates one
         * through getItem; either way the weak reference is replaced so it always points at the
         * latest instance.
         */
        @Override
        public Object instantiateItem (ViewGroup container, int position){
            Object item = super.instantiateItem(container, position);
            if (item != null) {
                // The cast assumes every page is a PhotoViewerFragment, which holds because
                // getItem creates nothing else.
                PhotoViewerFragment fragment = (PhotoViewerFragment) item;
                WeakReference<Fragment> ref = fragmentRefs.get(position);
                if (ref != null) {
                    ref.clear();
                }
                fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
            }
            return item;
        }
    }

    private Uri saveImageToMedia(final int index, boolean setAsWallpaper) {

        String photoPath = getPhotoPath(index);

        Uri resultUri = null;

        if (photoPath != "") {
            // Check if URI is available
            final Uri imgUri = Uri.parse(photoPath);
            if (imgUri != null) {
                String imgFileName = imgUri.getLastPathSegment();
                // Requires a dot in the asset file name; the extension keeps the dot, e.g.
                // "a.b.png" gives ".png".
                String imgFileExt = imgFileName.substring(imgFileName.lastIndexOf("."));

                // In wallpaper mode only the extension is kept and the base name becomes
                // "wallpaper", e.g. "sunset.png" is saved as "wallpaper.png", or "wallpaper1.png"
                // if that already exists.
                if (setAsWallpaper) {
                    if ((imgFileName == null) || ("".equals(imgFileName))) {
                        imgFileName = "wallpaper";
                        imgFileExt = ".jpg";
                    }
                    else {
                        imgFileExt = imgFileName.substring(imgFileName.lastIndexOf("."));
                        imgFileName = "wallpaper";
                    }
                }
                else {
                    if ((imgFileName == null) || ("".equals(imgFileName))) {
                        imgFileName = "image";
                        imgFileExt = ".jpg";
                    }
                }

                // Get the directory for the user's public pictures directory.
                File picDirectory;

                // API 8 and newer ask the platform for the public Pictures directory; older
                // releases build the same path by hand from the external storage root.
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO){
                    picDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                            , File.separator+"Sample Studio");
                }
                else{
                    picDirectory = new File(Environment.getExternalStorageDirectory()
                            + File.separator+"Pictures" + File.separator
                            + "Sample Studio");
                }

                // mkdirs also creates any missing parent folders.
                if (!picDirectory.exists()) {
                    picDirectory.mkdirs();
                }

                String absolutePath = picDirectory.getAbsolutePath();

                if (absolutePath != null) {
                    // Get an unique filename
                    absolutePath = uniqueFileUri(absolutePath, imgFileName, imgFileExt);
                }

                Uri fileUri = null;
                File imgFile = null;

                if (absolutePath != null)
                    fileUri = Uri.parse(absolutePath);

                if (fileUri != null)
                    imgFile = new File(fileUri.getPath());

                if (imgFile != null) {
                    try {
                        // AssetManager.openFd only works for assets stored uncompressed in the
                        // APK; otherwise it throws an IOException, which is caught and printed
                        // here.
                        copyAssetToFile(getResources().getAssets().openFd(photoPath), imgFile);

                            // The scan broadcast makes the new file visible to gallery and media
                            // apps.
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
                            sendBroadcast(mediaScanIntent);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                resultUri = fileUri;
            }
        }

        return resultUri;
    }

    /**
     * Finds the MediaStore image row whose DATA column equals the file's absolute path and returns
     * its content URI. If there is no row but the file exists, it inserts a row holding only that
     * path and returns the new URI; otherwise it returns null.
     */
    private static Uri insertMediaUri(final Context context, final File imageFile) {

        String filePath = imageFile.getAbsolutePath();
        Cursor cursor =
                context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID },
                        MediaStore.Images.Media.DATA + "=? ",
                        new String[]{filePath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            // The row's integer _ID is appended to the external images URI to form a per-image
            // content URI.
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        }
        else if (imageFile.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        else
            return null;
    }

    /**
     * Tries the bare name first, then appends 1, 2, 3 and so on until no file exists, e.g.
     * "wallpaper" and ".jpg" with wallpaper.jpg and wallpaper1.jpg present gives wallpaper2.jpg.
     */
    private static String uniqueFileUri(String absolutePath, String imgFileName, String imgFileExt) {

        String finalFileName = imgFileName + imgFileExt;
        int count = 0;
        File imgFile = new File(absolutePath, finalFileName);

        while (imgFile.exists()) {
            count++;
            finalFileName = imgFileName + count + imgFileExt;
            imgFile = new File(absolutePath, finalFileName);
        }

        String imgPathUri = "file://" + absolutePath + File.separator + finalFileName;

        return imgPathUri;
    }

    // Listener for changes made to the gallery view pager (which fragment is currently shown on screen)
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Resets the pager's currentView before reapplying captionState to the newly selected page,
     * without marking it as a state change.
     */
    @Override
    public void onPageSelected(int position) {
        viewPager.currentView = null;
        refreshFragment(position, captionState, false);
    }

    /**
     * During a swipe both the page at position and the one after it are on screen, so both get the
     * current caption state; refreshFragment drops position + 1 when it is past the last page.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        refreshFragment(position, captionState, false);
        refreshFragment(position + 1, captionState, false);
    }

    /**
     * Reaches the fragment through instantiateItem, which returns the existing instance if there
     * is one and records its weak reference. changeState is passed through, and only the caption
     * toggle sets it to true.
     */
    private void refreshFragment(int index, boolean showCaption, boolean changeState) {

        if (index >= 0 && index < pagerAdapter.getCount()) {
            PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(viewPager, index);

            if (fragment != null) {
                    fragment.setCaptionsVisible(showCaption, changeState);
            }
        }
    }

    /**
     * Streams the asset through an 8 KB buffer. Both streams are closed in finally, and any
     * IOException is printed and rethrown to the caller.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFileDescriptor, File file) throws IOException {

        InputStream in = null;
        OutputStream out = null;
        try {
            in = new BufferedInputStream(assetFileDescriptor.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(file));
            int bytesRead;
            byte[] buffer = new byte[8192];
            while ((bytesRead = in.read(buffer)) != -1) {
                out.write(buffer, 0, bytesRead);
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
     * Stores request code 2 for the rationale dialog callback; the direct request also uses 2, and
     * onRequestPermissionsResult matches it. If the permission is already granted, the wallpaper
     * is set at once for the current page.
     */
    private void setWallpaperWithPermission() {

        permissionRequestCode = 2;

        // Check if the app has permission to write to external storage.
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Shown when the user has already declined once; the permission request happens
                // only if they press OK.
                showPermissionRationale(
                        getString(R.string.file_save_permission_request),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    ActivityCompat.requestPermissions(
                                            Photogallery_1625505933_1cd9018d76_Content.this,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                                }
                            }
                        });
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2);
            }
        } else {
            // Permission is granted
            setWallpaper(viewPager.getCurrentItem());
        }
    }

    /**
     * One listener serves both buttons, so callers must check the button id; the rationale
     * callback acts only on BUTTON_POSITIVE.
     */
    private void showPermissionRationale(String rationaleString, DialogInterface.OnClickListener listener) {


        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this)
                .setMessage(rationaleString)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener);
        android.support.v7.app.AlertDialog dlg = builder.create();
        dlg.show();
    }

    /**
     * Copies the asset into the app's internal files directory under a name made of the current
     * millisecond count plus the asset's extension. It then wraps that file in a content URI from
     * FileProviderWrapper and attaches it with a read grant. It returns null when sharing is
     * disabled, the path is empty or any step throws.
     */
    private Intent buildShareIntent(final int index) {

        if (shareEnabled) {
            Intent intent = null;


            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");

            String photoPath = getPhotoPath(index);

            if (photoPath != "") {
                String imgFileExt = photoPath.substring(photoPath.lastIndexOf("."));
                String name = System.currentTimeMillis() + imgFileExt;
                File tempFile = new File(this.getFilesDir(), name);
                try {
                    byte[] buffer = new byte[1024];
                    int nread = 0;
                    InputStream is = null;
                    FileOutputStream fos = null;
                    is = this.getAssets().open(photoPath);
                    fos = new FileOutputStream(tempFile);
                    while ((nread = is.read(buffer, 0, buffer.length)) > 0)
                        fos.write(buffer, 0, nread);
                    fos.close();
                    is.close();

                    Uri photoUri = null;

                    // The content URI authority is the package name followed by ".provider".
                    String authority =  getPackageName() + ".provider";
                    photoUri = FileProviderWrapper.getUriForFile(getApplicationContext(), authority, tempFile);


                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_STREAM, photoUri);

                } catch (Exception e) {
                    return null;
                }

            }
            else {
                intent = null;
            }
            return intent;
        }
        else
            return null;

    }

    /**
     * Callers must check for null, which comes back when sharing is disabled or the intent could
     * not be built.
     */
    private Intent createShareChooser(final int position) {

        if (shareEnabled) {
            Intent shareIntent = buildShareIntent(position);
            if (shareIntent != null)
                return Intent.createChooser(shareIntent, getString(R.string.share_using));
        }

        return null;
    }


    /**
     * Returns an empty string for a position outside the array or an empty array entry; otherwise
     * it returns the gallery_74 prefix, a slash and the file name, which is the asset path used by
     * every copy and stream.
     */
    private String getPhotoPath(int position) {
        String photoPathPrefix = "Photogallery_1625505933_1cd9018d76/gallery_74";
        String photoPath = "";

        String[] photoFilesArray = getResources().getStringArray(R.array.Photogallery_1625505933_1cd9018d76_photo_files);

        if ((position >= 0) && (position < photoFilesArray.length)) {
            String photoFile = photoFilesArray[position];
            if (!"".equals(photoFile))
                photoPath = photoPathPrefix + "/" + photoFile;
        }

        return photoPath;
    }

    /**
     * Holds the request code that the rationale dialog's callback passes to requestPermissions.
     */
    private int permissionRequestCode;

    /**
     * On API 9 and newer, or when WallpaperHelper.prefersChooser() returns true, it uses the
     * saved-copy chooser flow. Otherwise it streams the asset directly into WallpaperManager,
     * raising wallpaperPending first so the receiver can confirm success.
     */
    private void setWallpaper(int position) {

        if (wallpaperSupported) {

            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) || WallpaperHelper.prefersChooser())

                setAsWallpaper(position);
            else { // older Android versions: set the wallpaper directly

                String photoPath = getPhotoPath(position);

                if (photoPath != "") {
                    try {

                        wallpaperPending = true;

                        InputStream imgStream = getResources().getAssets().open(photoPath);
                        WallpaperManager.getInstance(this).setStream(imgStream);

                        getActivityTitleForAnalytics();

                    } catch (IOException e) {
                        // On failure the flag is cleared so a later unrelated wallpaper change
                        // does not show the success toast.
                        wallpaperPending = false;
                        Toast.makeText(this,
                                R.string.failed_to_set_wallpaper,
                                Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Saves a "wallpaper" copy of the photo, registers it with MediaStore and offers a "set as"
     * chooser for the resulting content URI. If no app can handle the chooser, it uses
     * WallpaperHelper's fallback when one exists, and otherwise sets the wallpaper directly from
     * the asset stream.
     */
    private void setAsWallpaper(final int position) {

        if (wallpaperSupported) {

            String photoPath = getPhotoPath(position);

            if (photoPath != "") {
                // Save image to media provider
                boolean setAsWallpaper = true;
                Uri fileUri = saveImageToMedia(position, setAsWallpaper);

                Uri mediaUri = insertMediaUri(this,
                        new File(fileUri.getPath()));


                // Nothing happens when MediaStore yields no URI.
                if (mediaUri != null) {
                    // Display AttachData dialog
                    Intent attachDataIntent = new Intent("android.intent.action.ATTACH_DATA");
                    attachDataIntent.setDataAndType(mediaUri, "image/*");
                    attachDataIntent.putExtra("mimeType", "image/*");
                    // The grant flags let the chosen app read and write the MediaStore entry
                    // without holding storage permission itself.
                    attachDataIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent destIntent = Intent.createChooser(attachDataIntent, getString(R.string.set_as_chooser_title));
                    destIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    getActivityTitleForAnalytics();

                    try {
                        startActivity(destIntent);
                    }
                    catch (ActivityNotFoundException ex) {
                        // Runs only when startActivity throws because no activity matches the
                        // chooser intent.
                        if (WallpaperHelper.hasFallback()) {
                            WallpaperHelper.showFallback(this);

                        }
                        else {
                            try {

                                if (photoPath != "") {
                                    try {

                                        // Same direct path as in setWallpaper, raising the flag so
                                        // the receiver shows the success toast.
                                        wallpaperPending = true;

                                        InputStream imgStream = getResources().getAssets().open(photoPath);
                                        WallpaperManager.getInstance(this).setStream(imgStream);

                                        getActivityTitleForAnalytics();

                                    } catch (IOException e) {
                                        wallpaperPending = false;
                                        Toast.makeText(this,
                                                R.string.failed_to_set_wallpaper,
                                                Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                            catch (NullPointerException e) {
                            }
                        }
                    }


                }
            }
        }
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1625505933_1cd9018d76_activity_title);
    }

    /**
     * Maps each unpinned detail style to its pinned counterpart, e.g. UnpinnedNoImage becomes
     * PinnedNoImage; any other style passes through unchanged.
     */
    @Override
    protected int getDetailOverridesResId() {
        int detailOverrideStyle = super.getDetailOverridesResId();
        // Use the pinned detail overrides style for the photo activity
        if (detailOverrideStyle == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            detailOverrideStyle = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (detailOverrideStyle == R.style.DetailOverrides_UnpinnedNoImage) {
            detailOverrideStyle = R.style.DetailOverrides_PinnedNoImage;
        }
        return detailOverrideStyle;
    }

    /**
     * The candidate parent activities come from the activity_000_classes string array.
     */
    @Override
    public String[] getParentClassNamesArray() {
        Resources resources = getResources();
        String[] activityParentClassNames = resources
                .getStringArray(R.array.activity_000_classes);
        return activityParentClassNames;
    }

    @Override
    protected boolean isParentReachable() {
        // Delegates to the shared static helper, passing this activity and the "material" string.
        return parentChecker.isParentReachable(this, "material");
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    /**
     * Repeats the ad loading done at the end of onCreate, after the superclass's delayed load.
     */
    @Override
    public void onDelayedAdLoad() {

            super.onDelayedAdLoad();
            findViewById(R.id.contentAdLayout);
            int adType = AdConfig.Settings.adType;
            AdManager.loadAds();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Group ids match those added in onCreateContextMenu: 1 sets the wallpaper and 3 shares the
     * current page. Group 2 is consumed with no action, and any other group goes to the
     * superclass.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {

        final int index = viewPager.getCurrentItem();

        if (index != -1) {
            switch (item.getGroupId()) {
                case 1:
                    if (wallpaperSupported)
                        setWallpaperWithPermission();
                    break;
                case 2:
                    break;
                case 3:
                    if (shareEnabled) {
                        Intent shareIntent = createShareChooser(index);
                        if (shareIntent != null)
                            startActivity(shareIntent);
                    }
                    break;

                default:
                    return super.onContextItemSelected(item);
            }
            return true;
        }
        else
            return super.onContextItemSelected(item);
    }

    /**
     * captionState is settled before the adapter is created, so the first fragments get the right
     * caption state. The receiver registered here is unregistered in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Photogallery_1625505933_1cd9018d76_activity_title);


        if (savedInstanceState != null) {
            captionState = savedInstanceState.getBoolean("CaptionState", true);
        }
        else {
            captionState = captionsEnabled;
        }


        imageCache = ImageCache.getInstance(this);

        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

        viewPager = (PhotoViewPager) findViewById(R.id.pager);

        float pageMargin = 16;
        // Converts 16 dp to pixels for the current screen, e.g. 32 px at a density of 2.0.
        int pageMarginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pageMargin, getResources().getDisplayMetrics());
        viewPager.setPageMargin(pageMarginPx);

        viewPager.setAdapter(pagerAdapter);
        // The adapter and listener are attached before the launch index is applied, so the jump
        // happens on a populated pager.
        viewPager.setOnPageChangeListener(this);


        if (useIntentIndex) {
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            int launchIndex = -1;
            if (bundle != null) {
                // A missing extra or missing bundle leaves -1, which keeps the pager on the first
                // page.
                launchIndex = bundle.getInt("index_position", -1);
            }
            if (launchIndex != -1) {
                // Show the photo at the index passed by the launching activity
                viewPager.setCurrentItem(launchIndex, false);
            }

        }

        findViewById(R.id.contentAdLayout);
        int adType = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    /**
     * Groups 1 and 3 are the ids that onContextItemSelected dispatches on.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);

        if (wallpaperSupported)
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        if (shareEnabled)
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
    }

    /**
     * Inflates the static menu, removes entries for disabled features, then adds the share action
     * so it always shows in the toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu optMenu) {
        MenuInflater menuinflater = getMenuInflater();
        menuinflater.inflate(R.menu.photo_viewer_options_menu, optMenu);

        if (optMenu != null) {
            if (!captionsEnabled)
                optMenu.removeItem(R.id.captions);
            if (!wallpaperSupported)
                optMenu.removeItem(R.id.set_as_wallpaper);
        }

        MenuItem share;
        if (shareEnabled) {
            share = optMenu.add(0, R.id.share, 0, R.string.options_menu_share);
            if (share != null) {
                share.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                if (share != null) {
                    share.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    share.setIcon(R.drawable.ic_share_black_24dp);
                }
            }
        }

        return super.onCreateOptionsMenu(optMenu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {

            // Flips captionState and applies it to the current page as a state change. Other live
            // fragments are updated quietly through their weak references; fragments that no
            // longer exist pick up the new state when getItem recreates them.
            case R.id.captions:

                // Switch caption state
                captionState = !captionState;
                final int index = viewPager.getCurrentItem();
                refreshFragment(index, captionState, true);

                // Refresh all fragments still referenced by the adapter
                for (int i = 0; i < pagerAdapter.getCount(); ++i) {
                    Fragment fragment = null;
                    WeakReference<Fragment> ref = pagerAdapter.fragmentRefs.get(i);
                    if (ref != null) {
                        fragment = ref.get();
                    }
                    PhotoViewerFragment photoFragment = (PhotoViewerFragment) fragment;
                    if ((i != index) && (photoFragment != null))
                        photoFragment.setCaptionsVisible(captionState, false);
                }

                return true;
            case R.id.set_as_wallpaper:

                setWallpaperWithPermission();
                return true;

            case R.id.share:

                Intent shareChooser = createShareChooser(viewPager.getCurrentItem());
                if (shareChooser != null)
                    startActivity(shareChooser);

                return true;
            default:
                    return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Request code 2 comes from both request paths in setWallpaperWithPermission; when the request
     * is cancelled, grantResults is empty and nothing happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    setWallpaper(viewPager.getCurrentItem());

                }
                break;
            }

            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Reads the saved caption state before calling super, with true when the key is absent.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        if (savedInstanceState != null)
            captionState = savedInstanceState.getBoolean("CaptionState", true);

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Saved under "CaptionState", which onCreate and onRestoreInstanceState read back.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            savedInstanceState.putBoolean("CaptionState", captionState);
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

    /**
     * The photo_main layout must contain a PhotoViewPager with id pager, since onCreate casts the
     * view it finds there.
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_main);
    }
}
