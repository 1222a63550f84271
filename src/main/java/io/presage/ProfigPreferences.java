/*
 * Wraps one private SharedPreferences file that holds sync state: a daily counter with its day
 * stamp, two user-agent values, the last-sync time, session, device and registration ids, the
 * stored server reply, and a region. Companion.getInstance creates one shared instance from the
 * application context and keeps it in a static field. Every setter commits with apply(), so the
 * disk write is asynchronous but later reads through the same instance see the new value at once.
 * String getters return "" when the key is absent, except getDefaultAgent, which falls back to the
 * live user agent.
 */
package io.presage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public final class ProfigPreferences {
    @SuppressLint("StaticFieldLeak")
    private static ProfigPreferences instance;
    public static final Companion Companion = new Companion((byte) 0);
    private final SharedPreferences prefs;

    private ProfigPreferences(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = context.getSharedPreferences(StringDecoder.decode(""), 0);
    }

    /**
     * The byte argument is ignored; this overload only makes the private constructor reachable
     * from Companion.
     */
    public ProfigPreferences(Context context, byte b2) {
        this(context);
    }

    public static final void setInstance(ProfigPreferences preferences) {
        instance = preferences;
    }

    public static final ProfigPreferences getInstance() {
        return instance;
    }

    public final int getCounter() {
        // The value defaults to 0 when unset, and ProfigSync resets it to 0 on each new day.
        return this.prefs.getInt(StringDecoder.decode(""), 0);
    }

    public final void setCounter(int i) {
        this.prefs.edit().putInt(StringDecoder.decode(""), i).apply();
    }

    public final long getDayStamp() {
        // The value is a whole day number written by saveDay, or 0 when saveDay has never run.
        return this.prefs.getLong(StringDecoder.decode(""), 0);
    }

    public final String getUserAgent() {
        String string = this.prefs.getString(StringDecoder.decode(""), "");
        // getString has a non-null default, so this check passes unless a null was stored
        // explicitly.
        Checks.checkNotNull(string, StringDecoder.decode(""));
        return string;
    }

    public final void setUserAgent(String str) {
        this.prefs.edit().putString(StringDecoder.decode(""), str).apply();
    }

    public final long getLastSync() {
        // The value is 0 until the first successful sync stores its wall-clock time through
        // setTimestamp.
        return this.prefs.getLong(StringDecoder.decode(""), 0);
    }

    public final void setTimestamp(long j) {
        this.prefs.edit().putLong(StringDecoder.decode(""), j).apply();
    }

    public final String getDefaultAgent() {
        // The fallback is evaluated on every call, so an unset key follows the current
        // UserAgentSource value.
        String string = this.prefs.getString(StringDecoder.decode(""), UserAgentSource.getUserAgent());
        Checks.checkNotNull(string, StringDecoder.decode(""));
        return string;
    }


    public final void setSessionId(String str) {
        this.prefs.edit().putString(StringDecoder.decode(""), str).apply();
    }

    public final String getDeviceId() {
        String string = this.prefs.getString(StringDecoder.decode(""), "");
        Checks.checkNotNull(string, StringDecoder.decode(""));
        return string;
    }

    public final void setDeviceId(String str) {
        this.prefs.edit().putString(StringDecoder.decode(""), str).apply();
    }

    public final String getRegistrationId() {
        String string = this.prefs.getString(StringDecoder.decode(""), "");
        Checks.checkNotNull(string, StringDecoder.decode(""));
        return string;
    }

    public final String getToken() {
        // ProfigSync stores the full text of the last config reply here, which
        // ProfigParser.a(String) can parse back into a Profig.
        String string = this.prefs.getString(StringDecoder.decode(""), "");
        Checks.checkNotNull(string, StringDecoder.decode(""));
        return string;
    }

    public final void setToken(String str) {
        this.prefs.edit().putString(StringDecoder.decode(""), str).apply();
    }

    // Stores the current day number since the epoch
    public final void saveDay() {
        // Integer division floors to a UTC day boundary; for example, 172,800,000 ms / 86,400,000
        // gives day 2.
        this.prefs.edit().putLong(StringDecoder.decode(""), System.currentTimeMillis() / TimeUnit.DAYS.toMillis(1)).apply();
    }

    public final void setRegion(String str) {
        this.prefs.edit().putString(StringDecoder.decode(""), str).apply();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }

        /**
         * The first call builds the instance from the application context so that it does not keep
         * a shorter-lived context; later calls ignore their argument and return the cached
         * instance.
         */
        public static ProfigPreferences getInstance(Context context) {
            boolean missing = ProfigPreferences.getInstance() == null;
            if (missing) {
                Context applicationContext = context.getApplicationContext();
                Checks.checkNotNull(applicationContext, StringDecoder.decode(""));
                ProfigPreferences.setInstance(new ProfigPreferences(applicationContext, (byte) 0));
            }
            ProfigPreferences instance2 = ProfigPreferences.getInstance();
            if (instance2 == null) {
                // This cannot be reached right after the branch above sets the instance; if it
                // were reached, it would throw a NullPointerException.
                Checks.throwNpe();
            }
            return instance2;
        }
    }
}
