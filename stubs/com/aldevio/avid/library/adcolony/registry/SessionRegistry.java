/*
 * Stand-in for the verification SDK's session registry: the sessions that view-tree walks report to, and the walk's
 * memory of the last node recorded. A finished walk needs nothing more here (this stand-in schedules no next walk).
 */
package com.aldevio.avid.library.adcolony.registry;

import com.aldevio.avid.library.adcolony.session.internal.InternalAvidAdSession;
import com.aldevio.avid.library.adcolony.walking.tasks.AsyncWalkTask;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class SessionRegistry implements AsyncWalkTask.WalkDataSource, AsyncWalkTask.TaskListener {
    private final List<InternalAvidAdSession> sessions;
    private JSONObject lastNode;

    public SessionRegistry(InternalAvidAdSession... sessions) {
        this.sessions = Arrays.asList(sessions);
    }

    public Iterable<InternalAvidAdSession> getSessions() {
        return sessions;
    }

    @Override
    public void recordNode(JSONObject node) {
        lastNode = node;
    }

    @Override
    public JSONObject getLastNode() {
        return lastNode;
    }

    @Override
    public void onTaskComplete(AsyncWalkTask task) {
    }
}
