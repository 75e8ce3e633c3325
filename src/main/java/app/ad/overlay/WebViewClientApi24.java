/*
 * Client for the API 24 hook: every page finish creates a new ServerListHelper of kind 25 for the
 * host and runs it before the base handling.
 */
package app.ad.overlay;

import android.webkit.WebView;

import d4.ServerListHelper;

public final class WebViewClientApi24 extends BaseWebViewClient24 {
  public final AdColonyWebView host;

  public WebViewClientApi24(AdColonyWebView host) {
    super(host, 0);
    this.host = host;
  }

  @Override
  public final void onPageFinished(WebView webView, String url) {
    new ServerListHelper(host, 25).execute();
    super.onPageFinished(webView, url);
  }
}
