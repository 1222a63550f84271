package com.iab.omid.library.oguryco.a;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public final class d extends ContentObserver {
    private final AudioManager b;
    private final a c;
    private final c d_3;
    private final Context a;
    private float e;

    public d(Handler handler, Context context, a volumeNormalizer, c listener) {
        super(handler);
        this.a = context;
        b = (AudioManager) context.getSystemService(StringDecoder.decode("MR0LHQA="));
        this.c = volumeNormalizer;
        this.d_3 = listener;
    }

    private boolean a(float currentVolume) {
        return currentVolume != e;
    }

    // Current music stream volume converted by the helper from (volume, max volume)
    private float c() {
        int current = b.getStreamVolume(AudioManager.STREAM_MUSIC);
        int max = b.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        return c.a(current, max);
    }

    private void d() {
        d_3.a(e);
    }

    public final void a() {
        e = c();
        d();

        a.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    public final void b() {
        a.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);

        float currentVolume = c();

        if (a(currentVolume)) {
            e = currentVolume;
            d();
        }
    }
}
