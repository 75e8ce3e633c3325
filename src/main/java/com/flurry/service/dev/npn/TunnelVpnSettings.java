package com.flurry.service.dev.npn;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.a_2;

public class TunnelVpnSettings implements Parcelable {
    public boolean allowLan;
    public String domain;
    public String[] dnsServers;
    public String[] allowedApps;
    public String[] routes;
    public String name;
    public boolean enabled;
    public boolean ipv6Enabled;
    public boolean bypassVpn;
    public boolean useDefaultRoute;

    public static final Parcelable.Creator<TunnelVpnSettings> CREATOR = new a_2(6);

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Field order here is the parcel format; the CREATOR must read fields back in exactly this
     * order. Booleans go out as 1 or 0, and arrays may be null.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeInt(this.enabled ? 1 : 0);
        parcel.writeInt(this.ipv6Enabled ? 1 : 0);
        parcel.writeStringArray(this.allowedApps);
        parcel.writeString(this.domain);
        parcel.writeStringArray(this.dnsServers);
        parcel.writeInt(this.allowLan ? 1 : 0);
        parcel.writeStringArray(this.routes);
        parcel.writeInt(this.bypassVpn ? 1 : 0);
        parcel.writeInt(this.useDefaultRoute ? 1 : 0);
    }
}
