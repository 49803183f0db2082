// Stand-in for Google Mobile Ads' banner view: it fills from the stand-in AdNetwork, shows the
// ad's title, and reports a click on it as opened.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

import com.dorlelor.stubs.AdNetwork;

public class AdView extends TextView {
    private String mAdUnitId;
    private AdListener mAdListener;
    private boolean mLoaded;

    public AdView(Context context) {
        super(context);
        setOnClickListener(view -> {
            if (mLoaded && mAdListener != null) {
                mAdListener.onAdOpened();
            }
        });
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    /** The stand-in's banner takes the size of its layout. */
    public void setAdSize(AdSize adSize) {
    }

    /**
     * Calls back within this call, unlike the SDK, which loads asynchronously.
     */
    public void loadAd(AdRequest request) {
        AdNetwork.Ad ad = AdNetwork.first(mAdUnitId);
        mLoaded = ad != null;
        if (mLoaded) {
            setText(ad.title());
        }
        if (mAdListener == null) {
            return;
        }
        if (mLoaded) {
            mAdListener.onAdLoaded();
        } else {
            mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public void destroy() {
        mLoaded = false;
        mAdListener = null;
    }
}
