/*
 * Loads the VPN server list and styles this screen. When the preference read in onCreate has no
 * stored value, it builds a request queue, resolves the list URL, and queues a ServerRequest whose
 * response goes to ServerListResponseHandler and whose errors go to DispatchHandler(11). A
 * VpnConnectTask is registered to run when requests finish. When a value is stored,
 * ServerConfigurator configures the list from it instead. attachBaseContext applies the app
 * language before any resources load.
 */
package de.telsalia.free.activity;

import app.tasks2.DispatchHandler;

import ads.VpnAdsConfig;

import app.ui.callbacks.ClickDispatcher;
import app.ui.callbacks.ServerListResponseHandler;
import app.ui.callbacks.VpnConnectTask;

import requests.ServerRequest;

import servers.ServerConfigurator;
import network.RequestQueue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import servers.ServerListHelper;

import de.blinkt.openvpn.core.NativeUtils;
import de.telsalia.free.R;

import network.RequestQueueFactory;

import java.util.Locale;

import config.ServerUrlBuilder;

import util.CryptoUtils;

public class ServersListActivity extends Activity {

    /**
     * Fixed sizes, so each table holds at most 40 rows.
     */
    public final String[][] serverTable = new String[40][8], serverDetailsTable = new String[40][17];
    /**
     * These start as the text "NULL", not null; darkModeSetting is replaced from settings in
     * onCreate.
     */
    public String configResponse = "NULL",serverFilesResponse = "NULL",darkModeSetting = "false";
    public ListView serversListView,secondServersListView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servers_list);
        final SharedPreferences prefs = getSharedPreferences("", MODE_PRIVATE);
        final String storedFile = prefs.getString("ZmlsZQ==", "");
        // An absent or empty stored value sends onCreate down the network path.
        if (storedFile.isEmpty()) {
            ServerListHelper helper = new ServerListHelper(this,1);
            RequestQueue queue = RequestQueueFactory.newRequestQueue(this);
            // The cache is initialized before the request is added to the queue.
            queue.cache.initialize();
            ConnectedVpnActivity session = VpnAdsConfig.vpnActivity;
            // This decrypted URL is replaced by ServerUrlBuilder.resolve when a proxy is connected
            // or when it lacks the expected prefix, so either condition leads to the same
            // fallback.
            String url = String.valueOf(CryptoUtils.decrypt(session.setupConnectionInfo(1),VpnAdsConfig.getServerUrl()));
            if (VpnAdsConfig.isProxyConnected())
                url = ServerUrlBuilder.resolve(session, 1,"");
            if (!url.startsWith(NativeUtils.From("")))
                url = ServerUrlBuilder.resolve(session, 1,"");
            ServerRequest request = new ServerRequest(
                    0,
                    url,
                    new ServerListResponseHandler(helper,0),
                    new DispatchHandler(11)
            );
            queue.add(request);
            // Registered after the request is queued, in the same queue's finished-listener list.
            VpnConnectTask task = new VpnConnectTask(helper,0);
            // The shared list is locked while adding, so this add cannot overlap other
            // synchronized access to it.
            synchronized (queue.finishedListeners) {
                queue.finishedListeners.add(task);
            }
        }else {
            new ServerConfigurator(this).configure();
        }
        TextView topTextField = findViewById(R.id.top_text_field);
        LinearLayout backButton = findViewById(R.id.serverRefreshLayout);
        backButton.setOnClickListener(new ClickDispatcher(this, 4));
        RelativeLayout appBar = findViewById(R.id.font_app_bar);
        ImageView appBarIcon = findViewById(R.id.image_app_bar);
        final SharedPreferences settings = getSharedPreferences("settings_data", Context.MODE_PRIVATE);
        darkModeSetting = settings.getString("dark_mode","false");
        appBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        topTextField.setTextColor(getResources().getColor(R.color.white));
        appBarIcon.setImageResource(R.drawable.ic_back_icon);
        appBarIcon.setColorFilter(Color.WHITE);
    }

    @Override
    public final void onBackPressed() {
        // overridePendingTransition is called right after finish so the custom animation applies
        // to this close.
        finish();
        overridePendingTransition(R.anim.form_animation, R.anim.to_animation);
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // The locale is set before super.attachBaseContext so that the activity's resources use
        // the chosen language.
        final String interfaceLanguageSetting = VpnAdsConfig.getLanguageCode();
            Locale locale = new Locale(interfaceLanguageSetting);
            Locale.setDefault(locale);
            if (Build.VERSION.SDK_INT > 24) {
                Configuration config = new Configuration(newBase.getResources().getConfiguration());
                config.setLocale(locale);
                newBase = newBase.createConfigurationContext(config);
            } else {
                Resources res = newBase.getResources();
                final Configuration config = res.getConfiguration();
                config.locale = locale;
                res.updateConfiguration(config, res.getDisplayMetrics());
            }
            super.attachBaseContext(newBase);
    }
}
