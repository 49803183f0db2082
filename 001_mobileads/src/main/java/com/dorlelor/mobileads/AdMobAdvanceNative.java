/*
 * Loads AdMob native advanced ads for the mediation layer and reports them through a
 * CustomEventNativeListener. loadNative checks the server extras, initializes MobileAds and builds
 * an AdLoader whose ad kinds follow ad_type. AdMob then calls onContentAdLoaded or
 * onAppInstallAdLoaded on this object, which store the ad, set mIsContentAd and pass an
 * AdMobAdvanceNativeAd wrapping it to the listener. registerNativeView needs that callback to have
 * run first, since it binds the stored ad to the matching AdMob container found above the given
 * view. Load failures go through the inner NativeAdListener, which clears the ad state but keeps
 * the listener.
 */
package com.dorlelor.mobileads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.dorlelor.adsdk.mediation.CustomEventNative;

import java.util.Map;

public class AdMobAdvanceNative extends CustomEventNative
        implements NativeContentAd.OnContentAdLoadedListener, NativeAppInstallAd.OnAppInstallAdLoadedListener {
    private static final String ERROR_ADAPTER_CONFIGURATION_ERROR = "Native Network or Custom Event adapter was configured incorrectly.";
    private static final String ERROR_UNSPECIFIED = "unspecified error";
    private static final String ERROR_NO_FILL = "Third-party network failed to provide an ad.";
    private static final String ERROR_ADAPTER_NOT_FOUND = "can't find the adapter you have added";
    /**
     * Keys read from serverExtras; all three must be present and non-empty, or loading stops at
     * once with a configuration error.
     */
    private static final String AD_UNIT_ID = "ad_unit_id";
    private static final String AD_TYPE = "ad_type";
    private static final String APP_ID = "app_id";
    private CustomEventNativeListener mCustomEventNativeListener; //listener for notifying the adapter to return result to PingStart.
    private NativeContentAdView mNativeContentAdView;
    private NativeContentAd mNativeContentAd;
    private NativeAppInstallAdView mNativeInstallAdView;
    private NativeAppInstallAd mNativeInstallAd;
    /**
     * Set by whichever load callback ran last, which with "hybrid" can be either kind; it decides
     * which ad and container view registerNativeView and unregisterNativeView use.
     */
    private boolean mIsContentAd;//if it is a content ad.
    private AdLoader mAdLoader;//adLoader for a ad request to ad network.
    private AdRequest mRequest;//ad request for loading the admob ad.

    @Override
    public void loadNative(Context context,
                           Map<String, String> serverExtras,
                           CustomEventNativeListener customEventNativeListener) {
        // Stored before validation so that the failure paths below can report through it.
        mCustomEventNativeListener = customEventNativeListener;
        if (extrasAreValid(serverExtras)) {
            String adUnitId = serverExtras.get(AD_UNIT_ID);
            String adType = serverExtras.get(AD_TYPE);
            String appId = serverExtras.get(APP_ID);
            MobileAds.initialize(context, appId);
            // Matching is exact and case-sensitive: "content" asks only for content ads, "install"
            // only for app install ads, and "hybrid" registers this object for both, so either
            // callback may deliver the result.
            if (adType.equals("content")) {
                mAdLoader = new AdLoader.Builder(context, adUnitId)
                        .forContentAd(this)
                        .withAdListener(new NativeAdListener()).build();
            } else if (adType.equals("install")) {
                mAdLoader = new AdLoader.Builder(context, adUnitId)
                        .forAppInstallAd(this)
                        .withAdListener(new NativeAdListener()).build();
            } else if (adType.equals("hybrid")) {
                mAdLoader = new AdLoader.Builder(context, adUnitId)
                        .forContentAd(this)
                        .forAppInstallAd(this)
                        .withAdListener(new NativeAdListener()).build();
            }
            // unknown ad type: no loader was built
            if (mAdLoader == null) {
                if (mCustomEventNativeListener != null) {
                    mCustomEventNativeListener.onNativeFailed(ERROR_ADAPTER_CONFIGURATION_ERROR);
                }
                return;
            }
            // The request is kept so reLoad can send it again through the same loader.
            mRequest = new AdRequest.Builder().build();
            try {
                mAdLoader.loadAd(mRequest);
            } catch (NoClassDefFoundError e) {
                if (mCustomEventNativeListener != null) {
                    mCustomEventNativeListener.onNativeFailed(ERROR_NO_FILL);
                }
            }
        } else {
            mCustomEventNativeListener.onNativeFailed(ERROR_ADAPTER_CONFIGURATION_ERROR);
        }
    }

    /**
     * True only when ad_unit_id, ad_type and app_id are all present and non-empty;
     * TextUtils.isEmpty treats a missing key (null) as empty, so a map without app_id fails.
     */
    private boolean extrasAreValid(Map<String, String> serverExtras) {
        String adUnitId = serverExtras.get(AD_UNIT_ID);
        String adType = serverExtras.get(AD_TYPE);
        String appId = serverExtras.get(APP_ID);
        return !(TextUtils.isEmpty(adUnitId)
                || TextUtils.isEmpty(adType) || TextUtils.isEmpty(appId));
    }

    /**
     * Destroys any loaded AdMob ad objects and drops every stored reference, the listener
     * included, so later load callbacks reach no one and reLoad reports nothing.
     */
    @Override
    public void destroy() {
        if (mAdLoader != null) {
            mAdLoader = null;
        }
        if (mRequest != null) {
            mRequest = null;
        }
        if (mNativeContentAd != null) {
            mNativeContentAd.destroy();
            mNativeContentAd = null;
        }
        if (mNativeInstallAd != null) {
            mNativeInstallAd.destroy();
            mNativeInstallAd = null;
        }
        if (mNativeInstallAdView != null) {
            mNativeInstallAdView = null;
        }
        if (mNativeContentAdView != null) {
            mNativeContentAdView = null;
        }
        if (mCustomEventNativeListener != null) {
            mCustomEventNativeListener = null;
        }
    }

    /**
     * Walks up from the given view, itself included, to the AdMob container for the current ad
     * kind, makes the given view its call-to-action view and binds the stored ad to it; without
     * such a container it only logs an error.
     */
    @Override
    public void registerNativeView(View view) {
        if (mIsContentAd) {
            findContentAdView(view);
            if (mNativeContentAdView != null) {
                mNativeContentAdView.setCallToActionView(view);
                mNativeContentAdView.setNativeAd(mNativeContentAd);
            } else {
                Log.e("PingStart", "NativeContentAdView is required");
            }
        } else {
            findInstallAdView(view);
            if (mNativeInstallAdView != null) {
                mNativeInstallAdView.setCallToActionView(view);
                mNativeInstallAdView.setNativeAd(mNativeInstallAd);
            } else {
                Log.e("PingStart", "NativeInstallAdView is required");
            }
        }
    }

    /**
     * Detaches the call-to-action view set by registerNativeView from the container of the current
     * ad kind.
     */
    @Override
    public void unregisterNativeView() {
        if (mIsContentAd) {
            if (mNativeContentAdView != null) {
                mNativeContentAdView.setCallToActionView(null);
            }
        } else {
            if (mNativeInstallAdView != null) {
                mNativeInstallAdView.setCallToActionView(null);
            }
        }
    }

    /**
     * Needs an earlier loadNative that built a loader. After a failed load both fields are null, so
     * a failure is reported instead; after destroy() the listener is gone too, and nothing is.
     */
    @Override
    public void reLoad() {
        if (mAdLoader != null && mRequest != null) {
            mAdLoader.loadAd(mRequest);
        } else {
            if (mCustomEventNativeListener != null) {
                mCustomEventNativeListener.onNativeFailed(ERROR_UNSPECIFIED);
            }
        }
    }

    /**
     * Called by AdMob for a content ad; the ad is kept for registerNativeView and destroy, and
     * wrapped with type "content" for the listener.
     */
    @Override
    public void onContentAdLoaded(NativeContentAd nativeContentAd) {
        mIsContentAd = true;
        mNativeContentAd = nativeContentAd;
        AdMobAdvanceNativeAd nativeAd = new AdMobAdvanceNativeAd();
        nativeAd.setAdType("content");
        nativeAd.setNetworkName("AdMob");
        nativeAd.setNativeContentAd(nativeContentAd);
        if (mCustomEventNativeListener != null) {
            mCustomEventNativeListener.onNativeLoaded(nativeAd);
        }

    }

    /**
     * Install counterpart of onContentAdLoaded, tagging the wrapper "install" and switching
     * mIsContentAd to false.
     */
    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
        mIsContentAd = false;
        mNativeInstallAd = nativeAppInstallAd;
        AdMobAdvanceNativeAd ad = new AdMobAdvanceNativeAd();
        ad.setAdType("install");
        ad.setNetworkName("AdMob");
        ad.setNativeInstallAd(nativeAppInstallAd);
        if (mCustomEventNativeListener != null) {
            mCustomEventNativeListener.onNativeLoaded(ad);
        }

    }

    /**
     * Recurses up the parent chain until a NativeContentAdView is found; at the top of the
     * hierarchy, where the parent is no longer a View, it stops without setting anything.
     */
    private void findContentAdView(View view) {
        if (view instanceof NativeContentAdView) {
            mNativeContentAdView = (NativeContentAdView) view;

        } else if (view.getParent() instanceof View) {
            findContentAdView((View) view.getParent());
        }
    }

    /**
     * Same upward search as findContentAdView, for a NativeAppInstallAdView.
     */
    private void findInstallAdView(View view) {
        if (view instanceof NativeAppInstallAdView) {
            mNativeInstallAdView = (NativeAppInstallAdView) view;
        } else if (view.getParent() instanceof View) {
            findInstallAdView((View) view.getParent());
        }
    }

    /**
     * Receives loader-wide AdMob events; only failures and openings are passed on, the other
     * overrides just call the base class.
     */
    private class NativeAdListener extends AdListener {
        @Override
        public void onAdClosed() {
            super.onAdClosed();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // destroy() clears the listener, so keep it for the failure callback and a later reLoad()
            CustomEventNativeListener listener = mCustomEventNativeListener;
            destroy();
            mCustomEventNativeListener = listener;
            if (listener != null) {
                // The numeric AdMob code is passed on as text, so code 3 arrives as "3".
                listener.onNativeFailed(errorCode + "");
            }
            super.onAdFailedToLoad(errorCode);
        }

        /**
         * An opened ad is passed on to the listener as a click.
         */
        @Override
        public void onAdOpened() {
            if (mCustomEventNativeListener != null) {
                mCustomEventNativeListener.onNativeClicked();
            }
            super.onAdOpened();
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
        }

        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();
        }
    }
}
