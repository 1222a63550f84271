/*
 * Stand-in for the SDK's runner holder (RunnerProvider in SdkManager, TaskRunners in CacheUploader: one holder): a
 * runner each for the SDK's own work, its files and its network.
 */
package io.presage.core;

import java.util.concurrent.Executors;

public final class RunnerProvider {

    private static final RunnerProvider instance = new RunnerProvider();

    private final TaskRunner main = new TaskRunner(Executors.newSingleThreadExecutor());

    private final TaskRunner file = new TaskRunner(Executors.newSingleThreadExecutor());

    private final TaskRunner network = new TaskRunner(Executors.newSingleThreadExecutor());

    public static RunnerProvider get() {
        return instance;
    }

    public TaskRunner mainRunner() {
        return main;
    }

    public TaskRunner fileRunner() {
        return file;
    }

    public TaskRunner getRunner() {
        return network;
    }
}
