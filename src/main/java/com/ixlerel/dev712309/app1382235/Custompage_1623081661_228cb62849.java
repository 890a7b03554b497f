/*
 * Hosts one WebView page. onCreate configures the view with a chrome client, a page client and a
 * download listener, then loads one of three things: an asset path from the launching intent, the
 * restored history, or a default address from resources. PageClient sends each navigation through
 * handleUrlOverride, which hands tel, mailto, geo, market and similar schemes to other apps and
 * keeps lastLoadedUrl so that an about:blank load can re-dispatch the previous target. Page start
 * and finish events update the shared currentUrl and loading fields, which the refresh item and
 * the connection-error dialog read. A page's location prompt is answered at once, or parked in
 * geoCallback and geoOrigin until onRequestPermissionsResult delivers the outcome for request code
 * 1.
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
import java.lang.reflect.Method;

public class Custompage_1623081661_228cb62849 extends AndromoActivity {

    /**
     * Both location permissions are requested together under request code 1, and
     * onRequestPermissionsResult counts the request as granted only when every entry is granted.
     */
    private static String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Static, so all instances share it; isParentReachable delegates to it with the theme name
     * "material".
     */
    private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();
    //<editor-fold desc="field declarations">
    private String currentUrl;
    /**
     * Null until onCreateOptionsMenu runs, so every use checks for null; page events can arrive
     * before the menu exists.
     */
    MenuItem refreshItem;
    /**
     * -1 means not yet resolved; onCreate resolves it only while it is still -1.
     */
    int themeStyle = -1;
    private int cachedValue = -1;
    /**
     * When true, sms and smsto links skip openExternalApp, and any other non-web scheme is
     * converted through IntentFactory.toExternalUri in handleUrlOverride.
     */
    private boolean handleIntentsInternally = true;
    /**
     * Set in onPageStarted and cleared in onPageFinished; onCreateOptionsMenu reads it so that a
     * menu built mid-load still shows the busy state.
     */
    private boolean loading = false;
    /**
     * True between onResume and onPause; showConnectionError builds its dialog only while this is
     * true.
     */
    private boolean resumed;
    /**
     * While false, setGeolocationEnabled is never called and every page location request is denied
     * at once.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives built-in zoom, zoom support, overview mode and wide viewport together.
     */
    private boolean zoomEnabled = true;
    /**
     * Holds a pending WebView location request across the asynchronous permission request; both
     * fields are cleared once the result has been delivered.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;
    //</editor-fold>

    WebView webView;

    /**
     * Calls a public no-argument WebView method by name through reflection. It does nothing when
     * the view is null, for example after onRenderProcessGone, and it swallows lookup, access and
     * invocation failures, so a method that is not found is skipped silently.
     */
    private void invokeWebViewMethod(String methodName) {
        if (this.webView == null) {
            return;
        }
        try {
            Method invokeMethod = WebView.class.getMethod(methodName, new Class[0]);
            invokeMethod.invoke(this.webView, new Object[0]);
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e2) {
        } catch (InvocationTargetException e3) {
        }
    }

    /**
     * Returns true only when no path segment, after trimming, equals "..". For example, a path of
     * /Page/a/../b.html yields false and /Page/b.html yields true. A URL whose parsed path is null
     * also yields false.
     */
    private static boolean hasNoParentSegments(String url) {
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return false;
        }
        // The pattern splits on both forward and back slashes, so a segment such as "..\" is
        // caught as well as "../".
        for (String segment : path.split("[/\\\\]")) {
            if ("..".equals(segment.trim())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shows the busy state by expanding the refresh item's action view; onPageFinished collapses
     * it again.
     */
    protected final void updateRefreshItem() {
        if (this.refreshItem != null) {
            android.support.v4.view.MenuItemCompat.expandActionView(this.refreshItem);
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage_1623081661_228cb62849_activity_title);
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
        return activityHelper.isParentReachable(this, "material");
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
        // The lookup of webView1 right after this call relies on the layout already being in
        // place.
        super.onCreate(savedInstanceState);
        if (this.themeStyle == -1) {
            this.themeStyle = ThemeResolver.resolve(this);
        }
        setToolbarTitle(R.string.Custompage_1623081661_228cb62849_activity_title);
        // CookieSyncManager.getInstance, used in onPause, onResume and onPageFinished, requires
        // createInstance to have run first.
        CookieSyncManager.createInstance(this);
        this.webView = (WebView) findViewById(R.id.webView1);
        this.webView.setWebChromeClient(new ChromeClient());
        // The geolocation setting is applied only when geolocationEnabled is true; the chrome
        // client checks the same flag again when a page asks for a location.
        if (this.geolocationEnabled) {
            this.webView.getSettings().setGeolocationEnabled(true);
        }
        this.webView.setWebViewClient(new PageClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        // Database files go under the app's own databases directory, which is built from the
        // package name.
        this.webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        this.webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // setMixedContentMode and setAcceptThirdPartyCookies exist only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        }
        // Plugin state is set only on API levels above ECLAIR_MR1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // The on-screen zoom buttons are always hidden, even when zoomEnabled turns on pinch zoom.
        this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(this.zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
        // A download is handed to a VIEW intent carrying the URL and MIME type; if no activity
        // accepts it, FeatureFlags.openUrl is tried with the bare URL instead.
        this.webView.setDownloadListener(new DownloadListener() {
            @Override
            public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent i = new Intent("android.intent.action.VIEW");
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    Custompage_1623081661_228cb62849.this.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    FeatureFlags.openUrl(Custompage_1623081661_228cb62849.this.webView.getContext(), url);
                }
            }
        });
        String navigation = "";
        Intent intentDestination = getIntent();
        if (intentDestination != null) {
            // getStringExtra returns null when the extra is absent, and the null check below
            // treats that the same as an empty value.
            navigation = intentDestination.getStringExtra("com.ixlerel.dev712309.app1382235.NAVIGATION_PAGE");
        }
        String mainUrl;
        // Saved history is restored only when the intent names no page; an explicit navigation
        // extra always wins over the saved state.
        if (navigation == null || navigation.equals("")) {
            if (savedInstanceState != null) {
                this.webView.restoreState(savedInstanceState);
            } else {
                this.webView.loadUrl(getString(R.string.Custompage_1623081661_228cb62849_webview_content));
            }
        } else {
            mainUrl = "file:///android_asset/Custompage_1623081661_228cb62849" + navigation;
            // A navigation path that contains any ".." segment loads the default page instead of
            // the asset.
            if (hasNoParentSegments(mainUrl)) {
                this.webView.loadUrl(mainUrl);
            } else {
                this.webView.loadUrl(getString(R.string.Custompage_1623081661_228cb62849_webview_content));
            }
        }
        findViewById(R.id.contentAdLayout);
        int adMode = AdConfig.Settings.adType;
        // Ads are loaded here at creation and again from onDelayedAdLoad.
        AdManager.loadAds();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // The item is captured on every menu creation; if a page is already loading, the busy
        // state is applied right away.
        this.refreshItem = menu.findItem(R.id.refresh);
        if (this.loading) {
            updateRefreshItem();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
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
        // Back walks the WebView history first and reaches the activity only when there is
        // nothing left to go back to.
        if (keyCode != KeyEvent.KEYCODE_BACK || this.webView == null || !this.webView.canGoBack()) {
            return super.onKeyDown(keyCode, event);
        }
        this.webView.goBack();
        // Returning true consumes the key, so the activity does not act on it.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.refresh) {
            return super.onOptionsItemSelected(item);
        }
        if (this.webView != null) {
            // currentUrl never holds about:blank, so after a connection error Refresh loads the
            // failed address rather than reloading the blank placeholder; reload is used only
            // before any page has started.
            if (this.currentUrl != null) {
                this.webView.loadUrl(this.currentUrl);
            } else {
                this.webView.reload();
            }
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView and cookie sync; clearing resumed stops connection-error dialogs from
        // appearing while the activity is in the background.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        this.resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 with a pending location callback is handled here; everything else
        // goes to super.
        if (requestCode != 1 || this.geoCallback == null || this.geoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        boolean permissionGranted = false;
        // The request counts as granted only if the loop reaches the end. For {GRANTED, DENIED} it
        // breaks at i=1, and 1 != 2 gives false. An empty array, as with a cancelled request,
        // stays false.
        if (grantResults.length > 0) {
            int i = 0;
            int length = grantResults.length;
            while (i < length) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    break;
                }
                i++;
            }
            permissionGranted = i == length;
        }
        // Answers the page without asking WebView to retain the decision, then clears the pending
        // state so a later code-1 result falls through to super.
        this.geoCallback.invoke(this.geoOrigin, permissionGranted, false);
        this.geoCallback = null;
        this.geoOrigin = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirrors onPause: resumes the WebView and cookie sync and re-enables error dialogs.
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        this.resumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (this.webView != null) {
            // Writes the WebView back/forward history into outState; onCreate restores it only
            // when the intent carries no navigation page.
            this.webView.saveState(outState);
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

    /**
     * Answers database quota requests and page location prompts for the activity's WebView.
     */
    final class ChromeClient extends WebChromeClient {
        private ChromeClient() {
        }

        @Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size; an estimate of 5 MB gives a 10 MB quota.
            quotaUpdater.updateQuota(2 * estimatedSize);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // Checked in order: feature disabled denies; both permissions already held allows;
            // otherwise the request is parked and the runtime permission flow starts.
            if (!Custompage_1623081661_228cb62849.this.geolocationEnabled) {
                callback.invoke(origin, false, false);
            } else if (ContextCompat.checkSelfPermission(Custompage_1623081661_228cb62849.this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(Custompage_1623081661_228cb62849.this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                callback.invoke(origin, true, false);
            } else {
                // Stored before any dialog or request, so the dialog handlers and
                // onRequestPermissionsResult can reach the pending callback.
                Custompage_1623081661_228cb62849.this.geoCallback = callback;
                Custompage_1623081661_228cb62849.this.geoOrigin = origin;
                // The explanatory dialog is shown when the system asks for a rationale for either
                // permission; otherwise the request is made directly below.
                if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1623081661_228cb62849.this, "android.permission.ACCESS_FINE_LOCATION") || ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1623081661_228cb62849.this, "android.permission.ACCESS_COARSE_LOCATION")) {
                    String message = Custompage_1623081661_228cb62849.this.getString(R.string.location_permission_request);
                    DialogInterface.OnClickListener dialogOnClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            // One listener serves both buttons.
                            switch (which) {
                                // Cancel denies the page's request without asking the system for
                                // permissions.
                                case DialogInterface.BUTTON_NEGATIVE:
                                    Custompage_1623081661_228cb62849.this.geoCallback.invoke(Custompage_1623081661_228cb62849.this.geoOrigin, false, false);
                                    return;
                                // OK starts the system permission request, whose result arrives in
                                // onRequestPermissionsResult.
                                case DialogInterface.BUTTON_POSITIVE:
                                    ActivityCompat.requestPermissions(Custompage_1623081661_228cb62849.this, Custompage_1623081661_228cb62849.locationPermissions, 1);
                                    return;
                                default:
                                    return;
                            }
                        }
                    };
                    // Dismissing the dialog with Back or a tap outside also denies the page's
                    // request.
                    new android.support.v7.app.AlertDialog.Builder(Custompage_1623081661_228cb62849.this).setMessage(message).setPositiveButton(android.R.string.ok, dialogOnClickListener).setNegativeButton(android.R.string.cancel, dialogOnClickListener).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public final void onCancel(DialogInterface dialog) {
                            Custompage_1623081661_228cb62849.this.geoCallback.invoke(Custompage_1623081661_228cb62849.this.geoOrigin, false, false);
                        }
                    }).create().show();
                    return;
                }
                ActivityCompat.requestPermissions(Custompage_1623081661_228cb62849.this, Custompage_1623081661_228cb62849.locationPermissions, 1);
            }
        }
    }

    /**
     * Routes navigations and tracks page state; lastLoadedUrl records the most recent target so
     * that an about:blank load can send it out again.
     */
    final class PageClient extends WebViewClient {
        String lastLoadedUrl;

        private PageClient() {
            this.lastLoadedUrl = "";
        }

        /**
         * Reacts only when the failing URL equals currentUrl, so errors on other URLs are ignored.
         * It replaces the page with about:blank, whose finish clears history, and it offers a
         * Retry that reloads currentUrl. The dialog is skipped while paused or finishing.
         */
        private void showConnectionError(final WebView view, String url) {
            if (Custompage_1623081661_228cb62849.this.currentUrl != null && Custompage_1623081661_228cb62849.this.currentUrl.equals(url)) {
                view.loadUrl("about:blank");
                if (Custompage_1623081661_228cb62849.this.resumed && !Custompage_1623081661_228cb62849.this.isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage_1623081661_228cb62849.this);
                    builder.setTitle((CharSequence) "No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton((CharSequence) "Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            if (Custompage_1623081661_228cb62849.this.currentUrl != null) {
                                view.loadUrl(Custompage_1623081661_228cb62849.this.currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton((CharSequence) "Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        /**
         * Records the target and starts the intent built by FeatureFlags.createIntent; any
         * exception shows a toast and returns false.
         */
        private boolean openExternalApp(Uri uri, String scheme) {
            this.lastLoadedUrl = uri.toString();
            try {
                Custompage_1623081661_228cb62849.this.startActivity(FeatureFlags.createIntent(uri, scheme));
                return true;
            } catch (Exception e) {
                Toast.makeText(Custompage_1623081661_228cb62849.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Returns true when the navigation has been handled here and the WebView must not load it,
         * and false to let the WebView load it. App links are checked first and the scheme
         * branches follow in order, so an app link with any scheme never reaches them.
         */
        private boolean handleUrlOverride(WebView webView, Uri uri) {
            String scheme = uri.getScheme();
            String uriStr = uri.toString();
            boolean relaunch = false;
            if (UriUtils.isAppLink(uri)) {
                if (!FeatureFlags.openAppLink(Custompage_1623081661_228cb62849.this, uri)) {
                    Toast.makeText(Custompage_1623081661_228cb62849.this.getApplicationContext(), Custompage_1623081661_228cb62849.this.getString(R.string.failed_to_open_url, new Object[]{UriUtils.getDisplayText(uri)}), Toast.LENGTH_SHORT).show();
                }
                this.lastLoadedUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // Uses DIAL, so the dialer opens with the number filled in and no call is placed.
                startIntentOrToast("android.intent.action.DIAL", IntentFactory.prepare(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else if (!Custompage_1623081661_228cb62849.this.handleIntentsInternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                openExternalApp(IntentFactory.prepare(uri, 5432), scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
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
            } else if (Custompage_1623081661_228cb62849.this.handleIntentsInternally) {
                Uri externalUri = null;
                String externalUriStr = null;
                try {
                    if (UriUtils.isWebUri(uri)) {
                        this.lastLoadedUrl = uriStr;
                        return false;
                    }
                    externalUri = IntentFactory.toExternalUri(uri);
                    externalUriStr = externalUri.toString();
                    try {
                        FeatureFlags.openUrl(webView.getContext(), externalUriStr);
                    } catch (ActivityNotFoundException e2) {
                        Toast.makeText(Custompage_1623081661_228cb62849.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    this.lastLoadedUrl = externalUriStr;
                    return true;
                } catch (Exception e3) {
                    // fall through to the failure message below
                }
                // Chooses the toast text: a web URI shows its formatted display text, a
                // successfully converted URI names the converted target, and otherwise the raw
                // URI's display text is shown.
                Object[] formatArgs;
                if (UriUtils.isWebUri(uri)) {
                    formatArgs = new Object[]{UriUtils.formatForDisplay(UriUtils.getDisplayText(uri))};
                } else if (externalUri != null) {
                    Toast.makeText(Custompage_1623081661_228cb62849.this.getApplicationContext(), Custompage_1623081661_228cb62849.this.getString(R.string.failed_to_open_url, new Object[]{UriUtils.getDisplayText(externalUri)}), Toast.LENGTH_SHORT).show();
                    this.lastLoadedUrl = externalUriStr;
                    return true;
                } else {
                    formatArgs = new Object[]{UriUtils.getDisplayText(uri)};
                }
                Toast.makeText(Custompage_1623081661_228cb62849.this.getApplicationContext(), Custompage_1623081661_228cb62849.this.getString(R.string.failed_to_open_url, formatArgs), Toast.LENGTH_SHORT).show();
                this.lastLoadedUrl = uriStr;
                return true;
            } else if ("file:///android_asset/webkit/".equals(uriStr)) {
                return false;
            } else {
                // An about:blank navigation replays lastLoadedUrl. If that URL used an external
                // scheme it goes through handleUrlOverride again; otherwise the WebView loads it
                // directly.
                if ("about:blank".equalsIgnoreCase(uriStr)) {
                    // Dispatch the previously requested URL again
                    uri = Uri.parse(this.lastLoadedUrl);
                    if (uri != null) {
                        scheme = uri.getScheme();
                        if ("andromo".equals(scheme) || "tel".equals(scheme) || "mailto".equals(scheme) || "geo".equals(scheme) || "market".equals(scheme) || "vnd.youtube".equals(scheme) || "sms".equals(scheme) || "smsto".equals(scheme)) {
                            relaunch = true;
                        }
                    }
                    if (relaunch) {
                        handleUrlOverride(webView, uri);
                    } else {
                        webView.loadUrl(this.lastLoadedUrl);
                    }
                    return true;
                }
                // Any other URL is recorded and left for the WebView to load.
                this.lastLoadedUrl = uriStr;
                return false;
            }
        }

        /**
         * Records the target, then starts an intent with the given action; on any exception it
         * shows the error toast unless errorResId is 0, and returns false.
         */
        private boolean startIntentOrToast(String action, Uri uri, int errorResId) {
            this.lastLoadedUrl = uri.toString();
            try {
                Custompage_1623081661_228cb62849.this.startActivity(new Intent(action, uri));
                return true;
            } catch (Exception e) {
                if (errorResId != 0) {
                    Toast.makeText(Custompage_1623081661_228cb62849.this.getApplicationContext(), errorResId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        @Override
        public final void onLoadResource(WebView view, String url) {
        }

        /**
         * Ends the busy state, flushes cookies, and clears history once the blank placeholder has
         * finished loading, so onKeyDown then passes Back to the activity.
         */
        @Override
        public final void onPageFinished(WebView view, String url) {
            Custompage_1623081661_228cb62849.this.loading = false;
            if (Custompage_1623081661_228cb62849.this.refreshItem != null) {
                android.support.v4.view.MenuItemCompat.collapseActionView(Custompage_1623081661_228cb62849.this.refreshItem);
            }
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (!url.equals("about:blank")) {
                // about:blank is never stored, so Retry and Refresh keep pointing at the real
                // address.
                Custompage_1623081661_228cb62849.this.currentUrl = url;
            }
            Custompage_1623081661_228cb62849.this.loading = true;
            Custompage_1623081661_228cb62849.this.updateRefreshItem();
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The older and the newer error callbacks both lead to showConnectionError.
            showConnectionError(view, failingUrl);
        }

        @Override
        @TargetApi(24)
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            showConnectionError(view, request.getUrl().toString());
        }

        /**
         * Destroys and drops the view; returning true keeps the app process alive. The null checks
         * in invokeWebViewMethod, onKeyDown, refresh and onSaveInstanceState then skip the view.
         */
        @Override
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            if (Custompage_1623081661_228cb62849.this.webView != null) {
                Custompage_1623081661_228cb62849.this.webView.destroy();
                Custompage_1623081661_228cb62849.this.webView = null;
            }
            return true;
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        @TargetApi(24)
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Both override entry points share handleUrlOverride.
            return handleUrlOverride(view, request.getUrl());
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is recorded and consumed without loading anything.
            if (url == null || url.equals("")) {
                this.lastLoadedUrl = url;
                return true;
            }
            return handleUrlOverride(view, Uri.parse(url));
        }
    }
}
