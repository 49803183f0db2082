// Stand-in for Audience Network's native ad: it fills from the stand-in AdNetwork, and a click on
// the view registered for interaction is reported until unregisterView() or destroy().
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import com.dorlelor.stubs.AdNetwork;

public class NativeAd extends PlacementAd<AdListener> {
    private View mRegisteredView;

    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    NativeAd(String placementId, AdNetwork.Ad ad) {
        super(placementId);
        mAd = ad;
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

    /**
     * A click here only reaches the listener; Audience Network's own registration also opens the
     * ad's destination.
     */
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
