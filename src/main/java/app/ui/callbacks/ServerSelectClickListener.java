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

/**
 * One listener for several click targets. The mode decides how target and payload are cast, so a
 * mismatched pair throws ClassCastException on click.
 */
public final class ServerSelectClickListener implements View.OnClickListener {

    public final int mode;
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
            ConnectedVpnActivitySec w = (ConnectedVpnActivitySec) this.target;
            Object payload = this.payload;
            CountDownTimer countDownTimer = ConnectedVpnActivitySec.boostTimer;
            ((i_2) payload).dismiss();
            w.finish();
            ProtectDb instance = VpnAdsConfig.db;
            instance.writeBoolean("session_rewards", false);
            Intent intent = new Intent(w, RewardActivity.class);
            w.startActivity(intent);
            return;
        }
        // The row is marked checked and recoloured before its details are copied, so the UI
        // changes even if saving fails.
        ServerEntry n = (ServerEntry) this.payload;
        ServerListAdapter w2 = (ServerListAdapter) this.target;
        w2.selectedButton.setChecked(true);
        TextView textView = w2.label;
        ServersListActivity activity = w2.activity;
        Resources resources = activity.getResources();
        String[][] strArr = activity.serverDetailsTable;
        textView.setTextColor(resources.getColor(2131099706));
        try {
            SharedPreferences pref = activity.getSharedPreferences("bmV0d29ya3M=", 0);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("aWQ=", n.id);
            editor.putString("ZmlsZV9pZA==", n.fileId);
            // fileId picks the row of serverDetailsTable, which must have indexes 0 to 16. For
            // example, fileId "3" reads strArr[3][1] through strArr[3][16]. A non-numeric or
            // out-of-range id throws, the catch skips apply(), and none of these writes are kept.
            int fileId = Integer.parseInt(n.fileId);
            ConnectedVpnActivity activity2 = VpnAdsConfig.vpnActivity;
            // Columns 2, 3 and 7 are decrypted with setupConnectionInfo(1) and the rest with
            // setupConnectionInfo(2). Columns 8, 10 and 12 are stored as they are, and column 6 is
            // parsed as an int.
            editor.putString("ZmlsZQ==", String.valueOf(CryptoUtils.decrypt(activity2.setupConnectionInfo(2), strArr[fileId][1])));
            editor.putString("dXNlcm5hbWU=", String.valueOf(CryptoUtils.decrypt(activity2.setupConnectionInfo(1), strArr[fileId][2])));
            editor.putString("cGFzc3dvcmQ=", String.valueOf(CryptoUtils.decrypt(activity2.setupConnectionInfo(1), strArr[fileId][3])));
            editor.putString("c2VydmVycw==", String.valueOf(CryptoUtils.decrypt(activity2.setupConnectionInfo(1), strArr[fileId][7])));
            editor.putString("aHlkcmFQbHVz", strArr[fileId][8]);
            editor.putString("aHlkcmFQbHVzVHVu", String.valueOf(CryptoUtils.decrypt(activity2.setupConnectionInfo(2), strArr[fileId][9])));
            editor.putString("aHlkcmFTU0w=", strArr[fileId][10]);
            editor.putString("U1NM", String.valueOf(CryptoUtils.decrypt(activity2.setupConnectionInfo(2), strArr[fileId][11])));
            editor.putString("aHlkcmE=", strArr[fileId][12]);
            editor.putString("aG9zdA==", String.valueOf(CryptoUtils.decrypt(activity2.setupConnectionInfo(2), strArr[fileId][13])));
            editor.putString("cG9ydA==", String.valueOf(CryptoUtils.decrypt(activity2.setupConnectionInfo(2), strArr[fileId][14])));
            editor.putString("dXNlcg==", String.valueOf(CryptoUtils.decrypt(activity2.setupConnectionInfo(2), strArr[fileId][15])));
            editor.putString("cGFzcw==", String.valueOf(CryptoUtils.decrypt(activity2.setupConnectionInfo(2), strArr[fileId][16])));
            editor.putString("d2c=", String.valueOf(CryptoUtils.decrypt(activity2.setupConnectionInfo(2), strArr[fileId][4])));
            editor.putString("YW5n", String.valueOf(CryptoUtils.decrypt(activity2.setupConnectionInfo(2), strArr[fileId][5])));
            int proto = Integer.parseInt(strArr[fileId][6]);
            editor.putInt("cHJvdG8=", proto);
            // city, country, image and ip pass through NativeUtils.To, while active and signal are
            // stored unchanged.
            String city = NativeUtils.To(n.city);
            editor.putString("Y2l0eQ==", city);
            String country = NativeUtils.To(n.country);
            editor.putString("Y291bnRyeQ==", country);
            String image = NativeUtils.To(n.image);
            editor.putString("aW1hZ2U=", image);
            String ip = NativeUtils.To(n.ip);
            editor.putString("aXA=", ip);
            editor.putString("YWN0aXZl", n.active);
            editor.putString("c2lnbmFs", n.signal);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These steps run even when saving failed, so newServer may be set while the previous
        // server's values are still stored.
        TimeManager.resetTime(App.context);
        VpnAdsConfig.db.writeBoolean("newServer", true);
        activity.finish();
        VpnAdsConfig.updateRequested = false;
        // Called after finish() so the given animations apply to this activity closing.
        activity.overridePendingTransition(2130771981, 2130771984);
    }
}
