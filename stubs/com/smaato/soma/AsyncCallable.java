/*
 * Stand-in for the ad SDK's guarded call: execute() runs process() at once and answers its result; a failure is
 * logged and answers null.
 */
package com.smaato.soma;

import com.smaato.soma.debug.DebugCategory;
import com.smaato.soma.debug.DebugLog;
import com.smaato.soma.debug.DebugMessage;

public abstract class AsyncCallable {

    public abstract Object process() throws Exception;

    public Object execute() {
        try {
            return process();
        } catch (Exception e) {
            DebugLog.log(new DebugMessage("Soma", "call failed", 1, DebugCategory.EXCEPTION, e));
            return null;
        }
    }
}
