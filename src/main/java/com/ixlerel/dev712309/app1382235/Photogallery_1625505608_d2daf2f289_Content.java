/*
 * Shows a swipeable gallery of photos stored as app assets. File names, titles and captions come
 * from parallel string-array resources, and each page is a PhotoViewerFragment. The pager adapter
 * keeps weak references to live pages by position, so caption visibility can be pushed to them
 * when the user swipes or toggles captions. Menus lead to sharing, where the asset is copied to
 * internal storage and exposed through a file provider, or to setting the wallpaper. Setting the
 * wallpaper first needs the external-storage write permission, then either streams the asset
 * straight to WallpaperManager or saves a public copy, registers it with MediaStore and opens a
 * "set as" chooser. A registered receiver shows a success toast when a direct wallpaper set
 * completes.
 */
package com.ixlerel.dev712309.app1382235;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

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
 * Implements the pager's page-change listener itself, so scrolls and selections on its own pager
 * call back into this activity to refresh caption visibility.
 */
public class Photogallery_1625505608_d2daf2f289_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {

	PhotoViewPager viewPager;

    GalleryPagerAdapter adapter;
    int cachedIndex = -1;

	/**
	 * Static, so one helper is shared by every instance of this activity; here it only answers
	 * isParentReachable.
	 */
	private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();

    /**
     * When true, onCreate opens the pager at the "index_position" extra of the launching intent.
     */
    private boolean jumpToStartPosition = true;
    /**
     * Read once when the activity is constructed; it gates the wallpaper menu items and both
     * wallpaper paths.
     */
    private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;
	/**
	 * Set to 2 before each permission request; onRequestPermissionsResult matches that same
	 * literal 2.
	 */
	private int permissionRequestCode;
	/**
	 * Registered in onCreate and unregistered in onDestroy, so its lifetime matches the activity.
	 */
	private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangeReceiver();
	/**
	 * Set true just before a direct WallpaperManager.setStream call, and cleared by the receiver
	 * after its toast or by the IOException handler, so only wallpaper changes started here
	 * produce a toast.
	 */
	private boolean wallpaperSetPending = false;

	/**
	 * Current caption visibility for all pages. It is toggled from the options menu and kept
	 * across recreation under CAPTION_STATE.
	 */
	private boolean captionState = captionsEnabled;
    private static final String CAPTION_STATE = "CaptionState";

	/**
	 * Obtained in onCreate before the adapter exists, because every fragment built by getItem
	 * receives this cache.
	 */
	private ImageCache imageCache = null;

