/*
 * Value holder that AdMobAdvanceNative fills in its load callbacks and hands to the mediation
 * listener. AdMobAdvanceNative sets only one of the two AdMob ads per instance, and the ad type,
 * "content" or "install", tells which getter returns it; the other returns null.
 */
package com.dorlelor.mobileads;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.dorlelor.adsdk.model.BaseNativeAd;

public class AdMobAdvanceNativeAd extends BaseNativeAd {
    private NativeAppInstallAd mInstallAd;
    private NativeContentAd mContentAd;
    private String mAdType;

    public void setNativeInstallAd(NativeAppInstallAd installAd) {
        this.mInstallAd = installAd;
    }

    public NativeAppInstallAd getNativeInstallAd() {
        return mInstallAd;
    }

    public void setNativeContentAd(NativeContentAd contentAd) {
        this.mContentAd = contentAd;
    }

    public NativeContentAd getNativeContentAd() {
        return mContentAd;
    }

    public void setAdType(String adType) {
        this.mAdType = adType;
    }

    public String getAdType() {
        return mAdType;
    }
}
