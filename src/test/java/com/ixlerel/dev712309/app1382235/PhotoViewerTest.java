/*
 * Robolectric tests that run once per photo gallery screen that has a matching viewer activity.
 * Each run opens the viewer at the third photo and checks the titles and captions, the captions
 * menu toggle, sharing through the FileProvider, the set-as-wallpaper permission flow, the
 * wallpaper-changed toast and the receiver cleanup. screens() builds the parameter list, and
 * start() builds a fresh activity before every test. array() and page() look up the gallery's
 * string arrays and its pager pages.
 */
package com.ixlerel.dev712309.app1382235;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(ParameterizedRobolectricTestRunner.class)
public class PhotoViewerTest
{
	/** Each gallery in the launcher that has a viewer. */
	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static List<Object[]> screens() throws Exception
	{
		List<Object[]> viewers = new ArrayList<>();
		// Each entry's first element is a screen name; removing "_Content" gives the gallery
		// prefix that the later resource and asset lookups use.
		for (Object[] screen : Screens.named("Photogallery_"))
		{
			String gallery = ((String)screen[0]).replace("_Content", "");
			// Only galleries whose "_Content" class file sits beside Screens in the same package
			// become parameters, so galleries without a viewer are skipped.
			if (Screens.class.getResource(gallery + "_Content.class") != null)
				viewers.add(new Object[] { gallery });
		}
		return viewers;
	}

	private final String gallery;
	private ActivityController<Activity> controller;
	private Activity activity;
	private ShadowActivity shadow;
	private ViewPager pager;

	public PhotoViewerTest(String gallery)
	{
		this.gallery = gallery;
	}

	@SuppressWarnings("unchecked")
	@Before
	public void start() throws Exception
	{
		// Position 2 means every gallery under test needs at least three photos, since the tests
		// index each array at [2].
		Intent intent = new Intent().putExtra("index_position", 2);
		// setup() runs create, start, resume and visible, so the pager and the options menu exist
		// before any test body runs.
		controller = Robolectric.buildActivity((Class<Activity>)Screens.load(gallery + "_Content"), intent).setup();
		activity = controller.get();
		shadow = shadowOf(activity);
		pager = activity.findViewById(R.id.pager);
		LegacyMediaStore.install();
		// FileProvider keeps each authority's roots for the process; each test has its own files directory.
		((Map<?, ?>)ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
	}

	private String[] array(String suffix)
	{
		// The array resource is resolved by name at run time; if no such array exists,
		// getIdentifier returns 0 and getStringArray throws.
		return activity.getResources().getStringArray(activity.getResources().getIdentifier(gallery + suffix, "array", activity.getPackageName()));
	}

	private View page(int position)
	{
		// Asks the adapter for the fragment at that position and returns its view, so assertions
		// see the page the pager actually shows.
		return ((Fragment)pager.getAdapter().instantiateItem(pager, position)).getView();
	}

	@Test
	public void opensAtTheGivenPhotoWithItsTitleAndCaption()
	{
		assertEquals(2, pager.getCurrentItem());
		assertEquals(array("_photo_titles")[2], ((TextView)page(2).findViewById(R.id.title)).getText().toString());
		assertEquals(array("_photo_captions")[2], ((TextView)page(2).findViewById(R.id.caption)).getText().toString());
	}

	@Test
	public void theCaptionsItemHidesAndShowsTheCaption()
	{
		View caption = page(2).findViewById(R.id.caption_panel);
		assertEquals(View.VISIBLE, caption.getVisibility());
		shadow.clickMenuItem(R.id.captions);
		assertEquals(View.GONE, caption.getVisibility());
		// The neighbouring page is checked too, to show that the toggle applies to every page and
		// not just the current one.
		assertEquals(View.GONE, page(1).findViewById(R.id.caption_panel).getVisibility());
		shadow.clickMenuItem(R.id.captions);
		assertEquals(View.VISIBLE, caption.getVisibility());
	}

	@Test
	public void shareHandsOnTheBytesOfThePhoto() throws Exception
	{
		shadow.clickMenuItem(R.id.share);
		Intent chooser = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real share intent under EXTRA_INTENT, and that inner intent
		// carries the content URI.
		Uri stream = ((Intent)chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals(activity.getPackageName() + ".provider", stream.getAuthority());
		// The expected bytes are read straight from the assets under the first entry listed in the
		// gallery's asset directory. The path is relative to the module's working directory.
		String folder = new File("src/main/assets/" + gallery).list()[0];
		try (InputStream shared = activity.getContentResolver().openInputStream(stream);
				InputStream photo = activity.getAssets().open(gallery + "/" + folder + "/" + array("_photo_files")[2]))
		{
			assertArrayEquals(photo.readAllBytes(), shared.readAllBytes());
		}
	}

	@Test
	public void setAsWallpaperOffersTheSetAsChooserOnceThePermissionIsGiven()
	{
		shadow.clickMenuItem(R.id.set_as_wallpaper);
		// Discards whatever the click started, so the next call returns only the chooser started
		// after the permission result.
		shadow.getNextStartedActivity();
		ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
		// Simulates the user granting the request, which lets the screen continue to the set-as
		// chooser.
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] { PackageManager.PERMISSION_GRANTED });
		Intent chooser = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(Intent.ACTION_ATTACH_DATA, ((Intent)chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
	}

	@Test
	public void theWallpaperToastShowsOnlyForAChangeThisScreenStarted()
	{
		Intent changed = new Intent(Intent.ACTION_WALLPAPER_CHANGED);
		// A wallpaper change this screen did not start must not raise a toast.
		activity.sendBroadcast(changed);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getLatestToast());

		// No app takes the chooser, so the screen sets the wallpaper itself.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		shadow.clickMenuItem(R.id.set_as_wallpaper);
		activity.sendBroadcast(changed);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
		// Exactly one toast shows, which confirms that the first broadcast produced none.
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void closingTheScreenUnregistersItsWallpaperReceiver()
	{
		controller.pause().stop().destroy();
		// Driving the activity through destroy must leave no receivers registered on the
		// application.
		assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
	}
}
