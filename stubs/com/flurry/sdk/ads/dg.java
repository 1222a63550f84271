// Stand-in for the ads SDK's posted task.
package com.flurry.sdk.ads;

public abstract class dg implements Runnable {
    public abstract void a();

    @Override
    public final void run() {
        a();
    }
}
