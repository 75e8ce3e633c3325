package ads;

/**
 * Holder of the running VPN service (VpnAdsConfig.vpnService); nothing sets it yet.
 */
public interface VpnServiceHolder {
}
