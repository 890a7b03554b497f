/*
 * Shows a fixed set of bundled asset photos in a swipeable pager and offers caption toggling,
 * sharing and setting a photo as wallpaper. File names, titles and captions come from three
 * parallel string-array resources. PhotoPagerAdapter builds one PhotoViewerFragment per page and
 * keeps weak references by position, so caption changes can reach pages that already exist. The
 * captionsShown flag is shared by the whole flow: it is saved and restored with instance state,
 * handed to each new fragment, and pushed to existing ones on scroll, selection and menu toggles.
 * Wallpaper requests run from permission check to setWallpaperForPage, and wallpaperPending links
 * a direct wallpaper write to the WALLPAPER_CHANGED receiver registered in onCreate and
 * unregistered in onDestroy.
 */
package com.ixlerel.dev712309.app1382235;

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

/**
 * Detail activity for one photo gallery; it listens to its own pager so caption visibility follows
 * the pages as they come into view.
 */
public class Photogallery_1625493852_4b09254df0_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {

    /**
     * Request code used for the storage permission request; onRequestPermissionsResult acts only
     * on this value and passes every other code to the superclass.
     */
    private static final int REQUEST_WRITE_STORAGE = 2;

    /**
     * Shared by all instances because it is static; its only use here is isParentReachable.
     */
    private static AndromoActivity.ActivityHelper parentHelper = new AndromoActivity.ActivityHelper();
    /**
     * When true, onCreate opens the pager at the page given in the launching intent's extras.
     */
    private boolean mUseIntentIndex = true;

    private Photogallery_1625493852_4b09254df0_Content.PhotoPagerAdapter pagerAdapter;
    PhotoViewPager viewPager;

    int selectedIndex = -1;

    /**
     * Feature switches fixed in the constructor; they decide which menu items exist and whether
     * the wallpaper and share paths do anything.
     */
    private boolean mWallpaper;
    private boolean mShare;
    private boolean mCaptions;
    /**
     * Created in the constructor so the same instance is registered in onCreate and unregistered
     * in onDestroy.
     */
    private final BroadcastReceiver wallpaperReceiver;
    /**
     * Set just before a direct WallpaperManager write and cleared by the receiver or on failure,
     * so a success toast only follows a change this activity started.
     */
    private boolean wallpaperPending;
    /**
     * Current caption visibility for every page; survives recreation through the "CaptionState"
     * bundle key.
     */
    private boolean captionsShown;
    /**
     * Filled in onCreate and passed to each fragment that getItem creates; null until then.
     */
    private ImageCache imageCache;
    /**
     * Read by the rationale dialog's listener, which runs later and needs the code of the request
     * that opened it.
     */
    private int permissionRequestCode;

    public Photogallery_1625493852_4b09254df0_Content() {
        // Wallpaper support is the inverse of FeatureFlags.isWallpaperDisabled(); sharing and
        // captions are always on.
        this.mWallpaper = !FeatureFlags.isWallpaperDisabled();
        this.mShare = true;
        this.mCaptions = true;
        this.wallpaperReceiver = new Photogallery_1625493852_4b09254df0_Content.WallpaperSetReceiver((byte)0);
        this.wallpaperPending = false;
        // Initial value only; onCreate replaces it with the saved state when there is one.
        this.captionsShown = this.mCaptions;
        this.imageCache = null;
    }

