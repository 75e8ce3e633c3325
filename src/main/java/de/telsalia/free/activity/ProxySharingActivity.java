/*
 * Shows the addresses other devices can use to reach this phone's HTTP and SOCKS5 proxy ports.
 * getHostIpAddress takes the Wi-Fi address when Wi-Fi is associated with a network, otherwise it
 * scans all interfaces for site-local addresses. showProxyInfo puts the result into ipTextView, or
 * shows an error dialog with a refresh action when no address is found. onCreate assigns
 * ipTextView before the first showProxyInfo call, and onResume calls it again so the address is
 * current whenever the screen returns.
 */
package de.telsalia.free.activity;

import D5.e_2;

import ads.VpnAdsConfig;

import app.ui.callbacks.ButtonClickListener;
import app.ui.callbacks.DialogClickListener;
import app.ui.callbacks.DialogDismissListener;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import de.telsalia.free.App;
import de.telsalia.free.R;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

import k.f_2;
import k.k_2;

public class ProxySharingActivity extends k_2 {
    public TextView ipTextView;
    public static String getLocalIpAddresses() {
        String ipAddresses = "";
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (address.isSiteLocalAddress()) {
                        ipAddresses+=(address.getHostAddress())+"\n";
                    }
                }
            }

        } catch (SocketException ex) {
            ex.printStackTrace();
            // The error text is added after any addresses already collected, so the result is
            // non-empty and is displayed like an address.
            ipAddresses +="Something Wrong! "+ex.toString()+"\n";
        }

        return ipAddresses;
    }

    public static String getHostIpAddress() {
        try {
            // App.context lets this static method work without an activity; a missing service or
            // other failure is caught below and returns "".
            WifiManager wifiManager = (WifiManager) App.context.getSystemService(WIFI_SERVICE);
            // A network id of -1 means Wi-Fi is on but not associated, as on a device acting as a
            // hotspot, so the interface scan is used instead. trim drops only the outer newlines,
            // so several scanned addresses stay separated by "\n".
            if (wifiManager.isWifiEnabled() && wifiManager.getConnectionInfo().getNetworkId() != -1)
                return VpnAdsConfig.getWifiIpAddress().trim();
            else return getLocalIpAddresses().trim();
        } catch (Exception e) {
            e.printStackTrace();
            // showProxyInfo treats this empty result as "no connection" and shows its error
            // dialog.
            return "";
        }
    }
    @Override
    public final void attachBaseContext(Context newBase) {
        // The locale must be applied before super.attachBaseContext, so that resources loaded by
        // the activity use the chosen language.
        final String interfaceLanguageSetting = VpnAdsConfig.getLanguageCode();
            Locale locale = new Locale(interfaceLanguageSetting);
            Locale.setDefault(locale);
            // The newer path copies the configuration into a derived context; the older path
            // changes the shared Resources configuration in place.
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
    public final void showProxyInfo(){
        // Even with the dialog shown, the text below is still set, giving "HTTP: :4445".
        if (getHostIpAddress().isEmpty()){
            e_2 builder = new e_2(this);
            f_2 params = builder.d;
            params.k = true;
            params.d = "Error";
            params.f = "Need connect to wifi or turn on hotspot to show ip!";
            params.i = "dismiss";
            params.j = new DialogDismissListener(1);
            params.g = "refresh";
            params.h = new DialogClickListener(this,1);
            Dialog dialog =builder.m();
            dialog.show();
            // If the dialog is not showing right after show(), a second dialog built from the same
            // builder is shown.
            if (!dialog.isShowing())
                builder.m().show();
        }
        String text="HTTP: "+getHostIpAddress()+":4445 \n\n SOCKS5: "+getHostIpAddress()+":4444";
        ipTextView.setText(text);
        // The listener is set again on every call, from both onCreate and onResume.
        View backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new ButtonClickListener(this,1));
        getLocalIpAddresses();
        getHostIpAddress();
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proxy_sharing);
        // Must be assigned before showProxyInfo, which writes into it.
        ipTextView = findViewById(R.id.ip_info);
        showProxyInfo();
    }
    @Override
    public final void onResume() {
        super.onResume();
        // On first launch onCreate and onResume both run, so showProxyInfo runs twice and the
        // error dialog can appear twice.
        showProxyInfo();
        getHostIpAddress();
        }
}
