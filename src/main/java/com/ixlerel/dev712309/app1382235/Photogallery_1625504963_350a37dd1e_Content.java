/*
 * A full-screen photo viewer that swipes through images shipped as app assets. The images are
 * listed in a string-array resource, with parallel title and caption arrays. A pager adapter
 * creates one viewer fragment per position and keeps weak references to the live ones, so caption
 * visibility can be pushed to visible pages when the user scrolls or toggles captions. Menu
 * actions lead either to sharing or to setting a wallpaper. Sharing copies the asset into private
 * storage behind a file provider. Setting a wallpaper checks storage permission, exports the asset
 * to the public Pictures folder, registers it with the media store and opens an attach-data
 * chooser, falling back to WallpaperManager. A receiver registered in onCreate and unregistered in
 * onDestroy confirms wallpaper changes this activity started, and caption visibility survives
 * recreation through the saved instance state.
 */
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

public class Photogallery_1625504963_350a37dd1e_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {

	/**
	 * Shared by all instances of this activity; here it is only used to decide whether the parent
	 * screen can be reached.
	 */
	private static ActivityHelper activityHelper = new ActivityHelper();

    int lastIndex = -1;

	/**
	 * Set to 2 by checkStoragePermission before the rationale dialog reads it, so the permission
	 * result arrives in onRequestPermissionsResult under case 2.
	 */
	private int permissionRequestCode;
	PhotoPagerAdapter pagerAdapter;
	PhotoViewPager viewPager;

    /**
     * Feature switches fixed when the activity is constructed: wallpaperSupported comes from
     * FeatureFlags, the others are constant true. They gate both menus and the actions behind
     * them.
     */
    private boolean restoreIndexFromIntent = true,
            wallpaperSupported = !FeatureFlags.isWallpaperDisabled(),
	        shareEnabled = true,
            captionsEnabled = true;

    /**
     * Fires on every system wallpaper change; wallpaperChangePending limits the success toast to
     * changes this activity started.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
    private boolean wallpaperChangePending = false;

    /**
     * Field initializers run in declaration order, so captionsEnabled is already set here;
     * onCreate then overrides this value from saved state when there is one.
     */
    private boolean captionsVisible = captionsEnabled;

    /**
     * Obtained in onCreate and handed to every fragment the pager adapter creates, so all pages
     * share one image cache.
     */
    private ImageCache photoFileHelper = null;

    private Uri exportPhotoToStorage(final int index, final boolean forWallpaper) {
        final String assetFileName = getPhotoAssetPath(index);

        if (assetFileName != "") {
            final Uri sourceUri = Uri.parse(assetFileName);

            if (sourceUri != null) {
                final String lastSegment = sourceUri.getLastPathSegment();
                // The extension keeps its leading dot, for example ".png", because the substring
                // starts at the last '.'.
                String extension = lastSegment.substring(lastSegment.lastIndexOf("."));
                String fileNamePrefix = "image";

                if (forWallpaper) {
                    if (lastSegment != null && !"".equals(lastSegment)) {
                        extension = lastSegment.substring(lastSegment.lastIndexOf("."));
                        fileNamePrefix = "wallpaper";
                    } else {
                        extension = ".jpg";
                        fileNamePrefix = "wallpaper";
                    }
                } else {
	                if (lastSegment != null && !"".equals(lastSegment)) {
		                extension = lastSegment.substring(lastSegment.lastIndexOf("."));
		                fileNamePrefix = lastSegment;
	                } else {
		                extension = ".jpg";
		                fileNamePrefix = "image";
	                }
                }

                final File dstLocalStorageDir;
                // Devices before API 8 lack getExternalStoragePublicDirectory, so the same
                // Pictures path is built by hand from the storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    dstLocalStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
	                    File.separator + "Example Studio");
                } else {
                    dstLocalStorageDir = new File(Environment.getExternalStorageDirectory() + File.separator +
                        "Pictures" + File.separator + "Example Studio");
                }
                // Creates any missing parent folders so the later FileOutputStream has a directory
                // to write into.
                if (!dstLocalStorageDir.exists()) {
                    dstLocalStorageDir.mkdirs();
                }
                final String localStoragePath = dstLocalStorageDir.getAbsolutePath();

                final String localStorageUriStr = localStoragePath != null ?
                        buildUniqueFileUri(localStoragePath, fileNamePrefix, extension) : null;

                final Uri result;
                final File localStorageFile;
                if (localStorageUriStr != null) {
                    result = Uri.parse(localStorageUriStr);
                    if (result != null) {
                        localStorageFile = new File(result.getPath());
                    } else {
                        localStorageFile = null;
                    }
                } else {
                    result = null;
                    localStorageFile = null;
                }

                // An IOException during the copy is only printed. The Uri is still returned, so
                // the caller may receive a path whose file is missing or incomplete.
                if (localStorageFile != null) {
                    try {
                        final AssetFileDescriptor wallpaperInputFd =
                            getResources().getAssets().openFd(assetFileName);
                        copyAssetToFile(wallpaperInputFd, localStorageFile);

                        // Tell media scanner to scan the image so it shows up in Gallery
                        final Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            result);
                        // The scan broadcast makes the new file visible to gallery apps and to the
                        // media store lookup in findOrInsertMediaUri.
                        Photogallery_1625504963_350a37dd1e_Content.this.sendBroadcast(mediaScanIntent);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                return result;
            }
        }

