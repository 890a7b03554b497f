/*
 * Shows one WebView-based page and decides, for each link the page opens, whether the WebView
 * loads it or another app gets it through an intent. onCreate configures the WebView and loads one
 * of three things: a bundled asset page named by an intent extra, the state saved by
 * onSaveInstanceState, or a URL from string resources. CustomWebViewClient records the current
 * page URL in currentUrl and drives the refresh-menu animation through loadingPage. It passes link
 * requests to handleUrl, which keeps the last URL in lastUrl. CustomChromeClient answers
 * geolocation prompts, holding the WebView callback in pendingGeoCallback and pendingGeoOrigin
 * until onRequestPermissionsResult, with request code 1, settles it.
 */
package com.ixlerel.dev712309.app1382235;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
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

public class Custompage_1623081953_f273a90123 extends AndromoActivity {

	/**
	 * Both permissions are requested together under request code 1, and onRequestPermissionsResult
	 * grants location only when every returned result is granted.
	 */
	private static String[] locationPermissions = {
		Manifest.permission.ACCESS_FINE_LOCATION,
		Manifest.permission.ACCESS_COARSE_LOCATION
	};

	/**
	 * Static, so it is shared by all instances of this activity; isParentReachable is its only
	 * user here.
	 */
	private static ActivityHelper parentChecker = new ActivityHelper();
	/**
	 * -1 marks the theme as not yet resolved, so onCreate resolves it only once per instance.
	 */
	int themeId = -1;

    WebView webView;
    private int spareIndex = -1;
    /**
     * When true, handleUrl lets web URIs load in the WebView and sends other unlisted schemes to
     * other apps. When false, sms and smsto links go to openExternalUri and every other URL stays
     * in the WebView.
     */
    private boolean openExternally = true;
    /**
     * Set in onPageStarted and cleared in onPageFinished. onCreateOptionsMenu reads it because the
     * menu can be built after a load has already begun.
     */
    private boolean loadingPage = false;

    /**
     * True between onResume and onPause; handleError shows its dialog only while this is true.
     */
    private boolean resumed;
    
    /**
     * With this false, geolocation stays off in the WebView settings, and
     * onGeolocationPermissionsShowPrompt denies each origin at once.
     */
    private boolean geolocationEnabled = false;
    /**
     * One flag drives built-in zoom, zoom support, overview mode and wide viewport together in
     * onCreate. The on-screen zoom buttons stay hidden either way.
     */
    private boolean zoomEnabled = true;

    /**
     * Holds the last non-blank URL a page load started on. Refresh and the Retry button reload it,
     * and handleError compares failing URLs against it.
     */
    private String currentUrl;
    /**
     * Null until onCreateOptionsMenu runs, which is why both animation paths check it first.
     */
    MenuItem refreshItem;
    
    /**
     * Holds the WebView callback while a permission request or rationale dialog is pending;
     * onRequestPermissionsResult answers it and then clears it.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

    /**
     * Calls a public no-argument WebView method by name through reflection, so a method missing on
     * the running platform is skipped instead of failing. Does nothing while webView is null, for
     * example after onRenderProcessGone destroyed it.
     */
    private void invokeWebViewMethod (String methodName) {
		if (webView != null) {
			try {
				Method method = WebView.class.getMethod (methodName);
				method.invoke (webView);
			} catch (NoSuchMethodException e) {
				// method is not available
			} catch (IllegalAccessException e) {
				// ignored
			} catch (InvocationTargetException e) {
				// ignored
			}
		}
	}

	/**
	 * Expanding the refresh item's action view shows the loading indicator; onPageFinished
	 * collapses it again.
	 */
	protected final void startRefreshAnimation () {
		if (refreshItem != null) {
			android.support.v4.view.MenuItemCompat.expandActionView (refreshItem);
		}
	}

