/*
 * Loads an ad for a URL on a background thread and passes the result to a registered listener on
 * the main thread. load() starts an AdLoadTask, whose background step calls fetchAd() on the
 * enclosing singleton; its post-execute step hands the result to the listener. fetchAd() builds an
 * AdResponse only on its first call and keeps it in adResponse. Every later call returns that same
 * cached object, whatever URL is passed.
 */
package com.smaato.soma.b;

import android.os.AsyncTask;
import android.util.Log;

import com.smaato.soma.ReceivedAd;
import com.smaato.soma.exception.BannerHttpRequestFailed;
import com.smaato.soma.internal.AdResponse;
import com.smaato.soma.internal.requests.AdLoader;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class a implements AdLoader {
    public static String TAG = StringDecoder.decode("");
    /**
     * Created lazily by getInstance(), so every caller shares one adResponse cache and one
     * listener.
     */
    private static a instance = null;
    private List<AdResponse> b = new ArrayList();
    private com.smaato.soma.internal.e.AdLoadListener listener = null;
    private AdResponse adResponse = null;
    private int c = 0;


    // Loads the ad off the main thread and hands the result to the listener.
    private class AdLoadTask extends AsyncTask {
        /**
         * Only urls[0] is read; a malformed URL or a failure inside fetchAd() lands in the catch
         * block.
         */
        protected ReceivedAd fetchInBackground(String... urls) {
            Log.d(TAG, StringDecoder.decode(""));
            try {
                return a.this.fetchAd(new URL(urls[0]));
            } catch (Exception e) {
                Log.e(TAG, "");
                // On failure this falls back to the cached response, which is null if none has
                // been built yet, so the listener can receive null.
                return a.this.adResponse;
            }
        }

        protected void deliver(ReceivedAd result) {
            Log.d(TAG, StringDecoder.decode(""));
            if (a.this.listener != null) {
                a.this.listener.onAdLoaded(result);
            }
            // The listener is called first, then the normal AsyncTask post-execute step runs.
            super.onPostExecute(result);
        }

        @Override
        protected Object doInBackground(Object[] objArr) {
            // The task is declared without type parameters, so these two overrides cast the raw
            // Object values to the typed helpers.
            return fetchInBackground((String[]) objArr);
        }

        @Override
        protected void onPostExecute(Object obj) {
            deliver((ReceivedAd) obj);
        }
    }

    public static a getInstance() {
        if (instance == null) {
            instance = new a("");
        }
        return instance;
    }

    private a(String userAgent) {
    }

    /**
     * A null cache builds a new AdResponse from url. A non-null cache just logs its content and
     * returns it, so a second URL is ignored.
     */
    public ReceivedAd fetchAd(URL url) throws Exception {
        if (this.adResponse != null) {
            Log.d(TAG, StringDecoder.decode("") + this.adResponse.getContent());
        } else {
            Log.d(TAG, StringDecoder.decode(""));
            this.adResponse = new AdResponse(url);
        }
        return this.adResponse;
    }

    @Override
    public void setListener(com.smaato.soma.internal.e.AdLoadListener listener) {
        this.listener = listener;
    }

    public AdResponse getAdResponse() {
        return this.adResponse;
    }

    @Override
    public boolean load(URL url) throws BannerHttpRequestFailed {
        Log.d(TAG, StringDecoder.decode(""));
        // The task runs asynchronously, so the loaded ad reaches the caller only through the
        // listener set with setListener().
        new AdLoadTask().execute(new String[]{url.toString()});
        // true only means the task was started, not that an ad was loaded.
        return true;
    }
}
