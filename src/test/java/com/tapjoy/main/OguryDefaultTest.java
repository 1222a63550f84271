/*
 * Runs the singleton ad helper end to end against a LocalServer that answers /ad with
 * AdFixture.AD, using ProfigSyncTest's host application and AdFixture's web view shadow. A
 * listener records each load result in a thread-safe list. After init with consent, the test waits
 * until PresageSdk::a holds and two events have arrived, then shows an interstitial. Finally it
 * swaps the server's answer and expects a failed show followed by a fail event.
 */
package com.tapjoy.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import io.presage.AdFixture;
import io.presage.LocalServer;
import io.presage.ProfigSyncTest;
import io.presage.common.PresageSdk;
import io.presage.interstitial.ui.InterstitialActivity;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ProfigSyncTest.HostApp.class, shadows = AdFixture.LoadingWebView.class)
public class OguryDefaultTest {

    @Test
    public void initStartsTheSdkAfterConsentAndLoadsAnInterstitialToShow() throws Exception {
        AdFixture ads = new AdFixture();
        List<String> events = new CopyOnWriteArrayList<>();
        // Try-with-resources closes the server even when an assertion fails partway.
        try (LocalServer server = new LocalServer()) {
            server.answers.put("/ad", AdFixture.AD);
            OguryDefault ogury = OguryDefault.getInstance();
            ogury.setOguryLoadInterface(new OguryDefault.OguryLoadInterface() {
                @Override
                public void onAdFail() {
                    events.add("fail");
                }

                @Override
                public void onAdLoaded() {
                    events.add("loaded");
                }
            });
            ogury.init(ads.activity, true);
            LocalServer.await(PresageSdk::a);
            // Exactly two results are expected before showing, and both must be successful loads.
            LocalServer.await(() -> events.size() == 2);
            assertEquals(Arrays.asList("loaded", "loaded"), events);

            // A successful show starts InterstitialActivity, which is read back as the next
            // activity started from the application.
            assertTrue(ogury.showInterstitial());
            assertEquals(InterstitialActivity.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
            // The new answer affects only requests made from here on. The fail event arrives
            // asynchronously, so it is awaited rather than checked at once.
            server.answers.put("/ad", "no ads");
            assertFalse(ogury.showInterstitial());
            LocalServer.await(() -> events.contains("fail"));
        }
    }
}
