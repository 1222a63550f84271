/*
 * Listens for ec events: for the kind that maps to case 1, it hands an IdReloadTask to ck.a().b,
 * and only when ids.c() returns true.
 */
package com.flurry.sdk;

// Reloads the device ids at a session start.
final class IdReloadListener implements cv {
    final bs ids;

    IdReloadListener(bs ids) {
        this.ids = ids;
    }

    @Override
    public final void a(cu event) {
        ec sessionEvent = (ec) event;
        switch (IdSwitchMaps.sessionEventCases[sessionEvent.kind - 1]) {
            case 1:
                if (this.ids.c()) {
                    ck.a().b(new IdReloadTask(this));
                    return;
                }
                return;
            default:
                return;
        }
    }
}
