/*
 * Routes each message by the kind fixed at construction. Kind 0 forwards it to a MessageTarget.
 * Kind 1 passes it to an r_2 target only when AdSdk is initialized with an Activity context. Any
 * other kind only casts the target. The target's runtime type must match its kind, or the cast
 * throws ClassCastException.
 */
package app.ad.overlay;

import android.app.Activity;

import android.support.v4.media.session.b_2;
import com.google.protobuf.Y0_2;

import K1.AdSdk;

public final class ActionDispatcher implements ServerViewHolder {
  public final Object target;
  public final int kind;

  public ActionDispatcher(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void handle(BridgeMessage message) {
    switch (kind) {
      case 0:
        ((MessageTarget) target).onMessage(message);
        break;
      case 1:
        if (AdSdk.isInitialized() && AdSdk.context instanceof Activity) {
          boolean onResume = b_2.q(message.payload, "on_resume");
          com.bumptech.glide.manager.r_2 r = (com.bumptech.glide.manager.r_2) target;
          // When q reports true for the on_resume key, the message is stored in d instead of being
          // handed to c now.
          if (onResume) {
            r.d = message;
          } else {
            r.c(message);
          }
        } else {
          // Without an Activity context the message is dropped after this call.
          Y0_2.n(0, 0,
              "Missing Activity reference, can't build AlertDialog.", true);
        }
        break;
      default:
        ActionTarget actionTarget = (ActionTarget) target;
        actionTarget.getClass();
        break;
    }
  }
}
