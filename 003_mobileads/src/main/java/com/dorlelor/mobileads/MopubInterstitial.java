/*
 * Adapts a MoPub interstitial to the mediation layer's custom-event interface. loadInterstitial
 * checks the context and the "ad_unit_id" server extra, then creates and loads a MoPubInterstitial
 * that reports back to this object as its listener. Each MoPub callback is forwarded to the
 * mediation listener saved at load time. showInterstitial, isAdReady and destroy do nothing useful
 * until loadInterstitial has created the interstitial, and a failed check is reported through
 * onInterstitialFailed with a fixed message.
 */
package com.dorlelor.mobileads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.dorlelor.adsdk.mediation.CustomEventInterstitial;

import java.util.Map;

public class MopubInterstitial extends CustomEventInterstitial
        implements MoPubInterstitial.InterstitialAdListener {
    private static final String AD_UNIT_ID_KEY = "ad_unit_id";
    
    private MoPubInterstitial mMoPubInterstitial;
    private CustomEventInterstitialListener mCustomEventInterstitialListener;

    @Override
    public void loadInterstitial(Context context,
            Map<String, String> serverExtras,
            CustomEventInterstitialListener customEventInterstitialListener) {
        mCustomEventInterstitialListener = customEventInterstitialListener;

        // MoPubInterstitial is built from an Activity, so any other Context fails at once and
        // returns before the extras are read.
        if (!(context instanceof Activity)) {
            mCustomEventInterstitialListener
                    .onInterstitialFailed("Native Network or Custom Event adapter was configured incorrectly.");
            return;
        }

        if (extrasAreValid(serverExtras)) {
            // here make sure all parameters are right
            String adUnitId = serverExtras.get(AD_UNIT_ID_KEY);
            // create ad request
            mMoPubInterstitial = new MoPubInterstitial((Activity) context, adUnitId);
            mMoPubInterstitial.setInterstitialAdListener(this);
            mMoPubInterstitial.load();
        } else {
            mCustomEventInterstitialListener
                    .onInterstitialFailed("Native Network or Custom Event adapter was configured incorrectly.");
        }
    }

    @Override
    public void showInterstitial() {
        if (mMoPubInterstitial != null) {
            // Showing is skipped without notice when the ad has not finished loading, so callers
            // may check isAdReady first.
            if(mMoPubInterstitial.isReady()){
                mMoPubInterstitial.show();
            }
        }
    }
    
    /**
     * Returns false when no interstitial exists, as when the load was rejected or never called.
     */
    public boolean isAdReady(){
        if(mMoPubInterstitial != null) {
            Log.d("PingStart"," MopubInterstitial isAdReady ");
            return mMoPubInterstitial.isReady();
        }
        return false;
    }

    @Override
    public void destroy() {
        if (mMoPubInterstitial != null) {
            mMoPubInterstitial.destroy();
        }
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        if(mCustomEventInterstitialListener != null){
            mCustomEventInterstitialListener.onInterstitialLoaded();
        }
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        if(mCustomEventInterstitialListener != null){
            // Concatenating with an empty string turns the error code into its string form,
            // because the mediation listener takes a text reason.
            mCustomEventInterstitialListener.onInterstitialFailed(errorCode + "");
        }
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        if(mCustomEventInterstitialListener != null){
            // MoPub's shown, clicked and dismissed events map to displayed, clicked and closed on
            // the mediation listener.
            mCustomEventInterstitialListener.onInterstitialDisplayed();
        }
        
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        if(mCustomEventInterstitialListener != null){
            mCustomEventInterstitialListener.onInterstitialClicked();
        }
        
    }
    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        if(mCustomEventInterstitialListener != null){
            mCustomEventInterstitialListener.onInterstitialClosed();
        }
        
    }
    
    /*
     * Validates that the passed in serverExtras Map has all the data
     * required to successfully load an ad from MoPub.
     */
    private boolean extrasAreValid(Map<String, String> serverExtras) {
        // A missing key yields null, which TextUtils.isEmpty counts as empty, so a missing id and
        // an empty id both fail validation.
        String adUnitId = serverExtras.get(AD_UNIT_ID_KEY);
        // if ad unit id is empty, it means invalid parameter.
        return !TextUtils.isEmpty(adUnitId);
    }

}
