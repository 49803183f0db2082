// Stand-in for Google Mobile Ads' native ad loader: it fills from the stand-in AdNetwork with a
// content ad when one was asked for (so a loader for both formats gets a content ad), else with an
// app install ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.dorlelor.stubs.AdNetwork;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public class AdLoader {
    private final Builder mBuilder;

    private AdLoader(Builder builder) {
        mBuilder = builder;
    }

    /**
     * Calls back within this call, unlike the SDK, which loads asynchronously.
     */
    public void loadAd(AdRequest request) {
        AdNetwork.Ad ad = AdNetwork.first(mBuilder.mAdUnitId);
        if (ad == null) {
            if (mBuilder.mAdListener != null) {
                mBuilder.mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        } else if (mBuilder.mContentListener != null) {
            mBuilder.mContentListener.onContentAdLoaded(new NativeContentAd(ad, mBuilder.mAdListener));
        } else if (mBuilder.mInstallListener != null) {
            mBuilder.mInstallListener.onAppInstallAdLoaded(new NativeAppInstallAd(ad, mBuilder.mAdListener));
        }
    }

    public static class Builder {
        private final String mAdUnitId;
        private NativeContentAd.OnContentAdLoadedListener mContentListener;
        private NativeAppInstallAd.OnAppInstallAdLoadedListener mInstallListener;
        private AdListener mAdListener;

        public Builder(Context context, String adUnitId) {
            mAdUnitId = adUnitId;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            mContentListener = listener;
            return this;
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            mInstallListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            mAdListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
