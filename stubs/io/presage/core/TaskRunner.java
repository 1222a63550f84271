/*
 * Stand-in for the SDK's task runner: the executor that its background tasks run on.
 */
package io.presage.core;

import java.util.concurrent.ExecutorService;

public class TaskRunner {

    final ExecutorService executor;

    public TaskRunner(ExecutorService executor) {
        this.executor = executor;
    }

    public boolean isTerminated() {
        return executor.isTerminated();
    }
}
