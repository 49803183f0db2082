// Stand-in for Audience Network's interstitial: it fills from the stand-in AdNetwork and shows the
// ad in a dialog, reporting displayed, a click in it, and dismissed, until destroy().
package com.facebook.ads;

import android.content.Context;

import com.dorlelor.stubs.AdNetwork;

public class InterstitialAd extends PlacementAd<InterstitialAdListener> {
    private final Context mContext;

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
        mContext = context;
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
