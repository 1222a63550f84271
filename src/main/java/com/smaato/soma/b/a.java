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
    private static a f = null;
    private List<AdResponse> b = new ArrayList();
    private com.smaato.soma.internal.e.AdLoadListener listener = null;
    private AdResponse e = null;
    private int c = 0;


    // Loads the ad off the main thread and hands the result to the listener.
    private class AdLoadTask extends AsyncTask {
        protected ReceivedAd a(String... urls) {
            Log.d(TAG, StringDecoder.decode(""));
            try {
                return a.this.a(new URL(urls[0]));
            } catch (Exception e) {
                Log.e(TAG, "");
                return a.this.e;
            }
        }

        protected void a(ReceivedAd result) {
            Log.d(TAG, StringDecoder.decode(""));
            if (a.this.listener != null) {
                a.this.listener.onAdLoaded(result);
            }
            super.onPostExecute(result);
        }

        @Override
        protected Object doInBackground(Object[] objArr) {
            return a((String[]) objArr);
        }

        @Override
        protected void onPostExecute(Object obj) {
            a((ReceivedAd) obj);
        }
    }

    public static a a() {
        if (f == null) {
            f = new a("");
        }
        return f;
    }

    private a(String userAgent) {
    }

    public ReceivedAd a(URL url) throws Exception {
        if (this.e != null) {
            Log.d(TAG, StringDecoder.decode("") + this.e.getContent());
        } else {
            Log.d(TAG, StringDecoder.decode(""));
            this.e = new AdResponse(url);
        }
        return this.e;
    }

    @Override
    public void setListener(com.smaato.soma.internal.e.AdLoadListener listener) {
        this.listener = listener;
    }

    public AdResponse b() {
        return this.e;
    }

    @Override
    public boolean load(URL url) throws BannerHttpRequestFailed {
        Log.d(TAG, StringDecoder.decode(""));
        new AdLoadTask().execute(new String[]{url.toString()});
        return true;
    }
}
