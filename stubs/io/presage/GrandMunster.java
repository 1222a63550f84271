/*
 * Stand-in for the SDK's sync scheduler: hands on to the GorgonzolaPiccante job, which runs ProfigJobService.
 */
package io.presage;

import android.content.Context;

public final class GrandMunster implements Goudaaucumin {
    public static final GrandMunster INSTANCE = new GrandMunster();

    private GrandMunster() {
    }

    @Override
    public void schedule(Context context, long delay) {
        new GorgonzolaPiccante(context).a(delay);
    }

    @Override
    public void cancel(Context context) {
        new GorgonzolaPiccante(context).a();
    }
}
