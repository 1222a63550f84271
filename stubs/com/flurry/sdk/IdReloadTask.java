// Stand-in for a task of the device ids: reloads them (at a session start).
package com.flurry.sdk;

final class IdReloadTask extends eo {
    private final IdReloadListener b;

    IdReloadTask(IdReloadListener outer) {
        this.b = outer;
    }

    @Override
    public void a() {
        this.b.ids.g();
    }
}