        return null;
    }

    /**
     * Looks up the media store row whose DATA column equals the file's absolute path and returns a
     * content Uri with that row's id appended. With no match, it inserts a new row for the file if
     * the file exists on disk, and otherwise returns null. The wallpaper chooser needs this
     * content Uri rather than a plain file path.
     */
    private static Uri findOrInsertMediaUri(final Context context, final File file) {
        final String filePath = file.getAbsolutePath();
        final Cursor c = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {
                        MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath }, null);

        if (c != null) {
            if (c.moveToFirst()) {
                final int imageId = c.getInt(c.getColumnIndex(MediaStore.MediaColumns._ID));
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId));
            }
        }

        if (file.exists()) {
            final ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, filePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }

        return null;
    }

	private static String buildUniqueFileUri(final String directory, final String fileNamePrefix, final String fileNameSuffix) {
		String fileName = fileNamePrefix + fileNameSuffix;
		File existingFile = new File(directory, fileName);
        int i = 0;
		while (existingFile.exists()) {
            i++;
			fileName = fileNamePrefix + i + fileNameSuffix;
			existingFile = new File(directory, fileName);
		}

		return "file://" + directory + File.separator + fileName;
	}

    /**
     * Entry point for the wallpaper action. If storage write permission is already granted it
     * proceeds at once with the current page. Otherwise it requests the permission, first showing
     * a rationale dialog when the system asks for one, and work resumes in
     * onRequestPermissionsResult.
     */
    private void checkStoragePermission() {
        permissionRequestCode = 2;
        if (ContextCompat.checkSelfPermission(this,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                showPermissionRationale(getString(R.string.file_save_permission_request),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The same listener serves both dialog buttons, so only the positive
                            // button triggers the request; Cancel simply closes the dialog.
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                ActivityCompat.requestPermissions(Photogallery_1625504963_350a37dd1e_Content.this,
                                    new String[] { android.Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                    permissionRequestCode);
                            }
                        }
                    });
            } else {
                ActivityCompat.requestPermissions(this,
                    new String[] { android.Manifest.permission.WRITE_EXTERNAL_STORAGE },
                    2);
            }
        } else {
            setWallpaperFromAsset(viewPager.getCurrentItem());
        }
    }

    /**
     * Pushes a caption state to the fragment at pagerPosition. instantiateItem returns the
     * existing fragment or creates one. Positions outside the adapter range are ignored, as
     * happens when onPageScrolled passes pos + 1 on the last page. force is forwarded unchanged to
     * the fragment.
     */
    private void applyFragmentState(final int pagerPosition, final boolean newCaptionState,
            final boolean force) {
        if (pagerPosition >= 0 && pagerPosition < pagerAdapter.getCount()) {
            final PhotoViewerFragment fragment = (PhotoViewerFragment)
                pagerAdapter.instantiateItem(viewPager, pagerPosition);
            if (fragment != null) {
                fragment.setCaptionsVisible(newCaptionState, force);
            }
        }
    }

    /**
     * Streams the asset descriptor into outputFile through an 8 KB buffer until read returns -1.
     * Both streams are closed in finally, and any IOException is printed and rethrown to the
     * caller.
     */
    private static void copyAssetToFile(final AssetFileDescriptor input, final File outputFile)
            throws IOException {

        InputStream in = null;
        OutputStream out = null;

        try {
            final byte[] buffer = new byte[8192];
            int read;

            in = new BufferedInputStream(input.createInputStream());
            out = new BufferedOutputStream(
                new FileOutputStream(outputFile));

            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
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
     * Both buttons are wired to the same listener, which tells them apart by the which argument.
     */
    private void showPermissionRationale(final String message,
        final DialogInterface.OnClickListener onClickListener) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, onClickListener)
            .setNegativeButton(android.R.string.cancel, onClickListener);

        // Create the dialog and show it
        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Copies the asset at position into the app's private files directory, named by the current
     * time in milliseconds plus the asset's extension (for example a millisecond count followed by
     * ".jpg"). It then wraps the file in a content Uri from FileProviderWrapper with authority
     * packageName + ".provider" and grants read access to the receiving app. Any exception makes
     * it return null, so sharing silently does nothing.
     */
    private Intent buildShareIntent(final int position) {
        if (shareEnabled) {
            final Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");

            final String assetFileName = getPhotoAssetPath(position);

            if (assetFileName != "") {
                final String extension =
	                assetFileName.substring(assetFileName.lastIndexOf(".")),
	                        fileFullName = System.currentTimeMillis() + extension;
                final File f = new File(getFilesDir(), fileFullName);

                try {
                    final InputStream is = getAssets().open(assetFileName);
                    final byte[] buffer = new byte[1024];

                    final FileOutputStream fos = new FileOutputStream(f);
                    for (int n; 0 < (n = is.read(buffer, 0, buffer.length));) {
                        fos.write(buffer, 0, n);
                    }

	                fos.close();
                    is.close();

                    final Uri uri = FileProviderWrapper.getUriForFile(getApplicationContext(),
                        getPackageName() + ".provider", f);

                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
		            return shareIntent;
                } catch (Exception e) {}
            }
        }

		return null;
    }

    /**
     * Wraps the share intent in a system chooser titled from resources. Returns null when sharing
     * is disabled or the intent could not be built; both callers check for null before starting an
     * activity.
     */
    private Intent createShareChooser(final int position) {
        if (shareEnabled) {
            final Intent intent = buildShareIntent(position);
            if (intent != null) {
                return Intent.createChooser(intent, getString(R.string.share_using));
            }
        }

	    return null;
    }

    /**
     * Maps a pager index to the asset path under the gallery folder, using the same file array as
     * the adapter. An index out of range or a blank entry yields "", which every caller tests
     * before touching assets.
     */
    private String getPhotoAssetPath(final int index) {
        String assetFileName = "";

        final String[] paths = getResources().
                getStringArray(R.array.Photogallery_1625504963_350a37dd1e_photo_files);

        if (index >= 0 && index < paths.length) {
            if (!"".equals(paths[index])) {
                assetFileName = "Photogallery_1625504963_350a37dd1e" + "/" + "gallery_56" + "/" + paths[index];
            }
        }

        return assetFileName;
    }

    /**
     * Chooses how to set the wallpaper. On API 9 and later, or when WallpaperHelper prefers a
     * chooser, it delegates to setAsWallpaper. Otherwise it streams the asset straight into
     * WallpaperManager. The pending flag is set before setStream so the receiver can toast once
     * the change broadcast arrives, and it is cleared again on failure.
     */
    private void setWallpaperFromAsset(final int position) {
	    if (wallpaperSupported) {
		    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD ||
			    WallpaperHelper.prefersChooser()) {
			    setAsWallpaper(position);
		    } else {
			    final String assetFileName = getPhotoAssetPath(position);

			    if (assetFileName != "") {
				    try {
					    wallpaperChangePending = true;

					    final InputStream is = getResources().getAssets().open(assetFileName);
					    final WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
					    wallpaperManager.setStream(is);
					    getActivityTitleForAnalytics();
				    } catch (IOException e) {
					    wallpaperChangePending = false;
					    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				    }
			    }
		    }
	    }
    }

    /**
     * Exports the asset, resolves a media store content Uri for it and offers apps that accept
     * ACTION_ATTACH_DATA. If no activity can handle the chooser, it uses WallpaperHelper's
     * fallback when one exists, and otherwise sets the wallpaper directly through
     * WallpaperManager.
     */
    private void setAsWallpaper(final int position) {
	    if (wallpaperSupported) {
		    final String assetFileName = getPhotoAssetPath(position);

		    if (assetFileName != "") {
			    // wallpaperSupported is true inside this branch, so the export always uses the
			    // "wallpaper" file prefix here.
			    final Uri wallpaperUri = exportPhotoToStorage(position, wallpaperSupported);

			    Uri contentUri = findOrInsertMediaUri(this, new File(wallpaperUri.getPath()));

			    if (contentUri != null) {
				    final Intent wallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
				    wallpaperIntent.setDataAndType(contentUri, "image/*");
				    wallpaperIntent.putExtra("mimeType", "image/*");
				    wallpaperIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
							    Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

				    final Intent chooserIntent = Intent.createChooser(wallpaperIntent,
					    getString(R.string.set_as_chooser_title));
				    // NEW_TASK lets the chosen app run in its own task, separate from this
				    // activity's back stack.
				    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				    getActivityTitleForAnalytics();

				    try {
					    startActivity(chooserIntent);
				    } catch (ActivityNotFoundException e) {
					    // Runs only when no app can handle the attach-data chooser.
					    if (WallpaperHelper.hasFallback()) {
						    WallpaperHelper.showFallback(this);
					    } else {
						    try {
							    if (assetFileName != "") {
								    try {
									    wallpaperChangePending = true;

									    final InputStream is = getResources().getAssets().open(assetFileName);
									    final WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
									    wallpaperManager.setStream(is);
									    getActivityTitleForAnalytics();
								    } catch (IOException e2) {
									    wallpaperChangePending = false;
									    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
								    }
							    }
						    } catch (NullPointerException e2) {
						    }
					    }
				    }
			    }
		    }
	    }
    }

	@Override
	public final void onPageScrollStateChanged(int state) {}

	/**
	 * While a drag is in progress, the page on the left (pos) and the one coming in (pos + 1) both
	 * get the current caption state, without forcing, so both match during the swipe.
	 */
	@Override
	public final void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {
		applyFragmentState(pos, captionsVisible, false);
		applyFragmentState(pos + 1, captionsVisible, false);
	}

	/**
	 * Resets the pager's currentView when a new page settles, then applies the caption state to
	 * the selected page.
	 */
	@Override
	public final void onPageSelected(int pos) {
		viewPager.currentView = null;

		applyFragmentState(pos, captionsVisible, false);
	}

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1625504963_350a37dd1e_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    /**
     * Swaps the unpinned detail style variants for their pinned counterparts; any other style id
     * passes through unchanged.
     */
    @Override
    protected int getDetailOverridesResId() {
        int result = super.getDetailOverridesResId();
        if (result == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            result = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (result == R.style.DetailOverrides_UnpinnedNoImage) {
            result = R.style.DetailOverrides_PinnedNoImage;
        }
        return result;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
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
     * Group ids match those assigned in onCreateContextMenu: 1 starts the wallpaper flow and 3
     * shares the current page. Group 2 is consumed without action, and other groups fall through
     * to the superclass.
     */
    @Override
	public boolean onContextItemSelected(MenuItem item) {
		final int position = viewPager.getCurrentItem();
		if (position != -1) {
			switch (item.getGroupId()) {
				case 1:
					if (wallpaperSupported) {
                        checkStoragePermission();
					}
					return true;
				case 2:
					return true;
				case 3:
					if (shareEnabled) {
						final Intent intent = createShareChooser(position);
						if (intent != null) {
							startActivity(intent);
						}
					}
					return true;
				default:
					return super.onContextItemSelected(item);
			}
		} else {
			return super.onContextItemSelected(item);
		}
	}

    /**
     * The adapter must exist before setAdapter, and the listener is attached before the initial
     * jump, so the first selected page gets its caption state.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Photogallery_1625504963_350a37dd1e_activity_title);

        // A missing key falls back to true; a fresh start uses captionsEnabled.
        captionsVisible = savedInstanceState != null ?
            savedInstanceState.getBoolean("CaptionState", true) :
            captionsEnabled;

        photoFileHelper = ImageCache.getInstance(this);

        // Receive wallpaper change intents
        final IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        this.registerReceiver(wallpaperReceiver, intentFilter);

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
		viewPager = (PhotoViewPager) findViewById(R.id.pager);

		// Converts a 16 dp gap between pages to pixels for the current screen; at a density of 2.0
		// that is 32 px.
		viewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics()));
		viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);

        if (restoreIndexFromIntent) {
            final Bundle extras = getIntent().getExtras();
            // The launching intent may carry "index_position". The sentinel -1, or no extras at
            // all, leaves the pager on page 0, and the jump happens without animation.
            final int index = extras != null ? extras.getInt("index_position", -1) : -1;
            if (index != -1) {
                viewPager.setCurrentItem(index, false);
            }
        }

        findViewById(R.id.contentAdLayout);
        int adType = AdConfig.Settings.adType;
        AdManager.loadAds();
	}

	/**
	 * Adds items only for enabled features, using group ids 1 (wallpaper) and 3 (share), which
	 * onContextItemSelected switches on.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		if (wallpaperSupported) {
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		}
		if (shareEnabled) {
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
		}
	}

	/**
	 * Removes disabled items from the inflated menu and adds the share item in code, always shown
	 * in the action bar with a share icon.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);

        if (menu != null) {
            if (!captionsEnabled) {
                menu.removeItem(R.id.captions);
            }

            if (!wallpaperSupported) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

		if (shareEnabled) {
			MenuItem menuItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
			if (menuItem != null) {
				menuItem.setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_ALWAYS);
				menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                menuItem.setIcon(R.drawable.ic_share_black_24dp);
			}
		}

		return super.onCreateOptionsMenu(menu);
	}

    /**
     * Repeats the ad loading that onCreate performs, when the base activity asks for a delayed
     * load.
     */
    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        findViewById(R.id.contentAdLayout);
        int adType = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate; without it the receiver would outlive
        // the activity.
        this.unregisterReceiver(wallpaperReceiver);
    }

    /**
     * The captions toggle forces the new state onto the current page, then updates, without
     * forcing, every other page whose fragment is still alive.
     */
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.set_as_wallpaper:
                checkStoragePermission();
				return true;
			case R.id.share:
				final Intent shareChooser = createShareChooser(viewPager.getCurrentItem());
				if (shareChooser != null) {
					startActivity(shareChooser);
				}
				return true;
			case R.id.captions:
                captionsVisible = !captionsVisible;
                final int pagerPosition = viewPager.getCurrentItem();
                applyFragmentState(pagerPosition, captionsVisible, true);
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    Fragment cached = null;
                    // Positions never instantiated have no map entry, and cleared references
                    // return null; both are skipped.
                    final WeakReference<Fragment> weakRef = pagerAdapter.fragmentRefs.get(i);
                    if (weakRef != null) {
                        cached = weakRef.get();
                    }
                    final PhotoViewerFragment fragment = (PhotoViewerFragment) cached;
                    if (i != pagerPosition && fragment != null) {
                        fragment.setCaptionsVisible(captionsVisible, false);
                    }
                }
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

    /**
     * Code 2 is the storage request made by checkStoragePermission. Only a grant continues to
     * setting the wallpaper for the current page; a denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2: // Save wallpaper to SD card permission
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission Granted
                    setWallpaperFromAsset(viewPager.getCurrentItem());
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restore state members from saved instance
        if (savedInstanceState != null) {
            // Uses the same "CaptionState" key as onSaveInstanceState, with true as the default
            // when the key is absent.
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
        if (outState != null) {
            // Saved under the key read back by onCreate and onRestoreInstanceState.
            outState.putBoolean("CaptionState", captionsVisible);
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
	 * Supplies the photo_main layout, which holds the pager that onCreate finds by id.
	 */
	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_main);
	}

    /**
     * FragmentStatePagerAdapter destroys off-screen fragments and keeps only their saved state, so
     * this adapter separately tracks which fragments are currently alive. The page count equals
     * the length of the photo file array.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Maps a pager position to a weak reference to its fragment. Entries are refreshed in
         * instantiateItem and cleared in destroyItem but never removed, and the weak references
         * let destroyed fragments be collected.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs =
                new HashMap<Integer, WeakReference<Fragment>>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            final WeakReference<Fragment> weakRef = fragmentRefs.get(position);
            if (weakRef != null) {
                weakRef.clear();
            }
        }

        @Override
        public final int getCount() {
            return getResources().getStringArray(
                    R.array.Photogallery_1625504963_350a37dd1e_photo_files).length;
        }

        /**
         * Builds a page from the three parallel arrays at the same position, so the title and
         * caption arrays must be at least as long as the file array. The current captionsVisible
         * is passed in, so newly created pages start in the current caption state.
         */
        @Override
        public final Fragment getItem(final int position) {

            final Resources resources = getResources();

            if (resources != null) {
                final String[] assetFileNames = resources
                        .getStringArray(R.array.Photogallery_1625504963_350a37dd1e_photo_files);
                final String[] assetPhotoNames = resources
                        .getStringArray(R.array.Photogallery_1625504963_350a37dd1e_photo_titles);
                final String[] assetPhotoDescriptions = resources
                        .getStringArray(R.array.Photogallery_1625504963_350a37dd1e_photo_captions);

                if (assetFileNames != null &&
                        assetPhotoNames != null &&
                        assetPhotoDescriptions != null) {

                    return PhotoViewerFragment.newInstance("Photogallery_1625504963_350a37dd1e/gallery_56/" +
                                    assetFileNames[position], assetPhotoNames[position],
                            assetPhotoDescriptions[position], captionsVisible, photoFileHelper);
                }
            }

            return null;
        }

        /**
         * Records the fragment the superclass returns, whether reused or newly created, replacing
         * any earlier reference for this position.
         */
        @Override
        public final Object instantiateItem(final ViewGroup container, final int position) {
            final Object returnValue = super.instantiateItem(container, position);

            if (returnValue != null) {
                final PhotoViewerFragment fragment = (PhotoViewerFragment) returnValue;
                final WeakReference<Fragment> weakRef = fragmentRefs.get(position);
                if (weakRef != null) {
                    weakRef.clear();
                }
                fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
            }

            return returnValue;
        }
    }

    /**
     * Shows the success toast only while a change this activity started is pending, then clears
     * the flag so later wallpaper changes made elsewhere stay silent.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperChangePending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperChangePending = false;
            }
        }
    }
}
