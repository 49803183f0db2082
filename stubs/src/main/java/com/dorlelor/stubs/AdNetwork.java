// Stand-in for the ad networks' servers, which can't be reached here: per ad unit / placement id,
// the ads that id can fill. It starts empty; the example and the tests stock it, and the Google,
// Facebook and MoPub stand-ins fill from it.
package com.dorlelor.stubs;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdNetwork {
    public record Ad(String title, String body, String iconUrl, String coverUrl, String callToAction) {
    }

    private static final Map<String, List<Ad>> ADS = new HashMap<>();

    private AdNetwork() {
    }

    /** Adds ads that the id can fill, after those it already has. */
    public static void stock(String id, Ad... ads) {
        ADS.computeIfAbsent(id, key -> new ArrayList<>()).addAll(List.of(ads));
    }

    /** The ads the id can fill, in the order they were stocked; none for an unknown id. */
    public static List<Ad> ads(String id) {
        return ADS.getOrDefault(id, List.of());
    }

    /** The ad that fills a single request for the id, or null for no fill. */
    public static Ad first(String id) {
        List<Ad> ads = ads(id);
        return ads.isEmpty() ? null : ads.get(0);
    }

    /**
     * Shows an interstitial ad as a dialog on the context: a click on its content runs onClick,
     * and dismissing the dialog runs onDismiss.
     */
    public static Dialog show(Context context, Ad ad, Runnable onClick, Runnable onDismiss) {
        TextView content = new TextView(context);
        content.setText(ad.title() + "\n" + ad.body());
        content.setOnClickListener(view -> onClick.run());
        Dialog dialog = new Dialog(context);
        dialog.setContentView(content);
        dialog.setOnDismissListener(d -> onDismiss.run());
        dialog.show();
        return dialog;
    }
}
