/*
 * Broadcast receiver that tells an MraidController to recompute sizes when the display orientation
 * changes. register stores the context and listener and registers for one decoded broadcast
 * action. onReceive reads the orientation from the Activity and calls updateSizesWhenReady only
 * when it differs from the last value seen and a listener is set. unregister detaches the receiver
 * and clears both references. Each of these runs inside an AsyncCallable, so the fields change
 * within those tasks, and unregister undoes nothing unless a context was stored first.
 */
package com.smaato.soma.internal.connector;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.smaato.soma.AsyncCallable;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

/**
 * All work of this receiver runs through AsyncCallable tasks.
 *
 */
class OrientationReceiver extends BroadcastReceiver {

    private Context context;
    private MraidController listener;
    /**
     * Starts at -1, the same value as SCREEN_ORIENTATION_UNSPECIFIED, so the first broadcast is
     * reported only when the rotation maps to one of the four known orientations.
     */
    private int lastOrientation = -1;

    void register(final Context context, final MraidController listener) {
        new AsyncCallable() {

            @Override
            public Void process() {
                OrientationReceiver.this.context = context;
                OrientationReceiver.this.listener = listener;
                // A null context skips registration, but the listener is still stored.
                if(OrientationReceiver.this.context != null)
                OrientationReceiver.this.context.registerReceiver(OrientationReceiver.this,
                        new IntentFilter(StringDecoder.decode("")));
                return null;
            }
        } .execute();

    }

    void unregister() {
        new AsyncCallable() {

            @Override
            public Void process() {
                if (OrientationReceiver.this.context != null) {
                    OrientationReceiver.this.context.unregisterReceiver(OrientationReceiver.this);
                    OrientationReceiver.this.context = null;
                }
                OrientationReceiver.this.listener = null;
                return null;
            }
        } .execute();
    }


    @Override
    public void onReceive(final Context context, final Intent intent) {
        new AsyncCallable() {

            @Override
            public Void process() {
                int currentOrientation;

                // Broadcasts are ignored unless they come with an Activity context and the
                // expected action, because getDisplayOrientation needs the Activity's
                // WindowManager.
                if (context == null || context instanceof Activity == false
                        || !StringDecoder.decode("").equals(
                        intent.getAction()))  {
                    return null;
                }
                currentOrientation = ConnectorHelper.getDisplayOrientation((Activity) context);
                // lastOrientation only advances while a listener is set. A rotation that happens
                // while none is attached is therefore reported on the first broadcast after one is
                // set.
                if (currentOrientation != lastOrientation && listener != null) {
                    lastOrientation = currentOrientation;
                    listener.updateSizesWhenReady();
                }
                return null;
            }
        } .execute();

    }
}
