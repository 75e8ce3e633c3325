/*
 * Holds the app's shared static state (the ProtectDb store, the current activity callbacks, the
 * loading dialog and several flags) and the helpers that fetch, parse and store the remote server
 * and ads configuration. applyServerConfig parses a config and passes it to loadServerConfig. It
 * then picks a server-list URL from that JSON and sends an OkHttp GET whose result goes to
 * ConfigCallback. loadServerConfig picks a row of the "free" array, saves the ads, update and rate
 * settings behind version gates, stores the chosen server's fields in SharedPreferences and then
 * moves MainActivity through its connect steps. requestConfigUpdate and refreshAdsData queue
 * StatsRequest calls, with requestConfigUpdate limited per minute. The static fields are shared by
 * every caller, so db and App.context must be set before most methods run.
 */
package ads;

import J.N_2;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.webkit.URLUtil;

import refresh.StoredServers;
import bridge.AdBridge;
import callbacks.AdCallback;
import callbacks.ConnectionCallback;
import callbacks.MainCallback;
import util.CryptoUtils;
import app.tasks2.DispatchHandler;
import network.ConfigCallback;
import k.k_2;
import state.VpnStateHelper;
import listeners.AdDismissListener;
import listeners.PriceChecker;
import uh.TunnelHandle;
import config.ServerUrlBuilder;

import com.fyber.fairbid.ads.Interstitial;
import com.v2ray.ang.ui.PerAppProxyActivity;

import de.blinkt.openvpn.core.NativeUtils;
import de.telsalia.free.App;
import de.telsalia.free.R;
import de.telsalia.free.Tool.ProtectDb;
import de.telsalia.free.Tool.WireguardService;
import de.telsalia.free.activity.ConnectedVpnActivity;
import de.telsalia.free.activity.MainActivity;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members that take part in the config flow are static. Most methods read db directly, so db
 * must be assigned before they are called or they throw NullPointerException.
 */
public final class VpnAdsConfig {
    /**
     * Key-value store behind almost every setting here. The code uses its typed read and write
     * methods and reaches the underlying SharedPreferences through the preferences field for
     * lookups with explicit defaults.
     */
    public static ProtectDb db;
    /**
     * Loading dialog that loadServerConfig dismisses once a server list has been stored. It may be
     * null, which is checked.
     */
    public static LoadingDialog dialog;
    /**
     * Cast to MainActivity by loadServerConfig and applyServerConfig before they call step and
     * dialog methods, so any other MainCallback assigned here makes those casts throw
     * ClassCastException.
     */
    public static MainCallback mainActivity;
    public static ConnectionCallback connectionCallback;
    public static AdCallback adCallback;
    public static k_2 rewardHostActivity;
    /**
     * Created once, eagerly. Here it only supplies the keys passed to CryptoUtils through
     * setupConnectionInfo(1) or setupConnectionInfo(2), and the first argument for
     * ServerUrlBuilder.resolve. Values encrypted with one index must be decrypted with the same
     * index.
     */
    public static final ConnectedVpnActivity vpnActivity = new ConnectedVpnActivity();
    public static VpnServiceHolder vpnService = null;
    public static AdsSession adsSession = null;
    public static AdBridge adBridge = null;
    public static InterstitialAdManager adManager = null;
    public static ConnectAdLoader connectAdLoader = null;
    public static boolean connectStarted = false;
    public static boolean sessionOpened = false;
    public static final VpnStateHelper vpnStateHelper = new VpnStateHelper();
    /**
     * Used only to turn proxy share links from the server list into the form stored with each
     * server.
     */
    public static final PerAppProxyActivity perAppProxy = new PerAppProxyActivity();
    /**
     * Set by requestConfigUpdate: true when the caller passed a non-empty fallback address. Its
     * negation picks the request method flag given to StatsRequest.
     */
    public static boolean fromCustomUrl = false;
    /**
     * Mirrors the last fully parsed interstitial flag from loadServerConfig and stays true until a
     * parse gets that far.
     */
    public static boolean showInterstitial = true;
    /**
     * Cleared at the start of each accepted loadServerConfig call. It is set only just before an
     * automatic connect is started there.
     */
    public static boolean updateRequested = false;
    public static String statusText = "";
    /** Told the price when a FairBid interstitial is available; MainActivity sets it. */
    public static PriceChecker priceChecker;
    /** The screen waiting for an ad to close: MainActivity or ConnectedVpnActivitySec. */
    public static AdDismissListener adDismissListener;
    /**
     * Path of the app's private database file, fixed when the instance is built.
     */
    public final File databaseFile;

    /**
     * Builds the path under the app's private databases directory from the running package name.
     * App.context must already exist.
     */
    public VpnAdsConfig() {
        String packageName = App.context.getPackageName();
        String path = "/data/data/" + packageName + "/databases/" + NativeUtils.From("");
        databaseFile = new File(path);
    }

    /**
     * Has two modes. With increment true it adds one to reward_count and returns 0. With false it
     * records today's day of month as reward_current_day and returns the count unchanged. For
     * example, a count of 4 becomes 5 and returns 0 after updateRewardCount(true); a later
     * updateRewardCount(false) returns 5.
     */
    public static int updateRewardCount(boolean increment) {
        if (increment) {
            int rewardCount = db.readInt("reward_count");
            db.writeInt("reward_count", rewardCount + 1);
            return 0;
        }
        db.writeInt("reward_current_day", getDayOfMonth());
        return db.readInt("reward_count");
    }

    /**
     * Prefers the first stored URL, but only if it is non-empty and decrypts to a valid URL. Note
     * that it returns the stored, still encrypted text, not the decrypted form, so callers such as
     * requestConfigUpdate decrypt it themselves. Otherwise it falls back to a second stored value,
     * or an empty string.
     */
    public static String getServerUrl() {
        if (!db.readString("").isEmpty() && URLUtil.isValidUrl(String.valueOf(CryptoUtils.decrypt(vpnActivity.setupConnectionInfo(1), db.readString(""))))) {
            return db.readString("");
        }
        if (db.readString(NativeUtils.From("")).isEmpty()) {
            return "";
        }
        return db.readString(NativeUtils.From(""));
    }

    /**
     * Returns the stored int, or 3 when nothing has been stored.
     */
    public static int getDefaultInt3() {
        return db.preferences.getInt("", 3);
    }

    public static boolean isProxyUri(String uri) {
        return uri.startsWith("vless://") ||
            uri.startsWith("vmess://") ||
            uri.startsWith("ss://") ||
            uri.startsWith("trojan://");
    }

    /**
     * Returns the stored int, or 2 when nothing has been stored.
     */
    public static int getDefaultInt2() {
        return db.preferences.getInt("", 2);
    }

    /**
     * The flag reads the opposite way from what its name suggests. Passing true returns the stored
     * ciphertext as is. Passing false decrypts it with key index 1, the same index saveAdmobConfig
     * used when storing it.
     */
    public static String getAdmobId(boolean encrypted) {
        if (!encrypted) {
            return String.valueOf(CryptoUtils.decrypt(vpnActivity.setupConnectionInfo(1), db.readString("admob_id")));
        } else {
            return db.readString("admob_id");
        }
    }

    /**
     * Same decrypt-or-raw rule as getAdmobId, applied to the stored interstitial id.
     */
    public static String getAdmobInterstitialId(boolean encrypted) {
        if (!encrypted) {
            return String.valueOf(CryptoUtils.decrypt(vpnActivity.setupConnectionInfo(1), db.readString("admob_interstitial")));
        } else {
            return db.readString("admob_interstitial");
        }
    }

    /**
     * Same decrypt-or-raw rule as getAdmobId, applied to the stored app-open id.
     */
    public static String getAdmobAdOpenId(boolean encrypted) {
        if (!encrypted) {
            return String.valueOf(CryptoUtils.decrypt(vpnActivity.setupConnectionInfo(1), db.readString("admob_adopen")));
        } else {
            return db.readString("admob_adopen");
        }
    }

    /**
     * An empty stored key yields the ServerUrlBuilder fallback. A non-empty one is decrypted with
     * key index 1. The getString default only matters if the key disappears between the check and
     * the read.
     */
    public static String getAdsKey() {
        if (db.readString("ads_key").isEmpty()) {

            return ServerUrlBuilder.resolve(vpnActivity, 1, "");
        } else {

            return String.valueOf(CryptoUtils.decrypt(vpnActivity.setupConnectionInfo(1), db.preferences.getString("ads_key", ServerUrlBuilder.resolve(vpnActivity, 1, ""))));
        }
    }

