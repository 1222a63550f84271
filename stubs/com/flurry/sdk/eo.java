// Stand-in for the analytics SDK's background task.
package com.flurry.sdk;

public abstract class eo implements Runnable {
    public abstract void a();

    @Override
    public final void run() {
        a();
    }
}
