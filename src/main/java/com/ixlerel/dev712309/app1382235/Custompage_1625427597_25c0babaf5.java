/*
 * Shows one WebView screen and routes its navigations. onCreate loads the page in this order of
 * precedence: an asset page named by an intent extra, then saved WebView state, then a default URL
 * from resources. CustomWebViewClient decides for each link whether the WebView loads it or
 * another app opens it by intent. When the current page fails to load, it swaps in a blank page
 * and a retry dialog. CustomChromeClient answers geolocation prompts and parks the WebView
 * callback in pendingGeoCallback and pendingGeoOrigin until onRequestPermissionsResult or a
 * rationale dialog answers it. currentUrl, pageLoading, refreshItem and resumed are shared between
 * the lifecycle methods, the menu and both clients.
 */
package com.ixlerel.dev712309.app1382235;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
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

public class Custompage_1625427597_25c0babaf5 extends AndromoActivity {
	
	/**
	 * Requested together under request code 1, which onRequestPermissionsResult matches to resume
	 * a pending geolocation prompt.
	 */
	private static String[] LOCATION_PERMISSIONS = { android.Manifest.permission.ACCESS_FINE_LOCATION,
													 android.Manifest.permission.ACCESS_COARSE_LOCATION };
													      
	/**
	 * Static, so every instance of this activity shares it; here it is only used by
	 * isParentReachable.
	 */
	private static AndromoActivity.ActivityHelper sharedHelper = new AndromoActivity.ActivityHelper();
											 
	/**
	 * Null until onCreateOptionsMenu runs, which is why animateRefresh and onPageFinished test it
	 * before touching the action view.
	 */
	MenuItem refreshItem;
	/**
	 * Set in onCreate and nulled by onRenderProcessGone, hence the null checks in the menu, back
	 * key, state saving and reflection helper.
	 */
	WebView webView;
	private int savedIndex = -1;
	/**
	 * When true, sms and smsto links skip their own branch and fall into the native branch of
	 * handleUrlLoading with other non-web schemes. When false, the WebView loads most URLs itself,
	 * with special handling for about:blank.
	 */
	private boolean useNativeHandling = true;
	/**
	 * Never set to about:blank, so after an error page it still holds the failed URL that refresh
	 * and the retry dialog reload.
	 */
	private String currentUrl;
	/**
	 * True from onPageStarted until onPageFinished; lets a menu created mid-load start the refresh
	 * animation it missed.
	 */
	private boolean pageLoading = false;
	
	// geolocation
	private boolean geolocationEnabled = false;
	/**
	 * Set only while a permission request or rationale dialog is outstanding; a second prompt
	 * arriving before the answer replaces the first one.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;
	
	/**
	 * Drives the built-in zoom, zoom support, overview mode and wide viewport settings together;
	 * on-screen zoom buttons stay hidden either way.
	 */
	private boolean zoomEnabled = true;
	
