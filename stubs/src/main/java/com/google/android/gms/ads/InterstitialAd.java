// Stand-in for Google Mobile Ads' interstitial: it fills from the stand-in AdNetwork and shows
// the ad in a dialog, reporting opened, a click in it as leaving the application, and closed.
package com.google.android.gms.ads;

import android.content.Context;

import com.dorlelor.stubs.AdNetwork;

public class InterstitialAd {
    private final Context mContext;
    private String mAdUnitId;
    private AdListener mAdListener;
    private AdNetwork.Ad mAd;

    public InterstitialAd(Context context) {
        mContext = context;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    /**
     * Calls back within this call, unlike the SDK, which loads asynchronously.
     */
    public void loadAd(AdRequest request) {
        mAd = AdNetwork.first(mAdUnitId);
        if (mAdListener == null) {
            return;
        }
        if (mAd != null) {
            mAdListener.onAdLoaded();
        } else {
            mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public boolean isLoaded() {
        return mAd != null;
    }

    /** Shows the loaded ad once; a later show needs a new load. */
    public void show() {
        if (mAd == null) {
            return;
        }
        AdNetwork.show(mContext, mAd, () -> {
            if (mAdListener != null) {
                mAdListener.onAdLeftApplication();
            }
        }, () -> {
            if (mAdListener != null) {
                mAdListener.onAdClosed();
            }
        });
        mAd = null;
        if (mAdListener != null) {
            mAdListener.onAdOpened();
        }
    }
}
