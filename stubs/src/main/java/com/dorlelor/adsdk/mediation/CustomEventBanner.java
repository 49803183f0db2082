// Stand-in for the mediation SDK's (the host's) banner adapter type: only what the adapters use.
package com.dorlelor.adsdk.mediation;

import android.content.Context;
import android.view.View;

import java.util.Map;

public abstract class CustomEventBanner {
    public abstract void loadBanner(Context context, Map<String, String> serverExtras,
                                    CustomEventBannerListener listener);

    public abstract void destroy();

    public interface CustomEventBannerListener {
        void onBannerLoaded(View view);

        void onBannerFailed(String error);

        void onBannerClicked();
    }
}
