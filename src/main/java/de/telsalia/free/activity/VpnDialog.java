/*
 * Activity holding the VPN permission prompt: its ok and cancel buttons share
 * VpnPermissionClickListener, which receives this activity and is told apart by 0 or 1.
 * onActivityResult only passes results to super.
 */
package de.telsalia.free.activity;

import app.ui.callbacks.VpnPermissionClickListener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import de.telsalia.free.R;

public class VpnDialog extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vpn_dialog_view);
        Button okButton = findViewById(R.id.btnok);
        Button cancelButton = findViewById(R.id.btncancel);
        // Both listeners need the views from setContentView, so they are attached after the layout
        // is set.
        okButton.setOnClickListener(new VpnPermissionClickListener(VpnDialog.this,0));
        cancelButton.setOnClickListener(new VpnPermissionClickListener(VpnDialog.this,1));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
