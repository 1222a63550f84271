/*
 * Stand-in for the SDK's request base: one request at a time per object, its listener hears the parsed answer, and a
 * failure ends it and is logged under the tag presage.core.
 */
package io.presage.core;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public abstract class BaseRequest {

    public interface ResultListener {

        void onSuccess(ParsedResponse response);
    }

    public static final class ParsedResponse {

        public final JSONObject json;

        ParsedResponse(JSONObject json) {
            this.json = json;
        }
    }

    boolean busy;

    final Context context;

    ResultListener listener;

    public BaseRequest(Context context) {
        this.context = context;
    }

    public void send(TaskRunner taskRunner, ResultListener listener) {
        this.listener = listener;
        if (!busy) {
            busy = true;
            performRequest(taskRunner);
        }
    }

    protected abstract void performRequest(TaskRunner taskRunner);

    void onError(Exception e, int skipMethods) {
        busy = false;
        Log.w(EventLogger.TAG, e);
    }
}
