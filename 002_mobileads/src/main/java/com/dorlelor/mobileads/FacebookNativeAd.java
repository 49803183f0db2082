/*
 * Wraps a Facebook NativeAd as a BaseNativeAd so adapters can later unwrap it to register or
 * unregister views.
 */
package com.dorlelor.mobileads;

import com.facebook.ads.NativeAd;
import com.dorlelor.adsdk.model.BaseNativeAd;

public class FacebookNativeAd extends BaseNativeAd {
    private NativeAd mNativeAd;
    public FacebookNativeAd(NativeAd nativeAd){
        mNativeAd=nativeAd;
    }
    public NativeAd getNativeAd(){
        return mNativeAd;
    }
}
