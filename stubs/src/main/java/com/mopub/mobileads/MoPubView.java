// Stand-in for MoPub's banner view: it fills from the stand-in AdNetwork, shows the ad's title,
// and reports a click on it until destroy().
package com.mopub.mobileads;

import android.content.Context;
import android.widget.TextView;

import com.dorlelor.stubs.AdNetwork;

public class MoPubView extends TextView {
    private String mAdUnitId;
    private BannerAdListener mBannerAdListener;
    private boolean mLoaded;

    public MoPubView(Context context) {
        super(context);
        setOnClickListener(view -> {
            if (mLoaded && mBannerAdListener != null) {
                mBannerAdListener.onBannerClicked(this);
            }
        });
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setBannerAdListener(BannerAdListener bannerAdListener) {
        mBannerAdListener = bannerAdListener;
    }

    /**
     * Reports fill or NO_FILL before returning, unlike MoPub, whose view reports only after a
     * network load.
     */
    public void loadAd() {
        AdNetwork.Ad ad = AdNetwork.first(mAdUnitId);
        mLoaded = ad != null;
        if (mLoaded) {
            setText(ad.title());
        }
        if (mBannerAdListener == null) {
            return;
        }
        if (mLoaded) {
            mBannerAdListener.onBannerLoaded(this);
        } else {
            mBannerAdListener.onBannerFailed(this, MoPubErrorCode.NO_FILL);
        }
    }

    public void destroy() {
        mLoaded = false;
        mBannerAdListener = null;
    }

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }
}
