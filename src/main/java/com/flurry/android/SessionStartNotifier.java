/*
 * A Runnable that looks up the kind of its stored ec event in the case table and, for case 1,
 * calls onSessionStarted on FlurryAgent.b when that is set.
 */
package com.flurry.android;

import com.flurry.sdk.ec;

// Tells the listener of a session start, on the main thread.
final class SessionStartNotifier implements Runnable {
    final SessionEventListener listener;
    final ec event;
    
    SessionStartNotifier(SessionEventListener listener, ec event) {
        this.listener = listener;
        this.event = event;
    }
    
    @Override
    public final void run() {
        int type = this.event.kind;
        // kind is 1-based, so kind 1 reads index 0 of the table.
        switch (AgentSwitchMaps.sessionEventCases[(type - 1)]) {
        case 1:
            if (FlurryAgent.b != null)
                FlurryAgent.b.onSessionStarted();
            break;
        default:
            break;
        }
    }
}
