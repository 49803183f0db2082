/*
 * Wraps a Facebook interstitial as a mediation custom interstitial. loadInterstitial validates the
 * placement id, creates an InterstitialAd, sets itself as its listener and starts loading. The
 * SDK's loaded, displayed, dismissed, clicked and error events are each relayed to the stored
 * listener while it is non-null. isAdReady and showInterstitial both rely on the SDK's loaded
 * flag, so callers load, wait for onInterstitialLoaded, show, and finally call destroy.
 */
package com.dorlelor.mobileads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.dorlelor.adsdk.mediation.CustomEventInterstitial;

import java.util.Map;

public class FacebookInterstitial extends CustomEventInterstitial implements InterstitialAdListener {
    private static final String PLACEMENT_ID_KEY = "placement_id";
    private static final String ERROR_ADAPTER_CONFIGURATION_ERROR = "Native Network or Custom Event adapter was configured incorrectly.";
    @SuppressWarnings("unused")
    private static final String ERROR_UNSPECIFIED = "unspecified error";
    @SuppressWarnings("unused")
    private static final String ERROR_NO_FILL = "Third-party network failed to provide an ad.";
    @SuppressWarnings("unused")
    private static final String ERROR_ADAPTER_NOT_FOUND = "can't find the adapter you have added";
    /**
     * Null until a valid load, and replaced by a new instance on every valid loadInterstitial
     * call.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Every callback checks this field. destroy sets it to null, which silences later SDK events.
     */
    private CustomEventInterstitialListener mCustomListener;


    @Override
    public void loadInterstitial(Context context, Map<String, String> serverExtras, CustomEventInterstitialListener customEventInterstitialListener) {
        // Assigned first so the invalid-extras branch can report the failure through it.
        mCustomListener = customEventInterstitialListener;
        if (extrasAreValid(serverExtras)) {
            Log.d("PingStart", "serverExtras is available");
            String placementId = serverExtras.get(PLACEMENT_ID_KEY);
            mInterstitialAd = new InterstitialAd(context, placementId);
            mCustomListener = customEventInterstitialListener;
            mInterstitialAd.setAdListener(this);
            mInterstitialAd.loadAd();
        } else {
            Log.d("PingStart", "serverExtras is unavailable");
            mCustomListener.onInterstitialFailed(ERROR_ADAPTER_CONFIGURATION_ERROR);
        }
    }

    @Override
    public void showInterstitial() {
        // The ad is shown only when the SDK reports it as loaded. Both a null ad and an ad still
        // loading fall through to the branches below.
        if (mInterstitialAd != null && mInterstitialAd.isAdLoaded()) {
            mInterstitialAd.show();
        } else if (mCustomListener != null) {
            Log.d("PingStart", "Tried to show a Facebook interstitial ad before it finished loading. Please try again.");
            // Reuses the error callback, so a premature show reaches the mediation listener as
            // onInterstitialFailed with the INTERNAL_ERROR message. mInterstitialAd may be null
            // here, and onError does not use it.
            onError(mInterstitialAd, AdError.INTERNAL_ERROR);
        } else {
            // Reached when no load has set a listener, or after destroy cleared it. The attempt is
            // only logged.
            Log.d("PingStart", "Interstitial listener not instantiated. Please load interstitial again.");
        }
    }

    @Override
    public boolean isAdReady() {
        // Returns false before any valid load. After that it mirrors the SDK's isAdLoaded flag.
        if (mInterstitialAd != null) {
            Log.d("PingStart", "FacebookInterstitial  isAdReady ");
            return mInterstitialAd.isAdLoaded();
        } else {
            return false;
        }
    }


    @Override
    public void destroy() {
        // Only an ad that was actually created is destroyed, and the listener is cleared in the
        // same step.
        if (mInterstitialAd != null) {
            Log.d("PingStart", "  FacebookInterstitial has destroyed");
            mInterstitialAd.destroy();
            mCustomListener = null;
        }

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        if (mCustomListener != null) {
            Log.d("PingStart", "Showing Facebook interstitial ad.");
            mCustomListener.onInterstitialDisplayed();
        }
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (mCustomListener != null) {
            Log.d("PingStart", "Facebook interstitial ad dismissed.");
            // Facebook's dismissed event maps onto the mediation layer's closed event.
            mCustomListener.onInterstitialClosed();
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (mCustomListener != null) {
            Log.d("PingStart", "Facebook interstitial ad failed to load.");
            // Serves both SDK load failures and the premature-show path in showInterstitial.
            mCustomListener.onInterstitialFailed(adError.getErrorMessage());

        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (mCustomListener != null) {
            Log.d("PingStart", "Facebook interstitial ad loaded successfully.");
            mCustomListener.onInterstitialLoaded();

        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (mCustomListener != null) {
            Log.d("PingStart", "Facebook interstitial ad clicked.");
            mCustomListener.onInterstitialClicked();
        }
    }

    /**
     * Impression events are not relayed.
     */
    @Override
    public void onLoggingImpression(Ad ad) {

    }

    /**
     * A null or empty placement_id is rejected.
     */
    private boolean extrasAreValid(Map<String, String> serverExtras) {
        final String placementId = serverExtras.get(PLACEMENT_ID_KEY);
        return !TextUtils.isEmpty(placementId);
    }
}
