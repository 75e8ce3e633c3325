/*
 * Client for the API 26 hook: every page finish creates a new ServerListHelper of kind 25 for the
 * host and runs it before the base handling.
 */
package app.ad.overlay;

import android.webkit.WebView;

import d4.ServerListHelper;

public final class WebViewClientApi26 extends BaseWebViewClient26 {
  public final AdColonyWebView host;

  public WebViewClientApi26(AdColonyWebView host) {
    super(host, 0);
    this.host = host;
  }

  @Override
  public final void onPageFinished(WebView webView, String url) {
    new ServerListHelper(host, 25).execute();
    super.onPageFinished(webView, url);
  }
}
