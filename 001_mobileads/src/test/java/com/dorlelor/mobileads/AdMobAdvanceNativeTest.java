/*
 * Exercises AdMobAdvanceNative under Robolectric against the stubbed ad network. Each test stocks
 * an ad for an ad unit id, loads it through the adapter with Events as the listener, and compares
 * the callback texts that Events records. Every load goes through load(), which always passes an
 * app_id, so only the unit id and ad_type vary. registerAndClick() then checks click reporting for
 * whichever ad view the button sits in. Each events.take() is expected to list only the callbacks
 * made since the previous take().
 */
package com.dorlelor.mobileads;

import static com.dorlelor.stubs.Events.ad;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dorlelor.stubs.AdNetwork;
import com.dorlelor.stubs.Events;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdMobAdvanceNativeTest {
    /**
     * Expected text when the extras are unusable; here it appears for the unsupported ad_type
     * video and for extras that have no app_id.
     */
    private static final String CONFIGURATION_ERROR =
            "nativeFailed: Native Network or Custom Event adapter was configured incorrectly.";
    private final Activity context = Robolectric.buildActivity(Activity.class).setup().get();
    private final Events events = new Events();

    /**
     * Each call builds a fresh adapter, so a test can hold several at once; the loaded ad arrives
     * through events.nativeAd, which the next load overwrites.
     */
    private AdMobAdvanceNative load(String unitId, String adType) {
        AdMobAdvanceNative adapter = new AdMobAdvanceNative();
        adapter.loadNative(context, Map.of("ad_unit_id", unitId, "ad_type", adType, "app_id", "app-1"), events);
        return adapter;
    }

    /** Registers a button laid out inside the given ad view, clicks it, unregisters and clicks again. */
    private void registerAndClick(AdMobAdvanceNative adapter, ViewGroup adView) {
        View button = new View(context);
        adView.addView(button);
        adapter.registerNativeView(button);
        button.performClick();
        adapter.unregisterNativeView();
        // This second click must add nothing, so each call contributes at most one nativeClicked.
        button.performClick();
    }

    @Test
    public void loadsEachTypeAndReportsClicksInItsAdView() {
        AdNetwork.stock("admob-advance", ad("Game"));
        AdMobAdvanceNative content = load("admob-advance", "content");
        AdMobAdvanceNativeAd contentAd = (AdMobAdvanceNativeAd) events.nativeAd;
        assertEquals("content", contentAd.getAdType());
        assertEquals("AdMob", contentAd.getNetworkName());
        assertEquals("Game", contentAd.getNativeContentAd().getHeadline());
        registerAndClick(content, new NativeContentAdView(context));

        AdMobAdvanceNative install = load("admob-advance", "install");
        AdMobAdvanceNativeAd installAd = (AdMobAdvanceNativeAd) events.nativeAd;
        assertEquals("install", installAd.getAdType());
        assertNotNull(installAd.getNativeInstallAd());
        registerAndClick(install, new NativeAppInstallAdView(context));

        // A type other than content or install, here hybrid, still loads and yields an ad of type
        // content.
        load("admob-advance", "hybrid");
        assertEquals("content", ((AdMobAdvanceNativeAd) events.nativeAd).getAdType());
        // Only one click per registerAndClick() is reported, because the clicks made after
        // unregisterNativeView() add nothing to this list.
        assertEquals(List.of("nativeLoaded", "nativeClicked", "nativeLoaded", "nativeClicked", "nativeLoaded"),
                events.take());
    }

    @Test
    public void clickOutsideTheMatchingAdViewIsNotReported() {
        AdNetwork.stock("admob-advance-content", ad("Book"));
        AdMobAdvanceNative content = load("admob-advance-content", "content");
        // The content ad's button sits in an app-install ad view, so its click is not reported;
        // reLoad() then gives the second nativeLoaded.
        registerAndClick(content, new NativeAppInstallAdView(context));
        content.reLoad();
        assertEquals(List.of("nativeLoaded", "nativeLoaded"), events.take());
    }

    @Test
    public void reportsConfigurationErrorsAndNoFill() {
        load("admob-advance", "video").reLoad();
        // These extras lack app_id and yield the configuration error, unlike load(), which always
        // supplies one.
        new AdMobAdvanceNative().loadNative(context, Map.of("ad_unit_id", "admob-advance", "ad_type", "content"), events);
        load("admob-advance-empty", "content").reLoad();
        // Traced in call order: the video type, its reLoad(), the missing app_id, the unstocked
        // unit id, and its reLoad(). After either failed load, reLoad() reports unspecified error.
        assertEquals(List.of(CONFIGURATION_ERROR, "nativeFailed: unspecified error", CONFIGURATION_ERROR,
                "nativeFailed: 3", "nativeFailed: unspecified error"), events.take());
    }
}
