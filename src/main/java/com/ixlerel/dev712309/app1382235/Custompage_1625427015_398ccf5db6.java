/*
 * Hosts a single web page in a WebView on a toolbar screen, loading either a bundled asset page
 * named by an intent extra or a page given by a string resource. onCreate configures the WebView
 * and installs two nested clients. The chrome client routes geolocation requests through the
 * runtime location permission flow. The view client tracks the current URL, drives the refresh
 * item's loading state, shows an offline dialog when the current page fails, and hands non-web
 * link schemes to other apps. The pending geolocation callback and origin are shared by the chrome
 * client, its explanation dialog and onRequestPermissionsResult, which answers and clears them.
 */
package com.ixlerel.dev712309.app1382235;

import android.Manifest;
import android.annotation.TargetApi;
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

public class Custompage_1625427015_398ccf5db6 extends AndromoActivity {

	/**
	 * -1 marks the colour as not yet resolved; onCreate replaces it with ThemeResolver's result
	 * only while it still holds -1.
	 */
	int customColor = -1;

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage_1625427015_398ccf5db6_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Custom Page";
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	/**
	 * Static, so one helper instance is shared by every instance of this activity.
	 */
	private static AndromoActivity.ActivityHelper parentChecker = new AndromoActivity.ActivityHelper();
	
