/*
 * Checks that UrlFetcher.fetchUrl returns a 200 response's body wrapped in an Optional. A 404
 * status gives an empty result, and so does a URL with no server left listening.
 */
package com.ixdenor.analytics.mobile.ogury;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import io.presage.LocalServer;

import java.util.Optional;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlFetcherTest {

    @Test
    public void fetchUrlReturnsTheBodyOfA200() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.answer = "{\"e\":1}";
            assertEquals(Optional.of("{\"e\":1}"), UrlFetcher.fetchUrl(server.url() + "cfg"));
        }
    }

    @Test
    public void fetchUrlIsEmptyForAnErrorStatusOrNoServer() throws Exception {
        String url;
        try (LocalServer server = new LocalServer()) {
            server.status = 404;
            url = server.url() + "cfg";
            assertFalse(UrlFetcher.fetchUrl(url).isPresent());
        }
        // The try block has closed the server, so the same URL now fails to connect and gives an
        // empty result instead of throwing.
        assertFalse(UrlFetcher.fetchUrl(url).isPresent());
    }
}
