/*
 * Shows one in-app web page in a WebView. onCreate sets up JavaScript, storage, cookies, zoom and
 * downloads, then loads one of three things: a bundled asset page named by an intent extra, the
 * saved WebView state, or a URL from resources. PageViewClient screens each navigation and sends
 * schemes such as tel, mailto, geo and market to other apps through intents. It also keeps lastUrl
 * so that a later about:blank can replay it. PageChromeClient parks a geolocation callback while
 * runtime permission is asked, and onRequestPermissionsResult answers and clears it. A failed
 * main-page load is swapped for about:blank and offers a Retry that reloads currentUrl.
 */
package com.ixlerel.dev712309.app1382235;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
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

import com.ixlerel.dev712309.app1382235.AdConfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage_1623082347_859546dc7c extends AndromoActivity {
	/**
	 * One helper shared by all instances; isParentReachable is its only user here.
	 */
	private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();

	WebView webView;
	/**
	 * The last URL, other than about:blank, that a page started loading; Retry and Refresh reload
	 * it.
	 */
	private String currentUrl;
	/**
	 * -1 means not yet resolved; onCreate resolves it only while it still holds -1.
	 */
	int themeId = -1;
	private int unusedCode = -1;
	/**
	 * When true, sms and smsto links and unknown schemes go through the converting branch of
	 * handleUrlScheme. When false, sms and smsto use openExternalApp and other non-web URLs load
	 * in the WebView.
	 */
	private boolean useNativeSchemeHandling = true;
	/**
	 * Set by onPageStarted and cleared by onPageFinished; onCreateOptionsMenu reads it so a menu
	 * built mid-load still shows the refresh animation.
	 */
	private boolean pageLoading = false;
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	/**
	 * True between onResume and onPause; the retry dialog is shown only while it is true.
	 */
	private boolean resumed;
	/**
	 * Set together with pendingGeoOrigin while a location permission request is outstanding;
	 * onRequestPermissionsResult answers through it and then clears both.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;
	MenuItem refreshItem;
	/**
	 * Requested with request code 1, which onRequestPermissionsResult matches.
	 */
	private static String[] locationPermissions = new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
	
	/**
	 * Looks up a public no-argument WebView method by name through reflection and calls it. A
	 * missing method or a failed call is ignored, and nothing happens once webView has been nulled
	 * after a renderer loss.
	 */
	private void invokeWebViewMethod(String methodName){
		if (webView != null){
			try {
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			} catch (NoSuchMethodException ignore) {
			} catch (IllegalAccessException ignore) {
			} catch (InvocationTargetException ignore) {
			}
		}
	}

	
	final class PageChromeClient extends WebChromeClient {
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Each overflow grants twice the estimated size, so an estimate of 5 MB raises the
			// quota to 10 MB.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}
		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			// With geolocation off, every origin is denied at once and no permission is requested.
			if (geolocationEnabled) {
				if (ContextCompat.checkSelfPermission(Custompage_1623082347_859546dc7c.this, Manifest.permission.ACCESS_FINE_LOCATION)==PackageManager.PERMISSION_GRANTED
					&& ContextCompat.checkSelfPermission(Custompage_1623082347_859546dc7c.this, Manifest.permission.ACCESS_COARSE_LOCATION)==PackageManager.PERMISSION_GRANTED) {
					// Both permissions are already held, so the origin is allowed; false means the
					// decision is not retained.
					callback.invoke(origin, true, false);
				} else {
					// save for later
					pendingGeoCallback = callback;
					pendingGeoOrigin = origin;

					// When the system asks for an explanation, a dialog comes first. OK requests
					// the permissions, while Cancel or a dismissal denies the parked callback
					// straight away.
					if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1623082347_859546dc7c.this, Manifest.permission.ACCESS_FINE_LOCATION)
						|| ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1623082347_859546dc7c.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
						final String message = getString(R.string.location_permission_request);
						final DialogInterface.OnClickListener actionListener = new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
								case DialogInterface.BUTTON_POSITIVE:
									ActivityCompat.requestPermissions(Custompage_1623082347_859546dc7c.this, locationPermissions, 1);
									break;
								case DialogInterface.BUTTON_NEGATIVE:
									//... Handle Cancel Selected
									pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
									break;
								}
							}
						};
						// Covers back-key or outside-tap dismissal, so the page still gets an
						// answer.
						final DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface di) {
								//... Handle Cancel Selected
								pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
							}
						};
						new AlertDialog.Builder(Custompage_1623082347_859546dc7c.this).setMessage(message).setPositiveButton(android.R.string.ok, actionListener).setNegativeButton(android.R.string.cancel, actionListener).setOnCancelListener(cancelListener).create().show();
					} else {
						// No explanation needed, so the request goes out directly; the answer
						// arrives in onRequestPermissionsResult.
						ActivityCompat.requestPermissions(Custompage_1623082347_859546dc7c.this, locationPermissions, 1);
					}
				}			
			} else {
				callback.invoke(origin, false, false);
			}
		}
	}

	final class PageViewClient extends WebViewClient {
		/**
		 * The last URL handled or let through; an about:blank navigation replays it. Starts empty.
		 */
		String lastUrl = "";

		/**
		 * Overload used on API 24 and up; it feeds the request URL to the same handler as the
		 * string overload.
		 */
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request) {
			Uri url = request.getUrl();
			return handleUrlScheme(view, url);
		}
		@Override
		public boolean shouldOverrideUrlLoading(final WebView view, String urlStr) {
			// A null or empty URL is consumed, so nothing loads, and it is recorded as lastUrl.
			if (urlStr==null || urlStr.equals("")){
				lastUrl = urlStr;
				return true;
			}			
			Uri url = Uri.parse(urlStr);
			return handleUrlScheme(view, url);
		}
		
		/**
		 * Returns true when the navigation was consumed (opened elsewhere, reported by a toast or
		 * replayed) and false to let the WebView load it. Checks run in order: app links, tel, sms
		 * (only without native handling), mailto, geo, market, vnd.youtube, then one of the two
		 * fallbacks. Because tel is tested first, a tel link always goes to the dialer whatever
		 * useNativeSchemeHandling says.
		 */
		private boolean handleUrlScheme(final WebView view, Uri url){
			final String scheme = url.getScheme();
			final String urlStr = url.toString();
			
			// links handled by the app itself
			if (UriUtils.isAppLink(url)) {
				// The navigation is consumed whether or not the link opened; a failure only shows
				// the display text in a toast.
				boolean startOk = FeatureFlags.openAppLink(Custompage_1623082347_859546dc7c.this, url);
				if (!startOk){
					Toast.makeText(getApplicationContext(), (getString(R.string.failed_to_open_url, UriUtils.getDisplayText(url))), Toast.LENGTH_SHORT).show();
				}
				lastUrl = url.toString();
				return true;
				
			} else if ("tel".equals(scheme)){
				// The dial intent gets the URI rewritten by UriUtils.toDialUri; if no dialer
				// starts, a toast says so.
				startIntentOrToast(Intent.ACTION_DIAL, IntentFactory.prepare(UriUtils.toDialUri(url), 5432), R.string.dialer_not_available);
				return true;
				
			} else if (!useNativeSchemeHandling && ("sms".equals(scheme) || "smsto".equals(scheme))){
				openExternalApp(IntentFactory.prepare(url, 5432), scheme);
				return true;
				
			} else if ("mailto".equals(scheme)){
				// mailto, geo, market and vnd.youtube each start a VIEW intent with their own
				// failure message.
				startIntentOrToast(Intent.ACTION_VIEW, IntentFactory.prepare(url, 5418), R.string.no_email_clients_configured);
				return true;
				
			} else if ("geo".equals(scheme)) {
				startIntentOrToast(Intent.ACTION_VIEW, IntentFactory.prepare(url, 5418), R.string.no_app_found_to_open_map_location);
				return true;
				
			} else if ("market".equals(scheme)) { 
				startIntentOrToast(Intent.ACTION_VIEW, IntentFactory.prepare(url, 5432), R.string.no_app_found_to_open_market_link);
				return true;
				
			} else if ("vnd.youtube".equals(scheme)){
				startIntentOrToast(Intent.ACTION_VIEW, IntentFactory.prepare(url, 5383), R.string.no_app_found_to_open_url);
				return true;
				
			} else if (useNativeSchemeHandling){

				// Stays null unless conversion succeeds; the fallback below uses that to pick
				// which text to report.
				Uri urlConverted = null; 
				String urlConvertedStr = null;
				try {										
					// Web URIs are left to the WebView itself.
					if (UriUtils.isWebUri(url)){ 
						lastUrl = urlStr;
						return false;
					} else {						
						// Other schemes are converted and opened externally. A missing handler
						// only shows a toast, and the navigation is still consumed.
						urlConverted = IntentFactory.toExternalUri(url);
						urlConvertedStr = urlConverted.toString();
					}										
						
					try {
						FeatureFlags.openUrl(view.getContext(), urlConvertedStr);
					} catch (ActivityNotFoundException e){
						Toast.makeText(getApplicationContext(), (getString(R.string.no_app_found_to_open_url)), Toast.LENGTH_SHORT).show();
					}
					lastUrl = urlConvertedStr;
					return true;
				} catch (Exception ignore){
				}
				
				// Reached only when something in the try block threw, such as the conversion. The
				// message shows the original text unless a converted URI exists, and every case
				// returns true.
				Context appContext = getApplicationContext();
				String msgFormat;
				if (UriUtils.isWebUri(url)){
					msgFormat = getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayText(url)));
					Toast.makeText(appContext, msgFormat, Toast.LENGTH_SHORT).show();
				} else if (urlConverted != null){
					msgFormat = getString(R.string.failed_to_open_url, UriUtils.getDisplayText(urlConverted));
					Toast.makeText(appContext, msgFormat, Toast.LENGTH_SHORT).show();
					lastUrl = urlConvertedStr;
					return true;
				} else {
					msgFormat = getString(R.string.failed_to_open_url, UriUtils.getDisplayText(url));
					Toast.makeText(appContext, msgFormat, Toast.LENGTH_SHORT).show();
				}
				lastUrl = urlStr;
				return true;
			
			} else {
				// Native handling is off here; the WebView's internal asset URL loads normally.
				if ("file:///android_asset/webkit/".equals(urlStr)){
					return false;
				}
				else if ("about:blank".equalsIgnoreCase(urlStr)) {
					// The blank page is not shown. Instead lastUrl is handled again: a listed
					// scheme is replayed through this method, and anything else is reloaded. For
					// example, a lastUrl of "mailto:x" fires the mail intent again, while an https
					// lastUrl is loaded in the WebView.
					Uri lastUri = Uri.parse(this.lastUrl);
					if (lastUri != null){
						final String lastUrlScheme = lastUri.getScheme();
						boolean isUrlScheme = "andromo".equals(lastUrlScheme) || "tel".equals(lastUrlScheme) || "mailto".equals(lastUrlScheme) || "geo".equals(lastUrlScheme) || "market".equals(lastUrlScheme) || "vnd.youtube".equals(lastUrlScheme) || "sms".equals(lastUrlScheme) || "smsto".equals(lastUrlScheme);
						if (isUrlScheme) {
							handleUrlScheme(view, lastUri);
						} else {
							view.loadUrl(this.lastUrl);
						}
					}
					return true;
				}

				// Any other URL loads in the WebView and becomes lastUrl.
				lastUrl = urlStr;
				return false;
			
			}
		}
		
		/**
		 * Records the URI as lastUrl before starting, so even a failed attempt is what an
		 * about:blank replays. Returns whether an activity started; an errorResId of 0 suppresses
		 * the toast.
		 */
		private boolean startIntentOrToast(final String action, final Uri uri, final int errorResId){
			lastUrl = uri.toString();
			try {
				Intent intent = new Intent((action), uri);
				startActivity(intent);
				
				return true;
			} catch (Exception ignore){
				if (errorResId != 0) {
					Toast.makeText(getApplicationContext(), errorResId, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		}
		
		/**
		 * Builds the intent with FeatureFlags.createIntent for the given scheme; any failure shows
		 * the generic no-app toast.
		 */
		private boolean openExternalApp(final Uri uri, final String scheme){			
			lastUrl = uri.toString();
			try {
				Intent intent = FeatureFlags.createIntent(uri, scheme);
				startActivity(intent);				
	    	} catch (Exception e) {
	    		Toast.makeText(getApplicationContext(), (R.string.no_app_found_to_open_url), Toast.LENGTH_SHORT).show();
	    		return false;
	    	}
	    	return true;
		}
		
		@Override
		@TargetApi(Build.VERSION_CODES.N)
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			error.getErrorCode();
			// Both onReceivedError overloads hand the failing URL to showRetryDialog.
			showRetryDialog(view, request.getUrl().toString());
		}
				
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) { 
			showRetryDialog(view, failingUrl);
		}
		
		private void showRetryDialog(final WebView view, String failingUrl) {
			// Only a failure of the main page URL reacts; subresource errors with other URLs are
			// ignored. The blank page replaces the error page, and since onPageStarted skips
			// about:blank, currentUrl keeps the failing page.
			if (currentUrl != null && currentUrl.equals(failingUrl)) {
				view.loadUrl("about:blank");
				// The dialog is skipped when the activity is paused or finishing, so it never
				// opens over an activity that is not in the foreground.
				if (resumed && ! isFinishing()) {
					AlertDialog.Builder alert = new AlertDialog.Builder(Custompage_1623082347_859546dc7c.this);
					alert.setTitle("No Internet connection");
					alert.setMessage("Please check your connection and try again.");
					alert.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (currentUrl != null) {
								// Reads currentUrl when the button is clicked, not when the dialog
								// was built.
								view.loadUrl(currentUrl);
							}
						}
					});
					alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.dismiss();
						}
					});
					AlertDialog dialog = alert.create();
					dialog.show();
				}
			}
		}
		
		@Override
		public void onLoadResource(WebView view, String url) {
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			// Collapsing the refresh item's action view ends the animation that onPageStarted
			// began.
			pageLoading = false;
			if (refreshItem != null) MenuItemCompat.collapseActionView(refreshItem);
			// Flushes cookies to storage after every finished page.
			CookieSyncManager.getInstance().sync();
			// Once the blank placeholder shows, the back stack is dropped, so onKeyDown's goBack
			// has no earlier entries to return to.
			if (url.equals("about:blank")){
				view.clearHistory();
			}			
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// The blank placeholder is never recorded. This keeps currentUrl on the real page, so
			// Retry and Refresh reload it.
			if (! url.equals("about:blank")){
				currentUrl = url;
			}
			// onPageFinished undoes both steps.
			pageLoading = true;
			startRefreshAnimation();
		}
		
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}
		
		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// The WebView is destroyed and the field nulled; returning true reports the loss as
			// handled. Later calls on webView check for null.
			if (webView != null) {
				webView.destroy();
				webView = null;
			}
			return true;
		}
	}

	/**
	 * Does nothing until onCreateOptionsMenu has found the refresh item.
	 */
	protected final void startRefreshAnimation(){
		if (refreshItem != null){
			MenuItemCompat.expandActionView(refreshItem);
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();		
	}	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (themeId == -1) {
			themeId = ThemeResolver.resolve(this);
		}
		setToolbarTitle(R.string.Custompage_1623082347_859546dc7c_activity_title);
		// The instance created here is what getInstance returns in onPageFinished, onPause and
		// onResume.
		CookieSyncManager.createInstance(this);

		webView  = (WebView) findViewById(R.id.webView1);
		// Clients are set before any load, so the first page's prompts and navigations already
		// reach them.
		webView.setWebChromeClient(new PageChromeClient());
		
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new PageViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// WebSQL databases are kept under the app's own data directory.
		webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		CookieManager.getInstance().setAcceptFileSchemeCookies(true);
		// From Lollipop on, mixed content uses compatibility mode and third-party cookies are
		// accepted.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);			
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		} 

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1){
			webView.getSettings().setPluginState(android.webkit.WebSettings.PluginState.ON);
		}
		// zoomEnabled switches pinch zoom, overview mode and wide viewport together; the on-screen
		// zoom buttons are hidden either way.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		// Downloads are first offered to any activity for the URL and mime type; if none exists,
		// the URL goes to FeatureFlags.openUrl.
		webView.setDownloadListener(new DownloadListener() {
		    @Override
		    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		        Intent i = new Intent(Intent.ACTION_VIEW);
		        i.setDataAndType(Uri.parse(url), mimetype);
		        try {
		        	startActivity(i);
		        } catch (ActivityNotFoundException e1) {
		        	FeatureFlags.openUrl(webView.getContext(), url);
		        }
		    }
		});
		
		// A non-empty extra is appended to the asset prefix with no separator added, so
		// "/page2.html" loads ".../Custompage_1623082347_859546dc7c/page2.html". Without it, the
		// saved state is restored, or else the resource URL is loaded.
		String navigationPage = "";
		
		Intent intent = getIntent();
		if (intent != null){
			navigationPage = intent.getStringExtra("com.ixlerel.dev712309.app1382235.NAVIGATION_PAGE");
		}

		if (navigationPage == null || navigationPage.equals("")) { 
			if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			} else {			
				webView.loadUrl(getString(R.string.Custompage_1623082347_859546dc7c_webview_content));
			}
		} else {
			String navigationUrl = "file:///android_asset/Custompage_1623082347_859546dc7c" + navigationPage;
			webView.loadUrl(navigationUrl);
		}
		
		// Ads load here and again from onDelayedAdLoad.
		findViewById(R.id.contentAdLayout);
		int adNetwork = AdConfig.Settings.adType;
		AdManager.loadAds();
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater mi = getMenuInflater();
	    mi.inflate(R.menu.webview_options_menu, menu);
   	    // Kept so the client callbacks can expand and collapse it.
   	    refreshItem = menu.findItem(R.id.refresh);

	    // A load that began before the menu existed found no item in onPageStarted, so the
	    // animation starts now.
	    if (pageLoading){
	    	startRefreshAnimation();
	    }
	    return super.onCreateOptionsMenu(menu);
	}	

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		findViewById(R.id.contentAdLayout);
		int adNetwork = AdConfig.Settings.adType;
		AdManager.loadAds();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key walks WebView history first; only with no history left does default
		// handling run.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		int itemId = item.getItemId();
		switch (itemId){
			case R.id.refresh:
				// Refresh is ignored after a renderer loss has nulled webView, but the item is
				// still consumed.
				if (webView != null){
					// After an error the WebView shows about:blank. Loading currentUrl retries the
					// real page, where reload would only repeat the blank one.
					if (currentUrl != null){
						webView.loadUrl(currentUrl);
					} else {
						webView.reload();
					}
				}
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}

	}	

	@Override
	public void onPause() {
		super.onPause();
		// Pauses the WebView through reflection and stops cookie syncing; clearing resumed keeps
		// the retry dialog from showing.
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync(); 
		resumed = false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Code 1 is the location request made by PageChromeClient.
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (pendingGeoCallback != null && pendingGeoOrigin != null) {
                    // The origin is allowed only if every result is granted; an empty array, as
                    // from a cancelled request, denies it. Clearing the pending fields afterwards
                    // means a later result never reaches a stale callback.
                    if (grantResults.length > 0) {
                    	boolean allgranted = true;
                    	for (int result: grantResults)
                    		if (result != PackageManager.PERMISSION_GRANTED)
                    			allgranted = false;
                    	pendingGeoCallback.invoke(pendingGeoOrigin, allgranted, false);
                    } else {
                    	pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                    }
                    pendingGeoCallback = null;
                    pendingGeoOrigin = null;
                } else {
                	// With no parked callback, the result goes to the superclass.
                	super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;
            }
            default: {
            	super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

	@Override
	public void onResume() {
		super.onResume();
		// Mirrors onPause: resumes the WebView, restarts cookie syncing and lets the retry dialog
		// show again.
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync(); 
		resumed = true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saves the back and forward list that onCreate restores when no navigation extra is
		// given.
		if (webView != null) webView.saveState(outState);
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
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage_1623082347_859546dc7c_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Custom Page";
	}
	
	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected boolean isParentReachable() {
		// Parent reachability is delegated to the shared helper with the "material" argument.
		return activityHelper.isParentReachable(this, "material");
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}
	
	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected void setContentView() {
		// The layout must provide the webView1 and contentAdLayout ids that onCreate looks up.
		setContentView(R.layout.webview_main);
	}
	
}