    /**
     * Same rule as getAdsKey, for the second ads key saved by saveAdmobConfig.
     */
    public static String getAdsKeySec() {
        if (db.readString("ads_key_sec").isEmpty()) {

            return ServerUrlBuilder.resolve(vpnActivity, 1, "");
        } else {

            return String.valueOf(CryptoUtils.decrypt(vpnActivity.setupConnectionInfo(1), db.preferences.getString("ads_key_sec", ServerUrlBuilder.resolve(vpnActivity, 1, ""))));
        }
    }

    /**
     * Reads the installed package's integer version code. loadServerConfig compares it with the
     * stored app_version_update, and applyServerConfig sends it as a query parameter. Returns 0 if
     * the package lookup fails.
     */
    public static int getAppVersionCode() {
        Context context = App.context;
        try {
            PackageInfo packageInfo = null;

            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0
                    
            );
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Reads the stored server index as text and guarantees that callers get something shaped like
     * an integer. For example, "3" is kept, while "abc" or a missing value gives "0".
     */
    public static String getStoredCounter() {
        Context context = App.context;
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        String counter = sharedPreferences.getString("", "0");
        // The blank key is shared with the stored config: text that is no number gives the default.
        return counter.matches("-?\\d+") ? counter : "0";
    }

    /**
     * Returns "fa" only when the default locale's language is Persian; every other language gives
     * "en".
     */
    public static String getLanguageCode() {
        Locale.getDefault().getLanguage();
        boolean isPersian = Locale.getDefault().getLanguage().equals("fa");
        if (isPersian) {
            return "fa";
        }
        return "en";
    }

    /**
     * Formats the instant as a 24-hour time of day in the default time zone.
     */
    public static void logTime(long milliseconds) {
        Date date = new Date(milliseconds);
        SimpleDateFormat sdf = null;

        sdf = new SimpleDateFormat("HH:mm:ss"
        );
        String formattedDate = sdf.format(date);

    }

    /**
     * Returns 1 to 31 from the local calendar. It serves as the reward day and as part of the time
     * keys below.
     */
    public static int getDayOfMonth() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Returns 0 to 59. reloadDataIfNeeded uses it as a once-per-minute guard, and getRequestKey
     * uses it for per-minute counters.
     */
    public static int getMinuteOfHour() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    /**
     * Encodes five stored ad-state flags as a dotted string "1.a.b.c.d.e". Each position holds a
     * fixed digit when its flag is set and 0 otherwise. For example, with on_connect_show_next and
     * IntersShowed true and the rest false, the result is "1.4.0.0.0.2".
     */
    public static void saveDataVersion() {
        String connectShowPart = null;
        String dtShowPart = null;
        String viewMaxPart = null;
        String dailyPromoPart = null;
        String interstitialPart = null;
        boolean connectShow = db.readBoolean("on_connect_show_next");
        boolean dtShowListen = db.readBoolean("DtShowListen");
        boolean admobViewMax = db.readBoolean("admobViewMax");
        boolean admobDailyPromo = db.readBoolean("admobDailyPromo");
        boolean interstitialShowed = db.readBoolean("IntersShowed");
        if (connectShow) {
            connectShowPart = "4";
        } else {
            connectShowPart = "0";
        }
        if (dtShowListen) {
            dtShowPart = "2";
        } else {
            dtShowPart = "0";
        }
        if (admobViewMax) {
            viewMaxPart = "9";
        } else {
            viewMaxPart = "0";
        }
        if (admobDailyPromo) {
            dailyPromoPart = "7";
        } else {
            dailyPromoPart = "0";
        }
        if (interstitialShowed){
            interstitialPart = "2";
        }
        else {
            interstitialPart = "0";
        }
        // The key is "ser" reversed, that is "res". applyServerConfig reads "res" back and sends
        // it as the "ver" header.
        db.writeString(new StringBuilder("ser").reverse().toString(), "1." + connectShowPart + "." + dtShowPart + "." + viewMaxPart + "." + dailyPromoPart + "." + interstitialPart);

    }

    /**
     * Reads the flag that saveAdmobConfig stores from ads_tender_offer.
     */
    public static boolean isTenderOfferEnabled() {return db.readBoolean("ads_tender_offer");}

    /**
     * Accepts text that parses as either a JSON object or a JSON array. It tries the object first
     * and the array only if that fails. An empty string fails both parses and returns false.
     */
    public static boolean isValidJson(String jsonString) {
        try {
            new JSONObject(jsonString);
        } catch (JSONException ex) {
            try {
                new JSONArray(jsonString);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    /**
     * On Android M and later, scans every network for the VPN transport, so a VPN counts even when
     * it is not the default network. On older versions it checks only the active network's type. A
     * missing ConnectivityManager gives false.
     */
    public static boolean isVpnNetworkActive() {
        ConnectivityManager connectivityManager = (ConnectivityManager) App.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network[] networks = connectivityManager.getAllNetworks();
                for (Network network : networks) {
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                    if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        return true;
                    }
                }
            } else {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_VPN) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True while the active network is connected or still connecting. It is false when there is no
     * active network.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) App.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }


    /**
     * Describes the active network from its type, state, extra info and subtype. Null subtype or
     * extra info are replaced by empty text before formatting. A missing network gives "not
     * connected", and any exception gives an empty string. applyServerConfig searches this text to
     * choose which URL to load.
     */
    public static String getNetworkDescription() {
        ConnectivityManager cm = (ConnectivityManager) App.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            String description;
            if (netInfo == null) {
                description = "not connected";
            } else {
                String subtypeName = netInfo.getSubtypeName();
                String subtype = subtypeName == null ? "" : subtypeName;
                String extraInfo = netInfo.getExtraInfo();
                String extra = extraInfo == null ? "" : extraInfo;
                description = String.format("", netInfo.getTypeName(),
                    netInfo.getDetailedState(), extra, subtype);
            }
            return description;
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }

    }

