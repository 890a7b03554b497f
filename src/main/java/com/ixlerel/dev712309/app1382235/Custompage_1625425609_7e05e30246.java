/*
 * Shows one configured web page in a WebView inside a toolbar activity and decides, link by link,
 * whether a URL loads in the WebView or goes to another app. onCreate sets up the WebView with
 * ChromeClient and PageWebViewClient, then loads a bundled asset page named by an intent extra, a
 * saved state, or the configured URL. PageWebViewClient keeps currentUrl and lastLoadedUrl up to
 * date; on a load error it swaps in about:blank and offers a retry dialog. ChromeClient parks
 * geolocation prompts in pendingGeoCallback and pendingGeoOrigin until onRequestPermissionsResult
 * answers them under request code 1. The refresh menu item's action view is expanded while
 * pageLoading is true and collapsed when a page finishes.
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
import android.support.v4.content.ContextCompat;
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

public class Custompage_1625425609_7e05e30246 extends AndromoActivity {
    WebView webView;
    MenuItem refreshItem;

    /**
     * Calls a public no-argument WebView method by name through reflection, used for onPause and
     * onResume. If the method does not exist, or if it throws, the exception is swallowed and
     * nothing else happens. Nothing is called while webView is null, for example after the render
     * process was lost.
     */
    private void invokeWebViewMethod(String name) {
        if (webView != null) {
            try {
                WebView.class.getMethod(name).invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }


    /**
     * Both location permissions are requested together under request code 1.
     * onRequestPermissionsResult grants the page access only when every entry in this array is
     * granted.
     */
    private static String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    /**
     * The value -1 means no color has been resolved yet; onCreate then fills it from
     * ThemeResolver.
     */
    int customWindowColor = -1;
    private int customTextColor = -1;
    /**
     * One static helper is shared by every instance of this activity; here it only answers
     * isParentReachable.
     */
    private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();
    /**
     * Last URL whose load started, never about:blank. The retry dialog and the refresh item both
     * reload it, so they reach the real page rather than the blank error page.
     */
    private String currentUrl;
    /**
     * True between onResume and onPause. showRetryDialog checks it so that no dialog is built
     * while the activity is in the background.
     */
    private boolean resumed;

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage_1625425609_7e05e30246_activity_title);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        // Parent navigation is decided by the shared helper, with the style key "material".
        return activityHelper.isParentReachable(this, "material");
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    /**
     * With this flag true, handleUrl's catch-all branch takes every URI that the earlier scheme
     * checks miss. So sms and smsto links go through the external-URI path, and the asset,
     * about:blank and final branches run only when the flag is false.
     */
    private boolean handleUnknownSchemes = true;

    final class ChromeClient extends WebChromeClient {
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota,
                                            WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size as the new database quota; an estimate of 5 MB
            // yields a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // While geolocationEnabled is false, every prompt is denied at once. The final false
            // argument means the answer is not remembered, so the page can ask again.
            if (!geolocationEnabled) {
                callback.invoke(origin, false, false);
                return;
            }
            // Only when both fine and coarse location are already granted is the origin allowed
            // straight away, again without retaining the decision.
            if (ContextCompat.checkSelfPermission(Custompage_1625425609_7e05e30246.this,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(Custompage_1625425609_7e05e30246.this,
                            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                callback.invoke(origin, true, false);
            } else {
                // The callback is stored so that the dialog listeners or
                // onRequestPermissionsResult can answer it later. A newer prompt overwrites an
                // unanswered older one.
                pendingGeoCallback = callback;
                pendingGeoOrigin = origin;
                // When neither permission needs a rationale, the system request goes out directly.
                // Otherwise an explanation dialog comes first, and its OK button makes the same
                // request.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1625425609_7e05e30246.this,
                        Manifest.permission.ACCESS_FINE_LOCATION) &&
                        !ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1625425609_7e05e30246.this,
                                Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    ActivityCompat.requestPermissions(Custompage_1625425609_7e05e30246.this,
                            locationPermissions,
                            1);
                } else {
                    String message = getString(R.string.location_permission_request);
                    DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel denies the origin, and so does dismissing the dialog with
                            // back through onCancelListener. OK defers the answer to
                            // onRequestPermissionsResult.
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    ActivityCompat.requestPermissions(Custompage_1625425609_7e05e30246.this,
                                            locationPermissions, 1);
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                    break;
                            }
                        }
                    };
                    DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                        }
                    };

                    new android.support.v7.app.AlertDialog.Builder(Custompage_1625425609_7e05e30246.this)
                            .setMessage(message)
                            .setPositiveButton(android.R.string.ok, onClickListener)
                            .setNegativeButton(android.R.string.cancel, onClickListener)
                            .setOnCancelListener(onCancelListener)
                            .create().show();
                }
            }
        }


    }

    final class PageWebViewClient extends WebViewClient {
        /**
         * Starts empty and records the last URL handled by handleUrl or the launch helpers. The
         * about:blank branch of handleUrl replays or reloads it.
         */
        String lastLoadedUrl = "";

        /**
         * Acts only when the failing URL equals currentUrl, so errors for other URLs are ignored.
         * It replaces the browser's error page with about:blank, and onPageFinished then clears
         * history. The Retry button reloads currentUrl, which still holds the failed page because
         * onPageStarted skips about:blank.
         */
        private void showRetryDialog(final WebView view, final String url) {
            if (currentUrl != null && currentUrl.equals(url)) {
                view.loadUrl("about:blank");
                if (resumed && !isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage_1625425609_7e05e30246.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (currentUrl != null) {
                                view.loadUrl(currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }


        /**
         * Newer callback; it hands the request URL to showRetryDialog, which decides whether the
         * failure concerns the current page.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            int errorCode = error.getErrorCode();
            showRetryDialog(view, request.getUrl().toString());
        }

        /**
         * Older callback taking the failing URL as a string; it goes through the same retry path.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            showRetryDialog(view, failingUrl);
        }

        /**
         * Marks loading done, stops the refresh animation and pushes cookies to storage. Clearing
         * history after about:blank makes canGoBack false, so the back key leaves the activity
         * instead of returning to the failed page.
         */
        public void onPageFinished(WebView view, String url) {
            pageLoading = false;
            if (refreshItem != null) {
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            }
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        public void onLoadResource(WebView view, String url) {
        }

        /**
         * Records the page in currentUrl unless it is about:blank, then marks loading and starts
         * the refresh animation.
         */
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (!url.equals("about:blank"))
                currentUrl = url;
            pageLoading = true;
            startRefreshAnimation();
        }

        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        /**
         * Destroys the activity's WebView and nulls the field, so later null checks in the
         * lifecycle, key and menu code skip it. Returning true tells the system the loss was
         * handled, so the app process is not killed.
         */
        @Override
        public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail reason) {
            if (Custompage_1625425609_7e05e30246.this.webView != null) {
                Custompage_1625425609_7e05e30246.this.webView.destroy();
                Custompage_1625425609_7e05e30246.this.webView = null;
            }
            return true;
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrl(view, request.getUrl());
        }

        /**
         * A null or empty URL is consumed without loading anything. It is also stored as
         * lastLoadedUrl.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null || url.equals("")) {
                lastLoadedUrl = url;
                return true;
            }
            return handleUrl(view, Uri.parse(url));
        }

        /**
         * Returns true when the URI was consumed, meaning it was opened elsewhere or refused, and
         * false to let the WebView load it. Checks run in a fixed order: app links, then specific
         * schemes, then the catch-all. For example, a mailto: link matches the mailto branch,
         * starts an ACTION_VIEW activity and returns true, so the WebView never loads it.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String strUri = uri.toString();

            // App links go to FeatureFlags.openAppLink, and a toast appears when that returns
            // false. The link is consumed either way.
            if (UriUtils.isAppLink(uri)) {
                // Andromo URI
                if (!FeatureFlags.openAppLink(Custompage_1625425609_7e05e30246.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayText(uri)), Toast.LENGTH_SHORT).show();
                }
                lastLoadedUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // tel links are converted by UriUtils.toDialUri and opened with ACTION_DIAL, which
                // shows the dialer without placing a call. True is returned even if no dialer
                // exists, so the WebView never tries to load the link.
                startActivityWithFallback(Intent.ACTION_DIAL, IntentFactory.prepare(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else if (!handleUnknownSchemes && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                openExternalIntent(IntentFactory.prepare(uri, 5432), scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                startActivityWithFallback(Intent.ACTION_VIEW, IntentFactory.prepare(uri, 5418), R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                startActivityWithFallback(Intent.ACTION_VIEW, IntentFactory.prepare(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                startActivityWithFallback(Intent.ACTION_VIEW, IntentFactory.prepare(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                startActivityWithFallback(Intent.ACTION_VIEW, IntentFactory.prepare(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            } else if (handleUnknownSchemes) {
                Uri externalUri = null;
                try {
                    // Web URIs stay in the WebView, all other URIs are opened externally
                    if (UriUtils.isWebUri(uri)) {
                        lastLoadedUrl = strUri;
                        return false;
                    }
                    externalUri = IntentFactory.toExternalUri(uri);
                    strUri = externalUri.toString();
                    try {
                        FeatureFlags.openUrl(view.getContext(), strUri);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastLoadedUrl = strUri;
                    return true;
                } catch (Exception e) {
                    if (UriUtils.isWebUri(uri)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayText(uri))), Toast.LENGTH_SHORT).show();
                    } else {
                        if (externalUri != null) {
                            Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayText(externalUri)), Toast.LENGTH_SHORT).show();
                            lastLoadedUrl = strUri;
                            return true;
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayText(uri)), Toast.LENGTH_SHORT).show();
                        }
                    }
                    lastLoadedUrl = strUri;
                    return true;
                }
            } else if ("file:///android_asset/webkit/".equals(strUri)) {
                return false;
            } else if ("about:blank".equalsIgnoreCase(strUri)) {
                // When the WebView moves to about:blank, the last handled URL is examined. Schemes
                // that open externally are handed to handleUrl again; anything else is reloaded in
                // the WebView.
                Uri lastUri = Uri.parse(lastLoadedUrl);
                boolean handledScheme = false;
                if (lastUri != null) {
                    String lastScheme = lastUri.getScheme();
                    handledScheme = "andromo".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme)
                            || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme)
                            || "sms".equals(lastScheme) || "smsto".equals(lastScheme);
                }
                if (handledScheme)
                    handleUrl(view, lastUri); // browsing error. Restore the last successfully loaded page and handle the url
                else
                    view.loadUrl(lastLoadedUrl);
                return true;
            } else {
                // Leave the URI to WebView
                lastLoadedUrl = strUri;
                return false;
            }
        }

        /**
         * Records the URI before the attempt so the about:blank branch can replay it. A toast
         * appears only for a nonzero message id. It returns false on failure, but the callers
         * ignore the result.
         */
        private boolean startActivityWithFallback(String action, Uri uri, int failMessageId) {
            lastLoadedUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if (failMessageId != 0) {
                    Toast.makeText(getApplicationContext(), failMessageId, Toast.LENGTH_SHORT).show();
                }
            }
            return false;
        }

        /**
         * Builds the intent with FeatureFlags.createIntent from the URI and its scheme. Any launch
         * failure shows the generic no-app toast.
         */
        private boolean openExternalIntent(Uri uri, String scheme) {
            lastLoadedUrl = uri.toString();
            try {
                Intent intent = FeatureFlags.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    }

    /**
     * Set by onPageStarted and cleared by onPageFinished. onCreateOptionsMenu reads it because the
     * menu can be created after a load has already begun.
     */
    boolean pageLoading = false;

    /**
     * Expands the refresh item's action view as a loading indicator. Before the menu exists,
     * refreshItem is null and nothing happens.
     */
    protected final void startRefreshAnimation() {
        if (refreshItem != null) {
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
        }
    }

    /**
     * While false, onCreate leaves WebView geolocation off and ChromeClient denies every prompt.
     */
    private boolean geolocationEnabled = false;
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;
    /**
     * Drives the five zoom and viewport settings in onCreate together.
     */
    private boolean zoomEnabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (customWindowColor == -1) {
            customWindowColor = ThemeResolver.resolve(this);
        }
        
        
        setToolbarTitle(R.string.Custompage_1625425609_7e05e30246_activity_title);

        // The sync manager is created here before any getInstance call in onPageFinished, onPause
        // or onResume relies on it.
        CookieSyncManager.createInstance(this);

        this.webView = (WebView) findViewById(R.id.webView1);

        webView.setWebChromeClient(new ChromeClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new PageWebViewClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Web SQL databases are stored under the app's own databases directory, built from the
        // package name.
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);

        // From Lollipop on, mixed HTTP and HTTPS content is loaded in compatibility mode, and
        // third-party cookies are accepted for this WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Pinch zoom stays available, but the on-screen zoom buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Each download is first offered to an app that can view its URL and MIME type. If none
        // exists, the URL is passed to FeatureFlags.openUrl.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    FeatureFlags.openUrl(webView.getContext(), url);
                }
            }
        });

        String pageName = "";
        Intent intent = getIntent();
        if (intent != null) {
            pageName = intent.getStringExtra("com.ixlerel.dev712309.app1382235.NAVIGATION_PAGE");
        }

        if (pageName == null || pageName.equals("")) {
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Custompage_1625425609_7e05e30246_webview_content));
            }
        }
        else {
            webView.loadUrl("file:///android_asset/" + "Custompage_1625425609_7e05e30246" + pageName);
        }

        findViewById(R.id.contentAdLayout);
        int adKey = AdConfig.Settings.adType;
        // Ads are requested once the page load has been set up; onDelayedAdLoad repeats the same
        // request.
        AdManager.loadAds();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView through reflection and stops cookie sync. Clearing resumed keeps the
        // retry dialog from appearing while paused.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Mirrors onPause: resumes the WebView, restarts cookie sync, and allows retry dialogs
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

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the WebView's history in the bundle; onCreate restores it when no page extra is
        // given. After render-process loss, webView is null and nothing is saved.
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        findViewById(R.id.contentAdLayout);
        int adKey = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's history. Once history is empty, or was cleared after an
        // error page, the key goes to the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // The refresh item is kept so that loading callbacks can expand and collapse it. A load
        // already in progress starts the animation right away.
        refreshItem = menu.findItem(R.id.refresh);
        if (pageLoading) {
            startRefreshAnimation();
        }
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh: {
                if (webView != null) {
                    // Loading currentUrl instead of reloading means that after an error the real
                    // page is fetched, not the blank replacement. reload is used only when no page
                    // has started yet.
                    if (currentUrl != null) {
                        webView.loadUrl(currentUrl);
                    }
                    else {
                        webView.reload();
                    }
                }
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Request code 1 comes from ChromeClient. Access is allowed only when the result
                // array is non-empty and every entry is granted; fine granted with coarse denied
                // gives false. The pending pair is then cleared. Without a pending prompt, control
                // falls through to the default handling.
                if (pendingGeoCallback != null && pendingGeoOrigin != null) {
                    boolean allowed = false;
                    // If request is cancelled, the result arrays are empty.
                    if (grantResults.length > 0) {
                        allowed = true;
                        for (int grantResult : grantResults) {
                            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                                allowed = false;
                                break;
                            }
                        }
                    }
                    pendingGeoCallback.invoke(pendingGeoOrigin, allowed, false);
                    pendingGeoCallback = null;
                    pendingGeoOrigin = null;
                    break;
                }
                // no pending geolocation prompt: fall through to the default handling

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
