// Stand-in for the AdMob reward item: not the SDK; the app reads nothing from it.
package com.google.android.gms.ads.rewarded;

public final class RewardItem {
}
