// Stand-in for Google Mobile Ads' native ad view base: a layout that a native ad is bound to; a
// click on its call-to-action view, when that view is this one or inside it, reaches the ad bound at
// the time of the click.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public abstract class NativeAdView extends FrameLayout {
    private View mCallToActionView;
    private NativeAd mNativeAd;

    NativeAdView(Context context) {
        super(context);
    }

    /** A null view stops the clicks of the one set before. */
    public void setCallToActionView(View view) {
        if (mCallToActionView != null) {
            mCallToActionView.setOnClickListener(null);
        }
        mCallToActionView = view;
        if (view != null) {
            view.setOnClickListener(v -> {
                if (mNativeAd != null && holds(v)) {
                    mNativeAd.click();
                }
            });
        }
    }

    private boolean holds(View view) {
        for (Object parent = view; parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent == this) {
                return true;
            }
        }
        return false;
    }

    void bind(NativeAd nativeAd) {
        mNativeAd = nativeAd;
    }
}
