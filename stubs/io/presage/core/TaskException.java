/*
 * Stand-in for the SDK's failure to start a task: its runner takes no more work.
 */
package io.presage.core;

public class TaskException extends Exception {

    public TaskException(Throwable cause) {
        super(cause);
    }
}