	@Override
	protected boolean isParentReachable() {
		return parentChecker.isParentReachable(this, "material");
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	/**
	 * Index 0 is fine location and index 1 is coarse; the same array is passed to every permission
	 * request, so grantResults come back in this order.
	 */
	private static String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    final class CustomWebChromeClient extends WebChromeClient {

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {

            // The third argument false means the answer is not retained, so the page will be asked
            // again on its next request.
            if (!geolocationEnabled) {
                callback.invoke(origin, false, false);
                return;
            }

            // Geolocation is granted at once only when both fine and coarse location are already
            // held; otherwise the decision is deferred.
            if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage_1625427015_398ccf5db6.this, locationPermissions[0])
                    == PackageManager.PERMISSION_GRANTED
                    && android.support.v4.content.ContextCompat.checkSelfPermission(Custompage_1625427015_398ccf5db6.this, locationPermissions[1])
                    == PackageManager.PERMISSION_GRANTED) {
                callback.invoke(origin, true, false);
            } else {
                // Kept so that the dialog listeners or onRequestPermissionsResult can answer the
                // page later; a second prompt arriving before then overwrites both fields.
                pendingGeoCallback = callback;
                pendingGeoOrigin = origin;
                boolean fineRationale = ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1625427015_398ccf5db6.this, locationPermissions[0]);
                boolean coarseRationale = ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1625427015_398ccf5db6.this, locationPermissions[1]);
                // Without a rationale to show, the system request starts directly; request code 1
                // is the one onRequestPermissionsResult matches.
                if (!fineRationale && !coarseRationale) {
                    ActivityCompat.requestPermissions(Custompage_1625427015_398ccf5db6.this, locationPermissions, 1);
                } else {
                    // With a rationale pending, an explanation dialog comes first: OK starts the
                    // system request, while Cancel or dismissing the dialog denies the page.
                    String message = getString(R.string.location_permission_request);
                    DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    ActivityCompat.requestPermissions(Custompage_1625427015_398ccf5db6.this, locationPermissions, 1);
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    pendingGeoCallback.invoke(
                                            pendingGeoOrigin, false, false);
                                    break;
                                default:
                                    break;
                            }
                        }
                    };
                    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            pendingGeoCallback.invoke(
                                    pendingGeoOrigin, false, false);
                        }
                    };
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage_1625427015_398ccf5db6.this);
                    builder
                            .setMessage(message)
                            .setPositiveButton(android.R.string.ok, clickListener)
                            .setNegativeButton(android.R.string.cancel, clickListener)
                            .setOnCancelListener(cancelListener)
                            .create()
                            .show();
                }
            }
        }


        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Each time the quota is exceeded, the new quota becomes double the estimated size; an
            // estimate of 5 MB grants 10 MB.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }
    }

    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;
    /**
     * Stays null until onCreateOptionsMenu runs, so every use checks for null.
     */
    MenuItem refreshItem;
	WebView webView;
	/**
	 * True only between onResume and onPause; showOfflineDialog uses it so it does not build a
	 * dialog while the activity is in the background.
	 */
	private boolean resumed;
	/**
	 * Set by onPageStarted and cleared by onPageFinished; it lets a menu built in the middle of a
	 * load show the loading state at once.
	 */
	private boolean loading = false;
	private boolean geolocationEnabled = false;
	/**
	 * One flag drives five zoom and viewport settings in onCreate.
	 */
	private boolean zoomEnabled = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (customColor == -1) {
            customColor = ThemeResolver.resolve(this);
        }
		setToolbarTitle(R.string.Custompage_1625427015_398ccf5db6_activity_title);
		// Must run before the CookieSyncManager.getInstance calls in onResume, onPause and
		// onPageFinished, which fail if no instance was created.
		CookieSyncManager.createInstance(this);
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new CustomWebChromeClient());
		// WebView geolocation is switched on only with the flag; the chrome client checks the same
		// flag before prompting.
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new CustomWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		// Settings for Database
		webView.getSettings().setDatabaseEnabled(true);
		// Web databases are stored under the app's private data directory, built from its package
		// name.
		final String dbPath = "/data/data/" + this.getPackageName() + "/databases/";
		webView.getSettings().setDatabasePath(dbPath);
		
		// Settings for HTML5 DOM Storage
		webView.getSettings().setDomStorageEnabled(true);
		
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance();
		CookieManager.setAcceptFileSchemeCookies(true);
		// Force 3rd Party Cookies on LOLLIPOP
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Both calls exist only from API 21, hence the version check: mixed content is allowed
			// in compatibility mode, and this WebView accepts third-party cookies.
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		// Pinch zoom stays available while the on-screen zoom buttons are hidden.
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		
		// Downloads are not saved by the WebView; a VIEW intent with the URL and MIME type lets
		// another app handle them, with FeatureFlags.openUrl as the fallback when no activity
		// matches.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), mimetype);
				
				try {
					startActivity(i);
				} catch (ActivityNotFoundException anfe) {
					FeatureFlags.openUrl(webView.getContext(), url);
				}
			}
		});
		
		Intent intent = getIntent();
		// Stays empty when there is no intent, which leads to the resource-URL path below.
		String assetHref = "";
		if (intent != null) {
			assetHref = intent.getStringExtra("com.ixlerel.dev712309.app1382235.NAVIGATION_PAGE");
		}
		
		if (assetHref == null || assetHref.equals("")) {
			if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			} else {
				webView.loadUrl(getString(R.string.Custompage_1625427015_398ccf5db6_webview_content));
			}
		} else {
			String url = "file:///android_asset/" + "Custompage_1625427015_398ccf5db6" + assetHref;
			webView.loadUrl(url);
		}
		loadContentAdIfNecessary();
	}

	/**
	 * Calls a public no-argument WebView method by name through reflection; a missing method or a
	 * failed call is silently ignored. After the render process is gone, webView is null and this
	 * becomes a no-op.
	 */
	private void invokeWebViewMethod(String methodName) {
        if (webView == null) return;
	    try {
            Method method = WebView.class.getMethod(methodName);
            method.invoke(webView);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        } 
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // Kept so the page-load callbacks can expand and collapse the item as the loading
        // indicator.
        refreshItem = menu.findItem(R.id.refresh);
		if (loading) {
            updateRefreshItem();
		}	
		return super.onCreateOptionsMenu(menu);
	}
	
	protected final void updateRefreshItem() {
	    if (refreshItem != null) {
	        // An expanded action view marks the page as loading; onPageFinished collapses it
	        // again.
	        android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
        }
    }

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		// The ad load runs again when the base class signals a delayed ad load, as well as once at
		// the end of onCreate.
		loadContentAdIfNecessary();
	}

    private void loadContentAdIfNecessary() {
        findViewById(R.id.contentAdLayout);
        int adMode = AdConfig.Settings.adType;
        AdManager.loadAds();
    }
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the WebView history first, and only when no history is left does the activity
		// handle the key.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
        }
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
        super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
		if (item.getItemId() != R.id.refresh) {
			return super.onOptionsItemSelected(item);
		} else {
			if (webView != null) {
				// Loading currentUrl instead of calling reload matters after an error: the view
				// then shows about:blank, which currentUrl never holds, so refresh brings back the
				// page that failed.
				if (currentUrl != null) {
					webView.loadUrl(currentUrl);
				} else {
					webView.reload();
				}
			}
			return true;
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Pauses the WebView and stops cookie syncing; clearing resumed stops showOfflineDialog
		// from opening a dialog while paused.
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}

	
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions,
			int[] grantResults) {

        // Only the geolocation request (code 1) with a callback still waiting is handled here;
        // every other result goes to the base class.
        if (requestCode != 1 || pendingGeoCallback == null || pendingGeoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // Every entry must be granted. For example, [GRANTED, DENIED] gives false, and an empty
        // result, as from an interrupted request, also counts as denied.
        boolean allAllowed = true;
        if (grantResults.length > 0) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allAllowed = false;
                    break;
                }
            }
        } else {
            allAllowed = false;
        }
        // The pending callback is answered exactly once here and then cleared, so a later result
        // with code 1 falls through to the base class.
        pendingGeoCallback.invoke(pendingGeoOrigin, allAllowed, false);
        pendingGeoCallback = null;
        pendingGeoOrigin = null;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Mirrors onPause: the WebView resumes, cookie syncing restarts, and offline dialogs may
		// be shown again.
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (webView != null) {
			// The saved WebView history is what onCreate restores when no asset href was passed.
			webView.saveState(outState);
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
	
	/**
	 * Holds the last page that started loading, other than about:blank; refresh, the offline check
	 * and the Retry button all depend on it.
	 */
	private String currentUrl = null;
	private int pendingValue = -1;

	/**
	 * Chooses between the two final branches of handleUrlOverride; while true, sms and smsto links
	 * skip their own branch and go through the external-link path.
	 */
	private boolean externalLinksEnabled = true;
	final class CustomWebViewClient extends WebViewClient {

	    /**
	     * Records the last URL that handleUrlOverride handled or let through, so that a later
	     * about:blank request can send the user back there.
	     */
	    String lastUrl = "";

		@Override
		public void onLoadResource (WebView view, String url) {
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			loading = false;
			if (refreshItem != null) {
				android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            }	
			// Flushes cookies to storage after each page load.
			CookieSyncManager.getInstance().sync();
			// Clearing history on the blank page keeps the back key from returning to the blank
			// page that replaced a failed load.
			if (url.equals("about:blank")) {
				view.clearHistory();					
			} 
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// about:blank is left out, so that retry and refresh target the real page, not the
			// error placeholder.
			if (!url.equals("about:blank")) {
				currentUrl = url;
			}
			loading = true;
			updateRefreshItem();
		}
		
		@Override
	    public void onReceivedError(WebView view, int errorCode,
	                String description, String failingUrl ) {
			// Both error overloads pass the failing URL to showOfflineDialog, which ignores any
			// failure other than the current page's.
			showOfflineDialog(view, failingUrl);			
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			int code = error.getErrorCode();
			showOfflineDialog(view, request.getUrl().toString());
		}

		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // The view is destroyed and dropped, and every later use checks for null. Returning
            // true tells the system the crash was handled, so the app process is not killed.
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
			return true;
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			return handleUrlOverride(view, request.getUrl());
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A null or empty URL is consumed without loading anything.
			if (url != null && !url.equals("")) {
				return handleUrlOverride(view, Uri.parse(url));
			} else {
				lastUrl = url;
				return true;
			}
		}
		
		/**
		 * Returns true when the link was handled outside the WebView or blocked, and false to let
		 * the WebView load it. The order of checks is app links first, then tel, sms (only while
		 * external links are disabled), mailto, geo, market and vnd.youtube, then either the
		 * external-link branch or the fallback branch.
		 */
		private boolean handleUrlOverride(WebView view, Uri uri) {
			final String scheme = uri.getScheme();
			final String urlString = uri.toString();
			if (UriUtils.isAppLink(uri)){
				if (!FeatureFlags.openAppLink(Custompage_1625427015_398ccf5db6.this, uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayText(uri)), Toast.LENGTH_SHORT).show();
				}
				lastUrl = uri.toString();
				return true;
			} else if ("tel".equals(scheme)) {
                // tel:123456123
                Uri number = UriUtils.toDialUri(uri);
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call.
                Uri uniToDial = IntentFactory.prepare(number, 5432);
                launchIntent(Intent.ACTION_DIAL, uniToDial, R.string.dialer_not_available);
                return true;
            } else if (!externalLinksEnabled && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                Uri uniToSms = IntentFactory.prepare(uri, 5432);
                launchExternalIntent(uniToSms, scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                Uri uniToEmail = IntentFactory.prepare(uri, 5418);
                launchIntent(Intent.ACTION_VIEW, uniToEmail, R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                // geo:latitude,longitude
                // geo:latitude,longitude?q=my+street+address
                // geo:0,0?q=my+street+address?z=zoom
                Uri uniToMap = IntentFactory.prepare(uri, 5418);
                launchIntent(Intent.ACTION_VIEW, uniToMap, R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                // market://details?id=com.an.appname
                Uri uniToMarket = IntentFactory.prepare(uri, 5432);
                launchIntent(Intent.ACTION_VIEW, uniToMarket, R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                // vnd.youtube:YOUTUBE_ID?vndapp=youtube_mobile&ending=
                // vnd.youtube:YOUTUBE_ID
                Uri uniToYoutube = IntentFactory.prepare(uri, 5383);
                launchIntent(Intent.ACTION_VIEW, uniToYoutube, R.string.no_app_found_to_open_url);
                return true;
			} else if (externalLinksEnabled) {
				Uri intentFilterUri = null;
                String intentFilterUrl = null;
                try {
                    if (UriUtils.isWebUri(uri)) {
                        lastUrl = urlString;
                        return false;
                    }

					intentFilterUri = IntentFactory.toExternalUri(uri);
					intentFilterUrl = intentFilterUri.toString();
					try {
                        FeatureFlags.openUrl(view.getContext(), intentFilterUrl);
					} catch (ActivityNotFoundException ae) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					lastUrl = intentFilterUrl;
					return true;
				} catch (Exception e2) {                    
					if (UriUtils.isWebUri(uri)) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayText(uri))), Toast.LENGTH_SHORT).show();
					} else if (intentFilterUri != null) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayText(intentFilterUri)), Toast.LENGTH_SHORT).show();
						lastUrl = intentFilterUrl;
						return true;
					} else {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayText(uri)), Toast.LENGTH_SHORT).show();
					}
					lastUrl = urlString;
					return true;
				}
			} else {
			    // Reached only while external links are disabled. A request for about:blank is
			    // treated as a step back: if lastUrl had an app scheme, that link is handled
			    // again, otherwise lastUrl is reloaded in the view.
			    if ("file:///android_asset/webkit/".equals(urlString)) {
	                return false;
	            } else if ("about:blank".equalsIgnoreCase(urlString)) {
					Uri lastUri = Uri.parse(lastUrl);
					boolean lastUrlIsAppLink = false;
					if (lastUri != null) {
						String lastScheme = lastUri.getScheme();
						lastUrlIsAppLink = ("andromo".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme));
					}
	                if (lastUrlIsAppLink) {
						handleUrlOverride(view, lastUri);
	                } else {
	                	view.loadUrl(lastUrl);
	                }
	                return true;
	            }
			}
	        // Any other URL is recorded and loaded by the WebView itself.
	        lastUrl = urlString;
	        return false;
		}

		// helper function for showing offline message
		private void showOfflineDialog(final WebView view, String failUrl) {
			// Subresource failures are ignored; only a failure of the current page replaces it
			// with about:blank.
			if (currentUrl == null) return;
			if (!currentUrl.equals(failUrl)) return;
			
			view.loadUrl("about:blank");
			// The dialog is skipped while the activity is paused or finishing, but the blank page
			// is loaded either way; Retry reloads currentUrl.
			if (resumed && !isFinishing()) {
    			android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage_1625427015_398ccf5db6.this);
    			builder.setTitle("No Internet connection");
    			builder.setMessage("Please check your connection and try again.");
    			builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {

    				@Override
    				public void onClick(DialogInterface dialog, int which) {
    					if (currentUrl != null) {
    						view.loadUrl(currentUrl);
    					}
    				}
    			});
    			builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

    				@Override
    				public void onClick(DialogInterface dialog, int which) {
    					dialog.dismiss();
    				}
    			});
    			builder.create().show();
			}
		}

        private boolean launchExternalIntent(Uri uri, String scheme) {
            // lastUrl is set before the intent is tried, so it also records links that failed to
            // open.
            lastUrl = uri.toString();
            try {
                Intent intent = FeatureFlags.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        private boolean launchIntent(String action, Uri uri, int toastMessageId) {
            lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                // Passing 0 as the message id suppresses the toast when no activity can handle the
                // intent.
                if (toastMessageId != 0) {
                    Toast.makeText(getApplicationContext(), toastMessageId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }
	}
}