	@Override
	protected String getActivityTitleForAnalytics () {
		return getString (R.string.Custompage_1623081953_f273a90123_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics () {
		return "Custom Page";
	}

	@Override
	protected boolean getHandleCustomWindowColor () {
		return false;
	}

	@Override
	public String[] getParentClassNamesArray () {
		return this.getResources ().getStringArray (R.array.activity_000_classes);
	}

	@Override
	protected boolean isDetailActivity () {
		return false;
	}

	@Override
	protected boolean isParentReachable () {
		return parentChecker.isParentReachable (this, "material");
	}

	@Override
	protected boolean isToolbarEnabled () {
		return true;
	}

	@Override
	public void onBackPressed () {
		super.onBackPressed ();
	}

	@Override
	@SuppressLint ({ "SetJavaScriptEnabled", "SdCardPath" })
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate (savedInstanceState);
		if (themeId == -1) {
			themeId = ThemeResolver.resolve (this);
		}

		setToolbarTitle (R.string.Custompage_1623081953_f273a90123_activity_title);

		// The cookie sync manager must exist before onResume, onPause and onPageFinished call
		// CookieSyncManager.getInstance.
		CookieSyncManager.createInstance (this);
		webView = (WebView) findViewById (R.id.webView1);
		webView.setWebChromeClient (new CustomChromeClient ());
		
		if (geolocationEnabled) {
			webView.getSettings ().setGeolocationEnabled (true);
		}
		
		webView.setWebViewClient (new CustomWebViewClient ());

		webView.getSettings ().setJavaScriptEnabled (true);
		webView.getSettings ().setJavaScriptCanOpenWindowsAutomatically (true);
		webView.getSettings ().setLightTouchEnabled (true);

		webView.getSettings ().setDatabaseEnabled (true);
		// Places WebView databases under the app's own data directory, built from the package
		// name.
		String databasePath = "/data/data/" + this.getPackageName () + "/databases/";
		webView.getSettings ().setDatabasePath (databasePath);

		webView.getSettings ().setDomStorageEnabled (true);

		CookieManager.getInstance ().setAcceptCookie (true);
		CookieManager.getInstance ().setAcceptFileSchemeCookies (true);

		// Mixed-content mode and third-party cookies exist only from Lollipop on, so older
		// releases keep the platform defaults.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings ().setMixedContentMode (WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance ().setAcceptThirdPartyCookies (webView, true);
		}

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings ().setPluginState (WebSettings.PluginState.ON);
		}


		webView.getSettings ().setBuiltInZoomControls (zoomEnabled);
		webView.getSettings ().setDisplayZoomControls (false);

		webView.getSettings ().setSupportZoom (zoomEnabled);
		webView.getSettings ().setLoadWithOverviewMode (zoomEnabled);
		webView.getSettings ().setUseWideViewPort (zoomEnabled);

		// Hands a download to any app that can view the URL with the reported MIME type. When no
		// such app exists, the raw URL goes to FeatureFlags.openUrl instead.
		webView.setDownloadListener (new DownloadListener() {
			public void onDownloadStart (String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Intent i = new Intent (Intent.ACTION_VIEW);
				i.setDataAndType (Uri.parse (url),mimetype);
				try {
					startActivity (i);
				} catch (ActivityNotFoundException e) {
					FeatureFlags.openUrl (webView.getContext (), url);
				}
			}
		});
		
		Intent intent = getIntent ();
		String assetName = "";
		if (intent != null) {
			assetName = intent.getStringExtra ("com.ixlerel.dev712309.app1382235.NAVIGATION_PAGE");
		}
		if (assetName != null && !assetName.equals ("")) {
			String url = "file:///android_asset/Custompage_1623081953_f273a90123" + assetName;
			webView.loadUrl (url);
		} else {
			// Saved state is restored only when no asset was named, so an explicitly requested
			// asset page always reloads fresh after recreation.
			if (savedInstanceState != null) {
				webView.restoreState (savedInstanceState);
			} else {
				webView.loadUrl (getString (R.string.Custompage_1623081953_f273a90123_webview_content));
			}
		}

