/*
 * Turns a node into a state-update script only when its geometry differs from the last recorded
 * node. It then sends the script to each registered session whose context is in the target set.
 * Comparing and recording happen off the main thread in doInBackground via buildPayload. Dispatch
 * happens in onPostExecute on the main thread.
 */
package com.aldevio.avid.library.adcolony.walking.tasks;

import android.text.TextUtils;

import com.aldevio.avid.library.adcolony.registry.SessionRegistry;
import com.aldevio.avid.library.adcolony.session.internal.InternalAvidAdSession;
import com.aldevio.avid.library.adcolony.util.GeometryJson;
import com.aldevio.avid.library.adcolony.util.JsScripts;

import java.util.HashSet;

import org.json.JSONObject;

public class ChildWalkTask extends WalkTask
{
    public ChildWalkTask(final WalkDataSource walkDataSource, final SessionRegistry sessionRegistry, final HashSet<String> targetSessions, final JSONObject node, final double timestamp) {
        super(walkDataSource, sessionRegistry, targetSessions, node, timestamp);
    }
    
    private void dispatch(final String payload) {
        // Every registered session is checked. Only those whose context appears in targetSessions
        // get the update, all with this task's timestamp.
        for (final InternalAvidAdSession internalAvidAdSession : this.registry.getSessions()) {
            if (this.targetSessions.contains(internalAvidAdSession.getSessionContext())) {
                internalAvidAdSession.sendStateUpdate(payload, this.timestamp);
            }
        }
    }
    
    protected String buildPayload(final Object... array) {
        // Skip when the node has not changed since the last recorded one
        if (GeometryJson.equalsGeometry(this.node, this.dataSource.getLastNode())) {
            // A null result means there is nothing to send, and notifyListener skips dispatch for
            // it.
            return null;
        }
        // The node is recorded before the script is built, so the next task compares against this
        // one.
        this.dataSource.recordNode(this.node);
        return JsScripts.wrapScript(GeometryJson.buildNode(this.node, this.timestamp).toString());
    }
    
    @Override
    protected void notifyListener(final String payload) {
        // A null or empty payload skips dispatch, but the listener is still told the task
        // finished.
        if (!TextUtils.isEmpty(payload)) {
            this.dispatch(payload);
        }
        super.notifyListener(payload);
    }
    
    @Override
    protected Object doInBackground(final Object[] array) {
        return this.buildPayload(array);
    }
    
    @Override
    protected void onPostExecute(final Object o) {
        this.notifyListener((String)o);
    }
}
