/*
 * Hosts one WebView that shows either a bundled asset page named by an intent extra or a start URL
 * from resources, and sends links the WebView should not load, such as dial, mail, map and store
 * links, to other apps through intents. onCreate configures the WebView and picks what to load.
 * CustomWebViewClient then decides on each navigation whether the WebView loads the link or an
 * outside app gets it, tracking lastUrl and currentUrl so a failed page can be retried from a
 * blank placeholder. CustomWebChromeClient answers geolocation prompts, parking the callback and
 * origin in fields until onRequestPermissionsResult delivers the answer. The pageLoading flag and
 * refreshMenuItem connect page events to the refresh menu item, and resumed keeps the retry dialog
 * from appearing while the activity is paused.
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

import com.ixlerel.dev712309.app1382235.AdConfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Overrides the base activity's hooks for layout, toolbar, analytics and ads, and adds the WebView
 * behaviour on top of them.
 */
public class Custompage_1623080571_9e272a1383 extends AndromoActivity {

   /**
    * Assigned in onCreate and set to null in onRenderProcessGone, which is why most later uses
    * check it for null first.
    */
   WebView webView;
   /**
    * Null until onCreateOptionsMenu runs, so every use of it checks for null because page events
    * can arrive before the menu exists.
    */
   MenuItem refreshMenuItem;
   /**
    * Last URL reported by onPageStarted other than about:blank; refresh and Retry load it, and
    * showRetryDialog compares it with the failing URL.
    */
   private String currentUrl;
   /**
    * True between onResume and onPause; the retry dialog is shown only while this is true.
    */
   private boolean resumed;
   int menuIndex = -1;
   private int tabIndex = -1;
   /**
    * When true, handleUrlOverride sends non-web links to outside apps; when false it keeps them in
    * the WebView and handles sms links and about:blank recovery itself.
    */
   private boolean handleExternalLinks = true;
   /**
    * Lets onCreateOptionsMenu start the refresh indicator when the menu is built while a page is
    * already loading.
    */
   private boolean pageLoading = false;
   
   /**
    * While false, onCreate leaves WebView geolocation off and every prompt is denied at once in
    * onGeolocationPermissionsShowPrompt.
    */
   private boolean geolocationEnabled = false;
   /**
    * One flag controls built-in zoom, zoom support, overview mode and the wide viewport together.
    */
   private boolean zoomEnabled = true;

