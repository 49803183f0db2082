// Stand-in for Audience Network's banner view: it fills from the stand-in AdNetwork, shows the
// ad's title, and reports a click on it until destroy().
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

import com.dorlelor.stubs.AdNetwork;

public class AdView extends TextView implements Ad {
    private final String mPlacementId;
    private AdListener mAdListener;
    private boolean mLoaded;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        mPlacementId = placementId;
        setOnClickListener(view -> {
            if (mLoaded && mAdListener != null) {
                mAdListener.onAdClicked(this);
            }
        });
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    /**
     * Calls back within this call, unlike Audience Network, which loads asynchronously.
     */
    public void loadAd() {
        AdNetwork.Ad ad = AdNetwork.first(mPlacementId);
        mLoaded = ad != null;
        if (mLoaded) {
            setText(ad.title());
        }
        if (mAdListener == null) {
            return;
        }
        if (mLoaded) {
            mAdListener.onAdLoaded(this);
        } else {
            mAdListener.onError(this, AdError.NO_FILL);
        }
    }

    public void destroy() {
        mLoaded = false;
        mAdListener = null;
    }
}
