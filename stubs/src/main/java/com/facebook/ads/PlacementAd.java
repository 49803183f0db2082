// Part of the Audience Network stand-in: what its interstitial and native ads share, loading the
// placement's ad from the stand-in AdNetwork and reporting it, or no fill, to the listener.
package com.facebook.ads;

import com.dorlelor.stubs.AdNetwork;

abstract class PlacementAd<L extends AdListener> implements Ad {
    private final String mPlacementId;
    AdNetwork.Ad mAd;
    L mAdListener;

    PlacementAd(String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(L adListener) {
        mAdListener = adListener;
    }

    /**
     * Calls back within this call; Audience Network loads asynchronously.
     */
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
}
