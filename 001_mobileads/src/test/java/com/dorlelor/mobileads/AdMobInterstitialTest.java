/*
 * Checks AdMobInterstitial through its whole cycle. A load reports interstitialLoaded and makes
 * isAdReady() true, and showInterstitial() reports displayed. The Events helpers clickShownAd()
 * and dismissShownAd() then act on the shown ad to produce clicked and closed. The second test
 * covers a unit with nothing stocked, a show attempted while not ready, and extras without
 * ad_unit_id.
 */
package com.dorlelor.mobileads;

import static com.dorlelor.stubs.Events.ad;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorlelor.adsdk.mediation.CustomEventInterstitial;
import com.dorlelor.stubs.AdNetwork;
import com.dorlelor.stubs.Events;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdMobInterstitialTest {
    private final Activity context = Robolectric.buildActivity(Activity.class).setup().get();
    private final Events events = new Events();

    @Test
    public void loadsShowsAndReportsClickAndClose() {
        AdNetwork.stock("admob-interstitial", ad("Car"));
        CustomEventInterstitial interstitial = new AdMobInterstitial();
        interstitial.loadInterstitial(context, Map.of("ad_unit_id", "admob-interstitial"), events);
        assertEquals(List.of("interstitialLoaded"), events.take());
        assertTrue(interstitial.isAdReady());

        interstitial.showInterstitial();
        // The click and the dismissal are made on the ad already shown, so their callbacks follow
        // interstitialDisplayed in this order.
        Events.clickShownAd();
        Events.dismissShownAd();
        assertEquals(List.of("interstitialDisplayed", "interstitialClicked", "interstitialClosed"), events.take());
        interstitial.destroy();
    }

    @Test
    public void reportsNoFillEarlyShowAndMissingUnitId() {
        CustomEventInterstitial interstitial = new AdMobInterstitial();
        interstitial.loadInterstitial(context, Map.of("ad_unit_id", "admob-interstitial-empty"), events);
        assertFalse(interstitial.isAdReady());
        // Showing while isAdReady() is false is reported as a second unspecified error rather than
        // passing silently.
        interstitial.showInterstitial();
        new AdMobInterstitial().loadInterstitial(context, Map.of(), events);
        assertEquals(List.of("interstitialFailed: unspecified error", "interstitialFailed: unspecified error",
                "interstitialFailed: Native Network or Custom Event adapter was configured incorrectly."), events.take());
    }
}
