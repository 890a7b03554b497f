/*
 * Hosts one web page inside a toolbar activity: onCreate sets up the WebView's JavaScript,
 * storage, cookie and zoom options, then loads an asset path passed in the launching intent, a
 * saved state, or the page named by a string resource. Two inner clients share the activity's
 * fields. The chrome client answers geolocation prompts and database quota requests. The view
 * client routes each navigation by scheme, either to another app or into the WebView, and keeps
 * currentUrl and isLoading up to date for the refresh menu item. Pending location requests wait in
 * geoCallback and geoOrigin until onRequestPermissionsResult answers them and clears both.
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

public class Custompage_1625420024_f16242e8a8 extends AndromoActivity {

    /**
     * Static helper shared by every instance of this activity; only isParentReachable uses it.
     */
    private static AndromoActivity.ActivityHelper parentChecker = new AndromoActivity.ActivityHelper();
    WebView webView;
    int defaultIndex = -1;
    private int pendingIndex = -1;
    /**
     * While true, handleUrlLoad sends non-web URIs to other apps, and "sms"/"smsto" links fall
     * through to that external branch instead of launchUri.
     */
    private boolean openExternally = true;
    private boolean isLoading = false;
    /**
     * While false, onCreate never turns on WebView geolocation, and every page prompt is denied at
     * once by the last line of onGeolocationPermissionsShowPrompt.
     */
    private boolean geolocationEnabled = false;
    MenuItem refreshItem;
    /**
     * Last URL that started loading other than about:blank; refresh reloads it, and
     * showOfflineDialog reacts only when the failing URL equals it.
     */
    private String currentUrl;
    /**
     * Drives all five zoom and viewport settings in onCreate together.
     */
    private boolean zoomEnabled = true;
    /**
     * Set in onResume and cleared in onPause, so showOfflineDialog never builds a dialog while the
     * activity is in the background.
     */
    private boolean isResumed;

    // Calls a no-argument WebView method by name, ignoring failures
    private void invokeWebViewMethod(String name) {
        // Null after onRenderProcessGone has destroyed the view, so pause and resume calls then do
        // nothing.
        if (webView != null) {
            try {
                // Looked up by name at runtime; if the method is missing or throws, the exception
                // is swallowed and the call has no effect.
                Method method = WebView.class.getMethod(name);
                method.invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage_1625420024_f16242e8a8_activity_title);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        // The "material" argument is passed through to the shared helper unchanged.
        return parentChecker.isParentReachable(this, "material");
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Custompage_1625420024_f16242e8a8_activity_title);

        // The sync manager must exist before onPause, onResume and onPageFinished call
        // CookieSyncManager.getInstance().
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new CustomWebChromeClient());
        // Geolocation is enabled on the view only when the flag allows it, which keeps these
        // settings in line with the prompt handling in CustomWebChromeClient.
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new CustomWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        // enable DB use
        webView.getSettings().setDatabaseEnabled(true);
        // specify DB path
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        // enable localstorage use
        webView.getSettings().setDomStorageEnabled(true);
        // enable cookies
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // Mixed-content mode and third-party cookie acceptance are only available from Lollipop,
        // so older devices skip both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // With zoomEnabled true, pinch zoom works, the on-screen controls stay hidden, and wide
        // pages open zoomed out to fit the screen width.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Downloads are not saved by the WebView. Each one is handed to another app as a VIEW
        // intent typed by the server's MIME type, and if no app matches, the URL goes to
        // FeatureFlags.openUrl instead.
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

        // Load the requested page, restore the saved state or load the default content
        String url = "";
        Intent i = getIntent();
        if (i != null) {
            url = i.getStringExtra("com.ixlerel.dev712309.app1382235.NAVIGATION_PAGE");
        }
        // A null or empty extra means no explicit page: a recreated activity restores its saved
        // back-forward state, and a fresh start loads the default page from resources.
        if (url == null || url.equals("")) {
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Custompage_1625420024_f16242e8a8_webview_content));
            }
        } else {
            String baseUrl = "file:///android_asset/Custompage_1625420024_f16242e8a8";
            url = baseUrl + url;
            webView.loadUrl(url);
        }

        // Ads load once here and again whenever the base class calls onDelayedAdLoad.
        loadAds();
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        loadAds();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);

        // A page may start loading before the menu exists; in that case onPageStarted found no
        // item to expand, so the loading state is applied here.
        refreshItem = menu.findItem(R.id.refresh);
        if (isLoading) {
            updateRefreshItem();
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * While a page loads, the refresh item's action view is expanded. onPageFinished collapses it
     * again, and the null check covers calls made before the menu is inflated.
     */
    protected final void updateRefreshItem() {
        if (refreshItem != null) {
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    // currentUrl is used instead of reload() because after a load error the view
                    // shows about:blank, and reload() would only reload that blank page. Blank
                    // pages never overwrite currentUrl.
                    if (currentUrl != null) {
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            // Back steps through the WebView's own history first and is consumed; only when there
            // is no history does the activity's normal back handling run.
            webView.goBack();
            return true;
        }
        // ...let onBackPressed handle the rest of the logic
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView is paused by reflection, and cookie syncing stops, while the activity is off
        // screen.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        isResumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (webView != null) {
            // The back-forward list goes into the bundle, and onCreate restores it only when no
            // page path arrives in the intent.
            webView.saveState(outState);
        }
    }

    /**
     * Requested together with request code 1, which onRequestPermissionsResult checks for.
     */
    private static String[] locationPermissions = new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
    /**
     * Holds the page's pending geolocation answer while the runtime permission dialog is open; set
     * by the chrome client and cleared after onRequestPermissionsResult answers it.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

    final class CustomWebChromeClient extends WebChromeClient {
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // When geolocation is off, control skips this block and the final invoke denies the
            // origin.
            if (geolocationEnabled) {
                if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage_1625420024_f16242e8a8.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        android.support.v4.content.ContextCompat.checkSelfPermission(Custompage_1625420024_f16242e8a8.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // Both permissions are already granted, so the origin is allowed straight
                    // away; retain=false means WebView will ask again on the next prompt.
                    callback.invoke(origin, true, false);
                } else {
                    geoCallback = callback;
                    geoOrigin = origin;
                    // If the system needs no rationale for either permission, the request dialog
                    // opens directly. Otherwise an explanation dialog comes first, and its OK
                    // button makes the same request.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1625420024_f16242e8a8.this, Manifest.permission.ACCESS_FINE_LOCATION) &&
                            !ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1625420024_f16242e8a8.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        ActivityCompat.requestPermissions(Custompage_1625420024_f16242e8a8.this, locationPermissions, 1);
                        return;
                    }
                    String msg = getString(R.string.location_permission_request);
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    ActivityCompat.requestPermissions(Custompage_1625420024_f16242e8a8.this, locationPermissions, 1);
                                break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    // Declining the explanation denies the page right away, so the
                                    // WebView never waits on an unanswered callback.
                                    geoCallback.invoke(geoOrigin, false, false);
                                    break;
                            }
                        }
                    };
                    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Dismissing the dialog by back or an outside tap also denies, for the
                            // same reason.
                            geoCallback.invoke(geoOrigin, false, false);
                        }
                    };
                    new android.support.v7.app.AlertDialog.Builder(Custompage_1625420024_f16242e8a8.this)
                            .setMessage(msg)
                            .setPositiveButton(android.R.string.ok, listener)
                            .setNegativeButton(android.R.string.cancel, listener)
                            .setOnCancelListener(cancelListener)
                            .create()
                            .show();
                }
                return;
            }
            callback.invoke(origin, false, false);
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier,
                                            long currentQuota, long estimatedSize,
                                            long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // The new quota is twice the estimated size, with no upper bound; an estimate of 5 MB
            // yields a 10 MB quota.
            long newQuota = estimatedSize * 2;
            quotaUpdater.updateQuota(newQuota);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        boolean isOk = false;
        // Only a location request with a pending callback is handled here; any other request code,
        // or a result with nothing pending, goes to the base class.
        if (requestCode == 1 && geoCallback != null && geoOrigin != null) {
            // An empty result array, returned when the request is interrupted, leaves isOk false.
            // Otherwise every permission must be granted, so fine granted with coarse denied still
            // denies.
            if (grantResults.length  > 0) {
                isOk = true;
                for (int r : grantResults) {
                    if (r != PackageManager.PERMISSION_GRANTED) {
                        isOk = false;
                        break;
                    }
                }
            }
            geoCallback.invoke(geoOrigin, isOk, false);
            geoCallback = null;
            geoOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    final class CustomWebViewClient extends WebViewClient {
        /**
         * Last URL this client handled or sent out to another app; the about:blank branch of
         * handleUrlLoad replays it.
         */
        String lastUrl = "";

        private void showOfflineDialog(final WebView view, String failingUrl) {
            // Only a failure of the main page (currentUrl) reacts here; failures of images or
            // scripts on that page have other URLs and are ignored.
            if (currentUrl != null && currentUrl.equals(failingUrl)) {
                // The error page is replaced by a blank page. onPageStarted skips about:blank, so
                // currentUrl still holds the failed URL for Retry and for the refresh item.
                view.loadUrl("about:blank");
                // Showing a dialog while paused or finishing could throw a window error, so only
                // the blank page is loaded in that case.
                if (!isResumed || isFinishing()) {
                    return;
                }
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage_1625420024_f16242e8a8.this);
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

        // Handle the error
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Error callback for releases before Marshmallow; the request-based overload below
            // handles newer ones, and both funnel into showOfflineDialog.
            showOfflineDialog(view, failingUrl);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            int errorCode = error.getErrorCode();
            showOfflineDialog(view, request.getUrl().toString());
        }

        /**
         * Records the URI in lastUrl first, then returns true only when startActivity succeeds;
         * any exception, including an unresolved intent, shows a toast and returns false.
         */
        private boolean launchUri(Uri uri, String scheme) {
            lastUrl = uri.toString();
            try {
                Intent intent = FeatureFlags.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        /**
         * Same pattern with a plain intent of the given action; messageResId 0 suppresses the
         * toast.
         */
        private boolean startIntentOrToast(String action, Uri data, int messageResId) {
            lastUrl = data.toString();
            try {
                Intent intent = new Intent(action, data);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if (messageResId != 0) {
                    Toast.makeText(getApplicationContext(), messageResId, Toast.LENGTH_SHORT).show();
                }
            }
            return false;
        }

        /**
         * Returns true when the navigation has been handled here and false to let the WebView load
         * it itself. Checks run in order: app links, tel, sms (only when not opening externally),
         * mailto, geo, market, vnd.youtube, then the openExternally branch. Each special scheme
         * returns true whether or not an app opened it.
         */
        private boolean handleUrlLoad(WebView webView, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();
            // App links are always consumed, and a failed open is reported with a toast showing
            // the link's display text.
            if (UriUtils.isAppLink(uri)) {
                if (!FeatureFlags.openAppLink(Custompage_1625420024_f16242e8a8.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayText(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            }
            if ("tel".equals(scheme)) {
                startIntentOrToast(Intent.ACTION_DIAL, IntentFactory.prepare(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }
            if (!openExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchUri(IntentFactory.prepare(uri, 5432), scheme);
                return true;
            }
            if ("mailto".equals(scheme)) {
                startIntentOrToast(Intent.ACTION_VIEW, IntentFactory.prepare(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }
            if ("geo".equals(scheme)) {
                startIntentOrToast(Intent.ACTION_VIEW, IntentFactory.prepare(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }
            if ("market".equals(scheme)) {
                startIntentOrToast(Intent.ACTION_VIEW, IntentFactory.prepare(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }
            if ("vnd.youtube".equals(scheme)) {
                startIntentOrToast(Intent.ACTION_VIEW, IntentFactory.prepare(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }
            // In this branch http and https pages stay in the WebView, and every other scheme is
            // converted and sent to another app.
            if (openExternally) {
                String urlToOpen = null;
                Uri uriToOpen = null;
                try {
                    if (UriUtils.isWebUri(uri)) {
                        lastUrl = url;
                        return false;
                    }
                    // If converting the URI or opening it throws, control drops past the empty
                    // catch to the toast handling below.
                    uriToOpen = IntentFactory.toExternalUri(uri);
                    urlToOpen = uriToOpen.toString();
                    try {
                        FeatureFlags.openUrl(webView.getContext(), urlToOpen);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = urlToOpen;
                    return true;
                } catch (Exception e) {
                }
                // Reached only after an exception. The toast text depends on how far the attempt
                // got, and the navigation is consumed in every case.
                if (UriUtils.isWebUri(uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayText(uri))), Toast.LENGTH_SHORT).show();
                } else if (uriToOpen != null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayText(uriToOpen)), Toast.LENGTH_SHORT).show();
                    lastUrl = urlToOpen;
                    return true;
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayText(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = url;
                return true;
            } else {
                // In-WebView mode. The internal webkit asset URL always loads normally.
                if ("file:///android_asset/webkit/".equals(url)) {
                    return false;
                }
                // A blank page is not shown. Instead the last tracked URL is replayed: special
                // schemes go back through handleUrlLoad to relaunch their app, and anything else
                // loads in the WebView.
                if ("about:blank".equalsIgnoreCase(url)) {
                    Uri lastUri = Uri.parse(lastUrl);
                    boolean isSpecial = false;
                    if (lastUri != null) {
                        scheme = lastUri.getScheme();
                        isSpecial = "andromo".equals(scheme) || "tel".equals(scheme) || "mailto".equals(scheme) || "geo".equals(scheme) || "market".equals(scheme) || "vnd.youtube".equals(scheme) || "sms".equals(scheme) || "smsto".equals(scheme);
                    }
                    if (isSpecial) {
                        handleUrlLoad(webView, lastUri);
                    } else {
                        webView.loadUrl(lastUrl);
                    }
                    return true;
                } else {
                    lastUrl = url;
                    return false;
                }
            }
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            // Request-based callback used from Nougat; both overloads share handleUrlLoad.
            return handleUrlLoad(webView, request.getUrl());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // A null or empty URL is consumed so the WebView does not navigate.
            if (url == null || url.equals("")) {
                lastUrl = url;
                return true;
            } else {
                return handleUrlLoad(webView, Uri.parse(url));
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            isLoading = false;
            if (refreshItem != null) {
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            }
            CookieSyncManager.getInstance().sync();
            // A blank page (loaded after an error) wipes the history, so the back key in onKeyDown
            // finds nothing to step back to and leaves the activity.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Blank pages are excluded so that currentUrl keeps the page that failed and can be
            // retried.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            isLoading = true;
            updateRefreshItem();
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // webView here is the activity's field, not the callback's view. It is destroyed and
            // set to null, and the null checks in the menu, key, save-state and reflection methods
            // then skip it. Returning true tells the system the crash was handled, so the app
            // process keeps running.
            if (webView != null) {
                // destroy WebView here
                webView.destroy();
                webView = null;
            }
            return true;
        }

        @Override
        public void onLoadResource(WebView view,
                                   String url) {
        }
    }

    /**
     * Called from onCreate and from onDelayedAdLoad; the actual loading is done by
     * AdManager.loadAds.
     */
    private void loadAds() {
        findViewById(R.id.contentAdLayout);
        int contentAdType = AdConfig.Settings.adType;
        AdManager.loadAds();
    }
}