    /**
     * Same lookup as getNetworkDescription, but the pattern joins only subtype, type name and
     * extra info, in that order; the detailed state is passed but not referenced. For example,
     * subtype "LTE", type "MOBILE" and extra "internet" give "LTEMOBILEinternet". The result goes
     * into the User-Agent network field.
     */
    public static String getNetworkDescriptionFormatted() {
        ConnectivityManager cm = (ConnectivityManager) App.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            String description;
            if (netInfo == null) {
                description = "not connected";
            } else {
                String subtypeName = netInfo.getSubtypeName();
                String subtype = subtypeName == null ? "" : subtypeName;
                String extraInfo = netInfo.getExtraInfo();
                String extra = extraInfo == null ? "" : extraInfo;
                description = String.format("%4$s%1$s%3$s", netInfo.getTypeName(),
                    netInfo.getDetailedState(), extra, subtype);
            }
            return description;
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }

    }

    /**
     * Records the current time in milliseconds as last_updated_servers after a server list has
     * been applied.
     */
    public static void updateServerTimestamp() {
        logTime(System.currentTimeMillis());
        db.writeLong("last_updated_servers", System.currentTimeMillis());
    }

    /**
     * Posts the given title and message as notification id 1 on "vpn_disconnect_channel".
     * showConnectNotification uses the same id, so each replaces the other instead of stacking.
     */
    public static void showDisconnectNotification(String title, String message, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) App.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O. On earlier versions the channel id
        // given to the builder is not used by the system.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = null;

            notificationChannel = com.v2ray.ang.service.a_2.z();
            com.google.android.gms.ads.internal.util.a_2.C(notificationChannel);
            com.google.android.gms.ads.internal.util.a_2.D(notificationChannel);
            // The pattern means no delay, then a 50 ms vibration.
            notificationChannel.setVibrationPattern(new long[]{0, 50});
            // Creating a channel whose id already exists does not add a second one, so calling
            // this on every notification is harmless.
            notificationManager.createNotificationChannel(notificationChannel);

        }
        int pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE exists from Android M. Apps targeting Android 12 or later must declare
        // mutability, or PendingIntent creation throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntentFlag |= PendingIntent.FLAG_IMMUTABLE;
        }
        // Request code 0 together with FLAG_UPDATE_CURRENT means a matching earlier PendingIntent
        // gets this intent's extras instead of a new one being created.
        PendingIntent pendingIntent = PendingIntent.getActivity(App.context, 0, intent, pendingIntentFlag);
        Bitmap largeIcon = BitmapFactory.decodeResource(App.context.getResources(),R.drawable.ic_launcher);
        N_2 notificationCompat = null;

        notificationCompat = new N_2(App.context,"vpn_disconnect_channel");
        notificationCompat.w.icon = R.drawable.ic_small;
        notificationCompat.e(largeIcon);
        notificationCompat.e = N_2.b(title);
        notificationCompat.f = N_2.b(message);
        notificationCompat.j=1;
        notificationCompat.g = pendingIntent;
        notificationCompat.d(16, true);
        notificationCompat.c(3);
        Notification notification = notificationCompat.a();
        notificationManager.notify(1, notification);
    }


    /**
     * Detaches the FairBid interstitial listener only when the stored ads flag is set; otherwise
     * it leaves the listener untouched.
     */
    public static void clearInterstitialListener() {
        if (hasAdsFlagStored()) {
            Interstitial.setInterstitialListener(null);
        }
    }


    /**
     * Returns false when the flag was never stored.
     */
    public static boolean hasAdsFlagStored() {
        return db.preferences.getBoolean("", false);
    }

    /**
     * Same channel and notification id as showDisconnectNotification. The text comes from string
     * resources, and tapping the notification opens MainActivity in the given context.
     */
    public static void showConnectNotification(ContextWrapper context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = null;

            notificationChannel = com.v2ray.ang.service.a_2.z();
            com.google.android.gms.ads.internal.util.a_2.C(notificationChannel);
            com.google.android.gms.ads.internal.util.a_2.D(notificationChannel);
            notificationChannel.setVibrationPattern(new long[]{0, 50});
            notificationManager.createNotificationChannel(notificationChannel);

        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context, MainActivity.class));
        int pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntentFlag |= PendingIntent.FLAG_IMMUTABLE;
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, pendingIntentFlag);
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        N_2 notificationCompat = null;

        notificationCompat = new N_2(context,"vpn_disconnect_channel");
        notificationCompat.w.icon = R.drawable.ic_small;
        notificationCompat.e(largeIcon);
        notificationCompat.e = N_2.b(context.getString(R.string.changed_server));
        notificationCompat.f = N_2.b(context.getString(R.string.connected));
        notificationCompat.j = 1;
        notificationCompat.g = pendingIntent;
        notificationCompat.d(16, true);
        notificationCompat.c(3);
        Notification notification = notificationCompat.a();
        notificationManager.notify(1, notification);
    }




    /**
     * These ad unit ids are stored in plain text by saveAdmobConfig, unlike the AdMob ids, which
     * are encrypted.
     */
    public static String getAdsBcId() {
        return db.readString("ads_bc_id");
    }

    public static String getAdsSplId() {
        return db.readString("ads_spl_id");
    }

    public static String getAdsAcId() {
        return db.readString("ads_ac_id");
    }

    public static String getAdsDcId() {
        return db.readString("ads_dc_id");
    }
    /**
     * Reads the flag stored by saveAdmobConfig from its bcAdsEnabled argument.
     */
    public static boolean isBcAdsEnabled() {
        return db.readBoolean("ads_bc");
    }

    /**
     * Version-gated write of the whole ads configuration. Nothing is stored unless admobVersion is
     * at least the stored admob_version_set. For example, with 5 stored, version 4 is ignored,
     * while 5 or 6 rewrites every field. Equal versions pass, so the same config can be applied
     * again.
     */
    public static void saveAdmobConfig(boolean afterExit, boolean onConnectAdmob, boolean nativeAds,
                                       boolean connectActivity, boolean rewarded, boolean mainRandom,
                                       boolean showOpenAd, boolean changeMeta,
                                       String admobApplicationID, String adsInterstitialAdmob, String adsBannerAdmob,
                                       String adsNativeAdmob, String adsAdmobOpenKey, String adsInterstitialReward,
                                       String adsAdmobRewardedVideoKey, int admobVersion, boolean internalAds,
                                       String internalAdsTitle, String internalAdsMessage, String internalAdsIcon,
                                       String internalAdsBanner, String internalAdsButtonText, String internalAdsLink, boolean bcAdsEnabled,
                                       boolean splAdsEnabled, boolean acAdsEnabled, boolean dcAdsEnabled, boolean rewardEnabled,
                                       String bcAdsId, String splAdsId, String acAdsId, String dcAdsId,
                                       String rewardAdsId, boolean bannerEnabled, boolean banner2Enabled, boolean adsEnabled, String adsKey, boolean adsEnabledSec,
                                       String adsKeySec, boolean bcSecEnabled, boolean acSecEnabled, boolean dcSecEnabled, boolean priceFloor,
                                       double priceFloorValue, boolean adsTenderOffer) {
        int versionSet = db.readInt("admob_version_set");
        if (admobVersion >= versionSet) {
            db.writeBoolean("admob_after_exit", afterExit);
            db.writeBoolean("admob_on_connect_click", onConnectAdmob);
            db.writeBoolean("admob_is_native", nativeAds);
            db.writeBoolean("admobset_connect_acitivity", connectActivity);
            db.writeBoolean("admob_main_random", mainRandom);
            db.writeBoolean("admob_reward", rewarded);
            db.writeBoolean("admobset_adopen", showOpenAd);
            db.writeBoolean("admob_change_meta", changeMeta);
            db.writeBoolean("ads_bc", bcAdsEnabled);
            db.writeBoolean("ads_spl", splAdsEnabled);
            db.writeBoolean("ads_ac", acAdsEnabled);
            // The ads_dc flag is changed only while no VPN is connected, so a new value that
            // arrives during a session waits for a later load made while disconnected.
            if (!MainActivity.isVpnConnected()) {
                db.writeBoolean("ads_dc", dcAdsEnabled);
            }
            db.writeBoolean("ads_reward", rewardEnabled);
            db.writeBoolean("ads_bc_sec", bcSecEnabled);
            db.writeBoolean("ads_ac_sec", acSecEnabled);
            db.writeBoolean("ads_dc_sec", dcSecEnabled);
            db.writeBoolean("price_floor", priceFloor);
            db.writeDouble("price_floor_value", priceFloorValue);
            db.writeString("ads_bc_id", bcAdsId);
            db.writeString("ads_spl_id", splAdsId);
            db.writeString("ads_ac_id", acAdsId);
            db.writeString("ads_dc_id", dcAdsId);
            db.writeString("ads_reward_id", rewardAdsId);
            db.writeBoolean("ads_banner", bannerEnabled);
            db.writeBoolean("ads_banner2", banner2Enabled);
            db.writeBoolean("ads_enabled", adsEnabled);
            db.writeInt("admob_version", admobVersion);
            // These ids and texts are stored encrypted with key index 1. Readers such as
            // getAdmobId(false) and getAdsKey decrypt them with the same index.
            db.writeString("admob_id", String.valueOf(CryptoUtils.encrypt(vpnActivity.setupConnectionInfo(1), admobApplicationID)));
            db.writeString("admob_interstitial", String.valueOf(CryptoUtils.encrypt(vpnActivity.setupConnectionInfo(1), adsInterstitialAdmob)));
            db.writeString("admob_banner", String.valueOf(CryptoUtils.encrypt(vpnActivity.setupConnectionInfo(1), adsBannerAdmob)));
            db.writeString("admob_native", String.valueOf(CryptoUtils.encrypt(vpnActivity.setupConnectionInfo(1), adsNativeAdmob)));
            db.writeString("admob_adopen", String.valueOf(CryptoUtils.encrypt(vpnActivity.setupConnectionInfo(1), adsAdmobOpenKey)));
            db.writeString("admob_reward_video", String.valueOf(CryptoUtils.encrypt(vpnActivity.setupConnectionInfo(1), adsAdmobRewardedVideoKey)));
            db.writeString("admob_interstitial_reward", String.valueOf(CryptoUtils.encrypt(vpnActivity.setupConnectionInfo(1), adsInterstitialReward)));
            db.writeString("ads_key", String.valueOf(CryptoUtils.encrypt(vpnActivity.setupConnectionInfo(1), adsKey)));
            db.writeBoolean("ads_enabled_sec", adsEnabledSec);
            db.writeBoolean("ads_tender_offer", adsTenderOffer);
            db.writeString("ads_key_sec", String.valueOf(CryptoUtils.encrypt(vpnActivity.setupConnectionInfo(1), adsKeySec)));
            db.writeBoolean("internal_ads", internalAds);
            db.writeString("internal_ads_title", String.valueOf(CryptoUtils.encrypt(vpnActivity.setupConnectionInfo(1), internalAdsTitle)));
            db.writeString("internal_ads_message", String.valueOf(CryptoUtils.encrypt(vpnActivity.setupConnectionInfo(1), internalAdsMessage)));
            db.writeString("internal_ads_icon", String.valueOf(CryptoUtils.encrypt(vpnActivity.setupConnectionInfo(1), internalAdsIcon)));
            db.writeString("internal_ads_banner", String.valueOf(CryptoUtils.encrypt(vpnActivity.setupConnectionInfo(1), internalAdsBanner)));
            db.writeString("internal_ads_btn_text", String.valueOf(CryptoUtils.encrypt(vpnActivity.setupConnectionInfo(1), internalAdsButtonText)));
            db.writeString("internal_ads_link", String.valueOf(CryptoUtils.encrypt(vpnActivity.setupConnectionInfo(1), internalAdsLink)));
            // Recorded last, so the stored version only advances after every field of this version
            // has been written.
            db.writeInt("admob_version_set", admobVersion);
        }
    }





    /**
     * Uses the same gate as saveAdmobConfig, keyed on rate_version_set. The texts pass through
     * NativeUtils.To before storage.
     */
    public static void saveRateConfig(int rateVersion, String rateTitle, String rateMessage,
                                      boolean rateShow, String rateButton) {
        int rateVersionSet = db.readInt("rate_version_set");
        if (rateVersion >= rateVersionSet) {
            db.writeBoolean("rate_dialog", rateShow);
            db.writeString("rate_dialog_title", NativeUtils.To(rateTitle));
            db.writeString("rate_dialog_message", NativeUtils.To(rateMessage));
            db.writeString("rate_dialog_button", NativeUtils.To(rateButton));
            db.writeInt("rate_version_set", rateVersion);
        }
    }

    /**
     * Uses the same gate, keyed on update_version_set. loadServerConfig compares the stored
     * app_version_update with the installed version code to decide whether to show the update
     * dialog.
     */
    public static void saveUpdateConfig(int configUpdateVersion, boolean configUpdateShow,
                                        String configUpdateTitle, String configUpdateMessage,
                                        String configUpdateLink1, String configUpdateLink2,
                                        String configUpdateButton1, String configUpdateButton2,
                                        String configUpdatePackageName, int configAppVersion) {
        int configUpdateVersionSet = db.readInt("update_version_set");
        if (configUpdateVersion >= configUpdateVersionSet) {
            db.writeBoolean("update_dialog", configUpdateShow);
            db.writeInt("app_version_update", configAppVersion);
            db.writeString("update_title", NativeUtils.To(configUpdateTitle));
            db.writeString("update_message", NativeUtils.To(configUpdateMessage));
            db.writeString("update_link", NativeUtils.To(configUpdateLink1));
            db.writeString("update_link2", NativeUtils.To(configUpdateLink2));
            db.writeString("btn_title", NativeUtils.To(configUpdateButton1));
            db.writeString("btn_title2", NativeUtils.To(configUpdateButton2));
            db.writeString("update_pn", NativeUtils.To(configUpdatePackageName));
            db.writeInt("update_version_set", configUpdateVersion);
        }
    }

    public static boolean isFeatureEnabled() {
        return db.readBoolean("");
    }

    public static boolean isFirstRunFlag() {
        return db.preferences.getBoolean("", false);
    }

    public static String getWifiIpAddress() {
        WifiManager wm = (WifiManager) App.context.getSystemService(Context.WIFI_SERVICE);
        int ip = wm.getConnectionInfo().getIpAddress();
         byte[] bytes = BigInteger.valueOf(
        ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN) ?
        Integer.reverseBytes(ip) : ip).toByteArray();

        InetAddress netAddress = null;
        try {
            netAddress = InetAddress.getByAddress(bytes);
            return netAddress.getHostAddress();
        } catch (UnknownHostException e) {
            Log.e("WIFIIP", "Unable to get host address.");
            return null;
        }
    }

    /**
     * Once the stored FirstTimeOpen flag is true, it returns true without checking again.
     * Otherwise it reads a secure system setting (0 when absent), treats exactly 1 as true, and
     * stores the result so later calls reuse it. applyServerConfig replaces its download URL when
     * this is true.
     */
    public static Boolean isFirstTimeOpen() {
        boolean firstTimeOpen = db.readBoolean("FirstTimeOpen");
        if (firstTimeOpen) {
            return true;
        } else {
            boolean settingEnabled = Settings.Secure.getInt(App.context.getContentResolver(), String.valueOf(CryptoUtils.decrypt(vpnActivity.setupConnectionInfo(1), "")), 0) == 1;
            db.writeBoolean("FirstTimeOpen", settingEnabled);
            return settingEnabled;
        }
    }



    /**
     * Applies one downloaded config in two phases. The first phase reads the settings in config
     * and, if possible, stores them all. The second phase runs only when file is a non-empty JSON
     * server list: it picks one server, stores its fields, and then drives MainActivity's dialogs,
     * its update check and an optional automatic connect. Each phase catches its own exceptions,
     * so a failure in the first still lets the second run with default values.
     */
    public static void loadServerConfig(String file, String config, boolean networkChanged,boolean autoConnect) {
        // This 0-or-1 pick survives only while the stored count reads as 0. Otherwise it is
        // replaced below.
        int rowIndex = new Random().nextInt(2);
        // Empty or non-JSON config returns before updateRequested is cleared and before anything
        // is stored.
        if (config.isEmpty()) return;
        if (!isValidJson(config)) return;
        updateRequested = false;
        // Pick a server index; keep the stored one unless the network changed.
        if (db.readInt("") != 0) {
            rowIndex = new Random().nextInt(db.readInt("") + 1);
            if (!networkChanged) {
                if (!getStoredCounter().isEmpty()) {
                    rowIndex = Integer.parseInt(getStoredCounter());
                }
            }
            if (MainActivity.isTunnelActive()) {
                rowIndex = Integer.parseInt(getStoredCounter());
            }
        }
        String freeText1 = "";
        String fileId = "";
        String freeText2 = "";
        String freeText3 = "";
        String freeText4 = "";
        String freeText5 = "";
        String freeText6 = "";
        String freeText7 = "";
        boolean connectShow = false;
        boolean showInterstitialValue = true;
        // Each read throws JSONException when a key is missing or the row index is out of range.
        // Everything stored before that read stays stored, while the later values, and
        // showInterstitial, keep their previous values.
        try {
            JSONObject jsonObject = new JSONObject(config);
            // The chosen row of "free" supplies fileId, which later selects the server inside the
            // ovpn_file list.
            JSONObject row = jsonObject.getJSONArray("free").getJSONObject(rowIndex);
            freeText1 = row.getString(CryptoUtils.decodeKey(""));
            fileId = row.getString(CryptoUtils.decodeKey(""));
            freeText2 = row.getString(CryptoUtils.decodeKey(""));
            freeText3 = row.getString(CryptoUtils.decodeKey(""));
            freeText4 = row.getString(CryptoUtils.decodeKey(""));
            freeText5 = row.getString(CryptoUtils.decodeKey(""));
            freeText6 = row.getString(CryptoUtils.decodeKey(""));
            freeText7 = row.getString(CryptoUtils.decodeKey(""));
            // ads_settings is an array whose first element is itself JSON text, so it is parsed a
            // second time.
            JSONArray adsSettingsArray = jsonObject.getJSONArray("ads_settings");
            String adsSettingsText = adsSettingsArray.getString(0);
            JSONObject adsSettings = new JSONObject(adsSettingsText);


            // saveAdmobConfig applies these values only if admob_version passes its gate. Note
            // that admob_native_enabled here is stored under admob_is_native.
            saveAdmobConfig(adsSettings.getBoolean("admob_after_exit"), adsSettings.getBoolean("admob_on_connect_click"), adsSettings.getBoolean("admob_native_enabled"), adsSettings.getBoolean("admobset_connect_acitivity"), adsSettings.getBoolean("admob_reward"), adsSettings.getBoolean("admob_main_random"), adsSettings.getBoolean("admobset_adopen"), adsSettings.getBoolean("admob_change_meta"), adsSettings.getString("admob_id"), adsSettings.getString("admob_interstitial"), adsSettings.getString("admob_banner"), adsSettings.getString("admob_native"), adsSettings.getString("admob_adopen"), adsSettings.getString("admob_interstitial_reward"), adsSettings.getString("admob_reward_video"), adsSettings.getInt("admob_version"), adsSettings.getBoolean("internal_ads"), adsSettings.getString("internal_ads_title"), adsSettings.getString("internal_ads_message"), adsSettings.getString("internal_ads_icon"), adsSettings.getString("internal_ads_banner"), adsSettings.getString("internal_ads_btn_text"), adsSettings.getString("internal_ads_link"), adsSettings.getBoolean("ads_bc"), adsSettings.getBoolean("ads_spl"), adsSettings.getBoolean("ads_ac"), adsSettings.getBoolean("ads_dc"), adsSettings.getBoolean("ads_reward"), adsSettings.getString("ads_bc_id"), adsSettings.getString("ads_spl_id"), adsSettings.getString("ads_ac_id"), adsSettings.getString("ads_dc_id"), adsSettings.getString("ads_reward_id"), adsSettings.getBoolean("ads_banner"), adsSettings.getBoolean("ads_banner2"), adsSettings.getBoolean("ads_enabled"), adsSettings.getString("ads_key"), adsSettings.getBoolean("ads_enabled_sec"), adsSettings.getString("ads_key_sec"), adsSettings.getBoolean("ads_bc_sec"), adsSettings.getBoolean("ads_ac_sec"), adsSettings.getBoolean("ads_dc_sec"), adsSettings.getBoolean("price_floor"), adsSettings.getDouble("price_floor_value"), adsSettings.getBoolean("ads_tender_offer"));


            saveUpdateConfig(adsSettings.getInt("update_version"), adsSettings.getBoolean("update"), adsSettings.getString("title"), adsSettings.getString("message"), adsSettings.getString("link"), adsSettings.getString("link2"), adsSettings.getString("btn_title"), adsSettings.getString("btn_title2"), adsSettings.getString("pn"), adsSettings.getInt("version"));
            int rateVersion = adsSettings.getInt("rate_version");
            boolean rateShow = adsSettings.getBoolean("rate_dialog");
            String rateTitle = adsSettings.getString("title_rate");
            // The arguments are read in a different order than saveRateConfig takes them: rateShow
            // is passed fourth, after the title and message.
            saveRateConfig(rateVersion, rateTitle, adsSettings.getString("message_rate"), rateShow, adsSettings.getString("rate_btn"));
            String settingText1 = jsonObject.getString(CryptoUtils.decodeKey(""));
            String settingText2 = jsonObject.getString(CryptoUtils.decodeKey(""));
            String settingText3 = jsonObject.getString(CryptoUtils.decodeKey(""));
            String settingText4 = jsonObject.getString(CryptoUtils.decodeKey(""));
            String settingText5 = jsonObject.getString(CryptoUtils.decodeKey(""));
            int settingNumber1 = jsonObject.getInt(CryptoUtils.decodeKey(""));
            int settingNumber2 = jsonObject.getInt(CryptoUtils.decodeKey(""));
            boolean settingFlag1 = jsonObject.getBoolean(CryptoUtils.decodeKey(""));
            boolean settingFlag2 = jsonObject.getBoolean(CryptoUtils.decodeKey(""));
            boolean settingFlag3 = jsonObject.getBoolean(CryptoUtils.decodeKey(""));
            boolean settingFlag4 = jsonObject.getBoolean(CryptoUtils.decodeKey(""));
            boolean settingFlag5 = jsonObject.getBoolean(CryptoUtils.decodeKey(""));
            connectShow = jsonObject.getBoolean(CryptoUtils.decodeKey(""));
            int settingNumber3 = jsonObject.getInt(CryptoUtils.decodeKey(""));
            int settingNumber4 = jsonObject.getInt(CryptoUtils.decodeKey(""));
            String settingText6 = jsonObject.getString(CryptoUtils.decodeKey(""));
            boolean settingFlag6 = jsonObject.getBoolean(CryptoUtils.decodeKey(""));
            showInterstitialValue = jsonObject.getBoolean(CryptoUtils.decodeKey(""));
            boolean settingFlag7 = jsonObject.getBoolean(CryptoUtils.decodeKey(""));
            boolean settingFlag8 = jsonObject.getBoolean(CryptoUtils.decodeKey(""));
            int settingNumber5 = jsonObject.getInt(CryptoUtils.decodeKey(""));
            boolean settingFlag9 = jsonObject.getBoolean(CryptoUtils.decodeKey(""));
            int settingNumber6 = jsonObject.getInt(CryptoUtils.decodeKey(""));
            boolean settingFlag10 = jsonObject.getBoolean(CryptoUtils.decodeKey(""));
            boolean settingFlag11 = jsonObject.getBoolean(CryptoUtils.decodeKey(""));
            int settingNumber7 = jsonObject.getInt(CryptoUtils.decodeKey(""));
            String settingText7 = jsonObject.getString(CryptoUtils.decodeKey(""));
            boolean settingFlag12 = jsonObject.getBoolean(CryptoUtils.decodeKey(""));
            boolean settingFlag13 = jsonObject.getBoolean(CryptoUtils.decodeKey(""));
            boolean settingFlag14 = jsonObject.getBoolean(CryptoUtils.decodeKey(""));
            boolean settingFlag15 = jsonObject.getBoolean(CryptoUtils.decodeKey(""));
            String settingText8 = jsonObject.getString(CryptoUtils.decodeKey(""));
            String settingText9 = jsonObject.getString(CryptoUtils.decodeKey(""));
            String settingText10 = jsonObject.getString(CryptoUtils.decodeKey(""));
            String settingText11 = jsonObject.getString(CryptoUtils.decodeKey(""));
            int settingNumber8 = jsonObject.getInt(CryptoUtils.decodeKey(""));
            int settingNumber9 = jsonObject.getInt(CryptoUtils.decodeKey(""));
            int settingNumber10 = jsonObject.getInt(CryptoUtils.decodeKey(""));
            int settingNumber11 = jsonObject.getInt(CryptoUtils.decodeKey(""));
            int settingNumber12 = jsonObject.getInt(CryptoUtils.decodeKey(""));
            int settingNumber13 = jsonObject.getInt(CryptoUtils.decodeKey(""));
            int settingNumber14 = jsonObject.getInt(CryptoUtils.decodeKey(""));
            boolean settingFlag16 = jsonObject.getBoolean(CryptoUtils.decodeKey(""));
            boolean settingFlag17 = jsonObject.getBoolean(CryptoUtils.decodeKey(""));
            // These text settings are encrypted with key index 1 before storage, matching the
            // decryption used by getters such as getServerUrl.
            db.writeString("", String.valueOf(CryptoUtils.encrypt(vpnActivity.setupConnectionInfo(1), settingText1)));
            db.writeString("", String.valueOf(CryptoUtils.encrypt(vpnActivity.setupConnectionInfo(1), settingText2)));
            db.writeString("", String.valueOf(CryptoUtils.encrypt(vpnActivity.setupConnectionInfo(1), settingText3)));
            db.writeString("", String.valueOf(CryptoUtils.encrypt(vpnActivity.setupConnectionInfo(1), settingText4)));
            db.writeString("", String.valueOf(CryptoUtils.encrypt(vpnActivity.setupConnectionInfo(1), settingText5)));
            db.writeInt("", settingNumber1);
            db.writeInt("", settingNumber2);
            db.writeBoolean("", settingFlag1);
            db.writeBoolean("", settingFlag2);
            db.writeBoolean("", settingFlag3);
            db.writeBoolean("", settingFlag4);
            db.writeBoolean("", settingFlag5);
            db.writeBoolean("", connectShow);
            db.writeBoolean("", showInterstitialValue);
            // Like ads_dc in saveAdmobConfig, this flag is changed only while no VPN is connected.
            if (!MainActivity.isVpnConnected()) {
                db.writeBoolean("", settingFlag16);
            }
            db.writeBoolean("", settingFlag17);
            db.writeInt("", settingNumber3);
            db.writeInt("", settingNumber4);
            db.writeBoolean("", settingFlag6);
            db.writeString("", String.valueOf(CryptoUtils.encrypt(vpnActivity.setupConnectionInfo(1), settingText8)));
            db.writeString("", String.valueOf(CryptoUtils.encrypt(vpnActivity.setupConnectionInfo(1), settingText9)));
            db.writeString("", String.valueOf(CryptoUtils.encrypt(vpnActivity.setupConnectionInfo(1), settingText10)));
            db.writeString("", String.valueOf(CryptoUtils.encrypt(vpnActivity.setupConnectionInfo(1), settingText6)));
            db.writeBoolean("", settingFlag7);
            db.writeBoolean("", settingFlag8);
            db.writeInt("", settingNumber5);
            db.writeBoolean("", settingFlag9);
            db.writeBoolean("", settingFlag13);
            db.writeBoolean("", settingFlag14);
            db.writeBoolean("", settingFlag15);
            // The int settings are widened to long for these two writes.
            db.writeLong("", settingNumber6);
            db.writeLong("", settingNumber7);
            db.writeBoolean("", settingFlag10);
            db.writeBoolean("", settingFlag11);
            db.writeString("", settingText7);
            db.writeBoolean("", settingFlag12);
            // When settingFlag12 is true, settingText7 is stored a second time under an extra key.
            if (settingFlag12) {

                db.writeString(CryptoUtils.decodeKey(""), settingText7);
            }
            db.writeString("", settingText11);
            db.writeInt("", settingNumber8);
            db.writeInt("", settingNumber9);
            db.writeInt("", settingNumber10);
            db.writeInt("", settingNumber11);
            db.writeInt("", settingNumber12);
            db.writeInt("", settingNumber13);
            db.writeInt("", settingNumber14);

            // The static flag changes only after every read and write above has succeeded.
            showInterstitial = showInterstitialValue;

        } catch (Exception e) {
            e.printStackTrace();
        }


        // The second phase runs only when file is non-empty JSON. If the first phase failed before
        // fileId was read, fileId is still empty, and Integer.valueOf below throws; that is caught
        // there.
        if (isValidJson(file) && !file.isEmpty()) {
            String configName = fileId;
            String ovpnJson = file;
            String serverText1 = "";
            String serverText2 = "";
            String serverText3 = "";
            String serverText4 = "";
            String serverText5 = "";
            int serverNumber = 1;
            String serverText6 = "";
            boolean serverFlag1 = false;
            boolean serverFlag2 = false;
            boolean serverFlag3 = false;
            String serverText7 = "";
            String serverText8 = "";
            String serverText9 = "";
            String serverText10 = "";
            String serverText11 = "";
            String serverText12 = "";
            try {
                JSONArray ovpnArray = new JSONObject(file).getJSONArray("ovpn_file");
                // Convert proxy share links into the form the proxy client expects.
                for (int index = 0; index < ovpnArray.length(); index++) {
                    JSONObject item = ovpnArray.getJSONObject(index);
                    String ang = item.optString("ang", "");
                    if (isProxyUri(ang)) {
                        item.put("ang", perAppProxy.ConvertUri(ang, App.context));
                    }
                }
                // The stored server list is rebuilt with only the ovpn_file key, so any other
                // top-level keys in file are not kept in ovpnJson.
                JSONObject ovpnObject = new JSONObject();
                ovpnObject.put("ovpn_file", ovpnArray);
                JSONArray ovpnFiles = ovpnObject.getJSONArray("ovpn_file");
                ovpnJson = ovpnObject.toString();
                // An index taken from the config row that is not a number, or is outside the list,
                // throws. The handler below then triggers reloadDataIfNeeded.
                JSONObject server = ovpnFiles.getJSONObject(Integer.valueOf(fileId));
                configName = server.getString(CryptoUtils.decodeKey(""));
                serverText1 = server.getString(CryptoUtils.decodeKey(""));
                serverText2 = server.getString(CryptoUtils.decodeKey(""));
                serverText3 = server.getString(CryptoUtils.decodeKey(""));
                serverText4 = server.getString(CryptoUtils.decodeKey(""));
                serverText5 = server.getString(CryptoUtils.decodeKey(""));
                serverNumber = server.getInt(CryptoUtils.decodeKey(""));
                serverText6 = server.getString(CryptoUtils.decodeKey(""));
                serverFlag1 = server.getBoolean(CryptoUtils.decodeKey(""));
                serverFlag2 = server.getBoolean(CryptoUtils.decodeKey(""));
                serverFlag3 = server.getBoolean(CryptoUtils.decodeKey(""));
                // The server count and the reset counter are written inside their own try, so a
                // failed write does not skip the remaining field reads.
                try {
                    db.writeInt("", ovpnFiles.length());
                    db.writeInt("", 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                serverText7 = server.getString(CryptoUtils.decodeKey(""));
                serverText8 = server.getString(CryptoUtils.decodeKey(""));
                serverText9 = server.getString(CryptoUtils.decodeKey(""));
                serverText10 = server.getString(CryptoUtils.decodeKey(""));
                serverText11 = server.getString(CryptoUtils.decodeKey(""));
                serverText12 = server.getString(CryptoUtils.decodeKey(""));
            } catch (Exception e) {
                reloadDataIfNeeded();
                e.printStackTrace();
            }


            // Both the raw config and the filtered server list are stored encrypted with key index
            // 1. apply() commits to memory at once and writes to disk in the background.
            try {
                SharedPreferences prefs = App.context.getSharedPreferences("", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor2 = prefs.edit();
                editor2.putString("", String.valueOf(CryptoUtils.encrypt(vpnActivity.setupConnectionInfo(1), config)));
                editor2.putString("", String.valueOf(CryptoUtils.encrypt(vpnActivity.setupConnectionInfo(1), ovpnJson)));
                editor2.apply();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Server fields use key index 2 or 1, field by field, and readers must use the same
            // index. The three flags are stored as the strings "true" or "false", which is the
            // form the readBoolPref methods parse.
            try {
                SharedPreferences prefs = App.context.getSharedPreferences("", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("", freeText1);
                editor.putString("", configName);
                editor.putString("ZmlsZQ==", String.valueOf(CryptoUtils.encrypt(vpnActivity.setupConnectionInfo(2), serverText1)));
                editor.putString("", String.valueOf(CryptoUtils.encrypt(vpnActivity.setupConnectionInfo(1), serverText2)));
                editor.putString("", String.valueOf(CryptoUtils.encrypt(vpnActivity.setupConnectionInfo(1), serverText3)));
                editor.putString("", String.valueOf(CryptoUtils.encrypt(vpnActivity.setupConnectionInfo(2), serverText4)));
                editor.putString("", String.valueOf(CryptoUtils.encrypt(vpnActivity.setupConnectionInfo(2), serverText5)));
                editor.putString("", String.valueOf(CryptoUtils.encrypt(vpnActivity.setupConnectionInfo(1), serverText6)));
                editor.putString("", String.valueOf(serverFlag1));
                editor.putString("", String.valueOf(serverFlag2));
                editor.putString("", String.valueOf(serverFlag3));
                editor.putString("", String.valueOf(CryptoUtils.encrypt(vpnActivity.setupConnectionInfo(2), serverText7)));
                editor.putString("", String.valueOf(CryptoUtils.encrypt(vpnActivity.setupConnectionInfo(2), serverText8)));
                editor.putString("", String.valueOf(CryptoUtils.encrypt(vpnActivity.setupConnectionInfo(2), serverText9)));
                editor.putString("", String.valueOf(CryptoUtils.encrypt(vpnActivity.setupConnectionInfo(2), serverText10)));
                editor.putString("", String.valueOf(CryptoUtils.encrypt(vpnActivity.setupConnectionInfo(2), serverText11)));
                editor.putString("", String.valueOf(CryptoUtils.encrypt(vpnActivity.setupConnectionInfo(2), serverText12)));
                editor.putString("", NativeUtils.To(freeText2));
                editor.putString("", NativeUtils.To(freeText3));
                editor.putString("", NativeUtils.To(freeText4));
                editor.putString("", NativeUtils.To(freeText5));
                editor.putString("", freeText6);
                editor.putInt("", serverNumber);
                editor.putString("", freeText7);
                editor.apply();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                SharedPreferences prefs = App.context.getSharedPreferences("", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor2 = prefs.edit();
                editor2.putString("", String.valueOf(CryptoUtils.encrypt(vpnActivity.setupConnectionInfo(1), config)));
                editor2.putString("", String.valueOf(CryptoUtils.encrypt(vpnActivity.setupConnectionInfo(1), ovpnJson)));
                editor2.apply();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The loading and server-selection dialogs are closed only after the new data has been
            // handed to the preferences editors.
            LoadingDialog loadingDialog = dialog;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            Dialog serverDialog = MainActivity.serverDialog;
            if (serverDialog != null) {
                serverDialog.dismiss();
            }
            VpnStateHelper.update();
            // The 100 ms default is replaced by readRetryDelay (35000 ms when unset) only when
            // connectShow is true.
            long continueTimeout = 100L;
            if (connectShow) {
                continueTimeout = readRetryDelay();
            }
            if (!connectShow && showInterstitialValue) {
                ((MainActivity) mainActivity).showStepThree();
            }

            // A newer required version shows the update dialog and returns before the server
            // timestamp is refreshed or any auto-connect is tried.
            if (db.readInt("app_version_update") > getAppVersionCode())  {
                ((MainActivity) mainActivity).showUpdateDialog();
                return;
            }
            updateServerTimestamp();
            // When MainActivity is in the background, the timestamp is still recorded, but no UI
            // step or connect follows.
            if (!MainActivity.isForeground) return;
            // connectShow is false in this branch, so continueTimeout is always 100 ms here. The
            // no-argument Handler binds to the calling thread's Looper and throws if that thread
            // has none.
            if (!connectShow && showInterstitialValue) {
                ((MainActivity) mainActivity).showStepFour();
                new Handler().postDelayed(new UiActionRunnable(9), continueTimeout);
                return;
            }
            // Auto-connect needs all of these at once: no VPN connection of any kind, no VPN
            // network, autoConnect requested, connectShow true and the interstitial flag false.
            if (!MainActivity.isVpnConnected() && !MainActivity.isAnyConnected() && !VpnAdsConfig.isVpnNetworkActive() && autoConnect && connectShow && !showInterstitialValue) {
                if (!App.appState.active) {
                    return;
                }
                if (mainActivity != null) {
                    updateRequested = true;
                    // A random stored server is chosen before the VPN permission and start
                    // sequence begins.
                    StoredServers.switchToRandom();
                    ((MainActivity) mainActivity).startVpnAfterPermission();
                    ((MainActivity) mainActivity).showStepTwo();
                }
            }
        }

    }

    /**
     * Delay in milliseconds, 35000 when nothing is stored.
     */
    public static int readRetryDelay() {
        String.valueOf(db.preferences.getInt("", 35000));
        return db.preferences.getInt("", 35000);
    }

    /**
     * Queues one config request unless the device is offline or already on a VPN network. The
     * counter key holds the month (zero-based), day, 12-hour hour and minute with no separators;
     * for example, April 15 at 15:07 gives "31537".
     */
    public static void requestConfigUpdate(String fallbackAddress) {
        if (!isNetworkConnected()) return;
        if (isVpnNetworkActive()) return;
        MainActivity activity = MainActivity.instance;
        String countKey = "request_count" + getRequestKey();
        // The count is raised before the check. The first two calls under one key go through
        // (counts 1 and 2), and the third returns at count 3.
        db.writeInt(countKey, db.readInt(countKey) + 1);
        if (db.readInt(countKey) > 2) return;

        network.RequestQueue requestQueue = network.RequestQueueFactory.newRequestQueue(App.context);
        ((requests.RequestCacheHolder) requestQueue.cache).initialize();
        // getHourKey is all digits, so it parses as an int; for example, "3153" is stored as 3153.
        db.writeInt("last_update_configs_tired", Integer.parseInt(getHourKey()));
        logTime(System.currentTimeMillis());
        db.writeLong("last_update_configs_tired2", System.currentTimeMillis());



            // With no fallback, the stored server URL is decrypted, since getServerUrl returns the
            // encrypted form. With a fallback, ServerUrlBuilder resolves the given address
            // instead.
            String url = fallbackAddress.isEmpty() ? String.valueOf(CryptoUtils.decrypt(vpnActivity.setupConnectionInfo(1), getServerUrl())) : ServerUrlBuilder.resolve(vpnActivity, 1, fallbackAddress);
            boolean useStoredUrl = fallbackAddress.isEmpty();
            fromCustomUrl = !useStoredUrl;

            // A detected Wi-Fi proxy, or a URL without the expected prefix, swaps the target for
            // the resolved default.
            if (isProxyConnected()) {
                url = ServerUrlBuilder.resolve(vpnActivity, 1, "");
            }
            if (!url.startsWith(NativeUtils.From(""))) {
                url = ServerUrlBuilder.resolve(vpnActivity, 1, "");
            }
            // The stored-URL path sends 1 as StatsRequest's first argument and the fallback path
            // sends 0. Success goes to DispatchHandler(5), and failures go to a listener that
            // keeps the URL used.
            boolean usePost = !fromCustomUrl;
            requestQueue.add(new StatsRequest(usePost ? 1 : 0, url, new DispatchHandler(5), new ConfigFailureListener(url), 1));
    }

    /**
     * Checked only on Wi-Fi. It joins two system properties with ":"; an unset property
     * concatenates as "null". The result is false when the joined text contains the marker and
     * true otherwise. Without a Wi-Fi connection it returns false.
     */
    public static boolean isProxyConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) App.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifi.isConnected()) {
            String proxyAddress = new String();
            try {
                proxyAddress = System.getProperty(NativeUtils.From("")) + ":" + System.getProperty(NativeUtils.From(""));
            } catch (Exception e) {
                e.printStackTrace();
                proxyAddress = "null";
            }
            if (proxyAddress.contains(NativeUtils.From(""))) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Month (zero-based), day and 12-hour hour joined as digits. requestConfigUpdate stores it as
     * an int.
     */
    public static String getHourKey() {
        return String.valueOf(Calendar.getInstance().get(Calendar.MONTH)) + getDayOfMonth() + Calendar.getInstance().get(Calendar.HOUR);
    }

    /**
     * Adds the minute to getHourKey's digits. requestConfigUpdate uses it as a per-minute request
     * counter suffix.
     */
    public static String getRequestKey() {
        return String.valueOf(Calendar.getInstance().get(Calendar.MONTH)) + getDayOfMonth() + Calendar.getInstance().get(Calendar.HOUR) + getMinuteOfHour();
    }

    /**
     * Adds the second as well, giving a per-second key in the same format.
     */
    public static String getTimeKey() {
        return String.valueOf(Calendar.getInstance().get(Calendar.MONTH)) + getDayOfMonth() + Calendar.getInstance().get(Calendar.HOUR) + getMinuteOfHour() + Calendar.getInstance().get(Calendar.SECOND);
    }

    /**
     * Flags stored as strings are parsed with Boolean.parseBoolean: only "true", ignoring case,
     * gives true, and an absent value gives false.
     */
    public static boolean readBoolPrefOne() {
        Context context = App.context;
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        sharedPreferences.getString("", String.valueOf(false));
        return Boolean.parseBoolean(sharedPreferences.getString("", String.valueOf(false)));
    }

    public static boolean readBoolPrefTwo() {
        Context context = App.context;
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        sharedPreferences.getString("", String.valueOf(false));
        return Boolean.parseBoolean(sharedPreferences.getString("", String.valueOf(false)));
    }

    public static boolean readBoolPrefThree() {
        Context context = App.context;
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        sharedPreferences.getString("", String.valueOf(false));
        return Boolean.parseBoolean(sharedPreferences.getString("", String.valueOf(false)));
    }

    /**
     * The stored mode defaults to 1, so nothing stored counts as mode one.
     */
    public static boolean isConnectionModeOne() {
        Context context = App.context;
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("", 1) == 1;
    }

    /**
     * True only when the stored mode is exactly 3; an absent value reads as 1.
     */
    public static boolean isConnectionModeThree() {
        Context context = App.context;
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("", 1) == 3;
    }


    /**
     * Draws a random index from 0 to the stored count inclusive and draws again whenever it equals
     * the current index. For example, with count 1 and current 0, it repeats until it draws 1.
     * When the count is 0, it returns 0 at once without drawing.
     */
    public static int pickRandomIndex() {
        int oldIndex = Integer.parseInt(getStoredCounter());
        int randomInt = db.readInt("") != 0 ? new Random().nextInt(db.readInt("") + 1) : 0;
        if (randomInt == oldIndex && db.readInt("") != 0) {
            return pickRandomIndex();
        }
        return randomInt;
    }

    /**
     * Runs refreshAdsData at most once per minute-of-hour value. A call at the same minute of a
     * later hour, such as 10:05 and then 11:05, is skipped as well.
     */
    public static void reloadDataIfNeeded() {
        if (db.readInt("reloading_data") != getMinuteOfHour()) {
            db.writeInt("reloading_data", getMinuteOfHour());
            refreshAdsData();
        }
    }

    /**
     * Applies a config and then downloads the server list it points to. A config that does not
     * parse leaves configJson null, so the toString call throws NullPointerException before any
     * other step.
     */
    public static void applyServerConfig(String config, boolean networkChanged) throws JSONException {
        JSONObject configJson = null;
        try {
            configJson = new JSONObject(config);
        } catch (Exception e) {
            configJson = null;
        }
        configJson.toString();
        if (isValidJson(config)) {
            // An empty file makes loadServerConfig skip its server-list phase, so only the
            // settings are applied before step one is shown.
            loadServerConfig("", config, networkChanged, false);
            ((MainActivity) mainActivity).showStepOne();

        }
        String urlLoad = "";
        // The network description decides which config key supplies the download URL. Every branch
        // stores the chosen URL, encrypted with key index 1, under the same key.
        if (getNetworkDescription().contains(NativeUtils.From(""))) {
            String url2 = configJson.getString(NativeUtils.From(""));
            urlLoad = configJson.getString(NativeUtils.From(""));
            db.writeString("ZmlsZWRldGE=", String.valueOf(CryptoUtils.encrypt(vpnActivity.setupConnectionInfo(1), urlLoad)));
        } else if (getNetworkDescription().contains(NativeUtils.From(""))) {
            String url3 = configJson.getString(NativeUtils.From(""));
            urlLoad = configJson.getString(NativeUtils.From(""));
            db.writeString("ZmlsZWRldGE=", String.valueOf(CryptoUtils.encrypt(vpnActivity.setupConnectionInfo(1), urlLoad)));
        } else {
            String url4 = configJson.getString(NativeUtils.From(""));
            urlLoad = configJson.getString(NativeUtils.From(""));

            db.writeString("ZmlsZWRldGE=", String.valueOf(CryptoUtils.encrypt(vpnActivity.setupConnectionInfo(1), urlLoad)));
        }
        if (isFirstTimeOpen()) {
            urlLoad = ServerUrlBuilder.resolve(vpnActivity, 1, "");
        }
        // With no URL there is no request, and ConfigCallback is never invoked.
        if (urlLoad.isEmpty()) return;

        if (isProxyConnected()) {
            urlLoad = ServerUrlBuilder.resolve(vpnActivity, 1, "");
        }
        OkHttpClient client = new OkHttpClient();
        HttpUrl baseUrl = null;
        try {
            // A malformed URL makes HttpUrl.get throw IllegalArgumentException. That is swallowed
            // here, so baseUrl stays null and newBuilder then throws NullPointerException.
            baseUrl = HttpUrl.get(urlLoad);
        } catch (IllegalArgumentException e) {
        }
        HttpUrl.Builder urlBuilder = baseUrl.newBuilder();
        // When this stored flag is set, the query carries the network country from telephony, a
        // saved value, the network description, the package name, the version code, the language,
        // two stored strings and both VPN state flags.
        boolean addDeviceInfo = db.readBoolean("");
        String networkDescription = "null";
        if (addDeviceInfo) {
            String countryISO = "null";
            try {
                if (App.context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                    TelephonyManager manager = (TelephonyManager) App.context.getSystemService(Context.TELEPHONY_SERVICE);

                    if (manager != null) {
                        countryISO = manager.getNetworkCountryIso();
                    }
                }
            } catch (Exception ez) {
                ez.printStackTrace();
                countryISO = "null";
            }

            db.preferences.getString("", "null");
            String savedInfo = db.preferences.getString("", "null");
            urlBuilder.addQueryParameter(NativeUtils.From(""), countryISO);
            urlBuilder.addQueryParameter(NativeUtils.From(""), savedInfo);
            urlBuilder.addQueryParameter(NativeUtils.From(""), getNetworkDescription());
            urlBuilder.addQueryParameter(NativeUtils.From(""), App.context.getPackageName());
            urlBuilder.addQueryParameter(NativeUtils.From(""), String.valueOf(getAppVersionCode()));
            urlBuilder.addQueryParameter(NativeUtils.From(""), Locale.getDefault().getLanguage());
            urlBuilder.addQueryParameter(NativeUtils.From(""), db.readString(NativeUtils.From("")));
            urlBuilder.addQueryParameter(NativeUtils.From(""), db.readString(NativeUtils.From("")));
            urlBuilder.addQueryParameter(NativeUtils.From(""), String.valueOf(MainActivity.isVpnConnected()));
            urlBuilder.addQueryParameter(NativeUtils.From(""), String.valueOf(VpnAdsConfig.isVpnNetworkActive()));
        }
        HttpUrl url = urlBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.method("GET", null);
       // When this stored flag is set, the headers carry the stored uuid_app (or a freshly
       // generated one, which is not saved here), the "ver" text written by saveDataVersion, and a
       // User-Agent with OS, device, network and VPN details.
       if (db.readBoolean("")) {
           String generatedUuid = NativeUtils.generateUUID();
           requestBuilder.addHeader("uuid", db.preferences.getString("uuid_app", generatedUuid));
           requestBuilder.addHeader("ver", db.readString("res"));
           String osVersion = Build.VERSION.RELEASE;
           String model = Build.MODEL;
           String buildId = Build.ID;
           String asInfo = db.readString("");
           String simCountry = "null";
           try {
               boolean hasTelephony = App.context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
               if (hasTelephony) {
                   TelephonyManager manager = (TelephonyManager) App.context.getSystemService(Context.TELEPHONY_SERVICE);
                   if (manager != null) {
                       simCountry = manager.getNetworkCountryIso();
                   }
               }
               networkDescription = getNetworkDescriptionFormatted();
           } catch (Exception eq) {
               eq.printStackTrace();
           }
           boolean connected = MainActivity.isVpnConnected();
           boolean vpnActive = VpnAdsConfig.isVpnNetworkActive();
                  requestBuilder.addHeader("User-Agent", "Dalvik /2.1.0 (Linux; U; Android " + osVersion + "; " + model + " Build/" + buildId + " as/" + asInfo + " loc/" + simCountry + " network/" + networkDescription + " tu/" + connected + " tup/" + vpnActive + ")");
           String fallbackUuid = NativeUtils.generateUUID();
           db.preferences.getString("uuid_app", fallbackUuid);
           db.readString("res");
       }

        // The call runs asynchronously. ConfigCallback receives the original config and the
        // networkChanged flag, not this response's URL.
        client.newCall(requestBuilder.build()).enqueue(new ConfigCallback(config, networkChanged));

    }


    /**
     * Queues a request to the decrypted stored ads URL, with DispatchHandler(3) for success and
     * DispatchHandler(4) for errors, and then records the ad-state version through
     * saveDataVersion. UiActionRunnable(10) is posted 120 ms later even if setting up the request
     * threw.
     */
    public static void refreshAdsData() {
        try {

            network.RequestQueue queue = network.RequestQueueFactory.newRequestQueue(App.context);
            String AdsUrl = db.preferences.getString("", "");
            String serverUrl = String.valueOf(CryptoUtils.decrypt(vpnActivity.setupConnectionInfo(1), AdsUrl));
            DispatchHandler successListener = new DispatchHandler(3);
            DispatchHandler errorListener = new DispatchHandler(4);
            queue.add(new StatsRequest(0, serverUrl, successListener, errorListener, 3));

            saveDataVersion();
        } catch (Exception e) {
            e.printStackTrace();
        }
        new Handler().postDelayed(new UiActionRunnable(10), 120L);
    }

    /**
     * Sets running to false first, so startStunnel can start the service again even if closing the
     * handle fails. An IOException from close is ignored, and the handle is cleared afterwards.
     */
    public static void stopStunnel(){
        try
        {
            WireguardService.running = false;
            WireguardService stunnel = WireguardService.instance;

            if (stunnel != null) {
                TunnelHandle process = stunnel.tunnel;
                WireguardService.running = false;
                if (process != null) {
                    try {
                        process.close();
                    } catch (IOException err) {
                    }
                    stunnel.tunnel = null;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Does nothing while running is set; otherwise it asks the system to start WireguardService.
     */
    public static void startStunnel(){
        if (WireguardService.running) return;
        Intent intent = new Intent(App.context, WireguardService.class);
        App.context.startService(intent);
    }
/**
 * Returns false when the flag was never stored.
 */
public static boolean readStoredFlag(){
    return db.preferences.getBoolean("", false);
}

}
