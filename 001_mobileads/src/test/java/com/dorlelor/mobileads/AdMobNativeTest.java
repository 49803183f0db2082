/*
 * Checks AdMobNative. A stocked ad loads into a native ad whose fields, read through
 * Events.fields(), mirror the stocked ad. Registering a view wraps it in a NativeContentAdView, so
 * clicks are reported until the view is unregistered. reLoad() fetches again while the adapter
 * lives and fails once destroy() has run. Missing images stay null, and an unstocked unit or a
 * missing ad_unit_id fail with their own texts.
 */
package com.dorlelor.mobileads;

import static com.dorlelor.stubs.Events.ad;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.dorlelor.stubs.AdNetwork;
import com.dorlelor.stubs.Events;
import com.google.android.gms.ads.formats.NativeContentAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdMobNativeTest {
    private final Activity context = Robolectric.buildActivity(Activity.class).setup().get();
    private final Events events = new Events();

    @Test
    public void loadsMapsRegistersAndReloads() {
        AdNetwork.stock("admob-native", ad("Tea"));
        AdMobNative adapter = new AdMobNative();
        adapter.loadNative(context, Map.of("ad_unit_id", "admob-native"), events);
        assertEquals(List.of("nativeLoaded"), events.take());
        // ad("Tea") stocks an ad whose other fields derive from its title, such as "Tea body" and
        // "Open Tea"; the sixth field stays null for this adapter, whereas the Facebook adapters
        // fill it.
        assertEquals(Arrays.asList("Tea", "Tea body", "http://ads.test/Tea/icon.png",
                "http://ads.test/Tea/cover.png", "Open Tea", null), Events.fields(events.nativeAd));

        FrameLayout shown = new FrameLayout(context);
        View view = new View(context);
        shown.addView(view);
        // The view is placed in a laid-out hierarchy before registering, so the ad view has a
        // parent to take the view's place in.
        context.setContentView(shown);
        adapter.registerNativeView(view);
        // The ad view wraps the shown view in its place.
        assertTrue(view.getParent() instanceof NativeContentAdView);
        assertSame(shown, view.getParent().getParent());
        view.performClick();
        adapter.unregisterNativeView();
        view.performClick();
        assertEquals(List.of("nativeClicked"), events.take());

        adapter.reLoad();
        adapter.destroy();
        adapter.reLoad();
        // The reLoad() before destroy() succeeds and the one after it fails, giving one entry
        // each.
        assertEquals(List.of("nativeLoaded", "nativeFailed: unspecified error"), events.take());
    }

    @Test
    public void leavesMissingImagesUnsetAndReportsFailures() {
        // Null icon and cover URLs in the stocked ad come back as null fields.
        AdNetwork.stock("admob-native-plain", new AdNetwork.Ad("Plain", "Text only", null, null, "Go"));
        new AdMobNative().loadNative(context, Map.of("ad_unit_id", "admob-native-plain"), events);
        assertEquals(Arrays.asList("Plain", "Text only", null, null, "Go", null), Events.fields(events.nativeAd));

        new AdMobNative().loadNative(context, Map.of("ad_unit_id", "admob-native-empty"), events);
        new AdMobNative().loadNative(context, Map.of(), events);
        assertEquals(List.of("nativeLoaded", "nativeFailed: 3",
                "nativeFailed: Native Network or Custom Event adapter was configured incorrectly."), events.take());
    }
}
