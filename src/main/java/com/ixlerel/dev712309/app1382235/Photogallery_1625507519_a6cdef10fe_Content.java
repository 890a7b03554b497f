/*
 * Shows a swipeable gallery of photos bundled as assets, described by three parallel string-array
 * resources holding file names, titles and captions. A fragment pager adapter builds one viewer
 * fragment per page and keeps weak references by position, so the activity can push the shared
 * caption flag to pages that already exist. Menu and context-menu actions either share the current
 * photo or set it as wallpaper. Sharing copies the asset to internal storage and exposes it
 * through a file provider. Setting wallpaper first checks write-storage permission, then copies
 * the photo to public Pictures, registers it in the media store and offers an attach-data chooser.
 * A wallpaper-changed receiver lives from onCreate to onDestroy, and caption visibility survives
 * recreation through the saved-instance bundle.
 */
package com.ixlerel.dev712309.app1382235;

import android.Manifest;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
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
import android.provider.BaseColumns;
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
 * Acts as its own page-change listener, so swipes keep caption state in step on the page being
 * shown and the page sliding in.
 */
public class Photogallery_1625507519_a6cdef10fe_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {

	/**
	 * Both fields are assigned in onCreate; every other method here assumes onCreate has already
	 * run.
	 */
	PhotoPagerAdapter pagerAdapter;
	PhotoViewPager viewPager;

