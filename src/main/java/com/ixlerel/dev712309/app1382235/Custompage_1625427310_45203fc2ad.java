/*
 * Hosts one WebView page inside an activity, routes the page's links, and hands location requests
 * from the page to Android runtime permissions. onCreate sets up the view and its two clients,
 * then loads a page: an asset named by an intent extra, else the saved WebView state, else a
 * string resource. CustomWebViewClient keeps web pages in the view and opens tel, mailto, geo,
 * market and other schemes in outside apps. When the main page fails to load, it swaps in
 * about:blank and offers to retry. CustomWebChromeClient holds the page's geolocation callback in
 * fields until onRequestPermissionsResult answers it. The fields loading, currentUrl and resumed
 * are shared between the client callbacks, the lifecycle methods and the refresh menu item.
 */
package com.ixlerel.dev712309.app1382235;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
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
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage_1625427310_45203fc2ad extends AndromoActivity {
    /**
     * Both location permissions are requested together under request code 1, the code that
     * onRequestPermissionsResult matches.
     */
    private static String[] locationPermissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    int pageIndex = -1;
    private int savedIndex = -1;
    /**
     * Read by shouldHandleUri. When true, non-web schemes are opened in other apps, and sms and
     * smsto take the same branch as mailto and geo.
     */
    private boolean handleExternalLinks = true;
    /**
     * Set true in onPageStarted and false in onPageFinished. onCreateOptionsMenu reads it so that
     * a menu built during a load still shows the loading state.
     */
    private boolean loading = false;
    /**
     * Gates two things: setGeolocationEnabled in onCreate, and whether
     * onGeolocationPermissionsShowPrompt can grant a request. When false, every prompt is denied
     * straight away.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives the built-in zoom, zoom support, overview mode and wide viewport settings in
     * onCreate.
     */
    private boolean zoomEnabled = true;
    WebView webView;
    /**
     * This field and geolocationOrigin hold a pending page request while permissions are being
     * asked for. onRequestPermissionsResult clears both after answering.
     */
    private GeolocationPermissions.Callback geolocationCallback = null;
    private String geolocationOrigin = null;
    MenuItem refreshMenuItem;
    /**
     * The last page started that was not about:blank. Only a load error for this exact URL shows
     * the error dialog, and both Retry and the refresh item reload it.
     */
    private String currentUrl;
    /**
     * True between onResume and onPause, so the connection error dialog is only shown while the
     * activity is in the foreground.
     */
    private boolean resumed;
    private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();
    public Custompage_1625427310_45203fc2ad() { }

    // Invokes a no-argument WebView method by name through reflection, ignoring failures.
    private void callWebViewMethod(String name) {
        if (webView != null) {
            try {
                // getMethod finds only public methods with no arguments. A name that doesn't match
                // one throws NoSuchMethodException, and the call is skipped.
                Method method = WebView.class.getMethod(name);
                method.invoke(webView);
            } catch (NoSuchMethodException e) {

            } catch (IllegalAccessException e) {

            } catch (InvocationTargetException e) {

            }
        }
    }

    // Whether the path of the given asset URL has no parent-folder segments.
    private static boolean staysInAssetFolder(String url) {
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return false;
        }
        // The pattern splits on both forward slashes and backslashes, so "a\..\b" is caught like
        // "a/../b". Only a segment that is exactly ".." is rejected; "..x" passes.
        for (String segment : path.split("[/\\\\]")) {
            if (segment.equals("..")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Expands the refresh item's action view to show that a page is loading; onPageFinished
     * collapses it. Before the menu is created this does nothing.
     */
    protected final void updateRefreshIcon() {
        if (refreshMenuItem != null) {
            android.support.v4.view.MenuItemCompat.expandActionView(refreshMenuItem);
        }
    }

    /**
     * lastLoadedUrl keeps the last URL this client routed. When about:blank comes through
     * shouldHandleUri with external links off, that URL is relaunched or reloaded.
     */
    final class CustomWebViewClient extends WebViewClient {
        String lastLoadedUrl = "";

        CustomWebViewClient() {
        }

        public final void onLoadResource(WebView view, String url) {
        }

        public final void onPageFinished(WebView view, String url) {
            loading = false;

            if (refreshMenuItem != null) {
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshMenuItem);
            }

            // Flushes cookies to storage each time a page finishes.
            CookieSyncManager.getInstance().sync();
            // Clearing history once the blank placeholder loads leaves the Back key in onKeyDown
            // with no earlier entries to return to.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is skipped so that the error placeholder cannot overwrite the URL that
            // Retry and refresh reload.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            loading = true;
            updateRefreshIcon();
        }

        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            showConnectionError(view, failingUrl);
        }

        /**
         * Returning true stops the WebView from loading the URL. A null or empty URL is recorded
         * and swallowed, not parsed.
         */
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null && !url.equals("")) {
                return shouldHandleUri(view, Uri.parse(url));
            } else {
                lastLoadedUrl = url;
                return true;
            }
        }

        @TargetApi(value = 24)
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // On API 24 and later the request already carries a parsed Uri, which goes through the
            // same routing.
            return shouldHandleUri(view, request.getUrl());
        }

        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @TargetApi(24)
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            showConnectionError(view, request.getUrl().toString());
        }

        /**
         * Returning true reports that the renderer loss was handled. webView is nulled, and the
         * null checks in callWebViewMethod, onSaveInstanceState, onKeyDown and the refresh item
         * rely on that.
         */
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            if (webView != null) {
                webView.destroy();
                webView = null;
            }

            return true;
        }

        // Replaces a failed main page with a blank one and offers to retry it.
        private void showConnectionError(WebView view, String failedUrl) {
            if (currentUrl != null && currentUrl.equals(failedUrl)) {
                view.loadUrl("about:blank");
                // The blank page replaces the failed one in every case; the dialog is skipped
                // while the activity is paused or finishing.
                if (resumed && !isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage_1625427310_45203fc2ad.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialogInterface, int whichButton) {
                            if (currentUrl != null) {
                                // currentUrl is read when the button is clicked. onPageStarted
                                // ignores about:blank, so it still holds the failed page.
                                view.loadUrl(currentUrl);
                            }
                        }
                    });

                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        /**
         * Returns true when the navigation is consumed here and false when the WebView should load
         * it. App links are checked first, then tel in all cases, and only then the
         * handleExternalLinks gate.
         */
        private boolean shouldHandleUri(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();
            Uri actualIntentUri = null;
            if (UriUtils.isAppLink(uri)) {
                if (!FeatureFlags.openAppLink(Custompage_1625427310_45203fc2ad.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, new Object[]{UriUtils.getDisplayText(uri)}), Toast.LENGTH_SHORT).show();
                }
                lastLoadedUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                startIntentOrToast("android.intent.action.DIAL", IntentFactory.prepare(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else if (handleExternalLinks || (!"sms".equals(scheme) && !"smsto".equals(scheme))) {
                if ("mailto".equals(scheme)) {
                    startIntentOrToast("android.intent.action.VIEW", IntentFactory.prepare(uri, 5418), R.string.no_email_clients_configured);
                    return true;
                } else if ("geo".equals(scheme)) {
                    startIntentOrToast("android.intent.action.VIEW", IntentFactory.prepare(uri, 5418), R.string.no_app_found_to_open_map_location);
                    return true;
                } else if ("market".equals(scheme)) {
                    startIntentOrToast("android.intent.action.VIEW", IntentFactory.prepare(uri, 5432), R.string.no_app_found_to_open_market_link);
                    return true;
                } else if ("vnd.youtube".equals(scheme)) {
                    startIntentOrToast("android.intent.action.VIEW", IntentFactory.prepare(uri, 5383), R.string.no_app_found_to_open_url);
                    return true;
                } else if (handleExternalLinks) {
                    String intentUri = null;
                    Uri updatedIntentUri = null;
                    try {
                        if (UriUtils.isWebUri(uri)) {
                            lastLoadedUrl = url;
                            return false;
                        }

                        // The conversion runs inside the outer try, so any exception it throws is
                        // turned into a toast by the catch below.
                        updatedIntentUri = IntentFactory.toExternalUri(uri);
                        intentUri = updatedIntentUri.toString();

                        try {
                            // An ActivityNotFoundException is caught on its own here, so the outer
                            // catch handles only failures up to this call.
                            FeatureFlags.openUrl(view.getContext(), intentUri);
                        } catch (ActivityNotFoundException e2) {
                            Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                        }

                        lastLoadedUrl = intentUri;
                        return true;
                    } catch (Exception e3) {
                        String message;
                        Context applicationContext;
                        if (UriUtils.isWebUri(uri)) {
                            applicationContext = getApplicationContext();
                            Custompage_1625427310_45203fc2ad activity = Custompage_1625427310_45203fc2ad.this;
                            Object[] formatArgs = new Object[1];
                            formatArgs[0] = UriUtils.formatForDisplay(UriUtils.getDisplayText(uri));
                            message = activity.getString(R.string.failed_to_open_url, formatArgs);
                        } else if (updatedIntentUri != null) {
                            Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, new Object[]{UriUtils.getDisplayText(updatedIntentUri)}), Toast.LENGTH_SHORT).show();
                            lastLoadedUrl = intentUri;
                            return true;
                        } else {
                            applicationContext = getApplicationContext();
                            Custompage_1625427310_45203fc2ad activity = Custompage_1625427310_45203fc2ad.this;
                            Object[] formatArgs = new Object[1];
                            formatArgs[0] = UriUtils.getDisplayText(uri);
                            message = activity.getString(R.string.failed_to_open_url, formatArgs);
                        }
                        Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show();
                        lastLoadedUrl = url;
                        return true;
                    }
                } else if ("file:///android_asset/webkit/".equals(url)) {
                    return false;
                } else {
                    // A blank page after an app link: retry that link, otherwise reload the last page.
                    if ("about:blank".equalsIgnoreCase(url)) {
                        actualIntentUri = Uri.parse(lastLoadedUrl);
                        boolean launchApp = false;
                        if (actualIntentUri != null) {
                            int launchAppFlag;
                            String actualIntentScheme = actualIntentUri.getScheme();
                            // These are the schemes that are opened outside the WebView above,
                            // plus one more custom scheme. Matching any of them relaunches the app
                            // instead of loading the URL as a page.
                            if ("andromo".equals(actualIntentScheme) || "tel".equals(actualIntentScheme) || "mailto".equals(actualIntentScheme) || "geo".equals(actualIntentScheme) || "market".equals(actualIntentScheme) || "vnd.youtube".equals(actualIntentScheme) || "sms".equals(actualIntentScheme) || "smsto".equals(actualIntentScheme)) {
                                launchAppFlag = 1;
                            } else {
                                launchAppFlag = 0;
                            }
                            if (launchAppFlag != 0) {
                                launchApp = true;
                            } else {
                                launchApp = false;
                            }
                        }

                        if (launchApp) {
                            // For example, lastLoadedUrl "tel:123" goes back through the tel
                            // branch and dials again. The result of the recursive call is ignored,
                            // and the blank load is consumed.
                            shouldHandleUri(view, actualIntentUri);
                        } else {
                            view.loadUrl(lastLoadedUrl);
                        }
                        return true;
                    }
                    // Any other URL loads in the WebView and becomes the target of a later
                    // blank-page reload.
                    lastLoadedUrl = url;
                    return false;
                }
            } else {
                // Reached only for sms and smsto when external links are off; the intent is built
                // from the scheme.
                launchUriIntent(IntentFactory.prepare(uri, 5432), scheme);
                return true;
            }
        }

        /**
         * Records the URI before starting the activity, so a later blank-page pass can relaunch
         * it. Returns false when no activity can take the intent, and an errorToastMsgId of 0
         * suppresses the toast. Callers ignore the result.
         */
        private boolean startIntentOrToast(String action, Uri intentUri, int errorToastMsgId) {
            lastLoadedUrl = intentUri.toString();
            try {
                startActivity(new Intent(action, intentUri));
                return true;
            } catch (Exception e) {
                if (errorToastMsgId != 0) {
                    Toast.makeText(getApplicationContext(), errorToastMsgId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Like startIntentOrToast, but FeatureFlags.createIntent builds the intent from the
         * scheme, and a failure always shows the generic no-app message.
         */
        private boolean launchUriIntent(Uri intentUri, String scheme) {
            lastLoadedUrl = intentUri.toString();
            try {
                startActivity(FeatureFlags.createIntent(intentUri, scheme));
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
    }

    final class CustomWebChromeClient extends WebChromeClient {
        CustomWebChromeClient() {
        }

        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the page's estimate to leave room. For example, a 5 MB estimate gives a
            // 10 MB quota.
            quotaUpdater.updateQuota(2 * estimatedSize);
        }

        public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
                // If both permissions are already held, access is granted without asking. The
                // final false means the WebView does not remember the decision.
                if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage_1625427310_45203fc2ad.this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                        && android.support.v4.content.ContextCompat.checkSelfPermission(Custompage_1625427310_45203fc2ad.this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                    return;
                }
                // Stored before asking, so the dialog buttons or onRequestPermissionsResult can
                // answer later. A second prompt that arrives while one is pending overwrites the
                // first.
                geolocationCallback = callback;
                geolocationOrigin = origin;

                // When the system advises showing a rationale, a dialog explains it first. OK
                // requests the permissions, while Cancel or dismissing the dialog denies the page.
                if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1625427310_45203fc2ad.this, "android.permission.ACCESS_FINE_LOCATION") || ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1625427310_45203fc2ad.this, "android.permission.ACCESS_COARSE_LOCATION")) {
                    String text = getString(R.string.location_permission_request);
                    DialogInterface.OnClickListener dialogInterfaceOnClickListener = new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    geolocationCallback.invoke(geolocationOrigin, false, false);
                                    return;
                                case DialogInterface.BUTTON_POSITIVE:
                                    ActivityCompat.requestPermissions(Custompage_1625427310_45203fc2ad.this, locationPermissions, 1);
                                    return;
                                default:
                                    return;
                            }
                        }
                    };
                    new android.support.v7.app.AlertDialog.Builder(Custompage_1625427310_45203fc2ad.this).setMessage(text).setPositiveButton(android.R.string.ok, dialogInterfaceOnClickListener).setNegativeButton(android.R.string.cancel, dialogInterfaceOnClickListener).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public final void onCancel(DialogInterface dialog) {
                            geolocationCallback.invoke(geolocationOrigin, false, false);
                        }
                    }).create().show();
                    return;
                }
                // No rationale is needed, so the request goes straight to the system; the answer
                // arrives in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(Custompage_1625427310_45203fc2ad.this, locationPermissions, 1);
            } else {
                callback.invoke(origin, false, false);
            }
        }
    }

    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage_1625427310_45203fc2ad_activity_title);
    }

    protected boolean isDetailActivity() {
        return false;
    }

    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    protected boolean isParentReachable() {
        return activityHelper.isParentReachable(this, "material");
    }

    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Custompage_1625427310_45203fc2ad_activity_title);
        // The CookieSyncManager instance has to exist before onPageFinished, onPause and onResume
        // call getInstance.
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
        // Web SQL databases are kept under the app's own databases folder, built from the package
        // name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);

        // Mixed content in compatibility mode and third-party cookies are set only from Lollipop
        // on.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(android.webkit.WebSettings.PluginState.ON);
        }

        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // The on-screen zoom buttons stay hidden, so zooming is by gesture only even when
        // zoomEnabled turns built-in zoom on.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        // Downloads go to an app that can view the MIME type. If none is found, the URL is handed
        // to FeatureFlags.openUrl.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                final Intent i = new Intent("android.intent.action.VIEW");
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    FeatureFlags.openUrl(webView.getContext(), url);
                }
            }
        });
        String pageName = "";
        Intent i = Custompage_1625427310_45203fc2ad.this.getIntent();
        if (i != null) {
            // getStringExtra returns null when the extra is missing, and the check below handles
            // that.
            pageName = i.getStringExtra("com.ixlerel.dev712309.app1382235.NAVIGATION_PAGE");
        }

        String uri = null;
        if (pageName != null && !pageName.equals("")) {
            String pageUrl = "file:///android_asset/Custompage_1625427310_45203fc2ad".concat(String.valueOf(pageName));
            if (staysInAssetFolder(pageUrl)) {
                uri = pageUrl;
            }
        }

        // Order of choice: the asset from the intent, then the saved WebView state, then the
        // default content string.
        if (uri != null) {
            webView.loadUrl(uri);
        } else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getString(R.string.Custompage_1625427310_45203fc2ad_webview_content));
        }
        findViewById(R.id.contentAdLayout);
        int adType = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }

    public void onPause() {
        super.onPause();
        // Pauses the WebView through reflection. Clearing resumed here stops error dialogs while
        // the activity is in the background.
        callWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    public void onResume() {
        super.onResume();
        // Mirrors onPause, restarting the WebView, cookie syncing and the resumed flag.
        callWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the WebView's history and state are written to outState. onCreate restores them
        // only when no page name came with the intent.
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks WebView history before leaving the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // If a load is already running when the menu is built, the item is expanded at once to
        // match.
        refreshMenuItem = menu.findItem(R.id.refresh);
        if (loading) {
            updateRefreshIcon();
        }
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    // Reloading currentUrl, not the view's current page, brings the failed page
                    // back after an error has swapped in about:blank.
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

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 comes from the location requests made by CustomWebChromeClient; anything else
        // goes to the base class.
        if (requestCode == 1 && geolocationCallback != null && geolocationOrigin != null) {
            // Location is allowed only when every requested permission was granted.
            boolean allow = false;
            // An empty result array, as when the request is interrupted, leaves allow false.
            if (grantResults.length > 0) {
                allow = true;
                int length = grantResults.length;
                int j = 0;
                while (j < length) {
                    if (grantResults[j] != PackageManager.PERMISSION_GRANTED) {
                        allow = false;
                        break;
                    }
                    j++;
                }
            }
            // The pending callback is answered once, then cleared, so a later result cannot reach
            // an old prompt.
            geolocationCallback.invoke(geolocationOrigin, allow, false);
            geolocationCallback = null;
            geolocationOrigin = null;
            return;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onDelayedAdLoad() {
        // Repeats the ad loading steps from the end of onCreate.
        super.onDelayedAdLoad();
        findViewById(R.id.contentAdLayout);
        int adType = AdConfig.Settings.adType;
        AdManager.loadAds();
    }
}
