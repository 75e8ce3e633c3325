package listeners;

/**
 * Told when a FairBid interstitial becomes available, after its price is stored under "dt_price"
 * (VpnAdsConfig.priceChecker, set by MainActivity).
 */
public interface PriceChecker {
    void checkPrice();
}
