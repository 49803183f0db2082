// Stand-in for Google Mobile Ads' native ad base: an ad filled from the stand-in AdNetwork whose
// click, through the view it is bound to, reports opened to its loader's listener until destroy().
package com.google.android.gms.ads.formats;

import android.net.Uri;

import com.dorlelor.stubs.AdNetwork;
import com.google.android.gms.ads.AdListener;

public abstract class NativeAd {
    final AdNetwork.Ad mAd;
    private AdListener mAdListener;

    NativeAd(AdNetwork.Ad ad, AdListener adListener) {
        mAd = ad;
        mAdListener = adListener;
    }

    void click() {
        if (mAdListener != null) {
            mAdListener.onAdOpened();
        }
    }

    public void destroy() {
        mAdListener = null;
    }

    public static class Image {
        private final Uri mUri;

        Image(String url) {
            mUri = Uri.parse(url);
        }

        public Uri getUri() {
            return mUri;
        }
    }
}
