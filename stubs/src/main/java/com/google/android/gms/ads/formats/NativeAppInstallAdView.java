// Stand-in for Google Mobile Ads' layout for a native app install ad.
package com.google.android.gms.ads.formats;

import android.content.Context;

public class NativeAppInstallAdView extends NativeAdView {
    public NativeAppInstallAdView(Context context) {
        super(context);
    }

    public void setNativeAd(NativeAppInstallAd ad) {
        bind(ad);
    }
}
