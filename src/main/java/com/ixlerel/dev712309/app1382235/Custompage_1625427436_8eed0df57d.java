/*
 * Shows a single web page in a WebView and decides, link by link, whether the page stays in the
 * view or is handed to another app. PageClient sends each navigation through handleUrl, which
 * routes by scheme and records the last requested URL so that an about:blank navigation can replay
 * it. PageClient also records the main page in currentUrl, which the refresh item and the retry
 * dialog reload. ChromeClient answers storage-quota and geolocation prompts, and it parks a
 * geolocation request in pendingGeoCallback and pendingOrigin until onRequestPermissionsResult
 * answers it. The lifecycle methods pause and resume the WebView and cookie syncing, and they
 * maintain the resumed flag that gates the error dialog.
 */
package com.ixlerel.dev712309.app1382235;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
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

import java.lang.reflect.InvocationTargetException;

public class Custompage_1625427436_8eed0df57d extends AndromoActivity {

	/**
	 * Assigned in onCreate and set to null by onRenderProcessGone after it is destroyed, which is
	 * why later uses check it for null first.
	 */
	WebView webView;
    int requestCode = -1;
    /**
     * Static, so one helper is shared by every instance of this activity; only isParentReachable
     * uses it.
     */
    private static AndromoActivity.ActivityHelper helper = new AndromoActivity.ActivityHelper();
	/**
	 * Stays null until onCreateOptionsMenu runs, so animateRefresh and onPageFinished check it
	 * before touching the action view.
	 */
	MenuItem refreshItem;
    /**
     * True only between onResume and onPause; showErrorDialog builds no dialog while it is false.
     */
    private boolean resumed;
    /**
     * Holds the last started URL that is not about:blank, so after an error swaps in about:blank,
     * Retry and the refresh item still target the page that failed.
     */
    private String currentUrl;
    private int pageIndex = -1;
	final class PageClient extends WebViewClient {
        /**
         * Starts empty and is overwritten by nearly every branch of handleUrl; the about:blank
         * branch reads it to replay the previous request.
         */
        String lastRequestedUrl = "";

        /**
         * Records the URL before trying, so a later about:blank can replay it even if no app
         * handled it. Any exception counts as failure, and a resource id of 0 suppresses the
         * toast; every caller ignores the returned flag.
         */
        private boolean startIntentWithFallback(String action, Uri data, int failMessageResId) {
            lastRequestedUrl = data.toString();
            try {
	    		Intent intent = new Intent(action, data);
	    		startActivity(intent);
	    		return true;
	    	} catch (Exception e) {
                if (failMessageResId != 0) {
                    Context context = getApplicationContext();
                    Toast.makeText(context, failMessageResId, Toast.LENGTH_SHORT).show();
                }
	    		return false;
	    	}
	    }

