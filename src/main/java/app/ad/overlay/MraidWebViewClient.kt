/*
 * Routes WebView page and request callbacks by mode. Mode 1 ties the page lifecycle and URL
 * overrides to an AdController through AdActionHandler. Mode 0 answers mraid.js requests with the
 * host's inline script. Other combinations fall back to AdWebViewClient. In mode 1 the host must
 * be an AdController, because each branch casts it.
 */
package app.ad.overlay

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import handler.AdActionHandler
import java.io.ByteArrayInputStream

open class MraidWebViewClient(
    val host: AdWebView,
    val mode: Int,
) : AdWebViewClient(host, 0) {
    override fun onPageStarted(
        view: WebView,
        url: String?,
        favicon: Bitmap?,
    ) {
        when (mode) {
            // Clears the ready flag without calling super, so the base start handling is skipped
            // in mode 1; onPageFinished later reports the load through AdActionHandler.
            1 -> (this.host as AdController).pageReady = false
            else -> super.onPageStarted(view, url, favicon)
        }
    }

    override fun onPageFinished(
        view: WebView,
        url: String?,
    ) {
        when (mode) {
            1 -> {
                // Super runs first so the base handling finishes before the handler is told the
                // page has loaded.
                super.onPageFinished(view, url)
                AdActionHandler<AdController>(
                    this.host as AdController,
                    24,
                ).onPageLoaded()
            }
            else -> super.onPageFinished(view, url)
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        url: String?,
    ): Boolean =
        when (mode) {
            1 ->
                AdActionHandler<AdController>(
                    this.host as AdController,
                    24,
                )
                    .shouldOverrideUrl(url)
            else -> super.shouldOverrideUrlLoading(view, url)
        }

    override fun shouldInterceptRequest(
        view: WebView,
        url: String?,
    ): WebResourceResponse? =
        when (mode) {
            // Mode 0 never intercepts through the string-URL overload; mraid.js is served only by
            // the request-based overload below.
            0 -> null
            else -> super.shouldInterceptRequest(view, url)
        }

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest?,
    ): WebResourceResponse? =
        when (mode) {
            0 -> {
                // Serve the host's MRAID script instead of loading mraid.js from the network
                if (request?.url?.toString()?.endsWith("mraid.js") == true) {
                    val js = this.host.mraidScript
                    // One charset both encodes the bytes and names the encoding in the response,
                    // so the WebView decodes the script as it was written.
                    val charset = ScriptEncoding.CHARSET
                    WebResourceResponse(
                        "text/javascript",
                        charset.name(),
                        ByteArrayInputStream(js.toByteArray(charset)),
                    )
                } else {
                    // Returning null lets the WebView load every other URL normally.
                    null
                }
            }
            else -> super.shouldInterceptRequest(view, request)
        }
}
