// Stand-in for Audience Network's interstitial: it fills from the stand-in AdNetwork and shows the
// ad in a dialog, reporting displayed, a click in it, and dismissed, until destroy().
package com.facebook.ads;

import android.content.Context;

import com.dorlelor.stubs.AdNetwork;

public class InterstitialAd implements Ad {
    private final Context mContext;
    private final String mPlacementId;
    private InterstitialAdListener mAdListener;
    private AdNetwork.Ad mAd;

    public InterstitialAd(Context context, String placementId) {
        mContext = context;
        mPlacementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd() {
        mAd = AdNetwork.first(mPlacementId);
        if (mAdListener == null) {
            return;
        }
        if (mAd != null) {
            mAdListener.onAdLoaded(this);
        } else {
            mAdListener.onError(this, AdError.NO_FILL);
        }
    }

    public boolean isAdLoaded() {
        return mAd != null;
    }

    /** Shows the loaded ad once; a later show needs a new load. */
    public boolean show() {
        if (mAd == null) {
            return false;
        }
        AdNetwork.show(mContext, mAd, () -> {
            if (mAdListener != null) {
                mAdListener.onAdClicked(this);
            }
        }, () -> {
            if (mAdListener != null) {
                mAdListener.onInterstitialDismissed(this);
            }
        });
        mAd = null;
        if (mAdListener != null) {
            mAdListener.onInterstitialDisplayed(this);
        }
        return true;
    }

    public void destroy() {
        mAd = null;
        mAdListener = null;
    }
}