        /**
         * Works like startIntentWithFallback, but FeatureFlags.createIntent builds the intent from
         * the URI and a category string, and a failure always shows the generic no-app toast.
         */
        private boolean openExternalUri(Uri data, String category) {
            lastRequestedUrl = data.toString();
            try {
                Intent intent = FeatureFlags.createIntent(data, category);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Context context = getApplicationContext();
                Toast.makeText(context, R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Returns true when the WebView must not load the URI itself and false to let it load.
         * Order matters: app links are checked first, then the fixed schemes, then the
         * interceptNavigation catch-all. Every fixed-scheme branch returns true even if no app
         * opens, so "mailto:a@b" with no mail client shows a toast and the page stays put.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String urlString = uri.toString();
            if (UriUtils.isAppLink(uri)) {
                if (!FeatureFlags.openAppLink(Custompage_1625427436_8eed0df57d.this, uri)) {
                    String displayUrl = UriUtils.getDisplayText(uri);
                    Context context = getApplicationContext();
                    CharSequence text = getString(R.string.failed_to_open_url, displayUrl);
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
                // Recorded whether or not the app link opened, so a later about:blank replays it
                // through the "andromo" check below.
                lastRequestedUrl = uri.toString();
                return true;
            }
            // Phone number
            else if ("tel".equals(scheme)) {
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call.
                startIntentWithFallback(Intent.ACTION_DIAL, IntentFactory.prepare(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }
            // Sms links are opened here only when navigation into other apps is disabled;
            // otherwise they are handled by the navigation branch below.
            else if (!interceptNavigation && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                // The scheme itself ("sms" or "smsto") is passed as the category argument.
                openExternalUri(IntentFactory.prepare(uri, 5432),  scheme);
                return true;
            }
            // Email
            else if ("mailto".equals(scheme)) {
                startIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.prepare(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }
            // Geolocation
            else if ("geo".equals(scheme)) {
                startIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.prepare(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }
            // Market app
            else if ("market".equals(scheme)) {
                startIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.prepare(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }
            // Youtube link
            else if ("vnd.youtube".equals(scheme)) {
                startIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.prepare(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }
            // If navigate to other apps is enabled.
            else if (interceptNavigation) {
                // Declared outside the try so the catch can tell whether conversion to an external
                // URI succeeded before the failure.
                Uri actualUri = null;
                String actualUriString = null;
                try {
                    // Web URIs are left to the WebView (return false); everything else in this
                    // branch leaves the page.
                    if (UriUtils.isWebUri(uri)) {
                        lastRequestedUrl = urlString;
                        return false;
                    }
                    // A missing target app only produces a toast; the URI still counts as handled
                    // and is recorded in converted form.
                    actualUri = IntentFactory.toExternalUri(uri);
                    actualUriString = actualUri.toString();
                    try {
                        FeatureFlags.openUrl(view.getContext(), actualUriString);
                    } catch (ActivityNotFoundException e) {
                        Context context = getApplicationContext();
                        Toast.makeText(context, R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastRequestedUrl = actualUriString;
                    return true;
                } catch (Exception e) {
                    // Still intercepted, but error is shown to inform user.
                    CharSequence text;
                    Context context;
                    // Chooses which address the toast names: the formatted web address, else the
                    // converted URI if conversion got that far, else the original. Only the
                    // converted case records the converted string and returns early; the others
                    // record the original.
                    if (UriUtils.isWebUri(uri)) {
                        context = getApplicationContext();
                        String url = UriUtils.formatForDisplay(UriUtils.getDisplayText(uri));
                        text = getString(R.string.failed_to_open_url, url);
                    }
                    else if (actualUri != null) {
                        String url = UriUtils.getDisplayText(actualUri);
                        context = getApplicationContext();
                        text = getString(R.string.failed_to_open_url, url);
                        lastRequestedUrl = actualUriString;
                        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    else {
                        context = getApplicationContext();
                        String url = UriUtils.getDisplayText(uri);
                        text = getString(R.string.failed_to_open_url, url);
                    }
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                    lastRequestedUrl = urlString;
                    return true;
                }
            }
            else if (URI_AFTER_FIRST_LOAD.equals(urlString)) {
                return false;
            }
            else if ("about:blank".equalsIgnoreCase(urlString)) {
                Uri lastRequestedUri = Uri.parse(lastRequestedUrl);
                if (lastRequestedUri != null) {
                    String lastScheme = lastRequestedUri.getScheme();
                    boolean handled = "andromo".equals(lastScheme)
                            || "tel".equals(lastScheme)
                            || "mailto".equals(lastScheme)
                            || "geo".equals(lastScheme)
                            || "market".equals(lastScheme)
                            || "vnd.youtube".equals(lastScheme)
                            || "sms".equals(lastScheme)
                            || "smsto".equals(lastScheme)
                            ;
                    if (handled) {
                        // Recursion is one level deep, because the replayed URI has one of the
                        // listed schemes and never reaches this branch again.
                        handleUrl(view, lastRequestedUri);
                    }
                    else {
                        view.loadUrl(lastRequestedUrl);
                    }
                    return true;
                }
                view.loadUrl(lastRequestedUrl);
                return true;

            }
            // Any other URI is recorded and loaded by the WebView.
            lastRequestedUrl = urlString;
            return false;
        }

        /**
         * Acts only when the failing URL is the main page in currentUrl; failures of images or
         * scripts have other URLs and are ignored. The page is swapped for about:blank even when
         * no dialog can be shown.
         */
        private void showErrorDialog(final WebView view, String failingUrl) {
            // If there is a network error on the main page load, the appropriate error message is displayed.

            if (currentUrl != null && currentUrl.equals(failingUrl)) {
                view.loadUrl("about:blank");

                // Avoids building a dialog for an activity that is paused or closing.
                if (!resumed || isFinishing()) return;
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage_1625427436_8eed0df57d.this);
                builder.setTitle("No Internet connection");
                builder.setMessage("Please check your connection and try again.");
                builder.setPositiveButton("Retry",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            // Rechecked at click time, because the dialog outlives this call.
                            if (currentUrl != null) {
                                view.loadUrl(currentUrl);
                            }
                            }
                        });
                builder.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                            }
                        });
                builder
                        .create()
                        .show();
            }
        }


        /**
         * Overload used on newer platforms; it passes the request's Uri straight through.
         */
        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();
            return handleUrl(view, uri);
        }

        /**
         * Overload for older platforms. A null or empty URL is recorded and reported as handled,
         * so the WebView does not try to load it.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
            if (urlString == null || urlString.equals("")) {
                lastRequestedUrl = urlString;
                return true;
            }

            Uri uri = Uri.parse(urlString);
            return handleUrl(view, uri);
        }

        /**
         * On received error.
         *
         * Shows a retry dialog when the current page fails to load.
         * The actual error info is not used.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            showErrorDialog(view, failingUrl);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            int errorCode = error.getErrorCode();
            // The request URL is compared with currentUrl in showErrorDialog, so only a main-page
            // failure produces the dialog.
            showErrorDialog(view, request.getUrl().toString());
        }

        @Override
        public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
            // Excluding about:blank keeps currentUrl on the failed page after showErrorDialog
            // blanks the view.
            if (!url.equals("about:blank")) {
				currentUrl = url;
			}
			loading = true;
			// If the menu is not created yet, nothing animates here, and onCreateOptionsMenu
			// replays the animation from the loading flag.
			animateRefresh();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loading = false;
            if (refreshItem != null) android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            // Requires CookieSyncManager.createInstance from onCreate to have run first.
            CookieSyncManager.getInstance().sync();

            if (url.equals("about:blank")) {
			    // Clearing history once the blank page loads means canGoBack in onKeyDown cannot
			    // step back onto the failed page.
			    view.clearHistory();
			}
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            return;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        	
        	// The dead renderer's WebView cannot be reused, so it is destroyed and dropped.
        	// Returning true tells the system the app has handled the crash, so the process is not
        	// killed.
        	if (webView != null) {
                webView.destroy();
                webView = null;
            }
        	
            return true;
        }
    }

    final class ChromeClient extends WebChromeClient {

    	@Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize,
                long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {

            // Always grants twice the estimate; an estimated 5 MB database gets a 10 MB quota.
            quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
        }
    	
    	  @Override
    	  public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
    		  
    		  // The retain flag false means WebView does not remember the answer, so each page
    		  // asks again.
    		  if (!geolocationEnabled) {
    			  callback.invoke(origin, false, false /* retain */);
    			  return;
    		  }
    		  
    		  final Context context = Custompage_1625427436_8eed0df57d.this;
    		  final Resources res = context.getResources();
    		  
    		  // Location counts as granted only when both fine and coarse permissions are granted.
    		  if (android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        			  || android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
    			  // Parked until the user answers; onRequestPermissionsResult or the dialog's
    			  // listeners invoke the callback.
    			  pendingGeoCallback = callback;
    			  pendingOrigin = origin;
    			  if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1625427436_8eed0df57d.this, Manifest.permission.ACCESS_FINE_LOCATION)
        				  && !ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1625427436_8eed0df57d.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
    				  // Request code 1 is the value onRequestPermissionsResult matches on.
    				  ActivityCompat.requestPermissions(Custompage_1625427436_8eed0df57d.this, locationPermissions, 1);
    			  }
    			  else {
    				  DialogInterface.OnClickListener listener;
            			  listener = new DialogInterface.OnClickListener() {
							
        					@Override
        					public void onClick(DialogInterface dialog, int which) {
        						switch (which) {
                            // BUTTON2 is the negative button (denies the pending request) and
                            // BUTTON1 the positive one (asks the system for the permissions).
                            case android.content.DialogInterface.BUTTON2:
                                pendingGeoCallback.invoke(pendingOrigin, false, false);
                                break;
                            case android.content.DialogInterface.BUTTON1:
                                ActivityCompat.requestPermissions(Custompage_1625427436_8eed0df57d.this, locationPermissions, 1);
                                break;
                        }
        						
        					}
        				  };
        				  
            			  String message = res.getString(R.string.location_permission_request);
            			  // Dismissing with back or an outside tap still answers the pending
            			  // callback, as a denial.
            			  DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
            				  
            				  public void onCancel(DialogInterface dialog) {
            			    		pendingGeoCallback.invoke(pendingOrigin, false, false);
            			  		}
            			  };
            			  android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
            			  builder
                                      .setMessage(message)
                                      .setPositiveButton(android.R.string.ok, listener)
                                      .setNegativeButton(android.R.string.cancel, listener)
                                      .setOnCancelListener(onCancelListener);
            			builder.create().show();
    			  }
    		  }
    		  else {
    			  callback.invoke(origin, true, false /* retain */);
    		  }
    	  }
    }

    /**
     * Requested together at both request sites; the result must grant every entry.
     */
    private static String[] locationPermissions = {
    		Manifest.permission.ACCESS_FINE_LOCATION,
    		Manifest.permission.ACCESS_COARSE_LOCATION
    		};

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage_1625427436_8eed0df57d_activity_title);
    }
    
    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        Resources res = getResources();
        return res.getStringArray(R.array.activity_000_classes);
    }
    
    @Override
    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    @Override
    protected boolean isParentReachable() {
        // Delegates to the shared helper with the "material" argument.
        return helper.isParentReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }
	
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    
    /**
     * Initialised to true and never reassigned, so handleUrl takes its catch-all branch.
     */
    private boolean interceptNavigation = true;
    
    private boolean loading = false;
    /**
     * Initialised to false and never reassigned, so geolocation prompts are denied straight away
     * and the WebView setting stays off.
     */
    private boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;
    
    /**
     * Expanding the refresh item's action view serves as the loading indicator; onPageFinished
     * collapses it.
     */
    void animateRefresh() {
		if (refreshItem != null) {
			android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Custompage_1625427436_8eed0df57d_activity_title);
        // Must run before any CookieSyncManager.getInstance call in onPageFinished, onResume or
        // onPause.
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);
        
        // Both clients are installed before any loadUrl below, so the first navigation already
        // goes through PageClient.
        webView.setWebChromeClient(new ChromeClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new PageClient());
		webView.getSettings().setJavaScriptEnabled(true);
		
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Built from the package name, so web databases go under this app's own data directory.
		String databasePath = "/data/data/" + this.getPackageName() + "/databases/";
        webView.getSettings().setDatabasePath(databasePath);
        
        webView.getSettings().setDomStorageEnabled(true);
        
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        
        // Mixed-content mode and third-party cookies exist only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        
		// zoomEnabled switches four settings together; on-screen zoom buttons are always hidden,
		// so with zoom on the page supports pinch zoom only.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);


        // Offers each download to an app that can view its URL and MIME type; if none exists, the
        // URL goes to FeatureFlags.openUrl instead.
        webView.setDownloadListener(new DownloadListener() {
        	
	         public void onDownloadStart(String urlStr, String userAgent, String contentDisposition, String mimetype, long contentLength) {
	        	 Intent i = new Intent(Intent.ACTION_VIEW);
	        	 i.setDataAndType(Uri.parse(urlStr), mimetype);
	        	 try {
	        		 startActivity(i);
	        	 } catch (ActivityNotFoundException e) {
	        		 FeatureFlags.openUrl(webView.getContext(), urlStr);
	        	 }
	         }
	    });
        
		String navigationPage = "";
        Intent intent = getIntent();
        if (intent != null) {
		    // getStringExtra returns null when the extra is absent; the check below treats that
		    // like an empty path.
		    navigationPage = intent.getStringExtra("com.ixlerel.dev712309.app1382235.NAVIGATION_PAGE");
		}

        if (navigationPage != null && !navigationPage.equals("")) {
            String url = "file:///android_asset/Custompage_1625427436_8eed0df57d" + navigationPage;
            webView.loadUrl(url);
        }
        else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        }
        else {
            String url = getString(R.string.Custompage_1625427436_8eed0df57d_webview_content);
			webView.loadUrl(url);
		}
		
		// Ads are requested once the content is set up; onDelayedAdLoad repeats the same steps.
		findViewById(R.id.contentAdLayout);
        int mode = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        refreshItem = menu.findItem(R.id.refresh);
        // Covers a page that started loading before the menu existed.
        if (loading) {
			animateRefresh();
		}
        return super.onCreateOptionsMenu(menu);
    }

	@Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
		
		findViewById(R.id.contentAdLayout);
        int mode = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key first steps back through WebView history and reaches the activity only when
        // there is none.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Loading currentUrl instead of reloading means refresh after an error returns to the
            // failed page rather than about:blank; reload is used only before any page has
            // started.
            case R.id.refresh:
                if (webView != null) {
					if (currentUrl != null) {
						webView.loadUrl(currentUrl);				
					}
					else {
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
        // Pauses the WebView through callWebViewMethod, which does nothing once the view has been
        // destroyed.
        callWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }
    
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingOrigin = null;
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    	// Only a code-1 result with a parked request is handled here; anything else goes to super,
    	// including a late result after the pending request was cleared.
    	if (requestCode != 1 || pendingGeoCallback == null || pendingOrigin == null) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        
    	boolean permissionGranted = true;        
        // An empty result array, which happens when the request is interrupted, counts as denied;
        // otherwise one denied entry is enough to deny.
        if (grantResults.length > 0) {
        	for (int r : grantResults) {
        		if (r != PackageManager.PERMISSION_GRANTED) {
        			permissionGranted = false;
        			break;
        		}
        	}
        }
        else {
			permissionGranted = false;
		}
        
        pendingGeoCallback.invoke(pendingOrigin, permissionGranted, false);
        // Cleared so the callback is invoked at most once per prompt.
        pendingGeoCallback = null;
        pendingOrigin = null;
    }

    /**
     * Invokes the named no-argument {@link WebView} method by reflection, ignoring any failure.
     */
    private void callWebViewMethod(String name) {
        if (webView != null) {
            try {
                // Looked up with no parameter types, so only a public no-argument method of that
                // name matches.
                WebView.class.getMethod(name).invoke(webView);
            } catch (NoSuchMethodException e) {
                // Ignore
            } catch (IllegalAccessException e) {
                // Ignore
            } catch (InvocationTargetException e) {
                // Ignore
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirrors onPause: restarts the WebView and cookie syncing, then marks the activity
        // resumed so error dialogs may appear.
        callWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (webView != null) {
            // The bundle written here is read back by the restoreState branch in onCreate, which
            // applies only when no navigation extra is given.
            webView.saveState(outState);
        }
    }

    /**
     * handleUrl returns false for exactly this URL, letting the WebView load it.
     */
    private final static String URI_AFTER_FIRST_LOAD = "file:///android_asset/webkit/";

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

	@Override
	protected void setContentView() {
	      // The layout must contain R.id.webView1, which onCreate casts to WebView.
	      setContentView(R.layout.webview_main);
	}
}
