package com.ixlerel.dev712309.app1382235;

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

import com.ixlerel.dev712309.app1382235.AdConfig;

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

public class Photogallery_1625503325_2ff6d0be5c_Content
extends AndromoActivity
implements ViewPager.OnPageChangeListener {
    private static ActivityHelper activityHelper = new ActivityHelper();
    private int permissionRequestCode;
    private boolean restorePosition = true;
    private boolean wallpaperEnabled = true ^ FeatureFlags.isWallpaperDisabled();
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    private boolean wallpaperPending = false;
    private boolean captionState = this.captionsEnabled;
    PhotoPagerAdapter adapter;
    private ImageCache imageCache = null;
    PhotoViewPager recyclerView;
    int lastPosition = -1;

    private Uri saveImageToPictures(int n, boolean bl) {
        String string2 = this.getPhotoAssetPath(n);
        File file = null;
        if (string2 == "") return null;
        Uri uri2 = Uri.parse(string2);
        if (uri2 == null) return null;
        String string3 = uri2.getLastPathSegment();
        String string4 = string3.substring(string3.lastIndexOf("."));
        // Wallpaper copies keep the asset's extension but get a fixed name, so "sunset.png" is
        // saved as "wallpaper.png", or "wallpaper1.png" if that name is taken.
        if (bl) {
            if (string3 != null && !"".equals(string3)) {
                string4 = string3.substring(string3.lastIndexOf("."));
                string3 = "wallpaper";
            } else {
                string3 = "wallpaper";
                string4 = ".jpg";
            }
        } else if (string3 == null || "".equals(string3)) {
            string3 = "image";
            string4 = ".jpg";
        }
        // From API 8 the public Pictures directory is used. Older versions build the same path by
        // hand. Both end in the "Example Studio" folder.
        File directory = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Example Studio") : new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Example Studio");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        String string5 = directory.getAbsolutePath();
        if (string5 != null) {
            string5 = Photogallery_1625503325_2ff6d0be5c_Content.uniqueFileUri(string5, string3, string4);
        }
        Uri uri = null;
        if (string5 != null) {
            uri = Uri.parse(string5);
            if (uri != null) {
                file = new File(uri.getPath());
            }
        }
        if (file == null) return uri;
        try {
            Photogallery_1625503325_2ff6d0be5c_Content.copyStream(this.getResources().getAssets().openFd(string2), file);
            // Asks the media scanner to index the new file so it appears in galleries.
            this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
            return uri;
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
            return uri;
        }
    }

    /**
     * Returns the content URI of an existing MediaStore row whose _data column equals this path,
     * for example ".../images/media/42" for id 42. If there is no row, it inserts one, but only
     * when the file exists. Otherwise it returns null.
     */
    private static Uri getMediaStoreUri(Context context, File file) {
        String string2 = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{string2}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int n = cursor.getInt(cursor.getColumnIndex("_id"));
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(n));
        }
        if (!file.exists()) return null;
        ContentValues contentValues = new ContentValues();
        contentValues.put("_data", string2);
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    // Returns a "file://" URI for a name in the directory that does not exist yet, appending a counter if needed.
    private static String uniqueFileUri(String directory, String string2, String string3) {
        String string4 = string2 + string3;
        File file = new File(directory, string4);
        int n = 0;
        // The counter starts at 1: "image.jpg", then "image1.jpg", "image2.jpg".
        while (file.exists()) {
            string4 = string2 + ++n + string3;
            file = new File(directory, string4);
        }
        return "file://" + directory + File.separator + string4;
    }

    private void setWallpaperWithPermission() {
        // Code 2 must match the case in onRequestPermissionsResult. On a grant, that handler
        // repeats the wallpaper action for the current page.
        this.permissionRequestCode = 2;
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                this.showPermissionRationale(this.getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener(){

                    @Override
                    public final void onClick(DialogInterface dialogInterface, int n) {
                        // The same listener is attached to both dialog buttons. Only the positive button
                        // goes on to request the permission.
                        if (n == DialogInterface.BUTTON_POSITIVE) {
                            ActivityCompat.requestPermissions(Photogallery_1625503325_2ff6d0be5c_Content.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, Photogallery_1625503325_2ff6d0be5c_Content.this.permissionRequestCode);
                        }
                    }
                });
                return;
            }
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
            return;
        }
        this.setWallpaper(this.recyclerView.getCurrentItem());
    }

    private void setFragmentCaptions(int n, boolean bl, boolean bl2) {
        // Callers pass n + 1, which equals the page count on the last page, so out-of-range
        // positions are ignored.
        if (n < 0 || n >= this.adapter.getCount()) {
            return;
        }
        // instantiateItem also records the fragment in the adapter's map.
        PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment)this.adapter.instantiateItem(this.recyclerView, n);
        if (photoViewerFragment == null) return;
        photoViewerFragment.setCaptionsVisible(bl, bl2);
    }

    @Override
    public final void onPageScrollStateChanged(int n) {
    }

    @Override
    public final void onPageScrolled(int n, float f, int positionOffsetPixels) {
        // Keeps both the page at n and the one to its right in the current caption state, since
        // both can be on screen at once.
        this.setFragmentCaptions(n, this.captionState, false);
        this.setFragmentCaptions(n + 1, this.captionState, false);
    }

    @Override
    public final void onPageSelected(int n) {
        this.recyclerView.currentView = null;
        this.setFragmentCaptions(n, this.captionState, false);
    }

    private static void copyStream(AssetFileDescriptor assetFileDescriptor, File file) throws IOException {
        InputStream bufferedInputStream = null;
        OutputStream bufferedOutputStream = null;
        try {
            byte[] arrby = new byte[8192];
            bufferedInputStream = new BufferedInputStream(assetFileDescriptor.createInputStream());
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
            do {
                int n;
                if ((n = bufferedInputStream.read(arrby)) == -1) break;
                bufferedOutputStream.write(arrby, 0, n);
            } while (true);
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
            throw iOException;
        }
        finally {
            try {
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.close();
                }
            }
            catch (IOException iOException) {
                iOException.printStackTrace();
                throw iOException;
            }
        }
    }

    private void showPermissionRationale(String string2, DialogInterface.OnClickListener onClickListener) {
        new android.support.v7.app.AlertDialog.Builder(this).setMessage(string2).setPositiveButton(android.R.string.ok, onClickListener).setNegativeButton(android.R.string.cancel, onClickListener).create().show();
    }

    /**
     * Copies the asset into the app's private files directory under a name of the form
     * "<millis>.ext", keeping the asset's extension. The copy is shared as a URI whose authority
     * is the package name plus ".provider". Flag 1 grants read access to the receiver. Any
     * exception gives null.
     */
    private Intent createShareIntent(int n) {
        if (!this.shareEnabled) return null;
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        String string2 = this.getPhotoAssetPath(n);
        if (string2 == "") return null;
        String string3 = string2.substring(string2.lastIndexOf("."));
        String string4 = System.currentTimeMillis() + string3;
        File file = new File(this.getFilesDir(), string4);
        try {
            InputStream inputStream = this.getAssets().open(string2);
            byte[] arrby = new byte[1024];
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            do {
                int read;
                if ((read = inputStream.read(arrby, 0, 1024)) <= 0) break;
                fileOutputStream.write(arrby, 0, read);
            } while (true);
            fileOutputStream.close();
            inputStream.close();
            Uri uri = FileProviderWrapper.getUriForFile(this.getApplicationContext(), this.getPackageName() + ".provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("android.intent.extra.STREAM", uri);
            return intent;
        }
        catch (Exception exception) {
            return null;
        }
    }

    private Intent createShareChooser(int n) {
        if (!this.shareEnabled) return null;
        Intent intent2 = this.createShareIntent(n);
        if (intent2 == null) return null;
        return Intent.createChooser(intent2, this.getString(R.string.share_using));
    }

    /**
     * Returns "" for an index outside the files array or an empty entry. Callers test for "" and
     * stop.
     */
    private String getPhotoAssetPath(int n) {
        String[] arrstring = this.getResources().getStringArray(R.array.Photogallery_1625503325_2ff6d0be5c_photo_files);
        if (n < 0 || n >= arrstring.length || "".equals(arrstring[n])) {
            return "";
        }
        return "Photogallery_1625503325_2ff6d0be5c/gallery_37/" + arrstring[n];
    }

    private void setWallpaper(int n) {
        InputStream inputStream;
        if (!this.wallpaperEnabled) return;
        // The stream is applied directly only below API 9 and when
        // WallpaperHelper.prefersChooser() is false. Every other case goes through the "set as"
        // chooser.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
            String string2 = this.getPhotoAssetPath(n);
            if (string2 == "") return;
            try {
                // The flag is set before setStream so the receiver can match the resulting
                // broadcast. It is cleared on failure so no success toast follows the error toast.
                this.wallpaperPending = true;
                inputStream = this.getResources().getAssets().open(string2);
                WallpaperManager.getInstance((Context)this).setStream(inputStream);
                this.getActivityTitleForAnalytics();
                return;
            }
            catch (IOException iOException) {
                this.wallpaperPending = false;
                Toast.makeText((Context)this, (int)R.string.failed_to_set_wallpaper, (int)1).show();
                return;
            }
        }
        this.setAsWallpaperViaIntent(n);
    }

    private void setAsWallpaperViaIntent(int n) {
        if (!this.wallpaperEnabled) return;
        String string2 = this.getPhotoAssetPath(n);
        if (string2 == "") return;
        // wallpaperEnabled is always true at this point, so the copy is always saved under the
        // "wallpaper" name.
        Uri uri = this.saveImageToPictures(n, this.wallpaperEnabled);
        // ATTACH_DATA receivers are given a MediaStore content URI rather than the file path.
        Uri uri2 = Photogallery_1625503325_2ff6d0be5c_Content.getMediaStoreUri(this, new File(uri.getPath()));
        if (uri2 == null) return;
        Intent intent = new Intent("android.intent.action.ATTACH_DATA");
        intent.setDataAndType(uri2, "image/*");
        intent.putExtra("mimeType", "image/*");
        // Grants read and write access to the URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, this.getString(R.string.set_as_chooser_title));
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.getActivityTitleForAnalytics();
        try {
            this.startActivity(chooser);
            return;
        }
        catch (ActivityNotFoundException activityNotFoundException) {
            if (WallpaperHelper.hasFallback()) {
                WallpaperHelper.showFallback(this);
                return;
            }
            // No activity handles "set as": apply the wallpaper directly.
            try {
                if (string2 == "") return;
                try {
                    this.wallpaperPending = true;
                    InputStream inputStream = this.getResources().getAssets().open(string2);
                    WallpaperManager.getInstance((Context)this).setStream(inputStream);
                    this.getActivityTitleForAnalytics();
                    return;
                }
                catch (IOException iOException) {
                    this.wallpaperPending = false;
                    Toast.makeText((Context)this, (int)R.string.failed_to_set_wallpaper, (int)1).show();
                    return;
                }
            }
            catch (NullPointerException nullPointerException) {
                return;
            }
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return this.getString(R.string.Photogallery_1625503325_2ff6d0be5c_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected int getDetailOverridesResId() {
        int n;
        int n2 = super.getDetailOverridesResId();
        // Unpinned detail styles map to their pinned counterparts. Any other style is returned
        // unchanged.
        if (n2 == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            n2 = n = R.style.DetailOverrides_PinnedWithBackgroundImage;
            return n2;
        }
        if (n2 == R.style.DetailOverrides_UnpinnedNoImage) {
            n = R.style.DetailOverrides_PinnedNoImage;
            return n;
        }
        return n2;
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
        return activityHelper.isParentReachable(this, "material");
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
     * Context items all have id 0, so the group id tells them apart: 1 for wallpaper and 3 for
     * share. Group 2 is consumed with no action.
     */
    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        int n = this.recyclerView.getCurrentItem();
        if (n == -1) return super.onContextItemSelected(menuItem);
        switch (menuItem.getGroupId()) {
            default: {
                return super.onContextItemSelected(menuItem);
            }
            case 3: {
                if (!this.shareEnabled) return true;
                Intent intent = this.createShareChooser(n);
                if (intent == null) return true;
                this.startActivity(intent);
                return true;
            }
            case 2: {
                return true;
            }
            // Group 1 leaves the switch and runs the wallpaper code below.
            case 1: 
        }
        if (!this.wallpaperEnabled) return true;
        this.setWallpaperWithPermission();
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        int n;
        super.onCreate(bundle);
        this.setToolbarTitle(R.string.Photogallery_1625503325_2ff6d0be5c_activity_title);
        // A saved bundle takes priority, defaulting to shown. A fresh start uses captionsEnabled.
        boolean bl = bundle != null ? bundle.getBoolean("CaptionState", true) : this.captionsEnabled;
        this.captionState = bl;
        this.imageCache = ImageCache.getInstance(this);
        // Registered here and unregistered in onDestroy. The two calls must stay paired.
        IntentFilter intentFilter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
        this.registerReceiver(this.wallpaperReceiver, intentFilter);
        this.adapter = new PhotoPagerAdapter(this.getSupportFragmentManager());
        this.recyclerView = (PhotoViewPager)this.findViewById(R.id.pager);
        // A 16 dp margin converted to pixels, for example 32 px at density 2.0.
        this.recyclerView.setPageMargin((int)TypedValue.applyDimension(1, 16.0f, this.getResources().getDisplayMetrics()));
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setOnPageChangeListener(this);
        // The "index_position" extra opens that page without scrolling. If it is missing or -1,
        // the pager stays on page 0.
        if (this.restorePosition) {
            Bundle extras = this.getIntent().getExtras();
            n = extras != null ? extras.getInt("index_position", -1) : -1;
            if (n != -1) {
                this.recyclerView.setCurrentItem(n, false);
            }
        }
        this.findViewById(R.id.contentAdLayout);
        n = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        super.onCreateContextMenu(contextMenu, view, contextMenuInfo);
        contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
        if (this.wallpaperEnabled) {
            contextMenu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (!this.shareEnabled) return;
        contextMenu.add(3, 0, 0, R.string.photo_context_menu_share);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem menuItem;
        this.getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            if (!this.captionsEnabled) {
                menu.removeItem(R.id.captions);
            }
            if (!this.wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        if (this.shareEnabled && (menuItem = menu.add(0, R.id.share, 0, R.string.options_menu_share)) != null) {
            // 2 keeps the share action always shown in the bar.
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            if (menuItem != null) {
                menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                menuItem.setIcon(R.drawable.ic_share_black_24dp);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        this.findViewById(R.id.contentAdLayout);
        int n = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(this.wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            default: {
                return super.onOptionsItemSelected(menuItem);
            }
            case R.id.share: {
                Intent shareChooser = this.createShareChooser(this.recyclerView.getCurrentItem());
                if (shareChooser == null) return true;
                this.startActivity(shareChooser);
                return true;
            }
            case R.id.set_as_wallpaper: {
                this.setWallpaperWithPermission();
                return true;
            }
            case R.id.captions: 
        }
        // The current page is updated with the second flag true, and other live pages with it
        // false. Pages whose reference has been cleared are skipped. Pages created later take
        // captionState through getItem.
        this.captionState = !this.captionState;
        int n = this.recyclerView.getCurrentItem();
        this.setFragmentCaptions(n, this.captionState, true);
        for (int i = 0; i < this.adapter.getCount(); ++i) {
            PhotoPagerAdapter photoPagerAdapter = this.adapter;
            Fragment fragment = null;
            WeakReference<Fragment> weakReference = photoPagerAdapter.fragments.get(i);
            if (weakReference != null) {
                fragment = weakReference.get();
            }
            PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment)fragment;
            if (i == n) continue;
            if (photoViewerFragment == null) continue;
            photoViewerFragment.setCaptionsVisible(this.captionState, false);
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int n, String[] arrstring, int[] arrn) {
        switch (n) {
            default: {
                super.onRequestPermissionsResult(n, arrstring, arrn);
                return;
            }
            case 2: 
        }
        // Proceeds only when the first result is 0, that is, granted.
        if (arrn.length <= 0) return;
        if (arrn[0] != PackageManager.PERMISSION_GRANTED) return;
        this.setWallpaper(this.recyclerView.getCurrentItem());
    }

    @Override
    protected void onRestoreInstanceState(Bundle bl) {
        if (bl != null) {
            // Uses the same key and default as onCreate.
            this.captionState = bl.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(bl);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (bundle == null) return;
        // The key "CaptionState" must match the reads in onCreate and onRestoreInstanceState.
        bundle.putBoolean("CaptionState", this.captionState);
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
        this.setContentView(R.layout.photo_main);
    }

    final class WallpaperSetReceiver
    extends BroadcastReceiver {
        private WallpaperSetReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // WALLPAPER_CHANGED is also broadcast when other apps change the wallpaper. The flag
            // limits the success toast to changes this activity started.
            if (!Photogallery_1625503325_2ff6d0be5c_Content.this.wallpaperPending) return;
            Toast.makeText((Context)context, (int)R.string.wallpaper_set_successfully, (int)1).show();
            Photogallery_1625503325_2ff6d0be5c_Content.this.wallpaperPending = false;
        }
    }

    public final class PhotoPagerAdapter
    extends FragmentStatePagerAdapter {
        /**
         * Maps each position to its live fragment through a weak reference. This lets the caption
         * toggle reach pages that already exist without keeping destroyed fragments alive.
         */
        Map<Integer, WeakReference<Fragment>> fragments = new HashMap<Integer, WeakReference<Fragment>>();

        public PhotoPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final void destroyItem(ViewGroup object, int n, Object object2) {
            super.destroyItem(object, n, object2);
            WeakReference<Fragment> weakReference = this.fragments.get(n);
            if (weakReference == null) return;
            weakReference.clear();
        }

        @Override
        public final int getCount() {
            // The page count comes from the files array alone, but getItem indexes the titles and
            // captions arrays with the same position, so those two arrays must be at least as
            // long.
            return Photogallery_1625503325_2ff6d0be5c_Content.this.getResources().getStringArray(R.array.Photogallery_1625503325_2ff6d0be5c_photo_files).length;
        }

        @Override
        public final Fragment getItem(int n) {
            Resources resources = Photogallery_1625503325_2ff6d0be5c_Content.this.getResources();
            if (resources == null) return null;
            String[] arrstring = resources.getStringArray(R.array.Photogallery_1625503325_2ff6d0be5c_photo_files);
            String[] arrstring2 = resources.getStringArray(R.array.Photogallery_1625503325_2ff6d0be5c_photo_titles);
            String[] arrstring3 = resources.getStringArray(R.array.Photogallery_1625503325_2ff6d0be5c_photo_captions);
            if (arrstring == null) return null;
            if (arrstring2 == null) return null;
            if (arrstring3 == null) return null;
            return PhotoViewerFragment.newInstance("Photogallery_1625503325_2ff6d0be5c/gallery_37/" + arrstring[n], arrstring2[n], arrstring3[n], Photogallery_1625503325_2ff6d0be5c_Content.this.captionState, Photogallery_1625503325_2ff6d0be5c_Content.this.imageCache);
        }

        @Override
        public final Object instantiateItem(ViewGroup viewGroup, int n) {
            // A new reference replaces any earlier one for the same position.
            Object object = super.instantiateItem(viewGroup, n);
            if (object == null) return object;
            PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment)object;
            WeakReference<Fragment> weakReference = this.fragments.get(n);
            if (weakReference != null) {
                weakReference.clear();
            }
            this.fragments.put(n, new WeakReference<Fragment>(photoViewerFragment));
            return object;
        }

    }

}
