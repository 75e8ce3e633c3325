/*
 * Runs as a Callable that blocks on one of the ScaleHelper's two readiness gates for at most two
 * seconds and then builds a result. Kind 0 returns collectInfo's value, and any other kind returns
 * a new BridgeParams.
 */
package app.ad.overlay;

import android.support.v4.media.session.b_2;

import db.ScaleHelper;
import sync.ReadyGate;

import java.util.concurrent.Callable;

public final class AppSetIdFetcher implements Callable {

   public final ScaleHelper source;
   public final long timeoutMillis;
   public final int kind;

   public AppSetIdFetcher(ScaleHelper source, int kind) {

      this.timeoutMillis = 2000;
      this.kind = kind;
      this.source = source;
   }

   @Override
   public Object call() {
      Object result = null;
      switch (this.kind) {
         case 0:
            // below: wait up to the timeout, then collect
            ScaleHelper source = this.source;
            ReadyGate gate = (ReadyGate) source.infoGate;

            // The wait is skipped if the gate is already ready. On timeout the result is still
            // built, so it may reflect state from before the gate opened.
            if (!gate.ready && (this.timeoutMillis > 0))
               gate.await(this.timeoutMillis);

            result = source.collectInfo();
            break;
         default:
            ReadyGate signal = (ReadyGate) this.source.appSetIdGate;

            if (!signal.ready &&
                    (this.timeoutMillis > 0))
               signal.await(this.timeoutMillis);

            // below: result with an empty app set id
            BridgeParams bridgeParams = new BridgeParams();

            b_2.i(bridgeParams, "app_set_id", "");

            result = bridgeParams;
            break;
      }
      return result;
   }
}
