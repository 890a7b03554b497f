/*
 * Shows a swipeable full-screen gallery of photos bundled as app assets, one page per entry of a
 * resource string array, and lets the user toggle captions, share the current photo or set it as
 * wallpaper. The pager adapter builds each viewer fragment from three parallel arrays of files,
 * titles and captions, and keeps weak references by position so a caption toggle can reach every
 * live page. Sharing copies the asset into app-private storage and hands it out through a file
 * provider URI. Setting the wallpaper first checks the storage permission, then either offers a
 * chooser for a copy saved to public Pictures storage or streams the asset straight to
 * WallpaperManager. A flag raised before a direct write is cleared by a wallpaper-changed receiver
 * that shows a success toast.
 */
package com.ixlerel.dev712309.app1382235;

import android.Manifest;
import android.app.Dialog;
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

/**
 * Detail screen hosting the photo pager; it is its own page-change listener, so swipes drive the
 * caption updates below.
 */
public class Photogallery_1623256422_8fe478b8b7_Content extends AndromoActivity implements ViewPager.OnPageChangeListener
{
    PhotoViewPager viewPager;
    PhotoPagerAdapter pagerAdapter;
    int pendingPosition = -1;

    /**
     * Static, so one helper serves every instance of this activity; parent reachability is decided
     * by it under the "material" key.
     */
    private static AndromoActivity.ActivityHelper sharedHelper = new AndromoActivity.ActivityHelper();

