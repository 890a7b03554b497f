/*
 * Runs once for every screen class whose name starts with "Custompage_". Each test builds that
 * screen, takes its WebView and the WebViewClient the screen installed on it, then calls the
 * client directly as if the page were navigating. Link handling is judged by two things: whether
 * the client takes the link away from the WebView, and which intent the activity starts next.
 */
package com.ixlerel.dev712309.app1382235;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(ParameterizedRobolectricTestRunner.class)
public class CustomPageTest
{
	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static List<Object[]> screens() throws Exception
	{
		// Each entry's first element becomes the constructor argument and, through "{0}", the
		// test's display name.
		return Screens.named("Custompage_");
	}

	private final String screen;
	private Activity activity;
	private WebView webView;
	private WebViewClient client;

	public CustomPageTest(String screen)
	{
		this.screen = screen;
	}

	@SuppressWarnings("unchecked")
	@Before
	public void start() throws Exception
	{
		// setup() drives the screen through create, start and resume, so its layout, WebView
		// client and options menu exist before any test runs.
		activity = Robolectric.buildActivity((Class<Activity>)Screens.load(screen)).setup().get();
		webView = activity.findViewById(R.id.webView1);
		client = shadowOf(webView).getWebViewClient();
	}

	private String string(String name)
	{
		// Resources are looked up by name because each screen's strings carry the screen's name.
		// An unknown name gives identifier 0, and getString then throws.
		return activity.getString(activity.getResources().getIdentifier(name, "string", activity.getPackageName()));
	}

	@Test
	public void loadsItsContent()
	{
		assertEquals(string(screen + "_webview_content"), shadowOf(webView).getLastLoadedUrl());
	}

	private Intent follow(String url)
	{
		// true means the client kept the link out of the WebView. The assertion message is the
		// link itself.
		assertTrue(url, client.shouldOverrideUrlLoading(webView, url));
		// Pops the intent the click started; null when nothing was started.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void sendsLinksToTheirApps()
	{
		Intent dial = follow("tel:555-0100");
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:555-0100", dial.getDataString());
		// These schemes must go out as ACTION_VIEW with the link unchanged.
		for (String url : new String[] { "mailto:info@example.com", "geo:0,0?q=Main+Street", "market://details?id=x" })
		{
			Intent view = follow(url);
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(url, view.getDataString());
		}
	}

	@Test
	public void keepsWebLinksInTheWebView()
	{
		assertFalse(client.shouldOverrideUrlLoading(webView, "https://www.example.com/"));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void opensAnInAppLinkAsThatScreen()
	{
		// In an app link, the host names the target screen class, and the path is handed over as
		// the NAVIGATION_PAGE extra.
		Intent intent = follow("andromo://" + screen + "/page2.html");
		assertEquals(activity.getPackageName() + "." + screen, intent.getComponent().getClassName());
		assertEquals("/page2.html", intent.getStringExtra("com.ixlerel.dev712309.app1382235.NAVIGATION_PAGE"));
	}

	@Test
	public void showsAToastWhenNoAppTakesALink()
	{
		// With activity checking on, starting an intent that nothing resolves fails, so the
		// screen's toast path runs instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		follow("tel:555-0100");
		assertEquals(string("dialer_not_available"), ShadowToast.getTextOfLatestToast());
		// A screen name with no class gives the failed_to_open_url message, formatted with the
		// full link.
		follow("andromo://NoSuchScreen/page.html");
		assertEquals(activity.getString(R.string.failed_to_open_url, "andromo://NoSuchScreen/page.html"), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void refreshReloadsTheCurrentPage()
	{
		String current = "file:///android_asset/" + screen + "/page2.html";
		// The page-started callback is where the current page is recorded. Loading about:blank
		// afterwards shows that refresh goes back to that recorded page, not to whatever was
		// loaded last.
		client.onPageStarted(webView, current, null);
		webView.loadUrl("about:blank");
		ShadowActivity shadow = shadowOf(activity);
		assertTrue(shadow.clickMenuItem(R.id.refresh));
		assertEquals(current, shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void backAfterTheRendererDiedLeavesThePage()
	{
		// The detail reports a crash. true claims the crash was handled, so the app is not killed
		// along with the renderer.
		assertTrue(client.onRenderProcessGone(webView, new RenderProcessGoneDetail()
		{
			@Override
			public boolean didCrash()
			{
				return true;
			}

			@Override
			public int rendererPriorityAtExit()
			{
				return 0;
			}
		}));
		// Back is sent as a down-then-up pair, like a real key press. The screen must then finish
		// instead of trying to go back in the dead WebView's history.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}
}
