/*
 * Adapts native content ads from the Google Mobile Ads SDK to the mediation layer's
 * CustomEventNative contract. loadNative reads the ad unit id from the extras and builds one
 * AdLoader and one AdRequest, keeping both so that reLoad can send the same request again. A
 * loaded ad arrives in onContentAdLoaded, is copied into a BaseNativeAd for the listener, and is
 * kept for registerNativeView, which wraps the host's view so the SDK can show and track it. Bad
 * configuration, a missing SDK class and the SDK's error callback each end in onNativeFailed on
 * the same stored listener.
 */
package com.dorlelor.mobileads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.dorlelor.adsdk.mediation.CustomEventNative;
import com.dorlelor.adsdk.model.BaseNativeAd;

import java.util.Map;

public class AdMobNative extends CustomEventNative implements NativeContentAd.OnContentAdLoadedListener {
    /**
     * Key in the extras map for the ad unit id; an absent or empty value makes loadNative report a
     * configuration failure without building a loader.
     */
    private static final String AD_UNIT_ID = "ad_unit_id";
    private AdRequest mRequest;
    private Context mContext;
    private AdLoader mAdLoader;
    private CustomEventNativeListener mCustomEventNativeListener;
    private NativeContentAd mNativeContentAd;
    private NativeContentAdView mNativeContentAdView;
    @Override
    protected void loadNative(Context context, Map<String, String> map, CustomEventNativeListener customEventNativeListener) {
        Log.d("PingStart","start loading Google native");
        mContext = context;
        mCustomEventNativeListener = customEventNativeListener;

        if(extrasAreValid(map)){
            String adUnitId = map.get(AD_UNIT_ID);
            // This object is the content-ad callback, so successful loads come to
            // onContentAdLoaded, while NativeListener receives failures and open events.
            mAdLoader = new AdLoader.Builder(context,adUnitId)
                    .forContentAd(this)
                    .withAdListener(new NativeListener())
                    .build();
            mRequest = new AdRequest.Builder().build();
            try {
                mAdLoader.loadAd(mRequest);
            }catch (java.lang.NoClassDefFoundError e){
                Log.d("pingStart","Admob native load failed:" + e.getMessage());
                if(mCustomEventNativeListener != null){
                    mCustomEventNativeListener.onNativeFailed("Third-party network failed to provide an ad.");
                }
            }

        }else {
            mCustomEventNativeListener.onNativeFailed("Native Network or Custom Event adapter was configured incorrectly.");
        }

    }

    @Override
    protected void destroy() {
        if(mAdLoader != null){
            // The loader is only dropped and the request is kept, so a later reLoad finds no
            // loader and reports "unspecified error".
            mAdLoader = null;
        }
        if(mNativeContentAd != null){
            // The content ad is destroyed before the reference is cleared, so the SDK can free
            // what it holds for it.
            mNativeContentAd.destroy();
            mNativeContentAd = null;
        }
    }

    @Override
    protected void registerNativeView(View nativeView) {
        // Must run after onContentAdLoaded so there is an ad to bind; the whole supplied view
        // becomes the call-to-action target. The wrapper takes the view's place in its layout and
        // holds the view, so that the ad view is shown and the clicks on it are tracked.
        mNativeContentAdView = new NativeContentAdView(mContext);
        if(nativeView.getParent() instanceof ViewGroup){
            ViewGroup parent = (ViewGroup) nativeView.getParent();
            int index = parent.indexOfChild(nativeView);
            parent.removeViewAt(index);
            parent.addView(mNativeContentAdView, index, nativeView.getLayoutParams());
        }
        mNativeContentAdView.addView(nativeView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mNativeContentAdView.setCallToActionView(nativeView);
        mNativeContentAdView.setNativeAd(mNativeContentAd);
    }

    @Override
    protected void unregisterNativeView() {
        // Assumes registerNativeView already created the wrapper; only the click target is
        // cleared, and the host view stays inside the wrapper.
        mNativeContentAdView.setCallToActionView(null);
    }

    @Override
    protected void reLoad() {
        // Repeats the request from loadNative with the same loader; if loadNative never built them
        // because the extras were invalid, or destroy cleared the loader, the listener gets a
        // failure instead.
        if(mAdLoader != null && mRequest != null){
            mAdLoader.loadAd(mRequest);
        }else if(mCustomEventNativeListener != null){
            mCustomEventNativeListener.onNativeFailed("unspecified error");
        }
    }

    @Override
    public void onContentAdLoaded(NativeContentAd nativeContentAd) {
        Log.d("pingStart","Admob native load successed");
        if(nativeContentAd != null){
            mNativeContentAd = nativeContentAd;
            // Title, description and call to action are always copied; the icon is set only when a
            // logo exists, and only the first image becomes the cover, so with three images only
            // index 0 is used.
            BaseNativeAd baseNativeAd = new BaseNativeAd();
            baseNativeAd.setTitle(nativeContentAd.getHeadline().toString());
            baseNativeAd.setDescription(nativeContentAd.getBody().toString());
            if(nativeContentAd.getLogo() != null){
                baseNativeAd.setIconUrl(nativeContentAd.getLogo().getUri().toString());
            }
            if(nativeContentAd.getImages() != null && nativeContentAd.getImages().size() > 0){
                baseNativeAd.setCoverImageUrl(nativeContentAd.getImages().get(0).getUri().toString());
            }
            baseNativeAd.setCallToAction(nativeContentAd.getCallToAction().toString());
            if(mCustomEventNativeListener != null){
                mCustomEventNativeListener.onNativeLoaded(baseNativeAd);
            }
        }else {
            if(mCustomEventNativeListener != null){
                mCustomEventNativeListener.onNativeFailed("Third-party network failed to provide an ad.");
            }
        }

    }

    private boolean extrasAreValid(Map<String,String> map){
        String adUnitId = map.get(AD_UNIT_ID);
        return !TextUtils.isEmpty(adUnitId);
    }
    private class NativeListener extends AdListener{

        @Override
        public void onAdClosed() {
            super.onAdClosed();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            Log.d("pingStart","Admob native load failed:" + errorCode);
            if(mCustomEventNativeListener != null){
               // The numeric error code is passed on as text, so code 3 reaches the listener as
               // "3".
               mCustomEventNativeListener.onNativeFailed(errorCode+"");
            }
        }

        @Override
        public void onAdOpened() {
            // Opening the ad is what this adapter reports to the mediation listener as a click.
            super.onAdOpened();
            if(mCustomEventNativeListener != null){
                mCustomEventNativeListener.onNativeClicked();
            }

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
