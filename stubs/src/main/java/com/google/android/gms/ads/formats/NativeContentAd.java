// Stand-in for Google Mobile Ads' native content ad, with the stocked ad's fields.
package com.google.android.gms.ads.formats;

import com.dorlelor.stubs.AdNetwork;
import com.google.android.gms.ads.AdListener;

import java.util.List;

public class NativeContentAd extends NativeAd {
    public NativeContentAd(AdNetwork.Ad ad, AdListener adListener) {
        super(ad, adListener);
    }

    public CharSequence getHeadline() {
        return mAd.title();
    }

    public CharSequence getBody() {
        return mAd.body();
    }

    /** The logo, or null when the ad has no icon. */
    public Image getLogo() {
        return mAd.iconUrl() == null ? null : new Image(mAd.iconUrl());
    }

    /** The ad's images: its cover image, or none. */
    public List<Image> getImages() {
        return mAd.coverUrl() == null ? List.of() : List.of(new Image(mAd.coverUrl()));
    }

    public CharSequence getCallToAction() {
        return mAd.callToAction();
    }

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
