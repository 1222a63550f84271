package com.flurry.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.flurry.android.FlurryPrivacySession;

import org.json.JSONObject;
import org.junit.Test;

public class PrivacyTest extends FlurryTestBase {

    @Test
    public void dashboardOpensThePageTheServerGives() throws Exception {
        answer = call -> new Object[]{200, "{\"\":\"86400\"}"};
        final int[] done = {0, 0};
        fa.a(new FlurryPrivacySession.Request(app, "verifier", new FlurryPrivacySession.Callback() {
            @Override
            public void success() {
                done[0]++;
            }

            @Override
            public void failure() {
                done[1]++;
            }
        }));
        await(() -> done[0] == 1);
        assertEquals("POST", calls.get(0).method);
        new JSONObject(new String(calls.get(0).body));
        // no Custom Tabs browser here: a plain view intent
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("86400"), opened.getData());
        assertEquals(0, done[1]);
    }
}
