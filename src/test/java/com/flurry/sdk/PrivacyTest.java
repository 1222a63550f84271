/*
 * Runs a FlurryPrivacySession request through fa.a against scripted answers, counting successes in
 * done[0] and failures in done[1].
 */
package com.flurry.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.flurry.android.FlurryPrivacySession;

import org.junit.Test;

public class PrivacyTest extends FlurryTestBase {

    // the answer's page and expiry keys are hidden, so the page itself is not read here: the request and the failures
    @Test
    public void dashboardRequestIsPostedAndAFailedOrPagelessAnswerFails() throws Exception {
        final int[] done = {0, 0};
        FlurryPrivacySession.Request request = new FlurryPrivacySession.Request(app, "verifier", new FlurryPrivacySession.Callback() {
            @Override
            public void success() {
                done[0]++;
            }

            @Override
            public void failure() {
                done[1]++;
            }
        });
        // A 500 must fail, and so must a 200 whose body is an empty JSON object. After both, two
        // requests have been sent, none has succeeded and no activity has been started.
        answer = call -> new Object[]{500, ""};
        fa.a(request);
        await(() -> done[1] == 1);
        assertEquals("POST", calls.get(0).method);
        answer = call -> new Object[]{200, "{}"};
        fa.a(request);
        await(() -> done[1] == 2);
        assertEquals(2, calls.size());
        assertEquals(0, done[0]);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
