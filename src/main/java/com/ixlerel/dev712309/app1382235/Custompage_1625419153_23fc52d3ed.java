/*
 * Shows one web page in an Android WebView and routes links, downloads, location prompts and load
 * errors through its own handlers. onCreate sets up the WebView and picks the first page: a
 * navigation extra that must resolve inside the asset folder, then a saved state bundle, then a
 * string resource. The WebViewClient inner class tracks the current URL and the loading flag,
 * which the refresh menu item reads, and sends non-web schemes to other apps through intents. The
 * WebChromeClient inner class stores a pending location callback and origin in activity fields,
 * and onRequestPermissionsResult later answers and clears them. Pause and resume are forwarded to
 * the WebView and cookie syncing, and they keep the resumed flag that decides whether an error
 * dialog may appear.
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

public class Custompage_1625419153_23fc52d3ed extends AndromoActivity
{

    /**
     * Last URL a page started loading, never about:blank. Refresh and Retry reload it, and
     * handleLoadError compares it with the failing URL to tell a page failure from a sub-resource
     * failure.
     */
    private String currentUrl;
    /**
     * True between onPageStarted and onPageFinished, so a menu created during a load can show the
     * loading indicator at once.
     */
    private boolean loading;
    /**
     * True between onResume and onPause; a load error shows its dialog only while this is true.
     */
    private boolean resumed;
    /**
     * Null until onCreateOptionsMenu runs, which is why each use checks it for null first.
     */
    MenuItem refreshItem;
    /**
     * Set in onCreate and set to null after the render process dies, hence the null checks in
     * lifecycle, key and menu handlers.
     */
    WebView webView;

    public Custompage_1625419153_23fc52d3ed()
    {
        loading = false;
    }

    // Calls a no-argument WebView method by name, ignoring it when unavailable.
    private void invokeWebViewMethod(String methodName)
    {
        // Each of the three reflective failures returns silently, so pause and resume never throw
        // from here, and nothing happens once the WebView has been destroyed.
        if (webView != null)
            try
            {
                WebView.class.getMethod(methodName, new Class[0]).invoke(webView, new Object[0]);
                return;
            }
            catch (NoSuchMethodException e)
            {
                return;
            }
            catch (IllegalAccessException e)
            {
                return;
            }
            catch (InvocationTargetException e)
            {
                return;
            }
    }

    // Accepts only file URLs whose path stays inside the app's asset folder.
    private static boolean isAssetPageUrl(String pageUrl)
    {
        // Example: "/android_asset/pages/../secret" splits into "", "android_asset", "pages",
        // "..", "secret" and is rejected at "..". Backslashes become slashes before the split, so
        // a "..\" segment is caught the same way. Non-file schemes and a null path are rejected
        // first.
        Uri uri = Uri.parse(pageUrl);
        String path = uri.getPath();
        if (!"file".equals(uri.getScheme()) || path == null || !path.startsWith("/android_asset/"))
            return false;
        for (String segment : path.replace('\\', '/').split("/"))
        {
            if (segment.equals(".."))
                return false;
        }
        return true;
    }

    /**
     * Uses the refresh item's expanded action view as the loading indicator. It does nothing
     * before the menu exists, and onCreateOptionsMenu calls it again if a load is already running.
     */
    protected final void showLoadingState()
    {
        if (refreshItem != null)
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
    }

    @Override
    protected String getActivityTitleForAnalytics()
    {
        return getString(R.string.Custompage_1625419153_23fc52d3ed_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics()
    {
        return "Custom Page";
    }

    @Override
    protected boolean getHandleCustomWindowColor()
    {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray()
    {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity()
    {
        return false;
    }

    @Override
    protected boolean isParentReachable()
    {
        return helper.isParentReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled()
    {
        return true;
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // -1 marks the style as unresolved, so the theme is resolved once per instance.
        if (windowStyle == -1)
            windowStyle = ThemeResolver.resolve(this);
        setToolbarTitle(R.string.Custompage_1625419153_23fc52d3ed_activity_title);
        // Must run before the CookieSyncManager.getInstance() calls in onPause, onResume and
        // onPageFinished, which throw if no instance was created.
        CookieSyncManager.createInstance(this);
        // The layout set by setContentView() must contain webView1, because the next lines use the
        // result without a null check.
        webView = (WebView)findViewById(R.id.webView1);
        webView.setWebChromeClient(new CustomWebChromeClient());
        // When geolocationEnabled is false, the chrome client also denies every location prompt.
        if (geolocationEnabled)
            webView.getSettings().setGeolocationEnabled(true);
        webView.setWebViewClient(new CustomWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Example: package "a.b" gives "/data/data/a.b/databases/".
        String databasePath = (new StringBuilder("/data/data/")).append(getPackageName()).append("/databases/").toString();
        webView.getSettings().setDatabasePath(databasePath);
        webView.getSettings().setDomStorageEnabled(true);
        // File-scheme cookies are accepted as well, because pages can be asset file URLs.
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance();
        CookieManager.setAcceptFileSchemeCookies(true);
        // Both calls need API 21, and the guard keeps older devices from hitting missing methods.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        // Only above API 7, since WebSettings.PluginState exists from API 8.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Every zoom setting follows zoomEnabled, and the on-screen zoom buttons stay hidden so
        // that pinch zoom works without them.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        webView.setDownloadListener(new PageDownloadListener());
        String navigationPage = "";
        Intent intent = getIntent();
        if (intent != null)
            navigationPage = intent.getStringExtra("com.ixlerel.dev712309.app1382235.NAVIGATION_PAGE");
        boolean hasNavigationPage;
        // A null extra and an empty extra both count as no navigation page.
        if (navigationPage == null || navigationPage.equals(""))
            hasNavigationPage = false;
        else
            hasNavigationPage = true;
        String pageUrl = null;
        if (hasNavigationPage)
        {
            pageUrl = (new StringBuilder("file:///android_asset/Custompage_1625419153_23fc52d3ed")).append(navigationPage).toString();
            hasNavigationPage = isAssetPageUrl(pageUrl);
        }
        // A valid extra wins, then a restored back/forward state on recreation, then the default
        // content string.
        if (hasNavigationPage)
        {
            webView.loadUrl(pageUrl);
        } else
        if (bundle != null)
            webView.restoreState(bundle);
        else
            webView.loadUrl(getString(R.string.Custompage_1625419153_23fc52d3ed_webview_content));
        // Ad loading here is the same as in onDelayedAdLoad.
        findViewById(R.id.contentAdLayout);
        int adNetwork = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        // If onPageStarted ran before the menu existed, loading is already true and the indicator
        // is shown now.
        refreshItem = menu.findItem(R.id.refresh);
        if (loading)
            showLoadingState();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad()
    {
        super.onDelayedAdLoad();
        findViewById(R.id.contentAdLayout);
        int adNetwork = AdConfig.Settings.adType;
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
        // Back steps through WebView history first and reaches the activity only when there is
        // none.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack())
        {
            webView.goBack();
            return true;
        } else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Reloading currentUrl instead of calling reload() brings back a page that failed, because
        // the error path replaces it with about:blank and currentUrl still names it. reload() is
        // used only before any page has started.
        if (item.getItemId() == R.id.refresh)
        {
            if (webView != null)
                if (currentUrl != null)
                    webView.loadUrl(currentUrl);
                else
                    webView.reload();
            return true;
        } else
        {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Clearing resumed here stops load errors that arrive while paused from opening a dialog.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissionNames[], int grantResults[])
    {
        // Only request code 1 with a pending callback and origin is handled here; anything else
        // goes to the superclass.
        if (requestCode != 1 || geoCallback == null || geoOrigin == null)
            super.onRequestPermissionsResult(requestCode, permissionNames, grantResults);
        else
        if (grantResults.length > 0)
        {
            int count = grantResults.length;
            int index = 0;
            boolean granted = true;
            // Location is allowed only if every result is PERMISSION_GRANTED. For example, fine
            // granted and coarse denied gives false. The callback and origin are cleared after the
            // answer, so a later stray result goes to the superclass.
            do
            {
                if (index >= count)
                {
                    geoCallback.invoke(geoOrigin, granted, false);
                    geoCallback = null;
                    geoOrigin = null;
                    return;
                }
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED)
                    granted = false;
                index++;
            } while (true);
        } else
        {
            // An empty result array, as when the request is interrupted, is treated as a denial.
            boolean granted = false;
            geoCallback.invoke(geoOrigin, granted, false);
            geoCallback = null;
            geoOrigin = null;
            return;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Mirrors onPause: the WebView is resumed, cookie syncing restarts, and error dialogs are
        // allowed again.
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle)
    {
        // Writes the WebView's back/forward list into the bundle; onCreate restores it when no
        // navigation page was given.
        if (webView != null)
            webView.saveState(bundle);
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
    protected void setContentView()
    {
        setContentView(R.layout.webview_main);
    }

    /**
     * -1 means not yet resolved; onCreate resolves it through ThemeResolver.
     */
    int windowStyle = -1;
    private int pendingId = -1;
    /**
     * When true, handleUrl loads web URLs in place and sends other unmatched schemes to external
     * apps. When false, sms links take their own branch and the asset and about:blank rules apply.
     */
    private boolean openExternally = true;
    private boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;
    /**
     * The pending location request, stored when permission must be asked for and answered by the
     * permission result or the rationale dialog.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;
    /**
     * Both location permissions, requested together with request code 1, the code that
     * onRequestPermissionsResult matches.
     */
    private static String permissions[] = {
        "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"
    };
    private static AndromoActivity.ActivityHelper helper = new AndromoActivity.ActivityHelper();

    private class PageDownloadListener
        implements DownloadListener
    {

        /**
         * Passes the URL and MIME type to any app that handles ACTION_VIEW for them, and falls
         * back to FeatureFlags.openUrl when no activity matches.
         */
        @Override
        public final void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimeType, long contentLength)
        {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(Uri.parse(url), mimeType);
            try
            {
                startActivity(intent);
            }
            catch (ActivityNotFoundException e)
            {
                FeatureFlags.openUrl(webView.getContext(), url);
            }
        }

        PageDownloadListener()
        {
        }
    }


    final class CustomWebChromeClient extends WebChromeClient
    {

        @Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater)
        {
            // Grants twice the estimated size. For example, an estimate of 5 MB gets a 10 MB
            // quota.
            quotaUpdater.updateQuota(estimatedDatabaseSize * 2L);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
        {
            // The third invoke argument is false, so the WebView does not remember the decision
            // and the next prompt runs through these checks again.
            if (!geolocationEnabled)
            {
                callback.invoke(origin, false, false);
                return;
            }
            // Both location checks must return PERMISSION_GRANTED before access is granted without
            // asking.
            if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage_1625419153_23fc52d3ed.this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED && android.support.v4.content.ContextCompat.checkSelfPermission(Custompage_1625419153_23fc52d3ed.this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED)
            {
                callback.invoke(origin, true, false);
                return;
            }
            // Stored before asking, so that onRequestPermissionsResult or the dialog listeners can
            // answer later.
            geoCallback = callback;
            geoOrigin = origin;
            // The permissions are requested directly unless either one wants a rationale; in that
            // case a dialog explains first.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1625419153_23fc52d3ed.this, "android.permission.ACCESS_FINE_LOCATION") && !ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1625419153_23fc52d3ed.this, "android.permission.ACCESS_COARSE_LOCATION"))
            {
                ActivityCompat.requestPermissions(Custompage_1625419153_23fc52d3ed.this, Custompage_1625419153_23fc52d3ed.permissions, 1);
                return;
            }
            String message = getString(R.string.location_permission_request);
            DialogInterface.OnClickListener clickListener = new LocationRationaleClickListener();
            DialogInterface.OnCancelListener cancelListener = new LocationRationaleCancelListener();
            (new android.support.v7.app.AlertDialog.Builder(Custompage_1625419153_23fc52d3ed.this)).setMessage(message).setPositiveButton(android.R.string.ok, clickListener).setNegativeButton(android.R.string.cancel, clickListener).setOnCancelListener(cancelListener).create().show();
            return;
        }

        private CustomWebChromeClient()
        {
        }

        final class LocationRationaleCancelListener
            implements DialogInterface.OnCancelListener
        {

            @Override
            public final void onCancel(DialogInterface dialog)
            {
                // Dismissing the rationale dialog counts as a denial.
                geoCallback.invoke(geoOrigin, false, false);
            }

        }

        final class LocationRationaleClickListener
            implements DialogInterface.OnClickListener
        {

            @Override
            public final void onClick(DialogInterface dialog, int which)
            {
                // The positive button requests the permissions, and the negative button denies. Any
                // other value leaves the callback pending.
                switch (which)
                {
                default:
                    return;

                case DialogInterface.BUTTON_POSITIVE: 
                    ActivityCompat.requestPermissions(Custompage_1625419153_23fc52d3ed.this, permissions, 1);
                    return;

                case DialogInterface.BUTTON_NEGATIVE: 
                    break;
                }
                // Reached only for the negative button, which denies location.
                geoCallback.invoke(geoOrigin, false, false);
            }

        }

    }


    final class CustomWebViewClient extends WebViewClient
    {

        @Override
        public final void onLoadResource(WebView view, String url)
        {
        }

        @Override
        public final void onPageFinished(WebView view, String url)
        {
            // Clears the loading state, collapses the indicator and flushes cookies. After an
            // error swaps in about:blank, clearing history empties the back list, so Back then
            // reaches the activity instead of stepping back to the blank page.
            loading = false;
            if (refreshItem != null)
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank"))
                view.clearHistory();
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            // Skipping about:blank keeps currentUrl on the failed page, so Refresh and Retry
            // reload that page.
            if (!url.equals("about:blank"))
                currentUrl = url;
            loading = true;
            showLoadingState();
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            // Both onReceivedError variants go through handleLoadError, which ignores failures of
            // resources other than the current page.
            handleLoadError(view, failingUrl);
        }

        @Override
        @TargetApi(24)
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
        {
            error.getErrorCode();
            handleLoadError(view, request.getUrl().toString());
        }

        @Override
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
        {
            // A dead render process leaves the WebView unusable, so it is destroyed and nulled.
            // Returning true reports that the app handled the crash.
            if (webView != null)
            {
                webView.destroy();
                webView = null;
            }
            return true;
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url)
        {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        @TargetApi(24)
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
        {
            // Both override variants share handleUrl, so the older and newer WebView callbacks
            // route links the same way.
            return handleUrl(view, request.getUrl());
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // A null or empty URL is swallowed: it is recorded and never loaded.
            if (url == null || url.equals(""))
            {
                lastUrl = url;
                return true;
            } else
            {
                return handleUrl(view, Uri.parse(url));
            }
        }

        // Replaces a failed current page with a blank one and offers a retry.
        private void handleLoadError(WebView view, String failingUrl)
        {
            if (currentUrl != null && currentUrl.equals(failingUrl))
            {
                view.loadUrl("about:blank");
                if (resumed && !isFinishing())
                {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage_1625419153_23fc52d3ed.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new RetryClickListener(view));
                    builder.setNegativeButton("Cancel", new CancelClickListener());
                    builder.create().show();
                }
            }
        }

        private boolean openSms(Uri uri, String scheme)
        {
            // Records lastUrl before the attempt. On any exception it shows a toast and returns
            // false, but handleUrl returns true either way.
            lastUrl = uri.toString();
            try
            {
                Intent intent = FeatureFlags.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            }
            catch (Exception e)
            {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        // Decides whether a URL loads inside the WebView (false) or is handled elsewhere (true).
        private boolean handleUrl(WebView view, Uri uri)
        {
            // Checks run in a fixed order, and the first match wins: app links, tel, sms (only
            // when openExternally is false), mailto, geo, market, vnd.youtube, the external
            // branch, then the asset and about:blank rules. tel uses the DIAL action, so the
            // dialer opens without placing a call.
            String scheme = uri.getScheme();
            String url = uri.toString();
            if (UriUtils.isAppLink(uri))
            {
                if (!FeatureFlags.openAppLink(Custompage_1625419153_23fc52d3ed.this, uri))
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayText(uri)), Toast.LENGTH_SHORT).show();
                lastUrl = uri.toString();
                return true;
            }
            if ("tel".equals(scheme))
            {
                startIntent("android.intent.action.DIAL", IntentFactory.prepare(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }
            if (!openExternally && ("sms".equals(scheme) || "smsto".equals(scheme)))
            {
                openSms(IntentFactory.prepare(uri, 5432), scheme);
                return true;
            }
            if ("mailto".equals(scheme))
            {
                startIntent("android.intent.action.VIEW", IntentFactory.prepare(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }
            if ("geo".equals(scheme))
            {
                startIntent("android.intent.action.VIEW", IntentFactory.prepare(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }
            if ("market".equals(scheme))
            {
                startIntent("android.intent.action.VIEW", IntentFactory.prepare(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }
            if ("vnd.youtube".equals(scheme))
            {
                startIntent("android.intent.action.VIEW", IntentFactory.prepare(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }
            // Web URIs return false and load in place. Others are converted by
            // IntentFactory.toExternalUri and opened. A missing app only shows a toast, and the
            // method still returns true.
            if (openExternally)
            {
                String externalUrl = null;
                Uri externalUri = null;
                attempt:
                {
                    try
                    {
                        if (UriUtils.isWebUri(uri))
                        {
                            lastUrl = url;
                            return false;
                        }
                        externalUri = IntentFactory.toExternalUri(uri);
                        externalUrl = externalUri.toString();
                    }
                    catch (Exception e)
                    {
                        break attempt;
                    }
                    try
                    {
                        try
                        {
                            FeatureFlags.openUrl(view.getContext(), externalUrl);
                        }
                        catch (ActivityNotFoundException e)
                        {
                            Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                        }
                        lastUrl = externalUrl;
                        return true;
                    }
                    catch (Exception e)
                    {
                    }
                }
                // Reached when the check or conversion threw, or opening threw something other
                // than ActivityNotFoundException. The toast names the converted URI when there is
                // one, otherwise the original. The method returns true either way, so the WebView
                // never loads it.
                if (UriUtils.isWebUri(uri))
                {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayText(uri))), Toast.LENGTH_SHORT).show();
                } else
                {
                    if (externalUri != null)
                    {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayText(externalUri)), Toast.LENGTH_SHORT).show();
                        lastUrl = externalUrl;
                        return true;
                    }
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayText(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = url;
                return true;
            }
            // With openExternally false, the webkit asset folder loads in the WebView.
            if ("file:///android_asset/webkit/".equals(url))
                return false;
            if ("about:blank".equalsIgnoreCase(url))
            {
                // Returning to a blank page after an external link: repeat the previous URL.
                Uri previousUri = Uri.parse(lastUrl);
                boolean handledScheme = false;
                if (previousUri != null)
                {
                    String previousScheme = previousUri.getScheme();
                    // Example: if lastUrl was a mailto: link, it goes back through handleUrl and
                    // reopens the email app. If it was an https page, it is loaded in the view.
                    if ("andromo".equals(previousScheme) || "tel".equals(previousScheme) || "mailto".equals(previousScheme)
                            || "geo".equals(previousScheme) || "market".equals(previousScheme) || "vnd.youtube".equals(previousScheme)
                            || "sms".equals(previousScheme) || "smsto".equals(previousScheme))
                        handledScheme = true;
                }
                if (handledScheme)
                    handleUrl(view, previousUri);
                else
                    view.loadUrl(lastUrl);
                return true;
            }
            // Any other URL loads in the WebView and becomes lastUrl.
            lastUrl = url;
            return false;
        }

        private boolean startIntent(String action, Uri uri, int errorMessageId)
        {
            // Records lastUrl before starting, so a later about:blank can replay the link. An
            // errorMessageId of 0 suppresses the toast, and handleUrl ignores the returned value.
            lastUrl = uri.toString();
            try
            {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            }
            catch (Exception e)
            {
                if (errorMessageId != 0)
                    Toast.makeText(getApplicationContext(), errorMessageId, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        private CustomWebViewClient()
        {
            // Starts empty rather than null, so the about:blank branch has a string to parse
            // before any link is handled.
            lastUrl = "";
        }

        final class CancelClickListener
            implements DialogInterface.OnClickListener
        {

            @Override
            public final void onClick(DialogInterface dialog, int which)
            {
                // Only closes the dialog; the view stays on about:blank until Refresh or Retry.
                dialog.dismiss();
            }

        }

        final class RetryClickListener
            implements DialogInterface.OnClickListener
        {

            private final WebView view;

            RetryClickListener(WebView view)
            {
                this.view = view;
            }

            @Override
            public final void onClick(DialogInterface dialog, int which)
            {
                // currentUrl still names the failed page because about:blank is never stored. The
                // page reloads into the same view that reported the error.
                if (currentUrl != null)
                    view.loadUrl(currentUrl);
            }

        }

        /**
         * Last URL this client handled or let load; the about:blank branch replays it.
         */
        String lastUrl;

    }

}
