/*
 * Shows bundled gallery photos one per page in a swipeable pager, and lets the user toggle
 * captions, share the current photo or set it as wallpaper. The pager adapter builds a viewer
 * fragment for each position from three parallel string arrays (files, titles, captions) and keeps
 * weak references by position, so a caption change can be pushed to pages that are still alive. A
 * wallpaper request passes a storage permission check and then either streams the asset straight
 * to the wallpaper service or copies it to public pictures storage, registers the copy with the
 * media store and offers it through a chooser. A receiver for the wallpaper-changed broadcast,
 * registered in onCreate and unregistered in onDestroy, turns the wallpaperPending flag into a
 * one-time success toast. Caption visibility survives recreation through the "CaptionState" bundle
 * key.
 */
package com.ixlerel.dev712309.app1382235;

import android.Manifest;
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

public class Photogallery_1625505118_136dc253e5_Content extends AndromoActivity
        implements ViewPager.OnPageChangeListener {


    /**
     * Static, so one helper serves every instance of this activity; here it only answers
     * isParentReachable with the "material" style.
     */
    private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();

    @Override
    protected boolean isDetailActivity() { return true; }

    @Override
    protected boolean isToolbarEnabled() { return true; }

    @Override
    protected boolean isParentReachable() {
        return activityHelper.isParentReachable(Photogallery_1625505118_136dc253e5_Content.this, "material");
    }

    @Override
    protected boolean getHandleCustomWindowColor() { return false; }

    @Override
    public String[] getParentClassNamesArray() { return getResources().getStringArray(R.array.activity_000_classes); }

    @Override
    protected int getDetailOverridesResId() {
        // Pins the detail toolbar: each unpinned style from the superclass maps to the pinned
        // style with the same image choice, e.g. UnpinnedNoImage becomes PinnedNoImage, and any
        // other style id passes through unchanged.
        int resId = super.getDetailOverridesResId();
        if (resId == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
            resId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        else if (resId == R.style.DetailOverrides_UnpinnedNoImage)
            resId = R.style.DetailOverrides_PinnedNoImage;
        
        return resId;
    }
    
    /**
     * Set to 2 before each wallpaper permission request; the rationale dialog's listener reads it
     * later, when the user taps a button.
     */
    private int permissionRequestCode;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode) {
            // Request code 2 must match both the literal 2 and permissionRequestCode passed to
            // requestPermissions in setWallpaperWithPermission. Only the first grant result is
            // checked, because exactly one permission is requested.
            case 2: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The page is read again from the pager when the grant arrives, rather than
                    // stored with the request.
                    int pos = viewPager.getCurrentItem();
                    setWallpaperFromAssets(pos);
                }
                return;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
        }
    }
    
    
    /**
     * Both buttons get the same listener, so the listener must check which button was pressed; the
     * one built in setWallpaperWithPermission acts only on BUTTON_POSITIVE.
     */
    private void showPermissionRationale(String message, DialogInterface.OnClickListener positiveListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, positiveListener)
                .setNegativeButton(android.R.string.cancel, positiveListener)
                .create()
                .show();
    }
    
    /**
     * Copies the page's asset to public pictures storage, gets a content Uri for the copy from the
     * media store, and offers it to any app that handles ACTION_ATTACH_DATA. Returns quietly when
     * wallpaper is disabled, the position has no file, or the media store gives no Uri.
     */
    private void setAsWallpaperIntent(int pos)
    {
        if (!wallpaperEnabled) return;
        final String fileName = getPhotoPath(pos);
        if (fileName == "") return;
        // Only reached when wallpaperEnabled is true, so saveWallpaperFile always takes its
        // "wallpaper" naming branch from here.
        final Uri wallpaperUri = saveWallpaperFile(pos, wallpaperEnabled);
        final File wallpaperFile = new File(wallpaperUri.getPath());
        // The lookup is by absolute path; an existing media row is reused and a new one is
        // inserted only when none matches.
        final Uri wallpaperUriFile = findOrInsertMediaUri(this, wallpaperFile);

        if (wallpaperUriFile == null) return;

        final Intent setWallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);

        setWallpaperIntent.setDataAndType(wallpaperUriFile, "image/*");
        setWallpaperIntent.putExtra("mimeType", "image/*");
        // The read and write grants let the chosen app open the content Uri without holding a
        // storage permission of its own.
        setWallpaperIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        final Intent chooserIntent = Intent.createChooser(setWallpaperIntent, getString(R.string.set_as_chooser_title));
        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        
        final String activityTitle = getActivityTitleForAnalytics();
        
        try {
            startActivity(chooserIntent);
        } catch (ActivityNotFoundException e) {
            // When WallpaperHelper reports a fallback, it takes over and the direct write below is
            // skipped.
            if (WallpaperHelper.hasFallback()) {
                WallpaperHelper.showFallback(this);
                return;
            }
            // no app handles the chooser, so the wallpaper is set directly from the asset
            try {
                if (fileName != "") {
                    try {
                        // Set before setStream so the WALLPAPER_CHANGED broadcast that follows a
                        // successful write shows the success toast; cleared on IOException so a
                        // later wallpaper change shows nothing.
                        wallpaperPending = true;
                        InputStream is = getResources().getAssets().open(fileName);
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                        wallpaperManager.setStream(is);

                        getActivityTitleForAnalytics();
                    } catch (IOException ioe) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } catch (NullPointerException npe) {
                // ignored
            }
        }
        
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While dragging, both the page at position and the one to its right can be on screen, so
        // both get the current caption state; updatePhotoFragment ignores position+1 past the last
        // page.
        updatePhotoFragment(position, captionsVisible, false);
        updatePhotoFragment(position+1, captionsVisible, false);
    }

    @Override
    public void onPageSelected(int position) {
        viewPager.currentView = null;
        updatePhotoFragment(position, captionsVisible, false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
    
    /**
     * The page count is the length of the photo_files array. The fragments map tracks the latest
     * fragment at each position through weak references, so the activity can reach live pages
     * without keeping them alive after the state adapter drops them.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        Map<Integer, WeakReference<Fragment>> fragments = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            Resources resources = getResources();
            // The count comes from the files array alone, so the titles and captions arrays need
            // at least as many entries or getItem indexes past their ends.
            String files[] = resources.getStringArray(R.array.Photogallery_1625505118_136dc253e5_photo_files);
            return files.length;
        }

        @Override
        public Fragment getItem(int position) {
            Resources resources = getResources();
            if (resources != null) {
                String files[] = resources.getStringArray(R.array.Photogallery_1625505118_136dc253e5_photo_files);
                String titles[] = resources.getStringArray(R.array.Photogallery_1625505118_136dc253e5_photo_titles);
                String captions[] = resources.getStringArray(R.array.Photogallery_1625505118_136dc253e5_photo_captions);
                if (files != null && titles != null && captions != null) {
                    // Uses the same folder prefix as getPhotoPath, so a file entry "a.jpg"
                    // resolves to ".../gallery_59/a.jpg" in both places.
                    String assetPath = "Photogallery_1625505118_136dc253e5/gallery_59/" + files[position];
                    // The current caption state and the shared image cache are handed over at
                    // creation, so a newly built page starts in step with the others.
                    final Fragment fragment = PhotoViewerFragment.newInstance(assetPath, titles[position], captions[position], captionsVisible, imageCache);
                    return fragment;
                }
            }
            return null;
        }
        
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass returns the fragment the manager still holds for this position and
            // calls getItem only when there is none; updatePhotoFragment relies on this to reach
            // an existing page.
            Object ret = super.instantiateItem(container, position);
            if (ret == null) return ret; 
            PhotoViewerFragment fragment = (PhotoViewerFragment) ret;
            WeakReference<Fragment> weakRef = fragments.get(position);
            // The old reference is cleared and replaced, so the map keeps at most one entry per
            // position, pointing at the latest fragment.
            if (weakRef != null) weakRef.clear();
            fragments.put(position, new WeakReference<Fragment>(fragment));
            return ret;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            WeakReference<Fragment> weakRef = fragments.get(position);
            // The key stays in the map with a cleared reference, so later lookups get a reference
            // whose get() returns null; the caption loop in onOptionsItemSelected checks for that.
            if (weakRef != null) weakRef.clear();
        }
    }
    
    /**
     * Copies the asset into the app's private files folder under a name made of the current time
     * in milliseconds plus the asset's extension, then exposes it through a file provider. Returns
     * null when sharing is disabled, the position has no file, or the copy or Uri lookup throws.
     */
    private Intent createShareIntent(int pos) {
        if (!shareEnabled) return null;
        
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        
        final String fileName = getPhotoPath(pos);
        if (fileName == "") return null;
        // Keeps everything from the last dot, dot included, so "gallery_59/beach.png" gives
        // ".png".
        final String extension = fileName.substring(fileName.lastIndexOf("."));
        final String fileOutput = System.currentTimeMillis() + extension;
        final File wallpaperFile = new File(getFilesDir(), fileOutput);

        try {
            final InputStream inputStream = getAssets().open(fileName);
            final byte[] b = new byte[1024];
            final FileOutputStream fileOutputStream = new FileOutputStream(wallpaperFile);
            int bytesRead = 0;
            // Copies in 1 KB chunks; the loop ends when read returns -1 at end of stream.
            while ((bytesRead = inputStream.read(b, 0, b.length)) > 0) {
                fileOutputStream.write(b, 0, bytesRead);
            }

            fileOutputStream.close();
            inputStream.close();
            
            final Context context = getApplicationContext();
            // The authority is the package name plus ".provider" and has to match a provider
            // declared by the app, or getUriForFile fails and the catch returns null.
            Uri contentUri = FileProviderWrapper.getUriForFile(context, context.getPackageName() + ".provider", wallpaperFile);
            
            // Only a read grant is needed for the receiving app to open the stream.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            
            return shareIntent;
        } catch(Exception e) {
            // no share intent when the asset cannot be copied
        }

        return null;
    }
    
    
    /**
     * Wraps the share intent in a chooser titled share_using; returns null whenever the intent
     * can't be built, and callers skip startActivity on null.
     */
    private Intent createShareChooser(int pos) {
        if (!shareEnabled) return null;

        final Intent shareIntent = createShareIntent(pos);
        
        if (shareIntent != null) {
            final Intent chooserIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
            
            return chooserIntent;
        }
        
        return null;
    }
    
    private String getPhotoPath(int pos) {
        final String files[] = getResources().getStringArray(R.array.Photogallery_1625505118_136dc253e5_photo_files);
        // Returns "" for a position outside the array or an empty entry, e.g. pos -1 or pos equal
        // to the length; callers test for that before opening an asset.
        if (pos < 0 || pos >= files.length || "".equals(files[pos])) return "";
        return "Photogallery_1625505118_136dc253e5/gallery_59/" + files[pos];
    }
    
    /**
     * Reads and clears the activity's wallpaperPending flag, so only a wallpaper change that
     * follows this activity's own write produces the toast, and only once.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }
    
    /**
     * When true, onCreate opens the pager at the "index_position" extra.
     */
    private boolean openIndexExtra = true;
    /**
     * Read from FeatureFlags when the activity is constructed; it gates the menu item, the context
     * item and both wallpaper paths.
     */
    private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    private boolean captionsEnabled = true;
    private boolean shareEnabled = true;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
    
    private boolean wallpaperPending = false;
    
    /**
     * Bounds-checks pos against the adapter count, then reaches the fragment through
     * instantiateItem, which reuses a live fragment or builds one. updateCaptions is passed
     * through; only the caption toggle sends true.
     */
    private void updatePhotoFragment(int pos, boolean captionsVisible, boolean updateCaptions) {
        final int pageCount = adapter.getCount();
        if (pos >= 0 && pos < pageCount) {
            final PhotoViewerFragment fragment = (PhotoViewerFragment)adapter.instantiateItem(viewPager, pos);
            if (fragment != null)
                fragment.setCaptionsVisible(captionsVisible, updateCaptions);
        }
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    
    /**
     * Both are assigned in onCreate; the page-change callbacks and the menu handlers assume they
     * are already set.
     */
    PhotoPagerAdapter adapter;
    PhotoViewPager viewPager;
    int selectedIndex = -1;
    
    /**
     * Field initializers run in textual order. captionsEnabled is declared earlier, so it is
     * already true here; moving this line above it would read false.
     */
    private boolean captionsVisible = captionsEnabled;
    /**
     * Replaced in onCreate before the adapter is attached, so getItem passes the cache obtained
     * there rather than this initial null.
     */
    private ImageCache imageCache = null;

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1625505118_136dc253e5_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Photogallery_1625505118_136dc253e5_activity_title);
        
        // After recreation the saved value wins, with true when the key is absent; a fresh start
        // takes captionsEnabled.
        captionsVisible = savedInstanceState != null ? savedInstanceState.getBoolean("CaptionState", true) : captionsEnabled;
        
        imageCache = ImageCache.getInstance(this);
        
        IntentFilter intentFilter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
        // Paired with unregisterReceiver in onDestroy; the pairing must stay, since unregistering
        // a receiver that was never registered throws IllegalArgumentException.
        registerReceiver(wallpaperReceiver, intentFilter);

        adapter = new PhotoPagerAdapter(getSupportFragmentManager());
        viewPager = (PhotoViewPager) findViewById(R.id.pager);
        
        // Converts 16 dp to pixels for the screen density, e.g. 16 × 2.0 = 32 px at density 2,
        // truncated to int below.
        float pageMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()); 
        viewPager.setPageMargin((int) pageMargin);
        
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
        
        if (openIndexExtra) {
            int pos = -1;
            Bundle extras = getIntent().getExtras();
            if (extras != null)
                pos = extras.getInt("index_position", -1);
                
            // -1 means no extra was given; ViewPager clamps any other value into the page range,
            // and smoothScroll false jumps straight there.
            if (pos != -1) {
                viewPager.setCurrentItem(pos, false);
            }
        }
        
        findViewById(R.id.contentAdLayout);
        int adType = AdConfig.Settings.adType;
        // The same ad loading steps run again in onDelayedAdLoad.
        AdManager.loadAds();
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        findViewById(R.id.contentAdLayout);
        int adType = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Uses the same key and default as onCreate, so both restore paths agree on the caption
        // state.
        if (savedInstanceState != null)
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        
        super.onRestoreInstanceState(savedInstanceState);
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
    public void onSaveInstanceState(Bundle outState) {
        // Saved under "CaptionState", which onCreate and onRestoreInstanceState read back.
        super.onSaveInstanceState(outState);
        if (outState != null)
            outState.putBoolean("CaptionState", captionsVisible);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int mPos = viewPager.getCurrentItem();
        if (mPos == -1) return super.onContextItemSelected(item);

        // Dispatches on the group ids set in onCreateContextMenu: 1 is wallpaper and 3 is share.
        // Group 2 is consumed with no action, and other groups go to the superclass.
        switch (item.getGroupId())
        {
            case 1:
                if (wallpaperEnabled) setWallpaperWithPermission();
                break;
                
            case 2:
                break;
                
            case 3:
                if (shareEnabled) {
                    Intent chooser = createShareChooser(mPos);
                    if (chooser != null) startActivity(chooser);
                }
                break;
                
            default:
                return super.onContextItemSelected(item);
        }
        
        return true;
    }
    
    /**
     * Takes one of three paths: if storage permission is already granted, the current page is set
     * at once; if the user denied it before, a rationale dialog asks first and requests on OK;
     * otherwise it requests directly. Every request uses code 2, so onRequestPermissionsResult
     * picks up the flow after the grant.
     */
    private void setWallpaperWithPermission() {
        permissionRequestCode = 2;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showPermissionRationale(
                        getString(R.string.file_save_permission_request),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    ActivityCompat.requestPermissions(Photogallery_1625505118_136dc253e5_Content.this,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                                }
                            }
                        }
                );
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        } else {
            int pos = viewPager.getCurrentItem();
            setWallpaperFromAssets(pos);
        }
    }
    
    private Uri saveWallpaperFile(int pos, boolean applyWallpaper) {
        String fileName = getPhotoPath(pos); 
        if (fileName == "") return null;
        final Uri assetUri = Uri.parse(fileName);
        if (assetUri == null) return null;
        final String fileLeaf = assetUri.getLastPathSegment();
        String fileExt = fileLeaf.substring(fileLeaf.lastIndexOf("."));
        String fileBase;
        if (applyWallpaper) {
            if (fileLeaf != null && !"".equals(fileLeaf)) {
                fileExt = fileLeaf.substring(fileLeaf.lastIndexOf("."));
                fileBase = "wallpaper";
            } else {
                fileBase = "wallpaper";
                fileExt = ".jpg";
            }
        } else {
            if (fileLeaf == null || "".equals(fileLeaf)) {
                fileBase = "image";
                fileExt = ".jpg";
            } else
                fileBase = fileLeaf;
        }

        File outputDir;
        // API 8 and up ask the platform for the public Pictures folder; older builds put together
        // the same path from the storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
        {
            final File publicDir = Environment.getExternalStoragePublicDirectory(
                                                    Environment.DIRECTORY_PICTURES);
            outputDir = new File(publicDir, File.separator + "Buni Projects");
        }
        else
        {
            final File publicDir = Environment.getExternalStorageDirectory();
            final String pathSep = File.separator;
            outputDir = new File(publicDir + pathSep + "Pictures" + pathSep + "Buni Projects");
        }
        
        // Creates the folder and any missing parents on first use.
        if (!outputDir.exists())
            outputDir.mkdirs();

        final String materialOutputDir = outputDir.getAbsolutePath();
        final String uniqueFileName = (materialOutputDir != null) ? uniqueFileUri(materialOutputDir, fileBase, fileExt) : null;
        final Uri extPicturesUri = (uniqueFileName != null) ? Uri.parse(uniqueFileName) : null;

        File extPicturesFile = (extPicturesUri != null) ? new File(extPicturesUri.getPath()) : null;
        if (extPicturesFile != null) {
            try {
                // AssetManager.openFd works only for assets stored uncompressed in the package and
                // throws for compressed ones. On any IOException the trace is printed and the Uri
                // is still returned.
                copyAssetToFile(getResources().getAssets().openFd(fileName), extPicturesFile);
                
                // update media store
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, extPicturesUri));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        
        return extPicturesUri;
    }
    
    private void setWallpaperFromAssets(int pos) {
        if (!wallpaperEnabled) return;
        // Below API 9, unless WallpaperHelper prefers the chooser, the asset is streamed straight
        // to the wallpaper service; all other cases go through the chooser path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
            String fileName = getPhotoPath(pos);
            if (fileName != "") {
                try {
                    wallpaperPending = true;
                    InputStream is = getResources().getAssets().open(fileName);
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                    wallpaperManager.setStream(is);
                    
                    final String activityTitle = getActivityTitleForAnalytics();
                } catch (IOException e) {
                    wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        } else {
            setAsWallpaperIntent(pos);
        }
    }

    /**
     * Looks up an image row whose DATA column equals the file's absolute path and builds its Uri
     * from the first match's _ID, e.g. id 42 gives ".../images/media/42". With no match and an
     * existing file it inserts a row holding only the path; with no match and no file it returns
     * null.
     */
    private static Uri findOrInsertMediaUri(Context ctx, File f) {
        Uri imageUri = null;
        String imagePath = f.getAbsolutePath();
        final String[] dataProj = {MediaStore.Images.Media._ID};

        ContentResolver resolver = ctx.getContentResolver();
        Cursor imgCursor = resolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                dataProj,
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{imagePath}, null);
        int imgId = -1;
        if (null != imgCursor) {
            if (imgCursor.moveToFirst()) {
                imgId = imgCursor.getInt(imgCursor.getColumnIndex(MediaStore.Images.Media._ID));
                final String imgIdStr = String.valueOf(imgId);
                imageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imgIdStr);
            }
        }
        if (f.exists()) {
            if (null == imageUri) {
                // Add image to media store
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, imagePath);
                imageUri = ctx.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values);
            }
        }
        return imageUri;
    }

    private static String uniqueFileUri(String path, String fname, String ext) {
        int ucnt = 0;
        String targetUri = fname + ext;
        File uniqueFile = new File(path, targetUri);
        while (uniqueFile.exists()) {
            targetUri = fname + ++ucnt + ext;
            uniqueFile = new File(path, targetUri);
        }

        String pathSep = File.separator;
        targetUri = "file://" + path + pathSep + targetUri;
        return targetUri;
    }

    /**
     * Buffered copy in 8 KB chunks until read returns -1. Input closes before output in the
     * finally block; an IOException is printed and rethrown, so callers see the failure.
     */
    private static void copyAssetToFile(AssetFileDescriptor src, File dst) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            byte[] buffer = new byte[8192];
            in = new BufferedInputStream(src.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(dst));
            int readCount;
            while ((readCount = in.read(buffer)) != -1) {
                out.write(buffer, 0, readCount);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Removes the caption and wallpaper items when those features are off, and adds a share item
     * that always shows in the action bar with a share icon.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            if (!captionsEnabled)
                menu.removeItem(R.id.captions);
            if (!wallpaperEnabled)
                menu.removeItem(R.id.set_as_wallpaper);
        }
        if (shareEnabled) {
            MenuItem share = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
            if (share != null) {
                share.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                if (share != null) {
                    share.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    share.setIcon(R.drawable.ic_share_black_24dp);
                }
            }
        }
        
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        // These group ids, 1 and 3, are the ones onContextItemSelected switches on.
        if (wallpaperEnabled)
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        if (shareEnabled)
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.captions:
                // The current page is updated with updateCaptions true and other live pages with
                // false; pages not alive now pick up the new state when getItem builds them.
                captionsVisible = !captionsVisible;
                
                final int currentItem = viewPager.getCurrentItem();

                updatePhotoFragment(currentItem, captionsVisible, true);
                
                // Indexes with no entry or a cleared reference are skipped, as is the current
                // page, which was already updated.
                for (int i = 0; i < adapter.getCount(); i++) {
                    final WeakReference<Fragment> weakRef = adapter.fragments.get(i);
                    final PhotoViewerFragment fragment = (PhotoViewerFragment) (weakRef != null ? weakRef.get() : null);
                    if (i != currentItem && fragment != null)
                        fragment.setCaptionsVisible(captionsVisible, false);
                }

                return true;

            case R.id.set_as_wallpaper:
                // No wallpaperEnabled check here, because onCreateOptionsMenu removes this item
                // when wallpaper is disabled.
                setWallpaperWithPermission();
                return true;
            
            case R.id.share:
                final Intent shareChooser = createShareChooser(viewPager.getCurrentItem());
                if (shareChooser != null) startActivity(shareChooser);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
