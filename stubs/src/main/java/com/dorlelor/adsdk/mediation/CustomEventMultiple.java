// Stand-in for the mediation SDK's (the host's) multiple-native-ads adapter type: only what the
// adapters use.
package com.dorlelor.adsdk.mediation;

import android.content.Context;
import android.view.View;

import com.dorlelor.adsdk.model.BaseNativeAd;

import java.util.List;
import java.util.Map;

public abstract class CustomEventMultiple {
    public abstract void loadMultipleAds(Context context, Map<String, String> serverExtras,
                                         int requestNumber, CustomEventMultipleListener listener);

    public abstract void destroy();

    public abstract void registerAdView(BaseNativeAd nativeAd, View view);

    public abstract void unregisterAdView(BaseNativeAd nativeAd, View view);

    public abstract void reLoad();

    public interface CustomEventMultipleListener {
        void onMultipleLoaded(List<BaseNativeAd> nativeAds);

        void onMultipleFailed(String error);
    }
}
