/*
 * Zero-argument action that applies one bridge message to an AdWebView, chosen by kind: 0 injects
 * the custom_js parameter, 1 sets visibility, 2 sets bounds, and any other value applies the
 * transparent parameter.
 */
package app.ad.overlay

import android.support.v4.media.session.b_2
import function.Action
import kotlin.jvm.internal.Lambda
import result.UnitResult

class WebViewAction(
    val view: AdWebView,
    val config: BridgeMessage,
    val kind: Int,
) : Lambda<Any>(0), Action {
    override fun invoke(): Any =
        when (this.kind) {
            0 -> {
                val js = this.config.params.getString("custom_js")
                this.view.injectScript(js)
                UnitResult.VALUE
            }
            1 -> {
                this.view.setVisible(this.config)
                UnitResult.VALUE
            }
            2 -> {
                this.view.setBounds(this.config)
                UnitResult.VALUE
            }
            else -> {
                // Any kind outside 0 to 2 lands here, so an unknown kind changes transparency
                // instead of failing.
                AdWebView.applyTransparency(this.view, b_2.q(this.config.params, "transparent"))
                UnitResult.VALUE
            }
        }
}