   /**
    * Both location permissions are requested together, and onRequestPermissionsResult grants
    * access only if every one of them was granted.
    */
   private static String[] locationPermissions = new String[] {
           Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
   private static final int LOCATION_PERMISSIONS_REQUEST_CODE = 1;
   /**
    * Holds a geolocation prompt that is waiting for the permission result; cleared once answered
    * so a later result cannot reach a stale prompt.
    */
   private GeolocationPermissions.Callback geolocationCallback = null;
   private String geolocationOrigin = null;

   private static ActivityHelper activityHelper = new ActivityHelper();

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setToolbarTitle(R.string.Custompage_1623080571_9e272a1383_activity_title);
      // Must come before the CookieSyncManager.getInstance calls in onResume, onPause and
      // onPageFinished, which throw if no instance was created.
      CookieSyncManager.createInstance(this);
      webView = (WebView) findViewById(R.id.webView1);
      webView.setWebChromeClient(new CustomWebChromeClient());
      if (geolocationEnabled) {
         webView.getSettings().setGeolocationEnabled(true);
      }
      webView.setWebViewClient(new CustomWebViewClient());
      webView.getSettings().setJavaScriptEnabled(true);
      // multiplewindow suppport
      webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
      webView.getSettings().setLightTouchEnabled(true);
      webView.getSettings().setDatabaseEnabled(true);
      webView.getSettings().setDatabasePath(
            "/data/data/" + this.getPackageName() + "/databases/");
      webView.getSettings().setDomStorageEnabled(true);
      CookieManager.getInstance().setAcceptCookie(true);
      CookieManager.getInstance();
      CookieManager.setAcceptFileSchemeCookies(true);
      // Mixed content mode and third-party cookies exist from API 21; compatibility mode lets
      // HTTPS pages load some HTTP content.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
         webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
         CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
      }
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
         webView.getSettings().setPluginState(WebSettings.PluginState.ON);
      }
      // Built-in zoom with on-screen controls hidden gives pinch zoom without zoom buttons.
      webView.getSettings().setBuiltInZoomControls(zoomEnabled);
      webView.getSettings().setDisplayZoomControls(false);
      webView.getSettings()
            .setSupportZoom(zoomEnabled);
      webView.getSettings()
            .setLoadWithOverviewMode(zoomEnabled);
      webView.getSettings().setUseWideViewPort(zoomEnabled);
      // Downloads go to another app as ACTION_VIEW with the server's MIME type; if no app accepts
      // that type, the URL is passed to FeatureFlags.openUrl instead.
      webView.setDownloadListener(new DownloadListener() {
         public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                 Intent i = new Intent(Intent.ACTION_VIEW);
                 i.setDataAndType(Uri.parse(url), mimetype);
                     try {
                         startActivity(i);
                     } catch (ActivityNotFoundException e) {
                         FeatureFlags.openUrl(webView.getContext(), url);
                     }
         }});
         
      // check to see if we should load custom pages
      String page = "";
      // The extra wins over saved state, so a re-created activity launched with a page loads that
      // page instead of restoring its history.
      Intent intent = getIntent();
      if (intent != null) {
          page = intent.getStringExtra("com.ixlerel.dev712309.app1382235.NAVIGATION_PAGE");
      }
      // A missing extra is null and an empty one is "", and both fall through to restore or the
      // start page.
      if (page != null && !page.equals("")) {
      String pageURL = "file:///android_asset/Custompage_1623080571_9e272a1383";
         pageURL += page;
         webView.loadUrl(pageURL);
      } else if (savedInstanceState != null) {
         // Restores the back/forward list that onSaveInstanceState stored with saveState.
         webView.restoreState(savedInstanceState);
      }
      else {
         // show the start page
         webView.loadUrl(getString(R.string.Custompage_1623080571_9e272a1383_webview_content));
      }
      // content ad layout
      findViewById(R.id.contentAdLayout);
      int contentAdType = AdConfig.Settings.adType;
      AdManager.loadAds();
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      getMenuInflater().inflate(R.menu.webview_options_menu, menu);
      refreshMenuItem = menu.findItem(R.id.refresh);
      // A page that started before the menu existed found refreshMenuItem null, so the indicator
      // is started here instead.
      if (pageLoading) {
         startRefreshAnimation();
      }
      return super.onCreateOptionsMenu(menu);
   }

   protected final void startRefreshAnimation() {
      // Menus might not be ready yet
      if (refreshMenuItem != null) {
         // Expanded while a page loads and collapsed again in onPageFinished.
         android.support.v4.view.MenuItemCompat.expandActionView(refreshMenuItem);
      }
   }

   @Override
   public void onBackPressed() {
      super.onBackPressed();
   }
   
   @Override
   public void onDestroy() {
      super.onDestroy();
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Back steps through WebView history first; only when there is nothing to go back to does
      // the activity handle the key.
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
               // After a failure the WebView shows about:blank, so reload would reload the blank
               // page; loading currentUrl retries the real page.
               if (currentUrl != null) {
                  webView.loadUrl(currentUrl);
               } else {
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
      // Done through reflection; see invokeWebViewMethod.
      invokeWebViewMethod("onPause");
      // Cookie syncing stops while the activity is in the background and restarts in onResume.
      CookieSyncManager.getInstance().stopSync();
      resumed = false;
   }

   @Override
   public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
      // Only answers its own request when a prompt is waiting; other request codes go to the base
      // class.
      if (requestCode == LOCATION_PERMISSIONS_REQUEST_CODE && geolocationCallback != null && geolocationOrigin != null) {
         boolean permissionGranted = false;
         // An empty result array counts as a denial, and otherwise every entry must be granted, so
         // fine denied with coarse granted gives false.
         if (grantResults.length > 0) {
            permissionGranted = true;
            for (int grantResult : grantResults) {
               if (grantResult != PackageManager.PERMISSION_GRANTED) {
                  permissionGranted = false;
                  break;
               }
            }
         }

         // The last argument false tells the WebView not to retain the decision, so the origin is
         // asked again next time.
         geolocationCallback.invoke(geolocationOrigin, permissionGranted, false);
         geolocationCallback = null;
         geolocationOrigin = null;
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
      if (webView != null) {
         // Saves the WebView history so onCreate can restore it when the activity is re-created
         // without a page extra.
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
   
   final class CustomWebChromeClient extends WebChromeClient {
      
      public void onExceededDatabaseQuota(String url, String databaseIdentifier, 
              long currentQuota, long estimatedSize,
                 long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
              // Grants twice the estimated size, so an estimate of 5 MB yields a 10 MB quota.
              quotaUpdater.updateQuota(estimatedSize*2);
          }

      @Override
      public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
         if (geolocationEnabled) {
            if ((android.support.v4.content.ContextCompat.checkSelfPermission(Custompage_1623080571_9e272a1383.this,
                  Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                  && (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage_1623080571_9e272a1383.this,
                  Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
               // We already have permissions
               callback.invoke(origin, true, false);
            } else {
               // Stored so that onRequestPermissionsResult or the dialog listeners below can
               // answer the prompt later.
               geolocationCallback = callback;
               geolocationOrigin = origin;

               // A rationale is due when the user has already denied once; OK starts the real
               // request, while Cancel or dismissing the dialog denies the prompt.
               if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1623080571_9e272a1383.this,
                     Manifest.permission.ACCESS_FINE_LOCATION)
                     || ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1623080571_9e272a1383.this,
                     Manifest.permission.ACCESS_COARSE_LOCATION)) {
                  String dialogText = getString(R.string.location_permission_request);

                  DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(final DialogInterface dialog, final int which) {
                        switch (which) {
                           case DialogInterface.BUTTON_POSITIVE:
                              ActivityCompat.requestPermissions(Custompage_1623080571_9e272a1383.this,
                                    locationPermissions, LOCATION_PERMISSIONS_REQUEST_CODE);
                              break;
                           case DialogInterface.BUTTON_NEGATIVE:
                              geolocationCallback.invoke(geolocationOrigin, false, false);
                              break;
                        }
                     }
                  };

                  new android.support.v7.app.AlertDialog.Builder(Custompage_1623080571_9e272a1383.this)
                        .setMessage(dialogText)
                        .setPositiveButton(android.R.string.ok, onClickListener)
                        .setNegativeButton(android.R.string.cancel, onClickListener)
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                           @Override
                           public void onCancel(final DialogInterface dialog) {
                              geolocationCallback.invoke(geolocationOrigin, false, false);
                           }
                        })
                        .create()
                        .show();
               } else {
                  // No rationale is needed, so the system permission request is shown directly.
                  ActivityCompat.requestPermissions(Custompage_1623080571_9e272a1383.this,
                        locationPermissions, LOCATION_PERMISSIONS_REQUEST_CODE);
               }
            }
         } else {
            callback.invoke(origin, false, false);
         }
      }
   }    

   final class CustomWebViewClient extends WebViewClient {
      /**
       * Last URL this client handled or let through; when the WebView lands on about:blank it is
       * replayed.
       */
      String lastUrl = "";

      @Override
      public boolean shouldOverrideUrlLoading(final WebView view, final String urlString) {
         // A null or empty URL is consumed by returning true, so the WebView does not navigate.
         if (urlString == null || urlString.equals("")) {
            lastUrl = urlString;
            return true;
         }
         final Uri uri = Uri.parse(urlString);
         return handleUrlOverride(view, uri);
      }

      @Override
      @TargetApi(Build.VERSION_CODES.N)
      public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
         final Uri uri = request.getUrl();
         return handleUrlOverride(view, uri);
      }

      /**
       * Returns true when the link has been consumed here and false when the WebView should load
       * it. App links are checked first, then the tel, sms, mailto, geo, market and YouTube
       * schemes, then handleExternalLinks picks one of two branches.
       */
      private boolean handleUrlOverride(final WebView view, final Uri uri) {
         final String scheme = uri.getScheme();
         final String urlString = uri.toString();
         if (UriUtils.isAppLink(uri)) {
            if (!FeatureFlags.openAppLink(Custompage_1623080571_9e272a1383.this, uri)) {
               Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayText(uri)), Toast.LENGTH_SHORT).show();
            }
            lastUrl = uri.toString();
            return true;
         }

         if ("tel".equals(scheme)) {
            // Returns true even if no dialer is found, so the WebView never tries to load a tel
            // URL.
            launchIntentWithFallback(Intent.ACTION_DIAL, IntentFactory.prepare(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
            return true;
         }

         // With handleExternalLinks true, sms links skip this and reach the external branch below.
         if (!handleExternalLinks && ("sms".equals(scheme) || "smsto".equals(scheme))) {
            launchIntentForUri(IntentFactory.prepare(uri, 5432), scheme);
            return true;
         }

         if ("mailto".equals(scheme)) {
            launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.prepare(uri, 5418), R.string.no_email_clients_configured);
            return true;
         }

         if ("geo".equals(scheme)) {
            launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.prepare(uri, 5418), R.string.no_app_found_to_open_map_location);
            return true;
         }

         if ("market".equals(scheme)) {
            launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.prepare(uri, 5432), R.string.no_app_found_to_open_market_link);
            return true;
         }

         if ("vnd.youtube".equals(scheme)) {
            launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.prepare(uri, 5383), R.string.no_app_found_to_open_url);
            return true;
         }

         // Web URIs stay in the WebView; anything else is converted by IntentFactory.toExternalUri
         // and opened outside.
         if (handleExternalLinks) {
            Uri cleanedUri = null;
            String cleanedUrl = null;
            try {
               if (UriUtils.isWebUri(uri)) {
                  // let the webview handle it
                  lastUrl = urlString;
                  return false;
               }

               cleanedUri = IntentFactory.toExternalUri(uri);
               cleanedUrl = cleanedUri.toString();

               try {
                  FeatureFlags.openUrl(view.getContext(), cleanedUrl);
               } catch (ActivityNotFoundException ex) {
                  Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
               }

               lastUrl = cleanedUrl;
               return true;
            } catch (final Exception e) {
               if (UriUtils.isWebUri(uri)) {
                  Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayText(uri))), Toast.LENGTH_SHORT).show();
               } else if (cleanedUri != null) {
                  Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayText(cleanedUri)), Toast.LENGTH_SHORT).show();
                  lastUrl = cleanedUrl;
                  return true;
               } else {
                  Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayText(uri)), Toast.LENGTH_SHORT).show();
               }

               lastUrl = urlString;
               return true;
            }
         } else {
            // check if this is an internal webkit url
            if ("file:///android_asset/webkit/".equals(urlString)) {
               // let the webview handle it
               return false;
            }
            // this may be an error
            else if ("about:blank".equalsIgnoreCase(urlString)) {
               // showRetryDialog loads about:blank after a failure, so reaching it here means the
               // last real URL should be replayed.
               Uri parsedUri = Uri.parse(lastUrl);
               boolean isCustomScheme = false;
               if (parsedUri != null) {
                  String lastUrlScheme = parsedUri.getScheme();
                  isCustomScheme = "andromo".equals(lastUrlScheme) || "tel".equals(lastUrlScheme) ||
                        "mailto".equals(lastUrlScheme) || "geo".equals(lastUrlScheme) ||
                        "market".equals(lastUrlScheme) || "vnd.youtube".equals(lastUrlScheme) ||
                        "sms".equals(lastUrlScheme) || "smsto".equals(lastUrlScheme);
               }

               // A custom-scheme lastUrl goes back through the handler rather than into the
               // WebView; its scheme is not about:blank, so this does not loop.
               if (isCustomScheme) {
                  handleUrlOverride(view, parsedUri);
               } else {
                  view.loadUrl(lastUrl);
               }
               return true;
            }

            lastUrl = urlString;

            // let the web view handle it
            return false;
         }
      }

      @Override
      public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
         // Skipping about:blank keeps currentUrl on the page that failed, which refresh and Retry
         // then reload.
         if (!url.equals("about:blank")) {
            currentUrl = url;
         }
         pageLoading = true;
         startRefreshAnimation();
      }

      @Override
      public void onPageFinished(final WebView view, final String url) {
         pageLoading = false;
         if (refreshMenuItem != null) {
            android.support.v4.view.MenuItemCompat.collapseActionView(refreshMenuItem);
         }
         // Pushes this page's cookies to storage.
         CookieSyncManager.getInstance().sync();
         if (url.equals("about:blank")) {
            // Clearing history on the blank placeholder stops Back from stepping into it or the
            // failed page before it.
            view.clearHistory();
         }
      }

      @Override
      public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
         // Both error callbacks go to showRetryDialog, which keeps only failures of the current
         // page.
         showRetryDialog(view, failingUrl);
      }

      @Override
      @TargetApi(Build.VERSION_CODES.N)
      public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
         error.getErrorCode();
         showRetryDialog(view, request.getUrl().toString());
      }

      private void showRetryDialog(final WebView view, final String failingUrl) {
         // Only a failure of the page itself counts: an image URL that fails differs from
         // currentUrl and is ignored. The error page is then replaced by about:blank.
         if (currentUrl != null && currentUrl.equals(failingUrl)) {
            view.loadUrl("about:blank");
            // The dialog needs a visible activity that is not finishing to attach to.
            if (resumed && !isFinishing()) {
               android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage_1623080571_9e272a1383.this);
               builder.setTitle("No Internet connection");
               builder.setMessage("Please check your connection and try again.");
               builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int which) {
                     if (currentUrl != null) {
                        // currentUrl still holds the failed page because onPageStarted does not
                        // record about:blank.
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

      @Override
      public void onLoadResource(final WebView view, final String url) {}

      @Override
      public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
         return super.shouldInterceptRequest(view, url);
      }

      @Override
      @TargetApi(Build.VERSION_CODES.O)
      public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
         // Returning true reports the crash as handled; the destroyed WebView is set to null and
         // the lifecycle methods skip it.
         if (webView != null) {
            webView.destroy();
            webView = null;
         }
         return true;
      }

      /**
       * lastUrl is set before launching so about:blank recovery can replay the link. A message id
       * of 0 suppresses the toast, and the callers here ignore the result.
       */
      private boolean launchIntentWithFallback(final String action, final Uri uri, final int errorMessageResId) {
         lastUrl = uri.toString();
         try {
            final Intent i = new Intent(action, uri);
            startActivity(i);
            return true;
         } catch (final Exception e1) {
            if (errorMessageResId != 0) {
               Toast.makeText(getApplicationContext(), errorMessageResId, Toast.LENGTH_SHORT).show();
            }
            return false;
         }
      }

      /**
       * The intent comes from FeatureFlags.createIntent with the scheme; any failure shows one
       * generic toast.
       */
      private boolean launchIntentForUri(final Uri uri, final String scheme) {
         lastUrl = uri.toString();
         try {
            Intent intent = FeatureFlags.createIntent(uri, scheme);
            Custompage_1623080571_9e272a1383.this.startActivity(intent);
            return true;
         } catch (final Exception e1) {
            Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            return false;
         }
      }
   }

   /**
    * Looks up a public no-argument WebView method by name; lookup, access and invocation failures
    * are ignored, which makes the call a no-op.
    */
   private void invokeWebViewMethod(final String methodName) {
      try {
         if (webView != null) {
            final Method method = WebView.class.getMethod(methodName);
            method.invoke(webView);
         }
      } catch (NoSuchMethodException e) {
         // ignore
      } catch (IllegalAccessException e) {
         // ignore
      } catch (InvocationTargetException e) {
         // ignore
      }
   }

   @Override
   protected String getActivityTitleForAnalytics() {
      return getString(R.string.Custompage_1623080571_9e272a1383_activity_title);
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
      // Parent activity class names come from a string-array resource.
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
   protected void setContentView() {
      setContentView(R.layout.webview_main);
   }

   @Override
   public void onDelayedAdLoad() {
      // Repeats the ad loading that onCreate does when the base class asks for a delayed load.
      super.onDelayedAdLoad();
      // content ad layout
      findViewById(R.id.contentAdLayout);
      int contentAdType = AdConfig.Settings.adType;
      AdManager.loadAds();
   }
}
