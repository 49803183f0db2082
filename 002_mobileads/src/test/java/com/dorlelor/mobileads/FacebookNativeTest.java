/*
 * Checks FacebookNative, keyed by placement_id. The loaded FacebookNativeAd carries the stocked
 * fields with facebook as its last field. A registered view's click is reported once and not after
 * unregistering, and reLoad() replaces the wrapped NativeAd with a new object. Unstocked and
 * missing placement ids fail with their own texts.
 */
package com.dorlelor.mobileads;

import static com.dorlelor.stubs.Events.ad;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Activity;
import android.view.View;

import com.dorlelor.stubs.AdNetwork;
import com.dorlelor.stubs.Events;
import com.facebook.ads.NativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FacebookNativeTest {
    private final Activity context = Robolectric.buildActivity(Activity.class).setup().get();
    private final Events events = new Events();

    @Test
    public void loadsRegistersClicksAndReloadsAFreshAd() {
        AdNetwork.stock("fb-native", ad("Lamp"));
        FacebookNative adapter = new FacebookNative();
        adapter.loadNative(context, Map.of("placement_id", "fb-native"), events);
        assertEquals(List.of("Lamp", "Lamp body", "http://ads.test/Lamp/icon.png",
                "http://ads.test/Lamp/cover.png", "Open Lamp", "facebook"), Events.fields(events.nativeAd));
        // Kept to compare with the ad that reLoad() delivers, which must be a different object.
        NativeAd first = ((FacebookNativeAd) events.nativeAd).getNativeAd();

        View view = new View(context);
        adapter.registerNativeView(view);
        view.performClick();
        adapter.unregisterNativeView();
        view.performClick();
        adapter.reLoad();
        assertNotSame(first, ((FacebookNativeAd) events.nativeAd).getNativeAd());
        adapter.destroy();
        // destroy() adds no callback, so the list ends with the nativeLoaded from reLoad().
        assertEquals(List.of("nativeLoaded", "nativeClicked", "nativeLoaded"), events.take());
    }

    @Test
    public void reportsNoFillAndMissingPlacementId() {
        new FacebookNative().loadNative(context, Map.of("placement_id", "fb-native-empty"), events);
        new FacebookNative().loadNative(context, Map.of(), events);
        assertEquals(List.of("nativeFailed: No Fill",
                "nativeFailed: Native Network or Custom Event adapter was configured incorrectly."), events.take());
    }
}
