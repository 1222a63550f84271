/*
 * Checks that the volume observer reports the music stream's volume as a share of the stream's
 * maximum. It reports once at start and again on a settings change while it is registered, and
 * reports nothing after it is stopped. Change callbacks reach the observer through its main-looper
 * handler, so they only run when that looper idles.
 */
package com.iab.omid.library.oguryco.a;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import io.presage.core.Host;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VolumeObserverTest {

    @Test
    public void musicVolumeShareIsHeardAtStartAndOnEachChange() {
        Application app = RuntimeEnvironment.getApplication();
        AudioManager audio = app.getSystemService(AudioManager.class);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        List<Float> heard = new ArrayList<>();
        // The observer's handler runs on the main looper, and every share it reports is appended
        // to heard.
        d observer = new d(new Handler(Looper.getMainLooper()), Host.context(Context.AUDIO_SERVICE), new a(), heard::add);
        observer.a();
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0);
        app.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        // Two notifications at the same volume of 6 leave a single 6/max entry in the expected
        // list, so the repeated value is not reported twice.
        app.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
        // After b() the observer no longer reacts: the change to 9 is absent from the result. With
        // a maximum of 15, for example, heard is [0.2, 0.4].
        observer.b();
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
        app.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList(3f / max, 6f / max), heard);
    }
}