    @Override
    protected int getDetailOverridesResId() {
        // Swaps each unpinned detail style for its pinned counterpart; any other id from the
        // superclass is returned as it is.
        int resId = super.getDetailOverridesResId();
        if( resId == R.style.DetailOverrides_UnpinnedWithBackgroundImage )
            resId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        else if( resId == R.style.DetailOverrides_UnpinnedNoImage )
            resId = R.style.DetailOverrides_PinnedNoImage;
        return resId;
    }

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int index, float offset, int positionOffsetPixels) {
        // While dragging, both the page at index and the one after it are on screen, so both get
        // the current caption state; index + 1 past the last page is dropped by the bounds check
        // in refreshPageFragment.
        refreshPageFragment(index, this.captionsShown, false);
        refreshPageFragment(index + 1, this.captionsShown, false);
	}

	/**
	 * Clears the pager's currentView before refreshing the newly selected page.
	 */
	@Override
	public void onPageSelected(int index) {
		viewPager.currentView = null;
        refreshPageFragment(index, this.captionsShown, false);
	}

    private Uri copyPhotoToPictures(int page, boolean forWallpaper) {
        String assetPath = this.getPhotoAssetPath(page);
        if(!assetPath.equals("")) {
            Uri assetUri = Uri.parse(assetPath);
            if(assetUri != null) {
                File publicPicturesDirectory;
                Uri targetUri;
                File targetFile;
                String fileName = assetUri.getLastPathSegment();
                String fileBaseName = fileName;
                String fileExt = fileName.substring(fileName.lastIndexOf("."));
                if(forWallpaper) {
                    fileBaseName = "wallpaper";
                    if (fileName != null && !"".equals(fileName)) {
                        fileExt = fileName.substring(fileName.lastIndexOf("."));
                    } else {
                        fileExt = ".jpg";
                    }
                } else if(fileName == null || "".equals(fileName)) {
                    fileBaseName = "image";
                    fileExt = ".jpg";
                }

                // Froyo and later ask the system for the public Pictures directory; older builds
                // assemble the same path under external storage by hand.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    publicPicturesDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Maple Gallery");
                } else {
                    publicPicturesDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Maple Gallery");
                }
                if(!publicPicturesDirectory.exists())
                    publicPicturesDirectory.mkdirs();
                // Picks a free name so an earlier copy is never overwritten.
                String targetUrl = uniqueFileUrl(publicPicturesDirectory.getAbsolutePath(), fileBaseName, fileExt);
                if(targetUrl != null) {
                    targetUri = Uri.parse(targetUrl);
                    targetFile = targetUri != null ? new File(targetUri.getPath()) : null;
                    if (targetFile != null) {
                        try {
                            // An IOException from the copy is printed and not rethrown, and the
                            // target Uri is still returned below.
                            copyAssetToFile(getResources().getAssets().openFd(assetPath), targetFile);
                            // Asks the media scanner to index the new file so it appears in the
                            // device's media store.
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, targetUri);
                            sendBroadcast(mediaScanIntent);
                        } catch (IOException exc) {
                            exc.printStackTrace();
                        }
                    }
                } else {
                    targetUri = null;
                }
                return targetUri;
            }
        }

        return null;
    }

    /**
     * Returns the MediaStore content Uri for a file, looking up the row whose _data column equals
     * the file's absolute path. If no row matches and the file exists, a new row holding just that
     * path is inserted and its Uri returned; otherwise the result is null.
     */
    private static Uri findOrInsertMediaUri(Context context, File mediaFile) {
        String filePath = mediaFile.getAbsolutePath();
        String idName = "_id";
        String dataName = "_data";

        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { idName },
                dataName + "=? ",
                new String[] { filePath },
                null);
        if(cursor != null && cursor.moveToFirst()) {
            // The first match wins; its numeric id is appended to the images collection Uri to
            // form the item's content Uri.
            int id = cursor.getInt(cursor.getColumnIndex(idName));
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else {
            if(mediaFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(dataName, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    private static String uniqueFileUrl(String filePath, String fileBase, String fileExt) {
        String fileName = fileBase + fileExt;
        File file = new File(filePath, fileName);

        for(int i = 0; file.exists(); file = new File(filePath, fileName)) {
            ++i;
            fileName = fileBase + i + fileExt;
        }

        return "file://" + filePath + File.separator + fileName;
    }

    /**
     * Writing to public Pictures needs WRITE_EXTERNAL_STORAGE. If it is already granted, the
     * wallpaper is set at once. Otherwise REQUEST_WRITE_STORAGE is used, and
     * onRequestPermissionsResult resumes the work for the page shown at that time.
     */
    private void ensureStoragePermission() {
        // Kept in a field because the dialog listener below fires after this method has returned.
        this.permissionRequestCode = REQUEST_WRITE_STORAGE;
        int storagePermission = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        if(storagePermission != PackageManager.PERMISSION_GRANTED) {
            // The system asks for an explanation first, so the request is sent only if the user
            // presses the positive button.
            if(ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                String explanation = this.getString(R.string.file_save_permission_request);
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // Any other button dismisses the dialog without requesting.
                        if(which == DialogInterface.BUTTON_POSITIVE) {
                            ActivityCompat.requestPermissions(
                                    Photogallery_1625493852_4b09254df0_Content.this,
                                    new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"},
                                    Photogallery_1625493852_4b09254df0_Content.this.permissionRequestCode);
                        }

                    }
                };
                showPermissionRationale(explanation, dialogClickListener);
            } else {
                // No explanation needed, so the permission dialog opens at once; the outcome
                // arrives in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"}, REQUEST_WRITE_STORAGE);
            }
        } else {
            this.setWallpaperForPage(viewPager.getCurrentItem());
        }
    }

    /**
     * Sets caption visibility on the fragment at a page, ignoring pages outside 0..count-1.
     * instantiateItem hands back the fragment the adapter already holds for that position or
     * builds one through getItem, and also updates the weak-reference map. The invalidate flag is
     * passed straight to the fragment.
     */
    private void refreshPageFragment(int page, boolean showingCaptions, boolean invalidate) {
        if(page >= 0 && page < this.pagerAdapter.getCount()) {
            PhotoViewerFragment currentFragment = (PhotoViewerFragment)this.pagerAdapter.instantiateItem(viewPager, page);
            if(currentFragment != null) {
                currentFragment.setCaptionsVisible(showingCaptions, invalidate);
            }
        }

    }

    /**
     * Streams an asset into a file through buffered streams, 8 KiB at a time. Errors are printed
     * and rethrown to the caller. Both streams are closed in finally, input first; the output's
     * buffered tail is only written out when it is closed.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFileDescriptor, File copiedFilePath) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] buff = new byte[8192];
            inputStream = new BufferedInputStream(assetFileDescriptor.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(copiedFilePath));
            int readLength;
            // read returns -1 at end of stream; any other count, including a short final block, is
            // written in full.
            while((readLength = inputStream.read(buff)) != -1) {
                outputStream.write(buff, 0, readLength);
            }
        } catch(IOException ioException) {
            ioException.printStackTrace();
            throw ioException;
        } finally {
            try {
                if(inputStream != null) {
                    inputStream.close();
                }
                if(outputStream != null) {
                    outputStream.close();
                }
            } catch(IOException ioException) {
                ioException.printStackTrace();
                throw ioException;
            }
        }
    }

    /**
     * The same listener serves both buttons, so it must tell them apart by the which argument it
     * receives.
     */
    private void showPermissionRationale(String message, final DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, okListener)
                .setNegativeButton(android.R.string.cancel, okListener);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Builds an ACTION_SEND intent for a page's photo, or returns null when sharing is off, the
     * page has no asset, or any step throws. The asset is first copied into the app's private
     * files directory under a name of the current time in milliseconds plus the original
     * extension, such as "<millis>.jpg", then exposed through a provider Uri so another app can
     * read it.
     */
    private Intent buildShareIntent(int page) {
        if(this.mShare) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            String assetPath = this.getPhotoAssetPath(page);
            if(!assetPath.equals("")) {
                // Keeps the dot, so "photos/a.png" gives ".png".
                String assetType = assetPath.substring(assetPath.lastIndexOf("."));
                String assetName = System.currentTimeMillis() + assetType;
                File workingFile = new File(this.getFilesDir(), assetName);

                try {
                    AssetManager assetManager = this.getAssets();
                    InputStream inputStream = assetManager.open(assetPath);
                    byte[] buffer = new byte[1024];
                    int readLength = 0;
                    FileOutputStream fileOutputStream = new FileOutputStream(workingFile);

                    while((readLength = inputStream.read(buffer, 0, buffer.length)) > 0) {
                        fileOutputStream.write(buffer, 0, readLength);
                    }

                    fileOutputStream.close();
                    inputStream.close();
                    // The authority is the package name plus ".provider" and has to match the
                    // provider this app declares for these files.
                    Uri workingFileUri = FileProviderWrapper.getUriForFile(this.getApplicationContext(), this.getPackageName() + ".provider", workingFile);
                    // The receiving app can open the provider Uri.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, workingFileUri);
                    return shareIntent;
                } catch (Exception exc) {
                    return null;
                }
            }
        }

        return null;
    }

    /**
     * Wraps the share intent in a system chooser titled with share_using; null when sharing is off
     * or the intent could not be built, which both callers check before starting it.
     */
    private Intent createShareChooser(int page) {
        if(this.mShare) {
            Intent shareIntent = this.buildShareIntent(page);
            return shareIntent != null ?
                    Intent.createChooser(shareIntent, this.getString(R.string.share_using))
                    : null;
        } else {
            return null;
        }
    }

    /**
     * Maps a page index to its asset path under the gallery folder; an index out of range or an
     * empty array entry yields "", which every caller checks for before using the path.
     */
    private String getPhotoAssetPath(int page) {
        String[] photoFileNames = this.getResources().getStringArray(R.array.Photogallery_1625493852_4b09254df0_photo_files);
        return (page >= 0 && page < photoFileNames.length && !"".equals(photoFileNames[page])) ?
                "Photogallery_1625493852_4b09254df0/gallery_36/" + photoFileNames[page]
                : "";
    }

	/**
	 * A {@link FragmentStatePagerAdapter} that returns a
	 * {@link PhotoViewerFragment} for each photo, or null if resources are unavailable.
	 */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Position to weak fragment reference, so this map never keeps a destroyed fragment alive;
         * the captions menu reads it to reach pages that already exist.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Only the reference is cleared; the map entry stays, and a later instantiateItem for
            // the position overwrites it.
            WeakReference<Fragment> weakRef = this.fragmentRefs.get(Integer.valueOf(position));
            if(weakRef != null) {
                weakRef.clear();
            }

        }

        @Override
        public final int getCount() {
            // The count comes from the file-name array, so the title and caption arrays must be at
            // least as long, because getItem indexes all three by the same position.
            return Photogallery_1625493852_4b09254df0_Content.this.getResources().getStringArray(R.array.Photogallery_1625493852_4b09254df0_photo_files).length;
        }

        @Override
        public final Fragment getItem(int position) {
            Fragment fragment = null;
            Resources resources = Photogallery_1625493852_4b09254df0_Content.this.getResources();
            if(resources != null) {
                String[] photos = resources.getStringArray(R.array.Photogallery_1625493852_4b09254df0_photo_files);
                String[] titles = resources.getStringArray(R.array.Photogallery_1625493852_4b09254df0_photo_titles);
                String[] descriptions = resources.getStringArray(R.array.Photogallery_1625493852_4b09254df0_photo_captions);
                if(photos != null && titles != null && descriptions != null) {
                    // New pages take the caption state current at creation time, so pages built
                    // after a toggle already match it.
                    fragment = PhotoViewerFragment.newInstance(
                            "Photogallery_1625493852_4b09254df0/gallery_36/" + photos[position],
                            titles[position],
                            descriptions[position],
                            Photogallery_1625493852_4b09254df0_Content.this.captionsShown,
                            Photogallery_1625493852_4b09254df0_Content.this.imageCache);
                }
            }

            return fragment;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // The superclass returns either the fragment it already has for the position or one
            // newly created by getItem.
            Object fragment = super.instantiateItem(container, position);
            if(fragment != null) {
                PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment)fragment;
                WeakReference<Fragment> weakRef = this.fragmentRefs.get(Integer.valueOf(position));
                if(weakRef != null) {
                    weakRef.clear();
                }

                // Replaces any earlier reference for this position, so the map tracks the fragment
                // now in use.
                this.fragmentRefs.put(Integer.valueOf(position), new WeakReference(photoViewerFragment));
            }

            return fragment;
        }
    }

    /**
     * Listens for WALLPAPER_CHANGED broadcasts, which fire whatever changed the wallpaper; the
     * pending flag limits the toast to changes this activity started.
     */
    final class WallpaperSetReceiver extends BroadcastReceiver {
        private WallpaperSetReceiver() {
        }

        /**
         * Called by the activity constructor; the byte argument only selects this overload and is
         * ignored.
         */
        WallpaperSetReceiver(byte marker) {
            this();
        }

        /**
         * Shows at most one toast per request, because the flag is cleared here.
         */
        @Override
        public final void onReceive(Context context, Intent intent) {
            if(Photogallery_1625493852_4b09254df0_Content.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Photogallery_1625493852_4b09254df0_Content.this.wallpaperPending = false;
            }

        }
    }

    protected String getActivityTitleForAnalytics() {
        return this.getString(R.string.Photogallery_1625493852_4b09254df0_activity_title);
    }

    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        // Delegates to the static helper with the "material" key.
        return parentHelper.isParentReachable( this, "material" );
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public boolean onContextItemSelected(MenuItem item) {
        // -1 means no page is selected, so the item is left to the superclass.
        int currentPage = viewPager.getCurrentItem();
        if(currentPage == -1) {
            return super.onContextItemSelected(item);
        } else {
            // Group ids match those given in onCreateContextMenu: 1 is wallpaper and 3 is share;
            // group 2 is accepted with no action.
            switch(item.getGroupId()) {
                case 1:
                    if(this.mWallpaper) {
                        // Does nothing when wallpaper support is off, although the menu item is
                        // then never added anyway.
                        this.ensureStoragePermission();
                    }
                    break;
                case 2:
                    break;
                case 3:
                    if(this.mShare) {
                        Intent shareIntent = this.createShareChooser(currentPage);
                        if(shareIntent != null) {
                            this.startActivity(shareIntent);
                        }
                    }
                    break;
                default:
                    return super.onContextItemSelected(item);
            }

            return true;
        }
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        this.setToolbarTitle( R.string.Photogallery_1625493852_4b09254df0_activity_title );

        if(savedInstanceState != null) {
            // The default of true applies only when the bundle has no saved value.
            this.captionsShown = savedInstanceState.getBoolean("CaptionState", true);
        } else {
            this.captionsShown = this.mCaptions;
        }

        // Must be set before the adapter is attached, because getItem hands this cache to every
        // fragment it creates.
        this.imageCache = ImageCache.getInstance(this);

        IntentFilter receiverFilter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
        // Paired with unregisterReceiver in onDestroy; registering without unregistering would
        // leak the receiver with the activity.
        this.registerReceiver(this.wallpaperReceiver, receiverFilter);
        this.pagerAdapter = new Photogallery_1625493852_4b09254df0_Content.PhotoPagerAdapter(this.getSupportFragmentManager());
        this.viewPager = (PhotoViewPager) this.findViewById(R.id.pager);
        // Converts 16 dp to pixels for the gap between pages; at a density of 2.0 this gives 32
        // px.
        int marginValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, this.getResources().getDisplayMetrics());
        this.viewPager.setPageMargin(marginValue);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setOnPageChangeListener(this);
        // The starting page is applied after setAdapter because the pager can only move to a page
        // its adapter provides.
        if(this.mUseIntentIndex) {
            Bundle intentExtras = this.getIntent().getExtras();
            int intentPage = -1;
            if(intentExtras != null) {
                intentPage = intentExtras.getInt("index_position", -1);
            }

            // A missing extra or -1 leaves the pager on its first page; the jump is made without
            // animation.
            if(intentPage != -1) {
                this.viewPager.setCurrentItem(intentPage, false);
            }
        }

	    findViewById( R.id.contentAdLayout );
        int contentAdType = AdConfig.Settings.adType;
	    AdManager.loadAds();
    }

    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        // Items are added under group ids 1 and 3 because onContextItemSelected dispatches on the
        // group id, not the item id.
        if(this.mWallpaper) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }

        if(this.mShare) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }

    }

    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if(menu != null) {
            // The menu resource holds captions and wallpaper items by default; disabled features
            // are removed after inflation.
            if(!this.mCaptions) {
                menu.removeItem(R.id.captions);
            }

            if(!this.mWallpaper) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if(this.mShare) {
            // The share item is added in code with the R.id.share id, so onOptionsItemSelected
            // handles it like an inflated item.
            MenuItem shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
            if(shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                if(shareItem != null) {
                    shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    shareItem.setIcon(R.drawable.ic_share_black_24dp);
                }
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
	    findViewById( R.id.contentAdLayout );
        int contentAdType = AdConfig.Settings.adType;
	    AdManager.loadAds();
    }

    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onCreate.
        this.unregisterReceiver(this.wallpaperReceiver);
    }

    public boolean onOptionsItemSelected( MenuItem item ) {

        switch(item.getItemId()) {
            case R.id.captions:
                // The current page is redrawn at once with invalidate set; other live pages get
                // the new state without it. Pages whose fragments were destroyed or collected are
                // skipped here and pick the state up from getItem when rebuilt.
                this.captionsShown = !this.captionsShown;
                int currPositionId = this.viewPager.getCurrentItem();
                this.refreshPageFragment(currPositionId, this.captionsShown, true);

                for(int fragmentIndex = 0; fragmentIndex < this.pagerAdapter.getCount(); ++fragmentIndex) {
                    Fragment fragment = null;
                    WeakReference<Fragment> weakRef = this.pagerAdapter.fragmentRefs.get(Integer.valueOf(fragmentIndex));
                    if(weakRef != null) {
                        fragment = weakRef.get();
                    }

                    PhotoViewerFragment currFragment = (PhotoViewerFragment)fragment;
                    if(fragmentIndex != currPositionId && currFragment != null) {
                        currFragment.setCaptionsVisible(this.captionsShown, false);
                    }
                }

                return true;
            case R.id.set_as_wallpaper:
                // Not guarded by mWallpaper here, but the item is removed from the menu when the
                // feature is off and setWallpaperForPage also checks the flag.
                this.ensureStoragePermission();
                return true;
            case R.id.share:
                Intent shareChooser = this.createShareChooser(this.viewPager.getCurrentItem());
                if(shareChooser != null) {
                    this.startActivity(shareChooser);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void onPause() {
        super.onPause();
    }

    /**
     * An empty result array, which the system sends for an interrupted request, does nothing.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Requests with other codes, such as those started by the base activity, go to the
        // superclass untouched.
        if(requestCode != REQUEST_WRITE_STORAGE) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            // Only the first result is read because the request asks for a single permission; a
            // denial does nothing.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this.setWallpaperForPage(this.viewPager.getCurrentItem());
            }

        }
    }

    protected void onRestoreInstanceState( Bundle savedInstanceState ) {
        // Uses the same key and default as onCreate, so both restore paths agree.
        if( savedInstanceState != null )
            this.captionsShown = savedInstanceState.getBoolean( "CaptionState", true );
        super.onRestoreInstanceState( savedInstanceState );
    }

    public void onResume() {
        super.onResume();
    }

    public void onSaveInstanceState( Bundle outState ) {
        super.onSaveInstanceState( outState );
        // Stored under "CaptionState", the key onCreate and onRestoreInstanceState read.
        if( outState != null )
            outState.putBoolean( "CaptionState", this.captionsShown );
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }

    protected void setContentView() {
        // The layout must contain a PhotoViewPager with id pager, which onCreate looks up and
        // casts.
        setContentView( R.layout.photo_main );
    }

    /**
     * Sets a page's photo as wallpaper, either by handing it to a system chooser or by writing the
     * asset straight to WallpaperManager. The direct path marks the request as pending first so
     * the broadcast receiver shows the success toast; on an IOException the flag is reset and a
     * failure toast is shown instead.
     */
    private void setWallpaperForPage(int page) {
        if(this.mWallpaper) {
            // Older devices set the wallpaper directly unless the chooser is preferred
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
                this.setWallpaperViaChooser(page);
                return;
            }

            String assetPath = this.getPhotoAssetPath(page);
            if(!assetPath.equals("")) {
                try {
                    // Set before setStream so the WALLPAPER_CHANGED broadcast that follows finds
                    // the flag already true.
                    this.wallpaperPending = true;

                    Resources resources = this.getResources();
                    AssetManager assetManager = resources.getAssets();
                    InputStream is = assetManager.open(assetPath);
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                    wallpaperManager.setStream(is);

                    this.getActivityTitleForAnalytics();
                } catch (IOException exc) {
                    this.wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        }

    }

    /**
     * Copies the photo into public Pictures, resolves the copy to a MediaStore content Uri, and
     * offers it to any app that handles ATTACH_DATA for images through a chooser. The read and
     * write grants let the chosen app open the item. If no activity can take the chooser, a
     * WallpaperHelper fallback is shown when one exists; otherwise the asset is written to
     * WallpaperManager directly, as in setWallpaperForPage.
     */
    private void setWallpaperViaChooser(int page) {
        if(this.mWallpaper) {
            String assetPath = this.getPhotoAssetPath(page);
            if(!assetPath.equals("")) {
                // mWallpaper is known to be true here, so the copy is named as a wallpaper file.
                Uri wallpaperUri = this.copyPhotoToPictures(page, this.mWallpaper);
                if((wallpaperUri = findOrInsertMediaUri(this, new File(wallpaperUri.getPath()))) != null) {
                    Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                    intent.setDataAndType(wallpaperUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooserIntent = Intent.createChooser(intent, this.getString(R.string.set_as_chooser_title));
                    // NEW_TASK starts the chooser in a task of its own rather than on top of this
                    // activity's stack.
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.getActivityTitleForAnalytics();

                    try {
                        this.startActivity(chooserIntent);
                    } catch(ActivityNotFoundException exc) {
                        if(WallpaperHelper.hasFallback()) {
                            WallpaperHelper.showFallback(this);
                            return;
                        }

                        // No chooser available: fall back to setting the wallpaper directly
                        try {
                            if(!assetPath.equals("")) {
                                try {
                                    this.wallpaperPending = true;
                                    Resources resources = this.getResources();
                                    AssetManager assetManager = resources.getAssets();
                                    InputStream is = assetManager.open(assetPath);
                                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                                    wallpaperManager.setStream(is);
                                    this.getActivityTitleForAnalytics();
                                } catch (IOException exc1) {
                                    this.wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch(NullPointerException npe) {
                            return;
                        }
                    }

                }
            }
        }
    }
}
