package refresh;

import android.content.Context;
import android.content.SharedPreferences;

import ads.VpnAdsConfig;

import de.blinkt.openvpn.core.NativeUtils;
import de.blinkt.openvpn.core.OpenVPNService;
import de.telsalia.free.App;
import de.telsalia.free.activity.ConnectedVpnActivity;

import java.util.Iterator;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import servers.ServerConfigurator;

import util.CryptoUtils;

/**
 * Server rotation and tunnel helpers for the connect flows. The servers are the ones stored by
 * the server list (rows of "free" with their "ovpn_file" entries); the selected one lives in the
 * "bmV0d29ya3M=" preferences, under the same names the server list stores a tapped row with.
 */
public final class StoredServers {

    private StoredServers() {
    }

    /**
     * Rotates to another stored server, picked at random among the others. Does nothing with
     * fewer than two stored servers.
     */
    public static void switchToRandom() {
        int count = ServerConfigurator.fillTable(storedServers(), "free", new String[40][8]);
        if (count < 2) {
            return;
        }
        int current;
        try {
            current = Integer.parseInt(App.context.getSharedPreferences("bmV0d29ya3M=", Context.MODE_PRIVATE).getString("aWQ=", "0"));
        } catch (NumberFormatException e) {
            current = -1;
        }
        int next = new Random().nextInt(count);
        if (next == current) {
            next = (next + 1) % count;
        }
        selectServer(next);
    }

    /** Stores server index as the selected server. An index with no stored server is ignored. */
    public static void selectServer(int index) {
        String config = getConfig(index);
        if (config.isEmpty()) {
            return;
        }
        try {
            JSONObject values = new JSONObject(config);
            SharedPreferences.Editor editor = App.context.getSharedPreferences("bmV0d29ya3M=", Context.MODE_PRIVATE).edit();
            Iterator keys = values.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                if (key.equals("cHJvdG8=")) {
                    editor.putInt(key, values.getInt(key));
                } else {
                    editor.putString(key, values.getString(key));
                }
            }
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The settings of stored server index as JSON text, keyed by the names they are stored under
     * when selected ("YW5n" is the V2Ray link). Per-server texts are decrypted like a tapped row's;
     * "" when there is no such server or its file entry is missing or malformed.
     */
    public static String getConfig(int index) {
        String[][] servers = new String[40][8];
        String[][] files = new String[40][17];
        int count = ServerConfigurator.fillTable(storedServers(), "free", servers);
        int fileCount = ServerConfigurator.fillTable(App.context.getSharedPreferences("YXBwX3ZhbHVlcw==", Context.MODE_PRIVATE).getString("ZmlsZV9kZXRhaWxz", ""), "ovpn_file", files);
        if (index < 0 || index >= count) {
            return "";
        }
        String[] server = servers[index];
        try {
            int fileId = Integer.parseInt(server[1]);
            if (fileId < 0 || fileId >= fileCount) {
                return "";
            }
            String[] file = files[fileId];
            ConnectedVpnActivity keys = VpnAdsConfig.vpnActivity;
            String key1 = keys.setupConnectionInfo(1);
            String key2 = keys.setupConnectionInfo(2);
            JSONObject values = new JSONObject();
            values.put("aWQ=", String.valueOf(index));
            values.put("ZmlsZV9pZA==", server[1]);
            values.put("ZmlsZQ==", decrypt(key2, file[1]));
            values.put("dXNlcm5hbWU=", decrypt(key1, file[2]));
            values.put("cGFzc3dvcmQ=", decrypt(key1, file[3]));
            values.put("c2VydmVycw==", decrypt(key1, file[7]));
            values.put("aHlkcmFQbHVz", file[8]);
            values.put("aHlkcmFQbHVzVHVu", decrypt(key2, file[9]));
            values.put("aHlkcmFTU0w=", file[10]);
            values.put("U1NM", decrypt(key2, file[11]));
            values.put("aHlkcmE=", file[12]);
            values.put("aG9zdA==", decrypt(key2, file[13]));
            values.put("cG9ydA==", decrypt(key2, file[14]));
            values.put("dXNlcg==", decrypt(key2, file[15]));
            values.put("cGFzcw==", decrypt(key2, file[16]));
            values.put("d2c=", decrypt(key2, file[4]));
            values.put("YW5n", decrypt(key2, file[5]));
            values.put("cHJvdG8=", Integer.parseInt(file[6]));
            values.put("Y2l0eQ==", NativeUtils.To(server[2]));
            values.put("Y291bnRyeQ==", NativeUtils.To(server[3]));
            values.put("aW1hZ2U=", NativeUtils.To(server[4]));
            values.put("aXA=", NativeUtils.To(server[5]));
            values.put("YWN0aXZl", server[6]);
            values.put("c2lnbmFs", server[7]);
            return values.toString();
        } catch (NumberFormatException | JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** A profile text as stored, without the whitespace and line breaks it may carry. */
    public static String normalize(String text) {
        return text.replaceAll("\\s", "");
    }

    /** Stops the OpenVPN session with its helper tunnel, and the stunnel. */
    public static void stopAll(Context context) {
        OpenVPNService.g(context);
        VpnAdsConfig.stopStunnel();
    }

    private static String storedServers() {
        return App.context.getSharedPreferences("YXBwX3ZhbHVlcw==", Context.MODE_PRIVATE).getString("YXBwX2RldGFpbHM=", "");
    }

    private static String decrypt(String key, String text) {
        return String.valueOf(CryptoUtils.decrypt(key, text));
    }
}
