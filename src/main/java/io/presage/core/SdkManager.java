package io.presage.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.Executors;

public final class SdkManager {

    private static volatile SdkManager instance = null;

    private Context context;

    private final static String cacheFileName = EncodedStrings.KeyGroupTwenty.keyPrimary;
    private final static String secondaryFileName = EncodedStrings.KeyGroupTwenty.keySecondary;
    private static final String packageName = StringConstants.ChannelKeys.key1;

    private CacheStore cacheStore;

    private Thread.UncaughtExceptionHandler defaultHandler;

    private SdkManager(final Context context) {
        if (context == null) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        this.context = context.getApplicationContext();

        this.cacheStore = new CacheStore(this.context);

        final File cacheFile = new File(this.context.getFilesDir(), cacheFileName);

        new Handler(Looper.getMainLooper()).post(new CacheUploader(this.context, this.cacheStore, cacheFile, (byte) 0));

        defaultHandler = Looper.getMainLooper().getThread().getUncaughtExceptionHandler();

        // Crashes whose root cause starts in this SDK are reported and end the process;
        // all others go to the previous handler.
        Looper.getMainLooper().getThread().setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }

                if (cause == null || cause.getStackTrace()[0] == null ||
                        !cause.getStackTrace()[0].getClassName().contains(packageName)) {
                    defaultHandler.uncaughtException(t, e);
                } else {
                    StringWriter errors = new StringWriter();
                    e.printStackTrace(new PrintWriter(errors));
                    final Object[] details = {t.getId(), t.getName(), errors.toString()};

                    CacheUploader.reportError(new Exception(e), 1);
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(10);
                }
            }
        });

        EventLogger.start(this.context, cacheStore, new File(this.context.getFilesDir(), secondaryFileName));
    }

    public static SdkManager getInstance(final Context context) {
        if (instance == null) {
            instance = new SdkManager(context);
        }
        return instance;
    }

    interface BooleanCallback {

        void onResult(boolean result);

    }

    public interface Callback {

        void run();

    }

    private void runChecked(final BooleanCallback callback) {
        try {
            final SdkInit.Callback initCallback = new SdkInit.Callback() {
                @Override
                public void onResult(final boolean result) {
                    if (result) {
                        try {
                            final TaskRunner runner = RunnerProvider.get().mainRunner();
                            final ReadyCheckTask readyCheckTask = new ReadyCheckTask(
                                    context, new ReadyCheckTask.Callback() {
                                        @Override
                                        public void onResult(final boolean result) {
                                            callback.onResult(!result);
                                        }
                                    });
                            readyCheckTask.execute(runner, false, new Void[0]);
                        } catch (final Exception e) {
                            callback.onResult(false);
                        }
                    } else {
                        callback.onResult(false);
                    }
                }
            };
            try {
                final SdkInit.InitTask initTask = new SdkInit.InitTask(initCallback);
                // The shared executor is recreated once it has been shut down.
                if (SdkInit.executor == null || SdkInit.executor.isTerminated()) {
                    SdkInit.executor = new TaskRunner(Executors.newSingleThreadExecutor());
                }
                initTask.execute(SdkInit.executor, false, new Void[0]);
            } catch (final TaskException e) {
                // the task was not started; the caller learns that init failed
                callback.onResult(false);
            }
        } catch (final Exception e) {
            callback.onResult(false);
        }
    }

    private void loadCache(final CacheStore.Listener listener) {
        if (cacheStore.data == null) {
            cacheStore.listener = listener;
            final File file = cacheStore.getCacheFile();
            if (!file.exists()) {
                cacheStore.finishLoading();
                return;
            }
            try {
                final TaskRunner runner = RunnerProvider.get().fileRunner();
                new CacheReadTask(new FileInputStream(file), new CacheReadListener(cacheStore))
                        .execute(runner, false, new Void[0]);
            } catch (final Exception e) {
                cacheStore.finishLoading();
            }
        } else {
            listener.onLoaded();
        }
    }

    private void runWhenReady(final boolean sendLog, final Callback callback) {
        if (DeviceStateUtils.isUserPresent(context) && !sendLog) {
            return;
        }

        if (!ReadyState.getInstance(context).started.get()) {
            invokeCallback(callback);
            return;
        }

        loadCache(new CacheStore.Listener() {
            @Override
            public void onLoaded() {
                if (cacheStore.getValue() != null && !cacheStore.getValue().isEmpty()) {
                    ReadyState.getInstance(context).sendCached();
                }
                invokeCallback(callback);
            }
        });
    }

    private void runIfNotReady(final Callback callback) {
        if (!DeviceStateUtils.isUserPresent(context)) {
            invokeCallback(callback);
            return;
        }

        if (ReadyState.getInstance(context).started.get()) {
            return;
        }

        loadCache(new CacheStore.Listener() {
            @Override
            public void onLoaded() {
                if (cacheStore.getValue() != null && !cacheStore.getValue().isEmpty()) {
                    final ReadyState readyState = ReadyState.getInstance(context);
                    final CacheStore store = cacheStore;
                    final ReadyState.Listener readyListener = new ReadyState.Listener() {
                        @Override
                        public void onReady() {
                            invokeCallback(callback);
                        }
                    };
                    if (store == null) {
                        readyState.handleError(new NullPointerException());
                    }
                    try {
                        if (!readyState.started.get()) {
                            readyState.started.set(true);
                            EventLogger.log(EventCodes.get(100));
                            readyState.listener = readyListener;
                            readyState.cacheStore = store;
                            readyState.runners = new RunnerSet();
                            final Context stateContext = readyState.context;
                            final File primaryFile = new File(readyState.cacheStore.context.getFilesDir(),
                                    CacheStore.PRIMARY_FILE_NAME);
                            final File secondaryFile = new File(readyState.cacheStore.context.getFilesDir(),
                                    CacheStore.SECONDARY_FILE_NAME);
                            readyState.storageFiles = new StorageFiles(stateContext, primaryFile, secondaryFile);
                            if (readyState.started.get()) {
                                try {
                                    new StartTask(readyState.context).execute(readyState.runners.runner, false,
                                            new StartTaskCallback(readyState));
                                } catch (final Exception e) {
                                    readyState.reportError(e, 1);
                                }
                            }
                        }
                    } catch (final Exception e) {
                        readyState.handleError(e);
                    }
                } else {
                    invokeCallback(callback);
                }
            }
        });
    }

    private static void invokeCallback(final Callback callback) {
        if (callback != null) {
            callback.run();
        }
    }

    public final void reportEvent(final Callback callback, final int code) {
        runChecked(new BooleanCallback() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    EventLogger.log(EventCodes.get(code));
                    runIfNotReady(callback);
                } else {
                    invokeCallback(callback);
                }
            }
        });
    }

    public final void saveString(String value, Callback callback, int code) {
        if (value == null || value.isEmpty()) {
            Log.e(StringDecoder.decode(""), new StringBuilder(
                    StringDecoder.decode("")).
                    append(value == null ? null : new StringBuilder(StringDecoder.decode("")).
                            append(value).
                            append(StringDecoder.decode("")).
                            toString())
                    .toString());
            invokeCallback(callback);
            return;
        }

        final String finalValue = value;

        runChecked(new BooleanCallback() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    // Persisted only when it differs from the stored value.
                    if (cacheStore.savedValue == null || cacheStore.savedValue.isEmpty()
                            || !cacheStore.savedValue.equals(finalValue)) {
                        cacheStore.preferences.edit().putString(CacheStore.SAVED_VALUE_KEY, finalValue).apply();
                        cacheStore.savedValue = finalValue;
                    }
                    EventLogger.log(EventCodes.get(code));
                    runIfNotReady(callback);
                } else {
                    invokeCallback(callback);
                }
            }
        });
    }

    public final void reportWithFlag(final boolean flag, final Callback callback, int code) {
        runChecked(new BooleanCallback() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    EventLogger.log(EventCodes.get(code));
                    runWhenReady(flag, callback);
                } else {
                    invokeCallback(callback);
                }
            }
        });
    }

    public final void reportAndCallback(final Callback callback, final int code) {
        runChecked(new BooleanCallback() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    EventLogger.log(EventCodes.get(code));
                    if (DeviceStateUtils.isUserPresent(context)) {
                        runIfNotReady(callback);
                    } else {
                        runWhenReady(false, callback);
                    }
                } else {
                    invokeCallback(callback);
                }
            }
        });
    }

}
