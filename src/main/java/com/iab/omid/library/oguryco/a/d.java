/*
 * Reports the music stream volume to a listener. a() takes a first reading, reports it and
 * registers this observer for the system settings URI. After that, each onChange call rereads the
 * volume and reports it only when it differs from lastVolume, which holds the last reported value.
 * b() unregisters, so onChange calls are expected only between a() and b().
 */
package com.iab.omid.library.oguryco.a;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public final class d extends ContentObserver {
    private final AudioManager audioManager;
    private final a volumeNormalizer;
    private final c listener;
    private final Context context;
    private float lastVolume;

    public d(Handler handler, Context context, a volumeNormalizer, c listener) {
        super(handler);
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(StringDecoder.decode("MR0LHQA="));
        this.volumeNormalizer = volumeNormalizer;
        this.listener = listener;
    }

    private boolean isChanged(float currentVolume) {
        // Exact float comparison, so any difference at all counts as a change.
        return currentVolume != lastVolume;
    }

    // Current music stream volume converted by the helper from (volume, max volume)
    private float readVolume() {
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        return volumeNormalizer.a(current, max);
    }

    private void notifyListener() {
        listener.a(lastVolume);
    }

    public final void a() {
        lastVolume = readVolume();
        notifyListener();

        // Descendant URIs are included, so changes to any system setting arrive in onChange, not
        // only volume changes.
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    public final void b() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);

        float currentVolume = readVolume();

        if (isChanged(currentVolume)) {
            lastVolume = currentVolume;
            notifyListener();
        }
    }
}
