/*
 * Checks FacebookInterstitial, keyed by placement_id. A load makes isAdReady() true,
 * showInterstitial() reports displayed, and the Events helpers click and dismiss the shown ad.
 * Calling destroy() afterwards adds no callback. The failure cases are an unstocked placement, a
 * show before any ad has loaded, and extras with no placement_id.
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
public class FacebookInterstitialTest {
    private final Activity context = Robolectric.buildActivity(Activity.class).setup().get();
    private final Events events = new Events();

    @Test
    public void loadsShowsAndReportsClickAndDismissal() {
        AdNetwork.stock("fb-interstitial", ad("Bike"));
        CustomEventInterstitial interstitial = new FacebookInterstitial();
        interstitial.loadInterstitial(context, Map.of("placement_id", "fb-interstitial"), events);
        assertTrue(interstitial.isAdReady());
        interstitial.showInterstitial();
        Events.clickShownAd();
        Events.dismissShownAd();
        interstitial.destroy();
        assertEquals(List.of("interstitialLoaded", "interstitialDisplayed", "interstitialClicked",
                "interstitialClosed"), events.take());
    }

    @Test
    public void reportsNoFillAndShowBeforeLoaded() {
        CustomEventInterstitial interstitial = new FacebookInterstitial();
        interstitial.loadInterstitial(context, Map.of("placement_id", "fb-interstitial-empty"), events);
        assertFalse(interstitial.isAdReady());
        // Unlike the AdMob adapter's unspecified error, a show while not ready is reported here as
        // Internal Error.
        interstitial.showInterstitial();
        new FacebookInterstitial().loadInterstitial(context, Map.of(), events);
        // The order matches the calls: the no-fill load, then the early show, then the
        // configuration error from the empty extras.
        assertEquals(List.of("interstitialFailed: No Fill", "interstitialFailed: Internal Error",
                "interstitialFailed: Native Network or Custom Event adapter was configured incorrectly."), events.take());
    }
}
