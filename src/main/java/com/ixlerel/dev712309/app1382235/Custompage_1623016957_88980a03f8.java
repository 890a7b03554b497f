/*
 * Shows one page of the app in a WebView. The page is a bundled asset named by an intent extra, a
 * restored WebView state, or the default content URL from resources. PageViewClient follows each
 * navigation: it records the current URL, keeps the refresh menu item expanded while a page loads,
 * sends non-web schemes to other apps through intents, and on an error for the current page blanks
 * the view and offers a retry dialog. PageChromeClient grants database quota and handles
 * geolocation prompts through runtime permission requests, whose answer reaches
 * onRequestPermissionsResult through the stored geoCallback and geoOrigin. The lifecycle methods
 * pause and resume the WebView and cookie syncing.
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

public class Custompage_1623016957_88980a03f8 extends AndromoActivity {

    /**
     * Taken from the layout in onCreate and set to null by onRenderProcessGone, which is why the
     * methods that use it check it for null first.
     */
    WebView webView;
    /**
     * Refresh action item from the options menu. It is null until onCreateOptionsMenu runs, so the
     * loading-indicator code checks it first.
     */
    MenuItem refreshItem;
    /**
     * -1 means no color has been resolved yet; onCreate fills it in once, from the theme.
     */
    int windowColor = -1;
    private int pendingValue = -1;
    /**
     * Last URL that started loading other than about:blank. Refresh and the retry dialog reload
     * it, and showRetryDialog compares errors against it.
     */
    private String currentUrl;
    /**
     * True between onResume and onPause. The retry dialog is only built while the activity is in
     * the foreground.
     */
    private boolean resumed;
    private static AndromoActivity.ActivityHelper parentHelper = new AndromoActivity.ActivityHelper();

    /**
     * When false, sms links go to an external app and an about:blank load replays lastUrl. When
     * true, any URI that is not a web URI is converted and handed off to another app.
     */
    private boolean handleExternalSchemes = true;
    /**
     * Set in onPageStarted and cleared in onPageFinished. This lets onCreateOptionsMenu show the
     * indicator if the menu is built while a page is still loading.
     */
    private boolean loading = false;
    /**
     * Drives five zoom and viewport settings together in onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * Gates both the WebView geolocation setting and prompt handling. While false, every page
     * prompt is denied at once.
     */
    private boolean geolocationEnabled = false;

    /**
     * Requested together under request code 1, which onRequestPermissionsResult matches on.
     */
    private static String[] locationPermissions = {
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Holds the WebView's pending geolocation answer while the system permission request or the
     * rationale dialog is open. It is set together with geoOrigin and cleared after the result is
     * delivered.
     */
    private GeolocationPermissions.Callback geoCallback = null;

    private String geoOrigin = null;

    /**
     * Calls a public no-argument WebView method by name through reflection. A missing method or a
     * failed call is ignored, so the call does nothing on platforms where the method is absent.
     */
    private void invokeWebViewMethod(String methodName)
    {
        if (webView != null) {
            try {
                Class<?> webViewClass = WebView.class;
                Method webViewMethod = webViewClass.getMethod(methodName);
                webViewMethod.invoke(webView);
            } catch (NoSuchMethodException e1) {
            } catch (IllegalAccessException e2) {
            } catch (InvocationTargetException e3) {
            }
        }
    }

    /**
     * Splits the URI path on forward and back slashes and rejects the URL if any segment is
     * exactly "..". A URL with no path also returns false. For example, a path ending in
     * "/../secret.html" contains a ".." segment, so onCreate ignores that extra and falls back to
     * the default page.
     */
    private static boolean hasNoParentSegments(String url) {
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return false;
        }
        for (String segment : path.split("[/\\\\]")) {
            if (segment.equals("..")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Expanding the refresh action view serves as the loading indicator; onPageFinished collapses
     * it again.
     */
    protected final void startRefreshing() {
        if (refreshItem != null) {
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage_1623016957_88980a03f8_activity_title);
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
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        return parentHelper.isParentReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (windowColor == -1) {
            // Resolved here rather than in the field initializer because the theme needs the
            // created activity as its context.
            windowColor = ThemeResolver.resolve(this);
        }
        setToolbarTitle(R.string.Custompage_1623016957_88980a03f8_activity_title);

            // Must run before the CookieSyncManager.getInstance calls in onResume, onPause and
            // onPageFinished, which fail if no instance has been created.
            CookieSyncManager.createInstance(this);

            this.webView = (WebView) findViewById(R.id.webView1);
            // Both clients are installed before any loadUrl call, so the first page's events
            // already reach them.
            webView.setWebChromeClient(new PageChromeClient());
            if (geolocationEnabled)
            {
                webView.getSettings().setGeolocationEnabled(true);
            }
            webView.setWebViewClient(new PageViewClient());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setLightTouchEnabled(true);
            webView.getSettings().setDatabaseEnabled(true);
            // Places WebView database storage in the app's own databases directory.
            webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
            webView.getSettings().setDomStorageEnabled(true);
            CookieManager.getInstance().setAcceptCookie(true);
            CookieManager.getInstance().setAcceptFileSchemeCookies(true);
            // Mixed content mode and third-party cookie control only exist from Lollipop on, so
            // older platforms skip them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            }
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
            {
                webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            }
            webView.getSettings().setBuiltInZoomControls(zoomEnabled);
            // Pinch zoom follows zoomEnabled, but the on-screen zoom buttons stay hidden either
            // way.
            webView.getSettings().setDisplayZoomControls(false);
            webView.getSettings().setSupportZoom(zoomEnabled);
            webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
            webView.getSettings().setUseWideViewPort(zoomEnabled);

            // A download is offered to any app that can view its URL with the given MIME type. If
            // no such activity exists, the URL goes to FeatureFlags.openUrl instead.
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    Intent viewDocument = new Intent("android.intent.action.VIEW");
                    viewDocument.setDataAndType(Uri.parse(url), mimetype);
                    try {
                        startActivity(viewDocument);
                    }
                    catch (ActivityNotFoundException e) {
                        FeatureFlags.openUrl(webView.getContext(), url);
                    }
                }

            });

            String page = "";
            Intent intent = getIntent();
            if (intent != null)
            {
                // getStringExtra returns null when the extra is absent, hence the null check
                // below.
                page = intent.getStringExtra("com.ixlerel.dev712309.app1382235.NAVIGATION_PAGE");
            }
            if (page != null && !page.equals("")
                    && hasNoParentSegments("file:///android_asset/Custompage_1623016957_88980a03f8" + page))
            {
                page = "file:///android_asset/Custompage_1623016957_88980a03f8" + page;
                webView.loadUrl(page);
            }
            else
            {
                // The saved state is restored only when no page extra was given. A fresh start
                // with no extra loads the URL held in the webview_content string.
                if (savedInstanceState != null) {
                    webView.restoreState(savedInstanceState);
                }
                else {
                    webView.loadUrl(getString(R.string.Custompage_1623016957_88980a03f8_webview_content));
                }
            }

            findViewById(R.id.contentAdLayout);
            int adConfig = AdConfig.Settings.adType;
            AdManager.loadAds();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        refreshItem = menu.findItem(R.id.refresh);
        // A load may have started before the menu existed, so the indicator is shown now.
        if (loading)
        {
            startRefreshing();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        findViewById(R.id.contentAdLayout);
        int adConfig = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent ev) {
        // Back first steps through the WebView's history; it leaves the activity only when there
        // is nothing to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, ev);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            if (webView != null)
            {
                // After a failed load the view shows about:blank, which onPageStarted never
                // records. Loading currentUrl therefore retries the real page, whereas reload()
                // would reload the blank page.
                if (this.currentUrl != null)
                {
                    webView.loadUrl(this.currentUrl);
                }
                else {
                    webView.reload();
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        invokeWebViewMethod("onPause");
        // Cookie syncing and WebView activity stop while paused; onResume restarts both.
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 matches the requests made by PageChromeClient. Every requested permission must be
        // granted. An empty result array, which is what a cancelled request returns, counts as
        // denied.
        if (requestCode == 1 && geoCallback != null && geoOrigin != null) {
            boolean allowed = false;
            if (grantResults.length > 0)
            {
                allowed = true;
                for (int grantResult : grantResults)
                {
                    if (grantResult != PackageManager.PERMISSION_GRANTED)
                    {
                        allowed = false;
                        break;
                    }
                }
        }
            // The third argument false means the answer is not remembered, so the page is asked
            // again next time. The pending pair is then cleared so a later result cannot answer
            // this prompt twice.
            geoCallback.invoke(geoOrigin, allowed, false);
            geoCallback = null;
            geoOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (webView != null)
        {
            // Saves the WebView's back and forward history, which onCreate restores when the
            // activity is recreated without a page extra.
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

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    final class PageChromeClient extends WebChromeClient
    {
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
                long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
        {
            // Grants twice the estimated size: an estimate of 5 MB yields a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (!geolocationEnabled)
            {
                callback.invoke(origin, false, false);
                return;
            }
            // Allowed without prompting only when both fine and coarse location are already
            // granted.
            if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage_1623016957_88980a03f8.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                android.support.v4.content.ContextCompat.checkSelfPermission(Custompage_1623016957_88980a03f8.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            {
                callback.invoke(origin, true, false);
            }
            else
            {
                // Stored so that the dialog handlers or onRequestPermissionsResult can answer the
                // page later.
                Custompage_1623016957_88980a03f8.this.geoCallback = callback;
                Custompage_1623016957_88980a03f8.this.geoOrigin = origin;
                if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1623016957_88980a03f8.this, android.Manifest.permission.ACCESS_FINE_LOCATION) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1623016957_88980a03f8.this, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    String permissionRationale = getString(R.string.location_permission_request);
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // Cancel denies the page at once. OK starts the system request, whose
                            // answer arrives in onRequestPermissionsResult.
                            switch (which) {
                                // The one listener serves both buttons.
                                case DialogInterface.BUTTON_NEGATIVE:
                                    Custompage_1623016957_88980a03f8.this.geoCallback.invoke(Custompage_1623016957_88980a03f8.this.geoOrigin, false, false);
                                    break;
                                case DialogInterface.BUTTON_POSITIVE:
                                    ActivityCompat.requestPermissions(Custompage_1623016957_88980a03f8.this, locationPermissions, 1);
                                    break;
                            }

                        }

                    };
                    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogue) {
                            // Dismissing the rationale dialog without pressing a button also
                            // denies the page.
                            Custompage_1623016957_88980a03f8.this.geoCallback.invoke(Custompage_1623016957_88980a03f8.this.geoOrigin, false, false);
                        }
                    };
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage_1623016957_88980a03f8.this);

                    android.support.v7.app.AlertDialog dialog = builder.setMessage(permissionRationale).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).setOnCancelListener(cancelListener).create();
                    dialog.show();
                }
                else {
                    ActivityCompat.requestPermissions(Custompage_1623016957_88980a03f8.this, locationPermissions, 1);
                }
            }
        }
    }

    final class PageViewClient extends WebViewClient
    {
        /**
         * Last URL that handleUrl loaded or handed off. The about:blank branch of handleUrl
         * reloads or re-dispatches it.
         */
        String lastUrl = "";

        @Override
        public void onLoadResource(WebView view, String url)
        {
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            loading = false;
            if (refreshItem != null)
            {
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            }
            CookieSyncManager.getInstance().sync();
            // Clearing history after a blank page, which showRetryDialog loads, keeps the back key
            // from landing on the blank error page.
            if (url.equals("about:blank"))
            {
                view.clearHistory();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            // about:blank is skipped so that an error page does not replace the URL the retry
            // dialog reloads.
            if (!url.equals("about:blank"))
            {
                currentUrl = url;
            }
            loading = true;
            startRefreshing();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Older platforms report errors through this signature. Both overloads end in
            // showRetryDialog with the failing URL.
            this.showRetryDialog(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            String failingUrl = request.getUrl().toString();
            this.showRetryDialog(view, failingUrl);
        }

        @Override
        public boolean onRenderProcessGone(
                WebView view,
                RenderProcessGoneDetail detail) {
            // the renderer crashed: in this case you should cleanup your webview object
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
            // returning true indicates that we handled the exception in an appropriate manner and the application won't crash
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url)
        {
            return super.shouldInterceptRequest(view, url);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
        {
            Uri uri = request.getUrl();
            // Both overloads go through handleUrl. Returning true stops the WebView from loading
            // the URL itself.
            return handleUrl(view, uri);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // A null or empty URL is swallowed: the WebView loads nothing.
            if (url == null || url.equals(""))
            {
                this.lastUrl = url;
                return true;
            }
            Uri uri = Uri.parse(url);
            return handleUrl(view, uri);
        }

        /**
         * Rules are tried in order: app links, tel, sms (only when handleExternalSchemes is
         * false), mailto, geo, market, vnd.youtube, then the web or fallback rules. True means the
         * URL was handled outside the WebView; false lets the WebView load it. For example,
         * "mailto:" opens an ACTION_VIEW intent and returns true.
         */
        private boolean handleUrl(WebView view, Uri uri)
        {
            String scheme = uri.getScheme();
            String url = uri.toString();
            if (UriUtils.isAppLink(uri)) {
                if (!FeatureFlags.openAppLink(Custompage_1623016957_88980a03f8.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayText(uri)), Toast.LENGTH_SHORT).show();
                }
                this.lastUrl = uri.toString();
                return true;
            }
            if ("tel".equals(scheme)) {
                launchIntent(Intent.ACTION_DIAL, IntentFactory.prepare(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }
            if (!handleExternalSchemes && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                openExternalApp(IntentFactory.prepare(uri, 5432), scheme);
                return true;
            }
            if ("mailto".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, IntentFactory.prepare(uri,5418), R.string.no_email_clients_configured);
                return true;
            }
            if ("geo".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, IntentFactory.prepare(uri,5418), R.string.no_app_found_to_open_map_location);
                return true;
            }
            if ("market".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, IntentFactory.prepare(uri,5432), R.string.no_app_found_to_open_market_link);
                return true;
            }
            if ("vnd.youtube".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, IntentFactory.prepare(uri,5383), R.string.no_app_found_to_open_url);
                return true;
            }
            // With external handling off, the WebView loads ordinary URLs and each one is
            // remembered in lastUrl.
            if (!handleExternalSchemes) {
                if ("file:///android_asset/webkit/".equals(url)) {
                    return false;
                }
                // A blank page re-dispatches lastUrl. An external-scheme URL goes back through
                // handleUrl; anything else is loaded into the view.
                if ("about:blank".equalsIgnoreCase(url)) {
                    uri = Uri.parse(this.lastUrl);
                    Uri originalUri = uri;
                    boolean externalScheme = false;
                    if (originalUri != null) {
                        scheme = originalUri.getScheme();
                        externalScheme = ("andromo".equals(scheme) || "tel".equals(scheme) || "mailto".equals(scheme) ||
                                "geo".equals(scheme) || "market".equals(scheme) || "vnd.youtube".equals(scheme) || "sms".equals(scheme) || "smsto".equals(scheme));
                    }
                    if (externalScheme) {
                        this.handleUrl(view, originalUri);
                    } else {
                        view.loadUrl(this.lastUrl);
                    }
                    return true;
                }
                this.lastUrl = url;
                return false;
            }
            Uri fallbackUri = null;
            try {
                // Web URIs stay in the WebView. Any other URI is converted by
                // IntentFactory.toExternalUri and opened outside; if no activity takes it, a toast
                // is shown.
                if (UriUtils.isWebUri(uri)) {
                    lastUrl = url;
                    return false;
                }
                fallbackUri = IntentFactory.toExternalUri(uri);
                String fallbackUrl = fallbackUri.toString();
                try {
                    FeatureFlags.openUrl(view.getContext(), fallbackUrl);
                }
                catch (ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                }
                this.lastUrl = fallbackUrl;
                return true;
            }
            catch (Exception ex) {
                if (UriUtils.isWebUri(uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayText(uri))), Toast.LENGTH_SHORT).show();
                }
                else if (fallbackUri != null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayText(fallbackUri)), Toast.LENGTH_SHORT).show();
                    this.lastUrl = fallbackUri.toString();
                    return true;
                }
                else {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayText(uri)), Toast.LENGTH_SHORT).show();
                }
                this.lastUrl = url;
                return true;
            }
        }

        private boolean openExternalApp(Uri uri, String scheme) {
            // Recorded before the attempt, so lastUrl holds the URI even when no app opens it.
            this.lastUrl = uri.toString();
            try {
                Intent intent = FeatureFlags.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            }
            catch (Exception ex) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        /**
         * Returns false and shows the given message when no activity accepts the intent; a message
         * of 0 shows no toast.
         */
        private boolean launchIntent(String action, Uri data, int toastMessage)
        {
            this.lastUrl = data.toString();
            try {
                Intent intent = new Intent(action, data);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if (toastMessage != 0) {
                Toast.makeText(getApplicationContext(), toastMessage, Toast.LENGTH_SHORT).show();
                }
            }
            return false;
        }

        private void showRetryDialog(final WebView view, final String failingUrl) {
            // Only an error for the main page triggers this; errors for other URLs are ignored.
            // The view is blanked first so the WebView's own error page stays hidden.
            if (currentUrl != null && currentUrl.equals(failingUrl))
            {
                view.loadUrl("about:blank");
                // No dialog is shown when the activity is paused or finishing, since showing one
                // then would outlive or interrupt the screen.
                if (!resumed || isFinishing())
                {
                    return;
                }
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage_1623016957_88980a03f8.this);
                builder.setTitle("No Internet connection");
                builder.setMessage("Please check your connection and try again.");
                builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (currentUrl != null) {
                            // currentUrl still names the failed page, because the blank load above
                            // was never recorded.
                            view.loadUrl(currentUrl);
                        }
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                android.support.v7.app.AlertDialog retryDialog = builder.create();
                retryDialog.show();
            }
        }
    }
}
