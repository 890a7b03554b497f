/*
 * Runs for every "Photogallery_" screen except the "_Content" viewers. Each test builds the grid
 * and reads its RecyclerView. Thumbnails are then driven by a click, or by building their context
 * menu and passing its items to onContextItemSelected; as the tests use them, group 1 is the
 * wallpaper action and group 3 is share. Permission requests are answered by hand through the
 * Robolectric shadows, and the intents the screen then starts are checked.
 */
package com.ixlerel.dev712309.app1382235;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.ImageView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.util.List;

@RunWith(ParameterizedRobolectricTestRunner.class)
public class GalleryGridTest
{
	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static List<Object[]> screens() throws Exception
	{
		List<Object[]> grids = Screens.named("Photogallery_");
		// Entries ending in "_Content" are the viewer screens a tap opens, not grids. removeIf
		// needs the returned list to be mutable.
		grids.removeIf(screen -> ((String)screen[0]).endsWith("_Content"));
		return grids;
	}

	private final String gallery;
	private Activity activity;
	private RecyclerView recycler;

	public GalleryGridTest(String gallery)
	{
		this.gallery = gallery;
	}

	@SuppressWarnings("unchecked")
	@Before
	public void start() throws Exception
	{
		activity = Robolectric.buildActivity((Class<Activity>)Screens.load(gallery)).setup().get();
		recycler = activity.findViewById(R.id.recycler);
		LegacyMediaStore.install();
	}

	private String[] array(String suffix)
	{
		// Arrays are named after the gallery screen plus a suffix, such as "_photo_files".
		return activity.getResources().getStringArray(activity.getResources().getIdentifier(gallery + suffix, "array", activity.getPackageName()));
	}

	/** Builds the long-press menu of the thumbnail at that position, and picks its item in that group. */
	private void longPress(int position, int group)
	{
		ContextMenuBuilder menu = new ContextMenuBuilder(activity);
		// Filling the menu from the child view gives the same items a long-press on that thumbnail
		// would. The loop selects every item in the group, not just the first.
		recycler.getChildAt(position).createContextMenu(menu);
		for (int i = 0; i < menu.size(); i++)
			if (menu.getItem(i).getGroupId() == group)
				activity.onContextItemSelected(menu.getItem(i));
	}

	@Test
	public void showsAThumbnailForEachPhoto() throws Exception
	{
		int count = array("_photo_index_files").length;
		assertEquals(count, recycler.getAdapter().getItemCount());
		// Every thumbnail must be laid out as a child at once, not just the ones that fit a small
		// screen.
		assertEquals(count, recycler.getChildCount());
		// Thumbnails arrive asynchronously. The loop idles the main looper so their results land,
		// and waits for the last one for at most 50 rounds of 10 ms, about half a second, before
		// checking all of them.
		for (int i = 0; i < 50 && ((ImageView)recycler.getChildAt(count - 1).findViewById(R.id.thumbnail)).getDrawable() == null; i++)
		{
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		for (int i = 0; i < count; i++)
			assertNotNull(((ImageView)recycler.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable());
	}

	@Test
	public void aTapOpensTheViewerAtThatPhoto()
	{
		recycler.getChildAt(1).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// A gallery with no "_Content" class must start nothing on a tap; otherwise the viewer
		// opens at index_position 1.
		try
		{
			Screens.load(gallery + "_Content");
		}
		catch (ClassNotFoundException e)
		{
			assertNull(intent);
			return;
		}
		assertEquals(activity.getPackageName() + "." + gallery + "_Content", intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("index_position", -1));
	}

	@Test
	public void shareOffersThePhotoThroughTheAssetProvider() throws Exception
	{
		longPress(1, 3);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the send intent as EXTRA_INTENT, and the photo URI is that intent's
		// EXTRA_STREAM.
		Uri stream = ((Intent)chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("com.ixlerel.dev712309.app1382235.provider.FileAssetProvider", stream.getAuthority());
		// Dropping the leading slash gives the asset path as FileAssetProvider opens it. Its first
		// segment is the gallery's name, and its last is the file name from "_photo_files".
		String asset = stream.getPath().substring(1);
		assertEquals(gallery, asset.substring(0, asset.indexOf('/')));
		assertEquals(array("_photo_files")[1], stream.getLastPathSegment());
		// Comparing every byte shows the provider hands out the asset itself.
		try (InputStream shared = activity.getContentResolver().openInputStream(stream); InputStream photo = activity.getAssets().open(asset))
		{
			assertArrayEquals(photo.readAllBytes(), shared.readAllBytes());
		}
	}

	/** Answers the last permission request, and gives what the screen starts then. */
	private Intent answer(int result)
	{
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		// The grant is made on the application before the result is delivered, so a permission
		// check the screen makes then sees it granted.
		if (result == PackageManager.PERMISSION_GRANTED)
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
		// A single result is passed, one for the one permission these tests request.
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] { result });
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void wallpaperWaitsForTheStoragePermission()
	{
		longPress(0, 1);
		// Robolectric shows a permission request as a started activity with this action. Popping
		// it here leaves the next started intent for the answer.
		assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
		// Denied: nothing is exported or started.
		assertNull(answer(PackageManager.PERMISSION_DENIED));
		// An empty Pictures directory shows that no photo was exported after the denial.
		assertArrayEquals(new String[0], Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list());

		Intent chooser = answer(PackageManager.PERMISSION_GRANTED);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// ACTION_ATTACH_DATA is the "set as" intent the chooser offers.
		assertEquals(Intent.ACTION_ATTACH_DATA, ((Intent)chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
	}

	@Test
	public void theRationaleAsksAgainForTheSameRequest()
	{
		// With a rationale due, the screen shows its dialog first and requests nothing until the
		// user accepts.
		shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
		longPress(0, 1);
		assertNull(shadowOf(activity).getLastRequestedPermission());
		((AlertDialog)ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work the positive button posted, which makes the same request again.
		shadowOf(Looper.getMainLooper()).idle();
		// Discards the permission-request intent, so answer() returns what the grant starts.
		shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, answer(PackageManager.PERMISSION_GRANTED).getAction());
	}

	@Test
	public void aMenuWithoutAPhotoPositionDoesNothing()
	{
		for (int group : new int[] { 1, 3 })
		{
			// The item's id is RecyclerView.NO_POSITION, as this test sets it. Neither the
			// wallpaper group nor the share group may then start anything or request a permission.
			RoboMenuItem item = new RoboMenuItem(RecyclerView.NO_POSITION);
			item.setGroupId(group);
			activity.onContextItemSelected(item);
		}
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertNull(shadowOf(activity).getLastRequestedPermission());
	}
}
