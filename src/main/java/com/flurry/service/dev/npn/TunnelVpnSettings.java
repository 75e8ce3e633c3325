package com.flurry.service.dev.npn;

import android.os.Parcel;
import android.os.Parcelable;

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

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Field order here is the parcel format; a reader must read fields back in exactly this
     * order (no CREATOR does). Booleans go out as 1 or 0, and arrays may be null.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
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
