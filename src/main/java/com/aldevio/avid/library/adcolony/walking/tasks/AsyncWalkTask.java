/*
 * Base for background tasks that compute a string result on an AsyncTask and report completion to
 * one TaskListener. onPostExecute runs on the main thread. The WalkDataSource lets subclasses read
 * the last recorded node and record a new one. Subclasses override notifyListener to act on the
 * result before calling up to it.
 */
package com.aldevio.avid.library.adcolony.walking.tasks;

import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public abstract class AsyncWalkTask extends AsyncTask
{
    protected final WalkDataSource dataSource;
    private TaskListener listener;
    
    public AsyncWalkTask(final WalkDataSource dataSource) {
        this.dataSource = dataSource;
    }
    
    public void setListener(final TaskListener listener) {
        this.listener = listener;
    }
    
    /**
     * The payload is not used here; the listener receives only the task.
     */
    protected void notifyListener(final String payload) {
        if (this.listener != null) {
            this.listener.onTaskComplete(this);
        }
    }
    
    public void executeTask(final ThreadPoolExecutor executor) {
        // Above Honeycomb the task runs on the given pool. Otherwise plain execute is used and the
        // executor is ignored.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            this.executeOnExecutor(executor);
        }
        else {
            this.execute();
        }
    }
    
    @Override
    protected void onPostExecute(final Object o) {
        this.notifyListener((String)o);
    }
    
    public interface WalkDataSource
    {
        void recordNode(final JSONObject node);
        
        JSONObject getLastNode();
    }
    
    public interface TaskListener
    {
        void onTaskComplete(final AsyncWalkTask task);
    }
}
