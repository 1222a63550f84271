package io.presage;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.concurrent.TimeUnit;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;
import org.json.JSONObject;

public final class Comte18mois {
    @SuppressLint("StaticFieldLeak")
    private static Comte18mois instance;
    public static final Companion Companion = new Companion((byte)0);
    private EpoissesdeBourgogne idInfo;
    private final Context context;
    private final FourmedAmbert prefs;
    private final Coulommiers coulommiers;
    private final Dauphin dauphin;
    private final Bofavre client;
    private final Goudaaucumin scheduler;
    private final Machecoulais connectivity;
    private boolean running;
    private long retryDelay;

    public static final Comte18mois getInstance() {
        return instance;
    }

    public static final void setInstance(Comte18mois comte18mois) {
        instance = comte18mois;
    }

    // True when the stored day stamp is not today's
    private final boolean isNewDay() {
        return this.prefs.getDayStamp() != System.currentTimeMillis() / TimeUnit.DAYS.toMillis(1);
    }

    private final CureNantais buildCureNantais(boolean z) {
        this.idInfo = Dauphin.getIdInfo(this.context);
        return new CureNantais(this.coulommiers, this.idInfo, this.prefs, z);
    }

    private final void sendRequest(CremeuxduJura cremeuxduJura) {
        new StringBuilder(StringDecoder.decode("")).append(cremeuxduJura);
        try {
            Result result = this.client.send(cremeuxduJura.getPayload());
            if (result instanceof SuccessResult) {
                JSONObject jsonObject = new JSONObject(((SuccessResult) result).getBody());
                onSuccess(cremeuxduJura, jsonObject);
            } else if (result instanceof FailureResult) {
                onError(((FailureResult) result).getCause());
            }
        } catch (Exception e) {
            onError(e);
        }
    }

    private final void onSuccess(CremeuxduJura cremeuxduJura, JSONObject jsonObject) {
        incrementCounter();
        updateUserAgent();
        saveSessionId(cremeuxduJura.getSessionId());
        this.prefs.setDeviceId(this.idInfo.getId());
        this.prefs.setTimestamp(System.currentTimeMillis());
        handleResponse(cremeuxduJura, FourmedeRochefort.a(jsonObject), jsonObject);
    }

    private final void saveSessionId(String sessionId) {
        if (sessionId != null) {
            this.prefs.setSessionId(sessionId);
        }
    }

    private final void onError(Throwable error) {
        if (Munster.shouldRetry(error)) {
            incrementCounter();
            updateUserAgent();
        }
    }

    private final void handleResponse(CremeuxduJura cremeuxduJura, Gaperon gaperon, JSONObject jsonObject) {
        if (gaperon instanceof FourmedeHauteLoire) {
            FourmedAmbert fourmedAmbert = this.prefs;
            FourmedeMontbrison.update((FourmedeHauteLoire)gaperon);
            String msg = jsonObject.toString();
            fourmedAmbert.setToken(msg);
            this.schedule(((FourmedeHauteLoire)gaperon).isSyncEnabled(), ((FourmedeHauteLoire)gaperon).getSyncInterval());
            return;
        }
        if (gaperon instanceof EtivazGruyereSuisse) {
            this.sync(true);
            return;
        }
        if (gaperon instanceof FourmedAmbertBio) {
            this.schedule(cremeuxduJura.shouldSchedule(), cremeuxduJura.getDelay());
        }
    }

    public static void load(Comte18mois comte18mois) {
        comte18mois.sync(false);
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
        CureNantais cureNantais = this.buildCureNantais(force);
        CremeuxduJura cremeuxduJura = cureNantais.getRequest();
        new StringBuilder(StringDecoder.decode("")).append(force).append(' ').append(cremeuxduJura);
        FourmedeHauteLoire config = cureNantais.getConfig();
        if (config != null) {
            this.retryDelay = config.getRetryDelay();
        }
        boolean connected = this.connectivity.isConnected(this.context);
        if (!connected) {
            this.scheduler.schedule(this.context, this.retryDelay);
            this.running = false;
        } else {
            if (cremeuxduJura.shouldSchedule()) {
                this.scheduler.schedule(this.context, cremeuxduJura.getDelay());
            } else {
                this.scheduler.cancel(this.context);
            }
            if (cremeuxduJura.shouldSend()) {
                this.sendRequest(cremeuxduJura);
            }
            this.running = false;
        }
    }

    private final void schedule(boolean z, long l) {
        if (z) {
            this.scheduler.schedule(this.context, l);
        } else {
            this.scheduler.cancel(this.context);
        }
    }

    private final void incrementCounter() {
        int counter = this.prefs.getCounter() + 1;
        this.prefs.setCounter(counter);
    }

    private final void updateUserAgent() {
        this.prefs.setUserAgent(Murol.getUserAgent());
    }

    private Comte18mois(Context context, FourmedAmbert fourmedAmbert, Coulommiers coulommiers, Dauphin gruyereSuisse,
                       Bofavre bofavre, Goudaaucumin grandMunster, Machecoulais machecoulais) {
        this.context = context;
        this.prefs = fourmedAmbert;
        this.coulommiers = coulommiers;
        this.dauphin = gruyereSuisse;
        this.client = bofavre;
        this.scheduler = grandMunster;
        this.connectivity = machecoulais;
        this.retryDelay = TimeUnit.SECONDS.toMillis(7200);
        this.idInfo = Dauphin.getIdInfo(this.context);
    }

    public Comte18mois(Context context, FourmedAmbert fourmedAmbert, Coulommiers coulommiers, Dauphin camembertauCalvados, Bofavre bofavre, Goudaaucumin goudaaucumin, Machecoulais machecoulais, byte b) {
        this(context, fourmedAmbert, coulommiers, camembertauCalvados, bofavre, goudaaucumin, machecoulais);
    }

    public static final class Companion {
        private Companion() {
        }

        private static Comte18mois createInstance(Context context) {
            FourmedAmbert fourmedAmbert = FourmedAmbert.Companion.getInstance(context);
            Cheddar cheddar = new Cheddar(context);
            CoeurdArras coeurdArras = new CoeurdArras(context);
            Coulommiers coulommiers = new Coulommiers(cheddar, coeurdArras);
            Dauphin dauphin = Dauphin.INSTANCE;
            Bofavre bofavre = BoulettedAvesnes.create(context);
            Goudaaucumin grandMunster = GrandMunster.INSTANCE;
            Machecoulais maroilles = new Maroilles();
            return new Comte18mois(context, fourmedAmbert, coulommiers, dauphin, bofavre, grandMunster, maroilles, (byte)0);
        }

        public final Comte18mois getInstance(Context context) {
            Munster.log(StringDecoder.decode(""));

            synchronized (this) {
                if (Comte18mois.getInstance() == null) {
                    Context applicationContext = context.getApplicationContext();
                    String contextApplication = StringDecoder.decode("");
                    Checks.checkNotNull((Object)applicationContext, contextApplication);
                    Comte18mois.setInstance(createInstance(applicationContext));
                }

                Comte18mois instance = Comte18mois.getInstance();
                if (instance == null) {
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