	@Override
	public void onDestroy() {
		super.onDestroy();

		unregisterReceiver(wallpaperChangeReceiver);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
            // Falls back to true when the bundle has no caption entry.
            captionState = savedInstanceState.getBoolean(CAPTION_STATE, true);
		}

		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);

        if (savedInstanceState != null) {
            savedInstanceState.putBoolean(CAPTION_STATE, captionState);
        }
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_main);
	}

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1625505608_d2daf2f289_activity_title);
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Photogallery_1625505608_d2daf2f289_activity_title);

		// A non-null bundle means the activity is being recreated, so the saved flag wins (default
		// true). A fresh launch starts from captionsEnabled.
		captionState = (savedInstanceState != null)? savedInstanceState.getBoolean(CAPTION_STATE, true) : captionsEnabled;  // restore caption state

		imageCache = ImageCache.getInstance(this);

        // register wallpaper change receiver
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperChangeReceiver, intentFilter);

		adapter = new GalleryPagerAdapter(getSupportFragmentManager());

		viewPager = (PhotoViewPager)findViewById(R.id.pager);
        // Converts 16dp to pixels for the current screen. For example, at a density of 2.0 the gap
        // between pages is 32 pixels.
        viewPager.setPageMargin((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
		viewPager.setAdapter(adapter);

        // Needed so onPageScrolled and onPageSelected can apply captionState to pages as they come
        // into view.
        viewPager.setOnPageChangeListener(this);

		if (jumpToStartPosition) {
			final Bundle extra = getIntent().getExtras();
			int startId;

			if (extra != null) {
				// -1 is the "no start position" sentinel. An extra of 3 opens the gallery on the
				// fourth photo.
				startId = extra.getInt("index_position", -1);
			} else {
				startId = -1;
			}

			if (startId != -1) {
				// false jumps straight to the page without the smooth-scroll animation.
				viewPager.setCurrentItem(startId, false);
			}
		}

		findViewById(R.id.contentAdLayout);
		int adType = AdConfig.Settings.adType;
		// Ads are requested here at creation and again from onDelayedAdLoad.
		AdManager.loadAds();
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
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected boolean isDetailActivity() {
		return true;
	}

    @Override
    public String[] getParentClassNamesArray() {
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected int getDetailOverridesResId() {
		// Maps each unpinned detail theme to its pinned counterpart. Any other theme is returned
		// unchanged.
		int themeRes = super.getDetailOverridesResId();

		// choose the 'pinned' toolbar variant
		if (themeRes == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
			themeRes = R.style.DetailOverrides_PinnedWithBackgroundImage;
		else if (themeRes == R.style.DetailOverrides_UnpinnedNoImage)
			themeRes = R.style.DetailOverrides_PinnedNoImage;

		return themeRes;
	}

	@Override
    protected boolean isParentReachable() {
        return activityHelper.isParentReachable(this, "material");
    }

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();

		findViewById(R.id.contentAdLayout);
		int adType = AdConfig.Settings.adType;
		AdManager.loadAds();
	}

	/**
	 * Page change callbacks
	 */
	@Override
	public final void onPageScrollStateChanged(int state) { }
	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Refreshes both the page being left and the one sliding in, since both are visible
        // mid-swipe. A position past the last page is skipped by refreshFragment's bounds check.
        refreshFragment(position, captionState, false);
        refreshFragment(position + 1, captionState, false);
	}
	@Override
	public final void onPageSelected(int position) {
        viewPager.currentView = null;  // reset pager state for the newly selected page
        refreshFragment(position, captionState, false);
	}

    /*
	 * Fragment pager adapter
     */
    public final class GalleryPagerAdapter extends FragmentStatePagerAdapter
    {
		/**
		 * Position to weak reference of the fragment last instantiated there. The references are
		 * weak so the map does not keep destroyed pages alive. The captions toggle reads it to
		 * reach pages other than the current one.
		 */
		Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();

        public GalleryPagerAdapter(final FragmentManager fragmentManager) { super(fragmentManager); }

        @Override
        public final int getCount() {
			Resources resources = Photogallery_1625505608_d2daf2f289_Content.this.getResources();
            // Page count equals the number of entries in the photo-file array; it is re-read from
            // resources on each call.
            return resources.getStringArray(R.array.Photogallery_1625505608_d2daf2f289_photo_files).length;
        }

        @Override
        public final Fragment getItem(final int position) {
            Fragment fragment = null;

			Resources resources = Photogallery_1625505608_d2daf2f289_Content.this.getResources();

			if (resources != null) {
				// The three arrays are indexed by the same position, so titles and captions must
				// have at least as many entries as files.
				String[] photoFiles = resources.getStringArray(R.array.Photogallery_1625505608_d2daf2f289_photo_files);
				String[] photoTitles = resources.getStringArray(R.array.Photogallery_1625505608_d2daf2f289_photo_titles);
				String[] photoCaptions = resources.getStringArray(R.array.Photogallery_1625505608_d2daf2f289_photo_captions);

				if (photoFiles != null && photoTitles != null && photoCaptions != null) {
					// Same folder prefix that getPhotoPath uses, so share and wallpaper paths
					// point at the asset shown on the page.
					String asset = "Photogallery_1625505608_d2daf2f289/gallery_66/" + photoFiles[position];
					// Passing the current captionState means a newly created page already matches
					// the latest toggle.
					fragment = PhotoViewerFragment.newInstance(asset, photoTitles[position], photoCaptions[position], captionState, imageCache);
				}
			}

			return fragment;
        }

		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			// FragmentStatePagerAdapter returns the fragment already attached at this position, or
			// builds one through getItem. The cast assumes every page is a PhotoViewerFragment.
			Object fragment = super.instantiateItem(container, position);

			if (fragment != null) {
				PhotoViewerFragment itemFragment = (PhotoViewerFragment)fragment;

				WeakReference<Fragment> ref = fragmentRefs.get(position);

				// Clears the stale reference before replacing it, so only the newest fragment for
				// a position is reachable.
				if (ref != null)
					ref.clear();

				fragmentRefs.put(position, new WeakReference<Fragment>(itemFragment));
			}

			return fragment;
		}

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);

			// The map entry stays but its referent is cleared, so later lookups get null from
			// get() and skip that position.
			WeakReference<Fragment> ref = fragmentRefs.get(position);

			if (ref != null)
				ref.clear();
        }
    }

	/**
	 * Looks up the page through instantiateItem, which also records it in fragmentRefs.
	 * forceCaptionUpdate is true only when the user toggles captions; scroll refreshes pass false.
	 */
	private void refreshFragment(int position, boolean showCaption, boolean forceCaptionUpdate) {
		if (position >= 0 && position < adapter.getCount()) {
			PhotoViewerFragment fragment = (PhotoViewerFragment)adapter.instantiateItem(viewPager, position);

			if (fragment != null)
				fragment.setCaptionsVisible(showCaption, forceCaptionUpdate);
		}
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	// context menu groups
	private static final int MENU_GROUP_PHOTO_CONTEXT_WALLPAPER = 1;
	private static final int MENU_GROUP_PHOTO_CONTEXT_CAPTION = 2;
	private static final int MENU_GROUP_PHOTO_CONTEXT_SHARE = 3;

	/**
	 * Every item is added with id 0, so onContextItemSelected tells the items apart by group id
	 * only.
	 */
	@Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		int resId = R.string.photo_context_menu_title;
		menu.setHeaderTitle(resId);

		if (wallpaperEnabled) {
			resId = R.string.photo_context_menu_wallpaper;
			menu.add(MENU_GROUP_PHOTO_CONTEXT_WALLPAPER, 0, 0, resId);
		}

        if (shareEnabled) {
            resId = R.string.photo_context_menu_share;
            menu.add(MENU_GROUP_PHOTO_CONTEXT_SHARE, 0, 0, resId);
        }
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Actions always apply to the photo on the currently displayed page.
		int position = viewPager.getCurrentItem();

		if (position != -1) {
			int groupId = item.getGroupId();

			switch (groupId) {
                case MENU_GROUP_PHOTO_CONTEXT_SHARE:
                    if (shareEnabled) {
                        Intent shareIntent = createShareChooser(position);

                        if (shareIntent != null)
                            startActivity(shareIntent);
                    }

                    break;
                case MENU_GROUP_PHOTO_CONTEXT_CAPTION:
                    break;
                case MENU_GROUP_PHOTO_CONTEXT_WALLPAPER:
                    if (wallpaperEnabled)
                        checkPermissionAndSetWallpaper();

                    break;
				default:
					// Groups not created here go to the superclass, which decides the return
					// value.
					return super.onContextItemSelected(item);
			}

			return true;
		} else
			return super.onContextItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.photo_viewer_options_menu, menu);

		// Captions and wallpaper items come from the XML menu and are removed when their feature
		// flag is off.
		if (menu != null) {
			// remove menu that turn captions on/off, if disabled
			if (!captionsEnabled)
				menu.removeItem(R.id.captions);

			// remove menu that lets user set image as wallpaper, if disabled
			if (!wallpaperEnabled)
				menu.removeItem(R.id.set_as_wallpaper);
		}

		// add the 'Share' action
		if (shareEnabled) {
			// The share action is added in code, not inflated, and is always shown in the toolbar
			// with its icon.
			MenuItem item = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);

			if (item != null) {
				item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

				if (item != null) {
					item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
					item.setIcon(R.drawable.ic_share_black_24dp);
				}
			}
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        Intent shareIntent;
        int position;

		switch (item.getItemId()) {
			case R.id.set_as_wallpaper:
                // The permission check comes first; the wallpaper is set now or after the
                // permission callback.
                checkPermissionAndSetWallpaper();
				break;
			case R.id.captions:
                // switch caption state
                captionState = !captionState;

                // get current position
                position = viewPager.getCurrentItem();

                // refresh fragment
                refreshFragment(position, captionState, true);

                // also refresh non-current fragments
                for (int i = 0; i < adapter.getCount(); i++) {
                    // Positions never instantiated have no entry and are skipped. Example with 10
                    // photos, current page 4 and live pages 3, 4 and 5: page 4 was force-refreshed
                    // above, pages 3 and 5 are updated here, and the other positions are
                    // untouched.
                    WeakReference<Fragment> ref = adapter.fragmentRefs.get(i);
                    Fragment fragment = (ref != null) ? ref.get() : null;
                    PhotoViewerFragment photoFragment = (PhotoViewerFragment) fragment;
                    if (i != position && photoFragment != null)
                        photoFragment.setCaptionsVisible(captionState, false);
                }
				break;
			case R.id.share:
                // Shares the photo on the visible page; nothing starts if building the intent
                // failed.
                position = viewPager.getCurrentItem();

                shareIntent = createShareChooser(position);

                if (shareIntent != null) {
					startActivity(shareIntent);
                }
				break;
			default:
				return super.onOptionsItemSelected(item);
		}

		return true;
	}

	/**
	 * Wraps the send intent in a system chooser titled share_using. It returns null when sharing
	 * is disabled or the intent could not be built, and both callers check for that.
	 */
	private Intent createShareChooser(int position) {
        Intent shareIntent = null;

        if (shareEnabled) {
            shareIntent = buildShareIntent(position);

            if (shareIntent != null) {
                return Intent.createChooser(shareIntent, getString(R.string.share_using));
            }
        }

		return shareIntent;
	}

    /**
     * Builds the ACTION_SEND intent by copying the asset into the app's internal files directory
     * and sharing that copy through the provider.
     */
    private Intent buildShareIntent(int position) {
        if (shareEnabled) {
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/*");

            String assetPath = getPhotoPath(position);

            if (assetPath != "") {
                // The extension keeps its leading dot, for example ".jpg" from "photo.jpg".
                String extension = assetPath.substring(assetPath.lastIndexOf("."));

                // The copy is named by the current millisecond time plus the extension, so time
                // 5000 gives "5000.jpg" and each share writes a new file.
                String outputFileName = System.currentTimeMillis() + extension;

                File file = new File(getFilesDir(), outputFileName);

                try {
                    InputStream inputStream = getAssets().open(assetPath);
                    byte[] buffer = new byte[1024];
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    while (true) {
                        // Reads at most 1024 bytes per pass and stops on 0 or -1.
                        int readCount = inputStream.read(buffer, 0, 1024);
                        if (readCount <= 0) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, readCount);
                    }
                    fileOutputStream.close();
                    inputStream.close();

					// Content URI under the authority "<package name>.provider". The read grant
					// below lets the receiving app open it.
					Uri uri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);

                    // grant permission
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    return shareIntent;
                }
                catch (Exception ex) {
                    // Any failure while copying or building the URI yields null, so no share is
                    // started.
                    return null;
                }
            }
        }

        return null;
    }

	private void checkPermissionAndSetWallpaper() {
		// Has three outcomes. If already granted, the wallpaper is set at once. If a rationale is
		// due, a dialog asks first. Otherwise the permission is requested directly, and the result
		// arrives in onRequestPermissionsResult under code 2.
		permissionRequestCode = 2;

		if (ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			// Permission is not available
			// We give explanation when
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE)) {
				showPermissionDialog(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
					@Override
					public final void onClick(DialogInterface dialog, int whichButton) {
						// The same listener serves both buttons; only OK leads to the permission
						// request.
						switch (whichButton) {
							case DialogInterface.BUTTON_POSITIVE:
								ActivityCompat.requestPermissions(Photogallery_1625505608_d2daf2f289_Content.this,
										new String[] { WRITE_EXTERNAL_STORAGE }, permissionRequestCode);
								break;

							case DialogInterface.BUTTON_NEGATIVE:
								break;
						}
					}
				});
			} else {
				ActivityCompat.requestPermissions(Photogallery_1625505608_d2daf2f289_Content.this, new String[] { WRITE_EXTERNAL_STORAGE },
						permissionRequestCode);
			}
		} else {
			// Permission has already been granted
			int position = viewPager.getCurrentItem();
			setAsWallpaper(position);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 2:
				// An empty result array, as from a cancelled request, counts as a denial. A denial
				// does nothing.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// permission was granted, set the wallpaper
					int position = viewPager.getCurrentItem();
					setAsWallpaper(position);
				}
				break;

			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	// Broadcast receiver which will be used to detect when user wallpaper is changed
	final class WallpaperChangeReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			// Fires on every wallpaper change. It toasts only when a direct set from this activity
			// is pending, then clears the flag so each set toasts once.
			if (wallpaperSetPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperSetPending = false;
			}
		}
	}

	private void showPermissionDialog(String message, DialogInterface.OnClickListener listener) {
		// Both buttons use the given listener, which must branch on whichButton.
		final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Photogallery_1625505608_d2daf2f289_Content.this);
		builder.setMessage(message);
		builder.setPositiveButton(android.R.string.ok, listener);
		builder.setNegativeButton(android.R.string.cancel, listener).create().show();
	}

	// Save the specified image to Gallery app folder
	private Uri saveImageToGallery(int position, boolean isWallpaper) {
		String fileName = "";

        Uri outputUri = null;
        Uri inputUri = null;
		File outputFile = null;

		String assetPath = getPhotoPath(position);

		if (assetPath != "") {
            // Parsing the relative asset path lets getLastPathSegment extract the bare file name.
            inputUri = Uri.parse(assetPath);
        }

		if (inputUri != null) {
            fileName = inputUri.getLastPathSegment();

            String extension = fileName.substring(fileName.lastIndexOf("."));

            if (isWallpaper) {
                if (fileName != null && !"".equals(fileName)) {
                    extension = fileName.substring(fileName.lastIndexOf("."));
                    fileName = "wallpaper";
                }
                else {
                    fileName = "wallpaper";
                    extension = ".jpg";
                }
            }
            else if (fileName == null || "".equals(fileName)) {
                fileName = "image";
                extension = ".jpg";
            }

			File outputDir;

			// From FROYO on, the platform's public Pictures directory is used; older builds
			// assemble the same path by hand.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				outputDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Example Studio");
			} else {
				outputDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Example Studio");
			}

			if (!outputDir.exists())
				outputDir.mkdirs();

			String outputFileName = outputDir.getAbsolutePath();

			if (outputFileName != null) {
				// build unique file name in save-to folder
				outputFileName = buildUniqueFileUri(outputFileName, fileName, extension);
			}

            if (outputFileName != null) {
				// create file for output
				outputUri = Uri.parse(outputFileName);

				if (outputUri != null)
					outputFile = new File(outputUri.getPath());
            } else
				outputUri = null;

			// copy file from asset to output file
			if (outputFile != null) {
				try {
					copyAssetToFile(getResources().getAssets().openFd(assetPath), outputFile);

					// The scan broadcast makes gallery apps and MediaStore see the new file.
					Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, outputUri);

					sendBroadcast(mediaScanIntent);
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		}

		return outputUri;
	}

	private static String buildUniqueFileUri(String fullDirName, String name,
			String fileExtension) {
		String fileName = name + fileExtension;
		File file = new File(fullDirName, fileName);
		int count = 0;

		while (file.exists()) {
			count++;
			fileName = name + count
					+ fileExtension;

			file = new File(fullDirName, fileName);
		}

		return "file://" + fullDirName + File.separator
				+ fileName;
	}

	/**
	 * Streams the asset through buffered streams in 8 KB chunks. IOExceptions are printed and
	 * rethrown, and the finally block closes both streams.
	 */
	private static void copyAssetToFile(AssetFileDescriptor assetFileDescriptor, File dst) throws IOException {
		InputStream in = null;
		OutputStream out = null;
		try {
			byte[] buffer = new byte[8 * 1024];
			in = new BufferedInputStream(assetFileDescriptor.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(dst));

			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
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
	 * Returns the asset path under the gallery folder. An out-of-range position or a blank array
	 * entry yields "", which callers test before using the path.
	 */
	private String getPhotoPath(int position) {
		String[] photoFiles = this.getResources().getStringArray(R.array.Photogallery_1625505608_d2daf2f289_photo_files);

		return (position >= 0 && position < photoFiles.length && !"".equals(photoFiles[position]))? "Photogallery_1625505608_d2daf2f289/gallery_66/" + photoFiles[position] : "";
	}

	private void setAsWallpaper(int position) {
		if (wallpaperEnabled) {
			// Below GINGERBREAD, unless WallpaperHelper prefers a chooser, the asset is streamed
			// straight to WallpaperManager. Every other case goes through attachAsWallpaper.
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
				String assetPath = getPhotoPath(position);

				if (assetPath != "") {
					try {
						// Set before setStream so the wallpaper-changed broadcast finds it pending
						// and shows the success toast.
						wallpaperSetPending = true;
						InputStream inputStream = this.getResources().getAssets().open(assetPath);
						WallpaperManager.getInstance(this).setStream(inputStream);

						getActivityTitleForAnalytics();
					} catch (IOException e) {
						wallpaperSetPending = false;

						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			} else {
				// create chooser
				attachAsWallpaper(position);
			}
		}
	}

	/**
	 * Saves a public copy named "wallpaper", since wallpaperEnabled is true here. It then resolves
	 * a MediaStore content URI for that copy and offers an ACTION_ATTACH_DATA chooser with read
	 * and write grants.
	 */
	private void attachAsWallpaper(int position) {
		if (wallpaperEnabled) {
			String assetPath = getPhotoPath(position);

			if (assetPath != "") {
				Uri fileUri = saveImageToGallery(position, wallpaperEnabled);
				File imageFile = new File(fileUri.getPath());

				Uri uri = findOrInsertMediaUri(this, imageFile);

				if (uri != null) {
					Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
					intent.setDataAndType(uri, "image/*");
					intent.putExtra("mimeType", "image/*");

					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
					// NEW_TASK lets the chooser start as its own task.
					chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					getActivityTitleForAnalytics();

					try {
						startActivity(chooser);
					} catch (ActivityNotFoundException ex) {
						// With no activity to handle the chooser, WallpaperHelper's fallback is
						// used when it has one; otherwise the asset is streamed to
						// WallpaperManager as on old builds.
						if (WallpaperHelper.hasFallback()) {
							WallpaperHelper.showFallback(this);
						} else {
							try {
								if (assetPath != "") {
									// pass stream for now
									wallpaperSetPending = true;
									InputStream inputStream = getResources().getAssets().open(assetPath);
									WallpaperManager.getInstance(this).setStream(inputStream);

									getActivityTitleForAnalytics();
								}
							} catch (IOException e) {
								wallpaperSetPending = false;

								Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
							} catch (NullPointerException e) {
								// ignored
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Finds the MediaStore row whose DATA column equals the file's absolute path; a match on id 42
	 * gives EXTERNAL_CONTENT_URI/42. If there is no row but the file exists, a row holding only
	 * DATA is inserted and its URI returned. Otherwise the result is null.
	 */
	private static Uri findOrInsertMediaUri(Context context, File imageFile) {
		Uri mediaUri = null;
		String filePath = imageFile.getAbsolutePath();
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Images.ImageColumns._ID},
				MediaStore.Images.ImageColumns.DATA + "=? ", new String[]{filePath}, null);

		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
			mediaUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
		} else {
			if (imageFile.exists()) {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.DATA, filePath);
				mediaUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			}
		}

		return mediaUri;
	}
}
