/*
 * Hosts a WebView that shows one page, either from a path under this page's asset folder passed in
 * the launch intent, from saved state, or from a URL in a string resource. PageWebViewClient sorts
 * each link by scheme: web links load in place, while dial, mail, map, market, video and other
 * links go to outside apps, with a toast when no app can take them. PageChromeClient answers the
 * page's geolocation prompts through runtime permissions, holding the pending callback in
 * geoCallback and geoOrigin until onRequestPermissionsResult answers it. Page start and finish
 * drive the loading flag and the refresh item's action view. A failed main-page load swaps in
 * about:blank and offers a retry dialog.
 */
package com.ixlerel.dev712309.app1382235;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage_1625418789_3eee22dbd4 extends AndromoActivity
{
	/**
	 * Set in onCreate and cleared by onRenderProcessGone, so every later use checks for null.
	 */
	WebView webView;
	/**
	 * Stays null until onCreateOptionsMenu runs, so page callbacks may fire before it exists.
	 */
	MenuItem refreshItem;
	/**
	 * -1 means no theme has been resolved yet; onCreate fills it in.
	 */
	int themeResId = -1;

	/**
	 * The last page that started loading, other than about:blank; refresh and retry reload it, and
	 * handleLoadError uses it to tell main-page failures from sub-resource failures.
	 */
	private String currentUrl;
	private int requestCode = -1;
	/**
	 * When true, handleUrl keeps web links and sends other unmatched links out. When false, sms
	 * links go through openIntent and about:blank replays lastUrl.
	 */
	private boolean externalHandling = true;
	/**
	 * True between onResume and onPause; handleLoadError shows its dialog only while this holds.
	 */
	private boolean resumed;
	/**
	 * Tracks whether a page is mid-load, so a menu created late can still show the loading
	 * indicator.
	 */
	private boolean loading = false;

	/**
	 * When false, every geolocation prompt is denied and the WebView's geolocation setting is left
	 * off.
	 */
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;

	/**
	 * Both location permissions are requested together with request code 1, which
	 * onRequestPermissionsResult matches.
	 */
	private static String[] LOCATION_PERMISSIONS =
			new String[] { android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION};
	/**
	 * Holds the page's pending prompt while the permission request or rationale dialog is open;
	 * cleared once answered.
	 */
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;
	private static AndromoActivity.ActivityHelper parentChecker = new AndromoActivity.ActivityHelper();

	final class PageChromeClient extends WebChromeClient
	{
 		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater)
		{
			// Grants twice the estimated size, for example 5 MB estimated gives a 10 MB quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
		{
			if (geolocationEnabled)
			{
				// With both permissions already granted, the origin is allowed at once. Retain is
				// false, so the WebView asks again next time.
				if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage_1625418789_3eee22dbd4.this, android.Manifest.permission.ACCESS_FINE_LOCATION) ==
						PackageManager.PERMISSION_GRANTED && android.support.v4.content.ContextCompat.checkSelfPermission(Custompage_1625418789_3eee22dbd4.this,
								android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
					callback.invoke(origin, true, false);
				else
				{
					// Kept for the asynchronous answer from the system dialog or the rationale
					// dialog.
					geoCallback = callback;
					geoOrigin = origin;
					// If neither permission needs a rationale, the request goes straight to the
					// system. Otherwise an explanation dialog comes first.
					if (!android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1625418789_3eee22dbd4.this, android.Manifest.permission.ACCESS_FINE_LOCATION)
							&& !android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1625418789_3eee22dbd4.this, android.Manifest.permission.ACCESS_COARSE_LOCATION))
						android.support.v4.app.ActivityCompat.requestPermissions(Custompage_1625418789_3eee22dbd4.this, LOCATION_PERMISSIONS, 1);
					else
					{
						String message = getString(R.string.location_permission_request);
						DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// OK goes on to the system request; Cancel denies the origin
								// outright.
								switch (which)
								{
									case DialogInterface.BUTTON_POSITIVE:
										android.support.v4.app.ActivityCompat.requestPermissions(Custompage_1625418789_3eee22dbd4.this, LOCATION_PERMISSIONS, 1);
										break;

									case DialogInterface.BUTTON_NEGATIVE:
										geoCallback.invoke(geoOrigin, false, false);
										break;
									default:break;
								}
							}
						};
						// Dismissing the dialog counts as a denial, so the page is not left
						// waiting for an answer.
						DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								geoCallback.invoke(geoOrigin, false, false);
							}
						};
						new android.support.v7.app.AlertDialog.Builder(Custompage_1625418789_3eee22dbd4.this).
								setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).setOnCancelListener(cancelListener).create().show();
					}
				}
			}
			else
				callback.invoke(origin, false, false);
		}
	}

	final class PageWebViewClient extends WebViewClient
	{
  		/**
  		 * The last URL routed by handleUrl or its helpers; the about:blank branch replays it.
  		 */
  		String lastUrl = "";

		@Override
		public void onLoadResource(WebView view, String url)
		{}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			// Undoes the action view that onPageStarted expanded through refreshMenu.
			loading = false;
			if (refreshItem != null)
			 	android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);

			// Flushes cookies to storage after each page finishes.
			CookieSyncManager.getInstance().sync();
			// about:blank is what handleLoadError loads after a failure. Clearing history here
			// keeps the back key, which walks WebView history in onKeyDown, from stepping back
			// onto it or the failed page.
			if (url.equals("about:blank"))
				view.clearHistory();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			// Skipping about:blank keeps currentUrl on the real page, so refresh and retry reload
			// that page.
			if (!url.equals("about:blank"))
				currentUrl = url;

			loading = true;
            refreshMenu();
		}

		private void handleLoadError(final WebView view, String url)
		{
			// Only a failure of the current main page reacts; failures of images or scripts carry
			// other URLs and are ignored.
			if (currentUrl != null && currentUrl.equals(url))
			{
				view.loadUrl("about:blank");
				// No dialog is built while the activity is in the background or closing.
				if (resumed && !isFinishing())
				{
					android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage_1625418789_3eee22dbd4.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which)
						{
							// currentUrl still names the failed page, because onPageStarted
							// ignored the blank replacement.
							if (currentUrl != null)
								view.loadUrl(currentUrl);
						}
					});
					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		{
			// The older error callback; both overloads go through handleLoadError.
			handleLoadError(view, failingUrl);
		}

		@Override
		@TargetApi(Build.VERSION_CODES.N)
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
		{
			error.getErrorCode();
			handleLoadError(view, request.getUrl().toString());
		}

		/**
		 * Returning true tells the WebView the app dealt with the lost renderer, so the process is
		 * not killed. The WebView is destroyed and nulled because it can no longer be used.
		 */
		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
		{
			// The renderer is gone; release the WebView.
			if (webView != null)
			{
				webView.destroy();
				webView = null;
			}
			return true;
		}
  		/**
  		 * Records the URI before trying, so lastUrl is set even when no app is found; any
  		 * exception gives a toast and false.
  		 */
  		private boolean openIntent(Uri uri, String scheme)
		{
			lastUrl = uri.toString();

			try
			{
                Intent intent = FeatureFlags.createIntent(uri, scheme);
				startActivity(intent);
				return true;
			}
			catch (Exception ex)
			{
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
		}

		/**
		 * An errorMsg of 0 makes a failure silent. The return value is not used by handleUrl,
		 * which returns true either way.
		 */
		private boolean startIntentSafe(String action, Uri uri, int errorMsg)
		{
			lastUrl = uri.toString();

			try
			{
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			}
			catch (Exception ex)
			{
				if (errorMsg != 0)
					Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		
		/**
		 * Returns true when the link is consumed here and false when the WebView should load it
		 * itself. Checks run in order: app links, then fixed schemes, then the externalHandling
		 * branch. For example, a mailto link opens ACTION_VIEW and returns true, while a web link
		 * with externalHandling on returns false and loads in place.
		 */
		private boolean handleUrl(WebView view, Uri uri)
		{
			String scheme = uri.getScheme();
			String spec = uri.toString();
			
			// App links are tested before any scheme, so they win even over web links; lastUrl is
			// set whether or not opening worked.
			if (UriUtils.isAppLink(uri))
			{
				if (!FeatureFlags.openAppLink(Custompage_1625418789_3eee22dbd4.this, uri))
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayText(uri)), Toast.LENGTH_SHORT).show();

				lastUrl = uri.toString();
				return true;
			}
			else if ("tel".equals(scheme))
			{
				// ACTION_DIAL opens the dialer with the number filled in and does not place the
				// call.
				startIntentSafe(Intent.ACTION_DIAL, IntentFactory.prepare(UriUtils.toDialUri(uri), 0x1538), R.string.dialer_not_available);
				return true;
			}
			else if (!externalHandling && ("sms".equals(scheme) || "smsto".equals(scheme)))
			{
				openIntent(IntentFactory.prepare(uri, 0x1538), scheme);
				return true;
			}
			else if ("mailto".equals(scheme))
			{
				startIntentSafe(Intent.ACTION_VIEW, IntentFactory.prepare(uri, 0x152A), R.string.no_email_clients_configured);
				return true;
			}
			else if ("geo".equals(scheme))
			{
				startIntentSafe(Intent.ACTION_VIEW, IntentFactory.prepare(uri, 0x152A), R.string.no_app_found_to_open_map_location);
				return true;
			}
			else if ("market".equals(scheme))
			{
				startIntentSafe(Intent.ACTION_VIEW, IntentFactory.prepare(uri, 0x1538), R.string.no_app_found_to_open_market_link);
				return true;
			}
			else if ("vnd.youtube".equals(scheme))
			{
				startIntentSafe(Intent.ACTION_VIEW, IntentFactory.prepare(uri, 0x1507), R.string.no_app_found_to_open_url);
				return true;
			}
			else if (externalHandling)
			{
				Uri newUri = null;
				String urlStr = null;
				try
				{
					// Links that stay in the WebView; all others open externally
					if (UriUtils.isWebUri(uri))
					{
						// Web links stay in the WebView and become the URL to replay.
						lastUrl = spec;
						return false;
					}

					// If this conversion throws, newUri stays null, which the catch uses to pick
					// the text for its toast.
					newUri = IntentFactory.toExternalUri(uri);
					urlStr = newUri.toString();

                    try {
                        FeatureFlags.openUrl(view.getContext(), urlStr);
                    } catch (ActivityNotFoundException ex) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					lastUrl = urlStr;
					return true;
				}
				catch (Exception e)
				{
					// Whatever failed, the link is consumed and a toast shows the most specific
					// text available: the web URI, the converted URI, or the original.
					if (UriUtils.isWebUri(uri))
					{
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayText(uri))), Toast.LENGTH_SHORT).show();
						lastUrl = spec;
						return true;
					}
					else if (newUri != null)
					{
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayText(newUri)), Toast.LENGTH_SHORT).show();
						lastUrl = urlStr;
						return true;
					}
					else
					{
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayText(uri)), Toast.LENGTH_SHORT).show();
						lastUrl = spec;
						return true;
					}
				}
			}
			else if ("file:///android_asset/webkit/".equals(spec))
			{
				return false;
			}
			else if ("about:blank".equalsIgnoreCase(spec))
			{
				// Replays lastUrl. Links with one of the listed outside schemes are routed again
				// through handleUrl; anything else is reloaded in the WebView.
				Uri targetUri = Uri.parse(lastUrl);
				boolean valid = false;
				
				if (targetUri != null)
				{
					String targetScheme = targetUri.getScheme();
					valid = "andromo".equals(targetScheme) || "tel".equals(targetScheme) || "mailto".equals(targetScheme) || 
							"geo".equals(targetScheme) || "market".equals(targetScheme) || "vnd.youtube".equals(targetScheme) ||
							"sms".equals(targetScheme) || "smsto".equals(targetScheme);
				}
				
				if (valid)
					handleUrl(view, targetUri);
				else
					view.loadUrl(lastUrl);
				
				return true;
			}
			else
			{
				// Any other link loads in the WebView and becomes lastUrl.
				lastUrl = spec;
				return false;
			}
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
		{
			Uri targetUri = request.getUrl();

			// The newer callback passes the request's URL; the string overload below does the same
			// after parsing.
			return handleUrl(view, targetUri);
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// A null or empty URL is consumed, so the WebView loads nothing, and lastUrl takes
			// that value.
			if (url != null && !url.equals(""))
			{
				Uri targetUri = Uri.parse(url);
				return handleUrl(view, targetUri);
			}
			else
			{
				lastUrl = url;
				return true;
			}
		}

        @SuppressWarnings("deprecation")
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url)
		{
			return super.shouldInterceptRequest(view, url);
		}
	}

	/**
	 * Calls a public no-argument WebView method by name through reflection and ignores any lookup
	 * or call failure. It does nothing once webView is null. onPause and onResume use it.
	 */
	private void invokeWebViewMethod(String methodName)
	{
		if (webView != null)
		{
			try
			{
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			}
			catch (NoSuchMethodException e)
			{}
			catch (IllegalAccessException e)
			{}
			catch (InvocationTargetException e)
			{}
		}
	}

	/**
	 * Rejects any path with a ".." segment, after turning backslashes into slashes, so the
	 * intent's path cannot climb out of the page's asset folder. For example, "/a/../../x" splits
	 * into segments that include "..", so it returns false. A URL without a path also returns
	 * false.
	 */
	private static boolean isInsideAssetFolder(String url)
	{
		String urlPath = Uri.parse(url).getPath();
		if (urlPath == null)
			return false;
		for (String segment : urlPath.replace('\\', '/').split("/"))
		{
			if ("..".equals(segment))
				return false;
		}
		return true;
	}

    /**
     * The expanded action view serves as the loading indicator; onPageFinished collapses it.
     */
    protected final void refreshMenu()
    {
        if (refreshItem != null)
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
    }

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if (themeResId == -1)
		 	themeResId = ThemeResolver.resolve(this);

		setToolbarTitle(R.string.Custompage_1625418789_3eee22dbd4_activity_title);

		// CookieSyncManager.getInstance throws unless createInstance ran first, and
		// onPageFinished, onPause and onResume all call it.
		CookieSyncManager.createInstance(this);
		
		webView = (WebView)findViewById(R.id.webView1);
		webView.setWebChromeClient(new PageChromeClient());
		if (geolocationEnabled)
			webView.getSettings().setGeolocationEnabled(true);
		webView.setWebViewClient(new PageWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Keeps WebView databases under this app's own data folder.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.setAcceptFileSchemeCookies(true);

		// Mixed-content mode and third-party cookie settings exist only from Lollipop on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}

	    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);

		// zoomEnabled drives all four zoom settings, while the on-screen zoom buttons stay hidden,
		// so only pinch zoom is offered.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// Downloads are handed to an app that can view the MIME type; if none exists, the URL goes
		// to FeatureFlags.openUrl instead.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
										String contentDisposition, String mimetype,
										long contentLength) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(i);
				} catch (ActivityNotFoundException e) {
					FeatureFlags.openUrl(webView.getContext(), url);
				}
			}
		});
		
		String path = "";
		
		Intent intent = getIntent();
		if (intent != null)
			path = intent.getStringExtra("com.ixlerel.dev712309.app1382235.NAVIGATION_PAGE");

		if (path != null && !path.equals("") && isInsideAssetFolder("file:///android_asset/Custompage_1625418789_3eee22dbd4" + path))
		{
			String target = "file:///android_asset/Custompage_1625418789_3eee22dbd4" + path;
			webView.loadUrl(target);
		}					
		else if (savedInstanceState != null)
			webView.restoreState(savedInstanceState);
		else
			webView.loadUrl(getString(R.string.Custompage_1625418789_3eee22dbd4_webview_content));
	
		View contentAdContainer = findViewById(R.id.contentAdLayout);

        int adType = AdConfig.Settings.adType;

        // Ads are requested once the WebView is set up; onDelayedAdLoad repeats the same call.
        AdManager.loadAds();
    }
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    // The back key steps through WebView history first and reaches the activity only when
	    // there is no history or the WebView was released.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack())
	    {
	        webView.goBack();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case R.id.refresh:
			if (webView != null)
			{
				// currentUrl is used instead of reload because after an error the WebView holds
				// about:blank, and reload would only reload that blank page.
				if (currentUrl != null)
					webView.loadUrl(currentUrl);
				else
					webView.reload();
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

 	@Override
	public void onPause()
	{
		super.onPause();
		// Pauses the WebView, stops cookie syncing and clears resumed so that error dialogs stay
		// hidden in the background.
		invokeWebViewMethod("onPause");

		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}

    @Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// Only code 1 with a pending prompt is answered here; anything else goes to the
		// superclass.
		if (requestCode == 1 && geoCallback != null && geoOrigin != null)
		{
			boolean granted = true;
			// An empty result array, as from an interrupted request, counts as denied, and one
			// denied permission denies the origin.
			if (grantResults.length > 0)
			{
				for (int r : grantResults)
				{
					if (r != PackageManager.PERMISSION_GRANTED)
					{
						granted = false;
						break;
					}
				}
			}
			else
				granted = false;
			// The callback is answered once and then cleared, so later results cannot reach a
			// stale prompt.
			geoCallback.invoke(geoOrigin, granted, false);
			geoCallback = null;
			geoOrigin = null;
		}
		else
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

 	@Override
	public void onResume()
	{
		super.onResume();		
		// Resumes the WebView, restarts cookie syncing and re-enables error dialogs.
		invokeWebViewMethod("onResume");

		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}
	
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
    	// Saves the WebView's back/forward state; onCreate restores it only when no asset path
    	// came with the intent.
    	if (webView != null)
    		webView.saveState(outState);
    }

	@Override
	public void onStart()
	{
		super.onStart();
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
	}

    @Override
    protected String getActivityTitleForAnalytics()
    {
        return getString(R.string.Custompage_1625418789_3eee22dbd4_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics()
    {
        return "Custom Page";
    }

    @Override
	protected boolean isDetailActivity()
	{
		return false;
	}

	@Override
	protected boolean getHandleCustomWindowColor()
	{
		return false;
	}

    @Override
	protected boolean isParentReachable()
	{
		// parentChecker is a static helper shared by all instances of this activity.
		return parentChecker.isParentReachable(this, "material");
	}

	@Override
	protected boolean isToolbarEnabled()
	{
		return true;
	}

    @Override
    public String[] getParentClassNamesArray()
	{
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected void setContentView()
	{		
		setContentView(R.layout.webview_main);
	}

    @Override
    public void onDelayedAdLoad()
    {
        super.onDelayedAdLoad();
        View contentAdContainer = findViewById(R.id.contentAdLayout);
        int adType = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);

		refreshItem = menu.findItem(R.id.refresh);
		// If a page started before the menu existed, onPageStarted found no item to expand, so the
		// indicator is shown now.
		if (loading)
        	refreshMenu();

		return super.onCreateOptionsMenu(menu);
	};

}