	/** Called when the activity is first created. */
	@SuppressLint({ "SetJavaScriptEnabled" })
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);		
	  setToolbarTitle(R.string.Custompage_1625427597_25c0babaf5_activity_title);
	  
	  // Creates the sync manager that the getInstance() calls in onPause, onResume and
	  // onPageFinished depend on.
	  CookieSyncManager.createInstance(this);
	  webView = (WebView) findViewById(R.id.webView1);
	  webView.setWebChromeClient(new CustomChromeClient());
	  if (geolocationEnabled) {
		webView.getSettings().setGeolocationEnabled(true);
	  }
	  webView.setWebViewClient(new CustomWebViewClient());
	  webView.getSettings().setJavaScriptEnabled(true);
	  webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);      		  
	  webView.getSettings().setLightTouchEnabled(true);
	  webView.getSettings().setDatabaseEnabled(true);
	  // Built from the package name, e.g. package "a.b" gives "/data/data/a.b/databases/".
	  webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
	  webView.getSettings().setDomStorageEnabled(true);
	  CookieManager.getInstance().setAcceptCookie(true);
	  CookieManager.getInstance().setAcceptFileSchemeCookies(true);
	  // Mixed-content mode and third-party cookies are only set from Lollipop on.
	  if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
	    CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
	  }
	  if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
	  }
      webView.getSettings().setBuiltInZoomControls(zoomEnabled);
      webView.getSettings().setDisplayZoomControls(false);
      webView.getSettings().setSupportZoom(zoomEnabled);
      webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
      webView.getSettings().setUseWideViewPort(zoomEnabled);
      
      // Downloads never run inside the WebView: the URL and MIME type go to an ACTION_VIEW intent,
      // and FeatureFlags.openUrl receives the URL when no activity accepts that intent.
      webView.setDownloadListener(new DownloadListener() {
        @Override
        public void onDownloadStart(final String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
          Intent i = new Intent(Intent.ACTION_VIEW);
          i.setDataAndType(Uri.parse(url), mimetype);  
          try {
            Custompage_1625427597_25c0babaf5.this.startActivity(i);
          } catch (ActivityNotFoundException e) {
            // no app handles the download, open the url instead
            FeatureFlags.openUrl(webView.getContext(), url);
          }          
        }
      });
	  
      String nav = "";      
      Intent srcIntent = getIntent();
      if(srcIntent != null) {
        // getStringExtra returns null when the extra is absent, so the test below checks for both
        // null and empty.
        nav = srcIntent.getStringExtra("com.ixlerel.dev712309.app1382235.NAVIGATION_PAGE");
      }
      
      if (nav != null && !nav.equals("")) {			
			final String navFinal = "file:///android_asset/Custompage_1625427597_25c0babaf5" + nav;			
		    webView.loadUrl(navFinal);
	  } else if (savedInstanceState != null) {
	    webView.restoreState(savedInstanceState);
	  } else {
	    webView.loadUrl(getString(R.string.Custompage_1625427597_25c0babaf5_webview_content));
	  }
	  
	  findViewById(R.id.contentAdLayout);
	  int adType = AdConfig.Settings.adType;
	  // onDelayedAdLoad repeats these same steps.
	  AdManager.loadAds();
	  
	}
	
	/**
	 * Calls a public no-argument WebView method by name through reflection. A missing method, an
	 * access failure or an exception thrown inside the call is swallowed, and nothing happens once
	 * webView is null. onPause and onResume use it.
	 */
	private void invokeWebViewMethod(String methodName) {	  
	  if (webView != null) {
	    try {
	      WebView.class.getMethod(methodName).invoke(webView);
	    } catch (NoSuchMethodException e) {	
	    } catch (IllegalAccessException e) {
	    } catch (InvocationTargetException e) {
	    }
	  }
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	  MenuInflater inflater = getMenuInflater();
	  inflater.inflate(R.menu.webview_options_menu, menu);
	  refreshItem = menu.findItem(R.id.refresh);
	  // onPageStarted may already have fired before the menu existed, so a load still in progress
	  // starts the animation here.
	  if (pageLoading) {
        animateRefresh();
	  }
	  return super.onCreateOptionsMenu(menu);
	}
	
	final class CustomChromeClient extends WebChromeClient {
	  @Override
      public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, 
    		  long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
	    // Grants twice the estimated size, e.g. an estimate of 1,048,576 bytes yields a quota of
	    // 2,097,152.
	    quotaUpdater.updateQuota(estimatedSize * 2);
      }	  
	  @Override
	  public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
	    if (geolocationEnabled) {
		  // When both location permissions are held, the origin is allowed at once without
		  // retaining the decision (third argument false).
		  if (ContextCompat.checkSelfPermission(Custompage_1625427597_25c0babaf5.this,
		        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
		      ContextCompat.checkSelfPermission(Custompage_1625427597_25c0babaf5.this,
				Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
           callback.invoke(origin, true, false);
         } else {
           pendingGeoCallback = callback;
           pendingGeoOrigin = origin;
           
           boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1625427597_25c0babaf5.this,
        		 Manifest.permission.ACCESS_FINE_LOCATION);
           // A rationale is shown if either permission needs one; otherwise the system request
           // goes out directly.
           showRationale = showRationale || 
        		   ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1625427597_25c0babaf5.this,
        			Manifest.permission.ACCESS_COARSE_LOCATION);

           if (!showRationale) {
        	  ActivityCompat.requestPermissions(Custompage_1625427597_25c0babaf5.this, LOCATION_PERMISSIONS, 1);
           } else {
        	  final String message = getString(R.string.location_permission_request);
        	  OnClickListener buttonListener = new OnClickListener() {        
				@Override
				public void onClick(DialogInterface dialog, int which) {
				  // BUTTON2 is the negative (Cancel) button and denies the prompt at once. BUTTON1
				  // is the positive (OK) button and starts the system request, whose answer
				  // arrives in onRequestPermissionsResult.
				  switch (which) {
                  // negative button
                  case DialogInterface.BUTTON2:
                    pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                    break;
                  // positive button
                  case DialogInterface.BUTTON1:
                	ActivityCompat.requestPermissions(Custompage_1625427597_25c0babaf5.this, LOCATION_PERMISSIONS, 1);
                	break;
                  }
				}
        	  };
        	  
    		  android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage_1625427597_25c0babaf5.this).setMessage(message)
        		      .setPositiveButton(android.R.string.ok, buttonListener).setNegativeButton(android.R.string.cancel, buttonListener).setOnCancelListener(new OnCancelListener() {            	 
        			   // Dismissing the dialog by back or by touching outside it denies the
        			   // prompt, like Cancel.
        			   public void onCancel(DialogInterface dialog) {
        				 pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
        			   }      	 
        		     });
    		  
              Dialog dialog = builder.create();
              dialog.show();
           }
		  }
		} else {
		  // Geolocation is turned off, so every origin is refused and the refusal is not
		  // remembered.
		  callback.invoke(origin, false, false);
		}	    
	  }
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      // Handles only request code 1 while a prompt is pending; everything else goes to the
      // superclass. An empty result array, as from a cancelled request, counts as denial, and any
      // single non-granted entry denies, e.g. {GRANTED, DENIED} invokes the callback with false.
      // The fields are then cleared so a later result cannot reuse the callback.
      if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
     	boolean denied = grantResults.length <= 0;
     	for (int r : grantResults) {
     	  if (r != PackageManager.PERMISSION_GRANTED) {
     		denied = true;
     		break; 
     	  }
     	}
       	pendingGeoCallback.invoke(pendingGeoOrigin, !denied, false);
       	pendingGeoCallback = null;
        pendingGeoOrigin = null;
      } else {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      }
	}
	
    final class CustomWebViewClient extends WebViewClient {
 	  /**
 	   * The last URL handed to the WebView or to another app; the about:blank branch relaunches or
 	   * reloads it.
 	   */
 	  String lastUrl = "";  	  

 	  @TargetApi(Build.VERSION_CODES.N)
      private boolean handleUrlLoading(WebView view, Uri uri) {
 	    String scheme = uri.getScheme();
        String urlString = uri.toString();
        if (UriUtils.isAppLink(uri)) {
          // A false result from openAppLink only produces a toast; the WebView never loads the
          // link either way.
          if (!FeatureFlags.openAppLink(Custompage_1625427597_25c0babaf5.this, uri)) {
            Toast.makeText(getApplicationContext(), 
        	  getString(R.string.failed_to_open_url, UriUtils.getDisplayText(uri)), Toast.LENGTH_SHORT).show();
          }
          lastUrl = uri.toString();
          return true;
        } else if ("tel".equals(scheme)) {
          // UriUtils.toDialUri converts the URI and ACTION_DIAL opens the dialer with it rather
          // than placing the call.
          startActivityForUri(Intent.ACTION_DIAL,
        	  IntentFactory.prepare(UriUtils.toDialUri(uri), 5432),
        	  R.string.dialer_not_available);
          return true;
        } else if (!useNativeHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
          launchUriIntent(IntentFactory.prepare(uri, 5432), scheme);
          return true;
        } else if ("mailto".equals(scheme)) {
          startActivityForUri(Intent.ACTION_VIEW, 
        	  IntentFactory.prepare(uri, 5418),
        	  R.string.no_email_clients_configured);
          return true;
        } else if ("geo".equals(scheme)) {
          startActivityForUri(Intent.ACTION_VIEW,
          	  IntentFactory.prepare(uri, 5418),
          	  R.string.no_app_found_to_open_map_location);
          return true;
        } else if ("market".equals(scheme)) {
          startActivityForUri(Intent.ACTION_VIEW,
      	  	  IntentFactory.prepare(uri, 5432),
          	  R.string.no_app_found_to_open_market_link);
          return true;
        } else if ("vnd.youtube".equals(scheme)) {
          startActivityForUri(Intent.ACTION_VIEW,
        	  IntentFactory.prepare(uri, 5383),
        	  R.string.no_app_found_to_open_url);
          return true;
        } else if (useNativeHandling) {          
          String handleUri = null;
          Uri failUri = null;
          
          try {
            if (UriUtils.isWebUri(uri)) {
          	  lastUrl = urlString;
          	  return false;
          	}
            Uri parsedUri = IntentFactory.toExternalUri(uri);
            failUri = parsedUri;
            handleUri = parsedUri.toString(); 
            
            try {
          	  FeatureFlags.openUrl(view.getContext(), handleUri);
            } catch (ActivityNotFoundException e) {
          	  Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();                	  
            }
            
            lastUrl = handleUri;
            return true;                
          } catch (Exception ex) {
          }
          
          // Reached only when an exception escaped the try above. The toast names failUri if the
          // conversion succeeded and the original URI otherwise, and every path returns true so
          // the WebView does not load it.
          if (UriUtils.isWebUri(uri)) {
            Toast.makeText(getApplicationContext(), 
        	  getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayText(uri))), Toast.LENGTH_SHORT).show();
          } else if (failUri != null) {
        	Toast.makeText(getApplicationContext(), 
          	  getString(R.string.failed_to_open_url, UriUtils.getDisplayText(failUri)), Toast.LENGTH_SHORT).show();
        	lastUrl = handleUri;
        	return true;
          } else {
        	Toast.makeText(getApplicationContext(), 
            	  getString(R.string.failed_to_open_url, UriUtils.getDisplayText(uri)), Toast.LENGTH_SHORT).show();
          }
          lastUrl = urlString;
          return true;
        } else {
          // The WebView's own asset page loads unchanged.
          if ("file:///android_asset/webkit/".equals(urlString)) {
            return false;              
          } else if ("about:blank".equalsIgnoreCase(urlString)) {         	  
            // a blank page replaces the last url: launch it again or reload it
            Uri lastUri = Uri.parse(lastUrl);
            // If lastUrl used one of the externally handled schemes, handleUrlLoading runs on it
            // again, so a "mailto:" URL restarts the mail intent. Otherwise the WebView reloads
            // lastUrl.
            boolean launchable = false;
            if (lastUri != null) {           
              String lastScheme = lastUri.getScheme();
              launchable = ("andromo".equals(lastScheme) || "tel".equals(lastScheme) ||
                  "mailto".equals(lastScheme) || "geo".equals(lastScheme) ||
                  "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) ||
                  "sms".equals(lastScheme) || "smsto".equals(lastScheme));
            }
            if (launchable) {
              handleUrlLoading(view, lastUri);
            } else {
          	  view.loadUrl(lastUrl);
            }
            return true;
          }
          
          // Ordinary URLs are recorded and loaded by the WebView.
          lastUrl = urlString;
          return false;
        }  
 	  } 	  
 	   	  
 	  /**
 	   * Records the URI as lastUrl before trying, so even a failed launch is what the about:blank
 	   * branch retries. Any exception shows the toast when the resource id is nonzero and returns
 	   * false; the callers ignore the result.
 	   */
 	  private boolean startActivityForUri(String action, Uri uri, int errorMessageResId) {
        lastUrl = uri.toString();
        try {
       	  Intent intent = new Intent(action, uri);	     
       	  startActivity(intent);
       	  return true;
        } catch (Exception e) {
          if (errorMessageResId != 0) {
            Toast.makeText(getApplicationContext(), errorMessageResId, Toast.LENGTH_SHORT).show();                   
          }
          return false;
        }
     }
 	 
      /**
       * FeatureFlags.createIntent builds the intent from the URI and scheme; any failure to build
       * or start it shows the generic no-app toast.
       */
      private boolean launchUriIntent(Uri uri, String scheme) {
        lastUrl = uri.toString();
        try {        
          Intent intent = FeatureFlags.createIntent(uri, scheme);
	      startActivity(intent);
	      return true;
	    } catch (Exception e) {
		  Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
		  return false;
	    }
      }
      
      @Override
 	  public void onReceivedError(WebView view, int errorCode, String description, 
          String failingUrl) {
        // Both error overloads send the failing URL to showOfflineError, which ignores any URL
        // other than currentUrl, such as a failed subresource.
        showOfflineError(view, failingUrl);
      }
      
      @TargetApi(Build.VERSION_CODES.N)
      @Override
      public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        int errorCode = error.getErrorCode();
      	showOfflineError(view, request.getUrl().toString());
      }
      
      @TargetApi(Build.VERSION_CODES.O)
      @Override
      public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // Once webView is null, the activity's null checks skip refresh, back navigation, state
        // saving and the reflection calls.
        if (webView != null) { 
          // drop the dead WebView; returning true keeps the app running
          webView.destroy();
          webView = null;
        }
        return true;
      }
     
      /**
       * The blank page does not overwrite currentUrl, because onPageStarted skips about:blank, so
       * Retry reloads the failed page. The dialog appears only while the activity is resumed and
       * not finishing.
       */
      private void showOfflineError(WebView view, String failingUrl) {
        if (currentUrl != null && currentUrl.equals(failingUrl)) {
          // clear default error screen by loading a blank page
          view.loadUrl("about:blank");
          
          boolean canShow = resumed && !isFinishing();
          if (canShow) {            
       	    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage_1625427597_25c0babaf5.this);          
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
              Dialog dialog = builder.create();
              dialog.show();
          }
        }
      }
      
      @Override
 	  public void onLoadResource(WebView view, String url) {
 	  }
 	  
 	  @Override
 	  public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
 	  }
      
      @TargetApi(Build.VERSION_CODES.N)
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        // This overload and the String one both end in handleUrlLoading.
        return handleUrlLoading(view, uri);
      }
       
      @Override
 	  public boolean shouldOverrideUrlLoading(WebView view, String urlString) {      
    	// WebViewClient catches links opened in a WebView here. It can decide whether to load 
 		// the given URL and returns true (WebView will NOT load it) or false (WebView WILL load the URL).		
 		if (urlString == null || urlString.equals("")) {
 		  lastUrl = urlString;
 		  return true;
 		}
 		
 		Uri uri = Uri.parse(urlString);
 		return handleUrlLoading(view, uri);		  		  
 	  }
      
 	  @Override
      public void onPageStarted(WebView view, final String urlString, Bitmap favicon) {	    
 	    // Excluding about:blank keeps the failed page in currentUrl after showOfflineError swaps
 	    // in the blank page.
 	    if (!urlString.equals("about:blank")) {
          currentUrl = urlString;         
 	    }
 	    pageLoading = true;
 	    animateRefresh();
 	  }

      @Override
 	  public void onPageFinished(WebView view, String urlString) {
 	    pageLoading = false;
        if (refreshItem != null) {      
          android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
        }
        // Flushes cookies after every finished page.
        CookieSyncManager.getInstance().sync();
        if (urlString.equals("about:blank")) {
          // Wiping history after the blank error page makes canGoBack false, so Back in onKeyDown
          // leaves through the superclass instead of returning to the blank page.
          view.clearHistory();
        }
 	  }      
    }
	
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
	  switch (item.getItemId()) {
	  case R.id.refresh:
		if (webView != null) {	
          // Reloading currentUrl rather than calling reload() means a refresh after an error
          // retries the failed page, not about:blank; reload() is used only before any page has
          // started.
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
    protected String getActivityTypeForAnalytics() {
      // Type and title reported for analytics.
      return "Custom Page";
    }
    
    @Override
    protected String getActivityTitleForAnalytics() {
      return getString(R.string.Custompage_1625427597_25c0babaf5_activity_title);
    }
    
    @Override
  	public void onBackPressed() {
	  super.onBackPressed();
  	}
    
    @Override
    public void onDestroy() {
      super.onDestroy();
    }
    
    /**
     * True between onResume and onPause; showOfflineError shows its dialog only while it is set.
     */
    private boolean resumed;
    
    @Override
    public void onPause() {
      super.onPause();
      // WebView onPause/onResume go through reflection, so a missing method is simply skipped.
      invokeWebViewMethod("onPause");
      CookieSyncManager.getInstance().stopSync();
      resumed = false;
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
	    // The saved state is restored in onCreate only when no navigation extra is present.
	    webView.saveState(outState);
	  }
	} 
    
	int defaultCode = -1;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	  // Back walks the WebView history first and only leaves the page when there is nothing to go
	  // back to.
	  if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
	    webView.goBack();
	    return true;
	  }
	  return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onStop() {
	  super.onStop();
	}
	
	@Override
	public void onStart() {
	  super.onStart();
	}
    
    /**
     * Expanded while a page loads; onPageFinished collapses it again.
     */
    protected final void animateRefresh() {
      if (refreshItem != null) {
        android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
      }
    }
    
    @Override
	  public void onDelayedAdLoad() {	    
	    super.onDelayedAdLoad();
	    findViewById(R.id.contentAdLayout);
	    int adType = AdConfig.Settings.adType;
	    AdManager.loadAds();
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
	protected boolean isDetailActivity() {
	  return false;
	}
	
	@Override
	protected boolean isParentReachable() {
	  // Delegates to the static helper shared by all instances.
	  return sharedHelper
		  .isParentReachable(this, "material");
	} 
	
	@Override
	public String[] getParentClassNamesArray() {
	  // Parent class names come from a resource string array.
	  return getResources().getStringArray(R.array.activity_000_classes);  
	}
    	
	@Override
	protected void setContentView() {	  
      // This layout must hold the webView1 view that onCreate looks up and configures.
      setContentView(R.layout.webview_main);
	}
		
}
