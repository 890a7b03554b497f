/*
 * Shows a swipeable gallery of photos that are stored as app assets and listed in a string array,
 * with a title and a caption for each photo. The inner pager adapter creates one viewer fragment
 * per page and keeps a weak reference to each, by position, so that caption visibility can be
 * pushed to pages that already exist. The options and context menus let the user toggle captions,
 * share the current photo, or set it as wallpaper. Sharing copies the asset into private storage
 * and sends it through a file provider. Setting a wallpaper first checks the storage permission,
 * then either copies the photo to a public Pictures folder, registers it with MediaStore and
 * offers an attach-data chooser, or streams the asset straight into WallpaperManager. The
 * wallpaperSetPending flag is shared with a broadcast receiver that is registered in onCreate and
 * unregistered in onDestroy; it lets the receiver report success for a direct set.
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
 * Implements ViewPager.OnPageChangeListener so that swipes and page selection can apply the
 * current caption state to the pages on screen.
 */
public class Photogallery_1625505353_7ee22b6fdb_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {

	// ///////////////
	// constants //
	// ///////////////

    private static final int WALLPAPER_PERMISSION_REQUEST = 2;
	/**
	 * Bundle key under which onSaveInstanceState stores captionsVisible; onCreate and
	 * onRestoreInstanceState read it back, defaulting to true when it is absent.
	 */
	private static final String CAPTION_FRAGMENT_STATE_BUNDLE_KEY = "CaptionState";
	/**
	 * Context menu items are told apart by group id, because the wallpaper and share items both
	 * use item id 0.
	 */
	private static final int CONTEXTMENU_WALLPAPER_GROUP = 1;
	private static final int CONTEXTMENU_WALLPAPER_ITEM = 0;
	private static final int CONTEXTMENU_COPYTEXT_GROUP = 2;
	private static final int CONTEXTMENU_SHARE_GROUP = 3;
	private static final int CONTEXTMENU_SHARE_ITEM = 0;

	// ///////////
	// navigation helper //
	// ///////////

	private static AndromoActivity.ActivityHelper navigationHelper = new AndromoActivity.ActivityHelper();

	// ///////////
	// fields //
	// ///////////

	PhotoPagerAdapter pagerAdapter;
    /**
     * When true, onCreate opens on the page given by the "index_position" intent extra.
     */
    private boolean restoreIndexEnabled = true;
	PhotoViewPager viewPager;
	int savedIndex = -1;

	/**
	 * Read once, when the activity is constructed; it gates the menu entries and both wallpaper
	 * methods.
	 */
	private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
	private boolean shareEnabled = true;
	private boolean captionsEnabled = true;

	/**
	 * Kept in a field so that the object registered in onCreate is the same one unregistered in
	 * onDestroy.
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
	/**
	 * Raised just before a direct WallpaperManager.setStream call and lowered on failure or by the
	 * receiver, so the success toast appears only while a direct set from this activity is
	 * outstanding.
	 */
	private boolean wallpaperSetPending = false;
	/**
	 * Replaced in onCreate by the saved state when there is one.
	 */
	private boolean captionsVisible = captionsEnabled;
	private ImageCache imageCache = null;
    /**
     * Written by ensureStoragePermission and read later inside the rationale dialog's click
     * listener.
     */
    private int permissionRequestCode;

    private Uri copyPhotoToPictures(int position, boolean forWallpaper) {
        String photoPath = getPhotoPath(position);
        if (photoPath == "") {
            return null;
        }

        Uri sourceUri = Uri.parse(photoPath);
        if (sourceUri == null) {
            return null;
        }
        String fileName;
        String fileExt;
        // For the asset path "Photogallery_1625505353_7ee22b6fdb/gallery_21/a.jpg" the last
        // segment is "a.jpg", and the extension taken from its last dot is ".jpg".
        String sourceFileName = sourceUri.getLastPathSegment();
        fileExt = sourceFileName.substring(sourceFileName.lastIndexOf("."));
        // With forWallpaper set, the copy is named "wallpaper" plus the source extension, so
        // repeated copies become wallpaper.jpg, wallpaper1.jpg and so on. For "gallery/photo.png",
        // fileExt is ".png".
        if (forWallpaper) {
            if (sourceFileName != null && !"".equals(sourceFileName)) {
                fileExt = sourceFileName.substring(sourceFileName.lastIndexOf("."));
                fileName = "wallpaper";
            }
            else {
                fileName = "wallpaper";
                fileExt = ".jpg";
            }
        } else {
            if (sourceFileName != null && !"".equals(sourceFileName)) {
                fileName = sourceFileName;
            }
            else {
                fileName = "image";
                fileExt = ".jpg";
            }
        }

        /* Get the directory for the user's public pictures directory. */

        File publicPicturesDir;
        // From API 8 the platform supplies the public Pictures directory; older builds assemble
        // the same external-storage/Pictures/Example Studio path by hand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            publicPicturesDir =
                    new File(
                            Environment
                                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            File.separator + "Example Studio");
        } else {
            publicPicturesDir =
                    new File(Environment.getExternalStorageDirectory()
                            + File.separator
                            + "Pictures"
                            + File.separator
                            + "Example Studio");
        }
        // The folder is created first so that the unique-name probe and the FileOutputStream have
        // an existing parent directory.
        if (!publicPicturesDir.exists()) {
            publicPicturesDir.mkdirs();
        }

