/*
 * Loads a single Facebook native ad for the mediation layer's custom native contract. loadNative
 * stores the context, placement id and listener, and loadFacebookNative then creates a NativeAd
 * with this object as its listener and starts the load. onAdLoaded copies the ad's title, body,
 * icon and cover URLs and call-to-action into a FacebookNativeAd, which goes to onNativeLoaded.
 * registerNativeView and unregisterNativeView attach and detach views on the current NativeAd.
 * reLoad destroys that ad before requesting a new one with the stored settings.
 */
package com.dorlelor.mobileads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.dorlelor.adsdk.mediation.CustomEventNative;

import java.util.Map;

public class FacebookNative extends CustomEventNative implements AdListener {
    private static final String PLACEMENT_ID_KEY = "placement_id";
    private static final String ERROR_ADAPTER_CONFIGURATION_ERROR = "Native Network or Custom Event adapter was configured incorrectly.";
    @SuppressWarnings("unused")
    private static final String ERROR_UNSPECIFIED = "unspecified error";
    @SuppressWarnings("unused")
    private static final String ERROR_NO_FILL = "Third-party network failed to provide an ad.";
    @SuppressWarnings("unused")
    private static final String ERROR_ADAPTER_NOT_FOUND = "can't find the adapter you have added";
    private NativeAd mNativeAd;
    private CustomEventNativeListener mNativeListener;
    /**
     * Kept together with mPlacementId so reLoad can repeat the request without fresh server
     * extras.
     */
    private Context mContext;
    private String mPlacementId;

    @Override
    public void loadNative(Context context, Map<String, String> serverExtras, CustomEventNativeListener customEventNativeListener) {
        // Assigned before validation so a bad configuration can be reported through it.
        mNativeListener = customEventNativeListener;
        mContext=context;
        if (extrasAreValid(serverExtras)) {
            mPlacementId = serverExtras.get(PLACEMENT_ID_KEY);
            loadFacebookNative();
        } else {
            // No NativeAd is created on this path, so reLoad and the view methods stay no-ops.
            mNativeListener.onNativeFailed(ERROR_ADAPTER_CONFIGURATION_ERROR);
        }

    }
    private void loadFacebookNative(){
        // Replaces any previous NativeAd in the field, and the callbacks below read this field.
        mNativeAd=new NativeAd(mContext,mPlacementId);
        mNativeAd.setAdListener(this);
        mNativeAd.loadAd();
    }
    @Override
    public void registerNativeView(View nativeView) {
      // Does nothing before a valid load. Otherwise the view is bound to whichever NativeAd is
      // current.
      if(mNativeAd!=null){
          mNativeAd.registerViewForInteraction(nativeView);
      }
    }

    @Override
    public void unregisterNativeView() {
        if(mNativeAd!=null){
            mNativeAd.unregisterView();
        }
    }

    @Override
    public void reLoad() {
        // Only an ad created by an earlier valid load is reloaded. The old ad is destroyed first
        // so its resources are released before the replacement is requested.
        if(mNativeAd!=null){
            mNativeAd.destroy();
            loadFacebookNative();
        }
    }


    @Override
    public void destroy() {
        // Once the listener is cleared here, the null checks in onError, onAdLoaded and
        // onAdClicked suppress any further callbacks.
        if(mNativeAd!=null){
            mNativeAd.destroy();
            mNativeListener=null;
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if(mNativeListener!=null){
            mNativeListener.onNativeFailed(adError.getErrorMessage());
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("PingStart", "Facebook native ad load successfully.");
        // This wraps the current field, not the callback argument, so it always reflects the
        // latest NativeAd created by loadFacebookNative.
        FacebookNativeAd fbAd=new FacebookNativeAd(mNativeAd);
        fbAd.setTitle(mNativeAd.getAdTitle());
        fbAd.setDescription(mNativeAd.getAdBody());
        fbAd.setIconUrl(mNativeAd.getAdIcon().getUrl());
        fbAd.setCoverImageUrl(mNativeAd.getAdCoverImage().getUrl());
        fbAd.setCallToAction(mNativeAd.getAdCallToAction());
        // Uses the same network label as the batch adapter, so both kinds of ad report "facebook".
        fbAd.setNetworkName("facebook");
        // The wrapper is built even when the listener is gone, and in that case it is simply
        // dropped.
        if(mNativeListener!=null){
            mNativeListener.onNativeLoaded(fbAd);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        if(mNativeListener!=null){
            mNativeListener.onNativeClicked();
        }
    }

    /**
     * Impression events are not relayed.
     */
    @Override
    public void onLoggingImpression(Ad ad) {

    }

    /**
     * A null or empty placement_id fails validation.
     */
    private boolean extrasAreValid(Map<String, String> serverExtras) {
        final String placementId = serverExtras.get(PLACEMENT_ID_KEY);
        return !TextUtils.isEmpty(placementId);
    }
}
