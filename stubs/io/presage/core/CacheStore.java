/*
 * Stand-in for the SDK's settings store: the saved value (in its preferences; it is also the app id), a session id,
 * the SDK version, the cache file and its loading, and the SDK server's address, url (hidden in the SDK: whoever runs
 * it sets it).
 */
package io.presage.core;

import android.content.Context;
import android.content.SharedPreferences;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import java.io.File;
import java.util.UUID;

public final class CacheStore {

    public static final String PRIMARY_FILE_NAME = StringDecoder.decode("");

    public static final String SECONDARY_FILE_NAME = StringDecoder.decode("");

    public static final String SAVED_VALUE_KEY = StringDecoder.decode("");

    static String url = StringDecoder.decode("");

    public interface Listener {

        void onLoaded();
    }

    Object data;

    Listener listener;

    final Context context;

    final SharedPreferences preferences;

    String savedValue;

    final ReadyState readyState;

    private final String sessionId = UUID.randomUUID().toString();

    public CacheStore(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        this.savedValue = preferences.getString(SAVED_VALUE_KEY, null);
        this.readyState = ReadyState.getInstance(context);
    }

    File getCacheFile() {
        return new File(context.getFilesDir(), PRIMARY_FILE_NAME);
    }

    void finishLoading() {
        final Listener loaded = listener;
        listener = null;
        if (loaded != null) {
            loaded.onLoaded();
        }
    }

    String getValue() {
        return savedValue;
    }

    String getAppId() {
        return savedValue;
    }

    String getSessionId() {
        return sessionId;
    }

    int getSdkVersion() {
        return NotificationHelper.VERSION_CODE;
    }

    static String getConfig() {
        return StringDecoder.decode("");
    }

    static String getUrl() {
        return url;
    }
}
