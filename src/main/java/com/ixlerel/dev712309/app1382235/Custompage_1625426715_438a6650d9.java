/*
 * Hosts one WebView screen. It loads either a bundled asset page named by an intent extra or a
 * default URL from string resources, and handles link clicks, downloads, geolocation prompts and
 * load errors. onCreate configures the WebView and installs two inner clients: AppWebChromeClient
 * answers storage quota and location prompts, and AppWebViewClient decides per URL scheme whether
 * the WebView loads a link itself or hands it to another app. The clients share the activity's
 * fields: page callbacks set currentUrl and isLoading, which the refresh menu item reads, and a
 * geolocation callback and origin are parked until onRequestPermissionsResult delivers the user's
 * answer. Lifecycle methods pause and resume the WebView and cookie syncing, and save or restore
 * its history across recreation.
 */
package com.ixlerel.dev712309.app1382235;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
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

public class Custompage_1625426715_438a6650d9 extends AndromoActivity {
    /**
     * Static, so all instances share one helper; here it is only used by isParentReachable.
     */
    private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();

    /**
     * -1 means not yet resolved; onCreate replaces it with the color resolved from the current
     * theme.
     */
    int toolbarColor = -1;
    private int fallbackId = -1;
    /**
     * When true, any non-web link not caught by an earlier scheme check is sent to another app,
     * and the sms/smsto package branch never runs because it requires false.
     */
    private boolean useExternalHandler = true;
    /**
     * Set true in onPageStarted and false in onPageFinished; onCreateOptionsMenu reads it so a
     * menu created mid-load still starts the refresh animation.
     */
    private boolean isLoading = false;
    /**
     * Last non-blank URL whose load started; it is the refresh target and is compared with failing
     * URLs to decide whether the retry dialog applies.
     */
    private String currentUrl;
    /**
     * The retry dialog is only shown while this is true, so no dialog is attached to a paused
     * activity.
     */
    private boolean isResumed;
    /**
     * Never set true in this class, so setGeolocationEnabled is not called and every location
     * prompt is denied at once.
     */
    private boolean geolocationEnabled = false;
    private boolean zoomSupported = true;
    WebView webView;
    MenuItem refreshMenuItem;

