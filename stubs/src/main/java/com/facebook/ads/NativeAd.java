// Stand-in for Audience Network's native ad: it fills from the stand-in AdNetwork, and a click on
// the view registered for interaction is reported until unregisterView() or destroy().
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import com.dorlelor.stubs.AdNetwork;

public class NativeAd implements Ad {
    private final String mPlacementId;
    private AdNetwork.Ad mAd;
    private AdListener mAdListener;
    private View mRegisteredView;

    public NativeAd(Context context, String placementId) {
        mPlacementId = placementId;
    }

    NativeAd(String placementId, AdNetwork.Ad ad) {
        mPlacementId = placementId;
        mAd = ad;
    }

    public void setAdListener(AdListener adListener) {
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

    public String getAdTitle() {
        return mAd.title();
    }

    public String getAdBody() {
        return mAd.body();
    }

    public Image getAdIcon() {
        return new Image(mAd.iconUrl());
    }

    public Image getAdCoverImage() {
        return new Image(mAd.coverUrl());
    }

    public String getAdCallToAction() {
        return mAd.callToAction();
    }

    public void registerViewForInteraction(View view) {
        unregisterView();
        mRegisteredView = view;
        view.setOnClickListener(v -> {
            if (mAdListener != null) {
                mAdListener.onAdClicked(this);
            }
        });
    }

    public void unregisterView() {
        if (mRegisteredView != null) {
            mRegisteredView.setOnClickListener(null);
            mRegisteredView = null;
        }
    }

    public void destroy() {
        unregisterView();
        mAdListener = null;
    }

    public enum MediaCacheFlag {
        ALL
    }

    public static class Image {
        private final String mUrl;

        Image(String url) {
            mUrl = url;
        }

        public String getUrl() {
            return mUrl;
        }
    }
}
