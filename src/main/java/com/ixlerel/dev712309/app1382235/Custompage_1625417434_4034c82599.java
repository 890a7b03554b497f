/*
 * Hosts one web page inside an activity. onCreate sets up JavaScript, storage, cookies, zoom and
 * downloads, then loads one of three things: an asset page named by the launch intent, a saved
 * WebView state, or a URL from string resources. The chrome client answers storage-quota and
 * geolocation prompts. The view client sends each navigation through handleUrl, which hands
 * special schemes, and non-web links when handleExternally is set, to other apps; web URLs stay in
 * the WebView. The fields loading, reloadUrl and resumed are shared between the clients and the
 * lifecycle methods. A geolocation prompt that needs runtime permission parks its callback and
 * origin until onRequestPermissionsResult answers it under request code 1.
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
import java.lang.reflect.Method;

public class Custompage_1625417434_4034c82599 extends AndromoActivity {
    /**
     * Both location permissions are requested together under request code 1.
     * onRequestPermissionsResult matches that code to answer the parked geolocation callback.
     */
    private static String[] locationPermissions = { "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION" };
    private static AndromoActivity.ActivityHelper helper = new AndromoActivity.ActivityHelper();

    WebView webView;
    MenuItem refreshMenuItem;

    /**
     * The value -1 means the theme has not been resolved yet; onCreate resolves it once.
     */
    int themeId = -1;
    private int pageId = -1;
    /**
     * When true, handleUrl opens non-web links in other apps, and the sms branch is skipped, so
     * sms and smsto links go through the external branch instead.
     */
    private boolean handleExternally = true;
    private boolean loading = false;
    /**
     * While false, geolocation is never switched on in the WebView settings, and every prompt from
     * a page is denied at once.
     */
    private boolean geolocationEnabled = false;
    /**
     * One flag drives five settings: built-in zoom, zoom support, overview mode and wide viewport.
     */
    private boolean zoomEnabled = true;
    /**
     * Holds the last non-blank URL whose load started. Refresh and Retry load it, and
     * showNoInternetDialog ignores errors for any other URL.
     */
    private String reloadUrl;
    /**
     * True between onResume and onPause; the no-connection dialog is only shown while it is true.
     */
    private boolean resumed;
    /**
     * The callback and origin are held while a runtime permission request is pending. Both are
     * null otherwise.
     */
    private GeolocationPermissions.Callback locationCallback = null;
    private String locationOrigin = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (themeId == -1) { themeId = ThemeResolver.resolve(this); }

        setToolbarTitle(R.string.Custompage_1625417434_4034c82599_activity_title);

        // The sync manager must exist before onPageFinished, onPause and onResume call
        // CookieSyncManager.getInstance(), which throws if createInstance was never called.
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new CustomWebChromeClient());

        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new CustomWebViewClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);

        String databasePath = "/data/data/" + getPackageName() + "/databases/";
        webView.getSettings().setDatabasePath(databasePath);

        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);

        // Mixed-content mode and third-party cookie control exist only from Lollipop on.
        // Compatibility mode lets some insecure content load on secure pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // With zoomEnabled true, pinch zoom works without the on-screen controls, and pages open
        // zoomed out to fit a wide viewport.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Each download is offered to any app that can view the URL with its MIME type. If no app
        // matches, the URL goes to FeatureFlags.openUrl instead.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    FeatureFlags.openUrl(webView.getContext(), url);
                }

            }
        });

        String navigationPage = "";
        Intent intent = getIntent();
        if (intent != null) {
            navigationPage = intent.getStringExtra("com.ixlerel.dev712309.app1382235.NAVIGATION_PAGE");
        }

        // Order of precedence: an explicit navigation page first, then WebView state saved before
        // recreation, then the default content string.
        if ((navigationPage != null) && (!navigationPage.equals(""))) {
            String navUrl = "file:///android_asset/" + "Custompage_1625417434_4034c82599" + navigationPage;
            webView.loadUrl(navUrl);
        } else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getString(R.string.Custompage_1625417434_4034c82599_webview_content));
        }

        // Ads are requested here and again from onDelayedAdLoad.
        findViewById(R.id.contentAdLayout);
        int adSetting = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    /**
     * Looks up a public no-argument WebView method by name through reflection and calls it. A
     * missing method or a failed call is silently ignored. It does nothing once webView has been
     * cleared after a renderer crash.
     */
    private void invokeWebViewMethod(String method) {
        if (webView == null) {
            return;
        }

        try {
            Method m = WebView.class.getMethod(method);
            m.invoke(webView);
        } catch (NoSuchMethodException ignored) {
        } catch (IllegalAccessException ignored) {
        } catch (InvocationTargetException ignored) {
        }
    }

    final class CustomWebChromeClient extends WebChromeClient {
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the size the page estimates it needs, so an estimate of 5 MB gives a 10
            // MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
                // Both permissions must already be granted to allow the request at once. The third
                // argument, false, tells the WebView not to remember the decision.
                if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage_1625417434_4034c82599.this, Manifest.permission.ACCESS_FINE_LOCATION)  == PackageManager.PERMISSION_GRANTED && android.support.v4.content.ContextCompat.checkSelfPermission(Custompage_1625417434_4034c82599.this, Manifest.permission.ACCESS_COARSE_LOCATION)  == PackageManager.PERMISSION_GRANTED) {
                    // The Geolocation permissions have already been granted for both ACCESS_FINE_LOCATION and ACCESS_COARSE_LOCATION, so we can now geolocate the user.
                    callback.invoke(origin, true, false);
                } else {
                    // Permissions haven't been granted yet so let's store the current Callback and the
                    // origin and wait for the permissions to be granted or denied.
                    locationCallback = callback;
                    locationOrigin = origin;

                    // When the system advises showing a rationale, a dialog is shown first. OK
                    // requests the permissions; Cancel or dismissing the dialog denies the parked
                    // callback.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1625417434_4034c82599.this, Manifest.permission.ACCESS_FINE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1625417434_4034c82599.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        String message = getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Custompage_1625417434_4034c82599.this, locationPermissions, 1);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        locationCallback.invoke(locationOrigin, false, false);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        };
                        DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                locationCallback.invoke(locationOrigin, false, false);
                            }
                        };

                        new android.support.v7.app.AlertDialog.Builder(Custompage_1625417434_4034c82599.this)
                                .setMessage(message)
                                .setPositiveButton(android.R.string.ok, onClickListener)
                                .setNegativeButton(android.R.string.cancel, onClickListener)
                                .setOnCancelListener(onCancelListener)
                                .create()
                                .show();
                    } else {
                        // No rationale is needed, so the permissions are requested straight away
                        // and the answer arrives in onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(Custompage_1625417434_4034c82599.this, locationPermissions, 1);
                    }
                }
            } else {
                // Geolocation disabled for the page. Call back to inform the WebView that permissions are not granted.
                callback.invoke(origin, false, false);
            }
        }
    }

    /**
     * lastUrl records the last URL that handleUrl or the helper methods dealt with. It is replayed
     * when the WebView is sent to about:blank.
     */
    final class CustomWebViewClient extends WebViewClient {
        String lastUrl = "";

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Loading has ended, so the refresh action view that updateRefreshItem expanded is
            // collapsed, and cookies are flushed to storage.
            loading = false;
            if (refreshMenuItem != null) { android.support.v4.view.MenuItemCompat.collapseActionView(refreshMenuItem); }
            CookieSyncManager.getInstance().sync();

            // Clearing history after the blank page stops Back from returning to the placeholder
            // that showNoInternetDialog loads.
            if (url.equals("about:blank")) { view.clearHistory(); }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is skipped so that, after an error swaps in the blank page, reloadUrl
            // still points at the page that failed.
            if (!url.equals("about:blank")) { reloadUrl = url; }
            loading = true;
            updateRefreshItem();
        }

        @Override
        public void onReceivedError(final WebView view, int errorCode, String description, final String failingUrl) {
            showNoInternetDialog(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
            // Both error overloads go to the same dialog; the error code is not used to tell
            // errors apart.
            int errorCode = error.getErrorCode();

            showNoInternetDialog(view, request.getUrl().toString());
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // The crashed WebView is destroyed and the field is nulled, so later callers see null
            // and skip it. Returning true tells the system the app has handled the crash.
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
            return true;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Both overloads funnel into handleUrl. A true result means the WebView does not load
            // the URL itself.
            Uri uri = request.getUrl();
            return handleUrl(view, uri);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
            // A null or empty URL is swallowed: it is recorded and never loaded.
            if ((urlString == null) || (urlString.equals(""))) {
                lastUrl = urlString;
                return true;
            }

            Uri uri = Uri.parse(urlString);
            return handleUrl(view, uri);
        }

        /**
         * Checks run in this order: app links, tel, sms (only when handleExternally is false),
         * mailto, geo, market, vnd.youtube, the external branch, the webkit asset folder, then
         * about:blank replay. Anything left over loads in the WebView.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String urlString = uri.toString();

            // A failed app link still returns true, so the WebView never tries to load it itself.
            // Only a toast is shown.
            if (UriUtils.isAppLink(uri)) {
                if (!FeatureFlags.openAppLink(Custompage_1625417434_4034c82599.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayText(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            }

            // Phone links open the dialer with the number filled in; no call is placed directly.
            if ("tel".equals(scheme)) {
                startIntentWithToast(Intent.ACTION_DIAL, IntentFactory.prepare(UriUtils.toDialUri(uri), 0x1538), R.string.dialer_not_available);
                return true;
            } else if (!handleExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                Uri parsed = IntentFactory.prepare(uri, 0x1538);
                startExternalIntent(parsed, scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                Uri parsed = IntentFactory.prepare(uri, 0x152A);
                startIntentWithToast(Intent.ACTION_VIEW, parsed, R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                Uri parsed = IntentFactory.prepare(uri, 0x152A);
                startIntentWithToast(Intent.ACTION_VIEW, parsed, R.string.no_app_found_to_open_map_location);
                return true;
            } else if  ("market".equals(scheme)) {
                Uri parsed = IntentFactory.prepare(uri, 0x1538);
                startIntentWithToast(Intent.ACTION_VIEW, parsed, R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                Uri parsed = IntentFactory.prepare(uri, 0x1507);
                startIntentWithToast(Intent.ACTION_VIEW, parsed, R.string.no_app_found_to_open_url);
                return true;
            } else if (handleExternally) {
                String url = null;
                Uri parsed = null;
                try {
                    if (UriUtils.isWebUri(uri)) {
                        lastUrl = urlString;
                        return false;
                    }

                    parsed = IntentFactory.toExternalUri(uri);
                    url = parsed.toString();

                    try {
                        FeatureFlags.openUrl(view.getContext(), url);
                    } catch (ActivityNotFoundException e1) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }

                    lastUrl = url;
                    return true;
                } catch (Exception e) {
                    // If an exception comes after the conversion succeeded, the converted form is
                    // shown and recorded. Otherwise the original URI is shown and recorded below.
                    if (UriUtils.isWebUri(uri)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayText(uri))), Toast.LENGTH_SHORT).show();
                    } else if (parsed != null) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayText(parsed)), Toast.LENGTH_SHORT).show();
                        lastUrl = url;
                        return true;
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayText(uri)), Toast.LENGTH_SHORT).show();
                    }
                }

                lastUrl = urlString;
                return true;
            } else if ("file:///android_asset/webkit/".equals(urlString)) {
                return false;
            } else if ("about:blank".equalsIgnoreCase(urlString)) {
                Uri last = Uri.parse(lastUrl);
                boolean supported = false;
                if (last != null) {
                    String lastScheme = last.getScheme();
                    supported = ("andromo".equals(lastScheme) ||
                                 "tel".equals(lastScheme) ||
                                 "mailto".equals(lastScheme) ||
                                 "geo".equals(lastScheme) ||
                                 "market".equals(lastScheme) ||
                                 "vnd.youtube".equals(lastScheme) ||
                                 "sms".equals(lastScheme) ||
                                 "smsto".equals(lastScheme));
                }
                if (supported) {
                    Uri parsed = Uri.parse(lastUrl);
                    handleUrl(view, parsed);
                } else {
                    view.loadUrl(lastUrl);
                }
                return true;
            }

            lastUrl = urlString;
            return false;
        }

        /**
         * lastUrl is set before the launch so an about:blank replay can repeat it. Any exception
         * shows the toast when errorId is not 0. The method returns whether an activity started.
         */
        private boolean startIntentWithToast(String action, Uri parsed, int errorId) {
            lastUrl = parsed.toString();
            try {
                Intent intent = new Intent(action, parsed);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if (errorId != 0) {
                    Toast.makeText(getApplicationContext(), errorId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Works like startIntentWithToast, but builds the intent from the URI and scheme and
         * always shows the generic toast on failure.
         */
        private boolean startExternalIntent(Uri parsed, String scheme) {
            lastUrl = parsed.toString();

            try {
                Intent intent = FeatureFlags.createIntent(parsed, scheme);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        private void showNoInternetDialog(WebView view, String url) {
            // Only errors for the main page URL count. Failures of other resources are ignored.
            if ((reloadUrl == null) || (!reloadUrl.equals(url))) {
                // No need to show anything as the error is not for the current url
                return;
            }

            // The error page is replaced with a blank one. onPageStarted keeps reloadUrl unchanged
            // for it, and onPageFinished clears history afterwards.
            view.loadUrl("about:blank");

            // Showing a dialog from a background or finishing activity throws, so the blank page
            // stays without any prompt.
            if (!resumed || isFinishing()) {
                // Attempting to show dialog box when activity is not on the foreground/is finishing (will result in exception)
                return;
            }

            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage_1625417434_4034c82599.this);
            builder.setTitle("No Internet connection");
            builder.setMessage("Please check your connection and try again.");
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Retry reloads the page that failed, because reloadUrl still holds it.
                    if (reloadUrl != null) {
                        view.loadUrl(reloadUrl);
                    }
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            android.support.v7.app.AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    @Override
    public String[] getParentClassNamesArray() {
        // Parent activity class names come from a string array resource.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isParentReachable() {
        return (helper.isParentReachable(this, "material"));
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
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
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage_1625417434_4034c82599_activity_title);
    }

    /**
     * Repeats the ad request made in onCreate.
     */
    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        findViewById(R.id.contentAdLayout);
        int adSetting = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first. The activity handles Back only when there
        // is no page to return to or the WebView is gone.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    // reloadUrl is preferred over reload() because after an error the WebView
                    // shows about:blank, and reload() would only reload that blank page.
                    if (reloadUrl != null) {
                        webView.loadUrl(reloadUrl);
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
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);

        // The menu can be built after a load has already started. The loading flag replays the
        // expand so the indicator still shows.
        refreshMenuItem = menu.findItem(R.id.refresh);
        if (loading) { updateRefreshItem(); }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView through reflection, stops cookie syncing and clears resumed, so no
        // error dialog opens while the activity is in the background.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the WebView and cookie syncing. Setting resumed lets the error dialog show
        // again.
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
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
    public void onDestroy() {
        super.onDestroy();
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the WebView history into the bundle. onCreate restores it only when no navigation
        // page was given.
        if (webView != null) { webView.saveState(outState); }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        // Results are only taken when they match request code 1 and a callback is still parked.
        // Any other result goes to the superclass.
        if (requestCode == 1 && locationCallback != null && locationOrigin != null) {
            // An empty result means the user interaction was cancelled.
            boolean allow = false;

            // Every entry must be granted. An empty array means the request was cancelled, so it
            // counts as denied.
            if (grantResults.length > 0) {
                allow = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allow = false;
                        break;
                    }
                }
            }

            // Notifies the WebView that the permission request is resolved
            locationCallback.invoke(locationOrigin, allow, false);

            // Both fields are cleared so a later result cannot answer the same prompt twice.
            locationCallback = null;
            locationOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Expands the refresh item's action view as a loading indicator. onPageFinished collapses it,
     * and nothing happens before the menu exists.
     */
    protected final void updateRefreshItem() {
        if (refreshMenuItem != null) { android.support.v4.view.MenuItemCompat.expandActionView(refreshMenuItem); }
    }
}
