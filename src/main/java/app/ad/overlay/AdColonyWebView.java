/*
 * A web view that returns one WebViewClient for each API-level hook of BaseAdView, with this view
 * as each client's host. It sends controller messages through the base class. When that send
 * fails, it calls Y0_2.n with a disabling notice, but it reports true to its caller in either
 * case.
 */
package app.ad.overlay;

import android.content.Context;
import android.webkit.WebViewClient;

import com.google.protobuf.Y0_2;

import java.util.concurrent.ExecutorService;

public final class AdColonyWebView extends BaseAdView {
  public static final int DEFAULT_STATE = 0;

  @Override
  public WebViewClient getWebViewClientApi21() {
    return new WebViewClientApi21(this);
  }

  @Override
  public WebViewClient getWebViewClientApi23() {
    return new WebViewClientApi23(this);
  }

  @Override
  public WebViewClient getWebViewClientApi24() {
    return new WebViewClientApi24(this);
  }

  @Override
  public WebViewClient getWebViewClientApi26() {
    return new WebViewClientApi26(this);
  }

  @Override
  public WebViewClient getWebViewClientDefault() {
    return new DefaultWebViewClient(this);
  }

  @Override
  public final boolean sendMessage(BridgeParams controller, String message) {
    if (!(super.sendMessage(controller, message))) {
      Y0_2.n(0, 0,
          "Unable to communicate with controller, disabling AdColony.", false);
      ExecutorService executor = BackgroundExecutor.service;
    }
    return true;
  }

  @Override
  public final String getFilePath(BridgeParams controller) {
    // The path comes only from the controller's "filepath" entry and not from anything held by
    // this view.
    return controller.getString("filepath");
  }

  /**
   * Both arguments go straight to BaseAdView; this class has no instance fields of its own.
   */
  public AdColonyWebView(Context context, int controllerId, BridgeMessage creationMessage) {
    super(context, controllerId, creationMessage);
  }
}
