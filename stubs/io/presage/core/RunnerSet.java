/*
 * Stand-in for the runners of a started SDK.
 */
package io.presage.core;

import java.util.concurrent.Executors;

public final class RunnerSet {

    final TaskRunner runner = new TaskRunner(Executors.newSingleThreadExecutor());
}
