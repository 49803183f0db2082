// Stand-in for Google Mobile Ads' native app install ad.
package com.google.android.gms.ads.formats;

import com.dorlelor.stubs.AdNetwork;
import com.google.android.gms.ads.AdListener;

public class NativeAppInstallAd extends NativeAd {
    public NativeAppInstallAd(AdNetwork.Ad ad, AdListener adListener) {
        super(ad, adListener);
    }

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
