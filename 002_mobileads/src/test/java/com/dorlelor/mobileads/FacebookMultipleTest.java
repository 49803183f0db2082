/*
 * Checks FacebookMultiple, which loads several native ads at once. The requested count caps how
 * many ads come back, and the ads keep the network's order. registerAdView() and
 * unregisterAdView() add and remove a click listener on the given view. reLoad() is tested on both
 * sides of destroy(), and an unstocked or missing placement id fails.
 */
package com.dorlelor.mobileads;

import static com.dorlelor.stubs.Events.ad;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dorlelor.adsdk.mediation.CustomEventMultiple;
import com.dorlelor.stubs.AdNetwork;
import com.dorlelor.stubs.Events;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FacebookMultipleTest {
    private final Activity context = Robolectric.buildActivity(Activity.class).setup().get();
    private final Events events = new Events();

    @Test
    public void loadsAtMostTheRequestedAdsInOrderAndRegistersEach() {
        AdNetwork.stock("fb-multiple", ad("One"), ad("Two"), ad("Three"));
        CustomEventMultiple adapter = new FacebookMultiple();
        // Three ads are stocked but only 2 are asked for, so One and Two come back and Three is
        // left out.
        adapter.loadMultipleAds(context, Map.of("placement_id", "fb-multiple"), 2, events);
        assertEquals("One", events.nativeAds.get(0).getTitle());
        assertEquals(List.of("Two", "Two body", "http://ads.test/Two/icon.png",
                "http://ads.test/Two/cover.png", "Open Two", "facebook"), Events.fields(events.nativeAds.get(1)));

        View view = new View(context);
        adapter.registerAdView(events.nativeAds.get(1), view);
        // Only the listener is checked; the view is never clicked, so no click callback appears in
        // the final list.
        assertTrue(view.hasOnClickListeners());
        adapter.unregisterAdView(events.nativeAds.get(1), view);
        assertFalse(view.hasOnClickListeners());

        adapter.reLoad();
        adapter.destroy();
        adapter.reLoad();
        // Both reLoad() calls report two ads, so for this adapter destroy() does not stop a later
        // reLoad(), unlike AdMobNative.
        assertEquals(List.of("multipleLoaded: 2", "multipleLoaded: 2"), events.take());
    }

    @Test
    public void reportsNoFillAndMissingPlacementId() {
        new FacebookMultiple().loadMultipleAds(context, Map.of("placement_id", "fb-multiple-empty"), 5, events);
        new FacebookMultiple().loadMultipleAds(context, Map.of(), 5, events);
        assertEquals(List.of("multipleFailed: No Fill",
                "multipleFailed: Native Network or Custom Event adapter was configured incorrectly."), events.take());
    }
}
