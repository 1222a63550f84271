/*
 * Runs one round of config sync. sync builds a request from app and device info plus the stored
 * preferences, then schedules or cancels the next background job, and sends the request through
 * ProfigClient when it should be sent and the network is up. ProfigParser classifies the reply: a
 * new Profig is stored and sets the next schedule, a resync reply starts a forced sync at once,
 * and an unchanged reply keeps the request's own schedule. The single instance from
 * Companion.getInstance carries the running flag and the offline retry delay between calls; every
 * persistent value lives in ProfigPreferences.
 */
package io.presage;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.concurrent.TimeUnit;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;
import org.json.JSONObject;

public final class ProfigSync {
    @SuppressLint("StaticFieldLeak")
    private static ProfigSync instance;
    public static final Companion Companion = new Companion((byte)0);
    /**
     * This field is refreshed each time a request is built, so the device id saved after a success
     * matches the one used for that request.
     */
    private DeviceIdInfo idInfo;
    private final Context context;
    private final ProfigPreferences prefs;
    private final SyncInfoSource infoSource;
    private final DeviceIdProvider idProvider;
    private final ProfigClient client;
    private final SyncScheduler scheduler;
    private final ConnectivityCheck connectivity;
    /**
     * The flag is set for the whole of sync. An unforced call returns while it is set; a forced
     * call continues regardless.
     */
    private boolean running;
    /**
     * This delay is used when there is no connection. It starts at 7200 s in milliseconds and is
     * replaced by the stored config's retry delay whenever one exists.
     */
    private long retryDelay;

    public static final ProfigSync getInstance() {
        return instance;
    }

    public static final void setInstance(ProfigSync sync) {
        instance = sync;
    }

    // True when the stored day stamp is not today's
    private final boolean isNewDay() {
        // Day numbers are compared rather than timestamps, so once saveDay runs, the reset in sync
        // cannot fire again until the next UTC day.
        return this.prefs.getDayStamp() != System.currentTimeMillis() / TimeUnit.DAYS.toMillis(1);
    }

    private final SyncRequestBuilder buildRequestBuilder(boolean force) {
        this.idInfo = DeviceIdProvider.getIdInfo(this.context);
        return new SyncRequestBuilder(this.infoSource, this.idInfo, this.prefs, force);
    }

    private final void sendRequest(SyncRequest request) {
        new StringBuilder(StringDecoder.decode("")).append(request);
        try {
            // A SuccessResult body is parsed as JSON, and a parse error falls into the catch
            // below. A FailureResult passes its cause to onError. Any other result type is
            // ignored.
            Result result = this.client.send(request.getPayload());
            if (result instanceof SuccessResult) {
                JSONObject jsonObject = new JSONObject(((SuccessResult) result).getBody());
                onSuccess(request, jsonObject);
            } else if (result instanceof FailureResult) {
                onError(((FailureResult) result).getCause());
            }
        } catch (Exception e) {
            onError(e);
        }
    }

    private final void onSuccess(SyncRequest request, JSONObject jsonObject) {
        // The counter, user agent, session id, device id and timestamp are all saved before the
        // reply is handled, so a forced resync started from handleResponse already sees them.
        incrementCounter();
        updateUserAgent();
        saveSessionId(request.getSessionId());
        this.prefs.setDeviceId(this.idInfo.getId());
        this.prefs.setTimestamp(System.currentTimeMillis());
        handleResponse(request, ProfigParser.a(jsonObject), jsonObject);
    }

    private final void saveSessionId(String sessionId) {
        // A null session id leaves the previously stored one in place.
        if (sessionId != null) {
            this.prefs.setSessionId(sessionId);
        }
    }

    private final void onError(Throwable error) {
        // An attempt counts only for errors that Munster.shouldRetry accepts; any other error
        // leaves the counter and user agent unchanged.
        if (Munster.shouldRetry(error)) {
            incrementCounter();
            updateUserAgent();
        }
    }

    private final void handleResponse(SyncRequest request, ProfigResponse response, JSONObject jsonObject) {
        if (response instanceof Profig) {
            ProfigPreferences preferences = this.prefs;
            // The new config is published to ProfigHolder, its raw JSON text is saved, and its own
            // enabled flag and interval replace the schedule that sync set earlier.
            ProfigHolder.update((Profig)response);
            String msg = jsonObject.toString();
            preferences.setToken(msg);
            this.schedule(((Profig)response).isSyncEnabled(), ((Profig)response).getSyncInterval());
            return;
        }
        if (response instanceof ResyncResponse) {
            // running is still true here, because sync clears it only after sendRequest returns;
            // that is why this call must pass force to get past the guard.
            this.sync(true);
            return;
        }
        if (response instanceof UnchangedResponse) {
            // An unchanged reply reapplies the schedule the request already chose.
            this.schedule(request.shouldSchedule(), request.getDelay());
        }
    }

