/*
 * Checks AdMobBanner. A stocked ad unit loads an AdView that is handed to the listener, and clicks
 * on it are reported as bannerClicked until destroy(). A unit with no ads, or extras without
 * ad_unit_id, fails with the two texts asserted at the end.
 */
package com.dorlelor.mobileads;

import static com.dorlelor.stubs.Events.ad;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorlelor.adsdk.mediation.CustomEventBanner;
import com.dorlelor.stubs.AdNetwork;
import com.dorlelor.stubs.Events;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdMobBannerTest {
    private final Activity context = Robolectric.buildActivity(Activity.class).setup().get();
    private final Events events = new Events();

    @Test
    public void loadsBannerReportsClickAndStopsAfterDestroy() {
        AdNetwork.stock("admob-banner", ad("Shoes"));
        CustomEventBanner banner = new AdMobBanner();
        banner.loadBanner(context, Map.of("ad_unit_id", "admob-banner"), events);
        assertEquals(List.of("bannerLoaded"), events.take());
        assertTrue(events.bannerView instanceof AdView);

        events.bannerView.performClick();
        assertEquals(List.of("bannerClicked"), events.take());

        // After destroy() the same view can still be clicked, but no callback may reach the
        // listener, which the empty take() confirms.
        banner.destroy();
        events.bannerView.performClick();
        assertEquals(List.of(), events.take());
    }

    @Test
    public void reportsNoFillAndMissingUnitId() {
        // Nothing is stocked for this id, and its failure text differs from the one that the empty
        // extras on the next line produce.
        new AdMobBanner().loadBanner(context, Map.of("ad_unit_id", "admob-banner-empty"), events);
        new AdMobBanner().loadBanner(context, Map.of(), events);
        assertEquals(List.of("bannerFailed: can't find the adapter you have added",
                "bannerFailed: Native Network or Custom Event adapter was configured incorrectly."), events.take());
    }
}
