/*
 * Run as a command rather than a check, it builds the launcher or the screen named by -Dscreen. It
 * then lets the main looper run for a short while, prints the title and the visible texts and page
 * URLs of the window, and saves a picture of the window as a PNG. print walks the view tree depth
 * first from the decor view.
 */
package com.ixlerel.dev712309.app1382235;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command, not a test: mvn -B test -Dtest=StartApp [-Dscreen=<simple class name>]
 * starts the launcher (or the named screen), prints its title and the texts its views show, and
 * writes a picture of the window to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp
{
	@SuppressWarnings("unchecked")
	@Test
	public void start() throws Exception
	{
		// An unset or empty screen property selects LauncherActivity.
		String screen = System.getProperty("screen", "");
		Class<Activity> screenClass = (Class<Activity>)Screens.load(screen.isEmpty() ? "LauncherActivity" : screen);
		Activity activity = Robolectric.buildActivity(screenClass).setup().get();
		// Photos are decoded off the main thread and handed back to it.
		for (int i = 0; i < 20; i++)
		{
			// Twenty rounds of a 25 ms sleep followed by draining the main looper give about half
			// a second for those results to arrive; a slower decode is not shown.
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("Screen: " + screenClass.getSimpleName());
		System.out.println("Title: " + activity.getTitle());
		View root = activity.getWindow().getDecorView();
		print(root);
		// The decor view must already be laid out, because a width or height of 0 makes
		// createBitmap throw.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		// The target folder must already exist, as it does when Maven runs the test.
		try (FileOutputStream out = new FileOutputStream("target/screen.png"))
		{
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: target/screen.png");
	}

	private static void print(View view)
	{
		// A view that is not visible stops the walk, so nothing under a GONE or INVISIBLE view is
		// printed.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// Empty texts are skipped, so only views that show something are printed.
		if (view instanceof TextView && ((TextView)view).getText().length() > 0)
			System.out.println("Text: " + ((TextView)view).getText());
		// For a WebView, the last URL that Robolectric recorded as loaded is printed, not its
		// rendered content.
		if (view instanceof WebView)
			System.out.println("Page: " + shadowOf((WebView)view).getLastLoadedUrl());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++)
				print(((ViewGroup)view).getChildAt(i));
	}
}