	@Override
	protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1625507519_a6cdef10fe_activity_title);
    }

    /**
     * Static, so one helper is shared by all instances; it is used only by isParentReachable.
     */
    private static AndromoActivity.ActivityHelper navigationHelper = new AndromoActivity.ActivityHelper();

    int lastPosition = -1;

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While dragging, the current page and the one to its right are both partly on screen, so
        // both get the flag without animation; refreshFragment ignores position+1 past the last
        // page.
        refreshFragment(position, captionsVisible, false);
        refreshFragment(position+1, captionsVisible, false);
    }

    @Override
    public void onPageSelected(int position) {
        viewPager.currentView = null;
        refreshFragment(position, captionsVisible, false);
    }

    /**
     * The bounds check lets callers pass position+1 or any index safely; instantiateItem hands
     * back the fragment the adapter already holds, or builds one through getItem.
     */
    private void refreshFragment(int position, boolean visible, boolean animate) {
        if (position >= 0 && position < pagerAdapter.getCount()) {
            PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(viewPager, position);
            if (fragment != null) {
                fragment.setCaptionsVisible(visible, animate);
            }
        }
    }

    /**
     * Decides whether onCreate jumps to the page given by the index_position extra.
     */
    private boolean restoreIndexFromIntent = true;

    /**
     * These flags gate both the menus and the actions, so a disabled feature is neither offered
     * nor run.
     */
    private boolean wallpaperAvailable = !FeatureFlags.isWallpaperDisabled();
    private boolean shareAvailable = true;
    private boolean captionsAvailable = true;
    /**
     * Starts equal to captionsAvailable; onCreate and onRestoreInstanceState then overwrite it
     * from the saved bundle.
     */
    private boolean captionsVisible = captionsAvailable;
    /**
     * Set true only just before a direct WallpaperManager.setStream call, and cleared on failure
     * or by the receiver once it has toasted.
     */
    private boolean wallpaperPending = false;
	
	private ImageCache imageLoader = null;

    /**
     * Request code for the storage permission; onRequestPermissionsResult matches on it.
     */
    private static final int PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 2;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu items for use in the action bar
        MenuInflater inflater = getMenuInflater();
        // The inflated menu brings the captions and wallpaper items, which are then removed when
        // their feature is off.
        inflater.inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            if (!captionsAvailable)
                menu.removeItem(R.id.captions);
            if (!wallpaperAvailable)
                menu.removeItem(R.id.set_as_wallpaper);
        }
        if (shareAvailable) {
            // Share is added in code with the R.id.share id, so onOptionsItemSelected handles it
            // like the inflated items.
            MenuItem toShare = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
            if (toShare != null) {
                toShare.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                if (toShare != null) {
                    toShare.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    toShare.setIcon(R.drawable.ic_share_black_24dp);
                }
            }
        }
        return super.onCreateOptionsMenu(menu);
    }
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // captionsVisible is restored before the adapter exists, so the first fragments getItem
        // builds already get the right flag.
        this.setToolbarTitle(R.string.Photogallery_1625507519_a6cdef10fe_activity_title);

        // Restore state from Bundle
        captionsVisible = (savedInstanceState != null) ? savedInstanceState.getBoolean(CAPTION_STATE, true) : captionsAvailable;

        // Initialize image loader
		imageLoader = ImageCache.getInstance(this);

        //Add receiver to detect completion of wallpaper setting.
        IntentFilter wallpaperWatchFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Must stay paired with the unregisterReceiver call in onDestroy.
        registerReceiver(wallpaperChangedReceiver, wallpaperWatchFilter);

        // Set up adapter
        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
		
		float pageMargin = 16; // pageMargin is in dp
		// Converts 16 dp to pixels using the screen density; at density 2.0 this gives 32.0, and
		// the cast truncates any fraction.
		int pageMarginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pageMargin, getResources().getDisplayMetrics());
		viewPager = (PhotoViewPager) findViewById(R.id.pager);
		viewPager.setPageMargin(pageMarginPx);
		// The adapter must be attached before setCurrentItem, or the pager has no pages to move
		// to.
		viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);

        // Go to index
        if (restoreIndexFromIntent) {
            Bundle bundleFromPreviousIntent = getIntent().getExtras();
            if (bundleFromPreviousIntent != null) {
                // -1 means the extra is absent; otherwise the pager jumps there without animation,
                // and ViewPager clamps an index past the end to the last page.
                int startingPosition = bundleFromPreviousIntent.getInt("index_position", -1);
                if (startingPosition != -1)
                    viewPager.setCurrentItem(startingPosition, false);
            }
        }

        findViewById(R.id.contentAdLayout);
        int adType = AdConfig.Settings.adType;
        // Ads are loaded here and loaded again from onDelayedAdLoad.
        AdManager.loadAds();
    }

    @Override
    public void onDelayedAdLoad() {
        // Runs the superclass handler first, then repeats the ad load that onCreate starts.
        super.onDelayedAdLoad();
        findViewById(R.id.contentAdLayout);
        int adType = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    @Override
    protected boolean isDetailActivity() {
        // Returning true marks this screen to the base activity as a detail screen.
        return true;
    }
	
	/**
	 * Bundle key shared by onSaveInstanceState, onRestoreInstanceState and onCreate.
	 */
	final static String CAPTION_STATE = "CaptionState";
	
	@Override
	public void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);
		// Only the caption flag is saved; the current page is restored by the pager's own view
		// state.
		if (state != null)
			state.putBoolean(CAPTION_STATE, captionsVisible);
	}

	@Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// A missing key defaults to visible, the same default onCreate uses.
		if (savedInstanceState != null)
			captionsVisible = savedInstanceState.getBoolean(CAPTION_STATE, true);
	
        // Always call the superclass so it can restore the view hierarchy
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Inner class, so it reads the activity's resources, captionsVisible and imageLoader directly.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Maps a position to its live fragment without keeping it alive; destroyItem clears the
         * reference but leaves the key, so a lookup can return a reference whose get() is null.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
        	// The page count comes from the files array; getItem indexes the titles and captions
        	// arrays by the same position, so both must be at least this long.
        	String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1625507519_a6cdef10fe_photo_files);
        	int count = photoFiles.length;
            return count;
        }

        @Override
        public Fragment getItem(int position) {
            Resources res = getResources();
            if (res != null) {
                String[] photoFiles = res.getStringArray(R.array.Photogallery_1625507519_a6cdef10fe_photo_files);
                String[] photoTitles = res.getStringArray(R.array.Photogallery_1625507519_a6cdef10fe_photo_titles);
                String[] photoCaptions = res.getStringArray(R.array.Photogallery_1625507519_a6cdef10fe_photo_captions);
                if (photoFiles != null && photoTitles != null && photoCaptions != null) {
                    // Photos live under a fixed asset folder, so file "a.jpg" at position 0
                    // becomes that folder path plus "/a.jpg".
                    String photo = "Photogallery_1625507519_a6cdef10fe/gallery_86/" + photoFiles[position];
                    String title = photoTitles[position];
                    String caption = photoCaptions[position];
                    // Passes the current caption flag so a page built late matches the pages
                    // already on screen.
                    return PhotoViewerFragment.newInstance(photo, title, caption, captionsVisible, imageLoader);
                }
            }
            // Reached only when the resources or one of the arrays is null.
            return null;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Clears the weak reference so onCaptionMenuClicked no longer reaches a fragment the
            // adapter has dropped.
            WeakReference<Fragment> weakRef = fragmentRefs.get(position);
            if(weakRef != null){
                weakRef.clear();
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if(item != null){
                // The cast assumes every page is a PhotoViewerFragment, which holds because
                // getItem builds nothing else.
                PhotoViewerFragment fragment = (PhotoViewerFragment)item;
                WeakReference<Fragment> weakRef = fragmentRefs.get(position);
                if(weakRef != null){
                    weakRef.clear();
                }
                // Replaces any older reference, so the map always tracks the fragment the
                // superclass currently holds for that position.
                fragmentRefs.put(position, new WeakReference<>((Fragment) fragment));
            }
            return item;
        }
    }

    /**
     * The system broadcasts wallpaper changes from any source; the toast shows only while this
     * activity has a direct set pending, and the flag is then cleared so later changes stay
     * silent.
     */
    final class WallpaperSetReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
        	if (wallpaperPending) {
	            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
	            wallpaperPending = false;
        	}
        }
    }

    private final BroadcastReceiver wallpaperChangedReceiver = new WallpaperSetReceiver();

    /**
     * Copies the asset to the app's internal files directory under a timestamp name that keeps the
     * original extension, so "a.png" copied at millisecond 12345 becomes "12345.png". The copy is
     * then exposed through a file provider whose authority is the package name plus ".provider",
     * with a read grant. Any exception during the copy yields null.
     */
    private Intent createShareIntent(int position) {
        if (!shareAvailable)
            return null;

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");

        String photo = getPhotoPath(position);

        if (photo != "") {
            String extension = photo.substring(photo.lastIndexOf("."));
            String fileName = System.currentTimeMillis() + extension;

            File file = new File(getFilesDir(), fileName);

            try {
                InputStream in = getAssets().open(photo);
                byte[] buff = new byte[1024];
                int read;

                FileOutputStream fout = new FileOutputStream(file);
                // Copies in 1024-byte chunks and stops once read returns 0 or -1.
                while((read = in.read(buff, 0, 1024)) > 0) {
                    fout.write(buff, 0, read);
                }

                fout.close();
                in.close();

                Uri uri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                return shareIntent;
            } catch (Exception e) {}
        }

        return null;
    }

    private Intent createShareChooser(int index) {
        // Wraps the send intent in a system chooser; a null from createShareIntent is passed on,
        // so every caller checks for null.
        if (shareAvailable) {
            Intent shareIntent = createShareIntent(index);
            if (shareIntent != null)
                return Intent.createChooser(shareIntent, getString(R.string.share_using));
        }
        return null;
    }

	/**
	 * Toggles the caption state for every page. The current page gets animate true, the other
	 * live pages get false, and pages not created yet read captionsVisible when getItem builds
	 * them.
	 */
	private boolean onCaptionMenuClicked() {
        boolean newState = !captionsVisible;
        captionsVisible = newState;

        int currentPosition = viewPager.getCurrentItem();
        refreshFragment(currentPosition, captionsVisible, true);

        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            // A position with no entry, or whose fragment was destroyed, gives null and is
            // skipped.
            WeakReference<Fragment> weakRef = pagerAdapter.fragmentRefs.get(i);
            PhotoViewerFragment frag = (PhotoViewerFragment) (weakRef != null ? weakRef.get() : null);
            if (i != currentPosition && frag != null) {
                frag.setCaptionsVisible(captionsVisible, false);
            }
        }

        return true;
    }

    /**
     * Returns the asset path, or an empty string for an index out of range or a blank file name;
     * every caller tests for that empty result.
     */
    private String getPhotoPath(int index) {
        String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1625507519_a6cdef10fe_photo_files);
        return (index >= 0 && index < photoFiles.length && !"".equals(photoFiles[index]))
                ? "Photogallery_1625507519_a6cdef10fe/gallery_86/" + photoFiles[index] : "";
    }

    /**
     * Holds the request code the rationale dialog's click listener sends later.
     */
    private int permissionRequestCode;

    /**
     * Takes one of three paths. If permission is already granted, the wallpaper is applied at
     * once. If a rationale is due, a dialog asks first, and only its OK button requests the
     * permission. Otherwise the permission is requested directly. The answer to a request arrives
     * in onRequestPermissionsResult, which applies the page that is current at that moment.
     */
    private void requestWallpaperPermission() {
        permissionRequestCode = PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // Permission was already granted, we can apply the wallpaper
            applyWallpaper(viewPager.getCurrentItem());
        } else {
            // Permission has not been granted yet. Request it directly or inform user of result first.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Provide an additional rationale to the user if the permission was not granted
                // and the user would benefit from additional context for the use of the permission.
                showRationaleDialog(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == Dialog.BUTTON_POSITIVE) {
                            ActivityCompat.requestPermissions(Photogallery_1625507519_a6cdef10fe_Content.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                        }
                    }
                });
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
            }
        }
    }

    /**
     * Takes the chooser route through setAsWallpaper when the SDK check or
     * WallpaperHelper.prefersChooser() allows it; otherwise it streams the asset straight into
     * WallpaperManager.
     */
    private void applyWallpaper(int index) {
        if (wallpaperAvailable) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
                setAsWallpaper(index);
            } else {
                String photo = getPhotoPath(index);
                if (photo != "") {
                    try {
                        // Set before setStream, so the wallpaper-changed broadcast that follows
                        // finds it true and shows the toast.
                        wallpaperPending = true;
                        InputStream imagePhoto = getResources().getAssets().open(photo);
                        WallpaperManager.getInstance(this).setStream(imagePhoto);
                        getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        wallpaperPending = false;
                        // On failure the flag is reset first, so a wallpaper change made elsewhere
                        // later does not show a success toast.
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Saves a copy to public Pictures, finds or creates its media-store entry, and offers an
     * ACTION_ATTACH_DATA chooser with read and write grants. If no activity handles the chooser,
     * it uses the helper's fallback or sets the wallpaper directly from the asset.
     */
    private void setAsWallpaper(int index) {
        if (wallpaperAvailable) {

            // Get original photo index & path:
            String photo = getPhotoPath(index);
            if (photo != "") {
                //send the image to the gallery application to set it as wallpaper.
                Uri photoUri = saveToPictures(index, wallpaperAvailable);

                // find or insert the image in the media store
                File file = new File(photoUri.getPath());

                // A content URI from the media store is used instead of the file URI, and a null
                // result ends the action silently.
                Uri uri = findOrInsertMediaUri(this, file);
                if (uri != null) {
                    Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                    attachIntent.setDataAndType(uri, "image/*");
                    attachIntent.putExtra("mimeType", "image/*");
                    attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(attachIntent, getString(R.string.set_as_chooser_title));
                    // Lets the chooser start its target in a new task.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try {
                        startActivity(chooser);
                    } catch (ActivityNotFoundException e) {
                        // The helper's fallback takes precedence; the direct setStream runs only
                        // when no fallback exists.
                        if (WallpaperHelper.hasFallback()) {
                            WallpaperHelper.showFallback(this);
                        }
                        else {
                            try {
                                if (photo != "") {
                                    try {
                                        wallpaperPending = true;
                                        InputStream imagePhoto = getResources().getAssets().open(photo);
                                        WallpaperManager.getInstance(this).setStream(imagePhoto);
                                        getActivityTitleForAnalytics();
                                    } catch (IOException ioException) {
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

    /**
     * Looks up image rows whose DATA column equals the absolute path. For a row with id 42, the
     * result is the external images URI with "/42" appended. With no row but an existing file, a
     * new row holding only the path is inserted. Otherwise the result is null.
     */
    private static Uri findOrInsertMediaUri(Context context, File file) {
        String path = file.getAbsolutePath();

        ContentResolver resolver = context.getContentResolver();
        String[] projection = {BaseColumns._ID};
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Images.ImageColumns.DATA+"=? ", new String[] {path}, null);
        if ((cursor != null) && (cursor.moveToFirst())) {
            int columnIndex = cursor.getColumnIndex(BaseColumns._ID);
            int id = cursor.getInt(columnIndex);
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else if (file.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.DATA, path);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }

        return null;
    }

    private Uri saveToPictures(int index, boolean forWallpaper) {
        String photo = getPhotoPath(index);
        if (photo != "") {
            Uri uri = Uri.parse(photo);
            if (uri != null) {
                String origName = uri.getLastPathSegment();
                String extension = origName.substring(origName.lastIndexOf("."));

                if (forWallpaper) {
                    if (origName != null && !"".equals(origName)) {
                        extension = origName.substring(origName.lastIndexOf("."));
                        origName = "wallpaper";
                    } else {
                        origName = "wallpaper";
                        extension = ".jpg";
                    }
                } else {
                    if (origName == null || "".equals(origName)) {
                        origName = "image";
                        extension = ".jpg";
                    }
                }

                File dir;
                // Newer systems supply the public Pictures directory; older ones get the same
                // location built from the external storage root.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
                    dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Sample Studio");
                } else {
                    dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Sample Studio");
                }
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                String fileName = dir.getAbsolutePath();

                if (fileName != null) {
                    // uniqueFileUri adds a counter to the name rather than overwrite an earlier
                    // save.
                    fileName = uniqueFileUri(fileName, origName, extension);
                }

                File file = null;
                Uri absUri = null;
                if (fileName != null) {
                    absUri = Uri.parse(fileName);
                    if (absUri != null) {
                        file = new File(absUri.getPath());
                    }
                }

                if (file != null) {
                    try {
                        // openFd works only for assets stored uncompressed; otherwise it throws an
                        // IOException, which is caught here.
                        copyAssetToFile(getResources().getAssets().openFd(photo), file);
                        // The scan broadcast makes the new file visible to gallery apps.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, absUri));
                    } catch (IOException e) {
                        // failed to write file
                        e.printStackTrace();
                    }
                }
                return absUri;
            }
        }
        return null;
    }

    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        // The context menu acts on the current page rather than on the view that opened it.
        int position = viewPager.getCurrentItem();
        if (position == -1)
            return super.onContextItemSelected(menuItem);

        // Dispatches on group id, matching groups 1 and 3 added in onCreateContextMenu; group 2 is
        // consumed with no action.
        switch (menuItem.getGroupId()) {
            case 1:
                // Set as wallpaper
                if (wallpaperAvailable) {
                    requestWallpaperPermission();
                }
                return true;
            case 2:
                // Set as picture to contact
                return true;
            case 3:
                // Share photos
                if (shareAvailable) {
                    Intent shareIntent = createShareChooser(position);
                    if (shareIntent != null)
                        startActivity(shareIntent);
                }
                return true;
            default:
                return super.onContextItemSelected(menuItem);
        }
    }

    private void showRationaleDialog(String description, DialogInterface.OnClickListener listener) {
        // The same listener serves both buttons, so it must check which button was pressed, as the
        // rationale listener does.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog alertDialog =
                builder
                        .setMessage(description)
                        .setPositiveButton(android.R.string.ok, listener)
                        .setNegativeButton(android.R.string.cancel, listener)
                        .create();
        alertDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE: {
                // If the user interaction was interrupted, the permission request
                // is cancelled and you receive empty arrays.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    applyWallpaper(viewPager.getCurrentItem());
                }
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }

        }
    }

    /**
     * Copies through buffered streams with an 8 KB buffer, and closes both streams in finally. Any
     * IOException is printed and then rethrown to the caller.
     */
    private static void copyAssetToFile(AssetFileDescriptor afd, File dstLocation) throws IOException {
        InputStream in = null;
        OutputStream out = null;

        try {
            byte[] buffer = new byte[8*1024];

            in = new BufferedInputStream(afd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(dstLocation));

            int len;
            while ((len = in.read(buffer)) != -1)
                out.write(buffer, 0, len);

        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if(in != null) in.close();
                if(out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    private static String uniqueFileUri(String path, String origName, String extension) {
        String fileName = origName + extension;
        int uniqueNumber = 0;
        File uniqueFile = new File(path, fileName);
        while (uniqueFile.exists()) {
            uniqueNumber++;
            fileName = origName + uniqueNumber + extension;
            uniqueFile = new File(path, fileName);
        }
        return "file://" + path + File.separator + fileName;
    }

    @Override
    public String[] getParentClassNamesArray() {
        // Parent class names come from a resource array rather than from code.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

	@Override
	protected boolean isParentReachable() {
		// Delegates to the shared static helper, passing this activity and the "material" key.
		return navigationHelper.isParentReachable(this, "material");
	}

    @Override
    protected int getDetailOverridesResId() {
        // Swaps each unpinned detail style for its pinned twin, with or without a background
        // image; any other style is returned unchanged.
        int res = super.getDetailOverridesResId();
        if (res == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            res = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (res == R.style.DetailOverrides_UnpinnedNoImage) {
            res = R.style.DetailOverrides_PinnedNoImage;
        }
        return res;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }
    
	@Override
	protected String getActivityTypeForAnalytics() {
		// Analytics type label; the title comes from getActivityTitleForAnalytics.
		return "Photo";
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		// Group ids here are what onContextItemSelected switches on, so the two must change
		// together.
		if (wallpaperAvailable) {
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);//groupId, itemId, order, title
		}
		if (shareAvailable) {
			menu.add(3, 0, 0, R.string.photo_context_menu_share);//groupId, itemId, order, title
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle ActionBar item clicks here.
		int id = item.getItemId();
		// Menu ids come from the inflated menu, plus the share item added in onCreateOptionsMenu.
		switch (id)
		{
			case R.id.captions:
				onCaptionMenuClicked();
				return true;
			case R.id.set_as_wallpaper:
				requestWallpaperPermission();
				return true;
			case R.id.share:
				// Shares the current page; a null chooser means sharing failed, and nothing is
				// started.
				Intent shareChooser = createShareChooser(viewPager.getCurrentItem());
				if (shareChooser != null)
					startActivity(shareChooser);
				return true;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
    public void onStart() {
        super.onStart();
	}

    @Override
    public void onBackPressed() {
        super.onBackPressed();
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
        // Pairs with the registration in onCreate; the receiver is an activity field, so it must
        // be removed before the activity goes.
        unregisterReceiver(wallpaperChangedReceiver);
    }

    @Override
    protected void setContentView() {
        // onCreate casts R.id.pager to PhotoViewPager, so this layout must hold a view of that
        // type with that id.
        setContentView(R.layout.photo_main);
    }
}
