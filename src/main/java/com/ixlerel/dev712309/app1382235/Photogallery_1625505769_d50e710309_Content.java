/*
 * Displays the images bundled as app assets in a swipeable pager, one page per entry of the
 * photo-files string array, and lets the user toggle captions, share the current image or set it
 * as wallpaper. The nested pager adapter builds each page from the parallel file, title and
 * caption arrays and keeps weak references to the pages, so the activity can push caption
 * visibility to every live page. A wallpaper request first passes a write-storage permission check
 * under request code 2. On older devices the image is then streamed to WallpaperManager; elsewhere
 * it is copied to public storage and offered through a "set as" chooser. The wallpaperPending flag
 * ties an attempt to the receiver registered in onCreate, and caption state survives recreation
 * under the "CaptionState" key.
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

public class Photogallery_1625505769_d50e710309_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {


    int defaultPosition = -1;
    /**
     * Created in onCreate before the pager gets it, so menu, page and permission callbacks that
     * use adapter or pager rely on onCreate having run.
     */
    Photogallery_1625505769_d50e710309_Content.GalleryPagerAdapter adapter;
    PhotoViewPager pager;

    /**
     * When true, onCreate reads the "index_position" extra to choose the starting page.
     */
    private boolean restoreIndex = true;
    /**
     * Fixed when the activity is constructed; it gates the wallpaper menu entries, setAsWallpaper
     * and launchSetAsIntent.
     */
    private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;

    /**
     * Static, so one helper serves every instance of this activity for the parent-reachability
     * check.
     */
    private static AndromoActivity.ActivityHelper parentChecker = new AndromoActivity.ActivityHelper();


    /**
     * An inner-class instance, so its onReceive reads and clears this activity's wallpaperPending
     * flag.
     */
    private final BroadcastReceiver wallpaperReceiver = new Photogallery_1625505769_d50e710309_Content.WallpaperSetReceiver();

    /**
     * Set to true just before WallpaperManager.setStream and cleared on IOException or by the
     * receiver after it shows its toast, so the receiver can tell this activity's change apart
     * from others.
     */
    private boolean wallpaperPending = false;

    /**
     * The field initializer is overwritten in onCreate; getItem reads the current value so pages
     * created later start in the same caption state.
     */
    private boolean captionsVisible = captionsEnabled;
    /**
     * Obtained once in onCreate and passed to every page fragment the adapter creates.
     */
    private ImageCache imageCache = null;




    private Uri saveWallpaperImage(int position, boolean isWallpaper) {
        // Save a copy of the image to the Pictures folder
        String assetImageResName = getPhotoPath(position);


        Uri imageUri = null;
        if (assetImageResName != "") {
            // The asset path is parsed as a Uri only to take its last path segment as the file
            // name.
            imageUri = Uri.parse(assetImageResName);
            if (imageUri != null) {
                String fileNameFull = imageUri.getLastPathSegment();
                // The extension keeps its leading dot, so "a/b.jpg" yields ".jpg".
                String newFileNameExt = fileNameFull.substring(fileNameFull.lastIndexOf("."));
                String newFileNameBase = "image";
                if (isWallpaper) {
                    if (fileNameFull == null || "".equals(fileNameFull)) {
                        newFileNameBase = "wallpaper";
                        newFileNameExt = ".jpg";
                    } else {
                        newFileNameBase = "wallpaper";
                        newFileNameExt = fileNameFull.substring(fileNameFull.lastIndexOf("."));

                    }
                } else {
                    if (fileNameFull == null || "".equals(fileNameFull)) {
                        newFileNameBase = "image";
                        newFileNameExt = ".jpg";
                    } else {
                        newFileNameBase = fileNameFull;
                        newFileNameExt = fileNameFull.substring(fileNameFull.lastIndexOf("."));

                    }
                }


                // Get common image directory
                File targetDirectory;
                String targetUriString = null;

                // From FROYO on the platform's public Pictures directory is used; earlier builds
                // assemble the same layout by hand under the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    targetDirectory =
                            new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Example Studio");

                } else {
                    targetDirectory =
                            new File(Environment.getExternalStorageDirectory() +
                                    File.separator + "Pictures" +
                                    File.separator + "Example Studio");

                }
                if (!targetDirectory.exists()) {
                    // Creates the whole directory chain on first use, so the copy below has a
                    // parent to write into.
                    targetDirectory.mkdirs();
                }

                String directoryVal = targetDirectory.getAbsolutePath();
                if (directoryVal != null) {
                    // Picks a name that does not exist yet, so an earlier saved copy is never
                    // overwritten.
                    targetUriString = buildUniqueFileUri(directoryVal, newFileNameBase, newFileNameExt);
                }

                Uri targetUri = null;
                if (targetUriString != null) {
                    targetUri = Uri.parse(targetUriString);
                }
                File output = null;
                if (targetUri != null) {
                    output = new File(targetUri.getPath());
                }

                if (output != null) {
                    try {
                        // An IOException is only logged, and targetUri below is still returned
                        // either way.
                        copyAssetToFile(getResources().getAssets().openFd(assetImageResName), output);
                        // Make immediately available to MediaStore
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, targetUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }


                return targetUri;

            }
        }

        return null;
    }

    /**
     * Finds the MediaStore row whose DATA column equals the file's absolute path and returns its
     * content URI, such as EXTERNAL_CONTENT_URI/42 for _ID 42. With no matching row, an existing
     * file is inserted as a new row and that row's URI is returned; a missing file gives null.
     */
    private static Uri getMediaUri(Context context, File f) {
        String filePath = f.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        Uri uri;
        // moveToFirst is false for an empty result, which sends control to the insert branch.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else {
            if (f.exists()) {
                // Covers a file the media store has no row for yet, such as one just written by
                // saveWallpaperImage.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                uri = context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
        return uri;
    }


    private static String buildUniqueFileUri(String directory, String base, String ext) {

        String fileName = base + ext;
        File file = new File(directory, fileName);
        int duplicateCounter = 0;
        while (file.exists()) {
            ++duplicateCounter;
            fileName = base + duplicateCounter + ext;
            file = new File(directory, fileName);
        }
        return "file://" + directory + File.separator + fileName;
    }


    /**
     * Holds 2 once requestWritePermission runs; onRequestPermissionsResult matches the same value
     * in its case 2.
     */
    private int permissionRequestCode;

    /**
     * Runs before every wallpaper action. With the permission already granted it calls
     * setAsWallpaper on the current page at once; otherwise it asks, showing a rationale dialog
     * first when the system advises one, and the work resumes in onRequestPermissionsResult.
     */
    private void requestWritePermission() {
        permissionRequestCode = 2;
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showPermissionRationale(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OK and Cancel share this listener, so only the positive button leads to
                        // the permission request.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            ActivityCompat.requestPermissions(Photogallery_1625505769_d50e710309_Content.this,
                                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    permissionRequestCode);
                        }
                    }
                });
            } else {
                // The literal 2 matches permissionRequestCode and the case 2 in
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2);
            }
        } else {
            int savePosition = pager.getCurrentItem();
            setAsWallpaper(savePosition);
        }
    }

    private void setFragmentCaptions(int position, boolean captionsVisible, boolean immediate) {
        // The bounds check lets onPageScrolled pass position + 1 safely when the last page is
        // showing.
        if (position >= 0 && position < adapter.getCount()) {
            // Going through instantiateItem returns the page's existing fragment when there is
            // one, and also refreshes its entry in fragmentRefs.
            PhotoViewerFragment fragment = (PhotoViewerFragment) adapter.instantiateItem(pager, position);
            if (fragment != null) {
                fragment.setCaptionsVisible(captionsVisible, immediate);
            }
        }
    }


    /**
     * Copies the asset stream to output in 8 KB chunks. A read or write failure is logged and
     * rethrown, and the finally block closes whichever streams were opened.
     */
    private static void copyAssetToFile(AssetFileDescriptor afd, File output) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] buffer = new byte[8192];
            inputStream = new BufferedInputStream(afd.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(output));

            int readBytes;
            while ((readBytes = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, readBytes);
            }

        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Both buttons report to the same listener, which tells them apart by the which argument.
     */
    private void showPermissionRationale(String message, DialogInterface.OnClickListener okButtonClickListener) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, okButtonClickListener);
        builder.setNegativeButton(android.R.string.cancel, okButtonClickListener);
        builder.create().show();
    }


    /**
     * Copies the asset into the app's private files directory under a name made of the current
     * time in milliseconds plus the asset's extension, such as "<millis>.jpg". It then exposes
     * that file through the ".provider" authority with read permission granted. Sharing being off,
     * an empty photo path, or any exception during the copy gives null.
     */
    private Intent createShareIntent(int position) {
        if (shareEnabled) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");

            String assetImageResName = getPhotoPath(position);

            if (assetImageResName != "") {
                String extension = assetImageResName.substring(assetImageResName.lastIndexOf("."));
                String newFileName = System.currentTimeMillis() + extension;
                File tempFile = new File(getFilesDir(), newFileName);

                try {
                    InputStream is = getAssets().open(assetImageResName);

                    int size = 0;
                    byte[] buffer = new byte[1024];
                    FileOutputStream fileOutputStream = new FileOutputStream(tempFile);

                    while ((size = is.read(buffer, 0, 1024)) > 0) {
                        fileOutputStream.write(buffer, 0, size);
                    }
                    fileOutputStream.close();
                    is.close();


                    Uri uri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", tempFile);

                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.putExtra(Intent.EXTRA_STREAM, uri);


                    return share;
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Wraps the share intent in a system chooser; a null share intent passes through as null, so
     * callers start nothing.
     */
    private Intent createShareChooser(int position) {
        if (shareEnabled) {
            Intent intent = createShareIntent(position);
            if (intent != null) {
                intent = Intent.createChooser(intent, getString(R.string.share_using));
                return intent;
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Returns the asset-relative path of the photo at position, the asset folder plus the array
     * entry, or "" when position is out of range or the entry is empty. Every caller tests for ""
     * before opening the asset.
     */
    private String getPhotoPath(int position) {
        // Supply the photo path

        String assetFolderName =
                "Photogallery_1625505769_d50e710309/gallery_68/";
        String[] photoFiles = getResources().getStringArray(
                R.array.Photogallery_1625505769_d50e710309_photo_files);
        if (position >= 0 &&
                position < photoFiles.length &&
                !"".equals(photoFiles[position])) {
            String path = assetFolderName + photoFiles[position];
            return path;
        }

        return "";
    }

    /**
     * Does nothing unless wallpaperEnabled is true. Only pre-Gingerbread devices without set-as
     * chooser support get the direct setStream path; all others go through launchSetAsIntent.
     */
    private void setAsWallpaper(int position) {


        // Set the wallpaper directly on old devices only

        if (wallpaperEnabled) {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {

                String assetImageResName = getPhotoPath(position);

                if (assetImageResName != "") {
                    try {
                        // Raised before setStream so the wallpaper-changed broadcast that follows
                        // produces the success toast.
                        wallpaperPending = true;
                        InputStream stream =
                                getResources().getAssets().open(assetImageResName);
                        WallpaperManager.getInstance(this).setStream(stream);

                        getActivityTitleForAnalytics();

                    } catch (IOException e) {
                        wallpaperPending = false;

                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }

                // Returning here keeps the old-device path from also launching the chooser below.
                return;
            }

            launchSetAsIntent(position);

        }

    }

    /**
     * Saves a copy of the image, resolves it to a MediaStore content URI and offers it through an
     * ACTION_ATTACH_DATA chooser with read and write grants, from which the user can pick a
     * wallpaper target.
     */
    private void launchSetAsIntent(int position) {

        // Launch "Set image as" dialog
        if (wallpaperEnabled) {
            String assetImageResName = getPhotoPath(position);
            if (assetImageResName != "") {
                // wallpaperEnabled is always true inside this block, so the saved copy is named
                // "wallpaper" plus the extension.
                Uri imageUri = saveWallpaperImage(position, wallpaperEnabled);


                Uri urlforIntent = getMediaUri(this, new File(imageUri.getPath()));

                // Null when the saved file does not exist, in which case nothing is launched.
                if (urlforIntent != null) {
                    Intent attachIntent =
                            new Intent(Intent.ACTION_ATTACH_DATA);
                    attachIntent.setDataAndType(urlforIntent, "image/*");
                    attachIntent.putExtra("mimeType", "image/*");
                    attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    attachIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    Intent chooserIntent =
                            Intent.createChooser(
                                    attachIntent, getString(R.string.set_as_chooser_title));
                    // The chooser starts in a new task.
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    getActivityTitleForAnalytics();

                    try {
                        startActivity(chooserIntent);
                    }
                    // No activity handles the chooser: use the wallpaper picker if available,
                    // otherwise fall back to setStream
                    catch (ActivityNotFoundException e) {
                        if (WallpaperHelper.hasFallback()) {
                            WallpaperHelper.showFallback(this);
                        } else {

                            try {

                                if (assetImageResName != "") {
                                    try {
                                        // Same pattern as setAsWallpaper: the flag is raised first
                                        // so the broadcast receiver reports success.
                                        wallpaperPending = true;
                                        InputStream stream =
                                                getResources().getAssets().open(assetImageResName);
                                        WallpaperManager.getInstance(this).setStream(stream);

                                        getActivityTitleForAnalytics();

                                    } catch (IOException ex) {
                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }

                            } catch (NullPointerException ex) {
                            }
                        }
                    }
                }
            }

        }


    }


    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected int getDetailOverridesResId() {
        // Swaps each unpinned detail style for its pinned counterpart; any other style id is
        // returned unchanged.
        int resId = super.getDetailOverridesResId();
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

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_main);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        // Delegates to the shared static helper with the "material" argument.
        return parentChecker.isParentReachable(this, "material");
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1625505769_d50e710309_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    public String[] getParentClassNamesArray() {
        // Allowed parent activities come from a string-array resource, not from code.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Setup order matters: caption state is restored first, then the cache the fragments use is
     * fetched, then the wallpaper receiver is registered (paired with onDestroy), then the adapter
     * is attached to the pager, and only after that is the starting page selected.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Photogallery_1625505769_d50e710309_activity_title);

        // The "CaptionState" key must match onSaveInstanceState and onRestoreInstanceState.
        // Without saved state, the initial value comes from captionsEnabled.
        if (savedInstanceState != null) {
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        } else {
            captionsVisible = captionsEnabled;
        }


        imageCache = ImageCache.getInstance(this);


        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);

        adapter = new Photogallery_1625505769_d50e710309_Content.GalleryPagerAdapter(getSupportFragmentManager());

        pager = (PhotoViewPager) findViewById(R.id.pager);
        // 16 dp is converted to pixels for the current display, for example 32 px at a density of
        // 2.0.
        pager.setPageMargin((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics()));
        pager.setAdapter(adapter);


        pager.setOnPageChangeListener(this);


        if (restoreIndex) {
            Bundle extras = getIntent().getExtras();
            // This local shadows the restoreIndex field; -1 means no starting index was passed.
            int restoreIndex = (extras != null) ? extras.getInt("index_position", -1) : -1;
            // Ensure default position
            if (restoreIndex != -1) {
                // false jumps to the page without a scroll animation.
                pager.setCurrentItem(restoreIndex, false);
            }
        }

        findViewById(R.id.contentAdLayout);
        int adLevel = AdConfig.Settings.adType;
        AdManager.loadAds();

    }

    /**
     * The action is carried in the group id (1 for wallpaper, 3 for share) while the item id stays
     * Menu.NONE, so onContextItemSelected switches on the group.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

        // Create context menu
        super.onCreateContextMenu(menu, v, menuInfo);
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
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            // The captions toggle is removed when captionsEnabled is false, and set as wallpaper
            // is removed when wallpaperEnabled is false.
            if (!captionsEnabled) {
                menu.removeItem(R.id.captions);
            }
            if (!wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }


        if (shareEnabled) {
            // The share item is added in code under R.id.share, the id onOptionsItemSelected tests
            // for.
            MenuItem shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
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
     * Case 2 answers the request made in requestWritePermission. It acts on whatever page is
     * current when the result arrives, and does nothing when permission is denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    int savePosition = pager.getCurrentItem();

                    setAsWallpaper(savePosition);
                }
                return;
            }

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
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
    public void onDelayedAdLoad() {
        // Repeats the ad loading that ends onCreate.
        super.onDelayedAdLoad();
        findViewById(R.id.contentAdLayout);
        int adLevel = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int groupId = item.getGroupId();
        int position = pager.getCurrentItem();

        // Guards against the pager reporting no current page before the group id is acted on.
        if (position == -1) {
            return super.onContextItemSelected(item);
        }


        switch (groupId) {

            case 1:
                if (wallpaperEnabled) {
                    requestWritePermission();
                }
                return true;

            case 2:
                // Not used
                return true;

            case 3:
                if (shareEnabled) {
                    Intent intent = createShareChooser(position);
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
                return true;

            default:
                return super.onContextItemSelected(item);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Takes the same permission-gated route as the context-menu wallpaper entry.
            case R.id.set_as_wallpaper:
                requestWritePermission();
                return true;
            case R.id.captions:
                // The current page animates the change; every other page that still has a live
                // fragment switches at once. Pages created later pick up the new value through
                // getItem.
                captionsVisible = !captionsVisible;
                int currentItem = pager.getCurrentItem();
                // Animate current fragment
                setFragmentCaptions(currentItem, captionsVisible, true);
                // Set caption state on all other instantiated fragments
                for (int i = 0; i < adapter.getCount(); ++i) {
                    Fragment fragment = null;
                    // The entry is null for a page never created and yields null for one destroyed
                    // or collected, and both cases are skipped.
                    WeakReference<Fragment> fragmentRef = adapter.fragmentRefs.get(i);
                    if (fragmentRef != null) {
                        fragment = fragmentRef.get();
                    }
                    PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment) fragment;
                    if (i != currentItem && photoViewerFragment != null) {
                        photoViewerFragment.setCaptionsVisible(captionsVisible, false);
                    }
                }
                return true;
            case R.id.share:
                // Unlike the context-menu path, shareEnabled is not tested here; the share item is
                // only added to the menu when it is true, and createShareChooser also returns null
                // when it is false.
                int position = pager.getCurrentItem();
                Intent shareChooser = createShareChooser(position);
                if (shareChooser != null) {
                    startActivity(shareChooser);
                }
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a swipe, position is the left page and position + 1 the page coming in, so both
        // visible halves show the same caption state.
        setFragmentCaptions(position, captionsVisible, false);
        setFragmentCaptions(position + 1, captionsVisible, false);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Drops the pager's currentView reference when a new page is selected, then syncs that
        // page's captions.
        pager.currentView = null;
        setFragmentCaptions(position, captionsVisible, false);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the same key that onCreate and onRestoreInstanceState read.
        if (outState != null)
            outState.putBoolean("CaptionState", captionsVisible);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedState) {
        if (savedState != null) {
            // Set before super so the value is in place while the base class restores state; the
            // default here is true, while onCreate falls back to captionsEnabled only when there
            // is no saved state at all.
            captionsVisible = savedState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(savedState);
    }


    /**
     * Fires on every wallpaper change, including ones made outside this activity, but shows the
     * toast only while a set from here is pending. It then clears the flag, so each attempt toasts
     * at most once.
     */
    final class WallpaperSetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG)
                        .show();
                wallpaperPending = false;
            }
        }
    }


    /**
     * Builds page fragments from the parallel photo arrays and tracks the most recent fragment for
     * each position, so the activity can reach live pages without holding them.
     */
    public final class GalleryPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Maps a position to a weak reference to its latest fragment, so the map never keeps a
         * destroyed fragment alive; destroyed entries are cleared but stay in the map.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap();

        public GalleryPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public final int getCount() {
            // Re-reads the resource on each call, so the page count always equals the number of
            // photo file entries.
            return getResources()
                    .getStringArray(R.array.Photogallery_1625505769_d50e710309_photo_files).length;
        }

        /**
         * The three arrays are indexed by the same position, so the titles and captions arrays
         * must be at least as long as the files array. The new fragment gets the current
         * captionsVisible value and the shared image cache.
         */
        public final Fragment getItem(int position) {
            Resources res = getResources();
            if (res != null) {
                String[] files = res.getStringArray(R.array.Photogallery_1625505769_d50e710309_photo_files);
                String[] titles = res.getStringArray(R.array.Photogallery_1625505769_d50e710309_photo_titles);
                String[] captions = res.getStringArray(R.array.Photogallery_1625505769_d50e710309_photo_captions);
                if (files != null && titles != null && captions != null) {
                    String assetFolderName = "Photogallery_1625505769_d50e710309/gallery_68/";
                    return PhotoViewerFragment.newInstance(assetFolderName + files[position], titles[position], captions[position],
                            captionsVisible, imageCache);
                }
            }

            return null;
        }

        public final Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (item != null) {

                PhotoViewerFragment fragment = (PhotoViewerFragment) item;
                // Any earlier reference for this position is cleared before the new one replaces
                // it.
                WeakReference<Fragment> fragmentRef = (WeakReference) this.fragmentRefs.get(position);
                if (fragmentRef != null) {
                    fragmentRef.clear();
                }

                this.fragmentRefs.put(position, new WeakReference(fragment));
            }
            return item;
        }

        /**
         * Clearing the reference makes the caption loop in onOptionsItemSelected skip this page
         * until it is created again.
         */
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            WeakReference fragmentRef = (WeakReference) this.fragmentRefs.get(position);
            if (fragmentRef != null) {
                fragmentRef.clear();
            }
        }
    }


}
