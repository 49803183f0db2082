/*
 * Checks MopubInterstitial, which needs an Activity as its Context. With an Activity, a stocked
 * unit loads, shows, and reports the click and dismissal made by the Events helpers, and destroy()
 * adds nothing. With the Application as Context, even a stocked unit fails with the configuration
 * error, as do extras that lack ad_unit_id. An unstocked unit fails with NO_FILL.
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MopubInterstitialTest {
    /**
     * Named activity because the second test sets it against the Application context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Events events = new Events();

    @Test
    public void loadsShowsAndReportsClickAndDismissal() {
        AdNetwork.stock("mopub-interstitial", ad("Phone"));
        CustomEventInterstitial interstitial = new MopubInterstitial();
        interstitial.loadInterstitial(activity, Map.of("ad_unit_id", "mopub-interstitial"), events);
        assertTrue(interstitial.isAdReady());
        interstitial.showInterstitial();
        Events.clickShownAd();
        Events.dismissShownAd();
        interstitial.destroy();
        assertEquals(List.of("interstitialLoaded", "interstitialDisplayed", "interstitialClicked",
                "interstitialClosed"), events.take());
    }

    @Test
    public void showBeforeReadyDoesNothingAndConfigurationErrorsAreReported() {
        CustomEventInterstitial interstitial = new MopubInterstitial();
        interstitial.loadInterstitial(activity, Map.of("ad_unit_id", "mopub-interstitial-empty"), events);
        assertFalse(interstitial.isAdReady());
        interstitial.showInterstitial();
        // The early show created no dialog, and unlike the other interstitial adapters it reports
        // no failure either.
        assertEquals(null, ShadowDialog.getLatestDialog());

        AdNetwork.stock("mopub-interstitial-app", ad("Tablet"));
        // The unit is stocked, so the configuration error here comes from passing the Application
        // rather than an Activity.
        new MopubInterstitial().loadInterstitial(RuntimeEnvironment.getApplication(),
                Map.of("ad_unit_id", "mopub-interstitial-app"), events);
        new MopubInterstitial().loadInterstitial(activity, Map.of(), events);
        assertEquals(List.of("interstitialFailed: NO_FILL",
                "interstitialFailed: Native Network or Custom Event adapter was configured incorrectly.",
                "interstitialFailed: Native Network or Custom Event adapter was configured incorrectly."), events.take());
    }
}
