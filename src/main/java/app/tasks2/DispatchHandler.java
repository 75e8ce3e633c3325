package app.tasks2;

import ads.VpnAdsConfig;

import playback.ParcelableArrayResult;
import playback.ReleasableEntry;

import network.FailureHandler;
import network.RequestFailure;
import network.ResponseHandler;

import wrapping.Wrapper;

import L0.p_2;

import functions.Transform;

import collections.ArrayReadOnlyList;
import collections.ReadOnlyIterator;
import collections.ReadOnlyList;
import collections.ReadOnlyLists;

import tracks.ReleasableItem;
import tracks.ServerEntry;
import tracks.ServerEntryGroup;

import adstate.AdSchedule;
import adstate.AdSlot;

import captions.TextCue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.util.Base64;
import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.fyber.fairbid.lj;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.firebase.FirebaseCommonRegistrar;
import com.inmobi.media.Y9_2;

import de.blinkt.openvpn.core.NativeUtils;
import de.telsalia.free.Tool.ProtectDb;
import de.telsalia.free.activity.ConnectedVpnActivity;
import de.telsalia.free.activity.MainActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import playerutil.PlayerBundleLists;
import playerutil.PlayerCallback;

import mediabundle.EntryFactory;
import mediabundle.EntryValue;
import mediabundle.TrackEntry;

import org.json.JSONObject;

import mediautil.MediaBundleLists;
import mediautil.MediaCallback;

import playerbundle.BundleValue;
import playerbundle.FormatEntry;
import playerbundle.ValueFactory;

import metadata.FrameFilter;

import pairs.ValuePair;

import config.ConfigSource;

import crypto.CryptoUtils;

public final class DispatchHandler implements lj, ResponseHandler, FailureHandler, MediaCallback, EntryFactory, ConsentInformation.OnConsentInfoUpdateFailureListener, Transform, PurchasesUpdatedListener, PlayerCallback, ValueFactory, FrameFilter {  
    public final int kind;

