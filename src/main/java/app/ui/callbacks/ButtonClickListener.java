package app.ui.callbacks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Message;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;

import de.telsalia.free.activity.MainActivity;
import de.telsalia.free.activity.ProxySharingActivity;

import app.ad.overlay.W0;
import app.ad.overlay.m0_2;

import r.c1_2;

/**
 * A single click listener for many controls, chosen by mode. The owner's required type depends on
 * the mode, and a wrong pairing throws ClassCastException.
 */
public final class ButtonClickListener implements View.OnClickListener {

    public final int mode;
    public final Object owner;

    public ButtonClickListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Object owner = this.owner;
        q.n_2 menuItem = null;
        switch (mode) {
            case 0:
                MainActivity activity = (MainActivity) owner;
                // The connection is stopped before the privacy dialog closes.
                activity.stopConnection();
                activity.privacyDialog.dismiss();
                break;
            case 1:
                // Proxy details — copy link.
                int defaultFlag = ProxySharingActivity.defaultFlag;
                ProxySharingActivity proxySharingActivity = (ProxySharingActivity) owner;
                {
                    // The text is built from the current host IP with the port fixed at 4444.
                    String link = "https://t.me/socks?server=" + ProxySharingActivity.getHostIpAddress() + "&port=4444";
                    ClipboardManager clipboard = (ClipboardManager) proxySharingActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("Generated from Nova \n", link));
                    Toast.makeText(proxySharingActivity, "Copied to clipboard", Toast.LENGTH_SHORT).show();
                    break;
                }

            case 2:
                // Clear the text field.
                I6.q_2 container = (I6.g_2) owner;
                Editable text = container.a.getEditText().getText();
                if (text != null) {
                    text.clear();
                }
                TextInputLayout textinputlayout = container.a;
                com.bumptech.glide.e_2.y0(textinputlayout, textinputlayout.f0, container.a.h0);
                break;
            case 3:
                // Toggle dropdown.
                I6.p_2 ddContainer = (I6.p_2) owner;
                I6.p_2.d(ddContainer, (AutoCompleteTextView) ddContainer.a.getEditText());
                break;
            case 4:
                // Toggle password visibility, keeping the cursor position.
                I6.w_2 pwContainer = (I6.w_2) owner;
                EditText editText = pwContainer.a.getEditText();
                if (editText != null) {
                    // The cursor is saved before the transformation method changes. A value of -1
                    // means there is no selection, and then nothing is restored.
                    int selectionEnd = editText.getSelectionEnd();
                    if (I6.w_2.d(pwContainer)) {
                        editText.setTransformationMethod(null);
                    } else {
                        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd);
                    }
                    TextInputLayout tl = pwContainer.a;
                    com.bumptech.glide.e_2.y0(tl, tl.f0, tl.h0);
                }
                break;
            case 5:
                com.google.android.material.datepicker.k_2 dateDialog = (com.google.android.material.datepicker.k_2) owner;
                int dateInputMode = dateDialog.f;
                // Swaps input mode 1 and 2; any other value is left unchanged.
                if (dateInputMode == 2) {
                    dateDialog.c(1);
                } else if (dateInputMode == 1) {
                    dateDialog.c(2);
                }
                break;
            case 6:
                com.google.android.material.datepicker.l periodSelector = (com.google.android.material.datepicker.l) owner;
                Button toggle = periodSelector.r;
                periodSelector.c();
                throw null;
            case 7:
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(((m0_2) owner).H));
                W0.f(intent, false);
                f0.e_2 messenger = K1.B_2.d().a();
                String adSessionId = ((m0_2) owner).getAdSessionId();
                f0.e_2.n(adSessionId);
                break;
            case 8:
                // Dialog button click handler.
                k.h_2 dialogCtrl = (k.h_2) owner;
                Message targetMsg = null;
                // Only the clicked button's message is sent, and only if that button has one.
                // Message.obtain makes a copy, so the stored message stays reusable.
                if (view == dialogCtrl.k && dialogCtrl.m != null) {
                    targetMsg = Message.obtain(dialogCtrl.m);
                } else if (view == dialogCtrl.o && dialogCtrl.q != null) {
                    targetMsg = Message.obtain(dialogCtrl.q);
                } else if (view == dialogCtrl.s && dialogCtrl.u != null) {
                    targetMsg = Message.obtain(dialogCtrl.u);
                }
                if (targetMsg != null) {
                    targetMsg.sendToTarget();
                }
                // This is sent after every button click, even when no button message was sent.
                Message dismissMsg = dialogCtrl.K.obtainMessage(1, dialogCtrl.b);
                dismissMsg.sendToTarget();
                break;
            case 9:
                p.b_2 actionMode = (p.b_2) owner;
                actionMode.c();
                break;
            case 10:
                // Collapse the expanded action view.
                Toolbar toolbar = (Toolbar) owner;
                c1_2 actionMenu = toolbar.N_3;
                // If there is no action menu, or it has no expanded item, nothing collapses.
                if (actionMenu != null) {
                    menuItem = actionMenu.c;
                }
                if (menuItem != null) {
                    menuItem.collapseActionView();
                }
                break;
            default:
                // Cancel on touch outside when the theme allows it.
                u6.e_2 bottomSheet = (u6.e_2) owner;
                if (bottomSheet.k && bottomSheet.isShowing()) {
                    if (!bottomSheet.m) {
                        // The theme attribute is read only once, cached in l, and m is set to mark
                        // it read. It defaults to true when the theme does not set it. The
                        // TypedArray must be recycled after reading.
                        TypedArray attributes = bottomSheet.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        bottomSheet.l = attributes.getBoolean(0, true);
                        attributes.recycle();
                        bottomSheet.m = true;
                    }
                    if (bottomSheet.l) {
                        bottomSheet.cancel();
                    }
                }
                break;
        }
    }
}
