// Stand-in for Google Mobile Ads' SDK entry point: the stand-in needs no set-up.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    /**
     * Ignores both arguments; the real SDK sets itself up here.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
