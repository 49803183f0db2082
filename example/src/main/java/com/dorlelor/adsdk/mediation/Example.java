/*
 * Drives one mediation adapter through its whole life, the way the host SDK would, and prints each
 * callback. main() passes the command-line arguments through a system property and runs run() as a
 * Robolectric test. run() parses the arguments into server extras, ads to stock for the id, and a
 * count, then picks a branch by the adapter interface that the instance implements. Listener
 * stores what the callbacks deliver in mBannerView, mNativeAd and mNativeAds. The branches read
 * those fields right after the load call, so clicks and registrations happen only when the load
 * has called back with a result before returning.
 */
package com.dorlelor.adsdk.mediation;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.dorlelor.adsdk.model.BaseNativeAd;
import com.dorlelor.mobileads.AdMobAdvanceNativeAd;
import com.dorlelor.stubs.AdNetwork;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Does the mediation SDK's part for one adapter, under Robolectric with an Activity as the
 * Context, and prints every callback and what each step gave.
 * Arguments: the adapter's class name, then the server extras as key=value, then the ads that the
 * stand-in ad network holds for the ad unit / placement id as ad=title|body|iconUrl|coverUrl|callToAction,
 * and, for several native ads, count=N.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * Key of the system property that carries the arguments; they are joined with newlines, so no
     * single argument may itself contain a newline.
     */
    private static final String ARGUMENTS = "example.arguments";

    private final Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    private View mBannerView;
    private BaseNativeAd mNativeAd;
    /**
     * Starts as an empty list, so the multiple branch's loop does nothing when the load fails or
     * has not called back.
     */
    private List<BaseNativeAd> mNativeAds = new ArrayList<>();

    public static void main(String[] args) {
        // Robolectric loads this class again in its own class loader, so the arguments travel as
        // a system property.
        System.setProperty(ARGUMENTS, String.join("\n", args));
        // Failures are printed with their stack traces, and the exit status is 0 only when run()
        // passed.
        Result result = JUnitCore.runClasses(Example.class);
        result.getFailures().forEach(failure -> System.out.println("FAILED: " + failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        String[] args = System.getProperty(ARGUMENTS).split("\n");
        // A name without a dot is taken as a class in com.dorlelor.mobileads, so AdMobBanner and
        // com.dorlelor.mobileads.AdMobBanner name the same class.
        String className = args[0].contains(".") ? args[0] : "com.dorlelor.mobileads." + args[0];
        Map<String, String> extras = new HashMap<>();
        List<AdNetwork.Ad> ads = new ArrayList<>();
        int count = 1;
        for (String arg : Arrays.asList(args).subList(1, args.length)) {
            // The split happens at the first = only, so values may themselves contain =; an extra
            // written with no = gets an empty value.
            String[] pair = arg.split("=", 2);
            if (pair[0].equals("ad")) {
                // The limit -1 keeps empty fields, and copyOf pads the array to five entries with
                // null. For example, ad=Tea|Hot gives title Tea, body Hot and null for the other
                // three fields, while an empty field between bars stays an empty string.
                String[] f = Arrays.copyOf(pair[1].split("\\|", -1), 5);
                ads.add(new AdNetwork.Ad(f[0], f[1], f[2], f[3], f[4]));
            } else if (pair[0].equals("count")) {
                count = Integer.parseInt(pair[1]);
            } else {
                extras.put(pair[0], pair.length > 1 ? pair[1] : "");
            }
        }
        // ad_unit_id wins when both ids are given; the ads are stocked under whichever id was
        // chosen.
        String id = extras.containsKey("ad_unit_id") ? extras.get("ad_unit_id") : extras.get("placement_id");
        AdNetwork.stock(id, ads.toArray(new AdNetwork.Ad[0]));
        System.out.println("network holds " + ads.size() + " ad(s) for " + id);

        // The adapter needs a no-argument constructor that this class can reach.
        Object adapter = Class.forName(className).getDeclaredConstructor().newInstance();
        Listener listener = new Listener();
        System.out.println("> " + adapter.getClass().getSimpleName() + " with " + extras);
        // The checks run in this order, so an adapter implementing several of these interfaces is
        // driven only as the first one matched.
        if (adapter instanceof CustomEventBanner banner) {
            banner.loadBanner(mActivity, extras, listener);
            // Set by onBannerLoaded; it stays null when the load failed, and the click is then
            // skipped.
            if (mBannerView != null) {
                step("click on the banner view");
                mBannerView.performClick();
            }
            step("destroy()");
            banner.destroy();
        } else if (adapter instanceof CustomEventInterstitial interstitial) {
            interstitial.loadInterstitial(mActivity, extras, listener);
            step("isAdReady() = " + interstitial.isAdReady());
            step("showInterstitial()");
            interstitial.showInterstitial();
            // The latest dialog is taken as the shown ad; when showing created none, the click and
            // the dismissal are skipped.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null) {
                step("click in the shown ad");
                ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
                step("dismiss the shown ad");
                dialog.dismiss();
                // Runs the tasks queued on the main looper, so callbacks posted by the dismissal
                // print before the destroy step.
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            step("destroy()");
            interstitial.destroy();
        } else if (adapter instanceof CustomEventNative nativeAdapter) {
            nativeAdapter.loadNative(mActivity, extras, listener);
            // Only a successful load sets mNativeAd, so after a failed load the run goes straight
            // to reLoad() and destroy().
            if (mNativeAd != null) {
                Button button = layOut(mNativeAd);
                step("registerNativeView(" + button.getText() + ")");
                nativeAdapter.registerNativeView(button);
                step("click on " + button.getText());
                button.performClick();
                step("unregisterNativeView()");
                nativeAdapter.unregisterNativeView();
            }
            step("reLoad()");
            nativeAdapter.reLoad();
            step("destroy()");
            nativeAdapter.destroy();
        } else if (adapter instanceof CustomEventMultiple multiple) {
            multiple.loadMultipleAds(mActivity, extras, count, listener);
            // Each ad is registered and unregistered on its own freshly laid-out button; no click
            // is made in this branch.
            for (BaseNativeAd ad : mNativeAds) {
                Button button = layOut(ad);
                step("registerAdView(" + ad.getTitle() + ", " + button.getText() + ")");
                multiple.registerAdView(ad, button);
                step("unregisterAdView(" + ad.getTitle() + ", " + button.getText() + ")");
                multiple.unregisterAdView(ad, button);
            }
            step("reLoad()");
            multiple.reLoad();
            step("destroy()");
            multiple.destroy();
        }
    }

    /**
     * Lays out the ad's call-to-action button as an app would: inside the AdMob ad view that an
     * AdMobAdvanceNativeAd's type needs, else in a plain layout.
     */
    private Button layOut(BaseNativeAd ad) {
        ViewGroup container = new FrameLayout(mActivity);
        if (ad instanceof AdMobAdvanceNativeAd advanceAd) {
            // Any ad type other than content gets an app-install ad view.
            container = advanceAd.getAdType().equals("content")
                    ? new NativeContentAdView(mActivity) : new NativeAppInstallAdView(mActivity);
        }
        Button button = new Button(mActivity);
        // A null call to action falls back to a fixed label, so the printed steps still name the
        // button.
        button.setText(ad.getCallToAction() != null ? ad.getCallToAction() : "call-to-action button");
        container.addView(button);
        // Setting the content view attaches the button to the activity's window before
        // registration and replaces whatever the previous call laid out.
        mActivity.setContentView(container);
        return button;
    }

    private static void step(String step) {
        System.out.println("> " + step);
    }

    private static String describe(BaseNativeAd ad) {
        // Only an AdMobAdvanceNativeAd gets the type= prefix; the other fields follow in the same
        // order for every ad.
        String type = ad instanceof AdMobAdvanceNativeAd advanceAd ? "type=" + advanceAd.getAdType() + ", " : "";
        return type + "title=" + ad.getTitle() + ", description=" + ad.getDescription()
                + ", iconUrl=" + ad.getIconUrl() + ", coverImageUrl=" + ad.getCoverImageUrl()
                + ", callToAction=" + ad.getCallToAction() + ", network=" + ad.getNetworkName();
    }

    /** The host's listener: prints every callback with its arguments. */
    private class Listener implements CustomEventBanner.CustomEventBannerListener,
            CustomEventInterstitial.CustomEventInterstitialListener,
            CustomEventNative.CustomEventNativeListener, CustomEventMultiple.CustomEventMultipleListener {
        @Override
        public void onBannerLoaded(View view) {
            // Kept for the banner branch, which clicks this view after loadBanner() returns.
            mBannerView = view;
            System.out.println("onBannerLoaded(" + view.getClass().getName() + ")");
        }

        @Override
        public void onBannerFailed(String error) {
            System.out.println("onBannerFailed(" + error + ")");
        }

        @Override
        public void onBannerClicked() {
            System.out.println("onBannerClicked()");
        }

        @Override
        public void onInterstitialLoaded() {
            System.out.println("onInterstitialLoaded()");
        }

        @Override
        public void onInterstitialFailed(String error) {
            System.out.println("onInterstitialFailed(" + error + ")");
        }

        @Override
        public void onInterstitialDisplayed() {
            System.out.println("onInterstitialDisplayed()");
        }

        @Override
        public void onInterstitialClosed() {
            System.out.println("onInterstitialClosed()");
        }

        @Override
        public void onInterstitialClicked() {
            System.out.println("onInterstitialClicked()");
        }

        @Override
        public void onNativeLoaded(BaseNativeAd ad) {
            // Each load or reLoad overwrites this field, but only the ad from the first load is
            // laid out and registered.
            mNativeAd = ad;
            System.out.println("onNativeLoaded(" + describe(ad) + ")");
        }

        @Override
        public void onNativeFailed(String error) {
            System.out.println("onNativeFailed(" + error + ")");
        }

        @Override
        public void onNativeClicked() {
            System.out.println("onNativeClicked()");
        }

        @Override
        public void onMultipleLoaded(List<BaseNativeAd> ads) {
            // Keeps the list that the adapter passed rather than a copy, and the multiple branch
            // iterates over it.
            mNativeAds = ads;
            System.out.println("onMultipleLoaded(" + ads.size() + " ads)");
            ads.forEach(ad -> System.out.println("  " + describe(ad)));
        }

        @Override
        public void onMultipleFailed(String error) {
            System.out.println("onMultipleFailed(" + error + ")");
        }
    }
}
