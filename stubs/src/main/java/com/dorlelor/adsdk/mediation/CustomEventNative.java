// Stand-in for the mediation SDK's (the host's) native adapter type: only what the adapters use.
// Its methods are protected: the host calls them from this package.
package com.dorlelor.adsdk.mediation;

import android.content.Context;
import android.view.View;

import com.dorlelor.adsdk.model.BaseNativeAd;

import java.util.Map;

public abstract class CustomEventNative {
    protected abstract void loadNative(Context context, Map<String, String> serverExtras,
                                       CustomEventNativeListener listener);

    protected abstract void destroy();

    protected abstract void registerNativeView(View view);

    protected abstract void unregisterNativeView();

    protected abstract void reLoad();

    public interface CustomEventNativeListener {
        void onNativeLoaded(BaseNativeAd nativeAd);

        void onNativeFailed(String error);

        void onNativeClicked();
    }
}