    @Override
    protected boolean isParentReachable()
    {
        return sharedHelper.isParentReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled()
    {
        return true;
    }

    @Override
    public String[] getParentClassNamesArray()
    {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity()
    {
        return true;
    }

    @Override
    protected boolean getHandleCustomWindowColor()
    {
        return false;
    }

    /**
     * Forces the pinned variant of the detail style the base class picks, e.g. UnpinnedNoImage
     * becomes PinnedNoImage; any other style passes through unchanged.
     */
    @Override
    protected int getDetailOverridesResId()
    {
        int result = super.getDetailOverridesResId();
        if( result == R.style.DetailOverrides_UnpinnedWithBackgroundImage )
        {
            result = R.style.DetailOverrides_PinnedWithBackgroundImage;
        }
        else if( result == R.style.DetailOverrides_UnpinnedNoImage )
        {
            result = R.style.DetailOverrides_PinnedNoImage;
        }

        return result;
    }

    @Override
    protected String getActivityTitleForAnalytics()
    {
        return getString(R.string.Photogallery_1623256422_8fe478b8b7_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics()
    {
        return "Photo";
    }

    @Override
    protected void setContentView()
    {
        setContentView( R.layout.photo_main );
    }

    private boolean useIntentIndex = true;

    /**
     * Read once when the activity is constructed, so a later flag change only applies to new
     * instances; it gates the menu item, the context entry and both wallpaper paths.
     */
    private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();

    private boolean shareEnabled = true;

    private boolean captionsEnabled = true;

    /**
     * Starts equal to captionsEnabled, but onCreate and onRestoreInstanceState overwrite it from
     * the saved bundle, so a user toggle survives rotation.
     */
    private boolean captionsVisible = captionsEnabled;

    private ImageCache imageCache = null;

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);

        setToolbarTitle(R.string.Photogallery_1623256422_8fe478b8b7_activity_title);

        // On recreation the saved "CaptionState" wins, defaulting to true if the key is absent; on
        // a first launch the value falls back to captionsEnabled.
        captionsVisible = bundle != null ? bundle.getBoolean("CaptionState", true) : captionsEnabled;

        // Must be set before the adapter exists, because getItem hands this cache to each new
        // fragment.
        imageCache = ImageCache.getInstance(this);

        IntentFilter filter = new IntentFilter( Intent.ACTION_WALLPAPER_CHANGED );
        // Registered here and unregistered in onDestroy; the two calls must stay paired or the
        // receiver leaks or the unregister fails.
        registerReceiver(wallpaperReceiver, filter);

        pagerAdapter = new PhotoPagerAdapter( getSupportFragmentManager() );

        viewPager = (PhotoViewPager) findViewById(R.id.pager);
        // Converts a 16 dp gap between pages into pixels with the screen density, e.g. density 2.0
        // gives 32 px.
        viewPager.setPageMargin( (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics() ) );

        viewPager.setAdapter( pagerAdapter );
        // The adapter is attached before setCurrentItem below, so the requested page can be
        // resolved against a real page count.
        viewPager.setOnPageChangeListener( this );

        if ( useIntentIndex )
        {
            Bundle extras = getIntent().getExtras();
            // The caller may pass "index_position" to open a given photo; -1, or no extras at all,
            // leaves the pager on its first page, and the jump happens without scroll animation.
            int index = extras != null ? extras.getInt( "index_position", -1 ) : -1;
            if( index != -1 )
            {
                viewPager.setCurrentItem(index, false);
            }
        }

        findViewById(R.id.contentAdLayout);
        int contentAdType = AdConfig.Settings.adType;
        // The same ad load runs again from onDelayedAdLoad, so ads are requested both at creation
        // and when the base class triggers its delayed load.
        AdManager.loadAds();
    }

    @Override
    public void onDelayedAdLoad()
    {
        super.onDelayedAdLoad();

        findViewById(R.id.contentAdLayout);
        int contentAdType = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Pairs with the registerReceiver in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        if( savedInstanceState != null )
        {
            // Uses the same key and default as onCreate, so either restore path yields the same
            // caption state.
            captionsVisible = savedInstanceState.getBoolean( "CaptionState", true );
        }

        // Always call the superclass so it can restore the view hierarchy
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);

        if( bundle != null )
        {
            // Persists the user's current toggle, not captionsEnabled, so a hidden-caption state
            // is kept across recreation.
            bundle.putBoolean("CaptionState", captionsVisible);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Items for disabled features are removed after inflation; share is not in the inflated
        // menu and is added below in code only when sharing is on.
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if( menu != null )
        {
            if( !captionsEnabled )
            {
                menu.removeItem(R.id.captions);
            }

            if( !wallpaperEnabled )
            {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if( shareEnabled )
        {
            // The id R.id.share is what onOptionsItemSelected switches on, so the added item
            // reaches the share case.
            MenuItem shareButton = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
            if( shareButton != null )
            {
                shareButton.setShowAsAction( MenuItem.SHOW_AS_ACTION_ALWAYS );

                if( shareButton != null )
                {
                    shareButton.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS );
                    shareButton.setIcon(R.drawable.ic_share_black_24dp);
                }
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem)
    {
        switch (menuItem.getItemId())
        {
            case R.id.set_as_wallpaper:
                // Wallpaper always goes through the permission check first; the actual work
                // happens there or in onRequestPermissionsResult.
                requestStoragePermissionThenSetWallpaper();
                return true;
            case R.id.share:
                // A null chooser means the photo could not be copied or exposed, so nothing opens
                // and the item is still consumed.
                Intent shareChooser = createShareChooser( viewPager.getCurrentItem() );
                if( shareChooser != null )
                {
                    startActivity( shareChooser );
                }
                return true;
            case R.id.captions:
                // The flag flips first. Then the current page is updated with animate true and
                // every other live page with false. Only the visible page is ever called with
                // true.
                captionsVisible = !captionsVisible;
                int index = viewPager.getCurrentItem();
                updatePageCaption( index, captionsVisible, true );
                // Walks every position but only touches pages whose weak reference is still held
                // and not cleared; destroyed or collected pages pick up captionsVisible from
                // getItem when rebuilt.
                for( int i = 0; i < pagerAdapter.getCount(); i++ )
                {
                    Fragment fragment = null;
                    WeakReference<Fragment> ref = pagerAdapter.fragmentRefs.get( i );
                    if( ref != null )
                    {
                        fragment = ref.get();
                    }
                    // A missing or cleared reference leaves fragment null, and the cast of null
                    // stays null, so the check below skips it.
                    PhotoViewerFragment viewerFragment = (PhotoViewerFragment) fragment;
                    if( i != index )
                        if( viewerFragment != null )
                        {
                            viewerFragment.setCaptionsVisible( captionsVisible, false );
                        }
                }
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public final void onPageSelected(int index)
    {
        // Drops the pager's cached currentView whenever the selection changes, before the new
        // page's caption is refreshed.
        viewPager.currentView = null;

        updatePageCaption(index, captionsVisible, false);
    }

    @Override
    public final void onPageScrolled(int index, float positionOffset, int positionOffsetPixels)
    {
        // While dragging, the page at index and the one to its right are both on screen, so both
        // get the current caption state; on the last page index + 1 is out of range and
        // updatePageCaption ignores it.
        updatePageCaption(index, captionsVisible, false);
        updatePageCaption(index + 1, captionsVisible, false);
    }

    @Override
    public final void onPageScrollStateChanged(int state)
    {
    }

    /**
     * Bounds-checks the index, then uses instantiateItem, which returns the existing fragment or
     * builds one through getItem, and also refreshes its weak reference in fragmentRefs.
     */
    private void updatePageCaption(int index, boolean visible, boolean animate)
    {
        if (index >= 0 && index < pagerAdapter.getCount())
        {
            PhotoViewerFragment viewerFragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(viewPager, index);
            if (viewerFragment != null)
            {
                viewerFragment.setCaptionsVisible(visible, animate);
            }
        }
    }

    /**
     * State adapter: off-screen fragments are destroyed and later rebuilt by getItem, so any
     * per-page state must come from the arrays or from activity fields.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter
    {
        /**
         * Keyed by pager position; weak so the map never keeps a destroyed fragment alive.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fragmentManager)
        {
            super( fragmentManager );
        }

        @Override
        public final int getCount()
        {
            // The page count is the length of the file array; getItem indexes titles and captions
            // with the same index, so those arrays must be at least as long.
            return getResources().getStringArray( R.array.Photogallery_1623256422_8fe478b8b7_photo_files ).length;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object)
        {
            // The entry is cleared but left in the map; instantiateItem replaces it when the
            // position is shown again.
            super.destroyItem( container, position, object );
            WeakReference<Fragment> ref = fragmentRefs.get( position );
            if( ref != null )
            {
                ref.clear();
            }
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position)
        {
            // The superclass returns the fragment already attached at this position or creates one
            // via getItem.
            Object obj = super.instantiateItem( container, position );
            if( obj != null )
            {
                PhotoViewerFragment viewerFragment = (PhotoViewerFragment) obj;
                WeakReference<Fragment> ref = fragmentRefs.get( position );
                if ( ref != null )
                {
                    ref.clear();
                }

                // Any older reference at this position was cleared first, so the map holds at most
                // one reference per position.
                fragmentRefs.put( position, new WeakReference<Fragment>( viewerFragment ) );
            }

            return obj;
        }

        @Override
        public final Fragment getItem(int index)
        {
            Fragment fragment = null;
            Resources resources = getResources();
            if (resources != null)
            {
                String[] photo_files = resources.getStringArray( R.array.Photogallery_1623256422_8fe478b8b7_photo_files );
                String[] photo_titles = resources.getStringArray( R.array.Photogallery_1623256422_8fe478b8b7_photo_titles );
                String[] photo_captions = resources.getStringArray( R.array.Photogallery_1623256422_8fe478b8b7_photo_captions );
                if ( photo_files != null && photo_titles != null && photo_captions != null )
                {
                    // The asset path is the gallery folder plus the file name, the same rule
                    // getPhotoPath uses, so viewing, sharing and wallpaper all read the same
                    // asset.
                    fragment = PhotoViewerFragment.newInstance("Photogallery_1623256422_8fe478b8b7/gallery_50/" + photo_files[index], photo_titles[index], photo_captions[index], captionsVisible, imageCache);
                }
            }
            return fragment;
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem menuItem)
    {
        int index = viewPager.getCurrentItem();
        if( index != -1 )
        {
            // Group ids match those added in onCreateContextMenu: 1 is wallpaper and 3 is share; 2
            // is consumed without any action.
            switch( menuItem.getGroupId() )
            {
                case 1:
                { // wallpaper
                    if( wallpaperEnabled )
                    {
                        // The flag is checked again, since the entry only exists when wallpaper
                        // was enabled at menu creation.
                        requestStoragePermissionThenSetWallpaper();
                    }
                    return true;
                }
                case 2:
                {
                    return true;
                }
                case 3: // share
                {
                    if( shareEnabled )
                    {
                        Intent chooser = createShareChooser( index );
                        if( chooser != null )
                        {
                            startActivity( chooser );
                        }
                    }
                    return true;
                }
            }
        }

        return super.onContextItemSelected(menuItem);
    }

    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo)
    {
        super.onCreateContextMenu(contextMenu, view, contextMenuInfo);

        contextMenu.setHeaderTitle( R.string.photo_context_menu_title );
        if( wallpaperEnabled )
        {
            // Each entry is identified by its group id, with item id 0, which is what
            // onContextItemSelected switches on.
            contextMenu.add( 1, 0, 0, R.string.photo_context_menu_wallpaper );
        }

        if( shareEnabled )
        {
            contextMenu.add( 3, 0, 0, R.string.photo_context_menu_share );
        }
    }

    /**
     * Returns a share intent
     */
    private Intent buildShareIntent(int index)
    {
        // Copies the asset to a new file in app-private storage and returns an ACTION_SEND intent
        // carrying a provider URI for it, or null when sharing is off or any step fails.
        if( shareEnabled )
        {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");

            String file = getPhotoPath( index );
            if (file != "")
            {
                String extension = file.substring(file.lastIndexOf("."));
                // The copy is named after the current time in milliseconds plus the asset's
                // extension, e.g. 1234 and ".png" give "1234.png", so repeated shares write
                // separate files.
                String timestamp = String.valueOf(System.currentTimeMillis());
                String fileWithoutExtension = timestamp;
                String fileName = fileWithoutExtension + extension;
                File sharedFile = new File(getFilesDir(), fileName);

                try
                {
                    AssetManager am = getAssets();
                    InputStream is = am.open(file);
                    byte[] buff = new byte[1024];
                    int length = 0;
                    FileOutputStream fos = new FileOutputStream(sharedFile);
                    // Copies in 1 KB blocks until read returns 0 or -1.
                    while ((length = is.read(buff, 0, buff.length)) > 0)
                    {
                        fos.write(buff, 0, length);
                    }
                    fos.close();
                    is.close();

                    // The authority is the package name plus ".provider" and must match a file
                    // provider declared for this app, or getUriForFile throws and the method
                    // returns null.
                    Uri uri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", sharedFile);

                    // Lets the receiving app read the content URI without its own file permission.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra( Intent.EXTRA_STREAM, uri );
                    return shareIntent;
                }
                catch (Exception e)
                {
                }
            }
        }
        // Reached when sharing is off, the path is empty, or the copy or URI step threw.
        return null;
    }

    /**
     * Wraps the share intent in a system chooser titled from R.string.share_using; returns null
     * whenever buildShareIntent does.
     */
    private Intent createShareChooser(int index)
    {
        if( shareEnabled )
        {
            Intent shareIntent = buildShareIntent( index );
            if( shareIntent != null )
            {
                return Intent.createChooser( shareIntent, getString( R.string.share_using ) );
            }
        }
        return null;
    }

    /**
     * Maps a page index to its asset path, e.g. entry "a.jpg" gives the gallery folder followed by
     * "a.jpg"; an out-of-range index or an empty entry gives "".
     */
    private String getPhotoPath(int index)
    {
        String[] photo_files = getResources().getStringArray(R.array.Photogallery_1623256422_8fe478b8b7_photo_files);
        if( index >= 0 && index < photo_files.length && !"".equals(photo_files[index]) )
        {
            return "Photogallery_1623256422_8fe478b8b7/gallery_50/" + photo_files[index];
        }

        return "";
    }

    /**
     * Stores request code 2 so that onRequestPermissionsResult routes the answer back to
     * setWallpaper; with the permission already held it sets the wallpaper at once.
     */
    private void requestStoragePermissionThenSetWallpaper()
    {
        // for saving image
        permissionRequestCode = 2;
        if ( android.support.v4.content.ContextCompat.checkSelfPermission( this, Manifest.permission.WRITE_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED )
        {
            // Permission is not granted
            // Should we show an explanation?
            if ( ActivityCompat.shouldShowRequestPermissionRationale( this, Manifest.permission.WRITE_EXTERNAL_STORAGE ) )
            {
                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.
                showPermissionRationale( getString( R.string.file_save_permission_request ), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick( DialogInterface dialog, int which )
                    {
                        if( which == Dialog.BUTTON_POSITIVE )
                        {
                            // Only the positive button requests the permission; cancel closes the
                            // dialog and nothing further happens.
                            ActivityCompat.requestPermissions( Photogallery_1623256422_8fe478b8b7_Content.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode );
                        }
                    }
                } );
            }
            else
            {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        }
        else
        {
            // Uses whatever page is showing now, not a page remembered from when the menu was
            // opened.
            setWallpaper( viewPager.getCurrentItem() );
        }
    }

    /**
     * Raised just before a direct WallpaperManager write so the receiver can tell this app's
     * change from others; cleared on failure or after the success toast.
     */
    private boolean awaitingWallpaperResult = false;

    private void setWallpaper(int index)
    {
        if( wallpaperEnabled )
        {
            // The chooser path runs on Gingerbread and later, or whenever WallpaperHelper prefers
            // it; the direct stream runs only below Gingerbread with that preference off.
            if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser() )
            {
                setWallpaperViaIntent( index );
            }
            else
            {
                String path = getPhotoPath( index );
                if ( path != "" )
                {
                    try
                    {
                        // Set before setStream, because the wallpaper-changed broadcast may arrive
                        // as a result of that call.
                        awaitingWallpaperResult = true;

                        AssetManager assetManager = getResources().getAssets();
                        InputStream input = assetManager.open( path );
                        WallpaperManager.getInstance( this ).setStream( input );

                        getActivityTitleForAnalytics();
                    }
                    catch ( IOException e )
                    {
                        awaitingWallpaperResult = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    private void setWallpaperViaIntent(int index)
    {
        if( wallpaperEnabled )
        {
            String filename = getPhotoPath( index );
            if ( filename != "" )
            {
                // getPhotoUri copies the asset into public Pictures storage and returns a file
                // URI; getPath turns it back into the filesystem path for the MediaStore lookup.
                File jpeg = new File( getPhotoUri( index, wallpaperEnabled ).getPath() );

                // Finds or creates the MediaStore row for the copied file; without one no content
                // URI exists and no chooser is shown.
                Uri uri = getMediaStoreUri( this, jpeg );
                if( uri != null )
                {
                    Intent intent  = new Intent( Intent.ACTION_ATTACH_DATA );
                    intent.setDataAndType( uri, "image/*" );
                    intent.putExtra( "mimeType", "image/*" );
                    // Grants the chosen app access to the content URI it receives.
                    intent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION );

                    Intent chooser = Intent.createChooser( intent, getString( R.string.set_as_chooser_title ) );
                    // Starts the chooser in a new task.
                    chooser.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );

                    getActivityTitleForAnalytics();

                    try
                    {
                        startActivity( chooser );
                    }
                    catch( ActivityNotFoundException e )
                    {
                        // No activity can handle the chooser: fall back to setting the wallpaper directly
                        if( WallpaperHelper.hasFallback() )
                        {
                            // When the helper supplies its own fallback screen, it replaces the
                            // direct write below.
                            WallpaperHelper.showFallback(this);
                            return;
                        }
                        else
                        {
                            try
                            {
                                if ( filename != "" )
                                {
                                    // Without a chooser target this falls back to the same direct
                                    // stream used on old devices, with the same flag and error
                                    // toast.
                                    awaitingWallpaperResult = true;
                                    AssetManager assetManager = getResources().getAssets();
                                    InputStream input = assetManager.open(filename);
                                    WallpaperManager.getInstance(this).setStream(input);
                                    getActivityTitleForAnalytics();
                                }
                            }
                            catch (IOException e1)
                            {
                                awaitingWallpaperResult = false;
                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                            }
                            catch (NullPointerException ex)
                            {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the asset into a Pictures subfolder and returns a file URI for the copy. For
     * wallpaper the name becomes "wallpaper" plus the original extension, e.g. "a.png" gives
     * "wallpaper.png", or "wallpaper1.png" if that exists; otherwise the original name is kept.
     */
    private Uri getPhotoUri(int index, boolean forWallpaper)
    {
        Uri uri = null;

        String relativePath = getPhotoPath(index);
        if ( relativePath != "" )
        {
            Uri fileUri = Uri.parse(relativePath);
            if (fileUri != null)
            {
                String fileName = fileUri.getLastPathSegment();
                String fileExtension = fileName.substring(fileName.lastIndexOf("."));

                String prefix = "image";
                if( forWallpaper )
                {
                    prefix = "wallpaper";
                    if (fileName != null && !"".equals(fileName))
                    {
                        fileExtension = fileName.substring(fileName.lastIndexOf("."));
                        fileName = prefix;
                    }
                    else
                    {
                        fileName = prefix;
                        fileExtension = ".jpg";
                    }
                }
                else
                {
                    if (fileName == null || "".equals(fileName))
                    {
                        fileName = prefix;
                        fileExtension = ".jpg";
                    }
                }

                File dir = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) // Android 2.2+
                {
                    // Android 2.2 and later use the public Pictures directory; older releases
                    // build the same location from the storage root.
                    dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Example Studio");
                }
                else
                {
                    dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Example Studio");
                }

                if (!dir.exists())
                {
                    dir.mkdirs();
                }

                String jpegPath = dir.getAbsolutePath();
                if (jpegPath != null)
                {
                    jpegPath = uniqueFileUri(jpegPath, fileName, fileExtension);
                }

                if (jpegPath != null)
                {
                    uri = Uri.parse(jpegPath);
                }

                if (uri != null)
                {
                    File jpeg = new File(uri.getPath());

                    if (jpeg != null)
                    {
                        try
                        {
                            AssetFileDescriptor fd = getResources().getAssets().openFd(relativePath);
                            // openFd only works for assets stored uncompressed in the package;
                            // otherwise it throws an IOException, which is caught here and the URI
                            // is still returned.
                            copyAssetToFile( fd, jpeg );
                            // Asks the media scanner to index the new file so gallery apps and
                            // MediaStore can see it.
                            sendBroadcast( new Intent( Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri ) );
                        }
                        catch ( IOException e )
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return uri;
    }

    private final BroadcastReceiver wallpaperReceiver = new WallpaperResultReceiver();
    /**
     * Shows the success toast only for changes this activity started directly; wallpaper changes
     * made through the chooser or by other apps leave the flag false and are ignored.
     */
    final class WallpaperResultReceiver extends BroadcastReceiver
    {
        @Override
        public final void onReceive(Context context, Intent intent)
        {
            if( awaitingWallpaperResult )
            {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                awaitingWallpaperResult = false;
            }
        }
    }

    /**
     * Looks up the image row whose DATA column equals the file's absolute path; a hit returns the
     * content URI with its id appended, e.g. id 42 gives the images URI plus "/42". With no row,
     * an existing file gets a new row inserted; a missing file gives null.
     */
    private static Uri getMediaStoreUri(Context context, File file)
    {
        String path = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ", new String[] { path }, null);
        if( cursor != null && cursor.moveToFirst() )
        {
            int id = cursor.getInt( cursor.getColumnIndex( MediaStore.MediaColumns._ID ) );
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf( id ) );
        }
        else if ( file.exists() )
        {
            ContentValues values = new ContentValues();
            values.put( MediaStore.Images.Media.DATA, path );
            return context.getContentResolver().insert( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values );
        }
        else
        {
            return null;
        }
    }

    /**
     * Streams the asset to the file through an 8 KB buffer; both streams are closed in finally,
     * and any IOException is printed and rethrown to the caller.
     */
    private static void copyAssetToFile( AssetFileDescriptor fd, File file ) throws IOException
    {
        InputStream in = null;
        OutputStream out = null;
        try
        {
            byte[] buffer = new byte[8192];
            in = new BufferedInputStream( fd.createInputStream() );
            out = new BufferedOutputStream( new FileOutputStream( file ) );

            int read;
            while ( ( read = in.read( buffer ) ) != -1 )
            {
                out.write( buffer, 0, read );
            }
        }
        catch ( IOException x )
        {
            x.printStackTrace();
            throw x;
        }
        finally
        {
            try
            {
                if( in != null )
                {
                    in.close();
                }

                if ( out != null )
                {
                    out.close();
                }
            }
            catch ( IOException x )
            {
                x.printStackTrace();
                throw x;
            }
        }
    }

    /**
     * Returns a file URI for a unique filename using the specified seed and extension. If a file already
     * exists with the specified name, an increasing counter is inserted until a non-conflicting
     * value is found.
     * @param directory the directory the file will reside in
     * @param prefix the first part of the filename
     * @param suffix the last part of the filename (should contain a period for file extension)
     * @return a file:// URI for the unique generated filename
     */
    private static String uniqueFileUri(String directory, String prefix, String suffix)
    {
        String fileName = prefix + suffix;
        File file = new File(directory, fileName);

        int index = 0;
        // Counts up until a free name appears, e.g. with "wallpaper.jpg" and "wallpaper1.jpg"
        // present the result ends in "wallpaper2.jpg"; the check is only against files present at
        // call time.
        while(file.exists())
        {
            index++;
            fileName = prefix + index + suffix;
            file = new File(directory, fileName);
        }

        return "file://" + directory + File.separator + fileName;
    }

    /**
     * Set to 2 before a request; onRequestPermissionsResult matches that value in its switch.
     */
    private int permissionRequestCode;

    private void showPermissionRationale( String message, final DialogInterface.OnClickListener onClickListener )
    {
        // Both buttons share one listener, which tells them apart by the button argument.
        new android.support.v7.app.AlertDialog.Builder( this ).setMessage( message ).setPositiveButton( android.R.string.ok, onClickListener ).setNegativeButton( android.R.string.cancel, onClickListener ).create().show();
    }

    @Override
    public void onRequestPermissionsResult( int requestCode, String[] permission, int[] grantResults )
    {
        switch( requestCode )
        {
            case 2:
            {
                // An empty result array means the request ended without an answer; only an
                // explicit grant continues to setWallpaper on the current page, and a denial does
                // nothing.
                if( grantResults.length > 0 && grantResults[ 0 ] == PackageManager.PERMISSION_GRANTED )
                {
                    setWallpaper( viewPager.getCurrentItem() );
                }
                return;
            }
            default:
            {
                // Codes other than 2 are left to the base activity.
                super.onRequestPermissionsResult( requestCode, permission, grantResults );
            }
        }
    }
}