    public DispatchHandler(int i) {
        kind=i;
    }



    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 12:
                return (Wrapper) obj;
            case 13:
                return ((ValuePair) obj).first;
            default:
                return ((ValuePair) obj).second;
        }
    }

    @Override
    public boolean evaluate(int offset, int n1, int n2, int n3, int n4) {
			switch(this.kind) {
				case 9:
					return n1 == 67 && n2 == 79 && n3 == 77 && (n4 == 77 || offset == 2) || n1 == 77 && n2 == 76 && n3 == 76 && (n4 == 84 || offset == 2);
				case 17:
					break;
			}

			return false;
    }

    @Override
    public void handleFailure(RequestFailure p0) {

				switch(this.kind) {
					case 2:
						p0.toString();
						break;
					case 4:
						p0.toString();
						break;
					case 6:
						String.valueOf(p0);
				}

    }

    private void handleEvent(RequestFailure p0) {
    }

    @Override
    public void handleResponse(String str) {
        switch(this.kind) {
            case 1:
                try {
                    if(!str.isEmpty()) {
                        VpnAdsConfig.isValidJson(str);
                    }

                    return;
                }
                catch(Exception exception1) {
                    VpnAdsConfig.db.writeString("", "null");
                    exception1.printStackTrace();
                    return;
                }
            case 3: {
                String strig2;
                String strig;
                String strig3;
                boolean mfd;
                try {
                    if(str.isEmpty() || !VpnAdsConfig.isValidJson(str)) {
                        return;
                    }

                    JSONObject jSONObject = new JSONObject(str);
                    ProtectDb protectDb = VpnAdsConfig.db;
                    int str2 = CryptoUtils.mode;
                    String ccc = NativeUtils.From("");
                    strig2 = jSONObject.getString(protectDb.preferences.getString("json_ip_info", ccc));
                    strig = jSONObject.getString(NativeUtils.From(""));
                    strig3 = jSONObject.getString(NativeUtils.From(""));
                    mfd = VpnAdsConfig.isVpnNetworkActive();
                }
                catch(Exception exception) {
                    VpnAdsConfig.db.writeString("", "null");
                    exception.printStackTrace();
                    return;
                }

                ConnectedVpnActivity connectedVpnActivity = VpnAdsConfig.connectedActivity;
                try {
                    if(mfd) {
                        VpnAdsConfig.db.writeString("", "null");
                        VpnAdsConfig.db.writeString(String.valueOf(CryptoUtils.decrypt(connectedVpnActivity.setupConnectionInfo(1), "")), NativeUtils.create(strig3));
                    }
                    else {
                        VpnAdsConfig.db.writeString("", strig2);
                        VpnAdsConfig.db.writeString(String.valueOf(CryptoUtils.decrypt(connectedVpnActivity.setupConnectionInfo(1), "")), NativeUtils.create(strig3));
                    }

                    VpnAdsConfig.db.writeString("", strig);
                    if(!MainActivity.isTunnelActive()) {
                        VpnAdsConfig.db.writeString("country_ip_real", strig2);
                        VpnAdsConfig.db.writeString("address_ip_real", strig3);
                    }

                    if(!strig2.isEmpty() && !strig2.equals(NativeUtils.From("")) && !strig2.equals(NativeUtils.From("")) && !strig2.equals(NativeUtils.From(""))) {
                        VpnAdsConfig.db.readString("");
                        return;
                    }

                    return;
                }
                catch(Exception exception) {
                    VpnAdsConfig.db.writeString("", "null");
                    exception.printStackTrace();
                }
                return;
            }
            default:
                break;
        }
        try {
            MainActivity.isSplashVisible = false;
            String str3 = String.valueOf(CryptoUtils.decrypt(VpnAdsConfig.connectedActivity.setupConnectionInfo(1), str));
            byte[] value = Base64.decode(str3, 0);
            String decodedValue = new String(value);
            boolean temp = !MainActivity.isTunnelActive();
            VpnAdsConfig.applyServerConfig(decodedValue, temp);
        } catch (Exception exception) {
            VpnAdsConfig.requestConfigUpdate(ConfigSource.fallback());
            exception.printStackTrace();
        }
    }

    @Override
    public void accept(Object object) {

				switch(kind) {
					case 7:
						((ReleasableEntry) object).resource.release();
						break;
					case 8:
					default:
						((ReleasableItem) object).resource.release();
				}

    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {

						Y9_2.a(billingResult, list);
    }

    @Override
    public BundleValue createFromBundle(Bundle bundle) {
        boolean colorPresent = true;
        switch(this.kind) {
            case 20: {
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(ServerEntry.formatsKey);
                ReadOnlyList values;
                if (parcelableArrayList == null) {
                    ReadOnlyIterator emptyIterator = ReadOnlyLists.emptyIterator;
                    values = ArrayReadOnlyList.empty;
                } else {
                    values = PlayerBundleLists.readList(FormatEntry.creator, parcelableArrayList);
                }
                String name = bundle.getString(ServerEntry.nameKey, "");
                return new ServerEntry(name, (FormatEntry[]) values.toArray(new FormatEntry[0]));
            }
            case 21: {
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(ServerEntryGroup.entriesKey);
                return parcelableArrayList == null ? new ServerEntryGroup()
                        : new ServerEntryGroup((ServerEntry[]) PlayerBundleLists.readList(ServerEntry.creator, parcelableArrayList).toArray(new ServerEntry[0]));
            }
            case 22: {
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(AdSchedule.slotsKey);
                AdSlot[] slots;
                if (parcelableArrayList == null) {
                    slots = new AdSlot[0];
                } else {
                    slots = new AdSlot[parcelableArrayList.size()];
                    for (int i = 0; i < parcelableArrayList.size(); i++) {
                        slots[i] = (AdSlot) AdSlot.creator.createFromBundle((Bundle) parcelableArrayList.get(i));
                    }
                }
                long offset = bundle.getLong(AdSchedule.offsetKey, 0L);
                long duration = bundle.getLong(AdSchedule.durationKey, -9223372036854775807L);
                int count = bundle.getInt(AdSchedule.countKey, 0);
                return new AdSchedule(null, slots, offset, duration, count);
            }
            case 23: {
                long time = bundle.getLong(AdSlot.timeKey);
                int count = bundle.getInt(AdSlot.countKey);
                int originalCount = bundle.getInt(AdSlot.originalCountKey);
                ArrayList uriList = bundle.getParcelableArrayList(AdSlot.urisKey);
                int[] states = bundle.getIntArray(AdSlot.statesKey);
                long[] durations = bundle.getLongArray(AdSlot.durationsKey);
                long contentDuration = bundle.getLong(AdSlot.contentDurationKey);
                boolean flag = bundle.getBoolean(AdSlot.flagKey);
                return new AdSlot(time, count, originalCount, states == null ? new int[0] : states,
                        uriList == null ? new Uri[0] : (Uri[]) uriList.toArray(new Uri[0]),
                        durations == null ? new long[0] : durations, contentDuration, flag);
            }
            default: {
                CharSequence text = bundle.getCharSequence(TextCue.textKey);
                Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(TextCue.alignmentKey);
                Layout.Alignment secondaryAlignment = (Layout.Alignment) bundle.getSerializable(TextCue.secondaryAlignmentKey);
                Bitmap bitmap = (Bitmap) bundle.getParcelable(TextCue.bitmapKey);
                float line;
                int lineType;
                if (bundle.containsKey(TextCue.lineKey) && bundle.containsKey(TextCue.lineTypeKey)) {
                    line = bundle.getFloat(TextCue.lineKey);
                    lineType = bundle.getInt(TextCue.lineTypeKey);
                } else {
                    line = -3.4028235E38F;
                    lineType = Integer.MIN_VALUE;
                }
                int lineAnchor = bundle.containsKey(TextCue.lineAnchorKey) ? bundle.getInt(TextCue.lineAnchorKey) : Integer.MIN_VALUE;
                float position = bundle.containsKey(TextCue.positionKey) ? bundle.getFloat(TextCue.positionKey) : -3.4028235E38F;
                int positionAnchor = bundle.containsKey(TextCue.positionAnchorKey) ? bundle.getInt(TextCue.positionAnchorKey) : Integer.MIN_VALUE;
                float textSize;
                int textSizeType;
                if (bundle.containsKey(TextCue.textSizeKey) && bundle.containsKey(TextCue.textSizeTypeKey)) {
                    textSize = bundle.getFloat(TextCue.textSizeKey);
                    textSizeType = bundle.getInt(TextCue.textSizeTypeKey);
                } else {
                    textSizeType = Integer.MIN_VALUE;
                    textSize = -3.4028235E38F;
                }
                float size = bundle.containsKey(TextCue.sizeKey) ? bundle.getFloat(TextCue.sizeKey) : -3.4028235E38F;
                float height = bundle.containsKey(TextCue.heightKey) ? bundle.getFloat(TextCue.heightKey) : -3.4028235E38F;
                int color;
                if (bundle.containsKey(TextCue.colorKey)) {
                    color = bundle.getInt(TextCue.colorKey);
                } else {
                    colorPresent = false;
                    color = -16777216;
                }
                // The color counts as set only when the flag is stored and a color is present
                boolean colorSet = !bundle.getBoolean(TextCue.colorSetKey, false) ? false : colorPresent;
                int verticalType = bundle.containsKey(TextCue.verticalTypeKey) ? bundle.getInt(TextCue.verticalTypeKey) : Integer.MIN_VALUE;
                float shear = bundle.containsKey(TextCue.shearKey) ? bundle.getFloat(TextCue.shearKey) : 0.0F;
                return new TextCue(text, alignment, secondaryAlignment, bitmap, line, lineType, lineAnchor, position,
                        positionAnchor, textSizeType, textSize, size, height, colorSet, color, verticalType, shear);
            }
        }
    }


    @Override
    public EntryValue restoreFromBundle(Bundle bundle) {
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(ParcelableArrayResult.itemsKey);
        return parcelableArrayList == null ? new ParcelableArrayResult() : new ParcelableArrayResult((TrackEntry[]) MediaBundleLists.readList(TrackEntry.creator, parcelableArrayList).toArray(new TrackEntry[0]));
    }


    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        MainActivity mainActivity2 = MainActivity.instance;
        int errorCode = formError.getErrorCode();
        String message = formError.getMessage();
        Log.e("GOOGLE GDP", errorCode + ": " + message);
    }

    public Constructor getExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Constructor constructor = null;
				switch(this.kind) {
					case 15:
						if(Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null))) {
							constructor = Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(p_2.class).getConstructor(Integer.TYPE);
						}

						break;
					case 16:
					default:
						constructor = Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(p_2.class).getConstructor();
				}

        return constructor;
    }

    public String getDeviceProperty(Context context) {

				switch(this.kind) {
					case 24:
						ApplicationInfo applicationInfo = context.getApplicationInfo();
						return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
					case 25:
						applicationInfo = context.getApplicationInfo();
						return applicationInfo != null && Build.VERSION.SDK_INT >= 24 ? String.valueOf(applicationInfo.minSdkVersion) : "";
					case 26:
						int version = Build.VERSION.SDK_INT;
						if(context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
							return "tv";
						} else if(context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
							return "watch";
						} else if(version >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
							return "auto";
						} else {
							return version >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
						}
					default:
						String packageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
						return packageName != null ? FirebaseCommonRegistrar.a(packageName) : "";
				}
    }
}