		// Ads are requested on every creation; onDelayedAdLoad repeats the same request.
		findViewById (R.id.contentAdLayout);
		int adType = AdConfig.Settings.adType;
		AdManager.loadAds ();
	}

	@Override
	public boolean onCreateOptionsMenu (Menu menu) {
		getMenuInflater ().inflate (R.menu.webview_options_menu, menu);
		// Cached so the page-load callbacks can start and stop the refresh animation without the
		// Menu.
		refreshItem = menu.findItem (R.id.refresh);
		// Without this check, a load that began before the menu existed would show no indicator.
		if (loadingPage) {
			startRefreshAnimation ();
		}
		return super.onCreateOptionsMenu (menu);
	}

	@Override
	public void onDelayedAdLoad () {
		super.onDelayedAdLoad ();
		
		findViewById (R.id.contentAdLayout);
		int adType = AdConfig.Settings.adType;
		AdManager.loadAds ();
	}

	@Override
	public void onDestroy () {
		super.onDestroy ();
	}

	@Override
	public boolean onKeyDown (int keyCode, KeyEvent event) {
		// Back steps through WebView history first; only when there is none, or the WebView is
		// gone, does the activity handle the key.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack ()) {
			webView.goBack ();
			return true;
		}
		return super.onKeyDown (keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected (MenuItem item) {
		int id = item.getItemId ();
		
		if (id == R.id.refresh) {
			if (webView != null) {
				// Uses loadUrl(currentUrl) rather than reload. After handleError swaps in
				// about:blank, refresh then returns to the failed page instead of reloading the
				// blank one.
				if (currentUrl != null) {
					webView.loadUrl (currentUrl);
				} else {
					webView.reload ();
				}
			}
			return true;
		}

		return super.onOptionsItemSelected (item);
	}

	@Override
	public void onPause () {
		super.onPause ();
		// Pauses the WebView and stops cookie syncing while the activity is hidden; onResume
		// reverses both steps.
		invokeWebViewMethod ("onPause");
        CookieSyncManager.getInstance ().stopSync ();
        resumed = false;
	}
	
	@Override
	public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults) {
		// Answers only code 1 while a geolocation callback is waiting; other results go to the
		// base class. An empty grantResults counts as denied, and {GRANTED, DENIED} also gives
		// false.
		if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
			boolean permissionsAllowed = false;
			if (grantResults.length > 0) {
				permissionsAllowed = true;
				for (int result : grantResults) {
					if (result != PackageManager.PERMISSION_GRANTED) {
						permissionsAllowed = false;
						break;
					}
				}
			}
			// The last argument, false, means the WebView does not remember this decision for the
			// origin.
			pendingGeoCallback.invoke (pendingGeoOrigin, permissionsAllowed, false);
			// Clearing both fields keeps a later result from answering the same callback a second
			// time.
			pendingGeoCallback = null;
			pendingGeoOrigin = null;
		} else {
			super.onRequestPermissionsResult (requestCode, permissions, grantResults);
		}
	}

	@Override
	public void onResume () {
		super.onResume ();
		invokeWebViewMethod ("onResume");
        CookieSyncManager.getInstance ().startSync ();
        resumed = true;
	}

	@Override
	public void onSaveInstanceState (Bundle outState) {
		// Stores the back/forward list in outState for restoreState in onCreate.
		if (webView != null) {
			webView.saveState (outState);
		}
	}

	@Override
	public void onStart () {
		super.onStart ();
	}

	@Override
	public void onStop () {
		super.onStop ();
	}

	@Override
	protected void setContentView () {
		setContentView (R.layout.webview_main);
	}

	final class CustomChromeClient extends WebChromeClient {
		@Override
		public void onExceededDatabaseQuota (String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants every quota overrun twice the estimated size; an estimate of 5 MB yields a 10
			// MB quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}
		
		@Override
		public void onGeolocationPermissionsShowPrompt (String origin, GeolocationPermissions.Callback callback) {
			if (geolocationEnabled) {
				// Both fine and coarse location must already be held to grant without asking.
				if (android.support.v4.content.ContextCompat.checkSelfPermission (Custompage_1623081953_f273a90123.this,
						Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
						&& android.support.v4.content.ContextCompat.checkSelfPermission (Custompage_1623081953_f273a90123.this,
								Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
					callback.invoke (origin, true, false);
					return;
				}
				// Parked before any request, so the permission result or the dialog listeners can
				// answer it later.
				pendingGeoCallback = callback;
				pendingGeoOrigin = origin;
				// The rationale dialog appears when the platform advises explaining either
				// permission. OK issues the same request as the else branch, while Cancel or
				// dismissing the dialog denies the origin.
				if (ActivityCompat.shouldShowRequestPermissionRationale (Custompage_1623081953_f273a90123.this,
						Manifest.permission.ACCESS_FINE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale (Custompage_1623081953_f273a90123.this,
								Manifest.permission.ACCESS_COARSE_LOCATION)) {
					String message = getString (R.string.location_permission_request);
					DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener () {
						@Override
						public void onClick (DialogInterface dialog, int which) {
							switch (which) {
								case DialogInterface.BUTTON_POSITIVE:
									ActivityCompat.requestPermissions (Custompage_1623081953_f273a90123.this, locationPermissions, 1);
									break;
								case DialogInterface.BUTTON_NEGATIVE:
									pendingGeoCallback.invoke (pendingGeoOrigin, false, false);
									break;
								default:
									break;
							}
						}
					};
					DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener () {
						@Override
						public void onCancel (DialogInterface dialog) {
							pendingGeoCallback.invoke (pendingGeoOrigin, false, false);
						}
					};
					Dialog permissionRequestDialog = new android.support.v7.app.AlertDialog.Builder (Custompage_1623081953_f273a90123.this)
						.setMessage (message)
						.setPositiveButton (android.R.string.ok, listener)
						.setNegativeButton (android.R.string.cancel, listener)
						.setOnCancelListener (cancelListener)
						.create ();
					permissionRequestDialog.show ();
				} else {
					ActivityCompat.requestPermissions (Custompage_1623081953_f273a90123.this, locationPermissions, 1);
				}
			} else {
				callback.invoke (origin, false, false);
			}
		}
	}

	final class CustomWebViewClient extends WebViewClient {

		String lastUrl = "";

        private void handleError (final WebView view, String url) {
            // Acts only on errors for the page being shown, so failures of other resource URLs are
            // ignored. currentUrl keeps the failed URL, because onPageStarted skips about:blank,
            // which lets Retry reload it.
            if ((currentUrl != null) && (currentUrl.equals (url))) {
                view.loadUrl("about:blank");
                // Shows the dialog only on a resumed activity that is not finishing, so no window
                // opens over a backgrounded or closing screen.
                if (resumed && !isFinishing ()) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder (Custompage_1623081953_f273a90123.this);
                    builder.setTitle ("No Internet connection");
					builder.setMessage ("Please check your connection and try again.");

                    builder.setPositiveButton ("Retry", new android.content.DialogInterface.OnClickListener () {
                        public void onClick (DialogInterface dialog, int which) {
                            if (currentUrl != null) {
                                view.loadUrl (currentUrl);
							}
                        }
                    });

                    builder.setNegativeButton ("Cancel", new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
					Dialog dialog = builder.create ();
					dialog.show ();
                }
            }
        }

		@Override
		public void onLoadResource (WebView view, String url) {
		}

		@SuppressWarnings ("deprecation")
		@Override
		public void onPageFinished (WebView view, String url) {
			
			loadingPage = false;
			
			if (refreshItem != null) {
				android.support.v4.view.MenuItemCompat.collapseActionView (refreshItem);
			}
			// Flushes cookies to storage after each finished load.
			CookieSyncManager.getInstance ().sync ();

			// Clearing history once the blank error page loads keeps Back from stepping onto that
			// page or the entries before it.
			if (url.equals ("about:blank")) {
				view.clearHistory ();
			}
		}

		@SuppressWarnings ("deprecation")
		@Override
		public void onPageStarted (WebView view, String url, Bitmap favicon) {

			// Blank loads from error handling leave currentUrl alone, so refresh and Retry still
			// target the failed page.
			if (!url.equals ("about:blank")) {
				currentUrl = url;
			}
			
			loadingPage = true;

			startRefreshAnimation ();
		}

		@SuppressWarnings ("deprecation")
		@Override
		public void onReceivedError (WebView view, int errorCode, String description, String failingUrl) {
            handleError (view, failingUrl);
		}
		
		@TargetApi (Build.VERSION_CODES.N)
		@Override
		public void onReceivedError (WebView view, WebResourceRequest request, WebResourceError error) {
			error.getErrorCode ();
			String url = request.getUrl ().toString ();
            handleError (view, url);
		}

		@TargetApi (Build.VERSION_CODES.O)
		@Override
		public boolean onRenderProcessGone (WebView view, RenderProcessGoneDetail detail) {
			// A WebView whose renderer has died is unusable. Destroying it and nulling the field
			// makes every null check on webView skip it. Returning true reports the crash as
			// handled, so the app process is not killed.
			if (webView != null) {
				// Tear down the WebView:
				webView.destroy ();
				webView = null;
			}
			return true;
		}

		@Override
		public WebResourceResponse shouldInterceptRequest (WebView view, String url) {
			return super.shouldInterceptRequest (view, url);
		}

		@TargetApi (Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading (WebView view, WebResourceRequest request) {
			// The request-based overload used from API 24; older platforms call the String
			// overload, and both end in handleUrl.
			Uri uri = request.getUrl ();
			return handleUrl (view, uri);
		}

		@Override
		public boolean shouldOverrideUrlLoading (WebView view, String url) {
			boolean handled = false;
			// A null or empty URL is consumed without loading and is recorded in lastUrl.
			if (url != null && !url.equals ("")) {
				Uri uri = Uri.parse (url);
				handled = handleUrl (view, uri);
			} else {
				lastUrl = url;
				handled = true;
			}
			return handled;
		}

		/**
		 * Returns true when the WebView must not load the URI itself. Checks run in this order:
		 * app links, tel, sms/smsto (only when not opening externally), mailto, geo, market,
		 * vnd.youtube, then the openExternally split. Every branch that handles a link records it
		 * in lastUrl, either here or in the helper it calls.
		 */
		private boolean handleUrl (WebView view, Uri uri) {
			boolean handled = false;
			String scheme = uri.getScheme ();
			String url = uri.toString ();
			if (UriUtils.isAppLink (uri)) {
				if (!FeatureFlags.openAppLink (Custompage_1623081953_f273a90123.this, uri)) {
					Toast.makeText (getApplicationContext (), getString (R.string.failed_to_open_url, UriUtils.getDisplayText (uri)), Toast.LENGTH_SHORT).show ();
				}
				lastUrl = uri.toString ();
				handled = true;
			} else if ("tel".equals (scheme)) {
				// Converts the tel link to a dial URI and opens it with ACTION_DIAL, so the number
				// is shown in the dialer rather than called.
				Uri realUri = IntentFactory.prepare (UriUtils.toDialUri (uri), 5432);
				openUriWithAction (Intent.ACTION_DIAL, realUri, R.string.dialer_not_available);
				handled = true;
			} else if (!openExternally && ("sms".equals (scheme) || "smsto".equals (scheme))) {
				Uri realUri = IntentFactory.prepare (uri, 5432);
				openExternalUri (realUri, scheme);
				handled = true;
			} else if ("mailto".equals (scheme)) {
				openUriWithAction (Intent.ACTION_VIEW, 
						IntentFactory.prepare (uri, 5418), R.string.no_email_clients_configured);
				handled = true;
			} else if ("geo".equals (scheme)) {
				openUriWithAction (Intent.ACTION_VIEW, 
						IntentFactory.prepare (uri, 5418), R.string.no_app_found_to_open_map_location);
				handled = true;
			} else if ("market".equals (scheme)) {
				openUriWithAction (Intent.ACTION_VIEW, 
						IntentFactory.prepare (uri, 5432), R.string.no_app_found_to_open_market_link);
				handled = true;
			} else if ("vnd.youtube".equals (scheme)) {
				openUriWithAction (Intent.ACTION_VIEW, 
						IntentFactory.prepare (uri, 5383), R.string.no_app_found_to_open_url);
				handled = true;
			} else if (openExternally) {
				String safeUrl = null;
				Uri uriWithIntent = null;
				try {
					if (UriUtils.isWebUri (uri)) {
						lastUrl = url;
						return false;
					} else {
						uriWithIntent = IntentFactory.toExternalUri (uri);
						safeUrl = uriWithIntent.toString ();
					}
				} catch (Exception e) {
					// conversion failed, report it below
				}
				if (safeUrl != null) {
					try {
						// The inner catch reports a missing handler but still counts the link as
						// handled; the outer catch falls through to the messages below.
						try {
							FeatureFlags.openUrl (view.getContext (), safeUrl);
						} catch (ActivityNotFoundException e) {
							Toast.makeText (getApplicationContext (), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show ();
						}
						lastUrl = safeUrl;
						return true;
					} catch (Exception e) {
						// opening failed, report it below
					}
				}
				if (UriUtils.isWebUri (uri)) {
					Toast.makeText (getApplicationContext (), getString (R.string.failed_to_open_url, UriUtils.formatForDisplay (UriUtils.getDisplayText (uri))), Toast.LENGTH_SHORT).show ();
					lastUrl = url;
					handled = true;
				} else {
					// The message names the converted URI when conversion succeeded, and the
					// original URI otherwise.
					if (uriWithIntent != null) {
						Toast.makeText (getApplicationContext (), getString (R.string.failed_to_open_url, UriUtils.getDisplayText (uriWithIntent)), Toast.LENGTH_SHORT).show ();
						lastUrl = safeUrl;
						handled = true;
					} else {
						Toast.makeText (getApplicationContext (), getString (R.string.failed_to_open_url, UriUtils.getDisplayText (uri)), Toast.LENGTH_SHORT).show ();
						lastUrl = url;
						handled = true;
					}
				}
			} else {
				// With openExternally false, every remaining URL stays in the WebView; handled
				// stays false so the load proceeds.
				if ("file:///android_asset/webkit/".equals (url)) {
					// Do nothing
				} else {
					// Recovers from a blank page using lastUrl. If it used one of the listed
					// schemes, handleUrl runs again and reopens the app, so "tel:123" brings the
					// dialer back. Any other value, such as an http page, is loaded into the
					// WebView.
					if ("about:blank".equalsIgnoreCase (url)) {
						Uri lastUri = Uri.parse (lastUrl);
						if (lastUri != null) {
							String lastUrlScheme = lastUri.getScheme ();
							boolean recognizedScheme = "andromo".equals (lastUrlScheme);
							if (!recognizedScheme) {
								recognizedScheme = "tel".equals (lastUrlScheme);
							}
							if (!recognizedScheme) {
								recognizedScheme = "mailto".equals (lastUrlScheme);
							}
							if (!recognizedScheme) {
								recognizedScheme = "geo".equals (lastUrlScheme);
							}
							if (!recognizedScheme) {
								recognizedScheme = "market".equals (lastUrlScheme);
							}
							if (!recognizedScheme) {
								recognizedScheme = "vnd.youtube".equals (lastUrlScheme);
							}
							if (!recognizedScheme) {
								recognizedScheme = "sms".equals (lastUrlScheme);
							}
							if (!recognizedScheme) {
								recognizedScheme = "smsto".equals (lastUrlScheme);
							}
							if (recognizedScheme) {
								// Restore the weird Uri
								handleUrl (view, lastUri);
							} else {
								view.loadUrl (lastUrl);
							}
						} else {
							view.loadUrl (lastUrl);
						}
						handled = true;
					} else {
						// Any other URL loads normally and becomes lastUrl for the blank-page
						// recovery above.
						lastUrl = url;
					}
				}
			}
			return handled;
		}
		
		/**
		 * Records the URI before launching so blank-page recovery can reopen it. Any exception,
		 * not only a missing activity, shows a toast and returns false.
		 */
		private boolean openExternalUri (Uri uri, String scheme) {
			boolean handled = false;
			lastUrl = uri.toString ();
			try {
				Intent intent = FeatureFlags.createIntent (uri, scheme);
				startActivity (intent);
				handled = true;
			} catch (Exception e) {
				Toast.makeText (getApplicationContext (), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show ();
			}
			return handled;
		}

		/**
		 * Records the URI, then starts an activity for the given action. On any failure it shows
		 * errorStringId as a toast, and an id of 0 shows nothing.
		 */
		private boolean openUriWithAction (String action, Uri uri, int errorStringId) {
			boolean handled = false;
			lastUrl = uri.toString ();
			try {
				Intent intent = new Intent (action, uri);
				startActivity (intent);
				handled = true;
			} catch (Exception e) {
				if (errorStringId != 0) {
					Toast.makeText (getApplicationContext (), errorStringId, Toast.LENGTH_SHORT).show ();
				}
			}
			return handled;
		}
	}
	
}
