package com.dorlelor.stubs;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dorlelor.adsdk.mediation.CustomEventBanner;
import com.dorlelor.adsdk.mediation.CustomEventInterstitial;
import com.dorlelor.adsdk.mediation.CustomEventMultiple;
import com.dorlelor.adsdk.mediation.CustomEventNative;
import com.dorlelor.adsdk.model.BaseNativeAd;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The host's listeners for the adapters' tests: records each callback, in order, as text. */
public class Events implements CustomEventBanner.CustomEventBannerListener,
        CustomEventInterstitial.CustomEventInterstitialListener,
        CustomEventNative.CustomEventNativeListener, CustomEventMultiple.CustomEventMultipleListener {
    public final List<String> log = new ArrayList<>();
    public View bannerView;
    public BaseNativeAd nativeAd;
    public List<BaseNativeAd> nativeAds;

    /** Takes the callbacks recorded so far, leaving none. */
    public List<String> take() {
        List<String> taken = new ArrayList<>(log);
        log.clear();
        return taken;
    }

    /** Clicks the content of the interstitial shown last. */
    public static void clickShownAd() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
    }

    /** Dismisses the interstitial shown last, and runs the dismissal that Android posts. */
    public static void dismissShownAd() {
        ShadowDialog.getLatestDialog().dismiss();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    public static AdNetwork.Ad ad(String name) {
        return new AdNetwork.Ad(name, name + " body", "http://ads.test/" + name + "/icon.png",
                "http://ads.test/" + name + "/cover.png", "Open " + name);
    }

    /** A native ad's title, description, icon URL, cover URL, call to action and network. */
    public static List<String> fields(BaseNativeAd ad) {
        return Arrays.asList(ad.getTitle(), ad.getDescription(), ad.getIconUrl(),
                ad.getCoverImageUrl(), ad.getCallToAction(), ad.getNetworkName());
    }

    @Override
    public void onBannerLoaded(View view) {
        bannerView = view;
        log.add("bannerLoaded");
    }

    @Override
    public void onBannerFailed(String error) {
        log.add("bannerFailed: " + error);
    }

    @Override
    public void onBannerClicked() {
        log.add("bannerClicked");
    }

    @Override
    public void onInterstitialLoaded() {
        log.add("interstitialLoaded");
    }

    @Override
    public void onInterstitialFailed(String error) {
        log.add("interstitialFailed: " + error);
    }

    @Override
    public void onInterstitialDisplayed() {
        log.add("interstitialDisplayed");
    }

    @Override
    public void onInterstitialClosed() {
        log.add("interstitialClosed");
    }

    @Override
    public void onInterstitialClicked() {
        log.add("interstitialClicked");
    }

    @Override
    public void onNativeLoaded(BaseNativeAd ad) {
        nativeAd = ad;
        log.add("nativeLoaded");
    }

    @Override
    public void onNativeFailed(String error) {
        log.add("nativeFailed: " + error);
    }

    @Override
    public void onNativeClicked() {
        log.add("nativeClicked");
    }

    @Override
    public void onMultipleLoaded(List<BaseNativeAd> ads) {
        nativeAds = ads;
        log.add("multipleLoaded: " + ads.size());
    }

    @Override
    public void onMultipleFailed(String error) {
        log.add("multipleFailed: " + error);
    }
}
