// Stand-in for a split-out of FlurryAgent: the switch map of the session-event kinds (a start is case 1).
package com.flurry.android;

final class AgentSwitchMaps {
    static final int[] sessionEventCases = {1, 0, 0, 0};
}
