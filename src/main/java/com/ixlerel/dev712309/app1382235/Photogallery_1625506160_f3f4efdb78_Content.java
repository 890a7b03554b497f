/*
 * Shows a swipeable pager of photos bundled as assets, one fragment per entry of the photo file
 * array, with menus to share the current photo, set it as wallpaper or toggle captions. Sharing
 * copies the asset into app-private storage and passes a provider URI to a chooser. Setting a
 * wallpaper first checks or requests external-storage write permission, then exports the asset to
 * the public pictures folder, resolves a media-store URI and offers an attach-data chooser, with
 * WallpaperManager as a fallback. captionState holds caption visibility, survives instance-state
 * saves, and reaches fragments through the adapter's weak references. wallpaperPending is set
 * before a direct wallpaper write and cleared by the receiver registered in onCreate, so a success
 * toast appears only for changes this activity started.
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

public class Photogallery_1625506160_f3f4efdb78_Content extends AndromoActivity
		implements ViewPager.OnPageChangeListener {

	PhotoViewPager viewPager;
	Photogallery_1625506160_f3f4efdb78_Content.PhotoPagerAdapter adapter;

	int selectedPosition = -1;
	/**
	 * When true, onCreate opens the pager at the "index_position" intent extra instead of page 0.
	 */
	private boolean applyIndexExtra = true; 
	/**
	 * Gates the wallpaper context item, the options item and both wallpaper code paths.
	 */
	private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
	private boolean shareEnabled = true;
	private boolean captionsEnabled = true;
	private final BroadcastReceiver wallpaperReceiver = new Photogallery_1625506160_f3f4efdb78_Content.WallpaperReceiver();
	/**
	 * Set just before a direct WallpaperManager write and cleared by WallpaperReceiver or by a
	 * failed write.
	 */
	private boolean wallpaperPending = false;

    /**
     * Current caption visibility; starts at captionsEnabled, is restored from the "CaptionState"
     * key, and is passed to every new fragment in getItem.
     */
    private boolean captionState = captionsEnabled;
    private ImageCache photoLoader = null;

    private static AndromoActivity.ActivityHelper reachabilityChecker = new AndromoActivity.ActivityHelper();
    /**
     * Set to 2 before each permission request; onRequestPermissionsResult matches the same value
     * in its case 2.
     */
    private int permissionRequestCode;

	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_main);
	}

	@Override
	protected boolean isDetailActivity() {
		return true;
	}

	private Uri exportPhoto(int position, boolean isWallpaper) {
		Uri resultUri = null;
		String path = getPhotoPath(position);
		if (path != "") {
			Uri uri = Uri.parse(path);
			if (uri != null) {
				String fileName = uri.getLastPathSegment();
				String extension = fileName.substring(fileName.lastIndexOf("."));
				if (isWallpaper) {
					if (fileName == null || "".equals(fileName)) {
						fileName = "wallpaper";
						extension = ".jpg";
					} else {
						extension = fileName.substring(fileName.lastIndexOf("."));
						fileName = "wallpaper";
					}
				} else {
					if (fileName == null || "".equals(fileName)) {
						fileName = "image";
						extension = ".jpg";
					}
				}

				File destDir = null;
				// The public pictures directory call exists only from this API level; older builds
				// build the same path from the storage root by hand.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					destDir = new File(Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
							File.separator + "Example Studio");
				} else {
					destDir = new File(Environment.getExternalStorageDirectory() + File.separator
							+ "Pictures" + File.separator + "Example Studio");
				}
				if (destDir != null) {
					if (!destDir.exists()) {
						destDir.mkdirs();
					}
				}

				File destFile = null;
				String destPath = destDir.getAbsolutePath();
				if (destPath != null) {
					destPath = uniqueFilePath(destPath, fileName, extension);

					if (destPath != null) {
						resultUri = Uri.parse(destPath);
						if (resultUri != null) {
							destFile = new File(resultUri.getPath());
						}
					}
				}

				if (destFile != null) {
					try {
						// openFd reads the asset through a file descriptor. Any IOException here
						// or in the copy is only printed, and the URI computed above is still
						// returned.
						AssetFileDescriptor afd = getResources().getAssets().openFd(path);
						copyStream(afd, destFile);
						// The media scan broadcast lets the exported file enter the media store,
						// where findOrInsertMediaUri looks it up.
						Intent mediaScanIntent = new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, resultUri);
						sendBroadcast(mediaScanIntent);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return resultUri;
	}

	/**
	 * Finds the media-store row whose DATA column equals the file's absolute path and returns a
	 * content URI with its id appended. If there is no row, it inserts one for an existing file,
	 * and returns null for a missing file.
	 */
	private static Uri findOrInsertMediaUri(Context context, File file) {
		final String path = file.getAbsolutePath();
		Cursor c = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID },
				MediaStore.Images.Media.DATA + "=? ", new String[] { path }, null);
		if (c != null) {
			// only expecting one result
			if (c.moveToFirst()) {
				// it exists, create the URI with full path to the photo
				final int imageId = c.getInt(c.getColumnIndex(MediaStore.Images.Media._ID));
				return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						String.valueOf(imageId));
			}
		}

		// not in the media store yet, insert it
		if (file.exists()) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, path);
			return context.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}
		return null;
	}

	private static String uniqueFilePath(String path, String name, String ext) {
		String result = name + ext;
		File f = new File(path, result);
		int i = 0;
		while (f.exists()) {
			i++;
			result = name + i + ext;
			f = new File(path, result);
		}
		String filePath = "file://" + path + File.separator + result;
		return filePath;
	}

	/**
	 * With the permission already granted, the wallpaper is set at once. Otherwise a rationale
	 * dialog or a direct request follows, and the result arrives in onRequestPermissionsResult,
	 * which then sets the wallpaper for the page current at that time.
	 */
	private void requestPermissionAndSetWallpaper() {
		permissionRequestCode = 2;

		int permissionCheck = ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);

		if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
			if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				showPermissionRationale(getString(R.string.file_save_permission_request),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// The same listener serves both dialog buttons, so this check
								// ensures that only OK leads to a request; Cancel does nothing.
								if (which == DialogInterface.BUTTON_POSITIVE) {
									ActivityCompat.requestPermissions(
											Photogallery_1625506160_f3f4efdb78_Content.this,
											new String[] {
													Manifest.permission.WRITE_EXTERNAL_STORAGE,
											}, permissionRequestCode);
								}
							}
						});
			} else {
				ActivityCompat.requestPermissions(
						Photogallery_1625506160_f3f4efdb78_Content.this,
						new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, },
						permissionRequestCode);
			}
		} else {
			setWallpaper(viewPager.getCurrentItem());
		}
	}

    @Override
	public void onRequestPermissionsResult(int requestCode, String permissions[],
	                                       int[] grantResults) {
		switch (requestCode) {
			case 2: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setWallpaper(viewPager.getCurrentItem());
				}
			}
			break;
			default: {
				// Request codes other than this activity's are left to the superclass.
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
			break;
		}
	}

	/**
	 * Copies through an 8 KB buffer until read returns -1. Failures are printed and rethrown to
	 * exportPhoto, and both streams are closed in finally.
	 */
	private static void copyStream(AssetFileDescriptor afd, File destFile) throws IOException {

		InputStream bis = null;
		OutputStream os = null;
		try {
			byte[] buffer = new byte[8192];
			int length = 0;
			bis = new BufferedInputStream(afd.createInputStream());
			os = new BufferedOutputStream(new FileOutputStream(destFile));
			while ((length = bis.read(buffer)) != -1) {
				os.write(buffer, 0, length);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (bis != null) {
					bis.close();
				}
				if (os != null) {
					os.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

    /**
     * Bounds-checked, so callers may pass a position past the end. With 5 pages, onPageScrolled at
     * position 4 also asks for 5, which is skipped. instantiateItem returns the fragment for that
     * page, creating it through getItem if needed, and records it in fragmentRefs.
     */
    private void updateFragmentState(int position, boolean visible, boolean animate) {
        if (position >= 0 && position < adapter.getCount()) {
            PhotoViewerFragment fragment = (PhotoViewerFragment) adapter.instantiateItem(viewPager, position);
            if (fragment != null) {
                fragment.setCaptionsVisible(visible, animate);
            }
        }
    }

    /**
     * Both buttons get clickListener, which tells them apart by the which argument.
     */
    private void showPermissionRationale(String rationale, DialogInterface.OnClickListener clickListener) {
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);

 		builder.setMessage(rationale).setPositiveButton(android.R.string.ok, clickListener).setNegativeButton(android.R.string.cancel, clickListener).create().show();
	}

	/**
	 * Returns null when sharing is off, the position has no photo, or any step of the copy or URI
	 * lookup throws. The asset is copied into getFilesDir under the current time in milliseconds
	 * plus the asset's extension, then exposed through the provider authority packageName +
	 * ".provider" with a read grant.
	 */
	private Intent createShareIntent(int position) {
		if (!shareEnabled) {
			return null;
		}
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/*");
        String path = getPhotoPath(position);
		if (path != "") {
			String extension = path.substring(path.lastIndexOf("."));
			final String fileName = System.currentTimeMillis() + extension;
			AssetManager assets = getAssets();
			File imageFile = new File(getFilesDir(), fileName);
			try {
				InputStream istream = assets.open(path);
				int size = 1024;
				byte[] buffer = new byte[size];
				FileOutputStream fostream = new FileOutputStream(imageFile);
				int read = 0;
				while ((read = istream.read(buffer, 0, size)) > 0) {
					fostream.write(buffer, 0, read);
				}
				fostream.close();
				istream.close();
				Uri imageUri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", imageFile);
				shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
			} catch (Exception e) {
				return null;
			}
		} else {
			return null;
		}
		return shareIntent;
	}

	/**
	 * A null share intent propagates as null, and both callers skip startActivity in that case.
	 */
	private Intent createShareChooser(int position) {
		if (!shareEnabled) {
			return null;
		}
		Intent shareIntent = createShareIntent(position);
		if (shareIntent != null) {
			return Intent.createChooser(shareIntent, getString(R.string.share_using));
		} else {
			return null;
		}
	}

	/**
	 * Items are told apart by group id, 1 for wallpaper and 3 for share, because every item id is
	 * 0; onContextItemSelected switches on these groups.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		menu.setHeaderTitle(R.string.photo_context_menu_title);

		if (wallpaperEnabled) {
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		}
		if (shareEnabled) {
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Both actions act on the page currently shown, not on the view the menu was opened from.
		int position = viewPager.getCurrentItem();
		if (position != -1) {
			switch (item.getGroupId()) {
				case 1: {
					if (wallpaperEnabled) {
						requestPermissionAndSetWallpaper();
					}
					break;
				}
				case 2: {
				    break;
                }
				case 3: {
					if (shareEnabled) {
						Intent chooser = createShareChooser(position);
						if (chooser != null) {
							startActivity(chooser);
						}
					}
					break;
				}
				default: {
					return super.onContextItemSelected(item);
				}
			}
		} else {
			return super.onContextItemSelected(item);
		}
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Photogallery_1625506160_f3f4efdb78_activity_title);

        // A saved state takes priority and defaults to true when the key is missing; a fresh start
        // uses captionsEnabled.
        captionState = savedInstanceState != null ?
                savedInstanceState.getBoolean("CaptionState", true) : captionsEnabled;

        // The same loader is handed to every fragment created in getItem.
        photoLoader = ImageCache.getInstance(this);
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Registered here and unregistered in onDestroy, so the receiver lives as long as the
		// activity.
		registerReceiver(wallpaperReceiver, filter);

		adapter = new Photogallery_1625506160_f3f4efdb78_Content.PhotoPagerAdapter(this.getSupportFragmentManager());
		viewPager = (PhotoViewPager) findViewById(R.id.pager);

		// Converts 16 dp to pixels for the gap between pages; at density 2.0 this gives 32 px.
		int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f,
				getResources().getDisplayMetrics());
		viewPager.setPageMargin(pageMargin);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(this);

		if (applyIndexExtra) {
			Bundle extras = getIntent().getExtras();
			int index = -1;
			if (extras != null) {
				// A missing extra yields -1, which leaves the pager on page 0; the jump is made
				// without a scroll animation.
				index = extras.getInt("index_position", -1);
			}
			if (index != -1) {
				viewPager.setCurrentItem(index, false);
			}
		}

        View contentAdLayout = findViewById(R.id.contentAdLayout);
        int adType = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

	// Page scroll state changes need no handling.
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	// While scrolling, the current and the next page show the current caption state.
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Both the page being left and the one coming in are kept in line with captionState
        // without animation.
        updateFragmentState(position, captionState, false);
        updateFragmentState(position + 1, captionState, false);
	}

	@Override
	public void onPageSelected(int position) {
		viewPager.currentView = null;
        // A newly selected page is brought to the current caption state, which covers pages
        // created while captions were toggled elsewhere.
        updateFragmentState(position, captionState, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1625506160_f3f4efdb78_activity_title);
	}

	@Override
	protected boolean isParentReachable() {
		return reachabilityChecker.isParentReachable(this, "material");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.photo_viewer_options_menu, menu);
		// Items for disabled features are removed from the inflated menu.
		if (menu != null) {
			if (!captionsEnabled) {
				menu.removeItem(R.id.captions);
			}
			if (!wallpaperEnabled) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}
		if (shareEnabled) {
			// The share item is added in code rather than inflated, and is shown as an action with
			// an icon.
			MenuItem share = menu.add(Menu.NONE, R.id.share, 0, R.string.options_menu_share);
			if (share != null) {
				share.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				// icon affects the menu entry in actionbar and overflow menu
				if (share != null) {
					share.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
					share.setIcon(R.drawable.ic_share_black_24dp);
				}
			}
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
			case R.id.set_as_wallpaper: {
				requestPermissionAndSetWallpaper();
				return true;
			}
			case R.id.share: {
				Intent chooser = createShareChooser(viewPager.getCurrentItem());
				if (chooser != null) {
					startActivity(chooser);
				}
				return true;
			}
			case R.id.captions: {
                // The page on screen animates the change; the others found through fragmentRefs
                // switch without animation. References cleared by destroyItem or collected by the
                // runtime return null and are skipped, and pages created later pick up
                // captionState in getItem.
                captionState = !captionState;
				int position = viewPager.getCurrentItem();
                updateFragmentState(position, captionState, true);
                // update all except current without animation
                for (int i = 0; i < adapter.getCount(); ++i) {
                    WeakReference<Fragment> ref = adapter.fragmentRefs.get(i);
                    PhotoViewerFragment fragment = (PhotoViewerFragment) (ref != null ? ref.get() : null);
                    if (i != position && fragment != null) {
                        fragment.setCaptionsVisible(captionState, false);
                    }
                }
				return true;
			}
			default: {
				return super.onOptionsItemSelected(item);
			}
		}
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	public String[] getParentClassNamesArray() {
		// Parent activity class names come from a resource string array.
		String[] classNames = getResources().getStringArray(R.array.activity_000_classes);
		return classNames;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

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
        if (outState != null) {
            outState.putBoolean("CaptionState", captionState);
        }
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
            // Restored before super so that fragments restored by the superclass see the saved
            // caption state through later updates.
            captionState = savedInstanceState.getBoolean("CaptionState", true);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected int getDetailOverridesResId() {
		int resid = super.getDetailOverridesResId();
		// Maps each unpinned detail style to its pinned counterpart; any other style is returned
		// unchanged.
		if (resid == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
			return R.style.DetailOverrides_PinnedWithBackgroundImage;
		} else if (resid == R.style.DetailOverrides_UnpinnedNoImage) {
			return R.style.DetailOverrides_PinnedNoImage;
		}
		return resid;
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
        View contentAdLayout = findViewById(R.id.contentAdLayout);
        int adType = AdConfig.Settings.adType;
        AdManager.loadAds();
	}

	@Override
	protected String getActivityTypeForAnalytics() {
        return "Photo";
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
     * Returns the asset path, which is the gallery folder prefix plus the file name, or "" when
     * the position is out of range or the entry is blank. Every caller treats "" as "no photo".
     */
    private String getPhotoPath(int position) {
        Resources resources = getResources();
        String path = "";
        String[] fileNames = resources
                .getStringArray(R.array.Photogallery_1625506160_f3f4efdb78_photo_files);
        if (position >= 0 && position < fileNames.length) {
            if (!"".equals(fileNames[position])) {
                path = "Photogallery_1625506160_f3f4efdb78/gallery_82/" + fileNames[position];
            }
        }
        return path;
    }

	// Old platforms set the wallpaper directly; otherwise a "set as" chooser is offered.
	private void setWallpaper(int position) {
		if (wallpaperEnabled) {
			// In the direct branch, wallpaperPending is raised before setStream so that the
			// wallpaper-changed broadcast produces the success toast; an IOException lowers it and
			// shows a failure toast instead.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
				setAsWallpaper(position);
			} else {
				String path = getPhotoPath(position);
				if (path != "") {
					try {
						wallpaperPending = true;
						InputStream stream = getResources().getAssets().open(path);
						WallpaperManager wm = WallpaperManager.getInstance(this);
						wm.setStream(stream);
						String label = getActivityTitleForAnalytics();
					} catch (IOException e) {
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG)
								.show();
					}
				}
			}
		}
	}

	/**
	 * Exports the photo, resolves its media-store URI and offers an attach-data chooser with read
	 * and write grants. The chooser starts in a new task.
	 */
	private void setAsWallpaper(int position) {
		if (wallpaperEnabled) {
            String path = getPhotoPath(position);
            if (path != "") {
                Uri uri = exportPhoto(position, wallpaperEnabled);
                File exportedFile = new File(uri.getPath());
                Uri uriForProvider = findOrInsertMediaUri(this, exportedFile);

                if (uriForProvider != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    // setDataAndType() is important here. Otherwise intent will be ignored as
                    // "not an image file"
                    intent.setDataAndType(uriForProvider, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    Intent chooser = Intent.createChooser(intent,
                            getString(R.string.set_as_chooser_title));
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    String label = getActivityTitleForAnalytics();
                    try {
                        startActivity(chooser);
                    } catch (ActivityNotFoundException e) {
                        if (WallpaperHelper.hasFallback()) {
                            WallpaperHelper.showFallback(this);
                        } else {
                            try {
                                if (path != "") {
                                    try {
                                        wallpaperPending = true;
                                        InputStream stream = getResources().getAssets().open(path);
                                        WallpaperManager wm = WallpaperManager.getInstance(this);
                                        wm.setStream(stream);
                                        String label2 = getActivityTitleForAnalytics();
                                    } catch (IOException e2) {
                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper,
                                                Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException ne) {
                            }
                        }
                    }
                }
            }
		}
	}

    /**
     * Reads and clears the outer activity's wallpaperPending, so only the first wallpaper change
     * after a direct write shows a toast and later changes made elsewhere do not.
     */
    final class WallpaperReceiver extends BroadcastReceiver {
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
     * Page fragments are state-saving fragments built from three parallel resource arrays.
     * fragmentRefs maps each position to a weak reference to its last instantiated fragment, so
     * the caption toggle can reach live pages without keeping them in memory.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

		Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public final int getCount() {
            Resources resources = getResources();
            String[] fileNames = resources
                    .getStringArray(R.array.Photogallery_1625506160_f3f4efdb78_photo_files);
            return fileNames.length;
		}

		@Override
		public final Fragment getItem(int position) {
            Resources resources = getResources();
            if (resources != null) {
                String[] fileNames = resources
                        .getStringArray(R.array.Photogallery_1625506160_f3f4efdb78_photo_files);
                String[] titles = resources
                        .getStringArray(R.array.Photogallery_1625506160_f3f4efdb78_photo_titles);
                String[] captions = resources
                        .getStringArray(R.array.Photogallery_1625506160_f3f4efdb78_photo_captions);

                // If any array is null, the pager receives a null fragment for this position.
                if (fileNames != null && titles != null && captions != null) {
                    String photoPath = "Photogallery_1625506160_f3f4efdb78/gallery_82/" + fileNames[position];
                    return PhotoViewerFragment.newInstance(photoPath, titles[position], captions[position], captionState, photoLoader);
                }
            }
            return null;
		}

		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			// The superclass returns either the existing fragment or a new one from getItem; any
			// older reference for the position is cleared before the new one is stored.
			Object object = super.instantiateItem(container, position);
			if (object != null) {
				PhotoViewerFragment fragment = (PhotoViewerFragment) object;
				WeakReference<Fragment> ref = fragmentRefs.get(position);
				if (ref != null) {
					ref.clear();
				}
				fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
			}
			return object;
		}

		@Override
		public final void destroyItem(ViewGroup container, int position, Object object) {
			// The map entry stays in place but its reference is cleared, so later lookups in
			// onOptionsItemSelected get null and skip this page.
			super.destroyItem(container, position, object);
			WeakReference<Fragment> ref = fragmentRefs.get(position);
			if (ref != null) {
				ref.clear();
			}
		}
	}
}