    public static void load(ProfigSync sync) {
        sync.sync(false);
    }

    private final void sync(boolean force) {
        if (this.running) {
            if (!force)
                return;
        }
        this.running = true;
        // Reset the counter once per day
        if (this.isNewDay()) {
            this.prefs.setCounter(0);
            this.prefs.saveDay();
        }
        SyncRequestBuilder builder = this.buildRequestBuilder(force);
        // When a stored config exists, it supplies the retry delay used while offline.
        SyncRequest request = builder.getRequest();
        new StringBuilder(StringDecoder.decode("")).append(force).append(' ').append(request);
        Profig config = builder.getConfig();
        if (config != null) {
            this.retryDelay = config.getRetryDelay();
        }
        boolean connected = this.connectivity.isConnected(this.context);
        // When offline, a retry is scheduled after retryDelay (2 hours by default, 7,200,000 ms)
        // and nothing is sent.
        if (!connected) {
            this.scheduler.schedule(this.context, this.retryDelay);
            this.running = false;
        } else {
            // The schedule is set before sending, so a Profig reply handled inside sendRequest can
            // overwrite it.
            if (request.shouldSchedule()) {
                this.scheduler.schedule(this.context, request.getDelay());
            } else {
                this.scheduler.cancel(this.context);
            }
            if (request.shouldSend()) {
                this.sendRequest(request);
            }
            // The flag is cleared on both branches; sendRequest catches its own exceptions, so
            // this line runs once the send has been handled.
            this.running = false;
        }
    }

    private final void schedule(boolean enabled, long delay) {
        if (enabled) {
            this.scheduler.schedule(this.context, delay);
        } else {
            this.scheduler.cancel(this.context);
        }
    }

    private final void incrementCounter() {
        // The count covers attempts in the current day, because sync resets it when the day
        // changes.
        int counter = this.prefs.getCounter() + 1;
        this.prefs.setCounter(counter);
    }

    private final void updateUserAgent() {
        this.prefs.setUserAgent(UserAgentSource.getUserAgent());
    }

    private ProfigSync(Context context, ProfigPreferences prefs, SyncInfoSource infoSource, DeviceIdProvider idProvider,
                       ProfigClient client, SyncScheduler scheduler, ConnectivityCheck connectivity) {
        this.context = context;
        this.prefs = prefs;
        this.infoSource = infoSource;
        this.idProvider = idProvider;
        this.client = client;
        this.scheduler = scheduler;
        this.connectivity = connectivity;
        // 7200 seconds, which is 7,200,000 ms.
        this.retryDelay = TimeUnit.SECONDS.toMillis(7200);
        // idInfo is filled at construction, so onSuccess has a value even before
        // buildRequestBuilder refreshes it.
        this.idInfo = DeviceIdProvider.getIdInfo(this.context);
    }

    public ProfigSync(Context context, ProfigPreferences prefs, SyncInfoSource infoSource, DeviceIdProvider idProvider, ProfigClient client, SyncScheduler scheduler, ConnectivityCheck connectivity, byte b) {
        this(context, prefs, infoSource, idProvider, client, scheduler, connectivity);
    }

    public static final class Companion {
        private Companion() {
        }

        private static ProfigSync createInstance(Context context) {
            // Every collaborator is created from the same application context, except the
            // DeviceIdProvider and SyncScheduler, which are shared singletons.
            ProfigPreferences prefs = ProfigPreferences.Companion.getInstance(context);
            SyncAppInfo appInfo = new SyncAppInfo(context);
            SyncDeviceInfo deviceInfo = new SyncDeviceInfo(context);
            SyncInfoSource infoSource = new SyncInfoSource(appInfo, deviceInfo);
            DeviceIdProvider idProvider = DeviceIdProvider.INSTANCE;
            ProfigClient client = ProfigClientFactory.create(context);
            SyncScheduler scheduler = JobSyncScheduler.INSTANCE;
            ConnectivityCheck connectivity = new ActiveNetworkCheck();
            return new ProfigSync(context, prefs, infoSource, idProvider, client, scheduler, connectivity, (byte)0);
        }

        public final ProfigSync getInstance(Context context) {
            Munster.log(StringDecoder.decode(""));

            // Locking on the Companion lets only one thread create the instance when callers race.
            synchronized (this) {
                if (ProfigSync.getInstance() == null) {
                    Context applicationContext = context.getApplicationContext();
                    String contextApplication = StringDecoder.decode("");
                    Checks.checkNotNull((Object)applicationContext, contextApplication);
                    ProfigSync.setInstance(createInstance(applicationContext));
                }

                ProfigSync instance = ProfigSync.getInstance();
                if (instance == null) {
                    // This cannot be reached after the branch above; if it were reached, it would
                    // throw a NullPointerException.
                    Checks.throwNpe();
                }

                return instance;
            }
        }

        public Companion(byte b) {
            this();
        }
    }
}
