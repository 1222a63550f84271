/*
 * Stand-in for the verification SDK's walk-task base: the node a walk built, its timestamp, the registry whose
 * sessions get the result and the keys of those that should.
 */
package com.aldevio.avid.library.adcolony.walking.tasks;

import com.aldevio.avid.library.adcolony.registry.SessionRegistry;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class WalkTask extends AsyncWalkTask {
    protected final SessionRegistry registry;
    protected final HashSet<String> targetSessions;
    protected final JSONObject node;
    protected final double timestamp;

    public WalkTask(WalkDataSource dataSource, SessionRegistry registry, HashSet<String> targetSessions, JSONObject node, double timestamp) {
        super(dataSource);
        this.registry = registry;
        this.targetSessions = targetSessions;
        this.node = node;
        this.timestamp = timestamp;
    }
}
