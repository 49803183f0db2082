/*
 * Loads a batch of Facebook native ads for the mediation layer's multiple-ad contract.
 * loadMultipleAds stores the context, requested count, placement id and listener, and then
 * loadFacebookMultiple builds a NativeAdsManager and starts loading with MediaCacheFlag.ALL. When
 * onAdsLoaded fires, each unique ad is wrapped in a FacebookNativeAd, its text and image URLs are
 * copied over, and the whole list is delivered in one onMultipleLoaded call. registerAdView and
 * unregisterAdView unwrap those wrappers to attach or detach a view. reLoad repeats the request
 * with the stored settings.
 */
package com.dorlelor.mobileads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.dorlelor.adsdk.mediation.CustomEventMultiple;
import com.dorlelor.adsdk.model.BaseNativeAd;

import java.util.ArrayList;
import java.util.Map;

public class FacebookMultiple extends CustomEventMultiple implements NativeAdsManager.Listener {
    private static final String PLACEMENT_ID_KEY = "placement_id";
    private static final String ERROR_ADAPTER_CONFIGURATION_ERROR = "Native Network or Custom Event adapter was configured incorrectly.";
    @SuppressWarnings("unused")
    private static final String ERROR_UNSPECIFIED = "unspecified error";
    @SuppressWarnings("unused")
    private static final String ERROR_NO_FILL = "Third-party network failed to provide an ad.";
    @SuppressWarnings("unused")
    private static final String ERROR_ADAPTER_NOT_FOUND = "can't find the adapter you have added";
    /**
     * Kept so reLoad can build a new manager. destroy sets it to null.
     */
    private Context mContext;
    /**
     * The number of ads asked of the manager, passed straight to the NativeAdsManager constructor.
     */
    private int mRequestNumber;
    private NativeAdsManager mManager;
    private String mPlacementId;
    private CustomEventMultipleListener mListener;

    @Override
    public void loadMultipleAds(Context context, Map<String, String> serverExtras, int requestNumber, CustomEventMultipleListener listener) {
        mListener = listener;
        mContext = context;
        mRequestNumber = requestNumber;
        // The placement id is stored only when validation succeeds. On failure no manager is
        // created, so reLoad stays a no-op.
        if (extrasAreValid(serverExtras)) {
            mPlacementId = serverExtras.get(PLACEMENT_ID_KEY);
            loadFacebookMultiple();
        } else {
            mListener.onMultipleFailed(ERROR_ADAPTER_CONFIGURATION_ERROR);
        }
    }


    @Override
    public void destroy() {
        // Clearing mManager also disables reLoad, and the null listener means later manager
        // callbacks report nothing.
        mContext = null;
        mListener = null;
        mManager = null;
    }

    @Override
    public void registerAdView(BaseNativeAd nativeAd, View view) {
        if (nativeAd != null) {
            // Precondition: the ad must be a FacebookNativeAd built by onAdsLoaded. Any other
            // BaseNativeAd subtype fails the cast with ClassCastException.
            FacebookNativeAd fbAd = (FacebookNativeAd) nativeAd;
            NativeAd ad = fbAd.getNativeAd();
            ad.registerViewForInteraction(view);
        }
    }

    @Override
    public void unregisterAdView(BaseNativeAd nativeAd, View view) {
        if (nativeAd != null) {
            FacebookNativeAd fbAd = (FacebookNativeAd) nativeAd;
            NativeAd ad = fbAd.getNativeAd();
            ad.unregisterView();
        }
    }

    @Override
    public void reLoad() {
        // Requires an earlier valid loadMultipleAds. A fresh manager is created instead of reusing
        // the old one.
        if (mManager != null) {
            loadFacebookMultiple();
        }
    }

    @Override
    public void onAdsLoaded() {
        if (mManager != null) {
            if (mManager.isLoaded()) {
                ArrayList<BaseNativeAd> adsList = new ArrayList<>();
                // The loop takes exactly getUniqueNativeAdCount ads from nextNativeAd. If the
                // manager reports 3 unique ads, the list holds 3 wrappers whatever mRequestNumber
                // was.
                int count = mManager.getUniqueNativeAdCount();
                for (int i = 0; i < count; i++) {
                    NativeAd nativeAd = mManager.nextNativeAd();
                    FacebookNativeAd fbAd = new FacebookNativeAd(nativeAd);
                    fbAd.setTitle(nativeAd.getAdTitle());
                    fbAd.setDescription(nativeAd.getAdBody());
                    fbAd.setIconUrl(nativeAd.getAdIcon().getUrl());
                    fbAd.setCoverImageUrl(nativeAd.getAdCoverImage().getUrl());
                    fbAd.setCallToAction(nativeAd.getAdCallToAction());
                    // The same fixed network label goes on every wrapped ad.
                    fbAd.setNetworkName("facebook");
                    adsList.add(fbAd);
                }
                if (mListener != null) {
                    // The whole batch goes to the listener in a single call.
                    mListener.onMultipleLoaded(adsList);
                }
            }
        } else {
            if (mListener != null) {
                mListener.onMultipleFailed("Facebook native ads manager is null");
            }
        }
    }

    @Override
    public void onAdError(AdError adError) {
        if (mListener != null) {
            mListener.onMultipleFailed(adError.getErrorMessage());
        }
    }

    private void loadFacebookMultiple() {
        // Each call replaces any previous manager with one built from the stored context,
        // placement id and count.
        mManager = new NativeAdsManager(mContext, mPlacementId, mRequestNumber);
        mManager.setListener(this);
        // MediaCacheFlag.ALL asks the SDK to precache every media type for the batch.
        mManager.loadAds(NativeAd.MediaCacheFlag.ALL);
    }

    /**
     * Helper Methods
     */
    private boolean extrasAreValid(Map<String, String> serverExtras) {
        // A null or empty placement_id fails validation.
        final String placementId = serverExtras.get(PLACEMENT_ID_KEY);
        return !TextUtils.isEmpty(placementId);
    }
}
