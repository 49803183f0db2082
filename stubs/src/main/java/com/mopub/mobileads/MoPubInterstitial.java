// Stand-in for MoPub's interstitial: it fills from the stand-in AdNetwork and shows the ad in a
// dialog on its Activity, reporting shown, a click in it, and dismissed, until destroy().
package com.mopub.mobileads;

import android.app.Activity;

import com.dorlelor.stubs.AdNetwork;

public class MoPubInterstitial {
    private final Activity mActivity;
    private final String mAdUnitId;
    private InterstitialAdListener mListener;
    private AdNetwork.Ad mAd;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        mActivity = activity;
        mAdUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    /**
     * Calls back within this call, unlike MoPub, which loads asynchronously.
     */
    public void load() {
        mAd = AdNetwork.first(mAdUnitId);
        if (mListener == null) {
            return;
        }
        if (mAd != null) {
            mListener.onInterstitialLoaded(this);
        } else {
            mListener.onInterstitialFailed(this, MoPubErrorCode.NO_FILL);
        }
    }

    public boolean isReady() {
        return mAd != null;
    }

    /** Shows the loaded ad once; a later show needs a new load. */
    public boolean show() {
        if (mAd == null) {
            return false;
        }
        AdNetwork.show(mActivity, mAd, () -> {
            if (mListener != null) {
                mListener.onInterstitialClicked(this);
            }
        }, () -> {
            if (mListener != null) {
                mListener.onInterstitialDismissed(this);
            }
        });
        mAd = null;
        if (mListener != null) {
            mListener.onInterstitialShown(this);
        }
        return true;
    }

    public void destroy() {
        mAd = null;
        mListener = null;
    }

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }
}
