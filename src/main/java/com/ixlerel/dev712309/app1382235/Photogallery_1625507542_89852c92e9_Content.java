/*
 * A full-screen viewer pages through a photo gallery whose images are bundled assets listed in a
 * string-array resource. PageAdapter creates one PhotoViewerFragment per entry and keeps weak
 * references to them, so the shared captionsShown toggle can be pushed to pages that are still
 * alive; that toggle is saved and restored across recreation. Sharing copies the asset into
 * internal storage and sends it through a FileProvider Uri. Setting a wallpaper first goes through
 * the write-storage permission check. It then copies the asset to public picture storage,
 * registers it with MediaStore and offers an attach-data chooser, or else calls
 * WallpaperManager.setStream directly. A wallpaper-changed receiver lives from onCreate to
 * onDestroy and shows a success toast only while wallpaperPending is set.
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

public class
Photogallery_1625507542_89852c92e9_Content extends AndromoActivity implements ViewPager.OnPageChangeListener
{
    /**
     * Static and so shared by every instance of this activity; here it is used only to answer
     * isParentReachable.
     */
    private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();

    /**
     * Assigned in onCreate; menu, page and permission handlers read it afterwards without a null
     * check.
     */
    PhotoViewPager pager;
    PageAdapter pageAdapter;
    int initialIndex = -1;

    private boolean openAtIntentIndex = true;
    /**
     * Fixed when the activity is constructed; it gates the context-menu entry, the options-menu
     * item and both wallpaper routines.
     */
    private boolean wallpaperAvailable = !FeatureFlags.isWallpaperDisabled();
    private boolean shareEnabled = true;
    private boolean captionsAvailable = true;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * Set to true just before WallpaperManager.setStream and cleared on failure or by
     * WallpaperReceiver, so the success toast follows only a direct set and not the chooser route.
     */
    private boolean wallpaperPending = false;
    /**
     * Only a starting value; onCreate overwrites it from saved state or from captionsAvailable.
     */
    private boolean captionsShown = captionsAvailable;

    /**
     * Holds 2, the code handled in onRequestPermissionsResult; the rationale dialog's listener
     * reads it when it requests the permission.
     */
    private int permissionRequestCode;

    // [[events
    //
    @Override
    public void
    onPageScrolled( int position, float positionOffset, int positionOffsetPixels )
    {
        // Both page position and page position + 1 get the current caption state.
        // applyCaptionState ignores positions outside 0..count-1, so position + 1 past the last
        // page is harmless.
        applyCaptionState( position, captionsShown, false );
        applyCaptionState( position + 1, captionsShown, false );
    }

    @Override
    public void
    onPageSelected( int position )
    {
        // Drops the pager's currentView reference on every page change, before the newly selected
        // page gets the caption state.
        pager.currentView = null;
        applyCaptionState( position, captionsShown, false );
    }

    @Override
    public void
    onPageScrollStateChanged( int state )
    {
    }
    //
    // ]]events

    @Override
    protected String
    getActivityTitleForAnalytics()
    {
        return getString( R.string.Photogallery_1625507542_89852c92e9_activity_title );
    }

    @Override
    protected String
    getActivityTypeForAnalytics()
    {
        return "Photo";
    }

    @Override
    protected int
    getDetailOverridesResId()
    {
        // Maps the unpinned detail styles to their pinned counterparts, so UnpinnedNoImage becomes
        // PinnedNoImage; any other style passes through unchanged.
        int resId = super.getDetailOverridesResId();

        // exceptions
        if ( resId == R.style.DetailOverrides_UnpinnedWithBackgroundImage )
            resId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        else
        if ( resId == R.style.DetailOverrides_UnpinnedNoImage )
            resId = R.style.DetailOverrides_PinnedNoImage;

        return resId;
    }

    @Override
    protected boolean
    getHandleCustomWindowColor()
    {
        return false;
    }

    @Override
    public String[]
    getParentClassNamesArray()
    {
        return getResources().getStringArray( R.array.activity_000_classes );
    }

    @Override
    protected boolean
    isDetailActivity()
    {
        return true;
    }

    @Override
    protected boolean
    isParentReachable()
    {
        return activityHelper.isParentReachable( this, "material" );
    }

    @Override
    protected boolean
    isToolbarEnabled()
    {
        return true;
    }

    @Override
    protected void
    setContentView()
    {
        setContentView( R.layout.photo_main );
    }

    @Override
    public void
    onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public boolean
    onContextItemSelected( MenuItem item )
    {
        // Guard for a pager without a current item; the menu is then left to the base class.
        int position = pager.getCurrentItem();
        if ( position == -1 )
            return super.onContextItemSelected( item );

        // Group ids match onCreateContextMenu: 1 is wallpaper and 3 is share. Group 2 is consumed
        // with no action, since no item is added under it.
        switch ( item.getGroupId() )
        {
            case 1:
            {
                // The wallpaper is set only after the permission check, either at once when
                // already granted or later in onRequestPermissionsResult.
                if ( wallpaperAvailable )
                    requestStoragePermission();

                return true;
            }

            case 2:
                return true;

            case 3:
            {
                if ( shareEnabled )
                {
                    // Null when sharing is off or the asset could not be copied, and in that case
                    // nothing is started.
                    Intent chooser = createShareChooser( position );
                    if ( chooser != null )
                        startActivity( chooser );
                }
                return true;
            }

            default:
                break;
        }

        return super.onContextItemSelected( item );
    }

    @Override
    public void
    onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        setToolbarTitle( R.string.Photogallery_1625507542_89852c92e9_activity_title );

        // Falls back to true when the saved bundle lacks the key.
        if ( savedInstanceState != null )
            captionsShown = savedInstanceState.getBoolean( "CaptionState", true );
        else
            captionsShown = captionsAvailable;

        // Must be set before setAdapter, because PageAdapter.getItem passes imageCache to every
        // new fragment.
        imageCache = ImageCache.getInstance( this );

        // Paired with unregisterReceiver in onDestroy.
        IntentFilter filter = new IntentFilter( Intent.ACTION_WALLPAPER_CHANGED );
        registerReceiver( wallpaperReceiver, filter );

        pageAdapter = new PageAdapter( getSupportFragmentManager() );

        pager = (PhotoViewPager) findViewById( R.id.pager );
        // Converts 16dp to pixels using the screen density; at density 2.0 the gap between pages
        // is 32px.
        pager.setPageMargin( (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics() ) ); // 16dp

        pager.setAdapter( pageAdapter );
        // The adapter is attached before the listener, and both come before setCurrentItem so the
        // jump to the intent index uses the real page count.
        pager.setOnPageChangeListener( this );

        // intent data present?
        if ( openAtIntentIndex )
        {
            int iPhotoIndex = -1;

            // The extra "index_position" is 0-based; -1 means absent, and the pager then stays on
            // its first page.
            Bundle aExtras = getIntent().getExtras();
            if ( aExtras != null )
                iPhotoIndex = aExtras.getInt( "index_position", -1 );

            // initial index set from intent?
            if ( iPhotoIndex != -1 )
                pager.setCurrentItem( iPhotoIndex, false ); // 0-based value provided
        }

        // ads
        findViewById( R.id.contentAdLayout );
        int adType = AdConfig.Settings.adType;
        // The same ad load runs again from onDelayedAdLoad.
        AdManager.loadAds();
    }

    @Override
    public void
    onCreateContextMenu( ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo )
    {
        super.onCreateContextMenu( menu, v, menuInfo );

        menu.setHeaderTitle( R.string.photo_context_menu_title );

        // Each item's group id is what onContextItemSelected switches on.
        if ( wallpaperAvailable )
            menu.add( 1, 0, 0, R.string.photo_context_menu_wallpaper );

        if ( shareEnabled )
            menu.add( 3, 0, 0, R.string.photo_context_menu_share );
    }

    @Override
    public boolean
    onCreateOptionsMenu( Menu menu )
    {
        // The menu is inflated in full, then the captions and wallpaper items are removed when
        // their flags are off.
        getMenuInflater().inflate( R.menu.photo_viewer_options_menu, menu );

        if ( menu != null )
        {
            if ( !captionsAvailable )
                menu.removeItem(R.id.captions);

            if ( !wallpaperAvailable )
                menu.removeItem(R.id.set_as_wallpaper);
        }

        MenuItem item;
        if ( shareEnabled )
        {
            // The share item is added in code under R.id.share, matching the case in
            // onOptionsItemSelected, and always shown as an action with an icon.
            item = menu.add( 0, R.id.share, 0, R.string.options_menu_share );
            if ( item != null ) {
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                if ( item != null ) {
                    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    item.setIcon( R.drawable.ic_share_black_24dp );
                }
            }
        }

        return super.onCreateOptionsMenu( menu );
    }

    @Override
    public void
    onDelayedAdLoad()
    {
        super.onDelayedAdLoad();

        // ads
        findViewById( R.id.contentAdLayout );
        int adType = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    @Override
    public void
    onDestroy()
    {
        super.onDestroy();
        // Paired with the registerReceiver call in onCreate; the receiver must not outlive the
        // activity.
        unregisterReceiver( wallpaperReceiver );
    }

    @Override
    public boolean
    onOptionsItemSelected( MenuItem item )
    {
        switch ( item.getItemId() )
        {
            case R.id.captions:
            {
                // Pages created later read this field in PageAdapter.getItem, so they open in the
                // new state.
                captionsShown = !captionsShown;

                int currentItem = pager.getCurrentItem();
                // Only the current page passes true to refresh the navigation bar; the loop below
                // passes false.
                applyCaptionState( currentItem, captionsShown, true );

                // fragmentRefs holds weak references, so destroyed or collected pages come back
                // null and are skipped. The current page was already handled above.
                for ( int j = 0; j < pageAdapter.getCount(); j++ )
                {
                    Fragment fragment = null;
                    WeakReference<Fragment> weak = pageAdapter.fragmentRefs.get( j );
                    if ( weak != null )
                        fragment = weak.get();

                    PhotoViewerFragment photoFragment = (PhotoViewerFragment) fragment;
                    if ( j == currentItem || photoFragment == null )
                        continue;

                    photoFragment.setCaptionsVisible( captionsShown, false );
                }

                return true;
            }

            case R.id.set_as_wallpaper:
            {
                // No wallpaperAvailable check is needed here, because onCreateOptionsMenu removes
                // this item when it is false.
                requestStoragePermission();

                return true;
            }

            case R.id.share:
            {
                Intent chooser = createShareChooser( pager.getCurrentItem() );
                if ( chooser != null )
                    startActivity( chooser );
                return true;
            }

            default:
                break;
        }

        return super.onOptionsItemSelected( item );
    }

    @Override
    public void
    onPause()
    {
        super.onPause();
    }

    @Override
    public void
    onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults )
    {
        switch ( requestCode )
        {
            // Code 2 comes from requestStoragePermission. Only the first result is checked, since
            // one permission is requested; a denial does nothing.
            case 2:
                if ( ( grantResults.length > 0 ) && ( grantResults[0] == PackageManager.PERMISSION_GRANTED ) )
                {
                    // permission was granted, yay! do the
                    // file-related task you need to do.

                    setWallpaperFromAssets( pager.getCurrentItem() );
                }
                break;

            default:
                // Any other request code is left to the base class.
                super.onRequestPermissionsResult( requestCode, permissions, grantResults );
                return;
        }
    }

    @Override
    protected void
    onRestoreInstanceState( Bundle savedInstanceState )
    {
        // Uses the same key and default as onCreate.
        if ( savedInstanceState != null ) captionsShown = savedInstanceState.getBoolean( "CaptionState", true );
        super.onRestoreInstanceState( savedInstanceState );
    }

    @Override
    public void
    onResume()
    {
        super.onResume();
    }

    @Override
    public void
    onSaveInstanceState( Bundle outState )
    {
        super.onSaveInstanceState( outState );
        // Stored under "CaptionState", which onCreate and onRestoreInstanceState read back.
        if ( outState != null ) outState.putBoolean( "CaptionState", captionsShown );
    }

    @Override
    public void
    onStart()
    {
        super.onStart();
    }

    @Override
    public void
    onStop()
    {
        super.onStop();
    }

    // [[methods
    //
    private Uri
    buildWallpaperUri( int index, boolean useAsWallpaper )
    {
        String path = getPhotoAssetPath( index );
        if ( path != "" )
        {
            Uri resultUri = null;
            Uri uri = Uri.parse( path );
            if ( uri != null )
            {
                String wallpapername = uri.getLastPathSegment();
                // The extension keeps its dot, so "sunset.jpg" gives ".jpg".
                String extension = wallpapername.substring( wallpapername.lastIndexOf( "." ) );

                // For a wallpaper the base name becomes "wallpaper" and the extension is kept, so
                // "sunset.jpg" is saved as wallpaper.jpg, then wallpaper1.jpg on the next call,
                // and so on.
                if ( useAsWallpaper )
                {
                    if ( wallpapername != null && !"".equals( wallpapername ) )
                    {
                        extension = wallpapername.substring( wallpapername.lastIndexOf( "." ) );
                        wallpapername = "wallpaper";
                    } else
                    {
                        wallpapername = "wallpaper";
                        extension = ".jpg";
                    }
                } else
                {
                    // When not used as a wallpaper, the asset's own file name is kept.
                    if ( wallpapername == null || "".equals( wallpapername ) )
                    {
                        wallpapername = "image";
                        extension = ".jpg";
                    }
                }

                File outfile, outdir;
                // From API 8 the public pictures directory is asked for; older releases build the
                // same path by hand under external storage.
                if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO )
                {
                    // To be safe, you should check that the SDCard is mounted
                    // using Environment.getExternalStorageState() before doing this.
                    outdir = new File( Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_PICTURES), File.separator + "Example Studio" );
                } else
                {
                    outdir = new File( Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Example Studio" );
                }
                // mkdirs also creates any missing parent directories.
                if ( !outdir.exists() ) outdir.mkdirs();

                String dirname = outdir.getAbsolutePath();
                String filename = null;
                if ( dirname != null ) filename = uniqueFileUri( dirname, wallpapername, extension );
                uri = ( filename != null ) ? Uri.parse( filename ) : null;

                outfile =  ( uri != null ) ? new File( uri.getPath() ) : null;
                if ( outfile != null)
                {
                    try
                    {
                        copyAssetToFile( getResources().getAssets().openFd( path ), outfile );
                        // The scan broadcast lets the copy appear in MediaStore;
                        // findOrInsertMediaUri inserts a row itself if none is found yet.
                        sendBroadcast( new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri) );
                    } catch( IOException e )
                    {
                        e.printStackTrace();
                    }
                }

                resultUri = uri;
            }

            return resultUri;
        }

        return null;
    }

    /**
     * Streams the asset in 8 KB chunks until read returns -1. Both streams are closed in finally,
     * and closing the buffered output flushes what remains. Any IOException is printed and
     * rethrown to the caller.
     */
    private static void
    copyAssetToFile( AssetFileDescriptor asset, File outfile ) throws IOException
    {
        InputStream inStream=null;
        OutputStream outStream=null;

        final int BUFFER_SIZE = 8192;

        try
        {
            byte[] buffer = new byte[BUFFER_SIZE];
            inStream = new BufferedInputStream( asset.createInputStream() );
            outStream = new BufferedOutputStream( new FileOutputStream( outfile ) );
            int numRead;
            while ( ( numRead = inStream.read( buffer ) ) != -1 )
                outStream.write( buffer, 0, numRead );
        } catch( IOException e )
        {
            e.printStackTrace();
            throw e;
        } finally
        {
            try
            {
                if ( inStream != null ) inStream.close();
                if ( outStream != null ) outStream.close();
            } catch( IOException e ) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Looks up the MediaStore image row whose DATA column equals the file's absolute path and
     * returns its content Uri. When there is no row but the file exists, a new row is inserted and
     * its Uri returned. Otherwise the result is null.
     */
    private static Uri
    findOrInsertMediaUri( Context context, File file )
    {
        String path = file.getAbsolutePath();
        ContentResolver resolver = context.getContentResolver();

        String[] projection = new String[] { MediaStore.Images.Media._ID };
        String where = MediaStore.Images.Media.DATA + "=? ";
        String[] selectionArgs = new String[] { path };
        Cursor cursor = resolver.query( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, where, selectionArgs, null );
        if ( cursor != null && cursor.moveToFirst() )
        {
            int idIndex = cursor.getColumnIndex( MediaStore.Images.Media._ID);
            int id = cursor.getInt( idIndex );
            cursor.close();
            // An _ID of 42 gives EXTERNAL_CONTENT_URI followed by "/42".
            Uri uri = Uri.withAppendedPath( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf( id ) );
            return uri;
        }
        if ( cursor != null ) cursor.close();
        if ( file.exists() )
        {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            Uri uri = resolver.insert( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            return uri;
        }

        return null;
    }

    // Creates Unique File Uri
    private static String
    uniqueFileUri( String baseDir, String baseName, String extension )
    {
        String fileUri = null;

        String filename = baseName + extension;
        File file = new File( baseDir, filename );
        int index = 0;
        while ( file.exists() )
        {
            // This filename is taken
            index += 1;
            filename = baseName + index + extension;
            file = new File( baseDir, filename );
        }
        fileUri = "file://" + baseDir + File.separator + filename;

        return fileUri;
    }

    /**
     * Has three outcomes. With the permission already granted, the wallpaper is set at once. When
     * a rationale should be shown, a dialog asks first and the request follows only if OK is
     * pressed. Otherwise the request is made directly with code 2.
     */
    private void
    requestStoragePermission()
    {
        permissionRequestCode = 2;

        if ( android.support.v4.content.ContextCompat.checkSelfPermission( this, Manifest.permission.WRITE_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED )
            if ( ActivityCompat.shouldShowRequestPermissionRationale( this, Manifest.permission.WRITE_EXTERNAL_STORAGE ) )
            {
                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
                {
                    @Override
                    public void
                    onClick( DialogInterface dialogInterface, int which )
                    {
                        // Cancel uses the same listener, so only the positive button leads on to
                        // the request.
                        if ( which == DialogInterface.BUTTON_POSITIVE )
                        {
                            ActivityCompat.requestPermissions(
                                    Photogallery_1625507542_89852c92e9_Content.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    permissionRequestCode);
                        }
                    }
                };

                showPermissionRationale( getString( R.string.file_save_permission_request ), listener );
            } else
            {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions( this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2 );
            }
        else setWallpaperFromAssets( pager.getCurrentItem() );
    }

    private void
    showPermissionRationale( String message, DialogInterface.OnClickListener listener )
    {
        // One listener serves both buttons; the caller tells them apart by the "which" argument.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder( this );
        builder.setMessage( message )
                .setPositiveButton( android.R.string.ok, listener )
                .setNegativeButton( android.R.string.cancel, listener )
                .create()
                .show();
    }

    /**
     * Copies the asset into the app's internal files directory, named by the current millisecond
     * count plus the asset's extension. It then attaches that file as EXTRA_STREAM through the
     * FileProvider authority formed from the package name plus ".provider". Any exception during
     * the copy, or an index with no asset, yields null.
     */
    private Intent
    buildShareIntent( int index )
    {
        Intent intent = null;
        if ( shareEnabled )
        {
            intent = new Intent( Intent.ACTION_SEND );
            intent.setType( "image/*");
            String path = getPhotoAssetPath( index );
            if ( path != "" )
            {
                String extension = path.substring( path.lastIndexOf( "." ) );
                String filename = System.currentTimeMillis() + extension;
                File file = new File( getFilesDir(), filename );
                try
                {
                    InputStream inputStream = getAssets().open( path );
                    byte[] buffer = new byte[1024];
                    OutputStream outputStream = new FileOutputStream( file );
                    int read;
                    while ( ( read = inputStream.read( buffer, 0, buffer.length ) ) > 0 )
                        outputStream.write( buffer, 0, read );
                    outputStream.close();
                    inputStream.close();
                    Uri uri = FileProviderWrapper.getUriForFile( getApplicationContext(), getPackageName() + ".provider", file );
                    // Lets the receiving app read the provider Uri without holding storage
                    // permission.
                    intent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION );
                    intent.putExtra( Intent.EXTRA_STREAM, uri );
                } catch ( Exception ex ) { intent = null; }
            }
            else intent = null;
        }

        return intent;
    }

    private Intent
    createShareChooser( int index )
    {
        // Wraps the share intent in a chooser titled from share_using; the result is null when
        // sharing is off or the intent could not be built.
        Intent chooser = null;
        if ( shareEnabled )
        {
            Intent intent = buildShareIntent( index );
            if ( intent != null )
                chooser = Intent.createChooser( intent, getString( R.string.share_using ) );
        }
        return chooser;
    }

    private String
    getPhotoAssetPath( int index )
    {
        // Builds the asset path under the gallery folder; with entry "a.jpg" at index 0, index 0
        // gives ".../gallery_89/a.jpg". The result is "" for an out-of-range index or an empty
        // entry.
        String[] files = getResources().getStringArray( R.array.Photogallery_1625507542_89852c92e9_photo_files );
        if ( index >= 0 && index < files.length )
            if ( !"".equals(files[index]) )
                return "Photogallery_1625507542_89852c92e9/gallery_89" + "/" + files[index];

        return "";
    }

    private void
    applyCaptionState( int position, boolean enabled, boolean refreshNavigationBar )
    {
        // Neighbouring positions from onPageScrolled can fall outside the pages and are ignored
        // here.
        if ( ( position < 0 ) || ( position >= pageAdapter.getCount() )) return;

        // instantiateItem returns the existing fragment for this position or builds one through
        // getItem, and records a weak reference to it in fragmentRefs.
        PhotoViewerFragment item = (PhotoViewerFragment) pageAdapter.instantiateItem( pager, position );

        if ( item != null ) item.setCaptionsVisible( enabled, refreshNavigationBar );
    }

    /**
     * Set in onCreate before the adapter exists; getItem hands the same cache to every page
     * fragment.
     */
    private ImageCache imageCache = null;

    private void
    setWallpaperFromAssets( int index )
    {
        if ( !wallpaperAvailable ) return;

        // From API 9, or when WallpaperHelper.prefersChooser() is true, the chooser route is always
        // taken. The direct setStream path below runs only otherwise.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser() )
        {
            setWallpaperFromUri( index );
            return;
        }

        // Direct route: the asset stream is handed straight to WallpaperManager.
        String path = getPhotoAssetPath( index );
        if ( path != "" )
        {
            try
            {
                // yay, we've got it!
                wallpaperPending = true;

                InputStream inputStream;
                inputStream = getResources().getAssets().open( path );
                WallpaperManager manager = WallpaperManager.getInstance( this );
                manager.setStream( inputStream );
                String wallpaper_screen_name = getActivityTitleForAnalytics();
            } catch( IOException e )
            {
                // failed...
                wallpaperPending = false;
                Toast toast = Toast.makeText( this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG );
                toast.show();
            }
        }
    }

    private void
    setWallpaperFromUri( int index )
    {
        // Copies the asset out under the "wallpaper" base name, since wallpaperAvailable is true
        // past this check. It then resolves a MediaStore content Uri and offers apps that handle
        // ACTION_ATTACH_DATA through a chooser.
        if ( !wallpaperAvailable ) return;

        String path = getPhotoAssetPath( index );
        if ( path == "" ) return;

        final Uri uri = buildWallpaperUri( index, wallpaperAvailable );
        Uri contentUri = findOrInsertMediaUri( this, new File( uri.getPath() ) );
        if ( contentUri == null ) return;

        Intent intent = new Intent( Intent.ACTION_ATTACH_DATA );

        intent.setDataAndType( contentUri, "image/*" );
        intent.putExtra( "mimeType", "image/*" );
        // The receiving app is granted access to the content Uri for this intent only.
        intent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION );

        Intent chooser = Intent.createChooser( intent, getString( R.string.set_as_chooser_title ) );
        // NEW_TASK lets the chooser start in a task of its own.
        chooser.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );

        String wallpaper_screen_name = getActivityTitleForAnalytics();

        try
        {
            // When no activity handles the chooser, the helper's fallback is shown if it has one;
            // otherwise the wallpaper is set directly from the asset, as in
            // setWallpaperFromAssets.
            startActivity( chooser );
        } catch ( ActivityNotFoundException ex )
        {
            // When ACTION_ATTACH_DATA does not exist
            if ( WallpaperHelper.hasFallback() )
            {
                WallpaperHelper.showFallback( this );
                return;
            }

            try
            {
                if ( path != "" )
                {
                    try
                    {
                        // yay, we've got it!
                        wallpaperPending = true;

                        InputStream inputStream;
                        inputStream = getResources().getAssets().open( path );
                        WallpaperManager manager = WallpaperManager.getInstance( this );
                        manager.setStream( inputStream );
                        wallpaper_screen_name = getActivityTitleForAnalytics();
                    } catch( IOException e )
                    {
                        // failed...
                        wallpaperPending = false;
                        Toast toast = Toast.makeText( this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG );
                        toast.show();
                    }
                }
            } catch ( NullPointerException e2 )
            {
            }
        }
    } // setWallpaperFromUri()

    /**
     * A state-saving pager adapter with one page per entry in the photo files array. The titles
     * and captions arrays are read at the same index, so each must be at least as long as the
     * files array. fragmentRefs maps a position to a weak reference to that page's fragment.
     */
    public final class PageAdapter extends FragmentStatePagerAdapter
    {
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

        public PageAdapter( FragmentManager fm )
        {
            super( fm );
        }

        @Override
        public Fragment
        getItem( int position )
        {
            // The fragment gets the full asset path, its title and caption, and the current
            // caption state.
            Fragment f = null;
            Resources res = getResources();
            if ( res != null )
            {
                String[] files = res.getStringArray( R.array.Photogallery_1625507542_89852c92e9_photo_files );
                String[] titles = res.getStringArray( R.array.Photogallery_1625507542_89852c92e9_photo_titles );
                String[] captions = res.getStringArray( R.array.Photogallery_1625507542_89852c92e9_photo_captions );
                if (( files != null ) && ( titles != null ) && ( captions != null ) )
                    f = PhotoViewerFragment.newInstance( "Photogallery_1625507542_89852c92e9/gallery_89" + "/" + files[position], titles[position], captions[position], captionsShown, imageCache );
            }

            return f;
        }

        @Override
        public void
        destroyItem( ViewGroup container, int position, Object object )
        {
            // Clears the reference but leaves its key in the map, so later lookups for this
            // position get a cleared reference that returns null.
            super.destroyItem( container, position, object );
            WeakReference<Fragment> weak = fragmentRefs.get( position );
            if ( weak != null )
            {
                weak.clear();
                weak = null;
            }
        }

        @Override
        public Object
        instantiateItem( ViewGroup container, int position )
        {
            Fragment item = (Fragment) super.instantiateItem( container, position );
            if ( item != null )
            {
                PhotoViewerFragment photoFragment = (PhotoViewerFragment) item;
                WeakReference<Fragment> weak = fragmentRefs.get( position );
                if ( weak != null )
                {
                    weak.clear();
                    weak = null;
                }
                // Any older reference for this position is replaced, so each position maps to the
                // fragment most recently instantiated there.
                weak = new WeakReference<Fragment>( photoFragment );
                fragmentRefs.put( position, weak );
            }
            return item;
        }

        @Override
        public int
        getCount()
        {
            // Read from the resource on each call; the page count is the length of the files
            // array.
            return getResources().getStringArray( R.array.Photogallery_1625507542_89852c92e9_photo_files ).length;
        }
    }

    /**
     * Handles ACTION_WALLPAPER_CHANGED. The toast appears only while wallpaperPending is true, and
     * the flag is reset, so one direct set yields one toast.
     */
    final class WallpaperReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive( Context context, Intent intent )
        {
            if ( wallpaperPending )
            {
                Toast toast = Toast.makeText( context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG );
                toast.show();
                wallpaperPending = false;
            }
        }
    }
    //
    // ]]methods
}
