/*
 * Loads a standard-size AdMob banner for the mediation layer. loadBanner validates the ad unit id,
 * creates and configures an AdView and starts the request. The inner BannerListener turns AdMob's
 * callbacks into CustomEventBannerListener calls, handing over the same AdView once it has loaded.
 * destroy detaches that listener and destroys the view, so no later callback reaches the mediation
 * layer.
 */
package com.dorlelor.mobileads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dorlelor.adsdk.mediation.CustomEventBanner;

import java.util.Map;

/**
 * A subclass of the {@link CustomEventBanner} class that loads Google banner ads.
 */
public class AdMobBanner extends CustomEventBanner {

    private static final String ERROR_ADAPTER_CONFIGURATION_ERROR = "Native Network or Custom Event adapter was configured incorrectly.";
    private static final String ERROR_UNSPECIFIED = "unspecified error";
    private static final String ERROR_NO_FILL = "Third-party network failed to provide an ad.";
    private static final String ERROR_ADAPTER_NOT_FOUND = "can't find the adapter you have added";
    private static final String AD_UNIT_ID = "ad_unit_id";//ad id for pingstart to load admob ad
    private CustomEventBannerListener mBannerListener;//banner listener for pingstart to tell the admob load callback.
    private AdView mAdView;//ad view for the admob view.

    @Override
    public void loadBanner(Context context,
                           Map<String, String> serverExtras,
                           CustomEventBannerListener customEventBannerListener) {
        Log.d("PingStart", "start loading Google banner");
        // The failure paths below call this listener without a null check, so loadBanner needs a
        // non-null listener.
        mBannerListener = customEventBannerListener;
        if (extrasAreValid(serverExtras)) {
            String adUnitId = serverExtras.get(AD_UNIT_ID);
            mAdView = new AdView(context);
            mAdView.setAdUnitId(adUnitId);
            mAdView.setAdListener(new BannerListener());
            // AdSize.BANNER is AdMob's fixed 320x50 dp size; the unit id and size must both be set
            // before loadAd.
            mAdView.setAdSize(AdSize.BANNER);
            AdRequest request = new AdRequest.Builder().build();
            try {
                mAdView.loadAd(request);
            } catch (NoClassDefFoundError e) {
                Log.d("pingStart", "banner load failed:" + e.getMessage());
                mBannerListener.onBannerFailed(ERROR_NO_FILL);
            }
        } else {
            mBannerListener.onBannerFailed(ERROR_ADAPTER_CONFIGURATION_ERROR);
        }
    }

    @Override
    public void destroy() {
        if (mAdView != null) {
            // The AdMob listener is removed first so the view no longer calls back after
            // destroy().
            mAdView.setAdListener(null);
            mAdView.destroy();
        }
        if (mBannerListener != null) {
            mBannerListener = null;
        }
    }

    /**
     * Only the ad unit id is needed for banners; a missing or empty id makes loadBanner report a
     * configuration error.
     */
    private boolean extrasAreValid(Map<String, String> serverExtras) {
        String adUnitId = serverExtras.get(AD_UNIT_ID);
        return !(TextUtils.isEmpty(adUnitId));
    }

    private class BannerListener extends AdListener {
        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();
        }

        /**
         * Every load failure is reported with ERROR_ADAPTER_NOT_FOUND, whatever errorCode AdMob
         * gave.
         */
        @Override
        public void onAdFailedToLoad(int errorCode) {
            Log.d("PingStart", "Google Play Services banner ad failed to load.");
            if (mBannerListener != null) {
                mBannerListener.onBannerFailed(ERROR_ADAPTER_NOT_FOUND);
            }
        }

        /**
         * An opened banner is passed on as a click.
         */
        @Override
        public void onAdOpened() {
            Log.d("PingStart", "Google Play Services banner ad clicked.");
            if (mBannerListener != null) {
                mBannerListener.onBannerClicked();
            }
        }

        /**
         * The listener receives the AdView that holds the loaded ad.
         */
        @Override
        public void onAdLoaded() {
            Log.d("PingStart", "Google Play Services banner ad loaded successfully. Showing ad...");
            if (mBannerListener != null) {
                mBannerListener.onBannerLoaded(mAdView);
            }
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
        }
    }
}
