/*
 * Stand-in for the analytics SDK's ad event: its type, the playback position (UNSET until known) and the ad's ids.
 */
package com.ixdenor.analytics.mobile.ogury;

import java.util.Map;

final class MoatAdEvent {

    static final Integer UNSET = Integer.MIN_VALUE;

    MoatAdEventType type;

    Integer position;

    final Map<String, String> adIds;

    MoatAdEvent(MoatAdEventType type) {
        this(type, UNSET, null);
    }

    MoatAdEvent(MoatAdEventType type, Integer position, Map<String, String> adIds) {
        this.type = type;
        this.position = position;
        this.adIds = adIds;
    }
}
