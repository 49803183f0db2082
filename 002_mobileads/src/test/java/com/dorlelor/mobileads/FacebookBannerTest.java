/*
 * Checks FacebookBanner, which reads placement_id rather than ad_unit_id. A stocked placement
 * loads a Facebook AdView whose clicks are reported until destroy(), and an unstocked or empty
 * placement id fails. All callbacks are gathered and checked in a single take() at the end.
 */
package com.dorlelor.mobileads;

import static com.dorlelor.stubs.Events.ad;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorlelor.adsdk.mediation.CustomEventBanner;
import com.dorlelor.stubs.AdNetwork;
import com.dorlelor.stubs.Events;
import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FacebookBannerTest {
    private final Activity context = Robolectric.buildActivity(Activity.class).setup().get();
    private final Events events = new Events();

    @Test
    public void loadsBannerReportsClickAndStopsAfterDestroy() {
        AdNetwork.stock("fb-banner", ad("Hat"));
        CustomEventBanner banner = new FacebookBanner();
        banner.loadBanner(context, Map.of("placement_id", "fb-banner"), events);
        assertTrue(events.bannerView instanceof AdView);
        events.bannerView.performClick();
        banner.destroy();
        // This click after destroy() must add nothing, so the list ends at bannerClicked.
        events.bannerView.performClick();
        assertEquals(List.of("bannerLoaded", "bannerClicked"), events.take());
    }

    @Test
    public void reportsNoFillAndMissingPlacementId() {
        new FacebookBanner().loadBanner(context, Map.of("placement_id", "fb-banner-empty"), events);
        // An empty placement_id counts as missing and gives the configuration error.
        new FacebookBanner().loadBanner(context, Map.of("placement_id", ""), events);
        assertEquals(List.of("bannerFailed: No Fill",
                "bannerFailed: Native Network or Custom Event adapter was configured incorrectly."), events.take());
    }
}