        String path = publicPicturesDir.getAbsolutePath();
        if (null != path) {
            path = buildUniqueFileUri(path, fileName, fileExt);
        }

        Uri destinationUri = null;
        File destinationFile = null;
        if (null != path) {
            destinationUri = Uri.parse(path);
            if (destinationUri != null) {
                destinationFile = new File(destinationUri.getPath());
            }
        }

        if (destinationFile != null) {
            try {
                // openFd works only on assets stored uncompressed in the APK. Otherwise it throws
                // an IOException, which is caught below; the destination Uri is still returned
                // either way.
                AssetFileDescriptor assetDescriptor =
                        getResources().getAssets().openFd(photoPath);
                copyAssetToFile(assetDescriptor, destinationFile);

                // Tell the media scanner about the new files so that it is immediately available
                // to the user.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destinationUri));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return destinationUri;
    }

    /**
     * Looks up the MediaStore image row whose DATA column equals the file's absolute path. If a
     * row is found, it returns a content Uri built from the row's _ID (id 42 gives
     * EXTERNAL_CONTENT_URI/42). If there is no row but the file exists, it inserts a row holding
     * only the path and returns the inserted Uri. Otherwise it returns null.
     */
    private static Uri findOrInsertMediaUri(Context context, File imageFile) {
        String imagePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {
                    MediaStore.Images.Media._ID
                },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] {
                    imagePath
                }, null);
        Uri mediaUri = null;
        if (cursor != null && cursor.moveToFirst()) {
            final int idCol = cursor.getColumnIndex(MediaStore.Images.Media._ID);
            final int id = cursor.getInt(idCol);
            mediaUri =
                    Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            return mediaUri;
        } else if (imageFile.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, imagePath);
            return context.getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return null;
    }

    /**
     * Tries prefix+ext first, then inserts a counter before the extension until no file of that
     * name exists. For example, if wallpaper.jpg and wallpaper1.jpg exist, ndx stops at 2 and the
     * result ends in wallpaper2.jpg.
     */
    private static String buildUniqueFileUri(final String srcPath, String filePrefix,
                                             String fileExt) {
        String fileName = filePrefix + fileExt;
        File candidateFile = new File(srcPath, fileName);
        int ndx = 0;
        while (candidateFile.exists()) {
            ndx++;
            fileName = filePrefix + ndx + fileExt;
            candidateFile = new File(srcPath, fileName);
        }
        return "file://" + srcPath + File.separator + fileName;
    }

    /**
     * The single entry point for both wallpaper menu actions. If write access is already granted,
     * the current page is set right away. If not, the permission is requested, either directly or
     * after a rationale dialog, and the grant comes back through onRequestPermissionsResult, which
     * calls setAsWallpaper.
     */
    private void ensureStoragePermission() {

        permissionRequestCode = WALLPAPER_PERMISSION_REQUEST;

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // True when the user has denied the permission before, in which case the explanation
            // dialog is shown before asking again.
            if (ActivityCompat
                    .shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showPermissionRationale(getString(R.string.file_save_permission_request),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // OK and Cancel share this listener, so only the positive button
                                // re-requests the permission; Cancel leaves the wallpaper action
                                // dropped.
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    // User pressed OK button, directly ask system again
                                    ActivityCompat.requestPermissions(
                                            Photogallery_1625505353_7ee22b6fdb_Content.this,
                                            new String[] {
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                                            }, permissionRequestCode);
                                }
                            }
                        });
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[] {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        },
                        WALLPAPER_PERMISSION_REQUEST);
            }
        } else {
            setAsWallpaper(viewPager.getCurrentItem());
        }
    }

	// /////////////////
	// methods //
	// /////////////////

	private void refreshFragmentAt(int offset, boolean captionsVisible, boolean animate) {

		// Out-of-range offsets are ignored, which lets onPageScrolled pass position + 1 while the
		// last page is showing.
		if (offset < 0 || offset >= pagerAdapter.getCount()) {
			return;
		}

		// FragmentStatePagerAdapter returns the fragment that already exists for this position, or
		// creates one through getItem; the override below also records it in fragmentRefs.
		PhotoViewerFragment photoFragment =
				(PhotoViewerFragment) pagerAdapter.instantiateItem(viewPager, offset);
		if (photoFragment != null) {
			photoFragment.setCaptionsVisible(captionsVisible, animate);
		}

	}

	/**
	 * Streams the asset into destFile in 8 KB chunks until read returns -1. Any IOException is
	 * printed and rethrown, and the finally block closes whichever streams were opened.
	 */
	private static void copyAssetToFile(AssetFileDescriptor srcDescriptor, File destFile)
			throws IOException {

		InputStream in = null;
		OutputStream out = null;

		try {
			// copy the assets to the user's public pictures directory so that it can be used
			// immediately as a wallpaper image
			in = new BufferedInputStream(srcDescriptor.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(destFile));

			byte[] buf = new byte[8192];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
		} catch (final IOException e) {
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
			} catch (final IOException e) {
				e.printStackTrace();
				throw e;
			}
		}

	}

	/**
	 * @param message the message to show on the rationale dialog
	 * @param okListener your button handler for when the user accepts the OK button
	 */
	private void showPermissionRationale(String message, DialogInterface.OnClickListener okListener) {
		// Both buttons get the same listener, which receives BUTTON_POSITIVE or BUTTON_NEGATIVE in
		// which and decides for itself what to do.
		new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, okListener).setNegativeButton(android.R.string.cancel, okListener).create().show();
	}

	/**
	 * Builds an ACTION_SEND intent for the photo at position. The asset is copied into the app's
	 * private files directory and exposed through a file-provider content Uri with read access
	 * granted. It returns null when sharing is disabled, when the position has no photo, or when
	 * any step throws.
	 */
	private Intent buildShareIntent(int position) {

		if (!shareEnabled) {
			return null;
		}

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		final String photoPath = getPhotoPath(position);
		if (photoPath != "") {
			String ext = photoPath.substring(photoPath.lastIndexOf("."));
			// The name is the current time in milliseconds plus the original extension, for
			// example "<millis>.png", so successive shares normally write separate files.
			String newPath = System.currentTimeMillis() + ext;
			File newFile = new File(getFilesDir(), newPath);
			InputStream in;
			try {
				in = getAssets().open(photoPath);
				byte[] buf = new byte[1024];
				int len;
				FileOutputStream out = new FileOutputStream(newFile);
				while ((len = in.read(buf, 0, 1024)) > 0) {
					out.write(buf, 0, len);
				}
				out.close();
				in.close();
				// The authority is the package name plus ".provider"; getUriForFile needs a
				// provider registered under that authority that covers the files directory.
				final Uri uri =
						FileProviderWrapper.getUriForFile(getApplicationContext(),
								getPackageName() + ".provider", newFile);
				// The receiving app cannot open the private file itself, so read access to the
				// content Uri is granted through the intent.
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.putExtra(Intent.EXTRA_STREAM, uri);
				return intent;
			} catch (Exception e) {
				return null;
			}
		}

		return null;
	}
	/**
	 * Wraps the share intent in a chooser titled share_using. A null result passes through, so
	 * callers skip startActivity.
	 */
	private Intent createShareChooser(int position) {
		if (!shareEnabled) {
			return null;
		}
		final Intent shareIntent = buildShareIntent(position);
		if (shareIntent != null) {
			return Intent.createChooser(shareIntent, getString(R.string.share_using));
		} else {
			return null;
		}
	}

	/**
	 * Reads the file list on every call and prefixes the asset folder; position 0 holding "a.jpg"
	 * yields "Photogallery_1625505353_7ee22b6fdb/gallery_21/a.jpg". An out-of-range position or a
	 * blank entry yields "".
	 */
	private String getPhotoPath(int position) {
		final String[] photos =
				getResources().getStringArray(R.array.Photogallery_1625505353_7ee22b6fdb_photo_files);
		if (position >= 0 && position < photos.length && !"".equals(photos[position])) {
			return "Photogallery_1625505353_7ee22b6fdb/gallery_21/" + photos[position];
		} else {
			return "";
		}
	}

	/**
	 * On API 9 and above, or when WallpaperHelper prefers a chooser, this hands off to
	 * launchSetAsWallpaperIntent. Otherwise it streams the asset directly into WallpaperManager.
	 */
	private void setAsWallpaper(int position) {
		if (!wallpaperEnabled) {
			return;
		}
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD
				|| WallpaperHelper.prefersChooser()) {
			launchSetAsWallpaperIntent(position);
		} else {
			String photoPath = getPhotoPath(position);
			if (photoPath != "") {
				try {
					// Raised before setStream so that the ACTION_WALLPAPER_CHANGED broadcast
					// caused by the call finds the flag set.
					wallpaperSetPending = true;
					InputStream in = getResources().getAssets().open(photoPath);
					WallpaperManager.getInstance(Photogallery_1625505353_7ee22b6fdb_Content.this)
							.setStream(in);
					getActivityTitleForAnalytics();
				} catch (final IOException e) {
					wallpaperSetPending = false;
					Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG)
							.show();
				}
			}
		}
	}

	/**
	 * Copies the photo to public storage, resolves a MediaStore Uri for the copy and offers an
	 * ACTION_ATTACH_DATA chooser. If no activity can handle the chooser, it falls back to
	 * WallpaperHelper or to a direct WallpaperManager set.
	 */
	private void launchSetAsWallpaperIntent(int position) {

		if (!wallpaperEnabled) {
			return;
		}

		String photoPath = getPhotoPath(position);
		if (photoPath != "") {
			// wallpaperEnabled is always true here because of the early return above, so the copy
			// takes the "wallpaper" naming branch.
			Uri wallpaperFileUri = copyPhotoToPictures(position, wallpaperEnabled);
			final File wallpaperFile = new File(wallpaperFileUri.getPath());
			// Attach-data receivers get a MediaStore content Uri for the copy. When neither a
			// matching row nor the file exists, this is null and nothing is launched.
			Uri wallpaperMediaUri =
					Photogallery_1625505353_7ee22b6fdb_Content.findOrInsertMediaUri(this,
							wallpaperFile);

			if (null != wallpaperMediaUri) {
				Intent attachDataIntent = new Intent(Intent.ACTION_ATTACH_DATA);
				attachDataIntent.setDataAndType(wallpaperMediaUri, "image/*");
				attachDataIntent.putExtra("mimeType", "image/*");
				attachDataIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
						| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				Intent chooserIntent =
						Intent.createChooser(attachDataIntent,
								getString(R.string.set_as_chooser_title));
				chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				getActivityTitleForAnalytics();

				try {
					startActivity(chooserIntent);
				} catch (ActivityNotFoundException e) {
					// Reached only when no activity can handle the chooser intent.
					if (WallpaperHelper.hasFallback()) {
						WallpaperHelper.showFallback(this);
					} else {
						try {
							if (photoPath != "") {
								try {
									wallpaperSetPending = true;
									InputStream in =
											getResources().getAssets().open(photoPath);
									WallpaperManager.getInstance(Photogallery_1625505353_7ee22b6fdb_Content.this)
											.setStream(in);
									getActivityTitleForAnalytics();
								} catch (final IOException ee) {
									wallpaperSetPending = false;
									Toast.makeText(this, R.string.failed_to_set_wallpaper,
											Toast.LENGTH_LONG).show();
								}
							}
						} catch (NullPointerException ee) {
							// ignored, the wallpaper simply stays unchanged
						}
					}
				}
			}
		}
	}

    /**
     * While a swipe is in progress, the page at position and the next one are both partly visible,
     * so both take the current caption state without animation.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		refreshFragmentAt(position, captionsVisible , false);
		refreshFragmentAt(position + 1, captionsVisible , false);
	}

    @Override
    public void onPageScrollStateChanged(int state) {
    }

	@Override
	public void onPageSelected(int position) {
        viewPager.currentView = null;
		refreshFragmentAt(position, captionsVisible, false);
	}

	// /////////////////////
	// overriding methods //
	// /////////////////////

	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_main);
	}

	@Override
	protected boolean isParentReachable() {
		return navigationHelper.isParentReachable(this, "material");
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo";
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1625505353_7ee22b6fdb_activity_title);
	}

    @Override
    protected boolean isDetailActivity() {
        return true;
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
    protected int getDetailOverridesResId() {
        int resourceId = super.getDetailOverridesResId();
        // Replaces an unpinned detail style with its pinned counterpart; any other resource id
        // from the superclass is returned unchanged.
        if (resourceId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            resourceId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (resourceId == R.style.DetailOverrides_UnpinnedNoImage) {
            resourceId = R.style.DetailOverrides_PinnedNoImage;
        }
        return resourceId;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
	public boolean onContextItemSelected(MenuItem item) {
		int position = viewPager.getCurrentItem();
		// Guards against the pager reporting no current page, which leaves the superclass to
		// handle the item.
		if (position == -1) {
			return super.onContextItemSelected(item);
		}

		switch (item.getGroupId()) {
		case CONTEXTMENU_WALLPAPER_GROUP:
            if (wallpaperEnabled) {
                // The permission check ends in setAsWallpaper for whichever page is current when
                // access is granted.
                ensureStoragePermission();
            }
            return true;
		case CONTEXTMENU_COPYTEXT_GROUP:
			return true;
		case CONTEXTMENU_SHARE_GROUP:
			// Both checks are needed: this item can only be added while sharing is enabled, and
			// createShareChooser may still return null if the copy fails.
			if (shareEnabled) {
				final Intent shareChooser = createShareChooser(position);
				if (shareChooser != null) {
					startActivity(shareChooser);
				}
			}
            return true;
		default:
			return super.onContextItemSelected(item);
		}

	}

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Photogallery_1625505353_7ee22b6fdb_activity_title);

		// captionsVisible is settled before the adapter is created, because getItem passes its
		// value to each new fragment.
		if (savedInstanceState != null) {
			captionsVisible =
					savedInstanceState.getBoolean(CAPTION_FRAGMENT_STATE_BUNDLE_KEY,
							true);
		} else {
			captionsVisible = captionsEnabled;
		}

		imageCache = ImageCache.getInstance(this);

		// setup a broadcast receiver for wallpaper changing
		IntentFilter wallpaperIntentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Listens for wallpaper changes for as long as the activity lives; onDestroy unregisters
		// it.
		registerReceiver(wallpaperReceiver, wallpaperIntentFilter);

		// setup the fragment to use for displaying the photo
		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
		viewPager = (PhotoViewPager) findViewById(R.id.pager);
		// Converts 16 dp to pixels for the current density; at density 2.0 the page margin is 32
		// px.
		final float pageMargin =
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources()
						.getDisplayMetrics());
		viewPager.setPageMargin((int) pageMargin);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);

		if (restoreIndexEnabled) {
			Bundle extras = getIntent().getExtras();
			// A missing extra or -1 keeps the pager on page 0; otherwise the pager jumps there
			// without animation.
			int position = extras != null ? extras.getInt("index_position", -1) : -1;
			if (position != -1) {
				viewPager.setCurrentItem(position, false);
			}
		}

		// set up the content ad
		findViewById(R.id.contentAdLayout);
		int adType = AdConfig.Settings.adType;
		AdManager.loadAds();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		// Items are added only for enabled features, using the group ids that
		// onContextItemSelected dispatches on.
		if (wallpaperEnabled) {
			menu.add(CONTEXTMENU_WALLPAPER_GROUP, CONTEXTMENU_WALLPAPER_ITEM, 0,
					R.string.photo_context_menu_wallpaper);
		}
		if (shareEnabled) {
			menu.add(CONTEXTMENU_SHARE_GROUP, CONTEXTMENU_SHARE_ITEM, 0,
					R.string.photo_context_menu_share);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.photo_viewer_options_menu, menu);

		if (menu != null) {
			// Inflated entries for disabled features are removed, so they never show in the menu.
			if (!captionsEnabled) {
				menu.removeItem(R.id.captions);
			}
			if (!wallpaperEnabled) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}

		if (shareEnabled) {
			// The share entry is added in code rather than inflated, and is always shown on the
			// toolbar with an icon.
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
		// Pairs with the registration in onCreate; a receiver left registered would leak the
		// destroyed activity.
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
		case R.id.set_as_wallpaper:
            ensureStoragePermission();
            return true;
		case R.id.captions:
			// The toggle animates only the current page; the other live pages switch without
			// animation.
			captionsVisible = !captionsVisible;
			int currentPage = viewPager.getCurrentItem();
			refreshFragmentAt(currentPage, captionsVisible, true);
			final int count = pagerAdapter.getCount();
			for (int i = 0; i < count; i++) {
				Fragment fragment = null;
				// Pages whose fragment was destroyed or collected have no live referent and are
				// skipped; they pick up captionsVisible when getItem recreates them.
				WeakReference<Fragment> ref = pagerAdapter.fragmentRefs.get(i);
				if (ref != null) {
					fragment = ref.get();
				}
				PhotoViewerFragment photoFragment = (PhotoViewerFragment) fragment;
				if (i != currentPage && photoFragment != null) {
					photoFragment.setCaptionsVisible(captionsVisible, false);
				}
			}
			return true;
		case R.id.share:
			final Intent shareChooser = createShareChooser(viewPager.getCurrentItem());
			if (shareChooser != null) {
				startActivity(shareChooser);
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
     * An inner, non-static class, so it can read and clear the activity's pending flag; wallpaper
     * changes that arrive while nothing is pending produce no toast.
     */
    final class WallpaperReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (wallpaperSetPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG)
						.show();
				wallpaperSetPending = false;
			}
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case WALLPAPER_PERMISSION_REQUEST: {
                // An empty results array means the request was interrupted. That case and a denial
                // leave the wallpaper unchanged.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(viewPager.getCurrentItem());
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Read before super.onRestoreInstanceState, which restores the pager's fragments, so
			// captionsVisible holds the saved value from then on.
			captionsVisible =
					savedInstanceState.getBoolean(CAPTION_FRAGMENT_STATE_BUNDLE_KEY,
							true);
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
			outState.putBoolean(CAPTION_FRAGMENT_STATE_BUNDLE_KEY, captionsVisible);
		}
	}

	// ///////////////////
	// inner classes //
	// ///////////////////

	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Maps page position to a weak reference to that page's fragment. It is written in
         * instantiateItem, cleared in destroyItem and read by the caption toggle, without holding
         * fragments in memory.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();

        public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Clearing the referent keeps the map entry, so later lookups find a reference whose
            // get returns null.
            WeakReference<Fragment> ref = fragmentRefs.get(position);
            if (ref != null) {
                ref.clear();
            }
        }

		@Override
		public int getCount() {
			// Reads the array on every call, so the page count always equals the number of entries
			// in the photo file list.
			return getResources().getStringArray(R.array.Photogallery_1625505353_7ee22b6fdb_photo_files).length;
		}

		@Override
		public Fragment getItem(int offset) {
			Resources resources = getResources();
			if (resources == null) {
				return null;
			}
			String[] photos =
					resources.getStringArray(R.array.Photogallery_1625505353_7ee22b6fdb_photo_files);
			String[] photoNames =
					resources.getStringArray(R.array.Photogallery_1625505353_7ee22b6fdb_photo_titles);
			String[] photoDescriptions =
					resources.getStringArray(R.array.Photogallery_1625505353_7ee22b6fdb_photo_captions);

			if (photos != null && photoNames != null && photoDescriptions != null) {

				// The three arrays are read at the same index, so the title and caption arrays
				// need at least as many entries as the file list. The caption state at creation
				// time is passed in.
				return PhotoViewerFragment.newInstance("Photogallery_1625505353_7ee22b6fdb/gallery_21/"
						+ photos[offset], photoNames[offset],
						photoDescriptions[offset], captionsVisible, imageCache);
			} else {
				return null;
			}
		}

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // take note of the new object that is created
            Object obj = super.instantiateItem(container, position);
            if (obj != null)
            {
                Fragment f = (PhotoViewerFragment)obj;
                // An older reference for the same position is cleared before the newly returned
                // fragment replaces it.
                WeakReference<Fragment> ref = fragmentRefs.get(position);
                if (ref != null)
                {
                    ref.clear();
                }
                fragmentRefs.put(position, new WeakReference<>(f));
            }
            return obj;

        }

    }

}
