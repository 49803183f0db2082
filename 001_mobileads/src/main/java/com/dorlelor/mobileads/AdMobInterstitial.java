/*
 * Loads and shows an AdMob interstitial for the mediation layer. loadInterstitial checks the ad
 * unit id, creates an InterstitialAd with the inner InterstitialAdListener and starts the request.
 * That listener maps AdMob's load, open, leave-app, close and failure events onto
 * CustomEventInterstitialListener calls. showInterstitial and isAdReady depend on the load having
 * finished, which AdMob reports through isLoaded. destroy only detaches the listeners and keeps
 * the ad object.
 */
package com.dorlelor.mobileads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dorlelor.adsdk.mediation.CustomEventInterstitial;

import java.util.Map;

/**
 * A subclass of the {@link CustomEventInterstitial} class that loads Google interstitial ads.
 */
public class AdMobInterstitial extends CustomEventInterstitial {
    private static final String ERROR_ADAPTER_CONFIGURATION_ERROR = "Native Network or Custom Event adapter was configured incorrectly.";
    private static final String ERROR_UNSPECIFIED = "unspecified error";
    private static final String ERROR_NO_FILL = "Third-party network failed to provide an ad.";
    private static final String ERROR_ADAPTER_NOT_FOUND = "can't find the adapter you have added";
    private static final String AD_UNIT_ID = "ad_unit_id";//key for ad_id to start the admob ad.

    private InterstitialAd mInterstitialAd;//interstitial ad for the admob view.
    private CustomEventInterstitialListener mInterstitialListener;//interstitial listener for pingstart to tell the admob load callback.

    @Override
    public void loadInterstitial(Context context,
                                 Map<String, String> serverExtras,
                                 CustomEventInterstitialListener customEventInterstitialListener) {
        // Stored first because both failure branches below call it directly, without a null check.
        mInterstitialListener = customEventInterstitialListener;
        if (extrasAreValid(serverExtras)) {
            String adUnitId = serverExtras.get(AD_UNIT_ID);
            mInterstitialAd = new InterstitialAd(context);
            mInterstitialAd.setAdUnitId(adUnitId);
            mInterstitialAd.setAdListener(new InterstitialAdListener());
            AdRequest request = new AdRequest.Builder().build();
            try {
                mInterstitialAd.loadAd(request);
            } catch (NoClassDefFoundError e) {
                mInterstitialListener.onInterstitialFailed(ERROR_NO_FILL);
            }
        } else {
            mInterstitialListener.onInterstitialFailed(ERROR_ADAPTER_CONFIGURATION_ERROR);
        }
    }

    /**
     * Shows the ad only once AdMob reports it loaded. Called earlier, for example right after
     * loadInterstitial and before onAdLoaded, it reports ERROR_UNSPECIFIED to the listener; if
     * destroy() has cleared the listener and the ad is not loaded, it only logs.
     */
    @Override
    public void showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else if (mInterstitialListener != null) {
            Log.d("PingStart", "Tried to show a Google interstitial ad before it finished loading. Please try again.");
            mInterstitialListener.onInterstitialFailed(ERROR_UNSPECIFIED);
        } else {
            Log.d("PingStart", "Interstitial listener not instantiated. Please load interstitial again.");
        }
    }

    /**
     * False until loadInterstitial has created the ad and AdMob has finished loading it; since
     * destroy keeps the ad object, it can still return true afterwards.
     */
    @Override
    public boolean isAdReady() {
        if (mInterstitialAd != null) {
            Log.d("PingStart", "AdmobInterstitial isAdReady ");
            return mInterstitialAd.isLoaded();
        } else {
            return false;
        }
    }

    /**
     * Stops AdMob callbacks by removing the listener from the ad and drops the mediation listener;
     * the InterstitialAd itself is neither destroyed nor cleared.
     */
    @Override
    public void destroy() {
        if (mInterstitialAd != null) {
            mInterstitialAd.setAdListener(null);
        }
        if (mInterstitialListener != null) {
            mInterstitialListener = null;
        }
    }

    /**
     * Only ad_unit_id is required; a missing or empty value fails.
     */
    private boolean extrasAreValid(Map<String, String> serverExtras) {
        String adUnitId = serverExtras.get(AD_UNIT_ID);
        return !(TextUtils.isEmpty(adUnitId));
    }

    /**
     * Each callback checks the listener for null, since destroy() can clear it while the ad still
     * exists.
     */
    private class InterstitialAdListener extends AdListener {
        @Override
        public void onAdClosed() {
            Log.d("PingStart", "Google Play Services interstitial ad dismissed.");
            if (mInterstitialListener != null) {
                mInterstitialListener.onInterstitialClosed();
            }
        }

        @Override
        public void onAdLoaded() {
            Log.d("PingStart", "Google Play Services interstitial ad loaded successfully.");
            if (mInterstitialListener != null) {
                mInterstitialListener.onInterstitialLoaded();
            }
        }

        /**
         * AdMob opening the interstitial is reported as the ad being displayed.
         */
        @Override
        public void onAdOpened() {
            Log.d("PingStart", "Showing Google Play Services interstitial ad.");
            if (mInterstitialListener != null) {
                mInterstitialListener.onInterstitialDisplayed();
            }
        }

        /**
         * Every failure is reported as ERROR_UNSPECIFIED; the AdMob error code is not passed on.
         */
        @Override
        public void onAdFailedToLoad(int errorCode) {
            Log.d("PingStart", "Google Play Services interstitial ad failed to load.");
            if (mInterstitialListener != null) {
                mInterstitialListener.onInterstitialFailed(ERROR_UNSPECIFIED);
            }
        }

        /**
         * Leaving the app is the event reported as a click for interstitials.
         */
        @Override
        public void onAdLeftApplication() {
            Log.d("PingStart", "Google Play Services interstitial ad clicked.");
            if (mInterstitialListener != null) {
                mInterstitialListener.onInterstitialClicked();
            }
        }
    }
}
