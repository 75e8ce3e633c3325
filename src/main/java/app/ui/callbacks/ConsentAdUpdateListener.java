/*
 * One object serves three asynchronous callbacks for MainActivity. A consent-info update success
 * leads to loading the consent form and showing it when required. A loaded native ad is bound into
 * a freshly inflated NativeAdView, which replaces the contents of the ad card. The generic
 * onSuccess result is cast to K6.a_2, and depending on mode and its field a, K6.e_2.b is called
 * with the activity. Only onSuccess reads mode.
 */
package app.ui.callbacks;

import android.content.IntentSender;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import de.telsalia.free.R;
import de.telsalia.free.activity.MainActivity;

public final class ConsentAdUpdateListener implements OnSuccessListener, ConsentInformation.OnConsentInfoUpdateSuccessListener, NativeAd.OnNativeAdLoadedListener {
	/**
	 * 0 makes onSuccess act when field a equals 3 and pass 1 to K6.e_2.b; any other value acts
	 * when a equals 2 and passes 0.
	 */
	public final int mode;
	public final MainActivity activity;

	public ConsentAdUpdateListener(MainActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public void onConsentInfoUpdateSuccess() {
		MainActivity mainActivity2 = this.activity;
		mainActivity2.getClass();
		// The ConsentFormDismissListener receives the result once the form is dismissed, or right
		// away if no form is required.
		UserMessagingPlatform.loadAndShowConsentFormIfRequired(mainActivity2, new ConsentFormDismissListener());
	}

	@Override
	public void onNativeAdLoaded(NativeAd nativeAd) {
		MainActivity mainActivity = this.activity;
		// Each loaded ad overwrites the reference the activity held before.
		mainActivity.nativeAd = nativeAd;
		CardView cardView = (CardView) mainActivity.findViewById(R.id.ad_card_view);
		// Inflated with a null parent because the view is attached to the card only at the end of
		// this method.
		NativeAdView nativeAdView = (NativeAdView) mainActivity.getLayoutInflater().inflate(
				R.layout.my_custom_admob_native, null);
		// Asset views are registered on the NativeAdView before setNativeAd is called below, so
		// the SDK can tie clicks and impressions to them.
		nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
		nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
		nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
		nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
		nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
		nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
		((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
		// A missing body, advertiser, rating or call to action becomes INVISIBLE and keeps its
		// layout space. A missing icon becomes GONE and frees its space.
		if (nativeAd.getBody() == null) {
			nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
		} else {
			((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
			nativeAdView.getBodyView().setVisibility(View.VISIBLE);
		}
		if (nativeAd.getAdvertiser() == null) {
			nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
		} else {
			((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
			nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
		}
		if (nativeAd.getStarRating() == null) {
			nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
		} else {
			((RatingBar) nativeAdView.getStarRatingView()).setRating(
					nativeAd.getStarRating().floatValue());
			nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
		}
		if (nativeAd.getIcon() == null) {
			nativeAdView.getIconView().setVisibility(View.GONE);
		} else {
			((ImageView) nativeAdView.getIconView()).setImageDrawable(
					nativeAd.getIcon().getDrawable());
			nativeAdView.getIconView().setVisibility(View.VISIBLE);
		}
		// When a call to action is present only its text is set; its visibility stays as the
		// layout defines it.
		if (nativeAd.getCallToAction() == null) {
			nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
		} else {
			((Button) nativeAdView.getCallToActionView()).setText(
					nativeAd.getCallToAction());
		}
		nativeAdView.setNativeAd(nativeAd);
		// Clearing the card first means repeated loads never stack ad views: the card holds only
		// the newest one.
		cardView.removeAllViews();
		cardView.addView(nativeAdView);
	}

	@Override
	public void onSuccess(Object obj) {
		MainActivity mainActivity = this.activity;
		// Any result of another type throws ClassCastException here.
		K6.a_2 updateInfo = (K6.a_2) obj;
		switch (this.mode) {
		case 0:
			mainActivity.getClass();
			if (updateInfo.a == 3) {
				try {
					mainActivity.updateManager.getClass();
					K6.e_2.b(updateInfo, 1, mainActivity);
				} catch (IntentSender.SendIntentException e) {
					e.printStackTrace();
				}
			}
			break;
		default:
			mainActivity.getClass();
			// Besides a being 2, K6.a_2.a must return non-null for K6.l.a(0). With mode 1 and a
			// equal to 3, nothing happens.
			if (updateInfo.a == 2 && updateInfo.a(K6.l.a(0)) != null) {
				try {
					mainActivity.updateManager.getClass();
					K6.e_2.b(updateInfo, 0, mainActivity);
				} catch (IntentSender.SendIntentException e2) {
					e2.printStackTrace();
				}
			}
			break;
		}
	}
}
