package de.telsalia.free.Tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ads.VpnAdsConfig;

import util.CryptoUtils;

/**
 * The app's settings store over the default SharedPreferences. Reads give the type's default
 * (0, false, "") for a missing key, or for a key last written with another type.
 */
public final class ProtectDb {

    public final SharedPreferences preferences;
    public final Context context;

    public ProtectDb(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String readString(String key) {
        try {
            return preferences.getString(key, "");
        } catch (ClassCastException e) {
            return "";
        }
    }

    public int readInt(String key) {
        try {
            return preferences.getInt(key, 0);
        } catch (ClassCastException e) {
            return 0;
        }
    }

    public boolean readBoolean(String key) {
        try {
            return preferences.getBoolean(key, false);
        } catch (ClassCastException e) {
            return false;
        }
    }

    public void writeString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void writeInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void writeBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void writeLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    /** Stored as text, the way the app stores its other prices. */
    public void writeDouble(String key, double value) {
        preferences.edit().putString(key, String.valueOf(value)).apply();
    }

    /**
     * The helper tunnel's config for local-port mode: the selected server's stored tunnel text,
     * decrypted with key 2 like the other per-server texts.
     */
    public String readTunnelConfig() {
        String stored = context.getSharedPreferences("bmV0d29ya3M=", 0).getString("aHlkcmFQbHVzVHVu", "");
        return String.valueOf(CryptoUtils.decrypt(VpnAdsConfig.vpnActivity.setupConnectionInfo(2), stored));
    }

    /** The stored key that setupConnectionInfo(1) decrypts the config line with (hidden name). */
    public String qD7aJWEZzj9d3KRXgnjmRa5gfuAHDKq7H4eQqxbqTLnFNVEQk9VP3hw4256UcbQUchhfaKneg7HMLYQMDeuKKxug285KUwCcYp2jXrHS5B6M7HtkPwFjUb8hFMH5sjqGV6NYGAQdDpFFhAX7JmjhzFtBs8FLqbkgQHsN2m84xUQneTGqj5FDt8ssXSk8Cwes6VHksnPZDx5JjeHzTmdsUKKQqPfq9tJduPLyvVKUAqQsv7L6mA5t62R2YWN2kpSf() {
        return readString("");
    }
}
