package com.dorlelor.mobileads;

import android.content.Context;
import android.text.TextUtils;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.dorlelor.adsdk.mediation.CustomEventBanner;

import java.util.Map;

/**
 * Adapter that loads a MoPub banner through a MoPubView and forwards its callbacks to the
 * mediation listener; one instance handles one load.
 */
public class MopubBanner extends CustomEventBanner implements
        MoPubView.BannerAdListener {
    private static final String AD_UNIT_ID_KEY = "ad_unit_id";

    private CustomEventBannerListener mCustomEventBannerListener;
    /*
     * The MoPubView this custom event uses to retrieve an ad.
     */
    private MoPubView mMoPubView;
    
    @Override
    public void loadBanner(Context context, Map<String, String> serverExtras,
            CustomEventBannerListener customEventBannerListener) {
        // Stored before validation so the failure below can still be reported.
        mCustomEventBannerListener = customEventBannerListener;

        if (extrasAreValid(serverExtras)) {
            // here make sure all parameters are right
            String adUnitId = serverExtras.get(AD_UNIT_ID_KEY);
            // create ad request
            mMoPubView = new MoPubView(context);
            mMoPubView.setAdUnitId(adUnitId);
            // The listener must be set before loadAd, or a fast result could arrive with nobody to
            // receive it.
            mMoPubView.setBannerAdListener(this);
            mMoPubView.loadAd();
        } else {
            // A missing or empty ad unit id fails at once without creating a MoPubView, so destroy
            // has nothing to release.
            mCustomEventBannerListener
                    .onBannerFailed("Native Network or Custom Event adapter was configured incorrectly.");
        }
    }

    // implement the custom event

    @Override
    public void destroy() {
        // Null when the extras were invalid or no load was attempted.
        if (this.mMoPubView != null) {
            this.mMoPubView.destroy();
        }
    }

    // implement the banner listener
    @Override
    public void onBannerLoaded(MoPubView banner) {
        if (mCustomEventBannerListener != null) {
            mCustomEventBannerListener.onBannerLoaded(banner);
        }
    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        if (mCustomEventBannerListener != null) {
            // The error code is sent as its string form, since the mediation listener takes only
            // text.
            mCustomEventBannerListener.onBannerFailed(errorCode + "");
        }
    }

    /**
     * Expand and collapse have no counterpart in the mediation listener, so they are ignored.
     */
    @Override
    public void onBannerExpanded(MoPubView banner) {
    }

    @Override
    public void onBannerClicked(MoPubView banner) {
        if (mCustomEventBannerListener != null) {
            mCustomEventBannerListener.onBannerClicked();
        }
    }

    @Override
    public void onBannerCollapsed(MoPubView banner) {
    }

    /*
     * Validates that the passed in serverExtras Map has all the data
     * required to successfully load an ad from MoPub.
     */
    private boolean extrasAreValid(Map<String, String> serverExtras) {
        // An extras map with no ad unit id key gives null, which isEmpty treats as invalid.
        String adUnitId = serverExtras.get(AD_UNIT_ID_KEY);
        // if ad unit id is empty, it means invalid parameter.
        return !TextUtils.isEmpty(adUnitId);
    }

}
