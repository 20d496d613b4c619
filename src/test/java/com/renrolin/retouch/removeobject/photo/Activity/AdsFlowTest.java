/*
 * Checks how the home screen and the effects editor handle interstitial ads: a held ad delays the
 * next screen until the main looper runs and is then replaced, a failed load still lets the next
 * screen open, and the editor retries a failed load once. noInterUnit wraps an activity's
 * Resources so the interstitial unit id reads as empty. The NoUnit subclasses build that wrapper
 * lazily in getResources. The last test passes AdapterLogger a fixed status map and checks the
 * lines it logs.
 */
package com.renrolin.retouch.removeobject.photo.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.os.Looper;

import app.adapterlog.AdapterLogger;
import app.share.util.AppState;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.renrolin.retouch.removeobject.photo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdsFlowTest {

    /** base with an empty interstitial ad unit id, so interstitial loads fail; each read of it runs onLoad. */
    static Resources noInterUnit(Resources base, Runnable onLoad) {
        // The copy shares the base's assets, display metrics and configuration, so every other
        // lookup behaves as in the base; only getString is overridden.
        return new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String getString(int id) {
                // Any id other than the interstitial unit passes straight through, so layouts and
                // other strings still resolve.
                if (id != R.string.inter_ads) {
                    return super.getString(id);
                }
                // onLoad runs before the empty id is returned, so a caller that counts reads sees
                // one count per load attempt.
                onLoad.run();
                return "";
            }
        };
    }

    /** The home screen with an empty interstitial ad unit id, so its interstitial loads fail. */
    public static class NoUnitHome extends SPE_MainActivity {
        public Resources resources;

        @Override
        public Resources getResources() {
            // The wrapper is built once and cached, so every later call returns the same object;
            // the no-op hook means the home screen's loads aren't counted.
            if (resources == null) {
                resources = noInterUnit(super.getResources(), () -> { });
            }
            return resources;
        }
    }

    /** The effects editor with an empty interstitial ad unit id; it counts its loads. */
    public static class NoUnitEditor extends SPE_Image_Edite {
        public Resources resources;
        public int loads;

        @Override
        public Resources getResources() {
            if (resources == null) {
                // Each read of the unit id bumps loads, and the assertion fails on the tenth read,
                // so a retry loop that never stops ends the test instead of hanging it.
                resources = noInterUnit(super.getResources(), () -> assertTrue("loads without end", ++loads < 10));
            }
            return resources;
        }
    }

    @Test
    public void heldInterstitialGatesTheNextScreenAndIsReplaced() {
        SPE_MainActivity home = Robolectric.buildActivity(SPE_MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(home);
        // Drops whatever setup started, so the next check sees only what the album click starts.
        shadow.clearNextStartedActivities();
        InterstitialAd first = home.interstitialAd;
        assertNotNull(first);
        assertNotNull(home.nativeAd);

        home.findViewById(R.id.album).performClick();
        // With an ad held, the click starts nothing at once; the next screen starts only after the
        // main looper runs its queued work.
        assertNull(shadow.getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SPE_MyCreationActivity.class.getName(),
                shadow.getNextStartedActivity().getComponent().getClassName());
        assertNotNull(home.interstitialAd);
        // A new ad object replaces the one that was used, so the next gated tap has an ad to show.
        assertNotSame(first, home.interstitialAd);
    }

    @Test
    public void failedLoadLeavesTheScreenUsable() {
        SPE_MainActivity home = Robolectric.buildActivity(NoUnitHome.class).setup().get();
        // Running the looper lets the load callback fire and log its failure under the activity's
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.interstitialAd);
        assertTrue(ShadowLog.getLogsForTag("SPE_MainActivity").stream()
                .anyMatch(log -> log.msg.startsWith("OnFailed Error")));

        // With no ad held, the click starts the next screen at once, with no looper run needed.
        home.findViewById(R.id.album).performClick();
        assertEquals(SPE_MyCreationActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedEditorLoadIsRetriedOnceOnly() {
        // The path doesn't exist; the test only needs the editor to finish setup and make its ad
        // loads.
        AppState.shareText = "file:///missing.png";
        NoUnitEditor editor = Robolectric.buildActivity(NoUnitEditor.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Two reads of the unit id mean the first load plus exactly one retry after its failure;
        // any further retry would make this three or more.
        assertEquals(2, editor.loads);
        assertNull(editor.interstitialAd);
    }

    @Test
    public void adapterLoggerLogsOneLinePerAdapterStatus() {
        AdapterStatus ready = new AdapterStatus() {
            @Override
            public String getDescription() {
                return "Ready";
            }

            @Override
            public int getLatency() {
                return 12;
            }
        };
        // LinkedHashMap keeps insertion order, so the two log lines can be checked by index.
        Map<String, AdapterStatus> statuses = new LinkedHashMap<>();
        statuses.put("first.Adapter", ready);
        statuses.put("second.Adapter", ready);
        // The lambda implements the status interface by returning the map, and the logger is
        // expected to write one line per entry under the tag MyApp.
        AdapterLogger.instance.onInitializationComplete(() -> statuses);

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MyApp");
        assertEquals(2, logs.size());
        assertEquals("Adapter name: first.Adapter, Description: Ready, Latency: 12", logs.get(0).msg);
        assertEquals("Adapter name: second.Adapter, Description: Ready, Latency: 12", logs.get(1).msg);
    }
}
