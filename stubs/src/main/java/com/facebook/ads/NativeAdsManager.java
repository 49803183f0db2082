// Stand-in for Audience Network's native ads manager: it fills, from the stand-in AdNetwork, at
// most the requested count of the placement's ads, in the order they were stocked.
package com.facebook.ads;

import android.content.Context;

import com.dorlelor.stubs.AdNetwork;

import java.util.ArrayList;
import java.util.List;

public class NativeAdsManager {
    private final String mPlacementId;
    private final int mRequestCount;
    private final List<NativeAd> mAds = new ArrayList<>();
    private Listener mListener;
    private int mNext;

    public NativeAdsManager(Context context, String placementId, int requestCount) {
        mPlacementId = placementId;
        mRequestCount = requestCount;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Ignores the cache flag and calls back within this call; Audience Network loads
     * asynchronously.
     */
    public void loadAds(NativeAd.MediaCacheFlag cacheFlag) {
        mAds.clear();
        mNext = 0;
        for (AdNetwork.Ad ad : AdNetwork.ads(mPlacementId)) {
            if (mAds.size() == mRequestCount) {
                break;
            }
            mAds.add(new NativeAd(mPlacementId, ad));
        }
        if (mListener == null) {
            return;
        }
        if (mAds.isEmpty()) {
            mListener.onAdError(AdError.NO_FILL);
        } else {
            mListener.onAdsLoaded();
        }
    }

    public boolean isLoaded() {
        return !mAds.isEmpty();
    }

    public int getUniqueNativeAdCount() {
        return mAds.size();
    }

    /** The loaded ads one after another, starting again after the last; null when none loaded. */
    public NativeAd nextNativeAd() {
        if (mAds.isEmpty()) {
            return null;
        }
        return mAds.get(mNext++ % mAds.size());
    }

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }
}
