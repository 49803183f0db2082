/*
 * Checks MopubBanner, keyed by ad_unit_id. A stocked unit loads a MoPubView that reports clicks
 * until destroy(), and an unstocked or missing unit id fails; the no-fill text for this network is
 * NO_FILL. All callbacks are compared in a single take() at the end.
 */
package com.dorlelor.mobileads;

import static com.dorlelor.stubs.Events.ad;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorlelor.adsdk.mediation.CustomEventBanner;
import com.dorlelor.stubs.AdNetwork;
import com.dorlelor.stubs.Events;
import com.mopub.mobileads.MoPubView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MopubBannerTest {
    private final Activity context = Robolectric.buildActivity(Activity.class).setup().get();
    private final Events events = new Events();

    @Test
    public void loadsBannerReportsClickAndStopsAfterDestroy() {
        AdNetwork.stock("mopub-banner", ad("Watch"));
        CustomEventBanner banner = new MopubBanner();
        banner.loadBanner(context, Map.of("ad_unit_id", "mopub-banner"), events);
        assertTrue(events.bannerView instanceof MoPubView);
        events.bannerView.performClick();
        banner.destroy();
        // The click after destroy() must not be reported, so bannerClicked appears only once.
        events.bannerView.performClick();
        assertEquals(List.of("bannerLoaded", "bannerClicked"), events.take());
    }

    @Test
    public void reportsNoFillAndMissingUnitId() {
        new MopubBanner().loadBanner(context, Map.of("ad_unit_id", "mopub-banner-empty"), events);
        // Empty extras give the same configuration error text that the other adapters use.
        new MopubBanner().loadBanner(context, Map.of(), events);
        assertEquals(List.of("bannerFailed: NO_FILL",
                "bannerFailed: Native Network or Custom Event adapter was configured incorrectly."), events.take());
    }
}
