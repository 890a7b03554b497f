/*
 * Shows a local asset page or a configured default URL in a WebView, and sets up JavaScript, DOM
 * storage, database storage, cookies and zoom for it. PageWebViewClient decides for each
 * navigation whether the WebView loads the URL or whether it is handed to another app through an
 * intent. It records each decision in lastLoadedUrl, so that a later about:blank navigation can
 * replay or re-dispatch it. onPageStarted and onPageFinished keep currentUrl and loading up to
 * date; the refresh menu item and the connection-error dialog read both. GeoChromeClient turns
 * WebView geolocation prompts into runtime permission requests, parking the callback and origin in
 * fields until onRequestPermissionsResult answers them under request code 1.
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

public class Custompage_1623082671_bdaf694d81 extends AndromoActivity{

  private int lastId = -1;
  /**
   * When true, handleUrl lets web URIs load in the WebView and sends other unmatched schemes out
   * through IntentFactory.toExternalUri. When false, sms and smsto links go through
   * openExternalUri, and other URLs fall through to the asset, about:blank and default checks.
   */
  private boolean externalLinks = true;
  /**
   * Set true in onPageStarted and false in onPageFinished. onCreateOptionsMenu reads it so that a
   * menu built in the middle of a load still shows the refresh item expanded.
   */
  private boolean loading = false;
  private boolean geolocationEnabled = false;
  private boolean zoomEnabled = true;
  /**
   * Set by onResume and cleared by onPause; showConnectionError shows its dialog only while this
   * is true.
   */
  private boolean resumed;
  /**
   * The last non-blank URL whose load started. Refresh reloads it, and showConnectionError reacts
   * only to failures of this URL.
   */
  private String currentUrl;
  MenuItem refreshItem;
  /**
   * Set together with pendingGeoOrigin when a geolocation prompt needs a system permission
   * request, and cleared once onRequestPermissionsResult answers it; both must be non-null for
   * that result to be handled here.
   */
  private GeolocationPermissions.Callback pendingGeoCallback = null;
  private String pendingGeoOrigin = null;
  WebView webView;
  int themeId = -1;

  /**
   * Both permissions are requested together under request code 1, the code
   * onRequestPermissionsResult matches.
   */
  private static String[] locationPermissions = new String[] { "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION" };
  private static AndromoActivity.ActivityHelper parentReachability = new AndromoActivity.ActivityHelper();

  private static boolean isWithinAssetFolder( String url) {
    Uri uri = Uri.parse( url);
    String path = uri.getPath();
    if ( !"file".equals( uri.getScheme()) || path == null || !path.startsWith( "/android_asset/")) {
      return false;
    }
    for ( String segment : path.split( "[/\\\\]")) {
      if ( segment.trim().equals( "..")) {
        return false;
      }
    }
    return true;
  }

  /**
   * Calls a public no-argument WebView method by name through reflection; any reflection failure
   * is swallowed, so a missing method does nothing. A null webView, for example after the render
   * process is gone, is skipped.
   */
  private void invokeWebViewMethod( String methodName) {
    if ( this.webView != null) {
      try {
        WebView.class.getMethod( methodName).invoke( this.webView);
      } catch ( NoSuchMethodException e) {

      } catch ( IllegalAccessException e2) {

      } catch ( InvocationTargetException e3) {

      }

    }

  }

  /**
   * Expands the refresh item's action view while a page loads; onPageFinished collapses it again.
   */
  protected final void refreshMenuItem() {
    if ( this.refreshItem != null) {
      android.support.v4.view.MenuItemCompat.expandActionView(this.refreshItem);
    }
  }

  protected String getActivityTitleForAnalytics() {
    return getString(R.string.Custompage_1623082671_bdaf694d81_activity_title);
  }

  protected String getActivityTypeForAnalytics() {
    return "Custom Page";
  }

  protected boolean getHandleCustomWindowColor() {
    return false;
  }

  public String[] getParentClassNamesArray() {
    return getResources().getStringArray(R.array.activity_000_classes);
  }

  protected boolean isDetailActivity() {
    return false;
  }

  /**
   * Delegates to one helper shared by all instances, passing the "material" style name.
   */
  protected boolean isParentReachable() {
    return parentReachability.isParentReachable( this, "material");
  }

  protected boolean isToolbarEnabled() {
    return true;
  }

  public void onBackPressed() {
    super.onBackPressed();
  }

  public void onCreate( Bundle savedInstanceState) {
    super.onCreate( savedInstanceState);

    // -1 marks the theme as not yet resolved, so it is resolved only once per instance.
    if ( this.themeId == -1) {
      this.themeId = ThemeResolver.resolve( this);
    }

    setToolbarTitle( R.string.Custompage_1623082671_bdaf694d81_activity_title);
    // Creates the sync manager that onResume, onPause and onPageFinished later fetch with
    // getInstance.
    CookieSyncManager.createInstance( this);
    this.webView = (WebView) findViewById( R.id.webView1);
    this.webView.setWebChromeClient( new GeoChromeClient());
    if ( this.geolocationEnabled) {
      this.webView.getSettings().setGeolocationEnabled( true);
    }
    this.webView.setWebViewClient( new PageWebViewClient());
    this.webView.getSettings().setJavaScriptEnabled( true);
    this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically( true);
    this.webView.getSettings().setLightTouchEnabled( true);
    this.webView.getSettings().setDatabaseEnabled( true);
    this.webView.getSettings().setDatabasePath( "/data/data/" + getPackageName() + "/databases/");
    this.webView.getSettings().setDomStorageEnabled( true);
    CookieManager.getInstance().setAcceptCookie( true);
    CookieManager.getInstance();
    CookieManager.setAcceptFileSchemeCookies( true);
    // Mixed-content mode and third-party cookies are set only on API 21 and above.
    if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      this.webView.getSettings().setMixedContentMode( WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
      CookieManager.getInstance().setAcceptThirdPartyCookies( this.webView, true);
    }
    if ( Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
      this.webView.getSettings().setPluginState( WebSettings.PluginState.ON);
    }
    // zoomEnabled drives all five zoom-related settings; the on-screen zoom buttons stay hidden
    // either way, so zoom is by gesture only.
    this.webView.getSettings().setBuiltInZoomControls( this.zoomEnabled);
    this.webView.getSettings().setDisplayZoomControls( false);
    this.webView.getSettings().setSupportZoom( this.zoomEnabled);
    this.webView.getSettings().setLoadWithOverviewMode( this.zoomEnabled);
    this.webView.getSettings().setUseWideViewPort( this.zoomEnabled);
    // The download listener asks an app to view the URL with its MIME type.
    // If no app handles it, the URL is opened through FeatureFlags without a type.
    this.webView.setDownloadListener( new DownloadListener() {
      public final void onDownloadStart( String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent intent = new Intent( "android.intent.action.VIEW");
        intent.setDataAndType( Uri.parse( url), mimetype);
        try {
          Custompage_1623082671_bdaf694d81.this.startActivity( intent);
        } catch ( ActivityNotFoundException e) {

          FeatureFlags.openUrl(webView.getContext(), url);
        }

      }
    });

    String navigationPage = "";
    Intent intent = getIntent();
    if ( intent != null) {
      navigationPage = intent.getStringExtra( "com.ixlerel.dev712309.app1382235.NAVIGATION_PAGE");
    }
    String pageUrl = null;
    if ( navigationPage != null && !navigationPage.equals( "")) {
      pageUrl = "file:///android_asset/Custompage_1623082671_bdaf694d81" + navigationPage;
    }
    // Precedence: a valid navigation page first, then restored WebView state, then the default
    // content string. A navigation page containing ".." fails isWithinAssetFolder and falls
    // through to the other two.
    if ( pageUrl != null && isWithinAssetFolder( pageUrl)) {
      this.webView.loadUrl( pageUrl);
    } else if ( savedInstanceState != null) {
      this.webView.restoreState( savedInstanceState);
    } else {
      this.webView.loadUrl( getString( R.string.Custompage_1623082671_bdaf694d81_webview_content));
    }
    findViewById( R.id.contentAdLayout);
    int adUnit = AdConfig.Settings.adType;
    AdManager.loadAds();
  }

  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate( R.menu.webview_options_menu, menu);
    this.refreshItem = menu.findItem( R.id.refresh);
    // A load may start before the menu exists, so the refresh item is expanded here to catch up
    // with a load already in progress.
    if ( this.loading) {
      refreshMenuItem();
    }
    return super.onCreateOptionsMenu( menu);
  }

  /**
   * Repeats the ad loading steps of onCreate when ads are loaded late.
   */
  public void onDelayedAdLoad() {
    super.onDelayedAdLoad();
    findViewById(R.id.contentAdLayout);
    int adUnit = AdConfig.Settings.adType;
    AdManager.loadAds();
  }

  public void onDestroy() {
    super.onDestroy();
  }

  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back steps through WebView history first and only falls back to the default behaviour
    // when there is no history.
    if ( keyCode != KeyEvent.KEYCODE_BACK || this.webView == null || !this.webView.canGoBack()) {
      return super.onKeyDown( keyCode, event);
    }
    this.webView.goBack();
    return true;
  }

  /**
   * Only the refresh item is handled here; other items go to the superclass.
   */
  public boolean onOptionsItemSelected( MenuItem item) {
    if ( item.getItemId() != R.id.refresh) {
      return super.onOptionsItemSelected( item);
    }
    if ( this.webView != null) {
      // currentUrl is loaded instead of calling reload because, after a connection error, the
      // WebView shows about:blank while currentUrl still holds the failed page. reload is used
      // only when no load has started yet.
      if ( this.currentUrl != null) {
        this.webView.loadUrl( this.currentUrl);
      } else {
        this.webView.reload();
      }
    }
    return true;
  }

  public void onPause() {
    super.onPause();
    // Pauses the WebView and stops cookie syncing; resumed is cleared so no error dialog appears
    // while the activity is paused.
    invokeWebViewMethod( "onPause");
    CookieSyncManager.getInstance().stopSync();
    this.resumed = false;
  }

  public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults) {
    // Results for other request codes, or arriving when no prompt is pending, go to the
    // superclass.
    if ( requestCode != 1 || this.pendingGeoCallback == null || this.pendingGeoOrigin == null) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      return;
    }

    // Granted only when there are results and every one of them is granted
    boolean acceptGrant = false;
    // An empty result array counts as denied. Any result other than PERMISSION_GRANTED also
    // denies.
    if ( grantResults.length > 0) {
      acceptGrant = true;
      for (int result : grantResults) {
        if ( result != PackageManager.PERMISSION_GRANTED) {
          acceptGrant = false;
          break;
        }
      }
    }
    // The last argument false answers only this prompt and does not retain the decision for the
    // origin.
    this.pendingGeoCallback.invoke(this.pendingGeoOrigin, acceptGrant, false);
    // Cleared so that a later result cannot answer a prompt that has already been answered.
    this.pendingGeoCallback = null;
    this.pendingGeoOrigin = null;
  }

  public void onResume() {
    super.onResume();
    // Mirrors onPause: resumes the WebView, restarts cookie syncing and allows error dialogs
    // again.
    invokeWebViewMethod( "onResume");
    CookieSyncManager.getInstance().startSync();
    this.resumed = true;
  }

  /**
   * Saves the WebView history into the bundle; onCreate restores it only when no valid navigation
   * page is given.
   */
  public void onSaveInstanceState( Bundle outState) {
    if ( this.webView != null) {
      this.webView.saveState( outState);
    }
  }

  public void onStart() {
    super.onStart();
  }

  public void onStop() {
    super.onStop();
  }

  protected void setContentView() {
    setContentView(R.layout.webview_main);
  }

  final class GeoChromeClient extends WebChromeClient {
    /**
     * Grants twice the estimated size; for example, an estimate of 5 MB gives a 10 MB quota.
     */
    public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
      quotaUpdater.updateQuota( 2 * estimatedSize);
    }

    /**
     * Answers in one of three ways: deny when geolocation is off, allow when both location
     * permissions are already held, or defer to a permission request, with or without an
     * explanation dialog first.
     */
    public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
      if ( !Custompage_1623082671_bdaf694d81.this.geolocationEnabled) {
        callback.invoke( origin, false, false);
      } else if ((android.support.v4.content.ContextCompat.checkSelfPermission( Custompage_1623082671_bdaf694d81.this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) && (android.support.v4.content.ContextCompat.checkSelfPermission( Custompage_1623082671_bdaf694d81.this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED)) {
        callback.invoke( origin, true, false);
      } else {
        // Stored so that onRequestPermissionsResult or the dialog listeners can answer the prompt
        // later.
        pendingGeoCallback = callback;
        pendingGeoOrigin = origin;
        // If neither permission needs a rationale, the system request is made straight away;
        // otherwise the message dialog is shown first.
        if ((!ActivityCompat.shouldShowRequestPermissionRationale( Custompage_1623082671_bdaf694d81.this, "android.permission.ACCESS_FINE_LOCATION")) && (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1623082671_bdaf694d81.this, "android.permission.ACCESS_COARSE_LOCATION"))){
          ActivityCompat.requestPermissions(Custompage_1623082671_bdaf694d81.this, Custompage_1623082671_bdaf694d81.locationPermissions, 1);
        } else {

          String message = Custompage_1623082671_bdaf694d81.this.getString(R.string.location_permission_request);
          DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int which) {
              // The negative button denies the origin. The positive button starts the system
              // request, whose answer arrives in onRequestPermissionsResult.
              switch ( which) {
                case DialogInterface.BUTTON_NEGATIVE:
                  Custompage_1623082671_bdaf694d81.this.pendingGeoCallback.invoke( Custompage_1623082671_bdaf694d81.this.pendingGeoOrigin, false, false);
                  break;
                case DialogInterface.BUTTON_POSITIVE:
                  ActivityCompat.requestPermissions(Custompage_1623082671_bdaf694d81.this, Custompage_1623082671_bdaf694d81.locationPermissions, 1);
                default:
                  break;
              }
            }
          };
          // Cancelling the dialog with Back or a tap outside it denies the origin, as the negative
          // button does.
          DialogInterface.OnCancelListener dialogCancelListener = new DialogInterface.OnCancelListener() {
            public final void onCancel(DialogInterface dialog) {
              Custompage_1623082671_bdaf694d81.this.pendingGeoCallback.invoke(Custompage_1623082671_bdaf694d81.this.pendingGeoOrigin, false, false);
            }
          };
          new android.support.v7.app.AlertDialog.Builder(Custompage_1623082671_bdaf694d81.this).setMessage(message).setPositiveButton(android.R.string.ok, dialogClickListener).setNegativeButton(android.R.string.cancel, dialogClickListener).setOnCancelListener(dialogCancelListener).create().show();
        }
      }
    }

  }

  final class PageWebViewClient extends WebViewClient {
    /**
     * Holds the last URL that handleUrl let through or dispatched; an about:blank navigation uses
     * it to replay or re-dispatch that URL.
     */
    String lastLoadedUrl = "";

    /**
     * Acts only when the failing URL is currentUrl, so failures of other URLs are ignored. It
     * replaces the page with about:blank and shows the dialog only while the activity is resumed
     * and not finishing; Retry reloads currentUrl.
     */
    private void showConnectionError(final WebView webView, String failingUrl) {
      if ((Custompage_1623082671_bdaf694d81.this.currentUrl != null) && (Custompage_1623082671_bdaf694d81.this.currentUrl.equals(failingUrl))) {
        webView.loadUrl( "about:blank");
        if ( Custompage_1623082671_bdaf694d81.this.resumed && !Custompage_1623082671_bdaf694d81.this.isFinishing()) {
          android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder( Custompage_1623082671_bdaf694d81.this);
          builder.setTitle("No Internet connection");
          builder.setMessage("Please check your connection and try again.");
          builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            public final void onClick( DialogInterface dialogInterface, int which) {
              if (Custompage_1623082671_bdaf694d81.this.currentUrl != null) {
                webView.loadUrl( Custompage_1623082671_bdaf694d81.this.currentUrl);
              }
            }
          });
          builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener(){
            public final void onClick( DialogInterface dialogInterface, int which) {
              dialogInterface.dismiss();
            }
          });
          builder.create().show();
        }
      }
    }

    /**
     * Returns true when it has consumed the navigation, so the WebView loads nothing, and false to
     * let the WebView load it. The checks run in order: app links, tel, sms or smsto, mailto, geo,
     * market, vnd.youtube, the externalLinks branch, the webkit asset URL, about:blank, and
     * finally the default load.
     */
    private boolean handleUrl(WebView webView, Uri uri) {
      String scheme = uri.getScheme();
      String url = uri.toString();
      // App links are consumed even when opening fails; the failure only shows a toast naming the
      // link.
      if (UriUtils.isAppLink(uri)) {
        if (!FeatureFlags.openAppLink(Custompage_1623082671_bdaf694d81.this, uri)) {
          Toast.makeText(Custompage_1623082671_bdaf694d81.this.getApplicationContext(), Custompage_1623082671_bdaf694d81.this.getString(R.string.failed_to_open_url, new Object[] {UriUtils.getDisplayText(uri)}), Toast.LENGTH_SHORT).show();
        }
        lastLoadedUrl = url;
        return true;
      }
      if ("tel".equals(scheme)) {
        // tel links are converted to a dial URI and opened with the DIAL action, not VIEW.
        openIntent("android.intent.action.DIAL", IntentFactory.prepare(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
        return true;
      }
      if ((!externalLinks) && (("sms".equals(scheme)) || ("smsto".equals(scheme)))) {
        openExternalUri(IntentFactory.prepare(uri, 5432), scheme);
        return true;
      }
      if ("mailto".equals(scheme)) {
        openIntent("android.intent.action.VIEW", IntentFactory.prepare(uri, 5418), R.string.no_email_clients_configured);
        return true;
      }
      if ("geo".equals(scheme)) {
        openIntent("android.intent.action.VIEW", IntentFactory.prepare(uri, 5418), R.string.no_app_found_to_open_map_location);
        return true;
      }
      if ("market".equals(scheme)) {
        openIntent("android.intent.action.VIEW", IntentFactory.prepare(uri, 5432), R.string.no_app_found_to_open_market_link);
        return true;
      }
      if ("vnd.youtube".equals(scheme)) {
        openIntent("android.intent.action.VIEW", IntentFactory.prepare(uri, 5383), R.string.no_app_found_to_open_url);
        return true;
      }
      // Web URIs load in the WebView. Other URIs are converted and opened through
      // FeatureFlags.openUrl, with a toast if no activity handles them. If the conversion itself
      // throws, the toast names the original web URI, the converted URI if there is one, or else
      // the original URI, and the navigation is still consumed.
      if (externalLinks) {
        String resolvedUrl = null;
        Uri resolved = null;
        try {
          if (UriUtils.isWebUri(uri)) {
            lastLoadedUrl = url;
            return false;
          }
          resolved = IntentFactory.toExternalUri(uri);
          resolvedUrl = resolved.toString();
          try {
            FeatureFlags.openUrl(webView.getContext(), resolvedUrl);
          } catch (ActivityNotFoundException e) {
            Toast.makeText(Custompage_1623082671_bdaf694d81.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
          }
          lastLoadedUrl = resolvedUrl;
          return true;
        } catch (Exception e2) {
          if (UriUtils.isWebUri(uri)) {
            Toast.makeText(Custompage_1623082671_bdaf694d81.this.getApplicationContext(), Custompage_1623082671_bdaf694d81.this.getString(R.string.failed_to_open_url, new Object[] { UriUtils.formatForDisplay(UriUtils.getDisplayText(uri)) }), Toast.LENGTH_SHORT).show();
            lastLoadedUrl = url;
            return true;
          }
          if (resolved != null) {
            Toast.makeText(Custompage_1623082671_bdaf694d81.this.getApplicationContext(), Custompage_1623082671_bdaf694d81.this.getString(R.string.failed_to_open_url, new Object[] { UriUtils.getDisplayText(resolved) }), Toast.LENGTH_SHORT).show();
            lastLoadedUrl = resolvedUrl;
            return true;
          }
          Toast.makeText(Custompage_1623082671_bdaf694d81.this.getApplicationContext(), Custompage_1623082671_bdaf694d81.this.getString(R.string.failed_to_open_url, new Object[] { UriUtils.getDisplayText(uri) }), Toast.LENGTH_SHORT).show();
          lastLoadedUrl = url;
          return true;
        }
      }
      // The webkit asset folder URL is loaded in the WebView without being recorded.
      if ("file:///android_asset/webkit/".equals(url)) {
        return false;
      }
      // A blank-page navigation replays the previous URL. External schemes are re-dispatched
      // through handleUrl, which opens the other app again; anything else is reloaded into the
      // WebView.
      if ("about:blank".equalsIgnoreCase(url)) {
        Uri lastUri = Uri.parse(lastLoadedUrl);
        boolean openingHandled = false;

        if (lastUri != null) {
          String lastScheme = lastUri.getScheme();

          // The blank page replaced a link that is handled outside the WebView
          if ("andromo".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme)
              || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme)
              || "sms".equals(lastScheme) || "smsto".equals(lastScheme)) {
            openingHandled = true;
          }
        }


        if (openingHandled) {
          handleUrl(webView, lastUri);
        } else {
          webView.loadUrl(this.lastLoadedUrl);
        }
        return true;
      }
      // Any other URL is recorded and loaded by the WebView.
      lastLoadedUrl = url;
      return false;
    }

    /**
     * Records the URL before trying, so a later about:blank replay sees it even if the launch
     * fails. handleUrl returns true whatever this returns.
     */
    private boolean openExternalUri(Uri uri, String scheme) {
      lastLoadedUrl = uri.toString();
      try {
        Intent intent = FeatureFlags.createIntent(uri, scheme);
        Custompage_1623082671_bdaf694d81.this.startActivity(intent);
        return true;
      } catch (Exception e) {
        Toast.makeText(Custompage_1623082671_bdaf694d81.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
      }
      return false;
    }

    /**
     * An errorMessageResId of 0 suppresses the toast. The URL is recorded before the launch, as in
     * openExternalUri.
     */
    private boolean openIntent(String action, Uri uri, int errorMessageResId) {
      lastLoadedUrl = uri.toString();
      try {
        Intent intent = new Intent(action, uri);
        Custompage_1623082671_bdaf694d81.this.startActivity( intent);
        return true;
      } catch (Exception e){
        if ( errorMessageResId != 0) {
          Toast.makeText(Custompage_1623082671_bdaf694d81.this.getApplicationContext(), errorMessageResId, Toast.LENGTH_SHORT).show();
        }
        return false;
      }

    }

    public final void onLoadResource(WebView view, String url) {}

    /**
     * Ends the loading state, collapses the refresh item and flushes cookies. On about:blank the
     * history is cleared, so Back does not step back into the failed page or the pages before it.
     */
    public final void onPageFinished(WebView webView, String url) {
      Custompage_1623082671_bdaf694d81.this.loading = false;
      if ( Custompage_1623082671_bdaf694d81.this.refreshItem != null) {
        android.support.v4.view.MenuItemCompat.collapseActionView(Custompage_1623082671_bdaf694d81.this.refreshItem);
      }
      CookieSyncManager.getInstance().sync();
      if ( url.equals( "about:blank")) {
        webView.clearHistory();
      }
    }

    /**
     * about:blank is kept out of currentUrl, so refresh and the error check still refer to the
     * real page.
     */
    public final void onPageStarted( WebView webView, String url, Bitmap favicon) {
      if ( !url.equals( "about:blank")) {
        Custompage_1623082671_bdaf694d81.this.currentUrl = url;
      }
      Custompage_1623082671_bdaf694d81.this.loading = true;
      Custompage_1623082671_bdaf694d81.this.refreshMenuItem();
    }

    /**
     * Error callback that passes the failing URL as a string.
     */
    public final void onReceivedError( WebView webView, int errorCode, String description, String failingUrl) {
      showConnectionError( webView, failingUrl);
    }
    @TargetApi(Build.VERSION_CODES.N)
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      error.getErrorCode();
      String failingUrl = request.getUrl().toString();
      showConnectionError(view, failingUrl);
    }

    /**
     * Destroys the dead WebView and drops the reference; returning true reports the crash as
     * handled. Later calls such as the lifecycle hooks, Back and refresh check webView for null
     * first.
     */
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail detail) {
      if ( Custompage_1623082671_bdaf694d81.this.webView != null) {
        Custompage_1623082671_bdaf694d81.this.webView.destroy();
        Custompage_1623082671_bdaf694d81.this.webView = null;
      }
      return true;
    }

    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
      return super.shouldInterceptRequest( view, url);
    }
    //api >= 24
    @TargetApi(Build.VERSION_CODES.N)
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      return handleUrl(view, request.getUrl());
    }
    //api < 24
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      // A null or empty URL is consumed without loading anything, and lastLoadedUrl takes that
      // same value.
      if ( url == null || url.equals("")) {
        this.lastLoadedUrl = url;
        return true;
      }
      return handleUrl(view, Uri.parse(url));
    }
  }

}