    /**
     * Holds the WebView's geolocation callback and its origin between asking the system for
     * permission and receiving the answer; both are cleared once the answer is delivered.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;
    /**
     * Matched in onRequestPermissionsResult to tell location results from other permission
     * requests.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
    private static String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resolve the toolbar color from the theme only if nothing set it before creation.
        if (toolbarColor == -1) {
            toolbarColor = ThemeResolver.resolve(this);
        }

        setToolbarTitle(R.string.Custompage_1625426715_438a6650d9_activity_title);

        // CookieSyncManager.getInstance, used in onPause, onResume and onPageFinished, fails
        // unless createInstance was called first.
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);
        // Both clients are installed before any loadUrl so the first navigation already passes
        // through the override and error logic.
        webView.setWebChromeClient(new AppWebChromeClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new AppWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Web SQL databases are kept in the app's private databases directory.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);

        // Mixed-content mode and third-party cookie settings exist only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        // Plugin state is only set on API levels above 7.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        // All four zoom settings follow zoomSupported; the on-screen controls stay hidden so pinch
        // zoom works without buttons.
        webView.getSettings().setBuiltInZoomControls(zoomSupported);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomSupported);
        webView.getSettings().setLoadWithOverviewMode(zoomSupported);
        webView.getSettings().setUseWideViewPort(zoomSupported);

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimeType, long contentLength) {
                // Downloads are handed to a viewer app with the server's MIME type; if no activity
                // resolves the intent, the URL goes to FeatureFlags.openUrl instead.
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimeType);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    FeatureFlags.openUrl(webView.getContext(), url);
                }
            }
        });

        // getStringExtra returns null when the extra is absent, so navi is checked for null as
        // well as empty.
        String navi = "";
        Intent intent = getIntent();
        if (intent != null) {
            navi = intent.getStringExtra("com.ixlerel.dev712309.app1382235.NAVIGATION_PAGE");
        }

        if (navi != null && !navi.equals("") && isAssetSubPath(navi)) {
            String url = "file:///android_asset/Custompage_1625426715_438a6650d9" + navi;
            webView.loadUrl(url);
        } else {
            // With no navigation path, a recreated activity restores the WebView history saved by
            // onSaveInstanceState instead of reloading the default page.
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Custompage_1625426715_438a6650d9_webview_content));
            }
        }

        // Ads are requested only after the first page load has been issued.
        findViewById(R.id.contentAdLayout);
        int adMode = AdConfig.Settings.adType;
        AdManager.loadAds();
    }

    @Override
    public void onDelayedAdLoad() {
        // A delayed ad load repeats the same request made at the end of onCreate.
        super.onDelayedAdLoad();

        findViewById(R.id.contentAdLayout);
        int adMode = AdConfig.Settings.adType;
        AdManager.loadAds();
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
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage_1625426715_438a6650d9_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // Kept so the page callbacks can expand or collapse this item as a loading indicator; it
        // stays null until the menu exists.
        refreshMenuItem = menu.findItem(R.id.refresh);
        if (isLoading) {
            startRefreshAnimation();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes, or results that arrive with no location prompt pending,
        // go to the base class.
        if (requestCode != LOCATION_PERMISSION_REQUEST_CODE || pendingGeoCallback == null || pendingGeoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // Granted only if there is at least one result and every result is granted; an empty
        // array, which Android returns for an interrupted request, counts as denial. With fine
        // location granted and coarse denied, granted ends false.
        boolean granted = false;
        if (grantResults.length > 0) {
            granted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        // The third argument false tells the WebView not to remember the decision, so the page's
        // next request prompts again.
        pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
        // Clearing both makes later unrelated permission results fall through to the base class.
        pendingGeoCallback = null;
        pendingGeoOrigin = null;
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
        Resources res = getResources();
        return res.getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isParentReachable() {
        // Delegates to the shared helper with this activity and the "material" argument.
        return Custompage_1625426715_438a6650d9.activityHelper.isParentReachable(this, "material");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView's own history first; only when it cannot go back does the key
        // reach the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // Checks that a navigation path does not step out of the page's asset folder
    private static boolean isAssetSubPath(String navi) {
        // For example "sub\..\x#top" is cut at '#' to "sub\..\x", turned into "sub/../x", and the
        // ".." segment returns false.
        String path = navi;
        int end = path.length();
        int query = path.indexOf('?');
        int fragment = path.indexOf('#');
        if (query >= 0) end = Math.min(end, query);
        if (fragment >= 0) end = Math.min(end, fragment);
        // Decoding before splitting rejects percent-encoded dots such as "%2E%2E", and backslashes
        // are treated as separators; trim also rejects " .. ".
        path = Uri.decode(path.substring(0, end)).replace('\\', '/');
        for (String segment : path.split("/")) {
            if (segment.trim().equals("..")) {
                return false;
            }
        }
        return true;
    }

    // Calls a no-argument WebView method by name, ignoring it if unavailable
    private void invokeWebViewMethod(String name) {
        if (webView != null) {
            try {
                // The method is found by name at run time; a missing method, an access failure or
                // an exception thrown inside is swallowed so the lifecycle callback always
                // completes.
                java.lang.reflect.Method method = WebView.class.getMethod(name);
                method.invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView and cookie syncing are paused along with the activity; clearing isResumed
        // suppresses the retry dialog while in the background.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirrors onPause: the WebView and cookie syncing resume, and retry dialogs may be shown
        // again.
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        isResumed = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId != R.id.refresh) {
            return super.onOptionsItemSelected(item);
        }
        if (webView != null) {
            // currentUrl is reloaded rather than calling reload because after an error the WebView
            // shows about:blank, so this requests the failed page again; reload is used only
            // before any page has started.
            if (currentUrl != null) {
                webView.loadUrl(currentUrl);
            } else {
                webView.reload();
            }
        }
        return true;
    }

    /**
     * Expanding the item's action view is the loading indicator; onPageFinished collapses it.
     * Nothing happens before the menu is created.
     */
    protected final void startRefreshAnimation() {
        if (refreshMenuItem != null) {
            android.support.v4.view.MenuItemCompat.expandActionView(refreshMenuItem);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the WebView history goes into the bundle; onCreate reads it back with restoreState
        // when no navigation path is given.
        if (webView != null)
            webView.saveState(outState);
    }

    final class AppWebChromeClient extends WebChromeClient {

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size; an estimate of 1,000,000 bytes raises the quota to
            // 2,000,000.
            final long newQuota = 2 * estimatedSize;
            quotaUpdater.updateQuota(newQuota);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // With geolocation disabled, the prompt is answered with a denial straight away.
            if (geolocationEnabled) {
                // Both location permissions are needed; if both are already granted the origin is
                // allowed without asking the user.
                if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage_1625426715_438a6650d9.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        android.support.v4.content.ContextCompat.checkSelfPermission(Custompage_1625426715_438a6650d9.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                } else {
                    // Stored before asking, so the permission result or the dialog buttons can
                    // answer the WebView later.
                    pendingGeoCallback = callback;
                    pendingGeoOrigin = origin;
                    // A rationale dialog is shown first when Android reports one is due for either
                    // permission; OK requests the permissions, while Cancel or dismissing the
                    // dialog denies the origin.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1625426715_438a6650d9.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1625426715_438a6650d9.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        // show rationale message (before refusal by user)
                        String message = getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // request permission
                                        ActivityCompat.requestPermissions(Custompage_1625426715_438a6650d9.this, locationPermissions, LOCATION_PERMISSION_REQUEST_CODE);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        // cancel request
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                        break;
                                }
                            }
                        };
                        // Back or a touch outside cancels the dialog, which denies the same way as
                        // the Cancel button.
                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                // cancel request
                                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                            }
                        };
                        new android.support.v7.app.AlertDialog.Builder(Custompage_1625426715_438a6650d9.this)
                                .setMessage(message)
                                .setPositiveButton(android.R.string.ok, dialogListener)
                                .setNegativeButton(android.R.string.cancel, dialogListener)
                                .setOnCancelListener(cancelListener)
                                .create()
                                .show();
                    } else {
                        // request permission
                        ActivityCompat.requestPermissions(Custompage_1625426715_438a6650d9.this, locationPermissions, LOCATION_PERMISSION_REQUEST_CODE);
                    }
                }
            } else {
                callback.invoke(origin, false, false);
            }
        }

    }

    final class AppWebViewClient extends WebViewClient {
        /**
         * Most recent URL the client loaded, launched or tried to launch; an about:blank
         * navigation replays it.
         */
        String lastUrl = "";

        /**
         * Returns true when the link was handled here and the WebView must not load it, false to
         * let the WebView load it. Checks run in order: app links, tel, sms/smsto when external
         * handling is off, mailto, geo, market, vnd.youtube, then either the external-handler
         * branch or the asset and about:blank rules.
         */
        private boolean handleUrlOverride(WebView view, Uri uri) {
            final String scheme = uri.getScheme();
            final String url = uri.toString();

            // App links are opened through FeatureFlags.openAppLink; a false result shows a toast
            // naming the link.
            if (UriUtils.isAppLink(uri)) {
                // deal with this webview internally
                if (!FeatureFlags.openAppLink(Custompage_1625426715_438a6650d9.this, uri)) {
                    Toast.makeText(
                            getApplicationContext(),
                            getString(
                                    R.string.failed_to_open_url,
                                    UriUtils.getDisplayText(uri)
                            ),
                            Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            }

            if ("tel".equals(scheme)) {
                // tel links become dial URIs launched with ACTION_DIAL, which opens the dialer
                // with the number without placing a call.
                final Uri target = IntentFactory.prepare(UriUtils.toDialUri(uri), 5432);
                launchIntentWithFallback(Intent.ACTION_DIAL, target, R.string.dialer_not_available);
                return true;
            }

            if (useExternalHandler == false && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                final Uri target = IntentFactory.prepare(uri, 5432);
                launchUriWithPackage(target, scheme);
                return true;
            }

            if ("mailto".equals(scheme)) {
                final Uri target = IntentFactory.prepare(uri, 5418);
                launchIntentWithFallback(Intent.ACTION_VIEW, target, R.string.no_email_clients_configured);
                return true;
            }

            if ("geo".equals(scheme)) {
                final Uri target = IntentFactory.prepare(uri, 5418);
                launchIntentWithFallback(Intent.ACTION_VIEW, target, R.string.no_app_found_to_open_map_location);
                return true;
            }

            if ("market".equals(scheme)) {
                final Uri target = IntentFactory.prepare(uri, 5432);
                launchIntentWithFallback(Intent.ACTION_VIEW, target, R.string.no_app_found_to_open_market_link);
                return true;
            }

            if ("vnd.youtube".equals(scheme)) {
                final Uri target = IntentFactory.prepare(uri, 5383);
                launchIntentWithFallback(Intent.ACTION_VIEW, target, R.string.no_app_found_to_open_url);
                return true;
            }

            // Web URIs still load in the WebView; any other scheme is converted by
            // IntentFactory.toExternalUri and opened outside, with a toast if no app accepts it.
            if (useExternalHandler) {
                Uri uriToLocalize = null;
                try {
                    if (UriUtils.isWebUri(uri)) {
                        lastUrl = url;
                        return false;
                    } else {
                        uriToLocalize = IntentFactory.toExternalUri(uri);
                        final String uriString = uriToLocalize.toString();
                        try {
                            FeatureFlags.openUrl(view.getContext(), uriString);
                        }
                        catch (ActivityNotFoundException e) {
                            Toast.makeText(
                                    getApplicationContext(),
                                    R.string.no_app_found_to_open_url,
                                    Toast.LENGTH_SHORT).show();
                        }
                        lastUrl = uriString;
                    }
                } catch (Exception e) {
                    if (UriUtils.isWebUri(uri)) {
                        Toast.makeText(
                                getApplicationContext(),
                                getString(
                                        R.string.failed_to_open_url,
                                        UriUtils.formatForDisplay(UriUtils.getDisplayText(uri))
                                ),
                                Toast.LENGTH_SHORT).show();
                        lastUrl = url;
                    } else {
                        if (uriToLocalize != null) {
                            Toast.makeText(
                                    getApplicationContext(),
                                    getString(
                                            R.string.failed_to_open_url,
                                            UriUtils.getDisplayText(uriToLocalize)
                                    ),
                                    Toast.LENGTH_SHORT).show();
                            lastUrl = uriToLocalize.toString();
                        } else {
                            Toast.makeText(
                                    getApplicationContext(),
                                    getString(
                                            R.string.failed_to_open_url,
                                            UriUtils.getDisplayText(uri)
                                    ),
                                    Toast.LENGTH_SHORT).show();
                            lastUrl = url;
                        }
                    }
                }
                return true;
            }

            // With external handling off, this exact asset URL loads in the WebView.
            if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            }

            // A blank-page navigation replays lastUrl. If its scheme is one of the externally
            // launched schemes it is routed through handleUrlOverride again, so a lastUrl of
            // "mailto:x" relaunches the mail intent; otherwise the WebView loads lastUrl.
            if ("about:blank".equalsIgnoreCase(url)) {
                final Uri lastUri = Uri.parse(lastUrl);
                boolean handle = false;
                if (lastUri != null) {
                    final String lastUriScheme = lastUri.getScheme();
                    handle = "andromo".equals(lastUriScheme) || "tel".equals(lastUriScheme) || "mailto".equals(lastUriScheme) || "geo".equals(lastUriScheme) || "market".equals(lastUriScheme) || "vnd.youtube".equals(lastUriScheme) || "sms".equals(lastUriScheme) || "smsto".equals(lastUriScheme);
                }
                if (handle) {
                    handleUrlOverride(view, lastUri);
                } else {
                    view.loadUrl(lastUrl);
                }
                return true;
            }

            // Anything left loads in the WebView and becomes the new lastUrl.
            lastUrl = url;
            return false;
        }

        /**
         * lastUrl is set before launching so a following about:blank can replay the link even if
         * the launch fails; a message resource of 0 suppresses the toast.
         */
        private boolean launchIntentWithFallback(String action, Uri uri, int failedToLaunchMessageResource) {
            lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if (failedToLaunchMessageResource != 0) {
                    Toast.makeText(
                            getApplicationContext(),
                            failedToLaunchMessageResource,
                            Toast.LENGTH_SHORT
                    ).show();
                }
                return false;
            }
        }

        /**
         * Like launchIntentWithFallback, but the intent comes from FeatureFlags.createIntent with
         * the scheme, and failure always shows the generic no-app message.
         */
        private boolean launchUriWithPackage(Uri uri, String scheme) {
            lastUrl = uri.toString();
            try {
                Intent intent = FeatureFlags.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(
                        getApplicationContext(),
                        R.string.no_app_found_to_open_url,
                        Toast.LENGTH_SHORT
                ).show();
                return false;
            }
        }

        /**
         * Only failures of the main page, whose URL equals currentUrl, lead to a dialog; failed
         * subresources are ignored. The page is swapped for about:blank, and because onPageStarted
         * does not record about:blank, Retry reloads the page that failed. The dialog is skipped
         * while paused or finishing.
         */
        private void showRetryDialogOnError(final WebView view, String errorUrl) {
            // Check if error comes from same url as currentUrl
            if (currentUrl == null || !currentUrl.equals(errorUrl))
                return;

            // Stop loading the failed page
            view.loadUrl("about:blank");

            if (isResumed == false || isFinishing())
                return;

            // Show the retry dialog for this page
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage_1625426715_438a6650d9.this);
            builder.setTitle("No Internet connection");
            builder.setMessage("Please check your connection and try again.");
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Reattempt to load the page
                    if (currentUrl != null)
                        view.loadUrl(currentUrl);
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Just close the dialog
                    dialog.dismiss();
                }
            });
            android.support.v7.app.AlertDialog dialog = builder.create();
            dialog.show();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Callback for the older error API, used by older WebViews.
            showRetryDialogOnError(view, failingUrl);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            // The newer callback uses the request URL, so the same main-page check filters out
            // subresource errors.
            showRetryDialogOnError(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Loading ends: the refresh indicator collapses and cookies are flushed to storage.
            isLoading = false;
            if (refreshMenuItem != null) {
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshMenuItem);
            }
            CookieSyncManager.getInstance().sync();

            // After the blank error page, history is cleared so the back key cannot step onto the
            // blank page or the pages before it.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is not recorded, so currentUrl keeps the failed page for Retry and
            // refresh.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            isLoading = true;
            startRefreshAnimation();
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Request-based variant for API 24 and later; both variants share handleUrlOverride.
            return handleUrlOverride(view, request.getUrl());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            // A null or empty URL is consumed without loading anything, and lastUrl records it.
            if (url == null || url.equals("")) {
                lastUrl = url;
                return true;
            }
            return handleUrlOverride(view, Uri.parse(url));
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // When the renderer process dies the WebView cannot be used, so it is destroyed and
            // the field is nulled; the null checks in onKeyDown, refresh and invokeWebViewMethod
            // cover this. Returning true tells the system the app handled the loss, so the app
            // process is not killed.
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
            return true;
        }
    }

}
