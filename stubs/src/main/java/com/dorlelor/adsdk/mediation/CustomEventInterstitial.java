// Stand-in for the mediation SDK's (the host's) interstitial adapter type: only what the adapters use.
package com.dorlelor.adsdk.mediation;

import android.content.Context;

import java.util.Map;

public abstract class CustomEventInterstitial {
    public abstract void loadInterstitial(Context context, Map<String, String> serverExtras,
                                          CustomEventInterstitialListener listener);

    public abstract void showInterstitial();

    public abstract boolean isAdReady();

    public abstract void destroy();

    public interface CustomEventInterstitialListener {
        void onInterstitialLoaded();

        void onInterstitialFailed(String error);

        void onInterstitialDisplayed();

        void onInterstitialClosed();

        void onInterstitialClicked();
    }
}
