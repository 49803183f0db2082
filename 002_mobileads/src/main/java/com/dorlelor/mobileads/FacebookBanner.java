/*
 * Adapts a Facebook banner to the mediation layer's custom banner contract. loadBanner reads the
 * placement id from the server extras, builds an AdView of size BANNER_HEIGHT_50, registers this
 * object as its listener and starts loading. The Facebook SDK then calls onAdLoaded, onError or
 * onAdClicked, and each forwards to the listener stored by loadBanner while that listener is
 * non-null. destroy releases the view and drops the listener, so any later SDK callbacks are
 * ignored.
 */
package com.dorlelor.mobileads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.dorlelor.adsdk.mediation.CustomEventBanner;

import java.util.Map;

public class FacebookBanner extends CustomEventBanner implements AdListener {
    private static final String PLACEMENT_ID_KEY = "placement_id";
    /**
     * Sent to onBannerFailed when the extras carry no usable placement id, and in that case no
     * Facebook request is made.
     */
    private static final String ERROR_ADAPTER_CONFIGURATION_ERROR = "Native Network or Custom Event adapter was configured incorrectly.";
    @SuppressWarnings("unused")
    private static final String ERROR_UNSPECIFIED = "unspecified error";
    @SuppressWarnings("unused")
    private static final String ERROR_NO_FILL = "Third-party network failed to provide an ad.";
    @SuppressWarnings("unused")
    private static final String ERROR_ADAPTER_NOT_FOUND = "can't find the adapter you have added";
    private AdView mAdView;
    /**
     * Set on every loadBanner call and cleared by destroy. Every SDK callback checks it for null.
     */
    private CustomEventBannerListener mBannerListener;


    @Override
    public void destroy() {
        // Nothing happens if loadBanner never built a view, for example after the
        // configuration-error path.
        if (mAdView != null) {
            Log.d("PingStart", "Facebook Banner destroy ");
            mAdView.destroy();
            mBannerListener = null;
        }
    }

    @Override
    public void loadBanner(Context context, Map<String, String> serverExtras, CustomEventBannerListener customEventBannerListener) {
        // Stored before validation so the configuration-error branch below can report through it.
        mBannerListener = customEventBannerListener;

        if (extrasAreValid(serverExtras)) {
            Log.d("PingStart", "serverExtras is available");
            String placementId = serverExtras.get(PLACEMENT_ID_KEY);
            // Each valid call replaces any earlier AdView. The caller receives the view only when
            // onAdLoaded hands it to onBannerLoaded.
            mAdView = new AdView(context, placementId, AdSize.BANNER_HEIGHT_50);
            mAdView.setAdListener(this);
            mAdView.loadAd();
        } else {
            Log.d("PingStart", "serverExtras is unavailable");
            mBannerListener.onBannerFailed(ERROR_ADAPTER_CONFIGURATION_ERROR);
        }

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (mBannerListener != null) {
            Log.d("PingStart", "Facebook banner ad failed to load." + adError.getErrorMessage());
            mBannerListener.onBannerFailed(adError.getErrorMessage());
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (mBannerListener != null) {
            Log.d("PingStart", "Facebook banner ad loaded successfully.");
            // The loaded AdView itself is passed up as the banner to display, not the Ad argument.
            mBannerListener.onBannerLoaded(mAdView);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (mBannerListener != null) {
            Log.d("PingStart", "Facebook banner ad clicked.");
            mBannerListener.onBannerClicked();
        }
    }

    /**
     * Impression events are not forwarded to the mediation listener.
     */
    @Override
    public void onLoggingImpression(Ad ad) {

    }

    /**
     * TextUtils.isEmpty treats both null and "" as missing, so extras of {"placement_id": ""} fail
     * validation just like extras without the key.
     */
    private boolean extrasAreValid(Map<String, String> serverExtras) {
        final String placementId = serverExtras.get(PLACEMENT_ID_KEY);
        return !TextUtils.isEmpty(placementId);
    }
}
