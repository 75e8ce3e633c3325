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
        Button btnok = findViewById(R.id.btnok);
        Button btncancel = findViewById(R.id.btncancel);
        btnok.setOnClickListener(new VpnPermissionClickListener(VpnDialog.this,0));
        btncancel.setOnClickListener(new VpnPermissionClickListener(VpnDialog.this,1));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
