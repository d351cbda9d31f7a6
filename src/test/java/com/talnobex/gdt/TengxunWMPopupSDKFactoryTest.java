/*
 * Drives TengxunWMPopupSDKFactory under Robolectric against the placeholder ad SDK and checks the
 * exact order of listener callbacks it produces. The test class is itself the listener given to
 * topup, so every callback appends a marker, or the no-ad message, to one events list. Each test
 * builds factories through loaded, which calls topup and then loadAd, and compares the list after
 * draining the main looper.
 */
package com.talnobex.gdt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.talnobex.common.XAdInterstitialListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class TengxunWMPopupSDKFactoryTest implements XAdInterstitialListener {
    /**
     * Callbacks are kept in arrival order, and onNoAd stores the message itself so its exact text
     * can be asserted.
     */
    private final List<String> events = new ArrayList<>();
    public void onAdReady() { events.add("ready"); }
    public void onNoAd(String message) { events.add(message); }
    public void onExposure() { events.add("exposure"); }
    public void onClick() { events.add("click"); }
    public void onAdClose() { events.add("close"); }
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private TengxunWMPopupSDKFactory loaded(String placementID) {
        TengxunWMPopupSDKFactory factory = new TengxunWMPopupSDKFactory(activity);
        factory.topup("app", placementID, 5000, this);
        factory.loadAd();
        return factory;
    }

    private void assertEvents(String... expected) {
        // Runs callbacks still queued on the main looper, such as the dialog's dismiss listener,
        // which Android delivers through a posted message, before the list is compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(expected), events);
    }

    @After
    public void destroy() {
        // A fresh instance is enough for cleanup because destroyAd clears the ad of every
        // instance, as the last test shows.
        new TengxunWMPopupSDKFactory(activity).destroyAd();
    }

    @Test
    public void topupClosesThePreviousAd() {
        loaded("pos").showAd();
        loaded("pos2");
        // The second topup replaces the shown ad, so the old ad's close arrives after the new
        // ready.
        assertEvents("ready", "exposure", "ready", "close");
    }

    @Test
    public void loadAdReportsReady() {
        loaded("pos");
        assertEvents("ready");
    }

    @Test
    public void emptyPlacementReportsNoAd() {
        loaded("");
        // Expected text joins the stub's "placement id is empty" message with its code 4001.
        assertEvents("error meggageplacement id is empty error code4001");
    }

    @Test
    public void showAdReportsExposureAndClick() {
        loaded("pos").showAd();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0).performClick();
        // The click comes from clicking the first child of the dialog's content view, which is the
        // placeholder ad view.
        assertEvents("ready", "exposure", "click");
    }

    @Test
    public void closeAdReportsClose() {
        TengxunWMPopupSDKFactory factory = loaded("pos");
        factory.showAd();
        factory.closeAd();
        assertEvents("ready", "exposure", "close");
    }

    @Test
    public void destroyAdClearsTheAdOfEveryInstance() {
        TengxunWMPopupSDKFactory other = loaded("pos");
        new TengxunWMPopupSDKFactory(activity).destroyAd();
        other.loadAd();
        other.showAd();
        // After destroyAd, the later loadAd and showAd report nothing, so only the first ready
        // remains.
        assertEvents("ready");
    }
}
