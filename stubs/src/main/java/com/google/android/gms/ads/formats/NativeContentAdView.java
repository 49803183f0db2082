// Stand-in for Google Mobile Ads' layout for a native content ad.
package com.google.android.gms.ads.formats;

import android.content.Context;

public class NativeContentAdView extends NativeAdView {
    public NativeContentAdView(Context context) {
        super(context);
    }

    public void setNativeAd(NativeContentAd ad) {
        bind(ad);
    }
}
