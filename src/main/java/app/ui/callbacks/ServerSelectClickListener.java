/*
 * Handles two kinds of click, chosen by mode. Mode 0 dismisses a dialog, closes the boost
 * activity, clears the session reward flag and opens RewardActivity. Any other mode marks a server
 * row as selected and copies its connection details into shared preferences. It then resets the
 * timer, sets newServer and closes the server list.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.v2ray.ang.helper.TimeManager;

import ads.VpnAdsConfig;
import util.CryptoUtils;
import k.i_2;

import de.blinkt.openvpn.core.NativeUtils;
import de.telsalia.free.App;
import de.telsalia.free.Tool.ProtectDb;
import de.telsalia.free.activity.ConnectedVpnActivity;
import de.telsalia.free.activity.ConnectedVpnActivitySec;
import de.telsalia.free.activity.RewardActivity;
import de.telsalia.free.activity.ServersListActivity;

public final class ServerSelectClickListener implements View.OnClickListener {

    public final int mode;
    /**
     * target and payload are cast according to mode: an activity and a dialog for mode 0,
     * otherwise a ServerListAdapter and a ServerEntry; a mismatch throws ClassCastException.
     */
    public final Object target;
    public final Object payload;

    public ServerSelectClickListener(int mode, Object target, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        if (mode == 0) {
            ConnectedVpnActivitySec boostActivity = (ConnectedVpnActivitySec) this.target;
            Object payload = this.payload;
            CountDownTimer countDownTimer = ConnectedVpnActivitySec.boostTimer;
            ((i_2) payload).dismiss();
            boostActivity.finish();
            ProtectDb db = VpnAdsConfig.db;
            // session_rewards is reset here, as in the boost dialog, before RewardActivity starts.
            db.writeBoolean("session_rewards", false);
            Intent intent = new Intent(boostActivity, RewardActivity.class);
            boostActivity.startActivity(intent);
            return;
        }
        ServerEntry entry = (ServerEntry) this.payload;
        ServerListAdapter adapter = (ServerListAdapter) this.target;
        // The row's button and label are updated before any saving, so these changes stay even if
        // the save fails.
        adapter.selectedButton.setChecked(true);
        TextView label = adapter.label;
        ServersListActivity activity = adapter.activity;
        Resources resources = activity.getResources();
        String[][] details = activity.serverDetailsTable;
        label.setTextColor(resources.getColor(2131099706));
        try {
            // Every value goes through one editor and is kept only if the apply() at the end of
            // the try block is reached.
            SharedPreferences pref = activity.getSharedPreferences("bmV0d29ya3M=", 0);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("aWQ=", entry.id);
            editor.putString("ZmlsZV9pZA==", entry.fileId);
            // fileId picks the row of serverDetailsTable, which must have indexes 0 to 16. For
            // example, fileId "3" reads details[3][1] through details[3][16]. A non-numeric or
            // out-of-range id throws, the catch skips apply(), and none of these writes are kept.
            int fileId = Integer.parseInt(entry.fileId);
            ConnectedVpnActivity vpnActivity = VpnAdsConfig.vpnActivity;
            // For its first argument, decrypt gets setupConnectionInfo(2) for most columns and
            // setupConnectionInfo(1) for columns 2, 3 and 7; columns 8, 10 and 12 are copied
            // without decrypting.
            editor.putString("ZmlsZQ==", String.valueOf(CryptoUtils.decrypt(vpnActivity.setupConnectionInfo(2), details[fileId][1])));
            editor.putString("dXNlcm5hbWU=", String.valueOf(CryptoUtils.decrypt(vpnActivity.setupConnectionInfo(1), details[fileId][2])));
            editor.putString("cGFzc3dvcmQ=", String.valueOf(CryptoUtils.decrypt(vpnActivity.setupConnectionInfo(1), details[fileId][3])));
            editor.putString("c2VydmVycw==", String.valueOf(CryptoUtils.decrypt(vpnActivity.setupConnectionInfo(1), details[fileId][7])));
            editor.putString("aHlkcmFQbHVz", details[fileId][8]);
            editor.putString("aHlkcmFQbHVzVHVu", String.valueOf(CryptoUtils.decrypt(vpnActivity.setupConnectionInfo(2), details[fileId][9])));
            editor.putString("aHlkcmFTU0w=", details[fileId][10]);
            editor.putString("U1NM", String.valueOf(CryptoUtils.decrypt(vpnActivity.setupConnectionInfo(2), details[fileId][11])));
            editor.putString("aHlkcmE=", details[fileId][12]);
            editor.putString("aG9zdA==", String.valueOf(CryptoUtils.decrypt(vpnActivity.setupConnectionInfo(2), details[fileId][13])));
            editor.putString("cG9ydA==", String.valueOf(CryptoUtils.decrypt(vpnActivity.setupConnectionInfo(2), details[fileId][14])));
            editor.putString("dXNlcg==", String.valueOf(CryptoUtils.decrypt(vpnActivity.setupConnectionInfo(2), details[fileId][15])));
            editor.putString("cGFzcw==", String.valueOf(CryptoUtils.decrypt(vpnActivity.setupConnectionInfo(2), details[fileId][16])));
            editor.putString("d2c=", String.valueOf(CryptoUtils.decrypt(vpnActivity.setupConnectionInfo(2), details[fileId][4])));
            editor.putString("YW5n", String.valueOf(CryptoUtils.decrypt(vpnActivity.setupConnectionInfo(2), details[fileId][5])));
            // Column 6 must parse as an integer; if it does not, the NumberFormatException skips
            // apply() like any other failure in this block.
            int proto = Integer.parseInt(details[fileId][6]);
            editor.putInt("cHJvdG8=", proto);
            // city, country, image and ip pass through NativeUtils.To before they are stored,
            // while active and signal are stored as they are.
            String city = NativeUtils.To(entry.city);
            editor.putString("Y2l0eQ==", city);
            String country = NativeUtils.To(entry.country);
            editor.putString("Y291bnRyeQ==", country);
            String image = NativeUtils.To(entry.image);
            editor.putString("aW1hZ2U=", image);
            String ip = NativeUtils.To(entry.ip);
            editor.putString("aXA=", ip);
            editor.putString("YWN0aXZl", entry.active);
            editor.putString("c2lnbmFs", entry.signal);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
        TimeManager.resetTime(App.context);
        VpnAdsConfig.db.writeBoolean("newServer", true);
        activity.finish();
        VpnAdsConfig.updateRequested = false;
        // Called after finish, so the transition applies to this activity closing.
        activity.overridePendingTransition(2130771981, 2130771984);
    }
}
