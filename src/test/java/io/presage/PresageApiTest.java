/*
 * Checks the SDK's HTTP client and event reporter against a LocalServer: which path each call
 * posts to, what body it sends and that a failed status is logged under the ErrorLogger tag.
 * ProfigPreferences is cleared before each test so its singleton does not carry over.
 */
package io.presage;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import io.presage.common.AdConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PresageApiTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ProfigPreferences.setInstance(null);
    }

    @Test
    public void apiClientRequestsAnAdAndLogsAFailedFlush() throws Exception {
        try (LocalServer server = new LocalServer()) {
            // requestAd's success result hands back the body unchanged.
            server.answer = "{\"ads\":[]}";
            ApiClient client = ApiClientFactory.create(app);
            Result result = client.requestAd("key", new AdConfig("unit"), "extra");
            assertEquals(server.answer, ((SuccessResult) result).getBody());
            String[] request = server.request(0);
            assertEquals("/ad", request[0]);
            // The unit id from AdConfig arrives in the JSON body as ad_unit_id.
            assertEquals("unit", new JSONObject(request[1]).getString("ad_unit_id"));

            // From here every reply fails, so the flush shows up only as a log entry.
            server.status = 404;
            client.flushRequest(Endpoints.initUrl());
            // The log entry is awaited because it is written after the request completes, not when
            // flushRequest returns.
            LocalServer.await(() -> !ShadowLog.getLogsForTag("ErrorLogger").isEmpty());
            assertEquals("/init", server.request(1)[0]);
        }
    }

    @Test
    public void eventsGoEachToTheirRequestAndTheirFailuresAreLogged() throws Exception {
        try (LocalServer server = new LocalServer()) {
            // Every event request fails, so each one leaves exactly one ErrorLogger entry to wait
            // on.
            server.status = 500;
            Ad ad = new Ad("ad", "advertiser", "campaign", new Ad.Format("interstitial"));
            EventReporter reporter = EventReporter.Companion.create(app);
            reporter.dispatch(new SimpleTrackingEvent("started"));
            // Waiting for each log entry before the next dispatch keeps the requests in dispatch
            // order, so request(0), request(1) and request(2) line up with the three events.
            LocalServer.await(() -> ShadowLog.getLogsForTag("ErrorLogger").size() == 1);
            reporter.dispatch(new AdTrackingEvent("shown", ad));
            LocalServer.await(() -> ShadowLog.getLogsForTag("ErrorLogger").size() == 2);
            reporter.dispatch(new DetailedAdTrackingEvent(ad, "1", "label", null, null));
            LocalServer.await(() -> ShadowLog.getLogsForTag("ErrorLogger").size() == 3);

            assertEquals("/init", server.request(0)[0]);
            // The simple event sends its name as the whole body.
            assertEquals("started", server.request(0)[1]);
            assertEquals("/event", server.request(1)[0]);
            assertEquals("/stats", server.request(2)[0]);
            // Every key of an event is the hidden "": the last value put stands.
            JSONObject adEvent = new JSONObject(server.request(1)[1]);
            // package is not among the hidden keys and carries the app's package name.
            assertEquals(app.getPackageName(), adEvent.getString("package"));
            assertEquals("interstitial", adEvent.getJSONObject("").getString(""));
            assertEquals("label", new JSONObject(server.request(2)[1]).getJSONObject("").getString(""));
        }
    }
}
