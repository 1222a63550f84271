/*
 * Opens the video cache in the app's cache directory and checks that a download request answers
 * its callback exactly once, here with failure. The answer comes asynchronously, so the test pumps
 * the main looper in 10 ms steps for up to ten seconds until the callback has run.
 */
package com.smaato.soma.video.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoCacheTest {

    @Test
    public void cacheOpensInTheAppCacheDirAndAPreCacheAnswersItsCallback() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(VideoCache.initCache(app));
        // A journal file in the cache directory shows the cache was opened there, and getCachePath
        // keeps its files under the same directory.
        assertTrue(new File(app.getCacheDir(), "journal").isFile());
        assertTrue(VideoCache.getCachePath("http://127.0.0.1/v.mp4").startsWith(app.getCacheDir().getPath()));

        final List<Boolean> answers = new ArrayList<>();
        VideoDownloader.download("http://127.0.0.1:1/v.mp4", new VideoDownloader.DownloadCallback() {
            @Override
            public void onComplete(boolean success) {
                answers.add(success);
            }
        });
        // The deadline keeps a callback that never arrives from hanging the test; the size
        // assertion below then fails on the empty list.
        long end = System.currentTimeMillis() + 10000;
        while (answers.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // HttpClient.getHttpUrlConnection refuses every URL: its URL check decodes with the hidden (empty) encoding name
        assertEquals(1, answers.size());
        assertEquals(false, answers.get(0));
    }
}
