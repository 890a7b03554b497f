/*
 * Robolectric tests for the launcher. One test starts it and checks that its list shows every
 * title from launcher_titles, and that tapping row i starts the class named at i in
 * launcher_classes, with the package name in front. The other presses Up on one screen and expects
 * the launcher to be the next activity started.
 */
package com.ixlerel.dev712309.app1382235;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest
{
	@Test
	public void listsEachScreenAndOpensTheOneTapped()
	{
		Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		// The cast means the view the launcher set as its content must itself be a ListView, as
		// the first child of the content frame.
		ListView list = (ListView)((ViewGroup)launcher.findViewById(android.R.id.content)).getChildAt(0);
		String[] titles = launcher.getResources().getStringArray(R.array.launcher_titles);
		String[] classes = launcher.getResources().getStringArray(R.array.launcher_classes);
		assertEquals(titles.length, list.getAdapter().getCount());
		for (int i = 0; i < classes.length; i++)
		{
			assertEquals(titles[i], list.getAdapter().getItem(i));
			shadowOf(list).performItemClick(i);
			// Each call removes the intent it returns, so every pass of the loop sees only the
			// intent its own click started.
			Intent intent = shadowOf(launcher).getNextStartedActivity();
			assertEquals(launcher.getPackageName() + "." + classes[i], intent.getComponent().getClassName());
		}
	}

	@Test
	public void upFromAScreenLeadsToTheLauncher()
	{
		Activity page = Robolectric.buildActivity(Custompage_1625418789_3eee22dbd4.class).setup().get();
		// Up arrives as a menu item with android.R.id.home, and the screen must answer it by
		// starting LauncherActivity.
		page.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertEquals(LauncherActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}
}
